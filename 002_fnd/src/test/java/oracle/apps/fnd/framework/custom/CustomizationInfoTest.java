/*
 * Drives CustomizationInfo.getCustomizationInfo through three dynamic proxies chained together.
 * The page context returns the application module. The module returns the view object for
 * createViewObjectFromQueryStmt. The view object records every setWhereClauseParam call in a map.
 * With a null level id, the test expects exactly three bind parameters, with index 2 bound to
 * "60".
 */
package oracle.apps.fnd.framework.custom;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.jbo.ViewObject;

import org.junit.Test;

public class CustomizationInfoTest
{
  @Test
  public void missingLevelIdQueriesLevel60WithThreeBinds()
  {
    // Keyed by bind index (a boxed Integer) and valued by the bound value. A second bind at the
    // same index overwrites the first, so size counts distinct indexes.
    final Map params = new HashMap();
    final ViewObject vo = (ViewObject)proxy(ViewObject.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] args) {
        if ("setWhereClauseParam".equals(m.getName()))
          params.put(args[0], args[1]);
        return null;
      }
    });
    final OAApplicationModule am = (OAApplicationModule)proxy(OAApplicationModule.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] args) {
        return "createViewObjectFromQueryStmt".equals(m.getName()) ? vo : null;
      }
    });
    OAPageContext pageContext = (OAPageContext)proxy(OAPageContext.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] args) {
        return "getApplicationModule".equals(m.getName()) ? am : null;
      }
    });

    CustomizationInfo.getCustomizationInfo(pageContext, null, "REGION", "0", null, null);

    assertEquals("60", params.get(new Integer(2)));
    assertEquals(3, params.size());
  }

  /**
   * Returns a proxy that implements only the given interface and routes every call to the handler.
   */
  private static Object proxy(Class type, InvocationHandler handler)
  {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
  }
}
