/*
 * Holds the localized prompts, page texts and generated links that a login page renders for one
 * language code, all computed once in the constructor. The constructor requires a non-null context
 * and language code. It reads each prompt as an FND message from the context's resource store and
 * builds the self-registration and forgot-password links from the SSO login URL. Every setter but
 * setAccessibilityPrompt is private, so the other values stay fixed after construction. LoginPage
 * creates these objects and caches one per language code, handing the same instance to every
 * caller for that language.
 */
package oracle.apps.fnd.login;

import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.sso.SSOManager;
import oracle.apps.fnd.sso.Utils;
import oracle.apps.fnd.umx.password.PasswordUtil;
import oracle.apps.fnd.umx.util.regURL.RegURLGenerator;

/**
 *  Class Managing Metadata related to Login Page.
 *  The following are maintained, and can be used to help 
 *  render an OAF or HTML based Login Page.
 *  
 *    - UserName and Password Prompts 
 *    - Login Page Title
 *    - Generated  "Self-register" and "Forgot Password" URLs
 *    - Login and Cancel button prompts
 *  
 */
public class LoginInfo
{
  /**
   * Version header string; RCS_ID_RECORDED exists only so that the header is registered with
   * VersionInfo when the class is initialized.
   */
  public static final String RCS_ID="$Header: LoginInfo.java 120.6.12020000.7 2013/08/13 06:38:41 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Each text field below holds the message text resolved during construction; it stays null when
   * the resource store was unavailable.
   */
  private String _userNamePrompt;
  private String _userNameHint;
  
  private String _passwordPrompt;  
  private String _passwordHint;

  private String _pageTitleText;

  /**
   * Null when RegURLGenerator threw during construction; the prompt for it is still set
   * independently.
   */
  private String _registerURL;
  private String _registerURLPrompt;

  /**
   * Null when PasswordUtil threw during construction, while the matching prompt can still be
   * present.
   */
  private String _forgotPasswordURL;
  private String _forgotPasswordPrompt; 

  private String _copyRightText;
  private String _securityText;
  private String _loginButtonPrompt;
  private String _cancelButtonPrompt;
  
  /**
   * The only field set regardless of whether the resource store exists, so it is always non-null
   * on a constructed object.
   */
  private String _langCode;
  
  private String _accessibilityPrompt;
  
  private String _signInPrompt;
  private String _signInInstruction;

  /**
   * Constructs an LoginInfo object
   * 
   * @param context - WebAppsContext.
   * @param langCode - Language in which the Login Page should be rendered.
   */
  protected LoginInfo(WebAppsContext context, String langCode){

    // Used only as the log category for the constructor's diagnostic messages.
    String className = "oracle.apps.fnd.login.LoginInfo";
    // A null context is rejected with a RuntimeException, so no half-built object escapes without
    // a context.
    if (context != null){
      Utils.writeToLog(className + ".Constructor begin",
                       "LangCode:" + langCode, context);

      // The language code is stored before any lookup, so getLangCode works even when the store is
      // missing; a null code throws instead.
      if (langCode != null) {
        setLangCode(langCode);
        // The message lookups below read from this store; langCode is only recorded and is not
        // passed to the lookups, so the language of the text follows the context.
        ResourceStore store = context.getResourceStore();
        // With no store, every prompt, text and URL stays null and the object carries only its
        // language code; renderers must handle null getters.
        if (store != null){
          
          Message message = new Message("FND", "FND_SSO_USER_NAME");
          // The message text is resolved twice here, once to keep and once for the log line.
          setUserNamePrompt(message.getMessageText(store));
          Utils.writeToLog(className,
                           "username prompt" + message.getMessageText(store), context);
          
          setUserNameHint(new Message("FND", "FND_SSO_HINT_USERNAME").getMessageText(store));
          setPasswordPrompt(new Message("FND", "FND_SSO_PASSWORD").getMessageText(store));
          setPasswordHint(new Message("FND", "FND_SSO_HINT_PASSWORD").getMessageText(store));
          setPageTitleText(new Message("FND", "FND_SSO_WELCOME").getMessageText(store));

          try{
            // Any exception from URL generation is caught and logged so construction continues;
            // the register URL then stays null.
            String tempRegistrationStr = RegURLGenerator.generateDefaultURL(context, SSOManager.getLoginUrl());
            setRegisterURL(tempRegistrationStr);
            Utils.writeToLog(className, "Registration URL:"+tempRegistrationStr, context);
          } catch (Exception e) {
              // the registration URL is left unset
              Utils.writeToLog(className, "Exception for Registration Url"+e.toString(), context);             
          }
          
          // Set whether or not the registration URL was generated above.
          setRegisterURLPrompt(new Message("FND", "FND_SSO_REGISTER_HERE").getMessageText(store));
          setLoginButtonPrompt(new Message("FND", "FND_SSO_LOGIN").getMessageText(store));
          setCancelButtonPrompt(new Message("FND", "FND_SSO_CANCEL").getMessageText(store));
          setAccessibilityPrompt(new Message("FND", "FND_SSO_ACCESSIBILITY").getMessageText(store));

          try {
              // The SSO login URL is passed for both URL arguments; as with registration, a
              // failure is logged and leaves the forgot-password URL null without aborting
              // construction.
              String forgotPasswordString = PasswordUtil.generateForgotPwdUrl(context, 
                                                                              SSOManager.getLoginUrl(), 
                                                                              SSOManager.getLoginUrl(),
                                                                              "FND_SSO_LOGIN");
              setForgotPasswordURL(forgotPasswordString);
              Utils.writeToLog(className, "forgotPassword URL:"+forgotPasswordString, context);
          } catch (Exception e) {
              // the forgot password URL is left unset
              Utils.writeToLog(className, "Exception for forgotPasswordUrl"+e.toString(), context);             
          }
          
          setForgotPasswordPrompt(new Message("FND", "FND_SSO_FORGOT_PASSWORD").getMessageText(store));

          setCopyRightText(new Message("FND", "FND_COPYRIGHT").getMessageText(store));

          setSecurityText(new Message("FND", "FND_SARBANES_OXLEY").getMessageText(store));

          // Heading and descriptive instruction for the sign-in region.
          setSignInPrompt(new Message("FND", "FND_SSO_SIGNIN").getMessageText(store));

          setSignInInstruction(new Message("FND", "FND_SSO_SIGNIN_DESC").getMessageText(store));

        }
        
      } else
        throw new RuntimeException("Cannot Instantiate LoginInfo with null LangCode");
      
    } else {
      // The message names LoginUtil, not LoginInfo; search logs for that text when tracing a null
      // context here.
      throw new RuntimeException("Unable to establish WebAppsContext in LoginUtil");
    }
    
  }

  /**
   * getUserNamePrompt
   * 
   * @return - Prompt to display to user to identify the username field.
   *           example: Username, Customer Number, Email address,etc.
   */
  public String getUserNamePrompt()
  {
    return _userNamePrompt;
  }

  private void setUserNamePrompt(String userNamePrompt)
  {
    this._userNamePrompt = userNamePrompt;

  }

  /**
   * getUserNameHint
   */
  public String getUserNameHint()
  {
    return _userNameHint;
  }

  /**
   * setUserNameHint
   * 
   * @param userNameHint
   */
  private void setUserNameHint(String userNameHint)
  {
    this._userNameHint = userNameHint;
  }


  public String getPasswordPrompt()
  {
    return _passwordPrompt;
  }

  private void setPasswordPrompt(String passwordPrompt)
  {
    this._passwordPrompt = passwordPrompt;
  }

  public String getPasswordHint()
  {
    return _passwordHint;
  }

  private void setPasswordHint(String passwordHint)
  {
    this._passwordHint = passwordHint;
  }

  /**
   * getPageTitleText
   */
  public String getPageTitleText()
  {
    return _pageTitleText;
  }

  /**
   * setPageTitleText
   * 
   * @param pageTitleText
   */
  private void setPageTitleText(String pageTitleText)
  {
    this._pageTitleText = pageTitleText;    
  }

  public String getRegisterURL()
  {
    return _registerURL;
  }


  private void setRegisterURL(String registerURL)
  {
    this._registerURL = registerURL;
  }


  public String getRegisterURLPrompt()
  {
    return _registerURLPrompt;
  }

  private void setRegisterURLPrompt(String registerURLPrompt)
  {
    this._registerURLPrompt = registerURLPrompt;
  }

  public String getForgotPasswordURL()
  {
    return _forgotPasswordURL;
  }

  private void setForgotPasswordURL(String forgotPasswordURL)
  {
    this._forgotPasswordURL = forgotPasswordURL;
  }

  /**
   * getForgotPasswordPrompt
   */
  public String getForgotPasswordPrompt()
  {
    return _forgotPasswordPrompt;
  }

  /**
   * setForgotPasswordPrompt
   * 
   * @param forgotPasswordPrompt
   */
  private void setForgotPasswordPrompt(String forgotPasswordPrompt)
  {
    this._forgotPasswordPrompt = forgotPasswordPrompt;
  }

  public String getCopyRightText()
  {
    return _copyRightText;
  }

  private void setCopyRightText(String copyRightText)
  {
    this._copyRightText = copyRightText;
  }

  /**
   * getSecurityText
   * 
   * @return _securityText
   */
  public String getSecurityText()
  {
    return _securityText;
  }

  /**
   * setSecurityText
   * 
   * @param securityText
   */
  private void setSecurityText(String securityText)
  {
    this._securityText = securityText;
  }

  private void setLoginButtonPrompt(String loginButtonPrompt)
  {
    this._loginButtonPrompt = loginButtonPrompt;
  }

  /**
   * getLoginButtonPrompt
   */
  public String getLoginButtonPrompt()
  {
    return _loginButtonPrompt;
  }

  private void setCancelButtonPrompt(String cancelButtonPrompt)
  {
    this._cancelButtonPrompt = cancelButtonPrompt;
  }

  /**
   * getCancelButtonPrompt
   */
  public String getCancelButtonPrompt()
  {
    return _cancelButtonPrompt;
  }

  /** setLangCode
   * 
   * @param langCode
   */
  private void setLangCode(String langCode)
  {
    this._langCode = langCode;
  }

  /**
   * getLangCode
   */
  public String getLangCode()
  {
    return _langCode;
  }
  

  /**
   * getAccessibilityPrompt
   */
  public String getAccessibilityPrompt()
  {
    return _accessibilityPrompt;
  }

  /**
   * setAccessibilityPrompt
   * 
   * @param accessibilityPrompt
   */
  public void setAccessibilityPrompt(String accessibilityPrompt)
  {
    // The only public setter; since LoginPage hands one cached instance to every caller for a
    // language, a value set here is seen by all later callers of that language.
    this._accessibilityPrompt = accessibilityPrompt;
  }


  /**
   * setSignInInstruction
   * 
   * @param signInInstruction
   */
  private void setSignInInstruction(String signInInstruction)
  {
    this._signInInstruction = signInInstruction;
  }
  
  /**
   * getSignInInstruction
   * 
   * @return _signInInstruction
   */
  public String getSignInInstruction()
  {
    return _signInInstruction;
  }

  /**
   * setSignInPrompt
   * @param signInPrompt
   */
  private void setSignInPrompt(String signInPrompt)
  {
     this._signInPrompt = signInPrompt;
  }

  /**
   * getSignInPrompt
   * @return _signInPrompt
   */
  public String getSignInPrompt()
  {
    return _signInPrompt;
  }

}
