/*
 * Builds the data objects behind a set of concurrent-request charts. Each public get...Data method
 * reads the user's stored chart setting and returns a DictionaryData that tells the page to show
 * an error, a table, or a rendered chart. For charts, getChartDataObject calls _retrieveChart,
 * which loads counts and labels through RequestChartsUtil over an apps database connection, caches
 * the util object, and stores update and retrieve times in the session. _retrieveChart then builds
 * drill-down links, localizes status labels and passes a GraphData to ChartUtil. Every database
 * helper takes a connection from getAppsDatabaseConnection and returns it in a finally block.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cp;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.cp.ChartSetting;
import oracle.apps.fnd.oam.bobj.cp.RequestChartsUtil;
import oracle.apps.fnd.oam.sdk.chart.ChartUtil;
import oracle.apps.fnd.oam.sdk.chart.GraphData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Holds only static members. Each public handler takes a RenderingContext and reads the apps name
 * from the page's target property, not from its own nodeName or target arguments.
 */
public class CPChartsHandler extends OAMHandler {
  public static final String RCS_ID =
    "$Header: CPChartsHandler.java 120.1 2005/11/18 14:52:46 devuser noship $";
  private static boolean _DEBUG = true;
  /**
   * Used as the prefix of every cache and session key. For example, chart code C gives the keys
   * className+C, className+C+"updateTime" and className+C+"RETRIEVE_DATE".
   */
  private static String className =
    "servlet.ui.handlers.cp.CpChartsHandler";
  private static String RUNREQ_USER_HEADER = "RUNREQ_USER_HEADER";
  private static String CHART_OBJ_KEY = className + "RUNREQ_USER";
  /**
   * Copied into the GraphData mX and mY fields for every chart that formatGraphData builds.
   */
  public static final int m_x = 600;
  public static final int m_y = 300;
  /**
   * Passed as the lifetime argument each time a RequestChartsUtil is cached. It is public and
   * non-final, so assigning it changes every later cache write.
   */
  public static long cacheTime = 60000L;

  /**
   * Returns one of three shapes: {type=err, msg} when the setting cannot be read, {type=table}
   * when the user chose a table, or the chart map built by getChartDataObject. The other public
   * get...Data methods repeat this flow with a different reqType and chart code.
   */
  public static DataObject getRunReqUserData(RenderingContext context,
                                             String nodeName,
                                             String target) {
    // reqType chooses which stored setting retrieveChartSetting loads for the current user. The
    // eight public methods use 2, 3, 4, 5, 6, 7, 11 and 1.
    int reqType = 2;
    String chartType = "err";
    String errorMsg = null;
    ArrayMap row = new ArrayMap(3, 3);
    ChartSetting chartSetting = null;

    try {
      chartSetting = getChartSetting(context, reqType);
      chartType = chartSetting.getChartType();
    } catch (Exception e) {
      errorMsg = e.getMessage();
      Logger.println(e, 3);
    }
    // On this path no chart data is queried; only the exception message is handed back.
    if (errorMsg != null) {
      row.put("type", "err");
      row.put("msg", errorMsg);
      return new DictionaryData(row);
    }
    else if( chartType.equalsIgnoreCase("table")) {
      row.put("type", "table");
      return new DictionaryData(row);
    }
    // Any other type name, known or not, is turned into a graph type number here.
    int ct = getThinGraphType(chartType);
    int refresh_interval = 0;
    // The interval is forwarded only when the refresh type is "A" in any case. Otherwise 0 is
    // passed through to ChartUtil.createGraph.
    if(chartSetting.getRefreshType().equalsIgnoreCase("A"))
        refresh_interval = chartSetting.getRefreshInterval();
    
    // The chart code decides the query, the header text and the drill-down links further down.
    return getChartDataObject(context, ct,
                              RequestChartsUtil.RUNNING_REQ_USER, refresh_interval);
  }

  /**
   * Same flow as getRunReqUserData, with reqType 3 and the PENDING_REQ_USER chart.
   */
  public static DataObject getPendReqUserData(RenderingContext context,
                                              String nodeName,
                                              String target) {
    int reqType = 3;
    String chartType = "err";
    String errorMsg = null;
    ArrayMap row = new ArrayMap(3, 3);
    ChartSetting chartSetting = null;

    try {
      chartSetting = getChartSetting(context, reqType);
      chartType = chartSetting.getChartType();
    } catch (Exception e) {
      errorMsg = e.getMessage();
      Logger.println(e, 3);
    }
    if (errorMsg != null) {
      row.put("type", "err");
      row.put("msg", errorMsg);
      return new DictionaryData(row);
    }
    else if( chartType.equalsIgnoreCase("table")) {
      row.put("type", "table");
      return new DictionaryData(row);
    }
    int ct = getThinGraphType(chartType);
    int refresh_interval = 0;
    if(chartSetting.getRefreshType().equalsIgnoreCase("A"))
        refresh_interval = chartSetting.getRefreshInterval();
    
    return getChartDataObject(context, ct,
                              RequestChartsUtil.PENDING_REQ_USER, refresh_interval);
  }

  /**
   * Same flow as getRunReqUserData, with reqType 4 and the RUNNING_REQ_APPLICATION chart.
   */
  public static DataObject getRunReqApplicationData(RenderingContext context,
                                                    String nodeName,
                                                    String target) {
    int reqType = 4;
    String chartType = "err";
    String errorMsg = null;
    ArrayMap row = new ArrayMap(3, 3);
    ChartSetting chartSetting = null;

    try {
      chartSetting = getChartSetting(context, reqType);
      chartType = chartSetting.getChartType();
    } catch (Exception e) {
      errorMsg = e.getMessage();
      Logger.println(e, 3);
    }
    if (errorMsg != null) {
      row.put("type", "err");
      row.put("msg", errorMsg);
      return new DictionaryData(row);
    }
    else if( chartType.equalsIgnoreCase("table")) {
      row.put("type", "table");
      return new DictionaryData(row);
    }
    int ct = getThinGraphType(chartType);
    int refresh_interval = 0;
    if(chartSetting.getRefreshType().equalsIgnoreCase("A"))
        refresh_interval = chartSetting.getRefreshInterval();

    return getChartDataObject(context, ct,
                              RequestChartsUtil.RUNNING_REQ_APPLICATION, refresh_interval);
  }

  /**
   * Same flow as getRunReqUserData, with reqType 5 and the PENDING_REQ_APPLICATION chart.
   */
  public static DataObject getPendReqApplicationData(RenderingContext context,
                                                     String nodeName,
                                                     String target) {
    int reqType = 5;
    String chartType = "err";
    String errorMsg = null;
    ArrayMap row = new ArrayMap(3, 3);
    ChartSetting chartSetting = null;

    try {
      chartSetting = getChartSetting(context, reqType);
      chartType = chartSetting.getChartType();
    } catch (Exception e) {
      errorMsg = e.getMessage();
      Logger.println(e, 3);
    }
    if (errorMsg != null) {
      row.put("type", "err");
      row.put("msg", errorMsg);
      return new DictionaryData(row);
    }
    else if( chartType.equalsIgnoreCase("table")) {
      row.put("type", "table");
      return new DictionaryData(row);
    }
    int ct = getThinGraphType(chartType);
    int refresh_interval = 0;
    if(chartSetting.getRefreshType().equalsIgnoreCase("A"))
        refresh_interval = chartSetting.getRefreshInterval();

    return getChartDataObject(context, ct,
                              RequestChartsUtil.PENDING_REQ_APPLICATION, refresh_interval);
  }

  /**
   * Same flow as getRunReqUserData, with reqType 6 and the RUNNING_REQ_RESP chart.
   */
  public static DataObject getRunReqRespData(RenderingContext context,
                                             String nodeName,
                                             String target) {
    int reqType = 6;
    String chartType = "err";
    String errorMsg = null;
    ArrayMap row = new ArrayMap(3, 3);
    ChartSetting chartSetting = null;

    try {
      chartSetting = getChartSetting(context, reqType);
      chartType = chartSetting.getChartType();
    } catch (Exception e) {
      errorMsg = e.getMessage();
      Logger.println(e, 3);
    }
    if (errorMsg != null) {
      row.put("type", "err");
      row.put("msg", errorMsg);
      return new DictionaryData(row);
    }
    else if( chartType.equalsIgnoreCase("table")) {
      row.put("type", "table");
      return new DictionaryData(row);
    }
    int ct = getThinGraphType(chartType);
    int refresh_interval = 0;
    if(chartSetting.getRefreshType().equalsIgnoreCase("A"))
        refresh_interval = chartSetting.getRefreshInterval();
    
    return getChartDataObject(context, ct,
                              RequestChartsUtil.RUNNING_REQ_RESP, refresh_interval);
  }

  /**
   * Same flow as getRunReqUserData, with reqType 7 and the PENDING_REQ_RESP chart.
   */
  public static DataObject getPendReqRespData(RenderingContext context,
                                              String nodeName,
                                              String target) {
    int reqType = 7;
    String chartType = "err";
    String errorMsg = null;
    ArrayMap row = new ArrayMap(3, 3);
    ChartSetting chartSetting = null;

    try {
      chartSetting = getChartSetting(context, reqType);
      chartType = chartSetting.getChartType();
    } catch (Exception e) {
      errorMsg = e.getMessage();
      Logger.println(e, 3);
    }
    if (errorMsg != null) {
      row.put("type", "err");
      row.put("msg", errorMsg);
      return new DictionaryData(row);
    }
    else if( chartType.equalsIgnoreCase("table")) {
      row.put("type", "table");
      return new DictionaryData(row);
    }
    int ct = getThinGraphType(chartType);
    int refresh_interval = 0;
    if(chartSetting.getRefreshType().equalsIgnoreCase("A"))
        refresh_interval = chartSetting.getRefreshInterval();
    
    return getChartDataObject(context, ct,
                              RequestChartsUtil.PENDING_REQ_RESP, refresh_interval);
  }

  /**
   * Same flow as getRunReqUserData, with reqType 11 and the COMP_REQ_BY_STATUS chart. Its labels
   * are localized and it gets no drill-down links.
   */
  public static DataObject getCompReqByStatusData(RenderingContext context,
                                                  String nodeName,
                                                  String target) {
    int reqType = 11;
    String chartType = "err";
    String errorMsg = null;
    ArrayMap row = new ArrayMap(3, 3);
    ChartSetting chartSetting = null;

    try {
      chartSetting = getChartSetting(context, reqType);
      chartType = chartSetting.getChartType();
    } catch (Exception e) {
      errorMsg = e.getMessage();
      Logger.println(e, 3);
    }
    if (errorMsg != null) {
      row.put("type", "err");
      row.put("msg", errorMsg);
      return new DictionaryData(row);
    }
    else if( chartType.equalsIgnoreCase("table")) {
      row.put("type", "table");
      return new DictionaryData(row);
    }
    int ct = getThinGraphType(chartType);
    int refresh_interval = 0;
    if(chartSetting.getRefreshType().equalsIgnoreCase("A"))
        refresh_interval = chartSetting.getRefreshInterval();
        
    return getChartDataObject(context, ct,
                              RequestChartsUtil.COMP_REQ_BY_STATUS, refresh_interval);
  }

  /**
   * Same flow as getRunReqUserData, with reqType 1 and the REQ_BY_STATUS chart. Its labels are
   * localized and each status links to its own page.
   */
  public static DataObject getReqByStatusData(RenderingContext context,
                                              String nodeName,
                                              String target) {

    int reqType = 1;
    String chartType = "err";
    String errorMsg = null;
    ArrayMap row = new ArrayMap(3, 3);
    ChartSetting chartSetting = null;

    try {
      chartSetting = getChartSetting(context, reqType);
      chartType = chartSetting.getChartType();
    } catch (Exception e) {
      errorMsg = e.getMessage();
      Logger.println(e, 3);
    }
    if (errorMsg != null) {
      row.put("type", "err");
      row.put("msg", errorMsg);
      return new DictionaryData(row);
    }
    else if( chartType.equalsIgnoreCase("table")) {
      row.put("type", "table");
      return new DictionaryData(row);
    }
    int ct = getThinGraphType(chartType);
    int refresh_interval = 0;
    if(chartSetting.getRefreshType().equalsIgnoreCase("A"))
        refresh_interval = chartSetting.getRefreshInterval();
        
    return getChartDataObject(context, ct,
                              RequestChartsUtil.REQ_BY_STATUS, refresh_interval);
  }

  /**
   * The result always has type "chart", header, lastUpdate and lastRetrieve. It also carries
   * either node=okNode with the chart markup, or node=errNode with the message of the exception
   * that stopped retrieval.
   */
  private static DataObject getChartDataObject(RenderingContext context, 
                                               int chartType, String chartCode,
                                               int refresh_interval) {
    ArrayMap row = new ArrayMap(3, 3);
    String chart = null;
    String lastUpdate = "";
    String lastRetrieve = "";
    String errMsg = null;
    // These keys must be built exactly as in _retrieveChart, which writes the values that are read
    // back below.
    String updateTimeKey = className + chartCode + "updateTime";
    String retrieveDateKey = className + chartCode + "RETRIEVE_DATE";
    BajaContext _bc = BajaRenderingContext.getBajaContext(context);
    Page pg = BajaRenderingContext.getPage(context);

    try {
      // This returns null both when RequestChartsUtil reports no retrieve time and when the query
      // gives zero data rows.
      chart = _retrieveChart(context, chartType, chartCode, refresh_interval);

      // A null chart is replaced by the localized NO_DATA_FOUND_CHART text, so the okNode branch
      // never carries a null chart.
      if (chart == null) {
        ResourceBundle resBundle =
          ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CPResourceBundle",
                                   _bc.getLocaleContext().getLocale());
        chart = resBundle.getString("NO_DATA_FOUND_CHART");
      }
      // The times are read only after _retrieveChart has stored them, so they belong to this
      // request. If retrieval threw, these reads are skipped and both stay "".
      lastUpdate = (String)getSessionObject(context, updateTimeKey);
      lastRetrieve = (String)getSessionObject(context, retrieveDateKey);

    } catch (SQLException ex) {
      errMsg = ex.getMessage();
      Logger.println(ex, 3);
    } catch (Exception ex) {
      errMsg = ex.getMessage();
      Logger.println(ex, 3);
    }

    // The header is built outside the try block, so a missing resource key or other failure in
    // getHeader reaches the caller instead of becoming errNode.
    row.put("header", getHeader(context, chartCode));
    row.put("lastUpdate", lastUpdate);
    row.put("lastRetrieve", lastRetrieve);
    row.put("type", "chart");
    if (errMsg != null) {
      row.put("node", "errNode");
      row.put("errMsg", errMsg);
    }
    else {
      row.put("node", "okNode");
      row.put("chart", chart);
    }
    return new DictionaryData(row);
  }

  /**
   * Picks a localized title for the chart code and returns it joined with the apps name.
   */
  private static String getHeader(RenderingContext context,
                                  String chartCode) {
    String header = null;
    String target = _getAppsName(context);
    String reportTitle = null;
    ResourceBundle rb =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CPResourceBundle",
                               BajaRenderingContext.getBajaContext(context).getLocaleContext().getLocale());
    // This default is kept for any chart code that matches none of the branches below.
    reportTitle = rb.getString("RUN_REQ_PER_USER");

    if (chartCode.equalsIgnoreCase(RequestChartsUtil.RUNNING_REQ_USER)) {
      reportTitle = rb.getString("RUN_REQ_PER_USER");
    }
    else if (chartCode.equalsIgnoreCase(RequestChartsUtil.
                                        PENDING_REQ_USER)) {
      reportTitle = rb.getString("PEND_REQ_PER_USER");
    }
    else if (chartCode.equalsIgnoreCase(RequestChartsUtil.
                                        RUNNING_REQ_APPLICATION)) {
      reportTitle = rb.getString("RUN_REQ_PER_APP");
    }
    else if (chartCode.equalsIgnoreCase(RequestChartsUtil.
                                        PENDING_REQ_APPLICATION)) {
      reportTitle = rb.getString("PEND_REQ_PER_APP");
    }
    else if (chartCode.equalsIgnoreCase(RequestChartsUtil.
                                        RUNNING_REQ_RESP)) {
      reportTitle = rb.getString("RUN_REQ_PER_RESP");
    }
    else if (chartCode.equalsIgnoreCase(RequestChartsUtil.
                                        PENDING_REQ_RESP)) {
      reportTitle = rb.getString("PEND_REQ_PER_RESP");
    }
    else if (chartCode.equalsIgnoreCase(RequestChartsUtil.
                                        COMP_REQ_BY_STATUS)) {
      reportTitle = rb.getString("COMP_REQ_STATUS");
    }
    else if (chartCode.equalsIgnoreCase(RequestChartsUtil.REQ_BY_STATUS)) {
      reportTitle = rb.getString("REQ_BY_STATUS");
    }
    // With the pattern "{2}{0}{1}", a title "T" and an apps name "X" format as "T:X".
    Object[] arguments = {":", target, reportTitle};
    String chartHeader = "{0}" + "{1}";
    // The title is passed as an argument rather than as part of the MessageFormat pattern, so a
    // localized title containing '{' or a single quote is printed as is.
    chartHeader = "{2}" + chartHeader;

    MessageFormat formatter = new MessageFormat(chartHeader);
    header = formatter.format(arguments);
    return header;
  }

  /**
   * Replaces, in place, each label that equals a known status constant (ignoring case) with its
   * localized text. Labels that match nothing are left unchanged. The caller's array is modified,
   * so callers must finish any comparison against raw status codes first.
   */
  private static void translateLabels(String labels[],
                                      RenderingContext context) {
    ResourceBundle rb =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CPResourceBundle",
                               BajaRenderingContext.getBajaContext(context).getLocaleContext().getLocale());

    for (int i = 0; i < labels.length; i++) {
      if (labels[i].equalsIgnoreCase(RequestChartsUtil.
                                     COMP_SUCCESSFUL)) {
        labels[i] = rb.getString("SUCCESSFUL");
      }
      else if (labels[i].equalsIgnoreCase(RequestChartsUtil.
                                          COMP_TERMINATE)) {
        labels[i] = rb.getString("TERMINATED");
      }
      else if (labels[i].equalsIgnoreCase(RequestChartsUtil.
                                          COMP_ERROR)) {
        labels[i] = rb.getString("ERROR");
      }
      else if (labels[i].equalsIgnoreCase(RequestChartsUtil.
                                          COMP_WARNING)) {
        labels[i] = rb.getString("WARNING");
      }
      else if (labels[i].equalsIgnoreCase(RequestChartsUtil.PENDING)) {
        labels[i] = rb.getString("PENDING");
      }
      else if (labels[i].equalsIgnoreCase(RequestChartsUtil.RUNNING)) {
        labels[i] = rb.getString("RUNNING");
      }
      else if (labels[i].equalsIgnoreCase(RequestChartsUtil.
                                          WAITING_ON_LOCK)) {
        labels[i] = rb.getString("WAITING_ON_LOCK");
      }
      else if (labels[i].equalsIgnoreCase(RequestChartsUtil.INACTIVE)) {
        labels[i] = rb.getString("INACTIVE");
      }
      else if (labels[i].equalsIgnoreCase(RequestChartsUtil.
                                          COMPLETED_LAST_HOUR)) {
        labels[i] = rb.getString("COMPLETED_LAST_HOUR");
      }
    }
  }

  /**
   * Loads the stored chart preference for reqType and the current apps user. Any SQL or lookup
   * failure is thrown to the public handler, which turns it into an err map.
   */
  private static ChartSetting getChartSetting(RenderingContext context,
                                              int reqType) throws SQLException,
                                                                     Exception {
    String appsName =
      BajaRenderingContext.getPage(context).getProperty("target");
    // The connection is taken before the try block, so if getting it fails there is nothing to
    // give back.
    Connection conn = getAppsDatabaseConnection(context, appsName);
    ChartSetting chartSetting =
      new ChartSetting();
    try {
      CpConnectInfo cpConnectinfo = getCpConnectInfo(context, appsName);
      int userID = -1;
      // When no numeric user id is known, the id is looked up by user name over the same
      // connection. Otherwise applUid is parsed, and a non-numeric value throws
      // NumberFormatException, which the public handlers catch as Exception.
      if (cpConnectinfo.applUid == null) {
        userID = ChartSetting.getUserID(conn, cpConnectinfo.applUsrName);
      } else {
        userID = Integer.parseInt(cpConnectinfo.applUid);
      }
      chartSetting.retrieveChartSetting(conn, reqType, userID);
    } finally {
      returnAppsDatabaseConnection(context, conn);
    }
    return chartSetting;
  }

  /**
   * Maps a chart type name, ignoring case, to a graph type number. "pie" gives 55 and
   * "BAR_HORIZ_CLUST" gives 24. Every other name, including unrecognized ones, gives 17.
   */
  private static int getThinGraphType(String chartType) {
    int threadGraphType = 17;
    if (chartType.equalsIgnoreCase("PIE"))
      threadGraphType = 55;
    else if (chartType.equalsIgnoreCase("BAR_HORIZ_CLUST"))
      threadGraphType = 24;
    return threadGraphType;
  }

  /**
   * Prefers the page's target property and falls back to getCurrentAppsName only when that
   * property is null.
   */
  private static String _getAppsName(RenderingContext rc) {
    String appsName = _getAppsNameFromUrl(rc);
    if (appsName == null) {
      appsName = getCurrentAppsName(rc);
    }
    return appsName;
  }


  private static String _getAppsNameFromUrl(RenderingContext rc) {
    String appsName = null;
    Page pg = BajaRenderingContext.getPage(rc);
    appsName = pg.getProperty("target");
    return appsName;
  }

  /**
   * Queries the counts and labels for chartCode, records timing data, and returns chart markup. It
   * returns null when there is no retrieve time or no data. Exceptions from the database or
   * helpers propagate to getChartDataObject.
   */
  private static String _retrieveChart(RenderingContext pageContext,
                                       int threadGraphType, String chartCode,
                                       int refresh_interval) throws SQLException,
                                                                    Exception {
    String chart = null;
    Connection conn = null;
    Page page = BajaRenderingContext.getPage(pageContext);

    BajaContext _bc =
      BajaRenderingContext.getBajaContext(pageContext);
    String target = _getAppsName(pageContext);
    CacheManager cs =
      (CacheManager)OAMHandler.getService("oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager");
    // These keys are the same ones getChartDataObject uses to read the times back.
    String xmlKey = className + chartCode;
    String updateTimeKey = className + chartCode + "updateTime";
    String retrieveDateKey = className + chartCode + "RETRIEVE_DATE";
    RequestChartsUtil chartUtil = (RequestChartsUtil)cs.getCachedObject(xmlKey);

    // The connection is taken outside the try block. The finally block returns it only if it is
    // non-null.
    conn = getAppsDatabaseConnection(pageContext, target);
    int chartData[];
    String chartLabels[];
    try {
    // A new RequestChartsUtil is built on each call, so the data and update time come from this
    // query. The cache write below stores this fresh object under xmlKey.
    chartUtil = new RequestChartsUtil();
    CpConnectInfo cpConnectinfo = getCpConnectInfo(pageContext, target);
    int userID = -1;
    // Same user-id resolution as getChartSetting: look up by name when applUid is null, otherwise
    // parse it.
    if (cpConnectinfo.applUid == null) {
      userID = ChartSetting.getUserID(conn, cpConnectinfo.applUsrName);
    } else {
      userID = Integer.parseInt(cpConnectinfo.applUid);
    }
    chartUtil.retrieveChartData(conn, chartCode, userID);
    // The update time is set in the user's time zone before the connection is returned. It is
    // written to the session below even when the method later returns null.
    chartUtil.setUpdateTime(geCurrentDateTimeStringInUserTZ(_bc,
                                                                             page));
    chartData = chartUtil.getChartData();
    chartLabels = chartUtil.getChartLabels();
    } finally {
      if (conn != null)
        returnAppsDatabaseConnection(pageContext, conn);
    }
    // The cache and session writes happen after the connection has been returned. A failure in the
    // query skips them.
    cs.setCachedObject(xmlKey, chartUtil, cacheTime);
    setSessionObject(pageContext, updateTimeKey,
                      chartUtil.getUpdateTime());

    ResourceBundle resBundle =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CPResourceBundle",
                               _bc.getLocaleContext().getLocale());
    String notAvailableLabel = resBundle.getString("NOT_AVAILABLE");

    // A null retrieve time ends the method before any links or graph are built. The caller then
    // shows the no-data message.
    if (chartUtil.getRetrieveTime() != null) {
      setSessionObject(pageContext, retrieveDateKey,
                        convertServerToUserTimezoneString(_bc,
                                                                                              chartUtil.getRetrieveTime()));
    }
    else {
      return null;
    }

    // Holds one link per label in column 0. Cells that getLinksForDrilldown does not set stay
    // null.
    String[][] chartLinks = new String[chartLabels.length][1];
    
    // This single table is reused for every label's link, and it always carries the apps name as
    // target.
    Hashtable parameters = new Hashtable();
    parameters.put("target", target);
    
    getLinksForDrilldown(_bc, page, chartLabels,
                         chartLinks, parameters, chartCode);


    // Labels are localized only after links are built, because getLinksForDrilldown compares the
    // raw labels with RequestChartsUtil status constants to choose pages.
    if (chartCode.equalsIgnoreCase(RequestChartsUtil.
                                   COMP_REQ_BY_STATUS))
      translateLabels(chartLabels, pageContext);
    if (chartCode.equalsIgnoreCase(RequestChartsUtil.REQ_BY_STATUS))
      translateLabels(chartLabels, pageContext);

    // When there are zero data rows, chart stays null and the caller substitutes the no-data text.
    if (chartData.length > 0) {
      chart = formatGraphData(_bc, chartData, chartLabels,
                              chartLinks,
                              threadGraphType, refresh_interval, pageContext);
    }
    return chart;
  }

  /**
   * Fills url[i][0] with a drill-down URL for each label, based on the chart code. The params
   * table is mutated: per-label keys and topic are overwritten on every pass before getNavLinkURL
   * is called. An unknown chart code leaves every cell untouched.
   */
  private static void getLinksForDrilldown(BajaContext _bc,
                                           Page pg, String[] labels,
                                           String[][] url,
                                           Hashtable params, String chart_code) throws SQLException,
                                                                             Exception {
    ResourceBundle resBundle =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CPResourceBundle",
                               _bc.getLocaleContext().getLocale());

    int l = labels.length;

     // User charts put the label in "c" and set a localized topic. "g" is "3" for running and "2"
     // for pending, and both link to ADV_REQUEST_SEARCH.
     if (chart_code.equalsIgnoreCase(RequestChartsUtil.RUNNING_REQ_USER)) {
      params.put("CR", "r");
      params.put("showResult", "true");
      params.put("g", "3");
      final String pageName = "ADV_REQUEST_SEARCH";

      for (int i = 0; i < l; i++) {
        params.put("c", labels[i]);
        params.put("topic",
                  resBundle.getString("RUN_REQ_FOR") + " " + labels[i]);
        String link = getNavLinkURL(_bc, pg, pageName, params);
        
        url[i][0] = link;
      }
    }
    else if (chart_code.equalsIgnoreCase(RequestChartsUtil.
                                              PENDING_REQ_USER)) {
      params.put("CR", "r");
      params.put("showResult", "true");
      params.put("g", "2");
      final String pageName = "ADV_REQUEST_SEARCH";

      for (int i = 0; i < l; i++) {
        params.put("c", labels[i]);
        params.put("topic",
                  resBundle.getString("PEND_REQ_FOR") + " " + labels[i]);
        String link = getNavLinkURL(_bc, pg, pageName, params);
        url[i][0] = link;
      }
    }
    else if (chart_code.equalsIgnoreCase(RequestChartsUtil.
                                        RUNNING_REQ_APPLICATION)) {
      params.put("CR", "r");
      params.put("showResult", "true");
      params.put("g", "3");
      final String pageName = "ADV_REQUEST_SEARCH";

      for (int i = 0; i < l; i++) {
        // Application charts convert each label to a short name first. This takes and returns a
        // separate database connection for every label.
        params.put("e", getAppShortName(_bc, pg, labels[i]));
        params.put("topic",
                  resBundle.getString("RUN_REQ_FOR") + " " + labels[i]);
        String link = getNavLinkURL(_bc, pg, pageName, params);
        url[i][0] = link;
      }
    }
    else if (chart_code.equalsIgnoreCase(RequestChartsUtil.
                                        PENDING_REQ_APPLICATION)) {
      params.put("CR", "r");
      params.put("showResult", "true");
      params.put("g", "2");
      final String pageName = "ADV_REQUEST_SEARCH";
      for (int i = 0; i < l; i++) {
        params.put("e", getAppShortName(_bc, pg, labels[i]));
        params.put("topic",
                  resBundle.getString("PEND_REQ_FOR") + " " + labels[i]);
        String link = getNavLinkURL(_bc, pg, pageName, params);
        url[i][0] = link;
      }
    }
    else if (chart_code.equalsIgnoreCase(RequestChartsUtil.
                                        RUNNING_REQ_RESP)) {
      params.put("CR", "r");
      params.put("showResult", "true");
      params.put("g", "3");
      final String pageName = "ADV_REQUEST_SEARCH";

      for (int i = 0; i < l; i++) {
        // Responsibility charts pass the label as "d", with the same g and topic scheme as the
        // user charts.
        params.put("d", labels[i]);
        params.put("topic",
                  resBundle.getString("RUN_REQ_FOR") + " " + labels[i]);
        String link = getNavLinkURL(_bc, pg, pageName, params);
        url[i][0] = link;
      }
    }
    else if (chart_code.equalsIgnoreCase(RequestChartsUtil.
                                              PENDING_REQ_RESP)) {
      params.put("CR", "r");
      params.put("showResult", "true");
      params.put("g", "2");
      final String pageName = "ADV_REQUEST_SEARCH";

      for (int i = 0; i < l; i++) {
        params.put("d", labels[i]);
        params.put("topic",
                  resBundle.getString("PEND_REQ_FOR") + " " + labels[i]);
        String link = getNavLinkURL(_bc, pg, pageName, params);
        url[i][0] = link;
      }
    }
    else if (chart_code.equalsIgnoreCase(RequestChartsUtil.
                                              COMP_REQ_BY_STATUS)) {
      // Completed-by-status charts get no links, so their slices are not drill-down targets.
      for (int i = 0; i < l; i++) {
        url[i][0] = null;
      }
    }
    else if (chart_code.equalsIgnoreCase(RequestChartsUtil.
                                              REQ_BY_STATUS)) {
      // Each status goes to its own page with only the shared params. WAITING_ON_LOCK, and any
      // label matching none of these branches, keeps a null link.
      for (int i = 0; i < l; i++) {
        if (labels[i].equalsIgnoreCase(RequestChartsUtil.PENDING)) {
          String link = getNavLinkURL(_bc, pg, "PENDING_REQUEST", params);
          url[i][0] = link;
        }
        else if (labels[i].equalsIgnoreCase(RequestChartsUtil.RUNNING)) {
          String link = getNavLinkURL(_bc, pg, "RUNNING_REQUEST", params);
          url[i][0] = link;
        }
        else if (labels[i].equalsIgnoreCase(RequestChartsUtil.INACTIVE)) {
          String link = getNavLinkURL(_bc, pg, "INACTIVE_REQUEST", params);
          url[i][0] = link;
        }
        else if (labels[i].equalsIgnoreCase(RequestChartsUtil.
                                            COMPLETED_LAST_HOUR)) {
          final String pageName = "COMPLETED_REQUEST";
          // "s60" is added to the shared params table and stays there for any label handled after
          // this one.
          params.put("s60", "yes");
          String link = getNavLinkURL(_bc, pg, pageName, params);
          url[i][0] = link;
        }
        else if (labels[i].equalsIgnoreCase(RequestChartsUtil.
                                            WAITING_ON_LOCK)) {
          url[i][0] = null;
        }
      }
    }
  }
  /**
   * Resolves an application name to its short name using a connection taken for this call alone
   * and returned in the finally block.
   */
  private static String getAppShortName(BajaContext s,
                                        Page page,
                                        String appName) throws SQLException,
                                                               Exception {
    Connection conn = null;
    String target = page.getProperty("target");
    conn = getAppsDatabaseConnection(s, target);
    String appShortName;
    try {
      appShortName =
        RequestChartsUtil.getAppShortName(conn,
                                                                  appName);
    } finally {
      if (conn != null)
        returnAppsDatabaseConnection(s, conn);
    }

    return appShortName;
  }

  private static String formatGraphData(BajaContext context,
                                        int chartData[], String[] labels,
                                        String[][] chartLinks, 
                                        int graphset,
                                        int refresh_interval) {

    
    return formatGraphData(context, chartData, labels,
                           chartLinks, graphset,
                           graphset, null);
  }

  /**
   * Builds a one-column GraphData from the counts and labels and renders it with
   * ChartUtil.createGraph, using the page taken from rc.
   */
  private static String formatGraphData(BajaContext context,
                                        int chartData[], String[] labels,
                                        String[][] chartLinks,                                        
                                        int graphset,
                                        int refresh_interval,
                                        RenderingContext rc) {

    GraphData data = new GraphData();
    // Row count comes from chartData, so labels must have at least as many entries or the label
    // copy below throws ArrayIndexOutOfBoundsException.
    int rows = chartData.length;
    int columns = 1;
    data.mRows = rows;
    data.mColumns = columns;
    data.mData = new double[rows][columns];
    for (int i = 0; i < rows; i++) {
      // Each int count is widened to double in the single data column. For example, counts {4, 1}
      // give mData {{4.0}, {1.0}}.
      data.mData[i][0] = chartData[i];
    }
    data.mRowLabels = new String[rows];
    for (int i = 0; i < rows; i++) {
      data.mRowLabels[i] = labels[i];
    }

    // One series, so a single empty column label is enough.
    data.mColumnLabels = new String[1];
    data.mColumnLabels[0] = "";
    
    data.mX = m_x;
    data.mY = m_y;

    //axis labels
    data.mY1Title = null;

    data.mTitle = null;

    data.mO1Title = null;
    data.mSubTitle = null;

    // chart graph type
    data.mGraphType = graphset;

    // The legend is always shown, and its entries link to the same URLs as the chart rows.
    data.mShowLegend = true;

    //drill-down URLs for the chart data
    data.mDrillDownLinks = chartLinks;

    //legend URLs take the first column of each drill-down row
    if ((chartLinks != null) && (chartLinks.length > 0)){
      data.mLegendDrillDownLinks = new String[chartLinks.length];
      for (int i = 0; i < chartLinks.length; i++) {
        data.mLegendDrillDownLinks[i] = chartLinks[i][0];
      }
    }
    
    // The refresh interval is 0 unless the chart setting's refresh type was "A".
    return ChartUtil.createGraph(context,
                                 BajaRenderingContext.getPage(rc), data,
                                 refresh_interval);
  }

  /**
   * Returns whatever refreshPage reports for this context, with null as its second argument.
   */
  private static boolean _needFreshData(RenderingContext rc) {
      boolean refreshThisPortlet = refreshPage(rc, null);

      return refreshThisPortlet;

  }
}
