/*
 * Carries a database instance's identity and release details as a plain bean, and can also fetch
 * the applications release name directly over a JDBC connection.
 */
package oracle.apps.fnd.oam.bobj.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *  Describes a database instance and its release information.
 *  RAC - int_id is to keep track of instance id 
 */
public class SystemInfo {

  public static final String RCS_ID = "$Header: SystemInfo.java 120.1 2005/10/10 11:19:43 ksample noship $";
  private int mInst_ID;
  private String mInstanceName;
  private String mHostName;
  private String mDBVersion;
  private String mAppsVersion;
  private String mPlatform;
  private boolean mIsRac;
  
  public SystemInfo(){
  }
  
  /**
   * Leaves mPlatform null; set it separately with setPlatform.
   */
  public SystemInfo(int instId, String instName, String hostName, String dbVersion , String appsVersion, boolean isRac){
    mInst_ID = instId;
    mInstanceName = instName;
    mHostName = hostName;
    mDBVersion = dbVersion;
    mAppsVersion = appsVersion;
    mIsRac = isRac;
  }
  
  public void setInst_ID(int id){
    mInst_ID = id;
  }
    
  public void setDBVersion(String version ){
    this.mDBVersion = version;
  }
  
  public void setInstanceName(String instName){
    this.mInstanceName = instName;
  }

  public void setHostName( String hName ){
    this.mHostName = hName;
  }
  
  public void setAppsVersion( String version ){
    this.mAppsVersion = version;
  }
  
  public void setPlatform(String platform){
    this.mPlatform = platform;
  }
  
  public void setIsRac(boolean isRac){
    this.mIsRac = isRac;
  }
  
  public int getInst_ID(){
    return mInst_ID;
  }

  public String getDBVersion(){
    return mDBVersion;
  }
  
  public String getInstanceName(){
    return mInstanceName;
  }

  public String getHostName(){
    return mHostName;
  }
  
  public String getAppsVersion(){
    return mAppsVersion;
  }
  
  public String getPlatform(){
    return mPlatform;
  }
  
  public boolean getIsRac(){
    return mIsRac;
  }
  /**
   * Unlike getAppsVersion(), this queries the database and does not store the result in
   * mAppsVersion. Every row is read and the trimmed name from the last row wins; no rows gives
   * null.
   */
  public String getAppsVersion(Connection conn) throws SQLException{
    String version = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    String sql = "select RELEASE_NAME from fnd_product_groups";
    // Prepare and execute sit outside the try, so their SQLExceptions go straight to the caller.
    ps = conn.prepareStatement(sql);
    rs = ps.executeQuery();
    try {
      while ((rs != null) && rs.next()) {
        version = rs.getString(1).trim();
      }
    } catch (SQLException e) {
      // a read error returns whatever was read so far
      return version;
    } finally {
      // Also runs after the early return in the catch block; a failure while closing is ignored.
      try {
        rs.close();
        ps.close();
        rs = null;
        ps = null;
      } catch (SQLException e) {
      }
    }    
    return version;
  }

  
}
