/*
 * Checks that after retrieveList reads one row through a fake connection, get(0) returns an
 * Attribute whose code is the string of the first column. Three proxy handlers are chained. The
 * connection's prepareStatement returns a statement proxy, and the statement's executeQuery
 * returns a result set proxy that reports a single row. Every call not handled there returns null.
 */
package oracle.apps.fnd.oam.bobj.dscram;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Timestamp;

import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.DATE;

import org.junit.Test;

public class AttributeListTest {

    /** A connection whose query returns one attribute row. */
    private static Connection oneRow() {
        final InvocationHandler rs = new InvocationHandler() {
            int row = 0;
            public Object invoke(Object p, Method m, Object[] a) {
                if (m.getName().equals("next"))
                    return Boolean.valueOf(row++ == 0);
                if (m.getName().equals("getString"))
                    return "v" + a[0];
                if (m.getName().equals("getDATE"))
                    return new DATE(Timestamp.valueOf("2008-01-10 00:00:00"));
                return null;
            }
        };
        final InvocationHandler ps = new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                if (m.getName().equals("executeQuery"))
                    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { OracleResultSet.class }, rs);
                return null;
            }
        };
        return (Connection) Proxy.newProxyInstance(AttributeListTest.class.getClassLoader(), new Class[] { Connection.class },
            new InvocationHandler() {
                public Object invoke(Object p, Method m, Object[] a) {
                    if (m.getName().equals("prepareStatement"))
                        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { OraclePreparedStatement.class }, ps);
                    return null;
                }
            });
    }

    @Test
    public void getReturnsTheRetrievedAttribute() throws Exception {
        AttributeList list = new AttributeList();
        list.retrieveList(oneRow());
        Object first = list.get(0);
        assertEquals("v1", ((Attribute) first).getCode());
    }
}
