package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the query region. Both request phases only delegate to the base controller and
 * add no behaviour of their own.
 */
public class MonitorQueryRgnCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MonitorQueryRgnCO.java 120.0 2005/05/07 11:45:37 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  public MonitorQueryRgnCO()
  {
  }

  /**
   * Layout and page setup logic for a region.
   *
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Always call super.processRequest() so the parent controller in the
    // extension hierarchy can perform its processing.
    super.processRequest(pageContext, webBean);

  }

  /**
   * Process Form request
   **/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Form submissions get only the base controller's handling.
    super.processFormRequest(pageContext, webBean);
  }

}
