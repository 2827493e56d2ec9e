/*
 * Looks up an application's short name by id with a single query, on a connection borrowed from
 * the transaction scope and released on every path.
 */
package oracle.apps.jtf.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;

/**
 * Application helpers.
 */
public class AppUtil {

    private static final String SHORT_NAME_SQL =
        "select application_short_name from fnd_application where application_id = :1";

    public AppUtil() {
    }

    /**
     * The short name of the application, null when there is no such application.
     */
    public static String getAppShortName(int appID) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = TransactionScope.getConnection();
            ps = conn.prepareStatement(SHORT_NAME_SQL);
            ps.setInt(1, appID);
            rs = ps.executeQuery();
            // Only the first row is read; when there is no row, the result is null rather than an
            // error.
            return rs.next() ? rs.getString(1) : null;
        } catch (SQLException e) {
            // SQL failures become FrameworkException with the id in the message, for example
            // "application 0".
            throw new FrameworkException(e, "application " + appID);
        } finally {
            // Close errors are swallowed so they cannot replace the returned value or the original
            // exception; the result set is closed before its statement.
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            } catch (SQLException e) {
            }
            TransactionScope.releaseConnection(conn);
        }
    }
}
