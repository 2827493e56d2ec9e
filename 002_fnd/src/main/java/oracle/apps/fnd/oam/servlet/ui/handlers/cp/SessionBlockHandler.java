package oracle.apps.fnd.oam.servlet.ui.handlers.cp;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.cp.SessionBlock;
import oracle.apps.fnd.oam.bobj.cp.SessionBlockList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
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
 * There is one static UIX selectData method:
 * </p><ul>
 *  <li>
 * <em>getDataTable</em>: gets datatable of blocking sessions
 * information.
 *  </li>
 * </ul>
 */
public class SessionBlockHandler extends OAMHandler
{
  // Variable for RCS Id
  public static final String RCS_ID = "$Header: SessionBlockHandler.java 120.0 2005/05/07 10:05:43 appldev noship $";

    private static       boolean _DEBUG      = true;
    private static       String  className   = "servlet.ui.handlers.cp.SessionBlockHandler";
    private static       String  START_INDEX = className + ".START_INDEX";
    public  static final String  CURRENT_BOBJ_KEY =
                                                  className + ".CURRENT_BOBJ_KEY";
    private static final String  P_BOBJ    = className + ".BOBJ";
    /**
     * The container keeps this table's start index and sort state under this key. getDataTable,
     * getBObj and getMappedList must all use the same value.
     */
    private static final String  UIX_TABLE = "SESSIONBLOCK_TABLE";

    private static       int       BLOCK_SIZE = 25;
    /**
     * 5*60*1000 = 300000 milliseconds, which is five minutes.
     */
    public  static       long      cacheTime  = 5*60*1000;// 5 minutes timeout

    /**
     * Eight row fields. The same count is passed to getSortStates as the column count.
     */
    private static       int     MAP_COUNT = 8;
    private static final int     DEFAULT_SORT_COLUMN = 0;
    private static final boolean DEFAULT_SORT_ORDER  = true ; // true = ascend asc

  /**
   * Get Session Block Table data Table.
   * @param rctx <code>RenderingContext</code> to use.
   * @return DataObject
   * @ui:selectData
   */
	public static DataObject getDataTable(RenderingContext rctx, 
                                       String arg1, String arg2)
  {
    // This method never throws. Failures are logged and passed to getTableDataMap, so the header
    // and update time are still returned.
    String methodName = "getDataTable";
    String logContext = oamLogCntx(
                 "oracle.apps.fnd.oam.sdk.common.OAMHandler", methodName, rctx);
    final int LOG_LEVEL = 1;
    Logger.println(logContext, "In", LOG_LEVEL); 

    // initialize variables
    Exception   caughtException = null;
    DataObject[]  dataObjects = null;
    DataObject    sortStates = null;
    TableData     tableData = null;
    String        header = null;

    BajaContext bajaContext 
         = BajaRenderingContext.getBajaContext(rctx);
    Page page = BajaRenderingContext.getPage(rctx); 
    // Shown only if retrieval fails. Otherwise the list's own update time replaces it.
    String theTime = geCurrentDateTimeStringInUserTZ(bajaContext, page);

    Page decodedPage = PageUtil.getDecodedPage(bajaContext, page); 

    try
    {
      // find the current handler state and error msgs
      Hashtable containerTable = getContainer(bajaContext);

      // gets current BObj from the cache, refreshed if needed
      SessionBlockList bObj = getBObj(rctx, decodedPage);
              
      int startIndex = getSTART_INDEX(containerTable, UIX_TABLE);
      // Only one page is fetched: at most BLOCK_SIZE rows starting at startIndex.
      dataObjects = getMappedList(bObj.getList(startIndex, BLOCK_SIZE), 
                                  bajaContext, decodedPage, UIX_TABLE);
			
      // The total size, not the page size, drives block navigation.
      tableData = new TableData(dataObjects, startIndex, bObj.size());

      tableData.setBlockSize(BLOCK_SIZE);

      sortStates = getSortStates(
                                 bObj.getSortAttrib(), 
                                 JavaUtil.sortOrder (bObj.getSortOrder()),
                                 MAP_COUNT);

      // This is when the list was retrieved, so a cached list can show a time up to five minutes
      // old.
      theTime = bObj.getUpdateTime();
    }
    catch (Exception oae)
    {
      Logger.println(oae, 3);
      caughtException = oae;
    }

    // 
    // put table information into DataObject
    //
    header = getHeader(rctx);

    DictionaryData dd = getTableDataMap(caughtException, header, tableData,
                                                 sortStates);
    dd.put("updateTime", theTime);

    Logger.println(logContext, "Out", LOG_LEVEL); 
    return dd;
  } // end of getDataTable

 /**
  * This is to request data from the SessionBlockList.
  */
  private static SessionBlockList 
            getBObj(RenderingContext rctx, Page currentPage)
       throws Exception
  {
    String methodName = "getBObj";
    String mthd = className + methodName;
    final int LOG_LEVEL = 1;
    Logger.println(mthd, "In", LOG_LEVEL); 

    BajaContext bajaContext = 
                BajaRenderingContext.getBajaContext(rctx);

    // get container info and add key
    Hashtable containerTable = getContainer(bajaContext);
    String containerKey = (String)containerTable.get("key");
    append(containerKey, "BOB_KEY");

    // get target application name from URL (or from container hashtable
    // if not exists in URL).
    String appsName = _getAppsName(rctx);

    // get BObj from cache
    CacheManager srvc = (CacheManager)OAMHandler.getService("oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager");

    // There is one cache entry per target application, keyed by the class name and apps name.
    String     bobjKey = className + appsName;

    // key for the updateTime of the cached obj
    String _updateTimeKey = className + "updateTime";

    SessionBlockList     bObj = (SessionBlockList)srvc.getCachedObject(bobjKey);
    // The list is rebuilt on a cache miss or when refreshPage reports a refresh. Otherwise the
    // cached list is reused. Sort state is applied after this block, so it follows the current
    // container state on hits and misses alike.
    if ( bObj == null || _needFreshData(rctx))
    {
      Connection conn = getAppsDatabaseConnection(rctx, appsName);
      try
      {
        bObj = new SessionBlockList( );
        bObj.retrieveList(conn);
        // here we set the updateTime for our cached object...
        bObj.setUpdateTime(geCurrentDateTimeStringInUserTZ(
                                bajaContext, currentPage));
      }
      finally
      {
        // The connection is returned before caching. The update time was stamped at retrieval, so
        // cache hits report when the data was fetched.
        if (conn != null)
          returnAppsDatabaseConnection(rctx, conn);
      }
      srvc.setCachedObject(bobjKey, bObj, cacheTime);
    }

    // set and get sort information
    bObj.setSort(Integer.parseInt(getSORT_COLUMN(containerTable, UIX_TABLE,
             String.valueOf(DEFAULT_SORT_COLUMN))), // default column
              getSORT_ORDER(containerTable, UIX_TABLE,
                           DEFAULT_SORT_ORDER)       // default ascend
                   );

    // get current start index for the current uixtable
    int startIndex = getSTART_INDEX(containerTable, UIX_TABLE);

    Logger.println(mthd, "Out", LOG_LEVEL); 
    return bObj;
  } // end of getBObj


 /**
  * Maps a list of blocking sessions to table rows.
  *
  * @param itemList the list of session blocks to be shown in the UI
  **/
  private static DataObject[] getMappedList(List itemList, 
                                             BajaContext bajacontext,
                                             Page page, String uixTable)
  {
    Iterator iterator = itemList.iterator();
    int size = itemList.size();
    // The array is sized to the page slice, so an empty list gives an empty array.
    DataObject[] dataObjects = new DataObject[size];

    Hashtable containerTable = getContainer(bajacontext);
    int i = 0;
    while ( iterator.hasNext() )
    {
      ArrayMap entry    = new ArrayMap(MAP_COUNT);
      SessionBlock req    = (SessionBlock)iterator.next();

      // Numeric fields are stored as strings, and text fields as returned. The eight keys match
      // MAP_COUNT.
      entry.put("audsid",     String.valueOf(req.getAudsid()));
      entry.put("program",    req.getProgram()); 
      entry.put("process",    req.getProcess()); 
      entry.put("machine",    req.getMachine()); 
      entry.put("lock_type",    req.getLockType()); 
      entry.put("resid1",    String.valueOf(req.getResourceID1())); 
      entry.put("resid2",    String.valueOf(req.getResourceID2()));
      entry.put("mode",    req.getMode());

      dataObjects[i++] = new DictionaryData(entry);
    }

    return dataObjects;

  } // end of getMappedList


  /**
   * Get header retrieved from message dictionary
   * @return String defines table title.
   */

  private static String getHeader(RenderingContext rctx)
  {

    Object[] args = null;
    String appsName = _getAppsName(rctx);
    ResourceBundle res = ResourceBundle.getBundle(
            "oracle.apps.fnd.oam.resources.CPResourceBundle", 
            BajaRenderingContext.getBajaContext(rctx).getLocaleContext().getLocale());
    String header  = res.getString("SESSION_BLOCK_HEADER");

    args = new Object[]{ header, ":", appsName};
    // Appends ":" and the apps name. The bundle text is passed as an argument, so quotes or
    // braces in it stay literal. A null apps name prints as "null".
    header = new MessageFormat("{0}" + "{1}" + "{2}").format( args );

    return header;
  }

  private static String _getAppsName(RenderingContext rctx)
  {
    // The page's "target" property wins over the current apps name.
    String appsName = _getAppsNameFromUrl(rctx);
    if ( appsName == null )
    {
      appsName = getCurrentAppsName(rctx);
    }
    return appsName;
  }

  private static String _getAppsNameFromUrl(RenderingContext rctx)
  {
    String target = "target";
    BajaContext bajaContext = null;

    String targetValue = null;
    Page page = BajaRenderingContext.getPage(rctx);
    targetValue = page.getProperty(target);
    return targetValue;
  }


  /*
   * Checks if data refresh is needed, as reported by refreshPage.
   */
  private static boolean _needFreshData(RenderingContext rctx)
  {
    BajaContext bajaContext = null;

    return (refreshPage(rctx, null));
  }

}  // end of class
