/*
 * Drives the page where a user schedules one diagnostic test or a whole test set as a deferred
 * concurrent request. Two session tables hold the page state: a display table bound to the page
 * and a hidden table with the user and the test to run. getData fills them once, on the first
 * render, from the page's "mode" property, and event handlers then update them. The submit
 * handlers read them back, queue the request, and redirect to the concurrent request page. cancel
 * and reset remove both tables, so the next visit starts fresh.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.cp.request.ConcurrentRequest;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.bo.TestSet;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.TestSetParserException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionManager;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestRequest;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestSetRequest;
import oracle.apps.fnd.oam.diagnostics.to.InputSetInfo;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.ProfileManager;
import oracle.apps.fnd.oam.diagnostics.util.ReportFormat;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.SubmitRequestURLProvider;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

/**
 * This class will be the handler class for the submit test page.
 */

public class SubmitRequestHandler extends OAMHandler {
	public static final String          RCS_ID                         =
		"$Header: SubmitRequestHandler.java 120.13 2011/02/08 12:57:01 devuser ship $";
	/**
	 * The prefix for both session keys below, so this page's tables stay apart from other
	 * handlers' session entries.
	 */
	private static String CLASS_NAME = "oam.diagnostics.handlers.submitRequestHandler";
	/**
	 * Session key for the table of values that are never rendered: the UserInfo and, in
	 * single-test mode, the Test built for the request.
	 */
	private static final String                         HIDDEN_DATA                    =
		CLASS_NAME + "_hiddenData";
	/**
	 * Session key for the table that getData exposes to the page: titles, links, names, render
	 * flags and the current message.
	 */
	private static final String                               DISPLAY_DATA                   =
		CLASS_NAME + "_displayData";
	public static final String PAGE_KEY = "SUBMIT_REQUEST";
	private static final String TEST_NAME = "testName";
	private static final String TEST_TO_RUN = "testToRun";
	private static final String USER_INFO = "USER_INFO";
	private static final String CHOICE_REN = "choiceRender";
	private static final String CHECK_SELECTED = "CHECK_SELECTED";
	private static final String CHECK_RENDER = "checkRender";
	private static final String IS_LEGACY_TEST = "isLegacyTest";

	public static final String UIX_PAGE_NAME = "oam/diagnostics/submitRequest";
	/**
	 * Key under which setMessage stores the list of message rows inside the error list wrapper.
	 */
	private static final String ALL_MESSAGES                           = "allMessages";
	private static final String ERR_LIST                               =
		"errorList";
	/**
	 * Display key holding "true" or "false"; populate methods set it to "false" whenever
	 * scheduling must not be offered.
	 */
	private static final String RENDER_SCHEDULE                        =
		"renderSchedule";
	private static final String SCHEDULE_TEST_SET    = "SCHEDULE_TEST_SET";
	private static final String SCHEDULE_TEST        = "SCHEDULE_TEST";
    /**
     * Request parameter name of the downloadable-report checkbox; it is also the event source name
     * that needDownloadableReport reacts to.
     */
    private static final String DOWNLOAD_REPORT_NEEDED = "DownloadReportNeeded";
    private static final String CHOICE_SELECTION = "choiceSelection";
    /**
     * REQ_MSG and REQ_MSG_TYPE hold the inline error for a blank request name, kept apart from the
     * page-level message fields.
     */
    private static final String REQ_MSG = "reqMessage";
    private static final String REQ_MSG_TYPE = "reqMsgtype";


	/**
	 * This method is used to populate the UI components with the data
	 * @param rctx RenderingContext
	 * @param name String
	 * @param bBind String
	 * @return DataObject
	 * @throws Throwable
	 */
	public static DataObject getData(RenderingContext rctx, String name,
			String bBind) throws Throwable {
		// The display table is fetched or created first; the detail population below runs only
		// while "mode" is still empty, which in practice means the first render after
		// initialisation or reset.
		BajaContext ctx = BajaRenderingContext.getBajaContext(rctx);
		Page pge = BajaRenderingContext.getPage(rctx);
		Hashtable displayDataValue = getDisplayData(ctx);
		if(JavaUtil.isNullOrEmpty((String)displayDataValue.get("mode"))){
			String mode = pge.getProperty("mode");
			displayDataValue.put("mode",mode);
			// Any mode other than "testSet" (for example "test") takes the single-test path.
			if((mode).equalsIgnoreCase("testSet")){
				populateTestSetDetails(ctx,pge);
			}
			else
				populateTestDetails(ctx,pge);
		}
		// A shallow clone is handed to the renderer, so later puts into the session table do not
		// change a DictionaryData already bound.
		return new DictionaryData((Hashtable)displayDataValue.clone());
	}
	/**
	* Returns the value for HIDDEN_DATA stored in session.
	*/

	private static Hashtable getHiddenData(BajaContext ctx) {
		return (Hashtable)getSessionObject(ctx, HIDDEN_DATA);
	}

	/**
	* Inits the HashTables that are placed in session and will be used
	* subsequently for data binding.
	*/

	private static Hashtable initDisplayData(BajaContext  ctx) {
		// Hidden data is created here as a side effect, which is why getHiddenData can assume its
		// table exists once getDisplayData has been called.
		initHiddenData(ctx);
		Hashtable displayDataValue = new Hashtable();
		// Default message fields: nothing shown until setMessage switches hasMessage to TRUE.
		displayDataValue.put("hasMessage", Boolean.FALSE);
		displayDataValue.put("type", "");
		displayDataValue.put("message","");
		// The navigation links are built once per session table, with no extra page parameters.
		String selectTestURL = PageUtil.generatePageURL(ctx,"oam/diagnostics/selectTest",null);
		String viewReportsURL =PageUtil.generatePageURL(ctx,"oam/diagnostics/viewReports",null);
		String viewTestSetsURL =PageUtil.generatePageURL(ctx,"oam/diagnostics/viewTestSets",null);

		displayDataValue.put("selectLink",selectTestURL);
		displayDataValue.put("viewLink",viewReportsURL);
		displayDataValue.put("viewTestSetLink",viewTestSetsURL);
		String configureAppLink = PageUtil.generatePageURL(ctx,"oam/diagnostics/viewRegisteredApps",null);
		displayDataValue.put("configurationLink",configureAppLink);
		setSessionObject(ctx, DISPLAY_DATA, displayDataValue);
		return displayDataValue;
	}
	/**
	* Inits the HashTables that are placed in session and will be used
	* subsequently for data binding.
	*/

	private static void initHiddenData(BajaContext ctx) {
		Hashtable HiddenDataValues = new Hashtable();
		UserInfo userInfo = null;
		// Looks up the apps user's details by the apps name; only the first array entry is used to
		// build the UserInfo.
		String[] userInfoSet = getAppsUserInfo(ctx,getAppsName(ctx));
		userInfo = new UserInfo(userInfoSet[0],-1);

		// If the user id lookup throws, the failure is only logged and the UserInfo that gets
		// stored keeps the id -1.
		try {
			userInfo = new UserInfo(userInfoSet[0],-1);
			userInfo.setUserId(getAppsUserID(ctx,
					getAppsName(ctx)));
		} catch (Exception exp) {
			Logger.println(exp.getMessage(),
					3);
		}
		HiddenDataValues.put(USER_INFO, userInfo);
		setSessionObject(ctx, HIDDEN_DATA, HiddenDataValues);
	}
	/**
	 * Returns the value for DISPLAY_DATA stored in session.
	 */
	private static Hashtable getDisplayData(BajaContext ctx) {
		// Lazy creation: the first caller in a session, or the first after reset, builds both
		// tables.
		Hashtable displayDataValue = (Hashtable)getSessionObject(ctx, DISPLAY_DATA);
		if(displayDataValue == null){
			 displayDataValue = initDisplayData(ctx);
		}
		return displayDataValue;

	}

	/**
	* This method will be used to populate Test details and cache them.
	* @param ctx
	* @param pge
	*/
	private static void populateTestDetails(BajaContext ctx, Page pge){
			// getDisplayData must run before getHiddenData, because only display-data
			// initialisation creates the hidden table.
			Hashtable displayDataValues = getDisplayData(ctx);
			Hashtable hiddenDataValues = getHiddenData(ctx);

		// The single test to schedule comes from a cached map stored under "KEY_SINGLE_TEST"; only
		// its first entry is read.
		ArrayMap sTestMap = (ArrayMap)OAMHandler.getCachedObject(ctx,"KEY_SINGLE_TEST");
			Enumeration enSTest = sTestMap.elements();
		String appShortName = null;
		String groupName = null;
		String testName = null;
		String executableName = null;

		// If the map is empty the four names stay null, the keys are not stored and the title ends
		// with ": null".
		if(enSTest.hasMoreElements()){
			ArrayMap testDetails = (ArrayMap)enSTest.nextElement();
			appShortName = (String)testDetails.get("app");
			groupName = (String)testDetails.get("group");
			executableName = (String)testDetails.get("test");
			testName = (String)testDetails.get(TEST_NAME);
		}

		// storing values to be displayed in session
		if(testName != null)
			displayDataValues.put(TEST_NAME,testName);
		displayDataValues.put("pageTitle",HelperUtils.getValueFromResourceBundle(ctx,SCHEDULE_TEST)+": "+testName);

		// storing the required values in session
		if(appShortName != null)
			displayDataValues.put("appShortName",appShortName);
		if(groupName != null)
			displayDataValues.put("groupName",groupName);
		if(executableName != null)
			displayDataValues.put("programName",executableName);
		UserInfo userInfo = (UserInfo)hiddenDataValues.get(USER_INFO);
		// headerIndex "0" marks the single-test layout; populateTestSetDetails sets "1".
		String headerIndex = "0";
		displayDataValues.put("headerIndex",headerIndex);
		// The report format choice starts at the profile default; retainInputParameters later
		// overwrites it with the user's pick.
		String format = ProfileManager.getDefaultReportFormat();
		displayDataValues.put(CHOICE_SELECTION,format);

		Connection conn = null;
		try{
			conn = getAppsDatabaseConnection(ctx);
			// The proposed request name depends on the user and test name and needs a
			// database-backed context, so it is generated inside the try block that owns the
			// connection.
			String uniqueName = ExecutionManager.generateRequestName(userInfo,
			testName, new AppsContext(
					conn));
			displayDataValues.put("requestName",uniqueName);
			// The Test is cached in hidden data so later steps do not need to build it again.
			Test test = new Test(appShortName, groupName,
				executableName, true);
			hiddenDataValues.put(TEST_TO_RUN,test);
			// The flag holds the negation: a legacy test gets "false" for the checkbox render,
			// choice render and checked state, and IS_LEGACY_TEST "true". A non-legacy test gets
			// the opposite values, so its report checkbox shows already checked.
			boolean isLegacy = !test.isLegacyTest();
			displayDataValues.put(CHECK_RENDER,Boolean.toString(isLegacy));
			displayDataValues.put(CHOICE_REN,Boolean.toString(isLegacy));
			displayDataValues.put(CHECK_SELECTED,Boolean.toString(isLegacy));
			displayDataValues.put(IS_LEGACY_TEST,Boolean.toString(test.isLegacyTest()));
			displayDataValues.put(RENDER_SCHEDULE,Boolean.TRUE.toString());
		}
		catch(DiagnosticsException diagExp){
			// At log level 0 the full stack trace is shown to the user; at any other level the
			// exception's localized message is used.
			String errorMsg ="";
			if(Logger.getPolicy().getCurrentLogLevel()==0)
			{
				errorMsg = HelperUtils.getStackTraceAsString(diagExp);
			}
			else
			{

				errorMsg=diagExp.getLocalizedMessage(ctx);

			}
			// Hiding the schedule controls stops a submit for a test whose details could not be
			// loaded.
			displayDataValues.put(RENDER_SCHEDULE,Boolean.FALSE.toString());
			setMessage(ctx, errorMsg, "error");
			Logger.println(errorMsg,3);

		}
		catch(Exception Exp){
			String errorMsg ="";

			if(Logger.getPolicy().getCurrentLogLevel()==0)
			{
				errorMsg = HelperUtils.getStackTraceAsString(Exp);
			}
			else
			{
				// Errors other than DiagnosticsException show a generic resource-bundle message
				// unless the log level is 0.
				errorMsg = HelperUtils.getValueFromResourceBundle(ctx,
				"UNEXPECTED_ERROR_MESSAGE");
			}
			displayDataValues.put(RENDER_SCHEDULE,Boolean.FALSE.toString());
			setMessage(ctx, errorMsg, "error");
			Logger.println(errorMsg,3);

		}
		finally{
			// The connection is returned even after an error; a failure while returning it is only
			// logged.
			try{
				if(conn != null)
					OAMHandler.returnAppsDatabaseConnection(ctx, conn);
			}catch(Exception e){
				Logger.println(e.getMessage(), 0);
			}
		}
	}
	/**
	 * This method will be used to populate TestSet details and cache them.
	 * @param ctx
	 * @param pge
	 */
	private static void populateTestSetDetails(BajaContext ctx, Page pge){
			Hashtable displayDataValues = getDisplayData(ctx);
			Hashtable hiddenDataValues = getHiddenData(ctx);
			// The test set's name comes from the page property, not from a cached map as in
			// single-test mode.
			String testSetName = pge.getProperty("testSetName");
			String requestName = null;
			UserInfo userInfo = null;
			String headerIndex = "1";


			// storing values to be displayed in session
			displayDataValues.put("testSetName",testSetName);
			displayDataValues.put("pageTitle",HelperUtils.getValueFromResourceBundle(ctx,SCHEDULE_TEST_SET)+": "+testSetName);

			userInfo = (UserInfo)hiddenDataValues.get(USER_INFO);
			// For a test set the report checkbox is always rendered, but the format choice is
			// hidden.
			displayDataValues.put(CHECK_RENDER,Boolean.TRUE.toString());
			displayDataValues.put(CHOICE_REN,Boolean.FALSE.toString());

			displayDataValues.put("headerIndex",headerIndex);
			TestSet testSet = new TestSet();
			// The session id and the servlet request and response are passed through to
			// getRunTestSetRequest along with the XML.
			String sessionId = ctx.getServletRequest().getSession().getId();
			HttpServletRequest request = ctx.getServletRequest();
			HttpServletResponse response = ctx.getServletResponse();
			Connection conn = null;
			try{
				conn = getAppsDatabaseConnection(ctx);
				AppsContext appsContext = new AppsContext(conn);
				// The request name is generated from the user alone, unlike the single-test case,
				// which also uses the test name.
				requestName = ExecutionManager.generateTestSetRequestName(userInfo,appsContext);
				displayDataValues.put("requestName",requestName);
				String testSetXML = testSet.getXML(testSetName);
				RunTestSetRequest rtsreq = testSet.getRunTestSetRequest(testSetXML,requestName,userInfo, sessionId, request, response);
				// The checkbox starts checked or unchecked as the test set definition asks for a
				// downloadable report.
				displayDataValues.put(CHECK_SELECTED,Boolean.toString(rtsreq.needDownloadableReport()));
				// Permissions must be filled in before the loop below, since the loop branches on
				// canUserExecute for each test.
				populateUserPermissionInfo(ctx, rtsreq);
				// Do the testSetValidation to prevent user from proceeding and submitting the request if test set is invalid.
				// This will effectively throw a test set exception if there are parser or other errors in XML content.
				testSet.validateTestSet(rtsreq,true,userInfo);
				Collection runTestRequestList = rtsreq.getRunTestRequestList();
				Iterator iter = runTestRequestList.iterator();
				// The flag is set to true when any one test is runnable and is never reset, so it
				// means "at least one schedulable test". For example, with three tests where one
				// lacks access and two are fine, errList holds one row, a warning is shown and
				// scheduling stays enabled. If every test fails, the same message is shown as an
				// error and scheduling is hidden.
				boolean allValidTests = false;
				String errString = null;
				String overallMsg = null;
		        ListDataObjectList errList = new ListDataObjectList();
				while(iter.hasNext()){
				    RunTestRequest runTestRequest = (RunTestRequest)iter.next();
				    TestInfo testInfo = runTestRequest.getTestInfo();
				    if(runTestRequest.canUserExecute()){

					    // A test with inputs is runnable if any runtime input set is valid; a test
					    // without inputs is runnable as is.
					    if(testInfo.hasInputs()){
							    //check if we have valid input sets
							boolean hasInputSets = false;
							ArrayList inputSets = runTestRequest.getRunTimeInputSets();

							if(!JavaUtil.isNullOrEmpty(inputSets)){
								for(int i=0;i<inputSets.size();i++){
									InputSetInfo inputSet = (InputSetInfo)inputSets.get(i);
									if(inputSet.isValid()){
										hasInputSets = true;
										break;
									}
								}
							}
							// With no valid runtime input set, the test still counts as runnable
							// if fetching its configured inputs does not throw a
							// DiagnosticsException; if it throws, an error row is added.
							if(!hasInputSets){
									Test thisTest = new Test(testInfo.getAppShortName(), testInfo.getGroupName(), testInfo.getExecutableName(), true);
									//try calling for inputs to see if it throws an exception
									try{
									    thisTest.getConfiguredInputs();
									    allValidTests = true;
									}
									catch(DiagnosticsException dExp){
										errString = HelperUtils.getValueFromResourceBundle(ctx, "NO_INPUTS_AVAILABLE_MSG",new String[]{thisTest.getTestName()});
										DictionaryData rowData = new DictionaryData();
										rowData.put("message",errString);
									    errList.addItem(rowData);
									}
							}
							else{
								allValidTests = true;
							}

					    }
					    else{
							allValidTests = true;
						}
				    }
				    else{
						// A test the user may not execute adds a "no access" row and does not
						// change the flag.
						DictionaryData rowData = new DictionaryData();
						Test thisTest = new Test(testInfo.getAppShortName(), testInfo.getGroupName(), testInfo.getExecutableName(), true);
						errString = HelperUtils.getValueFromResourceBundle(ctx, "NO_ACCESS_FOR_TEST_MSG",new String[]{thisTest.getTestName()});
						rowData.put("message",errString);
					    errList.addItem(rowData);


					}


				}
				// The rows are collected under one overall message; their severity depends only on
				// whether any test was runnable.
				if(errList.getLength()>0){
					overallMsg = HelperUtils.getValueFromResourceBundle(ctx, "TEST_SET_SCHEDULE_TEST_SKIP_MSG");
					if(allValidTests)
						setMessage(ctx,overallMsg,errList, "warning");
					else
						setMessage(ctx, overallMsg,errList, "error");

				}
				// With an empty test list the flag stays false, so scheduling is hidden although
				// no message is shown.
				if(!allValidTests)
					displayDataValues.put(RENDER_SCHEDULE,Boolean.FALSE.toString());
				else
					displayDataValues.put(RENDER_SCHEDULE,Boolean.TRUE.toString());

			}
			catch(TestSetParserException exp){
				// Parser and validation errors from the test set XML are turned into one row each
				// under the exception's localized summary.
				ArrayList errorList = exp.getErrorMessages();
                String overAllMsg = exp.getLocalizedMessage(ctx);
                ListDataObjectList errList = new ListDataObjectList();
                DictionaryData errors = null;
                    for(int i=0;i<errorList.size();i++){
                		errors = new DictionaryData();
                		errors.put("message",errorList.get(i));
                		errList.addItem(errors);
                    }
                setMessage(ctx,overAllMsg,errList, "error");
				displayDataValues.put(RENDER_SCHEDULE,Boolean.FALSE.toString());
            }
			catch(Exception Exp){
				String errorMsg ="";

						if(Logger.getPolicy().getCurrentLogLevel()==0)
						{
							errorMsg = HelperUtils.getStackTraceAsString(Exp);
						}
						else
						{
							errorMsg = HelperUtils.getValueFromResourceBundle(ctx,
							"UNEXPECTED_ERROR_MESSAGE");
						}
				displayDataValues.put(RENDER_SCHEDULE,Boolean.FALSE.toString());
				setMessage(ctx, errorMsg, "error");
				Logger.println(errorMsg,3);
			}
			finally{
				try{
					if(conn != null)
						OAMHandler.returnAppsDatabaseConnection(ctx, conn);
				}catch(Exception e){
					Logger.println(e.getMessage(), 0);
				}
			}

	}
	/**
	 * Handler to cancel the submit request page and return to the test set list
	 * or the test selection page
	 * @param ctx BajaContext
	 * @param pge Page
	 * @param pe PageEvent
	 * @return EventResult
	 * @throws Throwable
	 */
	public static EventResult cancel(BajaContext ctx, Page pge, PageEvent pe)
		throws Throwable {
		// The cancel target follows the mode stored at first render: the test set list for
		// "testSet", test selection otherwise, including when no mode is stored.
		Page redirectPage = null;
		Hashtable displayData = getDisplayData(ctx);
		String mode = (String)displayData.get("mode");
		String uixPage = null;
		if(!JavaUtil.isNullOrEmpty(mode) && (mode).equalsIgnoreCase("testSet"))
		{
			uixPage= "oam/diagnostics/viewTestSets";
		}
		else
			uixPage= "oam/diagnostics/selectTest";

		// The redirect is built first, then the session state is removed, so the next visit
		// re-reads "mode" and populates afresh.
		redirectPage = PageUtil.generateRedirectPage(ctx,uixPage,pge.getProperties());
		reset(ctx);
		return new EventResult(redirectPage);
	}

	/**
	 * Handler that updates the report format choice when the downloadable
	 * report checkbox changes
	 * @param ctx BajaContext
	 * @param pge Page
	 * @param pe PageEvent
	 * @return EventResult
	 * @throws Throwable
	 */
	public static EventResult needDownloadableReport(BajaContext ctx, Page pge, PageEvent pe)
		throws Throwable {
		// The typed request name and report fields are saved before the page is re-rendered, so
		// this partial refresh does not lose them.
		retainInputParameters(ctx, pge, pe);
    String srcName = pe.getParameter("source");
    Hashtable displayDataValues = getDisplayData(ctx);
   	// Only events raised by the checkbox change state; an event from any other source just
   	// re-renders the page.
   	if (srcName.equals(DOWNLOAD_REPORT_NEEDED))
    {
		String availability = pe.getParameter(srcName);
		// A non-empty submitted value means checked: the format choice is shown and the box stays
		// ticked; an empty or missing value hides the choice.
		if (!JavaUtil.isNullOrEmpty(availability))
   		{
   			displayDataValues.put(CHOICE_REN, "true");
   			displayDataValues.put(CHECK_SELECTED,"true");
   		}
   		else
   		{
			displayDataValues.put(CHOICE_REN, "false");
			displayDataValues.put(CHECK_SELECTED,"false");
   		}
	}

		return new EventResult(pge);
	}
	/**
	 * Method used to save input parameters
	 * @param ctx
	 * @param pge
	 * @param pe
	 */
	private static void retainInputParameters(BajaContext ctx, Page pge, PageEvent pe){
		Hashtable displayDataValues = getDisplayData(ctx);
        String requestName = pe.getParameter("requestName");
      	// A missing request name is stored as an empty string so the bound field renders blank.
      	displayDataValues.put("requestName",requestName==null?"":requestName);

        String checkSelected = pe.getParameter(DOWNLOAD_REPORT_NEEDED);
       	if(!JavaUtil.isNullOrEmpty(checkSelected)){
       	    displayDataValues.put(CHECK_SELECTED,Boolean.TRUE.toString());
       	    String mode = (String)displayDataValues.get("mode");
       	    // The report format is kept only in "test" mode and falls back to HTML when none is
       	    // submitted; in test set mode the stored choice is left alone.
       	    if(mode!=null && mode.equalsIgnoreCase("test")){
				String format = pe.getParameter("reportFormat");
				format = JavaUtil.isNullOrEmpty(format)?ReportFormat.HTML:format;
				displayDataValues.put(CHOICE_SELECTION,format);

			}
       	}
       	else{
			displayDataValues.put(CHECK_SELECTED,Boolean.FALSE.toString());
		}


	}
	/**
	 * This method is used to remove the hash-tables for display and hidden data
	 *
	 * @param ctx
	 */
	public static void reset(BajaContext ctx) {
		// Removing both tables together keeps them in step; the next getDisplayData call rebuilds
		// both.
		removeSessionObject(ctx, DISPLAY_DATA);
		removeSessionObject(ctx, HIDDEN_DATA);
	}

	/**
	 * This method will be used to clear messages
	 * @param ctx
	 */
	public static void cleanup(BajaContext ctx){
		// Clears the page-level message and its row list but leaves the inline request-name
		// message (REQ_MSG) in place.
		Hashtable displayDataValues = getDisplayData(ctx);
		displayDataValues.put("hasMessage", Boolean.FALSE);
		displayDataValues.put("type", "");
		displayDataValues.put("message", "");
		displayDataValues.remove(ERR_LIST);

	}
	/**
	 * This method will be used to set messages and type
	 * @param ctx
	 * @param message
	 * @param type
	 */
	public static void setMessage(BajaContext ctx, String message, String type){
		Hashtable displayDataValues = getDisplayData(ctx);
		displayDataValues.put("hasMessage", Boolean.TRUE);
		displayDataValues.put("type", type);
		displayDataValues.put("message", message);
		// The row list is removed so rows from an earlier list message are not shown with this
		// plain message.
		displayDataValues.remove(ERR_LIST);

	}
	/** This method is used to set messages and type
	 * @param ctx
	 * @param message
	 * @param Datalist
	 * @param type
	 */
	public static void setMessage(BajaContext ctx, String message,
			DataObjectList Datalist,String type){
			Hashtable displayDataValues = getDisplayData(ctx);
			displayDataValues.put("hasMessage", Boolean.TRUE);
			displayDataValues.put("type", type);
			// The rows are wrapped in a DictionaryData under ALL_MESSAGES so the page can bind the
			// list through one data object.
			ArrayMap listData = new ArrayMap();
			listData.put(ALL_MESSAGES,Datalist);
			DictionaryData errorList = new DictionaryData(listData);
			displayDataValues.put(ERR_LIST,errorList);
			displayDataValues.put("message", message);
	}
	/**
	 * This method is used to submit the concurrent request.
	 * @param ctx
	 * @param pge
	 * @param pe
	 * @return
	 */
	public static EventResult submitTestRequest(BajaContext ctx, Page pge, PageEvent pe){
			Page errPage = null;
			String url = null;
			// Saves the submitted fields first, so a redirect back to this page shows the user's
			// input again.
			retainInputParameters(ctx,pge,pe);
			Hashtable displayDataValue = getDisplayData(ctx);
			String appShortName = (String)displayDataValue.get("appShortName");
			String groupName = (String)displayDataValue.get("groupName");
			String programName = (String)displayDataValue.get("programName");
			String requestName = pe.getParameter("requestName");
			String reportFormat = pe.getParameter("reportFormat");
			// A blank request name sends the user back to this page with an inline error rather
			// than to the error page.
			if(JavaUtil.isNullOrEmpty(requestName))
			{
				displayDataValue.put(REQ_MSG, HelperUtils.getValueFromResourceBundle(
						ctx, "NULL_REQ_NAME"));
                displayDataValue.put(REQ_MSG_TYPE,"error");
				// redirect to submit request page
				errPage = PageUtil.generateRedirectPage(ctx,
						SubmitRequestHandler.UIX_PAGE_NAME, pge.getProperties());
				return new EventResult(errPage);
			}
			// Once the name is present, any inline error left from an earlier attempt is cleared.
			displayDataValue.remove(REQ_MSG);
			displayDataValue.remove(REQ_MSG_TYPE);

			Connection conn=null;
			// The names stored at first render must all be present; if any is missing the request
			// cannot be built and the generic error page is shown.
			if(JavaUtil.isNullOrEmpty(appShortName)||JavaUtil.isNullOrEmpty(groupName)||
					JavaUtil.isNullOrEmpty(programName)||JavaUtil.isNullOrEmpty(requestName)){
				ErrorPageHandler.setData(ctx, HelperUtils.getValueFromResourceBundle(ctx,
														"SCHEDULE_CHECK_FAILURE"),"0");
				errPage = PageUtil.generateRedirectPage(ctx,"oam/diagnostics/errorPage",pge.getProperties());
				return new EventResult(errPage);
			}
			int requestId = 0;
			ArrayMap parameters = null;
			try{
				parameters = new ArrayMap();
				String target = pge.getProperty("target");
				 conn=OAMHandler.getAppsDatabaseConnection(ctx);
				 ConcurrentRequest cp = new ConcurrentRequest(conn);
				// The request is queued in deferred mode, matching the requestMode "DEFERRED"
				// passed on to the request page below.
				cp.setDeferred();
				// The request arguments are passed by position: application short name, group,
				// program, request name, then the report format only when one was chosen.
				Vector v = new Vector();
				v.add(appShortName);
				v.add(groupName);
				v.add(programName);
				v.add(requestName);
				if(!JavaUtil.isNullOrEmpty(reportFormat))
					v.add(reportFormat);
                String appName = "FND";
                String progName = "RUNDIAGTESTCP";
				String description = "Diagnostic Test Scheduler";
                requestId =cp.submitRequest(appName,progName
						,description,null,false,v);
                // The commit makes the submitted request persistent before the connection is
                // handed back to the pool.
                conn.commit();
                parameters.put("requestId",String.valueOf(requestId));
                parameters.put("programApplName",appName);
                parameters.put("programName",progName);
                // These parameters configure the concurrent request page that the user lands on:
                // several of its regions are hidden and the given region code is used.
                parameters.put("gButton","Hide");
                parameters.put("programRegion","Hide");
                parameters.put("parameterRegion","Hide");
                parameters.put("printRegion","Hide");
                parameters.put("requestMode","DEFERRED");
                parameters.put("akRegionApplicationId","0");
                parameters.put("akRegionCode","FNDCPPROGRAMPAGE");
                ArrayMap concParams = new ArrayMap();
                concParams.put("target",target);
                // Cancel on the request page returns to test selection, carrying the same "target"
                // page property.
                url = PageUtil.generatePageURL(ctx,"oam/diagnostics/selectTest",concParams);
                parameters.put("cancelReturnURL",url);
                ArrayMap redirectParams = new ArrayMap();
                // After the request page, the user is sent to the scheduled tests page with a
                // search already run for the new request id.
                redirectParams.put("requestIdSrch",String.valueOf(requestId));
		        Page redirectPage = PageUtil.generateRedirectPage(ctx,
					"oam/diagnostics/scheduledTests", concParams,
					"goButton", redirectParams);
				url = SubmitRequestURLProvider.getURL(ctx, redirectPage,target,parameters);
				}
				catch(Exception exp){
					String errMessage ="";
					// As elsewhere, level 0 shows the stack trace; any other level shows the
					// generic unexpected-error text on the error page.
					if(Logger.getPolicy().getCurrentLogLevel() == 0) {
						errMessage = HelperUtils.getStackTraceAsString(exp);
					} else {
						errMessage = HelperUtils.getValueFromResourceBundle(ctx,
								"UNEXPECTED_ERROR_MESSAGE");
					}
					ErrorPageHandler.setData(ctx, errMessage,"0");
					Page errorPage = PageUtil.generateRedirectPage(ctx,"oam/diagnostics/errorPage",pge.getProperties());
					return new EventResult(errorPage);

				}
				finally{
					try{
						if(conn != null)
							OAMHandler.returnAppsDatabaseConnection(ctx, conn);
					}catch(Exception e){
						Logger.println(e.getMessage(), 0);
					}
				}

		// Reached only on success, where url holds the address built by SubmitRequestURLProvider.
		Page redirectPage = RedirectUtils.getRedirectPage(url);
		return new EventResult(redirectPage);

	}
	/**
	 * This method is used to submit the test set request.
	 * @param ctx
	 * @param pge
	 * @param pe
	 * @return
	 */
	public static EventResult submitTestSetRequest(BajaContext ctx, Page pge, PageEvent pe){
			Page errPage = null;
			String url = null;
			retainInputParameters(ctx,pge,pe);
			Hashtable displayDataValue = getDisplayData(ctx);
			String testSetName = (String)displayDataValue.get("testSetName");
			String requestName = pe.getParameter("requestName");
			String downloadReportNeeded = pe.getParameter(DOWNLOAD_REPORT_NEEDED);
            // An unchecked box submits nothing, so the flag defaults to "false"; when checked, the
            // submitted value is passed on unchanged.
            downloadReportNeeded = JavaUtil.isNullOrEmpty(downloadReportNeeded)?"false":downloadReportNeeded;
			if(JavaUtil.isNullOrEmpty(requestName))
			{
				displayDataValue.put(REQ_MSG, HelperUtils.getValueFromResourceBundle(
						ctx, "NULL_REQ_NAME"));
                displayDataValue.put(REQ_MSG_TYPE,"error");
                       // redirect to submit request page
				errPage = PageUtil.generateRedirectPage(ctx,
						SubmitRequestHandler.UIX_PAGE_NAME, pge.getProperties());
				return new EventResult(errPage);
			}
			// Any inline error left from an earlier blank-name attempt is cleared before
			// submitting.
			displayDataValue.remove(REQ_MSG);
			displayDataValue.remove(REQ_MSG_TYPE);

			int requestId = 0;
			ArrayMap parameters = null;
            Connection conn=null;
			try{
				parameters = new ArrayMap();
				String target = pge.getProperty("target");
				 conn=OAMHandler.getAppsDatabaseConnection(ctx);
				 ConcurrentRequest cp = new ConcurrentRequest(conn);
				cp.setDeferred();
				Vector v = new Vector();
				// The test set program's arguments by position: test set name, request name,
				// downloadable-report flag.
				v.add(testSetName);
				v.add(requestName);
				v.add(downloadReportNeeded);

				requestId = cp.submitRequest("FND","RUNDIAGTESTSETCP"
						,"Diagnostics Test Set Scheduler",null,false,v);
				// Commits the submitted request before the connection is returned in the finally
				// block.
				conn.commit();
                parameters.put("requestId",String.valueOf(requestId));
                parameters.put("programApplName","FND");
                parameters.put("programName","RUNDIAGTESTSETCP");
                parameters.put("gButton","Hide");
                parameters.put("programRegion","Hide");
                parameters.put("parameterRegion","Hide");
                parameters.put("printRegion","Hide");
                parameters.put("requestMode","DEFERRED");
                parameters.put("akRegionApplicationId","0");
                parameters.put("akRegionCode","FNDCPPROGRAMPAGE");
                ArrayMap concParams = new ArrayMap();
                concParams.put("target",target);
                // Cancel on the request page returns to the test set list instead of test
                // selection.
                url = PageUtil.generatePageURL(ctx,"oam/diagnostics/viewTestSets",concParams);
                parameters.put("cancelReturnURL",url);
                ArrayMap redirectParams = new ArrayMap();
                redirectParams.put("requestIdSrch",String.valueOf(requestId));
				Page redirectPage = PageUtil.generateRedirectPage(ctx,
                    "oam/diagnostics/scheduledTests", concParams,
                    "goButton", redirectParams);
				// The final URL opens the concurrent request page, with the redirect to the
				// scheduled tests page passed to SubmitRequestURLProvider.
				url = SubmitRequestURLProvider.getURL(ctx, redirectPage,target, parameters);
			}
			catch(Exception exp){
					String errMessage ="";
					if(Logger.getPolicy().getCurrentLogLevel() == 0) {
						errMessage = HelperUtils.getStackTraceAsString(exp);
					} else {
						errMessage = HelperUtils.getValueFromResourceBundle(ctx,
								"UNEXPECTED_ERROR_MESSAGE");
					}
					ErrorPageHandler.setData(ctx, errMessage,"0");
					Page errorPage = PageUtil.generateRedirectPage(ctx,"oam/diagnostics/errorPage",pge.getProperties());
					return new EventResult(errorPage);

			}
			finally{
					try{
						if(conn != null)
							OAMHandler.returnAppsDatabaseConnection(ctx, conn);
					}catch(Exception e){
						Logger.println(e.getMessage(), 0);
					}
			}
		Page redirectPage = RedirectUtils.getRedirectPage(url);
		return new EventResult(redirectPage);

	}
	/**
	 *  This will be used to populate the userpermission map
	 * @param ctx
	 * @param rtsreq
	 */
	private static void populateUserPermissionInfo(BajaContext ctx,RunTestSetRequest rtsreq) throws Exception{
		// Borrows its own connection, separate from the caller's, and returns it in the finally
		// block even when a permission check throws.
		Iterator iter = rtsreq.getRunTestRequestList().iterator();
		Connection conn = getAppsDatabaseConnection(ctx);
		try{
		while(iter.hasNext()){
				RunTestRequest runTestRequest = (RunTestRequest)iter.next();
				TestInfo testInfo = runTestRequest.getTestInfo();
				// The execution permission of each test is checked against its application, group
				// and executable and stored on the request for later checks.
				boolean canExecute = oracle.apps.fnd.oam.diagnostics.security.SecurityManager.hasExecutionPermission(testInfo.getAppShortName(),
				testInfo.getGroupName(), testInfo.getExecutableName(),
						new AppsContext(conn));
				runTestRequest.setCanUserExecute(canExecute);

		}
		}
		finally{
			try{
				OAMHandler.returnAppsDatabaseConnection(ctx, conn);
			}catch(Exception e){
				Logger.println(e.getMessage(), 0);
			}
		}
	}
}
