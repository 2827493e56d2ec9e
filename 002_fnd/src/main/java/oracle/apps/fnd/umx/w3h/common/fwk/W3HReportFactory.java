/*
 * Holds one prototype report per name in a lazily created singleton map and hands out clones of
 * it. W3HReportConfig.init fills the map through addToMap, and getReport and getReportMetaInfo
 * call init first, so every lookup re-registers all reports. getReport clones the prototype and
 * initializes the clone with the prototype's meta info, the page context and the bean. It then
 * attaches the filters from W3HFilterFactory, so per-request settings go on the clone, not on the
 * shared prototype.
 */
package oracle.apps.fnd.umx.w3h.common.fwk;

import java.util.HashMap;

import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class W3HReportFactory
{

  public static final String RCS_ID = "$Header: W3HReportFactory.java 120.0 2008/11/20 11:51:51 jdoe noship $";

  private HashMap<String, IntW3HReport> reportMap = new HashMap<String, IntW3HReport>();
  private static W3HReportFactory factory;
  private static boolean initialized = false;

  private static void initFactory()
  {
    // Later calls return here and keep the one existing map.
    if (initialized)
    {
      return;
    }

    factory = new W3HReportFactory();
    initialized = true;
  }

  public static IntW3HReport getReport(String reportName, OAPageContext pageContext, OAWebBean webBean)
  {
    W3HReportConfig.init();
    IntW3HReport oldReport = null;
    IntW3HReport newReport = null;
    initFactory();
    oldReport = factory.reportMap.get(reportName);
    // An unknown name leaves oldReport null, so the clone call throws. That and any later failure
    // are caught, so the caller gets null or a clone initialized only up to the failing step.
    try
    {
      newReport = (IntW3HReport)oldReport.clone();
      newReport.initReport(oldReport.getReportMetaInfo(), pageContext, webBean);
      newReport.setFilters(W3HFilterFactory.getFiltersForReport(reportName));
    }
    catch (Exception e)
    {
    }
    return newReport;
  }

  public static IntW3HReport getReport(OAPageContext pageContext, OAWebBean webBean)
  {
    return getReport(getReportName(pageContext), pageContext, webBean);
  }

  private static String getReportName(OAPageContext pageContext)
  {
    String reportName = null;
    reportName = pageContext.getParameter("RptSrchParamChoice");
    return reportName;
  }

  public static IntW3HReportMetaInfo getReportMetaInfo(OAPageContext pageContext)
  {
    String name = getReportName(pageContext);
    return getReportMetaInfo(name);
  }

  public static IntW3HReportMetaInfo getReportMetaInfo(String reportName)
  {
    W3HReportConfig.init();
    IntW3HReportMetaInfo in = null;
    initFactory();
    IntW3HReport report = factory.reportMap.get(reportName);
    if (report != null)
      in = report.getReportMetaInfo();
    return in;
  }

  private void createReports()
  {
  }

  public static void addToMap(String reportName, IntW3HReport report)
  {
    initFactory();
    factory.reportMap.put(reportName, report);
  }
}
