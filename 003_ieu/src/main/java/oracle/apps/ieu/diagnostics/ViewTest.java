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

/**
 * Diagnostic that asks the database which views are invalid for the given user and responsibility,
 * and lists them when the check fails.
 */
public class ViewTest extends DiagnosticsBase {
  // Class Data Fields
  public static final String RCS_ID=
    "$Header: ViewTest.java 120.2 2008/06/20 05:49:11 devuser ship $";

  // Instance Data Fields
  private String  userServerGroup;
  private String[] unhandledMediaTypes;
  private boolean testResult;

  public ViewTest() throws Exception {
    init();
  }


  /**
   * Constructor - does initialisation
   * @param request = http servlet request
   * @param response = http servlet response
   */
  public ViewTest(HttpServletRequest request,
                          HttpServletResponse response) throws Exception {
    this.request = request;
    this.response = response;
    init();
  }


  /**
   * Common Initialisation for both constructors factored out into this method.
   */
  private void init() throws Exception {
    // Failures here are turned into the unexpected-error message instead of being thrown. Only an
    // exception from generateErrorAndFixStrings escapes the constructor.
    try {
      cnm = "ViewTest - ";
      mode = QATestInterface.ADVANCED_MODE;

      version.setClass(this);
      version.addClassName(this.getClass().getName());

      componentName = prompts[12];
      testName = prompts[13];
      testDesc =  AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_VIEW_TEST_DESC");
    }
    catch (Exception e) {
       trace("Exception caught in init");
       e.printStackTrace();

       // Set error strings
       errorHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
       fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");
       generateErrorAndFixStrings();
    }
   
  }


  /**
   * Run the test for non-web-based situations.
   * To run for the web, need access to the http request and response objects,
   * which is managed by the qatool/diagframework and not passed through this
   * API.
   * @return boolean indicating the test result
   */
  public boolean runTest() {
    // Cleared first so that an early return or an exception below reports failure.
    testResult = false;

    try {
      trace("runTest() called");

      if (!runTestPrelims()) return false;

      // Call package api to fetch the names of invalid views for the given
      // user and responsibility
      String callStmtStr =
         "{call IEU_DIAGNOSTICS_PVT.CHECK_VIEW(:1, :2, :3, :4, :5, :6) }";
      trace("plsql call stmt = '" + callStmtStr + "'");
      OracleCallableStatement callStmt =
          (OracleCallableStatement) conn.prepareCall(callStmtStr);
      // The status out parameter holds at most one character and is compared with the FND success
      // code below.
      callStmt.registerOutParameter(1, Types.VARCHAR,  0, 1);
      callStmt.registerOutParameter(2, Types.NUMERIC );
      callStmt.registerOutParameter(3, Types.VARCHAR,  0, 2000);
      callStmt.setString(4, userNameValue);
      callStmt.setString(5, respValue);
      // An ARRAY out parameter needs its SQL type name. Its elements are read as strings below.
      callStmt.registerOutParameter(6, Types.ARRAY, "IEU_DIAG_STRING_NST");
      callStmt.execute();

      // process API results
      String returnStatus = callStmt.getString(1);
      int    msgCount     = callStmt.getInt(2);
      String msgData      = callStmt.getString(3);
      ARRAY  invalid_view_names  = callStmt.getARRAY(6);

      // generate a test report
      String [] invalidviews = (String []) invalid_view_names.getArray();
      trace("Results of call to CHECK_VIEW - ");
      trace("return status = " + returnStatus);
      trace("msg count = " + msgCount);
      if (msgCount > 0) {
        trace("msg data = " + msgData);
      }
      trace("invalid views returned - ");
      for (int i=0; i < invalidviews.length; i++) {
        trace(i + ". " + invalidviews[i]);
      }

      // check returned status
      if (returnStatus.equals(FndConstant.getGRetStsSuccess())) {
        testResult = true;

        // success - set report
        Hashtable dict = new Hashtable();
        dict.put("IEU_DIAG_USER", userNameValue);
        dict.put("IEU_DIAG_RESP", respValue);
        report = AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_VIEW_OKREP", dict);

      } else {
        // if invalid views list not empty, create a report on them
        if (invalidviews.length > 0) {
          StringBuffer sb = new StringBuffer();
          sb.append(AOLMessageManager.getMessageSt(APP_NAME, "IEU_DIAG_VIEW_LIST_PRE"));
          sb.append("<br>\n<ol>");
          for (int i=0; i < invalidviews.length; i++) {
             sb.append("<li>" + invalidviews[i] + "</li>");
          }
          sb.append("</ol>");

          report = sb.toString();
        }

        // exec error - handle
        parseMsgData(msgData);
        testResult = false;
      }

      // Reached only when nothing above threw.
      callStmt.close();
      doPostTestCleanup();
    }
    catch (Exception e) {
      trace("Exception in runTest()");
      e.printStackTrace();

      // Set error strings
      errorHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
      fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");
      try {
        generateErrorAndFixStrings();
      }
      catch (Exception e2) {
        trace("Another Exception in runTest");
        e2.printStackTrace();
      }
    }

    return testResult;
  }


  /**
   * Run the test for web-based situations.
   * Calls non-web version, as don't need to use the request and response
   * objects in this test.
   * @param request = http servlet request
   * @param response = http servlet response
   * @return boolean indicating the test result
   */
  public boolean runTest(HttpServletRequest request,
                         HttpServletResponse response) {
    trace("runTest(request, response) called");
    return runTest();
  }


  /**
   * Test harness code - for easier debugging and testing
   */
  public static void main(String args[]) {

    try {
      // ***************************************************************
      // THIS CODE IS NEEDED FOR MAKING THE TEST HARNESS STAND ALONE
      // IT INVOLVES LOGGING IN TO GET AN APPS CONTEXT
      // IT SHOULD ALSO APPEAR IN ANY TESTING HARNESS YOU CREATE
      FWSession ses = SessionService.startSession("IEU", true);
      Password pw = new Password("<password>");
      try {
          // A login failure is only printed, and the test still runs.
          ses.setFWAppsContext(oracle.apps.jtf.security.base.SecurityManager.authenticate("diaguser",pw,"Authenticator.system"));
      } catch(Exception e) {
          e.printStackTrace();
      }
      // ***************************************************************

      ViewTest t = new ViewTest();
      t.trace("testName = " + t.getTestName());

      InputStreamReader isr = new InputStreamReader( System.in );
      BufferedReader stdin = new BufferedReader( isr );
      // Expects the user name on the first line of stdin and the responsibility on the second. At
      // end of input readLine gives null, which Hashtable.put rejects with a NullPointerException
      // that the outer catch prints.
      String user      = stdin.readLine();
      String userResps = stdin.readLine();

      // set values up to pass in - use whatever input driving system is needed
      // for the implementation (Vector, Arraylist, Hashtable, etc)
      Hashtable inputs = new Hashtable();
      inputs.put(t.userNameParam, user);
      inputs.put(t.respParam, userResps);
      t.setInputValues(inputs);

      if (!t.runTest()) {
        t.trace("runTest failed - error = '" + t.getError() + "'");
      } else {
        t.trace("runTest ran OK - status = '" + t.getReport() + "'");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

 
}
