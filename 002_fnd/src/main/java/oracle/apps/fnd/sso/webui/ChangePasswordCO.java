/*
 * Controls the change-password page in two phases. processRequest builds the page: it focuses the
 * current-password field and sets the title. It resolves the user name, reading it from a session
 * attribute for guest sessions, and shows the logout global button only for a named user. It shows
 * any pending error-stack message, then either hides the form and raises an error when the
 * password cannot be changed, or sets the field prompts and a minimum-length tip.
 * processFormRequest handles Submit by calling SessionMgr.changePassword and redirecting to a
 * checked return URL or the start page. It handles Cancel by redirecting to a checked cancel URL
 * or the local login page.
 */
package oracle.apps.fnd.sso.webui;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.MobileUtils;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.security.HTMLUtil;
import oracle.apps.fnd.sso.SSOAccessEnabler;
import oracle.apps.fnd.sso.SSOManager;
import oracle.apps.fnd.sso.SSOUtil;
import oracle.apps.fnd.sso.SessionMgr;
import oracle.apps.fnd.sso.Utils;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.data.DataObject;

/**
 * <p>This class implements the controller for the change password page.</p>
 *
 */
public class ChangePasswordCO extends OAControllerImpl {

    //~ Static fields/initializers ------------------------------------------------

    public static final String RCS_ID =
        "$Header: ChangePasswordCO.java 120.7.12020000.3 2016/02/18 02:41:23 coder_c ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso.webui");

    //~ Methods -------------------------------------------------------------------

  /**
   * <code>processRequest</code> overrides OAControllerImpl's method
   */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

        final String methodName =
            "oracle.apps.fnd.sso.webui.ChangePasswordCO.processRequest";

        // Recorded before Utils.getAppsContext is called, so that the finally block releases the
        // context only when none was available on entry. A context that already existed is left in
        // place.
        boolean AppsCtxAvailable = Utils.isAppsContextAvailable();

        AppsLog alog = null;
        boolean Loge2 = false;
        boolean logp1 = false;

        try {
            // Both flags are read once here, and the later write calls test them instead of asking
            // the log again. Loge2 covers PROCEDURE level (BEGIN and END); logp1 covers STATEMENT
            // level.
            alog = Utils.getLog(Utils.getAppsContext());

            Loge2 = alog.isEnabled(methodName, AppsLog.PROCEDURE);

            logp1 = alog.isEnabled(methodName, AppsLog.STATEMENT);

            alog.isEnabled(methodName, AppsLog.EXCEPTION);

            if (Loge2) {
                alog.write(methodName, "BEGIN", AppsLog.PROCEDURE);
            }

            // The loop moves up before it tests, so the first bean tested is webBean's
            // grandparent. It stops at the first OABodyBean, or with found false when a null
            // parent ends the chain; in that case no onLoad focus is set.
            OAWebBean parent = (OAWebBean)webBean.getAttributeValue(PARENT);
            boolean found = false;

            // find the body Bean
            while ((found == false) && (parent != null)) {
                parent = (OAWebBean)parent.getAttributeValue(PARENT);

                if (parent instanceof OABodyBean) {
                    found = true;
                }
            }

            if (found) {
                OABodyBean bodybean = (OABodyBean)parent;

                // set focus to the current password field

                final String onloadjs =
                    "document.DefaultFormName.password.focus();";
                // The script depends on the form being named DefaultFormName and on the
                // current-password input being named password, the same item found below by
                // findIndexedChildRecursive.
                bodybean.setOnLoad(onloadjs);
            }

            OADBTransactionImpl dbctx =
                (OADBTransactionImpl)pageContext.getApplicationModule(webBean).getOADBTransaction();

            WebAppsContext ctx = (WebAppsContext)dbctx.getAppsContext();
            OAPageLayoutBean pagelayout =
                pageContext.getPageLayoutBean();
            Message titleMsg =
                new Message("FND", "FND_SSO_CHANGE_PWD");
            final String titleMsgText = titleMsg.getMessageText(ctx.getResourceStore());

            // When the message text comes back null, the title is left as the page declares it.
            if (titleMsgText != null) {
                pagelayout.setAttributeValue(UIConstants.TITLE_ATTR,
                                titleMsgText);
            }

            String userName = pageContext.getUserName();

            if(logp1)
            alog.write( methodName, "Username from session :: " + userName, AppsLog.STATEMENT);

            // process button renders
            if (pageContext.isGuestUser()) {

                if(logp1)
                alog.write( methodName, "Guest session so trying to get username from session attributes", AppsLog.STATEMENT);

                // Guest sessions carry the user name in this session attribute. A value equal to
                // the attribute's own key is treated as unset, so userName becomes null, the
                // logout button is not switched on and the password form is hidden.
                userName =
                        ctx.getSessionAttribute("$FND$USER$NAME$", true);

                if (userName != null &&
                    userName.equals("$FND$USER$NAME$")) {
                    userName = null;
                }

                if(logp1)
                alog.write( methodName, "username from session attributes:: " + userName, AppsLog.STATEMENT);
            }

            // Called with the resolved name, so a guest session whose user name was found in the
            // session attribute still gets the logout button.
            processGlobalButtons(pageContext, userName);

            OAStaticStyledTextBean helpText =
                (OAStaticStyledTextBean)pagelayout.findIndexedChildRecursive("PageHelp");

            // Only the first message taken from the error stack is shown. With no message,
            // PageHelp is set to an empty string.
            Message err = ctx.getErrorStack().nextMessageObject();
            Message lastMessage = null;
            String errMsgString = "";

            if (err != null) {
                errMsgString = err.getMessageText(ctx.getResourceStore());
            }

            helpText.setText(errMsgString);

            boolean isUserActvie = false;

            if (userName != null) {
                // isPasswordChangeable is asked only for a known user; a null name leaves the flag
                // false.
                isUserActvie = SSOManager.isPasswordChangeable(userName);
            }

            OAMessageTextInputBean password =
                (OAMessageTextInputBean)pagelayout.findIndexedChildRecursive("password");

            OAMessageTextInputBean newPassword =
                (OAMessageTextInputBean)pagelayout.findIndexedChildRecursive("newPassword");

            OAMessageTextInputBean confirmPassword =
                (OAMessageTextInputBean)pagelayout.findIndexedChildRecursive("newPassword2");

            // Autocomplete is turned off on all three fields before the changeable check, so it
            // applies whether or not they end up rendered.
            password.setNoAutoComplete(true);
            newPassword.setNoAutoComplete(true);
            confirmPassword.setNoAutoComplete(true);

            // When the password cannot be changed, the three inputs, Submit and the required-field
            // row are hidden, and Cancel is aligned to the end. The OAException then aborts the
            // rest of processRequest, so the prompts and length tip are never set; the finally
            // block still logs END and releases the context.
            if (!isUserActvie) {
                password.setRendered(false);
                newPassword.setRendered(false);
                confirmPassword.setRendered(false);

                OASubmitButtonBean submitButtonBean =
                    (OASubmitButtonBean)pagelayout.findChildRecursive("Submit");

                submitButtonBean.setRendered(false);

                OASubmitButtonBean cancelButtonBean =
                    (OASubmitButtonBean)pagelayout.findChildRecursive("Cancel");

                cancelButtonBean.setAttributeValue(OAWebBeanConstants.H_ALIGN_ATTR,
                                                   "end");

                OARowLayoutBean requiredRowLayoutBean =
                    (OARowLayoutBean)pagelayout.findIndexedChild("RequiredRowLayout");

                requiredRowLayoutBean.setRendered(false);
                Message pwdNotChangeable =
                    new Message("FND",
                                "FND_PASSWORD_NOT_CHANGEABLE");
                String message = pwdNotChangeable.getMessageText(ctx.getResourceStore());

                throw new OAException(message, OAException.ERROR);
            }

            // continue if active
            password.setPrompt((new Message("FND",
                            "FND_SSO_CURRENT_PWD")).getMessageText(ctx.getResourceStore()));

            newPassword.setPrompt((new Message("FND",
                            "FND_SSO_NEW_PWD")).getMessageText(ctx.getResourceStore()));

            confirmPassword.setPrompt((new Message("FND",
                                "FND_SSO_REENTER_PWD")).getMessageText(ctx.getResourceStore()));

            // The default minimum length shown in the tip, used when the profile is missing or is
            // not an integer.
            int pwLength = 5;

            // Code to display the pwLen
            SSOAccessEnabler ssoAccessEnabler = new SSOAccessEnabler(this);
            // The id of the resolved user is turned into a String for the user-level profile
            // lookup, which passes null for the two remaining levels.
            String userId = String.valueOf(ssoAccessEnabler.getUserId(userName));

            String profVal =
                ctx.getProfileStore().getSpecificProfile("SIGNON_PASSWORD_LENGTH",
                                                         userId, null, null);

            // Worked example: a profile value of "8" gives 8, "abc" raises NumberFormatException
            // and falls back to 5, and no value also gives 5.
            if (profVal != null) {

                try {
                    pwLength = Integer.parseInt(profVal);
                } catch (NumberFormatException nfe) {
                    if(logp1)
                    alog.write( methodName, "NumberFormatException defaulting password length", AppsLog.STATEMENT);
                    pwLength = 5;
                }
            } else if (profVal == null) {
                if(logp1)
                alog.write( methodName, "Profile value not set, defaulting to 5", AppsLog.STATEMENT);
                pwLength = 5;
            }

            Message tipM1 = new Message("FND", "FND_SSO_PWD_TIP1");
            final String messageText1 = tipM1.getMessageText(ctx.getResourceStore());

            Message tipM2 = new Message("FND", "FND_SSO_PWD_TIP2");
            // The tip is the TIP1 text, a space, the length, then the TIP2 text with no separator,
            // e.g. TIP1 + " 8" + TIP2; any spacing before the TIP2 text must come from that
            // message itself.
            String fullTip = messageText1 + " " + pwLength;
            fullTip = fullTip + tipM2.getMessageText(ctx.getResourceStore());
            confirmPassword.setTip(fullTip);

        } finally {
            if (Loge2) {
                alog.write( methodName, "END", AppsLog.PROCEDURE);
            }

            if (!AppsCtxAvailable) {
                Utils.releaseAppsContext();
            }
        }

    }

  /**
   * <code>processFormRequest</code> overrides OAControllerImpl's method
   */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);

        final String methodName =
            "oracle.apps.fnd.sso.webui.ChangePasswordCO.processFormRequest";

        try {
            OADBTransactionImpl dbctx =
                            (OADBTransactionImpl)pageContext.getApplicationModule(webBean).getOADBTransaction();

            WebAppsContext ctx = (WebAppsContext)dbctx.getAppsContext();

            // Read up front because the logout redirect after a failed change is built from it as
            // servletPath + "/OALogout.jsp".
            String servletPath =
                            ctx.getProfileStore().getProfile("APPS_SERVLET_AGENT");

            // Submit is checked before Cancel, so if both parameters are present only Submit is
            // handled; with neither, the method does nothing beyond the base class.
            if (pageContext.getParameter("Submit") != null) {

                DataObject sessionDO =
                    pageContext.getNamedDataObject("_SessionParameters");

                // The servlet request and response are taken from the _SessionParameters data
                // object because SessionMgr.changePassword takes them as arguments.
                HttpServletRequest request =
                    (HttpServletRequest)sessionDO.selectValue(null, "HttpServletRequest");

                HttpServletResponse response =
                    (HttpServletResponse)sessionDO.selectValue(null,
                                                               "HttpServletResponse");

                String userName = pageContext.getUserName();

                Utils.writeToLog( methodName, "Username from session :: " + userName, ctx);

                // The guest test here compares the name with Utils.getGuestUserName, where
                // processRequest uses isGuestUser. The same session-attribute fallback and
                // key-equals-value handling follow.
                if (userName != null &&
                    userName.equals(Utils.getGuestUserName())) {

                    Utils.writeToLog( methodName, "Guest session so trying to get username from session attributes", ctx);
                    userName =
                            ctx.getSessionAttribute("$FND$USER$NAME$", true);

                    if (userName != null &&
                        userName.equals("$FND$USER$NAME$")) {
                        userName = null;
                    }

                    Utils.writeToLog( methodName, "username from session attributes:: " + userName, ctx);
                }

                boolean isPwdChanged = false;

                try {
                    isPwdChanged =
                            SessionMgr.changePassword(ctx, userName, request, response);
                } catch (Exception e) {
                    // on failure log out; if the redirect fails, fall through to the error handling
                    try {
                        response.sendRedirect(servletPath + "/OALogout.jsp");
                        return;
                    } catch (Exception ioe)
    {
                    } 
                }

                // isPwdChanged is false here either when changePassword returned false or when it
                // threw and the logout redirect also threw.
                Utils.writeToLog( methodName, "isPwdChanged: " + isPwdChanged, ctx);

                if (isPwdChanged) {
                    Message message =
                        (new Message("FND",
                                     "FND_UPDATE_SUCCESS"));
                    String msgString = message.getMessageText(ctx.getResourceStore());

                    Utils.writeToLog( methodName, "password change succeeded " + msgString, ctx);

                    String urlS = pageContext.getParameter("returnUrl");
                    final String startPageUrl = "APPSHOMEPAGE";

                    boolean isUrlSecure = true;

                    // The assignment to isUrlSecure runs only when the first three tests pass. So
                    // a null, empty or APPSHOMEPAGE returnUrl is replaced without the insecure-URL
                    // log line, and only a URL rejected by HTMLUtil.isSecureURL sets the flag
                    // false. Example: with returnUrl null, the start page is used and isUrlSecure
                    // stays true.
                    if ((urlS == null) || urlS.equals("") ||
                        urlS.equals(startPageUrl) ||
                        !(isUrlSecure = HTMLUtil.isSecureURL(urlS))) {

                        MobileUtils mu = MobileUtils.getMobileUtils();
                        // The PDA check is passed to SSOUtil.getStartPageUrl, which returns the
                        // start page for that kind of agent.
                        boolean isMobile = mu.isAgentPDA(pageContext);

                        urlS = SSOUtil.getStartPageUrl(ctx, isMobile);

                        if (!isUrlSecure) {
                            Utils.writeToLog( methodName, "Insecure returnUrl specified - possible phishing attempt - reverting to homepage", ctx);
                        }

                        Utils.writeToLog( methodName, "Start Page: " + urlS, ctx);
                    }

                    pageContext.sendRedirect(urlS);

    return ;
                } else {
                    Utils.writeToLog( methodName, "password update failed ", ctx);

                    // The text of the next message on the Apps error stack becomes the OAException
                    // shown on the page. The stack is read once, so only its first pending message
                    // appears.
                    Message err = ctx.getErrorStack().nextMessageObject();
                    Message lastMessage = null;
                    String errorMessage = "";
                    errorMessage = err.getMessageText(ctx.getResourceStore());

                    Utils.writeToLog( methodName, "password change failed:: " + errorMessage, ctx);

                    throw new OAException(errorMessage, OAException.ERROR);
                }

            } else if (pageContext.getParameter("Cancel") != null) {
                // cancelUrl is handled like returnUrl, except that there is no APPSHOMEPAGE case
                // and the fallback is SSOUtil.getLocalLoginUrl.
                String cancelUrl = pageContext.getParameter("cancelUrl");

                Utils.writeToLog( methodName, "Got cancelUrl: " + cancelUrl, ctx);

                boolean isUrlSecure = true;

                if ((cancelUrl == null) || cancelUrl.equals("") ||
                    !(isUrlSecure = HTMLUtil.isSecureURL(cancelUrl))) {

                    Utils.writeToLog( methodName, "cancelUrl not set or is an insecure url - redirecting to local login page", ctx);

                    // If cancelUrl is not set or is not secure it will just go to the
                    // normal local login URL
                    cancelUrl = SSOUtil.getLocalLoginUrl();

                    // Only a URL rejected by isSecureURL gets the errCode query string. Example:
                    // an absent or empty cancelUrl redirects to the plain local login URL.
                    if (!isUrlSecure) {
                        Utils.writeToLog( methodName, "Insecure cancelUrl set - possible phishing attempt!", ctx);

                        // flag the phishing attempt on the local login page
                        cancelUrl = cancelUrl + "?errCode=FND_SSO_PHISH_ERROR";
                    }
                }

                pageContext.sendRedirect(cancelUrl);
            }
        }

        catch (IOException io) {
        }

    }

    // Process global buttons to show the logout button
    private void processGlobalButtons(OAPageContext pageContext,
                                      String userName) {
        // The menu context is cleared and the layout is prepared for rendering before its global
        // buttons are read. The rendering context rc is used to read each button's NAME_ATTR.
        OAPageLayoutBean layoutWebBean =
            pageContext.getPageLayoutBean();

        OARenderingContext rc = pageContext.getRenderingContext();
        pageContext.clearMenuContext();
        layoutWebBean.prepareForRendering(pageContext);

        OAWebBean globalButtons =
            (OAWebBean)layoutWebBean.getGlobalButtons();

        int numGlobalButtons = globalButtons.getIndexedChildCount();
        OAWebBean child = null;

        // Every global button except ICX_LOGOUT is hidden. ICX_LOGOUT is switched on only for a
        // non-null, non-guest name; for a null or guest name, the continue leaves its rendered
        // state as it was.
        for (int i = 0; i < numGlobalButtons; i++) {
            child = (OAWebBean)globalButtons.getIndexedChild(i);

            String buttonName =
                child.getAttributeValue(rc, NAME_ATTR).toString();

            // The button is looked up again by name under the global buttons container, and that
            // bean, not child, is the one whose rendered state changes.
            OAWebBean buttonWebBean = globalButtons.findChildRecursive(buttonName);

            if ("ICX_LOGOUT".equals(buttonName)) {

                if ((userName == null) ||
                    userName.equals(Utils.getGuestUserName())) {
                    continue;
                }

                buttonWebBean.setRendered(true);

            } else {
                buttonWebBean.setRendered(false);
            }
        }
    }

}
