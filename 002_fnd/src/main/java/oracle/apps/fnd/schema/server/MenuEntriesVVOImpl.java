/*
 * View object that filters its query either by menu id or by menu name, in each case through one
 * bind placeholder.
 */
package oracle.apps.fnd.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MenuEntriesVVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID = "$Header: MenuEntriesVVOImpl.java 120.0 2005/05/07 12:44:04 builder noship $";

  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.schema.server");
  
  /**
   * Does nothing when menuId is null or blank after trimming, so the earlier where clause and
   * results stay in place. Otherwise it replaces the where clause with MENU_ID = :1, clears old
   * binds, binds the untrimmed string and executes.
   */
  public void initQuery(String menuId)
  {
    if(menuId !=null && !"".equals(menuId.trim()))
    {
      StringBuilder whereClauseBuffer = new StringBuilder("MENU_ID = :1");
      setWhereClause(whereClauseBuffer.toString());
      setWhereClauseParams(null);
      setWhereClauseParam(0, menuId);
      executeQuery();
    }
  }
  /**
   * Same steps as initQuery, but filters on MENU_NAME. For example, "  " is skipped, while " X "
   * is bound with its spaces kept.
   */
  public void initQueryWcode(String menuName)
  {
    if(menuName !=null && !"".equals(menuName.trim()))
    {
      StringBuilder whereClauseBuffer = new StringBuilder("MENU_NAME = :1");
      setWhereClause(whereClauseBuffer.toString());
      setWhereClauseParams(null);
      setWhereClauseParam(0, menuName);
      executeQuery();
    }
  }
  
}
