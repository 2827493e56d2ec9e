/*
 * Checks that TrackableEntitiesList.updateUsedFlag reports a SQLException from executeUpdate as a
 * RuntimeException. The test method declares no checked exceptions, so the call itself can throw
 * none.
 */
package oracle.apps.fnd.oam.bobj.codelevel;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;

import org.junit.Test;

public class TrackableEntitiesListTest {

    @Test(expected = RuntimeException.class)
    public void reportsAFailedUpdate() {
        // The statement accepts every call and returns null, except executeUpdate, which fails as
        // a cancelled operation would.
        final PreparedStatement stmt = (PreparedStatement) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {PreparedStatement.class}, (p, m, a) -> {
                if ("executeUpdate".equals(m.getName()))
                    throw new SQLException("ORA-01013: user requested cancel of current operation");
                return null;
            });
        Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {Connection.class}, (p, m, a) -> "prepareStatement".equals(m.getName()) ? stmt : null);

        // The statement text binds a list of abbreviations, here a single one. The update fails
        // whatever the values are.
        TrackableEntitiesList.updateUsedFlag(conn,
            "update ad_trackable_entities set used_flag = 'y' where abbreviation in (:1)", Arrays.asList("fnd"));
    }
}
