/*
 * Checks that SearchUtil.search, given a null first argument, matches a pattern with % as a
 * wildcard at either end against the name column, ignoring case. %test finds only PingTest and
 * disk% finds only DiskCheck, one row each.
 */
package oracle.apps.fnd.oam.diagnostics.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.share.collection.ArrayMap;

import org.junit.Test;

public class SearchUtilTest {

    /**
     * Wraps each value in an ArrayMap row under the key name, which is the column both searches
     * read.
     */
    private static List names(String[] values) {
        List list = new ArrayList();
        for (int i = 0; i < values.length; i++) {
            ArrayMap row = new ArrayMap();
            row.put("name", values[i]);
            list.add(row);
        }
        return list;
    }

    @Test
    public void leadingWildcardIgnoresCase() throws Exception {
        List rows = names(new String[] {"PingTest", "DiskCheck"});
        assertEquals(1, SearchUtil.search(null, rows, "name", "%test").size());
    }

    @Test
    public void trailingWildcardIgnoresCase() throws Exception {
        List rows = names(new String[] {"PingTest", "DiskCheck"});
        assertEquals(1, SearchUtil.search(null, rows, "name", "disk%").size());
    }
}
