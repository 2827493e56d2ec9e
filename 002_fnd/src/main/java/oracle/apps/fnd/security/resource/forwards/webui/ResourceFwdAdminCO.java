package oracle.apps.fnd.security.resource.forwards.webui;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

/**
 * Controller for the admin page that lists forward rules. It refreshes after the update popup
 * returns and shows one success message, based on the flags set by UpdateRulePopupCO and
 * CreateResFwdRulesCO.
 */
public class ResourceFwdAdminCO extends OAControllerImpl {

    public static final String RCS_ID =
        "$Header: ResourceFwdAdminCO.java 120.0.12020000.3 2020/06/08 07:28:35 jsmith noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    //Attribute for Logger
    private AppsLog LOGGER;

    //Message Constants - Message added in the page
    private static final String RULE_UPDATED_SUCCESSFULLY =
        "FND_RES_FWD_UPDATE_SUCCESS";
    private static final String RULE_CREATED_SUCCESSFULLY =
        "FND_RES_FWD_CREATE_SUCCESS";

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
        initLogger(pageContext); //initialize logger
        LOGGER.write(methodName, "BEGIN: processRequest method ",
                     AppsLog.PROCEDURE);

        //Reference of table bean to retrive data base on its query
        OAAdvancedTableBean resultTable =
            (OAAdvancedTableBean)webBean.findChildRecursive("resFrwdTable");

        //Checking whether a popup was called from this page or not
        if (null != pageContext.getParameter("popupEvent")) {

            //Clearing the cache
            LOGGER.write(methodName, "Returning to base page from Popup.",
                         AppsLog.STATEMENT);

            //Getting a reference to am and clearing cache after returning
            pageContext.getRootApplicationModule().invokeMethod("clearCache");
            LOGGER.write(methodName, "Cache cleared.", AppsLog.STATEMENT);

            //removing Parameter
            pageContext.removeParameter("popupEvent");
            // popupEvent has already been removed, so the forwarded request does not clear the
            // cache and forward again.
            LOGGER.write(methodName, "Forwarding to Same Page.",
                         AppsLog.STATEMENT);
            // Returns to this same page with the cache cleared, so the table shows the rows as
            // they are after the popup.
            pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/security/resource/forwards/webui/ResourceFwdAdminPG",
                                           null,
                                           OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                           null, null, true,
                                           "S");
        }

        //Displaying Message For Update Rules
        //Getting transient values from UpdateRulePopupCO and CreateResFwdRulesCO to display success message
        String isUpdate =
            (String)pageContext.getTransactionTransientValue("isUpdated");
        String isCreated =
            (String)pageContext.getTransactionTransientValue("isCreated");

        // The update flag is checked first. If both flags are set, only the update message is
        // shown and "isCreated" is left for a later render.
        if ("True".equals(isUpdate)) {
            // Removed here so the message appears only once.
            pageContext.removeTransactionTransientValue("isUpdated"); //removing transient value
            LOGGER.write(methodName, "Forward rule got updated successfully",
                         AppsLog.STATEMENT);
            pageContext.putDialogMessage(new OAException("FND",
                                                         RULE_UPDATED_SUCCESSFULLY,
                                                         null,
                                                         OAException.CONFIRMATION,
                                                         null));
        } else if ("True".equals(isCreated)) {
            // Removed here so the message appears only once.
            pageContext.removeTransactionTransientValue("isCreated"); //removing transient value
            LOGGER.write(methodName,
                         "Forward rule(s) has been added successfully",
                         AppsLog.STATEMENT);
            pageContext.putDialogMessage(new OAException("FND",
                                                         RULE_CREATED_SUCCESSFULLY,
                                                         null,
                                                         OAException.CONFIRMATION,
                                                         null));
        }

        // Queried after the messages are handled, on every render, including one that follows a
        // create or an update.
        resultTable.queryData(pageContext);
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
        // Must run before the first LOGGER.write below.
        initLogger(pageContext); //initialize logger
        LOGGER.write(methodName, "BEGIN: processFormRequest method ",
                     AppsLog.PROCEDURE);

        //Gettting event name
        String eventName = pageContext.getParameter("event");
        LOGGER.write(methodName, "Event name: " + eventName, AppsLog.STATEMENT);

        // Only createRule is handled; any other event, or a null one, is only logged.
        if ("createRule".equals(eventName)) {
            LOGGER.write(methodName,
                         "Navigating to Add forwards rules page.",
                         AppsLog.STATEMENT);
            // retainAM is true, so the same root application module carries over to the create
            // page.
            pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/security/resource/forwards/webui/CreateResFwdRulesPG",
                                           null,
                                           OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                           null, null, true,
                                           "S");
        }
        LOGGER.write(methodName, "END: processFormRequest method ",
                     AppsLog.PROCEDURE);
    }

    //Initialiazing Logger
    private void initLogger(OAPageContext pageContext) {
        WebAppsContext vWabAppsContext =
            (WebAppsContext)((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
        LOGGER = vWabAppsContext.getAppsLog();
    }
}
