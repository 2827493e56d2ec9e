/*
 * Extends WebAppsContext with a factory that honours the JTFDBCFILE system property. It also adds
 * a query of the current session's proxy user in icx_sessions.
 */
package oracle.apps.jtf.base.session;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.jtf.base.resources.FrameworkException;

/**
 * The applications context of a JTF framework session.
 */
public class FWAppsContext extends WebAppsContext {

    private static final String PROXY_USER_SQL =
        "select proxy_user_id from icx_sessions where session_id = :1";

    public FWAppsContext() {
        super();
    }

    /**
     * A context set up from the database connection file.
     */
    public FWAppsContext(String dbcFile) {
        super(dbcFile);
    }

    /**
     * A context set up from the file named by the JTFDBCFILE system property, or from the
     * default one.
     */
    public static FWAppsContext create() {
        String dbcFile = System.getProperty("JTFDBCFILE");
        return (dbcFile == null) ? new FWAppsContext() : new FWAppsContext(dbcFile);
    }

    /**
     * The user id of the proxy user when this session runs as a proxy session, else null.
     */
    public Integer isProxySession() {
        // Without a session id there is nothing to look up, so null is returned without touching
        // the database.
        String sessionId = getSessionId();
        if (sessionId == null)
            return null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // The context's own connection is used and left open; only the result set and
            // statement are closed.
            Connection conn = getJDBCConnection();
            ps = conn.prepareStatement(PROXY_USER_SQL);
            ps.setString(1, sessionId);
            rs = ps.executeQuery();
            if (rs.next()) {
                int proxyUser = rs.getInt(1);
                // wasNull is needed because getInt returns 0 for a SQL NULL. A NULL column and a
                // missing row both give null, not 0.
                if (!rs.wasNull())
                    return new Integer(proxyUser);
            }
            return null;
        } catch (SQLException e) {
            // The detail names the table and the session id, e.g. "icx_sessions 123".
            throw new FrameworkException(e, "icx_sessions " + sessionId);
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
}
