/*
 * Checks that getting and releasing an extra connection leaves open the connection already
 * registered in the static m_connectionsTable. The registered proxy's close only sets a flag, and
 * the test expects the flag to still be false after the release for the same CpConnectInfo.
 */
package oracle.apps.fnd.oam.sdk.srvc.connection.database;

import static org.junit.Assert.assertFalse;

import java.lang.reflect.Proxy;
import java.sql.Connection;

import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;

import org.junit.Test;

public class OAMDBConnectionServiceBaseTest {

    @Test
    public void releasingTheExtraConnectionKeepsTheSharedOneOpen() throws Exception {
        final boolean[] closed = {false};
        Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {Connection.class}, (p, m, a) -> {
                if ("close".equals(m.getName())) {
                    closed[0] = true;
                }
                return null;
            });
        CpConnectInfo info = new CpConnectInfo();
        OAMDBConnectionServiceBase service = new OAMDBConnectionServiceBase();
        OAMDBConnectionServiceBase.m_connectionsTable.put(info, conn);
        try {
            service.releaseExtraConnection(service.getExtraConnection(null, info), null, info);

            assertFalse(closed[0]);
        } finally {
            // m_connectionsTable is static, so the entry is removed in finally to keep it out of
            // other tests.
            OAMDBConnectionServiceBase.m_connectionsTable.remove(info);
        }
    }
}
