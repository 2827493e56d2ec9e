/*
 * Renders a page of diagnostic test execution results, either for one just-submitted request (page
 * property currentExecution is "true") or for the executions that match search criteria passed as
 * page properties, and handles that page's clear, refresh and report download events. Page state
 * lives in two session Hashtables: display data, which the page binds to, and hidden data, which
 * caches the Test, the execution id list and the fetched execution rows between requests. getData
 * drives each render: it calls constructTestResults, which resolves the test, then
 * constructExecutionDetails, which fetches and caches the rows and builds the table bean, then
 * createTableData, which fills one block of rows. createTableData must run after
 * constructExecutionDetails, because it reads the "tableData" rows and the table bean that the
 * earlier call stores. downloadReport checks the viewing permission again for the requested
 * execution, then streams a zip or redirects to the error page.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Application;
import oracle.apps.fnd.oam.diagnostics.bo.Log;
import oracle.apps.fnd.oam.diagnostics.bo.Request;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.dao.DownloadableReportDAO;
import oracle.apps.fnd.oam.diagnostics.dao.LogDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.AdvanceSearchInfo;
import oracle.apps.fnd.oam.diagnostics.to.ExecutionInfo;
import oracle.apps.fnd.oam.diagnostics.to.RequestInfo;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.LegacyReportUtil;
import oracle.apps.fnd.oam.diagnostics.xdo.ReportManager;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataTextNode;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

/**
 *  Controller Class for viewTestResult
 *
 */
public class ViewTestResultsHandler extends OAMHandler {
    public static final String RCS_ID="$Header: ViewTestResultsHandler.java 120.25.12020000.3 2015/03/02 05:07:39 devuser ship $";
    private static final String CLASS_NAME = "oam.diagnostics.handlers.ViewTestResultsHandler";
    /**
     * Session key for the hidden Hashtable. It holds the Test, EXECUTION_ID_LIST and the fetched
     * "tableData" rows, so later renders reuse them instead of querying again.
     */
    private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData";
    /**
     * Session key for the display Hashtable. getData gives the page a clone of it as its data
     * object.
     */
    private static final String DISPLAY_DATA  = CLASS_NAME + "_displayData";
    /**
     * Used as the table bean name and, in createTableData, to read the table's current start index
     * from the container.
     */
    private static final String TABLE_NAME  = "executionResultsTable";
    public static final String UIX_PAGE_NAME = "oam/diagnostics/viewTestResults";
    public final static String PAGE_KEY = "VIEW_TEST_RESULTS";

    // search key defs
    public static final String VIEW_TEST_RESULTS = "VIEW_TEST_RESULTS";
    private final static String TEST_EXECUTABLE_NAME = "testExecutableName";
    private final static String SUBMITTED_TIME = "submittedTime";
    private final static String LAST_UPDATED_TIME = "lastUpdatedTime";
    private final static String REQUEST_STATUS = "requestStatus";
    private final static String ELAPSED_TIME = "elapsedTime";
    /**
     * Stored as the string "true" or "false". It is true when any execution, or its downloadable
     * report, is still pending.
     */
    private final static String SHOW_REFRESH = "showRefresh";    
    private final static String EXECUTION_TIME = "executionTime";
    private final static String VIEW_REPORT_IMAGE = "viewReportImage";
    private final static String DOWNLOAD_REPORT_IMAGE = "downloadImage";
    private final static String VIEW_REPORT_URL = "viewReportURL";
    private final static String DOWN_LOAD_REPORT_URL = "downloadReportURL";
    /**
     * Keys under which initDisplayData stores media paths for the status icons. createTableData
     * copies these paths into each row's image cells.
     */
    private final static String SUCCESS_IMG_LINK = "SUCCESS_IMG_LINK";
    private final static String WARNING_IMG_LINK = "WARNING_IMG_LINK";
    private final static String FAIL_IMG_LINK = "FAIL_IMG_LINK";
    private final static String INPROGRESS_IMG_LINK = "INPROGRESS_IMG_LINK";
    private final static String JAVA_NODE = "javaNode";
    private final static String CONFIDENTIAL_INPUTS = "confidentialInputs";
    private final static String CONF_INPUTS_RENDER = "confInputsRender";
    private final static String REFRESH_EMPTY_MESSAGE = "REFRESH_EMPTY_MESSAGE";
    /**
     * Stored as a string. It is "true" after a failed construction, which makes getData skip
     * construction on later renders until reset removes the display data.
     */
    private final static String HIDE_DETAILS = "hideDetails";

    /**
     * Image file names that BajaUtil.getPathForMedia resolves into media paths.
     */
    private final static String SUCCESS_IMAGE_NAME = "okind_active.gif";
    private final static String FAILURE_IMAGE_NAME = "criticalind_active.gif";
    private final static String WARNING_IMAGE_NAME = "warningind_active.gif";
    private final static String INPROGRESS_IMAGE_NAME = "inprogressind_status.gif";
  
    /**
     * Resource bundle keys for the two return link captions: one for the current-execution mode
     * and one for the search mode.
     */
    private final static String RETURN_TO_SELECT_TEST = "RETURN_TO_SELECT_TEST";
    private final static String ADV_SEARCH_INFO = "ADV_SEARCH_INFO";
    private final static String RETURN_TO_REPORT = "RETURN_TO_REPORT";    
	private final static String INVALID_LOG_DETAIL = "INVALID_LOG_DETAIL";
    private final static String EXECUTION_TIME_KEY="EXECUTION_TIME";
    private final static String VIEW_REPORT="VIEW_REPORT";
    private final static String CONF_INPUT_MESSAGE="CONF_INPUT_MESSAGE";
    /**
     * Message text for the DiagnosticsException thrown when a current execution has no request
     * name or no test info.
     */
    private static final String INV_REQUEST_NAME_MESSAGE = "Request Name provided is invalid";
    /**
     * Number of rows shown per table block. createTableData slices the cached rows into blocks of
     * this size and sets it as the table's block size.
     */
    private static final int TABLE_BLOCK_SIZE = 10;
    /**
     * Display data key for the translated downloadable report status. It is set only for
     * non-legacy tests.
     */
    private final static String DOWNLOADABLE_REPORT_STATUS="downloadReportStatus";
    
    /**
     * Event name put into download URLs so that clicking the link fires downloadReport on this
     * page.
     */
    private final static String DOWNLOAD_REPORT_EVENT = "downloadReport";
    
    private final static String DOWNLOAD_REPORT = "DOWNLOAD_REPORT";

     private final static String FORM_NAME="ViewTestResultsForm";

    // select render - this renderer is related to downloadable report
    private final static String SELECT_RENDER="SELECT_RENDER";
    // list of execution ids for a request
    private final static String EXECUTION_ID_LIST="EXECUTION_ID_LIST";
    /**
     * Stored as the string "false" for legacy tests and "true" otherwise. It controls whether the
     * downloadable report status is shown.
     */
    private final static String DW_STAUTS_RENDER="DWStatusrender";
    /**
     * Boolean permission flag. constructExecutionDetails sets it, and createTableData reads it to
     * decide whether to build view URLs.
     */
    private final static String CAN_VIEW_REPORT = "CAN_VIEW_REPORT";
    /**
     * These two names serve both as row dictionary keys and as download event parameter names.
     * downloadReport reads them back with pagEvt.getParameter.
     */
    private static final String EXECUTION_ID ="executionID";
    private static final String REQUEST_NAME ="requestName";
    /**
     * Display data keys for the banner that appears when the user lacks report viewing permission.
     */
    private static final String RENDER_REPORT_VIEWING_INFO = "renderReportViewingInfo";
    private static final String REPORT_VIEWING_INFO = "reportViewingInfo";
    private static final String REPORT_ACCESS_DENIED = "REPORT_ACCESS_DENIED";


    /**
     * Render entry point. It returns a snapshot of the display data after rebuilding the results,
     * unless an earlier failure hid them.
     */
    public static DataObject getData(RenderingContext bajaRc, String prefix, String suffix) throws Throwable {
            final BajaContext baja = BajaRenderingContext.getBajaContext(bajaRc);
            final Page page = BajaRenderingContext.getPage(bajaRc);
            final Hashtable displayData = getDisplayData(baja);
            String requestName = page.getProperty(REQUEST_NAME);
            // The title is the bundle text followed by ": " and the request name. For example, a
            // title T with request R1 gives "T: R1". Storing the request name in display data is
            // what constructTestResults and constructRequestDetails read later.
            String pageTitle = HelperUtils.getValueFromResourceBundle(baja,VIEW_TEST_RESULTS);
            if(requestName != null) {
                pageTitle += ": "+ requestName;
                displayData.put(REQUEST_NAME, requestName); 
            }
            displayData.put("pageTitle",pageTitle);
            final String hideDetails = (String)displayData.get(HIDE_DETAILS);  
            // Construction runs only when the flag is absent or "false", in any case. Once a
            // failure stores "true", later renders skip construction until clear resets the
            // session.
            if ( (hideDetails == null ) ||
                 (hideDetails.equalsIgnoreCase(Boolean.FALSE.toString()))) {
                constructTestResults(baja,page);
            }
            // The clone is taken before cleanup, so the message set during this render is still
            // shown. The session copy then has its message cleared for the next render.
            // Hashtable.clone is shallow, so the table bean and AdvanceSearchInfo are shared with
            // the session copy.
            DictionaryData result = new DictionaryData((Hashtable)displayData.clone());
            cleanup(baja);
            return result;
    }
    
    /**
     * Builds a fresh display table with defaults: no message, no report-access banner, refresh and
     * confidential-input sections off, and the navigation links and icon paths. It also replaces
     * the hidden data, so both session tables start empty together.
     */
    private static Hashtable initDisplayData(final BajaContext baja) {
        initHiddenData(baja); //initialize hidden data for this page  
        getHiddenData(baja);
        final Hashtable displayData = new Hashtable();
            displayData.put("hasMessage",Boolean.FALSE);        
            displayData.put("type","");
            displayData.put("message","");
            displayData.put(REPORT_VIEWING_INFO,"");
            displayData.put(RENDER_REPORT_VIEWING_INFO,Boolean.FALSE);
        String selectLinkURL = PageUtil.generatePageURL(baja, "oam/diagnostics/selectTest", null);
        String viewLinkURL = PageUtil.generatePageURL(baja, "oam/diagnostics/viewReports", null);            
        displayData.put("selectLink",selectLinkURL);    
        displayData.put("viewLink",viewLinkURL);          
        displayData.put(SUCCESS_IMG_LINK,BajaUtil.getPathForMedia(baja,SUCCESS_IMAGE_NAME));
        displayData.put(FAIL_IMG_LINK,BajaUtil.getPathForMedia(baja,FAILURE_IMAGE_NAME));
        displayData.put(WARNING_IMG_LINK,BajaUtil.getPathForMedia(baja,WARNING_IMAGE_NAME));
        displayData.put(INPROGRESS_IMG_LINK,BajaUtil.getPathForMedia(baja,INPROGRESS_IMAGE_NAME));
        displayData.put(CONF_INPUTS_RENDER,Boolean.FALSE.toString());
        displayData.put(SHOW_REFRESH,Boolean.FALSE.toString());
	    String configurationLinkURL = PageUtil.generatePageURL(baja, "oam/diagnostics/viewRegisteredApps", null);
        displayData.put("configurationLink",configurationLinkURL);
        // The table is stored in the session before it is returned, so every later getDisplayData
        // call in this session edits the same instance.
        setSessionObject(baja, DISPLAY_DATA, displayData); 
        return displayData;      
    }
    
    private static void initHiddenData(final BajaContext baja) {
        setSessionObject(baja, HIDDEN_DATA, new Hashtable());
    }  
    
    private static Hashtable getHiddenData(BajaContext baja) {
        return (Hashtable)getSessionObject(baja, HIDDEN_DATA);
    }

    /**
     * Initializes lazily. The first access in a session, or the first after reset, therefore also
     * recreates the hidden data.
     */
    private static Hashtable getDisplayData(BajaContext baja) {
        Hashtable displayData = (Hashtable)getSessionObject(baja, DISPLAY_DATA);
        if(displayData == null) {
            displayData = initDisplayData(baja);
        }
        return displayData;
    }
     
    /**
     * Resolves which test's results to show, stores its identity in display data, and then builds
     * the execution details and table rows. Any failure is turned into an error message, and the
     * details are hidden.
     */
    public static void constructTestResults(BajaContext baja, Page page) {
        Hashtable displayData = getDisplayData(baja);
        Hashtable hiddenData = getHiddenData(baja);
        String currentExecution = page.getProperty("currentExecution");
        String appShortName = null;
        String groupName = null;
        String executableName = null;
        String appName = null;
        try {
                // Current-execution mode. The request name comes from display data, where getData
                // put it from the page properties, and the test identity comes from the request's
                // test info.
                if(currentExecution != null && currentExecution.equalsIgnoreCase(Boolean.TRUE.toString())) {
                    displayData.put("currentExecution",Boolean.TRUE.toString());
                    displayData.put("returnLinkText",HelperUtils.getValueFromResourceBundle(baja,RETURN_TO_SELECT_TEST));
                    displayData.put("returnLinkURL",PageUtil.generatePageURL(baja, "oam/diagnostics/selectTest",null));
                    String requestName = (String)displayData.get(REQUEST_NAME);
                    // A null or empty request name throws DiagnosticsException. The catch below
                    // then hides the details and shows a message.
                    if(JavaUtil.isNullOrEmpty(requestName)) {
                          throw new DiagnosticsException("INVALID_REQUEST_NAME", INV_REQUEST_NAME_MESSAGE); 
                    }
                    else {
                        Log log = new Log();
                        ArrayList testInfoList = log.getTestInfo(requestName);
                        // Only the first TestInfo supplies the application, group and executable,
                        // and whether the test is legacy. An empty list is handled like a missing
                        // request name.
                        if(testInfoList.size() > 0) {
                           TestInfo i = (TestInfo)testInfoList.get(0);
                           appShortName = i.getAppShortName();
                           groupName = i.getGroupName();
                           executableName = i.getExecutableName();
                           //to display details of request in case of current execution
                           constructRequestDetails(baja,page,((TestInfo)testInfoList.get(0)).isLegacyTest());
                        }
                        else {
                             throw new DiagnosticsException("INVALID_REQUEST_NAME", INV_REQUEST_NAME_MESSAGE); 
                        }
                    }
                }
                else {
                    // retrieve search criteria
                    appShortName = page.getProperty("appShortName");
                    groupName = page.getProperty("groupName");
                    executableName = page.getProperty("testName");
                    String status = page.getProperty("status");
                    String fromDateStr = page.getProperty("fromDate");
                    // This is the user's Java date-time pattern. It is used to parse the fromDate
                    // and toDate strings typed into the search.
                    String dateFormat = HelperUtils.getJavaDateTimeFormat(baja,getAppsUserID(baja,getAppsName(baja)));                                   
                    String toDateStr = page.getProperty("toDate");
                    String currentSession = page.getProperty("currentSession");
                    // A value of "true", in any case, is replaced by the servlet session id. Any
                    // other non-null value is passed through unchanged, and null leaves the
                    // criterion unset.
                    if(currentSession != null) {
                        if(currentSession.equalsIgnoreCase(Boolean.TRUE.toString())) {
                            currentSession = baja.getServletRequest().getSession().getId();
                        }
                    }

                    AdvanceSearchInfo asi = new AdvanceSearchInfo();
                    asi.setAppShortName(appShortName);
                    asi.setGroupName(groupName);
                    asi.setTestClassName(executableName);
                    asi.setStatus(status);
                    // Empty or null date strings leave that bound unset on the search, so the
                    // range stays open on that side.
                    if(!JavaUtil.isNullOrEmpty(fromDateStr)) {
                        asi.setFromDate(HelperUtils.convertToAppsDate(dateFormat,fromDateStr, new AppsContext(getAppsDatabaseConnection(baja))));
                    }
                    if(!JavaUtil.isNullOrEmpty(toDateStr)) {
                        asi.setToDate(HelperUtils.convertToAppsDate(dateFormat,toDateStr, new AppsContext(getAppsDatabaseConnection(baja))));
                    }
                    asi.setCurrentSession(currentSession);
                    // Stored so that constructExecutionDetails can run the execution id query with
                    // the same criteria.
                    displayData.put(ADV_SEARCH_INFO, asi);
                    displayData.put("returnLinkText",HelperUtils.getValueFromResourceBundle(baja,RETURN_TO_REPORT));
                    // The return link passes all current page properties to the report page URL.
                    displayData.put("returnLinkURL",PageUtil.generatePageURL(baja,"oam/diagnostics/viewReports",page.getProperties()));
                }
            // construct test information

            Test test = new Test(appShortName,groupName,executableName,Boolean.FALSE);

                // Looks up the application's display name by its short name, using a new context
                // on the apps database connection.
                Application app = new Application(new AppsContext(getAppsDatabaseConnection(baja)), appShortName,false);
                appName = app.getApplicationName();
                String testName = test.getTestName();

            displayData.put("appName",appName);
            displayData.put("appShortName", appShortName);
            displayData.put("groupName", groupName);
            displayData.put(TEST_EXECUTABLE_NAME, executableName);
	    displayData.put("testName", testName);
            // Cached in hidden data so createTableData can read the input data types without
            // rebuilding the Test.
            hiddenData.put("test", test);

            //construct execution details
            constructExecutionDetails(baja,page,test);

            // create table data
            createTableData(baja,page);

            // Success resets the flag, so the next render rebuilds the results.
            displayData.put(HIDE_DETAILS,Boolean.FALSE.toString());
        }
        catch(DiagnosticsException de) {
                String alertMessage = "";
                if(Logger.getPolicy().getCurrentLogLevel() == 0) {
                    StringWriter sw = new StringWriter();
                    de.printStackTrace(new PrintWriter(sw));
                    alertMessage = sw.toString();
                }
                else {
                    alertMessage = HelperUtils.getValueFromResourceBundle(baja,INVALID_LOG_DETAIL);
                }
            // Setting the flag to "true" makes later getData calls skip construction until clear
            // is invoked.
            displayData.put(HIDE_DETAILS,Boolean.TRUE.toString()); 
            setMessage(baja,alertMessage,"error");
        }
        catch(Exception e) {
                String alertMessage = "";
                 if(Logger.getPolicy().getCurrentLogLevel() == 0) {
                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw));
                    alertMessage = sw.toString();
                }
                else {
                    alertMessage = HelperUtils.getValueFromResourceBundle(baja, "UNEXPECTED_ERROR_MESSAGE");
                    Logger.print_stack_trace(e);
                }
            displayData.put(HIDE_DETAILS,Boolean.TRUE.toString());
            setMessage(baja,alertMessage,"error");
        }
    }

    /**
     * Discards both session tables and re-renders the same page. The next getData then calls
     * initDisplayData and queries everything again.
     */
    public static EventResult clear(BajaContext baja,Page page, PageEvent event) {
        EventResult result = null;
        reset(baja);
        Page newPage = page;
        result = new EventResult(newPage);
        return result;        
    }

    
    public static void reset(final BajaContext baja) {
        removeSessionObject(baja, DISPLAY_DATA);
        removeSessionObject(baja, HIDDEN_DATA);
    }
    
    /**
     * Resets only the message fields. All other display data, including HIDE_DETAILS and the table
     * bean, stays in the session.
     */
    public static void cleanup(final BajaContext baja) {
        final Hashtable displayData = getDisplayData(baja);
        displayData.put("hasMessage",Boolean.FALSE);        
        displayData.put("type","");
        displayData.put("message","");
    }
    
    /**
     * Sets the message fields that getData's clone carries into the current render. cleanup clears
     * them afterwards.
     */
    public static void setMessage(BajaContext baja,String message, String type) {
        Hashtable displayData = getDisplayData(baja);
        displayData.put("hasMessage",Boolean.TRUE);
        displayData.put("type",type);
        displayData.put("message",message);
    }

    /**
     * Removes only the cached rows. The cached execution id list stays, so the next render queries
     * fresh details for the same executions but does not pick up executions added since.
     */
    public static EventResult refresh(BajaContext baja,Page page, PageEvent event) throws Throwable {
        EventResult result = null;
        Hashtable hiddenData= getHiddenData(baja);
        Page newPage = page;
        hiddenData.remove("tableData");
        result = new EventResult(newPage);
        return result;
    }
    
    /**
     * Fills the request summary fields: submitted time, status, last update time, elapsed time and
     * downloadable report status. It does nothing when display data holds no request name.
     */
    public static void constructRequestDetails(BajaContext baja,Page page, boolean isLegacy)throws DiagnosticsException, SQLException, Exception {
            Hashtable displayData = getDisplayData(baja);
            String dateFormat = HelperUtils.getJavaDateTimeFormat(baja,getAppsUserID(baja,getAppsName(baja)));                                   
            String requestName = (String)displayData.get(REQUEST_NAME);
            if(!JavaUtil.isNullOrEmpty(requestName)) {
                Request r = new Request(requestName, false);
                RequestInfo ri = r.getRequestInfo();
                // Both timestamps are converted with the user's date-time pattern, each using a
                // new context on the apps database connection.
                Object submittedTime = HelperUtils.convertToAppsDate(dateFormat,ri.getSubmittedTime(), new AppsContext(getAppsDatabaseConnection(baja)));
                displayData.put(SUBMITTED_TIME,submittedTime);
                // The request status is used as a resource bundle key, so the page shows the
                // translated text.
                String status = HelperUtils.getValueFromResourceBundle(baja,ri.getStatus());
                displayData.put(REQUEST_STATUS,status);
                Object lastUpdatedTime = HelperUtils.convertToAppsDate(dateFormat,ri.getUpdatedTime(), new AppsContext(getAppsDatabaseConnection(baja)));
                displayData.put(LAST_UPDATED_TIME,lastUpdatedTime);
                displayData.put(ELAPSED_TIME, ri.getElapsedTime().toString());
                // Legacy tests hide the downloadable report status and leave
                // DOWNLOADABLE_REPORT_STATUS unset.
                if(isLegacy) {
                    displayData.put(DW_STAUTS_RENDER, Boolean.toString(false));    
                }
                else {
                    displayData.put(DW_STAUTS_RENDER, Boolean.toString(true));    
                    String status_ = HelperUtils.getValueFromResourceBundle(baja,ri.getDownloadableReportStatus());
                    displayData.put(DOWNLOADABLE_REPORT_STATUS,status_);
                }
            }               
    }

     /**
      * Loads the executions to show, caching both ids and rows in hidden data. It then sets the
      * permission, refresh and confidential-input flags and builds the table bean's columns. Each
      * header added below needs a matching indexed child, added later in the same order.
      */
     public static void constructExecutionDetails(BajaContext baja,Page page,Test test) throws SQLException, DiagnosticsException, Exception {
             Hashtable displayData = getDisplayData(baja);
             String currentExecution =(String)displayData.get("currentExecution");
             String confidentialInputs = "";
             Log l = new Log();
             Hashtable hiddenData = getHiddenData(baja);
             // A cached id list is reused on every later render until reset or clear removes the
             // hidden data.
             ArrayList execIdList =(ArrayList) hiddenData.get(EXECUTION_ID_LIST);
             if (execIdList == null) {
                      // case for current execution
                      if(currentExecution != null && currentExecution.equalsIgnoreCase(Boolean.TRUE.toString())) {
                         // Current-execution mode lists every execution of the stored request.
                         execIdList = l.getExecutionIDList((String)displayData.get(REQUEST_NAME));
                     }
                      else {
                         String reqName = page.getProperty(REQUEST_NAME);
                         AdvanceSearchInfo advSearchInfo= (AdvanceSearchInfo)displayData.get(ADV_SEARCH_INFO);

                         // In search mode, a requestName page property narrows the
                         // AdvanceSearchInfo search to that request.
                         if (reqName != null) {
                              execIdList = l.getExecutionIDList(advSearchInfo,reqName);
                          }
                          else {
                             execIdList = l.getExecutionIDList(advSearchInfo);
                          }
                   }
                   hiddenData.put(EXECUTION_ID_LIST, execIdList);
             }
             // The rows are fetched only when "tableData" is absent, which happens on the first
             // render and after refresh.
             ArrayList result =(ArrayList) hiddenData.get("tableData");
             if(result == null) {
                 result = l.getExecutionDetails(execIdList);
                 hiddenData.put("tableData", result);
             }
             
             int status = 0;
             int i =0;
             ExecutionInfo ei_;            
	     // Permission is checked for the test identity stored in display data. The resulting
	     // Boolean is kept for createTableData, and the access-denied banner is toggled to match.
	     boolean viewReport = 
	      oracle.apps.fnd.oam.diagnostics.security.SecurityManager.
		hasReportViewingPermission((String)displayData.get("appShortName"), (String)displayData.get("groupName"),
					   (String)displayData.get(TEST_EXECUTABLE_NAME),
					   new AppsContext(getAppsDatabaseConnection(baja)));
	     displayData.put(CAN_VIEW_REPORT, new Boolean(viewReport));
	     if (!viewReport) {
		displayData.put(REPORT_VIEWING_INFO, 
		                HelperUtils.getValueFromResourceBundle(baja, REPORT_ACCESS_DENIED));
		displayData.put(RENDER_REPORT_VIEWING_INFO, 
				Boolean.TRUE);    
	     } else {
		  displayData.put(REPORT_VIEWING_INFO, "");
		  displayData.put(RENDER_REPORT_VIEWING_INFO, 
				  Boolean.FALSE);    
	     }

             // refresh is offered while an execution or its downloadable report is still pending
             for (i=0; i < result.size(); i++) {
                 ei_ = (ExecutionInfo)result.get(i);
                 if (ei_.needDownloadableReport()) {
                     if (!ei_.isReadyToDownload() && ei_.getRptGenerationStatus().equalsIgnoreCase("STATUS_INPROGRESS")) {
                         status = 1;
                         break;
                     }
                 }
                 else if (ei_.getStatus().equalsIgnoreCase("STATUS_INPROGRESS") ||
                          ei_.getStatus().equalsIgnoreCase("STATUS_INQUEUE")) {
                     status = 1;
                     break;
                 }
             }

             // create table renderer
             TableBean table = new TableBean();
             table.setName(TABLE_NAME);
             table.setSummary(HelperUtils.getValueFromResourceBundle(baja,"EXECUTION_DETAILS"));
             DictionaryData headerData;      
             DictionaryData inpHeaderData ;
             ListDataObjectList headerDataList ;
             ListDataObjectList headerFormatList = null;
             ArrayList testInputs  = null;
        
             DictionaryData inpColumnFormat;
             headerDataList = new ListDataObjectList();            
             headerFormatList = new ListDataObjectList();            

             QATestInput inp;            

             // header for inputs
             if(test.hasInputs()) {        
                 testInputs = test.getInputs();            
                 for (i=0; i < testInputs.size(); i++) {
                     inp = (QATestInput)testInputs.get(i);

                    //ignore the confidential inputs.
                    if (!inp.isConfidential()) { 

                            inpHeaderData = new DictionaryData();
                            inpHeaderData.put("text",inp.getName());
                            headerDataList.addItem(inpHeaderData);
                     
                            inpColumnFormat = new DictionaryData();
                            inpColumnFormat.put("columnDataFormat","textFormat");
                            headerFormatList.addItem(inpColumnFormat);
                     
                    } else {
                       // Each name is followed by " , ". The three trailing characters are trimmed
                       // later, when the notice is built.
                       confidentialInputs += inp.getName() + " , ";
                    }
                                      
                 }
             }    
             
             // header for execution time
             headerData = new DictionaryData();
             String execTimeTxt = HelperUtils.getValueFromResourceBundle(baja,EXECUTION_TIME_KEY);
             headerData.put("text",execTimeTxt);
             headerDataList.addItem(headerData);      
             inpColumnFormat = new DictionaryData();
             inpColumnFormat.put("columnDataFormat","textFormat");
             headerFormatList.addItem(inpColumnFormat);
        
             // result header
             headerData = new DictionaryData();
             // The result column's header reads VIEW_REPORT when the user may view reports, and
             // RESULT otherwise. The same text is reused below as the image and link descriptions.
             String text = null;
	     if (viewReport) {
		 text = HelperUtils.getValueFromResourceBundle(baja, VIEW_REPORT);
		 
	     } else {
                 text = HelperUtils.getValueFromResourceBundle(baja, "RESULT");
	     }
             headerData.put("text",text);          
             headerDataList.addItem(headerData);      
             inpColumnFormat = new DictionaryData();
             inpColumnFormat.put("columnDataFormat","iconButtonFormat");
             headerFormatList.addItem(inpColumnFormat);

                // The download column appears only if at least one row needs a downloadable report
                // and the user may view reports.
                boolean isPresent = false;
                String downloadText="";                                                                                                                               
             for (i=0; i < result.size(); i++) {
                    ExecutionInfo ei = (ExecutionInfo)result.get(i);
                    isPresent = ei.needDownloadableReport();
                    if(isPresent) {
                        break;
                    }
                }               
             if (isPresent && viewReport) {
                // download image
                headerData = new DictionaryData();
                 downloadText= HelperUtils.getValueFromResourceBundle(baja,DOWNLOAD_REPORT);
                 headerData.put("text",downloadText);          
                 headerDataList.addItem(headerData);      
                 inpColumnFormat = new DictionaryData();
                 inpColumnFormat.put("columnDataFormat","iconButtonFormat");
                 headerFormatList.addItem(inpColumnFormat);
             }                         
             table.setWidth("100%");
             table.setColumnHeaderData(headerDataList);
             table.setColumnFormats(headerFormatList);
             // set header renderer for the table
             table.setColumnHeaderStamp(new DataTextNode("text"));
             // This text is shown when the current block has no rows.
             String message = HelperUtils.getValueFromResourceBundle(baja, REFRESH_EMPTY_MESSAGE);
             table.setAlternateText(message);
             if(!JavaUtil.isNullOrEmpty(confidentialInputs)) {
                 // For example, confidential inputs A and B give "A , B , ". Dropping the last
                 // three characters leaves "A , B", which is appended after the bundle notice and
                 // " - ".
                 confidentialInputs=HelperUtils.getValueFromResourceBundle(baja, CONF_INPUT_MESSAGE)+" - "+confidentialInputs.substring(0,confidentialInputs.length()-3);
                 displayData.put(CONFIDENTIAL_INPUTS,confidentialInputs);
                 displayData.put(CONF_INPUTS_RENDER,Boolean.TRUE.toString());
             }
             else {
                 displayData.put(CONF_INPUTS_RENDER,Boolean.FALSE.toString());
             }
             // Converts the flag from the pending loop into the string form that SHOW_REFRESH
             // uses.
             if(status == 1) 
                 displayData.put(SHOW_REFRESH, Boolean.TRUE.toString());
             else
                 displayData.put(SHOW_REFRESH, Boolean.FALSE.toString());

                StyledTextBean x;
		// The cell stamps must follow the header order exactly. This loop therefore skips the same
		// confidential inputs as the header loop. Each cell binds to the input name, which matches
		// the keys that createTableData copies from the execution's inputs.
		if (test.hasInputs()) {        
				for (int j=0; j < testInputs.size(); j++) {
					inp = (QATestInput)testInputs.get(j);
                 //ignore the confidential inputs.
                    if (!inp.isConfidential()) { 
						 x = new StyledTextBean("OraInstructionText");
						 String inpName = inp.getName();
						 x.setTextBinding(inpName);
						 x.setShortDesc(inpName);
						 table.addIndexedChild(x);
				      
                    }
				}
		 }  

           // Execution time cell, bound to the same key that createTableData uses for the
           // converted creation date.
           StyledTextBean x_;
	       x_ = new StyledTextBean("OraInstructionText");
		   x_.setTextBinding(EXECUTION_TIME);
	       x_.setShortDesc(execTimeTxt);
	       table.addIndexedChild(x_);

           // Result cell: a status image wrapped in a link. The link's destination binding
           // resolves only for rows where createTableData set VIEW_REPORT_URL.
           ImageBean i_  = new ImageBean();
           i_.setSourceBinding(VIEW_REPORT_IMAGE);
           LinkBean lb = new LinkBean();
           lb.setDestinationBinding(VIEW_REPORT_URL);
	   if (viewReport) {
		  i_.setShortDesc(text);
		  lb.setShortDesc(text);
	   } else {
	      String message_ = HelperUtils.getValueFromResourceBundle(baja, REPORT_ACCESS_DENIED);        
          i_.setShortDesc(message_);
	      lb.setShortDesc(message_);
       }
       lb.addIndexedChild(i_);
       table.addIndexedChild(lb);


       // Same condition as the download header, so the column counts of headers and cells stay
       // equal.
       if(isPresent && viewReport) {
                ImageBean i__  = new ImageBean();
                i__.setSourceBinding(DOWNLOAD_REPORT_IMAGE);
                i__.setShortDesc(downloadText);
       
                lb = new LinkBean();
                lb.setDestinationBinding(DOWN_LOAD_REPORT_URL);
                lb.addIndexedChild(i__);                                                          
                lb.setShortDesc(downloadText);
                table.addIndexedChild(lb);
       }    
           DictionaryData tableBanding = new DictionaryData();                 
           tableBanding.put("tableBanding","rowBanding");       
           table.setTableFormat(tableBanding);
             // attribute to store row key
        FormValueBean fvb = new FormValueBean("key");
        fvb.setValueBinding("rowKey");
        table.addIndexedChild(fvb);

        // The table bean is kept in display data. createTableData takes it from there to attach
        // the current block of rows.
        displayData.put(JAVA_NODE,table);

     }   

 /**
  * Builds the row dictionaries for one block of the cached executions and attaches them to the
  * table bean. It needs constructExecutionDetails to have run first.
  */
 public static void createTableData(BajaContext baja,Page page) throws Exception {
         Hashtable displayData = getDisplayData(baja);
         Hashtable hiddenData = getHiddenData(baja);
         Hashtable container = getContainer(baja);

         // retrieve tableData set in constructExecutionDetails method
         ArrayList tableData =(ArrayList) hiddenData.get("tableData");
	 Boolean canViewReport = (Boolean) displayData.get(CAN_VIEW_REPORT);
         // This is the 0-based start of the block the user is viewing, read from the container for
         // TABLE_NAME.
         int si = getSTART_INDEX(container, TABLE_NAME);
         int ei=-1;
         int blockSize=TABLE_BLOCK_SIZE;    
         //in case of refresh or flipping case
         if(si > tableData.size() - blockSize)
             blockSize = tableData.size() - si;
         ei = si + blockSize;
         List  sublist = tableData.subList(si, si+blockSize);
         ListDataObjectList c = new ListDataObjectList();

         Log l = new Log();
         ExecutionInfo ei_;
		Hashtable inputNameValuePairs = null;
		Hashtable inputNameValuePairsMap;

         // initialize inputs
         Test test = (Test)hiddenData.get("test");
         int userId = getAppsUserID(baja,getAppsName(baja));
		 HelperUtils.getJavaDateFormat(baja,userId);
		 String dateTimeFormat = HelperUtils.getJavaDateTimeFormat(baja,userId);
		 QATestInput inp = null;

         ArrayList a = new ArrayList();
         ArrayList n = new ArrayList();
             // caching the names of date and number inputs.
             if(test.hasInputs()) {        
                    ArrayList testInputs = test.getInputs();            
                    for (int i=0; i < testInputs.size(); i++) {
                        inp = (QATestInput)testInputs.get(i);
                        if(inp.getDataType().equalsIgnoreCase("date")) {
                            a.add(inp.getName());   
                        }
                        if(inp.getDataType().equalsIgnoreCase("number")) {
                            n.add(inp.getName());   
                        }
                    }
              }
         for(int i = 0; i < sublist.size(); i++) {
             ei_ = (ExecutionInfo)sublist.get(i);
             inputNameValuePairs = ei_.getInputs();
                // An execution without inputs gets an empty map, so its input cells stay blank.
                if(inputNameValuePairs == null)
                    inputNameValuePairsMap = new Hashtable();
                else
                    inputNameValuePairsMap = HelperUtils.convertDateAndNumberToString(baja,inputNameValuePairs, a, n);
             Hashtable r = new Hashtable();
             r.putAll(inputNameValuePairsMap);
                       // The creation date is shown with the user's date-time pattern.
                       Object execTime = HelperUtils.convertToAppsDate(dateTimeFormat,ei_.getCreationDate(), 
								 new AppsContext(getAppsDatabaseConnection(baja)));


             r.put(EXECUTION_TIME,execTime);
             r.put(EXECUTION_ID,ei_.getExecutionID());
             r.put(REQUEST_NAME,ei_.getRequestName());
               // SELECT_RENDER is the inverse of readiness: false once the report can be
               // downloaded.
               if(ei_.isReadyToDownload())
                r.put(SELECT_RENDER,Boolean.FALSE);
             else 
                r.put(SELECT_RENDER,Boolean.TRUE);

             // Icon choice: queued or in progress gives the in-progress icon. Completed gives an
             // icon matching the result (success, warning or fail). Aborted gives the fail icon.
             // Any other status or result leaves the image unset.
             String status = ei_.getStatus(); 
             if(status.equals("STATUS_INPROGRESS") || status.equals("STATUS_INQUEUE") ) {
                 r.put(VIEW_REPORT_IMAGE,displayData.get(INPROGRESS_IMG_LINK));
             }
             else if (status.equals("STATUS_COMPLETED")) {
                 if(ei_.getResult().equals("STATUS_SUCCESS")) {
                     r.put(VIEW_REPORT_IMAGE,displayData.get(SUCCESS_IMG_LINK));
                 }
                 else if(ei_.getResult().equals("STATUS_WARNING")) 
                     r.put(VIEW_REPORT_IMAGE,displayData.get(WARNING_IMG_LINK)); 
                 else if(ei_.getResult().equals("STATUS_FAIL")) 
                     r.put(VIEW_REPORT_IMAGE,displayData.get(FAIL_IMG_LINK)); 
             } 
	     else if (status.equals("STATUS_ABORTED")) {
             r.put(VIEW_REPORT_IMAGE,displayData.get(FAIL_IMG_LINK)); 
	     }
             // A view URL is built only for executions that are no longer queued or running, and
             // only when the user may view reports. It carries the page properties plus execID and
             // command=viewReport.
             if ((!status.equals("STATUS_INQUEUE")) && (!status.equals("STATUS_INPROGRESS")) && 
                 (canViewReport)) { 
              Dictionary d  = page.getProperties();
		  d.put("execID",ei_.getExecutionID());
		  d.put("command", "viewReport");              
                r.put(VIEW_REPORT_URL,PageUtil.generatePageURL(baja,"oam/diagnostics/report",d)); 
             }                                            

             // Download cell: a ready report gets the success icon and a download link. An abort
             // at any level gets the fail icon and the same kind of link, which downloadReport
             // answers with an error page. Generation in progress gets the in-progress icon
             // without a link.
             if(ei_.isReadyToDownload()) {
                r.put(DOWNLOAD_REPORT_IMAGE,displayData.get(SUCCESS_IMG_LINK));                
                Hashtable reportParams = new Hashtable();
                reportParams.put(EXECUTION_ID,ei_.getExecutionID());
                reportParams.put(REQUEST_NAME,ei_.getRequestName());
                // The URL fires DOWNLOAD_REPORT_EVENT on this page, with the execution id and
                // request name as event parameters.
                r.put(DOWN_LOAD_REPORT_URL,PageUtil.generatePageURL(true,baja, page.getName(),page.getProperties(),DOWNLOAD_REPORT_EVENT,reportParams)); 
             }
             else if(ei_.getRptGenerationStatus().equalsIgnoreCase("STATUS_ABORTED") || 
                    ei_.getIndividualRptStatus().equalsIgnoreCase("STATUS_ABORTED") || 
                    ei_.getStatus().equalsIgnoreCase("STATUS_ABORTED")) {
                 r.put(DOWNLOAD_REPORT_IMAGE,displayData.get(FAIL_IMG_LINK));                
                 Hashtable reportParams = new Hashtable();
                 reportParams.put(EXECUTION_ID,ei_.getExecutionID());
	             reportParams.put(REQUEST_NAME,ei_.getRequestName());                                
                 r.put(DOWN_LOAD_REPORT_URL,PageUtil.generatePageURL(true,baja, page.getName(),page.getProperties(),DOWNLOAD_REPORT_EVENT,reportParams)); 
	           }
	         else if(ei_.getRptGenerationStatus().equalsIgnoreCase("STATUS_INPROGRESS")) {
                r.put(DOWNLOAD_REPORT_IMAGE,displayData.get(INPROGRESS_IMG_LINK));                
            }             
                    
             //set rowKey
                ArrayMap s = new ArrayMap(r);
             s.put("rowKey",toStringForRowKey(baja,s));
             c.addItem(new DictionaryData(s));
         }                                 
         // The table bean comes from display data, where constructExecutionDetails stored it.
         TableBean tb= (TableBean)displayData.get(JAVA_NODE);
         tb.setTableData(c);        
         // The table value is the 1-based first row shown. The maximum is the total number of
         // cached rows, so navigation covers every execution.
         tb.setValue(si+1);
         tb.setMaxValue(tableData.size());
         tb.setBlockSize(TABLE_BLOCK_SIZE);
 }
    
   /**
    * Streams the execution's report as a zip after checking the viewing permission. Denial,
    * failure and not-ready reports all redirect to the error page.
    */
   public static EventResult downloadReport(BajaContext baja, Page page, PageEvent pagEvt) throws Throwable{
        EventResult result = null;
        Log l = new Log();         
		String executionID = pagEvt.getParameter(EXECUTION_ID);
        String requestName=pagEvt.getParameter(REQUEST_NAME);
        Hashtable displayData = getDisplayData(baja);
        getHiddenData(baja);
        ExecutionInfo ei = l.getExecutionInfo(executionID);
        // The execution is looked up by id. The check passes only if any request name given
        // matches the execution's own request, and the user has permission on the execution's own
        // test rather than the one in display data.
        boolean canViewReport = (requestName == null || requestName.equals(ei.getRequestName())) &&
            oracle.apps.fnd.oam.diagnostics.security.SecurityManager.
                hasReportViewingPermission(ei.getAppShortName(), ei.getGroupName(),
                                           ei.getTestExecutableName(),
                                           new AppsContext(getAppsDatabaseConnection(baja)));
        if (!canViewReport) {
            ErrorPageHandler.setData(baja, HelperUtils.getValueFromResourceBundle(baja, REPORT_ACCESS_DENIED), "1");
            Page newPage = PageUtil.generateRedirectPage(baja, "oam/diagnostics/errorPage",page.getProperties());
            return new EventResult(newPage);
        }
        // The download name joins the request name and the test name from display data with no
        // separator. For example, "R1" and "T" give "R1T", and "zip" is passed separately.
        String reportName = requestName+displayData.get("testName").toString();
        if(ei.isReadyToDownload()) {
            boolean confidentialProcessingRequired = false;
            String appShortName=ei.getAppShortName(); 
            String groupName=ei.getGroupName(); 
            String testExecutableName = ei.getTestExecutableName();
            File f = null;
            Test test = new Test(appShortName, groupName, testExecutableName, true);
            // Only tests with inputs need confidential inputs stripped from the execution's input
            // table. The stripped inputs are passed to the legacy report header.
            confidentialProcessingRequired = test.hasInputs();
            // remove confidential inputs to show only non-confidential inputs
            if (confidentialProcessingRequired) {
                ArrayList qatInputList = test.getInputs();
                Hashtable execInputs = ei.getInputs();
                HelperUtils.removeConfidentialInputs(qatInputList,execInputs);
            }
            boolean legacy = test.isLegacyTest();
            String filePath;
            try {
                // Both parameters are required. Without them nothing is downloaded and the method
                // returns a null result.
                if(executionID != null && requestName != null) {
                    ReportManager rm = new ReportManager(requestName,getAppsDatabaseConnection(baja));                     
                    if(!legacy) {
                        // Non-legacy reports are fetched by numeric id. A non-numeric id throws
                        // NumberFormatException, which the Exception catch turns into the error
                        // page.
                        long execId = Long.parseLong(executionID);
                        f = rm.getDownloadableReport(execId);
                    }
                    else {
                        String header = LegacyReportUtil.getLegacyReportHeader(ei, confidentialProcessingRequired, new AppsContext(getAppsDatabaseConnection(baja)));
                        f = rm.getLegacyDownloadableReport(executionID,header);
                }
                HelperUtils.downloadFile(baja,f,reportName,"zip","application/octet-stream");
                    // After the file is sent, the directory under the log directory named by the
                    // report manager's row path is deleted.
                    filePath = HelperUtils.getLogDirectoryPath() + File.separator + rm.getRowidPath();
                    File dirToDelete = new File(filePath);
                    HelperUtils.deleteDirectory(dirToDelete);
                }
            }
            catch(Exception e) {
                String stackTrace = "";
                if(Logger.getPolicy().getCurrentLogLevel() == 0) {
                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw));
                    stackTrace = sw.toString();
                }
                else {
                    stackTrace = HelperUtils.getValueFromResourceBundle(baja, "UNEXPECTED_ERROR_MESSAGE");
                    Logger.print_stack_trace(e);
                }        
                    ErrorPageHandler.setData(baja, stackTrace, "1");
                    Page newPage = PageUtil.generateRedirectPage(baja, "oam/diagnostics/errorPage",page.getProperties());
                    result = new EventResult(newPage);
                }
            catch(Throwable e) {
                String stackTrace = "";
                if(Logger.getPolicy().getCurrentLogLevel() == 0) {
                    stackTrace = e.getMessage();
                    Logger.print_stack_trace(e);
                }
                else {
                    stackTrace = HelperUtils.getValueFromResourceBundle(baja, "UNEXPECTED_ERROR_MESSAGE");
                    Logger.print_stack_trace(e);
                }        
                    ErrorPageHandler.setData(baja, stackTrace, "1");
                    Page newPage = PageUtil.generateRedirectPage(baja, "oam/diagnostics/errorPage",page.getProperties());
                    result = new EventResult(newPage);
            }
        }
        else {        
            // A report that is not ready gets a specific reason. An aborted execution gives a
            // bundle message. An aborted individual report gives the error stored for that
            // execution. Otherwise the request-level error is read by request name.
            String stackTrace="";
            if(ei.getStatus().equalsIgnoreCase("STATUS_ABORTED")) {
		 stackTrace = HelperUtils.getValueFromResourceBundle(baja, "TEST_ABORTED_DOWNLOAD_MESSAGE");
             }
             else if (ei.getIndividualRptStatus().equalsIgnoreCase("STATUS_ABORTED")) {
                 LogDAO ld = new LogDAO();
                 stackTrace = ld.getDownloadableReportError(Long.parseLong(executionID));    
             }
             else {
                 DownloadableReportDAO drd = new DownloadableReportDAO();
                 stackTrace = drd.getError(requestName);
             }
            ErrorPageHandler.setData(baja, stackTrace, "1");
            Page newPage = PageUtil.generateRedirectPage(baja, "oam/diagnostics/errorPage",page.getProperties());
            result = new EventResult(newPage);
        }
        // On the successful download path result stays null. Every error path sets an EventResult
        // that redirects to the error page.
        return result;
    }         
}
