/*
 * Passes setMOPolicyContext a connection proxy on which every method throws SQLException. It
 * checks that the failure comes out as a RuntimeException whose cause is an SQLException, rather
 * than the call returning quietly.
 */
package oracle.apps.fnd.multiorg.server;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.SQLException;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.jdbc.OracleConnection;

import org.junit.Test;

public class MultiOrgUtilsTest
{
  /** A failed database policy call is reported instead of being dropped. */
  @Test
  public void failedPolicyCallIsReported()
  {
    OracleConnection con = (OracleConnection)Proxy.newProxyInstance(
      OracleConnection.class.getClassLoader(), new Class[] { OracleConnection.class },
      new InvocationHandler() {
        // Every method throws, whichever call the policy step makes first.
        public Object invoke(Object p, Method m, Object[] a) throws SQLException
        {
          throw new SQLException("no database");
        }
      });
    try
    {
      // A fresh WebAppsContext is enough here, since the first database call fails.
      MultiOrgUtils.setMOPolicyContext(new WebAppsContext(), con, "S", 204);
      fail("the failed policy call was dropped");
    }
    catch (RuntimeException e)
    {
      // Only the type of the cause is checked, not its message.
      assertTrue(e.getCause() instanceof SQLException);
    }
  }
}
