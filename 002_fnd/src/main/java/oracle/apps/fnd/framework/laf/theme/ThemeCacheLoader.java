/*
 * Looks up a theme's last-modified time for a cache: `load` takes the theme name, queries
 * FND_THEME_DATA for its DATA_TYPE 1 row, and returns the time as epoch milliseconds, or null when
 * the name is null or the query fails.
 */
package oracle.apps.fnd.framework.laf.theme;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.sso.Utils;
import oracle.apps.jtf.cache.CacheLoader;

public class ThemeCacheLoader extends CacheLoader
{
  public static final String RCS_ID = "$Header: ThemeCacheLoader.java 120.0.12020000.4 2021/05/04 17:28:48 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.theme");

  public Object load(Object name)
  {
    Long lastModifiedTime = null;
    if (name != null)
    {
      Connection connection = null;
      PreparedStatement ps = null;
      ResultSet rs = null;
      // The connection is opened before the try, so the finally block below is what closes it once
      // the query has been attempted.
      connection = Utils.getConnection(Utils.getAppsContext());
      String themeName = name.toString();
      String sqlquery =
        "select LAST_MODIFIED_TIME from FND_THEME_DATA WHERE DATA_TYPE = 1 and THEME_CODE= :1";
      try
      {
        ps = connection.prepareStatement(sqlquery);
        ps.setString(1, themeName);
        rs = ps.executeQuery();
        // Only the first row is read. If no row matches, reading the column below throws
        // SQLException, which the catch turns into a null result.
        rs.next();
        // Timestamp.getTime converts the column to milliseconds since the epoch, autoboxed into
        // the Long that is returned.
        lastModifiedTime = rs.getTimestamp("LAST_MODIFIED_TIME").getTime();
      }     
      catch (SQLException ex)
      {
        // a failed lookup leaves the result null
      } 
      finally 
      {
        // The result set, statement and connection are closed in reverse order of opening. Each
        // close has its own try, so one failing close does not skip the others.
        if (rs != null)
        {
          try
          {
            rs.close();
          }
          catch (Exception ignored)
          {
          }
        }
        if (ps != null)
        {
          try
          {
            ps.close();
          }
          catch (Exception ignored)
          {
          }
        }
        if (connection != null)
        {
          try
          {
            connection.close();
          }
          catch (Exception ignored)
          {
          }
        }
      }
    }
    // The value is null for a null name and for any SQLException, so callers must treat null as
    // "unknown".
    return lastModifiedTime;
  }
}
