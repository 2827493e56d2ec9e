/*
 * Drives the transaction-log (debug info) pages of a service, covering rendering, filtering,
 * view-all toggling and a two-step purge. Event handlers write flags and a filter array into the
 * session container, using keys prefixed with the page's "target" property. The renderers read
 * those keys back later. getDataTable fetches a cached DebugInfoList through getBObj, reapplies
 * any stored filter, retrieves rows over a pooled connection and maps them into table rows.
 * doCheckPurgeConfigDebugInfoData builds a confirmation page whose confirm URL raises the purge
 * event handled by doPurgeConfigDebugInfoData.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.manager.base.DebugInfo;
import oracle.apps.fnd.oam.bobj.manager.base.DebugInfoList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.oam.servlet.ui.util.Misc;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class DebugInfoHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: DebugInfoHandler.java 120.1 2005/10/13 09:01:24 devuser noship $";
  /**
   * Read only by doViewAllRows, where it gates the exit log line.
   */
  private static boolean DEBUG = false;
  public static final String clNm = "oracle.apps.fnd.oam.handlers.services.DebugInfoHandler";
  public static final String pgNm = "oam.service.debugInfo";
  private static String START_INDEX = "oam.service.debugInfo.START_INDEX";
  private static final String P_BOBJ = "oam.service.debugInfo.BOBJ";
  /**
   * Table name under which the start index, sort column and sort order are kept in the session
   * container.
   */
  private static final String UIX_TABLE = "D_I_TBL";
  /**
   * Appended to the session container's "key" value to form the cache key of the DebugInfoList in
   * getBObj.
   */
  public static String BOBJ_KEY = "DEBUG_INFO_BOB_KEY";
  private static final String TRUE = "true";
  private static final String FALSE = "false";
  private static final String MANAGER_NAME_LIST = "manager_name_list";
  private static final String SOURCE_TYPE_LIST = "source_type_list";
  private static String ENV_PAGE_KEY = "OAM_SRVC_PROC_ENV";
  private static String THIS_PAGE = "oam/service/serviceProc";
  private static String INTERNAL_LOG_PAGE_KEY = "INTERNAL_LOG_PAGE_KEY";
  private static String MANAGER_LOG_PAGE_KEY = "MANAGER_LOG_PAGE_KEY";
  /**
   * Suffix of the view-all flag: "false" means every row is shown, while "true" or no value means
   * paged display.
   */
  private static final String VIEW_ALL_ROWS_KEY = "VIEW_ALL_ROWS_KEY";
  /**
   * Set to "true" by doSearchTransactionLog, after which every render asks retrieveList to apply
   * the filter.
   */
  private static final String SEARCH_TRANSACTION_LOG = "SEARCH_TRANSACTION_LOG";
  /**
   * One-shot flag put by getBObj when it creates a new list object, so getDataTable copies the
   * stored filter onto it once.
   */
  private static final String SEARCH_TRANSACTION_LOG_NEW = "SEARCH_TRANSACTION_LOG_NEW";
  /**
   * One-shot flag put by doSearchTransactionLog, so the next render restarts paging at row 0.
   */
  private static final String SEARCH_TRANSACTION_LOG_EVENT = "SEARCH_TRANSACTION_LOG_EVENT";

  private static final String FILTER_CHOICE = "choice";
  private static final String FILTER_INPUT = "filterInput";
  private static final String FILTER_OPERATOR = "operator";
  /**
   * Suffix of the session key holding the five-element filter array: choice, input, operator,
   * manager name, debug level.
   */
  private static final String FILTER_KEY = "FILTER_KEY";
  private static final String MANAGER_NAME = "manager_name";
  private static final String DEBUG_LEVEL = "debug_level";
  private static final String IS_FILTER_ON = "IS_FILTER_ON";

  /**
   * Rows per page when the table is paged.
   */
  private static int BLOCK_SIZE = 10;
  /**
   * Number of table columns, matching the eleven D_ attribute codes; it sizes the sort-state
   * object and each row map.
   */
  private static int MAP_COUNT = 11;
  /**
   * Sort attribute codes given to DebugInfoList.setSort; getSortColumn and getSortAttrib translate
   * them to and from table column positions.
   */
  public static final int D_MANAGER_NAME = 0;
  public static final int D_PROGRAM_NAME = 1;
  public static final int D_USER_NAME = 2;
  public static final int D_SESSION_ID = 3;
  public static final int D_TRANSACTION_ID = 4;
  public static final int D_TIME_STAMP = 5;
  public static final int D_SOURCE_TYPE = 6;
  public static final int D_ACTION = 7;
  public static final int D_MESSAGE = 8;
  public static final int D_FUNCTION = 9;
  public static final int D_ELAPSED_TIME = 10;

  /**
   * Column -1 falls through getSortAttrib to attribute -1.
   */
  private static final int DEFAULT_SORT_COLUMN = -1;
  private static final boolean DEFAULT_SORT_ORDER = true;

/**
 * doCheckPurgeConfigDebugInfoData
 * @param context BajaContext
 * @param page Page
 * @param pageevent PageEvent
 * @return EventResult
 * @throws Throwable
 */
public static EventResult doCheckPurgeConfigDebugInfoData(BajaContext context,
            Page page, PageEvent pageevent) throws Throwable
{
    String methodName = "doCheckPurgeConfigDebugInfoData";
    // A non-null result means the purge event is disabled for this page, and it is returned before
    // any confirmation is built.
    EventResult result = OAMHandler.doDisableEvent(context, page, pageevent,
            "OAM_SRVC_STS.PURGE_LOG");
    if (result != null)
        return result;
    String clNm = "oracle.apps.fnd.oam.handlers.services.DebugInfoHandler";
    String logCntx = oamLogCntx(clNm, methodName, context);
    Logger.println(logCntx, "In", 0);
    try
    {

        ArrayMap newParams = new ArrayMap();
        String eventName = (String)newParams.get("name");

        final String RESOURCE = "oracle.apps.fnd.oam.resources.ServiceResourceBundle";
        ArrayList msgKeys = new ArrayList();
        String msgKey = null;
        Hashtable session = getContainer(context);
        String sessionId = (String)session.get("SESSION_ID");
        // With a SESSION_ID in the session container, the confirmation names that session; without
        // one, it uses the message for deleting all debug info.
        if (!JavaUtil.isNullOrEmpty(sessionId))
        {
			msgKey = Misc.getResourceBundleMessage("SHALL_DELETE_DEBUG_INFO_SESSION", RESOURCE, context);
			msgKey = MessageFormat.format(msgKey,sessionId);
        }
        else
		{
			msgKey = Misc.getResourceBundleMessage("SHALL_DELETE_DEBUG_INFO_ALL", RESOURCE, context);
		}
       	msgKeys.add(msgKey);

        String requestUrl = BajaUtil.getRequestURLWithPageProp(context);
        String dest = requestUrl;
        // The confirm URL carries event=purgeConfigDebugInfoData, so accepting the confirmation
        // invokes doPurgeConfigDebugInfoData.
        newParams.put("event", "purgeConfigDebugInfoData");
        dest += PageUtil.getDestination(context, "", null, newParams);
        // The confirmation receives both the purge URL and the plain current page URL.
        OAMMessages oamMsgs = new OAMMessages("confirmation", msgKeys, dest, requestUrl,null);

        result = createMessagePage(context, oamMsgs);
    }
    catch (Exception e)
    {
        // Any failure while building the confirmation is logged and replaced by an error page
        // carrying the exception message.
        Logger.println(e, 3);
        result = createErrorPage(context,e.getMessage());
    }

    Logger.println(logCntx, "Out", 0);
    return result;
}
  
/**
 * doPurgeConfigDebugInfoData
 * @param context BajaContext
 * @param page Page
 * @param pageevent PageEvent
 * @return EventResult
 * @throws Throwable
 */
  public static EventResult doPurgeConfigDebugInfoData(BajaContext context,
            Page page, PageEvent pageevent) throws Throwable
  {
    String methodName = "doPurgeConfigDebugInfoData";
    // The disable check is repeated here so that it also applies when the purge event arrives
    // without passing through the confirmation.
    EventResult result = OAMHandler.doDisableEvent(context, page, pageevent,
            "OAM_SRVC_STS.PURGE_LOG");
    if (result != null)
        return result;
    String logCntx = oamLogCntx(clNm, methodName+":",context);
    Logger.println(logCntx, "In", 0);

    try
    {
        Hashtable session = getContainer(context);
        String sessionId = (String)session.get("SESSION_ID");
        // -1 is passed to the purge when no SESSION_ID is stored. A non-numeric id makes parseInt
        // throw, which the outer catch turns into an error page.
        int iSessionId = -1;
        if (!JavaUtil.isNullOrEmpty(sessionId))
        {
          iSessionId = Integer.parseInt(sessionId);
        }        
        DebugInfoList bObj = getBObj(context, page);
        Connection con = getAppsDatabaseConnection(context,PageUtil.getDecodedProperty(context, page, "target"));
        // The connection is returned in finally even if the purge throws; that exception then
        // reaches the outer catch.
        try
        {
          bObj.purgeConcurrentDebugInfoData(con,iSessionId);
        }
        finally
        {
          returnAppsDatabaseConnection(context, con);
        }
      // On success, shows a localized message page linking back to the current page URL.
      result = createMessagePage(context,
          Misc.getResourceBundleMessage("SUCCESS_DELETE_DEBUG_INFO",
              "oracle.apps.fnd.oam.resources.ServiceResourceBundle",
              context),BajaUtil.getRequestURLWithPageProp(context));

    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      result = createErrorPage(context,e.getMessage());
	}
    finally
    {
      Logger.println(logCntx, "Out", 0);
    }
    return result;
  }

  /**
   * getDataTable
   * @param rContext RenderingContext
   * @param objectID String
   * @param property String
   * @return DataObject
   */
  public static DataObject getDataTable(RenderingContext rContext,
                                        String objectID, String property)
  {
    String methodName = "getDataTable";
    String clNm = "oracle.apps.fnd.oam.handlers.services.DebugInfoHandler";
    String logCntx = oamLogCntx(clNm, methodName, rContext);
    Logger.println(logCntx, "In", 0);

    Exception le = null;
    TableData td = null;
    DebugInfoList bObj = null;
    String tableHeader = null;
    DataObject sortStates = null;
    // Button label for paged mode; it switches to "View Set" when all rows are shown.
    String tableBtnLabel = "View All";
    boolean filterCriteria = false;
    try
    {
		
		BajaContext bctx = BajaRenderingContext.getBajaContext(rContext);		
		Page p = BajaRenderingContext.getPage(rContext);
		String targetName = p.getProperty("target");
      bObj = getBObj(bctx,p);
	    
      Connection con = null;

      int iSessionId = -1;
      
      Hashtable session = getContainer(bctx);
      String sessionId = (String)session.get("SESSION_ID");
      if (!JavaUtil.isNullOrEmpty(sessionId))
      {
        iSessionId = Integer.parseInt(sessionId);
      }
      
      // Current page start index for this table, as kept in the session container.
      int pStartIndex = getSTART_INDEX(session, UIX_TABLE);

      String tableMode = (String)getSessionObject(bctx,targetName + "."+VIEW_ALL_ROWS_KEY);

      boolean isViewAll = false;

      // the stored flag is "false" while all rows are shown
      if ((tableMode != null) && (tableMode.equals(FALSE)))
      {
        // View-all mode always starts at row 0 and later sets the block size to the full list
        // size.
        isViewAll = true;
        tableBtnLabel = "View Set";
        pStartIndex = 0;
      }
      
      String searchCriteria = targetName+ "."+SEARCH_TRANSACTION_LOG;
      String searchEvent = targetName+ "."+SEARCH_TRANSACTION_LOG_EVENT;
      
      tableMode = (String)getSessionObject(bctx,searchCriteria);
      
      // The filter only takes part once a search has run for this target.
      if(tableMode != null && tableMode.equals(TRUE))
      {
	filterCriteria = true;
        searchCriteria = targetName+ "."+SEARCH_TRANSACTION_LOG_NEW;
        
        // The list object was newly created, so the stored filter array is copied onto it.
        // Removing the flag keeps later renders from redoing this.
        if(session.get(searchCriteria)!= null)
        {
           setSearchCriteria(bObj,rContext);
           session.remove(searchCriteria);
        }
        
        // A search has just run, so the first page is shown; the flag is removed so later paging
        // keeps its position.
        if(session.get(searchEvent)!= null)
        {
           pStartIndex =0;
           session.remove(searchEvent);
        }
      }

      con = getAppsDatabaseConnection(rContext,bObj.getAppsName());
      try
      {
        // Rows are fetched again on every render, scoped by session id (-1 when none) and by
        // whether the filter applies.
        bObj.retrieveList(con,iSessionId,filterCriteria); 
      }
      finally
      {
        returnAppsDatabaseConnection(rContext,con);
      }

      List l = null;

      if (isViewAll)
      {
        l = bObj.getList(pStartIndex, bObj.size());
      }
      else
      {
        l = bObj.getList(pStartIndex, BLOCK_SIZE);
        // Falls back to the first page when the stored start lies past the end. Example: start 20
        // with 15 rows gives an empty slice, so rows 0 to 9 are fetched instead.
        if (l.isEmpty() && pStartIndex != 0)
        {
          pStartIndex = 0;
          l = bObj.getList(pStartIndex, BLOCK_SIZE);
        }
      }

      DataObject[] dataObjList = getMappedList(bObj.getAppsName(),l,rContext);
      // TableData gets the visible rows, their start index and the total row count for the
      // navigation bar.
      td = new TableData(dataObjList, pStartIndex, bObj.size());
      if (isViewAll)
        td.setBlockSize(bObj.size());
      else
        td.setBlockSize(BLOCK_SIZE);

      tableHeader = getTableHeader(bObj,bctx);
      // The list's sort attribute is turned back into a column position so the table header shows
      // the active sort.
      sortStates = getSortStates(getSortColumn(bObj.getSortAttrib()),
          JavaUtil.sortOrder(bObj.getSortOrder()), MAP_COUNT);
   }

    catch (Exception e)
    {
      // On failure the exception is kept in le. td, tableHeader and sortStates may then still be
      // null, and getTableDataMap receives all of them.
      Logger.println(e, 3);
      Logger.print_stack_trace(e);
      le = e;
    }

    Logger.println(logCntx, "Out", 0);
    DictionaryData dd = getTableDataMap(le, tableHeader, td, sortStates);
    // The button label travels with the table data so the toggle button matches the current mode.
    dd.put("button_text",tableBtnLabel);
    OAMSupportUtil.savePage(rContext, "oracle.apps.fnd.oam.servlet.ui.handlers.services.DebugInfoHandler.getDataTable", dd);
    return dd;
  }

	
	/**
	 * getBObj
	 * @param bctx BajaContext
	 * @param page Page
	 * @throws Exception
	 * @return DebugInfoList
	 */
	 
  protected static DebugInfoList getBObj(BajaContext bctx, Page page)
		throws Exception
  {
    String methodName = "getBObj";
    String clName = "oracle.apps.fnd.oam.handlers.services.DebugInfoHandler";
    String logCntx = oamLogCntx(clName, methodName, bctx);
    Logger.println(logCntx, "In", 0);
    
    int iManagerId = -1;
    Hashtable session = getContainer(bctx);
    // The list object is cached per session container "key", so every render and event of that
    // session shares one DebugInfoList.
    String lBOBJkey = append((String) session.get("key"), BOBJ_KEY);
    DebugInfoList lBObj = (DebugInfoList) getCachedObject(bctx, lBOBJkey);
    if (lBObj == null)
    {
	// Cache miss: a new list object is built for the target and the manager id from the MGR_ID
	// page property. A missing or non-numeric MGR_ID makes parseInt throw to the caller.
	Logger.println(logCntx, "lBObj == null", 0);
	Logger.println(logCntx, "lBOBJkey=" + lBOBJkey, 0);
      String targetName = page.getProperty("target");
      String searchCriteria = targetName+ "."+SEARCH_TRANSACTION_LOG_NEW;
      // Flags the new object so the next getDataTable reapplies any stored filter to it.
      session.put(searchCriteria,"TRUE");
      PageUtil.decodePageProperties(bctx, page);
      iManagerId = Integer.parseInt(page.getProperty("MGR_ID"));
      lBObj = new DebugInfoList(targetName,iManagerId);
      // Stored with a lifetime value of 600000, so later calls reuse this object until the cache
      // drops it.
      setCachedObject(bctx, lBOBJkey, lBObj, 600000L);
    }

    // The sort is read from the session and applied on every call, hit or miss, so header clicks
    // take effect on the next fetch; "-1" is used when no column is stored.
    String lsSortColumn = getSORT_COLUMN(session, UIX_TABLE, String.valueOf(DEFAULT_SORT_COLUMN));
    int lSortColumn = Integer.parseInt(lsSortColumn);
    boolean lSortOrder = getSORT_ORDER(session, UIX_TABLE, DEFAULT_SORT_ORDER);
    Logger.println(logCntx, "lSortColumn="+lSortColumn, 0);
    Logger.println(logCntx, "lSortOrder="+lSortOrder, 0);
    lBObj.setSort(getSortAttrib(lSortColumn), lSortOrder);
    getSTART_INDEX(session, UIX_TABLE);
    Logger.println(logCntx, "Out", 0);
    return lBObj;
  }

  /**
   * getTableHeader
   * @param bObj DebugInfoList
   * @param bctx BajaContext
   * @return String
   */
  private static String getTableHeader(DebugInfoList bObj, BajaContext bctx)
  {
    // Localized table title; the list object passed in is not consulted.
    return ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle", bctx.getLocaleContext().getLocale()).getString("TRANSACTION_LOG");
  }

  /**
   * getSortColumn
   * @param sortAttrib int
   * @return int
   */
  private static int getSortColumn(int sortAttrib)
  {
    // Column positions are the attribute code plus one for codes 0 to 9, and elapsed time takes
    // column 0. Example: D_TIME_STAMP (5) gives 6. Unknown codes stay -1.
    int sortColumn = DEFAULT_SORT_COLUMN;
    switch (sortAttrib)
    {
      case D_MANAGER_NAME:
        sortColumn = 1;
        break;
      case D_PROGRAM_NAME:
        sortColumn = 2;
        break;
      case D_USER_NAME:
        sortColumn = 3;
        break;
      case D_SESSION_ID:
        sortColumn = 4;
        break;
      case D_TRANSACTION_ID:
        sortColumn = 5;
        break;
      case D_TIME_STAMP:
        sortColumn = 6;
        break;
      case D_SOURCE_TYPE:
        sortColumn = 7;
        break;
      case D_ACTION:
        sortColumn = 8;
        break;
      case D_MESSAGE:
        sortColumn = 9;
        break;
      case D_FUNCTION:
        sortColumn = 10;
        break;
      case D_ELAPSED_TIME:
        sortColumn = 0;
        break;
    }
    return sortColumn;
  }

  /**
   * getSortAttrib
   * @param sortColumn int
   * @return int
   */
    private static int getSortAttrib(int sortColumn)
    {
      // Inverse of getSortColumn. Example: column 6 gives D_TIME_STAMP (5), and column 0 gives
      // D_ELAPSED_TIME. Any other column, including the default -1, yields -1.
      int sortAttrib = -1;
      switch (sortColumn)
      {
          case 1:
            sortAttrib = D_MANAGER_NAME;
            break;

          case 2:
            sortAttrib = D_PROGRAM_NAME;
            break;

          case 3:
            sortAttrib = D_USER_NAME;
            break;

          case 4:
            sortAttrib = D_SESSION_ID;
            break;

          case 5:
            sortAttrib = D_TRANSACTION_ID;
            break;

          case 6:
            sortAttrib = D_TIME_STAMP;
            break;

          case 7:
            sortAttrib = D_SOURCE_TYPE;
            break;

          case 8:
            sortAttrib = D_ACTION;
            break;

          case 9:
            sortAttrib = D_MESSAGE;
            break;

          case 10:
            sortAttrib = D_FUNCTION;
            break;

          case 0:
            sortAttrib = D_ELAPSED_TIME;
            break;
        }

    return sortAttrib;
  }

  /**
   * getMappedList
   * @param oappsname String
   * @param actualList List
   * @param rContext RenderingContext
   * @return DataObject[]
   */

  private static DataObject[] getMappedList(String oappsname,List actualList, RenderingContext rContext)
  {
    String methodName = "getMappedList";
    String clNm = "oracle.apps.fnd.oam.handlers.services.DebugInfoHandler";
    String logCntx = oamLogCntx(clNm, methodName, rContext);
    Logger.println(logCntx, "In", 0);
    BajaContext bctx = BajaRenderingContext.getBajaContext(rContext);
    Page p = BajaRenderingContext.getPage(rContext);
    PageUtil.getDecodedPage(bctx, p);
	ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle", bctx.getLocaleContext().getLocale());
	int size = actualList.size();
	Logger.println(logCntx, "Input List Size:" + size, 0);
    // One row object per DebugInfo, in list order, so the array lines up with the slice chosen in
    // getDataTable.
    DataObject[] dataObjList = new DataObject[size];
    DebugInfo ln = null;
    int i = 0;
   
    for (i = 0; i < size; i++)
    {
      ln = (DebugInfo) actualList.get(i);
      // Row keys are the column names the table binds to, and the numeric fields are converted to
      // strings.
      ArrayMap row = new ArrayMap(MAP_COUNT);
      row.put("PROGRAM_NAME", ln.getProgramName());
      row.put("USER_NAME", ln.getUserName());
      row.put("SESSION_ID", String.valueOf(ln.getSesssionId()));
      row.put("TRANSACTION_ID", String.valueOf(ln.getTransactionId()));
      row.put("TIME",ln.getTimeStamp());
      row.put("SOURCE_TYPE",ln.getSourceType());
      row.put("ACTION", ln.getAction());
      row.put("MESSAGE",ln.getMessage());
      row.put("FUNCTION", ln.getFunction());
      row.put("ELAPSED_TIME",String.valueOf(ln.getElapsedTime()));
      String managerName = ln.getManagerName();
      // A null or empty manager name is stored as "" so the column always has a string value.
      if (!JavaUtil.isNullOrEmpty(managerName))
      {
        row.put("MANAGER_NAME", managerName);
      }
      else
      {
        row.put("MANAGER_NAME", "");
      }
      dataObjList[i] = new DictionaryData(row);
    }

    Logger.println(logCntx, "Out", 0);
    return dataObjList;
  }

  /**
   * doViewAllRows
   * @param bContext BajaContext
   * @param p Page
   * @param pEvent PageEvent
   * @throws Throwable
   * @return EventResult
   */
  public static EventResult doViewAllRows(BajaContext bContext, Page p,PageEvent pEvent) throws Throwable
  {
		String methodName = "doTogglePrint";
		EventResult eventResult = null;
		String clNm = "oracle.apps.fnd.oam.handlers.services.DebugInfoHandler";
		String logCntx = oamLogCntx(clNm, "doViewAllRows", bContext);

		Logger.println(logCntx, "In", 0);
		 String targetName = p.getProperty("target");
		 
		 String viewAllKey = targetName+ "."+VIEW_ALL_ROWS_KEY;
		String curPrintStateStr = (String)getSessionObject(bContext,viewAllKey);
		
		// Toggles the flag: no value or "true" becomes "false", which getDataTable reads as
		// show-all, and "false" becomes "true". Any other stored value is left unchanged.
		if ((curPrintStateStr == null) || (curPrintStateStr.equals(TRUE)))
		{
		  setSessionObject(bContext,viewAllKey,FALSE);
		}
		else if (curPrintStateStr.equals(FALSE))
		{
			setSessionObject(bContext,viewAllKey,TRUE);
		}

		// Re-renders the same page so getDataTable picks up the new mode.
		eventResult = new EventResult(p);
		if (DEBUG)
		  Logger.println("Out:" + clNm + "." + methodName, 0);

		return eventResult;
  }
	
/**
 * getDropDownData
 * @param rContext RenderingContext
 * @param objectID String
 * @param property String
 * @return DataObject
 */
public static DataObject getDropDownData(RenderingContext rContext, String objectID, String property) 
{
	ArrayMap datamap = new ArrayMap(3);
	Connection con = null;
	Page p = BajaRenderingContext.getPage(rContext);
	BajaContext bContext = BajaRenderingContext.getBajaContext(rContext);
	try
	{		
		// Both drop-down lists are loaded over one connection, which is returned in finally.
		con = getAppsDatabaseConnection(bContext,PageUtil.getDecodedPageProperty(bContext, p, "target"));
		try
		{
			DictionaryData[] transactionManagers = getTransactionManagerList(con);
			DictionaryData[] sourceTypes = getSourceTypeList(con);
			datamap.put(MANAGER_NAME_LIST, transactionManagers);
			datamap.put(SOURCE_TYPE_LIST, sourceTypes);
		}
		finally
		{
			returnAppsDatabaseConnection(bContext, con);
		}
		
	}
	catch (Exception e)
	{
		// On failure the error is only logged. The returned dictionary then lacks one or both
		// lists.
		Logger.println(e, 3);
      	Logger.print_stack_trace(e);	
	}  
	DictionaryData dObj = new DictionaryData(datamap);
	OAMSupportUtil.savePage(rContext, "oracle.apps.fnd.oam.servlet.ui.handlers.services.DebugInfoHandler.getDropDownData", dObj);
	return dObj;
}

/**
 * getFilterCondition
 * @param rContext RenderingContext
 * @param objectID String
 * @param property String
 * @return DataObject
 */
public static DataObject getFilterCondition(RenderingContext rContext, String objectID, String property) 
{
	// Rebuilds the filter form from the stored array so the last search stays visible.
	ArrayMap datamap = new ArrayMap(5,5);
	Page p = BajaRenderingContext.getPage(rContext);
    String targetName = p.getProperty("target");
    
    String key  = targetName + "."+FILTER_KEY; 
    
    String[] filterArray =(String[])getSessionObject(rContext,key);
    String choice = "";
    String filterInput ="";
    // Operator "0" is the contains match in getSearchStringText.
    String filterOperator = "0";
    String manageNameFilter = "";
    String debugLevelFilter = "";
    
    if(filterArray != null)
    {
    	// The array is read by position, so it must have the five-slot layout written by
    	// doSearchTransactionLog; null slots keep their defaults.
    	if(filterArray[0] != null)
	      choice = filterArray[0];
	      
	     if(filterArray[1] != null)  
	       filterInput = filterArray[1];
	     
	     if(filterArray[2] != null)  
	       filterOperator = filterArray[2];
	     
	     if(filterArray[3] != null)  
	       manageNameFilter = filterArray[3];
	     
	     if(filterArray[4] != null)  
	       debugLevelFilter = filterArray[4];
    }
    
		datamap.put(FILTER_CHOICE,choice);
		datamap.put(FILTER_INPUT,filterInput);
		datamap.put(FILTER_OPERATOR,filterOperator);
		datamap.put(MANAGER_NAME,manageNameFilter);
		datamap.put(DEBUG_LEVEL,debugLevelFilter);
		
		DictionaryData dObj = new DictionaryData(datamap);
		OAMSupportUtil.savePage(rContext, "oracle.apps.fnd.oam.servlet.ui.handlers.services.DebugInfoHandler.getFilterCondition", dObj);
		return dObj;
}
	
	public static EventResult doSearchTransactionLog(BajaContext bContext, Page p,PageEvent pEvent) throws Throwable
	{
		EventResult eventResult = null;
		String logCntx = null;
		logCntx = oamLogCntx(clNm, "doSearchTransactionLog", bContext);
		Logger.println(logCntx, "In", 0);
		try
		{			
			 String targetName = p.getProperty("target");
			 String searchCriteria = targetName+ "."+SEARCH_TRANSACTION_LOG;
			 String searchEvent = targetName+ "."+SEARCH_TRANSACTION_LOG_EVENT;
			 String key  = targetName + "."+FILTER_KEY;
			 searchCriteria =(String)getSessionObject(bContext,searchCriteria); 
			 Hashtable session = getContainer(bContext);		
			 // Marks that a search happened. The event flag resets paging once, and the criteria
			 // flag makes later renders filter.
			 session.put(searchEvent,TRUE);
			 setSessionObject(bContext,targetName+ "."+SEARCH_TRANSACTION_LOG,TRUE);
         					
	            String managerNameFilter = pEvent.getParameter(MANAGER_NAME);
       			String debugLevelFilter = pEvent.getParameter(DEBUG_LEVEL);
	            String filterChoice = pEvent.getParameter(FILTER_CHOICE); 
	            String filterNameOperator = pEvent.getParameter(FILTER_OPERATOR);
	            String filterInput = pEvent.getParameter(FILTER_INPUT);
	            
	            // Slots are 0 choice, 1 input, 2 operator, 3 manager name, 4 debug level;
	            // setSearchCriteria and getFilterCondition read this layout.
	            String filterArray[] = new String[5];
	            filterArray[0] = filterChoice;
	            
            	// Non-empty input is trimmed before being stored and used, so surrounding spaces
            	// never reach the search text.
            	if(JavaUtil.isNullOrEmpty(filterInput))
            		{
                    	filterArray[1]  = filterInput;
            		}
                else
                	{
                            filterInput = filterInput.trim();
                            filterArray[1]  = filterInput;
            		}
			    filterArray[2]  = filterNameOperator;
				filterArray[3]  = managerNameFilter;
           		filterArray[4]  = debugLevelFilter;    	
				setSessionObject(bContext,key,filterArray);
				
				DebugInfoList bObj = getBObj(bContext, p);
        		// A text search needs both a column and input; otherwise the search column is
        		// cleared. The manager and debug-level filters are still applied either way.
        		if (JavaUtil.isNullOrEmpty(filterInput) || JavaUtil.isNullOrEmpty(filterChoice))
		        {
		          	bObj.setSearchColumn(null);
		        }
		        else
		        {
					// The operator must be numeric. Example: operator 2 with input "fnd" gives
					// search text "FND%".
					String searchParam = getSearchStringText(Integer.parseInt(filterNameOperator),filterInput.toUpperCase());
			        bObj.setSearchText(searchParam);
			        bObj.setSearchColumn(filterChoice);
			        bObj.setSearchOperator(filterNameOperator);
		        }
		        
		        bObj.setManagerName(managerNameFilter);
		        bObj.setDebugLevel(debugLevelFilter);
										
        }
        catch (Exception e)
		{
		  	// A failure is logged and the handler still re-renders the same page; the error page
		  	// it builds is not returned.
		  	Logger.println(e, 3);
		  	createErrorPage(bContext,e.getMessage());
		}
		
		eventResult = new EventResult(p);
		Logger.println(logCntx, "Out", 0);		
		return eventResult;
	}
	
	/**
	 * Upper-cases are applied by callers. The operator wraps the text in SQL LIKE wildcards: 0
	 * gives contains "%x%", 1 exact "x", 2 starts-with "x%", and 3 ends-with "%x". Any other
	 * operator yields null.
	 */
	private static String getSearchStringText(int searchOperator,String filterInput)
	{
	        String searchText = null;
	        switch(searchOperator)
	        {
	            case 0:
	                searchText = "%"+filterInput+"%";
	                break;

	            case 1:
	                searchText = filterInput;
	                break;

	            case 2:
	                searchText = filterInput+"%";
	                break;
	            case 3:
	                searchText = "%"+filterInput;
	                break;
	            default:
	            	break;	
	        }
	        
	        return searchText;
	}
	
	public static DictionaryData[] getTransactionManagerList(Connection con) throws Exception
	{
		DictionaryData[] dObj = null;
		int size = 0;
		try
		{
			List managerList = CpLOVUtil.getCpManagerNameLov(null,"3",con);

			ArrayMap datamap = null;
			ArrayMap nestedArraymap = null;
			// Entry 0 is always "Any" with an empty value, and the managers follow at i+1, so the
			// array has size+1 entries.
			if (managerList != null && managerList.size() > 0)
			{
				size = managerList.size();
				dObj = new DictionaryData[size+1];
				datamap = new ArrayMap(2);
				
				// Place the Any
				datamap.put("name", "Any");
				datamap.put("value", "");
				dObj[0] = new DictionaryData(datamap);
				for(int i=0; i<size; i++)
				{
						// each row holds the manager name under "0" and its id under "1"
						datamap = (ArrayMap)managerList.get(i);
						nestedArraymap = new ArrayMap(2);
						// The name comes from key "0" and the value from key "1".
						nestedArraymap.put("name", datamap.get(String.valueOf(0)));
						nestedArraymap.put("value", datamap.get(String.valueOf(1)));
						dObj[i+1] = new DictionaryData(nestedArraymap);				
				}
			}
			else
			{
				dObj = new DictionaryData[1];
				datamap = new ArrayMap(1);
				
				// Place the Any
				datamap.put("name", "Any");
				datamap.put("value", "");
				dObj[0] = new DictionaryData(datamap);
			}

			
		}
		catch(Exception ex)
		{
			throw ex;
		}
		return dObj;
	}
	
	public static DictionaryData[] getSourceTypeList(Connection con) throws Exception
	{
		String[][] sourceTypes = null;
		DictionaryData[] dObj = null;
		int size = 0;
		ArrayMap nestedArraymap = null;
		ArrayMap datamap = null;
		try
		{
			sourceTypes = CpLOVUtil.getFNDLookupLOV(null,con,"CP_TM_DEBUG_SOURCE_TYPE");
			// As with managers, an "Any" entry with empty value leads, and it stands alone when
			// the lookup returns nothing.
			if (sourceTypes != null && sourceTypes.length > 0)
			{
				size = sourceTypes.length;
				dObj = new DictionaryData[size+1];

				// Place the Any
				datamap = new ArrayMap(3);
				datamap.put("name", "Any");
				datamap.put("value", "");
				dObj[0] = new DictionaryData(datamap);

				for(int i=0; i<size; i++)
				{			
						nestedArraymap = new ArrayMap(2);
						// Each lookup row holds the code in slot 0, used as the value, and the
						// display text in slot 1, used as the name.
						nestedArraymap.put("value", sourceTypes[i][0]);
						nestedArraymap.put("name", sourceTypes[i][1]);
						dObj[i+1] = new DictionaryData(nestedArraymap);				
				}
			}
			else
			{
				dObj = new DictionaryData[1];
				datamap = new ArrayMap(1);

				// Place the Any
				datamap.put("name", "Any");
				datamap.put("value", "");
				dObj[0] = new DictionaryData(datamap);
			}
		}
		catch(Exception ex)
		{
			throw ex;
		}
		return dObj;
	}
	
	/**
	 * Copies the stored filter array onto a list object with the same rules as
	 * doSearchTransactionLog. It is used when getBObj has created a fresh list that lacks the
	 * filter.
	 */
	private static void setSearchCriteria(DebugInfoList bObj,RenderingContext rContext)
	{
        Page p = BajaRenderingContext.getPage(rContext);
        String targetName = p.getProperty("target");
        String key = targetName+ "."+FILTER_KEY;
        String filterArray[] =(String[]) getSessionObject(rContext,key);
        if (filterArray != null)
        {
            // Missing input or choice clears the text search but keeps the manager and debug-level
            // filters below.
            if (JavaUtil.isNullOrEmpty(filterArray[1]) || JavaUtil.isNullOrEmpty(filterArray[0]))
			{
		      bObj.setSearchColumn(null);
		  }
		  else
		  {		    
		       // Slot 2 must hold a numeric operator, since parseInt throws otherwise.
		       String searchParam = getSearchStringText(Integer.parseInt(filterArray[2]),filterArray[1].toUpperCase());
		       bObj.setSearchText(searchParam);
		  	   bObj.setSearchColumn(filterArray[0]);
		  	   bObj.setSearchOperator(filterArray[2]);
		  }
	      bObj.setManagerName(filterArray[3]);
	      bObj.setDebugLevel(filterArray[4]);
        }
	}
}
