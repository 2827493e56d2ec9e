/*
 * Chooses which footer button the favorites page shows, based on where the page was opened from. A
 * reference path that is set and differs from this user's "HOMEPAGE:<userId>" key hides
 * GotoHomePage. Otherwise Cancel is hidden, and GotoHomePage points at the session returnUrl when
 * that value is non-empty.
 */
package oracle.apps.fnd.framework.favorites.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;

public class ICXFavoritesFooterCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ICXFavoritesFooterCO.java 120.1 2005/06/05 16:12:50 opsuser noship $";
  public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule activeApplicationModule = pageContext.getApplicationModule(webBean);

    String referencePath = (String) pageContext.getReferencePath();
    int userId = pageContext.getUserId();
    // For user 1005, a missing path, an empty path or "HOMEPAGE:1005" all take the home-page
    // branch; any other path takes this one.
    if ((referencePath != null) && (!"".equals(referencePath)) && (referencePath.compareTo("HOMEPAGE:" + userId) != 0))
    { 
      ((OAButtonBean) webBean.findIndexedChildRecursive("GotoHomePage")).setRendered(false);
    }
    else
    {
      ((OAButtonBean) webBean.findIndexedChildRecursive("Cancel")).setRendered(false);        
      
        String homePage = (String) pageContext.getSessionValue("returnUrl");
        // An empty or missing returnUrl leaves the button's own destination unchanged.
        if((!"".equals(homePage)) && (homePage != null))
        {
          ((OAButtonBean) webBean.findIndexedChildRecursive("GotoHomePage")).setDestination(homePage);        
        }
    }

  }
}
