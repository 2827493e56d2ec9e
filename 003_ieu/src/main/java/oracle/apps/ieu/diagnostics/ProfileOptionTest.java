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
import oracle.jdbc.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.STRUCT;

public class ProfileOptionTest extends DiagnosticsBase {

  public static final String RCS_ID = "$Header: ProfileOptionTest.java 120.2 2008/06/20 05:43:59 devtwo ship $";
  private String userServerGroup;

  // names of media types for which we can't run these tests
  // yet (e.g. AQ)
  private String[] unhandledMediaTypes;

  // return value of runTest
  private boolean testResult;






  public ProfileOptionTest() throws Exception {
   init();
  }

  public ProfileOptionTest(HttpServletRequest request, HttpServletResponse response)
    throws Exception{
    this.request = request;
    this.response = response;
    init();
  }

  private void init() throws Exception {
   try{
     cnm = "ProfileOptionTest - ";
     mode = QATestInterface.ADVANCED_MODE;
     version.setClass(this);

     // add name of the base class to the front of the version string
     version.addClassName(this.getClass().getName());

     // get component name and test name from the prompts and get test description
     // from the resource file via AOLMessageManager
     componentName = prompts[10];
     testName = prompts[11];
     testDesc = AOLMessageManager.getMessageSt(APP_NAME,"IEU_DIAG_PROFILEOPT_TEST_DESC");
   } catch (Exception e) {
     trace("Exception caught in init");
     e.printStackTrace();
     // we're unable to initialize the error and fix hashtables, so we'll add in a generic one
     errorHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
     fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");
     // parse the message names of any errors that were found.
     generateErrorAndFixStrings();
   }
  }



  /**
    Run the test. Calls IEU_DIAGNOSTICS_PVT.CHECK_PROFILE_OPTIONS for the user and
    responsibility, which returns a list of any providers that don't have valid
    profile option values set.

    Returns true if all's okay, false otherwise.

    If false is returned, errorHt will contain one or more error message names,
    and fixHt will contain their corresponding fix message names.
   */
  public boolean runTest() {
   // Reset first so an early return from the prelims reports failure.
   testResult = false;
    try{
      trace("runTest() called");
      // open a connection, get userName, respName
      if (!runTestPrelims()) {
        return false;
      }
      // quotes are doubled so the values stay inside their string literals
      String plsqlCall = "{call IEU_DIAGNOSTICS_PVT.CHECK_PROFILE_OPTIONS(:1, :2, :3, '" +
      String.valueOf(userNameValue).replace("'", "''") + "', '" + String.valueOf(respValue).replace("'", "''") + "', :4) }";
      trace("plsql call stmt = '" + plsqlCall + "'");
      OracleCallableStatement plsql = (OracleCallableStatement) conn.prepareCall(plsqlCall);
      // Return status is a VARCHAR of at most 1 character, and the message data is at most 2000.
      plsql.registerOutParameter(1, Types.VARCHAR, 0, 1);
      plsql.registerOutParameter(2, Types.NUMERIC);
      plsql.registerOutParameter(3, Types.VARCHAR, 0, 2000);
      // Each element of this nested table is a STRUCT whose first attribute parses as an integer
      // server id and whose second is the provider name.
      plsql.registerOutParameter(4, OracleTypes.ARRAY, "IEU_DIAG_VNODE_NST");
      plsql.execute();

      // now get the results out as specified
      String retStatus = plsql.getString(1);
      int msgCount = plsql.getInt(2);
      String msgData = plsql.getString(3);
      ARRAY resultsArray = plsql.getARRAY(4);
      Object[] jdbcArray = (Object[])resultsArray.getArray();
      trace("Results of call to CHECK_PROFILE_OPTIONS - ");
      trace("return status = " + retStatus);
      trace("msg count = " + msgCount);
      if (msgCount > 0) {
        trace("msg data = " + msgData);
      }
      trace("number of providers without valid profile options - " + jdbcArray.length);
      // Only a success status gives the OK report, with the user and responsibility filled into
      // the message; any other status is parsed into errorHt.
      if (retStatus.equals(FndConstant.getGRetStsSuccess())) {
        Hashtable hashtable = new Hashtable();
        hashtable.put("IEU_DIAG_USER",userNameValue);
        hashtable.put("IEU_DIAG_RESP",respValue);

        report = AOLMessageManager.getMessageSt(APP_NAME,"IEU_DIAG_PROFILEOPT_OKREP",hashtable);
        testResult = true;
      }
      else {
        parseMsgData(msgData);
        StringBuffer details = null;
        Object[] vnode = null;
        // The provider list replaces the report only when the parsed messages include
        // IEU_DIAG_PROFILE_INVALID; otherwise report keeps its previous value.
        if (errorHt.containsKey("IEU_DIAG_PROFILE_INVALID")) {
          trace("found matching error, generating test report");
          // compile the names of the providers with invalid profile
          // options into a list and use it for the report
          details = new StringBuffer();
          details.append(AOLMessageManager.getMessageSt(APP_NAME,"IEU_DIAG_PROFILEOPT_LIST_PRE"));
          details.append("<br>\n<ol>");
          for (int i = 0; i < jdbcArray.length; i++) {
            vnode = ((STRUCT)jdbcArray[i]).getAttributes();
            Integer serverId = Integer.parseInt(vnode[0].toString());
            String providerName = (String)vnode[1];
            details.append("<li>" + providerName + "</li>");
          }
          details.append("</ol>");
          report = details.toString();
        }

        testResult = false;
      }
      plsql.close();
      doPostTestCleanup();

    }catch (Exception e) {
      trace("Exception in runTest()");
      e.printStackTrace();
      // Any exception during the run records the same generic error and fix pair as init.
      errorHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
      fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");
      try {
        generateErrorAndFixStrings();
      } catch (Exception exec) {
        trace("Another Exception in runTest");
        exec.printStackTrace();
      }
    }
    return testResult;

  }

  //base class implementation of runTest(request, response) will call this
  public boolean runTest(HttpServletRequest request, HttpServletResponse response) {
    trace("runTest(request, response) called");
    return runTest();
  }


  public static void main(String args[]) {
    try{
      FWSession session = SessionService.startSession("IEU", true);
      Password chado = new Password("<password>");
      try {
        session.setFWAppsContext(oracle.apps.jtf.security.base.SecurityManager.authenticate("DEMOUSER",chado,"Authenticator.system"));

      } catch (Exception exc) {
        exc.printStackTrace();
      }
      ProfileOptionTest pot = new ProfileOptionTest();
      pot.trace("testName = " + pot.getTestName());
    // input user and resp
    //
    InputStreamReader inLine = new InputStreamReader(System.in);
    BufferedReader buff = new BufferedReader(inLine);
    // Reads the user name and then the responsibility name from two lines of standard input.
    String userName = buff.readLine();
    String respName = buff.readLine();
    Hashtable ht = new Hashtable();
    ht.put(pot.userNameParam, userName);
    ht.put(pot.respParam, respName);
    pot.setInputValues(ht);
      if (!pot.runTest()) {
        pot.trace("runTest failed - error = '" + pot.getError() + "'");
      } else {
        pot.trace("runTest ran OK.");
      }
      pot.trace(" status = '" + pot.getReport() + "'");
    }catch (Exception e) {
      e.printStackTrace();
    }
  }

}
