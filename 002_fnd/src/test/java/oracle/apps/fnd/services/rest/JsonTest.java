/*
 * Parses three small JSON objects and checks the values read back by name, including a second
 * field placed after the tricky one.
 */
package oracle.apps.fnd.services.rest;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * JSON payloads as the REST servlet parses them.
 */
public class JsonTest
{
  @Test
  public void numbersWithAFractionAreParsed() throws Exception
  {
    Json json = Json.parse("{\"qty\": 1.5, \"rate\": 2E3}");

    assertEquals("1.5", json.getValue("qty"));
    // Numbers come back as their source text, "2E3", not as a converted value.
    assertEquals("2E3", json.getValue("rate"));
  }

  @Test
  public void anEmptyArrayIsParsed() throws Exception
  {
    Json json = Json.parse("{\"lines\": [ ], \"id\": \"7\"}");

    assertEquals(0, ((Data.Array) json.get("lines")).size());
    assertEquals("7", json.getValue("id"));
  }

  @Test
  public void anEscapedQuoteStaysInTheString() throws Exception
  {
    Json json = Json.parse("{\"title\": \"The \\\"Q\\\" report\", \"id\": \"7\"}");

    assertEquals("The \"Q\" report", json.getValue("title"));
    // Reading id proves that parsing resumed correctly after the escaped quotes.
    assertEquals("7", json.getValue("id"));
  }
}
