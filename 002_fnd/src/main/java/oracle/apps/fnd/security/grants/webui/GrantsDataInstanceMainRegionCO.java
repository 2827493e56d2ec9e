package oracle.apps.fnd.security.grants.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Loads the grant named by the grantID request parameter into InstanceGrantsVO each time the
 * region renders.
 */
public class GrantsDataInstanceMainRegionCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: GrantsDataInstanceMainRegionCO.java 120.0 2005/05/07 11:03:19 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String grantID=pageContext.getParameter("grantID");
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject)am.findViewObject("InstanceGrantsVO");

    // grantID is passed unchanged, so an absent parameter reaches initQuery as null.
    // InstanceGrantsVO must exist in this region's application module.
    Serializable[] parameters= { grantID };
    vo.invokeMethod("initQuery",parameters);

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
