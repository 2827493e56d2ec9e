package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.DBConfig;
import oracle.apps.fnd.oam.bobj.config.DBConfigList;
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

/**
 * This handler deals with the specifics of the Applications DB configuration list.
 * <p/>
 */
public class DBConfigHandler extends OAMHandler {
  // To indicate this file version in the CVS archieve
  public static final String RCS_ID = "$Header: DBConfigHandler.java 120.1 2005/10/10 17:31:02 devuser noship $";

  /** Debug incator */
  private static boolean DEBUG = true;

  /** Class name for the debug purpose. */
  private static final String clNm = "oracle.apps.fnd.oam.handlers.activity.DBConfigHandler";

  /** Session key word for start index. */
  private static String START_INDEX = "oracle.apps.fnd.oam.handlers.activity.DBConfigHandler.START_INDEX";

  /** Session key word for current DBConfig list. */
  private static final String CURRENT_BOBJ =
          "oracle.apps.fnd.oam.handlers.activity.DBConfigHandler.CURRENT_BOBJ";

  /** Session key word for DBConfig list. */
  private static final String P_BOBJ = "oracle.apps.fnd.oam.handlers.activity.DBConfigHandler.BOBJ";

  /** Key to the UIX table display control fragment. */
  private static final String UIX_TABLE = "DBConfigTable";

  /** Key to the fragment that contains the DBConfig table. */
  private static final String DB_CONFIG_TABLE = "DBConfigTable";

  /** Key to the page that contains the DBConfig table. */
  private static final String DB_CONFIG_PAGE = "DBConfigTable";

  /** Number of the records displays in each page. */
  private static int BLOCK_SIZE = 10;

  /** Number of element in the map. */
  private static int MAP_COUNT = 7;

  // Internal row numbers for data
  // For DBConfig details
  /** Short name column index. */
  private static final int D_SHORT_NAME = 0;

  /** Oracle username column index. */
  private static final int D_USERNAME = D_SHORT_NAME + 1;

  /** DB status column index. */
  private static final int D_DB_STATUS = D_USERNAME + 1;
  
  /** Group No column index. */
  private static final int D_GROUP_NUM = D_DB_STATUS + 1;
  
  /** Sizing column index. */
  private static final int D_SIZING = D_GROUP_NUM + 1;

   /** Tablespace status column index. */
  private static final int D_TS = D_SIZING + 1;

  /** Index tablespace status column index. */
  private static final int D_INDEX_TS = D_TS + 1;

  // Internal variable names in page definition file
  /** Last update time of the table. */
  private static String UPDATE_TIME = "updateTime";

  /**
   * This is a controler for sorting with a specific column.
   *
   * @param bc context of the baja
   * @param page context of the page
   * @param pe page event
   * @return event result
   * @exception Throwable the required debuging information
   */
  public static EventResult doSort(final BajaContext bc,
                            final Page page,
                            final PageEvent pe) throws Throwable {
    String fnNm = "doSort";

    // Entry and exit are logged at level 0 only while DEBUG is set, and it starts out true.
    if (DEBUG) {
      Logger.println("In:" + clNm + "." + fnNm, 0);
    }

    // Only sort events from this table change state, but the page is returned for every event.
    if (pe.getParameter("source").equals(UIX_TABLE)) {
      // Get the column number to sort by
      int i_sort = (Integer.parseInt(pe.getParameter("value")));

      // Get the sort whether its order or reversed order.
      boolean reverseOrder = reverseSortOrderB(pe.getParameter("state"));

      // Get sort attrib, so that it will remenber the state
      int attrib = getSortAttrib(i_sort);

      // Get current configurations list
      String current_appsname = page.getProperty("target");

      // -- get sessionObject
      String cur_key = (String) getSessionObject(bc, CURRENT_BOBJ);

      // An existing CURRENT_BOBJ entry wins over this page's target. The target only names the
      // list when no entry was recorded yet.
      if ((cur_key == null)) {
        // get current AppsName
        cur_key = P_BOBJ + "." + current_appsname;
        setSessionObject(bc, CURRENT_BOBJ, cur_key);
      }

      // Lists are cached per apps name under P_BOBJ + "." + name.
      DBConfigList bobj = (DBConfigList) getSessionObject(bc, cur_key);

      if (bobj == null) {
        // A fresh list starts empty, and getTableRows loads it from the database on the next
        // render.
        bobj = new DBConfigList(current_appsname);

        // save the session object
        setSessionObject(bc, cur_key, bobj);
      }

      // sort the current sortAttrib
      bobj.setSort(attrib, reverseOrder);

      // restart from the first record after sorting
      setSessionObject(bc, START_INDEX, String.valueOf(0));
    }

    if (DEBUG) {
      Logger.println("Out:" + clNm + "." + fnNm, 0);
    }

    return new EventResult(page);
  } 

  /**
   * This is a controler for table navigation; it saves the requested start index in the session.
   *
   * @param bc context of the baja
   * @param page context of the page
   * @param pe page event
   * @return event result
   * @exception Throwable the required debuging information
   */
  public static EventResult doGo(final BajaContext bc,
                            final Page page,
                            final PageEvent pe) throws Throwable {
    String fnNm = "doGo";

    if (DEBUG) {
      Logger.println("In:" + clNm + "." + fnNm, 0);
    }

    if (pe.getParameter("source").equals(UIX_TABLE)) {
      // Get the value, so that the record can start after the specifid index.
      // Here the first record is 1
      String value = pe.getParameter("value");
      // The raw string is stored without parsing, and getDataTable reads it back through
      // getSTART_INDEX.
      setSessionObject(bc, START_INDEX, value);
    }

    if (DEBUG) {
      Logger.println("Out:" + clNm + "." + fnNm, 0);
    }

    return null;
  }

  /**
   * This function gets the map to the KV pairs on the page that needs to be replaced when the page is viewed. It only gets called
   * when the server begins handling the page requested by the this page.
   *
   * @param rc context of the rendering
   * @param source shuttle_name_source
   * @param value should be current row index
   * @return Key value pairs
   */
  public static DataObject getDataTable(final RenderingContext rc,
                                     final String source,
                                     final String value) {
    String fnNm = "getTable";

    if (DEBUG) {
      Logger.println("In:" + clNm + "." + fnNm, 0);
    }

    Exception errMsg = null;

    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);

    String tseTitle = null;
    String updateTime = "";
    String tableDest = null;
    DataObject sortState = null;

    TableData dataTable = null;

    try {
      String current_cfname = page.getProperty("target");
      String current_key = null;

      // A non-empty target names the list and becomes the current one. Otherwise the list shown
      // last in this session is reused.
      if (current_cfname != null && !current_cfname.equals("")) {
        current_key = P_BOBJ + "." + current_cfname;
 
        // save the current bobj
        setSessionObject(rc, CURRENT_BOBJ, current_key);
      } else {
        current_key = (String) getSessionObject(rc, CURRENT_BOBJ);
      }

      if (current_key == null) {
        // Called only when neither the page target nor the session names a list.
        checkAppsName(current_cfname,bc);
      }

      // Get the configurations list
      DBConfigList bobj = (DBConfigList) getSessionObject(rc, current_key);

      if (bobj == null) {
        // Recovers the apps name by dropping P_BOBJ and the dot, e.g. P_BOBJ + ".APPS" gives
        // "APPS".
        String appsname = current_key.substring(P_BOBJ.length()+1);

        if (DEBUG) {
          Logger.println("appsName:" +appsname, 0);
        }

        bobj = new DBConfigList(appsname);

        // save the session object
        setSessionObject(rc, current_key, bobj);
      }

      // display as a form component
      Hashtable pageParams = new Hashtable();
      
      // The list's own apps name is used, which also covers a list found through the session
      // rather than the target.
      pageParams.put("target", bobj.getAppsName());
      tableDest = PageUtil.getDestination(bc, DB_CONFIG_TABLE, pageParams, null);

      // get table rows from the database
      DataObject[] tableRows = getTableRows(bobj, getSTART_INDEX(START_INDEX, bc), rc);

      // get the cureent starting index
      int start = getSTART_INDEX(START_INDEX, bc);

      //  create the data table
      TableData table = new TableData(tableRows, start, bobj.size());

      // set the table's block size including Go, Next, Previous and Go naviagation capabilities
      table.setBlockSize(BLOCK_SIZE);
      dataTable = table;

      // set the table title
      tseTitle = getTableHeader(bobj.getAppsName(), bc);

      // Set by getTableRows whenever it reloads the list, so this is the time of the last database
      // read.
      updateTime = bobj.getUpdateTime();

      // get the table sort state
      sortState =
              getSortStates(getSortColumn(bobj.getSortAttrib()),
                            JavaUtil.sortOrder(bobj.getSortOrder()), MAP_COUNT);
    } catch (Exception e) {
      // Any failure is logged at level 1 and turned into the error node by getTableDataMap.
      Logger.println(e, 1);
      errMsg = e;
    }

    if (DEBUG) {
      Logger.println("Out:" + clNm + "." + fnNm, 0);
    }

    // create a multi element data storege structure
    DictionaryData ret =
            getTableDataMap(errMsg, tseTitle, updateTime, tableDest, dataTable, sortState);
 
    String masterNode = "oracle.apps.fnd.oam.servlet.ui.handlers.config.DBConfigHandler.getDataTable";

    // Saved under the same masterNode name that getFormDest uses.
    OAMSupportUtil.savePage(rc, masterNode, ret);

    return ret;
  }

  /**
   * Returns map that contains the forllowing mapped data
   *
   * @param errMsg the exception value
   * @param tTitle table title
   * @param updateTime time of the table being updated
   * @param tableDest packet table destination
   * @param shuttle display table content
   * @param sortState sorting state
   * @return returns the DicionaryData which contains the mapping of parameters for table's dialog
   * @exception NullPointerException the required debugging information
   */
  public static DictionaryData getTableDataMap(Exception errMsg, String tTitle, String updateTime, String tableDest,
                                           DataObject shuttle, DataObject sortState) throws NullPointerException {
    ArrayMap ret = new ArrayMap(4, 4);

    // The update time is returned on both the ok node and the error node.
    ret.put(UPDATE_TIME, updateTime);

    if (errMsg != null) {
      // return error node for page by setting attributes accordingly
      ret.put("node", "errNode");
      // toString includes the exception class name as well as its message.
      ret.put("errMsg", errMsg.toString());
    } else {
      // put table attributes for successfuly return
      ret.put("node", "okNode");
      
      ret.put("tableDest", tableDest);
      ret.put("currentTable", shuttle);
      ret.put("sortState", sortState);
    }


    return new DictionaryData(ret);
  } 

  /**
   * This function return an array of DBConfig.
   *
   * @param bobj Business object configuration file.
   * @param startIndex starting index of index of the array
   * @param rc context of the rendering
   * @return list of DBConfigs after Mapping
   * @exception Exception the required debuging information
  */
  private static DataObject[] getTableRows(DBConfigList bobj, int startIndex, RenderingContext rc)
          throws Exception {

    Page page = BajaRenderingContext.getPage(rc);

    // A page reload forces a fresh read even when the cached list is filled. Any reload restarts
    // at the first record.
    if ((bobj.isEmpty() == true) || isPageReloaded(rc)) {
      // Reload the list from the Applications database when it is empty or the
      // page is reloaded, and record the update time in the user's time zone

      // Get the current time in user's time zone and display it
      String updateTime = geCurrentDateTimeStringInUserTZ(BajaRenderingContext.getBajaContext(rc), page);

      // The connection is opened for the list's apps name, which may come from the session rather
      // than the page target.
      Connection cn = getAppsDatabaseConnection(rc,bobj.getAppsName());

      try {
        // Retrieve the table list from the database (get the whole list, not just the block)
        bobj.retrieveList(cn);
        bobj.setUpdateTime(updateTime);
      } finally {
        if (cn != null) returnAppsDatabaseConnection(rc, cn);
      }
      // Both the local and the stored index are reset. getDataTable reads START_INDEX again after
      // this call, so its TableData also starts at 0.
      startIndex = 0;
      setSessionObject(rc, START_INDEX, String.valueOf(0));
    }

    // Only one block of BLOCK_SIZE records from startIndex is mapped, while the whole list stays
    // in the session object.
    ArrayList MainArrayList = bobj.getList(startIndex, BLOCK_SIZE);

    DataObject[] blockArray = getMappedList(bobj.getAppsName(),MainArrayList, rc, page);

    return blockArray;
  } 

  /**
   * Passes in uix table selected rows
   *
   * @param rc DCS rendering context
   * @param source unused, it should be shuttle_back_source
   * @param value unused, it should be the row that is selected from table
   * @return link destination
   */
  public static DataObject getFormDest(final RenderingContext rc,
                                      final String source,
                                      final String value) {
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);

    // The cast requires a DictionaryData; any other result throws ClassCastException.
    DictionaryData pageDest = (DictionaryData) getPageURLWithPageProp(rc,source,value);
    
       
    String urlDestination = (String) pageDest.selectValue(rc, "url");
       
    ResourceBundle bundle =
              ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                       bc.getLocaleContext().getLocale());
    
    String title = bundle.getString("DB_CONFIG_HEADER");

    // The localized DB_CONFIG_HEADER title is appended, encoded, as the URL fragment after "#".
    urlDestination = urlDestination + "#" +
                     PageUtil.encode(bc,title);
       
    
    ArrayMap arr = new ArrayMap(1);

    arr.put("url", urlDestination);

    DictionaryData ret = new DictionaryData(arr);
       
    String masterNode = "oracle.apps.fnd.oam.servlet.ui.handlers.config.DBConfigHandler.getDataTable";
       
    // Uses the same masterNode name as getDataTable.
    OAMSupportUtil.savePage(rc, masterNode, ret);
       
    return ret;
  }

  /**
   * Returns table header
   *
   * @param key apps name appended to the title
   * @param bc context of the baja
   * @return table header
   */
  private static String getTableHeader(final String key,
                                       BajaContext bc) {
    final ResourceBundle configBundle =
              ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                       bc.getLocaleContext().getLocale());

    final String tableTitle = ("Applications Database Configuration");

    Object[] values = new Object[] {
            key
    };

    // The apps name replaces {0} directly after the fixed title text.
    return new MessageFormat(tableTitle +"{0}").format(values);
  } 

  /**
   * Convert sort attrib column to sort column
   *
   * @param sortAttribInt Sort column number.
   * @return column integer number for the sort
   */
  private static int getSortColumn(final int sortAttribInt) {
    int pos = -1;

    // The D_ constants run from 0 to 6, so each attribute maps to the same number. Any other value
    // gives -1.
    switch (sortAttribInt) {
    case 0:
      pos = D_SHORT_NAME;
      break;
    case 1:
      pos = D_USERNAME;
      break;

    case 2:
      pos = D_DB_STATUS;
      break;

    case 3:
      pos = D_GROUP_NUM;
      break;

    case 4:
      pos = D_SIZING;
      break;

    case 5:
      pos = D_TS;
      break;
    case 6:
      pos = D_INDEX_TS;
      break;
    }

    return pos;
  } 

  /**
   * Convert sort column number to sort attributes.
   *
   * @param sortColumnNumber Sort column number.
   * @return attrib integer number that corresponds to the column
   */
  private static int getSortAttrib(final int sortColumnNumber) {
    // Column numbers 0 to 6 map to themselves. Any other value gives -1, which doSort passes on to
    // setSort as is.
    int attrib = -1;

    // Status is still sortable
    switch (sortColumnNumber) {
    case 0:
      attrib = 0;
      break;
    case 1:
      attrib = 1;
      break;

    case 2:
      attrib = 2;
      break;

    case 3:
      attrib = 3;
      break;

    case 4:
      attrib = 4;
      break;

    case 5:
      attrib = 5;
      break;
    case 6:
      attrib = 6;
      break;
    }

    return attrib;
  } 

  /**
   * Maps the paramiter ArrayList to data objects as required by UIX ArrayDataSet.
   *
   * @param appsName apps name of the list
   * @param MainArrayList set of the bobjs
   * @param rc context of the rendering
   * @param page context of the page
   * @return the DictionaryData array
   */
  private static DataObject[] getMappedList(final String appsName, final List MainArrayList,
                                          final RenderingContext rc, final Page page) {
    String fnNm = "getMappedList";
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);

    if (DEBUG) {
      Logger.println("In:" + clNm + "." + fnNm, 0);
    }

    int listSize = MainArrayList.size();

    // allocate max memory needed
    DataObject[] dataObj = new DataObject[listSize];

    // For each member in the array list
    for (int i = 0; i < listSize; i++) {
      DBConfig bobj = (DBConfig) MainArrayList.get(i);

      // MAP_COUNT matches the seven attributes put below.
      ArrayMap source = new ArrayMap(MAP_COUNT);

      // set the  attributes
      source.put("shortName", bobj.getShortName());
      source.put("OracleUsername", bobj.getOracleUsername());
      // Numeric fields are turned into strings for display.
      source.put("groupNum", String.valueOf(bobj.getGroupNum()));
      source.put("sizing", String.valueOf(bobj.getSizing()));
      source.put("DBStatus", bobj.getDBStatus());
      source.put("tablespace", bobj.getTablespace());
      source.put("index_tablespace", bobj.getIndex_tablespace());

      // save in the holding data object
      dataObj[i] = new DictionaryData(source);
    }

    if (DEBUG) {
      Logger.println("Out:" + clNm + "." + fnNm, 0);
    }

    return dataObj;
  } 
}
