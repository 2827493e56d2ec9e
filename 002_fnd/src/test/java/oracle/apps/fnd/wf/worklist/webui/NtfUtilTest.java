/*
 * Checks that NtfUtil.getLaunchDocURL returns what the called procedure writes to its fourth
 * argument, not the document id it was given. A CallableStatement proxy records each setString in
 * a map keyed by parameter index, and execute puts a URL under index 4, which getString(4) then
 * reads back. The Connection proxy hands out that statement for prepareCall, and the transaction
 * subclass supplies a fixed user name.
 */
package oracle.apps.fnd.wf.worklist.webui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.util.HashMap;

import oracle.apps.fnd.framework.server.OADBTransactionImpl;

import org.junit.Test;

public class NtfUtilTest
{
  /** The launch URL is the procedure's out argument, not the document id passed in. */
  @Test
  public void launchDocURLIsTheOutArgument()
  {
    // This map holds bind values by parameter index. getString reads the same map, so an out value
    // is visible only after execute has written it.
    final HashMap args = new HashMap();
    final CallableStatement call = (CallableStatement) Proxy.newProxyInstance(
      CallableStatement.class.getClassLoader(), new Class[] { CallableStatement.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a) {
          if (m.getName().equals("setString"))
            args.put(a[0], a[1]);
          else if (m.getName().equals("execute"))
            args.put(Integer.valueOf(4), "http://docs.example.com/view?id=1234");
          else if (m.getName().equals("getString"))
            return args.get(a[0]);
          // Methods returning boolean get FALSE, because a proxy returning null for a primitive
          // return type throws. Every other method returns null.
          return m.getReturnType() == boolean.class ? (Object) Boolean.FALSE : null;
        }
      });
    Connection con = (Connection) Proxy.newProxyInstance(
      Connection.class.getClassLoader(), new Class[] { Connection.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a) {
          return m.getName().equals("prepareCall") ? call : null;
        }
      });
    OADBTransactionImpl txn = new OADBTransactionImpl(con, null) {
      public String getUserName() { return "JSMITH"; }
    };

    assertEquals("http://docs.example.com/view?id=1234",
                 new NtfUtil(null, txn).getLaunchDocURL("DM:0:1234"));
  }
}
