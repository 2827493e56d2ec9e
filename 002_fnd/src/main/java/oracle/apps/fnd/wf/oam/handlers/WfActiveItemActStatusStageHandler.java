/*
 * Backs a UIX page that lists active workflow item activities for one item type and one stage,
 * with filtering, sorting, paging and abort-all or suspend-all actions. The event handlers
 * doFilter, doSort and doGo only record state in the session: the filter condition, the sort on
 * the cached list, and the start index. The data-binding method getDataTable then reads that
 * state. It finds or creates the WfItemActStatusList cached in the session, requeries it from the
 * database when needed, and returns one block of rows plus header, sort and message values. The
 * session keys CURRENT_BOBJ, START_INDEX, FILTER_EVENT, WIT_KEY and WIAS_KEY tie these calls
 * together, so getDataTable must have run before a sort or an aggregate action can find the cached
 * list. Abort-all and suspend-all run in two requests: first a confirmation page, then the action
 * on the cached list inside one commit or rollback.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfItemActStatus;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfItemActStatusList;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfStatusException;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class WfActiveItemActStatusStageHandler extends WfHandler {

  public static final String RCS_ID = "$Header: WfActiveItemActStatusStageHandler.java 120.3 2006/01/05 03:59:44 devuser noship $";
  /**
   * When true, methods log entry, exit and reload decisions through Logger.
   */
  private static boolean DEBUG = false;
  private static final String clNm = "oracle.apps.fnd.wf.oam.handlers.WfActiveItemActStatusStageHandler";

  //*****************************************************************************
  //                         Static variables
  //*****************************************************************************
  private static String START_INDEX = clNm + ".START_INDEX";
  /**
   * Session key whose value is itself the session key of the list shown on this page; getDataTable
   * sets it, and doSort and getListBObj follow it to reach the cached list.
   */
  public static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
  /**
   * Prefix for the per-instance list key; getDataTable appends "." plus the target name, and
   * strips prefix and dot again to recover that name.
   */
  private static final String P_BOBJ = clNm + ".BOBJ";
  private static final String UIX_TABLE = "AWIbystagetable";
  /**
   * doSort and doGo act only on events whose "source" equals this table name, so events from other
   * sources leave the session unchanged.
   */
  private static final String CWI_TABLE = "AWIbystagetable";
  private static final String THIS_PAGE = "oam/wfm/ActiveWorkItemsStage";
  /**
   * Page name passed to PageUtil.getDestination to build the URL that the table's navigation and
   * sort events post to.
   */
  private static final String CWI_PAGE = "ActiveWorkItemsStage";


  /**
   * Key under which that destination URL goes into the map built by getTableDataMap.
   */
  private static final String TABLE_DEST_KEY = "table_dest";
  /**
   * Rows per block: used both to slice the list in getTableRows and as the TableData block size,
   * so the two stay in step.
   */
  private static int BLOCK_SIZE = 15;
  /**
   * Initial capacity of each row map and the column count passed to getSortStates.
   */
  private static int MAP_COUNT = 6;
  //Constants for data table column
  private static final int D_ACT_NAME = 0;
  /**
   * Column indexes double as the list's sort attribute numbers; getSortColumn and getSortAttrib
   * map between them, and index 3 has no entry, so it maps to -1.
   */
  private static final int D_ST_DATE = 1;
  private static final int D_DUE_DATE = 2;
  private static final int D_ASN_USER = 4;
  private static final int D_ITEM_KEY = 5;

  /**
   * Keys of each row map built in getMappedList, one per displayed column.
   */
  private static String ACTIVITY_NAME = "activity_name";
  private static String ST_DATE = "st_date";
  private static String DUE_DATE = "due_date";
  private static String ASN_USER = "asn_user";
  private static String ITEM_KEY = "item_key";

  /**
   * WIT and WIAS are page property names for the item type and stage; WIT_KEY and WIAS_KEY are
   * session keys holding the last values seen, compared on each render to decide whether to
   * reload.
   */
  private static String WIT = "wit";
  private static String WIT_KEY = "WIT_KEY";
  private static final String WIAS = "wias";
  private static final String WIAS_KEY = "WIAS_KEY";
  private static String CTXT_NAME = "ctxt_name";
  private static String CTXT_VALUE = "ctxt_value";

  private static String WF_CIAS_HEADER = "WF_CIAS_HEADER";
  private static String WF_AWI_ALL_STAGES_HEADER = "WF_AWI_ALL_STAGES_HEADER";
  private static String WF_AWI_STAGE_SUMMARY_HEADER = "WF_AWI_STAGE_SUMMARY_HEADER";
  private static String WF_AWI_BY_STAGE_HEADER = "WF_AWI_BY_STAGE_HEADER";
  private static final String WF_MONITOR_KEY = "WF_MONITOR_KEY";
  private static final String WF_MONITOR_URL = "WF_MONITOR_URL";

  private static final String WF_MONITOR_PAGE = "oam/wfm/Monitor";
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


  //***************************************************************************
  //For filtering
  //***************************************************************************
  /* For filtering purpose */
  public static String FILTER_KEY = clNm + ".FILTER_KEY";

  /**
   * Filter choice values stored by doFilter; getFilterCondition turns them back into choice
   * indexes 0 to 4, and the three date choices are checked as numbers in getDataTable.
   */
  public static final String FLT_ACTNAME = "flt_actname";
  public static final String FLT_STDATE = "flt_stdate";
  public static final String FLT_ENDDATE = "flt_enddate";
  public static final String FLT_DUEDATE = "flt_duedate";
  public static final String FLT_USER = "flt_user";
  public static final String FLT_IKEY = "flt_ikey";

  /**
   * Session flag set by doFilter and removed by the next getDataTable, so one filter submission
   * forces exactly one validation and requery.
   */
  public static final String FILTER_EVENT = "FILTER_EVENT";

  /**
   * Keys in the getDataTable result that say whether to show a filter validation message and what
   * it says.
   */
  public static final String FILTER_VALIDATION_MSG_RENDER = "FILTER_VALIDATION_MSG_RENDER";
  public static final String FILTER_VALIDATION_MSG = "FILTER_VALIDATION_MSG";

  public static final String[] COMP_OPERATORS = WfFilterUtil.COMP_OPERATORS;

  //**************************** Page Name ***********************************
  private static final String lPageKey = "WF_AWI_STAGE_DETAIL";
  //**************************************************************************
  // Custom Function public keys
  //**************************************************************************
  private static final String CF_ABORT = "WF_AWI_STAGE_DETAIL.ABORT";
  /**
   * Custom function keys; each aggregate handler passes its own key to doDisableEvent before
   * running.
   */
  private static final String CF_SUSPEND = "WF_AWI_STAGE_DETAIL.SPND";
  private static final String CF_ABORT_ALL = "WF_AWI_STAGE_DETAIL.ABRT_L";
  private static final String CF_SUSPEND_ALL = "WF_AWI_STAGE_DETAIL.SPND_L";
  private static final String CF_WFMON = "WF_AWI_STAGE_DETAIL.WFMON";
  /**
   * Passed to getFunctionsCustomization at the end of the class.
   */
  private static final String[] sCustomFunction = new String[]
                  { CF_WFMON, CF_ABORT, CF_SUSPEND, CF_ABORT_ALL, CF_SUSPEND_ALL };
  /**
   * Parallel to sCustomFunction: one flag per entry, in the same order.
   */
  private static final boolean[] sCustomFunctionT =
                  new boolean[] { false, true, false, false, true };

  //***************************************************************************
  //                            TABLE RELATED METHOD
  //***************************************************************************

  //***************************************************************************
  //                            doFilter
  //***************************************************************************
  public static EventResult doFilter(BajaContext bc, Page page, PageEvent pageEvent)
    throws java.lang.Throwable
  {
    String methodName = "doFilter";
    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }

    // The filter is stored under FILTER_KEY plus the target name, so each instance keeps its own
    // filter condition.
    String appsName = page.getProperty("target");
    /* Get the request parameters */
    String contextClicketOn = pageEvent.getParameter("source");
    String selection = pageEvent.getParameter("choice");

    page.setProperty("event", "doFilter");

    // A missing choice or input is stored as an empty string, so later reads of the condition
    // array see non-null elements.
    if (selection == null)
    {
      selection = "";
    }
    String filterValue = pageEvent.getParameter("filterInput");
    if (filterValue == null)
    {
      filterValue = "";
    }
    else
    {
      filterValue = filterValue.trim();
    }

    String colName = "";

    /* To indicate doFilter event has just been executed */
    setSessionObject(bc, FILTER_EVENT, Boolean.TRUE);
    // Only records the condition; the query itself runs when getDataTable sees the FILTER_EVENT
    // flag set just above.
    setFILTER_CONDITION(bc, FILTER_KEY + appsName, selection, filterValue);

    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }

    return null;
  }

  //***************************************************************************
  //                            doSort
  //***************************************************************************
  public static EventResult doSort(BajaContext bc, Page page, PageEvent pageEvent)
    throws java.lang.Throwable
  {
    String methodName = "doSort";
    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }
    WfItemActStatusList lBObj = null;
    /* Get the request parameters */
    String contextClicketOn = pageEvent.getParameter("source");
    // Integer.parseInt throws NumberFormatException if the "value" parameter is missing or not
    // numeric.
    int sortIndex1 = Integer.parseInt(pageEvent.getParameter("value"));
    boolean reverseOrder = reverseSortOrderB(pageEvent.getParameter("state"));

    // Events from any other source return the page without touching the list or the start index.
    if (contextClicketOn.equals(CWI_TABLE))
    {
      // Turns the clicked column index into the list's sort attribute; for example column 4
      // (assigned user) gives attribute 4.
      int sortAttrib = getSortAttrib(sortIndex1);

      // lBObj is always null at this point, so the list is reached through the CURRENT_BOBJ
      // indirection; this needs getDataTable to have stored both session entries first.
      if (lBObj == null)
      {
        String appsName = (String)getSessionObject(bc, CURRENT_BOBJ);
        lBObj = (WfItemActStatusList)getSessionObject(bc, appsName);
      }

      lBObj.setSort(sortAttrib, reverseOrder);
      // After a new sort the view returns to the first block, because old row positions no longer
      // match.
      setSessionObject(bc, START_INDEX, String.valueOf(0));
    }
    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }
    return new EventResult(page);
  }

  public static EventResult doGo(BajaContext bc, Page page, PageEvent pageEvent)
    throws java.lang.Throwable
  {
    String methodName = "doGo";
    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }
    /* Get the request parameters */
    String contextClicketOn = pageEvent.getParameter("source");
    // The navigation event's value is the new start index; it is stored as a string and read back
    // by getSTART_INDEX on the next render.
    String indexVal = pageEvent.getParameter("value");

    if (contextClicketOn.equals(CWI_TABLE))
    {
      setSessionObject(bc, START_INDEX, indexVal);
    }
    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }
    return null;
  }

  /*******************************************************************
  *         Methods that return DataObject to the data binding       *
  ********************************************************************/
  //***************************************************************************
  //                            getFilterCondition
  //***************************************************************************
  /******************************************************************************
   Returns the current filter choice and filter input for the filter prompt
  ****************************************************************************/
  public static DataObject getFilterCondition(RenderingContext arc, String target, String miniPage)
  {
    /* Build the Data Object */
    ArrayMap filter = new ArrayMap(5, 5);
    // The decoded page supplies the target name, which selects the per-instance filter key used by
    // doFilter.
    Page page = BajaRenderingContext.getPage(arc);
    page = PageUtil.getDecodedPage(BajaRenderingContext.getBajaContext(arc), page);
    String appsName = page.getProperty("target");
    String[] filterCondition = getFILTER_CONDITION(arc, FILTER_KEY + appsName);
    String defaultFilter = "0";
    String defaultFilterInput = "";

    if (filterCondition != null)
    {
      // Maps the stored choice back to its position in the choice list; FLT_ENDDATE and unknown
      // values keep the default "0". For example, stored {"flt_user","ABC"} yields choice "3" and
      // input "ABC".
      if (FLT_ACTNAME.equals(filterCondition[0]))
      {
        defaultFilter = "0";
      }
      else if (FLT_STDATE.equals(filterCondition[0]))
      {
        defaultFilter = "1";
      }
      else if (FLT_DUEDATE.equals(filterCondition[0]))
      {
        defaultFilter = "2";
      }
      else if (FLT_USER.equals(filterCondition[0]))
      {
        defaultFilter = "3";
      }
      else if (FLT_IKEY.equals(filterCondition[0]))
      {
        defaultFilter = "4";
      }

      if (filterCondition[1] != null)
      {
        defaultFilterInput = filterCondition[1];
      }
    }
    filter.put("choice", defaultFilter);
    filter.put("filterInput", defaultFilterInput);
    return new DictionaryData(filter);
  }


  //***************************************************************************
  //                            getDataTable
  //***************************************************************************
  public static DataObject getDataTable(RenderingContext arc, String target, String miniPage)
  {

    String methodName = "getTable";
    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }
    Exception error = null;
    DictionaryData lFinalDo = null;
    TableData pTableData = null;
    DataObject lSortDo = null;
    BajaContext bc = BajaRenderingContext.getBajaContext(arc);
    Page page = BajaRenderingContext.getPage(arc);
    Page decodedPage = PageUtil.getDecodedPage(bc, page);
    String iDOCount = null;
    String tableHeader = null;
    String updateTime = null;
    Boolean renderKey = Boolean.TRUE;
    Boolean queryValidationMsgRender = Boolean.FALSE;
    String queryValidationMsg = null;

    try
    {
      // Target, item type and stage all come from the decoded page properties.
      String appsName = decodedPage.getProperty("target");
      String wit = decodedPage.getProperty(WIT);
      String wit_status = decodedPage.getProperty(WIAS);
      int startIndex = 0;
      String appsBObj;

      // With no target on the page, the list key remembered from an earlier render is reused;
      // otherwise the key is built from the target and recorded for doSort and the aggregate
      // actions.
      if (appsName == null)
      {
        appsBObj = (String)getSessionObject(arc, CURRENT_BOBJ);
      }
      else
      {
        /* remember the session key of the list shown on this page */
        appsBObj = P_BOBJ + "." + appsName;
        setSessionObject(arc, CURRENT_BOBJ, appsBObj);
      }

      // The list is created lazily and cached in the session; any exception in this block,
      // including a missing key, is caught below and turns into the error node.
      WfItemActStatusList lBObj = (WfItemActStatusList)getSessionObject(arc, appsBObj);
      if (lBObj == null)
      {
        // Recovers the target from the key; for example the key P_BOBJ + ".APPS1" gives "APPS1".
        appsName = appsBObj.substring(P_BOBJ.length() + 1);
        if (DEBUG) Logger.println("appsName:" + appsName, 0);
        lBObj = new WfItemActStatusList(appsName);
        setSessionObject(arc, appsBObj, lBObj);
        if (DEBUG) Logger.println("Creating new WfItemActStatusList object", 0);
      }

      // These parameters are carried in the table destination URL so that table events return to
      // the same target, type and stage.
      Hashtable params = new Hashtable();
      params.put("target", lBObj.getAppsName());
      params.put(WIT, wit);
      params.put(WIAS, wit_status);

      iDOCount = PageUtil.getDestination(bc, CWI_PAGE, params, null);

      /* Check whether next button is clicketon */
      startIndex = getSTART_INDEX(START_INDEX, bc);
      boolean isFiltered = false;
      boolean valid = true;
      // Runs only on the render right after doFilter. Date filters must pass _checkValidNumber; if
      // one fails, the requery is skipped and a validation message is shown instead.
      if (getSessionObject(arc, FILTER_EVENT) != null)
      {
        String[] filtercondition = getFILTER_CONDITION(arc, FILTER_KEY + appsName);
        if(filtercondition[0].equals(FLT_STDATE) || filtercondition[0].equals(FLT_ENDDATE) 
          || filtercondition[0].equals(FLT_DUEDATE))
        {
          valid = WfFilterUtil._checkValidNumber(filtercondition[1]);
        }
        else    
        {
          valid = true;
        }
       
        if (valid)
        {
          isFiltered = true;
        }
        else
        {
          queryValidationMsgRender = Boolean.TRUE;
          queryValidationMsg = WfFilterUtil._composeFilterValidationMsgStatusStage(bc, filtercondition);
        }
        // The flag is removed whether or not the input was valid, so a bad filter is reported once
        // and not again on the next render.
        removeSessionObject(arc, FILTER_EVENT);
      }

      String filterKey = FILTER_KEY + appsName;
      // getTableRows decides whether to requery and returns only the current block's rows.
      DataObject[] dataObjs = getTableRows(lBObj, startIndex, wit, wit_status, arc, isFiltered);
      // TableData gets the full list size so the table can render navigation across all blocks,
      // not just the current one.
      pTableData = new TableData(dataObjs, startIndex, lBObj.size());
      pTableData.setBlockSize(BLOCK_SIZE);

      tableHeader = getTableHeader(bc, decodedPage);
      // The list's current sort attribute and order become the sort indicator on the matching
      // column.
      lSortDo = getSortStates(getSortColumn(lBObj.getSortAttrib()),
                                                 JavaUtil.sortOrder(lBObj.getSortOrder()),
                                                 MAP_COUNT); //this table has six columns

      updateTime = WfSystemStatusHandler.getLastUpdateTime(bc);

      /*For hiding search region when no record is found */
      if (lBObj.size() <= 0)
      {
        renderKey = Boolean.FALSE;
      }
    } // end try
    catch (Exception e)
    {
      Logger.println(e, 1);
      error = e;
    } // if error
    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }
    // Built on both the success and error paths; the render key and validation entries are added
    // to whichever map comes back.
    lFinalDo = getTableDataMap(error, tableHeader, iDOCount, pTableData,
                               lSortDo, updateTime);
    /* For hiding search region when no record is found ***/
    lFinalDo.put("renderKey", renderKey);

    /*** Filter validation message and whether to render it ***/
    lFinalDo.put("FILTER_VALIDATION_MSG_RENDER", queryValidationMsgRender);
    lFinalDo.put("FILTER_VALIDATION_MSG", queryValidationMsg);

    return lFinalDo;
  }

  //***************************************************************************
  //                            getTableDataMap
  //***************************************************************************
  public static DictionaryData getTableDataMap(Exception e,
                                               String header,
                                               String iDOCount,
                                               DataObject lTableDo,
                                               DataObject lSortDo,
                                               String updateTime)
      throws NullPointerException
  {

    // An exception yields a map with only updateTime, the "errNode" node and the message text;
    // otherwise the "okNode" map carries header, destination, rows and sort state. The node value
    // tells the two shapes apart.
    if (e != null)
    {
      ArrayMap exception = new ArrayMap(5, 5);
      exception.put("updateTime", updateTime);
      exception.put("node", "errNode");
      exception.put("errMsg", e.toString());
      return new DictionaryData(exception);
    }
    else
    {
      ArrayMap table = new ArrayMap(5, 5);
      table.put("updateTime", updateTime);
      table.put("node", "okNode");
      table.put("header", header);
      table.put(TABLE_DEST_KEY, iDOCount);
      table.put("currentTable", lTableDo);
      table.put("sortState", lSortDo);
      return new DictionaryData(table);
    }
  }

  /*************************************************************************
  *           Helper methods                                               *
  *************************************************************************/
  //***************************************************************************
  //                            getTableRows
  //***************************************************************************
  private static DataObject[] getTableRows(WfItemActStatusList lBObj,
                                           int startIndex,
                                           String wit,
                                           String stage,
                                           RenderingContext arc,
                                           boolean filtered)
    throws Exception
  {

    // Both checks run before the session copies are updated, so they compare the page against the
    // previous render.
    boolean reload = _hasWorkItemTypeChanged(arc);
    boolean stageChanged = _hasWorkItemActStageChanged(arc);

    if (reload)
    {
      // Remembering the new values stops the next render from reloading again unless type or stage
      // change once more.
      setSessionObject(arc, WIT_KEY, wit);
    }

    if (stageChanged)
    {
      setSessionObject(arc, WIAS_KEY, stage);
    }

    // Requeries on a filter event, an empty list, a forced page reload, or a type or stage change;
    // otherwise the cached list is paged as it stands.
    if (filtered || lBObj.isEmpty() || (isPageReloaded(arc) == true) ||
        (reload == true) || stageChanged)
    {

      // The connection is returned in the finally block even when the version lookup or the
      // retrieval throws.
      Connection aConn =
         getAppsDatabaseConnection(arc, lBObj.getAppsName());
      try {
      String appsVersion = getAppsVersion(arc, aConn);

      if (DEBUG)
      {
        Logger.println("Current Apps Version Number: " + appsVersion, 1);
        Logger.println("filter: " + String.valueOf(filtered), 0);
        Logger.println("lBObj.isEmpty(): " + String.valueOf(lBObj.isEmpty()), 0);
        Logger.println("isPageReloaded(context): " + String
                                 .valueOf(isPageReloaded(arc)), 0);
        Logger.println("witChanged: " + String.valueOf(reload), 0);
        Logger.println("wiasChanged: " + String.valueOf(stageChanged), 0);
      }
      ArrayList queryStatement = null;
      
      // Any stored condition is applied on every reload, not just on filter events; with none
      // stored, queryStatement stays null.
      String[] filterCondition = getFILTER_CONDITION(arc, FILTER_KEY + lBObj.
                                              getAppsName());

      if(filterCondition != null)
      {
        queryStatement = WfFilterUtil._getFilterSqlStatusStage(filterCondition[0], filterCondition[1],
                                   "ACTIVE");
      }                                        

      //populate lBObj with the active items of this stage
      lBObj.retrieveActiveList(aConn, wit, appsVersion, stage, queryStatement);

      // Records the refresh time shown with the table.
      WfSystemStatusHandler.setLastUpdateTime(BajaRenderingContext.getBajaContext(arc));
      } finally {
      returnAppsDatabaseConnection(arc, aConn);
      }
    }

    // Takes up to BLOCK_SIZE entries from startIndex; for example startIndex 15 gives the 16th to
    // 30th items.
    ArrayList pList = lBObj.getList(startIndex, BLOCK_SIZE);
    return getMappedList(lBObj.getAppsName(), pList, arc);
  }

  //***************************************************************************
  //                            getTableHeader
  //***************************************************************************
  private static String getTableHeader(BajaContext bc, Page page)
  {

    ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                                     bc.getLocaleContext().getLocale());
    // MessageFormat treats braces and apostrophes in the bundle text as syntax, because the text
    // becomes part of the pattern.
    String str = bundle.getString(WF_AWI_BY_STAGE_HEADER);

    String p1 = page.getProperty("target");
    String p2 = page.getProperty("name");

    // Produces the bundle text followed by "<name>: <target>", with the page's name property first
    // and its target second.
    Object[] objs = new Object[]
        {
          p2, p1
    };

    MessageFormat mf = new MessageFormat(str + "{0}" + ": " + "{1}");
    str = mf.format(objs);
    return str;
  }

  //***************************************************************************
  //                            getSortColumn
  //***************************************************************************
  /* The list's sort attributes share their numbers with the column indexes */
  private static int getSortColumn(int pSortRule)
  {
    int retVal = -1;
    switch (pSortRule)
    {

    case 0:
         retVal = D_ACT_NAME;
         break;

    case 1:
         retVal = D_ST_DATE;
         break;

    case 2:
         retVal = D_DUE_DATE;
         break;

    case 4:
         retVal = D_ASN_USER;
         break;

    case 5:
         retVal = D_ITEM_KEY;
         break;

    default:
      retVal = -1;

    }
    return retVal;
  }

  //***************************************************************************
  //                            getSortAttrib
  //***************************************************************************
  private static int getSortAttrib(int pColIndex)
  {
    int retVal = -1;
    switch (pColIndex)
    {

    case D_ACT_NAME:
         retVal = 0;
         break;

    case D_ST_DATE:
         retVal = 1;
         break;

    case D_DUE_DATE:
         retVal = 2;
         break;

    case D_ASN_USER:
         retVal = 4;
         break;

    case D_ITEM_KEY:
         retVal = 5;
         break;

    default:
      retVal = -1;
    }
    return retVal;
  }
  //***************************************************************************
  //                            getMappedList
  //***************************************************************************
  private static DataObject[] getMappedList(String appsName,
                                            java.util.List wItemActStatusList,
                                            RenderingContext arc)
      throws java.lang.Exception
  {

    String methodName = "getMappedList";
    DataObject[] dataObjArray = null;
    ArrayMap map = null;
    BajaContext bc = BajaRenderingContext.getBajaContext(arc);
    bc.getLocaleContext().getLocale();

    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }
    // Builds one row map per list entry, with five display columns plus a "select" short
    // description.
    int size = wItemActStatusList.size();
    dataObjArray = new DataObject[size];
    for (int i = 0; i < size; i++)
    {

      WfItemActStatus record = (WfItemActStatus)wItemActStatusList.get(i);
      map = new ArrayMap(MAP_COUNT);
      map.put(ACTIVITY_NAME, record.getActivity().getDisplayName());

      // Begin and due dates are formatted through WfSystemStatusHandler.getFormattedDate using the
      // request's context.
      map.put(ST_DATE,
              WfSystemStatusHandler.getFormattedDate(bc,
                               record.getActivity().getBeginDate()));

      map.put(DUE_DATE,
              WfSystemStatusHandler.getFormattedDate(bc,
                               record.getActivity().getDueDate()));

      map.put(ASN_USER, record.getActivity().getAsnUserDispName());
      map.put(ITEM_KEY, record.getItem().getItemKey());
      // The row number is 1-based and absolute across blocks: with START_INDEX 15, the first row
      // shown (i = 0) is number 16.
      int indexDb = (getSTART_INDEX(START_INDEX, bc) + i + 1);
      map.put("select", getShortDescRowSelection(bc, indexDb));
      dataObjArray[i] = new DictionaryData(map);
    } // for loop
    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }
    return dataObjArray;
  } // endof getMappedList

  //***************************************************************************
  //                            _hasWorkItemTypeChanged
  //***************************************************************************
  private static boolean _hasWorkItemTypeChanged(RenderingContext arc)
  {
    Page page = null;
    boolean changed = false;
    // Without a type on the page, the session value is compared with itself, so no change is
    // reported. This needs either the page or the session to hold a type.
    String pWit = BajaRenderingContext.getPage(arc).getProperty(WIT);
    if (pWit == null)
    {
      pWit = (String)getSessionObject(arc, WIT_KEY);
    }
    String currentWit = (String)getSessionObject(arc, WIT_KEY);
    //If work item type changed
    if (!pWit.equals(currentWit))
    {
      changed = true;
    }
    return changed;
  }
  //***************************************************************************
  //                            _hasWorkItemActStageChanged
  //***************************************************************************
  private static boolean _hasWorkItemActStageChanged(RenderingContext arc)
  {
    Page page = null;
    boolean changed = false;
    // Same rule as the type check above: a missing page stage falls back to the session value, so
    // it reports no change.
    String pWas = BajaRenderingContext.getPage(arc).getProperty(WIAS);
    if (pWas == null)
    {
      pWas = (String)getSessionObject(arc, WIAS_KEY);
    }
    String currentWAStatus = (String)getSessionObject(arc, WIAS_KEY);
    //If work item act stage changed
    if (!pWas.equals(currentWAStatus))
    {
      changed = true;
    }
    return changed;
  }
  //***************************************************************************
  //                            composeMessage
  //***************************************************************************
  private static String composeMessage(String wType,
                                       String wKey,
                                       BajaContext bc,
                                       String action)
  {
    String msg = null;
    ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                                     bc.getLocaleContext().getLocale());
    // Chooses the suspend or abort message text, then appends the item type and item key labels
    // with their values; the bundle text becomes part of the MessageFormat pattern.
    if (action.equals("SUSPEND"))
    {
      msg = bundle.getString("WF_SUSPEND_MSG");
    }
    else if (action.equals("ABORT"))
    {
      msg = bundle.getString("WF_ABORT_MSG");
    }

    String itemType = bundle.getString("WF_ITYPE");
    String itemKey = bundle.getString("WF_IKEY");

    Object[] objs = new Object[]
        {
          wType, wKey
    };

    MessageFormat mf = new MessageFormat(msg + itemType + "{0}" + " " + itemKey + "{1}");
    String str = mf.format(objs);
    return str;
  }


  /******************************************************************************
  *                           Aggregate Functions                                *
  *******************************************************************************/

  //****************************************************************************
  //                              doAbortAll
  //****************************************************************************
  public static EventResult doAbortAll(BajaContext context,
                                                    Page page,
                                                    PageEvent arg)
      throws Throwable
  {
    // A non-null result from doDisableEvent is returned as is, and the abort is not run.
    EventResult result = doDisableEvent(context, page, arg, CF_ABORT_ALL);
    if (result != null)
    {
      return result;
    }
    return doAggActionAll("ABORT_ALL", context, page, arg);
  }
  //****************************************************************************
  //                              doSuspendAll
  //****************************************************************************
  public static EventResult doSuspendAll(BajaContext context,
                                                      Page page,
                                                      PageEvent arg)
      throws Throwable
  {
    // As with abort-all, a non-null result from doDisableEvent stops the action.
    EventResult result = doDisableEvent(context, page, arg, CF_SUSPEND_ALL);
    if (result != null)
    {
      return result;
    }

    return doAggActionAll("SUSPEND_ALL", context, page, arg);
  }
  //***************************************************************************
  //                            doAggActionAll
  //***************************************************************************
  private static EventResult doAggActionAll(String pageEvent,
                                            BajaContext bc,
                                            Page page,
                                            PageEvent pageEvent1)
    throws Throwable
  {
    String methodName = "doAggActionAll";
    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }

    EventResult result = null;
    WfItemActStatusList lBObj = null;

    try
    {

      String appsName = page.getProperty("target");
      String wit = page.getProperty(WIT);
      String wit_status = page.getProperty(WIAS);
      getContainer(bc);
      String confirmation = page.getProperty("confirmation");

      /* Ask for confirmation first; the confirmed request carries "confirmation" */
      if (confirmation == null)
      {
        java.util.ArrayList messageList = new java.util.ArrayList();

        Connection aConn = getAppsDatabaseConnection(bc, appsName);

        try {
        lBObj = getListBObj(bc, page, aConn);
        } finally {
        returnAppsDatabaseConnection(bc, aConn);
        }

        String questMsg =
           WfSystemStatusHandler.composeConfQuestForAggAction(wit,
                                                              wit_status,
                                                              bc,
                                                              pageEvent,
                                                              lBObj);

        messageList.add(questMsg);

        // The cancel URL is generated before "confirmation" is added to the map, so cancelling
        // reloads the page without running the action. The proceed URL carries confirmation=Y and
        // the action's event name.
        ArrayMap cancelButtonIndexMap = new ArrayMap(page.getProperties());
        String cancelButtonDestination =
          PageUtil.generatePageURL(true, bc, page.getName(),
                                       cancelButtonIndexMap, null, null);

        cancelButtonIndexMap.put("confirmation", "Y");
        String eventName = WfSystemStatusHandler.getAggActionEventName(pageEvent);

        String proDestination =
          PageUtil.generatePageURL(true, bc, page.getName(),
                                       cancelButtonIndexMap, eventName, null);

        OAMMessages msg =
           new OAMMessages("info", messageList, proDestination,
                           cancelButtonDestination, null);


        result = createMessagePage(bc, msg);
      }
      else
      {
        // The confirmed request arrives with "confirmation" set and performs the action.
        result = _doAggActionAll(pageEvent, bc, page, pageEvent1);
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 1);
      e.printStackTrace();
      result = createErrorPage(bc, e.getMessage());
    }
    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }
    return result;
  }

  private static EventResult _doAggActionAll(String pageEvent,
                                             BajaContext bc,
                                             Page page,
                                             PageEvent pageEvent1)
    throws Throwable
  {
    String methodName = "_doAggActionAll";
    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);

    }

    EventResult result = null;
    WfItemActStatusList lBObj = null;

    try
    {
      String wit = page.getProperty(WIT);
      String wias = page.getProperty(WIAS);
      String okMsg = null;

      // Missing type or stage fall back to the session copies; these values are used only to
      // compose the success message.
      if (wit == null)
      {
        wit = (String)getSessionObject(bc, WIT_KEY);
      }

      if (wias == null)
      {
        wias = (String)getSessionObject(bc, WIAS_KEY);
      }


      Connection aConn = getAppsDatabaseConnection(bc, page.getProperty("target"));

      try
      {
        // Acts on the cached list, or loads one when no list key is remembered. Cancel or suspend
        // and the commit run as one unit, and an unrecognised event name is committed with no
        // action.
        lBObj = getListBObj(bc, page, aConn);
        if (pageEvent.equals("ABORT_ALL"))
        {
          lBObj.cancelAll(aConn);
        }
        else if (pageEvent.equals("SUSPEND_ALL"))
        {
          lBObj.suspendAll(aConn);
        }

        aConn.commit();
        returnAppsDatabaseConnection(bc, aConn);
      }
      catch (Exception ex)
      {
        // On failure the work is rolled back, the connection returned, and the exception rethrown
        // to the outer catch, which builds the error page.
        aConn.rollback();
        returnAppsDatabaseConnection(bc, aConn);
        throw ex;
      }

      okMsg =
          WfSystemStatusHandler.composeSuccessMsgForAggAction(wit,
                                                              wias,
                                                              bc,
                                                              pageEvent,
                                                              lBObj);

      // Forces the next render of the table to requery, so items that were aborted or suspended
      // drop out of the active list.
      WfSystemStatusHandler.forceReload(bc);

      ArrayMap indexMap = new ArrayMap(page.getProperties());
      // Removing "confirmation" keeps the OK link from triggering the action again.
      indexMap.remove("confirmation");

      String okUrl =
        PageUtil.generatePageURL(true, bc, page.getName(), indexMap, null, null);

      result = createMessagePage(bc, okMsg, okUrl);
    }
    catch (Exception e)
    {
      Logger.println(e, 1);
      result = createErrorPage(bc, e.getMessage());
    }
    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);

    }
    return result;
  }

  //****************************************************************************
  //                              getListBObj
  //****************************************************************************
  private static WfItemActStatusList getListBObj(BajaContext bc, Page page, Connection aConn)
    throws WfStatusException
  {
    String appsName = page.getProperty("target");
    String wit = page.getProperty(WIT);
    String wits = page.getProperty(WIAS);
    WfItemActStatusList lBObj = null;
    String appsBObj = (String)getSessionObject(bc, CURRENT_BOBJ);

    // With no remembered list key, the list is loaded directly with status "ACTIVE" for the page's
    // target, type and stage; otherwise the session copy is used as cached.
    if (appsBObj == null)
    {
      lBObj =
         WfSystemStatusHandler.getItemActStatusList(aConn, wit, wits,
                                                  appsName, "ACTIVE", bc);
    }
    else
    {
      lBObj = (WfItemActStatusList)getSessionObject(bc, appsBObj);
    }
    return lBObj;
  }

  public static DataObject getFunctionsCustomization(RenderingContext arc,
                                                     String target, 
                                                     String miniPage) 
  {
    // Delegates to the shared overload with this page's custom function keys.
    return getFunctionsCustomization(arc, target, miniPage, sCustomFunction);
  }
}
