/*
 * Checks that removing one of two pool listeners from DBConnObjDS leaves the connection's
 * harvesting callback in place. The connection proxy implements both Connection and
 * HarvestableConnection and counts calls to removeConnectionHarvestingCallback. Any other call
 * returns null.
 */
package oracle.apps.fnd.security;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.pool.event.PoolListener;
import oracle.ucp.jdbc.HarvestableConnection;

import org.junit.Test;

public class DBConnObjDSTest
{
  /** Removing one of two listeners keeps the harvesting callback for the one left. */
  @Test
  public void removingOneOfTwoListenersKeepsTheCallback()
  {
    final int[] removals = new int[1];
    DBConnObjDS ds = new DBConnObjDS();
    ds.mConn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {Connection.class, HarvestableConnection.class}, (p, m, a) -> {
          if ("removeConnectionHarvestingCallback".equals(m.getName()))
            removals[0]++;
          return null;
        });
    // Both listeners are registered with the same context, which is built on a null connection.
    AppsContext ctx = new AppsContext((Connection) null);
    PoolListener first = new PoolListener() { };
    ds.addListener(ctx, first);
    ds.addListener(ctx, new PoolListener() { });
    // The count is cleared after both adds, so only calls made by removeListener are counted.
    removals[0] = 0;

    ds.removeListener(first);
    // One listener is still registered, so no removal call may happen.
    assertEquals(0, removals[0]);
  }
}
