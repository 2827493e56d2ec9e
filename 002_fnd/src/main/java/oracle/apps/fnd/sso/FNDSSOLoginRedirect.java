/*
 * Sends the browser to the SSO login server. doGet reads requestUrl, cancelUrl, forcedAuth and
 * langCode from the request, asks SSOUtil for the SSO version, and builds the login server link in
 * the form that version needs. Any exception, an unknown or missing version, or a null link
 * redirects to fnderror.jsp with FND_SSO_REG_ERROR instead. The apps context is released in the
 * finally block unless it was already available when the request began.
 */
package oracle.apps.fnd.sso;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

public class FNDSSOLoginRedirect extends HttpServlet {

    public static final String RCS_ID = "$Header: FNDSSOLoginRedirect.java 120.3 2006/07/10 19:07:20 scheruku noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doGet(request, response);
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        WebAppsContext context = null;

        // Read before getAppsContext is called; when it is true, the finally block leaves the
        // context unreleased.
        boolean pooledAppsContext = Utils.isAppsContextAvailable();
        context = Utils.getAppsContext();

        // set the requests character encoding for processing
        Utils.setRequestCharacterEncoding(request);

        // Only the exact lowercase value y sets the debug flag.
        boolean isDebugRequest = "y".equals(request.getParameter("debug"));

        String lsRedirectLink = null;
        String ssoVersion = null;
        String forcedAuth = null;
        String cancelUrl = null;
        String requestUrl = null;
        String langCode = null;

        langCode = request.getParameter("langCode");

        try {
            // Check if SSO is enabled and SSO version is detected or not
            // If yes, show the login page depending on the version
            // If no , display for error
            requestUrl = request.getParameter("requestUrl");
            cancelUrl = request.getParameter("cancelUrl");
            forcedAuth = request.getParameter("forcedAuth");

            try {
                // If reading the version throws, the user sees the registration error page instead
                // of the exception propagating.
                ssoVersion = SSOUtil.getSSOVersion();
            } catch (Exception ssoVersionExc) {
                displayMsgAndCleanup("FND_SSO_REG_ERROR", context, response, isDebugRequest, ssoVersionExc);
                return ;
            }
            
            if (ssoVersion != null) {
                // Version v1.0 passes only the request and cancel URLs, while v1.2 also passes the
                // forced-authentication flag and the language code.
                if (ssoVersion.equals("v1.0")) {
                    try {
                        lsRedirectLink = SSOUtil.getLSRedirectLink(requestUrl, cancelUrl);
                    } catch (Exception errV1Exception) {
                        displayMsgAndCleanup("FND_SSO_REG_ERROR", context, response, isDebugRequest, errV1Exception);
                        return ;
                    }
                } else if (ssoVersion.equals("v1.2")) {
                    try {
                        boolean iForcedAuthEnabled = false;
                        // Only forcedAuth=Y turns forced authentication on; a missing value or any
                        // other value, such as y, leaves it false.
                        if("Y".equals(forcedAuth)) {
                            iForcedAuthEnabled = true;   
                        }
                        
                        lsRedirectLink = SSOUtil.getLSRedirectLink(requestUrl, cancelUrl, new Boolean(iForcedAuthEnabled), langCode);
                        
                    } catch (Exception errV2Exception) {
                        displayMsgAndCleanup("FND_SSO_REG_ERROR", context, response, isDebugRequest, errV2Exception);
                        return ;
                    }
                } else {
                    displayMsgAndCleanup("FND_SSO_REG_ERROR", context, response, isDebugRequest);
                    return ;
                }

                // A null link from either version counts as a registration error.
                if (lsRedirectLink == null) {
                    displayMsgAndCleanup("FND_SSO_REG_ERROR", context, response, isDebugRequest);
                    return ;
                }
            } else {
                displayMsgAndCleanup("FND_SSO_REG_ERROR", context, response, isDebugRequest);
                return ;
            }
        }
        finally {
            // This runs before the final redirect and after each error redirect, because those
            // paths return from inside the try block.
            if(! pooledAppsContext) {
                Utils.releaseAppsContext();
            }
        }

        // Reached only when a link was built.
        response.sendRedirect(lsRedirectLink);
    }
    
    private static void displayMsgAndCleanup(String msgName, WebAppsContext context, 
                                             HttpServletResponse response, boolean debugRequest) 
    throws IOException 
    {
        displayMsgAndCleanup(msgName, context, response, debugRequest, null);
    }
    
    private static void displayMsgAndCleanup(String msgName, WebAppsContext context, 
                                             HttpServletResponse response, boolean debugRequest, 
                                             Exception errException) 
        throws IOException 
    {
        
        // The log is checked at statement level before the exception's stack trace is written.
        if (((AppsLog)context.getLog()).isEnabled(AppsLog.STATEMENT)) {
            Utils.writeToLog("oracle.apps.fnd.sso.FNDSSOLoginRedirect", "Exception::" + Utils.getExceptionStackTrace(errException), context);
        }
        
        // The error URL is the HTML alias followed by jsp/fnd/fnderror.jsp?msg_app=FND&msg_name=
        // and the given name; for example, FND_SSO_REG_ERROR ends it with
        // msg_name=FND_SSO_REG_ERROR.
        response.sendRedirect(SSOUtil.getHtmlAlias() + "jsp/fnd/fnderror.jsp" + "?msg_app=FND" + "&msg_name=" + msgName);
        return ;
    }
}
