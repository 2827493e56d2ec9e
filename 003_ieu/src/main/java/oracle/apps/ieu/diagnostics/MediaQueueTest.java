/*
 * Runs a diagnostic that calls IEU_DIAGNOSTICS_PVT.Determine_Media_enabled for the user and
 * responsibility, both inlined as quoted literals. It reads back a status, message count, message
 * data and a collection of media type names. On the success status, report becomes a lead message
 * with the user and responsibility substituted, followed by an HTML list of those names. On any
 * other status, parseMsgData handles the message data and report is not written here. main drives
 * the same path from the console.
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
public class MediaQueueTest extends DiagnosticsBase
  {
    public static final String RCS_ID="$Header: MediaQueueTest.java 120.2 2008/06/20 05:43:12 devuser ship $";
    // Test-specific information
    private String[]	eligibleMediaTypes;
    /**
     * Returned by runTest: set true in the success branch and false otherwise.
     */
    private boolean	testResult;


    //--------------------------------------------------------------------------
    //  PUBLIC CONSTRUCTORS
    //--------------------------------------------------------------------------

	public MediaQueueTest()  throws Exception
	{
	super();

        // The two constructors differ only in this trace and in storing the request and response.
        trace("instantiated in standalone mode.");

	init();
	}

    public MediaQueueTest(HttpServletRequest request, HttpServletResponse response) throws Exception
     {
     super();

     trace("instantiated in JSP mode.");
     this.request = request;
     this.response = response;

     init();
     }

    /**
     * Takes component and test names from prompt slots 2 and 3; an exception becomes the
     * unexpected-error entry instead of being rethrown.
     */
    private void init()
		throws Exception
      {
      try
	{
	cnm = "MediaQueueTest - ";
	mode = QATestInterface.ADVANCED_MODE;

	this.version.setClass(this);
	this.version.addClassName(this.getClass().getName());

	componentName = prompts[2];
	testName      = prompts[3];
	testDesc      = AOLMessageManager.getMessageSt(APP_NAME,"IEU_DIAG_MEDIA_TEST_DESC");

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
	String sql = "{call IEU_DIAGNOSTICS_PVT.Determine_Media_enabled(:1, :2, :3, " +
				"'"+escapeLiteral(userNameValue)+"', '"+escapeLiteral(respValue)+"', :4) }";

	OracleCallableStatement call =
				(OracleCallableStatement)conn.prepareCall(sql);

	//registering the Output parameters
        call.registerOutParameter(1,java.sql.Types.VARCHAR,0, 1);
        call.registerOutParameter(2,java.sql.Types.NUMERIC);
        call.registerOutParameter(3,java.sql.Types.VARCHAR,0, 2000);
        // The only collection output, which must name the IEU_DIAG_STRING_NST type.
        call.registerOutParameter(4,java.sql.Types.ARRAY,"IEU_DIAG_STRING_NST");
	
	//executing the plsql statement
        call.execute();

	// A null status makes the equals test below throw, which lands in the catch as an unexpected
	// error.
	String statusOut 	= call.getString(1);
	int msgCount	 	= call.getInt(2);
        String msgData 	 	= call.getString(3);
	
	ARRAY retArr  = call.getARRAY(4);
	
	Object[] princArr1 = (Object[])retArr.getArray();
    eligibleMediaTypes = (String[])princArr1;

	//debug statements
   trace("Results of call to Determine_Media_Enabled - ");
   trace("return status = " +statusOut);
   trace("msg count = " +msgCount);
   if (msgCount>0)
      trace("msg data = " +msgData);
   trace("media types returned - ");
   // m+1 is added as an int before concatenation, so the first name is traced as 1. followed by
   // the name.
   for (int m = 0; eligibleMediaTypes!=null && m < eligibleMediaTypes.length; m++)
		trace(m+1+". "+eligibleMediaTypes[m]);

   	if (statusOut.equals(FndConstant.getGRetStsSuccess()))
	{
        Hashtable repParams = new Hashtable();
        repParams.put("IEU_DIAG_USER",userNameValue);
        repParams.put("IEU_DIAG_RESP",respValue);

	//process the results if success, else errors
	StringBuffer repStr = new StringBuffer();
	int j = 0;
	// The lead message takes the user and responsibility tokens; each name then becomes one li
	// item, so an empty collection gives an empty ol.
	repStr.append(AOLMessageManager.getMessageSt(APP_NAME,"IEU_DIAG_MEDIAQUEUELIST_PRE", repParams));

	repStr.append("<br>\n<ol>");
	for (j = 0; eligibleMediaTypes!=null && j < eligibleMediaTypes.length; j++)
		repStr.append("<li>"+eligibleMediaTypes[j]+"</li>");
	repStr.append("</ol>");
	// use additional information to add to the report
	report=repStr.toString();
        testResult = true;


        }


     else
        {
	// Note: Always parse the msgData
	
	parseMsgData(msgData);
	// report is left unchanged on this path.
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
     // without stopping. It then builds the test, reads two lines of standard input, and runs it.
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

	MediaQueueTest test1 = new MediaQueueTest();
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
