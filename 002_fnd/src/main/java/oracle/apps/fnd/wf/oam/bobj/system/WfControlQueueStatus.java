/*
 * Counts either scheduled database jobs that call the workflow control queue cleanup, or pending
 * and running requests of its concurrent program, and turns that count into a status code. Each
 * retrieveStatus overload runs one parameterised count(*) query on the caller's connection and
 * stores count and statusCode, which the getters return. The retrieve methods do not close the
 * connection; the caller owns it. An SQLException is logged and rethrown as
 * WfSystemStatusException with the driver's message.
 */
package oracle.apps.fnd.wf.oam.bobj.system;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class WfControlQueueStatus implements WfSystemStatusConstants
{
  public static final String RCS_ID =
    "$Header: WfControlQueueStatus.java 120.2 2007/12/21 13:39:10 devuser ship $";

  // ========================================================================
  // Attributes
  // ========================================================================

  private int statusCode=-1;
  /**
   * Both fields start at -1, so a getter called before any successful retrieveStatus returns -1
   * rather than a real value.
   */
  private int count=-1;

  // --------------------------------------------------------------------------
  // Accessor methods
  // --------------------------------------------------------------------------
  public int getStatusCode()
  {
    return statusCode;
  }
  public int getCount()
  {
    return count;
  }
  // --------------------------------------------------------------------------
  //
  // Collects the number of active workflow control queue cleanup jobs  currently active
  //
  // --------------------------------------------------------------------------
  public void retrieveStatus(Connection conn)
    throws WfSystemStatusException
  {
    // --------------------------------------------------------------------
    // Query constants
    // --------------------------------------------------------------------
    final String WF_CONTROL_QUEUE_WHAT = "%WF_BES_CLEANUP.CLEANUP_SUBSCRIBERS%";

    // The pattern is matched against upper(what), so it must stay upper case; the leading and
    // trailing % let the cleanup call appear anywhere in a job's what text.
    String query = " select count(*) from wf_all_jobs where upper(what) like :1 ";

    try {
      // --------------------------------------------------------------------
      // Instantiate statement
      // --------------------------------------------------------------------
      PreparedStatement stmt = conn.prepareStatement(query);

      // --------------------------------------------------------------------
      // Set the query parameters
      // --------------------------------------------------------------------
      stmt.setString(1, WF_CONTROL_QUEUE_WHAT);

      // --------------------------------------------------------------------
      // Execute and get/set status
      // --------------------------------------------------------------------
      ResultSet rs = stmt.executeQuery();

      // count(*) without grouping returns one row even when no job matches, so count becomes 0
      // then; without a row, count would keep its previous value.
      if (rs.next()) {
        count = rs.getInt(1);
      }

      // Any positive count gives status 2 and zero gives 0; for example 3 matching jobs give count
      // 3 and status 2. This runs even when no row was read, so a fresh object with count -1 gets
      // status 0.
      statusCode = count > 0 ? 2 : 0;

      rs.close();
      stmt.close();

    } catch (SQLException e) {
      String errorMsg = e.getMessage();
      Logger.println(e, 1);
      throw new WfSystemStatusException(errorMsg);
    }
  }
  // Counts the pending or running control queue cleanup requests of the
  // given application
  public void retrieveStatus(Connection conn, int appId)
    throws WfSystemStatusException
  {
    // --------------------------------------------------------------------
    // Query constants
    // --------------------------------------------------------------------
    final String PROGRAM_NAME = "FNDWFBES_CONTROL_QUEUE_CLEANUP";

    // --------------------------------------------------------------------
    // Build query
    // --------------------------------------------------------------------
    String query = " select count(*) from fnd_concurrent_requests A, " +
                   "fnd_concurrent_programs_vl B where " +
                   "A.program_application_id = B.application_id and " +
                   "A.concurrent_program_id = B.concurrent_program_id and " +
                   "B.concurrent_program_name = :1 and " +
                   "B.application_id = :2 and " +
	               "A.phase_code in ('P','R')";

    try {
      // --------------------------------------------------------------------
      // Instantiate statement
      // --------------------------------------------------------------------
      PreparedStatement stmt = conn.prepareStatement(query);

      // --------------------------------------------------------------------
      // Set the query parameters
      // --------------------------------------------------------------------
      stmt.setString(1, PROGRAM_NAME);
      // appId fills :2, so only requests of the cleanup program registered under that application
      // id are counted; requests in other phase codes are left out.
      stmt.setInt(2, appId);
      // --------------------------------------------------------------------
      // Execute and get status
      // --------------------------------------------------------------------
      ResultSet rs = stmt.executeQuery();

      if (rs.next()) {
        count = rs.getInt(1);
        // Unlike the no-argument overload, status is set only inside the row branch, so without a
        // row both fields keep their earlier values.
        statusCode = (count > 0) ? 2 : 0;
      }

      rs.close();
      stmt.close();

    } catch (SQLException e) {
      String errorMsg = e.getMessage();
      Logger.println(errorMsg, 1);
      Logger.println(e, 1);
      throw new WfSystemStatusException(errorMsg);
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
                   0);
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
      // Loads the Oracle JDBC driver so DriverManager can serve the thin URL; a missing class is
      // only logged, and the getConnection call below then fails into the second catch.
      Class.forName("oracle.jdbc.OracleDriver");
    } catch (ClassNotFoundException cnfe) {
      Logger.println(cnfe, 1);
    }

    try {
      Connection conn = null;

      conn = DriverManager.getConnection(connStr,
                                         "apps",
                                         "<password>");

      WfControlQueueStatus status = new WfControlQueueStatus();

      // Uses application id 0 for the request-count overload, then prints the resulting status and
      // count.
      status.retrieveStatus(conn, 0);
      status.debugPrint();

      conn.close();

    } catch (Exception e) {
      Logger.println(e, 1);
    }
  }
}
