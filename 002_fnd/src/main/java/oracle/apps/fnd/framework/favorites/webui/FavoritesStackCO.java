/*
 * Controller for the favorites stack page that adds no behavior of its own: both request hooks
 * only delegate to OAControllerImpl, and loading the class records its version header with
 * VersionInfo under the favorites webui package.
 */
package oracle.apps.fnd.framework.favorites.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class FavoritesStackCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: FavoritesStackCO.java 120.1 2005/06/05 16:06:12 opsuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.webui");

  public FavoritesStackCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Always call base class first.
    super.processFormRequest(pageContext, webBean);
  }

  
}
