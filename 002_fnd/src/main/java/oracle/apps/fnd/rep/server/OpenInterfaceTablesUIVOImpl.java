/*
 * Runs this view object's query for one class id through initQuery, which callers invoke again
 * whenever the id changes.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class OpenInterfaceTablesUIVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: OpenInterfaceTablesUIVOImpl.java 120.0.12020000.3 2018/03/18 15:56:05 devuser noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.rep.server");

  /**This is the default constructor
   */
  public OpenInterfaceTablesUIVOImpl() {
  }

  //  Business methods

  public void initQuery (String classId) {
    // Drops bind values left from an earlier run, so only the class id at position 0 is bound.
    setWhereClauseParams(null);
    setWhereClauseParam(0,classId);
    executeQuery();
  }
}
