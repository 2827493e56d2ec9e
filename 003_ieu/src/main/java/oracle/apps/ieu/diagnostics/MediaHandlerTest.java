/*
 * Runs a diagnostic that calls IEU_DIAGNOSTICS_PVT.Determine_Valid_Server with the user and
 * responsibility inlined as quoted literals. It reads back a status, message count, message data,
 * a server group name and a string collection. On the success status, report gets the OK message
 * with the user and responsibility substituted. Otherwise parseMsgData handles the message data,
 * and if errorHt then holds IEU_DIAG_NO_SVRS, report is replaced by an HTML list of the returned
 * names. main drives the same path from the console.
 */
package oracle.apps.ieu.diagnostics;

import java.io.BufferedReader;
import java.io.InputStreamReader;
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

//-- Main Test Class --//
public class MediaHandlerTest
     extends DiagnosticsBase
  {
    public static final String RCS_ID="$Header: MediaHandlerTest.java 120.2 2008/06/20 05:41:34 devuser ship $";


    /**
     * Filled from output 4 each time the call completes; it is only traced.
     */
    private String	userServerGroup;
    private String[]	unhandledMediaTypes;
    /**
     * Returned by runTest: set true in the success branch and false in the failure branch.
     */
    private boolean	testResult;

    //--------------------------------------------------------------------------
    //  PUBLIC CONSTRUCTORS
    //--------------------------------------------------------------------------

    public MediaHandlerTest()  throws Exception
      {
      super();

      init();
      }

    public MediaHandlerTest(HttpServletRequest request, HttpServletResponse response)
		throws Exception
     {
     super();
     this.request = request;
     this.response = response;

     init();
     }

    /**
     * Takes component and test names from prompt slots 4 and 5; an exception becomes the
     * unexpected-error entry instead of being rethrown.
     */
    private void init()
		throws Exception
      {
      try
	{
	cnm = "MediaHandlerTest - ";
	mode = QATestInterface.ADVANCED_MODE;

	this.version.setClass(this);
	this.version.addClassName(this.getClass().getName());

	componentName = prompts[4];
	testName      = prompts[5];
	testDesc      = AOLMessageManager.getMessageSt(APP_NAME,"IEU_DIAG_MEDIAHNDLR_TEST_DESC");
	}
      catch (Exception exc)
	{
        trace("Exception caught in init");
        exc.printStackTrace();
        errorHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_ERROR");
        fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");
        generateErrorAndFixStrings();
        }
      }

    // doubles single quotes so the value stays inside its PL/SQL string literal
    private static String escapeLiteral(String value)
      {
      return value == null ? null : value.replace("'", "''");
      }


    public boolean runTest()
     {
     testResult = false;

     try
	{
        trace("runTest() called");

	if (runTestPrelims() == false)
	   return false;

	// Bind index 4 is the procedure's sixth argument because the two literals sit between :3 and
	// :4.
	String sql = "{call IEU_DIAGNOSTICS_PVT.Determine_Valid_Server(:1, :2, :3, " +
				"'"+escapeLiteral(userNameValue)+"', '"+escapeLiteral(respValue)+"', :4, :5) }";
	trace("plsql call stmt = '" +sql + "'");
	OracleCallableStatement call =
				(OracleCallableStatement)conn.prepareCall(sql);

	//registering the Output parameters
        call.registerOutParameter(1,java.sql.Types.VARCHAR,0, 1);
        call.registerOutParameter(2,java.sql.Types.NUMERIC);
        call.registerOutParameter(3,java.sql.Types.VARCHAR,0, 2000);
        // Lengths cap the server group name at 256 characters, the status at one and the message
        // data at 2000.
        call.registerOutParameter(4,java.sql.Types.VARCHAR,0, 256);
        call.registerOutParameter(5,java.sql.Types.ARRAY,"IEU_DIAG_STRING_NST");

	//executing the plsql statement
        call.execute();

	String statusOut   = call.getString(1);
	int msgCount 	   = call.getInt(2);
        String msgData 	   = call.getString(3);
	userServerGroup    = call.getString(4);

	ARRAY retArr  = call.getARRAY(5);

	// valuesOut feeds both the trace below and, on failure, the report list.
	Object[] princArr1 = (Object[])retArr.getArray();
        String[] valuesOut = (String[])princArr1;


	//debug statements
	trace("Results of call to Determine_Valid_Server - ");
	trace("return status = " +statusOut);
	trace("msg count = " +msgCount);
	if (msgCount>0)
	    trace("msg data = " +msgData);
	trace("server group name returned - " +userServerGroup);
	trace("media names returned - ");
	// Trace numbering here starts at 0.
	for (int i=0;i<valuesOut.length;i++) trace(i+". "+valuesOut[i]);

	//process the results if success, else errors
	if (statusOut.equals(FndConstant.getGRetStsSuccess()))
	     {
	     Hashtable repParams = new Hashtable();
	     repParams.put("IEU_DIAG_USER",userNameValue);
	     repParams.put("IEU_DIAG_RESP",respValue);
	     report=AOLMessageManager.getMessageSt(APP_NAME,"IEU_DIAG_MEDIAHNDLR_OKREP",repParams);
	     testResult = true;
	     }
	  else
	     {
	     // The errorHt check below reads the table after parseMsgData has run on the message data.
	     parseMsgData(msgData);

	     // for this call, we have accumulated additional messages, to be added to the report
          if (errorHt.containsKey("IEU_DIAG_NO_SVRS"))
            {
		      // use additional information to add to the report
		      StringBuffer repStr = new StringBuffer(); 

		      // The list replaces report entirely; with an empty collection it holds only the lead
		      // message and an empty ol.
		      repStr.append(AOLMessageManager.getMessageSt(APP_NAME,"IEU_DIAG_MEDIAHNDLR_LIST_PRE"));
		      repStr.append("<br>\n<ol>");
		      int j = 0;
		      for (j = 0; j < valuesOut.length; j++)
			{
			   repStr.append("<li>"+valuesOut[j]+"</li>");
			}
		      repStr.append("</ol>\n");
		      report 	 = repStr.toString();
                }
	     // False on every non-success status, whether or not the list was built.
	     testResult = false;
             }
	call.close();

	doPostTestCleanup();
	}
     catch (Exception ex)
	{
        // Any exception after the prelims records the unexpected-error entry; testResult keeps the
        // value it had when the exception was thrown.
        trace("Exception in runTest()");
        ex.printStackTrace();
	// generate the correct error and fix message type here
	errorHt.put("IEU_DIAG_UNEXP_ERROR","IEU_DIAG_UNEXP_ERROR");
        fixHt.put("IEU_DIAG_UNEXP_ERROR", "IEU_DIAG_UNEXP_FIXMSG");

	try
	   {
	   generateErrorAndFixStrings();
	   }
	catch (Exception ex2)
	   {
           trace("Another Exception in runTest");
           ex2.printStackTrace();
	   }
	}
     return testResult;
     }


    /**
     * Servlet entry point: the arguments are not used, and the test runs on the fields already
     * set.
     */
    public boolean runTest(HttpServletRequest request, HttpServletResponse response)
     {
     trace("runTest(request, response) called");
     return runTest();
     }

    //--------------------------------------------------------------------------
    //  MAIN
    //--------------------------------------------------------------------------

    public static void main(String[] args)
     {
     // Console driver: starts a session and tries a fixed-account login, printing a failure
     // without stopping. It then builds the test, reads the user name and responsibility as two
     // lines of standard input, and runs it.
     try
	{

	// manually create the session context, for stand-alone test
	FWSession session = SessionService.startSession("IEU", true);
	Password pwd = new Password ("<password>");
	
	try {
         session.setFWAppsContext
              (oracle.apps.jtf.security.base.SecurityManager.authenticate("TESTUSER",pwd,
		       "Authenticator.system"));
      	 }
      	 catch (Exception e) {
	   e.printStackTrace();
      	 }
	MediaHandlerTest test1 = new MediaHandlerTest();
        test1.trace("testName = " + test1.getTestName());

	InputStreamReader isr = new InputStreamReader(System.in);
	BufferedReader br = new BufferedReader(isr);

        // A null line at end of input reaches Hashtable.put, which throws and ends main in the
        // outer catch.
        String userName = br.readLine();
        String resp = br.readLine();

	Hashtable<String, String> inputTable= new Hashtable<String, String>();
	inputTable.put(test1.userNameParam, userName);
	inputTable.put(test1.respParam,resp);
	test1.setInputValues(inputTable);

	// Run the test
	if (!test1.runTest())
	    test1.trace("runTest failed - error = '" + test1.getError() + "'");
	else
	    test1.trace("runTest ran OK - status = '" + test1.getReport() + "'");

	}
     catch (Exception ex)
	{
	ex.printStackTrace();
	}
     }

 }
