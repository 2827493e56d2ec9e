/*
 * Calls retrieveXMLTree on a BflowTree built with id 7, against proxied Connection,
 * CallableStatement and Clob. The value bound by setInt at parameter index 1 is captured, to check
 * that the call asks for the tree's own id.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.kbf;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;

import org.junit.Test;

public class BflowTreeTest
{
  /**
   * Written by the statement handler; stays null if setInt is never called with index 1.
   */
  private Object requestedId;

  private Object proxy(Class type, InvocationHandler handler)
  {
    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { type }, handler);
  }

  @Test
  public void retrieveXMLTreeAsksForTheTreeOfItsOwnId() throws Exception
  {
    final Clob clob = (Clob) proxy(Clob.class, new InvocationHandler()
    {
      public Object invoke(Object p, Method m, Object[] a)
      {
        // length answers 5 and every other Clob method answers "<x/>".
        return m.getName().equals("length") ? (Object) Long.valueOf(5) : "<x/>";
      }
    });
    final CallableStatement stmt = (CallableStatement) proxy(CallableStatement.class, new InvocationHandler()
    {
      public Object invoke(Object p, Method m, Object[] a)
      {
        // Only parameter index 1 is recorded; a[1] is the boxed int that was bound.
        if (m.getName().equals("setInt") && ((Integer) a[0]).intValue() == 1)
          requestedId = a[1];
        if (m.getName().equals("getClob"))
          return clob;
        // execute answers true, getClob answers the clob and all else answers null.
        return m.getName().equals("execute") ? Boolean.TRUE : null;
      }
    });
    Connection conn = (Connection) proxy(Connection.class, new InvocationHandler()
    {
      public Object invoke(Object p, Method m, Object[] a)
      {
        return m.getName().equals("prepareCall") ? stmt : null;
      }
    });

    new BflowTree(7).retrieveXMLTree(conn);
    // Integer.valueOf(7) equals the boxed id bound by the call.
    assertEquals(Integer.valueOf(7), requestedId);
  }
}
