package oracle.apps.fnd.framework.poolmonitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAAppModAMsCO extends OAAppModCommonCO
{
  public static final String RCS_ID=
    "$Header: OAAppModAMsCO.java 120.1 2005/06/05 20:03:03 builder1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // initAMsVO runs on the module returned for this bean, and only after that is the root AM
    // released. Nothing later in this method uses either module.
    OAApplicationModule amsAM = pageContext.getApplicationModule(webBean);
    amsAM.invokeMethod("initAMsVO"); 
    pageContext.releaseRootApplicationModule();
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
