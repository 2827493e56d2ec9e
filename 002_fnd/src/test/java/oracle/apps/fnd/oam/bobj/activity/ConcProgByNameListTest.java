/*
 * Calls getProgramRuntimeDetails through a proxied connection. One test serves a single row in
 * which every string column reads "Purge Logs", getInt returns its own column index and dates are
 * null. The other test has the connection throw an SQLException.
 */
package oracle.apps.fnd.oam.bobj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import org.junit.Test;

public class ConcProgByNameListTest {

    /** A program that never ran: its last run and reset dates are null. */
    @Test
    public void keepsTheDetailsOfAProgramWithoutDates() throws Exception {
        final int[] row = {0};
        final ResultSet rs = (ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {ResultSet.class}, (p, m, a) -> {
                switch (m.getName()) {
                    case "next": return row[0]++ == 0;
                    case "getString": return "Purge Logs";
                    // getInt(n) returns n, so the expected "3", "5" and "7" show those counts were
                    // read from columns 3, 5 and 7 and stored as strings.
                    case "getInt": return (Integer) a[0];
                    // Date and timestamp getters answer null, as for a program that never ran.
                    default: return null;
                }
            });
        Hashtable details = ConcProgByNameList.getProgramRuntimeDetails(connection(rs, null), 0, 32263);

        // Hashtable cannot hold null values, so a null here means no entry was stored for the
        // date.
        assertNull(details.get("LAST_RUN_DATE"));
        assertEquals("3", details.get("LAST_RUN_REQUEST_ID"));
        assertEquals("5", details.get("SUCCESSFUL_COMPLETION"));
        assertEquals("7", details.get("ERROR_COMPLETION"));
    }

    @Test(expected = SQLException.class)
    public void reportsADatabaseError() throws Exception {
        // The SQLException must leave the call with its own type intact.
        ConcProgByNameList.getProgramRuntimeDetails(connection(null, new SQLException("ORA-00942")), 0, 32263);
    }

    private Connection connection(final ResultSet rs, final SQLException error) {
        final PreparedStatement stmt = (PreparedStatement) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {PreparedStatement.class}, (p, m, a) -> "executeQuery".equals(m.getName()) ? rs : null);
        return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {Connection.class}, (p, m, a) -> {
                // When an error is given, every connection call throws it, prepareStatement
                // included.
                if (error != null)
                    throw error;
                return "prepareStatement".equals(m.getName()) ? stmt : null;
            });
    }
}
