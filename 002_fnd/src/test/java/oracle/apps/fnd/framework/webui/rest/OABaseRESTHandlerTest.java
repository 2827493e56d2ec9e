/*
 * Checks that the private getConnectString, given pool properties loaded from a settings table
 * with host, port, name and gateway entries, returns a descriptor that ends with the port and then
 * SID=LOCAL. The DBCFILE system property is set only for the load. Afterwards it is restored, or
 * cleared if it was unset before.
 */
package oracle.apps.fnd.framework.webui.rest;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Properties;

import oracle.apps.fnd.framework.webui.OARESTUtil;

import org.junit.Test;

public class OABaseRESTHandlerTest
{
  /** The pool connect string names the database of the settings file, not its port. */
  @Test
  public void connectStringNamesTheDatabase() throws Exception
  {
    Properties dbc = new Properties();
    dbc.put("DB_HOST", "127.0.0.1");
    dbc.put("DB_PORT", "1521");
    dbc.put("DB_NAME", "LOCAL");
    dbc.put("GWYUID", "GATEWAY/gateway");
    String dbcFile = System.getProperty("DBCFILE");
    System.setProperty("DBCFILE", "local.dbc");
    Properties pool;
    try
    {
      pool = OARESTUtil.loadPoolProperties(null, dbc, "oracle.apps.fnd.test.TestAM");
    }
    finally
    {
      if (dbcFile == null)
        System.clearProperty("DBCFILE");
      else
        System.setProperty("DBCFILE", dbcFile);
    }

    Method m = OABaseRESTHandler.class.getDeclaredMethod("getConnectString", Properties.class);
    m.setAccessible(true);
    String connect = (String)m.invoke(new OABaseRESTHandler()
    {
      public void processRequest(OARESTContext restCtx)
      {
      }
    }, pool);

    assertTrue(connect, connect.endsWith("(PORT=1521)))(CONNECT_DATA=(SID=LOCAL)))"));
  }
}
