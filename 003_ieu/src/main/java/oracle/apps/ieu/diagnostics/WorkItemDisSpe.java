/*
 * Runs a diagnostic that calls the stored procedure IEU_DIAG_AUDIT_TRACK_PVT.getDisSpe for a
 * chosen group, user and responsibility, and renders the records it returns as an HTML table in
 * the inherited report field. Both constructors go through init, which fills the test's name and
 * description from the message catalog. runTest checks prelims, binds the three inputs, executes
 * the call, then either builds the table or hands the procedure's message data to parseMsgData. On
 * an exception it fills errorHt and fixHt and builds error strings instead. main drives the same
 * path from a console session, reading its inputs from standard input.
 */
package oracle.apps.ieu.diagnostics;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Types;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.base.resources.AOLMessageManager;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.security.base.Password;
import oracle.apps.jtf.servicemanager.SessionService;
import oracle.apps.jtf.util.FndConstant;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.STRUCT;

public class WorkItemDisSpe extends WorkItemDisSpeDiagBase {
	public static final String RCS_ID = "$Header: WorkItemDisSpe.java 120.2 2008/06/20 05:56:26 devuser ship $";

	private String userServerGroup;
	private String[] unhandledMediaTypes;
	/**
	 * Holds the outcome that runTest returns; it is cleared at the start of each run.
	 */
	private boolean testResult;
        /**
         * Status text from each procedure call. runTest only appends to it, so repeated runs on
         * one instance accumulate lines, and the exception handler includes it in the reported
         * error.
         */
        public String printOut="";
	/**
	 * Used by main, so request and response stay unset.
	 */
	public WorkItemDisSpe() throws Exception {
		init();
	}

	/**
	 * Stores the servlet pair in inherited fields before init runs.
	 */
	public WorkItemDisSpe(HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		request = req;
		response = res;
		init();
	}

	/**
	 * A failure here is recorded as the generic unexpected-error message instead of being
	 * rethrown, so construction still completes unless generateErrorAndFixStrings itself throws.
	 */
	private void init() throws Exception {
		try {
			cnm = "WorkItemDisSpe - ";
			mode = QATestInterface.ADVANCED_MODE;
			version.setClass(this);
			version.addClassName(getClass().getName());
			
			// The same catalog message serves as both the test name and the component name.
			testName = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_REPORT_DS");
			componentName = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_REPORT_DS");
			testDesc = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_NEW_DSPE_DESC");
				
			
		} catch (Exception e) {
			trace("Exception caught in init");
			e.printStackTrace();
			errorHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
			fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");
			generateErrorAndFixStrings();
		}

	}

	public boolean runTest() {

		// Reset first so a success from an earlier run on this instance is not reported again.
		testResult = false;
		

		try {

			trace("runTest() called");
			// When the prelims fail, the procedure is never called and no report is built.
			if (!runTestPrelims())
				return false;

			// group, user and responsibility are bound as parameters 4 to 6
			String psql = "{call IEU_DIAG_AUDIT_TRACK_PVT.getDisSpe(:1,:2 , :3, :4, :5, :6,:7)}";
			trace("plsql call stmt = '" + psql + "'");

			oracle.jdbc.OracleCallableStatement cstmt = (oracle.jdbc.OracleCallableStatement) conn
					.prepareCall(psql);

			// Parameter 1 has a maximum length of 1, and parameter 3 allows up to 2000 characters.
			cstmt.registerOutParameter(1, Types.VARCHAR, 0, 1);
			// Parameter 2 is read back below, but its value is not used in the result.
			cstmt.registerOutParameter(2, Types.NUMERIC);
			cstmt.registerOutParameter(3, Types.VARCHAR, 0, 2000);
			cstmt.setString(4, groupNameValue);
			cstmt.setString(5, userNameValue);
			cstmt.setString(6, respValue);
			// The type name must match the database collection type.
			cstmt.registerOutParameter(7, Types.ARRAY, "IEU_DIAG_DISTRIBUTING_NST");
			cstmt.execute();
			String ret_stat = cstmt.getString(1);
			cstmt.getInt(2);
			String msg_data = cstmt.getString(3);
                        printOut += "Call IEU_DIAG_AUDIT_TRACK_PVT.getDisSpe() return status is  "+ ret_stat + ", error message is " + msg_data;

			// The collection is read before the status is checked; each element is a STRUCT whose
			// attributes are read by position in the loop.
			Object[] distributingRecs = (Object[]) cstmt.getARRAY(7)
					.getArray();
			
			// Only the success status from FndConstant builds a report; any other status is
			// treated as failure.
			if (ret_stat.equals(FndConstant.getGRetStsSuccess())) {
				testResult = true;
				StringBuffer sb = new StringBuffer();
				Hashtable ht = new Hashtable();
				ht.put("IEU_DIAG_USER", userNameValue);
				ht.put("IEU_DIAG_RESP", respValue);
				
				// The header has two rows; the first groups the eleven columns using colspan
				// (1+3+3+2+2 = 11). The ids declared here are referenced by the headers attribute
				// of each data cell, so changing an id means changing the matching cells too.
				sb.append("<table  border=0 summary='" + prompts[48] + "' >");
				sb.append("  <tr>");
				sb.append("	  <th id='n27' class='tableSmallHeaderCell' align=center nowrap></th>");
				sb.append("	  <th id='n21' class='tableSmallHeaderCell' align=center colspan=3 align=center nowrap>"+prompts[49]+"</th>");
				sb.append("	  <th id='n24' class='tableSmallHeaderCell' align=center nowrap></th>");
				sb.append("	  <th id='n25' class='tableSmallHeaderCell' align=center nowrap></th>");
				sb.append("	  <th id='n26' class='tableSmallHeaderCell' align=center nowrap></th>");
				sb.append("	  <th id='n22' class='tableSmallHeaderCell' align=center colspan=2 align=center nowrap>"+prompts[50]+"</th>");
				sb.append("	  <th id='n23' class='tableSmallHeaderCell' align=center colspan=2 align=center nowrap>"+prompts[51]+"</th>");
				sb.append("  </tr>");
				sb.append("  <tr>");
				sb.append("   <th id='n28' class='tableSmallHeaderCell' align=center nowrap> " +prompts[39]+ "</th>");
				sb.append("   <th id='n14' class='tableSmallHeaderCell' align=center nowrap> " +prompts[54]+ "</th>");
				sb.append("   <th id='n15' class='tableSmallHeaderCell' align=center nowrap> " +prompts[55]+ "</th>");
				sb.append("	  <th id='n4' class='tableSmallHeaderCell' align=center nowrap> " +prompts[56]+ "</th>");
				sb.append("	  <th id='n7' class='tableSmallHeaderCell' align=center nowrap> " +prompts[34] + "</th>");
				sb.append("	  <th id='n5' class='tableSmallHeaderCell' align=center nowrap> " +prompts[35] + "</th>");
				sb.append("	  <th id='n6' class='tableSmallHeaderCell' align=center nowrap> " +prompts[36] + "</th>");
				sb.append("	  <th id='n8' class='tableSmallHeaderCell' align=center nowrap> " +prompts[58] + "</th>");
				sb.append("	  <th id='n1' class='tableSmallHeaderCell' align=center nowrap> " +prompts[55] + "</th>");
				sb.append("	  <th id='n2' class='tableSmallHeaderCell' align=center nowrap> " +prompts[58] + "</th>");
				sb.append("	  <th id='n3' class='tableSmallHeaderCell' align=center nowrap> " +prompts[55] + "</th>");
				sb.append("  </tr>");
				String queuelbl = "";
				// Each record becomes one row of eleven cells. Attribute 10 is shown first,
				// followed by attributes 0 to 9 in order; attributes 4 and 5 are dates and the
				// rest are strings.
				for (int i = 0; i < distributingRecs.length; i++) {

					STRUCT iobj = (STRUCT) distributingRecs[i];
					Object[] attrs = iobj.getAttributes();
					sb.append("<tr>");

					// A null attribute becomes an empty cell.
					String queue_name = (attrs[10] != null) ? (String) attrs[10] : "";
					sb.append("<td headers='n28' class='tableDataCell'> " + escapeHtml(queue_name) + "</td>");

					String resource_name = (attrs[0] != null) ? (String) attrs[0] : "";
					sb.append("<td headers='n14' class='tableDataCell'> " + escapeHtml(resource_name) + "</td>");

					String resourceGroupName = (attrs[1] != null) ? (String) attrs[1]  : "";
					sb.append("<td headers='n15' class='tableDataCell'> " + escapeHtml(resourceGroupName) + "</td>");
					
					String customer_name = (attrs[2] != null) ? (String) attrs[2] : "";
					sb.append("<td headers='n4' class='tableDataCell'> " + escapeHtml(customer_name) + "</td>");
					
					String subject = (attrs[3] != null) ? (String) attrs[3] : "";
					sb.append("<td headers='n7' class='tableDataCell'> " + escapeHtml(subject) + "</td>");
					
					
					// Dates are printed with their toString form without escaping; a null date
					// gives an empty cell.
					Date submitDate = (Date) attrs[4];
					if (submitDate != null) {
						sb.append("<td headers='n5' class='tableDataCell' nowrap> " + submitDate + "</td>");
					} else {
						sb.append("<td headers='n5' class='tableDataCell' nowrap> " + "" + "</td>");
					}

					Date fromdate = (Date) attrs[5];
					if (fromdate != null) {
						sb.append("<td headers='n6' class='tableDataCell' nowrap> " + fromdate + "</td>");
					} else {
						sb.append("<td headers='n6' class='tableDataCell' nowrap> " + "" + "</td>");
					}

					
					String skill1Lbl = (attrs[6] != null) ? (String) attrs[6] : "";
					sb.append("<td headers='n8' class='tableDataCell' nowrap> " + escapeHtml(skill1Lbl) + "</td>");

					String skill2Lbl = (attrs[7] != null) ? (String) attrs[7] : "";
					sb.append("<td headers='n1' class='tableDataCell' nowrap> " + escapeHtml(skill2Lbl) + "</td>");
					
					String skill3Lbl = (attrs[8] != null) ? (String) attrs[8] : "";
					sb.append("<td headers='n2' class='tableDataCell' nowrap> " + escapeHtml(skill3Lbl) + "</td>");

					String skill4Lbl = (attrs[9] != null) ? (String) attrs[9] : "";
					sb.append("<td headers='n3' class='tableDataCell' nowrap> " + escapeHtml(skill4Lbl) + "</td>");
					
					sb.append("</tr>");
					
				}

				sb.append("</table>");
				// report is assigned only on this success branch.
				report = sb.toString();

			} else {

				StringBuffer sb = new StringBuffer();
				// On a non-success status, the procedure's message text becomes the error output
				// through parseMsgData.
				parseMsgData(msg_data);
				testResult = false;

			}

			cstmt.close();

			// Runs after the statement is closed, for both status outcomes.
			doPostTestCleanup();

		} catch (Exception e) {

			trace("Exception in runTest()");
			e.printStackTrace();
			// The error is keyed "1" and prefixed with printOut. If execute had already finished,
			// this shows the procedure's status and message next to the exception text.
			errorHt.put("1", printOut + e.getMessage());
			fixHt.put("IEU_DIAG_WORK_NO_FROM_FIXMSG",
					"IEU_DIAG_WORK_NO_FROM_FIXMSG");
			fixHt.put("IEU_DIAG_WORK_NO_TO_FIXMSG",
					"IEU_DIAG_WORK_NO_TO_FIXMSG");
			fixHt.put("IEU_DIAG_WORK_EXCEPTION", "IEU_DIAG_WORK_EXCEPTION");
			// Kept in its own try, so a failure while building the error strings is only traced,
			// and runTest still returns testResult as it stood.
			try {
				generateErrorAndFixStrings();
			} catch (Exception e2) {
				trace("Another Exception in runTest");
				e2.printStackTrace();
			}
		}

		return testResult;
	}

	/**
	 * Ignores its arguments and works on the request and response given to the constructor.
	 */
	public boolean runTest(HttpServletRequest req, HttpServletResponse res) {

		trace("runTest(request, response) called");
		return runTest();

	}

	/**
	 * Escapes the five HTML-special characters, so a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;. A
	 * null argument throws, which is why callers substitute "" first.
	 */
	private static String escapeHtml(String s) {
		// The buffer starts at the input length and grows as entities lengthen the output.
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Console harness: it opens an IEU session, authenticates a fixed account, then runs the test
	 * once with inputs typed on standard input.
	 */
	public static void main(String args[]) {
		try {

			FWSession fwSession = SessionService.startSession("IEU", true);
			Password pass = new Password("TESTUSER");
			// An authentication failure is only printed, and the run goes on without an apps
			// context.
			try {
				fwSession.setFWAppsContext(oracle.apps.jtf.security.base.SecurityManager.authenticate(
						"TESTUSER", pass, "Authenticator.system"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			WorkItemDisSpe wida = new WorkItemDisSpe();
			wida.trace("testName = " + wida.getTestName());

			InputStreamReader isr = new InputStreamReader(System.in);
			BufferedReader br = new BufferedReader(isr);

			// Three lines are expected in order: group, user, responsibility. readLine returns
			// null at end of input, and Hashtable.put then throws NullPointerException, which the
			// outer catch prints.
			String group_name = br.readLine();
			String user_name = br.readLine();
			String resp = br.readLine();
			Hashtable prms = new Hashtable();
			prms.put(wida.groupNameParam, group_name);
			prms.put(wida.userNameParam, user_name);
			prms.put(wida.respParam, resp);
			wida.setInputValues(prms);
			// The outcome is only traced: the error text on failure, or the HTML report on
			// success.
			if (!wida.runTest()) {
				wida.trace("runTest failed - error = '" + wida.getError()
						+ "'");
			} else {
				wida.trace("runTest ran OK - status = '" + wida.getReport()
						+ "'");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
