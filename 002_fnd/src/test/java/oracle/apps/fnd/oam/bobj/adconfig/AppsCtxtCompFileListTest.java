/*
 * Checks that AppsCtxtCompFileList.readAppsCtxtFiles returns null when the requested key names a
 * host and file that no row matches. JDK dynamic proxies stand in for the JDBC objects. The
 * connection's prepareCall yields a statement, and that statement's executeQuery yields a result
 * set with a single row.
 */
package oracle.apps.fnd.oam.bobj.adconfig;

import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;

import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;

import org.junit.Test;

public class AppsCtxtCompFileListTest {

    @Test
    public void unknownKeyFindsNoFile() throws Exception {
        // Counts calls to next so that the result set reports exactly one row. The first call sees
        // 0 and returns true, and every later call sees 1 or more and returns false.
        final int[] row = {0};
        final OracleResultSet rs = (OracleResultSet) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {OracleResultSet.class}, (p, m, a) -> {
                switch (m.getName()) {
                    case "next": return row[0]++ == 0;
                    // Column 11 carries the node name and column 3 the file path, and any other
                    // string column reads as null. The one row therefore describes apphost and its
                    // file.
                    case "getString": return (Integer) a[0] == 11 ? "apphost" : (Integer) a[0] == 3 ? "/u01/VIS_apphost.xml" : null;
                    case "getDate": return java.sql.Date.valueOf("2007-03-15");
                    case "getTime": return java.sql.Time.valueOf("10:00:00");
                    case "getCLOB": return new CLOB();
                    case "getLong": return 0L;
                    case "getInt": return 0;
                    default: return null;
                }
            });
        final CallableStatement stmt = (CallableStatement) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {CallableStatement.class}, (p, m, a) -> "executeQuery".equals(m.getName()) ? rs : null);
        Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {Connection.class}, (p, m, a) -> "prepareCall".equals(m.getName()) ? stmt : null);

        // The key passed here names otherhost, so the one apphost row does not match and the
        // expected result is null.
        assertNull(AppsCtxtCompFileList.readAppsCtxtFiles(null, "VIS", "otherhost_b_s_u01_b_s_VIS_otherhost.xml", conn));
    }
}
