/*
 * Handles the browser's return from the SSO login server on 11i instances. doGet first lets
 * SSOUtil handle cancel and redirect-back requests. It then builds an SSOAppsUser from the
 * request, links or creates the Apps user as the APPS_SSO_AUTO_LINK_USER profile directs, creates
 * a session and redirects to the URL that comes back from the function security scan. One
 * connection serves all these steps and is committed after each change, while the step string
 * records the last stage reached so that a failure can report where it stopped.
 */
package oracle.apps.fnd.sso;

import java.io.IOException;
import java.sql.Connection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.RunFunctionUtil;
import oracle.apps.fnd.sso.enabler.SSOTokenExpiredException;

public class AppsSSOServlet extends HttpServlet {

    public static final String RCS_ID = "$Header: AppsSSOServlet.java 120.7.12020000.2 2013/09/18 15:29:14 rsantis ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");

    /**
     * POST requests go through the same login processing as GET.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doGet(request, response);
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        // Fully qualified name used as the module key for every log level check and write below.
        final String methodName = "oracle.apps.fnd.sso.AppsSSOServlet.doGet(HttpServletRequest, HttpServletResponse)";

        // This class is only valid on 11i instances.
        if (Utils.release12) {
            // The throw comes before the try block, so no context or connection has been taken and
            // the finally block does not run.
            throw new ServletException("This class is valid only on 11i instances:\n" + RCS_ID);
        }

        // logLevel variables
        boolean logEnabled;
        // These start false so the catch blocks can test them safely even when getting the context
        // or the log fails before they are set; log is still null in that case.
        boolean traceEnabled = false;
        boolean exceptionEnabled = false;

        AppsLog log = null;

        String step = "start";
        Connection connection = null;
        WebAppsContext context = null;
        boolean pooledAppsContext = false;
        // Read before getAppsContext is called; when it is true, the finally block leaves the
        // context unreleased.
        pooledAppsContext = Utils.isAppsContextAvailable();
        SSOAppsUser user = null;
        String autoLinkEnabled;
        String redirect_url = null;
        String failedOnDemandMsg = null;
        boolean onDemandFailed = false;

        try {
            context = Utils.getAppsContext();
            log = Utils.getLog(context);
            logEnabled = log.isEnabled(methodName, AppsLog.STATEMENT);
            traceEnabled = log.isEnabled(methodName, AppsLog.PROCEDURE);
            exceptionEnabled = log.isEnabled(methodName, AppsLog.EXCEPTION);
            if (traceEnabled) {
                log.write(methodName, "BEGIN", AppsLog.PROCEDURE);
            }

            // Process cancel and redirect requests coming back from the SSO login server.
            try {
                boolean isCancelRequest = false;
                // When processCancel reports that it handled the request as a cancel, the servlet
                // returns at once and adds nothing more to the response.
                isCancelRequest = SSOUtil.processCancel(request, response);
                if (isCancelRequest) {
                    if (traceEnabled)
                        log.write(methodName, "END Cancel Request", AppsLog.PROCEDURE);
                    return;
                }
                else {
                    boolean isRedirectNeeded = false;
                    // If this is a redirect from SSO, redirect back to SSO
                    isRedirectNeeded = SSOUtil.processRedirect(request, response);
                    // When processRedirect returns true it has already dealt with the response, so
                    // doGet returns without reaching the redirect at its end.
                    if (isRedirectNeeded) {
                        if (traceEnabled)
                            log.write(methodName, "END Redirect Request", AppsLog.PROCEDURE);
                        return;
                    }
                }
                if (logEnabled) {
                    log.write(methodName, "not a  Cancel Request", AppsLog.STATEMENT);
                }
            } catch (RuntimeException rpe) {
                // A runtime failure while checking for cancel or redirect sends the user to the
                // login URL and ends the request here; log is non-null on this path because it was
                // set before this inner try.
                response.sendRedirect(SSOManager.getLoginUrl());
                if (log.isEnabled(methodName, AppsLog.EXCEPTION))
                    log.write(methodName, rpe, AppsLog.EXCEPTION);
                if (logEnabled) {
                    log.write(methodName, "cancel failed (bookmarked maybe)", AppsLog.STATEMENT);
                }
                if (traceEnabled)
                    log.write(methodName, "END With errors on Cancel Request", AppsLog.PROCEDURE);
                return; // cancels end here if an errors occurs.
            }

            step = "started";

            // set the requests character encoding for processing
            Utils.setRequestCharacterEncoding(request);

            // This connection is committed at appropriate points below.
            step = "getConnection";
            // The connection is taken only after the cancel and redirect checks, so those early
            // returns never hold one; the finally block releases it whenever it is non-null.
            connection = Utils.getConnection();

            step = "construct SSOAppsUser";
            user = new SSOAppsUser(request);
            if (logEnabled)
                log.write(methodName, "Got SSOAppsUser object ok", AppsLog.STATEMENT);

            String ssoUserName = user.getSSOUserName();

            // Check for auto link enabled
            autoLinkEnabled =
                    context.getProfileStore().getProfile("APPS_SSO_AUTO_LINK_USER");

            if (logEnabled)
                log.write(methodName, "autoLinkEnabled: " + autoLinkEnabled, AppsLog.STATEMENT);

            // Perform AutoLink when the SSO user name has a linkable
            // Apps user of the same name.
            step = "pre-link";
            // With the profile set to Y and a linkable Apps user of the same name, that user's
            // GUID is updated and committed at once; values other than Y and CREATE_LINK,
            // including null, skip linking entirely.
            if ("Y".equals(autoLinkEnabled)
                    && SSOCommon.hasLinkableAppsUser(ssoUserName)) {
                // If the user exist in fnd_user , perform auto link
                step = "autolink";
                if (logEnabled)
                    log.write(methodName, "Auto link is on!", AppsLog.STATEMENT);
                user.updateUserGuid(ssoUserName,
                        SSOCommon.getUserLevelLoginMode(ssoUserName));
                connection.commit();
                if (logEnabled)
                    log.write(methodName, "AUTOLINK: GUID updated OK", AppsLog.STATEMENT);
            } else if ("CREATE_LINK".equals(autoLinkEnabled)
                    && (!(SSOCommon.isUserNameExist(ssoUserName)) || SSOCommon.hasLinkableAppsUser(ssoUserName))) {
                // Perform On-Demand Linking
                step = "onDemand";
                // we create user account if
                // user name not already exists in the system
                // OR
                // When the user name exists in system but has no other links.
                if (logEnabled) {
                    log.write(methodName, "AUTO_LINK: Create and Link", AppsLog.STATEMENT);
                    log.write(methodName, "Creating username: " + ssoUserName,
                            AppsLog.STATEMENT);
                }
                // A failed on-demand creation is not fatal: its message name is kept in
                // failedOnDemandMsg and passed to URLHelper.getURL, so the login still continues
                // to session creation.
                try {
                    SSOUtil.createUserOnDemand(ssoUserName,
                                               user.getGuid(), connection);
                    step = "OD commit";
                    connection.commit();
                } catch (SSOException createFailed) {
                    step = "OD error";
                    onDemandFailed = true;
                    // Converts the exception text into a message name for the page that URLHelper
                    // builds.
                    failedOnDemandMsg =
                            Utils.getMessageNameFromText(createFailed.getMessage());
                    if (logEnabled) {
                        log.write(methodName, "On Demand Failed :: " + failedOnDemandMsg,
                                  AppsLog.STATEMENT);
                    }
                }
            }

            step = "create session";
            // The session is created for every path that reaches this point, whether the user was
            // linked, created, or left as is.
            SessionHandler.createSession(request, response, user);
            if (logEnabled)
                log.write(methodName, "Created Session OK", AppsLog.STATEMENT);

            step = "session commit";
            // Commits the session work on the same connection that was used for linking.
            connection.commit();

            // Get Final redirect url...
            step = "get URL";
            // failedOnDemandMsg is null unless on-demand creation failed in the branch above.
            redirect_url =
                    URLHelper.getURL(user, request, response, failedOnDemandMsg);

            if (logEnabled) {
                log.write(methodName, "Redirect URL => " + redirect_url,
                          AppsLog.STATEMENT);
            }
            step = "get Function";
            // The URL is passed to RunFunctionUtil.processRequestURL with the context's user id,
            // and the value it returns is the one the browser is finally sent to.
            redirect_url =
                    RunFunctionUtil.processRequestURL(redirect_url, context.getUserId(),
                                                      context);
            if (logEnabled) {
                log.write(methodName, "After func security scan:: " + redirect_url,
                          AppsLog.STATEMENT);
            }
            if (traceEnabled)
                log.write(methodName, "END ", AppsLog.PROCEDURE);
        } catch (SSOTokenExpiredException ste) {
            if (exceptionEnabled)
                log.write(methodName, "SSOTokenExpiredException Occured",
                          AppsLog.EXCEPTION);

            // Instead of exiting out of the system , we logon again ...
            if (connection == null)
                connection = Utils.getConnection();
            // An expired SSO token sends the user back to the login server instead of showing an
            // error; a connection is opened here if the failure came before one existed, and the
            // finally block releases it.
            redirect_url =
                    SSOUtil.getLSRedirectAfterException(context, connection, request);
            if (exceptionEnabled)
                log.write(methodName, "Url: " + redirect_url, AppsLog.EXCEPTION);

            if (traceEnabled)
                log.write(methodName, "END", AppsLog.PROCEDURE);
        } catch (Exception e) {
            if (exceptionEnabled)
                // Logs the entire stack trace
                log.write(methodName,
                          "Exception Occured " + Utils.getExceptionStackTrace(e),
                          AppsLog.EXCEPTION);
            // The step value names the last stage reached, so the message shows where the login
            // stopped; for example, a failure in createSession yields [create session].
            throw new ServletException("Cannot assert on Login Server Validation[" +
                                       step +
                                       "]. Please try logging again or contact your System Administrator for help.");
        } finally {
            // This runs on every exit from the try block, including the early returns and the
            // thrown ServletException.
            if (connection != null)
                Utils.releaseConnection();
            if (!pooledAppsContext)
                Utils.releaseAppsContext();
        }

        // Reached only after normal completion or recovery from an expired token; every early
        // return has already sent its own response.
        response.sendRedirect(redirect_url);
    }
}
