/*
 * A view object that reruns its stored query for a single action definition id, which is passed in
 * as text and bound as the query's first parameter.
 */
package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:UWQWorkActionParamsVOImpl
// ---------------------------------------------------------------------
public class UWQWorkActionParamsVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: UWQWorkActionParamsVOImpl.java 120.1.12020000.3 2013/04/25 16:15:31 asmith noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public UWQWorkActionParamsVOImpl()
  {
  }
  /**
   * Clears any where clause and parameters left from an earlier call, binds the id at index 0 of
   * the view's own SQL, then runs the query; that SQL must hold the bind.
   */
  public void initQuery(String wpActionDefIdVal) {
    setWhereClause(null);
    setWhereClauseParams(null);
    setWhereClauseParam(0, wpActionDefIdVal);
    executeQuery();
 }

}
