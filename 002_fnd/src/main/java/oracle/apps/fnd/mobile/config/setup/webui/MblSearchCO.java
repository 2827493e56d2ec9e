/*
 * Controller for the mobile application search page. On page load it checks the current user's
 * roles. Users with the developer role but not the admin role do not see the install-count column
 * group or the usage column in the results table. On submit it runs a two-step delete. A
 * DeleteApplication event fetches the application's name and shows a yes/no dialog that posts back
 * to this page with ApplicationId. DeleteConfirmation then deletes the application and saves,
 * while DoNotDelete deletes nothing. Both answers release the root application module and forward
 * to a fresh search page.
 */
package oracle.apps.fnd.mobile.config.setup.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;

public class MblSearchCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: MblSearchCO.java 120.0.12020000.6 2016/06/01 11:16:36 userb noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * The role keys below are compared to the user's roles ignoring case.
     */
    public static final String FND_MBL_ROLE_ADMIN =
        "UMX|FND_MBL_ROLE_ADMIN";
    public static final String FND_MBL_ROLE_DEVELOPER =
        "UMX|FND_MBL_ROLE_DEV";

    /**
     * Layout and page setup logic for a region.
     * @param pageContext
     * @param webBean
     */
    @Override
    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);


        // Hide particular columns for FND_MBL_ROLE_DEV role
        OAApplicationModule am =
            pageContext.getApplicationModule(webBean);
        FunctionSecurity fs =
            am.getOADBTransaction().getFunctionSecurity();
        // The loop that follows assumes getUserRoles returns a non-null array.
        String[] userRoles = fs.getUserRoles(fs.getUser());
        Boolean isDeveloper = Boolean.FALSE;
        Boolean isAdmin = Boolean.FALSE;
        // The loop stops at the first admin role, since admin overrides developer. For roles [DEV,
        // ADMIN], isDeveloper becomes true, then isAdmin becomes true, and the columns stay
        // visible. For [DEV] alone the columns are hidden; with neither role they stay visible.
        for (String role : userRoles) {
            if (MblSearchCO.FND_MBL_ROLE_ADMIN.equalsIgnoreCase(role)) {
                isAdmin = Boolean.TRUE;
                break;
            } else if (MblSearchCO.FND_MBL_ROLE_DEVELOPER.equalsIgnoreCase(role)) {
                isDeveloper = Boolean.TRUE;
            }
        }
        // Both Boolean wrappers are auto-unboxed here; they are never null because they start as
        // FALSE.
        if (!isAdmin && isDeveloper) {
            OAAdvancedTableBean resultsTable =
                (OAAdvancedTableBean) webBean.findChildRecursive("ResultsTable");
            // Both column IDs must exist inside ResultsTable; otherwise setRendered fails with a
            // NullPointerException.
            resultsTable.findChildRecursive("AppInstallCountColGrp").setRendered(Boolean.FALSE);
            resultsTable.findChildRecursive("appUsageCol").setRendered(Boolean.FALSE);
        }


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
        OAApplicationModule am =
            pageContext.getApplicationModule(webBean);
        // The constant is on the left, so a missing event gives false. Because the three branches
        // form an else-if chain, at most one of them runs per request, and the event is checked
        // first.
        if ("DeleteApplication".equalsIgnoreCase(pageContext.getParameter("event")))
 {
            //delete confirmation
            String applicationId =
                pageContext.getParameter("ApplicationId");
            // initApplication returns the application's name, which fills the APPLICATION_NAME
            // token of the confirmation text.
            String applicationName =
                (String) am.invokeMethod("initApplication",
                                         new Serializable[] { applicationId });
            MessageToken[] tokens =
            { new MessageToken("APPLICATION_NAME",
                               applicationName) };
            OAException confirmMessage =
                new OAException("FND",
                                "FND_MBL_DELETE_CONFIRMATION",
                                tokens);
            OADialogPage dialogPage =
                new OADialogPage(OAException.CONFIRMATION,
                                 confirmMessage, null, "", "");

            String yes =
                pageContext.getMessage("FND",
                                       "YES", null);
            String no =
                pageContext.getMessage("FND",
                                       "NO", null);
            // These item names come back as request parameters when the dialog posts, and they
            // select the DeleteConfirmation and DoNotDelete branches below.
            dialogPage.setOkButtonItemName("DeleteConfirmation");
            dialogPage.setNoButtonItemName("DoNotDelete");
            dialogPage.setOkButtonToPost(true);
            dialogPage.setNoButtonToPost(true);
            // Posting to the calling page sends the user's answer back through this controller's
            // processFormRequest.
            dialogPage.setPostToCallingPage(true);
            // The dialog is a separate page, so ApplicationId travels as a form parameter; the
            // delete branch reads it back from the request.
            Hashtable formParameters = new Hashtable(1);
            formParameters.put("ApplicationId",
                               applicationId);
            dialogPage.setFormParameters(formParameters);
            // The button labels are the YES and NO messages from the FND catalog, fetched above.
            dialogPage.setOkButtonLabel(yes);
            dialogPage.setNoButtonLabel(no);
            pageContext.redirectToDialogPage(dialogPage);
        } else if (pageContext.getParameter("DeleteConfirmation") !=
                   null) {

            //delete application
            String applicationId =
                pageContext.getParameter("ApplicationId");
            // The delete takes effect only through the save call that follows.
            am.invokeMethod("deleteApplication",
                            new Serializable[] { applicationId });
            am.invokeMethod("save", null, null);
            // Releasing the root module drops its state. Together with retainAM false, this makes
            // the search page start with a new module, and IGNORE_MESSAGES keeps pending messages
            // off the next page.
            pageContext.releaseRootApplicationModule();
            pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/mobile/config/setup/webui/MblSearchPG",
                                      null,
                                              OAWebBeanConstants.KEEP_MENU_CONTEXT /* menuContext */,
                                              null,
                                              null,
                                              false /* retainAM*/,
                                              "N" /* addBreadCrumb */,
                                              OAWebBeanConstants.IGNORE_MESSAGES);
        } else if (pageContext.getParameter("DoNotDelete") != null) {
            // This does the same release and forward as the delete branch, but without deleting or
            // saving anything.
            pageContext.releaseRootApplicationModule();
            pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/mobile/config/setup/webui/MblSearchPG",
                                      null,
                                              OAWebBeanConstants.KEEP_MENU_CONTEXT /* menuContext */,
                                              null,
                                              null,
                                              false /* retainAM*/,
                                              "N" /* addBreadCrumb */,
                                              OAWebBeanConstants.IGNORE_MESSAGES);
        }
    }
}
