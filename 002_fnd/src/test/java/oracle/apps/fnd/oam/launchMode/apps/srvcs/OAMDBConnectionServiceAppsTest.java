/*
 * Checks that OAMDBConnectionServiceApps hands out the connection it made during initConnection
 * and closes it on release. The subclass overrides createConnection, so every connect returns one
 * proxy connection and no driver is used. The key returned by initConnection is then passed to
 * getConnection, returnConnection and releaseConnection in that order. A shared flag records
 * whether close reached the proxy.
 */
package oracle.apps.fnd.oam.launchMode.apps.srvcs;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;

import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;

import org.junit.Test;

public class OAMDBConnectionServiceAppsTest {

    @Test
    public void connectionOfInitConnectionIsServedAndReleased() throws Exception {
        // A one-element array lets the anonymous handler set the flag and the test read it
        // afterwards.
        final boolean[] closed = new boolean[1];
        final Connection conn = (Connection) Proxy.newProxyInstance(
            Connection.class.getClassLoader(), new Class[] { Connection.class },
            new InvocationHandler() {
                public Object invoke(Object proxy, Method m, Object[] args) {
                    // A proxy returning null for a primitive result fails at the call, so hashCode
                    // and equals are answered explicitly, by identity. Every other call returns
                    // null.
                    if (m.getName().equals("hashCode"))
                        return Integer.valueOf(System.identityHashCode(proxy));
                    if (m.getName().equals("equals"))
                        return Boolean.valueOf(proxy == args[0]);
                    // close only records that it was called, then falls through to return null
                    // like any other method.
                    if (m.getName().equals("close"))
                        closed[0] = true;
                    return null;
                }
            });
        OAMDBConnectionServiceApps service = new OAMDBConnectionServiceApps() {
            // Returning the same proxy for any arguments makes the user, password and driver URL
            // irrelevant to the result.
            protected Connection createConnection(String userName, String password, String driverUrl) {
                return conn;
            }
        };
        CpConnectInfo key = service.initConnection("session1", "APPS", "APPS", "127.0.0.1:1521:LOCAL");

        // Only the key identifies the connection here; the first argument is null.
        assertSame(conn, service.getConnection(null, key));
        service.returnConnection(conn, null, key);
        service.releaseConnection(null, key);
        // The flag is checked only after the whole sequence, so close may come from either
        // returnConnection or releaseConnection.
        assertTrue(closed[0]);
    }
}
