/*
 * Checks that compareDuration orders durations with different field counts by their value: 2:03:15
 * ranks above 45:10, and 5 ranks below 1:05.
 */
package oracle.apps.fnd.oam.bobj.config;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConnComparatorTest {

    @Test
    public void durationsOfDifferentShapesCompare() {
        assertTrue(ConnComparator.compareDuration("2:03:15", "45:10") > 0);
        assertTrue(ConnComparator.compareDuration("5", "1:05") < 0);
    }
}
