/*
 * Runs a diagnostic that calls the PL/SQL procedure IEU_DIAG_AUDIT_TRACK_PVT.getNotMember for a
 * user name and responsibility, then turns the two collections it returns into an HTML report.
 * Both constructors call init, which loads the test name, component name and description from the
 * message catalog. runTest checks the inherited prelims, executes the call and, on a success
 * status, writes two tables into the inherited report field. An error status or any exception
 * fills the inherited errorHt and fixHt tables instead. main drives the same flow from the command
 * line, reading its two inputs from standard input.
 */
package oracle.apps.ieu.diagnostics;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.Types;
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
import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

public class WorkItemNotMember extends WorkRepositoryDDiagBase
{

  //-----------
  // Constants
  //-----------

  public static final String RCS_ID =
    "$Header: WorkItemNotMember.java 120.2 2008/06/20 05:58:22 devuser ship $";

  //---------------
  // Instance Data
  //---------------

  private String userServerGroup;
  private String[] unhandledMediaTypes;
  /**
   * Value that runTest returns. It is reset to false at the start of every run and set to true
   * only after the procedure reports the success status.
   */
  private boolean testResult;
  /**
   * Collects the procedure's status and message text for the error paths. runTest only appends to
   * it and never clears it, so a second run on the same instance carries the first run's text into
   * errorHt.
   */
  public String printOut = "";

  //----------------------
  // Constructor - no args
  //----------------------

  public WorkItemNotMember()
    throws Exception
  {
    // main uses this constructor, so the inherited request and response fields stay unset.
    init();
  }

  //----------------------------------------
  // Constructor - servlet request/response
  //----------------------------------------

  public WorkItemNotMember(HttpServletRequest request,
                           HttpServletResponse response)
        throws Exception
  {
    this.request = request;
    this.response = response;
    init();
  }

  //-------------------
  // Start-up method
  //-------------------

  private void init()
    throws Exception
  {
    try
    {
      cnm = "WorkItemNotMember - ";
    mode = QATestInterface.ADVANCED_MODE;
      version.setClass(this);
    version.addClassName(getClass().getName());

      // componentName and testName read the same message key, so both show the same text.
      componentName = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_REPORT_GMR");
      testName = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_REPORT_GMR");
      testDesc = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_WORKREPOS_NOT_MEMBER");

    }
    catch (Exception e)
    {
      // Failures are recorded rather than rethrown, so construction still completes. Only an
      // exception from generateErrorAndFixStrings can escape, which is why init and both
      // constructors declare throws Exception.
      trace("Exception caught in init");
      e.printStackTrace();
      errorHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
      fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");
      generateErrorAndFixStrings();
    }
  }


  //----------------------------
  // IEU-specific test method
  //  1. run some diag specific prelims
  //  2. run the substantive plsql call
  //  3. do post test cleanup
  //----------------------------

  public boolean runTest()
  {
    // Reset first so that an earlier success on this instance cannot carry over into a run that
    // fails before the status check.
    testResult = false;

    try
    {
      trace ("runTest() called");
      // If the inherited prelims fail, the method returns before any database work and without
      // calling doPostTestCleanup.
      if (!runTestPrelims()) return false;

      OracleCallableStatement stmt;
      String plsqlCallStmt;

      // user name and responsibility are passed as bind variables :4 and :5
      plsqlCallStmt = "{call IEU_DIAG_AUDIT_TRACK_PVT"
                                            + ".getNotMember"
                                            + "(:1,:2 , :3, "
                                            + ":4, "
                                            + ":5,"
                                            + ":6,:7)}";
      trace ("plsql call stmt = '" + plsqlCallStmt + "'");

      // conn is the inherited connection. The cast to Oracle's callable statement is needed for
      // getARRAY below.
      stmt= (OracleCallableStatement)conn.prepareCall(plsqlCallStmt);
      // Out parameter 1 is the return status, registered with scale 0 and a maximum length of one
      // character. Parameter 2 is the message count and parameter 3 the message text, up to 2000
      // characters.
      stmt.registerOutParameter(1, Types.VARCHAR, 0, 1);
      stmt.registerOutParameter(2, Types.NUMERIC);
      stmt.registerOutParameter(3, Types.VARCHAR, 0, 2000);
      stmt.setString(4, userNameValue);
      stmt.setString(5, respValue);
      // Parameters 6 and 7 are SQL collections of the named types. Each element comes back as a
      // STRUCT whose attributes are read by position in the loops below.
      stmt.registerOutParameter(6, Types.ARRAY, "IEU_DIAG_GROUP_NST");
      stmt.registerOutParameter(7, Types.ARRAY, "IEU_DIAG_NOTMEMBER_NST");


      stmt.execute();

      String sts = stmt.getString(1);
      int msgCount = stmt.getInt(2);
      String errData = stmt.getString(3);
      // The status and message text are saved here so that both the error branch and the catch
      // block can report them.
      printOut+="Call IEU_DIAG_AUDIT_TRACK_PVT.getNotMember() return status is  "+sts+", error message is "+errData;

      ARRAY groupname = stmt.getARRAY(6);
      ARRAY notmember = stmt.getARRAY(7);
     // Both collections are unpacked before the status is checked, so a null ARRAY throws here and
     // sends the run to the catch block, whatever the status.
     Object [] groupname1dArr = (Object[]) groupname.getArray();
    Object [] notmember1dArr = (Object[]) notmember.getArray();

     trace("Results of call to Determine_Valid_Server - ");
     trace("return status = " + sts);
      trace("msg count = " + msgCount);
     // Message text is traced only when the procedure reports at least one message.
     if (msgCount > 0) trace("msg data = " + errData);

      trace("problem task names returned - ");

      // Compares against the application's success status constant. A null status throws
      // NullPointerException, which the catch block handles like any other failure.
      if (sts.equals(FndConstant.getGRetStsSuccess()) )
      {
      testResult = true;
     StringBuffer temp = new StringBuffer();
     Hashtable htb = new Hashtable();
     htb.put("IEU_DIAG_USER",userNameValue);
     htb.put("IEU_DIAG_RESP",respValue);

     // The first table lists the group collection, one row per element, with two columns headed by
     // prompts[39] and prompts[61]. prompts is an inherited caption array.
     temp.append("<table  border=0 summary='" +
                prompts[48] + "' >");
        temp.append( "  <tr>");
       temp.append("\t  <th id='n1' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[39] +"</th>");
     temp.append("   <th id='n2' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[61] +"</th>");
       temp.append("  </tr>");

        String msg ="";
        for (int i=0; i<groupname1dArr.length; i++)
        {

          STRUCT msgs = (STRUCT) groupname1dArr[i];
          Object []compNmMsg = msgs.getAttributes();
          temp.append("<tr>");
          // Attribute 1 fills the first column and attribute 0 the second, so an element (X, Y)
          // renders as the row "Y | X". Null attributes become empty cells, and all others are
          // HTML-escaped.
          msg = (String) compNmMsg[1]!=null?escapeHtml((String) compNmMsg[1]):"";
          temp.append("<td headers='n1' class='tableDataCell' nowrap> "+msg+" </td>");
         msg = (String) compNmMsg[0]!=null?escapeHtml((String) compNmMsg[0]):"";
         temp.append("<td headers='n2' class='tableDataCell' nowrap> "+msg+" </td>");
         temp.append("</tr>");
        }
        temp.append("</table>");
        // Between the two tables, an ordered list is opened and the caption prompts[38] is
        // appended.
        temp.append("<br>\n<ol>");
        temp.append(prompts[38]);

      temp.append("<br>\n<ol>");
     temp.append("<table  border=0 summary='" +
                 prompts[48] + "' >");
       // The second table has two header rows. The first groups the columns under prompts[49],
       // spanning three, and prompts[62], spanning two, with a blank cell at each end.
       temp.append("  <tr>");
      temp.append("   <th id='n9' class='tableSmallHeaderCell' align=center> </th>");
       temp.append("\t  <th id='n12' class='tableSmallHeaderCell' align=center colspan=3 align=center nowrap> "+prompts[49]+"</th>");
     temp.append("\t  <th id='n11' class='tableSmallHeaderCell' align=center colspan=2 align=center nowrap> "+prompts[62]+"</th>");
       temp.append("\t  <th id='n13' class='tableSmallHeaderCell' align=center> </th>");
     temp.append("  </tr>");
     temp.append("  <tr>");

       // The second header row names the seven data columns in the order the loop below fills
       // them.
       temp.append("   <th id='n14' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[39] +"</th>");
     temp.append("   <th id='n15' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[63] +"</th>");

       temp.append("\t  <th id='n4' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[56] +"</th>");
     temp.append("\t  <th id='n7' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[57] +"</th>");
       temp.append("\t  <th id='n5' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[64] +"</th>");
     temp.append("\t  <th id='n6' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[65] +"</th>");
     temp.append("\t  <th id='n8' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[25] +"</th>");
       temp.append("  </tr>");

       String comp ="";
       for (int i=0; i<notmember1dArr.length; i++)
       {
         STRUCT comps = (STRUCT) notmember1dArr[i];
         Object []compIdMsg = comps.getAttributes();
          temp.append("<tr>");
         // Cells take attributes 7, 8, 2, 5, 3, 4 and 6 of each element, in that order. Attributes
         // 0 and 1 are not shown, and null attributes render as empty cells.
         comp = (String) compIdMsg[7]!=null?escapeHtml((String) compIdMsg[7]):"";
         temp.append("<td headers='n14' class='tableDataCell'> "+comp+"</td>");
         comp = (String) compIdMsg[8]!=null?escapeHtml((String) compIdMsg[8]):"";
         temp.append("<td headers='n15' class='tableDataCell'> "+comp+"</td>");
         comp = (String) compIdMsg[2]!=null?escapeHtml((String) compIdMsg[2]):"";
         temp.append("<td headers='n4' class='tableDataCell'> "+comp+"</td>");
         comp = (String) compIdMsg[5]!=null?escapeHtml((String) compIdMsg[5]):"";
         temp.append("<td headers='n7' class='tableDataCell'> "+comp+"</td>");
         comp = (String) compIdMsg[3]!=null?escapeHtml((String) compIdMsg[3]):"";
         temp.append("<td headers='n5' class='tableDataCell'> "+comp+"</td>");
         comp = (String) compIdMsg[4]!=null?escapeHtml((String) compIdMsg[4]):"";
         temp.append("<td headers='n6' class='tableDataCell'> "+comp+"</td>");
         comp = (String) compIdMsg[6]!=null?escapeHtml((String) compIdMsg[6]):"";
         temp.append("<td headers='n8' class='tableDataCell'> "+comp+"</td>");
         temp.append("</tr>");
       }
         temp.append("<td headers='n9' class='tableDataCell'> </td>");
         temp.append("<td headers='n11' class='tableDataCell'> </td>");
         temp.append("<td headers='n12' class='tableDataCell'> </td>");
         temp.append("<td headers='n13' class='tableDataCell'></td>");
         temp.append("<td headers='n14' class='tableDataCell'></td>");
         temp.append("<td headers='n15' class='tableDataCell'></td>");
        temp.append("</table>");
        // report is assigned only on this success branch. The error branch leaves the inherited
        // field unchanged.
        report=  temp.toString();

      }
      else
      {
      StringBuffer temp = new StringBuffer();
      // The error branch stores the status text under key "1" and passes the returned message text
      // to the inherited parseMsgData.
      errorHt.put("1", printOut);
      fixHt.put("IEU_DIAG_WORK_EXCEPTION", "IEU_DIAG_WORK_EXCEPTION");
     parseMsgData (errData);
      testResult = false;

      }


      // Reached after both the success branch and the error-status branch. An exception skips both
      // this close and doPostTestCleanup.
      stmt.close();
      // Finishing method;
      doPostTestCleanup();
    }
    catch (Exception e)
    {
      trace("Exception in runTest()");
      e.printStackTrace();
    // Overwrites key "1" with the status text gathered so far plus the exception message. If the
    // call never returned, this run adds no status text.
    errorHt.put("1",printOut+e.getMessage());
      fixHt.put("IEU_DIAG_WORK_NO_FROM_FIXMSG", "IEU_DIAG_WORK_NO_FROM_FIXMSG");
      fixHt.put("IEU_DIAG_WORK_NO_TO_FIXMSG", "IEU_DIAG_WORK_NO_TO_FIXMSG");
      fixHt.put("IEU_DIAG_WORK_EXCEPTION", "IEU_DIAG_WORK_EXCEPTION");

      try
      {
        // Guarded separately, so a failure while building the error strings is only traced and
        // runTest still returns a value.
        generateErrorAndFixStrings();

      }
      catch( Exception ee)
      {
          trace("Another Exception in runTest");
          ee.printStackTrace();
      }
    }
    return testResult;
  }


  //------------------------------------------------------
  // generic diag servlet call - wrapper around runTest()
  //------------------------------------------------------

  public boolean runTest(HttpServletRequest request,
                         HttpServletResponse response)
  {
    // The request and response arguments are not used. This overload only delegates to runTest().
    trace("runTest(request, response) called");
    return runTest();
  }

  /**
   * s must not be null, because s.length() would throw. Callers check for null first. Example:
   * "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;".
   */
  private static String escapeHtml(String s)
  {
    // The buffer starts at the input length. Each escaped character expands to at most six
    // characters ("&quot;"), and the buffer grows as needed.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      // Each input character is examined exactly once, so an "&" added by an earlier replacement
      // is never escaped again.
      switch (c)
      {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }


  /**
     *  For test purposes - run IEU main diag and display
     */

  public static void main (String[] args)
  {
    try
    {
      FWSession session = null;
      // Starts a session for the application "IEU". If authentication fails, the error is printed
      // and the run continues with whatever context the session already has.
      session = SessionService.startSession("IEU", true);
      oracle.apps.jtf.security.base.SecurityManager sm = null;
      Password password = new Password("<PASSWORD>");
      try
      {
        sm = oracle.apps.jtf.security.base.SecurityManager.authenticate("DIAGUSER",
                                     password, "Authenticator.system");
        session.setFWAppsContext(sm);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }

      WorkItemNotMember diag = new WorkItemNotMember();
      diag.trace("testName = " + diag.getTestName());
      InputStreamReader inr = new InputStreamReader (System.in);
      BufferedReader br = new BufferedReader (inr);
      // Expects two lines on standard input: the user name, then the responsibility. At end of
      // input readLine returns null, and Hashtable.put then throws NullPointerException, which the
      // outer handler prints.
      String userName = br.readLine();
     String resp = br.readLine();

     Hashtable h = new Hashtable();
     h.put(diag.userNameParam, userName);
     h.put(diag.respParam, resp);
     diag.setInputValues(h);

      boolean runOK = diag.runTest();

      // On failure prints the inherited error text. On success prints the HTML report.
      if (!runOK) diag.trace ("runTest failed - error = '" + diag.getError() + "'");
      else diag.trace ("runTest ran OK - status = '" + diag.getReport() + "'");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

}
