/*
 * Checks that getGwyuid reads a user name and encrypted password from the database and returns
 * them as the name, a slash and the decrypted password. The stored value is produced with
 * Security.encrypt. The result set proxy yields one row. The connection and mPwd are placed on the
 * object by reflection, so getGwyuid runs against the proxies.
 */
package oracle.apps.fnd.security;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

public class AdminAppServerTest
{
  /** The gateway user read from the database carries its decrypted password. */
  @Test
  public void gwyuidHoldsTheDecryptedPassword() throws Exception
  {
    final String stored = new Security().encrypt("APPS", "PUB");
    final boolean[] read = new boolean[1];
    final ResultSet rs = (ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {ResultSet.class}, (p, m, a) -> {
          if ("next".equals(m.getName()))
            return Boolean.valueOf(!read[0] && (read[0] = true));
          if ("getString".equals(m.getName()))
            return ((Integer) a[0]).intValue() == 1 ? "APPLSYSPUB" : stored;
          return null;
        });
    final Statement st = (Statement) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {Statement.class},
        (p, m, a) -> m.getName().endsWith("ResultSet") || "executeQuery".equals(m.getName()) ? rs : null);
    AdminAppServer admin = new AdminAppServer();
    Field conn = AdminAppServer.class.getDeclaredField("mConn");
    conn.setAccessible(true);
    conn.set(admin, Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {Connection.class}, (p, m, a) -> "createStatement".equals(m.getName()) ? st : null));
    Field pwd = AdminAppServer.class.getDeclaredField("mPwd");
    pwd.setAccessible(true);
    pwd.set(admin, "apps");
    Method getGwyuid = AdminAppServer.class.getDeclaredMethod("getGwyuid");
    getGwyuid.setAccessible(true);

    // The expected result joins the column-1 user name and the decrypted value with a slash.
    assertEquals("APPLSYSPUB/PUB", getGwyuid.invoke(admin));
  }
}
