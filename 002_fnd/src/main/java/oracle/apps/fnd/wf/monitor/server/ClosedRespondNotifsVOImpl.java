/*
 * Runs this view's query for one workflow item, which initQuery binds by item type and key and
 * then executes.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClosedRespondNotifsVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: ClosedRespondNotifsVOImpl.java 120.1 2005/07/29 06:19:32 userthree ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");


  /**
   * This is the default constructor (do not remove)
   */
  public ClosedRespondNotifsVOImpl() 
  {
  }


  public void initQuery(String pItemType, String pItemKey)
  {    
    setWhereClauseParams(null);
    setWhereClauseParam(0, pItemType);
    setWhereClauseParam(1, pItemKey);
    // The same type and key are bound again at positions 2 and 3, so the query must take four
    // binds in that order.
    setWhereClauseParam(2, pItemType);
    setWhereClauseParam(3, pItemKey);
    executeQuery();
  }

}
