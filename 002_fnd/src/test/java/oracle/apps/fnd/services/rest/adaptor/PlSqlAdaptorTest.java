/*
 * Fakes the two database steps of a PLSQL REST call with proxies: a query for the procedure's
 * argument rows, then the call itself. The adaptor is expected to read the rows, bind the given IN
 * value, run the call, and return each output argument as an element of RestOutput.
 */
package oracle.apps.fnd.services.rest.adaptor;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

import org.junit.Test;

/**
 * A PLSQL REST request against a database whose procedure FND_TEST.GREET has an IN/OUT
 * argument P_NAME (set to "Hello " and its value) and an OUT argument X_STATUS (set to "done").
 */
public class PlSqlAdaptorTest
{
  private static <T> T proxy(Class<T> type, InvocationHandler h)
  {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, h));
  }

  /** The rows of all_arguments for the procedure: name, data type, in_out. */
  private static ResultSet arguments(final String[][] rows)
  {
    return proxy(ResultSet.class, new InvocationHandler()
      {
        // The cursor starts before the first row; next() advances it and reports whether a row
        // remains.
        int row = -1;

        public Object invoke(Object p, Method m, Object[] a)
        {
          if ("next".equals(m.getName()))
            return ++row < rows.length;
          // Columns are read by 1-based index, so a read by column name would fail the Integer
          // cast.
          if ("getString".equals(m.getName()))
            return rows[row][(Integer) a[0] - 1];
          return null;
        }
      });
  }

  /** The procedure's call: out values exist only once it has run. */
  private static OracleCallableStatement call()
  {
    return proxy(OracleCallableStatement.class, new InvocationHandler()
      {
        // Binds are kept by parameter index, so P_NAME must land at 1 and X_STATUS at 2, the order
        // of the argument rows.
        Map<Integer, String> binds = new HashMap<Integer, String>();
        boolean executed;

        public Object invoke(Object p, Method m, Object[] a) throws SQLException
        {
          if ("setString".equals(m.getName()))
            binds.put((Integer) a[0], (String) a[1]);
          else if ("execute".equals(m.getName()))
          {
            executed = true;
            // With "World" bound at 1, the output is "Hello World"; a bind made other than through
            // setString would leave "Hello null".
            binds.put(1, "Hello " + binds.get(1));
            binds.put(2, "done");
            return false;
          }
          else if ("getString".equals(m.getName()))
          {
            // Reading outputs before execute fails, so the adaptor must run the call before it
            // collects them.
            if (!executed)
              throw new SQLException("the statement has not been executed");
            return binds.get(a[0]);
          }
          // Every other method, registerOutParameter included, does nothing and returns null.
          return null;
        }
      });
  }

  @Test
  public void theProcedureRunsAndItsOutArgumentsAreReturned()
  {
    OracleConnection conn = proxy(OracleConnection.class, new InvocationHandler()
      {
        public Object invoke(Object p, Method m, Object[] a)
        {
          if ("prepareStatement".equals(m.getName()))
            return proxy(PreparedStatement.class, new InvocationHandler()
              {
                public Object invoke(Object p, Method m, Object[] a)
                {
                  return "executeQuery".equals(m.getName())
                    ? arguments(new String[][] { { "P_NAME", "VARCHAR2", "IN/OUT" }, { "X_STATUS", "VARCHAR2", "OUT" } })
                    : null;
                }
              });
          if ("prepareCall".equals(m.getName()))
            return call();
          return null;
        }
      });

    // The names and values lists pair by position, so P_NAME gets "World"; X_STATUS is OUT only
    // and gets no value.
    String xml = new PlSqlAdaptor().handleRequest(conn, "PLSQL:FND_TEST:GREET",
                                                  new ArrayList<String>(Arrays.asList("P_NAME")),
                                                  new ArrayList<String>(Arrays.asList("World")));

    assertEquals("<RestOutput><P_NAME>Hello World</P_NAME><X_STATUS>done</X_STATUS></RestOutput>", xml);
  }
}
