/*
 * Checks that a SQLException thrown by the driver connection passes unchanged through the
 * connection that Handler hands out. rawConnection builds the driver side from proxies. The
 * connection also implements ClientDataSupport, backed by a HashMap. Every prepared statement
 * returns a one-row result set, and createStatement always throws.
 */
package oracle.apps.fnd.oam.sdk.lap;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import oracle.jdbc.internal.ClientDataSupport;

import org.junit.Test;

public class HandlerTest {

    @Test
    public void driverSQLExceptionReachesTheCaller() throws Exception {
        Connection raw = rawConnection();
        Connection c = new Handler(raw, false, 1).getConnection();
        try {
            c.createStatement();
        } catch (SQLException e) {
            assertEquals("boom", e.getMessage());
            return;
        }
        // Reached only if createStatement returned normally, so a swallowed exception fails the
        // test.
        throw new AssertionError("no SQLException");
    }

    /** A driver connection: answers the self-id query, fails createStatement with "boom". */
    private Connection rawConnection() {
        // Client data lives in this map, so set, get and remove through the proxy see each other's
        // values.
        final Map<Object, Object> clientData = new HashMap<Object, Object>();
        final ResultSet row = (ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {ResultSet.class}, (p, m, a) -> {
                switch (m.getName()) {
                    // next always returns true, so the result set shows a row however often it is
                    // advanced.
                    case "next": return true;
                    // Numeric columns read as 1 through getLong and 0 through getInt.
                    case "getLong": return 1L;
                    case "getInt": return 0;
                    default: return null;
                }
            });
        final PreparedStatement ps = (PreparedStatement) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {PreparedStatement.class},
            (p, m, a) -> "executeQuery".equals(m.getName()) ? row : null);
        return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {Connection.class, ClientDataSupport.class}, (p, m, a) -> {
                switch (m.getName()) {
                    case "getClientData": return clientData.get(a[0]);
                    case "setClientData": return clientData.put(a[0], a[1]);
                    case "removeClientData": return clientData.remove(a[0]);
                    case "prepareStatement": return ps;
                    case "createStatement": throw new SQLException("boom");
                    // Reports the connection as open.
                    case "isClosed": return false;
                    // hashCode and equals use proxy identity, so the connection works as a map
                    // key; returning null for these primitive results would throw.
                    case "hashCode": return System.identityHashCode(p);
                    case "equals": return p == a[0];
                    case "toString": return "raw";
                    default: return null;
                }
            });
    }
}
