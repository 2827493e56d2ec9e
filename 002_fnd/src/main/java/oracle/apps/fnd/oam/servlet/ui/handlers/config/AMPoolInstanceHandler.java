/*
 * Builds and drives a paged, sortable table of application module pool instances for one target
 * application, plus links from each row to instance detail and database session pages. The event
 * handlers doSort, doGo and doTogglePrint only write session state: sort column and direction, the
 * start index and a per-application print flag. getDataTable reads that state at render time,
 * finds or creates the AMPoolMonitor kept in the session, and builds rows through getTableRows,
 * getPartialList and getMappedList. It wraps them with paging, sort state, header and button text
 * into a DictionaryData for the page. The static field application is written while rows are
 * mapped and read afterwards when the header is formatted, so that order matters.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.AMPoolMonitor;
import oracle.apps.fnd.oam.bobj.config.AppsModComparator;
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
 * Every member is static, so per-user state lives in the session and the remaining static fields
 * are shared by all requests.
 */
public class AMPoolInstanceHandler extends OAMHandler
{
  public static final String RCS_ID="$Header: AMPoolInstanceHandler.java 120.1 2005/08/16 08:01:29 jsample noship $";


  /**
   * Class name prefix used only in the debug entry and exit log lines.
   */
  private static final String clNm =
          "oracle.apps.fnd.oam.servlet.ui.handler.config." +
          "AMPoolInstanceHandler";

  // Datamembers for event handling of the table  
   private static String START_INDEX =
          "oracle.apps.fnd.oam.servlet." +
          "ui.handler.config.AMPoolInstanceHandler.START_INDEX";

   /**
    * Session entry holding the session key of the current AMPoolMonitor, so getDataTable and
    * doSort can find the monitor when the page has no target.
    */
   private static final String CURRENT_BOBJ =
          "oracle.apps.fnd.oam.servlet." +
          "ui.handler.config.AMPoolInstanceHandler.CURRENT_BOBJ";

  /**
   * Prefix of each per-application monitor key, always formed as P_BOBJ + "." + appName;
   * getDataTable depends on this exact form to recover appName from a key.
   */
  private static final String P_BOBJ =
          "oracle.apps.fnd.oam.servlet." +
          "ui.handler.config.AMPoolInstanceHandler.BOBJ";

  /**
   * Session key for the sort column index, stored as a string by setSort and parsed by
   * getSessionSortColumn.
   */
  private static final String SORT_COL =
          "oracle.apps.fnd.oam.servlet." +
          "ui.handler.config.AMPoolInstanceHandler.SORT_COL";
   
  /**
   * Session key for the sort direction, stored as "true" or "false" by setSort.
   */
  private static final String SORT_ORDER =
          "oracle.apps.fnd.oam.servlet." +
          "ui.handler.config.AMPoolInstanceHandler.SORT_ORDER";
   
  /**
   * Id of the UIX table; sort and paging events are handled only when their source equals it, and
   * row selection arrives as poolInstanceTable:selected and poolInstanceTable:key:<n>.
   */
  private static final String UIX_TABLE = "poolInstanceTable";

  

  //Data members for the table rendering
  private static int BLOCK_SIZE = 25;
  /**
   * Used as the initial capacity of each row map and passed to getSortStates.
   */
  private static int MAP_COUNT = 6 ;
  /**
   * Gates the entry, exit and sort column debug log lines.
   */
  private static boolean DEBUG = true; 
  
  /**
   * String values kept under the print flag key; doTogglePrint flips between these two.
   */
  private static final String TRUE="true";
  private static final String FALSE="false";

   /**
    * The application name is appended to this key, so each target has its own print flag in the
    * session.
    */
   private static final String PRINT_DATA_KEY =
          "oracle.apps.fnd.oam.servlet." +
          "ui.handler.config.AMPoolInstanceHandler" + "PRINT_DATA";
  private static final String  SHOW_PRINT_KEY =
          "oracle.apps.fnd.oam.servlet." +
          "ui.handler.config.AMPoolInstanceHandler" + "SHOW_PRINT";
  /**
   * Key under which getTableDataMap stores the print toggle button label.
   */
  private static final String BUTTON_TEXT = "button_text";

  // Keys For constructing the map(variable names of format T_* Refer To
  // table Data Model)

  private static String T_APP_NAME = "appName";
  /**
   * Keys under which getMappedList stores the cells of each row.
   */
  private static String T_DESC = "instancedesc";
  private static String T_NAME = "instancename";
  private static String T_USER = "username";
  private static String T_RESP = "responsibility";
  private static String T_ORG = "organization";
  private static String T_SESSION_ID = "sessionid";
  /**
   * Key for the last update time in the table data map.
   */
  private static String UPDATE_TIME = "updateTime";
  /**
   * Page key passed to PageUtil.getDestination to compute the table destination.
   */
  private static final String lPageKey = "AMPOOL_INSTANCE";

  // Sort column indexes
  private static final int D_AM_NAME = 0;
  /**
   * Column indexes 0 to 3 that sorting accepts; D_AM_NAME (0) is the default when the session
   * holds no sort column.
   */
  private static final int D_USER_NAME = 1;
  private static final int D_RESP = 2;
  private static final int D_ORG = 3;
  
  /**
   * Shared by all sessions: getMappedList sets it to each row's application, getTableRows clears
   * it when the list fails, and getTableHeader falls back to "this Application" when it is null.
   */
  private static String application = null; 

  /**
   * Toggles print mode for the page's target application and redisplays the same page.
   */
  public static EventResult doTogglePrint(final BajaContext context,
                                          final Page page,
                                          final PageEvent eventObj)
          throws Throwable
  {
    final String cMethodName = "doTogglePrint" ;
    if(DEBUG)Logger.println("In:" +clNm+"."+cMethodName , 0);
    String printData = null;
    final String appName = page.getProperty("target");
    // Scoping the flag by target keeps print mode on one application from affecting another.
    final String key = PRINT_DATA_KEY + appName;
    printData = (String)getSessionObject(context, key);
    // A missing or "false" flag becomes "true" and "true" becomes "false"; any other stored value
    // is left unchanged.
    if(printData == null || printData.equals(FALSE))
    {
       setSessionObject(context, key, TRUE);
    }
    else if(printData.equals(TRUE))
    {
       setSessionObject(context, key, FALSE);
    }

    final  EventResult eventRes = new EventResult(page);
    if(DEBUG)Logger.println("Out:" +clNm+"."+cMethodName , 0);
    return eventRes;
  }

  /**
   * Records a new sort column and direction from a table sort event and sends paging back to the
   * first row.
   */
  public static EventResult doSort(final BajaContext context,
                                   final Page page,
                                   final PageEvent eventObj)
          throws Throwable
  {
    final String cMethodName = "doSort";
    if(DEBUG)Logger.println("In:" +clNm+"."+cMethodName , 0);
    String appName = null;
    // Events from other sources change nothing and just redisplay the page.
    if (eventObj.getParameter("source").equals(UIX_TABLE))
    {
      final int sortColumn =
              Integer.parseInt(eventObj.getParameter("value"));
      // The new direction is derived from the event's current state by reverseSortOrderB.
      final boolean isAscending =
              reverseSortOrderB(eventObj.getParameter("state"));
      // Column indexes outside 0 to 3 map to -1.
      final int sortAttrib = getSortAttrib(sortColumn);
      appName = page.getProperty("target");
      String databeanKey =
              (String)getSessionObject(context, CURRENT_BOBJ);
      // Rebuilds the current monitor key from the target when the session has none, so later
      // renders find the same monitor.
      if(databeanKey == null)/* If the key is null we build it again */
      {
        databeanKey = P_BOBJ + "." + appName;
        setSessionObject(context, CURRENT_BOBJ, databeanKey);
      }
      AMPoolMonitor bobj =
              (AMPoolMonitor)getSessionObject(context, databeanKey);
      // Creates and stores the monitor if the session does not hold one yet.
      if(bobj == null)
      {
        bobj = new AMPoolMonitor(appName);
        setSessionObject(context, databeanKey, bobj);
      }
      setSort(context, sortAttrib, isAscending);
      // Resets the start index to 0 so the newly sorted list is shown from its first row.
      setSessionObject(context, START_INDEX, String.valueOf(0));
    }
    if(DEBUG)Logger.println("Out:" +clNm+"."+cMethodName , 0);
    return new EventResult(page);
  }


  /**
   * Stores the start index chosen by a table navigation event; it returns null rather than an
   * EventResult.
   */
  public static EventResult doGo(final BajaContext context,
                                 final Page page,
                                 final PageEvent eventObj)
          throws Throwable
  {
    final String cMethodName = "doGo";
    if(DEBUG)Logger.println("In:" +clNm+"."+cMethodName , 0);
    
    if (eventObj.getParameter("source").equals(UIX_TABLE))
    {
      // For table navigation the value parameter carries the new start index, stored as the raw
      // string for getSTART_INDEX to read.
      final String indexStr = eventObj.getParameter("value");
      setSessionObject(context, START_INDEX, indexStr);
    }
     
    if(DEBUG)Logger.println("Out:" +clNm+"."+cMethodName , 0);
    return null;
  }


   /**
    * Redirection to details Page from the Instance click
    * @param context
    * @param page
    * @param event
    * @return EventResult
    * @throws Throwable
    */
  public static EventResult redirectToInstance(final BajaContext context,
                                               final Page page,
                                               final PageEvent event) throws
          Throwable
  {
    final String cMethodName = "redirectToInstance";
    if(DEBUG)Logger.println("In:" +clNm+"."+cMethodName , 0);
    
    final Page retPage = null;
    final String target = page.getProperty("target");
    final String amName = page.getProperty("poolname");
    final ArrayMap amParms = new ArrayMap(2);
    // The selected row number resolves to that row's key, which getMappedList sets to the instance
    // name.
    final String inInstance = event.getParameter(UIX_TABLE + ":selected");
    amParms.put("instancename",
                event.getParameter(UIX_TABLE + ":key:" + inInstance));
    amParms.put("poolname", amName);
    amParms.put("target", target);
    // Builds the route to the AMPOOL_OBJECT page carrying the instance, pool and target.
    final Page navPage = setNavRoute(context, page, "AMPOOL_OBJECT", amParms);

    if(DEBUG)Logger.println("Out:" +clNm+"."+cMethodName , 0);
    return new EventResult(navPage);
  }


/**
     * Redirection to details Page from the Details Icon
     * @param context
     * @param page
     * @param event
     * @return EventResult
     * @throws Throwable
     */
    public static EventResult redirectToDetails(final BajaContext context,
                                                final Page page,
                                                final PageEvent event) throws
            Throwable
    {
        final String cMethodName = "redirectToDetails";
       	if(DEBUG)Logger.println("In:" +clNm+"."+cMethodName , 0);
        final Page retPage = null;
        final String target = page.getProperty("target");
        final String poolName = page.getProperty("poolname");
        final String instName = page.getProperty("instancename");
        final ArrayMap parms = new ArrayMap(3, 3);
        // Same lookup as redirectToInstance: the selected row's key gives the instance name.
        final String inInstance = event.getParameter(UIX_TABLE + ":selected");
        final String instanceName = event.getParameter(UIX_TABLE + ":key:" +
                                                       inInstance);
        parms.put("target", target);
        parms.put("instancename", instanceName);
        parms.put("poolname", poolName);
        // Routes to the instance detail page with target, instance and pool parameters.
        final Page navPage = setNavRoute(context, page, "AMINSTANCE_DETAIL",
                                         parms);
        if(DEBUG)Logger.println("Out:" +clNm+"."+cMethodName , 0);
        return new EventResult(navPage);
    }


  /**
   * Builds the data model of the pool instance table.
   * @param context
   * @param model
   * @param key
   * @return
   */
   public static DataObject getDataTable(final RenderingContext context,
                                        final String model,
                                        final String key)
  {

    // A non-null ex after the try block switches the result to the error node; on failure the
    // other values keep these defaults.
    Exception ex = null;
    AMPoolMonitor bobj = null;
    TableData tableData = null;
    DataObject sortState = null;
    String button = null;
    String updateTime = "";
    String pageFrom = "";
    String header = "";
    DataObject currentTable = null;
    ResourceBundle messageBundle = null;   
    final BajaContext bctx  =
            BajaRenderingContext.getBajaContext(context);
    final Page page    =
            BajaRenderingContext.getPage(context);
    // All page properties below are read from the decoded page.
    final Page decodedPage = PageUtil.getDecodedPage(bctx, page);

    try
    {
      String appName = decodedPage.getProperty("target");
      String poolName = decodedPage.getProperty("poolname");
      String instanceName = decodedPage.getProperty("instancename");

      String sessionKey = null;
      // An explicit target wins and becomes the current monitor key; otherwise the last key stored
      // in the session is reused.
      if((appName != null) && (!appName.equals("")))
      {
        sessionKey = P_BOBJ + "." + appName;
        setSessionObject(context, CURRENT_BOBJ, sessionKey);
      }
      else
      {
        sessionKey = (String)getSessionObject(context, CURRENT_BOBJ);
      }
      if(sessionKey == null)
      {
        // Reached only when neither the page nor the session supplies a monitor key.
        checkAppsName(appName, bctx);
      }
      bobj = ((AMPoolMonitor)getSessionObject(context, sessionKey));
      if(bobj == null)/* Not in session: rebuild it from the key */
      {
        // Recovers the application from the key: for P_BOBJ + ".FIN", offset is P_BOBJ.length() +
        // 1 and the substring yields "FIN".
        final int offset = P_BOBJ.length()+1;/* +1 For The . between the keys                 */
        appName = sessionKey.substring(offset, sessionKey.length());
        bobj = new AMPoolMonitor(appName);
        setSessionObject(context, sessionKey, bobj);
      }
      else if((appName == null) || appName.equals(""))
      {
        appName = bobj.getAppName();
      }
      // Stamps the monitor with the current time on every render.
      bobj.setUpdateTime(OAM_DATE_FORMAT.format(Calendar.getInstance().getTime()));
      Hashtable key1 = new Hashtable();
      key1.put("target", bobj.getAppName());
      pageFrom = PageUtil.getDestination(bctx, lPageKey, key1,null);
      // Read before getTableRows, which may reset the session start index to 0 on a page reload.
      final int sIndx = getSTART_INDEX(START_INDEX, bctx);
      String showPrint =
              (String)getSessionObject(context,
                                       PRINT_DATA_KEY + bobj.getAppName());
      int index = sIndx;
      boolean printData = false;
      // In print mode all rows are shown, so the stored start index is replaced.
      if(showPrint != null && showPrint.equals(TRUE))
      {
        index = 1;
        printData = true;
      }

      final DataObject[] rows =
              getTableRows(bobj, index, context, printData, poolName, instanceName);
      // Formatted after getTableRows because getMappedList sets the static application field that
      // the header uses.
      header = getTableHeader(appName, bctx, poolName, instanceName);
      updateTime = bobj.getUpdateTime();

      // Read again so a reset done by getTableRows during this render is reflected in the paging
      // data.
      int startIndex = getSTART_INDEX(START_INDEX, bctx);
      // The total counts the full instance list, not just the rows of the current block.
      final int total = bobj.getInstanceList(poolName, instanceName).size();
      tableData = new TableData(rows, startIndex, total);
      if((showPrint != null) && (showPrint.equals(TRUE)))
      {
        // A block size equal to the total puts every row on one page in print mode.
        tableData.setBlockSize(total);
      }
      else
      {
        tableData.setBlockSize(BLOCK_SIZE);
      }                                
     
     messageBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",bctx.getLocaleContext().getLocale()); 

      // The label names the mode the button switches to: table view while printing, print view
      // otherwise.
      button = (printData) ? 
               messageBundle.getString("SHOW_TABLE_B") : 
               messageBundle.getString("SHOW_PRINT_B");
      currentTable = tableData;
      // Sort state is derived from the session column and direction, defaulting to column 0
      // ascending.
      sortState =
              getSortStates(getSortColumn(getSessionSortColumn(bctx)),
                            JavaUtil.sortOrder(getSessionSortAsc(bctx)), MAP_COUNT);
    }
    catch (Exception e)
    {

      Logger.println("Error in Instance Table " + e.getMessage(), 3);
      ex = e;
    }

    // Built on both paths; only the node entry and the defaulted values differ after a failure.
    final DictionaryData tableDataMap = getTableDataMap(ex, header, pageFrom, updateTime, 
                                          sortState, button, currentTable);
    OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.config.AMPoolInstanceHandler.getDataTable", 
                                    tableDataMap);
    return tableDataMap;
  }

  /**
     * Construct a map of table information to be used in UIX page
     * @param e : Exception; non null in case of error,<br>
     *        null otherwise
     * @param hDrcpPoolDetail: table header text
     * @param pageFromKey: context sensitive destination of the
     * AMPOOL_INSTANCE page
     * @param updateTime: Last Update Time
     * @param sortState: sorting parameters to be used by UIX
     * @param button: Button Text
     * @param currentTable: table data
     * @return DictionaryData holding the table information
     */
    public static DictionaryData getTableDataMap(final Exception e,
                                           final String hDrcpPoolDetail,
                                           final String pageFromKey,
                                           final String updateTime,
                                           final DataObject sortState,
                                           final String button,
                                           final DataObject currentTable) throws NullPointerException
    {
        // Holds the header, update time, node, destination, table, sort state and button label for
        // the UIX page.
        ArrayMap response = new ArrayMap(5,5);
        response.put("header",hDrcpPoolDetail);
        response.put(UPDATE_TIME,updateTime);
        // The node value selects which page branch is shown: "errNode" when an exception occurred,
        // "okNode" otherwise.
        if (e != null)
        {
            response.put("node","errNode");
        } else
        {
            response.put("node","okNode");
        }
        response.put("tableDest",pageFromKey);
        response.put("currentTable",currentTable);
        response.put("sortState",sortState);
        response.put(BUTTON_TEXT,button);
        return new DictionaryData(response);

    }

  /**
   * Formats the table heading from a resource pattern with three arguments: the pool or instance
   * name, the shared application value and the target.
   */
  private static String getTableHeader(final String appName, final BajaContext context, final String poolName, final String instanceName)
  {
    ResourceBundle resBundl = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",context.getLocaleContext().getLocale());
    String header = "";
    Object[] value = new Object[3];      
    // Falls back to a fixed label when no row has set the shared application value.
    if(application == null || application.equals(null))
    {
      application = "this Application";
    }
    // With no instance name the pool instance heading is used; otherwise the nested module heading
    // names that instance.
    if(instanceName == null)
    {
      header = resBundl.getString("AM_INSTANCE_HEADER");        
      value[0] = poolName;
      value[1] = application;
      value[2] = appName;
    }
    else 
    {
      header = resBundl.getString("AM_NESTEDAM_HEADER");
      value[0] = instanceName;
      value[1] = application;
      value[2] = appName;
    }
    // The arguments fill placeholders {0}, {1} and {2} in order, so a pattern "{0} in {1} ({2})"
    // with pool P, application A and target T gives "P in A (T)".
    MessageFormat message = new MessageFormat(header);
    return message.format(value);
  }


  /**
   * Returns the display rows for one block, or for all instances in print mode.
   */
  private static DataObject[] getTableRows(final AMPoolMonitor bObj, 
                                           final int startIndex, 
                                           final RenderingContext context,
                                           final boolean printData,                                             
                                           final String poolName,
                                           final String instName)
          throws Exception
  {
       
    final boolean isReload = refreshPage(context, null);
    final String appName = bObj.getAppName();
    int fromIndex = startIndex;
    // A refresh or reload updates the timestamp and returns paging to the first row, both locally
    // and in the session.
    if(isReload || isPageReloaded(context))
    {
      bObj.setUpdateTime(OAM_DATE_FORMAT.format(Calendar.getInstance().getTime()));
      fromIndex = 0;
      setSessionObject(context, START_INDEX, String.valueOf(0));
    }
    ArrayList list = null; 
    try
    {
      list = bObj.getInstanceList(poolName, instName);
    } catch(Exception e)
    {
       // Clears the shared application value so the header fallback applies, then rethrows to
       // getDataTable.
       application = null; 
       throw e; 
    }
    // Print mode skips getPartialList, so rows keep the order getInstanceList returns and the
    // session sort is not applied.
    if(!printData)
    {
      list = getPartialList(list, fromIndex, BLOCK_SIZE, context);
    }
    return getMappedList(bObj, list, context);
  }
  
  /**
   * Sorts the whole list by the session sort state, then copies at most limit entries starting at
   * headIndex.
   */
  private static ArrayList getPartialList(final List incompleteList, final int headIndex, final int limit, final RenderingContext context) throws Exception
  {
    final ArrayList partialList = new ArrayList();
    final List list  = sortList(incompleteList, BajaRenderingContext.getBajaContext(context));
    final int limitIndex = list.size();
    // With 60 entries, headIndex 50 and limit 25, entries 50 to 59 are copied, giving 10 rows; a
    // headIndex at or beyond the size gives an empty list.
    for(int itr = 0,index=headIndex; index < limitIndex && itr < limit ; index++,itr++)
    {
      partialList.add((Hashtable)list.get(index));
    }
    return partialList;
  }

  /**
   * Turns each instance Hashtable into a row of table cells and detail and session link URLs,
   * using one database connection for every row.
   */
  private static DataObject [] getMappedList(final AMPoolMonitor bOj, 
                                             final List listAMInstances, 
                                             final RenderingContext context)
          throws Exception
  {
    final int limit = listAMInstances.size();
    final BajaContext bCtx = BajaRenderingContext.getBajaContext(context);
    final Page page  = BajaRenderingContext.getPage(context);
    final String poolname = page.getProperty("poolname");
    final String instancename = page.getProperty("instanceName");
    final String target = bOj.getAppName(); 
    // The connection serves only the SID lookups in the loop below.
    final Connection conn = getAppsDatabaseConnection(bCtx,
                                                      target);
    // One row is produced for each listed instance, in list order.
    final DataObject[] responseArray = new DataObject[limit];
    Hashtable hash = null;
    String pageKey = null;
    ArrayMap amParms = null;
    ArrayMap returnMap = null;

    try
    {
    for(int index = 0; index < limit; index++)
    {
      returnMap = new ArrayMap(MAP_COUNT);
      hash = (Hashtable)listAMInstances.get(index);
      String currAMInstance = (String)hash.get("instancename");
      // Overwritten on every row, so after the loop it holds the last row's application, or null
      // if that row has none.
      application = (String)hash.get("application");
      amParms = new ArrayMap(3, 3);
      amParms.put("target", target);
      amParms.put("poolname", poolname);      
      amParms.put("instancename", currAMInstance);
      pageKey = "AMINSTANCE_DETAIL";
      String url = getNavLinkURL(bCtx, page,pageKey, amParms);
      // A link is added only when a URL could be built for the detail page.
      if(url != null)
      {
        returnMap.put("instance_detail_url", url);
      }
      String SessId = (String)hash.get("sessionid");
      Logger.println("AUDSID= "+SessId,0);
      // Each row's audit session id is translated to a database SID with a query over the shared
      // connection.
      String SID =  AMPoolMonitor.getSID(conn, SessId);
      Logger.println("SID= "+SID,0);
      returnMap.put(T_NAME, currAMInstance);
      returnMap.put(T_DESC, (String)hash.get("instancefullname"));
      returnMap.put(T_USER, (String)hash.get("username"));
      returnMap.put(T_RESP, (String)hash.get("responsibility"));
      returnMap.put(T_ORG, (String)hash.get("organisation"));
      returnMap.put(T_SESSION_ID, SID);
       
      pageKey = "DB_SESSION";
      amParms = new ArrayMap(2,2);
      amParms.put("target",target);
      // The session page link is keyed by the audit session id, while the visible cell shows the
      // SID.
      amParms.put("audsid",SessId);
      url = getNavLinkURL(bCtx, page,pageKey, amParms);
      if(url != null)
      {
          returnMap.put("session_url", url);
      }
           
      // The row key is the plain instance name; the redirects pass it on as instancename.
      returnMap.put("key", currAMInstance);
      responseArray[index] = new DictionaryData(returnMap);

    }
    }
    finally
    {
      // The connection is returned to the pool once the rows are built or an error occurs.
      if(conn != null)
        returnAppsDatabaseConnection(bCtx, conn);
    }
    return responseArray;
  }


/**
 * Maps the session sort column to the UIX sort column: 0 to 3 pass through unchanged, anything
 * else gives -1.
 */
private static int getSortColumn(final int column)
  {
    final String cMethodName = "getSortColumn";
    if(DEBUG)Logger.println("In:" +clNm+"."+cMethodName , 0);
       
    int sortColumn = -1;
    switch (column)
    {
    case D_AM_NAME:
      sortColumn = 0;
      break;
    case D_USER_NAME:
      sortColumn = 1;
      break;
    case D_RESP:
      sortColumn = 2;
      break;
    case D_ORG:
      sortColumn = 3;
      break;
    }
    if(DEBUG)Logger.println("The sort Column is "+ sortColumn, 0);
    if(DEBUG)Logger.println("Out:" +clNm+"."+cMethodName , 0);
    return sortColumn;
  }

  /**
   * Maps a sort event's column to the stored sort attribute with the same 0 to 3 pass-through and
   * -1 for other values.
   */
  private static int getSortAttrib(final int column)
  {
    final String cMethodName = "getSortAttrib";
    if(DEBUG)Logger.println("In:" +clNm+"."+cMethodName , 0);

    int sortColumn = -1;
    switch (column)
    {
    case D_AM_NAME:
      sortColumn = 0;
      break;
    case D_USER_NAME:
      sortColumn = 1;
      break;
    case D_RESP:
      sortColumn = 2;
      break;
    case D_ORG:
      sortColumn = 3;
      break;
    }
    if(DEBUG)Logger.println("Out:" +clNm+"."+cMethodName , 0);
    return sortColumn;
  }


  /**
   * Sorts with a comparator built from the session sort column and the session direction.
   */
  private static List sortList(final List list, final BajaContext context)
  {
    final String cMethodName = "sortList";
    if(DEBUG)Logger.println("In:" +clNm+"."+cMethodName , 0);
    
    List sortedList = null;
    // The comparator and direction come from this session's sort state set by setSort.
    final AppsModComparator comparator = new AppsModComparator(getSessionSortColumn(context));
    sortedList = JavaUtil.sortList(list,comparator,getSessionSortAsc(context));
    // The result is wrapped in a new ArrayList so getPartialList can index it by position.
    sortedList = new ArrayList(sortedList);
     if(DEBUG)Logger.println("Out:" +clNm+"."+cMethodName , 0);
    return sortedList;
  }
  
  /**
   * Updates this session's sort state used by every later sortList and getDataTable call.
   */
  private static void setSort(final BajaContext context, final int column, final boolean isAscOrder)
  { 
    final String cMethodName = "setSort";
    if(DEBUG)Logger.println("In:" +clNm+"."+cMethodName , 0);
    // Both values are stored as strings and parsed back by getSessionSortColumn and
    // getSessionSortAsc.
    setSessionObject(context, SORT_COL, String.valueOf(column));
    setSessionObject(context, SORT_ORDER, String.valueOf(isAscOrder));
    if(DEBUG)Logger.println("Out:" +clNm+"."+cMethodName , 0);
  }

  private static int getSessionSortColumn(final BajaContext context)
  {
    final String col = (String)getSessionObject(context, SORT_COL);
    // No stored column means sorting by module name, column 0.
    return (col == null) ? D_AM_NAME : Integer.parseInt(col);
  }

  private static boolean getSessionSortAsc(final BajaContext context)
  {
    final String order = (String)getSessionObject(context, SORT_ORDER);
    // No stored order means ascending; any stored string other than "true", ignoring case, means
    // descending.
    return (order == null) ? true : Boolean.valueOf(order).booleanValue();
  }
}
