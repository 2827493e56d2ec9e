package oracle.apps.fnd.framework.laf.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 *  Controller for the Laf renderers region
 */
public class LafRenderersCO extends OAControllerImpl
{

  public static final String RCS_ID = "$Header: LafRenderersCO.java 120.7 2006/08/01 19:43:00 builduser noship $" ;
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup for the region.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Uses the region's own application module rather than the root one, and reloads the renderers
    // on every request.
    pageContext.getApplicationModule(webBean).invokeMethod("getLafRenderers");

  } // processRequest



  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  }


} // LafRenderersCO
