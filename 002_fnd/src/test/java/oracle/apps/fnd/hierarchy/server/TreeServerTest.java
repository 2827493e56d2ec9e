/*
 * TreeServer must turn an SQLException from populateNodeList into a failure result rather than let
 * it escape: logon returns the string FAILED and refresh returns false. An anonymous subclass
 * fills every abstract hook with a null, zero or empty body, so only the populate step can fail. A
 * dynamic proxy stands in for the JDBC Connection.
 */
package oracle.apps.fnd.hierarchy.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;

import org.junit.Test;

public class TreeServerTest {

    /**
     * A database error while the node list is populated makes logon and refresh report failure.
     */
    @Test
    public void populateErrorIsReportedAsFailure() {
        // Only populateNodeList has behaviour here, so any failure the assertions see comes from
        // that one hook.
        TreeServer server = new TreeServer() {
            public KeyInfoFactory getKeyInfoFactory() { return null; }
            public NodeDataFactory getNodeDataFactory() { return null; }
            protected int deleteLink(KeyInfo parentKeyInfo, int index) { return 0; }
            protected void populateNodeList(String[] contextInfo) throws SQLException {
                throw new SQLException("table or view does not exist");
            }
            protected void instantiateChildren(KeyInfo parentKeyInfo) { }
            protected NodeData selectRow(KeyInfo keyInfo) { return null; }
        };
        // Every Connection method called through this proxy returns null. For a method with a
        // primitive return type, that null makes the proxy throw NullPointerException.
        Connection connection = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
                new Class[] { Connection.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        return null;
                    }
                });

        // An empty context array is enough, because the overridden populate hook ignores its
        // argument and throws at once.
        assertEquals("FAILED", server.logon(connection, new String[0]));
        assertFalse(server.refresh(new String[0]));
    }
}
