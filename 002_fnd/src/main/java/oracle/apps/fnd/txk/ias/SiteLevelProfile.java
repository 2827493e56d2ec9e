/*
 * Reads and writes one profile option value in fnd_profile_option_values, limited to rows with
 * level_id 10001 whose option is found by name in fnd_profile_options under application_id 0. Each
 * call takes a connection from the shared DBUtil, runs one prepared statement, commits, and closes
 * the statement and connection in finally. SQL errors are logged at SEVERE and not rethrown, so
 * callers see only the return value.
 */
package oracle.apps.fnd.txk.ias;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;

import oracle.apps.fnd.txk.util.TXKEnv;

public class SiteLevelProfile {
  public static final String RCS_ID = 
    "$Header: SiteLevelProfile.java 120.2 2006/08/29 11:49:10 devuser3 noship $";
  private DBUtil dbUtil = null;

  public SiteLevelProfile(DBUtil dbUtil) {
    this.dbUtil = dbUtil;
  }
  /*
    This method sets the site level value of the specified profile. 
    @param profileName profile name to set
    @param profileValue profile value
    @return number of rows updated, or -1 on error.
  */
  public int set(String profileName, String profileValue) 
  {
    StringBuffer sql = new StringBuffer();

    sql.append("update fnd_profile_option_values ");
    sql.append("set profile_option_value = :1 ");
    sql.append("where  (application_id, profile_option_id) " +
      "in ( ");
    sql.append("select application_id, profile_option_id ");
    sql.append("from fnd_profile_options ");
    sql.append("where  application_id = 0 ");
    // Unlike get, which applies UPPER, this binds the name exactly as given, so its case must
    // match the stored option name.
    sql.append("and profile_option_name = :2 ");
    sql.append(") and level_id = 10001"); 

    Connection con = null;
    PreparedStatement ps = null;
    // Stays -1 when the update throws, which lets callers tell an error apart from 0 matched rows.
    int retVal = -1;
    try 
    {
      con = dbUtil.getConnection();
      ps = con.prepareStatement(sql.toString());
      ps.setString(1, profileValue);
      ps.setString(2, profileName);
      retVal = ps.executeUpdate();
      con.commit();
    } 
    catch (SQLException e) 
    {
      TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));  
    } 
    finally 
    {
        dbUtil.closeStatement(ps);
        dbUtil.closeConn(con);
    }
    return retVal;
  }

  /*
    Get the site level value of <profileName>
    @param profileName profile name to get the value of
    @return value of profile profileName.
  */

 public String get(String profileName) 
 {
   StringBuffer sql = new StringBuffer();

   sql.append("SELECT PROFILE_OPTION_VALUE ");
   sql.append("FROM fnd_profile_option_values ");
   sql.append("where  (application_id, profile_option_id) " +
     "in ( ");
   sql.append("select application_id, profile_option_id ");
   sql.append("from fnd_profile_options ");
   sql.append("where  application_id = 0 ");
   sql.append("and profile_option_name = UPPER(:1) ");
   sql.append(") and level_id = 10001");
  
   Connection con = null;
   PreparedStatement ps = null;
   ResultSet rs = null;
   String profileValue = null;
   try 
   {
     con = dbUtil.getConnection();
     ps = con.prepareStatement(sql.toString());
     ps.setString(1, profileName);
     rs = ps.executeQuery();
     // Only the first row is read; with no row, or on an SQL error, the method returns null.
     if (rs.next()) 
     {
       profileValue = rs.getString(1);
     }
     con.commit();
   } 
   catch (SQLException e) 
   {
      TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
   } 
   finally 
   {
      dbUtil.closeStatement(ps);
      dbUtil.closeConn(con);
   }
   return profileValue;
 }
}
