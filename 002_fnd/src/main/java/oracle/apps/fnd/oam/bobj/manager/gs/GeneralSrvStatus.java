/*
 * Collects a service manager's runtime status from the database: basic settings, the node it
 * targets, and counts of pending, standby, running and completed requests. retrieveStatus runs the
 * lookups in a fixed order, using the manager and application IDs inherited from ManagerStatus,
 * and each lookup writes straight into fields that the getters later return. The six counts start
 * at -1, and a count(*) query always yields a row, so a count still at -1 was never read. SQL
 * failures in the count lookups become ManagerStatusException, while failures in the basic-info
 * lookup are only logged.
 */
package oracle.apps.fnd.oam.bobj.manager.gs;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import oracle.apps.fnd.oam.bobj.manager.base.ManagerStatus;
import oracle.apps.fnd.oam.bobj.manager.base.ManagerStatusException;
import oracle.apps.fnd.oam.bobj.util.DateFormatUtil;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * General Srv Status, extended from general status informaiton.
  */
public class GeneralSrvStatus extends ManagerStatus
{
  public final static String RCS_ID = "$Header: GeneralSrvStatus.java 120.2 2008/01/10 15:23:03 devuser1 ship $";

  /**
   * Request counts for this manager's queue, filled by the retrieve methods; -1 means the matching
   * query has not run yet.
   */
  int mPendingRequests, mStandbyRequests, mRunningRequests, mCompleteNormal,
      mCompleteError, mCompleteWarning;
  /**
   * Holds the service_parameters column; a null column value is stored as "" so callers get an
   * empty string after a lookup.
   */
  String mServiceParameter = "";

  /**
   * Every constructor sets all six counts to -1, so a status built any of these ways reads as not
   * yet retrieved.
   */
  public GeneralSrvStatus()
  {
    mPendingRequests = -1;
    mStandbyRequests = -1;
    mRunningRequests = -1;
    mCompleteNormal = -1;
    mCompleteWarning = -1;
    mCompleteError = -1;
  }

  public GeneralSrvStatus(String managerShortName, String managerAppsName)
  {
    super(managerShortName, managerAppsName);

    mPendingRequests = -1;
    mStandbyRequests = -1;
    mRunningRequests = -1;
    mCompleteNormal = -1;
    mCompleteWarning = -1;
    mCompleteError = -1;
  }

  public GeneralSrvStatus(int managerID, int manAppID)
  {
    super(managerID, manAppID);
    // make sure request info will be retrieved from DB.

    mPendingRequests = -1;
    mStandbyRequests = -1;
    mRunningRequests = -1;
    mCompleteNormal = -1;
    mCompleteWarning = -1;
    mCompleteError = -1;

  }

  public int getPendingRequests()
  {
    return mPendingRequests;
  }

  public int getStandbyRequests()
  {
    return mStandbyRequests;
  }

  public int getRunningRequests()
  {
    return mRunningRequests;
  }

  public int getCompleteNormal()
  {
    return mCompleteNormal;
  }

  public int getCompleteError()
  {
    return mCompleteError;
  }

  public int getCompleteWarning()
  {
    return mCompleteWarning;
  }

  /**
   * Returns the service parameters string read by retrieveBasicStatusInfo, or "" if none was read.
   */
  public String getParameters()
  {
    return mServiceParameter;
  }

  public void setPendingRequests(int n)
  {
    mPendingRequests = n;
  }

  public void setStandbyRequests(int n)
  {
    mStandbyRequests = n;
  }

  public void setRunningRequests(int n)
  {
    mRunningRequests = n;
  }

  public void setCompleteNormal(int n)
  {
    mCompleteNormal = n;
  }

  public void setCompleteError(int n)
  {
    mCompleteError = n;
  }

  public void setCompleteWarning(int n)
  {
    mCompleteWarning = n;
  }

  public void setParameters(String param)
  {
    mServiceParameter = param;
  }

  /**
   * Needs mManagerID and mApplicationID already set, for example through the int constructor,
   * since every query is bound to them.
   */
  public void retrieveStatus(Connection dbconn) throws ManagerStatusException
  {

    try
    {
      // retrieve program status, this is a static common status, so putting it in superclass.
      retrieve_svc_inst_status(mManagerID,mApplicationID,dbconn);

      retrieveBasicStatusInfo(mManagerID,mApplicationID,dbconn);

      retrievePendingRequestsInfo(mManagerID,mApplicationID,dbconn);

      retrieveRunningRequestsInfo(mManagerID,mApplicationID,dbconn);

      retrieveCompletedRequestsInfo(mManagerID, mApplicationID,dbconn);

    }
    catch (ManagerStatusException statusExcep)
    {
      // Rethrown unchanged, so the first failing step skips the later ones; fields those steps
      // would set keep their earlier values.
      throw statusExcep;
    }

  }

  /**
   * Counts worker-request rows for this queue whose phase_code is "R" and stores the result in
   * mRunningRequests.
   */
  public void retrieveRunningRequestsInfo(int managerID, int manAppID,Connection dbConn)
      throws ManagerStatusException
  {
    String sql_stmt = " SELECT  count(*) FROM fnd_concurrent_worker_requests"
        + " WHERE concurrent_queue_id =:1"
        + " AND queue_application_id =:2" + " AND phase_code =:3";
    PreparedStatement ps;
    ResultSet rs;

    try
    {
      ps = dbConn.prepareStatement(sql_stmt);
      ps.setInt(1, managerID);
      ps.setInt(2, manAppID);
      ps.setString(3, "R");

      rs = ps.executeQuery();

      if (rs.next())
      {
        mRunningRequests = rs.getInt(1);
      }

      rs.close();
      ps.close();

    }
    catch (java.sql.SQLException sqlExcep)
    {
      String errMsg = SQLExceptionFormat.formatMessage(sqlExcep);
      throw new ManagerStatusException(errMsg);
    }
  }

  /**
   * Runs one statement twice with phase "P" and hold flag "N": status "I" gives mPendingRequests,
   * then status "Q" gives mStandbyRequests.
   */
  public void retrievePendingRequestsInfo(int managerID, int manAppID, Connection dbConn)
      throws ManagerStatusException
  {
    String sql_stmt = " SELECT  count(*) FROM fnd_concurrent_worker_requests"
        + " WHERE concurrent_queue_id = :1" + " AND queue_application_id =:2"
        + " AND phase_code = :3" + " AND hold_flag = :4"
        + " AND status_code = :5";

    PreparedStatement ps;
    ResultSet rs;

    try
    {
      ps = dbConn.prepareStatement(sql_stmt);
      ps.setInt(1, managerID);
      ps.setInt(2, manAppID);
      ps.setString(3, "P");
      ps.setString(4, "N");
      ps.setString(5, "I");

      rs = ps.executeQuery();
      if (rs.next())
      {
        mPendingRequests = rs.getInt(1);
      }

      rs.close();

      // Only parameter 5 is rebound; parameters 1 to 4 keep their earlier bindings for the second
      // run.
      ps.setString(5, "Q");
      ResultSet standbyRs = ps.executeQuery();
      if (standbyRs.next())
      {
        mStandbyRequests = standbyRs.getInt(1);
      }

      standbyRs.close();
      ps.close();
    }
    catch (java.sql.SQLException sqlExcep)
    {
      String errMsg = SQLExceptionFormat.formatMessage(sqlExcep);
      throw new ManagerStatusException(errMsg);
    }
  }

  /**
   * Retrieve completed requests information from database
   * Put completed normal, error, warning request counts into the status fields.
   */
  public void retrieveCompletedRequestsInfo(int managerID, int manAppID,Connection dbConn)
      throws ManagerStatusException
  {

    // This table is keyed by queue_id and queue_app_id, unlike the worker-request table used for
    // pending and running counts.
    String sql_stmt = " SELECT  count(*) FROM fnd_concurrent_requests"
        + " WHERE queue_id = :1" + " AND queue_app_id = :2"
        + " AND phase_code = :3" + " AND status_code = :4";

    PreparedStatement ps;
    ResultSet rs;

    try
    {
      ps = dbConn.prepareStatement(sql_stmt);
      ps.setInt(1, managerID);
      ps.setInt(2, manAppID);
      // Phase "C" stays bound for all three runs; only the status in parameter 4 changes: "C" for
      // normal, then "G" for warning, then "E" for error.
      ps.setString(3, "C");
      ps.setString(4, "C");

      rs = ps.executeQuery();

      if (rs.next())
      {
        mCompleteNormal = rs.getInt(1);

      }

      rs.close();

      ps.setString(4, "G");

      ResultSet rs1 = ps.executeQuery();
      if (rs1.next())
      {
        mCompleteWarning = rs1.getInt(1);
      }

      rs1.close();
      ps.setString(4, "E");

      ResultSet errorRs = ps.executeQuery();
      if (errorRs.next())
      {
        mCompleteError = errorRs.getInt(1);

      }
      errorRs.close();
      ps.close();

    }
    catch (java.sql.SQLException sqlExcep)
    {
      String errMsg = SQLExceptionFormat.formatMessage(sqlExcep);
      throw new ManagerStatusException(errMsg);
    }
  }

  /**
   * Reads sleep seconds, diagnostic level, start time and parameters from fnd_concurrent_queues,
   * then the target node from fnd_concurrent_queues_vl. Any SQL error is logged at level 1 instead
   * of thrown, so retrieveStatus goes on to the request counts and these fields keep their earlier
   * values.
   */
  public void retrieveBasicStatusInfo(int managerID, int manAppID, Connection dbConn)
      throws ManagerStatusException
  {
    String sql_stmt = " SELECT  sleep_seconds,"
        + " diagnostic_level, work_start, service_parameters"
        + " FROM fnd_concurrent_queues" + " WHERE concurrent_queue_id = :1"
        + " AND application_id = :2";

    String sql_stmt2 = " SELECT target_node from fnd_concurrent_queues_vl"
        + " WHERE concurrent_queue_id = :1" + " AND application_id = :2";

    PreparedStatement ps;
    ResultSet rs;

    try
    {
      ps = dbConn.prepareStatement(sql_stmt);
      ps.setInt(1, managerID);
      ps.setInt(2, manAppID);

      rs = ps.executeQuery();

      if (rs.next())
      {
        mSleepSec = rs.getInt(1);
        mDiagSwitch = rs.getString(2);

        // work_start is read both as a time and as a date; mUpSince is set only when both are
        // non-null and otherwise keeps its previous value.
        java.sql.Time tempTime = rs.getTime(3);
        java.sql.Date tempDate = rs.getDate(3);

        if (tempTime != null)
        {
          if (tempDate != null)
          {
            mUpSince = DateFormatUtil.formatDate(tempDate, tempTime);
          }
        }

        mServiceParameter = rs.getString(4);
        if (mServiceParameter == null)
        {
          mServiceParameter = "";
        }

      }
      rs.close();
      ps.close();

      // The ps variable is reused for the second query after the first statement is closed.
      ps = dbConn.prepareStatement(sql_stmt2);
      ps.setInt(1, managerID);
      ps.setInt(2, manAppID);

      rs = ps.executeQuery();

      if (rs.next())
      {
        mNodeName = rs.getString(1);
      }
      rs.close();
      ps.close();

    }
    catch (java.sql.SQLException sqlExcep)
    {
      // log the error.
      Logger.println(sqlExcep.getMessage(), 1);
    }
  }

  /**
   * Prints the inherited status first, then the six counts; -1 in the output means that count was
   * not retrieved.
   */
  public void debugPrint()
  {
    super.debugPrint();
    Logger.systemOutPrintln("Pending Requests:" + mPendingRequests);
    Logger.systemOutPrintln("Standby Requests:" + mStandbyRequests);
    Logger.systemOutPrintln("Running Requests:" + mRunningRequests);
    Logger.systemOutPrintln("Requests Completed Normal:" + mCompleteNormal);
    Logger.systemOutPrintln("Requests Completed Error:" + mCompleteError);
    Logger.systemOutPrintln("Requests Completed Warning:" + mCompleteWarning);

  }

  /**
   * Unit test driver.
   */

  public static void main(String argv[])
  {

    
    // Test driver that connects over the thin JDBC driver and prints the status for manager ID 0
    // in application 0.
    String connection_url = "jdbc:oracle:thin:@dbhost.example:1523:oam1157";

    try
    {
      Class.forName("oracle.jdbc.OracleDriver");
    }
    catch (ClassNotFoundException cnfexe)
    {
      Logger.print_stack_trace(cnfexe);
    }

    try
    {
      // get the 'DB connection' object

      Connection dbConn = DriverManager.getConnection(connection_url, "apps", "<password>");


      GeneralSrvStatus genstat = new GeneralSrvStatus(0, 0);
      
      // This check runs after getConnection, and retrieveStatus is still called when the
      // connection is null.
      if (dbConn == null)
      {
        Logger.systemOutPrintln("Null Connection");
      }

      try
      {
        genstat.retrieveStatus(dbConn);
      }
      catch (ManagerStatusException statusExcep)
      {
        Logger.print_stack_trace(statusExcep);
      }

      // Runs even when retrieveStatus failed, so it shows whatever fields were filled before the
      // failure.
      genstat.debugPrint();

    }
    catch (java.sql.SQLException sqlexe)
    {
      Logger.print_stack_trace(sqlexe);

    }
  }// End of main

}
