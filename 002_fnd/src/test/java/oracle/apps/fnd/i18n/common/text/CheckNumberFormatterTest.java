/*
 * CheckNumberFormatter spells a BigDecimal amount in words for a cheque. The second format
 * argument gives the number of decimal places to show.
 */
package oracle.apps.fnd.i18n.common.text;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Test;

public class CheckNumberFormatterTest {

    @Test
    public void spellsAmountsInEnglish() {
        CheckNumberFormatter f = CheckNumberFormatter.getInstance(Locale.US);
        assertEquals("Zero", f.format(new BigDecimal("0"), 0));
        assertEquals("Fifteen", f.format(new BigDecimal("15"), 0));
        // With two places, the integer part is spelled out and the fraction 56 is written as a
        // numerator over 100 after "and".
        assertEquals("One thousand two hundred thirty-four and 56/100",
                     f.format(new BigDecimal("1234.56"), 2));
        assertEquals("One million", f.format(new BigDecimal("1000000"), 0));
        // No cents: the zero string fills the numerator.
        assertEquals("Ninety-nine and xx/100", f.format(new BigDecimal("99"), 2));
        assertEquals("Minus twenty", f.format(new BigDecimal("-20"), 0));

        // CASE_UPPER capitalises every word and DECIMAL_STYLE_WORDS spells the cents in words too,
        // so .07 becomes AND SEVEN. The zero millions group of 2000305000 is left out.
        f = CheckNumberFormatter.getInstance(Locale.US, CheckNumberFormatter.CASE_UPPER);
        f.setDecimalStyle(CheckNumberFormatter.DECIMAL_STYLE_WORDS);
        assertEquals("TWO BILLION THREE HUNDRED FIVE THOUSAND AND SEVEN",
                     f.format(new BigDecimal("2000305000.07"), 2));
    }
}
