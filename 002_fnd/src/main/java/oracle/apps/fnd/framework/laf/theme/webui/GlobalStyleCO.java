/*
 * Controller for the global style region. On a fresh render it asks the region's application
 * module to run populateRowsforGlobal. On a form post it only delegates to the framework.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class GlobalStyleCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: GlobalStyleCO.java 120.0.12020000.1 2016/08/23 08:05:46 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.theme.webui");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    @Override
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        // The populate call is skipped on form submissions, so it runs only when the page is first
        // rendered and not on every post.
        if(pageContext.isFormSubmission() == false){
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        am.invokeMethod("populateRowsforGlobal", null);
        }
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    @Override
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        // Posts get no extra handling beyond the default controller behaviour.
        super.processFormRequest(pageContext, webBean);
    }
}
