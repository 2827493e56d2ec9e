/*
 * A view object that reruns its stored query filtered by a single string value, which is bound as
 * the query's first parameter.
 */
package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:UWQWorkPanelRegisterVOImpl
// ---------------------------------------------------------------------
public class UWQWorkPanelRegisterVOImpl extends OAViewObjectImpl 
{

  /**
   * This is the default constructor (do not remove)
   */
  public UWQWorkPanelRegisterVOImpl()
  {
  }

  public static final String RCS_ID="$Header: UWQWorkPanelRegisterVOImpl.java 120.0.12020000.1 2013/03/28 07:44:29 asmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.server");
  public void queryWorkRegisterVO(String defaultWPNameProf){

    // Clearing the where clause and its parameters first drops any filter left from a prior call,
    // so that only the bind at index 0 of the base SQL is in force when the query runs.
    setWhereClause(null);
    setWhereClauseParams(null);
    setWhereClauseParam(0,defaultWPNameProf);

    executeQuery();
}

}
