/*
 * Builds POST requests from a body and a content type, registers each with RestContext, and parses
 * them with Utils.parsePostParams or Utils.parseMPForm into a Json of fields. Urlencoded values
 * are read under "name/0", and multipart values by their plain name.
 */
package oracle.apps.fnd.services.rest;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.test.ServletObjects;

import org.junit.After;
import org.junit.Test;

/**
 * Form bodies of REST requests, parsed as the REST servlet does for their content types.
 */
public class UtilsTest
{
  @After
  public void clear()
  {
    // post() adds a context for each request, so the context is cleared after every test.
    RestContext.clearContext();
  }

  private static HttpServletRequest post(String contentType, String body) throws Exception
  {
    byte[] bytes = body.getBytes("UTF-8");
    Map<String, String> headers = new HashMap<String, String>();
    headers.put("Content-Type", contentType);
    // The length counts UTF-8 bytes, not characters.
    headers.put("Content-length", Integer.toString(bytes.length));
    HttpServletRequest request = ServletObjects.request("POST", "/rest", null, new HashMap<String, String>(),
                                                        headers, bytes, new HashMap<String, Object>());
    RestContext.addContext(request, ServletObjects.response(new StringWriter(), new HashMap<String, Object>()), null);
    return request;
  }

  @Test
  public void urlEncodedFormFieldsAreDecoded() throws Exception
  {
    Json form = (Json) Utils.parsePostParams(post("application/x-www-form-urlencoded",
                                                  "note=a+b%26c&done"));

    // + becomes a blank and %26 becomes an ampersand; a name with no = gets the empty string.
    assertEquals("a b&c", form.getValue("note/0"));
    assertEquals("", form.getValue("done/0"));
  }

  @Test
  public void multipartTextFieldsKeepTheirLines() throws Exception
  {
    // Parts are split at --XyZ and end at --XyZ--; the CRLF before each boundary belongs to the
    // boundary, not to the value.
    Json form = (Json) Utils.parseMPForm(post("multipart/form-data; boundary=XyZ",
                                              "--XyZ\r\n"
                                              + "Content-Disposition: form-data; name=\"address\"\r\n\r\n"
                                              + "1 Main St\r\nFloor 2\r\nSpringfield\r\n"
                                              + "--XyZ\r\n"
                                              + "Content-Disposition: form-data; name=\"city\"\r\n\r\n"
                                              + "Springfield\r\n"
                                              + "--XyZ--\r\n"));

    // The CRLFs inside the value come back as plain line feeds.
    assertEquals("1 Main St\nFloor 2\nSpringfield", form.getValue("address"));
    assertEquals("Springfield", form.getValue("city"));
  }
}
