/*
 * Builds the data for a database-instance activity table. getDataTable loads an InstActivityList
 * for the page's "target" property over an apps database connection and turns each entry into a
 * row of counts and drill-down links. It wraps the rows, a header and an update time in an okNode
 * map, or returns an errNode map if anything throws. While mapping rows, the three column totals
 * are summed and put in the session. getTotalRowData reads and removes them for the totals row, so
 * it must run after getDataTable in the same session or it shows zeros.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.systems;

import java.sql.Connection;
import java.util.List;

import oracle.apps.fnd.oam.bobj.systems.InstActivity;
import oracle.apps.fnd.oam.bobj.systems.InstActivityList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class
    InstActivityHandler
    extends OAMHandler
{
  public static final String RCS_ID =
    "$Header: InstActivityHandler.java 120.1 2006/01/12 14:12:47 devuser noship $";

  private static boolean DEBUG = true;
  private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.systems.InstActivityHandler";
  private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
  private static final String P_BOBJ = clNm + ".BOBJ";
  /**
   * Session keys that carry totals from getMappedList to getTotalRowData. The class-name prefix
   * keeps them apart from the same-named keys that NodeActivityHandler builds from its own class
   * name.
   */
  private static final String TOTAL_SESSIONS = clNm + ".TOTAL_SESSIONS";
  private static final String TOTAL_REQS = clNm + ".TOTAL_REQS";
  private static final String TOTAL_FORMS = clNm + ".TOTAL_FORMS";


  /**
   * Any exception from loading or mapping is caught and logged, leaving data and tableHeader null,
   * and the result becomes an errNode map. Either way the map goes to OAMSupportUtil.savePage
   * under a method-specific key before it is returned.
   */
  public static DataObject
      getDataTable(RenderingContext pRenderingContext,
                   String pBdrKey,
                   String pItemKey)

  {
    if (DEBUG)
      Logger.println("In:" + clNm + "." + "getDataTable",
                     0);
    Exception error = null;
    TableData data = null;
    BajaContext context =
      BajaRenderingContext.getBajaContext(pRenderingContext);
    Page page = BajaRenderingContext.getPage(pRenderingContext);
    String tableHeader = null;
    InstActivityList instActivityList = null;
    String updateInfo = "";
    try
    {
      String target = page.getProperty("target");
      instActivityList = new InstActivityList(target);
      DataObject[] rows =
        getTableRows(instActivityList, pRenderingContext);
        data = new TableData(rows, 1 /* row No */, instActivityList.listSize());
        // Block size equals the number of rows so the full table is shown
        data.setBlockSize(instActivityList.listSize());
      tableHeader = getTableHeader(instActivityList.getAppsName(), context);
      // The list's own last-update time is used only when there is at least one row and that time
      // is set. It is converted from server to user time zone.
      if ((instActivityList.listSize() > 0) && ((instActivityList.getLastUpdate() != null)) )
      {
        updateInfo = convertServerToUserTimezoneString(context, instActivityList.getLastUpdate());
      } // No Update or No Records: Display Current User Time
      else {

        updateInfo = geCurrentDateTimeStringInUserTZ(context, page);
      }
    }
    catch ( Exception ex )
    {
      Logger.println(ex, 3);
      error = ex;
    }
    if (DEBUG)
      Logger.println("Out:" + clNm + "." + "getDataTable",
                     0);
      DictionaryData tableData = getTableDataMap(error, tableHeader, data, updateInfo);
      OAMSupportUtil.savePage(pRenderingContext, clNm + ".getDataTable", tableData);
      return tableData;
  }

  /**
   * The "node" value tells the page which branch applies. The error branch sets only node and
   * errMsg, so header, table and update time are absent. The ok branch stores its arguments as
   * given, even if null.
   */
  public static DictionaryData
      getTableDataMap(Exception pException,
                    String pTableHeader,
                    DataObject pData,
                    String pInstUpdateTime)
      throws NullPointerException
  {
    ArrayMap map = new ArrayMap(4, 4);
    String nodeName;

    if (pException != null)
    {
      nodeName = "errNode";
      map.put("node", nodeName);
      map.put("errMsg", pException.toString());
    }
    else
    {
      nodeName = "okNode";
      map.put("node", nodeName);
      map.put("header", pTableHeader);
      map.put("currentTable", pData);
      map.put("instUpdateTime", pInstUpdateTime);
    }
    return new DictionaryData(map);
  }

  /**
   * The connection is borrowed for the list's apps name and handed back in finally, whether
   * retrieveList succeeds or throws. Exceptions pass up to getDataTable. Mapping runs after the
   * connection is returned and uses only the list already held in memory.
   */
  private static DataObject[]
      getTableRows(InstActivityList pInstActivityList,
                   RenderingContext pRenderingContext) throws Exception
  {
    Connection conn = getAppsDatabaseConnection(pRenderingContext, pInstActivityList.getAppsName());
    try
    {
      pInstActivityList.retrieveList(conn);
    }
    finally
    {
      returnAppsDatabaseConnection(pRenderingContext, conn);
    }
    return getMappedList(pInstActivityList.getList(), pRenderingContext);
  }

  private static String getTableHeader(String pAppsName,
                                       BajaContext pContext)
  {
    pContext.getLocaleContext().getLocale();

    // Fixed header text, the apps name is not substituted
    return "Database Instances";
  }

  /**
   * Builds one DictionaryData per entry, in list order, with counts stored as strings, and sums
   * the three counts as it goes. An empty list gives an empty array and stores totals of "0".
   * Example: two instances with 3 and 0 sessions give a session total of 3, and only the first row
   * gets a session_link.
   */
  private static DataObject[]
      getMappedList(List pList, RenderingContext pRenderingContext)
  {
    int rSize = pList.size();
    DataObject[] dataObject = new DataObject[rSize];
    BajaContext context = BajaRenderingContext.getBajaContext(pRenderingContext);
    Page page = BajaRenderingContext.getPage(pRenderingContext);
    String target = page.getProperty("target");
    ArrayMap map = null;
    int totalDBSessions = 0;
    int totalRunningReqs = 0;
    int totalForms = 0;
    DictionaryData entry = null;
    for (int idx = 0; idx < rSize; idx++)
    {
      InstActivity iAct = (InstActivity)pList.get(idx);
      map = new ArrayMap(5);
      map.put("instName", iAct.getInstName());
      map.put("sessions", String.valueOf(iAct.getDBSessions()));
      totalDBSessions = totalDBSessions + iAct.getDBSessions();
      map.put("reqs", String.valueOf(iAct.getRunningReqs()));
      totalRunningReqs = totalRunningReqs + iAct.getRunningReqs();
      map.put("forms", String.valueOf(iAct.getForms()));
      totalForms = totalForms + iAct.getForms();

      // Working Set Drill Down Links
      String cPage = "CUSTOM_SQL_REPORTS";
      ArrayMap params = new ArrayMap(1);
      // Add the Target Node
      params.put("target", target);


      // Report Drill Down
      String formAction="executeSQLStatement";

      String formTargetReportName=iAct.getInstName();

      // formParams tell the CUSTOM_SQL_REPORTS page to run executeSQLStatement on afamdbssi.sql
      // with exactly one input parameter. That parameter is this row's instance name, so the
      // report is narrowed to it.
      ArrayMap formParams = new ArrayMap(1);
      // Instance Associations
      formParams.put("sqlFileName","afamdbssi.sql");
      formParams.put("inputParamsTable:length","1");
      // Report Parameter is the Instance Name
      formParams.put("inputParamsTable:param:0",formTargetReportName);
      String link = getNavLinkURL(context, page, cPage,
                                  params ,
                                  formAction,
                                  formParams);
      // Add it to Table
      if (link != null)
      {
        // Drill Down only if Value is Non-Zero
        if (iAct.getDBSessions() != 0 ) {
        map.put("session_link", link);
        }
      }
      link = null;
      cPage = "RUNNING_REQUEST";
      // Each later link gets a fresh params map holding only the target, so entries from one link
      // never reach another.
      params = new ArrayMap(6);
      params.put("target", target);
      link = getNavLinkURL(context, page, cPage, params);

      if (link != null)
      {
        // Drill Down only if Value is Non-Zero
        if (iAct.getRunningReqs() != 0 ) {
          map.put("req_link", link);
        }
      }
      link = null;
      cPage = "FORMS_SESSION";
      params = new ArrayMap(6);
      params.put("target", target);
      link = getNavLinkURL(context, page, cPage, params);

      if (link != null)
      {
        // Drill Down only if Value is Non-Zero
        if (iAct.getForms() != 0 ) {
          map.put("form_link", link);
        }
      }

      link = null;
      cPage = "DB_STATUS";
      params = new ArrayMap(6);
      params.put("target", target);
      link = getNavLinkURL(context, page, cPage, params);

      if (link != null)
      {
          // The instance-name link has no count test; it is added whenever a URL comes back.
          map.put("inst_link", link);
      }

      entry = new DictionaryData(map);
      dataObject[idx] = entry;
    }
    // Totals are read back by getTotalRowData

    setSessionObject(pRenderingContext, TOTAL_SESSIONS, String.valueOf(totalDBSessions));
    // Totals are stored as String.valueOf text, so a zero total is exactly "0". That is the string
    // getTotalRowData compares against.
    setSessionObject(pRenderingContext, TOTAL_REQS, String.valueOf(totalRunningReqs));
    setSessionObject(pRenderingContext, TOTAL_FORMS, String.valueOf(totalForms));

    return dataObject;
  }
  /**
   * Each total starts as "0" and is replaced by the session value when one is present. The value
   * is then removed, so a second call without a fresh getDataTable gives zeros. Each drill-down
   * link is added only when a URL comes back and its total is not "0".
   */
  public static DataObject getTotalRowData(
                            RenderingContext pRenderingContext,
                            String pBdrKey,
                            String pItemKey)
  {
    ArrayMap map;
    DictionaryData entry = null;
    map = new ArrayMap (3 , 3 );
    BajaContext context =
      BajaRenderingContext.getBajaContext(pRenderingContext);
    Page page = BajaRenderingContext.getPage(pRenderingContext);
    String target = page.getProperty("target");
    // Initial Totals
    String total_DBSession = "0";
    String total_Reqs = "0";
    String total_Forms = "0";
    // Drill Down PArams
    String cPage=null;
    String link=null;
    ArrayMap params = new ArrayMap(6);
    params.put("target", target);
    // Read the Current Value of the Session Objects
    if (getSessionObject(pRenderingContext, TOTAL_SESSIONS) != null) {
      total_DBSession = (String) getSessionObject(pRenderingContext, TOTAL_SESSIONS);
      removeSessionObject(pRenderingContext,TOTAL_SESSIONS);
    }
    if (getSessionObject(pRenderingContext, TOTAL_REQS) != null) {
      total_Reqs = (String) getSessionObject(pRenderingContext, TOTAL_REQS);
      removeSessionObject(pRenderingContext,TOTAL_REQS);
    }
    if (getSessionObject(pRenderingContext, TOTAL_FORMS) != null) {
      total_Forms = (String) getSessionObject(pRenderingContext, TOTAL_FORMS);
      removeSessionObject(pRenderingContext,TOTAL_FORMS);
    }

    map.put("tot_sessions", total_DBSession);
    map.put("tot_reqs", total_Reqs);
    map.put("tot_forms", total_Forms);

    // Add the Drill Down Links

    // Working Set Drill Down Links
    // Running Concurrent Requets
    cPage = "RUNNING_REQUEST";
    link = getNavLinkURL(context, page, cPage, params);
    // Drill Down: Not Required when the total is Zero
    if (link != null && !total_Reqs.equals("0"))
    {
      map.put("req_link", link);
    }
    // DB Sessions
    cPage="CUSTOM_SQL_REPORTS";
    String formAction="executeSQLStatement";

    // Unlike the per-instance link, this one names afamdbss.sql and sets no param:0 value, so no
    // instance name is passed.
    ArrayMap formParams = new ArrayMap(1);
    // Node Associations
    formParams.put("sqlFileName","afamdbss.sql");
    formParams.put("inputParamsTable:length","1");

    // All three links here share one params map holding only the target.
    link = getNavLinkURL(context, page, cPage,
                                  params ,
                                  formAction,
                                  formParams);
    // Add it to Table
    if (link != null && !total_DBSession.equals("0"))
    {
        map.put("session_link", link);
    }
    // Forms Sessions
      link = null;
      cPage = "FORMS_SESSION";
      link = getNavLinkURL(context, page, cPage, params);

      if (link != null && !total_Forms.equals("0"))
      {
          // Drill Down only if Value is Non-Zero
          map.put("form_link", link);
      }


    entry = new DictionaryData(map);
    // The row is saved the same way as in getDataTable, under its own method-specific key.
    OAMSupportUtil.savePage(pRenderingContext, clNm + ".getTotalRowData", entry);
    return entry;
  }
}
