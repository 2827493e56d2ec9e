package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
  * View object for the outbound message details of the
  * Transaction Monitor.
 **/
public class TxMonitorOutDetailsExpVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: TxMonitorOutDetailsExpVOImpl.java 120.0 2005/05/07 11:43:36 appldev ship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor");

  public TxMonitorOutDetailsExpVOImpl()
  {
  }

  /**
   * Sample exportable method; does nothing.
  **/
  public void sampleTxMonitorOutDetailsExpVOImplExportable()
  {
  }

  /**
   * Sample exportable method with a parameter; does nothing.
   * @param stringParam unused
  **/
  public void sampleTxMonitorOutDetailsExpVOImplExportable2(String stringParam)
  {
  }

  /**
   * Binds the where clause parameter and executes the query.
   */
  public void initQuery(String transactionType)
  {
  // All earlier binds are cleared first so no value from a previous query remains. The query takes
  // a single bind at slot 0, the transaction type.
  setWhereClauseParams(null); // Always reset
  setWhereClauseParam(0,transactionType);
  executeQuery();
  }
}
