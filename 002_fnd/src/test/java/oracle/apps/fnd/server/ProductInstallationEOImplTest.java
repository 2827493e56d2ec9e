/*
 * Checks that ProductInstallationEOImpl.isInstalled returns true for an application that has an
 * installed row. The transaction proxy returns one view object proxy for any
 * createViewObjectFromQueryStmt. That view object keeps the value from the latest
 * setWhereClauseParam. Its first method returns a row only when that value equals 201.
 */
package oracle.apps.fnd.server;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;

import org.junit.Test;

public class ProductInstallationEOImplTest
{
  /** An application with an installed row is reported installed, found by its application id alone. */
  @Test
  public void installedApplicationIsReportedInstalled()
  {
    // The query stands in for the database: it has an installed row for application 201 only.
    final Object[] bound = new Object[1];
    final ViewObject vo = (ViewObject)Proxy.newProxyInstance(
      ViewObject.class.getClassLoader(), new Class[] { ViewObject.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          if (m.getName().equals("setWhereClauseParam"))
            bound[0] = a[1];
          // Number equality compares values, so the new Number(201) built here matches the one
          // passed to isInstalled. Any other last-bound value makes first return null.
          if (m.getName().equals("first") && new Number(201).equals(bound[0]))
            return Proxy.newProxyInstance(Row.class.getClassLoader(), new Class[] { Row.class },
                                          new InvocationHandler() {
                                            // Every call on the row answers "I", whichever
                                            // attribute is read.
                                            public Object invoke(Object r, Method n, Object[] b) { return "I"; }
                                          });
          return null;
        }
      });
    final OADBTransaction txn = (OADBTransaction)Proxy.newProxyInstance(
      OADBTransaction.class.getClassLoader(), new Class[] { OADBTransaction.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          return m.getName().equals("createViewObjectFromQueryStmt") ? vo : null;
        }
      });
    ProductInstallationEOImpl eo = new ProductInstallationEOImpl() {
      // Overriding getOADBTransaction routes the query through the proxy transaction above.
      protected OADBTransaction getOADBTransaction() { return txn; }
    };

    assertTrue(eo.isInstalled(new Number(201)));
  }
}
