/*
 * Drives the User Monitor page as a two-step flow. A Cleanup Audit press first leads
 * processFormRequest to show a yes/no warning dialog that posts back to this page. The Yes answer
 * then makes processRequest submit the cleanup through the application module and report the
 * result. Without that answer, processRequest stores the localized navigator text as a transaction
 * transient value, which rows read for their form name, and runs the query.
 */
package oracle.apps.fnd.security.user.webui;

import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/**
 * Controller for User Monitor page.  This page shows
 * currently logged on users and lets the audit data be
 * cleaned up.
 */
public class UserMonitorCO extends OAControllerImpl {

    public static final String RCS_ID = "$Header: UserMonitorCO.java 120.0.12020000.4 2020/04/22 12:01:15 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public UserMonitorCO() {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OADBTransactionImpl tx = null;
        // The dialog's Yes button posts this item, so this branch runs only after the user
        // confirms cleanup, and the query is not run on this path.
        if (pageContext.getParameter("_fndCleanupCommit") != null) {
            String reqID = (String)am.invokeMethod("cleanupAudit");
            // The commit runs before the id is checked, so it also happens when submission failed.
            pageContext.getRootApplicationModule().getTransaction().commit();
            if (reqID.equals("-1")) throw new OAException("FND", "CONC-Failed to submit request");
            // Both outcomes leave through an OAException: an error for "-1", otherwise a
            // confirmation with the id in the REQUEST_ID token, e.g. 12345.
            MessageToken [] tokens = { new MessageToken("REQUEST_ID", reqID) };
            throw new OAException("FND", "CONC-SUBMITTED REQUEST", tokens, OAException.CONFIRMATION, null);
        }

        tx = (OADBTransactionImpl)am.getOADBTransaction();
        // Rows whose FormId is -1 and whose stored form name is null show this text.
        pageContext.putTransactionTransientValue("_userMonitorNavText", new Message("FND", "NAVIGATOR").getMessageText(tx.getAppsContext().getResourceStore()));

        am.invokeMethod("initUserMonitorVO");
    }


    /**
     * Perform form submit handler.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);

        // Forcing a requery, allows the page to be refreshed.
        OATableBean tableBean = (OATableBean)webBean.findChildRecursive("UserMonitorVO1");
        tableBean.queryData(pageContext, false);

        if (pageContext.getParameter("CleanupAudit") != null) {
            OAException ex = new OAException("FND", "AUDIT_CLEANUP_PERF_WARNING");
            OADialogPage dialogPage;
            ex.setMessageType(OAException.WARNING);
            // Yes and No both post back to this page, under the item names set below.
            dialogPage = new OADialogPage(OAException.WARNING, ex, null, " ", " ");
            dialogPage.setOkButtonLabel(pageContext.getMessage("FND", "YES", null));
            dialogPage.setNoButtonLabel(pageContext.getMessage("FND", "NO", null));
            dialogPage.setOkButtonToPost(true);
            dialogPage.setNoButtonToPost(true);
            dialogPage.setPostToCallingPage(true);
            dialogPage.setOkButtonItemName("_fndCleanupCommit");
            dialogPage.setNoButtonItemName("_fndCleanupCancel");
            pageContext.redirectToDialogPage(dialogPage);
        }
    }

}
