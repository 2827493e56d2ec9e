/*
 * Builds the URLs the single sign-on flow sends a browser to: the page after sign-on, the partner
 * logout page and an enabler redirect. getURL picks the destination from the user's linked
 * application accounts. It returns the requested URL directly, or a function URL for the account
 * settings or link account page whose parameters carry the encoded request URL, database id and a
 * new transaction id. Each method borrows the apps context from Utils and, in its finally block,
 * releases it only if no context existed when the method began, so a context held by a caller is
 * left in place. Failures surface as runtime or SSO exceptions carrying FND message codes.
 */
package oracle.apps.fnd.sso;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.sso.enabler.SSOEnabler;
import oracle.apps.fnd.sso.enabler.SSOEnablerConfigMgr;
import oracle.apps.fnd.util.URLEncoder;
import oracle.cabo.share.agent.HttpAgents;

/**
 * Helper class to collect the Next URL. This class has methods to build the
 * URL the user goes to after sign-on, as well as SSO logout and redirect
 * links.
 */
public class URLHelper {
    public static final String RCS_ID = "$Header: URLHelper.java 120.16.12020000.2 2013/09/18 15:32:15 rsantis ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo
            .recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");

    private static final String SSO_WEBUI = "/oracle/apps/fnd/sso/webui/";

/**
 * Generates the URL to the account settings page, the link account page or
 * the user's requested URL.
 * 
 * @return String
 */
public static String getURL(SSOAppsUser user, HttpServletRequest req,
        HttpServletResponse resp) 
    throws Exception
{
    // Passes a null error code, so any error code on the link account page comes only from the
    // state of the user's accounts.
    return getURL(user, req, resp, null);
}

public static String getURL(SSOAppsUser user, HttpServletRequest req,
        HttpServletResponse resp, String errCode)
    throws Exception
{

    String methodName = "URLHelper.getURL(SSOAppsUser, HttpServletRequest, HttpServletResponse, String)";

    Connection conn = null;
    WebAppsContext ctx = null;
    // Records whether a context already existed before getAppsContext, which makes one when none
    // is available; only when it did not exist does the finally block release it.
    boolean wasAvailable = false;

    if (Utils.isAppsContextAvailable())
    {
        wasAvailable = true;
        ctx = Utils.getAppsContext();
    }
    else
    {
        ctx = Utils.getAppsContext();
    }

    FunctionSecurity funcSecurity = null;
    String ssoFunction = null;
    oracle.apps.fnd.functionSecurity.SecurityGroup funcSecGrp = null;

    try
    {
        conn = Utils.getConnection(ctx);
    }
    catch (Exception e)
    {
        // Any failure to obtain a connection is replaced by a RuntimeException with code FND-9914,
        // and the original exception is dropped.
        throw new RuntimeException("FND-9914");
    }
    try
    {
        AppsLog ezlog = (AppsLog) ctx.getLog();

        String requestURL = user.getRequestURL();

        String HP_URL = "";
        // A null, empty or APPSHOMEPAGE request URL is resolved to the home page: the
        // FND_HOME_PAGE_URL session attribute when it is set, otherwise the start page, chosen
        // with the PDA flag of the request.
        if (requestURL == null || requestURL.equals("") || requestURL.equals("APPSHOMEPAGE"))
        {
            Utils.getSSOMode();
            HP_URL = SessionMgr.getSessionAttribute(conn, ctx, "FND_HOME_PAGE_URL");
            if (HP_URL != null && !HP_URL.equals(""))
            {
                requestURL = HP_URL;
            }
            else
            {
                // isPDARequest finds the context already available here, so it leaves it for this
                // method's own finally block to handle.
                requestURL = SSOUtil.getStartPageUrl(ctx, isPDARequest(req));
            }
        }

        AppsUser[] currentUsers = user.getAppsUsers();
        AppsUser[] validUsers = user.getValidAppsUsers();
        AppsUser[] expUsers = user.getExpiredAppsUsers();
        user.getPendingAppsUsers();
        AppsUser currentUser = user.getDefaultAppsUser();

        String url = "";

        // A signed-in destination needs at least one valid account or peer authentication; any
        // other user goes to the link account page.
        if ((validUsers != null && validUsers.length != 0)
                || user.isPeerAuthenticated())
        {
            // With valid accounts but no default account and no peer authentication, the user is
            // sent to the account settings function, for example with parameters
            // &requestUrl=<encoded URL>&from=successUrl&dbc=<db id>&transactionid=42.
            if (currentUser == null && !user.isPeerAuthenticated())
            {
                String dbc = Utils.getDbId();
                // The transaction is tied to the session id from the ICX_SESSION_ID environment
                // value; new Integer throws NumberFormatException if that value is null or not
                // numeric.
                int transId = ctx.createTransaction(new Integer(ctx.getEnvStore().getEnv("ICX_SESSION_ID")));

                String parameter = "&requestUrl=" + URLEncoder.encode(requestURL, SessionMgr.getCharSet())
                        + "&from=successUrl" + "&dbc=" + dbc + "&transactionid="
                        + String.valueOf(transId);

                funcSecurity = new FunctionSecurity(ctx);
                ssoFunction = "SSOACCOUNTSETTINGS";
                // Security group 0 is passed when building the function URL.
                funcSecGrp = funcSecurity.getSecurityGroup(0L);
                url = funcSecurity.getRunFunctionURL(
                    funcSecurity.getFunction(ssoFunction), null, funcSecGrp, parameter);

            }
            else
            {
                url = requestURL; // return URL for display for either one or
                                    // peer users.
            }

        }
        else
        {
            // Error page for invalid/expired/pending users.
            // Generate Error URL
            String errorCode = null;
            // With linked accounts the code is FND_SSO_ALL_EXP only when every one is expired,
            // judged by array length, otherwise FND_SSO_PEND; for example 3 accounts with 3
            // expired give FND_SSO_ALL_EXP, and 3 with 2 expired give FND_SSO_PEND. With no
            // accounts it stays null.
            if (currentUsers != null && currentUsers.length > 0)
            {
                if (expUsers != null && expUsers.length == currentUsers.length)
                {
                    errorCode = "FND_SSO_ALL_EXP";
                }
                else
                {
                    errorCode = "FND_SSO_PEND";
                }
            }

            String dbc = Utils.getDbId();
            int transId = ctx.createTransaction(new Integer(ctx.getEnvStore().getEnv("ICX_SESSION_ID")));
            // Same parameters as the account settings branch, except that the origin key here is
            // fromPage.
            String parameter = "&requestUrl=" + URLEncoder.encode(requestURL, SessionMgr.getCharSet())
                    + "&fromPage=successUrl" + "&dbc=" + dbc + "&transactionid="
                    + String.valueOf(transId);

            // a supplied error code overrides the computed one
            if (errCode != null && !errCode.equals(""))
            {
                errorCode = errCode;
            }

            // errCode is appended only when a code exists, so a user with no accounts and no
            // supplied code reaches the page without one.
            if (errorCode != null)
            {
                parameter += "&errCode=" + URLEncoder.encode(errorCode, SessionMgr.getCharSet());
            }

            funcSecurity = new FunctionSecurity(ctx);
            ssoFunction = "SSOLINKACCOUNT";
            funcSecGrp = funcSecurity.getSecurityGroup(0L);
            url = funcSecurity.getRunFunctionURL(
                funcSecurity.getFunction(ssoFunction), null, funcSecGrp, parameter);
        }

        return url;
    }
    finally
    {
        if (wasAvailable == false)
        {
            // Released only when this call created the context.
            Utils.releaseAppsContext();
        }
    }
} // End of getURL()

/**
 * Checks whether the user agent of the request is detected as a PDA agent.
 * 
 * @param request
 *            HTTP Servlet Request
 * @return boolean
 */
public static boolean isPDARequest(HttpServletRequest request)
{
    String methodName = "URLHelper.isPDARequest(HttpServletRequest)";
    boolean v1 = false;
    WebAppsContext ctx = null;
    boolean wasAvailable = false;

    if (Utils.isAppsContextAvailable())
    {
        wasAvailable = true;
        ctx = Utils.getAppsContext();
    }
    else
    {
        ctx = Utils.getAppsContext();
    }
    try
    {
        AppsLog ezlog = (AppsLog) ctx.getLog();
        if (ezlog.isEnabled(AppsLog.STATEMENT))
        {
            ezlog.write(methodName, "BEGIN..", AppsLog.STATEMENT);
        }

        int v2 = 0;
        // The request counts as a PDA request exactly when the agent type reported by HttpAgents
        // equals 2.
        int type = HttpAgents.getAgent(request).getAgentType();
        v2 = 2;

        v1 = (type == v2 ? true : false);

        if (ezlog.isEnabled(AppsLog.STATEMENT))
        {
            ezlog.write(methodName, "v1 =  " + type, AppsLog.STATEMENT);
            ezlog.write(methodName, "v2 =  " + v2, AppsLog.STATEMENT);
            ezlog.write(methodName, "isPDARequest =  " + v1, AppsLog.STATEMENT);
            ezlog.write(methodName, "END..", AppsLog.STATEMENT);
        }

        return v1;
    }
    finally
    {
        if (wasAvailable == false)
        {
            Utils.releaseAppsContext();
        }
    }
}

/**
 * Get the Non-AppsUser SSO provider Logout Url. This URL is retrieved from
 * the enabler configuration of the partner application.
 */
static String getSSOLogoutURL(String doneUrl)
{
    Connection conn = null;

    boolean wasAvailable = false;
    // Checked before getAppsContext below, which may create a context that the finally block then
    // releases.
    wasAvailable = Utils.isAppsContextAvailable();
    try
    {
        conn = Utils.getConnection(Utils.getAppsContext());

        SSOEnablerConfigMgr mgr = new SSOEnablerConfigMgr(conn);
        String appToken = Utils.getPartnerAppToken();
        // The logout URL comes from the enabler configuration for this partner application's
        // token.
        String ssoLoutUrl = mgr.getEnablerConfig(appToken).getLogoutUrl();

        if (ssoLoutUrl == null)
        {
            // Caught by the generic handler below, so the caller sees FND-9914 rather than this
            // message.
            throw new Exception(
                    "Cannot retrieve SSO Logout Url. Please contact your System Administrator for help.");
        }

        // The done URL is joined with ? or & depending on whether a query string exists: /logout
        // gives /logout?p_done_url=<encoded>, and /logout?x=1 gives
        // /logout?x=1&p_done_url=<encoded>.
        if (ssoLoutUrl.indexOf('?') == -1)
        { // no query string
            ssoLoutUrl += "?p_done_url=" + URLEncoder.encode(doneUrl, SessionMgr.getCharSet());
        }
        else
        {
            ssoLoutUrl += "&p_done_url=" + URLEncoder.encode(doneUrl, SessionMgr.getCharSet());
        }// got fully qualified logout URL.

        return ssoLoutUrl;

    }
    catch (oracle.apps.fnd.sso.enabler.SSOEnablerException e)
    {
        // Enabler failures map to FND-9913 and all other exceptions to FND-9914; the original
        // exceptions are not kept.
        throw new RuntimeException("FND-9913");
    }
    catch (Exception e)
    {
        throw new RuntimeException("FND-9914");
    }
    finally
    {
        if (wasAvailable == false)
        {
            Utils.releaseAppsContext();
        }
    }
} /* End of getSSOLogoutURL()*/

/**
 * Generates a redirect link through the SSO enabler.
 * 
 * @param targetUrl
 *            Peer URL
 * @param appUrl
 *            Final Page URL
 * 
 * @return String
 */
public static String getLSRedirectLink(String targetUrl, String appUrl)
        throws SSOException
{
    String redirectURL = "";
    Connection conn = null;
    SSOEnabler enabler = null;

    boolean wasAvailable = false;
    wasAvailable = Utils.isAppsContextAvailable();
    try
    {
        conn = Utils.getConnection(Utils.getAppsContext());
        enabler = new SSOEnabler(conn);
        // Delegates to the SSO enabler with the partner application token, the peer target URL and
        // the final page URL.
        redirectURL = enabler.generateRedirect(Utils.getPartnerAppToken(),
                targetUrl, appUrl, false);
        return redirectURL;
    }
    catch (Exception e)
    {
        // The stack trace text of the cause is appended directly after the code FND-9903.
        throw new SSOException("FND-9903" + Utils.getExceptionStackTrace(e));
    }
    finally
    {
        if (wasAvailable == false)
        {
            Utils.releaseAppsContext();
        }
    }
} // End of getLSRedirectLink(String, String)
} /*End of URLHelper Class() */
