package oracle.apps.fnd.framework.personalization.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBean;

/**
 * Controller for the personalization page layout. It hides the breadcrumb and global header text,
 * disables the custom edit global button, and flags the request as a personalization tool page.
 */
public class PageLayoutCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: PageLayoutCO.java 120.13 2011/03/14 07:24:46 rroe ship $";
  public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(
      RCS_ID, "%packagename%");

  /**
   * Sets up the page layout of the personalization page
   * @param pageContext The current OA Page Context
   * @param webBean The web bean corresponding to the region for this controller
   *
   */
  public  void processRequest(OAPageContext pageContext, OAWebBean webBean) 
  {
    super.processRequest(pageContext, webBean);
    
    // Remove the BreadCrumb if it is enabled
    if ((pageContext.getPageLayoutBean()).isBreadCrumbEnabled())
    {
      ((OAPageLayoutBean)(pageContext.getPageLayoutBean())).setBreadCrumbEnabled(false);
    }

    
    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    
    // The global buttons are read only after the saved layout is applied and the bean is prepared
    // for rendering.
    pageContext.applySavedPageLayout(pageLayoutBean, false); 
    pageLayoutBean.prepareForRendering(pageContext);
    pageLayoutBean.setGlobalHeaderText(null);
    OAGlobalButtonBarBean globalButtons = (OAGlobalButtonBarBean)(pageLayoutBean.getGlobalButtons());
    
    // Disable global edit button
    if (globalButtons != null)
    {    
      // Only OAGlobalButtonBean children named ICX_CUSTOM_EDIT are disabled; all other children
      // are left as they are.
      for (int i=0; i<(globalButtons.getIndexedChildCount(pageContext.getRenderingContext()));i++)
      {
        OAGlobalButtonBean globalButton = null;
        OAWebBean b = (OAWebBean)(globalButtons.getIndexedChild(pageContext.getRenderingContext(), i));
          
        if (b instanceof OAGlobalButtonBean)
        {
          if (b != null)
          {
            globalButton = (OAGlobalButtonBean)(b);
          }
        }
          
        if (globalButton != null)
        {  
          if ("ICX_CUSTOM_EDIT".equals(globalButton.getUINodeName()))
          {
            globalButton.setDisabled(true);
          }
        }
      }
    }

    // turn off region links
     pageContext.putParameter("FND_PERSONALIZATION_REGION_LINK_DISABLED","Y");
    // mark the page as a personalization tool page
     pageContext.putParameter("FND_PERSONALIZATION_TOOL_PAGE","Y");     
  }

  /**
   * Procedure to handle form submissions for form elements in a OAWebBean
   * @param pageContext The current OA Page Context
   * @param webBean The web bean corresponding to the region for this controller
   *
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) 
  {
    super.processFormRequest(pageContext, webBean);

  }
}
