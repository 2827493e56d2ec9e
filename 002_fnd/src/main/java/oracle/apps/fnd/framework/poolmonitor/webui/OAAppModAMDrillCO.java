package oracle.apps.fnd.framework.poolmonitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for drilling into one pool instance. The diagnostic-mode check runs first, through
 * super.
 */
public class OAAppModAMDrillCO extends OAAppModCommonCO
{
  public static final String RCS_ID=
    "$Header: OAAppModAMDrillCO.java 120.1 2005/06/05 20:00:48 builder1 noship $";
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

    String poolName = pageContext.getParameter("poolName");
    String instanceID = pageContext.getParameter("instanceID");

    // Only poolName decides whether the view objects are set up. instanceID is passed along even
    // when it is null.
    if (poolName != null)
    {
      // The argument order is pool name, then instance ID.
      Serializable[] param = {poolName, instanceID};
      
      pageContext.getRootApplicationModule().invokeMethod("initViewObjectsVO", param);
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
