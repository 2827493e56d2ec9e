package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the process diagram region. Both phases only delegate to the base controller.
 */
public class ProcessDiagramCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ProcessDiagramCO.java 120.0 2005/05/07 11:45:45 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  public ProcessDiagramCO()
  {
  }

  /**
   * Layout and page setup logic for a region.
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
    super.processFormRequest(pageContext, webBean);

  }

}
