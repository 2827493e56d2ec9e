/*
 * Parses the log instance id string and, only when it is positive, binds it as where-clause
 * parameter 0 and runs the query.
 */
package oracle.apps.fnd.soa.log.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class LogDetailsVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID =
    "$Header: LogDetailsVOImpl.java 120.0 2010/04/23 14:35:44 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.soa.log.server");

  //  This is the default constructor (do not remove)
  public LogDetailsVOImpl() {
  }

  public void initQuery(String loginstanceId) {
    // A non-numeric id throws NumberFormatException here, before anything is bound.
    int _instanceId = Integer.parseInt(loginstanceId);
    if (_instanceId > 0) {
      setWhereClauseParam(0, _instanceId);
      executeQuery();
    }
  }
}
