/*
 * Backs a page that lists workflow agents with counts of ready, waiting, processed, expired,
 * undeliverable and errored messages, and handles its refresh and drill-down events. getDataTable
 * renders one block of rows through getBObj, which reuses a cached WfAgentSummaryList and reloads
 * its counts from the database when the list is missing, when the page is reloaded, or when the
 * refresh flag is set. doRefreshAgentActivity repopulates the data with a PL/SQL call, sets that
 * session flag and redirects back, so the next render reloads the counts. Each row key built in
 * getMappedList carries the queue name that the drill-down handlers read back from the selected
 * row.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.wf.oam.bobj.agent.WfAgentSummary;
import oracle.apps.fnd.wf.oam.bobj.agent.WfAgentSummaryList;
import oracle.apps.fnd.wf.oam.bobj.util.WfQuery;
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
 * Every member is static, so callers share the constants and helpers and never create an instance;
 * the connection, container and navigation helpers come from WfHandler.
 */
public class WfAgentActivityHandler extends WfHandler {
  
    public static final String RCS_ID = "$Header: WfAgentActivityHandler.java 120.2 2005/11/25 03:24:57 devuser noship $";

    private static boolean   DEBUG  = false;
    public static final String clNm = 
      "oracle.apps.fnd.wf.oam.handlers.WfAgentActivityHandler";
    public static final String pgNm = "oam.wfm.aa";

    private static String START_INDEX       = pgNm + ".START_INDEX";
    public static final String CURRENT_BOBJ_KEY = pgNm + ".CURRENT_BOBJ_KEY";
    private static final String P_BOBJ         = pgNm + ".BOBJ";

    /**
     * Identifies the table whose start index, sort column and sort order are read from the
     * container, and whose selected row the drill-down handlers look up.
     */
    private static final String UIX_TABLE = "TBL";

    /**
     * Number of rows fetched and shown per block; getDataTable passes it both to the list fetch
     * and to TableData.
     */
    private static int BLOCK_SIZE = 25;
    /**
     * Matches the seven count columns D_AGENT through D_ERRORED; it is used as the column count
     * for the sort states and as the initial capacity of each row map, which ends up holding ten
     * entries.
     */
    private static int MAP_COUNT = 7;
    
    /**
     * Sort attribute codes understood by WfAgentSummaryList; getSortColumn turns them into table
     * column indexes, which differ, e.g. D_ERRORED (6) is column 0.
     */
    public static final int D_AGENT = 0;
    public static final int D_READY = 1;
    public static final int D_WAITING = 2;
    public static final int D_PROCESSED = 3;
    public static final int D_EXPIRED = 4;
    public static final int D_UNDELIVERABLE = 5;
    public static final int D_ERRORED = 6;


    //Default sorting values for agent activity table.
    private static final int DEFAULT_SORT_COLUMN = D_AGENT;
    /**
     * Used by getBObj when the container holds no stored sort order for the table.
     */
    private static final boolean DEFAULT_SORT_ORDER = true;


    // Agent Activity Table Constants
    public static final String AGENT = "agent";
    /**
     * Keys of the per-row maps built in getMappedList, one per count column.
     */
    public static final String READY = "ready";
    public static final String WAITING = "waiting";
    public static final String PROCESSED = "processed";
    public static final String EXPIRED = "expired";
    public static final String UNDELIVERABLE = "undeliverable";
    public static final String ERRORED = "errored";
    /**
     * Row map key for the URL of the queue detail page for that agent.
     */
    public static final String DETAIL_DEST = "dest";
    /**
     * Key of the queue name in row keys and link properties; doLoadSearchPage reads it from the
     * selected row.
     */
    public static final String QUEUE_NAME = "q";
    /**
     * Set only on the search route, as owner plus ".AQ$" plus queue table.
     */
    public static final String QUEUE_TABLE = "qtable";
    public static final String QUEUE_TYPE = "type";
    
    //Agent drill page navigation constants
    private static final String Q_DETAIL_PAGE_KEY =
      "WF_QUEUE_DETAIL";
      
    /**
     * Search pages picked in doLoadSearchPage from the queue payload type; any other type falls
     * back to Q_DETAIL_PAGE_KEY.
     */
    private static final String Q_ECXMSG_PAGE_KEY = "WF_ECXMSG_QUEUE";
    private static final String Q_ECXINENG_PAGE_KEY = "WF_ECXINOBJ_QUEUE";
    private static final String Q_WF_EVENT_PAGE_KEY = "WF_EVENT_T_QUEUE";
    
    public static final String WF_VIEW_XML_PAGE =
    "WF_VIEW_XML";

    // Queue Types
    public static final String Q_ECX_MSG = "ECXMSG";
    /**
     * Compared with the payload type returned by WfQuery.getQueueUserDataType.
     */
    public static final String Q_ECX_INENGOBJ = "ECX_INENGOBJ";
    public static final String Q_WF_EVENT_T = "WF_EVENT_T";

    /**
     * Queues of this payload type are sent to the same page as WF_EVENT_T queues.
     */
    public static final String Q_TEXT_MSG     = "AQ$_JMS_TEXT_MESSAGE";
    
    /**
     * Caller codes for getLinkPageProp; only D_DETAILS adds the agent's queue name to the
     * properties.
     */
    private static final int D_DETAILS = 1;
  
    private static final int D_SEARCH = 2;

    // Function Parameters
    private static final String lPageKey =
      "WF_AGENT_ACTIVITY";
      
    private static final String CF_VIEW_DETAIL =
        "WF_AGENT_ACTIVITY.VIEW_DET";
        
    private static final String CF_SEARCH =
        "WF_AGENT_ACTIVITY.SEARCH";
        
    /**
     * Passed to the inherited getFunctionsCustomization, which works with these custom function
     * names for the page.
     */
    private static final String sCustomFunction[] = {CF_VIEW_DETAIL, 
      CF_SEARCH};


    private static final boolean sCustomFunctionT[] = {false, true};
    
    //Refresh Push Button
    private static final String REFRESH_AGENT_ACTIVITY_PAGE =
        clNm + "REFRESH_AGENT_ACTIVITY_PAGE";    
        
    /**
     * Returns the disable result as soon as CF_VIEW_DETAIL is disabled; otherwise it redirects to
     * the queue detail page, carrying the selected row key.
     */
    public static EventResult doLoadDetailsPage(BajaContext context, Page page,
                                                PageEvent  event) throws Throwable {
        EventResult lResult = doDisableEvent(context, page, event, CF_VIEW_DETAIL);
        if(lResult != null){
          return lResult;
        }
        return loadRedirectPage(Q_DETAIL_PAGE_KEY, context, page, event, CF_VIEW_DETAIL);
      
    }

    public static EventResult doLoadSearchPage(BajaContext context, Page page,
                                                PageEvent  event) throws Throwable {
                                                
        String   logCntx    = oamLogCntx(clNm, "doLoadSearchPage", context);
        Logger.println(logCntx, "In", 1);
                                                
        //Check if disabled event
        EventResult lResult = doDisableEvent(context, page, event, CF_SEARCH);
        if(lResult != null){
          return lResult;
        }
            
        Page        lPage   = null;
        
        try {
            // Get queue name from selected row
            ArrayMap key = getSelectedRowKey(context, event, UIX_TABLE);
            // The stored value has the form owner.queue; getAgent and getSchema split it at the
            // first dot, e.g. "SCH.Q1" gives queue "Q1" and owner "SCH".
            String queue = (String)key.get(QUEUE_NAME);
            
            Connection con = getAppsDatabaseConnection(context, 
                                                    page.getProperty("target"));
            
            String lQName = getAgent(queue);
            String lQOwner = getSchema(queue);
            String lQTable  = WfQuery.getQueueTable(con, lQName, lQOwner);
            String lQType   = WfQuery.getQueueUserDataType(con, lQTable);
            
            // The connection is returned before branching, because only the queue table and
            // payload type lookups need it.
            returnAppsDatabaseConnection(context, con);
            
            String     lPageKey = null;
            // Separate ifs over distinct constants, so at most one matches; a null lQType throws
            // here, is caught below and is shown as an error page.
            if (lQType.equals(Q_ECX_MSG))
            {
                lPageKey = Q_ECXMSG_PAGE_KEY;
            }
            if (lQType.equals(Q_ECX_INENGOBJ))
            {
                lPageKey = Q_ECXINENG_PAGE_KEY;
            }
            if (lQType.equals(Q_WF_EVENT_T))
            {
                lPageKey = Q_WF_EVENT_PAGE_KEY;
            }
            if (lQType.equals(Q_TEXT_MSG))
            {
                lPageKey = Q_WF_EVENT_PAGE_KEY;
            }
            
            // Unrecognized payload types go to the generic queue detail page, reusing the selected
            // row key unchanged.
            if (lPageKey == null)
            {
                // Set up redirect page for queue detail
                lPage   = setNavRoute(context,
                                      page,
                                      Q_DETAIL_PAGE_KEY,
                                      CF_VIEW_DETAIL,
                                      key);                                  
            }
            else
            {
                // Set up redirect page for event manager
                ArrayMap lLinkProp  =
                    getLinkPageProp (page, context, null, null, D_SEARCH);
                lLinkProp.put(QUEUE_NAME, lQName);
                // For owner "SCH" and queue table "QT1" this stores "SCH.AQ$QT1".
                lLinkProp.put(QUEUE_TABLE, lQOwner + "." + "AQ$" + lQTable);
                
                // Both WF_EVENT_T and AQ$_JMS_TEXT_MESSAGE queues share this page, so it receives
                // the actual payload type of the queue.
                if (lPageKey.equals(Q_WF_EVENT_PAGE_KEY))
                    lLinkProp.put(QUEUE_TYPE, lQType);
                                                
                lPage   = setNavRoute (context,
                                      page,
                                      lPageKey,
                                      CF_SEARCH,
                                      lLinkProp);
            }
                                              
        }
        catch (Exception exception) {
            Logger.println(exception, 1);
            // Any failure in the lookups or the routing becomes an error page; the finally block
            // still logs the exit.
            return createErrorPage(context, exception.getMessage());
        }
        finally {
            Logger.println(logCntx, "Out", 1);
        }
        
        return new EventResult(lPage);
        
    } //doLoadSearchPage


    /**
     * refresh button on the agent activity page
     * retrieves the pl/sql calls to populate data and calls sql
     * redirects back to the agent activity page
     **/
    public static EventResult doRefreshAgentActivity(BajaContext context, 
                                                 Page        page,
                                                 PageEvent   event) throws 
                                                                       Throwable  {
  
    Page        lPage   = null;
    // Page properties are decoded before "target" is read, so the connection is opened for the
    // right target.
    PageUtil.decodePageProperties(context, page);
    Connection lCon = getAppsDatabaseConnection(context, 
                                                page.getProperty("target") );
    PreparedStatement lPstmt = null;
    String lSql = "Begin WF_OAM_METRICS.populateAgentActivityData(); end;";
    Exception lException = null;
    try {
      lPstmt   = lCon.prepareStatement(lSql);
      lPstmt.execute();
      // The commit makes the repopulated rows permanent before the redirected render reloads the
      // counts from them.
      lCon.commit();
    } catch(Exception exception) {
         // On failure the work is rolled back and the exception is kept, so the connection is
         // still returned and an error page is built below instead of the exception being thrown.
         lCon.rollback();
     Logger.println(exception, 1);
         lException = exception;    
    } finally {
          try {
              lPstmt.close();         
          } catch(SQLException sqle) {
                throw (new Exception(sqle.getMessage()));  
          }    
    }
  
    returnAppsDatabaseConnection(context, lCon);
    
    // Return back to the agent activity page if there were no database exceptions
    EventResult lResult = null;
    if (lException == null) {
       // getBObj checks this session flag through isRefreshNeeded, which makes the redirected
       // render reload the counts even when a cached list exists.
       Boolean lRedirect = Boolean.TRUE;
       setSessionObject(context, 
                      REFRESH_AGENT_ACTIVITY_PAGE,
                      lRedirect);

	    // Redirects to the same page with its current properties, so the agent activity page
	    // renders again with the new data.
	    lPage =
	    PageUtil.generateRedirectPage(context,
                                      page.getName(),
                                      page.getProperties()); 

	      lResult = new EventResult(lPage); 

    } //if lException
    else {
      lResult = createErrorPage(context, lException.getMessage());    
    } //else
    
    return lResult;

  }


    // Query function to retrieve agent summary list.
    public static DataObject getDataTable(RenderingContext context, 
                                                           String target, 
                                                           String tableID) {
        String errorTitle         = null;
        DataObject tableHeader        = null;
        TableData tableData           = null;

        boolean detailsAuthorized = false;
        String  lastUpdateDate    = null;
        
        String  lLogCntx    = oamLogCntx (clNm, "getDataTable", context);
        Logger.println(lLogCntx, "In", 1);
 
        // Collects any failure so getTableDataMap can report it in the returned data instead of
        // the render throwing.
        Exception exception           = null;
        
        BajaContext lBajaCntx = BajaRenderingContext.getBajaContext(context);
        Page lPage = PageUtil.getDecodedPage(lBajaCntx, 
                                             BajaRenderingContext.getPage(context));
        // The target is taken from the decoded page, not from the target parameter.
        String  lTarget = lPage.getProperty("target");

        try
        {
            Hashtable container   = getContainer(lBajaCntx);
            WfAgentSummaryList lBObj      = getBObj(context, lPage);
            int start_index       = getSTART_INDEX(container, UIX_TABLE);
            // Requests BLOCK_SIZE rows starting at the stored start index; TableData also receives
            // the total size, so it can offer paging across the whole list.
            List lList            = lBObj.getList(start_index, BLOCK_SIZE);
            DataObject[] summaryListArray = getMappedList(lBObj, lList, 
                                                          lBajaCntx, lPage);
            tableData             = new TableData(summaryListArray, 
                                start_index, 
                                lBObj.size());
        
            tableData.setBlockSize(BLOCK_SIZE);
            // The list's sort attribute is converted to a table column index so that the header
            // marks the column actually sorted.
            tableHeader =  
            getSortStates(getSortColumn(lBObj.getSortAttrib()), 
                          JavaUtil.sortOrder(lBObj.getSortOrder()), 
                          MAP_COUNT);
            
            // The details flag is true only when the WF_OAM_UTIL package exists in the database of
            // the target.
            detailsAuthorized = renderAgentDetails(lBajaCntx, lPage);
                  
            // In embedded mode the update time comes from getWfLastUpdateTime; otherwise it is the
            // time getBObj recorded through WfSystemStatusHandler.
            if (isWFEmbedded(context))
              lastUpdateDate = getWfLastUpdateTime(lBajaCntx, lTarget, 
                                                   "WFManagerWFAgents");
            else
              lastUpdateDate = WfSystemStatusHandler.getLastUpdateTime(lBajaCntx);                 
           
        }catch (Exception ex) {
            Logger.println(ex, 3);
            exception = ex;
        }
        DictionaryData dict = getTableDataMap(exception, 
                                                errorTitle, 
                                                tableData, 
                                                tableHeader);
        // If an earlier step failed, updateTime stays null and WF_AGENT_DETAILS stays false in the
        // returned dictionary.
        dict.put("updateTime",lastUpdateDate);
        dict.put("WF_AGENT_DETAILS", new Boolean(detailsAuthorized));
        
        Logger.println(lLogCntx, "Out", 1);
           
        return dict;
    }
  
  
    /**
     * Opens a connection for the page target, checks for the WF_OAM_UTIL package, and returns the
     * connection in a finally block so it goes back even when the check throws.
     */
    private static boolean renderAgentDetails(BajaContext pBajaCntx, 
                                              Page pPage) 
                                              throws Exception {
        String methodName = "renderAgentDetails";
        String FULL_METHOD_NAME =
            "oracle.apps.fnd.wf.oam.handlers.WfAgentActivityHandler"+"."+methodName;
        Logger.println("In:"+FULL_METHOD_NAME, 0);
        
        Connection con = null;
        
        //get database conection
        String lTarget = pPage.getProperty("target");
        con = getAppsDatabaseConnection(pBajaCntx, lTarget);
        boolean DBObjeExist;
        try {
        DBObjeExist =
           SQLUtil.doesDBObjectExist(con, "WF_OAM_UTIL", "PACKAGE");
        } finally {
        returnAppsDatabaseConnection(pBajaCntx, con);
        }
        
        return DBObjeExist;
    }
    
    /**
     * Builds the page header by filling the target name into the translated WF_AA_HEADER pattern
     * with MessageFormat; a pattern such as "Agents on {0}" with target "T1" would give "Agents on
     * T1".
     */
    public static DataObject getPageHeader(RenderingContext context, 
                                                            String target, 
                                                            String tableID) { 
                                                                    
        String methodName = "getTableHeader";
        String FULL_METHOD_NAME =
            "oracle.apps.fnd.wf.oam.handlers.WfAgentActivityHandler"+"."+methodName;
        Logger.println("In:"+FULL_METHOD_NAME, 0);
        BajaContext instance = BajaRenderingContext.getBajaContext(context);
        Page lPage = BajaRenderingContext.getPage(context);
        String lTarget = lPage.getProperty("target");
        String pattern = getTranslatedLabel(instance, "WF_AA_HEADER");
        
        Object[] arguments = new Object[]
                               {lTarget};
        
        //Create a new message format statement, using the pattern String
        MessageFormat messageFormat = new MessageFormat(pattern);

          //Format the string and apply the array of cell contents where 
          //necessary
          String labelValue = messageFormat.format(arguments);
        
        //Send the data containing the formatted string
        ArrayMap dataMap = new ArrayMap(1);
        dataMap.put("header", labelValue);
        DataObject dataObject = new DictionaryData(dataMap);

        return dataObject;
    }

    /**
     * Starts from the page properties turned into an ArrayMap; for D_DETAILS it adds the agent's
     * queue name, so agent may be null only for other callers such as D_SEARCH.
     */
    private static ArrayMap getLinkPageProp (Page page,
                                             BajaContext lBajaCntx,
                                             WfAgentSummaryList agentSummaryList, 
                                             WfAgentSummary agent,
                                             int pCaller) {
                                                                                                 
        String methodName = "getLinkPageProp";
        String FULL_METHOD_NAME =
            "oracle.apps.fnd.wf.oam.handlers.WfAgentActivityHandler"+"."+methodName;
        Logger.println("In:"+FULL_METHOD_NAME, 0);
        
        ArrayMap rowKeyProperties = PageUtil.toArrayMap(lBajaCntx, page);
        
        switch (pCaller)
        {
        case D_DETAILS:
            rowKeyProperties.put(QUEUE_NAME, agent.getQueueName());
            break;
        default:
            break;
            
        }
        
        Logger.println("Out:"+FULL_METHOD_NAME, 0);
        
        return rowKeyProperties;
    }

    /**
     * Maps a sort attribute code to its table column index: D_AGENT through D_UNDELIVERABLE go to
     * columns 1 to 6, D_ERRORED goes to column 0, and any other value gives -1.
     */
    private static int getSortColumn(int pAttrib){
    int index = -1;
    
    switch (pAttrib)
      {
      case D_AGENT : 
        index = 1;
        break;
      
      case D_READY : 
        index = 2;
        break; 
   
      case D_WAITING : 
        index = 3;
        break;
        
      case D_PROCESSED : 
        index = 4;
        break;
      
      case D_EXPIRED : 
        index = 5;
        break;

      case D_UNDELIVERABLE : 
        index = 6;
        break;     
        
      case D_ERRORED : 
        index = 0;
        break;    
	}       

	return index;
    }
    
    /**
     * Inverse of getSortColumn, e.g. column 5 gives D_EXPIRED (4) and getSortColumn(4) gives 5
     * again; indexes outside 0 to 6 give -1.
     */
    private static int getSortAttrib(int pIndex){
    int index = -1;
    
    switch (pIndex)
      {
      case 0 : 
        index = D_ERRORED;
        break;
      
      case 1 : 
        index = D_AGENT;
        break; 
      case 2 : 
        index = D_READY;
        break;
        
      case 3: 
        index = D_WAITING;
        break;
      
      case 4 : 
        index = D_PROCESSED;
        break;

      case 5 : 
        index = D_EXPIRED;
        break;     
        
      case 6 : 
        index = D_UNDELIVERABLE;
        break;       
	}       

	return index;
    }
    
    /**
     * Turns each WfAgentSummary in the fetched block into a DictionaryData row with the string
     * counts, a serialized row key, a selection description and the detail link URL.
     */
    private static DataObject []
    getMappedList(WfAgentSummaryList pBObj, List pList, 
                  BajaContext pBajaCntx, Page pPage)
    {
        String methodName = "getMappedList";
        String FULL_METHOD_NAME =
            "oracle.apps.fnd.wf.oam.handlers.WfAgentActivityHandler"+"."+methodName;
        pBajaCntx.getLocaleContext().getLocale();
        
        Logger.println("In:"+FULL_METHOD_NAME, 0);
         
        WfAgentSummary agent;
        int listSize = pList.size();
        Logger.println("Input List Size:"+listSize, 0);
        DataObject[] result = new DataObject[listSize];
        
        Hashtable container   = getContainer(pBajaCntx);
          
        for(int i=0; i < listSize; i++){
        
          agent = (WfAgentSummary)pList.get(i);
          ArrayMap map = new ArrayMap(MAP_COUNT);

          map.put(AGENT, agent.getAgent());
          
          // Counts are stored as strings, the form in which the row values are handed to the
          // table.
          map.put(READY, String.valueOf(agent.getReadyCount()));    
          map.put(WAITING, String.valueOf(agent.getWaitingCount()));
          map.put(PROCESSED, String.valueOf(agent.getProcessedCount()));
          map.put(EXPIRED, String.valueOf(agent.getExpiredCount()));
          map.put(UNDELIVERABLE, 
            String.valueOf(agent.getUndeliverableCount()));
          map.put(ERRORED, 
            String.valueOf(agent.getErroredCount()));
          
          ArrayMap lLinkProp =
          getLinkPageProp(pPage, pBajaCntx, pBObj, agent, D_DETAILS);
          
          // The serialized link properties carry QUEUE_NAME, the entry doLoadSearchPage later
          // reads back from the selected row key.
          String rowkey = toStringForRowKey(pBajaCntx, lLinkProp);
          map.put("key", rowkey);
          
          // One-based position of the row in the whole list, e.g. start index 25 and i 0 give 26.
          int lSelected = getSTART_INDEX(container, UIX_TABLE)+i+1;
          map.put("select",
                  getShortDescRowSelection(pBajaCntx, lSelected));
                  
          // The detail URL uses the same page key, function and properties as doLoadDetailsPage,
          // so clicking the link and selecting the row reach the same detail page.
          String destUrl = getNavLinkURL(pBajaCntx, pPage, Q_DETAIL_PAGE_KEY, 
                                           CF_VIEW_DETAIL, lLinkProp);
          map.put(DETAIL_DEST, destUrl);
          
          DataObject mappedDataObject = new DictionaryData(map);
            
          result[i] = mappedDataObject;
        }
      
        Logger.println("Out:"+FULL_METHOD_NAME, 0);
    
        return result;
        
    }

    /**
     * Returns the cached summary list for this container, reloading its counts when needed, and
     * then applies the table's current sort on every call, including for a cached list.
     */
    private static WfAgentSummaryList getBObj(RenderingContext context, 
                                                           Page pPage)
      throws Exception {

        BajaContext lBajaCntx = BajaRenderingContext.getBajaContext(context);
        String   logCntx    = oamLogCntx (clNm, "getBObj", lBajaCntx);
        Logger.println(logCntx, "In", 1);        
        
        WfAgentSummaryList lBObj;
        Hashtable container   = getContainer(lBajaCntx);
        String container_key  = (String)container.get("key");
        // The cache key is the container key with "BOB_KEY" appended, so different containers keep
        // separate lists.
        String lBOB_KEY         = append(container_key, "BOB_KEY");
        lBObj = (WfAgentSummaryList)getCachedObject(lBajaCntx, lBOB_KEY);
  
        boolean forceRefresh = isRefreshNeeded(context, REFRESH_AGENT_ACTIVITY_PAGE);

        // Counts are reloaded when nothing is cached, when the page was reloaded, or when
        // doRefreshAgentActivity set the refresh flag.
        if (lBObj == null || isPageReloaded(lBajaCntx) || forceRefresh)
        {
            String  lTarget = pPage.getProperty("target");
            // A new list is created only when none is cached; a cached one is reused and only its
            // counts are retrieved again.
            if (lBObj == null){
               Logger.println(logCntx, "lBObj == null", 1);
               Logger.println(logCntx, "lBOBJkey="+lBOB_KEY, 1);
               lBObj = new WfAgentSummaryList(lTarget);
            }
            
            Connection lCon = getAppsDatabaseConnection(lBajaCntx, lTarget);
            try {
            lBObj.retrieveCounts(lCon, isWFEmbedded(context));
            // Records the update time that getDataTable shows in non-embedded mode.
            WfSystemStatusHandler.setLastUpdateTime(lBajaCntx);
            } finally {
            returnAppsDatabaseConnection(lBajaCntx, lCon);
            }
            // The list is stored again under the same key after every reload.
            setCachedObject(lBajaCntx, lBOB_KEY, lBObj, 600000L);
        }
        //we shall always have a default sort column which is
        //'agent'.
        Object lSORT_COLUMN      = String.valueOf(getSortColumn(DEFAULT_SORT_COLUMN));

        lSORT_COLUMN = getSORT_COLUMN(container, UIX_TABLE, 
                                    (String)lSORT_COLUMN);
        
        // The stored column must be numeric; a non-numeric value throws NumberFormatException
        // here.
        int lColumn = Integer.parseInt((String)lSORT_COLUMN);
        
        boolean lOrder = true;
        lOrder = getSORT_ORDER(container, UIX_TABLE, DEFAULT_SORT_ORDER);
        // The column index is turned back into an attribute code, e.g. column "1" becomes D_AGENT
        // and column "0" becomes D_ERRORED.
        lBObj.setSort(getSortAttrib(lColumn), lOrder);
        getSTART_INDEX(container, UIX_TABLE);
        
        Logger.println(logCntx, "Out", 1);
        
        return lBObj;
    }
    
    /**
     * Redirects to pPageKey under function pCF with the selected row key of the table; any failure
     * in the lookup or the routing becomes an error page.
     */
    private static EventResult loadRedirectPage(String pPageKey,
                                                BajaContext pBajaCntx,
                                                Page pPage,
                                                PageEvent pEvent,
                                                String pCF) throws Throwable {
        String logCntx = null;
        Page page = null;
        String methodName = "loadRedirectPage:"+pPageKey;
        logCntx=oamLogCntx(clNm, methodName, pBajaCntx);
        Logger.println(logCntx, "In", 1);
        try{
          page =
            setNavRoute(pBajaCntx, pPage, pPageKey, pCF,
                        getSelectedRowKey(pBajaCntx, pEvent, UIX_TABLE));
        }catch(Exception error){
          Logger.println(error, 1);
          return createErrorPage(pBajaCntx, error.getMessage());
        }finally{
          Logger.println(logCntx, "Out", 1);
        }
        return new EventResult(page);     
    }

    /**
     * Returns the text after the first dot, e.g. "A.B.C" gives "B.C"; without a dot the whole
     * value is returned, and null or empty input gives null.
     */
    private static String getAgent(String pAgent) {
        String agent = pAgent;
        String retVal = null;
        if (!JavaUtil.isNullOrEmpty(agent))
        {
            int offset = agent.indexOf(".");
            if (offset >= 0)
            {
                retVal = agent.substring(offset+1, agent.length());
            }
            else
                retVal = agent;
        }
        
        return retVal;
    }

    /**
     * Returns the text before the first dot, e.g. "A.B.C" gives "A" and ".X" gives an empty
     * string; without a dot the whole value is returned, and null or empty input gives null.
     */
    private static String getSchema(String pSchema) {
        String schema = pSchema;
        String retVal = null;
        if (!JavaUtil.isNullOrEmpty(schema))
        {
            int offset = schema.indexOf(".");
            if (offset >= 0)
            {
                retVal = schema.substring(0, offset);
            }
            else
                retVal = schema;
        }
        
        return retVal;
    }
    
    /**
     * Looks up the label in the workflow resource bundle for the request locale; a missing key
     * makes ResourceBundle.getString throw MissingResourceException.
     */
    private static String getTranslatedLabel(BajaContext pBajaCntx, String pKey) {
      ResourceBundle resourceBundle =
          ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                   pBajaCntx.getLocaleContext().getLocale());
            
      return resourceBundle.getString(pKey);
    }

    /**
     * Delegates to the inherited overload with this page's custom function list.
     */
    public static DataObject getFunctionsCustomization(RenderingContext context,
                                                        String target, 
                                                        String tableId) {
      return getFunctionsCustomization(context, target, tableId,  
            sCustomFunction);
    }
    
}
