/*
 * Drives the create-user-account page for a person party. On render it checks the request
 * parameters, builds the registration bean, and runs the future-dated-employee check and the
 * username policy through the application module. On submit it either rolls back and redirects to
 * the registration's cancel URL, or commits the new account and redirects to its success URL with
 * a confirmation message. The two passes share transaction values: the render stores the
 * future-employee date that submit turns into a flag, and the module methods publish ids, names
 * and message keys that the controller reads back. If submit finds the person already has a user,
 * it reloads this page with an error parameter, which the render turns into a warning.
 */
package oracle.apps.fnd.umx.userAdmin.webui;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.io.Serializable;
import java.math.BigDecimal;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.umx.registration.RegistrationBean;
import oracle.apps.fnd.umx.util.MessageUtil;
import oracle.apps.fnd.umx.util.SecurityUtil;
import oracle.jbo.domain.Date;

/**
 *  Controller for the create user account page.
 *
 */
public class CreateUserAccCO extends OAControllerImpl 
{
  /**
   * Prefix of the diagnostic module names, giving for example
   * fnd.umx.CreateUserAccCO.processRequest.
   */
  private final String gClassName = "fnd.umx.CreateUserAccCO";

  public static final String RCS_ID="$Header: CreateUserAccCO.java 120.5.12020000.4 2015/11/03 05:57:18 avelu ship $";
  /**
   * Evaluated once when the class is initialized, which registers the header string with
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Set only when procedure logging is enabled; the other diagnostic calls in this method reuse
    // it as their module name.
    String METHOD_NAME = null;
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      METHOD_NAME = gClassName+".processRequest";
      pageContext.writeDiagnostics(METHOD_NAME+".begin", "Entering Method "+METHOD_NAME, OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "pageContext="+((pageContext == null)?"null":pageContext.toString()), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "webBean="+((webBean == null)?"null":webBean.toString()), OAFwkConstants.PROCEDURE);
    }

    super.processRequest(pageContext, webBean);

    //
    // Set the username/password event for this page to CREATEUSER
    //
    pageContext.putParameter("_umxUsernamePasswordEvent", "CREATEUSER");

    // Only the first problem found is kept: a missing party id wins over the existing-user
    // warning, because the second check requires exceptionFound to still be false.
    boolean     exceptionFound          = false;
    OAException exceptionFound_OAException = null;

    // Get the personPartyId parameter from the page
    String personPartyId = pageContext.getParameter("_umxPersonPartyId");
    // A missing party id is logged at ERROR level and becomes the generic unexpected-error
    // message.
    if (personPartyId == null)
    {
      exceptionFound = true;
      if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
      pageContext.writeDiagnostics(METHOD_NAME, "regID is null in CreateUserAccCO", OAFwkConstants.ERROR);

      exceptionFound_OAException =
            new OAException("FND", "UMX_COMMON_UNEXPECTED_ERR_MSG");
    }

    // The person already has a user account
    String personUserExistsError = pageContext.getParameter("_umxPersonUserExistsError");
    // processFormRequest sets _umxPersonUserExistsError when it forwards back here after finding
    // an existing user. Any non-null value raises a warning, with _umxUsername passed as the
    // USERNAME token.
    if (!exceptionFound && personUserExistsError != null)
    {
      exceptionFound = true;
      String existingUserName = pageContext.getParameter("_umxUsername");
      MessageToken[] tokens = { new MessageToken("USERNAME", existingUserName) };
      exceptionFound_OAException =
            new OAException("FND", "UMX_CREATEUSERACCT_PER_USR_EXT", tokens, OAException.WARNING, null);
    }

    // Instantiate the RegistrationBean from the parameters on the page
    String regParams_Str = pageContext.getParameter("UMXRegParams");
    Serializable[] parameters = { regParams_Str };
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // The registration bean is built from UMXRegParams before the error check below, so it is
    // instantiated even when the page is about to throw.
    String             methodResult     = (String)am.invokeMethod("instantiateRegBean",parameters);

    // If exception found then hide the submit button and throw exception now
    if (exceptionFound)
    {
      // Submit is hidden before the throw, so the page shows the message with no way to submit;
      // the null check allows layouts that have no Submit bean.
      OAWebBean submitBean = webBean.findChildRecursive("Submit");
      if (submitBean != null) submitBean.setRendered(false);
      throw exceptionFound_OAException;
    }

      // Reached only with a non-null personPartyId, since a null one always throws above.
      Serializable[] parameters2 = { personPartyId };
    //
    // Hook to know if person is future dated employee
    //
    Date resultDate =
           (Date)am.invokeMethod("checkIfFutureDatedEmployee",parameters2);
    // A non-null date stored here becomes the future-employee flag in processFormRequest, which
    // then clears it.
    pageContext.putTransactionTransientValue("_umxIsFutureEmp", resultDate);
    //
    // Hook to run the username policy
    //
    am.invokeMethod("runUsernamePolicy",parameters2);

    // UMXUPPolicyDesc is read right after runUsernamePolicy. When it is null the separator is
    // hidden; otherwise its text goes into Tip1Text.
    String tipText = (String)pageContext.getTransactionValue("UMXUPPolicyDesc");
    String status = null;
    String exceptionCode =  null;

    if (tipText == null)
    {
      // disable the Tip1 Separator if no policy is active
      webBean.findChildRecursive("TipSeparator1").setRendered(false);
    }
    else
    {
      {
        OAFormattedTextBean fmtText = 
          (OAFormattedTextBean)webBean.findChildRecursive("Tip1Text");
        fmtText.setText(tipText);
      }
    }   

    //
    // As some managers can see users who are not in their hierarchy,
    // if user is trying to create account for person whose username
    // already exists, check if manager can see that user, if so show 
    // link to that user details page
    //
    if ("FAIL".equals(status) && 
          ("UMX_CREATEUSERACCT_ACC_EXIS_ER".equals(exceptionCode)))
    {
      // UMXUPExistPartyId is turned into a string, or null when absent, for the canManageUser
      // check; only when that check passes is the Shortcuts region rendered.
      BigDecimal temp =
        (BigDecimal)pageContext.getTransactionValue("UMXUPExistPartyId");
      String partyId = (temp==null)?null:temp.toString();
      boolean canManage =
        SecurityUtil.canManageUser(pageContext, partyId);
      if (canManage)
      {
        webBean.findChildRecursive("Shortcuts").setRendered(true);
      }
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method "+METHOD_NAME, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    String METHOD_NAME = null;
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      METHOD_NAME = gClassName+".processFormRequest";
      pageContext.writeDiagnostics(METHOD_NAME+".begin", "Entering Method "+METHOD_NAME, OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "pageContext="+((pageContext == null)?"null":pageContext.toString()), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "webBean="+((webBean == null)?"null":webBean.toString()), OAFwkConstants.PROCEDURE);
    }

    super.processFormRequest(pageContext, webBean);

    // Forward to the account detail page of the existing user
    if ("Y".equals(pageContext.getParameter("VIEWACCTDETAIL")))
    {
      // Builds the forward to UMX_PERSON_DTL_ACCT from the existing user's id, party id and
      // generated username in transaction values. The method then goes on to the button checks
      // below.
      HashMap params = new HashMap();
      params.put("_umxUserId",  pageContext.getTransactionValue("UMXUPExistUserId"));
      params.put("_umxPersonPartyId",  pageContext.getTransactionValue("UMXUPExistPartyId"));
      params.put("_umxUsername",  pageContext.getTransactionValue("UMXUPGenUsername"));

      pageContext.setForwardURL("UMX_PERSON_DTL_ACCT",
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                params,
                                false,
                                "RS",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }

    OAApplicationModule apps      = pageContext.getApplicationModule(webBean);

    String personPartyId = pageContext.getParameter("_umxPersonPartyId");

    OAApplicationModule            am                 = pageContext.getApplicationModule(webBean);
    RegistrationBean               regBean            = (RegistrationBean)am.invokeMethod("getRegistrationBean");
    String                         urlParamString       = null;

    String cancelUrl = pageContext.getParameter("Cancel");
    String submitUrl = pageContext.getParameter("Submit");
    // The Event parameter is set to UPDATEUSER on every form pass, whichever button was pressed.
    pageContext.putParameter("Event","UPDATEUSER");
    // Cancel is checked before Submit, so a request that carries both is treated as a cancel.
    if (cancelUrl != null)
          {
            // The rollback discards pending changes in the root application module before the page
            // is left.
            pageContext.getRootApplicationModule().getTransaction().rollback();

            //
            // Go to the cancel URL of the registration
            //
            String successURL = regBean.getCancelURL();
            // The cancel URL is passed through OAUrl processing before the redirect; any exception
            // from sendRedirect is rethrown wrapped in an OAException.
            successURL = (new OAUrl("OA.jsp")).processOutgoingURL(pageContext, successURL);
            try
            {
               pageContext.sendRedirect(successURL);
            }
            catch (Exception sre)
            {
                throw OAException.wrapperException(sre); 
            }
     
          }
    //
    // Check if submit event has occurred
    //
    else if (submitUrl != null)
    {
      // getPersonUserInfo runs first, so the _umxUserId and _umxUsername values read below show
      // whether the person already has a user.
      am.invokeMethod("getPersonUserInfo",new Serializable[] { personPartyId });
      Boolean   futureEmpFlag     = Boolean.FALSE;
      // The transient date from processRequest is turned into a Boolean and then cleared. A later
      // submit in the same transaction therefore starts from FALSE unless the render sets the date
      // again.
      if (pageContext.getTransactionTransientValue("_umxIsFutureEmp") != null)
      {
        futureEmpFlag     = Boolean.TRUE;
        pageContext.putTransactionTransientValue("_umxIsFutureEmp", null);
      }

      // If a user id is found then the person had an existing user already,
      // so go back to the same page with an error to indicate that the
      // person already has an existing user
      String existingUserId =
        (String)pageContext.getTransactionValue("_umxUserId");
      if (existingUserId != null) {
        String existingUserName =
          (String)pageContext.getTransactionValue("_umxUsername");
        HashMap existingParams = new HashMap();
        existingParams.put("_umxPersonUserExistsError", "Y");
        existingParams.put("_umxUserId", existingUserId);
        existingParams.put("_umxUsername", existingUserName);
        existingParams.put("_umxPersonPartyId", personPartyId);
        // Reloads this page with _umxPersonUserExistsError=Y, which makes processRequest show the
        // existing-user warning and hide Submit; nothing is committed on this path.
        pageContext.forwardImmediatelyToCurrentPage(existingParams, false, "S");
      }
      else
      {
        //
        // Commit the transaction so that the created userId, regId and username can be used in the
        // next step and confirmation page displayed
        //
        pageContext.getRootApplicationModule().getTransaction().commit();

        // Read after the commit. A status of 3 selects the message chosen by the username test;
        // any other value, or null, uses the standard confirmation.
        Integer returnStatus = 
               (Integer)pageContext.getTransactionTransientValue("_umxUserNameStatus");
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics(METHOD_NAME, "User name status is "+returnStatus, OAFwkConstants.STATEMENT);
        }

        // Create an OAException object
        OAException      confirmMsg    = null;
        MessageToken[] tokens = null;

        am.invokeMethod("getUserID");
        String userId = (String)pageContext.getTransactionValue("UMXCUAUserID");
        String username   = pageContext.getParameter("UMXUPUsername");
        String regID      =
          (String)pageContext.getTransactionValue("UMXCUARegID");

        String personPartyName = null;
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics(METHOD_NAME, "userID="+userId+" username="+username+" regID="+regID, OAFwkConstants.STATEMENT);
        }

        String module, name;

        // For example, status 3 with message name UMX_REG_USER_SYNCHED_CONF_MSG gets REG_ID and
        // USER_NAME tokens. Status 3 with any other name gets no tokens, and personPartyName stays
        // null.
        if ((returnStatus!=null) && (returnStatus.intValue()==3))
        {
          module = (String)pageContext.getTransactionValue("UMXTstUserNameMsgAppName");
          name   = (String)pageContext.getTransactionValue("UMXTstUserNameMsgName");
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            pageContext.writeDiagnostics(METHOD_NAME, "confirmMsgAppName="+module+" confirmMsgName="+name, OAFwkConstants.STATEMENT);
          }

          if ("UMX_REG_USER_SYNCHED_CONF_MSG".equals(name)) 
          {
            tokens = new MessageToken[2];
            tokens[0] = new MessageToken("REG_ID", regID);
            tokens[1] = new MessageToken("USER_NAME", username);
          }
        }
        else
        {
          String emailAddress = (String)pageContext.getTransactionValue("UMXUPEmailAddress");

          Serializable[] parameters5 = { personPartyId };
          am.invokeMethod("getPersonPartyName",parameters5);
          personPartyName =
            (String)pageContext.getTransactionValue("UMXCUAPartyName");

          // The same three tokens serve both standard confirmation messages; only the message name
          // depends on whether UMXUPEmailAddress is null.
          tokens = new MessageToken[3];
          tokens[0] = new MessageToken("REG_ID", regID);
          tokens[1] = new MessageToken("NAME", personPartyName);
          tokens[2] = new MessageToken("EMAIL", emailAddress);
          module = "FND";
          //
          // Use a different confirmation message when there is no email address
          // 
          if (emailAddress!=null)
            name   = "UMX_CREATEUSERACCT_CONFIRM_MSG";
          else
            name   = "UMX_CREATEUSERACCT_CONFI_2_MSG";
        }

        confirmMsg = new OAException(module,
                                     name,tokens,
                                     OAException.CONFIRMATION, null);
        HashMap params = new HashMap();
        // The confirmation is handed to MessageUtil together with the params map, before the user
        // keys are added to that same map.
        MessageUtil.pushMessage(pageContext, params, confirmMsg);

        // Pass the userId and username onto the summary page so it can display
        // the landing page appropriately.
        //
        params.put("_umxUserId", userId);
        params.put("_umxUsername", username);
        // futureEmpFlag is stored as a Boolean and written into the URL as true or false by
        // getStringFromParams.
        params.put("_isFutureEmployee", futureEmpFlag);
        params.put("_umxPartyName", personPartyName);
        //
        // Now, go to the success URL with the parameters appended
        //
        String successURL = regBean.getSuccessURL();
        urlParamString      = getStringFromParams(params);

        // The map holds at least the four keys put above, so getStringFromParams returns a
        // non-null string. The success URL is extended with an ampersand and that string, for
        // example &_umxUserId=101&_umxUsername=JSMITH, in the map's iteration order.
        successURL += "&"+urlParamString;

        successURL = (new OAUrl("OA.jsp")).processOutgoingURL(pageContext, successURL);

        try
        {
         pageContext.sendRedirect(successURL);
        }
        catch (Exception e)
        {
          throw OAException.wrapperException(e); 
        }
      }

    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method "+METHOD_NAME, OAFwkConstants.PROCEDURE);
    }
  }

  //----------------------------------------------------------------------
  // This method will take the parameter map and construct a string that
  // can be appended to the URL using & symbol.
  //----------------------------------------------------------------------
  private String getStringFromParams(HashMap params)
  {

    // A null or empty map gives null rather than an empty string.
    if (params == null) return null;

    Iterator paramsKeys = params.keySet().iterator();
    if (!paramsKeys.hasNext()) return null;

    Object key = null;
    Object value = null;

    StringBuffer paramsStringBuf = new StringBuffer();
    // firstParam becomes true after the first pair is written, so the ampersand goes only between
    // pairs. For example, {a=1, b=2} yields a=1&b=2 or b=2&a=1, depending on HashMap order.
    boolean firstParam = false ;
    while (paramsKeys.hasNext()) {
      if (firstParam) {
        paramsStringBuf.append("&");
      }
      key = paramsKeys.next();
      value = params.get(key);
      paramsStringBuf.append(key);
      paramsStringBuf.append("=");
      // Keys and values are appended as they are through their string form; a null value is
      // written as the text null.
      paramsStringBuf.append(value);
      firstParam = true ;
    }
    return paramsStringBuf.toString();
  }

}

//EOF
