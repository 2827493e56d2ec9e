/*
 * Drives processFormRequest of the log viewer search controller through proxies for the page
 * context, application module and view object. Go is always pressed, with the chosen request
 * parameters added. The where clause handed to the view is recorded, and the tests compare it
 * exactly, leading spaces included, to check how filters are joined.
 */
package oracle.apps.fnd.oalogviewer.webui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;

import org.junit.Test;

public class OALogViewerSearchCOTest
{
  private static Object proxy(Class c, InvocationHandler h)
  {
    return Proxy.newProxyInstance(c.getClassLoader(), new Class[] { c }, h);
  }

  /** Presses Go with the given request parameters; returns the where clause set on the log view. */
  private static String whereClause(final String... params)
  {
    final Map<String, String> request = new HashMap<String, String>();
    // Always present, so every call takes the search path.
    request.put("GoControl", "Go");
    // Parameters come as key/value pairs; an odd count would index past the array end.
    for (int i = 0; i < params.length; i += 2)
      request.put(params[i], params[i + 1]);
    // A one-element array lets the handler pass the clause out. The last setWhereClause call wins,
    // and the result stays null if none is made.
    final String[] where = new String[1];
    final OAViewObject vo = (OAViewObject)proxy(OAViewObject.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a)
      {
        if (m.getName().equals("setWhereClause"))
          where[0] = (String)a[0];
        return null;
      }
    });
    final OAApplicationModule am = (OAApplicationModule)proxy(OAApplicationModule.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a)
      {
        // Every findViewObject name returns the same recording view.
        return m.getName().equals("findViewObject") ? vo : null;
      }
    });
    OAPageContext pc = (OAPageContext)proxy(OAPageContext.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a)
      {
        if (m.getName().equals("getParameter"))
          return request.get(a[0]);
        if (m.getName().equals("getApplicationModule"))
          return am;
        // Boolean methods answer FALSE to avoid a null unboxing; getParameter answers null for any
        // key not put.
        return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
      }
    });
    // The web bean argument is null.
    new OALogViewerSearchCO().processFormRequest(pc, null);
    return where[0];
  }

  /** Filters are joined by "and", with none before the first or after the last. */
  @Test
  public void filtersAreJoinedWithAnd()
  {
    // A user id alone gives one clause bound as :1 with no "and" around it.
    assertEquals(" user_id = :1", whereClause("UserId", "5"));
    // The SeqCB0 value "95:" yields only a lower bound on LOG_SEQUENCE.
    assertEquals(" ( (LOG_SEQUENCE >= :1) )", whereClause("SeqCB0", "95:"));
    assertEquals(" ( module like :1)", whereClause("ModCheck1", "on"));
  }

  /** Checked modules are joined by " or ", apart from their bind numbers. */
  @Test
  public void modulesAreJoinedWithOr()
  {
    // Module checkboxes 1 and 3, with AkOther filled in, give two module comparisons joined by "
    // or " and numbered :1 and :2.
    assertEquals(" ( module like :1 or  module like :2)",
                 whereClause("ModCheck1", "on", "ModCheck3", "on", "AkOther", "xyz%"));
  }
}
