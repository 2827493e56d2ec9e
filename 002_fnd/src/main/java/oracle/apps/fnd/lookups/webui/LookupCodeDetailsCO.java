/*
 * Shows one lookup code read-only and hands off to its update page. On render it titles the page
 * with the LookupCode parameter, has the root application module query the code by type, code and
 * language, and builds a return link from the last breadcrumb. On Update it packs five request
 * values into a map and sets a forward to function FA_LKP_UPDATE_LC.
 */
package oracle.apps.fnd.lookups.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

/**
 * Controller for Lookups > Lookup Code Detail page
 */
public class LookupCodeDetailsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: LookupCodeDetailsCO.java 120.0 2005/05/07 08:32:14 appldev noship $";
  /**
   * Registers the header string with VersionInfo under this package when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lookups.webui");


/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    OAMessageLayoutBean lyt;
    lyt = (OAMessageLayoutBean)webBean.findChildRecursive("DateMsgLayout");
    // Only the prompt is set here; the date field is not marked required on this page.
    lyt.setPrompt("Effective From");
    
    String lookupType = pageContext.getParameter("LookupType");
    String lookupCode = pageContext.getParameter("LookupCode");
    String language = pageContext.getParameter("Language");

    String lookupCodeM = lookupCode;

    // The title comes from message FA_LKP_VIEW_LOOKUP_CODE with the LookupCode parameter in
    // LOOKUP_CODE; lookupCodeM holds the same value.
    String text1 = pageContext.getMessage("FND", "FA_LKP_VIEW_LOOKUP_CODE", new MessageToken[]{new MessageToken("LOOKUP_CODE", lookupCodeM)});   
    ((OAPageLayoutBean)webBean).setTitle(text1); 

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    OAApplicationModule am = pageContext.getRootApplicationModule();
       
    // Invoke method on AM to re-execute the view object
    String methodName = "initLookupCodeDetailsQuery";
    // initLookupCodeDetailsQuery matches its arguments by position: type, code, then language.
    // Each comes straight from the request and is null if that parameter is absent.
    Serializable[] parameters = { lookupType, lookupCode, language};
    
    am.invokeMethod(methodName, parameters);
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // breadcrumbs implementation (returnTo link)
    OALinkBean returnToLink = (OALinkBean)createWebBean(pageContext, "LINK_BEAN");        
    OABreadCrumbsBean breadcrumbs = (OABreadCrumbsBean)((OAPageLayoutBean)webBean).getBreadCrumbsLocator();
  // The return link is set only when a breadcrumb locator exists; without one the page gets no
  // return navigation.
  if(breadcrumbs!=null){
    // Uses the last breadcrumb: with 3 links r_link is 2.
    int r_link = (breadcrumbs.getLinkCount() - 1);
      String linkText = breadcrumbs.getLinkText(r_link);
    String linkDestination =  breadcrumbs.getLinkDestination(r_link);
    // The link text is built from FA_LKP_RETURN_TO_LOOKUP_TYPE with the crumb's text in
    // RETURN_TO_LINK, and the link uses that crumb's destination.
    String getReturnToText = pageContext.getMessage("FND", "FA_LKP_RETURN_TO_LOOKUP_TYPE", new MessageToken[]{new MessageToken("RETURN_TO_LINK", linkText)});
    returnToLink.setDestination(linkDestination);
    returnToLink.setText(getReturnToText);

    ((OAPageLayoutBean)webBean).setReturnNavigation(returnToLink);
  }
    
  }  
 
/**
 * Form submission handling for a region: typically involves handling the events 
 *        generated in the region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  
    // Only the Update button is handled; other submits do nothing here.
    if(pageContext.getParameter("Update") != null)
    {
      String lookupType   = pageContext.getParameter("LookupType");
      String lookupCode1  = pageContext.getParameter("Meaning");
      String applicationId = pageContext.getParameter("ApplicationId");

      String access = pageContext.getParameter("Access");
      // The LastUpdatedBy request value is passed on under the same key, and the Meaning value is
      // passed as Meaning.
      String viewApplicationId = pageContext.getParameter("LastUpdatedBy");

      HashMap params1 = new HashMap(5);
      params1.put("LookupType", lookupType );
      params1.put("Meaning", lookupCode1);
      params1.put("ApplicationId", applicationId);  
      params1.put("Access", access);  
      params1.put("LastUpdatedBy", viewApplicationId);  


      // setForwardURL records the forward to FA_LKP_UPDATE_LC instead of leaving at once. The
      // current menu context is kept, and true retains the application module.
      pageContext.setForwardURL(  "FA_LKP_UPDATE_LC"
                                , OAWebBeanConstants.KEEP_MENU_CONTEXT
                                , ""
                                , params1
                                , true
                                , "Y"
                                , (byte) 0
                                ); 
    }

  }

}
