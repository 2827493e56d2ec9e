/*
 * Loads the daily chart for the date range held in the session. On each render it reads the shared
 * PatInfo from the transient session value "PatInformation", creating and storing an empty one
 * when it is missing. It then passes the from and to dates, in that order, to the application
 * module method InitDailyChart. Form submissions are handled only by the base class.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.oam.pat.util.PatInfo;

public class DailyChartCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: DailyChartCO.java 120.1 2005/07/25 14:22:38 auser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");

  public DailyChartCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    PatInfo patInformationData = (PatInfo)pageContext.getTransientSessionValue("PatInformation");
    // Two slots, filled below as from date and then to date; this order must match the parameter
    // order of InitDailyChart.
    Serializable [] params = {null,null};
    if( patInformationData == null )
    {
        patInformationData = new PatInfo();
        pageContext.putTransientSessionValue("PatInformation",patInformationData);
    }
    params[0] = patInformationData.getFromDate();
    params[1] = patInformationData.getToDate();
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    am.invokeMethod("InitDailyChart",params);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

}
