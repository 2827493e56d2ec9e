/*
 * Checks that LocalModComparator built with 0 puts a module whose application short name is null
 * before one named FND. Both argument orders must agree.
 */
package oracle.apps.fnd.oam.bobj.config;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LocalModComparatorTest {

    @Test
    public void moduleWithoutApplicationSorts() {
        LocalMod known = new LocalMod();
        known.setApp_shortName("FND");
        LocalMod unmatched = new LocalMod();
        unmatched.setApp_shortName(null);

        LocalModComparator comp = new LocalModComparator(0);
        assertTrue(comp.compare(unmatched, known) < 0);
        assertTrue(comp.compare(known, unmatched) > 0);
    }
}
