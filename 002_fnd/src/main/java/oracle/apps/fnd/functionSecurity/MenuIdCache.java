/*
 * Loads the menu id for a menu name. The name is bound as the only parameter of the fnd_menus
 * query, and the first column of the current row is returned as a Long.
 */
package oracle.apps.fnd.functionSecurity;

import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Cache loader that maps a menu name to its menu id.
 */
public class MenuIdCache extends KeyConverterHelper
{
   public static final String RCS_ID="$Header: MenuIdCache.java 120.0 2005/05/07 09:32:06 buildacct noship $";
   public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(MenuIdCache.class);

   protected String getLoadSql(Object pMenuName)
         throws FrameworkException
   {
      return MENU_ID_SQL;
   }

   public void setLoadBinds(Object pMenuName, OraclePreparedStatement pStmt)
      throws SQLException, FrameworkException
   {
      String lMenuName = String.valueOf(pMenuName);
      pStmt.defineColumnType(1, java.sql.Types.NUMERIC);
      // The name passed in becomes bind :1 and is compared with menu_name.
      pStmt.setString(1, lMenuName);
   }

   protected Object load(Object pMenuName, ResultSet pRS) throws SQLException, FrameworkException
   {
      // Reads only the current row; a NULL menu_id would give 0, since getLong returns 0 for SQL
      // NULL.
      Long lMenuID = new Long(pRS.getLong(1));
      return lMenuID;
   }

   //
   // SQL for retrieving the menu id by menu name
   //
   private static final String MENU_ID_SQL =
      "select menu_id "+
      " from fnd_menus where menu_name = :1";
} // MenuIdCache
