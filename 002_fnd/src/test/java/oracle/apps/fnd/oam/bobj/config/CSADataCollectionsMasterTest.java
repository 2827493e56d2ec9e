/*
 * Checks that CSADataCollectionsMaster.delete, given beans for two users, reports success and
 * commits while autocommit is off. It also checks that only one bean is left in the list. The
 * proxy connection records the name of every method called on it. It hands out a single prepared
 * statement whose executeUpdate results come from the updated array in call order.
 */
package oracle.apps.fnd.oam.bobj.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import oracle.jdbc.OraclePreparedStatement;

import org.junit.Test;

public class CSADataCollectionsMasterTest {

    /** The first collection still has its row, the last one was already gone. */
    @Test
    public void commitsTheDeletesThatMatched() throws Exception {
        // executeUpdate returns 1 on its first call and 0 on its second, so the first delete
        // matches a row and the second does not. A third call would index past the array and
        // throw.
        final int[] updated = {1, 0};
        final int[] call = {0};
        final List<String> calls = new ArrayList<String>();
        final OraclePreparedStatement stmt = (OraclePreparedStatement) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {OraclePreparedStatement.class},
            (p, m, a) -> "executeUpdate".equals(m.getName()) ? (Object) updated[call[0]++] : null);
        Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {Connection.class}, (p, m, a) -> {
                calls.add(m.getName());
                if ("prepareStatement".equals(m.getName()))
                    return stmt;
                // Reports autocommit as off. The assertions then expect commit among the recorded
                // calls.
                return "getAutoCommit".equals(m.getName()) ? (Object) Boolean.FALSE : null;
            });
        ArrayList<CSADataCollectionsBean> list = new ArrayList<CSADataCollectionsBean>();
        list.add(bean("SYSADMIN"));
        list.add(bean("OPERATIONS"));

        assertTrue(new CSADataCollectionsMaster(conn).delete(list));
        assertTrue(calls.contains("commit"));
        assertEquals(1, list.size());
    }

    /**
     * Builds a bean that has only the user name and a fixed last-modified timestamp set.
     */
    private static CSADataCollectionsBean bean(String user) {
        CSADataCollectionsBean bean = new CSADataCollectionsBean();
        bean.setUserName(user);
        bean.setLastModified(Timestamp.valueOf("2007-03-15 10:00:00"));
        return bean;
    }
}
