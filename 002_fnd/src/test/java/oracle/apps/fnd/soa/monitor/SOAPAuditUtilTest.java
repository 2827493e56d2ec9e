/*
 * Runs SOAPAuditUtil.createRequest against a proxied connection and a WebAppsContext whose release
 * is overridden, recording commit, rollback and release in order. JUnit creates a fresh instance
 * for each test, so each test starts with an empty record. One connection fails the insert into
 * FND_SOA_ATTACHMENT, and the other fails its commit.
 */
package oracle.apps.fnd.soa.monitor;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.jdbc.OraclePreparedStatement;

import org.junit.Test;

public class SOAPAuditUtilTest
{
  /** The transaction calls on the connection and the releases of the context, in order. */
  private final StringBuilder calls = new StringBuilder();

  /** A context on a connection whose attachment insert fails, and whose commit fails if asked. */
  private WebAppsContext context(final boolean failAttachment, final boolean failCommit)
  {
    final Connection con = (Connection)Proxy.newProxyInstance(Connection.class.getClassLoader(),
      new Class[] { Connection.class }, new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] args) throws Throwable {
          // Only commit and rollback are recorded, so statement calls leave no trace.
          if ("commit".equals(m.getName()) || "rollback".equals(m.getName())) calls.append(m.getName()).append(' ');
          if ("commit".equals(m.getName()) && failCommit) throw new SQLException("connection lost");
          if ("prepareStatement".equals(m.getName()))
            return statement(failAttachment && ((String)args[0]).contains("FND_SOA_ATTACHMENT"));
          return null;
        }
      });
    return new WebAppsContext() {
      public Connection getJDBCConnection() { return con; }
      public void releaseJDBCConnection() { calls.append("release"); }
    };
  }

  private static OraclePreparedStatement statement(final boolean failInsert)
  {
    return (OraclePreparedStatement)Proxy.newProxyInstance(OraclePreparedStatement.class.getClassLoader(),
      new Class[] { OraclePreparedStatement.class }, new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] args) throws Throwable {
          if (failInsert && "executeUpdate".equals(m.getName())) throw new SQLException("ORA-00001");
          // Each insert reports one row updated, and every other method returns null.
          return "executeUpdate".equals(m.getName()) ? Integer.valueOf(1) : null;
        }
      });
  }

  private static SOAPRequest request() throws Exception
  {
    // With one attachment, creating the request goes on to the attachment insert after the request
    // row.
    return new SOAPRequest("101", "client.example", new Date(), new HeaderData(1, 2, 3, "US", "STANDARD", null),
      new BodyData("", "uri", "FND_USER_PKG", "UserService", "create"),
      new AttachmentMetaData(new String[] { "doc.pdf" }, new String[] { "application/pdf" }));
  }

  @Test
  public void failedAttachmentInsertRollsBackTheRequestRow() throws Exception
  {
    // createRequest must return normally, since the test expects no exception.
    new SOAPAuditUtil().createRequest(request(), context(true, false));
    // The rows written before the failure are rolled back before the commit in finally.
    assertEquals("rollback commit release", calls.toString());
  }

  @Test
  public void failedCommitStillReleasesTheConnection() throws Exception
  {
    new SOAPAuditUtil().createRequest(request(), context(false, true));
    // No statement fails, so there is no rollback; the failed commit must still be followed by
    // release, and its error must not escape createRequest.
    assertEquals("commit release", calls.toString());
  }
}
