/*
 * Static helpers for the diagnostics tool: running a query into a table of strings, and checking
 * whether a framework session is bound to the thread.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.session.SessionManager;

/**
 * Helpers of the diagnostics tool.
 */
public class Util {

    public Util() {
    }

    /**
     * Runs the query and returns its rows, each as the text of its columns.
     */
    public static String[][] getTable(String sql) throws SQLException {
        return getTable(sql, null);
    }

    /**
     * Runs the query with the bind values (in the order of :1, :2, ...) and returns its rows,
     * each as the text of its columns.
     */
    static String[][] getTable(String sql, Object[] binds) throws SQLException {
        // The connection comes from TransactionScope and is handed back in finally, whether the
        // query succeeds or throws; the result set and statement are closed before it.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = TransactionScope.getConnection();
            ps = conn.prepareStatement(sql);
            // Binds are positional and 1-based, so binds[0] fills the first placeholder; a null
            // array binds nothing.
            for (int i = 0; binds != null && i < binds.length; i++)
                ps.setObject(i + 1, binds[i]);
            rs = ps.executeQuery();
            int n = rs.getMetaData().getColumnCount();
            List rows = new ArrayList();
            while (rs.next()) {
                String[] row = new String[n];
                for (int i = 0; i < n; i++)
                    row[i] = rs.getString(i + 1);
                rows.add(row);
            }
            return (String[][]) rows.toArray(new String[rows.size()][]);
        } finally {
            if (rs != null)
                rs.close();
            if (ps != null)
                ps.close();
            TransactionScope.releaseConnection(conn);
        }
    }

    /**
     * Whether a framework session is bound to the current thread.
     */
    public static boolean isSessionStarted() {
        return SessionManager.getSession() != null;
    }
}
