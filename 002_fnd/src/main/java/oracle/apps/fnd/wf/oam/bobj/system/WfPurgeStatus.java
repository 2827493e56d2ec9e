/*
 * Counts either scheduled database jobs whose what text starts with the WF_PURGE.TOTAL call, or
 * pending and running requests of the FNDWFPR concurrent program, and derives a status code from
 * that count. Each retrieveStatus overload runs one parameterised count(*) query on a connection
 * the caller owns and stores count and statusCode for the getters. Any SQLException is logged and
 * rethrown as WfSystemStatusException carrying the driver's message.
 */
package oracle.apps.fnd.wf.oam.bobj.system;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class WfPurgeStatus implements WfSystemStatusConstants
{
  public static final String RCS_ID =
    "$Header: WfPurgeStatus.java 120.2 2007/12/21 13:45:40 devuser ship $";

  // ========================================================================
  // Attributes
  // ========================================================================

  private int statusCode=-1;
  /**
   * Starts at -1, so getCount before a successful call returns -1; the no-argument overload maps
   * that to status 0 if no row is read.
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
  // Collects the number of active workflow purge jobs currently active
  //
  // --------------------------------------------------------------------------
  public void retrieveStatus(Connection conn)
    throws WfSystemStatusException
  {
    // --------------------------------------------------------------------
    // Query constants
    // --------------------------------------------------------------------
    final String WF_PURGE_WHAT = "WF_PURGE.TOTAL%";

    // upper(what) is matched, so the pattern must be upper case; with no leading % the what text
    // must begin with the purge call, while anything may follow it.
    String query = " select count(*) from wf_all_jobs where upper(what) like :1 ";

    try {
      // --------------------------------------------------------------------
      // Instantiate statement
      // --------------------------------------------------------------------
      PreparedStatement stmt = conn.prepareStatement(query);

      // --------------------------------------------------------------------
      // Set the query parameters
      // --------------------------------------------------------------------
      stmt.setString(1, WF_PURGE_WHAT);

      // --------------------------------------------------------------------
      // Execute and get/set status
      // --------------------------------------------------------------------
      ResultSet rs = stmt.executeQuery();

      // count(*) returns one row even with no matching job, so a run with no jobs stores 0 rather
      // than keeping -1.
      if (rs.next()) {
        count = rs.getInt(1);
      }

      // For example 1 matching job gives count 1 and status 2; no jobs give status 0.
      statusCode = count > 0 ? 2 : 0;

      rs.close();
      stmt.close();

    } catch (SQLException e) {
      String errorMsg = e.getMessage();
      Logger.println(e, 1);
      throw new WfSystemStatusException(errorMsg);
    }
  }

  // Variant of retrieveStatus which takes appId also as input
  public void retrieveStatus(Connection conn, int appId)
    throws WfSystemStatusException
  {
    // --------------------------------------------------------------------
    // Query constants
    // --------------------------------------------------------------------
    final String PROGRAM_NAME = "FNDWFPR";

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
      // appId fills :2, so requests are counted only for the FNDWFPR program registered under that
      // application id.
      stmt.setInt(2, appId);
      // --------------------------------------------------------------------
      // Execute and get status
      // --------------------------------------------------------------------
      ResultSet rs = stmt.executeQuery();

      if (rs.next()) {
        count = rs.getInt(1);
        // Status is written only when a row arrives, unlike the no-argument overload, which sets
        // it after the read whether or not a row came back.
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
      // Loads the Oracle JDBC driver for DriverManager; a missing class is only logged, so the
      // connect below then fails and is logged as well.
      Class.forName("oracle.jdbc.OracleDriver");
    } catch (ClassNotFoundException cnfe) {
      Logger.println(cnfe, 1);
    }

    try {
      Connection conn = null;

      conn = DriverManager.getConnection(connStr,
                                         "apps",
                                         "<password>");

      WfPurgeStatus status = new WfPurgeStatus();

      // Uses application id 0 for the request-count overload.
      status.retrieveStatus(conn, 0);
      status.debugPrint();

      conn.close();

    } catch (Exception e) {
      Logger.println(e, 1);
    }
  }
}
