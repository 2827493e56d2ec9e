/*
 * Ties registration processing to the commit of an OA database transaction. Before the commit, it
 * fetches the RegistrationBean held for that transaction and passes it, together with the event,
 * to RegistrationAdmin.processRegistrationRequest. After a commit or a rollback it removes itself
 * from the transaction, so it must be added again before it can act on a later commit.
 */
package oracle.apps.fnd.umx.registration;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.umx.util.GeneralUtil;
import oracle.jbo.server.TransactionEvent;
import oracle.jbo.server.TransactionListener;

public class RegistrationListener implements TransactionListener
{

  public static final String RCS_ID = "$Header: RegistrationListener.java 120.3.12020000.2 2012/07/18 12:34:12 jdoe ship $";

  @SuppressWarnings("unused")
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public RegistrationListener() {
     super();
  }

  public void afterCommit(TransactionEvent transactionEvent) {
    AppsLog logger = GeneralUtil.getAppsLog();
    // level 2: procedure entry/exit logging
    if (logger.isEnabled(AppsLog.PROCEDURE)) {
      logger.write("fnd.umx.RegistrationListener.afterCommit.begin",
                 "Entering Method afterCommit of RegistrationListener",
                                                        AppsLog.PROCEDURE);
    }
    // The event source must be an OADBTransactionImpl; any other source makes this cast throw
    // ClassCastException.
    OADBTransactionImpl txn = (OADBTransactionImpl)(transactionEvent.getSource());
    // Removing the listener here means the registration processing runs for one commit only.
    txn.removeTransactionListener(this);
    if (logger.isEnabled(AppsLog.PROCEDURE)) {
      logger.write("fnd.umx.RegistrationListener.afterCommit.end",
                 "Exiting Method afterCommit of RegistrationListener",
                                                         AppsLog.PROCEDURE);
    }
  }

  public void afterRemove(TransactionEvent transactionEvent) {
  }

  public void afterRollback(TransactionEvent transactionEvent) {
    // A rollback also removes the listener, so an abandoned registration does not run when that
    // transaction is later committed.
    OADBTransactionImpl txn = (OADBTransactionImpl)(transactionEvent.getSource());
    txn.removeTransactionListener(this);
  }

  public void beforeCommit(TransactionEvent transactionEvent) throws OAException {
    AppsLog logger = GeneralUtil.getAppsLog();
    // level 2: procedure entry/exit logging
    if (logger.isEnabled(AppsLog.PROCEDURE)) {
      logger.write("fnd.umx.RegistrationListener.beforeCommit.begin",
                 "Entering Method beforeCommit of RegistrationListener",
                                                        AppsLog.PROCEDURE);
    }

    RegistrationBean regBean = null;
    try {
    OADBTransactionImpl inTransaction = (OADBTransactionImpl)(transactionEvent.getSource());
    regBean = RegistrationAdmin.getRegistrationBean(inTransaction);
    // The bean is fetched by transaction, so it must have been stored for this transaction before
    // the commit starts.
    RegistrationAdmin.processRegistrationRequest(regBean,transactionEvent);
    }
   catch (Exception e)
    {
      // Any exception, checked or unchecked, leaves as an OAException that wraps it, so the
      // end-of-method log entry is skipped when processing fails.
      throw OAException.wrapperException(e);
    }
    if (logger.isEnabled(AppsLog.PROCEDURE)) {
      logger.write("fnd.umx.RegistrationListener.beforeCommit.end",
                 "Exiting Method beforeCommit of RegistrationListener",
                                                        AppsLog.PROCEDURE);
    }
  }

  public void beforeRollback(TransactionEvent transactionEvent) {
  }

  public boolean isTransientTransactionListener() {
    // Returns false to the transaction framework, marking this listener as not transient.
    return false;
  }

}
