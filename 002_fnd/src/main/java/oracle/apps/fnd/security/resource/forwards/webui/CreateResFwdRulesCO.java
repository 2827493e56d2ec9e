/*
 * Drives the page where new resource forward rules are added. Each render queries the rules table
 * and clears the product choice, and each submit is routed by its event parameter. An addRows or
 * delete event calls the root application module by method name. Apply validates the rules,
 * creates them for the selected product and forwards to the admin page with the transient value
 * isCreated set to "True", which ResourceFwdAdminCO turns into a creation confirmation and then
 * removes. Cancel forwards to the same admin page without that value.
 */
package oracle.apps.fnd.security.resource.forwards.webui;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.security.resource.forwards.server.ResourceForwardsAMImpl;

public class CreateResFwdRulesCO extends OAControllerImpl {
    public static final String RCS_ID =
        "$Header: CreateResFwdRulesCO.java 120.0.12020000.2 2020/06/08 07:19:20 jsmith noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Assigned in initLogger, which is called from both processRequest and processFormRequest
     * before they write to it.
     */
    private AppsLog LOGGER;
    /**
     * Message name looked up under the FND application and shown as an error when the apply step
     * raises an attribute validation exception.
     */
    private static final String DUPLICATE_RULE =
        "FND_RES_FWD_UPDATE_FAIL";

    /**
      * Layout and page setup logic for a region.
      * @param pageContext the current OA page context
      * @param webBean the web bean corresponding to the region
      */
    @Override
    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        String methodName =
            this.getClass().getName() + "." + "processRequest"; //Method Name for logger file
        // The logger is fetched again on every request from the current transaction's context, so
        // this call must come before any LOGGER.write below.
        initLogger(pageContext); //initialize logger
        LOGGER.write(methodName, "BEGIN: processRequest method ",
                     AppsLog.PROCEDURE);

        //Query data for rules table
        OAAdvancedTableBean resultTable =
            (OAAdvancedTableBean)webBean.findChildRecursive("resFrwdTable");
        // Runs the table's query so the rules grid is filled when the page renders.
        resultTable.queryData(pageContext);

        //Clearing product name bean to get null in latest query
        OAMessageChoiceBean productBean =
            (OAMessageChoiceBean)webBean.findChildRecursive("productName");
        // Because the value is set to null on every render, the product list starts with no
        // selection, and apply reads null unless a product is chosen on this page.
        productBean.setValue(pageContext, null);

        LOGGER.write(methodName, "END: processRequest method ",
                     AppsLog.PROCEDURE);
    }

    /**
      * Procedure to handle form submissions for form elements in
      * a region.
      * @param pageContext the current OA page context
      * @param webBean the web bean corresponding to the region
      */
    @Override
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        String methodName =
            this.getClass().getName() + "." + "processFormRequest"; //Method Name for logger file
        initLogger(pageContext); //initialize logger
        LOGGER.write(methodName, "BEGIN: processFormRequest method ",
                     AppsLog.PROCEDURE);

        //Get the event name from form submission
        String eventName = pageContext.getParameter("event");
        LOGGER.write(methodName, "Event name: " + eventName, AppsLog.STATEMENT);

        //Gettting reference to am
        ResourceForwardsAMImpl am =
            (ResourceForwardsAMImpl)pageContext.getRootApplicationModule();

        // The event is null when the request carries no event parameter. Every comparison calls
        // equals on the literal, so a null event matches no branch and only the END entry is
        // logged.
        if ("addRows".equals(eventName)) {
            // Called by name with no arguments, so renaming the method on the application module
            // only shows up at run time.
            am.invokeMethod("createNewRule");
        } else if ("apply".equals(eventName)) {
            //Getting Bean Reference of productName column nad getting its value
            OAMessageChoiceBean productBean =
                (OAMessageChoiceBean)webBean.findChildRecursive("productName");

            try {
                LOGGER.write(methodName, "Validating Rules for duplicates.",
                             AppsLog.STATEMENT);
                // Validation runs before anything is read or created. If it throws
                // OAAttrValException, creation, the isCreated flag and the forward are all
                // skipped, and control goes to the catch block.
                am.validateRules();

                // May be null when no product is selected; it is passed on unchanged.
                String productName_App =
                    (String)productBean.getValue(pageContext);
                LOGGER.write(methodName,
                             "Creating rules for Product : " + productName_App,
                             AppsLog.STATEMENT);

                am.createRulesWithAppShortName(productName_App);
                LOGGER.write(methodName, "Redirect to ResourceFwdAdminPG",
                             AppsLog.STATEMENT);
                // Set before the forward so that the admin page's processRequest finds "True"
                // under isCreated, shows the creation confirmation and then removes the value.
                pageContext.putTransactionTransientValue("isCreated", "True");
                // The true argument keeps the root application module, which holds the transaction
                // that the isCreated value is stored in.
                pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/security/resource/forwards/webui/ResourceFwdAdminPG",
                                               null, OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                               null, null,
                                               true, "S");

            } catch (OAAttrValException e) {
                // Both the exception's own message and the DUPLICATE_RULE error are queued, and
                // with no forward the user stays on this page to correct the rows. Only
                // OAAttrValException is caught, so any other exception from validation or creation
                // propagates.
                pageContext.putDialogMessage(e);
                pageContext.putDialogMessage(new OAException("FND",
                                                             DUPLICATE_RULE,
                                                             null,
                                                             OAException.ERROR,
                                                             null));
            }
        }

        else if ("cancel".equals(eventName)) {
            LOGGER.write(methodName, "Redirect to ResourceFwdAdminPG",
                         AppsLog.STATEMENT);
            // Leaves isCreated unset, so the admin page shows no confirmation after a cancel.
            pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/security/resource/forwards/webui/ResourceFwdAdminPG",
                                           null, OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                           null, null,
                                           true, "S");

        } else if ("delete".equals(eventName)) {
            LOGGER.write(methodName, "Deleting selected redords.",
                         AppsLog.STATEMENT);
            // Called by name like createNewRule, so the application module method decides which
            // rows count as selected.
            am.invokeMethod("deleteSelectedRows");
        }
        LOGGER.write(methodName, "END: processFormRequest method.",
                     AppsLog.PROCEDURE);
    }

    //Initialiazing Logger
    private void initLogger(OAPageContext pageContext) {
        // Assumes the transaction is an OADBTransactionImpl and its apps context is a
        // WebAppsContext. Any other type throws ClassCastException before LOGGER is reassigned.
        WebAppsContext vWabAppsContext =
            (WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
        LOGGER = vWabAppsContext.getAppsLog();
    }
}
