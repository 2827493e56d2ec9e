package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATabBarBean;

/**
 * <p>
 *  This is a Controller class for the Top Frame
 * </p>
 *
 */
public class InterfacesTopFrameCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: InterfacesTopFrameCO.java 120.0 2005/05/07 08:49:43 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext The current OA page context
   * @param webBean The web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Header and tabs
    OATabBarBean menuTabs = (OATabBarBean)createWebBean(pageContext,

      "TAB_BAR_BEAN",

                              null                ,

                              "MenuTabs"          );

    // Tabs are added in the order Home, Interfaces, Statistics, Maintenance. The selected index
    // set below counts from zero in this order, so 1 highlights Interfaces. Inserting a tab
    // earlier shifts the highlight.
    OALinkBean homeTab = (OALinkBean)createWebBean(pageContext,

        "LINK_BEAN",

                              null              ,

                              "HomeTab"         );

    // The labels are literal English text, unlike the home page text, which comes from the FND
    // message dictionary.
    homeTab.setText("Home");

    menuTabs.addLink(homeTab);

    OALinkBean interfacesTab = (OALinkBean)createWebBean(pageContext,

      "LINK_BEAN",

                                          null                  ,

                                          "InterfacesTab"       );

    interfacesTab.setText("Interfaces");

    menuTabs.addLink(interfacesTab);
    
    OALinkBean statisticsTab = (OALinkBean)createWebBean(pageContext,

      "LINK_BEAN",

                                         null                 ,

                                         "StatisticsTab"      );

    statisticsTab.setText("Statistics");

    menuTabs.addLink(statisticsTab);

    OALinkBean maintenanceTab = (OALinkBean)createWebBean(pageContext,

      "LINK_BEAN",

                                         null                  ,

                                         "MaintenanceTab"       );

    maintenanceTab.setText("Maintenance");

    menuTabs.addLink(maintenanceTab);
    // Put all the components together

    menuTabs.setSelectedIndex(1);

    OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();

    // The page layout is prepared before the tabs are attached, the same order IrepHomePGCO uses
    // before setStart.
    pageLayout.prepareForRendering(pageContext);

    pageLayout.setTabs(menuTabs);

  } // end of processRequest()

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
