/*
 * Static helpers that work against an Applications database connection and the JVM's system
 * properties. getApplicationsSystemName reads a single value from fnd_product_groups.
 * saveProfileOptionSiteLevel runs one PL/SQL block that saves a site-level profile and then puts
 * the value into the session. setOAMVersion builds the OAM version and patch number once, from
 * fnd_release and from applied-patch checks, and caches them in two static fields; getOAMVersion
 * and getOAMPatchNumber return null until it has run. getFNDTOP and getAPPL_TOP derive directory
 * paths from the FND_TOP property.
 */
package oracle.apps.fnd.oam.sdk.util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
*
* A Collection of utility methods specific to Applications
*
*/
public class AppsUtil
{
  public static final String RCS_ID = "$Header: AppsUtil.java 120.4.12020000.3 2015/01/23 14:13:48 devuser1 ship $";

  private static final boolean DEBUG = false;
  private static final String clNm = "oracle.apps.fnd.oam.sdk.util.AppsUtil";

  /**
   * obtain value for the applications system name
   *
   * @param appsDBConnection
   * @return Applications System Name
   */
  public static String getApplicationsSystemName(Connection appsDBConnection)
    throws SQLException
  {
    // The logged module name comes out as
    // "oracle.apps.fnd.oam.sdk.util.AppsUtil.getApplicationSystemName.In" at level 0.
    logMessage(false, "getApplicationSystemName", "In", 0);

    // Only the first row the query returns is read.
    final String c_sqlGetAppsSysName = "select APPLICATIONS_SYSTEM_NAME " +
                                       " from fnd_product_groups";
    String appsSysName = null;
    Statement stmt = null;
    try
    {
      stmt = appsDBConnection.createStatement();
      ResultSet rs = stmt.executeQuery(c_sqlGetAppsSysName);
      rs.next();
      appsSysName = rs.getString(1);
      rs.close();
      return appsSysName;
    }
    catch (SQLException ex)
    {
      // The exception is rethrown unchanged, and the finally block still closes the statement.
      throw ex;
    }
    finally
    {
      try
      {
        // Errors from close are swallowed so they cannot replace the returned value or the
        // exception already thrown.
        stmt.close();
      }
      catch (Exception ex)
      {}
    }
  }


  /**
   * Builds the name "class.method.stage" and logs it only when bDbg is false; a true flag logs
   * nothing.
   */
  private static void logMessage(boolean bDbg, String method, String stage, int level)
  {
    String moduleName = clNm + "." + method + "." + stage;
    if (!bDbg)
    {
      Logger.println("OAM", moduleName, level);
    }
  }

  /**
   * Logs the exception at level 3.
   */
  private static void logException(Exception ex)
  {
    Logger.println(ex, 3);
  }


  /**
   * Manual check: it connects, prints the system name, and saves WEB_PROXY_HOST at site level with
   * a null value.
   */
  public static void main(String[] args) throws Exception
  {
     String appsDBConnectionUrl = "jdbc:oracle:thin:@dbhost.example:1523:oamdev";
     Class.forName("oracle.jdbc.OracleDriver");
     Connection appsDBConnection = DriverManager.getConnection(appsDBConnectionUrl,"apps", "<password>");

     Logger.systemOutPrintln("getApplicationsSystemName=" + AppsUtil.getApplicationsSystemName(appsDBConnection));

     String profileName = "WEB_PROXY_HOST";
     AppsUtil.saveProfileOptionSiteLevel(appsDBConnection, profileName, null);

     Logger.systemOutPrintln("Successfully saved profile");

     // The commit is needed because saveProfileOptionSiteLevel does not commit.
     appsDBConnection.commit();
     appsDBConnection.close();
  }


  /**
   * Reads the JVM system property FND_TOP, not an environment variable, and logs whether it is
   * set; it returns null when the property is absent.
   */
  public static String getFNDTOP() {
    String fndTop = System.getProperty("FND_TOP");
    if (fndTop != null)
       Logger.println("FND_TOP is set to " + fndTop, 0);
    else
       Logger.println("FND_TOP is not set.", 0);

    return fndTop;
  }

  /**
   * Apps Installation specific it's a base dir
   */
  public static String getAPPL_TOP() {
    // APPL_TOP is FND_TOP with its last two path components removed, e.g. "/u01/appl/fnd/12.0.0"
    // gives the tokens u01, appl, fnd, 12.0.0 and, on a "/" system, the result "/u01/appl".
    String fndTop = AppsUtil.getFNDTOP();
    String top = null;
    if (fndTop != null) {
       Vector<String> v = new Vector<String>();
       // The path is split on backslashes and then on slashes, so both forms parse.
       // StringTokenizer skips empty segments, so doubled separators add no components.
       StringTokenizer st1 = new StringTokenizer(fndTop, "\\");
       while (st1.hasMoreTokens()) {
          String tok = st1.nextToken();
          StringTokenizer st2 = new StringTokenizer(tok, "/");
          while (st2.hasMoreTokens())
             v.addElement(st2.nextToken());
       }
       String topStr = null;
       // With two or fewer components, top stays null and null is returned.
       if (v.size() > 2) {
          for (int i=0; i<v.size() - 2; i++) {
            if (topStr == null)
               topStr = v.elementAt(i);
            else
               topStr = topStr + AppsUtil.getFilePathSeperator() + v.elementAt(i);
          }

          // Tokenizing drops a leading separator, so it is put back here. The parts are joined
          // with the local file.separator, whatever separator FND_TOP used.
          if (fndTop.startsWith("\\") || fndTop.startsWith("/"))
             topStr = AppsUtil.getFilePathSeperator() + topStr;

          top = topStr;
          Logger.println("_APPL_TOP=" + top, 0);
       }
    }
    return top;
  }

   /**
    * Sets a profile at SITE level with fnd_profile.save, and runs fnd_profile.put only if save
    * returned true. If save returns false, the method still returns normally. It does not commit;
    * the caller must.
    */
   public static void saveProfileOptionSiteLevel(Connection conn, String profileName, String profileValue)
     throws SQLException
   {
     final String c_sqlStr = "declare " +
              "v_ret boolean; " +
            "begin " +
              " v_ret := fnd_profile.save( " +
                          " x_name => :1, " +
                          " x_value => :2, " +
                          " x_level_name => 'SITE'); " +
              " if (v_ret = true) then " +
                " fnd_profile.put( " +
                         " name => :3, " +
                        " val => :4); " +
              " end if; " +
           "end; ";

     CallableStatement callStmt = null;

     try {
        callStmt = conn.prepareCall(c_sqlStr);

        // Supply values for the IN parameters
        callStmt.setString(1, profileName);
        // The block uses four positional placeholders, so the name and the value are each bound
        // twice: :1 and :3 get the name, :2 and :4 get the value.
        callStmt.setString(2, profileValue);
        callStmt.setString(3, profileName);
        callStmt.setString(4, profileValue);

        callStmt.execute();

     }
     catch (SQLException ex)
     {
       throw ex;
     }
     finally {
       try {
         // callStmt is still null here when prepareCall itself threw.
         if (callStmt != null) {
            callStmt.close();
            callStmt = null;
         }
       }
       catch (SQLException e) {
         // ignore
       }
     }
   }


  /**
   * Returns the file.separator system property, e.g. "/" on Unix.
   */
  public static String getFilePathSeperator() {
     return System.getProperty("file.separator");
  }

  /**
   * Null until setOAMVersion has run.
   */
  public static String getOAMVersion() {
    return OAM_VERSION;
  }

  public static final String getOAMPatchNumber() {
    return OAM_PATCH_NUMBER;
  }

  /**
   * True when "115." occurs in oamVer at an index greater than zero, e.g. "R115.9"; null gives
   * false.
   */
  public static boolean isVersion115(String oamVer) {
    boolean b = false;
    if ((oamVer != null) && (oamVer.indexOf("115.") > 0))
       b = true;

    return b;
  }


  /**
   * Set OAM version, called once
   */
  public static void setOAMVersion(Connection connection) throws Exception {
     // Runs only while either cached field is null, so later calls reuse the values and make no
     // database call.
     if ((OAM_VERSION == null) || (OAM_PATCH_NUMBER == null)) {

       // Fetches the major, minor and point release numbers as three VARCHAR OUT parameters.
       CallableStatement st = connection.prepareCall ("begin :1 := fnd_release.major_version; :2 := fnd_release.minor_version; :3 := fnd_release.point_version; end;");
       // reg the out parameter and execute
       st.registerOutParameter (1, Types.VARCHAR);
       st.registerOutParameter (2, Types.VARCHAR);
       st.registerOutParameter (3, Types.VARCHAR);
       st.execute ();
       // get the value of out parameter
       String major = st.getString(1);
       String minor = st.getString(2);
       String version = st.getString(3);
       // For minor releases "0", "1" and "2", an applied patch set can override the point version;
       // the checks run in order and the first match wins. Otherwise the point version selects a
       // fixed patch number. For example, major "12", minor "1" and point "1" with neither 8919491
       // nor 7651091 applied gives "12.1.1" and patch 7310249. An unmatched point version leaves
       // the patch number null, so the next call queries again.
       if (minor.equals("0")) {
          if (isFNDPatchSetApplied(connection, "7237006")) {
             version = "6";
             OAM_PATCH_NUMBER = "7237193";
          }
          else if (isFNDPatchSetApplied(connection, "6272680")) {
             version = "4";
             OAM_PATCH_NUMBER = "6272394";
          }
          else if (version.equals("1"))
             OAM_PATCH_NUMBER = "5907575";
          else if (version.equals("2"))
             OAM_PATCH_NUMBER = "5917332";
          else if (version.equals("3"))
             OAM_PATCH_NUMBER = "6077531";
          else if (version.equals("5"))
             OAM_PATCH_NUMBER = "6544767";
       }
       else if (minor.equals("1")) {
          if (isFNDPatchSetApplied(connection, "8919491")) {
             version = "3";
             OAM_PATCH_NUMBER = "8919468";
          }
          else if (isFNDPatchSetApplied(connection, "7651091")) {
             version = "2";
             OAM_PATCH_NUMBER = "7651122";
          }
          else if (version.equals("1"))
             OAM_PATCH_NUMBER = "7310249";
       }
       else if (minor.equals("2")) {
         if (isFNDPatchSetApplied(connection, "17909318")) {
            version = "4";
            OAM_PATCH_NUMBER = "17903080";
         }
         else if (version.equals("1")) {
            OAM_PATCH_NUMBER = "14231414";
         }
         else if (version.equals("2")) {
            OAM_PATCH_NUMBER = "15947092";
         }
         else if (version.equals("3")) {
            OAM_PATCH_NUMBER = "17022209";
         }
       }

       st.close();

       // Built after the overrides, so a matched patch set changes the point digit in the result.
       OAM_VERSION = major + "." + minor + "." + version;
    }
  }

  /**
   * Counts rows in ad_applied_patches for the patch name and returns true only if the count is
   * above zero. Any SQLException leaves the count at 0, so the result is false.
   */
  private static boolean isFNDPatchSetApplied(Connection conn, String sPatchName) throws Exception
  {
     PreparedStatement pstmt = null;
     ResultSet rs = null;
     int iCount = 0;

     try
     {
        pstmt = conn.prepareStatement("select count(*) from ad_applied_patches where patch_name = :1");
        pstmt.setString(1, sPatchName);
        rs = pstmt.executeQuery();
        if (rs.next()) {
           iCount = rs.getInt(1);
        }

        rs.close();
        rs = null;

        pstmt.close();
        pstmt = null;
     }
     catch (SQLException exc)
     {
     }
     finally
     {
        if (iCount > 0)
           return true;
        else
           return false;
     }
  }

  /**
   * Cache shared by setOAMVersion and the getters.
   */
  private static String OAM_VERSION  = null;

  private static String OAM_PATCH_NUMBER  = null;
}
