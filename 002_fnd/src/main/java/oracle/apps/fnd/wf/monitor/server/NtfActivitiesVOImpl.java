/*
 * Runs the notification-activities query for one workflow item. initQuery clears any earlier bind
 * values, binds the item type and key, and executes at once, so the rows are ready when it
 * returns.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:        NtfActivitiesVOImpl.java
// ---    Description: QueryVO for Notification Activities
// ---------------------------------------------------------------------

public class NtfActivitiesVOImpl extends OAViewObjectImpl 
{


  public void initQuery(String itemType, String itemKey) 
  {

      setWhereClauseParams(null);
      // Bind order matters here: positions 0 and 2 take the item type and positions 1 and 3 take
      // the item key, so the query's four bind values receive the same pair twice.
      setWhereClauseParam(0, itemType);
      setWhereClauseParam(1, itemKey);
      setWhereClauseParam(2, itemType);
      setWhereClauseParam(3, itemKey);
      executeQuery();

  }

  /**
   * This is the default constructor (do not remove)
   */
  public NtfActivitiesVOImpl() 
  {
  }

  public static final String RCS_ID =
            "$Header: NtfActivitiesVOImpl.java 120.1 2005/07/29 06:20:04 mlee ship $";
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");
}
