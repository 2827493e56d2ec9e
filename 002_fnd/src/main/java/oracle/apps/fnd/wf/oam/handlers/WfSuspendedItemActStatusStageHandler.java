package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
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

/**
 * Handler for the suspended work items by stage page. It lists, filters, sorts and pages one
 * WfItemActStatusList held in the session, and aborts or resumes all of its items after
 * confirmation.
 */
public  class  WfSuspendedItemActStatusStageHandler extends WfHandler
{
  /**
   * Source information.  This is needed for proper versioning.
   */
   public static final String RCS_ID =
     "$Header: WfSuspendedItemActStatusStageHandler.java 120.3 2006/01/05 04:02:18 devuser noship $";

  //Debug flag
  private static boolean DEBUG = false;

  /**
   * Classname used for logging.
   */
  private static final String clNm =
    "oracle.apps.fnd.wf.oam.handlers.WfSuspendedItemActStatusStageHandler";

  private static String START_INDEX = clNm + ".START_INDEX";
  public static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
  private static final String P_BOBJ = clNm + ".BOBJ";

  // UIX table used on this page.
  private static final String UIX_TABLE ="SWIbystagetable";
  /**
   * Events are acted on only when their "source" equals this table name.
   */
  private static final String CWI_TABLE = UIX_TABLE;
  private static final String THIS_PAGE = "oam/wfm/SuspendedWorkItemsStage";
  private static final String CWI_PAGE = "SuspendedWorkItemsStage";
  private static final String TABLE_DEST_KEY = "table_dest";

  /**
   * Rows shown per table block. The same value sizes the fetch and the table navigation.
   */
  private static int BLOCK_SIZE = 15;

  /**
   * Number of table columns for the sort state. It is also the entry count of each row map: five
   * fields plus "select".
   */
  private static int MAP_COUNT = 6;

  /** The table data field index */
  private static final int D_ACT_NAME	 = 0;
  private static final int D_ST_DATE 	 = 1;
  private static final int D_DUE_DATE	 = 2;
  /**
   * No index 3 is defined. getSortColumn and getSortAttrib skip from 2 to 4, and 3 maps to -1.
   */
  private static final int D_ASN_USER  = 4;
  private static final int D_ITEM_KEY  = 5;

  /** THe table data name */
  private static String ACTIVITY_NAME = "activity_name";
  private static String ST_DATE = "st_date";
  private static String DUE_DATE = "due_date";
  private static String ASN_USER = "asn_user";
  private static String ITEM_KEY = "item_key";
  private static String WIT = "wit";
  private static String WIT_KEY =  "WIT_KEY";
  private static final String WIAS =  "wias";
  private static final String WIAS_KEY =  "WIAS_KEY";
  private static String CTXT_NAME      = "ctxt_name";
  private static String CTXT_VALUE   = "ctxt_value";
  private static String WF_CIAS_HEADER =  "WF_CIAS_HEADER";
  private static String WF_SWI_ALL_STAGES_HEADER =  "WF_SWI_ALL_STAGES_HEADER";
  private static String WF_SWI_STAGE_SUMMARY_HEADER =  "WF_SWI_STAGE_SUMMARY_HEADER";
  private static String WF_SWI_BY_STAGE_HEADER =  "WF_SWI_BY_STAGE_HEADER";

  private static final String WF_MONITOR_KEY =  "WF_MONITOR_KEY";
  private static final String WF_MONITOR_URL =  "WF_MONITOR_URL";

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

  // Filter related constants

  //Filtering
  public static String FILTER_KEY =
    "oracle.apps.fnd.wf.oam.handlers.WfSuspendedItemActStatusStageHandler.FILTER_KEY";

  public static final String FLT_ACTNAME = "flt_actname";
  public static final String FLT_STDATE = "flt_stdate";
  public static final String FLT_ENDDATE = "flt_enddate";
  public static final String FLT_DUEDATE = "flt_duedate";
  public static final String FLT_USER = "flt_user";
  public static final String FLT_IKEY = "flt_ikey";

  public static final String FILTER_EVENT = "FILTER_EVENT";
  public static final String FILTER_VALIDATION_MSG_RENDER = "FILTER_VALIDATION_MSG_RENDER";  
  public static final String FILTER_VALIDATION_MSG = "FILTER_VALIDATION_MSG";
  
  public static final String[] COMP_OPERATORS = WfFilterUtil.COMP_OPERATORS;
  
  //Page-level constants
  //This must match property in getFunctionsCustomization

  private static final String lPageKey = "WF_SWI_STAGE_DETAIL";
  
  //Function Parameters to be checked - But for page level:
  private static final String CF_ABORT = lPageKey + ".ABORT";
  private static final String CF_RESUME = lPageKey + ".RESUME";
  private static final String CF_ABORT_ALL = lPageKey + ".ABRT_L";
  private static final String CF_RESUME_ALL = lPageKey + ".RSME_L";
  private static final String CF_WFMON = lPageKey + ".WFMON";

  //Function + Customization key and Function Event key
  //This must match property in getFunctionsCustomization
  //Also their type (true/false) must match. This data structure is used
  //for the page level customizations only (not for other kinds of
  //customizations,  such as global / table level)

  private static final String[] sCustomFunction =
                                  {CF_WFMON, CF_ABORT, CF_RESUME, CF_ABORT_ALL,
                                  CF_RESUME_ALL};
  
  /**
   * Parallel to sCustomFunction. Entry i of both arrays describes the same function, so both must
   * keep the same length and order.
   */
  private static final boolean[] sCustomFunctionT =
                                  {false, true, false, false, true};

  /**
   * A handler for the user to filter the table.
   * @param context - A BajaContext object.
   * @param page - A Page object.
   * @param event - A PageEvent object
   */
  public static EventResult doFilter(BajaContext context, Page page, PageEvent event)
   throws Throwable
  {
    final String sMeth = "doFilter";
    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + sMeth, 0);
    }
    // Filters are stored per target. Switching target shows that target's own filter.
    String cNm = page.getProperty("target");

    event.getParameter("source");
    String choice = event.getParameter("choice");
    page.setProperty("event", "doFilter");
    if (choice == null) {
        choice = "";
    }
    String filterInput = event.getParameter("filterInput");
    if (filterInput == null) {
        filterInput = "";
    } else {
        filterInput = filterInput.trim();
    }
    String wiKey = "";
    // Set before the condition is saved. The next getDataTable validates the filter and refetches
    // the list.
    setSessionObject(context, FILTER_EVENT, Boolean.TRUE);
    // Save the operator and condition in session

    setFILTER_CONDITION(context, FILTER_KEY + cNm, choice, filterInput);

    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + sMeth, 0);
    }
    return null;
  } // doFilter

  /**
   * A handler for the user to sort the column.
   * @param context - A BajaContext object.
   * @param page - A Page object.
   * @param event - A PageEvent object
   */
  public static EventResult doSort(BajaContext context, Page page, PageEvent event)
   throws Throwable
  {
    final String sMeth = "doSort";
    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + sMeth, 0);
    }
    Object sourceBObj = null;
    // Determine the source table and the sort column.
    String table_source = event.getParameter("source");
    // "value" must be a column index. A missing or non-numeric value throws NumberFormatException.
    int sort_index = Integer.parseInt(event.getParameter("value"));
    // The new direction is derived from the column's current "state" parameter.
    boolean sState = reverseSortOrderB(event.getParameter("state"));

    if(table_source.equals(CWI_TABLE))
    {
      // Column 3 or an unknown column gives attribute -1.
      int selectedColumn = getSortAttrib(sort_index);
      // Get the sorted list and then set the sort to either ascending
      // or descending

      sourceBObj = (String)getSessionObject(context, CURRENT_BOBJ);
      // CURRENT_BOBJ holds the session key of the list last rendered by getDataTable. That list is
      // sorted in place.
      String cNm = (String)sourceBObj;
      WfItemActStatusList cl = (WfItemActStatusList)getSessionObject(context, cNm);
      // Reordering invalidates the current block. The start index is reset to 0 so the first
      // sorted block is shown.
      cl.setSort(selectedColumn, sState);
      //Update the goField
      setSessionObject(context,(START_INDEX), String.valueOf(0));
    }
    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + sMeth, 0);
    }
    return new EventResult(page);
  } // doSort

  /**
   * A handler for the user to view another block.
   * @param context - A BajaContext object.
   * @param page - A Page object.
   * @param event - A PageEvent object
   */
  public static EventResult doGo(BajaContext context, Page page, PageEvent event)
   throws Throwable
  {
    final String sMeth = "doGo";
    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + sMeth, 0);
    }
    // Determine the row index.
    String table_source = event.getParameter("source");
    String value = event.getParameter("value");
    if (table_source.equals(CWI_TABLE))
    {
      // Stored as the raw string from the event. getSTART_INDEX reads it on the next render.
      setSessionObject(context,(START_INDEX), value);
    }
    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + sMeth, 0);
    }
    return null;
  } // doGo

  /**
   * Restores the filter controls from the session. "choice" is the dropdown index and
   * "filterInput" the saved text.
   */
  public static  DataObject getFilterCondition(RenderingContext context, String name, String id)
  {
    ArrayMap m = new ArrayMap(5, 5);
    BajaContext bc = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    Page     decodedPage = PageUtil.getDecodedPage(bc, page);
    String cNm = decodedPage.getProperty("target");
    String choiceInd = "0";  //activity name is the default filter column

    String filterInput = "";
    String[] filterCondition = getFILTER_CONDITION(context, FILTER_KEY + cNm);

    if (filterCondition != null)
    {
        // Dropdown order is name 0, start date 1, due date 2, user 3, item key 4. Any other stored
        // column, including FLT_ENDDATE, leaves the default 0.
        String fltCol = filterCondition[0];
        if (FLT_ACTNAME.equals(fltCol)) {
            choiceInd = "0";
        } else if (FLT_STDATE.equals(fltCol)) {
            choiceInd = "1";
        } else if (FLT_DUEDATE.equals(fltCol)) {
            choiceInd = "2";
        } else if (FLT_USER.equals(fltCol)) {
            choiceInd = "3";
        } else if (FLT_IKEY.equals(fltCol)) {
            choiceInd = "4";
        }
        if (filterCondition[1] != null) {
            filterInput = filterCondition[1];
        }
    }

    m.put("choice", choiceInd);
    m.put("filterInput", filterInput);

    DictionaryData dd = new DictionaryData(m);
    return dd;
  }

  /**
   * Get data table for UIX
   */
  public static  DataObject getDataTable(RenderingContext context, String name, String id)
  {
    final String sMeth = "getTable";
    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + sMeth, 0);
    }
    Exception ex = null;
    Object sourceBObj = null;
    BajaContext bc = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    Page     decodedPage = PageUtil.getDecodedPage(bc, page);
    /* TableData object is a logical wrapper for the
     * data object, which can be a DictionaryData table or array of
     * rows.
     */
    String  screenTitle = null;
    String table_dest = null;
    DataObject ds = null;
    TableData data = null;
    String lastUpdTime = null;
    Boolean  renderKey  = Boolean.TRUE;
    Boolean  renderFilterValidationMsg = Boolean.FALSE;
    String  filterValidationMsg = null;
    try
    {
      String cNm = decodedPage.getProperty("target");
      String  itype = decodedPage.getProperty(WIT);
      String  stage = decodedPage.getProperty(WIAS);
      String sCNm;
      // Without a "target" on the page, the list last shown in this session is reused.
      if(cNm == null)
      {
          sCNm = (String)getSessionObject(context, CURRENT_BOBJ);
      }
      else
      {
        sCNm = P_BOBJ + "." + cNm;
        // Remember which list this page shows. Later requests without a target, doSort and
        // getListBObj then reach the same list in the session.
        setSessionObject(context, CURRENT_BOBJ, sCNm);
      }
      WfItemActStatusList sList = (WfItemActStatusList)getSessionObject(context,
                                                                    sCNm);
      if (sList == null)
      {
        // The session key for a list is always P_BOBJ + "." + target. Stripping that prefix and
        // the dot recovers the target for a new list. For example, key P_BOBJ + ".ABC" gives
        // "ABC".
        cNm = sCNm.substring(P_BOBJ.length() + 1);
        if (DEBUG)
        {
          Logger.println("appsName:" + cNm, 0);
        }
        // First visit for this target creates an empty list. The empty list forces a query in
        // getTableRows.
        sList = new WfItemActStatusList(cNm);
        setSessionObject(context, sCNm, sList);
        if (DEBUG)
        {
          Logger.println("Creating new WfItemActStatusList object", 0);
        }
      }

      // pass the parameters for the later stage.

      Hashtable params = new Hashtable();
      // These parameters rebuild this same page for the table's sort and navigation events,
      // keeping target, item type and stage.
      params.put("target", sList.getAppsName());
      params.put(WIT, itype);
      params.put(WIAS, stage);
      table_dest = PageUtil.getDestination(bc, CWI_PAGE, params, null);
      // Start index of the block to show, as set by doGo or reset to 0 by doSort.
      int si = getSTART_INDEX(START_INDEX, bc);
      boolean filterChanged = false;
      boolean filterValidationStatus = true;

      // FILTER_EVENT is a one-shot flag set by doFilter. A filter is validated and refetched only
      // on the first render after the user submits it.
      if(getSessionObject(context, FILTER_EVENT) != null)
      {
          // Assumes doFilter has stored a condition for this target. The [0] and [1] lookups need
          // a non-null array.
          String[] filterCondition = getFILTER_CONDITION(context, FILTER_KEY + cNm);
          // Start, end and due date filters must pass WfFilterUtil._checkValidNumber. Other
          // columns are accepted as typed.
          if (filterCondition[0].equals(FLT_STDATE) || filterCondition[0].equals(FLT_ENDDATE) || filterCondition[0].equals(FLT_DUEDATE))
          {
              filterValidationStatus = WfFilterUtil._checkValidNumber(filterCondition[1]);
          }
          // An invalid filter only shows a message. filterChanged stays false, so it does not by
          // itself force a new query.
          if (!filterValidationStatus)
          {
              renderFilterValidationMsg = Boolean.TRUE;
              filterValidationMsg = WfFilterUtil._composeFilterValidationMsgStatusStage(bc, filterCondition);
          }
          else
          {
            filterChanged = true;
          }
          // Cleared here so later renders, such as paging or sorting, do not validate and refetch
          // again.
          removeSessionObject(context, FILTER_EVENT);
      }
      String filterConditionKey = FILTER_KEY + cNm;

      DataObject rows[] = getTableRows(sList, si, itype, stage, context, filterChanged);

      // The start index and full list size, not the block size, let the table render its block
      // navigation.
      data =  new TableData(rows, si, sList.size());
      data.setBlockSize(BLOCK_SIZE);
      screenTitle = getTableHeader(bc, decodedPage);

      // Sort state is given for MAP_COUNT columns. The list's attribute is turned back into a
      // column index first.
      ds = getSortStates(getSortColumn(sList.getSortAttrib()),
                         JavaUtil.sortOrder(sList.getSortOrder()), MAP_COUNT);
      lastUpdTime = WfSystemStatusHandler.getLastUpdateTime(bc);
      // The key region is hidden when the list has no rows.
      if (sList.size() <= 0) renderKey = Boolean.FALSE;
    }
    catch (Exception e)
    {
      Logger.println(e, 1);
      ex = e;
    }

    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + sMeth, 0);
    }
    // Built even after an exception. In that case header, table, destination and sort state are
    // all null and only the error entries are used.
    DictionaryData dictData = getTableDataMap(ex, screenTitle, table_dest,
                                        data, ds, lastUpdTime);

    dictData.put("renderKey", renderKey);
    dictData.put(FILTER_VALIDATION_MSG_RENDER, renderFilterValidationMsg);
    dictData.put(FILTER_VALIDATION_MSG, filterValidationMsg);
    return dictData;
  }

 /**
  * Gets the data to be displayed on the suspend work item page.
  * @param ex - throws an exception
  * @param screenTitle - displays the title for the suspend workt item page
  * @param table_dest - is used to display the name of the destination
  * @param table - displays the table data
  * @param cts - the sort state of the table columns
  * @param lastUpdTime - String representing when the suspend work item page was
                       last updated
  * @return - a DictionaryData object containing table header, table size, column header names,
             column type, etc.
  */
  public static  DictionaryData getTableDataMap(Exception ex, String screenTitle,
                                        String table_dest,
                                        DataObject table,
                                        DataObject cts,
                                        String lastUpdTime)
                                        throws NullPointerException
  {
    ArrayMap m = new ArrayMap(5, 5);
    m.put("updateTime", lastUpdTime);
    // On error only "node", "errMsg" and "updateTime" are set. The table keys are absent, not
    // null.
    if(ex != null)
    {
      m.put("node", "errNode");
      m.put("errMsg", ex.toString());
    }
    else
    {

      m.put("node", "okNode");
      m.put("header", screenTitle);
      m.put(TABLE_DEST_KEY, table_dest);
      m.put("currentTable", table);
      m.put("sortState", cts);
    }
    DictionaryData dd = new DictionaryData(m);
    return dd;
  }

  // Get the input list.
  private static DataObject[] getTableRows(WfItemActStatusList is,int index,
                                    String wfitemtype, String wfstage,
                                    RenderingContext context,
                                    boolean filterChanged) throws Exception
  {
    List dataList = null;
    // Both checks run before either value is stored in the session. Otherwise the second
    // comparison would see the value just written.
    boolean ifWITChanged = _hasWorkItemTypeChanged(context);
    boolean ifWIASChanged = _hasWorkItemActStageChanged(context);    
    // Store the new item type and stage so the next request compares against them. A change
    // reported once is not reported again.
    if (ifWITChanged)
    {
      setSessionObject(context, WIT_KEY, wfitemtype);
    }

    if (ifWIASChanged)
    {
      setSessionObject(context, WIAS_KEY, wfstage);
    }

    // Refresh the list if we are actually moving to a new page, or the
    // list is empty.
    if ( filterChanged || is.isEmpty() || isPageReloaded(context) || ifWITChanged || ifWIASChanged )
    {
      // The list is queried again only on a new filter, an empty list, a page reload, or a change
      // of item type or stage. Otherwise the cached list in the session is only paged.
      Connection conn = getAppsDatabaseConnection(context, is.getAppsName());
      try
      {
      String uromVer = getAppsVersion(context, conn);
      if (DEBUG)
       Logger.println("Current Apps Version Number: " + uromVer, 1);

      // The filter is read under the list's own apps name. Each target keeps its own filter,
      // matching the key doFilter writes.
      String[] condition = getFILTER_CONDITION(context,
                FILTER_KEY + is.getAppsName());

      ArrayList cond = null;
      // With no stored filter, cond stays null and the full suspended list for the type and stage
      // is retrieved.
      if(condition != null) {
        cond = WfFilterUtil._getFilterSqlStatusStage(condition[0], condition[1], "SUSPEND");
      }
      // Replaces the list contents in place. The session keeps the same object, so sort settings
      // on it stay with the list.
      is.retrieveSuspendedList(conn, wfitemtype, uromVer, wfstage, cond);
      BajaContext bCtx = BajaRenderingContext.getBajaContext(context);
      WfSystemStatusHandler.setLastUpdateTime(bCtx);
      }
      finally
      {
      // The connection is returned right after the query. Rendering the rows below needs no
      // database access.
      returnAppsDatabaseConnection(context, conn);
      }
    }
    // Only one block is mapped. For example, index 15 with BLOCK_SIZE 15 gives rows 16 to 30, or
    // fewer at the end of the list.
    dataList = is.getList(index, BLOCK_SIZE);
    return getMappedList(is.getAppsName(), dataList, context);
  }

 /**
  * Gets the data for the suspend work item page header.
  * @param context - Context information such as current page, target etc
  * @param page - reference to current page
  * @return - a String which contains the suspend work item page header
  */
  private static String getTableHeader(BajaContext context, Page page)
  {
    Locale locale = context.getLocaleContext().getLocale();
    ResourceBundle bundle = ResourceBundle.getBundle(
                            "oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                            locale);
    String template = bundle.getString(WF_SWI_BY_STAGE_HEADER);

    String cNm = page.getProperty("target");
    String sCNm = page.getProperty("name");
    Object[] args = {sCNm, cNm};
    // Built as the bundle header followed by "{0}: {1}". For example, name "N" and target "T" give
    // the header text followed by "N: T". Quotes and braces in the bundle text are read as
    // MessageFormat syntax.
    MessageFormat formatter = new MessageFormat(template + "{0}" + ": " + "{1}");
    return   formatter.format(args);
  }

 /**
  * Determines the column number to sort on.
  * @param attrib - the sort attribute: 0 = ACTIVITY_NAME, 1 = ST_DATE,
  *        2 = DUE_DATE, 4 = ASN_USER, 5 = ITEM_KEY
  * @return - the column number to sort by, or -1 if unknown
  */
  private static int getSortColumn(int attrib)
  {
    // Identity mapping for 0, 1, 2, 4 and 5. Any other value gives -1.
    int column = -1;
    switch (attrib)
    {
        case 0:
            column = D_ACT_NAME;
            break;
        case 1:
            column = D_ST_DATE;
            break;
        case 2:
            column = D_DUE_DATE;
            break;
        case 4:
              column = D_ASN_USER;
              break;
        case 5:
              column = D_ITEM_KEY;
              break;
    }
    return column;
  }

  /**
   * Determines what attribute to sort by for a table column.
   * @param col - the column to be sorted: 0, 1, 2, 4 or 5.
   * @return - sorting attribute, or -1 if unknown
   */
  private static int getSortAttrib(int col)
  {
    // Inverse of getSortColumn over the same five values.
    int attrib = -1;
    switch (col)
    {
        case D_ACT_NAME:
            attrib = 0;
            break;
        case D_ST_DATE:
            attrib = 1;
            break;
        case D_DUE_DATE:
            attrib = 2;
            break;
        case D_ASN_USER:
              attrib = 4;
              break;
        case D_ITEM_KEY:
              attrib = 5;
              break;
    }
    return attrib;
  }

  //UIX helper method for mapping the status rows
  private static DataObject[] getMappedList(String cNm, List aList,
                                            RenderingContext context)
                                            throws Exception
  {
    final String sMeth = "getMappedList";
    BajaContext bc = BajaRenderingContext.getBajaContext(context);
    Locale locale = bc.getLocaleContext().getLocale();
    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + sMeth, 0);
    }
    Iterator aItr = aList.iterator();
    int listSize = aList.size();

    DataObject[] ds = new DataObject[listSize];


    // The array is sized from the list. Every slot is filled, since the iterator yields exactly
    // listSize items.
    for (int index  = 0; aItr.hasNext(); index++)
    {
      WfItemActStatus  ais = (WfItemActStatus) aItr.next();
      // Holds the five data fields plus "select", six entries in all, matching MAP_COUNT.
      ArrayMap m = new ArrayMap(MAP_COUNT);
      m.put(ACTIVITY_NAME, ais.getActivity().getDisplayName());
      m.put(ST_DATE, WfSystemStatusHandler.getFormattedDate(bc,
                                    ais.getActivity().getBeginDate()));
      m.put(DUE_DATE, WfSystemStatusHandler.getFormattedDate(bc,
                                     ais.getActivity().getDueDate()));
      m.put(ASN_USER, ais.getActivity().getAsnUserDispName());
      m.put(ITEM_KEY, ais.getItem().getItemKey());
      // Row number for the selection description is 1-based across the whole list. For example,
      // start index 15 and the third row on the block (index 2) give 18.
      m.put("select", getShortDescRowSelection(bc, getSTART_INDEX(START_INDEX, bc) + index + 1));

      ds[index]=new DictionaryData(m);
    }
    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + sMeth, 0);
    }
    return ds;
  }


/*============================================================================+
 |  Method Name:                                                               |
 |    _hasWorkItemTypeChanged(RenderingContext context);                       |
 |                                                                             |
 |  Description:                                                               |
 |    This function returns true if the value of WIT attribute changes.        |
 |    This would be used in shortlisting the previous condition as we do not   |
 |    switch the transaction here even if another type of workitem              |
 |    is chosen from the menu.                                                 |
 +============================================================================*/

  private static boolean _hasWorkItemTypeChanged(RenderingContext context)
  {
    Page page = BajaRenderingContext.getPage(context);
    Object sourceBObj = null;
    boolean w = false;

      String wfitemtype = page.getProperty(WIT);
      // When the page carries no item type, the session value is used and the result is false.
      // Either the page or the session must hold a value.
      if (wfitemtype == null)
      {
        wfitemtype = (String)getSessionObject(context, WIT_KEY);
      }
      // A different item type from the menu counts as a change, which forces a new query.
      if (!wfitemtype.equals((String)getSessionObject(context, WIT_KEY)))
        w = true;
      return w;
    }

/*============================================================================+
 |  Method Name:                                                               |
 |    _hasWorkItemActStageChanged(RenderingContext context);                   |
 |                                                                             |
 |  Description:                                                               |
 |    This function returns true if the value of WIAS attribute changes.       |
 |    This would be used in shortlisting the previous condition as we do not   |
 |    switch the transaction here even if another type of workitem             |
 |    is chosen from the menu.                                                 |
 +============================================================================*/


    private static boolean _hasWorkItemActStageChanged(RenderingContext context)
    {
      Page page = BajaRenderingContext.getPage(context);
      Object sourceBObj = null;
      boolean w = false;

      String wfitemactstage = page.getProperty(WIAS);
      // Same rule as the item type. Either the page or the session must hold a stage.
      if (wfitemactstage == null)
      {
        wfitemactstage = (String)getSessionObject(context, WIAS_KEY);
      }
      if (!wfitemactstage.equals((String)getSessionObject(context, WIAS_KEY)))
      w = true;
      return w;
    }


    /**
    * A helper routine for composing the action message for an item.
    * @param itype the item type
    * @param ikey the item key
    * @param bc A BajaContext object.
    * @param action the action name, RESUME or ABORT
    * @return the formatted message
    */
    private static String composeMessage(String itype, String ikey,
                                         BajaContext  bc, String action)
    {
      Locale locale = bc.getLocaleContext().getLocale();
      ResourceBundle bundle = ResourceBundle.getBundle(
                            "oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                            locale);
      String msg = null;
      if (action.equals("RESUME"))
      {
        msg  = bundle.getString("WF_RESUME_MSG");
      }
      else if (action.equals("ABORT"))
      {
        msg  = bundle.getString("WF_ABORT_MSG");
      }
      String itypeKey = bundle.getString("WF_ITYPE");      
      String ikeyKey = bundle.getString("WF_IKEY");

      Object[] args = {itype, ikey};

      MessageFormat formatter = new MessageFormat(msg + itypeKey + "{0}" + " " + ikeyKey + "{1}");
      return   formatter.format(args);
    }

    //Abort all item in a specific stage
    public static EventResult doAbortAll(BajaContext context,
                               Page page,
                               PageEvent pe
                              ) throws Throwable {
      // A non-null result from doDisableEvent is returned as is, and the abort runs only when it
      // returns null.
      EventResult evtResult = doDisableEvent(context, page, pe, CF_ABORT_ALL);
      if(evtResult != null)
      {
        return evtResult;
      }
      // Goes through the confirmation step before anything is aborted.
      return doAggActionAll("ABORT_ALL", context, page, pe);
    }

    //Resume all items in a specific stage
    public static EventResult doResumeAll(BajaContext context, Page page,
                                 PageEvent pe) throws Throwable {
      EventResult evtResult = doDisableEvent(context, page, pe, CF_RESUME_ALL);
      if(evtResult != null)
      {
        return evtResult;
      }
      return doAggActionAll("RESUME_ALL", context, page, pe);
    }

  /**
   * This handler event will be displayed when user clicks the abort all link to abort all items in a specific stage.
   * @param context - A BajaContext object.
   * @param page - A UIX Page object.
   * @param event - A PageEvent object
   */
    private static EventResult doAggActionAll(String action,
                                              BajaContext context,
                                              Page page, PageEvent event)
     throws Throwable
    {

      final String sMeth = "doAggActionAll";
      if (DEBUG)
      {
        Logger.println("In:" + clNm + "." + sMeth, 0);
      }
      EventResult result = null;
      Object sourceBObj = null;

      try
      {
        String cNm = page.getProperty("target");
        String  itype = page.getProperty(WIT);
        String  stage = page.getProperty(WIAS);
        getContainer(context);
        String  confirmPage = page.getProperty("confirmation");
        // Two-pass flow. Without "confirmation" a question page is shown; with it the action runs.
        if (confirmPage == null)
        {
          ArrayList confQuest = new ArrayList();
          Connection conn = getAppsDatabaseConnection(context, cNm);
          WfItemActStatusList sList = null;
          try {
          sList = getListBObj(context, page, conn);
          } finally {
          returnAppsDatabaseConnection(context, conn);
          }
          String confQuestString = WfSystemStatusHandler.composeConfQuestForAggAction(itype, stage, context, action, sList);
          confQuest.add(confQuestString);
          // Compose the URLs for queries
          ArrayMap cloneMap   = new ArrayMap(page.getProperties());
          // The cancel URL is built before "confirmation" is added, so declining returns to the
          // page without running the action.
          String origUrl = PageUtil.generatePageURL(true, context, page.getName(),
                                                    cloneMap, null, null);
          // The confirm URL carries "confirmation" = "Y" and the action's event name, so following
          // it reaches the second pass.
          cloneMap.put("confirmation", "Y");
          String actPageRedirectUrl = WfSystemStatusHandler.getAggActionEventName(action);
          String destUrl = PageUtil.generatePageURL( true,
                                                  context,
                                                  page.getName(),
                                                  cloneMap,
                                                  actPageRedirectUrl,
                                                  null);

          // The confirm link goes to destUrl and the cancel link to origUrl.
          OAMMessages msgObj = new OAMMessages("info", confQuest,
                                               destUrl,  origUrl, null);
          result = createMessagePage(context, msgObj);
        }
        else
        {
          // Reached only after the user accepted the confirmation page.
          result = _doAggActionAll(action, context, page, event);
        }
      }
      catch (Exception e)
      {
        Logger.println(e, 1);
        e.printStackTrace();
        result = createErrorPage(context, e.getMessage());
      }
      if (DEBUG)
      {
        Logger.println("Out:" + clNm + "." + sMeth, 0);
      }
      return result;
    }

  /**
   * This helper method is called by doAggActionAll after the user confirms the action
   * @param context - A BajaContext object.
   * @param page - A UIX Page object.
   * @param event - A PageEvent object
   */
    private static EventResult _doAggActionAll(String action,
                                               BajaContext context,
                                               Page page, PageEvent event)
     throws Throwable
    {

      final String sMeth = "_doAggActionAll";
      if (DEBUG)
      {
        Logger.println("In:" + clNm + "." + sMeth, 0);
      }
      EventResult result = null;
      Object sourceBObj = null;

      try
      {
        String cNm = null;
        String  itype = page.getProperty(WIT);
        String  stage = page.getProperty(WIAS);
        //Specify default itemtype
        itype = (itype==null)?(String)getSessionObject(context, WIT_KEY):itype;
        // Missing item type or stage fall back to the session values. They are used only in the
        // success message.
        stage = (stage==null)?(String)getSessionObject(context, WIAS_KEY):stage;
        cNm = page.getProperty("target");
        // One connection serves both the list lookup and the action, so they share one
        // transaction.
        Connection conn = getAppsDatabaseConnection(context, cNm);
        WfItemActStatusList sList = null;
        try
        {
          sList = getListBObj(context, page, conn);
          if(action.equals("ABORT_ALL"))
          {
              sList.cancelAll(conn);
          }
          else if(action.equals("RESUME_ALL"))
          {
              sList.resumeAll(conn);
          }
          // Commit happens only after the whole aggregate action succeeds.
          conn.commit();
          returnAppsDatabaseConnection(context, conn);
        }
        catch (Exception e)
        {
          // Roll back on any failure, return the connection, then rethrow. The outer catch turns
          // the failure into an error page.
          conn.rollback();
          returnAppsDatabaseConnection(context, conn);
          throw e;
        }
        String successMsg = WfSystemStatusHandler.composeSuccessMsgForAggAction(itype, stage, context, action, sList);
        // Forces the next table render to query again, so aborted or resumed items leave the list.
        WfSystemStatusHandler.forceReload(context);
        ArrayMap cloneMap   = new ArrayMap(page.getProperties());
        //Removing the confirmation property from page
        cloneMap.remove("confirmation");
        // The return link drops "confirmation", so a later abort-all or resume-all from that page
        // asks again.
        result = createMessagePage(context, successMsg,
                                   PageUtil.generatePageURL(true, context,
                                   page.getName(), cloneMap, null, null));
      }
      catch (Exception e)
      {
        Logger.println(e, 1);
        result = createErrorPage(context, e.getMessage());
      }
      if (DEBUG)
      {
        Logger.println("Out:" + clNm + "." + sMeth, 0);
      }
      return result;
    }

    /**
    * A helper routine for querying the correct list business object
    * @param context - A BajaContext object.
    * @param page - A UIX Page object.
    * @param conn The applications database connection controlled by
    *   transaction.
    */
    private static WfItemActStatusList getListBObj(BajaContext context,
                                                   Page page, Connection conn)
                                                   throws WfStatusException
    {
      String cNm = page.getProperty("target");
      String  itype = page.getProperty(WIT);
      String  stage = page.getProperty(WIAS);
      WfItemActStatusList sList;
      Object sourceBObj = null;
      // This literal equals CURRENT_BOBJ. It is the session key of the list the page last
      // rendered.
      String sCNm = (String)getSessionObject(context, "oracle.apps.fnd.wf.oam.handlers.WfSuspendedItemActStatusStageHandler.CURRENT_BOBJ");
      if (sCNm == null)
      {
        // With no list rendered yet in this session, the suspended items for the page's item type
        // and stage are queried directly.
        sList = WfSystemStatusHandler.getItemActStatusList(conn, itype,
                                                           stage, cNm,
                                                           "SUSPEND", context);
      }
      else
      {
        sList = (WfItemActStatusList)getSessionObject(context, sCNm);
      }
      return sList;
    }
  /**
   * to get the list of customized functions
   * @param context
   * @param name
   * @param id
   */
  public static DataObject getFunctionsCustomization(RenderingContext context,
                                                      String name,
                                                      String id)
                                                    {
    // Uses only this page's function keys from sCustomFunction.
    return getFunctionsCustomization(context, name, id, sCustomFunction);

}
}
