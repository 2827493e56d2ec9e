/*
 * Turns a repository interface's internal name into its numeric class id, the reverse of the
 * lookup in CompositeUtils. Each call takes a pooled connection and returns it.
 */
package oracle.apps.fnd.isg.common.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.isg.common.mgr.DBConnectionManager;

/**
 * Lookups in the integration repository.
 */
public class IRepAccess
{
  public static final String RCS_ID = "$Header: IRepAccess.java noship $";

  private IRepAccess()
  {
  }

  /**
   * The id of the repository class (interface) of that internal name.
   *
   * @throws SQLException when there is none
   */
  public static int getClassId(String className) throws SQLException
  {
    Connection conn = DBConnectionManager.getConnection();
    try
    {
      PreparedStatement ps = conn.prepareStatement(
        "select class_id from fnd_irep_classes where irep_name = :1");
      try
      {
        ps.setString(1, className);
        ResultSet rs = ps.executeQuery();
        // Unlike CompositeUtils, an unknown name raises an SQLException rather than giving null or
        // zero. When several rows match, only the first row read is used.
        if (!rs.next())
          throw new SQLException("No repository class " + className);
        return rs.getInt(1);
      }
      finally
      {
        ps.close();
      }
    }
    finally
    {
      DBConnectionManager.closeConnection(conn);
    }
  }
}
