/*
 * Checks that building a second CommonComparator on another column leaves an earlier one sorting
 * by its own column. byName must order alpha before beta, although the count values, 9 and 1, run
 * the other way.
 */
package oracle.apps.fnd.oam.bobj.jvm;

import static org.junit.Assert.assertTrue;

import oracle.bali.share.collection.ArrayMap;

import org.junit.Test;

public class CommonComparatorTest {

    @Test
    public void eachComparatorKeepsItsOwnColumn() {
        ArrayMap a = new ArrayMap();
        a.put("name", "alpha");
        a.put("count", "9");
        ArrayMap b = new ArrayMap();
        b.put("name", "beta");
        b.put("count", "1");

        CommonComparator byName = new CommonComparator("name", 0);
        // Built and then discarded; byName must be unaffected by it.
        new CommonComparator("count", 1);

        assertTrue(byName.compare(a, b) < 0);
    }
}
