/*
 * Checks which style OADataBoundValueHideShowFilterLinkInlineStyle gives for a quick-search query
 * bean whose first child is a panel splitter, before and after the splitter is expanded. The
 * rendering context answers every getProperty with a page context proxy that returns null for all
 * calls.
 */
package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import oracle.apps.fnd.framework.webui.beans.layout.OAPanelSplitterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.RenderingContext;

import org.junit.Test;

public class OADataBoundValueHideShowFilterLinkInlineStyleTest
{
  /** In keyword mode the show link is underlined while collapsed and hidden again once expanded. */
  @Test
  public void showLinkIsHiddenAgainAfterExpanding()
  {
    final OAPageContext pc = (OAPageContext)Proxy.newProxyInstance(OAPageContext.class.getClassLoader(),
      new Class[] { OAPageContext.class }, new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a) { return null; }
      });
    RenderingContext context = (RenderingContext)Proxy.newProxyInstance(RenderingContext.class.getClassLoader(),
      new Class[] { RenderingContext.class }, new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a) {
          // Every getProperty, whatever its key, answers the page context; all other calls give
          // null.
          return "getProperty".equals(m.getName()) ? pc : null;
        }
      });
    OAQueryBean queryBean = new OAQueryBean();
    queryBean.setUINodeName("QueryRN");
    queryBean.setQuickSearchEnabled(true);
    OAPanelSplitterBean splitter = new OAPanelSplitterBean();
    // The splitter is the first indexed child and the table the second.
    queryBean.addIndexedChild(splitter);
    queryBean.addIndexedChild(new OATableBean());
    CSSStyle hidden = new CSSStyle();
    OADataBoundValueHideShowFilterLinkInlineStyle showStyle =
      new OADataBoundValueHideShowFilterLinkInlineStyle(queryBean, hidden, 2);

    splitter.setCollapsed(true);
    // While collapsed, a style other than the hidden one comes back.
    assertNotSame(hidden, showStyle.getValue(context));
    splitter.setCollapsed(false);
    // Once expanded, the very same hidden CSSStyle instance comes back, checked by identity.
    assertSame(hidden, showStyle.getValue(context));
  }
}
