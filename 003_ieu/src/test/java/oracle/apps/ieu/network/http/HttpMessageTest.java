/*
 * Exercises the HTTP message classes: parsing a response line and its headers, URL encoding and
 * decoding, and reading query parameters from a request line.
 */
package oracle.apps.ieu.network.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HttpMessageTest
{
  /** A response line and its headers as read from the server: names match in any case. */
  @Test
  public void readsResponseLineAndHeaders()
  {
    HttpResponse r = new HttpResponse("HTTP/1.0 404 Not Found");
    assertEquals("HTTP/1.0", r.getVersion());
    assertEquals(404, r.getResponseCode());
    // addHeader splits each line at the colon and drops a line without one. Later lookups ignore
    // the case of names, so both Set-Cookie lines count, and setHeader replaces both of them.
    r.addHeader("Content-Length: 12");
    r.addHeader("Set-Cookie: a=1");
    r.addHeader("set-cookie: b=2");
    r.addHeader("no colon here");
    assertEquals(12, r.getContentLength());
    assertEquals(2, r.countHeader("SET-COOKIE"));
    r.setHeader("Set-Cookie", "c=3");
    assertEquals(1, r.countHeader("set-cookie"));
    assertEquals("c=3", r.getHeader("Set-Cookie"));
    assertFalse(r.containsHeader("no colon here"));
    assertTrue(r.getHeader().startsWith("HTTP/1.0 404 Not Found"));
  }

  @Test
  public void urlDecodeUndoesUrlEncode()
  {
    String s = "a b&c=d/e%f.g@h";
    // A space becomes +, and &, =, / and % become lowercase percent escapes, while . and @ pass
    // through unchanged.
    assertEquals("a+b%26c%3dd%2fe%25f.g@h", HttpMessage.urlEncode(s));
    assertEquals(s, HttpMessage.urlDecode(HttpMessage.urlEncode(s)));
  }

  /** An encoded '&' or '=' stays inside its value. */
  @Test
  public void queryValueKeepsEncodedAmpersand()
  {
    HttpRequest r = new HttpRequest("GET /?agent-id=a%26b%3dc&session-uid=-1 HTTP/1.0");
    assertEquals("a&b=c", r.getParameter("agent-id"));
    assertEquals("-1", r.getParameter("session-uid"));
  }

  /** "%%" stands for a single '%' and the text after it is read on. */
  @Test
  public void urlDecodeDoublePercent()
  {
    // Decoding 100%%%2bx+y: %% gives %, %2b gives + and + gives a space, so the result is 100%+x
    // y.
    assertEquals("100%+x y", HttpMessage.urlDecode("100%%%2bx+y"));
  }
}
