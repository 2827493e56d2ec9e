/*
 * View object for menu rows; initQuery reruns its query restricted to a single menu name.
 */
package oracle.apps.fnd.dashboard.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MenusHGridVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID =
    "$Header: MenusHGridVOImpl.java 120.0 2005/05/07 08:34:46 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.dashboard.server");
    
  /**This is the default constructor (do not remove)
   */
  public MenusHGridVOImpl()
  {
  }
  
  public void initQuery(String menuCode)
  {
    // Old bind values are cleared first, so only menuCode, bound at index 0 to :1, applies to the
    // rerun query.
    setWhereClauseParams(null);
    setWhereClause("menu_name = :1");
    setWhereClauseParam(0, menuCode);
    executeQuery();
  }
  
}
