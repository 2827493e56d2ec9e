/*
 * Checks that getElements, called with 50 and a block size of 50, returns one row whose value is
 * 50. The block size comes from a registered profile cache whose loader answers "50" for every
 * key. The handler override fills valueList with row numbers from startRow through startRow plus
 * 49, capped at 120. The returned value therefore shows that the row came from the block ending at
 * 50, not the next block.
 */
package oracle.apps.fnd.oam.diagnostics.vl;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.jtf.cache.CacheAdmin;
import oracle.apps.jtf.cache.CacheLoader;
import oracle.apps.jtf.cache.generic.CacheComponent;

import org.junit.Test;

public class ValueListHandlerTest {

    @Test
    public void lastRowOfABlockComesFromThatBlock() throws Exception {
        // The SQL block size profile is 50.
        CacheComponent profiles = new CacheComponent();
        profiles.setLoader(new CacheLoader() {
            public Object load(Object key) {
                return "50";
            }
        });
        CacheAdmin.registerComponentCache("OAM_DIAG_PROFILE_CACHE", "OAM", profiles);
        try {
            // 120 rows, loaded a block of 50 at a time.
            ValueListHandler handler = new ValueListHandler() {
                protected void populateValueList(AppsContext context, int startRow) {
                    valueList = new ArrayList();
                    for (int row = startRow; row < startRow + 50 && row <= 120; row++) {
                        valueList.add(Integer.valueOf(row));
                    }
                }
            };
            List rows = handler.getElements(null, 50);
            assertEquals(1, rows.size());
            assertEquals(Integer.valueOf(50), rows.get(0));
        } finally {
            // The cache is removed so the 50-row profile does not carry into other tests.
            CacheAdmin.removeComponentCache("OAM_DIAG_PROFILE_CACHE", "OAM");
        }
    }
}
