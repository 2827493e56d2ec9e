/*
 * A view object for lookup rows: initQuery binds a lookup type and reruns the query.
 */
package oracle.apps.fnd.mobile.register.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MblLookupVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: MblLookupVOImpl.java 120.0.12020000.1 2014/07/18 07:40:18 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**This is the default constructor
   */
  public MblLookupVOImpl()
  {
  }
  
  public void initQuery(String lookupType)
  {
    // No where clause is set here, so the query text itself must already hold the first
    // placeholder.
    setWhereClauseParam(0, lookupType);
    executeQuery(); 
  }
}
