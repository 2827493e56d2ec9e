package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for the work panel registration count.
 */
public class UWQGetWPRegisterCountVOImpl extends OAViewObjectImpl {

 /**
 * Class version.
 */
  public static final String RCS_ID =
      "$Header: UWQGetWPRegisterCountVOImpl.java 120.0.12020000.1 2013/03/28 07:42:24 jsmith noship $";

  /**
   * Indicates whether or not the class versions have been logged.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
          "oracle.apps.ieu.oa.server");

   /* default constructor. */
  public UWQGetWPRegisterCountVOImpl() {
  }

  /**
   * Clears the dynamic where clause and old bind values. It then binds the three arguments to
   * positions 0 to 2 of the query and executes it.
   */
  public void queryWorkActionCountVO(String param1,String param2,String param3) {
    setWhereClause(null);
    setWhereClauseParams(null);
    setWhereClauseParam(0, param1);
    setWhereClauseParam(1, param2);
    setWhereClauseParam(2, param3);
    executeQuery();
  }
}
