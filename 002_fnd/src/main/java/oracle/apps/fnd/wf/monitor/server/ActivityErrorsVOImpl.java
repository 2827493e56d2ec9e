package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**************************************************************************
 *   This is the definition for a class that extends OAViewObjectImpl
 ***************************************************************************
 */
public class ActivityErrorsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ActivityErrorsVOImpl.java 120.1 2005/07/29 06:19:09 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");

  /**This is the default constructor (do not remove)
   */
  public ActivityErrorsVOImpl() {
    super();
  }

  /**
   * When either the type or the key is null, nothing is cleared or re-run, and the previous result
   * set stays in place.
   */
  public void initItemQuery(String itemType, String itemKey) {
      // Perform the query only if the item type and key are set
      if (itemType != null && itemKey != null ) {
        // This removes the PROCESS_ACTIVITY filter that initActivityQuery may have added, so this
        // query is not narrowed to one activity from an earlier call.
        setWhereClause(null);
        setWhereClauseParams(null);
        setWhereClauseParam(0, itemType);
        setWhereClauseParam(1, itemKey);
        executeQuery();
      }
  }

  /**
   * Queries the errors of one process activity of the given item.
   */
  public void initActivityQuery(String itemType, String itemKey, String processActivity) {
      // Unlike initItemQuery, this runs even when the arguments are null and binds them as given.
      setWhereClauseParams(null);
      // Ensure that base table restriction of item type and item key
      // are not removed - perform query on process activity only.
      setWhereClause("PROCESS_ACTIVITY = :3");
      setWhereClauseParam(0, itemType);
      setWhereClauseParam(1, itemKey);
      setWhereClauseParam(2, processActivity);
      executeQuery();
  }
}
