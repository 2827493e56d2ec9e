/*
 * Wraps java.net.URLEncoder so callers need not catch UnsupportedEncodingException; encode(String)
 * simply passes UTF-8 to the two-argument form.
 */
package oracle.apps.fnd.util;

import java.io.UnsupportedEncodingException;

/**
 * Encodes text for use in URLs (application/x-www-form-urlencoded), in a given character set or
 * in UTF-8. Unlike java.net.URLEncoder it throws no checked exception: an unknown character set
 * falls back to UTF-8, and null encodes to null.
 */
public class URLEncoder
{
  public static final String DEFAULT_ENCODING = "UTF-8";

  private URLEncoder()
  {
  }

  public static String encode(String s)
  {
    return encode(s, DEFAULT_ENCODING);
  }

  public static String encode(String s, String encoding)
  {
    if (s == null)
      return null;
    if (encoding == null || encoding.length() == 0)
      encoding = DEFAULT_ENCODING;
    try
    {
      // Form encoding turns spaces into '+' and reserved characters into %XX escapes of their
      // bytes, so "a b&c" becomes "a+b%26c".
      return java.net.URLEncoder.encode(s, encoding);
    }
    catch (UnsupportedEncodingException e)
    {
      try
      {
        // Reached only for a character set name that the platform does not know.
        return java.net.URLEncoder.encode(s, DEFAULT_ENCODING);
      }
      catch (UnsupportedEncodingException e2)
      {
        // UTF-8 is always supported.
        throw new IllegalStateException(e2.toString());
      }
    }
  }
}
