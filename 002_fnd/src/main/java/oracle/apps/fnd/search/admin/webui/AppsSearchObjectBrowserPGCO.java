package oracle.apps.fnd.search.admin.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.search.ses.impl.SESSessionObject;

/**
 * Controller for Apps Search Configuration
 */
public class AppsSearchObjectBrowserPGCO extends OAControllerImpl {
    public static final String RCS_ID =
        "$Header: AppsSearchObjectBrowserPGCO.java 120.5 2011/03/02 09:41:59 devuser ship $";
    /**
     * Initializing this constant registers RCS_ID with VersionInfo when the class loads; the
     * boolean itself is not read here.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        // Either table may be missing from the region, so each lookup is null-checked before it is
        // configured.
        OAWebBean objectTable =
            webBean.findChildRecursive("SearchObjectTable");
        OAWebBean memberTable =
            webBean.findChildRecursive("ObjectMemberTable");
        // Both tables use the same view link with ObjectId as the child attribute. The cast below
        // fails with ClassCastException if the bean is not an OAAdvancedTableBean.
        if (objectTable != null) {
            objectTable.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME,
                                          "ObjectId");
            objectTable.setAttributeValue(VIEW_LINK_NAME,
                                          "AppsSearchObjectToMemberVL1");
            ((OAAdvancedTableBean)objectTable).setSkipProcessFormData(pageContext,
                                                                      true);
        }
        if (memberTable != null) {
            memberTable.setAttributeValue(CHILD_VIEW_ATTRIBUTE_NAME,
                                          "ObjectId");
            memberTable.setAttributeValue(VIEW_LINK_NAME,
                                          "AppsSearchObjectToMemberVL1");
            ((OAAdvancedTableBean)memberTable).setSkipProcessFormData(pageContext,
                                                                      true);
        }

    }
    /**
     * PPR and form submit handling for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        // The branches below are exclusive and tested in this order, so a request carrying
        // SearchGO is handled only as a search even if it also carries another trigger.
        super.processFormRequest(pageContext, webBean);
        if (pageContext.getParameter("SearchGO") != null) {

            // A search field missing from the request arrives as null and is passed on unchanged.
            String objName =
                pageContext.getParameter("SearchObjName");
            String objDispName =
                pageContext.getParameter("SearchObjDisplayName");
            String uiProgramName =
                pageContext.getParameter("SearchUIFunction");
            String drivTabName =
                pageContext.getParameter("SearchDrivingTable");
            String srcName =
                pageContext.getParameter("SearchSrcFile");
            String prodName =
                pageContext.getParameter("SearchSrcProduct");

            // This order must match the parameter order of initAppsSearchObjectVO on the
            // application module.
            Serializable[] methodParams =
            {   objName, objDispName, uiProgramName, drivTabName,
                srcName, prodName };
            try {
                OAApplicationModule objectRootAM = pageContext.getApplicationModule(webBean);
                objectRootAM.invokeMethod("initAppsSearchObjectVO",methodParams);
            } catch(Exception e) {
                // Any failure, checked or unchecked, is rethrown as an OAException that carries
                // only the original message.
                throw new OAException(e.getMessage());
            }
        }
        else if(pageContext.getParameter("SearchClear") != null) {
            // Passing false for the retain flag releases the page's application module state, so
            // the current search results are dropped.
            pageContext.forwardImmediatelyToCurrentPage(null, false, "Y");
        }
        else if("deployObject".equals(pageContext.getParameter("event"))) {
            // deployObject calls getClass on this value, so the request must carry
            // selectedSearchableObj.
            String objectName =
                pageContext.getParameter("selectedSearchableObj");
            deployObject(pageContext,webBean,objectName);   
            // The OBJNAME token puts the deployed object's name into the message text.
            MessageToken[] tokens = { new MessageToken("OBJNAME", objectName) };
            OAException doneMessage = new OAException("FND","APPSSEARCH_DEPLOY_OBJECT", tokens);
            // information dialog
            pageContext.redirectToDialogPage(OAException.INFORMATION, doneMessage, null,pageContext.getCurrentUrlForRedirect(),null); 
        }
        else if(pageContext.getParameter("deployAllObjects") != null) {
            deployAllObjects(pageContext,webBean); 
            OAException doneMessage = new OAException("FND","APPSSEARCH_SYNCMETADATA_MSG");
            // information dialog
            pageContext.redirectToDialogPage(OAException.INFORMATION, doneMessage, null,pageContext.getCurrentUrlForRedirect(),null);

        }

    }
    /**
     * This method will call App Module method to deploy an object to SES instance
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     * @param objectName - Object name
     */
    private void deployObject(OAPageContext pageContext,
                          OAWebBean webBean,
                          String objectName) {
        OAApplicationModule objectRootAM = pageContext.getApplicationModule(webBean);
        SESSessionObject sesSession = getSESSessionObject(pageContext);
        Serializable[] params = {sesSession,objectName};
        // The types come from the runtime classes of the arguments, so the application module
        // method must declare parameters of exactly those classes.
        Class[] paramTypes = { sesSession.getClass(), objectName.getClass() };
        // If the call fails, the exception skips the session save below, so a session created
        // during this call is not kept.
        try {
            objectRootAM.invokeMethod("deployObject",params,paramTypes);
        } catch(Exception e) {
            throw new OAException(e.getMessage());
        }
        //Save Session
        pageContext.putSessionValueDirect("SES_SEARCH_SESSION",sesSession);
    }
    /**
     * This method will call App Module method to deploy all objects to SES instance
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    private void deployAllObjects(OAPageContext pageContext,
                          OAWebBean webBean) {
        OAApplicationModule objectRootAM = pageContext.getApplicationModule(webBean);
        SESSessionObject sesSession = getSESSessionObject(pageContext);
        Serializable[] params = {sesSession};
        // The method is looked up by the session's runtime class, the same as in deployObject.
        Class[] paramTypes = { sesSession.getClass() };
        try {
            objectRootAM.invokeMethod("deployAllObjects",params,paramTypes);
        } catch(Exception e) {
            throw new OAException(e.getMessage());
        }
        //Save Session
        pageContext.putSessionValueDirect("SES_SEARCH_SESSION",sesSession);
    }    
    /**
     * This method will get an SES session otherwise create a new session instance
     * @param pageContext the current OA page context
     * @return the SES session from the page session, or a new one
     */
    private SESSessionObject getSESSessionObject(OAPageContext pageContext) {
        // A fresh session is stored only by the callers, and only after a successful deploy.
        SESSessionObject sesSession = (SESSessionObject)pageContext.getSessionValueDirect("SES_SEARCH_SESSION");
        if(sesSession == null) {
            sesSession = new SESSessionObject();
        }
        return sesSession;
    }    
    
}
