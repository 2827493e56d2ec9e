/*
 * Static helpers that carry out the action chosen on the monitor test pages. urlType selects guest
 * ("G"), standard ("S") or anonymous ("A") handling, and actionType selects a redirect or a
 * get-URL action. Redirects go through Monitor's redirect methods. Get-URL actions store the URL
 * and a "Y" flag in transaction values under mode-prefixed keys, then forward back to the current
 * page, where the page controller reads them (StandardAccessCO reads the STANDARD_ keys). showCode
 * instead stores sample code strings for display, and logStmt writes a message to the anonymous
 * AppsLog at statement level.
 */
package oracle.apps.fnd.wf.test.webui;

import java.io.IOException;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.wf.monitor.webui.Monitor;
import oracle.apps.fnd.wf.monitor.webui.MonitorURLException;

/*
 * Various utility methods used to retrieve monitor session URLs
 */
public class TestMonitorUtils {
    public static final String RCS_ID = "$Header: TestMonitorUtils.java 120.1 2006/11/03 11:47:23 prnayak ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.test.webui");

    /**
     * A null or empty action fails with a message before the mode is checked. An unrecognised
     * urlType or actionType makes the method return without doing anything.
     */
    public static void doTest(String urlType, String actionType, String itemType, String itemKey, String startingPage, String returnToLabel, String defaultReturnToPage,
                              String retainCallingAM, OAPageContext pageContext, OAWebBean webBean, String sqlStatementText) {
        if (actionType == null || "".equals(actionType)) {
            throw new OAException(pageContext.getMessage("FND", "WF_MONTST_SELECT_ACTION_FAIL", null));
        }

        // Only the exact lowercase "true" gives true; "Y", "TRUE" or null all give false.
        boolean retainCallingAMBoolean = "true".equals(retainCallingAM);

        //
        //  G for GUEST
        //
        if ("G".equals(urlType)) {
            // Guest calls pass defaultReturnToPage to Monitor, while the standard calls below do
            // not take it.
            if ("REDIRECT_SIMPLE".equals(actionType)) {
                //  process selection
                try {
                    Monitor.redirectToGuestSimpleUrl(pageContext, itemType, itemKey, defaultReturnToPage, startingPage, retainCallingAMBoolean);
                }
                catch (MonitorURLException exception) {
                    // Guest failures surface as one fixed message per action, whereas the standard
                    // branch wraps the MonitorURLException itself.
                    throw new OAException(pageContext.getMessage("FND", "WF_MONTST_REDIRECTSIMPLE_FAIL", null));
                }
            } else if ("REDIRECT_ADVANCE".equals(actionType)) {
                //  process selection
                try {
                    Monitor.redirectToGuestAdvUrl(pageContext, itemType, itemKey, defaultReturnToPage, startingPage, retainCallingAMBoolean);
                }
                catch (MonitorURLException exception) {
                    throw new OAException(pageContext.getMessage("FND", "WF_MONTST_REDIRECTADV_FAIL", null));
                }
            } else if ("GET_SIMPLE_URL".equals(actionType)) {
                //  process action and add url.
                try {
                    String tempUrl = Monitor.getGuestSimpleUrl(pageContext, itemType, itemKey, defaultReturnToPage, startingPage, retainCallingAMBoolean);
                    // The URL and its show flag are put in the transaction so they are still there
                    // when the forwarded request renders this page again.
                    pageContext.putTransactionValue("GUEST_SIMPLE_URL", tempUrl);
                    pageContext.putTransactionValue("SHOW_GUEST_SIMPLE_LINK", "Y");
                    pageContext.setForwardURLToCurrentPage(null, true, "N", (byte) 99);
                }
                catch (MonitorURLException exception) {
                    throw new OAException(pageContext.getMessage("FND", "WF_MONTST_GETSIMPLEURL_FAIL", null));
                }
            } else if ("GET_ADVANCE_URL".equals(actionType)) {
                //  process action and add url.
                try {
                    String tempUrl = Monitor.getGuestAdvanceUrl(pageContext, itemType, itemKey, defaultReturnToPage, startingPage, retainCallingAMBoolean);
                    pageContext.putTransactionValue("GUEST_ADVANCE_URL", tempUrl);
                    pageContext.putTransactionValue("SHOW_GUEST_ADVANCE_LINK", "Y");
                    pageContext.setForwardURLToCurrentPage(null, true, "N", (byte) 99);
                } catch (MonitorURLException exception) {
                    throw new OAException(pageContext.getMessage("FND", "WF_MONTST_GETADVURL_FAIL", null));
                }
            }
        }
        //
        //  S for STANDARD
        //
        else if ("S".equals(urlType)) {
            // Standard mode calls the Monitor methods without a default return page, so
            // returnToLabel and defaultReturnToPage play no part here.
            if ("REDIRECT_SIMPLE".equals(actionType)) {
                //  process selection
                try {
                    Monitor.redirectToSimpleUrl(pageContext, itemType, itemKey, startingPage, retainCallingAMBoolean);
                } catch (MonitorURLException exception) {
                   throw OAException.wrapperException(exception);
                }
            } else if ("REDIRECT_ADVANCE".equals(actionType)) {
                //  process selection
                try {
                    Monitor.redirectToAdvanceUrl(pageContext, itemType, itemKey, startingPage, retainCallingAMBoolean);
                } catch (MonitorURLException exception) {
                   throw OAException.wrapperException(exception);
                }
            } else if ("GET_SIMPLE_URL".equals(actionType)) {
                //  process action and add url.
                try {
                    // StandardAccessCO.processRequest reads STANDARD_SIMPLE_URL and the "Y" flag
                    // on the forwarded render and shows the URL as a link.
                    String tempUrl = Monitor.getSimpleUrl(pageContext, itemType, itemKey, startingPage, retainCallingAMBoolean);
                    pageContext.putTransactionValue("STANDARD_SIMPLE_URL", tempUrl);
                    pageContext.putTransactionValue("SHOW_STANDARD_SIMPLE_LINK", "Y");
                    pageContext.setForwardURLToCurrentPage(null, true, "N", (byte) 99);
                } catch (MonitorURLException exception) {
                   throw OAException.wrapperException(exception);
                }
            } else if ("GET_ADVANCE_URL".equals(actionType)) {
                //  process action and add url.
                try {
                    // This mirrors the simple case, using the ADVANCE keys that StandardAccessCO
                    // reads for its second link.
                    String tempUrl = Monitor.getAdvanceUrl(pageContext, itemType, itemKey, startingPage, retainCallingAMBoolean);
                    pageContext.putTransactionValue("STANDARD_ADVANCE_URL", tempUrl);
                    pageContext.putTransactionValue("SHOW_STANDARD_ADVANCE_LINK", "Y");
                    pageContext.setForwardURLToCurrentPage(null, true, "N", (byte) 99);
                } catch (MonitorURLException exception) {
                   throw OAException.wrapperException(exception);
                }
            }
        }
        //
        //  A for ANONYMOUS
        //
        else if ("A".equals(urlType)) {
            pageContext.getRootApplicationModule().getOADBTransaction().getJdbcConnection();

            if ("GET_SIMPLE_URL".equals(actionType)) {
                pageContext.putTransactionValue("ANON_SIMPLE_URL", (String)null);
                pageContext.putTransactionValue("SHOW_ANON_SIMPLE_LINK", "Y");
                // Anonymous get-URL actions send the browser a redirect to the current URL instead
                // of setting a forward.
                pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(), true);
            }
            else if ("GET_ADVANCE_URL".equals(actionType)) {
                pageContext.putTransactionValue("ANON_ADVANCE_URL", (String)null);
                pageContext.putTransactionValue("SHOW_ANON_ADVANCE_LINK", "Y");
                pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(), true);
            }
            else if ("REDIRECT_ADVANCE".equals(actionType)) {
                String tempUrl = null;
                try {
                    // The responsibility is changed before the redirect is sent. An IOException
                    // from these steps is rethrown wrapped in an OAException.
                    pageContext.changeResponsibility("PREFERENCES", "ICX");
                    pageContext.sendRedirect(tempUrl);
                } catch (IOException ex) {
                    throw OAException.wrapperException(ex);
                }
            }
            else if ("REDIRECT_SIMPLE".equals(actionType)) {
                 String tempUrl = null;
                try {
                    pageContext.changeResponsibility("PREFERENCES", "ICX");
                    pageContext.sendRedirect(tempUrl);
                } catch (IOException ex) {
                    throw OAException.wrapperException(ex);
                }
            }

        }
    }


    /**
     * This does the same actionType check as doTest. It stores values only for a guest
     * REDIRECT_SIMPLE action; every other combination leaves the page as it is.
     */
    public static void showCode(String urlType, String actionType, String itemType, String itemKey, String startingPage, String returnToLabel, String defaultReturnToPage,
                                String retainCallingAM, OAPageContext pageContext, OAWebBean webBean) {
        if (actionType == null || "".equals(actionType)) {
            throw new OAException(pageContext.getMessage("FND", "WF_MONTST_SELECT_ACTION_FAIL", null));
        }

        //
        //  G for GUEST.
        //
        if ("G".equals(urlType)) {
            if ("REDIRECT_SIMPLE".equals(actionType)) {
                // These strings are sample source text stored for the page to display; they are
                // never executed here.
                String getRedirectCode = "String url = Monitor.getGuestSimpleUrlForRedirect(pageContext, itemType, itemKey, adminMode, firstPage, returnToLabel);";
                String redirectCode = "pageContext.setRedirectURL(url, true);";
                pageContext.putTransactionValue("GUEST_SIMPLE_GETREDIRECT_CALL", getRedirectCode);
                pageContext.putTransactionValue("GUEST_REDIRECT_CALL", redirectCode);
                pageContext.putTransactionValue("SHOW_GUEST_SIMPLE_REDIRECT_CALL", "Y");
                // Redirecting to the current URL makes the page render again with the stored code
                // strings and the "Y" flag.
                pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect(), true);
            } else if ("REDIRECT_ADVANCE".equals(actionType)) {
            } else if ("GET_SIMPLE_URL".equals(actionType)) {
            } else if ("GET_ADVANCE_URL".equals(actionType)) {
            }
        }
        //
        //  S for STANDARD.
        //
        else if ("S".equals(urlType)) {
            if ("REDIRECT_SIMPLE".equals(actionType)) {
            } else if ("REDIRECT_ADVANCE".equals(actionType)) {
            } else if ("GET_SIMPLE_URL".equals(actionType)) {
            } else if ("GET_ADVANCE_URL".equals(actionType)) {
            }
        }
        //
        //  A for ANONYMOUS.
        //
        else if ("A".equals(urlType)) {
        }
    }

    //
    //  logStmt
    //
    //  Logs the statement text to AppsLog at log level 1 (statement)
    //
    public static void logStmt(Object obj, String strStatement) {
        final int STATEMENT = 1;

        try {
            AppsLog log = AppsLog.getAnonymousLog();
            // The write happens only when statement-level logging is enabled. Any exception from
            // getting the log or writing to it is swallowed, so logging never disturbs the caller.
            if (log.isEnabled(STATEMENT)) {
                log.write(obj, strStatement, STATEMENT);
            }
        } catch (Exception ex) {
            // just catch and eat the exception - no need to do anything.
        }
    }

}
