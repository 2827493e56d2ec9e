/*
 * Page controller that adds no behaviour of its own. Both request hooks only delegate to
 * OAControllerImpl, so the page renders and handles submits with the framework defaults.
 */
package oracle.apps.fnd.wf.cln.np.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class NotificationActionDefinitionCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NotificationActionDefinitionCO.java 120.0 2005/10/06 21:08:32 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Nothing is added after the superclass setup.
    super.processRequest(pageContext, webBean);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Form submits are handled only by the superclass.
    super.processFormRequest(pageContext, webBean);
  }

}
