/*
 * Serves the Tables to Purge search page of a UIX/Baja servlet application: static event methods
 * react to search, sort, paging, hide/show and delete requests, and static data methods feed the
 * regions being rendered. The event methods mostly leave state behind and return the same page.
 * That state goes in the session (start index, last event name, panel flags), in the cache (search
 * options and the loaded TableForPurgeList) or in the page container, and the data methods read it
 * on the next render. getDataTable consumes the last event name once, so only the render right
 * after doSearch re-queries the database with the stored filters. Deleting takes two requests: a
 * confirmation message page first, then the delete itself.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.dscram;

import java.sql.Connection;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.dscram.TableForPurge;
import oracle.apps.fnd.oam.bobj.dscram.TableForPurgeList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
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
import oracle.cabo.servlet.ui.UIEventResult;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * All members are static, so request state is never held in fields; it is stored and fetched
 * through the context objects passed to each method.
 */
public class TblsPurgeSearchHandler extends OAMHandler
{
  // RCS Id
  public static final String RCS_ID =
    "$Header: TblsPurgeSearchHandler.java 120.0 2007/04/20 09:29:26 devuser noship $";

  // Fully qualified class name for logging purposes    
  private static final String clNm = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.TblsPurgeSearchHandler";

   /**
    * Session key for the first row index of the visible block. The sort, go and next/previous
    * events write it as a string, and the row loaders reset it; getDataTable reads it back through
    * getSTART_INDEX.
    */
   private static String START_INDEX = clNm + ".START_INDEX"; 
   /**
    * Session key for the last row index of the visible block, written only by doNextPrevious.
    */
   private static String END_INDEX = clNm + ".END_INDEX"; 
  

  // Identifier strings


  private static final String UIX_TABLE = "pTable";
  
  private static final String POLICY_SEARCH_PAGE = "oam/dscram/policy";
  private static final String POLICY_SEARCH_PAGE_KEY= "POLICY_SEARCH";
  private static final String POLICYSET_SEARCH_PAGE_KEY= "POLICYSET_SEARCH";
  private static final String ATTRIBUTE_DETAILS_PAGE_KEY= "DSCRAM_ATTRIBUTE_DETAILS";
  private static final String PSET_DETAILS_PAGE_KEY = "PSET_DETAILS";
  private static final String PSET_DETAILS_PAGE = "oam/dscram/psetDetails";

  private static final String DEFINE_ATTRIBUTE_PAGE_KEY= "DEFINE_ATTRIBUTE";
  
  /** Cache key for the Tables to Purge business object. */
  private static final String TBLSPURGE_SEARCH_KEY_BOBJ = clNm + "TBLSPURGE_SEARCH_KEY_BOBJ";
  
  private static final String USER_DETAILS_PAGE_KEY = "USER_DETAILS";
  
  /**
   * Rows per block, used both as the TableData block size and as the slice length passed to
   * getList(startIndex, BLOCK_SIZE).
   */
  private static int BLOCK_SIZE = 5;
  /**
   * Serves as the initial capacity of each row map and as the column count handed to
   * getSortStates.
   */
  private static int MAP_COUNT = 6;
  /**
   * Cache key for the search options map that doSearch builds and that both getTableRows overloads
   * and getSearchOptions read.
   */
  private static String REPORT_OPTION_KEY =  clNm + ".REPORT_OPTION"; 
  
  /**
   * Marker stored under EVENT_KEY by doSearch; getDataTable compares against it case-insensitively
   * to decide whether the list must be re-queried with the filters.
   */
  private static String SEARCH_EVENT = "search"; 

  // Debug flag
  private static boolean DEBUG = true;

 /**
  * Print mode keys
  */
  private static final String PRINT_DATA_KEY = clNm + "PRINT_DATA"; 
  private static final String SHOW_PRINT_KEY = clNm + "SHOW_PRINT"; 
  
  private static final String TRUE = "true";
  private static final String FALSE = "false";

  /**
  * Show Hide Criteria and Result Panels
  */
  private static final String SHOW_CRITERIA = clNm + "show_criteria"; 
  /**
   * These session flags hold the strings "true" or "false"; when they are absent, getHideShowMap
   * defaults to hidden criteria and shown results.
   */
  private static final String SHOW_RESULT = clNm + "show_result";
  /**
   * Session key for the name of the last event; getDataTable removes it when reading, so each
   * recorded event affects only one render.
   */
  private static String EVENT_KEY =  clNm + ".EVENT_KEY"; 
  private static String SEARCH_EVENT_KEY =  clNm + ".SEARCH_EVENT_KEY"; 


  public static final String SELECTED_CHOICE_ID = "selectedChoiceId"; 
  public static final String SINGLE_POLICY_DATA_KEY 
     = clNm + "SINGLE_POLICY_DATA_KEY";
  public static final String SELECTED_POLICY = "SELECTED_POLICY"; 
  public static final String SINGLE_ATTRIBUTE_DATA_KEY 
     = clNm + "SINGLE_ATTRIBUTE_DATA_KEY";
  public static final String SELECTED_ATTRIBUTE = "SELECTED_ATTRIBUTE"; 


  public static final String INPUT_SINGLE_POLICY = "Lov1-target"; 
  public static final String INPUT_SINGLE_ATTRIBUTE = "Lov2-target"; 


  public static final String TABLE_NAME = "table_name"; 
  public static final String OWNER = "owner"; 
  public static final String WHERE_CLAUSE = "where_clause"; 
  public static final String USE_TRUNCATE = "use_truncate"; 

  public static final String UPDATE_TABLE_PURGE_PAGE_KEY 
                            = "DSCRAM_UPDATE_TABLE_PURGE";
  public static final String TABLE_PURGE_SEARCH_PAGE_KEY
                            = "DSCRAM_VIEW_TABLES_PURGE";
  /**
   * Session key for a Boolean that forces getBObj to rebuild the cached list; it is removed after
   * one use.
   */
  public static final String DSCRAM_TBL2PURGE_REFRESH_KEY
                            = "DSCRAM_TBL2PURGE_REFRESH_KEY";
  

   /* **************************
    **   Request processing Methods
    *****************************/
   
  /**Store the search criteria and show the criteria and result panels.
   * @return event result for the current page
   * @throws Throwable
   */
  public static EventResult doSearch(BajaContext bctx,
                                     oracle.cabo.servlet.Page page,
                                     oracle.cabo.servlet.event.PageEvent event)
      throws Throwable
  {
    String MethodName = "doSearch";
    if (DEBUG) Logger.println("In:" + clNm + "." + MethodName, 0);

    String target = page.getProperty("target");


    String fromStr = null, toStr = null; 
    String owner = event.getParameter("owner"); 
    String from = event.getParameter("from"); 
    String to = event.getParameter("to"); 
    String table_name = event.getParameter("table_name"); 

    setSessionObject(bctx, EVENT_KEY, SEARCH_EVENT);

    ArrayMap repOpt = new ArrayMap(); 


    // A missing owner or table name becomes an empty string, so the cached options and container
    // entries are never null.
    if(owner == null) owner = ""; 
    if(table_name == null) table_name = ""; 
    // A blank or missing date stays empty in both forms; otherwise the input is parsed for the
    // page and re-formatted in the calendar format that getTableRows later parses.
    if(from == null || "".equals(from.trim()))
    {
      from = ""; 
      fromStr = "";
    }
    else
    {
      Date date = getDateFromStr(bctx, page, from); 
      fromStr = CABO_CALENDAR_DATE_FORMAT.format(date);
    }

    if(to == null || "".equals(to.trim()))
    {
      to = ""; 
      toStr = ""; 
    }
    else
    {
      Date date = getDateFromStr(bctx, page, to); 
      toStr = CABO_CALENDAR_DATE_FORMAT.format(date);
    }
    
    // Two pairs are stored: "from" and "to" hold the normalized calendar strings used for
    // querying, while "fromStr" and "toStr" keep the user's own text for getSearchOptions to show
    // again.
    repOpt.put("owner", owner); 
    repOpt.put("from", fromStr); 
    repOpt.put("to", toStr); 
    repOpt.put("fromStr", from); 
    repOpt.put("toStr", to); 

    repOpt.put("table_name", table_name); 

      // Sync up the container
    Hashtable cntr = getContainer(bctx);     
    // Each container entry is a one-item map keyed "1": one holds the owner under SELECTED_POLICY
    // and the other holds the table name under SELECTED_ATTRIBUTE.
    ArrayMap data = new ArrayMap();
    data.put("1", owner);
    cntr.put(SELECTED_POLICY, data);
    data = new ArrayMap();
    data.put("1", table_name);
    cntr.put(SELECTED_ATTRIBUTE, data);


    // The options leave the cache after 2*60*1000 (120000). Once they are gone, the loaders fall
    // back to empty filters and the form shows blank fields.
    setCachedObject(bctx, REPORT_OPTION_KEY, repOpt, 2*60*1000);
    // A search reopens both panels in case either was hidden.
    setSessionObject(bctx, SHOW_CRITERIA, "true");
    setSessionObject(bctx, SHOW_RESULT, "true");

    
    

    if (DEBUG) Logger.println("Out:" + clNm + "." + MethodName, 0);
    return new EventResult(page);
  }


   
   /**Sort the Tables to Purge table by the selected column.
   * @return event result for the current page
   * @throws Throwable
   */
  public static EventResult doSort(BajaContext bctx,
                                     oracle.cabo.servlet.Page page,
                                     oracle.cabo.servlet.event.PageEvent event)
      throws Throwable
  {
    String MethodName = "doSort";
    if (DEBUG) Logger.println("In:" + clNm + "." + MethodName, 0);

    // Recording a non-search event tells getDataTable to keep the already loaded list rather than
    // re-query with the filters.
    setSessionObject(bctx, EVENT_KEY, "sort");

    TableForPurgeList abo = null;


    String source = event.getParameter("source");
    String event_source = UIX_TABLE;
    // Only sort events raised by the "pTable" table act; other sources leave the list unchanged.
    if (source.equals(event_source))
    {
      // The event value is the column index and state is its current sort state; reverseSortOrderB
      // derives from that state the direction passed to setSort.
      int    iColId = Integer.parseInt(event.getParameter("value"));
      String state = event.getParameter("state");
      boolean sortOrder = reverseSortOrderB(state);

      // just sort client side.
      abo = getBObj(bctx, page);          
      abo.setSort(iColId, sortOrder);
      // Sorting returns to the first block so the reordered rows are shown from the top.
      setSessionObject(bctx, START_INDEX, String.valueOf(0));
    }
    if (DEBUG) Logger.println("Out:" + clNm + "." + MethodName, 0);
    return new EventResult(page);
  }

  
  
   
   /**Move the Tables to Purge table to the selected range.
   * @return null
   * @throws Throwable
   */
  public static EventResult doGo(BajaContext bctx,
                                     oracle.cabo.servlet.Page page,
                                     oracle.cabo.servlet.event.PageEvent event)
      throws Throwable
  {
    String MethodName = "doGo";
    if (DEBUG) Logger.println("In:" + clNm + "." + MethodName, 0);


    // The requested start row is stored as raw text, and getDataTable reads it when the table next
    // renders.
    setSessionObject(bctx, EVENT_KEY, "goto");

    String source = event.getParameter("source");
    String event_source = UIX_TABLE;
    if (source.equals(event_source))
    {
      String startIndex = event.getParameter("value");
      // set it in the session
      setSessionObject(bctx, START_INDEX, startIndex);
    }
    
    if (DEBUG) Logger.println("Out:" + clNm + "." + MethodName, 0);
    return null;  
  }

  
  
   
   /**
    * Stores the new block bounds in the session. The end index is start + size - 1, so a value of
    * 6 with a size of 5 gives rows 6 through 10; non-numeric parameters make parseInt throw.
    */
   public static EventResult doNextPrevious(BajaContext bctx,
                                     oracle.cabo.servlet.Page page,
                                     oracle.cabo.servlet.event.PageEvent event)
      
  {
    String startIndex = event.getParameter("value");
    String blkSize = event.getParameter("size");
    int endIndex = Integer.parseInt(startIndex) + 
                   Integer.parseInt(blkSize) - 1;


    setSessionObject(bctx, START_INDEX, startIndex);
    setSessionObject(bctx, END_INDEX, Integer.toString(endIndex));
    return new UIEventResult(page);
  }


  /**
   * Generate the delete confirmation message.
   * @param conn database connection
   * @param delete_id id of the Table to Purge to delete
   * @return the confirmation message, or an empty string on failure
   */
  public static String getDeleteConfirmationMessage(
                                                    Connection conn,
                                                    String delete_id)
  {
    // The message starts empty, and the catch block swallows any exception, so a failure returns
    // the text built up to that point.
    String res = "";
       try {
    ArrayList policyList = TableForPurge.retrievePolicies(conn, delete_id);

    // first line is generic
    res = "Delete Table to Purge:" +
      TableForPurge.getTableName(conn,delete_id) + 
      " ? ";
    // With no linked policies, the message is just the question.
    if (policyList.size() == 0) {
      
      return res;
    }
    // list out the policies.
    res =  res +
      "The Table to Purge will be deleted from the following Policies: ";
    // Each policy name is followed by a comma, and the last comma is then swapped for a period, so
    // policies A and B give "A,B.".
    for (int i = 0; i < policyList.size(); i++) {
      String policy = (String)policyList.get(i);
      res += policy + ",";
    }
    // remove trailing comma.
    res = (String)res.subSequence(0, res.length()-1) + ".";
  }
  catch (Exception ex)
  {
  }
  return res;
}


  /**
   * Runs twice for one delete. Without confirmation it shows a message page whose OK link fires
   * this same event again with confirmation=Y; on that second request it performs the delete.
   */
  public static EventResult doDeleteTblsPurge(BajaContext bctx, 
                                           Page page, 
                                           PageEvent event)
  throws Throwable
{
    String methodName = "doDeleteTblsPurge";
    if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);
    Connection conn = null;
    String delete_id = null;
    
    /** Selected Database Name **/
    String appsName = page.getProperty("target");
    /** Confirmation value. Will be "Y" if the "ok" button
     * was clicked in the delete confirmation page.
     */
    String confirm = page.getProperty("confirmation");
    try {
      if (!"Y".equals(confirm)) {
        // NOT the delete confirmation ok click.
        ArrayMap selectedRows = getSelectedRowKey(bctx, event, UIX_TABLE);
        if (selectedRows != null)   {
          delete_id = (String)selectedRows.get("delete_id");
        }
        String str = "";
        ArrayList msgArray = new ArrayList();
        conn = getAppsDatabaseConnection(bctx, appsName);
        str = getDeleteConfirmationMessage(conn, delete_id);
        // The connection is handed back right after the text is built, because
        // getDeleteConfirmationMessage catches its own exceptions and returns.
        returnAppsDatabaseConnection(bctx, conn);
        MessageFormat mf = new MessageFormat(str);
        msgArray.add(str);
        // build the cancel URL back to the current page.
        ArrayMap parameterHandle = new ArrayMap(page.getProperties());
        String eventName = null;
        ArrayMap map = null;
        // getpage URL
        String cancel_url = PageUtil.generatePageURL(true, bctx, 
                                                     page.getName(), parameterHandle, 
                                                     eventName, map);
        // Set page properties for generating event url for confirmation on ok buttion.
        parameterHandle.put("confirmation", "Y");
        parameterHandle.put("delete_id", delete_id);
        // The OK URL reuses the current event name, which routes the confirmed request back into
        // this method with confirmation=Y and the delete_id as page properties.
        eventName = event.getName();
        map = new ArrayMap();
        String ok_url = PageUtil.generatePageURL(true, bctx, 
                                                 page.getName(), parameterHandle, eventName, map);
        OAMMessages msgBean = new OAMMessages("info", msgArray, ok_url, cancel_url, null);
        return createMessagePage(bctx, msgBean);        
      } 
      else 
      {
        conn = getAppsDatabaseConnection(bctx, appsName);
        /** Id of the Table To Purge to Delete.
         */
        delete_id = page.getProperty("delete_id");
        // Confirmation is set back to N before navigating, and the page properties, now carrying
        // N, are passed on to the view page.
        page.setProperty("confirmation","N");
        try {
          // The connection is returned in the finally block whether or not the delete throws.
          TableForPurge.deleteTable(conn, delete_id);
        } finally {
          if (conn != null)
            returnAppsDatabaseConnection(bctx, conn);
        }
        // After a delete, navigation goes to the Tables to Purge view page with the current
        // properties.
        page = setNavRoute(bctx, page, TABLE_PURGE_SEARCH_PAGE_KEY, page.getProperties());
        return new EventResult(page);
      }
    } 
    catch (Exception ex)
    {
      // Any exception in either phase, including a failed delete, ends on a generic error page.
      return createErrorPage(bctx, "Could not Delete");
    }
}


  
   /*Hide Show the Search Criteria */
  public static EventResult doHide(BajaContext bctx,
                                   Page page, 
                                   PageEvent event)
    throws Throwable
  {
    try 
    {
      // The event name is recorded first, so the next getDataTable call treats the render as not
      // coming from a search.
      setSessionObject(bctx, EVENT_KEY, "hide");
      String source = event.getParameter("source");
      // Only the sources "criteria" and "result" change a flag; any other source just records the
      // event.
      if(source.equals("criteria"))
      {
        setSessionObject(bctx, SHOW_CRITERIA, "false");
      }
      else if(source.equals("result"))
      {
        
        setSessionObject(bctx, SHOW_RESULT, "false");
      }

      return new EventResult(page);
    }
    catch (Exception ex) 
    {
       Logger.println(ex, 3);
       return createErrorPage(bctx, ex.getMessage());
    }

  }

  public static EventResult doShow(BajaContext bctx, 
                                    Page page, 
                                    PageEvent event)
    throws Throwable
  {
    try 
    {
      String source = event.getParameter("source");
      setSessionObject(bctx, EVENT_KEY, "show");
      // Mirrors doHide: "criteria" or "result" sets its flag to "true", and other sources only
      // record the event.
      if(source.equals("criteria"))
      {
        setSessionObject(bctx, SHOW_CRITERIA, "true");
      }
      else if(source.equals("result"))
      {
        setSessionObject(bctx, SHOW_RESULT, "true");
      }



      return new EventResult(page);
    }
    catch (Exception ex) 
    {
       Logger.println(ex, 3);
       return createErrorPage(bctx, ex.getMessage());
    }

  }
///end event reference

   /* **************************
    **   Data Reference Methods
    *****************************/
 public static DataObject getHideShowMap(RenderingContext context, 
                                String dataName, 
                                String dataID)
  {

      ArrayMap dataMap = new ArrayMap(3,3);
      BajaContext bctx = BajaRenderingContext.getBajaContext(context);
      Page page = BajaRenderingContext.getPage(context);

      // These defaults apply until an event has stored a flag: criteria hidden, results shown.
      String show_criteria = "false";
      String show_result = "true";

      if(getSessionObject(context, SHOW_CRITERIA) != null)
      {
        show_criteria = (String)getSessionObject(context, SHOW_CRITERIA);
      }
      if(getSessionObject(context, SHOW_RESULT) != null)
      {
        show_result = (String)getSessionObject(context, SHOW_RESULT);
      }

      dataMap.put("criteria", show_criteria);
      dataMap.put("result", show_result);

      DictionaryData dataObj = new DictionaryData(dataMap);
      OAMSupportUtil.savePage(context, 
        "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.PolicySearchHandler.getHideShowMap", 
        dataObj);
      return dataObj;
  }
  /**
   * Walks every key of the table reading each value as a string, then logs an end marker; a null
   * key enumeration logs its own marker and returns early.
   */
  public static void printContainer(Hashtable ht)
  {
    Enumeration keys = ht.keys();
    if(keys == null) 
    {
      Logger.println(" Hashtable: Keys are null: END", 0);
      return;
    }
    while(keys.hasMoreElements())
    {
      String key = (String)keys.nextElement();
      String value = ht.get(key).toString();
    }
    Logger.println("printContainer: END", 0);
  }

  /**
   * Builds the data object for the results region. It loads or reuses the cached list, picks the
   * rows for the visible block, and packs header, paging, sorting and button state; any failure is
   * logged and turned into an error node instead of being thrown.
   */
  public static DataObject getDataTable(RenderingContext context, 
                                String dataName, 
                                String dataId)
  {
      String MethodName = "getDataTable";
      if (DEBUG) Logger.println("In:" + clNm + "." + MethodName, 0);
      Exception ex = null;
      BajaContext bctx = BajaRenderingContext.getBajaContext(context);
      Page page = BajaRenderingContext.getPage(context);
      String tablesToPurgeHeader = "";
      String tablePage = null;
      String updateTime = "";
      String psetName = "";
      String psetdesc = "";
      DataObject sortState = null;
      TableData tableData = null;
      int curr = 0;
      String button_text = "";

      try {    
        String appsName = page.getProperty("target");
        /** Unique policy set Id **/
        String psetid = page.getProperty("psetid");
        // A missing or empty psetid leaves policyId at -1, which selects the plain Tables to Purge
        // list instead of one policy set's tables.
        int policyId = -1;
        if(!JavaUtil.isNullOrEmpty(psetid))
        {
           policyId = Integer.parseInt(psetid);
        }
        boolean fromSearch = false;
        // The last event is consumed here, so only the first render after doSearch sets fromSearch
        // and re-queries with the filters.
        String oldEvent = (String)getSessionObject(context, EVENT_KEY);
        if(oldEvent!=null)
        {
          removeSessionObject(context, EVENT_KEY); 
          if(SEARCH_EVENT.equalsIgnoreCase(oldEvent))
            fromSearch = true;
        }
        TableForPurgeList tableList = getBObj(bctx, page); 
        Hashtable data = new Hashtable();
        data.put("target", tableList.getAppsName());
        String destination = "oam/dscram/policy";
        String fillObject = "TABLES_TO_PURGE_HEADER";
        // Without a policy set, the table links to the policy page and uses the Tables to Purge
        // header; with one, it links to the policy set details page and uses the policy set
        // header.
        if(policyId < 1)
        {
          tablePage = PageUtil.getDestination(bctx, destination, data, null);
        }
        else
        {
          destination = "oam/dscram/psetDetails";
          fillObject = "POLICYSET_DETAIL_HEADER";
          tablePage = PageUtil.getDestination(bctx, destination, data, null);
        }

        tablesToPurgeHeader =  getTableHeader(tableList.getAppsName(), 
                                              bctx, fillObject);
  
        int startIndex = getSTART_INDEX(START_INDEX, bctx); 
        // print or show hide
        String printMode = (String) getSessionObject(context, 
          PRINT_DATA_KEY + tableList.getAppsName());
        boolean printData = false;
        // Print mode is stored per database name. When it is "true", the start index is forced to
        // 1 and the block size later grows to the whole list, so every row is shown.
        if(printMode!=null && printMode.equals(TRUE))
        {
          //Reset StartIndex
          startIndex = 1;
          printData = true;
        }
        DataObject[] listData;
        // For a policy set the int overload is chosen; its boolean argument, here the print flag,
        // decides whether the whole list or one block is returned.
        if(policyId < 1)
        {
          listData = getTableRows(tableList, startIndex, fromSearch, printData, context);
        }
        else
        {
          listData = getTableRows(tableList, startIndex, printData, policyId, context);
        }

        updateTime = tableList.getUpdateTime();
        psetName = tableList.getName();
        psetdesc = tableList.getDesc();

        // The start index is read again because getTableRows may have reset it to 0 after
        // reloading the list.
        startIndex = getSTART_INDEX(START_INDEX, bctx); 
        // curr is the total row count; getTableDataMap disables the print button when it is 0.
        curr = tableList.size();
        TableData curTable = new TableData(listData, startIndex, tableList.size());
        curTable.setBlockSize(BLOCK_SIZE);
        if(printMode!=null && printMode.equals(TRUE))
        {
          curTable.setBlockSize(tableList.size());
        }
        else
        {
          curTable.setBlockSize(BLOCK_SIZE);
        }

        tableData = curTable;
        // The list's stored sort column and order are turned into a sort-state object covering
        // MAP_COUNT columns.
        int sortColumns =  tableList.getSortAttrib(); 
        String sortOrder = JavaUtil.sortOrder(tableList.getSortOrder());
  
        sortState = getSortStates(sortColumns, sortOrder, MAP_COUNT);

        ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                                 bctx.getLocaleContext().getLocale());
        // In print mode the button offers a return to the table view; otherwise it offers the
        // print view.
        button_text = (printMode!=null && printMode.equals(TRUE)) ? 
                                              rb.getString("SHOW_TABLE_B"): 
                                              rb.getString("SHOW_PRINT_B");
      }
      catch(Exception e) 
      {
        Logger.println(e, 3);
        ex = e;

      }
      if (DEBUG) Logger.println("Out:" + clNm + "." + MethodName, 0);

      // The map is built even after a failure; ex, when set, switches it to the error node.
      DictionaryData dataObj = getTableDataMap(ex, tablesToPurgeHeader, updateTime, psetName, psetdesc, 
                                               tablePage, tableData, sortState, button_text, curr);

      OAMSupportUtil.savePage(context, 
        "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.PolicySearchHandler.getDataTable", 
        dataObj);
      return dataObj;
  } //end getDataTable

  /**
   * Both branches carry the header and updateTime. An exception adds only node errNode and its
   * toString text; success adds okNode, the destination, the TableData received as startIndex, the
   * sort state, the button text and the policy set labels.
   */
  public static DictionaryData getTableDataMap (Exception ex, 
                                                String tablesToPurgeHeader, 
                                                String updateTime, 
                                                String psetName, 
                                                String psetdesc, 
                                                String tablePage, 
                                                DataObject startIndex,
                                                DataObject sortState,
                                                String button_text,
                                                int curr) 
    throws NullPointerException
  {
      ArrayMap dataMap = new ArrayMap(4,4);
      dataMap.put("header", tablesToPurgeHeader);
      dataMap.put("updateTime", updateTime);
      String sValue = "";
      if(ex != null)
      {
        sValue = ex.toString();
        dataMap.put("node", "errNode");
        dataMap.put("errMsg", sValue);
      }
      else
      {
        String val = "okNode";
        dataMap.put("node", val);
        dataMap.put("tableDest", tablePage);
        dataMap.put("currentTable", startIndex);
        dataMap.put("sortState", sortState);
        dataMap.put("button_text", button_text);
        // An empty list disables the button: a curr of 0 stores "true", any other count stores
        // "false".
        if(curr == 0)
        {
          dataMap.put("button_disable", "true");
        }
        else
        {
          dataMap.put("button_disable", "false");
        }
        dataMap.put("psetName",psetName);
        dataMap.put("psetDesc",psetdesc);
      }
      return new DictionaryData(dataMap);
       
  }

 /**Return a list of show rows for view from the underlying Business Object.
   *and update their descriptions and updated by user name to display short
   *descriptiions and user name
   *@return DataObject[] object array of Rows for the UIX table controller
   **/
  private static DataObject[] getTableRows(TableForPurgeList tableList,
                                           int    startIndex, 
                                           boolean fromSearch,
                                           int psetID,
                                           RenderingContext context) 
  throws Exception
  {
    BajaContext bctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);

    // The list is reloaded for the policy set only when the page was reloaded or a refresh is
    // requested; otherwise the cached rows are reused as they are.
    if (isPageReloaded(context) || refreshPage(context, null))
    {
      // Mark last modified time.
      tableList.setUpdateTime(geCurrentDateTimeStringInUserTZ(bctx, page));
      // One connection fetches both the table list and the policy set's name and description, and
      // the finally block returns it even if a fetch throws.
      Connection conn = 
        getAppsDatabaseConnection(context, tableList.getAppsName());
      try {
        tableList.retrieveList(conn, psetID);
        tableList.retrievePsetData(conn, psetID);
      } finally {
        if (conn != null)
          returnAppsDatabaseConnection(context, conn);
      }

      // A freshly loaded list starts at its first block, both for this call and in the session.
      startIndex = 0;
      setSessionObject(context, START_INDEX, String.valueOf(0));
    }
    ArrayList rows = null;
    // When the boolean is true the whole list is returned; otherwise a slice of BLOCK_SIZE rows
    // starting at startIndex is taken.
    if(fromSearch)
    {
      rows = tableList.getList();
    }
    else
    {
      rows = tableList.getList(startIndex, BLOCK_SIZE);
    }
    return getMappedList(tableList.getAppsName(), rows, context);
  }

  private static DataObject[] getTableRows(TableForPurgeList tableList,
                                           int    startIndex, 
                                           boolean fromSearch,
                                           boolean printMode,
                                           RenderingContext context) 
  throws Exception
  {
    String owner = "";
    String tableName = "";
    String from = "";
    String to = "";

    BajaContext bctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);

    Date currDate = OAMHandler.geCurrentDateTimeInUserTZ(bctx, page);
    Date rearDate = new Date(currDate.getTime() - (6 * 24 * 3600 * 1000L));

    long rearDateMilli = rearDate.getTime();
    long currDateMilli = currDate.getTime();
    // The options cached by doSearch supply the filters; if they have expired, owner, table name
    // and both dates stay empty.
    ArrayMap repOpt = (ArrayMap)getCachedObject(context, REPORT_OPTION_KEY);
    
    long fromMilli = -1;
    long toMilli = -1;
    if(repOpt!=null)
    {
      owner = (String) repOpt.get("owner");
      tableName = (String) repOpt.get("table_name");

      from = (String)repOpt.get("from");
      to = (String)repOpt.get("to");
      if(from!=null && !from.equals(""))
      {
        fromMilli = CABO_CALENDAR_DATE_FORMAT.parse(from).getTime();
      }
      if(to!=null && !to.equals(""))
      {
        toMilli = CABO_CALENDAR_DATE_FORMAT.parse(to).getTime();
      }

    }
    // The list is re-queried on the render right after a search or on a page reload; other renders
    // page through the list already held by the cached object.
    if(fromSearch || isPageReloaded(context))
    {
      // Mark last modified time.
      tableList.setUpdateTime(geCurrentDateTimeStringInUserTZ(bctx,
                                                              page));
      Connection conn = 
        getAppsDatabaseConnection(context, tableList.getAppsName());
      try {
      if(fromSearch)
      {
        Date dt = null;

        // Filter dates were entered in the user's time zone, so they are converted to server time
        // and formatted back into the calendar format before the filtered query.
        if(from!=null && !from.equals(""))
        {
          dt = CABO_CALENDAR_DATE_FORMAT.parse(from);
          dt = OAMHandler.convertUserToServerTimezone(bctx, dt);
          from = CABO_CALENDAR_DATE_FORMAT.format(dt);
        }
        else
        {
          from = "";
        }

        if(to!=null && !to.equals(""))
        {
          dt = CABO_CALENDAR_DATE_FORMAT.parse(to);
          dt = OAMHandler.convertUserToServerTimezone(bctx, dt);
          to = CABO_CALENDAR_DATE_FORMAT.format(dt);
        }
        else
        {
          to = "";
        }
        tableList.retrieveList(conn, owner, tableName, from, to);
      }
      else
      {
        // A reload that did not follow a search fetches the unfiltered list.
        tableList.retrieveList(conn);
      }
      } finally {
        if (conn != null)
          returnAppsDatabaseConnection(context, conn);
      }
      // After any re-query, paging restarts at the first block, both locally and in the session.
      startIndex = 0;
      setSessionObject(context, START_INDEX, String.valueOf(0));
    }
    ArrayList rows = null;
    // Print mode returns every row; otherwise one block of BLOCK_SIZE rows from startIndex is
    // returned.
    if(printMode)
    {
      rows = tableList.getList();
    }
    else
    {
      rows = tableList.getList(startIndex, BLOCK_SIZE);
    }
    return getMappedList(tableList.getAppsName(), rows, context);
  }

  public static DataObject getSearchOptions( RenderingContext context, 
                                String dataName, 
                                String dataID) throws Exception
  {
    ArrayMap dataMap = new ArrayMap(5,5);
    Page page = BajaRenderingContext.getPage(context);
    String appsname = page.getProperty("target");

    ArrayMap repOpt = (ArrayMap)getCachedObject(context, REPORT_OPTION_KEY);
    String owner = "";
    String table_name = "";
    String from = "";
    String to = "";
    
    // The user's raw text under fromStr and toStr is echoed back instead of the normalized dates,
    // so the fields show what was typed; expired options yield empty fields.
    if(repOpt!=null)
    {
      owner = (String) repOpt.get("owner");
      table_name = (String) repOpt.get("table_name");
      from = (String)repOpt.get("fromStr");
      to = (String)repOpt.get("toStr");

    }
    dataMap.put("owner", owner); 
    dataMap.put("table_name", table_name); 
    dataMap.put("from", from); 
    dataMap.put("to", to); 
    
    

    DictionaryData dataObj = new DictionaryData(dataMap);
    OAMSupportUtil.savePage(context, 
      "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.PolicySearchHandler.getSearchOptions", 
      dataObj);
    return dataObj;
    
  }

  public static DataObject getSubTabURL( RenderingContext context, 
                                String dataName, 
                                String dataID) throws Exception
  {
    ArrayMap dataMap = new ArrayMap(5,5);
    Page page = BajaRenderingContext.getPage(context);
    String appsname = page.getProperty("target");

    BajaContext bctx = BajaRenderingContext.getBajaContext(context);
    ArrayMap params = new ArrayMap(2);
    params.put("target", appsname);
    // Each sub-tab link is added only when getNavLinkURL returns a URL, so a missing navigation
    // entry just leaves its key out of the map.
    String policy_url = getNavLinkURL(bctx, page, 
                                      POLICY_SEARCH_PAGE_KEY, 
                                      params);


    if(policy_url != null)
    {
      dataMap.put("policy_url", policy_url);
    }
    policy_url = getNavLinkURL(bctx, page, 
                               POLICYSET_SEARCH_PAGE_KEY, 
                               params);
    if(policy_url != null)
    {
      dataMap.put("pset_url", policy_url);
    }

    DictionaryData dataObj = new DictionaryData(dataMap);
    OAMSupportUtil.savePage(context, 
      "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.PolicySearchHandler.getSubTabURL", 
      dataObj);
    return dataObj;

  }


   /* *********************
    ** Utility Methods
    **********************
    */
    
  /**
   * Returns the cached Tables to Purge business object, loading it
   * when it is missing or a refresh was requested.
   */
  private static TableForPurgeList getBObj(BajaContext bctx, Page page)
   throws Exception
  {
    String oamLogContextCr = oamLogCntx(clNm, "getBObj", bctx);
    Logger.println(oamLogContextCr, "In", 1);  

    String appsName = page.getProperty("target");
    String psetid = page.getProperty("psetid");
    int policyId = -1;
  
    // The refresh flag is removed once read, so one request forces at most one reload.
    Boolean refreshObject = 
      (Boolean)getSessionObject(bctx, DSCRAM_TBL2PURGE_REFRESH_KEY);
    if(refreshObject==null)
    {
      refreshObject=Boolean.FALSE;
    }
    else
    {
      removeSessionObject(bctx, DSCRAM_TBL2PURGE_REFRESH_KEY);
    }
    if(!JavaUtil.isNullOrEmpty(psetid))
    {
      policyId = Integer.parseInt(psetid);
    }

    Hashtable container = getContainer(bctx);
    String page_key = (String)container.get("key");
    // The cache key joins the container's page key with a constant, giving each page instance its
    // own cached list.
    String my_key = append(page_key, TBLSPURGE_SEARCH_KEY_BOBJ);
    Connection conn = null;

    TableForPurgeList abo = 
      (TableForPurgeList)getCachedObject(bctx, my_key);
    // A missing cache entry or a refresh request builds a new list for the database, loading
    // either all tables or only the policy set's tables when policyId is 1 or more.
    if (abo == null || refreshObject) 
    {
      Logger.println("getBObj: NULL BOBJ", 0);
      abo = new TableForPurgeList(appsName);     
      conn = getAppsDatabaseConnection(bctx, appsName);
      
      try {
      if(policyId < 1)
      {
        abo.retrieveList(conn);
      }
      else
        abo.retrieveList(conn, policyId); 
      } finally {
        if (conn != null)
          returnAppsDatabaseConnection(bctx, conn);
      }
      // The loaded list stays cached for 2*60*1000 (120000) before it must be rebuilt.
      setCachedObject(bctx, my_key, abo, 2*60*1000);
    }
    else
    {
      Logger.println("getBObj: Found existing BOBJ", 0);
    }
    Logger.println(oamLogContextCr, "Out", 1);  
    return abo;
  }


  /**
   * Fill template string with the app name.
   * @param appsName name of the selected database.
   * @param bctx baja context object for locale handling.
   * @param fillCheck resource key of the header template.
   * @return formatted message
   */
  private static String getTableHeader(String appsName,  
                                       BajaContext bctx,
                                       String fillCheck)
  {
    String str = null;
    ResourceBundle rb = ResourceBundle.
      getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle",
                bctx.getLocaleContext().getLocale());
    // The resource key chosen by getDataTable selects either the list header text or the policy
    // set header text.
    str = rb.getString(fillCheck);
    // the app name is appended after the template text
    MessageFormat mf = new MessageFormat(str + "{0}");      
    // Because the resource text becomes a MessageFormat pattern, single quotes or braces in it are
    // read as pattern syntax rather than printed literally.
    Object[] tmpStringArray = new Object[]{appsName};
    str = mf.format(tmpStringArray);
    return str;
  }

  
  /**
   *generate the row navigation links
   */
  private static DataObject[] getMappedList(String appsName,
                                      List list, 
                                      RenderingContext context)
   throws Exception
  {
    String MethodName = "getMappedList";
    BajaContext bctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);

    if (DEBUG) Logger.println("In:" + clNm + "." + MethodName, 0);
    // One row map is built per list entry, in list order, so the returned array has the same
    // length as the list.
    int size = list.size();
    DataObject[] rows = new DataObject[size];
    String urlName = null;
    ArrayMap parameterHandle = null;
    for (int i = 0; i < size; i++) 
    {
      TableForPurge abo = (TableForPurge) list.get(i);
      ArrayMap mapForCurrentRow = new ArrayMap(MAP_COUNT);
      
      
      // add application name to parameter set in navigation link.
      parameterHandle = new ArrayMap(2);
      // target and delete_id serve as both the update link parameters and the row key, so a
      // selected row hands its delete_id to doDeleteTblsPurge.
      parameterHandle.put("target", appsName);
      parameterHandle.put("delete_id",String.valueOf(abo.getDeleteID()));
      
      mapForCurrentRow.put("delete_id", abo.getDeleteID());
      mapForCurrentRow.put("owner", abo.getOwner());

      mapForCurrentRow.put("table_name", abo.getTableName());
      mapForCurrentRow.put("where_clause", abo.getWhereClause());
      mapForCurrentRow.put("use_truncate", abo.getTruncateFlag());
      mapForCurrentRow.put("u_by", abo.getUpdated_by());
      // The updated-by cell links to the user details page for that user, and the link is kept
      // only if a URL comes back.
      ArrayMap destParamsTypeURL = new ArrayMap(2);
      destParamsTypeURL.put("target", appsName);
      destParamsTypeURL.put("user", abo.getUpdated_by());

      urlName = getNavLinkURL(bctx, page, USER_DETAILS_PAGE_KEY, 
                              destParamsTypeURL);
      if (urlName != null)
      {
        mapForCurrentRow.put("u_by_url",urlName);
      } 

      Timestamp lastUpDtTS = abo.getUpdation_date();
      String lastUpDt = "";
      // Stored timestamps are in server time and are shown in the user's time zone; a null
      // timestamp shows as empty.
      if(lastUpDtTS == null)
      {
        lastUpDt = "";
      }
      else
        lastUpDt = convertServerToUserTimezoneString(bctx, 
                                                     lastUpDtTS );
      mapForCurrentRow.put("last_update_date",  lastUpDt);

      //generate navigation link URL
      urlName = getNavLinkURL(bctx, page, 
                              UPDATE_TABLE_PURGE_PAGE_KEY, 
                              parameterHandle);
      if (urlName != null)
      {
        mapForCurrentRow.put("update_url",urlName);
      } 
      
     
      // put unique indentifier for row
      mapForCurrentRow.put("key", toStringForRowKey(bctx, 
                                                    parameterHandle));
      
      // The selection label uses the 1-based position within the given list, so the third row gets
      // 3 whatever startIndex was.
      String desc = getShortDescRowSelection(bctx, i+1);
      mapForCurrentRow.put("select", desc);
        
      // create data object from the data map
      rows[i] = new DictionaryData(mapForCurrentRow);
    }
    if (DEBUG) Logger.println("Out:" + clNm + "." + MethodName, 0);
    return rows;
  }
}
