/*
 * Backs the page where a user gathers diagnostic tests into a batch, sets each test's report
 * format and inputs, and then runs, saves or updates the batch. All state lives in two session
 * Hashtables. Display data holds the values the page binds to. Hidden data holds image paths, the
 * current UserInfo, the computed table rows and the RunTestSetRequest under TESTS_SELECTED.
 * Callers seed that request through setSelectedTests or setRunTestSetRequest; getData rebuilds the
 * table from it on every render, and the event methods edit it before re-rendering or redirecting.
 * reset drops both tables, and the next getDisplayData rebuilds them empty.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Application;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.bo.TestSet;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionManager;
import oracle.apps.fnd.oam.diagnostics.exec.LegacyRunTestRequest;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestRequest;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestSetRequest;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.TestSetInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.ReportFormat;
import oracle.apps.fnd.oam.diagnostics.xdo.ReportUtil;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

/**
 * ExecuteTestSetHandler extends OAMHandler class to Handle ExecuteTestSet page.
 *  Represents the interface between Page model and Controller of Execute Test Set UI.
 */

public class ExecuteTestSetHandler extends OAMHandler {
    public static final String RCS_ID = "$Header: ExecuteTestSetHandler.java 120.21.12020000.3 2015/02/04 09:08:08 devuser ship $";

    // this name should be same as the Java class name of the handler
    private static String CLASS_NAME =
        "oam.diagnostics.handlers.ExecuteTestSetHandler";
    /**
     * Session key of the hidden-data table, which holds the media paths, the UserInfo, the
     * RunTestSetRequest and the computed row list. It is built from CLASS_NAME, so it differs from
     * keys built from any other class name.
     */
    private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData";
    /**
     * Session key of the display-data table whose values are handed to the renderer by getData.
     * Its presence decides whether getDisplayData rebuilds both tables.
     */
    private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";

    public static final String PAGE_KEY = "EXECUTE_TEST_SET";
    /**
     * Hidden-data key of the RunTestSetRequest that every render step and event method reads or
     * edits. Most readers cast and use it without a null check, so a request must be stored before
     * the page renders or handles an event.
     */
    private static final String TESTS_SELECTED = "TESTS_SELECTED";
    public static final String UIX_PAGE_NAME =
        "oam/diagnostics/executeTestSet";
    /**
     * Table name used in three places: the start index saved in hidden data, the container key
     * built with append, and the names of the per-row report-format fields, such as
     * testSetTable:reportFormat:2.
     */
    private static final String TABLE_NAME = "testSetTable";
    /**
     * Display-data key under which createLovUrl keeps the add-test LOV data key, so that
     * updateTable reads back the rows picked under that same key.
     */
    private static String SELECTED_DATA_KEY = "SelectedDataKey";
    /**
     * Stored as the strings "true" or "false", not as Boolean objects, and always written together
     * with NEED_DOWNLOADABLE_REPORT. The second key also serves as the event source and the
     * parameter name in needDownloadableReport.
     */
    private static final String REPORT_FORMAT_RENDER =
        "reportFormatRender";
    private static final String NEED_DOWNLOADABLE_REPORT =
        "needDownloadableReport";
    /**
     * Hidden-data key of the UserInfo built in initDisplayData. It is attached to every new
     * RunTestRequest and passed to each validateTestSet call.
     */
    private static final String USER_INFO = "USER_INFO";
    /**
     * The success, failure and lock link keys live in hidden data and are copied into table rows.
     * The configure link key is put straight into display data.
     */
    private static final String SUCCESS_IMG_LINK = "SUCCESS_IMG_LINK";
    private static final String FAIL_IMG_LINK = "FAIL_IMG_LINK";
    private static final String LOCK_IMG_LINK = "LOCK_IMG_LINK";
    private static final String CONFIGURE_IMG_LINK =
        "CONFIGURE_IMG_LINK";
    private static final String SUCCESS_IMAGE_NAME =
        "okind_active.gif";
    private static final String FAILURE_IMAGE_NAME =
        "criticalind_active.gif";
    private static final String CONFIGURE_IMAGE_NAME =
        "gototask_enabled.gif";
    private static final String LOCK_IMAGE_NAME =
        "revoke_enabled.gif";
    /**
     * Row key holding the status image path. A row gets it only in the three status cases set in
     * constructTableData.
     */
    private static final String STATUS_LINK = "statusLink";
    /**
     * Search mode handed to ViewReportsHandler after a batch is submitted in executeTestSet.
     */
    private static final String SEARCH_SIMPLE = "simple";

    private static final String CHOICE_NAME = "reportFormat";

    /**
     * Compared case-insensitively with the mode page property. It yields headerIndex "0"; any
     * other non-empty mode yields "1".
     */
    private static final String SELECT_MODE = "selectMode";
    private static final String TEST_SET_XML_MODE =
        "testSetXmlMode";
    /**
     * Serves both as the display-data key and as the event parameter name for the test set
     * description.
     */
    private static final String DESCRIPTION = "description";
    /**
     * Resource-bundle keys for the page title prefix. populateModeInfo picks one by command and
     * appends ": " and the test set name.
     */
    private static final String EXECUTE_TEST_SET = "EXECUTE_TEST_SET";
    private static final String SAVE_TEST_SET = "SAVE_TEST_SET";
    private static final String EDIT_TEST_SET = "EDIT_TEST_SET";
    private static final String DUPLICATE_TEST_SET =
        "DUPLICATE_TEST_SET";
    /**
     * The list form of setMessage wraps the message list under ALL_MESSAGES inside a
     * DictionaryData stored under ERR_LIST. cleanup removes ERR_LIST again.
     */
    private static final String ALL_MESSAGES = "allMessages";
    private static final String ERR_LIST = "errorList";
    private static final String OTHER_MSG = "otherMessages";

    /**
     * Get Data of UI components for ExecuteTestSet.uix
     */

    public static DataObject getData(RenderingContext context,
                                     String dataKey,
                                     String dataOptions) throws Throwable {

        BajaContext bajaContext =
            BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        DataObject data = null;
        // Fetched first because getDisplayData creates both session tables when the display table
        // is missing. Every later step reads the hidden table and assumes it exists.
        Hashtable displayData = getDisplayData(bajaContext);

        // The LOV URL and mode-dependent title are refreshed on every render, because page
        // properties such as mode and command can change between requests.
        createLovUrl(bajaContext, page);
        // Populate mode and its specific properties like pagetitle and command
        populateModeInfo(bajaContext, page);

        // The validation message and the download flags are written before the table is built, so
        // the copy taken below carries them. constructTableData may still add its own error
        // message if building a row fails.
        populateValidationMessage(bajaContext);
        populateDownloadableReportInfo(bajaContext);
        // constructTableData rebuilds every row from the current request into hidden data.
        // createTableData then cuts out the visible block of at most ten rows and stores it under
        // currentTable.
        constructTableData(bajaContext, page);
        createTableData(context);

        // A shallow clone goes to the renderer, so cleanup can reset the message entries in the
        // session table without blanking them for this render. A message set before getData
        // therefore shows on that one render only.
        data = new DictionaryData((Hashtable)displayData.clone());

        cleanup(bajaContext);
        return data;
    }

    private static Hashtable getHiddenData(BajaContext ctx) {
        // Returns whatever table is stored, or null when none is; it never creates one. Only
        // initDisplayData does, by way of initHiddenData.
        return (Hashtable)getSessionObject(ctx, HIDDEN_DATA);
    }

    /*
     * This method initializes the DisplayData Hashtable used to populate the
     * UI of the page. This cache is used for get Data()
     */

    private static Hashtable initDisplayData(BajaContext ctx) {
        String requestName = null;
        String imgLink = null;
        Hashtable hiddenData;

        // The hidden table is recreated whenever the display table is. A missing display table
        // therefore also discards any RunTestSetRequest stored earlier under TESTS_SELECTED.
        initHiddenData(ctx);
        hiddenData = getHiddenData(ctx);
        Hashtable displayData = new Hashtable();

        // Default state of the message area; cleanup writes these same three values back after
        // each render.
        displayData.put("hasMessage", Boolean.FALSE);
        displayData.put("type", "");
        displayData.put("message", "");
        displayData.put("pageTitle",
                        HelperUtils.getValueFromResourceBundle(ctx,
                                                               EXECUTE_TEST_SET));
        // Both download flags start as "false" and change only when a request is stored or
        // needDownloadableReport fires.
        displayData.put(REPORT_FORMAT_RENDER, Boolean.FALSE.toString());
        displayData.put(NEED_DOWNLOADABLE_REPORT,
                        Boolean.FALSE.toString());
        String selectLink =
            PageUtil.generatePageURL(ctx, "oam/diagnostics/selectTest",
                                     null);
        String viewLink =
            PageUtil.generatePageURL(ctx, "oam/diagnostics/viewReports",
                                     null);
        displayData.put("selectLink", selectLink);
        displayData.put("viewLink", viewLink);
        // The first element of the array returned for the apps name is used as the user name in
        // the UserInfo below.
        String appsUserName = getAppsUserInfo(ctx, getAppsName(ctx))[0];
        displayData.put("alternateDesc",
                        HelperUtils.getValueFromResourceBundle(ctx,
                                                               "NO_ROWS_MESSAGE"));

        // Set the current user details in hidden data.
        UserInfo userInfo = new UserInfo(appsUserName, -1);
        // The user ID and request-name lookups can fail. If getAppsUserID throws, the UserInfo
        // keeps ID -1. If either throws, the error is logged at level 3 and no requestName is put,
        // yet the UserInfo is still stored below.
        try {
            userInfo = new UserInfo(appsUserName, -1);
            userInfo.setUserId(getAppsUserID(ctx, getAppsName(ctx)));

            // The generated name becomes the default request name shown on the page.
            // constructRunTestSetRequest also gives it to a newly created RunTestSetRequest.
            requestName =
                    ExecutionManager.generateTestSetRequestName(userInfo,
                                                                new AppsContext(getAppsDatabaseConnection(ctx)));
            displayData.put("requestName", requestName);
        } catch (Exception e) {
            Logger.println(e.getMessage(), 3);
        }
        hiddenData.put(USER_INFO, userInfo);

        imgLink =
                BajaUtil.getPathForMedia(ctx, CONFIGURE_IMAGE_NAME);
        displayData.put(CONFIGURE_IMG_LINK, imgLink);
        displayData.put("configurationLink",
                        PageUtil.generatePageURL(ctx,
                                                 "oam/diagnostics/viewRegisteredApps",
                                                 null));

        displayData.put("viewTestSetLink",
                        PageUtil.generatePageURL(ctx,
                                                 "oam/diagnostics/viewTestSets",
                                                 null));

        // Stored before returning, so later getDisplayData calls within the same request find this
        // table instead of building another one.
        setSessionObject(ctx, DISPLAY_DATA, displayData);
        return displayData;
    }

    /**
     * Builds a fresh hidden table holding the media paths of the success, failure and lock images,
     * and stores it in session, replacing any earlier table. constructTableData copies these paths
     * into each row's statusLink.
     */
    private static void initHiddenData(BajaContext ctx) {
        Hashtable hiddenData = new Hashtable();
        String imgLink = null;

        imgLink =
                BajaUtil.getPathForMedia(ctx, SUCCESS_IMAGE_NAME);
        hiddenData.put(SUCCESS_IMG_LINK, imgLink);

        imgLink =
                BajaUtil.getPathForMedia(ctx, FAILURE_IMAGE_NAME);
        hiddenData.put(FAIL_IMG_LINK, imgLink);

        imgLink = BajaUtil.getPathForMedia(ctx, LOCK_IMAGE_NAME);
        hiddenData.put(LOCK_IMG_LINK, imgLink);

        setSessionObject(ctx, HIDDEN_DATA, hiddenData);
    }

    private static Hashtable getDisplayData(BajaContext ctx) {
        Hashtable displayData = null;

        // Lazily builds the display table, and with it a new hidden table, on the first access
        // after a reset or at session start. Callers depend on this side effect before they read
        // the hidden table.
        displayData = (Hashtable)getSessionObject(ctx, DISPLAY_DATA);
        if (displayData == null) {
            displayData = initDisplayData(ctx);
        }

        return displayData;
    }

    /**
     * Create RunTestSetRequest from selectedTests and put in hidden
     * data
     *
     * @param ctx
     * @param selectedTests
     * @throws DiagnosticsException
     */
    public static void constructRunTestSetRequest(BajaContext ctx,
                                                  ArrayList selectedTests) throws DiagnosticsException {
        // Display data is fetched first so both tables exist; the request name for a new
        // RunTestSetRequest is read from it further down.
        Hashtable displayData = getDisplayData(ctx);
        Hashtable hiddenData = getHiddenData(ctx);
        RunTestSetRequest prevRunTestSetrequest = null;
        RunTestSetRequest testSetrequest = null;
        RunTestRequest runTestRequest = null;
        TestInfo testInfo = null;
        Test test = null;

        // A null or empty list leaves the stored request untouched.
        if (selectedTests != null && selectedTests.size() > 0) {

            HttpSession httpSession =
                ctx.getServletRequest().getSession();
            HttpServletRequest httpRequest = ctx.getServletRequest();
            String sessionId = httpSession.getId();
            ArrayList runTestRequestList = null;
            // New tests are appended after those already present. The existing list is copied,
            // extended in the loop, and written back with setRunTestRequestList.
            prevRunTestSetrequest =
                    (RunTestSetRequest)hiddenData.get(TESTS_SELECTED);

            if (prevRunTestSetrequest != null) {
                runTestRequestList =
                        new ArrayList(prevRunTestSetrequest.getRunTestRequestList());
            } else {
                runTestRequestList = new ArrayList();
            }

            for (int i = 0; i < selectedTests.size(); i++) {
                test = (Test)selectedTests.get(i);
                testInfo = test.getTestInfo();
                // Legacy tests receive the servlet request and response in their constructor;
                // other tests receive them through setters after construction.
                if (testInfo.isLegacyTest()) {
                    runTestRequest =
                            new LegacyRunTestRequest(testInfo, sessionId,
                                                     httpRequest,
                                                     ctx.getServletResponse());
                } else {
                    runTestRequest =
                            new RunTestRequest(testInfo, sessionId);
                    runTestRequest.setRequest(httpRequest);
                    runTestRequest.setResponse(ctx.getServletResponse());
                }
                // Each new entry starts with the default report format and the session's UserInfo.
                // updateReportFormat and the input setters at the end of this class change them
                // later.
                runTestRequest.setReportFormat(ReportUtil.getDefaultReportFormat());
                runTestRequest.setUserInfo((UserInfo)hiddenData.get(USER_INFO));
                runTestRequestList.add(runTestRequest);
            }

            if (prevRunTestSetrequest != null) {
                prevRunTestSetrequest.setRunTestRequestList(runTestRequestList);
            } else {
                // With no prior request, a new one is created under the request name from display
                // data, which is null if generation failed in initDisplayData.
                String requestName =
                    (String)displayData.get("requestName");
                testSetrequest =
                        new RunTestSetRequest(requestName, runTestRequestList,
                                              false);
                hiddenData.put(TESTS_SELECTED, testSetrequest);
            }
        }
    }

    public static void populateModeInfo(BajaContext ctx, Page page) {
        getHiddenData(ctx);
        Hashtable displayData = getDisplayData(ctx);
        String mode;
        String testSetName = page.getProperty("testSetName");
        mode = page.getProperty("mode");
        // Display data lives in session, so when the mode property is missing, any mode and
        // headerIndex stored on an earlier render stay in place.
        if (!JavaUtil.isNullOrEmpty(mode)) {
            displayData.put("mode", mode);
            if (mode.equalsIgnoreCase(SELECT_MODE)) {
                displayData.put("headerIndex", "0");
            } else {
                displayData.put("headerIndex", "1");
            }
        }
        String command = page.getProperty("command");

        // With no command, the title set in initDisplayData stays as it is.
        if (!JavaUtil.isNullOrEmpty(command)) {
            displayData.put("command", command);
            String pageTitle = null;
            // Example: for a set named Nightly and command "duplicate", the title becomes the
            // DUPLICATE_TEST_SET text followed by ": Nightly". Any command other than update or
            // duplicate keeps the EXECUTE_TEST_SET prefix.
            pageTitle =
                    HelperUtils.getValueFromResourceBundle(ctx,
                                                           EXECUTE_TEST_SET) +
                    ": " + testSetName;
            // If command=update, the pageTitle uses EDIT_TEST_SET and
            // the test set name is kept for the update

            if (command.equalsIgnoreCase("update")) {
                // updateTestSet reads this value later and goes to the error page when it is
                // empty.
                displayData.put("testSetName", testSetName);
                pageTitle =
                        HelperUtils.getValueFromResourceBundle(ctx,
                                                               EDIT_TEST_SET) +
                        ": " + testSetName;
            } else if (command.equalsIgnoreCase("duplicate")) {
                pageTitle =
                        HelperUtils.getValueFromResourceBundle(ctx,
                                                               DUPLICATE_TEST_SET) +
                        ": " + testSetName;
            }
            displayData.put("pageTitle", pageTitle);
        }
    }

    public static void populateValidationMessage(BajaContext ctx) {
        Hashtable hiddenData = getHiddenData(ctx);
        Hashtable displayData = getDisplayData(ctx);
        boolean validateForEnter = true;

        RunTestSetRequest testSetRequest =
            (RunTestSetRequest)hiddenData.get(TESTS_SELECTED);
        String command = (String)displayData.get("command");
        // validateForEnter is false for plain execution (no command) and for duplicate. It is true
        // for update and for any other non-empty command, and it is the flag passed to isValid.
        if (JavaUtil.isNullOrEmpty(command) ||
            command.equalsIgnoreCase("duplicate")) {
            validateForEnter = false;
        }

        // Only a request already marked validated reports errors, so a freshly built set shows no
        // message until something has validated it.
        if (testSetRequest.isValidated() &&
            !testSetRequest.isValid(validateForEnter)) {
            setMessage(ctx,
                       HelperUtils.getValueFromResourceBundle(ctx,
                                                              "INVALID_REQUEST_SET"),
                       "error");
        }
    }

    // Initialize reports format renderer and download option renderer
    // based on information in testsetrequest

    private static void populateDownloadableReportInfo(BajaContext ctx) {
        Hashtable displayData = getDisplayData(ctx);
        Hashtable hiddenData = getHiddenData(ctx);
        RunTestSetRequest testSetRequest =
            (RunTestSetRequest)hiddenData.get(TESTS_SELECTED);

        // With no request stored, the flags keep their earlier values, which start as "false" in
        // initDisplayData.
        if (testSetRequest != null) {
            // Mirrors the request's flag into both display strings, exactly as
            // needDownloadableReport does when the checkbox event fires.
            if (testSetRequest.needDownloadableReport()) {
                displayData.put(REPORT_FORMAT_RENDER,
                                Boolean.TRUE.toString());
                displayData.put(NEED_DOWNLOADABLE_REPORT,
                                Boolean.TRUE.toString());

            } else {
                displayData.put(REPORT_FORMAT_RENDER,
                                Boolean.FALSE.toString());
                displayData.put(NEED_DOWNLOADABLE_REPORT,
                                Boolean.FALSE.toString());
            }
        }
    }


    public static void constructTableData(BajaContext ctx, Page page) {
        // Called first so both session tables exist before the hidden table is read.
        getDisplayData(ctx);

        Hashtable hiddenData = getHiddenData(ctx);
        RunTestSetRequest request =
            (RunTestSetRequest)hiddenData.get(TESTS_SELECTED);
        // The loop walks a copy, so it sees a fixed snapshot of the request's tests in list order.
        ArrayList runTestRequestList =
            new ArrayList(request.getRunTestRequestList());
        TestInfo testInfo;
        RunTestRequest runTestRequest;
        Application app = null;
        Test test = null;
        String imgLink = null;
        List tableRowList = new ArrayList();
        ArrayMap tableRow = null;

        try {
            for (int i = 0; i < runTestRequestList.size(); i++) {
                tableRow = new ArrayMap();
                runTestRequest =
                        (RunTestRequest)runTestRequestList.get(i);
                testInfo = runTestRequest.getTestInfo();
                // Each row creates a new Application and Test and two AppsContext objects, one
                // here and one for the permission check, so the work per render grows with the
                // number of tests.
                app = new Application(new AppsContext(getAppsDatabaseConnection(ctx)),
                                      testInfo.getAppShortName(), true);
                test = new Test(testInfo.getAppShortName(),
                                testInfo.getGroupName(),
                                testInfo.getExecutableName(), true);
                // Check the user execution permission
                boolean canExecute =
                    oracle.apps.fnd.oam.diagnostics.security.SecurityManager.hasExecutionPermission(testInfo.getAppShortName(),
                                                           testInfo.getGroupName(),
                                                           testInfo.getExecutableName(),

                                                           new AppsContext(getAppsDatabaseConnection(ctx)));
                // TEST_DISABLE is true exactly when the user lacks execution permission for the
                // test.
                if (canExecute) {
                    tableRow.put("TEST_DISABLE", Boolean.FALSE);
                } else {
                    tableRow.put("TEST_DISABLE", Boolean.TRUE);
                }
                tableRow.put("appName", app.getApplicationName());
                tableRow.put("appShortName",
                             testInfo.getAppShortName());
                tableRow.put("groupName", testInfo.getGroupName());
                tableRow.put("testName", test.getTestName());
                tableRow.put("programName",
                             testInfo.getExecutableName());
                tableRow.put("isLegacy", testInfo.isLegacyTest());
                // set report format index
                tableRow.put("reportFormatIndex",
                             getReportFormatIndex(runTestRequest.getReportFormat()));


                // The configure control shows only for tests the user may run that also take
                // inputs.
                if (canExecute && testInfo.hasInputs()) {
                    tableRow.put("configureRender", Boolean.TRUE);
                } else {
                    tableRow.put("configureRender", Boolean.FALSE);
                }
                // if validation is requested, validate the inputsets.
                if (!request.isValidated() ||
                    runTestRequest.isInputSetsValid()) {
                    // clear the error message if already set.
                    tableRow.remove("configureMessage");
                    tableRow.remove("configureMessageType");

                } else {
                    String message =
                        HelperUtils.getValueFromResourceBundle(ctx,
                                                               "INVALID_INPUTS");
                    tableRow.put("configureMessage", message);
                    tableRow.put("configureMessageType",
                                 "error");
                }
                // There are three outcomes. A permitted test with inputs in use shows the success
                // image; a permitted test with inputs but none chosen shows the failure image; a
                // test that is not permitted shows the lock. A permitted test without inputs gets
                // neither statusLink nor imgShortDesc.
                if (canExecute) {
                    if (testInfo.hasInputs()) {
                        if (runTestRequest.isUsingRunTimeInputs() ||
                            runTestRequest.isUsingConfiguredInputs()) {
                            // success
                            imgLink = (String)hiddenData.get(SUCCESS_IMG_LINK);
                            tableRow.put(STATUS_LINK, imgLink);
                            String imgShortDesc =
                                HelperUtils.getValueFromResourceBundle(ctx,
                                                                       "INPUTS_AVAILABLE");
                            tableRow.put("imgShortDesc",
                                         imgShortDesc);
                        } else {
                            imgLink = (String)hiddenData.get(FAIL_IMG_LINK);
                            tableRow.put(STATUS_LINK, imgLink);
                            String imgShortDesc =
                                HelperUtils.getValueFromResourceBundle(ctx,
                                                                       "NO_INPUTS_CONFIGURED");
                            tableRow.put("imgShortDesc",
                                         imgShortDesc);
                        }
                    }
                } else {
                    // lock the inputs.
                    imgLink = (String)hiddenData.get(LOCK_IMG_LINK);
                    tableRow.put(STATUS_LINK, imgLink);
                    String imgShortDesc =
                        HelperUtils.getValueFromResourceBundle(ctx,
                                                               "INPUT_ACCESS_FAILURE");
                    tableRow.put("imgShortDesc", imgShortDesc);
                }
                // rowIndex is the position in the whole list, not within the visible block.
                // updateReportFormat subtracts the start index to map it back to a field name.
                tableRow.put("rowIndex", new Integer(i));
                // The key is computed after all other entries are in place, so it covers the whole
                // row.
                String rowKey = toStringForRowKey(ctx, tableRow);
                tableRow.put("rowKey", rowKey);
                tableRowList.add(tableRow);
            }
            // The stored row list is replaced only when every row was built. After an exception
            // the earlier list, if any, stays and createTableData pages through it.
            hiddenData.put("tableData", tableRowList);

        } catch (Exception e) {
            String stackTrace = "";
            // At log level 0 the page message carries the full stack trace; at any other level it
            // carries the generic resource text.
            if (Logger.getPolicy().getCurrentLogLevel() == 0) {
                StringWriter errors = new StringWriter();
                e.printStackTrace(new PrintWriter(errors));
                stackTrace = errors.toString();
            } else {
                stackTrace =
                        HelperUtils.getValueFromResourceBundle(ctx,
                                                              "UNEXPECTED_ERROR_MESSAGE");
            }
            setMessage(ctx, stackTrace, "error");
        }
    }

    private static int getStartIndex(BajaContext ctx) {
        Hashtable container = getContainer(ctx);
        Hashtable hiddenData = getHiddenData(ctx);
        int startIndex;
        Integer index =
            (Integer)hiddenData.get(TABLE_NAME + "START_INDEX");
        // A start index saved by configureInputs wins once. It is removed so the next call falls
        // back to the container, and the container is set to that index plus one, in line with the
        // one-higher value it keeps. Example: a saved 10 returns 10 and writes 11.
        if (index != null) {
            int currentStartInd = index.intValue();
            startIndex = currentStartInd;
            hiddenData.remove(TABLE_NAME + "START_INDEX");
            container.put(append("START_INDEX", TABLE_NAME),
                          new Integer(currentStartInd + 1));
        } else {
            // Otherwise the zero-based start index comes from the container through the base-class
            // helper.
            startIndex = getSTART_INDEX(container, TABLE_NAME);
        }
        return startIndex;
    }

    private static void createTableData(RenderingContext context) {

        BajaContext ctx =
            BajaRenderingContext.getBajaContext(context);
        // Rows per visible block. TableData is still told a block size of 10 even when the last
        // block is shorter.
        int blockLen = 10;
        TableData tableData = null;
        Hashtable hiddenData = getHiddenData(ctx);
        Hashtable displayData = getDisplayData(ctx);
        int endIndex = -1;
        List tempTableData =
            (List)hiddenData.get("tableData");

        try {
            int startIndex = getStartIndex(ctx);
            // if the start index lies past the last row, step back one
            // block; the container keeps the start index plus one.
            if (tempTableData.size() > 0 &&
                startIndex > (tempTableData.size() - 1)) {
                startIndex = startIndex - blockLen;
                Hashtable container = getContainer(ctx);
                container.put(append("START_INDEX", TABLE_NAME),
                              new Integer(startIndex + 1));
            }

            // Shortens the last block. With 25 rows from start 20, blockLen becomes 5 and rows 20
            // to 24 show. With no rows at all, blockLen becomes 0 and the block is empty.
            if (startIndex > (tempTableData.size() - blockLen)) {
                blockLen = tempTableData.size() - startIndex;
            }

            endIndex = startIndex + blockLen;

            Iterator it =
                tempTableData.subList(startIndex, startIndex + blockLen).iterator();
            ListDataObjectList tempList =
                new oracle.cabo.ui.data.ListDataObjectList();
            while (it.hasNext()) {
                tempList.addItem(new DictionaryData((ArrayMap)it.next()));
            }

            tableData = new TableData(tempList);
            // Start and total count describe the whole list, so table navigation reports the
            // position of this block within it.
            tableData.setStart(startIndex);
            tableData.setBlockSize(10);
            tableData.setTotalCount(tempTableData.size());

        } catch (Exception e) {
            Logger.print_stack_trace(e);
        }
        // The visible block is published in display data under currentTable for the renderer.
        displayData.put("currentTable", tableData);
    }

    /**
     * This method is called whenever tests are selected. It prepares
     * the RunTestSetRequest using the TestInfos supplied and stores them
     * in the hidden data.
     *
     * @param ctx
     * @param selectedTests
     *            - ArrayList of Test Objects.
     * @throws DiagnosticsException
     *             if Tests is null
     */
    public static void setSelectedTests(BajaContext ctx,
                                        ArrayList selectedTests) throws DiagnosticsException {
        // Only null is rejected. An empty list passes through, and constructRunTestSetRequest then
        // leaves the request unchanged.
        if (selectedTests == null) {
            throw new DiagnosticsException("NO_TEST_SELECTED",
                                           "No test has been selected. Please select a test.");
        }

        // construct RunTestSetRequest from the selected tests
        constructRunTestSetRequest(ctx, selectedTests);
    }

    public static void setRunTestSetRequest(BajaContext ctx,
                                            RunTestSetRequest runTestSetRequest) throws DiagnosticsException {
        // Called first so a missing display table is rebuilt before the hidden table is read. The
        // given request then replaces any stored one whole, rather than being merged as
        // setSelectedTests does.
        getDisplayData(ctx);
        Hashtable hiddenData = getHiddenData(ctx);
        if (runTestSetRequest != null) {
            hiddenData.put(TESTS_SELECTED, runTestSetRequest);
        } else {
            throw new DiagnosticsException("NO_TEST_SELECTED",
                                           "No test has been selected. Please select a test.");
        }
    }

    public static void setTestSetDescription(BajaContext ctx,
                                             String TestSetDescription) throws DiagnosticsException {
        Hashtable displayData = getDisplayData(ctx);
        getHiddenData(ctx);
        // A null description keeps the stored value; retainInputParameters later overwrites or
        // removes it during update events.
        if (TestSetDescription != null) {
            displayData.put(DESCRIPTION, TestSetDescription);
        }
    }

    public static EventResult updateTable(BajaContext ctx,
                                          Page page, PageEvent event) {
        EventResult er = null;
        try {
            String source =
                event.getParameter("source");
            Hashtable displayData = getDisplayData(ctx);
            // Only the return from the add-more-tests LOV is handled; any other source leaves er
            // null. A null source throws NullPointerException, which lands in the generic catch
            // and redirects to the error page.
            if (source.equals("addMoreTests")) {
                String selectedDataKey =
                    (String)displayData.get(SELECTED_DATA_KEY);

                Logger.println(selectedDataKey, 3);

                // The picked rows are read under the data key that createLovUrl stored, so both
                // sides refer to the same selection.
                ArrayList selectedTests =
                    AddTestLovHandler.getMultiSelectedData(ctx, page,
                                                           selectedDataKey);

                Test test = null;
                String appShName = null;
                String programName = null;
                ArrayMap row = null;
                DictionaryData invalidTestName = null;
                ListDataObjectList invalidList =
                    new ListDataObjectList();
                ArrayList tempSelTests = new ArrayList();
                // Each picked row becomes a Test. Single-threaded tests, and rows whose lookup
                // throws DiagnosticsException, are listed as invalid with the row's test name and
                // are not added.
                for (int i = 0; i < selectedTests.size(); i++) {
                    row = (ArrayMap)selectedTests.get(i);

                    appShName = (String)row.get("appShortName");
                    String groupName =
                        (String)row.get("groupName");
                    programName = (String)row.get("programName");
                    try {
                        test =
                                new Test(appShName, groupName, programName, false);
                        if (test.isSingleThreaded()) {
                            invalidTestName =
                                    new DictionaryData();
                            String temp =
                                HelperUtils.getValueFromResourceBundle(ctx,
                                                                       "SINGLE_THREADED_TEST");
                            invalidTestName.put("message",
                                                (String)row.get("testName") +
                                                " - " +
                                                temp);
                            invalidList.addItem(invalidTestName);
                        } else {
                            tempSelTests.add(test);
                        }
                    } catch (DiagnosticsException de) {
                        invalidTestName =
                                new DictionaryData();
                        // At log level 0 the message shows the exception's localized text;
                        // otherwise it shows the generic INVALID_TEST resource text.
                        if (Logger.getPolicy().getCurrentLogLevel() == 0) {
                            invalidTestName.put("message",
                                                row.get("testName") +
                                                " - " +
                                                de.getLocalizedMessage(ctx));
                        } else {
                            String mess =
                                HelperUtils.getValueFromResourceBundle(ctx,
                                                                       "INVALID_TEST");
                            invalidTestName.put("message",
                                                row.get("testName") +
                                                " - " +
                                                mess);
                        }
                        Logger.println(de, 3);
                        invalidList.addItem(invalidTestName);
                    }
                }
                // pass the valid tests on to the RunTestSetRequest
                if (tempSelTests.size() > 0) {
                    setSelectedTests(ctx, tempSelTests);
                }
                // The rejected tests are listed through the list form of setMessage, typed "info"
                // rather than "error", so the accepted tests still go in.
                if (invalidList.getLength() > 0) {
                    String msg =
                        HelperUtils.getValueFromResourceBundle(ctx,
                                                               "INVALID_TEST_IN_TEST_SET");

                    setMessage(ctx, msg, invalidList,
                               "info");
                }

                // Re-rendering the same page makes getData rebuild the rows, which now include the
                // appended tests.
                er = new EventResult(page);
            }
        } catch (DiagnosticsException de) {
            Logger.println(de, 3);
            String stackTrace = "";
            if (Logger.getPolicy().getCurrentLogLevel() == 0) {
                Logger.print_stack_trace(de);
                stackTrace = HelperUtils.getStackTraceAsString(de);
            } else {
                stackTrace = de.getLocalizedMessage(ctx);
            }
            // The error text goes to ErrorPageHandler, and the current page properties ride along
            // on the redirect to the error page.
            ErrorPageHandler.setData(ctx, stackTrace,
                                     "0");
            Page errorPage =
                PageUtil.generateRedirectPage(ctx,
                                              "oam/diagnostics/errorPage",
                                              page.getProperties());
            er = new EventResult(errorPage);
        } catch (Exception e) {
            Logger.println(e, 3);
            Logger.print_stack_trace(e);
            String stackTrace = "";
            if (Logger.getPolicy().getCurrentLogLevel() == 0) {
                stackTrace = HelperUtils.getStackTraceAsString(e);
            } else {
                stackTrace =
                        e.getMessage();
            }
            ErrorPageHandler.setData(ctx, stackTrace,
                                     "0");
            Page errorPage =
                PageUtil.generateRedirectPage(ctx,
                                              "oam/diagnostics/errorPage",
                                              page.getProperties());
            er = new EventResult(errorPage);
        }
        return er;
    }

    /**
     * Runs the same checks as updateTable on LOV rows but only returns the messages. It uses fixed
     * English suffixes instead of resource text, catches every Exception rather than only
     * DiagnosticsException, and collects no valid tests.
     */
    private static ListDataObjectList getInvalidAndSingleThreadedTestList(ArrayList selectedTests) {
        Test test = null;
        String appShName = null;
        String programName = null;
        ArrayMap row = null;
        DictionaryData invalidTestName = null;
        ListDataObjectList invalidList =
            new ListDataObjectList();
        for (int i = 0; i < selectedTests.size(); i++) {
            row = (ArrayMap)selectedTests.get(i);

            appShName = (String)row.get("appShortName");
            String groupName = (String)row.get("groupName");
            programName = (String)row.get("programName");
            try {
                test =
                        new Test(appShName, groupName, programName, false);
                if (test.isSingleThreaded()) {
                    invalidTestName =
                            new DictionaryData();
                    invalidTestName.put("message",
                                        row.get("testName") +
                                        " - Single Threaded Test");
                    invalidList.addItem(invalidTestName);
                }
            } catch (Exception de) {
                invalidTestName =
                        new DictionaryData();
                if (Logger.getPolicy().getCurrentLogLevel() == 0) {
                    invalidTestName.put("message",
                                        row.get("testName") + " - " +
                                        de.getMessage());
                } else {
                    invalidTestName.put("message",
                                        row.get("testName") +
                                        " - Invalid test");
                }
                Logger.println(de, 3);
                invalidList.addItem(invalidTestName);
            }
        }
        return invalidList;
    }

    public static EventResult updateReportFormat(BajaContext ctx,
                                                 Page page,
                                                 PageEvent event) {
        Hashtable hiddenData = getHiddenData(ctx);
        EventResult er = null;
        String source = null;
        // Runs first so the typed request name, and for updates the description, survive the round
        // trip.
        retainInputParameters(ctx, page, event);
        try {
            source =
                event.getParameter("source");
            getDisplayData(ctx);
            if (source.equals("reportFormat")) {
                // rowIndex is absolute, while the format fields are numbered within the block.
                // Example: rowIndex 12 with a start of 10 reads testSetTable:reportFormat:2.
                // getStartIndex also consumes any start index saved by configureInputs.
                int index =
                    Integer.parseInt(event.getParameter("rowIndex")) -
                    getStartIndex(ctx);
                String appShName = null;
                String programName = null;
                String reportFormat =
                    event.getParameter("testSetTable:reportFormat" +
                                       ":" + index);
                // A missing field leaves the test's format unchanged.
                if (reportFormat != null) {
                    appShName =
                            event.getParameter("appShortName");
                    String groupName =
                        event.getParameter("groupName");
                    programName =
                            event.getParameter("programName");

                    RunTestSetRequest testSetRequest =
                        (RunTestSetRequest)hiddenData.get(TESTS_SELECTED);
                    Hashtable testSethashtable =
                        testSetRequest.getRunTestRequestMap();
                    // Requests are looked up by appShortName, groupName and programName joined
                    // without a separator. removeTests, configureInputs and the input setters
                    // build the same key.
                    RunTestRequest testRequest =
                        (RunTestRequest)testSethashtable.get(appShName +
                                                             groupName +
                                                             programName);

                    testRequest.setReportFormat(reportFormat);
                }
            }
        } catch (DiagnosticsException de) {
            Logger.println(de, 3);
            Logger.print_stack_trace(de);
            String stackTrace = "";

            if (Logger.getPolicy().getCurrentLogLevel() == 0) {
                stackTrace = HelperUtils.getStackTraceAsString(de);
            } else {
                stackTrace = de.getLocalizedMessage(ctx);
            }

            ErrorPageHandler.setData(ctx, stackTrace,
                                     "0");
            Page errorPage =
                PageUtil.generateRedirectPage(ctx,
                                              "oam/diagnostics/errorPage",
                                              page.getProperties());
            er = new EventResult(errorPage);
        }
        return er;
    }

    public static EventResult needDownloadableReport(BajaContext ctx,
                                                     Page page,
                                                     PageEvent event) throws Throwable {
        EventResult er = null;
        String source =
            event.getParameter("source");
        Hashtable displayData = getDisplayData(ctx);
        Hashtable hiddenData = getHiddenData(ctx);
        retainInputParameters(ctx, page, event);

        if (source.equals(NEED_DOWNLOADABLE_REPORT)) {
            String osDownloadOption =
                event.getParameter(NEED_DOWNLOADABLE_REPORT);
            // An absent or empty checkbox value counts as false. Boolean.parseBoolean also yields
            // false for any text other than "true" in any letter case.
            osDownloadOption =
                    JavaUtil.isNullOrEmpty(osDownloadOption) ? "false" :
                    osDownloadOption;
            boolean needDownloadableReport =
                Boolean.parseBoolean(osDownloadOption);


            RunTestSetRequest request =
                (RunTestSetRequest)hiddenData.get(TESTS_SELECTED);
            // The flag is stored on the request itself and mirrored into display data.
            // populateDownloadableReportInfo copies it back on the next render.
            request.setNeedDownloadableReport(needDownloadableReport);
            if (needDownloadableReport) {
                displayData.put(REPORT_FORMAT_RENDER,
                                Boolean.TRUE.toString());
                displayData.put(NEED_DOWNLOADABLE_REPORT,
                                Boolean.TRUE.toString());
            } else {
                displayData.put(REPORT_FORMAT_RENDER,
                                Boolean.FALSE.toString());
                displayData.put(NEED_DOWNLOADABLE_REPORT,
                                Boolean.FALSE.toString());
            }
        }

        er = new EventResult(page);
        return er;
    }

    private static void retainInputParameters(BajaContext ctx,
                                              Page page,
                                              PageEvent event) {
        Hashtable displayData = getDisplayData(ctx);

        // retain the requestName and the description
        String requestName =
            event.getParameter("requestName");
        // A null request name is stored as "", so the field renders empty instead of keeping the
        // generated default.
        displayData.put("requestName",
                        requestName != null ? requestName : "");

        String command = (String)displayData.get("command");
        // The description is kept only while editing an existing set. An empty value removes the
        // key, so the field renders blank.
        if (command != null && command.equalsIgnoreCase("update")) {
            String description = event.getParameter(DESCRIPTION);
            if (!JavaUtil.isNullOrEmpty(description)) {
                displayData.put(DESCRIPTION, description);
            } else {
                displayData.remove(DESCRIPTION);
            }
        }
    }

    /**
     * Creates URL for Lov for {@link AddTestLovHandler}
     *
     * @param ctx
     * @param page
     */
    private static void createLovUrl(BajaContext ctx, Page page) {

        Hashtable displayData = getDisplayData(ctx);
        String selectedDataKey =
            (String)displayData.get(SELECTED_DATA_KEY);

        // The LOV data key is created once per display table and reused, so the LOV and
        // updateTable share one selection; only the URL is regenerated on each render.
        if (selectedDataKey == null) {
            selectedDataKey =
                    AddTestLovHandler.getDataKey(ctx, page);
            displayData.put(SELECTED_DATA_KEY, selectedDataKey);
        }

        String addTestLovUrl =
            AddTestLovHandler.getLovURL(ctx, page, selectedDataKey, true);

        displayData.put("addTestLovUrl", addTestLovUrl);

    }

    public static EventResult executeTestSet(BajaContext ctx,
                                             Page page,
                                             PageEvent event) {
        EventResult er = null;
        Page tempPage = null;
        Hashtable hiddenData = getHiddenData(ctx);
        Hashtable displayData = getDisplayData(ctx);
        UserInfo userInfo = (UserInfo)hiddenData.get(USER_INFO);
        RunTestSetRequest runTestSetRequest =
            (RunTestSetRequest)hiddenData.get(TESTS_SELECTED);
        String requestName =
            event.getParameter("requestName");

        TestSet testSet = new TestSet();
        try {
            // A request name is required here; a blank one leaves through the DiagnosticsException
            // branch to the error page.
            if (JavaUtil.isNullOrEmpty(requestName)) {
                throw new DiagnosticsException("EMPTY_REQUEST_NAME",
                                               "Enter the RequestName");
            }
            displayData.put("requestName", requestName);
            runTestSetRequest.setRequestName(requestName);

            // Permission flags are set per test before validation and before the count below,
            // which reads canUserExecute.
            populateUserPermissionInfo(ctx, runTestSetRequest);
            testSet.validateTestSet(runTestSetRequest, true, userInfo);
            // count the tests the user is allowed to execute
            int executableTests = 0;
            // Example: three tests of which one is permitted gives a count of 1 and execution
            // continues. A count of 0 aborts with NO_EXECUTABLE_TESTS.
            for (RunTestRequest request :
                 (Collection<RunTestRequest>)runTestSetRequest.getRunTestRequestList()) {
                if (request.canUserExecute()) {
                    executableTests++;
                }
            }
            if (executableTests == 0) {
                throw new DiagnosticsException("NO_EXECUTABLE_TESTS",
                                               "There are no tests " +
                                               "available in the Test set for which the user has got Execution permission");
            }
            // check if the request is valid
            if (runTestSetRequest.isValid(true)) {
                // Tests the user may not run are removed from the request's list just before the
                // locale is set and the set is handed to ExecutionManager.
                removeUnSelectedTests(ctx, runTestSetRequest);
                runTestSetRequest.setLocale(ctx.getLocaleContext().getLocale());
                ExecutionManager.executeTestSet(runTestSetRequest, false);
                // This handler's state is cleared after submission, so the next visit starts
                // empty. The request name and the batchExecution flag travel as page properties to
                // the reports page, whose state is reset and switched to simple search for this
                // batch.
                reset(ctx);
                page.setProperty("requestName", requestName);
                page.setProperty("batchExecution",
                                 Boolean.TRUE.toString());
                ViewReportsHandler.reset(ctx);
                SimpleSearchHandler.constructBatchExecutionDetails(ctx,
                                                                   page);
                ViewReportsHandler.setSearchMode(ctx, SEARCH_SIMPLE);
                tempPage =
                        PageUtil.generateRedirectPage(ctx, "oam/diagnostics/viewReports",
                                                      page.getProperties());
                er = new EventResult(tempPage);
            } else {
                // An invalid set stays on this page with an error message, and the request is kept
                // for correction.
                setMessage(ctx,
                           HelperUtils.getValueFromResourceBundle(ctx,
                                                                  "INVALID_REQUEST_SET"),
                           "error");
                er = new EventResult(page);
            }
        } catch (DiagnosticsException de) {
            String stackTrace = "";

            // As elsewhere in this class, log level 0 shows the full stack trace on the error page
            // and any other level shows the localized message.
            if (Logger.getPolicy().getCurrentLogLevel() == 0) {
                StringWriter errors = new StringWriter();
                de.printStackTrace(new PrintWriter(errors));
                stackTrace = errors.toString();
            } else {
                stackTrace = de.getLocalizedMessage(ctx);
            }

            ErrorPageHandler.setData(ctx, stackTrace,
                                     "0");

            Page errorPage =
                PageUtil.generateRedirectPage(ctx,
                                              "oam/diagnostics/errorPage",
                                              page.getProperties());
            er = new EventResult(errorPage);
        } catch (Exception e) {
            String stackTrace = "";
            if (Logger.getPolicy().getCurrentLogLevel() == 0) {
                StringWriter errors = new StringWriter();
                e.printStackTrace(new PrintWriter(errors));
                stackTrace = errors.toString();

            } else {
                stackTrace =
                        HelperUtils.getValueFromResourceBundle(ctx,
                                                               "UNEXPECTED_ERROR_MESSAGE");
            }
            ErrorPageHandler.setData(ctx, stackTrace,
                                     "0");
            Page errorPage =
                PageUtil.generateRedirectPage(ctx,
                                              "oam/diagnostics/errorPage",
                                              page.getProperties());
            er = new EventResult(errorPage);
        }
        return er;
    }


    public static EventResult saveTestSet(BajaContext ctx,
                                          Page page, PageEvent event) {
        EventResult er = null;
        Page tempPage = null;
        Hashtable hiddenData = getHiddenData(ctx);
        getDisplayData(ctx);
        UserInfo userInfo = (UserInfo)hiddenData.get(USER_INFO);
        RunTestSetRequest runTestSetRequest =
            (RunTestSetRequest)hiddenData.get(TESTS_SELECTED);
        // Keeps the typed name and description before the request name is copied from the event.
        // Unlike executeTestSet, no emptiness check is made here.
        retainInputParameters(ctx, page, event);

        runTestSetRequest.setRequestName(event.getParameter("requestName"));
        TestSet testSet = new TestSet();
        try {
            populateUserPermissionInfo(ctx, runTestSetRequest);

            // Validation passes false here and isValid(false) is checked, the same flags
            // updateTestSet uses.
            testSet.validateTestSet(runTestSetRequest, false, userInfo);
            if (runTestSetRequest.isValid(false)) {
                // SaveTestSetHandler is reset before it takes the request, and the redirect
                // carries mode=saveTestSetMode added to the page properties.
                SaveTestSetHandler.reset(ctx);
                SaveTestSetHandler.setTestSet(ctx, runTestSetRequest);
                Dictionary props = page.getProperties();
                props.put("mode", "saveTestSetMode");
                tempPage =
                        PageUtil.generateRedirectPage(ctx, "oam/diagnostics/saveTestSet",
                                                      props);
                er = new EventResult(tempPage);
            } else {
                setMessage(ctx,
                           HelperUtils.getValueFromResourceBundle(ctx,
                                                                  "INVALID_REQUEST_SET"),
                           "error");
                er = new EventResult(page);
            }
        } catch (DiagnosticsException de) {
            String stackTrace = "";
            if (Logger.getPolicy().getCurrentLogLevel() == 0) {
                StringWriter errors = new StringWriter();
                de.printStackTrace(new PrintWriter(errors));
                stackTrace = errors.toString();
            } else {
                stackTrace = de.getLocalizedMessage(ctx);
            }
            ErrorPageHandler.setData(ctx, stackTrace,
                                     "0");
            Page errorPage =
                PageUtil.generateRedirectPage(ctx,
                                              "oam/diagnostics/errorPage",
                                              page.getProperties());
            er = new EventResult(errorPage);
        } catch (Exception e) {
            String stackTrace = "";
            if (Logger.getPolicy().getCurrentLogLevel() == 0) {
                StringWriter errors = new StringWriter();
                e.printStackTrace(new PrintWriter(errors));
                stackTrace = errors.toString();
            } else {
                stackTrace =
                        HelperUtils.getValueFromResourceBundle(ctx,
                                                               "UNEXPECTED_ERROR_MESSAGE");
            }
            ErrorPageHandler.setData(ctx, stackTrace,
                                     "0");
            Page errorPage =
                PageUtil.generateRedirectPage(ctx,
                                              "oam/diagnostics/errorPage",
                                              page.getProperties());
            er = new EventResult(errorPage);
        }
        return er;
    }

    public static EventResult updateTestSet(BajaContext ctx,
                                            Page page, PageEvent event) {
        EventResult er = null;
        Page tempPage = null;
        Hashtable hiddenData = getHiddenData(ctx);
        Hashtable displayData = getDisplayData(ctx);
        UserInfo userInfo = (UserInfo)hiddenData.get(USER_INFO);
        RunTestSetRequest runTestSetRequest =
            (RunTestSetRequest)hiddenData.get(TESTS_SELECTED);
        // testSetName comes from display data, where populateModeInfo stores it only for the
        // update command.
        String testSetName = (String)displayData.get("testSetName");
        String testSetDescription =
            event.getParameter(DESCRIPTION);

        TestSet testSet = new TestSet();
        try {
            if (JavaUtil.isNullOrEmpty(testSetName)) {
                throw new DiagnosticsException("EMPTY_TESTSET_NAME",
                                               "Test Set Name cannot be empty");
            }

            populateUserPermissionInfo(ctx, runTestSetRequest);

            testSet.validateTestSet(runTestSetRequest, false, userInfo);
            if (runTestSetRequest.isValid(false)) {
                // The XML is built from the validated request with an empty third argument. The
                // record then takes the description from the event and the current user's ID as
                // creator before it is written.
                String testSetXML =
                    testSet.getTestSetXML(runTestSetRequest,
                                          testSetName, "");
                TestSetInfo testSetInfo = new TestSetInfo();
                testSetInfo.setName(testSetName);
                testSetInfo.setDescription(testSetDescription);
                testSetInfo.setXml(testSetXML);
                testSetInfo.setCreatedBy(userInfo.getUserId());

                testSet.updateTestSet(testSetInfo,
                                      new AppsContext(getAppsDatabaseConnection(ctx)));
                String msg =
                    HelperUtils.getValueFromResourceBundle(ctx,
                                                           "UPDATE_TEST_SET_CONF_MSG",
                                                           new Object[] { testSetName });
                // A confirmation message and a search for the saved name are set on
                // ViewTestSetsHandler before the redirect, so that page opens on the updated set.
                ViewTestSetsHandler.setMessage(ctx, msg,
                                               "confirmation");
                ViewTestSetsHandler.setSearchText(ctx, testSetName);
                ViewTestSetsHandler.searchByTestSetName(ctx, page);
                tempPage =
                        PageUtil.generateRedirectPage(ctx, "oam/diagnostics/viewTestSets",
                                                      page.getProperties());
                er = new EventResult(tempPage);
            } else {
                setMessage(ctx,
                           HelperUtils.getValueFromResourceBundle(ctx,
                                                                  "INVALID_REQUEST_SET"),
                           "error");
                er = new EventResult(page);
            }
        } catch (DiagnosticsException de) {
            String stackTrace = "";

            if (Logger.getPolicy().getCurrentLogLevel() == 0) {
                StringWriter errors = new StringWriter();
                de.printStackTrace(new PrintWriter(errors));
                stackTrace = errors.toString();
            } else {
                stackTrace = de.getLocalizedMessage(ctx);
            }

            ErrorPageHandler.setData(ctx, stackTrace,
                                     "0");
            Page errorPage =
                PageUtil.generateRedirectPage(ctx,
                                              "oam/diagnostics/errorPage",
                                              page.getProperties());
            er = new EventResult(errorPage);
        } catch (Exception e) {
            String stackTrace = "";

            if (Logger.getPolicy().getCurrentLogLevel() == 0) {
                StringWriter errors = new StringWriter();
                e.printStackTrace(new PrintWriter(errors));
                stackTrace = errors.toString();
            } else {
                stackTrace =
                        HelperUtils.getValueFromResourceBundle(ctx,
                                                               "UNEXPECTED_ERROR_MESSAGE");
            }

            ErrorPageHandler.setData(ctx, stackTrace,
                                     "0");
            Page errorPage =
                PageUtil.generateRedirectPage(ctx,
                                              "oam/diagnostics/errorPage",
                                              page.getProperties());
            er = new EventResult(errorPage);
        }
        return er;
    }


    private static void removeUnSelectedTests(BajaContext ctx,
                                              RunTestSetRequest runTestSetRequest) {
        // Entries whose canUserExecute is false are removed through the collection's iterator. The
        // flags must already have been set by populateUserPermissionInfo.
        Collection runTestRequestList =
            runTestSetRequest.getRunTestRequestList();
        RunTestRequest request = null;
        Iterator it = runTestRequestList.iterator();
        TestInfo testInfo = null;
        while (it.hasNext()) {
            request = (RunTestRequest)it.next();
            if (!request.canUserExecute()) {
                testInfo = request.getTestInfo();
                it.remove();
            }
        }
    }

    private static void populateUserPermissionInfo(BajaContext ctx,
                                                   RunTestSetRequest runTestSetRequest) throws Exception {

        // One permission query per test, each with a new AppsContext. Exceptions propagate to the
        // caller's generic catch and end on the error page.
        for (RunTestRequest request :
             (Collection<RunTestRequest>)runTestSetRequest.getRunTestRequestList()) {
            TestInfo testInfo = request.getTestInfo();
            boolean canExecute =
                oracle.apps.fnd.oam.diagnostics.security.SecurityManager.hasExecutionPermission(testInfo.getAppShortName(),
                                                       testInfo.getGroupName(),
                                                       testInfo.getExecutableName(),

                                                       new AppsContext(getAppsDatabaseConnection(ctx)));
            request.setCanUserExecute(canExecute);
        }
    }

    private static int getReportFormatIndex(String reportFormat) {

        // Comparisons ignore case. Excel maps to 1, PDF to 2, RTF to 3, and any other format to 0.
        if (reportFormat.equalsIgnoreCase(ReportFormat.EXCEL)) {
            return 1;
        }

        if (reportFormat.equalsIgnoreCase(ReportFormat.PDF)) {
            return 2;
        }

        if (reportFormat.equalsIgnoreCase(ReportFormat.RTF)) {
            return 3;
        }

        return 0;
    }

    public static EventResult removeTests(BajaContext ctx,
                                          Page page, PageEvent event) throws Throwable {
        Hashtable hiddenData = getHiddenData(ctx);
        getDisplayData(ctx);
        ArrayMap row = null;
        EventResult er = null;
        retainInputParameters(ctx, page, event);
        // remove the selected tests from the RunTestSetrequest.
        RunTestSetRequest runTestSetRequest =
            (RunTestSetRequest)hiddenData.get(TESTS_SELECTED);
        Hashtable runTestRequestMap =
            runTestSetRequest.getRunTestRequestMap();

        ArrayMap list = null;
        try {
            // If the selected row keys cannot be read, the user is sent to the error page with the
            // NO_TEST_SELECTED text.
            list = getSelectedRowKeys(ctx, event, "testSetTable");
        } catch (Exception e) {
            ErrorPageHandler.setData(ctx,
                                     HelperUtils.getValueFromResourceBundle(ctx,
                                                                            "NO_TEST_SELECTED"),
                                     "0");
            Page errorPage =
                PageUtil.generateRedirectPage(ctx,
                                              "oam/diagnostics/errorPage",
                                              page.getProperties());
            er = new EventResult(errorPage);
            return er;
        }

        // With no selection the request is untouched and the page simply re-renders.
        if (list != null) {
            for (Enumeration rows = list.elements(); rows.hasMoreElements(); ) {
                row = (ArrayMap)rows.nextElement();
                String appShName = null;
                String programName = null;
                appShName =
                        (String)row.get("appShortName");
                String groupName = (String)row.get("groupName");
                programName =
                        (String)row.get("programName");
                // Rows are removed from the request's map by the joined key. The next render
                // rebuilds the table from what is left, and createTableData steps back a block if
                // the start index now lies past the end.
                runTestRequestMap.remove(appShName + groupName + programName);
            }
        }
        er = new EventResult(page);
        return er;
    }

    public static EventResult configureInputs(BajaContext ctx,
                                              Page page,
                                              PageEvent event) {
        EventResult er = null;
        Hashtable hiddenData = getHiddenData(ctx);
        getDisplayData(ctx);
        RunTestSetRequest testSetRequest =
            (RunTestSetRequest)hiddenData.get(TESTS_SELECTED);

        Hashtable runRequestMap = testSetRequest.getRunTestRequestMap();
        String appShortName = null;
        String groupName = null;
        String programName = null;
        RunTestRequest testRequest;
        appShortName =
                event.getParameter("appShortName");
        groupName = event.getParameter("groupName");
        programName = event.getParameter("programName");

        // The test is found by the same joined key that updateReportFormat and removeTests use.
        testRequest =
                (RunTestRequest)runRequestMap.get(appShortName + groupName +
                                                  programName);

        try {
            // TestSetInputsHandler is reset and then given the test and both input lists before
            // the redirect. setCustomInputs and the other setters below take results back by the
            // same key.
            TestSetInputsHandler.reset(ctx);
            TestSetInputsHandler.setTest(ctx,
                                         new Test(appShortName, groupName, programName,
                                                  false));
            TestSetInputsHandler.setPreConfiguredInputs(ctx,
                                                        testRequest.getConfiguredInputSets());

            TestSetInputsHandler.setCustomInputs(ctx,
                                                 testRequest.getRunTimeInputSets());
            page =
                    PageUtil.generateRedirectPage(ctx, "oam/diagnostics/testSetInputs",
                                                  page.getProperties());
            // The current start index is saved in hidden data, so getStartIndex shows the same
            // block when the user returns.
            int startIndex =
                getSTART_INDEX(getContainer(ctx), TABLE_NAME);
            hiddenData.put(TABLE_NAME + "START_INDEX",
                           new Integer(startIndex));

            er = new EventResult(page);
        } catch (DiagnosticsException de) {
            String stackTrace = "";

            if (Logger.getPolicy().getCurrentLogLevel() == 0) {
                StringWriter errors = new StringWriter();
                de.printStackTrace(new PrintWriter(errors));
                stackTrace = errors.toString();
            } else {
                stackTrace = de.getLocalizedMessage(ctx);
            }

            ErrorPageHandler.setData(ctx, stackTrace,
                                     "0");

            Page errorPage =
                PageUtil.generateRedirectPage(ctx,
                                              "oam/diagnostics/errorPage",
                                              page.getProperties());
            er = new EventResult(errorPage);
        } catch (Exception e) {
            String stackTrace = "";

            if (Logger.getPolicy().getCurrentLogLevel() == 0) {
                StringWriter errors = new StringWriter();
                e.printStackTrace(new PrintWriter(errors));
                stackTrace = errors.toString();
            } else {
                stackTrace =
                        HelperUtils.getValueFromResourceBundle(ctx,
                                                               "UNEXPECTED_ERROR_MESSAGE");
            }

            ErrorPageHandler.setData(ctx, stackTrace,
                                     "0");


            Page errorPage =
                PageUtil.generateRedirectPage(ctx,
                                              "oam/diagnostics/errorPage",
                                              page.getProperties());
            er = new EventResult(errorPage);
        }
        return er;
    }

    /**
     * Replaces the run-time input sets of the stored test named by its application, group and
     * executable names. The key must match an entry added earlier.
     */
    public static void setCustomInputs(BajaContext ctx,
                                       TestInfo hdiTestInfo,
                                       ArrayList runTimeInputSets) {
        Hashtable hiddenData = getHiddenData(ctx);
        getDisplayData(ctx);
        RunTestSetRequest testSetRequest =
            (RunTestSetRequest)hiddenData.get(TESTS_SELECTED);

        Hashtable runRequestMap = testSetRequest.getRunTestRequestMap();
        String appShortName = hdiTestInfo.getAppShortName();
        String groupName = hdiTestInfo.getGroupName();
        String programName = hdiTestInfo.getExecutableName();
        RunTestRequest testRequest =
            (RunTestRequest)runRequestMap.get(appShortName + groupName +
                                              programName);
        testRequest.setRunTimeInputSets(runTimeInputSets);
    }

    /**
     * Clears the run-time inputs of the stored test found by the same joined key.
     */
    public static void clearCustomInputs(BajaContext ctx,
                                         TestInfo hdiTestInfo) {
        Hashtable hiddenData = getHiddenData(ctx);
        getDisplayData(ctx);
        RunTestSetRequest testSetRequest =
            (RunTestSetRequest)hiddenData.get(TESTS_SELECTED);

        Hashtable runRequestMap = testSetRequest.getRunTestRequestMap();
        String appShortName = hdiTestInfo.getAppShortName();
        String groupName = hdiTestInfo.getGroupName();
        String programName = hdiTestInfo.getExecutableName();
        RunTestRequest testRequest =
            (RunTestRequest)runRequestMap.get(appShortName + groupName +
                                              programName);
        testRequest.clearRunTimeInputs();
    }

    /**
     * Replaces the preconfigured input sets of the stored test found by the joined key.
     */
    public static void setPreconfigInputs(BajaContext ctx,
                                          TestInfo hdiTestInfo,
                                          ArrayList configuredInputSets) {
        Hashtable hiddenData = getHiddenData(ctx);
        getDisplayData(ctx);
        RunTestSetRequest testSetRequest =
            (RunTestSetRequest)hiddenData.get(TESTS_SELECTED);

        Hashtable runRequestMap = testSetRequest.getRunTestRequestMap();
        String appShortName = hdiTestInfo.getAppShortName();
        String groupName = hdiTestInfo.getGroupName();
        String programName = hdiTestInfo.getExecutableName();
        RunTestRequest testRequest =
            (RunTestRequest)runRequestMap.get(appShortName + groupName +
                                              programName);
        testRequest.setConfiguredInputSets(configuredInputSets);
    }

    /**
     * Clears the preconfigured inputs of the stored test found by the joined key.
     */
    public static void clearPreconfigInputs(BajaContext ctx,
                                            TestInfo hdiTestInfo) {
        Hashtable hiddenData = getHiddenData(ctx);
        getDisplayData(ctx);
        RunTestSetRequest testSetRequest =
            (RunTestSetRequest)hiddenData.get(TESTS_SELECTED);

        Hashtable runRequestMap = testSetRequest.getRunTestRequestMap();
        String appShortName = hdiTestInfo.getAppShortName();
        String groupName = hdiTestInfo.getGroupName();
        String programName = hdiTestInfo.getExecutableName();
        RunTestRequest testRequest =
            (RunTestRequest)runRequestMap.get(appShortName + groupName +
                                              programName);
        testRequest.clearConfiguredInputs();
    }

    public static EventResult goToSelectTest(BajaContext ctx,
                                             Page page,
                                             PageEvent event) throws Throwable {
        // State is cleared before leaving, so the next visit to this page rebuilds both tables.
        reset(ctx);
        page =
                PageUtil.generateRedirectPage(ctx, "oam/diagnostics/selectTest",
                                              page.getProperties());
        return new EventResult(page);
    }

    public static EventResult goToViewTestSets(BajaContext ctx,
                                               Page page,
                                               PageEvent event) throws Throwable {
        // Same as goToSelectTest: clear this handler's state, then redirect to the test sets list.
        reset(ctx);
        page =
                PageUtil.generateRedirectPage(ctx, "oam/diagnostics/viewTestSets",
                                              page.getProperties());
        return new EventResult(page);
    }

    /*
     * Handler specific reset method. Call this method whenever I want
     * to clean the state of the Handler.
     */
    public static void reset(BajaContext ctx) {
        // Removes both tables. The next getDisplayData recreates them with defaults, a fresh
        // UserInfo and no stored request.
        removeSessionObject(ctx, DISPLAY_DATA);
        removeSessionObject(ctx, HIDDEN_DATA);
    }

    public static void setMessage(BajaContext ctx,
                                  String message, String type) {
        // Sets a single-text message shown on the next render; cleanup in getData clears it
        // afterwards.
        Hashtable displayData = getDisplayData(ctx);
        displayData.put("hasMessage", Boolean.TRUE);
        displayData.put("type", type);
        displayData.put("message", message);
    }

    public static void setMessage(BajaContext ctx,
                                  String message,
                                  DataObjectList errorMsgs,
                                  String type) {
        // Also attaches a list of per-item messages, each a DictionaryData with a message entry,
        // under ERR_LIST for the renderer.
        Hashtable displayData = getDisplayData(ctx);
        displayData.put("hasMessage", Boolean.TRUE);
        displayData.put("type", type);
        ArrayMap pack = new ArrayMap();
        pack.put(ALL_MESSAGES, errorMsgs);
        displayData.put(ERR_LIST, new DictionaryData(pack));
        displayData.put("message", message);
    }

    public static void cleanup(BajaContext context) {
        // Restores the message defaults from initDisplayData and drops the message list. It runs
        // after getData has taken its copy.
        Hashtable displayData = getDisplayData(context);
        displayData.put("hasMessage", Boolean.FALSE);
        displayData.put("type", "");
        displayData.put("message", "");
        displayData.remove(ERR_LIST);
    }
}
