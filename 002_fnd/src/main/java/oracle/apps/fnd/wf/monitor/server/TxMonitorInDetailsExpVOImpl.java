package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
  * View object for the inbound message details of the
  * Transaction Monitor.
 **/
public class TxMonitorInDetailsExpVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID="$Header: TxMonitorInDetailsExpVOImpl.java 120.0.12020000.2 2012/07/12 13:46:10 jmaddila ship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor");

  public TxMonitorInDetailsExpVOImpl()
  {
  }

  /**
   * Sample exportable method; does nothing.
  **/
  public void sampleTxMonitorInDetailsExpVOImplExportable()
  {
  }

  /**
   * Sample exportable method with a parameter; does nothing.
   * @param stringParam unused
  **/
  public void sampleTxMonitorInDetailsExpVOImplExportable2(String stringParam)
  {
  }

  /**
   * Binds the where clause parameters and executes the query.
   */
  public void initQuery(String transactionType,String processStatus)
  {
  // All earlier binds are cleared first so no value from a previous query remains. Slots 0 and 1
  // must follow the order of the bind variables in the query.
  setWhereClauseParams(null); // Always reset
  setWhereClauseParam(0,transactionType);
  setWhereClauseParam(1,processStatus);
  executeQuery();
  }

}
