package oracle.apps.fnd.endeca.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARichContainerBean;

/**
 * Controller for the demo landing page. It only sets the rich container's content type, and only
 * when a form is submitted.
 */
public class EndecaDemoLandingCO extends OAControllerImpl
{
  public static final String  RCS_ID = "$Header: EndecaDemoLandingCO.java 120.0.12020000.1 2013/08/02 14:22:04 devuser3 noship $";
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
    String dbg = "processRequest";
    // If the container is not found, the request continues unchanged.
    OARichContainerBean rcb = (OARichContainerBean)webBean.findChildRecursive("EndecaDemoRichContainer");
    if (rcb != null) 
    {
      rcb.setContentType("Endeca");
    }
  }

}
