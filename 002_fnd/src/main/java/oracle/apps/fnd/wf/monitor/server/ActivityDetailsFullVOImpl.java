/*
 * Runs this view object's query with three bind values: item type, item key, and either a process
 * activity number or an activity name. Each overload clears old bindings before it binds and
 * executes.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ActivityDetailsFullVOImpl extends OAViewObjectImpl
{
  /**This is the default constructor (do not remove)
   */
  public ActivityDetailsFullVOImpl()
  {

  }

  public static final String RCS_ID =
  "$Header: ActivityDetailsFullVOImpl.java 120.0 2005/05/07 11:41:03 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");

  public void initQuery(String itemType,
                        String itemKey,
                        oracle.jbo.domain.Number processActivity)
  {
    // Positions 0 to 2 are filled in this order, so callers pass the values in the same sequence.
    setWhereClauseParams(null);
    setWhereClauseParam(0,itemType);
    setWhereClauseParam(1,itemKey);
    setWhereClauseParam(2,processActivity);
    executeQuery();
  }

  /**
   * The third value is a String here, so a caller holding an activity name rather than a Number
   * reaches this overload.
   */
  public void initQuery(String itemType,
                        String itemKey,
                        String activityName)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0,itemType);
    setWhereClauseParam(1,itemKey);
    setWhereClauseParam(2,activityName);
    executeQuery();
  }
}
