/*
 * Gives FunctionAncestorCache.queryKeys a chain of JDBC proxies. The Context hands out a
 * Connection, its prepareStatement returns an OraclePreparedStatement, and that statement's
 * executeQuery returns a ResultSet with two rows. The test expects one key per row, in row order,
 * each as a Long.
 */
package oracle.apps.fnd.functionSecurity;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;

import oracle.apps.fnd.common.Context;
import oracle.jdbc.OraclePreparedStatement;

import org.junit.Test;

public class FunctionAncestorCacheTest
{
  /** The functions below a changed menu come back as the Long ids that the cache is keyed by. */
  @Test
  public void functionsBelowAChangedMenuAreKeyedAsTheCache() throws Exception
  {
    final ResultSet rs = (ResultSet)proxy(ResultSet.class, new InvocationHandler()
      {
        // Counts the calls to next. The first row answers 1234 to getLong, the second answers
        // 5678, and the third call to next returns false, which ends the read.
        int row = 0;

        public Object invoke(Object proxy, Method method, Object[] args)
        {
          if ("next".equals(method.getName()))
            return Boolean.valueOf(++row <= 2);
          if ("getLong".equals(method.getName()))
            return Long.valueOf(row == 1 ? 1234L : 5678L);
          return null;
        }
      });
    final OraclePreparedStatement ps = (OraclePreparedStatement)proxy(OraclePreparedStatement.class,
      new InvocationHandler()
      {
        public Object invoke(Object proxy, Method method, Object[] args)
        {
          return "executeQuery".equals(method.getName()) ? rs : null;
        }
      });
    final Connection conn = (Connection)proxy(Connection.class, new InvocationHandler()
      {
        public Object invoke(Object proxy, Method method, Object[] args)
        {
          return "prepareStatement".equals(method.getName()) ? ps : null;
        }
      });
    Context ctx = new Context()
    {
      public Connection getJDBCConnection()
      {
        return conn;
      }
    };

    // Every statement call other than executeQuery, such as parameter binding, answers null and is
    // not checked.
    Object[] keys = new FunctionAncestorCache().queryKeys("MENU:1001:0", null, ctx);

    assertEquals(2, keys.length);
    assertEquals(Long.valueOf(1234L), keys[0]);
    assertEquals(Long.valueOf(5678L), keys[1]);
  }

  /**
   * Builds a proxy for a single interface, using that interface's own class loader.
   */
  private static Object proxy(Class type, InvocationHandler handler)
  {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
  }
}
