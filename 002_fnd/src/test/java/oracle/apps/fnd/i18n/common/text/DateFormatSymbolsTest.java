/*
 * Cloning DateFormatSymbols must give the clone its own zone-name index, so new zone strings set
 * on the clone change getZoneIndex only there.
 */
package oracle.apps.fnd.i18n.common.text;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class DateFormatSymbolsTest {

    @Test
    public void aCloneWithOtherZoneStringsLeavesTheZoneIndexesOfTheOriginal() {
        DateFormatSymbols original = new DateFormatSymbols(Locale.US);
        original.setZoneStrings(new String[][] { { "A", "a", "a", "a", "a" }, { "B", "b", "b", "b", "b" } });
        DateFormatSymbols clone = (DateFormatSymbols) original.clone();
        clone.setZoneStrings(new String[][] { { "B", "b", "b", "b", "b" }, { "A", "a", "a", "a", "a" } });

        // After the swap, B is row 0 in the clone, while the original still finds B at row 1.
        assertEquals(0, clone.getZoneIndex("B"));
        assertEquals(1, original.getZoneIndex("B"));
    }
}
