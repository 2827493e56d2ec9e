/*
 * Lists the applications registered in jtf_diagnostic_app as App objects. It reads on a connection
 * taken from TransactionScope, which is always released.
 */
package oracle.apps.jtf.regress.qatool.provider.apps;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.regress.qatool.App;

/**
 * The applications the diagnostics repository has tests registered for.
 */
public class AppProviderApps {

    /**
     * The outer join keeps an id with no fnd_application row in the list, with the id itself as
     * its name; rows are ordered by id.
     */
    private static final String INSTALLED_REGISTERED_SQL =
        "select d.appid, nvl(a.application_name, d.appid) from jtf_diagnostic_app d, fnd_application_vl a "
        + "where a.application_short_name(+) = d.appid order by d.appid";

    public AppProviderApps() {
    }

    /**
     * Vector of App, one per registered application.
     */
    public static Vector getInstallAndRegApp() {
        Vector apps = new Vector();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = TransactionScope.getConnection();
            ps = conn.prepareStatement(INSTALLED_REGISTERED_SQL);
            rs = ps.executeQuery();
            while (rs.next())
                apps.add(new App(rs.getString(1), rs.getString(2)));
        } catch (SQLException e) {
            // SQL failures surface as an unchecked FrameworkException naming the table.
            throw new FrameworkException(e, "jtf_diagnostic_app");
        } finally {
            // Close failures are ignored, so they cannot replace the result or the original
            // exception.
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            } catch (SQLException e) {
            }
            // Released in finally, on success or failure.
            TransactionScope.releaseConnection(conn);
        }
        // Empty when nothing is registered.
        return apps;
    }
}
