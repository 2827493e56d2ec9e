/*
 * Serves a paged, sortable table of error entries for one target object, where each entry has a
 * line, a position and a message. The event handlers doSort and doGo only record the sort settings
 * and the start offset in the session. getDataTable runs at render time: it resolves the
 * session-held AllErrorList through the key stored under CURRENT_BOBJ, reloads the list from an
 * apps database connection when it is empty or the page is reloaded, and takes one block of rows
 * from it. It then wraps the result in a dictionary for the page. Because the list, its key and
 * START_INDEX all live in the session, a sort or paging event takes effect on the next render.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.AllError;
import oracle.apps.fnd.oam.bobj.config.AllErrorList;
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

public class AllErrorHandler extends OAMHandler {
  public static final String RCS_ID = "$Header: AllErrorHandler.java 120.1 2005/10/10 17:29:47 devuser noship $";


  /**
   * DEBUG gates the In/Out trace lines that each method prints at log level 0.
   */
  private static boolean DEBUG = true;
  private static final String clNm =
    "oracle.apps.fnd.oam.handlers.activity.AllErrorEventHandler";

  
  /**
   * Session key for the first row offset of the displayed block, stored as a String and read back
   * through getSTART_INDEX.
   */
  private static String START_INDEX =
    "oracle.apps.fnd.oam.handlers.activity.AllErrorEventHandler.START_INDEX";  
  /**
   * Session key whose value is itself the session key under which the current AllErrorList is
   * kept.
   */
  private static final String CURRENT_BOBJ = "oracle.apps.fnd.oam.handlers.activity.AllErrorEventHandler.CURRENT_BOBJ";

  private static final String P_BOBJ = "oracle.apps.fnd.oam.handlers.activity.AllErrorEventHandler.BOBJ";
 
  
  /**
   * UIX_TABLE is the page name passed to PageUtil.getDestination, and TABLE_SPACE_TABLE is
   * compared with the event source so that only this table's events are handled.
   */
  private static final String UIX_TABLE =  "AllErrorTable";  
  private static final String TABLE_SPACE_TABLE = "AllErrorTable";
  private static final String TABLE_SPACE_PAGE = "AllErrorTable";
  /**
   * Rows per page: getTableRows asks the list for at most this many entries, and TableData is
   * given the same block size. MAP_COUNT is the column count, used as the row map capacity and the
   * sort state count.
   */
  private static int BLOCK_SIZE = 25;
  private static int MAP_COUNT = 3;

  //TableData constants
  private static final int D_LINE      = 0;
  private static final int D_POSITION = 1;  
  private static final int D_MSG = 2;

  /**
   * Key under which the last retrieval time is placed in the page dictionary.
   */
  private static String UPDATE_TIME = "updateTime";


  //Event Handlers
  public static EventResult doSort(BajaContext bajaContext, Page page, PageEvent event) throws Throwable
  {
    String methodName  = "doSort";
        
    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    EventResult resPage = null;

    // get the event source
    String srcId = event.getParameter("source");
   
    // Events from any other source skip the sort setup and just re-render the page.
    if (srcId.equals(TABLE_SPACE_TABLE)) {
      // get column index to sort by and asc/desc from the event
      int index = Integer.parseInt(event.getParameter("value"));
      // The new ascending flag is derived from the column's current state parameter.
      boolean asc = reverseSortOrderB(event.getParameter("state"));
      // Converts the clicked column index to the list's sort attribute; for example, column 2
      // (D_MSG) gives attribute 2, and an unknown column gives -1.
      int attr = getSortAttrib(index);

      // get object name
      String pObj = page.getProperty("target");
      // Reuses the object key left by an earlier render, and builds one from the page target only
      // when none is stored.
      String objID = (String)getSessionObject(bajaContext, CURRENT_BOBJ);
      if (objID == null) {
        objID = P_BOBJ + "." + pObj;
        setSessionObject(bajaContext, CURRENT_BOBJ, objID);
      }

      // get the BOBJ from the session
      AllErrorList current = (AllErrorList)getSessionObject(bajaContext, objID);
      // A list created here is empty, so the next getDataTable call retrieves it from the
      // database.
      if (current == null) {
        // if not found, create a new one
        current = new AllErrorList(pObj);
        setSessionObject(bajaContext, objID, current);
      }

      // set the sort attributes
      current.setSort(attr, asc);

      //reset current position
      setSessionObject(bajaContext, START_INDEX, String.valueOf(0));
    }

    // Returns the same page so that it re-renders with the new sort.
    resPage = new EventResult(page);

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 0);

    return resPage;
  }

  // stores the start index of the requested table range
  public static EventResult doGo(BajaContext bajaContext, Page page, PageEvent event) throws Throwable
  {
    String methodName  = "doGo";
        
    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    // get the event source

    String srcId = event.getParameter("source");

    if (srcId.equals(TABLE_SPACE_TABLE))
    {
      String value = event.getParameter("value"); 

      // The value parameter is stored as given, as a string, and the next getDataTable uses it as
      // the start row.
      setSessionObject(bajaContext, START_INDEX, value);
    }

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 0);

    return null;
  }


  // this static method get all the information to be displayed on the page
  public static DataObject getDataTable(RenderingContext context, String targetId, String containerId) 
  {   
    String methodName  = "getTable";

    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);

    Object params[] = null;

    String infoMsg = null;
    Exception tableError = null;
    String tableHead = null;
    String updateTime = "";
    String destHref = null;

    // TableData is the one we display on the page
    TableData tdm = null;

    // this is the exact data to be displayed for each row
    DataObject[] tableRows = null;
    
    // these are for sorting
    DataObject sortStates = null;

    try
    {
		
	  // A non-empty target builds a new object key from the page's name and target and makes that
	  // key current; otherwise the key from an earlier request is reused. For example, target "X"
	  // with name "N" gives P_BOBJ + "N.X".
	  String objName = page.getProperty("target");
      String pdObjName = page.getProperty("name");
      String objID;
      //save the object id in session as well
      if (objName != null && ! objName.equals("")) {
    	 
        objID = P_BOBJ + pdObjName + "." + objName;
        setSessionObject(context, CURRENT_BOBJ, objID);
      } else {
        objID = (String)getSessionObject(context, CURRENT_BOBJ);
      }
      
      // checkAppsName runs only when neither the page nor the session supplies a key.
      if (objID == null) {
        checkAppsName(objName, bajaContext);
      }

      //    get the BOBJ from the session
      AllErrorList current = (AllErrorList)getSessionObject(context, objID);

      // The apps name is the text after the last dot of the key; for example, a key ending in ".X"
      // gives "X".
      if (current == null) {
        //        if not found, create a new one
        String appsName;
        int i = objID.lastIndexOf(".");
        appsName = objID.substring((i+1));
        if (DEBUG)
          Logger.println("appsName:"+appsName, 0);

        current = new AllErrorList(appsName);
        setSessionObject(context, objID, current);
      }
      // The object name is refreshed from the page on every render, replacing the one the stored
      // list held.
      current.setObjName(pdObjName);

      Hashtable params2 = new Hashtable();
      params2.put("target", current.getAppsName());
      params2.put("name", current.getObjName());      
      // Builds a link back to this table page that carries the target and name, used as the
      // table's destination.
      destHref = PageUtil.getDestination(bajaContext, UIX_TABLE, params2, null);
      
      tableHead = getTableHeader(current.getAppsName(), current.getObjName(), bajaContext);

      // get data table rows from mapping table
      tableRows = getTableRows(current, 
                               getSTART_INDEX(START_INDEX,bajaContext), 
                               context);

      // An empty block produces the info message instead of a table. TableData gets the start row
      // and the full list size so it can page through the whole list.
      if (tableRows.length > 0) {
        int startNo = getSTART_INDEX(START_INDEX,bajaContext);
        tdm = new TableData(tableRows, startNo, current.size());

        tdm.setBlockSize(BLOCK_SIZE);
        // The sort attribute is converted back to a column index so the sort indicator appears on
        // the column the list is sorted by.
        sortStates = getSortStates(getSortColumn( current.getSortAttrib()), 
                                   JavaUtil.sortOrder(current.getSortOrder()),
                                   MAP_COUNT);
      } 
      else {
        ResourceBundle bundle = 
          ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", 
                                   bajaContext.getLocaleContext().getLocale());

        String part1 = bundle.getString("INFO_ALL_ERROR1");
        String part2 = bundle.getString("INFO_ALL_ERROR2");
        params = new Object[] { current.getObjName() };

        // The info message places the object name between two bundle texts.
        MessageFormat styles =
          new MessageFormat(part1 + "{0}" + part2);
        infoMsg = styles.format(params);         
      }
      updateTime = current.getUpdateTime();
    }
    catch (Exception e){
      // Any failure is logged and passed on to getTableDataMap, which then picks the error node.
      // Values set before the failure, such as the header, are still passed along.
      Logger.println(e, 1);
      tableError = e;
    }  // end of catch

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 0);
    
    DictionaryData dd = getTableDataMap(tableError, infoMsg, tableHead, updateTime, destHref, tdm, sortStates);
    // The finished dictionary is saved through savePage under this method's full name before it is
    // returned.
    OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.config.AllErrorHandler.getDataTable", dd);
    return dd;
  }

  public static DictionaryData getTableDataMap(Exception tableError, 
                                             String infoMsg, 
                                             String tableHead, 
                                             String updateTime, 
                                             String destHref, 
                                             DataObject tdm, 
                                             DataObject sortStates) 
    throws NullPointerException {

    // The header and update time are set for every outcome.
    ArrayMap data = new ArrayMap(4, 4);

    data.put("header", tableHead );
    data.put(UPDATE_TIME, updateTime );

    // An error takes precedence over everything else; with no error, a null infoMsg selects the
    // table node and a non-null one selects the empty node.
    if (tableError != null) {
      // an error occurred while building the table
      data.put("node", "errNode");
      data.put("errMsg", tableError.toString());


    } else if (infoMsg == null) {
      data.put("node", "okNode");
      data.put("tableDest", destHref);
      data.put("currentTable", tdm);

      data.put("sortState", sortStates);

    } else {
      data.put("node", "emptyNode");
      data.put("infoMsg", infoMsg);
    }

    return new DictionaryData(data);
  }//end getTableDataMap

  private static DataObject[] getTableRows(AllErrorList current, int startIndex, RenderingContext context)
    throws Exception
  {
   Page page = BajaRenderingContext.getPage(context);


    // Queries the database only when the list is empty or the page was reloaded; otherwise the
    // cached session list is served.
    if (current.isEmpty() || (isPageReloaded(context))) {
      // The timestamp is taken before the query, so the recorded update time marks when retrieval
      // began.
      String currentTime = geCurrentDateTimeStringInUserTZ( BajaRenderingContext.getBajaContext(context), page);

      Connection conn = getAppsDatabaseConnection(context, current.getAppsName());

      try {
        current.retrieveList(conn, 
                             current.getObjName());

  
        current.setUpdateTime(currentTime);
      } finally {
        // The connection is returned in finally so that it is handed back even when retrieval
        // throws.
        if (conn != null) returnAppsDatabaseConnection(context,conn);
      }
      // After a reload, both the local offset and the session offset reset to 0, so the first
      // block is shown.
      startIndex = 0; //since list is re-retrieved, set index to top(for 1st pg)
      setSessionObject(context, START_INDEX, String.valueOf(0));
    }
    
    // For example, startIndex 25 with BLOCK_SIZE 25 asks for rows 25 to 49.
    ArrayList list = current.getList(startIndex, BLOCK_SIZE);

    // get mapped list
    return getMappedList(current.getAppsName(), list, context, page);
  }

  private static String getTableHeader(String dbName, String objName, BajaContext bc) 
  {
    ResourceBundle bundle = 
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", 
                               bc.getLocaleContext().getLocale());

    String header   = bundle.getString("ERROR_REPORTED_FOR");

    Object[] params = { objName, dbName };

    MessageFormat styles =
      new MessageFormat(header + "{0}" + ": " + "{1}");

    String state = styles.format(params);

    return state;
  }

  // maps the list's sort attribute (line, position, message) to a table column
  private static int getSortColumn(int sortAttrib) {
    // Any attribute outside 0 to 2 leaves -1.
    int ret = -1;
    switch (sortAttrib) {
      case  0:
        ret = D_LINE;
        break;
      case  1:
        ret = D_POSITION;
        break;
      case  2:
        ret = D_MSG;
        break;
    }

    return ret;
  }

  // maps a table column to the list's sort attribute (line, position, message)
  private static int getSortAttrib(int col) {
    int ret = -1;
    switch (col) {

      case  D_LINE:
        ret = 0;break;
      case  D_POSITION:
        ret = 1;break;
      case  D_MSG:
        ret = 2;break;
    }

    return ret;
  }


  private static DataObject[] getMappedList(
    String dbName, 
    List list, 
    RenderingContext jhRenderer, 
    Page piePage) 
  {
    final String methodName = "getMappedList";
       
    BajaRenderingContext.getBajaContext(jhRenderer);
           
    if (DEBUG) 
      Logger.println("In:" + clNm + "." + methodName, 0);

    final int listSize = list.size();
    final DataObject[] listA = new DataObject[listSize];

    AllError allError;

    for (int i = 0; i < listSize; i++) {
      allError = (AllError)list.get(i);
      
      // Each row maps the keys line, position and errorMsg, with the numbers converted to strings.
      ArrayMap data = new ArrayMap(MAP_COUNT);
      data.put("line", String.valueOf(allError.getLine() ));
      data.put("position", String.valueOf(allError.getPosition() ));
      data.put("errorMsg", allError.getErrorMsg());
      listA[i] = new DictionaryData( data );
    }    
    
    if (DEBUG) 
      Logger.println("Out:" + clNm + "." + methodName, 0);

    return listA;
  }
}
