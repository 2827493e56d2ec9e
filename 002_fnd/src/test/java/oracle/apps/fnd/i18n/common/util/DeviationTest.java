/*
 * Deviation.clone must copy its adjustment maps deeply enough that Hijrah deviations added to the
 * copy leave the original's cycle-year arrays, month-day arrays and keys unchanged.
 */
package oracle.apps.fnd.i18n.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DeviationTest {

    @Test
    public void deviationsAddedToACloneLeaveTheOriginalAlone() {
        Deviation original = new Deviation();
        original.addDeviationAsHijrah(1400, 3, 1401, 3, 1);
        // The cycle key is (year - 1) / 30 in integer arithmetic, so 1400 falls in cycle 46.
        Integer cycle = new Integer((1400 - 1) / 30);
        // The arrays are cloned before the copy is changed, so the later comparisons are against a
        // snapshot.
        Integer[] cycleYears = ((Integer[]) original.mAdjustedCycleYears.get(cycle)).clone();
        Integer[] monthDays = ((Integer[]) original.mAdjustedMonthDays.get(new Integer(1400))).clone();

        Deviation copy = (Deviation) original.clone();
        copy.addDeviationAsHijrah(1400, 5, 1401, 5, 1);
        copy.addDeviationAsHijrah(1410, 2, 1411, 2, 1);

        assertArrayEquals(cycleYears, (Integer[]) original.mAdjustedCycleYears.get(cycle));
        assertArrayEquals(monthDays, (Integer[]) original.mAdjustedMonthDays.get(new Integer(1400)));
        // Year 1410 was given a deviation only in the copy, so the original must have no entry for
        // it.
        assertNull(original.mAdjustedMonthDays.get(new Integer(1410)));
    }
}
