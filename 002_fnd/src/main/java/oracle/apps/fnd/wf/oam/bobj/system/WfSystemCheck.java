/*
 * Reads workflow system facts through a database connection: the version and install type from
 * wf_core.translate, whether the connected schema owns the WF_EVENT_T type, and whether the
 * SVC_ENABLED_FLAG setting is Y. Instance results are cached in fields for the getters, which
 * return null or false until the matching method has run. The instance methods turn SQL errors
 * into WfSystemCheckException, while the static isGSCEnabled logs them and answers false unless
 * the flag was already read as Y.
 */
package oracle.apps.fnd.wf.oam.bobj.system;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class WfSystemCheck
{
  public static final String RCS_ID =
    "$Header: WfSystemCheck.java 120.4 2007/12/21 13:59:27 devuser ship $";

  // ========================================================================
  // Attributes
  // ========================================================================

  private String mVersion;
  private String mInstall;
  /**
   * Set only by isWFSAInstalled; getIsWFSAInstalled returns this cached value without querying.
   */
  private boolean mIsWFSAPresent = false;

  public static String EMBEDDED = "EMBEDDED";
  public static String STAND_ALONE = "STANDALONE";
  /**
   * Keys passed to wf_core.translate to fetch the version and the install type.
   */
  private static String WF_VERSION = "WF_VERSION";
  private static String WF_INSTALL = "WF_INSTALL";

  private static boolean DEBUG = false;
  //--------------------------------------------------------------------------
  // Accessor methods
  //--------------------------------------------------------------------------
  public String getVersion()
  {
    return mVersion;
  }
  public String getInstall()
  {
    return mInstall;
  }

  public boolean getIsWFSAInstalled()
  {
    return mIsWFSAPresent;
  }

  //------------------------------------------------------------------------
  //
  // Method used to query the workflow version and install type
  //
  //------------------------------------------------------------------------
  public void retrieveSystemInfo(Connection conn)
    throws WfSystemCheckException
  {
    // One prepared call serves both lookups: the OUT parameter is registered once and parameter 2
    // is reset between the two executions, so the version is read before the install type is
    // requested.
    String query = "begin :1 := wf_core.translate(:2); end;";
    CallableStatement stmt = null;

    try {
      // --------------------------------------------------------------------
      // Instantiate CallableStatement
      // --------------------------------------------------------------------
      stmt = conn.prepareCall(query);

      // --------------------------------------------------------------------
      // Register the output parameter
      // --------------------------------------------------------------------
      stmt.registerOutParameter(1, Types.VARCHAR);

      // --------------------------------------------------------------------
      // Set the parameter,  execute and get the value
      // --------------------------------------------------------------------
      stmt.setString(2, WF_VERSION);
      stmt.execute();
      mVersion =  stmt.getString(1);

      stmt.setString(2, WF_INSTALL);
      stmt.execute();
      mInstall = stmt.getString(1);

    } catch (SQLException e) {
      Logger.println(e, 3);
      throw new WfSystemCheckException(e.getMessage());
    } finally {
      // An exception thrown while closing replaces any exception already leaving the try block,
      // because in Java a throw from finally takes over.
      try { 
        if (stmt != null)
          stmt.close();
      } catch (SQLException e) { 
        Logger.println(e, 3);
        throw new WfSystemCheckException(e.getMessage());
      }
    }
  }

  public boolean isWFSAInstalled(Connection conn)
    throws WfSystemCheckException
  {
    // user_types lists only types owned by the connected schema, so the answer depends on which
    // user the connection logs in as.
    String query = "SELECT 1 FROM user_types WHERE type_name='WF_EVENT_T'";
    Statement stmt = null;
    ResultSet rs = null;

    try {
      // --------------------------------------------------------------------
      // Instantiate statement
      // --------------------------------------------------------------------
      stmt = conn.createStatement();

      rs = stmt.executeQuery(query);
      // Any row means the type exists; the field is written on each call, so a repeated check
      // reflects the current answer.
      if (rs.next())
        mIsWFSAPresent = true;
      else
        mIsWFSAPresent = false;

    } catch (SQLException e) {
      Logger.println(e, 3);
      throw new WfSystemCheckException(e.getMessage());
    } finally {
      try {
        if (rs != null) 
          rs.close();
        if (stmt != null)
          stmt.close();
      } catch (SQLException e) {
         Logger.println(e, 3);
         throw new WfSystemCheckException(e.getMessage());
      }
    }
    return mIsWFSAPresent;
  }

  /**
   * @param conn Database Connection.
   * @return whether GSC in database is enabled or not.
   */
  public static boolean isGSCEnabled(Connection conn) 
  {
    // Never throws a checked exception: SQL errors while fetching or closing are logged, and the
    // method returns false unless the flag had already been read as Y.
    String query = "begin :1 := WF_CORE.TRANSLATE('SVC_ENABLED_FLAG'); end;";
    CallableStatement stmt = null;
    boolean isEnabled = false;

    try {
      // Instantiate CallableStatement
      stmt = conn.prepareCall(query);

      // Register Return value
      stmt.registerOutParameter(1, Types.VARCHAR);

      // Execute and return enable state
      stmt.execute();
    
      String svc_enabled_flag = stmt.getString(1);
      Logger.println("SVC_ENABLED_FLAG: " + svc_enabled_flag, 3);
      // Only the exact text Y enables it; null, empty, lower-case y or any other value leaves the
      // result false.
      if (!JavaUtil.isNullOrEmpty(svc_enabled_flag) && 
           svc_enabled_flag.equals("Y"))
      {
        isEnabled = true;
      }

    } catch (SQLException e) {
      Logger.println("Error while fetching SVC_ENABLED_FLAG", 3);
      Logger.println(e, 3);
    } finally {
      try {
        if (stmt != null)
          stmt.close();
      } catch (SQLException e) { 
        Logger.println("Error while closing CallableStatement",3);
        Logger.println(e, 3);
      }
    }
    return isEnabled;
  }

  //------------------------------------------------------------------------
  /**
  * Debug method used to print the values of this object.
  */
  public void debugPrint()
  {
    Logger.println("**WORKFLOW Install: " + mInstall, 3);
    Logger.println("**WORKFLOW Version: " + mVersion, 3);
  }

  //========================================================================
  //
  //
  //
  // Main class used for testing
  //========================================================================
  public static void main (String args[])
  {
    String connStr = "jdbc:oracle:thin:@dbhost.example:1531:oamv1153";

    try {
      Class.forName("oracle.jdbc.OracleDriver");
    } catch (ClassNotFoundException cnfe) {
      Logger.println (cnfe, 1);
    }

    try 
    {
      Connection conn = null;
      conn = DriverManager.getConnection(connStr, 
                                         "apps",
                                         "<password>");

      WfSystemCheck sys = new WfSystemCheck();
      // Fetches the version and install type, then logs both.
      sys.retrieveSystemInfo(conn);
      sys.debugPrint(); 
      conn.close();

    } catch(Exception e) {
      Logger.println(e, 1); 
      Logger.println(e.getMessage(), 1); 
    }
  }
}
