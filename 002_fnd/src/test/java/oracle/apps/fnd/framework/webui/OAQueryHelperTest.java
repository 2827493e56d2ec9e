/*
 * Checks that postRender of the query helper writes a hidden search-mode field whose value is the
 * stored transient session value, with its markup characters escaped. The page context is a proxy
 * that returns "<b>" for getTransientSessionValue and null for every other call. The rendering
 * context is a proxy that hands out a renderer manager and returns the page context for
 * getProperty. The manager's renderer appends the text of each RawTextBean it is given to a
 * buffer, and the whole buffer is compared with the expected input tag.
 */
package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.cabo.ui.beans.RawTextBean;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RendererManager;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

import org.junit.Test;

public class OAQueryHelperTest
{
  /** The stored search mode, a posted value, is written as text into the hidden field. */
  @Test
  public void searchModeFieldEscapesTheStoredMode() throws Exception
  {
    final OAPageContext pageContext = (OAPageContext)Proxy.newProxyInstance(OAPageContext.class.getClassLoader(),
      new Class[] { OAPageContext.class }, new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] args) {
          return "getTransientSessionValue".equals(m.getName()) ? "<b>" : null;
        }
      });
    final StringBuffer written = new StringBuffer();
    final RendererManager manager = new RendererManager() {
      public Renderer getRenderer(UINode node) {
        return new Renderer() {
          public void render(RenderingContext context, UINode bean) {
            written.append(((RawTextBean)bean).getText());
          }
        };
      }
    };
    RenderingContext context = (RenderingContext)Proxy.newProxyInstance(RenderingContext.class.getClassLoader(),
      new Class[] { RenderingContext.class }, new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] args) {
          if ("getRendererManager".equals(m.getName()))
            return manager;
          // Any property key yields the page context, so the helper finds it whatever key it looks
          // up.
          return "getProperty".equals(m.getName()) ? pageContext : null;
        }
      });
    OAQueryBean queryBean = new OAQueryBean();
    queryBean.setUINodeName("QueryRN");
    queryBean.setQuickSearchEnabled(true);

    new OAQueryHelper().postRender(context, queryBean);

    assertEquals("<input type='hidden' name='QueryRN:newSrchModeFV' value='&lt;b&gt;' id='QueryRN:newSrchModeFV'>",
                 written.toString());
  }
}
