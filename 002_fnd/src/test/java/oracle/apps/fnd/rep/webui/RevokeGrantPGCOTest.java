/*
 * Checks that revoking removes only the common grants whose grantee type and name match a selected
 * revoke row. The revoke view holds the selected pairs USER:SCOTT and GROUP:HR. The common view
 * holds three unselected grants, including USER:HR, which shares its name with GROUP:HR. The page
 * context returns a stub module that serves both views and a transaction proxy, and it reports the
 * Revoke parameter as present.
 */
package oracle.apps.fnd.rep.webui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.rep.server.CommonGrantsVOImpl;
import oracle.apps.fnd.rep.server.RevokeGrantsVOImpl;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewRowImpl;

import org.junit.Test;

public class RevokeGrantPGCOTest
{
  /**
   * Builds a proxy for the single interface c that routes every call to h.
   */
  private static Object proxy(Class c, InvocationHandler h)
  {
    return Proxy.newProxyInstance(c.getClassLoader(), new Class[] { c }, h);
  }

  /**
   * Builds a row whose remove only adds type:name to the shared list, so the test sees which
   * grants were revoked.
   */
  private static ViewRowImpl grant(String type, String name, String select, final List removed)
  {
    final String key = type + ":" + name;
    ViewRowImpl r = new ViewRowImpl() {
      public void remove() { removed.add(key); }
    };
    r.setAttribute("GranteeType", type);
    r.setAttribute("GranteeName", name);
    r.setAttribute("SelectFlag", select);
    return r;
  }

  /** Selecting USER:SCOTT and GROUP:HR revokes those two, not USER:HR. */
  @Test
  public void revokesOnlySelectedPairs()
  {
    final List removed = new ArrayList();
    final RevokeGrantsVOImpl revokeVO = new RevokeGrantsVOImpl();
    revokeVO.insertRow(grant("USER", "SCOTT", "Y", removed));
    revokeVO.insertRow(grant("GROUP", "HR", "Y", removed));
    final CommonGrantsVOImpl commonVO = new CommonGrantsVOImpl() {
      // An empty initQuery leaves the rows inserted below untouched when the controller calls it.
      public void initQuery(OAPageContext pc, OAWebBean wb) {}
    };
    commonVO.insertRow(grant("GROUP", "HR", null, removed));
    commonVO.insertRow(grant("USER", "HR", null, removed));
    commonVO.insertRow(grant("USER", "SCOTT", null, removed));
    final OADBTransaction txn = (OADBTransaction)proxy(OADBTransaction.class, new InvocationHandler() {
      // Every transaction call returns null.
      public Object invoke(Object p, Method m, Object[] a) { return null; }
    });
    final OAApplicationModuleImpl am = new OAApplicationModuleImpl() {
      // Any name other than RevokeGrantsVO gets the common grants view.
      public ViewObject findViewObject(String n) { return "RevokeGrantsVO".equals(n) ? revokeVO : commonVO; }
      public OADBTransaction getOADBTransaction() { return txn; }
    };
    OAPageContext pc = (OAPageContext)proxy(OAPageContext.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a)
      {
        if (m.getName().equals("getApplicationModule"))
          return am;
        if (m.getName().equals("getParameter"))
          return "Revoke".equals(a[0]) ? "Revoke" : null;
        return null;
      }
    });
    try
    {
      new RevokeGrantPGCO().processFormRequest(pc, null);
    }
    catch (RuntimeException e)
    {
      // the forward back to the details page needs the repository's root module
    }
    // Sorting makes the check independent of the order in which rows were removed.
    Collections.sort(removed);
    assertEquals("[GROUP:HR, USER:SCOTT]", removed.toString());
  }
}
