/*
 * Checks that the lookups add controller's processFormRequest commits only when the FndSave
 * parameter has a value. The page context proxy returns an application module whose findViewObject
 * always answers the codes view. That module's transaction is a proxy that records the name of
 * every method called on it. FndSave is read from a one-element array the test changes between
 * runs, and every other parameter is null. The first run must leave the record empty, and the
 * second must show commit followed by clearEntityCache.
 */
package oracle.apps.fnd.oafndlookups.webui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.oafndlookups.server.OAFndLookupCodesVOImpl;
import oracle.jbo.ViewObject;

import org.junit.Test;

public class OAFndLookupsAddCOTest
{
  /** The codes view without its checks, which compare against the stored codes. */
  public static class CodesVO extends OAFndLookupCodesVOImpl
  {
    /**
     * With an empty body, any call to prepareCommit on this view does no work.
     */
    public void prepareCommit()
    {
    }
  }

  private static Object proxy(Class c, InvocationHandler h)
  {
    return Proxy.newProxyInstance(c.getClassLoader(), new Class[] { c }, h);
  }

  /** A submit such as adding a row commits nothing; Save commits. */
  @Test
  public void commitsOnlyOnSave()
  {
    final List calls = new ArrayList();
    final OADBTransaction txn = (OADBTransaction)proxy(OADBTransaction.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a)
      {
        calls.add(m.getName());
        return null;
      }
    });
    final CodesVO vo = new CodesVO();
    final OAApplicationModuleImpl am = new OAApplicationModuleImpl() {
      public ViewObject findViewObject(String n) { return vo; }
      public OADBTransaction getOADBTransaction() { return txn; }
    };
    // A one-element array lets the anonymous handler read a value the test changes after the proxy
    // is built.
    final String[] save = { null };
    OAPageContext pc = (OAPageContext)proxy(OAPageContext.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a)
      {
        if (m.getName().equals("getApplicationModule"))
          return am;
        if (m.getName().equals("getParameter"))
          return "FndSave".equals(a[0]) ? save[0] : null;
        if (m.getName().equals("isLoggingEnabled"))
          return Boolean.FALSE;
        return null;
      }
    });
    new OAFndLookupsAddCO().processFormRequest(pc, null);
    // The list prints as [] only if no transaction method was called during the first request.
    assertEquals("[]", calls.toString());

    save[0] = "Save";
    try
    {
      new OAFndLookupsAddCO().processFormRequest(pc, null);
    }
    catch (OAException e)
    {
      // the saved confirmation
    }
    assertEquals("[commit, clearEntityCache]", calls.toString());
  }
}
