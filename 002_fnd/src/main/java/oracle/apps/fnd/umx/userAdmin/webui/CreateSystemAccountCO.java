/*
 * Drives a page for creating a system user account, shown either as an entry form or, when the
 * isConfMode parameter is "Y", as a read-only confirmation of the account just created. On the
 * entry form, processRequest initializes the application module and the registration from the
 * UMXRegParams parameter, then sets defaults. processFormRequest records the chosen
 * password-expiration option and handles four buttons. Submit puts flags into the transaction,
 * commits, builds a confirmation message and forwards back to this page in confirmation mode.
 * Cancel rolls back, and OK and AssignRoles navigate away. State passes between requests through
 * the application module, transaction values and request parameters.
 */
package oracle.apps.fnd.umx.userAdmin.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.umx.registration.RegistrationBean;
import oracle.apps.fnd.umx.userAdmin.server.CreateSystemAccountAMImpl;
import oracle.jbo.domain.Date;

/**
 * Controller for the create system account page.
 */
public class CreateSystemAccountCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: CreateSystemAccountCO.java 120.0.12020000.7 2020/04/01 06:57:18 devuser noship $";
  /**
   * Initialized once when the class loads, which records RCS_ID with VersionInfo; the boolean only
   * holds the result of that call.
   */
  public static final boolean RCS_ID_RECORDED =
                                    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Always call super
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    String confirmMode = pageContext.getParameter("isConfMode");

    // Only the exact value "Y" selects confirmation mode; any other value, or no parameter at all,
    // renders the entry form.
    if ((confirmMode != null) && "Y".equals(confirmMode))
    {
        prepareForConfirmationPage(pageContext, webBean);
    }
    else
    {
	  // init runs only on a fresh page request, so redisplaying the page after a form submission
	  // does not reinitialize the application module.
	  if(!pageContext.isFormSubmission())
		 am.invokeMethod("init");
            
      // Check if UMXRegParam is set-up in the page
      String umxRegParam = pageContext.getParameter("UMXRegParams");
      // Without UMXRegParams the registration cannot be set up, so rendering stops with
      // UMX_COMMON_MISS_PARAM_MSG, whose PARAM and API tokens name the missing parameter and this
      // method.
      if (umxRegParam == null)
      {
        MessageToken[] tokens = { new MessageToken("PARAM", "UMXRegParams"),
                                  new MessageToken("API", "FNDUSER registration-processRequest" ) };
        throw new OAException("FND","UMX_COMMON_MISS_PARAM_MSG" ,tokens);
      }



      // Call method that will process all the parameters for this page request and initialize the registration
      RegistrationBean regBean = null;
      // The returned bean is not read again in this method; processFormRequest gets the bean
      // through getRegistrationBean instead.
      regBean = (RegistrationBean)am.invokeMethod("initializeRegistrationParams",new Serializable[]{umxRegParam});


      String manualPasswordReset = pageContext.getProfile("MANUAL_PWD_RESET");
      // MANUAL_PWD_RESET = "N" hides both password fields here and makes Submit choose the
      // GENERATE password option, so the two checks must stay in step.
      if (manualPasswordReset != null  && "N".equals(manualPasswordReset))
      {
            webBean.findChildRecursive("Password").setRendered(false);
            webBean.findChildRecursive("ConfirmPassword").setRendered(false);

      }
      // The start date defaults to the current database date rather than the application server's
      // clock.
      Date todaysDate = pageContext.getRootApplicationModule().getOADBTransaction().getCurrentDBDate();
      OAMessageDateFieldBean startDateLov =
       (OAMessageDateFieldBean)webBean.findIndexedChildRecursive("StartDate");
      startDateLov.setValue(pageContext, todaysDate.dateValue());
      // The "None" expiration radio button starts out selected, which matches the "none" option
      // set when the user picks it later.
      OAMessageRadioButtonBean pwdExpEventRadBean1 =
       (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("None");
      pwdExpEventRadBean1.setSelected(true);

    }

  }
   /**
    * Returns whatever the application module's getRegistrationBean gives back, which may be null;
    * only the Submit branch checks for null.
    */
   private RegistrationBean getRegBean(OAPageContext pageContext, OAWebBean webBean)
   {
     // Let's get the Registration bean for ease of stuff
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      RegistrationBean regBean = null;
      regBean = (RegistrationBean)am.invokeMethod("getRegistrationBean");
      return regBean;
   }
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Always call super
    super.processFormRequest(pageContext, webBean);

    // Get all the necessary parameters
    String event = pageContext.getParameter("event");
    // Filled and used only by the AssignRoles branch.
    HashMap queryTable = new HashMap();
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Maps the radio value Days, Access or None to the lowercase option "days", "access" or "none"
    // on the application module; any other value leaves the option unchanged. This check does not
    // exclude the button checks below.
    if ("PwdExpEvent".equals(event))
    {
      String pwdExpEventVal = pageContext.getParameter("PwdExpEventVal");

      if (pwdExpEventVal.equals("Days"))
      {
          am.invokeMethod("setPwdOptionValue", new Serializable[] { "days" });

      }
      else if (pwdExpEventVal.equals("Access"))
      {
          am.invokeMethod("setPwdOptionValue", new Serializable[] { "access" });

      }
      else if (pwdExpEventVal.equals("None"))
      {
          am.invokeMethod("setPwdOptionValue", new Serializable[] { "none" });

      }
    }
    RegistrationBean regBean = getRegBean(pageContext,webBean);


    if ((pageContext.getParameter("Submit") != null) )
    {
      // These flags are put into the transaction before the commit below. The FNDUSER page type
      // also keeps ContentContainerDataBound from hiding ContentContainerRegRN, because it hides
      // that region only for "B2C".
      pageContext.putTransactionValue("_umxPageEvent", "CREATEFNDUSER");
      // To make sure username check is done while creating FND user.
      pageContext.putTransactionValue("UMXUPCheckUsername","Y");
      pageContext.putTransactionValue("_umxRegPage","FNDUSER");
      // Unlike the flags above, the expire-password flag is put as a request parameter, not as a
      // transaction value.
      pageContext.putParameter("_umxExpirePassword","Y");
      OAApplicationModule rootAm = pageContext.getRootApplicationModule();
      String manualPasswordReset = pageContext.getProfile("MANUAL_PWD_RESET");
      // Defaults to MANUAL and becomes GENERATE only when the profile is exactly "N". The root
      // application module receives the option before the commit.
      String passwordOption = "MANUAL";
      if (manualPasswordReset != null && "N".equals(manualPasswordReset))
      {
         passwordOption = "GENERATE";
      }
       rootAm.invokeMethod("setPasswordOption", new Serializable[] { passwordOption });
      pageContext.getRootApplicationModule().getTransaction().commit();

      String userName  = null;
      String statusCode = null;
      // This check runs after the commit, so a missing bean stops only the confirmation message
      // and the forward, not the save.
      if ( regBean == null)
      {
        MessageToken[] tokens = { new MessageToken("PARAM", "RegBean"),
                                  new MessageToken("API", "CreateSystemAccountPG-processFormRequest" ) };
        throw new OAException("FND","UMX_COMMON_MISS_PARAM_MSG" ,tokens);
      }
      userName        = regBean.getRequestedUsername();
      String requestRegid   = regBean.getRequestRegid();
      statusCode    = regBean.getStatusCode();

       // let's display the confirmation message
      MessageToken[] tokens;
      OAException errMessage = null;

      // The user-name status and message identifiers are transient transaction values. Status 3
      // selects a confirmation message whose application and name come from those values, with
      // REG_ID and USER_NAME tokens; any other status, or none, falls back to the B2B messages.
      Integer userNameStatus = (Integer)pageContext.getTransactionTransientValue("_umxUserNameStatus");
      String  umxUserNameMsgAppName = (String)pageContext.getTransactionTransientValue("_umxUserNameMsgAppName");
      String  umxUserNameMsgName    = (String)pageContext.getTransactionTransientValue("_umxUserNameMsgName");
        if (userNameStatus != null && userNameStatus.intValue() == 3)
        {
            tokens = new MessageToken[] { new MessageToken("REG_ID", requestRegid), new MessageToken("USER_NAME", userName) };
            errMessage = new OAException(umxUserNameMsgAppName, umxUserNameMsgName, tokens, OAException.CONFIRMATION, null);
        }

        else
        {
         // show user account not conf number
         tokens = new MessageToken[]{
                                new MessageToken("CONF_NUMBER", requestRegid),
                                new MessageToken("USER_ACCOUNT",userName)};
         // use the no e-mail message when no e-mail, person, customer or supplier is given
         if (((pageContext.getParameter("Email") != null) && !pageContext.getParameter("Email").trim().equals("")) ||
              ((pageContext.getParameter("Person") != null) && !pageContext.getParameter("Person").trim().equals("")) ||
              ((pageContext.getParameter("Customer") != null) && !pageContext.getParameter("Customer").trim().equals("")) ||
              ((pageContext.getParameter("Supplier") != null) && !pageContext.getParameter("Supplier").trim().equals("")))
                    errMessage  = new OAException("FND","UMX_B2B_REG_CONFIRM",tokens,
                                                OAException.CONFIRMATION,null);
                else
                    errMessage  = new OAException("FND","UMX_B2B_NOEMAIL_REG_CONFIRM",tokens,
                                                OAException.CONFIRMATION,null);
        }

        // Forwarding to the current page with isConfMode "Y" makes processRequest call
        // prepareForConfirmationPage. The status code, user name and person party ID travel as
        // parameters.
        pageContext.putDialogMessage(errMessage);
      HashMap queryParamsTable = new HashMap();
      queryParamsTable.put("isConfMode"             , "Y");
      queryParamsTable.put("_umxStatusCode"  , statusCode);
      queryParamsTable.put("_umxUserName"   , userName);


      queryParamsTable.put("_umxPersonPartyId"   , regBean.getPersonPartyId());
      pageContext.forwardImmediatelyToCurrentPage(queryParamsTable, true, "Y");
    }
    else if (pageContext.getParameter("Cancel") != null)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics("UMX", "Cancel button in FND User pfr",
                                                          OAFwkConstants.STATEMENT);

        // Rolling back discards all pending changes on the root application module before
        // returning to the person search page.
        pageContext.getRootApplicationModule().getTransaction().rollback();

        pageContext.forwardImmediately("UMX_SEARCH_PERSON", OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, false,  "N");
    }
    else if (pageContext.getParameter("OK") != null)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics("UMX", "OK button clicked in B2B-pfr",
                                                         OAFwkConstants.STATEMENT);
      // No rollback is done here, because a Submit has already committed the account.
      pageContext.forwardImmediately("UMX_SEARCH_PERSON", OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, false,  "N");
    }
    else if (pageContext.getParameter("AssignRoles") != null)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics("UMX", "Update Account link clicked in CreateSysAcc-pfr",
                                                      OAFwkConstants.STATEMENT);

      // The person party, requested user name and user ID from the registration bean identify the
      // new account on the UMX_PERSON_DTL_ACCT page.
      queryTable.put("_umxPersonPartyId", regBean.getPersonPartyId());
      queryTable.put("_umxUsername", regBean.getRequestedUsername());
      queryTable.put("_umxUserId", regBean.getRequestedForUserId());

      pageContext.forwardImmediately("UMX_PERSON_DTL_ACCT", OAWebBeanConstants.KEEP_MENU_CONTEXT, null, queryTable, false, "Y");
    }

  } // ProcessFormRequest

  /**
   * Turns the entry form into a confirmation view. Each text and date field found is made
   * read-only, styled as data text, left without a tip and marked not required. Fields not found
   * are skipped, except PartyFields, which is looked up without a null check.
   */
  private void prepareForConfirmationPage(OAPageContext pageContext, OAWebBean webBean)
  {
    OAMessageTextInputBean userNameInput = (OAMessageTextInputBean)webBean.findChildRecursive("UserName");
    if (userNameInput != null)
    {
        userNameInput.setReadOnly(true);
        userNameInput.setCSSClass("OraDataText");
        userNameInput.setTip("");
        userNameInput.setRequired("no");
    }
    OAMessageTextInputBean emailInput = (OAMessageTextInputBean)webBean.findChildRecursive("Email");

     CreateSystemAccountAMImpl am = (CreateSystemAccountAMImpl)pageContext.getApplicationModule(webBean);
    if (emailInput != null)
    {
        // An email left empty on the form is filled by looking it up on the application module by
        // the value of the UserName field.
        if (emailInput.getValue(pageContext) == null) {
          emailInput.setValue(pageContext,
                             am.getEmailIdValue(
                              userNameInput.getValue(pageContext).toString()));
        }
        emailInput.setReadOnly(true);
        emailInput.setCSSClass("OraDataText");
        emailInput.setTip("");
        emailInput.setRequired("no");
    }

    OAMessageTextInputBean descriptionInput = (OAMessageTextInputBean)webBean.findChildRecursive("Description");
    if (descriptionInput != null)
    {
        descriptionInput.setReadOnly(true);
        descriptionInput.setCSSClass("OraDataText");
        descriptionInput.setTip("");
        descriptionInput.setRequired("no");
    }

    OAMessageTextInputBean faxInput = (OAMessageTextInputBean)webBean.findChildRecursive("Fax");
    if (faxInput != null)
    {
        faxInput.setReadOnly(true);
        faxInput.setCSSClass("OraDataText");
        faxInput.setTip("");
        faxInput.setRequired("no");
    }

    OAMessageDateFieldBean startDateInput = (OAMessageDateFieldBean)webBean.findChildRecursive("StartDate");
    if (startDateInput != null)
    {
        startDateInput.setReadOnly(true);
        startDateInput.setCSSClass("OraDataText");
        startDateInput.setTip("");
        startDateInput.setRequired("no");
    }

    OAMessageDateFieldBean endDateInput = (OAMessageDateFieldBean)webBean.findChildRecursive("EndDate");
    if (endDateInput != null)
    {
        endDateInput.setReadOnly(true);
        endDateInput.setCSSClass("OraDataText");
        endDateInput.setTip("");
        endDateInput.setRequired("no");
    }

    // The password fields are hidden entirely rather than shown read-only, so the password is not
    // displayed back on the confirmation view.
    OAMessageTextInputBean passWordInput = (OAMessageTextInputBean)webBean.findChildRecursive("Password");
    if (passWordInput != null)
    {
         passWordInput.setRendered(false);
    }
    OAMessageTextInputBean conpassWordInput = (OAMessageTextInputBean)webBean.findChildRecursive("ConfirmPassword");
    if (conpassWordInput != null)
    {
          conpassWordInput.setRendered(false);
    }

    // The one button variable is reused for all four buttons: OK and AssignRoles are shown, while
    // Submit and Cancel are hidden, so only the actions that follow account creation remain.
    OASubmitButtonBean viewEquivButton = (OASubmitButtonBean)webBean.findChildRecursive("OK");
    if (viewEquivButton != null)
    {
         viewEquivButton.setRendered(true);

    }
    viewEquivButton = (OASubmitButtonBean)webBean.findChildRecursive("AssignRoles");
    if (viewEquivButton != null)
    {
         viewEquivButton.setRendered(true);
    }
    viewEquivButton = (OASubmitButtonBean)webBean.findChildRecursive("Submit");
    if (viewEquivButton != null)
    {
         viewEquivButton.setRendered(false);
    }

    viewEquivButton = (OASubmitButtonBean)webBean.findChildRecursive("Cancel");
      if (viewEquivButton != null)
     {
           viewEquivButton.setRendered(false);
     }

    // The password-expiration fields are hidden, since the option was already saved on submit.
    OATableLayoutBean expFieldsInput = (OATableLayoutBean)webBean.findChildRecursive("ExpDateFields");
      if (expFieldsInput != null)
    {
          expFieldsInput.setRendered(false);
    }

    webBean.findChildRecursive("PartyFields").setRendered(false);
  }


}
