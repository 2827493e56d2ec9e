package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This VO can be used to list all child workflow processes of a parent workflow.
 *
 */
public class ChildWorkflowsVOImpl extends OAViewObjectImpl 
{

  public static final String RCS_ID="$Header: ChildWorkflowsVOImpl.java 120.0 2005/05/07 11:41:35 userfour ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");



  /**
   * This is the default constructor (do not remove)
   */
  public ChildWorkflowsVOImpl() 
  {
  }


  /**
   * Clears earlier bind values, then binds item type at index 0 and item key at index 1 before
   * running the query.
   */
  public void initQuery(String pItemType, String pItemKey)
  {    
    setWhereClauseParams(null);
    setWhereClauseParam(0, pItemType);
    setWhereClauseParam(1, pItemKey);
    executeQuery();
  }
}
