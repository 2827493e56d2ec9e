/*
 * Controller for the simple-UI all-resources table that prepares its search region. On render it
 * relabels the saved-search list and enables user controls on the default search.
 * processFormRequest only sets the logger and logs entry.
 */
package oracle.apps.fnd.security.resource.reports.webui;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

public class AllResourcesSimpleUICO extends OAControllerImpl {
    
    public static final String RCS_ID =
    "$Header: AllResourcesSimpleUICO.java 120.0.12020000.1 2020/07/21 12:55:58 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.reports.webui");
    
    /**
     * Set by initLogger at the start of each request method; both methods write to it straight
     * away, so initLogger must run first.
     */
    private AppsLog LOGGER;
    
    public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean) {
    super.processRequest(oapagecontext, oawebbean);
    String controllerName = this.getClass().getName();
    String methodName = ".processRequest";
    String method = controllerName + methodName;
    
    initLogger(oapagecontext);
    LOGGER.write(method, "BEGIN: processRequest method ", LOGGER.PROCEDURE);
    
    // Only runs for the bean with ID allResources; the table bean is looked up again from the root
    // bean rather than taken from oawebbean.
    if(oawebbean.getID().equals("allResources")){
        LOGGER.write(method, "Initializing allResourcesTile ", LOGGER.PROCEDURE);
        OAAdvancedTableBean allRes = (OAAdvancedTableBean)oapagecontext.getRootWebBean().findChildRecursive("allResources");
        OAWebBean rootWebBean = oapagecontext.getRootWebBean();
        OAQueryBean allResQuery = (OAQueryBean)rootWebBean.findChildRecursive("allResourcesSearch");
        // The poplist is found under the name the query bean reports for its personalizations
        // list. It can be absent, hence the null check before the prompt is changed to "Saved
        // Search".
        OAMessageChoiceBean searchPop = (OAMessageChoiceBean)rootWebBean.findChildRecursive(allResQuery.getPersonalizationsPoplistName());
        if(searchPop != null){
            searchPop.setPrompt("Saved Search");
        }
        
        // save search attribute
        allRes.setAttributeValue("ENABLE_USER_CONTROLS_ON_DEFAULT_SEARCH", Boolean.TRUE);
        
    }
    
    }
    
    public void processFormRequest(OAPageContext oapagecontext, OAWebBean oawebbean) {
    super.processFormRequest(oapagecontext, oawebbean);
    String controllerName = this.getClass().getName();
    String methodName = ".processFormRequest";
    String method = controllerName + methodName;
    
    // Sets the logger for this request, since processRequest may not have run on this instance.
    initLogger(oapagecontext);
    LOGGER.write(method, "BEGIN: processFormRequest method ", LOGGER.PROCEDURE);

    }
    /**
     * Same lookup as in the other controllers: the AppsLog from the root application module's
     * transaction context, stored in LOGGER.
     */
    private void initLogger(OAPageContext oapagecontext){
    LOGGER =
    ((WebAppsContext)((OADBTransactionImpl)oapagecontext.getRootApplicationModule().getOADBTransaction()).getAppsContext()).getAppsLog();
    }
    
    
}
