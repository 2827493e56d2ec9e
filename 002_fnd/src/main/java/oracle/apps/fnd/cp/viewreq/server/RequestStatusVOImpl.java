/*
 * Loads the status choices for request search by binding CP_STATUS_CODE_SEARCH as the single where
 * clause parameter and executing the query; rows exist only after initQuery runs.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RequestStatusVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: RequestStatusVOImpl.java 120.1 2008/02/04 10:07:09 rcoder noship $" ;
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.cp.viewreq.server");



  public RequestStatusVOImpl()
  {
  }


    public void initQuery() {      
      // Clearing earlier binds ensures the query runs with just this one value.
      setWhereClauseParams(null);
      setWhereClauseParam(0, "CP_STATUS_CODE_SEARCH");
      executeQuery(); 
    }
}
