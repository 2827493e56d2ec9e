/*
 * Checks that creating a second CommonComparator on the sequence column leaves an existing
 * comparator on groupName sorting by groupName. Basic must come before Network, although the
 * sequence values, 9 and 1, run the other way.
 */
package oracle.apps.fnd.oam.diagnostics.util;

import static org.junit.Assert.assertTrue;

import oracle.bali.share.collection.ArrayMap;

import org.junit.Test;

public class CommonComparatorTest {

    @Test
    public void sortsByItsOwnColumnAfterAnotherComparatorIsBuilt() {
        ArrayMap first = new ArrayMap();
        first.put("groupName", "Basic");
        first.put("sequence", "9");
        ArrayMap second = new ArrayMap();
        second.put("groupName", "Network");
        second.put("sequence", "1");

        CommonComparator byName = new CommonComparator("groupName", 0);
        new CommonComparator("sequence", 1);

        assertTrue(byName.compare(first, second) < 0);
    }
}
