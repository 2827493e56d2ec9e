/*
 * Checks XMLEncoder.encode on one string that mixes markup, safe characters, an accented letter
 * and a surrogate pair.
 */
package oracle.apps.fnd.security;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class XMLEncoderTest
{
  /** Everything but letters, digits, blanks and ",.-_" becomes a hex character reference. */
  @Test
  public void encodesUnsafeCharacters()
  {
    // Hex is unpadded lowercase, and the surrogate pair stays as it is.
    assertEquals("&#x3c;a b&#x3d;&#x27;1&#x27;&#x3e;, x.y-z_&#x26;&#xe9;\ud83d\ude00",
                 new XMLEncoder().encode("<a b='1'>, x.y-z_&\u00e9\ud83d\ude00"));
  }
}
