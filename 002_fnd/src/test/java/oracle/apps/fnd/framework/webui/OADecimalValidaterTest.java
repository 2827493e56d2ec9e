/*
 * Formats 123.0004 under "###0.###", which allows up to three fraction digits. Rounding gives
 * 123.000, and none of its zero fraction digits are shown, so the expected text is "123".
 */
package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Locale;

import oracle.cabo.share.nls.LocaleContext;

import org.junit.Test;

public class OADecimalValidaterTest
{
  /**
   * A value whose rounding leaves no fraction digits to show keeps its last integer digit.
   */
  @Test
  public void valueRoundedToWholeNumberKeepsItsDigits()
  {
    OADecimalValidater validater = new OADecimalValidater("###0.###;-###0.###", "###0.###;-###0.###");
    assertEquals("123", validater.formatObject(new BigDecimal("123.0004"), new LocaleContext(Locale.US)));
  }
}
