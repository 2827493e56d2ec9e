/*
 * Serves the concurrent job users page: event handlers record the user's actions in session
 * objects, and the data providers called while the page renders read those objects back to build
 * the search region, the hide/show state and the paged user table. The handlers share several
 * session keys: EVENT_KEY is a one-shot marker of the last event, REPORT_OPTION_KEY holds the
 * search criteria, CURRENT_BOBJ names the session key of the ConcurrentJobUserList cached for the
 * current target, START_INDEX holds the paging offset, and a per-target print flag switches
 * between paged and full output. Handlers run before rendering, so getDataTable sees the marker
 * they set and removes it. When no marker is present it treats the request as a fresh page load
 * and discards the saved criteria and the cached list. The list is fetched from the apps database
 * only in getTableRows, and each fetched user becomes a row whose links carry the user and the
 * reporting time window.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.activity;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.activity.ConcurrentJobUser;
import oracle.apps.fnd.oam.bobj.activity.ConcurrentJobUserList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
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

/*
 * Event handlers and data providers for the Concurrent Job Users page.
 */

public class ConcurrentJobUserHandler extends OAMHandler{

    public static final String RCS_ID = "$Header: ConcurrentJobUserHandler.java 120.2 2005/11/18 14:33:04 devuser noship $";
    /**
     * When true, most handlers and providers log their entry and exit at level 0.
     */
    private static boolean DEBUG = true;
    private static final String clNm =
      "oracle.apps.fnd.oam.servlet.ui.handlers.activity.ConcurrentJobUserHandler";

    /**
     * Session key for the paging offset, kept as a string; doSort writes "0", doGo writes the
     * table's value, and getTableRows writes "0" after each refetch.
     */
    private static String START_INDEX ="oracle.apps.fnd.oam.servlet.ui.handlers.activity.ConcurrentJobUserHandler.START_INDEX";
    /**
     * Session key under which the key of the list in use is stored, so requests without a target
     * property can still find their list.
     */
    private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
    /**
     * Lists are cached under this prefix plus "." plus the target name; for target "X" the key
     * ends in ".BOBJ.X", and substring(P_BOBJ.length()+1) in getDataTable recovers "X".
     */
    private static final String P_BOBJ       = clNm+".BOBJ";
    private static final String UIX_TABLE    ="ConcurrentJobUserTable";
    private static final String CONCURRENT_JOB_USER_PAGE="oam/activity/conJobUser";
    private static final String CONCURRENT_JOB_USER_PAGE_KEY="REQUEST_USERNAME";
    private static final String USER_DETAILS_PAGE_KEY="USER_DETAILS";
    private static final String ADV_SEARCH_PAGE_KEY = "ADV_REQUEST_SEARCH";
    /**
     * Rows shown per page outside print mode, and the block size passed to getList for a page.
     */
    private static int BLOCK_SIZE =25;
    /**
     * Number of table columns, passed to getSortStates and used as the initial size of each row
     * map.
     */
    private static int MAP_COUNT = 3;
    /**
     * Column positions, which are also the sort attribute numbers handed to the list.
     */
    private static final int D_USER             = 0;
    private static final int D_TIMES            = 1;
    private static final int D_TOTAL            = 2;
    /**
     * Row map keys read by the table columns.
     */
    private static String USER =            "username";
    private static String TIMES =           "times";
    private static String TOTAL =           "total_runtime";
    /**
     * Holds an ArrayMap with string entries "username" and "interval", written by doSearch.
     */
    private static String REPORT_OPTION_KEY =clNm+".REPORT_OPTION";
    /**
     * Marker value compared case-insensitively in getDataTable to force a new fetch.
     */
    private static String SEARCH_EVENT =   "searchReport";

    /**
     * Joined to the target name with no separator, giving one print flag per target that holds
     * TRUE or FALSE.
     */
    private static final String PRINT_DATA_KEY = clNm+"PRINT_DATA";
    private static final String SHOW_PRINT_KEY = clNm+"SHOW_PRINT";
    private static final String TRUE= "true";
    private static final String FALSE= "false";

    /**
     * These flags hold "true" or "false" for the criteria and result regions; a missing flag is
     * read as shown.
     */
    private static final String SHOW_CRITERIA=clNm+"show_criteria";
    private static final String SHOW_RESULT=clNm+"show_result";
    /**
     * One-shot marker naming the last event; getDataTable removes it each time it finds it.
     */
    private static String EVENT_KEY = clNm+".EVENT_KEY";


    public ConcurrentJobUserHandler()
    {
    }

    /**
     * Stores the search criteria without fetching anything; the search marker makes the next table
     * render call retrieveList. A missing username becomes "" and a missing interval becomes "24",
     * and both regions are forced open so the results are visible.
     */
    public static EventResult doSearch(BajaContext context,Page page,
                                       PageEvent event) throws Throwable
    {
        String methodName = "doSearch";
        if (DEBUG)
            Logger.println("In:"+clNm+"."+methodName, 0);

        String targetName =page.getProperty("target");
        EventResult result = null;

        String username = event.getParameter("username");
        String interval = event.getParameter("interval");

        setSessionObject( context,EVENT_KEY, SEARCH_EVENT);

        ArrayMap reportOptions = new ArrayMap();
        if (username == null)
        username = "";
        if (interval ==null)
        interval ="24";
        reportOptions.put("username", username);
        reportOptions.put("interval", interval);
        setSessionObject(context,REPORT_OPTION_KEY,reportOptions);
        setSessionObject(context,SHOW_CRITERIA,TRUE);
        setSessionObject(context,SHOW_RESULT,TRUE);
        if (DEBUG)
            Logger.println("Out:"+clNm+"."+methodName, 0);


        return new EventResult(page);
    }

    /**
     * Reacts only to events from the user table, reading the clicked column from "value" and the
     * direction from "state". It finds or creates the cached list for the target, sets its sort,
     * and resets the offset to "0" so the sorted list starts on its first page.
     */
    public static EventResult doSort(BajaContext context, Page page, PageEvent event) throws Throwable{

        String methodName = "doSort";
        if(DEBUG ) Logger.println("In:"+clNm+"."+methodName, 0);
        setSessionObject( context,EVENT_KEY, "sort");
        ConcurrentJobUserList alist = null;
        if (event.getParameter("source").equals(UIX_TABLE))
        {
            int column           = Integer.parseInt(event.getParameter("value"));
            boolean reverseOrder = reverseSortOrderB(event.getParameter("state"));
            int        sortColumn  = getSortAttrib(column);
            String targetName =page.getProperty("target");

            // Reuses the remembered list key when one exists; otherwise derives it from the page
            // target and remembers it.
            String bobjKey = (String)getSessionObject(context,CURRENT_BOBJ);
            if (bobjKey == null){
                bobjKey = P_BOBJ+"."+targetName;
                setSessionObject(context,CURRENT_BOBJ,bobjKey);
            }
            alist = (ConcurrentJobUserList)getSessionObject(context,bobjKey);
            if (alist == null){
                alist = new ConcurrentJobUserList(targetName);
                setSessionObject(context, bobjKey, alist);
            }
            alist.setSort(sortColumn, reverseOrder);
            Integer start = new Integer(0);
            String st = String.valueOf(start);
            setSessionObject(context,START_INDEX,st);
        }
        if (DEBUG)
        Logger.println("Out:"+clNm+"."+methodName, 0);
        return new EventResult(page);
    }

    /**
     * Stores the requested offset string from the table unparsed; getDataTable reads it through
     * getSTART_INDEX. It returns null rather than a page result.
     */
    public static EventResult doGo(BajaContext context, Page page,
                                   PageEvent event) throws Throwable
    {
        String methodName = "doGo";
        if (DEBUG)
        Logger.println("In:"+clNm+"."+methodName, 0);
        setSessionObject( context,EVENT_KEY, "goto");
        if (event.getParameter("source").equals(UIX_TABLE))
        {
            String startIndex = event.getParameter("value");
            setSessionObject(context,START_INDEX,startIndex ) ;
        }

        if (DEBUG)
        Logger.println("Out:"+clNm+"."+methodName, 0);
        return null;
    }

    /**
     * Flips the per-target print flag; an absent flag counts as FALSE, so the first press turns
     * print mode on. A value other than TRUE or FALSE is left unchanged.
     */
    public static EventResult doTogglePrint(BajaContext context, Page page,PageEvent event) throws Throwable
    {

        String methodName = "doTogglePrint";
        if (DEBUG) Logger.println("In:"+clNm+"."+methodName, 0);
        setSessionObject( context,EVENT_KEY, "print");

        String targetName =page.getProperty("target");
        String key = PRINT_DATA_KEY+targetName;
        String data = (String)getSessionObject(context,key);

        if (data == null  || data.equals(FALSE)){
            setSessionObject(context, key, TRUE);
        }
        else if (data.equals(TRUE)){
            setSessionObject(context, key, FALSE);
        }

        EventResult result = new EventResult(page);

        if (DEBUG) Logger.println("Out:"+clNm+"."+methodName, 0);
        return result;
    }

    /**
     * Navigates along the ADV_SEARCH_PAGE_KEY route with the selected row's key, which
     * getMappedList builds from the same parameters as that row's times link.
     */
    public static EventResult doViewRequests(BajaContext context, Page page, PageEvent event) throws Throwable{

        String methodName = "viewRequests";
        Page nextPage;
        String buttonKey = null;

        if (DEBUG)
            Logger.println("In:"+clNm+"."+methodName, 0);

        buttonKey = ADV_SEARCH_PAGE_KEY;
        nextPage    = setNavRoute(context, page, buttonKey,
                                  getSelectedRowKey(context, event, UIX_TABLE));

        if (DEBUG)
            Logger.println("Out:"+clNm+"."+methodName, 0);
        return new EventResult(nextPage);
    }

    /**
     * Collapses the region named by "source"; other sources only set the marker. A missing source
     * makes equals throw inside the try, so the user gets the error page.
     */
    public static EventResult doHide(BajaContext context, Page page, PageEvent event) throws Throwable{

        EventResult result = null;

        try
        {
            setSessionObject( context,EVENT_KEY, "hide");
            String source = event.getParameter("source");
            if (source.equals("criteria"))
                setSessionObject(context,SHOW_CRITERIA,FALSE);
            else if(source.equals("result"))
                setSessionObject(context,SHOW_RESULT,FALSE);
            result = new EventResult(page);
        }
        catch (Exception e)
        {
            Logger.println(e, 3);
            result = createErrorPage(context, e.getMessage());
        }

        return result;
    }

    /**
     * Mirror of doHide that opens the named region, with the same error handling.
     */
    public static EventResult doShow(BajaContext context, Page page, PageEvent event) throws Throwable{

        EventResult result = null;

        try
        {
            String source = event.getParameter("source");
            setSessionObject( context,EVENT_KEY, "show");
            if (source.equals("criteria"))
                setSessionObject(context,SHOW_CRITERIA,TRUE);
            else if(source.equals("result"))
                setSessionObject(context,SHOW_RESULT,TRUE);
            result = new EventResult(page);
        }
        catch (Exception e)
        {
            Logger.println(e, 3);
            result = createErrorPage(context, e.getMessage());
        }
        return result;
    }

    /**
     * Exposes the two region flags as "criteria" and "result", each defaulting to "true" when its
     * session flag is absent.
     */
    public static DataObject getHideShowMap(RenderingContext context, String tag, String parameter)
     {
         ArrayMap outerMap = new ArrayMap(3,3);

         BajaContext bajaCtx = BajaRenderingContext.getBajaContext(context);
         Page page= BajaRenderingContext.getPage(context);
         String  status1 = "true";
         String  status2 = "true";
         if (getSessionObject(context,SHOW_CRITERIA)!=null)
            status1 = (String)getSessionObject(context,SHOW_CRITERIA);
         if (getSessionObject(context,SHOW_RESULT)!=null)
            status2 = (String)getSessionObject(context,SHOW_RESULT);
         outerMap.put("criteria",status1);
         outerMap.put("result",status2);

         DictionaryData data = new DictionaryData(outerMap);
         OAMSupportUtil.savePage(context,clNm+".getHideShowMap",data);
         return data;
     }



    /**
     * Builds the URI that launches the username list of values page for the current target and
     * publishes it under "username". When the page has a target it also records that target's list
     * key in CURRENT_BOBJ.
     */
    public static DataObject getLaunchString(RenderingContext context,String tag,String parameter)
    {
         DictionaryData map = new DictionaryData();
         BajaContext bajaCtx = BajaRenderingContext.getBajaContext(context);
         Page page = BajaRenderingContext.getPage(context);
         String targetName =page.getProperty("target");
         String bobjKey = targetName;
         if (bobjKey==null)
             bobjKey = (String)getSessionObject(context,CURRENT_BOBJ);
         else
             setSessionObject(context,CURRENT_BOBJ,P_BOBJ+"."+targetName);

         String userKey = "test";
         String back = "oam/systems/usernameLov";
         Page lovPage = new Page(back);
         lovPage.setProperty("target",targetName);
         String    sDest = getLaunchLovURI(context, lovPage,userKey,"username");

         map.put("username", sDest);

        return map;
    }

    /**
     * Main table provider. It resolves the list key, consumes the event marker, creates the list
     * when needed, and gets rows through getTableRows. It then wraps them with paging, sort state
     * and print button text. Any exception is caught and passed to getTableDataMap, which turns
     * the result into an error node instead of a table.
     */
    public static DataObject getDataTable(RenderingContext context,
                                   String tag, String parameter)
    {
        String methodName = "getTable";
        if (DEBUG) Logger.println("In:"+clNm+"."+methodName, 0);
        Exception exp = null;
        ConcurrentJobUserList   alist=null;

        BajaContext bajaCtx = BajaRenderingContext.getBajaContext(context);
        Page             page = BajaRenderingContext.getPage(context);
        String             tableHeader = "";
        String             tableDestination =null;
        DataObject                currentTable = null;
        TableData             tblData = null;
        int itemCount = 0;
        String                 buttonText = "";
        // Localized fallback text for the update time, replaced below once the list has a retrieve
        // time.
        String               updateTime   = ResourceBundle.getBundle(
                                            "oracle.apps.fnd.oam.resources."+"CPResourceBundle",bajaCtx.getLocaleContext().getLocale()).
                                            getString("NOT_AVAILABLE");
        try
        {
            String tName  = page.getProperty("target");
            String bobjKey = tName;

            // A non-empty target wins and is remembered; an empty or missing target falls back to
            // the key saved by an earlier request.
            if ((bobjKey != null)&& (!bobjKey.equals("")))
            {
                bobjKey  =P_BOBJ+"."+tName;
                // remember the target instance
                setSessionObject(context,CURRENT_BOBJ,bobjKey);
            }
            else
            {
                //don't need to validate target instance because
                //target instance validation is done on previous request
                bobjKey = (String)getSessionObject(context,CURRENT_BOBJ);
            }

            if (bobjKey == null)
                checkAppsName(tName,bajaCtx);

            // a fresh page load drops the saved report options and list;
            // a search event forces the list to be fetched again.
            int startIndex = 0;
            boolean newEvent = false;

            // No marker means a fresh page load, so stale criteria and the cached list are
            // removed; a search marker requests a refetch.
            String event =(String)getSessionObject(context,EVENT_KEY);
            if (event == null){//new page
                removeSessionObject(context, REPORT_OPTION_KEY);
                removeSessionObject(context, bobjKey);
            }
            else{
                removeSessionObject(context, EVENT_KEY);
                if (SEARCH_EVENT.equalsIgnoreCase(event))
                       newEvent = true;
            }

            // set up conc JobUserList bean
            alist = (ConcurrentJobUserList)getSessionObject(context,bobjKey);
            // Rebuilds the list from the target encoded in its key, so it works even when the page
            // carries no target.
            if(alist == null){
                tName = bobjKey.substring(
                P_BOBJ.length()+1);
                alist = new ConcurrentJobUserList(tName);
                setSessionObject(context, bobjKey, alist);
            }

            tableHeader = getTableHeader(alist.getAppsName(), bajaCtx);

            Hashtable params = new Hashtable();
            params.put("target", alist.getAppsName());
            tableDestination = PageUtil.getDestination(bajaCtx,CONCURRENT_JOB_USER_PAGE, params, null);
            // Read before fetching; getTableRows may reset the offset to "0", which is why it is
            // read again after the rows are built.
            startIndex = getSTART_INDEX(START_INDEX,bajaCtx);

            String printSwitch = (String)getSessionObject(context,PRINT_DATA_KEY+alist.getAppsName());
            boolean print = false;
            // In print mode getTableRows returns the whole list, so the start passed here has no
            // effect on which rows come back.
            if (printSwitch != null && printSwitch.equals(TRUE)){
                print = true;
                startIndex = 1;
            }

            DataObject[] rows= getTableRows(alist,startIndex,newEvent,print,context);

            if (alist.getRetrieveTime()!=null)
                updateTime = convertServerToUserTimezoneString(bajaCtx,alist.getRetrieveTime());

            startIndex = getSTART_INDEX(START_INDEX,bajaCtx);
            itemCount = alist.size();

            // In print mode the block size equals the list size, so every row fits in a single
            // page.
            TableData td = new TableData(rows,startIndex,alist.size());
            if (printSwitch != null && printSwitch.equals(TRUE)){
                td.setBlockSize(alist.size());
            }
            else{
                td.setBlockSize(BLOCK_SIZE);
            }
            tblData = td;
            currentTable = getSortStates(getSortColumn( alist.getSortAttrib()),
                                                 JavaUtil.sortOrder(alist.getSortOrder()), MAP_COUNT);

            ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources."+
                               "ConfigResourceBundle",
                               bajaCtx.getLocaleContext().getLocale());
           // The button offers the way back: the show-table text while printing, otherwise the
           // show-print text.
           buttonText = print? rb.getString("SHOW_TABLE_B"):rb.getString("SHOW_PRINT_B");
       }
       catch(Exception e)
       {
            Logger.println(e, 1);
            exp = e;
       }

       if (DEBUG) Logger.println("Out:"+clNm+
                "."+methodName, 0);

        DictionaryData data = getTableDataMap(exp,tableHeader,updateTime,tableDestination,tblData,currentTable,buttonText,itemCount);
        OAMSupportUtil.savePage(context, clNm+".getDataTable", data);
        return data;
    }

    /**
     * Always publishes the header and update time. On an exception it sets node "errNode" and the
     * exception's toString as "errMsg", and leaves out the table entries. Otherwise it sets
     * "okNode" with the table, sort state and button fields, and disables the button when the item
     * count is 0.
     */
    public static DictionaryData getTableDataMap(Exception exp, String           tableHeader,
                                               String        updateTime, String tableDestination,
                                               DataObject    tblData,    DataObject currentTable,
                                               String        buttonText, int itemCount)
                                               throws NullPointerException
    {
        ArrayMap outerMap = new ArrayMap(4,4);

        outerMap.put("header", tableHeader);
        outerMap.put("updateTime", updateTime);

        if (exp != null)
        {
            String errMsg = exp.toString();
            outerMap.put("node", "errNode");
            outerMap.put("errMsg", errMsg);
        }
        else
        {
            outerMap.put("node", "okNode");
            outerMap.put("tableDest", tableDestination);
            outerMap.put("currentTable", tblData);
            outerMap.put("sortState", currentTable);
            outerMap.put("button_text",buttonText);
            if (itemCount ==0)
            outerMap.put("button_disable","true");
            else
            outerMap.put("button_disable","false");
        }

        return new DictionaryData(outerMap);
    }

    /**
     * Returns the mapped rows for one page, or for the whole list in print mode, fetching first
     * when needed.
     */
    private static DataObject[] getTableRows(ConcurrentJobUserList list,int start,boolean newFetch,boolean viewPrint,RenderingContext context)
    throws Exception{
         String username = "";
         int interval = 24;
         BajaContext bajaCtx = BajaRenderingContext.getBajaContext(context);
         Page page = BajaRenderingContext.getPage(context);
         ArrayMap reportOptions = (ArrayMap)getSessionObject(context,REPORT_OPTION_KEY);
         if (reportOptions != null){
             username = (String)reportOptions.get("username");
             String tmp   = (String)reportOptions.get("interval");
             // An empty interval keeps 24; a non-numeric one throws NumberFormatException, which
             // getDataTable catches.
             if (tmp != null && !(tmp.equals("")))
                interval = Integer.parseInt(tmp);
         }
         // The list is fetched again on a search event, when it holds nothing, or on a page
         // reload. Saved report options supply the username and interval when present; otherwise
         // all users over 24 hours are asked for.
         if (newFetch || list.isEmpty()||isPageReloaded(context)){
             // The update time is set before retrieving, so it is recorded even if the retrieval
             // fails.
             list.setUpdateTime(geCurrentDateTimeStringInUserTZ(bajaCtx, page));

             Connection conn = getAppsDatabaseConnection(
                                  context,list.getAppsName());
             // The connection is handed back in finally, so a failing retrieveList does not keep
             // it.
             try {
             if (reportOptions != null)
                list.retrieveList(conn,username,interval);
             else
                list.retrieveList(conn,null,24);
             } finally {
             if (conn != null)
             returnAppsDatabaseConnection(context,conn);
             }
             // A fresh fetch always starts at the first page, and the session offset is updated to
             // match.
             start = 0;
             setSessionObject(context,START_INDEX, String.valueOf(start));
         }
         List list1 = null;
         if (viewPrint)
             list1 = list.getList();
         else
             list1 = list.getList(start,BLOCK_SIZE);

         long tpFrom= 0;
         long tpTo = 0;
         if(list.getRetrieveTime()!=null){
             tpTo = list.getRetrieveTime().getTime();
         }
         //interval in hours
         tpFrom = tpTo-interval*1000L*3600L;
	     return getMappedList(list.getAppsName(),list1,context,tpFrom,tpTo);

     }


    /**
     * Feeds the search region with the saved username and a choice index: interval "168" gives
     * "1", "744" gives "2", and anything else or no saved options gives "0".
     */
    public static DataObject getReportOptions(RenderingContext context ,String tag ,String parameter) throws Exception
    {
        ArrayMap outerMap = new ArrayMap(5,5);
        String username = "";
        String interval = "24";
        String index = "0";
        Page page = BajaRenderingContext.getPage(context);
        String targetName =page.getProperty("target");

        ArrayMap reportOptions = (ArrayMap)getSessionObject(context,REPORT_OPTION_KEY);
        if(reportOptions!=null){
            username = (String)reportOptions.get("username");
            interval = (String)reportOptions.get("interval");
            if (interval.equals("168"))
                index = "1";
            else if (interval.equals("744"))
                index ="2";
        }
        outerMap.put("username",username);
        outerMap.put("index",index);
        DictionaryData data = new DictionaryData(outerMap);
        OAMSupportUtil.savePage(context,clNm+".getReportOptions",data);
        return data;
    }

    /**
     * Appends the pattern "{0}" to the localized header text, so the apps name follows it; quotes
     * or braces in the bundle text are read as MessageFormat syntax.
     */
    private static String getTableHeader(String appsName,BajaContext bajaCtx){

        ResourceBundle bundleM = ResourceBundle.getBundle(
                                 "oracle.apps.fnd.oam.resources."+"ActivityResourceBundle",
                                 bajaCtx.getLocaleContext().getLocale());
        String selectN = bundleM.getString(CONCURRENT_JOB_USER_PAGE_KEY+"_HEARDER");
        Object[] params = { appsName};
        StringBuffer  buf    = new StringBuffer(24);
        buf.append(selectN);
        buf.append("{0}");
        String formatString = buf.toString();
        MessageFormat format = new MessageFormat(formatString);
        buf = null;
        return format.format(params);
    }

    /**
     * Maps a list sort attribute back to a table column; 0, 1 and 2 map to themselves and any
     * other value gives -1.
     */
    private static int getSortColumn(int column){
        int         sortColumn = -1;
        switch (column){
            case D_USER :
                                sortColumn = D_USER;
                                break;
           case D_TOTAL  :
                               sortColumn =  D_TOTAL;
                               break;
           case  D_TIMES  :
                                sortColumn = D_TIMES;
                                break;
        }
        return sortColumn;
    }


    /**
     * Maps a clicked table column to a list sort attribute; 0, 1 and 2 map to themselves and any
     * other value gives -1.
     */
    private static int getSortAttrib(int column){
        int         sortColumn = -1;
        switch (column){
            case 0:
                                sortColumn = 0;
                                break;
            case  1  :
                               sortColumn =  1;
                               break;
           case  2  :
                                sortColumn = 2;
                                break;
        }
        return sortColumn;
    }


     /**
      * Turns each user into a row map holding the username, a link to that user's details, a link
      * to the advanced request search filtered to that user and time window, the total and the run
      * count. The list is used in order, so row i comes from list element i.
      */
     private static DataObject[] getMappedList(String target,List list,RenderingContext context,long fromTime,long toTime) {

         String methodName = "getMappedList";
         BajaContext bajaCtx = BajaRenderingContext.getBajaContext(context);
         Page page = BajaRenderingContext.getPage(context);
         if (DEBUG)  Logger.println("In:"+clNm+"."
                                    +methodName, 0);
         int size = list.size();
         DataObject[] mappedDataObject = new DataObject[size];
         for(int i = 0; i<size; i++)
         {
             ConcurrentJobUser jobUser = (ConcurrentJobUser)list.get(i);
             ArrayMap rowMap = new ArrayMap(MAP_COUNT);

             rowMap.put(USER, jobUser.getUsername());

             ArrayMap destParam = new ArrayMap(2);
             destParam.put("target",target);
             destParam.put("user", jobUser.getUsername());
             String user_url = getNavLinkURL(bajaCtx, page,USER_DETAILS_PAGE_KEY, destParam);

             if(user_url!= null)
                 rowMap.put("user_url", user_url);

             ArrayMap destParam2 = new ArrayMap(6);
             destParam2.put("target",target);
             destParam2.put("CR","r");
             destParam2.put("showResult","true");
             destParam2.put("cuser",jobUser.getUsername());
             destParam2.put("g","4");

             // Only positive bounds are passed, so an unknown retrieve time leaves the search
             // unbounded in time.
             if (fromTime>0){
                 destParam2.put("k",String.valueOf(fromTime));
             }
             if (toTime>0){
                 destParam2.put("l",String.valueOf(toTime));
             }

             String times_url = getNavLinkURL(bajaCtx,page,ADV_SEARCH_PAGE_KEY,destParam2);
             if(times_url!=null)
                 rowMap.put("times_url", times_url);

             // The row key is built from the same parameters as the times link, so doViewRequests
             // applies the same filter.
             rowMap.put("key",toStringForRowKey(bajaCtx, destParam2));

             rowMap.put(TOTAL,jobUser.getTotal_duration());
             rowMap.put(TIMES,String.valueOf(jobUser.getTimes_run()));
             // Numbered from 1, so the first row's selection text refers to row 1.
             rowMap.put("select", getShortDescRowSelection(bajaCtx,i+ 1));
             mappedDataObject[i] = new DictionaryData(rowMap);
         }
         if (DEBUG) Logger.println("Out:"+clNm+"."
                                   +methodName, 0);
         return mappedDataObject;
     }
}
