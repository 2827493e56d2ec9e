/*
 * Builds a Row proxy whose getAttribute answers from a map holding CSSValue, InternalStyle and
 * Type. It passes the row to ThemeAMImpl.insertDataInXss with "StyleVO2" and checks two things:
 * the call returns true, and the buffer gains a property element that splits the CSS text at its
 * colon.
 */
package oracle.apps.fnd.framework.laf.theme.server;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import oracle.jbo.Row;

import org.junit.Test;

public class ThemeAMImplTest
{
  @Test
  public void anAdvancedThemeStyleIsWritten()
  {
    final Map<String, Object> values = new HashMap<String, Object>();
    values.put("CSSValue", "color:#336699");
    values.put("InternalStyle", "OraLink");
    values.put("Type", "selector");
    Row row = (Row)Proxy.newProxyInstance(Row.class.getClassLoader(), new Class[] { Row.class },
      new InvocationHandler()
      {
        public Object invoke(Object proxy, Method method, Object[] args)
        {
          // Any other Row method, and any attribute missing from the map, returns null.
          return "getAttribute".equals(method.getName()) ? values.get(args[0]) : null;
        }
      });
    StringBuffer buffer = new StringBuffer();

    assertTrue(new ThemeAMImpl().insertDataInXss(row, buffer, "StyleVO2"));
    // The buffer's text serves as the failure message, so a failed match shows what was actually
    // written.
    assertTrue(buffer.toString(), buffer.indexOf("<property name=\"color\">#336699</property>") >= 0);
  }
}
