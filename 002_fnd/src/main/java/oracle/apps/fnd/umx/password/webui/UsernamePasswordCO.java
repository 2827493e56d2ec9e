/*
 * Drives a page where a user name and password are chosen or reset. It decides which fields show,
 * and it feeds values to the page's application module through named invokeMethod calls.
 * processRequest reads the request parameters and picks a password method, defaulting to GENERATE.
 * It then initializes the module, sets a password-length tip, and hands off to one of three render
 * helpers chosen by the _umxUsernamePasswordEvent parameter. Those helpers hide or show beans and
 * push named values into the view object with addParameterToVO, often after processRequest has
 * already pushed one. processFormRequest forwards a changed method or start date back to the
 * module, and processFormData settles which user name field to keep in the transaction.
 */
package oracle.apps.fnd.umx.password.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.jbo.domain.Date;

/**
 * Every method logs at PROCEDURE level only when that level is enabled, so methodName is left null
 * otherwise and is read only inside those same guarded blocks.
 */
public class UsernamePasswordCO extends OAControllerImpl
{
  /**
   * Prefix joined to each method name to form the diagnostic module labels written by
   * writeDiagnostics.
   */
  private final String gClassName = "fnd.umx.UsernamePasswordCO";
  public static final String RCS_ID="$Header: UsernamePasswordCO.java 120.3.12020000.6 2016/02/04 08:45:51 jdoe ship $";
  /**
   * The call runs in a static initializer, so the header is recorded once, when the class is
   * loaded.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Hides the preferred email input and the active-from and active-to date fields, which the reset
   * and default paths do not use. Each bean is dereferenced straight from findChildRecursive, so
   * all three must exist in the region.
   */
  private void hideFields(OAWebBean webBean)
  {
    OAWebBean tempBean;

    tempBean = webBean.findChildRecursive("UMXUPPrefEmail");
    tempBean.setRendered(false);

    tempBean = webBean.findChildRecursive("UMXUPActiveFrom");
    tempBean.setRendered(false);

    tempBean = webBean.findChildRecursive("UMXUPActiveTo");
    tempBean.setRendered(false);
  }

  /**
   * Readies the module for a password reset and is called from processRequest before the lookups
   * are queried and before renderResetPassword runs. init receives the method first, then
   * getFNDUserInfo receives the _umxUserId request parameter, which may be null.
   */
  private void prepareForResetPassword(OAPageContext pageContext,
                                       OAApplicationModule am,
                                       String method)
  {
    String methodName = null;

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".prepareForResetPassword";
      pageContext.writeDiagnostics(methodName + ".begin",
                                   "Entering Method " + methodName,
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(methodName,
                                   "method=" + ((method == null) ? "null" :
                                                method.toString()),
                                   OAFwkConstants.PROCEDURE);
    }

    // One single-element array carries both calls; params[0] holds the method for init and is then
    // overwritten with the user id.
    String params[] = new String[1];

    //first we need to populate those parameters that are used
    //to retrieve the User Info
    params[0] = method;
    am.invokeMethod("init", params);

    String userID = pageContext.getParameter("_umxUserId");

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(methodName,
                                   "userID=" + ((userID == null) ? "null" :
                                                userID),
                                   OAFwkConstants.PROCEDURE);
    }

    //now lets get the data
    params[0] = userID;
    am.invokeMethod("getFNDUserInfo", params);

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(methodName + ".end",
                                   "Exiting Method " + methodName,
                                   OAFwkConstants.PROCEDURE);
  }

  /**
   * Prepares the page for creating a new user. It sets the start date, passes the party id and any
   * generated user name or email to the view object, and applies the user-name policy's prompt and
   * tip. It also hides the second user-name field and, depending on a profile, the method radio
   * group.
   */
  private void renderCreateUser(OAPageContext pageContext,
                                OAWebBean webBean,
                                OAApplicationModule am)
  {
    String methodName = null;

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".renderCreateUser";
      pageContext.writeDiagnostics(methodName + ".begin",
                                   "Entering Method " + methodName,
                                   OAFwkConstants.PROCEDURE);
    }
    String partyID = pageContext.getParameter("_umxPersonPartyId");
    Serializable params[] = null;
    String generatedUsername = null;
    String emailAddress = null;
    String policyCode = null;
    String policyPrompt = null;
    String policyHint = null;

    // A Date stored under _umxIsFutureEmp is used as the start date when present; otherwise the
    // module supplies the current database date.
    Date startDate = (Date)pageContext.getTransactionTransientValue("_umxIsFutureEmp");
    if (null == startDate)
    {
      startDate = (Date)am.invokeMethod("getCurrentDBDate");
    }

    // set the current start date
    params = new Serializable[1];
    // The date reaches setStartDate as its string form, not as a Date object.
    params[0] = startDate.toString();
    am.invokeMethod("setStartDate", params);

    // PersonPartyId comes straight from the request parameter and is passed even when null.
    params = new Serializable[2];
    params[0] = "PersonPartyId";
    params[1] = partyID;
    am.invokeMethod("addParameterToVO", params);

    // These values are read from the transaction and are not set by this class.
    generatedUsername = (String) pageContext.getTransactionValue("UMXUPGenUsername");
    emailAddress = (String) pageContext.getTransactionValue("UMXUPEmailAddress");
    policyCode = (String) pageContext.getTransactionValue("UMXUPPolicyCode");
    policyPrompt = (String) pageContext.getTransactionValue("UMXUPPolicyPrompt");
    policyHint = (String) pageContext.getTransactionValue("UMXUPPolicyHint");

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(methodName,
                                   "partyID=" + ((partyID == null) ? "null" :
                                                 partyID),
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(methodName,
                                   "generatedUsername=" + ((generatedUsername == null) ? "null" :
                                                           generatedUsername),
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(methodName,
                                   "emailAddress=" + ((emailAddress == null) ? "null" :
                                                      emailAddress),
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(methodName,
                                   "policyHint=" + ((policyHint == null) ? "null" :
                                                    policyHint),
                                   OAFwkConstants.PROCEDURE);
    }

    // Only non-blank values reach the view object: a generated name of "  " trims to "" and is
    // skipped, the same as null.
    if (generatedUsername != null && !generatedUsername.trim().equals(""))
    {
      params = new Serializable[2];
      params[0] = "UserName";
      params[1] = generatedUsername;
      am.invokeMethod("addParameterToVO", params);
    }

    if (emailAddress != null && !emailAddress.trim().equals(""))
    {
      params = new Serializable[2];
      params[0] = "EmailAddress";
      params[1] = emailAddress;
      am.invokeMethod("addParameterToVO", params);
    }

    //we don't know the username in the VO, but will make the
    //VO check it anyway
    pageContext.putTransactionValue("UMXUPCheckUsername", "Y");

    OAMessageTextInputBean unameBean =
     (OAMessageTextInputBean)webBean.findChildRecursive("UMXUPUsername");

    // Prompt and tip are applied as read, so a null policy prompt or hint is passed to the bean
    // unchanged.
    unameBean.setPrompt(policyPrompt);
    unameBean.setTip(policyHint);

    // Only the exact policy code UMX_USERNAME_POLICY:EMAIL hides the preferred email input; any
    // other code, or null, leaves it as the region defines it.
    if ("UMX_USERNAME_POLICY:EMAIL".equals(policyCode))
    {
      OAMessageTextInputBean emailBean =
        (OAMessageTextInputBean)webBean.findChildRecursive("UMXUPPrefEmail");
      emailBean.setRendered(false);
    }
    
    // Hide the second username field.
    OAWebBean userNameBean = webBean.findChildRecursive("UMXUPUsername2");
    userNameBean.setRendered(false);
    
    // The method radio group is hidden only when the MANUAL_PWD_RESET profile is exactly "N"; a
    // null or any other value keeps it visible.
    String manualResetProfile = pageContext.getProfile("MANUAL_PWD_RESET");
    if(manualResetProfile!=null && "N".equals(manualResetProfile)){
    	 OAWebBean msgRbuttonBean = webBean.findChildRecursive("UMXUPMethods");
    	 msgRbuttonBean.setRendered(false);
    }
    
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(methodName + ".end",
                                   "Exiting Method " + methodName,
                                   OAFwkConstants.PROCEDURE);
  }

  /**
   * Prepares the page for a reset, branching on the transaction value _umxEmail. Any non-null
   * email, even an empty string, takes the early branch: the user name is shown read-only as text
   * and the second name field is hidden. A null email hides the name and method fields, forces
   * MANUAL, and posts a warning.
   */
  private void renderResetPassword(OAPageContext pageContext,
                                   OAWebBean webBean,
                                   OAApplicationModule am)
  {
    String methodName = null;

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".processRequest";
      pageContext.writeDiagnostics(methodName + ".begin",
                                   "Entering Method " + methodName,
                                   OAFwkConstants.PROCEDURE);
    }

    String emailAddress = (String) pageContext.getTransactionValue("_umxEmail");

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(methodName,
                                   "emailAddress=" + ((emailAddress == null) ? "null" :
                                                      emailAddress),
                                   OAFwkConstants.PROCEDURE);

    //We want to hide some fields since they don't exist in this
    //case
    hideFields(webBean);

    // The null test is the only check, so an empty string still counts as having an email address
    // here.
    if (emailAddress != null)
    {
      //render the username, but use it like stylizedText
      OAMessageTextInputBean unameBean =
        (OAMessageTextInputBean)webBean.findChildRecursive("UMXUPUsername");
      unameBean.setReadOnly(true);
      // Clearing required keeps form validation from demanding input in a field the user cannot
      // edit.
      unameBean.setRequired("no");
      unameBean.setCSSClass("OraDataText");

      //hide second column
      OAMessageStyledTextBean usernameBean =
        (OAMessageStyledTextBean)webBean.findChildRecursive("UMXUPUsername2");
      usernameBean.setRendered(false);

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(methodName + ".end",
                                     "Exiting Method " + methodName,
                                     OAFwkConstants.PROCEDURE);

      // Returning here skips the MANUAL forcing below, so the method chosen in processRequest
      // stays in effect.
      return;
    }

    /* If there is no email address, hide the username and the
       password method, and set the method to MANUAL.
     */

    //Let's hide some other stuff
    OAWebBean usernameBean = webBean.findChildRecursive("UMXUPUsername");
    usernameBean.setRendered(false);

    //hide method
    usernameBean = webBean.findChildRecursive("UMXUPMethods");
    usernameBean.setRendered(false);

    //We want to set some values in the VO
    String[] params = new String[2];
    params[0] = "GeneratePasswordMethod";
    params[1] = "MANUAL";
    am.invokeMethod("addParameterToVO", params);

    params = new String[1];
    params[0] = "MANUAL";
    // The password-change event is fired directly because the method radio group is hidden and the
    // user cannot trigger it.
    am.invokeMethod("handlePasswordChangeEvent", params);

    //align the first cell to the left
    OAWebBean tempBean = webBean.findChildRecursive("Row1Col1");
    ((OACellFormatBean)tempBean).setHAlign("left");

    // Built as a warning with no tokens, then shown as a dialog message above the page.
    OAException errorException = new OAException("FND"
                                               ,"UMX_RESET_PWD_NO_EMAIL_MSG"
                                               ,null
                                               ,OAException.WARNING
                                               ,null);

    pageContext.putDialogMessage(errorException);

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(methodName + ".end",
                                   "Exiting Method " + methodName,
                                   OAFwkConstants.PROCEDURE);

    return;
  }

  /**
   * The default path, used for any event other than CREATEUSER or RESETPASSWORD, including a null
   * event. Both editable user-name fields are hidden and UMXUPUsername3 is shown. The name from
   * the _umxUsername request parameter is passed to the view object only when that parameter is
   * present.
   */
  private void renderOther(OAPageContext pageContext,
                           OAWebBean webBean,
                           OAApplicationModule am,
                           String method)
  {
    String methodName = null;

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".renderOther";
      pageContext.writeDiagnostics(methodName + ".begin",
                                   "Entering Method " + methodName,
                                   OAFwkConstants.PROCEDURE);
    }

    //we want to grab the username here
    String username = pageContext.getParameter("_umxUsername");

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(methodName,
                                   "username=" + ((username == null) ? "null" :
                                                  username),
                                   OAFwkConstants.PROCEDURE);

    //We want to hide some fields since they don't exist in this
    //case
    OAWebBean tempBean = webBean.findChildRecursive("UMXUPUsername");
    tempBean.setRendered(false);
    tempBean = webBean.findChildRecursive("UMXUPUsername2");
    tempBean.setRendered(false);
    //ok, let's render for the label with the stored username
    if (username != null)
    {
      Serializable[] params = new Serializable[2];
      params[0] = "UserName";
      params[1] = username;
      am.invokeMethod("addParameterToVO", params);
    }
    tempBean = webBean.findChildRecursive("UMXUPUsername3");
    tempBean.setRendered(true);

    // Run after UMXUPUsername3 is shown; hideFields touches only the email and date fields, so the
    // label stays visible.
    hideFields(webBean);

    // method is never null here, because processRequest substitutes GENERATE for a missing value.
    // MANUAL hides the radio group and fires the change event at once. Any other value leaves the
    // choice to the user, whose selection arrives later through the UMXUPRenderEvent branch of
    // processFormRequest.
    if (method.equals("MANUAL"))
    {
      //Hide the method bean and fire the event here
      OAWebBean methodBean = webBean.findChildRecursive("UMXUPMethods");
      methodBean.setRendered(false);
      String params[] = new String[1];
      params[0] = method;
      am.invokeMethod("handlePasswordChangeEvent", params);
    }

    //align the first cell to the left
    tempBean = webBean.findChildRecursive("Row1Col1");
    ((OACellFormatBean)tempBean).setHAlign("left");

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(methodName + ".end",
                                   "Exiting Method " + methodName,
                                   OAFwkConstants.PROCEDURE);
  }

  /**
   * Builds the page state on each render. It stores the expire flag and event, resolves the
   * method, and initializes the module by event. It then passes the method to the view object,
   * defaults the radio group, loads lookups, and sets the password-length tip before dispatching
   * to a render helper, which may override what was set.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    String methodName = null;

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".processRequest";
      pageContext.writeDiagnostics(methodName + ".begin",
                                   "Entering Method " + methodName,
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(methodName,
                                   "pageContext=" + ((pageContext == null) ? "null" :
                                                     pageContext.toString()),
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(methodName,
                                   "webBean=" + ((webBean == null) ? "null" :
                                                 webBean.toString()),
                                   OAFwkConstants.PROCEDURE);
    }

    super.processRequest(pageContext, webBean);

    // Turns off browser autocomplete on both the password and confirm-password inputs.
    OAWebBean tempBean = webBean.findChildRecursive("UMXUPPassword");
    ((OAMessageTextInputBean)tempBean).setNoAutoComplete(true);
    tempBean = webBean.findChildRecursive("UMXUPConfirmPass");
    ((OAMessageTextInputBean)tempBean).setNoAutoComplete(true);

    String expire = pageContext.getParameter("_umxExpirePassword");

    // Stored only when present; a request without the parameter leaves any earlier
    // _umxExpirePassword transaction value untouched.
    if (expire != null)
    {
      //so we know we need to expire
      pageContext.putTransactionValue("_umxExpirePassword", expire);
    }

    String event = pageContext.getParameter("_umxUsernamePasswordEvent");

    //we need to handle the event
    if (event != null)
    {
      // The event is copied into the transaction as _umxPageEvent so it outlives this request.
      pageContext.putTransactionValue("_umxPageEvent", event);
    }

    /* Retrieve the parameter that is passed in
       (either MANUAL or GENERATE) - our default.
     */
    String method = pageContext.getParameter("_umxPasswordMethod");

    // A missing or blank value becomes GENERATE; for example, "  " trims to "" and yields
    // GENERATE. Any other string, such as "MANUAL" or an unexpected value, passes through
    // unchecked.
    if (method == null || method.trim().equals(""))
      method = "GENERATE";

    //lets print all the values
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(methodName,
                                   "expirePassword=" + ((expire == null) ? "null" :
                                                        expire),
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(methodName,
                                   "event=" + ((event == null) ? "null" :
                                               event),
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(methodName,
                                   "method=" + ((method == null) ? "null" :
                                                method),
                                   OAFwkConstants.PROCEDURE);
    }

    //Here we do some initialization for this page.
    //This page can be driven from multiple places, so we need to
    // figure how to manipulate it appropriately.
    //This separation is firstly based on the event passed in
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String params[] = new String[1];

    // A reset loads the existing user's data through prepareForResetPassword; every other event
    // starts with initRow, which receives the method.
    if ("RESETPASSWORD".equals(event))
    {
      prepareForResetPassword(pageContext, am, method);
    }
    else
    {
      params[0] = method;
      am.invokeMethod("initRow", params);
    }

    // Set the value so that the helper function knows
    // the password generation method.
    params = new String[2];
    // Sent for every event; renderResetPassword may send MANUAL after this when no email address
    // is known.
    params[0] = "GeneratePasswordMethod";
    params[1] = method;
    am.invokeMethod("addParameterToVO", params);

    //retrieve the AK region item (i.e. the method) and set its default
    OAMessageRadioGroupBean radBean =
      (OAMessageRadioGroupBean) webBean.findChildRecursive("UMXUPMethods");
    // The radio group's default follows the resolved method, so the default is GENERATE when no
    // parameter was given.
    radBean.setDefaultValue(method);

    //fires query to retrieve some lookups
    am.invokeMethod("initFNDLookupSingleQuery");

    //get the password length
    String length = ((OADBTransactionImpl)am.getOADBTransaction())
                      .getAppsContext().getProfileStore()
                         .getSpecificProfile("SIGNON_PASSWORD_LENGTH"
                                           ,(String)pageContext.getTransactionValue("_umxUserId")
                                           ,null
                                           ,null);

    // The profile is read for the user id held as the _umxUserId transaction value, not the
    // request parameter used in prepareForResetPassword. When no value is found, "5" is used, so
    // the tip reads with LENGTH 5. The value is used only as text and is never parsed.
    if (length == null)
      length = "5";

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(methodName,
                                   "passLength=" + ((length == null) ? "null" :
                                                    length),
                                   OAFwkConstants.PROCEDURE);

    // LENGTH is substituted into the UMX_PASSWORD_LENGTH_MSG message, which becomes the tip on the
    // password input.
    MessageToken[] tokens =
      {new MessageToken("LENGTH", length)};

    tempBean = webBean.findChildRecursive("UMXUPPassword");
    ((OAMessageTextInputBean)tempBean).setTip(pageContext.getMessage("FND", "UMX_PASSWORD_LENGTH_MSG", tokens));

    //Now let's render appropriately depending on the event
    if ("CREATEUSER".equals(event))
    {
      // Render helpers run after all the initialization above, so their hiding and
      // addParameterToVO calls take precedence.
      renderCreateUser(pageContext, webBean, am);
    }
    else if("RESETPASSWORD".equals(event))
    {
      renderResetPassword(pageContext, webBean, am);
    }
    else
    {
      renderOther(pageContext, webBean, am, method);
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(methodName + ".end",
                                   "Exiting Method " + methodName,
                                   OAFwkConstants.PROCEDURE);
  }

  /**
   * Handles form posts identified by the generic "event" parameter; any other event value does
   * nothing here beyond the superclass handling.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    String methodName = null;

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".processFormRequest";
      pageContext.writeDiagnostics(methodName + ".begin",
                                   "Entering Method " + methodName,
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(methodName,
                                   "pageContext=" + ((pageContext == null) ? "null" :
                                                     pageContext.toString()),
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(methodName,
                                   "webBean=" + ((webBean == null) ? "null" :
                                                 webBean.toString()),
                                   OAFwkConstants.PROCEDURE);
    }

    super.processFormRequest(pageContext, webBean);

    Serializable params[] = null;
    String event = pageContext.getParameter("event");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // On a method change, the radio group's submitted value is forwarded to
    // handlePasswordChangeEvent, null included if nothing was selected.
    if ("UMXUPRenderEvent".equals(event))
    {
      //we want to invoke the helper and have the appropriate
      //render event take place
      String newMethod = pageContext.getParameter("UMXUPMethods");
      params = new Serializable[1];
      params[0] = newMethod;
      am.invokeMethod("handlePasswordChangeEvent", params);
    }
    else if ("UMXUPDateChange".equals(event))
    {
       // The start date is re-read from _umxIsFutureEmp. When it is absent nothing is sent, so the
       // view object keeps the start date set during renderCreateUser.
       Date startDate = (Date)pageContext.getTransactionTransientValue("_umxIsFutureEmp");
       if (null != startDate)
       {
          params = new Serializable[1];
          params[0] = startDate.toString();
          // Let VO know about this change.
          am.invokeMethod("handleStartDate", params);
       }
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(methodName + ".end",
                                   "Exiting Method " + methodName,
                                   OAFwkConstants.PROCEDURE);
  }

  /**
   * Settles one user name for the transaction by trying three request fields in turn. For example,
   * with UMXUPUsername and UMXUPUsername3 both empty, the value of "Username" is taken and also
   * written back as the UMXUPUsername3 parameter, so later readers of that field see it.
   */
  public void processFormData(OAPageContext pageContext, OAWebBean webBean)
  {
    String methodName = null;

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = gClassName + ".processFormData";
      pageContext.writeDiagnostics(methodName + ".begin",
                                   "Entering Method " + methodName,
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(methodName,
                                   "pageContext=" + ((pageContext == null) ? "null" :
                                                     pageContext.toString()),
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(methodName,
                                   "webBean=" + ((webBean == null) ? "null" :
                                                 webBean.toString()),
                                   OAFwkConstants.PROCEDURE);
    }

    super.processFormData(pageContext, webBean);

    String username = pageContext.getParameter("UMXUPUsername");

    // Emptiness is tested without trimming, so a name of spaces counts as present, unlike the
    // trimmed method check in processRequest.
    if (username == null || username.equals(""))
    {
      username = pageContext.getParameter("UMXUPUsername3");
      if (username == null || username.equals(""))
      {
        username = pageContext.getParameter("Username");
        pageContext.putParameter("UMXUPUsername3", username);
      }
    }

    // Saved under UMXUsername whatever the fallback produced, including null when all three fields
    // are missing.
    pageContext.putTransactionValue("UMXUsername", username);

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(methodName + ".end",
                                   "Exiting Method " + methodName,
                                   OAFwkConstants.PROCEDURE);
  }
}
