package oracle.apps.fnd.wf.uihome.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;

/**
 * Controller for the notifications region on the Workflow Home Page.
 */
public class HomeNotificationsCO extends OAControllerImpl
{
  // CVS revision number, auto-updated - Don't modify
  public static final String RCS_ID="$Header: HomeNotificationsCO.java 120.0 2005/05/07 11:47:10 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.uihome.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // The cast assumes this controller is attached to a header region. Any other bean type throws
    // ClassCastException.
    OAHeaderBean header = (OAHeaderBean)webBean;
    // Size 1 matches the header size HomeStatusSSCO sets, so both home regions render at the same
    // level.
    header.setSize(1);

    String rootRegionCode = pageContext.getRootRegionCode();

    OAButtonBean linkButton = (OAButtonBean)
      webBean.findIndexedChildRecursive("NtfFullList");

    String regionCode = null;
    // The target region is chosen from the root page. If the root is neither home page, regionCode
    // stays null and append writes the text "null".
    if ("WF_ADMIN_HOME_PAGE".equals(rootRegionCode))
    {
      regionCode = "WF_ADMIN_NOTIF_PAGE";
    }
    else if ("WF_SS_HOME_PAGE".equals(rootRegionCode))
    {
      regionCode = "WF_SS_HOME_PAGE";
    }

    StringBuffer buf = new StringBuffer(200);
    buf.append("OA.jsp");
    buf.append("?akRegionCode=").append(regionCode);
    buf.append("&akRegionApplicationId=0");
    if (linkButton != null && regionCode != null)
    {
      linkButton.setDestination(buf.toString());
    }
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
