package oracle.apps.fnd.oam.servlet.ui.handlers.cp;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.cp.ChartSetting;
import oracle.apps.fnd.oam.bobj.cp.ReqCounts;
import oracle.apps.fnd.oam.bobj.cp.RequestChartsUtil;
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
 * Getter beans for the concurrent-request dashboard tables. Each public getter passes its
 * canned-query constant to getDataTable, which builds the table data, header and timestamps for
 * that table.
 */
public class CPTablesHandler extends OAMHandler
{
  public static final String RCS_ID="$Header: CPTablesHandler.java 120.1 2005/11/18 14:54:46 yawu noship $";  
  private static boolean _DEBUG = true;

  private static String className = "servlet.ui.handlers.cp.CpChartsHandler";

  // Cache lifetime of the bobject
  public static long cacheTime = 60*1000;  // 60 seconds


  private static String START_INDEX       = className + ".START_INDEX";
  public static final String CURRENT_BOBJ_KEY = className + ".CURRENT_BOBJ_KEY";
  private static final String P_BOBJ          = className + ".BOBJ";
  /**
   * The table name is the canned query plus this suffix. It is the key under which start index,
   * sort column and sort order are kept per table, so getDataTable, getBObj and getMappedList must
   * all build it the same way.
   */
  private static final String UIX_TABLE       = "_TABLE";
  /**
   * This is the number of rows mapped and shown per block; it is also set as the table's block
   * size.
   */
  private static int BLOCK_SIZE = 25;
  private static int MAP_COUNT  = 2;

  private static final int DEFAULT_SORT_COLUMN = 0;
  private static final boolean DEFAULT_SORT_ORDER = true; //ascending


  /*
   * This is a getter bean, which makes a call back to the exports to obtain the required 
   * data object. 
   * The Running Requests for Users column in the table is handled by this bean
   *
   * In addition to the data object, this method will also update the sort status of the 
   * displayed column
   *
   * @param context Baja rendering context.
   * @return DataObject Request counts for users.
   */
  public static DataObject getRunReqUserDataTable(RenderingContext context, String action, 
						  String id)
  {
    return getDataTable(context, RequestChartsUtil.RUNNING_REQ_USER);
  }

  /*
   * This is a getter bean, which makes a call back to the exports to obtain the required 
   * data object. 
   * The Pending Request for Concurrent Users table is handled by this bean
   *
   * @param context Baja rendering context.
   * @return DataObject Pending requests for users.
   */
  public static DataObject getPendReqUserDataTable(RenderingContext context, String action, 
						   String id)
  {
    return getDataTable(context, RequestChartsUtil.PENDING_REQ_USER);
  }


  /**
   * This is a getter bean, which makes a call back to the exports to obtain the required 
   * data object. 
   * The Running Request for Concurrent Applications table is handled by this bean
   *
   * @param context Baja rendering context.
   * @return DataObject Running requests for applications.
   */
  public static DataObject getRunReqApplicationDataTable(RenderingContext context, String action, 
							 String id)
  {
    return getDataTable(context, RequestChartsUtil.RUNNING_REQ_APPLICATION);
  }

  /**
   * This is a getter bean, which makes a call back to the exports to obtain the required 
   * data object.  
   * The Pending Request for Concurrent Applications table is handled by this bean
   *
   * @param context Baja rendering context.
   * @return DataObject Pending requests for applications.
   */
  public static DataObject getPendReqApplicationDataTable(RenderingContext context, String action, 
							  String id)
  {
    return getDataTable(context, RequestChartsUtil.PENDING_REQ_APPLICATION);
  }

  /**
   * This is a getter bean, which makes a call back to the exports to obtain the required 
   * data object. 
   * The Running Requests for Concurrent Responsibility table is handled by this bean
   *
   * @param context Baja rendering context.
   * @return DataObject Running requests for responsibilities.
   */
  public static DataObject getRunReqRespDataTable(RenderingContext context, String action, 
						  String id)
  {
    return getDataTable(context, RequestChartsUtil.RUNNING_REQ_RESP);
  }

  /**
   * This is a getter bean, which makes a call back to the exports to obtain the required 
   * data object. 
   * The Pending Requests for Concurrent Responsibility table is handled by this bean
   *
   * @param context Baja rendering context.
   * @return DataObject Pending requests for responsibilities.
   */
  public static DataObject getPendReqRespDataTable(RenderingContext context, String action, 
						   String id)
  {
    return getDataTable(context, RequestChartsUtil.PENDING_REQ_RESP);
  }

  /**
   * This is a getter bean, which makes a call back to the exports to obtain the required 
   * data object.
   * The Completed Requests by Status table is handled by this bean
   *
   * @param context Baja rendering context.
   * @return DataObject Completed requests by status.
   */
  public static DataObject getCompReqByStatusDataTable(RenderingContext context, String action, 
						       String id)
  {
    return getDataTable(context, RequestChartsUtil.COMP_REQ_BY_STATUS);
  }

  /**
   * This is a getter bean, which makes a call back to the exports to obtain the required 
   * data object. 
   * The Requests by Status table is handled by this bean
   *
   * @param context Baja rendering context.
   * @return DataObject Requests by status.
   */
  public static DataObject getReqByStatusDataTable(RenderingContext context, String action, 
						   String id)
  {
    return getDataTable(context, RequestChartsUtil.REQ_BY_STATUS);
  }
  
  /**
   * This is a getter bean, which makes a call back to the exports to obtain the required 
   * data object. This method is generic and will be used to retrieve data for all the 
   * tables in the Concurrent Manager Dashboard page
   *
   * @param cannedQuery request type of the table
   * 
   * @return DataObject that contains the TableData
   *
   */
  private static DataObject getDataTable(RenderingContext context, String cannedQuery)
  {
    String funcName = "oracle.apps.fnd.oam.sdk.common.OAMHandler";
    String debug;

    debug = oamLogCntx(funcName, "getDataTable", context);
    Logger.println(debug, "In", 1);

    RequestChartsUtil bObj              = null;
    List              list              = null;
    Connection        applsysConn       = null;
    TableData         tableData         = null;
    DictionaryData    dataMap           = null;
    CacheManager      cm                = null;
    Exception         dbException       = null;
    
    // default sort order
    DataObject sortStates = null;

    BajaContext bajaCntx = BajaRenderingContext.getBajaContext(context);
    Page        oaPage     = BajaRenderingContext.getPage(context);

    // This default is kept if the fetch fails; on success it is replaced by the bobject's own
    // update time.
    String  updateTime = geCurrentDateTimeStringInUserTZ(bajaCntx, oaPage);

    String  state;
    ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CPResourceBundle", 
					bajaCntx.getLocaleContext().getLocale());
    // This is the value shown when retrieval fails or the bobject has no retrieve time.
    state = rb.getString("NOT_AVAILABLE");
    
    // decode the page
    oaPage = PageUtil.getDecodedPage(bajaCntx, oaPage);

    try 
    {
      
      // get handler specific properties
      Hashtable hashtable = getContainer(bajaCntx);

      // 1 - Get the bobject
      bObj = getBObj(context, oaPage, cannedQuery);

      // 2- Initialize the starting index into the table
      int startIndex = getSTART_INDEX(hashtable,  cannedQuery + UIX_TABLE);

      // 3- get the current block of rows
      list = bObj.getList(startIndex, 
				   BLOCK_SIZE);
      
      // 4- map the rows to data objects
      DataObject[] tableRows = getMappedList(list, bajaCntx, oaPage, cannedQuery);

      // 5- create table data object
      tableData = new TableData(tableRows, startIndex, bObj.size());
      tableData.setBlockSize( BLOCK_SIZE);

      // 6 update sort status
      sortStates = getSortStates(bObj.getSortAttrib(), 
				 JavaUtil.sortOrder(bObj.getSortOrder()), MAP_COUNT);
      updateTime = bObj.getUpdateTime();

      // With no retrieve time the "lastRetrieve" entry stays NOT_AVAILABLE.
      if (bObj.getRetrieveTime() != null)
      {
	state = convertServerToUserTimezoneString(bajaCntx, 
					    bObj.getRetrieveTime());  
      }
    } 
    catch (Exception dbEx) 
    {
      // The exception is logged and kept instead of rethrown, so it can be handed to
      // getTableDataMap below.
      Logger.println(dbEx, 3);
      dbException = dbEx;
    }

    // This runs whether or not the try block finished. On failure tableData and sortStates are
    // still null and dbException carries the error, so the page still gets a map instead of an
    // exception.
    dataMap = getTableDataMap(dbException, getHeader(context,cannedQuery), tableData, sortStates);	

    // add the last updated time in the map
    dataMap.put("updateTime" , updateTime);
    dataMap.put("lastRetrieve" , state);
    
    Logger.println(debug, "Out", 1);
    return dataMap;
  }

  /*
   *  Get the bobject. 
   *  The bobject is fetched and cached on a per request type basis.
   *  The table constructs its own key
   *
   */
  private static RequestChartsUtil getBObj(RenderingContext context, Page oapage, 
					   String currentCannedQuery)
    throws Exception
  {
    String funcName =  className + "getBObj";
    Logger.println(funcName, "In", 1);
    
    BajaContext bajaCntx = BajaRenderingContext.getBajaContext(context);

    // application data
    Hashtable appData     = getContainer(bajaCntx);
    
    // construct bobject key
    String bobjKey = (String)appData.get("key");
    append(bobjKey, "BOB_KEY");

    String targetInURL = _getAppsName(context);

    // obtain a cache manager handle
    CacheManager cm = (CacheManager)OAMHandler.
	   getService("oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager");

    // name of the uix table
    String tableName = currentCannedQuery + UIX_TABLE;

    // construct bobject key
    String BOBJ_KEY = className + currentCannedQuery;

    // The key is className plus the canned query, so each table type has its own cache entry.
    RequestChartsUtil cachedBObj = (RequestChartsUtil)cm.getCachedObject(BOBJ_KEY);

    Connection conn = getAppsDatabaseConnection(context, targetInURL);

    // A new bobject is built and filled from the database on every call.
    RequestChartsUtil bObj = new RequestChartsUtil();
    try
    {
    //Get ApplsysConnInfo from page or session
    CpConnectInfo connInfo = getCpConnectInfo(context, targetInURL);
      
    /* fetch User ID from fnd_user table for ALL user if APPS User ID
       is not cached in Session. */
    int appsUid = -1;
    // A null cached user id means a lookup by user name on the same connection. Otherwise the
    // cached string is parsed, and a non-numeric value throws NumberFormatException, which reaches
    // the catch in getDataTable.
    if(connInfo.applUid == null)
    {
      appsUid = ChartSetting.getUserID(conn, connInfo.applUsrName);
    }
    else
    {
      appsUid = Integer.parseInt(connInfo.applUid);
    }

    bObj.retrieveChartData(conn, currentCannedQuery, appsUid);
    // The update time is stamped in the user's time zone at the moment of the fetch.
    bObj.setUpdateTime( geCurrentDateTimeStringInUserTZ(bajaCntx, oapage));
    }
    finally
    {
      if (conn != null)
        returnAppsDatabaseConnection(context, conn);
    }
      
    // This stores the fresh bobject under the key read above, kept for cacheTime milliseconds (60
    // * 1000 = 60000, one minute).
    cm.setCachedObject(BOBJ_KEY, bObj, cacheTime);

    // The stored sort column is read as a string, with "0" as the default, and then parsed. A
    // non-numeric stored value throws and ends the fetch.
    int sortColumn = Integer.parseInt(getSORT_COLUMN(appData, tableName, 
					    String.valueOf(DEFAULT_SORT_COLUMN)));
    boolean sortOrder = getSORT_ORDER(appData, tableName, DEFAULT_SORT_ORDER);

    bObj.setSort(sortColumn, sortOrder);

    // Set the start index
    int startIndex = getSTART_INDEX(appData, tableName);

    Logger.println(funcName, "Out", 1);
    return bObj;
  }

  /*
   * Translate the list of request counts to DataObject[] rows for the UIX table.
   *
   * @param fileStats list of request counts
   * @param canctx baja context
   * @return DataObject data object array.
   */
  private static DataObject[] getMappedList
          (List fileStats, BajaContext canctx, Page oapage, String cannedQuery) throws Exception
  {
    // name of the uix table
    String tableName = cannedQuery + UIX_TABLE;

    // An empty list gives a zero-length row array, so the table is built with no rows.
    int arrayRows = 0;
    
    // get the number of rows
    arrayRows = fileStats.size();

    // instantiate the return object
    DataObject[] contexts = new DataObject[arrayRows];
        
    ArrayMap row = null;
    
    // get handler specific properties
    Hashtable appData = getContainer(canctx);
	
    // get the hrefs 
    String[] hrefs = new String[arrayRows];
    // hrefs is index-aligned with fileStats. An entry left null means that row's count is shown
    // without a link.
    getLinksForDrilldown(canctx, oapage, fileStats, hrefs, cannedQuery);

    // Status labels are translated here from the resource bundle keys
    if ( (cannedQuery.equalsIgnoreCase(RequestChartsUtil.COMP_REQ_BY_STATUS))
      || (cannedQuery.equalsIgnoreCase(RequestChartsUtil.REQ_BY_STATUS)) )
    {
      // Only the two status queries translate labels. For the other queries the row name falls
      // back to getName when no translated name is set.
      translateLabels(fileStats, canctx);
    }

    for(int i =0; i < arrayRows;i++)
    {
        
      ReqCounts fileStat = (ReqCounts)fileStats.get(i);
      row = new ArrayMap(MAP_COUNT);
      String name = fileStat.getTransName();
      
      // if translated name is not available, then used the default name
      if (JavaUtil.isNullOrEmpty(name))
      {
	name = fileStat.getName();
      }

      row.put("name", name);
      
      // The select label below is 1-based across all blocks. With a start index of 25, row i = 0
      // is labelled 26.
      row.put("count", String.valueOf(fileStat.getCount()));
      
      // select column
      row.put("select", 
	    getShortDescRowSelection(canctx, getSTART_INDEX(appData, tableName) + i+1));

      // if there is a href, set it in uix table
      if (hrefs[i] != null)
      {
	row.put("count_url", hrefs[i]);
      }

      contexts[i] = new DictionaryData(row);
    }
    return contexts;
  }

  /*
   * Populates the links for the drilldown.
   *
   * @param cannedQuery Request types (per user, application, responsibility etc..)
   */
  private static void getLinksForDrilldown(BajaContext canctx, Page oapage, 
				    List fileStats, String[] hrefs, String cannedQuery) 
    throws Exception 
  {
    // One table of link parameters is shared by every row. Keys set before a loop apply to all
    // links, and the per-row keys and "topic" are replaced on each iteration.
    String target = oapage.getProperty("target");

    Hashtable table = new Hashtable();
    table.put("target", target);

    String searchPage=null;
    String topic ;

    ResourceBundle rb = ResourceBundle.getBundle( "oracle.apps.fnd.oam.resources.CPResourceBundle",
			      canctx.getLocaleContext().getLocale());
    int n = fileStats.size();

    if (cannedQuery.equalsIgnoreCase(RequestChartsUtil.RUNNING_REQ_USER))
    {
      table.put("CR", "r");
      table.put("showResult", "true");
      table.put("g", "3");
      
      searchPage = "ADV_REQUEST_SEARCH";
      for (int i = 0; i < n; i++) 
      {
        ReqCounts fileStat = (ReqCounts) fileStats.get(i);

        // A row with a zero count gets no drilldown link.
        if ( fileStat.getCount() == 0) hrefs[i] = null;
        else
	{
	  table.put("c", fileStat.getName());
	  topic = rb.getString("RUN_REQ_FOR") + 
	    " " + fileStat.getName();
	  table.put("topic", topic);
          hrefs[i] = getNavLinkURL(canctx, oapage, searchPage, table);
        }
      }
    } 
    else if (cannedQuery.equalsIgnoreCase(RequestChartsUtil.PENDING_REQ_USER)) 
    {
      table.put("CR", "r");
      table.put("showResult", "true");
      table.put("g", "2");
      
      searchPage = "ADV_REQUEST_SEARCH";
      for (int i = 0; i < n; i++) 
      {
        ReqCounts fileStat = (ReqCounts) fileStats.get(i);

        if ( fileStat.getCount() == 0) hrefs[i] = null;
        else
	{
	  table.put("c", fileStat.getName());
	  topic = rb.getString("PEND_REQ_FOR") + " " + fileStat.getName();
	  table.put("topic", topic);
          hrefs[i] = getNavLinkURL(canctx, oapage, searchPage, table);
        }
      }
    } 
    else if (cannedQuery.equalsIgnoreCase(RequestChartsUtil.RUNNING_REQ_APPLICATION))
    {
      table.put("CR", "r");
      table.put("showResult", "true");
      table.put("g", "3");
      
      searchPage = "ADV_REQUEST_SEARCH";
      for (int i = 0; i < n; i++) 
      {
        ReqCounts fileStat = (ReqCounts) fileStats.get(i);

        if ( fileStat.getCount() == 0) hrefs[i] = null;
        else
	{
	  // The application name is turned into its short name through a database lookup. This runs
	  // once for every row with a nonzero count.
	  table.put("e", getAppShortName(canctx, oapage, fileStat.getName()));
	  topic = rb.getString("RUN_REQ_FOR") + 
	    " " + fileStat.getName();
	  table.put("topic", topic);
          hrefs[i] = getNavLinkURL(canctx, oapage, searchPage, table);
        }
      }
    } 
    else if (cannedQuery.equalsIgnoreCase(RequestChartsUtil.PENDING_REQ_APPLICATION))
    {
      table.put("CR", "r");
      table.put("showResult", "true");
      table.put("g", "2");
      
      searchPage = "ADV_REQUEST_SEARCH";
      for (int i = 0; i < n; i++) 
      {
        ReqCounts fileStat = (ReqCounts) fileStats.get(i);

        if ( fileStat.getCount() == 0) hrefs[i] = null;
        else
	{
	  table.put("e", getAppShortName(canctx, oapage, fileStat.getName()));
	  topic = rb.getString("PEND_REQ_FOR") + " " + fileStat.getName();
	  table.put("topic", topic);
          hrefs[i] = getNavLinkURL(canctx, oapage, searchPage, table);
        }
      }
    } 
    else if (cannedQuery.equalsIgnoreCase(RequestChartsUtil.RUNNING_REQ_RESP))
    {
      table.put("CR", "r");
      table.put("showResult", "true");
      table.put("g", "3");
      
      searchPage = "ADV_REQUEST_SEARCH";
      for (int i = 0; i < n; i++) 
      {
        ReqCounts fileStat = (ReqCounts) fileStats.get(i);

        if ( fileStat.getCount() == 0) hrefs[i] = null;
        else
	{
	  table.put("d", fileStat.getName());
	  topic = rb.getString("RUN_REQ_FOR") + 
	    " " + fileStat.getName();
	  table.put("topic", topic);
          hrefs[i] = getNavLinkURL(canctx, oapage, searchPage, table);
        }
      }
    } 
    else if (cannedQuery.equalsIgnoreCase(RequestChartsUtil.PENDING_REQ_RESP))
    {
      table.put("CR", "r");
      table.put("showResult", "true");
      table.put("g", "2");

      searchPage = "ADV_REQUEST_SEARCH";

      for (int i = 0; i < n; i++) 
      {
        ReqCounts fileStat = (ReqCounts) fileStats.get(i);

        if ( fileStat.getCount() == 0) hrefs[i] = null;
        else
	{
	  table.put("d", fileStat.getName());
	  topic = rb.getString("PEND_REQ_FOR") + " " + fileStat.getName();
	  table.put("topic", topic);
          hrefs[i] = getNavLinkURL(canctx, oapage, searchPage, table);	  
        }
      }
    }
    else if (cannedQuery.equalsIgnoreCase(RequestChartsUtil.COMP_REQ_BY_STATUS))
    {
      for (int i = 0; i < n; i++) 
      {
        // Completed-by-status rows never get a link.
        hrefs[i] =null; 
      }
    }
    else if (cannedQuery.equalsIgnoreCase(RequestChartsUtil.REQ_BY_STATUS))
    {
      for (int i = 0; i < n; i++) 
      {
        ReqCounts fileStat = (ReqCounts) fileStats.get(i);

        // Status rows are matched case-insensitively against the status constants. A name matching
        // none of them keeps the array's default null, so it has no link.
        if ( fileStat.getCount() == 0) hrefs[i] = null;
        else if (fileStat.getName().equalsIgnoreCase(RequestChartsUtil.PENDING)) 
	{
          hrefs[i] = getNavLinkURL(canctx, oapage, "PENDING_REQUEST", table);	  
        }
	else if (fileStat.getName().equalsIgnoreCase(RequestChartsUtil.RUNNING))
	{
          hrefs[i] = getNavLinkURL(canctx, oapage, "RUNNING_REQUEST", table);
        }
	else if (fileStat.getName().equalsIgnoreCase(RequestChartsUtil.INACTIVE))
	{
          hrefs[i] = getNavLinkURL(canctx, oapage, "INACTIVE_REQUEST", table);
        }
	else if (fileStat.getName().equalsIgnoreCase(RequestChartsUtil.COMPLETED_LAST_HOUR))
	{
	  searchPage = "COMPLETED_REQUEST";
	  table.put("s60", "yes");
          hrefs[i] = getNavLinkURL(canctx, oapage, searchPage, table);
        }
	else if (fileStat.getName().equalsIgnoreCase(RequestChartsUtil.WAITING_ON_LOCK))
	{
          hrefs[i] = null;
        }
      }
    }
  }

  /**
   * Each call takes its own connection for the target named on the page and returns it after the
   * lookup.
   */
  private static String getAppShortName(BajaContext canctx, Page oapage, 
			     String appName) throws SQLException, Exception
  {
    Connection applsysConn = getAppsDatabaseConnection(canctx, oapage.getProperty("target"));
    String appShort;
    try
    {
      appShort = RequestChartsUtil.getAppShortName(applsysConn, appName);
    }
    finally
    {
      if (applsysConn != null)
        returnAppsDatabaseConnection(canctx, applsysConn);
    }
    return appShort;
  }

  /*
   * Returns the header for the table
   *
   * @param data Rendering Context
   * @return String table header.
   */
  private static String getHeader(RenderingContext data, String cannedQuery)
  {
    // target name
    String target = null;

    target = _getAppsName(data);

    BajaContext bajaCntx = BajaRenderingContext.getBajaContext(data);
    ResourceBundle rb = ResourceBundle.getBundle( "oracle.apps.fnd.oam.resources.CPResourceBundle",
					  bajaCntx.getLocaleContext().getLocale());

    // This title is used when the canned query matches none of the branches below.
    String title = rb.getString("RUN_REQ_PER_USER"); // as the default title
    
    if (cannedQuery.equalsIgnoreCase(RequestChartsUtil.RUNNING_REQ_USER))
    {
      title = rb.getString("RUN_REQ_PER_USER");
    }  
    else if (cannedQuery.equalsIgnoreCase(RequestChartsUtil.PENDING_REQ_USER))
    {
      title = rb.getString("PEND_REQ_PER_USER");
    }
    else if (cannedQuery.equalsIgnoreCase(RequestChartsUtil.RUNNING_REQ_APPLICATION)) 
    {
      title = rb.getString("RUN_REQ_PER_APP");
    }
    else if (cannedQuery.equalsIgnoreCase(RequestChartsUtil.PENDING_REQ_APPLICATION))
    {
      title = rb.getString("PEND_REQ_PER_APP");
    }
    else if (cannedQuery.equalsIgnoreCase(RequestChartsUtil.RUNNING_REQ_RESP))
    {
      title = rb.getString( "RUN_REQ_PER_RESP");
    }
    else if (cannedQuery.equalsIgnoreCase(RequestChartsUtil.PENDING_REQ_RESP))
    {
      title = rb.getString("PEND_REQ_PER_RESP");
    }
    else if (cannedQuery.equalsIgnoreCase(RequestChartsUtil.COMP_REQ_BY_STATUS))
    {
        title = rb.getString("COMP_REQ_STATUS");
    }
    else if (cannedQuery.equalsIgnoreCase(RequestChartsUtil.REQ_BY_STATUS))
    {
        title = rb.getString("REQ_BY_STATUS");
    }

    // The pattern appends ":" and the target to the title, so a title "Requests by Status" with
    // target "PROD" gives "Requests by Status:PROD". A null target is formatted as "null".
    Object[] objs = {title, ":", target};
    // The translated title is passed as an argument, so a single quote or brace in it is kept as
    // literal text.
    MessageFormat mf = new MessageFormat("{0}" + "{1}" + "{2}");

    String fmtTitle = mf.format(objs);

    return fmtTitle;
  }

  /**
   * Given a list of ReqCounts, will translate name with its corresponding translated
   * name.
   *
   * When the list is returned by BOB, the name and the translated name will
   * be the same. The translation will be done in particular to completion status
   * and request requiring lock. 
   *
   * we store both the name and the translated name so that (in particular for status)
   * the user will be able to re-navigate to a particular table if they want to.
   *
   *
   */
  private static void translateLabels(List results, BajaContext canctx)
  {
    ResourceBundle rb = ResourceBundle.getBundle( "oracle.apps.fnd.oam.resources.CPResourceBundle",
					  canctx.getLocaleContext().getLocale());
    for(int i=0; i < results.size(); i++)
    {
      ReqCounts counter = (ReqCounts) results.get(i); 

      // Names are matched case-insensitively, and a name matching none of these keeps its existing
      // translated name. A null name would throw here.
      if (counter.getName().equalsIgnoreCase(RequestChartsUtil.COMP_SUCCESSFUL))
      {
	  counter.setTransName(rb.getString("SUCCESSFUL"));
      } 
      else if (counter.getName().equalsIgnoreCase(RequestChartsUtil.COMP_TERMINATE))
      {
	  counter.setTransName(rb.getString("TERMINATED"));
      }
      else if (counter.getName().equalsIgnoreCase(RequestChartsUtil.COMP_ERROR))
      {
	  counter.setTransName(rb.getString("ERROR"));
      }
      else if (counter.getName().equalsIgnoreCase(RequestChartsUtil.COMP_WARNING))
      {
	  counter.setTransName(rb.getString("WARNING"));
      }
      else if (counter.getName().equalsIgnoreCase(RequestChartsUtil.PENDING))
      {
	  counter.setTransName(rb.getString("PENDING"));
      }
      else if (counter.getName().equalsIgnoreCase(RequestChartsUtil.RUNNING))
      {
	  counter.setTransName(rb.getString("RUNNING"));
      }
      else if (counter.getName().equalsIgnoreCase(RequestChartsUtil.WAITING_ON_LOCK))
      {
	  counter.setTransName(rb.getString("WAITING_ON_LOCK"));
      }
      else if (counter.getName().equalsIgnoreCase(RequestChartsUtil.INACTIVE))
      {
	  counter.setTransName(rb.getString("INACTIVE"));
      }
      else if (counter.getName().equalsIgnoreCase(RequestChartsUtil.COMPLETED_LAST_HOUR))
      {
	  counter.setTransName(rb.getString("COMPLETED_LAST_HOUR"));
      }
    }
  }

  /*
   * Private method that returns the application target name
   *
   * @param data Rendering Context
   *
   * @return String name of the application.
   */
  private static String _getAppsName(RenderingContext data)
  {
    // The target given on the page takes precedence, and the session's current target is used only
    // when the page has none.
    String targetInURL = _getAppsNameFromUrl(data);

    if (targetInURL == null)
    {
      // get from session
      targetInURL = getCurrentAppsName(data);
    } 

    return targetInURL;
  }

  /**
   * Private method that returns the application target name from the page
   * 
   * @param data Rendering Context
   *
   * @return String name of the application.
   */
  private static String _getAppsNameFromUrl(RenderingContext data)
  {
    String appName = null;

    Page oapage = BajaRenderingContext.getPage(data);
    appName = oapage.getProperty("target");

    return appName;
  }

  /**
   * Determines if the page asks for the data to be fetched again.
   *
   * 
   * @param data Rendering Context    
   *
   */
  private static boolean _needFreshData(RenderingContext data)
  {

    // Whether to refetch is decided entirely by refreshPage.
    return refreshPage(data, null);
  }
}
