/*
 * Serves a page that searches and lists invalid database objects for one target, pairing event
 * handlers that change state with render callbacks that turn that state into UIX data objects.
 * doSearch stores the search criteria on a cached InvalidObjList and in a criteria map. On render,
 * getDataTable reloads the list from the database when needed through getTableRows, takes one
 * 25-row block or every row in print mode, and maps each object to a row whose key loadDetail
 * later uses to open the error report page. The handlers share state only through session objects
 * and cache entries that expire after 300000 ms (five minutes).
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Date;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.InvalidObj;
import oracle.apps.fnd.oam.bobj.config.InvalidObjList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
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

public class InvalidObjHandler extends OAMHandler {

  public static final String RCS_ID="$Header: InvalidObjHandler.java 120.3 2005/10/24 12:14:30 devuser noship $";
  /**
   * Because this is true, the "In:"/"Out:" log lines in loadDetail, doTogglePrint, getDataTable
   * and getMappedList are always written.
   */
  static private boolean DEBUG =true;
  /**
   * Used as the prefix of log lines and of the keys passed to OAMSupportUtil.savePage.
   */
  private static final String clNm = "oracle.apps.fnd" +
    ".oam.servlet.ui.handlers.config.InvalidObjHandler";


  /**
   * Session key for the first row of the block being shown; getTableRows writes "0" here whenever
   * it reloads the list.
   */
  private static String START_INDEX =
    "oracle.apps.fnd.oam.servlet.ui.handlers.config.InvalidObjHandler.START_INDEX";

  private static final String CURRENT_BOBJ =
    "oracle.apps.fnd.oam.servlet.ui.handlers.config.InvalidObjHandler.CURRENT_BOBJ";

  /**
   * Cache key under which the InvalidObjList lives, shared by doSearch, getBObj and getDataTable.
   */
  private static final String P_BOBJ =
    "oracle.apps.fnd.oam.servlet.ui.handlers.config.InvalidObjHandler.BOBJ";

  /**
   * Table id used to look up the sort state in the container and the selected row in loadDetail.
   */
  private static final String UIX_TABLE = "InvalidObjTable";
  private static final String INVALIDOBJ_TABLE = "InvalidObjTable";

  private static final String INVALIDOBJ_PAGE = "oam/config/invalidObj";
  private static final String INVALIDOBJ_PAGE_KEY = "INVALID_OBJ";
  private static final String THIS_PAGE =  "oam/config/invalidObj";
  private static final String INVALIDOBJ_DEST_PAGE = "invalidObj";

  private static final String ERROR_REPORT_PAGE_KEY = "ERROR_REPORT";


  /**
   * Rows per block outside print mode; print mode uses the full list size instead.
   */
  private static int BLOCK_SIZE = 25;
  /**
   * Initial capacity of each row map in getMappedList.
   */
  private static int MAP_COUNT = 5;

  private static String T_NAME = "name";
  private static String NAME_URL = "name_url";

  private static String T_TYPE = "type";
  private static String T_STATUS = "status";
  private static String T_OWNER = "owner";

  private static String T_UPDATED_DATE = "updated_date";

  /**
   * The order here matches the indexes 0 to 4 used by getSortColumn and getSortAttrib, so the two
   * must change together.
   */
  protected static String[] D_COLUMNS = { T_NAME, T_TYPE,
                T_STATUS, T_OWNER, T_UPDATED_DATE};


  private static final String COUNTMSG = "countMsg";

  // results info message
  private static final String INFOMSG = "infoMsg";

  private static String UPDATE_TIME = "updateTime";

  /**
   * Cache key of the last criteria map from doSearch, read back by getSearchCondition to refill
   * the form.
   */
  private static String OPTION_KEY =
    "oracle.apps.fnd.oam.servlet.ui.handlers.config.InvalidObjHandler.OPTION_KEY";

  private static String SEARCH_EVENT = "search";

  // performed Event key
  private static String EVENT_KEY =
   "oracle.apps.fnd.oam.servlet.ui.handlers.config.InvalidObjHandler.EVENT_KEY";


  private static String WARNING_MSG = "warnMsg";

  // search quick
  private static String QUICK_SEARCH = "q";

  /**
   * Request parameter of the checkbox; the value "yes" turns checkstate to "true".
   */
  private static String NOERRORS = "noerrors";


  //  constant to determine the table view
  private static final String PRINT_DATA_KEY =
    "oracle.apps.fnd.oam.servlet.ui.handlers.config.InvalidObjHandlerPRINT_DATA";


  /**
   * This key is not read anywhere in the code shown; print mode is held under PRINT_DATA_KEY.
   */
  private static final String SHOW_PRINT_KEY =
    "oracle.apps.fnd.oam.servlet.ui.handlers.config.InvalidObjHandlerSHOW_PRINT";

  private static final String TRUE = "true";
  private static final String FALSE = "false";


  // control if the search criteria and search result should be show or hide
  private static final String SHOW_CRITERIA =
    "oracle.apps.fnd.oam.servlet.ui.handlers.config.InvalidObjHandlershow_criteria";

  private static final String SHOW_RESULT =
    "oracle.apps.fnd.oam.servlet.ui.handlers.config.InvalidObjHandlershow_result";


  /**
   * One-shot session flag set by doSearch when every field is blank, then consumed by the next
   * getDataTable call.
   */
  private static String NO_CRITERIA_KEY =
    "oracle.apps.fnd.oam.servlet.ui.handlers.config.InvalidObjHandler.NO_CRITERIA_KEY";

  public static final int DEFAULT_SORT_COLUMN = 0;


  /**
   * Passed as the default to getSORT_ORDER when the container holds no order for the table.
   */
  private static final boolean DEFAULT_SORT_ORDER = true; // ascending


  /**
   * Map key for the text shown when there is no table to render.
   */
  private static String ALT_TEXT_KEY = "ALT_TEXT_KEY";


  /**
   * Event handler for the search form; it only records criteria and flags, and the database query
   * runs later when getDataTable calls getTableRows.
   */
  public static EventResult doSearch(BajaContext context,
                                     Page page, PageEvent pageevent)
    throws Throwable
  {
    String methodName = "doSearch";

    // Any event key other than "print" makes the next getDataTable call clear print mode, so a new
    // search always returns to paged view.
    setSessionObject(context, EVENT_KEY, SEARCH_EVENT);
    ArrayMap arraymap = null;
    // get local copy of all request params passed from the  search form.
    String obj = pageevent.getParameter("obj");
    String type = pageevent.getParameter("type");
    String owner = pageevent.getParameter("owner");
    String from = pageevent.getParameter("from");
    String to = pageevent.getParameter("to");


    // see if the no invalid object checkbox is selected
    String noerrors = pageevent.getParameter(NOERRORS);
    arraymap = null;

    // Type "0" is the blank choice, as convertObjectType shows; with it and all text fields empty,
    // a one-shot flag tells getDataTable to show the NO_CRITERIA message instead of rows.
    if((JavaUtil.isNullOrEmpty(obj)) && (type.equals("0")) &&
       (JavaUtil.isNullOrEmpty(owner)) && (JavaUtil.isNullOrEmpty(from))
       && (JavaUtil.isNullOrEmpty(to))) {

      setSessionObject(context, NO_CRITERIA_KEY, "NO_CRITERIA");

    }

    //"obj" "type" "owner" "from" "to"
    ArrayMap criteria = new ArrayMap();

    if(obj == null)
      obj = "";

    // For example "7" becomes "PACKAGE BODY"; "0" or an unknown code becomes "".
    String dbType = convertObjectType(type);
    if(owner == null)
      owner = "";

    Date fromDate;
    Date toDate;
    if((from != null) && (!from.equals("")))
    {
      // use server time
      java.util.Date serverFrom = convertUserToServerTimezone(context, getDateFromStr(context, page, from));
      // The user's date string is parsed, shifted to the server time zone and wrapped as
      // java.sql.Date for the criteria; a blank field leaves the bound null.
      fromDate = new Date(serverFrom.getTime());
    } else
    {
      fromDate = null;
    }

    if((to != null) && (!to.equals("")))
    {
      // use server time
      java.util.Date serverTo = convertUserToServerTimezone(context, getDateFromStr(context, page, to));
      toDate = new Date(serverTo.getTime());
    }else
    {
      toDate = null;
    }

    String checkstate = "false";
    if(noerrors == null)
      noerrors = "no";

    // Only the exact value "yes" sets checkstate; a missing checkbox has already been turned into
    // "no".
    if(noerrors.equals("yes"))
      checkstate = "true";

    // create criteria
    InvalidObjList iList = getBObj(context, page, P_BOBJ)  ;


    // getBObj creates and caches the list if none exists, so the criteria set here are on the same
    // object getDataTable reads later.
    iList.createCriteria(obj, owner, dbType, fromDate, toDate, checkstate);


    // The raw form values (type code and unconverted date strings) are kept so getSearchCondition
    // can refill the form exactly as entered.
    criteria.put("obj", obj);
    criteria.put("type", type);
    criteria.put("owner", owner);
    criteria.put("from", from);
    criteria.put("to", to);

    criteria.put("noerrors", noerrors);
    criteria.put("checkstate", checkstate);

    // Kept for 300000 ms; once the entry expires, getSearchCondition falls back to its defaults.
    setCachedObject(context, OPTION_KEY,
                    criteria, 300000L);


      // show the search criteria and result panel
    setSessionObject(context, SHOW_CRITERIA, "true");

    // Both panels are reopened so a search is never hidden behind an earlier doHide.
    setSessionObject(context, SHOW_RESULT, "true");


    return(new EventResult(page));
  }



  /**
   * go detail page.. display
   * Handles the load detail event. Switch over to
   * the detail's page pairing.
   * @param context the binding access context
   * @param page    the current page
   * @param pageevent the current page event
   * @return the event result
   * @exception Throwable
   */
  public static EventResult loadDetail (
                                          BajaContext context,
                                          Page page,
                                          PageEvent pageevent)
      throws Throwable
  {
    String methodName = "loadDetail";
    if(DEBUG)
      Logger.println ("In:" + clNm+"."+methodName, 0);

    ArrayMap map = null;
    Page page1;

    // The row key comes from the "key" entry that getMappedList builds from the target and object
    // name.
    page1 = setNavRoute (context,
                         page,
                         ERROR_REPORT_PAGE_KEY,
                         getSelectedRowKey(context,
                                           pageevent,
                                           UIX_TABLE));

    if(DEBUG)
      Logger.println ("Out:" + clNm+"."+methodName, 0);

    return new EventResult(page1);
  } // end of loadDetail

  /**
   * Toggles print mode, where the table shows every row in one block.
   */
  public static EventResult doTogglePrint(BajaContext context,
                                          Page page,
                                          PageEvent pageevent)
    throws Throwable
  {

    String methodName = "doTogglePrint";
    ArrayMap map = null;

    if(DEBUG)
      Logger.println("In:" + clNm+"."+methodName, 0);

    // Setting "print" lets getDataTable keep the print flag on the next render instead of clearing
    // it.
    setSessionObject(context, EVENT_KEY, "print");

    String target = page.getProperty("target");


    String printKey = PRINT_DATA_KEY;

    String printFlag = (String)getCachedObject(context, printKey);

    // A missing or "false" flag becomes "true", and "true" becomes "false"; any other stored value
    // is left unchanged.
    if( (printFlag != null) && (!printFlag.equals(FALSE)) )
    {
      if(printFlag.equals(TRUE))
      {
        setCachedObject(context, printKey, FALSE, 300000L);
      }
    }
    else
    {
      setCachedObject(context, printKey, TRUE, 300000L);
    }

    EventResult result = new EventResult(page);

    if(DEBUG)
      Logger.println("Out:" + clNm+"."+methodName, 0);

    return(result);
  }


  /**
   * Return invalidobj data list from bobj to uix table
   * @param context
   * @param page
   * @param name   cache key of the list
   * @return the cached list of invalid objects
   */

  protected static  InvalidObjList getBObj(BajaContext context,
                                       Page page,
                                       String name) throws Exception
  {
    // Returns the cached list, creating it for the page's target on first use, and re-applies the
    // sort state from the container on every call.
    String methodName = "getBObj";
    String mName = oamLogCntx(clNm, methodName, context);
    Logger.println(mName, "In", 0);

    // Holds the per-table sort column and order that the UIX table records.
    Hashtable state = getContainer(context);

    InvalidObjList iList = (InvalidObjList)getCachedObject(context, name);
    if(iList == null)
    {

      String target = page.getProperty("target");

      // The new list has criteria and rows only after doSearch and getTableRows act on it.
      iList = new InvalidObjList(target);

      setCachedObject(context, name, iList, 300000L);
    }
    // just get the sort attribute and order from get container and set it
    // on the iList object that is retrieved

    String attrib = getSORT_COLUMN(state, UIX_TABLE,
                                   String.valueOf(DEFAULT_SORT_COLUMN));

    // When the container holds no column, the default string "0" matches none of the column names,
    // so getSortAttrib passes -1 to setSort.
    boolean order = getSORT_ORDER(state, UIX_TABLE,
                                      DEFAULT_SORT_ORDER); // true asc
    iList.setSort(getSortAttrib(attrib), order);

    Logger.println(mName, "Out", 0);
    return iList;
  }
  /**
   * Render callback for the result table; every path returns a map whose "node" entry is "okNode"
   * or "errNode".
   */
  public static DataObject getDataTable(RenderingContext context,
                                          String targetName,
                                          String name)
  {
    String methodName = "getTable";

    if(DEBUG)
      Logger.println("In:" + clNm+"."+methodName, 0);


    Exception exception = null;

    BajaContext bajacontext = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);


    InvalidObjList iList = null;
    TableData tableData = null;


    DataObject retMap = null;

    ArrayMap arraymap = null;
    DataObject sortState = null;

    String buttonText = "";
    String target = null;
    try
    {


      target = page.getProperty("target");

      // check if the search button is being pressed

      String event = (String)getSessionObject(context, EVENT_KEY);

      // The event key is consumed once per render; for example after doHide the key is "hide", so
      // the print flag is dropped and the table returns to 25-row blocks.
      if(event != null)
      {

        removeSessionObject(context, EVENT_KEY);

        if(!event.equals("print"))
          removeCachedObject(context, PRINT_DATA_KEY);


      }

      String name_ins = P_BOBJ;

      iList = (InvalidObjList)getCachedObject(context, name_ins);


      // No cached list means no search has run yet in the last five minutes, so a NO_SEARCH note
      // replaces the table and the print button is hidden.
      if(iList == null)
      {
        arraymap = new ArrayMap(2, 2);
        // no data to display
        arraymap.put(
                     "node", "okNode");

        arraymap.put(ALT_TEXT_KEY,
                     getTranslatedLabel(bajacontext, "NO_SEARCH"));

        arraymap.put("button_render", "false");

        retMap = new DictionaryData(arraymap);

        OAMSupportUtil.savePage(context,
                                clNm+"."+
                                "getDataTable", retMap);

        return retMap;
      }

      // The flag is removed before returning, so the next render shows rows again even if the
      // criteria did not change.
      if(getSessionObject(context, NO_CRITERIA_KEY) != null)
      {
        removeSessionObject(context, NO_CRITERIA_KEY);
        retMap = getTableDataMap(getTranslatedLabel(bajacontext,
                                                   "NO_CRITERIA"));

        OAMSupportUtil.savePage(context,
                                clNm+"."+
                                "getDataTable", retMap);
        return retMap;
      }


      // Called again, not just read from the cache, so a sort chosen since the search is applied
      // before rows are fetched.
      iList = getBObj(bajacontext, page, name_ins);

      DataObject alltableindex[] = null;



      int startNum = 0;
      int currentIndex = startNum;
      // The stored start index is read here for the first fetch.
      currentIndex = getSTART_INDEX(START_INDEX, bajacontext);
      startNum = currentIndex;

      String printFlag = (String)getCachedObject(context, PRINT_DATA_KEY);
      boolean printTable = false;

      // Print mode always starts from the first row rather than from the stored page index.
      if((printFlag != null) && (printFlag.equals(TRUE)))
      {
        // RP tables return all data in a single call.(display all) return
        // as mapped data
        startNum = 0;
        printTable = true;

      }

      // This call may reload the list and store 0 as the start index.
      alltableindex = getTableRows(iList, startNum, printTable, context);


      // The start index is read again after getTableRows so a reset to 0 during a reload is
      // reflected; print mode always uses 0.
      int tableStartNum = (printTable) ? startNum :
        getSTART_INDEX(START_INDEX, bajacontext);

      // The total row count is given separately from the block, e.g. rows 26 to 50 out of 120 with
      // a start of 25.
      tableData = new TableData(alltableindex, tableStartNum, iList.size());


      //  uix require only one row in the return data if RP. and should *NOT*
      // be called...

      if((printFlag != null) && (printFlag.equals(TRUE)))
      {
        // In print mode the block size is the whole list, so the table shows no paging.
        tableData.setBlockSize(iList.size());
      }
      else
      {
        tableData.setBlockSize(BLOCK_SIZE);
      }

      // The list's sort index is turned back into a column name; an index of -1 maps to "name".
      sortState = getSortStates(getSortColumn(iList.getSortAttrib()),
                                JavaUtil.sortOrder(iList.getSortOrder()), D_COLUMNS);

      java.util.Locale locale = (bajacontext.getLocaleContext().getLocale());
      ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                                   locale);

      // The button label names the view the user would switch to, from ConfigResourceBundle.
      buttonText = ((printTable)? rb.getString("SHOW_TABLE_B"): rb.getString("SHOW_PRINT_B"));

    }

    catch(Exception b)
    {

      // Any failure above leaves tableData null, so getTableDataMap builds an errNode holding the
      // exception text.
      exception = b;

      Logger.println(exception, 1);
    }

    retMap = (DataObject)getTableDataMap(exception, tableData,
                sortState, buttonText);

    // An empty result after a successful fetch replaces the table map with a NO_DATA note and
    // hides the button.
    if((tableData != null) && (tableData.getLength() == 0))
    {
      arraymap = new ArrayMap(2, 2);
      // no result found
      arraymap.put("node", "okNode");

      arraymap.put(ALT_TEXT_KEY,
                   getTranslatedLabel(bajacontext, "NO_DATA"));

      arraymap.put("button_render", "false");

      retMap = new DictionaryData(arraymap);

    }

    OAMSupportUtil.savePage(context,
                            clNm+"."+"getDataTable", retMap);
    return retMap;
  }




  /**
   * Builds an error node that shows the given message in place of the table.
   */
  public static DictionaryData getTableDataMap(
                                       String msg)
    throws NullPointerException
  {
    ArrayMap arraymap = new ArrayMap(4, 4);
    arraymap.put("node", "errNode");
    arraymap.put("errMsg", msg);
    DataObject retMap = (DataObject)new DictionaryData(arraymap);

    return (DictionaryData)retMap;
  }

  /**
   * A non-null exception wins over the other arguments; otherwise the table, sort state and button
   * label are returned with the button shown.
   */
  public static DictionaryData getTableDataMap(Exception e,
                                           DataObject tableData,
                                           DataObject sortState,
                                           String buttonText)
    throws NullPointerException
  {
    ArrayMap arraymap = new ArrayMap(4, 4);
    if (e != null)
    {
      arraymap.put("node", "errNode");
      arraymap.put("errMsg", e.toString());
    }
    else
    {
      arraymap.put("node", "okNode");
      arraymap.put("currentTable", tableData);
      arraymap.put("sortState", sortState);

      arraymap.put("button_text", buttonText);

      arraymap.put("button_render", "true");
    }
    DataObject retMap = (DataObject)new DictionaryData(arraymap);

    return (DictionaryData)retMap;
  }



  // Returns the array of table rows. Refreshes the data if required.
  //
  private static DataObject[] getTableRows(InvalidObjList iList,
                                       int startNum,
                                       boolean printTable,
                                       RenderingContext context)
    throws Exception
  {

    // Reloads the list from the database when the page was reloaded, the list is empty or the list
    // reports itself invalid, then returns the requested rows mapped for UIX.
    List list = null;

    BajaContext bajacontext = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);


    if((isPageReloaded(bajacontext)) ||
       (iList.size() == 0) || (!iList.isValidList()))
    {
      // A database connection for the page's target is attached only when the list lacks a valid
      // one.
      if(!iList.hasValidConnection())
      {

        String target = page.getProperty("target");
        iList.setConnection(getAppsDatabaseConnection(context, target));

      }
      iList.retrieveList();
      // After a reload, paging restarts at the first row, both for this fetch and in the session.
      startNum = 0;
      setSessionObject(context, START_INDEX,
                       String.valueOf(startNum));
    }



    if(printTable)
    {
      // In print mode the second argument is the list size, so all rows from startNum are
      // returned.
      list = iList.getList(startNum, iList.size());

    } else
    {
      list = iList.getList(startNum, BLOCK_SIZE);
    }

    // The list's apps name becomes the target part of each row key and detail link.
    return getMappedList(iList.getAppsName(),
                                           list, context, page);
  }

  /**
   * Looks up a label in ConfigResourceBundle for the request locale; ResourceBundle.getString
   * throws MissingResourceException for an unknown key.
   */
  private static String getTranslatedLabel(BajaContext context, String key)
  {
    java.util.Locale locale = context.getLocaleContext().getLocale();
    ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                     locale);
    return rb.getString(key);
  }

  /**
   * Render callback that fills the search form, from the cached criteria when present and from
   * defaults otherwise.
   */
  public static DataObject getSearchCondition( RenderingContext context,
                                     String tableId, String nodeId)
    throws Exception
  {
    ArrayMap arraymap = new ArrayMap(5, 5);
    BajaContext bc = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);

    // If user select quick seach the form is not display.

    String quickSearch = page.getProperty(QUICK_SEARCH);
    String search_render = "false";
    // The form is shown only when the page has no "q" property.
    if(quickSearch == null)
      search_render = "true";

    ArrayMap oArrayMap = (ArrayMap)getCachedObject(bc, OPTION_KEY);

    String obj = ""; // object name
    String owner = "";
    String type = "";
    String from = "";
    String to = "";
    String noerror = "yes"; // show no invalid object
    String noerrors = "yes";
    String checkstate = "false";

    // Since noerror is always "yes", the default checkstate is "true", so a fresh form shows the
    // checkbox ticked.
    if(noerror.equals("yes"))
      checkstate = "true";

    // The cached map replaces every default, including noerrors and checkstate, with the values
    // from the last search.
    if(oArrayMap != null)
    {
      obj = (String)(oArrayMap.get("obj"));
      owner = (String)(oArrayMap.get("owner"));
      type = (String)(oArrayMap.get("type"));
      from = (String)(oArrayMap.get("from"));
      to = (String)(oArrayMap.get("to"));

      noerrors = (String)(oArrayMap.get("noerrors"));
      checkstate = (String)(oArrayMap.get("checkstate"));
    }

    arraymap.put("obj", obj);
    arraymap.put("owner", owner);
    arraymap.put("type", type);
    arraymap.put("from", from);
    arraymap.put("to", to);

    arraymap.put("noerrors", noerrors);
    arraymap.put("checkstate", checkstate);

    // Tells the page whether to show the search form.
    arraymap.put("search_render", search_render);
    DataObject dataobject = (DataObject)new DictionaryData(arraymap);
    OAMSupportUtil.savePage(context, clNm+"."+"getSearchCondition", dataobject);
    return dataobject;

  }

//Handle hide condition event

  public static  EventResult doHide(BajaContext context,
      Page page,
      PageEvent pageevent)
    throws Throwable
  {

    // Hides the criteria or result panel named by the "source" parameter; other values only set
    // the event key.
    EventResult result = null;
    Exception exception = null;

    try
    {
    // Set before the source is read, so even a failed hide clears print mode on the next render.
    setSessionObject(context, EVENT_KEY, "hide");

    String source = pageevent.getParameter("source");
    // A missing source parameter throws here and is turned into an error page by the catch below.
    if (source.equals("criteria"))
    {
      setSessionObject(context, SHOW_CRITERIA, "false");


    }
    else if (source.equals("result"))
    {


      setSessionObject(context, SHOW_RESULT, "false");
    }

    result = new EventResult(page);

    }


    catch (Exception e)
    {

    exception = e;

    Logger.println(exception, 3);
    result = createErrorPage(context, e.getMessage());
    }

    return(result);
  }


  //Handle show condition event

  public static  EventResult doShow(BajaContext context,
                                    Page page,
                                    PageEvent pageevent)
      throws Throwable
  {
    // Reopens the panel named by "source"; here the parameter is read before the event key is set,
    // so a missing source leaves the key unset.
    EventResult result = null;
    Exception exception = null;

    try
    {

      String source = pageevent.getParameter("source");
      setSessionObject(context, EVENT_KEY, "show");
      if(source.equals("criteria"))
        setSessionObject(context, SHOW_CRITERIA, "true");
      else if(source.equals("result"))
        setSessionObject(context, SHOW_RESULT, "true");
      result = new EventResult(page);

    }


    catch(Exception e)
    {

      exception = e;

      Logger.println(exception, 3);
      result = createErrorPage(context, e.getMessage());
    }

    return(result);
  }


  /**
   * Render callback telling the page which panels to show; both are shown until doHide stores
   * "false".
   */
  public static DataObject getHideShowMap( RenderingContext context, String tableId, String nodeId)
  {

    ArrayMap arraymap = new ArrayMap(3, 3);

    BajaContext bc = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);


    String search_dis = TRUE;
    String result_dis = TRUE;

    if( (getSessionObject(context, SHOW_CRITERIA)) != null)
      search_dis = (String)  getSessionObject(context, SHOW_CRITERIA);

    if((getSessionObject(context, SHOW_RESULT)) != null)
      result_dis = (String)  getSessionObject(context, SHOW_RESULT);

    arraymap.put("criteria", search_dis);
    arraymap.put("result", result_dis);

    DataObject dataobject = (DataObject)new DictionaryData(arraymap);
    OAMSupportUtil.savePage( context, clNm+"."+
                             "getHideShowMap", dataobject);
    return dataobject;
  }

  /**
   * Render callback for the table title, made of a translated label followed by the target name.
   */
  public static DataObject getTableHeader( RenderingContext context,
                                           String tableId,
                                           String nodeId)
    throws Exception
  {

    BajaContext bc = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    String target = page.getProperty("target");
    String quickSearch = page.getProperty(QUICK_SEARCH);

    String header = getTranslatedLabel(bc, "INVALID_OBJ_HEADER");
    Object[] args = {target};
    // The label is used as a MessageFormat pattern, so quotes or braces in the translated text are
    // read as pattern syntax; e.g. "Invalid Objects: " with target "DEV" gives "Invalid Objects:
    // DEV".
    header = (new MessageFormat(header+"{0}")).format(args);

    ArrayMap arraymap = new ArrayMap(5, 5);
    arraymap.put("header", header);

    DataObject dataobject = (DataObject)new DictionaryData(arraymap);
    OAMSupportUtil.savePage( context, clNm+"."+"getTableHeader", dataobject);
    return dataobject;
  }

  /**
   * Render callback giving launch URIs for the owner and object-type lookup pages, each bound to
   * the current target.
   */
  public static DataObject getLaunchString(RenderingContext context,
                                           String tableId,
                                           String nodeId)
  {
    DictionaryData dd = new DictionaryData();
    BajaContext rc = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    String target = page.getProperty("target");

    String category = "test";
    Page p = null;

    p = new Page("oam/config/allUsernameLov");
    p.setProperty("target", target);
    dd.put("owner", getLaunchLovURI(context, p, category, "owner"));

    p = new Page("oam/config/objTypeLov");
    p.setProperty("target", target);
    dd.put("type", getLaunchLovURI(context, p, category, "type"));

    return dd;
  }
  /**
   * Maps a sort index to its column name; any index outside 0 to 4, including -1, falls back to
   * "name".
   */
  private static String getSortColumn(int index)
  {
    String value = T_NAME;
    switch (index)
    {
      case 0: // name
      value = T_NAME;
      break;
      case 1: // type
      value = T_TYPE;
      break;
      case 2: // status
      value = T_STATUS;
      break;
      case 3: // owner
        value = T_OWNER;
        break;
      case 4: // last_updated_date
        value = T_UPDATED_DATE;
        break;
      default:
        break;
    }
    return value;
  }
  //----------------------------------------------------------------------
  // Method that retrieves the column attribute in integer form
  // to be set on the iList Object
  // attrib   - column attribute to store.
  //
  // return   the column attribute in integer form.
  //-----------------------------------------------------------------------

  private static int getSortAttrib(String attrib)
  {

   // Maps a column name to the index 0 to 4 stored on the list; null, empty or unknown names give
   // -1.
   int index = -1;

     if (!JavaUtil.isNullOrEmpty(attrib))
     {
       if (JavaUtil.areEqual(attrib, T_NAME))
         index = 0;
       else if (JavaUtil.areEqual(attrib, T_TYPE))
         index = 1;
       else if (JavaUtil.areEqual(attrib, T_STATUS))
         index = 2;
       else if (JavaUtil.areEqual(attrib, T_OWNER))
         index = 3;
       else if (JavaUtil.areEqual(attrib, T_UPDATED_DATE))
         index = 4;
     }

  return index;
  }

  /**
   * Turns one slice of InvalidObj entries into UIX row maps, one per object, in list order.
   */
  private static DataObject[] getMappedList (String hostName,
                                      List list,
                                      RenderingContext context,
                                      Page page)
    throws Exception
  {

    String methodName = "getMappedList";
    BajaContext bajacontext = BajaRenderingContext.getBajaContext
                                 (context);

    if(DEBUG)
      Logger.println("In:" + clNm+"."+methodName, 0);

    int size = list.size();
    //now create uix data
    DataObject mapped_list[] = new DataObject[size];
    DataObject mapped_obj = null;

    InvalidObj invalidObj = null;


    int i  = 0;
    String url = null;
    ArrayMap arraymap = null;
    ArrayMap oArrayMap = null;
    for(i=0;i<size;i++)
    {

      invalidObj = (InvalidObj)list.get(i);

      arraymap = new ArrayMap(MAP_COUNT);

      // name
      arraymap.put(T_NAME,
                   invalidObj.getName());

      // This map is both the detail link's parameters and the row key, so loadDetail gets the same
      // target and name that the link carries.
      oArrayMap = new ArrayMap(2);
      // row selection key
      oArrayMap.put("target", hostName);
      oArrayMap.put("name", invalidObj.getName());
      url = getNavLinkURL(bajacontext, page,
                          ERROR_REPORT_PAGE_KEY, oArrayMap);
      // The link entry is added only when a URL could be built, so a row may have no "name_url".
      if(url != null)
        arraymap.put(NAME_URL, url);
      arraymap.put("key",
                   toStringForRowKey(bajacontext, oArrayMap));

      // type
      arraymap.put(T_TYPE,
                   invalidObj.getType());

      // status
      arraymap.put(T_STATUS,
                   invalidObj.getStatus());

      // owner
      arraymap.put(T_OWNER,
                   invalidObj.getOwner());

      // last updated date

      String date =
        convertServerToUserTimezoneString
                            (bajacontext,
                              invalidObj.getLast_updated_date());


      // The date is converted from server time to the user's time zone as text, the reverse of the
      // conversion doSearch applies to the search bounds.
      arraymap.put(T_UPDATED_DATE, date);

      // The number is the 1-based position within this slice, not within the whole list; e.g. the
      // second row of any block gets 2.
      arraymap.put("select",
                   getShortDescRowSelection(bajacontext, i + 1));


      // create row object
      mapped_obj = new DictionaryData(arraymap);

      //set value to array
      mapped_list[i] = mapped_obj;
    }


    if(DEBUG)
      Logger.println("Out:" + clNm+"."+methodName, 0);

    return(mapped_list);
  }
  /**
   * Translates the numeric type code from the search form into the object type name passed to
   * createCriteria.
   */
  private static String convertObjectType(String type)
  {
    // Null, empty and "0" all mean no type and give "".
    if(JavaUtil.isNullOrEmpty(type) == true)
      return "";
    if(type.equals("0"))
      return "";
    else if(type.equals("1"))
      return "DATABASE LINK";
    else if(type.equals("2"))
      return "FUNCTION";
    else if(type.equals("3"))
      return "JAVA CLASS";
    else if(type.equals("4"))
      return "MATERIALIZED VIEW";
    else if(type.equals("5"))
      return "QUEUE";
    else if(type.equals("6"))
      return "PACKAGE";
    else if(type.equals("7"))
      return "PACKAGE BODY";
    else if(type.equals("8"))
      return "PROCEDURE";
    else if(type.equals("9"))
      return "RULE SET";
    else if(type.equals("10"))
      return "SYNONYM";
    else if(type.equals("11"))
      return "TRIGGER";
    else if(type.equals("12"))
      return "TYPE";
    else if(type.equals("13"))
      return "TYPE BODY";
    else if(type.equals("14"))
      return "VIEW";

    // Codes above 14 or non-numeric text also give "".
    return "";
  }
}
