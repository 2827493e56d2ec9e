/*
 * Adapts an OADBTransaction to the MDS Diagnostic interface by forwarding each logging and
 * performance call to that transaction. Diagnostic messages are forwarded only when the
 * transaction reports logging enabled for their level. Performance data is always forwarded.
 */
package oracle.apps.fnd.framework;

import oracle.adf.mds.util.Diagnostic;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;

public class JRADDiagnostic implements Diagnostic  {
  public static final String RCS_ID = "$Header: JRADDiagnostic.java 120.1 2005/06/05 14:07:32 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

  public JRADDiagnostic(OADBTransaction transaction) {
    mTransaction = transaction;
    // A null transaction is rejected here, so the other methods can call mTransaction without
    // checks.
    if (mTransaction == null)
      throw new OAException("FND", "Not valid transaction for JRAD diagnostics");
  }
  public boolean isLoggingEnabled(int level) {
    return mTransaction.isLoggingEnabled(level);
  }
  public void writeDiagnostics(Object context, String message, int level) {
    if (mTransaction.isLoggingEnabled(level)) {
      mTransaction.writeDiagnostics(context, message, level);
    }
  }
  public void writeDiagnostics(String source, String message, int level) {
    if (mTransaction.isLoggingEnabled(level)) {
      mTransaction.writeDiagnostics(source, message, level);
    }
  }
  /**
   * Unlike the diagnostic writers, these calls are not filtered by a logging level.
   */
  public void writePerformanceData(Object context, String message, double elapsedTime) {
    mTransaction.writePerformanceData(context, message, elapsedTime);
  }
  public void writePerformanceData(String source, String message, double elapsedTime) {
    mTransaction.writePerformanceData(source, message, elapsedTime);    
  }
  
  private OADBTransaction mTransaction;
}
