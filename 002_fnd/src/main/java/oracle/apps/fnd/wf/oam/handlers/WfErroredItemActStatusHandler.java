/*
 * Serves the Errored Work Items page. Static event handlers respond to page events: filter, sort,
 * go to row, abort all, retry all, stage navigation and monitor launch. Static data providers
 * build the two tables the page renders: the summary table shows a WfActDisList of errored counts
 * per activity, and the all-stages table pages through a WfItemActStatusList of errored item
 * activities. Both lists live in the session under keys built from a prefix and the target apps
 * name, and per table the session also records which key is current and the first row shown, so
 * later event handlers act on the same list the last render built. Lists are read from the
 * database only when empty, when the page is reloaded, when the work item type changes or, for the
 * summary, when a new filter applies; abort all and retry all pass through a confirmation page
 * before acting.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.wf.oam.bobj.monitor.WfMonitorURL;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfActDisElem;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfActDisList;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfItemActStatus;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfItemActStatusList;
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
 * This class is the "controller" part of "Errored Work Items"
 */

public  class WfErroredItemActStatusHandler extends WfHandler {

    public static final String RCS_ID = "$Header: WfErroredItemActStatusHandler.java 120.1 2005/10/25 03:29:23 devuser noship $";
    /**
     * Guards the entry, exit and value tracing in this class; caught exceptions are logged
     * whatever its value.
     */
    private static boolean DEBUG = false;
  
    /**
     * Fully qualified class name, used as the prefix of the session keys below and in trace lines.
     */
    private final static String clNm = "oracle.apps.fnd.wf.oam.handlers.WfErroredItemActStatusHandler";

  /** This key determines the element in this page's session that:
    *   START_INDEX_SUMTABLE-stores the current starting row in the table
    *   CURRENT_BOBJ_SUMTABLE-stores the key of the current WfActDisList being displayed
    *   BOBJ_SUMTABLE-part of the key used to store the WfActDisList object in the 
    * session.
    */
  private static String START_INDEX_SUMTABLE = clNm+".START_INDEX_SUMTABLE";
  public static final String CURRENT_BOBJ_SUMTABLE = clNm+".CURRENT_BOBJ_SUMTABLE";
  private static final String P_BOBJ_SUMTABLE = clNm+".BOBJ_SUMTABLE";

  /**
   * Table name the page reports as the event source; doSort and doGo compare it to choose which
   * list and start index to change, and loadEWIStageDetail reads the selected row from it.
   */
  private static final String SUMMARY_TABLE = "EWIsummarytable";
  private static final String EWI_STAGE_DETAIL_PAGE = "oam/wfm/ErroredWorkItemsStage";
  private static final String EWI_STAGE_DETAIL_PAGE_KEY = "WF_EWI_STAGE_DETAIL";

  /**
   * Initial size given to ArrayMap for each summary row; D_ACT_NAME_SUM and D_COUNT_SUM are the
   * summary's column indexes, which getSortAttribSumTable turns into list sort attributes.
   */
  private static final int MAP_COUNT_SUMTABLE = 2;
  private static final int D_ACT_NAME_SUM = 0; 
  private static final int D_COUNT_SUM = 1;
  
  private static final String ACTIVITY_NAME_SUM      = "activity_name_sum";
  private static final String ACTIVITY_NAME_URL_SUM  = "activity_name_url_sum";
  private static final String COUNT_SUM   = "count_sum";
  private static final String WIAS        = "wias";

  /** This key determines the element in this page's session that:
    *   START_INDEX-stores the current starting row in the table
    *   CURRENT_BOBJ-stores the key of the current WfItemActStatusList being displayed
    *   BOBJ-part of the key used to store the WfItemActStatusList object in the 
    * session.
    */
  private static String START_INDEX = clNm+".START_INDEX";
  public static final String CURRENT_BOBJ = clNm+".CURRENT_BOBJ";
  private static final String P_BOBJ =  clNm + ".BOBJ";


  /**
   * Table name of the all-stages table; doSort and doGo compare the event source with it to select
   * the WfItemActStatusList and START_INDEX.
   */
  private static final String UIX_TABLE = "EWIallstagestable";
  /* For All Errored Items */
  private static final String EWI_TABLE = "EWIallstagestable";
    
  private static final String THIS_PAGE="oam/wfm/ErroredWorkItems";
  private static final String EWI_PAGE = "ErroredWorkItems";
  private static final String TABLE_DEST_KEY="table_dest";

    /**
     * Rows per block for both tables: getList reads this many rows from the start index and
     * TableData gets the same block size, so the list slice and the table's paging agree.
     */
    private static int BLOCK_SIZE = 15;
    private static int MAP_COUNT = 6;
        /**
         * Column indexes of the all-stages table as sent in sort events; getSortAttrib turns a
         * column into a WfItemActStatusList sort attribute and getSortColumn turns it back, each
         * pair using the same number.
         */
        private static final int D_ACT_NAME = 0;
        private static final int D_ST_DATE = 1;
        private static final int D_END_DATE = 3;
        private static final int D_ASN_USER = 4;
        private static final int D_ITEM_KEY = 5;

    private static String ACTIVITY_NAME = "activity_name";
    private static String ST_DATE  = "st_date";
    private static String END_DATE  = "end_date";
    private static String ASN_USER  = "asn_user";
    private static String ITEM_KEY  = "item_key";

  /** things that are required for the confirm action page: the wit and the 
    * wit key under which the wit is stored
    */
  private static String WIT = "wit";
  private static String WIT_KEY = "WIT_KEY";

 
  private static String CTXT_NAME  = "ctxt_name";
  private static String CTXT_VALUE  = "ctxt_value";

  private static String WF_CIAS_HEADER = "WF_CIAS_HEADER";
  private static String WF_EWI_ALL_STAGES_HEADER = "WF_EWI_ALL_STAGES_HEADER";
  private static String WF_EWI_STAGE_SUMMARY_HEADER = "WF_EWI_STAGE_SUMMARY_HEADER";

  
  /** Launch Wf Monitor Stuff
    */
  private static final String WF_MONITOR_KEY = "WF_MONITOR_KEY";
  private static final String WF_MONITOR_URL ="WF_MONITOR_URL";
  private static final String WF_MONITOR_PAGE="oam/wfm/Monitor";
  private static final String WF_CWI_PAGE="oam/wfm/completedItems";
  private static final String WF_AWI_PAGE="oam/wfm/activeItems";
  private static final String WF_DWI_PAGE="oam/wfm/deferredItems";
  private static final String WF_SWI_PAGE="oam/wfm/suspendedItems";
  private static final String WF_EWI_PAGE="oam/wfm/erroredItems";
  private static final int D_COMPLETED = 0;
  private static final int D_ACTIVE = 1;
  private static final int D_DEFERRED = 2;
  private static final int D_SUSPENDED = 3;
  private static final int D_ERRORED = 4;
  private static final String WF_CWI_PAGE_KEY="WF_CWI_PAGE";
  private static final String WF_AWI_PAGE_KEY="WF_AWI_PAGE";
  private static final String WF_DWI_PAGE_KEY="WF_DWI_PAGE";
  private static final String WF_EWI_PAGE_KEY="WF_EWI_PAGE";
  private static final String WF_SWI_PAGE_KEY="WF_SWI_PAGE";
  
 /* Filter Stuff */
 public static String FILTER_KEY = clNm + ".FILTER_KEY";
 /**
  * Filter choices that select by a date; for these getDataSumTable requires the input to pass
  * WfFilterUtil._checkValidNumber before the filter is applied.
  */
 public static final String FLT_STDATE = "flt_stdate";
 public static final String FLT_ENDDATE = "flt_enddate";
 /**
  * Session flag set by doFilter and removed by getDataSumTable after one use, so a filter is
  * validated and forces a new retrieval only on the render right after the filter event.
  */
 public static final String FILTER_EVENT = "FILTER_EVENT";
 public static final String FILTER_VALIDATION_MSG_RENDER =
                           "FILTER_VALIDATION_MSG_RENDER";
 public static final String FILTER_VALIDATION_MSG = "FILTER_VALIDATION_MSG";
 
 /**
  * Comparison operators taken from WfFilterUtil and exposed here as a constant.
  */
 public static final String COMP_OPERATORS[] = WfFilterUtil.COMP_OPERATORS;

  /**
   * Records the chosen filter and renders nothing itself: it stores the choice and input for this
   * page and for the stage page, marks that a filter event happened, and returns null.
   */
  static public EventResult doFilter(BajaContext bajaContext,Page page,PageEvent event)  throws Throwable {
  String METHOD_NAME = "doFilter";
  if (DEBUG) { Logger.println("In:"+clNm+"."+METHOD_NAME,0);}
  EventResult retVal=null;
  // The target apps name is appended to each filter key, so filters set for one target are stored
  // apart from those of another.
  String oappsname = page.getProperty("target");
  String osource = event.getParameter("source");
  String ochoice = event.getParameter("choice");
  page.setProperty("event", "doFilter");
  // A missing choice or input becomes an empty string and the input is trimmed, so null is never
  // passed to setFILTER_CONDITION.
  if(ochoice == null) {
   ochoice = "";
  } 
  String ofilterinput = event.getParameter("filterInput");
  if (ofilterinput == null ) {
   ofilterinput = "";
  }
  else {
   ofilterinput = ofilterinput.trim();
  } 
  String ohits = "";
  
  setSessionObject(bajaContext,FILTER_EVENT, Boolean.TRUE);
  setFILTER_CONDITION(bajaContext, FILTER_KEY + oappsname ,ochoice ,ofilterinput);
  // also set Filters for Errored Work Items for Stage - Activities
  setFILTER_CONDITION(bajaContext, WfErroredItemActStatusStageHandler.FILTER_KEY + oappsname ,ochoice ,ofilterinput);
  // Reads the value stored under the stage handler's CURRENT_BOBJ key name and, when present,
  // removes the session entry it names, so the list kept for the stage page is discarded once the
  // filter changes.
  String bobjKey= (String)getSessionObject(bajaContext ,
				       "oracle.apps.fnd.wf.oam.handlers.WfErroredItemActStatusStageHandler.CURRENT_BOBJ");
  if (bobjKey!=null){				       				       			       			       
   removeSessionObject(bajaContext,bobjKey );
  }
  if (DEBUG) { Logger.println("Out:"+clNm+"."+METHOD_NAME,0);}
  return retVal;
 }

/*********************************************************************************/
  /**
    * Handler that navigates to the stage detail page for the row selected in
    * the summary table.
    */
  static public EventResult loadEWIStageDetail(BajaContext bajaContext, Page page,
      PageEvent event) throws Throwable {
    String METHOD_NAME = "loadEWIStageDetail";
    if(DEBUG) { Logger.println("In:" +clNm+"."+METHOD_NAME,0);}

    // Returns early with whatever doDisableEvent produces for the VIEW_STAGE function; only a null
    // result lets navigation go on.
    EventResult result=doDisableEvent( bajaContext,  page,  event, lPageKey+".VIEW_STAGE");                                    
    if(result!=null) return result;

  /** get the rowkey of the selected summary row and route to the stage detail page
    */
    ArrayMap rowKey = getSelectedRowKey(bajaContext,event,SUMMARY_TABLE);
    // The row key is the key value each summary row gets in getMappedListSumTable, built from the
    // same getLinkPageProp properties that also build the row's link URL.
    Page forwpage = setNavRoute( bajaContext,  page,  EWI_STAGE_DETAIL_PAGE_KEY, lPageKey+".VIEW_STAGE",  rowKey);
    if(DEBUG) {
      Logger.println("Out:"+clNm+"."+METHOD_NAME,0);
    }
    return new EventResult(forwpage);

  }



  /**
    * This is the handler that will sort the table
    */
  static public EventResult doSort(BajaContext bajaContext, Page page,
      PageEvent event) throws Throwable
  {
    String METHOD_NAME = "doSort";
    if (DEBUG)  { Logger.println("In:"+clNm+"."+METHOD_NAME,0); }
    WfItemActStatusList bobj=null;
    WfActDisList bobjSumTable = null;
    

    /** sortBy and to see whether the click on a column results in a reverse sort
    * or not.
    */
    String source = event.getParameter("source");
    // The value parameter is the clicked column index; a missing or non-numeric value makes
    // parseInt throw, and the exception leaves this handler.
    int sortOrder = Integer.parseInt(event.getParameter("value"));
    String isRSO = event.getParameter("state");
    boolean reverseSortOrder = reverseSortOrderB(isRSO);

    int sortAttrib;
    // Only the table named by source is re-sorted; a source matching neither table changes nothing
    // and the page is shown again.
    if(source.equals(UIX_TABLE))
    {
      sortAttrib = getSortAttrib(sortOrder);

      /** get the current bobj key from the session to determine which 
      * WfItemActStatusList to use, then get this WfItemActStatusList, set its sort
      * parameter and reset the start index.
      */
      String bobjKey = (String) getSessionObject(bajaContext, CURRENT_BOBJ);
      bobj = (WfItemActStatusList) getSessionObject(bajaContext, bobjKey);
      bobj.setSort(sortAttrib, reverseSortOrder);
      // Paging restarts at row 0 after a sort, so the first block of the reordered list is shown.
      setSessionObject(bajaContext, START_INDEX, String.valueOf(0));
    }
    else if(source.equals(SUMMARY_TABLE))
    {
      sortAttrib = getSortAttribSumTable(sortOrder);

      String bobjKey = (String) getSessionObject(bajaContext, CURRENT_BOBJ_SUMTABLE);
      bobjSumTable = (WfActDisList) getSessionObject(bajaContext, bobjKey);
      bobjSumTable.setSort(sortAttrib, reverseSortOrder);
      setSessionObject(bajaContext, START_INDEX_SUMTABLE, String.valueOf(0));
    }
    


    if (DEBUG) Logger.println("Out:"+clNm+"."+METHOD_NAME,0);
    return new EventResult(page);
  } // doSort


  /**
    * This is the handler that will process the go to row index combo
    * and go to page number combo
    */
  static public EventResult doGo(BajaContext bajaContext, Page page,
      PageEvent event) throws Throwable
  {
    String METHOD_NAME = "doGo";
    if (DEBUG)  { Logger.println("In:"+clNm+"."+METHOD_NAME,0); }


    String source = event.getParameter("source");
    String value = event.getParameter("value");
    
    // Stores the requested start row, as the string the page sent, for the table named by source;
    // the next render reads it back through getSTART_INDEX.
    if(source.equals(UIX_TABLE))
    {
      setSessionObject(bajaContext, START_INDEX, value);
    }
    else if(source.equals(SUMMARY_TABLE))
    {
      setSessionObject(bajaContext, START_INDEX_SUMTABLE, value);
    }
    
    if (DEBUG) Logger.println("Out:"+clNm+"."+METHOD_NAME,0);
    return null;
  } // doGo


  /**
    * This is the handler that will process the abort all action that works on the 
    * entire list, not just the current rendered one.
    */
  public static EventResult doAbortAll(BajaContext bajaContext, Page page,
      PageEvent event)  throws Throwable
  {
    
    // Runs the confirm-then-act flow of doAggActionAll with the ABORT_ALL action.
    return doAggActionAll("ABORT_ALL",bajaContext,page,event);
    
  }
 
  /**
    * This is the handler that will process the retrying an activity that failed
    * on all errored items 
    */

   public static EventResult doRetryAll(BajaContext bajaContext, Page page,
      PageEvent event) throws Throwable {

    // Same flow as doAbortAll, with the RETRY_ALL action.
    return doAggActionAll("RETRY_ALL",bajaContext,page,event);  
      
    
  }

  /**
   * Handles each aggregate request in two passes over the same page: without a confirmation
   * property it returns a confirmation page, and once the page is requested with confirmation set
   * it performs the action. Any Exception raised in either pass is logged and turned into an error
   * page.
   */
  private static  EventResult doAggActionAll(String action,
      BajaContext bajaContext, Page page, PageEvent event)
      throws Throwable {
         String METHOD_NAME = "doAggActionAll";
    if(DEBUG) {
      Logger.println("In:"+clNm+"."+METHOD_NAME,0);
    }
   EventResult result=null;
   try {

    String target = page.getProperty("target");
    String wit = page.getProperty(WIT);
    getContainer(bajaContext);
    if(page.getProperty("confirmation") == null ) {

      ArrayList confAlert = new ArrayList();
      // The question text is built from the item type and the action by WfSystemStatusHandler.
      confAlert.add(WfSystemStatusHandler.composeConfQuestForAggAction(wit,bajaContext,action));

      ArrayMap apMap = null;
      apMap =new ArrayMap(page.getProperties());
      // The return destination is the page with its current properties, taken before confirmation
      // is added, so it leads back to the page without confirming.
      String retDest=PageUtil.getDestination(bajaContext,page.getName(),apMap,null);

      // The confirm destination adds confirmation=Y and carries the action as its event parameter;
      // when the page is requested with these properties, getProperty("confirmation") is non-null
      // and the action branch below runs.
      apMap.put("confirmation","Y");
      ArrayMap dMap=new ArrayMap();
      dMap.put("event",action);

      String confDest=PageUtil.getDestination(bajaContext,page.getName(),apMap,dMap);
      OAMMessages confirmB = new OAMMessages("info", confAlert, confDest, retDest, null);
      result = createMessagePage(bajaContext, confirmB);

    }
    else {
     // Any action other than ABORT_ALL or RETRY_ALL leaves result null.
     if (action.equals("ABORT_ALL")) {
      result=_doAbortAll(bajaContext,page,event);
     }
     else if (action.equals("RETRY_ALL")) {
       result=_doRetryAll(bajaContext,page,event);
     }
    } // else part of confirmation

   } catch (Exception e) {
    Logger.println(e,1);
    e.printStackTrace();
    result=createErrorPage(bajaContext,e.getMessage());
   } 
   if (DEBUG) Logger.println("Out:"+clNm+"."+METHOD_NAME,0);
    return result;
  }

   /**
    * Aborts every item in the errored list. The list comes from the session when a current key
    * exists and is otherwise fetched with status ERROR. cancelAll runs on one apps connection,
    * which the finally block returns even if the abort throws. The user then sees a message page
    * whose link leads back to this page.
    */
   private static EventResult _doAbortAll(BajaContext bajaContext, Page page,
      PageEvent event) throws Throwable
  {
    String METHOD_NAME = "doAbortAll";
    if (DEBUG)  { Logger.println("In:"+clNm+"."+METHOD_NAME,0); }
    EventResult result=null;
    try {
     String wit = page.getProperty(WIT);
     String itemkey = null;
     String msg=null;
    /** if the tag value for wit is not available we can retrieve it from
      * session
      */
     if(wit==null) {
       // Falls back to the item type that getTableRows stored in the session when the page carries
       // none.
       wit = (String)getSessionObject(bajaContext, WIT_KEY);
     }
  
    /** get the current bobj key from the session to retrieve the current
      * WfItemActStatusList
      */
     String bobjKey = (String) getSessionObject(bajaContext, CURRENT_BOBJ);
     String target = page.getProperty("target");
  
     WfItemActStatusList bobj = null;
  
     Connection conn=null;
    /** if the current bobj key is null, retrieve a new list 
      */
     conn =getAppsDatabaseConnection( bajaContext, target);
     try {
     // Without a current key there is no cached list to act on, so a fresh list of ERROR status
     // items is loaded for the item type and target.
     if(bobjKey==null) {
       bobj = WfSystemStatusHandler.getItemActStatusList(conn, wit, target, "ERROR", bajaContext);
     }
     else {
       bobj = (WfItemActStatusList ) getSessionObject(bajaContext,bobjKey);
     }
  
    /** abort all errored items of the list
      */
     bobj.cancelAll(conn);
     } finally {
     returnAppsDatabaseConnection( bajaContext, conn);
     }
     // The message names only the item type; composeMessage picks WF_ABORT_ALL_MSG for ABORT_ALL.
     msg = composeMessage( wit,bajaContext,"ABORT_ALL");
     // Requests a reload through WfSystemStatusHandler before the result page is shown.
     WfSystemStatusHandler.forceReload(bajaContext);
     
     ArrayMap apMap = new ArrayMap(page.getProperties());
     // confirmation is taken off the return link, so a later abort or retry from the page asks for
     // confirmation again.
     apMap.remove("confirmation");
     result = createMessagePage(bajaContext, msg, PageUtil.getDestination(bajaContext, page.getName(), apMap, null));

    }  catch (Exception e) {
     Logger.println(e,1);
     result=createErrorPage(bajaContext,e.getMessage());
    }
    if(DEBUG) {
      Logger.println("Out:"+clNm+"."+METHOD_NAME,0);
    }
    return result;
  }


  /**
   * Same steps as _doAbortAll, but calls retryAll with the item type and reports the
   * WF_RETRY_ALL_MSG text.
   */
  private static  EventResult _doRetryAll(BajaContext bajaContext, Page page,
      PageEvent event) throws Throwable {

    String METHOD_NAME = "doAbortAll";
    if(DEBUG) {
        Logger.println("In:"+clNm+"."+METHOD_NAME,0);
    }

    EventResult result=null;
    try {
     String wit = page.getProperty(WIT);
     String itemkey = null;
     String msg=null;
    /** if the tag value for wit is not available we can retrieve it from
      * session
      */
     if(wit==null) {
       wit = (String)getSessionObject(bajaContext, WIT_KEY);
     }
  
    /** get the current bobj key from the session to retrieve the current
      * WfItemActStatusList
      */
     String bobjKey = (String) getSessionObject(bajaContext, CURRENT_BOBJ);
     String target = page.getProperty("target");
  
     WfItemActStatusList bobj = null;
  
     Connection conn=null;
    /** if the current bobj key is null, retrieve a new list 
      */
     conn =getAppsDatabaseConnection( bajaContext, target);
     try {
     if(bobjKey==null) {
       bobj = WfSystemStatusHandler.getItemActStatusList(conn, wit, target, "ERROR", bajaContext);
     }
     else {
       bobj = (WfItemActStatusList ) getSessionObject(bajaContext,bobjKey);
     }
  
    /** retry all errored items of the list
      */
     bobj.retryAll(conn,wit);
     } finally {
     returnAppsDatabaseConnection( bajaContext,  conn);
     }
     
     msg = composeMessage( wit,bajaContext,"RETRY_ALL");
     WfSystemStatusHandler.forceReload(bajaContext);

     String destination=BajaUtil.getServletContextPath(bajaContext,page.getName());
     ArrayMap apMap = new ArrayMap(page.getProperties());
     apMap.remove("confirmation");
     result = createMessagePage(bajaContext, msg, PageUtil.getDestination(bajaContext, page.getName(), apMap, null));
    }  catch (Exception e) {
     Logger.println(e,1);
     result=createErrorPage(bajaContext,e.getMessage());
    }

    if(DEBUG) {
      Logger.println("Out:"+clNm+"."+METHOD_NAME,0);
    }
    return result;

  }


  /**
   * Opens the workflow monitor for the item in the selected all-stages row. The selected index
   * within the shown block is turned into a list index, the item key is read from the session
   * list, and a monitor URL is built from the stored item type and that key.
   */
  public static EventResult doLaunchWfMonitor(BajaContext bjc,
      Page page, PageEvent event)  throws Throwable
  {

    if(DEBUG) {
        Logger.println("Source: " + event.getParameter("source"), 0);
        Logger.println("selected: " + event.getParameter("selected"), 0);
    }
    String source = event.getParameter("source");
    String selected = event.getParameter("selected");
    // selected is relative to the visible block, so the start index is added: row 2 on the block
    // starting at row 15 reads list element 17.
    int index = Integer.parseInt(selected)+getSTART_INDEX(START_INDEX,bjc);
    EventResult result=null;
    Exception ex = null;
    String launchURL = null;


    String itemType = null;
    String itemKey = null;

    WfItemActStatusList bobj = null;

    String bobjKey = (String) getSessionObject(bjc, CURRENT_BOBJ);
    bobj = (WfItemActStatusList) getSessionObject(bjc, bobjKey);
    
    // The item type comes from WIT_KEY, the value getTableRows last stored, not from the page.
    itemType = (String)getSessionObject(bjc,WIT_KEY);
    itemKey = bobj.get(index).getItem().getItemKey();
    if (DEBUG) {
      Logger.println("itemType: " + itemType,0);
      Logger.println("itemKey: " + itemKey,0);
    }    

    // A missing type or key gives an error page instead of a lookup.
    if( itemType != null && itemKey != null) { 
      try {
        // The WfMonitorURL object is kept in the session under WF_MONITOR_KEY and created only
        // when none is stored yet.
        WfMonitorURL launchObj = (WfMonitorURL)getSessionObject(bjc,WF_MONITOR_KEY);
        if(launchObj == null) {
          launchObj = new WfMonitorURL();
          setSessionObject(bjc, WF_MONITOR_KEY, launchObj);
        }
        Connection conn = getAppsDatabaseConnection(bjc, bobj.getAppsName());
        launchURL =launchObj.getWfMonitorURL(conn, itemType, itemKey, "YES"); 
        if(DEBUG) {
           Logger.println("Launch URL: " + launchURL, 1);
        }
        returnAppsDatabaseConnection(bjc, conn);
      } catch (Exception e) { ex = e;Logger.println(e,1); }

      // A failure while building the URL and a null URL both end in an error page; only a non-null
      // URL leads to RedirectToDummyPage.
      if(ex != null) { 
        result = createErrorPage(bjc,ex.getMessage());
        Logger.println("exception thrown:" + ex.getMessage(), 1);
      } else {
          if(launchURL != null) { 
           result=RedirectToDummyPage(launchURL); 
          } else { 
           result=createErrorPage(bjc,"Null URL.");
           Logger.println("Null URL", 1);
          }
      }
    } else {
        result = createErrorPage(bjc,"ItemType or ItemKey not found");
        Logger.println("itype or ikey not found", 0);
    }

    return result;
  }


    /**
     * Supplies the all-stages table. It resolves the current WfItemActStatusList, loads or reuses
     * the rows of the current block, and returns them with header, destination and sort state
     * through getTableDataMap. Any exception along the way is caught and reported through the
     * error node instead of the table.
     */
    static public DataObject getDataTable(RenderingContext trcm, 
      String renderer, 
      String renderingStyle)
  {
    String METHOD_NAME = "getTable";
    
    if (DEBUG) 
      Logger.println("In:"+clNm+"."+METHOD_NAME,0);
    Exception exc = null;
    BajaContext bjc = null;
    
    bjc = BajaRenderingContext.getBajaContext(trcm);
    Page pg = PageUtil.getDecodedPage(bjc,
        BajaRenderingContext.getPage(trcm));
    
    String header = null;
    String destination = null;
    DataObject sortState = null;
    TableData table = null;
    WfItemActStatusList bobj=null;
    Boolean renderTable = Boolean.TRUE;

    try
    {
    
      String oappsname = pg.getProperty("target");
      String itemType = pg.getProperty(WIT);


    /** get the "currently displayed" WfItemActStatusList object through the current 
      * bobj key. If a target is given, the key is built from it and stored under
      * CURRENT_BOBJ; a missing list is created and stored in the session.
      */
      String bobjKey; 
      // With a target, the list key is built from it and recorded as current; without one, the key
      // recorded last is reused, so a page without a target shows the list of the last target.
      if(oappsname==null){
        bobjKey = (String) getSessionObject(trcm, CURRENT_BOBJ);
      }
      else {
        bobjKey = P_BOBJ+"."+oappsname;
        setSessionObject(trcm, CURRENT_BOBJ, bobjKey);
      }

      bobj = (WfItemActStatusList) getSessionObject(trcm, bobjKey);
      if(bobj == null) {
        // The apps name is recovered by stripping the prefix and the dot from the key: for target
        // PROD the key is P_BOBJ + ".PROD" and the substring yields PROD.
        String appsName = bobjKey.substring(P_BOBJ.length() + 1);
        if (DEBUG)
          Logger.println("appsName:" + appsName,0);
        
        bobj = new WfItemActStatusList(appsName);
        setSessionObject(trcm, bobjKey, bobj);
      }
          Hashtable prop = new Hashtable();
          prop.put("target", bobj.getAppsName());
          prop.put(WIT, itemType);
          
        // The destination the table posts to keeps target and item type, so table events come back
        // to this page with the same list.
        destination = PageUtil.getDestination(bjc, EWI_PAGE, prop, null);
        
        int startIndex = getSTART_INDEX(START_INDEX,bjc);
        
       DataObject [] allItems =getTableRows(bobj, startIndex,itemType, trcm);
       // TableData receives only the rows of the current block, together with the start index and
       // the full list size.
       table = new TableData(allItems, startIndex, bobj.size());

        table.setBlockSize(BLOCK_SIZE);
        header = getTableHeader(pg.getProperty("name"), bjc);

        // The list's sort attribute is turned back into a column index and its order into the
        // page's sort state, over MAP_COUNT columns.
        sortState = getSortStates(
            getSortColumn(bobj.getSortAttrib()),
            JavaUtil.sortOrder(bobj.getSortOrder()), MAP_COUNT);

        // An empty list hides the table through renderKey.
        if(bobj.size() <= 0) { renderTable = Boolean.FALSE; }

    }
    catch(Exception e) { Logger.println(e,1); exc = e; }

    if (DEBUG) Logger.println("Out:"+clNm+"."+METHOD_NAME,0);

    // renderKey is added after the map is built, so it is present whether the ok or the error node
    // is chosen.
    DictionaryData retval = getTableDataMap(exc, header, destination, table, sortState, "");
    retval.put("renderKey", renderTable);

    return retval;
  }
  

/**
 * Fills the filter region with the input stored for this target; choice is always reported as 0,
 * whatever choice was stored.
 */
public static DataObject getFilterCondition(RenderingContext rcm, String renderer, String renderingStyle) {

  ArrayMap map = new ArrayMap(5,5);
  
  BajaContext bajaContext = BajaRenderingContext.getBajaContext(rcm);
  Page page = PageUtil.getDecodedPage(bajaContext, BajaRenderingContext.getPage(rcm));

  String oappsname = page.getProperty("target");
  String filterKey = FILTER_KEY + oappsname ;
  String[] filters = getFILTER_CONDITION(rcm,filterKey);

  // choice stays "0" whatever is stored, while filterInput takes the stored value only when one
  // exists.
  String choice = "0";
  String filterinput ="";
  if ( filters!=null && filters[1]!=null ) {
   filterinput = filters[1];
  }

  map.put("choice",choice);
  map.put("filterInput",filterinput);

  DataObject result = new DictionaryData(map);

  return result;
}


/******************************************************************************/

/** Gets the data map for the summary table on the EWI page
  */

  static public DataObject getDataSumTable(RenderingContext trcm, 
      String renderer, 
      String renderingStyle)
  {
    // Supplies the summary table of errored counts per activity, using CURRENT_BOBJ_SUMTABLE and
    // START_INDEX_SUMTABLE in the same key and session steps as getDataTable. It also consumes a
    // pending filter event, validates date filters, and returns the validation message and its
    // render flag with the table data and the last update time.
    String METHOD_NAME = "getDataSumTable";
    
    if (DEBUG) 
      Logger.println("In:"+clNm+"."+METHOD_NAME,0);

    Exception exc = null;
    BajaContext bjc = null;
    
    bjc = BajaRenderingContext.getBajaContext(trcm);
    Page pg = PageUtil.getDecodedPage(bjc,
        BajaRenderingContext.getPage(trcm));
    
    String header = null;
    String destination = null;
    DataObject sortState = null;
    TableData table = null;
    WfActDisList bobj=null;
    String updtTime = null;
    Boolean filterValidationRender = Boolean.FALSE;
    String filterValidationMsg = null;


    try
    {
      String oappsname   = pg.getProperty("target");
      String itemType = pg.getProperty(WIT);

    /** get the "currently displayed" WfActDisList object through the current 
      * bobj key. If a target is given, the key is built from it and stored under
      * CURRENT_BOBJ_SUMTABLE; a missing list is created and stored in the session.
      */
      String bobjKey; 
      if(oappsname==null){
        bobjKey = (String) getSessionObject(trcm, CURRENT_BOBJ_SUMTABLE);
      }
      else {
        bobjKey = P_BOBJ_SUMTABLE+"."+oappsname;
        setSessionObject(trcm, CURRENT_BOBJ_SUMTABLE, bobjKey);
      }

      bobj = (WfActDisList) getSessionObject(trcm, bobjKey);
      if(bobj == null) {
        // oappsname is reassigned here from the key, so when the list had to be created the filter
        // key below uses the list's apps name.
        oappsname = bobjKey.substring(P_BOBJ_SUMTABLE.length() + 1);
        if (DEBUG)
          Logger.println("appsName:" + oappsname,0);
        
        bobj = new WfActDisList(oappsname);
        setSessionObject(trcm, bobjKey, bobj);
      }
          Hashtable prop = new Hashtable();
          prop.put("target", bobj.getAppsName());
          prop.put(WIT, itemType);
          
        destination = PageUtil.getDestination(bjc, EWI_PAGE, prop, null);
        
        int startIndex = getSTART_INDEX(START_INDEX_SUMTABLE,bjc);

        boolean filterON = false ;
        boolean filterValid = true;

        // The filter is checked only when doFilter has just run; otherwise filterON stays false
        // and rows come from the cached list unless another refresh condition holds.
        if(getSessionObject(trcm,FILTER_EVENT)!= null ) {
         String filterKey = FILTER_KEY + oappsname ;
         String filters[] = getFILTER_CONDITION(trcm,filterKey);

         // Date filters need numeric input; input that fails _checkValidNumber sets the message
         // and its render flag and leaves filterON false, so no filtered retrieval happens.
         if(filters[0].equals(FLT_STDATE) || filters[0].equals(FLT_ENDDATE)) {
          filterValid = WfFilterUtil._checkValidNumber(filters[1]);
         }
          if (filterValid) {
           filterON = true;
          }
          else {
           filterValidationRender = Boolean.TRUE;
           filterValidationMsg = WfFilterUtil._composeFilterValidationMsgStatusStage(bjc,filters);
          }
         // The flag is removed after one use, so later renders such as paging reuse the filtered
         // list instead of querying again.
         removeSessionObject(trcm,FILTER_EVENT);
        }
        
        String filterKey = FILTER_KEY + oappsname ;
        // A true filterON makes getSumTableRows query again with the stored filter.
        DataObject [] allItems = getSumTableRows(bobj,startIndex,itemType,trcm,filterON);
        table = new TableData(allItems, startIndex, bobj.size());
        
        table.setBlockSize(BLOCK_SIZE);

        header = getSumTableHeader(pg.getProperty("name"), bjc);

        // For attributes 0 and 1, getSortColumn returns 0 and 1, the same indexes as
        // D_ACT_NAME_SUM and D_COUNT_SUM, and two columns are reported.
        sortState = getSortStates(
            getSortColumn(bobj.getSortAttrib()),
            JavaUtil.sortOrder(bobj.getSortOrder()), 2);
            
        // The time shown comes from WfSystemStatusHandler, which getSumTableRows updates after
        // each retrieval it performs.
        updtTime =  WfSystemStatusHandler.getLastUpdateTime(bjc);
    } catch(Exception e) { Logger.println(e,1); exc = e; }

    if (DEBUG) Logger.println("Out:"+clNm+"."+METHOD_NAME,0);
    DictionaryData retVal = getTableDataMap(exc, header, destination, table, sortState, updtTime);
    // Filter
    retVal.put("FILTER_VALIDATION_MSG_RENDER", filterValidationRender);
    // The validation keys are put outside the ok/error choice, so they reach the page even when an
    // exception chose the error node.
    retVal.put("FILTER_VALIDATION_MSG", filterValidationMsg);
    return retVal;
  }
  
  
  /**
   * Builds the map the table region binds to. node is errNode, with exc.toString() as errMsg, when
   * an exception was caught; otherwise it is okNode with header, destination, table and sort
   * state. updateTime is set in both cases and may be null.
   */
  public static DictionaryData getTableDataMap(Exception exc, String header, 
                                   String destination, DataObject table, 
                                   DataObject sortState, String updtTime) throws NullPointerException 
                                   
                                   {
    ArrayMap map = new ArrayMap(5,5);
    map.put("updateTime", updtTime);
    // With an exception, header, destination, table and sort state are left out of the map
    // entirely, even if some were computed before the failure.
    if(exc != null ) {
      map.put("node", "errNode");
      map.put("errMsg", exc.toString());
    } else {
      map.put("node", "okNode");
      map.put("header", header);
      map.put(TABLE_DEST_KEY, destination);
      map.put("currentTable", table);
      map.put("sortState", sortState);
    }
    
    return new DictionaryData(map);

  }
  
  
  /**
  * Gets the specific rows for the CIAS-Errored Work Items page. 
  */
  private static DataObject[] getTableRows(WfItemActStatusList bobj, int start, 
      String wit, RenderingContext rcm) throws Exception  { 
    
    /* Checks if the WIT has changed. Returns true if changed.*/
    boolean  hasWITchanged= _hasWorkItemTypeChanged(rcm);
    // WIT_KEY is updated right after the comparison, so a change is seen once and later renders
    // with the same item type reuse the list.
    if(hasWITchanged)
      setSessionObject(rcm, WIT_KEY, wit);
    if(DEBUG)
      Logger.println("For All stages Table, witChanged: " + hasWITchanged,0);
    // The list is queried only when empty, when the page is reloaded or when the item type
    // changed; otherwise the cached rows serve paging and sorting.
    if(bobj.isEmpty() || isPageReloaded(rcm) || hasWITchanged ) {
      Connection conn = getAppsDatabaseConnection(rcm, bobj.getAppsName());
      try {
      String appver = getAppsVersion(rcm, conn);
      if(DEBUG)
         Logger.println("Current Apps Version Number: "+appver, 1);   
      // The apps version is read on the same connection and passed to the query; the finally block
      // returns the connection even if retrieval throws.
      bobj.retrieveErroredList(conn, wit, appver);
      } finally {
      returnAppsDatabaseConnection(rcm, conn);
      }
    }

    // Only one block, starting at start, is mapped to row objects.
    ArrayList a = bobj.getList(start, BLOCK_SIZE);
    DataObject[] data = getMappedList(bobj.getAppsName(),a, rcm);
    return data;
  }
  
  /**
    * Gets the specific rows for the EWI summary table
    */
  private static DataObject[] getSumTableRows(WfActDisList bobj, int start, 
      String wit, RenderingContext rcm, boolean filterON) throws Exception
  {
    // Unlike getTableRows, this method does not write WIT_KEY, so the change check compares
    // against whatever item type the session already holds.
    boolean  hasWITchanged= _hasWorkItemTypeChanged(rcm);
    
    if(DEBUG) Logger.println("For Sum Table, witChanged: " + hasWITchanged,0);

    // A fresh filter event is a fourth reason to query again.
    if(filterON || bobj.isEmpty() || isPageReloaded(rcm)|| hasWITchanged ) {
      Connection conn = getAppsDatabaseConnection(rcm, bobj.getAppsName());
      try {
      String filterKey = FILTER_KEY + bobj.getAppsName() ;
      String filters[] = getFILTER_CONDITION(rcm,filterKey);
      boolean filterValid = true ;
      ArrayList sql = null;
      // Stored filters become SQL for status ERROR; if WfFilterUtil throws, the error is logged
      // and both the query and the update-time stamp are skipped, leaving the list's earlier
      // counts in place.
      if(filters !=null) {
       try {
        sql = WfFilterUtil._getFilterSqlStatus(filters[0],filters[1],"ERROR");
       }
       catch ( Exception e ) {
        Logger.println(e,1);
        filterValid = false;
       }
      }

      if ( filterValid == true ) {
       // When no filter is stored, sql stays null and is passed on as null.
       bobj.retrieveErroredCount(wit, conn, sql,null);
       BajaContext bajaContext = BajaRenderingContext.getBajaContext(rcm);
       WfSystemStatusHandler.setLastUpdateTime(bajaContext);
      }
      } finally {
      returnAppsDatabaseConnection(rcm, conn);
      }
    }
    
    ArrayList a = bobj.getList(start, BLOCK_SIZE);
    DataObject[] data = getMappedListSumTable(bobj.getAppsName(),wit,a, rcm);
    return data;
  }

  
  /**
    * Builds the page header from the target apps name
    */
  public static DataObject getPageHeader(RenderingContext rcm, String renderer, 
      String renderingStyle) {

    // The header is the localized WF_EWI_HEADER text followed by the target name as argument {0};
    // because the bundle text becomes part of the pattern, any apostrophes or braces in it are
    // read as MessageFormat syntax.
    BajaContext bjc = BajaRenderingContext.getBajaContext(rcm);
    Page pg = PageUtil.getDecodedPage(bjc, BajaRenderingContext.getPage(rcm));
    ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", bjc.getLocaleContext().getLocale()); 
    String a=bundle.getString("WF_EWI_HEADER");

		String target = pg.getProperty("target");

    DictionaryData data = new DictionaryData();
    Object [] args =new Object[]{target};
 		MessageFormat mf = new MessageFormat(a+"{0}");
    String header = mf.format(args);

    data.put("header",header);
    return data;
  }
  

/**
    * Gets the table header of WfItemActStatusList   
    */
  private static String getTableHeader(String stage, BajaContext bjc){

    // Appends the stage argument, here the page's name property, to the localized
    // WF_ALL_STAGES_HEADER text.
    ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", bjc.getLocaleContext().getLocale());
    String a=bundle.getString("WF_ALL_STAGES_HEADER");
    Object [] myobj=new Object[1];
    myobj[0] = stage;
    MessageFormat mf = new MessageFormat(a+"{0}");      
    return(mf.format(myobj));
  }
  
  /**
    * Gets the table header of WfActDisList
    */
  private static String getSumTableHeader(String stage, BajaContext bjc) 
	{

    // Appends the stage argument to the localized WF_STAGE_SUMMARY_HEADER text, the same way
    // getTableHeader does.
    ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", bjc.getLocaleContext().getLocale());
    String a=bundle.getString("WF_STAGE_SUMMARY_HEADER");
    Object [] myobj=new Object[1];
    myobj[0] = stage;
    MessageFormat mf = new MessageFormat(a+"{0}");      

    return(mf.format(myobj));
  }
  
  
  /**
    * looks up for the Column of WfItemActStatusList depending on sort attributes   
    */
  private static int getSortColumn( int sortAttrib)
  {
    // Maps a list sort attribute to its all-stages column; attribute 2, or any value not listed,
    // gives -1.
    int col = -1;
    switch(sortAttrib)
    {
        
     case 0 :
       col = D_ACT_NAME;
       break;
     case 1 :
       col = D_ST_DATE;
       break;
     case 3 :
       col = D_END_DATE;
       break;
     case 4 :
       col = D_ASN_USER;
       break;
     case 5 :
       col = D_ITEM_KEY;
       break;

    }
    return col;
  }
  
  /**
   * looks up for the Column of WfActDisList depending on sort attributes
    */
  private static int getSortColumnSumTable(int sortAttrib)
  {
    int col = -1;
    switch(sortAttrib)
    {
      case 0 :
        col = D_ACT_NAME_SUM;
        break;
      case 1 :
        col = D_COUNT_SUM;
        break;
    }
    return col;
  }
  
  /**
    * Gets the sort order for list in all stages table   
    */

  private static int getSortAttrib(int col)
  {
    // Inverse of getSortColumn for the same pairs; a column not listed, such as 2, yields -1, and
    // doSort passes that to setSort as it is.
    int sa = -1;
    switch(col)
    {
     case D_ACT_NAME :
       sa = 0;
       break;
     case D_ST_DATE :
       sa = 1;
       break;
     case D_END_DATE :
       sa = 3;
       break;
     case D_ASN_USER :
       sa = 4;
       break;
     case D_ITEM_KEY :
       sa = 5;
       break;
    }
    return sa;
  }
  
  /**
    * Gets the sort order for list in stage summary table   
    */

  private static int getSortAttribSumTable(int col)
  {
    // Column 0 (activity name) maps to attribute 0 and column 1 (count) to attribute 1; anything
    // else gives -1.
    int sa = -1;
    switch(col)
    {
      case D_ACT_NAME_SUM :
        sa = 0;
        break;
      case D_COUNT_SUM :
        sa = 1;
        break;
    }
    return sa;
  }

  /**
    * Gets the list data for the all stages table
    */
  private static DataObject[] getMappedList(String appsName, List list, RenderingContext rcm)
  {
    String METHOD_NAME = "getMappedList";
    BajaContext bjc = BajaRenderingContext.getBajaContext(rcm);
    Locale lcl = bjc.getLocaleContext().getLocale();

    if (DEBUG)
      Logger.println("In:"+clNm+"."+METHOD_NAME,0);
    // One dictionary per WfItemActStatus in the block, with dates formatted for the request
    // locale; the array has the block's length and is empty for an empty block.
    int size = list.size();
    DataObject[] mapped = new DataObject[size];

    for (int i = 0; i < size; i++)
    {
      WfItemActStatus bobj = (WfItemActStatus)list.get(i);

      ArrayMap map = new ArrayMap(MAP_COUNT);
      map.put(ACTIVITY_NAME, bobj.getActivity().getDisplayName());      
      map.put(ST_DATE, bobj.getActivity().getStrStartDate(lcl));
      map.put(END_DATE, bobj.getActivity().getStrEndDate(lcl));
      map.put(ASN_USER, bobj.getActivity().getAsnUserDispName());
      map.put(ITEM_KEY, bobj.getItem().getItemKey());
      map.put("proc", bobj.getProcessName());
      map.put("inst", bobj.getInstanceLabel());
      mapped[i] = new DictionaryData(map);
    }

    if (DEBUG)
      Logger.println("Out:"+clNm+"."+METHOD_NAME,0);
    return mapped;
  }
  
  /**
    * Gets the list data for stage summary   
    */
  private static DataObject[] getMappedListSumTable(String oappsname,
      String itemType, List list, RenderingContext rcm)
  {
    // Builds the summary rows, each holding the activity display name, a link to the stage detail
    // page, the count as text, a row-selection description and a row key.
    String METHOD_NAME = "getMappedListSumTable";
    BajaContext bjc = BajaRenderingContext.getBajaContext(rcm);
    Page pg = BajaRenderingContext.getPage(rcm);
    
    if (DEBUG)
      Logger.println("In:"+clNm+"."+METHOD_NAME,0);
      
    int size = list.size();
    DataObject[] mapped = new DataObject[size];

    for (int i = 0; i < size; i++)
    {
      WfActDisElem ele = (WfActDisElem)list.get(i);
      // The same property map feeds both the link URL and the row key, so following the link and
      // selecting the row send the detail page the same values.
      ArrayMap props = getLinkPageProp(ele,oappsname,itemType);
      ArrayMap map = new ArrayMap(MAP_COUNT_SUMTABLE);      
      
      map.put(ACTIVITY_NAME_SUM, ele.getActivity().getDisplayName());
      map.put(ACTIVITY_NAME_URL_SUM, getNavLinkURL(bjc,pg,
            EWI_STAGE_DETAIL_PAGE_KEY,lPageKey+".VIEW_STAGE",props));
      map.put(COUNT_SUM, String.valueOf(ele.getCount()));
      // The selection text uses the 1-based absolute row number: with start index 15 the first row
      // of the block is numbered 16.
      map.put("select", getShortDescRowSelection(bjc, 
            getSTART_INDEX(START_INDEX_SUMTABLE,bjc)+i+1));

      map.put("key", toStringForRowKey(bjc,props));
     
      mapped[i] = new DictionaryData(map);
    }

    if (DEBUG)
      Logger.println("Out:"+clNm+"."+METHOD_NAME,0);
    return mapped;
  }
  
  /**  
    * Get the status on whether the Work Item Type on which we are retrieving
    * the workitems has changed or not: compares with key in session Returns true if 
    * changed
    */
  private static boolean _hasWorkItemTypeChanged(RenderingContext rcm) {
    
    // Compares the page's item type, or the stored one when the page has none, with WIT_KEY; so a
    // page without a type counts as unchanged when a value is stored, and any difference returns
    // true.
    Page pg = BajaRenderingContext.getPage(rcm);
    String wit = pg.getProperty(WIT);
    if(wit == null ) 
       wit = (String)getSessionObject(rcm, WIT_KEY);
    String stored = (String) getSessionObject(rcm, WIT_KEY);
    boolean  hasWITchanged = false;
    if(!wit.equals(stored)) hasWITchanged = true;
    return hasWITchanged;
    
  }

  /**
    * composes the message to be displayed on messager page for abort and retry   
    */
  private static String composeMessage(String wit,String wikey, BajaContext bjc, 
                                       String action) {
    MessageFormat mf;
    ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", bjc.getLocaleContext().getLocale());
    Object [] myobj=new Object[2];
    myobj[0]=wit;
    myobj[1]=wikey;
    String b=null;
    if(action.equals("RETRY")) {
      b=bundle.getString("WF_RETRY_MSG");
    } else if(action.equals("ABORT")) {
      b=bundle.getString("WF_ABORT_MSG");
    }
    String c= bundle.getString("WF_ITYPE");
    String d= bundle.getString("WF_IKEY");
    mf = new MessageFormat(b+c+"{0}"+" "+d+"{1}");
    return(mf.format(myobj));
    }

   /**
    * Builds the aggregate result message: the action's bundle text, then the WF_ITYPE text, then
    * the item type as argument {0}.
    */
   private static String composeMessage(String wit, 
                                       BajaContext bjc,
                                       String action) {
    MessageFormat mf;
    ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", bjc.getLocaleContext().getLocale());
    Object [] myobj=new Object[1];
    myobj[0]=wit;
    String b=null;
    if(action.equals("RETRY_ALL")) {
      b=bundle.getString("WF_RETRY_ALL_MSG");
    } else if(action.equals("ABORT_ALL")) {
      b=bundle.getString("WF_ABORT_ALL_MSG");
    }
    String c= bundle.getString("WF_ITYPE");

    mf = new MessageFormat(b+c+"{0}");
    return(mf.format(myobj));
   }


    /**
     * Properties passed to the stage detail page: target, item type, the element's label under
     * WIAS, and the activity display name under name.
     */
    private static ArrayMap getLinkPageProp(WfActDisElem ele,
                                            String oappsname,
                                            String itemType)
    {

       ArrayMap props = new ArrayMap(3);
       props.put("target",oappsname);
       props.put(WIT,itemType);
       props.put(WIAS,ele.getLabelName());
       props.put("name",ele.getActivity().getDisplayName());

       return props;
    }
    
    
    /**
     * Delegates to the shared customization lookup with this page's custom function list.
     */
    public static DataObject getFunctionsCustomization(RenderingContext rcm, String renderer, String renderingStyle){
     return getFunctionsCustomization(rcm, renderer, renderingStyle, sCustomFunction);    
    }


    /**
     * Page key that prefixes the custom function name; lPageKey + ".VIEW_STAGE" is the name passed
     * to doDisableEvent, setNavRoute and getNavLinkURL.
     */
    private static final String lPageKey="WF_EWI_DETAIL";
    private static final String CF_VIEW_STAGE =lPageKey+".VIEW_STAGE";
    /**
     * Custom functions this page reports through getFunctionsCustomization; the list holds one
     * entry, the VIEW_STAGE function.
     */
    private static final String[] sCustomFunction =
    {
     CF_VIEW_STAGE
    };

    private static final boolean[] sCustomFunctionT = {false};


   }
