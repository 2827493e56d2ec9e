/*
 * Fetches schedule detail rows for one request by binding the given id string, unconverted, to the
 * first where clause parameter and running the query.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RequestSchDetailVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: RequestSchDetailVOImpl.java 120.1 2009/08/04 15:37:40 tbuilder noship $" ;
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.cp.viewreq.server");

    public RequestSchDetailVOImpl() {
    }

    public void initQuery(String reqId) {      
      // Clearing all binds first drops any value left from an earlier request.
      setWhereClauseParams(null);
      setWhereClauseParam(0, reqId);
      executeQuery(); 
    }
}
