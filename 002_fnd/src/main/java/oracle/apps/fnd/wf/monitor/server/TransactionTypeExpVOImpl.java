package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File        : TransactionTypeExpVOImpl.java
// ---    Description : View Object for getting transaction types in expense
// ---------------------------------------------------------------------
public class TransactionTypeExpVOImpl extends OAViewObjectImpl {

  /**
   * This class sets no where clause or bind parameters. The view object runs only with the query
   * it is defined with.
   */
  public static final String RCS_ID = 
    "$Header: TransactionTypeExpVOImpl.java 120.0 2005/05/07 11:43:18 builduser ship $";
  /**
   * Like the other expense view objects here, this registers under "oracle.apps.fnd.wf.monitor".
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor");

  public void sampleTransactionTypeExpVOImplExportable() {
  }

  public void sampleTransactionTypeExpVOImplExportable2(String itemtype) {
  }

  /**
   * This is the default constructor (do not remove).
   */
  public TransactionTypeExpVOImpl() {
  }
}
