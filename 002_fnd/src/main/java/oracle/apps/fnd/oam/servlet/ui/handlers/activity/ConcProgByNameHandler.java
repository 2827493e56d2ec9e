/*
 * Serves a search page that lists concurrent programs by application and program name, with
 * per-program run statistics and a runtime-details view. doSearch normalises the criteria, caches
 * them, and obtains the list object through getBObj. getBObj caches that object under the
 * container key plus BOB_KEY, and getDataTable treats that cache entry as proof that a search ran.
 * getDataTable queries the database when needed, takes one block of rows (or every row in print
 * mode) and maps them into table rows with getMappedList. State is shared through the per-page
 * container Hashtable, timed cache entries and session flags. EVENT_KEY and NO_CRITERIA_KEY are
 * set by event handlers and consumed once by the next getDataTable call.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.activity;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.activity.ConcProgByName;
import oracle.apps.fnd.oam.bobj.activity.ConcProgByNameList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.AppLov1Handler;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.CompLov1Handler;
import oracle.apps.fnd.oam.sdk.util.ssf.ConcProgURLProvider;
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

public class ConcProgByNameHandler extends OAMHandler {

  public static final String RCS_ID = "$Header: ConcProgByNameHandler.java 120.3.12020000.2 2015/06/22 12:06:54 devuser ship $";
  static boolean DEBUG = false;
  
  private static String LAST_UPDATED_TIME = "lastUpdatedTime";
    
  /**
   * Fully qualified class name used as the prefix of the cache and session keys below, as the
   * logging context, and in the names passed to OAMSupportUtil.savePage.
   */
  private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.activity.ConcProgByNameHandler";

  /**
   * Search handler
   * <p>
   * Stores the search criteria of a Concurrent Program search and
   * prepares the business object for it.
   *
   * @param   ctx     The BajaContext
   * @param   page    The actual page.
   * @param   evt     the event that caused this handler to be invoked
   *
   *
   * @return          Returns the next page.
   *
   * @throws Throwable
   */
  public static EventResult doSearch(final BajaContext ctx,
                                     final Page page,
                                     final PageEvent evt) throws Throwable {
    // Called first, before any of the cache, container or session writes that follow in this
    // handler.
    OAMHandler.resetUICache(ctx, page);
    
    String application = evt.getParameter(D_APPS);
    String program = evt.getParameter(D_PROGRAM);
    
    // Null or empty criteria become "", so the cached criteria map and createCriteria always
    // receive a non-null string.
    if (JavaUtil.isNullOrEmpty(application)) {
      application = "";
    }
    
    if (JavaUtil.isNullOrEmpty(program)) {
      program = "";
    }

    // With both fields blank the search still runs, but this flag makes the next getDataTable call
    // show the NO_CRITERIA error node once instead of the table, and remove the flag.
    if (JavaUtil.isNullOrEmpty(application) && JavaUtil.isNullOrEmpty(program)) {
      setSessionObject(ctx, NO_CRITERIA_KEY, "NO_CRITERIA");
    }

    ArrayMap criteria = new ArrayMap();
    criteria.put(D_APPS, application);
    criteria.put(D_PROGRAM, program);

    // Criteria live for 300000 ms (five minutes); getSearchCondition reads them back to refill the
    // search fields and shows blanks once they expire.
    setCachedObject(ctx, OPTION_KEY, criteria, 300000L);

    // Besides returning the list, getBObj caches it under the BOB_KEY entry, which is what lets
    // getDataTable move past its "no search yet" message.
    ConcProgByNameList cpbnlist = getBObj(ctx, page);

    cpbnlist.createCriteria(application, program);

    Hashtable ht = getContainer(ctx);

    // Selections are stored under key "2" because getSingleApplicationData and
    // getSingleProgramData read the display value from that entry; a new map is created for each
    // so the two selections never share one.
    ArrayMap m = new ArrayMap();
    m.put("2", application);
    ht.put(SELECTED_APPLICATION, m);

    m = new ArrayMap();
    m.put("2", program);
    ht.put(SELECTED_PROGRAM, m);

    // Show flags last 600000 ms (ten minutes), twice the lifetime of the cached criteria and list.
    setCachedObject(ctx, SHOW_CRITERIA, "true", 600000L);
    setCachedObject(ctx, SHOW_RESULT, "true", 600000L);

    // Marks that a search just happened, so the next getDataTable call leaves print mode and shows
    // the first normal page.
    setSessionObject(ctx, EVENT_KEY, "search");

    EventResult er = new EventResult(page);

    return er;
  }
  public static EventResult loadDetails(final BajaContext ctx,
                                        final Page page,
                                        final PageEvent evt) throws
                                                          Throwable {

    Page nextPage = null;
    
    // The selected row key is the string that getMappedList stored under "key", built from the
    // target, progid and appid parameters, and it is passed on as the navigation parameters for
    // the runtime page.
    ArrayMap key = getSelectedRowKey(ctx, evt, UIX_TABLE);

    nextPage =
    setNavRoute(ctx, page, PROGRAM_RUNTIME_PAGE_KEY,  key);
    EventResult er = new EventResult(nextPage);

    return er;
  }

  public static EventResult doTogglePrint(final BajaContext ctx,
                                          final Page page,
                                          final PageEvent evt) throws
                                                                       Throwable {

    String target = page.getProperty("target");

    // Print mode is a cached "true"/"false" string shared with getDataTable, which reads it to
    // decide between one block and the full list.
    String print_data_key = PRINT_DATA_KEY;

    // Update the table model to the new mode (Printing/NonPrinting)
    String print = (String)getCachedObject(ctx, print_data_key);

    // A missing or FALSE value switches printing on, and TRUE switches it off; any other value is
    // left unchanged. Each write expires after five minutes, so an idle page falls back to normal
    // paging.
    if (print == null || print.equals(FALSE)) {
      setCachedObject(ctx, print_data_key, TRUE, 300000L);
    }
    else if (print.equals(TRUE)) {
      setCachedObject(ctx, print_data_key, FALSE, 300000L);
    }

    EventResult er = new EventResult(page);

    return er;
  }

  /**
   * Looks the key up in ActivityResourceBundle for the user's locale; ResourceBundle.getString
   * throws MissingResourceException if the key is absent.
   */
  private static String getTranslatedLabel(BajaContext ctx, String key) {
    return ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", ctx.getLocaleContext().getLocale()).getString(key);
  }
  
  /**
   * This method obtains a table of data which is used to display the
   * concurrent programs found by the search.
   *
   * In printing mode all rows are returned at once, otherwise one block
   * of rows starting at the current start index.
   *
   * @param    context
   * @param    p1 N/A
   * @param    p2 N/A
   * @return   the table data, the sort state and the print button text,
   *           or a message node if there is no search, no criteria or no data
   */
  public static DataObject getDataTable(final RenderingContext context,
                                        final String p1,
                                        final String p2) {
    // The result is one DictionaryData whose "node" entry selects okNode or errNode, and this
    // method always returns it after recording it through savePage.
    String logContext =
    oamLogCntx(clNm, "getDataTable", context);
    Logger.println(logContext, "In", 0);

    Exception ex_error = null;
    DataObject sortState = null;
    TableData mTableData = null;
    
    String button_str = "";
    
    BajaContext bctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);

    try {
      // A pending search event is consumed here and print mode is dropped with it, so fresh
      // results always start in paged mode.
      String eventKey = (String)getSessionObject(context, EVENT_KEY);
      if (eventKey != null) {
        removeSessionObject(context, EVENT_KEY);
        removeCachedObject(context, PRINT_DATA_KEY);
      }

      Hashtable ht = getContainer(bctx);

      // Check if the search button has been pressed yet
      String searchKey = append((String)ht.get("key"), "BOB_KEY");
      
      // No cached list under the same key that getBObj uses means no search has run, or its list
      // has expired after five minutes, so only a message is shown and the print button is hidden.
      if (getCachedObject(context, searchKey) == null) {
        ArrayMap map = new ArrayMap(2, 2);
        map.put("node", "okNode");
        map.put(ALT_TEXT_KEY, getTranslatedLabel(bctx, "NO_SEARCH"));
        map.put("button_render", "false");
        
        OAMSupportUtil.savePage(context, clNm + ".getDataTable", new DictionaryData(map));
        return new DictionaryData(map);        
      }
      
      // search was run without any criteria
      if (getSessionObject(context, NO_CRITERIA_KEY) != null) {
        // The flag is removed before returning, so only the first render after a criteria-less
        // search shows this error; later renders show the table.
        removeSessionObject(context, NO_CRITERIA_KEY);

        DictionaryData data = getTableDataMap(getTranslatedLabel(bctx, "NO_CRITERIA"));
        OAMSupportUtil.savePage(context, clNm + ".getDataTable", data);
        return data;
      }

      ConcProgByNameList mOBJ = null;
      mOBJ = getBObj(bctx, page);

    int START_INDEX = getSTART_INDEX(ht, UIX_TABLE);

      
      // check if we are in PRINTING mode
      String print = (String)getCachedObject(context, PRINT_DATA_KEY);
    
      // Print mode overrides the stored paging position and always starts from row 1.
      boolean printaccess = false;

      if (print != null && print.equals(TRUE)) {
        printaccess = true;
        START_INDEX = 1;
      }


      // The database is queried only when the page was reloaded, the cached list is empty, or it
      // reports itself invalid. An empty result therefore triggers a new query on every render,
      // and a valid connection held by the list is reused.
      boolean isPageReloaded = isPageReloaded(bctx);
    
      if (isPageReloaded ||           mOBJ.size() == 0 || !mOBJ.isValidList()) {
        if (!mOBJ.hasValidConnection()) {
          mOBJ.setConnection(getAppsDatabaseConnection(context,
                                                    page.getProperty("target")));
        }

          
        // Runs with the sort already set on the list by getBObj, so the rows come back in the
        // order the table header shows.
        mOBJ.retrieveList();
      }

      /* Get a subset of the list; in printing mode all rows are taken */
      List current_list = null;

      // The rows requested follow the mode: with 60 programs, printing asks for getList(1, 60),
      // while paging from row 26 asks for getList(26, 25).
      if (printaccess) {
        current_list = mOBJ.getList(START_INDEX, mOBJ.size());
      }
      else {
        current_list = mOBJ.getList(START_INDEX, BLOCK_SIZE);
      }

      Object tabledata = null;
      
      tabledata = getMappedList(mOBJ, current_list, bctx, page);

      // TableData gets the block's start index and the full list size, so the table can show
      // "26-50 of 60" style navigation; the block size set below matches the number of rows
      // requested above.
      mTableData = new TableData((DataObject[])tabledata,
                                 START_INDEX, mOBJ.size());

      if(print!=null && print.equals(TRUE)) {
        mTableData.setBlockSize(mOBJ.size());
      }
      else {
        mTableData.setBlockSize(BLOCK_SIZE);
      }

      // The list's numeric sort code is turned back into a column name with getSortColumn, so the
      // header marks the column actually used for sorting.
      sortState =
          getSortStates(getSortColumn(mOBJ.getSortAttrib()),
                        JavaUtil.sortOrder(mOBJ.getSortOrder()),
                        D_COLUMNS);

      ResourceBundle bundle =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                               bctx.getLocaleContext().getLocale());

      // The button offers the opposite of the current mode: "show table" while printing, "print"
      // otherwise, both from ConfigResourceBundle.
      if (printaccess) {
        button_str = bundle.getString("SHOW_TABLE_B");
      }
      else {// not printing, show the print button in here
        button_str = bundle.getString("SHOW_PRINT_B");          
      }

    }
    catch (Exception ex) {
      // Any failure is kept rather than rethrown, so the page still renders an errNode carrying
      // the exception text; mTableData and sortState may stay null.
      Logger.println(ex, 3);
      ex_error = ex;
    }
  
    DictionaryData data = null;

      data = getTableDataMap(ex_error, mTableData, sortState, button_str);
    
    // An empty table is replaced by an okNode carrying the NO_DATA message with the button hidden,
    // so users see a message instead of an empty grid.
    if(mTableData != null && mTableData.getLength() == 0) {
      // reseting message back just in case to No Data

      ArrayMap map = new ArrayMap(2, 2);
      map.put("node", "okNode");
      map.put(ALT_TEXT_KEY, getTranslatedLabel(bctx, "NO_DATA"));
      map.put("button_render", "false");
      
      data = new DictionaryData(map);
    }
    
    OAMSupportUtil.savePage(context, clNm + ".getDataTable", data);
    Logger.println(logContext, "Out", 0);
    return data;
  }

  /**
   * Builds an error node for the given message.
   * @param    translatedLabel
   * @return   DictionaryData with an error node carrying the message
   */
  public static DictionaryData getTableDataMap(String translatedLabel)
    throws NullPointerException {

    // Used for messages already translated; the map holds only the node choice and the message
    // text.
    ArrayMap map = new ArrayMap(4, 4);
    map.put("node", "errNode");
    map.put("errMsg", translatedLabel);
    return new DictionaryData(map);
  }
  
  /*
  * Builds the table node, or an error node if an exception occurred
  * @param    ex
  * @param    data
  * @param    sortState
  * @param    button_text
  * @return   DictionaryData with a TableData object
  */
  public static DictionaryData getTableDataMap(Exception ex, DataObject data,
                                               DataObject sortState, String button_text)
    throws NullPointerException {

    // An exception takes priority, and its toString text becomes the message; otherwise the okNode
    // carries the table, its sort state and the print/show button settings.
    ArrayMap map = new ArrayMap(4, 4);

    if (ex != null) {
      map.put("node", "errNode");
      map.put("errMsg", ex.toString());
    }
    else {
      map.put("node", "okNode");
      map.put("currentTable", data);
        
      map.put("sortState", sortState);

      map.put("button_text", button_text);
      map.put("button_render", "true");
    }
    return new DictionaryData(map);
  }
  /**
   * Loops the list and stores the information of each row in a map
   *
   * @param   mOBJ
   * @param   alList
   * @param   ctx
   * @param   page
   * @return  the rows of the table
   * @exception   Exception if something went wrong
   */
  private static DataObject[] getMappedList(ConcProgByNameList mOBJ,
                                            List alList,
                                            BajaContext ctx,
                                            Page page) throws
                                                               Exception {
    // Builds one DictionaryData per list element in the same order, so row positions here match
    // positions within the requested block.
    String logContext =
    oamLogCntx(clNm, "getMappedList", ctx);
    Logger.println(logContext, "In", 0);

    // The target comes from the list object itself, so links point at the target that was
    // searched.
    String target = mOBJ.getAppsName();
    int size = alList.size();
    DataObject[] cell = new DataObject[size];
    ArrayMap data = new ArrayMap();

    for (int i = 0; i < size; i++) {
      ConcProgByName cpbn =
      (ConcProgByName)alList.get(i);
      data =
              new ArrayMap(MAP_COUNT);
      data.put(D_APPS, cpbn.getApplication());
      data.put(D_PROGRAM, cpbn.getProgram());
      
      // These three parameters feed both the detail link and the row key. The runtime page reads
      // them back as the target, appid and progid page properties in getProgramRuntimeDetails.
      ArrayMap params = new ArrayMap(6);
      params.put("target", target);
      params.put("progid", String.valueOf(cpbn.getProgramID()));
      params.put("appid", String.valueOf(cpbn.getApplicationID()));
      // get the URL String from params to nav to program runtime details
      String detail_url =
      getNavLinkURL(ctx, page, PROGRAM_RUNTIME_PAGE_KEY,
                    params);
      // The detail link is added only when a URL was produced; the row still gets its other cells.
      if (detail_url != null) {
        data.put("detail_url", detail_url);
      }
      // get the JS Hyperlink String for program detail
      // to link to the SSF page
      boolean hasAccess =         OAMHandler.canAccessNonOAMFunction(ctx, page,                                           "FND_CP_CREATE_CONC_PROG");
      if (hasAccess) {
        String cp_url =
        ConcProgURLProvider.getCPDetailsURL(ctx,
                                            page,
                                            target,
                                            cpbn.getProgramID(),
                                            cpbn.getApplicationID());
        data.put("program_url", cp_url);
      }
      data.put( "key", toStringForRowKey( ctx, params ) );
      data.put(D_AVE, cpbn.getAve_durStr());
      data.put(D_MIN, cpbn.getMin_durStr());
      data.put(D_MAX, cpbn.getMax_durStr());
      data.put(D_TIMES, String.valueOf(cpbn.getTimes_run()));
      data.put(D_RATE, String.valueOf(cpbn.getSuccess_rate()));
      data.put(D_TOTAL, cpbn.getTotal_durStr());
      data.put("icon", BajaUtil.getPathForMedia(ctx, "detailsicon_enabled.gif"));
      // The selection text uses the 1-based position within the current block, so the first row of
      // any page is 1.
      data.put("select", getShortDescRowSelection(ctx, i + 1));
      cell[i] = new DictionaryData(data);
    }
    
    return cell;
  }

  /**
   * Maps a column name to the sort code the list understands. The codes do not follow column order
   * (min is 2, max 3, average 4), and an empty or unknown name gives -1.
   */
  private static int getSortAttrib(String columnName) {
    int retval = -1;

    if (!JavaUtil.isNullOrEmpty(columnName)) {
      if (JavaUtil.areEqual(columnName, D_APPS)) {
        retval = 0;
      }
      else if (JavaUtil.areEqual(columnName, D_PROGRAM)) {
        retval = 1;
      }
      else if (JavaUtil.areEqual(columnName, D_AVE)) {
        retval = 4;
      }
      else if (JavaUtil.areEqual(columnName, D_MIN)) {
        retval = 2;
      }
      else if (JavaUtil.areEqual(columnName, D_MAX)) {
        retval = 3;
      }
      else if (JavaUtil.areEqual(columnName, D_TIMES)) {
        retval = 5;
      }
      else if (JavaUtil.areEqual(columnName, D_RATE)) {
        retval = 6;
      }
      else if (JavaUtil.areEqual(columnName, D_TOTAL)) {
        retval = 7;
      }
    }
    return retval;
  }

  /**
   * Inverse of getSortAttrib; -1 or any code outside 0 to 7 yields null, so no sort column is
   * named for the table header.
   */
  private static String getSortColumn(int sortType) {
    String sortColumn = null;

    switch (sortType) {
    case 0:
      sortColumn = D_APPS;
      break;
    case 1:
      sortColumn = D_PROGRAM;
      break;
    case 2:
      sortColumn = D_MIN;
      break;
    case 3:
      sortColumn = D_MAX;
      break;
    case 4:
      sortColumn = D_AVE;
      break;
    case 5:
      sortColumn = D_TIMES;
      break;
    case 6:
      sortColumn = D_RATE;
      break;
    case 7:
      sortColumn = D_TOTAL;
      break;
    }
    return sortColumn;
  }

  /**
   * Supplies the runtime-details dialog from the target, appid and progid page properties set
   * through the navigation from the results table.
   */
  public static DataObject getProgramRuntimeDetails(final RenderingContext context,
                                                    String namespace,
                                                    String name) throws
      Exception {
    ArrayMap map = new ArrayMap(5, 5);
    BajaContext bctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);

    ResourceBundle bundle =
    ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle",
                             context.getLocaleContext().getLocale());

    // This part is to prepare data for the popup dialog of program runtime details.
    String target = page.getProperty("target");
    // Missing ids stay -1, which skips the database call and leaves every field empty; a
    // non-numeric id makes Integer.parseInt throw NumberFormatException to the caller.
    String appid = page.getProperty("appid");
    String progid = page.getProperty("progid");

    int application_id = -1;
    int program_id = -1;
    if (appid != null && !appid.equals(""))
      application_id = Integer.parseInt(appid);
    if (progid != null && !progid.equals(""))
      program_id = Integer.parseInt(progid);
    Hashtable runtime_details = null;
    // get the runtime details
    if (application_id >= 0 && program_id >= 0) {
      // The connection is handed back in the finally block, so it is released even when the
      // details query throws.
      Connection conn = getAppsDatabaseConnection(context, target);
      try {
      runtime_details =
          ConcProgByNameList.getProgramRuntimeDetails(conn,
              application_id, program_id);
      } finally {
      returnAppsDatabaseConnection(context, conn);
      }
    } // This part ends here.

    String progName = "";
    
    String pg_header =
    bundle.getString("PROGRAM_RUNTIME_HEADER");
    String main_header =    bundle.getString("PROGRAM_RUNTIME_HEADER");
    Date resetDate = null;
    Date lastRunDate = null;
    String lastRunRequestId = "";
    String success_completion = "";
    String warning_completion = "";
    String error_completion = "";
    // The translated label is used as the MessageFormat pattern, so braces or single quotes inside
    // it are read as pattern syntax. For program "X" on target "Y" the page header becomes label +
    // "X: Y", and the title becomes label + "X".
    if (runtime_details != null) {
      progName = (String)runtime_details.get("PROGRAM_NAME");
      Object[] messageArguments = { progName, target };
      MessageFormat pg_mf = new MessageFormat(pg_header + "{0}" + ": " + "{1}");
      pg_header = pg_mf.format(messageArguments);
      Object[] mainHeaderArguments = { progName };
      MessageFormat main_mf = new MessageFormat(main_header + "{0}");

      main_header = main_mf.format(mainHeaderArguments);
      resetDate = (Date)runtime_details.get("RESET_DATE");
      lastRunDate = (Date)runtime_details.get("LAST_RUN_DATE");
      lastRunRequestId =
          (String)runtime_details.get("LAST_RUN_REQUEST_ID");
      success_completion =
          (String)runtime_details.get("SUCCESSFUL_COMPLETION");
      warning_completion =
          (String)runtime_details.get("WARNING_COMPLETION");
      error_completion =
          (String)runtime_details.get("ERROR_COMPLETION");
    }

    // Dates are shown in the user's time zone, and a missing date becomes an empty string rather
    // than null.
    if (resetDate == null)
      map.put("reset_date", "");
    else
      map.put("reset_date",
          convertServerToUserTimezoneString(bctx,                                                  resetDate));

    if (lastRunDate == null)
      map.put("last_run_date", "");
    else
      map.put("last_run_date",
          convertServerToUserTimezoneString(bctx,                                                  lastRunDate));
    map.put("progName", progName);
    map.put("header", pg_header);
    map.put("title", main_header);

    map.put("last_run_request_id", lastRunRequestId);
    map.put("success", success_completion);
    map.put("warning", warning_completion);
    map.put("error", error_completion);

    return new DictionaryData(map);
  }

  /**
   * This method retrieves a ConcProgByNameList from the cache or creates a
   * new one for the current target, and applies the current sort settings.
   * @param   ctx   Page Context
   * @param   page Page Object
   * @return  the list object
   */

  protected static ConcProgByNameList getBObj(BajaContext ctx, Page page) throws
                                                                     Exception {
    // Returns the list cached under the container key plus BOB_KEY, creating and caching one for
    // the page target for 300000 ms when none exists. Sorting is reapplied on every call, cached
    // or new, so a header click takes effect on the next retrieval.
    String logContext =
    oamLogCntx(clNm, "getBObj", ctx);
    Logger.println(logContext, "In", 0);

    Hashtable ht = getContainer(ctx);
    String key = null;
    key = append((String)ht.get("key"), "BOB_KEY");
    ConcProgByNameList bob;

    bob = (ConcProgByNameList)getCachedObject(ctx, key);

    if (bob == null) {
      // retrieve the current application in the context
      String target = page.getProperty("target");
      bob = new ConcProgByNameList(target);
      // store the current list in the cache
      setCachedObject(ctx, key, bob, 300000L);
      }
    
    
    // The column and direction come from the table state stored in the container; the fallback
    // column is DEFAULT_SORT_COLUMN as text, and the fallback direction depends on the column.
    String col =
        getSORT_COLUMN(ht, UIX_TABLE,
                       String.valueOf(DEFAULT_SORT_COLUMN));
    boolean order =
      getSORT_ORDER(ht, UIX_TABLE, getDefaultSortOrder(col));
    bob.setSort(getSortAttrib(col), order);

    Logger.println(logContext, "Out", 0);
      
    return bob;
  }

  /**
   * Name columns (application and program) default to ascending; every other column, and an empty
   * name, uses DEFAULT_SORT_ORDER.
   */
  private static boolean getDefaultSortOrder(String column) {
    boolean retval = DEFAULT_SORT_ORDER;

    if (!JavaUtil.isNullOrEmpty(column)) {
      if (JavaUtil.areEqual(column, D_APPS)) {
        retval = true;
      }
      else if (JavaUtil.areEqual(column, D_PROGRAM)) {
        retval = true;
      }
    }

    return retval;
  }

  public static DataObject getSearchCondition(final RenderingContext context,
                                              String container,
                                              String dataObject) throws
      Exception {
    
    ArrayMap map = new ArrayMap(5, 5);

    Page page = BajaRenderingContext.getPage(context);


    // Reads the criteria cached by doSearch; values may be "" because doSearch stores blank fields
    // that way, and both stay blank once the cache entry expires.
    ArrayMap tmp_map = (ArrayMap)getCachedObject(context, OPTION_KEY);

    String D_APPS_VALUE = "";
    String D_PROGRAM_VALUE = "";

    if (tmp_map != null) {
      D_APPS_VALUE = (String)tmp_map.get(D_APPS);
      D_PROGRAM_VALUE = (String)tmp_map.get(D_PROGRAM);
    }
    
    map.put("application", D_APPS_VALUE);
    map.put("program", D_PROGRAM_VALUE);

    DictionaryData data = new DictionaryData(map);
    
    OAMSupportUtil.savePage(context, clNm + ".getSearchCondition", data);
    
    
    return data;
  }


  /**
   *
   * This method prepares the value of the table header information so that it
   * displays correctly.  Based on the oracle.cabo.ui.RenderingContext information of the
   * current application and bean.
   *
   * @param    context   the context for this display operation
   * @param    namespace N/A
   * @param    name N/A
   * @returns                   the header text including the target name
   */
  public static DataObject getTableHeader(final RenderingContext context,
                                          String namespace,
                                          String name) throws Exception {
    
    // The header is the translated label followed by the target name, for example label + "Y" for
    // target "Y".
    BajaContext bctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);

    String applicationName = page.getProperty("target");
    String label = getTranslatedLabel(bctx, "CONC_PROG_BY_NAME_HEADER"); 
    Object[] messageArguments = { applicationName };
    MessageFormat formatter = new MessageFormat(label + "{0}");

    String heading = formatter.format(messageArguments);

    ArrayMap map = new ArrayMap(5, 5);
    map.put("header", heading);

    DictionaryData data = new DictionaryData(map);
    OAMSupportUtil.savePage(context, clNm + ".getTableHeader", data);
    return data;
  }

  /**
   * The "source" parameter identifies which LOV returned a value. The chosen value is stored in
   * the container, where getSingleApplicationData or getSingleProgramData read it for the next
   * render.
   */
  public static EventResult handleLovUpdateEvent(final BajaContext ctx,
                                                 Page page,
                                                 final PageEvent evt) {
    EventResult er = null;
    ArrayMap params = null;
    String source = null;

    String target = page.getProperty("target");

    try {
      // -----------------------------------------
      // Get the Selected Value from Caller
      // -----------------------------------------
      source = evt.getParameter("source");
      Hashtable ht = getContainer(ctx);

      // -----------------------------------------
      // Handle application LOV
      // -----------------------------------------
      if (JavaUtil.areEqual(source, INPUT_SINGLE_APPLICATION)) {

          // The data key is the one created by getSingleApplicationData, so this must follow a
          // render of that field.
          String singleApplicationDataKey = (String)ht.get(SINGLE_APPLICATION_DATA_KEY);;

        params = AppLov1Handler.getSingleSelectedData(ctx, page, singleApplicationDataKey);

        ht.put(SELECTED_APPLICATION, params);
      }

        // -----------------------------------------
      // Handle program name
      // -----------------------------------------
      else if (JavaUtil.areEqual(source, INPUT_SINGLE_PROGRAM)) {
          String singleProgramDataKey = (String)ht.get(SINGLE_PROGRAM_DATA_KEY);

        ht.put(SELECTED_PROGRAM,                               CompLov1Handler.getSingleSelectedData(ctx, page,                                                     singleProgramDataKey));
      }
    
    
      // An unrecognised source changes nothing and simply redisplays the same page.
      er = new EventResult(page);
    }
    catch (Exception e) {
      Logger.println(e, 3);
      // Exceptions are logged and shown on an error page; other Throwables reach the error page
      // without being logged.
      er = createErrorPage(ctx, e.getMessage());
    }
    catch (Throwable t) {
      er = createErrorPage(ctx, t.getMessage());
    }
    return er;
  }


  public static EventResult handleLovValidateEvent(final BajaContext ctx,
                                                   Page page,                                                 final PageEvent evt) {
    // Validates text typed directly into an LOV field. An exact match is stored as the selection,
    // and no match suppresses the popup window for that field.
    String keyword = evt.getParameter("searchText");
    EventResult er = new EventResult(page);
    ArrayMap outputMap = null;
    String source = evt.getParameter("source");
    
    String target = PageUtil.getDecodedPageProperty(ctx, page, "target");
      
    try {
      // Empty input is never validated, so outputMap stays null and the window is suppressed
      // below.
      if (!JavaUtil.isNullOrEmpty(keyword)) {
        if (JavaUtil.areEqual(source, INPUT_SINGLE_APPLICATION)) {
          outputMap = AppLov1Handler.validateSingleInput(ctx, target, keyword);
        } 
        else if (JavaUtil.areEqual(source, INPUT_SINGLE_PROGRAM)) {
          outputMap = CompLov1Handler.validateSingleInput(ctx, target, keyword);
        }
      }
    }
    catch (Exception e) {
      // Validation errors are logged and swallowed; the finally block then treats them like no
      // match.
      Logger.println(e, 0);
    }
    finally {
      // The property name is built from the source id, for example "Lov1-targetShowWindow", so
      // each field's popup is controlled separately.
      if (outputMap == null) {
        // no match for the entered value
        er.setProperty(source + "ShowWindow", Boolean.FALSE);
      }
      else {
        // A match is stored in the same container slot that handleLovUpdateEvent fills, so both
        // paths feed the same field value.
        Hashtable ht = getContainer(ctx);
        if (JavaUtil.areEqual(source,INPUT_SINGLE_APPLICATION)) {
          ht.put(SELECTED_APPLICATION, outputMap);
        } 
        else if (JavaUtil.areEqual(source,INPUT_SINGLE_PROGRAM)) {
          ht.put(SELECTED_PROGRAM, outputMap);
        }
      }
    }
      
    return er;
  }

  /**
   * Builds the application LOV field: its LOV URL and the current selection's display value. On
   * any Throwable it logs the message and returns null.
   */
  public static DataObject getSingleApplicationData(final RenderingContext context,
                                             String p1,
                                             String p2) {
    try{
    String logContext =
    oamLogCntx(clNm, "getSingleApplicationData", context);
    Logger.println(logContext, "In", 0);
    
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    Hashtable ht = getContainer(ctx);
    //Check if Key is available
    String singleApplicationDataKey =(String)ht.get(SINGLE_APPLICATION_DATA_KEY);
    // The LOV data key is created once per container and reused on every later render, and
    // handleLovUpdateEvent looks it up under the same entry.
    if (JavaUtil.isNullOrEmpty(singleApplicationDataKey)) {
      singleApplicationDataKey = AppLov1Handler.getDataKey(ctx, page);
      ht.put(SINGLE_APPLICATION_DATA_KEY, singleApplicationDataKey);
    }
    
    String appliationLOV = AppLov1Handler.getLovURL(ctx, page, singleApplicationDataKey, false);
    ArrayMap data = new ArrayMap();
    data.put("app_lov", appliationLOV);
    
    // A selection is present only after a search or an LOV event; entry "2" holds the display
    // text.
    ArrayMap map =(ArrayMap)ht.get(SELECTED_APPLICATION);
    if (map != null) {
      data.put("application", (String)map.get("2"));
    }

    DictionaryData returnDicData = new DictionaryData(data);
    
    OAMSupportUtil.savePage(context, clNm + ".getSingleApplicationData", returnDicData);
        
    // return lov data
    return returnDicData;
      
    } catch (Throwable th){
      Logger.println(th.getMessage(), 3);
    }
    return null;
    
  }
  
  /**
   * Same pattern as getSingleApplicationData, but for the program LOV with its own data key and
   * selection slot.
   */
  public static DataObject getSingleProgramData(final RenderingContext context,
                                             String container,
                                             String dataObject) {
    try{
    String logContext =
    oamLogCntx(clNm, "getSingleProgramData", context);
    Logger.println(logContext, "In", 0);
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    Hashtable ht = getContainer(ctx);
    // The data key is created lazily on first render and reused afterwards, so
    // handleLovUpdateEvent can find the matching LOV data.
    String dataKey =(String)ht.get(SINGLE_PROGRAM_DATA_KEY);
    if (JavaUtil.isNullOrEmpty(dataKey)) {
      dataKey = CompLov1Handler.getDataKey(ctx, page);
      ht.put(SINGLE_PROGRAM_DATA_KEY, dataKey);
    }

    String compLifeCycleLov = CompLov1Handler.getLovURL(ctx, page, dataKey, false);
    ArrayMap data = new ArrayMap();
    data.put("prog_lov", compLifeCycleLov);
    ArrayMap map =(ArrayMap)ht.get(SELECTED_PROGRAM);
    if (map != null) {
      data.put("program", (String)map.get("2"));
    }
    

    DictionaryData returnDicData = new DictionaryData(data);
    OAMSupportUtil.savePage(context, clNm + ".getSingleProgramData", returnDicData);
      
    return returnDicData;
    } catch (Throwable t){
       Logger.println(t.getMessage(), 3);
    }
    return null;
  }

  // -----------------------------------------------------
  // All constants are here
  // -----------------------------------------------------

  // Table stuff  
  private static String START_INDEX = clNm + ".START_INDEX";
  private static String FILTER_KEY = clNm + ".FILTER_KEY";

  private static final String CURRENT_BOBJ =
      clNm + ".CURRENT_BOBJ";
  private static final String P_BOBJ = clNm + ".BOBJ";

  /**
   * Table name used to look up this table's paging start, sort state and selected row in the
   * container.
   */
  private static final String UIX_TABLE = "concProgByNameTable";
  private static final String CONC_PROG_BY_NAME_DEST_PAGE = "concProgByName";

  /**
   * Navigation key shared by loadDetails and the detail links built in getMappedList.
   */
  private static final String PROGRAM_RUNTIME_PAGE_KEY = "PROGRAM_RUNTIME";
  private static final String CONC_PROG_BY_NAME_PAGE_KEY = "CONC_PROG_BY_NAME";

  /**
   * Number of rows per page outside print mode; also the block size given to TableData.
   */
  private static int BLOCK_SIZE = 25;

  // Table Model Stuff
  private static int MAP_COUNT = 9;

  /* Default sort attributes */
  public static final int DEFAULT_SORT_COLUMN = 5;
  /**
   * getSortColumn maps DEFAULT_SORT_COLUMN's value 5 to the times_run column.
   */
  private static final boolean DEFAULT_SORT_ORDER = false; // descending

  // Data Stuff
  private static String D_APPS = "application";
  private static String D_PROGRAM = "program";
  private static String D_AVE = "ave";
  private static String D_MIN = "min";
  private static String D_MAX = "max";
  private static String D_TIMES = "times_run";
  private static String D_RATE = "success_rate";
  private static String D_TOTAL = "total_time";

  /**
   * Column order handed to getSortStates when building the table's sort state.
   */
  protected static String[] D_COLUMNS = new String[] { D_APPS, D_PROGRAM, D_AVE, D_MIN, D_MAX, D_TIMES, D_RATE, D_TOTAL };

  private static String UPDATE_TIME = "updateTime";
  // Print Stuff
  private static final String PRINT_DATA_KEY =  clNm + "PRINT_DATA";
  private static final String SHOW_PRINT_KEY = clNm + "SHOW_PRINT";
  private static final String TRUE = "true";
  private static final String FALSE = "false";

  // Criteria Stuff    
  private static String OPTION_KEY =    clNm + ".OPTION";
  private static final String SHOW_CRITERIA = clNm + "show_criteria";
  private static final String SHOW_RESULT = clNm + "show_result";



  // Error Key saved for passing up information

  private static String ALT_TEXT_KEY = "ALT_TEXT_KEY";
    
  private static String EVENT_KEY = clNm + ".EVENT_KEY";
  private static String NO_CRITERIA_KEY = clNm + ".NO_CRITERIA_KEY";

  // LOV Stuff
  public static final String SELECTED_CHOICE_ID = "selectedChoiceId";

  public static final String SINGLE_APPLICATION_DATA_KEY = clNm + "SINGLE_APPLICATION_DATA_KEY";
  public static final String SELECTED_APPLICATION = "SELECTED_APPLICATION";

  public static final String SINGLE_PROGRAM_DATA_KEY = clNm + "SINGLE_PROGRAM_DATA_KEY";
  public static final String SELECTED_PROGRAM = "SELECTED_PROGRAM";

  /**
   * Source ids compared against the "source" event parameter in both LOV handlers; the value also
   * prefixes the ShowWindow property.
   */
  public static final String INPUT_SINGLE_APPLICATION = "Lov1-target";


  public static final String INPUT_SINGLE_PROGRAM = "Lov2-target";


}
