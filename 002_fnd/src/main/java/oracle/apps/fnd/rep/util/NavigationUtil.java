package oracle.apps.fnd.rep.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASideBarBean;

/**
 * Static helpers that adjust Integration Repository pages. They keep no state of their own and
 * read everything from the page context, the page layout and the application module.
 */
public final class NavigationUtil
{
  public static final String RCS_ID="$Header: NavigationUtil.java 120.7 2006/08/16 06:27:51 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
                             VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.rep.util");

  /**
  * If Browsing Mode has been selected by the user, initialize the navigation
  * panel with the Navigation Tree and hide the Browse button. Else refresh the
  * whole page.
  */
  public static void initializeNavigationMode(OAPageContext pageContext, 
                                              OAPageLayoutBean pageBean, 
                                              OAApplicationModuleImpl am, 
                                              OAControllerImpl controller)
  {
    // Check if the user has selected "Browsing Mode" flag.
    String navigationMode = (String)am.getValue("NAVIGATION_MODE");
     
    // Either lookup can return null when the current region has no such button, so every later use
    // of these two is null-checked.
    OAButtonBean searchButton = (OAButtonBean)pageBean.findChildRecursive("SearchButton");
    OASubmitButtonBean browseButton = (OASubmitButtonBean)pageBean.findChildRecursive("BrowseButton");
    OAPageLayoutBean page = pageContext.getPageLayoutBean();
    
    // Only the exact value "B" selects browsing mode. A null value or any other value takes the
    // refresh branch.
    if ("B".equals(navigationMode))
    {       
      if (searchButton != null)
        searchButton.setRendered(true);
      
      if (browseButton != null)
        browseButton.setRendered(false);
      
      //SideBar to hold the InterfaceTree
      OASideBarBean sideBar = (OASideBarBean)controller.createWebBean(
                                     pageContext, 
                                     "SIDE_BAR_BEAN", 
                                     null, 
                                     "NavigationTreeSideBar");
      // The width is passed as the string "250", not as a number.
      sideBar.setWidth(RepositoryConstants.SIDEBAR_WIDTH);        
      sideBar.addIndexedChild((OAStackLayoutBean)controller.createWebBean(
                                     pageContext, 
                                     "/oracle/apps/fnd/rep/webui/NavigationTreeRN", 
                                     null, 
                                     true));
      // The layout is prepared before the side bar is set as its start region. Keep this order if
      // the lines are moved.
      page.prepareForRendering(pageContext);
      //Add bean to PageLayout
      page.setStart(sideBar);
    }
    else
    {
      // Refresh the page
      page.prepareForRendering(pageContext);

      // Outside browsing mode only the Browse button is shown, after the page has been prepared.
      if (searchButton != null)
        searchButton.setRendered(false);

      if (browseButton != null)
        browseButton.setRendered(true);
    }
  }
  
  /*
  * if the user is external or guest then modify the global button bar
  */
  public static void changeGuestGlobalBar(OAPageContext pageContext, boolean prepareFlag)
  {
    // For external users, do not show "Diagnostics", "Preferences", "Logout" and "Help", and
    // point "Return to Portal" at a customizable home page
    boolean isExternalOrGuestUser = IrepUtil.isExternalOrGuestUser(pageContext);
    // Internal users keep the global button bar unchanged.
    if (isExternalOrGuestUser)
    {
      OAPageLayoutBean pageLayout=pageContext.getPageLayoutBean();
      
      // Callers that have already prepared the layout pass false. The global buttons are read
      // right after this point.
      if(prepareFlag)
        pageLayout.prepareForRendering(pageContext);
      
      // This is null when the layout has no global button bar, and then no button is changed.
      OAGlobalButtonBarBean globalButtonBar = (OAGlobalButtonBarBean)pageLayout.getGlobalButtons();
      
      if(globalButtonBar != null)
      {
        OAGlobalButtonBean returnToPortal = (OAGlobalButtonBean)globalButtonBar.findIndexedChildRecursive("ICX_RETURN_TO_PORTAL");
        OAGlobalButtonBean diagnostics = (OAGlobalButtonBean)globalButtonBar.findIndexedChildRecursive("ICX_DIAGNOSTICS");
        OAGlobalButtonBean logout = (OAGlobalButtonBean)globalButtonBar.findIndexedChildRecursive("ICX_LOGOUT");
        OAGlobalButtonBean userPrefs = (OAGlobalButtonBean)globalButtonBar.findIndexedChildRecursive("ICX_USER_PREFERENCES");
        OAGlobalButtonBean help = (OAGlobalButtonBean)globalButtonBar.findIndexedChildRecursive("ICX_HELP");
        // For return to portal menu get the destination from profile FND_IREP_GUEST_HOME
        if(returnToPortal != null)
        {
          String guestHome = pageContext.getProfile(RepositoryConstants.GUEST_USER_HOME_PROFILE);
          // An unset profile hides the button instead of leaving its default destination.
          if(guestHome != null)
            returnToPortal.setDestination(guestHome);
          else // If profile is not set, do not display "Return to Portal" menu
            returnToPortal.setRendered(false);
        }
        
        if(logout != null)
          logout.setRendered(false);
        if(userPrefs != null)
          userPrefs.setRendered(false);
        if(diagnostics != null)
          diagnostics.setRendered(false);
        if(help != null)
          help.setRendered(false);
      }
    
    }
  }
  
  /*
  * In case of timeout event and if it is external or guest user, we need to redirect the user
  * back to the Interface Browse page in interface repository. For
  * internal users, the user would be taken to AppsLocalLogin.jsp page
  */
  public static void timeoutRedirectForGuest(OAPageContext pageContext)
  {
    boolean isExternalOrGuestUser = IrepUtil.isExternalOrGuestUser(pageContext);
    
    if(isExternalOrGuestUser)
    {
      // For guests, the library and the redirect call are registered on every request, not only
      // when failover fires.
      pageContext.putJavaScriptLibrary("lib", "lib.js");
      pageContext.putJavaScriptFunction("redirect", "redirect()");
    }
    if (pageContext.isFailoverEventFired()) 
    {
      if (isExternalOrGuestUser) 
      {
        // The failover flag is cleared only on the guest path. The internal-user forward leaves it
        // as it is.
        pageContext.resetFailoverFlag();
        // The two forwards differ only in target page and in the sixth argument: true here, false
        // for internal users.
        pageContext.forwardImmediately
                ("OA.jsp?page=/oracle/apps/fnd/rep/webui/InterfacesBrowsePG", 
                 null,             
                OAWebBeanConstants.REMOVE_MENU_CONTEXT, 
                null, 
                null, 
                true, 
                "N");
      } 
      else 
        pageContext.forwardImmediately("AppsLocalLogin.jsp", 
              null, OAWebBeanConstants.REMOVE_MENU_CONTEXT, null, null, false, "N");
    }
  }
    
}
