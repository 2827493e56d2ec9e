/*
 * Checks that MiscellaneousRNCO.processRequest, given an executed view object with a row, leaves
 * the region's rendering alone and sets the layout's prompt to "Categories". The page context
 * proxy returns an application module whose findViewObject gives the view object for any name. The
 * region bean proxy returns the message layout for any findChildRecursive and records any
 * setRendered argument. The layout in turn returns a flow layout bean for any child id.
 */
package oracle.apps.fnd.rep.webui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.rep.server.EntitiesAndMiscellaneousVOImpl;
import oracle.apps.fnd.rep.server.EntitiesAndMiscellaneousVORowImpl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.junit.Test;

public class MiscellaneousRNCOTest
{
  /** An executed query with a category row shows the region under its prompt instead of hiding it. */
  @Test
  public void categoryRowShowsTheRegion()
  {
    // This bean is what the message layout returns for any child id it is asked for.
    final OAFlowLayoutBean flow = new OAFlowLayoutBean();
    final OAMessageLayoutBean layout = new OAMessageLayoutBean() {
      public OAWebBean findChildRecursive(String id) { return flow; }
    };
    // isExecuted is true and next returns a new row on every call, so every read of the view
    // object finds a category row.
    final EntitiesAndMiscellaneousVOImpl vo = new EntitiesAndMiscellaneousVOImpl() {
      public boolean isExecuted() { return true; }
      public Row next() { return new EntitiesAndMiscellaneousVORowImpl(); }
    };
    final OAApplicationModuleImpl am = new OAApplicationModuleImpl() {
      public ViewObject findViewObject(String name) { return vo; }
    };
    // The slot stays null unless setRendered is called on the region, so null after the call means
    // rendering was never switched off.
    final Object[] rendered = new Object[1];
    OAWebBean bean = (OAWebBean)Proxy.newProxyInstance(
      OAWebBean.class.getClassLoader(), new Class[] { OAWebBean.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          if (m.getName().equals("setRendered"))
            rendered[0] = a[0];
          return m.getName().equals("findChildRecursive") ? layout : null;
        }
      });
    OAPageContext pc = (OAPageContext)Proxy.newProxyInstance(
      OAPageContext.class.getClassLoader(), new Class[] { OAPageContext.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          return m.getName().equals("getApplicationModule") ? am : null;
        }
      });
    new MiscellaneousRNCO().processRequest(pc, bean);
    assertEquals(null, rendered[0]);
    // getPrompt is read from the real bean subclass, so the prompt is whatever processRequest set
    // on it.
    assertEquals("Categories", layout.getPrompt());
  }
}
