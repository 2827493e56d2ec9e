/*
 * Runs as a concurrent program that refreshes dashboard summaries, collects node and instance
 * metrics, checks the results for alerts, and finally cancels waiting requests of the FNDOAMCOL
 * program. runProgram drives these steps in a fixed order over one connection taken from the
 * request context: executeProc runs each parameterless procedure, PerfDataCollector gathers the
 * metrics, and cancelPending finds and cancels the waiting requests. A failure in any step before
 * the cancel stage ends the run with an error completion, while SQL errors from cancelling are
 * only logged. The connection is released in a finally block on every path.
 */
package oracle.apps.fnd.oam.concprogs.dashboard;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

public class CollectionProg implements JavaConcurrentProgram
{
    public static final String RCS_ID="$Header: CollectionProg.java 120.6 2008/01/10 14:12:32 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.concprogs.dashboard" );

    /**
     * Selects the ids of requests for the program named FNDOAMCOL whose phase_code is 'P', which
     * the log calls pending; cancelPending reads column 1 of each row as an int.
     */
    private static final String SQL_PENDING_FNDOAMCOL =
        "select " +
        " fcr.request_id request_id " +
        " from fnd_concurrent_requests fcr, fnd_concurrent_programs fcp " +
        " where " +
        " fcr.program_application_id = fcp.application_id " +
        " and fcr.concurrent_program_id = fcp.concurrent_program_id " +
        " and fcp.concurrent_program_name = 'FNDOAMCOL' " +
        " and fcr.phase_code = 'P' ";

    /**
     * Bind 1 receives the integer return code, bind 2 is the request id, and bind 3 is passed in
     * as a message and read back as the returned message text.
     */
    private static final String SQL_CANCEL_REQUEST =
        "begin :1 := fnd_amp_private.cancel_request(:2, :3); end;";

    public void runProgram(CpContext cpContext)
    {
        ReqCompletion req;
        Connection con;
        LogFile log;

        con = cpContext.getJDBCConnection();
        cpContext.getParameterList();

        req = cpContext.getReqCompletion();
        log = cpContext.getLogFile();

        try
        {
            // Sets the JVM-wide java.protocol.handler.pkgs property, which java.net.URL consults
            // to find protocol handler packages; it is set before any step runs and stays set in
            // the process after this request ends.
            System.getProperties().put("java.protocol.handler.pkgs",  "HTTPClient");
            log.writeln("Updated system property java.protocol.handler.pkgs to HTTPClient", 1);

            log.writeln("Refreshing All ... ", 3);

            log.writeln("Refreshing Applications System Status ... ", 3);
            executeProc(con, "fnd_oam_collection.refresh_app_sys_status");

            log.writeln("Refreshing Activity ... ", 3);
            executeProc(con, "fnd_oam_collection.refresh_activity");

            log.writeln("Refreshing Configuration Changes ...", 3);
            executeProc(con, "fnd_oam_collection.refresh_config_changes");

            log.writeln("Refreshing Throughput ...", 3);
            executeProc(con, "fnd_oam_collection.refresh_throughput");

            log.writeln("Refreshing Exceptions Summary ...", 3);
            executeProc(con, "fnd_oam_collection.refresh_exceptions_summary");

            log.writeln("Refreshing User Alert Summary ...", 3);
            executeProc(con, "fnd_oam_collection.refresh_user_alerts_summary");

            log.writeln("Collecting metric values for each aplication tier node ...", 3);
            // Both collectors use the same connection and run only after the six summary refreshes
            // succeed; anything they throw reaches the outer handlers and fails the request.
            PerfDataCollector.collectAllForNode(con);

            log.writeln("Collecting metric values for each database instance ...", 3);
            PerfDataCollector.collectAllForInst(con);

            log.writeln("Done Refreshing All ... ", 3);

            log.writeln("Checking collected data for alerting ...", 3);
            // The alert checks run after collection, and the two request-age checks follow
            // raise_alerts in this order.
            executeProc(con, "fnd_oam_collection.raise_alerts");

            log.writeln("Checking long running requests for alerting ...", 3);
            executeProc(con, "fnd_oam_collection.alert_long_running_requests");

            log.writeln("Checking long pending requests for alerting ...", 3);
            executeProc(con, "fnd_oam_collection.alert_long_pending_requests");

            log.writeln("Cancelling any pending requests for FNDOAMCOL ...", 3);

            // A SQLException from cancelling is caught here and only logged, so the request still
            // completes with the OK status; other exception types from cancelPending still reach
            // the outer handlers.
            try
            {
                cancelPending(con, log);
            }
            catch (SQLException e)
            {
                log.writeln("Error while cancelling: ", 5);
                log.writeln(e.toString(), 4);
            }

            log.writeln("Done Cancelling any pending requests for FNDOAMCOL ...", 3);

            req.setCompletion(0, "Refresh Action OK");
        }
        catch (SQLException e)
        {
            log.writeln("SQLException: ", 5);
            log.writeln(e.toString(), 4);
            req.setCompletion(2, e.toString());
        }
        catch (Exception e)
        {
            req.setCompletion(2, e.toString());
        }
        catch (Throwable t)
        {
            req.setCompletion(2, t.toString());
        }
        finally
        {
            cpContext.releaseJDBCConnection();
        }
    }

    /**
     * Runs the pending-request query once and prepares the cancel call once, then reuses that call
     * for each row: bind the request id, execute, log the outcome. A request that is not cancelled
     * is logged and the loop goes on, while a SQLException stops the loop and is thrown to
     * runProgram after all three statements are closed. With no rows nothing is cancelled or
     * logged.
     */
    private void cancelPending(Connection connection, LogFile log)
        throws SQLException
    {
        PreparedStatement pStmt = null;

        ResultSet rs = null;

        OracleCallableStatement cCancel = null;

        try {

            pStmt = connection.prepareStatement(SQL_PENDING_FNDOAMCOL);

            rs = pStmt.executeQuery();

            cCancel = (OracleCallableStatement) connection.prepareCall(SQL_CANCEL_REQUEST);

            while (rs.next())
            {
                String errorInf = "";
                int p_req_id = rs.getInt(1);

                log.writeln("Found pending request: " + p_req_id, 3);

                // Parameters are registered and set again on every row; parameter 3 is both an
                // input, the empty string, and a VARCHAR output with a maximum length of 31999.
                cCancel.registerOutParameter(1, java.sql.Types.INTEGER);
                cCancel.setInt(2, p_req_id);
                cCancel.setString(3, errorInf);
                cCancel.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 31999);

                cCancel.execute();

                int rc = cCancel.getInt(1);
                errorInf = cCancel.getString(3);

                // Return codes 4 and 5 are logged as a cancellation, any other code as a failure
                // with the returned message; e.g. rc 4 on request 1234 logs "Cancelled pending
                // request: 1234", while rc 1 logs "Unable to cancel request: 1234".
                if (rc == 4 || rc == 5 )
                {
                    if (rc >= 0)
	                {
	                    log.writeln("Cancelled pending request: " + p_req_id, 3);
                    }
                    else
                    {
                        log.writeln("Ret Code: " + rc, 6);
                        log.writeln("Message: " + errorInf, 6);
                    }
                }
                else
                {
                    log.writeln("Unable to cancel request: " + p_req_id, 6);
                    log.writeln("Message: " + errorInf, 6);
                }
            }
        }
        finally
        {
            /* Close resources */
            try
            {
                // Resources close in reverse order of opening, each in its own try so a failed
                // close neither skips the others nor hides an exception from the loop.
                if (cCancel != null)
                    cCancel.close();
            }
            catch (Exception e)
            { /* Do nothing. Don't throw exception for a cleanup failure */
            }

            try
            {
                if (rs != null)
                    rs.close();
            }
            catch (Exception e)
            { /* Do nothing. Don't throw exception for a cleanup failure */
            }

            try
            {
                if (pStmt != null)
                    pStmt.close();
            }
            catch (Exception e)
            { /* Do nothing. Don't throw exception for a cleanup failure */
            }
        }
    }

    /**
     * Wraps the name as "begin <name>; end;", e.g. "begin fnd_oam_collection.refresh_activity;
     * end;", and lets any SQLException propagate to runProgram once the statement is closed.
     */
    private void executeProc(Connection con, String procName)
        throws SQLException
    {
        String stmt = "begin " + procName + "; end;";

        CallableStatement cs = null;

        try
        {
            cs = con.prepareCall(stmt);
            cs.execute();
        }
        finally
        {
            /* Close resources */
            try
            {
                if (cs != null)
                    cs.close();
            }
            catch (Exception e)
            { /* Do nothing. Don't throw exception for a cleanup failure */
            }
        }
    }

    /**
     * Builds a thin JDBC URL of the form host:port:SID and opens a connection through
     * DriverManager; a missing driver class or a connection failure prints a stack trace through
     * Logger.
     */
    public static void main(String[] args)
    {
        String server;
        String dbName;
        String port;
        String jdbcUrl;
        String uname;
        String pwd;

        server = "dbhost.example";
        port =  "1523";
        dbName =  "oam1157";
        uname = "apps";
        pwd = "PASSWORD";
        try
        {
            jdbcUrl = "jdbc:oracle:thin:@" + server + ":" + port + ":" +
                dbName;
            try
            {
                Class.forName("oracle.jdbc.OracleDriver");
            }
            catch (ClassNotFoundException cnfe)
            {
                Logger.print_stack_trace(cnfe);
            }
            Connection connection = DriverManager.getConnection(jdbcUrl,
                uname,
                pwd);
        }
        catch (Exception e)
        {
            Logger.print_stack_trace(e);
        }
    }
}
