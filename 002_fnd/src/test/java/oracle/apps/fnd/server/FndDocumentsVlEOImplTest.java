/*
 * Proxies a connection whose prepareCall yields a statement that fails every executeUpdate with a
 * child-record error, wraps it in OADBTransactionImpl, and runs a delete on a document entity
 * whose transaction and key getters are overridden. The test passes only if doDML turns that
 * failure into an OAException named FND_ATTACHMENT_NOT_DELETED.
 */
package oracle.apps.fnd.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jbo.domain.Number;

import org.junit.Test;

public class FndDocumentsVlEOImplTest
{
  /** A delete the database refuses reaches the caller instead of passing for done. */
  @Test
  public void refusedDeleteIsReported()
  {
    final CallableStatement call = (CallableStatement) Proxy.newProxyInstance(
      CallableStatement.class.getClassLoader(), new Class[] { CallableStatement.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a) throws Throwable {
          if (m.getName().equals("executeUpdate"))
            throw new SQLException("ORA-02292: integrity constraint violated - child record found");
          // Every other statement method returns null, so a call to one with a primitive result,
          // such as execute, would end in a NullPointerException from the proxy instead of the
          // SQLException.
          return null;
        }
      });
    Connection con = (Connection) Proxy.newProxyInstance(
      Connection.class.getClassLoader(), new Class[] { Connection.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a) {
          // Other connection methods, including prepareStatement, return null.
          return m.getName().equals("prepareCall") ? call : null;
        }
      });
    final OADBTransaction txn = new OADBTransactionImpl(con, null);
    // The document's key attributes, as read from its row.
    FndDocumentsVlEOImpl doc = new FndDocumentsVlEOImpl() {
      protected OADBTransaction getOADBTransaction() { return txn; }
      public Number getDocumentId() { return new Number(1001); }
      public Number getDatatypeId() { return new Number(6); }
    };

    try
    {
      doc.doDML(FndDocumentsVlEOImpl.DML_DELETE, null);
      // Reached only if the delete returned normally.
      fail("the refused delete passed for done");
    }
    catch (OAException e)
    {
      assertEquals("FND_ATTACHMENT_NOT_DELETED", e.getMessageName());
    }
  }
}
