package oracle.apps.fnd.lookups.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/**
 * Controller for the lookup codes table region
 */
public class LookupCodeTableRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: LookupCodeTableRNCO.java 120.0.12020000.3 2012/10/08 10:23:07 jsmith ship $";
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

       
    // Both tables get the same empty text, because which of them is rendered is decided elsewhere.
    OATableBean tb = (OATableBean) webBean.findChildRecursive("LookupCodesTableRN");
    OAAdvancedTableBean atb = 
        (OAAdvancedTableBean) webBean.findChildRecursive("LookupCodesAdvTableRN");

    
    String s3="(No Lookup Codes Defined.)";
    tb.setAlternateText(s3);
    atb.setAlternateText(s3);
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
  
    // Uses the application module of this region, not the root module.
    OAApplicationModule am = (OAApplicationModule) 
                                  pageContext.getApplicationModule(webBean);

    OAAdvancedTableBean atb = 
        (OAAdvancedTableBean) webBean.findIndexedChildRecursive("LookupCodesAdvTableRN");
       
    String biDir = pageContext.getParameter("source");
    String biEvent = pageContext.getParameter("event");
    // only handle "add rows" raised by the lookup codes table
    if(atb.getName().equals(pageContext.getParameter("source")))
    if("addRows".equals(pageContext.getParameter("event")))
      {
      String mLookupType = pageContext.getParameter("LookupTypeCode");
      String appId = pageContext.getParameter("ApplicationId");
      String viewId = pageContext.getParameter("ViewApplicationId");
      // fall back to the application id, then to "0"
      if(viewId==null){
        if(appId!=null)
          viewId = appId;
        else
          viewId = "0";
      }  
      String methodName="createLookupCode";
          Serializable[] myParams = {mLookupType, viewId };
      am.invokeMethod(methodName, myParams);
    }



    // Delete is checked separately, so it does not depend on the addRows event.
    if (pageContext.getParameter("Delete") != null) 
    { 
      am.invokeMethod("deleteSelectedLookupCodes");
    }
  }
}
