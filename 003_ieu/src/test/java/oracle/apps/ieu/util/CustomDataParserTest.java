/*
 * Builds marker-delimited strings from CustomDataParser's marker constants and checks the
 * Hashtable and Vector structure the parser returns. It also checks that malformed streams are
 * refused. Parsing happens in the constructor, so a bad stream throws CustomDataParseException
 * there. getParsedObject then gives the top-level table.
 */
package oracle.apps.ieu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class CustomDataParserTest
{
  /**
   * Each marker char becomes a one-character String, so test streams can be built by plain
   * concatenation.
   */
  private static final String T = String.valueOf(CustomDataParser.TYPE_ID);
  private static final String V = String.valueOf(CustomDataParser.VALUE);
  private static final String E = String.valueOf(CustomDataParser.TERMINATOR);
  private static final String L = String.valueOf(CustomDataParser.LIST_BEGIN);
  private static final String B = String.valueOf(CustomDataParser.TABLE_BEGIN);
  private static final String EL = String.valueOf(CustomDataParser.ELEMENT_ID);

  /** Values, a list, a nested table and a list of element tables read from one stream. */
  @Test
  public void parsesValuesListsTablesAndElements()
  {
    // As this stream uses the format, a key is followed by TYPE_ID and then VALUE text TERMINATOR.
    // LIST_BEGIN items are TYPE_ID VALUE text TERMINATOR, and a final TERMINATOR closes the list.
    // TABLE_BEGIN holds key entries up to its TERMINATOR. Each ELEMENT_ID starts one element
    // table, and a single TERMINATOR after the last element closes "rows".
    String stream = "name" + T + V + "John" + E
      + "ids" + T + L + T + V + "1" + E + T + V + "2" + E + E
      + "addr" + T + B + "city" + T + V + "Oslo" + E + E
      + "rows" + T + EL + "a" + T + V + "x" + E + EL + "a" + T + V + "y" + E + E;
    Hashtable t = (Hashtable)new CustomDataParser(stream).getParsedObject();

    assertEquals("John", t.get("name"));
    assertEquals(new Vector(Arrays.asList("1", "2")), t.get("ids"));
    assertEquals("Oslo", ((Hashtable)t.get("addr")).get("city"));
    Vector rows = (Vector)t.get("rows");
    assertEquals(2, rows.size());
    assertEquals("x", ((Hashtable)rows.get(0)).get("a"));
    assertEquals("y", ((Hashtable)rows.get(1)).get("a"));
    // Exactly four keys: a miscounted terminator would either nest later keys inside an earlier
    // table or add stray keys, and the size catches both.
    assertEquals(4, t.size());
  }

  /** Text outside ASCII is read by characters, so later keys and values keep their place. */
  @Test
  public void readsNonAsciiText()
  {
    // A non-ASCII character comes before a second key, so the second key reads back intact only if
    // positions are counted in chars.
    String stream = "city" + T + V + "Z\u00fcrich" + E + "name" + T + V + "John" + E;
    Hashtable t = (Hashtable)new CustomDataParser(stream).getParsedObject();

    assertEquals("Z\u00fcrich", t.get("city"));
    assertEquals("John", t.get("name"));
  }

  @Test
  public void refusesMalformedStreams()
  {
    String[] bad = {
      V + "1" + E,                              // value without a type
      "ids" + T + L + T + V + "1" + E,          // list never closed
      T + V + "1" + E,                          // empty type outside a list
    };
    for (int i = 0; i < bad.length; i++)
    {
      try
      {
        // Reaching fail means the constructor accepted the stream; the index in the message names
        // which case it was.
        new CustomDataParser(bad[i]);
        fail("accepted case " + i);
      }
      catch (CustomDataParseException expected)
      {
      }
    }
  }
}
