package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

/**
 * Controller for the footer of the response details page.
 * 
 */
public class ResponseDetailsFootCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ResponseDetailsFootCO.java 120.0 2005/05/07 11:45:52 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
                        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");
  
  /*
   * @param pageContext,
   * @param webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Lock the main table to the width of the parent layout.
    ((OATableLayoutBean)webBean).setWidth("100%");

    // The destination of this link is built below from the root region code.
    OAStaticStyledTextBean link = (OAStaticStyledTextBean)
      webBean.findIndexedChildRecursive("ReturnLink");

    // A "return link" is used on the footer of the response details page.
    // When clicked, it returns the user to the matching responses page.
    String pageCode = pageContext.getRootRegionCode();
    String akReturn = "";

    // Each response details page returns to its own responses page. For any other root region
    // akReturn stays empty and the URL carries an empty akRegionCode.
    if("WF_SS_MON_NTF_RESP_DET_PAGE".equals(pageCode))
      akReturn = "WF_SS_MON_RESPONSES_PAGE";
    else if ("WF_SSG_MON_NTF_RESP_DET_PAGE".equals(pageCode))
      akReturn = "WF_SSG_MON_RESPONSES_PAGE";
    else if("WF_NOTIF_RESPONSE_DETAILS_PAGE".equals(pageCode))
      akReturn = "WF_MONITOR_RESPONSES_PAGE";
    else if("WF_G_NOTIF_RESP_DETAILS_PAGE".equals(pageCode))
      akReturn = "WF_G_MONITOR_RESPONSES_PAGE";

    // Build the URL of the page to return to.
    StringBuffer url     = new StringBuffer(500);

    // Example: WF_SSG_MON_NTF_RESP_DET_PAGE gives
    // /OA_HTML/OA.jsp?akRegionCode=WF_SSG_MON_RESPONSES_PAGE&akRegionApplicationId=0&retainAM=Y.
    url.append("/OA_HTML/");
    url.append("OA.jsp");

    // Specify the region code with which this one should be rendered
    url.append("?akRegionCode=").append(akReturn);
    // retainAM=Y keeps the current application module, so the responses page finds its view object
    // state on return.
    url.append("&akRegionApplicationId=0&retainAM=Y");

    link.setDestination(url.toString());
  }

  /*
   * @param pageContext,
   * @param webBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  }
}
