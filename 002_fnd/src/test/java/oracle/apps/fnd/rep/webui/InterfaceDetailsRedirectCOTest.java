/*
 * Runs InterfaceDetailsRedirectCO.processRequest with interface id -1, a class-type parameter and
 * a profile holding a generic WSDL address. The forward call is made to throw with its target in
 * the message. That throw stops the controller and lets the test read where it was sent.
 */
package oracle.apps.fnd.rep.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import oracle.apps.fnd.framework.webui.OAPageContext;

import org.junit.Test;

public class InterfaceDetailsRedirectCOTest
{
  /** Id -1 with the generic WSDL profile set forwards there; the forward's exception must pass. */
  @Test
  public void genericServiceIdForwardsToWsdl()
  {
    OAPageContext pc = (OAPageContext)Proxy.newProxyInstance(
      OAPageContext.class.getClassLoader(), new Class[] { OAPageContext.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          if (m.getName().equals("getParameter"))
            return "InterfaceId".equals(a[0]) ? "-1" : "FND_IREP_CLASSES";
          if (m.getName().equals("getProfile"))
            return "http://host/generic?wsdl";
          if (m.getName().equals("forwardImmediately"))
            throw new IllegalStateException("redirect " + a[0]);
          return null;
        }
      });
    try
    {
      new InterfaceDetailsRedirectCO().processRequest(pc, null);
      // Reached only if processRequest returns without forwarding.
      fail("no forward");
    }
    catch (IllegalStateException e)
    {
      assertEquals("redirect http://host/generic?wsdl", e.getMessage());
    }
  }
}
