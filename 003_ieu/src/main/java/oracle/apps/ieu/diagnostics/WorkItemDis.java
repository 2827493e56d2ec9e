/*
 * Runs a diagnostic that calls the PL/SQL procedure getDistributing for the chosen group, user and
 * responsibility, then renders the returned records as an HTML table in the inherited report
 * field. Both constructors end in init, which loads the test name and description from the message
 * store. runTest first runs the inherited preliminaries, then makes the call and checks the
 * returned status. On success it builds the table; otherwise, or on an exception, it fills errorHt
 * and fixHt with message keys. The printOut text and the testResult flag are carried across these
 * steps and shape both the error output and the return value.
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

/*
 * A diagnostic test that reports work items awaiting distribution.
 **/
public class WorkItemDis extends WorkItemDisDiagBase {
    public static final String RCS_ID =  "$Header: WorkItemDis.java 120.2 2008/06/20 05:53:54 devuser ship $";
    private String userServerGroup;
    private String[] unhandledMediaTypes;

    /**
     * Reset to false at the start of each runTest and set true only once the procedure reports the
     * success status; runTest returns it.
     */
    private boolean testResult;

    /**
     * Each runTest appends to this and nothing in the class clears it, so repeated runs on one
     * object accumulate status text. Error paths store it in errorHt under key "1".
     */
    public String printOut = "";

    /**
     * constructor
     */
    public WorkItemDis() throws Exception {
	// Unlike the two-argument constructor, this one assigns no request or response before init
	// runs.
	init();
    }

    /**
     * constructor
     * @param req HttpServletRequest
     * @param resp HttpServletResponse
     */
    public WorkItemDis(HttpServletRequest req, HttpServletResponse resp) throws Exception {
	// Request and response are stored before init so they are already set by the time init runs.
	request = req;
	response = resp;
	init();
    }

    /**
     * init routine
     */
    private void init() throws Exception {
	try {

	    cnm = "WorkItemDis - ";
	    mode = QATestInterface.ADVANCED_MODE;

	    version.setClass(this);
	    version.addClassName(this.getClass().getName());

	    // testName and componentName come from the same message key, so both show the same text.
	    testName = 
		AOLMessageManager.getMessageSt(APP_NAME, 
					       "IEU_DIAG_REPORT_DSPE");
	    componentName = 
		AOLMessageManager.getMessageSt(APP_NAME, 
					       "IEU_DIAG_REPORT_DSPE");
	    testDesc = 
		AOLMessageManager.getMessageSt(APP_NAME, 
					       "IEU_DIAG_NEW_DS_DESC");

	} catch (Exception e) {
	    trace("Exception caught in init");
	    e.printStackTrace();
	    errorHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
	    fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");
	    generateErrorAndFixStrings();
	}
    }


    /**
     * Calls the getDistributing PL/SQL API and renders the returned
     * work items as an HTML table.
     */
    public boolean runTest() {

	testResult = false;

	try {

	    trace("runTest() called");
	    
	    // If the inherited preliminary checks fail, the method returns false without calling the
	    // procedure or producing a report.
	    if (!runTestPrelims()) {
		return false;
	    }	   

	    // invoke PL/SQL api to get the work 
            String stmt = "{call IEU_DIAG_AUDIT_TRACK_PVT.getDistributing(:1,:2" 
		+ " , :3, :4, :5, :6, :7)}";
       
	    // Placeholders 1 to 3 return status, message count and message data; 4 to 6 pass group,
	    // user and responsibility; 7 returns a collection of type IEU_DIAG_DISTRIBUTING_NST.
	    trace("plsql call stmt = '" + stmt + "'");

            OracleCallableStatement cstmt = (OracleCallableStatement) conn.prepareCall(stmt);
            // The last argument is the maximum length, so the status comes back as at most one
            // character and the message data as at most 2000.
            cstmt.registerOutParameter (1, Types.VARCHAR, 0, 1);
            cstmt.registerOutParameter (2, Types.NUMERIC);
            cstmt.registerOutParameter (3, Types.VARCHAR, 0, 2000);
            cstmt.setString(4, groupNameValue);
            cstmt.setString(5, userNameValue);
            cstmt.setString(6, respValue);
            cstmt.registerOutParameter (7, Types.ARRAY, "IEU_DIAG_DISTRIBUTING_NST");
            cstmt.execute ();

            String acRetSts = cstmt.getString(1);
            int   acMsgCount = cstmt.getInt(2);
            String acMsgData  = cstmt.getString(3);
            
	    // The status and message are appended before the status check, so the failure branch can
	    // report them through errorHt.
	    printOut += "Call IEU_DIAG_AUDIT_TRACK_PVT.getDistributing() return status is " 
		+ " " + acRetSts + ", error message is " + acMsgData ;

	    //Retrieve data from the array
            java.sql.Array oracleNestedArray = cstmt.getARRAY(7);
            Object[] retArray = (Object[])oracleNestedArray.getArray();

	    // Any status other than the success constant takes the failure branch. A null status
	    // throws here and is handled by the catch block.
	    if (acRetSts.equals(FndConstant.getGRetStsSuccess())) { 

		testResult = true;
		
		StringBuffer strBuff = new StringBuffer();

		Hashtable tbl = new Hashtable();
		
		tbl.put("IEU_DIAG_USER", userNameValue);
		tbl.put("IEU_DIAG_RESP", respValue);

	
		// The first header row groups columns: one blank cell, prompts[49] spanning three, three
		// blanks, then prompts[50] and prompts[51] spanning two each, 1+3+3+2+2 = 11 columns. This
		// matches the eleven headers in the second row and the eleven cells in each data row.
		strBuff.append("<table  border=0 summary='" + prompts[48] + "' >");

		// append a row note
		strBuff.append("  <tr>");
		strBuff.append("\t  <th id='n27' "
					  + "class='tableSmallHeaderCell' "
					  + "align=center nowrap>"
									+ "</th>");

		strBuff.append("\t  <th id='n21' "
					  + "class='tableSmallHeaderCell' "
					  + "align=center "
						  + "colspan=3 align=center nowrap>"
									+ prompts[49]  
									+ "</th>");

		strBuff.append("\t  <th id='n24' "
					  + "class='tableSmallHeaderCell' "
					  + "align=center nowrap>"
									+ "</th>");

		strBuff.append("\t  <th id='n25' "
					  + "class='tableSmallHeaderCell' "
					  + "align=center nowrap>"
									+ "</th>");

		strBuff.append("\t  <th id='n26' "
					  + "class='tableSmallHeaderCell' "
					  + "align=center nowrap>"
									+ "</th>");

		strBuff.append("\t  <th id='n22' "
					  + "class='tableSmallHeaderCell' "
					  + "align=center "
						  + "colspan=2 align=center nowrap>"
									+ prompts[50]  
									+ "</th>");

		strBuff.append("\t  <th id='n23' "
					  + "class='tableSmallHeaderCell' "
					  + "align=center "
						  + "colspan=2 align=center nowrap>"
									+ prompts[51]  
									+ "</th>");
				strBuff.append("  </tr>");


		// append a row header
		strBuff.append("  <tr>");
		// Each header id here, for example n28, is named in the headers attribute of the matching
		// data cell, which ties cells to their column headers.
		strBuff.append("   <th id='n28' "
					  + "class='tableSmallHeaderCell' "
					  + "align=center nowrap> " 
					  + prompts[39] + "</th>");

		strBuff.append("   <th id='n14' "
					  + "class='tableSmallHeaderCell' "
					  + "align=center nowrap> " 
					  + prompts[54] + "</th>");

		strBuff.append("   <th id='n15' "
					  + "class='tableSmallHeaderCell' "
					  + "align=center nowrap> " 
					  + prompts[55] + "</th>");

		strBuff.append("\t  <th id='n4' "
					  + "class='tableSmallHeaderCell' "
					  + "align=center nowrap> " 
					  + prompts[56] + "</th>");

		strBuff.append("\t  <th id='n7' "
					  + "class='tableSmallHeaderCell' "
					  + "align=center nowrap> " 
					  + prompts[34] + "</th>");

		strBuff.append("\t  <th id='n5' "
					  + "class='tableSmallHeaderCell' "
					  + "align=center nowrap> " 
					  + prompts[35] + "</th>");

		strBuff.append("\t  <th id='n6' "
					  + "class='tableSmallHeaderCell' "
					  + "align=center nowrap> " 
					  + prompts[36] + "</th>");

		strBuff.append("\t  <th id='n8' "
					  + "class='tableSmallHeaderCell' "
					  + "align=center nowrap> " 
					  + prompts[58] + "</th>");

		strBuff.append("\t  <th id='n1' "
					  + "class='tableSmallHeaderCell' "
					  + "align=center nowrap> " 
					  + prompts[55] + "</th>");

		strBuff.append("\t  <th id='n2' "
					  + "class='tableSmallHeaderCell' "
					  + "align=center nowrap> " 
					  + prompts[58] + "</th>");

		strBuff.append("\t  <th id='n3' "
					  + "class='tableSmallHeaderCell' "
					  + "align=center nowrap> " 
					  + prompts[55] + "</th>");


				strBuff.append("  </tr>");                                  

		STRUCT record;
		
		// retrieve the value of each attribute of the oracle type
		String adValue = ""; 
		// Each element is a STRUCT whose attributes are read by position: attribute 10 fills the
		// first column, 0 to 3 the next four, 4 and 5 the date columns, and 6 to 9 the last four.
		// An empty array leaves the table with only its two header rows.
		for(int i=0; i < retArray.length; i++ ) {
		    adValue ="";
		    record = (STRUCT) retArray[i];
		    Object[] stuctArray = record.getAttributes();
		    strBuff.append("<tr>");

		    // Null text attributes become empty cells and other text is escaped before insertion.
		    // The cast expects a String, so an attribute of another type raises ClassCastException
		    // and ends in the catch block.
		    adValue = (String) stuctArray[10] == null ? "" : escapeHtml((String) stuctArray[10]);
		    strBuff.append("<td headers='n28' "
				  + "class='tableDataCell'> " 
				  + adValue + "</td>");

		    adValue = (String) stuctArray[0] == null ? "" : escapeHtml((String) stuctArray[0]);
		    strBuff.append("<td headers='n14' "
				  + "class='tableDataCell'> " 
				  + adValue + "</td>");

		    adValue = (String) stuctArray[1] == null ? "" : escapeHtml((String) stuctArray[1]);
		    strBuff.append("<td headers='n15' "
				  + "class='tableDataCell'> " 
				  + adValue + "</td>");

		    adValue = (String) stuctArray[2] == null ? "" : escapeHtml((String) stuctArray[2]);
		    strBuff.append("<td headers='n4' "
				  + "class='tableDataCell'> " 
				  + adValue + "</td>");

		    adValue = (String) stuctArray[3] == null ? "" : escapeHtml((String) stuctArray[3]);
		    strBuff.append("<td headers='n7' "
				  + "class='tableDataCell'> " 
				  + adValue + "</td>");

		    Date d = null;
		    // Attributes 4 and 5 are cast to java.util.Date and written through their toString
		    // form without escaping. A null date gives an empty cell.
		    d = (Date) stuctArray[4]; 
		    if (d != null) {
			strBuff.append("<td headers='n5' "
					  + "class='tableDataCell' "
					  + "nowrap> " + d 
					  + "</td>");	    
		    } else {
			strBuff.append("<td headers='n5' "
					  + "class='tableDataCell' "
					  + "nowrap> " 
					  + "</td>");	    
		    }


		    d = (Date) stuctArray[5]; 
		    if (d != null) {
			strBuff.append("<td headers='n6' "
					  + "class='tableDataCell' "
					  + "nowrap> " + d 
					  + "</td>");	    
		    } else {
			strBuff.append("<td headers='n6' "
					  + "class='tableDataCell' "
					  + "nowrap> " 
					  + "</td>");	    
		    }

		    adValue = (String) stuctArray[6] == null ? "" : escapeHtml((String) stuctArray[6]);
		    strBuff.append("<td headers='n8' "
				  + "class='tableDataCell' "
				  + "nowrap> " 
				  + adValue + "</td>");


		    adValue = (String) stuctArray[7] == null ? "" : escapeHtml((String) stuctArray[7]);
		    strBuff.append("<td headers='n1' "
				  + "class='tableDataCell' "
				  + "nowrap> " + adValue 
				  + "</td>");

		    adValue = (String) stuctArray[8] == null ? "" : escapeHtml((String) stuctArray[8]);
		    strBuff.append("<td headers='n2' "
				  + "class='tableDataCell' "
				  + "nowrap> " 
				  + adValue + "</td>");

		    adValue = (String) stuctArray[9] == null ? "" : escapeHtml((String) stuctArray[9]);
		    strBuff.append("<td headers='n3' "
				  + "class='tableDataCell' "
				  + "nowrap> " + adValue 
				  + "</td>");

		    strBuff.append("</tr>");
		}


		strBuff.append("</table>");
		// The finished table becomes the report only on the success path; the failure branch
		// leaves report untouched.
		report = strBuff.toString();
	    
	    } else { 

		StringBuffer strBuff = new StringBuffer();

		// The failure branch records printOut under key "1" with the work-exception fix key, then
		// hands the returned message data to parseMsgData.
		errorHt.put("1", printOut);
		fixHt.put("IEU_DIAG_WORK_EXCEPTION","IEU_DIAG_WORK_EXCEPTION");

		parseMsgData(acMsgData);
		testResult = false;
	    }
	    // The statement is closed and doPostTestCleanup runs after both the success and failure
	    // branches; an exception thrown earlier skips both.
	    cstmt.close();

	    doPostTestCleanup();

	} catch (Exception e) {

	    trace("Exception in runTest()");
	    e.printStackTrace();
	    // The exception message is appended to the accumulated printOut text and three fix keys
	    // are added. A second failure while generating the strings is only traced, and the method
	    // returns testResult as it stood.
	    errorHt.put("1", printOut + e.getMessage());
	    fixHt.put("IEU_DIAG_WORK_NO_FROM_FIXMSG", "IEU_DIAG_WORK_NO_FROM_FIXMSG");
	    fixHt.put("IEU_DIAG_WORK_NO_TO_FIXMSG", "IEU_DIAG_WORK_NO_TO_FIXMSG");
	    fixHt.put("IEU_DIAG_WORK_EXCEPTION", "IEU_DIAG_WORK_EXCEPTION");

	    try {
		generateErrorAndFixStrings();
	    } catch (Exception e1) {
		trace("Another Exception in runTest");
		e1.printStackTrace();
	    }
	}

	return testResult;
    }

    /**
     * runTest()
     * @param req HttpServletRequest
     * @param resp HttpServletResponse
     * @return true if test run successfully
     */
    public boolean runTest(HttpServletRequest req, HttpServletResponse resp) {

	trace("runTest(request, response) called");
	// The request and response arguments are not used; the call goes straight to the no-argument
	// runTest.
	return runTest();
    }

    /**
     * Encodes text for display inside HTML markup.
     */
    private static String escapeHtml(String s) {
	// Only the five markup-significant characters are replaced, and every other character is
	// copied as it is. For example, "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". Callers must
	// pass a non-null string.
	StringBuffer sb = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++) {
	    char c = s.charAt(i);
	    switch (c) {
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
     * Main Method for testing purposes.
     * @param args
     */
    public static void main(String[] args) {
	try {
	    // Authentication errors are only printed, so the run continues even without an
	    // authenticated context.
	    FWSession session = SessionService.startSession("IEU",true);
	    Password password = new Password("<password>");
	    try {
	    	session.setFWAppsContext(
		    		oracle.apps.jtf.security.base.SecurityManager.
		    		authenticate("diaguser", password, "Authenticator.system"));
	    } catch (Exception ex) {
	    	ex.printStackTrace();
	    }

	    // The object built and run here is a WorkItemNotMember, configured through setInputValues
	    // with the user and responsibility keyed by its own parameter names.
	    WorkItemNotMember testObj = new WorkItemNotMember();

	    testObj.trace("testName = " + testObj.getTestName());

	    // Read user name & responsibility from stdin.
	    InputStreamReader stdin = new InputStreamReader(System.in);
	    BufferedReader objBufferedReader = new BufferedReader(stdin);
	    // Two lines are read from standard input, the user name and then the responsibility; at
	    // end of input readLine yields null for either.
	    String userName = objBufferedReader.readLine();
	    String respName = objBufferedReader.readLine();

	    Hashtable tempHt = new Hashtable();
	    tempHt.put(testObj.userNameParam, userName);
	    tempHt.put(testObj.respParam, respName);
	    testObj.setInputValues(tempHt);

	    // call the diag test
	    boolean b = testObj.runTest();
	    // The outcome is traced with getError on failure and getReport on success.
	    if (!b) {
		testObj.trace("runTest failed - error = '" + testObj.getError() + "'");
	    } else {
		testObj.trace("runTest ran OK - status = '" + testObj.getReport() + "'");
	    }

	} catch (Exception e) {
	    e.printStackTrace();
	}
    }


}
