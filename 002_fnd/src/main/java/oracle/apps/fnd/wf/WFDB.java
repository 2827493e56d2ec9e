package oracle.apps.fnd.wf;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleDriver;

/**
 * Performs database operations for Workflow Java server or bean 
 * applications or processes.
 *
 * 
 * @rep:scope public
 * 
 */
public class WFDB
{
    public static final String RCS_ID="$Header: WFDB.java 120.2 2007/12/21 10:24:20 dev_b ship $";
    public static final boolean RCS_ID_RECORDED =
                               VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");




  /**
   * This is public, static and mutable. Changing it affects every later connect call made with a
   * null prefix, in all instances.
   */
  public static String jdbcStr = "jdbc:oracle:oci8:@";

  private Connection dbConn = null;
  private boolean is_SetByUser = false;


  public WFDB()
  {}
  
  
  /** Connect to the default Workflow database. 
   *  @param user
   *  @param password
   *  @param sid
   */
  public WFDB(String user, String password, String sid)
  {
    connect(user,password,sid);
  }

  /** Connect to the specified Workflow database. You can specify an URL prefix, a user
   * name, a password, and an Oracle SID for the database. 
   * @param user The Workflow database user name 
   * @param password The password for user 
   * @param urlPrefix The URL prefix (default is "jdbc:oracle:oci8:@") 
   * @param sid The Oracle System ID of the Workflow database
   */

  public WFDB(String user, String password, String urlPrefix, String sid)
    {
    connect(user,password,urlPrefix,sid);
  }

  /** Connect to the default Workflow database. 
   * @param user The Workflow database user name 
   * @param password The password for user
   * @param sid The Oracle System ID of the Workflow database
   */
  
  public void connect(String user, String password, String sid)
  {
    connect(user, password, null, sid);
  }

  /** Connect to the specified Workflow database. You can specify an URL prefix, a user
   * name, a password, and an Oracle SID for the database. 
   * @param user The Workflow database user name 
   * @param password The password for user 
   * @param urlPrefix The URL prefix (default is "jdbc:oracle:oci8:@") 
   * @param sid The Oracle System ID of the Workflow database
   */
  
  public void connect(String user, String password, String urlPrefix, String sid)
  {

    String url;

    // The prefix and SID are joined as they are: "jdbc:oracle:oci8:@" + "ORCL" gives
    // "jdbc:oracle:oci8:@ORCL". A null SID becomes the text "null".
    if (urlPrefix == null)
    {
       url = jdbcStr + sid;
    }else
    {
       url =  urlPrefix + sid;
    }

    // Every failure, including errors and runtime exceptions, ends with dbConn set to null and no
    // exception thrown. Callers must check getConnection() for null.
    try
    {
      try
      {
        // A failure to register the driver is ignored, and the connection attempt still goes
        // ahead.
        DriverManager.registerDriver( new OracleDriver());
      }
      catch(SQLException e)
      {
      }

      //connect to the database.
      dbConn = DriverManager.getConnection(url, user, password);

      if (dbConn == null)
      {
        //Database Connection couldn't be established.
      }

   }catch(Throwable e)
   {
     dbConn = null;
   }
  }

  /** Returns the connection associated with this WFDB */
  public Connection getConnection()
  {
    return dbConn;
  }

  /** Sets this WFDB's connection to this user defined connection. An existing
   *  connection is closed unless it was itself set by the user.
   */
  public void setConnection(Connection con)
  {
    try{
        // Only a connection this WFDB opened itself is closed. A caller-supplied one is left to
        // its owner, and errors while closing are ignored.
        if(dbConn != null && !is_SetByUser)
          close();
    }catch(SQLException e)
    {}

    dbConn = con;
    // Once set, the flag is never cleared, so later replacements never close the current
    // connection.
    is_SetByUser = true;
  }


  /** Disconnect from the Workflow database. 
   *
   *  @rep:scope public
   *  @rep:lifecycle stable
   */
  public void close()
    throws SQLException
  {
    // This closes the connection even if it was caller-supplied. If close throws, line 436 is
    // skipped and the reference is kept.
    if(dbConn != null)
    {
        dbConn.close();
    }
    dbConn = null;
  }
}
