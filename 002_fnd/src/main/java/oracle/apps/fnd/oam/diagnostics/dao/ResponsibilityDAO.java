/*
 * Looks up responsibility data: the application that owns a user's responsibility assignment, and
 * a responsibility's display name. Both methods use the connection supplied at construction, bind
 * integer ids and read only the first row. They close the result set and statement in separate
 * guarded blocks, so a failure closing one still lets the other close.
 */
package oracle.apps.fnd.oam.diagnostics.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.connection.ConnectionFactory;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class ResponsibilityDAO {
  
  public static final String RCS_ID = "$Header: ResponsibilityDAO.java 120.2 2011/02/08 12:24:47 devone noship $";
  
  private Connection readOnlyConn = null;
  
  public ResponsibilityDAO()
  {
    this(ConnectionFactory.getConnection());
  }
  
  /**
   * Takes the connection from the given AppsContext.
   */
  public ResponsibilityDAO(AppsContext ctx)
  {
    this(ctx.getJDBCConnection(ctx));
  }
  
  public ResponsibilityDAO(Connection con)
  {
    try
    {
      readOnlyConn = con;
    }
    catch (Exception e)
    {
      Logger.println(e.getMessage(), 3);
    }
  }
  
  /**
   * Returns -1 when the user has no row for that responsibility, so callers test for -1 instead of
   * catching an exception; when several rows match, only the first is used.
   */
  public int getApplicationId(int userId, int resId) throws SQLException
  {
    String appIdSql = "select RESPONSIBILITY_APPLICATION_ID from fnd_user_resp_groups " +
	                    "where user_id= :1 and RESPONSIBILITY_ID= :2";
    
    PreparedStatement pr = null;
    ResultSet rs = null;
    int appId = -1;

    try
    {
      pr = readOnlyConn.prepareStatement(appIdSql);
      pr.setInt(1, userId);
      pr.setInt(2, resId);
    
      rs = pr.executeQuery();
      
      if (rs.next())
      {
        appId = rs.getInt(1);
      }
    }
    finally
    {
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }

      try
      {
        if (pr != null)
        {
          pr.close();
        }
      }
      catch (Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }
    }
    
    return appId;
  }
  
  /**
   * Returns null, not an empty string, when no row matches the id.
   */
  public String getResponsibilityName(int responsibilityId) throws SQLException
  {
    String appIdSql = "select responsibility_name from fnd_responsibility_vl " +
                      "where responsibility_id= :1";
    
    PreparedStatement pr = null;
    ResultSet rs = null;
    String resName = null;

    try
    {
      pr = readOnlyConn.prepareStatement(appIdSql);
      pr.setInt(1, responsibilityId);
    
      rs = pr.executeQuery();
      
      if (rs.next())
      {
        resName = rs.getString(1);
      }
    }
    finally
    {
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }

      try
      {
        if (pr != null)
        {
          pr.close();
        }
      }
      catch (Exception e)
      {
        Logger.println(e.getMessage(), 3);
      }
    }
    
    return resName;
  }

}
