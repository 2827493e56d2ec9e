/*
 * Checks that a comparator keyed on the patch column orders two installs that differ only in patch
 * level, placing R12.FND.A before R12.FND.B.
 */
package oracle.apps.fnd.oam.bobj.config;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AOLInstallComparatorTest {

    @Test
    public void comparesByPatchLevel() {
        AOLInstall a = new AOLInstall("FND", "Foundation", "12.0", "R12.FND.A", "Installed");
        AOLInstall b = new AOLInstall("FND", "Foundation", "12.0", "R12.FND.B", "Installed");
        assertTrue(new AOLInstallComparator(AOLInstall.COL_PATCH).compare(a, b) < 0);
    }
}
