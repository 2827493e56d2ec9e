/*
 * Serves the deferred work items page for one work item type on one target system. The page has
 * two tables: an all-stages table listing each deferred activity, and a summary table of deferred
 * counts per activity. The rendering callbacks read the page's "target" and item type properties.
 * They find or create a list business object cached in the session under a key derived from the
 * target, and reload it from the database when it is empty, when the page is reloaded or when the
 * item type has changed. They then map one block of rows into UIX data objects. The event handlers
 * store sort rules, start indexes, filter conditions and a FILTER_EVENT flag in the session, which
 * the next render reads. Abort-all and suspend-all first show a confirmation page and run against
 * the cached list only when the user follows its confirm link.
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
 *  The handler for deferred Items
 * When a page is rendered the following methods provide the data:
 *      Method:          Relevant Framework:
 *      getDataTable     The all stages table data.
 *      getDataSumTable  The stage summary table data.
 *      getPageHeader    The page header
 *
 * The following are the event handlers that are handled by this handler 
 * class
 * doFilter return EventResult      -- Stores the filter condition for the
 *                                     summary table.
 * doSort return EventResult        -- Sorts table
 * doGo return EventResult          -- Navigates to next set of record
 * doAbortAll return EventResult    -- Aborts all deferred Items of an item type
 * doSuspendAll return EventResult  -- Suspends all deferred Items of an item type
 */
public class WfDeferredItemActStatusHandler extends WfHandler
{
  public static final String RCS_ID="$Header: WfDeferredItemActStatusHandler.java 120.1 2005/10/25 03:28:22 devuser noship $";
  /**
   * When true, each method logs its entry and exit through Logger at level 0, and the Monitor
   * launch also logs its item type, key and URL.
   */
  private static boolean DEBUG  = false;
  private static final String clNm = "oracle.apps.fnd.wf.oam.handlers.WfDeferredItemActStatusHandler";
  
  /**
   * Session key for the first row shown in the summary table, stored as a String. doGo writes the
   * requested offset, doSort resets it to "0", and getDataSumTable and the row numbering in
   * getMappedListSumTable read it through getSTART_INDEX.
   */
  private static String START_INDEX_SUMTABLE = clNm+".START_INDEX_SUMTABLE";
  /**
   * Session key whose value is itself a session key, namely the key of the cached summary list,
   * P_BOBJ_SUMTABLE plus "." plus the target. Events and renders that carry no target use it to
   * find the list.
   */
  public static final String CURRENT_BOBJ_SUMTABLE = clNm+".CURRENT_BOBJ_SUMTABLE";
  /**
   * Prefix for the per-target summary list key. For example, target "PROD" gives the prefix plus
   * ".PROD", and getDataSumTable strips the prefix off again to get "PROD" as the apps name when
   * it has to create a new list.
   */
  private static final String P_BOBJ_SUMTABLE = clNm+".BOBJ_SUMTABLE";
  /**
   * UIX name of the summary table. doSort and doGo compare the event's "source" parameter with it,
   * and loadDWIStageDetail reads the selected row key from it.
   */
  private static final String SUMMARY_TABLE="DWIsummarytable";
  private static final String DWI_STAGE_DETAIL_PAGE= "oam/wfm/DeferredWorkItemsStage";
  private static final String DWI_STAGE_DETAIL_PAGE_KEY= "WF_DWI_STAGE_DETAIL";
  /**
   * Number of summary columns. It is passed to getSortStates and used as the initial capacity of
   * each summary row map.
   */
  private static final int MAP_COUNT_SUMTABLE = 2;
  /**
   * Summary column indexes as sent in the sort event's "value". getSortAttribSumTable maps them to
   * list sort attributes with the same numbers.
   */
  private static final int D_ACT_NAME_SUM = 0; //activity name 
  private static final int D_COUNT_SUM = 1; // count
  /**
   * Keys of each summary row map that the UIX table binds to.
   */
  private static final String ACTIVITY_NAME_SUM = "activity_name_sum";
  private static final String ACTIVITY_NAME_URL_SUM = "activity_name_url_sum";
  private static final String COUNT_SUM = "count_sum";
  /**
   * Link property that carries the activity's label name to the stage detail page.
   */
  private static final String WIAS   = "wias";


  /**
   * Session key for the first row shown in the all-stages table. doLaunchWfMonitor also adds it to
   * the selected row to reach the absolute list position.
   */
  private static String START_INDEX = clNm+".START_INDEX";
  /**
   * Session key whose value is the session key of the cached all-stages list, P_BOBJ plus "." plus
   * the target, so that later events can find the list without a target.
   */
  public static final String CURRENT_BOBJ  = clNm+".CURRENT_BOBJ";
  private static final String P_BOBJ       = clNm+".BOBJ";
  /**
   * UIX_TABLE and DWI_TABLE hold the same table name. doSort and doGo compare the event source
   * with DWI_TABLE.
   */
  private static final String UIX_TABLE = "DWIallstagestable";
  private static final String DWI_TABLE = "DWIallstagestable";
  private static final String THIS_PAGE = "oam/wfm/DeferredWorkItems";
  /**
   * Page name used to build the table_dest destination in both render methods, with the target and
   * item type as its properties.
   */
  private static final String DWI_PAGE  = "DeferredWorkItems";
  private static final String TABLE_DEST_KEY = "table_dest";
  /**
   * Rows per block for both tables. getList receives it with the start index, and TableData is
   * told the same block size.
   */
  private static           int BLOCK_SIZE = 15;
  /**
   * Number of all-stages columns passed to getSortStates. It is also the initial capacity of each
   * all-stages row map.
   */
  private static           int MAP_COUNT  = 6;
  // Status Table mapping static variables
  private static final int D_ACT_NAME = 0; //activity name
  /**
   * Column indexes of the all-stages table. Index 2 has no constant, so getSortAttrib and
   * getSortColumn both return -1 for it.
   */
  private static final int D_ST_DATE = 1; // activity start date
  private static final int D_END_DATE = 3; // activity end date
  private static final int D_ASN_USER = 4; // assigned user
  private static final int D_ITEM_KEY = 5; // item key

  /**
   * Keys of each all-stages row map that the UIX table binds to.
   */
  private static String ACTIVITY_NAME = "activity_name";
  private static String ST_DATE = "st_date";
  private static String END_DATE= "end_date";
  private static String ASN_USER= "asn_user";
  private static String ITEM_KEY= "item_key";

  /**
   * Page property naming the work item type.
   */
  private static String WIT       = "wit";
  /**
   * Session key holding the item type that was last loaded into the all-stages list. It is written
   * only by getTableRows, read by _hasWorkItemTypeChanged, and used as a fallback when the page
   * has no item type.
   */
  private static String WIT_KEY   = "WIT_KEY";
  // Page properties passing variables

  private static String CTXT_NAME="ctxt_name"; 
  private static String CTXT_VALUE="ctxt_value"; 

  private static String WF_CIAS_HEADER = "WF_CIAS_HEADER";
  private static String WF_DWI_ALL_STAGES_HEADER="WF_DWI_ALL_STAGES_HEADER";
  private static String WF_DWI_STAGE_SUMMARY_HEADER="WF_DWI_STAGE_SUMMARY_HEADER";
  // Data structure that can launch a Workflow Monitor page 
  private static final String WF_MONITOR_KEY = "WF_MONITOR_KEY";
  private static final String WF_MONITOR_URL = "WF_MONITOR_URL";
  private static final String WF_MONITOR_PAGE = "oam/wfm/Monitor";
  private static final String WF_CWI_PAGE = "oam/wfm/completedItems";
  private static final String WF_AWI_PAGE = "oam/wfm/activeItems";
  private static final String WF_DWI_PAGE = "oam/wfm/deferredItems";
  private static final String WF_SWI_PAGE = "oam/wfm/suspendedItems";
  private static final String WF_EWI_PAGE = "oam/wfm/erroredItems";
  private static final int D_COMPLETED      = 0;
  private static final int D_ACTIVE         = 1;
  private static final int D_DEFERRED       = 2;
  private static final int D_SUSPENDED      = 3;
  private static final int D_ERRORED        = 4;
  private static final String WF_CWI_PAGE_KEY = "WF_CWI_PAGE";
  private static final String WF_AWI_PAGE_KEY = "WF_AWI_PAGE";
  private static final String WF_DWI_PAGE_KEY = "WF_DWI_PAGE";
  private static final String WF_EWI_PAGE_KEY = "WF_EWI_PAGE";
  private static final String WF_SWI_PAGE_KEY = "WF_SWI_PAGE";

  // For Filter Functions: Private Methods and Variables
  public static String FILTER_KEY =  clNm+".FILTER_KEY";
  /**
   * Filter choices whose filter text must pass WfFilterUtil._checkValidNumber before
   * getDataSumTable refreshes the summary list.
   */
  public static final String FLT_STDATE    = "flt_stdate";
  public static final String FLT_ENDDATE    = "flt_enddate";
  /**
   * Session flag set by doFilter. getDataSumTable removes it on the next render, so the filter is
   * validated and forces a refresh only once per filter submission.
   */
  public static final String FILTER_EVENT = "FILTER_EVENT";
  /**
   * Keys in the summary data map that say whether to show the filter validation message and give
   * its text.
   */
  public static final String FILTER_VALIDATION_MSG_RENDER = "FILTER_VALIDATION_MSG_RENDER";
  public static final String FILTER_VALIDATION_MSG = "FILTER_VALIDATION_MSG";
  public static final String[] COMP_OPERATORS = WfFilterUtil.COMP_OPERATORS;

/**
 *  Page key for this page
 */
  private static final String lPageKey = "WF_DWI_DETAIL";
  /**
   * Custom function that guards the stage detail link. loadDWIStageDetail checks it with
   * doDisableEvent and passes it to setNavRoute, and getFunctionsCustomization reports it.
   */
  private static final String CF_VIEW_STAGE =lPageKey+".VIEW_STAGE";
  private static final String [] sCustomFunction          = {CF_VIEW_STAGE};
  private static final boolean[] sCustomFunctionT         = {false};


  /**
   * Handles the filter action.
   *
   * public static EventResult doFilter
   *   params:
   *     page - The page object
   *     event- The page event 
   * Return:  This method always returns null. This updates the filter values
   *   in the session by storing flag, filter choice and value, for this
   *   handler and for the stage handler, and drops the stage handler's
   *   current business object.
   */

  public static EventResult doFilter(BajaContext ctx, 
                                     Page page, 
                                     PageEvent event) 
    throws Throwable
  {
    String methodName = "doFilter";
    if(DEBUG)Logger.println("In:"+clNm+"."+methodName,0);
    // The filter condition is stored under FILTER_KEY plus the target, so each target system keeps
    // its own filter.
    String target = page.getProperty("target");
    String source = event.getParameter("source");
    String choice = event.getParameter("choice");
    page.setProperty("event","doFilter"); 
    // A missing choice becomes an empty string and the filter text is trimmed or emptied, so the
    // stored condition never holds null.
    if(choice==null)choice="";
    String filterString =  event.getParameter("filterInput");
    if(filterString==null)filterString="";
    else filterString = filterString.trim();
    String attribute = "";
    // flag
    setSessionObject(ctx, FILTER_EVENT, Boolean.TRUE);
    // filter settings
    setFILTER_CONDITION(ctx, FILTER_KEY+target, choice, filterString);
    // The same condition is also stored under the stage handler's key, so the stage detail page
    // filters the same way.
    setFILTER_CONDITION(ctx, WfDeferredItemActStatusStageHandler.FILTER_KEY+target, 
                                                  choice, filterString);

    // The value under this literal key is the session key of the stage handler's cached list.
    // Removing that list, rather than the pointer, makes the stage handler build a new list with
    // the new filter.
    String bobjKey = 
     (String)getSessionObject(ctx, "oracle.apps.fnd.wf.oam.handlers.WfDeferredItemActStatusStageHandler.CURRENT_BOBJ");
    if(bobjKey!=null) removeSessionObject(ctx,bobjKey);
    if(DEBUG)Logger.println("Out:"+clNm+"."+methodName,0);
    return null;
  }

   /**
    * Navigates from a summary row to the stage detail page. If doDisableEvent returns a result for
    * CF_VIEW_STAGE, that result is returned instead. Otherwise the selected row key of the summary
    * table is passed to setNavRoute. Each summary row carries a "key" entry built by
    * getMappedListSumTable from the same link properties: target, item type, label name and
    * display name.
    */
   public static EventResult loadDWIStageDetail (BajaContext ctx, 
                                  Page page, 
                                  PageEvent event) 
    throws Throwable
  {
    String methodName = "loadDWIStageDetail";
    if(DEBUG)Logger.println("In:"+clNm+"."+methodName,0);
    EventResult e = doDisableEvent(ctx,page,event,CF_VIEW_STAGE);
    if(e!=null)return e;
    ArrayMap rowKey =
      getSelectedRowKey(ctx, event, SUMMARY_TABLE);
    Page dest = setNavRoute(ctx, page, DWI_STAGE_DETAIL_PAGE_KEY, CF_VIEW_STAGE , rowKey);
    if(DEBUG)Logger.println("Out:"+clNm+"."+methodName,0);
    return new EventResult(dest);
  }


  /**
   *  Public Method  EventResult doSort
   *
   *  Params:
   *  page the page object.
   *  event the page event.
   *
   *  Returns: An EventResult for the same page.
   *
   *  This event handler is called when one of the tables is sorted.
   *  It sets the sort rules on the business object of that table and
   *  resets the table's start index.
   */
  public static EventResult doSort(BajaContext ctx, 
                                   Page page, 
                                   PageEvent event) 
    throws Throwable
  {
    String methodName = "doSort";
    if(DEBUG)Logger.println("In:"+clNm+"."+methodName,0);
    WfItemActStatusList wias = null;
    WfActDisList sumWias = null;
    String source = event.getParameter("source");
    // The event's "value" is the clicked column index. A non-numeric value throws
    // NumberFormatException out of the handler.
    int col =
       Integer.parseInt(event.getParameter("value"));
    boolean reverse =
       reverseSortOrderB(event.getParameter("state"));

    // A source that matches neither table changes nothing, and the same page is still returned.
    if(source.equals(DWI_TABLE))
    {
      // The UIX column index is mapped to the list's sort attribute. For example, column 3 (end
      // date) gives attribute 3, and column 2 gives -1.
      int col_mapped = getSortAttrib(col);
      // Two-step lookup: CURRENT_BOBJ holds the key that getDataTable stored, and that key holds
      // the list itself.
      String bobjKey = (String)getSessionObject(ctx, CURRENT_BOBJ);
      wias = (WfItemActStatusList)getSessionObject(ctx, bobjKey);
      wias.setSort(col_mapped, reverse);
      // The start index is reset to the first row so that the re-sorted list is shown from the
      // top.
      setSessionObject(ctx, START_INDEX, String.valueOf(0));
    }
    else if(source.equals(SUMMARY_TABLE))
    {
      // Summary table sort, using the summary column mapping and the summary list's own pointer
      // key.
      int col_mapped = getSortAttribSumTable(col);
      String bobjKey = (String)getSessionObject(ctx, CURRENT_BOBJ_SUMTABLE);
      sumWias = (WfActDisList)getSessionObject(ctx, bobjKey);
      sumWias.setSort(col_mapped, reverse);
      setSessionObject(ctx, START_INDEX_SUMTABLE, String.valueOf(0));
    }
    if(DEBUG)Logger.println("Out:"+clNm+"."+methodName,0);
    return new EventResult(page);
  }


  /**
   *  Public Method  EventResult doGo
   *
   *  Params:
   *  page: the Page object
   *  event: The page event.
   *
   *  Returns: This method returns a null.
   *
   *  This event is called when a user navigates through tables. It 
   *  stores the new start index of the table in the session.
   */
  public static EventResult doGo(BajaContext ctx, 
                                 Page page, 
                                 PageEvent event) 
    throws Throwable
  { 
    String methodName = "doGo";
    if(DEBUG)Logger.println("In:"+clNm+"."+methodName,0);
    String source = event.getParameter("source");
    // The offset is stored exactly as sent. The render methods read it back through
    // getSTART_INDEX. Unrecognised sources are ignored.
    String offset = event.getParameter("value");
    if(source.equals(DWI_TABLE))
    {
      setSessionObject(ctx, START_INDEX, offset);
    }
    else if(source.equals(SUMMARY_TABLE))
    { 
      setSessionObject(ctx, START_INDEX_SUMTABLE, offset);
    }
    if(DEBUG)Logger.println("Out:"+clNm+"."+methodName,0);
    return null;
  }


  /**
   *  Public Method  EventResult doAbortAll
   *  Params:
   *  page: The page object.
   *  event: The page event.
   *
   *  Returns: The confirmation page, or the result of the abort.
   *
   *  This handler handles the abort event if the property 
   *  "confirmation" is set that means a confirmation dialog
   *  page is already displayed, So the _doAbortAll method is 
   *  called. Otherwise the confirmation dialog gets displayed.
   */
  public static EventResult doAbortAll(BajaContext ctx, 
                                 Page page, 
                                 PageEvent event) 
    throws Throwable
  {
     // The action string "ABORT_ALL" also selects the confirmation question and the final message
     // text.
     return doAggActionAll("ABORT_ALL", ctx, page, event);
  }


  /**
   *  Public Method  EventResult doSuspendAll
   *  Params:
   *  page: The page object.
   *  event: The page event.
   *
   *  Returns: The confirmation page, or the result of the suspend.
   *
   *  This handler handles the suspend event if the property 
   *  "confirmation" is set that means a confirmation dialog
   *  page is already displayed, So the _doSuspendAll method is 
   *  called. Otherwise the confirmation dialog gets displayed.
   */
  public static EventResult doSuspendAll(BajaContext ctx,
                                 Page page,
                                 PageEvent event)
    throws Throwable
  {
     // Same two-step confirm flow as doAbortAll, with "SUSPEND_ALL" selecting the suspend texts
     // and _doSuspendAll.
     return doAggActionAll("SUSPEND_ALL", ctx, page, event);
  }



   /**
    * Runs in two passes. When the page has no "confirmation" property, it builds an info message
    * page whose confirm link reloads this page with confirmation=Y and the action as the event.
    * The event then comes back through doAbortAll or doSuspendAll and reaches the real action. Any
    * Exception becomes an error page with its message.
    */
   private static EventResult doAggActionAll(String action, 
                           BajaContext ctx, 
                           Page page, 
                           PageEvent event)
    throws Throwable
  {
    String methodName = "doAggActionAll";
    if(DEBUG)Logger.println("In:"+clNm+"."+methodName,0);
    EventResult ret = null;
    try
    {
      String target     = page.getProperty("target");
      String item_type  = page.getProperty(WIT);
      getContainer(ctx);
      if(page.getProperty("confirmation")==null)
      {
        ArrayList msgs = new ArrayList();
        // The question text comes from WfSystemStatusHandler for the item type and action.
        msgs.add(WfSystemStatusHandler.composeConfQuestForAggAction(item_type, ctx, action));
        ArrayMap attr = new ArrayMap(page.getProperties());
        String pageName = page.getName();
        // sdest is computed before "confirmation" is put into attr, so it leads back to the page
        // without the flag. Computing it later would give that link the flag too.
        String sdest =
               PageUtil.getDestination(ctx, pageName, attr, null);
        // Adding the flag and the event to ydest makes following that link rerun this handler with
        // the flag set, which selects the else branch.
        attr.put("confirmation","Y");
        ArrayMap events = new ArrayMap();
        events.put("event",action);
        String ydest =
               PageUtil.getDestination(ctx, pageName, attr, events);
        OAMMessages om = new OAMMessages("info",msgs,ydest,sdest,null);
        ret = createMessagePage(ctx, om);
      }
      else
      {
        // Only the two known action strings run an action. Any other string leaves ret null.
        if(action.equals("ABORT_ALL")) ret = _doAbortAll(ctx, page, event);
        else if(action.equals("SUSPEND_ALL")) ret = _doSuspendAll(ctx, page, event);
      }
    }
    catch(Exception e)
    {
      Logger.println(e,1);
      e.printStackTrace();
      ret = createErrorPage(ctx, e.getMessage());
    }
    if(DEBUG)Logger.println("Out:"+clNm+"."+methodName,0);
    return ret;
  }

  private static EventResult _doAbortAll(BajaContext ctx, Page page, PageEvent event) throws Throwable
  {
    String methodName = "doAbortAll";
    if(DEBUG)Logger.println("In:"+clNm+"."+methodName,0);
    EventResult ret = null;
    try
    {
      // The item type comes from the page, or else from the type last stored in the session by
      // getTableRows.
      String item_type = page.getProperty(WIT);
      Connection conn = null;
      WfItemActStatusList wias = null;
      if(item_type==null)
        item_type = (String)getSessionObject(ctx, WIT_KEY);

      // The key is null when no all-stages table has been rendered in this session. In that case a
      // fresh DEFERRED list for the item type is fetched through WfSystemStatusHandler.
      String bobjKey = (String)getSessionObject(ctx, CURRENT_BOBJ);
      String target = page.getProperty("target");
      conn = getAppsDatabaseConnection(ctx, target);
      // The finally block returns the connection even when fetching the list or cancelAll throws.
      try {
      if(bobjKey==null)
      {
        wias = 
          WfSystemStatusHandler.getItemActStatusList
                                       (conn, item_type, target, "DEFERRED", ctx);
      }
      else
      {
        wias = (WfItemActStatusList)getSessionObject(ctx, bobjKey);
      }
      // cancelAll runs over the whole list, not just the block that is on screen.
      wias.cancelAll(conn);
      } finally {
      returnAppsDatabaseConnection(ctx, conn);
      }
      String key = page.getName();
      String confirmation = composeMessage(item_type, ctx, "ABORT_ALL");
      // forceReload runs only after cancelAll has succeeded, because an exception above jumps
      // straight to the catch.
      WfSystemStatusHandler.forceReload(ctx);
      ArrayMap props = new ArrayMap(page.getProperties());
      // The flag is removed from the return destination. Otherwise a later abort from the reloaded
      // page would skip the confirmation dialog in doAggActionAll.
      props.remove("confirmation");
      ret = createMessagePage(ctx, confirmation,
                     PageUtil.getDestination
                                   (ctx,key,props,null));
    }
    catch(Exception e)
    {
      // Failures are logged and shown as an error page.
      Logger.println(e,1);
      ret = createErrorPage(ctx, e.getMessage());
    }
    if(DEBUG)Logger.println("Out:"+clNm+"."+methodName,0);
    return ret;
  }

  private static EventResult _doSuspendAll(BajaContext ctx, Page page, PageEvent event)
    throws Throwable
  {
    String methodName = "doSuspendAll";
    if(DEBUG)Logger.println("In:"+clNm+"."+methodName,0);
    EventResult ret = null;
    try
    {
      // Same sequence as _doAbortAll: resolve the item type, use the cached list or fetch a
      // DEFERRED one, act, return the connection, reload and show a message.
      String item_type = page.getProperty(WIT);
      Connection conn = null;
      WfItemActStatusList wias = null;
      if(item_type==null)
        item_type = (String)getSessionObject(ctx, WIT_KEY);

      String bobjKey = (String)getSessionObject(ctx, CURRENT_BOBJ);
      String target = page.getProperty("target");
      conn = getAppsDatabaseConnection(ctx, target);
      try {
      if(bobjKey==null)
      {
        wias =
          WfSystemStatusHandler.getItemActStatusList
                                       (conn, item_type, target, "DEFERRED", ctx);
      }
      else
      {
        wias = (WfItemActStatusList)getSessionObject(ctx, bobjKey);
      }
      // suspendAll applies to every item in the list.
      wias.suspendAll(conn);
      } finally {
      returnAppsDatabaseConnection(ctx, conn);
      }
      String key = page.getName();
      String confirmation = composeMessage(item_type, ctx, "SUSPEND_ALL");
      WfSystemStatusHandler.forceReload(ctx);
      ArrayMap props = new ArrayMap(page.getProperties());
      // The confirmation flag is dropped for the same reason as in _doAbortAll.
      props.remove("confirmation");
      ret = createMessagePage(ctx, confirmation,
                     PageUtil.getDestination
                                   (ctx,key,props,null));
    }
    catch(Exception e)
    {
      Logger.println(e,1);
      ret = createErrorPage(ctx, e.getMessage());
    }
    if(DEBUG)Logger.println("Out:"+clNm+"."+methodName,0);
    return ret;
  }


   /**
   *  Public Method  doLaunchWfMonitor
   *
   *  Params:
   *  page:  The page object
   *  event: The page event.
   *
   *  Returns: A redirect to the Workflow Monitor, or an error page.
   *
   *  This event is initiated in the table whenever the user clicks
   *  on an item link. The URL for the Monitor is provided by the
   *  class <WfMonitorURL>. The selected row number has to be a sum
   *  of both the local and global offset.
   */
  public static EventResult doLaunchWfMonitor(BajaContext ctx, 
                                              Page page, 
                                              PageEvent event) 
    throws Throwable
  {
    if(DEBUG)
    {
      Logger.println("Source: "+event.getParameter("source"),0);
      Logger.println("selected: "+event.getParameter("selected"),0);
    }
    String source = event.getParameter("source");
    //Compute offset to be added to go to actual row.
    int local_offset =  Integer.parseInt(event.getParameter("selected"));
    // Worked example: the third row on screen (selected 2) of a block that starts at 15 gives sel
    // 17 in the whole list.
    int global_offset = getSTART_INDEX(START_INDEX, ctx);
    int sel = local_offset + global_offset;
    String url = null;
    Exception e = null;
    EventResult ret_val = null;
    // This relies on getDataTable having stored the list under CURRENT_BOBJ in an earlier render.
    String bobjKey = (String)getSessionObject(ctx, CURRENT_BOBJ);
    WfItemActStatusList wias = 
      (WfItemActStatusList)getSessionObject(ctx, bobjKey);
    // The item type comes from the session value, the type last loaded, not from the page.
    String i_type = (String)getSessionObject(ctx, WIT_KEY);
    String i_key  = wias.get(sel).getItem().getItemKey();
    if(DEBUG)
    {
      Logger.println("itemType: "+i_type,0);
      Logger.println("itemKey: "+i_key,0);
    }
    if(i_type!=null && i_key!=null)
    {
      try
      {
        // One WfMonitorURL object is created per session and reused for later launches.
        WfMonitorURL wmu = (WfMonitorURL)getSessionObject(ctx,
                                                    WF_MONITOR_KEY);
        if(wmu==null)
        {
          wmu = new WfMonitorURL();
          setSessionObject(ctx, WF_MONITOR_KEY, wmu);
        }
        // The connection is opened for the list's apps name, which is the target the list was
        // built for.
        Connection conn = getAppsDatabaseConnection
            (ctx,wias.getAppsName());
        url = wmu.getWfMonitorURL(conn, i_type, i_key,"YES");
        if(DEBUG)
        {
          Logger.println("Launch URL: "+url,1);
        }
        returnAppsDatabaseConnection(ctx, conn);
      }
      catch (Exception e1)
      {
        e = e1;
        Logger.println(e1,1);
      }
      // Three outcomes: an exception gives an error page with its message, a URL gives a redirect,
      // and a null URL gives an error page saying "Null URL.".
      if(e!=null)
      {
        ret_val = createErrorPage(ctx,e.getMessage());
        Logger.println("exception thrown:"+e.getMessage(),0);
      }
      else
      if(url!=null)
      {
        ret_val = RedirectToDummyPage(url);
      }
      else
      {
        ret_val = createErrorPage(ctx,"Null URL.");
        Logger.println("Null URL",0); 
      }
    }
    else
    {
      ret_val = createErrorPage(ctx,"ItemType or ItemKey not found");
      Logger.println("itype or ikey not found",0);
    }
    return ret_val;
  }



  //------------------------------------------------------------------------------------
  // Public Method  getDataTable
  // The Rendering Method which provides a DataObject for the all stages
  // table which contains the list of deferred work items.
  //------------------------------------------------------------------------------------
  public static DataObject  getDataTable(RenderingContext rCtx, 
                            String pageName, 
                            String tableName) 
  { 
    String methodName = "getTable";
    if(DEBUG)Logger.println("In:"+clNm+"."+methodName,0);
    Exception e = null;
    WfItemActStatusList wias = null;
    BajaContext ctx = BajaRenderingContext.getBajaContext(rCtx);
    Page page = BajaRenderingContext.getPage(rCtx);
    // Page properties are read from the decoded page.
    page = PageUtil.getDecodedPage(ctx,page); 
    String headerText = null;
    String table_dest = null;
    DataObject states = null;
    TableData td = null;
    // renderKey starts true and is set false when the list has no rows. It is put into the
    // returned map even when an error occurred.
    Boolean renderKey = Boolean.TRUE;

    try
    {
      String target     = page.getProperty("target");
      String item_type  = page.getProperty(WIT);
      String bobjKey = null;
      // Without a target, the list key saved by an earlier render is reused. With a target, the
      // key is derived from it and saved as the current one. For example, target "PROD" makes
      // CURRENT_BOBJ hold P_BOBJ plus ".PROD".
      if (target == null)
        bobjKey = (String)getSessionObject(rCtx, CURRENT_BOBJ);
      else
      {
        bobjKey = P_BOBJ+"."+target;
        setSessionObject(rCtx, CURRENT_BOBJ, bobjKey);
      }
      wias = (WfItemActStatusList)getSessionObject(rCtx, bobjKey);
      if (wias == null)
      {
        // The apps name is recovered by stripping the prefix from the key. A new list starts
        // empty, so getTableRows loads it from the database.
        String appsName = bobjKey.substring((P_BOBJ+".").length());
        if(DEBUG)
        {
          Logger.println("appsName:"+appsName,0);
        }
        wias = new WfItemActStatusList(appsName);
        setSessionObject(rCtx, bobjKey, wias);
      }

      // table_dest points back to this page with the list's target and item type, so table
      // navigation keeps both.
      Hashtable context = new Hashtable();
      context.put("target",wias.getAppsName());
      context.put(WIT,item_type);
      table_dest = PageUtil.getDestination
              (ctx,DWI_PAGE,context,null);
      int sIndex = getSTART_INDEX(START_INDEX, ctx);
      // One block of mapped rows starting at the stored index. TableData also gets the total size
      // so it can offer the other blocks.
      DataObject[] dd = getTableRows(wias, sIndex, item_type, rCtx);
      td = new TableData(dd,sIndex,wias.size());
      td.setBlockSize(BLOCK_SIZE);
      headerText =
         getTableHeader(page.getProperty("name"),ctx);
      // The list's current sort attribute is mapped back to a column index, so the table marks the
      // column that is actually sorted.
      states = getSortStates
        (getSortColumn(wias.getSortAttrib()),JavaUtil.sortOrder(wias.getSortOrder()), MAP_COUNT);
      if(wias.size()<=0)renderKey = Boolean.FALSE;
    }
    catch (Exception e2)
    {
      Logger.println(e2,1);
      e = e2;
    }
    if(DEBUG)Logger.println("Out:"+clNm+"."+methodName,0);
    DictionaryData dd = getTableDataMap(e, headerText, 
                                        table_dest, td, states, "");
    dd.put("renderKey",renderKey);
    return dd;
  }


  /**
   * Returns the stored filter input for the current target; the choice
   * is always "0".
   */
  public static DataObject getFilterCondition(RenderingContext inCtx, 
                                  String pageName, 
                                  String tableName)
  {
    // Only the stored filter text, element 1, is returned. The stored choice, element 0, is not
    // used here.
    int num = 5;
    ArrayMap map = new ArrayMap(num, num);
    String text   = "";
    BajaContext ctx = BajaRenderingContext.getBajaContext(inCtx);
    Page page = BajaRenderingContext.getPage(inCtx);
    page = PageUtil.getDecodedPage(ctx,page);
    String choice = "0";
    String target = page.getProperty("target");
    String []filterCond = getFILTER_CONDITION(inCtx, FILTER_KEY+target);
    if(filterCond!=null && filterCond[1]!=null) text = filterCond[1];
    map.put("choice",choice);
    map.put("filterInput", text); 
    return new DictionaryData(map);
  }



  //------------------------------------------------------------------------------------
  // Public Method  getDataSumTable
  // The Rendering Method which provides a DataObject for the sum
  // which contains activities and their deferred count.
  //
  public static DataObject  getDataSumTable(RenderingContext rCtx, 
                                String pageName, 
                                String tableName) 
  {
    String methodName = "getDataSumTable";
    if(DEBUG)Logger.println("In:"+clNm+"."+methodName,0);
    Exception e = null;
    WfActDisList wias = null;
    BajaContext ctx = BajaRenderingContext.getBajaContext(rCtx);
    Page page = BajaRenderingContext.getPage(rCtx);
    page = PageUtil.getDecodedPage(ctx,page);
    String headerText = null;
    String table_dest = null;
    DataObject states = null;
    TableData td = null;
    String updateTime = null;
    // Here renderKey controls the filter validation message. It becomes true only when a submitted
    // date filter fails validation.
    Boolean renderKey = Boolean.FALSE;
    String valMsg = null;
    try
    {
      String target     = page.getProperty("target");
      String item_type  = page.getProperty(WIT);
      String bobjKey = null;
      // The list key is resolved and the list created exactly as in getDataTable, but with the
      // summary prefix and pointer key.
      if (target == null)
        bobjKey = (String)getSessionObject(rCtx, CURRENT_BOBJ_SUMTABLE);
      else
      {
        bobjKey = P_BOBJ_SUMTABLE+"."+target;
        setSessionObject(rCtx, CURRENT_BOBJ_SUMTABLE, bobjKey);
      }
      wias = (WfActDisList)getSessionObject(rCtx, bobjKey);
      if (wias == null)
      {
        target = bobjKey.substring((P_BOBJ_SUMTABLE+".").length());
        if(DEBUG)
        {
          Logger.println("appsName:"+target,0);
        }
        wias = new WfActDisList(target);
        setSessionObject(rCtx, bobjKey, wias);
      }

      Hashtable context = new Hashtable();
      context.put("target",wias.getAppsName());
      context.put(WIT,item_type);
      table_dest = PageUtil.getDestination
              (ctx,DWI_PAGE,context,null);
      int sIndex = getSTART_INDEX(START_INDEX_SUMTABLE, ctx);
      boolean forceRefresh = false;
      boolean filterValid = true;
      // The flag is present only on the first render after doFilter. Start and end date filters
      // must be valid numbers. A valid filter forces a refresh, while an invalid one shows the
      // validation message and keeps the previous rows. Other choices always count as valid.
      if(getSessionObject(rCtx, FILTER_EVENT)!= null)
      {
        String []filterCond = getFILTER_CONDITION(rCtx, FILTER_KEY+target);
        if(filterCond[0].equals(FLT_STDATE)||
           filterCond[0].equals(FLT_ENDDATE)) 
          filterValid = WfFilterUtil._checkValidNumber(filterCond[1]);
        if(filterValid) forceRefresh = true;
        else
        {
          renderKey = Boolean.TRUE;
          valMsg = WfFilterUtil._composeFilterValidationMsgStatusStage(ctx, filterCond);
        }
        // The flag is removed in both cases, so later renders use the cached list until something
        // else triggers a reload.
        removeSessionObject(rCtx, FILTER_EVENT);
      }
      String filterKey = FILTER_KEY+target;
      // forceRefresh makes getSumTableRows query again with the filter even when the list already
      // has rows.
      DataObject[] dd = getSumTableRows(wias, sIndex, item_type, rCtx, forceRefresh);
      td = new TableData(dd,sIndex,wias.size());
      td.setBlockSize(BLOCK_SIZE);

      headerText =
         getSumTableHeader(page.getProperty("name"),ctx);
      states = getSortStates
        (getSortColumn(wias.getSortAttrib()),JavaUtil.sortOrder(wias.getSortOrder()), MAP_COUNT_SUMTABLE);
      // The last update time is read from WfSystemStatusHandler. getSumTableRows resets it after
      // each successful count query.
      updateTime = WfSystemStatusHandler.getLastUpdateTime(ctx);
    }
    catch (Exception e2)
    {
      Logger.println(e2,1);
      e = e2;
    }
    if(DEBUG)Logger.println("Out:"+clNm+"."+methodName,0);

    DictionaryData dd = getTableDataMap(e, headerText, 
                                        table_dest, td, states, updateTime);
    dd.put(FILTER_VALIDATION_MSG_RENDER, renderKey);
    dd.put(FILTER_VALIDATION_MSG, valMsg);
    return dd;
  }


 /**
  * Builds the data map used by both tables. When an exception is given
  * the error node is selected and only the error message is set.
  */
  public static DictionaryData getTableDataMap
                           (Exception e, 
                            String headerText, 
                            String table_dest, 
                            DataObject td, 
                            DataObject states,
                            String updateTime) throws NullPointerException
  {
    // updateTime is set in both branches. In the error case only "node" and "errMsg" are added,
    // with the message coming from e.toString(), so the header, destination, table and sort state
    // are absent.
    ArrayMap mp = new ArrayMap(5,5);
    mp.put("updateTime",updateTime);
    if(e!=null)
    {
      mp.put("node","errNode");
      mp.put("errMsg",e.toString());
    }
    else
    {
      mp.put("node","okNode");
      mp.put("header",headerText);
      mp.put("table_dest",table_dest);
      mp.put("currentTable",td);
      mp.put("sortState",states);
    }
    return new DictionaryData(mp);
  }

  private static DataObject[] 
          getTableRows(WfItemActStatusList wias, 
                       int sIndex, String item_type, RenderingContext rCtx) 
  throws Exception 
  {
    // The change is measured before the session value is updated. Storing item_type afterwards
    // makes the next render see no change unless the page's type changes again.
    boolean witChanged = _hasWorkItemTypeChanged(rCtx);
    if(witChanged) setSessionObject(rCtx, WIT_KEY, item_type);
    if(DEBUG)Logger.println("For All stages Table, witChanged: "+witChanged,0);
    // The list is reloaded from the database when it is empty, when the page is reloaded, or when
    // the item type differs from the one last loaded. Otherwise the cached rows are paged.
    if(wias.isEmpty() || isPageReloaded(rCtx) || witChanged )
    {
      Connection conn = null;
      conn       = getAppsDatabaseConnection
        (rCtx,wias.getAppsName());
      try {
      // The apps version read from this connection is passed to retrieveDeferredList.
      String version = getAppsVersion(rCtx, conn);
      if(DEBUG)
      {
        Logger.println("Current Apps Version Number: "+version,1);
      }
      wias.retrieveDeferredList(conn, item_type, version);
      } finally {
      returnAppsDatabaseConnection(rCtx, conn);
      }
    }
    // Only the requested block is mapped, starting at sIndex.
    List list = wias.getList(sIndex, BLOCK_SIZE);
    DataObject[] dd = getMappedList(wias.getAppsName(),list,rCtx);
    return dd;
  }


//------------------------------------------------------------------------------------
  private static DataObject[]
          getSumTableRows(WfActDisList wias, int sIndex,
                          String item_type, RenderingContext rCtx, boolean forceRefresh) 
  throws Exception 
  {
    // Only reads the item type comparison. WIT_KEY is stored only by getTableRows, so this result
    // depends on whether the all-stages table has rendered yet.
    boolean witChanged=_hasWorkItemTypeChanged(rCtx);
    if(DEBUG)Logger.println("For Sum Table, witChanged: "+witChanged,0);
    if(forceRefresh || wias.isEmpty() || isPageReloaded(rCtx) || witChanged)
    {
      Connection conn = null;
      conn       = getAppsDatabaseConnection(rCtx,wias.getAppsName());
      try {
      // The filter is looked up by the list's apps name. It is null when no filter was ever stored
      // for that target.
      String[] filterCond = getFILTER_CONDITION(rCtx, FILTER_KEY+wias.getAppsName());
      ArrayList filterCondSQL = null;
      boolean filterValid = true;
      // If building the filter SQL fails, the error is logged and the count query is skipped. The
      // list keeps its previous rows and the last update time is not reset.
      try
      {
        if(filterCond!=null)
        {
          filterCondSQL = WfFilterUtil._getFilterSqlStatus(filterCond[0], filterCond[1], "DEFERRED");
        }
      }catch(Exception e1)
      {
        Logger.println(e1, 1);
        filterValid = false;
      }
      if(filterValid){ 
		  // With no stored filter, filterCondSQL stays null.
		  wias.retrieveDeferredCount(item_type, conn, filterCondSQL,null);
          // Re- Set the last system update table
          WfSystemStatusHandler.setLastUpdateTime(BajaRenderingContext.getBajaContext(rCtx));
      }

      } finally {
      returnAppsDatabaseConnection(rCtx, conn);
      }
    }

    List list = wias.getList(sIndex, BLOCK_SIZE);
    DataObject[] dd = getMappedListSumTable(wias.getAppsName(), item_type, list, rCtx);
    return dd;
  }

  //Public Methods used to Render the Page header.
  public static DataObject getPageHeader (RenderingContext inCtx,
                               String nd,
                               String NC )
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(inCtx);
    Page page = BajaRenderingContext.getPage(inCtx);
    page = PageUtil.getDecodedPage(ctx,page);
    // The bundle text becomes part of a MessageFormat pattern with the target appended as {0}, so
    // any quotes or braces in the text are treated as pattern syntax.
    String headerText =
     ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", 
                              ctx.getLocaleContext().getLocale()).getString("WF_DWI_HEADER");
    String sysName = page.getProperty("target");
    DictionaryData dd = new DictionaryData();
    Object args[] = { sysName };
    dd.put("header",
     new MessageFormat(headerText+"{0}").format(args));
    return  dd;
  }


  //Private Methods to render the headers for tables
  private static String getTableHeader(String name, BajaContext ctx)
  {
    // The all-stages header is the bundle text followed by the page's "name" property, formatted
    // the same way as the page header.
    String headerText =
     ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", 
                              ctx.getLocaleContext().getLocale()).getString("WF_ALL_STAGES_HEADER");
    Object[] args = { name };
    return new MessageFormat(headerText+"{0}").format(args);
  }
  //Private Methods to render the headers for tables
  private static String getSumTableHeader(String name, BajaContext ctx)
  {
    // Summary header, built the same way from WF_STAGE_SUMMARY_HEADER.
    String headerText =
     ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", 
                              ctx.getLocaleContext().getLocale()).getString("WF_STAGE_SUMMARY_HEADER");
    Object[] args = { name };
    return new MessageFormat(headerText+"{0}").format(args);
  }
  //------------------------------------------------------------------------------------
  //Returns the index of the column used to indicate sorted column.
  private static int getSortColumn(int attrib)
  {
   // Inverse of getSortAttrib. It maps a list sort attribute back to an all-stages column index.
   // An unknown attribute, or -1, gives -1.
   int col = -1;
   switch(attrib)
    {
    case 0: col=D_ACT_NAME; break;
    case 5: col=D_ITEM_KEY; break;
    case 4: col=D_ASN_USER; break;
    case 1: col=D_ST_DATE; break;
    case 3: col=D_END_DATE; break;
    }
   return col;
  }

  private static int getSortColumnSumTable(int attrib)
  {
   // Maps summary sort attribute 0 or 1 to a summary column. Any other value gives -1.
   int col = -1;
   switch(attrib)
    {
    case 0: col=D_ACT_NAME_SUM; break;
    case 1: col=D_COUNT_SUM; break;
    }
   return col;
  }

  //------------------------------------------------------------------------------------
  // Sort attribute must match the sort creation attribute. Mapping
  // is necessary in order to ensure that less number of constants
  // are being exposed to the user. All mapping are kept here.
  private static int getSortAttrib(int attrib)
  {
   // Example: column 4 (assigned user) gives attribute 4, and column 2 gives -1.
   int col = -1;
   switch(attrib)
    {
    case D_ACT_NAME: col = 0; break;
    case D_ST_DATE:  col = 1; break;
    case D_END_DATE: col = 3; break;
    case D_ITEM_KEY: col = 5; break;
    case D_ASN_USER: col = 4; break;
    }
   return col;
  }


  private static int getSortAttribSumTable(int attrib)
  {
   // Summary column 0 (name) and 1 (count) map to attributes 0 and 1. Any other column gives -1.
   int col = -1;
   switch(attrib)
    {
    case D_ACT_NAME_SUM: col = 0; break;
    case D_COUNT_SUM: col = 1; break;
    }
   return col;
  }

  //------------------------------------------------------------------------------------
  // Table Mapper method for the deferred work items.
  //------------------------------------------------------------------------------------
  private static DataObject[] 
           getMappedList(String sysName, List list, RenderingContext rCtx) 
  { 
    String methodName = "getMappedList";
    // Dates are formatted in the request's locale.
    Locale locale = BajaRenderingContext.getBajaContext(rCtx).getLocaleContext().getLocale();
    if(DEBUG)Logger.println("In:"+clNm+"."+methodName,0);
    int sz = list.size();
    DataObject[] dd = new DataObject[sz];
    for(int i=0;i<sz;i++)
    {
      // Each list element becomes a map holding the activity display name, start date, end date,
      // assigned user display name and item key.
      WfItemActStatus das = (WfItemActStatus)list.get(i);
      ArrayMap mp = 
        new ArrayMap(MAP_COUNT);
      mp.put(ACTIVITY_NAME, das.getActivity().getDisplayName());
      mp.put(ST_DATE      , das.getActivity().getStrStartDate(locale));
      mp.put(END_DATE     , das.getActivity().getStrEndDate(locale));
      mp.put(ASN_USER     , das.getActivity().getAsnUserDispName());
      mp.put(ITEM_KEY     , das.getItem().getItemKey());
      dd[i] = new DictionaryData(mp);
    }
    if(DEBUG)Logger.println("Out:"+clNm+"."+methodName,0);
    return dd;
  }


 //------------------------------------------------------------------------------------
  private static DataObject[]
           getMappedListSumTable(String sysName, String item_type, List list,
                        RenderingContext rCtx) 
  { 
    String methodName = "getMappedListSumTable";
    BajaContext ctx = BajaRenderingContext.getBajaContext(rCtx);
    Page page = BajaRenderingContext.getPage(rCtx);

    if(DEBUG)Logger.println("In:"+clNm+"."+methodName,0);
    int sz = list.size();
    DataObject[] dd = new DataObject[sz];
    for(int i=0;i<sz;i++)
    {
      // Each summary row gets its display name, a link to the stage detail page, the count as a
      // String, the row key and an accessibility label. The label number counts from 1 across the
      // whole list: a block starting at 15 labels its first row 16.
      WfActDisElem elem = (WfActDisElem)list.get(i);
      ArrayMap pageDetail = getLinkPageProp(elem, sysName, item_type);
      ArrayMap mp = new ArrayMap(MAP_COUNT_SUMTABLE);
      mp.put(ACTIVITY_NAME_SUM,    elem.getActivity().getDisplayName());
      mp.put(ACTIVITY_NAME_URL_SUM, getNavLinkURL(ctx, page, DWI_STAGE_DETAIL_PAGE_KEY, pageDetail));
      mp.put(COUNT_SUM, String.valueOf(elem.getCount()));
      mp.put("key",toStringForRowKey(ctx, pageDetail));
      // For accesibility
      mp.put("select", getShortDescRowSelection
                      (ctx,(getSTART_INDEX(START_INDEX_SUMTABLE, ctx)+i+1)));
      dd[i] = new DictionaryData(mp);
    } //end for


    if(DEBUG)Logger.println("Out:"+clNm+"."+methodName,0);
    return dd;
  }




  // Private method to indicate if the work item type of the page differs
  // from the one stored in the session.
  private static boolean _hasWorkItemTypeChanged(RenderingContext rCtx)
  {
    // The page's item type falls back to the session value, in which case the comparison gives
    // false. Example: session null or "A" with page "B" gives true, so the first render of a type
    // always counts as a change.
    Page page = null;
    page = BajaRenderingContext.getPage(rCtx);
    boolean ret_val = false;
    String item_type  = page.getProperty(WIT);
    if(item_type == null)
      item_type = (String)getSessionObject(rCtx, WIT_KEY); 
    String property = null; 
    property = (String)getSessionObject(rCtx, WIT_KEY); 
    if(!item_type.equals(property)) ret_val = true; 
    return ret_val;
  }


  // Private method . Composes the message (abort and suspend)
  private static String 
     composeMessage(String item_type, String item_key, BajaContext ctx, 
                    String action)
  {
    // Builds a single-item message by concatenating the action text, the item type label with {0}
    // and the item key label with {1}. It covers the actions "SUSPEND" and "ABORT".
    ResourceBundle rb = ResourceBundle.getBundle
            ("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", 
             ctx.getLocaleContext().getLocale());

    String msg = null;
    if(action.equals("SUSPEND"))
      msg = rb.getString("WF_SUSPEND_MSG");
    else
    if(action.equals("ABORT"))
      msg = rb.getString("WF_ABORT_MSG");
    String ity = rb.getString("WF_ITYPE");
    String ike = rb.getString("WF_IKEY");
    Object[] args = { item_type, item_key };
    String ret_val = 
     new MessageFormat(msg+ity+"{0}"+" "+ike+"{1}").format(args);
    return ret_val;
  }

  // Private method . Composes the message (abort all and suspend all)
  private static String 
     composeMessage(String item_type, BajaContext ctx, String action)
  {
    // Builds the bulk message from the "SUSPEND_ALL" or "ABORT_ALL" text followed by the item type
    // label and the type as {0}.
    ResourceBundle rb = ResourceBundle.getBundle
            ("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", 
             ctx.getLocaleContext().getLocale());
    String msg = null;
    if(action.equals("SUSPEND_ALL"))
      msg = rb.getString("WF_SUSPEND_ALL_MSG");
    else
    if(action.equals("ABORT_ALL"))
      msg = rb.getString("WF_ABORT_ALL_MSG");
    String ity = rb.getString("WF_ITYPE");
    Object[] args = { item_type };
    String ret_val =
     new MessageFormat(msg+ity+"{0}").format(args);
    return ret_val;
  }


  //Private methods to prepare the page links.
  private static ArrayMap getLinkPageProp(WfActDisElem elem, String target, String item_type)
  {
    // Link properties for the stage detail page: target, item type, the activity's label name
    // under WIAS, and its display name under "name". These also feed the row key.
    ArrayMap ret = new ArrayMap(3);
    ret.put("target",target);
    ret.put(WIT, item_type);
    ret.put(WIAS, elem.getLabelName());
    ret.put("name", elem.getActivity().getDisplayName());
    return ret;
  }


  /**
   * Reports customisation for this page's custom functions, which contain only CF_VIEW_STAGE.
   */
  public static DataObject getFunctionsCustomization(RenderingContext rCtx,
                                 String pn,
                                 String clPk)
  {
    return getFunctionsCustomization(rCtx,pn,clPk,sCustomFunction);
  }



}
