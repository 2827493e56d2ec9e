/*
 * Runs this view object's query for one activity of one workflow item through two initQuery
 * overloads that differ only in the third bind value, which is a process activity number or an
 * activity name. Each overload clears earlier bind values, binds item type, item key, that value
 * and user key to positions 0 to 3 in that order, then executes.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ActivityDetailsFullHVOImpl extends OAViewObjectImpl
{
  /**This is the default constructor (do not remove)
   */
  public ActivityDetailsFullHVOImpl()
  {

  }

  public static final String RCS_ID =
  "$Header: ActivityDetailsFullHVOImpl.java 120.0 2005/05/07 11:40:56 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");

  public void initQuery(String itemType,
                        String itemKey,
                        oracle.jbo.domain.Number processActivity,
                        String userKey)
  {
    // Clearing first stops values bound by an earlier call from carrying over into this query.
    setWhereClauseParams(null);
    setWhereClauseParam(0,itemType);
    setWhereClauseParam(1,itemKey);
    setWhereClauseParam(2,processActivity);
    setWhereClauseParam(3,userKey);
    executeQuery();
  }

  public void initQuery(String itemType,
                        String itemKey,
                        String activityName,
                        String userKey)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0,itemType);
    setWhereClauseParam(1,itemKey);
    setWhereClauseParam(2,activityName);
    setWhereClauseParam(3,userKey);
    executeQuery();
  }
}
