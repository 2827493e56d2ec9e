package oracle.apps.fnd.wf.worklist.service.approvals.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

/***************************************************************************
 * Controller class for Workklist Approvals Page .
 *  
 */
public class WLAppTypeCreatePGCO extends OAControllerImpl 
{

    public static final String RCS_ID = 
      "$Header: WLAppTypeCreatePGCO.java 120.0.12020000.3 2015/12/17 05:15:50 wfdev noship $";
    public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     * Procedure is invoked on page navigation.
     *
     * @param pageContext
     * @param webBean
     */
    public void processRequest(OAPageContext pageContext, 
                               OAWebBean webBean) 
        {
          

            super.processRequest(pageContext, webBean);
            OAApplicationModule am = pageContext.getApplicationModule(webBean);        
            String listKey = pageContext.getParameter("ListKey");
            Serializable[] paramsArray = {listKey};
            // Status types are loaded before the branch, so the status lookup has rows in both
            // create and edit mode.
            am.invokeMethod("initStatusTypes");                             
            //If List Key is retrieved as a parameter then it indicates an edit for existing approval type
            if(listKey == null){
                // Only a null ListKey starts a new approval type; any other value, even an empty
                // one, is passed on as the key to edit.
                am.invokeMethod("createAppType");                          
            }  else{
                //Call AMMethod to populate details for the approval type for editing
                am.invokeMethod("populateApprTypeDetails", paramsArray);             
            }
        }

    /**
     * Procedure to handle form submissions for form elements in a region.
     *
     * @param pageContext
     * @param webBean
     */
    public void processFormRequest(OAPageContext pageContext, 
                                   OAWebBean webBean) 
        {
            super.processFormRequest(pageContext, webBean);
            OAApplicationModule am = pageContext.getApplicationModule(webBean);   
            OAAdvancedTableBean advancedTableBean = (OAAdvancedTableBean) webBean.findChildRecursive("ItemsTable");
            // event may be null; equalsIgnoreCase then returns false, so neither event branch
            // below runs.
            String event = pageContext.getParameter("event");
            //If apply submit is clicked commit the changes and return to Landing Page
            if (pageContext.getParameter("Apply") != null){                
                // Apply commits before forwarding; the false argument releases the application
                // module, so its state is not carried to the landing page.
                am.invokeMethod("commitConfiguration");                
                pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/wf/worklist/service/approvals/webui/WLAppTypeLandingPG", 
                                          null,
                                          OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                          null, 
                                          null, false,
                                          "N", 
                                          OAWebBeanConstants.IGNORE_MESSAGES);
            }

            //If cancel submit is clicked return to Landing Page
            if (pageContext.getParameter("Cancel") != null){                                        
                // Cancel forwards without committing and does not retain the application module,
                // so uncommitted rows from this page are dropped.
                pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/wf/worklist/service/approvals/webui/WLAppTypeLandingPG", 
                                          null,
                                          OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                          null, 
                                          null, false,
                                          "N", 
                                          OAWebBeanConstants.IGNORE_MESSAGES);
            }       

            //If LOV Update,populate Message Names LOV based on selected Item Type
            if ("lovUpdate".equalsIgnoreCase(event)) {                
                String strEvtSrcRowRef=pageContext.getParameter("evtSrcRowRef");                
                Serializable[] paramsArray = {strEvtSrcRowRef};
                // evtSrcRowRef names the table row that raised the event; the AM method resolves
                // it with findRowByRef.
                am.invokeMethod("populateMessages",paramsArray);                                     
            } else if("Delete".equalsIgnoreCase(event)){
                String strEvtSrcRowRef=pageContext.getParameter("evtSrcRowRef");                
                Serializable[] paramsArray = {strEvtSrcRowRef};
                am.invokeMethod("deleteItemType",paramsArray);  
            }    

        }
}
