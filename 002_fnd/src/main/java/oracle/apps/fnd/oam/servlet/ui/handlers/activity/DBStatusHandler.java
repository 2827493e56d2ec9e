/*
 * Serves a paged, sortable table of database instance status rows for a target system named by the
 * page's "target" property. doSort and doGo only write session state: the sort setting on the
 * session-held DBStatusList and the START_INDEX value. getDataTable reads that state while the
 * page renders. It finds or creates the list under a key built from P_BOBJ and the target name,
 * reloads it from the database when needed and maps one block of rows to DictionaryData. It then
 * wraps the rows with the update time, destination and sort state in a map for the page.
 * CURRENT_BOBJ in the session lets later renders and sorts find the same list when the page
 * carries no target.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.activity;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.activity.DBStatus;
import oracle.apps.fnd.oam.bobj.activity.DBStatusList;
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

public class DBStatusHandler extends OAMHandler
{
  public static final String RCS_ID =
    "$Header: DBStatusHandler.java 120.1.12020000.3 2019/07/23 14:04:47 devuser ship $";

  public DBStatusHandler()
  {

  }

  /**
   * Acts only on sort events whose source is the status table; events from other sources leave the
   * session unchanged. The clicked column index becomes a sort attribute on the list for the
   * current target, and that list is created first if the session has none. A non-numeric "value"
   * parameter makes parseInt throw, and the exception propagates. The same page is always
   * returned.
   */
  public static EventResult doSort( BajaContext bajaContext,
                                    Page        currentPage,
                                    PageEvent   sortEvent )
             throws Throwable
  {

    final String methodName = "doSort";
    if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);

    DBStatusList dbStatusList = null;
    String appsName = null;
    int sortColumn = -1;

    if( sortEvent.getParameter("source").equals(DBSTATUS_TABLE) )
    {
       sortColumn =Integer.parseInt(sortEvent.getParameter("value"));

       //get the sort order
       String state = sortEvent.getParameter("state");
       boolean reverseSortOrderB = reverseSortOrderB(state);
       // getSortAttrib maps columns 0 to 8 to the matching D_ constant, so column 3 gives
       // D_STARTUP; any other number gives -1.
       int indx = getSortAttrib(sortColumn);
       appsName = currentPage.getProperty("target");

       String currentBobj = (String) OAMHandler.getSessionObject(bajaContext, CURRENT_BOBJ);
       // With no remembered key yet, the key is built from the target and stored, so a later
       // getDataTable call without a target finds this same list.
       if (currentBobj == null)
       {
          currentBobj = P_BOBJ + "." + appsName;
          OAMHandler.setSessionObject( bajaContext , CURRENT_BOBJ, currentBobj);
       }

       //get the coll bobj
       dbStatusList =  (DBStatusList)OAMHandler.getSessionObject(bajaContext, currentBobj);
       // A newly created list is left empty here; getTableRows reloads an empty list from the
       // database on the next render.
       if (dbStatusList == null )
       {
         dbStatusList = new DBStatusList(appsName);
         OAMHandler.setSessionObject( bajaContext, currentBobj, dbStatusList );
       }

       //and do the sort
       dbStatusList.setSort(indx, reverseSortOrderB);

       // After a sort the table starts again from row 0, so the first rows in the new order are
       // shown.
       OAMHandler.setSessionObject( bajaContext, START_INDEX, String.valueOf(0) );
    }

    if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);
    return new EventResult(currentPage);
  }

   /**
    * Stores the raw "value" parameter of a table navigation event as the start index;
    * getSTART_INDEX reads it on the next render. It returns null rather than an EventResult.
    */
   public static EventResult doGo(BajaContext bajaContext,
                                  Page currentPage,
                                  PageEvent GoEvent) throws Throwable
   {
     final String methodName = "doGo";
     if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);
     
     if( GoEvent.getParameter("source").equals(DBSTATUS_TABLE) )
     {
       String value = GoEvent.getParameter("value");
       //set the start index
       OAMHandler.setSessionObject( bajaContext, START_INDEX, value );
     }
     
     if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);
     return null;
   }


//Get the DataTable that needs to be laid out
  public static DataObject getDataTable( RenderingContext rc,
                                         String pDataKey,
                                         String pViewDefaultRenderer )
                                         {

    // Builds the map the status page renders; any exception thrown while building it is caught and
    // turns the result into an error node instead of a table.
    String methodName= "getTable";
    if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);

    Exception exception = null;
    TableData table = null;
    DBStatusList dbStatusList = null;
    String header = null;
    String updateTime = "";
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
    Page currentPage = BajaRenderingContext.getPage(rc);
    String destination = null;
    DataObject sortState = null;

    try
    {

       String appsName = currentPage.getProperty( "target" );

       String currentBobj = null;

       // A non-empty target property wins and is remembered; otherwise the key saved by an earlier
       // call or by doSort is used.
       if(appsName != null && !appsName.equals(""))
       {
         currentBobj = P_BOBJ + "." + appsName;
         OAMHandler.setSessionObject( rc ,CURRENT_BOBJ, currentBobj);

       }
       else
       {
         currentBobj =
         (String) OAMHandler.getSessionObject( rc, CURRENT_BOBJ);
       }

       // Only when neither the page nor the session gives a key is the target name passed to
       // checkAppsName.
       if (currentBobj == null)
           checkAppsName(appsName,bajaContext);
       //get the coll bobj
       dbStatusList =  (DBStatusList)OAMHandler
                  .getSessionObject(rc, currentBobj);

       if (dbStatusList == null )
       {
           // Recovers the target name from the key by dropping the prefix and the dot, so
           // "<P_BOBJ>.PROD" gives "PROD".
           appsName = currentBobj.substring(P_BOBJ.length()+1);
           dbStatusList = new DBStatusList(appsName);
           OAMHandler.setSessionObject( rc, currentBobj, dbStatusList );

       }
       // The destination URL for table navigation carries the list's target so that later events
       // stay on the same system.
       Hashtable parameters = new java.util.Hashtable();
       parameters.put("target", dbStatusList.getAppsName());
       destination =
          PageUtil.getDestination(bajaContext, DBSTATUS_PAGE, parameters, null);

       int startIndex = getSTART_INDEX( START_INDEX, bajaContext );

       DataObject[] oResults =  getTableRows(dbStatusList,startIndex,rc);
       // Read a second time because getTableRows resets the stored start index to 0 after a
       // reload, and TableData has to see that value.
       startIndex = getSTART_INDEX( START_INDEX, bajaContext );
       // TableData receives only the current block of rows, plus the start index and the full list
       // size, so paging controls can be drawn.
       table = new TableData(oResults, startIndex, dbStatusList.size());
       table.setBlockSize(BLOCK_SIZE);

       header = getTableHeader(dbStatusList.getAppsName(),bajaContext);
       Date date = dbStatusList.getUpdateDateTime();
       updateTime = getDateFormatterWithTime(bajaContext).format(date);

       //get the sort state
       int column = getSortColumn(dbStatusList.getSortAttrib());
       // Sort state is rebuilt from the list itself, so the column and order shown match the last
       // setSort call.
       String order = JavaUtil.sortOrder(dbStatusList.getSortOrder());
       sortState = getSortStates(column, order, MAP_COUNT);
     }
     catch (Exception programException)
     {
        Logger.println(programException, 1);
        exception = programException;
     }
     if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);

     // Built outside the try block so that a map is returned on failure as well; the exception
     // chooses the error branch.
     DictionaryData tableMap  = getTableDataMap( exception, header, updateTime,
                                                 destination, table, sortState);
     // The finished map is also saved under this method's qualified name through OAMSupportUtil.
     OAMSupportUtil.savePage( rc,
       "oracle.apps.fnd.oam.servlet.ui.handlers.activity.DBStatusHandler.getDataTable",
       tableMap );
     return tableMap;
  }


  /**
   * The update time is always put; on error only the node name "errNode" and the exception text
   * follow, otherwise "okNode" with the destination, table and sort state.
   */
  public static DictionaryData getTableDataMap
                               ( Exception exception,
                                 String header,
                                 String updateTime,
                                 String destination,
                                 DataObject currentTable,
                                 DataObject sortState )
                                 throws NullPointerException
  {
    ArrayMap am = new ArrayMap(4, 4);
    am.put(UPDATE_TIME, updateTime);
    if(exception != null){
      am.put("node", "errNode");
      am.put("errMsg", exception.toString());
    }
    else{
      am.put("node", "okNode");
      am.put("tableDest", destination);
      am.put("currentTable", currentTable);
      am.put("sortState", sortState);
    }
    return new DictionaryData(am);
  }


  /**
   * Reloads the list from the database when it is empty, when a refresh is requested under
   * "REFRESH_KEY:BD_STATUS" or when the page was reloaded. It then returns up to BLOCK_SIZE mapped
   * rows starting at startIndex.
   */
  private static DataObject[] getTableRows( DBStatusList dbStatusList,
                                            int startIndex,
                                            RenderingContext rc )
                                            throws Exception
 {

    Page currentPage = BajaRenderingContext.getPage(rc);
    boolean refreshPage = refreshPage( rc, "REFRESH_KEY:BD_STATUS");

    if(  dbStatusList.isEmpty() ||
         refreshPage ||
         isPageReloaded(rc) ) {

       // The update time is taken before the fetch, in the user's time zone.
       Date date = geCurrentDateTimeInUserTZ(
         BajaRenderingContext.getBajaContext(rc), currentPage);
       Connection appsDBConnection = getAppsDatabaseConnection(rc,
         dbStatusList.getAppsName());
       try {
         dbStatusList.retrieveList(appsDBConnection);
         dbStatusList.setUpdateDateTime(date);
       } finally {
         if (appsDBConnection != null)
           returnAppsDatabaseConnection(rc, appsDBConnection);
       }
       // After a reload both the local and the session start index go back to 0, so a stale page
       // offset is not applied to fresh data.
       startIndex = 0;
       OAMHandler.setSessionObject( rc, START_INDEX, String.valueOf(0) );
     }

     ArrayList oResult = dbStatusList.getList( startIndex, BLOCK_SIZE);

     return getMappedList( dbStatusList.getAppsName(), oResult, rc, currentPage );

 }

  // Gets the table header
  private static String  getTableHeader( String appsName,
                                         BajaContext bajaContext)
  {
    ResourceBundle resBundle = ResourceBundle.getBundle(
                       "oracle.apps.fnd.oam.resources.ActivityResourceBundle",
                         bajaContext.getLocaleContext().getLocale());

    //TODO: get resource string
    String headerString = "Instance Status";
    // The target name is appended directly after the fixed text with no separator, so "PROD" gives
    // "Instance StatusPROD".
    Object[] args = {appsName};
    MessageFormat mf = new MessageFormat(headerString + "{0}");
    return mf.format(args);
  }

  /**
   * Converts a stored sort attribute back to a table column. The D_ constants are 0 to 8 in column
   * order, so 0 to 8 map to themselves and anything else gives -1.
   */
  private static int getSortColumn(int column)
  {
    int sortColumn = -1;
    switch(column)
    {
            case 0:      sortColumn = D_NAME;
                         break;
            case 1:      sortColumn = D_HOST;
                         break;
            case 2:      sortColumn = D_VERSION;
                         break;
            case 3:      sortColumn = D_STARTUP;
                         break;
            case 4:      sortColumn = D_STATE;
                         break;
            case 5:      sortColumn = D_SHUTDOWN_PEND;
                         break;
            case 6:      sortColumn = D_STATUS;
                         break;
            case 7:      sortColumn = D_ROLE;
                         break;
            case 8:      sortColumn = D_SESS_COUNT;
                         break;
    }
     return sortColumn;
  }

  /**
   * Same mapping as getSortColumn, used in the other direction, from clicked column to list sort
   * attribute.
   */
  private static int getSortAttrib(int column)
  {
    int sortColumn = -1;
    switch(column)
    {
            case 0:      sortColumn = D_NAME;
                         break;
            case 1:      sortColumn = D_HOST;
                         break;
            case 2:      sortColumn = D_VERSION;
                         break;
            case 3:      sortColumn = D_STARTUP;
                         break;
            case 4:      sortColumn = D_STATE;
                         break;
            case 5:      sortColumn = D_SHUTDOWN_PEND;
                         break;
            case 6:      sortColumn = D_STATUS;
                         break;
            case 7:      sortColumn = D_ROLE;
                         break;
            case 8:      sortColumn = D_SESS_COUNT;
                         break;
    }
     return sortColumn;
  }

  // gets the data from the UIW model and converts the data into a DataObject
  // that can be read learly by the DataObjectList
  private static DataObject[]
      getMappedList( String      appsName,
                     List        oResult,
                     RenderingContext rc,
                     Page        currentPage)
                     throws Exception
  {

    final String methodName = "getMappedList";
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);

    if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);

    // One DictionaryData is created per list element in the same order, so an empty block gives an
    // empty array.
    int iSize = oResult.size();
    DataObject[] oDataObjects = new DataObject[ iSize ];

    ArrayMap oMap = null;
    DBStatus DBStatus = null;

    String link = null;
    boolean bTranslate = false;
    // First.. create the data object that will in turn be used by the
    // DataObjectList to render the data
    for ( int i = 0 ; i < iSize ; i++ )
    {
       DBStatus = (DBStatus)oResult.get(i);
       // An ArrayMap since we need to send it to the UIX component
       oMap = new ArrayMap( MAP_COUNT );
       oMap.put("name", DBStatus.getName());
       oMap.put("host", DBStatus.getHost());
       oMap.put("version", DBStatus.getVersion());
        // The startup time is converted from server time to the user's time zone before display.
        oMap.put("startup_time", convertServerToUserTimezoneString(bajaContext,
                  DBStatus.getStartupTime()));
       oMap.put("state", DBStatus.getState());
       oMap.put("shutdown_pend", DBStatus.getShutdownPend());
       // The status string picks both the image and its tooltip text ("shortDesc") through one
       // code.
       int code = getStatusImageCode(DBStatus.getStatus());

        //Status image
       oMap.put("status", getStatusImage(bajaContext, code, bTranslate));
      // Set UIX Table Status Image Tool Tip/ shortDesc
      oMap.put("shortDesc",
               getStatusImageShortDesc(bajaContext, code));

        oMap.put("role", DBStatus.getRole());
        String sessCount = String.valueOf(DBStatus.getSessCount());

        oMap.put("sess_count", sessCount);

       //get the url for sessions
        String sessionTarget = "CUSTOM_SQL_REPORTS";
        ArrayMap inFormParams = new ArrayMap(1);
        inFormParams.put("target", appsName);
        String sessionFormName = "executeSQLStatement";
        String param = String.valueOf(DBStatus.getInstID());
        ArrayMap inNextFormParams = new ArrayMap(1);
        inNextFormParams.put("sqlFileName", "afamdbss.sql");
        inNextFormParams.put("inputParamsTable:length", "1");
        inNextFormParams.put("inputParamsTable:param:0", param);
        link = getNavLinkURL(bajaContext, currentPage, sessionTarget,
                             inFormParams, sessionFormName, inNextFormParams);
        // A null link leaves "count_url" out of the row map.
        if (link != null)
          oMap.put("count_url", link);

       oDataObjects[i] = new DictionaryData(oMap);

     }

    if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);
    return oDataObjects;

  }

  /**
   * Matching is case-insensitive: "inactive" gives 0, "ACTIVE" gives 2, and any other text gives
   * 3.
   */
  private static int getStatusImageCode(String strStatusImageCode) {
      int iStatus = 0;
      if (strStatusImageCode.equalsIgnoreCase("INACTIVE"))
      iStatus = 0;
      else if (strStatusImageCode.equalsIgnoreCase("ACTIVE"))
      iStatus = 2;
      else
       iStatus = 3;

      return iStatus;
  }

  /**
   * While true, each method that checks it logs its entry and exit at level 0.
   */
  private static boolean DEBUG = true;
  private static final String clNm =
    "oracle.apps.fnd.oam.handlers.activity.DBStatusHandler";
  /**
   * Session key holding the table start index as a string.
   */
  private static String START_INDEX =
    "oracle.apps.fnd.oam.handlers.activity.DBStatusHandler.START_INDEX";

  /**
   * Session key holding the name of the session key under which the current DBStatusList is
   * stored.
   */
  private static final String CURRENT_BOBJ =
    "oracle.apps.fnd.oam.handlers.activity.DBStatusHandler.CURRENT_BOBJ";
  /**
   * Prefix for the per-target list key; getDataTable strips it plus one character to recover the
   * target name.
   */
  private static final String P_BOBJ =
    "oracle.apps.fnd.oam.handlers.activity.DBStatusHandler.BOBJ";
   private static final String UIX_TABLE =  "DbStatusTable";

  // Name of the UIX Document
  private static final String DBSTATUS_TABLE =  "DbStatusTable";
  private static final String DBSTATUS_PAGE =  "DbStatusTable";
  /**
   * Rows per page, used both to slice the list and as the TableData block size.
   */
  private static int BLOCK_SIZE = 10;
  /**
   * Initial capacity of each row map; also passed to getSortStates.
   */
  private static int MAP_COUNT = 11;

  /**
   * Column positions 0 to 8, in the order the status table shows them; the sort mapping methods
   * rely on this order.
   */
  private static final int D_NAME           = 0;
  private static final int D_HOST           = 1;
  private static final int D_VERSION        = 2;
  private static final int D_STARTUP        = 3;
  private static final int D_STATE          = 4;
  private static final int D_SHUTDOWN_PEND  = 5;
  private static final int D_STATUS         = 6;
  private static final int D_ROLE           = 7;
  private static final int D_SESS_COUNT     = 8;
  private static String UPDATE_TIME = "updateTime";
}
