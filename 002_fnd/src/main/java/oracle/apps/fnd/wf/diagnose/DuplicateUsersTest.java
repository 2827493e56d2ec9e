package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.wf.diagnose.util.JDBCHelper;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/**
 * This test shows the details of the duplicate User(s) in the database.
 *
 * <p>
 * It lists the roles stored in the WF_LOCAL_ROLES partition of
 * WF_LOCAL_ROLES whose originating system belongs to another directory
 * partition, and reports each of them as a duplicate (invalid) user.
 */
public class DuplicateUsersTest extends QATestImpl
{
	public static final String RCS_ID =
	  "$Header: DuplicateUsersTest.java 120.1 2006/04/25 02:35:26 lhansen noship $";

	/** Error Information */
	private StringBuffer error   = new StringBuffer("@html ");
	/** Fix Information */
	private StringBuffer fixInfo = new StringBuffer("@html ");
	/** Report Information */
	private StringBuffer report  = new StringBuffer("@html ");

	/**
	 * Debug flag to control general debug messages.
	 */
	private static final boolean DEBUG = false;


	/**
	 * Constructor
	 */
	public DuplicateUsersTest()
	{
		super();
		this.testName      = "Duplicate User Test";
		this.testDesc      =
		  "This test checks the Oracle Workflow directory service " +
		  "to verify that there are no roles in the WF_LOCAL_ROLES " +
		  "table with the same internal name, originating system, " +
		  "and originating system ID.";
		this.componentName = "Directory Services";

		// Set mode to dual to indicate it can run in runtime or offline mode
		this.mode =  QATestInterface.BOTH_MODE;

		version.setClass(this);
	}


	/**
	 * Begin the test
	 */
	public boolean runTest()
	{

		//If some error message, return false
		JDBCHelper jdbchelper = new JDBCHelper();
		// The error and fixInfo buffers are passed in; a null connection fails the test at once.
		Connection conn = jdbchelper.getJDBCConnection(error, fixInfo);

		if (conn == null) return false;

		// On a query error null is returned and the test fails.
		UserDetail[] User = getUserDetails(conn);

		//Release the connection.
		jdbchelper.releaseJDBCConnection();

		if (User == null) return false;


		// Every row the query returns counts as a duplicate, so any row at all fails the test.
		if(User.length > 0)
		{
			displayDuplicateUsers(User);
			return false;
		}
		else
			report.append("<b>All Users are Unique, as expected.</b><br/>");

		return true;
	}

	/**
	 * This method querys the database to fetch information about the Users and
	 * stores the information in UserDetail instances.
	 * @param conn connection to database.
	 */
	private UserDetail[] getUserDetails(Connection conn)
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;

		// Selects roles stored in the WF_LOCAL_ROLES partition whose orig_system belongs to
		// another directory partition. Ordering by name keeps rows with the same name together in
		// the report.
		String sql = " select NAME, DISPLAY_NAME, ORIG_SYSTEM, ORIG_SYSTEM_ID " +
								 " from  wf_local_roles partition(WF_LOCAL_ROLES) " +
								 "where orig_system  " +
								 "in     (select orig_system      " +
								 "from   wf_directory_partitions      " +
								 "where  orig_system<>'WF_LOCAL_ROLES') " +
								 "order by name";
		Vector users = new Vector();

		try
		{
			stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();

			// fill in the Detail values
			while (rs.next())
			{
					UserDetail ud = new UserDetail();
					ud.name = rs.getString(1);
				  ud.displayName = rs.getString(2);
					ud.origSystem = rs.getString(3);
				  ud.origSystemID = rs.getString(4);

					users.addElement(ud);
			}
		}
		catch (SQLException e)
		{
			/**
		   * Error Handling if SQL Error Occurs
		   */
			error.append("SQL error");
			fixInfo.append("Please verify the SQL queries for validity of table and column names.");
			return null;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
				if (rs != null) rs.close();
			}
			catch (SQLException ignored) {}
		}
		// Null when the query fails; with no rows it returns an empty array.
		return vectorToUserDetailArray(users);
	}

	/*
	 * for converting Vector to UserDetail[] array
	 */
	private UserDetail[] vectorToUserDetailArray(Vector vc)
	{
		if (vc == null)
		{
			return null;
		}

		UserDetail[] UserDetails = new UserDetail[vc.size()];
		int count = 0;

		for (Enumeration vl = vc.elements(); vl.hasMoreElements(); )
		{
			UserDetails[count] = (UserDetail)vl.nextElement();
			count = count + 1;
		}

		return UserDetails;
	}

	/**
	 * Iterates one by one each user information present in the
	 * UserDetail[] and reports every user as Duplicate.
	 * Before reporting the first user it writes the error message
	 * and the HTML table header.
	 */
	private void displayDuplicateUsers(UserDetail[] users)
	{
		// True until the first row is written, so the error text and table header are appended
		// exactly once. Callers pass a non-empty array, so the header is always written.
		boolean foundDuplicateUser = true;
		int numUser = users.length;
		report.append("<br/>Found <b>"+numUser+"</b> Duplicate(Invalid) Users.<br/>");
		for (int i = 0; i < numUser; i++)
		{
			if (foundDuplicateUser)
			{
				foundDuplicateUser = false;
				error.append("<br/><b>Found some invalid Users." +
										 "</b><br/>");
				report.append("<br/><b>Following are the details of invalid Users." +
											"</b><br/>");

				report.append(
					"<br/><table width=100% border=0 bgcolor=white>" +
					"<tr>" +
					"<th align=left bgcolor=#cccc99><font color=#336699 face=" +
					"\"Arial, Helvetica, Geneva, sans-serif\" size=2>Name</font></th>" +
					"<th align=left bgcolor=#cccc99><font color=#336699 face=" +
					"\"Arial, Helvetica, Geneva, sans-serif\" size=2>DisplayName</font></th>" +
					"<th align=left bgcolor=#cccc99><font color=#336699 face=" +
					"\"Arial, Helvetica, Geneva, sans-serif\" size=2>OrigSystem</font></th>" +
					"<th align=left bgcolor=#cccc99><font color=#336699 face=" +
					"\"Arial, Helvetica, Geneva, sans-serif\" size=2>OrigSystemID</font></th>" +
					"</tr>\n");
			}
			// Values are escaped so that characters such as < or & in a name show as text instead
			// of changing the markup.
			report.append(
				"<tr>" +
				"<td bgcolor=#f7f7e7><font color=black face=\"Arial, Helvetica," +
				" Geneva, sans-serif\" size=2>" + escapeHtml(users[i].name) + "</font></td>");

			report.append(
				"<td bgcolor=#f7f7e7><font color=black face=\"Arial, Helvetica," +
				" Geneva, sans-serif\" size=2>" + escapeHtml(users[i].displayName) + "</font></td>");

			report.append(
				"<td bgcolor=#f7f7e7><font color=black face=\"Arial, Helvetica," +
				" Geneva, sans-serif\" size=2>" + escapeHtml(users[i].origSystem) + "</font></td>");

			report.append(
				"<td bgcolor=#f7f7e7><font color=black face=\"Arial, Helvetica," +
				" Geneva, sans-serif\" size=2>" + escapeHtml(users[i].origSystemID) +
				"</font></td>");

			report.append(
				"<td bgcolor=#f7f7e7><font color=black face=\"Arial, Helvetica," +
				" Geneva, sans-serif\" size=2>" +
				"</tr>\n");
		}

		report.append("</table><br/>");
		
		fixInfo.append("<br/>Please ensure that there are no duplicate users.<br/>");
	}

	/*
	 * Encodes text for display inside HTML content
	 */
	private static String escapeHtml(String s)
	{
		// A null value stays null, and string concatenation then writes the text "null" into the
		// cell.
		if (s == null)
		{
			return null;
		}
		// The initial capacity equals the input length and grows as entities are added; for
		// example "a<b" becomes "a&lt;b", 3 chars in and 6 out.
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * The request and response are not used; the test behaves the same as runTest().
	 */
	public boolean runTest(HttpServletRequest req, HttpServletResponse res)
	{
		return runTest();
	}

	public String getError()
	{
		return error.toString();
	}

	public String getFixInfo()
	{
		return fixInfo.toString();
	}

	public String getReport()
	{
		return report.toString();
	}

	/**
	 * Overriding isFatal() to report that this test is not Fatal
	 *
	 * @return false
	 */
	public boolean isFatal()
	{
		return false;
	}

	/*
	 * Inner class to store individual user properties
	 */
	private class UserDetail
	{
		/** Name of the user */
		String name = "";

		/** Display Name of the user */
		String displayName = "";

		/** Originating system of the user */
		String origSystem = "";

		/** Originating system ID of the user */
		String origSystemID = "";

		/*
		 * prints the current instance of this class in string format
		 */
		@Override
		public String toString()
		{
			return new StringBuffer().append("UserDetail[{name:").append(name)
				.append("} {displayName:").append(displayName)
				.append("} {origSystem:").append(origSystem)
				.append("} {origSystemID:").append(origSystemID)
				.append("}]").toString();
		}
	}
}
