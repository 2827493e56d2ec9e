/*
 * Checks that AppsCtxtFiles.readAppsCtxtFile, called with true as its third argument, lets a
 * SQLException raised by the connection reach the caller.
 */
package oracle.apps.fnd.oam.bobj.adconfig;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

import org.junit.Test;

public class AppsCtxtFilesTest {

    @Test(expected = SQLException.class)
    public void lockedReadReportsADatabaseError() throws Exception {
        // Every call on this proxy connection throws, so the first thing the read asks of the
        // connection fails.
        Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {Connection.class}, (p, m, a) -> {
                throw new SQLException("ORA-00942: table or view does not exist", "42000", 942);
            });
        AppsCtxtFileInfo info = new AppsCtxtFileInfo();
        info.setNodeName("apphost");
        info.setPath("/u01/inst/apps/VIS_apphost/appl/admin/VIS_apphost.xml");

        AppsCtxtFiles.readAppsCtxtFile(conn, info, true);
    }
}
