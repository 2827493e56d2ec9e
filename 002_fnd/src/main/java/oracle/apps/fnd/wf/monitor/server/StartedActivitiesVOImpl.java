/*
 * Loads the activities of one workflow item. initQuery binds the item type and key at positions 0
 * and 1 and then executes, so the query's placeholders must take them in that order.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class StartedActivitiesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: StartedActivitiesVOImpl.java 120.0 2005/05/07 11:43:01 bwhite ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.wf.monitor.server");

  /**This is the default constructor (do not remove)
   */
  public StartedActivitiesVOImpl()
  {
  }

  public void initQuery(String itemType, String itemKey)
  {

    // Clearing first discards bind values from a previous item before the two new ones are set.
    setWhereClauseParams(null);

    setWhereClauseParam(0, itemType);

    setWhereClauseParam(1, itemKey);


    executeQuery();



  }
}
