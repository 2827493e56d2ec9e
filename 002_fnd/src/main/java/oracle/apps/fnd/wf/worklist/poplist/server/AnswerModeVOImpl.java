/*
 * View object behind the answer mode poplist, queried with a single bound value.
 */
package oracle.apps.fnd.wf.worklist.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*******************************************************************************
 ** Description: View object implementation for the answer mode popList
 *******************************************************************************/
public class AnswerModeVOImpl extends OAViewObjectImpl {
  public static final String  RCS_ID              = "$Header: AnswerModeVOImpl.java 120.0 2011/12/27 10:48:16 rroe noship $";
  public static final boolean RCS_ID_RECORDED     =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public void initQuery(String wc) {
    // Index 0 is the first bind placeholder of the where clause; each call rebinds it and runs the
    // query again.
    setWhereClauseParam(0, wc);
    executeQuery();
  }

}
