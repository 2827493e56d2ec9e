/*
 * Collects live status for one concurrent manager, identified by the inherited manager and
 * application ids, by running count queries over a JDBC connection that the caller supplies and
 * keeps open. retrieveStatus drives the sequence: inherited service-instance and basic details
 * first, then pending and standby counts, then running counts, then completed counts split by
 * outcome, each stored in its own field. The six count fields start at -1 and hold the last values
 * read until the next retrieval; the getters and debugPrint expose them. The setters let callers
 * fill the counts directly without a database.
 */
package oracle.apps.fnd.oam.bobj.manager.cm;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

import oracle.apps.fnd.oam.bobj.manager.base.ManagerStatus;
import oracle.apps.fnd.oam.bobj.manager.base.ManagerStatusException;
import oracle.apps.fnd.oam.bobj.util.DateFormatUtil;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This subclass of ManagerStatus is for Applications ConcurrentManagers.  It
 * extends ManagerStatus with fields specifically relevant to Applications
 * ConcurrentManagers.
 * <p>
 * In retrieveStatus, it first retrieves the service instance status and the
 * basic status information.  It then retrieves the request counts specific
 * to the subclass.
 */

public class ConcurrentManagerStatus extends ManagerStatus
{

    public static final String RCS_ID = "$Header: ConcurrentManagerStatus.java 120.3 2008/01/10 15:17:43 devuser ship $";

    /**
     * -1 marks a count that has not been read; a count whose query is never reached, because an
     * earlier step in retrieveStatus threw, keeps it.
     */
    int mPendingRequests        = -1;
    int mStandbyRequests        = -1;
    int mRunningRequests        = -1;
    int mCompleteNormal         = -1;
    int mCompleteError          = -1;
    int mCompleteWarning        = -1;

/* 
 * Constructors 
 */

    public ConcurrentManagerStatus() 
    {
        super();
    }

    /**
     * Both overloads pass the ids straight to ManagerStatus; retrieveStatus later queries with the
     * inherited mManagerID and mApplicationID.
     */
    public ConcurrentManagerStatus(String manager_id, String application_id) 
    {
        super(manager_id, application_id);
    }

    public ConcurrentManagerStatus(int manager_id, int application_id) 
    {
        super(manager_id, application_id);
    }

/* 
 * Get Accessors 
 */

    public int getPendingRequests() 
    {
        return(mPendingRequests);
    }

    public int getStandbyRequests() 
    {
        return(mStandbyRequests);
    }

    public int getRunningRequests() 
    {
        return(mRunningRequests);
    }

    public int getCompleteNormal() 
    {
        return(mCompleteNormal);
    }

    public int getCompleteError() 
    {
        return(mCompleteError);
    }

    public int getCompleteWarning() 
    {
        return(mCompleteWarning);
    }

/* 
 * Set Accessors 
 */

    public void setPendingRequests(int pending_requests) 
    {
        // Setters store the value as given with no range check, so a caller can also put back -1
        // to mark a count unknown.
        mPendingRequests = pending_requests;
    }

    public void setStandbyRequests(int standby_requests)
    {
        mStandbyRequests = standby_requests;
    }

    public void setRunningRequests(int running_requests) 
    {
        mRunningRequests = running_requests;
    }

    public void setCompleteNormal(int complete_normal)
    {
        mCompleteNormal = complete_normal;
    }

    public void setCompleteError(int complete_error)
    {
        mCompleteError = complete_error;
    }

    public void setCompleteWarning(int complete_warning)
    {
        mCompleteWarning = complete_warning;
    }

/* 
 * Methods 
 */

 
   /**
    * Retrieve status information for the Manager specified by mManagerID
    * and mApplicationID.
    * <p>
    * First retrieves the service instance status and the basic status
    * information.  Then it retrieves the request counts specific
    * to Applications ConcurrentManagers
    * <p>
    *
    * @param connection SQL connection pointer
    * @exception ManagerStatusException raised
    */

    @Override
    public void retrieveStatus(Connection connection) throws ManagerStatusException
    {
      // Steps run in a fixed order and stop at the first ManagerStatusException, leaving later
      // counts at their earlier values; retrieveBasicStatusInfo logs its SQL errors instead, so a
      // failure there does not halt the chain.
      try {

        retrieve_svc_inst_status(mManagerID, mApplicationID, connection);

        retrieveBasicStatusInfo(mManagerID, mApplicationID, connection);

        retrievePendingRequestsInfo(mManagerID, mApplicationID, connection);

        retrieveRunningRequestsInfo(mManagerID, mApplicationID, connection);

        retrieveCompletedRequestsInfo(mManagerID, mApplicationID, connection);

      } catch(ManagerStatusException mex)
      {
        throw(mex);
      }                       
    }

   /**
    * Retrieve Running Requests information for the Manager specified by
    * managerID and applicationID.
    *
    * @param manager_id manager_id
    * @param application_id application_id
    * @param connection SQL connection pointer
    * @exception ManagerStatusException raised
    */
    public void retrieveRunningRequestsInfo(int manager_id, int application_id, Connection connection) throws ManagerStatusException
    {
        // Counts worker request rows for this queue whose phase is bound to R; the :n markers are
        // filled by position through setInt and setString.
        String sqlStatement =
            " SELECT  count(*) " +
            " FROM fnd_concurrent_worker_requests " +
            " WHERE concurrent_queue_id =:1 " +
            " AND queue_application_id =:2 " +
            " AND phase_code =:3"; 

        try {

          PreparedStatement stmt = connection.prepareStatement(sqlStatement);
          stmt.setInt(1, manager_id);
          stmt.setInt(2, application_id);
          stmt.setString(3, "R");

          ResultSet rs = stmt.executeQuery();

          // count(*) yields one row even when nothing matches, so a queue with no running requests
          // stores 0, not -1.
          if(rs.next()) {
            mRunningRequests = rs.getInt(1); 
          }

          rs.close();
          stmt.close();

        } catch(SQLException sqlex) {
          // SQL errors become the message of a ManagerStatusException, which aborts the remaining
          // steps of retrieveStatus.
          String message = SQLExceptionFormat.formatMessage(sqlex);
          throw new ManagerStatusException(message);
        }                     
    }

   /**
    * Retrieve Pending and Standby Requests information for the Manager
    * specified by managerID and applicationID.
    *
    * @param manager_id manager_id
    * @param application_id application_id
    * @param connection SQL connection pointer
    * @exception ManagerStatusException raised
    */
    public void retrievePendingRequestsInfo(int manager_id, int application_id, Connection connection) throws ManagerStatusException
    {
        // One statement serves both counts: phase P with hold_flag N, split only by the
        // status_code bound at position 5, so rows with any other hold_flag fall into neither
        // count.
        String sqlStatement =
            " SELECT  count(*) " +
            " FROM fnd_concurrent_worker_requests " +
            " WHERE concurrent_queue_id =:1 " +
            " AND queue_application_id =:2 " +
            " AND phase_code = :3 " +
            " AND hold_flag = :4 " +
            " AND status_code =:5";

        try {

          PreparedStatement stmt = connection.prepareStatement(sqlStatement);
          stmt.setInt(1, manager_id);
          stmt.setInt(2, application_id);
          stmt.setString(3, "P");
          stmt.setString(4, "N");
          stmt.setString(5, "I");

          ResultSet rs = stmt.executeQuery();

          if(rs.next()) {
            mPendingRequests = rs.getInt(1); 
          }

          rs.close();
          stmt.close();

          // Second pass re-prepares the same text with status Q for the standby count; if it
          // fails, the pending count just read is kept.
          stmt = connection.prepareStatement(sqlStatement);
          stmt.setInt(1, manager_id);
          stmt.setInt(2, application_id);
          stmt.setString(3, "P");
          stmt.setString(4, "N");
          stmt.setString(5, "Q");

          rs = stmt.executeQuery();

          if(rs.next()) {
            mStandbyRequests = rs.getInt(1); 
          }

          rs.close();
          stmt.close();

        } catch(SQLException sqlex) {
          String message = SQLExceptionFormat.formatMessage(sqlex);
          throw new ManagerStatusException(message);
        }                     
    }

   /**
    * Retrieve Completed Requests information for the Manager specified
    * by managerID and applicationID.
    *
    * @param manager_id manager_id
    * @param application_id application_id
    * @param connection SQL connection pointer
    * @exception ManagerStatusException raised
    */
    public void retrieveCompletedRequestsInfo(int manager_id, int application_id, Connection connection) throws ManagerStatusException
    {
        // The three statements have the same text; the outcome is chosen only by the status_code
        // bound at position 4, while phase is bound to C each time.
        String sqlNormal =
            " SELECT  count(*) " +
            " FROM fnd_concurrent_requests " +
            " WHERE queue_id = :1 " +
            " AND queue_app_id = :2 " +
            " AND phase_code = :3 " +
            " AND status_code = :4";
        String sqlWarning =
            " SELECT  count(*) " +
            " FROM fnd_concurrent_requests " +
            " WHERE queue_id = :1 " +
            " AND queue_app_id = :2 " +
            " AND phase_code = :3 " +
            " AND status_code =:4";
        String sqlError =
            " SELECT  count(*) " +
            " FROM fnd_concurrent_requests " +
            " WHERE queue_id = :1 " +
            " AND queue_app_id = :2 " +
            " AND phase_code = :3 " +
            " AND status_code =:4";

        try {
          // Status C is stored as completed normal.
          PreparedStatement stmt = connection.prepareStatement(sqlNormal);
          stmt.setInt(1, manager_id);
          stmt.setInt(2, application_id);
          stmt.setString(3, "C");
          stmt.setString(4, "C");

          ResultSet rs = stmt.executeQuery();

          if(rs.next()) {
            mCompleteNormal = rs.getInt(1);
          }

          stmt.close();
          rs.close();

          // Status G is stored as completed warning.
          stmt = connection.prepareStatement(sqlWarning);
          stmt.setInt(1, manager_id);
          stmt.setInt(2, application_id);
          stmt.setString(3, "C");
          stmt.setString(4, "G");

          rs = stmt.executeQuery();

          if(rs.next()) {
            mCompleteWarning = rs.getInt(1); 
          }

          rs.close();
          stmt.close();


          // Status E is stored as completed error.
          stmt = connection.prepareStatement(sqlError);
          stmt.setInt(1, manager_id);
          stmt.setInt(2, application_id);
          stmt.setString(3, "C");
          stmt.setString(4, "E");

          rs = stmt.executeQuery();
          if(rs.next()) {
            mCompleteError = rs.getInt(1); 
          }

          rs.close();
          stmt.close();

        } catch(SQLException sqlex) {
          String message = SQLExceptionFormat.formatMessage(sqlex);
          // Unlike the other count methods, this one logs the full exception at level 3 before
          // wrapping and rethrowing it.
          Logger.println(sqlex, 3);
          throw new ManagerStatusException(message);
        }                     
    }

   /**
    * Retrieve basic status information for the specified Manager.  
    * SQL errors are logged and not propagated.
    *
    * @param manager_id manager_id
    * @param application_id application_id
    * @param connection SQL connection pointer
    * @exception ManagerStatusException raised
    */
    public void retrieveBasicStatusInfo(int manager_id, int application_id, Connection connection) throws ManagerStatusException
    {
        // Reads the sleep interval, diagnostic setting and start time into inherited fields, then
        // the target node from fnd_concurrent_queues_vl in a second query.
        String sqlStatement =
            " SELECT  sleep_seconds, " + 
                     " diagnostic_level, " +
                     " work_start " + 
            " FROM fnd_concurrent_queues " + 
            " WHERE concurrent_queue_id = :1 " +
            " AND application_id = :2";

        String nodeSqlStatement =
                " SELECT target_node " +
                " from fnd_concurrent_queues_vl " +
                " WHERE concurrent_queue_id = :1 " + 
                " AND application_id = :2";

        try {
          PreparedStatement stmt = connection.prepareStatement(sqlStatement);
          stmt.setInt(1, manager_id);
          stmt.setInt(2, application_id);
 
          ResultSet rs = stmt.executeQuery();
          if(rs.next()) {
            mSleepSec   = rs.getInt(1);
            mDiagSwitch = rs.getString(2);
            
            // work_start is read both as a time and as a date so DateFormatUtil can combine them
            // into one up-since value; if either is null, mUpSince keeps its earlier value.
            Time startTime = rs.getTime(3);
            Date startDate = rs.getDate(3);                          
            if(startTime != null && startDate != null)
               mUpSince = DateFormatUtil.formatDate(startDate, startTime);
            
          }
          rs.close();
          stmt.close();

          // Runs only if the first query succeeded; a missing row leaves mNodeName unchanged.
          stmt = connection.prepareStatement(nodeSqlStatement);
          stmt.setInt(1, manager_id);
          stmt.setInt(2, application_id);
 
          rs = stmt.executeQuery();
          if(rs.next()) {
            mNodeName   = rs.getString(1);
          }

          rs.close();
          stmt.close(); 

        } catch(SQLException sqlex) {
            // Only the message is logged, at level 1, and the exception is swallowed, so fields
            // not yet reached keep their earlier values and retrieveStatus goes on to the count
            // queries.
            Logger.println(sqlex.getMessage(), 1);
        }                     
    }
 
    @Override
    public void debugPrint()
    {
       // Superclass fields print first; any count still showing -1 was never retrieved.
       super.debugPrint();
       Logger.systemOutPrintln("Pending Requests:" + mPendingRequests);
       Logger.systemOutPrintln("Standby Requests:" + mStandbyRequests);
       Logger.systemOutPrintln("Running Requests:" + mRunningRequests);
       Logger.systemOutPrintln("Requests Completed Normal:" + mCompleteNormal);
       Logger.systemOutPrintln("Requests Completed Error:" + mCompleteError);
       Logger.systemOutPrintln("Requests Completed Warning:" + mCompleteWarning);
    }
 
   /**
    *  For testing only
    */

    public static void main(String[] args)
    {

        // Loads the Oracle driver, connects with a fixed URL and account, fetches status for
        // manager 0 of application 0 and prints it; each failure is printed as a stack trace
        // rather than thrown.
        Connection con;

        String connectString = "jdbc:oracle:thin:@dbhost.example:1530:oamtest";

        try {
            Class.forName("oracle.jdbc.OracleDriver");
        } catch (ClassNotFoundException cnfex) {
	    Logger.print_stack_trace(cnfex);
        }

        try {

            con = DriverManager.getConnection(connectString, "apps", "<password>");

            ConcurrentManagerStatus cmStatus = new ConcurrentManagerStatus(0, 0);

            if (con == null) {
		Logger.systemOutPrintln("Null Connection");
            }

            try {
              // A ManagerStatusException is caught here so debugPrint still runs and shows
              // whatever fields were filled before the failure.
              cmStatus.retrieveStatus(con);
            } catch (ManagerStatusException mex) {
		Logger.print_stack_trace(mex);
            }

            cmStatus.debugPrint();

        } catch (Exception ex) // DriverManager.getConnection()
        {
	    Logger.print_stack_trace(ex);
        }

    }


}
