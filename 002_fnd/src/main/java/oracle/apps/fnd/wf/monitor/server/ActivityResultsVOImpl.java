package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**************************************************************************
 *   This is the definition for a class that extends OAViewObjectImpl
 ***************************************************************************
 */
public class ActivityResultsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ActivityResultsVOImpl.java 120.0 2005/05/07 11:41:23 builder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");

  /**This is the default constructor (do not remove)
   */
  public ActivityResultsVOImpl() {
  }

  /**
   * Binds from a previous call are cleared first, so only the process activity at position 0 is
   * supplied. The query executes immediately.
   */
  public void initQuery(String processActivity) {
      setWhereClauseParams(null);
      setWhereClauseParam(0, processActivity);
      executeQuery();
  }
}
