/*
 * Runs generateConfigFiles against a proxied connection and captures the text written back to a
 * CLOB. The connection serves one parameter row and one template row. Dynamic proxies stand in for
 * Connection, OraclePreparedStatement, ResultSet and Clob, answering only the methods the
 * generator reaches and null for all others. Which result set a statement returns depends only on
 * whether its SQL names fnd_mbl_config_param_values. The test shows that a folder value containing
 * backslashes replaces its placeholder unchanged.
 */
package oracle.apps.fnd.mobile.config.setup.server;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import oracle.jbo.domain.Number;
import oracle.jdbc.OraclePreparedStatement;

import org.junit.Test;

public class ConfigFileGeneratorTest
{
  /** A folder value with backslashes is written to the configuration file as it is. */
  @Test
  public void aValueIsWrittenAsItIs() throws Exception
  {
    final String template = "<property name=\"logFolder\" value=\"%LOG_FOLDER%\"/>";
    // Answers length with the template's length and getSubString with the whole template, so a
    // full read of the content returns the template.
    final Clob clob = (Clob)proxy(Clob.class, new InvocationHandler()
      {
        public Object invoke(Object proxy, Method method, Object[] args)
        {
          if ("length".equals(method.getName()))
            return Long.valueOf(template.length());
          return "getSubString".equals(method.getName()) ? template : null;
        }
      });
    final List<String> written = new ArrayList<String>();
    Connection conn = (Connection)proxy(Connection.class, new InvocationHandler()
      {
        public Object invoke(Object proxy, Method method, Object[] args)
        {
          if (!"prepareStatement".equals(method.getName()))
            return null;
          String sql = (String)args[0];
          // SQL naming the parameter values table gets the LOG_FOLDER row with its constant value.
          // Every other query gets the template row: id 7, file name and the clob. Values sit in
          // 1-based column order.
          final ResultSet rs = sql.indexOf("fnd_mbl_config_param_values") >= 0
            ? row(new Object[] { "LOG_FOLDER", "CONSTANT", "D:\\EBS\\logs", "CONSTANT", null })
            : row(new Object[] { Integer.valueOf(7), "connections.xml", clob });
          return proxy(OraclePreparedStatement.class, new InvocationHandler()
            {
              public Object invoke(Object proxy, Method method, Object[] args)
              {
                // The second argument of setStringForClob is the text being saved; each call
                // appends to written in order.
                if ("setStringForClob".equals(method.getName()))
                  written.add((String)args[1]);
                // executeUpdate reports one row changed; all other statement methods answer null.
                if ("executeUpdate".equals(method.getName()))
                  return Integer.valueOf(1);
                return "executeQuery".equals(method.getName()) ? rs : null;
              }
            });
        }
      });

    ConfigFileGenerator.generateConfigFiles(new Number(300), conn);

    // Exactly one write is expected, with the placeholder replaced by the folder value and both
    // backslashes kept. The Java literal doubles them.
    assertEquals("[<property name=\"logFolder\" value=\"D:\\EBS\\logs\"/>]", written.toString());
  }

  /** A result set of the one row. */
  private static ResultSet row(final Object[] values)
  {
    // next is true on the first call only. Any get method called with an Integer index n returns
    // values[n - 1], so getString(1) gives the first value. Getters called by column name answer
    // null.
    return (ResultSet)proxy(ResultSet.class, new InvocationHandler()
      {
        boolean read = false;

        public Object invoke(Object proxy, Method method, Object[] args)
        {
          if ("next".equals(method.getName()))
          {
            boolean next = !read;
            read = true;
            return Boolean.valueOf(next);
          }
          if (method.getName().startsWith("get") && args != null && args[0] instanceof Integer)
            return values[((Integer)args[0]).intValue() - 1];
          return null;
        }
      });
  }

  private static Object proxy(Class type, InvocationHandler handler)
  {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
  }
}
