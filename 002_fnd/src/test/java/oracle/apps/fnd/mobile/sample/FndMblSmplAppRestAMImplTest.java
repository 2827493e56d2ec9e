/*
 * Checks the SQL that notifications sends when called with "10" and "10" as its last two
 * arguments. A chain of proxies stands in for the transaction, the statement and the result set.
 * The transaction records each SQL string passed to createPreparedStatement, returns the same
 * statement for every other call, and answers SCOTT for getUserName. The statement returns a
 * result set with no rows. The last recorded SQL must cap ROWNUM at 20 and keep only rows with id
 * above 10.
 */
package oracle.apps.fnd.mobile.sample;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.framework.server.OADBTransaction;

import org.junit.Test;

public class FndMblSmplAppRestAMImplTest
{
  /**
   * Builds a proxy that implements only the given interface, using that interface's class loader.
   */
  private static Object proxy(Class c, InvocationHandler h)
  {
    return Proxy.newProxyInstance(c.getClassLoader(), new Class[] { c }, h);
  }

  /** A search for notifications returns only the asked page: rows 11 to 20 of the matches. */
  @Test
  public void searchIsPaged()
  {
    final List sqls = new ArrayList();
    final ResultSet rs = (ResultSet)proxy(ResultSet.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a) { return m.getName().equals("next") ? Boolean.FALSE : null; }
    });
    final PreparedStatement ps = (PreparedStatement)proxy(PreparedStatement.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a) { return m.getName().equals("executeQuery") ? rs : null; }
    });
    final OADBTransaction txn = (OADBTransaction)proxy(OADBTransaction.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a)
      {
        if (m.getName().equals("getUserName"))
          return "SCOTT";
        if (m.getName().equals("createPreparedStatement"))
          sqls.add(a[0]);
        return ps;
      }
    });
    FndMblSmplAppRestAMImpl am = new FndMblSmplAppRestAMImpl() {
      public OADBTransaction getOADBTransaction() { return txn; }
    };
    am.notifications("role", "smith", "10", "10");
    String sql = (String)sqls.get(sqls.size() - 1);
    assertTrue(sql, sql.indexOf("like :4)) a WHERE ROWNUM <= 20 ") > 0 && sql.endsWith("WHERE id >10"));
  }
}
