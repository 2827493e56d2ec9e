/*
 * Round-trips a one-entry map whose value is null through renderHashMapInXMLElement and
 * readHashMapFromXMLElement, using an empty DOM document. The test checks that the key survives
 * with a null value and that no entries are added.
 */
package oracle.apps.fnd.framework.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.java.util.collections.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OAPassivationServerUtilsTest
{
  /** A map entry with a null value is passivated and read back as null. */
  @Test
  public void hashMapWithNullValueRoundTrips() throws Exception
  {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    // The map is the com.sun.java.util.collections HashMap, the type both utilities take and
    // return.
    HashMap map = new HashMap();
    map.put("k", null);

    // The same two false flags go to both calls, so the write and the read use matching options.
    Element e = OAPassivationServerUtils.renderHashMapInXMLElement(map, doc, "RSPP", false, false);
    HashMap back = OAPassivationServerUtils.readHashMapFromXMLElement(e, false, false);

    assertTrue(back.containsKey("k"));
    assertNull(back.get("k"));
    assertEquals(1, back.size());
  }
}
