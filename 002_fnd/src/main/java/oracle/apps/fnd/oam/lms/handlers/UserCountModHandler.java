package oracle.apps.fnd.oam.lms.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.lms.bobj.UserCountModElem;
import oracle.apps.fnd.oam.lms.bobj.UserCountModList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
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
This page shows the user summary data
@see UserCountModList
*/

public class UserCountModHandler
  extends OAMHandler
{
  public static final String RCS_ID = "$Header: UserCountModHandler.java 120.2.12020000.2 2014/09/29 19:13:12 devuser ship $";
  private static boolean DEBUG = true;
  private final static String clNm = "oracle.apps.fnd.oam.lms.handlers.UserCountModHandler";

  // Session variable for the start row
  private static String START_INDEX = clNm + ".START_INDEX";

  // This is set whenever a user does a Go To event. The approach here is:
  //   1. Set DO_GOTO as the doGo event is executed for Go To.
  //   2. Reset START_INDEX.
  //   3. remove DO_GOTO in getTableRows (to know that a Go To has been clicked)
  private static String DO_GOTO = clNm + ".DO_GOTO";

  // Here we keep the current BOBJ bean, that is the one that will be diplayed to the user.
  // We only keeped the key here. The "real" object is P_BOBJ + ".(appsName)" in the session
  // In this way, we can keep more than on instance of the BOBJ in the session.
  private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
  private static final String P_BOBJ       = clNm + ".BOBJ";

  private static final String UIX_TABLE         = "UserCountModTable";
  private static final String USERCOUNTMOD_TABLE = "UserCountModTable";
  private static final String USERCOUNTMOD_PAGE  = "oam/lms/UserModRollup";
  private static final String USERCOUNTMOD_PAGE_KEY = "USER_MODULE";
  private static final String THIS_PAGE         = "oam/lms/UserModRollup";
  private static final String MODULE_DEST_PAGE  = "UserModRollup";
  private static final String APPUSERMOD_PAGE    = "oam/lms/UserPerModRep";
  private static final String APPUSERMOD_PAGE_KEY = "USER_PER_MODULE";

  private static final String APPID             = "appID";

  /**
   * There is no separator before PRINT_DATA, and the target name is appended directly when the key
   * is used.
   */
  private static final String PRINT_DATA_KEY = clNm + "PRINT_DATA";
  private static final String SHOW_PRINT_KEY = clNm + "SHOW_PRINT";

  private static final String TRUE              = "true";
  private static final String FALSE             = "false";
  private static final String RELOAD_TABLE_KEY  = clNm + ".reload_table";

  /**
   * Rows per page outside the print view.
   */
  private static int BLOCK_SIZE = 25;
  /**
   * Serves as the initial capacity of each row map and as the column count passed to
   * getSortStates.
   */
  private static int MAP_COUNT = 3;

  /**
   * Sort attribute codes. getSortColumn and getSortAttrib map them one to one onto table columns 0
   * to 2.
   */
  private static final int D_SHORT_NAME         = 0;
  private static final int D_MODULE_NAME        = 1;
  private static final int D_COUNT              = 2;

  private static String SHORT_NAME      = "shortName";
  private static String MODULE_NAME     = "moduleName";
  private static String COUNT          = "count";
  private static String FROM_DATE  = "fromDate";
  private static String TO_DATE    = "toDate";
  private static String FROM_DATE_KEY  = clNm + ":" + "fromDate";
  private static String TO_DATE_KEY    = clNm + ":" + "toDate";
  private static String UPDATE_TIME     = "updateTime";
  private static final String lPageKey = "USER_MODULE";
  private static final String CF_VIEW_DTL = "USER_MODULE.VIEW_DTL";
  private static final String[] sCustomFunction = {CF_VIEW_DTL};
  private static final boolean[] sCustomFunctionT = {false};
  private static final String CUSTOM_FUNCTIONS_KEY = "CUSTOM_FUNCTION_KEY";

  public UserCountModHandler()
  {
  }

  /**
   The search event handler. Stores the search dates for the current target. <br>
   */

  public static EventResult doSearch(BajaContext bajaContext, Page page,
    PageEvent event)
    throws Throwable
  {
    final String methodName = "doSearch";
    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    String appsName = page.getProperty("target");
    EventResult result = null;

    String from = event.getParameter(FROM_DATE);
    String to = event.getParameter(TO_DATE);

    // Set a flag so we know a search's been done. When getDataTable is called to
    // grab data for the UIX Table, we'll know if there is search data to deal
    // with.
    page.setProperty("event", "doSearch");

    // Missing parameters are stored as "", so later reads see empty strings rather than null.
    if (from == null) from = "";
    if (to == null) to = "";
    // One pair of date keys per target, with the target name appended directly after the ":"
    // prefix.
    String fromDateKey = FROM_DATE_KEY + appsName;
    String toDateKey = TO_DATE_KEY + appsName;
    setSessionObject(bajaContext, fromDateKey, from);
    setSessionObject(bajaContext, toDateKey, to);

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 0);

    return new EventResult(page);
  } // doSearch

  /**
   The function toggles between the printable view and the normal view. <br>
   @param bajaContext Context
   @param page        Page object
   @param event       Bali event
   */

  public static EventResult doTogglePrint(BajaContext bajaContext,
    Page page, PageEvent event)
    throws Throwable
  {
    final String methodName = "doTogglePrint";
    String appsName = null;
    EventResult result = null;

    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    appsName = page.getProperty("target");

    String printKey = PRINT_DATA_KEY + appsName;

    // Toggle between the values
    String printData = (String)getSessionObject(bajaContext, printKey);

    // Null or "false" becomes "true", "true" becomes "false", and any other value is left
    // unchanged.
    if ((printData == null) || (printData.equals(FALSE)))
    {
      setSessionObject(bajaContext, printKey, TRUE);
    }
    else if (printData.equals(TRUE))
    {
      setSessionObject(bajaContext, printKey, FALSE);
    }

    result = new EventResult(page);

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 0);

    return result;
  } // doTogglePrint


  /**
   The function makes the printable view active. <br>
   @param bajaContext Context
   @param page        Page object
   @param event       Bali event
   */

  public static EventResult doPrint(BajaContext bajaContext,
                                    Page page, PageEvent event)
    throws Throwable
  {
    final String methodName = "doPrint";
    EventResult result = null;

    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    setSessionObject(bajaContext, PRINT_DATA_KEY + page.getProperty("target"), TRUE);

    // This toggles the destination of the Print link.
    setSessionObject(bajaContext, SHOW_PRINT_KEY, FALSE);

    result = new EventResult(page);

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 0);

    return result;
  } // doPrint


  /**
   Navigates to the per-module user page for the selected table row.<br>
   @param bajaContext Context
   @param page        Page object
   @param event       Bali event
  */

  public static EventResult loadModDetail(BajaContext bajaContext,
    Page page, PageEvent event)
    throws Throwable
  {
    final String methodName = "loadModDetail";
    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    Page nextPage = null;

    // The row key comes from the selected row. Rows carry a "key" only when detail links were
    // built for them in getMappedList.
    nextPage = setNavRoute(bajaContext, page, APPUSERMOD_PAGE_KEY,
      getSelectedRowKey(bajaContext, event, USERCOUNTMOD_TABLE));

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 0);

    return new EventResult(nextPage);

  } // loadModDetail

  /**
   This function redefines the sorting of the table.<br>
   It sets the sort attribute and order on the UserCountModList
   held in the session and resets the start row.<br>
   @param bajaContext Context.
   @param page        Page object.
   @param event       PageEvent.
   */

  public static EventResult doSort(BajaContext bajaContext, Page page,
    PageEvent event) throws Throwable
  {
    String methodName = "doSort";
    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    // The "value" parameter holds the index of the column to sort by,
    // the "state" parameter holds the current sort state.

    String colStr = null, sort = null;

    String source = event.getParameter("source");

    // Events from any other table source change nothing.
    if (source.equals(USERCOUNTMOD_TABLE))
    {
      colStr = event.getParameter("value");
      // A non-numeric "value" throws NumberFormatException out of the handler.
      int col = Integer.parseInt(colStr);
      sort = event.getParameter("state");
      boolean reverseOrder = reverseSortOrderB(sort);
      int sortAttrib = getSortAttrib(col);

      String appString = page.getProperty("target");

      // Find the current BOBJ in the session
      String changeKey = CURRENT_BOBJ;
      // An existing CURRENT_BOBJ is kept as is, even if it was stored for another target.
      String bobjKey = (String)getSessionObject(bajaContext, changeKey);
      if (bobjKey == null)
      {
        bobjKey = P_BOBJ + "." + appString;
        setSessionObject(bajaContext, changeKey, bobjKey);
      }

      // Marks the next render to reuse the cached list, so the new sort reorders rows already
      // fetched instead of querying again.
      setSessionObject(bajaContext, RELOAD_TABLE_KEY + appString, FALSE);

      UserCountModList dList = (UserCountModList)getSessionObject(bajaContext, bobjKey);

      if (dList == null)
      {
        dList = new UserCountModList(appString);
        setSessionObject(bajaContext, bobjKey, dList);
      }

      // Only the sort settings change here; the rows are reordered when the table is next
      // rendered.
      dList.setSort(sortAttrib, reverseOrder);

      // Set the start row to 0
      setSessionObject(bajaContext, START_INDEX, String.valueOf(0));
    }

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 0);

    return new EventResult(page);
  } // doSort

  /**
   This function handles the GoTo property of the table.<br>
   This method takes the value set in the HTTP GET params
   and resets where we start at in the BlockSize.<br>
   After that, we let the table redraw itself.
   @param bajaContext Context.
   @param page        Page object.
   @param event       PageEvent.
   */

  public static EventResult doGo(BajaContext bajaContext, Page page,
    PageEvent event)
    throws Throwable
  {
    final String methodName = "doGo";
    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    String valueStr = null;

    String source = event.getParameter("source");
    String appString = page.getProperty("target");

    // Set before the source check, so the next render reuses the cached list even for another
    // source.
    setSessionObject(bajaContext, RELOAD_TABLE_KEY + appString, FALSE);

    if (source.equals(USERCOUNTMOD_TABLE))
    {
      valueStr = event.getParameter("value");

      // Go to this index in the table
      setSessionObject(bajaContext, START_INDEX, valueStr);

      // Set DO_GOTO so getTableRows keeps this start index
      // instead of resetting it to 0
      setSessionObject(bajaContext, DO_GOTO, "doingGoto");
    }

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 0);

    return null;
  } // doGo


  // Returns the stored search dates; they are cleared unless a search has been done
  public static DataObject getSearchCondition(RenderingContext rdc,
    String key1, String key2)
  {
    ArrayMap dataMap = new ArrayMap(5,5);
    Page page = BajaRenderingContext.getPage(rdc);

    String appsName = page.getProperty("target");

    String fromDatekey = FROM_DATE_KEY + appsName;
    String toDatekey = TO_DATE_KEY + appsName;

    String fromDate = (String)getSessionObject(rdc, fromDatekey);
    String toDate = (String)getSessionObject(rdc, toDatekey);

    if (fromDate == null) fromDate = "";
    if (toDate == null) toDate = "";

    // The stored session dates are kept; they are only hidden when no search event is set on the
    // page.
    if (page.getProperty("event") == null)
    {
      // No search has been done on this page
      fromDate = "";
      toDate = "";
    }

    dataMap.put("fromDate", fromDate);
    dataMap.put("toDate", toDate);

    return  new DictionaryData(dataMap);
  } //getSearchCondition


  /**
   This method is the one we pass our resulting UIX Table to, after we've been given
   the UserCountMod List from the BOBJ and pieced together our starting
   index and block size, and set that to the UIX Table.<br>
   @param rc Rendering Context
   @param key1 Page Key
   @param key2 Region Key
   @see oracle.bali.share.collection.ArrayMap
   @see oracle.cabo.ui.data.DataObject
   @see oracle.cabo.ui.data.DictionaryData
   @see oracle.apps.fnd.oam.sdk.util.table.TableData
   */

  public static DataObject getDataTable(RenderingContext rc, String key1, String key2)
  {
    final String methodName = "getTable";
    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    TableData table = null;

    Exception exception = null;
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);

    UserCountModList dList = null;
    DataObject currentTable = null;
    String buttonText = null;
    String tableDest = null;
    String header = null;
    String updateTime = "";

    int start = -1;

    DataObject sortState = null;

    int sortAttrib;
    int sortCol;

    boolean changeList = true;
    boolean printMode = false;
    String printData = null;
    DataObject[] nodes     = null;

    try
    {
      // Find the current BOBJ in the session
      String changeKey = CURRENT_BOBJ;
      String bobjKey = null;
      String appsName = page.getProperty("target");

      // An empty or missing target falls back to the key last stored under CURRENT_BOBJ.
      if ((appsName == null) || (appsName.equals("")))
      {
	// Use the stored appsName
	bobjKey = (String)getSessionObject(rc, changeKey);
      }
      else
      {
	// The char '.' gives the same key string as the "." used in doSort, so both find the same
	// list.
	bobjKey = P_BOBJ + '.' + appsName;
	setSessionObject(rc, CURRENT_BOBJ, bobjKey);
      }

      if (bobjKey == null)
      {
	checkAppsName(appsName, bajaContext);
      }

      dList = (UserCountModList)getSessionObject(rc, bobjKey);

      if (dList == null)
      {
	// Strips the prefix and its one-character separator from the session key, so the "." joined at
	// 434 and 274 must stay a single character. For example, a key of P_BOBJ + ".X" yields "X".
	appsName = bobjKey.substring(P_BOBJ.length() + 1);
	if (DEBUG) Logger.println("appsName:" + appsName, 0);

	dList = new UserCountModList(appsName);
	setSessionObject(rc, bobjKey, dList);
      }

      Hashtable urlParameters = new Hashtable();
      String appString = dList.getAppsName();
      urlParameters.put("target", appString);

      // Get the start row index from the session
      start = getSTART_INDEX(START_INDEX, bajaContext);

      printData = (String)getSessionObject(rc, PRINT_DATA_KEY + dList.getAppsName());
      if ((printData != null) && (printData.equals(TRUE)))
      {
	// In the printable view we always start at 1 and
	// the table shows the whole list.

	start = 1;
	printMode = true;
      }

      // See if the table should get reloaded from the database
      changeList = true;
      // Per-target key. It matches the key doSort and doGo set only when both see the same target
      // string.
      String reloadTableKey = RELOAD_TABLE_KEY + appsName;

      // Only the presence of the key matters, not its value, even though doSort and doGo store
      // FALSE. It is removed here, so it suppresses a requery for exactly one render.
      if (getSessionObject(rc, reloadTableKey) != null)
      {
	changeList = false;
	removeSessionObject(rc, reloadTableKey);
      }

      Boolean hasViewDtlAccess =
          (Boolean) getFunctionsCustomization(rc, key1,
              key2)
              .selectValue(rc, makeFunctionDisableKey(CF_VIEW_DTL));
          
      // Check to see whether we've arrived here from a Search operation and set search detail
      // parameters if so
      if (page.getProperty("event") != null)
      {
        String fromDatekey = FROM_DATE_KEY + appsName;
        String toDatekey = TO_DATE_KEY + appsName;
        String from = (String)getSessionObject(rc, fromDatekey);
        String to = (String)getSessionObject(rc, toDatekey);
        dList.setSearchFromDate(from);
        dList.setSearchToDate(to);
        nodes = getTableRows(dList, start, printMode, from, to, rc, page, hasViewDtlAccess);
      }
      else      
      {
        // With no search, the stored dates are cleared so a later render cannot pick up an earlier
        // search.
        dList.setSearchFromDate("");
        dList.setSearchToDate("");
        String fromDatekey = FROM_DATE_KEY + appsName;
        String toDatekey = TO_DATE_KEY + appsName;
        setSessionObject(rc, fromDatekey, "");
        setSessionObject(rc, toDatekey, "");      
        nodes = getTableRows(dList, start, printMode, rc, page, changeList, hasViewDtlAccess);
      }

      // Only non-empty dates are carried in the table destination URL, so paging and sorting keep
      // the current search.
      if (!((dList.getSearchFromDate() == null) || (dList.getSearchFromDate().equals(""))))
      {
        urlParameters.put(FROM_DATE, dList.getSearchFromDate());
      }    
      if (!((dList.getSearchToDate() == null) || (dList.getSearchToDate().equals(""))))
      {
        urlParameters.put(TO_DATE, dList.getSearchToDate());
      }        
      
      tableDest = PageUtil.getDestination(bajaContext, MODULE_DEST_PAGE,
      urlParameters, null);

      // Read again because getTableRows may have reset START_INDEX to 0 in the session. Its own
      // start parameter is a copy, so the caller's local value would otherwise be stale for
      // TableData.
      start = getSTART_INDEX(START_INDEX, bajaContext);

      // Start and total size let the table draw its paging controls over the whole list.
      table = new TableData(nodes, start,
      dList.size());

      if ((printData != null) && (printData.equals(TRUE)))
      {
	// In the print view the block holds every row, so the table shows as one page.
	table.setBlockSize(dList.size());
      }
      else
      {
	table.setBlockSize(BLOCK_SIZE);
      }

      currentTable = table;

      // Set the table header
      header = getTableHeader(dList.getAppsName(), bajaContext);

      // Set the update time
      updateTime = dList.getUpdateTime();

      // Get sort state
      sortAttrib = dList.getSortAttrib();
      sortCol = getSortColumn(sortAttrib);
      sortState = getSortStates(sortCol,
			       JavaUtil.sortOrder(dList.getSortOrder()),
				MAP_COUNT);

      // A missing bundle or resource key throws here; the catch below turns it into the error
      // node.
      ResourceBundle resource = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
			    bajaContext.getLocaleContext().getLocale());

      if ((printData != null) && (printData.equals(TRUE)))
      {
	buttonText = resource.getString("SHOW_TABLE_B");
      }
      else
      {
	buttonText = resource.getString("SHOW_PRINT_B");
      }

    }
    catch (Exception e)
    {
      Logger.println(e, 1);
      exception = e;
    }

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 0);
    // On an exception only updateTime and the error text reach the page; the other values are
    // ignored.
    return getTableDataMap(exception, header, updateTime, tableDest,
      currentTable, sortState, buttonText);
  } // getDataTable

  public static DictionaryData getTableDataMap(Exception e, String header,
    String updateTime, String tableDest, DataObject currentTable, DataObject sortState,
    String buttonText)
    throws NullPointerException
  {

    ArrayMap dataMap = new ArrayMap(4, 4);
    dataMap.put(UPDATE_TIME, updateTime);

    if (e != null)
    {
      dataMap.put("node", "errNode");
      dataMap.put("errMsg", e.toString());
    }
    else
    {

      dataMap.put("node", "okNode");

      dataMap.put("header", header);

      dataMap.put("tableDest", tableDest);

      dataMap.put("currentTable", currentTable);

      dataMap.put("sortState", sortState);

      dataMap.put("button_text", buttonText);
    }
    return new DictionaryData(dataMap);
  } // getTableDataMap

  /**
   This function makes a call to UserCountModList's retrieveList function
   so that we can generate the list in memory.<br>
   From the list, we can take an offset and the BlockSize to return
   a slice of the list (which is sorted as we need it).<br>
   The slice is then mapped into rows for the table.
   @param dList UserCountModList system object
   @param start Which row to start at
   @param printMode Whether the whole list is returned for the printable view
   @return The properly sorted and trimmed map of the user count data
   @see UserCountModList
   @see UserCountModElem
  */

  private static DataObject[] getTableRows(UserCountModList dList, int start,
    boolean printMode, RenderingContext rc, Page page, boolean changeList, Boolean hasViewDtlAccess)
    throws Exception
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
    List tableList = null;

    // prepare the list
    if (dList.isEmpty() || isPageReloaded(rc) || changeList)
    {
      dList.setUpdateTime(convertServerToUserTimezoneString(bajaContext,
        (Calendar.getInstance()).getTime()));

      Connection conn = getAppsDatabaseConnection(rc, dList.getAppsName());
      dList.retrieveList(conn);
      returnAppsDatabaseConnection(rc, conn);

      // DO_GOTO is only examined and removed when the list is requeried. A Go To served from the
      // cached list leaves it set until the next requery.
      String doingGoto = (String)getSessionObject(rc, DO_GOTO);

      if (doingGoto == null)
      {
        // We know that we are just about to display a new block, so we set the
        // START_INDEX back to 0.
        start = 0;
        // The local start is reset too, so the slice taken below begins at the first row, matching
        // the session value.
        setSessionObject(rc, START_INDEX, String.valueOf(0));
      }
      else
      {
        removeSessionObject(rc, DO_GOTO);
      }
    }

    if (printMode)
    {
      // Just return the whole list
      tableList = dList.getList();
    }
    else
    {
      // A slice of at most BLOCK_SIZE (25) rows beginning at start.
      tableList = dList.getList(start, BLOCK_SIZE);
    }

    DataObject[] resultMap =
      getMappedList(dList.getAppsName(), null,null, tableList, rc, page, hasViewDtlAccess);

    return resultMap;

  } // getTableRows

 private static DataObject[] getTableRows(UserCountModList dList, int start,
    boolean printMode, String from, String to, RenderingContext rc, Page page, Boolean hasViewDtlAccess)
    throws Exception
  {

    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
    List tableList = null;
    // With both dates empty, the call below always requeries because changeList is true. Its
    // returned rows are not used, and the list is sliced again after this block.
    if (from.equals("") && to.equals(""))
      // no dates given: reload the full list
      getTableRows(dList, start, printMode, rc, page, true, hasViewDtlAccess);
    else
    {
      dList.setUpdateTime(convertServerToUserTimezoneString(bajaContext,
          (Calendar.getInstance()).getTime()));
      Connection conn = getAppsDatabaseConnection(rc, dList.getAppsName());


      String fromDateStr = "";
      String toDateStr = "";
      // Either date may be given alone; the missing one is passed to retrieveList as "".
      if (!JavaUtil.isNullOrEmpty(from))
      {
        // The user's date string is parsed for this page and rewritten in
        // CABO_CALENDAR_DATE_FORMAT before the query.
        fromDateStr = CABO_CALENDAR_DATE_FORMAT.format(getDateFromStr(bajaContext, page, from));
      }
      if (!JavaUtil.isNullOrEmpty(to))
      {
        toDateStr = CABO_CALENDAR_DATE_FORMAT.format(getDateFromStr(bajaContext, page, to));
      }
      dList.retrieveList(conn, fromDateStr, toDateStr);
      returnAppsDatabaseConnection(rc, conn);

      String doingGoto = (String)getSessionObject(rc, DO_GOTO);

      if (doingGoto == null)
      {
        // We know that we are just about to display a new block, so we set the
        // START_INDEX back to 0.
        start = 0;
        setSessionObject(rc, START_INDEX, String.valueOf(0));
      }
      else
      {
        removeSessionObject(rc, DO_GOTO);
      }
    }

    if (printMode)
    {
      // Just return the whole list
      tableList = dList.getList();
    }
    else
    {
      tableList = dList.getList(start, BLOCK_SIZE);
    }

    DataObject[] resultMap = getMappedList(dList.getAppsName(), from, to, tableList, rc, page, hasViewDtlAccess);

    return resultMap;

  } // getTableRows

  /**
   This function returns the header for the table.<br>
   It does so by taking the AppsName and putting it into
   the header using a MessageFormat.
   @param appsName The name of the Apps Installation the user is working with
   @return The correct message format for the table header
   @see java.util.ResourceBundle
   @see java.text.MessageFormat
  */
  private static String getTableHeader(String appsName, BajaContext bajaContext)
  {
    ResourceBundle moduleResources = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ReportsResourceBundle",
			  bajaContext.getLocaleContext().getLocale());

    String moduleHeader = moduleResources.getString("MODULE_SUMMARY_HEADER");

    Object[] headerObject = new Object[] { appsName };

    // The bundle text becomes part of a MessageFormat pattern, so any apostrophes or braces in it
    // are read as pattern syntax. The apps name is appended after it.
    MessageFormat moduleForm = new MessageFormat(moduleHeader + "{0}");

    return moduleForm.format(headerObject);
  }

  /**
   This function returns the Sort Column ID for the columns
   that can be sorted in the table. <br>
   The sort column is based on the sort attribute of
   the UserCountModList system object
   @param sortAttrib  Attribute that we want to sort by
   @return  The index of the Sort Column
   @see UserCountModList#setSort(int, boolean)
  */
  private static int getSortColumn(int sortAttrib)
  {
    // Unknown attributes yield -1.
    int column = -1;
    switch (sortAttrib)
    {
    case D_SHORT_NAME:
      column = 0;
      break;
    case D_MODULE_NAME:
      column = 1;
      break;
    case D_COUNT:
      column = 2;
      break;
    }
    return column;
  }

  /**
   This function converts the column index into how it's
   represented in the sort attribute of the UserCountModList
   @param col Column Index
   @return The transformed Index
   @see UserCountModList#setSort(int, boolean)
  */
  private static int getSortAttrib(int col)
  {
    // Unknown column indexes yield -1.
    int sortAttrib = -1;
    switch (col)
    {
    case 0:
      sortAttrib = D_SHORT_NAME;
      break;
    case 1:
      sortAttrib = D_MODULE_NAME;
    break;
    case 2:
      sortAttrib = D_COUNT;
    break;
    }
    return sortAttrib;
  }

  /**
   This function converts the list of UserCountModElem's into a Map
   @param appsName Name of the Apps Installation
   @param list  The list we've come up with to display on the screen
   @return resultMap The property mapped List to display on the screen
   @see UserCountModElem
   @see UserCountModList
  */
  private static DataObject[] getMappedList(String appsName, String fromDate, String toDate, List list,
    RenderingContext rc, Page page, Boolean hasViewDtlAccess )
  {
    final String methodName = "getMappedList";
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    UserCountModElem element = null;

    int size = list.size();
    DataObject[] resultMap = new DataObject[size];

    for (int i = 0; i < size; i++)
    {
      element = (UserCountModElem)list.get(i);

      // Each row holds the three column values, plus link, key and selection entries when those
      // are added.
      ArrayMap tableMap = new ArrayMap(MAP_COUNT);

      tableMap.put(SHORT_NAME,
        element.getShortName());

      tableMap.put(MODULE_NAME,
        element.getModName());

      tableMap.put(COUNT,
      String.valueOf(element.getUserCount()));

      // Boolean.FALSE.equals also covers a null lookup result. Links and row keys are built only
      // when the value is exactly FALSE, and otherwise rows carry no mod_url or key.
      if (Boolean.FALSE.equals(hasViewDtlAccess)) 
      {
        ArrayMap urlParameters = new ArrayMap(2);
        urlParameters.put("target", appsName);
        urlParameters.put(APPID, String.valueOf(element.getAppID()));
        
        if (!(fromDate == null))
        {
          urlParameters.put(FROM_DATE, fromDate);
        }  
        
        if (!(toDate == null))
        {
          urlParameters.put(TO_DATE, toDate);
        }          
        
        String url = getNavLinkURL(bajaContext, page, APPUSERMOD_PAGE_KEY, urlParameters);
  
        if (url != null)
          tableMap.put("mod_url", url);
  
        String rowKey = toStringForRowKey(bajaContext, urlParameters);
        tableMap.put("key", rowKey);
      }
      
      // Uses the session START_INDEX rather than the start argument to number rows from 1. For
      // example, START_INDEX 25 and i 0 give row 26.
      int rowNum = getSTART_INDEX(START_INDEX, bajaContext) + i + 1;
      String selection = getShortDescRowSelection(bajaContext, rowNum);
      tableMap.put("select", selection);

      resultMap[i] = new DictionaryData(tableMap);
    }
    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 0);
    return resultMap;

  } // getMappedList



  public static DataObject getFunctionsCustomization(RenderingContext rdc,
      String pagekey, String regionKey)
  {
    final BajaContext cabocontext = BajaRenderingContext.getBajaContext(rdc); 

    final Hashtable container = getContainer(cabocontext);
    // Cached under one fixed key, so the first pagekey and regionKey pair fetched decides the
    // result for later calls that share this container.
    DataObject viewRaw =(DataObject) container.get(CUSTOM_FUNCTIONS_KEY);
    
    if (viewRaw == null)
    {
      viewRaw = OAMHandler.getFunctionsCustomization(rdc, pagekey, regionKey,sCustomFunction);
      container.put(CUSTOM_FUNCTIONS_KEY, viewRaw);
    }

    return viewRaw;
  }
  

} // class UserCountModHandler
