package oracle.apps.fnd.oam.sdk.util.files;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleDriver;

/**
 *  Checks if a given file name, relative path location, app id and
 *  version is already copied on the given appl top
 */
public class CheckVersion
{
  public static final String RCS_ID="$Header: CheckVersion.java 120.2 2008/01/10 16:23:41 devuser ship $";

  // Return Values for the ad_patch.is_file_copied api
  private static final String RET_NOT_APPLIED = "NOT_APPLIED";
  private static final String RET_EXPLICIT = "EXPLICIT";

  /**
   * Test to determine if a file copy/register is required or not.
   * The return value is 'false' if a copy/register is required.
   * The return value is 'true' if a copy/register is not requried.
   */
  public static boolean isFileCopied (            Connection   pConnection       ,
                                                  String       pAppShortName     ,
                                                  String       pFileLocation     , // Object Location, Place, or Relative Path, such as admin/sql
                                                  String       pFileName         , // Object Name, such as apxprdp.sql
                                                  String       pFileVersion        /* Object Version, such as 1.48.254.4 as read from Adigcode
                                                                                    * if the caller subscribes to the user model
                                                                                    */
                           ) throws SQLException
  {
    Logger.println("CHKVER: IN: isFileCopied() ",0);

    boolean           bRes                = false;
    // Starts true so the AND in the loop keeps false once any appl top reports not copied; an
    // empty list would leave it true, which the check after the loop turns to false.
    boolean           bFinalRes           = true;

    Logger.println("CHKVER: pAppShortName: "+pAppShortName,0);
    Logger.println("CHKVER: pFileLocation: "+pFileLocation,0);
    Logger.println("CHKVER: pFileName: "+pFileName,0);
    Logger.println("CHKVER: pFileVersion: "+pFileVersion,0);

    //
    // Get appl tops belonging to a release group.
    //
    ArrayList  lApplTops = _getApplTops(pConnection);
    // _getApplTops returns at most one entry, so this loop runs zero or one time.
    for(int n=0; n<lApplTops.size();n++)
    {
      // Each entry is an Object[] of {Integer appl top id, String name}, built by _getApplTops.
      Object[] lApplTopInfo = (Object[])lApplTops.get(n);
      int lId = ((Integer)lApplTopInfo[0]).intValue();
      String lName = (String)lApplTopInfo[1];
      Logger.println("CHKVER: Checking on ApplTop: Id: "+String.valueOf(lId)+" Name: "+lName,0);

      bRes = isFileCopied(pConnection,
                          pAppShortName,
                          lId,
                          pFileLocation,
                          pFileName,
                          pFileVersion
                         );

      Logger.println("CHKVER: File copied on ApplTop: Id: "+String.valueOf(lId)+" Name: "+lName+"::"+String.valueOf(bRes),0);

      // A single appl top without the file makes the overall answer false, meaning a copy/register
      // is required.
      bFinalRes = bFinalRes && bRes;
    }

    // if list size is 0, meaning no appltop found, then return false as default
    bFinalRes = (lApplTops.size() > 0) ? bFinalRes : false;

    Logger.println("CHKVER: Returning: "+String.valueOf(bFinalRes),0);
    Logger.println("CHKVER: OUT: isFileCopied() ",0);

    return bFinalRes;

  }

  // Given an appl top id
  public static boolean isFileCopied (            Connection   pConnection,
                                                  String       pAppShortName,
                                                  int          pApplTopId,
                                                  String       pFileLocation,      // Object Location, Place, or Relative Path, such as admin/sql
                                                  String       pFileName,          // Object Name, such as apxprdp.sql
                                                  String       pFileVersion        /* Object Version, such as 1.48.254.4 as read from Adigcode
                                                                                    * if the caller subscribes to the user model
                                                                                    */
                                     ) throws SQLException
  {
    Logger.println("CHKVER: IN: isFileCopied() ",0);

    boolean           bRes = false;
    int               iApplTopId = pApplTopId;

    Logger.println("CHKVER: pApplTopId: "+String.valueOf(iApplTopId),0);
    Logger.println("CHKVER: pAppShortName: "+pAppShortName,0);
    Logger.println("CHKVER: pFileLocation: "+pFileLocation,0);
    Logger.println("CHKVER: pFileName: "+pFileName,0);
    Logger.println("CHKVER: pFileVersion: "+pFileVersion,0);

    String lQuery =   " begin "
                    + "  :1 := AD_PATCH.IS_FILE_COPIED( "
                    + "  P_APPLICATION_SHORT_NAME => :2,"
                    + "  P_APPL_TOP_ID            => :3,"
                    + "  P_OBJECT_LOCATION        => :4,"
                    + "  P_OBJECT_NAME            => :5,"
                    + "  P_OBJECT_VERSION         => :6"
                    + ");"
                    + "  end; ";
    CallableStatement lStmt = null;
    try
    {
      lStmt = pConnection.prepareCall(lQuery);
      ((OracleCallableStatement)lStmt).registerOutParameter(1, Types.VARCHAR, 0, 90);
      // Binds 2 to 6 follow the named parameter order written in lQuery.
      lStmt.setString(2,pAppShortName);
      lStmt.setInt(3,iApplTopId);
      lStmt.setString(4,pFileLocation);
      lStmt.setString(5,pFileName);
      lStmt.setString(6,pFileVersion);
      lStmt.execute();

      // Only a result starting with EXPLICIT counts as copied; NOT_APPLIED, null, empty or any
      // other code leaves the answer false.
      String lResult = lStmt.getString(1);

      Logger.println("CHKVER: ad_patch.is_file_copied called with: "+  pAppShortName +
                                                   " "+ String.valueOf(iApplTopId)    +
                                                   " "+ pFileLocation                 +
                                                   " "+ pFileName                     +
                                                   " "+ pFileVersion                      ,0);

      Logger.println("CHKVER: ad_patch.is_file_copied returned: "+lResult,0);

      // Return values

      // 'NOT_APPLIED'  => Not copied
      // 'EXPLICIT'     => Copied

      if(!JavaUtil.isNullOrEmpty(lResult))
      {
        // Copied Logic
        if(lResult.startsWith(RET_EXPLICIT)) bRes = true;
      }

      // Closing here and nulling the reference stops the finally block from closing it a second
      // time.
      lStmt.close();
      lStmt = null;
    }
    catch(SQLException sqle)
    {
      // Logged at level 3 and rethrown unchanged, so callers get the driver's own exception.
      Logger.println(sqle,3);
      throw sqle;
    }
    finally
    {
      if(lStmt != null)
      {
        // A close error here is swallowed so it cannot hide the exception already propagating.
        try{ lStmt.close();} catch(SQLException ex){}
      }
    }

    Logger.println("CHKVER: Returning: "+String.valueOf(bRes),0);
    Logger.println("CHKVER: OUT: isFileCopied() ",0);
    return bRes;
  }

  //
  // Selects the most recently created active APPL_TOP of the release group
  // directly from the AD_APPL_TOPS table.
  //
  private static ArrayList _getApplTops(Connection pConn)
                                        throws SQLException
  {
    Logger.println("CHKVER: IN: _getApplTops() ",0);

    ArrayList lList = null;

    lList  = new ArrayList();

    // Only APPL_TOP_TYPE 'R' rows whose ACTIVE_FLAG is 'Y' or null (NVL treats null as active)
    // count, newest first.
    String lQuery =   " SELECT AT.APPL_TOP_ID, AT.NAME "
                    + " FROM AD_APPL_TOPS AT, FND_PRODUCT_GROUPS FPG "
                    + " WHERE AT.APPLICATIONS_SYSTEM_NAME = FPG.APPLICATIONS_SYSTEM_NAME "
                    + " AND AT.APPL_TOP_TYPE = 'R' "
                    + " AND NVL(AT.ACTIVE_FLAG, 'Y') = 'Y' "
                    + " ORDER BY AT.CREATION_DATE DESC ";

    Statement lStmt = null;
    try
    {
      lStmt = pConn.createStatement();
      ResultSet lRS = lStmt.executeQuery(lQuery);
      // Only the first row is read, so the list holds at most the newest appl top; no rows gives
      // an empty list.
      if(lRS.next())
      {
        Object[] lRes = new Object[2];

        int lId = lRS.getInt(1);
        String lName = lRS.getString(2);
        Logger.println("CHKVER: Found APPL_TOP: Id: "+String.valueOf(lId)+ " Name: "+lName,0);

        // Boxed because isFileCopied reads this slot back with an Integer cast.
        lRes[0] = new Integer(lId);
        lRes[1] = lName;
        lList.add(lRes);
      }
      lRS.close();
      lStmt.close();
      lStmt = null;
    }
    catch(SQLException sqle)
    {
      Logger.println(sqle,3);
      throw sqle;
    }
    finally
    {
      if(lStmt != null)
      {
        try {lStmt.close();}catch(SQLException e){}
      }
    }

    Logger.println("CHKVER: OUT: _getApplTops() ",0);

    return lList;
  }

  /**
   * Manual entry point: connects with fixed settings and prints whether one sample file is copied.
   */
  public static void main(String argv[])
  {
    String url = "jdbc:oracle:thin:@apphost.example:1521:oamdev";

    Connection con = null;

    try
    {
      Class.forName("oracle.jdbc.OracleDriver");
    }
    catch (ClassNotFoundException e)
    {
       Logger.print_stack_trace (e);
    }

    try
    {
      DriverManager.registerDriver(new OracleDriver());
      con = DriverManager.getConnection(url, "apps", "APPS_PASSWORD");

      boolean lRetval = isFileCopied(con, "AD", "java", "adconfig.zip","115.1");

      Logger.systemOutPrintln("IS COPIED: "+ lRetval);

      con.close();
    }
    catch (Exception anyException)
    {
      Logger.print_stack_trace (anyException);
    }
  }

}
