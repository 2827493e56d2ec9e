package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class InterfaceViewRESTMethodDetailsVOImpl extends OAViewObjectImpl
{
  /**
   * The ":1" and ":2" placeholders are filled from slots 0 and 1 in initQuery, so class id must be
   * bound first and function id second.
   */
  public static final String mWhereClause = "CLASS_ID = :1 and FUNCTION_ID = :2";

  /**
     * This is the default constructor (do not remove)
     */
  public InterfaceViewRESTMethodDetailsVOImpl()
  {
  }


  /**
     * Picks the details of Services Operation on the basis of
     * ClassID , FunctionID
     */
  public void initQuery( oracle.jbo.domain.Number pClassId , oracle.jbo.domain.Number pFunctionId)
  {
    // Clause and parameters are both reset before the fixed clause is applied, so each call
    // filters by exactly these two ids and nothing earlier.
    setWhereClause(null);
    setWhereClauseParams(null);
    setWhereClause(mWhereClause);
    setWhereClauseParam(0,pClassId);
    setWhereClauseParam(1,pFunctionId);
    executeQuery();
  }

    public static final String RCS_ID = "$Header: InterfaceViewRESTMethodDetailsVOImpl.java 120.0.12020000.2 2018/03/18 15:46:29 auser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
