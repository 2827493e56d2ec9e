/*
 * Builds the data for a page that charts notification mailer throughput as two counts, unprocessed
 * and waiting, plus a localized header naming the target instance. getThrptGraphData decides,
 * through _needFreshData and a session refresh flag, whether to read the counts over a pooled
 * database connection, then renders a two-column chart and looks up a last-update time, returning
 * a dictionary that selects okPage or errPage. doRefreshMlrThrptChart is the event path: it
 * repopulates the graph data in the database, sets that flag and redirects back to the same page
 * so the next render reloads the counts. The instance name comes from the page's target property,
 * falling back to getCurrentAppsName.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.chart.GraphData;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.wf.oam.bobj.mailer.WfNotificationStatus;
import oracle.apps.fnd.wf.oam.bobj.mailer.WfNotifyException;
import oracle.apps.fnd.wf.oam.util.WfChartUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class WFMThrptGrphHandler extends WfHandler
{
  public static final String RCS_ID = "$Header: WFMThrptGrphHandler.java 120.1 2005/11/25 03:24:05 devuser noship $";

  private static boolean _DEBUG = false;
  private static String WFM_THRPT_HEADER = "WFM_THRPT_HEADER";
  private static String WFM_OBJ_KEY = "WfNotificationStatus";
  private static String WFM_THRPT_CHART = "WFM_THRPT_CHART";
  /**
   * Session key set to TRUE by doRefreshMlrThrptChart and read through isRefreshNeeded in
   * getThrptGraphData, linking the refresh event to the next render.
   */
  private static String REFRESH_MLR_THRPT_GRAPH = "oracle.apps.fnd.wf.oam.handlers.WfHandlerREFRESH_MLR_THRPT_GRAPH";
  private static String UPDATE_TIME = "updateTime";
  private static String APPS = "dev115";

  public WFMThrptGrphHandler()
  {
  }

  /**
   * Returns a dictionary whose "page" entry is errPage with an errMsg, or okPage with the chart
   * and update time.
   */
  public static DataObject getThrptGraphData(RenderingContext rc, String namespace, String name)
  {
    String methodName = "getThrptGraphData";
    ArrayMap arraymap = new ArrayMap(3, 3);
    if (_DEBUG)
    {
      Logger.println("In method: " + methodName, 0);
    }

    BajaContext bl = BajaRenderingContext.getBajaContext(rc);
    WfNotificationStatus ntfStatus = null;

    Exception ek = null;
    String appsName = _getAppsName(rc);
    String thrptErrMsg = null;
    String sChart = null;
    String sUpdateTime = null;
    // Selects both the query pair used for the counts and the source of the update time.
    boolean fndMlrRunning = isWFEmbedded(rc);

    try
    {
      ntfStatus = new WfNotificationStatus();
      Connection conn;
      boolean refreshGraph = isRefreshNeeded(rc, REFRESH_MLR_THRPT_GRAPH);

      // Counts are read only when the instance changed, the page was reloaded, no status is in
      // session, or a refresh was requested.
      if (_needFreshData(rc) || refreshGraph)
      {
         conn = getAppsDatabaseConnection(rc, appsName);

         if (fndMlrRunning)
             thrptErrMsg = _retrieveAppsThrptData(ntfStatus, conn);
         else
             thrptErrMsg = _retrieveThrptData(ntfStatus, conn);
             // Because the else has no braces, this runs after either retrieval branch, still
             // inside the refresh block.
             returnAppsDatabaseConnection(rc, conn);
         }

         if (_DEBUG)
         {
            Logger.println("Unprocessed" + ntfStatus.getUnprocessedCount(), 1);
            Logger.println("Waiting" + ntfStatus.getWaitingCount(), 1);
         }

         // The chart and update time are built on every call, from whatever counts ntfStatus
         // holds, fetched or not.
         sChart = _getChart(rc, ntfStatus.getUnprocessedCount(), ntfStatus.getWaitingCount());

         if (fndMlrRunning)
         {
            sUpdateTime = getWfLastUpdateTime(BajaRenderingContext.getBajaContext(rc),appsName,"WFManagerWFNtfsGraph");
         }
         else
         {
            sUpdateTime = WfSystemStatusHandler.getLastUpdateTime(bl);
         }
    }
    catch (Exception _ex)
    {
      ek = _ex;
      Logger.println(_ex, 1);
    }

    // A thrown exception takes precedence over a retrieval message; both lead to errPage.
    if (ek != null)
    {
      Logger.println(ek, 1);
      arraymap.put("page", "errPage");
      arraymap.put("errMsg", ek.toString());
    }
    else if (thrptErrMsg != null)
    {
      Logger.println(thrptErrMsg, 1);
      arraymap.put("page", "errPage");
      arraymap.put("errMsg", thrptErrMsg);
    }
    else
    {
      arraymap.put("page", "okPage");
      arraymap.put(WFM_THRPT_CHART, sChart);
      arraymap.put(UPDATE_TIME, sUpdateTime);
    }

    return new DictionaryData(arraymap);
  }

  /**
   * The PL/SQL call runs on the connection for the page's target instance, committing on success
   * and rolling back on any exception.
   */
  public static EventResult doRefreshMlrThrptChart(BajaContext bc, Page ph, PageEvent pe) throws Throwable
  {
    PageUtil.decodePageProperties(bc, ph);
    String target = ph.getProperty("target");

    Connection conn = getAppsDatabaseConnection(bc,target);
    PreparedStatement pstmt = null;
    Exception ek = null;
    // Repopulates the notification mailer graph data in the database
    String pkg = "Begin WF_OAM_METRICS.populateNtfMailerGraphData(); end;";

    try
    {
       pstmt = conn.prepareStatement(pkg);
       pstmt.execute();
       conn.commit();
    }
    catch (Exception _ex)
    {
       conn.rollback();
       Logger.println(_ex,1);
       ek = _ex;
    }
    finally
    {
       try
       {  if( pstmt != null ) pstmt.close(); }
       catch (SQLException _ex){ throw new Exception(_ex.getMessage()); }
    }

    // Reached only if closing the statement did not throw, since that failure is rethrown from the
    // finally block.
    returnAppsDatabaseConnection(bc, conn);
    EventResult er = null;

    if(ek == null)
    {
      // Marks the graph for reload so the redirected request fetches new counts even without a
      // page reload.
      setSessionObject(bc, REFRESH_MLR_THRPT_GRAPH, Boolean.TRUE);

      // Redirects to the same page with its existing properties, so the target instance is kept.
      Page page = PageUtil.generateRedirectPage(bc, ph.getName(), ph.getProperties());
      er = new EventResult(page);
    }
    else
    {
       er = createErrorPage(bc, ek.getMessage());
    }
    return er;
  }

  public static DataObject getHeaderData(RenderingContext rc, String namespace, String name)
  {
    ArrayMap arraymap = new ArrayMap();
    String appsName = _getAppsName(rc);
    String hdr =  ResourceBundle.getBundle
                                  ("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                  BajaRenderingContext.getBajaContext(rc).getLocaleContext().getLocale()).
                                  getString(WFM_THRPT_HEADER);
    Object args[] = {":", appsName};
    // With args ":" and the name, a header resolving to "Throughput" and instance "PROD" gives
    // "Throughput:PROD"; quotes or braces in the resource text would be read as MessageFormat
    // syntax.
    MessageFormat format = new MessageFormat(hdr + "{0}" + "{1}");
    arraymap.put(WFM_THRPT_HEADER, format.format(args));
    return new DictionaryData(arraymap);
  }

  private static String _getAppsName(RenderingContext rc)
  {
    String appsName = _getAppsNameFromUrl(rc);

    if (appsName == null)
    {
      appsName = getCurrentAppsName(rc);
    }
    return appsName;
  }

  private static String _getAppsNameFromUrl(RenderingContext rc)
  {
    return BajaRenderingContext.getPage(rc).getProperty("target");
  }

  /**
   * A WfNotifyException is turned into a returned message instead of propagating; if the
   * unprocessed query fails, the waiting query is skipped. Null means both succeeded.
   */
  private static String _retrieveThrptData(WfNotificationStatus wfaqstatusanalysis, Connection connection)
  {
    String errMsg = null;
    try
    {
      wfaqstatusanalysis.retrieveUnprocessedCount(connection);
      wfaqstatusanalysis.retrieveWaitingCount(connection);
    }
    catch (WfNotifyException _ex)
    {
      errMsg = _ex.getMessage();
    }
    return errMsg;
  }

  /**
   * Same contract as _retrieveThrptData, but using the Apps-specific queries chosen when the
   * mailer runs embedded.
   */
  private static String _retrieveAppsThrptData(WfNotificationStatus wfaqstatusanalysis, Connection connection)
  {
    String errMsg = null;
    try
    {
       wfaqstatusanalysis.retrieveAppsUnprocessedCount(connection);
       wfaqstatusanalysis.retrieveAppsWaitingCount(connection);
    }
    catch (WfNotifyException _ex)
    {
      errMsg = _ex.getMessage();
    }
    return errMsg;
  }

  private static String _getChart(RenderingContext rc, int unprocessed, int waiting)
  {
    BajaContext bl = BajaRenderingContext.getBajaContext(rc);
    ResourceBundle resourcebundle = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                    bl.getLocaleContext().getLocale());
    GraphData graphdata = new GraphData();
    // One unlabeled row with two columns: index 0 holds unprocessed, index 1 waiting, labelled
    // from the resource bundle; the image is 350 by 300.
    graphdata.mGraphType = 17;
    graphdata.mRows = 1;
    graphdata.mColumns = 2;
    graphdata.mData = new double[graphdata.mRows][graphdata.mColumns];
    graphdata.mData[0][0] = unprocessed;
    graphdata.mData[0][1] = waiting;
    graphdata.mRowLabels = new String[graphdata.mRows];
    graphdata.mRowLabels[0] = "";
    graphdata.mColumnLabels = new String[graphdata.mColumns];
    graphdata.mColumnLabels[0] = resourcebundle.getString("WFM_UNPROCESSED");
    graphdata.mColumnLabels[1] = resourcebundle.getString("WFM_WAITING");
    graphdata.mShowLegend = false;
    graphdata.mTitle = "";
    graphdata.mY1Title = "";
    graphdata.mO1Title = "";
    graphdata.mX = 350;
    graphdata.mY = 300;
    return WfChartUtil.createGraph(bl, graphdata, BajaRenderingContext.getPage(rc));
  }

  /**
   * Returns true if any of three conditions holds; each is evaluated rather than short-circuited.
   */
  private static boolean _needFreshData(RenderingContext rc)
  {
    boolean appsChanged = false;
    boolean pageReloaded = false;
    boolean noStatus = false;
    String appsName = _getAppsNameFromUrl(rc);

    if (appsName == null)
      appsName = getCurrentAppsName(rc);

    if (!appsName.equals(getCurrentAppsName(rc)))
    {
      appsChanged = true;
      // Recording the new name means a later call with the same target no longer counts as a
      // change.
      setCurrentAppsName(rc, appsName);
    }

    pageReloaded = isPageReloaded(rc);

    // Only presence of the session object matters; its contents are not inspected.
    if ((WfNotificationStatus)getSessionObject(rc, WFM_OBJ_KEY) == null)
    {
      noStatus = true;
    }
    else
    {
      noStatus = false;
    }

    return appsChanged||pageReloaded||noStatus;
  }
}
