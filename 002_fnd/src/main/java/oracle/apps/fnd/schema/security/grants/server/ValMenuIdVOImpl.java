/*
 * Runs its query for one menu id; GrantEntityExpert both tests it for rows and reads the menu name
 * from its first row.
 */
package oracle.apps.fnd.schema.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ValMenuIdVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ValMenuIdVOImpl.java 120.0 2005/05/07 12:42:37 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ValMenuIdVOImpl.java 120.0 2005/05/07 12:42:37 appldev noship $", "oracle.apps.fnd.schema.security.grants.server");

  public ValMenuIdVOImpl()
  {
  }
  
  /**
   * Resets bindings, binds the id at position 0 and executes, discarding rows from any earlier
   * call.
   */
  public void initQuery(oracle.jbo.domain.Number menuId)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0,menuId);
    executeQuery();
  }
  
}
