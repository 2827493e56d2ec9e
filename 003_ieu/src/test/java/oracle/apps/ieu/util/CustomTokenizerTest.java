/*
 * Checks that CustomTokenizer keeps empty fields between adjacent delimiters, unlike
 * StringTokenizer, and throws NoSuchElementException past the last token. It also checks that it
 * can return the delimiters themselves as tokens.
 */
package oracle.apps.ieu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.NoSuchElementException;

import org.junit.Test;

public class CustomTokenizerTest
{
  /** Grid rows keep empty columns: two delimiters in a row give an empty token between them. */
  @Test
  public void emptyFieldsBetweenDelimitersAreTokens()
  {
    CustomTokenizer t = new CustomTokenizer("a,,b", ",");
    assertEquals("a", t.nextToken());
    assertEquals("", t.nextToken());
    assertEquals("b", t.nextToken());
    assertFalse(t.hasMoreTokens());
    try
    {
      t.nextToken();
      fail();
    }
    catch (NoSuchElementException expected)
    {
    }
  }

  @Test
  public void returnedDelimitersAreTokensOfTheirOwn()
  {
    // The third argument turns on returning delimiters, so "a,b" gives three tokens: "a", "," and
    // "b".
    CustomTokenizer t = new CustomTokenizer("a,b", ",", true);
    assertEquals(3, t.countTokens());
    assertEquals("a", t.nextToken());
    assertEquals(",", t.nextToken());
    assertEquals("b", t.nextToken());
  }
}
