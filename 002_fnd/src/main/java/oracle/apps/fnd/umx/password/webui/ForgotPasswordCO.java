/*
 * Runs a forgot-password page where the user enters a login name. processRequest reads request
 * parameters to show an error sent back from an earlier submit, and it points the cancel button
 * either at a self-post or at the local login URL. On submit, processFormRequest fetches a
 * one-time value keyed by the fpt parameter, pulls page names out of its name=value pairs and
 * calls resetPassword on the application module. It then either commits and forwards to
 * UMX_COMMON_MESSAGE, or rolls back and forwards with an error. Failure can also repost to this
 * page with error parameters that processRequest reads back.
 */
package oracle.apps.fnd.umx.password.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.sso.SSOManager;
import oracle.apps.fnd.umx.util.UiUtil;
import oracle.apps.jtf.util.Utils;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
 * The framework calls processRequest when the page renders and processFormRequest when it is
 * posted; both methods call the superclass first so the framework's default handling runs before
 * the page-specific steps.
 */
public class ForgotPasswordCO extends OAControllerImpl {

    public static final String RCS_ID = "$Header: ForgotPasswordCO.java 120.3.12020000.6 2016/12/28 10:38:30 devuser ship $";
    /**
     * The initializer runs when the class loads, so the version string is registered with
     * VersionInfo before any request reaches this controller.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.password.webui");

    public ForgotPasswordCO() {
    }


    /**
     * Builds the page state from request parameters only; it touches no database and calls no
     * application module method.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {

        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            pageContext.writeDiagnostics("fnd.umx.ForgotPasswordCO.processRequest.begin",
                                         "Entering method processRequest in ForgotPasswordCO class",
                                         OAFwkConstants.PROCEDURE);
        }
        super.processRequest(pageContext, webBean);

        /* Displaying error message if requested */
        String displayError = pageContext.getParameter("UmxDisplayError");
        // Comparing the literal first means a missing parameter is just false; only the exact
        // value Y shows errors, and the final branch of processFormRequest sends Y when it reposts
        // here.
        if ("Y".equals(displayError)) {
            String errorMsgName = pageContext.getParameter("UmxErrorMsgName");
            if (errorMsgName != null) {
                OAMessageBoxBean messageBox = (OAMessageBoxBean)pageContext.getMessageBoxBean();
                if (messageBox != null) {
                    // The name is looked up under the FND application with no tokens, so any
                    // message name passed on the request can be shown here.
                    String errorMessage = pageContext.getMessage("FND",
                                                                 errorMsgName, null);
                    // When the lookup gives null, the raw message name is shown instead, so the
                    // box never gets a null text.
                    if (errorMessage == null)
                        errorMessage = errorMsgName;
                    messageBox.setMessage(errorMessage);
                }
            }
            String attributeErrorMsgName =
                pageContext.getParameter("UmxInlineMsgName");
            // Starts as an empty string rather than null, so when UmxInlineMsgName is absent the
            // null check below still passes and the dialog is given an empty message.
            String errorMessage = "";
            String displayAttributeDialog = pageContext.getParameter("UmxDisplayAttributeDialog");
            // Y attaches the error to the user-name field; any other value, including the N sent
            // by processFormRequest, puts a page-level dialog message instead.
            if ("Y".equals(displayAttributeDialog)) {
                if (attributeErrorMsgName != null) {
                    errorMessage = pageContext.getMessage("FND",
                                                          attributeErrorMsgName, null);
                }
                if (errorMessage != null) {
                    OAException oae = new OAException(errorMessage, OAException.ERROR);
                    // The field is found by item id through a recursive search, so it may sit at
                    // any depth under this bean.
                    OAMessageTextInputBean userNameBean =
                        (OAMessageTextInputBean)webBean.findIndexedChildRecursive("UmxUserNameToChangePwd");
                    pageContext.putAttrDialogMessage(userNameBean, oae);

                }
            } else {
                if (attributeErrorMsgName != null) {
                    errorMessage = pageContext.getMessage("FND",
                                                          attributeErrorMsgName, null);
                }
                // Page-level variant; with no UmxInlineMsgName the message text stays empty, as
                // traced above.
                pageContext.putDialogMessage(new OAException(errorMessage));
            }
        }
        // With an originating function, cancel self-posts and carries that function name, which
        // the cancel branch of processFormRequest then forwards to. Without one, cancel goes
        // straight to the local login URL.
        if (pageContext.getParameter("UmxOriginatingPageFunc") != null) {
            Hashtable nextTargetParameters = new Hashtable();
            nextTargetParameters.put("UmxOriginatingPageFunc",
                                     pageContext.getParameter("UmxOriginatingPageFunc"));
            UiUtil.setBeanDestinationToSelfPost(webBean,
                                                "UmxForgotPasswordCancelBtn",
                                                nextTargetParameters, null);
        } else {
            String originatingPage = pageContext.getParameter("UmxOriginatingPage");

            String targetPage = SSOManager.getLocalLoginUrl();
            UiUtil.setBeanDestination(webBean, "UmxForgotPasswordCancelBtn", targetPage,
                                      "BUTTON");
            // Both transient values are set to the login URL; a submit whose one-time value holds
            // page entries clears them again while parsing.
            pageContext.putTransactionTransientValue("UmxTargetPage", targetPage);
            pageContext.putTransactionTransientValue("UmxOriginatingPage", targetPage);
        }
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            pageContext.writeDiagnostics("fnd.umx.ForgotPasswordCO.processRequest.end",
                                         "Exiting method processRequest in ForgotPasswordCO class",
                                         OAFwkConstants.PROCEDURE);
        }
    }

    /**
     * Handles two actions, the submit button and the cancel event; any other post only gets the
     * superclass handling.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {

        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            pageContext.writeDiagnostics("fnd.umx.ForgotPasswordCO.processFormRequest.begin",
                                         "Entering method processFormRequest in ForgotPasswordCO class",
                                         OAFwkConstants.PROCEDURE);
        }

        super.processFormRequest(pageContext, webBean);

        // Reset the password if the user clicks the submit button
        if (pageContext.getParameter("UmxForgotPasswordSubmitBtn") != null) {
            String oaFunc = pageContext.getOaHtmlValue();
            String loginName =
                pageContext.getParameter("UmxUserNameToChangePwd");
            AppsContext dbtrn =
                ((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
            Profiles currentProfile = new Profiles(dbtrn);
            // The servlet agent is read at server level for this server's id first, and the page
            // context's profile value is used only when that gives null.
            long serverId = currentProfile.getServerID();
            String appsHtmlAgent = currentProfile.getServerLevelProfile("APPS_SERVLET_AGENT", serverId);
            if (appsHtmlAgent == null) {
                appsHtmlAgent = pageContext.getProfile("APPS_SERVLET_AGENT");
            }

            // Retrieving the information using the key.
            String lgas = pageContext.getParameter("fpt");
            // The anonymous block returns the function result in bind 1; bind 2 is the key and
            // bind 3 the fixed name set below.
            String query = "BEGIN :1 := FND_GFM.one_time_use_retrieve(:2, :3); END;";

            OracleCallableStatement stmt = null;
            Connection conn = dbtrn.getJDBCConnection();
            String lgasInfo = null;

            // If no connection is returned, lgasInfo stays null and the originating page, target
            // page and link name all stay null.
            if (conn != null) {
                try {
                    stmt = (OracleCallableStatement)conn.prepareCall(query);
                    stmt.setString(2, lgas);
                    stmt.setString(3, "UMX_FPWD");
                    // The out parameter must be registered before execute so the returned VARCHAR
                    // can be read with getString.
                    stmt.registerOutParameter(1, OracleTypes.VARCHAR);
                    stmt.execute();
                    lgasInfo = stmt.getString(1);

                } catch (SQLException se) {
                    // The SQLException is wrapped unchecked with itself as the cause, so the
                    // original stack stays attached.
                    throw new RuntimeException(se);
                } finally {
                    // Cleanup runs on success and failure alike. Errors from close or release are
                    // swallowed so they cannot replace the result or the exception already thrown.
                    if (stmt != null) {
                        try {
                            stmt.close();
                        } catch (Exception e) {
                        }
                    }
                    try {
                        // Hands the connection back to the AppsContext it came from; conn is not
                        // used after this.
                        dbtrn.releaseJDBCConnection();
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
                // String.split takes a regex here, and a plain & matches literally.
                // "UmxTargetPage=x&UmxOrigPageLinkName=Home" gives two entries, and an empty
                // middle entry from && has no = and matches no name.
                String[] params = lgasInfo.split("&");
                String value = null;
                for (int j = 0; params != null && j < params.length; j++) {
                    // offSet > 0 requires a non-empty name before the =. For
                    // "UmxTargetPage=a%2Fb", offSet is 13 and the value is "a%2Fb"; an entry
                    // starting with = or lacking one gets null.
                    int offSet = params[j].indexOf("=");
                    if (offSet > 0)
                        value = params[j].substring(offSet + 1);
                    else
                        value = null;

                    // The test is a substring match on the whole entry, value included.
                    // "UmxOrigPageLinkName" does not contain "UmxOriginatingPage", so the three
                    // names do not catch each other.
                    if (params[j].contains("UmxOriginatingPage")) {
                        // The one-argument URLDecoder.decode uses the platform default charset;
                        // "a%2Fb" becomes "a/b". Clearing the transient value drops the login URL
                        // that processRequest stored.
                        originatingPage = URLDecoder.decode(value);
                        pageContext.putTransactionTransientValue("UmxOriginatingPage",
                                                                 null);
                    }
                    if (params[j].contains("UmxTargetPage")) {
                        targetPage = URLDecoder.decode(value);
                        pageContext.putTransactionTransientValue("UmxTargetPage",
                                                                 null);
                    }
                    if (params[j].contains("UmxOrigPageLinkName")) {
                        // Kept encoded here; it is decoded with Utils.decode only when the link
                        // text is built below.
                        originatingPageLinkName = value;
                    }
                }
            }
            // Passed to resetPassword by position: the login name as typed, then the servlet
            // agent.
            Serializable objs[] = { loginName, appsHtmlAgent };
            // Obtain the application module and make the method call
            OAApplicationModule am = pageContext.getApplicationModule(webBean);

            String linkText = null;
            // With no link name in the one-time value, the link text falls back to the
            // UMX_FORGOT_PWD_LOGIN_DISP_NAME message.
            if (originatingPageLinkName == null)
                linkText =
                        pageContext.getMessage("FND",
                                               "UMX_FORGOT_PWD_LOGIN_DISP_NAME",
                                               null);
            else {
                linkText = Utils.decode(originatingPageLinkName);
            }

            // The status string alone decides the branch for S; the other branches are chosen by
            // the MessageName transaction value read after this call.
            String resultString =
                (String)am.invokeMethod("resetPassword",
                                        objs);

            // Check if there were any issues with the user name
            String messageName =
                (String)pageContext.getTransactionValue("MessageName");
            String messageText =
                (String)pageContext.getTransactionValue("MessageText");
            // Only S commits; each other branch rolls back before navigating, so work done by
            // resetPassword is kept only on success.
            if (resultString.equals("S")) {
                am.getTransaction().commit();
                String subHeaderText =
                    pageContext.getMessage("FND",
                                           "UMX_FORGOT_PWD_CONFIRM_HEADER",
                                           null);
                messageText =
                        pageContext.getMessage("FND",
                                               "UMX_FORGOT_PWD_CONFIRM_MSG",
                                               null);

                // Carries everything the common message page needs: confirmation icon, header and
                // text, plus the return URL details.
                HashMap parameterMap = new HashMap(9);
                parameterMap.put("UmxDisplayReturnUrl", "Y");
                parameterMap.put("UmxOriginatingPage", originatingPage);
                parameterMap.put("UmxOrigPageLinkName", linkText);
                parameterMap.put("UmxTargetPage", targetPage);
                parameterMap.put("UmxDispFgPwdContainer", "N");
                parameterMap.put("UmxCommonMessageIconType",
                                 "CONFIRMATION");
                parameterMap.put("UmxCommonMessageSubHeaderText", subHeaderText);
                parameterMap.put("UmxCommonMessageText", messageText);

                // Forwards without retaining the application module, with no breadcrumb and
                // ignoring pending messages, so only the map's values reach the message page.
                pageContext.setForwardURL("UMX_COMMON_MESSAGE", OAWebBeanConstants.GUESS_MENU_CONTEXT, null,
                                          parameterMap, false, "N", OAWebBeanConstants.IGNORE_MESSAGES);

            } else if ("UMX_FORGOT_PWD_EXTERNAL".equals(messageName)) {
                am.getTransaction().rollback();
                String subHeaderText =
                    pageContext.getMessage("FND",
                                           "UMX_FORGOT_PWD_SSO_ERR_HEADER",
                                           null);
                messageText =
                        pageContext.getMessage("FND",
                                               "UMX_FORGOT_PWD_RESET_PWD_ADMIN",
                                               null);
                HashMap parameterMap = new HashMap(7);
                parameterMap.put("UmxTargetPage", targetPage);
                parameterMap.put("UmxDispFgPwdContainer", "N");
                parameterMap.put("UmxDisplayReturnUrl", "Y");
                parameterMap.put("UmxOrigPageLinkName", linkText);
                parameterMap.put("UmxCommonMessageIconType",
                                 "ERROR");
                parameterMap.put("UmxCommonMessageSubHeaderText", subHeaderText);
                parameterMap.put("UmxCommonMessageText", messageText);

                pageContext.setForwardURL("UMX_COMMON_MESSAGE", OAWebBeanConstants.GUESS_MENU_CONTEXT, null,
                                          parameterMap, false, "N", OAWebBeanConstants.IGNORE_MESSAGES);
            } else if ("UMX_FORGOT_PWD_NULL_EMAIL".equals(messageName)) {
                am.getTransaction().rollback();
                String subHeaderText =
                    pageContext.getMessage("FND",
                                           "UMX_FORGOT_PWD_NO_EMAIL_HEADER",
                                           null);
                messageText =
                        pageContext.getMessage("FND",
                                               "UMX_FORGOT_PWD_RESET_PWD_ADMIN",
                                               null);
                HashMap parameterMap = new HashMap(7);
                parameterMap.put("UmxTargetPage", targetPage);
                parameterMap.put("UmxDispFgPwdContainer", "N");
                parameterMap.put("UmxDisplayReturnUrl", "Y");
                parameterMap.put("UmxOrigPageLinkName", linkText);
                parameterMap.put("UmxCommonMessageIconType",
                                 "ERROR");
                parameterMap.put("UmxCommonMessageSubHeaderText", subHeaderText);
                parameterMap.put("UmxCommonMessageText", messageText);
                pageContext.setForwardURL("UMX_COMMON_MESSAGE", OAWebBeanConstants.GUESS_MENU_CONTEXT, null,
                                          parameterMap, false, "N", OAWebBeanConstants.IGNORE_MESSAGES);


            } else {
                // Any other outcome rolls back and reposts to this page instead of forwarding to
                // the message page.
                am.getTransaction().rollback();
                String errorName =
                    (String)pageContext.getTransactionValue("MessageName");
                String errorMessage =
                    (String)pageContext.getTransactionValue("MessageData");
                
                // UmxDisplayError Y with UmxDisplayAttributeDialog N makes processRequest put
                // UMX_FORGOT_PWD_UNEXP_ERR_MSG in the message box and take the page-dialog branch.
                HashMap parameterMap = new HashMap(7);
                parameterMap.put("UmxOriginatingPage", originatingPage);
                parameterMap.put("UmxOrigPageLinkName", linkText);
                parameterMap.put("UmxTargetPage", targetPage);
                parameterMap.put("UmxDisplayError", "Y");
                parameterMap.put("UmxErrorMsgName",
                                 "UMX_FORGOT_PWD_UNEXP_ERR_MSG");
                parameterMap.put("UmxDisplayAttributeDialog", "N");
                // Here the application module is retained (true), unlike the forwards above, and
                // no breadcrumb is added.
                pageContext.forwardImmediatelyToCurrentPage(parameterMap, true, "N");
                
            }
            
            if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
                pageContext.writeDiagnostics("fnd.umx.ForgotPasswordCO.processFormRequest.end",
                                             "Exiting method processFormRequest in ForgotPasswordCO class",
                                             OAFwkConstants.PROCEDURE);
            }
        } else if ("UmxForgotPasswordCancelBtn".equals(pageContext.getParameter("event"))) {
            pageContext.setForwardURL(pageContext.getParameter("UmxOriginatingPageFunc"),
                                      OAWebBeanConstants.GUESS_MENU_CONTEXT, null, null, false, "N", OAWebBeanConstants.IGNORE_MESSAGES);
        }
    }


    /**
     * Returns the same five names whatever it is given; neither the page context nor the Vector is
     * read.
     */
    public String[] validateParameters(OAPageContext pageContext, Vector vector) {
        String[] parameterNames =
            { "UmxTargetPage", "UmxOriginatingPage",
              "UmxOrigPageLinkName",
              "UmxTargetPageFunc", "UmxOriginatingPageFunc" };
        return parameterNames;
    }

}
