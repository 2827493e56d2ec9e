package oracle.apps.fnd.wf.worklist.service.config.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

/**
 * Controller for the configuration headers page.
 **/
public class WLConfigHeadersPGCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: WLConfigHeadersPGCO.java 120.0.12020000.7 2016/06/20 03:33:36 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
        String sMessageType = (String)pageContext.getTransactionValue("MessageType");
        String sMessageName = (String)pageContext.getTransactionValue("MessageName");
       String sCurrentUser = pageContext.getUserName();
        
        // Request parameters are read only when neither value is in the transaction yet. Later
        // requests reuse the stored values even if the parameters differ.
        if(sMessageType == null && sMessageName == null)
        {
          sMessageType = pageContext.getParameter("MessageType");
          sMessageName = pageContext.getParameter("MessageName");
          String sMessageDisplayName = pageContext.getParameter("MessageDisplayName");
          String sTypeDisplayName = pageContext.getParameter("TypeDisplayName");
          
          pageContext.putTransactionValue("MessageType", sMessageType);
          pageContext.putTransactionValue("MessageName", sMessageName);
          pageContext.putTransactionValue("MessageDisplayName", sMessageDisplayName);
          pageContext.putTransactionValue("TypeDisplayName", sTypeDisplayName);
        }
        
        // The same type-then-name array is passed to three initializers.
        Serializable[] initParams = {sMessageType, sMessageName};
        
        //Initialize the region parameters for messaging
        am.invokeMethod("initWFMessagesVO", initParams);
        am.invokeMethod("initCustomizationTypesVO");
        am.invokeMethod("initWFMsgAttrVO", initParams);
        
        am.invokeMethod("initResultAttrValues", initParams);
         
          // Only DATAMERGE, compared ignoring case, may edit the customization level.
          if (!sCurrentUser.equalsIgnoreCase("DATAMERGE"))
           {
            OAMessageChoiceBean oaCustomizationLevel = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("CustomizationLevelChoiceList");
			oaCustomizationLevel.setReadOnly(true); 
	}  
        //check the status of the 'Requires Response' check box for the selected message
        boolean isResponseReq = ((Boolean)am.invokeMethod("isResponseRequired")).booleanValue();
        // The result attribute header is shown only when the message requires a response.
        OAHeaderBean oaResultAttrHdr = (OAHeaderBean)webBean.findChildRecursive("ResultAttrRegion");
        oaResultAttrHdr.setRendered(isResponseReq);
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        
        OAApplicationModule am = pageContext.getApplicationModule(webBean);

        
         String sEvt = pageContext.getParameter("event");
         String sSrc = pageContext.getParameter("source");

         // Result attributes are validated only on the goto event raised from WFConfigNavRN.
         if("goto".equals(sEvt) && "WFConfigNavRN".equals(sSrc))
         {
            am.invokeMethod("validateResultAttributes");
         }

    }//processFormRequest()    
 }
