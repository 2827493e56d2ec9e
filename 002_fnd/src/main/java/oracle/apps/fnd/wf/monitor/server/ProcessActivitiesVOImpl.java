package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:        ProcessActivitiesVOImpl.java
// ---    Description: View Object Implementation
// ---------------------------------------------------------------------

public class ProcessActivitiesVOImpl extends OAViewObjectImpl
{

  public void initQuery(String itemType, String itemKey) 
  {

      // The where clause is reset here so that a PROCESS_ACTIVITY filter left by the three-argument
      // version does not stay in place.
      setWhereClauseParams(null);
      setWhereClause(null);
      setWhereClauseParam(0, itemType);
      setWhereClauseParam(1, itemKey);
      executeQuery();

  }

  
  public void initQuery(String itemType, String itemKey, oracle.jbo.domain.Number processActivity) 
  {

      setWhereClauseParams(null);

      // clear the where clause before setting it
      setWhereClause(null);
      // Bind :3 is filled by index 2 below. Indices 0 and 1 fill the item type and item key binds.
      setWhereClause("PROCESS_ACTIVITY = :3 ");
      
      
      setWhereClauseParam(0, itemType);
      setWhereClauseParam(1, itemKey);
      setWhereClauseParam(2, processActivity);
      executeQuery();

  }

  
  /**This is the default constructor (do not remove)
   */
  public ProcessActivitiesVOImpl()
  {
  }

  public static final String RCS_ID =
            "$Header: ProcessActivitiesVOImpl.java 120.0 2005/05/07 11:42:35 tkhan ship $";
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");
}
