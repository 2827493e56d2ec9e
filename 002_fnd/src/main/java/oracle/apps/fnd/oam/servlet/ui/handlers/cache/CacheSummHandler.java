/*
 * Builds a paged, sortable table summarising the cache components of one application target and
 * server process, with totals and the database's current date. The doSort and doGo event handlers
 * record the sort column and order and the first row to show. getDataTable runs at render time: it
 * fetches or creates a CacheSummData cached under a key made from target and pid, and reloads its
 * component list when needed. It then sorts the list by the stored sort state, slices one block of
 * rows and maps each row to a dictionary with a detail link and row key. The sort column and order
 * live in static fields, so every request through this class shares them, while the start index is
 * kept per session.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cache;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.cache.CacheSummComparator;
import oracle.apps.fnd.oam.bobj.cache.CacheSummData;
import oracle.apps.fnd.oam.bobj.cache.CacheSummNode;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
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

public class CacheSummHandler extends OAMHandler {
  public static final String RCS_ID =
    "$Header: CacheSummHandler.java 120.3 2006/11/23 09:53:02 devuser noship $";
  private static final String clNm =
    "oracle.apps.fnd.oam.servlet.ui.handlers.cache.CacheSummHandler";
  /**
   * Session key holding the first row index to display, as a string; doSort and getTableRows reset
   * it to 0, and doGo overwrites it.
   */
  private static String START_INDEX =
    "oracle.apps.fnd.oam.servlet.ui.handlers.cache.CacheSummHandler.START_INDEX";
  /**
   * Prefix for the filter-condition key; getTableRows appends the target name directly, with no
   * separator.
   */
  private static String FILTER_KEY =
    "oracle.apps.fnd.oam.servlet.ui.handlers.cache.CacheSummHandler.FILTER_KEY";
  /**
   * Session key under which doSort stores the cache key it built, so later sorts in the session
   * reuse that key.
   */
  private static final String CURRENT_BOBJ =
    "oracle.apps.fnd.oam.servlet.ui.handlers.cache.CacheSummHandler.CURRENT_BOBJ";
  /**
   * Prefix of the cache key for CacheSummData, joined with target and pid by dots, e.g. target
   * "APP" and pid "1234" give P_BOBJ + ".APP.1234".
   */
  private static final String P_BOBJ =
    "oracle.apps.fnd.oam.servlet.ui.handlers.cache.CacheSummHandler.BOBJ";
  private static final String SORT_COL =
    "oracle.apps.fnd.oam.servlet.ui.handlers.cache.CacheSummHandler.SORT_COL";
  private static final String SORT_ORDER =
    "oracle.apps.fnd.oam.servlet.ui.handlers.cache.CacheSummHandler.SORT_ORDER";
  private static final String UIX_TABLE = "TBL";
  private static final String CURRENT_DATE = "current_date";

  /**
   * Rows per page, used both to slice the sorted list and as the TableData block size.
   */
  private static int BLOCK_SIZE = 25;
  /**
   * Used as the initial ArrayMap capacity per row and as the count passed to getSortStates.
   */
  private static int MAP_COUNT = 4;
  private static boolean DEBUG = false;
  private static final String TRUE = "true";
  private static final String FALSE = "false";
  private static String T_NAME = "name";
  private static String T_OBJECTS = "objs";
  private static String T_MEMORY = "mem";
  private static String T_HITS_MISS = "hits_miss";
  private static String T_NAME_URL = "detail_url";
  private static String UPDATE_TIME = "updateTime";
  private static final String lPageKey = "CACHE_COMP_SUMM";

  /**
   * Column indices that getSortAttrib and getSortColumn accept and that CacheSummComparator
   * receives; any other value maps to -1.
   */
  private static final int D_NAME = 0;
  private static final int D_OBJECTS = 1;
  private static final int D_MEMORY = 2;

  /**
   * Static, so a sort chosen in one session changes the order every other session sees; the
   * default is objects, ascending.
   */
  private static int m_sortColumn = D_OBJECTS;
  private static boolean m_isAscending = true;

  /**
   * Page property names read in getMappedList for the process shown and copied into each row's
   * link and key.
   */
  public static final String PID = "pid";
  public static final String UID = "uid";
  public static final String RMI = "rmi";
  public static final String HOST = "host";
  public static final String ORACLE_HOME = "oh";
  public static final String SIGNATURE = "sig";

  private static final String CACHE_COMP_DATA_PAGY = "CACHE_COMP_DETAILS";

  /**
   * Handle Sort event.
   * @param pPageContext Local context information.
   * @param pPage Baja Page object.
   * @param event Current PageEvent.
   * @return EventResult returns this page.
   */
  public static EventResult doSort(BajaContext pPageContext, Page pPage,
                                   PageEvent event) throws Throwable {

    final String METHODNAME = "doSort";
    if (DEBUG)
      Logger.println("In:" + clNm + '.' + METHODNAME, 0);

    Page lRetPage = null;

    // Only events whose source is the table "TBL" change the sort; others just return the page.
    if (event.getParameter("source").equals(UIX_TABLE)) {

      int col = Integer.parseInt(event.getParameter("value"));
      // The column's current state from the event goes through reverseSortOrderB to give the new
      // ascending flag.
      boolean ascending = reverseSortOrderB(event.getParameter("state"));

      int attrib = getSortAttrib(col);

      // Make sure the summary data is cached.
      String appName = pPage.getProperty("target");
      String pid = null;

      pid = pPage.getProperty("pid");

      // Once the session holds a key, it is reused as is instead of being rebuilt from the current
      // target and pid.
      String sKey =
        (String)getSessionObject(pPageContext, CURRENT_BOBJ);
      if(sKey == null)
      {
        sKey = P_BOBJ+'.'+appName+'.'+pid;
        setSessionObject(pPageContext, CURRENT_BOBJ, sKey);
      }
      // Creates and caches the summary object if it has expired or was never built, with the same
      // lifetime value getDataTable uses.
      CacheSummData data =
      (CacheSummData)getCachedObject(pPageContext, sKey);
      if(data == null)
      {
        data = new CacheSummData(appName);
        setCachedObject(pPageContext, sKey, data, 300000);
      }

      // Set sort column.
      setSort(attrib, ascending);

      // Resets paging so the re-sorted table starts at its first row.
      setSessionObject(pPageContext, START_INDEX, String.valueOf(0));
    }
    lRetPage = pPage;

    if (DEBUG) {
      Logger.println("Out:" + clNm + '.' + METHODNAME, 0);
    }
    return new EventResult(lRetPage);

  }

  /**
   * Handle 'GO' event in table, when changing pages.
   * @param pPageContext Local context information.
   * @param pPage Baja Page object.
   * @param pEvent Current PageEvent.
   * @return null.
   */
  public static EventResult doGo(BajaContext pPageContext, Page pPage,
                                 PageEvent pEvent) throws Throwable {

    final String METHODNAME = "doGo";

    if (DEBUG)
      Logger.println("In:" + clNm + '.' + METHODNAME, 0);

    if (pEvent.getParameter("source").equals(UIX_TABLE)) {

      // The table sends the new start row as a string; it is stored unparsed and read later
      // through getSTART_INDEX.
      String index = pEvent.getParameter("value");
      setSessionObject(pPageContext, START_INDEX, index);
    }

    if (DEBUG) {
      Logger.println("Out:" + clNm + '.' + METHODNAME, 0);
    }
    return null;
  }

  public static EventResult redirectToDetails(BajaContext context,
                                              Page currentPage,
                                              PageEvent event) throws
    Throwable {
    final String METHODNAME = "redirectToDetails";

    if (DEBUG)
      Logger.println("In:" + clNm + '.' + METHODNAME, 0);
    Page page = null;

    currentPage.getProperty("target");

    // Routes to the component details page, passing the serialized key of the selected row that
    // getMappedList put in each row's "key" entry.
    page = setNavRoute(context, currentPage, CACHE_COMP_DATA_PAGY,
                            getSelectedRowKey(context, event, UIX_TABLE));

    if (DEBUG) {
      Logger.println("Out:" + clNm + '.' + METHODNAME, 0);
    }
    return new EventResult(page);

  }

  /**
    * Build data table
    * @param context Rendering context
    * @param key Key associated with data table.
    * @param unused
    * @return Data Object containing requested data table.
    */
   public static DataObject getDataTable(RenderingContext
                                         context,
                                         String key,
                                         String unused) {
     final String METHODNAME = "getDataTable";

     if (DEBUG) {
       Logger.println("In:" + clNm + '.' + METHODNAME,
                      0);
     }
     DataObject result = null;
     Exception ex = null;

     DataObject[] objectArray = null;
     TableData table = null;
     DataObject state = null;
     String updateTime = ""; 
     String destURL = ""; 
     String header = ""; 
     CacheSummData data = null;
     List list = null;

     // Get Baja context.
     BajaContext pContext =
       BajaRenderingContext.getBajaContext(context);

     // Get current page.
     Page page =
       PageUtil.getDecodedPage(pContext, BajaRenderingContext.getPage(context));

     String hostName = null;
     String host = null;
     String pid = null;
     String key_h = null;
     try {      
       // Get application target and process details from current page.
       String appName =  page.getProperty("target");
       page.getProperty("port");
       host = page.getProperty("host");
       pid = page.getProperty("pid");
       key_h = page.getProperty("uid");
       page.getProperty("oh");
       String rmi = page.getProperty("rmi");
       // The process label exists only when both host and pid are present, e.g. host "srv1", pid
       // "4321" give "srv1_PID4321"; otherwise the header uses the shorter format.
       if(host != null && pid != null)
       {
          hostName = host+"_PID"+pid;
       }
       
       // Same key format as doSort's fallback, so both find the same cached summary object for a
       // target and pid.
       String sKey = P_BOBJ+'.'+appName+'.'+pid;
       data = (CacheSummData)getCachedObject(context, sKey);
       if(data == null)
       {
         data = new CacheSummData(appName);
         setCachedObject(context, sKey, data, 300000);
       }
       // Process details are rewritten on the cached object at each render from the current page
       // properties.
       data.setHost(host);
       data.setPid(pid);
       data.setRmiPort(rmi);
       data.setUid(key_h);
       Date curTime = (Calendar.getInstance()).getTime();
       // The update time shown is the moment of this render, not when the component list was last
       // retrieved.
       data.setUpdateTime(OAM_DATE_FORMAT.format(curTime));
       Hashtable prop = new Hashtable();
       prop.put("target",data.getAppName());
       // Table destination points back to this page, carrying only the target.
       destURL = PageUtil.
           getDestination(pContext, lPageKey, prop, null);
       
       int startIndex = getSTART_INDEX(START_INDEX, pContext);
       boolean bCreate = false;

       list = getTableRows(data, startIndex, bCreate, context);
       // Read again because getTableRows may have reset the session start index to 0 on reload;
       // its local change to start is not returned.
       startIndex = getSTART_INDEX(START_INDEX, pContext);
       // Slices at most BLOCK_SIZE rows from the sorted full list starting at the stored index.
       ArrayList partList = getPartialList(list, startIndex, BLOCK_SIZE);
       
       objectArray = getMappedList(data, partList, context);
       // Create table header.
       header = getTableHeader(hostName, appName, pContext);

       // Get formatted updateTime for display
       updateTime = data.getUpdateTime(); 
       // Set number of rows.
       TableData lTable =
         new TableData(objectArray, startIndex, list.size());
       lTable.setBlockSize(BLOCK_SIZE);
       table = lTable;

       // Get table sort states.
       int col = getSortColumn(m_sortColumn);
       String dir = JavaUtil.sortOrder(m_isAscending);

       state = getSortStates(col, dir, MAP_COUNT);
     } catch (Exception e) {
       Logger.println(e, 3);
       ex = e;
     }

     // Create mapList
     ArrayMap mapList =
       getTableDataMap(ex, header, destURL, updateTime, state,
                       table);
     // Add cache totals to mapList
     if( data != null && ex == null)
     {
       // Shown as objects over components, e.g. 120 objects in 8 components gives "120/8".
       mapList.put("total", data.getTotalNoOfObjects()+"/"+data.getTotalNoOfCacheComps());
       String dist = "No";
       if(data.isDistributed())
          dist = "Yes";
       mapList.put("distributed", dist);
       mapList.put("hosts", String.valueOf(data.getNoOfHostsInDistCache()));
       // Adds a space after each comma in the host list, e.g. "h1,h2" becomes "h1, h2".
       mapList.put("members", JavaUtil.replace(data.getListOfHostsInDistCache(),",",", "));
       mapList.put("memory", String.valueOf(data.getTotalMemoryConsumed()));
       
     }
     // Add today's date to mapList
     mapList.put(
       CURRENT_DATE, getCurrentDate(pContext, page));

     // Create DataObject from mapList.
     DataObject dataObj = new DictionaryData(mapList);

     result = dataObj;

     // Save results to hashtable.
     OAMSupportUtil.savePage(context, clNm + '.' + METHODNAME, dataObj);
     if (DEBUG) {
       Logger.println("Out:" + clNm + '.' + METHODNAME,
                      0);
     }
     return result;

   }

   /**
    * Build array of data for report table.
    * @param ex if not null, display error message box.
    * @param header Title of table.
    * @param tableDest Destination URL of the table.
    * @param updateTime timestamp string
    * @param sortState Current sort state.
    * @param table Data table.
    * @return ArrayMap containing data table and properties.
    */
   public static ArrayMap
       getTableDataMap(Exception ex, String header, String tableDest, String updateTime,
                       DataObject sortState,
                       DataObject table) throws NullPointerException {

     final String METHODNAME = "getTableDataMap";
     if (DEBUG) {
       Logger.println("In:" + clNm + '.' + METHODNAME, 0);
     }
     // The initial capacity is a hint only; the map holds up to six entries.
     ArrayMap mapList = new ArrayMap(4, 4);

     mapList.put("header", header);

     // The "node" value selects which region renders; the error branch leaves out the table, sort
     // state, destination and update time.
     if (ex != null) {
       // Display Error message box.
       mapList.put("node", "errNode");
       mapList.put("errMsg", ex.toString());
     } else {
       // Display table.
       mapList.put("node", "okNode");
       mapList.put("tableDest", tableDest);
       mapList.put("currentTable", table);
       mapList.put("sortState", sortState);
       mapList.put(UPDATE_TIME, updateTime);
     }

     if (DEBUG) {
       Logger.println("Out:" + clNm + '.' + METHODNAME,
                      0);
     }
     return mapList;
   }

   /**
    * Build report title
    * @param hostName Host name with process id, or null.
    * @param appName Application target name.
    * @param pPageContext Baja context.
    * @return Report title
    */
   private static String
       getTableHeader(String hostName, String appName, BajaContext pPageContext)
   {
     final String METHODNAME = "getTableHeader";
     if (DEBUG)
       Logger.println("In:" + clNm + '.' + METHODNAME, 0);

     
     ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CacheResourceBundle",
                                pPageContext.getLocaleContext().getLocale());
     
     MessageFormat header = null;
     Object[] args = null;
     String headerFormat = null;
     
     // Two resource formats: one takes only the target, the other takes the process label as the
     // first argument and the target as the second.
     if( hostName == null)
     {
       headerFormat = bundle.getString("CACHE_COMP_SUMMARY");
       args = new Object[]{appName};     
     }
     else
     {
       headerFormat = bundle.getString("CACHE_COMP_SUMMARY_HEADER");
       args = new Object[]{hostName, appName};
     }
       
     header = new MessageFormat(headerFormat);
     
     if (DEBUG) {
       Logger.println("Out:" + clNm + '.' + METHODNAME,
                      0);
     }
     return header.format(args);
   }
   private static List getTableRows(CacheSummData data, int start,
                                    boolean bCreate, RenderingContext context) throws Exception 
   {
     final String METHODNAME = "getTableRows";
     if (DEBUG) {
       Logger.println("In:" +clNm + '.' + METHODNAME,
                      0);
     }
     String appName = data.getAppName();

     // Key of the filter condition cleared below when the list is reloaded.
     String filterKey = FILTER_KEY + appName;

     boolean bRefresh = refreshPage(context, null);

     List list = null;
     // Retrieves the component list again when none is loaded yet, when a refresh is requested, or
     // when the page was reloaded; otherwise the cached list is reused.
     if (data.getCacheCompSize() == 0 || bRefresh ||
         isPageReloaded(context)) {
       
       // Clears any saved filter so the reloaded list is not narrowed.
       setFILTER_CONDITION(context, filterKey, "", "", "");

       data.retrieveCacheCompList();      
       
       // Reset start index;
       start = 0;
       // The reset goes to the session; getDataTable re-reads it after this returns.
       setSessionObject(context, START_INDEX,
                        String.valueOf(start));
     }

     // Get table rows and sort them.
     list = data.getCacheCompList();
     // The list returned is the same object passed to JavaUtil.sortList, so its order is whatever
     // that call leaves in it.
     list = sortList(list, data);
     
     if (DEBUG)
       Logger.println("Out:" + clNm + '.' + METHODNAME,
                      0);
     return list;
   }
   
   /**
    * Build datalist
    * @param list Full list of rows.
    * @param start Index of first row to return.
    * @param incmt Number of rows to return.
    * @return Array of node objects.
    */
   private static ArrayList getPartialList(List list,
                                            int start, int incmt) throws
   Exception {
     final String METHODNAME = "getPartialList";
     if (DEBUG)
       Logger.println("In:" + clNm + '.' + METHODNAME,
                      0);
     ArrayList rows = new ArrayList();
     int iteration = 0;
     
     int size = list.size();
     
     // Stops at the list end or after incmt rows, e.g. size 60, start 50, incmt 25 gives rows 50
     // to 59; a start at or past the end gives an empty list.
     for (int i=start; i<size && iteration < incmt; i++, iteration++)
     {
       rows.add(list.get(i));
     }

     if (DEBUG) {
       Logger.println("Out:" + clNm + '.' + METHODNAME,
                      0);
     }
     return rows;
   }
   private static DataObject[] getMappedList(CacheSummData data,
                                             List list,
                                             RenderingContext context) throws
       Exception {
     if (DEBUG)
       Logger.println("In:" + clNm + ".getMappedList", 0);
     BajaContext pPageContext =
       BajaRenderingContext.getBajaContext(context);
     Page pPage = BajaRenderingContext.getPage(context);
     int n = list.size();
     
     String appName = data.getAppName();
     // Get apps connection.
     Connection conn = getAppsDatabaseConnection(pPageContext, appName);

     DataObject[] rows = new DataObject[n];

     String pid = null;
     String key = null;

     String host = pPage.getProperty(HOST);
     pid = pPage.getProperty(PID);
     key = pPage.getProperty(UID);
     pPage.getProperty(ORACLE_HOME);
     String rmi = pPage.getProperty(RMI);
     
     CacheSummNode node = null;
     
     for (int i=0; i<n; i++) {
       ArrayMap entryList = new ArrayMap(MAP_COUNT);

       node = (CacheSummNode)list.get(i);
       String name = node.getCompName();
       long objs = node.getNumObjects();
       long memory = node.getMemory();
       String hitMiss = node.getHitsMiss();
      
       // For Navigation
       ArrayMap attodetailLink = new ArrayMap(3,3);
       attodetailLink.put("target",appName);
       attodetailLink.put("compApp",node.getCompAppName());
       attodetailLink.put("compKey",node.getCompKey());
       attodetailLink.put("host",host);
       attodetailLink.put("pid",pid);
       attodetailLink.put("uid",key);
       attodetailLink.put("rmi",rmi);
       
       String url = getNavLinkURL( pPageContext, pPage, CACHE_COMP_DATA_PAGY, attodetailLink);
       // Rows whose link URL is null show the name without a link.
       if(url != null)
       {
         entryList.put(T_NAME_URL, url);
       }
       
       entryList.put(T_NAME, name);
       entryList.put(T_OBJECTS, String.valueOf(objs));
       entryList.put(T_MEMORY, String.valueOf(memory));
       entryList.put(T_HITS_MISS, hitMiss);
       
       // Same seven pairs as the link, serialized as the row key that redirectToDetails reads back
       // through getSelectedRowKey.
       ArrayMap key1 = new ArrayMap(1,1);
       key1.put("target",appName);
       key1.put("compApp",node.getCompAppName());
       key1.put("compKey",node.getCompKey());
       key1.put("host",host);
       key1.put("pid",pid);
       key1.put("uid",key);
       key1.put("rmi",rmi);
       
       entryList.put("key", toStringForRowKey(pPageContext, key1));
       // Selection text uses a 1-based row number within the current block.
       entryList.put("select", getShortDescRowSelection(pPageContext,
           i + 1));
       rows[i] = new DictionaryData(entryList);
     }
     returnAppsDatabaseConnection(context, conn);
     if (DEBUG)
       Logger.println("Out:" + clNm + ".getMappedList",
                      0);
     // Return table rows.
     return rows;
   }

   /**
    * Get column for sorting.
    * @param column Column selected by user for sorting.
    * @return Column as integer.
    */
   private static int getSortColumn(int column) {
     final String METHODNAME = "getSortColumn";
     if (DEBUG) {
       Logger.println("In:" + clNm + '.' + METHODNAME,
                      0);
     }
     // Values other than the three known columns give -1.
     int sortCol = -1;
     switch (column) {
     case D_NAME:
       sortCol = D_NAME;
       break;
     case D_OBJECTS:
       sortCol = D_OBJECTS;
       break;
     case D_MEMORY:
       sortCol = D_MEMORY;
       break;
     default:
     }
     
     if (DEBUG)
       Logger.println("The sort Column is "+sortCol, 0);
     if (DEBUG) {
       Logger.println("Out:" + clNm + '.' + METHODNAME,
                      0);
     }
     return sortCol;
   }

   /**
    * Get column for sorting.
    * @param column Column selected by user for sorting.
    * @return Column as integer.
    */
   private static int getSortAttrib(int column) {
     final String METHODNAME = "getSortAttrib";
     if (DEBUG) {
       Logger.println("In:" + clNm + '.' + METHODNAME,
                      0);
     }
     int sortCol = -1;
     switch (column) {
        case D_NAME:
          sortCol = D_NAME;
          break;
        case D_OBJECTS:
          sortCol = D_OBJECTS;
          break;
        case D_MEMORY:
          sortCol = D_MEMORY;
          break;
        default:
     }
     if (DEBUG) {
       Logger.println("Out:" + clNm + '.' + METHODNAME,
                      0);
     }
     return sortCol;
   }
   
   /**
    * Sort list of cache summary nodes by the current sort column.
    * @param list List of objects to sort.
    * @param data Cache summary data.
    * @return Sorted list of objects.
    */
   private static List sortList(List list, CacheSummData data)
   {
     final String METHODNAME = "sortList";
     
     if (DEBUG)
       Logger.println("In:"+clNm+'.'+METHODNAME,
                       0);
     Comparator c = null;

     // The comparator is built from the static sort column, so it reflects the last setSort from
     // any session.
     c = new CacheSummComparator(m_sortColumn);

     JavaUtil.sortList(list, c, m_isAscending);
     
     List outlist = list;
     
     if (DEBUG)
       Logger.println("Out:"+clNm+'.'+METHODNAME,
                       0);
     return outlist;
   }
   /**
    * Set table for sorting
    * @param col Integer associated with current sort column.
    * @param order Sort order of current column.
    */
   private static void setSort(int col, boolean order) {
     final String METHODNAME = "setSort";
     if (DEBUG)
       Logger.println("In:" + clNm + '.' + METHODNAME,
                      0);
     // Writes static fields, changing the sort for every session, not just the caller's.
     m_sortColumn = col;
     m_isAscending = order;
     if (DEBUG) {
       Logger.println("Out:" + clNm + '.' + METHODNAME,
                      0);
     }
   }

   static String getCurrentDate(BajaContext context,
                                Page page)
   {
     Connection conn = null;
     PreparedStatement stmt = null;
     ResultSet rs = null;

     // The connection comes from getAppsName(context), not from the page's target.
     String appName = getAppsName(context);
     
     // sysdate gives the database server's clock, which is then converted to the user's time zone.
     String sql =
       " SELECT sysdate as current_date FROM dual";
     try {
       conn = getAppsDatabaseConnection(context,appName);
       stmt = conn.prepareStatement(sql);
       rs = stmt.executeQuery();
       // With no row the method falls through to return null.
       if (rs.next()) {
         String currentDate = convertServerToUserTimezoneString(context,
             formatSqlDateToUtilDate(rs, CURRENT_DATE));
         return currentDate;
       }
     }
     catch(Exception ex) {
       return null;
     }
     finally {
       try {
         if (rs != null) {
           rs.close();
         }
         // Close pre-compiled statement.
         if (stmt != null) {
           stmt.close();
         }
       }
       catch (Exception ex) {
         ;
       }
       try {
         if (conn != null) {
           returnAppsDatabaseConnection(context,conn);
         }
       }
       catch (Exception ex) {
         ;
       }
     }
     return null;
   }
   public static Date formatSqlDateToUtilDate(ResultSet rs, String col) throws
       SQLException {
     Date utilDate = null;
     // Date and time parts of the same column are read separately and combined; if either is null
     // the result is null.
     java.sql.Date sqlDate = rs.getDate(col);
     Time sqlTime = rs.getTime(col);
     if (sqlDate != null && sqlTime != null)
       utilDate = DateFormatUtil.formatDate(sqlDate, sqlTime);

     return utilDate;
   }
   
  public static EventResult searchCacheDetailEvent(BajaContext pPageContext,
                                                Page pPage,
                                                PageEvent pEvent) throws
    Throwable {
    // Returns the current page unchanged, so the event just re-renders it.
    return new EventResult(pPage);
  }
  
 
}
