/*
 * Checks that getListFromResultSet treats its start index as 1-based. Names supplies the SQL and
 * the per-row extractor, and the test sets the result set, size and table fields directly before
 * asking for two rows from index 1. The fake cursor keeps its position in a one-element array that
 * every proxy call shares, so cursor moves and getString read the same state.
 */
package oracle.apps.fnd.oam.sdk.bobj;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Test;

public class OAMBObjResultSetTest {

    /** Rows 1 and 2 of three users, asked for from the documented first index 1. */
    @Test
    public void listFromIndexOneStartsWithTheFirstRow() throws Exception {
        Names names = new Names();
        names.m_resultSet = rows(new String[] {"SYSADMIN", "GUEST", "OPERATIONS"});
        // Set by hand to the three rows the fake holds, because no query runs here.
        names.m_size = 3;
        names.m_table = new Hashtable();

        // Start 1 with a second argument of 2 yields rows 1 and 2, so index 1 maps to the cursor's
        // first row and not its second.
        assertEquals(Arrays.asList("SYSADMIN", "GUEST"), names.getListFromResultSet(1, 2));
        // get is 0-based: index 0 returns the row that result-set index 1 supplied.
        assertEquals("SYSADMIN", names.get(0));
    }

    static class Names extends OAMBObjResultSet {
        Names() {
            super("APPS");
        }
        protected String createSQL() {
            return "select user_name from users";
        }
        /**
         * Called with the cursor already on a row; it reads that row's first column.
         */
        protected Object extractData() throws java.sql.SQLException {
            return m_resultSet.getString(1);
        }
    }

    /** A scrollable result set over the given rows. */
    private ResultSet rows(final String[] rows) {
        // Position 0 is before the first row and rows.length + 1 is after the last, as with a JDBC
        // cursor.
        final int[] pos = {0};
        return (ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {ResultSet.class}, (p, m, a) -> {
                switch (m.getName()) {
                    // next stops one past the end, so repeated calls keep returning false instead
                    // of overrunning.
                    case "next": pos[0] = Math.min(pos[0] + 1, rows.length + 1); break;
                    case "previous": pos[0] = Math.max(pos[0] - 1, 0); break;
                    case "first": pos[0] = Math.min(1, rows.length + 1); break;
                    case "last": pos[0] = rows.length; break;
                    case "absolute": pos[0] = Math.min((Integer) a[0], rows.length + 1); break;
                    // If the cursor is before the first row or after the last, this throws
                    // ArrayIndexOutOfBoundsException.
                    case "getString": return rows[pos[0] - 1];
                    default: return null;
                }
                // Each move reports whether the cursor now sits on a real row; last on an empty
                // array gives false.
                return pos[0] >= 1 && pos[0] <= rows.length;
            });
    }
}
