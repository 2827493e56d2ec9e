package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for the action procedures of a function.
 */
public class UWQFooFunctionVOImpl extends OAViewObjectImpl {

 /**
 * Class version.
 */
  public static final String RCS_ID =
      "$Header: UWQFooFunctionVOImpl.java 120.0.12020000.1 2013/03/23 11:53:13 jsmith noship $";

  /**
   * Indicates whether or not the class versions have been logged.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
          "oracle.apps.ieu.oa.server");

   /* default constructor. */
  public UWQFooFunctionVOImpl() {
  }

  /**
   * Drops any dynamic where clause and earlier bind values. It then binds the three arguments in
   * order to positions 0, 1 and 2 of the view object's query before running it.
   */
  public void queryFooFunctionsVO(String param1,String param2,String param3) {
    setWhereClause(null);
    setWhereClauseParams(null);
    setWhereClauseParam(0, param1);
    setWhereClauseParam(1, param2);
    setWhereClauseParam(2, param3);
    executeQuery();
  }
}
