/*
 * Runs three LOV lookups of LogLOVUtil against a proxied connection that records every prepared
 * SQL text and every value bound through setObject. The connection mimics the Oracle driver in two
 * ways. A non-numeric value bound as INTEGER raises SQLException, and getString past the row's
 * column count raises SQLException. JUnit builds a fresh instance for each test, so sqls and binds
 * start empty every time.
 */
package oracle.apps.fnd.oam.bizexcep.lov.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.bali.share.collection.ArrayMap;

import org.junit.Test;

public class LogLOVUtilTest
{
  /** SQL texts prepared and values bound, in order. */
  private final List sqls = new ArrayList();
  /**
   * Values passed to setObject only, whatever SQL type was given.
   */
  private final List binds = new ArrayList();

  /**
   * A connection whose statements bind like the Oracle driver (a non-numeric value bound as
   * INTEGER fails) and whose result set holds one row of the given number of columns.
   */
  private Connection connection(final int columns)
  {
    // All result sets from this connection share this handler and its row counter. The first next
    // of the first query is true, and every later next is false.
    final InvocationHandler rs = new InvocationHandler()
    {
      int row = 0;
      public Object invoke(Object p, Method m, Object[] a) throws Throwable
      {
        if (m.getName().equals("next"))
          return Boolean.valueOf(row++ == 0);
        if (m.getName().equals("getString"))
        {
          // With columns = 1, getString(2) throws, so code that reads more columns than it
          // selected fails the test.
          if (((Integer) a[0]).intValue() > columns)
            throw new SQLException("Invalid column index");
          // Column n reads as "v" plus n, so column 1 gives "v1".
          return "v" + a[0];
        }
        return m.getName().equals("wasNull") ? Boolean.FALSE : null;
      }
    };
    final InvocationHandler ps = new InvocationHandler()
    {
      public Object invoke(Object p, Method m, Object[] a) throws Throwable
      {
        if (m.getName().equals("setObject"))
        {
          // The three-argument setObject carries the SQL type at a[2]. "101" parses as a
          // BigDecimal and "" does not, so an empty value bound as INTEGER throws.
          if (a.length > 2 && ((Integer) a[2]).intValue() == Types.INTEGER)
          {
            try { new BigDecimal(String.valueOf(a[1])); }
            catch (NumberFormatException e) { throw new SQLException("Fail to convert to internal representation"); }
          }
          binds.add(a[1]);
        }
        if (m.getName().equals("executeQuery"))
          return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ResultSet.class }, rs);
        return null;
      }
    };
    return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Connection.class },
      new InvocationHandler()
      {
        public Object invoke(Object p, Method m, Object[] a) throws Throwable
        {
          if (m.getName().equals("prepareStatement"))
          {
            // Recorded in the order statements are prepared, so sqls.get(0) is the first query.
            sqls.add(a[0]);
            return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { PreparedStatement.class }, ps);
          }
          return null;
        }
      });
  }

  private static Hashtable params(String key, String value)
  {
    Hashtable h = new Hashtable();
    // Every key gets an empty string, since Hashtable rejects null values; the one key passed in
    // is then overwritten.
    String[] keys = { "a", "u", "nd", "res", "jid", "tid", "aud", "dbins", "sessid", "pid", "transid" };
    for (int i = 0; i < keys.length; i++)
      h.put(keys[i], "");
    h.put(key, value);
    return h;
  }

  @Test
  public void formnameLovBindsTheApplicationValue() throws Exception
  {
    // Two columns are served, and the application value "101" must appear among the bound values.
    ArrayList rows = LogLOVUtil.getFormnameLOV("%", connection(2), params("a", "101"));
    assertEquals(1, rows.size());
    assertTrue(binds.toString(), binds.contains("101"));
  }

  @Test
  public void cprespLovReadsTheOneSelectedColumn() throws Exception
  {
    // One column is served; the row map's key "0" must hold the first column's value, "v1".
    ArrayList rows = LogLOVUtil.getCprespLOV("%", connection(1), params("u", ""));
    assertEquals("v1", ((ArrayMap) rows.get(0)).get("0"));
  }

  @Test
  public void audsidLovFiltersTheThreadIdOnTheThreadColumn() throws Exception
  {
    LogLOVUtil.getAudsidLOV("%", connection(1), params("tid", "T1"));
    // The SQL is passed as the assertion message, so a failure shows the full text.
    assertTrue((String) sqls.get(0), ((String) sqls.get(0)).indexOf("flm.thread_id like") >= 0);
  }
}
