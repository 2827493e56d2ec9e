package oracle.apps.fnd.oam.servlet.ui.handlers.cp;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.cp.ChartSetting;
import oracle.apps.fnd.oam.bobj.cp.MgrReqUtil;
import oracle.apps.fnd.oam.bobj.cp.ReqCounts;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * <p>
 * Extends OAMHandler to
 * create DataObject for the UIX <em>TableBean</em> of this record.
 * </p><p>
 * There are two static UIX selectData methods:
 * </p><ul>
 *  <li>
 * <em>getMgrPendDataTable</em>: gets data table for
 * Manager Pending information.
 *  </li><li>
 * <em>getMgrUtilizationDataTable</em>: gets data table for
 * Concurrent Manager utilization information.
 *  </li>
 * </ul>
 */
public class MgrTablesHandler extends OAMHandler
{
  // Variable for RCS Id
  public static final String RCS_ID = "$Header: MgrTablesHandler.java 120.1 2005/11/18 14:54:10 jdoe noship $";

    private static       boolean _DEBUG      = true;  
    private static       String  className   = "servlet.ui.handlers.cp.MgrTablesHandler";
    /**
     * Lifetime of the cached business object in milliseconds: 60*1000 = 60000, which is one
     * minute.
     */
    public  static       long    cacheTime   = 60*1000; // one minute for the BObj
    private static       String  START_INDEX = className + ".START_INDEX";
    public  static final String  CURRENT_BOBJ_KEY =
                                                  className + ".CURRENT_BOBJ_KEY";
    private static final String  P_BOBJ    = className + ".BOBJ";
    /**
     * This suffix is added to a table name to make the per-table key. The container keeps the
     * start index and sort state under that key.
     */
    private static final String  UIX_TABLE = "_TABLE";
    private static       int     BLOCK_SIZE = 25;
    /**
     * Passed to getSortStates as the column count, and used as the initial capacity of each row
     * map.
     */
    private static       int     MAP_COUNT = 3;
    private static final int     DEFAULT_SORT_COLUMN = 0; 
    private static final boolean DEFAULT_SORT_ORDER  = true ; // true = ascend


  /**
   * Gets Manager Pending Table data object.
   * @param context <code>RenderingContext</code> to use.
   * @return DataObject
   */
  public static DataObject getMgrPendDataTable(RenderingContext context,
                                                      String arg1, String arg2)
  {
    // arg1 and arg2 are ignored. Only the table constant decides which data is built.
    return getDataTable(context, MgrReqUtil.MGR_PENDING
                        );
  }

  /**
   * Gets Manager Utilization Table data object.
   * @param context <code>RenderingContext</code> to use.
   * @return DataObject
   */
  public static DataObject getMgrUtilizationDataTable(
                                RenderingContext context, String arg1, String arg2)
  {
    return getDataTable(context, MgrReqUtil.MGR_UTILIZATION
                        );
  }


  /**
   * Generic method to get one of above tables data object.
   * @param context <code>RenderingContext</code> to use.
   * @return DataObject
   */
  private static DataObject getDataTable(RenderingContext context,
                          String uixTable
                                       )
  {
    // This method never throws. Any failure while building the data is logged and passed to
    // getTableDataMap, so the page still gets a header, an update time and a last-retrieve text.
    String methodName = "getDataTable";
    String logContext = oamLogCntx(
                 "oracle.apps.fnd.oam.sdk.common.OAMHandler", methodName, context);
    final int LOG_LEVEL = 1;
    Logger.println(logContext, "In", LOG_LEVEL); 

    // initialize variables
    Exception   caughtException = null;
    DataObject[]  dataObjects = null;
    DataObject    sortStates = null;
    TableData     tableData = null;
    String        header = null;
    BajaContext bajaContext = 
                 BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context); 
    // Shown if retrieval fails. On success it is replaced by the business object's own update
    // time.
    String theTime  = geCurrentDateTimeStringInUserTZ(bajaContext, page);
    // The localized "not available" text stays unless the business object reports a retrieve time.
    String lastRetrieve = ResourceBundle.getBundle(
            "oracle.apps.fnd.oam.resources.CPResourceBundle", 
            bajaContext.getLocaleContext().getLocale()).getString("NOT_AVAILABLE");

    Page decodedPage = PageUtil.getDecodedPage(bajaContext, page); 

    try
    {
      // find the current handler state and error msgs
      Hashtable containerTable = getContainer(bajaContext);

      // retrieves fresh data for the requested table
      MgrReqUtil bObj = getBObj(context, decodedPage, uixTable);

      // Must match the key built in getBObj. Otherwise the start index and sort state read here
      // would differ from the ones applied there.
      String tableKey = uixTable + UIX_TABLE;
      int startIndex = getSTART_INDEX(containerTable, tableKey);
      // Only one page is fetched: at most BLOCK_SIZE rows from startIndex. The suffixed key is
      // passed rather than the bare table name, which is why getMappedList tests it with indexOf.
      dataObjects = getMappedList(
        bObj.getList(startIndex, BLOCK_SIZE), bajaContext, decodedPage, tableKey);
			
      // The total size, not the page size, lets the table offer navigation to other blocks.
      tableData = new TableData(dataObjects, startIndex, bObj.size());

      tableData.setBlockSize(BLOCK_SIZE);

      sortStates = getSortStates(
                                 bObj.getSortAttrib(), 
                                 JavaUtil.sortOrder (bObj.getSortOrder()),
                                 MAP_COUNT);

      theTime = bObj.getUpdateTime();

      // get the time the info. was last retrieved from bObj unless time is blank
      if ( bObj.getRetrieveTime() != null )
      {
        // The retrieve time is converted from server time to the user's time zone before display.
        lastRetrieve = convertServerToUserTimezoneString(
                   bajaContext, bObj.getRetrieveTime());
      }
    }
    catch (Exception oae)
    {
      Logger.println(oae, 3);
      caughtException = oae;
    }

    // 
    // put table information into DataObject
    //
    header = getHeader(context, uixTable); 

    // caughtException may be set while tableData and sortStates are still null.
    DictionaryData dd = getTableDataMap(caughtException, header, tableData,
                                                 sortStates);
    dd.put("updateTime", theTime);
    dd.put("lastRetrieve", lastRetrieve) ;

    Logger.println(logContext, "Out", LOG_LEVEL); 
    return dd;
  }

  /**
   *
   * Get concurrent module bean object from MgrReqUtil BOBJ 
   * @return MgrReqUtil bean object
   */
  private static MgrReqUtil 
            getBObj(RenderingContext context, Page currentPage, String uixTable)
       throws Exception
  {
    String methodName = "getBObj";
    String mthd = className + methodName;
    final int LOG_LEVEL = 1;
    Logger.println(mthd, "In", LOG_LEVEL); 

    BajaContext bajaContext = 
                BajaRenderingContext.getBajaContext(context);

    // get container info and add key
    Hashtable containerTable = getContainer(bajaContext);
    String containerKey = (String)containerTable.get("key");
    append(containerKey, "BOB_KEY");

    // get target application name from URL (or from container hashtable
    // if not exists in URL).
    String appsName = _getAppsName(context);

    // get BObj from cache
    CacheManager srvc = 
     (CacheManager)OAMHandler.getService("oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager");

    String     tableKey = uixTable + UIX_TABLE;
    // The key includes the table name, so pending and utilization data get separate cache entries.
    String     bobjKey = "servlet.ui.handlers.cp.MgrUtilizationHandler" + uixTable + "BOBJ";

    MgrReqUtil bObj = (MgrReqUtil)getCachedObject(context, bobjKey);
    Connection conn = getAppsDatabaseConnection(context, appsName);
    MgrReqUtil mgrReq = new MgrReqUtil();
    try
    {

      // indexOf matches any table name that contains the constant. A name containing neither
      // constant leaves mgrReq with no list and no update time.
      if ( uixTable.indexOf(MgrReqUtil.MGR_PENDING) >= 0)
      {
        CpConnectInfo aCi = getCpConnectInfo(context, appsName);
        // A present applUid is parsed as the numeric user ID; otherwise the ID is looked up by
        // user name. A non-numeric applUid throws NumberFormatException, and getDataTable catches
        // it.
        int userId = -1;
          if ( aCi.applUid == null )
          {
            userId = ChartSetting.getUserID(conn, aCi.applUsrName);
          }
          else
          {
            userId = Integer.parseInt(aCi.applUid);
          }
          mgrReq.setMgrList_pending(
            MgrUtilizationHandler.getMgrList_pending(context, conn, mgrReq, userId));

        mgrReq.retrieveMgrPendingCount(conn);
        // Stamped at retrieval. getDataTable shows this time in place of the current time.
        mgrReq.setUpdateTime(geCurrentDateTimeStringInUserTZ(
                                bajaContext, currentPage));
      }
      else if ( uixTable.indexOf(MgrReqUtil.MGR_UTILIZATION) >= 0)
      {
        CpConnectInfo aCi = getCpConnectInfo(context, appsName);
        int userId = -1;
          if ( aCi.applUid == null )
          {
            userId = ChartSetting.getUserID(conn, aCi.applUsrName);
          }
          else
          {
            userId = Integer.parseInt(aCi.applUid);
          }
          mgrReq.setMgrList_utilization(
              MgrUtilizationHandler.getMgrList_utilization(context, 
                 conn, mgrReq, userId));
        mgrReq.retrieveMgrRunning_processCount(conn);
        mgrReq.setUpdateTime(geCurrentDateTimeStringInUserTZ(
                              bajaContext, currentPage)); 
      }
    }
    finally
    {
    // The connection is handed back before caching. The object is then cached for cacheTime, and
    // sort state from the container is applied on every call (column defaults to 0, order to
    // ascending).
    if (conn != null)
      returnAppsDatabaseConnection(context, conn);
    }

    // update cache
    setCachedObject(context, bobjKey, mgrReq, cacheTime);

    // set and get sort information
    mgrReq.setSort(Integer.parseInt(getSORT_COLUMN(containerTable, tableKey,
             String.valueOf(DEFAULT_SORT_COLUMN))), // default column
              getSORT_ORDER(containerTable, tableKey,
                           DEFAULT_SORT_ORDER)       // default ascend
                   );

    // get current start index for the current uixtable
    int startindex = getSTART_INDEX(containerTable, tableKey);

    Logger.println(mthd, "Out", LOG_LEVEL); 
    return mgrReq;
  } // end of getBObj


 /**
  * Maps a list of manager request counts to table rows.
  **/
  private static DataObject[] getMappedList(List itemList, 
                                             BajaContext bajacontext,
                                             Page page,
                                             String uixTable)
  {
    Iterator iterator = itemList.iterator();
    // The array is sized to the page slice, so an empty list gives an empty array.
    int size = itemList.size();
    DataObject[] dataObjects = new DataObject[size];
    int i = 0;

    Hashtable containerTable = getContainer(bajacontext);
    while ( iterator.hasNext() )
    {
      // Each row map holds name, count, select, and also count2 for the utilization table.
      ArrayMap entry    = new ArrayMap(MAP_COUNT);
      ReqCounts req     = (ReqCounts)iterator.next();
      entry.put("name",     req.getName());
      entry.put("count",    String.valueOf(req.getCount()));
      if ( uixTable.indexOf(MgrReqUtil.MGR_UTILIZATION) >= 0)
      {
        entry.put("count2",    String.valueOf(req.getCount2()));
      }
      // The selection text uses the absolute one-based row number. For example, with a start index
      // of 25 the first row on this page is numbered 26.
      entry.put("select", getShortDescRowSelection(bajacontext, getSTART_INDEX(
                   containerTable, uixTable ) + i + 1));

      dataObjects[i++] = new DictionaryData(entry);
    }

    return dataObjects;

  } // end of getMappedList


  /**
   * Get header retrieved from message dictionary, which depends on the current
   * status of type of table currently being viewed (uix).
   * @return String of current table header
   */

  private static String getHeader(
                       RenderingContext context,String uixTable)
  {

    Object[] args = null;
    String appsName = _getAppsName(context);
    ResourceBundle res = ResourceBundle.getBundle(
            "oracle.apps.fnd.oam.resources.CPResourceBundle", 
            BajaRenderingContext.getBajaContext(context).getLocaleContext().getLocale());
    String header  = res.getString("RUN_REQ_PROCESS_MANAGER");
    // Compared ignoring case against the bare table name. Any name other than the pending table
    // gets RUN_REQ_PROCESS_MANAGER.
    if ( uixTable.equalsIgnoreCase(MgrReqUtil.MGR_UTILIZATION))
    {
      header = res.getString("RUN_REQ_PROCESS_MANAGER");
    }
    else if ( uixTable.equalsIgnoreCase(MgrReqUtil.MGR_PENDING))
    {
      header = res.getString("PEND_REQ_MANAGER");
    }
    args = new Object[]{ header, ":", appsName};
    // Appends ":" and the apps name; for example, "Pending Requests" with apps name "PROD" gives
    // "Pending Requests:PROD". The bundle text is passed as an argument, so quotes or braces in
    // it stay literal. A null apps name prints as "null".
    header = new MessageFormat("{0}" + "{1}" + "{2}").format( args );

    return header;
  }

  private static String _getAppsName(RenderingContext context)
  {
    // The page's "target" property wins. The current apps name is used only when that property is
    // absent.
    String appsName = _getAppsNameFromUrl(context);
    if ( appsName == null )
    {
      appsName = getCurrentAppsName(context);
    }
    return appsName;
  }

  private static String _getAppsNameFromUrl(RenderingContext context)
  {
    String target = "target";
    BajaContext bajaContext = null;

    String targetValue = null;
    Page page = BajaRenderingContext.getPage(context);
    targetValue = page.getProperty(target);

    return targetValue;
  }


  /*
   * Checks if data refresh is needed, as reported by refreshPage.
   */
  private static boolean _needFreshData(RenderingContext context)
  {
    BajaContext bajaContext = null;

    return (refreshPage(context, null));
  }

}  // end of class
