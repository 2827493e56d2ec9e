/*
 * DecimalFormat is run in both of its modes, Java patterns and database number masks, which the
 * first constructor argument selects. Each mode is tested for formatting, and for parsing back
 * what it formats, in the US and German locales.
 */
package oracle.apps.fnd.i18n.common.text;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Test;

public class DecimalFormatTest
{
  /**
   * These are named mode codes for the first DecimalFormat argument, used in place of bare
   * numbers.
   */
  private static final int ORACLE = 10;
  private static final int JAVA = 11;

  /**
   * This uses the StringBuffer overload, so the number, a BigDecimal included, reaches the
   * formatter as an Object.
   */
  private static String fmt(DecimalFormat f, Object n)
  {
    return f.format(n, new StringBuffer(), new FieldPosition(0)).toString();
  }

  /** Java patterns: fraction digits, grouping, negative subpattern, percent, locale symbols. */
  @Test
  public void formatsJavaPatterns()
  {
    // The pattern keeps exactly two fraction digits, so -1234.567 rounds to -1,234.57.
    assertEquals("-1,234.57", new DecimalFormat(JAVA, "#,##0.00", Locale.US).format(-1234.567));
    // A long has no fraction, so the two required zeros are added after the point.
    assertEquals("7.00", new DecimalFormat(JAVA, "#,##0.00", Locale.US).format(7L));
    assertEquals("1.234.567,89", new DecimalFormat(JAVA, "#,##0.00", Locale.GERMANY).format(1234567.891));
    // The subpattern after the semicolon replaces the minus sign with parentheses.
    assertEquals("(1,234.57)", new DecimalFormat(JAVA, "#,##0.00;(#,##0.00)", Locale.US).format(-1234.567));
    assertEquals("50.00%", new DecimalFormat(JAVA, "0.00%", Locale.US).format(0.5));
    // Passed as a BigDecimal, all 17 integer digits survive and .886 rounds up to .89. A double
    // cannot hold that many digits exactly.
    assertEquals("12,345,678,901,234,567.89",
                 fmt(new DecimalFormat(JAVA, "#,##0.00", Locale.US), new BigDecimal("12345678901234567.886")));
  }

  /** Database number masks: G/D separators and the MI and PR negative forms. */
  @Test
  public void formatsOracleMasks()
  {
    // FM drops the padding blank, G and D become the locale grouping and decimal marks, and 0
    // forces a digit.
    assertEquals("-1,234.57", new DecimalFormat(ORACLE, "FM999G990D00", Locale.US).format(-1234.567));
    // MI writes the minus sign after the number.
    assertEquals("1,234.57-", new DecimalFormat(ORACLE, "999G999D99MI", Locale.US).format(-1234.567));
    // PR encloses a negative value in angle brackets, currency sign included.
    assertEquals("<$1,234.57>", new DecimalFormat(ORACLE, "$99,990.00PR", Locale.US).format(-1234.567));
  }

  @Test
  public void parsesWhatItFormats() throws Exception
  {
    // The German grouping dot and decimal comma are read back, and a single fraction digit is
    // accepted even though the pattern writes two.
    assertEquals(1234.5, new DecimalFormat(JAVA, "#,##0.00", Locale.GERMANY).parse("1.234,5").doubleValue(), 0);
    assertEquals(-1234.57, new DecimalFormat(JAVA, "#,##0.00;(#,##0.00)", Locale.US).parse("(1,234.57)").doubleValue(), 1e-9);
    // The 1e-9 delta allows for the binary rounding of -1234.57.
    assertEquals(-1234.57, new DecimalFormat(ORACLE, "999G999D99MI", Locale.US).parse("1,234.57-").doubleValue(), 1e-9);
  }
}
