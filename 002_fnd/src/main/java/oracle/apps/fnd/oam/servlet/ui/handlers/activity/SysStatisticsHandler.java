/*
 * Serves a paged, sortable table of system statistics for one target, keeping the statistics list
 * object in the HTTP session. The session holds three things: CURRENT_BOBJ names the session key
 * of the current list, that key stores the SysStatisticsList itself, and START_INDEX holds the
 * first visible row. The event handlers doSort and doGo only change the sort or the start index,
 * and the page is then rendered again. At render time, getDataTable finds or creates the list and
 * reloads it from the database when needed. It then takes one block of rows, formats each row into
 * a map and wraps the table with its header, update time, destination and sort state.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.activity;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.activity.SysStatistics;
import oracle.apps.fnd.oam.bobj.activity.SysStatisticsList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.srvc.common.OAMNumberFormatter;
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

// ----------------------------------------------------------
// HANDLER: SysStatisticsHandler
// OAMBobj implemented: SysStatisticsList
//   Purpose: Generic Event Handler to gather data and display
//        statistics
// ----------------------------------------------------------

public class SysStatisticsHandler extends OAMHandler
{
  public static final String RCS_ID="$Header: SysStatisticsHandler.java 120.2 2009/11/25 17:13:45 devuser ship $";

  private static boolean DEBUG = true;

  private static final String clNm =
    "oracle.apps.fnd.oam.handlers.activity.SysStatisticsHandler";

  /**
   * Session key whose value is the start row index, stored as a String. Sorting and database
   * reloads reset it to "0".
   */
  private static String START_INDEX =
    "oracle.apps.fnd.oam.handlers.activity.SysStatisticsHandler.START_INDEX";

  /**
   * Session key whose value is itself a session key: the name under which the current
   * SysStatisticsList is stored.
   */
  private static final String CURRENT_BOBJ =
    "oracle.apps.fnd.oam.handlers.activity.SysStatisticsHandler.CURRENT_BOBJ";

  /**
   * Prefix for the list's session key, which is this prefix, a dot, then the target. getDataTable
   * recovers the target by cutting off the prefix plus one character.
   */
  private static final String P_BOBJ =
    "oracle.apps.fnd.oam.handlers.activity.SysStatisticsHandler.BOBJ";

  private static final String UIX_TABLE = "sysStatisticsTable";

  private static final String SYS_STATISTICS_TABLE  = "sysStatisticsTable";
  private static final String SYS_STATISTICS_PAGE   = "sysStatisticsTable";

  /**
   * Rows per page, used both to slice the list in getTableRows and as the TableData block size.
   */
  private static int BLOCK_SIZE = 10;

  /**
   * Passed to getSortStates as the column count, and used as the starting capacity of each row
   * map, which receives three entries.
   */
  private static int MAP_COUNT = 4;

  /**
   * Table column indexes; getSortAttrib and getSortColumn map them one to one onto the list's sort
   * attributes 0 to 2.
   */
  private static final int D_CLASS     = 0;
  private static final int D_NAME      = 1;
  private static final int D_VALUE     = 2;

  private static String UPDATE_TIME="updateTime";

  public SysStatisticsHandler(){}

  // -------------------------------------------------------------------
  // doSort
  // -------------------------------------------------------------------
  public static EventResult doSort(BajaContext context,
                                   Page page,
                                   PageEvent event) throws Throwable
  {
    String methodNm = "doSort";
    if(DEBUG)
      Logger.println("In:"+clNm+"."+methodNm,0);


    Object tableObj = event.getParameter("source");
    if(tableObj.equals(SYS_STATISTICS_TABLE))
    {
      // The clicked column index arrives as text, so a non-numeric value makes parseInt throw
      // NumberFormatException.
      int column =
          Integer.parseInt(event.getParameter("value"));

      String orderStr = event.getParameter("state");
      // The "state" parameter is turned into a boolean order by reverseSortOrderB before it is
      // applied to the list.
      boolean order = reverseSortOrderB(orderStr);

      // Any column outside 0 to 2 maps to -1 and is still passed on to setSort.
      int column1 = getSortAttrib(column);

      String pageName = page.getProperty("target");

      // If no list has been chosen yet in this session, the key is built from the page's target
      // property and remembered as current.
      String boName = (String)getSessionObject(context,CURRENT_BOBJ);
      if(boName == null)
      {
        boName = P_BOBJ+"."+pageName;
        setSessionObject(context,CURRENT_BOBJ,boName);
      }

      SysStatisticsList panel = (SysStatisticsList)getSessionObject(context,
        boName);

      if(panel == null)
      {
        panel = new SysStatisticsList(pageName);
        setSessionObject(context,boName,panel); //Save in session
      }

      // Apply the requested sort
      panel.setSort(column1,order);

      // Sorting puts the list back at its first row, so the first block of the newly sorted list
      // is shown.
      setSessionObject(context, START_INDEX,String.valueOf(0));
    }

    if(DEBUG)
      Logger.println("Out:"+clNm+"."+methodNm,0);

    // Re-render
    return new EventResult(page);
  }

  // -------------------------------------------------------------------
  // doGo
  // -------------------------------------------------------------------
  public static EventResult doGo(BajaContext context,
                                      Page page,
                                      PageEvent event) throws Throwable
  {
    String methodNm = "doGo";
    if(DEBUG)
      Logger.println("In:"+clNm+"."+methodNm,0);

    Object tableObj = event.getParameter("source");
    if(tableObj.equals(SYS_STATISTICS_TABLE))
    {
      // The requested start index is stored exactly as sent; getSTART_INDEX reads it on the next
      // render.
      String startIndex = event.getParameter("value");
      setSessionObject(context, START_INDEX,startIndex);
    }


    if(DEBUG)
      Logger.println("Out:"+clNm+"."+methodNm,0);

    return null;
  }

  // -------------------------------------------------------------------
  // getDataTable
  // -------------------------------------------------------------------
  public static DataObject getDataTable(RenderingContext context,
                                         String partition,
                                         String property)
  {
    String methodNm = "getTable";
    if(DEBUG)
      Logger.println("In:"+clNm+"."+methodNm,0);

    Exception rowErr = null;
    TableData tblData = null;

    BajaContext bcontext = BajaRenderingContext.getBajaContext (context);
    Page page = BajaRenderingContext.getPage (context);

    String header = null;
    String uTime = "";
    String tableDest = null;
    DataObject sortState = null;

    try
    {
      // A non-empty target on the page takes precedence and becomes the current list key.
      // Otherwise the key left in the session by an earlier request is used.
      String appsName = page.getProperty("target");

      String boName = null;
      if(appsName != null && !appsName.equals(""))
      {
        boName = P_BOBJ+"."+appsName;

        setSessionObject(context,CURRENT_BOBJ,boName);
      }
      else
        boName = (String)getSessionObject(context,CURRENT_BOBJ);

      if(boName == null)
        checkAppsName(appsName,bcontext);

      SysStatisticsList panel = (SysStatisticsList)getSessionObject(context,boName);

      if(panel == null)
      {
        // Rebuilds the target from the stored key, e.g. a key of P_BOBJ plus ".ABC" yields "ABC".
        appsName = boName.substring(P_BOBJ.length()+1);

        if(DEBUG)
          Logger.println("appsName:"+appsName, 0);

        panel = new SysStatisticsList(appsName);
        setSessionObject(context, boName, panel); //Save in session
      }


      Hashtable parameters = new Hashtable();
      parameters.put("target", panel.getAppsName());
      tableDest = PageUtil.getDestination (bcontext, SYS_STATISTICS_PAGE, parameters, null);

      // getTableRows may reload the list and reset START_INDEX to "0". The start index is
      // therefore read a second time on the next line, so TableData gets the index that was
      // actually used.
      DataObject[] currentTable = getTableRows(panel,getSTART_INDEX(START_INDEX,bcontext),context);
      int startIdx = getSTART_INDEX(START_INDEX,bcontext); //current starting index

      //Format rows into TableData
      tblData = new TableData(currentTable, startIdx, panel.size());
      tblData.setBlockSize(BLOCK_SIZE);

      //Get table header
      header = getTableHeader(panel.getAppsName(),bcontext);
      uTime = panel.getUpdateTime();

      // Converts the list's sort attribute back to a table column; an unknown attribute gives -1.
      int idx = getSortColumn(panel.getSortAttrib());

      sortState = getSortStates(idx,
                                JavaUtil.sortOrder(panel.getSortOrder()),
                                MAP_COUNT);

    }
    catch(Exception e)
    {
      Logger.println(e, 1);
      rowErr = e;
    }

    if(DEBUG)
      Logger.println("Out:"+clNm+"."+methodNm,0);

    DictionaryData returnData = getTableDataMap(rowErr,header,uTime,tableDest,tblData,sortState);

    // Passes the finished page data to OAMSupportUtil.savePage under this method's qualified name.
    OAMSupportUtil.savePage (context, "oracle.apps.fnd.oam.servlet.ui.handlers.activity.SysStatisticsHandler.getDataTable", returnData);

    return returnData;
  }


  // -------------------------------------------------------------------
  // getTableDataMap - returns DataObject used to display the SysStatisticsResults table
  // -------------------------------------------------------------------
  public static DictionaryData getTableDataMap(Exception t,
                                                 String header,
                                                 String uTime,
                                                 String tableDest,
                                                 DataObject tblData,
                                                 DataObject sortState)
                throws NullPointerException
  {
    // Holds the update time plus either the error node with its message or the ok node with
    // destination, rows and sort state, so "node" selects which part the page shows.
    ArrayMap map = new ArrayMap (4, 4);

    map.put(UPDATE_TIME,uTime);

    if (t != null)
    {
        map.put ("node", "errNode");
        map.put ("errMsg", t.toString ());
    }
    else //Worked ok
    {
        map.put ("node", "okNode");
        map.put ("tableDest", tableDest);
        map.put ("currentTable", tblData);
        map.put ("sortState", sortState);
    }

    return new DictionaryData (map);
  }

  // -------------------------------------------------------------------
  // getTableRows
  // -------------------------------------------------------------------
  private static DataObject[] getTableRows(SysStatisticsList list,
                                           int startIndex,RenderingContext context)
      throws Exception
  {
    Page page = BajaRenderingContext.getPage (context);

    // The list is fetched again from the database when a refresh was requested for this key, when
    // it holds nothing, or when the page was reloaded.
    if(refreshPage(context,"REFRESH_KEY:SYS_STATIS")
       || list.isEmpty() || isPageReloaded(context))
    {
      // The timestamp is taken in the user's time zone before the query runs, and is stored as the
      // list's update time only if retrieveList succeeds.
      String currentDate = geCurrentDateTimeStringInUserTZ(BajaRenderingContext.getBajaContext (context), page);

      //Retrieve list from database
      Connection conn = getAppsDatabaseConnection(context,list.getAppsName());

      // The finally block gives the connection back even when retrieveList throws. The exception
      // still propagates to getDataTable's catch.
      try
      {
        list.retrieveList(conn);

        list.setUpdateTime(currentDate);
      }
      finally
      {
        if (conn != null)
          returnAppsDatabaseConnection(context,conn);
      }

      //Reset startIndex
      startIndex = 0;
      setSessionObject(context, START_INDEX, String.valueOf(0));
    }

    // Takes at most BLOCK_SIZE items beginning at startIndex.
    ArrayList alist = list.getList(startIndex,BLOCK_SIZE);

    return getMappedList(list.getAppsName(),alist,context,page);
  }

  // -------------------------------------------------------------------
  // getFormDest
  // -------------------------------------------------------------------
  public static DataObject getFormDest(RenderingContext context,
                                         String pageType,
                                         String errorKey)
  {
    BajaContext bcontext = BajaRenderingContext.getBajaContext (context);

    // Gets the page URL for the given page type and error key, then appends an anchor to it.
    DictionaryData data =
      (DictionaryData)getPageURLWithPageProp (context, pageType, errorKey);

    String url = (String)data.selectValue(context,"url");

    ResourceBundle msgs = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", bcontext.getLocaleContext ().getLocale ());

    // The anchor is the localized SYS_STATISTICS_HEADER text, encoded with PageUtil.encode and put
    // after "#".
    String params = "#"+PageUtil.encode(bcontext,
                    msgs.getString("SYS_STATISTICS_HEADER"));

    url+=params;

    ArrayMap map = new ArrayMap (1);
    map.put("url", url);

    return new DictionaryData(map);
  }

  // -------------------------------------------------------------------
  // getTableHeader
  // -------------------------------------------------------------------
  private static String getTableHeader(String target,BajaContext context)
  {
    ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", context.getLocaleContext ().getLocale ());

    String header = "System Statistics";

    Object[] args = new Object[]{target};
    // The target is appended straight after the fixed text with no separator, e.g. target "PROD"
    // gives "System StatisticsPROD".
    MessageFormat msg = new MessageFormat(header+"{0}");
    header = msg.format (args);

    return header;
  }

  // -------------------------------------------------------------------
  // getSortColumn
  // -------------------------------------------------------------------
  private static int getSortColumn(int sortAttrib)
  {
    // Unknown attributes return -1, which getDataTable passes on to getSortStates.
    int retValue = -1;
    switch (sortAttrib) {
      case 0:
        retValue = D_CLASS;
        break;
      case 1:
        retValue = D_NAME;
        break;
      case 2:
        retValue = D_VALUE;
        break;
    }
    return retValue;
  }

  // -------------------------------------------------------------------
  // getSortAttrib
  // -------------------------------------------------------------------
  private static int getSortAttrib(int idx)
  {
    int retValue = -1;
    switch (idx) {
    case D_CLASS:
      retValue = 0;
      break;
    case D_NAME:
      retValue = 1;
      break;
    case D_VALUE:
      retValue = 2;
      break;
    }
    return retValue;
  }

  // -------------------------------------------------------------------
  // getMappedList
  // -------------------------------------------------------------------
  private static DataObject[] getMappedList(String target,List list, RenderingContext context,Page page)
    throws Exception
  {
    String methodNm = "getMappedList";

    BajaContext bcontext = BajaRenderingContext.getBajaContext (context);

    // The two formatters are built for the given target: the first keeps two decimals, the second
    // has no decimals, and both group digits by thousands.
    OAMNumberFormatter formatter =
        getOAMNumberFormatter (bcontext, target, "###,###,##0.00");
    OAMNumberFormatter intFormatter =
        getOAMNumberFormatter (bcontext, target, "###,###,##0");


    if(DEBUG)
      Logger.println("In:"+clNm+"."+methodNm,0);


    int size = list.size();
    DataObject[] rows = new DataObject[size];

    for(int row=0; row<size; row++)
    {
      SysStatistics ss = (SysStatistics)list.get(row);

      //init ArrayMap to MAP_COUNT values
      ArrayMap map = new ArrayMap(MAP_COUNT);

      // The class number is stored as its decimal string; the name is stored unchanged.
      map.put("class",String.valueOf(ss.getClassNum()));
      map.put("name",ss.getName());

      String val = String.valueOf(ss.getValue());
      // A value whose text form ends in ".0" is whole, so it uses the integer pattern, e.g. 1500.0
      // becomes "1,500". A value such as 1500.25 keeps two decimals as "1,500.25".
      if (val != null && val.endsWith(".0"))
          map.put("value", intFormatter.format(ss.getValue()));
      else
          map.put("value", formatter.format(ss.getValue()));

      // Each row becomes a DictionaryData over the class, name and value map, in the same order as
      // the input list.
      rows[row] = new DictionaryData(map);
    }

    if(DEBUG)
      Logger.println("Out:"+clNm+"."+methodNm,0);

    return rows;
  }
}
