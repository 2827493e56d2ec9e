/*
 * Database number masks and MS masks are converted into spreadsheet number formats, and the
 * database sign elements decide the negative section.
 */
package oracle.apps.fnd.i18n.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFormatMaskConverterTest
{
  /** Database number masks become spreadsheet formats, with the negative section from the sign. */
  @Test
  public void oracleMasksToExcel()
  {
    // FM is dropped, 9 becomes #, 0 stays, and G and D become a comma and a point. MI puts the
    // minus sign after the number in the negative section.
    assertEquals("#,##0.00;#,##0.00-", NumberFormatMaskConverter.getExcelNumberFormatFromOracle("FM9G990D00MI"));
    assertEquals("$#,##0.00;-$#,##0.00", NumberFormatMaskConverter.getExcelNumberFormatFromOracle("L$9,990.99"));
    // PR encloses the negative section in angle brackets.
    assertEquals("###;<###>", NumberFormatMaskConverter.getExcelNumberFormatFromOracle("999PR"));
    assertEquals("+###;-###", NumberFormatMaskConverter.getExcelNumberFormatFromOracle("S999"));
    assertEquals("###+;###-", NumberFormatMaskConverter.getExcelNumberFormatFromOracle("999S"));
    // EEEE becomes scientific notation with an exponent of at least two digits.
    assertEquals("#.0E+00;-#.0E+00", NumberFormatMaskConverter.getExcelNumberFormatFromOracle("9.9EEEE"));
  }

  @Test
  public void msQuotedTextBecomesExcelQuotedText()
  {
    // Single quotes around literal text become double quotes.
    assertEquals("0 \"kg\"", NumberFormatMaskConverter.getExcelNumberFormatFromMS("0 'kg'"));
  }
}
