/*
 * Serves a page of suspended workflow work items with two tables: a per-activity summary of
 * suspended counts and an all-stages list of individual suspended activities. Rendering callbacks
 * lazily create each table's list object in the session, under a key built from the target. They
 * reload it from the database when it is empty, the page is reloaded or the item type changed,
 * then return one block of rows. Page events reuse those session keys to sort, page, filter,
 * launch the monitor, or abort or resume every suspended item after a confirmation round trip, so
 * the rendering callbacks must have run first.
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
 * This class is event handler class for suspended work items page
 *
 * @see oracle.apps.fnd.wf.oam.handlers.WfHandler
 */
public class WfSuspendedItemActStatusHandler extends WfHandler
{
  public static final String  RCS_ID = "$Header: WfSuspendedItemActStatusHandler.java 120.1 2005/10/25 03:37:09 wfdev noship $";

  /**
   * When true, every handler logs its entry and exit and some extra values; it is not final, so it
   * can be switched without touching the methods.
   */
  private static boolean      DEBUG = false;

  // for logging
  private static final String clNm = "oracle.apps.fnd.wf.oam.handlers.WfSuspendedItemActStatusHandler";

  // for summary table
  private static String       START_INDEX_SUMTABLE =
      "oracle.apps.fnd.wf.oam.handlers.WfSuspendedItemActStatusHandler.START_INDEX_SUMTABLE";
  /**
   * Session key whose stored value is itself another session key, P_BOBJ_SUMTABLE plus "." plus
   * the target, under which the summary list object lives; it is public so other handlers can read
   * the same entry.
   */
  public  static final String CURRENT_BOBJ_SUMTABLE =
      "oracle.apps.fnd.wf.oam.handlers.WfSuspendedItemActStatusHandler.CURRENT_BOBJ_SUMTABLE";
  /**
   * Prefix of the summary list's session key; for a target "PROD" the key is this prefix plus
   * ".PROD", and getDataSumTable recovers "PROD" by cutting off the prefix length plus one for the
   * dot.
   */
  private static final String P_BOBJ_SUMTABLE =
      "oracle.apps.fnd.wf.oam.handlers.WfSuspendedItemActStatusHandler.BOBJ_SUMTABLE";
  
  /**
   * Source name of the summary table; doSort and doGo compare the event's "source" against it, and
   * loadSWIStageDetail reads the selected row key from it.
   */
  private static final String SUMMARY_TABLE = "SWIsummarytable";

  /**
   * Path of the page that shows a single stage's suspended items; navigation itself goes through
   * the key on the next line.
   */
  private static final String SWI_STAGE_DETAIL_PAGE  = "oam/wfm/SuspendedWorkItemsStage";
  /**
   * Navigation key handed to setNavRoute and getNavLinkURL together with CF_VIEW_STAGE, so both
   * the row link and the row selection reach the stage detail page.
   */
  private static final String SWI_STAGE_DETAIL_PAGE_KEY  = "WF_SWI_STAGE_DETAIL";

  /**
   * Number of summary columns; used as the size of each summary row map and as the column count
   * for getSortStates.
   */
  private static final int    MAP_COUNT_SUMTABLE = 2;  

  // Constants for summary table element position
  private static final int    D_ACT_NAME_SUM        = 0;
  /**
   * Summary columns 0 and 1 are the only ones getSortAttribSumTable and getSortColumnSumTable
   * accept.
   */
  private static final int    D_COUNT_SUM           = 1;

  /**
   * Keys of each summary row map built in getMappedListSumTable; the page binds its columns to
   * these names.
   */
  private static final String ACTIVITY_NAME_SUM     = "activity_name_sum";
  /**
   * Holds the navigation URL to the stage detail page for the row's activity.
   */
  private static final String ACTIVITY_NAME_URL_SUM = "activity_name_url_sum";
  private static final String COUNT_SUM             = "count_sum";

  // for detail
  private static final String WIAS                  = "wias";

  /**
   * Session key holding the first row index of the all-stages table as a string; doSort resets it
   * to "0" and doGo stores the value sent by the table navigation event.
   */
  private static String       START_INDEX =
      "oracle.apps.fnd.wf.oam.handlers.WfSuspendedItemActStatusHandler.START_INDEX";
  /**
   * Session key whose value is the session key of the all-stages list object, P_BOBJ plus "." plus
   * the target; doSort, doLaunchWfMonitor and _doAbortAll read it back.
   */
  public  static final String CURRENT_BOBJ =
      "oracle.apps.fnd.wf.oam.handlers.WfSuspendedItemActStatusHandler.CURRENT_BOBJ";
  /**
   * Prefix of the all-stages list's session key; getDataTable takes the apps name from whatever
   * follows this prefix and its dot.
   */
  private static final String P_BOBJ =
      "oracle.apps.fnd.wf.oam.handlers.WfSuspendedItemActStatusHandler.BOBJ";
  /**
   * Source name of the all-stages table as sent in sort and navigation events; SWI_TABLE holds the
   * same text.
   */
  private static final String UIX_TABLE             = "SWIallstagestable";
  private static final String SWI_TABLE             = "SWIallstagestable";
  
  /**
   * THIS_PAGE is the full page path, while SWI_PAGE is the short page name used to build the table
   * destination URLs.
   */
  private static final String THIS_PAGE             = "oam/wfm/SuspendedWorkItems";
  private static final String SWI_PAGE              = "SuspendedWorkItems";
  private static final String TABLE_DEST_KEY        = "table_dest";
  /**
   * Rows per displayed block; both tables request this many rows from getList at the current start
   * index and give TableData the same block size.
   */
  private static int          BLOCK_SIZE            = 15;

  /**
   * Column count of the all-stages table, used for its sort states and as the size of each row
   * map, which carries five entries.
   */
  private static int          MAP_COUNT             = 6;     

  // Constants for table element position
  private static final int    D_ACT_NAME            = 0;
  /**
   * Column positions of the all-stages table; there is no position 2, which is why the sort
   * mappers skip case 2.
   */
  private static final int    D_ST_DATE             = 1;
  private static final int    D_END_DATE            = 3;
  private static final int    D_ASN_USER            = 4;
  private static final int    D_ITEM_KEY            = 5;  
  
  // ACTIVITY_NAME - the map key for the activity name
  private static String ACTIVITY_NAME               = "activity_name";
  // ST_DATE - the map key for the start date
  private static String ST_DATE                     = "st_date";
  // END_DATE - the map key for the end date
  private static String END_DATE                    = "end_date";
  // ASN_USER - the map key for the assigned user
  private static String ASN_USER                    = "asn_user";
  // ITEM_KEY - the map key for the item key
  private static String ITEM_KEY                    = "item_key";

  // WIT - name of item type property in the page
  private static String WIT                         = "wit";

  /**
   * Session key remembering the item type last rendered; it is the fallback when the page carries
   * no "wit" property and the baseline for detecting an item type change.
   */
  private static String WIT_KEY                     = "WIT_KEY";
  
  // CTXT_NAME - the map key for the context name
  private static String CTXT_NAME                   = "ctxt_name";
  // CTXT_VALUE - the map key for the context value
  private static String CTXT_VALUE                  = "ctxt_value";

  // WF_CIAS_HEADER - resource key for a header
  private static String WF_CIAS_HEADER              = "WF_CIAS_HEADER";
  // WF_SWI_ALL_STAGES_HEADER - resource key for a header
  private static String WF_SWI_ALL_STAGES_HEADER    = "WF_SWI_ALL_STAGES_HEADER";
  // WF_SWI_STAGE_SUMMARY_HEADER - resource key for a header
  private static String WF_SWI_STAGE_SUMMARY_HEADER =
      "WF_SWI_STAGE_SUMMARY_HEADER";

  // for Launch WF Monitor
  private static final String WF_MONITOR_KEY  = "WF_MONITOR_KEY";
  private static final String WF_MONITOR_URL = "WF_MONITOR_URL";
  /**
   * Page path of the workflow monitor; the monitor launch itself redirects to a URL built by
   * WfMonitorURL.
   */
  private static final String WF_MONITOR_PAGE = "oam/wfm/Monitor";
  
  /**
   * Page paths and resource keys for the completed, active, deferred, suspended and errored work
   * item pages, matched to positions 0 through 4 below.
   */
  private static final String WF_CWI_PAGE     = "oam/wfm/completedItems";
  private static final String WF_AWI_PAGE     = "oam/wfm/activeItems";
  private static final String WF_DWI_PAGE     = "oam/wfm/deferredItems";
  private static final String WF_SWI_PAGE     = "oam/wfm/suspendedItems";
  private static final String WF_EWI_PAGE     = "oam/wfm/erroredItems";
  
  private static final int    D_COMPLETED     = 0;
  private static final int    D_ACTIVE        = 1;
  private static final int    D_DEFERRED      = 2;
  private static final int    D_SUSPENDED     = 3;
  private static final int    D_ERRORED       = 4;
  
  private static final String WF_CWI_PAGE_KEY     = "WF_CWI_PAGE";
  private static final String WF_AWI_PAGE_KEY     = "WF_AWI_PAGE";
  private static final String WF_DWI_PAGE_KEY     = "WF_DWI_PAGE";
  private static final String WF_EWI_PAGE_KEY     = "WF_EWI_PAGE";
  private static final String WF_SWI_PAGE_KEY     = "WF_SWI_PAGE";
  
  // for Filter
  public static String FILTER_KEY =
      "oracle.apps.fnd.wf.oam.handlers.WfSuspendedItemActStatusHandler.FILTER_KEY";
  /**
   * Filter choices on the start and end dates; only for these does getDataSumTable require the
   * keyword to pass WfFilterUtil._checkValidNumber.
   */
  public static final String FLT_STDATE = "flt_stdate";
  public static final String FLT_ENDDATE = "flt_enddate";
  /**
   * Session flag that doFilter sets and getDataSumTable removes after one render, so validation
   * and the forced reload happen once for each submitted filter.
   */
  public static final String FILTER_EVENT        = "FILTER_EVENT";

  /**
   * Keys in the summary table's data map telling the page whether to render the filter validation
   * message and what text it holds.
   */
  public static final String FILTER_VALIDATION_MSG_RENDER =
    "FILTER_VALIDATION_MSG_RENDER";
  public static final String FILTER_VALIDATION_MSG        =
    "FILTER_VALIDATION_MSG";      
  /**
   * Comparison operators are shared with WfFilterUtil rather than defined here.
   */
  public static final String[]  COMP_OPERATORS      = WfFilterUtil.COMP_OPERATORS;    

  /**
   * Prefix for this page's custom function names; CF_VIEW_STAGE appends ".VIEW_STAGE" to it.
   */
  private static final String lPageKey = "WF_SWI_DETAIL";

  // CF Constants
  private static final String CF_VIEW_STAGE       = lPageKey + ".VIEW_STAGE";
    
  // list down the custom functions
  private static final String[] sCustomFunction = new String[] {CF_VIEW_STAGE};
    
  // indicate the rendered value of the custom functions if it's true/false
  private static final boolean[] sCustomFunctionT = new boolean[] {false};  
  
  /*
   * stores the filter condition entered by the user for this page
   * and for the stage page
   * @param context baja context
   * @param page current page
   * @param event page event
   * @return null
   */
  public static EventResult doFilter(BajaContext context, Page page,
      PageEvent event) throws Throwable
  {
    final String methodName = "doFilter";

    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }

    // The target scopes both stored filter conditions, so filters set for one target do not apply
    // to another.
    String  target         = page.getProperty("target");
    event.getParameter("source");
    String  choice         = event.getParameter("choice");

    // Records on the page that the last event was a filter submission.
    page.setProperty("event", "doFilter");

    // A missing choice becomes an empty string so the stored condition never holds null in its
    // first slot.
    if (choice == null )
    {
      choice = "";
    }

    String filterInput = event.getParameter("filterInput");
    
    String keyword      = "";
    
    // A missing input is stored as an empty keyword; otherwise surrounding blanks are trimmed, so
    // "  12 " is stored as "12".
    if (filterInput == null)
    {
      keyword = "";
    }
    else 
    {
      keyword = filterInput.trim();
    }

    String tmpMessage = "";
    
    // getDataSumTable sees this flag on its next render, validates the condition and forces a
    // fresh count query.
    setSessionObject(context, FILTER_EVENT, Boolean.TRUE);

    String key = FILTER_KEY + target;
    setFILTER_CONDITION(context, key, choice, keyword);

    // The same condition is stored under the stage handler's filter key, so the stage detail page
    // filters the same way.
    String skey = WfSuspendedItemActStatusStageHandler.FILTER_KEY + target;
    setFILTER_CONDITION(context, skey, choice, keyword);

    // The stage page's list object is dropped from the session, so that page no longer shows the
    // list it built under the previous filter.
    String currentBobj  = (String) getSessionObject(context,
        "oracle.apps.fnd.wf.oam.handlers.WfSuspendedItemActStatusStageHandler.CURRENT_BOBJ");
    if (currentBobj != null)
    {
      removeSessionObject(context, currentBobj);
    }
      
    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName,
                   0);
    }
    
    return null;
  }      

  /**        
   * navigates to the stage detail page of the selected summary row
   * @param context baja context
   * @param page current page
   * @param event page event
   * @return result pointing to the stage detail page
   */
  public static EventResult loadSWIStageDetail(BajaContext context, Page page,
    PageEvent event) throws Throwable
  {
    final String methodName = "loadSWIStageDetail";

    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }

    // A non-null result from doDisableEvent for the view-stage function is returned as is;
    // navigation continues only when it yields null.
    EventResult er = doDisableEvent(context, page, event, CF_VIEW_STAGE);
    if (er != null)
    {
      return er;
    }

    // The selected summary row's key is the string that getMappedListSumTable built from the row's
    // link properties (target, wit, wias and name), so the stage page receives the same values as
    // the row's link.
    Page  np = setNavRoute(context, page, SWI_STAGE_DETAIL_PAGE_KEY,
                           CF_VIEW_STAGE,
                           getSelectedRowKey(context, event, SUMMARY_TABLE));

    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }
    
    return new EventResult(np);
  }

  
  /**
   * Sorts whichever table raised the event and re-renders the same page; it reads the list objects
   * from the session, so getDataTable or getDataSumTable must have stored them first.
   */
  public static EventResult doSort(BajaContext context, Page page,
      PageEvent event) throws Throwable
  {
    final String methodName = "doSort";

    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }
    
    EventResult er = null;
    
    String sourceTable = event.getParameter("source");
    String prevAttrib = event.getParameter("value");
    // The column index arrives as text; a missing or non-numeric value throws
    // NumberFormatException out of the handler.
    int columnSelected = Integer.parseInt(prevAttrib);
    String prevSort =event.getParameter("state");

    // The new order is the reverse of the state the table reports, so each click on a column
    // toggles between ascending and descending.
    boolean sortOrderB = reverseSortOrderB(prevSort);
  
    // An event from any other source leaves both lists untouched but still re-renders the page.
    if (sourceTable.equals(UIX_TABLE))
    {
      // Columns 0, 1, 3, 4 and 5 map to the same sort attribute; any other column, such as 2, maps
      // to -1.
      int rolesAttrib = getSortAttrib(columnSelected);
        
      String currentBobj  =
        (String) getSessionObject(context, CURRENT_BOBJ);
      WfItemActStatusList iasObj =
        (WfItemActStatusList)getSessionObject(context, currentBobj);
  
      iasObj.setSort(rolesAttrib, sortOrderB);
               
      // Sorting resets paging, so the user sees the first block of the newly sorted list.
      setSessionObject(context, START_INDEX, String.valueOf(0));
    }
    else if (sourceTable.equals(SUMMARY_TABLE))
    {
      // Only summary columns 0 and 1 map to sort attributes; any other index becomes -1.
      int rolesAttrib = getSortAttribSumTable(columnSelected);
        
      String currentBobj  =
        (String) getSessionObject(context, CURRENT_BOBJ_SUMTABLE);
      WfActDisList iasObj =
        (WfActDisList) getSessionObject(context, currentBobj);
  
      iasObj.setSort(rolesAttrib, sortOrderB);
               
      // Summary paging also restarts at the first row after a sort.
      setSessionObject(context, START_INDEX_SUMTABLE, String.valueOf(0));
    }
        
    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }
      
    // The current page is rendered again, so the data callbacks rebuild rows from the re-sorted
    // session lists.
    return new EventResult(page);
  }

  /*
   * sets START_INDEX for which the user wants
   * the table to be started
   * modifies - START_INDEX
   * @param context baja context
   * @param page current page
   * @param event page event
   * @return null
   */
  public static EventResult doGo(BajaContext context, Page page,
      PageEvent event) throws Throwable
  {
    final String methodName = "doGo";

    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }
    
    String sourceTable = event.getParameter("source");
    // The start index is stored exactly as received; the data callbacks read it back through
    // getSTART_INDEX on the next render.
    String startIndex = event.getParameter("value");

    // Each table keeps its own start index, so paging one table does not move the other.
    if (sourceTable.equals(UIX_TABLE))
    {
      setSessionObject(context, START_INDEX, startIndex);
    }
    else if (sourceTable.equals(SUMMARY_TABLE))
    {
      setSessionObject(context, START_INDEX_SUMTABLE, startIndex);
    }
            
    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }
	
    return null;
  }

  /**
   * Both bulk actions share the confirmation flow in doAggActionAll; the action string selects the
   * confirmation text, the worker method and the final message.
   */
  public static EventResult doAbortAll(BajaContext context, Page page,
      PageEvent event) throws Throwable
  {
    return doAggActionAll("ABORT_ALL", context, page, event);
  }

  public static EventResult doResumeAll(BajaContext context, Page page,
      PageEvent event) throws Throwable
  {
    return doAggActionAll("RESUME_ALL", context, page, event);
  }

  private static EventResult doAggActionAll(String action,
      BajaContext context, Page page, PageEvent event) throws Throwable
  {
    final String methodName = "doAggActionAll";

    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }
    
    EventResult er = null;

    try
    {
      String target      = page.getProperty("target");
      String wit         = page.getProperty(WIT);
      getContainer(context);
        
      // Two passes: without a "confirmation" property a question page is shown whose yes link
      // reloads this page with confirmation=Y and event set to the action, so the second request
      // reaches the else branch and runs the action.
      if (page.getProperty("confirmation") == null)
      {
        ArrayList<String> args = new ArrayList<String>();
        // The question text is built by WfSystemStatusHandler from the item type and the action.
        args.add( WfSystemStatusHandler.composeConfQuestForAggAction(wit,
            context, action));

        ArrayMap curProps = new ArrayMap(page.getProperties());

        // The return URL is computed from the current properties before "confirmation" is added,
        // so declining goes back to the page without starting the action.
        String returnPageURL = PageUtil.getDestination(context,
          page.getName(), curProps, null);

        ArrayMap propsConf = null;

        // propsConf is the same map as curProps, so the "confirmation" entry added here only
        // appears in URLs built after this point.
        propsConf = curProps;
        propsConf.put("confirmation", "Y");

        ArrayMap params = new ArrayMap();
        // The event parameter makes the yes link fire the same ABORT_ALL or RESUME_ALL event
        // again.
        params.put("event", action);
          
        String yesURL =
            PageUtil.getDestination(context, page.getName(), propsConf,
              params);
              
        er =
          createMessagePage(
              context,
              new OAMMessages("info", args,
          yesURL, returnPageURL, null));
      }
      else
      {
        // Only the two known action strings run a worker; any other string leaves the result null.
        if (action.equals("ABORT_ALL"))
        {
          er = _doAbortAll(context, page, event);
        }
        else if (action.equals("RESUME_ALL"))
        {
          er = _doResumeAll(context, page, event);
        }
      }
    }
    catch (Exception ex)
    {
      // Any Exception becomes an error page carrying its message; other Throwables propagate to
      // the caller.
      Logger.println(ex, 1);
      ex.printStackTrace();
      er = createErrorPage(context, ex.getMessage());
    }

    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }
    
    return er;
  }

  private static EventResult _doAbortAll(BajaContext context, Page page,
      PageEvent event) throws Throwable
  {
    final String methodName = "doAbortAll";

    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }
    
    EventResult er = null;

    try
    {
      String desc        = null;
	
      String wit         = page.getProperty(WIT);
      String wid         = null;
      String error       = null;
 
      // Without a "wit" property on the page, the item type remembered in the session is used for
      // the query and the message.
      if (wit == null)
      {
        wit = (String)getSessionObject(context, WIT_KEY);
      }     

      String currentBobj = (String)getSessionObject(context, CURRENT_BOBJ);      
      String target      = page.getProperty("target");

      // The connection is taken before the inner try and handed back in its finally block, so it
      // is returned even when the query or cancelAll fails.
      Connection conn = getAppsDatabaseConnection(context,target);
      WfItemActStatusList itemActStatusList;
      
      String returnPageURL;
      try {
      
      // With no all-stages list in the session, a fresh list of suspended items is queried and the
      // user returns to this page; otherwise the session list is used and the user returns to the
      // current request URL with its page properties.
      if (currentBobj == null)
      {  
        itemActStatusList = WfSystemStatusHandler.getItemActStatusList(
            conn, wit, target, "SUSPEND", context);

        ArrayMap curProps = new ArrayMap(page.getProperties());

        returnPageURL = PageUtil.getDestination(context, page.getName(),
                                                curProps, null);
      }
      else
      {
          itemActStatusList = (WfItemActStatusList)getSessionObject(context, currentBobj);      
          returnPageURL  = BajaUtil.getRequestURLWithPageProp(context);
      }
      
      // Every item in the chosen list is cancelled through the same connection used to build it.
      itemActStatusList.cancelAll(conn);

      } finally {
      returnAppsDatabaseConnection(context, conn);     
      }
         
      // The message names the item type only, using the ABORT_ALL text.
      String info_msg = composeMessage(wit, context, "ABORT_ALL");
      
      // The reload is forced only after the action succeeded and the connection was returned; a
      // failure skips it and shows an error page.
      WfSystemStatusHandler.forceReload(context);                                        
      er = createMessagePage(context, info_msg, returnPageURL);  
    }
    catch (Exception ex)
    {
      Logger.println(ex, 1);
      er = createErrorPage(context, ex.getMessage());
    }

    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }
    
    return er;
  }

  private static EventResult _doResumeAll(BajaContext context, Page page,
      PageEvent event) throws Throwable
  {
    final String methodName = "doAbortAll";

    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }
    
    EventResult er = null;

    try
    {
      String desc        = null;
	
      String wit         = page.getProperty(WIT);
      String wid         = null;
      String error       = null;
 
      // Same fallback as in _doAbortAll: the session's item type stands in when the page has none.
      if (wit == null)
      {
        wit = (String)getSessionObject(context, WIT_KEY);
      }     

      String currentBobj = (String)getSessionObject(context, CURRENT_BOBJ);      
      String target      = page.getProperty("target");

      // As in _doAbortAll, the finally block below returns the connection even if resumeAll
      // throws.
      Connection conn = getAppsDatabaseConnection(context,target);
      WfItemActStatusList itemActStatusList;
      
      String returnPageURL;
      try {
      
      // The list source and return URL are chosen exactly as for aborting: a fresh query of
      // suspended items when no session list exists, otherwise the session list and the current
      // request URL.
      if (currentBobj == null)
      {  
        itemActStatusList = WfSystemStatusHandler.getItemActStatusList(
            conn, wit, target, "SUSPEND", context);

        ArrayMap curProps = new ArrayMap(page.getProperties());

        returnPageURL = PageUtil.getDestination(context, page.getName(),
                                                curProps, null);
      }
      else
      {
          itemActStatusList = (WfItemActStatusList)getSessionObject(context, currentBobj);      
          returnPageURL  = BajaUtil.getRequestURLWithPageProp(context);
      }
      
      // Every item in the chosen list is resumed instead of cancelled.
      itemActStatusList.resumeAll(conn);

      } finally {
      returnAppsDatabaseConnection(context, conn);     
      }
         
      // The message uses the RESUME_ALL text with the item type.
      String info_msg = composeMessage(wit, context, "RESUME_ALL");
      
      WfSystemStatusHandler.forceReload(context);                                        
      er = createMessagePage(context, info_msg, returnPageURL);  
    }
    catch (Exception ex)
    {
      Logger.println(ex, 1);
      er = createErrorPage(context, ex.getMessage());
    }

    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }
    
    return er;
  }

  /**
   * Opens the workflow monitor for the item behind the selected all-stages row by redirecting to a
   * URL built through WfMonitorURL.
   */
  public static EventResult doLaunchWfMonitor(BajaContext context, Page page,
    PageEvent event) throws Throwable
  {
    String source = null;
    String selected = null;
    int nselected;
    
    if(DEBUG)
    {
      source = event.getParameter("source");
      selected = event.getParameter("selected");
      Logger.println("Source: " + source, 0);
      Logger.println("selected: " + selected, 0);
    }
    
    EventResult er = null;
    source   = event.getParameter("source");
    String page_URL = null;

    Exception e = null;

    // "selected" is the row's position inside the displayed block; adding the table's start index
    // gives its position in the whole list, e.g. row 2 with start index 15 picks list entry 17.
    int selectedRowKey =
      Integer.parseInt( event.getParameter("selected"));
    nselected = selectedRowKey + getSTART_INDEX(START_INDEX, context);

    // The list is taken from the session key that getDataTable stored, so the monitor opens for
    // the row the user actually saw.
    String  currentBobj  =
        (String) getSessionObject(context, CURRENT_BOBJ);
    WfItemActStatusList iasList =
        (WfItemActStatusList)getSessionObject(context, currentBobj);

    // The item type comes from the session, where getTableRows stores it whenever it changes.
    String itemType = (String) getSessionObject(context, WIT_KEY);
    String itemKey  = iasList.get(nselected).getItem().getItemKey();

    if (DEBUG)
    {
      Logger.println("itemType: " + itemType, 0);
      Logger.println("itemKey: " + itemKey, 0);    
    }

    // Without both an item type and an item key no monitor URL can be built, so an error page is
    // returned at once.
    if (itemType == null || itemKey == null)
    {
      er = createErrorPage(context, "ItemType or ItemKey not found");
      Logger.println("itype or ikey not found", 0);

      return er;    
    }
    
    try
    {
      // get the monitor URL builder kept in the session
      WfMonitorURL wfMonitorURL = (WfMonitorURL)
        getSessionObject(context, WF_MONITOR_KEY);

      // create it on first use and store it in the session
      if (wfMonitorURL == null)
      {
        wfMonitorURL = new WfMonitorURL();
        setSessionObject(context, WF_MONITOR_KEY, wfMonitorURL);
      }

      // The connection is opened for the apps name the list was built for, which matches the
      // target the row came from.
      Connection conn = getAppsDatabaseConnection(context,
          iasList.getAppsName());

      // The item type and key pick the monitor view; the "YES" argument is passed through to
      // WfMonitorURL.
      page_URL = wfMonitorURL.getWfMonitorURL(conn, itemType, itemKey, "YES");

      if (DEBUG)
      {
        Logger.println("Launch URL: " + page_URL, 1);
      }
      returnAppsDatabaseConnection(context, conn);
    }
    catch (Exception tempException)
    {
      Logger.println(tempException, 1);
      e = tempException;
    }
  
    // Three outcomes: a caught exception yields an error page with its message, a URL yields a
    // redirect through RedirectToDummyPage, and a null URL yields an error page.
    if (e != null)
    {
      er = createErrorPage(context, e.getMessage());
      Logger.println("exception thrown:" + e.getMessage(),
                     1);
    }
    else if (page_URL != null)
    {
      er = RedirectToDummyPage(page_URL);
    }
    else
    {
      er = createErrorPage(context, "Null URL.");      
      Logger.println("Null URL", 0);
    }
  
    return er;
  }

  /**
   * Builds the data of the all stages table.
   * @param po - the rendering context
   * @param nId - unused
   * @param oidx - unused
   * @return DataObject - Map containing data to be displayed in the table.
   */

  public static DataObject getDataTable(RenderingContext po,
                                        String nId, String oidx)
  {    
    // Renders the all-stages table; failures are caught and reported in the returned map rather
    // than thrown.
    final String methodName = "getTable";

    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }
    
    Exception excep       = null;
    Connection conn       = null;

    BajaContext context = BajaRenderingContext.getBajaContext(po);
    Page page = PageUtil.getDecodedPage(context,
        BajaRenderingContext.getPage(po));
    
    String headerName = null;
    String table_dest = null;
    DataObject sort_div = null;
    TableData td = null;
    Boolean render_key = Boolean.TRUE;
    
    try {        
      String target = page.getProperty("target");
      String wit    = page.getProperty(WIT);
      
      String  currentBobj = null;
      
      // Without a target the key remembered in the session is reused; with one the key is rebuilt
      // and stored, e.g. target "PROD" gives P_BOBJ plus ".PROD".
      if (target == null)
      {
        currentBobj = (String) getSessionObject(po, CURRENT_BOBJ);
      }
      else
      {
        currentBobj = P_BOBJ + "." + target;
        setSessionObject(po, CURRENT_BOBJ, currentBobj);
      }

      WfItemActStatusList iasList =
          (WfItemActStatusList)getSessionObject(po, currentBobj);

      // The list is created on first use for this key, with the apps name cut from the key after
      // the prefix and its dot, and kept in the session for later events.
      if (iasList == null)
      {
        String appsName = currentBobj.substring(P_BOBJ.length() + 1);
        if (DEBUG)
        {
          Logger.println("appsName:" + appsName, 0);
        }
        iasList = new WfItemActStatusList(appsName);
        setSessionObject(po, currentBobj, iasList);
      }

      // The table destination URL points back to this page with the list's apps name as target and
      // the current item type.
      Hashtable hashTable = new Hashtable();
      hashTable.put("target", iasList.getAppsName());
      hashTable.put(WIT, wit);
        
      table_dest = PageUtil.getDestination(context, SWI_PAGE, hashTable, null);

// @todo: One potential problem in this method is there's an assumption
// here that all instances of this Bean contains the same CURRENT_BOBJ
// (web service) and start_index, which can cause problems when more
// than one page is opened up.

      int curStartIndex = getSTART_INDEX(START_INDEX, context);
      // getTableRows may query the database before returning the current block of rows.
      DataObject[] dobjs = getTableRows(iasList, curStartIndex, wit, po);
       
      // TableData gets the block's start index and the full list size so the table can render its
      // navigation.
      td = new TableData(dobjs, curStartIndex, iasList.size() );
      td.setBlockSize(BLOCK_SIZE);

      // Build table header
      headerName = page.getProperty("name");
      headerName = getTableHeader(headerName, context);
 
      // Get the current sort column and sort order
      int sort_attrib = getSortColumn(iasList.getSortAttrib());
      // The list's sort attribute and order are turned into the column and state the table header
      // shows.
      String sort_order = JavaUtil.sortOrder(iasList.getSortOrder());
        
      sort_div  = getSortStates(sort_attrib, sort_order, MAP_COUNT);
 
      // An empty list sets renderKey to false so the page hides the table components.
      if (iasList.size( ) <= 0)
      {
        render_key = Boolean.FALSE;
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 1);
      // The exception is kept so getTableDataMap returns the error node with its text instead of
      // table data.
      excep = e;
    }

    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }

    DictionaryData di = getTableDataMap(excep, headerName, table_dest, td, sort_div, "");

    // controls whether the table components are rendered
    di.put("renderKey",render_key);
    return di;
  }

  public static DataObject getFilterCondition(RenderingContext po,
                        String dtName, String txtName)
  {
    // Restores the filter bar from the condition stored for this target.
    ArrayMap map = new ArrayMap(5, 5);

    BajaContext context = BajaRenderingContext.getBajaContext(po);
    Page page = PageUtil.getDecodedPage(context,
        BajaRenderingContext.getPage(po));

    String target = page.getProperty("target");

    String  key = FILTER_KEY + target;
    String[] filterCondition =  getFILTER_CONDITION(po, key);

    // The choice returned is always "0"; only the keyword is restored from the stored condition's
    // second slot.
    String choice  = "0";
    String keyword = "";

    if (filterCondition != null)
    {
      if (filterCondition[1] != null)
      {
        keyword = filterCondition[1];
      }
    }

    map.put("choice", choice);
  
    map.put("filterInput", keyword);

    return new DictionaryData(map);
  }

  /**
   * This method assembles the pieces of data to be displayed in the
   * summary table.
   * @param po - the rendering context
   * @param nId - unused
   * @param oidx - unused
   * @return DataObject - Map containing data to be displayed in the table.
   */

  public static DataObject getDataSumTable(RenderingContext po,
                                                  String nId, String oidx)
  {    
    // Renders the summary table; besides the rows it applies a newly submitted filter and reports
    // filter validation failures.
    final String methodName = "getDataSumTable";

    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }
    
    Exception excep       = null;
    Connection conn       = null;

    BajaContext context = BajaRenderingContext.getBajaContext(po);
    Page page = PageUtil.getDecodedPage(context,
        BajaRenderingContext.getPage(po));
    
    String headerName = null;
    String table_dest = null;
    DataObject sort_div = null;
    TableData td = null;
    String update_time = null;

    Boolean render = Boolean.FALSE;
    String  validationMessage = null;

    try {        
      String target = page.getProperty("target");
      String wit    = page.getProperty(WIT);
      
      String  currentBobj = null;
      
      // Same key scheme as getDataTable, but under the summary prefix and session key.
      if (target == null)
      {
        currentBobj = (String) getSessionObject(po, CURRENT_BOBJ_SUMTABLE);
      }
      else
      {
        currentBobj = P_BOBJ_SUMTABLE + "." + target;
        setSessionObject(po, CURRENT_BOBJ_SUMTABLE, currentBobj);
      }

      WfActDisList iasList =
          (WfActDisList) getSessionObject(po, currentBobj);

      // target is reassigned here to the apps name cut from the key, and later filter lookups use
      // that value.
      if (iasList == null)
      {
        target = currentBobj.substring(P_BOBJ_SUMTABLE.length() + 1);
        if (DEBUG)
        {
          Logger.println("appsName:" + target, 0);
        }
        iasList = new WfActDisList(target);
        setSessionObject(po, currentBobj, iasList);
      }

      Hashtable hashTable = new Hashtable();
      hashTable.put("target", iasList.getAppsName());
      hashTable.put(WIT, wit);
        
      table_dest = PageUtil.getDestination(context, SWI_PAGE, hashTable, null);

// @todo: One potential problem in this method is there's an assumption
// here that all instances of this Bean contains the same CURRENT_BOBJ
// (web service) and start_index, which can cause problems when more
// than one page is opened up.

      int curStartIndex = getSTART_INDEX(START_INDEX_SUMTABLE, context);
      boolean setFilter = false;

      boolean isFilterOk = true;

      // The flag is present only on the render right after doFilter.
      if (getSessionObject(po, FILTER_EVENT) != null)
      {
        String[] filterCondition =
          getFILTER_CONDITION(po, FILTER_KEY + target);
            
        // Date filters must carry a valid number; e.g. a start-date filter with a keyword that
        // fails _checkValidNumber shows the validation message instead of requerying.
        if (filterCondition[0].equals(FLT_STDATE)
          || filterCondition[0].equals(FLT_ENDDATE))
        {
          isFilterOk = WfFilterUtil._checkValidNumber(filterCondition[1]);
        } 

        // A valid filter forces a database retrieval in getSumTableRows.
        if (isFilterOk)
        {
          setFilter = true;
        }
        else
        {
          render = Boolean.TRUE;

          validationMessage =
          WfFilterUtil._composeFilterValidationMsgStatusStage(
            context, filterCondition);
        }

        // The flag is removed whether or not validation passed, so later renders neither
        // revalidate nor requery because of it.
        removeSessionObject(po, FILTER_EVENT);
      }         

      String key = FILTER_KEY + target;
      // With setFilter true the counts are requeried even if the list is already filled.
      DataObject[] dobjs = getSumTableRows(iasList, curStartIndex, wit, po,
                                            setFilter);
       
      td = new TableData(dobjs, curStartIndex, iasList.size() );

      td.setBlockSize(BLOCK_SIZE);

      // Build table header
      headerName = page.getProperty("name");
      headerName = getSumTableHeader(headerName, context);
 
      // Get the current sort column and sort order
      int sort_attrib = getSortColumn(iasList.getSortAttrib());
      String sort_order = JavaUtil.sortOrder(iasList.getSortOrder());
        
      // Sort states cover only the two summary columns.
      sort_div  = getSortStates(sort_attrib, sort_order, MAP_COUNT_SUMTABLE);
 
      // The last update time is shown with the summary table and is set by getSumTableRows after
      // each retrieval.
      update_time = WfSystemStatusHandler.getLastUpdateTime(context);
    }
    catch (Exception e)
    {
      Logger.println(e, 1);
      excep = e;
    }

    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }

    // Unlike the all-stages table, this map carries the last update time and the filter validation
    // entries.
    DictionaryData di = getTableDataMap(excep, headerName, table_dest, td, sort_div, update_time);

    di.put(FILTER_VALIDATION_MSG_RENDER, render);
    di.put(FILTER_VALIDATION_MSG, validationMessage);
    
    return di;
  }
  
    /**
     * Method getTableDataMap
     *
     * @param e          an Exception object
     * @param header     a String object
     * @param tableDest  a String object
     * @param currentTable
     *                   a DataObject
     * @param sortState  a DataObject
     * @param updateTime the last update time
     * @return           a DictionaryData
     */
    public static DictionaryData getTableDataMap(Exception e, String header,
                                                 String tableDest,
                                                 DataObject currentTable,
                                                 DataObject sortState,
                                                 String updateTime)
        throws java.lang.NullPointerException
    {
        // The update time is always present; with an exception the map carries only "node" =
        // "errNode" and the error text, so header, destination, table and sort state are absent.
        ArrayMap map = new ArrayMap(5, 5);
        map.put("updateTime", updateTime);
        if (e != null)
        {
            map.put("node", "errNode");
            map.put("errMsg", e.toString());
        }
        else
        {
            map.put("node", "okNode");
            map.put("header", header);
            map.put("table_dest", tableDest);
            map.put("currentTable", currentTable);
            map.put("sortState", sortState);
        }
        return new DictionaryData(map);
    }

  private static DataObject[] getTableRows(WfItemActStatusList iasList,
      int curStartIndex, String wit, RenderingContext po)
      throws Exception
  {  
      // The change check runs before the new item type is stored, so the stored value cannot hide
      // the change from this call.
      boolean witChanged = _hasWorkItemTypeChanged(po);
      Connection conn;

      
      // Only this method stores the new item type; getSumTableRows reads the same check without
      // updating it.
      if (witChanged)
      {
        setSessionObject(po, WIT_KEY, wit);
      }

      if (DEBUG)
      {
        Logger.println("For All stages Table, witChanged: " + witChanged,
                       1);    
      }
  
    // Retrieve data from DB when the list is empty, the page is
    // reloaded or the item type has changed.
      if (iasList.isEmpty() || isPageReloaded(po) || witChanged)
      {
        conn     = getAppsDatabaseConnection(po,iasList.getAppsName());
        try {
        // The apps version is read on the same connection and passed to retrieveSuspendedList
        // along with the item type.
        String version = getAppsVersion(po, conn);
        if (DEBUG)
        {
          Logger.println("Current Apps Version Number: " + version,
                         1);    
        }
        
        iasList.retrieveSuspendedList(conn, wit, version);

        } finally {
        // The connection is returned even when the version lookup or the retrieval throws.
        returnAppsDatabaseConnection(po, conn);
        }
      }

      // Only the requested block, starting at the current index and BLOCK_SIZE long, is turned
      // into rows.
      ArrayList page_list = iasList.getList(curStartIndex, BLOCK_SIZE);  

      return getMappedList(iasList.getAppsName(), page_list, po);
    }
  
  private static DataObject[] getSumTableRows(WfActDisList iasList,
      int curStartIndex, String wit, RenderingContext po, boolean setFilter)
      throws Exception
  {  
      boolean witChanged = _hasWorkItemTypeChanged(po);
      Connection conn;

      if (DEBUG)
      {
        Logger.println("For Sum Table, witChanged: " + witChanged,
                       1);    
      }
  
    // Retrieve data from DB when a filter is set, the list is empty,
    // the page is reloaded or the item type has changed.
      if (setFilter || iasList.isEmpty() || isPageReloaded(po) || witChanged)
      {
          conn = getAppsDatabaseConnection(po,iasList.getAppsName());
          try {

          // The condition is read under FILTER_KEY plus the list's apps name, matching what
          // doFilter stored when the page target equals that name.
          String[] filterCond =
              getFILTER_CONDITION(po, FILTER_KEY + iasList.getAppsName());

          boolean isFilterOk = true;
          ArrayList filterList = null;
          
          try
          {
            // With no stored condition filterList stays null and is passed to the count query as
            // null.
            if (filterCond != null)
            {
              filterList = WfFilterUtil._getFilterSqlStatus(filterCond[0],
                filterCond[1], "SUSPEND");
            }
          }
          catch (Exception e)      
          {
            Logger.println(e, 1);
            isFilterOk = false;
          }

          if (isFilterOk)
          {
            iasList.retrieveSuspendedCount(wit, conn, filterList, null);
            // The last update time moves forward only after a count query has run.
            WfSystemStatusHandler.setLastUpdateTime(
              BajaRenderingContext.getBajaContext(po));
          }

          } finally {
          returnAppsDatabaseConnection(po, conn);
          }
      }    

      ArrayList page_list = iasList.getList(curStartIndex, BLOCK_SIZE);  

      // Rows are built with the item type so each row's link and key carry it to the stage page.
      return getMappedListSumTable(iasList.getAppsName(), wit, page_list, po);
      
    }
    
  public static DataObject getPageHeader(RenderingContext po,
                                                  String nId, String oidx)
  {
    BajaContext context = BajaRenderingContext.getBajaContext(po);
    Page page = PageUtil.getDecodedPage(context,
        BajaRenderingContext.getPage(po));

    // Message text is looked up in the workflow resource bundle for the current locale.
    ResourceBundle msg_bundle =
      ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                               context.getLocaleContext().getLocale());
    String old_pattern = msg_bundle.getString("WF_SWI_HEADER");
    String target = page.getProperty("target");
    
    Object[] test_args = {target};
    
    // The resource text gets "{0}" appended, so the target follows it directly; MessageFormat
    // treats apostrophes and braces in that text as pattern syntax.
    MessageFormat fmt = new MessageFormat(old_pattern+"{0}");
    String pattern = fmt.format(test_args);

    DictionaryData di =  new DictionaryData();
    
    di.put("header", pattern);

    return di;
  }
  
  /**
   * composes the header of the table based on its label
   * @param  label label given for this table
   * @param  context baja context
   * @return the header text
   */
  private static String getTableHeader(String label, BajaContext context)
  {
    // The label is the page's "name" property appended to the localized all-stages header; a null
    // label is formatted by MessageFormat as "null".
    ResourceBundle msg_bundle =
      ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                               context.getLocaleContext().getLocale());
    String old_pattern = msg_bundle.getString("WF_ALL_STAGES_HEADER");
    
    Object[] test_args = {label};
    
    MessageFormat fmt = new MessageFormat(old_pattern+"{0}");
    String pattern = fmt.format(test_args);

    return pattern;
  }

  private static String getSumTableHeader(String label,
                                                BajaContext context)
  {
    // Same construction as getTableHeader, using the stage summary header text.
    ResourceBundle msg_bundle =
      ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                               context.getLocaleContext().getLocale());
    String old_pattern =
        msg_bundle.getString("WF_STAGE_SUMMARY_HEADER");
    
    Object[] test_args = {label};
    
    MessageFormat fmt = new MessageFormat(old_pattern+"{0}");
    String pattern = fmt.format(test_args);


    return pattern;
  }
  
  /**
   * gets the column shown as the sort column from the sort attribute
   * @param  curusage sort attribute of the list
   * @return column index, or -1 if unknown
   */
  private static int getSortColumn(int curusage)
  {
    // Sort attributes 0, 1, 3, 4 and 5 map to the same column and any other value to -1;
    // getDataSumTable also uses this mapping, so summary attributes 0 and 1 come back unchanged.
    int newusage = -1;
    switch (curusage)
    {
      case 0: newusage = 0;
              break;
      case 1: newusage = 1;
              break;
      case 3: newusage = 3;
              break;
      case 4: newusage = 4;
              break;
      case 5: newusage = 5;
              break;
      default: break;
    }

    return newusage;
  }

  private static int getSortColumnSumTable(int curusage)
  {
    // Summary variant: only 0 and 1 are known; anything else gives -1.
    int newusage = -1;
    switch (curusage)
    {
      case 0: newusage = 0;
              break;
      case 1: newusage = 1;
              break;
      default: break;
    }

    return newusage;
  }
  
  private static int getSortAttrib(int coln_index)
  {
    // Inverse of getSortColumn for the all-stages table; e.g. column 2 gives -1, which is passed
    // on to setSort unchanged.
    int sort_attrib = -1;

    switch(coln_index)
    {
      case 0: sort_attrib = 0;
              break;
      case 1: sort_attrib = 1;
        break;
      case 3: sort_attrib = 3;
        break;
      case 4: sort_attrib = 4;
        break;
      case 5: sort_attrib = 5;
        break;
    default: break;
    }

    return sort_attrib;
  }

  private static int getSortAttribSumTable(int coln_index)
  {
    // Only summary columns 0 and 1 give a sort attribute; others give -1.
    int sort_attrib = -1;

    switch(coln_index)
    {
      case 0: sort_attrib = 0;
              break;
      case 1: sort_attrib = 1;
        break;
    default: break;
    }
    return sort_attrib;
  }

  /**
   * Maps the rows to be displayed. (activity, start_date,
   * end_date, asn_user, item_key)
   * @param  appsName name of the target application
   * @param  list List of WfItemActStatus object to be displayed
   * @param  po the rendering context
   * @return the mapped rows
   */

  private static DataObject[] getMappedList(String appsName, List list,
                                            RenderingContext po)
  {
    final String methodName = "getMappedList";
    BajaContext context = BajaRenderingContext.getBajaContext(po);
    // Dates are rendered as strings in the page's locale.
    Locale lc = context.getLocaleContext().getLocale();

    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }

    int size = list.size();
    DataObject[] dobjs = new DataObject[size];

    // Each list entry becomes one row map with the activity name, start date, end date, assigned
    // user and item key; an empty list yields an empty array.
    for (int i = 0; i < size; i++)
    {
      WfItemActStatus ias  = (WfItemActStatus) list.get(i);
      ArrayMap map           = new ArrayMap(MAP_COUNT);
      map.put(ACTIVITY_NAME, ias.getActivity().getDisplayName());
      map.put(ST_DATE, ias.getActivity().getStrStartDate(lc));
      map.put(END_DATE, ias.getActivity().getStrEndDate(lc));
      map.put(ASN_USER, ias.getActivity().getAsnUserDispName());
      map.put(ITEM_KEY, ias.getItem().getItemKey());

      dobjs[i] = new DictionaryData(map);
    }
    
    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }

    return dobjs;
  }

  private static DataObject[] getMappedListSumTable(String appsName, String wit,
                                                    List list, RenderingContext po)
  {
    final String methodName = "getMappedListSumTable";

    BajaContext context = BajaRenderingContext.getBajaContext(po);
    Page page = BajaRenderingContext.getPage(po);

    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }

    int size = list.size();
    DataObject[] dobjs = new DataObject[size];

    for (int i = 0; i < size; i++)
    {
      // Each entry is one activity with its suspended count.
      WfActDisElem ias  = (WfActDisElem) list.get(i);

      // The same link properties feed both the row's URL and its row key, so clicking the name and
      // selecting the row reach the same stage.
      ArrayMap linkPropMap =
        getLinkPageProp(ias, appsName, wit);
        
      ArrayMap map = new ArrayMap(MAP_COUNT_SUMTABLE);
      
      map.put(ACTIVITY_NAME_SUM, ias.getActivity().getDisplayName());
      map.put(ACTIVITY_NAME_URL_SUM, getNavLinkURL(context,
          page, SWI_STAGE_DETAIL_PAGE_KEY, CF_VIEW_STAGE,
          linkPropMap));
      // The count is stored as text.
      map.put(COUNT_SUM, String.valueOf(ias.getCount()));
      // The row number counts from 1 across the whole list, e.g. the first row of a block starting
      // at index 15 is row 16.
      map.put("select", getShortDescRowSelection(context, getSTART_INDEX(START_INDEX_SUMTABLE, context) + i + 1));
      map.put("key", toStringForRowKey(context, linkPropMap));

      dobjs[i] = new DictionaryData(map);
    }

    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }
    
    return dobjs;
  }
  
  /* 
   * checks if the work item type differs from the one stored in the session
   * @param po rendering context
   * @return boolean
   */
  private static boolean _hasWorkItemTypeChanged(RenderingContext po)
  {
    // Returns true when the page's item type differs from the one in the session, including the
    // first render when the session holds none.
    String old_wit = null;
    boolean it_changed = false;
    
    Page page = BajaRenderingContext.getPage(po);   

    String new_wit = page.getProperty(WIT);
    
    // Without a page item type the session value is used, which makes the comparison below report
    // no change.
    if (new_wit == null)
    {
      new_wit = (String) getSessionObject(po, WIT_KEY);
    }
    
    old_wit = (String) getSessionObject(po, WIT_KEY);
    
    if (!new_wit.equals(old_wit))
    {
      it_changed = true;
    }
    
    return it_changed;
  }  
  /**
   * get the message to display for the item specified
   * @param  itemtype item type used for composing the message
   * @param  itemkey item key used for composing the message
   * @param  context baja context
   * @param  action RESUME or ABORT
   * @return info message to display
   */
  private static String composeMessage(String itemtype, String itemkey,
      BajaContext context, String action)
  {
    // Builds a one-item message: the action text, then the item type label with the type, a space,
    // and the item key label with the key.
    ResourceBundle msg_bundle =
      ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                               context.getLocaleContext().getLocale());
    String msg_piece1 = null;

    // Only "RESUME" and "ABORT" select a message prefix.
    if (action.equals("RESUME"))
    {
      msg_piece1 = msg_bundle.getString("WF_RESUME_MSG");
    }
    else if (action.equals("ABORT"))
    {
      msg_piece1 = msg_bundle.getString("WF_ABORT_MSG");
    }
    
    String msg_piece2           = msg_bundle.getString("WF_ITYPE");
    String msg_piece3           = msg_bundle.getString("WF_IKEY");

    Object[] itype_and_ikey = {itemtype, itemkey};
    
    // MessageFormat fills {0} with the item type and {1} with the item key.
    MessageFormat fmt       =
      new MessageFormat(msg_piece1+
                        msg_piece2+"{0}"+
                        " "+
                        msg_piece3+"{1}");
    String info_msg         = fmt.format(itype_and_ikey);

    return info_msg;
  } 

  private static String composeMessage(String itemtype,
      BajaContext context, String action)
  {
    // Builds the message shown after a bulk action: the action text followed by the item type
    // label and the item type.
    ResourceBundle msg_bundle =
      ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                               context.getLocaleContext().getLocale());
    String msg_piece = null;

    // Matches the action strings that doAbortAll and doResumeAll pass through.
    if (action.equals("RESUME_ALL"))
    {
      msg_piece = msg_bundle.getString("WF_RESUME_ALL_MSG");
    }
    else if (action.equals("ABORT_ALL"))
    {
      msg_piece = msg_bundle.getString("WF_ABORT_ALL_MSG");
    }

    String msg_itype = msg_bundle.getString("WF_ITYPE");
    
    Object[] items = {itemtype};


    MessageFormat fmt =
      new MessageFormat(msg_piece+msg_itype+"{0}");
    String info_msg         = fmt.format(items);
    return info_msg;
  } 

  
  private static ArrayMap getLinkPageProp(WfActDisElem bobj, String appsName,
                                         String wit)
  {
    // The stage detail page receives the target, the item type, the element's label name under
    // "wias" and the activity's display name under "name".
    ArrayMap linkPageProp = new ArrayMap(3);

    linkPageProp.put("target", appsName);
    linkPageProp.put(WIT, wit);
    linkPageProp.put(WIAS, bobj.getLabelName());

    String name = bobj.getActivity().getDisplayName();
    linkPageProp.put("name", name);
    
    return linkPageProp;
  }

  /**
   * Returns the customization state of this page's custom functions.
   */
 
  public static DataObject getFunctionsCustomization(RenderingContext po,
                                                     String dummy1, String dummy2)
  {
     // Reports the state of this page's single custom function, viewing a stage, through the
     // shared WfHandler version.
     return getFunctionsCustomization(po, dummy1, dummy2, sCustomFunction);
  }

}
