/*
 * Drives a page that lists a target instance's system exceptions in blocks of 25 rows. It offers a
 * full search, two quick searches, sorting, paging and an Apply action that processes the selected
 * exceptions. The event handlers (doSearch, doSort, doGo, applyExceps) run before rendering and
 * leave their results in the session: the event name under EVENT_KEY, the search conditions under
 * OPTION_KEY, the block start under START_INDEX and the session key of the list in use under
 * CURRENT_BOBJ. During rendering, getDataTable reads that state and picks a SystemExcepsList from
 * the session. It calls getNeedReload, which consumes the event name, and returns a block of
 * mapped rows through getTableDataMap. Database connections are taken for each fetch or action and
 * returned in finally blocks.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.systems;

import java.sql.Connection;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.systems.SystemExceps;
import oracle.apps.fnd.oam.bobj.systems.SystemExcepsList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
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
import oracle.cabo.ui.data.DictionaryData;

public class SystemExcepsHandler extends OAMHandler 
{


    public static final String RCS_ID=
        "$Header: SystemExcepsHandler.java 120.2 2008/01/10 14:32:42 asmith ship $";

    /**
     * Gates the entry and exit trace lines written to Logger by the event and data methods.
     */
    private static boolean DEBUG = true;
    private final static String clNm =
            "oracle.apps.fnd.oam.servlet.ui.handlers.systems.SystemExcepsHandler";

    /**
     * Session key whose value is the first row index of the displayed block, stored as a string.
     * doGo and doSort write it, and it is reset to "0" after every fetch.
     */
    private static String START_INDEX =
            "oracle.apps.fnd.oam.servlet.ui.handlers.systems.SystemExcepsHandler.START_INDEX";
    /**
     * Session key whose value is itself a session key (P_BOBJ, BOBJ_1 or BOBJ_2) naming the list
     * currently shown. Later sort, goto and apply events use it to act on the same list the user
     * sees.
     */
    private final static String CURRENT_BOBJ =
            "oracle.apps.fnd.oam.servlet.ui.handlers.systems.SystemExcepsHandler.CURRENT_BOBJ";
    /**
     * Session key of the list used by the full search, that is when the "q" page property is
     * absent or "0".
     */
    private final static String P_BOBJ =
            "oracle.apps.fnd.oam.servlet.ui.handlers.systems.SystemExcepsHandler.BOBJ";
    private final static String UIX_TABLE = "systemExcepsTable";
    /**
     * Table name that sort and goto events report as their "source". It is also the prefix of the
     * row checkbox parameters, for example "systemExcepsTable:selected:3".
     */
    private final static String SYSTEMEXCEPS_TABLE = "systemExcepsTable";
    private final static String EXCEPS_DETAILS_PAGE = "oam/systems/oamExceptions";
    private static final String EXCEPS_DETAILS_PAGE_KEY = "EXCEPS_DETAILS";
    private final static String THIS_PAGE = "oam/systems/oamExceptions";
    /**
     * Page name used to build tableDest, which carries only the target property and no quick
     * search flag.
     */
    private final static String EXCEPS_PAGE = "oamExceptions";
    /**
     * Page key for the navigation links of the two quick searches built in getSearchCondition.
     */
    private final static String SYS_EXCEPS_PAGE_KEY = "SYS_EXCEPTIONS";
   
    private static String SHOW_MSG_KEY =
        "oracle.apps.fnd.oam.servlet.ui.handlers.systems.SystemExcepsHandler.showMsg"; 
    /**
     * Rows per displayed block. applyExceps examines exactly this many checkbox parameters, and
     * getList fetches blocks of this size.
     */
    private static int BLOCK_SIZE = 25;
    /**
     * Number of columns in a row map. It is used as the row map capacity and as the column count
     * given to getSortStates.
     */
    private static int MAP_COUNT = 8;


    /**
     * Column positions 0 to 7 used as sort attributes; getSortAttrib and getSortColumn translate
     * between these and table column numbers.
     */
    private static final int D_SEVERITY = 0;
    private static final int D_MESSAGE = 1;
    private static final int D_MODULE = 2;
    private static final int D_APP = 3;
    private static final int D_USER = 4;
    private static final int D_SID = 5;
    private static final int D_TIME = 6;
    private static final int D_PROCESSED = 7;
    /**
     * Keys of each row map built in getMappedList, one per displayed column.
     */
    private static String SEVERITY = "severity";
    private static String MESSAGE = "message";
    private static String MODULE = "module";
    private static String APP = "application";
    private static String USER = "user";
    private static String SID = "sid";
    private static String TIME = "time";
    private static String PROCESSED = "processed";
    /**
     * Session key of the ArrayMap of search conditions. doSearch writes it; getDataTable and
     * getSearchCondition read it; getNeedReload removes it when the page is reached without an
     * event.
     */
    private static String OPTION_KEY =
        "oracle.apps.fnd.oam.servlet.ui.handlers.systems.SystemExcepsHandler.OPTION_KEY";
    private static String SEARCH_EVENT = "searchExceps";
    /**
     * Session key holding the name of the last event ("searchExceps", "applyExceps", "sort" or
     * "goto"). getNeedReload removes it, so each event influences only the next render.
     */
    private static String EVENT_KEY =
            "oracle.apps.fnd.oam.servlet.ui.handlers.systems.SystemExcepsHandler.EVENT_KEY";
    private static String APPLY_EVENT = "applyExceps";
    
    /**
     * Row cap passed to both retrieval calls. When a list reports more total rows than this,
     * getDataTable shows a warning built by getWarnMsg.
     */
    private static int MAX_ROWS_FETCHED = 1500;
    
    private static String WARNING_MSG = "warnMsg";
    
    /**
     * Page property choosing the query: absent or "0" runs the full search, "1" and "2" run the
     * two quick searches.
     */
    private static String QUICK_SEARCH = "q";
    /**
     * Session keys for the lists of quick search "1" and "2", so each quick search keeps its rows
     * apart from the full search list.
     */
    private static String BOBJ_1 =
        "oracle.apps.fnd.oam.servlet.ui.handlers.systems.SystemExcepsHandlerbobj_1";
    private static String BOBJ_2 =
        "oracle.apps.fnd.oam.servlet.ui.handlers.systems.SystemExcepsHandlerbobj_2";
    
    /**
     * Page key
     */
    private static final String lPageKey = "SYS_EXCEPTIONS";    
    /**
     * Custom function that controls the Apply button. doDisableEvent in applyExceps checks the
     * same name, and it is the only entry in sCustomFunction.
     */
    private static final String CF_APPLY = "SYS_EXCEPTIONS.APPLY";
    private static final String[] sCustomFunction = { CF_APPLY };

   
    /**
     * Delegates to the base handler, passing the single-entry function array so the page can query
     * the state of the Apply function.
     */
    public static DataObject getFunctionsCustomization(RenderingContext rcontext,
                                                       String sKey,
                                                       String key) {
        return OAMHandler.getFunctionsCustomization(rcontext, sKey, key, 
                                                    sCustomFunction);
    }

    /**
     * This function handles a press of the 'Apply' button. The rows of the table
     * contain a check box, so the user may select multiple rows. When the button is
     * activated, this function gets the eventid of each selected row and processes
     * that exception. If processing fails, an error page is returned; otherwise a
     * success message page is returned.
     *
     * The event is refused if the apply function is disabled for the user.
     *
     * @param rcontext: Context object that holds Baja context and page
     * @param page: page object
     * @param event: page event submitted
     * @return: EventResult of page
     ********************************************************************************/

    public static EventResult applyExceps(BajaContext rcontext, Page page, PageEvent event) throws Throwable
    {
        String mNm = "applyExceps";
        if (DEBUG) Logger.println("In:" + clNm + "." + mNm, 0);
        // Records the apply event so the next render refetches: getNeedReload returns true for any
        // event other than goto and sort.
        setSessionObject(rcontext, EVENT_KEY, APPLY_EVENT);
        // A non-null result means the Apply function is disabled for the user, and that result is
        // returned without touching any row.
        EventResult eventRC = doDisableEvent(rcontext, page, event,
                                             "SYS_EXCEPTIONS.APPLY");
        if (eventRC != null)
            return eventRC;

        
        // Load system bundle properties files for UI
        //
        ResourceBundle bundle =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle",
                                        rcontext.getLocaleContext().getLocale());        
        
        String target = page.getProperty("target");
        String handlerKey =
            (String)getSessionObject(rcontext, CURRENT_BOBJ);
        
        // With no list recorded yet, falls back to the full search list and records that choice
        // for later events.
        if (handlerKey == null)
        {
            handlerKey = P_BOBJ;
            setSessionObject(rcontext, CURRENT_BOBJ, handlerKey);
        }
               
        SystemExcepsList list =
            (SystemExcepsList)getSessionObject(rcontext, handlerKey);
        
        // When no list is stored under the key, nothing is processed, and the null result from
        // doDisableEvent is returned.
        if (list != null)
        {
            String appsName = list.getAppsName();
            int SI = getSTART_INDEX(START_INDEX, rcontext);
            // Only the first BLOCK_SIZE checkbox indexes are examined. The parameter's value is a
            // row number that getSelectedRowKey turns back into the row key built in
            // getMappedList.
            for (int i = 0; i < BLOCK_SIZE; i++)
            {

                // Check if the row checkbox was selected 
                //
                String searchKey = SYSTEMEXCEPS_TABLE + ":selected:" + String.valueOf(i);
                String key = event.getParameter(searchKey);


                // A null parameter means the checkbox at this index was not selected.
                if (key != null)
                {

                    // The "eventid" entry comes from the row key that getMappedList encoded
                    // together with the target name.
                    String sysExceps_rowKey =
                        (String)getSelectedRowKey(rcontext, event, SYSTEMEXCEPS_TABLE,
                                                  Integer.parseInt(key)).get("eventid");
                                      
                    String exMsg = null;
                    // A row key without an event id cannot be processed, so the localized
                    // FAIL_APPLY text is used as the error.
                    if (sysExceps_rowKey != null)
                    {
                     
                        exMsg =
                                applyAction(rcontext, appsName, Integer.parseInt(sysExceps_rowKey));
                    }
                    else
                    {
                        exMsg = bundle.getString("FAIL_APPLY");               
                    }
                    // The first failure returns the error page, and the remaining selected rows
                    // are not attempted.
                    if (exMsg != null)
                    {
                        return createErrorPage(rcontext, exMsg);
                    }
                }
            }

            // Success returns a message page whose destination is the same page with all of its
            // current properties.
            eventRC =
                    createMessagePage(rcontext, bundle.getString("APPLY_SUCCESS"),
                                    PageUtil.getDestination(rcontext, page.getName(),
                                                            new ArrayMap(page.getProperties()),
                                                            null));
        }
        if (DEBUG) Logger.println("Out:" + clNm + "." + mNm, 0);
        return eventRC;
    }

    /**
     * Stores the search form values in the session and returns the page without its quick search
     * flag. On the following render, getDataTable then uses the full search list and, because the
     * event is "searchExceps", refetches it.
     */
    public static EventResult doSearch(BajaContext rcontext, Page page, PageEvent event) throws Throwable
    {
        String mNm = "doSearch";
        if (DEBUG) Logger.println("In:" + clNm + "." + mNm, 0);
        // Copy the page properties without the quick search property
        Page newPage = new Page(page.getName());
        Dictionary m = page.getProperties();
        Enumeration pageP = m.keys();
        // Copying every property except "q" makes the result page a full search page even when the
        // search was started from a quick search page.
        while (pageP != null && pageP.hasMoreElements())
        {
            String key = (String)pageP.nextElement();
            if (!key.equals(QUICK_SEARCH))
                newPage.setProperty(key, (String)m.get(key));
        }

        // initialize the event
        setSessionObject(rcontext, EVENT_KEY, SEARCH_EVENT);

        EventResult eventRC = null;

        // get the search conditions
        String appName = event.getParameter("application");
        String username = event.getParameter("username");

        String sevChoice = event.getParameter("sevChoice");
        String procChoice = event.getParameter("procChoice");
        String from = event.getParameter("from");
        String to = event.getParameter("to");

        // Search conditions kept in the session
        ArrayMap datemap = new ArrayMap();

        // Missing fields get defaults: severity choice "0", which getDataTable maps to FATAL, and
        // processed choice "2", which maps to "N".
        if (appName == null)
            appName = "";
        if (username == null)
            username = "";
        if (sevChoice == null)
            sevChoice = "0";
        if (procChoice == null)
            procChoice = "2";
        if (from == null)
            from = "";
        if (to == null)
            to = "";

        // The raw form text is stored, so getSearchCondition can show the values back as entered,
        // while getDataTable converts the dates before querying.
        datemap.put("appName", appName);
        datemap.put("username", username);
        datemap.put("sev", sevChoice);
        datemap.put("proc", procChoice);
        datemap.put("from", from);
        datemap.put("to", to);

        setSessionObject(rcontext, OPTION_KEY, datemap);

        eventRC = new EventResult(newPage);
        if (DEBUG) Logger.println("Out:" + clNm + "." + mNm, 0);
        return eventRC;
    }

    /**
     * Handles a column header sort on the exceptions table. It sorts the list shown under
     * CURRENT_BOBJ and moves the view back to the first row; the "sort" event name then makes the
     * next render reuse that list without refetching.
     */
    public static EventResult doSort(BajaContext rcontext, Page page, PageEvent event) throws Throwable
    {
        String mNm = "doSort";
        if (DEBUG) Logger.println("In:" + clNm + "." + mNm, 0);
        setSessionObject(rcontext, EVENT_KEY, "sort");
        EventResult eventRC = null;

        String source = event.getParameter("source");
        if (source.equals(SYSTEMEXCEPS_TABLE))
        {
            // The event's "value" is the clicked column number and "state" is its current sort
            // state; reverseSortOrderB turns that state into the reverse flag.
            int sortIndex =
                    Integer.parseInt(event.getParameter("value"));
                String sortOrder = event.getParameter("state");
                boolean reverse = reverseSortOrderB(sortOrder);
                sortIndex = getSortAttrib(sortIndex);
                // find the list currently shown in the table
                String target = page.getProperty("target");
                String handlerKey =
                    (String)getSessionObject(rcontext, CURRENT_BOBJ);

                if (handlerKey == null)
                {
                    handlerKey = P_BOBJ;
                    setSessionObject(rcontext, CURRENT_BOBJ, handlerKey);
                }
                SystemExcepsList list =
                    (SystemExcepsList)getSessionObject(rcontext, handlerKey);
                // With no list in session an empty one is created and stored, so setSort has an
                // object to act on.
                if (list == null)
                {
                    list = new SystemExcepsList(target);
                    setSessionObject(rcontext, handlerKey, list);
                }
                list.setSort(sortIndex, reverse);
                // Resets the block start so the newly sorted list is shown from row 0.
                setSessionObject(rcontext, START_INDEX, String.valueOf(0));
        }
        eventRC = new EventResult(page);
        if (DEBUG) Logger.println("Out:" + clNm + "." + mNm, 0);
        return eventRC;
    }


    /**
     * Stores the block start chosen in the table's navigation under START_INDEX. The "goto" event
     * name keeps the next render on the same list without refetching; the method returns a null
     * result.
     */
    public static EventResult doGo(BajaContext rcontext, Page page, PageEvent event) throws Throwable
    {
        String mNm = "doGo";
        if (DEBUG) Logger.println("In:" + clNm + "." + mNm, 0);
        setSessionObject(rcontext, EVENT_KEY, "goto");       
        String source = event.getParameter("source");

        if (source.equals(SYSTEMEXCEPS_TABLE))
        {
            String value = event.getParameter("value");
            setSessionObject(rcontext, START_INDEX, value);
        }
        if (DEBUG) Logger.println("Out:" + clNm + "." + mNm, 0);
        return null;
    }

    /**
     * Get the LOV launch links for the username and application fields.
     */

    public static DataObject getLaunchString(RenderingContext rcontext, String sKey,
                                             String key)
    {
        DictionaryData data = new DictionaryData();
        BajaContext ctx = BajaRenderingContext.getBajaContext(rcontext);
        Page thisPage = BajaRenderingContext.getPage(rcontext);
        String target = thisPage.getProperty("target");
        String user = "test";
        Page userPage = new Page("oam/systems/usernameLov");
        userPage.setProperty("target", target);
        String type = "username";
        data.put(type, getLaunchLovURI(rcontext, userPage, user, type));
        Page appPage = new Page("oam/systems/applicationLov");
        appPage.setProperty("target", target);
        String typeApp = "application";
        data.put(typeApp, getLaunchLovURI(rcontext, appPage, user, typeApp));
        return data;
    }

    /**
     * This function is called by the jsp page. It returns the information related to the exception 
     * currently being displayed.  
     *
     * @param rcontext: RenderingContext
     * @param sKey: Key for data, not used
     * @param key: Key for data, not used
     * @return: table of exception data that will display on jsp.
     *************************************************************************************/
    public static DataObject getDataTable(RenderingContext rcontext, String sKey,
                                   String key)
    {
        String mNm = "getTable";
        if (DEBUG) Logger.println("In:" + clNm + "." + mNm, 0);
        Exception exception = null;
        BajaContext ctx = BajaRenderingContext.getBajaContext(rcontext);

        Page thisPage = BajaRenderingContext.getPage(rcontext);
        // A default header is computed first so that the error path still has a header to show.
        String tableHeader = getTableHeader(ctx);
        String tableDest = null;
        String updateTime = "";
        DataObject sortState = null;
        TableData table = null;
        String exceptionMsg = "";
        try
        {
            String target = thisPage.getProperty("target");
            String quickSearch =
                thisPage.getProperty(QUICK_SEARCH);
            if (quickSearch == null)
                quickSearch = "0";
            // Picks the list. After goto or sort the recorded list is kept. Quick search "1" or
            // "2" uses its own list unless a search event just ran. Everything else uses the full
            // search list with quickSearch forced to "0". Example: q="1" with no event gives
            // BOBJ_1; q="1" after "searchExceps" gives P_BOBJ and "0".
            String handlerKey = P_BOBJ;
            String event =
                    (String)getSessionObject(rcontext, EVENT_KEY);
            if (event != null &&
                ("goto".equals(event) || "sort".equals(event)))
            {
                handlerKey =
                        (String)getSessionObject(rcontext, CURRENT_BOBJ);
                if (handlerKey == null)
                    handlerKey = P_BOBJ;
            }
            else if ("1".equals(quickSearch) &&
                     (event == null || !SEARCH_EVENT.equals(event)))
            {
                handlerKey = BOBJ_1;
            }
            else if ("2".equals(quickSearch) &&
                     (event == null || !SEARCH_EVENT.equals(event)))
            {
                handlerKey = BOBJ_2;
            }
            else
            {
                quickSearch = "0";
            }
           
            // Recording the chosen key lets sort, goto and apply events act on the list that was
            // rendered.
            setSessionObject(rcontext, CURRENT_BOBJ, handlerKey);

            // System Exceptions list container
            SystemExcepsList list =
                (SystemExcepsList)getSessionObject(rcontext, handlerKey);
            if (list == null)
            {
                list = new SystemExcepsList(target);
                setSessionObject(rcontext, handlerKey, list);
            }
            // Table header with apps name
            //
            tableHeader =
                    getTableHeader(list.getAppsName(), ctx, quickSearch);
            // Variables needed for quicksearch result page.
            // 
            Hashtable combo = new Hashtable();
            combo.put("target", list.getAppsName());
            tableDest =
                    PageUtil.getDestination(ctx, EXCEPS_PAGE, combo, null);
            // Block start read before any fetch; the fetch methods may reset it, so it is read
            // again below.
            int SI = getSTART_INDEX(START_INDEX, ctx);

            // Must come after the event name is read above, because getNeedReload removes that
            // name from the session.
            boolean reload = getNeedReload(rcontext, quickSearch, handlerKey);

            boolean canReload = false;

            // For quick searches the refetch decision is carried by canReload into
            // getPrecannedTableRows, since the getTableRows branch is not taken for them.
            if (reload && !"0".equals(quickSearch))
            {
                reload = false;
                canReload = true;
            }          
            
            // Defaults for the full search: FATAL severity, unprocessed ("N") rows and no date
            // bounds.
            String appName = "";
            String username = "";
            String severity = "FATAL";
            String processed = "N";
            String from = "";
            String to = "";

            if (quickSearch.equals("0"))
            {
                ArrayMap mapsearch =
                    (ArrayMap)getSessionObject(rcontext, OPTION_KEY);

                if (mapsearch != null)
                {
                    appName = (String)mapsearch.get("appName");
                    username = (String)mapsearch.get("username");
                    from = (String)mapsearch.get("from");
                    to = (String)mapsearch.get("to");

                     // Dates stored in the user's display pattern are parsed and re-formatted with
                     // CABO_CALENDAR_DATE_FORMAT before being passed to retrieveList.
                     if (from != null && !from.equals(""))
                    {

                        Date DF = OAMHandler.getDateFromStr(ctx, 
                                                                       thisPage, 
                                                                       from);
                        from = CABO_CALENDAR_DATE_FORMAT.format(DF);
                    }
                    if (to != null && !to.equals(""))
                    {

                        Date DT = OAMHandler.getDateFromStr(ctx, 
                                                                       thisPage, 
                                                                       to);
                        to = CABO_CALENDAR_DATE_FORMAT.format(DT);
                    }

                    // Severity choice mapping: 1 gives "ERROR", 2 gives "WARNING", 3 gives an
                    // empty string, and 0 or any other number keeps "FATAL". For example, choice
                    // "2" queries "WARNING".
                    int sev = 0;
                    if ((String)mapsearch.get("sev") != null)
                        sev =
                                Integer.parseInt((String)mapsearch.get("sev"));
                    if (sev == 1)
                    {
                        severity = "ERROR";
                    }
                    else if (sev == 2)
                    {
                        severity = "WARNING";
                    }
                    else if (sev == 3)
                    {
                        severity = "";
                    }
                    // Processed choice mapping: 0 gives an empty string, 1 gives "Y", and 2 or any
                    // other number keeps "N".
                    int proc = 2;
                    if ((String)mapsearch.get("proc") != null)
                        proc =
                                Integer.parseInt((String)mapsearch.get("proc"));
                    if (proc == 0)
                        processed = "";
                    else if (proc == 1)
                        processed = "Y";
                }
                else
                {
                    from =
                            CABO_CALENDAR_DATE_FORMAT.format(Calendar.getInstance().getTime());
                    to =
                            CABO_CALENDAR_DATE_FORMAT.format(Calendar.getInstance().getTime());
                }
            }

       

            DataObject[] structure;
            if (quickSearch.equals("0"))
            {
                structure =
                        getTableRows(list, SI, reload, appName, username,
                                     severity, processed, from, to, rcontext);
            }
            else
            {
                structure =
                        getPrecannedTableRows(list, SI, quickSearch, canReload,
                                              rcontext);
            }
            // Example: a total of 2000 rows is above the 1500 cap, so a warning citing 2000 and
            // 1500 is rendered above the table.
            if (list.getTotalRows() > MAX_ROWS_FETCHED)
            {
                exceptionMsg = getWarnMsg(ctx, list.getTotalRows());

            }
            // Re-read because a fetch in getTableRows or getPrecannedTableRows resets START_INDEX
            // to 0, which SI, read earlier, would not reflect.
            int startIndex = getSTART_INDEX(START_INDEX, ctx);
            // The table receives only the mapped block, its start index and list.size() as the row
            // count for navigation.
            TableData table1 =
                new TableData(structure, startIndex, (list.size()));
            table1.setBlockSize(BLOCK_SIZE);
            table = table1;                                             
            // The list's sort attribute is mapped back to a column number so the table can mark
            // the sorted column and its direction.
            sortState =
                    getSortStates(getSortColumn(list.getSortAttrib()),
                                  JavaUtil.sortOrder(list.getSortOrder()),
                                  MAP_COUNT);
            updateTime = list.getUpdateTime();            
        }
        catch (Exception e)
        {
            // Any failure while building the table is logged and passed on, so getTableDataMap
            // renders the error node instead of the table.
            Logger.print_stack_trace(e);
            Logger.println(e, 1);
            exception = e;
        }
        return getTableDataMap(exception, exceptionMsg, tableHeader,
                               updateTime, tableDest, table, sortState, ctx);
    }

    /**
     * Decide whether or not the handler need to reload the content
     */

    private static boolean getNeedReload(RenderingContext rcontext,
                                         String quickSearch, String handlerKey)
    {
        // Without an event the page was reached by navigation: stored search conditions are
        // dropped, and only the full search asks for a refetch. An event name is consumed here;
        // goto and sort keep the cached rows, while search and apply refetch. A quick search with
        // no event still fetches once its list is empty, through the isEmpty test in
        // getPrecannedTableRows.
        boolean toReload = true;
        String event =
                (String)getSessionObject(rcontext, EVENT_KEY);
        if (event == null)
        {
            // remove the search condition
            removeSessionObject(rcontext, OPTION_KEY);
            if (!quickSearch.equals("0"))
                toReload = false;
        }
        else
        {
            removeSessionObject(rcontext, EVENT_KEY);
            if ("goto".equalsIgnoreCase(event) ||
                "sort".equalsIgnoreCase(event))
                toReload = false;
        }
        return toReload;
    }

    /**
     * Builds the map the page binds to. "node" selects "errNode" or "okNode", the error path
     * carries "errMsg", and the success path carries the table, its destination, the sort state
     * and an optional warning. ctx is used only to load the bundle in the ORA-00904 case.
     */
    public static DictionaryData getTableDataMap(Exception exception,
                                                 String exceptionMsg,
                                                 String tableHeader,
                                                 String updateTime,
                                                 String tableDest, 
                                                 DataObject table,
                                                 DataObject sortState, 
                                                 BajaContext ctx) throws NullPointerException
    {
        ArrayMap map = new ArrayMap(4, 4);
        map.put("header", tableHeader);
         map.put("updateTime", updateTime);
        if (exception != null)
        {
            String exMsg = exception.toString();
             // When the exception text contains "ORA-00904", the localized REQUIRE_PATCH_MSG text
             // is appended to the error message.
             int separator = exMsg.indexOf("ORA-00904");   
            if (separator != -1) {

                
                    ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle",
                                                                   ctx.getLocaleContext().getLocale());
                    exMsg = exMsg + (bundle.getString("REQUIRE_PATCH_MSG"));
                    
            }           
            map.put("node", "errNode");
            map.put("errMsg", exMsg);
        }
        else
        {
            // "renderMsg" tells the page whether to show the row cap warning; it is "true" only
            // when a non-empty warning was built.
            if (exceptionMsg != null && !exceptionMsg.equals(""))
            {
                map.put("warnMsg", exceptionMsg);
                map.put("renderMsg", "true");
            }
            else
            {
                map.put("renderMsg", "false");
            }
            map.put("node", "okNode");
            map.put("tableDest", tableDest);
            map.put("currentTable", table);
            map.put("sortState", sortState);
        }
        return new DictionaryData(map);
    }
    
     /**
     * Get the warning shown when more rows exist than were fetched.   
     */
    private static String getWarnMsg(BajaContext ctx, int rowcount)
    {
        ResourceBundle bundle =
        ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle",
                               ctx.getLocaleContext().getLocale());
        String msgPhase1 = bundle.getString("WARN_MSG_1");
        String msgPhase2 = bundle.getString("WARN_MSG_2");
        String msgPhase3 = bundle.getString("WARN_MSG_3");
        // Example: with 2000 rows the pattern yields WARN_MSG_1 + "2000" + WARN_MSG_2 + "1500" +
        // WARN_MSG_3 + "1500" + ".". MessageFormat also parses the bundle texts, so apostrophes or
        // braces in them follow pattern syntax.
        Object[] msgArgs =
        { String.valueOf(rowcount), String.valueOf(MAX_ROWS_FETCHED) };

        String messKey =
        msgPhase1 + "{0}" + msgPhase2 + "{1}" + msgPhase3 + "{1}" +
        ".";

        MessageFormat format = new MessageFormat(messKey);
        return format.format(msgArgs);
        
    }
    
    /**
     * Returns the block of full search rows starting at startIndex, first refetching when the list
     * is empty, the page was reloaded or reload is set.
     */
    private static DataObject[] getTableRows(SystemExcepsList list,
                                             int startIndex, boolean reload,
                                             String appName, String username,
                                             String severity,
                                             String processed, String fromDate,
                                             String toDate,
                                             RenderingContext rcontext) throws Exception
    {
        BajaContext ctx = BajaRenderingContext.getBajaContext(rcontext);
        Page thisPage = BajaRenderingContext.getPage(rcontext);       
        String target = thisPage.getProperty("target");
     
        if (list.isEmpty() || isPageReloaded(rcontext) || reload)
        {
            // The update time is stamped before the query and is shown later as the table's
            // refresh time.
            list.setUpdateTime(OAM_DATE_FORMAT.format(Calendar.getInstance().getTime()));
            Connection conn = null;
            conn = getAppsDatabaseConnection(rcontext, list.getAppsName());
            try
            {
                // The conditions arrive already mapped by getDataTable (severity name, "Y"/"N"/"",
                // dates re-formatted), and MAX_ROWS_FETCHED caps the rows loaded.
                list.retrieveList(conn, appName, username, severity, processed, fromDate, toDate, MAX_ROWS_FETCHED);
            }
            finally
            {
                // The connection is returned even when retrieval throws; the exception still
                // reaches getDataTable's catch block.
                returnAppsDatabaseConnection(rcontext, conn);
            }
            // A fresh result set is always shown from its first row, both in this call and in the
            // session for later renders.
            startIndex = 0;
            setSessionObject(rcontext, START_INDEX, String.valueOf(0));
        }
        ArrayList tempList = list.getList(startIndex, BLOCK_SIZE);
        return getMappedList(list.getAppsName(), tempList, rcontext);
    }

    /**
     * Same fetch-then-block flow as getTableRows, but it runs the quick search query identified by
     * quickSearch ("1" or "2") instead of user conditions.
     */
    private static DataObject[] getPrecannedTableRows(SystemExcepsList list,
                                                      int startIndex,
                                                      String quickSearch,
                                                      boolean reload, RenderingContext rcontext) throws Exception
    {
        BajaContext ctx = BajaRenderingContext.getBajaContext(rcontext);
        Page thisPage = BajaRenderingContext.getPage(rcontext);
        String target = thisPage.getProperty("target");        

        if (reload || list.isEmpty() || isPageReloaded(rcontext))
        {
            list.setUpdateTime(OAM_DATE_FORMAT.format(Calendar.getInstance().getTime()));
            Connection conn = null;
            conn = getAppsDatabaseConnection(rcontext, list.getAppsName());
            try
            {
                list.retrievePrecannedList(conn, quickSearch, MAX_ROWS_FETCHED);
            }
            finally
            {
                returnAppsDatabaseConnection(rcontext, conn);
            }
            startIndex = 0;
            setSessionObject(rcontext, START_INDEX, String.valueOf(0));
        }
        ArrayList tempList = list.getList(startIndex, BLOCK_SIZE);      
        return getMappedList(list.getAppsName(), tempList, rcontext);
    }             

    /**
     * This function is called by the jsp pages to get a list of conditions for
     * search.
     *
     * @param rcontext: Context object for baja and page
     * @param sKey: Not used
     * @param key: Not used
     * @return: DataObject containing a map of conditions to be queried 
     */

    public static DataObject getSearchCondition(RenderingContext rcontext, String sKey,
                                            String key)
    {
        ArrayMap map = new ArrayMap(5, 5);
        BajaContext ctx = BajaRenderingContext.getBajaContext(rcontext);
        Page thisPage = BajaRenderingContext.getPage(rcontext);

        //Check if it is Quicksearch Page
        String quickSearch =
            thisPage.getProperty(QUICK_SEARCH);
        String render = "false";

        if (quickSearch == null)
            render = "true";

        // We need to check the event if using search button
        ArrayMap datemap =
            (ArrayMap)getSessionObject(rcontext, OPTION_KEY);
        String appName = "";
        String username = "";
        String sevChoice = "0";
        String procChoice = "2";
        String from = "";
        String to = "";

        // Stored conditions are the raw form values saved by doSearch, so the fields show exactly
        // what the user entered.
        if (datemap != null)
        {
            appName = (String)datemap.get("appName");
            username = (String)datemap.get("username");
            procChoice = (String)datemap.get("proc");
            sevChoice =
                    (String)datemap.get("sev");
            from = (String)datemap.get("from");
            to = (String)datemap.get("to");
        }
        else // set the date
        {
            // Without stored conditions, both dates default to today, formatted with the user's
            // date pattern rather than the calendar format used for the query.
            BajaContext bctx = BajaRenderingContext.getBajaContext(rcontext);
            String pattern = OAMHandler.getDatePattern(bctx, thisPage);
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            from =
                    dateFormat.format(new java.sql.Date(Calendar.getInstance().getTime().getTime()));
            to = dateFormat.format(Calendar.getInstance().getTime());
        }

        Hashtable hash = new Hashtable();
        Hashtable hash1 = new Hashtable();
        String target = thisPage.getProperty("target");

        if (target != null)
        {
            hash.put("target", target);
            hash1.put("target", target);
        }
        // Each link reopens the same page key with "q" set to "1" or "2", and carries the target
        // when the current page has one.
        hash.put(QUICK_SEARCH, "1");
        hash1.put(QUICK_SEARCH, "2");
        String link_1 = getNavLinkURL(ctx, thisPage, SYS_EXCEPS_PAGE_KEY, hash);
        
        String link_2 = getNavLinkURL(ctx, thisPage, SYS_EXCEPS_PAGE_KEY, hash1);
        map.put("link_1", link_1);
        map.put("link_2", link_2);
        map.put("application", appName);
        map.put("username", username);
        map.put("sev", sevChoice);
        map.put("proc", procChoice);
        map.put("from", from);
        map.put("to", to);

        map.put("search_render", render);

        return new DictionaryData(map);
    }


    /**
     * Returns a navigation link to the BF_DASHBOARD page for the current target under the key
     * "oamExceptionsLink".
     */
    public static DataObject getOAMExcepsLink(RenderingContext rcontext, String sKey,
                                              String key)
    {
        ArrayMap map = new ArrayMap();
        BajaContext ctx = BajaRenderingContext.getBajaContext(rcontext);
        Page thisPage = BajaRenderingContext.getPage(rcontext);
        String target = thisPage.getProperty("target");
        ArrayMap param = new ArrayMap(1);
        param.put("target", target);
        String link =
            getNavLinkURL(ctx, thisPage, "BF_DASHBOARD", param);
        map.put("oamExceptionsLink", link);
        return new DictionaryData(map);
    }

    /**
     * Builds the table title: the SYS_EXCEPS_HEADER text, or for quick search "1" or "2" the
     * LAST_1H or LAST_2H text plus ": ", followed by appsName through the {0} placeholder. The
     * bundle text is parsed by MessageFormat as part of the pattern.
     */
    private static String getTableHeader(String appsName, BajaContext ctx,
                                         String quickSearch)
    {
        ResourceBundle bundle =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle",
                                     ctx.getLocaleContext().getLocale());
        String headerPhase1 = bundle.getString("SYS_EXCEPS_HEADER");
        
        if (quickSearch != null) {
          if (quickSearch.equals("1")) {
            headerPhase1 =
                    bundle.getString("LAST_1H_EXCEPTIONS") + ": ";
          } else if (quickSearch.equals("2")) {
            headerPhase1 =
                    bundle.getString("LAST_2H_EXCEPTIONS") + ": ";
          }
        }

        Object[] headerArgs = { appsName };
        String headerKey = headerPhase1 + "{0}";
        MessageFormat headerFormat = new MessageFormat(headerKey);
        return headerFormat.format(headerArgs);
    }
    /**
     * Plain localized header, used by getDataTable before a list is available and kept if building
     * the table fails.
     */
    private static String getTableHeader(BajaContext ctx)
    {
        ResourceBundle bundle =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle",
                                     ctx.getLocaleContext().getLocale());
        return bundle.getString("SYS_EXCEPS_HEADER");        
    }
    /**
     * Associates a column number to an index on the table
     */
    private static int getSortColumn(int c)
    {
        int i = -1;
        switch (c)
        {
        case D_SEVERITY:
            i = 0;
            break;
        case D_MESSAGE:
            i = 1;
            break;
        case D_MODULE:
            i = 2;
            break;
        case D_APP:
            i = 3;
            break;
        case D_USER:
            i = 4;
            break;
        case D_SID:
            i = 5;
            break;
        case D_TIME:
            i = 6;
            break;
        case D_PROCESSED:
            i = 7;
            break;
        default:
            break;
        }
        return (i);
    }

    /**
     * Maps a clicked table column to a sort attribute. Example: column 6 gives D_TIME; anything
     * outside 0 to 7 gives -1, which doSort passes to setSort unchanged.
     */
    private static int getSortAttrib(int c)
    {
        int i = -1;
        switch (c)
        {
        case 0:
            i = D_SEVERITY;
            break;
        case 1:
            i = D_MESSAGE;
            break;
        case 2:
            i = D_MODULE;
            break;
        case 3:
            i = D_APP;
            break;
        case 4:
            i = D_USER;
            break;
        case 5:
            i = D_SID;
            break;
        case 6:
            i = D_TIME;
            break;
        case 7:
            i = D_PROCESSED;
            break;
        default:
            break;
        }
        return (i);
    }

    /**
     * Turns a block of SystemExceps objects into one row map each, for the table. An empty block
     * gives an empty array.
     */
    private static DataObject[] getMappedList(String sTarget,
                                              List sList,
                                              RenderingContext rcontext)
    {
        String mNm = "getMappedList";
        BajaContext ctx = BajaRenderingContext.getBajaContext(rcontext);
        if (DEBUG) Logger.println("In:" + clNm + "." + mNm, 0);
        int len = sList.size();
     
        DataObject[] rows = new DataObject[len];
        for (int y = 0; y < len; ++y)
        {
            SystemExceps ref = (SystemExceps)sList.get(y);
            
            // Each row key encodes the target and the exception's event id; applyExceps reads the
            // event id back from it through getSelectedRowKey.
            ArrayMap map = new ArrayMap(MAP_COUNT);                
             ArrayMap param = new ArrayMap(2);
            param.put("target", sTarget);
            param.put("eventid", String.valueOf(ref.getEventID()));
            map.put("key", toStringForRowKey(ctx, param));
            
  
            map.put(SEVERITY, ref.getSeverity());
            map.put(MESSAGE, ref.getMessage());
            map.put(MODULE, ref.getModule());
            map.put(APP, ref.getApplication());           
            map.put(USER, ref.getUser());
            map.put(SID, String.valueOf(ref.getSid()));
            // The time is formatted with OAM_DATE_FORMAT and the session id is turned into a
            // string, so every column value is text.
            map.put(TIME, OAM_DATE_FORMAT.format(ref.getTime()));
            map.put(PROCESSED, ref.getProcessed());
            // The selection description uses a 1-based row number, so the first row of the block
            // is described as row 1.
            map.put("select", getShortDescRowSelection(ctx, y + 1));
            rows[y] = new DictionaryData(map);              
        }
        if (DEBUG) Logger.println("Out:" + clNm + "." + mNm, 0);
        return rows;
    }

    /**  
    *   Calls the processExceps function in SystemExcepsList to perform
    *   the action on the sysExceps entry.
    *    
    */
    private static String applyAction(BajaContext ctx, String appsName,
                                      int eventID)
    {
        String message = null;
        try
        {
            Connection conn = null;
            // Obtaining the connection sits inside the outer try, so a failure to connect is also
            // reported as a FAIL_APPLY message instead of being thrown.
            conn = getAppsDatabaseConnection(ctx, appsName);
            try
            {
                SystemExcepsList.processExceps(conn, eventID);
            }
            finally
            {
                // The connection is returned whether processExceps succeeds or throws.
                returnAppsDatabaseConnection(ctx, conn);
            }
            
        }
        catch (Exception e)
        {
            String dummy =
                ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle",
                                         ctx.getLocaleContext().getLocale()).getString("FAIL_APPLY");
            message = dummy + ": " + e.toString();        
        }
        
        return message;
    }
 
    
 


}
