/*
 * Runs a validation query whose single where-clause parameter is a menu name given by the caller.
 */
package oracle.apps.fnd.schema.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ValMenuNameVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ValMenuNameVOImpl.java 120.0 2005/05/07 12:42:41 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ValMenuNameVOImpl.java 120.0 2005/05/07 12:42:41 appldev noship $", "oracle.apps.fnd.schema.security.grants.server");

  public ValMenuNameVOImpl()
  {
  }
  
  /**
   * All bind values are cleared before binding the name at position 0, so a reused instance never
   * keeps an older value.
   */
  public void initQuery(String menuName)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0,menuName);
    executeQuery();
  }

}
