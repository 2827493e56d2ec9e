package oracle.apps.fnd.oam.diagnostics.dao;

import java.io.CharArrayReader;
import java.io.IOException;
import java.io.Reader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.connection.ConnectionFactory;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.security.SecurityUtil;
import oracle.apps.fnd.oam.diagnostics.to.AdvanceSearchInfo;
import oracle.apps.fnd.oam.diagnostics.to.DownloadableReportInfo;
import oracle.apps.fnd.oam.diagnostics.to.ExecutionInfo;
import oracle.apps.fnd.oam.diagnostics.to.ExecutionStatistics;
import oracle.apps.fnd.oam.diagnostics.to.SearchResultsInfo;
import oracle.apps.fnd.oam.diagnostics.to.StatisticsInfo;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.XMLTypeUtil;
import oracle.apps.fnd.oam.diagnostics.xdo.ReportUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.Version;

/**
 * This class deals with database interactions required for manipulating the log
 * records in the table jtf_diagnostic_log.
 */
public class LogDAO
{
	public static final String RCS_ID = "$Header: LogDAO.java 120.45.12020000.5 2021/04/27 22:58:23 jdoe ship $";

	/**
	 * Connection to the diagnostics database which is used for read
	 * operations only.
	 */
	private Connection readOnlyConn = ConnectionFactory.getConnection();

	/**
	 * Connection to be used for write operations.
	 */
	private Connection dedicatedConn;

	/**
	 * Every insert, update and delete in this class uses this connection, so it must be set before
	 * any of them is called. No method here commits, rolls back or closes either connection, so
	 * transaction boundaries belong to the caller.
	 */
	public void setDedicatedConnection(Connection c)
	{
		dedicatedConn = c;
	}

	/**
	 * Generates the sequence for the unique id for the current execution
	 *
	 * @return long The unique id for the test execution
	 * @exception SQLException Thrown if the sequence cannot be fetched
	 */
	public long generateExecutionSequence() throws SQLException
	{
		// The value stays -1 only if the query returns no row. Selecting from dual returns exactly
		// one row, so the loop body runs once.
		long retVal = -1;
		// Generate sequence for the unique id for the current execution
		String stmt = "select JTF_DIAGNOSTIC_LOG_S.nextval from dual";

		PreparedStatement pstmt = null;
		ResultSet rset = null;

		try
		{
			pstmt = readOnlyConn.prepareStatement(stmt);
			rset = pstmt.executeQuery();
			while (rset.next())
			{
				retVal = rset.getLong(1);
			}
		}

		finally
		{
			// The result set is closed before its statement. A failure while closing is logged at
			// level 3 and swallowed, so it never replaces an exception already thrown from the try
			// block; the other methods follow the same pattern.
			try
			{
				if (rset != null)
				{
					rset.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

		return retVal;
	}

	/**
	 * Gets the list of execution ids for a given request name
	 *
	 * @param requestName
	 *          The request name
	 * @return ArrayList Containing the various executionids
	 * @exception SQLException
	 *              When the list of execution ids cannot be obtained
	 */
	public Collection getExecutionIds(String requestName) throws SQLException
	{
		ArrayList idList = new ArrayList();

		// Oracle treats the empty string as NULL, and = NULL is never true, so a null or empty
		// request name returns an empty list.
		requestName = (requestName == null ? "" : requestName);

		String stmt = "select sequence from jtf_diagnostic_log where requestName = :1";

		PreparedStatement pstmt = null;
		ResultSet rset = null;

		long id = -1;

		try
		{
			pstmt = readOnlyConn.prepareStatement(stmt);
			pstmt.setString(1, requestName);

			rset = pstmt.executeQuery();
			while (rset.next())
			{
				id = rset.getLong(1);
				// Ids are boxed as Long here, while the getExecutionIDList methods return them as
				// Strings.
				idList.add(Long.valueOf(id));
			}
		}

		finally
		{
			try
			{
				if (rset != null)
				{
					rset.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

		return idList;
	}

	/**
	 * Inserts the execution information given by the info parameter into the
	 * schema
	 *
	 * @param info
	 *          The ExecutionInfo object having the info about the execution to
	 *          be inserted
	 * @exception SQLException
	 *              Thrown if the information cannot be inserted into the database
	 */
	public void insertExecInfo(ExecutionInfo info) throws SQLException
	{

		// encrypt confidential inputs
		Hashtable input = null;
		// The inputs are copied so that encrypting confidential values below changes only the
		// copy. The caller's ExecutionInfo keeps the plain values.
		Hashtable i = (info.getInputs() == null ? null : (Hashtable) info.getInputs().clone());
		input = (i == null ? new Hashtable() : i);
		QATestInput currInput;

		String xmlContent = null;
		String xmlVersions = null;
		String xmlDependencies = null;

		String query = null;
		PreparedStatement stmt = null;

		int legacyInd = 1;
		// legacyInd must be a numeric string. The readers in this class treat 0 as a non-legacy
		// test, 1 as legacy, and no value as legacy as well.
		legacyInd = Integer.parseInt(info.getLegacyInd());
		UserInfo user = info.getUserInfo();

		String appName = info.getAppShortName();
		String groupName = info.getGroupName();
		String executableName = info.getTestExecutableName();
		Test t = null;

		try
		{
			// get the Test object
			t = new Test(appName, groupName, executableName, true);
		}
		catch (Exception e)
		{
			Logger.print_stack_trace(e);
		}

		// Which inputs are confidential comes from the test definition, not from the
		// ExecutionInfo. Only inputs it marks confidential are encrypted before storage.
		ArrayList inputList = t.getInputs();
		int size = 0;
		String value = "";
		String key = "";

		for (size = 0; size < inputList.size(); size++)
		{
			currInput = (QATestInput) inputList.get(size);

			if (currInput.isConfidential())
			{
				key = currInput.getName();
				value = (String) input.get(key);
				value = SecurityUtil.encrypt(value);
				input.put(key, value);
			}
		}

		// The XML is built after encryption, so confidential values reach test_inputs only in
		// encrypted form.
		xmlContent = XMLTypeUtil.getXML(input);

		Version v = info.getVersion();

		Hashtable versions = new Hashtable();

		String className[] = null;
		String classVersion[] = null;

		if (v != null)
		{
			className = v.getClassNames();
			classVersion = v.getClassVersions();

			if (className != null && className.length > 0)
			{
				// Names and versions are paired by index, so classVersion must be at least as long
				// as className.
				for (int fnd = 0; fnd < className.length; fnd++)
				{
					versions.put(className[fnd], classVersion[fnd]);
				}
			}
		}

		xmlVersions = XMLTypeUtil.getXML(versions);

		String dependentClasses[] = info.getDependentClasses();

		Hashtable dependencies = new Hashtable();

		if (dependentClasses != null && dependentClasses.length > 0)
		{
			for (int fnd = 0; fnd < dependentClasses.length; fnd++)
			{
				// Only the class names matter. The empty string is stored as the value because a
				// Hashtable cannot hold null values.
				dependencies.put(dependentClasses[fnd], "");
			}
		}

		xmlDependencies = XMLTypeUtil.getXML(dependencies);


		StringBuffer insert_stmt = new StringBuffer(
				"insert into jtf_diagnostic_log(sequence, sessionid, requestName, appname, groupname, testclassname, time,");
		insert_stmt
				.append("execution_status, installversion, toolversion, testversion, created_by, last_update_date, last_updated_by, creation_date,");
		insert_stmt
				.append("test_inputs, test_versions, test_dependencies, legacyIndicator) ");
		// The 19 columns take 16 binds and three sysdate values. time, last_update_date and
		// creation_date come from the database clock, and created_by (:11) and last_updated_by
		// (:12) both get the same user id.
		insert_stmt
				.append("values(:1,:2,:3,:4,:5,:6,");
		insert_stmt.append("sysdate, :7,:8,:9,:10,:11,");
		// The three XML columns are sent as strings and converted by xmlType on the database side.
		// A string that is not well-formed XML fails the whole insert.
		insert_stmt
				.append("sysdate,:12, sysdate, xmlType(:13),xmlType(:14),xmlType(:15),:16)");

		String insert = insert_stmt.toString();

		try
		{
			stmt = dedicatedConn.prepareStatement(insert);

			// The execution id and status arrive as strings and are parsed here. A non-numeric
			// value throws NumberFormatException before anything is inserted.
			stmt.setLong(1, Long.parseLong(info.getExecutionID()));
			stmt.setString(2, info.getSessionId());
			stmt.setString(3, info.getRequestName());
			stmt.setString(4, appName);
			stmt.setString(5, groupName);
			stmt.setString(6, executableName);
			stmt.setInt(7, Integer.parseInt(info.getStatus()));
			stmt.setString(8, Version.getInstallVersion());
			stmt.setString(9, Version.getToolVersion());
			stmt.setString(10, (v == null ? null : v.getID()));

			stmt.setInt(11, user.getUserId());
			stmt.setInt(12, user.getUserId());

			stmt.setString(13, xmlContent);
			stmt.setString(14, xmlVersions);
			stmt.setString(15, xmlDependencies);

			stmt.setInt(16, legacyInd);

			stmt.executeUpdate();
		}
		finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}
	}

	/**
	 * Updates the execution status of the given test execution
	 *
	 * @param sequence
	 *          The sequence id of the test execution
	 * @param status
	 *          The execution status
	 * @exception SQLException
	 *              Thrown if the information cannot be updated
	 */
	public void updateStatus(long sequence, int status) throws SQLException
	{
		// Only execution_status changes; last_update_date is left as it was, unlike in
		// updateExecInfo.
		String update = "update jtf_diagnostic_log set execution_status = :1 where sequence = :2";
		PreparedStatement stmt = null;

		try
		{
			stmt = dedicatedConn.prepareStatement(update);

			stmt.setInt(1, status);
			stmt.setLong(2, sequence);

			stmt.executeUpdate();
		}
		finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}
	}

	/**
	 * Updates the execution information given by the info parameter into the
	 * schema
	 *
	 * @param info
	 *          The ExecutionInfo object having the info about the execution to
	 *          be updated
	 * @exception SQLException
	 *              Thrown if the information cannot be updated
	 */
	public void updateExecInfo(ExecutionInfo info) throws SQLException
	{

		// All three numbers are parsed before a statement is prepared, so a malformed value fails
		// without touching the row.
		int result = Integer.parseInt(info.getResult());
		long timeConsumed = Long.parseLong(info.getTimeConsumed());
		int status = Integer.parseInt(info.getStatus());

		String error = info.getError();
		String fixInfo = info.getFixInfo();

		long sequence = Integer.parseInt(info.getExecutionID());

		PreparedStatement stmt = null;

		// The numeric result goes into the status column and the status goes into
		// execution_status. getExecutionResult and getExecutionStatus read those two columns back,
		// so swapping the binds would mix up outcome and progress.
		String update = "update jtf_diagnostic_log set MILLISCONSUMED = :1, execution_status = :2, status = :3, error = :4, fixInfo = :5, last_update_date = sysdate where sequence = :6";

		try
		{
			stmt = dedicatedConn.prepareStatement(update);

			stmt.setLong(1, timeConsumed);
			stmt.setInt(2, status);
			stmt.setInt(3, result);
			stmt.setString(4, error);
			stmt.setString(5, fixInfo);
			stmt.setLong(6, sequence);

			stmt.executeUpdate();
		}
		finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}
	}

	/**
	 * Insert report for legacy test
	 *
	 * @param sequence
	 *          The sequence id of the test for which the report needs to be
	 *          inserted
	 * @param legacyReport
	 *          The legacy report content
	 * @exception SQLException
	 *              Thrown if the report cannot be updated
	 */
	public void insertLegacyReport(long sequence, String legacyReport)
			throws SQLException
	{
		PreparedStatement stmt = null;

		String update = "update jtf_diagnostic_log set report = :1 where sequence = :2";
		// The report is bound as a character stream with its exact length into the report column,
		// which getLegacyTestReport reads back as a CLOB.
		char[] arr = legacyReport.toCharArray();
		Reader report = new CharArrayReader(arr);

		try
		{
			stmt = dedicatedConn.prepareStatement(update);

			stmt.setCharacterStream(1, report, arr.length);
			stmt.setLong(2, sequence);

			stmt.executeUpdate();
		}
		finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}
	}

	/**
	 * Return the execution status value for a given test execution
	 *
	 * @param sequence
	 *          The sequence id of the test
	 * @return int The execution status value
	 * @exception SQLException
	 *              Thrown if the status value cannot be found
	 */
	public int getExecutionStatus(long sequence) throws SQLException
	{
		String query = "select execution_status from jtf_diagnostic_log where sequence = :1 ";
		PreparedStatement stmt = null;
		ResultSet rs = null;

		// -1 means no row has this sequence. A NULL execution_status is read by getInt as 0.
		int execution_status = -1;
		try
		{
			stmt = readOnlyConn.prepareStatement(query);

			stmt.setLong(1, sequence);
			rs = stmt.executeQuery();

			while (rs.next())
			{
				execution_status = rs.getInt(1);
			}
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

		return execution_status;
	}

	/**
	 * Return the execution result value for a given test execution
	 *
	 * @param sequence
	 *          The sequence id of the test
	 * @return int The execution result value
	 * @exception SQLException
	 *              Thrown if the result status value cannot be found
	 */
	public int getExecutionResult(long sequence) throws SQLException
	{
		String query = "select status from jtf_diagnostic_log where sequence = :1";
		PreparedStatement stmt = null;
		ResultSet rs = null;

		// -1 means no row has this sequence. getInt returns 0 for a NULL status, so a run that has
		// no result yet reads as 0.
		int status = -1;
		try
		{
			stmt = readOnlyConn.prepareStatement(query);

			stmt.setLong(1, sequence);
			rs = stmt.executeQuery();

			while (rs.next())
			{
				status = rs.getInt(1);
			}
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

		return status;
	}

	/**
	 * Returns whether the passed request name is Unique or not
	 *
	 * @param requestName
	 *          The name of the request to be checked for uniqueness
	 * @return boolean true if the passed request name is Unique and false
	 *         otherwise
	 * @exception SQLException
	 *              Thrown if the request name's uniqueness cannot be established
	 *              against the database
	 */
	public boolean isRequestNameUnique(String requestName) throws SQLException
	{
		String query = "select requestName from jtf_diagnostic_log where requestName = :1";
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			stmt = readOnlyConn.prepareStatement(query);

			stmt.setString(1, requestName);
			rs = stmt.executeQuery();

			// One row is enough to make the name taken. A null name matches nothing and so reports
			// as unique.
			if (rs.next())
			{
				return false;
			}

			return true;
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}
	}

	/**
	 * Returns the List of tests which match the given request name
	 *
	 * @param requestName
	 *          The name of the request associated with the reports to be
	 *          searched for
	 * @return ArrayList The list of tests (not the actual reports but information
	 *         like application, group, number of invocations, etc)
	 * @exception SQLException
	 *              Thrown if the report information cannot be found
	 */
	public ArrayList searchByRequestName(String requestName) throws SQLException
	{
		ArrayList retList = new ArrayList();
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			String query = null;
			int incre = 1;

			StringBuffer query_str = new StringBuffer();

			query_str
					.append("select appname,groupname,testclassname,count(*) as totalruns, ");
			// Each decode turns a row into 1 or 0, so sum counts matches: status 0 is success, 3
			// is warning, and 1, -1 or -2 is failure; execution_status 1 is in progress and 5 is
			// in queue. NULL is listed because decode treats NULL as matching NULL, which keeps
			// rows without a value at 0. Example: statuses 0, 0, 3 and NULL give success 2,
			// warning 1 and failure 0.
			query_str
					.append("sum(decode(status, 0, 1,NULL,0,0)) as success,");
			query_str
					.append("sum(decode(status, 3, 1,NULL,0,0)) as warning,");
			query_str
					.append("sum(decode(status, 1, 1,-1,1,-2,1,NULL,0,0)) as failure,");
			query_str
					.append("sum(decode(execution_status, 1,1,NULL,0,0)) as InProgress, ");
			query_str
					.append("sum(decode(execution_status, 5,1,NULL,0,0)) as InQueue ");
			query_str.append("from jtf_diagnostic_log ");
			query_str.append("where requestname = :1 ");
			query_str
					.append("group by appname,groupname,testclassname ");
			query_str
					.append("order by appname,groupname,testclassname");

			query = query_str.toString();

			stmt = readOnlyConn.prepareStatement(query);
			stmt.setString(1, requestName);
			rs = stmt.executeQuery();

			while (rs.next())
			{
				SearchResultsInfo sri = new SearchResultsInfo();

				// The column counter restarts at 1 for each row. The setters read the nine
				// selected columns in order.
				sri.setAppShortName(rs.getString(incre++));
				sri.setGroupName(rs.getString(incre++));
				sri.setTestClassName(rs.getString(incre++));
				sri.setTotalRuns(rs.getString(incre++));
				sri.setSuccess(rs.getString(incre++));
				sri.setWarnings(rs.getString(incre++));
				sri.setFailures(rs.getString(incre++));
				sri.setInProgress(rs.getString(incre++));
				sri.setInQueue(rs.getString(incre++));
				retList.add(sri);
				incre = 1;
			}
		}

		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

		return retList;
	}

	/**
	 * Deleting the aborted execution
	 *
	 * @param executionId
	 *          The executionID of the execution info
	 * @exception SQLException
	 *              Thrown if there is any error while deleting data from database
	 */
	public void deleteAbortedExecInfo(long executionId) throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{

			// This removes rows from JTF_DIAGNOSTIC_REPORT, not from jtf_diagnostic_log.
			String query = "Delete from JTF_DIAGNOSTIC_REPORT where execution_id = :1";

			stmt = dedicatedConn.prepareStatement(query);
			stmt.setLong(1, executionId);
			rs = stmt.executeQuery();

		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

	}

	/**
	 * Returns the List of tests which match the search criteria given by the
	 * parameter.
	 *
	 * @param asi
	 *          The search criteria; any of its fields can be null if it is not
	 *          to be considered for search
	 * @return List The list of tests (not the actual reports but information
	 *         like application, group, number of invocations, etc)
	 * @exception SQLException
	 *              Thrown if the test information cannot be fetched
	 */
	public ArrayList searchByAdvanceCriteria(AdvanceSearchInfo asi)
			throws SQLException
	{
		String appName = asi.getAppShortName();
		String groupName = asi.getGroupName();
		String testClassName = asi.getTestClassName();
		String currentSession = asi.getCurrentSession();

		ArrayList retList = new ArrayList();

		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			String query = null;
			int index = 0;

			StringBuffer query_str = new StringBuffer();

			query_str
					.append("select appname,groupname,testclassname,count(*) as totalruns,");
			query_str
					.append("sum(decode(status, 0, 1,NULL,0,0)) as success,");
			query_str
					.append("sum(decode(status, 3, 1,NULL,0,0)) as warning,");
			query_str
					.append("sum(decode(status, 1, 1,-1,1,-2,1,NULL,0,0)) as failure,");
			query_str
					.append("sum(decode(execution_status, 1,1,NULL,0,0)) as InProgress, ");
			query_str
					.append("sum(decode(execution_status, 5,1,NULL,0,0)) as InQueue ");
			query_str.append("from jtf_diagnostic_log ");
			// Rows with status 2 are always left out. The null test is needed because NULL <> 2 is
			// not true in SQL, and without it rows that have no result yet would be dropped too.
			query_str.append(" where (status is null or status<>2) ");

			if (asi.getFromDate() != null)
			{
				// trunc drops the time of day, so both ends of the range are whole days, and a run
				// created late in the evening of the to-date still matches. Without a to-date the
				// range runs up to the current database time.
				query_str.append("and trunc(creation_date) >= :1 ");

				if (asi.getToDate() == null)
					query_str.append("and creation_date <= sysdate ");
				else
					query_str.append("and trunc(creation_date) <= :2 ");
			}

			// For getting report from a particular session
			if (!JavaUtil.isNullOrEmpty(currentSession))
			{
				query_str.append(" and sessionid = :3 ");
			}

			if (!JavaUtil.isNullOrEmpty(appName))
			{
				query_str.append(" and appname = :4 ");
			}

			if (!JavaUtil.isNullOrEmpty(groupName))
			{
				query_str.append(" and groupname = :5 ");
			}

			if (!JavaUtil.isNullOrEmpty(testClassName))
			{
				query_str.append(" and testclassname = :6 ");
			}

			query_str
					.append("group by appname,groupname,testclassname ");

			String status = asi.getStatus();

			// An unrecognized status adds no having clause and so filters nothing. The having
			// repeats one of the selected counts, so a test is kept when at least one of its runs
			// has that outcome, and all its other counts are still returned.
			if (!JavaUtil.isNullOrEmpty(status))
			{
				if (status.equalsIgnoreCase("success"))
				{
					query_str
							.append(" having sum(decode(status, 0, 1,NULL,0,0))>0 ");
				}
				else if (status.equalsIgnoreCase("warning"))
				{
					query_str
							.append(" having sum(decode(status, 3, 1,NULL,0,0))>0 ");
				}
				else if (status.equalsIgnoreCase("failure"))
				{
					query_str
							.append(" having sum(decode(status, 1, 1,-1,1,-2,1,NULL,0,0))>0 ");
				}
				else if (status.equalsIgnoreCase("inProgress"))
				{
					query_str
							.append(" having sum(decode(execution_status, 1,1,NULL,0,0))>0 ");
				}
				else if (status.equalsIgnoreCase("inQueue"))
				{
					query_str
							.append(" having sum(decode(execution_status, 5,1,NULL,0,0))>0 ");
				}
			}

			query_str
					.append(" order by appname,groupname,testclassname");

			query = query_str.toString();

			// The :n names play no part in binding. Values are bound by position, in the order the
			// placeholders appear, so the set calls below must follow the same conditions and
			// order as the appends above. Example: with only a from-date and an app name, the SQL
			// holds :1 and :4, and they are bound as 1 and 2.
			stmt = readOnlyConn.prepareStatement(query);

			if (asi.getFromDate() != null)
			{
				stmt.setDate(++index, new Date((asi.getFromDate()).getTime()));
			}

			// the to date is only part of the query together with the from date
			if (asi.getFromDate() != null && asi.getToDate() != null)
			{
				stmt.setDate(++index, new Date((asi.getToDate()).getTime()));
			}

			// For getting report from a particular session
			if (!JavaUtil.isNullOrEmpty(currentSession))
			{
				stmt.setString(++index, currentSession);
			}
			if (!JavaUtil.isNullOrEmpty(appName))
			{
				stmt.setString(++index, appName);
			}
			if (!JavaUtil.isNullOrEmpty(groupName))
			{
				stmt.setString(++index, groupName);
			}
			if (!JavaUtil.isNullOrEmpty(testClassName))
			{
				stmt.setString(++index, testClassName);
			}

			rs = stmt.executeQuery();

			int incre = 1;

			while (rs.next())
			{
				SearchResultsInfo sri = new SearchResultsInfo();

				sri.setAppShortName(rs.getString(incre++));
				sri.setGroupName(rs.getString(incre++));
				sri.setTestClassName(rs.getString(incre++));
				sri.setTotalRuns(rs.getString(incre++));
				sri.setSuccess(rs.getString(incre++));
				sri.setWarnings(rs.getString(incre++));
				sri.setFailures(rs.getString(incre++));
				sri.setInProgress(rs.getString(incre++));
				sri.setInQueue(rs.getString(incre++));
				retList.add(sri);
				incre = 1;
			}
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

		return retList;
	}

	/**
	 * Returns the submitted date for the passed request name (it actually would
	 * be the minimum of the submitted date : the first test which entered the
	 * system as part of the passed request
	 *
	 * @param requestName
	 *          The name of the Request whose submitted date is needed
	 * @return Date The earliest submitted date out of all submitted dates for
	 *         the different tests which are part of this request
	 * @exception SQLException
	 *              Thrown if the requested date cannot be determined
	 */
	public java.util.Date getSubmittedTime(String requestName) throws SQLException
	{
		String query = "select min(creation_date) from jtf_diagnostic_log  where requestname = :1";
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			stmt = readOnlyConn.prepareStatement(query);

			stmt.setString(1, requestName);
			rs = stmt.executeQuery();

			if (rs.next())
			{
				// min always yields one row, even when no execution matches. getTimestamp then
				// returns null, so null means the request has no executions.
				return rs.getTimestamp(1);
			}

			return null;
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}
	}

	/**
	 * Determines whether the given request is completed or not Would mean that
	 * there are no In queue or In Progress Reports.
	 *
	 * @param requestName
	 *          The name of the request which needs to be checked for completion
	 * @return boolean true if the entire request is completed (which means all
	 *         the tests as part of that request are either in Aborted or
	 *         Completed status)
	 * @exception SQLException
	 *              Thrown if the completion status cannot be determined
	 */
	public boolean isRequestCompleted(String requestName) throws SQLException
	{
		StringBuffer stmt_str = new StringBuffer();
		stmt_str.append("select sequence ");
		stmt_str.append(" from jtf_diagnostic_log ");
		stmt_str.append(" where requestname = :1 and ");
		stmt_str.append(" execution_status in (1,5) ");

		String stmt = stmt_str.toString();

		// returns true if no entry is found in the above sql
		// else returns false

		PreparedStatement pstmt = null;

		ResultSet rs = null;

		try
		{
			pstmt = readOnlyConn.prepareStatement(stmt);
			pstmt.setString(1, requestName);
			rs = pstmt.executeQuery();

			// This is also true for a request name that has no executions at all.
			if (rs.next())
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}
	}

	/**
	 * Returns the last updated time for the passed request name (it actually
	 * would be the maximum of the last update date for the different tests which
	 * are part of this request)
	 *
	 * @param requestName
	 *          The name of the Request whose last updated date is needed
	 * @return Date The maximum of last updated dates for all the tests part of
	 *         this request
	 * @exception SQLException
	 *              Thrown if the last update date cannot be determined
	 */
	public java.util.Date getUpdatedTime(String requestName) throws SQLException
	{
		String query = "select max(last_update_date) from jtf_diagnostic_log  where requestname = :1";
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			stmt = readOnlyConn.prepareStatement(query);

			stmt.setString(1, requestName);
			rs = stmt.executeQuery();

			if (rs.next())
			{
				// max always yields one row, so null here means the request has no executions.
				return rs.getTimestamp(1);
			}

			return null;
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}
	}

	/**
	 * Returns the list of ExecutionInfo objects corresponding to each of the
	 * sequence ids passed through the sequences Arraylist. The list of
	 * executions is returned in descending order of their creation date.
	 *
	 * @param sequences
	 *          The list of sequences for which the information is needed
	 * @return ArrayList The list of execution information matching the sequence
	 *         ids specified for this request.
	 * @exception SQLException
	 *              Thrown if any of the execution cannot be obtained
	 */
	public ArrayList getExecutionDetails(ArrayList sequences)
			throws SQLException
	{
		ArrayList executions = new ArrayList();

		String dateFormat = (new HelperDAO())
				.getSiteLevelOracleDateTimeFormat();

		// A null or empty list skips the query and returns an empty list. This also keeps the
		// in-list from being built with no placeholders.
		if (JavaUtil.isNullOrEmpty(sequences) == false)
		{
			StringBuffer query = new StringBuffer();

			// Column order: 1 sequence, 2 creation date, 3 decoded status, 4 decoded execution
			// status, 5 legacy indicator, 6 inputs, 7 request-level report status, 8 this
			// execution's report status, 9 request name, 10 report_requested, 11 to 13 app, group
			// and class. The reading loop depends on these positions.
			query.append("select log.sequence,log.creation_date, ");

			query
					.append("DECODE(log.status, ");
			query.append("0,'STATUS_SUCCESS',"); // success
			query.append("1,'STATUS_FAIL',"); // Failure
			query.append("-2,'STATUS_FAIL',"); // Normal Failure
			query.append("-1,'STATUS_FAIL',"); // Severe Failure
			// Any status not listed, NULL included, decodes to STATUS_INPROGRESS, so a row without
			// a result shows as in progress.
			query
					.append("3,'STATUS_WARNING','STATUS_INPROGRESS'), "); // Warning

			query
					.append("DECODE(log.execution_status, ");
			query.append("2,'STATUS_COMPLETED',");// Execution successful or
			// error not matter
			query.append("1,'STATUS_INPROGRESS',");// In Progress
			query.append("5,'STATUS_INQUEUE',");// In Queue
			// A NULL or unlisted execution status decodes to STATUS_COMPLETED.
			query
					.append("4,'STATUS_ABORTED','STATUS_COMPLETED'), "); // Execution
																																// aborted

			query.append("log.legacyindicator, ");
			query.append("log.inputs, ");
			query
					.append("DECODE(rpt.report_gen_status, ");
			query
					.append("2,'STATUS_COMPLETED', "); // Report Generation
																							// Completed
			query
					.append("1,'STATUS_INPROGRESS', "); // Report Generation In
																							// Progress
			query
					.append("4,'STATUS_INPROGRESS', "); // Report Generation In
																							// Progress : Task is
																							// yet to start
			query
					.append("3,'STATUS_ABORTED', "); // Report Generation Aborted
			query
					.append("0,'NO_DOWNLOADABLE_REPORT', "); // Downloadable report
																										// is not requested
			query
					.append("'NO_DOWNLOADABLE_REPORT'), "); // Downloadable Report
																							// is not requested
			query.append("DECODE(log.report_gen_status, ");
			query
					.append("2,'STATUS_COMPLETED', "); // Report Generation
																							// Completed
			query
					.append("1,'STATUS_INPROGRESS', "); // Report Generation In
																							// Progress
			query
					.append("3,'STATUS_ABORTED', "); // Report Generation Aborted
			query
					.append("'NO_DOWNLOADABLE_REPORT'), "); // Individual
																							// Downloadable Report
																							// is not requested
			query.append(" log.requestname, ");
			query.append(" rpt.report_requested, "); // Needs Downloadable
																								// Report or not
			query.append(" log.appname, ");
			query.append(" log.groupname, ");
			query.append(" log.testclassname ");

			query
					.append(" from jtf_diagnostic_log log, jtf_diagnostic_download_rpt rpt");
			// This is an inner join. An execution whose request has no row in
			// jtf_diagnostic_download_rpt is not returned, even when its sequence is in the list.
			query.append(" where log.requestName = rpt.request_name ");
			query.append(" and  sequence in ( ");

			int fnd;
			int size = sequences.size();

			// one bind placeholder per sequence id
			for (fnd = 0; fnd < size; fnd++)
			{
				// Example: three sequences give "?, ?, ? ) ", bound as 1 to 3 in list order.
				if (fnd == (size - 1))
				{
					query.append("? ) ");
				}
				else
				{
					query.append("?, ");
				}
			}
			query.append(" order by creation_date desc");

			String sql = query.toString();

			PreparedStatement stmt = null;

			String inputs = "";

			Hashtable input = null;

			ResultSet rs = null;

			try
			{
				stmt = readOnlyConn.prepareStatement(sql);

				for (fnd = 0; fnd < size; fnd++)
				{
					// Each element is bound as it is, so the list may hold Strings, as the
					// getExecutionIDList methods return, or numbers.
					stmt.setObject(fnd + 1, sequences.get(fnd));
				}

				rs = stmt.executeQuery();

				ExecutionInfo info = null;
				int incre = -1;
				String reportGenStatus = null;
				String downloadReportStatus = null;
				int needDownloadReport = -1;
				String legacyInd = "";

				while (rs.next())
				{
					info = new ExecutionInfo();

					info.setExecutionID(rs.getString(1));

					info.setCreationDate(rs.getTimestamp(2));

					// The result takes the decoded status column and the status takes the decoded
					// execution_status, matching the two columns written by updateExecInfo.
					info.setResult(rs.getString(3));

					info.setStatus(rs.getString(4));

					legacyInd = rs.getString(5);
					info.setLegacyInd(legacyInd);

					// For legacy test inputs come from this table
					if (JavaUtil.isNullOrEmpty(legacyInd))
					{
						inputs = rs.getString(6);

						if (inputs != null)
						{
							info.setInputs(HelperUtils.getInputs(inputs));
						}
					}

					reportGenStatus = rs.getString(7);
					info.setRptGenerationStatus(reportGenStatus);

					downloadReportStatus = rs.getString(8);
					info.setIndividualRptStatus(downloadReportStatus);
					info.setRequestName(rs.getString(9));

					// getInt returns 0 when report_requested is NULL, so a missing value counts as
					// not requested.
					needDownloadReport = rs.getInt(10);
					// Set Report information
					if (needDownloadReport == 1)
						info.setNeedDownloadableReport();

					// if its a legacy then it depends only upon execution status
					if (!JavaUtil.isNullOrEmpty(legacyInd) && legacyInd.equals("0"))
					{
						// For indicator 0 the report is ready only when both the request-level and
						// the execution-level report generation are completed. Any other
						// indicator, including none, needs only a completed execution. Neither
						// status can be null here, because each decode has a default.
						if (needDownloadReport == 1
								&& reportGenStatus.equalsIgnoreCase("STATUS_COMPLETED")
								&& downloadReportStatus.equalsIgnoreCase("STATUS_COMPLETED"))
						{
							info.setReadyToDownload();
						}
					}
					else
					{
						if (needDownloadReport == 1
								&& info.getStatus().equalsIgnoreCase("STATUS_COMPLETED"))
						{
							info.setReadyToDownload();
						}
					}

					info.setAppShortName(rs.getString(11));
					info.setGroupName(rs.getString(12));
					info.setTestExecutableName(rs.getString(13));

					executions.add(info);
				}

				for (int ctr = 0; ctr < executions.size(); ctr++)
				{
					info = (ExecutionInfo) executions.get(ctr);
					legacyInd = info.getLegacyInd();

					if (!JavaUtil.isNullOrEmpty(legacyInd)
							&& (legacyInd.equals("0") || legacyInd
									.equals("1")))
					{
						info.setInputs(getInputsOfExecution(info.getExecutionID()));
					}
				}

			}
			finally
			{
				try
				{
					if (rs != null)
					{
						rs.close();
					}
				}
				catch (Exception e)
				{
					Logger.println(e.getMessage(), 3);
				}
				try
				{
					if (stmt != null)
					{
						stmt.close();
					}
				}
				catch (Exception e)
				{
					Logger.println(e.getMessage(), 3);
				}

				stmt.close();

			}
		}

		return executions;

	}

	/**
	 * Returns the list of sequence id's corresponding to a particular request
	 * name which has been passed as an input
	 *
	 * @param requestName
	 *          The name of the request
	 * @return ArrayList The list of all sequence id's corresponding to the
	 *         tests which are part of this request.
	 * @exception SQLException
	 *              Thrown if any of the execution cannot be obtained
	 */

	public ArrayList getExecutionIDList(String requestName) throws SQLException
	{
		ArrayList executions = new ArrayList();

		StringBuffer query = new StringBuffer();

		query.append("select sequence from jtf_diagnostic_log ");
		query
				.append(" where requestname = :1");
		// Newest executions come first.
		query.append(" order by creation_date desc");

		String sql = query.toString();

		PreparedStatement stmt = null;

		ResultSet rs = null;

		try
		{

			stmt = readOnlyConn.prepareStatement(sql);

			stmt.setString(1, requestName);

			rs = stmt.executeQuery();

			while (rs.next())
			{

				executions.add(rs.getString(1));
			}

		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}

			stmt.close();
		}

		return executions;
	}

	/**
	 * Returns the list of sequence id's corresponding to a particular request
	 * name which has been passed as an input and which matches with the passed
	 * advanced search criteria.
	 *
	 * @param asi
	 *          The criteria to be used to get the sequences list
	 * @param requestName
	 *          The name of the request
	 * @return ArrayList The list of all sequence id's corresponding to the
	 *         tests which are part of this request.
	 * @exception SQLException
	 *              Thrown if any of the execution cannot be obtained
	 */
	public ArrayList getExecutionIDList(AdvanceSearchInfo asi,
			String requestName) throws SQLException
	{

		String appName = asi.getAppShortName();
		String groupName = asi.getGroupName();
		String testClassName = asi.getTestClassName();
		String currentSession = asi.getCurrentSession();

		ArrayList executions = new ArrayList();

		StringBuffer query = new StringBuffer();

		query.append("select sequence from jtf_diagnostic_log ");
		// Here the status filters single rows, so only runs with that outcome are returned.
		// searchByAdvanceCriteria instead keeps every run of a test that has at least one such
		// run.
		query.append(" where (status is null or status<>2) ");

		String status = asi.getStatus();
		if (!JavaUtil.isNullOrEmpty(status))
		{
			if (status.equalsIgnoreCase("success"))
				query.append("and status = 0 ");
			else if (status.equalsIgnoreCase("warning"))
				query.append("and status = 3 ");
			else if (status.equalsIgnoreCase("failure"))
				query.append("and status in ( 1,-1,-2) ");
			else if (status.equalsIgnoreCase("inProgress"))
				query.append("and execution_status = 1 ");
			else if (status.equalsIgnoreCase("inQueue"))
				query.append("and execution_status = 5 ");
		}

		if (asi.getFromDate() != null)
		{
			query.append("and trunc(creation_date) >= :1 ");
			if (asi.getToDate() == null)
				query.append("and creation_date <= sysdate ");
			else
				query.append("and trunc(creation_date) <= :2 ");
		}

		if (!JavaUtil.isNullOrEmpty(appName))
			query.append(" and appname = :3 ");

		if (!JavaUtil.isNullOrEmpty(groupName))
			query.append(" and groupname = :4 ");

		// For getting report the test class name
		if (!JavaUtil.isNullOrEmpty(testClassName))
			query.append(" and testclassname = :5 ");

		// Only this overload filters by request name. A null or empty name leaves executions of
		// every request.
		if (!JavaUtil.isNullOrEmpty(requestName))
		{
			query.append(" and requestName = :6 ");
		}

		if (!JavaUtil.isNullOrEmpty(currentSession))
			query.append("and sessionid= :7 ");

		query.append(" order by creation_date desc");

		String sql = query.toString();

		PreparedStatement stmt = null;

		ResultSet rs = null;

		String lkc = "";

		try
		{
			int index = 0;
			// Binding is by position, not by the :n names, so these set calls must test the same
			// conditions in the same order as the appends: dates, app, group, class, request,
			// session.
			stmt = readOnlyConn.prepareStatement(sql);

			if (asi.getFromDate() != null)
			{
				stmt.setDate(++index, new Date((asi.getFromDate()).getTime()));
			}
			// the to date is only part of the query together with the from date
			if (asi.getFromDate() != null && asi.getToDate() != null)
				stmt.setDate(++index, new Date((asi.getToDate()).getTime()));

			if (!JavaUtil.isNullOrEmpty(appName))
			{
				stmt.setString(++index, appName);
			}

			if (!JavaUtil.isNullOrEmpty(groupName))
			{
				stmt.setString(++index, groupName);
			}

			// For getting report the test class name
			if (!JavaUtil.isNullOrEmpty(testClassName))
			{
				stmt.setString(++index, testClassName);
			}

			if (!JavaUtil.isNullOrEmpty(requestName))
			{
				stmt.setString(++index, requestName);
			}

			if (!JavaUtil.isNullOrEmpty(currentSession))
			{
				stmt.setString(++index, currentSession);
			}

			rs = stmt.executeQuery();

			while (rs.next())
			{

				executions.add(rs.getString(1));
			}

		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}

		}

		return executions;
	}

	/**
	 * Returns the inputs of a particular test execution corresponding to the
	 * passed sequence id
	 *
	 * @param sequence
	 *          The sequence id of the test execution
	 * @return Hashtable The list of inputs for the passed execution id in the
	 *         form of hashtable
	 * @exception SQLException
	 *              Thrown if the inputs cannot be fetched
	 */
	private Hashtable getInputsOfExecution(String sequence) throws SQLException
	{
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Hashtable h = new Hashtable();

		StringBuffer query = new StringBuffer(
				"select extractValue(value(tbl),'/pair/key') input,");
		query.append("extractValue(value(tbl),'/pair/value') value ");
		query
				.append("from jtf_diagnostic_log,table(xmlsequence(extract(test_inputs,'/pairs/pair'))) tbl ");
		query.append(" where sequence = :1");

		try
		{
			pstmt = readOnlyConn.prepareStatement(query.toString());
			pstmt.setLong(1, Long.parseLong(sequence));

			rs = pstmt.executeQuery();

			String key = "";
			String value = "";

			while (rs.next())
			{
				key = rs.getString(1);
				value = rs.getString(2);

				// long values are taken to be encrypted confidential inputs
				if (value != null && value.length() > 70)
				{
					// Length is the only sign of encryption here. Every stored value longer than
					// 70 characters goes through SecurityUtil.decrypt, and shorter ones are
					// returned as stored. Inputs round-trip correctly only while encrypted values
					// stay longer than 70 characters and plain ones stay within 70.
					value = SecurityUtil.decrypt(value);
				}

				// Rows with an empty key are skipped, and a NULL value is stored as the empty
				// string, since a Hashtable cannot hold null.
				if (JavaUtil.isNullOrEmpty(key) == false)
				{
					h.put(key, (value == null ? "" : value));
				}

			}
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

		return h;
	}

	/**
	 * Returns the class versions of a test execution
	 *
	 * @param sequence
	 *          The sequence id of the test execution
	 * @return Hashtable
	 * @exception SQLException
	 *              Thrown if the versions cannot be fetched
	 */
	private Hashtable getVersionsOfExecution(String sequence) throws SQLException
	{

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Hashtable h = new Hashtable();

		StringBuffer query = new StringBuffer(
				"select extractValue(value(tbl),'/pair/key') input,");
		query.append("extractValue(value(tbl),'/pair/value') value ");
		query
				.append("from jtf_diagnostic_log,table(xmlsequence(extract(test_versions,'/pairs/pair'))) tbl ");
		query.append(" where sequence = :1");

		try
		{
			pstmt = readOnlyConn.prepareStatement(query.toString());
			pstmt.setLong(1, Long.parseLong(sequence));

			rs = pstmt.executeQuery();

			String key = "";
			String value = "";

			while (rs.next())
			{
				key = rs.getString(1);
				value = rs.getString(2);

				// Rows with an empty key are skipped, and a NULL value becomes the empty string.
				if (JavaUtil.isNullOrEmpty(key) == false)
				{
					h.put(key, (value == null ? "" : value));
				}

			}
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

		return h;

	}

	/**
	 * Returns the list of sequence id's which match the passed parameters
	 *
	 * @param asi
	 *          The criteria to be used to get the sequences list
	 * @return ArrayList The list of execution information matching the
	 *         particular Advanced search criteria information
	 * @exception SQLException
	 *              Thrown if any of the execution cannot be obtained
	 */
	public ArrayList getExecutionIDList(AdvanceSearchInfo asi)
			throws SQLException
	{
		String appName = asi.getAppShortName();
		String groupName = asi.getGroupName();
		String testClassName = asi.getTestClassName();
		String currentSession = asi.getCurrentSession();

		ArrayList executions = new ArrayList();

		StringBuffer query = new StringBuffer();

		query.append("select sequence from jtf_diagnostic_log ");
		query.append(" where (status is null or status<>2) ");

		String status = asi.getStatus();
		if (!JavaUtil.isNullOrEmpty(status))
		{
			if (status.equalsIgnoreCase("success"))
				query.append("and status = 0 ");
			else if (status.equalsIgnoreCase("warning"))
				query.append("and status = 3 ");
			else if (status.equalsIgnoreCase("failure"))
				query.append("and status in ( 1,-1,-2) ");
			else if (status.equalsIgnoreCase("inProgress"))
				query.append("and execution_status = 1 ");
			else if (status.equalsIgnoreCase("inQueue"))
				query.append("and execution_status = 5 ");
		}
		if (asi.getFromDate() != null)
		{
			query.append("and trunc(creation_date) >= :1 ");
			if (asi.getToDate() == null)
				query.append("and creation_date <= sysdate ");
			else
				query.append("and trunc(creation_date) <= :2 ");
		}

		if (!JavaUtil.isNullOrEmpty(appName))
			query.append(" and appname = :3 ");
		if (!JavaUtil.isNullOrEmpty(groupName))
			query.append(" and groupname = :4 ");
		// For getting report the test class name
		if (!JavaUtil.isNullOrEmpty(testClassName))
			query.append(" and testclassname = :5 ");
		// For getting report from a particular session
		if (!JavaUtil.isNullOrEmpty(currentSession))
			query.append("and sessionid = :6 ");

		query.append(" order by creation_date desc");

		String sql = query.toString();

		PreparedStatement stmt = null;

		ResultSet rs = null;

		String lkc = "";

		try
		{
			int index = 0;

			// Binding is by position, not by the :n names, so these set calls must test the same
			// conditions in the same order as the appends: dates, app, group, class, session.
			stmt = readOnlyConn.prepareStatement(sql);
			if (asi.getFromDate() != null)
			{
				stmt.setDate(++index, new Date((asi.getFromDate()).getTime()));
			}
			// the to date is only part of the query together with the from date
			if (asi.getFromDate() != null && asi.getToDate() != null)
				stmt.setDate(++index, new Date((asi.getToDate()).getTime()));
			if (!JavaUtil.isNullOrEmpty(appName))
				stmt.setString(++index, appName);
			if (!JavaUtil.isNullOrEmpty(groupName))
				stmt.setString(++index, groupName);
			if (!JavaUtil.isNullOrEmpty(testClassName))
				stmt.setString(++index, testClassName);
			// For getting report from a particular session
			if (!JavaUtil.isNullOrEmpty(currentSession))
				stmt.setString(++index, currentSession);

			rs = stmt.executeQuery();

			while (rs.next())
			{
				executions.add(rs.getString(1));

			}

		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

		return executions;

	}

	/**
	 * Returns the list of test(s) coming as part of this request name
	 *
	 * @param requestName
	 *          The name of the request
	 * @return ArrayList The list of TestInfo objects, each of which tells about
	 *         the test information for the entire request's report
	 * @exception SQLException
	 *              Thrown if the passeed request's test information cannot be
	 *              obtained from the database
	 */
	public ArrayList getTestInfo(String requestName) throws SQLException,
			DiagnosticsException
	{
		ArrayList tests = new ArrayList();
		TestInfo info = null;
		// distinct also covers the indicator, so a test run both with and without an indicator in
		// one request appears once for each value.
		String query = "select distinct appname,groupname,testclassname,legacyindicator from jtf_diagnostic_log  where requestname = :1";
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String legacyInd = "";

		try
		{
			stmt = readOnlyConn.prepareStatement(query);

			stmt.setString(1, requestName);
			rs = stmt.executeQuery();

			while (rs.next())
			{
				info = new TestInfo(rs.getString(1), rs.getString(2), rs.getString(3));

				legacyInd = rs.getString(4);

				// no legacy indicator means a legacy test
				if (JavaUtil.isNullOrEmpty(legacyInd))
				{
					info.setLegacyTest(true);
				}
				else if (legacyInd.equals("0"))
				{
					// Only "0" marks a non-legacy test; every other value counts as legacy.
					info.setLegacyTest(false);
				}
				else
					info.setLegacyTest(true);

				tests.add(info);
			}

			return tests;

		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}
	}

	/**
	 * Returns the individual ExecutionInfo object corresponding to the passed
	 * sequence for displaying the Properties Screen
	 *
	 * @param sequence
	 *          The id (unique number) for the particular execution
	 * @return ExecutionInfo The Execution Information object
	 * @exception SQLException
	 *              Thrown if the execution info is not found in the database
	 */
	public ExecutionInfo getExecutionInfo(String sequence) throws SQLException
	{
		// The result stays null when the sequence has no row, or when its request has no row in
		// jtf_diagnostic_download_rpt, because of the inner join below.
		ExecutionInfo info = null;
		String legacyInd = null;

		String dateFormat = (new HelperDAO())
				.getSiteLevelOracleDateTimeFormat();

		StringBuffer stmt_str = new StringBuffer();

		stmt_str
				.append("select log.appname,log.groupname,log.testclassname,log.creation_date, ");

		stmt_str
				.append("DECODE(log.status, ");
		stmt_str.append("0,'STATUS_SUCCESS',"); // success
		stmt_str.append("1,'STATUS_FAIL',"); // Failure
		// Unlike the list queries, -2 and -1 keep separate values here, so this screen can tell
		// normal failures from severe ones.
		stmt_str.append("-2,'STATUS_NORMAL_FAIL',"); // Normal Failure
		stmt_str.append("-1,'STATUS_SEVERE_FAIL',"); // Severe Failure
		stmt_str
				.append("3,'STATUS_WARNING','STATUS_INPROGRESS'), "); // Warning

		stmt_str
				.append("DECODE(log.execution_status, ");
		stmt_str.append("2,'STATUS_COMPLETED',");// Execution successful or
																							// error not matter
		stmt_str.append("1,'STATUS_INPROGRESS',");// In Progress
		stmt_str.append("5,'STATUS_INQUEUE',");// In Queue
		// A NULL and any unlisted execution status both decode to STATUS_COMPLETED.
		stmt_str.append("4,'STATUS_ABORTED',NULL,'STATUS_COMPLETED'), "); // Execution
																																			// aborted

		stmt_str.append("log.created_by, ");
		stmt_str.append("log.installversion, ");
		stmt_str.append("log.toolversion, ");
		stmt_str.append("log.testversion, ");
		stmt_str.append("log.millisconsumed, ");
		stmt_str.append("log.legacyindicator, ");
		stmt_str.append("log.inputs, ");
		stmt_str.append("log.error, ");
		stmt_str.append("log.fixinfo, ");
		stmt_str.append("log.versions, ");
		stmt_str
				.append("DECODE(log.report_gen_status, ");
		stmt_str.append("2,'STATUS_COMPLETED', "); // Report Generation Completed
		stmt_str.append("1,'STATUS_INPROGRESS', "); // Report Generation In
																								// Progress
		stmt_str.append("3,'STATUS_ABORTED', "); // Report Generation Aborted
		stmt_str
				.append("'NO_DOWNLOADABLE_REPORT'), "); // Downloadable report
																							// is not requested
		stmt_str.append(" log.requestName, ");
		stmt_str.append(" log.report_name, ");

		stmt_str
				.append("DECODE(rpt.report_gen_status, ");
		stmt_str
				.append("2,'STATUS_COMPLETED', "); // Report Generation Completed
		stmt_str
				.append("1,'STATUS_INPROGRESS', "); // Report Generation In Progress
		stmt_str.append("3,'STATUS_ABORTED', "); // Report Generation Aborted
		stmt_str
				.append("'NO_DOWNLOADABLE_REPORT'), "); // Downloadable report
																							// is not requested
		stmt_str.append("rpt.report_requested ");

		stmt_str.append("from jtf_diagnostic_log log, jtf_diagnostic_download_rpt rpt ");
		stmt_str.append(" where log.requestName = rpt.request_name and sequence= :1");
		String query = stmt_str.toString();

		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			stmt = readOnlyConn.prepareStatement(query);

			stmt.setLong(1, Long.parseLong(sequence));

			rs = stmt.executeQuery();

			if (rs.next())
			{
				info = new ExecutionInfo();

				info.setAppShortName(rs.getString(1));
				info.setGroupName(rs.getString(2));
				info.setTestExecutableName(rs.getString(3));
				info.setCreationDate(rs.getTimestamp(4));
				info.setResult(rs.getString(5));
				info.setStatus(rs.getString(6));
				info.setExecutedBy(rs.getString(7));
				info.setInstallVersion(rs.getString(8));
				info.setToolVersion(rs.getString(9));
				info.setTestClassVersion(rs.getString(10));
				info.setTimeConsumed(rs.getString(11));

				legacyInd = rs.getString(12);
				info.setLegacyInd(legacyInd);

				// For legacy test inputs come from this table
				if (JavaUtil.isNullOrEmpty(legacyInd))
				{
					String inputs = rs.getString(13);
					if (inputs != null)
					{
						info.setInputs(HelperUtils.getInputs(inputs));
					}

					String versions = rs.getString(16);

					if (!JavaUtil.isNullOrEmpty(versions))
					{
						info.setVersion(HelperUtils.getVersions(versions));
					}
				}
				else if (legacyInd.equalsIgnoreCase("0") || legacyInd.equalsIgnoreCase("1"))
				{
					info.setInputs(getInputsOfExecution(sequence));
					info.setVersion(getVersionsOfExecution(sequence));
				}

				info.setError(rs.getString(14));
				info.setFixInfo(rs.getString(15));
				// Column 17 is this execution's own report status and column 20 is the
				// request-level status from jtf_diagnostic_download_rpt. The ready-to-download
				// test below compares both, so their order matters.
				info.setIndividualRptStatus(rs.getString(17));

				info.setRptGenerationStatus(rs.getString(20));

				info.setRequestName(rs.getString(18));
				info.setReportName(rs.getString(19));

				// A NULL report_requested reads as 0, so it counts as not requested.
				int needDownloadReport = rs.getInt(21);

				// Set Report information
				if (needDownloadReport == 1)
					info.setNeedDownloadableReport();

				if (!JavaUtil.isNullOrEmpty(legacyInd) && legacyInd.equals("0"))
				{
					if (needDownloadReport == 1
							&& info.getRptGenerationStatus().equalsIgnoreCase(
									"STATUS_COMPLETED")
							&& info.getIndividualRptStatus()
									.equalsIgnoreCase("STATUS_COMPLETED"))
					{
						info.setReadyToDownload();
					}
				}
				else
				{
					if (needDownloadReport == 1
							&& info.getStatus().equalsIgnoreCase("STATUS_COMPLETED"))
					{
						info.setReadyToDownload();
					}
				}
			}
			return info;
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}
	}

	/**
	 * Returns the Legacy test report
	 *
	 * @param sequence
	 *          The unique sequence id of the legacy test execution
	 * @return String The actual content of the report (which is generated as part
	 *         of the legacy test)
	 * @exception SQLException
	 *              Thrown if the legacy test report cannot be obtained from the
	 *              database.
	 */
	public String getLegacyTestReport(String sequence) throws SQLException
	{
		String query = "select report from jtf_diagnostic_log  where sequence = :1";
		String list = "";
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Reader reader = null;

		try
		{
			stmt = readOnlyConn.prepareStatement(query);

			// A non-numeric sequence throws NumberFormatException before the query runs.
			stmt.setLong(1, Long.parseLong(sequence));
			rs = stmt.executeQuery();

			if (rs.next())
			{
				Clob clob = rs.getClob(1);
				// wasNull is checked after getClob, so a row without a report yields the empty
				// string, just as a missing row does.
				if (!rs.wasNull())
				{
					// get the report text from CLOB
					reader = clob.getCharacterStream();
					StringBuffer message = new StringBuffer();
					int x;
					while ((x = reader.read()) != -1)
					{
						message.append((char) x);
					}

					list = message.toString();
				}
			}
		}
		catch (IOException ioe)
		{
			// A read failure is logged and the whole report becomes empty. Partly read text is
			// never returned.
			Logger.print_stack_trace(ioe);

			list = "";
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

		return list;
	}

	/**
	 * Retrieves statistical/historical information for TestInfo object provided.
	 *
	 * @param info
	 *          The TestInfo object
	 * @return ExecutionStatistics A object that would hold the historical or
	 *         statistical information for the test represented by the TestInfo
	 *         object
	 * @exception SQLException
	 *              Thrown if the execution statistics cannot be obtained
	 */
	public ExecutionStatistics getExecutionStatistics(TestInfo info)
			throws SQLException
	{
		ExecutionStatistics execStats = null;

		execStats = new ExecutionStatistics();

		// The three values come from separate queries, so executions added between them can make
		// the values disagree.
		execStats.setLastExecutionDate(getLastExecutionDate(info));
		execStats.setLastFailureDate(getLastFailureDate(info));
		execStats.setLastExecutionResult(getLastExecutionResult(info));

		return execStats;
	}

	/**
	 * Get the last execution date for a particular test
	 *
	 * @param info
	 *          The TestInfo object for a test
	 * @return Date The last execution date for the passed test information
	 * @exception SQLException
	 *              Thrown if there is any problem fetching the last execution
	 *              date
	 */
	private java.util.Date getLastExecutionDate(TestInfo info) throws SQLException
	{
		String appName = info.getAppShortName();
		String groupName = info.getGroupName();
		String testClassName = info.getExecutableName();

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		StringBuffer query = new StringBuffer(
				"select max(creation_date) from jtf_diagnostic_log ");
		query
				.append(" where appname=:1 and groupname=:2 and testclassname=:3");

		java.sql.Timestamp lastExecutionDate = null;

		try
		{
			pstmt = readOnlyConn.prepareStatement(query.toString());
			pstmt.setString(1, appName);
			pstmt.setString(2, groupName);
			pstmt.setString(3, testClassName);

			rs = pstmt.executeQuery();

			if (rs.next())
			{
				// max always returns one row, so the date is null when the test never ran.
				lastExecutionDate = rs.getTimestamp(1);
			}

			return lastExecutionDate;
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

	}

	/**
	 * Gets the date of last failure for the test represented by the TestInfo
	 * object
	 *
	 * @param info
	 *          The Test information object
	 * @return Date The date (Timestamp) when the last execution failed
	 * @exception SQLException
	 *              Thrown if the value cannot be fetched
	 */
	private java.util.Date getLastFailureDate(TestInfo info) throws SQLException
	{
		String appName = info.getAppShortName();
		String groupName = info.getGroupName();
		String testClassName = info.getExecutableName();

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		StringBuffer query = new StringBuffer(
				"select max(creation_date) from jtf_diagnostic_log ");
		query
				.append(" where appname=:1 and groupname=:2 and testclassname=:3");
		// These are the same failure codes as in the search counts: 1, -1 and -2.
		query.append(" and status in (1, -1, -2)");

		java.sql.Timestamp lastFailureDate = null;

		try
		{
			pstmt = readOnlyConn.prepareStatement(query.toString());
			pstmt.setString(1, appName);
			pstmt.setString(2, groupName);
			pstmt.setString(3, testClassName);

			rs = pstmt.executeQuery();

			if (rs.next())
			{
				// The date is null when the test has never failed.
				lastFailureDate = rs.getTimestamp(1);
			}

			return lastFailureDate;
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

	}

	/**
	 * Returns the result (success, failure, warning, etc) for the latest
	 * invocation of this test represented by the TestInfo object
	 *
	 * @param info
	 *          The TestInfo object containing the test information whose last
	 *          execution result has to be fetched
	 * @return int The result of the last execution
	 * @exception SQLException
	 *              Thrown if the latest execution result cannot be obtained
	 */
	private int getLastExecutionResult(TestInfo info) throws SQLException
	{
		String appName = info.getAppShortName();
		String groupName = info.getGroupName();
		String testClassName = info.getExecutableName();

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		StringBuffer query = new StringBuffer(
				"select status from jtf_diagnostic_log");
		query
				.append(" where appname=:1 and groupname=:2 and testclassname=:3");
		// The subquery needs the same three values again, so they are bound twice, with :4 to :6
		// repeating :1 to :3.
		query
				.append(" and creation_date= (select max(creation_date) from jtf_diagnostic_log");
		query
				.append(" where appname=:4 and groupname=:5 and testclassname=:6)");

		// -9 means the test has never run. getInt turns a NULL status into 0, so a latest run
		// without a result reads like status 0. If several runs share the latest creation date,
		// whichever row comes first is used.
		int lastExecStatus = -9;

		try
		{
			pstmt = readOnlyConn.prepareStatement(query.toString());
			pstmt.setString(1, appName);
			pstmt.setString(2, groupName);
			pstmt.setString(3, testClassName);
			pstmt.setString(4, appName);
			pstmt.setString(5, groupName);
			pstmt.setString(6, testClassName);

			rs = pstmt.executeQuery();

			if (rs.next())
			{
				lastExecStatus = rs.getInt(1);
			}

			return lastExecStatus;
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}
	}

	/**
	 * Updates the status of the Report Generation for a particular sequence
	 *
	 * @param sequence
	 *          The actual id of the test execution
	 * @param status
	 *          The status of the report generation for the passed sequence of
	 *          test
	 * @exception SQLException
	 *              Thrown if the update into database fails
	 */
	public void updateReportGenerationStatus(long sequence, int status)
			throws SQLException
	{
		String update = "update jtf_diagnostic_log set report_gen_status = :1 where sequence = :2";

		PreparedStatement pstmt = null;

		try
		{
			pstmt = dedicatedConn.prepareStatement(update);

			pstmt.setInt(1, status);
			pstmt.setLong(2, sequence);

			pstmt.executeUpdate();
		}
		finally
		{
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}
	}

	/**
	 * Updates the name of the downloadable report file into the database for the
	 * given sequence of test
	 *
	 * @param sequence
	 *          The sequence id of the test execution
	 * @param fileName
	 *          The name and type of the report generated
	 * @exception SQLException
	 *              Thrown if the update into database fails
	 */
	public void updateReportFileName(long sequence, String fileName)
			throws SQLException
	{
		String update = "update jtf_diagnostic_log set report_name = :1 where sequence = :2";

		PreparedStatement pstmt = null;

		try
		{
			pstmt = dedicatedConn.prepareStatement(update);

			pstmt.setString(1, fileName);
			pstmt.setLong(2, sequence);

			pstmt.executeUpdate();
		}
		finally
		{
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

	}

	/**
	 * Updates the error message into the database for the given sequence of
	 * test
	 *
	 * @param sequence
	 *          The sequence id of the test execution
	 * @param error
	 *          The error in the event of any error in the report generation
	 * @exception SQLException
	 *              Thrown if the update into database fails
	 */
	public void updateReportGenerationError(long sequence, String error)
			throws SQLException
	{
		String update = "update jtf_diagnostic_log set report_gen_error = :1 where sequence = :2";
		PreparedStatement pstmt = null;

		try
		{
			pstmt = dedicatedConn.prepareStatement(update);

			pstmt.setString(1, error);
			pstmt.setLong(2, sequence);

			pstmt.executeUpdate();
		}
		finally
		{
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}
	}

	/**
	 * This method is used to get the information of the Reports which have been
	 * generated as part of a particular request.
	 *
	 * @param requestName
	 *          The name of the request whose generated reports are needed
	 * @return ArrayList of DownloadableReportInfo A list of DownloadableReport
	 *         Information objects, each object corresponding to a particular
	 *         sequence's report
	 * @exception SQLException
	 *              Would be thrown if the downloadable report information cannot
	 *              be obtained from the database
	 */
	public ArrayList getGeneratedReportsInfo(String requestName)
			throws SQLException
	{
		ArrayList list = new ArrayList();

		StringBuffer query = new StringBuffer();

		query.append("select sequence, report_name from jtf_diagnostic_log ");
		// Only executions with indicator 0 whose own report generation finished with status 2 are
		// listed, in sequence order.
		query
				.append(" where requestname = :1 and legacyindicator=0 and report_gen_status = 2");
		query.append(" order by sequence");

		String sql = query.toString();

		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			stmt = readOnlyConn.prepareStatement(sql);
			stmt.setString(1, requestName);

			rs = stmt.executeQuery();

			DownloadableReportInfo downInfo = null;

			while (rs.next())
			{
				downInfo = new DownloadableReportInfo();

				downInfo.setExecutionID(rs.getLong(1));
				downInfo.setFileName(rs.getString(2));
				list.add(downInfo);
			}
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

		return list;
	}

	/**
	 * Returns the report file name corresponding to a particular sequence
	 * identitifier for a particular test
	 *
	 * @param sequence
	 *          The sequence number of the particular test
	 * @return String The downloadable report file name associated with this
	 *         particular sequence - which was generated as part of a previous
	 *         execution
	 * @exception SQLException
	 *              Would be thrown if the name of the file cannot be fetched
	 *              using the API
	 */
	public String getDownloadableReportName(long sequence) throws SQLException
	{

		ResultSet rs = null;
		String report_name = null;
		String sql = "select report_name from jtf_diagnostic_log where sequence = :1";

		PreparedStatement stmt = null;

		try
		{
			stmt = readOnlyConn.prepareStatement(sql);
			stmt.setLong(1, sequence);

			rs = stmt.executeQuery();

			if (rs.next())
			{
				// This stays null both for an unknown sequence and for a row without a report
				// name.
				report_name = rs.getString(1);
			}
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

		return report_name;
	}

	/**
	 * Returns the legacy tests executed as part of the particular request
	 *
	 * @param requestName
	 *          The name of the request whose tests information needs to be
	 *          checked for legacy tests
	 * @return ArrayList The list of all legacy test execution ids for the
	 *         particular request
	 * @exception SQLException
	 *              Thrown if there is any problem in getting to the list of
	 *              legacy tests
	 */
	public ArrayList getLegacyTestsInRequest(String requestName)
			throws SQLException
	{
		ArrayList list = new ArrayList();

		StringBuffer query = new StringBuffer();

		query.append("select sequence from jtf_diagnostic_log ");
		query
				.append(" where requestname = :1 and legacyindicator = 1");
		query.append(" order by sequence");

		String sql = query.toString();

		PreparedStatement stmt = null;

		ResultSet rs = null;

		try
		{

			stmt = readOnlyConn.prepareStatement(sql);
			stmt.setString(1, requestName);

			rs = stmt.executeQuery();

			while (rs.next())
			{
				list.add(rs.getString(1));
			}
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

		return list;
	}

	/**
	 * Returns the list of ExecutionInfo objects (each object corresponding to a
	 * single test execution) whose creation date was less than the current date
	 * minus the value of intervalInDays param.
	 *
	 * @param intervalInDays
	 *          Minimum age in days of the test executions to be fetched
	 * @param appShortNames
	 *          List of application short names for which the test execution
	 *          information needs to be fetched.
	 * @param completedInstancesOnly
	 *          If true, only those executions which are either aborted or in
	 *          progress are fetched
	 * @return ArrayList List of ExecutionInfo objects initialised with the
	 *         execution id and the request name.
	 * @exception SQLException
	 *              Would be thrown if the execution information objects cannot
	 *              be obtained
	 */
	public ArrayList getExecutionInfoList(int intervalInDays,
			ArrayList appShortNames, boolean completedInstancesOnly)
			throws SQLException
	{

		ArrayList executions = new ArrayList();

		StringBuffer query = new StringBuffer();

		query.append("select sequence, requestName from jtf_diagnostic_log ");
		// intervalInDays is appended as an int, and sysdate minus n subtracts n days. For example,
		// 30 selects executions created more than 30 days before now, to the second.
		query.append(" where creation_date < sysdate - ").append(intervalInDays);

		int size;
		// An empty list adds no application filter, so executions of every application qualify.
		if (appShortNames.size() > 0)
		{
			// one bind placeholder per application short name
			query.append(" and appName in (");
			// Example: two names give two placeholders separated by a comma, bound as 1 and 2 in
			// list order.
			for (size = 0; size < appShortNames.size(); size++)
			{
				query.append("? ");

				if (size < (appShortNames.size() - 1))
					query.append(" ,");
			}
			query.append(" )");
		}

		if (completedInstancesOnly)
		{
			query
					.append(" and ( execution_status = 4 or execution_status = 1 )");
		}

		String sql = query.toString();

		PreparedStatement stmt = null;

		ResultSet rs = null;

		try
		{

			stmt = readOnlyConn.prepareStatement(sql);

			// The placeholders are the only binds in this query, so list index n is bound as n +
			// 1.
			for (size = 0; size < appShortNames.size(); size++)
			{
				stmt.setString(size + 1, (String) appShortNames.get(size));
			}

			rs = stmt.executeQuery();

			ExecutionInfo info = null;

			String id = null;
			String requestName = null;

			while (rs.next())
			{
				info = new ExecutionInfo();

				id = rs.getString(1);
				requestName = rs.getString(2);

				info.setExecutionID(id);
				info.setRequestName(requestName);

				executions.add(info);
			}
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

		return executions;

	}

	/**
	 * Deletes the logs from the jtf_diagnostic_log
	 *
	 * @param executions
	 *          The list of execution information objects
	 * @exception SQLException
	 *              Would be thrown if the data cannot be deleted
	 */
	public void deleteLogs(ArrayList executions) throws SQLException
	{

		String sql = "delete from jtf_diagnostic_log where sequence = :1";

		PreparedStatement stmt = null;
		int i = -1;
		ExecutionInfo info = null;
		String id = null;

		try
		{
			// All deletes go into one batch sent by a single executeBatch. An empty list sends an
			// empty batch.
			stmt = dedicatedConn.prepareStatement(sql);

			for (i = 0; i < executions.size(); i++)
			{
				info = (ExecutionInfo) executions.get(i);
				id = info.getExecutionID();

				stmt.setInt(1, Integer.parseInt(id));
				stmt.addBatch();
			}
			stmt.executeBatch();
		}

		finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}
	}

	/**
	 * Determines whether the given request name was generated by a legacy test
	 * run or not. It checks whether any execution of the request has no legacy
	 * indicator.
	 *
	 * @param requestName
	 *          The name of the request to be checked
	 * @return boolean true if the request related to passed request name
	 *         is a legacy execution
	 * @exception SQLException
	 *              Thrown if this cannot be determined
	 */
	public boolean isLegacyRequest(String requestName) throws SQLException
	{
		StringBuffer stmt_str = new StringBuffer();
		stmt_str.append("select requestname ");
		stmt_str.append(" from jtf_diagnostic_log ");
		stmt_str.append(" where requestname = :1 and ");
		// One execution without an indicator is enough to mark the whole request as legacy, even
		// if its other executions have one.
		stmt_str.append(" legacyindicator is null ");

		String stmt = stmt_str.toString();

		PreparedStatement pstmt = null;

		ResultSet rs = null;

		try
		{
			pstmt = readOnlyConn.prepareStatement(stmt);
			pstmt.setString(1, requestName);
			rs = pstmt.executeQuery();

			if (rs.next())
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (pstmt != null)
				{
					pstmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}
	}

	/**
	 * Returns the statistics information for the tests run as part of the
	 * given request
	 *
	 * @param requestName
	 *          The name of the request
	 * @return ArrayList of StatisticsInfo One object per test in the request,
	 *         each holding the execution information of that test
	 * @exception SQLException
	 *              Thrown if the statistics information cannot be determined
	 *              correctly
	 */
	public ArrayList getStatInfoList(String requestName) throws SQLException,
			DiagnosticsException
	{
		ArrayList statInfoList = new ArrayList();

		// get a list of testinfo objects - each one corresponds to a test
		// in this particular request
		ArrayList testsInRequest = getTestInfo(requestName);
		ArrayList executions = null;

		ArrayList sequences = new ArrayList();

		TestInfo info = null;
		StatisticsInfo statInfo = null;

		String appShortName = null;
		String groupName = null;
		String executableName = null;

		// One StatisticsInfo is built per entry from getTestInfo, each holding every execution of
		// that app, group and class within the request.
		for (int i = 0; i < testsInRequest.size(); i++)
		{
			info = (TestInfo) testsInRequest.get(i);

			appShortName = info.getAppShortName();
			groupName = info.getGroupName();
			executableName = info.getExecutableName();

			statInfo = new StatisticsInfo(appShortName, groupName, executableName);

			sequences = new ArrayList();
			executions = null;

			// get all sequences of the test in this request
			sequences = getExecutionIDList(info, requestName);
			// get the execution info of those sequences
			executions = getExecutionInfoList(sequences);

			statInfo.setExecutionInfoList(executions);
			statInfoList.add(statInfo);
		}

		return statInfoList;
	}

	/**
	 * Returns the list of ExecutionInfo objects corresponding to each of the
	 * sequence ids passed through the sequences Arraylist, along with their
	 * report name or report generation error.
	 *
	 * @param sequences
	 *          A list of sequence ids for which the execution information needs
	 *          to be obtained
	 * @return ArrayList The list of ExecutionInfo objects containing the
	 *         execution information specific to each test (identified by its
	 *         sequence) specified through the sequence list parameter
	 * @exception SQLException
	 *              Thrown if the list of execution information cannot be
	 *              determined
	 */
	private ArrayList getExecutionInfoList(ArrayList sequences)
			throws SQLException
	{

		ArrayList executions = new ArrayList();

		String dateFormat = (new HelperDAO())
				.getSiteLevelOracleDateTimeFormat();

		// The same empty-list guard as in getExecutionDetails applies here.
		if (JavaUtil.isNullOrEmpty(sequences) == false)
		{
			StringBuffer query = new StringBuffer();

			// This select matches the one in getExecutionDetails, plus report_gen_error (14),
			// report_name (15) and error (16, aliased so it can be read by name). No order by is
			// added, so rows come back in whatever order the database returns.
			query.append("select log.sequence,log.creation_date, ");

			query
					.append("DECODE(log.status, ");
			query.append("0,'STATUS_SUCCESS',"); // success
			query.append("1,'STATUS_FAIL',"); // Failure
			query.append("-2,'STATUS_FAIL',"); // Normal Failure
			query.append("-1,'STATUS_FAIL',"); // Severe Failure
			query
					.append("3,'STATUS_WARNING','STATUS_INPROGRESS'), "); // Warning

			query
					.append("DECODE(log.execution_status, ");
			query.append("2,'STATUS_COMPLETED',");// Execution successful or
																								// error not matter
			query.append("1,'STATUS_INPROGRESS',");// In Progress
			query.append("5,'STATUS_INQUEUE',");// In Queue
			query
					.append("4,'STATUS_ABORTED','STATUS_COMPLETED'), "); // Execution
																																// aborted

			query.append("log.legacyindicator, ");
			query.append("log.inputs, ");
			query
					.append("DECODE(rpt.report_gen_status, ");
			query
					.append("2,'STATUS_COMPLETED', "); // Report Generation
																							// Completed
			query
					.append("1,'STATUS_INPROGRESS', "); // Report Generation In
																							// Progress
			query
					.append("4,'STATUS_INPROGRESS', "); // Report Generation In
																							// Progress : Task is
																							// yet to start
			query
					.append("3,'STATUS_ABORTED', "); // Report Generation Aborted
			query
					.append("0,'NO_DOWNLOADABLE_REPORT', "); // Downloadable report
																										// is not requested
			query
					.append("'NO_DOWNLOADABLE_REPORT'), "); // Downloadable Report
																							// is not requested
			query.append("DECODE(log.report_gen_status, ");
			query
					.append("2,'STATUS_COMPLETED', "); // Report Generation
																							// Completed
			query
					.append("1,'STATUS_INPROGRESS', "); // Report Generation In
																							// Progress
			query
					.append("3,'STATUS_ABORTED', "); // Report Generation Aborted
			query
					.append("'NO_DOWNLOADABLE_REPORT'), "); // Individual
																							// Downloadable Report
																							// is not requested
			query.append(" log.requestname, ");
			query.append(" rpt.report_requested, "); // Needs Downloadable
																								// Report or not
			query.append(" log.appname, ");
			query.append(" log.groupname, ");
			query.append(" log.testclassname, ");
			query.append(" log.report_gen_error, ");

			query.append(" log.report_name, ");
			query.append(" log.error error ");

			query
					.append(" from jtf_diagnostic_log log, jtf_diagnostic_download_rpt rpt");
			query.append(" where log.requestName = rpt.request_name ");
			query.append(" and  sequence in ( ");

			int fnd;
			int size = sequences.size();

			// one bind placeholder per sequence id
			for (fnd = 0; fnd < size; fnd++)
			{
				if (fnd == (size - 1))
				{
					query.append("? ) ");
				}
				else
				{
					query.append("?, ");
				}
			}

			String sql = query.toString();

			PreparedStatement stmt = null;

			String inputs = "";

			Hashtable input = null;

			ResultSet rs = null;

			try
			{
				stmt = readOnlyConn.prepareStatement(sql);

				for (fnd = 0; fnd < size; fnd++)
				{
					stmt.setObject(fnd + 1, sequences.get(fnd));
				}

				rs = stmt.executeQuery();

				ExecutionInfo info = null;
				int incre = -1;
				String reportGenStatus = null;
				String downloadReportStatus = null;
				int needDownloadReport = -1;
				String legacyInd = "";
				String executionID = "";

				while (rs.next())
				{
					info = new ExecutionInfo();

					executionID = rs.getString(1);

					info.setExecutionID(executionID);

					info.setCreationDate(rs.getTimestamp(2));

					info.setResult(rs.getString(3));

					info.setStatus(rs.getString(4));

					legacyInd = rs.getString(5);
					info.setLegacyInd(legacyInd);

					// For legacy test inputs come from this table
					if (JavaUtil.isNullOrEmpty(legacyInd))
					{
						inputs = rs.getString(6);

						if (inputs != null)
						{
							info.setInputs(HelperUtils.getInputs(inputs));
						}
					}

					info.setRequestName(rs.getString(9));

					needDownloadReport = rs.getInt(10);
					// Set Report information
					if (needDownloadReport == 1)
						info.setNeedDownloadableReport();

					info.setAppShortName(rs.getString(11));
					info.setGroupName(rs.getString(12));
					info.setTestExecutableName(rs.getString(13));

					// if its a legacy then it depends only upon execution status
					if (JavaUtil.isNullOrEmpty(legacyInd) || legacyInd.equals("1"))
					{
						// For these rows the decoded execution status in column 4 also serves as
						// the report status. A completed run gets its file name from ReportUtil,
						// and an aborted one gets the execution error read through the alias
						// error.
						String test_status = rs.getString(4);

						info.setIndividualRptStatus(test_status);

						if (test_status.equals("STATUS_COMPLETED"))
						{
							info.setReportName(ReportUtil.getFileName(Long
									.parseLong(executionID), readOnlyConn));
						}
						else if (test_status.equals("STATUS_ABORTED"))
						{
							info.setReportGenError(rs.getString("error"));
						}
					}
					else
					{
						reportGenStatus = rs.getString(7);
						info.setRptGenerationStatus(reportGenStatus);

						downloadReportStatus = rs.getString(8);
						info.setIndividualRptStatus(downloadReportStatus);

						// Indicator 0 needs both report statuses completed to get report_name. Any
						// other combination, including a report that was never requested, gets
						// report_gen_error, which may be null.
						if (downloadReportStatus.equals("STATUS_COMPLETED")
								&& reportGenStatus.equals("STATUS_COMPLETED"))
						{
							info.setReportName(rs.getString(15));
						}
						else
						{
							info.setReportGenError(rs.getString(14));
						}
					}

					executions.add(info);
				}

				for (int ctr = 0; ctr < executions.size(); ctr++)
				{
					info = (ExecutionInfo) executions.get(ctr);
					legacyInd = info.getLegacyInd();
					if (!JavaUtil.isNullOrEmpty(legacyInd)
							&& (legacyInd.equals("0") || legacyInd
									.equals("1")))
					{
						info.setInputs(getInputsOfExecution(info.getExecutionID()));
					}
				}
			}
			finally
			{
				try
				{
					if (rs != null)
					{
						rs.close();
					}
				}
				catch (Exception e)
				{
					Logger.println(e.getMessage(), 3);
				}
				try
				{
					if (stmt != null)
					{
						stmt.close();
					}
				}
				catch (Exception e)
				{
					Logger.println(e.getMessage(), 3);
				}

				stmt.close();
			}
		}

		return executions;
	}

	/**
	 * Returns the list of sequence id's corresponding to a particular testInfo
	 * object along with the matching request information in the passed
	 * requestName
	 *
	 * @param info
	 *          TestInfo object
	 * @param requestName
	 *          The name of the request
	 * @return ArrayList The list of all sequence id's corresponding to the
	 *         tests which are part of this request.
	 * @exception SQLException
	 *              Thrown if any of the execution cannot be obtained
	 */
	public ArrayList getExecutionIDList(TestInfo info, String requestName)
			throws SQLException
	{
		ArrayList executions = new ArrayList();
		String sql = "select sequence from jtf_diagnostic_log where requestName = :1 and appname = :2 and groupname = :3 and testclassname = :4 ";
		PreparedStatement stmt = null;
		ResultSet rs = null;

		String lkc = "";

		// A null request name becomes the empty string, which Oracle treats as NULL, so it matches
		// no rows.
		requestName = (requestName == null ? "" : requestName);
		String appName = info.getAppShortName();
		String groupName = info.getGroupName();
		String testClassName = info.getExecutableName();

		try
		{
			stmt = readOnlyConn.prepareStatement(sql);

			stmt.setString(1, requestName);
			stmt.setString(2, appName);
			stmt.setString(3, groupName);
			stmt.setString(4, testClassName);

			rs = stmt.executeQuery();

			while (rs.next())
			{
				executions.add(rs.getString(1));
			}
		}

		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

		return executions;
	}

	/**
	 * Get debug information for any error in generating the downloadable
	 * report of a test execution
	 *
	 * @param sequence
	 *          The sequence id of the test under consideration
	 * @return String The report generation error, if the report generation
	 *         was aborted
	 * @exception SQLException
	 *              Thrown if the error information cannot be fetched from the
	 *              database
	 */
	public String getDownloadableReportError(long sequence) throws SQLException
	{

		ResultSet rs = null;
		String error = null;
		String sql = "select report_gen_status, report_gen_error from jtf_diagnostic_log where sequence = :1";

		PreparedStatement stmt = null;

		try
		{
			stmt = readOnlyConn.prepareStatement(sql);
			stmt.setLong(1, sequence);

			rs = stmt.executeQuery();

			// The error is returned only when report generation ended with status 3. For any other
			// status, or an unknown sequence, the result is null.
			if (rs.next() && rs.getInt(1) == 3)
			{
				error = rs.getString(2);
			}
		}
		finally
		{
			try
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				Logger.println(e.getMessage(), 3);
			}
		}

		return error;
	}

} // ends the LogDAO class
