/*
 * Runs a diagnostic that fetches the audited life-cycle records of work items for a given user
 * name and responsibility, and turns them into an HTML table report. The database call and all
 * result handling happen inside runTest, which needs the inherited preliminary checks to pass
 * first. runTest returns a pass or fail flag, and it stores either the report or error and fix
 * message keys in inherited fields (report, errorHt, fixHt). The text in printOut builds up across
 * the call and becomes the error entry when the procedure fails. A main method can run the test
 * from the command line with fixed inputs.
 */
package oracle.apps.ieu.diagnostics;

import java.io.BufferedReader;
import java.io.InputStreamReader;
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

/**
 * <PRE>
 * OpenJTF diagnostic test that reports the audited life cycle of work items
 * for a user/resp
 * </PRE>
 */
public class WorkItemLifeCycle extends WorkRepositoryADiagBase
{
  public static final String RCS_ID = "$Header: WorkItemLifeCycle.java 120.2 2008/06/20 05:57:09 devuser ship $";

  private String userServerGroup;
  private String unhandledMediaTypes[];
  /**
   * Summary of the procedure's status, message count, message data and each row's event key,
   * appended in order. It is set to empty only here, so every later runTest call on the same
   * instance adds to the earlier text.
   */
  public String printOut = "";
  /**
   * Value that runTest returns. It is reset to false at the start of each run, so any path that
   * fails or returns early reports failure.
   */
  private boolean testResult;

  /**
   * Builds the test without a servlet request, as main does. All setup is in init.
   */
  public WorkItemLifeCycle() throws Exception
  {
     init();
  }

  /**
   * Keeps the servlet request and response in the inherited fields before the shared setup runs.
   */
  public WorkItemLifeCycle(HttpServletRequest request, HttpServletResponse response)
      throws Exception {
        this.request = request;
        this.response = response;
        init();
  }

  /**
   * Sets the trace prefix, advanced mode, version details and the localized component, name and
   * description texts. A failure is logged and turned into the generic unexpected-error keys, and
   * it is not rethrown, so the constructor still completes.
   */
  private void init() throws Exception
  {
    try
    {
      cnm = "WorkItemLifeCycle - ";
      mode = QATestInterface.ADVANCED_MODE;
      version.setClass(this);
      version.addClassName(this.getClass().getName());

      componentName = AOLMessageManager.getMessageSt( APP_NAME,"IEU_DIAG_LAU_WI");
      testName = AOLMessageManager.getMessageSt( APP_NAME,"IEU_DIAG_LAU_WI");
      testDesc = AOLMessageManager.getMessageSt( APP_NAME,"IEU_DIAG_WORKREPOS_LIFE_DESC");

    } catch(Exception e) {
      trace("Exception caught in init");
      e.printStackTrace();
      errorHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
      fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");
      generateErrorAndFixStrings();
    }
  }

/**
 * <PRE>
 * runs this test with no arguments - must call setInputValues() before calling this,
 * with setInputValues() specifying the values for the input parameters.
 * @return status of test after running (true => normal successful execution; false => failure during test or
 *                    diagnosed problem)
 * </PRE>
 */
  public boolean runTest()
  {
    // Cleared before any work so that an early return or exception leaves the result false.
    testResult = false;
    try
    {
      trace("runTest() called");
      // Inherited preliminary check. If it fails, the test ends before any statement is prepared.
      if(!runTestPrelims())
        return false;

      //
      // prepare call to plsql
      //
      String callText = "{call IEU_DIAG_AUDIT_TRACK_PVT.getLifeCycle(:1,:2 , :3, :4, :5, :6) }";
      // Parameters: 1 return status, 2 message count, 3 message data (up to 2000 characters), 4
      // user name, 5 responsibility, 6 the collection of life-cycle records.
      trace("plsql call stmt = '"+callText+"'");

      OracleCallableStatement stmt = (OracleCallableStatement)conn.prepareCall(callText);
      stmt.registerOutParameter(1, oracle.jdbc.OracleTypes.VARCHAR, 0, 1);
      stmt.registerOutParameter(2, oracle.jdbc.OracleTypes.NUMBER);
      stmt.registerOutParameter(3, oracle.jdbc.OracleTypes.VARCHAR, 0, 2000);
      stmt.setString(4, userNameValue);
      stmt.setString(5, respValue);
      // Parameter 6 is registered with the named SQL collection type, so the driver can return it
      // as an ARRAY of STRUCT elements.
      stmt.registerOutParameter(6, oracle.jdbc.OracleTypes.ARRAY, "IEU_DIAG_WORKLIFE_NST");

      //
      // execute the call
      //
      stmt.execute();

      //
      // read out the data from the plsql call
      //
      String retStatus = stmt.getString(1);
      printOut = printOut + "IEU_DIAG_AUDIT_TRACK_PVT.getLifeCycle() retur status is " + retStatus;

      int msgCount = stmt.getInt(2);
      printOut = printOut + ",error message count is " + msgCount;

      String msgData = stmt.getString(3);
      printOut = printOut + ", error message data is " + msgData;

      // Each element of the collection is one audit record, read below as a STRUCT whose
      // attributes sit at fixed positions.
      oracle.sql.ARRAY timing_table_array = stmt.getARRAY(6);
      Object[] workArray = (Object[])timing_table_array.getArray();

      //
      // print status back from call
      //
      trace("Results of call to Determine_Valid_Server - ");
      trace("return status = "+retStatus);
      trace("msg count = "+msgCount);
      // Message data is traced only when the procedure reports at least one message.
      if(msgCount > 0)
        trace("msg data = "+msgData);
      trace("problem task names returned - ");
      // Only the standard success status leads to the report. Any other status goes to the failure
      // branch that stores printOut as the error.
      if(retStatus.equals(FndConstant.getGRetStsSuccess()))
      {
        // A successful call with no records counts as a failure: the no-audit keys are recorded,
        // the report is empty, and the procedure's messages are parsed.
        if(workArray.length == 0) {
          StringBuffer reportBuf = new StringBuffer();
          errorHt.put("IEU_DIAG_WORK_NO_AUDIT", "IEU_DIAG_WORK_NO_AUDIT");
          fixHt.put("IEU_DIAG_WORK_NO_AUDIT_FIXMSG", "IEU_DIAG_WORK_NO_AUDIT_FIXMSG");
          report = reportBuf.toString();
          parseMsgData(msgData);

          // Any error while building the message strings is ignored here, and the result stays
          // false.
          try {
             generateErrorAndFixStrings();
          } catch(Exception e) {
          }
          testResult = false;
        }
        else {
          // Records exist, so the test passes and an HTML table with one row per record is built.
          testResult = true;
          StringBuffer reportBuf = new StringBuffer();
          Hashtable inputHT = new Hashtable();
          inputHT.put("IEU_DIAG_USER", userNameValue);
          inputHT.put("IEU_DIAG_RESP", respValue);

          // The first header row groups the columns under wider headings through colspan. The
          // second row holds the per-column headings whose ids the data cells point to. Heading
          // texts come from the inherited prompts array by index.
          reportBuf.append("<table  border=0 summary='"+prompts[48]+"' >");
          reportBuf.append("  <tr>");
          reportBuf.append("\t  <th id='n19' class='tableSmallHeaderCell' align=center nowarp></th>");
          reportBuf.append("\t  <th id='n20' class='tableSmallHeaderCell' align=center nowrap></th>");
          reportBuf.append("\t  <th id='n21' class='tableSmallHeaderCell' align=center colspan=4 align=center nowrap>"+prompts[49]+"</th>");
          reportBuf.append("\t  <th id='n22' class='tableSmallHeaderCell' align=center colspan=2 align=center nowrap>"+prompts[50]+"</th>");
          reportBuf.append("\t  <th id='n23' class='tableSmallHeaderCell' align=center colspan=2 align=center nowrap>"+prompts[51]+"</th>");
          reportBuf.append("\t  <th id='n24' class='tableSmallHeaderCell' align=center nowrap></th>");
          reportBuf.append("\t  <th id='n25' class='tableSmallHeaderCell' align=center nowrap></th>");
          reportBuf.append("\t  <th id='n26' class='tableSmallHeaderCell' align=center nowrap></th>");
          reportBuf.append("\t  <th id='n27' class='tableSmallHeaderCell' align=center colspan=2 align=center nowrap>"+prompts[52]+"</th>");
          reportBuf.append("\t  <th id='n28' class='tableSmallHeaderCell' align=center colspan=5 ></th>");
          reportBuf.append("\t  <th id='n29' class='tableSmallHeaderCell' align=center></th>");
          reportBuf.append("   <th id='n30' class='tableSmallHeaderCell' align=center nowrap></th>");
          reportBuf.append("  </tr>");
          reportBuf.append("  <tr>");
          reportBuf.append("\t  <th id='n16' class='tableSmallHeaderCell' align=center nowarp>"+prompts[53]+"</th>");
          reportBuf.append("\t  <th id='n1' class='tableSmallHeaderCell' align=center nowrap>"+prompts[23]+"</th>");
          reportBuf.append("\t  <th id='n17' class='tableSmallHeaderCell' align=center nowrap>"+prompts[54]+"</th>");
          reportBuf.append("\t  <th id='n18' class='tableSmallHeaderCell' align=center nowrap>"+prompts[55]+"</th>");
          reportBuf.append("\t  <th id='n4' class='tableSmallHeaderCell' align=center nowrap>"+prompts[56]+"</th>");
          reportBuf.append("\t  <th id='n11' class='tableSmallHeaderCell' align=center nowrap>"+prompts[57]+"</th>");
          reportBuf.append("\t  <th id='n6' class='tableSmallHeaderCell' align=center nowrap>"+prompts[58]+"</th>");
          reportBuf.append("\t  <th id='n5' class='tableSmallHeaderCell' align=center nowrap>"+prompts[55]+"</th>");
          reportBuf.append("\t  <th id='n8' class='tableSmallHeaderCell' align=center nowrap>"+prompts[58]+"</th>");
          reportBuf.append("\t  <th id='n7' class='tableSmallHeaderCell' align=center nowrap>"+prompts[55]+"</th>");
          reportBuf.append("\t  <th id='n12' class='tableSmallHeaderCell' align=center nowrap>"+prompts[34]+"</th>");
          reportBuf.append("\t  <th id='n13' class='tableSmallHeaderCell' align=center nowrap>"+prompts[35]+"</th>");
          reportBuf.append("\t  <th id='n14' class='tableSmallHeaderCell' align=center nowrap>"+prompts[36]+"</th>");
          reportBuf.append("\t  <th id='n9' class='tableSmallHeaderCell' align=center nowrap>"+prompts[56]+"</th>");
          reportBuf.append("\t  <th id='n10' class='tableSmallHeaderCell' align=center nowrap>"+prompts[57]+"</th>");
          // The notes heading spans five columns to match the notes cell in each data row.
          reportBuf.append("\t  <th id='n15' class='tableSmallHeaderCell' align=center  colspan=5 >"+prompts[37]+"</th>");
          reportBuf.append("\t  <th id='n3' class='tableSmallHeaderCell' align=center>"+prompts[59]+"</th>");
          reportBuf.append("   <th id='n2' class='tableSmallHeaderCell' align=center nowrap>"+prompts[24]+"</th>");
          reportBuf.append("  </tr>");

          // add rows
          String noteText = "";
          String noteTextTmp = "";
          // Cells are written in display order, not attribute order. The attributes used are 14,
          // 0, 16, 15, 3, 10, 5, 4, 7, 6, 11, 12, 13, 8, 9, then notes 17 to 27, then 2 and 1, so
          // the record type must have at least 28 attributes.
          for(int theRow = 0; theRow < workArray.length; theRow++) {
             STRUCT onteItem = (STRUCT)workArray[theRow];
             Object [] onteItemObjectArray = onteItem.getAttributes();
             printOut =  printOut + ", onteItem.getAttributes event key is  " + (String)onteItemObjectArray[0];
             reportBuf.append("<tr>");
             // Each text attribute is cast to String. Null becomes an empty cell, and other text
             // is escaped with htmlText before it goes into the HTML.
             String objectVal = ((String)onteItemObjectArray[14] != null ? (String)onteItemObjectArray[14] : "");
             reportBuf.append("<td headers='n16' class='tableDataCell' nowrap> " + htmlText(objectVal) + "</td>");

             String eventObjKey = ((String)onteItemObjectArray[0] != null ? (String)onteItemObjectArray[0] : "");
             reportBuf.append("<td headers='n1' class='tableDataCell' nowrap> " + htmlText(eventObjKey) + "</td>");

             String eventText = ((String)onteItemObjectArray[16] != null ? (String)onteItemObjectArray[16] : "");
             reportBuf.append("<td headers='n17' class='tableDataCell' nowrap> " + htmlText(eventText) + "</td>");

             String taskText = ((String)onteItemObjectArray[15] != null ? (String)onteItemObjectArray[15] : "");
             reportBuf.append("<td headers='n18' class='tableDataCell' nowrap> " + htmlText(taskText) + "</td>");

             String routTpye = ((String)onteItemObjectArray[3] != null ? (String)onteItemObjectArray[3] : "");
             reportBuf.append("<td headers='n4' class='tableDataCell' nowrap> " + htmlText(routTpye) + "</td>");

             String resName = ((String)onteItemObjectArray[10] != null ? (String)onteItemObjectArray[10] : "");
             reportBuf.append("<td headers='n11' class='tableDataCell' nowrap> " + htmlText(resName) + "</td>");

             String booName = ((String)onteItemObjectArray[5] != null ? (String)onteItemObjectArray[5] : "");
             reportBuf.append("<td headers='n6' class='tableDataCell' nowrap> " + htmlText(booName) + "</td>");

             String booStyle = ((String)onteItemObjectArray[4] != null ? (String)onteItemObjectArray[4] : "");
             reportBuf.append("<td headers='n5' class='tableDataCell' nowrap> " + htmlText(booStyle) + "</td>");

             String proName = ((String)onteItemObjectArray[7] != null ? (String)onteItemObjectArray[7] : "");
             reportBuf.append("<td headers='n8' class='tableDataCell' nowrap> " + htmlText(proName) + "</td>");

             String proStyle = ((String)onteItemObjectArray[6] != null ? (String)onteItemObjectArray[6] : "");
             reportBuf.append("<td headers='n7' class='tableDataCell' nowrap> " + htmlText(proStyle) + "</td>");

             String userstatus = ((String)onteItemObjectArray[11] != null ? (String)onteItemObjectArray[11] : "");
             reportBuf.append("<td headers='n12' class='tableDataCell' nowrap> " + htmlText(userstatus) + "</td>");

             // Date attributes are written with Date.toString and are not escaped. A null start
             // time gives an empty cell.
             Date startTime = (Date)onteItemObjectArray[12];
             if(startTime != null) {
               reportBuf.append("<td headers='n13' class='tableDataCell' nowrap> " + startTime + "</td>");
             }
             else {
               reportBuf.append("<td headers='n13' class='tableDataCell' nowrap> " + "</td>");
             }

             Date endTime = (Date)onteItemObjectArray[13];
             if(endTime != null) {
               reportBuf.append("<td headers='n14' class='tableDataCell' nowrap> " + endTime + "</td>");
             }
             else {
               reportBuf.append("<td headers='n14' class='tableDataCell' nowrap> " + "</td>");
             }

             String agentName = ((String)onteItemObjectArray[8] != null ? (String)onteItemObjectArray[8] : "");
             reportBuf.append("<td headers='n9' class='tableDataCell' nowrap> " + htmlText(agentName) + "</td>");

             String agentGroup = ((String)onteItemObjectArray[9] != null ? (String)onteItemObjectArray[9] : "");
             reportBuf.append("<td headers='n10' class='tableDataCell' nowrap> " + htmlText(agentGroup) + "</td>");

             // notes are held in attributes 17 to 27; empty ones are skipped
             noteTextTmp = "";
             // Example: if attribute 17 is "a", 18 is null and 19 is "b", with the rest null, the
             // cell holds "<br>-- a<br>-- b".
             for(int i = 0; i < 11; i++) {
                String notetText = (String)onteItemObjectArray[17+i];
                if(notetText != null) {
                   notetText = "<br>-- " + htmlText(notetText);
                   noteTextTmp = noteTextTmp + notetText;
                }
             }

             reportBuf.append("<td headers='n15' class='tableDataCell' colspan=5  align=top> " + noteTextTmp + "</td>");

             String relatedID = ((String)onteItemObjectArray[2] != null ? (String)onteItemObjectArray[2] : "");
             reportBuf.append("<td headers='n3' class='tableDataCell' nowrap> " + htmlText(relatedID) + "</td>");

             // Unlike the other columns, this date has no null check, so a null value appears as
             // the text "null".
             Date object_date = (Date)onteItemObjectArray[1];
             reportBuf.append("<td headers='n2' class='tableDataCell' nowrap> " + object_date + "</td>");

             reportBuf.append("</tr>");
          }
          // add the footer
          reportBuf.append("<tr>");
          reportBuf.append("<td headers='n19' class='tableDataCell' ></td>");
          reportBuf.append("<td headers='n20' class='tableDataCell' ></td>");
          reportBuf.append("<td headers='n21' class='tableDataCell' ></td>");
          reportBuf.append("<td headers='n22' class='tableDataCell' ></td>");
          reportBuf.append("<td headers='n23' class='tableDataCell' ></td>");
          reportBuf.append("<td headers='n24' class='tableDataCell' ></td>");
          reportBuf.append("<td headers='n25' class='tableDataCell' ></td>");
          reportBuf.append("<td headers='n26' class='tableDataCell' ></td>");
          reportBuf.append("<td headers='n27' class='tableDataCell' ></td>");
          reportBuf.append("<td headers='n28' class='tableDataCell' ></td>");
          reportBuf.append("<td headers='n29' class='tableDataCell' ></td>");
          reportBuf.append("<td headers='n30' class='tableDataCell' ></td>");
          reportBuf.append("</tr>");

          reportBuf.append("</table>");
          // The finished table becomes the inherited report that callers read through getReport.
          report = reportBuf.toString();
        }
      }
      else
      {
        // On a non-success status, the accumulated printOut is stored as an error under key "1",
        // with the work-exception fix key. The report stays empty, and the procedure's message
        // data is parsed.
        StringBuffer reportBuf = new StringBuffer();
        errorHt.put("1", printOut);
        fixHt.put("IEU_DIAG_WORK_EXCEPTION", "IEU_DIAG_WORK_EXCEPTION");

        report = reportBuf.toString();
        parseMsgData(msgData);
        testResult = false;
      }

      // Reached after either result branch. An exception thrown before this point skips both the
      // close and the inherited cleanup and goes straight to the handler below.
      stmt.close();
      doPostTestCleanup();
    } catch(Exception e) {
      trace("Exception in runTest()");
      e.printStackTrace();
      errorHt.put("1", printOut);
      fixHt.put("IEU_DIAG_WORK_EXCEPTION", "IEU_DIAG_WORK_EXCEPTION");

      // A second failure while building the message strings is only traced, so runTest itself
      // never throws.
      try {
        generateErrorAndFixStrings();
      } catch(Exception e2) {
        trace("Another Exception in runTest");
        e2.printStackTrace();
     }

    }
    return testResult;
  }

  /**
   * The request and response arguments are not used here. The servlet objects come from the
   * constructor, and the work is delegated to the no-argument runTest.
   */
  public boolean runTest(HttpServletRequest request, HttpServletResponse response)
  {
    trace("runTest(request, response) called");
    return runTest();
  }

  /**
   * Escapes the five HTML-special characters so values can sit inside element text or quoted
   * attributes; "a<b" becomes "a&lt;b". The argument must be non-null.
   */
  private static String htmlText(String s)
  {
    // The buffer starts at the input length and grows when entities such as "&amp;" make the
    // output longer.
    StringBuffer b = new StringBuffer(s.length());
    for(int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch(c) {
        case '<': b.append("&lt;"); break;
        case '>': b.append("&gt;"); break;
        case '&': b.append("&amp;"); break;
        case '"': b.append("&quot;"); break;
        case '\'': b.append("&#39;"); break;
        default: b.append(c);
      }
    }
    return b.toString();
  }

  /**
   * Command-line harness: starts a session for the IEU application, authenticates a fixed account
   * for the session context, runs the test with fixed inputs and traces the outcome.
   */
  public static void main(String[] argv) {
    try {
      FWSession FWSession = SessionService.startSession("IEU", true);
      Password nkPass = new Password("oracle");
      try {
        // An authentication failure is only printed, and the test still runs with whatever context
        // the session has.
        FWSession.setFWAppsContext(
          oracle.apps.jtf.security.base.SecurityManager.authenticate("guest", nkPass, "Authenticator.system"));
      } catch(Exception e){e.printStackTrace();}
      WorkItemLifeCycle ht = new WorkItemLifeCycle();
      ht.trace("testName = "+ht.getTestName());

      //
      // get input values
      //
      InputStreamReader cinp = new InputStreamReader(System.in);
      BufferedReader in = new BufferedReader(cinp);

      // Fixed inputs stand in for user entry. The reader built above is not used for them.
      String userName = "123456";
      String resp = "TASK";

      //
      // setup inputs
      //
      Hashtable inparams = new Hashtable();
      // Keys are the inherited parameter names, which setInputValues maps onto the user and
      // responsibility values that runTest sends to the procedure.
      inparams.put(ht.userNameParam, userName);
      inparams.put(ht.respParam, resp);
      ht.setInputValues(inparams);

      //
      // run the test
      //
      if(!ht.runTest())
      {
        // On failure, the error text is built from the error and fix tables filled during runTest.
        ht.trace("runTest failed - error = '"+ht.getError()+"'");
      }
      else
      {
        // On success, the trace prints the whole HTML table built in runTest.
        ht.trace("runTest ran OK - status = '"+ht.getReport()+"'");
      }
    } catch(Exception e) {
        e.printStackTrace();
    }
  }
}
