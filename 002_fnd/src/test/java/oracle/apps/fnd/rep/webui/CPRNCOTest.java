/*
 * Drives CPRNCO.processRequest with a page context proxy. Its root module returns a details view
 * object that reports itself as executed but holds no rows. The proxy captures the first argument
 * of putDialogMessage, which must be an OAException with the not-initialized text.
 */
package oracle.apps.fnd.rep.webui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.jbo.ViewObject;

import org.junit.Test;

public class CPRNCOTest
{
  /** An executed details query without rows shows the not-initialized message. */
  @Test
  public void emptyDetailsQueryShowsMessage()
  {
    final InterfaceDetailsUIVOImpl vo = new InterfaceDetailsUIVOImpl() {
      public boolean isExecuted() { return true; }
    };
    final OAApplicationModuleImpl am = new OAApplicationModuleImpl() {
      public ViewObject findViewObject(String name) { return vo; }
    };
    // A one-slot array lets the anonymous handler store the message, since it cannot assign to a
    // local variable.
    final Object[] message = new Object[1];
    OAPageContext pc = (OAPageContext)Proxy.newProxyInstance(
      OAPageContext.class.getClassLoader(), new Class[] { OAPageContext.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          // Any name passed to findViewObject gets the empty details view.
          if (m.getName().equals("getRootApplicationModule"))
            return am;
          if (m.getName().equals("putDialogMessage"))
            message[0] = a[0];
          return null;
        }
      });
    new CPRNCO().processRequest(pc, null);
    assertEquals("This interface has not been initialized.",
                 ((OAException)message[0]).getMessage());
  }
}
