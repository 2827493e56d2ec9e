/*
 * Runs a diagnostic that calls IEU_DIAG_AUDIT_TRACK_PVT.getReDis with a group name, user name and
 * responsibility, then renders the single collection it returns as a twelve-column HTML table.
 * Both constructors call init, which loads the test name, component name and description from the
 * message catalog. runTest checks the inherited prelims, executes the call and, on a success
 * status, stores the table in the inherited report field. An error status or an exception fills
 * the inherited errorHt and fixHt tables instead. A command-line main reads a user name and a
 * responsibility from standard input and runs a diagnostic with them.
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

public class WorkItemReDis extends WorkItemDisDiagBase
{

  //-----------
  // Constants
  //-----------

  public static final String RCS_ID =
    "$Header: WorkItemReDis.java 120.2 2008/06/20 05:59:05 devuser ship $";

  //---------------
  // Instance Data
  //---------------

  private String userServerGroup;
  private String[] unhandledMediaTypes;
  /**
   * Value that runTest returns. It is cleared at the start of each run and set to true only on the
   * success status.
   */
  private boolean testResult;
  /**
   * Holds status text for the error paths. It is only ever appended to, so repeated runs on one
   * instance accumulate text from earlier runs.
   */
  public String printOut = "";

  //----------------------
  // Constructor - no args
  //----------------------

  public WorkItemReDis()
    throws Exception
  {
    // The no-argument constructor leaves the inherited request and response fields unset.
    init();
  }

  //----------------------------------------
  // Constructor - servlet request/response
  //----------------------------------------

  public WorkItemReDis(HttpServletRequest request,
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
      cnm = "WorkItemReDis - ";
    mode = QATestInterface.ADVANCED_MODE;
      version.setClass(this);
    version.addClassName(getClass().getName());

      // testName and componentName share one message key, so both show the same text.
      testName = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_REPORT_REDIS");
      componentName = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_REPORT_REDIS");
      testDesc = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_NEW_REDIS_DESC");

    }
    catch (Exception e)
    {
      // The exception is recorded, not rethrown. Only a failure inside generateErrorAndFixStrings
      // escapes, which is why init and the constructors declare throws Exception.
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
    // Cleared first so that a previous success on this instance cannot be returned by a run that
    // fails early.
    testResult = false;

    try
    {
      trace ("runTest() called");
      // If the inherited prelims fail, the method returns before the statement is prepared and
      // without calling doPostTestCleanup.
      if (!runTestPrelims()) return false;

      OracleCallableStatement stmt;
      String plsqlCallStmt;

     // group name, user name and responsibility are passed as bind variables :4 to :6
     plsqlCallStmt = "{call IEU_DIAG_AUDIT_TRACK_PVT"
                                            + ".getReDis"
                                            + "(:1,:2 , :3, "
                                            + ":4" + ","
                                               + ":5, "
                                                 + ":6,:7)}";
      trace ("plsql call stmt = '" + plsqlCallStmt + "'");

      // The cast to Oracle's callable statement lets getARRAY read the collection parameter below.
      stmt= (OracleCallableStatement)conn.prepareCall(plsqlCallStmt);

      // Out parameters are the one-character status (scale 0, maximum length 1), the numeric
      // message count and up to 2000 characters of message text.
      stmt.registerOutParameter(1, Types.VARCHAR, 0, 1);
      stmt.registerOutParameter(2, Types.NUMERIC);
      stmt.registerOutParameter(3, Types.VARCHAR, 0, 2000);
      // Unlike getNotMember, this call also takes groupNameValue and returns a single collection,
      // at position 7.
      stmt.setString(4, groupNameValue);
      stmt.setString(5, userNameValue);
      stmt.setString(6, respValue);
      stmt.registerOutParameter(7, Types.ARRAY, "IEU_DIAG_REQUEUED_NST");

      stmt.execute();

      String sts = stmt.getString(1);
      int msgCount = stmt.getInt(2);
      String errData = stmt.getString(3);
      // The status and message text are saved so that the error branch and the catch block can
      // report them.
      printOut+="Call IEU_DIAG_AUDIT_TRACK_PVT.getREDIS() return status is  "+sts+", error message is "+errData;
      ARRAY requeued = stmt.getARRAY(7);
      // The collection is unpacked before the status check, so a null ARRAY throws here and the
      // run ends in the catch block.
      Object [] requeued1dArr = (Object[]) requeued.getArray();

      // A null status throws NullPointerException here, which is handled by the catch block.
      if (sts.equals(FndConstant.getGRetStsSuccess()) )
      {
      testResult = true;
        StringBuffer temp = new StringBuffer();
      Hashtable htb = new Hashtable();
      htb.put("IEU_DIAG_USER",userNameValue);
      htb.put("IEU_DIAG_RESP",respValue);
      // The first header row spans twelve columns: a blank cell, prompts[49] over three columns,
      // and four catalog headings over two columns each (1 + 3 + 4 × 2 = 12).
      temp.append("<table  border=0 summary='" +
                  prompts[48] + "' >");
       temp.append( "  <tr>");
       temp.append("\t  <th id='n27' class='tableSmallHeaderCell' align=center colspan=1 align=center nowrap>"+
                   "</th>");
       temp.append("\t  <th id='n21' class='tableSmallHeaderCell' align=center colspan=3 align=center nowrap>"+ prompts[49] +"</th>");
       // These four headings are looked up in the message catalog on every successful run, not
       // taken from prompts.
       temp.append("\t  <th id='n22' class='tableSmallHeaderCell' align=center colspan=2 align=center nowrap>"+ AOLMessageManager.getMessageSt(APP_NAME,  "IEU_DIAG_NEW_PDF")+"</th>");
       temp.append("\t  <th id='n23' class='tableSmallHeaderCell' align=center colspan=2 align=center nowrap>"+ AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_NEW_CDF")+"</th>");
       temp.append("\t  <th id='n24' class='tableSmallHeaderCell' align=center colspan=2 align=center nowrap>"+ AOLMessageManager.getMessageSt(APP_NAME,  "IEU_DIAG_NEW_PDT")+"</th>");
       temp.append("\t  <th id='n25' class='tableSmallHeaderCell' align=center colspan=2 align=center nowrap>"+ AOLMessageManager.getMessageSt(APP_NAME,  "IEU_DIAG_NEW_CDT")+"</th>");
       temp.append("  </tr>");

       temp.append("  <tr>");
              // The second header row names all twelve columns. Under each two-column heading,
              // prompts[58] comes first and then prompts[55].
              temp.append("   <th id='n28' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[39] +"</th>");
       temp.append("   <th id='n14' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[54] +"</th>");
       temp.append("   <th id='n15' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[55] +"</th>");
       temp.append("\t  <th id='n4' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[56] +"</th>");
       temp.append("\t  <th id='n8' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[58] +"</th>");
      temp.append("\t  <th id='n1' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[55] +"</th>");
      temp.append("\t  <th id='n2' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[58] +"</th>" );
      temp.append("\t  <th id='n3' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[55]+"</th>");
      temp.append("\t  <th id='n5' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[58]+"</th>");
      temp.append("\t  <th id='n6' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[55] +"</th>");
      temp.append("\t  <th id='n7' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[58]+"</th>");
      temp.append("\t  <th id='n9' class='tableSmallHeaderCell' align=center nowrap> "+ prompts[55]+"</th>");
      temp.append("  </tr>");

      String msg ="";
      for (int i=0; i<requeued1dArr.length; i++)
      {
        STRUCT msgs = (STRUCT) requeued1dArr[i];
        Object []compNmMsg = msgs.getAttributes();
        temp.append("<tr>");
        // Attribute 11 fills the first column and attributes 0 to 10 follow in order, so an
        // element (a0 … a11) renders as a11, a0, a1, … a10. Null attributes become empty cells,
        // and all others are HTML-escaped.
        msg = (String) compNmMsg[11]!=null?escapeHtml((String) compNmMsg[11]):"";
        temp.append("<td headers='n28' class='tableDataCell'> "+ msg+"</td>");
        msg = (String) compNmMsg[0]!=null?escapeHtml((String) compNmMsg[0]):"";
        temp.append("<td headers='n14' class='tableDataCell'> "+ msg +"</td>");
        msg = (String) compNmMsg[1]!=null?escapeHtml((String) compNmMsg[1]):"";
        temp.append("<td headers='n15' class='tableDataCell'> " +msg+"</td>");
        msg = (String) compNmMsg[2]!=null?escapeHtml((String) compNmMsg[2]):"";
        temp.append("<td headers='n4' class='tableDataCell'> " +msg+"</td>");
        msg = (String) compNmMsg[3]!=null?escapeHtml((String) compNmMsg[3]):"";
        temp.append("<td headers='n8' class='tableDataCell' nowrap> "+msg+"</td>");
        msg = (String) compNmMsg[4]!=null?escapeHtml((String) compNmMsg[4]):"";
        temp.append("<td headers='n1' class='tableDataCell' nowrap> "+ msg +"</td>");
        msg = (String) compNmMsg[5]!=null?escapeHtml((String) compNmMsg[5]):"";
        temp.append("<td headers='n2' class='tableDataCell' nowrap> "+msg +"</td>");
        msg = (String) compNmMsg[6]!=null?escapeHtml((String) compNmMsg[6]):"";
        temp.append("<td headers='n3' class='tableDataCell' nowrap> "+msg+"</td>");
        msg = (String) compNmMsg[7]!=null?escapeHtml((String) compNmMsg[7]):"";
        temp.append("<td headers='n5' class='tableDataCell' nowrap> " +msg+"</td>");
        msg = (String) compNmMsg[8]!=null?escapeHtml((String) compNmMsg[8]):"";
        temp.append("<td headers='n6' class='tableDataCell' nowrap> "+msg+"</td>");
        msg = (String) compNmMsg[9]!=null?escapeHtml((String) compNmMsg[9]):"";
        temp.append("<td headers='n7' class='tableDataCell' nowrap> " +msg +"</td>");
        msg = (String) compNmMsg[10]!=null?escapeHtml((String) compNmMsg[10]):"";
        temp.append("<td headers='n9' class='tableDataCell' nowrap> " +msg+"</td>");
        temp.append("</tr>");
      }
      temp.append("</table>");
      // report is set only here. An error status leaves the inherited field as it was.
      report=  temp.toString();

      }
      else
      {
        StringBuffer temp = new StringBuffer();
      // On an error status, the status text goes under key "1" and the inherited parseMsgData
      // receives the returned message text.
      errorHt.put("1", printOut);
      fixHt.put("IEU_DIAG_WORK_EXCEPTION", "IEU_DIAG_WORK_EXCEPTION");
      parseMsgData (errData);
      testResult = false;

      }

      // Runs on both status branches. An exception thrown earlier skips this close and the cleanup
      // after it.
      stmt.close();
      // Finishing method;
      doPostTestCleanup();
    }
    catch (Exception e)
    {
      trace("Exception in runTest()");
      e.printStackTrace();
    // Replaces key "1" with the status text gathered so far followed by the exception message.
    errorHt.put("1",printOut+e.getMessage());
      fixHt.put("IEU_DIAG_WORK_NO_FROM_FIXMSG", "IEU_DIAG_WORK_NO_FROM_FIXMSG");
      fixHt.put("IEU_DIAG_WORK_NO_TO_FIXMSG", "IEU_DIAG_WORK_NO_TO_FIXMSG");
      fixHt.put("IEU_DIAG_WORK_EXCEPTION", "IEU_DIAG_WORK_EXCEPTION");

      try
      {
        // A failure here is only traced, so runTest still reaches its return.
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
    // Ignores both arguments and delegates to runTest().
    trace("runTest(request, response) called");
    return runTest();
  }

  /**
   * s must not be null, because s.length() would throw. Callers check for null first. Example:
   * "x>y" becomes "x&gt;y".
   */
  private static String escapeHtml(String s)
  {
    // The initial capacity equals the input length. Each escaped character grows the output by up
    // to five extra characters.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      // Each character is examined once, so replacement text is never re-escaped. For example,
      // "&lt;" in the input becomes "&amp;lt;".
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
      // Opens a session for "IEU". An authentication failure is printed, and the run goes on with
      // the session's existing context.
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
      // Reads the user name and then the responsibility, one per line. A missing line yields null,
      // which makes Hashtable.put throw, and the outer handler prints the exception.
      String userName = br.readLine();
     String resp = br.readLine();

     Hashtable h = new Hashtable();
     h.put(diag.userNameParam, userName);
     h.put(diag.respParam, resp);
     diag.setInputValues(h);

      boolean runOK = diag.runTest();

      // Prints the error text when the run returns false, or the report when it returns true.
      if (!runOK) diag.trace ("runTest failed - error = '" + diag.getError() + "'");
      else diag.trace ("runTest ran OK - status = '" + diag.getReport() + "'");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

}
