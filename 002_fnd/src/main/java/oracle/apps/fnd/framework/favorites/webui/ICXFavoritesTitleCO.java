/*
 * Prepares the favorites title region and the portlet settings it edits. When the reference path
 * is absent or equals the current user's home page key, the region is hidden and the path is set
 * to that key. Unless the request carries refresh=Y, the application module's
 * initPortletSettingsVO is then called with the path, portlet id and title.
 */
package oracle.apps.fnd.framework.favorites.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
  ***************************************************************************
  * OA Framework Demo Home Page Title Bar Controller Object.
  *
  ***************************************************************************
  */
public class ICXFavoritesTitleCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: ICXFavoritesTitleCO.java 120.1 2005/06/05 16:17:17 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.webui");

  /**
   *
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processRequest(pageContext, webBean);
        OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

      String referencePath = (String)pageContext.getReferencePath();

      // compareTo equal to 0 means an exact match, so for user 1234 the path "HOMEPAGE:1234" hides
      // the region just as a missing path does.
      if (referencePath == null || "".equals(referencePath) || referencePath.compareTo("HOMEPAGE:"+pageContext.getUserId()) == 0)
      {
        // hide the container bean
          webBean.setRendered(false);
          // An absent path is normalized to the home page key, so initPortletSettingsVO always
          // receives a non-empty path.
          referencePath = "HOMEPAGE:"+pageContext.getUserId();
      }

      if (!"Y".equals(pageContext.getParameter("refresh")))
      {
	      String portletId = pageContext.getParameter("_portletid");
          // A missing or empty _portletid becomes "0". The _title parameter is passed as given,
          // possibly null.
          if (portletId == null || "".equals(portletId))
	      {
            portletId = "0";
	      }
          String title = pageContext.getParameter("_title");
          Serializable [] methodParams = { referencePath, portletId, title };
          am.invokeMethod("initPortletSettingsVO", methodParams);
        }
  }
}
