/*
 * Stores cookies in a caller-owned Vector as "name=value" strings, at most one per name when they
 * are added only through parseSetCookieValue, and joins them for the request header. Both methods
 * lock the Vector, so one list can be shared between threads that read responses and threads that
 * build requests.
 */
package oracle.apps.fnd.tcf.net;

import java.util.Vector;

/**
 * Keeps the cookies a server set, as "name=value" strings, and writes them back as a Cookie
 * request header.
 */
public class HttpCookie
{
  private HttpCookie()
  {
  }

  /**
   * Adds the cookie of a Set-Cookie header value to the list, replacing a cookie of the same
   * name. Attributes after the first ';' (path, expiry ...) are not kept. A cookie set to an
   * empty value is removed.
   */
  public static void parseSetCookieValue(String headerField, Vector cookies)
  {
    if (headerField == null)
      return;
    String pair = headerField;
    int semi = pair.indexOf(';');
    if (semi >= 0)
      pair = pair.substring(0, semi);
    pair = pair.trim();
    int eq = pair.indexOf('=');
    // An eq of 0 means an empty name and -1 means no '='; either way the header is ignored, so
    // "=x" or "flag" adds nothing.
    if (eq <= 0)
      return;
    String name = pair.substring(0, eq).trim();
    String value = pair.substring(eq + 1).trim();
    synchronized (cookies)
    {
      for (int i = 0; i < cookies.size(); i++)
      {
        String c = (String)cookies.elementAt(i);
        // Matching on the name plus '=' keeps a cookie "id" from removing a cookie "idx".
        if (c.startsWith(name + "="))
        {
          cookies.removeElementAt(i);
          break;
        }
      }
      if (value.length() > 0)
        cookies.addElement(name + "=" + value);
    }
  }

  /**
   * Joins the cookies into a Cookie header value: "a=1; b=2".
   */
  public static String makeCookieHeaderValue(Vector cookies)
  {
    StringBuffer sb = new StringBuffer();
    synchronized (cookies)
    {
      for (int i = 0; i < cookies.size(); i++)
      {
        if (i > 0)
          sb.append("; ");
        sb.append(cookies.elementAt(i));
      }
    }
    return sb.toString();
  }
}
