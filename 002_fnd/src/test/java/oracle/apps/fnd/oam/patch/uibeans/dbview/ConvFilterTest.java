/*
 * Checks that after clearFilter a ConvFilter still knows that patch_id is an INTEGER column. A
 * value matched afterwards must report that type and the new value at index 0.
 */
package oracle.apps.fnd.oam.patch.uibeans.dbview;

import static org.junit.Assert.assertEquals;

import java.sql.Types;

import org.junit.Test;

public class ConvFilterTest {

    @Test
    public void boundAfterClearKeepsColumnType() {
        ConvFilter f = new ConvFilter(new String[] {"patch_id"}, new int[] {Types.INTEGER});
        f.setMatch("patch_id", new Integer(1));
        f.clearFilter();
        f.setMatch("patch_id", new Integer(2));

        assertEquals(Types.INTEGER, f.getType("patch_id", 0)[0]);
        assertEquals(new Integer(2), f.getParam("patch_id", 0)[0]);
    }
}
