/*
 * Checks that PSIGBrowserSignRequestSPI shows the text to be signed with its markup characters
 * escaped. A proxy web bean factory builds real bean instances from a name-to-class map and keeps
 * the raw-text bean it made. A proxy page context hands out that factory and a plain page layout
 * bean. The test feeds the bytes through init, engineStart, engineUpdate and engineFinish, then
 * asks for the browser sign request page and reads the kept bean's text.
 */
package oracle.apps.fnd.wf.DigitalSignature.SPI;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;

import org.junit.Test;

public class PSIGBrowserSignRequestSPITest
{
  /** The text to sign is shown as text: its markup characters are escaped. */
  @Test
  public void showsTextToSignEscaped() throws Exception
  {
    // Maps each bean type name the SPI asks for to the class built for it. A name missing from
    // here makes the factory call fail with a NullPointerException when the null class is used.
    final Map beans = new HashMap();
    beans.put("STACK_LAYOUT", OAStackLayoutBean.class);
    beans.put("HIDDEN", OAFormValueBean.class);
    beans.put("ROW_LAYOUT", OARowLayoutBean.class);
    beans.put("CELL_FORMAT", OACellFormatBean.class);
    beans.put("SPACER", OASpacerBean.class);
    beans.put("RAW_TEXT", OARawTextBean.class);
    beans.put("TABLE_LAYOUT", OATableLayoutBean.class);
    beans.put("TIP_BEAN", OATipBean.class);
    beans.put("LABEL", OAStaticStyledTextBean.class);
    beans.put("MESSAGE_TEXT_INPUT", OAMessageTextInputBean.class);
    beans.put("BUTTON", OAButtonBean.class);
    beans.put("TEXT", OAStyledTextBean.class);
    beans.put("FORM", OAFlowLayoutBean.class);
    beans.put("PAGE_BUTTON_BAR_BEAN", OAPageButtonBarBean.class);
    final OARawTextBean[] body = new OARawTextBean[1];
    final OAWebBeanFactory factory = (OAWebBeanFactory)Proxy.newProxyInstance(
      OAWebBeanFactory.class.getClassLoader(), new Class[] { OAWebBeanFactory.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a) throws Exception
        {
          // The second argument of every factory call is taken as the bean type name, whatever the
          // method.
          Object bean = ((Class)beans.get(a[1])).newInstance();
          // If several raw-text beans are created, only the last one is kept and checked.
          if (bean instanceof OARawTextBean)
            body[0] = (OARawTextBean)bean;
          return bean;
        }
      });
    final OAPageLayoutBean pageLayout = new OAPageLayoutBean();
    OAPageContext pc = (OAPageContext)Proxy.newProxyInstance(
      OAPageContext.class.getClassLoader(), new Class[] { OAPageContext.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          if (m.getName().equals("getWebBeanFactory"))
            return factory;
          if (m.getName().equals("getPageLayoutBean"))
            return pageLayout;
          // Boolean methods get FALSE because a proxy that returns null for a primitive return
          // type throws NullPointerException. Every other method gets null.
          return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }
      });

    PSIGBrowserSignRequestSPI spi = new PSIGBrowserSignRequestSPI();
    spi.init(null, new Properties());
    spi.engineStart("USER", "OA.jsp");
    byte[] data = "Pay <b>100</b> & close".getBytes("UTF-8");
    spi.engineUpdate(data, 0, data.length);
    spi.engineFinish();
    spi.engineGetBrowserSignRequestOAF(new Properties(), new Properties(), new Properties(), pc);

    // For example, "<b>100</b> & close" becomes "&lt;b&gt;100&lt;/b&gt; &amp; close", wrapped in
    // pre and an OraFieldText span with one space on each side.
    assertEquals(" <pre><span class=\"OraFieldText\">Pay &lt;b&gt;100&lt;/b&gt; &amp; close</span></pre> ",
                 body[0].getText());
  }
}
