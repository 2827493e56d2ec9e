/*
 * Serves a table that summarizes concurrent program run times by application and program, along
 * with the search, paging, sort, print and collapse controls around it. The event handlers never
 * render. Each one records its effect in session scope (search criteria, start index, sort, print
 * and hide/show flags) and sets EVENT_KEY to name itself. During rendering, getDataTable reads and
 * clears EVENT_KEY, finds or creates the ProgramRunSumList cached for the target, and calls
 * getTableRows. getTableRows queries the database only when needed and keeps the visible rows in
 * ROW_LIST. doViewRequests and doLink later turn a row index back into a ProgramRunSum through
 * that ROW_LIST, so a render must come before either handler.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.activity;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.activity.ProgramRunSum;
import oracle.apps.fnd.oam.bobj.activity.ProgramRunSumList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.ConcProgURLProvider;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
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

/**
 * This is ProgramRunSummary table's page UI handler.
 * Each row data consist of Application(application name), Program (concurrent program name),
 * Total, Average, Min and Max running time, and the number of times the program was run.
 *
 * <P>If the table data could not be retrieved, the error description is shown by the error node.
 * A counter variable called START_INDEX in session scope keeps track of the starting position of
 * the rows that are displayed on the table. This variable is used with the sumList.getList(
 * startIndex, BLOCK_SIZE) method. The underlying data are stored in a list of ProgramRunSum objects.
 * Each object consists of all related data fields needed by the table row data.
 *
 * <P>OAMHandler contains common methods that the handler can use.
 *
 */
public class ProgramRunSumHandler extends OAMHandler {

    public static final String RCS_ID =
        "$Header: ProgramRunSumHandler.java 120.2 2005/11/18 14:34:00 jdoe noship $";
    /**
     * Gates the entry and exit trace lines that the handlers write at log level 0.
     */
    private static boolean DEBUG = true;

    private static final String clNm =
        "oracle.apps.fnd.oam.servlet.ui.handlers.activity.ProgramRunSumHandler";

    /**
     * Session key for the first visible row, stored as a String. doSort and getTableRows write "0"
     * to it, doGo writes the raw event value, and getSTART_INDEX reads it.
     */
    private static String START_INDEX = clNm + ".START_INDEX";
    /**
     * Session key whose value is itself another session key, P_BOBJ + "." + target, under which
     * that target's ProgramRunSumList is cached. getDataTable strips this prefix again to recover
     * the target name when it creates an empty list.
     */
    private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
    private static final String P_BOBJ = clNm + ".BOBJ";
    /**
     * doSort and doGo act only when the event source equals this name, and doViewRequests uses it
     * to find the selected row.
     */
    private static final String UIX_TABLE = "ProgramRunSumTable";

    /**
     * Destination page passed to PageUtil.getDestination to build tableDest for the okNode branch
     * of the table data.
     */
    private static final String PROGRAM_RUN_SUMMARY_PAGE = "oam/activity/conProgramRun";
    private static final String PROGRAM_RUN_SUMMARY_PAGE_KEY = "REQUEST_USERNAME";
    /**
     * Session key for the ProgramRunSum objects shown by the last render. Row "index" values are
     * positions within this list, not within the full result. For example, on the page starting at
     * row 25, index 0 means the 26th result.
     */
    private static final String ROW_LIST =
        clNm + ".ROW_LIST";
    /**
     * Navigation key used both by setNavRoute in the row handlers and by getNavLinkURL for each
     * row's times link.
     */
    private static final String ADV_SEARCH_PAGE_KEY = "ADV_REQUEST_SEARCH";
    /**
     * Rows per page outside print mode, used both by sumList.getList(startIndex, BLOCK_SIZE) and
     * by TableData.setBlockSize.
     */
    private static int BLOCK_SIZE = 25;
    /**
     * Initial capacity of each row's ArrayMap, and also the count passed to getSortStates.
     */
    private static int MAP_COUNT = 8;

    /*
       The following is a 1 to 1 correlation with
       ProgramRunSumTable columns
    */
    private static final int D_APPS = 0;
    private static final int D_PROGRAM = D_APPS + 1;
    private static final int D_TOTAL = D_PROGRAM + 1;
    private static final int D_AVE = D_TOTAL + 1;
    private static final int D_MIN = D_AVE + 1;
    private static final int D_MAX = D_MIN + 1;
    /**
     * D_TIMES is 6, the last column. getSortColumn and getSortAttrib map sort attributes 0–6 to
     * these same numbers, and any other value yields -1.
     */
    private static final int D_TIMES = D_MAX + 1;

    /**
     * Keys under which getMappedList stores each row's values in its DictionaryData.
     */
    private static String APPS = "application";
    private static String PROGRAM = "program";
    private static String TOTAL = "total_dur";
    private static String AVE = "ave_dur";
    private static String MIN = "min_dur";
    private static String MAX = "max_dur";
    private static String TIMES = "times";

    /**
     * Session key for an ArrayMap holding "appName" and "interval" (hours, as a String). doSearch
     * writes it, a render with no pending event removes it, and getTableRows and getReportOptions
     * read it.
     */
    private static String REPORT_OPTION_KEY = clNm + ".REPORT_OPTION";
    /**
     * EVENT_KEY value that makes getTableRows query again. It is compared case-insensitively.
     */
    private static String SEARCH_EVENT = "searchReport";

    // print related constants
    private static final String PRINT_DATA_KEY = clNm + "PRINT_DATA";
    private static final String SHOW_PRINT_KEY = clNm + "SHOW_PRINT";

    /**
     * Flags are kept in session as these strings and tested with equals, so any other string
     * counts as neither.
     */
    private static final String TRUE = "true";
    private static final String FALSE = "false";

    // hide/show related constants
    private static final String SHOW_CRITERIA = clNm + "show_criteria";
    /**
     * Both collapse flags are keyed per session, not per target. getHideShowMap treats an absent
     * flag as TRUE.
     */
    private static final String SHOW_RESULT = clNm + "show_result";

    /**
     * Set by every event handler and consumed by the next getDataTable. Its absence means the
     * render did not follow one of this page's events.
     */
    private static String EVENT_KEY = clNm + ".EVENT_KEY";
    //////////////////////////////////////////////////////////////////////
    //                      Event Handlers
    //////////////////////////////////////////////////////////////////////

    /**
       Perform a follow up search

       @param context BajaContext
       @param page Page
       @param event PageEvent
       @return EventResult
       @throws Throwable Various errors
    */
    public static EventResult doSearch(BajaContext context, Page page,
                                PageEvent event) throws Throwable {
        String methodName = "doSearch";
        if (DEBUG)
            Logger.println("In:" + clNm + "." + methodName, 0);

        String target = page.getProperty("target");

        Connection conn =
            null;

        // A null application becomes "" further down, so the stored criteria always hold a String
        // for getTableRows and getReportOptions.
        String appName_in =
            event.getParameter("application");
        String hour_in =
            event.getParameter("interval");
        // A missing interval defaults to "24" hours, the same default getTableRows uses when no
        // criteria exist.
        if (hour_in == null)
            hour_in = "24";

        // (1) use this scope control the main page behaviour
        setSessionObject(context, EVENT_KEY, SEARCH_EVENT);

        // (2) remember the search criteria
        ArrayMap report_option = new ArrayMap();
        if (appName_in == null)
            appName_in = "";
        report_option.put("appName", appName_in);
        report_option.put("interval", hour_in);
        // Stored rather than acted on here. The next getDataTable sees SEARCH_EVENT, and
        // getTableRows then calls retrieveList with these values.
        setSessionObject(context, REPORT_OPTION_KEY, report_option);

        // (3) display both criteria and result
        setSessionObject(context, SHOW_CRITERIA, TRUE);
        // Both regions are reopened so the new result is visible even if the user had collapsed
        // either one.
        setSessionObject(context, SHOW_RESULT, TRUE);

        if (DEBUG)
            Logger.println("Out:" + clNm + "." + methodName,
                           0);
        return new EventResult(page);
    }

    /**
       Perform sorting on the column selected by the user
       @param context BajaContext
       @param page Page
       @param event PageEvent
       @return EventResult object
       @throws Throwable An error object.
    */
    public static EventResult doSort(BajaContext context, Page page,
                              PageEvent event) throws Throwable {
        String methodName = "doSort";
        if (DEBUG)
            Logger.println("In:" + clNm + "." + methodName, 0);

        // "sort" is not SEARCH_EVENT, so the next render keeps the cached list unless it is empty
        // or the page was reloaded.
        setSessionObject(context, EVENT_KEY, "sort");

        Connection conn = null;
        if (event.getParameter("source").equals(UIX_TABLE)) {
            // The clicked column index becomes the list's sort attribute. For example, column
            // D_TOTAL (2) becomes attribute 2, and an unknown column becomes -1.
            int col_index =
                Integer.parseInt(event.getParameter("value"));

            boolean reverseSortOrder_B;
            reverseSortOrder_B =
                reverseSortOrderB(event.getParameter("state"));

            int sort_attrib = getSortAttrib(col_index);

            String target = page.getProperty("target");

            // (1) find the current bobj
            String current_bobj_session_id =
                (String)getSessionObject(context, CURRENT_BOBJ);
            // When no list key has been recorded yet, it is derived from the page target and
            // recorded, in the same form getDataTable uses.
            if (current_bobj_session_id == null) {
                current_bobj_session_id =
                P_BOBJ + "." + target;
                setSessionObject(context, CURRENT_BOBJ,
                                 current_bobj_session_id);
            }

            ProgramRunSumList adt =
                (ProgramRunSumList)getSessionObject(context,
                                                    current_bobj_session_id);
            // An empty list is cached so that setSort has an object to hold the choice. Being
            // empty, it makes getTableRows retrieve data on the next render. START_INDEX is then
            // reset so the sorted result opens at its first row.
            if (adt == null) {
                // need this to get through 1st time around caching..
                adt = new ProgramRunSumList(target);
                setSessionObject(context, current_bobj_session_id, adt);
            }

            // (2) set sort column
            adt.setSort(sort_attrib, reverseSortOrder_B);

            // (3) reset start index
            setSessionObject(context, START_INDEX, String.valueOf(0));
        } //end if

        if (DEBUG)
            Logger.println("Out:" + clNm + "." + methodName,
                           0);
        return new EventResult(page);
    } //end doSort

    /**
       Performs a table "Go to" action

       @param context BajaContext
       @param page Page
       @param event PageEvent
       @return EventResult object
       @throws Throwable An error object.
    */
    public static EventResult doGo(BajaContext context, Page page,
                            PageEvent event) throws Throwable {
        String methodName = "doGo";
        if (DEBUG)
            Logger.println("In:" + clNm + "." + methodName, 0);

        setSessionObject(context, EVENT_KEY, "goto");

        if (event.getParameter("source").equals(UIX_TABLE)) {
            String str_index =
                event.getParameter("value");

            // The raw "value" string is stored without parsing. getSTART_INDEX converts it on the
            // next render, and a search or requery overwrites it with "0".
            setSessionObject(context, START_INDEX, str_index);
        }
        if (DEBUG)
            Logger.println("Out:" + clNm + "." + methodName,
                           0);
        return null;
    }

    /**
       Toggles the printable view of the table for the current target

       @param context BajaContext
       @param page Page
       @param event PageEvent
       @return EventResult object
       @throws Throwable An error object.
    */
    public static EventResult doTogglePrint(BajaContext context, Page page,
                            PageEvent event) throws Throwable {
        String methodName = "doTogglePrint";
        Connection conn = null;
        if (DEBUG)
            Logger.println("In:" + clNm + "." + methodName, 0);

        setSessionObject(context, EVENT_KEY, "print");

        String target = page.getProperty("target");

        // The print flag is kept per target, with no separator: PRINT_DATA_KEY + "PROD" for target
        // "PROD". getDataTable reads it with the list's apps name as suffix, which equals the
        // target for lists it creates.
        String printKey = PRINT_DATA_KEY + target;
        String selectedValue =
            (String)getSessionObject(context, printKey);
        // Null or "false" turns print mode on and "true" turns it off. Any other stored value is
        // left unchanged.
        if (selectedValue == null || selectedValue.equals(FALSE)) {
            setSessionObject(context, printKey, TRUE);
        } else if (selectedValue.equals(TRUE)) {
            setSessionObject(context, printKey, FALSE);
        }

        EventResult res = new EventResult(page);
        if (DEBUG)
            Logger.println("Out:" + clNm + "." + methodName,
                           0);
        return res;
    }

    /**
       Perform a view requested action

       @param context BajaContext
       @param page Page
       @param event PageEvent
       @return EventResult
       @throws Throwable Various errors .
    */
    public static EventResult doViewRequests(BajaContext context, Page page,
                                      PageEvent event) throws Throwable {
        String methodName = "viewRequests";
        if (DEBUG)
            Logger.println("In:" + clNm + "." + methodName, 0);

        Connection conn =
            null;

        String target = page.getProperty("target");

        // The selected row key supplies "index", a position within ROW_LIST from the last render,
        // not within the whole result.
        ArrayMap rowKey =
            getSelectedRowKey(context, event, UIX_TABLE);
        int row_index =
            Integer.parseInt((String)rowKey.get("index"));

        List row_list =
            (List)getSessionObject(context, ROW_LIST);
        // Opens a connection to look up the short IDs for the row's application and program names.
        // The result's "prog" and "app" entries become the row key's "b" and "e".
        Hashtable ids =
            getAppProgShortIDs(context, target,
                               ((ProgramRunSum)row_list.get(row_index)).getApplication(),
                               ((ProgramRunSum)row_list.get(row_index)).getProgram());
        rowKey.put("b", (String)ids.get("prog"));
        rowKey.put("e", (String)ids.get("app"));

        //rowKey trim
        rowKey.remove("app");
        // The row key's "app" and "prog" entries are dropped, so the navigation parameters carry
        // only the looked-up values under "b" and "e".
        rowKey.remove("prog");

        // The modified row key becomes the parameters of the advanced request search page that
        // this event navigates to.
        page = setNavRoute(context, page, ADV_SEARCH_PAGE_KEY, rowKey);

        if (DEBUG)
            Logger.println("Out:" + clNm + "." + methodName,
                           0);
        return new EventResult(page);
    }

    /**
       Perform link active action

       @param context BajaContext
       @param page Page
       @param event PageEvent
       @return EventResult
       @throws Throwable Various errors .
    */
    public static EventResult doLink(BajaContext context, Page page,
                              PageEvent event) throws Throwable {
        String methodName = "doLink";
        if (DEBUG)
            Logger.println("In:" + clNm + "." + methodName, 0);

        Connection conn =
            null;

        ArrayMap rowKey = null;
        // Unlike doViewRequests, the row key here is built from all of the event's parameters, not
        // from the table's selection.
        rowKey = PageUtil.toArrayMap(context, event);

        // Extract all needed EventObject params
        String target = page.getProperty("target");

        // The "index" parameter must address the ROW_LIST saved by the last render. An absent list
        // or an out-of-range index makes the lookup below throw.
        int row_index = Integer.parseInt((String)rowKey.get("index"));
        List row_list =
            (List)getSessionObject(context, ROW_LIST);

        Hashtable ids =
            getAppProgShortIDs(context, target,
                               ((ProgramRunSum)row_list.get(row_index)).getApplication(),
                               ((ProgramRunSum)row_list.get(row_index)).getProgram());
        rowKey.put("b", (String)ids.get("prog"));
        rowKey.put("e", (String)ids.get("app"));

        //rowKey trim
        rowKey.remove("app");
        rowKey.remove("prog");

        page = setNavRoute(context, page, ADV_SEARCH_PAGE_KEY, rowKey);
        if (DEBUG)
            Logger.println("Out:" + clNm + "." + methodName,
                           0);

        return new EventResult(page);
    }

    /**
     * Collapses the criteria or result region named by the event's "source" parameter and records
     * "hide" as the pending event. Any other source changes no flag. An exception is logged at
     * level 3 and replaced by an error page built from its message.
     */
    public static EventResult doHide(BajaContext context, Page page,
                              PageEvent event) throws Throwable {
        EventResult result = null;
        Connection conn = null;
        try {
            setSessionObject(context, EVENT_KEY, "hide");

            String source =
                event.getParameter("source");
            if (source.equals("criteria")) {
                setSessionObject(context, SHOW_CRITERIA, FALSE);
            } else if (source.equals("result")) {
                setSessionObject(context, SHOW_RESULT, FALSE);
            }
            result = new EventResult(page);
        } catch (Exception ex) {
            Logger.println(ex, 3);
            result = createErrorPage(context, ex.getMessage());
        }
        return result;
    }

    /**
     * Reopens the criteria or result region named by "source", mirroring doHide. Here the source
     * is read before EVENT_KEY is set, and exceptions likewise become an error page.
     */
    public static EventResult doShow(BajaContext context, Page page,
                              PageEvent event) throws Throwable {
        EventResult result = null;
        Connection conn = null;
        try {
            String source =
                event.getParameter("source");
            setSessionObject(context, EVENT_KEY, "show");
            if (source.equals("criteria")) {
                setSessionObject(context, SHOW_CRITERIA, TRUE);
            } else if (source.equals("result")) {
                setSessionObject(context, SHOW_RESULT, TRUE);
            }

            result = new EventResult(page);
        } catch (Exception ex) {
            Logger.println(ex, 3);
            result = createErrorPage(context, ex.getMessage());
        }
        return result;
    }


    //////////////////////////////////////////////////////////////////////
    //                      GetData Handlers
    //////////////////////////////////////////////////////////////////////

    /**
       Used to drive the collapsible regions for criteria and result.
        @param context Rendering context
        @param id data id
       @return DataObject
    */
    public static DataObject getHideShowMap(RenderingContext context, String id,
                                     String encType) {
        ArrayMap peerMap = new ArrayMap(3, 3);
        BajaContext bcontext = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);

        String criteria = TRUE;
        String result = TRUE;
        // A flag never set, as on a first visit, leaves that region shown. Otherwise the stored
        // "true" or "false" string is passed through.
        if (getSessionObject(context, SHOW_CRITERIA) != null) {
            criteria =
                    (String)getSessionObject(context, SHOW_CRITERIA);
        }
        if (getSessionObject(context, SHOW_RESULT) != null) {
            result =
                    (String)getSessionObject(context, SHOW_RESULT);
        }
        peerMap.put("criteria", criteria);
        peerMap.put("result", result);

        DictionaryData data = new DictionaryData(peerMap);
        OAMSupportUtil.savePage(context, clNm + ".getHideShowMap", data);
        return data;
    }

    /**
     * Builds the launch URI for the application list-of-values dialog under "application", with
     * the page target as a property of the dialog page. When a target exists, it also records
     * CURRENT_BOBJ for that target as a side effect.
     */
    public static DataObject getLaunchString(RenderingContext context, String id,
                                      String encType) {
        DictionaryData data = new DictionaryData();
        BajaContext bcontext = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);

        // retrieve target
        String target =
            page.getProperty("target");

        // find session bobj if target is not available
        String bobj;
        if (target == null) {
            bobj = (String)getSessionObject(context, CURRENT_BOBJ);
        } else {
            bobj = P_BOBJ + "." + target;
            setSessionObject(context, CURRENT_BOBJ, bobj);
        }

        String dialogTitle =
            "test";

        Page targetPage =
            new Page("oam/systems/applicationLov");
        // The target may be null here when the page has none, and it is set on the dialog page as
        // is.
        targetPage.setProperty("target", target);

        data.put("application",
                 getLaunchLovURI(context, targetPage, dialogTitle,
                                 "application"));


        return data;
    }


    /**
       Creates the proper Data Object map for the table data based on
       valid or error conditions.
       @param error Exception in case of error
       @param header String
       @param updateTime update date
       @param tableDest destination to send the page when some item clicked
       @param currentTable TableData
       @param sortState DataObject
       @param button_text text for show_table button
       @param row_count total number of rows
       @return DictionaryData object
       @exception NullPointerException Invalid types.
    */
    public static DictionaryData getTableDataMap(Exception error, String header,
                                          String updateTime,
                                          String tableDest,
                                          DataObject currentTable,
                                          DataObject sortState,
                                          String button_text,
                                                 int row_count) throws
        NullPointerException {

        ArrayMap tableDataMap = new ArrayMap(4, 4);

        tableDataMap.put("header", header);

        tableDataMap.put("updateTime", updateTime);

        // On error, only the header, update time, node "errNode" and error.toString() (class name
        // plus message) are supplied. The table, sort and button entries are left out.
        if (error != null) {
            String pageError = error.toString();
            tableDataMap.put("node", "errNode");
            tableDataMap.put("errMsg", pageError);
        } else {
            tableDataMap.put("node", "okNode");
            tableDataMap.put("tableDest", tableDest);
            tableDataMap.put("currentTable", currentTable);
            tableDataMap.put("sortState", sortState);
            tableDataMap.put("button_text", button_text);
            // The print-toggle button is disabled when the list has no rows. For example,
            // row_count 0 gives "true", and 25 gives "false".
            if (row_count == 0)
              tableDataMap.put("button_disable", TRUE);
              else
              tableDataMap.put("button_disable", FALSE);

        }

        return new DictionaryData(tableDataMap);
    } //end getTableDataMap


    /**
     * Renders the table on each request. It resolves the cached list for the target, applies the
     * pending event, builds the rows and the paging and sort state, and wraps them for the okNode
     * or errNode branch. Any exception along the way is caught, so a DataObject is always
     * returned.
     */
    public static DataObject getDataTable(RenderingContext context, String id,
                                          String encType) {
        String methodName = "getTable";
        if (DEBUG)
            Logger.println("In:" + clNm + "." + methodName, 0);

        Exception pageEx = null;
        String tableDest = null;
        Connection conn = null;

        BajaContext bcontext = BajaRenderingContext.getBajaContext(context);
        String header = "";
        Page page = BajaRenderingContext.getPage(context);
        DataObject sortStateMapArray = null;
        TableData tableData = null;
        String buttonText = "";
        int row_count = 0;
        // Stays as the localized NOT_AVAILABLE text unless the list carries a retrieve time, which
        // is then shown in the user's time zone.
        String updateTime =
            ResourceBundle.getBundle( "oracle.apps.fnd.oam.resources.CPResourceBundle",
                             bcontext.getLocaleContext().getLocale()).getString( "NOT_AVAILABLE" );
        try {

            // (1) find the current bobj
            String target =
        page.getProperty("target");

            String current_bobj_session_id = null;
            // A null or empty target falls back to the list key recorded by an earlier request. A
            // real target overwrites that record.
            if (target == null || target.equals("")) {
                current_bobj_session_id = (String)getSessionObject(context, CURRENT_BOBJ);
            } else {
                current_bobj_session_id = P_BOBJ + "." + target;
                setSessionObject(context, CURRENT_BOBJ,
                                 current_bobj_session_id);
            }
            if (current_bobj_session_id == null) {
              // Reached only when there is neither a target nor a recorded list key, and
              // checkAppsName receives the null or empty target.
              checkAppsName(target, bcontext);
            }


            // (3) Retrieve data
            boolean searchRequest = false;
            String eventKey =
                (String)getSessionObject(context, EVENT_KEY);
            // A render with no pending event is treated as a fresh visit. The saved criteria and
            // the cached list are dropped, so getTableRows queries again with default criteria.
            if (null == eventKey) {
                //reset the search option
                removeSessionObject(context, REPORT_OPTION_KEY);
                
                //remove the retrieved data
                removeSessionObject(context,
                                    current_bobj_session_id);
            } else {
                // Consumed here so that the next render without a new event counts as a fresh
                // visit again.
                removeSessionObject(context, EVENT_KEY);
                if (SEARCH_EVENT.equalsIgnoreCase(eventKey))
                    searchRequest = true;
            } //end if

            // this should have the result retrieved data
            ProgramRunSumList sumList =
                (ProgramRunSumList)getSessionObject(context,
                                                    current_bobj_session_id);
            // The list is recreated from its session key: the prefix P_BOBJ + "." is stripped, so
            // key clNm + ".BOBJ.PROD" yields apps name "PROD".
            if (sumList == null) {
                //need to get an empty one.
                String applicationName = current_bobj_session_id.substring( (P_BOBJ +
                    ".").length());
                sumList = new ProgramRunSumList(applicationName);
                setSessionObject(context, current_bobj_session_id, sumList);
            } //

            // calculate header
            header = getTableHeader(sumList.getAppsName(),bcontext);

            //prepare destination string
            Hashtable params = new Hashtable();
            // The destination page receives the list's apps name as "target", so links from the
            // table stay on that target.
            params.put("target", sumList.getAppsName());
            tableDest = PageUtil.getDestination(bcontext,
                PROGRAM_RUN_SUMMARY_PAGE, params, null);

            // startIndex
            int startIndex = getSTART_INDEX(START_INDEX, bcontext);

            // in print mode the whole list is shown
            String print_data = (String)getSessionObject(context, PRINT_DATA_KEY +
                sumList.getAppsName());

            boolean printMode = false;
            // In print mode the start index is forced to 1, but getTableRows then takes the whole
            // list and ignores the start index.
            if (print_data != null && print_data.equals(TRUE)) {
                startIndex = 1;
                printMode = true;
            }

            // (4) Build the table rows
            DataObject[] currentTable =
                getTableRows(sumList, startIndex, searchRequest, printMode,
                             context);

            if (sumList.getRetrieveTime() != null) {
               updateTime = convertServerToUserTimezoneString(bcontext, sumList.getRetrieveTime());
            }

            // (5) Prepare the tableData
            startIndex = getSTART_INDEX(START_INDEX, bcontext);

            // get total record count.
            row_count = sumList.size();
            // START_INDEX is read again just above because getTableRows may have reset it to 0
            // after a requery, and that reset does not reach this local copy. The fresh value also
            // replaces the print-mode 1.
            tableData =
                    new TableData(currentTable, startIndex, sumList.size());
            // In print mode one block spans the whole list, so 60 rows give a block size of 60
            // instead of 25, and no paging appears.
            if (print_data != null && print_data.equals(TRUE)) {

                tableData.setBlockSize(sumList.size());
            } else {

                tableData.setBlockSize(BLOCK_SIZE);

            }

            // (6) Prepare sort model
            sortStateMapArray =
                    getSortStates(getSortColumn(sumList.getSortAttrib()),
                                  JavaUtil.sortOrder(sumList.getSortOrder()),
                                  MAP_COUNT);


            // button text
            ResourceBundle res_bundle =
                ResourceBundle.getBundle( "oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                 bcontext.getLocaleContext().getLocale());

            // The button offers the way back: "show table" while printing, and "show print"
            // otherwise.
            if (printMode) {
                buttonText = res_bundle.getString( "SHOW_TABLE_B" );
            } else {
                buttonText = res_bundle.getString( "SHOW_PRINT_B" );
            }

        }
  catch (Exception ex) {
            // Logged at level 1 and kept. The header, tableDest and update time keep whatever
            // values were set before the failure, and the page shows errNode.
            Logger.println(ex, 1);
            pageEx = ex;
        }

        if (DEBUG)
            Logger.println("Out:" + clNm + "." + methodName,
                           0);

        DictionaryData dd = getTableDataMap(pageEx, header, updateTime,
                                            tableDest, tableData,
                                            sortStateMapArray, buttonText, row_count);
        OAMSupportUtil.savePage(context, clNm + ".getDataTable", dd);

        return dd;
    }


    /**
     * Queries the data again when needed, picks the visible slice, saves it as ROW_LIST and maps
     * it to table rows. It returns rows only for the current page, or for the whole list in print
     * mode.
     */
    private static DataObject[] getTableRows(ProgramRunSumList sumList,
                                             int startIndex,
                                             boolean searchRequest,
                                             boolean printMode,
                                             RenderingContext context) throws
        Exception {

        String appName = "";
        // Used when no criteria are stored: all applications and a 24-hour window.
        int interval = 24;

        BajaContext bcontext = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);

        ArrayMap setting =
            (ArrayMap)getSessionObject(context,
                                       REPORT_OPTION_KEY);
        if (setting != null) {
        appName = (String)setting.get("appName");
        String tmp_interval = (String)setting.get("interval");
            // An empty interval keeps 24. A non-numeric one throws NumberFormatException, which
            // getDataTable turns into the error node.
            if (tmp_interval != null && !tmp_interval.equals(""))
                interval = Integer.parseInt(tmp_interval);
        }

        // Queries again on a search event, on an empty cached list, or when isPageReloaded reports
        // a reload. Otherwise the cached rows are reused as they are, for example after sort,
        // goto, print or hide events.
        if ((searchRequest) || (sumList.isEmpty()) || isPageReloaded(context)) {
            //set update time.
            sumList.setUpdateTime(geCurrentDateTimeStringInUserTZ(bcontext, page));

            // The connection is returned in the finally block, so it is released even when
            // retrieveList throws.
            Connection conn =
                getAppsDatabaseConnection(context, sumList.getAppsName());
            try {
            // With criteria, the stored appName (possibly "") and interval are used. Without them,
            // null and 24 are passed.
            if (setting != null)
            	sumList.retrieveList(conn, appName, interval);
						else
            	sumList.retrieveList(conn, null, 24);
            } finally {
            if (conn != null)
            returnAppsDatabaseConnection(context, conn);
            }

            // (2) reset START_INDEX
            startIndex = 0;
            // After a query the view restarts at row 0, both in this local and in session.
            setSessionObject(context, START_INDEX, String.valueOf(0));

        } //end if

        ArrayList currentList;

        if (printMode) {
            currentList = sumList.getList();
        } else {
            currentList = sumList.getList(startIndex, BLOCK_SIZE);
        }
        // Replaced on every render, so row indexes from an earlier page no longer resolve to the
        // rows they came from.
        if (getSessionObject(context, ROW_LIST) != null)
            removeSessionObject(context, ROW_LIST);
        setSessionObject(context, ROW_LIST,
                         currentList);


        long from = 0;
        long to = 0;
        //interval is hours
        if (sumList.getRetrieveTime() != null) {
            to = sumList.getRetrieveTime().getTime();
        }
        // The window ends at the retrieve time and starts interval hours earlier. For example, 24
        // hours gives from = to − 86,400,000 ms. Without a retrieve time, to is 0 and from is
        // negative, so getMappedList adds neither time entry to the row key.
        from = to - interval * 1000L * 3600L;
        DataObject[] currentTable =
            getMappedList(sumList.getAppsName(), currentList, context,
                          from, to);
        return currentTable;
    }

    /*
       get the short IDs of the application and concurrent program
       */

    private static Hashtable getAppProgShortIDs(BajaContext context, String target, String appName,
                                String progName) throws Exception {
        // Each call takes its own connection, and getMappedList calls this once per displayed row,
        // so a print of the whole list costs one lookup per result row.
        Connection conn = getAppsDatabaseConnection(context, target);
        Hashtable ids =
            ProgramRunSumList.getAppProg_short_IDs(conn, appName, progName);
        returnAppsDatabaseConnection(context, conn);
        return ids;
    }


    /**
     * Restores the search form from the saved criteria. A stored interval of "168" selects choice
     * "1", "744" selects "2", and any other value, or no criteria, selects "0". The application
     * defaults to "".
     */
    public static DataObject getReportOptions(RenderingContext context,
                                       java.lang.String id, String encType) throws
        Exception {
        ArrayMap peerMap = new ArrayMap(5, 5);
        Page page = BajaRenderingContext.getPage(context);

        ArrayMap setting =
            (ArrayMap)getSessionObject(context,
                                       REPORT_OPTION_KEY);
        String appName = "";
        String interval = "24";
        String selected = "0";

        if (setting != null) {
            appName = (String)setting.get("appName");
            interval = (String)setting.get("interval");
            if (interval.equals("168")) {
                selected = "1";
            } else if (interval.equals("744")) {
                selected = "2";
            }
        }
        peerMap.put("application", appName);
        peerMap.put("index", selected);

        DictionaryData data = new DictionaryData(peerMap);
        OAMSupportUtil.savePage(context, clNm + ".getReportOptions", data);
        return data;
    }


    /**
     * Because the resource text becomes part of the MessageFormat pattern, any single quotes or
     * braces in it are read as pattern syntax. The program name is then appended through {0}.
     */
    private static String getTableHeader( String programName, BajaContext context) {
        ResourceBundle titleRB =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle",
                             context.getLocaleContext().getLocale());
        String header_msg =
            titleRB.getString("REQUEST_PROGRAM_HEADER");

        Object[] args = new Object[] { programName };
        MessageFormat tableHeader =
            new MessageFormat(header_msg + "{0}");
        return tableHeader.format(args);
    }

    //////////////////////////////////////////////////////////////////////
    //                      Utility Methods
    //////////////////////////////////////////////////////////////////////
    private static int getSortColumn(int sort_attrib) {

        // -1 is returned for any attribute outside 0–6. For example, attribute 3 gives D_AVE,
        // which is 3.
        int turn = -1;

        switch (sort_attrib) {
        case 0:
            turn = D_APPS;
            break;

        case 1:
            turn = D_PROGRAM;
            break;

        case 2:
            turn = D_TOTAL;
            break;
        case 3:
            turn = D_AVE;
            break;
        case 4:
            turn = D_MIN;
            break;
        case 5:
            turn = D_MAX;
            break;
        case 6:
            turn = D_TIMES;
            break;
    } //end switch
        return turn;
    } //end getSortColumn

    private static int getSortAttrib(int column) {

        // Inverse of getSortColumn: a column outside D_APPS..D_TIMES yields -1, which doSort
        // passes to setSort unchanged.
        int turn = -1;

        switch (column) {

        case D_APPS:
            turn = 0;
            break;
        case D_PROGRAM:
            turn = 1;
            break;
        case D_TOTAL:
            turn = 2;
            break;
        case D_AVE:
            turn = 3;
            break;
        case D_MIN:
            turn = 4;
            break;
        case D_MAX:
            turn = 5;
          break;
      case D_TIMES:
          turn = 6;
          break;
    } //end switch
        return turn;
    } //end getSortAttrib

    /**
       This method takes in a native data structure, interrogates the values,
       and turns it into a DataObject for consumption by the table.
       @param target String
       @param rows Native data
       @param context RenderingContext
       @param from_time time range start
       @param to_time time range end
       @return DataObject array
       @exception Exception Invalid argument types
    */
    private static DataObject[] getMappedList(String target, List rows, RenderingContext context,
                                      long from_time, long to_time) throws
        Exception {
        String methodName = "getMappedList";
        BajaContext bcontext = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);

        if (DEBUG)
            Logger.println("In:" + clNm + "." + methodName,
                           0);

        ProgramRunSum ptr;
        // One DictionaryData per row, in list order. An empty list gives an empty array.
        final int rowsSize = rows.size();
        DataObject[] mapData = new DataObject[rowsSize];
        ArrayMap smallMap;

        //Transform each ProgramRunSum into a DataObject
        for (int counter = 0; counter < rowsSize; counter++) {
            ptr = (ProgramRunSum)rows.get(counter);
            smallMap = new ArrayMap(MAP_COUNT);

            smallMap.put(APPS, ptr.getApplication());
            smallMap.put(PROGRAM, ptr.getProgram());


            // Row key for the navigation link. "index" is the counter, so it is a position within
            // this page's rows, matching ROW_LIST.
            ArrayMap rowKeyMap = new ArrayMap(6);
            rowKeyMap.put("target", target);
            rowKeyMap.put("CR", "r");
            rowKeyMap.put( "showResult", TRUE );
            rowKeyMap.put("index", String.valueOf(counter));
            rowKeyMap.put("g", "4");
            // Only positive times are added, so an unknown retrieve time leaves out both "k" and
            // "l".
            if (from_time > 0)
                rowKeyMap.put("k", String.valueOf(from_time));
            if (to_time > 0)
                rowKeyMap.put("l", String.valueOf(to_time));

            String time_url = getNavLinkURL( bcontext, page,
                                             ADV_SEARCH_PAGE_KEY,
                                             rowKeyMap);
            // The times link is set only when getNavLinkURL returns a URL. Otherwise the row has
            // no "times_url" entry.
            if (time_url != null) {
                smallMap.put("times_url", time_url);
            }
            smallMap.put("key",
                         toStringForRowKey( bcontext, rowKeyMap));

            smallMap.put(TOTAL, ptr.getTotal_durStr());
            smallMap.put(AVE, ptr.getAve_durStr());
            smallMap.put(MIN, ptr.getMin_durStr());
            smallMap.put(MAX, ptr.getMax_durStr());
            smallMap.put(TIMES, String.valueOf(ptr.getTimes_run()));

            // Each row needs its application and program IDs as numbers for the details link,
            // which means one database lookup per row.
            Hashtable ids =
        getAppProgShortIDs(bcontext, target, ptr.getApplication(),
                                         ptr.getProgram());
            String app_id = (String)ids.get("appID");
            String prog_id = (String)ids.get("progID");

            // create http link
            if (OAMHandler.canAccessNonOAMFunction(bcontext, page,
                    "FND_CP_CREATE_CONC_PROG")) {
                String progLink =
                    ConcProgURLProvider.getCPDetailsURL(bcontext, page, target,
                                                        Integer.parseInt(prog_id),
                                                        Integer.parseInt(app_id));

                smallMap.put("program_url", progLink);
            } //end if check for permission

            // The selection text uses a 1-based row number: counter 0 is passed as 1.
            smallMap.put("select",
                         getShortDescRowSelection( bcontext, counter + 1));

            //Hold the reference
            mapData[counter] = new DictionaryData(smallMap);
        } //end for

        if (DEBUG)
            Logger.println("Out:" + clNm + "." + methodName,
                           0);
        return mapData;
    } //end getMappedList


    /**
       Creates a URL string that contains the event handler and other parameters from the input

       @param relative whether the URL is relative
       @param ic BajaContext
       @param pageName page name
       @param extraParams page properties to set
       @param eventHandlerName event name
       @param actionParams Extra, optional parameters needed by the event handler.
       @return String containing the generated URL
    */
    private static String generatePageURL(boolean relative,
                                          BajaContext ic, String pageName,
                                          ArrayMap extraParams,
                                          String eventHandlerName,
                                          Hashtable actionParams) {
        // Every extraParams entry becomes a property of a new page, and the page is encoded
        // together with the event name and actionParams. Values must be Strings, or the cast
        // throws ClassCastException.
        Page tmpPage = new Page(pageName);

        Enumeration params = extraParams.keys();

        if (params != null) {
            String key = null;

            while (params.hasMoreElements()) {
                key = (String)params.nextElement();

                tmpPage.setProperty(key,
                                    (String)extraParams.get(key));
            } //end while
        } //end if

        return ic.getPageEncoder().encodePageAndEvent(relative, tmpPage, eventHandlerName,
                                     actionParams);
    }
} //end class
