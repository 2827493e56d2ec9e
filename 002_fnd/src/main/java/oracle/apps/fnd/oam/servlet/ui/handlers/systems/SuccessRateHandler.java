/*
 * Builds the data for a chart of one program's request counts split into normal, warning and
 * error, plus a caption and a page header. getReqGraphData drives the flow: getCritActBObj reads
 * the appid and progid page properties, builds a CriticalActivity and loads its counts over a
 * database connection. prepareGraphData then turns those three counts into a GraphData, which
 * ChartUtil renders to a string. The caption is filled with the count start date and the
 * database's current date, both converted to the user's timezone. The caller receives an "okNode"
 * map with chart, caption and update time, or an "errNode" map holding the failure message.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.systems;

import java.awt.Color;
import java.sql.Connection;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.systems.CriticalActivity;
import oracle.apps.fnd.oam.sdk.chart.ChartUtil;
import oracle.apps.fnd.oam.sdk.chart.GraphData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * This Handler is for the Success Ratio page of Critical Activity Component.
 * It acts as the main handler for the Success Rate Page.
 * It controls all the functions of the page including getting the data
 * and drawing the pie chart.
 */
public class SuccessRateHandler extends OAMHandler
{
public static final String RCS_ID = "$Header: SuccessRateHandler.java 120.0 2005/05/07 10:03:34 appldev noship $";
  private static boolean DEBUG = true;
  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.systems.SuccessRateHandler";
  /**
   * Gets the data for the chart.
   * @return This method returns a DataObject of type arrayMap to the
   * chart binder
   */
  public static DataObject getReqGraphData(RenderingContext rc,
                                           String pName, String pValue)
  {
    // Holds the string returned by ChartUtil.createGraph and stays null if anything in the try
    // block fails.
    String                         chartData = null;
    String node;

    ArrayMap valMap = new ArrayMap();
    Exception error = null;
    String chartLabel = null;
    BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
    Page p = BajaRenderingContext.getPage(rc);
    // Later property lookups, including those inside getCritActBObj, read from the page returned
    // here rather than the raw page.
    p = PageUtil.getDecodedPage(ctx,p);
    // Get the lookup Objects
    ResourceBundle b = ResourceBundle.getBundle(
                        "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                        ctx.getLocaleContext().getLocale());

    // Any failure in this block is caught below and reported as errNode. This includes a
    // NumberFormatException from a missing or non-numeric appid or progid, or a missing resource
    // key.
    try
    {
      String target = null;
      target = PageUtil.getDecodedPageProperty(ctx,p,"target");
      // The counts have to be loaded before prepareGraphData reads them. getCritActBObj opens and
      // returns its own connection for that.
      CriticalActivity criticalActivity = getCritActBObj(ctx,p);
      // Create & Add the Data chart!
      chartData = prepareGraphData(ctx, p, criticalActivity);
      String labelMessage = null;
      labelMessage = b.getString("OAMD_CA_REQUEST_COUNT_LABEL");
      // Create The arguments for the MessageFormat
      String labelArgs[] = {null,null};
      MessageFormat mf = null;
      // Retrieve the start date of the request count.
      Date startDate = criticalActivity.getReqCountStartDate();
      String strStartDate = null;
      if( startDate != null )
        strStartDate = convertServerToUserTimezoneString(ctx,startDate);
      String strSysDate = null;
      Connection conn = getAppsDatabaseConnection(ctx,target);
      // For System Date use SQL to get exact system date from database
      Logger.println("GETTING SYSDATE FROM DB", 0);
      // The end of the range is taken from the database clock, not the application server clock,
      // so it lines up with how the counts were stamped.
      Date sysdate = CpDbQuery.getSysdate(conn);
      strSysDate = convertServerToUserTimezoneString(ctx,sysdate);
      returnAppsDatabaseConnection(ctx,conn);
      // Use system date for max range.
      labelArgs[0]=strStartDate;
      labelArgs[1]=strSysDate;
      mf = new MessageFormat(labelMessage);
      chartLabel = mf.format(labelArgs);
    }
    catch(Exception e)
    {
      error = e;
      Logger.println(e, 3);
    }

    // The presence of an exception alone chooses the node. errNode carries only the exception's
    // message.
    if(error !=null)
    {
      node = "errNode";
      valMap.put("node", node);
      valMap.put("errMsg", error.getMessage());
    }
    else
    {
      node = "okNode";
      valMap.put("node", node);
      valMap.put("CHART_DATA", chartData);
      valMap.put("CHART_LABEL", chartLabel);
      // Read after getCritActBObj has called setLastUpdateTime, so it reflects this fetch.
      valMap.put("updateTime", getLastUpdateTime(ctx));
    }

    return new DictionaryData(valMap);
  }

  /**
   * Formats the header message with {0} set to the "pn" page property and {1} set to "target". It
   * reads the undecoded page and catches nothing, so a missing resource key propagates to the
   * caller.
   */
  public static DataObject getPageHeader(RenderingContext rc,
                                           String pName, String pValue)
  {
    BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
    Page p = BajaRenderingContext.getPage(rc);
    p = PageUtil.getDecodedPage(ctx,p);
    // Get the lookup Objects
    ResourceBundle b = ResourceBundle.getBundle(
                    "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                    ctx.getLocaleContext().getLocale());
    String headerMsg = b.getString("OAMD_CA_REQUEST_COUNT_GRPH_HEADER");
    String targetName = p.getProperty("target");
    String requestName = p.getProperty("pn");
    DictionaryData result = new DictionaryData();
    String headerArgs[] = {null,null};
    headerArgs[0]=requestName;
    headerArgs[1]=targetName;
    MessageFormat mf = new MessageFormat(headerMsg);
     headerMsg = mf.format(headerArgs);
    result.put("header",headerMsg);
    return result;
  }

  /**
   * Packs the three counts into a three-row, one-column grid. Rows pair up by index: 0 is
   * normal/green, 1 is warning/yellow, 2 is error/red. The result is whatever string
   * ChartUtil.createGraph produces for this page.
   */
  private static String prepareGraphData(BajaContext ctx, Page p,
                                         CriticalActivity criticalActivity)
  {
    ResourceBundle b = ResourceBundle.getBundle(
                                     "oracle.apps.fnd.oam.resources.OAMResourceBundle",
                                     ctx.getLocaleContext().getLocale());
    GraphData graphData = new GraphData();

    graphData.mGraphType = 55;
    graphData.mRows = 3;
    graphData.mColumns = 1;
    // The row order here must match the indices used for mRowLabels and mRowColors below, or
    // counts would show under the wrong status and colour.
    graphData.mData = new double[graphData.mRows][graphData.mColumns];
    graphData.mData[0][0] =criticalActivity.getNormalReqCount();
    graphData.mData[1][0] =criticalActivity.getWarningReqCount();
    graphData.mData[2][0] =criticalActivity.getErrorReqCount();
    graphData.mRowLabels = new String[graphData.mRows];
    graphData.mRowLabels[0]=b.getString("STATUS_NORMAL_TEXT");
    graphData.mRowLabels[1]=b.getString("STATUS_WARNING_TEXT");
    graphData.mRowLabels[2]=b.getString("STATUS_ERROR_TEXT");
    graphData.mColumnLabels = new String[graphData.mColumns];
    // The single data column carries no label.
    graphData.mColumnLabels[0]=null;
    graphData.mShowLegend = true;
    graphData.mRowColors = new Color[graphData.mRows];
    graphData.mRowColors[0] =Color.green;
    graphData.mRowColors[1] =Color.yellow;
    graphData.mRowColors[2] =Color.red;
    graphData.mY1Title="";
    graphData.mO1Title="";
    graphData.mX =  390;
    graphData.mY =  350;

    return ChartUtil.createGraph(ctx,p,graphData);
  }

  // Function returns Criticla Activity Object
  private static CriticalActivity getCritActBObj(BajaContext ctx,Page p)
         throws Exception
  {
      // Builds the business object from the page's target, appid and progid, then fills its
      // request counts from the target's apps database.
      String logCntx = oamLogCntx(clNm,"getCritActBObj",ctx);
      Logger.println(logCntx, "In", 1);
      CriticalActivity criticalActObj = null;
      Locale loc = ctx.getLocaleContext().getLocale();
      String target = p.getProperty("target");

      String  appIdStr     = p.getProperty("appid");
      String  progIdStr    = p.getProperty("progid");

      // parseInt throws NumberFormatException when either property is absent or non-numeric, and
      // this method passes it to its caller.
      int appid = Integer.parseInt(appIdStr);
      int progId = Integer.parseInt(progIdStr);
      criticalActObj = new CriticalActivity(appid,progId,null,loc);

      Connection conn = getAppsDatabaseConnection(ctx,target);
      // The update time is recorded only after the counts were fetched without an exception, so it
      // marks a successful refresh.
      criticalActObj.retrieveRequestCounts(conn);
      setLastUpdateTime(ctx);
      returnAppsDatabaseConnection(ctx,conn);
      Logger.println(logCntx, "Out", 1);

      return criticalActObj;
  }

  /**
   * Formats a date with a short date part and a long time part for the given locale. A null date
   * is logged and yields null.
   */
  private static String getStrDate( Locale loc, Date pDate)
  {
    String strDate = null;
    if(pDate != null)
    {
      DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                     DateFormat.LONG,loc);
      strDate = df.format(pDate);
    }
    else
    {
      Logger.println("pDate is null", 1);
    }
    return strDate;
  }
}
