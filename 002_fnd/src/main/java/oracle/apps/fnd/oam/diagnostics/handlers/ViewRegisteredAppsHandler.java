/*
 * Backs a page that lists registered applications in a paged table that can be sorted and
 * searched. Per-user state lives in two session hashtables. The display table is what the page
 * binds to: messages, search fields, column sort states and the current table block. The hidden
 * table holds the SortableColumn list, the search criteria and the value list handler that runs
 * the query. getData creates both tables on first use, builds a block of rows from the handler,
 * saves the page and clears the message. search, sort and refresh rebuild the handler and jump
 * back to the first page, and reset drops both tables so the next render starts from defaults.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.ApplicationInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.SortableColumn;
import oracle.apps.fnd.oam.diagnostics.vl.ApplicationValueListHandler;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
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
import oracle.cabo.ui.data.ListDataObjectList;

/**
 * All members are static, so per-user state lives in the session rather than in instances.
 */
public class ViewRegisteredAppsHandler extends OAMHandler {
  public static final String RCS_ID = 
    "$Header: ViewRegisteredAppsHandler.java 120.12.12020000.2 2013/10/16 15:25:07 devuser ship $";

  //Logger constants
  private static final String CLASS_NAME = 
    "oam.diagnostics.handlers.ViewRegisteredAppsHandler";

  /**
   * Session key for the hidden hashtable; getHiddenData returns null until initHiddenData has
   * stored it.
   */
  private static final String HIDDEN_DATA = 
    "oam.diagnostics.handlers.ViewRegisteredAppsHandler_hiddenData";
  private static final String DISPLAY_DATA = 
    "oam.diagnostics.handlers.ViewRegisteredAppsHandler_displayData";
  /**
   * Index 0 is the short-name column and index 1 the name column; sort() uses its "value"
   * parameter as an index here, and every reload orders by index 0.
   */
  private static final String colKeys[] = { "appShortName", "appName" };
  private static final int colType[] = { 0, 0 };
  public static final String UIX_PAGE_NAME = 
    "oam/diagnostics/viewRegisteredApps";
  private static final String NO_APPS = "NO_APPS";
  private static final String DIAG_SETUP = "DIAG_SETUP";
  private static final String TABLE_NAME = "viewRegisterAppsTable";

  /**
   * Sent as PREV_PAGE when navigating to the groups page, so that page knows which page sent it.
   */
  public static final String PAGE_KEY = "VIEW_REG_APP";
  
  /**
   * Order matters: getDisplayData may create both session tables, which createTableData then
   * reads; cleanup runs only after the snapshot is taken.
   */
  public static DataObject getData(RenderingContext renderingContext, String namespace, 
                                   String name) throws Throwable {
    BajaContext ctx = BajaRenderingContext.getBajaContext(renderingContext);

    Hashtable displayData = getDisplayData(ctx);
    createTableData(ctx);
    // The page gets a shallow copy, so cleanup's later puts into the session table do not change
    // what this render shows, and an error message appears exactly once.
    DictionaryData data = new DictionaryData((Hashtable)displayData.clone());

    // Save the page.
    OAMSupportUtil.savePage(renderingContext, 
                            ViewRegisteredAppsHandler.class.getName() + ".getData", 
                            data);

    cleanup(ctx);
    return data;
  }

  /**
   * Builds the default display state for a new session view and stores it under DISPLAY_DATA.
   */
  private static Hashtable initDisplayData(BajaContext ctx) {

    //Return Object
    Hashtable returnHash = null;

    // Must run first: it runs the initial query and may leave an error message in the hidden
    // table.
    initHiddenData(ctx);
    //Get the hidden data
    Hashtable hiddeDataHashtable = getHiddenData(ctx);

    String[] initString = new String[] { OAMHandler.getAppsName(ctx) };

    returnHash = new Hashtable();
    // remove() moves any initial query error out of the hidden table, so the display table reports
    // it once rather than on every init.
    String initMessage = (String)hiddeDataHashtable.remove("message");
    returnHash.put("hasMessage", initMessage != null ? Boolean.TRUE : Boolean.FALSE);
    returnHash.put("type", initMessage != null ? "error" : "");
    returnHash.put("message", initMessage != null ? initMessage : "");
    returnHash.put("choice", new Integer(0));
    returnHash.put("search", new Integer(0));
    returnHash.put("searchText", "");
    String selectLink = 
      PageUtil.generatePageURL(ctx, "oam/diagnostics/selectTest", null);
    String viewLink = 
      PageUtil.generatePageURL(ctx, "oam/diagnostics/viewReports", null);
    String currentLink = 
      PageUtil.generatePageURL(ctx, "oam/diagnostics/viewRegisteredApps", 
                               null);
    returnHash.put("selectLink", selectLink);
    returnHash.put("viewLink", viewLink);
    returnHash.put("configurationLink", currentLink);


    // Check if current user can register the applications
    Boolean renderedBoolean = null;
    String message = "";
    // Permission check for registering applications; "rendered" carries the result to the page. On
    // any failure the flag is FALSE and the error is shown: at log level 0 the full stack trace
    // becomes the message, otherwise a localized generic message is shown and the trace is logged.
    try {
      renderedBoolean = 
              oracle.apps.fnd.oam.diagnostics.security.SecurityManager.canRegisterApp(new AppsContext(getAppsDatabaseConnection(ctx))) ?
              Boolean.TRUE : Boolean.FALSE;
    } catch (Exception e) {
      if (Logger.getPolicy().getCurrentLogLevel() == 0) {
        // Add the full stack trace to the message that is displayed to the user
        StringWriter strWriter = new StringWriter();
        e.printStackTrace(new PrintWriter(strWriter));
        message = strWriter.toString();
      } else {
        message = 
            HelperUtils.getValueFromResourceBundle(ctx, "UNEXPECTED_ERROR_MESSAGE");
        Logger.print_stack_trace(e);
      }
      returnHash.put("hasMessage", Boolean.TRUE);
      returnHash.put("type", "error");
      returnHash.put("message", message);
      renderedBoolean = Boolean.FALSE;
    }
    returnHash.put("rendered", renderedBoolean);

    // Copies each column's initial sort state into the display table under that column's key, so
    // the headers can show it.
    ArrayList sortList = (ArrayList)hiddeDataHashtable.get("sortState");

    //Set the Initial sort fields
    String stateString = null;
    SortableColumn sortCol = null;
    for (int k = 0; k < sortList.size(); k++) {
      sortCol = (SortableColumn)sortList.get(k);
      stateString = sortCol.getState();

      returnHash.put(sortCol.getKey(), stateString);
    }
    // Stored before returning, so later getDisplayData calls find this table instead of
    // reinitializing.
    setSessionObject(ctx, DISPLAY_DATA, returnHash);

    return returnHash;
  }

  /**
   * Creates two unsorted columns (indexes 0 and 1). It runs the default query, which uses the
   * "appName" criterion with empty text and orders by short name with flag true, the flag sort()
   * uses for an ascending column.
   */
  private static void initHiddenData(BajaContext ctx) {

    Hashtable returnHash = new Hashtable();
    ArrayList sortList = new ArrayList();
    sortList.add(new SortableColumn(false, 0));
    sortList.add(new SortableColumn(false, 1));
    returnHash.put("sortState", sortList);

    //By default, table is in default sort order
    String searchCriteria = "";
    // If the query fails, no VALUE_LIST_HANDLER is stored; createTableData then uses an empty list
    // and shows the not-found text, and the stored "message" is picked up by initDisplayData.
    try {
      returnHash.put("VALUE_LIST_HANDLER", 
                     getAppsValueList(ctx, "appName", searchCriteria, 
                                      colKeys[0], true));
    } catch (Exception e) {
      String message = "";
      if (Logger.getPolicy().getCurrentLogLevel() == 0) {
        message = HelperUtils.getStackTraceAsString(e);
      } else {
        message = 
            HelperUtils.getValueFromResourceBundle(ctx, "UNEXPECTED_ERROR_MESSAGE");
      }
      Logger.print_stack_trace(e);
      returnHash.put("message", message);
    }
    setSessionObject(ctx, HIDDEN_DATA, returnHash);
  }


  private static Hashtable getHiddenData(BajaContext ctx) {
    return (Hashtable)getSessionObject(ctx, HIDDEN_DATA);
  }

  private static Hashtable getDisplayData(BajaContext ctx) {
    Hashtable hash = (Hashtable)getSessionObject(ctx, DISPLAY_DATA);

    // Lazy initialization: the first call in a session builds both the display and hidden tables.
    return hash != null ? hash : initDisplayData(ctx);
  }

  /**
   * Fills "currentTable" with one block of rows for the current start index, or sets the not-found
   * text when there are no rows. Errors go to the display message instead of being thrown.
   */
  private static void createTableData(BajaContext ctx) {
    Hashtable containerHash = getContainer(ctx);

    TableData td = null;
    Hashtable display = getDisplayData(ctx);
    Hashtable hidden = getHiddenData(ctx);
    ApplicationValueListHandler valueList = 
      (ApplicationValueListHandler)hidden.get("VALUE_LIST_HANDLER");
    // The container's start index is 0-based, but the handler is asked from startIndex + 1; for
    // example the second page has start 10, fetches from element 11 and calls td.setStart(10).
    int startIndex = getSTART_INDEX(containerHash, TABLE_NAME);
    try {
      List elements = null;
      if (valueList != null) {
        AppsContext appsContext = 
          new AppsContext(getAppsDatabaseConnection(ctx));
        elements = valueList.getElements(appsContext, startIndex + 1);
      } else {
        elements = new ArrayList();
      }
      if (!JavaUtil.isNullOrEmpty(elements)) {       
        Iterator iter = null;
        iter = elements.iterator();
        ListDataObjectList listAll = new ListDataObjectList();        
        while (iter.hasNext()) {
          ApplicationInfo app = (ApplicationInfo)iter.next();
          ArrayMap arryMap = new ArrayMap();
          arryMap.put("appName", app.getAppName());
          arryMap.put("appShortName", app.getAppShortName());
          // The row key encodes both names, so goToViewGroupsPage can recover the selected
          // application through getSelectedRowKey.
          String rowKey = toStringForRowKey(ctx, arryMap);
          arryMap.put("rowKey", rowKey);
          DataObject defRow = new DictionaryData(arryMap);
          listAll.addItem(defRow);
        }
        td = new TableData(listAll);
        td.setStart(startIndex);
        // Blocks of 10 rows; the handler's total count lets the table show navigation over all
        // matches, not just this block.
        td.setBlockSize(10);
        td.setTotalCount(valueList.getTotalCount());
        display.put("currentTable", td);
      } else {
        // Drops any table left from a previous search, so an empty result does not show stale
        // rows.
        display.remove("currentTable");
        display.put("alternateDesc", 
                    HelperUtils.getValueFromResourceBundle(ctx, 
                                                           "SEARCH_NOT_FOUND"));
      }
    } catch (DiagnosticsException e) {
      String message = "";
      if (Logger.getPolicy().getCurrentLogLevel() == 0) {
        message = HelperUtils.getStackTraceAsString(e);
      } else {
        message = e.getLocalizedMessage(ctx);
      }
      setMessage(ctx, message, "error");
    } catch (Exception e) {

      String message = "";
      if (Logger.getPolicy().getCurrentLogLevel() == 0) {
        message = HelperUtils.getStackTraceAsString(e);
      } else {
        message = 
            HelperUtils.getValueFromResourceBundle(ctx, "UNEXPECTED_ERROR_MESSAGE");
      }
      Logger.print_stack_trace(e);
      setMessage(ctx, message, "error");
    }
  }

  /**
   * searchCriteria decides which filter receives the text: only "appName" (ignoring case) filters
   * by name. Any other value, including "", filters by short name, and the other filter stays "".
   */
  private static ApplicationValueListHandler getAppsValueList(BajaContext ctx, 
                                                              String searchCriteria, 
                                                              String searchText, 
                                                              String orderByColumn, 
                                                              boolean sortOrder) throws SQLException, 
                                                                                        Exception {
    String appName = "";
    String appShortName = "";
    if (searchCriteria.equalsIgnoreCase("appName"))
      appName = searchText;
    else
      appShortName = searchText;

    ApplicationValueListHandler appsValueList = new ApplicationValueListHandler();

    // The query runs here, eagerly, on a new AppsContext; the returned handler then serves the
    // paged reads.
    appsValueList.searchRegisteredApplications(new AppsContext(getAppsDatabaseConnection(ctx)), 
                                               appName, appShortName, 
                                               orderByColumn, sortOrder);
    return appsValueList;
  }

  /**
   * Re-runs the query with the saved criteria and text, falling back to "appName" and "" when
   * unset, and always orders by short name with flag true. Only the display sort values are reset
   * to "yes"; the SortableColumn objects in the hidden table keep their state.
   */
  public static void reloadAppsList(BajaContext ctx) throws SQLException, 
                                                            Exception {
    Hashtable displayData = getDisplayData(ctx);
    Hashtable hiddenData = getHiddenData(ctx);

    // Get the search text and search criteria
    String searchCriteria = (String)hiddenData.get("searchCriteria");
    String searchText = (String)displayData.get("searchText");
    hiddenData.put("VALUE_LIST_HANDLER", 
                   getAppsValueList(ctx, searchCriteria == null ? "appName" : 
                                    searchCriteria, 
                                    searchText == null ? "" : searchText, 
                                    colKeys[0], true));
    // Reset the display data columns to initial value
    ArrayList newList = (ArrayList)hiddenData.get("sortState");
    SortableColumn sortCol = null;
    for (int k = 0; k < newList.size(); k++) {
      sortCol = (SortableColumn)newList.get(k);
      displayData.put(sortCol.getKey(), "yes");
    }
    Hashtable containerHash = getContainer(ctx);
    // Jump to first page
    containerHash.put(append("START_INDEX", TABLE_NAME), new Integer(0));
  }

  /**
   * Clears the message keys after each render, so a message set by an event is shown only once.
   */
  public static void cleanup(BajaContext ctx) {
    Hashtable displayData = getDisplayData(ctx);
    displayData.put("hasMessage", Boolean.FALSE);
    displayData.put("type", "");
    displayData.put("message", "");

  }

  /**
   * entityType becomes the page's "type" key; the code in this class always passes "error".
   */
  public static void setMessage(BajaContext ctx, String message, 
                                String entityType) {

    Hashtable displayData = getDisplayData(ctx);
    displayData.put("hasMessage", Boolean.TRUE);
    displayData.put("type", entityType);
    displayData.put("message", message);
  }
  /**
   * Blank criteria makes a later reload filter by short name with empty text.
   */
  public static void removeSearchCriteria(BajaContext ctx) {
    getDisplayData(ctx).put("searchText", "");
    getHiddenData(ctx).put("searchCriteria", "");
  }

  /**
   * Rebuilds the list from the current search and sort defaults, then re-renders the same page.
   */
  public static EventResult refresh(BajaContext ctx, Page page, 
                                    PageEvent pageEvent) throws Throwable {
    reloadAppsList(ctx);
    return new EventResult(page);
  }

  /**
   * The "value" parameter must parse as a column index of 0 or 1; it selects both the
   * SortableColumn and the order-by key in colKeys.
   */
  public static EventResult sort(BajaContext ctx, Page page, 
                                 PageEvent pageEvent) throws Throwable {

    String column = pageEvent.getParameter("value");

    //Gets the column that the user choose to sort
    int sortType = Integer.parseInt(column);

    Hashtable hiddenHash = getHiddenData(ctx);
    Hashtable displayHash = getDisplayData(ctx);
    String searchCriteria = 
      (String)hiddenHash.get("searchCriteria");
    String searchText = (String)displayHash.get("searchText");
    searchText = searchText == null ? "" : searchText;
    searchCriteria = searchCriteria == null ? "appName" : searchCriteria;

    ArrayList sortList = (ArrayList)hiddenHash.get("sortState");

    boolean sort = false;
    SortableColumn sortCol = null;
    String colState = null;
    for (int k = 0; k < sortList.size(); k++) {
      sortCol = (SortableColumn)sortList.get(k);
      // Marks the chosen column as sorted and reads back its state; "ascending" maps to flag true,
      // any other state to false. The other column is unmarked.
      if (sortCol.getSortColumnIndex() == sortType) {
        sortCol.setSortColumn(true);
        colState = sortCol.getState();
        if (colState.equals("ascending")) {
          sort = true;
        } else {
          sort = false;
        }
      } else {
        sortCol.setSortColumn(false);
        colState = sortCol.getState();
      }
      // Each column's resulting state goes to the display table so the headers match the new
      // order.
      displayHash.put(sortCol.getKey(), colState);
    }
    // Re-queries with the new order, keeping the current search criteria and text.
    hiddenHash.put("VALUE_LIST_HANDLER", 
                   getAppsValueList(ctx, searchCriteria, searchText, 
                                    colKeys[sortType], sort));

    // Sorting restarts paging at the first row.
    Hashtable containerHash = getContainer(ctx);
    containerHash.put(append("START_INDEX", TABLE_NAME), new Integer(0));

    return new EventResult(page);


  }

  /**
   * Passes the selected row's name and short name, plus this page's key as PREV_PAGE, through the
   * page properties to the VIEW_GROUPS route.
   */
  public static EventResult goToViewGroupsPage(BajaContext ctx, Page page, 
                                               PageEvent pageEvent) throws Throwable {
    ArrayMap rowKey = getSelectedRowKey(ctx, pageEvent, TABLE_NAME);
    page.setProperty("PREV_PAGE", PAGE_KEY);
    page.setProperty("appName", (String)rowKey.get("appName"));
    page.setProperty("appShortName", (String)rowKey.get("appShortName"));

    Page retPage = 
      setNavRoute(ctx, page, "VIEW_GROUPS", null, page.getProperties());
    return new EventResult(retPage);

  }
  /**
   * Navigates to the REG_APP route, carrying the current page properties.
   */
  public static EventResult goToRegisterAppsPage(BajaContext ctx, Page page, 
                                                 PageEvent pageEvent) throws Throwable {
    Page retPage = 
      setNavRoute(ctx, page, "REG_APP", null, page.getProperties());
    return new EventResult(retPage);
  }

  /**
   * Parameter "search" equal to "0" selects the short-name filter, and any other value selects the
   * name filter. The text is stored for display, the criteria in the hidden table, and the list is
   * then reloaded.
   */
  public static EventResult search(BajaContext ctx, Page page, 
                                   PageEvent pageEvent) throws Throwable {
    String search = pageEvent.getParameter("search");
    // Set the column on which we will perform the action
    String searchCriteria = 
      (search.equals("0")) ? "appShortName" : "appName";
    String searchText = pageEvent.getParameter("searchText");
    // Null or empty text is normalized to "", which matches every application through the chosen
    // filter.
    searchText = JavaUtil.isNullOrEmpty(searchText) ? "" : searchText;

    // Set the values of search and search text
    Hashtable displayData = getDisplayData(ctx);
    displayData.put("search", search);
    displayData.put("searchText", searchText);
    // Set the searchCriteria value in the hidden data
    getHiddenData(ctx).put("searchCriteria", searchCriteria);

    reloadAppsList(ctx);
    return new EventResult(page);

  }

  /**
   * Clears all properties and sets an empty PREV_PAGE before redirecting, so no selection carries
   * over to the groups page.
   */
  public static EventResult launchGroupsSubTab(BajaContext ctx, Page page, 
                                               PageEvent pageEvent) throws Throwable {
    page.clearProperties();
    page.setProperty("PREV_PAGE", "");
    Page retPage = 
      PageUtil.generateRedirectPage(ctx, "oam/diagnostics/viewGroups", 
                                    page.getProperties());
    return new EventResult(retPage);

  }

  /**
   * Clears the session state of both handlers first, so each page shows defaults when reopened.
   */
  public static EventResult launchTestsSubTab(BajaContext ctx, Page page, 
                                              PageEvent pageEvent) throws Throwable {
    ViewTestInputsHandler.reset(ctx);
    ViewRegisteredAppsHandler.reset(ctx);
    page.clearProperties();
    page.setProperty("PREV_PAGE", "");
    Page retPage = 
      PageUtil.generateRedirectPage(ctx, "oam/diagnostics/viewTests", 
                                    page.getProperties());
    return new EventResult(retPage);

  }
  /**
   * Removes both session tables; the next getDisplayData call rebuilds them and reruns the default
   * query.
   */
  public static void reset(BajaContext ctx) {

    removeSessionObject(ctx, DISPLAY_DATA);
    removeSessionObject(ctx, HIDDEN_DATA);

  }

}
