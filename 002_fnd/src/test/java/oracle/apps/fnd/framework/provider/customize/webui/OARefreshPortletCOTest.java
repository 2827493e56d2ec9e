/*
 * Runs OARefreshPortletCO.processRequest against a page-context proxy that supplies the back URL,
 * a "source" of "tree" and the servlet agent profile, and records any redirect. The tests expect
 * relative back URLs and URLs on the agent's host to be followed, and a URL on another host not to
 * be.
 */
package oracle.apps.fnd.framework.provider.customize.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAPageContext;

import org.junit.Test;

public class OARefreshPortletCOTest
{
  /** Runs the controller with the given back URL; returns where it redirected, or null. */
  private static String redirect(final String backUrl)
  {
    // Holds the redirect target. It stays null if sendRedirect is never called.
    final String[] sent = new String[1];
    OAPageContext pc = (OAPageContext)Proxy.newProxyInstance(
      OAPageContext.class.getClassLoader(), new Class[] { OAPageContext.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          if (m.getName().equals("getParameter"))
            return "_backurl".equals(a[0]) ? backUrl : "source".equals(a[0]) ? "tree" : null;
          if (m.getName().equals("getProfile"))
            return "APPS_SERVLET_AGENT".equals(a[0]) ? "http://apps.example.com:8000/OA_HTML/" : null;
          if (m.getName().equals("sendRedirect"))
            sent[0] = (String)a[0];
          // Methods returning boolean get FALSE, because a null returned for a primitive would
          // fail on unboxing. Every other unhandled call returns null.
          return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }
      });
    try
    {
      new OARefreshPortletCO().processRequest(pc, null);
    }
    catch (OAException e)
    {
      // A thrown OAException and a missing redirect both come back as null, so callers of this
      // helper cannot tell the two apart.
      return null;
    }
    return sent[0];
  }

  /** The back URL may be a page of this server, relative or on the servlet agent's host. */
  @Test
  public void returnsToPagesOfThisServer()
  {
    assertEquals("OA.jsp?page=/x/HomePG", redirect("OA.jsp?page=/x/HomePG"));
    assertEquals("http://apps.example.com:8000/OA_HTML/RF.jsp?function_id=1",
                 redirect("http://apps.example.com:8000/OA_HTML/RF.jsp?function_id=1"));
  }

  /** A back URL on another host is not followed. */
  @Test
  public void doesNotRedirectToAnotherHost()
  {
    assertNull(redirect("http://elsewhere.example.com/page"));
  }
}
