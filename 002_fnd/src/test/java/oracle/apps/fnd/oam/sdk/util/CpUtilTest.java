/*
 * Checks that submitConcurrentRequest, given no arguments, prepares a PL/SQL block with four
 * in-binds and returns the integer read from the statement. The connection proxy records the SQL
 * passed to prepareCall and returns a statement proxy whose getInt gives 42.
 */
package oracle.apps.fnd.oam.sdk.util;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;

import org.junit.Test;

public class CpUtilTest {

    @Test
    public void submitsRequestWithoutArguments() throws Exception {
        final String[] sql = new String[1];
        final CallableStatement cs = (CallableStatement) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { CallableStatement.class }, new InvocationHandler() {
                public Object invoke(Object p, Method m, Object[] a) {
                    if (m.getName().equals("getInt"))
                        return 42;
                    // Boolean-returning calls get false because null would fail unboxing; all
                    // other calls return null.
                    return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
                }
            });
        Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { Connection.class }, new InvocationHandler() {
                public Object invoke(Object p, Method m, Object[] a) {
                    if (m.getName().equals("prepareCall")) {
                        sql[0] = (String) a[0];
                        return cs;
                    }
                    return null;
                }
            });

        assertEquals(42, new CpUtil().submitConcurrentRequest("FND", "FNDPROG", "d", null, false, null, conn));
        // Binds :1 to :4 and assigns the request id to :5; the expected text must match character
        // for character.
        assertEquals("DECLARE reqId NUMBER; BEGIN reqId:=fnd_request.submit_request(:1,:2,:3,:4,false); :5 :=reqId; END;",
                     sql[0]);
    }
}
