package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**************************************************************************
 *   This is the definition for a class that extends OAViewObjectImpl
 ***************************************************************************
 */
public class ActivityResultsTimeoutVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ActivityResultsTimeoutVOImpl.java 120.0 2005/05/07 11:41:19 builder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");

  /**This is the default constructor (do not remove)
   */
  public ActivityResultsTimeoutVOImpl() {
  }

  /**
   * Earlier binds are cleared, the process activity is bound at position 0, and the query runs at
   * once. A null value is bound as is.
   */
  public void initQuery(String processActivity) {
      setWhereClauseParams(null);
      setWhereClauseParam(0, processActivity);
      executeQuery();
  }
}
