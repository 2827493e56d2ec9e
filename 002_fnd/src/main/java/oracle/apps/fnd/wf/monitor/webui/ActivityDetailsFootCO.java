package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

/**
 * Controller for ...webui.ActivityDetailsFoot
 */
public class ActivityDetailsFootCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ActivityDetailsFootCO.java 120.0 2005/05/07 11:44:40 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui" );

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OATableLayoutBean tabLayout = (OATableLayoutBean)webBean.findIndexedChildRecursive("FooterTable");
    tabLayout.setWidth("100%");
    OAStaticStyledTextBean linkReturn = (OAStaticStyledTextBean)webBean.findIndexedChildRecursive("ReturnLink");

    // The return link goes to the history page matching the current details page, guest or not.
    // Any other root region leaves destRegion empty and produces akRegionCode= with no value.
    String currentRegion = pageContext.getRootRegionCode();
    String destRegion = "";
    if ("WF_MON_ACTIVITY_DETAILS_PAGE".equals(currentRegion))
    {
      destRegion = "WF_MONITOR_HISTORY_PAGE";
    }
    else if ("WF_G_MON_ACTIVITY_DETAILS_PAGE".equals(currentRegion))
    {
      destRegion = "WF_G_MONITOR_HISTORY_PAGE";
    }
    StringBuffer buf = new StringBuffer(500);
    // For the normal page this yields
    // OA.jsp?akRegionCode=WF_MONITOR_HISTORY_PAGE&akRegionApplicationId=0&retainAM=Y. retainAM=Y
    // keeps the application module, with the master view object, across the return.
    buf.append("OA.jsp")
    .append("?akRegionCode=").append(destRegion)
    .append("&akRegionApplicationId=").append("0")
    .append("&retainAM=Y");
    linkReturn.setDestination(buf.toString());
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }



}
