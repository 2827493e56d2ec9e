/*
 * Checks that AddMutualSmartCO.processFormRequest hands the application module a filter call whose
 * argument array is null, ADDFUNCTION, the RespID session value, then the ApplID value. Dynamic
 * proxies stand in for two objects: the page context, which serves the module and canned parameter
 * and session values, and the module, which records the arguments it is given.
 */
package oracle.apps.fnd.umx.responsibility.lov.webui;

import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;

import org.junit.Test;

public class AddMutualSmartCOTest
{
  /** The filter query gets the responsibility id before the application id. */
  @Test
  public void filterBindsResponsibilityBeforeApplication()
  {
    // A one-slot array lets the anonymous handler, which can only reach final locals, pass the
    // captured arguments back. A later invokeMethod call would overwrite an earlier one.
    final Object[][] args = new Object[1][];
    final OAApplicationModule am = (OAApplicationModule)Proxy.newProxyInstance(
      OAApplicationModule.class.getClassLoader(), new Class[] { OAApplicationModule.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          if (m.getName().equals("invokeMethod"))
            args[0] = (Object[])a[1];
          return null;
        }
      });
    OAPageContext pc = (OAPageContext)Proxy.newProxyInstance(
      OAPageContext.class.getClassLoader(), new Class[] { OAPageContext.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          if (m.getName().equals("getApplicationModule"))
            return am;
          if (m.getName().equals("getParameter"))
            return "lovFilter";
          // The distinct values 50 and 0 make a swapped binding order fail the array compare.
          if (m.getName().equals("getSessionValue"))
            return a[0].equals("RespID") ? "50" : a[0].equals("ApplID") ? "0" : null;
          return null;
        }
      });
    new AddMutualSmartCO().processFormRequest(pc, new OAListOfValuesBean());
    assertArrayEquals(new Object[] { null, AddMutualSmartCO.ADDFUNCTION, "50", "0" }, args[0]);
  }
}
