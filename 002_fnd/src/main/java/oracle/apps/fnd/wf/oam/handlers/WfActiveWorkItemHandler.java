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

public class WfActiveWorkItemHandler extends WfHandler
{
  public static final String RCS_ID =  "$Header: WfActiveWorkItemHandler.java 120.2 2005/11/25 03:24:31 jsmith noship $";
  private static boolean    DEBUG        = false;
  private static final String clNm = "oracle.apps.fnd.wf.oam.handlers.WfActiveWorkItemHandler";

  /**
   * The start index is kept in the session as a string. doGo stores the event value as is, and
   * doSort stores "0".
   */
  private static String START_INDEX = "oracle.apps.fnd.wf.oam.handlers.WfActiveWorkItemHandler.START_INDEX";

  public static final String CURRENT_BOBJ = "oracle.apps.fnd.wf.oam.handlers.WfActiveWorkItemHandler.CURRENT_BOBJ";
  private static final String P_BOBJ = "oracle.apps.fnd.wf.oam.handlers.WfActiveWorkItemHandler.BOBJ";

  private static final String UIX_TABLE =  "ActiveWorkItemsTable";
  private static final String AWI_TABLE = "AWITable";

  private static final String AWI_DETAIL_PAGE = "oam/wfm/ActiveWorkItems";  // full pageProp
  private static final String AWI_DETAIL_PAGE_KEY = "WF_AWI_DETAIL";        // link to detail page

  private static final String THIS_PAGE =   "oam/wfm/activeItems";        // full pageproperty
  private static final String AWI_PAGE = "activeItems";                   // page key retrieve page name for destination

  private static final String TABLE_DEST_KEY = "table_dest";

  /**
   * Used both as the TableData block size and as the number of rows fetched per page, so the pager
   * and the rows shown stay in step.
   */
  private static int BLOCK_SIZE = 15;                                // page block size, 15 rows
  /**
   * Serves as the capacity of each row map and as the column count passed to getSortStates.
   */
  private static int MAP_COUNT = 6;

  private static final int D_WIT  = 0;
  private static final int D_CT   = 1;

  private static String WIT = "wit";
  private static String WIT_URL = "wit_url";
  private static String CT = "count";

  private static String CTXT_NAME = "ctxt_name";
  private static String CTXT_VALUE = "ctxt_value";
  private static String SEARCH_CHOICE =  "QS_Choice";
  private static String SEARCH_VALUE =  "QS_Input";

  private static String SEARCH_CHOICE_KEY = "oracle.apps.fnd.wf.oam.handlers.WfActiveWorkItemHandler.QS_Choice";
  private static String SEARCH_VALUE_KEY = "oracle.apps.fnd.wf.oam.handlers.WfActiveWorkItemHandler.QS_Input";

  private static String CHOICE_CONDITION = "choice_condition";        // search for choice selected
  private static String VALUE_CONDITION =  "value_condition";         // search for key word

  /** ActiveWorkItem Page Header String key*/
  private static String WF_AWI_HEADER = "WF_AWI_HEADER";

  private static final String WF_CWI_PAGE =  "oam/wfm/completedItems";
  private static final String WF_AWI_PAGE =  "oam/wfm/activeItems";
  private static final String WF_DWI_PAGE =  "oam/wfm/deferredItems";
  private static final String WF_SWI_PAGE =  "oam/wfm/suspendedItems";
  private static final String WF_EWI_PAGE =  "oam/wfm/erroredItems";

  private static final int D_COMPLETED = 0;
  private static final int D_ACTIVE = 1;
  private static final int D_DEFERRED = 2;
  private static final int D_SUSPENDED = 3;
   private static final int D_ERRORED = 4;

  // page navigation
  private static final String WF_CWI_PAGE_KEY =  "WF_CWI_PAGE";
  private static final String WF_AWI_PAGE_KEY =  "WF_AWI_PAGE";
  private static final String WF_DWI_PAGE_KEY =  "WF_DWI_PAGE";
  private static final String WF_EWI_PAGE_KEY =  "WF_EWI_PAGE";
  private static final String WF_SWI_PAGE_KEY =  "WF_SWI_PAGE";

  /*
  * One More basic hash for holding filter condition status
  */
  private static String FILTER_KEY = "oracle.apps.fnd.wf.oam.handlers.WfActiveWorkItemHandler.FILTER_KEY";
  private static final String FLT_WIT = "flt_wit";
  private static final String FLT_COUNT = "flt_count";
  private static final String FILTER_EVENT = "FILTER_EVENT";

  private static final String FILTER_VALIDATION_MSG_RENDER = "FILTER_VALIDATION_MSG_RENDER";
  private static final String FILTER_VALIDATION_MSG = "FILTER_VALIDATION_MSG";


  private static final String[] COMP_OPERATORS = WfFilterUtil.COMP_OPERATORS;

  private static final String lPageKey = WF_AWI_PAGE_KEY;

  private static final String CF_VIEW_DETAILS = lPageKey + ".VIEW_DETAILS";

  /**
   * VIEW_DETAILS is the only customizable function. Its entry in sCustomFunctionT sits at the same
   * index.
   */
  private static final String[] sCustomFunction =
  {
    CF_VIEW_DETAILS
  };

  private static final boolean[] sCustomFunctionT =
  {
     false
  };


  // REFRESH flag
  private static final String REFRESH_ACTIVE_WI_PAGE =
    WfActiveWorkItemHandler.class.getName() + "REFRESH_ACTIVE_WI_PAGE";

  /**
   * Records the filter from the quick-search fields and raises FILTER_EVENT. getDataTable consumes
   * that flag on the next render. The condition is stored per target under FILTER_KEY plus the
   * target, so each application keeps its own filter. Returning null produces no error page here.
   */
  public static EventResult
  doFilter(
    BajaContext        pContext,
    Page               pPage,
    PageEvent          pPageEvent
  ) throws Throwable
  {
    final String leMethodName = "doFilter";
    if(DEBUG)
      Logger.println("In:"+ clNm + "." + leMethodName, 0);

    // Get the Target Appliation
    String lAppTarget = PageUtil.getDecodedPage(pContext, pPage).getProperty("target");
    // Get the Calling Object (which Spinner)
    String src = pPageEvent.getParameter("source");      // spinner of search
    // Get the Item Type Choice
    String choiceStr =  pPageEvent.getParameter("choice");
    // set event name
    pPage.setProperty("event", "doFilter");

    if (choiceStr == null) {
       choiceStr = "";
    }

    // set the filter input
    String lFilterInput = pPageEvent.getParameter("filterInput");                // filter input data
    // Missing values become empty strings and the rest are trimmed, so the stored condition never
    // holds null input or operator.
    lFilterInput = (lFilterInput == null) ? "" : lFilterInput.trim();

    // set the operator
    String lOperator = pPageEvent.getParameter("operator");         // filter operator
    lOperator = (lOperator == null) ? "" : lOperator.trim();

    String lSearchValueStr = "";

    //Indicate filter condition had been changed
    setSessionObject(pContext, FILTER_EVENT, Boolean.TRUE);

    //Pass back filter condition
    WfActiveWorkItemHandler.setFILTER_CONDITION(pContext, FILTER_KEY+lAppTarget, choiceStr,
               lFilterInput, lOperator);

    if(DEBUG)
      Logger.println("Out:"+ clNm + "." + leMethodName, 0);

   // No error pages right now.
   return null;

  }

  /*
   * setup the navigation route that this navigation
   * table rowKey that is selected
   *
   * Pre-condition:
   * style-sheet is using funcName + ".view_details" for URL passing
   * func.name_event.1234
   *
   * @param pContext
   * @param pPage
   * @param pPageEvent
   *
   */
  public static EventResult
  loadAWIDetail(
    BajaContext pContext,
    Page     pPage,
    PageEvent pPageEvent
  ) throws Throwable
  {
    final String leMethodName = "loadAWIDetail";
    if(DEBUG)
      Logger.println("In:"+ clNm + "." + leMethodName, 0);

    // check the function of the route
    EventResult leEventResult =
        doDisableEvent(pContext, pPage, pPageEvent, CF_VIEW_DETAILS);
    // A disabled function returns its own result before any navigation route is set.
    if(leEventResult !=null)
    {
        // return the disabled page
        return leEventResult;
    }

    // The route uses the row selected in the UIX table and the VIEW_DETAILS function that
    // sCustomFunction declares.
    pPage = setNavRoute(
              pContext,
              pPage, AWI_DETAIL_PAGE_KEY,
              CF_VIEW_DETAILS,
              getSelectedRowKey(pContext,
                                pPageEvent, UIX_TABLE ) );

    if(DEBUG)
      Logger.println("Out:"+ clNm + "." + leMethodName, 0);

    // return handled resutl
    return new EventResult(pPage);
  }

  /**
   * Method called upon the sorting of the user table.
   *
   * @param pContext - user's BajaContext
   * @param pPage - current Page
   * @param pPageEvent - Sort event
   * @return EventResult - user's next view
   */
  public static EventResult
  doSort
  (
    BajaContext pContext,
    Page     pPage,
    PageEvent pPageEvent
  )
    throws Throwable
  {
    final String leMethodName = "doSort";
    Logger.println("In:"+ clNm + "." + leMethodName, 0);

    // Get the Calling Table
    String lTable  = pPageEvent.getParameter("source");
    Exception lError    = null;


    if (lTable.equals(UIX_TABLE)){
      // Get the Table Column Number
      String lSortColPos  = pPageEvent.getParameter("value");
      // The event value must be a decimal column number. getSortAttrib maps only columns 0 and 1,
      // and anything else becomes -1.
      int iSort = Integer.parseInt(lSortColPos);
      // Get the Table Sort State
      String lSortState   = pPageEvent.getParameter("state");
      boolean loSort =  reverseSortOrderB(lSortState);

      iSort = getSortAttrib(iSort);

      //setup the currentObject
      String lCurrObjKey = (String)getSessionObject(pContext, CURRENT_BOBJ);
      WfAllStatDisList loList = null;

      // for safty purpose
      if ( lCurrObjKey == null )
      {
        // With no current list recorded, getBObj builds one, queries it and stores it. Any failure
        // is reported as an error page below instead of sorting.
        try
        {
          loList =  getBObj(pContext, pPage);
        }
        catch (Exception e)
        {
          Logger.println(e, 1);
          lError = e;
        }
      }
      else
        loList =  (WfAllStatDisList)getSessionObject(pContext, lCurrObjKey);
      if (loList != null)
        loList.setSort(iSort, loSort);
      // After a sort the start index goes back to 0, so the first block of the re-ordered list is
      // shown.
      setSessionObject(pContext, START_INDEX, String.valueOf(0));
    }
    if(DEBUG)
      Logger.println("Out:"+ clNm + "." + leMethodName, 0);

   EventResult event;
    if ( lError != null ) {
       event =  createErrorPage( pContext, lError.getMessage() );
    } else {
       event = new EventResult(pPage);
    }

   return event;


  }

  /**
  * Event handler to "doGo" event.
    *
   * @param pContext - user's BajaContext
   * @param pPage - current Page
   * @param pPageEvent - doGo event
   * @return EventResult - user's next view
  *
   */
  public static EventResult
  doGo(
     BajaContext pContext,
    Page     pPage,
    PageEvent pPageEvent
  )
    throws
      Throwable
  {
    String  lTable;
    final String leMethodName = "doGo";
    Logger.println("In:"+ clNm + "." + leMethodName, 0);

    lTable = pPageEvent.getParameter("source");

    if ( lTable.equals(UIX_TABLE) ){
      String lgoValue = pPageEvent.getParameter("value");
      // No range check is made here. The value is stored as the new first row of the displayed
      // block.
      setSessionObject(pContext, START_INDEX, lgoValue );
    }
    Logger.println("Out:"+ clNm + "." + leMethodName, 0);

    return new EventResult(pPage);
  }



  /**
   * Event Handler for "doRefreshActiveWorkItems event called on button click from UI."
   */
  public static EventResult
  doRefreshActiveWorkItems(
    BajaContext pContext,
    Page        pPage,
    PageEvent   pEvent
  ) throws Throwable
  {

      // before getting connection Apps tgt from encoded target page property
      PageUtil.decodePageProperties(pContext, pPage);

      // The target is read only after decodePageProperties, because the page carries it in encoded
      // form.
      String lAppTarget = pPage.getProperty("target");

      Connection lConnection = getAppsDatabaseConnection(pContext, lAppTarget);

      Page         lNextView;
      Exception    lError = null;

    try {
        // On success the work is committed, and on failure it is rolled back. The connection is
        // handed back after either path.
        WfAllStatDisList.refreshWorkItemsData(lConnection,
                                   "WFManagerActiveWFItems");
        lConnection.commit();
      } catch (Exception e) {
         lConnection.rollback();
         Logger.println(e, 1);
         lError = e;
      }

    returnAppsDatabaseConnection(pContext, lConnection);

    // Set refresh flag into session
    if ( lError == null) {
       // This flag makes the next getTableRows call reload from the database. The redirect
       // re-renders the same page with the same properties.
       setSessionObject(pContext, REFRESH_ACTIVE_WI_PAGE, Boolean.TRUE);

       lNextView = PageUtil.generateRedirectPage(pContext,  // current context
                                                 pPage.getName(),
                                                 pPage.getProperties() );

      return new EventResult(lNextView);
    }
    else {

      return createErrorPage(pContext, lError.getMessage());
    }

  }

  /**
   * getDataTable returns a DataObject to oam that contains a set of Active Work Item types
   *        also the header and destination url of the table
   */


  public static DataObject
  getDataTable(RenderingContext pContext, String pId, String pName)
  {
    String      lPropertyTarget = null;

    // Development assistance
    final String leMethodName = "getDataTable";
    Logger.println("In:"+ clNm + "." + leMethodName, 0);

    Exception           lError = null;      // check for error is made afterward
    DictionaryData      lDictData = null;   // to be send

    String              lHeader = null;
    String              lTableDest = null;
    DataObject          lSortState = null;
    TableData           lTableData = null;
    String              lUpdateTime =  null;
    WfAllStatDisList loDL = null;
    Boolean loValidationMsgRender = Boolean.FALSE;
    String loValidationMsg = null;

    BajaContext  loContext = BajaRenderingContext.getBajaContext(pContext);
    // get the orignal target(app tgt) into pEncodedPage variable
    Page loPage = BajaRenderingContext.getPage(pContext);
    Page loDecodedPage = PageUtil.getDecodedPage(loContext, loPage);

    try {
      String lCurrObjKey = lPropertyTarget =  loDecodedPage.
        getProperty("target");

      if ( lPropertyTarget == null ) {

           lCurrObjKey = (String)getSessionObject(pContext, CURRENT_BOBJ);
      }
      else {
           // Each target gets its own list in the session. CURRENT_BOBJ remembers the last one so
           // that doSort and renders without a target property find the same list.
           lCurrObjKey =  P_BOBJ + "." + lPropertyTarget;
        setSessionObject(pContext, CURRENT_BOBJ, lCurrObjKey );
      }

      loDL = (WfAllStatDisList)getSessionObject(pContext, lCurrObjKey);

      if (loDL == null) {
        // error getting data
         Logger.println("SESS OBJ NOT FOUND, creating new", 0);
         // The target is recovered from a key of the form P_BOBJ + "." + target, the form built
         // here and in getBObj. If no target property is present and CURRENT_BOBJ is unset, the
         // key is null and the exception lands in the catch, so the table renders as errNode.
         lPropertyTarget = lCurrObjKey.substring( P_BOBJ.length() + 1 );
         Logger.println("appsName:"+lPropertyTarget, 0);
         loDL =  new WfAllStatDisList(lPropertyTarget);
         setSessionObject(pContext, lCurrObjKey, loDL);
      }

      Hashtable htArgs = new Hashtable();
      // The destination carries the target, so table navigation returns to the same application's
      // list.
      htArgs.put( "target", loDL.getAppsName() );

      lTableDest = PageUtil.getDestination(loContext,
                            AWI_PAGE,
                             htArgs,
                             null);

      int iStart =  getSTART_INDEX(START_INDEX, loContext);

      //------------------------------------------------------------------
      // Filter condition had been changed, let reload the list from database...
      //------------------------------------------------------------------
      boolean refreshTable = false;
      boolean validateFilter = true;
      // FILTER_EVENT is set only by doFilter and is removed below whatever the outcome, so only
      // the first render after a filter change reloads from the database.
      if(getSessionObject(pContext, FILTER_EVENT) != null)
      {
        // Only a count filter has its input checked as numeric. An invalid input leaves
        // refreshTable false, so the previous rows stay and a validation message is rendered
        // instead.
        String[] lFilterCondition = getFILTER_CONDITION(pContext, FILTER_KEY
                                                                  + lPropertyTarget);

        // Verify filter input format if it was numeric type
        if(lFilterCondition[0].equals(FLT_COUNT))
          validateFilter = WfFilterUtil._checkValidNumericFilter(lFilterCondition[1]);
        if(validateFilter)
          refreshTable = true; //Filter data changed, refresh list from database
        else
        {
          //Render validation error message
          loValidationMsgRender = Boolean.TRUE;
          loValidationMsg = WfFilterUtil._composeFilterValidationMsg(loContext, lFilterCondition);
        }
        //Filter condition changed event had been processed, clear it.
        removeSessionObject(pContext, FILTER_EVENT);
      }

      // fill up the datatable with result.
      lDictData = null;

      //setup the currentObject
      String lFilterHashKey = FILTER_KEY + lPropertyTarget;

      // get the list of status obj accroding to start_index.
      DataObject[] loDOtable =
         getTableRows( loDL, iStart, pContext, refreshTable);

      // create the TableData
      lTableData = new TableData(loDOtable, iStart, loDL.size() );
      lTableData.setBlockSize(BLOCK_SIZE);

      // get the header string in resource bundle
      lHeader =  getTableHeader(loDL.getAppsName(), loContext);
      lSortState =  getSortStates(
         getSortColumn ( loDL.getSortAttrib()),
          JavaUtil.sortOrder(loDL.getSortOrder()),
           MAP_COUNT);

      // Get Last update Time
      if (isWFEmbedded(pContext)) {
        // An embedded workflow reads the update time recorded for this target. Otherwise the
        // system-wide time kept by WfSystemStatusHandler is shown.
        lUpdateTime = getWfLastUpdateTime(loContext, lPropertyTarget,
                                         "WFManagerActiveWFItems");
      }
      else {
        lUpdateTime = WfSystemStatusHandler.getLastUpdateTime(loContext);
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 1);
      lError =  e;
    }
    Logger.println("Out:"+ clNm + "." + leMethodName, 0);

    // Filter validation entries are added after the error or ok data, so they are present in both
    // cases.
    lDictData = getTableDataMap(lError,
                                lHeader,
                                lTableDest,
                                lTableData,
                                lSortState,
                                lUpdateTime);
    //Render filter validation message if required
    lDictData.put(FILTER_VALIDATION_MSG_RENDER, loValidationMsgRender);
    //Set validation message
    lDictData.put(FILTER_VALIDATION_MSG, loValidationMsg);

    return  lDictData ;
  } // end of getDataTable

  public static
  DictionaryData
  getTableDataMap (
     Exception   pErrorString,
     String      pHeader,
     String      pTableDest,
     DataObject  pTableData,
     DataObject  pSortState,
     String      pLastUpdateTime
  )
     throws NullPointerException
  {
    ArrayMap  loArrayMap4Dict = new ArrayMap(5,5);

    // The update time is always included, even when the error node is chosen.
    loArrayMap4Dict.put("updateTime",pLastUpdateTime);

    // CHECK IF ERROR
    if ( pErrorString  != null )
    {
      // The node value selects which branch is rendered. On error only errMsg is given, holding
      // the exception's toString.
      loArrayMap4Dict.put("node",  "errNode");
      loArrayMap4Dict.put("errMsg",  pErrorString.toString() );
    }
    else {
        loArrayMap4Dict.put("node",  "okNode");

        loArrayMap4Dict.put("header",  pHeader);
        loArrayMap4Dict.put(TABLE_DEST_KEY,  pTableDest);
        loArrayMap4Dict.put("currentTable",pTableData);
        loArrayMap4Dict.put("sortState",  pSortState);
    }
    return  new DictionaryData(loArrayMap4Dict);
  }

  // get bobj and save it in the session key
  // return bobj
  private static WfAllStatDisList
  getBObj(BajaContext pContext, Page aPage) throws Throwable
  {
    Logger.println("CREATING NEW OBJECT", 0);

    String lPropertyTarget = aPage.getProperty("target");
    String lSessObjKey =  P_BOBJ + "." + lPropertyTarget;

    // CURRENT_BOBJ is set before the query runs. If the query fails, getDataTable later finds no
    // list under this key and builds a fresh one from it.
    setSessionObject(
     pContext,
     CURRENT_BOBJ,
      lSessObjKey);

    WfAllStatDisList bobj =  new WfAllStatDisList(lPropertyTarget);
    Connection conn =  getAppsDatabaseConnection(pContext,lPropertyTarget);
    try {

    //Set the last update time so that we can show the user and reuse this query
    WfSystemStatusHandler.setLastUpdateTime(pContext); //Use pContext for ease of use.

    // The list is stored in the session only after a successful query.
    bobj.retrieveActiveStatusCount(conn, isWFEmbedded(pContext));
    } finally {
    returnAppsDatabaseConnection(pContext, conn);
    }

    setSessionObject(pContext, lSessObjKey, bobj);
    return bobj;
  }

  /**
   * Method to get list of Active Statuses from DB
    */
  private static DataObject[]
  getTableRows( WfAllStatDisList pStatusList,
                 int astartIndex,
                 RenderingContext pContext,
                 boolean forceReload)
  throws
    Exception
  {
    boolean isWFEmbedded = isWFEmbedded(pContext);

    // The list is queried again when a valid filter changed, when it is empty, when the page was
    // reloaded, or after doRefreshActiveWorkItems set its session flag. Otherwise the cached rows
    // are paged without a database call.
    Boolean loRefreshFlag = isRefreshNeeded(pContext, REFRESH_ACTIVE_WI_PAGE);
    //in case of refresh event occurs, a flag should be detected to
    // refresh the list from database
    if ( forceReload ||
         pStatusList.isEmpty() ||
         isPageReloaded(pContext) || loRefreshFlag )
    {
      Connection conn = getAppsDatabaseConnection (pContext, pStatusList.getAppsName());
      try {

        //------------------------------------------------------------------
        // Get the filter condition details so that we can build the WHERE
        // part statement.
        //------------------------------------------------------------------
        String[] lFilterCondition = getFILTER_CONDITION(pContext, FILTER_KEY +
                                                        pStatusList.getAppsName());
        ArrayList lWhereStatement = null;
        if(lFilterCondition != null)
        {
            // Entries 0, 1 and 2 are used as choice, input and operator, the order doFilter passes
            // them in. The same WHERE list is handed over in the fourth argument for a count
            // filter and in the third for any other choice.
            lWhereStatement = WfFilterUtil._getFilterSqlOthers(lFilterCondition[0],
                                                   lFilterCondition[1],
                                                   lFilterCondition[2],
                                                   "ACTIVE",
                                                   isWFEmbedded);
            if(lFilterCondition[0].equals(FLT_COUNT))
                pStatusList.retrieveActiveStatusCount(conn, null, lWhereStatement, isWFEmbedded);
            else
                pStatusList.retrieveActiveStatusCount(conn, lWhereStatement, null, isWFEmbedded);
        }
        else
            pStatusList.retrieveActiveStatusCount(conn, null, null, isWFEmbedded);

      //Set the last update time so that we can show the user and reuse this query
      WfSystemStatusHandler.setLastUpdateTime(
                            BajaRenderingContext.getBajaContext(pContext));
      } finally {
        returnAppsDatabaseConnection(pContext, conn);
      }
    }

    // Returns at most BLOCK_SIZE elements starting at astartIndex. With start 15 that is elements
    // 15 to 29.
    ArrayList listToSend =  pStatusList.getList(astartIndex, BLOCK_SIZE);

    DataObject[] loDO_list = getMappedList(pStatusList.getAppsName(),
                                            listToSend, pContext);
    return loDO_list;
  }

  private static String
  getTableHeader(String target, BajaContext pContext)
  {

    // get the ResourceBundle and localized it.
    ResourceBundle rb  = ResourceBundle.getBundle(
      "oracle.apps.fnd.wf.oam.resources.WfResourceBundle",pContext.getLocaleContext().getLocale());
    String localizedPattern = rb.getString(WF_AWI_HEADER);
    Object[] pArray =  new Object[1];
    pArray[0] = target;
    // The target is appended after the localized text as argument {0}. MessageFormat also
    // interprets any quotes or braces in the bundle text. For example, a pattern "Items for " with
    // target PROD gives "Items for PROD".
    MessageFormat mf = new MessageFormat(localizedPattern + "{0}" );

    return  mf.format(pArray);
  }

  private static int
  getSortColumn(int origColumnNo)
  {
    int newColIndex = -1;
    // Identity mapping for the two table columns. Any other index yields -1.
    switch  ( origColumnNo) {
      case 0:  newColIndex =0; break;
      case 1: newColIndex =1; break;
      default: break;
    }
    return  newColIndex;
  }

  private static int getSortAttrib(int colPosition)
  {
    int sortAttrib = -1;

    switch  ( colPosition) {
      case 0:  sortAttrib = 0; break;
      case 1: sortAttrib = 1; break;
      default: break;
    }
    return   sortAttrib;
  }

  private static DataObject[]
  getMappedList(
           String        appsTgt,
           List          toSend,
           RenderingContext pRcontext
  ) {

    final String leMethodName = "getMappedList";

    BajaContext   loBajaContext =
      BajaRenderingContext.getBajaContext(pRcontext);

    // get AWI detail page route URL
    Page pActivePage = BajaRenderingContext.getPage(pRcontext);

    Logger.println("In:"+ clNm + "." + leMethodName, 0);
    // Create the list to Send

    int size = toSend.size();
    DataObject[] listToSend = new DataObject[size];
    ArrayMap loArrayMap4Dict;
    DictionaryData loDictData;

    for (int i=0; i< size; i++)
    {
      WfAllStatDisElem elem = (WfAllStatDisElem) toSend.get(i);

      ArrayMap lLinkPageProp = getLinkPageProp(elem, appsTgt );

      // Create the notification details dictio.
      loArrayMap4Dict =  new ArrayMap(MAP_COUNT);

      // these are displayed
      String wit = elem.getItemType().getDisplayName();
      // Each row holds five entries: display name, detail link, count, row label and key.
      loArrayMap4Dict.put(
        WIT,
        wit);

     //
     // the rows that have different values to display
     // selection value of each row in the table
     loArrayMap4Dict.put(WIT_URL,
        getNavLinkURL(loBajaContext,
               pActivePage,
               AWI_DETAIL_PAGE_KEY, // something like "AWI_detail"
               CF_VIEW_DETAILS, // something like "WF_AWI_PAGE.VIEW_DETAILS",;
               lLinkPageProp
               )
      );

      String loValue =  String.valueOf(elem.getCount()) ;
      loArrayMap4Dict.put(CT, loValue);

      // "select" is a style sheet value that is about
      // selection and it should be always "select"
      String rowKey = getShortDescRowSelection(loBajaContext, getSTART_INDEX(START_INDEX, loBajaContext) + i + 1 );
      // The row label is one-based across the whole list. With start index 15 the first row on the
      // page gets 16.
      loArrayMap4Dict.put("select", rowKey);

      String tStr = toStringForRowKey(loBajaContext, lLinkPageProp);

      // The key is built from the same link properties as the detail URL, so a selected row can be
      // routed to that item type.
      loArrayMap4Dict.put("key", tStr);

      // create datatable element that represends to
      // each table row
      loDictData = new DictionaryData (loArrayMap4Dict);
      listToSend[i] =  loDictData;

    }
    Logger.println("Out:"+ clNm + "." + leMethodName, 0);


    return  listToSend;
  }


  private static ArrayMap
  getLinkPageProp(WfAllStatDisElem elem, String appsTgt )
  {
    // These properties identify the detail page's subject: the target, the work item type and its
    // display name.
    ArrayMap loPageProp = new ArrayMap();

    loPageProp.put( "target", appsTgt);
    loPageProp.put( WIT, elem.getWorkItemType());
    loPageProp.put(
      "name",
      elem.getItemType().getDisplayName());
    return  loPageProp;
  }
  /**
   * Method which returns the filter condition and the filter string.
   * This is called from xml file to set default values.
   */

  public static DataObject getFilterCondition(
                                        RenderingContext pContext,
                                        String aId,
                                        String aName)
  {

     ArrayMap rt = new ArrayMap(5,5);
     Page lPage = BajaRenderingContext.getPage(pContext);
     BajaContext loBajaContext =   BajaRenderingContext.getBajaContext(pContext);
     Page loDecodedPage = PageUtil.getDecodedPage(loBajaContext, lPage);
     String loAppsPPty = loDecodedPage.getProperty("target");
     String choice = "0";
     String value = "";
     String operator = "";
     String[] lLastFilterCondition =
        getFILTER_CONDITION(pContext, FILTER_KEY + loAppsPPty);
     // Without a stored condition the form shows choice "0" with empty input and operator. Each
     // entry is defaulted separately when it is null.
     if(lLastFilterCondition != null)
     {
        if(lLastFilterCondition[0] != null)
           choice = lLastFilterCondition[0];
        if(lLastFilterCondition[1] != null)
           value = lLastFilterCondition[1];
        if(lLastFilterCondition[2] != null)
           operator = lLastFilterCondition[2];
      }
      rt.put("choice", choice);
      rt.put("filterInput", value);
      rt.put("operator", operator);

      return new DictionaryData(rt);
  }

  public static DataObject
  getFunctionsCustomization(RenderingContext pContext,
                            String pId, String pName)
  {
    return getFunctionsCustomization(pContext, pId, pName, sCustomFunction);
  }

}
