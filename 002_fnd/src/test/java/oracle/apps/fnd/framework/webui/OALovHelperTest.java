/*
 * Calls the private getReturnURL of three LOV helper classes by reflection, with a page context
 * whose only answer is the lovJS parameter, and checks the return script each one builds. A plain
 * function call must end the script as a call on baseWin, and markup given as lovJS must not
 * appear in it.
 */
package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Dictionary;

import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.BoundValue;

import org.junit.Test;

public class OALovHelperTest
{
  /** Each search window's return script calls the lovJS function on the base window; other text is left out. */
  @Test
  public void returnScriptCallsOnlyAFunctionName() throws Exception
  {
    assertReturnScript(new OALovHelper());
  }

  @Test
  public void keyFlexReturnScriptCallsOnlyAFunctionName() throws Exception
  {
    assertReturnScript(new OAKFFLovHelper());
  }

  @Test
  public void keyFlexListReturnScriptCallsOnlyAFunctionName() throws Exception
  {
    assertReturnScript(new OAKFFListOfValuesHelper());
  }

  private static void assertReturnScript(Object helper) throws Exception
  {
    assertTrue(returnScript(helper, "flexFormSubmit()").endsWith("baseWin.flexFormSubmit();"));
    // A lovJS value that is not a function call must be left out of the script.
    assertFalse(returnScript(helper, "<b>").contains("<b>"));
  }

  private static String returnScript(Object helper, final String lovJS) throws Exception
  {
    OAPageContext pc = (OAPageContext)Proxy.newProxyInstance(
      OAPageContext.class.getClassLoader(), new Class[] { OAPageContext.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          return m.getName().equals("getParameter") && "lovJS".equals(a[0]) ? lovJS : null;
        }
      });
    // getReturnURL must be declared on the helper's own class for getDeclaredMethod to find it;
    // otherwise NoSuchMethodException ends the test.
    Method m = helper.getClass().getDeclaredMethod("getReturnURL", OAPageContext.class, Dictionary[].class,
                                            OATableBean.class);
    m.setAccessible(true);
    // Passes an empty Dictionary array and a null table bean.
    Object url = m.invoke(helper, pc, new Dictionary[0], null);
    // The result may be a BoundValue, read with a null rendering context, or a plain String.
    return url instanceof BoundValue ? (String)((BoundValue)url).getValue(null) : (String)url;
  }
}
