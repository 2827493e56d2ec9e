/*
 * Looks up the workflow mailer service by its handle and reports the status returned by the
 * FND_OAM.get_svc_status procedure. The public retrieveStatus must run the lookup first, because
 * the status call is keyed by the service id the lookup stores; mailerExists runs only the lookup.
 * A missing service definition, found by an empty result or an ORA-00942 error, surfaces as
 * WfSystemUnavailableException, while other SQL failures become WfSystemStatusException. Results
 * sit in instance fields that the getters expose, reading -1 or null until set.
 */
package oracle.apps.fnd.wf.oam.bobj.system;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class WfMailerStatus
{
  public static final String RCS_ID =
    "$Header: WfMailerStatus.java 120.5 2007/12/21 13:41:29 devuser ship $";

  // ========================================================================
  // Attributes
  // ========================================================================
  private int statusCode=-1;
  private int count=-1;

  /**
   * Filled by retrieveServiceID from the first row found for HANDLE; -1 and null until that lookup
   * succeeds.
   */
  private int serviceID = -1;
  private String serviceName = null;

  // == Workflow Mailer Concurrent Manager
  public static final String HANDLE = "WFMAILER";

  //ORA-00942: table or view does not exist (No mailer defined)
  private static final String TABLE_DOES_NOT_EXIST_ERR_CODE = "ORA-00942";
  /**
   * Shared message for both ways a missing mailer is detected: no matching service row, and
   * ORA-00942 during the lookup.
   */
  private static final String MAILER_DOES_NOT_EXIST = "Notification Mailer definition not found in fnd_cp_services_vl";

  //--------------------------------------------------------------------------
  // Accessor methods
  //--------------------------------------------------------------------------
  public int getStatusCode()
  {
    return statusCode;
  }
  public int getCount()
  {
    return count;
  }

  public String getServiceName()
  {
    return serviceName;
  }

  public int getServiceID()
  {
    return serviceID;
  }

  //--------------------------------------------------------------------------
  //
  // Looks up the mailer service and collects its status
  //
  //--------------------------------------------------------------------------
  public void retrieveStatus(Connection conn)
    throws WfSystemStatusException,
           WfSystemUnavailableException
  {
    // Order matters: the lookup sets serviceID, which the next line passes to the status
    // procedure; if the lookup throws, no status call is made.
    retrieveServiceID(conn);
    retrieveStatus(conn, serviceID);
  }

  public void mailerExists(Connection conn)
    throws WfSystemUnavailableException
  {

    try
    {
       // Only the unavailable case reaches the caller; a WfSystemStatusException from the lookup
       // is logged and dropped, so the method also returns normally when the lookup fails that
       // way.
       retrieveServiceID(conn);
    }
    catch (WfSystemStatusException e)
    {
       // ignore
       Logger.println(e, 3);
    }
    catch (WfSystemUnavailableException e)
    {
       Logger.println(e, 3);
       throw e;
    }
  }

  //------------------------------------------------------------------------
  //
  // Method used to query the status of the concurrent service through
  // FND_OAM.get_svc_status
  //
  //------------------------------------------------------------------------
  private void retrieveStatus(Connection conn,
                              int serviceID)
    throws WfSystemStatusException
  {
    // Stays "error" until the seventh OUT value is read, so an SQLException raised by prepare,
    // execute or the earlier reads yields a message prefixed with "error : "; one raised by the
    // final close is prefixed with the procedure's returned text instead.
    String where = "error";
    // --------------------------------------------------------------------
    // Query constants
    // --------------------------------------------------------------------
    final String PACKAGE_NAME = "FND_OAM";
    final String PROCEDURE_NAME = "get_svc_status";

    // --------------------------------------------------------------------
    // Build query
    // --------------------------------------------------------------------
    String query = "BEGIN " + PACKAGE_NAME + "." + PROCEDURE_NAME +
                   "(:1,:2,:3,:4,:5,:6,:7); END;";

    try {
      // --------------------------------------------------------------------
      // Instantiate CallableStatement
      // --------------------------------------------------------------------
      CallableStatement stmt = conn.prepareCall(query);

      // --------------------------------------------------------------------
      // Set the query parameters
      // --------------------------------------------------------------------
      stmt.setInt(1, serviceID);

      // --------------------------------------------------------------------
      // Register OUT variables and execute statement.
      // --------------------------------------------------------------------
      stmt.registerOutParameter(2, Types.INTEGER);
      stmt.registerOutParameter(3, Types.INTEGER);
      stmt.registerOutParameter(4, Types.INTEGER);
      stmt.registerOutParameter(5, Types.VARCHAR);
      stmt.registerOutParameter(6, Types.INTEGER);
      stmt.registerOutParameter(7, Types.VARCHAR);
      // Parameter 1 is the only input; parameters 2 to 7 are all OUT and must be registered with
      // the types above before execute runs.
      stmt.execute();

      // --------------------------------------------------------------------
      // Get the OUT variables as a result of the procedure call
      // --------------------------------------------------------------------
      stmt.getInt(2);

      // The third OUT value becomes count and the fourth becomes the raw status code, remapped
      // below.
      count = stmt.getInt(3);

      statusCode = stmt.getInt(4);

      // --------------------------------------------------------------------
      // Map the concurrent manager statusCodes to the status codes used by the
      // console.
      // --------------------------------------------------------------------
      if (statusCode == 0) {
        // The remapping swaps 0 and 2 and turns 3 into 5; any other value, such as 1, is kept as
        // returned. For example a raw 0 is reported as 2 and a raw 2 as 0.
        statusCode = 2;
      } else if (statusCode == 2) {
        statusCode = 0;
      } else if (statusCode == 3) {
        statusCode = 5;
      }

      stmt.getString(5);

      stmt.getInt(6);

      where = stmt.getString(7);

      stmt.close();

    } catch (SQLException e) {
      String errorMsg = e.getMessage();
      Logger.println(e, 1);

      errorMsg = where + " : " + errorMsg;
      throw new WfSystemStatusException(errorMsg);
    }
  }

  private void retrieveServiceID(Connection conn)
    throws WfSystemStatusException, WfSystemUnavailableException
  {
    // --------------------------------------------------------------------
    // Build query
    // --------------------------------------------------------------------
    String query = "SELECT service_id, service_name FROM " +
                   "fnd_cp_services_vl WHERE service_handle = :1 ";

    try
    {
      // --------------------------------------------------------------------
      // Instantiate statement
      // --------------------------------------------------------------------

      PreparedStatement stmt = conn.prepareStatement(query);
      // HANDLE fills :1, so only the service with handle WFMAILER is matched; if several rows come
      // back, only the first is read.
      stmt.setString(1,HANDLE);

      ResultSet rs = stmt.executeQuery();

      // No row means no mailer definition, which is reported as unavailable rather than as a
      // status error.
      if (!rs.next())
      {
        // --------------------------------------------------------------------
        // Throw exception that the concurrent manager does not exist.
        // --------------------------------------------------------------------
        throw new WfSystemUnavailableException(MAILER_DOES_NOT_EXIST);

      }

      // --------------------------------------------------------------------
      // We found the Workflow Concurrent Manager, keep its id and name.
      // --------------------------------------------------------------------
      serviceID = rs.getInt(1);
      serviceName = rs.getString(2);

      rs.close();
      stmt.close();

    }
    catch (SQLException e)
    {
      String errorMsg = e.getMessage();
      Logger.println("***EXCEPTION:" + errorMsg, 1);
      //There was an error, if it indicated that the table did not exist,
      //then we can tell that the mailer is not defined.
      if (errorMsg.indexOf(TABLE_DOES_NOT_EXIST_ERR_CODE) >= 0)
      {
        // The code is found by searching the message text, so any SQLException whose message
        // contains ORA-00942 is treated as a missing mailer definition.
        throw new WfSystemUnavailableException(MAILER_DOES_NOT_EXIST);
      }
      else
      {
        throw new WfSystemStatusException(e.getMessage());
      }
    }
  }

  // ------------------------------------------------------------------------
  /**
   * Debug method used to print the values of this object.
   */
  public void debugPrint()
  {
    Logger.println("Status Code: " + statusCode +
                   "\tCount: " + count,
                   1);
  }

  // ========================================================================
  //
  //
  //
  // Main class used for testing
  // ========================================================================
  public static void main(String args[])
  {
    String connStr = "jdbc:oracle:thin:@dbhost.example:1531:oamv1153";

    try {
      Class.forName("oracle.jdbc.OracleDriver");
    } catch (ClassNotFoundException cnfe) {
      Logger.println(cnfe, 1);
    }

    try {
      Connection conn = null;

      conn = DriverManager.getConnection(connStr,
                                         "apps",
                                         "<password>");

      WfMailerStatus test = new WfMailerStatus();

      // Runs the full lookup-then-status sequence on the test connection and prints the result.
      test.retrieveStatus(conn);
      test.debugPrint();

      conn.close();

    } catch (Exception e) {
      Logger.println(e, 1);
    }
  }
}
