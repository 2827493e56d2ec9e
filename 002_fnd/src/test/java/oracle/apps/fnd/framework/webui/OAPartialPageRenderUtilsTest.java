/*
 * Stores partial targets in a map behind a page-context proxy that keeps putTransactionValue and
 * answers getTransactionValue. The test adds three comma-separated targets and removes "Name",
 * then expects "FirstName,Region". Removal matches whole ids, not the "Name" inside "FirstName".
 */
package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class OAPartialPageRenderUtilsTest
{
  @Test
  public void removingATargetKeepsTheTargetsThatContainItsId()
  {
    final Map values = new HashMap();
    OAPageContext pageContext = (OAPageContext)Proxy.newProxyInstance(OAPageContext.class.getClassLoader(),
      new Class[] { OAPageContext.class }, new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] args) {
          if ("putTransactionValue".equals(m.getName()))
            values.put(args[0], args[1]);
          // Every other page-context call, and a lookup of an absent key, returns null.
          return "getTransactionValue".equals(m.getName()) ? values.get(args[0]) : null;
        }
      });

    OAPartialPageRenderUtils.addPartialTargets(pageContext, "Name,FirstName,Region");
    OAPartialPageRenderUtils.removePartialTarget(pageContext, "Name");

    assertEquals("FirstName,Region", OAPartialPageRenderUtils.getPartialTargets(pageContext));
  }
}
