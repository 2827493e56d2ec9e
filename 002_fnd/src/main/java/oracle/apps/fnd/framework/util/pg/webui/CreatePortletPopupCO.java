/*
 * Drives a popup page that turns a selected document into a portlet function, delegating all data
 * work to the application module through named invokeMethod calls. processRequest checks the
 * docName request parameter: when it is missing it shows an error and hides the entry fields, and
 * otherwise it loads the selected document into the module's view objects. processFormRequest then
 * handles two independent cases: a create button press, which is gated by a module-side
 * validation, and a validateFuncName event raised from the functionName field. redirectToDialog
 * builds a cancel warning that points back to the portlet search page.
 */
package oracle.apps.fnd.framework.util.pg.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * CreatePortletPopupCO - Controller for popup portletzaton screen
 *
 */
public class CreatePortletPopupCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: CreatePortletPopupCO.java 120.2 2009/08/24 10:30:35 devowner noship $";
    /**
     * Evaluated once when the class loads, so the header string above is registered under this
     * package name before any request is handled.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.pg.webui");


    /**
     * processRequest
     * @param pageContext 
     * @param webBean 
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        // The superclass setup must run first, before any child beans are looked up or hidden.
        super.processRequest(pageContext, webBean);
     
        //get application module
        OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

        //get request parameters
        String docName = pageContext.getParameter("docName");
        // A value of "Y" marks a request whose missing selection has already been reported.
        String docNameErr = pageContext.getParameter("docNameErr");
        
        // Worked cases: with docName null and docNameErr absent, the error branch runs. With
        // docName "X", the else branch loads "X". With docName "" and docNameErr "Y", neither
        // branch acts and the page renders unchanged.
        if ( ("".equals(docName) || (null == docName)) && !"Y".equals(docNameErr) )
        {
            //No rows are selected
            OAException noRowsSelected = new OAException("FND", "FWK_SEL_RGN_LINE", (MessageToken[])null, OAException.ERROR, null);
            
            HashMap paramErrMap = new HashMap(1);
            paramErrMap.put("docNameErr", "Y");
            
            // The message is queued on the page context and appears when this page renders.
            pageContext.putDialogMessage (noRowsSelected);
            
            //Hide regions from user
            webBean.findIndexedChildRecursive("regionName").setAttributeValue(RENDERED_ATTR, Boolean.FALSE);
            // Each lookup searches the whole bean tree by item name, so every id listed must exist
            // in the page definition, or findIndexedChildRecursive yields no bean to set.
            webBean.findIndexedChildRecursive("functionName").setAttributeValue(RENDERED_ATTR, Boolean.FALSE);
            webBean.findIndexedChildRecursive("usrFuncName").setAttributeValue(RENDERED_ATTR, Boolean.FALSE);
            webBean.findIndexedChildRecursive("desc").setAttributeValue(RENDERED_ATTR, Boolean.FALSE);
            webBean.findIndexedChildRecursive("RespLov").setAttributeValue(RENDERED_ATTR, Boolean.FALSE);
            webBean.findIndexedChildRecursive("MenuName").setAttributeValue(RENDERED_ATTR, Boolean.FALSE);
            webBean.findIndexedChildRecursive("createButton").setAttributeValue(RENDERED_ATTR, Boolean.FALSE);
        }
        else
        {
            //If there is selection then  populate VO with documentName
            if ( !("".equals(docName) || (null == docName)) )
            {
                //Call App Module Method to populate VO with Documents Selected
                am.invokeMethod("initSelectedRegToPortletForPopup", new Serializable[]{docName});
                // Must follow the init call, which supplies the document name this population step
                // relies on.
                am.invokeMethod("populateSelectedRegToPortletVO");         
            }  
           
        }
    }

    /**
     * processFormRequest
     * @param pageContext 
     * @param webBean 
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        
        //get application module
        OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
        
        Boolean isRegModelStructInvalid = Boolean.FALSE; 

        String event = pageContext.getParameter("event");
        String source = pageContext.getParameter("source");
        
        // Because of the short-circuit, the module-wide validation runs only when the create
        // button was submitted, and creation proceeds only if that validation returns true.
        if(pageContext.getParameter("createButton") != null &&
           (Boolean)am.invokeMethod("validateAllFormFuncNameInDB") )
        {
            //Call App Module Method - createPortlertFunction() to create portlet function            
            if(!createPortletFunction(pageContext, webBean))
            {
                // Raising an OAException stops the request here, so no function name is fetched
                // and no confirmation is shown.
                throw new OAException("Portlet function creation failed. Please contact your System Administration.", OAException.ERROR);
            }
            
            //fetch function name generated through getFunction()
            String funcName = (String)am.invokeMethod("getFunctionName");
            
            //set parameter list
            HashMap params = new HashMap(1);
            params.put("funcName",funcName);
            
            //Display Confirmation Here
            MessageToken msgToken = new MessageToken("FUNCTION_NAME", funcName);
            MessageToken[] tokens = { msgToken };
            // Uses the same message key and FUNCTION_NAME token as ConfirmPortletCO, so the user
            // sees the same confirmation text on either path.
            pageContext.putDialogMessage (new OAException("FND", "FWK_RGN_CONFIRMATION_CLOSE_MSG", tokens, OAException.CONFIRMATION, null) );
         
        }//If createButton is clicked 
        
        //If Event is validateFuncName and source is functionName
        if( "validateFuncName".equals(event) && "functionName".equals(source) )
        {
            // This check is independent of the create branch above, so a single request can pass
            // through both.
            String pRegionName = pageContext.getParameter("pRegionName");
                        
            //Fetch Function Name From VO
            String actFunctionName = (String)am.invokeMethod("getFunctionName",new Serializable[]{pRegionName});
            
            // Both null and "" count as no function name entered, and both are reported with the
            // "NULLUI" error type.
            if( ("".equals(actFunctionName) || ( null == actFunctionName)) )
            {
                am.invokeMethod("throwFormFuncErr",new Serializable[]{(String)null,"NULLUI"});
            }
                
            //Validate Function Name - Form Function in DB
            if ( !(Boolean)am.invokeMethod("validFormFuncNameInDB",new Serializable[]{actFunctionName}) )
            {
                // A name that is present but fails the database check is reported with the "DB"
                // error type.
                am.invokeMethod("throwFormFuncErr",new Serializable[]{actFunctionName,"DB"});
            } 
                        
        }
        
    }//processFormRequest
    
    
    /**
     * createPortletFunction
     * @param pageContext 
     * @param webBean 
     * @return 
     */
    private Boolean createPortletFunction(OAPageContext pageContext, OAWebBean webBean)
    {    
        //get application module
        OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
        
        //Call App Module Method
        return (Boolean)am.invokeMethod("createPortletFunction");         
    }//createPortletFunction
        
    /**
     * redirectToDialog
     * @param pageContext 
     * @param webBean 
     */
    public void redirectToDialog(OAPageContext pageContext, OAWebBean webBean) 
    {    
        OAException msg1 = new OAException("FND", "FND_CANCEL_WARNING"); 
        OAException msg2 = new OAException("FND", "FND_CANCEL_ALERT");      
        // The search page is used as the destination for the cancel dialog, and the current URL is
        // used as the return target.
        String destPage = "OA.jsp?page=/oracle/apps/fnd/framework/util/pg/webui/PortletSearchPG";      
        String retUrl = pageContext.getCurrentUrl();
        
        OADialogPage dialogPg = new OADialogPage(OAException.WARNING, msg1, msg2, destPage, retUrl);    
        dialogPg.setOkButtonToPost(true);  
        dialogPg.setNoButtonToPost(true);  
        dialogPg.setPostToCallingPage(true);          
        // Redirects using the same five values that were passed to the OADialogPage constructor.
        pageContext.redirectToDialogPage(OAException.WARNING, msg1, msg2, destPage, retUrl);    
    }

}
