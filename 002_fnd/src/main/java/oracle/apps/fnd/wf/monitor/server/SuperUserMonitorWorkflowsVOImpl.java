/*
 * Narrows the query to a single workflow item. initQuery swaps in a fixed WHERE clause, binds the
 * type and key, and executes in one call.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SuperUserMonitorWorkflowsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: SuperUserMonitorWorkflowsVOImpl.java 120.1 2006/07/11 07:49:11 cgreen noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");
  
   /**
    * Bind index 0 fills :1 (ITEM_TYPE) and index 1 fills :2 (ITEM_KEY).
    */
   public  static final String SINGLE_ITEM_WC =  " ITEM_TYPE = :1 and ITEM_KEY = :2 ";

  /**This is the default constructor (do not remove)
   */
  public SuperUserMonitorWorkflowsVOImpl()
  {
  }



  
  public void initQuery(String itemType, String itemKey)
  {


  setWhereClauseParams(null);     // Always reset
  // Setting null first drops any clause left by earlier use, so SINGLE_ITEM_WC is the whole filter
  // rather than an addition to an old one.
  setWhereClause(null);

  setWhereClause(SINGLE_ITEM_WC);

  
  setWhereClauseParam(0, itemType);
  setWhereClauseParam(1, itemKey);
  
    executeQuery();   



  }
 
}
