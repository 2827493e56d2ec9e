package oracle.apps.fnd.wf.worklist.service.config.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;

/**
 * Controller for the configuration landing page.
 **/
public class WLConfigLandingPGCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: WLConfigLandingPGCO.java 120.0.12020000.4 2015/12/09 14:14:44 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
         // Store the logged in user name in the transaction
         pageContext.putTransactionValue("LoggedInUser",pageContext.getUserName());
        // Create the search tip label for the query region
         OAWebBeanFactory oabfFactory = pageContext.getWebBeanFactory();
         OAStaticStyledTextBean oastbLabel = (OAStaticStyledTextBean)
                            oabfFactory.createWebBean(pageContext, "LABEL");
                                   oastbLabel.setText(
                                   pageContext.getMessage("FND","WF_WL_CONFIG_SEARCH_TIP",null));
          oastbLabel.setCSSClass("OraInstructionText");
          OAQueryBean oaqrbnQueryRN= (OAQueryBean)webBean.findChildRecursive("QueryRN");
                oaqrbnQueryRN.setSimpleSearchInstructionTexts(
                        new OAStaticStyledTextBean[] {oastbLabel});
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

        // Deletion takes two requests. This branch only shows a confirmation dialog, whose Yes and
        // No buttons post back as DeleteConfig and DoNotDelete and are handled by the branches
        // below.
        if("DeleteConfiguration".equalsIgnoreCase(sEvt))
        {
            String sMessageType = pageContext.getParameter("MessageType");
            String sMessageName = pageContext.getParameter("MessageName");
          String sMsgDisplayName= pageContext.getParameter("MessageDisplayName");
            
            MessageToken[] tokens = { new MessageToken("MESSAGE_NAME",sMsgDisplayName)};
            OAException confirmMsg = new OAException("FND", "WF_WL_DELETE_CONFIRMATION", tokens);
            OADialogPage dialogPage = new OADialogPage(OAException.CONFIRMATION, confirmMsg,null,"","");

                         String OAconfirmMsg1 = pageContext.getMessage("FND","YES",null);
                         String OAconfirmMsg2 = pageContext.getMessage("FND","NO",null);

                         dialogPage.setOkButtonLabel(OAconfirmMsg1);
          dialogPage.setNoButtonLabel(OAconfirmMsg2);
            dialogPage.setOkButtonItemName("DeleteConfig");
            dialogPage.setNoButtonItemName("DoNotDelete");

            dialogPage.setOkButtonToPost(true);
            dialogPage.setNoButtonToPost(true);
            dialogPage.setPostToCallingPage(true);

            // The dialog posts back to this page, so type and name travel as form parameters and
            // are read again in the DeleteConfig branch.
            Hashtable formParams = new Hashtable(2);

            formParams.put("MessageType", sMessageType);
            formParams.put("MessageName", sMessageName);

            dialogPage.setFormParameters(formParams);

            pageContext.redirectToDialogPage(dialogPage);
        }
        else if(pageContext.getParameter("DeleteConfig") != null)
        {
        
            String sMsgType = pageContext.getParameter("MessageType");
            String sMsgName = pageContext.getParameter("MessageName");
            
            // Order matters: delete the configuration, remove the dynamic BC4J objects, commit,
            // and only then release the root module and forward.
            Serializable[] deleteParams = { sMsgType,sMsgName };
            //Perform the delete on the message in the configuration
            am.invokeMethod("deleteCompleteConfiguration", deleteParams);

            //Delete all the BC4J objects that were created during this session
            am.invokeMethod("removeDynamicBC4JObjects");
                            //Commit the changes made to the configuration
            am.invokeMethod("commitConfiguration");
                       //Release the AM
            pageContext.releaseRootApplicationModule();
            pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/wf/worklist/service/config/webui/WLConfigLandingPG", null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null,
                                      false,"N",OAWebBeanConstants.IGNORE_MESSAGES);
        }//DeleteConfig ends
            else if(pageContext.getParameter("DoNotDelete") != null)
            {
          // Both exits release the root application module before forwarding, so the landing page
          // opens with fresh module state.
          pageContext.releaseRootApplicationModule();
                pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/wf/worklist/service/config/webui/WLConfigLandingPG", null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null,
                                          false,"N",OAWebBeanConstants.IGNORE_MESSAGES);
            }
    }//processFormRequest()
}
