package oracle.apps.fnd.profile.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class FndCategoryCreateCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndCategoryCreateCO.java 120.1 2005/10/20 10:42 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Runs only on the first render, not on postbacks, so createCategory is not invoked again each
    // time this region submits.
    if (!pageContext.isFormSubmission())
    {
      /**
      * Get parameters from the page context and pass them to the appModule
      * method createCategory
      */
      String strProfileName = pageContext.getParameter("FndProfileName");
      String readOnly = pageContext.getParameter("ReadOnly");

      // Order matters: createCategory receives the profile name first, then ReadOnly. Either value
      // is null when its request parameter is absent.
      Serializable[] parameters = new Serializable[]{strProfileName,
                                                     readOnly};
      OAApplicationModule oam = pageContext.getApplicationModule(webBean);
      oam.invokeMethod("createCategory", parameters);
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
    // Only the "remove" event is handled; all other submissions fall through to the superclass
    // only.
    if ("remove".equals(pageContext.getParameter(EVENT_PARAM)))
    {
      OAApplicationModule oam = pageContext.getApplicationModule(webBean);
      oam.invokeMethod("removeCategory",null);
    }
  }
}
