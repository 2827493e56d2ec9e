/*
 * Builds the detail report page for one diagnostic test execution and handles that page's events.
 * Two session Hashtables hold the state: a display table that the page reads, and a hidden table
 * that caches the execution info, the report structure, section components and table models.
 * getData starts both tables fresh when the page's execID changes. It then runs
 * constructReportDetails, which calls constructExecutionDetails, renderRefresh, getInputsNode and
 * getReport, and getReport builds standard sections through getNode and createSection. The expand,
 * collapse, tree, refresh and download handlers write UI state into the display table and return
 * the same page, so the next getData render picks that state up.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Iterator;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Application;
import oracle.apps.fnd.oam.diagnostics.bo.Log;
import oracle.apps.fnd.oam.diagnostics.bo.Request;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.dao.HelperDAO;
import oracle.apps.fnd.oam.diagnostics.dao.ReportDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.ComponentInfo;
import oracle.apps.fnd.oam.diagnostics.to.ExecutionInfo;
import oracle.apps.fnd.oam.diagnostics.to.ReportInfo;
import oracle.apps.fnd.oam.diagnostics.ui.ReportNode;
import oracle.apps.fnd.oam.diagnostics.util.Duration;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.LegacyReportUtil;
import oracle.apps.fnd.oam.diagnostics.util.ReportTableRowsHandler;
import oracle.apps.fnd.oam.diagnostics.xdo.ReportManager;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.RawTextBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.MessageComponentLayoutBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.message.MessageStyledTextBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.nav.TreeBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateTreeDataProxy;

/**
 * This class is the handler (controller) for the View Detail Report screen of
 * the Oracle Diagnostics System .
 *
 */
public class ReportHandler extends OAMHandler {
  /**
   * RCS ID
   */
  public static final String RCS_ID =
    "$Header: ReportHandler.java 120.27.12020000.4 2015/03/02 05:08:42 devuser ship $";

    /** Constant to hold the class name */
    private static final String CLASS_NAME = "oam.diagnostics.handlers.ReportHandler";

   /** In case of report details page, it stores the details about
   *  test report, executed test and its input values
   */
    private  static final String HIDDEN_DATA = "oam.diagnostics.handlers.ReportHandler_hiddenData";

    /** Display values needed for rendering the page are stored in this */
    private  static final String DISPLAY_DATA = "oam.diagnostics.handlers.ReportHandler_displayData";

  //Data model keys
  private static final String JAVANODE = "javaNode";

  //Message keys
  private static final String DIAG_TEST_REPORT = "DIAG_TEST_REPORT";

  //Diagnostics page key
  public static final String PAGE_KEY = "REPORT";

  //Other constants
  private static final String SECTION_KEY = "sectionDetails";
  /**
   * Keys in the display table under which the built Report and Inputs nodes are stored for the
   * page to render.
   */
  private static final String REPORT_NODE_KEY = "report";
  private static final String INPUT_NODE_KEY = "input";
  private static final String REQUEST_NODE_KEY = "request";

  /**
   * This page's own UIX name, used to build the table-of-contents links and the return link back
   * to the full report.
   */
  public static final String UIX_PAGE_NAME = "oam/diagnostics/report";

  //Maximum table rows
  public static final int TABLE_BLOCK_SIZE = 10;

  //Hidden data related fields
  private static final String LEGACY_IND = "isLegacy";
  /**
   * Hidden-table key for the Hashtable of input name to recorded value; getInputsNode strips
   * confidential entries from it before showing it.
   */
  private static final String TEST_INPUTS = "testInputs";
  private static final String CREATION_DATE = "creationDate";
  private static final String EXECUTED_BY = "executedBy";
  private static final String INSTALL_VERSION = "installVersion";
  private static final String TOOL_VERSION = "toolVersion";
  private static final String TEST_CLASS_VERSION = "testClassVersion";
  private static final String TIME_TAKEN = "timeTaken";
  private static final String RESULT = "result";
  private static final String REPORT_ERROR = "reportError";
  /**
   * Stored in the display table as the string "true" or "false", not a Boolean, and compared as a
   * string in getInputsNode.
   */
  private static final String HAS_INPUTS = "hasInputs";
  private static final String INPUTS_DETAIL = "inputsDetail";
  /**
   * Caches the ReportInfo in the hidden table, so the header, footer, metadata and section list
   * are loaded from ReportDAO only once per execution.
   */
  private static final String REPORT_INFO = "REPORT_INFO";
  /**
   * Holds the ExecutionInfo from constructExecutionDetails; renderRefresh reads it from here
   * instead of querying again.
   */
  private static final String EXECUTION_INFO = "EXECUTION_INFO";
  private static final String REQUEST_INFO = "REQUEST_INFO";
  private static final String SINGLE_INP_SET_EXEC = "singelInputSetExecution";
  private static final String REQUEST_NAME = "requestName";

  //Display keys
  private static final String ERROR_MESSAGE_RENDER = "errorMessageRender";
  /**
   * Set to the string "true" when building the details fails, and then getData skips building the
   * details until the session tables are reset.
   */
  private static final String HIDE_DETAILS = "hideDetails";
  private static final String INVALID_LOG_DETAIL = "INVALID_LOG_DETAIL";
  private static final String ERROR_MESSAGE = "errorMessage";
  private static final String FIX_INFO = "fixInfo";
  /**
   * Both display flags hold the strings "true" or "false" and are set only by renderRefresh.
   */
  private static final String DOWN_LOAD_RENDER = "download_render";
  private static final String SHOW_REFRESH = "showRefresh";

  //Message keys
  private static final String DOWNLOAD_REPORT_ABORTED = "DOWNLOAD_REPORT_ABORTED";
  /**
   * The page is constructed
   */
  public static DataObject getData(RenderingContext context, String source,
                                   String resultsNode) throws Throwable {
    // The Page carries the request properties (execID, command, sectionID) that drive everything
    // below.
    BajaContext bajaContext  = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);

    // getDisplayData creates both the display and hidden tables when none exist, so hiddenData is
    // non-null here on a first visit.
    Hashtable displayData = getDisplayData(bajaContext);
    Hashtable hiddenData = getHiddenData(bajaContext);
    //Start with fresh session data when another execution is requested
    String execID = (String) hiddenData.get("execID");
    // A stored execID that differs from the requested one means cached report data belongs to
    // another execution, so both tables are dropped and rebuilt before use.
    if ((execID != null) &&
        (!execID.equals(page.getProperty("execID")))) {
      reset(bajaContext);
      displayData = getDisplayData(bajaContext);
      hiddenData = getHiddenData(bajaContext);
    }
    // Records the current execution; every later lookup of "execID" in the hidden table (getNode,
    // getReport, createSectionContentList) depends on this key.
    hiddenData.put("execID",page.getProperty("execID"));
    // A null value means details were never built; the string "true" after an earlier error
    // suppresses rebuilding for this execution.
    String hideDetails = (String) displayData.get(HIDE_DETAILS);
    if (hideDetails == null ||
        hideDetails.equalsIgnoreCase(Boolean.FALSE.toString())) {
      // Rebuilt on every render so status, refresh and download flags reflect the latest request
      // state.
      constructReportDetails(bajaContext, page);
    }

     //Return a new DataObject with cloned display data
    DataObject data = new DictionaryData((Hashtable)displayData.clone());

    //Clean up the display data
    cleanup(bajaContext);
    // The returned object wraps a shallow copy taken before cleanup, so this render still shows
    // the message that cleanup has just cleared from the session table.
    return data;
  }

  /**
   * This method initializes the display data
   * @param context
   * @return DisplayData in the form of Hashtable
   */
  private static Hashtable initDisplayData(BajaContext context) {
    // Replaces the hidden table too, so a new display table is never paired with hidden data left
    // over from another execution.
    initHiddenData(context);
    getHiddenData(context);
    String message = "";
    String msgKey = DIAG_TEST_REPORT;
    // The apps name fills the single argument of the DIAG_TEST_REPORT message to form the page
    // title.
    String[] args = new String[]{OAMHandler.getAppsName(context)};
    Hashtable displayData = new Hashtable();

    message = HelperUtils.getValueFromResourceBundle(context, msgKey, args);
    displayData.put("pageTitle", message);

    // Default message state; setMessage turns these on and cleanup turns them off after each
    // render.
    displayData.put("hasMessage", Boolean.FALSE);
    displayData.put("type","");
    displayData.put("message","");
    displayData.put("hideShow", Boolean.FALSE);
    displayData.put(ERROR_MESSAGE_RENDER, Boolean.FALSE.toString());
    // Stays false unless constructReportMetaData finds report metadata for the standard report.
    displayData.put("showReportMetaData", Boolean.FALSE);

    //Link to Select Test page
    String selectLink = PageUtil.generatePageURL(context, "oam/diagnostics/selectTest", null);
    //Link to View Test Report page
    String viewLink = PageUtil.generatePageURL(context, "oam/diagnostics/viewReports", null);

    // Navigation targets to the test selection and report list pages, generated with no
    // parameters.
    displayData.put("selectLink", selectLink);
    displayData.put("viewLink", viewLink);

    //Configuration Link
    String configLink = PageUtil.generatePageURL(context, "oam/diagnostics/viewRegisteredApps",
                                                   null);
    displayData.put("configurationLink", configLink);
    // Stored before returning so later getDisplayData calls in the same request reuse this
    // instance.
    setSessionObject(context, DISPLAY_DATA, displayData);
    return displayData;
  }

  /**
   * Initializes the hidden data
   * @param context
   */
  private static void initHiddenData(BajaContext context) {
    // An empty table; entries such as execID, EXECUTION_INFO and cached sections are added lazily
    // during rendering.
    setSessionObject(context, HIDDEN_DATA, new Hashtable());
  }

  /**
   * Calls this method to get the hidden data
   * @param context
   * @return The hidden data in the form of Hashtable
   */
  private static Hashtable getHiddenData(BajaContext context) {
    return (Hashtable) getSessionObject(context, HIDDEN_DATA);
  }

  /**
   * Calls this method to get the display data
   * @param context
   * @return The display data in the form of Hashtable
   */
  private static Hashtable getDisplayData(BajaContext context) {
    // Lazily initialises both session tables on first access within a session or after reset.
    Hashtable displayData = (Hashtable) getSessionObject(context, DISPLAY_DATA);
    if (displayData == null) {
      displayData = initDisplayData(context);
    }
    return displayData;
  }

  /**
   * Clean up the used objects between the transaction/event calls.
   * @param context
   */
  public static void cleanup(BajaContext context) {
    // Clears only the message keys; all other display entries persist across requests until reset.
    Hashtable displayData = getDisplayData(context);

    displayData.put("hasMessage", Boolean.FALSE);
    displayData.put("type","");
    displayData.put("message","");
  }

  /**
   * It displays messages
   * @param context
   * @param message Text to be displayed on the screen
   * @param type Type of the message, such as "error"
   */
  public static void setMessage(BajaContext context, String message,
                                String type) {
    // The message shows on the next getData render and is then cleared by cleanup.
    Hashtable displayData = getDisplayData(context);
    displayData.put("hasMessage", Boolean.TRUE);
    displayData.put("type", type);
    displayData.put("message", message);
  }

  /**
  * Removes the display data and hidden data from the session.
  * @param context
  */
  public static void reset(BajaContext context) {
    // After removal the next getDisplayData call recreates both tables through initDisplayData.
    removeSessionObject(context,DISPLAY_DATA);
    removeSessionObject(context,HIDDEN_DATA);
  }

  /**
   * This method handles the event generated by "Expand" link
   * @param context
   * @param page
   * @param event
   * @return
   * @throws Throwable
   */
   public static EventResult showContent(BajaContext context, Page page,
                                        PageEvent event) throws Throwable {
    // The event's "source" is the hideShow component's UI node id, so this key matches the one
    // createSection reads (nodeId + "hideShow").
    Hashtable displayData = getDisplayData(context);
    String source = event.getParameter("source");
    // Only the flag changes; the returned page re-renders through getData, which passes the
    // expanded state to ReportNode.createHideShow.
    displayData.put(source + "hideShow", Boolean.TRUE);
    return new EventResult (page);
  }

  /**
   * This method handles the event generated by "Collapse" link
   * @param context
   * @param page
   * @param event
   * @return
   */
  public static EventResult hideContent(BajaContext context, Page page,
                                        PageEvent event) throws Throwable {
    Hashtable displayData = getDisplayData(context);
    String source = event.getParameter("source");
    // Same key as showContent; FALSE makes createSection render the hideShow component collapsed.
    displayData.put(source+"hideShow", Boolean.FALSE);
    return new EventResult (page);
  }

    /**
   * It constructs the various nodes of View Detail Report page like "Input",
   * "Report".
   * @param context
   * @param page
   */
  public static void constructReportDetails(BajaContext context,
                                            Page page) {
    String message;
    // Both tables exist by now because getData has already fetched them in this request.
    Hashtable displayData = getDisplayData(context);
    Hashtable hiddenData = getHiddenData(context);
    try {
      // One Log instance is shared by the execution-details and report steps.
      Log log = new Log();
      // get execution Information
      constructExecutionDetails(context, log, page);
       //download and refresh Process
       renderRefresh(context);

       // inputs node construction
      displayData.put(INPUT_NODE_KEY, getInputsNode(context));

      // report node construction
      displayData.put(REPORT_NODE_KEY, getReport(context, log, page));

      // The command decides where the return link points: from a single section back to the full
      // report, otherwise back to the execution results page.
      String command = page.getProperty("command");
      String linkTxt;
      String destination;
      if (command.equalsIgnoreCase("viewReportSection")) {
        linkTxt = HelperUtils.
                  getValueFromResourceBundle(context,
                                             "RETURN_TO_REPORT_DETAILS");
        // Rewrites the current properties to "viewReport" without sectionID, so the link reopens
        // this page showing the whole report and its table of contents.
        Dictionary parameters = page.getProperties();
        parameters.put("command", "viewReport");
        parameters.remove("sectionID");
        destination =
          PageUtil.generatePageURL(context, UIX_PAGE_NAME, parameters);
      }
      else {
        // For "viewReport" or any other command the link leads to the test results page with the
        // current page properties.
        linkTxt = HelperUtils.getValueFromResourceBundle(context,
                                                         "RETURN_TO_EXEC_RESULTS");
        destination =
          PageUtil.generatePageURL(context, "oam/diagnostics/viewTestResults",
                                   page.getProperties());
      }

      // The page reads these two keys to render the return link text and target.
      displayData.put("returnLinkText", linkTxt);
      displayData.put("returnLinkURL", destination);
    }
    catch (DiagnosticsException de) {
      // At log level 0 the full stack trace is shown; otherwise a generic INVALID_LOG_DETAIL
      // message is shown instead.
      message="";
      if(Logger.getPolicy().getCurrentLogLevel()==0){
        message = HelperUtils.getStackTraceAsString(de);
      } else {
        message = HelperUtils.getValueFromResourceBundle(context,
                                                       INVALID_LOG_DETAIL);
      }
      // Hides the details for the rest of this execution's session life, since getData will no
      // longer call this method.
      displayData.put("hideDetails", Boolean.TRUE.toString());
      setMessage(context, message,"error");
    }
    catch (Exception e) {
      message="";
      // Same handling as above for any other failure, except that the trace is also logged when
      // the user sees only the generic message.
      if(Logger.getPolicy().getCurrentLogLevel()==0){
        message = HelperUtils.getStackTraceAsString(e);
      } else {
        message = HelperUtils.
                  getValueFromResourceBundle(context,"UNEXPECTED_ERROR_MESSAGE");
        Logger.print_stack_trace(e);
      }
      displayData.put("hideDetails", Boolean.TRUE.toString());
      setMessage(context, message,"error");
    }
  }

  /**
   * This method id used for the rendering of Impatic Refresh
   * until the report is generated.
   * If the report is generated then Download Report button displayed.
   * @param context
   */
public static void renderRefresh(BajaContext context) throws Exception {
        // Depends on constructExecutionDetails having stored EXECUTION_INFO in the hidden table
        // first.
        Hashtable displayData=getDisplayData(context);

        Hashtable hiddenData=getHiddenData(context);
        ExecutionInfo info=(ExecutionInfo)hiddenData.get(EXECUTION_INFO);
        String reqName=info.getRequestName();
        // Request is built from the execution's request name to read its download status.
        Request request=new Request(reqName,true);
        String legacyInd=info.getLegacyInd();
        // A missing legacy indicator is treated as "1" (legacy), matching how getReport treats a
        // null indicator.
        if(JavaUtil.isNullOrEmpty(legacyInd)) {
            legacyInd="1";
        }

        // Without a download request, both the refresh and the download controls are hidden (the
        // final else branch).
        if(request.isDwonloadRptRequested()) {
            // Indicator "0" is a standard test, whose downloadable report is produced separately
            // and has its own status.
            if(legacyInd.equalsIgnoreCase("0")) {
                String downloadableRptStatus=request.getDownloadableReportStatus();
                // Aborted generation: no download and no refresh, since nothing more will appear.
                if(downloadableRptStatus
                       .equalsIgnoreCase("STATUS_ABORTED")) {
                    displayData.put(DOWN_LOAD_RENDER, "false");
                    displayData.put(SHOW_REFRESH, "false");
                } else if(downloadableRptStatus
                              .equalsIgnoreCase("STATUS_COMPLETED")) {
                    // The request-level report is complete, but download is offered only if this
                    // execution's own report also completed; otherwise both controls are hidden.
                    String individualRptStatus=info.getIndividualRptStatus();
                    if(individualRptStatus
                           .equalsIgnoreCase("STATUS_COMPLETED")) {
                        displayData.put(DOWN_LOAD_RENDER, "true");
                        displayData.put(SHOW_REFRESH, "false");

                    } else {
                        displayData.put(DOWN_LOAD_RENDER, "false");
                        displayData.put(SHOW_REFRESH, "false");
                    }
                } else if(downloadableRptStatus
                              .equalsIgnoreCase("STATUS_INPROGRESS")) {
                    // Generation still running: refresh is shown so the user can re-render and
                    // re-check; any other status leaves both keys unchanged.
                    displayData.put(DOWN_LOAD_RENDER, "false");
                    displayData.put(SHOW_REFRESH, "true");

                }
            } else{
                // For legacy tests there is never a refresh; download is offered unless the
                // execution's overall status is aborted.
                String overAllStatus=info.getStatus();
                displayData.put(SHOW_REFRESH, "false");
                if(!overAllStatus
                     .equalsIgnoreCase("STATUS_ABORTED")) {
                    displayData.put(DOWN_LOAD_RENDER, "true");

                } else {
                    displayData.put(DOWN_LOAD_RENDER, "false");
                }

            }

        } else {
           // No download requested, so neither control is rendered.
           displayData.put(DOWN_LOAD_RENDER, "false");
           displayData.put(SHOW_REFRESH, "false");

        }
      }

  /**
   * It helps in construction of basic details such as test name,
   * execution date,installed version etc
   * @param context
   * @param log
   * @param page
   */
  public static void constructExecutionDetails(BajaContext context,
                                               Log log,
                                               Page page) throws Exception {
    Hashtable hiddenData = getHiddenData(context);
    Hashtable displayData = getDisplayData(context);
    // Date pattern comes from the current apps user's settings and is used to format the creation
    // date below.
    String pattern = HelperUtils.getJavaDateFormat(context,
                                                   OAMHandler.getAppsUserID(context,
                                                                            getAppsName(context)));

    // Uses the execID that getData stored; every later step reads the execution fields from this
    // object.
    ExecutionInfo execInfo = log.getExecutionInfo((String)hiddenData.get("execID"));
    if (execInfo != null) {
      hiddenData.put(EXECUTION_INFO, execInfo);
    }
    // Inputs and legacy indicator are copied into the hidden table for getInputsNode, getReport
    // and renderRefresh.
    if (execInfo.getInputs() != null) {
        hiddenData.put(TEST_INPUTS, execInfo.getInputs());
    }
    if (execInfo.getLegacyInd() != null) {
        hiddenData.put(LEGACY_IND, execInfo.getLegacyInd());
    }

    String appShortName = execInfo.getAppShortName();
    String groupName = execInfo.getGroupName();
    String testExecutableName = execInfo.getTestExecutableName();

    // The Application is resolved only to show its display name; the Test supplies the test name
    // and input definitions.
    Application app = new Application(new AppsContext(getAppsDatabaseConnection(context)), appShortName, false);
    Test test = new Test(appShortName, groupName, testExecutableName, false);

    // Input definitions (a list getInputsNode casts to QATestInput) are stored only when the test
    // declares inputs.
    boolean hasInputs = test.hasInputs();
    if (hasInputs) {
      hiddenData.put(INPUTS_DETAIL, test.getInputs());
    }
    // Stored as a string so getInputsNode can compare it against "true".
    displayData.put(HAS_INPUTS, new Boolean(hasInputs).toString());

    displayData.put("appName", app.getApplicationName());
    displayData.put("groupName", groupName);
    displayData.put("testName", test.getTestName());
    // Converts the raw creation date to the user's pattern using a fresh AppsContext on the same
    // connection.
    displayData.put(CREATION_DATE,
                    HelperUtils.convertToAppsDate(pattern,
                                                  execInfo.getCreationDate(),
                                                  new AppsContext(getAppsDatabaseConnection(context))));
    String status = null;


    HelperDAO hDao = new HelperDAO();
    // Resolves the executing user's id to a user name through HelperDAO.
    String username = hDao.getUserName(execInfo.getExecutedBy());
    displayData.put(EXECUTED_BY, username);
    displayData.put(INSTALL_VERSION, execInfo.getInstallVersion());
    displayData.put(TOOL_VERSION, execInfo.getToolVersion());
    // The time consumed is stored as a numeric string; Long.parseLong throws on a non-numeric
    // value, and constructReportDetails catches that.
    displayData.put(TIME_TAKEN,
                    (new Duration(Long.parseLong(execInfo.getTimeConsumed()))).toString());
    displayData.put(TEST_CLASS_VERSION, execInfo.getTestClassVersion());

    //overall error message
    String message = execInfo.getError();
    // Texts marked with "@html" lose the five-character prefix and their last character;
    // "@html<b>x</b>;" becomes "<b>x</b>".
    if (message != null) {
      if(message.startsWith("@html")) {
        displayData.put(ERROR_MESSAGE, message.substring(5, message.length() -1));
      }else {
        displayData.put(ERROR_MESSAGE, message);
      }
    }

    //overall resolution steps
    String info = execInfo.getFixInfo();
    // Resolution steps follow the same "@html" stripping rule as the error message.
    if (info != null) {
      if(info.startsWith("@html")) {
        displayData.put(FIX_INFO, info.substring(5, info.length() -1));
      }else {
        displayData.put(FIX_INFO, info);
      }
    }

    //Status of the test
    status = execInfo.getStatus();
    // Aborted runs show the STATUS_ABORTED label, flag REPORT_ERROR in the hidden table and turn
    // on error message rendering.
    if (status != null && status.equalsIgnoreCase("STATUS_ABORTED")) {
      String msgKey = "STATUS_ABORTED";
      displayData.put(RESULT, HelperUtils.getValueFromResourceBundle(context, msgKey));
      hiddenData.put(REPORT_ERROR, Boolean.TRUE.toString());
      displayData.put(ERROR_MESSAGE_RENDER, Boolean.TRUE.toString());
    }
    else if (status != null &&
             status.equalsIgnoreCase("STATUS_COMPLETED")){
      // The result code itself is the resource key for its label, e.g. "STATUS_SEVERE_FAIL" looks
      // up that key.
      String result = execInfo.getResult();
      displayData.put(RESULT, HelperUtils.getValueFromResourceBundle(context, result));
      // Any of the three failure results turns on error message rendering; other results leave it
      // at the default "false".
      if (result.equals("STATUS_FAIL") ||
          result.equals("STATUS_NORMAL_FAIL") ||
          result.equals("STATUS_SEVERE_FAIL")) {
        displayData.put(ERROR_MESSAGE_RENDER, Boolean.TRUE.toString());
      }
    }
  }

  /**
   * It helps in displaying the "Inputs" node in the view test report page
   * @param context
   * @return
   */
  public static DataObject getInputsNode(BajaContext context) throws Exception {
    Hashtable hiddenData = getHiddenData(context);
    Hashtable displayData = getDisplayData(context);
    // Set by constructExecutionDetails; when it is not "true" only the empty Inputs header is
    // returned.
    String hasInputs = (String) displayData.get(HAS_INPUTS);

    String msgKey = "INPUTS";
    String content = HelperUtils.getValueFromResourceBundle(context, msgKey);
    HeaderBean bean = new HeaderBean(content);
    if (hasInputs.equalsIgnoreCase(Boolean.TRUE.toString())) {
      // Recorded values (name to value) and the test's input definitions are both needed:
      // definitions give each input's data type.
      Hashtable inps = (Hashtable) hiddenData.get(TEST_INPUTS);
      ArrayList testInputsDetail = (ArrayList) hiddenData.get("inputsDetail");
      String dateFormat = null;
      String sysDefDateFormat =
        HelperUtils.getJavaDateFormat(context,
                                      OAMHandler.getAppsUserID(context,
                                                               getAppsName(context)));
      // When no format is set, the site-level Java date format is used.
      if (dateFormat == null) {
        dateFormat = HelperUtils.getSiteLevelJavaDateFormat();
      }
      // A null input table means the recorded inputs could not be read, and the
      // INPUT_ACCESS_FAILURE note is shown instead.
      if (inps != null) {
          //Remove the confidential inputs
          HelperUtils.removeConfidentialInputs(testInputsDetail, inps);

          // Size is taken after confidential inputs are removed, so only displayed inputs count.
          int size = inps.size();
        MessageComponentLayoutBean tLayout = new MessageComponentLayoutBean();
        tLayout.setColumns(2);
        // Rows are half the count by integer division before rounding; 6 inputs give 3 rows in the
        // two-column layout.
        tLayout.setRows(Math.round(size/2));
        tLayout.setWidth(750);
        Iterator it = inps.keySet().iterator();

        String key, value;
        MessageStyledTextBean textBean;
        key = value = null;
        while (it.hasNext()) {
          key = (String) it.next();
          value = "";
          // Null values display as an empty string and skip the type conversion below.
          value = (inps.get(key) == null) ? "" : (String) inps.get(key);

          if (!JavaUtil.isNullOrEmpty(value)) {
              // Finds the definition whose name matches the key ignoring case, to format the
              // canonical stored value for the user.
              for (int i = 0; i < testInputsDetail.size(); i++) {
                  QATestInput input = (QATestInput)testInputsDetail.get(i);
                  if (input.getName().equalsIgnoreCase(key)) {
                      if (input.getDataType().equalsIgnoreCase("date")) {
                          try {
                              // Dates are stored canonically; a conversion failure is only logged
                              // and the raw string stays on screen.
                              Date d = HelperUtils.convertCanonicalStringToDate(value);
                              if (d != null) {
                                  value = HelperUtils.convertDateToString(context, d);
                              }
                          } catch (Exception e) {
                            Logger.print_stack_trace(e);
                        }
                          // Stops at the first matching date or number definition; a matching
                          // input of another type lets the search continue.
                          break;
                      } else if (input.getDataType().equalsIgnoreCase("number")) {
                          // Number values get the same canonical-to-display conversion; a null
                          // result keeps the raw string.
                          Number n = HelperUtils.convertCanonicalStringToNumber(value);
                          if (n != null) {
                              value = HelperUtils.convertNumberToString(context, n);
                          }
                          break;
                      }
                  }
              }
          }

          // Each input becomes a prompt/value pair in the layout, in the iteration order of the
          // Hashtable keys.
          textBean = new MessageStyledTextBean(value, "OraDataText");
          textBean.setPrompt(key);
          tLayout.addIndexedChild(textBean);
        }
        bean.addIndexedChild(tLayout);
      }
      else {
        // Shown when the test declares inputs but no recorded values are available.
        msgKey = "INPUT_ACCESS_FAILURE";
        StyledTextBean textBean = new StyledTextBean();
        textBean.setStyleClass("OraInstructionText");
        content = HelperUtils.getValueFromResourceBundle(context, msgKey);
        textBean.setText(content);

        bean.addIndexedChild(textBean);
      }
    }
    // Wrapped under "javaNode" so the page can pull the bean out of the data object.
    return new DictionaryData(JAVANODE, bean);
  }

  /**
   * It renders the Report node in the View Test Report page. The contents in
   * the Report node may differ for standard test and legacy tests
   * @param context
   * @param log
   * @param page
   * @return Returns the Report data object
   */
  public static DataObject getReport(BajaContext context, Log log,Page page)
      throws SQLException {
    Object report = null;
    String message = "";
    String msgKey = "LABEL_REPORT";
    // The header starts with the LABEL_REPORT label and is replaced by the report's own header
    // when one exists.
    message = HelperUtils.getValueFromResourceBundle(context, msgKey);
    HeaderBean bean = new HeaderBean(message);

    Hashtable hiddenData = getHiddenData(context);
    // "viewReport" shows the whole report; "viewReportSection" shows only the section named by the
    // sectionID property.
    String command = page.getProperty("command");
    ReportDAO dao = new ReportDAO();
    String execID = (String) hiddenData.get("execID");
    String uiNodeID = page.getProperty("sectionID");
    String legacy = (String) hiddenData.get(LEGACY_IND);
    // Only indicator "0" builds the standard report; null or "1" falls to the legacy branch, and
    // any other value yields just the empty header.
    if (legacy != null && (!legacy.equalsIgnoreCase("1"))) {
      if (legacy.equalsIgnoreCase("0")) {
        // Lets construct the report for standard tests
        ReportInfo info = (ReportInfo) hiddenData.get(REPORT_INFO);
        // First render for this execution loads everything from ReportDAO; later renders reuse the
        // cached ReportInfo.
        if (info == null) {
          info = new ReportInfo();
          ArrayList compData = null;
          compData = dao.getReportHeaderAndFooter(execID);
          for (int i = 0; i < compData.size(); i++) {
            ComponentInfo tData = (ComponentInfo) compData.get(i);
            if (tData.getType().equalsIgnoreCase("header"))
              info.setHeader(tData.getContent());
            else if (tData.getType().equalsIgnoreCase("footer")) {
            	// A footer component with empty content is kept whole so ReportNode.createFooter
            	// can render it from its UI node id; otherwise its text is the footer.
            	if (JavaUtil.isNullOrEmpty(tData.getContent())) {
            		info.setNewFooter(tData);
            	}else {
            		info.setFooter(tData.getContent());
            	}
            }
          }

          // Report meta-data
          info.setReportMetaData(dao.getReportMetaData(execID));

          ArrayList sections = null;
          sections = dao.getReportSections(execID);
          info.setSections(sections);
          // Cached in the hidden table so paging and section navigation do not reload the report
          // structure.
          hiddenData.put(REPORT_INFO, info);
        }
        if (!JavaUtil.isNullOrEmpty(info.getHeader())) {
          bean.setText(info.getHeader());
        }
        if (command.equalsIgnoreCase("viewReport")) {

            // Report's meta-data
            ComponentInfo metaData = info.getReportMetaData();
            // Metadata is placed in the display table as a separate node rather than under the
            // Report header.
            if (metaData != null)
                constructReportMetaData(context, metaData);

          ArrayList sectionList = info.getSections();

          // construct the TOC
          if (sectionList.size() > 1) {
            String content =
              HelperUtils.getValueFromResourceBundle(context, "TABLE_OF_CONTENTS");
            HeaderBean tocBean = new HeaderBean(content);
            bean.addIndexedChild(tocBean);
            Iterator it = sectionList.iterator();
            StackLayoutBean slBean;
            while (it.hasNext()) {
              ComponentInfo cData = (ComponentInfo) it.next();
              uiNodeID = cData.getUINodeID();
              slBean = new StackLayoutBean();
              createSectionContentList(context, page, slBean, uiNodeID,
                                       cData.getHeading(), TABLE_BLOCK_SIZE);
              bean.addIndexedChild(slBean);
            }
          } else if (sectionList.size() == 1) {
            // A single section is rendered in full directly, without a table of contents.
            ComponentInfo cData = (ComponentInfo) sectionList.get(0);
            bean.addIndexedChild(getNode(context, cData.getUINodeID(),
                                         cData.getHeading()));
          } else if (sectionList.size() == 0) {
            // With no sections, NO_REPORT_AVAILABLE is shown.
            StyledTextBean tempBean = new StyledTextBean();
            tempBean.setStyleClass("OraInstructionText");
            msgKey = "NO_REPORT_AVAILABLE";
            String content =
                HelperUtils.getValueFromResourceBundle(context, msgKey);
            tempBean.setText(content);
            bean.addIndexedChild(tempBean);
          }
        }
        else if(command.equalsIgnoreCase("viewReportSection")){
          String heading = null;
          // The heading comes from ReportDAO; if the component is not found the section header
          // gets a null heading.
          ComponentInfo tInfo = dao.getComponentDetails(execID,uiNodeID);
          if(tInfo!=null)
            heading = tInfo.getHeading();
          bean.addIndexedChild(getNode(context,uiNodeID,heading));
        }

        // Footer comes last in both views: the component footer takes priority over a plain text
        // footer.
        if (info.isNewFooter()) {
        	bean.addIndexedChild(ReportNode
                    .createFooter(execID, info.getNewFooter()
                        .getUINodeID()));
        } else if (!JavaUtil.isNullOrEmpty(info.getFooter())) {
          bean.addIndexedChild(new StyledTextBean (info.getFooter(), "OraDataText"));
        }
      }
    }
    else {
      // Legacy reports are fetched per render from Log and inserted unescaped as raw text; an
      // empty string means no report exists.
      String legacyReport = log.getLegacyTestReport(execID);
      if (legacyReport.length() > 0) {
        report = new RawTextBean(legacyReport);
        bean.addIndexedChild((RawTextBean) report);
      }
      else {
        StyledTextBean tempBean = new StyledTextBean();
        tempBean.setStyleClass("OraInstructionText");
        msgKey = "NO_REPORT_AVAILABLE";
        String content = HelperUtils.getValueFromResourceBundle(context, msgKey);
        tempBean.setText(content);

        bean.addIndexedChild(tempBean);
      }
    }

    return new DictionaryData(JAVANODE, bean);
  }

  // Constructs the report metadata
  private static void constructReportMetaData(BajaContext context,ComponentInfo reportMetaData)throws SQLException {
      // Metadata is rendered like a section, through getNode, and flagged for display by
      // showReportMetaData.
      HeaderBean metaDataNode = getNode(context, reportMetaData.getUINodeID(), reportMetaData.getHeading());
      Hashtable displayData = getDisplayData(context);
      displayData.put("reportMetaData", new DictionaryData(JAVANODE, metaDataNode));
      displayData.put("showReportMetaData", Boolean.TRUE);

  }
  /**
   * Generates report nodes based on the component type for each section
   * @param context
   * @param uiNodeID
   * @param heading
   * @return HeaderBean containing the component nodes of the section
   * @throws SQLException
   */
  public static HeaderBean getNode(BajaContext context, String uiNodeID, String heading) throws SQLException {

    // Section components are cached in the hidden table under "sectionDetails" + uiNodeID, the
    // same key createSectionContentList fills.
    Hashtable hash = (Hashtable) getSessionObject(context, HIDDEN_DATA);
    String execID = (String) hash.get("execID");
    ArrayList sectionData = (ArrayList)hash.get(SECTION_KEY + uiNodeID);
    if (sectionData == null) {
      ReportDAO dao = new ReportDAO();
      sectionData = dao.getSectionComponents(execID, uiNodeID);
      //put the sectionData in the hastable with uiNodeID as key.
      hash.put(SECTION_KEY + uiNodeID,sectionData);
    }
    // The section's heading becomes a header whose children are filled in by createSection.
    HeaderBean bean = new HeaderBean(heading);
    createSection(sectionData,bean,context,execID);
    return bean;
  }

  /**
   * Generates the section's content nodes
   * @param sectionData ArrayList containing section composite data
   * @param bean HeaderBean to which the nodes must be attached
   * @param context
   * @param execID
   * @throws SQLException
   */
  public static void createSection(ArrayList sectionData, HeaderBean bean, BajaContext context, String execID) throws SQLException {
    ComponentInfo cData;
    ClientStateTreeDataProxy pProxy;
    HeaderBean headerBean;
    // The display table holds per-node UI state (hideShow expansion), which must persist between
    // requests.
    Hashtable hash = (Hashtable) getSessionObject(context, DISPLAY_DATA);
    Iterator it = sectionData.iterator();
    String type = "";
    while (it.hasNext()) {
      cData = (ComponentInfo) it.next();
      type = cData.getType();
      // Nested sections get their own header and are built recursively; their components are read
      // from ReportDAO each time and not cached.
      if (type.equals("section")) {
        headerBean = new HeaderBean(cData.getHeading());
        ArrayList data = new ReportDAO().getSectionComponents(execID,cData.getUINodeID());
        bean.addIndexedChild(headerBean);
        createSection(data,headerBean,context,execID);
      }
      else if (type.equals("message"))
        bean.addIndexedChild(ReportNode.createMessageBox(cData.getContent(),
                                                         cData.getMessageType(),
                                                         cData.getAction(),
                                                         execID,
                                                         cData.getUINodeID()));
      else if (type.equals("hideShow")) {
        // Uses the same key that showContent and hideContent write; a missing entry is stored as
        // collapsed so the state exists for later events.
        Boolean expand = (Boolean) hash.get(cData.getUINodeID() + "hideShow");
        if (expand == null) {
          expand = Boolean.FALSE;
          hash.put(cData.getUINodeID() + "hideShow", expand);
        }
        bean.addIndexedChild( ReportNode.createHideShow(cData.getUINodeID(),
                                                        cData.getContent(),
                                                        cData.getDisclosedText(),
                                                        cData.getUndisclosedText(),
                                                        expand));
      }
      else if (type.equals("rawText"))
        bean.addIndexedChild( ReportNode.createRawText(cData.getContent()));
      else if (type.equals("link"))
        bean.addIndexedChild( ReportNode.createLink(cData.getHeading(), cData.getDestination()));
      else if (type.equals("tree")) {
        TreeBean tree;
        // The tree's expansion state comes from a proxy kept in the display table, so expanded
        // nodes survive re-renders.
        tree = ReportNode.createTree(execID,cData.getUINodeID());
        pProxy = getTreeProxy(context,cData.getUINodeID());
        tree.setProxy(pProxy);
        headerBean =  new HeaderBean(cData.getHeading());
        headerBean.addIndexedChild(tree);
        bean.addIndexedChild(headerBean);
      }
      else if (type.equals("table")) {
        TableBean table;
        String numRows = cData.getNoOfRows();
        // Start row for this table's paging, looked up per UI node id from the page container.
        int startIndex = getSTART_INDEX(getContainer(context),cData.getUINodeID());
        // startIndex is index 0 based for model access
        Hashtable hash1 = getHiddenData(context);
        ReportDAO dao = new ReportDAO();
        ArrayList columns = dao.getColumnHeaders(execID,cData.getUINodeID());
        // The rows handler is cached per table under nodeId + "_ENTIRE_DATA", so paging reuses the
        // same model and its ReportDAO.
        ReportTableRowsHandler tModel = (ReportTableRowsHandler)hash1.get(cData.getUINodeID()+"_ENTIRE_DATA");
        if(tModel==null) {
          tModel = new ReportTableRowsHandler(TABLE_BLOCK_SIZE, execID,cData.getUINodeID());
          tModel.setReportDAO(dao);
          tModel.setColumnHeaders(columns);
          hash1.put(cData.getUINodeID()+"_ENTIRE_DATA", tModel);
        }
        // For startIndex 10 the table shows rows 11 to 20, with blocks of 10 out of the
        // component's stated row count.
        table = ReportNode.createTable(tModel,execID, cData.getUINodeID(),startIndex+1);
        // Using startIndex + 1 for firstRow because table uses
        // 1 based index for UI
        table.setValue(startIndex+1);
        // The row count is stored as text; Integer.parseInt throws on a non-numeric value.
        table.setMaxValue(Integer.parseInt(numRows));
        table.setBlockSize(TABLE_BLOCK_SIZE);
        String footerText = cData.getFooter();
        if(!JavaUtil.isNullOrEmpty(footerText)) {
          table.setFooter(new StyledTextBean(footerText,"OraInstructionText"));
        }
        table.setAlternateText(HelperUtils.
                               getValueFromResourceBundle(context,
                                                          "NO_ROWS_MESSAGE"));
        // A heading wraps the table in its own header and doubles as the table summary; without
        // one the table is added directly.
        if(!JavaUtil.isNullOrEmpty(cData.getHeading())) {
          headerBean = new HeaderBean(cData.getHeading());
          table.setSummary(cData.getHeading());
          headerBean.addIndexedChild(table);
          bean.addIndexedChild(headerBean);
        }
        else
          bean.addIndexedChild(table);
      }
      else if (type.equals("form")) {
        TableLayoutBean formTable;
        formTable = ReportNode.createFormView(execID,cData.getUINodeID());
        headerBean =  new HeaderBean(cData.getHeading());
        headerBean.addIndexedChild(formTable);
        bean.addIndexedChild(headerBean);
      }
      else if (type.equals("note")) {
        RowLayoutBean note = null;
        // The same 40x5 spacer instance is added before and after the note to give it vertical
        // space.
        SpacerBean space = new SpacerBean(40,5);
        note = ReportNode.createNote(cData.getContent(),cData.getHeading(),execID,cData.getUINodeID());
        bean.addIndexedChild(space);
        bean.addIndexedChild(note);
        bean.addIndexedChild(space);
      }
    }
  }

  /**
   * Creates a tree data proxy from information of a particular node of a tree
   * @param context
   * @param uiNodeID
   * @return ClientStateTreeDataProxy containing node information of a tree
   */
  public static ClientStateTreeDataProxy getTreeProxy(BajaContext context,String uiNodeID) {
    ClientStateTreeDataProxy pProxy ;
    Hashtable hash = getDisplayData(context);
    // Looks up state saved for this tree; without any, an empty proxy renders the tree in its
    // default state.
    pProxy = (ClientStateTreeDataProxy) hash.get("tree" + uiNodeID + "proxy");
    if (pProxy == null) {
      pProxy = new ClientStateTreeDataProxy(null, null, null, null);
    }
    return pProxy;
  }

  /**
   * This method is invoked when a node in a tree is expanded/collapsed.
   * @param context
   * @param page
   * @param event
   * @return
   * @throws Throwable
   */
  public static EventResult expandEventHandler(BajaContext context, Page page, PageEvent event) throws Throwable {

    Hashtable hash = getDisplayData(context);
    String uiNodeID = event.getParameter("source");
    // The tree event supplies the expansion state, the node acted on and the selection, all kept
    // in the new proxy.
    String state = event.getParameter("state");
    String nodeID = event.getParameter("node");
    String sel = event.getParameter("selection");

    EventResult result = new EventResult(page);
    ClientStateTreeDataProxy pProxy;
    pProxy = new ClientStateTreeDataProxy(null, state, nodeID, sel);
    // Saved under the event's source + "proxy" in the display table, for getTreeProxy to pick up
    // on the next render.
    hash.put(uiNodeID + "proxy", pProxy);
    return result;
  }

  /**
   * This method is inoked when a refresh button is clicked.
   */
  public static EventResult refresh(BajaContext context, Page page, PageEvent event) throws Throwable {

    // Returning the same page re-runs getData, so renderRefresh re-reads the request's download
    // status.
    return new EventResult (page);
  }
  /**
  *Constructs the report in the structure as like prepared in java report generation.
  *and provides the same to download report to the UI.
  */
  public static EventResult downloadReport(BajaContext context, Page page,
                                           PageEvent event) throws Throwable {
      EventResult result = null;
      Log logger = new Log();
      String execID = page.getProperty("execID");
      // Execution info is loaded fresh from Log rather than from the session tables, so this works
      // whatever the cached state.
      ExecutionInfo info = logger.getExecutionInfo(execID);
      String requestName = info.getRequestName();
      String appShortName = info.getAppShortName();
      String group = info.getGroupName();
      String testExec = info.getTestExecutableName();
      Test test = new Test(appShortName, group, testExec, true);
      boolean hasInputs = test.hasInputs();
      // Confidential inputs are removed from the execution's input values before they can reach
      // the legacy report header.
      if (hasInputs) {
          //Remove the confidential inputs
          HelperUtils.removeConfidentialInputs(test.getInputs(),
                                               info.getInputs());
      }
      boolean isLegacyTest = test.isLegacyTest();

      String filename = "";

      //Report zip file will contain single report
      filename = requestName + test.getTestName();

      try {
      // With a missing execID or request name nothing is downloaded and null is returned.
      if(execID!=null && requestName != null) {
        //Downloading the zip file
          ReportManager reportManager =
              new ReportManager(requestName, getAppsDatabaseConnection(context));
        // Standard tests download the generated report by numeric execution id; legacy tests get a
        // report built with a header of execution details and input flag.
        HelperUtils.downloadFile(context,
                                 !isLegacyTest ?
                                 reportManager.getDownloadableReport(Long.parseLong(execID)) :
                                 reportManager.getLegacyDownloadableReport(execID, LegacyReportUtil.getLegacyReportHeader(info,
                                                                             hasInputs,new AppsContext(getAppsDatabaseConnection(context)))),
                                 filename,
                                 "zip",
                                 "application/octet-stream");
        //Deleting the files
          String path =
              HelperUtils.getLogDirectoryPath() + File.separator + reportManager.getRowidPath();
          File dir = new File(path);
          HelperUtils.deleteDirectory(dir);

      }
    }
    catch (Exception e) {
      String message = "";
      // Same message rule as the page: stack trace at log level 0, otherwise a generic message
      // with the trace logged.
      if(Logger.getPolicy().getCurrentLogLevel()==0){
      message = HelperUtils.getStackTraceAsString(e);
      } else {
        message = HelperUtils.
                  getValueFromResourceBundle(context, "UNEXPECTED_ERROR_MESSAGE");
        Logger.print_stack_trace(e);
      }
      ErrorPageHandler.setData(context, message, "1");

      // Failures redirect to the error page with the current properties instead of returning null.
      Page errorPage =
        PageUtil.generateRedirectPage(context, "oam/diagnostics/errorPage",
                                      page.getProperties());
      result = new EventResult(errorPage);
    }
      return result;
  }


  /**
   * Helper method which is used for self recursion.
   * @param context
   * @param page
   * @param bean
   * @param uiNodeID
   * @param heading
   * @param startIndex
   * @throws SQLException
   */
  public static void createSectionContentList(BajaContext context,
                                              Page page,
                                              StackLayoutBean bean,
                                              String uiNodeID,
                                              String heading,
                                              int startIndex) throws SQLException {

    RowLayoutBean rowBean = new RowLayoutBean();
    LinkBean link = new LinkBean();
    link.setText(heading);
    // Each entry links back to this page in single-section mode for its section id.
    Dictionary parameters = page.getProperties();
    parameters.put("sectionID", uiNodeID);
    parameters.put("command","viewReportSection");
    String destinationURL = PageUtil.generatePageURL(context,UIX_PAGE_NAME, parameters);
    link.setDestination(destinationURL);
    // The spacer width is the indent: 10 for top-level sections, 20 for their children, and so on.
    rowBean.addIndexedChild(new SpacerBean(startIndex,10));
    rowBean.addIndexedChild(link);
    bean.addIndexedChild(rowBean);
    bean.addIndexedChild(new SpacerBean(10,10));

    Hashtable hash = getHiddenData(context);
    String execID = (String)hash.get("execID");
    // Reuses or fills the same "sectionDetails" cache as getNode, so opening a section after the
    // table of contents needs no extra query.
    ArrayList sectionData = (ArrayList)hash.get(SECTION_KEY+uiNodeID);
    if (sectionData == null) {
        ReportDAO dao = new ReportDAO();
        sectionData = dao.getSectionComponents(execID,uiNodeID);
        //put the sectionData in the hastable with uiNodeID as key.
        hash.put(SECTION_KEY + uiNodeID ,sectionData);
    }
    ComponentInfo cData = null;

    boolean childAdded = false;
    for(int i=0;i<sectionData.size();i++) {
      cData = (ComponentInfo)sectionData.get(i);
      if("section".equalsIgnoreCase(cData.getType())) {
        // The indent grows by 10 once per level, so all child sections of one parent share the
        // same deeper indent.
        if(!childAdded) {
          startIndex = startIndex + 10;
          childAdded = true;
        }
        // Recursion only follows "section" components; other component types do not appear in the
        // table of contents.
        createSectionContentList(context,page,bean,cData.getUINodeID(),cData.getHeading(),startIndex);
      }
    }
  }
}
