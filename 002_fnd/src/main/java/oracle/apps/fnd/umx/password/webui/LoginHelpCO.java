/*
 * Runs a login-help page with two forms: forgotten password, keyed on a user name, and forgotten
 * user name, keyed on an email address. For either submit button, processFormRequest checks the
 * input and fetches a one-time value keyed by the lgas parameter. It pulls the originating page
 * from that value and calls forgottenPassword or forgottenUsername on the application module. The
 * returned status decides commit or rollback, and U raises an OAException. Otherwise the user is
 * redirected to a dialog whose OK button leads to the originating page or the local login URL.
 */
package oracle.apps.fnd.umx.password.webui;

import java.io.Serializable;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.sso.SSOManager;
import oracle.apps.fnd.util.URLEncoder;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

public class LoginHelpCO extends OAControllerImpl {
    public static final String RCS_ID = 
        "$Header: LoginHelpCO.java 120.3.12020000.11 2020/01/21 05:57:08 builduser ship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.password.webui");

    private static final String gClassName = "fnd.umx.password.webui.LoginHelpCO";

    /**
     * Instance field set only inside the logging block of processFormRequest, where it builds the
     * diagnostic module names.
     */
    private String moduleName = null;


    public LoginHelpCO() {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {

        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            pageContext.writeDiagnostics("fnd.umx.LoginHelpCO.processRequest.begin", 
                                         "Entering method processRequest in LoginHelpCO class", 
                                         OAFwkConstants.PROCEDURE);
        }

        super.processRequest(pageContext, webBean);

        // Releases the root application module for this request, so the form submit does not reuse
        // state left from rendering.
        pageContext.releaseRootApplicationModule();

        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            pageContext.writeDiagnostics("fnd.umx.LoginHelpCO.processRequest.end", 
                                         "Exiting method processRequest in LoginHelpCO class", 
                                         OAFwkConstants.PROCEDURE);
        }

    }

    /**
     * Returns the servlet agent profile at server level for the current server id, falling back to
     * the page context's value when that is null.
     */
    private String getHtmlAgent(AppsContext appsContext, OAPageContext pageContext) {
        Profiles currentProfile = new Profiles(appsContext);
        String appsHtmlAgent = null;
        long serverId = currentProfile.getServerID();
        appsHtmlAgent = currentProfile.getServerLevelProfile("APPS_SERVLET_AGENT", serverId);
        if (appsHtmlAgent == null) {
            appsHtmlAgent = pageContext.getProfile("APPS_SERVLET_AGENT");
        }
        return appsHtmlAgent;
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            // Assigned only when procedure logging is on, so moduleName stays null on requests
            // that never log.
            moduleName = "fnd.umx.password.webui.LoginHelpCO.processFormRequest";
            pageContext.writeDiagnostics(moduleName + ".begin", "Entering Method " + moduleName, 
                                         OAFwkConstants.PROCEDURE);
            pageContext.writeDiagnostics(moduleName, 
                                         "pageContext=" + (pageContext == null ? "null" : 
                                                           pageContext.toString()), 
                                         OAFwkConstants.PROCEDURE);
            pageContext.writeDiagnostics(moduleName, 
                                         "webBean=" + (webBean == null ? "null" : webBean.toString()), 
                                         OAFwkConstants.PROCEDURE);
        }

        super.processFormRequest(pageContext, webBean);
        // Defaults used when invokeMethod throws: the status stays E, so the rollback branch runs.
        String resultStatus = "E";
        String messageName = "UMX_RESET_PWD_UNEXPECTED_ERROR";
        OAException messageException = null;

        // Checking if the user has clicked on the submit button for Forgot Password case
        if (pageContext.getParameter("UmxForgotPwdSubmitBtn") != null) {

            // Fetching the Username entered by the user
            String userName = 
                pageContext.getParameter("UmxUserNameToChangePwd");

            // Throwing exception if there is no username
            if (userName == null || userName.length() <= 0) {
                // Thrown before any database work. An empty name is rejected, but a name of only
                // spaces passes, unlike the email check below, which trims.
                throw new OAException("FND", "UMX_LOGIN_HELP_USERNAME_REQ");
            }
            // Convert user name to upper case
            String userNameUpper = userName.toUpperCase();

            AppsContext appsContext = 
                ((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();

            OAApplicationModule am = pageContext.getApplicationModule(webBean);

            String appsHtmlAgent = getHtmlAgent(appsContext, pageContext);

            // Retrieving the information using the key.
            String lgas = pageContext.getParameter("lgas");
            // Same retrieval as the username branch below, but keyed by the lgas request parameter
            // under the name UMX_LGAS.
            String query = "BEGIN :1 := FND_GFM.one_time_use_retrieve(:2, :3); END;";

            OracleCallableStatement stmt = null;
            Connection conn = appsContext.getJDBCConnection();
            String lgasInfo = null;

            if (conn != null) {
                try {
                    stmt = (OracleCallableStatement)conn.prepareCall(query);
                    stmt.setString(2, lgas);
                    stmt.setString(3, "UMX_LGAS");
                    stmt.registerOutParameter(1, OracleTypes.VARCHAR);
                    stmt.execute();
                    lgasInfo = stmt.getString(1);

                } catch (SQLException se) {
                    // Only the exception text is kept, via toString, so the SQLException is not
                    // chained as the cause.
                    throw new RuntimeException(se.toString());
                } finally {
                    if (stmt != null) {
                        try {
                            stmt.close();
                        } catch (Exception e) {
                        }
                    }
                    try {
                        appsContext.releaseJDBCConnection();
                        conn = null;
                    } catch (Exception e) {
                    }
                }
            }
            String originatingPage = null;
            String targetPage = null;
            String originatingPageLinkName = null;
            // parse the string & retrieve the information
            if (lgasInfo != null) {
                // Uses the local split, which skips empty tokens: "a=1&&b=2" gives two entries,
                // not three.
                String[] params = split(lgasInfo, "&");
                String value = null;
                for (int j = 0; params != null && j < params.length; j++) {
                    int offSet = params[j].indexOf("=");
                    if (offSet > 0) {
                        value = params[j].substring(offSet + 1);
                    } else
                        value = null;

                    // Substring test over the whole entry; a matching entry with no = leaves value
                    // null before decoding.
                    if (params[j].indexOf("UmxOriginatingPage") >= 0) {
                        originatingPage = URLDecoder.decode(value);
                        pageContext.putTransactionTransientValue("UmxOriginatingPage", 
                                                                 null);
                    }
                    if (params[j].indexOf("UmxTargetPage") >= 0) {
                        targetPage = URLDecoder.decode(value);
                        pageContext.putTransactionTransientValue("UmxTargetPage", null);
                    }
                    if (params[j].indexOf("UmxOrigPageLinkName") >= 0) {
                        originatingPageLinkName = value;
                    }
                }
            }

            // The decoded originating page is encoded again with the fnd URLEncoder before being
            // passed. Order: upper-cased user name, encoded page, servlet agent.
            Serializable objs[] = 
            { userNameUpper, URLEncoder.encode(originatingPage), appsHtmlAgent };
            try {
                resultStatus = 
                        (String)am.invokeMethod("forgottenPassword", objs);
                messageName = 
                        (String)pageContext.getTransactionValue("MessageName");
            } catch (OAException oae) {
                messageName = "UMX_LOGIN_HELP_UNEXP_ERROR";
                messageException = oae;
            }


            // E and U both roll back, and only U throws. For E, execution falls through to the
            // commit and dialog below, so the user still sees the dialog page carrying
            // messageName.
            if (resultStatus.equals("E") || 
                resultStatus.equals("U")) {
                am.getTransaction().rollback();
                if (resultStatus.equals("U")) {
                    throw new OAException("FND", messageName);
                }
            }

            // Commit the transaction
            am.getTransaction().commit();

            // Show the result in a dialog page
            OADialogPage dialogPage = 
                new OADialogPage(OAException.CONFIRMATION, 
                                 (new OAException("FND", messageName)), messageException, "", null);
            // The application module is not retained when the user leaves the dialog.
            dialogPage.setRetainAMValue(false);
            // A null or empty originating page sends the OK button to the local login URL instead.
            if (originatingPage != null && !originatingPage.equals("")) {
                dialogPage.setOkButtonUrl(originatingPage);
            } else {
                dialogPage.setOkButtonUrl(SSOManager.getLocalLoginUrl());
            }
            pageContext.redirectToDialogPage(dialogPage);

        } else if (pageContext.getParameter("UmxForgotUsernameSubmitBtn") != 
                   null) {

            // Getting the email address and validating that it has been entered
            String emailAddress = 
                pageContext.getParameter("UmxEmailForUsername");
            // Trimmed before the length test, so an address of only spaces is rejected with
            // UMX_LOGIN_HELP_EMAIL_REQ.
            if (emailAddress == null || emailAddress.trim().length() == 0) {
                throw new OAException("FND","UMX_LOGIN_HELP_EMAIL_REQ");
            }

            AppsContext appsContext = 
                ((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();

            OAApplicationModule am = pageContext.getApplicationModule(webBean);

            String appsHtmlAgent = getHtmlAgent(appsContext, pageContext);

            // Repeats the one-time lookup of the password branch; both the key parameter and the
            // UMX_LGAS name are the same.
            String lgas = pageContext.getParameter("lgas");
            String query = "BEGIN :1 := FND_GFM.one_time_use_retrieve(:2, :3); END;";

            OracleCallableStatement stmt = null;
            Connection conn = appsContext.getJDBCConnection();
            String lgasInfo = null;

            if (conn != null) {
                try {
                    stmt = (OracleCallableStatement)conn.prepareCall(query);
                    stmt.setString(2, lgas);
                    stmt.setString(3, "UMX_LGAS");
                    stmt.registerOutParameter(1, OracleTypes.VARCHAR);
                    stmt.execute();
                    lgasInfo = stmt.getString(1);

                } catch (SQLException se) {
                    throw new RuntimeException(se.toString());
                } finally {
                    if (stmt != null) {
                        try {
                            stmt.close();
                        } catch (Exception e) {
                        }
                    }
                    try {
                        appsContext.releaseJDBCConnection();
                        conn = null;
                    } catch (Exception e) {
                    }
                }
            }
            String originatingPage = null;
            String targetPage = null;
            String originatingPageLinkName = null;
            // parse the string & retrieve the information
            if (lgasInfo != null) {
                String[] params = split(lgasInfo, "&");
                String value = null;
                for (int j = 0; params != null && j < params.length; j++) {
                    int offSet = params[j].indexOf("=");
                    if (offSet > 0) {
                        value = params[j].substring(offSet + 1);
                    } else
                        value = null;

                    if (params[j].indexOf("UmxOriginatingPage") >= 0) {
                        originatingPage = URLDecoder.decode(value);
                        pageContext.putTransactionTransientValue("UmxOriginatingPage", 
                                                                 null);
                    }
                    if (params[j].indexOf("UmxTargetPage") >= 0) {
                        targetPage = URLDecoder.decode(value);
                        pageContext.putTransactionTransientValue("UmxTargetPage", null);
                    }
                    if (params[j].indexOf("UmxOrigPageLinkName") >= 0) {
                        originatingPageLinkName = value;
                    }
                }
            }
            Serializable objs[] = 
            { emailAddress, URLEncoder.encode(originatingPage), appsHtmlAgent };

            try {
                resultStatus = 
                        (String)am.invokeMethod("forgottenUsername", objs);
                messageName = 
                        (String)pageContext.getTransactionValue("MessageName");
            } catch (OAException oae) {
                // Unlike the password branch, the exception is not kept, so the dialog shows no
                // detail; the status stays E and the rollback path runs.
                messageName = "UMX_RESET_PWD_UNEXPECTED_ERROR";
            }

            // Here only S commits; E and U both roll back, and U then throws with messageName.
            if (resultStatus.equals("S")) {
                // Commit the transaction if there were no errors.
                am.getTransaction().commit();
            } else {
                am.getTransaction().rollback();
                if (resultStatus.equals("U")) {
                    throw new OAException("FND", messageName);
                }
            }
            // Same dialog as the password branch but with no detail exception.
            OADialogPage dialogPage = 
                new OADialogPage(OAException.CONFIRMATION, 
                                 (new OAException("FND", messageName)), null, "", null);
            dialogPage.setRetainAMValue(false);

            if (originatingPage != null && !originatingPage.equals("")) {
                dialogPage.setOkButtonUrl(originatingPage);
            } else {
                dialogPage.setOkButtonUrl(SSOManager.getLocalLoginUrl());
            }
            pageContext.redirectToDialogPage(dialogPage);
        }

        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            pageContext.writeDiagnostics("fnd.umx.LoginHelpCO.processFormRequest.end", 
                                         "Exiting method processFormRequest in LoginHelpCO class", 
                                         OAFwkConstants.PROCEDURE);
        }
    }


    /**
     * Returns the same five names whatever it is given; neither argument is read.
     */
    public String[] validateParameters(OAPageContext pageContext, Vector vector) {
        String[] parameterNames = 
        { "UmxTargetPage", "UmxOriginatingPage", 
          "UmxOrigPageLinkName", "UmxTargetPageFunc", 
          "UmxOriginatingPageFunc" };
        return parameterNames;
    }


    /**
     * Every character of token acts as a delimiter, and StringTokenizer never yields empty tokens:
     * "a=1&&b=2&" gives ["a=1", "b=2"].
     */
    static String[] split(String text, String token) {
        int count = 0;
        Vector v = new Vector();
        StringTokenizer st = new StringTokenizer(text, token);
        while (st.hasMoreTokens()) {
            v.add(st.nextToken());
            count++;
        }
        // count always equals the Vector's size, so copyInto fills the array exactly; an input
        // made only of delimiters gives a zero-length array.
        String[] arr = new String[count];
        v.copyInto(arr);
        return arr;
    }

}
