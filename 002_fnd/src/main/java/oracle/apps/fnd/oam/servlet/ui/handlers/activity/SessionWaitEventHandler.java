/*
 * Serves the paged, sortable Session Wait Events table for an applications target. One
 * SessionWaitEvents object per target is kept in the session under P_BOBJ plus "." plus the
 * target. CURRENT_BOBJ remembers which of those keys was used last, and START_INDEX holds the
 * current page offset as a string. doSort and doGo only change that session state: the sort, or
 * the paging offset. getDataTable later reads the state, reloads rows from the database when
 * needed and returns the region's dictionary. A sort resets paging to zero, and so does a reload.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.activity;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.activity.SessionWait;
import oracle.apps.fnd.oam.bobj.activity.SessionWaitEvents;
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

public class SessionWaitEventHandler extends OAMHandler
{

  public static final String RCS_ID =
    "$Header: SessionWaitEventHandler.java 120.1 2005/10/10 17:22:22 devuser noship $";
  private static boolean DEBUG = true;
  private static final String clNm =
  "oracle.apps.fnd.oam.handlers.activity.SessionWaitEventHandler";
  /**
   * Session key for the first row index of the shown page; the value is stored as a String.
   */
  private static String START_INDEX =
    "oracle.apps.fnd.oam.handlers.activity.SessionWaitEventHandler.START_INDEX";
  private static final String CURRENT_BOBJ =
    "oracle.apps.fnd.oam.handlers.activity.SessionWaitEventHandler.CURRENT_BOBJ";
  /**
   * Prefix of per-target session keys, e.g. target "PROD" gives P_BOBJ + ".PROD"; getDataTable
   * strips the prefix and dot again to recover the target.
   */
  private static final String P_BOBJ =
    "oracle.apps.fnd.oam.handlers.activity.SessionWaitEventHandler.BOBJ";

  private static final String UIX_TABLE = "SessionWaitEventTable";
  private static final String SESSION_WAIT_EVENT_TABLE =
    "SessionWaitEventTable";
  private static final String SESSION_WAIT_EVENT_PAGE = "SessionWaitEventTable";


  /**
   * Rows per page, used both for the slice fetched by getTableRows and as the TableData block
   * size, so the two must agree.
   */
  private static int BLOCK_SIZE = 10;
  /**
   * Number of displayed columns: the capacity of each row map and the column count passed to
   * getSortStates.
   */
  private static int MAP_COUNT = 2;
  /**
   * Displayed column indexes, mapped to business-object sort attributes by getSortAttrib and back
   * by getSortColumn.
   */
  private static final int D_EVENT = 0;
  private static final int D_TOTAL_WAIT = 1;

  private static String UPDATE_TIME = "updateTime";

  /**
   * constructor
   */

  public SessionWaitEventHandler()
  {
  }

  /**
   * Handles only events whose source is the session wait table; others leave the session
   * unchanged, and the same page is returned either way.
   */
  public static EventResult doSort(BajaContext bc, Page cp, PageEvent pe) throws Throwable
  {
    String mthNm = "doSort";

    if (DEBUG) Logger.println("In:" + clNm + "." + mthNm, 0);
    DataObject dictionary = null;

    if (pe.getParameter("source").equals(UIX_TABLE))
    {
      // get column and sort order
      int column =
        Integer.parseInt(pe.getParameter("value"));
      boolean reverse = reverseSortOrderB(pe.getParameter("state"));
      // Example: column value "1" is D_TOTAL_WAIT and maps to attribute 4; an index other than 0
      // or 1 maps to -1.
      int sortAttrib = getSortAttrib(column);
      String targetProp = cp.getProperty("target");
      String currentBOBJkey =
        (String) getSessionObject(bc, CURRENT_BOBJ);

      // Creates the current key and the business object lazily, so sorting works even before the
      // table has been rendered once.
      if (currentBOBJkey == null)
      {
        currentBOBJkey = P_BOBJ + "." + targetProp;
        setSessionObject(bc, CURRENT_BOBJ, currentBOBJkey);
      }
      SessionWaitEvents psio =
        (SessionWaitEvents) getSessionObject(bc,
                                             currentBOBJkey);
      if (psio == null)
      {
        psio = new SessionWaitEvents(targetProp);
        setSessionObject(bc, currentBOBJkey, psio);
      }

      psio.setSort(sortAttrib, reverse);

      // On any event other then paging reset the index.
      setSessionObject(bc, START_INDEX, String.valueOf(0));
    }
    if (DEBUG) Logger.println("Out:" + clNm + "." + mthNm, 0);
    return new EventResult(cp);
  }

  /**
   * Stores the paging event's "value" verbatim as the new start index; getDataTable reads it back
   * through getSTART_INDEX.
   */
  public static EventResult doGo(BajaContext bc, Page cp, PageEvent pe) throws
    Throwable
  {
    String mthNm = "doGo";

    if (DEBUG) Logger.println("In:" + clNm + "." + mthNm, 0);
    if (pe.getParameter("source").equals(UIX_TABLE))
    {
      String s = pe.getParameter("value");
      setSessionObject(bc, START_INDEX, s);
    }

    if (DEBUG) Logger.println("Out:" + clNm + "." + mthNm, 0);
    return null;
  }

  public static DataObject getDataTable(RenderingContext context,
                                                     String partID,
                                                     String rowKey)
  {
    String mthNm = "getTable";

    if (DEBUG) Logger.println("In:" + clNm + "." + mthNm, 0);
    SessionWaitEvents psio = null;
    Exception ex = null;
    DataObject dictionary = null;
    BajaContext bc = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    String tableTitle = null;
    String pageRefreshTime = "";

    String tableDest = null;
    DataObject tableSortState = null;
    TableData tableData = null;

    try
    {
      String target = page.getProperty("target");
      String currentBOBJkey = null;
      // A non-empty target property picks and records its key; otherwise the key used last in this
      // session is reused.
      if ( (target != null) && (!target.equals("")))
      {
        currentBOBJkey = P_BOBJ + "." + target;
        setSessionObject(context, CURRENT_BOBJ, currentBOBJkey);
      }
      else
      {
        currentBOBJkey =
          (String) getSessionObject(context, CURRENT_BOBJ);
      }

      if (currentBOBJkey == null)
        checkAppsName(target, bc);
      psio =
        (SessionWaitEvents) getSessionObject(context,
                                             currentBOBJkey);
      if (psio == null)
      {

        // The target name is recovered from the key by dropping P_BOBJ and the following dot.
        String appName =
          currentBOBJkey.substring(P_BOBJ.length() + 1);
        if (DEBUG)
          Logger.println("appsName" +
                         ":" + appName, 0);
        psio = new SessionWaitEvents(appName);
        setSessionObject(context, currentBOBJkey, psio);
      }

      //Set up the table data.
      Hashtable styleTable = new Hashtable();
      styleTable.put("target", psio.getAppsName());

      tableDest =
        PageUtil.getDestination(bc, SESSION_WAIT_EVENT_TABLE,
                                styleTable,
                                null);
        // getTableRows may reset START_INDEX to 0 when it reloads, so initialIndex is read after
        // that call, which keeps TableData consistent with the rows just fetched.
        DataObject[] sl = getTableRows(psio, getSTART_INDEX(START_INDEX, bc),
                                       context);
       int  initialIndex = getSTART_INDEX(START_INDEX, bc);
       tableData = new TableData(sl, initialIndex, psio.size());
       tableData.setBlockSize(BLOCK_SIZE);
      tableTitle = getTableHeader(psio.getAppsName(), bc);
      pageRefreshTime = psio.getUpdateTime();

      //Get the current sort order.
      tableSortState =

        getSortStates(getSortColumn(psio.getSortAttrib()),
                      JavaUtil.sortOrder(psio.getSortOrder()), MAP_COUNT);

    }
    catch (Exception e)
    {
      Logger.println(e, 1);
      ex = e;
    }

    if (DEBUG) Logger.println("Out:" + clNm + "." + mthNm, 0);

    // Built even when an exception occurred; in that case the table fields are null and only the
    // error entries are used.
    dictionary = getTableDataMap(ex, tableTitle, pageRefreshTime,
                                 tableDest,
                                 tableData,
                                 tableSortState);

    OAMSupportUtil.savePage(context,
      "oracle.apps.fnd.oam.servlet.ui.handlers.activity.SessionWaitEventHandler.getDataTable",
      dictionary);
    return dictionary;

  }

  /**
   * Example: with ex set, the map holds updateTime, node="errNode" and errMsg; without it,
   * updateTime, node="okNode", tableDest, currentTable and sortState.
   */
  public static DictionaryData getTableDataMap(Exception ex,
                                               String tableTitle,
                                               String pageRefreshTime,
                                               String tableDest,

                                               DataObject tableData,
                                               DataObject tableSortState) throws
    NullPointerException
  {

    ArrayMap map = new ArrayMap(4, 4);
    map.put(UPDATE_TIME, pageRefreshTime);

    if (ex != null)
    {
       map.put("node", "errNode");
       map.put("errMsg", ex.toString());
    }
    else
    {
      map.put("node", "okNode");
      map.put("tableDest", tableDest);
      map.put("currentTable", tableData);

      map.put("sortState", tableSortState);
    }
    return new DictionaryData(map);
  }

  private static DataObject[] getTableRows(SessionWaitEvents psio
                                                    , int startIndex
                                                    , RenderingContext context)
   throws Exception
  {
    Page currentPage = BajaRenderingContext.getPage(context);

    // Reloads when a refresh is requested for this key, when the object holds no rows yet, or when
    // the page is reloaded; otherwise the cached list is paged.
    if (refreshPage(context, "REFRESH_KEY:SEESION_WAIT")||
        psio.isEmpty()|| isPageReloaded(context))
    {
      // refresh the data.
      String curtime = geCurrentDateTimeStringInUserTZ(BajaRenderingContext.getBajaContext(context), currentPage);
      // The connection is returned in the finally block even if retrieveList throws, and the
      // exception then reaches getDataTable's catch.
      Connection conn = getAppsDatabaseConnection(context,psio.getAppsName());
      try
      {
        psio.retrieveList(conn);
        psio.setUpdateTime(curtime);
      }
      finally
      {
        if (conn != null)
          returnAppsDatabaseConnection(context, conn);
      }
      // New data always starts at the first page, both for this call and in the session value
      // later calls read.
      startIndex = 0;
      setSessionObject(context, START_INDEX, String.valueOf(0));
    }
    // Takes up to BLOCK_SIZE entries starting at startIndex from the cached list.
    ArrayList datalist = psio.getList( startIndex, BLOCK_SIZE);
    DataObject[] mappedList =
      getMappedList(psio.getAppsName(), datalist, context, currentPage);
    return mappedList;
  }

  /**
   * Appends to the page URL a fragment made of the encoded, translated SESSION_WAIT_EVENT label,
   * so the link points at that anchor on the page.
   */
  public static DataObject getFormDest(RenderingContext context, String pagename,String refkey)
  {
    BajaContext bc = BajaRenderingContext.getBajaContext(context);
    DataObject objPageUrl = getPageURLWithPageProp(context, pagename,refkey);
    DictionaryData dictPageUrl =
      (DictionaryData) objPageUrl;

      // The cast assumes getPageURLWithPageProp returns a DictionaryData containing a "url" entry.
      String pageUrl = (String) dictPageUrl.selectValue(context, "url");

      ResourceBundle ActivityRb =
        ResourceBundle.getBundle(
          "oracle.apps.fnd.oam.resources.ActivityResourceBundle",
          bc.getLocaleContext().getLocale());

   String  result = pageUrl + "#" +
                   PageUtil.encode(bc, ActivityRb.getString("SESSION_WAIT_EVENT"));
    ArrayMap map = new ArrayMap(1);

    map.put("url", result);
    return new DictionaryData(map);

  }

  private static String getTableHeader(String appsName, BajaContext context)
  {

    ResourceBundle ActivityRb =
      ResourceBundle.getBundle(
        "oracle.apps.fnd.oam.resources.ActivityResourceBundle",
        context.getLocaleContext().getLocale());

    String msgStr = "Session Wait Events";
    Object[] msgArgs =
      {appsName };
    MessageFormat msgObj1;
    // The pattern is the fixed English text followed directly by {0}; for example appsName "PROD"
    // formats as "Session Wait EventsPROD".
    msgObj1 = new MessageFormat(msgStr + "{0}");
    return msgObj1.format(msgArgs);

  }

  // Maps the business object sort attribute to the displayed column index.
  private static int getSortColumn(int i)
  {
    int ret = -1;
    switch (i)
    {
    case 0:
      ret = D_EVENT;
      break;
    case 4:
      ret = D_TOTAL_WAIT;
      break;
    }
    return ret;
  }

  // Maps the displayed column index to the business object sort attribute.
  private static int getSortAttrib(int i)
  {
    int ret = -1;
    switch (i)
    {
    case D_EVENT:
      ret = 0;
      break;
    case D_TOTAL_WAIT:
      ret = 4;
      break;
    }
    return ret;
  }

  /**
   * Turns each SessionWait into a two-entry row, "name" with the event name and "total_wait" as a
   * string, keeping the list order; an empty list gives an empty array.
   */
  private static DataObject[] getMappedList(String appName,
                                            List list,
                                            RenderingContext context,
                                            Page currentPage)
  {
    String mthName = "getMappedList";
    BajaContext bc = BajaRenderingContext.getBajaContext(context);
    if (DEBUG)
      Logger.println("In:" + clNm + "." + mthName, 0);

    int s = list.size();
    DataObject[] result = new DataObject[s];
    for (int i = 0; i < s; i++)
    {

      SessionWait link = (SessionWait) list.get(i);
      ArrayMap am = new ArrayMap(MAP_COUNT);
      String name = link.getEventName();
      am.put("name", name);
      am.put("total_wait", String.valueOf(link.getTotal_wait()));

      result[i] = new DictionaryData(am);


    }
    if (DEBUG)
      Logger.println("Out:" + clNm + "." + mthName, 0);

    return result;
  }


}
