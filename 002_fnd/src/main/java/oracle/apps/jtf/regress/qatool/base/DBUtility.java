/*
 * Runs diagnostic SQL on the connection a Report provides and renders the rows into that report as
 * titled tables. The result-set renderer is the core, and the SQL-text overload, displaySQL and
 * displayInvalidObjects all end in it. Failure handling differs: displaySQL passes SQLException
 * on, while the other overload and displayInvalidObjects print it to the report, and the
 * single-value queries behind getDBInfo turn it into null. Statements and result sets are closed
 * here, but the connection belongs to the report and is left open.
 */
package oracle.apps.jtf.regress.qatool.base;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import oracle.apps.jtf.regress.qatool.report.Report;

/**
 * Database helpers for support tests: they run their SQL on the report's connection and write
 * the results to the report.
 */
public class DBUtility {

    /**
     * Bound to the LIKE pattern that displayInvalidObjects builds; rows sort by owner, object type
     * and name.
     */
    private static final String INVALID_OBJECTS_SQL =
        "select owner, object_name, object_type, last_ddl_time from all_objects "
        + "where status = 'INVALID' and object_name like :1 order by owner, object_type, object_name";

    /**
     * Single-value queries for getDBInfo; only the first column of the first row is read from
     * each.
     */
    private static final String DB_NAME_SQL = "select name from v$database";
    private static final String DB_HOST_SQL = "select host_name from v$instance";
    private static final String DB_CHARSET_SQL =
        "select value from nls_database_parameters where parameter = 'NLS_CHARACTERSET'";

    public DBUtility() {
    }

    /**
     * Shows the rows of the result set as a table headed by its column labels. With
     * showCount, the number of rows follows the table.
     */
    public static void displayResultSet(Report report, String title, ResultSet rset, boolean showCount)
        throws SQLException {
        // Headers use column labels, so SQL aliases show; the result set is read forward once and
        // left open for the caller to close.
        ResultSetMetaData md = rset.getMetaData();
        int n = md.getColumnCount();
        String[] headers = new String[n];
        for (int i = 0; i < n; i++)
            headers[i] = md.getColumnLabel(i + 1);
        report.printTableHeader(title, headers);
        int rows = 0;
        // Each value is read as text, with a SQL null giving a null cell; the table is closed even
        // when there are no rows.
        while (rset.next()) {
            String[] row = new String[n];
            for (int i = 0; i < n; i++)
                row[i] = rset.getString(i + 1);
            report.printTableRow(row);
            rows++;
        }
        report.printTableClose(title);
        // E.g. three rows print "3 row(s) selected" after the table.
        if (showCount)
            report.println(rows + " row(s) selected");
    }

    /**
     * As displayResultSet, with the SQL the rows came from shown first; errors are printed
     * to the report.
     */
    public static void displayResultSet(Report report, String title, String sql, ResultSet rs,
                                        boolean showCount) {
        try {
            // The SQL is shown only when given; a null sql still shows the rows.
            if (sql != null)
                report.printSqlLink(sql);
            displayResultSet(report, title, rs, showCount);
        } catch (SQLException e) {
            // The SQLException is printed and not rethrown, so the caller carries on; the result
            // set is not closed here.
            report.printException(e, " while showing " + title);
        }
    }

    /**
     * Runs the query on the report's connection and shows its rows.
     */
    public static void displaySQL(Report report, String title, String sql, boolean showCount)
        throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = report.getConnection().prepareStatement(sql);
            rs = ps.executeQuery();
            displayResultSet(report, title, rs, showCount);
        } finally {
            if (rs != null)
                rs.close();
            if (ps != null)
                ps.close();
        }
    }

    /**
     * Shows the invalid database objects whose names start with prefix (and match the optional
     * extra pattern).
     */
    public static void displayInvalidObjects(Report report, String prefix, Object pattern) {
        // An explicit pattern replaces the prefix entirely; otherwise prefix "AP" gives "AP%", and
        // a null prefix gives "%", which matches every invalid object.
        String like = (pattern != null) ? pattern.toString() : ((prefix == null ? "" : prefix) + "%");
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = report.getConnection().prepareStatement(INVALID_OBJECTS_SQL);
            ps.setString(1, like);
            rs = ps.executeQuery();
            displayResultSet(report, "Invalid objects (" + like + ")", rs, true);
        } catch (SQLException e) {
            // Errors are printed to the report rather than thrown, and errors while closing are
            // ignored below.
            report.printException(e, " while listing invalid objects");
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Returns the first column of the first row, or null when there are no rows or any
     * SQLException occurs.
     */
    private static String single(Report report, String sql) {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = report.getConnection().prepareStatement(sql);
            rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        } catch (SQLException e) {
            return null;
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            } catch (SQLException e) {
            }
        }
    }

    public static DBInfo getDBInfo(Report report) {
        // Three separate queries on the same connection, so each field is null on its own when its
        // query fails.
        return new DBInfo(single(report, DB_NAME_SQL), single(report, DB_HOST_SQL),
                          single(report, DB_CHARSET_SQL));
    }

    /**
     * Name, host and character set of the database.
     */
    public static class DBInfo {

        private final String mName;
        private final String mHostName;
        private final String mCharacterSet;

        public DBInfo() {
            this(null, null, null);
        }

        DBInfo(String name, String hostName, String characterSet) {
            mName = name;
            mHostName = hostName;
            mCharacterSet = characterSet;
        }

        public String getCharacterSet() {
            return mCharacterSet;
        }

        public String getHostName() {
            return mHostName;
        }

        public String getName() {
            return mName;
        }
    }
}
