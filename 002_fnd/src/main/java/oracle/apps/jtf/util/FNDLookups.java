/*
 * Reads the enabled, currently active codes of a lookup type into a code-to-meaning table. The
 * connection is borrowed from the transaction scope and released on every path, and close errors
 * are ignored so they cannot mask the result.
 */
package oracle.apps.jtf.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;

/**
 * Reads lookup codes and their meanings.
 */
public class FNDLookups {

    /**
     * A null start or end date counts as open, because nvl substitutes sysdate; a row with no end
     * date therefore stays active.
     */
    private static final String LOOKUP_SQL =
        "select lookup_code, meaning from fnd_lookup_values_vl where lookup_type = :1 "
        + "and enabled_flag = 'Y' and sysdate between nvl(start_date_active, sysdate) "
        + "and nvl(end_date_active, sysdate)";

    public FNDLookups() {
    }

    /**
     * code -> meaning of the enabled codes of the lookup type.
     */
    public static Hashtable getFNDValues(String lookupType) {
        // An unknown lookup type returns an empty table, never null.
        Hashtable values = new Hashtable();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            conn = TransactionScope.getConnection();
            ps = conn.prepareStatement(LOOKUP_SQL);
            ps.setString(1, lookupType);
            rs = ps.executeQuery();
            while (rs.next()) {
                String code = rs.getString(1);
                String meaning = rs.getString(2);
                // Hashtable rejects null keys and values, so rows with a null code are dropped and
                // a null meaning is stored as an empty string. When two rows share a code, the
                // later row's meaning wins.
                if (code != null)
                    values.put(code, meaning == null ? "" : meaning);
            }
            return values;
        } catch (SQLException e) {
            throw new FrameworkException(e, "lookup " + lookupType);
        } finally {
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
