/*
 * Runs the User Monitor query; initQuery, called through the application module, reruns it on
 * every call.
 */
package oracle.apps.fnd.security.user.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UserMonitorVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: UserMonitorVOImpl.java 120.0.12020000.1 2020/01/27 04:57:20 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.user.server");

  /**This is the default constructor (do not remove)
   */
  public UserMonitorVOImpl() {
  }

  public void initQuery() {
      // Bind parameters are set to null only while the query is not yet prepared; later calls keep
      // them.
      if (!isPreparedForExecution()) {
          setWhereClauseParams(null);
      }
      executeQuery();
  }
}
