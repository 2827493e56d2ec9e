/*
 * Drives the page that lists deferred workflow work items, grouped by item type with a count for
 * each, for one applications target. The event handlers mostly store state in the session and then
 * return the same page or a redirect to it: the filter condition, the sort order, the first row to
 * show and a refresh flag. The data provider getDataTable reads that state at render time. When a
 * filter, a reload or a refresh calls for it, it reloads the counts from the database into a
 * WfAllStatDisList, then builds the table model and dictionary the page binds to. One list per
 * target is cached in the session, and CURRENT_BOBJ holds the cache key last rendered so that
 * sorting acts on the same list.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfAllStatDisElem;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfAllStatDisList;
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
 * All members are static, and the constructor holds no state; each user's state lives in the
 * session under the keys declared below.
 */
public class WfDeferredWorkItemHandler extends WfHandler {
  public static final String RCS_ID =
    "$Header: WfDeferredWorkItemHandler.java 120.1 2005/11/25 03:25:49 devuser noship $";

  private static boolean DEBUG = false;
  private static final String clNm = 
    "oracle.apps.fnd.wf.oam.handlers.WfDeferredWorkItemHandler";

  /**
   * Session key for the zero-based index of the first row in the shown block, stored as a string;
   * doGo sets it from the table and doSort resets it to "0".
   */
  private static String START_INDEX = 
    clNm + ".START_INDEX";
  /**
   * Session key whose value is itself the session key of the list last rendered; getDataTable
   * falls back to it when the page has no target, and doSort uses it to find the list to sort.
   */
  public static final String CURRENT_BOBJ = 
    clNm + ".CURRENT_BOBJ";
  /**
   * Prefix of the per-target cache key, which is P_BOBJ + "." + target; getDataTable later strips
   * this prefix and the dot to recover the target.
   */
  private static final String P_BOBJ = 
    clNm + ".BOBJ"; 
    
    
    
  private static final String UIX_TABLE  = "DeferredWorkItemsTable";
  private static final String DWI_TABLE  = "DWITable";
  
  private static final String DWI_DETAIL_PAGE = "oam/wfm/DeferredWorkItems";
  private static final String DWI_DETAIL_PAGE_KEY = "WF_DWI_DETAIL";
  
  private static final String THIS_PAGE = "oam/wfm/deferredItems";
  private static final String DWI_PAGE = "deferredItems";
  
  private static final String TABLE_DEST_KEY = "table_dest";

  /**
   * Rows per block, used both to slice the list in getTableRows and as the table model's block
   * size, so the two agree on paging.
   */
  private static int BLOCK_SIZE = 15;
  /**
   * Serves both as the initial capacity of each row map and as the column count handed to
   * getSortStates.
   */
  private static int MAP_COUNT = 6;

  /**
   * Table column indexes: column 0 is the item type and column 1 the count; getSortAttrib and
   * getSortColumn translate between these and the list's sort attributes.
   */
  private static final int D_WIT = 0;
  private static final int D_CT = 1;
  private static String WIT = "wit";
  private static String WIT_URL = "wit_url";
  private static String CT = "count";

  private static String CTXT_NAME = "ctxt_name";
  private static String CTXT_VALUE = "ctxt_value";


  // Filter related attributes
  private static String SEARCH_CHOICE = "QS_Choice";
  private static String SEARCH_VALUE = "QS_Input";
  private static String SEARCH_CHOICE_KEY = 
    clNm + "." + SEARCH_CHOICE;
  private static String SEARCH_VALUE_KEY = 
    clNm + "." + SEARCH_VALUE;
  private static String CHOICE_CONDITION = "choice_condition";
  private static String VALUE_CONDITION = "value_condition";
  
  // resource bundle header
  private static String WF_DWI_HEADER = "WF_DWI_HEADER";
  
  private static final String WF_CWI_PAGE = "oam/wfm/completedItems";
  private static final String WF_AWI_PAGE = "oam/wfm/activeItems";
  private static final String WF_DWI_PAGE = "oam/wfm/deferredItems";
  private static final String WF_SWI_PAGE = "oam/wfm/suspendedItems";
  private static final String WF_EWI_PAGE = "oam/wfm/erroredItems";

  private static final int D_COMPLETED = 0;
  private static final int D_ACTIVE = 1;
  private static final int D_DEFERRED = 2;
  private static final int D_SUSPENDED = 3;
  private static final int D_ERRORED = 4;

  private static final String WF_CWI_PAGE_KEY = "WF_CWI_PAGE";
  private static final String WF_AWI_PAGE_KEY = "WF_AWI_PAGE";
  private static final String WF_DWI_PAGE_KEY = "WF_DWI_PAGE";
  private static final String WF_EWI_PAGE_KEY = "WF_EWI_PAGE";
  private static final String WF_SWI_PAGE_KEY = "WF_SWI_PAGE";
  
  /**
   * Prefix for the stored filter condition; the target name is appended so each target keeps its
   * own filter.
   */
  private static String FILTER_KEY = clNm + ".FILTER_KEY";
  private static final String FLT_WIT = "flt_wit";
  private static final String FLT_COUNT = "flt_count";
  private static final String FILTER_EVENT = "FILTER_EVENT";
  
  private static final String FILTER_VALIDATION_MSG_RENDER =
    "FILTER_VALIDATION_MSG_RENDER";
  private static final String FILTER_VALIDATION_MSG = "FILTER_VALIDATION_MSG";

  private static final String[] COMP_OPERATORS = WfFilterUtil.COMP_OPERATORS;

  private static final String lPageKey = WF_DWI_PAGE_KEY;
  /**
   * Function name used both to check whether viewing details is disabled and to build the
   * navigation route and link to the detail page.
   */
  private static final String CF_VIEW_DETAILS = 
    lPageKey + ".VIEW_DETAILS";

  /**
   * Function list passed to the shared getFunctionsCustomization at the end of the class.
   */
  private static final String sCustomFunction[] = { CF_VIEW_DETAILS };
  private static final boolean sCustomFunctionT[] = { false };
  
  /**
   * Session flag set after a successful refresh; getTableRows reads it through isRefreshNeeded to
   * force a reload from the database.
   */
  private static final String REFRESH_DEFER_WI_PAGE = 
    clNm + "REFRESH_DEFER_WI_PAGE";

  public WfDeferredWorkItemHandler() {
    super();
  }

  /**
   * Saves the filter as [choice, value, operator] under FILTER_KEY + target, turning nulls into
   * empty strings and trimming the value and operator. It also raises FILTER_EVENT so the next
   * getDataTable validates the filter and reloads with it.
   */
  public static EventResult doFilter(BajaContext bctx, Page page,
                                     PageEvent event) throws Throwable {
    String mNm = "doFilter";
    Logger.println("In:" + clNm + "." + mNm, 0);

    String appsName = page.getProperty("target");
    String source = event.getParameter("source");
    String choice = event.getParameter("choice");
    page.setProperty("event", "doFilter");
    
    choice = (choice == null) ? "" : choice;
    String value = event.getParameter("filterInput");
    value = (value == null) ? "" : value.trim();
    String operator = event.getParameter("operator");
    operator = (operator == null) ? "" : operator.trim();
    String conditionType = "";
    // FILTER_EVENT is a one-shot flag: getDataTable removes it after acting on it, so a filter is
    // applied once per submit.
    setSessionObject(bctx, FILTER_EVENT, Boolean.TRUE);
    setFILTER_CONDITION(bctx, FILTER_KEY + appsName, choice, value, operator);

    Logger.println("Out:" + clNm + "." + mNm, 0);
    return null;
  }

  /**
   * If doDisableEvent reports that the view-details function is disabled, its result is returned
   * as is. Otherwise the key of the selected table row, built by getMappedList, is sent to the
   * detail page.
   */
  public static EventResult loadDWIDetail(BajaContext bctx, Page page,
                                          PageEvent event) throws Throwable {
    String mNm = "loadDWIDetail";
    Logger.println("In:" + clNm + "." + mNm, 0);

    EventResult result = null;
    result = doDisableEvent(bctx, page, event, CF_VIEW_DETAILS);
    if (result != null)
      return result;

    ArrayMap rowKey = getSelectedRowKey(bctx, event, UIX_TABLE);

    Page nextPage = WfHandler.setNavRoute(bctx, page, DWI_DETAIL_PAGE_KEY,
                                                CF_VIEW_DETAILS, rowKey);

    Logger.println("Out:" + clNm + "." + mNm, 0);
    return new EventResult(nextPage);
  }

  /**
   * Sorts only when the event comes from the table. The column index from the event becomes the
   * list's sort attribute, and the direction comes from reverseSortOrderB on the event's state.
   * The list sorted is the one under CURRENT_BOBJ, so the list last rendered is the one sorted.
   */
  public static EventResult doSort(BajaContext bctx, Page page,
                                   PageEvent event) throws Throwable {
    String mNm = "doSort";
    Logger.println("In:" + clNm + "." + mNm, 0);

    String source = event.getParameter("source");
    EventResult result = null;

    if (source.equals(UIX_TABLE)) {
      int column = 
        Integer.parseInt(event.getParameter("value"));

      String order = event.getParameter("state");
      boolean descending = reverseSortOrderB(order);

      // Unknown column indexes map to -1.
      int newColumn = getSortAttrib(column);

      String currentBobj = (String)getSessionObject(bctx, CURRENT_BOBJ);
      WfAllStatDisList ds = 
        (WfAllStatDisList)getSessionObject(bctx, currentBobj);
      ds.setSort(newColumn, descending);

      // Sends the view back to the first block, since the old start index points into the old
      // order.
      setSessionObject(bctx, START_INDEX, String.valueOf(0));

    }

    Logger.println("Out:" + clNm + "." + mNm, 0);
    return new EventResult(page);
  }

  public static EventResult doGo(BajaContext bctx, Page page,
                                 PageEvent event) throws Throwable {
    String mNm = "doGo";
    Logger.println("In:" + clNm + "." + mNm, 0);

    String source = event.getParameter("source");
    EventResult result = null;

    // The start index from the table is stored as received; getDataTable reads it back through
    // getSTART_INDEX.
    if (source.equals(UIX_TABLE)) {
      String strValue = event.getParameter("value");
      setSessionObject(bctx, START_INDEX, strValue);
    }

    Logger.println("Out:" + clNm + "." + mNm, 0);
    return new EventResult(page);
  }

  /**
   * Rebuilds the deferred work item data in the database for the page's target, committing on
   * success and rolling back on failure. On success it sets the refresh flag and redirects to the
   * same page with its properties, so the render that follows reloads the list; on failure it
   * returns an error page with the exception message.
   */
  public static EventResult doRefreshDeferredWorkItems(BajaContext bctx,
                                                       Page page,
                                                       PageEvent event) throws Throwable {
    
    // Decodes the page properties so that "target" can be read below.
    PageUtil.decodePageProperties(bctx, page);
        
    
    Connection conn = getAppsDatabaseConnection(bctx, 
                                                page.getProperty("target"));
    //Refresh for Deferred Work items
    Exception refException = null;
    try {
      WfAllStatDisList.refreshWorkItemsData(conn, 
                                                  "WFManagerDeferWFItems");
      conn.commit();
    } catch (Exception ex) {
      conn.rollback();
      Logger.println(ex, 1);
      refException = ex;
    }
    // The connection is handed back whether the refresh worked or not, before the result is
    // chosen.
    returnAppsDatabaseConnection(bctx, conn);
    EventResult result = null;
    if(refException == null) {
        setSessionObject(bctx, REFRESH_DEFER_WI_PAGE, Boolean.TRUE);
        Page nPage = PageUtil.generateRedirectPage(bctx, page.getName(), 
                                           page.getProperties());
        result = new EventResult(nPage);
    } else {
        result = createErrorPage(bctx, refException.getMessage());
    }
    return result;
  }
  
  /**
   * Gives the filter controls the stored condition for the page's target. It falls back to choice
   * "0", empty input and empty operator when nothing is stored or an entry is null. Indexes 0, 1
   * and 2 follow the order doFilter stores them in.
   */
  public static DataObject getFilterCondition(RenderingContext context,
                                              String namespace, String name) {
    ArrayMap conditions = 
      new ArrayMap(5, 5);

    BajaContext bctx = 
      BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    page = PageUtil.getDecodedPage(bctx, page);
    String appsName = page.getProperty("target");
    String choiceVal = "0";
    String inputVal = "";
    String operatorVal = "";

    String FKey = FILTER_KEY + appsName;

    String[] conditions_values = getFILTER_CONDITION(context, FKey);

    if (conditions_values != null) {
      if (conditions_values[0] != null)
        choiceVal = conditions_values[0];
      if (conditions_values[1] != null)
        inputVal = conditions_values[1];
      if (conditions_values[2] != null)
        operatorVal = conditions_values[2];
    }

    conditions.put("choice", choiceVal);
    conditions.put("filterInput", inputVal);
    conditions.put("operator", operatorVal);

    return new DictionaryData(conditions);
  }


  /**
   * Builds the dictionary behind the table region. Any exception while building is logged and
   * turns the result into the error node; the filter validation entries are added in both cases.
   */
  public static DataObject getDataTable(RenderingContext context, String namespace,
                                        String name) {
    String mNm = "getDataTable";
    Logger.println("In:" + clNm + "." + mNm, 0);
    Exception exception = null;
    Connection conn = null;
    BajaContext bctx = 
      BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    page = PageUtil.getDecodedPage(bctx, page);

    String dest = null;
    String heading = null;
    DataObject sortState = null;
    TableData table = null;
    String lastUpdateTime = null;
    Boolean renderFilterValidationMsg = Boolean.FALSE;
    String filterValidationMsg = null;
    try{

    
    String appsName = page.getProperty("target");

    String key = null;
    // With no target on the page, the key last shown is reused; with a target, that target's key
    // is recorded as current for later sorts.
    if (appsName == null) {
      key = (String)getSessionObject(context, CURRENT_BOBJ);
    } else {
      key = P_BOBJ + "." + appsName;
      setSessionObject(context, CURRENT_BOBJ, key);
    }


    WfAllStatDisList ds = 
      (WfAllStatDisList)getSessionObject(context, key);


    // On a cache miss the target comes from the key itself, for example "<clNm>.BOBJ.PROD" yields
    // "PROD"; this covers the case where the page carried no target.
    if (ds == null) {
      appsName = key.substring(P_BOBJ.length() + 1);
      Logger.println("appsName:" + appsName, 0);
      ds = new WfAllStatDisList(appsName);
      setSessionObject(context, key, ds);
    }

    Hashtable params = new Hashtable();
    params.put("target", ds.getAppsName());

    dest = PageUtil.getDestination(bctx, DWI_PAGE, params, 
                                                    null);

    int startIndex = getSTART_INDEX(START_INDEX, bctx);
    boolean refresh = false;

    boolean checkFilterValue = true;
    Object filterEvent = 
      getSessionObject(context, FILTER_EVENT);

    // This runs only after a filter submit; doFilter stores the condition before raising the flag.
    // A count filter must pass the numeric check. A valid filter forces a reload. An invalid one
    // only sets the message, so rows come from the cached list unless another reload trigger fires
    // in getTableRows.
    if (filterEvent != null) {
      String[] cond = 
        getFILTER_CONDITION(context, FILTER_KEY + appsName);
      if (cond[0].equals(FLT_COUNT)) {
        checkFilterValue = 
            WfFilterUtil._checkValidNumericFilter(cond[1]);
      }
      if (checkFilterValue == true) {
        refresh = true;
      } else {
        renderFilterValidationMsg = Boolean.TRUE;
        filterValidationMsg =
            WfFilterUtil._composeFilterValidationMsg(bctx, cond);
      }
      removeSessionObject(context, FILTER_EVENT);
    }

    String fKey = FILTER_KEY + appsName;

    DataObject[] table_rows = 
      getTableRows(ds, startIndex, context, refresh);
      
    // The model gets just the current block's rows, plus the start index and the full list size,
    // so the table can page through the whole list.
    TableData table_model = 
      new TableData(table_rows, startIndex, ds.size());
    table_model.setBlockSize(BLOCK_SIZE);
    table = table_model;

    heading = getTableHeader(ds.getAppsName(), bctx);

    // Turns the list's sort attribute back into a column index so the header shows the right sort
    // indicator.
    sortState = 
        getSortStates(getSortColumn(ds.getSortAttrib()),
                      JavaUtil.sortOrder(ds.getSortOrder()), 
                      MAP_COUNT);

      //update time for Deferred Work Items
        if (isWFEmbedded(context)) {
            lastUpdateTime = 
                    getWfLastUpdateTime(bctx, appsName, "WFManagerDeferWFItems");
        } else {
            lastUpdateTime = WfSystemStatusHandler.getLastUpdateTime(bctx);
        }


    }catch (Exception e) {
      Logger.println(e, 1);
      exception = e;
    }
    Logger.println("Out:" + clNm + "." + mNm, 0);
    DictionaryData retVal = getTableDataMap(exception, heading, dest, table, sortState, lastUpdateTime);
    retVal.put(FILTER_VALIDATION_MSG_RENDER, renderFilterValidationMsg);
    retVal.put(FILTER_VALIDATION_MSG, filterValidationMsg);
    return retVal;
  }

  /**
   * "updateTime" is set in both branches. The error branch sets only the node name and message,
   * and the ok branch adds the header, the destination, the table and the sort state.
   */
  public static DictionaryData getTableDataMap(Exception exception,
                                              String heading, String table_dest,
                                              DataObject table,
                                              DataObject sortState, String lastUpdateTime) throws NullPointerException {
    ArrayMap map = 
      new ArrayMap(5, 5);

    map.put("updateTime", lastUpdateTime);
    if (exception != null) {
      map.put("node", "errNode");
      map.put("errMsg", exception.toString());
    } else {
      map.put("node", "okNode");
      map.put("header", heading);
      map.put(TABLE_DEST_KEY, table_dest);
      map.put("currentTable", table);
      map.put("sortState", sortState);
    }
    return new DictionaryData(map);
  }

  /**
   * Reloads the counts when a filter was just accepted, the list is empty, the page was reloaded
   * or a refresh was flagged. It then maps one block of the list starting at startIndex.
   */
  private static DataObject[] getTableRows(WfAllStatDisList ds,
                                           int startIndex, RenderingContext context, boolean refresh) throws Exception {
    boolean isWFEmbed = isWFEmbedded(context);
    Boolean refreshDWIPage = isRefreshNeeded(context, REFRESH_DEFER_WI_PAGE);
    if (refresh || ds.isEmpty() || isPageReloaded(context) || refreshDWIPage) {
      Connection conn = 
        getAppsDatabaseConnection(context, ds.getAppsName());
      try {

      String[] cond = 
        getFILTER_CONDITION(context, FILTER_KEY + ds.getAppsName());
      ArrayList conds = null;
      // The stored filter becomes SQL conditions for the "DEFERRED" status. A count filter goes
      // into the third argument and any other filter into the second; with no stored filter both
      // are null.
      if (cond != null) {
        conds = 
            WfFilterUtil._getFilterSqlOthers(cond[0], cond[1], 
                                             cond[2], "DEFERRED",
                                             isWFEmbed);
        if (cond[0].equals(FLT_COUNT))
          ds.retrieveDeferredStatusCount(conn, null, conds, isWFEmbed);
        else
          ds.retrieveDeferredStatusCount(conn, conds, null, isWFEmbed);
      } else {
          ds.retrieveDeferredStatusCount(conn, null, null, isWFEmbed);
      }
      
      // Records the reload time that getDataTable shows when not embedded.
      WfSystemStatusHandler.setLastUpdateTime(BajaRenderingContext.getBajaContext(context));
      } finally {
      // Returns the connection even when the retrieval throws; the exception still reaches
      // getDataTable.
      returnAppsDatabaseConnection(context, conn);
      }

    }
    // Asks the list for up to BLOCK_SIZE elements starting at startIndex.
    List list = ds.getList(startIndex, BLOCK_SIZE);
    DataObject[] table_rows = 
      getMappedList(ds.getAppsName(), list, context);

    return table_rows;
  }

  /**
   * Appends "{0}" to the localized header and fills it with the target name, giving the header
   * text directly followed by the target. Quotes or braces in the header text are read as
   * MessageFormat syntax.
   */
  private static String getTableHeader(String appsName,
                                       BajaContext bctx) {
    ResourceBundle resource = 
      ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", 
                               bctx.getLocaleContext().getLocale());
    String header = resource.getString(WF_DWI_HEADER);
    Object[] params = new Object[] { appsName };
    MessageFormat mf = new MessageFormat(header + "{0}");
    return mf.format(params);
  }


  // Maps the list's sort attribute to the table column index
  private static int getSortColumn(int column) {
    int retVal = -1;
    switch (column) {
    
    case 0: 
      retVal = D_WIT;
      break;
    case 1: 
      retVal = D_CT;
      break;
    default:
    }
    return retVal;
  }

  // Maps the table column index to the list's sort attribute
  private static int getSortAttrib(int column) {
    int retVal = -1;
    switch (column) {
    
    case D_WIT:
      retVal = 0;
      break;
    case D_CT:
      retVal = 1;
      break;
    default:
    }
    return retVal;
  }


  /**
   * Builds one row per element with the item type name, a link to the detail page, the count, a
   * selection description and a row key. The row key is the text form of the same properties as
   * the link, which loadDWIDetail reads back from the selected row.
   */
  private static DataObject[] getMappedList(String appsName, List list, 
                                            RenderingContext context) {
    String mNm = "getMappedList";
    BajaContext bctx = 
      BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    Logger.println("In:" + clNm + "." + mNm, 0);
    int size = list.size();
    DataObject[] out = new DataObject[size];
    for (int i = 0; i < size; ++i) {
      WfAllStatDisElem e = 
        (WfAllStatDisElem)list.get(i);

      ArrayMap pageProp = getLinkPageProp(e, appsName);
      ArrayMap map = new ArrayMap(MAP_COUNT);
      map.put(WIT, e.getItemType().getDisplayName());
      
      map.put(WIT_URL, getNavLinkURL(bctx, page, DWI_DETAIL_PAGE_KEY, 
                                                CF_VIEW_DETAILS, 
                                                pageProp));
      String ctVal = String.valueOf(e.getCount());
      map.put(CT, ctVal);
      // The row number is the block's start index plus i plus one, so with start index 15 the
      // first row is described as row 16.
      map.put("select", 
              getShortDescRowSelection(bctx, getSTART_INDEX(START_INDEX, 
                                                            bctx) + 
                                       i + 1));
      map.put("key", toStringForRowKey(bctx, pageProp));

      out[i] = new DictionaryData(map);
    }
    Logger.println("Out:" + clNm + "." + mNm, 0);
    return out;
  }

  /**
   * Properties the detail page receives: the target, the item type code under "wit" and the
   * display name under "name".
   */
  private static ArrayMap getLinkPageProp(WfAllStatDisElem e, 
                                          String appsName) {
    ArrayMap out = new ArrayMap();
    out.put("target", appsName);
    out.put(WIT, e.getWorkItemType());
    out.put("name", e.getItemType().getDisplayName());
    return out;
  }

  /**
   * Passes this page's single custom function to the shared customization provider.
   */
  public static DataObject getFunctionsCustomization(RenderingContext context,
                                                     String namespace,
                                                     String name) {
    return getFunctionsCustomization(context, namespace, name, 
                                     sCustomFunction);
  }
  
}
