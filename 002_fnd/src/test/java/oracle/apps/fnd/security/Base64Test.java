/*
 * Checks Base64 against known encodings and round-trips a string with a non-ASCII character. It
 * also decodes with a named charset and checks that line breaks are skipped while decoding.
 */
package oracle.apps.fnd.security;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Base64Test
{
  @Test
  public void encodesWithPaddingAndDecodesBack() throws Exception
  {
    // Padding follows input length: one byte gives two characters and ==, two bytes give three
    // characters and =, and three bytes give four characters with no padding.
    assertEquals("", Base64.encode(""));
    assertEquals("Zg==", Base64.encode("f"));
    assertEquals("Zm8=", Base64.encode("fo"));
    assertEquals("Zm9v", Base64.encode("foo"));
    assertEquals("w6k=", Base64.encode("\u00e9"));
    assertEquals("foob\u00e9", Base64.decode(Base64.encode("foob\u00e9")));
    assertEquals("\u00e9", Base64.decode("6Q==", "ISO-8859-1"));
  }

  /** Line breaks and other characters outside the alphabet are skipped while decoding. */
  @Test
  public void decodeSkipsLineBreaks() throws Exception
  {
    assertEquals("foobar", Base64.decode("Zm9v\r\nYmFy\n"));
  }
}
