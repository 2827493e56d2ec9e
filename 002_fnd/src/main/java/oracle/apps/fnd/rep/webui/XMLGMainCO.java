/*
 * Sets up the page layout for an XML Gateway interface: the display name from the first
 * InterfaceDetailsUIVO row is appended to the page and window titles, the navigation mode is
 * initialized through NavigationUtil, and the guest global bar is adjusted. Pressing the Browse
 * button stores navigation mode B on the root application module and reloads the current page with
 * that module retained, the same handling as the details page controller.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;

public class XMLGMainCO extends OAControllerImpl
{
  public static final String RCS_ID                    =
    "$Header: XMLGMainCO.java 120.5 2008/03/13 02:49:23 kbrown ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.webui");

  /**
   * Method for Process Request
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {

    super.processRequest( pageContext, webBean );

    // Called right after the superclass, so the guest timeout redirect comes before the view
    // object is read or any title changes.
    NavigationUtil.timeoutRedirectForGuest(pageContext) ;

    OAPageLayoutBean pageBn = (OAPageLayoutBean)webBean ;

    OAApplicationModuleImpl amImpl =
        (OAApplicationModuleImpl)pageContext.getRootApplicationModule();


    InterfaceDetailsUIVOImpl vo =(InterfaceDetailsUIVOImpl)
                                amImpl.findViewObject("InterfaceDetailsUIVO");
    InterfaceDetailsUIVORowImpl theRow =
      (InterfaceDetailsUIVORowImpl)vo.first();

    // Appends rather than replaces: a title T and display name D give T : D. The first row has to
    // exist, since its display name is read without a check.
    pageBn.setWindowTitle(pageBn.getWindowTitle() + " : " +
                          theRow.getDisplayName());
    pageBn.setTitle(pageBn.getTitle() + " : " +
                    theRow.getDisplayName());

  // Receives this controller along with the page bean and root application module.
  NavigationUtil.initializeNavigationMode(pageContext, pageBn, amImpl, this);

  // Passes false here, where the XGM report page passes true.
  NavigationUtil.changeGuestGlobalBar(pageContext, false);



  }

  /**
   *
   * Method for Process Form Request
   */

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
        super.processFormRequest(pageContext, webBean);

        if( pageContext.getParameter("BrowseButton") != null )
        {
          OAApplicationModuleImpl amImpl = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
          amImpl.putValue("NAVIGATION_MODE" , "B" );
          String eventSourceId = "Y";
          pageContext.setForwardURLToCurrentPage(null, true, eventSourceId, OAWebBeanConstants.IGNORE_MESSAGES );
        }
  }

}
