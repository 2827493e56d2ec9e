package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Dictionary;

import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

import org.junit.Test;

public class OALovHelperTest
{
  /** The return script calls the lovJS function on the base window; other text is left out. */
  @Test
  public void returnScriptCallsOnlyAFunctionName() throws Exception
  {
    assertTrue(returnScript("flexFormSubmit()").endsWith("baseWin.flexFormSubmit();"));
    assertFalse(returnScript("<b>").contains("<b>"));
  }

  private static String returnScript(final String lovJS) throws Exception
  {
    OAPageContext pc = (OAPageContext)Proxy.newProxyInstance(
      OAPageContext.class.getClassLoader(), new Class[] { OAPageContext.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          return m.getName().equals("getParameter") && "lovJS".equals(a[0]) ? lovJS : null;
        }
      });
    Method m = OALovHelper.class.getDeclaredMethod("getReturnURL", OAPageContext.class, Dictionary[].class,
                                            OATableBean.class);
    m.setAccessible(true);
    return (String)m.invoke(new OALovHelper(), pc, new Dictionary[0], null);
  }
}
