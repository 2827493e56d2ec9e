/*
 * Looks up the id of a named business event in wf_events, using the thread's connection from
 * TransactionScope.
 */
package oracle.apps.jtf.cache;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;

/**
 * Checks the business events that cache components are invalidated by.
 */
public class CacheCompDBInvDiagnostics {

    private static final String EVENT_ID_SQL = "select guid from wf_events where name = :1";

    public CacheCompDBInvDiagnostics() {
    }

    /**
     * The id of the business event, or "-1" when no such event is defined.
     */
    public String getDBEventId(String dbEventName) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = TransactionScope.getConnection();
            ps = conn.prepareStatement(EVENT_ID_SQL);
            // The name is trimmed. A null name binds SQL NULL, which matches no row, so the result
            // is "-1".
            ps.setString(1, dbEventName == null ? null : dbEventName.trim());
            rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : "-1";
        } catch (SQLException e) {
            throw new FrameworkException(e, dbEventName);
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            } catch (SQLException e) {
            }
            // Balances getConnection; when getConnection failed, conn is null and
            // releaseConnection does nothing.
            TransactionScope.releaseConnection(conn);
        }
    }
}
