package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASideBarBean;
import oracle.apps.fnd.rep.util.NavigationUtil;

/**
 * Controller for the repository home page. It sets browse navigation mode, shows message-based
 * text and puts a navigation tree in the side bar.
 */
public class IrepHomePGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: IrepHomePGCO.java 120.0 2005/05/07 08:49:45 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext The current OA page context
   * @param webBean The web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModuleImpl appMod = 
      (OAApplicationModuleImpl) pageContext.getRootApplicationModule();

    // "B" here, while the search page sets "S" on each request.
    appMod.putValue("NAVIGATION_MODE", "B");

    // Set the Home Page text
    OAFormattedTextBean textBean = (OAFormattedTextBean) webBean.findChildRecursive("TextBean");
    // A null token array, since the message takes no substitution values.
    textBean.setText(pageContext.getMessage("FND", "IREP_HOME_PAGE_TEXT", null));

    // Setup the side bar
    OASideBarBean sideBar =
          (OASideBarBean) createWebBean(
                            pageContext,
                            "SIDE_BAR_BEAN",
                            null,
                            "NavigationTreeSideBar");
    sideBar.setWidth("250");
    // The navigation tree is loaded as a nested region by its full path.
    OAStackLayoutBean stackLayout =
          (OAStackLayoutBean) createWebBean(
                            pageContext,
                            "/oracle/apps/fnd/rep/webui/NavigationTreeRN",
                            null,
                            true);
    sideBar.addIndexedChild(stackLayout);
    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    // The layout is prepared before the side bar is set as its start content.
    pageLayoutBean.prepareForRendering(pageContext);
    pageLayoutBean.setStart(sideBar);

    // false here, while the search page passes true.
    NavigationUtil.changeGuestGlobalBar(pageContext, false);
    
  } //end of processRequest()

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext The current OA page context
   * @param webBean The web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  } // end of processFormRequest()

}
