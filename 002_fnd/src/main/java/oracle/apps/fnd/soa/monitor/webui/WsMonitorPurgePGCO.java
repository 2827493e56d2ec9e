/*
 * Drives the purge page for web service monitoring data. processRequest loads the
 * FND_SOA_SERVICE_TYPE lookup into WsFNDLookupVO6 for the page's choices. On Submit,
 * processFormRequest parses the start and end dates in the user's date format and reformats them
 * as dd-MMM-yy. It submits the FNDSOA_PURGE concurrent request with start date, end date and
 * module, then commits. For the PROVIDER module it also starts a PurgeTask thread that purges
 * composite instances through the composite service proxy. It then shows a confirmation naming the
 * request id and program.
 */
package oracle.apps.fnd.soa.monitor.webui;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.ConcurrentRequest;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.isg.common.error.ISGException;
import oracle.apps.fnd.isg.mgmt.client.CompositeServiceProxy;
import oracle.apps.fnd.isg.mgmt.client.CompositeServiceProxyFactory;
import oracle.apps.fnd.soa.monitor.util.WsUtil;

public class WsMonitorPurgePGCO extends OAControllerImpl {
    public static final String RCS_ID =
        "$Header: WsMonitorPurgePGCO.java 120.3.12020000.5 2020/03/20 06:49:32 devuser2 ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * The trailing dot lets a method name be appended, giving module names such as
     * "...WsMonitorPurgePGCO.processFormRequest" in diagnostics.
     */
    public static final String CLASS_NAME =
        "oracle.apps.fnd.soa.monitor.webui.WsMonitorPurgePGCO.";

    // Purges the composite instances on a separate thread.

    class PurgeTask implements Runnable {
        Date _startDate = null;
        Date _endDate = null;
        /**
         * Holds an ISGException caught by run; stays null otherwise.
         */
        Throwable _th = null;

        PurgeTask(Date startDate, Date endDate) {
            _startDate = startDate;
            _endDate = endDate;
        }

        /**
         * Runs on its own thread, outside the page request that created it.
         */
        public void run() {
            try {
                CompositeServiceProxy proxy =
                    CompositeServiceProxyFactory.getInstance().getCompositeServiceProxy();
                /* Add one more day to the end date to include all instances of the end day.
                 */
                Calendar cal = Calendar.getInstance();
                cal.setTime(_endDate);
                cal.add(Calendar.DATE, 1);
                // For example, an end date of 10 March 00:00 becomes 11 March 00:00 before it
                // reaches the proxy. Because _endDate itself is reassigned, running the same task
                // twice would move it forward twice.
                _endDate = cal.getTime();

                proxy.purge(_startDate, _endDate);
            } catch (ISGException ex) {
                // Only ISGException is captured here; any other exception ends the thread without
                // being stored.
                _th = ex;
            }
        }

        /**
         * Returns null unless run has already finished with an ISGException.
         */
        public Throwable getException() {
            return _th;
        }
    }

    /**
     * Override of default common processRequest method.
     * @param pageContext The page context.
     * @param webBean The web bean.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        // get the application module
        OAApplicationModule am =
            pageContext.getApplicationModule(webBean);
        String viewInstance = "WsFNDLookupVO6";
        String attributeValue = "FND_SOA_SERVICE_TYPE";
        // Loads the FND_SOA_SERVICE_TYPE lookup values into the named view instance.
        am.invokeMethod("initializeLookups",
                        new Serializable[] { viewInstance, attributeValue });        
    }

    /**
     * Override of default common processFormRequest method.
     * @param pageContext The page context.
     * @param webBean The web bean.
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

        // The Submit parameter is present only when that button posted the form, so other posts do
        // nothing here.
        if (pageContext.getParameter("Submit") !=
            null) { // true when the form is submitted.
            String startDate = pageContext.getParameter("startDate");
            String endDate = pageContext.getParameter("endDate");
            String moduleToPurgeFrom =
                pageContext.getParameter("ModuleToPurgeFrom");
            /* Purge from the provider side by default.
               */
            if (null == moduleToPurgeFrom ||
                "".equalsIgnoreCase(moduleToPurgeFrom)) {
                // A missing or empty module choice falls back to the provider side, which also
                // turns on the composite purge further down.
                moduleToPurgeFrom = "PROVIDER";
            }

            String requestName = pageContext.getParameter("RequestName");
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics(CLASS_NAME +
                                             "processFormRequest",
                                             "StartDate: " + startDate +
                                             " End Date: " + endDate + " Request Name: " +
                                             requestName,
                                             OAFwkConstants.STATEMENT);

            OAApplicationModule am =
                pageContext.getRootApplicationModule();
            OADBTransaction txn = am.getOADBTransaction();
            // The initial -1 is never shown to the user, because a failed submission exits through
            // the catch block before any message is built.
            int reqId = -1;
            try {
                // The request is built on the transaction's own JDBC connection, so the commit
                // below also covers the submission.
                ConcurrentRequest cReq =
                    new ConcurrentRequest(txn.getJdbcConnection());

                OADBTransactionImpl txnImpl =
                    (OADBTransactionImpl)am.getOADBTransaction();
                AppsDateFormatter sdf =
                    new AppsDateFormatter(txnImpl.getAppsContext());
                Date aDate = sdf.parse(startDate);
                // Both strings are parsed in the user's application date format; a parse failure
                // lands in the catch block and surfaces as an OAException.
                Date bDate = sdf.parse(endDate);
                Vector v = new Vector();
                OANLSServices nlserv = pageContext.getOANLSServices();
                String startDateFormat =
                    nlserv.dateToString(aDate, "dd-MMM-yy",
                                        nlserv.getUserCalendar());
                // The user's calendar is applied with a fixed pattern; for example, 5 March 2020
                // becomes "05-Mar-20" in an English locale.
                String endDateFormat =
                    nlserv.dateToString(bDate, "dd-MMM-yy",
                                        nlserv.getUserCalendar());
                v.addElement(startDateFormat);
                v.addElement(endDateFormat);
                // The element order is the argument order FNDSOA_PURGE receives: start date, end
                // date, then module.
                v.addElement(moduleToPurgeFrom);

                // The description is the user's request name. Today's date, formatted with the
                // same dd-MMM-yy pattern, is passed as the fourth argument.
                reqId =
                        cReq.submitRequest("FND", "FNDSOA_PURGE", requestName, nlserv.dateToString(new Date(),
                                                                                                   "dd-MMM-yy",
                                                                                                   nlserv.getUserCalendar()),
                                           false, v);
                // Commits the transaction that holds the new concurrent request.
                txn.commit();
                if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                    pageContext.writeDiagnostics(CLASS_NAME +
                                                 "processFormRequest",
                                                 "Concurrent Request Submitted : Request Id: " +
                                                 reqId,
                                                 OAFwkConstants.STATEMENT);

                // The match ignores case, so "provider" also starts the composite purge, and it
                // reuses the unshifted parsed dates that PurgeTask widens by one day.
                if ("PROVIDER".equalsIgnoreCase(moduleToPurgeFrom)) {
                    // Purge the composite instances on a separate thread without waiting for it to finish.
                    PurgeTask task = new PurgeTask(aDate, bDate);
                    // The thread is started but never joined. The diagnostic below is therefore
                    // written before the purge finishes, and getException is not checked here.
                    new Thread(task).start();
                    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                        pageContext.writeDiagnostics(CLASS_NAME +
                                                     "processFormRequest",
                                                     "Composite instances are purged: ",
                                                     OAFwkConstants.STATEMENT);
                }
                // used for submitting message
                MessageToken[] tokens =
                { new MessageToken("REQUEST", String.valueOf(reqId)),
                  new MessageToken("JOB",
                                   WsUtil.getConcurrentProgramName(txn,
                                                                   "FNDSOA_PURGE")) };

                // CONFIRMATION type fills the REQUEST and JOB tokens with the request id and the
                // program's display name.
                OAException mainMessage =
                    new OAException("FND", "CONC-SSWA REQUEST SUBMITTED",
                                    tokens, OAException.CONFIRMATION, null);

                // Shows the confirmation on the rendered page instead of redirecting.
                pageContext.putDialogMessage(mainMessage);
            } catch (Exception e) {
                // Every failure, including date parsing, submission and commit, is rethrown with
                // only its message text.
                throw new OAException(e.getMessage());
            }
        }
    }

}
