package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.security.Vault;
import oracle.apps.fnd.wf.bes.ParamUtils;
import oracle.jbo.domain.Raw;

/*
**  Object Name -- CreateWSSubscriptionPGCO
 *
 *  Description -- Page UI Controller class for the Create Web Service
 *                 Subscription page
 *
 *  Usage        -- To be used to display Create Web Service page.
 *                  Web service metadata i.e. WSDL URL, service, port,
 *                  portType, operation are fetched from transient transaction
 *                  values and saved in the subscription parameters together
 *                  with the web service security settings.
 */

public class CreateWSSubscriptionPGCO extends OAControllerImpl
{
public static final String RCS_ID="$Header: CreateWSSubscriptionPGCO.java 120.8.12020000.2 2013/05/04 00:33:25 jdoe ship $";
/**
 * Registers the header string with VersionInfo when the class loads; the boolean only holds the
 * call's result.
 */
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Parameter names under which processFormRequest writes the selected web service metadata, each
   * as NAME=value, in this order, separated by single spaces.
   */
  final String mWsdlurl =        "SERVICE_WSDL_URL";
  final String mService =        "SERVICE_NAME";
  final String mServiceport =    "SERVICE_PORT";
  final String mPorttype =       "SERVICE_PORTTYPE";
  final String mOperation =      "SERVICE_OPERATION";

public CreateWSSubscriptionPGCO()
{
}

/**
 * Procedure to handle all pageload events for this page
 */

public void processRequest(OAPageContext pageContext, OAWebBean webBean)  {
  super.processRequest(pageContext, webBean);

 //Set selected tab
  OANavigationBarBean navBar =
      (OANavigationBarBean)webBean.findChildRecursive("NavBar");
  navBar.setValue(5);


  OAFormValueBean wfPlSqlRuleFunc =
     (OAFormValueBean) webBean.findIndexedChildRecursive("WfPlSqlRuleFunc");
  wfPlSqlRuleFunc.setText(pageContext,"");

 //Set the page title
  if(BesCreateSubscriptionCO.isStateUpdatable(pageContext)){
        SubscriptionHelper.updateHeader(pageContext,webBean,pageContext.getMessage(
                                                            "FND",
                                                            "WF_BES_INVOKEWS_SUBSCR_TITLE",
                                                            null));
 }
  else {

    OAMessageTextInputBean tbn =
      (OAMessageTextInputBean)webBean.findIndexedChildRecursive("WfJavaRuleFunction");
    tbn.setText("oracle.apps.fnd.wf.bes.WebServiceInvokerSubscription");
  }

  // Initialize page components
  initPageComponents (pageContext, webBean);

  // Save parameters
  pageContext.putParameter("Parameters", (String) pageContext.getTransactionValue("WF_PARAMETERS"));

}

/* This method will manage all the page components for this page.
 * It fills the web service security fields and decides which fields
 * are read only.
 */

private void initPageComponents(OAPageContext pageContext, OAWebBean webBean)  {

  // Used only to read the database user name, which decides between the DATAMERGE and the ordinary
  // field locking below.
  OADBTransaction dbTxn = pageContext.getApplicationModule(webBean).getOADBTransaction();

// Records where security info was found: it stays 78 when none came from parameters, becomes 85
// for a username only and 65 for a username with both module and key; later checks compare against
// these numbers.
int secState = 78; //'N' = none, 'U' = username only, 'A' = username and password
  String wsdlSecUsername = null;
  String wsdlSecPasswordModule = null;
  String wsdlSecPasswordKey = null;

  OAMessageTextInputBean username, password1, password2;
  String parameters = (String) pageContext.getTransactionValue("WF_PARAMETERS");
  String expression = (String) pageContext.getTransactionValue("WF_EXPRESSION");
  String custLevel = (String) pageContext.getTransactionValue("WF_CUSTOM_LEVEL");



  // Populate security fields + bean depending on what's in parameters
  pageContext.putTransactionValue("WSSecInfoInParams","NONE");
  // Security values are read from the parameters only when a username is present there; a module
  // or key without a username is left in the parameters untouched.
  if (parameters != null && ! "".equals(parameters)) {

    wsdlSecUsername = ParamUtils.getParameterValue(parameters,"WFBES_SOAP_USERNAME");

    if (wsdlSecUsername != null && ! "".equals(wsdlSecUsername)) {

    //Remove Username
      parameters = ParamUtils.removeParameter(parameters, "WFBES_SOAP_USERNAME");


    //Now get Password
      wsdlSecPasswordModule = ParamUtils.getParameterValue(parameters, "WFBES_SOAP_PASSWORD_MOD");
      wsdlSecPasswordKey = ParamUtils.getParameterValue(parameters, "WFBES_SOAP_PASSWORD_KEY");


      // Both module and key must be present to count as a stored password; with only one, neither
      // is removed and the state becomes username only.
      if (wsdlSecPasswordModule != null && wsdlSecPasswordKey != null) {
  //If password found, remove from params
        parameters = ParamUtils.removeParameter(parameters, "WFBES_SOAP_PASSWORD_MOD");
        parameters = ParamUtils.removeParameter(parameters, "WFBES_SOAP_PASSWORD_KEY");

        pageContext.putTransactionValue("WSSecInfoInParams","ALL");
        secState = 65; //ALL
      }
      else {
          pageContext.putTransactionValue("WSSecInfoInParams", "USERNAME");
        secState = 85; //U
      }
      // Writes back the reduced parameters; the security values now live only in local variables
      // and fields, and WSSecInfoInParams tells processFormRequest where to put them back.
      pageContext.putTransactionValue("WF_PARAMETERS", parameters);
    }
  }

  // Get user + password from expression (if C or L level build)
  // Need to overwrite above values
  username = (OAMessageTextInputBean)webBean.findChildRecursive("WSSecUsername");

  password1 = (OAMessageTextInputBean)webBean.findChildRecursive("WSSecPassword1");
  password2 = (OAMessageTextInputBean)webBean.findChildRecursive("WSSecPassword2");

  // At C or L level the expression takes over unless all three values came from parameters; when
  // the username came from parameters (85), only module and key are read from the expression.
  // Example: parameters hold just the username and the expression holds module and key, so the
  // field shows the parameter username and the tip reflects the expression's vault entry.
  if (secState != 65 && ("C".equals(custLevel) || "L".equals(custLevel)) &&
      expression != null && ! "".equals(expression)) {

    if (secState != 85)
      wsdlSecUsername = ParamUtils.getParameterValue(expression,"WFBES_SOAP_USERNAME");

    wsdlSecPasswordModule = ParamUtils.getParameterValue(expression, "WFBES_SOAP_PASSWORD_MOD");
    wsdlSecPasswordKey = ParamUtils.getParameterValue(expression, "WFBES_SOAP_PASSWORD_KEY");
  }

  // Set user + password beans based on local variables from above
  if (wsdlSecUsername != null && ! "".equals(wsdlSecUsername)) {

    username.setText(wsdlSecUsername);
    // Cached in the transaction so handleWSSecurity can compare it with the username the user
    // submits.
    pageContext.putTransactionValue("WFBES_SOAP_USERNAME", wsdlSecUsername);

    if (wsdlSecPasswordModule != null && wsdlSecPasswordKey != null) {
      // Only checks whether the vault holds a value for this module and key; the password is never
      // put into a field, only a tip that names the module and key or says no password is set.
      String vaultPwd = Vault.get(wsdlSecPasswordModule,wsdlSecPasswordKey);

      String pwdTip = null;
      if (vaultPwd != null && ! "".equals(vaultPwd))
        pwdTip = pageContext.getMessage("FND",
                                        "FND_SIF_PASSWORD_SET",
                                        new MessageToken[] {
                                        new MessageToken("MODULE", wsdlSecPasswordModule),
                                        new MessageToken("KEY",wsdlSecPasswordKey)
                                        });
      else
        pwdTip = pageContext.getMessage("FND", "FND_SIF_PASSWORD_NOTSET", null);

      password2.setTip(pwdTip);

      // Cached for handleWSSecurity, which reuses this module and key when a new password is typed
      // for the same user.
      pageContext.putTransactionValue("WFBES_SOAP_PASSWORD_MOD", wsdlSecPasswordModule);
      pageContext.putTransactionValue("WFBES_SOAP_PASSWORD_KEY", wsdlSecPasswordKey);

    }
  }

  // Any database user other than DATAMERGE is held to user level: the level choice becomes
  // read-only with default U. For DATAMERGE the level choice is left as is, and both password
  // fields are locked with the seed tip.
  if (! "DATAMERGE".equalsIgnoreCase(dbTxn.getUserName())) {

   OAMessageChoiceBean paramOpt =
     (OAMessageChoiceBean)webBean.findIndexedChildRecursive("WfCustLevel");
   paramOpt.setDefaultValue("U");
   paramOpt.setReadOnly(true);

       // If not set, default to User level
   if (custLevel == null || "".equals(custLevel))
       pageContext.putTransactionValue("WF_CUSTOM_LEVEL", "U");
  }
  else {
   password2.setTip(pageContext.getMessage("FND", "FND_SIF_SEED_PWD", null));
   password1.setReadOnly(true);
   password2.setReadOnly(true);

   // In datamerge the username stays editable, only the password
   // fields are locked
  }


 // If the state is not updatable, disable the fields of the page

  String booleanFlag;
  booleanFlag = (String)pageContext.getTransactionValue("WF_IS_UPDATABLE");

  // When not updatable, the username is locked only if it came from parameters (85 or 65); the
  // rule function, owner, owner tag, description and parameter table details are locked in every
  // case.
  if(booleanFlag.equals("N")) {
              if(secState == 85 || secState == 65)
                	 username.setReadOnly(true);

               OAMessageTextInputBean webServiceFunctionName =
                  (OAMessageTextInputBean)webBean.findIndexedChildRecursive("WfJavaRuleFunction");

               webServiceFunctionName.setReadOnly(true);

               OAMessageTextInputBean ownerName =
                  (OAMessageTextInputBean)webBean.findIndexedChildRecursive("WfOwnerName");
               ownerName.setReadOnly(true);

                OAMessageLovInputBean ownerTag =
                  (OAMessageLovInputBean)webBean.findIndexedChildRecursive("WfOwnerTag");
                ownerTag.setReadOnly(true);

                OAMessageTextInputBean description =
               (OAMessageTextInputBean)webBean.findIndexedChildRecursive("WfDescription");
                 description.setReadOnly(true);

               // Disable the parameters table
               OATableBean paramTable = (OATableBean)
                 webBean.findIndexedChildRecursive("WfNestedTableRegion");
               paramTable.setAllDetailsEnabled(false);

 }

}
/**
 * Procedure to handle form submissions for form elements in
 * a region.
 */


public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)  {

  super.processFormRequest(pageContext, webBean);

  // Parameters collect the metadata and, depending on the level, the security settings; the
  // expression collects only the security settings routed to it.
  StringBuffer parametersBuf = new StringBuffer();
  StringBuffer expressionBuf = new StringBuffer();
  parametersBuf.append(mWsdlurl + "="
      + pageContext.getTransactionValue("WF_USER_WSDL_URL") + " ");
  parametersBuf.append(mService + "="
      + pageContext.getTransactionValue("WF_SELECTED_SERVICE") + " ");
  parametersBuf.append(mServiceport + "="
      + pageContext.getTransactionValue("WF_SELECTED_PORT") + " ");
  parametersBuf.append(mPorttype + "="
      + pageContext.getTransactionValue("WF_SELECTED_PORTTYPE") + " ");
  parametersBuf.append(mOperation + "="
      + pageContext.getTransactionValue("WF_SELECTED_OPERATION"));
  OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
      // createParamsStr on the application module supplies the remaining subscription parameters;
      // a null result adds nothing.
      String parameters = (String)am.invokeMethod("createParamsStr", null);

  if(parameters != null) {

    parametersBuf.append(" " + parameters);
  }


  // The string is built on every submit but is only used when Finish was pressed.
  if (pageContext.getParameter("Finish") != null)  {

      OAViewObject  vo = (OAViewObject) am.findViewObject("CreateSubscriptionVO");
      String filter = (String) vo.getCurrentRow().getAttribute("EventFilterName");
      String systemName = (String) vo.getCurrentRow().getAttribute("SystemName");

      String secInfoInParams = (String) pageContext.getTransactionValue("WSSecInfoInParams");
      String custLevel = (String) pageContext.getTransactionValue("WF_CUSTOM_LEVEL");

      // A missing or empty ISDATAMERGE value counts as N.
      String isDatamerge = (String) pageContext.getTransactionValue("ISDATAMERGE");
      if (isDatamerge == null || "".equals(isDatamerge))
        isDatamerge = "N";
if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
pageContext.writeDiagnostics(this, "Parameters before handleSecurity - " +
                                   parametersBuf.toString(),
                                   OAFwkConstants.STATEMENT);}
      // Can throw an OAException for a missing username or unequal passwords before anything is
      // written to the vault, the transaction or the view object.
      String[] wsSecSettings = handleWSSecurity(pageContext, filter,isDatamerge);

      // Datamerge runs and user level keep every security setting in the parameters; other levels
      // route the settings by WSSecInfoInParams.
      if ("Y".equals(isDatamerge)|| "U".equals(custLevel)) {
if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
pageContext.writeDiagnostics(this, "Datamerge or Updating Cust Level U",
                                   OAFwkConstants.STATEMENT);
}
        if(wsSecSettings != null)
          for (int i = 0; i < wsSecSettings.length; i++)
            parametersBuf.append(" " + wsSecSettings[i]);// Datamerge keeps the security values in the parameters
      }
      else {                    //For non-datamerge type where level is L or C, place Sec Info based on the choice stored in WSSecInfoInParams

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
          pageContext.writeDiagnostics(this,
                                       "Cust Level L or C or Non-Datamerge",
                                       OAFwkConstants.STATEMENT);
        }
        // NONE means nothing came from parameters at load, so all security settings go to the
        // expression, separated by spaces.
        if ("NONE".equals(secInfoInParams))
           {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            pageContext.writeDiagnostics(this, "Saving Sec Info in Expression",
                                         OAFwkConstants.STATEMENT);
          }
          if (wsSecSettings != null)
          {
            for (int i = 0; i < wsSecSettings.length; i++) {


              if (expressionBuf.length() > 0) {
                expressionBuf.append(" " + wsSecSettings[i]);
              }
              else {
                expressionBuf.append(wsSecSettings[i]);
              }
            }
          }
        }
        else if ("ALL".equals(secInfoInParams)) {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            pageContext.writeDiagnostics(this, "All Sec Info in Parameters",
                                         OAFwkConstants.STATEMENT);
          }
          // ALL means the load found all three values in parameters, so they are put back there.
          if (wsSecSettings != null)
          {
            for (int i = 0; i < wsSecSettings.length; i++) {
              if (parametersBuf.length() > 0) {
                parametersBuf.append(" " + wsSecSettings[i]);
              }
              else {
                parametersBuf.append(wsSecSettings[i]);
              }
            }
          }

        }
        else if ("USERNAME".equals(secInfoInParams)) {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            pageContext.writeDiagnostics(this, "Only Username in Parameters",
                                         OAFwkConstants.STATEMENT);
          }
           // USERNAME means only the username came from parameters, so it goes back there, while
           // module and key go to the expression; a one-entry result runs only case 0.
           if(wsSecSettings != null)
          for (int i = 0; i < wsSecSettings.length; i++) {


            switch (i) {
                  case 0:
                    if (parametersBuf.length() > 0) {
                      parametersBuf.append(" " + wsSecSettings[0]);
                    }
                    else {
                      parametersBuf.append(wsSecSettings[0]);
                    }
                    break;
                  case 1:
                    if (expressionBuf.length() > 0) {
                      expressionBuf.append(" " + wsSecSettings[1]);
                    }
                    else {
                      expressionBuf.append(wsSecSettings[1]);
                    }
                    break;
                  case 2:
                    if (expressionBuf.length() > 0) {
                      expressionBuf.append(" " + wsSecSettings[2]);
                    }
                    else {
                      expressionBuf.append(wsSecSettings[2]);
                    }
                    break;
            }
          }
        }
      }

String parametersString = parametersBuf.toString();
if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
pageContext.writeDiagnostics(this, "Parameters after handleSecurity - " +
                                     parametersString,
                                     OAFwkConstants.STATEMENT);}

      String expressionString = expressionBuf.toString();
if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){

pageContext.writeDiagnostics(this, "Expression after handleSecurity - " +
                                     expressionString,
                                     OAFwkConstants.STATEMENT); }

// The expression text is also appended to the parameter string after one space, and the space is
// added even when the expression is empty.
parametersString = parametersString + " " + expressionString;

      pageContext.putTransactionValue("WF_WS_SUB_PARAMS",parametersString);

      String booleanFlag =
          (String)pageContext.getTransactionValue("WF_IS_UPDATABLE");
      // Updatable state saves everything through updateSubscription; otherwise the expression is
      // written through updateExpression, except in datamerge runs and at user level, where
      // nothing more is saved here.
      if (booleanFlag.equals("Y"))  {
          String  mode = pageContext.getParameter("Mode");
          String  DMode = pageContext.getParameter("DMode");
          String actionCode =
              (String)vo.getCurrentRow().getAttribute("ActionCode");
          // Get the mapped rule function name
          SubscriptionHelper.getMappedRuleFunc(actionCode,null);
          // Update the subscription
          vo.invokeMethod(
              "updateSubscription",
              new Serializable[] {
                  mode, DMode, parametersString,
                  null});
      }
      else if ("Y".equals(isDatamerge) || "U".equals(custLevel)
      ) {
        // No additional processing
      }
      else if (expressionString != null) {
        vo.invokeMethod("updateExpression",
                        new Serializable[] {expressionString});
      }


  // Updatable or newly created subscriptions go to the update dialog without a commit here;
  // otherwise the transaction is committed and the user returns to the back URL in read mode, with
  // the application module retained and the row Guid added.
  if(BesCreateSubscriptionCO.isStateUpdatable(pageContext) || SubscriptionHelper.justCreated(pageContext)){
			pageContext.redirectToDialogPage(SubscriptionHelper.getUpdateDialogPage(pageContext,filter,systemName));
			}
			else {
			 am.getTransaction().commit();

       String guid = ((Raw)vo.getCurrentRow().getAttribute("Guid")).stringValue();
       pageContext.setRedirectURL(SubscriptionHelper.getBackUrl(pageContext) +
                                   "&retainAM=" +"Y" + "&DMode=" + "R" + "&Guid=" + guid,true,"RP");

      }
  }
}
/**
 * Validates the submitted security fields against the values cached at load and returns the
 * settings to save: null when the username is blank, one NAME=value entry for the username when
 * there is no module and key, or three entries ordered username, module, key. A newly typed
 * password is written to the vault before returning.
 */
private String[] handleWSSecurity(OAPageContext pageContext,String filter,String isDatamerge) {

if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
pageContext.writeDiagnostics(this, "BEGIN - "+filter, OAFwkConstants.PROCEDURE);}
  String paramUsername = (String) pageContext.getTransactionValue("WFBES_SOAP_USERNAME");
  String paramPwdModule = (String) pageContext.getTransactionValue("WFBES_SOAP_PASSWORD_MOD");
  String paramPwdKey = (String) pageContext.getTransactionValue("WFBES_SOAP_PASSWORD_KEY");
if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
pageContext.writeDiagnostics(this, "Existing Username - "+paramUsername+
                             ", Mod - "+paramPwdModule+", Key - "+paramPwdKey,
                             OAFwkConstants.STATEMENT);}

  String expUsername = pageContext.getParameter("WSSecUsername");
  String expPassword1 = pageContext.getParameter("WSSecPassword1");
  String expPassword2 = pageContext.getParameter("WSSecPassword2");
if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
pageContext.writeDiagnostics(this, "New Username - "+expUsername,
                             OAFwkConstants.STATEMENT);}

  boolean isUserChanged = false;
  boolean updateVaultWithNewPwd = false;
  String[] settings = null;

    String booleanFlag =
        (String)pageContext.getTransactionValue("WF_IS_UPDATABLE");
    // When not updatable and no username was submitted, the cached username is used. A change
    // counts only when the old and new names are both non-blank and differ ignoring case, so bob
    // to BOB is no change.
    if (booleanFlag.equals("N") && paramUsername != null && expUsername == null){
      expUsername = paramUsername;
    }
    // A blank username is not treated as a change
    else if (expUsername != null && ! "".equals(expUsername)
             && paramUsername != null && ! "".equals(paramUsername)
             && (! expUsername.equalsIgnoreCase(paramUsername))) {
      isUserChanged = true;
    }

  // If either password is blank, the vault is left as is; if the username changed outside
  // datamerge, the module and key are dropped so only the username is saved. Example: cached user
  // a with module and key, submitted user b with no password, giving one entry for b.
  if (expPassword1 == null || "".equals(expPassword1)
      || expPassword2 == null || "".equals(expPassword2)) {
    if (isUserChanged == true) {
      updateVaultWithNewPwd = false;
      if (!"Y".equals(isDatamerge)) {   //Username changed without a new password, so drop the old vault module and key
          paramPwdModule = null;
          paramPwdKey = null;
      }

    }
  } else {
    // When both passwords are filled, a non-null username and an exact match are required; each
    // failure throws before the vault is touched.
    if (expUsername == null)
      throw new OAException("FND", "FND_SIF_USERNAME_NULL", null, OAException.ERROR, null);
    if (! expPassword1.equals(expPassword2))
      throw new OAException("FND", "FND_SIF_PASSWORD_NOTEQ", null, OAException.ERROR, null);

    updateVaultWithNewPwd = true;
  }
if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
  pageContext.writeDiagnostics(this,
                               "User Changed - "+isUserChanged+", New Pwd - "+updateVaultWithNewPwd,
                               OAFwkConstants.STATEMENT);}

  // A blank username returns null here, before any vault write, even when passwords were typed.
  if (expUsername == null || "".equals(expUsername))
        return settings;

  if (updateVaultWithNewPwd) {
    // A fresh module and key are derived from the event filter and username when none were cached
    // or the user changed; otherwise the cached module and key get the new password.
    if(paramPwdModule == null || paramPwdKey == null || isUserChanged) {
    //generate a fresh mod and key
    paramPwdModule = ParamUtils.deriveVaultMod(filter);
    paramPwdKey = ParamUtils.deriveVaultKey(filter, expUsername);
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
    pageContext.writeDiagnostics(this, "New Mod and Key generated", OAFwkConstants.STATEMENT);}
  }
if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
            pageContext.writeDiagnostics(this, "Module = "+paramPwdModule+", Key = "+paramPwdKey, OAFwkConstants.STATEMENT);}
    Vault.put(paramPwdModule,paramPwdKey,expPassword1);
  }

  // Without a module or key only the username is returned; slot 0 is filled below in both cases.
  if (paramPwdModule == null || paramPwdKey == null) {
    settings = new String[1];
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
    pageContext.writeDiagnostics(this, "Setting only Username", OAFwkConstants.STATEMENT);}
  }
  else {
    settings = new String[3];
    settings[1] = "WFBES_SOAP_PASSWORD_MOD="+paramPwdModule;
    settings[2] = "WFBES_SOAP_PASSWORD_KEY="+paramPwdKey;
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
    pageContext.writeDiagnostics(this, "Setting all 3 parameters", OAFwkConstants.STATEMENT);}
  }
  settings[0] = "WFBES_SOAP_USERNAME="+expUsername;


  return settings;
}

}
