package oracle.apps.fnd.framework.favorites.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 ***************************************************************************
 * OA Framework Home Page Favorites Controller Object.
 ***************************************************************************
 */
public class OAHomeFavoritesCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: OAHomeFavoritesCO.java 120.1 2005/06/05 16:21:51 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "oracle.apps.fnd.framework.navigate.webui");

  /**
   * 
   * Layout and page setup logic for a region.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // remember the current page so it can be returned to
    pageContext.putSessionValue("returnUrl", pageContext.getCurrentUrlForRedirect());
  }

  /**
   * 
   * Procedure to handle form submissions for form elements in
   * a region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // No form handling of its own; everything is left to the base controller.
    super.processFormRequest(pageContext, webBean);
  }
}
