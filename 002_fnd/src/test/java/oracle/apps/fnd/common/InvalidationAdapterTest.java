/*
 * Runs an InvalidationAdapter against JDBC proxies that answer any query with one row, and waits
 * for that row to reach a listener subscribed with the same number, 10001. Delivery comes from the
 * adapter's polling, so the test blocks on a latch and then interrupts the adapter's thread.
 */
package oracle.apps.fnd.common;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

import org.junit.Test;

public class InvalidationAdapterTest
{
  /** Each query gives one site-level profile update; max(enq_time) reads as null. */
  private static Object jdbc(Class type)
  {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
      new InvocationHandler() {
        // Each proxy has its own flag, so each result set gives one row: next first returns true
        // and sets read, then returns false on every later call.
        boolean read;
        public Object invoke(Object p, Method m, Object[] a)
        {
          if (m.getName().equals("prepareStatement"))
            return jdbc(OraclePreparedStatement.class);
          if (m.getName().equals("executeQuery"))
            return jdbc(OracleResultSet.class);
          if (m.getName().equals("next"))
            return !read && (read = true);
          // Every column read answers this text; its leading 10001 is the number the listener
          // subscribes with below.
          if (m.getName().equals("getString"))
            return "10001:0:x:FND_PROFILE_NAME";
          return null;
        }
      });
  }

  /** A listener subscribed after construction gets the update that the polling finds. */
  @Test
  public void deliversPolledUpdatesToTheListeners() throws Exception
  {
    ArchitectureAdapter arch = new ArchitectureAdapter(null) {
      public Connection getConnection() { return (Connection)jdbc(OracleConnection.class); }
      public void release(Connection conn) { }
      public void log(Object... args) { }
    };
    InvalidationAdapter adapter = new InvalidationAdapter(arch, 10);
    final CountDownLatch delivered = new CountDownLatch(1);
    adapter.subscribe(10001, null, new InvalidationListener() {
      public void processEvent(InvalidationEvent ev) { delivered.countDown(); }
    });
    try
    {
      // Waits up to five seconds for the listener to count down; a timeout returns false and fails
      // the assertion.
      assertTrue(delivered.await(5, TimeUnit.SECONDS));
    }
    finally
    {
      // Runs even when the wait fails, so the adapter's thread does not go on polling after the
      // test.
      adapter.thread.interrupt();
    }
  }
}
