/*
 * Checks that InvalidObjComparator on the updated-date column puts an object whose date was never
 * set after one dated at the epoch. Both argument orders must give that answer.
 */
package oracle.apps.fnd.oam.bobj.config;

import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class InvalidObjComparatorTest {

    @Test
    public void rowWithoutDdlTimeSorts() {
        InvalidObj dated = new InvalidObj();
        dated.setLast_updated_date(new Date(0L));
        InvalidObj undated = new InvalidObj();

        InvalidObjComparator comp = new InvalidObjComparator(InvalidObj.COL_UPDATED_DATE);
        assertTrue(comp.compare(undated, dated) > 0);
        assertTrue(comp.compare(dated, undated) < 0);
    }
}
