/*
 * Builds the data for an application-node activity table with four counts per node: database
 * sessions, running requests, forms and service processes. getDataTable loads a NodeActivityList
 * for the page's "target" property over an apps database connection and maps each node to a row of
 * counts and drill-down links. It returns an okNode map with header, rows and update time, or an
 * errNode map when loading or mapping throws. getMappedList puts the four column totals in the
 * session, and getTotalRowData reads and removes them. The totals row therefore reflects the last
 * getDataTable call in the same session.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.systems;

import java.sql.Connection;
import java.util.List;

import oracle.apps.fnd.oam.bobj.systems.NodeActivity;
import oracle.apps.fnd.oam.bobj.systems.NodeActivityList;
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
    NodeActivityHandler
    extends OAMHandler
{
  public static final String RCS_ID =
    "$Header: NodeActivityHandler.java 120.1 2006/01/12 14:12:02 devuser noship $";

  private static boolean DEBUG = true;
  private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.systems.NodeActivityHandler";
  private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
  private static final String P_BOBJ = clNm + ".BOBJ";
  /**
   * Session keys for the four totals, prefixed with this class name so they stay apart from
   * InstActivityHandler's keys of the same suffix.
   */
  private static final String TOTAL_SESSIONS = clNm + ".TOTAL_SESSIONS";
  private static final String TOTAL_REQS = clNm + ".TOTAL_REQS";
  private static final String TOTAL_FORMS = clNm + ".TOTAL_FORMS";
  private static final String TOTAL_PROCS = clNm + ".TOTAL_PROCS";


  /**
   * Failures are caught and logged, leaving table data and header null, and become an errNode map.
   * Either way the resulting map is passed to OAMSupportUtil.savePage before it is returned.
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
    NodeActivityList nodeActivityList = null;
    String updateInfo = "";
    try
    {
      String target = page.getProperty("target");
      nodeActivityList = new NodeActivityList(target);
      DataObject[] rows = getTableRows(nodeActivityList, pRenderingContext);
      data = new TableData(rows, 1 /* row No */, nodeActivityList.listSize());
      // Block size equals the number of rows so the full table is shown
      data.setBlockSize(nodeActivityList.listSize());
      tableHeader = getTableHeader(nodeActivityList.getAppsName(), context);
      // The stored last-update time is shown, in the user's time zone, only when rows exist and
      // that time is set. Otherwise the current time is shown.
      if ((nodeActivityList.listSize() > 0) && ((nodeActivityList.getLastUpdate() != null)) )
      {
        updateInfo = convertServerToUserTimezoneString(context, nodeActivityList.getLastUpdate());
      } // No Update or No Records: Display Current User Time
      else {

        updateInfo = geCurrentDateTimeStringInUserTZ(context, page);
      }
    }
    catch ( Exception ex )
    {
      Logger.println(ex, 1);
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
   * The "node" value selects the branch. An error map holds only node and errMsg, the exception's
   * toString text. An ok map stores the arguments under header, currentTable and nodeUpdateTime
   * even if they are null.
   */
  public static DictionaryData
      getTableDataMap(Exception pException,
                    String pTableHeader,
                    DataObject pData,
                    String pNodeUpdateTime)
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
      map.put("nodeUpdateTime", pNodeUpdateTime);
    }
    return new DictionaryData(map);
  }

  /**
   * The connection is returned in finally, so it goes back even when retrieveList throws; the
   * exception then reaches getDataTable. Rows are mapped afterwards from the list already loaded.
   */
  private static DataObject[]
      getTableRows(NodeActivityList pNodeActivityList,
                   RenderingContext pRenderingContext) throws Exception
  {
    Connection conn = getAppsDatabaseConnection(pRenderingContext, pNodeActivityList.getAppsName());
    try
    {
      pNodeActivityList.retrieveList(conn);
    }
    finally
    {
      returnAppsDatabaseConnection(pRenderingContext, conn);
    }
    return getMappedList(pNodeActivityList.getList(), pRenderingContext);
  }

  private static String getTableHeader(String pAppsName,
                                       BajaContext pContext)
  {
    pContext.getLocaleContext().getLocale();

    // Fixed header text, the apps name is not substituted
    return "Application Tire Nodes";
  }

  /**
   * One DictionaryData per node, in list order, with counts as strings and the four counts summed.
   * Example: nodes with 2 and 0 forms give a forms total of 2, and only the first row gets
   * form_link.
   */
  private static DataObject[]
      getMappedList(List pList, RenderingContext pRenderingContext)
  {
    int rSize = pList.size();
    // An empty list returns at once and stores no totals. getTotalRowData then keeps its "0"
    // defaults unless values are still left in the session.
    if ( rSize == 0) {
      return new DataObject[0];
    }
    DataObject[] dataObject = new DataObject[rSize];
    BajaContext context = BajaRenderingContext.getBajaContext(pRenderingContext);
    Page page = BajaRenderingContext.getPage(pRenderingContext);
    String target = page.getProperty("target");
    ArrayMap map = null;
    DictionaryData entry = null;
    int totalDBSessions = 0;
    int totalRunningReqs = 0;
    int totalForms = 0;
    int totalProcs = 0;
    // This one params map, holding only the target, is built before the loop and reused for every
    // plain link. It is never changed inside the loop.
    ArrayMap params = new ArrayMap(6);
    params.put("target", target);
    String cPage="";
    String link="";


    for (int idx = 0; idx < rSize; idx++)
    {
      NodeActivity nAct = (NodeActivity)pList.get(idx);
      map = new ArrayMap(5);
      map.put("nodeName", nAct.getNodeName());
      map.put("sessions", String.valueOf(nAct.getDBSessions()));
      totalDBSessions = totalDBSessions + nAct.getDBSessions();
      map.put("reqs", String.valueOf(nAct.getRunningReqs()));
      totalRunningReqs = totalRunningReqs + nAct.getRunningReqs();
      map.put("forms", String.valueOf(nAct.getForms()));
      totalForms = totalForms + nAct.getForms();
      map.put("procs", String.valueOf(nAct.getServiceProcesses()));
      totalProcs = totalProcs + nAct.getServiceProcesses();

      // Working Set Drill Down Links
      link = null;
      // The node-name link has no count test and is set whenever a URL is returned.
      cPage = "NODE_LIST";
      link = getNavLinkURL(context, page, cPage, params);

      if (link != null)
      {
          map.put("node_link", link);
      }
      // DB Sessions
      cPage="CUSTOM_SQL_REPORTS";
      // The session report gets its own params map, so the form parameters below are never mixed
      // into the shared params.
      ArrayMap sqlParams = new ArrayMap(1);
      // Single Parameter
      sqlParams.put("target", target);

      // Report Drill Down
      String formAction="executeSQLStatement";

      String formTargetReportName=nAct.getNodeName();

      // Tells CUSTOM_SQL_REPORTS to run executeSQLStatement on afamdbssn.sql with one input
      // parameter, this row's node name.
      ArrayMap formParams = new ArrayMap(1);
      // Node Associations
      formParams.put("sqlFileName","afamdbssn.sql");
      formParams.put("inputParamsTable:length","1");
      // Report Parameters which are Machine Name
      formParams.put("inputParamsTable:param:0",formTargetReportName);

      link = getNavLinkURL(context, page, cPage,
                                  sqlParams ,
                                  formAction,
                                  formParams);
      // Add it to Table
      if (link != null)
      {
        // Drill Down only if Value is Non-Zero
        if (nAct.getDBSessions() != 0 ) {
        map.put("session_link", link);
        }
      }

      link = null;
      cPage = "RUNNING_REQUEST";
      link = getNavLinkURL(context, page, cPage, params);

      if (link != null)
      {
        // Drill Down only if Value is Non-Zero
        if (nAct.getRunningReqs() != 0 ) {
          map.put("req_link", link);
        }
      }
      link = null;
      cPage = "FORMS_SESSION";
      link = getNavLinkURL(context, page, cPage, params);

      if (link != null)
      {
        // Drill Down only if Value is Non-Zero
        if (nAct.getForms() != 0 ) {
          map.put("form_link", link);
        }

      }
      // Service Processes
      link = null;
      // The service-process link points at MONITOR_SYSTEM and, like the other count links, is
      // added only for a non-zero count.
      cPage = "MONITOR_SYSTEM";
      link = getNavLinkURL(context, page, cPage, params);

      if (link != null)
      {
        // Drill Down only if Value is Non-Zero
        if (nAct.getServiceProcesses() != 0 ) {
          map.put("proc_link", link);
        }
      }


      entry = new DictionaryData(map);
      dataObject[idx] = entry;
    }

    // Each total is stored as String.valueOf text, so zero is stored as exactly "0", the value
    // getTotalRowData tests for.
    setSessionObject(pRenderingContext, TOTAL_SESSIONS, String.valueOf(totalDBSessions));
    setSessionObject(pRenderingContext, TOTAL_REQS, String.valueOf(totalRunningReqs));
    setSessionObject(pRenderingContext, TOTAL_FORMS, String.valueOf(totalForms));
    setSessionObject(pRenderingContext, TOTAL_PROCS, String.valueOf(totalProcs));

    return dataObject;
  }

  /**
   * Each total starts as "0" and is replaced by the session value when present. The value is then
   * removed, so a repeat call without a new getDataTable shows zeros. A drill-down link is added
   * only when a URL is returned and its total is not "0".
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
    String total_Procs = "0";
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
    // The service-process total is read and cleared like the other three, giving four values for
    // the totals row.
    if (getSessionObject(pRenderingContext, TOTAL_PROCS) != null) {
      total_Procs = (String) getSessionObject(pRenderingContext, TOTAL_PROCS);
      removeSessionObject(pRenderingContext,TOTAL_PROCS);
    }

    map.put("tot_sessions", total_DBSession);
    map.put("tot_reqs", total_Reqs);
    map.put("tot_forms", total_Forms);
    map.put("tot_procs", total_Procs);
    // Add It to the ArrayMap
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
    // This link names afamdbss.sql and sets no param:0 value, so no node name is passed, unlike
    // the per-node link.
    ArrayMap formParams = new ArrayMap(1);
    // Node Associations
    formParams.put("sqlFileName","afamdbss.sql");
    formParams.put("inputParamsTable:length","1");

    // Every link in the totals row shares params, which holds only the target.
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

    // Service Processes
      link = null;
      // MONITOR_SYSTEM link for the process total, shown only when that total is non-zero.
      cPage = "MONITOR_SYSTEM";
      link = getNavLinkURL(context, page, cPage, params);

      if (link != null && !total_Procs.equals("0"))
      {
        // Drill Down only if Value is Non-Zero
          map.put("proc_link", link);
      }

    entry = new DictionaryData(map);
    // The row is saved under a key distinct from getDataTable's before it is returned.
    OAMSupportUtil.savePage(pRenderingContext, clNm + ".getTotalRowData", entry);
    return entry;
  }
}
