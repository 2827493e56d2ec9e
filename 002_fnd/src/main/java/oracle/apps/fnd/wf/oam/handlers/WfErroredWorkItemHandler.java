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

/** Helper Class for Errored work item
 */

public class WfErroredWorkItemHandler extends WfHandler {

  public static final String RCS_ID="$Header: WfErroredWorkItemHandler.java 120.1 2005/11/25 03:26:17 devuser noship $";
  private static boolean DEBUG = false;
  private static final String clNm = "oracle.apps.fnd.wf.oam.handlers.WfErroredWorkItemHandler";
  /**
   * Session key for the table's start index, stored as a string and reset to "0" on sort.
   */
  private static String START_INDEX
    = "oracle.apps.fnd.wf.oam.handlers.WfErroredWorkItemHandler.START_INDEX";
  /**
   * Session key whose value is the session key of the current list, not the list itself.
   */
  public static final String CURRENT_BOBJ
    = "oracle.apps.fnd.wf.oam.handlers.WfErroredWorkItemHandler.CURRENT_BOBJ";

  /**
   * Prefix of the per-target list key; the full key is this value + "." + target.
   */
  private static final String P_BOBJ
    = "oracle.apps.fnd.wf.oam.handlers.WfErroredWorkItemHandler.BOBJ";
  private static final String UIX_TABLE = "ErroredWorkItemsTable";
  private static final String EWI_TABLE = "EWITable";
  private static final String EWI_DETAIL_PAGE = "oam/wfm/ErroredWorkItems";
  private static final String EWI_DETAIL_PAGE_KEY = "WF_EWI_DETAIL";
  private static final String THIS_PAGE = "oam/wfm/erroredItems";
  private static final String EWI_PAGE = "erroredItems";
  private static final String TABLE_DEST_KEY = "table_dest";
  /**
   * Rows per block. It is used both for slicing the list and for the TableData block size.
   */
  private static int BLOCK_SIZE = 15;
  /**
   * Initial capacity of each row map, which gets five entries, and the value handed to
   * getSortStates.
   */
  private static int MAP_COUNT = 6;


  // Sortable column indexes
  /**
   *  Work item type column.
   **/
  private static final int D_WIT = 0;
  /**
   *  Count column.
   **/
  private static final int D_CT = 1;

  private static String WIT = "wit";
  private static String WIT_URL = "wit_url";
  
  private static String CT = "count";
  private static String CTXT_NAME = "ctxt_name";
  private static String CTXT_VALUE = "ctxt_value";

  private static String SEARCH_CHOICE = "QS_Choice";
  private static String SEARCH_VALUE = "QS_Input";

  private static String SEARCH_CHOICE_KEY
          = "oracle.apps.fnd.wf.oam.handlers.WfErroredWorkItemHandler.QS_Choice";
  private static String SEARCH_VALUE_KEY
          = "oracle.apps.fnd.wf.oam.handlers.WfErroredWorkItemHandler.QS_Input";

  private static String CHOICE_CONDITION = "choice_condition";
  private static String VALUE_CONDITION = "value_condition";

  // Resource key of the table header
  private static String WF_EWI_HEADER
    = "WF_EWI_HEADER";

  private static final String WF_CWI_PAGE = "oam/wfm/completedItems";
  private static final String WF_AWI_PAGE = "oam/wfm/activeItems";
  private static final String WF_DWI_PAGE = "oam/wfm/deferredItems";
  private static final String WF_SWI_PAGE = "oam/wfm/suspendedItems";
  private static final String WF_EWI_PAGE = "oam/wfm/erroredItems";
  /**
   *  Property Link page's destination.
   **/
  private static final int D_COMPLETED = 0;

  /**
   *  Property Link page's destination.
   **/
  private static final int D_ACTIVE = 1;

  /**
   *  Property Link page's destination.
   **/
  private static final int D_DEFERRED = 2;

  /**
   *  Property Link page's destination.
   **/
  private static final int D_SUSPENDED = 3;
  
  /**
   *  Property Link page's destination.
   **/
  private static final int D_ERRORED = 4;
  
  private static final String WF_CWI_PAGE_KEY = "WF_CWI_PAGE";
  private static final String WF_AWI_PAGE_KEY = "WF_AWI_PAGE";
  private static final String WF_DWI_PAGE_KEY = "WF_DWI_PAGE";
  private static final String WF_EWI_PAGE_KEY = "WF_EWI_PAGE";
  private static final String WF_SWI_PAGE_KEY = "WF_SWI_PAGE";

  // Filter Key
  private static String FILTER_KEY
    = "oracle.apps.fnd.wf.oam.handlers.WfErroredWorkItemHandler.FILTER_KEY";

  // Filter Table Content
  private static final String FLT_WIT = "flt_wit";
  /**
   * The choice value that marks a count filter. It triggers numeric validation and the separate
   * SQL argument.
   */
  private static final String FLT_COUNT = "flt_count";

  private static final String FILTER_EVENT = "FILTER_EVENT";

  private static final String FILTER_VALIDATION_MSG_RENDER = "FILTER_VALIDATION_MSG_RENDER";
  private static final String FILTER_VALIDATION_MSG = "FILTER_VALIDATION_MSG";

  private static final String COMP_OPERATORS[] = WfFilterUtil.COMP_OPERATORS;

  private static final String lPageKey = "WF_EWI_PAGE";
  private static final String CF_VIEW_DETAILS = lPageKey + ".VIEW_DETAILS";
  /**
   * Custom functions handed to getFunctionsCustomization; CF_VIEW_DETAILS is also the function
   * checked in loadEWIDetail.
   */
  private static final String sCustomFunction[] = { CF_VIEW_DETAILS };
  private static final boolean sCustomFunctionT[] = { false };

  private static final String REFRESH_ERROR_WI_PAGE = 
    clNm+"REFRESH_ERROR_WI_PAGE";
  /*============================================================================
  * Functions to handle Filtering
  *=============================================================================
  *
  *
  * doFilter
  * Filter Action Event Method
  */
  /**
   *  Handles filter event.
   *  <ul>
   *    <li>Reads choice, filter input and operator from the event;
   *    missing values are replaced by empty strings.
   *    <li>Sets the Event Value of the Page Properties
   *    <li>Flags the filter event in the session.
   *    <li>Stores the filter condition for the current target in the session.
   *   </ul>
   *
   *  @return null
   */

  public static EventResult doFilter(BajaContext        context,
                                     Page               page,
                                     PageEvent          evt)
                                     throws Throwable
  {
    final String lMethodName = "doFilter";
    Logger.println("In:"+clNm+"."+lMethodName, 0);

    final String lTarget = page.getProperty("target");
    final String lSource = evt.getParameter("source");
    String lChoice = evt.getParameter("choice");

    // Event for error validation
    page.setProperty("event", "doFilter");

    // Null parameters become empty strings, so the condition stored by doFilter never holds null.
    // The choice is not trimmed, but the input and the operator are.
    if (lChoice == null)
      lChoice = "";

    String lFilterInput = evt.getParameter("filterInput");
    if (lFilterInput == null)
      lFilterInput = "";
    else
      lFilterInput = lFilterInput.trim();

    String lOperator = evt.getParameter("operator");
    if (lOperator == null)
      lOperator = "";
    else
      lOperator = lOperator.trim();

    final String lFilter = "";

    // Flags the filter event
    setSessionObject(context, FILTER_EVENT, Boolean.TRUE);

    // Setting filter condition into Filter Condition List
    setFILTER_CONDITION(context, FILTER_KEY+lTarget, lChoice, lFilterInput, lOperator);

    Logger.println("Out:"+clNm+"."+lMethodName, 0);
    return null;
  }

  /**
   * loadEWIDetail
   * Method for handling view details event
   *
   */

  public static EventResult loadEWIDetail(BajaContext        context,
                                          Page               page,
                                          PageEvent          evt)
                                          throws Throwable
  {
    final String lMethodName = "loadEWIDetail";

    Logger.println("In:"+clNm+"."+lMethodName, 0);

    //To disable the view details if we donot
    //have the element that is selected
    EventResult lDisableEvent
        = doDisableEvent(context,
                         page,
                         evt,
                         CF_VIEW_DETAILS);
    // A non-null result means view details does not apply to the current selection, so that result
    // is returned instead of navigating.
    if (lDisableEvent != null)
      return lDisableEvent;

    // The selected row's key, built in getMappedList, becomes the properties of the detail page.
    Page lDetailPage = setNavRoute(
      context,
      page,
      EWI_DETAIL_PAGE_KEY, // Current Page Key
      CF_VIEW_DETAILS,
      getSelectedRowKey(context, evt, UIX_TABLE));

    Logger.println("Out:"+clNm+"."+lMethodName, 0);

    return new EventResult(lDetailPage);

  }

  /**
   * doSort
   *
   *  Handles sort action from table.
   */
  public static EventResult doSort(BajaContext        context,
                                             Page               page,
                                             PageEvent          evt)
                                             throws Throwable
  {
    final String lMethodName = "doSort";

    Logger.println("In:"+clNm+"."+lMethodName, 0);

    EventResult lResult = null;

    // Only events from the errored work items table are processed.
    final String source = evt.getParameter("source");
    // The event must carry a source parameter, because equals is called on it directly.
    if ( source.equals(UIX_TABLE) ) {
      final int sortColumn = Integer.parseInt(evt.getParameter("value"));
      final boolean reverseOrder = reverseSortOrderB(evt.getParameter("state"));
      // CURRENT_BOBJ holds a session key, not the list, so the list is found by two lookups.
      // getDataTable must have run first, or both lookups come back empty.
      final WfAllStatDisList bobj = (WfAllStatDisList)
                                    getSessionObject(context, (String)
                                    getSessionObject(context, CURRENT_BOBJ));
      // getSortAttrib maps D_WIT to 0 and D_CT to 1. Any other column value gives -1.
      bobj.setSort(getSortAttrib(sortColumn), reverseOrder);
      // Sorting reorders every row, so the table goes back to its first block.
      setSessionObject(context, START_INDEX,
                String.valueOf(0));
    }

    Logger.println("Out:"+clNm+"."+lMethodName, 0);

    return new EventResult(page);

  }

  /**
   * doGo
   *
   * Handles goindex action from table.
   */
public static EventResult doGo(BajaContext        context,
                                             Page               page,
                                             PageEvent          evt)
                                             throws Throwable
{
  final String lMethodName = "doGo";

  Logger.println("In:"+clNm+"."+lMethodName, 0);

  // Only events from the errored work items table are processed.
  final String source = evt.getParameter("source");
  if ( source.equals(UIX_TABLE) ) {
    final String startIndex = evt.getParameter("value");
    // The index is stored as the raw string from the event. getSTART_INDEX reads it back for the
    // next render.
    setSessionObject(context, START_INDEX, startIndex);
  }

  Logger.println("Out:"+clNm+"."+lMethodName, 0);

  return new EventResult(page);

}

  /**
   * doRefreshErroredWorkItems
   */
  public static EventResult doRefreshErroredWorkItems(BajaContext        context,
                                                      Page               page,
                                                      PageEvent          evt)
                                                      throws Throwable
  {
    PageUtil.decodePageProperties(context, page);

    final String target = page.getProperty("target");
    final Connection lTargetCon = getAppsDatabaseConnection(context, target);

    Exception lException = null;
    Throwable lThrowable = null;
    try {
      WfAllStatDisList.refreshWorkItemsData(
      lTargetCon,
      "WFManagerErrorWFItems");
      // The refresh is committed only if the call returns normally. Any Exception rolls it back
      // and produces an error page instead of the redirect.
      lTargetCon.commit();
    } catch (Exception e) {
      lTargetCon.rollback();
      lException = e;
      Logger.println(lException, 1);
    }

    returnAppsDatabaseConnection(context, lTargetCon);

    // If lException is not null, then creates error page
    // If null, then forces page to be reloaded every refresh via
    // servlet.
    EventResult lResult = null;
    if (lException == null) {
       // This flag makes the next getTableRows query the database again instead of reusing the
       // list held in the session.
       setSessionObject(context, REFRESH_ERROR_WI_PAGE, Boolean.TRUE);
       // The response is a redirect to this same page with its own properties, so the table is
       // rendered from fresh data.
       Page lRedirectPage = PageUtil.generateRedirectPage(context,
                                                 page.getName(),
                                                 page.getProperties());
      lResult = new EventResult(lRedirectPage);
    }
    else
      lResult = createErrorPage(context, lException.getMessage());

    return lResult;
  }

 /**
  * getFilterCondition
  * Gets the Filter Condition list and prepare it to be a table data object
  * so that UIX pages can read the data and display it.
  *
  * @param context rendering context passed to this object.
  * @param uid needed to communicate with UIX page, but it is not used.
  *
  * @return The table data object to be displayed in UIX page
  */
  public static DataObject getFilterCondition(
           RenderingContext context, String uid, String type)
  {
    ArrayMap mainMap = new ArrayMap(5,5);

    final Page pageEntry = PageUtil.getDecodedPage(BajaRenderingContext.getBajaContext(context),
                                               BajaRenderingContext.getPage(context));

    final String target = pageEntry.getProperty("target");
    // The condition array is ordered as choice, value, operator, the same order doFilter stores it
    // in. Missing entries fall back to choice "0" and empty strings.
    final String filterCondition[] = getFILTER_CONDITION(context, FILTER_KEY+target);

    String filterChoice = "0";

    String filterValue = "";

    String filterOperator = "";

    if (filterCondition != null) {

      if (filterCondition[0] != null)
        filterChoice = filterCondition[0];

      if (filterCondition[1] != null)
        filterValue = filterCondition[1];

      if (filterCondition[2] != null)
        filterOperator = filterCondition[2];

    }

    mainMap.put("choice", filterChoice);
    mainMap.put("filterInput", filterValue);
    mainMap.put("operator", filterOperator);

    return new DictionaryData (mainMap);
  } // getFilterCondition

  /**
   * getDataTable
   * <p/>
   * Called by UIX page to dynamically retrieve the data table.
   * <p/>
   * @param context rendering context passed to this object.
   * @param uid needed to communicate with UIX page, but it is not used.
   * <p/>
   * @returns the table data object to be displayed in UIX page
   */
  public static DataObject getDataTable(RenderingContext context,
                                        String uid,
                                        String type)
  {
    final String lMethodName = "getDataTable";
    Logger.println("In:"+clNm+"."+lMethodName, 0);
    Exception lException = null;
    Throwable lThrowable = null;
    final BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    final Page page = BajaRenderingContext.getPage(context);
    final Page pageEntry = PageUtil.getDecodedPage(bajaContext, page);
    String tableTitle = null;
    String tableDest = null;
    DataObject sortState= null;
    TableData currentTable = null;
    String updateTime = null;

    Boolean lFilterValidationRender = Boolean.FALSE;
    String lFilterValidationMsg = null;

    try {
      // To retrieve the page list
      String target = pageEntry.getProperty("target");
      // A page without a target reuses the key of the list shown last. A page with a target builds
      // a key per target, so each target keeps its own list in the session.
      String currentBobjKey = target == null ?
        (String) getSessionObject(context, CURRENT_BOBJ) :
        P_BOBJ+"."+(target);

      // The key is remembered only when a target is present, so later sort events and renders
      // without a target find this same list.
      if (target != null)
        setSessionObject(context, CURRENT_BOBJ, currentBobjKey);

      // To get the list object from session
      WfAllStatDisList bobj = (WfAllStatDisList)getSessionObject(context,
                                                     currentBobjKey);

      // If object is null, means it is the first time being accessed.
      // New object will be created, initialized and added to the session
      if (bobj == null) {
        // Reaching here with no list means the key came from the session's CURRENT_BOBJ or was
        // just built from the target; either way it has the form P_BOBJ + "." + target, so
        // stripping that prefix recovers the target name. For example "...BOBJ.X" gives "X".
        final int lLength
          = (P_BOBJ + ".").length();

        // Should never be null!
        target
          = currentBobjKey.substring(lLength);

        Logger.println("appsName:" + target, 0);

        bobj = new WfAllStatDisList(target);
        setSessionObject(context, currentBobjKey, bobj);
      }

      // To retrieve destination for the specific pages.
      Hashtable parms = new Hashtable();
      // The destination uses the list's own apps name, because the page's target may be null when
      // the list was found through CURRENT_BOBJ.
      parms.put("target", bobj.getAppsName());

      // Finds the page destination
      tableDest = PageUtil.getDestination(bajaContext, EWI_PAGE, parms, null);

      // To check for current page index for the table
      final int startIndex = getSTART_INDEX(START_INDEX, bajaContext);

      boolean filterUsed = false;
      boolean filterValueValid = true;

      // FILTER_EVENT is set only by doFilter, right after it stores a condition for the target. So
      // a condition is expected here, and the flag acts for exactly one render.
      if ( getSessionObject(context, FILTER_EVENT) != null ) {

        final String filterList[] = getFILTER_CONDITION(context, FILTER_KEY+target);

        // Only the count column is numeric, so only its value is checked. An invalid value skips
        // the filter query and sets up the validation message instead.
        if ((filterList[0]).equals(FLT_COUNT))
          filterValueValid = WfFilterUtil._checkValidNumericFilter(filterList[1]);

        if (filterValueValid)
          filterUsed = true;
        else {
          filterUsed = false;
          lFilterValidationRender = Boolean.TRUE;
          lFilterValidationMsg = WfFilterUtil._composeFilterValidationMsg(bajaContext, filterList);
        }

        // The flag is cleared so later renders and page changes do not re-run the filter query.
        removeSessionObject(context, FILTER_EVENT);
      }

      final String filterKey = FILTER_KEY+target;

      // Passing true forces getTableRows to query again with the stored condition.
      final DataObject currentData[] = filterUsed ?
                                       getTableRows(bobj, startIndex, context, true) :
                                       getTableRows(bobj, startIndex, context, false);

      // The total size and the start index let the table work out its blocks, BLOCK_SIZE rows
      // each.
      currentTable = new TableData(currentData, startIndex, bobj.size());
      currentTable.setBlockSize(BLOCK_SIZE);

      tableTitle = getTableHeader(bobj.getAppsName(), bajaContext);

      sortState = getSortStates(getSortColumn(bobj.getSortAttrib()),
                                JavaUtil.sortOrder(bobj.getSortOrder()),
                                MAP_COUNT);

      // When embedded, the update time comes from the refresh of "WFManagerErrorWFItems" for this
      // target. Otherwise it comes from the system status handler.
      if ( isWFEmbedded(context) )
        updateTime = getWfLastUpdateTime(bajaContext,
                                         target,
                                         "WFManagerErrorWFItems");
      else
        updateTime = WfSystemStatusHandler.getLastUpdateTime(bajaContext);


    } catch (Exception e) {
      Logger.println(e, 1);
      lException = e;
    }

    Logger.println("Out:"+clNm+"."+lMethodName, 0);

    // The map is built even after an exception. In that case it carries only the error node, the
    // message and the update time.
    DictionaryData rootData = getTableDataMap(lException, tableTitle, tableDest,
                                              currentTable, sortState, updateTime);

    // To indicate if filter validation message is to be rendered
    rootData.put(FILTER_VALIDATION_MSG_RENDER, lFilterValidationRender);
    rootData.put(FILTER_VALIDATION_MSG, lFilterValidationMsg);

    return rootData;
  }

  /**
   * Gets the map of data object for the specified exception
   *
   * @return DictionaryData of the table data for given parameters
   */
  public static DictionaryData getTableDataMap(Exception exception,
                                               String tableTitle, String tableDest,
                                               DataObject currentTable, DataObject sortState,
                                               String updateTime)
                              throws NullPointerException

  {
    ArrayMap errMap = new ArrayMap(5,5);
    // last update time of the data
    errMap.put("updateTime", updateTime);
    // Which node is set decides which branch the UIX page renders. Table data goes in only on the
    // okNode branch.
    if (exception != null) {
      // node is defined here because UIX render different nodes if
      // exception occurs.
      errMap.put("node", "errNode");
      errMap.put("errMsg", exception.toString());
    } else {
      errMap.put("node", "okNode");
      errMap.put("header", tableTitle);
      errMap.put(TABLE_DEST_KEY, tableDest);
      errMap.put("currentTable", currentTable);
      errMap.put("sortState", sortState);
    }

    return (new DictionaryData(errMap));
  }

  /**
   * Gets only the sublist (data context) for the specified page index.
   *
   * @param bobj The data context to get all the data.
   * @param pageIndex The index indicates which page of the rows to return
   *
   * @return sub array of the DataObject array represents the page index.
   */
  private static DataObject[] getTableRows(WfAllStatDisList bobj,
                                           int pageIndex,
                                           RenderingContext renderContext,
                                           boolean setFilter)
    throws Exception
  {

    final boolean lIsWFEmbedded = isWFEmbedded(renderContext);

    Boolean lRefreshErrorWiPageB =
      isRefreshNeeded(renderContext, REFRESH_ERROR_WI_PAGE);

    // Refresh page if
    // 1. Filter flag is set
    // 2. List is empty
    // 3. Page is reloaded
    // 4. Refresh flag is set
    if ( setFilter ||
         bobj.isEmpty() ||
         isPageReloaded(renderContext) ||
         lRefreshErrorWiPageB )
    {

      final Connection lTargetCon
        = getAppsDatabaseConnection(renderContext, bobj.getAppsName());
      try {

      final String filterList[] = getFILTER_CONDITION(renderContext, FILTER_KEY+bobj.getAppsName());

      ArrayList filterSql = null;

      if (filterList != null) {
        filterSql = WfFilterUtil._getFilterSqlOthers(filterList[0], filterList[1], filterList[2],
                                                 "ERROR", lIsWFEmbedded);

        // A filter on the count column goes in the third argument, and any other choice goes in
        // the second. With no stored condition both are null, and every errored item type is
        // counted.
        if ((filterList[0]).equals(FLT_COUNT))
          bobj.retrieveErrorStatusCount(
            lTargetCon, null, filterSql, lIsWFEmbedded);
        else
          bobj.retrieveErrorStatusCount(
            lTargetCon, filterSql, null, lIsWFEmbedded);

      } else
        bobj.retrieveErrorStatusCount(
          lTargetCon, null, null, lIsWFEmbedded);

      // The last update time is moved forward only when the list is actually queried again.
      WfSystemStatusHandler.setLastUpdateTime(BajaRenderingContext.getBajaContext(renderContext));

      } finally {
      // Release target connection
      returnAppsDatabaseConnection(renderContext, lTargetCon);
      }
    }

    // The slice starts at pageIndex and holds at most BLOCK_SIZE rows. This is the same block size
    // given to the TableData.
    final ArrayList pList = bobj.getList(pageIndex, BLOCK_SIZE);

    return getMappedList(bobj.getAppsName(), pList, renderContext);

  }

  /**
   * Gets the localized table header
   *
   * @return String The table title
   */
  private static String getTableHeader(String appsName, BajaContext bajaContext)
  {
    ResourceBundle rb =
      ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                               bajaContext.getLocaleContext().getLocale());
    Object[] param = { appsName };

    // The resource text is used as a MessageFormat pattern with "{0}" appended. The apps name
    // therefore follows the header, and quotes or braces in the resource text are read as pattern
    // syntax.
    return new
      MessageFormat(rb.getString(WF_EWI_HEADER)+"{0}").format(param);
  }

  /**
   * getSortColumn
   *
   * Converts sortable column attribute to respective index value.
   *
   */
  private static int getSortColumn(int sortAttrib)
  {
    // Sort attributes outside 0 and 1 give -1, so no column is marked as sorted.
    int sortColumn = -1;
    switch ( sortAttrib ) {
    case 0: {
      sortColumn = D_WIT;
      break;
    }
    case 1: {
      sortColumn = D_CT;
      break;
    }
    }

    return sortColumn;
  }

  /**
   *
   * Converts sort column index value to attribute.
   *
   */
  private static int getSortAttrib(int sortCompositeColumn)
  {
    int sortAttrib = -1;
    switch ( sortCompositeColumn ) {
    case D_WIT: {
      sortAttrib = 0;
      break;
    }
    case D_CT: {
      sortAttrib = 1;
      break;
    }
    }

    return sortAttrib;
  }

  /**
   * Gets the DataObject representation of the passed in ArrayList.
   *
   * @param myList to be passed into DataObject[].
   * @return the DataObject array representation of the list.
   */
  private static DataObject[] getMappedList(String appsName,
                                            List myList,
                                            RenderingContext context)
  {
    final String lMethodName = "getMappedList";
    final BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    final Page page = BajaRenderingContext.getPage(context);

    Logger.println("In:"+clNm+"."+lMethodName, 0);
    final int size = myList.size();
    DataObject dataObject[] = new DataObject[size];
    ArrayMap pageableItem, linkPageProp;
    for (int i =0; i < size; i++) {
      WfAllStatDisElem elem = (WfAllStatDisElem) myList.get(i);

      linkPageProp = getLinkPageProp(elem, appsName);

      // To set property to element
      pageableItem = new ArrayMap(MAP_COUNT);
      pageableItem.put(WIT, elem.getItemType().getDisplayName());
      pageableItem.put(WIT_URL,
                     getNavLinkURL(
                     bajaContext,
                     page,
                     EWI_DETAIL_PAGE_KEY,
                     CF_VIEW_DETAILS,
                     linkPageProp));
      pageableItem.put(CT, String.valueOf(elem.getCount()));
      pageableItem.put("select",
                       getShortDescRowSelection(bajaContext,
                       getSTART_INDEX(START_INDEX, bajaContext)+i+1));
      // The row key is built from the same properties as the detail link, so getSelectedRowKey in
      // loadEWIDetail leads to the same destination as clicking the link.
      pageableItem.put("key",
                       toStringForRowKey(bajaContext, linkPageProp));

      // To convert this pageableItem into DataObject obj
      dataObject[i] = new DictionaryData(pageableItem);

    }

    Logger.println("Out:"+clNm+"."+lMethodName, 0);

    return dataObject;
  }

  /**
   * These properties (target, work item type and display name) are what the detail page receives,
   * from both the link and the row key.
   */
  private static ArrayMap getLinkPageProp (WfAllStatDisElem elem,
                                           String appsName) {

    ArrayMap arrayMap = new ArrayMap();
    arrayMap.put("target", appsName);
    arrayMap.put(WIT, elem.getWorkItemType());
    arrayMap.put("name", elem.getItemType().getDisplayName());

    return arrayMap;
  }



 /**
  * getFunctionsCustomization
  * Gets a data table which uses the information to enable and disable custom functions.
  *
  * It says:
  *	When detail image clicked
  *   when table row column selected
  *
  * @param context rendering context passed to this object.
  * @param uid needed to communicate with UIX page, but it is not used.
  *
  * @return The table data object to be displayed in UIX page
  */
  public static DataObject getFunctionsCustomization(RenderingContext context,
                                                     String uid,
                                                     String type)
  {
    return getFunctionsCustomization(context, uid, type, sCustomFunction);
  }
}
