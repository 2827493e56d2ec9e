/*
 * Checks that WFUIUtils keeps the monitor-admin and workflow-admin answers for the same user apart
 * in the session. The application module proxy answers "Y" only to invokeMethod for
 * isMonitorAdminRole. The page context proxy reads and writes session values in one HashMap, so
 * whatever the first check stores is visible to the second. If the workflow check reused the
 * monitor check's stored answer, it would return "Y".
 */
package oracle.apps.fnd.wf.utilities.webui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAPageContext;

import org.junit.Test;

public class WFUIUtilsTest
{
  private static Object proxy(Class c, InvocationHandler h)
  {
    return Proxy.newProxyInstance(c.getClassLoader(), new Class[] { c }, h);
  }

  /** A monitor admin who is not a workflow admin stays "N" for the workflow-admin check. */
  @Test
  public void workflowAdminCheckDoesNotReuseMonitorAdminAnswer()
  {
    final OAApplicationModule am = (OAApplicationModule)proxy(OAApplicationModule.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a)
      {
        if (m.getName().equals("invokeMethod"))
          return "isMonitorAdminRole".equals(a[0]) ? "Y" : "N";
        return null;
      }
    });
    final Map session = new HashMap();
    OAPageContext pc = (OAPageContext)proxy(OAPageContext.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a)
      {
        if (m.getName().equals("getRootApplicationModule"))
          return am;
        if (m.getName().equals("getSessionValue"))
          return session.get(a[0]);
        if (m.getName().equals("putSessionValue"))
          session.put(a[0], a[1]);
        return null;
      }
    });

    // The monitor check runs first, so anything it stores is already in the session map when the
    // workflow check looks.
    assertEquals("Y", WFUIUtils.isMonitorAdminRole(pc, "SCOTT"));
    assertEquals("N", WFUIUtils.isWorkflowAdminRole(pc, "SCOTT"));
  }
}
