/*
 * Stubs a view object with no rows, an application module that returns it for any name, a page
 * context that answers only the Message_id parameter and getApplicationModule, and a web bean that
 * returns null for everything. It then runs processRequest and checks that no other page-context
 * method was called.
 */
package oracle.apps.fnd.soa.monitor.webui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;

import org.junit.Test;

public class WsResponseDetailsCOTest
{
  private static Object proxy(Class type, final InvocationHandler h)
  {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, h);
  }

  @Test
  public void messageWithoutResponseRowShowsThePage()
  {
    final OAViewObject vo = (OAViewObject)proxy(OAViewObject.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] args) {
        // No rows and a range of 10 starting at 0 mean there is no response row for message 101.
        if ("getAllRowsInRange".equals(m.getName())) return new Row[0];
        if ("getRangeSize".equals(m.getName())) return Integer.valueOf(10);
        if ("getRangeStart".equals(m.getName())) return Integer.valueOf(0);
        return null;
      }
    });
    final OAApplicationModule am = (OAApplicationModule)proxy(OAApplicationModule.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] args) {
        return "findViewObject".equals(m.getName()) ? vo : null;
      }
    });
    final StringBuilder asked = new StringBuilder();
    OAPageContext pageContext = (OAPageContext)proxy(OAPageContext.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] args) {
        if ("getParameter".equals(m.getName())) return "Message_id".equals(args[0]) ? "101" : null;
        if ("getApplicationModule".equals(m.getName())) return am;
        // Any other page-context call, such as one that raises an error or forwards, leaves its
        // name here and fails the assertion.
        asked.append(m.getName()).append(' ');
        return null;
      }
    });
    OAWebBean webBean = (OAWebBean)proxy(OAWebBean.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] args) {
        // Every bean call yields null, so the test passes only if the controller needs no bean it
        // looks up.
        return null;
      }
    });

    // No response row yet, so no operation type: the page is built without a payload link.
    new WsResponseDetailsCO().processRequest(pageContext, webBean);
    assertEquals("", asked.toString().replace("getParameter ", ""));
  }
}
