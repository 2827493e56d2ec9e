/*
 * Builds a CharacterFormat whose only bound is a maximum of "100". The test expects isValueInRange
 * to reject "200" and to push exactly one message onto the ErrorStack that is passed to both
 * calls.
 */
package oracle.apps.fnd.flexj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;

import org.junit.Test;

public class CharacterFormatTest
{
  /** A number above the only bound, the maximum, is reported out of range. */
  @Test
  public void valueAboveTheMaximumWithNoMinimum()
  {
    // The context names '.' then ',' as its numeric characters, so "200" and "100" hold no
    // separators that could be misread.
    AppsContext ctx = new AppsContext(null, null, null, "NLS_NUMERIC_CHARACTERS=.,");
    ErrorStack errors = new ErrorStack();
    CharacterFormat format = new CharacterFormat(3, false, true, false, null, "100", errors, ctx);
    assertFalse(format.isValueInRange("200", errors));
    assertEquals(1, errors.getMessageCount());
  }
}
