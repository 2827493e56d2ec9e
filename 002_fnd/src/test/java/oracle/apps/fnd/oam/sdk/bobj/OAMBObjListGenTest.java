/*
 * Tests paging in OAMBObjListGen through Names, a small subclass in fetch-all mode whose query
 * reads one string column. The connection proxy hands out a new prepared statement for every
 * prepareStatement call. Each statement's result set serves the next array of rows from an
 * iterator, so successive queries see successive arrays. The second test depends on that order:
 * its first query finds nothing, the filter is then changed, and the next query must find one row.
 */
package oracle.apps.fnd.oam.sdk.bobj;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;

public class OAMBObjListGenTest {

    /** A fetch-all list of two managers. */
    @Test
    public void fetchAllListReturnsItsFirstPage() throws Exception {
        Names list = new Names();
        list.setConnection(connection(Arrays.asList(new String[][] {{"Standard Manager", "Internal Manager"}}).iterator()));

        assertEquals(Arrays.asList("Standard Manager", "Internal Manager"), list.getList(0, 10));
    }

    /** A fetch-all list whose first query finds nothing, queried again with a new filter. */
    @Test
    public void fetchAllListRunsAgainAfterAnEmptyResult() throws Exception {
        // Two arrays, empty and then one row, shared by both connections. The second connection's
        // first statement therefore gets the second array.
        Iterator results = Arrays.asList(new String[][] {{}, {"Standard Manager"}}).iterator();
        Names list = new Names();
        list.setConnection(connection(results));
        // This first run sees no rows. The assertion below then needs the list to query again once
        // the filter has changed.
        list.getList(0, 10);

        list.setConnection(connection(results));
        // The proxy result set ignores the filter, so all that matters here is that a second query
        // runs.
        list.setCustomFilter(new Criteria(1, "name", Types.VARCHAR, "Standard Manager", "="));

        assertEquals(Arrays.asList("Standard Manager"), list.getList(0, 10));
    }

    /**
     * A minimal fetch-all subclass with a fixed query, each row read as column 1 as a string, and
     * no comparator. The assertions expect the rows in result-set order.
     */
    static class Names extends OAMBObjListGen {
        Names() {
            super("APPS", FETCH_ALL);
        }
        protected String createSQL() {
            return "select name from managers";
        }
        protected Object extractData() throws java.sql.SQLException {
            return m_resultSet.getString(1);
        }
        protected void setComparator() {
        }
    }

    /** Each statement prepared on the connection reads the next array of rows. */
    private Connection connection(final Iterator results) {
        return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {Connection.class}, (p, m, a) -> {
                switch (m.getName()) {
                    // hashCode and equals answer by identity, so the connection behaves properly
                    // as a map key or when compared. Every other unlisted method returns null.
                    case "hashCode": return System.identityHashCode(p);
                    case "equals": return p == a[0];
                    // Each prepared statement takes the next array from the iterator. Preparing
                    // more statements than there are arrays throws NoSuchElementException.
                    case "prepareStatement": return statement(rows((String[]) results.next()));
                    default: return null;
                }
            });
    }

    private PreparedStatement statement(final ResultSet rs) {
        return (PreparedStatement) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {PreparedStatement.class}, (p, m, a) -> "executeQuery".equals(m.getName()) ? rs : null);
    }

    /** A scrollable result set over the given rows. */
    private ResultSet rows(final String[] rows) {
        // The cursor is numbered as JDBC numbers it: 0 before the first row, 1 to rows.length on a
        // row, and rows.length + 1 after the last.
        final int[] pos = {0};
        return (ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {ResultSet.class}, (p, m, a) -> {
                switch (m.getName()) {
                    // Moves keep the cursor between 0 and rows.length + 1. With no rows, first
                    // moves to 1, which already lies past the end.
                    case "next": pos[0] = Math.min(pos[0] + 1, rows.length + 1); break;
                    case "previous": pos[0] = Math.max(pos[0] - 1, 0); break;
                    case "first": pos[0] = Math.min(1, rows.length + 1); break;
                    case "last": pos[0] = rows.length; break;
                    case "absolute": pos[0] = Math.min((Integer) a[0], rows.length + 1); break;
                    // getRow reports 0 when the cursor is not on a row, as JDBC does.
                    case "getRow": return pos[0] >= 1 && pos[0] <= rows.length ? pos[0] : 0;
                    // Returns the value of the current row; called off a row, it would index
                    // outside the array.
                    case "getString": return rows[pos[0] - 1];
                    default: return null;
                }
                // Every move returns whether the cursor now sits on a row. For example, with two
                // rows, absolute(3) sets the cursor to 3 and returns false.
                return pos[0] >= 1 && pos[0] <= rows.length;
            });
    }
}
