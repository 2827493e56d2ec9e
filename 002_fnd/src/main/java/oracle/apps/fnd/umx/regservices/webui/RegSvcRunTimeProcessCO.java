package oracle.apps.fnd.umx.regservices.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;

/**
 * Controller for Run Time Registration Process Page
 */
public class RegSvcRunTimeProcessCO extends OAControllerImpl 
{
  public static final String RCS_ID="$Header: RegSvcRunTimeProcessCO.java 120.1 2006/01/11 17:26:02 dev01 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

  /** 
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
   {
    // Begin and end markers are written only when diagnostic level 2 is enabled for this context.
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
       pageContext.writeDiagnostics("fnd.umx.RegSvcRunTimeProcessCO.processform.begin", "",OAFwkConstants.PROCEDURE);  
    super.processRequest(pageContext,webBean);
    // pageMode is read from the transaction, where earlier pages of the flow put it. The value
    // "UP" switches the page title below.
    String pageMode =(String)pageContext.getTransactionValue("pageMode");
    pageContext.putParameter("displayCancelBN","Y");
    OAWebBean qtbean=webBean.findIndexedChildRecursive("QuickTipRN");
    OAWebBean idbean=webBean.findIndexedChildRecursive("IdentityVerification");
    //QuickTip and IdVerification are shown only for Registration Service Type SELF_SERVICE
    if(!"SELF_SERVICE".equals((String)pageContext.getTransactionValue("regServiceType"))){
      // A null service type also counts as not SELF_SERVICE. Each region is checked for null
      // because either may be absent from this layout.
      if(idbean!=null) 
          idbean.setRendered(false);
      if(qtbean!=null) 
          qtbean.setRendered(false);
   }
    //if pageMode is "UP" get the default pageTitle/...Update Registration Process and set it.
    if("UP".equals(pageMode)){
      // Only update mode replaces the layout title. Other modes keep the title the page itself
      // defines.
      String defaultUpdateTitle = pageContext.getMessage("FND","UMX_RGSVC_UP_PGTILE2",null);
      OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
      pageLayoutBean.setTitle(defaultUpdateTitle);
    } 
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
       pageContext.writeDiagnostics("fnd.umx.RegSvcRunTimeProcessCO.processrequest.end", "",OAFwkConstants.PROCEDURE);   
}



  /**
   * Procedure to handle form submissions for form elements în
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
       pageContext.writeDiagnostics("fnd.umx.RegSvcRunTimeProcessCO.processformrequest.begin", "",OAFwkConstants.PROCEDURE);
     super.processFormRequest(pageContext,webBean);
     // The module is resolved for this region's bean, so insertGuid runs on the module that owns
     // the region's data.
     OAApplicationModule am = pageContext.getApplicationModule(webBean);
     if(pageContext.isLovEvent())
     {
          String lovInputField =pageContext.getLovInputSourceId();
          // An LOV event from either event field sends both GUID request parameters together,
          // whichever field fired.
          if ("NotificationEvent".equals(lovInputField) || "CustomEvent".equals(lovInputField)){
               String eventGuid=pageContext.getParameter("EventGuid");
               String customEventGuid=pageContext.getParameter("CustomEventGuid");
               am.invokeMethod("insertGuid",new Serializable[]{eventGuid,customEventGuid});        
          }
     }
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
          pageContext.writeDiagnostics("fnd.umx.RegSvcRunTimeProcessCO.processformrequest.end", "",OAFwkConstants.PROCEDURE);   
  }
    
}
