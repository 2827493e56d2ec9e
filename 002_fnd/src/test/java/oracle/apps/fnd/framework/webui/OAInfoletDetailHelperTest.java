/*
 * Runs OAInfoletDetailHelper.addAkChildren on a detail bean with metadata for a region that holds
 * two nested regions, one grouped as infolets. A factory proxy hands back one fixed dashboard bean
 * for DashboardRN and one fixed stack layout for anything else, so the assertions can tell by
 * identity where each child was placed.
 */
package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import oracle.apps.fnd.framework.webui.beans.layout.OAInfoletDashboardBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAInfoletDetailBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.cabo.ui.AttributeKey;

import org.junit.Test;

public class OAInfoletDetailHelperTest
{
  /**
   * Metadata for a displayed nested region with the given name, child metadata and grouping key; a
   * null grouping gives no key.
   */
  private static OAWebBeanMetaData region(final String name, final String grouping,
                                          final OAWebBeanMetaData[] children)
  {
    return new JRADWebBeanMetaData() {
      public String getStyle(OAPageContext pc) { return "NESTED_REGION"; }
      public String getUINodeName(OAPageContext pc) { return name; }
      public AttributeKey getGrouping() { return grouping == null ? null : AttributeKey.getAttributeKey(grouping); }
      public boolean isDisplayed(OAPageContext pc) { return true; }
      public OAWebBeanMetaData[] getWebBeanChildrenMetaData(OAPageContext pc) { return children; }
    };
  }

  /** Nested region children become the dashboard (grouped as infolets) and the indexed children. */
  @Test
  public void nestedRegionChildrenAreAdded()
  {
    final OAInfoletDashboardBean dashboard = new OAInfoletDashboardBean();
    final OAStackLayoutBean content = new OAStackLayoutBean();
    final OAWebBeanFactory factory = (OAWebBeanFactory)Proxy.newProxyInstance(
      OAWebBeanFactory.class.getClassLoader(), new Class[] { OAWebBeanFactory.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          // Chooses by the third argument: DashboardRN gets the dashboard bean, any other value
          // the content bean, for every factory method.
          return "DashboardRN".equals(a[2]) ? (Object)dashboard : content;
        }
      });
    OAPageContext pc = (OAPageContext)Proxy.newProxyInstance(OAPageContext.class.getClassLoader(),
      new Class[] { OAPageContext.class }, new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          if (m.getName().equals("getWebBeanFactory"))
            return factory;
          // Boolean methods answer false and every other method null, apart from
          // getWebBeanFactory.
          return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }
      });
    OAInfoletDetailBean detail = new OAInfoletDetailBean();

    // DetailRN holds DashboardRN, grouped as infolets, and ContentRN, with no grouping.
    new OAInfoletDetailHelper().addAkChildren(pc, detail, region("DetailRN", null, new OAWebBeanMetaData[] {
      region("DashboardRN", "infolets", null), region("ContentRN", null, null) }));

    assertSame(dashboard, detail.getInfoletDashboard());
    // Only ContentRN becomes an indexed child; the dashboard is not added as a second one.
    assertEquals(1, detail.getIndexedChildCount());
    assertSame(content, detail.getIndexedChild(0));
  }
}
