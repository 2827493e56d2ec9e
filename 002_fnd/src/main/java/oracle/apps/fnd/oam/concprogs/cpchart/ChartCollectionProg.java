/*
 * Runs as a concurrent program that calls a fixed series of chart-collection procedures in the
 * database, one after another, over the connection the request context supplies. runProgram logs a
 * line before each step and hands the procedure name to executeProc, which wraps it in an
 * anonymous PL/SQL block and executes it. All steps share one connection and one try block, so the
 * first failure stops the rest and the request completes with the failure text. The connection is
 * released on every path.
 */
package oracle.apps.fnd.oam.concprogs.cpchart;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.ReqCompletion;

public class ChartCollectionProg implements JavaConcurrentProgram
{
	 public static final String RCS_ID="$Header: ChartCollectionProg.java 120.1 2008/01/11 06:14:15 devuser ship $";
	 public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.concprogs.cpchart" );

	public void runProgram(CpContext cpContext)
	{
	    ReqCompletion req;
	    Connection con;
	    LogFile log;

	    // The connection comes from the context and must be handed back through
	    // releaseJDBCConnection, which the finally block does whatever happens.
	    con = cpContext.getJDBCConnection();
	    cpContext.getParameterList();

	    req = cpContext.getReqCompletion();
	    log = cpContext.getLogFile();

	    try
	    {
	        log.writeln("Refreshing All OAM CP chart collection ... ", 3);

					log.writeln("Refreshing concurrent requests status ... ", 3);
					// Steps run strictly in this order; a procedure that throws leaves every later
					// procedure in the list unrun for this request.
					executeProc(con, "fnd_oam_cpcharts_col.refresh_req_status");

					log.writeln("Refreshing completed requests status ... ", 3);
					executeProc(con, "fnd_oam_cpcharts_col.refresh_completed_req_status");

					log.writeln("Refreshing pending requests status ... ", 3);
					executeProc(con, "fnd_oam_cpcharts_col.refresh_pending_req_status");

					log.writeln("Refreshing running requests duration ... ", 3);
					executeProc(con, "fnd_oam_cpcharts_col.refresh_running_req_duration");

					log.writeln("Refreshing running request counts grouped by user ... ", 3);
					executeProc(con, "fnd_oam_cpcharts_col.refresh_running_req_user");

					log.writeln("Refreshing running request counts grouped by application ... ", 3);
					executeProc(con, "fnd_oam_cpcharts_col.refresh_running_req_app");

					log.writeln("Refreshing running request counts grouped by responsibility ... ", 3);
					executeProc(con, "fnd_oam_cpcharts_col.refresh_running_req_resp");

					log.writeln("Refreshing pending request counts grouped by user ... ", 3);
					executeProc(con, "fnd_oam_cpcharts_col.refresh_pending_req_user");

					log.writeln("Refreshing pending request counts grouped by application ... ", 3);
					executeProc(con, "fnd_oam_cpcharts_col.refresh_pending_req_app");

					log.writeln("Refreshing pending request counts grouped by responsibility ... ", 3);
					executeProc(con, "fnd_oam_cpcharts_col.refresh_pending_req_resp");

					log.writeln("Refreshing pending request counts grouped by manager ... ", 3);
					executeProc(con, "fnd_oam_cpcharts_col.refresh_pend_req_mgr");

					log.writeln("Refreshing running request and process counts grouped by manager ... ", 3);
					executeProc(con, "fnd_oam_cpcharts_col.refresh_run_req_process_mgr");

					log.writeln("Refreshing the concurrent request statistics by user ... ", 3);
					executeProc(con, "fnd_oam_cpcharts_col.refresh_req_stats_user");

					log.writeln("Refreshing the concurrent request statistics by program ... ", 3);
					executeProc(con, "fnd_oam_cpcharts_col.refresh_req_stats_program");

	        log.writeln("Done Refreshing All ... ", 3);

	        // Reached only when all fourteen procedures returned without an exception; 0 is the
	        // status used on success here, 2 on every caught failure.
	        req.setCompletion(0, "Refresh Action OK");
	    } catch (SQLException e)  {
	        log.writeln("SQLException: ", 5);
	        log.writeln(e.toString(), 4);

	        req.setCompletion(2, e.toString());
	    } catch (Exception e) {
	        req.setCompletion(2, e.toString());
	    } catch (Throwable t) {
      	    req.setCompletion(2, t.toString());
	    } finally {
	        cpContext.releaseJDBCConnection();
	    }
	}

	/**
	 * Turns a procedure name into a call block, e.g. "fnd_oam_cpcharts_col.refresh_req_status"
	 * becomes "begin fnd_oam_cpcharts_col.refresh_req_status; end;", and runs it with no bind
	 * parameters, so the name must be a valid PL/SQL procedure reference.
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
		} catch (SQLException sqle)
		{
			throw sqle;
		}
		finally
		{
			/* Close resources */
			try
			{
				// A failed close is swallowed so it cannot replace the exception already leaving
				// execute.
				if (cs != null)
					cs.close();
			} catch (Exception e)
			{ /* Do nothing. Don't throw exception for a cleanup failure */
			}
		}
	}

	/**
	 * Builds an Oracle thin JDBC URL of the form host:port:SID and opens a connection through
	 * DriverManager; a missing driver class or a connection failure is ignored.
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
    port = "1523";
    dbName = "oam1157";
    uname = "apps";
    pwd = "PASSWORD";

		try
		{
			jdbcUrl = "jdbc:oracle:thin:@" + server + ":" + port + ":" + dbName;

			try
      {
		    Class.forName("oracle.jdbc.OracleDriver");
      } catch (ClassNotFoundException cnfe)
      {
      }

			Connection connection = DriverManager.getConnection (jdbcUrl, uname, pwd);
		}
		catch (Exception e)
		{
		}
	}
}
