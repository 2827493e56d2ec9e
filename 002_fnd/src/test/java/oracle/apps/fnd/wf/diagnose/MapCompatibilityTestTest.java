/*
 * Runs MapCompatibilityTest.runTest against a JDBC Connection made of dynamic proxies and expects
 * false when one map has a null minor version. Every call on the connection returns a
 * PreparedStatement proxy that remembers the first argument as its SQL. If that SQL mentions
 * ecx_mappings, executeQuery returns two map rows; any other query gets one row whose only column
 * is "2.6". The ReportContext subclass drops every node it is given, so nothing is rendered.
 */
package oracle.apps.fnd.wf.diagnose;

import static org.junit.Assert.assertFalse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Locale;

import oracle.apps.fnd.oam.diagnostics.report.Node;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Section;

import org.junit.Test;

public class MapCompatibilityTestTest
{
  private static Object proxy(Class c, InvocationHandler h)
  {
    return Proxy.newProxyInstance(c.getClassLoader(), new Class[] { c }, h);
  }

  /**
   * Result-set proxy over a fixed table. next moves the row index up from -1 and returns false
   * once it passes the last row, and getString reads the 1-based column of the current row. Every
   * other method returns null.
   */
  private static ResultSet rows(final String[][] rows)
  {
    return (ResultSet)proxy(ResultSet.class, new InvocationHandler() {
      int i = -1;
      public Object invoke(Object p, Method m, Object[] a)
      {
        if (m.getName().equals("next"))
          return Boolean.valueOf(++i < rows.length);
        if (m.getName().equals("getString"))
          return rows[i][((Integer)a[0]).intValue() - 1];
        return null;
      }
    });
  }

  /** A map with no minor version is reported as incompatible; the other maps are still checked. */
  @Test
  public void mapWithNullVersionIsReportedIncompatible() throws Exception
  {
    Connection conn = (Connection)proxy(Connection.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a)
      {
        final String sql = (String)a[0];
        return proxy(PreparedStatement.class, new InvocationHandler() {
          public Object invoke(Object p, Method m, Object[] a)
          {
            if (!m.getName().equals("executeQuery"))
              return null;
            if (sql.indexOf("ecx_mappings") >= 0)
              return rows(new String[][] { { "1", "MAP_A", "2", null }, { "2", "MAP_B", "2", "4" } });
            return rows(new String[][] { { "2.6" } });
          }
        });
      }
    });
    ReportContext rc = new ReportContext(null, Locale.US) {
      protected void addNode(Node node) {}
    };

    assertFalse(new MapCompatibilityTest(rc, new Section(rc, "Maps"), conn).runTest());
  }
}
