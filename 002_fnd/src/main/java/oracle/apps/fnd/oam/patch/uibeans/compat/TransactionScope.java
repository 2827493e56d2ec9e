/*
 * Declares static calls to acquire and release a connection plus begin, end and rollback-only
 * transaction scoping; FrameworkException is unchecked, so callers compile without handling it,
 * and call order has no effect since none gets past its first statement.
 */
package oracle.apps.fnd.oam.patch.uibeans.compat;

import java.sql.Connection;

//
// Stub: transaction scoping is not supported, every method throws.
//
public class TransactionScope {

  public static final String RCS_ID = "$Header: TransactionScope.java 120.0 2005/05/07 10:26:39 devuser1 noship $";

  public static Connection getConnection() throws FrameworkException {
    throw new FrameworkException("TransactionScope not supported");
  }

  public static Connection releaseConnection(Connection conn) throws FrameworkException {
    throw new FrameworkException("TransactionScope not supported");
  }

  // --- Transaction Scoping ---

  public static void begin(Object who) {
    throw new FrameworkException("TransactionScope not supported");
  }

  public static void end(Object who) {
    throw new FrameworkException("TransactionScope not supported");
  }

  public static void setRollbackOnly() {
    throw new FrameworkException("TransactionScope not supported");
  }

}
