package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.LocalMod;
import oracle.apps.fnd.oam.bobj.config.LocalModList;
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

/*
 * @Classname LocalModHandler
 *
 * @description Handles the Configuration ==>Functionality==>Localization
 */

public class LocalModHandler extends OAMHandler {

  /**
   * Prefixing these keys with clNm keeps them apart from the same-named session keys of other
   * handlers, such as NLSParamsHandler.
   */
  public static final String RCS_ID = "$Header: LocalModHandler.java 120.1 2005/10/10 17:32:27 devuser noship $";

  private static boolean DEBUG = true;
  private static final String clNm = "oracle.apps.fnd.oam.handlers.activity.LocalModHandler";

  private static String START_INDEX = clNm + ".START_INDEX";
  private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
  /**
   * The session key of one instance's list is P_BOBJ + "." + appsName. getDataTable strips the
   * prefix and the dot to get the name back.
   */
  private static final String P_BOBJ = clNm + ".BOBJ";

  private static final String UIX_TABLE = "LocalModTable";

  private static final String LOCAL_MOD_TABLE=UIX_TABLE; // component id of the table
  private static final String LOCAL_MOD_PAGE=UIX_TABLE;  // destination page name
 
  /**
   * This is also the size passed to getList, so one request never builds more rows than this.
   */
  private static int BLOCK_SIZE = 10; // the number of rows shown per block
  private static int MAP_COUNT=6 ; // the ArrayMap size of each row's DictionaryData
  /**
   * Column indexes run from 0 to 5. getSortAttrib and getSortColumn map exactly these values and
   * return -1 for any other.
   */
  private static final int D_APP_SNAME = 0; // index and also column index

  private static final int D_USERNAME = 1;
  private static final int D_MOD_SNAME = 2;
  private static final int D_MOD_VER = 3;
  private static final int D_STATUS = 4;
  private static final int D_UPDATE = 5;

  private static String UPDATE_TIME = "updateTime";

  /**
   * Handles a sort click on the table. It records the column and direction on the session list and
   * restarts paging at row 0. Events from any other source leave the session unchanged.
   */
  public static EventResult doSort(BajaContext context, Page page, PageEvent pe) throws Throwable {
    String methodName = "doSort";
    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    LocalModList bobj = null;
    boolean reverse = true;
    String name = null;

    String sourceName = pe.getParameter("source");

    if (sourceName.equals(LOCAL_MOD_TABLE)) {
      // A missing or non-numeric value throws NumberFormatException out of the handler.
      int value = Integer.parseInt(pe.getParameter("value"));

      String state = pe.getParameter("state");
      reverse = reverseSortOrderB(state);

      value = getSortAttrib(value);

      // Get the appsName from the page properties.
      String appsName = page.getProperty("target");

      // Get the current BOBJ
      name = (String) getSessionObject(context, CURRENT_BOBJ);
      // The key built from the page target is used only when no list has been chosen yet in this
      // session.
      if (name == null) {
        name = P_BOBJ + "." + appsName;
        setSessionObject(context, CURRENT_BOBJ, name);
      }
      bobj = (LocalModList)getSessionObject(context, name);

      if (bobj == null) {
        bobj = new LocalModList(appsName);
        setSessionObject(context, name, bobj);
      }

      // Paging is reset to row 0 right after this, because an old offset would point into a
      // different part of the re-sorted list.
      bobj.setSort(value, reverse);

      // Set session start index.
    	setSessionObject(context, START_INDEX, String.valueOf(0));

    }

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 0);

    return new EventResult(page);
  }

  /**
   * Stores the block start picked with the navigation arrows as the raw event string, which
   * getSTART_INDEX reads on the next render. Returns null, not an EventResult.
   */
  public static EventResult doGo(BajaContext context, Page page, PageEvent pe) throws Throwable {
    String methodName = "doGo";
    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    String sourceName1 = pe.getParameter("source");

    if (sourceName1.equals(LOCAL_MOD_TABLE)) {
		String index = pe.getParameter("value");
      
      // Keep current startIndex value in the sessions
      setSessionObject(context, START_INDEX, index);

    }

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 0);

    return null;

  }

  // Builds the dictionary bound to the localization modules table.
  public static DataObject getDataTable(RenderingContext arc, String AttributeValue,String AttributeValue2) {
    String fnm = "getTable";
    if (DEBUG)
      Logger.println("In:" + clNm + "." + fnm, 0);

    BajaContext context = BajaRenderingContext.getBajaContext(arc);
    Page page = BajaRenderingContext.getPage(arc);
    String appsName = null;
    String current_bobj_name = null;
    LocalModList current_bobj;
    Exception e = null;

    String header = null;
    String strUpdateTime = "";
    String url = null;
    TableData currentTableData = null;
    DataObject sortState = null;

    try {
      // get page property for target apps instance name
      appsName = page.getProperty("target");
      // A non-empty target selects that instance and replaces the session's current list key. An
      // empty or absent target reuses the key stored by an earlier request.
      if ((appsName != null) && (!appsName.equals(""))) {
        //new session
        current_bobj_name = P_BOBJ + "." + appsName;
        setSessionObject(arc, CURRENT_BOBJ, current_bobj_name);
      } else {
        //returning from restart
        current_bobj_name = (String) getSessionObject(arc, CURRENT_BOBJ);
      }

      if (current_bobj_name == null) {
				// 'admin' db page - bail with message
				checkAppsName(appsName, context);
      }

      // get bobj beans. check session mode if match current appsname
      current_bobj = (LocalModList) getSessionObject(arc, current_bobj_name);
      if (current_bobj == null) {
        //create and save new object
        String currName = current_bobj_name.substring(P_BOBJ.length() + 1);
	if (DEBUG) Logger.println("appsName:"+currName, 0);
        current_bobj = new LocalModList(currName);
        setSessionObject(arc, current_bobj_name, current_bobj);
      }

      // get  HTML destination for navigation table
      Hashtable params = new Hashtable();
      String sname = current_bobj.getAppsName();
      params.put("target", sname);
      url = PageUtil.getDestination(context, LOCAL_MOD_PAGE, params,
        null);

      // Get the table rows.
      DataObject[] currentTable = getTableRows(current_bobj, getSTART_INDEX(START_INDEX,
        context), arc);
      
      // Get the table data and set the blocksize
      int my_start_index=getSTART_INDEX(START_INDEX, context);  
      // The start index is read again after getTableRows, because a requery resets it to 0 in the
      // session. This way the TableData offset matches the rows just built.
      currentTableData = new TableData(currentTable,my_start_index,current_bobj.size());
      currentTableData.setBlockSize(BLOCK_SIZE);

      //Get title header
      header = getTableHeader(current_bobj.getAppsName(), context);

      //get update timestamp
      strUpdateTime = current_bobj.getUpdateTime();

      //get sorting direction
      sortState = getSortStates(getSortColumn(current_bobj.getSortAttrib()),
        JavaUtil.sortOrder(current_bobj.getSortOrder()), MAP_COUNT);

    } catch (final Exception exc) {
      // The failure is logged and kept in e, so the page still gets a dictionary, switched to the
      // error node.
      Logger.println(exc, 1);
      e = exc;
    }
    if (DEBUG)
      Logger.println("Out:" + clNm + "." + fnm, 0);

    // Build return dictionary
    DictionaryData vDict= (getTableDataMap(e, header, strUpdateTime, 
    		   url, currentTableData, sortState));

    OAMSupportUtil.savePage(arc, "oracle.apps.fnd.oam.servlet.ui.handlers.config.LocalModHandler.getDataTable", vDict);

    return vDict;

  }

  /**
  * Utility method to get the result to be populated in the DictionaryData object
  */
  public static DictionaryData getTableDataMap(
    Exception e, 
    String header, 
    String strUpdateTime,
    String url, 
    DataObject currentTableData,
    DataObject sortState)
    throws  NullPointerException {
	

    ArrayMap tableData = new ArrayMap(4, 4);

    // The update time is put on both nodes. After a failure it may still be the empty string.
    tableData.put(UPDATE_TIME, strUpdateTime);

    
    // Destination, table and sort state are added only for okNode, so a failure never binds
    // partial table data.
    if (e != null)
    {
      // Return the dict in case of error.
      tableData.put("node", "errNode");
      tableData.put("errMsg", e.toString());
    }
    else
    {
      // Return the dict in case of success.
      tableData.put("node", "okNode");

    
      tableData.put("tableDest", url);
      tableData.put("currentTable", currentTableData);
      tableData.put("sortState", sortState);

    }

    DictionaryData vDict=new DictionaryData(tableData);
   
    return vDict;
  }

  // Query the apps DB and store the records in the bobj cache
  private static DataObject[] getTableRows(LocalModList bobj, int first, RenderingContext context) throws Exception {

    DataObject[] returnObjects;
    Page page = BajaRenderingContext.getPage(context);

    // A requery happens when the cached list is empty or the page was reloaded. A query that
    // returns no rows leaves the list empty, so it is queried again on every render.
    if (bobj.isEmpty() || isPageReloaded(context)) {
      String current_date = geCurrentDateTimeStringInUserTZ(BajaRenderingContext.getBajaContext(context), page); 
      // Query the local mod data and load into temporary collection.
      Connection conn = getAppsDatabaseConnection(context, bobj.getAppsName());
      try {
        bobj.retrieveList(conn);
        // The timestamp is taken before the query but stored only once retrieveList has returned.
        bobj.setUpdateTime(current_date);
      } finally {
        if (conn != null) returnAppsDatabaseConnection(context, conn);
      }

      //clear history of next/prev arrows
      first =  0;
		// After a requery, paging restarts at the first block, both locally and in the session.
		setSessionObject(context, START_INDEX, String.valueOf(first));
    }

    //Get the appropriate list from the collection. 
    List  msgs = bobj.getList(first, BLOCK_SIZE);

    returnObjects = getMappedList(bobj.getAppsName(), msgs, context, page);
    return returnObjects;
  }

  /** 
   * Returns the page destination for the localization details,
   * anchored at the localized section header.
   */
   public static DataObject getFormDest(RenderingContext arc, String pageName,
   	 							  String AttributeValue2)
  {
    BajaContext context = BajaRenderingContext.getBajaContext(arc);
    // Get destination for the page
    DictionaryData url = (DictionaryData ) getPageURLWithPageProp(arc, pageName, AttributeValue2);
    String v = (String)url.selectValue(arc,"url");
 	// The anchor is the localized LOCAL_MOD_HEADER text, encoded and appended after "#", so the
 	// page opens at that section.
 	ResourceBundle res = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",context.getLocaleContext().getLocale());
    // Append section anchor to destination
 	v = v + "#" + PageUtil.encode(context,res.getString("LOCAL_MOD_HEADER"));
 
    ArrayMap a = new ArrayMap(1);
    a.put("url", v);
    DictionaryData dd = new DictionaryData(a);
     		
    OAMSupportUtil.savePage(arc, "oracle.apps.fnd.oam.servlet.ui.handlers.config.LocalModHandler.getFormDest", dd);
  	return(dd);
  }

  //returning the combined message of a fixed title and the apps instance name
  private static String getTableHeader(String appsName, BajaContext context) {

    String name=null;
    ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", context.getLocaleContext().getLocale());
    name = "Localization Modules" ;

    // create header
    Object[] label = {appsName };
    // MessageFormat parses the whole string, so the name follows the title with no separator:
    // "PROD" gives "Localization ModulesPROD". A quote or brace in the title would be read as
    // pattern syntax.
    String nameH =name + "{0}";

    MessageFormat fmt = new MessageFormat(nameH);
    return fmt.format(label);
  }

  
  //convert the column index to the sort column value
  private static int getSortColumn(int index) {
    int value = -1;

    switch (index) {
      case D_APP_SNAME :
        value = 0;
        break;
      case D_USERNAME :
        value = 1;
        break;
      case D_MOD_SNAME :
        value = 2;
        break;
      case D_MOD_VER :
        value = 3;
        break;
      case D_STATUS :
        value = 4;
        break;
      case D_UPDATE :
        value = 5;
        break;
    }
    return value;
  }

  private static int getSortAttrib(int index) {
    // Same mapping as getSortColumn. An unknown column from the event becomes -1 and is passed to
    // setSort unchanged.
    int value = -1;

    switch (index) {
      case D_APP_SNAME :
        value = 0;
        break;
      case D_USERNAME :
        value = 1;
        break;
      case D_MOD_SNAME :
        value = 2;
        break;
      case D_MOD_VER :
        value = 3;
        break;
      case D_STATUS :
        value = 4;
        break;
      case D_UPDATE :
        value = 5;
        break;
    }
    return value;
  }


  /** Method to create list of DictionaryData for UIX table
    */

  private static DataObject[] getMappedList(String appsName, List moduleList, RenderingContext context, Page page) throws Exception {
    String fnm = "getMappedList";
    BajaContext bcontext = BajaRenderingContext.getBajaContext(context);
    DataObject[] returnObjects;
    if (DEBUG)  Logger.println("In:" + clNm + "." + fnm, 0);

    int size = moduleList.size();
    LocalMod mod = null;
    ArrayMap row_data = null;
    String last_updated = null;

    // The array is sized to the block returned by getList, so an empty block gives an empty array.
    returnObjects = new DataObject[size];
    for (int i = 0; i < size; i++) {
      mod = (LocalMod) moduleList.get(i);
      // Row keys must match the column bindings of the UIX table. MAP_COUNT sizes the map for the
      // six entries.
      row_data = new ArrayMap(MAP_COUNT);
      row_data.put("app_shortName", mod.getApp_shortName());
      row_data.put("OracleUsername", mod.getOracleUsername());
      row_data.put("mod_shortName", mod.getMod_shortName());
      row_data.put("modVersion",mod.getModVersion());
      row_data.put("status", mod.getStatus());
 
      // The time is converted from server to user time zone, the same zone used for the page's
      // update time.
      last_updated=convertServerToUserTimezoneString(bcontext, mod.getLastUpdated()); 
      row_data.put("lastUpdated", last_updated);
      returnObjects[i] = new DictionaryData(row_data);
    }

    if (DEBUG) Logger.println("Out:" + clNm + "." + fnm, 0);
    return returnObjects;
  }


}
