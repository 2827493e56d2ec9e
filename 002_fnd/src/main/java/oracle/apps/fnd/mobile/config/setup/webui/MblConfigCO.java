/*
 * Controller for the configuration page of one mobile application. On page load it loads that
 * application's details through the page's application module and sets up its parameter types. On
 * submit it handles three cases: the Apply button, the Cancel button and a handleCategoryEvent
 * event. Apply re-queries the files table and then calls validate, enableBusinessEvent,
 * setPushSystemStatus and save on the module, in that order. After saving, it either raises a
 * warning or redirects to a confirmation dialog that leads back to the search page. Cancel
 * discards the changes and forwards to the search page.
 */
package oracle.apps.fnd.mobile.config.setup.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.mobile.config.setup.server.MobileSetupImpl;

public class MblConfigCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: MblConfigCO.java 120.0.12020000.13 2017/04/28 11:28:06 usera noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     * Layout and page setup logic for a region.
     * @param pageContext
     * @param webBean
     */
    @Override
    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

        String applicationId = pageContext.getParameter("applicationId");
        // The cast assumes the region's application module is a MobileSetupImpl; any other type
        // fails with ClassCastException. A missing applicationId parameter is passed on as null.
        MobileSetupImpl amImpl = (MobileSetupImpl) pageContext.getApplicationModule(webBean);
        amImpl.queryMblAppDetails(applicationId);
        // The method is looked up by name at runtime, so renaming it on the module breaks only
        // when this page loads.
        amImpl.invokeMethod("initParameterTypes");
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext
     * @param webBean
     */
    @Override
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        OAApplicationModule am;
        // The Apply parameter is present only when that button submitted the form.
        if (pageContext.getParameter("Apply") !=
            null) {
            am = pageContext.getApplicationModule(webBean);
            // The table is re-queried before any module method runs.
            refreshTable(pageContext, webBean);

            // Status is read up front but is used only after save, to choose between the warning
            // and the confirmation.
            String status = pageContext.getParameter("Status");

            // If validate throws, the three calls after it, including save, do not run.
            am.invokeMethod("validate");

            am.invokeMethod("enableBusinessEvent");
            am.invokeMethod("setPushSystemStatus");
            am.invokeMethod("save", null, null);

            // The match ignores case, so "not_configured" also counts. The warning is thrown after
            // save, so the changes are already saved and the confirmation redirect is skipped.
            if ("NOT_CONFIGURED".equalsIgnoreCase(status)) {
                throw new OAException("FND",
                                      "FND_MBL_NOT_CONFIGURED_WARNING",
                                      new MessageToken[] {
                                      new MessageToken("STATUS",
                                                       status) },
                                      OAException.WARNING,
                                      null);
            }

            // The name is read after save and fills the APPLICATION_NAME token of the confirmation
            // message.
            String applicationName =
                (String) am.invokeMethod("getApplicationName");
            MessageToken[] tokens =
            { new MessageToken("APPLICATION_NAME",
                               applicationName) };
            OAException confirmMessage =
                new OAException("FND",
                                "FND_MBL_GENERATED_MSG",
                                tokens);
            pageContext.redirectToDialogPage(OAException.CONFIRMATION,
                                             confirmMessage, null,
                                             "/OA_HTML/OA.jsp?page=/oracle/apps/fnd/mobile/config/setup/webui/MblSearchPG",
                                             null);

        }

        // This is a separate if rather than an else, so the Cancel check follows the Apply block.
        if (pageContext.getParameter("Cancel") !=
            null) {
            am = pageContext.getApplicationModule(webBean);
            am.invokeMethod("cancel", null, null);
            pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/mobile/config/setup/webui/MblSearchPG", //resultpage
                                           null, OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                           null,
                                           null, false, // do not retain AM
                                           "N");
        }
        String event =
            pageContext.getParameter("event");
        // The constant comes first, so a request without an event parameter gives false instead of
        // a NullPointerException.
        if ("handleCategoryEvent".equals(event)) {

            am = pageContext.getApplicationModule(webBean);
            String currentConfigId =
                pageContext.getParameter("currentConfigId");
            // invokeMethod takes its arguments as a Serializable array; a missing currentConfigId
            // is passed on as null.
            Serializable[] arguments = { currentConfigId };

            am.invokeMethod("handleCategoryEvent", arguments);
        }
    }

    // Re-queries the files table
    private void refreshTable(OAPageContext pageContext, OAWebBean webBean){
        // This assumes the page contains a child with ID FilesTable; if none is found, queryData
        // fails with a NullPointerException.
        OAAdvancedTableBean oaAdvancedTableBean =(OAAdvancedTableBean) webBean.findChildRecursive("FilesTable");
        oaAdvancedTableBean.queryData(pageContext,false);

    }
}
