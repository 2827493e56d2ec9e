/*
 * Backs the completed work items page, which shows two paged, sortable tables for one target: a
 * summary of activity stages with counts and a list of every completed activity status. The
 * rendering callbacks getDataSumTable and getDataTable fetch or create a list object kept in the
 * session under a key built from the page's target property. They reload it from the apps database
 * when it is empty, when the page was reloaded or when the work item type changed, and return one
 * block of rows with header, sort state and update time. The event handlers doSort, doGo and
 * doFilter change session state (sort order, start index, filter condition) that the next render
 * reads, while loadCWIStageDetail and doLaunchWfMonitor leave the page. A filter written by
 * doFilter is consumed once by getDataSumTable through the FILTER_EVENT flag.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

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

public class WfComplItemActStatusHandler extends WfHandler {

  public static final String RCS_ID =
    "$Header: WfComplItemActStatusHandler.java 120.1 2005/10/25 03:25:33 devuser noship $";

  /**
   * Guards the entry, exit and trace logging in every method, so flipping it changes only what is
   * logged.
   */
  private static boolean DEBUG = false;

  private final static String clNm =
    "oracle.apps.fnd.wf.oam.handlers.WfComplItemActStatusHandler";

  /**
   * Session key holding the summary table's first visible row index as a string; doSort resets it
   * to "0" and doGo stores the page event's value under it.
   */
  private static String START_INDEX_SUMTABLE =
    "oracle.apps.fnd.wf.oam.handlers.WfComplItemActStatusHandler.START_INDEX_SUMTABLE";
  /**
   * Session key whose value is itself the session key of the current summary list object, so
   * callers look up twice: first this key, then the returned key.
   */
  private static final String CURRENT_BOBJ_SUMTABLE =
    "oracle.apps.fnd.wf.oam.handlers.WfComplItemActStatusHandler.CURRENT_BOBJ_SUMTABLE";
  /**
   * Prefix for the summary list's session key; getDataSumTable appends "." and the target, and on
   * a miss it takes back everything after that dot as the apps name.
   */
  private static final String P_BOBJ_SUMTABLE =
    "oracle.apps.fnd.wf.oam.handlers.WfComplItemActStatusHandler.BOBJ_SUMTABLE";

  /**
   * Source name of the stage summary table; events carrying it as "source" act on the summary
   * list, and its selected row key drives loadCWIStageDetail.
   */
  private static final String SUMMARY_TABLE = "CWIsummarytable";

  private static final String CWI_STAGE_DETAIL_PAGE =
    "oam/wfm/CompletedWorkItemsStage";
  private static final String CWI_STAGE_DETAIL_PAGE_KEY =
    "WF_CWI_STAGE_DETAIL";

  /**
   * Capacity of each summary row map and the column count handed to getSortStates for the summary
   * table.
   */
  private static final int MAP_COUNT_SUMTABLE = 3;

  private static final int D_ACT_NAME_SUM = 0;
  private static final int D_COUNT_SUM = 1;

  private static final String ACTIVITY_NAME_SUM = "activity_name_sum";
  private static final String ACTIVITY_NAME_URL_SUM = "activity_name_url_sum";
  private static final String COUNT_SUM = "count_sum";
  private static final String WIAS = "wias";

  /**
   * Session key for the all stages table's start index, read back through getSTART_INDEX when
   * rendering and when doLaunchWfMonitor turns a page-relative row into an absolute one.
   */
  private static String START_INDEX =
    "oracle.apps.fnd.wf.oam.handlers.WfComplItemActStatusHandler.START_INDEX";
  /**
   * Holds the session key of the current all stages list object, set by getDataTable whenever the
   * page has a target.
   */
  private static final String CURRENT_BOBJ =
    "oracle.apps.fnd.wf.oam.handlers.WfComplItemActStatusHandler.CURRENT_BOBJ";
  /**
   * Prefix of the all stages list's session key, combined as prefix + "." + target; the part after
   * the dot is the apps name given to a newly created list.
   */
  private static final String P_BOBJ =
    "oracle.apps.fnd.wf.oam.handlers.WfComplItemActStatusHandler.BOBJ";

  private static final String UIX_TABLE = "CWIallstagestable";
  /**
   * Both this and UIX_TABLE name the all stages table; doSort and doGo compare the event source
   * against this one.
   */
  private static final String CWI_TABLE = "CWIallstagestable";
  private static final String THIS_PAGE = "oam/wfm/CompletedWorkItems";
  /**
   * Page name passed to PageUtil.getDestination to build each table's destination URL.
   */
  private static final String CWI_PAGE = "CompletedWorkItems";

  private final static String TABLE_DEST_KEY = "table_dest";

  /**
   * Rows per block for both tables: the list slice size in getTableRows and getSumTableRows and
   * the block size set on each TableData.
   */
  private static int BLOCK_SIZE = 15;

  /**
   * Map capacity for an all stages row and the column count passed to getSortStates for that
   * table.
   */
  private static int MAP_COUNT = 6;

  private static final int D_ACT_NAME = 0;
  private static final int D_ST_DATE = 1;
  private static final int D_END_DATE = 3;
  private static final int D_ASN_USER = 4;
  private static final int D_ITEM_KEY = 5;

  private static String ACTIVITY_NAME = "activity_name";
  private static String ST_DATE = "st_date";
  private static String END_DATE = "end_date";
  private static String ASN_USER = "asn_user";
  private static String ITEM_KEY = "item_key";
  private static String WIT = "wit";
  /**
   * Session key under which the last seen work item type is kept; _hasWorkItemTypeChanged compares
   * the page's WIT property against it.
   */
  private static String WIT_KEY = "WIT_KEY";

  private static String CTXT_NAME = "ctxt_name";
  private static String CTXT_VALUE = "ctxt_value";

  private static String WF_CIAS_HEADER = "WF_CIAS_HEADER";
  private static String WF_CWI_ALL_STAGES_HEADER =
    "WF_CWI_ALL_STAGES_HEADER";
  private static String WF_CWI_STAGE_SUMMARY_HEADER =
    "WF_CWI_STAGE_SUMMARY_HEADER";

  private static final String WF_MONITOR_KEY = "WF_MONITOR_KEY";
  private static final String WF_MONITOR_URL = "WF_MONITOR_URL";
  private static final String WF_MONITOR_PAGE =
    "oam/wfm/Monitor";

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
   * Prefix for the session key of a stored filter condition; the target or apps name is appended,
   * giving one condition per target.
   */
  public static String FILTER_KEY =
    "oracle.apps.fnd.wf.oam.handlers.WfComplItemActStatusHandler.FILTER_KEY";

  public static final String FLT_STDATE = "flt_stdate";
  public static final String FLT_ENDDATE = "flt_enddate";

  /**
   * Session flag set by doFilter and removed by getDataSumTable after it has been checked, so a
   * filter forces at most one reload.
   */
  public static final String FILTER_EVENT = "FILTER_EVENT";
  public final static String FILTER_VALIDATION_MSG_RENDER =
    "FILTER_VALIDATION_MSG_RENDER";
  public final static String FILTER_VALIDATION_MSG =
    "FILTER_VALIDATION_MSG";

  public static final String[] COMP_OPERATORS =
    WfFilterUtil.COMP_OPERATORS;

  /**
   * Page key prefix of CF_VIEW_STAGE, the function that gates opening a stage's detail page.
   */
  private static final String lPageKey = "WF_CWI_DETAIL";
  private static final String CF_VIEW_STAGE =
    "WF_CWI_DETAIL.VIEW_STAGE";

  /**
   * Customizable functions reported by getFunctionsCustomization; CF_VIEW_STAGE also guards
   * loadCWIStageDetail and the stage link URLs.
   */
  private static final String[] sCustomFunction = { CF_VIEW_STAGE };
  private static final boolean[] sCustomFunctionT = { true };

  /**
   * Handles the filter event: it trims the input and stores it with the chosen operator under this
   * handler's and the stage handler's filter keys for the target, then sets FILTER_EVENT. It also
   * drops the stage handler's cached list, whose session key is read from that handler's
   * CURRENT_BOBJ entry, so that list is rebuilt under the new condition. It changes only session
   * and page state and returns a null result.
   */
  public static EventResult doFilter(BajaContext pContext, Page pPage,
                                     PageEvent pEvent) throws Throwable {

    final String metName = "doFilter";

    if (DEBUG)
      Logger.println("In:" + clNm + "." + metName, 0);

    String mItemType = pPage.getProperty("target");

    String mRedirectPageSource = pEvent.getParameter("source");

    String mChoice = pEvent.getParameter("choice");

    pPage.setProperty("event", "doFilter");

    // A missing choice is stored as an empty string, so the stored condition array never holds a
    // null operator from this path.
    if (mChoice == null)
      mChoice = "";

    String mFilterInput = pEvent.getParameter("filterInput");

    if (mFilterInput == null)
      mFilterInput = "";
    else
      mFilterInput = mFilterInput.trim();

    String mFilterBlob = "";

    // Set before the conditions are stored; getDataSumTable sees it on the next render, validates
    // the condition and reloads the summary.
    setSessionObject(pContext, FILTER_EVENT, Boolean.TRUE);

    setFILTER_CONDITION(pContext, FILTER_KEY + mItemType, mChoice,
                        mFilterInput);

    // The same condition is stored for the stage handler so its pages filter consistently with
    // this one.
    setFILTER_CONDITION(pContext,
                        WfComplItemActStatusStageHandler.FILTER_KEY +
                        mItemType, mChoice, mFilterInput);

    String mCurrBOb =
      (String)getSessionObject(pContext,
                               "oracle.apps.fnd.wf.oam.handlers.WfComplItemActStatusStageHandler.CURRENT_BOBJ");

    // Removing the cached stage list object makes the stage handler build and query a fresh one on
    // its next render.
    if (mCurrBOb != null)
    removeSessionObject(pContext, mCurrBOb);

    EventResult mET = null;

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + metName, 0);

    return mET;
  }

  /**
   * Opens the detail page of the stage chosen in the summary table, using the selected row key
   * that getMappedListSumTable wrote into each row's "key" entry.
   */
  public static EventResult loadCWIStageDetail(BajaContext pContext,
                                               Page pPage,
                                               PageEvent pEvent) throws Throwable {

    final String metName = "loadCWIStageDetail";

    if (DEBUG)
      Logger.println("In:" + clNm + "." + metName, 0);

    EventResult mIsReadOnly =
      doDisableEvent(pContext, pPage, pEvent, CF_VIEW_STAGE);

    // A non-null result from doDisableEvent is returned unchanged, ending the event before any
    // navigation is set up.
    if (mIsReadOnly != null)
      return mIsReadOnly;

    Page llPage =
      setNavRoute(pContext, pPage, CWI_STAGE_DETAIL_PAGE_KEY, CF_VIEW_STAGE,
                  getSelectedRowKey(pContext, pEvent, SUMMARY_TABLE));

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + metName, 0);

    return new EventResult(llPage);
  }


  /**
   * Sorts whichever table raised the event: the column number from "value" is mapped to a list
   * sort attribute, and the "state" parameter decides whether the order is reversed. The list
   * object is found through its CURRENT key, sorted in place, and its start index is reset to the
   * first block. A source matching neither table changes nothing, and the same page is returned.
   */
  public static EventResult doSort(BajaContext pContext, Page pPage,
                                   PageEvent pEvent) throws Throwable {
    final String metName = "doSort";

    if (DEBUG)
      Logger.println("In:" + clNm + "." + metName, 0);

    EventResult mET = null;

    String mSortParameter = null;

    String mRedirectPageSource = pEvent.getParameter("source");
    String mOrder = pEvent.getParameter("value");
    // Throws NumberFormatException if "value" is missing or not numeric; columns 0, 1, 3, 4 and 5
    // map to themselves, and any other gives attribute -1.
    int sortColumn = Integer.parseInt(mOrder);
    boolean reverse =
      reverseSortOrderB(pEvent.getParameter("state"));

    if (mRedirectPageSource.equals(CWI_TABLE)) {
      int mSortAttr = getSortAttrib(sortColumn);

      WfItemActStatusList lAObj =
        (WfItemActStatusList)getSessionObject(pContext,
                                              (String)getSessionObject(pContext,
                                                                       CURRENT_BOBJ));
      // Sorting the session object in place means the next getDataTable call slices the sorted
      // list without a new query.
      lAObj.setSort(mSortAttr, reverse);
      // show the first page again
      setSessionObject(pContext, START_INDEX, String.valueOf(0));
    } else if (mRedirectPageSource.equals(SUMMARY_TABLE)) {

      int mSortAttr = getSortAttribSumTable(sortColumn);

      WfActDisList lAObj =
        (WfActDisList)getSessionObject(pContext,
                                       (String)getSessionObject(pContext,
                                                                CURRENT_BOBJ_SUMTABLE));
      lAObj.setSort(mSortAttr, reverse);
      // show the first page again
      setSessionObject(pContext, START_INDEX_SUMTABLE,
                       String.valueOf(0));
    }

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + metName, 0);

    return new EventResult(pPage);
  }

  /**
   * Records the requested block for the table named by "source" by storing the event's "value"
   * string as that table's start index; the next render slices the list from there. Other sources
   * are ignored and the result is null.
   */
  public static EventResult doGo(BajaContext pContext, Page pPage,
                                 PageEvent pEvent) throws Throwable {
    final String metName = "doGo";

    if (DEBUG)
      Logger.println("In:" + clNm + "." + metName, 0);

    EventResult mET = null;

    String mRedirectPageSource = pEvent.getParameter("source");

    String tName = null;
    String mPageNum = pEvent.getParameter("value");

    if (mRedirectPageSource.equals(CWI_TABLE)) {
      setSessionObject(pContext, START_INDEX, mPageNum);
    } else if (mRedirectPageSource.equals(SUMMARY_TABLE)) {
      setSessionObject(pContext, START_INDEX_SUMTABLE, mPageNum);
    }

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + metName, 0);

    return mET;
  }

  /**
   * Opens the workflow monitor for one row of the all stages table. The selected index from the
   * event is relative to the visible block, so the stored start index is added before reading the
   * item key from the session list. A WfMonitorURL is created once and cached in the session, and
   * a connection for the list's apps name is borrowed and always returned. An exception, a null
   * URL or a missing type or key each produce an error page; otherwise the browser is redirected
   * to the URL.
   */
  public static EventResult doLaunchWfMonitor(BajaContext pContext,
                                              Page pPage,
                                              PageEvent pEvent) throws Throwable {

    EventResult mET = null;

    if (DEBUG) {
      Logger.println("Source: " + pEvent.getParameter("source"),
                     0);
      Logger.println("selected: " +
                     pEvent.getParameter("selected"), 0);
    }

    String mSource = pEvent.getParameter("source");
    int selectedIndex =
      Integer.parseInt(pEvent.getParameter("selected"));

    // Turns the row within the block into a list index; for example, with start index 15 and
    // selected 2 the item comes from list position 17.
    selectedIndex = getSTART_INDEX(START_INDEX, pContext) + selectedIndex;

    if (DEBUG)
      Logger.println("NEW selected index: " + selectedIndex,
                     0);

    WfItemActStatusList lBObj;
    String mItemType = null;
    String mItemKey = null;
    String mURL = null;

    // Error state
    Exception mException = null;
    String errMsg = null;

    lBObj =
        (WfItemActStatusList)getSessionObject(pContext,
                                              (String)getSessionObject(pContext,
                                                                       CURRENT_BOBJ));

    // The item type is the work item type last stored by getTableRows, not a page property.
    mItemType = (String)getSessionObject(pContext, WIT_KEY);
    mItemKey = lBObj.get(selectedIndex).getItem().getItemKey();

    if (DEBUG) {
      Logger.println("itemType: " + mItemType, 0);
      Logger.println("itemKey: " + mItemKey, 0);
    }

    if ((mItemType != null) && (mItemKey != null)) {

      try {

        Connection lConn = null;
        WfMonitorURL lLM =
          (WfMonitorURL)getSessionObject(pContext, WF_MONITOR_KEY);

        // Created on first use and kept under WF_MONITOR_KEY, so later launches in the session
        // reuse the same instance.
        if (lLM == null) {
          lLM = new WfMonitorURL();
          setSessionObject(pContext, WF_MONITOR_KEY, lLM);
        }

        lConn = getAppsDatabaseConnection(pContext, lBObj.getAppsName());
        // The inner finally returns the connection even when URL creation throws; the outer catch
        // then turns the exception into an error page.
        try {
        mURL =
            lLM.getWfMonitorURL(lConn, mItemType, mItemKey, "YES");

        if (DEBUG)
          Logger.println("Launch URL: " + mURL, 1);

        } finally {
        returnAppsDatabaseConnection(pContext, lConn);
        }
      } catch (Exception e) {

        mException = e;
        Logger.println(e, 1);
      }

      if (mException != null) {

        // Display the error page.
        mET = createErrorPage(pContext, mException.getMessage());
        Logger.println("exception thrown:" + mException.getMessage(),
                       1);

      } else if (mURL != null) {
        mET = RedirectToDummyPage(mURL);
      } else {

        errMsg = "Null URL.";
        mET = createErrorPage(pContext, errMsg);
        Logger.println("Null URL", 0);
      }
    } else {

      errMsg = "ItemType or ItemKey not found";
      mET = createErrorPage(pContext, errMsg);
      Logger.println("itype or ikey not found", 0);
    }

    return mET;
  }


  /**
   * Supplies the all stages table to the page. It resolves the list's session key from the target
   * property, or from CURRENT_BOBJ when the page has no target, and creates the list if none is
   * stored. Then it loads one block of rows through getTableRows and packs rows, header, sort
   * state, destination and update time with getTableDataMap. Any exception is logged and turned
   * into the map's error node instead of being thrown.
   */
  public static DataObject getDataTable(RenderingContext pCtx,
                                        String lang,
                                        String localeName) {

    final String metName = "getTable";

    if (DEBUG)
      Logger.println("In:" + clNm + "." + metName, 0);

    TableData mAllStagesData = null;
    DataObject mSortState = null;
    Exception mException = null;
    String mTableDest = null;
    String mHeader = null;
    String mUpdateTime = null;

    BajaContext mContext = BajaRenderingContext.getBajaContext(pCtx);

    Page mPage =
      PageUtil.getDecodedPage(mContext, BajaRenderingContext.getPage(pCtx));

    try {

      String mItemType = mPage.getProperty("target");
      String mItemFlavor = mPage.getProperty(WIT);
      String mDisplay = mPage.getProperty("name");

      WfItemActStatusList lBObj;
      String mCurrPageKey;

      // Retrieve session values in appropriate PROPERTY
      if (mItemType == null) {

        mCurrPageKey =
            (String)getSessionObject(pCtx, CURRENT_BOBJ);
      } else {

        mCurrPageKey = P_BOBJ + "." + mItemType;

        // Also set in SessionObject
        setSessionObject(pCtx, CURRENT_BOBJ, mCurrPageKey);
      }

      lBObj = (WfItemActStatusList)getSessionObject(pCtx, mCurrPageKey);
      // if bean not found, then create a new instance...
      if (lBObj == null) {

        // Recovers the apps name from the key; for target "X" the key is P_BOBJ + ".X" and the
        // substring after the dot is "X".
        String appsName =
          mCurrPageKey.substring(P_BOBJ.length() + 1);
        if (DEBUG)
          Logger.println("appsName:" + appsName, 0);
        lBObj = new WfItemActStatusList(appsName);
        setSessionObject(pCtx, mCurrPageKey, lBObj);
      }

      DataObject[] mTableData;
      // Obtain table DestURL
      Hashtable mPropMap = new Hashtable();
      // The destination carries the list's apps name and the work item type, so table navigation
      // events return to the same data.
      mPropMap.put("target", lBObj.getAppsName());
      mPropMap.put(WIT, mItemFlavor);
      mTableDest =
          PageUtil.getDestination(mContext, CWI_PAGE, mPropMap,
                                  null);

      int mStartIndex = getSTART_INDEX(START_INDEX, mContext);
      mTableData =
          getTableRows(lBObj, mStartIndex, mItemFlavor, pCtx);

      // TableData is given the whole list size so it can show block navigation beyond the returned
      // slice.
      TableData mTD =
        new TableData(mTableData, mStartIndex, lBObj.size());
      int mBlockSize = BLOCK_SIZE;
      mTD.setBlockSize(mBlockSize);

      mAllStagesData = mTD;

      // Set table Header
      mHeader = getTableHeader(mDisplay, mContext);

      // Set Sort
      mSortState =
          getSortStates(getSortColumn(lBObj.getSortAttrib()),
                        JavaUtil.sortOrder(lBObj.getSortOrder()),
                        MAP_COUNT);

      // Get Last Update Time
      mUpdateTime = WfSystemStatusHandler.getLastUpdateTime(mContext);

    } catch (Exception e) {

      Logger.println(e, 1);
      mException = e;
    }

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + metName, 0);

    return getTableDataMap(mException, mHeader, mTableDest,
                           mAllStagesData, mSortState, mUpdateTime);
  }


  // All "get" values retrieved from Session.
  public static DataObject getFilterCondition(RenderingContext pCtx,
                                              String lang,
                                              String localeName) {
    ArrayMap mDataFilterCond = new ArrayMap(5, 5);

    BajaContext mContext = BajaRenderingContext.getBajaContext(pCtx);

    Page mPage =
      PageUtil.getDecodedPage(mContext, BajaRenderingContext.getPage(pCtx));

    String mChoice = "0";
    String mFilterInput = "";

    String mItemType = mPage.getProperty("target");
    String mFilterKey = FILTER_KEY + mItemType;
    String[] mFilterCond =
      getFILTER_CONDITION(pCtx, mFilterKey);

    if (mFilterCond != null) {
      if (mFilterCond[1] != null)
        mFilterInput = mFilterCond[1];
    }

    mDataFilterCond.put("choice", mChoice);
    mDataFilterCond.put("filterInput", mFilterInput);

    return new DictionaryData(mDataFilterCond);
  }


  /**
   * Supplies the stage summary table, following the same key, create and slice steps as
   * getDataTable but with the summary list and its own start index. A pending FILTER_EVENT is
   * consumed here: date filters must pass WfFilterUtil._checkValidNumber, a valid condition forces
   * a reload, and an invalid one sets the validation message flags added to the returned map.
   * Exceptions become the map's error node.
   */
  public static DataObject getDataSumTable(RenderingContext pCtx,
                                           String lang,
                                           String localeName) {

    final String metName = "getDataSumTable";

    if (DEBUG)
      Logger.println("In:" + clNm + "." + metName, 0);

    TableData mActDisData = null;
    DataObject mSortState = null;
    Exception mException = null;
    String mTableDest = null;
    String mHeader = null;
    String mUpdateTime = null;

    boolean mFilter = false;
    boolean mValidate = true;

    Boolean mFilterValidationMsgRender = Boolean.FALSE;
    String mFilterValidationMsg = null;

    BajaContext mContext = BajaRenderingContext.getBajaContext(pCtx);

    Page mPage =
      PageUtil.getDecodedPage(mContext, BajaRenderingContext.getPage(pCtx));

    String mFilterKey;
    String[] mFilterCond;

    try {

      String mItemType = mPage.getProperty("target");
      String mItemFlavor = mPage.getProperty(WIT);
      String mDisplay = mPage.getProperty("name");

      WfActDisList lBObj;
      String mCurrPageKey;

      // Retrieve session values in appropriate PROPERTY
      if (mItemType == null) {

        mCurrPageKey =
            (String)getSessionObject(pCtx, CURRENT_BOBJ_SUMTABLE);
      } else {

        mCurrPageKey = P_BOBJ_SUMTABLE + "." + mItemType;

        // Also set in SessionObject
        setSessionObject(pCtx, CURRENT_BOBJ_SUMTABLE, mCurrPageKey);
      }

      lBObj = (WfActDisList)getSessionObject(pCtx, mCurrPageKey);

      // if bean not found, then create a new instance...
      if (lBObj == null) {

        // On a miss the apps name is taken from the key and also replaces mItemType, so the filter
        // key built later uses that name.
        mItemType =
          mCurrPageKey.substring(P_BOBJ_SUMTABLE.length() + 1);
        if (DEBUG)
          Logger.println("appsName:" + mItemType, 0);
        lBObj = new WfActDisList(mItemType);
        setSessionObject(pCtx, mCurrPageKey, lBObj);
      }

      DataObject[] mSumTableData;

      // Obtain table DestURL
      Hashtable mPropMap = new Hashtable();
      mPropMap.put("target", lBObj.getAppsName());
      mPropMap.put(WIT, mItemFlavor);

      mTableDest =
          PageUtil.getDestination(mContext, CWI_PAGE, mPropMap,
                                  null);

      int mStartIndex =
        getSTART_INDEX(START_INDEX_SUMTABLE, mContext);

      // A pending filter event forces a reload with the new condition
      Object mFilterEvent = getSessionObject(pCtx, FILTER_EVENT);

      // Only present right after doFilter; removing it below means later renders reload on the
      // usual triggers and not again for the same filter.
      if (mFilterEvent != null) {

        mFilterKey = FILTER_KEY + mItemType;
        mFilterCond =
            getFILTER_CONDITION(pCtx, mFilterKey);

        // Only start date and end date conditions are checked here; other choices are treated as
        // valid.
        if ((mFilterCond[0].equals(FLT_STDATE)) ||
            (mFilterCond[0].equals(FLT_ENDDATE)))
          mValidate =
              WfFilterUtil._checkValidNumber(mFilterCond[1]);

        if (mValidate)
          mFilter = true;
        else {

          // An invalid value leaves mFilter false, so the list is not forcibly requeried and the
          // message is shown with the current rows.
          mFilterValidationMsgRender = Boolean.TRUE;
          mFilterValidationMsg =
              WfFilterUtil._composeFilterValidationMsgStatusStage(mContext,
                                                                  mFilterCond);
        }

        removeSessionObject(pCtx, FILTER_EVENT);
      }

      mFilterKey = FILTER_KEY + mItemType;

      mSumTableData =
          getSumTableRows(lBObj, mStartIndex, mItemFlavor, pCtx,
                          mFilter);

      TableData mTD =
        new TableData(mSumTableData, mStartIndex, lBObj.size());
      mTD.setBlockSize(BLOCK_SIZE);

      mActDisData = mTD;

      // Set table Header
      mHeader = getSumTableHeader(mDisplay, mContext);

      // Set Sort
      mSortState =
          getSortStates(getSortColumn(lBObj.getSortAttrib()),
                        JavaUtil.sortOrder(lBObj.getSortOrder()),
                        MAP_COUNT_SUMTABLE);

      // Get Last Update Time
      mUpdateTime = WfSystemStatusHandler.getLastUpdateTime(mContext);

    } catch (Exception e) {

      Logger.println(e, 1);
      mException = e;
    }

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + metName, 0);

    // The validation entries are added after the standard keys, so they are present whether the
    // map holds the ok node or the error node.
    DictionaryData mTDM =
      getTableDataMap(mException, mHeader, mTableDest, mActDisData,
                      mSortState, mUpdateTime);

    // Filter Validation Message
    mTDM.put(FILTER_VALIDATION_MSG_RENDER,
             mFilterValidationMsgRender);
    mTDM.put(FILTER_VALIDATION_MSG, mFilterValidationMsg);

    return mTDM;
  }


  /**
   * Packs a table's render data into one dictionary: updateTime always, then either node "errNode"
   * with the exception text, or node "okNode" with header, destination, current table and sort
   * state. The page picks which part to show from "node".
   */
  public static DictionaryData getTableDataMap(Exception pException,
                                               String pHeaderStr,
                                               String pTableDest,
                                               DataObject pTableData,
                                               DataObject pSortState,
                                               String pUpdateTime) throws NullPointerException {

    ArrayMap mTableDataMap = new ArrayMap(5, 5);

    mTableDataMap.put("updateTime", pUpdateTime);

    if (pException != null) {

      mTableDataMap.put("node", "errNode");
      mTableDataMap.put("errMsg", pException.toString());
    } else {

      mTableDataMap.put("node", "okNode");
      mTableDataMap.put("header", pHeaderStr);
      mTableDataMap.put(TABLE_DEST_KEY, pTableDest);
      mTableDataMap.put("currentTable", pTableData);

      mTableDataMap.put("sortState", pSortState);

    }

    return new DictionaryData(mTableDataMap);
  }

  /**
   * Returns one block of all stages rows, first querying the full completed list when the list is
   * empty, the page was reloaded or the work item type changed. Before checking those triggers it
   * stores the page's type as the new WIT_KEY when it changed. Of the two row loaders, only this
   * one updates WIT_KEY.
   */
  private static DataObject[] getTableRows(WfItemActStatusList pLSHol,
                                           int pStartIndex,
                                           String pItemFlavor,
                                           RenderingContext pCtx) throws Exception {

    boolean mFlavorChange = _hasWorkItemTypeChanged(pCtx);

    if (mFlavorChange)
      setSessionObject(pCtx, WIT_KEY, pItemFlavor);

    if (DEBUG)
      Logger.println("For All stages Table, witChanged: " +
                     mFlavorChange, 0);

    // Any one trigger makes retrieveCompleteList replace the list's contents; otherwise the cached
    // list, possibly sorted by doSort, is reused.
    if (pLSHol.isEmpty() || isPageReloaded(pCtx) || mFlavorChange) {
      Connection lConn = null;
      String lAVersion;
      lConn =
          getAppsDatabaseConnection(pCtx, pLSHol.getAppsName());

      try {
      // The apps version read from this connection is passed to the query together with the work
      // item type.
      lAVersion = getAppsVersion(pCtx, lConn);

      if (DEBUG)
        Logger.println("Current Apps Version Number: " +
                       lAVersion, 1);

      pLSHol.retrieveCompleteList(lConn, pItemFlavor, lAVersion);

      } finally {
      // return the connection
      returnAppsDatabaseConnection(pCtx, lConn);
      }
    }

    // Takes up to BLOCK_SIZE entries starting at the stored index; for example, start 15 gives the
    // block holding positions 15 to 29 when the list is long enough.
    List mList = pLSHol.getList(pStartIndex, BLOCK_SIZE);

    //create array of rows

    return getMappedList(pLSHol.getAppsName(), mList, pCtx);
  }

  /**
   * Returns one block of summary rows, requerying the per-activity counts when a filter is
   * pending, the list is empty, the page was reloaded or the work item type changed. The query
   * applies the filter condition stored for the list's apps name, turned into SQL with status
   * "COMPLETE". If building that SQL throws, the query is skipped and the list keeps its earlier
   * contents.
   */
  private static DataObject[] getSumTableRows(WfActDisList pLSHol,
                                              int pStartIndex,
                                              String pItemFlavor,
                                              RenderingContext pCtx,
                                              boolean pFilter) throws Exception {

    // This loader only reads the stored type and never writes WIT_KEY, so it reports a change
    // until getTableRows stores the new type.
    boolean mFlavorChange = _hasWorkItemTypeChanged(pCtx);

    if (DEBUG)
      Logger.println("For Sum Table, witChanged: " + mFlavorChange,
                     0);

    if (pFilter || pLSHol.isEmpty() || isPageReloaded(pCtx) ||
        mFlavorChange) {

      Logger.println("FILTER: " + pFilter, 0);
      Logger.println("lBObj.isEmpty(): " + pLSHol.isEmpty(),
                     0);
      Logger.println("isPageReloaded(context): " +
                     isPageReloaded(pCtx), 0);
      Logger.println("witChanged: " + mFlavorChange, 0);

      Connection lConn = null;

      lConn =
          getAppsDatabaseConnection(pCtx, pLSHol.getAppsName());

      try {
      // Apply the stored filter condition
      boolean mExecuteQuery = false;

      String[] mFilterCond;
      String mFilterKey = FILTER_KEY + pLSHol.getAppsName();

      ArrayList mFilterStatement = null;

      mFilterCond = getFILTER_CONDITION(pCtx, mFilterKey);

      // Set true before the condition is parsed, so with no stored condition the query still runs,
      // passing a null filter statement.
      mExecuteQuery = true;

      if (mFilterCond != null) {
        try {

          mFilterStatement =
              WfFilterUtil._getFilterSqlStatus(mFilterCond[0],
                                               mFilterCond[1],
                                               "COMPLETE");
        } catch (Exception e) {

          Logger.println(e, 1);
          mExecuteQuery = false;
        }
      }

      // The last update time is recorded only when a query actually ran, so the shown time matches
      // the data's age.
      if (mExecuteQuery) {
        pLSHol.retrieveCompleteCount(pItemFlavor, lConn,
                                     mFilterStatement, null);
        WfSystemStatusHandler.setLastUpdateTime(BajaRenderingContext.getBajaContext(pCtx));
      }

      } finally {
      returnAppsDatabaseConnection(pCtx, lConn);
      }
    }

    List mList = pLSHol.getList(pStartIndex, BLOCK_SIZE);

    //create array of rows
    return getMappedListSumTable(pLSHol.getAppsName(), pItemFlavor,
                                 mList, pCtx);
  }


  /**
   * Builds the page header from the WF_CWI_BY_STAGE_HEADER bundle text followed by the page's
   * target property.
   */
  public static DataObject getPageHeader(RenderingContext pCtx,
                                         String lang,
                                         String localeName) {

    BajaContext mContext = BajaRenderingContext.getBajaContext(pCtx);

    Page mPage =
      PageUtil.getDecodedPage(mContext, BajaRenderingContext.getPage(pCtx));

    String lStr =
      ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                               mContext.getLocaleContext().getLocale()).getString("WF_CWI_BY_STAGE_HEADER");

    String mDisplay = mPage.getProperty("target");

    DictionaryData mDataHeader = new DictionaryData();
    Object[] a = { mDisplay };
    // Appending "{0}" to the bundle text lets MessageFormat place the target after it; quotes or
    // braces in the bundle text are read as MessageFormat syntax.
    mDataHeader.put("header", new MessageFormat(lStr + "{0}").format(a));

    return mDataHeader;
  }


  /**
   * Header for the all stages table: the WF_ALL_STAGES_HEADER text in the request's locale
   * followed by the page's display name.
   */
  private static String getTableHeader(String pDisplay,
                                       BajaContext pContext) {
    String lStr =
      ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                               pContext.getLocaleContext().getLocale()).getString("WF_ALL_STAGES_HEADER");

    Object[] a = { pDisplay };
    return new MessageFormat(lStr + "{0}").format(a);
  }


  /**
   * Header for the summary table: the WF_STAGE_SUMMARY_HEADER text followed by the page's display
   * name.
   */
  private static String getSumTableHeader(String pDisplay,
                                   BajaContext pContext) {
    String lStr =
      ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                               pContext.getLocaleContext().getLocale()).getString("WF_STAGE_SUMMARY_HEADER");

    Object[] a = { pDisplay };
    return new MessageFormat(lStr + "{0}").format(a);
  }

  /**
   * Builds the page properties for a summary row's stage link: target apps name, work item type,
   * the element's label name under WIAS and its display name. The same map also yields the row's
   * key, so the link and row selection name the same stage.
   */
  private static ArrayMap getLinkPageProp(WfActDisElem pAD,
                                          String pName,
                                          String pItemType) {

    ArrayMap mRetObj = new ArrayMap(3);

    mRetObj.put("target", pName);

    mRetObj.put(WIT, pItemType);

    mRetObj.put(WIAS, pAD.getLabelName());
    mRetObj.put("name", pAD.getDisplayName());

    return mRetObj;
  }


  // Maps a list sort attribute to its table column
  private static int getSortColumn(int pSortAttr) {
    int retInt = -1;

    switch (pSortAttr) {
    case 0:
      retInt = D_ACT_NAME;
      break;
    case 1:
      retInt = D_ST_DATE;
      break;
    case 3:
      retInt = D_END_DATE;
      break;
    case 4:
      retInt = D_ASN_USER;
      break;
    case 5:
      retInt = D_ITEM_KEY;
      break;
    }

    return retInt;
  }

  /**
   * Maps summary sort attributes 0 and 1 to the activity and count columns; any other value gives
   * -1.
   */
  private static int getSortColumnSumTable(int pSortAttr) {
    int retInt = -1;

    switch (pSortAttr) {
    case 0:
      retInt = D_ACT_NAME_SUM;
      break;
    case 1:
      retInt = D_COUNT_SUM;
      break;
    }

    return retInt;
  }

  // Maps a table column to the list sort attribute
  private static int getSortAttrib(int pColumn) {

    int retInt = -1;

    switch (pColumn) {
    case D_ACT_NAME:
      retInt = 0;
      break;
    case D_ST_DATE:
      retInt = 1;
      break;
    case D_END_DATE:
      retInt = 3;
      break;
    case D_ASN_USER:
      retInt = 4;
      break;
    case D_ITEM_KEY:
      retInt = 5;
      break;
    }

    return retInt;
  }

  /**
   * Inverse of getSortColumnSumTable, used by doSort for the summary table; only columns 0 and 1
   * map, anything else gives -1.
   */
  private static int getSortAttribSumTable(int pColumn) {

    int retInt = -1;

    switch (pColumn) {
    case D_ACT_NAME_SUM:
      retInt = 0;
      break;
    case D_COUNT_SUM:
      retInt = 1;
      break;
    }

    return retInt;
  }

  /**
   * Converts one block of WfItemActStatus entries into row dictionaries of activity name, start
   * and end dates formatted for the request's locale, assigned user and item key. The result has
   * one row per list entry, in list order, so row i on screen is list entry start index + i, as
   * doLaunchWfMonitor relies on.
   */
  private static DataObject[] getMappedList(String pAppName,
                                            List pList,
                                            RenderingContext pCtx) {

    final String metName = "getMappedList";

    WfItemActStatus NA_RI;

    Locale mLocale =
        BajaRenderingContext.getBajaContext(pCtx).getLocaleContext().getLocale();

    if (DEBUG)
      Logger.println("In:" + clNm + "." + metName, 0);

    DataObject[] retObjList = new DataObject[pList.size()];

    for (int i = 0; i < retObjList.length; i++) {

      NA_RI = (WfItemActStatus)pList.get(i);

      ArrayMap retObj = new ArrayMap(MAP_COUNT);

      retObj.put(ACTIVITY_NAME, NA_RI.getActivity().getDisplayName());

      retObj.put(ST_DATE,
                 NA_RI.getActivity().getStrStartDate(mLocale));
      retObj.put(END_DATE,
                 NA_RI.getActivity().getStrEndDate(mLocale));
      retObj.put(ASN_USER,
                 NA_RI.getActivity().getAsnUserDispName());
      retObj.put(ITEM_KEY, NA_RI.getItem().getItemKey());

      retObjList[i] = new DictionaryData(retObj);
    }

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + metName, 0);

    return retObjList;
  }

  /**
   * Converts one block of summary entries into rows holding the activity name, a stage detail link
   * guarded by CF_VIEW_STAGE, the count as text, a row selection description and a row key. Link
   * and key are both built from getLinkPageProp's map.
   */
  private static DataObject[] getMappedListSumTable(String pAppName,
                                                    String pItemFlavor,
                                                    List pList,
                                                    RenderingContext pCtx) {

    final String metName = "getMappedListSumTable";

    BajaContext mContext = BajaRenderingContext.getBajaContext(pCtx);

    Page mPage = BajaRenderingContext.getPage(pCtx);

    if (DEBUG)
      Logger.println("In:" + clNm + "." + metName, 0);

    WfActDisElem NA_RI;

    DataObject[] retObjList = new DataObject[pList.size()];

    for (int i = 0; i < retObjList.length; i++) {

      NA_RI = (WfActDisElem)pList.get(i);

      ArrayMap mLinkPageProp =
        getLinkPageProp(NA_RI, pAppName, pItemFlavor);

      ArrayMap retObj = new ArrayMap(MAP_COUNT_SUMTABLE);

      retObj.put(ACTIVITY_NAME_SUM,
                 NA_RI.getActivity().getDisplayName());

      retObj.put(ACTIVITY_NAME_URL_SUM,
                 getNavLinkURL(mContext, mPage, CWI_STAGE_DETAIL_PAGE_KEY,
                               CF_VIEW_STAGE, mLinkPageProp));

      retObj.put(COUNT_SUM, String.valueOf(NA_RI.getCount()));
      // The selection text uses the row's absolute 1-based position; with start index 15 the first
      // row of the block is numbered 16.
      retObj.put("select",
                 getShortDescRowSelection(mContext,
                                          getSTART_INDEX(START_INDEX_SUMTABLE,
                                                         mContext) +
                                          i + 1));
      retObj.put("key", toStringForRowKey(mContext, mLinkPageProp));
      retObjList[i] = new DictionaryData(retObj);
    }

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + metName, 0);

    return retObjList;
  }


  /**
   * Reports whether the page's work item type differs from the one stored under WIT_KEY. When the
   * page has no WIT property the stored value is compared with itself, so the result is false.
   */
  private static boolean _hasWorkItemTypeChanged(RenderingContext pCtx) {

    String mItemFlavor = null;
    boolean res = false;

    mItemFlavor =
        BajaRenderingContext.getPage(pCtx).getProperty(WIT);

    if (mItemFlavor == null)
      mItemFlavor = (String)getSessionObject(pCtx, WIT_KEY);

    boolean haveParamsChanged =
      !(mItemFlavor.equals((String)getSessionObject(pCtx,
                                                    WIT_KEY)));

    if (haveParamsChanged)
      res = true;

    return res;
  }


  /**
    Returns the customizable functions of this page.
   */
  public static DataObject getFunctionsCustomization(RenderingContext rcx,
                                                     String language,
                                                     String locale) {
    return getFunctionsCustomization(rcx, language, locale,
                                     sCustomFunction);
  }

}
