/*
 * Runs the items query for one action parameter set id. Each call clears the view object's
 * previous where clause and parameters, binds the given id as the single parameter, and executes
 * the query.
 */
package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

//----------------------------------------------------------------------
// ---    This view object returns the work action items for a selected
// ---    work action
// ---------------------------------------------------------------------
// ---    Parameters: pVar1 - BindActionParamId
// ---------------------------------------------------------------------
public class UWQWorkActionParamsItemsVOImpl extends OAViewObjectImpl {


  /**
   * This is the default constructor (do not remove)
   */
  public UWQWorkActionParamsItemsVOImpl() {
  }

  /**
   * initQuery(pVar1) for UWQWorkActionParamsItemsVO.
   * rebuilds view instance for UWQWorkActionParamsItemsVO1 with the pVar1 as bind-variables.
   */
  public void initQuery(String pVar1) {

    // Both the clause and its parameters are cleared first, so a condition from an earlier call
    // cannot be combined with the new one.
    setWhereClause(null);
    setWhereClauseParams(null);

    // `:1` takes its value from parameter slot 0. For example, `initQuery("10")` runs with
    // `action_param_set_id = '10'`, bound as a String.
    setWhereClause(" action_param_set_id  = :1");
    setWhereClauseParam(0, pVar1);
    executeQuery();
  } // initQuery
    public static final String RCS_ID = "$Header: UWQWorkActionParamsItemsVOImpl.java 120.1.12020000.3 2013/04/25 16:44:27 asmith noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.ieu.oa.server");

}
