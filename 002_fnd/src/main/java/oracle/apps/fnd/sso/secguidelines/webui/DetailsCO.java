/*
 * Controller for a page showing the details of one security guideline. On each request it hides
 * every global button except logout, then loads the details view object for the "code" request
 * parameter. On a "back" event it forwards to the guidelines list page, choosing the URL by
 * whether the transaction transient value OriginFromOAM is "true". Both methods run on the same
 * page context, and the list page is reached only through the forward.
 */
package oracle.apps.fnd.sso.secguidelines.webui;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.sso.secguidelines.server.DetailsVOImpl;

/**
 * Controller for the security guideline details page.
 */
public class DetailsCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: DetailsCO.java 120.0.12020000.4 2019/05/29 13:23:05 asmith noship $";
    /**
     * Calls VersionInfo.recordClassVersion with the header string and package name when the class
     * initializes, and keeps the boolean result.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.fnd.sso.secguidelines.webui");


    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        OAApplicationModule oaAppModule =
            pageContext.getApplicationModule(webBean);
        // Casts to the implementation class so the Apps context, and through it the logger, can be
        // reached.
        OADBTransactionImpl oaTxn =
            (OADBTransactionImpl)oaAppModule.getOADBTransaction();
        AppsContext oappscontext = oaTxn.getAppsContext();

        AppsLog appsLog =
            ((WebAppsContext)oappscontext).getAppsLog();

        String methodName = getClass().getName() + ".processFormRequest";
        // Both level checks are done once and reused, so message strings are only built when that
        // level is enabled.
        boolean procedure = appsLog.isEnabled(methodName, AppsLog.PROCEDURE);
        boolean statement = appsLog.isEnabled(methodName, AppsLog.STATEMENT);
        if (procedure) {
            appsLog.write(methodName, "BEGIN: processFormRequest method ",
                            AppsLog.PROCEDURE);
        }
        // Global buttons are set up before any data loads, so they are hidden even if the query
        // step fails.
        processGlobalButtons(pageContext);
        DetailsVOImpl detailsVO;

        // Relies on the application module having a view object instance named DetailsVO1.
        detailsVO = (DetailsVOImpl)oaAppModule.findViewObject("DetailsVO1");
        // The value is passed on unchecked, so a request without "code" hands null to the query
        // method.
        String id = pageContext.getParameter("code");
        if (statement) {
            appsLog.write(methodName, "code parameter = " + id, AppsLog.STATEMENT);
        }
        
        // Runs the details query for the given code; the page's regions then render from this view
        // object.
        detailsVO.getGuidelineDetails(id);

    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        String backEvent = pageContext.getParameter("event");
        // Only the "back" event is handled; any other submission does nothing beyond the
        // superclass call.
        if ("back".equals(backEvent)) {
            // The null check runs before equals to avoid a NullPointerException, and any value
            // other than "true" falls to the else branch.
            if (pageContext.getTransactionTransientValue("OriginFromOAM") !=
                null &&
                pageContext.getTransactionTransientValue("OriginFromOAM").equals("true")) {

                // Passes OriginFromOAM=true on so the list page keeps the same origin; retainAM is
                // false, so the application module is not kept across the forward.
                pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/sso/secguidelines/webui/SecGuidelinesPG&OriginFromOAM=true",
                                          null,
                                          OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                          null,
                                          null,
                                          false, // retain AM
                                          "N",
                                          OAWebBeanConstants.IGNORE_MESSAGES);
                }

            else {

                // Without that origin, the forward names the home page and function through OAHP
                // and OASF so the admin menu context is set.
                pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/sso/secguidelines/webui/SecGuidelinesPG&OAHP=FND_FUNC_ADMIN_MENU&OASF=FND_SEC_CONFIG_MGMT",
                                          null,
                                          OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                          null,
                                          null,
                                          false, // retain AM
                                          "N",
                                          OAWebBeanConstants.IGNORE_MESSAGES);
            }
        }
    }


    // Renders only the logout global button and hides the others
    private void processGlobalButtons(OAPageContext pageContext) {
        OAPageLayoutBean oapagelayout = null;
        OARenderingContext context = null;
        OAWebBean globalb = null;
        oapagelayout = pageContext.getPageLayoutBean();
        context = pageContext.getRenderingContext();
        // Clears the menu context before the layout bean prepares for rendering.
        pageContext.clearMenuContext();

        // Allow the OAPageLayoutBean to prepare for rendering
        oapagelayout.prepareForRendering(pageContext);
        globalb = (OAWebBean)oapagelayout.getGlobalButtons();

        int count = globalb.getIndexedChildCount();
        String strname = null;
        OAWebBean findComp = null;

        // For global buttons named ICX_LOGOUT and HOME, ICX_LOGOUT is rendered and HOME is hidden.
        for (int i = 0; i < count; i++) {
            // Each child's NAME_ATTR value is used to look the bean up again by name before its
            // rendered flag is set.
            strname =
                    globalb.getIndexedChild(i).getAttributeValue(context, NAME_ATTR).toString();
            findComp =
                    globalb.findChildRecursive(strname);
            if ("ICX_LOGOUT".equals(strname)) {
                findComp.setRendered(true);
            } else {
                findComp.setRendered(false);
            }
        }
    }

}
