/*
 * Narrows the expense transaction subtype query to a transaction type pattern; initQuery only sets
 * the where clause and bind value, so the caller must execute the query afterwards.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File        : TransactionSubTypeExpVOImpl.java
// ---    Description : View Object for transaction subtypes in expense
// ---------------------------------------------------------------------
public class TransactionSubTypeExpVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID = 
    "$Header: TransactionSubTypeExpVOImpl.java 120.0 2005/05/07 11:43:14 builduser ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor");

  public void sampleTransactionSubTypeExpVOImplExportable() {
  }

  public void sampleTransactionSubTypeExpVOImplExportable2(String transactionType) {
  }

  /**
   * This is the default constructor (do not remove).
   */
  public TransactionSubTypeExpVOImpl() {
  }


  public void initQuery(String transactionType) {
    // A null or blank type leaves the previous where clause and bind value in place, so an earlier
    // filter still applies.
    if (transactionType != null && !"".equals(transactionType.trim())) {
      this.setWhereClauseParams(null);
      // LIKE lets the caller pass SQL wildcards, e.g. "EXP%"; the value is bound unchanged.
      this.setWhereClause("TRANSACTION_TYPE like :1");
      this.setWhereClauseParam(0, transactionType);
    }
  }
}
