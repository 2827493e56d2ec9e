/*
 * Controller for the local sign-in page. processRequest looks up a LoginInfo for the current
 * language and uses its prompts to label the page's fields, links and buttons. It also prefills
 * the username from an encrypted request parameter, builds the forgot-password and registration
 * links, and applies any accessibility choice to the rendering configuration. For non-Skyros looks
 * it adds label beans to layout cells, and for agent type 2 it rebuilds two layout rows.
 * processFormRequest handles the posted form: it rejects a username containing a slash, forwards
 * to a vetted cancel URL on Cancel, and on Submit packs credentials, language, accessibility
 * choice and return URLs into a map that it force-forwards to the validation servlet function. The
 * two methods share no fields; they work through the same request parameters, such as requestUrl,
 * cancelUrl and _lAccessibility.
 */
package oracle.apps.fnd.sso.login.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessagePromptBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.login.LoginInfo;
import oracle.apps.fnd.login.LoginPage;
import oracle.apps.fnd.security.HTMLUtil;
import oracle.apps.fnd.sso.SSOManager;
import oracle.apps.fnd.sso.SSOUtil;
import oracle.apps.fnd.sso.Utils;
import oracle.apps.fnd.umx.password.PasswordUtil;
import oracle.apps.fnd.umx.util.regURL.RegURLGenerator;
import oracle.apps.fnd.util.URLEncoder;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.config.AccessibilityMode;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.config.ConfigurationImpl;

public class LoginCO extends OAControllerImpl {
  /**
   * Header string that identifies this class's source revision; it is passed to VersionInfo when
   * the class initializes.
   */
  public static final String RCS_ID = "$Header: LoginCO.java 120.32.12020000.20 2017/04/27 12:22:21 ishrivas ship $";
  /**
   * Evaluated once when the class is initialized, so the revision is recorded as a side effect of
   * loading the controller.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Customizes the page beans before rendering. All prompt, link and label work sits inside the
   * loginInfo null check, so a null LoginInfo leaves the page as defined except for the
   * agent-type-2 row rebuild at the end.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics("fnd.sso.login.webui.LoginCO.processrequest.begin",
                                   "", OAFwkConstants.PROCEDURE);

    // The framework's default processing runs first, so the beans changed below already exist in
    // their declared state.
    super.processRequest(pageContext, webBean);
    Agent httpAgent = pageContext.getHttpAgent();
    // Every visible text on the page comes from this LoginInfo, which is resolved for the language
    // of the current request.
    LoginInfo loginInfo = LoginPage.getLoginInfo(pageContext, 
                                                 webBean, 
                                                 pageContext.getCurrentLanguage());
    // The profile value feeds only the diagnostic message below; the Skyros decision itself comes
    // from the rendering context's look-and-feel family.
    String laf = pageContext.getProfile("APPS_LOOK_AND_FEEL");
    Boolean isSkyros = false;
    String lookAndFeel = pageContext.getRenderingContext().getLookAndFeel().getFamily();
    // The comparison ignores case, so a family of "Skyros" or "SKYROS" also sets isSkyros.
    if("skyros".equalsIgnoreCase(lookAndFeel))
        isSkyros = true;
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
        pageContext.writeDiagnostics("fnd.sso.login.webui.LoginCO.processrequest.begin",
                                     "isSkyros calculated using laf: " + laf, OAFwkConstants.STATEMENT);
    }
    if (loginInfo != null) {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            pageContext.writeDiagnostics("fnd.sso.login.webui.LoginCO.processrequest.begin",
                                         "Skyros login - set header instr ", OAFwkConstants.STATEMENT);
        }
        // Each bean is looked up by ID and skipped when absent or when its prompt is null, so page
        // variants that lack an item still render. The header reuses the login button prompt as
        // its text.
        OAMessageStyledTextBean header = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("signInHeader");
        if (header != null && loginInfo.getLoginButtonPrompt() != null) {
            header.setText(pageContext, loginInfo.getLoginButtonPrompt());
            header.setCSSClass("OraHeader");
        }
        OAMessageStyledTextBean signInInstr=(OAMessageStyledTextBean) webBean.findIndexedChildRecursive("signInInstr");
        if(signInInstr!=null && loginInfo.getSignInInstruction() != null) {
          signInInstr.setText(pageContext,loginInfo.getSignInInstruction());
          signInInstr.setCSSClass("OraInstructionText");
        }
        OAMessageStyledTextBean userPrompt=(OAMessageStyledTextBean) webBean.findIndexedChildRecursive("userPrompt");
        if(userPrompt!=null && loginInfo.getUserNamePrompt() != null) {
            userPrompt.setText(pageContext,loginInfo.getUserNamePrompt());
            userPrompt.setCSSClass("LoginText");
        }
        // The username field is configured only when a username prompt exists. Initial focus is
        // placed on it through the enclosing body bean, found by walking up from webBean.
        OAMessageTextInputBean usernameField=(OAMessageTextInputBean) webBean.findIndexedChildRecursive("usernameField");
        if(usernameField!=null && loginInfo.getUserNamePrompt() != null) {
          OABodyBean bodyBean=(OABodyBean) OAWebBeanUtils.findParentByType(webBean,"BODY",OABodyBean.class);
          if(bodyBean!=null)
            bodyBean.setInitialFocusId("usernameField");
          // The username parameter arrives encrypted and is turned back into plain text with
          // SSOUtil.decryptParam under the parameter name "username".
          String pUsername = pageContext.getParameter("username");
          AppsLog appsLog = Utils.getLog();
          String methodName = getClass().getName() + ".processRequest";
          boolean logging = appsLog.isEnabled(methodName, 
                                              AppsLog.STATEMENT);
          if (logging) {
              appsLog.write(methodName, 
                            "pageContext.getParameter - username value= " + pUsername, 
                            AppsLog.STATEMENT);
          }
          // Prefilling is skipped for a null value, a value that trims to empty (for example "
          // "), and the guest user name compared without case.
          if (pUsername != null && !"".equals(pUsername.trim()) && 
              !pUsername.equalsIgnoreCase(Utils.getGuestUserName())) {
              String decryptedUsername=null;
              try {
                decryptedUsername = SSOUtil.decryptParam("username", pUsername);
                if (logging)
                    appsLog.write(methodName, 
	                          "wctx.decrypt - after decyrpting username = " + 
	                          decryptedUsername, 
	                          AppsLog.STATEMENT);
              } catch (Exception ex) {
                if (appsLog != null &&
                    appsLog.isEnabled(AppsLog.EXCEPTION))
                  appsLog.write(methodName, 
                                "wctx.decrypt(encryptedUserNameValue) raised " + 
                                ex, 
                                AppsLog.EXCEPTION);
              }
            usernameField.setText(pageContext, decryptedUsername); 
          }
          // The ID "unamebean" is the node that objUnamePrompt later labels through
          // setLabeledNodeID, so the two strings must stay in step.
          usernameField.setNoAutoComplete(true);
          usernameField.setID("unamebean");
        }
        OAMessageStyledTextBean passwordPrompt=(OAMessageStyledTextBean) webBean.findIndexedChildRecursive("passwordPrompt");
        if(passwordPrompt!=null && loginInfo.getPasswordPrompt() != null) {
          passwordPrompt.setText(pageContext,loginInfo.getPasswordPrompt());
          passwordPrompt.setCSSClass("LoginText");
        }
        OAMessageTextInputBean passwordField=(OAMessageTextInputBean)webBean.findIndexedChildRecursive("passwordField");
        if(passwordField!=null && loginInfo.getPasswordPrompt() != null) {
          passwordField.setNoAutoComplete(true);
          // "pwdbean" pairs with objPwdPrompt's labeled node ID in the non-Skyros branch.
          passwordField.setID("pwdbean");

        }
        // For non-Skyros looks, both fields get a short description with a leading asterisk and a
        // hint as tip. For example, a prompt "User Name" yields "*User Name". This requires both
        // fields to be present.
        if (!isSkyros) {
            if (passwordField != null && usernameField != null) {
                usernameField.setShortDesc("*"+loginInfo.getUserNamePrompt());
                usernameField.setTip(loginInfo.getUserNameHint());
                passwordField.setTip(loginInfo.getPasswordHint());
                passwordField.setShortDesc("*"+loginInfo.getPasswordPrompt());
            }
        }
        // The forgot-password link is built only when the bean exists and LoginInfo supplies its
        // prompt text.
        OAMessageStyledTextBean forgotPasswordUrl=(OAMessageStyledTextBean)webBean.findIndexedChildRecursive("ForgotPasswordURL");
        if (forgotPasswordUrl!=null && loginInfo.getForgotPasswordPrompt() != null) {
            forgotPasswordUrl.setText(loginInfo.getForgotPasswordPrompt());
            forgotPasswordUrl.setShortDesc(loginInfo.getForgotPasswordPrompt());

            // The WebAppsContext is reached through the application module's transaction, which is
            // cast to the implementation class to expose getAppsContext.
            WebAppsContext wctx=(WebAppsContext)((OADBTransactionImpl)pageContext.getApplicationModule(webBean).
                                                    getOADBTransaction()).getAppsContext();
            AppsLog appsLog = wctx.getAppsLog();
            String methodName = getClass().getName() + ".forgotPwdLink";
            boolean enterLogging  = appsLog.isEnabled(methodName, AppsLog.PROCEDURE);
            boolean logging = appsLog.isEnabled(methodName, AppsLog.STATEMENT);
            if (enterLogging)  appsLog.write(methodName, "BEGIN: Calculating forgot password link", AppsLog.PROCEDURE);
                
            // Collects an encoded query string. With requestUrl=/a and cancelUrl=/b it becomes
            // "requestUrl=<encoded /a>&cancelUrl=<encoded /b>".
            StringBuffer forgotPwdUrlBuf = new StringBuffer();

            String requestUrl = pageContext.getParameter("requestUrl");
            String canceUrl = pageContext.getParameter("cancelUrl");
            // The return URL goes back to the local login page, carrying
            // requestUrl and cancelUrl along when they are present.
            if (requestUrl != null && requestUrl.trim().length() != 0) {
              if (logging)  appsLog.write(methodName, "parameter requestUrl="+requestUrl, AppsLog.STATEMENT);
              forgotPwdUrlBuf.append("requestUrl=").append(URLEncoder.encode(requestUrl));
            } else {
              if (logging)  appsLog.write(methodName, "parameter requestUrl not present", AppsLog.STATEMENT);
              // A blank requestUrl is treated as absent and contributes nothing to the query
              // string.
              requestUrl = null;
            }
            if (canceUrl != null && canceUrl.trim().length() != 0)
            {
              if (logging)  appsLog.write(methodName, "parameter canceUrl="+canceUrl, AppsLog.STATEMENT);
              // The separator is added only when requestUrl was already appended, so a lone
              // cancelUrl does not start with '&'.
              if( forgotPwdUrlBuf.length() > 0 )
                forgotPwdUrlBuf.append('&');
              forgotPwdUrlBuf.append("cancelUrl=").append(URLEncoder.encode(canceUrl));
            } else {
              if (logging)  appsLog.write(methodName, "parameter cancelUrl not present", AppsLog.STATEMENT);
              canceUrl = null;
            }

            // With no parameters, the return URL is just the local login URL, with no trailing
            // '?'.
            if (forgotPwdUrlBuf.length() == 0)
            {
              forgotPwdUrlBuf.append(SSOManager.getLocalLoginUrl());

            } else {
              // Both inserts go to position 0, so '?' is placed first and the login URL in front
              // of it. Buffer "requestUrl=x" with login URL "L" becomes "?requestUrl=x", then
              // "L?requestUrl=x".
              forgotPwdUrlBuf.insert(0,'?');
              forgotPwdUrlBuf.insert(0,SSOManager.getLocalLoginUrl());
            }

            String password_return_url = forgotPwdUrlBuf.toString();
            if (logging)  appsLog.write(methodName, "ForgotPasswordLink will use returnUrl=canceUrl="+password_return_url, AppsLog.STATEMENT);
            String forgotPwdLink;
            try
            {
              String programCode = "FND_SSO_LOGIN";
              // The same return URL is passed for both URL arguments, together with the program
              // code "FND_SSO_LOGIN".
              forgotPwdLink = PasswordUtil.generateForgotPwdUrl(wctx,password_return_url,password_return_url,programCode);
              if (logging)  appsLog.write(methodName, "LINK="+forgotPwdLink, AppsLog.STATEMENT);

            } catch (Exception eForgotPwd) {
              if (appsLog.isEnabled(methodName, AppsLog.UNEXPECTED))  appsLog.write(methodName, eForgotPwd, AppsLog.UNEXPECTED);
              // If generation throws, the link falls back to the static forgot-password URL that
              // LoginInfo provides, so the link still gets a destination.
              forgotPwdLink = loginInfo.getForgotPasswordURL();
              if (logging)  appsLog.write(methodName, "fallback to LINK="+forgotPwdLink, AppsLog.STATEMENT);
            }
            forgotPasswordUrl.setDestination(forgotPwdLink);
            forgotPasswordUrl.setCSSClass("OraLink");
        }
        // The registration link is shown only when LoginInfo has a prompt for it and a non-blank
        // URL can be generated.
        OAMessageStyledTextBean reghere=(OAMessageStyledTextBean)webBean.findIndexedChildRecursive("RegisterHereURL");

        if(reghere!=null && loginInfo.getRegisterURLPrompt() != null) {

          reghere.setText(loginInfo.getRegisterURLPrompt());
          reghere.setShortDesc(loginInfo.getRegisterURLPrompt());
          reghere.setCSSClass("OraLink");

          String requestUrl = pageContext.getParameter("requestUrl");
          WebAppsContext wctx=(WebAppsContext)((OADBTransactionImpl)pageContext.getApplicationModule(webBean).
                                                  getOADBTransaction()).getAppsContext();

          // Without a requestUrl, the local login URL is passed to the generator. The empty check
          // does not trim, so a value of only spaces is passed through as given.
          if (requestUrl == null || requestUrl.equals(""))
            requestUrl = SSOManager.getLocalLoginUrl();

          String regUrl = null;
          try
          {
            regUrl = RegURLGenerator.generateDefaultURL(wctx, requestUrl);
          }
          catch(Exception e)
          {
            if(pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
              pageContext.writeDiagnostics("fnd.sso.login.webui.LoginCO.processRequest.RegUrlException",e.toString(),OAFwkConstants.EXCEPTION);
          }
          // A null or blank URL, including the case where generation threw and regUrl stayed null,
          // hides the link instead of rendering it without a target.
          if(null == regUrl || "".equals(regUrl.trim()))
          {
            reghere.setRendered(false);
            if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              pageContext.writeDiagnostics("fnd.sso.login.webui.LoginCO.processRequest","RegisterUrl is empty",OAFwkConstants.STATEMENT);

          }
          else
          {
            reghere.setDestination(regUrl);
          }
        }
        // Both the submit button's text and its short description come from the login button
        // prompt.
        OASubmitButtonBean submitbutton=(OASubmitButtonBean)webBean.findIndexedChildRecursive("SubmitButton");
        if(submitbutton!=null){
          submitbutton.setText(loginInfo.getLoginButtonPrompt());
          submitbutton.setShortDesc(loginInfo.getLoginButtonPrompt());
        }

        OASubmitButtonBean cancelbutton=(OASubmitButtonBean)webBean.findIndexedChildRecursive("Cancel");
        if(cancelbutton!=null){
           if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
             pageContext.writeDiagnostics("fnd.sso.login.webui.LoginCO.processRequest",
                                          "add and  set cancel buttoon",
                                          OAFwkConstants.STATEMENT);
           String cancelUrl = pageContext.getParameter("cancelUrl");
           // The cancel destination is set only for a non-blank URL that passes
           // HTMLUtil.isSecureURL; otherwise the button keeps the destination defined on the page.
           if(null != cancelUrl && !"".equals(cancelUrl.trim()) && HTMLUtil.isSecureURL(cancelUrl)) {
             cancelbutton.setDestination(cancelUrl);
           }
           cancelbutton.setText(loginInfo.getCancelButtonPrompt());
           cancelbutton.setShortDesc(loginInfo.getCancelButtonPrompt());
        }
        /*Accessibility mode for the login page */
        OARenderingContext  rContext = pageContext.getRenderingContext();
        // The rendering context's configuration is updated below.
        ConfigurationImpl config = (ConfigurationImpl)rContext.getConfiguration();
        
        // The current mode is read here only for the diagnostic that follows.
        AccessibilityMode accessMode = (AccessibilityMode)config.getProperty(Configuration.ACCESSIBILITY_MODE);

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics("fnd.sso.login.webui.LoginCO.processRequest", 
                                       "Current AccessMode:: " + accessMode.toString(),
                                       OAFwkConstants.STATEMENT);
        
        // The _lAccessibility parameter selects the mode without regard to case. "S" or "s"
        // selects screen-reader mode, and "Y", "N" or any other non-empty value selects the
        // default mode.
        String modeName = pageContext.getParameter("_lAccessibility");    
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics("fnd.sso.login.webui.LoginCO.processRequest",
                                       "User Changed AccessMode:: " + modeName,
                                       OAFwkConstants.STATEMENT);
        
        // if mode is not set, the configuration is left unchanged
        if (modeName != null && !modeName.equals("")) {
            if ("Y".equalsIgnoreCase(modeName)) {
                config.putProperty(Configuration.ACCESSIBILITY_MODE, 
                  AccessibilityMode.DEFAULT_MODE);
            }
            else if ("S".equalsIgnoreCase(modeName)) {    
                config.putProperty(Configuration.ACCESSIBILITY_MODE, 
                  AccessibilityMode.SCREEN_READER_MODE);
            }
            else {
                config.putProperty(Configuration.ACCESSIBILITY_MODE, 
                  AccessibilityMode.DEFAULT_MODE); // defaulting for "N"
            }
            // updating renderingContext with new configuration.
            rContext.setConfiguration(config);
        }
        /*Build the last prompt object */
        OAMessagePromptBean prompt = new OAMessagePromptBean();
        OACellFormatBean accessibilityRegion=null;
        OACellFormatBean region21 = null;
        OACellFormatBean region51 = null;
        OATableLayoutBean loginbgImg=null;

        OACellFormatBean temp = null;

        // One spacer instance is created and, in the non-Skyros branch, appended to both region21
        // and region51. For Skyros it is created but neither sized nor added.
        OASpacerBean spc = (OASpacerBean) createWebBean(pageContext, 
                                                                "SPACER", 
                                                                null, null);
        // Only non-Skyros looks get explicit label beans beside the fields and the background
        // style class on region144.
        if(!isSkyros) {
                spc.setHeight("5");
                spc.setWidth("10");
        
            // user name label
            OAMessagePromptBean objUnamePrompt = new OAMessagePromptBean();
            temp = new OACellFormatBean();
            // PDA browsers (agent type 2) do not mark the field as required
            if(httpAgent==null || httpAgent.getAgentType()!= 2) 
                   objUnamePrompt.setRequired("yes");
            else
                   objUnamePrompt.setRequired("no");

            // The label text is the username prompt, and it is bound to the field through the
            // "unamebean" ID set earlier.
            objUnamePrompt.setPrompt(loginInfo.getUserNamePrompt());
            objUnamePrompt.setCSSClass("LoginText");
            objUnamePrompt.setLabeledNodeID("unamebean");
             // The label goes into cell region21, followed by the spacer.
             region21=(OACellFormatBean)webBean.findChildRecursive("region21");
     
            region21.addIndexedChild(objUnamePrompt);
            region21.addIndexedChild(spc);

            // password label
            OAMessagePromptBean objPwdPrompt=new OAMessagePromptBean();
            temp= new OACellFormatBean();
            if(httpAgent==null || httpAgent.getAgentType()!= 2)
                objPwdPrompt.setRequired("yes");
            else
                objPwdPrompt.setRequired("no");

            // Mirrors the username label: the password prompt is bound to "pwdbean" and placed
            // into region51 with the spacer.
            objPwdPrompt.setPrompt(loginInfo.getPasswordPrompt());
            objPwdPrompt.setLabeledNodeID("pwdbean");
            objPwdPrompt.setCSSClass("LoginText");
            region51=(OACellFormatBean)webBean.findChildRecursive("region51");

            region51.addIndexedChild(objPwdPrompt);
            region51.addIndexedChild(spc);

            // Region144 receives the LoginBgImage style class.
            loginbgImg=(OATableLayoutBean)webBean.findChildRecursive("region144");
            loginbgImg.setCSSClass("LoginBgImage");

        }
        // The accessibility prompt goes into region188 for Skyros and region150 otherwise, and is
        // dropped when that cell is missing.
        prompt.setPrompt(loginInfo.getAccessibilityPrompt());
        prompt.setCSSClass("LoginText");
        if(isSkyros)
            accessibilityRegion =(OACellFormatBean)webBean.findChildRecursive("region188");
        else
            accessibilityRegion =(OACellFormatBean)webBean.findChildRecursive("region150");
        if (accessibilityRegion != null) {
            accessibilityRegion.addIndexedChild(prompt);
        }
        // The accessibility choice list gets its short description from the prompt. Its values are
        // prepared by invoking initAccessibilitiyLookupVO on the application module, and only when
        // both the prompt and the module are present.
        OAMessageChoiceBean chooseAccessMode = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Accessibility");
        if(chooseAccessMode!=null && loginInfo.getAccessibilityPrompt() != null) {
            chooseAccessMode.setShortDesc(loginInfo.getAccessibilityPrompt());
            OAApplicationModule am = pageContext.getApplicationModule(webBean);
            if(am != null) {
                am.invokeMethod("initAccessibilitiyLookupVO");
            }
        }

    }

    // Runs whether or not LoginInfo was found. For agent type 2, row region152 is emptied and
    // given only cell region154, and row region145 is emptied and given only cell region147.
    if(httpAgent!=null && httpAgent.getAgentType()== 2) {

       if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics("fnd.sso.login.webui.TestLoginPageCO.processrequest","Request from PDA ",OAFwkConstants.PROCEDURE);

                // Remove the regions as a child of table and
                // directly add the cellLayout bean into it

                OARowLayoutBean rlb1 =(OARowLayoutBean)webBean.findChildRecursive("region152");
                OACellFormatBean temp1 = (OACellFormatBean)webBean.findChildRecursive("region154");
                // Clearing before adding leaves the row holding exactly the one cell looked up
                // just above.
                rlb1.clearIndexedChildren();
                rlb1.addIndexedChild(temp1);

                OARowLayoutBean devRow = (OARowLayoutBean) webBean.
                    findChildRecursive("region145");
                OACellFormatBean dev_logout = (OACellFormatBean)webBean.findChildRecursive("region147");
                devRow.clearIndexedChildren();
                devRow.addIndexedChild(dev_logout);


    } else {
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              pageContext.writeDiagnostics("fnd.sso.login.webui.TestLoginPageCO.processrequest","Request not from PDA ",OAFwkConstants.PROCEDURE);
    }

  if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    pageContext.writeDiagnostics("fnd.sso.login.webui.LoginCO.processrequest.end",
                                 "", OAFwkConstants.PROCEDURE);

  }

    /**
     * Handles the posted form. The slash check runs first, then Cancel, then Submit, and each
     * branch sets a forward URL that the framework acts on after this method returns.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics("oracle.apps.fnd.sso.login.webui.LoginCO.processformrequest",
                                   "Begin",
                                   OAFwkConstants.PROCEDURE);
     super.processFormRequest(pageContext, webBean);
     // The choice list value is passed on later as _lAccessibility, the same name processRequest
     // reads to pick the accessibility mode.
     String accessibility = pageContext.getParameter("Accessibility");
     // Carries the parameters of whichever forward is set; only the Submit branch fills it, and
     // the map grows past its initial capacity as needed.
     HashMap redirectParam = new HashMap(2);
            String usernameField=pageContext.getParameter("usernameField");
            
            String passwordField=pageContext.getParameter("passwordField");
            String langcode = pageContext.getParameter("langCode");

            // A username containing '/', such as "a/b", causes a forward to APPS_LOGIN_DEFAULT
            // with errCode FND_APPL_LOGIN_FAILED. The early return means neither Cancel nor Submit
            // handling runs.
            if(usernameField.contains("/")) {
              if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                pageContext.writeDiagnostics("fnd.sso.login.webui.LoginCO.processformrequest",
                                             "Authentication by providing \'username/password\'"+ 
                                             " in the Username field is no longer supported."+ 
                                             " Enter the password in the password field.",
                                             OAFwkConstants.STATEMENT);
              }
              String message = "FND_APPL_LOGIN_FAILED";
              redirectParam.put("errCode", message);
              pageContext.setForceForwardURL("APPS_LOGIN_DEFAULT", OAWebBeanConstants.KEEP_MENU_CONTEXT, null, redirectParam, false,
                         "N", (byte) 0);
              return;
            }
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              pageContext.writeDiagnostics("fnd.sso.login.webui.LoginCO.processformrequest",
                                           "LangCode in Process Form : " + langcode,
                                           OAFwkConstants.STATEMENT);
            /****Cancel Form Request*****************/
            if(pageContext.getParameter("Cancel") != null) {
                String cancelUrl = pageContext.getParameter("cancelUrl"); 
                if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                  pageContext.writeDiagnostics("fnd.sso.login.webui.LoginCO.processformrequest",
                                               "cancel Clicked forwarding to: " + cancelUrl,
                                               OAFwkConstants.STATEMENT);
                if(null != cancelUrl && !"".equals(cancelUrl.trim()) && HTMLUtil.isSecureURL(cancelUrl)) {
                    pageContext.setForwardURL(cancelUrl, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
                                              redirectParam, false, "N",
                                              (byte) 0);
                }
            }
            /***********************************/
            if(pageContext.getParameter("SubmitButton") != null) {

            String requestUrl = pageContext.getParameter("requestUrl");
            String cancelUrl = pageContext.getParameter("cancelUrl");
            String homeUrl = pageContext.getParameter("home_url");
            OAApplicationModule oaApplicationModule = null;
            OADBTransactionImpl oADBTransaction = null;
            WebAppsContext wAppsContext = null;
            String existingUserNmae="";
            oaApplicationModule = pageContext.getApplicationModule(webBean);
            oADBTransaction = ((OADBTransactionImpl)oaApplicationModule.getOADBTransaction());
            wAppsContext= (WebAppsContext)oADBTransaction.getAppsContext();
            // The session's current user is compared with the posted username, ignoring case, to
            // choose the requestUrl that is sent on.
            existingUserNmae =wAppsContext.getUserName() ;
            // When a different, non-GUEST user already holds the session, the posted requestUrl is
            // replaced by SSOManager's home page URL. For example, session user X submitting as Y
            // is sent home. For GUEST, the same user or no user, a non-blank posted requestUrl is
            // kept.
            if (existingUserNmae != null && !existingUserNmae.equalsIgnoreCase(usernameField) ) {
                if ((!"GUEST".equalsIgnoreCase(existingUserNmae))) {
                    requestUrl = SSOManager.getHomePageURL(wAppsContext);
                    redirectParam.put("requestUrl", requestUrl);
                }else {
                    if(null != requestUrl && !"".equals(requestUrl.trim()))
                        redirectParam.put("requestUrl", requestUrl);
                } 
            }else { 
                if(null != requestUrl && !"".equals(requestUrl.trim()))
                    redirectParam.put("requestUrl", requestUrl);
            }  
                        
            // cancelUrl and home_url are passed on only when they are non-blank.
            if(null != cancelUrl && !"".equals(cancelUrl.trim())) 
                redirectParam.put("cancelUrl", cancelUrl);
            if(null != homeUrl && !"".equals(homeUrl.trim())) 
                redirectParam.put("home_url", homeUrl);    
            
             // Without a posted langCode, the language falls back to the WebAppsContext's current
             // language code. The null checks reuse the module, transaction and context already
             // fetched above.
             if (null == langcode ||  "".equals(langcode.trim()))
            {
                if(oaApplicationModule == null) {
                    oaApplicationModule = pageContext.getApplicationModule(webBean);

                }
                if(oADBTransaction ==null)
                  oADBTransaction = (OADBTransactionImpl)oaApplicationModule.getOADBTransaction();

                if(wAppsContext ==null)
                    wAppsContext= (WebAppsContext)oADBTransaction.getAppsContext();

                langcode =wAppsContext.getCurrLangCode();
                 pageContext.writeDiagnostics("fnd.sso.login.webui.LoginCO.processformrequest",
                                              "langCode from wctx " + langcode,
                                              OAFwkConstants.STATEMENT);
                 pageContext.writeDiagnostics("fnd.sso.login.webui.LoginCO.processformrequest",
                                              "langCode from pageContext " + pageContext.getCurrentLanguage(),
                                              OAFwkConstants.STATEMENT);
            }
            // The accessibility value may be null when the choice list was not posted; it is put
            // into the map as is.
            redirectParam.put("username", usernameField);
            redirectParam.put("password", passwordField);
            redirectParam.put("langCode", langcode);
            redirectParam.put("_lAccessibility", accessibility);
                if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                    pageContext.writeDiagnostics("fnd.sso.login.webui.LoginCO.processformrequest",
                                     "language for Session: " + langcode,OAFwkConstants.STATEMENT);
                }
                // Force-forwards to the APPS_VALIDATION_SERVLET function, passing every collected
                // entry as a parameter.
                pageContext.setForceForwardURL("APPS_VALIDATION_SERVLET",
                                           OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
                                           redirectParam, false, "N",
                                           (byte) 0);
            }
            // Reached after any Cancel or Submit handling; only the slash rejection returns before
            // this end-of-method diagnostic.
            if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
                pageContext.writeDiagnostics("fnd.sso.login.webui.LoginCO.processformrequest.end",
                                             "",
                                             OAFwkConstants.PROCEDURE);



    }
}
