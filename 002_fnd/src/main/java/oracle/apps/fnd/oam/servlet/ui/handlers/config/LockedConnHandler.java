/*
 * Serves a page with two paged tables, one of locked and one of leaked connections, both backed by
 * a single LockedConnList per target and pid that sits in the cache under a key remembered in the
 * session as CURRENT_BOBJ. The event handlers change only state kept between requests: doSort sets
 * the list's sort and resets the start index, doGo stores a new start index, the toggle handlers
 * flip a per-target print flag, and doHideShow records which rows have their details disclosed.
 * While the page renders, getDataTable and getLeakedDataTable read that state, reload the list
 * when needed, take one block of rows (or all of them when printing) and return a DictionaryData
 * for the page. The two tables mirror each other and share the cached list, its update time and
 * the reload step, but keep separate start indexes, print flags, sort settings and disclosure
 * maps.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.ConnNode;
import oracle.apps.fnd.oam.bobj.jvm.LockedConnList;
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
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/* Object             : LockedConnHandler.java
 * Description        : Locked Conn Page Handler
 */

public class LockedConnHandler extends OAMHandler
{
  public static final String  RCS_ID="$Header: LockedConnHandler.java 120.4 2006/09/29 23:49:07 devuser noship $";
  /**
   * Gates the In/Out log lines of the handlers and table builders; the hide/show methods log
   * regardless of it.
   */
  private static boolean DEBUG = true;

  /**
   * Prefix of the session key constants below and the class name printed in the DEBUG log lines.
   */
  private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handler.config.LockedConnHandler";

  /**
   * Session keys that hold each table's first visible row as a String; sorting and reloading reset
   * them to "0", while doGo stores the submitted value as it arrives.
   */
  private static String START_INDEX = clNm + ".START_INDEX";
  private static String LEAKED_START_INDEX = clNm + ".LEAKED_START_INDEX";
  /**
   * Session key that remembers the cache key of the current LockedConnList, so a request without a
   * target can still find the list.
   */
  private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
  /**
   * Prefix of that cache key; the full key is P_BOBJ + "." + url + "." + pid, and the url is later
   * cut back out as the text between the prefix and the last dot.
   */
  private static final String P_BOBJ = clNm + ".BOBJ";

  /**
   * Event source names of the two tables; UIX_TABLE and LOCKEDCONN_TABLE hold the same value, and
   * the handlers compare the source against LOCKEDCONN_TABLE and LEAKED_UIX_TABLE.
   */
  private static final String UIX_TABLE = "lockedConnTable";
  private static final String LEAKED_UIX_TABLE = "leakedConnTable";
  private static final String LOCKEDCONN_TABLE = "lockedConnTable";
  // context page
  private static final String LOCKEDCONN_PAGE = "oam/config/lockedConn";
  private static final String LOCKED_CONN_PAGE_KEY = "LOCKED_CONN";

  private static final String THIS_PAGE = "oam/config/lockedConn";

  /**
   * Page name given to PageUtil.getDestination, with the target as its page key; both tables use
   * it.
   */
  private static final String LOCKEDCONN_DEST_PAGE = "lockedConn";

  /**
   * Rows per page for both tables unless print mode is on; also the row count used by show
   * all/hide all when the event carries no length.
   */
  private static int BLOCK_SIZE = 10;
  /**
   * Used as the size of each row map, which holds two entries, and as the count argument of
   * getSortStates.
   */
  private static int MAP_COUNT = 2;
  /**
   * Column index of the duration column, the only column that maps to a sort attribute.
   */
  private static final int D_DUR      = 0;

  /**
   * Keys of each row map and of the update-time entry in the returned data.
   */
  private static String STACKTRACE = "stacktrace";
  private static String DURATION = "duration";
  private static String UPDATE_TIME = "updateTime";

  /**
   * Session key prefixes for the print flags; the target url is appended, so each target has its
   * own "true"/"false" flag for each table.
   */
  private static final String PRINT_DATA_KEY = "oracle.apps.fnd.oam.servlet.ui.handler.config.LockedConnHandlerPRINT_DATA";
  private static final String LEAKED_PRINT_DATA_KEY = "oracle.apps.fnd.oam.servlet.ui.handler.config.LockedConnHandlerLEAKED_PRINT_DATA";
  private static final String SHOW_PRINT_KEY = "oracle.apps.fnd.oam.servlet.ui.handler.config.LockedConnHandlerSHOW_PRINT";

  private static final String TRUE = "true";
  private static final String FALSE = "false";
  private static String REFRESH = clNm + ".REFRESH";

  /**
   * Appended to a table's source name to form the key of that table's disclosure map in the
   * container Hashtable.
   */
  private static final String SHOW_HIDE_COMMON_KEY = "show.hide.oracle.apps.fnd.oam.servlet.ui.handlers.config";
  /**
   * Key in the returned data under which the per-row disclosed flags are published.
   */
  private static final String SHOW_HIDE_DATA_KEY = "showHideDetails";

  /**
   * Names of page properties read on each table request; PID is also part of the cache key.
   */
  private static final String PID = "pid";
  private static final String UID = "uid";
  private static final String RMI = "rmi";
  private static final String HOST = "host";
  private static final String ORACLE_HOME = "oh";

  /**
   * Does nothing beyond DEBUG logging and returns null, as doGo also does.
   */
  public static EventResult doNullEvent(BajaContext bajaContext, Page page, PageEvent pageEvent)
                                                    throws Throwable
  {
    String methodName = "doNullEvent";
    if (DEBUG) { Logger.println("In:" + clNm + "." + methodName, 0); }
    if (DEBUG) { Logger.println("Out:" + clNm + "." + methodName, 0); }
    return null;
  }

  /**********************************************************************
  *  Sort handler between successive page calls
  **********************************************************************/
  public static EventResult doSort(BajaContext bajaContext, Page page, PageEvent pageEvent)
                                                    throws Throwable
  {
    // Handles a column sort on either table. The clicked column arrives as "value", and
    // reverseSortOrderB turns the current "state" into the new order. Column D_DUR (0) maps to
    // attribute 1 and any other column maps to -1. The cached list is found or created the same
    // way getDataTable does it. The sort is set on the list both tables share, and that table's
    // start index returns to 0, so the sorted rows are shown from the first one.
    String methodName = "doSort";
    if (DEBUG) { Logger.println("In:" + clNm + "." + methodName, 0); }
    EventResult eventResult = null;
    // Determine which table to sort
    String tableName = pageEvent.getParameter("source");
    // A source that names neither table leaves all state unchanged, and only the EventResult for
    // the page is returned.
    if ( tableName.equals(LOCKEDCONN_TABLE)) {
      // Parse out parameters
      int sortCol       = Integer.parseInt( pageEvent.getParameter("value") );
      boolean sortOrder = reverseSortOrderB(pageEvent.getParameter("state"));
      int sortAttrib = getSortAttrib(sortCol);

      // Get current url
      String url = page.getProperty("target");
      String pid = page.getProperty(PID);

      // Retrieve CONNS Object
      String bobjKey = (String) getSessionObject(bajaContext,CURRENT_BOBJ);
      // The key already in the session is preferred, so the sort lands on the list the table is
      // showing. A key is built from this page's target and pid and stored only when none exists
      // yet.
      if(bobjKey == null) {
          bobjKey = P_BOBJ + "." + url + "." + pid;
          setSessionObject(bajaContext,CURRENT_BOBJ,bobjKey);
      }
      LockedConnList connList = (LockedConnList) getCachedObject(bajaContext, bobjKey);

      // The list may have dropped out of the cache. A new, empty list is then cached under the
      // same key, and because it is empty the next render reloads it.
      if ( connList == null ) {
        connList = new LockedConnList(url);
        setCachedObject(bajaContext,bobjKey,connList,120000L);
      }

      // Set Sort parms
      connList.setSort(sortAttrib,sortOrder);
      // Without this reset the view would keep its old offset into a reordered list; a view at
      // start index 20 goes back to 0.
      setSessionObject(bajaContext,START_INDEX,String.valueOf(0));
    }else if(tableName.equals(LEAKED_UIX_TABLE)) {
      // Same steps for the leaked table, but only the leaked sort and LEAKED_START_INDEX change,
      // so the locked table keeps its own sort and position.
      int sortCol       = Integer.parseInt( pageEvent.getParameter("value") );
      boolean sortOrder = reverseSortOrderB(pageEvent.getParameter("state"));
      int sortAttrib = getSortAttrib(sortCol);
      // Get current url
      String url = page.getProperty("target");
      String pid = page.getProperty(PID);

      // Retrieve CONNS Object
      String bobjKey = (String) getSessionObject(bajaContext,CURRENT_BOBJ);
      if(bobjKey == null) {
          bobjKey = P_BOBJ + "." + url + "." + pid;
          setSessionObject(bajaContext,CURRENT_BOBJ,bobjKey);
      }
      LockedConnList connList = (LockedConnList) getCachedObject(bajaContext, bobjKey);

      if ( connList == null ) {
         connList = new LockedConnList(url);
         setCachedObject(bajaContext,bobjKey,connList,120000L);
      }

      // Set Sort parms
      connList.setLeakedSort(sortAttrib,sortOrder);
      setSessionObject(bajaContext,LEAKED_START_INDEX,String.valueOf(0));
    }
    if (DEBUG) { Logger.println("Out:" + clNm + "." + methodName, 0); }
    // Returned for any source, including one that names neither table.
    eventResult = new EventResult(page);
    return eventResult;
  }

  /**********************************************************************
  *  Go handler between successive page calls
  **********************************************************************/
  public static EventResult doGo(BajaContext bajaContext, Page page, PageEvent pageEvent)
                                                    throws Throwable
  {
    // Stores the navigation value as the start index of the table named by source, unparsed; the
    // render methods read it back through getSTART_INDEX, and any other source changes nothing.
    String methodName = "doGo";
    if (DEBUG) { Logger.println("In:" + clNm + "." + methodName, 0); }
    // Determine which table to page
    String tableName = pageEvent.getParameter("source");
    if ( tableName.equals(LOCKEDCONN_TABLE) ) {
      // Get go value
      String goStart = pageEvent.getParameter("value");

      // Set index and return
      setSessionObject(bajaContext,START_INDEX,goStart);
    }else if ( tableName.equals(LEAKED_UIX_TABLE) ){
      // Get go value
      String goStart = pageEvent.getParameter("value");

      // Set index and return
      setSessionObject(bajaContext,LEAKED_START_INDEX,goStart);
    }
    if (DEBUG) { Logger.println("Out:" + clNm + "." + methodName, 0); }
    return null;
  }
  /**********************************************************************
  *  Handle toggle print button
   **********************************************************************/
  public static EventResult doTogglePrint(BajaContext bajaContext, Page page, PageEvent pageEvent)
                                                    throws Throwable
  {
    // Flips the locked table's print flag for this page's target. A missing or "false" flag
    // becomes "true", "true" becomes "false", and any other stored value is left as it is. While
    // the flag is "true", getDataTable returns every row on one page and changes the button text.
    String methodName = "doTogglePrint";
    EventResult eventResult = null;

    if (DEBUG) { Logger.println("In:" + clNm + "." + methodName, 0); }
    // Get Print Data Key
    String url = page.getProperty("target");
    String printDataKey = PRINT_DATA_KEY + url;
    String printData = (String) getSessionObject(bajaContext, printDataKey);
   if ((printData == null) || ( (printData != null) && (printData.equals(FALSE)) )) {
      // if data is null or false, then set to true
      setSessionObject(bajaContext, printDataKey, TRUE);
    } else if ( (printData != null) && (printData.equals(TRUE) )) {
      // if data is true, then set to false
      setSessionObject(bajaContext, printDataKey, FALSE);
    }
    eventResult = new EventResult(page);
    if (DEBUG) { Logger.println("Out:" + clNm + "." + methodName, 0); }
    return eventResult;
  }

  /**
   * Same toggle for the leaked table, keyed by LEAKED_PRINT_DATA_KEY + target, so the two tables
   * switch print mode independently.
   */
  public static EventResult doTogglePrint2(BajaContext bajaContext, Page page, PageEvent pageEvent)
                                                    throws Throwable
  {
    String methodName = "doTogglePrint2";
    EventResult eventResult = null;

    if (DEBUG) { Logger.println("In:" + clNm + "." + methodName, 0); }
    // Get Print Data Key
    String url = page.getProperty("target");
    String printDataKey = LEAKED_PRINT_DATA_KEY + url;
    String printData = (String) getSessionObject(bajaContext, printDataKey);
    if ((printData == null) || ( (printData != null) && (printData.equals(FALSE)) )){
        // if data is null or false, then set to true
        setSessionObject(bajaContext, printDataKey, TRUE);
    } else if ( (printData != null) && (printData.equals(TRUE) )) {
        // if data is true, then set to false
        setSessionObject(bajaContext, printDataKey, FALSE);
    }
    eventResult = new EventResult(page);
    if (DEBUG) { Logger.println("Out:" + clNm + "." + methodName, 0); }
    return eventResult;
  }

  
  /**********************************************************************
  *  Handle toggle show/hide details button
  **********************************************************************/
  public static EventResult doHideShow(BajaContext bajaContext, Page page, PageEvent pageEvent) 
  {
      // Records which rows of a table have their details disclosed. Each table's map lives in the
      // container Hashtable under source + SHOW_HIDE_COMMON_KEY and is keyed by absolute row
      // number as a String. An entry of TRUE means shown, and a removed entry means hidden. The
      // absolute row is the table's start index from getSTART_INDEX plus the clicked position, so
      // a flag stays with its row position as the user pages.
      String pkg = clNm;
      String opName = "doHideShow";
      String debugStr = oamLogCntx(pkg, opName, bajaContext);
      Logger.println(debugStr, "In", 0);
      
      ArrayMap currMap = null;
      String mapKey = null;
      int currRow = -1;
      
      try {
        String eventName = pageEvent.getName();
        String source = pageEvent.getParameter("source");
        // As in the other handlers, a source that names neither table changes nothing and the page
        // is returned.
        if (source.equals(LOCKEDCONN_TABLE)) {
          // Number of rows on the current page as sent with the event; when it is absent, show
          // all/hide all assumes BLOCK_SIZE rows.
          String pageSize = pageEvent.getParameter("lockedConnTable:length");
          mapKey = source + SHOW_HIDE_COMMON_KEY;
          String clickedValue = pageEvent.getParameter("value");
          // A click without a value changes nothing and just re-renders the page.
          if (JavaUtil.isNullOrEmpty(clickedValue)) {
            return new EventResult(page);
          }
          Hashtable ht = getContainer(bajaContext);
          currMap = (ArrayMap)ht.get(mapKey);
          
          // The map is created on first use so that later events and getHideShowRows find it in
          // the container.
          if (currMap == null) {
            currMap = new ArrayMap();
            ht.put(mapKey, currMap);
          }
          // handling show all/hide all event.
          if (clickedValue.equalsIgnoreCase("all")) {
            int length = BLOCK_SIZE;
            if (!JavaUtil.isNullOrEmpty(pageSize)) {
              length = Integer.parseInt(pageSize);
            }
            for(int rowIndex=0; rowIndex<length; rowIndex++) {
              currRow = getSTART_INDEX(ht, LOCKEDCONN_TABLE) + rowIndex;
              if (eventName.equals("show")) {
                currMap.put(Integer.toString(currRow), Boolean.TRUE);
              } else {
                currMap.remove(Integer.toString(currRow));
              }
            }
          } else {
            // A single click carries the row's position on the page; with start index 10 and value
            // "3", key "13" is set or removed.
            int btnClikedIdx = Integer.parseInt(clickedValue);
            currRow = getSTART_INDEX(ht, LOCKEDCONN_TABLE) + btnClikedIdx;
            if (eventName.equals("show")) {
              currMap.put(Integer.toString(currRow), Boolean.TRUE);
            } else {
              currMap.remove(Integer.toString(currRow));
            }
          }
        } else if (source.equals(LEAKED_UIX_TABLE)) {
          // The leaked table goes through the same steps with its own length parameter, start
          // index and map key, so disclosures in one table never affect the other.
          String pageSize = pageEvent.getParameter("leakedConnTable:length");
          mapKey = source + SHOW_HIDE_COMMON_KEY;
          String clickedValue = pageEvent.getParameter("value");
          if (JavaUtil.isNullOrEmpty(clickedValue)) {
            return new EventResult(page);
          }
          Hashtable ht = getContainer(bajaContext);
          currMap = (ArrayMap)ht.get(mapKey);
          
          if (currMap == null) {
            currMap = new ArrayMap();
            ht.put(mapKey, currMap);
          }
          // handling show all/hide all event.
          if (clickedValue.equalsIgnoreCase("all")) {
            int length = BLOCK_SIZE;
            if (!JavaUtil.isNullOrEmpty(pageSize)) {
              length = Integer.parseInt(pageSize);
            }
            for(int rowIndex=0; rowIndex<length; rowIndex++) {
              currRow = getSTART_INDEX(ht, LEAKED_UIX_TABLE) + rowIndex;
              if (eventName.equals("show")) {
                currMap.put(Integer.toString(currRow), Boolean.TRUE);
              } else {
                currMap.remove(Integer.toString(currRow));
              }
            }
          } else {
            int btnClikedIdx = Integer.parseInt(clickedValue);
            currRow = getSTART_INDEX(ht, LEAKED_UIX_TABLE) + btnClikedIdx;
            if (eventName.equals("show")) {
              currMap.put(Integer.toString(currRow), Boolean.TRUE);
            } else {
              currMap.remove(Integer.toString(currRow));
            }
          }
        }       
      } catch (Exception ex) {
        Logger.println(ex, 3);
        return createErrorPage(bajaContext, ex.getMessage());
      }
      Logger.println(debugStr, "Out", 0);
      return new EventResult(page);
  }
  
  /**
   * Turns the locked table's disclosure map into one Boolean per visible row for the renderer.
   * Element i belongs to absolute row startRow + i: with start index 10, size 10 and a map holding
   * "12", element 2 is TRUE and the rest are FALSE. Rows without an entry, and every row when no
   * map exists yet, are FALSE, so the array never holds null.
   */
  private static Boolean[] getHideShowRows(BajaContext bajaContext, int size) 
  {
      String pkg = clNm;
      String opName = "getHideShowRows";
      String debugStr = oamLogCntx(pkg, opName, bajaContext);
      Logger.println(debugStr, "In", 0);
      
      ArrayMap currMap = null;
      String mapKey = null;
      Hashtable ht = getContainer(bajaContext);
      mapKey = LOCKEDCONN_TABLE + SHOW_HIDE_COMMON_KEY;
      currMap = (ArrayMap)ht.get(mapKey);
      Boolean retArray[] = new Boolean[size];
      if (currMap == null) {
        for (int j=0; j<size; j++) {
          retArray[j] = Boolean.FALSE;
        }
      } else {
        int startRow = getSTART_INDEX(ht, LOCKEDCONN_TABLE);
        for (int j=startRow; j<(startRow+size); j++) {
          if (currMap.get(Integer.toString(j)) != null) {
            retArray[j-startRow] = (Boolean) currMap.get(Integer.toString(j));
          } else {
            retArray[j-startRow] = Boolean.FALSE;
          }
        }
      }
      Logger.println(debugStr, "Out", 0);
      return retArray;
  }
  
  /**
   * Leaked-table counterpart of getHideShowRows; it reads the LEAKED_UIX_TABLE map and start
   * index.
   */
  private static Boolean[] getLeakedHideShowRows(BajaContext bajaContext, int size) 
  {
      String pkg = clNm;
      String opName = "getLeakedHideShowRows";
      String debugStr = oamLogCntx(pkg, opName, bajaContext);
      Logger.println(debugStr, "In", 0);
      
      ArrayMap currMap = null;
      String mapKey = null;
      Hashtable ht = getContainer(bajaContext);
      mapKey = LEAKED_UIX_TABLE + SHOW_HIDE_COMMON_KEY;
      currMap = (ArrayMap)ht.get(mapKey);
      Boolean retArray[] = new Boolean[size];
      if (currMap == null) {
        for (int j=0; j<size; j++) {
          retArray[j] = Boolean.FALSE;
        }
      } else {
        int startRow = getSTART_INDEX(ht, LEAKED_UIX_TABLE);
        for (int j=startRow; j<(startRow+size); j++) {
          if (currMap.get(Integer.toString(j)) != null) {
            retArray[j-startRow] = (Boolean) currMap.get(Integer.toString(j));
          } else {
            retArray[j-startRow] = Boolean.FALSE;
          }
        }
      }
      Logger.println(debugStr, "Out", 0);
      return retArray;
  }

  /**********************************************************************
  *  Get the Connections Table response when clicking on the menu option
  **********************************************************************/
  public static DataObject getDataTable(RenderingContext rctx, String id, String contextURI)
  {
    // Builds the locked table's data on each render. It resolves the cache key and list and copies
    // this page's host, pid, RMI port and uid onto the list. It reads paging and print state from
    // the session, gets rows through getTableRows, and wraps them with the header, update time,
    // sort state and button text. Any exception in the try block is logged, and the result then
    // becomes the error node.
    String methodName = "getTable";
    if (DEBUG) { Logger.println("In:" + clNm + "." + methodName, 0); }
    DictionaryData retData = null;
    // Convert rendering context to baja context and page
    Exception ex = null;
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rctx);
    Page page = BajaRenderingContext.getPage(rctx);
    String url = null;
    String header = null;
    String updateString = "";
    String dest = null;
    DataObject sortState = null;
    String bobjKey = null;
    TableData tData = null;
    String print_button_text = "";
    int blockSize = BLOCK_SIZE;

    try {
      url = page.getProperty("target");
      String host = page.getProperty(HOST);
      String pid  = page.getProperty(PID);
      String uid  = page.getProperty(UID);
      String oh   = page.getProperty(ORACLE_HOME);
      String rmi  = page.getProperty(RMI);

      // build the key from the target; without a target, reuse the current key from the session
      if( (url != null) && (!url.equals("")) ){
        bobjKey = P_BOBJ + "." + url + "." + pid;
        setSessionObject(rctx,CURRENT_BOBJ,bobjKey);
      }
      else {
        bobjKey = (String) getSessionObject(rctx, CURRENT_BOBJ);
        if (bobjKey != null) {
          // Recovering the url keeps the destination, print flag and header tied to the same
          // target the remembered key was built from.
          url = bobjKey.substring((P_BOBJ + ".").length(), bobjKey.lastIndexOf("."));
        }
      }

      // Reached only when there is neither a target nor a remembered key; checkAppsName then gets
      // the url, which is null or empty here.
      if(bobjKey == null) {
        checkAppsName(url,bajaContext);
      }

      LockedConnList connList = (LockedConnList) getCachedObject(rctx, bobjKey);
      if ( connList == null ) {
        // The session key is built as P_BOBJ + "." + url + "." + pid, so removing the P_BOBJ + "."
        // prefix and the trailing "." + pid leaves the url. This lets a list be rebuilt after the cached
        // object is gone and only the session key remains.
        int x = (P_BOBJ + ".").length();
        url = bobjKey.substring(x, bobjKey.lastIndexOf("."));
        connList = new LockedConnList(url);
        setCachedObject(rctx,bobjKey,connList,120000L);
      }
      // These setters run on every render, so the cached list always carries the host, pid, RMI
      // port and uid of the page that is asking for it.
      connList.setHost(host);
      connList.setPid(pid);
      connList.setRmiPort(rmi);
      connList.setUid(uid);

      // The destination is built with the target as its only page key.
      Hashtable pageKey = new Hashtable();
      pageKey.put("target",url);
      dest = PageUtil.getDestination(bajaContext,LOCKEDCONN_DEST_PAGE,pageKey,null);

      // get index for next/prev indexes
      int goStart = getSTART_INDEX(START_INDEX,bajaContext);
      boolean printPage = false;
      // get print indicator
      String printData = (String) getSessionObject(rctx, PRINT_DATA_KEY + url);
      // Print mode sets goStart to 1, but getTableRows returns the whole list when printing, so
      // goStart does not choose the rows.
      if ((printData != null) && (printData.equals(TRUE))) {
        printPage=true;
        goStart = 1;
      }
      // get table rows
      DataObject[] tRows = getTableRows(connList, goStart, printPage, rctx);
      // Create and set table data
      int startIndex = getSTART_INDEX(START_INDEX,bajaContext);
      // TableData gets only this block's rows, together with the start index and the size of the
      // whole list.
      tData = new TableData(tRows,startIndex,connList.size());
      if( (printData != null) && (printData.equals(TRUE)) ){
        // override blocksize, so that all rows are show up on one page
        tData.setBlockSize(connList.size());
        // blockSize also sets how many disclosed flags are built below, so print mode gets one
        // flag for each row of the whole list.
        blockSize = connList.size();
      } else {
        tData.setBlockSize(BLOCK_SIZE);
      }

      // Get Table Header
      header = getTableHeader(url,bajaContext,page);

      // Parse update time into string
      updateString = connList.getUpdateTime();

      // The list's sort attribute is mapped back to a column: attribute 1 gives column D_DUR (0),
      // and any other value gives -1.
      sortState = getSortStates( getSortColumn(connList.getSortAttrib()),
                                JavaUtil.sortOrder(connList.getSortOrder()),
                                MAP_COUNT);
      ResourceBundle resBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", bajaContext.getLocaleContext().getLocale());
      // The button shows SHOW_TABLE_B while printing and SHOW_PRINT_B otherwise, taken from the
      // bundle for the user's locale.
      print_button_text = printPage ? resBundle.getString("SHOW_TABLE_B") :
                          resBundle.getString("SHOW_PRINT_B");

    } catch (Exception e) {
      Logger.println(e,1);
      ex = e;
    }

    if (DEBUG) { Logger.println("Out:" + clNm + "." + methodName, 0); }
    // Runs even after an exception, in which case getTableDataMap returns the error node;
    // blockSize keeps whatever value it had reached, BLOCK_SIZE by default.
    retData = getTableDataMap(ex, header, updateString, dest, tData, sortState, print_button_text);
    Boolean[] disclosedArr = getHideShowRows(bajaContext, blockSize);
    retData.put(SHOW_HIDE_DATA_KEY, new ArrayDataSet(disclosedArr, "disclosed"));
    // The finished data is passed to OAMSupportUtil.savePage under this method's qualified name.
    OAMSupportUtil.savePage(rctx, "oracle.apps.fnd.oam.servlet.ui.handlers.config.LockedConnHandler.getDataTable", retData);
    return retData;
  }

 /**********************************************************************
  *  Get the Leaked Connections Table response when clicking on the menu option
  **********************************************************************/
  public static DataObject getLeakedDataTable(RenderingContext rctx, String id, String contextURI)
  {
    // Leaked-table twin of getDataTable. It uses the same cache key and list but reads
    // LEAKED_START_INDEX and the leaked print flag, sizes the table by leakedSize, and uses the
    // leaked sort attribute, order and disclosure map.
    String methodName = "getLeakedDataTable";
    if (DEBUG) { Logger.println("In:" + clNm + "." + methodName, 0); }
    DictionaryData retData = null;
    // Convert rendering context to baja context and page
    Exception ex = null;
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rctx);
    Page page = BajaRenderingContext.getPage(rctx);
    String url = null;
    String header = null;
    String updateString = "";
    String dest = null;
    DataObject sortState = null;
    String bobjKey = null;
    TableData tData = null;
    String print_button_text = "";
    int blockSize = BLOCK_SIZE;

    try {
      url = page.getProperty("target");
      String host = page.getProperty(HOST);
      String pid  = page.getProperty(PID);
      String uid  = page.getProperty(UID);
      String oh   = page.getProperty(ORACLE_HOME);
      String rmi  = page.getProperty(RMI);

      // build the key from the target; without a target, reuse the current key from the session
      if( (url != null) && (!url.equals("")) ){
        bobjKey = P_BOBJ + "." + url + "." + pid;
        setSessionObject(rctx,CURRENT_BOBJ,bobjKey);
      }
      else {
        bobjKey = (String) getSessionObject(rctx, CURRENT_BOBJ);
        if (bobjKey != null) {
          url = bobjKey.substring((P_BOBJ + ".").length(), bobjKey.lastIndexOf("."));
        }
      }

      if(bobjKey == null) {
        checkAppsName(url,bajaContext);
      }

      LockedConnList connList = (LockedConnList) getCachedObject(rctx, bobjKey);
      // The list is rebuilt from the url inside the key, as in getDataTable.
      if ( connList == null ) {
        int x = (P_BOBJ + ".").length();
        url = bobjKey.substring(x, bobjKey.lastIndexOf("."));
        connList = new LockedConnList(url);
        setCachedObject(rctx,bobjKey,connList,120000L);
      }
      connList.setHost(host);
      connList.setPid(pid);
      connList.setRmiPort(rmi);
      connList.setUid(uid);

      Hashtable pageKey = new Hashtable();
      pageKey.put("target",url);
      dest = PageUtil.getDestination(bajaContext,LOCKEDCONN_DEST_PAGE,pageKey,null);

      // get index for next/prev indexes
      int goStart = getSTART_INDEX(LEAKED_START_INDEX, bajaContext);
      boolean printPage = false;
      // get print indicator
      String printData = (String) getSessionObject(rctx, LEAKED_PRINT_DATA_KEY + url);
      if ((printData != null) && (printData.equals(TRUE))) {
        printPage=true;
        goStart = 1;
      }
      // get table rows
      DataObject[] tRows = getLeakedTableRows(connList, goStart, printPage, rctx);
      // Create and set table data
      int startIndex = getSTART_INDEX(LEAKED_START_INDEX, bajaContext);
      tData = new TableData(tRows,startIndex,connList.leakedSize());
      if( (printData != null) && (printData.equals(TRUE)) ){
        // override blocksize, so that all rows are show up on one page
        tData.setBlockSize(connList.leakedSize());
        blockSize = connList.leakedSize();
      } else {
        tData.setBlockSize(BLOCK_SIZE);
      }

      // Get Table Header
      header = getTableHeader(url,bajaContext,page);

      // Parse update time into string
      updateString = connList.getUpdateTime();

      sortState = getSortStates( getSortColumn(connList.getLeakedSortAttrib()),
                                JavaUtil.sortOrder(connList.getLeakedSortOrder()),
                                MAP_COUNT);
      ResourceBundle resBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", bajaContext.getLocaleContext().getLocale());
      print_button_text = printPage ? resBundle.getString("SHOW_TABLE_B") :
                          resBundle.getString("SHOW_PRINT_B");

    } catch (Exception e) {
      Logger.println(e,1);
      ex = e;
    }

    if (DEBUG) { Logger.println("Out:" + clNm + "." + methodName, 0); }
    retData = getTableDataMap(ex, header, updateString, dest, tData, sortState, print_button_text);
    Boolean[] disclosedArr = getLeakedHideShowRows(bajaContext, blockSize);
    retData.put(SHOW_HIDE_DATA_KEY, new ArrayDataSet(disclosedArr, "disclosed"));
    OAMSupportUtil.savePage(rctx, "oracle.apps.fnd.oam.servlet.ui.handlers.config.LockedConnHandler.getLeakedDataTable", retData);
    return retData;
  }

  /**
   * Packs one table's render data into a DictionaryData. The update time is always included. With
   * an exception, only node "errNode" and errMsg, the exception's toString, are added. Without
   * one, node "okNode" is added along with header, tableDest, currentTable, sortState and
   * button_text.
   */
  public static DictionaryData getTableDataMap(Exception exception,String header,String s,
      String dest, DataObject table, DataObject sortState, String print_button_text ) throws NullPointerException
  {
      ArrayMap dataMap = new ArrayMap(4,4);
      dataMap.put(UPDATE_TIME, s);
    if(exception != null) {
      dataMap.put("node", "errNode");
      dataMap.put("errMsg", exception.toString());
    }else {
      dataMap.put("node", "okNode");
      dataMap.put("header", header);
      dataMap.put("tableDest", dest);
      dataMap.put("currentTable", table);
      dataMap.put("sortState", sortState);
      dataMap.put("button_text", print_button_text);
    }
    return new DictionaryData(dataMap);
   }

  /**********************************************************************
  * Get Table Rows
  **********************************************************************/
  private static DataObject[] getTableRows(LockedConnList connList, int goStart, boolean print, RenderingContext rctx)
                                                                                  throws Exception
  {
      // Reloads both lists from their source when the locked list is empty, or when refreshPage or
      // isPageReloaded reports a refresh or reload. A reload stamps the update time in the user's
      // time zone and restarts the locked table at index 0; LEAKED_START_INDEX is not touched.
      // Otherwise the cached list is paged as it stands.
      boolean refresh = refreshPage(rctx, null);
      // Check to see if list is empty, if so / or refresh, retrieve list of connections
      if ( connList.isEmpty() || refresh || isPageReloaded(rctx)) {
        connList.setUpdateTime(geCurrentDateTimeStringInUserTZ(BajaRenderingContext.getBajaContext(rctx),BajaRenderingContext.getPage(rctx)));
        connList.retrieveLockedList();
        //also retrieve leaked connections
        connList.retrieveLeakedList();
        // Reset goStart and start index as a result of refresh button
        goStart = 0;
        setSessionObject(rctx,START_INDEX,String.valueOf(0));
      }

      // Get portion of connection list to return based on if Print option, the entire list is returned
      ArrayList dCons = null;
      // Printing returns every row; otherwise getList is asked for BLOCK_SIZE rows starting at
      // goStart.
      if(print) {
        dCons = connList.getList();
      }else {
        dCons = connList.getList(goStart,BLOCK_SIZE);
      }
      // The selected ConnNodes are turned into duration and stack-trace row maps for the table.
      return getMappedList(connList.getAppsName(),dCons,rctx);
  }

  /**********************************************************************
  * Get Leaked Table Rows
  **********************************************************************/
  private static DataObject[] getLeakedTableRows(LockedConnList connList, int goStart, boolean print, RenderingContext rctx)
                                                                                  throws Exception
  {
      // Mirror of getTableRows: an empty leaked list triggers the reload, and only
      // LEAKED_START_INDEX is reset, while both lists are still fetched together under one update
      // time.
      boolean refresh = refreshPage(rctx, null);
      // Check to see if list is empty, if so / or refresh, retrieve list of connections
      if ( connList.isLeakedEmpty() || refresh || isPageReloaded(rctx)) {
        connList.setUpdateTime(geCurrentDateTimeStringInUserTZ(BajaRenderingContext.getBajaContext(rctx),BajaRenderingContext.getPage(rctx)));
        //also retrieve locked connections
        connList.retrieveLockedList();
        connList.retrieveLeakedList();
        // Reset goStart and start index as a result of refresh button
        goStart = 0;
        setSessionObject(rctx,LEAKED_START_INDEX,String.valueOf(0));
      }

      // Get portion of connection list to return based on if Print option, the entire list is returned
      ArrayList dLeaked = null;
      if(print) {
        dLeaked = connList.getLeakedList();
      }else {
        dLeaked = connList.getLeakedList(goStart,BLOCK_SIZE);
      }
      return getMappedList(connList.getAppsName(),dLeaked,rctx);
  }

  /**********************************************************************
  * Get Tables Header
  **********************************************************************/
  private static String getTableHeader(String url, BajaContext bajaContext, Page page)
  {
    // Builds the header by appending a MessageFormat pattern to a localized string. When host and
    // pid are both present, LOCKED_CONN_FOR_HEADER + "{0} JVM PID={1}: {2}" is formatted with
    // host, pid and url, so host h1, pid 42 and url u give the text followed by "h1 JVM PID=42:
    // u". Otherwise LOCKED_CONN_HEADER is followed by the url.
    ResourceBundle resBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", bajaContext.getLocaleContext().getLocale());
    String msg = resBundle.getString("LOCKED_CONN_HEADER");
    String host = page.getProperty(HOST);
    String pid  = page.getProperty(PID);

    // Because the bundle text becomes part of the pattern, any single quote or brace in it is read
    // as MessageFormat syntax and not printed as is.
    if((host != null) && (pid != null) ) {
      msg = resBundle.getString("LOCKED_CONN_FOR_HEADER");
      Object[] args3 = { host, pid, url };
      msg  = msg + "{0} JVM PID={1}: {2}";
      MessageFormat form3 = new MessageFormat(msg);
      return form3.format(args3);
    }
    Object[] args4 = { url };
    msg = msg + "{0}";
    MessageFormat form4 = new MessageFormat(msg);
    return form4.format(args4);
  }

  /**********************************************************************
  * Get Sort Column
  **********************************************************************/
  private static int getSortColumn(int attrib)
  {
    // Maps a list sort attribute to a table column: attribute 1 is the duration column D_DUR (0),
    // and any other attribute gives -1, which is passed to getSortStates unchanged.
    switch ( attrib ) {
      case 1:
        return D_DUR;
      default:
        return -1;
    }
  }

  /**********************************************************************
  * Get Sort Attrib
  **********************************************************************/
  private static int getSortAttrib(int col)
  {
    // Inverse of getSortColumn: column D_DUR (0) becomes attribute 1 and any other column becomes
    // -1, which is handed to setSort or setLeakedSort as it is.
    switch ( col ) {
      case D_DUR:
        return 1;
      default:
        return -1;
    }
  }

  /**********************************************************************
  *  Get mapped Connection List
  **********************************************************************/
   private static DataObject[] getMappedList(String appsName, List list, RenderingContext rctx)
  {
    // Turns each ConnNode into a two-entry row map in list order, so row i of the table is element
    // i of the list. An empty list gives an empty array. Each element has to be a ConnNode, or the
    // cast throws ClassCastException.
    String methodName = "getMappedList";
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rctx);
    if (DEBUG) { Logger.println("In:" + clNm + "." + methodName, 0); }
    // Create return table object
    int iLength = list.size();
    DataObject retTable[] = new DataObject[iLength];
    // Process each element of list
    for(int i=0; i<iLength; i++) {
      ConnNode node = (ConnNode) list.get(i);
      // Create map
      ArrayMap data = new ArrayMap(MAP_COUNT);
      data.put(DURATION, node.getDuration());
      // The stack trace is wrapped in pre tags so that, when shown as HTML, its line breaks and
      // indentation are kept.
      data.put(STACKTRACE, "<pre>" + node.getStacktrace()+"</pre>");
      // Add map to return table object
      retTable[i] = new DictionaryData(data);
    }
    if (DEBUG) { Logger.println("Out:" + clNm + "." + methodName, 0); }
    return retTable;
  }



}
