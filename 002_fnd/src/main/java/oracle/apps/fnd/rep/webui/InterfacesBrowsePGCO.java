package oracle.apps.fnd.rep.webui;

import com.sun.java.util.collections.Vector;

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
 * Browse home controller. It forces navigation mode "B", places the navigation tree in a side bar
 * and fills in the introductory text.
 */
public class InterfacesBrowsePGCO extends OAControllerImpl {
  public static final String RCS_ID = "$Header: InterfacesBrowsePGCO.java 120.2.12020000.2 2014/11/28 10:25:03 bjones ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * Validates the passed in TREE_TYPE parameter
   * @param pageContext the current OA page context
   * @param vec not used
   * @return the parameter array if it holds an allowed tree type, otherwise null
   */
  public String[] validateParameters(OAPageContext pageContext, Vector vec) {
    // The array always holds exactly one element, the TREE_TYPE request parameter. So the loop
    // checks that single value.
    String[] param = { pageContext.getParameter("TREE_TYPE") };
    
    // check to see that the arg matches one of the allowed values
    boolean validationResult = false;
    if (param != null)
    {
      for (int i=0; i<param.length; i++) {
        String argResultString = param[i];
        if (argResultString != null &&
            (argResultString.equals("PRODUCT_FAMILY") ||
             argResultString.equals("INTERFACE_TYPE") ||
             argResultString.equals("STANDARD"))) {
          validationResult = true;
          break;
        }
      } // end for loop
    }
    
    // Only PRODUCT_FAMILY, INTERFACE_TYPE or STANDARD are accepted. A missing or different
    // TREE_TYPE yields null.
    if (validationResult) {
      return param;
    } else {
      return null;
    } 
  }

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);
    
    NavigationUtil.timeoutRedirectForGuest(pageContext);
    
    ((OAApplicationModuleImpl)pageContext.getRootApplicationModule()).putValue("NAVIGATION_MODE", "B");
    
    OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
    
    // build the navigation tree side bar
    OASideBarBean sidebarBean =
      (OASideBarBean)createWebBean(pageContext, "SIDE_BAR_BEAN",
                                   null, "NavigationTreeSideBar");
    // The side bar has a fixed width of 250.
    sidebarBean.setWidth("250");
    OAStackLayoutBean navTreeRN = 
      (OAStackLayoutBean)createWebBean(pageContext, "/oracle/apps/fnd/rep/webui/NavigationTreeRN", null, true);
    // The tree region is added before the side bar is set as the start content of the page layout.
    sidebarBean.addIndexedChild(navTreeRN);
    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    pageLayoutBean.prepareForRendering(pageContext);
    pageLayoutBean.setStart(sidebarBean);
    
    OAFormattedTextBean tb = (OAFormattedTextBean)webBean.findChildRecursive("TextBean");
    
    // The text comes from the FND message IREP_HOME_PAGE_TEXT, with no tokens.
    tb.setText(pageContext.getMessage("FND", "IREP_HOME_PAGE_TEXT", null));
    
    NavigationUtil.changeGuestGlobalBar(pageContext, false);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
  }
}
