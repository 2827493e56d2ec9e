package oracle.apps.fnd.framework.util.pg.webui;

import com.sun.java.util.collections.Hashtable;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 * PortletConversionDetCO Controller
 *
 */
public class PortletConversionDetCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: PortletConversionDetCO.java 120.0 2009/07/17 09:40:43 relmgr noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.pg.webui");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        //Get Application Module
        OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

        //Transient value to track selected rows 
        Hashtable selectedRowsId = null;

        // This is the selection PortletConversionCO stored under "selectedRowsId". The call below
        // names Hashtable explicitly, so the AM method is matched by that type even if the value
        // is null.
        selectedRowsId = (Hashtable)pageContext.getTransientSessionValue("selectedRowsId");    
        
        //Hashtable containing selected items          
        am.invokeMethod("initSelectedPortlets",new Serializable[]{selectedRowsId},new Class[]{Hashtable.class});  
    }

    /**
     * Page level form submission event handling and validations
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        
        if( pageContext.getParameter("createButton") != null)
        {
            //Create WSRP Function 
            createWSRPFunc(pageContext, webBean);
            // The message is queued before the forward so that it appears on PortletConversionPG.
            pageContext.putDialogMessage (new OAException("AK", "FWK_FUC_CONF_MSG", null, OAException.CONFIRMATION, null) );
            
           // The forward passes true in the AM-retain position, unlike the forward from
           // PortletConversionCO to this page.
           pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/framework/util/pg/webui/PortletConversionPG",
                                          null,
                                          OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                          null,
                                          null,
                                          true,
                                         "N");
        }
        
        // Cancel is checked on its own after the create check, not as an else branch.
        if(pageContext.getParameter("cancelButton") != null)
        {
            redirectToDialog(pageContext, webBean); 
        }
    }

    /**
    * createWSRPFunc
    * @param pageContext OAPageContext
    * @param webBean OAWebBean
    */
    public void createWSRPFunc(OAPageContext pageContext, OAWebBean webBean)
    {
        //get application module
        OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
        
        //Call App Module Method    
        am.invokeMethod("createWSRPFunction");
        
    }//createWSRPFunction  
    
    /**
     * redirectToDialog
     * @param pageContext 
     * @param webBean 
     */
    public void redirectToDialog(OAPageContext pageContext, OAWebBean webBean) 
    {    
        OAException msg1 = new OAException("FND", "FND_CANCEL_WARNING"); 
        OAException msg2 = new OAException("FND", "FND_CANCEL_ALERT");      
        // Cancelling from this page leads back to PortletConversionPG, not to the search page used
        // by the other cancel dialogs.
        String destPage = "OA.jsp?page=/oracle/apps/fnd/framework/util/pg/webui/PortletConversionPG";      
        String retUrl = pageContext.getCurrentUrl();
        
        OADialogPage dialogPg = new OADialogPage(OAException.WARNING, msg1, msg2, destPage, retUrl);    
        dialogPg.setOkButtonToPost(true);  
        dialogPg.setNoButtonToPost(true);  
        dialogPg.setPostToCallingPage(true);          
        pageContext.redirectToDialogPage(OAException.WARNING, msg1, msg2, destPage, retUrl);    
    }

}
