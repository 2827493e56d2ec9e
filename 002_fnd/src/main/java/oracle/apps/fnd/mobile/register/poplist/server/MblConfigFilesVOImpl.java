package oracle.apps.fnd.mobile.register.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MblConfigFilesVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = "$Header: MblConfigFilesVOImpl.java 120.0.12020000.1 2014/07/18 07:28:25 builder2 noship $";
  /**
   * This runs once when the class loads, to record the version string. Nothing in this class reads
   * the boolean.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**This is the default constructor
   */
  public MblConfigFilesVOImpl()
  {
  }

  /**
   * Runs the query with the given value bound to the first where-clause parameter.
   * @param value
   */
  public void initQuery(String value) {
    // Clear any previously bound parameters
    setWhereClauseParams(null);
    // Bind the input value to the first parameter
    setWhereClauseParam(0, value);
    // Only parameter 0 is bound, so the view's where clause must use exactly one bind parameter. A
    // null value is bound as null rather than skipped.
    executeQuery();  
  }
}
