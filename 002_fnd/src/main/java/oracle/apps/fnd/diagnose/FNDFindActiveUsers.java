/*
 * Reports who is active in the applications at run time, as report sections for self-service web
 * sessions, forms sessions and running concurrent requests. runSupportTest drives everything in a
 * fixed order: parameters, the sign-on audit profile and its lookup meaning, then the three user
 * sections, then references. Every query runs on the connection the Report supplies. The
 * self-service and forms sections hand their SQL to DBUtility.displaySQL. The concurrent section
 * walks its rows itself and calls getRequestPhaseStatus twice per request to turn codes into phase
 * and status text.
 */
package oracle.apps.fnd.diagnose;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;

import oracle.apps.jtf.regress.qatool.base.DBUtility;
import oracle.apps.jtf.regress.qatool.base.DiagBase;
import oracle.apps.jtf.regress.qatool.base.TestFailedException;
import oracle.apps.jtf.regress.qatool.fnd.FNDUtility;
import oracle.apps.jtf.regress.qatool.report.Report;
import oracle.apps.jtf.regress.qatool.report.ReportContext;
import oracle.jdbc.OracleCallableStatement;

public class FNDFindActiveUsers extends DiagBase
{
	public static final String RCS_ID = "$Header: FNDFindActiveUsers.java 120.1 2008/02/29 16:25:14 devuser noship $";

	/**
	 * Passed both to setValidApplications and to displayProductStatus, so the two calls always see
	 * the same product list.
	 */
	private static final int[] PRODUCTS = new int[] { 0, 1 };
	/**
	 * Maximum length registered for the two VARCHAR out parameters of the phase/status call.
	 */
	private static final int MAX_CHAR_LEN = 80;

	/**
	 * A session counts as active when it is not disabled, fewer hits than allowed have been made,
	 * and last_connect plus the timeout is later than sysdate. The timeout is limit_time hours
	 * when ICX_SESSION_TIMEOUT is null or 0, otherwise the profile divided by 60, i.e. minutes
	 * turned into hours; dividing by 24 makes it days. Example: profile 30 gives 0.5/24 of a day,
	 * so a session last hit at 10:00 stays listed until 10:30. A null responsibility is shown as
	 * Navigator.
	 */
	private static final String SELF_SERVICE_USERS_SQL =
		"SELECT " +
		"   ( SELECT user_name " +
		"     FROM FND_USER u " +
		"     WHERE u.user_id = i.user_id) \"Username\", " +
		"   ( SELECT description " +
		"     FROM FND_USER u " +
		"     WHERE u.user_id = i.user_id) \"User Description\", " +
		"   decode(i.responsibility_id,NULL,'Navigator', " +
		"     (SELECT responsibility_name " +
		"      FROM FND_RESPONSIBILITY_VL r " +
		"      WHERE r.responsibility_id = i.responsibility_id " +
		"        AND r.application_id = i.responsibility_application_id " +
		"      )) \"Responsibility\", " +
		"   org_id \"Organization Id\", " +
		"   ( SELECT f.function_name " +
		"     FROM FND_FORM_FUNCTIONS f " +
		"     WHERE f.function_id = i.function_id) \"Function Name\", " +
		"   to_char(first_connect,'DD-MON-YYYY HH24:MI') \"Login Time\", " +
		"   to_char(last_connect,'DD-MON-YYYY HH24:MI') \"Last Hit Time\", " +
		"   to_number(nvl(FND_PROFILE.VALUE('ICX_SESSION_TIMEOUT'),limit_time*60)) " +
		"     \"Session TimeOut(in Min)\" , " +
		"   nls_date_language \"NLS Date Language\", " +
		"   nls_numeric_characters \"NLS Numeric Char\", " +
		"   nls_sort \"NLS Sort\", " +
		"   nls_territory \"NLS Territory\", " +
		"   counter \"No of Hits Made\", " +
		"   limit_connects \"No of Hits Allowed\" " +
		"FROM ICX_SESSIONS i " +
		"WHERE disabled_flag = 'N' " +
		"AND ((last_connect + " +
		"   decode(FND_PROFILE.VALUE('ICX_SESSION_TIMEOUT') " +
		"     , NULL,limit_time " +
		"     , 0,limit_time " +
		"     , FND_PROFILE.VALUE('ICX_SESSION_TIMEOUT')/60)/24) > sysdate " +
		"   AND counter < limit_connects) " +
		"ORDER BY 1, last_connect" ;

	/**
	 * Ties each login to its database process and session through spid and paddr, and keeps only
	 * the newest open login per pid/spid pair that is not a concurrent terminal and has an open
	 * responsibility row. The form and application names come from the newest FND_LOGIN_RESP_FORMS
	 * row for the session's audsid; a null module shows fixed navigator defaults.
	 */
	private static final String FORMS_USERS_SQL =
		"SELECT " +
		"   usr.user_name \"Username\", " +
		"   usr.description \"User Description\", " +
		"   ( SELECT rtl.responsibility_name " +
		"     FROM FND_RESPONSIBILITY_VL rtl " +
		"     WHERE  rtl.responsibility_id = r.responsibility_id " +
		"       AND rtl.application_id = r.resp_appl_id " +
		"   ) \"Responsibility Name\", " +
		"   decode(vsess.module, NULL, 'FNDSCSGN-Navigator' " +
		"    ,vsess.module || ' - ' || " +
		"     (SELECT ft.user_form_name " +
		"      FROM FND_LOGIN_RESP_FORMS f, FND_FORM_VL ft " +
		"      WHERE f.audsid = vsess.audsid AND f.form_id = ft.form_id " +
		"       AND f.form_appl_id = ft.application_id " +
		"       AND f.start_time =(SELECT max(start_time) " +
		"                          FROM FND_LOGIN_RESP_FORMS " +
		"                          WHERE audsid=f.audsid))) \"Form Name\", " +
		"   decode(vsess.module, NULL, 'Application Object Library', " +
		"     (SELECT fa.application_name " +
		"      FROM FND_APPLICATION_VL fa, FND_LOGIN_RESP_FORMS f " +
		"     WHERE f.audsid = vsess.audsid " +
		"        AND fa.application_id = f.form_appl_id " +
		"        AND f.start_time =(SELECT max(start_time) " +
		"                           FROM FND_LOGIN_RESP_FORMS " +
		"                           WHERE audsid=f.audsid))) \"Application Name\", " +
		"   to_char(l.start_time, 'DD-MON-YYYY HH24:MI') \"Start Time\", " +
		"   vsess.osuser \"OS Username\", " +
		"   vsess.process \"F60WEBMX PID\", " +
		"   to_number(vproc.spid) \"OS Oracle PID\", " +
		"   vsess.sid \"Oracle Session Id\", " +
		"   vsess.serial# \"V$SESSION Serial#\", " +
		"   vproc.pid \"Oracle PID\", " +
		"   substr(vsess.machine,1,64) \"Machine Name\", " +
		"   round(wait.seconds_in_wait/60,2) \"Wait Minute\", " +
		"   vsess.audsid AUDSID " +

		"FROM FND_LOGINS l, " +
		"     FND_USER usr, " +
		"     V$PROCESS vproc, " +
		"     V$SESSION vsess, " +
		"     V$SESSION_WAIT wait, " +
		"     FND_LOGIN_RESPONSIBILITIES r " +
		"WHERE l.user_id = usr.user_id " +
		"  AND vproc.addr = vsess.paddr " +
		"  AND wait.sid=vsess.sid " +
		"  AND l.process_spid = vproc.spid " +
		"  AND ( nvl(l.pid,0), nvl(l.spid,0), l.start_time ) IN " +
		"    ( SELECT nvl(pid,0), nvl(spid,0), MAX(start_time) " +
		"      FROM FND_LOGINS " +
		"      WHERE end_time IS NULL " +
		"        AND nvl(terminal_id,'X') != 'Concurrent' " +
		"      GROUP BY pid, spid ) " +
		"  AND r.login_id=l.login_id " +
		"  AND r.end_time is NULL " +
		"ORDER BY 1, vproc.pid" ;

	/**
	 * Lists requests whose phase and status codes are not in the excluded sets. The (+) outer
	 * joins keep requests with no matching process or session, leaving PID, SID and Serial# null.
	 * displayUsersConcPrograms reads the columns by position and takes column 3 as the request id,
	 * so the select order must stay as it is.
	 */
	private static final String CONCURRENT_PROGRAMS_USERS_SQL =
		"SELECT " +
		"   ( SELECT SUBSTR ( fu.user_name, 1, 20 ) " +
		"     FROM FND_USER fu " +
		"     WHERE fu.user_id = cr.requested_by ) \"Username\", " +
		"   TO_CHAR (NVL(cr.actual_start_date, cr.requested_start_date) " +
		"     ,'DD-MON-YYYY HH24:MI' ) \"Start Time\", " +
		"   cr.request_id \"Request Id\", " +
		"   cr.oracle_process_id \"SPID\", " +
		"   vp.pid \"PID\", " +
		"   to_number(cr.os_process_id) \"OS Process\", " +
		"   cr.oracle_session_id \"AUDSID\", " +
		"   vs.sid \"SID\", " +
		"   vs.serial# \"Serial#\", " +
		"   (SELECT SUBSTR ( cp.concurrent_program_name || ' - ' || " +
		"      cpl.user_concurrent_program_name, 1, 40 ) " +
		"    FROM FND_CONCURRENT_PROGRAMS cp, " +
		"         FND_CONCURRENT_PROGRAMS_VL cpl " +
		"    WHERE cp.application_id = cr.program_application_id " +
		"      AND cp.concurrent_program_id  = cr.concurrent_program_id " +
		"      AND cpl.application_id        = cr.program_application_id " +
		"      AND cpl.concurrent_program_id = cr.concurrent_program_id " +
		"   ) \"Concurrent Program\" " +
		"FROM FND_CONCURRENT_REQUESTS cr, " +
		"     V$PROCESS               vp, " +
		"     V$SESSION               vs " +
		"WHERE cr.phase_code NOT IN ('I','C') " +
		"   AND cr.status_code NOT IN ('U','X','D','E','I','C') " +
		"   AND cr.oracle_process_id = vp.spid(+) " +
		"   AND cr.oracle_session_id = vs.audsid(+) " +
		"ORDER BY 1, 2, 3 " ;

	/**
	 * Its first four columns are bound, in order, as the inputs 1 to 4 of the phase/status call.
	 */
	private static final String CONCURRENT_REQUEST_SQL =
		"SELECT r.phase_code, "+
		"       r.status_code, "+
		"       r.hold_flag, "+
		"       pb.enabled_flag, "+
		"       r.requested_start_date "+
		"FROM   FND_CONCURRENT_PROGRAMS pb, "+
		"       FND_CONCURRENT_REQUESTS r "+
		"WHERE  pb.application_id = r.program_application_id "+
		"   AND pb.concurrent_program_id = r.concurrent_program_id "+
		"   AND request_id = :1 " ;

	/**
	 * Binds 1 to 4 come from CONCURRENT_REQUEST_SQL and bind 5 is the request id. Binds 6 and 7
	 * are out parameters holding the phase and status text; 'N' and null are fixed arguments.
	 */
	private static final String CONC_REQUEST_PHASE_STATUS_SQL =
		"BEGIN FND_CONC_REQUEST_PKG.get_phase_status ( :1, :2, :3, :4,  "+
		"'N', null, :5, :6, :7); END;" ;

	/**
	 * Resolves one lookup code of one type to its meaning; used for the sign-on audit level.
	 */
	private static final String LOOKUP_TYPE_SQL =
		"SELECT meaning " +
		"FROM fnd_lookups " +
		"WHERE lookup_type = :1 " +
		"  AND lookup_code = :2" ;

	/**
	 * Registers the test name, description and valid applications with DiagBase.
	 */
	public FNDFindActiveUsers()
	{
		super.setTestName("Active Users");
		super.setTestDesc(
			"This test finds all active users at the time it is executed. " +
			"In particular it gathers data on users utilizing self service " +
			"web applications, users accessing standard applications and " +
			"users executing concurrent programs.  " +
			" Note: To collect the audit information about the users who " +
			"have logged into Forms, the \"Sign-On:Audit Level\" " +
			"profile option should be set to Form.");
		super.setValidApplications(PRODUCTS);

		// Adds FNDUtility to the inherited version list, since the test depends on it.
		version.addClassName("oracle.apps.jtf.regress.qatool.fnd.FNDUtility");
	}

	/**
	 * Prints each section between beginSection and endSection, in the order the report shows them.
	 */
	public void runSupportTest(Report report)
	{
		// Stays null when the audit profile is unset, which later sends the forms section to its
		// warning branch.
		String lookupCode = null;
		String lookupDesc = null;

		try
		{
			ReportContext reportContext = report.getReportContext();

	 		FNDUtility.displayProductStatus(report, PRODUCTS,"");

			report.beginSection ("Parameters");
			report.println ("Username = "
				+ reportContext.getUsername().toUpperCase());

			report.print ("Responsibility = ");
			report.print (FNDUtility.getResponsibilityName(report,
				report.getReportContext().getResponsibilityId()));
			report.print (" (");
			report.print (report.getReportContext().getResponsibilityId());
			report.println (")");
			report.endSection();

			report.beginSection ("Key Profile Options");
			String profileCode = FNDUtility.getProfileValue
				(report, "SIGNONAUDIT:LEVEL");

			// With no profile value no lookup is done, so the audit level prints as null.
			if(profileCode != null)
			{
				lookupCode = profileCode;
				lookupDesc = getLookupMeaning(report, "SIGNONAUDIT", profileCode);
			}

			// lookupDesc is null when the lookup finds no row, and holds an error text when the
			// lookup failed.
			report.println("Sign-On:Audit Level = " + lookupDesc);
			report.endSection();

			report.beginSection("Self Service Web Application Users");
			displayActiveSelfServiceUsers(report);
			report.endSection();

			report.beginSection("Forms-Based Products Users");
			// Forms sessions are queried only when the profile code is exactly D; any other value,
			// or null, prints the warning instead.
			if (lookupCode != null && lookupCode.equals("D"))
			{
				displayActiveFormsUsers(report);
			}
			else
			{
				report.printWarning(
					"Profile option Sign-On:Audit Level is not set to value \"FORM\"",
					"To view the active users logged into FORMS," +
					" set Profile Option Sign-On:Audit Level to value \"FORM\" " +
					"and then re-run this test. \n" +
					"Note: The new audit level for a user takes effect the next " +
					"time the user signs into Oracle Applications." );
			}
			report.endSection();

			report.beginSection("Concurrent Programs Users");
			displayUsersConcPrograms(report);
			report.endSection();

			report.beginSection("References");
			displayReferences(report);
			report.endSection();

		}
		catch (Exception ex)
		{
			// Also catches the unchecked TestFailedException from getRequestPhaseStatus, which
			// ends the run before the remaining sections and their endSection calls.
			report.printException(
				ex, " caught in method 'FNDFindActiveUsers.runSupportTest'");
		}
	}

	/**
	 * A SQL failure here is printed inside its own section, and the later sections still run.
	 */
	private void displayActiveSelfServiceUsers(Report report)
	{
		try
		{
			DBUtility.displaySQL(report,
				"Active Sessions for Self Service Web Application Users",
				SELF_SERVICE_USERS_SQL, true);
		}
		catch(SQLException sqle)
		{
			report.printException(sqle,
				"caught in method 'FNDFindActiveUsers.displayActiveSelfServiceUsers'");
		}
	}

	private void displayActiveFormsUsers(Report report)
	{
		try
		{
			DBUtility.displaySQL(report,
				"List of users logged in forms", FORMS_USERS_SQL, true);
		}
		catch(SQLException sqle)
		{
			report.printException(sqle,
				"caught in method 'FNDFindActiveUsers.displayActiveFormsUsers'");
		}
	}

	/**
	 * The 12 header names match the 12 data cells per row: the 10 SQL columns with phase and
	 * status inserted after Request Id.
	 */
	private void displayUsersConcPrograms(Report report)
	{
		PreparedStatement pstmt1 = null;
		ResultSet rset1 = null;
		String[] object = new String[] {
			"Username", "Start Time", "Request Id", "Phase", "Status",
			"SPID", "PID", "OS Process", "AUDSID", "SID", "Serial#",
			"Concurrent Program" };
		String[] data = null;
		int requestId = 0;
		int rowsRet = 0;

		try
		{
			pstmt1 = report.getConnection()
				.prepareStatement(CONCURRENT_PROGRAMS_USERS_SQL);

			rset1 = pstmt1.executeQuery();
			report.printTableHeader("Users Running Concurrent Programs", object);

			// On an empty result the loop is skipped and the table closes with "0 rows retrieved".
			if (rset1.isBeforeFirst())
			{
				while (rset1.next())
				{
					rowsRet++;

					// Column 3 of CONCURRENT_PROGRAMS_USERS_SQL is the request id.
					requestId = rset1.getInt(3);
					// Each call runs its own query and PL/SQL block, so every row costs two
					// queries and two calls.
					String phase =
						getRequestPhaseStatus(report, requestId, "P");
					String status =
						getRequestPhaseStatus(report, requestId, "S");

					data = new String[] {
						rset1.getString(1), rset1.getString(2),
						rset1.getString(3), phase, status,
						rset1.getString(4), rset1.getString(5),
						rset1.getString(6), rset1.getString(7),
						rset1.getString(8), rset1.getString(9),
						rset1.getString(10)
					};
					report.printTableRow(data);
				}
			}
			// One row gives "1 row retrieved" and three rows give "3 rows retrieved".
			report.printTableClose( (rowsRet==1)? "1 row retrieved" :
				rowsRet + " rows retrieved" );
		}
		catch (SQLException sqle)
		{
			report.printException(sqle,
				"caught in method 'FNDFindActiveUsers.displayUsersConcPrograms'");
		}
		finally
		{
			// Runs even when TestFailedException escapes from a row, so both the result set and
			// the statement are closed.
			if (rset1 != null)
			{
				try { rset1.close(); } catch (Exception e) { }
			}
			if (pstmt1 != null)
			{
				try { pstmt1.close(); } catch (Exception e) { }
			}
		}
	}

	/**
	 * Fetches the request's codes and then asks FND_CONC_REQUEST_PKG for display text. "P" returns
	 * the phase and "S" returns the status.
	 */
	private String getRequestPhaseStatus
		(Report report, int requestId, String phaseStatus)
	{
		PreparedStatement pstmt2 = null;
		ResultSet rset2 = null;
		CallableStatement cstmt2 = null;
		String result = null;

		try
		{
			Connection connection = report.getConnection();

			pstmt2 = connection.prepareStatement(
				CONCURRENT_REQUEST_SQL);
			pstmt2.setInt(1, requestId);
			rset2 = pstmt2.executeQuery();

			// An id with no matching request returns a text message rather than throwing.
			if (rset2.isBeforeFirst())
			{
				rset2.next();
				cstmt2 = connection.prepareCall(CONC_REQUEST_PHASE_STATUS_SQL);
				cstmt2.setString(1, rset2.getString(1));
				cstmt2.setString(2, rset2.getString(2));
				cstmt2.setString(3, rset2.getString(3));
				cstmt2.setString(4, rset2.getString(4));
				cstmt2.setInt(5, requestId);
				((OracleCallableStatement)cstmt2).registerOutParameter(
					6, Types.VARCHAR, 0, MAX_CHAR_LEN);
				((OracleCallableStatement)cstmt2).registerOutParameter(
					7, Types.VARCHAR, 0, MAX_CHAR_LEN);
				// Both out parameters are registered through the Oracle driver interface with
				// MAX_CHAR_LEN as their size.
				cstmt2.execute();

				// Any flag other than P or S returns a usage message instead of a value.
				if (phaseStatus.equals("P"))
				{
					result = cstmt2.getString(6);
				}
				else if (phaseStatus.equals("S"))
				{
					result = cstmt2.getString(7);
				}
				else
				{
					result = "Invalid usage of method getRequestPhaseStatus";
				}
			}
			else
			{
				result = "Invalid Request ID:" + requestId;
			}
		}
		catch (SQLException sqle)
		{
			// The error is printed first, then rethrown unchecked, so it escapes
			// displayUsersConcPrograms, whose catch handles only SQLException.
			report.printException(sqle,
				"caught in method 'FNDFindActiveUsers.getRequestPhaseStatus' " +
				"while retrieving request id '" + requestId + "'");
			throw new TestFailedException(sqle);
		}
		finally
		{
			// Closes the result set, then the query, then the call; failures while closing are
			// ignored so all three are attempted.
			if (rset2 != null)
			{
				try { rset2.close(); } catch (SQLException sqle2) { }
			}
			if (pstmt2 != null)
			{
				try { pstmt2.close(); } catch (SQLException sqle3) { }
			}
			if (cstmt2 != null)
			{
				try { cstmt2.close(); } catch (SQLException sqle4) { }
			}
		}

		return result;
	}

	/**
	 * Prints fixed support note links; any exception is printed rather than passed on.
	 */
	private void displayReferences(Report report)
	{
		try
		{
			report.printNoteLink("Note ", "105630.1", "Setup Usage (Audit Trail)");
			report.printNoteLink("Note ", "105624.1", "Troubleshooting (Audit Trail)");
			report.printNoteLink("Note ", "189367.1", "Best Practices for Securing the E-Business Suite");
		}
		catch(Exception ex)
		{
			report.printException(ex,
				"caught in method 'FNDFindActiveUsers.displayReferences'");
		}
	}

	/**
	 * Returns the meaning of the first row. It returns null when no row matches, and returns the
	 * error text when the query throws, so the caller prints that text as the audit level.
	 */
	private String getLookupMeaning
		(Report report, String lookupType, String lookupCode)
	{
		PreparedStatement pstmt3 = null;
		ResultSet rset3 = null;
		String result = null;

		try
		{
			pstmt3 = report.getConnection().prepareStatement(LOOKUP_TYPE_SQL);
			pstmt3.setString(1, lookupType);
			pstmt3.setString(2, lookupCode);
			rset3 = pstmt3.executeQuery();

			// isBeforeFirst is true only when the result has rows, so next() is called only when a
			// row exists.
			if (rset3.isBeforeFirst())
			{
				rset3.next();
				result = rset3.getString(1);
			}
		}
		catch (SQLException sqle)
		{
			result = "Error caught in FNDFindActiveUsers.getLookupMeaning (" +
				sqle.getMessage() + ")";
		}
		finally
		{
			// Closes the result set before its statement; close failures are ignored.
			if (rset3 != null)
			{
				try { rset3.close(); } catch (SQLException sqle2) { }
			}
			if (pstmt3 != null)
			{
				try { pstmt3.close(); } catch (SQLException sqle3) { }
			}
		}
		return result;
	}

	/**
	 * Runs the test standalone through DiagBase.runTest, with the credentials and responsibility
	 * passed as a Hashtable.
	 */
	public static void main(String[] argv)
	{
		Hashtable param = new Hashtable();

		// With at least three arguments the first three are used and any extra ones are ignored;
		// otherwise built-in defaults fill all three keys.
		if (argv.length >= 3)
		{
			param.put("Username", argv[0]);
			param.put("Password", argv[1]);
			param.put("Responsibility ID", argv[2]);
		}
		else
		{
			param.put("Username", "SYSADMIN");
			param.put("Password", "WELCOME");
			param.put("Responsibility ID", "20420");
		}

		DiagBase test = new FNDFindActiveUsers();
		if( test.runTest(param))
		{

		}
	}
}
