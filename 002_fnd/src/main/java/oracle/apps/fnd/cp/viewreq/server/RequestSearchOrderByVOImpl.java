/*
 * Runs this view object's query with FNDCPSEARCHORDERBY as its single bind value, producing the
 * choices for the request search sort list; callers run initQuery before reading rows.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This is prepare the sort by LOV VO.
 */
 public class RequestSearchOrderByVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: RequestSearchOrderByVOImpl.java 120.0 2008/01/15 09:24:35 rcoder noship $" ;
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.cp.viewreq.server");


  public RequestSearchOrderByVOImpl()
  {
  }


    public void initQuery() {      
      // Old binds are cleared so only index 0 is set when the query runs.
      setWhereClauseParams(null);
      setWhereClauseParam(0, "FNDCPSEARCHORDERBY");
      executeQuery(); 
    }
}
