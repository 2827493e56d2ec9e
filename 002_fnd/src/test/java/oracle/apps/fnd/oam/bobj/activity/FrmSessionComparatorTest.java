/*
 * Checks that compareDuration ranks the three-part duration 1:02:03 above the two-part 5:06, and
 * the reverse order below it.
 */
package oracle.apps.fnd.oam.bobj.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FrmSessionComparatorTest {

    @Test
    public void comparesDurationsOfDifferentShapes() {
        assertTrue(FrmSessionComparator.compareDuration("1:02:03", "5:06") > 0);
        assertTrue(FrmSessionComparator.compareDuration("5:06", "1:02:03") < 0);
    }
}
