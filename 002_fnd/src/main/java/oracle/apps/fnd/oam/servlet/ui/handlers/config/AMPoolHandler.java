/*
 * Builds the AM pool table page for one target application and handles its filter, sort, paging
 * and row-navigation events. The event handlers only store choices in the session: the filter
 * condition under FILTER_KEY plus the target, the sort column and order, and the row offset. They
 * also set a one-shot AM_POOL_FILTER flag. At render time getDataTable reads these values and
 * takes the AMPoolMonitorData held for five minutes under a key built from the target and pid. It
 * reloads the pool list when needed, filters and sorts it, cuts out one block of 25 rows, and
 * turns each pool node into a row dictionary with links and a session count read through an apps
 * database connection. The filter is applied only on the render that consumes the AM_POOL_FILTER
 * flag, which getDataTable removes.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.jvm.AMPoolComparator;
import oracle.apps.fnd.oam.bobj.jvm.AMPoolMonitorData;
import oracle.apps.fnd.oam.bobj.jvm.AMPoolNode;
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

public class AMPoolHandler extends OAMHandler {
        public static final String RCS_ID = "$Header: AMPoolHandler.java 120.3 2006/08/02 23:55:31 devuser noship $";

        /**
         * Prefix for every session key below and for the entry and exit trace lines, so the keys
         * cannot collide with those of other handlers.
         */
        private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.config.AMPoolHandler";

        /**
         * Session key for the table's first row offset, stored as a string. doGo sets it, doSort
         * and getTableRows reset it to "0", and getDataTable reads it through getSTART_INDEX.
         */
        private static String START_INDEX = clNm + ".START_INDEX";

        /**
         * Prefix of the filter-condition key; the target is appended, so each target application
         * keeps its own choice, input and operator.
         */
        private static String FILTER_KEY = clNm + ".FILTER_KEY";

        /**
         * Session key holding the monitor-data cache key. Once stored, doSort reuses it instead of
         * rebuilding it from the current target and pid.
         */
        private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";

        /**
         * Prefix of the cache key for monitor data, built as prefix + "." + target + "." + pid.
         * For target "X" and pid "42" this gives "...BOBJ.X.42", the same key in doSort and
         * getDataTable, so both reach one cached object.
         */
        private static final String P_BOBJ = clNm + ".BOBJ";

        /**
         * Session key for the sort column id, stored as a string by setSort; getSessionSortColumn
         * falls back to D_POOL_NAME when it is absent.
         */
        private static final String SORT_COL = clNm + ".SORT_COL";

        /**
         * Session key for the ascending flag, stored as "true" or "false"; getSessionSortAsc falls
         * back to ascending when it is absent.
         */
        private static final String SORT_ORDER = clNm + ".SORT_ORDER";
        
        /**
         * Events must name this source for doSort and doGo to act on them. The redirect handlers
         * read the selected row key from the table with this name.
         */
        private static final String UIX_TABLE = "AMPoolTable";

        /**
         * Rows per page; used both to slice the sorted list and as the TableData block size, so
         * the two must stay equal.
         */
        private static int BLOCK_SIZE = 25;

        /**
         * Initial capacity of each row map, also passed to getSortStates as the column count.
         */
        private static int MAP_COUNT = 8;

        /**
         * When true, every method writes entry and exit trace lines at level 0.
         */
        private static boolean DEBUG = true;

        private static final String TRUE = "true";

        private static final String FALSE = "false";

        private static String T_APP_NAME = "appName";

        /**
         * Keys of the row dictionary that getMappedList builds for each pool; each value stored
         * under them is one table cell.
         */
        private static String T_DESC = "pooldesc";

        private static String T_NAME = "poolname";

        private static String T_TOTAL_AM = "totalamcount";

        private static String T_LOCK_AM = "lockedamcount";

        private static String T_CREATED_AM = "created";

        private static String T_REMOVED_AM = "removed";

        private static String T_SESS_URL = "sessionurl";

        private static String T_SESS_COUNT = "sessioncount";

        /**
         * Key under which the ok branch of getTableDataMap publishes the refresh time stamp.
         */
        private static String UPDATE_TIME = "updateTime";

        /**
         * Page key used to build the table's destination URL in getDataTable.
         */
        private static final String lPageKey = "AM_POOLS";

        /**
         * Column ids passed to AMPoolComparator and kept in the session under SORT_COL.
         */
        private static final int D_POOL_NAME = 0;

        private static final int D_TOTAL_AM = 1;

        private static final int D_LOCK_AM = 2;

        private static final int D_FREE_AM = 3;

        /**
         * Names of page properties read when rendering, and of parameters put into detail links
         * and row keys, so the next page receives the same host, pid, uid, rmi port and pool
         * signature.
         */
        public static final String PID = "pid";

        public static final String UID = "uid";

        public static final String RMI = "rmi";

        public static final String HOST = "host";

        public static final String ORACLE_HOME = "oh";

        public static final String SIGNATURE = "sig";
        
        
        //--------------------------
        //  Event Handlers
        //--------------------------
        
        public static EventResult doFilter(BajaContext bajaCtx,
                                           Page pageCtx,
                                           PageEvent pageEvent) throws Throwable {
            // Stores the submitted filter in the session and does nothing else; the next
            // getDataTable render applies it. Missing choice and input become "", and a missing
            // operator becomes "0", which getFilteredList treats as "contains".
            String methodName = "doFilter";        
            if(DEBUG) 
                Logger.println("In:" + clNm + "." + methodName,0);
            
            // The target page property picks which per-target filter key is written.
            String target = pageCtx.getProperty("target");
            // this value determines which object to update
            String source = pageEvent.getParameter("source");
            String choice = pageEvent.getParameter("choice");
            // Marks on the page that the last event was a filter.
            pageCtx.setProperty("event", "doFilter");
  
            if (choice == null) {
              choice = "";
            }
            String filterInput = pageEvent.getParameter("filterInput");
            if (filterInput == null) {
              filterInput = "";
            } else {
              // Surrounding spaces are removed so " pool " and "pool" filter alike.
              filterInput = filterInput.trim(); 
            }
            String operator = pageEvent.getParameter("operator");
            if (operator == null) {
                operator= "0";
            }
            
            String filterKey = FILTER_KEY + target;
            
            // Only a filter fired from the table's filter control raises the one-shot flag.
            // Without the flag, getDataTable renders the unfiltered list even though the condition
            // is stored.
            if ("tableFilter".equals(source) ) {
                setSessionObject(bajaCtx, "AM_POOL_FILTER", "TRUE");
                filterKey = FILTER_KEY + target;
            }
            
            // The condition is saved whatever the source, so getFilterCondition shows it again in
            // the filter fields.
            setFILTER_CONDITION(bajaCtx, filterKey, choice, filterInput, operator);
            
            if(DEBUG)
            Logger.println("Out:" + clNm + "." + methodName,0);    
            return null;
          }

        public static EventResult doSort(BajaContext bajaCtx, Page pageCtx,
                                         PageEvent pageEvent) throws Throwable {
           // Records a new sort column and order chosen on the table header, makes sure monitor
           // data is cached, and resets paging to the first row.
           String methodName = "doSort";

            if(DEBUG)
            Logger.println("In:" + clNm + "." + methodName,0);    
          
            // A missing source parameter makes this call throw a NullPointerException, because
            // equals is called on the parameter's value.
            if ((pageEvent.getParameter("source")).equals(UIX_TABLE) ) {
              
              // The value is the clicked column index; text that is not a number throws
              // NumberFormatException out of the handler.
              int index = Integer.parseInt(pageEvent.getParameter("value"));            
              // The event's state parameter is turned by the helper into the ascending flag that
              // setSort stores.
              boolean isAsc = reverseSortOrderB(pageEvent.getParameter("state"));           
              // Indexes 0 to 3 map to themselves and any other index maps to -1. For example, 5
              // gives -1.
              int sortCol = getSortAttrib(index);
              
              String bobj = pageCtx.getProperty("target");
              String p_bobj = pageCtx.getProperty(PID);
               
              String cacheKey = (String) getSessionObject(bajaCtx, CURRENT_BOBJ);
              if (cacheKey == null) { 
                  cacheKey = P_BOBJ + "." + bobj + "." + p_bobj;
                  setSessionObject(bajaCtx, CURRENT_BOBJ, cacheKey);
              }             
              // Caches monitor data for 300000 ms (1000 * 60 * 5, five minutes) if none is held.
              // Loading the pool list is left to getTableRows.
              AMPoolMonitorData amponitorData = (AMPoolMonitorData) getCachedObject(bajaCtx, cacheKey);
              if (amponitorData == null) {
                  int smr = 1000 * 60 * 5; // 5 min
                  amponitorData = new AMPoolMonitorData(bobj);
                  setCachedObject(bajaCtx, cacheKey, amponitorData, smr);
              }
              setSort(bajaCtx, sortCol, isAsc);
              // A new sort order starts again at row 0, so the user sees the top of the newly
              // ordered list.
              setSessionObject(bajaCtx, START_INDEX, String.valueOf(0));
            }
            
            if(DEBUG)
            Logger.println("Out:" + clNm + "." + methodName,0);    
          
            return new EventResult(pageCtx);

        }

        public static EventResult doGo(BajaContext bajaCtx, Page pageCtx, PageEvent pageEvent) throws Throwable
        {
          // Paging handler: the event value is the new first-row offset, stored as a string and
          // read by the next getDataTable call.
          String methodName = "doGo";
          if(DEBUG)
          Logger.println("In:" + clNm + "." + methodName,0);    
          if(pageEvent.getParameter("source").equals(UIX_TABLE)) {
            String startIndex = pageEvent.getParameter("value");
            setSessionObject(bajaCtx, START_INDEX, startIndex);
          }
          if(DEBUG)
          Logger.println("Out:" + clNm + "." + methodName,0);    
          
          return null;
        }  
        
        public static EventResult redirectToInstance(BajaContext pageBajaCtx,
                                                      Page pageCtx,
                                                      PageEvent pgEvent) 
                                                      throws Throwable {
            // Sends the user to the AM instance summary page for the selected pool. The row key
            // was built by getMappedList and carries target, pool name, host, pid, uid, rmi port
            // and signature.
            String methodName = "redirectToInstance";
            if(DEBUG)
            Logger.println("In:" + clNm + "." + methodName,0);    
            
            ArrayMap tableKey = null;
            
            tableKey = getSelectedRowKey(pageBajaCtx, pgEvent, UIX_TABLE);
            String target = pageCtx.getProperty("target");
            
            Page nextPage =  setNavRoute(pageBajaCtx, pageCtx, "AM_INST_SUMMARY",  tableKey);
            if(DEBUG)
            Logger.println("Out:" + clNm + "." + methodName,0);    
            return new EventResult(nextPage); 
        }

      public static EventResult redirectToDetails(BajaContext pageBajaCtx,
                                                 Page pageCtx,
                                                 PageEvent pgEvent) 
                                                 throws Throwable {
       // Same as redirectToInstance but routes to the pool detail page with the selected row's
       // key.
       String methodName = "redirectToDetails";
       if(DEBUG)
       Logger.println("In:" + clNm + "." + methodName,0);    
       
       ArrayMap tableKey = null;
       
       tableKey = getSelectedRowKey(pageBajaCtx, pgEvent, UIX_TABLE);
       String target = pageCtx.getProperty("target");
       
       Page nextPage =  setNavRoute(pageBajaCtx, pageCtx, "AMPOOL_DETAIL",  tableKey);
       if(DEBUG)
       Logger.println("Out:" + clNm + "." + methodName,0);    
       return new EventResult(nextPage); 
      }

     public static EventResult redirectToStatistics(BajaContext pageBajaCtx,
                                           Page pageCtx,
                                           PageEvent pgEvent) 
                                           throws Throwable {
              // Same as redirectToInstance but routes to the pool statistics page with the
              // selected row's key.
              String methodName = "redirectToStatistics";
              if(DEBUG)
              Logger.println("In:" + clNm + "." + methodName,0);    
              
              ArrayMap tableKey = null;
              
              tableKey = getSelectedRowKey(pageBajaCtx, pgEvent, UIX_TABLE);
              String target = pageCtx.getProperty("target");
              
              Page nextPage =  setNavRoute(pageBajaCtx, pageCtx, "AMPOOL_STATS",  tableKey);
              if(DEBUG)
              Logger.println("Out:" + clNm + "." + methodName,0);    
              return new EventResult(nextPage); 
      }


     /**
       * reads the filterData from the session object and populates the FilterMap. 
       * If no filterData in the session then populates the default values
       */    
     public static DataObject getFilterCondition(RenderingContext context,
                                                 String pdcTypeId,
                                                 String instance) {


      ArrayMap filterMap = new ArrayMap(5,5);
      Page jspPageCtx = BajaRenderingContext.getPage(context);
      String key = jspPageCtx.getProperty("target");
       

      // Must build the same per-target key as doFilter, or stored conditions would not be found.
      String filterKey = FILTER_KEY + key;
      
      // Element 0 is the choice, 1 the input text and 2 the operator code.
      String [] filterCondition = getFILTER_CONDITION(context, filterKey);
      String choice = "poolName";      
      String filterInput = "";
      String operator = "0";
      
      // Each null element is replaced on its own, so a partly stored condition still yields three
      // usable fields.
      if (filterCondition !=null) {
        if (filterCondition[0] != null) {  choice = filterCondition[0]; }
        if (filterCondition[1] != null) { filterInput = filterCondition[1]; }
        if (filterCondition[2] != null) { operator = filterCondition[2]; }
      }
      filterMap.put("choice", choice);
      filterMap.put("filterInput",filterInput);
      filterMap.put("operator", operator);

      return new DictionaryData (filterMap);      
    } 
  
    public static DataObject getDataTable(RenderingContext pageCtx,
                                          String pdcTypeId,
                                          String instance ) {
      // Render-time data provider. It gathers page properties, fetches or creates cached monitor
      // data, builds the rows for the current block and wraps everything, or any exception, in the
      // map from getTableDataMap.
      final String methodName = "getDataTable";
      if(DEBUG) 
      Logger.println("In:" + clNm + "." + methodName,0);
      
      Exception ex = null;
      TableData tableData = null;
      String tableDest = "";
      String tableHeader = "";
      DataObject sortState = null;
      String updateTime = "";
      String filterKey = "";
      // Stays null unless both host and pid are present; getTableHeader then chooses the header
      // without an id.
      String hostPid = null;
      boolean filtered = false;
      
      BajaContext bapageCtx = BajaRenderingContext.getBajaContext(pageCtx); 

      Page jspPageCtx = BajaRenderingContext.getPage(pageCtx);      
      // Properties are read from the decoded page from here on.
      jspPageCtx = PageUtil.getDecodedPage(bapageCtx, jspPageCtx);
      
      
      // Any exception below is logged and carried into the result as an error node instead of
      // being thrown to the renderer.
      try {
          
          String bobj = jspPageCtx.getProperty("target");
          String port = jspPageCtx.getProperty("port");
          String host = jspPageCtx.getProperty(HOST);
          String p_bobj = jspPageCtx.getProperty(PID);
          String uid = jspPageCtx.getProperty(UID);
          String oh = jspPageCtx.getProperty(ORACLE_HOME);
          String rmi = jspPageCtx.getProperty(RMI);
          // For host "h1" and pid "42" this gives "h1_42", which the header shows as an id.
          if (host != null && p_bobj != null) {
            hostPid = host + "_" + p_bobj;
          }

          // Same key layout as doSort, so a sort and the render that follows share one cached
          // object.
          String cacheKey = P_BOBJ + "." + bobj + "." + p_bobj;

          AMPoolMonitorData amponitorData = (AMPoolMonitorData) getCachedObject(pageCtx, cacheKey);
          // A missing or expired entry is replaced by new monitor data, cached for five minutes.
          if (amponitorData == null) {
            int smr = 1000 * 60 * 5; // 5 Min
            amponitorData = new AMPoolMonitorData(bobj);
            setCachedObject(pageCtx, cacheKey, amponitorData, smr);
          }

          // Page properties are copied onto the cached object on every render, so it always
          // reflects the current request's host, pid, rmi port and uid.
          amponitorData.setHost(host);
          amponitorData.setPid(p_bobj);
          amponitorData.setRmiPort(rmi);
          amponitorData.setUid(uid);
          
          Calendar now = Calendar.getInstance();          
          // OAM_DATE_FORMAT comes from the base handler; the time shown is that of this render,
          // not of the last list retrieval.
          String updateTimeStamp = OAM_DATE_FORMAT.format(now.getTime());
                    
          amponitorData.setUpdateTime(updateTimeStamp);
          
          Hashtable keyMapTable = new Hashtable();          
          // The destination URL is keyed by the monitor data's application name.
          keyMapTable.put("target", amponitorData.getAppName());
          
          tableDest = PageUtil.getDestination(bapageCtx, lPageKey, keyMapTable, null);

          
          int startIndex = getSTART_INDEX(START_INDEX, bapageCtx);
          
          filtered = false;
          
          // The flag is consumed here, so a filter set by doFilter applies to this render only.
          Object isFiltered = getSessionObject(pageCtx, "AM_POOL_FILTER");
          
          if (isFiltered !=null ) {
            filtered = true;            
            removeSessionObject(pageCtx, "AM_POOL_FILTER");
          }

          filterKey = FILTER_KEY + bobj;

          // getTableRows may reload the list and reset paging in the session before it filters and
          // sorts.
          List tableRows = getTableRows(amponitorData, startIndex, filtered, pageCtx);

          // Only the rows of the visible block are mapped, so database session counts are queried
          // for at most BLOCK_SIZE pools.
          DataObject[] rowData = getMappedList(amponitorData, getPartialList(tableRows, startIndex, BLOCK_SIZE), pageCtx);
          // The host_pid string goes in as the first argument, which selects the header text with
          // an id.
          tableHeader = getTableHeader(hostPid, bobj, bapageCtx);
          updateTime = amponitorData.getUpdateTime();
          
          // The total is the size of the filtered, sorted list, so the pager counts filtered rows
          // only.
          TableData tableDataTmp = new TableData(rowData, startIndex, tableRows.size());
          tableDataTmp.setBlockSize(BLOCK_SIZE);
          tableData = tableDataTmp;
          
         
         // Publishes the stored column and order so the table can mark the sorted column; an
         // unknown stored column becomes -1.
         sortState = getSortStates(getSortColumn(getSessionSortColumn(pageCtx)), JavaUtil.sortOrder(getSessionSortAsc(pageCtx)), MAP_COUNT);
      } catch (Exception e) {         
          Logger.println(e, 3);
          ex = e;         
      }    
      // Built even after an exception; with ex set, only the header and error message are filled
      // in.
      DictionaryData data = getTableDataMap(ex ,tableHeader, tableDest, updateTime, sortState, tableData); 
      
      // The data map built for this render is handed to OAMSupportUtil.savePage under this
      // method's name.
      OAMSupportUtil.savePage(pageCtx,clNm + ".getDataTable",data);
      
      
      if(DEBUG) 
      Logger.println("Out:" + clNm + "." + methodName,0);
      return data;
    }

  public static DictionaryData getTableDataMap(Exception ex, 
                                        String tableHeader,
                                        String tableDest, 
                                        String updateTime, 
                                        DataObject sortState,
                                        DataObject currTable) throws NullPointerException{
  
      // Wraps the table data in one dictionary. The "node" entry is "errNode" or "okNode", and
      // each branch fills only the entries that case needs.
      final String methodName = "getTableDataMap";
      if(DEBUG) 
      Logger.println("In:" + clNm + "." + methodName,0);
      
      ArrayMap dataMap = new ArrayMap(4,4);
            
     dataMap.put("header",tableHeader);

     // On error the table, destination, sort state and time are left out, and the exception text
     // is given as errMsg.
     if (ex != null) {  // in case an exception is thrown
         dataMap.put("node","errNode");
         dataMap.put("errMsg", ex.toString());
     }
     else {
         dataMap.put("node", "okNode");                      
         dataMap.put("tableDest", tableDest);                         
         dataMap.put("currentTable", currTable);
         dataMap.put("sortState", sortState);  
         dataMap.put(UPDATE_TIME, updateTime);
         
     }
    if(DEBUG)
    Logger.println("Out:" + clNm + "." + methodName,0);  
    return new DictionaryData(dataMap);
  }
   
  private static String getTableHeader(String bobj, String target,BajaContext bapageCtx) {
      // Formats the localized table title. With no id only the target fills {0}. With an id, for
      // example "h1_42" and target "X", {0} is "h1_42" and {1} is "X". A missing bundle or message
      // key throws MissingResourceException.
      final String methodName = "getTableHeader";
      if(DEBUG)
      Logger.println("In:" + clNm + "." + methodName,0);  
      ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                bapageCtx.getLocaleContext().getLocale());
      
      String tableHeader = "";
      Object[] args=null;
      if (bobj == null) {
         tableHeader = bundle.getString("AM_POOLS_HEADER"); 
          args = new Object[1];                        
          args[0]=target;    
      } else {
          tableHeader = bundle.getString("AM_POOLS_WITH_ID_HEADER"); 
       
       args = new Object[2];           
       args[0]=bobj;     
       args[1]=target;
      }
      
      MessageFormat mfTitle = new MessageFormat(tableHeader);
      if(DEBUG)
      Logger.println("Out:" + clNm + "." + methodName,0);  
      return mfTitle.format(args);
  }

  /**
   * Returns a list of AM pool nodes based on the filtering and sorting preferences
   * @param amPoolMonitoreData the monitor data holding the list of AM pools
   * @param startIndex the offset of the first row
   * @param isFiltered whether to apply the stored filter condition
   * @param pageCtx the rendering context
   * @return returns a list of AM pool nodes
   * 
  */   
  private static List getTableRows(AMPoolMonitorData amPoolMonitoreData,
                                   int startIndex,     
                                   boolean isFiltered,
                                   RenderingContext pageCtx) throws Exception {
    // Produces the full list to display: it reloads when needed, applies the stored filter only if
    // asked, and then sorts by the session's sort state.
    String methodName = "getTableRows";
    if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);    
    
    String appName = amPoolMonitoreData.getAppName();    
    String filterKey = FILTER_KEY + appName;
    
    // The list is reloaded when it is empty, when a refresh was requested or when the page was
    // reloaded.
    boolean refresh =  refreshPage(pageCtx, null);
    if ((amPoolMonitoreData.getAMPoolSize() == 0) || refresh  ||
          isPageReloaded(pageCtx) ) {     
      // Reloading clears the filter to the defaults (pool name, empty input, "contains") and puts
      // the session offset back to the first row.
      setFILTER_CONDITION(pageCtx, filterKey, "poolName", "", "0");
      amPoolMonitoreData.retrieveAMPoolList();               
      startIndex = 0;
      setSessionObject(pageCtx, START_INDEX, String.valueOf(startIndex));
    }
    
    ArrayList tableRows = null;
    tableRows = amPoolMonitoreData.getAMPoolList();
    
   
    // Without the flag the whole list is sorted and shown, even if a filter condition is stored.
    if (isFiltered) {
      String [] filterData = getFILTER_CONDITION(pageCtx, filterKey);
      if (filterData != null) {
        tableRows = getFilteredList(tableRows, filterData[0], filterData[1],  filterData[2]);
      }
      else {
          Logger.println("IN:" + clNm + "." + methodName + "NO filter!! getFILTER_CONDITION filterData is nul!!!",0);          
      }
    }
    
    
    // Sorting runs after filtering, so only the rows that remain are ordered.
    List sortedRows = sortList(tableRows, pageCtx);

    
    if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);
    return sortedRows;
    
  }

  /**
   * filters the list and returns the filtered list 
   * @param beansList the list of beans
   * @param filterChoice the condition to filter on
   * @param filterInput the input on which to filter
   * @param operator the string to represent the filter operation which determines what operation is applied on
   * filterInput to filter the beansList
   */ 
  private static ArrayList getFilteredList(List beansList ,
                                           String filterChoice, 
                                           String filterInput, 
                                           String operator )  throws Exception {
    
    // Keeps the pools whose name matches the input, comparing without case. An operator that is
    // not a number throws NumberFormatException, which ends up as getDataTable's error node.
    String methodName = "getFilteredList";
    
    if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);
    
    
    int op = 0;
    ArrayList filteredList = new ArrayList();
    String value = "";
    boolean exist;

    if (operator != null) {
      op = Integer.parseInt(operator);      
    }
    if (filterInput != null) {
      value = filterInput.trim(); 
    }

    // Only the "poolName" choice filters anything. Any other choice, including the "" that
    // doFilter stores when none is sent, returns an empty list.
    if (filterChoice != null && value != null && operator != null ) {
      if (filterChoice.equals("poolName")) {
       int size = beansList.size();
       for (int i=0; i <size; i++) {
          exist = false;          
          // Both sides are upper-cased, so pool "MyPool" with input "pool" and operator 0 becomes
          // "MYPOOL" containing "POOL", and the pool is kept.
          String instType = ((AMPoolNode)beansList.get(i)).getPoolName().toUpperCase();          
          String inputValue = value.toUpperCase();
          // 0 keeps names containing the input, 1 exact equals, 2 prefixes and 3 suffixes. Any
          // other code matches nothing except an empty input.
          switch (op) {
            case 0 : // contains
                if (instType.indexOf(inputValue) != -1) {
                  exist = true;
                }              
                break;
            case 1 : // matches
              if (instType.compareTo(inputValue) == 0) {
                exist = true;
              }              
              break;
            case 2 : // starts with
              if (instType.startsWith(inputValue)) {
                exist = true;
              }                              
              break;
            case 3 : // ends with
              if (instType.endsWith(inputValue)) {
                exist = true;
              }              
              
              break;              
          }
          // An empty input keeps every pool, whatever the operator.
          if (inputValue.equals("")) {
            exist = true;
          }
          if (exist) {         
            filteredList.add((AMPoolNode)beansList.get(i));
          }
        }
      }
    }
    
    
    if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);
    
    return filteredList;
   
  }

  /**
   * returns a partial list starting from startIndex till this method
   *  until count no. of items are returned
   * @param list the sorted and filtered list
   * @param startIndex the offset
   * @param count the count to return
   * @return a partial list starting from startIndex till this method
   *  until count no. of items are returned
   */
   private static ArrayList getPartialList(List list, int startIndex, int count) throws Exception {
    
    String methodName = "getPartialList";
    
    if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);
    
     // Copies at most count items from startIndex on. For 60 items, start 50 and count 25, it
     // returns items 50 to 59 (10 rows). A start at or past the end gives an empty list, and a
     // negative start throws IndexOutOfBoundsException.
     ArrayList partialList = new ArrayList();
     int size = list.size();
     int count1 = 0;
     int index = startIndex;
     while (index < size && count1 < count) {
         partialList.add(list.get(index));
         ++index;
         ++count1;  
     }

    if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);
    return partialList;
  }

 /**
   * This populates the array of DataObjects based on the List of beans
   * @param amPoolMonitorData the monitor data of the application
   * @param beansList the list of beans starting from the startIndex 
   * @param pageCtx the rendering context
   * @return the set of DataObjects
   */
  private static DataObject[] getMappedList(AMPoolMonitorData amPoolMonitorData, List beansList,
                                      RenderingContext pageCtx) throws Exception {
    
    // One apps database connection is taken for the whole block and returned in the finally block.
    // Each node becomes a row with names, counts, a session count, detail and session-report
    // links, a row key and a selection label.
    if (DEBUG) Logger.println("In:" + clNm + ".getMappedList", 0);

    BajaContext bapageCtx = BajaRenderingContext.getBajaContext(pageCtx);
    Page jspPageCtx = BajaRenderingContext.getPage(pageCtx);
    
    
    int size = beansList.size();                    
    
    String target = amPoolMonitorData.getAppName();
    Connection dbConn = getAppsDatabaseConnection(bapageCtx, target);  
    DataObject[] beansData = new DataObject[size];
    
    String host = jspPageCtx.getProperty(HOST);
    String p_bobj = jspPageCtx.getProperty(PID);
    String uid = jspPageCtx.getProperty(UID);
    String oh = jspPageCtx.getProperty(ORACLE_HOME);
    String rmi = jspPageCtx.getProperty(RMI);
    try {
    for (int i=0; i<size; i++) {
      ArrayMap pData = new ArrayMap(MAP_COUNT);      
      AMPoolNode node = (AMPoolNode)beansList.get(i);
      
      String instName = node.getFullPoolName();    
      String poolName = node.getPoolName();
        
        
      // The module name is the text after "oracle.apps" plus one separator. For
      // "x.oracle.apps.fnd.SomeAM" the index is 2, so it starts at 2+11+1=14 and gives
      // "fnd.SomeAM". If "oracle.apps" is absent, indexOf gives -1 and the cut starts at character
      // 11.
      int dev_index_start =  instName.indexOf("oracle.apps");
      String moduleName = instName.substring(dev_index_start+"oracle.apps".length()+1);
      
      int dev_index_end = moduleName.length();
      // The name is cut to at most 48 characters; a 60-character name keeps characters 0 to 47,
      // and shorter names stay whole.
      int substr_max = 48; 
      int toCount = (dev_index_end > substr_max ? substr_max : dev_index_end);
      moduleName = moduleName.substring(0,toCount);
      
      Logger.println("module name to get the session count is:"+ moduleName, 3);
      
      // One database query per row, by module name and pid, gives the displayed session count.
      String sessionCount = AMPoolMonitorData.getSessionCount(dbConn,moduleName, p_bobj);      
          
      int totalCount = node.getInstanceCount();
      // Locked instances are those not available; 10 total with 7 available gives 3 locked.
      int lockedCount = totalCount - node.getAvaiableInstanceCount();
      int created = node.getInstCreated();
      int removed = node.getInstRemoved();
      long signature = node.getPoolSignature();
      // Detail link parameters; the same seven values are put into the row key below, so the
      // detail link and the redirect handlers receive the same pool identity.
      ArrayMap params = new ArrayMap(3,3);
      params.put("target", target);
      params.put("poolname", poolName);
      params.put(HOST, host);
      params.put(PID, p_bobj);
      params.put(UID, uid);
      params.put(RMI, rmi);
      params.put(SIGNATURE, String.valueOf(signature));

      String pool_detail_url =  getNavLinkURL(bapageCtx, jspPageCtx, "AMPOOL_DETAIL",params);
      // The session-count link points to the custom SQL report page's execute action. It passes
      // the SQL file name and two input parameters: the module name and the pid used for the
      // count.
      String ssNavPageKey = "CUSTOM_SQL_REPORTS";
      String ssNavAction = "executeSQLStatement";
      ArrayMap params1 = new ArrayMap(1, 1);
      String qID = "afapmddbss.sql";
      params1.put("sqlFileName", qID);
      params1.put("inputParamsTable:length", "2");
      params1.put("inputParamsTable:param:0", moduleName);
      params1.put("inputParamsTable:param:1", p_bobj);
      String session_url = getNavLinkURL(bapageCtx, jspPageCtx, ssNavPageKey, params, ssNavAction, params1);

      // A null URL leaves the key out of the row, not stored as null.
      if (pool_detail_url != null) {                  
        pData.put("pool_detail_url", pool_detail_url);
             
      }
                    
      pData.put(T_NAME, poolName);
        
      
      pData.put(T_DESC, instName);            
      pData.put(T_TOTAL_AM, new Integer(totalCount));       
      pData.put(T_LOCK_AM, new Integer(lockedCount));
      pData.put(T_CREATED_AM, new Integer(created));       
      pData.put(T_REMOVED_AM, new Integer(removed));       
      pData.put(T_SESS_COUNT, sessionCount);
                 
      if (session_url != null) {    
          pData.put(T_SESS_URL, session_url);
          
      }    
                
      ArrayMap rowKeyParams = new ArrayMap(1,1);
      rowKeyParams.put("target", target);
      rowKeyParams.put("poolname", poolName);
      rowKeyParams.put(HOST, host);
      rowKeyParams.put(PID, p_bobj);
      rowKeyParams.put(UID, uid);
      rowKeyParams.put(RMI, rmi);
      rowKeyParams.put(SIGNATURE, String.valueOf(signature));
           
      // Encoded row key that getSelectedRowKey returns to the redirect handlers when this row is
      // selected.
      pData.put("key", toStringForRowKey((bapageCtx), rowKeyParams));      
      // The selection label uses the 1-based position within the current block, not within the
      // whole list.
      pData.put("select", getShortDescRowSelection(bapageCtx, (i+1)));
    
      DataObject beanData = new DictionaryData(pData); 
      beansData[i] = beanData;          

    }

    } finally {
      // The connection is returned even when a row fails, so a failing block does not hold it.
      if (dbConn != null)
        returnAppsDatabaseConnection(bapageCtx, dbConn);
    }
    
    if (DEBUG) Logger.println("Out:" + clNm + ".getMappedList", 0);
    return beansData;
  }

private static int getSortColumn(int sortColumn) {
      // Maps the stored column id to the sort-state index: ids 0 to 3 keep their value and any
      // other id, for example 7, gives -1.
      final String methodName = "getSortColumn";
      if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);

    int sortCol = -1;
    switch (sortColumn) {
      case D_POOL_NAME:
        sortCol = 0;
        break;
        
      case D_TOTAL_AM:
        sortCol = 1;
          break;
      case D_LOCK_AM:
        sortCol = 2;
           break;    
      case D_FREE_AM:
          sortCol = 3;
        break;
    }
    if (DEBUG) Logger.println("The sort Column is " + sortCol, 0);
    if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);
    return sortCol;
  }

  private static int getSortAttrib(int sortColumn) {
        // Checks a header index against the four known column ids: 0 to 3 come back unchanged and
        // anything else gives -1.
        final String methodName = "getSortAttrib";
        if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);
      int sortCol = -1;
      switch (sortColumn) {
          case D_POOL_NAME:
            sortCol = D_POOL_NAME;
            break;
          case D_TOTAL_AM:
            sortCol = D_TOTAL_AM;
              break;
          case D_LOCK_AM:
            sortCol = D_LOCK_AM;
               break;    
          case D_FREE_AM:
              sortCol = D_FREE_AM;
            break;
      }
    
      if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);  
      return sortCol;
}
    /**
   * return a sorted list
   * @param list the list of beans to sort on
   * @param pageCtx the context whose session holds the sort state
   * @return the sorted list 
   */
  private static List sortList(List list, RenderingContext pageCtx) {
    // Builds a comparator from the session's column id and sorts in the session's order; with
    // nothing stored this is pool name, ascending.
    final String methodName = "sortList";
    if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);
    List aList = null;
    AMPoolComparator instComparator = new AMPoolComparator(getSessionSortColumn(pageCtx)); 
    aList = JavaUtil.sortList(list, instComparator, getSessionSortAsc(pageCtx));

    
    if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);
    return aList;
  }

  /**
   * set the internal state of the sort states 
   * @param sortCol the column to sort on
   * @param isAsc ascending or descending
   */
  private static void setSort(BajaContext bajaCtx, int sortCol, boolean isAsc) {
    // Both values are kept as strings in the session, and the getters below parse them back.
    final String methodName = "setSort";
     if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);

    setSessionObject(bajaCtx, SORT_COL, String.valueOf(sortCol));
    setSessionObject(bajaCtx, SORT_ORDER, String.valueOf(isAsc));
     if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);
  }

  private static int getSessionSortColumn(RenderingContext pageCtx) {
    // A missing value gives D_POOL_NAME; a stored value that is not a number throws
    // NumberFormatException.
    String col = (String) getSessionObject(pageCtx, SORT_COL);
    return (col == null) ? D_POOL_NAME : Integer.parseInt(col);
  }

  private static boolean getSessionSortAsc(RenderingContext pageCtx) {
    // Any stored text other than "true" (ignoring case) means descending, and a missing value
    // means ascending.
    String order = (String) getSessionObject(pageCtx, SORT_ORDER);
    return (order == null) ? true : Boolean.valueOf(order).booleanValue();
  }
}
