/*
 * Hands AMPoolStats.dumpPoolStats an ApplicationPool built as a dynamic proxy. Its
 * dumpPoolStatistics prints a statistics dump into the PrintWriter it is given, and its
 * getPoolName returns a fixed name. Every other method returns null. The test passes if the call
 * returns without throwing.
 */
package oracle.apps.fnd.framework;

import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import oracle.jbo.common.ampool.ApplicationPool;

import org.junit.Test;

public class AMPoolStatsTest
{
  /**
   * Without JTFDBCFILE there is no connection, so the statistics of a pool whose dump has a line
   * without a comma ahead of later "name,value" lines are read and then skipped, without a throw.
   */
  @Test
  public void dumpWithoutConnectionSkipsLineWithoutComma()
  {
    ApplicationPool pool = (ApplicationPool)Proxy.newProxyInstance(
      ApplicationPool.class.getClassLoader(), new Class[] { ApplicationPool.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method method, Object[] a)
        {
          // The middle line of the dump has no comma and sits between two "name,value" lines,
          // which is the case under test.
          if (method.getName().equals("dumpPoolStatistics"))
            ((PrintWriter)a[0]).print("checkouts,12\nPool statistics\ncreated,3\n");
          else if (method.getName().equals("getPoolName"))
            return "db/apps_PoolA";
          return null;
        }
      });

    // No assertion follows, so any exception thrown here fails the test.
    AMPoolStats.dumpPoolStats(pool, "1");
  }
}
