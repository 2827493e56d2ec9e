/*
 * Serves the paged operating-unit table. doSort and doGo only change session state: doSort sets
 * the sort on the cached OperUnitList, and doGo stores the start index. getDataTable renders the
 * page: it resolves the list's session key, reloads the list from the database when it is empty or
 * the page was reloaded, and slices BLOCK_SIZE rows from the start index. The result is a
 * dictionary holding the rows, update time, table URL and sort-arrow state. The session entries
 * CURRENT_BOBJ (the list's key), that key (the OperUnitList) and START_INDEX (a String) connect
 * the calls.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.OperUnit;
import oracle.apps.fnd.oam.bobj.config.OperUnitList;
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
 * This class manages the manipulation of the OperUnit data
 * as well as the retrieval and position within the result set.
 */
public class OperUnitHandler extends OAMHandler {
 public static final String RCS_ID = "$Header: OperUnitHandler.java 120.1 2005/10/10 17:32:54 yawu noship $";
 private static boolean DEBUG = true;
 /**
  * Used in log lines and as the prefix of every session key below, so changing it changes where
  * the session state is found.
  */
 private static final String clNm = "oracle.apps.fnd.oam.handlers.activity.OperUnitEventHandler";

 private static String START_INDEX = clNm + ".START_INDEX";
 private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
 private static final String P_BOBJ = clNm + ".BOBJ";

 /**
  * Serves both as the event source the handlers match and as the page name for the table URL.
  */
 private static final String UIX_TABLE = "OperUnitTable";
 private static final String OPERUNIT_TABLE = UIX_TABLE;
 private static final String OPERUNIT_PAGE = UIX_TABLE;

 //Defined for UI Display
 private static int BLOCK_SIZE = 10;
 /**
  * Both the initial capacity of each row map and the column count passed to getSortStates; it
  * matches the two columns D_ID and D_NAME.
  */
 private static int MAP_COUNT = 2;

 //Column
 private static final int D_ID = 0;
 private static final int D_NAME = 1;

 //Resource Keys
 private static String UPDATE_TIME="updateTime";

 /* Event Methods */

 public static EventResult doSort(BajaContext bc, Page cPage, PageEvent event)
   throws Throwable
 {
  // Handles a column-header sort: maps the clicked column to a list attribute, sets it with the
  // order on the cached OperUnitList, and sends paging back to the first row.
  String methodName = "doSort";
  if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);

  Connection oConn = null;

  //Get the column and sort order
  int columnIndex = -1;
  boolean reverse = false;

  if (event.getParameter("source").equals(OPERUNIT_TABLE)) {
   String columnString = event.getParameter("value");
   // A non-numeric "value" makes parseInt throw, and the exception propagates out of the handler.
   columnIndex = Integer.parseInt(columnString);
   reverse = reverseSortOrderB(event.getParameter("state"));
   //Convert COL to ATTRIB to account for display sorting
   int attribIndex = getSortAttrib(columnIndex);

   // Retrieve the apps name from the page
   String target = cPage.getProperty("target");

   //Something has been modified so get the current table
   String nodeType = (String) getSessionObject(bc, CURRENT_BOBJ);

   //Allow Navigation Back To Same Table/BOBJ Between Pages so Keep Separate
   if (nodeType == null) {
    // Unlike getDataTable, a stored key wins here and target is used only when none exists; target
    // TEST gives P_BOBJ.TEST.
    nodeType = P_BOBJ + "." + target;
    setSessionObject(bc, CURRENT_BOBJ, nodeType);
   }

   OperUnitList currentBO = (OperUnitList) getSessionObject(bc,
     nodeType);

   // Create a new business object if necessary
   if (currentBO == null) {
    // Here target itself is used as the apps name of the new list.
    currentBO = new OperUnitList(target);
    setSessionObject(bc, nodeType, currentBO);
   }

   currentBO.setSort(attribIndex, reverse);

   //Reset to first page after sort
   setSessionObject(bc, START_INDEX, String.valueOf(0));
  }

  //Refresh current page
  if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);
  // Returns the same page, so it is rendered again with the new sort and start index.
  return (new EventResult(cPage));
 }

 public static EventResult doGo(BajaContext bc, Page cPage, PageEvent event)
   throws Throwable
 {
  // Stores the table's "value" parameter unchanged as the new START_INDEX; it is read back as a
  // number by getSTART_INDEX when the table is next rendered.
  String methodName = "doGo";
  if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);

  //Store the new start index when the event comes from the table
  if (event.getParameter("source").equals(OPERUNIT_TABLE)) {
   String newIndex = event.getParameter("value");
   setSessionObject(bc, START_INDEX, newIndex);
  }

  if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);
  return (null);
 }

 /* UIX Methods */

 public static DataObject getDataTable(RenderingContext rContext,
   String objOperUnitName,
   String objOperUnitValue) {
  // Resolves the session list, fills it when needed, and returns one page of rows with the header,
  // update time, table URL and sort state.
  String methodName = "getTable";
  if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);

  Exception excep = null;
  Connection oConn = null;
  BajaContext bContext = BajaRenderingContext.getBajaContext(rContext);
  Page cPage = BajaRenderingContext.getPage(rContext);
  String headerValue = null;
  String updateTimeValue = "";
  TableData tRows = null;
  String tableURL = null;
  DataObject sortState = null;

  try {
   // Retrieve the apps name from the page
   String target = cPage.getProperty("target");

   String objOperUnit = null;

   // An empty target counts as absent, so the stored key is used.
   if (target != null && !target.equals("")) {
    objOperUnit = P_BOBJ + "." + target; //ex. P_BOBJ.TEST

    setSessionObject(rContext, CURRENT_BOBJ, objOperUnit);
   } else {
    objOperUnit = (String) getSessionObject(rContext, CURRENT_BOBJ);
   }

   // checkAppsName does not assign objOperUnit, which stays null after it.
   if (objOperUnit == null) {
    //Check for Apps Name since Main Page was bypassed
    checkAppsName(target, bContext);
   }

   OperUnitList currentBO = (OperUnitList) getSessionObject(rContext,
     objOperUnit);

   // Create a new business object if necessary
   if (currentBO == null) {
    // Drops the prefix and its dot: key P_BOBJ.TEST gives "TEST".
    String appsName = objOperUnit.substring(P_BOBJ.length() + 1);
    if (DEBUG) Logger.println("appsName:" + appsName, 0);

    currentBO = new OperUnitList(appsName);

    setSessionObject(rContext, objOperUnit, currentBO);
   }

   //Configure the UIX Table
   Hashtable dParams = new Hashtable();
   // Carrying the apps name as "target" in the table URL lets sort and paging requests find the
   // same list.
   dParams.put("target", currentBO.getAppsName());
   tableURL = PageUtil.getDestination(bContext, UIX_TABLE, dParams, null);

   int startIndex = getSTART_INDEX(START_INDEX, bContext);

   DataObject[] tblRows = getTableRows(currentBO, startIndex, rContext);
   // Read a second time because getTableRows resets START_INDEX to 0 after a reload; the first
   // value would then be stale.
   startIndex = getSTART_INDEX(START_INDEX, bContext);

   // The total count is the whole list even though tblRows holds one block, so the table can show
   // paging for the rest.
   tRows = new TableData(tblRows, startIndex, currentBO.size());
   tRows.setBlockSize(BLOCK_SIZE);

   headerValue = getTableHeader(currentBO.getAppsName(), bContext);
   updateTimeValue = currentBO.getUpdateTime();

   //Set initial state for column sort arrows
   sortState = getSortStates(getSortColumn(currentBO.getSortAttrib()),
     JavaUtil.sortOrder(currentBO.getSortOrder()), MAP_COUNT);
  } catch (Exception e) {
   Logger.println(e, 1);
   excep = e;
  }

  if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);
  DictionaryData dTable = getTableDataMap(excep, headerValue,
    updateTimeValue,
    tableURL,
    tRows,
    sortState);

  OAMSupportUtil.savePage(rContext,
    "oracle.apps.fnd.oam.servlet.ui.handlers.config.OperUnitHandler" +
    ".getDataTable", dTable);

  return dTable;
 }

 /*
  * DataObject
  */
 public static DictionaryData getTableDataMap(Exception excep,
   String tblTitleValue,
   String updateTimeValue,
   String tblDestPath,
   DataObject currTblValue,
   DataObject sortStateParm)
   throws NullPointerException {
  // updateTime is stored whether or not there was an error; the table entries are added only on
  // the "okNode" branch.
  DictionaryData oMap = null;
  ArrayMap amTable = new ArrayMap(4, 4);

  amTable.put(UPDATE_TIME, updateTimeValue);

  if (excep != null) {
   amTable.put("node", "errNode");
   amTable.put("errMsg", excep.toString());
  } else {
   amTable.put("node", "okNode");
   amTable.put("tableDest", tblDestPath);
   amTable.put("currentTable", currTblValue);
   amTable.put("sortState", sortStateParm);
  }

  //Place in Dictionary Map
  oMap = new DictionaryData(amTable);

  return (oMap);
 }

 /* Table ListData Helper Methods */

 /**
  * Get Table Rows
  */
 private static DataObject[] getTableRows(OperUnitList currentBO,
   int index, RenderingContext oC)
   throws Exception {
  // Loads from the database only when the list is empty or the page was reloaded, then returns up
  // to BLOCK_SIZE mapped rows starting at index, e.g. index 20 with a block of 10.
  DataObject[] tableRows = null;

  Page cPage = BajaRenderingContext.getPage(oC);

  if (currentBO.isEmpty() || isPageReloaded(oC)) {
   //Record Time At Start of Retrieval
   String currentUpdateTime = geCurrentDateTimeStringInUserTZ(
     BajaRenderingContext.getBajaContext(oC),
     cPage);

   Connection oConn = null;

   //Connect to the database
   oConn = getAppsDatabaseConnection(oC, currentBO.getAppsName());

   try {
    currentBO.retrieveList(oConn);
    // Set only after retrieveList returns, so a failed load keeps the earlier update time.
    currentBO.setUpdateTime(currentUpdateTime);
   } finally {
    if (oConn != null) returnAppsDatabaseConnection(oC, oConn);
   }

   //Since Loading From The Database Set At Beginning
   index = 0;
   // Reset in both the local index and the session, so the first block is shown and getDataTable's
   // second read agrees.
   setSessionObject(oC, START_INDEX, String.valueOf(0));
  }

  ArrayList pageRows = currentBO.getList(index, BLOCK_SIZE);
  tableRows = getMappedList(currentBO.getAppsName(),
    pageRows,
    oC,
    cPage);

  return (tableRows);
 }

 /*
 * Form Destination
 */
 public static DataObject getFormDest(RenderingContext rContext,
   String destName,
   String destValue) {
  // Takes the page URL from getPageURLWithPageProp and appends "#" plus the encoded
  // OPERUNIT_HEADER text from ConfigResourceBundle in the user's locale; a missing key makes
  // getString throw MissingResourceException.
  BajaContext bc = BajaRenderingContext.getBajaContext(rContext);
  String String_Destination = null;

  DictionaryData dPageURL =
    (DictionaryData) getPageURLWithPageProp(rContext, destName, destValue);
  String_Destination =
    (String) dPageURL.selectValue(rContext, "url");
  Locale oracleApp_Locale = bc.getLocaleContext().getLocale();
  ResourceBundle oracleApp_ResourceBundle =
   ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", oracleApp_Locale);

  String_Destination =
    String_Destination +
    "#" + PageUtil.encode(bc, oracleApp_ResourceBundle.getString("OPERUNIT_HEADER"));

  ArrayMap amTables = new ArrayMap(1);
  amTables.put("url", String_Destination);
  DictionaryData retMap = new DictionaryData(amTables);

  OAMSupportUtil.savePage(rContext,
    "oracle.apps.fnd.oam.servlet.ui.handlers.config.OperUnitHandler" +
    ".getFormDest",
    retMap);

  return (retMap);
 }

 /**
  * Get Table Header
  */
 private static String getTableHeader(String appsName, BajaContext bContext) {

  // The text is built from the fixed "Operating Units" with appsName appended directly, with no
  // separator: "TEST" gives "Operating UnitsTEST".
  Locale oracleApp_Locale = bContext.getLocaleContext().getLocale();
  ResourceBundle oracleApp_ResourceBundle =
   ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", oracleApp_Locale);
  String formatStr = "Operating Units";

  Object args[] = { appsName };
  MessageFormat mf = new MessageFormat(formatStr + "{0}");
  String headerText = mf.format(args);

  return (headerText);
 }

 /**
  * Get the sort arrow position for table column sorting on a page
  * reload.
  */
 private static int getSortColumn(int attribIndex) {
  // Maps a list sort attribute to its column index: 0 gives D_ID, 1 gives D_NAME, and any other
  // value gives -1.
  int column = -1;

  switch (attribIndex) {
  case 0: {
   column = D_ID;
   break;
  }
  case 1: {
   column = D_NAME;
   break;
  }

  default:
   break;
  }

  return (column);
 }

 /* Table Helper Methods */

 /**
  * Get the sort attribute for sorting the business object.
  */
 private static int getSortAttrib(int attribIndex) {
  // Inverse of getSortColumn: column D_ID gives attribute 0, D_NAME gives 1, and any other column
  // gives -1, which is then passed to setSort unchanged.
  int attrib = -1;

  switch (attribIndex) {
  case D_ID: {
   attrib = 0;
   break;
  }
  case D_NAME: {
   attrib = 1;
   break;
  }

  default:
   break;
  }

  return (attrib);
 }

 /*
* returnTableValue
*/
 private static DataObject[] getMappedList(String nodeName,
   List pageRows,
   RenderingContext oC,
   Page cPage) {
  String methodName = "getMappedList";
  BajaContext bc = BajaRenderingContext.getBajaContext(oC);

  if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);

  // Only the rows of the current block are mapped, so the array is at most BLOCK_SIZE long.
  int listSize = pageRows.size();
  DataObject[] dTable = new DataObject[listSize];

  for (int i = 0; i < listSize; i++) {
   OperUnit tempOU = (OperUnit) pageRows.get(i);
   ArrayMap amOperUnit = new ArrayMap(MAP_COUNT);

   //Create table (ID,NAME)
   amOperUnit.put("orgID", String.valueOf(tempOU.getOrgID()));
   amOperUnit.put("name", tempOU.getName());

   dTable[i] = new DictionaryData(amOperUnit);
  }

  if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);

  return dTable;
 }

}
