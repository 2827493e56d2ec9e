package oracle.apps.fnd.oam.diagnostics.handlers;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.oam.diagnostics.bo.AdvanceSearchValidator;
import oracle.apps.fnd.oam.diagnostics.dao.ScheduledTestDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.ScheduledTest;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.OAURLProvider;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

/**
 * Controller class behind
 * scheduledTests.xml.
 */
public class ScheduledTestsHandler extends oracle.apps.fnd.oam.sdk.common.OAMHandler
{
  /**
   * Check in information.
   */
  public final static String RCS_ID = "$Header: ScheduledTestsHandler.java 120.12.12020000.3 2015/10/16 08:50:08 devuser ship $";

  private static final String CLASS_NAME =
    "oam.diagnostics.handlers.ScheduledTestsHandler";

  // Variables for the hashtable used by the ScheduledTestsHandler
  private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData";
  private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";
  /**
   * Used as the key of this table's start index in the container; doNext stores the index under
   * the event source name.
   */
  private static final String TABLE_NAME = "scheduledTestsTable";

  // page name
  public final static String UIX_PAGE_NAME = "oam/diagnostics/scheduledTests";
  public final static String PAGE_KEY = "SCHEDULED_TESTS";
  public final static String SCHEDULED_TESTS = "SCHEDULED_TESTS";
  /**
   * Function name used to build the link to the request details for the user's own requests.
   */
  private static final String VIEWREQUESTSFUNCTION = "FNDCPVIEWREQUEST";

  /**
   * Return data for the table
   * shown in scheduledTests.
   *
   * @param context RenderingContext.
   * @param fieldPrefix Bindings name prefix (typically a tag path).
   * @param type type
   * @exception Throwable Error
   * @return A data object with table data.
   */
  public static DataObject getData(RenderingContext context,
                                   String fieldPrefix,
                                   String type) throws Throwable
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    BajaRenderingContext.getPage(context);
    DataObject hashtableData = null;

    // Get display data and add it to the hash map
    Hashtable data = getDisplayData(bajaContext);

    // Hand the page a clone of the display data, so later changes
    // to the session hash do not show up in this data object.
    hashtableData = new DictionaryData((Hashtable) (data.clone()));

    return hashtableData;
  }


  /**
   * Check to see if there is display data saved for
   * this handler in the session.  If so, use it.
   * else call initDisplayData(bajaContext).
   *
   * @param bajaContext BajaContext.
   * @return A hashtable, keys defined near the top of this file.
   */
  private static Hashtable getDisplayData(BajaContext bajaContext)
  {
    // The display hash is built lazily on first use and then reused from the session until
    // queryRequests clears it.
    Hashtable data = (Hashtable)
      getSessionObject(bajaContext, DISPLAY_DATA);

    if (data==null)
      data = initDisplayData(bajaContext);

    return data;
  }


  /**
   * Build the initial display data.
   * Set this data in the Display Data hash.
   *
   * @param bajaContext BajaContext.
   * @return Display Data hashtable.
   */
  private static Hashtable initDisplayData(BajaContext bajaContext)
  {
    // Create a hashtable to hold stuff we send to the scheduledTestsPage (UIX)
    Hashtable data = new Hashtable();

    String selectTest = PageUtil.generatePageURL(bajaContext,
      "oam/diagnostics/selectTest", null);
    String viewReports = PageUtil.generatePageURL(bajaContext,
       "oam/diagnostics/viewReports", null);

    // The URL for the configuration tab
    data.put("configurationLink", PageUtil.generatePageURL(bajaContext,
              "oam/diagnostics/viewRegisteredApps", null));
    // The URL for the current tab
    data.put("scheduledLink", PageUtil.generatePageURL(bajaContext,
              "oam/diagnostics/scheduledTests", null));
    data.put("selectLink", selectTest);
    data.put("viewLink", viewReports);

    // Default message shown before any search has been made.
    data.put("alternateDesc", HelperUtils.getValueFromResourceBundle
               (bajaContext, "NO_SEARCH_MADE"));

    // Save this hash in the session
    // Note when the data in this hash is changed, it
    // would have to be updated in the session.
    setSessionObject(bajaContext, DISPLAY_DATA, data);

    return data;
  }


  /**
   * Build a list of row maps with the content that the
   * table on this page will show, one for each diagnostic request
   * matching the search criteria.
   * Only requests submitted by the current user get a link to
   * the request details.
   *
   * @param bajaContext BajaContext.
   * @param cpSearchFromDate search criteria from Date
   * @param cpSearchToDate search criteria Date
   * @param requestID search criteria Request ID
   * @param requestName search criteria Request Name
   * @param page UIX Page object.
   * @return Un indexed list of ScheduledTest list attribute maps,
   * or null if the requests could not be read.
   */
  private static List
    getScheduledTestsDataList(BajaContext bajaContext,
                              Timestamp cpSearchFromDate,
                              Timestamp cpSearchToDate,
                              String requestID,
                              String requestName,
                              Page page)
  {
    List scheduledTests = null;
    List tableData = null;

    try
    {
      // Get list of scheduled tests
      ScheduledTestDAO scheduledTestsDao =
        new ScheduledTestDAO (new AppsContext
                              (getAppsDatabaseConnection(bajaContext)));

      scheduledTests = scheduledTestsDao.getDiagRequests (cpSearchFromDate,
                                                          cpSearchToDate,
                                                          requestID,
                                                          requestName);

      // Convert those objects into table data we can display
      ScheduledTest scheduledTest = null;

      tableData = new ArrayList();

      // The date format follows the preference of the current user.
      String dateFormat = HelperUtils.getJavaDateTimeFormat(bajaContext,
              OAMHandler.getAppsUserID(bajaContext, getAppsName (bajaContext)));

      // Construct a AppsContext object
      AppsContext appsCtx= new
        AppsContext(getAppsDatabaseConnection(bajaContext));

      AppsDateFormatter dateFormatter = new AppsDateFormatter
        (11, dateFormat,
         9,
         appsCtx.getNLSLocale().getNLSLanguage(),
         appsCtx.getNLSLocale().getNLSTerritory());

      String target = page.getProperty("target");

      String[] userNameAndID = OAMHandler.getAppsUserInfo(bajaContext, target);

      // The first element of the returned array is the user name compared against each row.
      String currentUserName = userNameAndID[0];

      for (int i =0 ; i < scheduledTests.size(); i++)
      {
        ArrayMap tableRow = new ArrayMap();

        scheduledTest = (ScheduledTest) scheduledTests.get(i);

        String diagReqName = scheduledTest.getDiagRequestName();

        tableRow.put("diagReqName", diagReqName);

        // Results can only be viewed for requests that completed without error
        if((scheduledTest.getPhaseCode().equals("C"))&&
           (!scheduledTest.getStatusCode().equals("E")))
          tableRow.put("diagResultsLink",getDiagResultsLink(
                       bajaContext, diagReqName, page));
        // Scheduled dates are shifted from server to user timezone before formatting with the
        // user's date format.
        tableRow.put("startTime",
                     dateFormatter.format(
                     OAMHandler.convertServerToUserTimezone(
                     bajaContext, scheduledTest.getScheduledDate())));

        String requestId = scheduledTest.getRequestId();

        tableRow.put("requestId", requestId);

        String userName = scheduledTest.getUserName();

        tableRow.put("userName", userName);

        // Rows of other users get no diagRequestID entry.
        if (userName.equals(currentUserName))
        {
          ArrayMap vRFUrlParams = new ArrayMap();
          vRFUrlParams.put("requestId", requestId);

          String viewRequests = OAURLProvider.getURL(bajaContext,
                                 page, target, VIEWREQUESTSFUNCTION,
                                 vRFUrlParams);
          tableRow.put("diagRequestID", viewRequests);
        }

        tableRow.put("phase",
                     scheduledTest.getPhase());
        tableRow.put("status",
                     scheduledTest.getStatus());

        // The key is built from the row as filled so far, so it has to stay after every other put
        // to cover all columns.
        tableRow.put("rowKey",
                     OAMHandler.toStringForRowKey(bajaContext,
                                                  tableRow));
        tableData.add(tableRow);

      }
    }

    catch (Exception e)
    {
      // The failure is only logged. The caller gets null if it happened before the list was
      // created, otherwise the rows built up to that point.
      Logger.println(e.getMessage(), 3);
    }

    return tableData;
  }


  /**
   * Get the hidden/data hash saved in the session.
   *
   * @param bajaContext BajaContext.
   * @return Hidden/data hashtable.
   */
  private static Hashtable getHiddenData(BajaContext bajaContext)
  {
    // Null until queryRequests has stored the hidden data.
    Hashtable data = (Hashtable) getSessionObject(bajaContext, HIDDEN_DATA);

    return data;
  }

  /**
   * Construct the table that the ScheduledTestsPage shows
   * from the data list saved in the hidden data.
   * @param bajaContext BajaContext.
   */
  private static void createTableData(BajaContext bajaContext)
  {
    Hashtable container = getContainer(bajaContext);

    TableData  currentTable = null;
    Hashtable hiddenData = getHiddenData(bajaContext);
    Hashtable displayData = getDisplayData(bajaContext);
    List       tableData  = (List)hiddenData.get("tableData");

    try
    {
       // Create a rowset with the data specified by blockSize and start.
       int start = getSTART_INDEX(container, TABLE_NAME);
       // Go back to the first page when the list no longer reaches the kept start.
       if (start >= tableData.size())
             start = 0;
       int blockSize = 10;

       // Shrink the block when fewer rows remain.
       if (start > tableData.size() - blockSize)
             blockSize = tableData.size() - start;

       int end = start + blockSize;

       int totalCount = tableData.size();

       // The slice runs from start to start + blockSize, with blockSize already cut to the rows
       // left. For example, 23 rows with start 20 gives blockSize 3 and the slice 20 to 23, while
       // start 10 keeps blockSize 10 and gives 10 to 20.
       List tableView = tableData.subList(start, (start + blockSize));

       Iterator i = tableView.iterator();

       ListDataObjectList dataObjectList = new ListDataObjectList();

       while (i.hasNext())
       {
          ArrayMap tableRow = (ArrayMap)i.next();

          dataObjectList.addItem(new DictionaryData(tableRow));
       }

       currentTable = new TableData(dataObjectList);

       // Index of the first row shown
       currentTable.setStart(start);

       // Maximum number of rows displayed on each page
       currentTable.setBlockSize(10);

       // Number of rows in the complete table
       currentTable.setTotalCount(totalCount);

     }
     catch (Exception e)
     {
        Logger.print_stack_trace (e);
        Logger.println(e.getMessage(), 3);
     }

     if (currentTable != null)
       displayData.put("currentTable", currentTable);
     else
       displayData.remove("currentTable");
  }


  /**
   * This is the handler for the queryRequests event which controls
   * the search criteria.
   * Populate the table.
   *
   * @param bajaContext BajaContext.
   * @param page Scheduled Tests UIX Page object.
   * @param event Event object, knows param and source where the event came
   * from.
   * @return A Baja EventResult, which can give the page to render.
   * @exception Throwable Error
   */
  public static EventResult queryRequests(BajaContext bajaContext,
                                              Page page,
                                              PageEvent event)
    throws Throwable
  {
    Timestamp cpSearchFromTS = null;
    Timestamp cpSearchToTS = null;

    // Both session hashes are cleared before validating, so an error redirect leaves no results or
    // criteria from an earlier search behind.
    setSessionObject(bajaContext, HIDDEN_DATA, null);
    setSessionObject(bajaContext, DISPLAY_DATA, null);

    // Reset the table state.
    removeContainer(bajaContext);

    String cpSearchFrom = event.getParameter("cpSearchFromDate");
    String cpSearchTo = event.getParameter("cpSearchToDate");
    String requestID = event.getParameter("requestIdSrch");
    String requestName = event.getParameter("requestName");

    Page errorPage = null;
    if (!JavaUtil.isNullOrEmpty(requestID))
    {
      try
      {
        // The value is parsed only to check that it fits in a long. The search itself still
        // receives the original string.
        Long.parseLong(requestID);
      }
      catch(Exception ex)
      {
        String errorMsg = HelperUtils.getValueFromResourceBundle(bajaContext,
                                                                 "INVALID_REQUEST_ID");
        ErrorPageHandler.setData(bajaContext,
                                 errorMsg,
                                 "0");

        errorPage = PageUtil.generateRedirectPage(bajaContext,
                                             "oam/diagnostics/errorPage",
                                             page.getProperties());
        return (new EventResult(errorPage));
      }
    }

    // At least one criterion is required, so an empty form never runs a search over all requests.
    if(JavaUtil.isNullOrEmpty(requestID) && JavaUtil.isNullOrEmpty(cpSearchTo) &&
         JavaUtil.isNullOrEmpty(cpSearchFrom) && JavaUtil.isNullOrEmpty(requestName))
    {
      String errorMsg = HelperUtils.getValueFromResourceBundle(bajaContext,
                                                               "ONE_PARAMETER_NEEDED");
      ErrorPageHandler.setData(bajaContext,
                               errorMsg,
                               "0");

      errorPage = PageUtil.generateRedirectPage(bajaContext,
                                           "oam/diagnostics/errorPage",
                                           page.getProperties());
      return (new EventResult(errorPage));
    }
    if(!JavaUtil.isNullOrEmpty(cpSearchFrom))
    {
      // The date is entered in the user's timezone and converted to server time before it becomes
      // a query bound.
      Date scheduledFromDate = OAMHandler.getDateFromStr(bajaContext, page, cpSearchFrom);
      Date serverFromDate = convertUserToServerTimezone(bajaContext, scheduledFromDate);
      cpSearchFromTS = new Timestamp(serverFromDate.getTime());
    }

    if(!JavaUtil.isNullOrEmpty(cpSearchTo))
    {
      Date searchToDate = OAMHandler.getDateFromStr(bajaContext, page, cpSearchTo);
      Date serverToDate = convertUserToServerTimezone(bajaContext, searchToDate);
      cpSearchToTS = new Timestamp(serverToDate.getTime());
    }

    try
    {
      // The to date is passed first. Validation runs on the dates as entered, before the one day
      // shift below.
      AdvanceSearchValidator.validateDateFields(cpSearchToTS, cpSearchFromTS);
    }
    catch(DiagnosticsException de)
    {
      String errorDetails = "";

      // At log level 0 the full stack trace goes to the error page. Otherwise the user sees the
      // localized message and the trace goes to the log.
      int logLevel = Logger.getPolicy().getCurrentLogLevel();
      if (logLevel == 0)
      {
        errorDetails = HelperUtils.getStackTraceAsString(de);
      }
      else
      {
        errorDetails = de.getLocalizedMessage(bajaContext);
        Logger.print_stack_trace(de);
      }

      ErrorPageHandler.setData(bajaContext,
                               errorDetails,
                               "0");

      errorPage = PageUtil.generateRedirectPage(bajaContext,
                                           "oam/diagnostics/errorPage",
                                           page.getProperties());
      return (new EventResult(errorPage));
    }

    Hashtable hiddenData = new Hashtable();

    //Increment cpSearchToTS by 1 day to get all requests for that day
    if(cpSearchToTS != null)
      cpSearchToTS = new Timestamp(cpSearchToTS.getTime() + 86400000L);

    // By now the upper bound is 86,400,000 ms (24 * 60 * 60 * 1000) past the converted to date.
    List tableData = getScheduledTestsDataList(bajaContext,
                                                     cpSearchFromTS,
                                                     cpSearchToTS,
                                                     requestID,
                                                     requestName,
                                                     page);

    if (tableData == null)
      tableData = new ArrayList();

    hiddenData.put("tableData", tableData);

    setSessionObject(bajaContext, HIDDEN_DATA, hiddenData);

    createTableData(bajaContext);

    // createTableData already rebuilt the display hash through initDisplayData and stored it in
    // the session, so this returns that same object with currentTable already set.
    Hashtable displayData = getDisplayData(bajaContext);

    // These strings are kept as the user typed them, in the user's timezone. refresh reads them
    // back and converts them again, so the keys must match the ones it reads.
    if (!JavaUtil.isNullOrEmpty(cpSearchFrom))
        displayData.put("cpSearchFromDate", cpSearchFrom);
    if (!JavaUtil.isNullOrEmpty(cpSearchTo))
        displayData.put("cpSearchToDate", cpSearchTo);
    if (!JavaUtil.isNullOrEmpty(requestID))
        displayData.put("requestIdSrch", requestID);

    if (!JavaUtil.isNullOrEmpty(requestName))
        displayData.put("requestName", requestName);


    // Replaces the NO_SEARCH_MADE default, so an empty result reads as "nothing found", not "no
    // search made".
    if (JavaUtil.isNullOrEmpty(tableData))
    {
      displayData.put("alternateDesc", HelperUtils.getValueFromResourceBundle
               (bajaContext, "SEARCH_NOT_FOUND"));
    }

    // The same object is already in the session; storing it again keeps the session entry and this
    // hash in step.
    setSessionObject(bajaContext, DISPLAY_DATA, displayData);

    return (new EventResult());
  }


  /**
   * Get the link on the request back to this page with a simple
   * search for the given request name.
   *
   * @param bajaContext Baja context object.
   * @param diagRequestName name of diagnostic test
   * @param page Scheduled Tests Page.
   * @return link
   */
  private static String
    getDiagResultsLink(BajaContext bajaContext,
                       String diagRequestName,
                       Page page)
  {
    String overRideProductParam =
        page.getProperty("target");
    ArrayMap pageParams = new ArrayMap();

    // The target of the current page is carried into the link, and requestName is sent with the
    // simpleSearch event.
    pageParams.put("target", overRideProductParam);
    ArrayMap urlParams = new ArrayMap();
    urlParams.put("requestName", diagRequestName);

    String href = PageUtil.generatePageURL(true,
      bajaContext, "oam/diagnostics/scheduledTests", pageParams,
      "simpleSearch", urlParams);

    return href;
  }

  /**
   * Show the reports of the selected request on the view reports page.
   *
   * @param bajaContext BajaContext.
   * @param page Page.
   * @param event PageEvent.
   * @return EventResult redirecting to the view reports page.
   */
  public static EventResult redirectToViewReports(BajaContext bajaContext,
                                                  Page page,
                                                  PageEvent event)
  {
    // The properties are set before constructBatchExecutionDetails because it receives this page.
    // They also travel to the view reports page through page.getProperties().
    page.setProperty("requestName",
                                       event.getParameter
                                       ("requestName"));
    page.setProperty("batchExecution", Boolean.TRUE.toString());
    // Keep both resets ahead of constructBatchExecutionDetails and setSearchMode, so the new
    // details and mode are applied after the old state is cleared.
    oracle.apps.fnd.oam.diagnostics.handlers.ViewReportsHandler.reset(bajaContext);
    oracle.apps.fnd.oam.diagnostics.handlers.SimpleSearchHandler.reset(bajaContext);
    oracle.apps.fnd.oam.diagnostics.handlers.SimpleSearchHandler.
                                    constructBatchExecutionDetails(bajaContext, page);
    oracle.apps.fnd.oam.diagnostics.handlers.ViewReportsHandler.setSearchMode(bajaContext,
                                                                                   "simple");

    Page viewReportsPage = PageUtil.generateRedirectPage(bajaContext,
                                          "oam/diagnostics/viewReports",
                                          page.getProperties());
    return new EventResult(viewReportsPage);
  }

    /**
     * Handle the user selecting next.  This uses table, which
     * lets the users see smaller chunks at a time, rather than the
     * whole thing.
     *
     * @param bajaContext BajaContext.
     * @param page Page.
     * @param event PageEvent.
     * @return EventResult.
     */
    public static EventResult doNext(BajaContext bajaContext,
                                     Page page, PageEvent event)
    {
      final String FUNCTION_NAME = "public doGo";
      Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", FUNCTION_NAME, "In", 0);

      String index =  event.getParameter("value");
      // The start index is stored under the table name sent with the event. createTableData reads
      // it under TABLE_NAME, so the two must match.
      String tableName =  event.getParameter("source");

      Hashtable container = getContainer(bajaContext);

      // Handle all as in "all rows" in table.
      // Set start to -100 for all rows.
      if (JavaUtil.areEqual(index, "all"))
         container.put(append("START_INDEX", tableName), new Integer(-100));
      else
         container.put(append("START_INDEX", tableName),
                                       new Integer(index));

      Logger.println("oracle.apps.fnd.oam.sdk.common.OAMHandler", FUNCTION_NAME, "Out", 0);

      // Only the page slice is rebuilt from the list cached in the hidden data; the database is
      // not queried again.
      createTableData(bajaContext);

      return new EventResult(page);
    }

    /**
     * The event handler that is called when the user
     * clicks on refresh.
     * Get a fresh copy of the data nicely formatted.
     * @param bajaContext BajaContext.
     * @param page Page.
     * @param event PageEvent.
     * @return EventResult, or null when no search was made.
     * @exception Throwable Error
     */
    public static EventResult refresh(BajaContext bajaContext,
                                      Page page,
                                      PageEvent event)
      throws Throwable
    {
      Timestamp cpSearchFromTS = null;
      Timestamp cpSearchToTS = null;

      Hashtable displayData = getDisplayData(bajaContext);

      Hashtable hiddenData = getHiddenData(bajaContext);

      // Search criteria saved by the last query
      String cpSearchFrom = (String)
        displayData.get("cpSearchFromDate");
      String cpSearchTo = (String)
        displayData.get("cpSearchToDate");
      String requestID = (String)
        displayData.get("requestIdSrch");
      String requestName = (String)
        displayData.get("requestName");

      // Criteria are saved only by a successful queryRequests, so when none are saved there is no
      // search to repeat.
      if(JavaUtil.isNullOrEmpty(cpSearchFrom) && JavaUtil.isNullOrEmpty(cpSearchTo) &&
          JavaUtil.isNullOrEmpty(requestID) && JavaUtil.isNullOrEmpty(requestName))
      {
        return null;
      }
      if(!JavaUtil.isNullOrEmpty(cpSearchFrom))
      {
        Date searchFromDate = OAMHandler.getDateFromStr(bajaContext,
                                                                  page, cpSearchFrom);
        Date serverFromDate = convertUserToServerTimezone(bajaContext,
                                                              searchFromDate);
        cpSearchFromTS = new Timestamp(serverFromDate.getTime());
      }
      // Same one day shift as in queryRequests, so a refresh returns the same date range. The
      // dates are not validated again, since they passed validation when first saved.
      if(!JavaUtil.isNullOrEmpty(cpSearchTo))
      {
        Date searchToDate = OAMHandler.getDateFromStr(bajaContext, page, cpSearchTo);
        Date serverToDate = convertUserToServerTimezone(bajaContext, searchToDate);
        //Add 1 day to cpSearchTo date
        cpSearchToTS = new Timestamp(serverToDate.getTime() + 86400000L);
      }

      List tableData = getScheduledTestsDataList(bajaContext, cpSearchFromTS, cpSearchToTS,
                                               requestID, requestName, page);

      if (JavaUtil.isNullOrEmpty(tableData))
      {
        displayData.put("alternateDesc", HelperUtils.getValueFromResourceBundle
                        (bajaContext, "SEARCH_NOT_FOUND"));
      }

      // This replaces the list inside the hash already held in the session, so createTableData
      // sees it without another setSessionObject. The container is not reset, so the table keeps
      // its current start index.
      if (tableData == null)
        tableData = new ArrayList();
      hiddenData.put("tableData", tableData);
      createTableData(bajaContext);

      return new EventResult();
    }

}
