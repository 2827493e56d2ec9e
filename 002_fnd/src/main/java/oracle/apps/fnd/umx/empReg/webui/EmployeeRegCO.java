/*
 * Runs an employee self-registration page that creates a user from an employee number, an email
 * address and an optional user name. On render, processRequest decides whether the UserName field
 * shows. It uses a UserNamePolicyCode request parameter if one is given; otherwise it calls the
 * module's getUserNamePolicyCode and reads the policy code, prompt and hint from transaction
 * values. It then passes UMXRegParams to startRegProcess. On Submit, processFormRequest calls
 * createUser and commits. handleReturnStatus then builds parameters from the registration bean and
 * forwards to the UMX_COMMON_MESSAGE page. On CancelButton, the page redirects to the bean's
 * cancel URL. getRegBean is the one path to the bean in this class.
 */
package oracle.apps.fnd.umx.empReg.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.umx.registration.RegistrationBean;

/**
 *  Controller for the UMXEmpReg page.
 *  This is the controller used for the Employee Registration based on the
 *  start up parameters passed.
 */
public class EmployeeRegCO extends OAControllerImpl
{
  public static final String  RCS_ID = "$Header: EmployeeRegCO.java 120.5.12020000.2 2013/04/30 12:27:59 devtwo ship $";
   /**
    * Evaluated once at class load to register RCS_ID with VersionInfo.
    */
   public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
//------------------------------------------------------------------------------------------
/*******************************************************************
   * Sets up the user name field according to the user name policy
   * and starts the registration process.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Fully qualified name used as the diagnostics module, with ".begin" and ".end" suffixes.
    final String METHOD_NAME="fnd.umx.EmployeeRegCO.processRequest";

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        pageContext.writeDiagnostics(METHOD_NAME + ".begin", "entering procedure processRequest", OAFwkConstants.PROCEDURE);
    }
    super.processRequest(pageContext, webBean);

    // The module bound to webBean; processFormRequest and getRegBean resolve the module the same
    // way, so all of them reach one module.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // A policy code supplied in the request takes priority; when it is present, the module is not
    // asked for the policy at all.
    String userNamePolicyCode = pageContext.getParameter("UserNamePolicyCode");

    // With no request parameter, the policy comes from the module. getUserNamePolicyCode is
    // invoked, then its code, prompt and hint are read back as transaction values.
    if(userNamePolicyCode ==null){
        am.invokeMethod( "getUserNamePolicyCode" );

        // findChildRecursive searches the whole bean tree under webBean; a null result means the
        // page has no UserName field, and nothing is changed.
        OAMessageTextInputBean userNameBean = (OAMessageTextInputBean) webBean.findChildRecursive("UserName");

        if(userNameBean!=null){
        String policyCode = (String)pageContext.getTransactionValue("UserNamePolicyCode");
        String policyPrompt = (String)pageContext.getTransactionValue("UserNamePolicyPrompt");
        String policyHint  = (String)pageContext.getTransactionValue("UserNamePolicyHint");

        // The comparison ignores case. Only the NONE policy shows the field, using the policy's
        // own prompt and tip; any other code hides it, so the user cannot type a name.
        if(policyCode.equalsIgnoreCase("UMX_USERNAME_POLICY:NONE")){
                userNameBean.setRendered(true);
                userNameBean.setPrompt(policyPrompt);
                userNameBean.setTip(policyHint);
        } else
                userNameBean.setRendered(false);
        }
    }else if(!userNamePolicyCode.equalsIgnoreCase("UMX_USERNAME_POLICY:NONE")) {
        // A request-supplied code other than NONE only hides the field. For NONE itself nothing
        // here touches the field, so it keeps its declared rendering and prompt.
        OAMessageTextInputBean userNameBean = (OAMessageTextInputBean) webBean.findChildRecursive("UserName");
        if(userNameBean!=null)
            userNameBean.setRendered(false);
     }

    // Start registration process
    String registrationParams = pageContext.getParameter("UMXRegParams");

    // Runs on every render after the field setup, receiving a null element when UMXRegParams is
    // absent.
    am.invokeMethod("startRegProcess", new Serializable[]{registrationParams});



    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        pageContext.writeDiagnostics(METHOD_NAME + ".end", "exiting procedure processRequest", OAFwkConstants.PROCEDURE);
    }
  }

/*******************************************************************
   * Creates the user on Submit and redirects to the cancel URL on Cancel.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
     final String METHOD_NAME="fnd.umx.EmployeeRegCO.processFormRequest";
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {

        pageContext.writeDiagnostics(METHOD_NAME + ".begin", "entering procedure processFormRequest", OAFwkConstants.PROCEDURE);
    }
    super.processFormRequest(pageContext, webBean);
    String userNamePolicyCode = (String)pageContext.getTransactionValue("UserNamePolicyCode");

    // Submit is checked first, so a post carrying both Submit and CancelButton takes only the
    // create path.
    if(pageContext.getParameter("Submit")!=null)
    {

      OAApplicationModule am = pageContext.getApplicationModule(webBean);

      // Each value is null when its parameter is absent from the request, and is passed on to
      // createUser as null.
      String empNum = pageContext.getParameter("EmployeeNum");
      String emailAddress = pageContext.getParameter("EmailAddress");
      String regUserName = pageContext.getParameter("UserName");


      // Now we Submit the form and create an UMX User
      HashMap userMap = new HashMap();

      // createUser receives the values in this order: email first, then employee number, then user
      // name. This differs from the order in which they are read above.
      Serializable[] params = { emailAddress, empNum, regUserName };

      // Create an UMX User record
      try{
        // An OAException from createUser is rethrown as is, so the commit below is skipped for
        // that post.
        am.invokeMethod("createUser", params);
      }catch( OAException e ){
        throw e;
      }

      // Commit the transaction to log the record
      am.getTransaction().commit();

      //checking username availability status
      Integer usrnameStatusObj = (Integer) pageContext.getTransactionValue( "UMXTstUsrNameStatus");

      // 3: user name test succeeded with additional information
      if( usrnameStatusObj != null && usrnameStatusObj.intValue() == 3 ){
          // Trace for status 3: handleReturnStatus runs with SUCCESS_W_INFO, which builds
          // parameters but does not forward. Control then falls through to the SUCCESS call below,
          // which does the navigation.
          handleReturnStatus( pageContext, webBean, "SUCCESS_W_INFO");
      }

      // Reached for every status value, including null and 3, so each successful create ends on
      // the confirmation page.
      handleReturnStatus( pageContext, webBean, "SUCCESS");
    }
    else if (pageContext.getParameter("CancelButton") != null) {
         // When getRegBean returns null, Cancel issues no redirect.
         RegistrationBean regBean = getRegBean(pageContext,webBean);
         if(regBean != null) {
                 try {
                        String cancelUrl = regBean.getCancelURL() ;
                        // Any failure from getCancelURL or sendRedirect, checked or unchecked, is
                        // wrapped in an OAException and thrown.
                        pageContext.sendRedirect(cancelUrl);
                 } catch (Exception e) {
                        throw OAException.wrapperException(e);
                 }
         }
    }
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        pageContext.writeDiagnostics(METHOD_NAME + ".end", "exiting procedure processFormRequest" , OAFwkConstants.PROCEDURE);
    }
  }
//------------------------------------------------------------------------------------------
  /**
   * Retrieve the registration Bean
    */
  private RegistrationBean getRegBean( OAPageContext pageContext, OAWebBean webBean ) {

    final String METHOD_NAME="fnd.umx.EmployeeRegCO.getRegBean";
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        pageContext.writeDiagnostics(METHOD_NAME + ".begin", "entering procedure getReGBean", OAFwkConstants.PROCEDURE);
    }

    // Resolved from webBean, so the bean is looked up through whichever module the page's bean is
    // attached to.
    final OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Calls the module's getRegistrationBean by name; the cast requires that method to return a
    // RegistrationBean or null.
    RegistrationBean  regBean  = (RegistrationBean)am.invokeMethod("getRegistrationBean");

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        pageContext.writeDiagnostics(METHOD_NAME + ".end", "exiting procedure getReGBean", OAFwkConstants.PROCEDURE);
    }
    return regBean;
  }
//-------------------------------------------------------------------------
  /**
   * Specifies a collection of attributes which are allowable.
   */
  public String[] validateParameters(OAPageContext pageContext, Vector parameterNames)
  {
    // Ignores parameterNames and returns the same two names on every call: UMXRegParams, which
    // processRequest reads, and UMXHtmlParams.
    final String[] allowables = {"UMXRegParams","UMXHtmlParams"};
    return allowables;
  }

  /**
   * Method to handle user name availability status
   */
  private void handleReturnStatus( OAPageContext pageContext, OAWebBean webBean, String returnStatus ) {


    final String METHOD_NAME="fnd.umx.EmployeeRegCO.handleReturnStatus";
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        pageContext.writeDiagnostics(METHOD_NAME + ".begin", "entering procedure handleReturnStatus" , OAFwkConstants.PROCEDURE);
        pageContext.writeDiagnostics(METHOD_NAME, "returnStatus= "+(returnStatus == null ? "null" : returnStatus) , OAFwkConstants.PROCEDURE);
    }

    // A null status skips all the work, and only the logging runs.
    if( returnStatus != null ) {
        HashMap returnParams = new HashMap();

        final OAApplicationModule am = pageContext.getApplicationModule(webBean);

        RegistrationBean regBean = getRegBean(pageContext,webBean);
        String targetPage = regBean.getSuccessURL();

        // Only non-null URLs go into the map, so the message page receives UmxTargetPage only when
        // a success URL exists.
        if (targetPage != null) {
                returnParams.put("UmxTargetPage", targetPage);
        }
        String returnUrl = regBean.getCancelURL();

        // A cancel URL turns on a return link: UmxDisplayReturnUrl becomes "Y" and
        // UmxOriginatingPage holds the URL. The link label is taken, in order of preference, from
        // the UMX_RET2PAGE_NAME request parameter, the FND message UMX_FORGOT_PWD_LOGIN_DISP_NAME,
        // or the literal "Login".
        if ( returnUrl != null ) {
                  returnParams.put("UmxDisplayReturnUrl","Y");
                  returnParams.put("UmxOriginatingPage",returnUrl);
                  String origLinkName = pageContext.getParameter("UMX_RET2PAGE_NAME");
                  if(origLinkName != null) {
                          returnParams.put("UmxOrigPageLinkName",origLinkName);
                  } else {
                          origLinkName = pageContext.getMessage("FND", "UMX_FORGOT_PWD_LOGIN_DISP_NAME", null);
                          if(origLinkName != null) {
                                  returnParams.put("UmxOrigPageLinkName",origLinkName);
                          } else {
                                  origLinkName = "Login";
                                  returnParams.put("UmxOrigPageLinkName",origLinkName);
                          }
                  }
        }

        // If the username test status is success then redirect to relevant page
        if( returnStatus.equalsIgnoreCase("SUCCESS") ) {
                String requestRegId = regBean.getRequestRegid();
                // The bean's request id fills the REQUEST_ID token of the first confirmation
                // message, which becomes the sub-header text; the second message becomes the body
                // text.
                String commonMsgText1 = pageContext.getMessage("FND", "UMX_EMP_REG_CONFIRM_MSG1",
                        new MessageToken[]{new MessageToken("REQUEST_ID", requestRegId.toString())});
                returnParams.put("UmxCommonMessageSubHeaderText",commonMsgText1);

                String commonMsgText2 = pageContext.getMessage("FND", "UMX_EMP_REG_CONFIRM_MSG2",null);
                returnParams.put("UmxCommonMessageText",commonMsgText2);

                // Passes null header and text keys, so forwardToCommonMessagePg keeps the two
                // message texts already in the map.
                forwardToCommonMessagePg(pageContext,
                                        returnParams,
                                        false, // Dont display Frgt Password link
                                        "CONFIRMATION",
                                        null,
                                        null);
        }
   }

   if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        pageContext.writeDiagnostics(METHOD_NAME + ".end", "exiting procedure handleReturnStatus" , OAFwkConstants.PROCEDURE);
   }
    return;
  }

 /**
   *  Method is called to forward to the Common Message Page.
   */
  private void forwardToCommonMessagePg(OAPageContext pageContext,
                                        HashMap returnParams,
                                        boolean  displayFrgtPwdLink,
                                        String   iconName,
                                        String   messageHeader,
                                        String   messageText)
  {

    // The flag maps to "Y" or "N"; handleReturnStatus passes false, so the message page gets "N".
    returnParams.put("UmxDispFgPwdContainer",displayFrgtPwdLink ? "Y":"N");
    returnParams.put("UmxCommonMessageIconType",iconName);

    // Message names are resolved in the FND application. A non-null key here overwrites any
    // sub-header text the caller already put in the map, because HashMap.put replaces the old
    // value.
    if(messageHeader != null) {
      String commonMessageHeader = pageContext.getMessage("FND", messageHeader,null);
      returnParams.put("UmxCommonMessageSubHeaderText",commonMessageHeader);
    }

    if(messageText != null) {
      String commonMessageText = pageContext.getMessage("FND", messageText,null);
      returnParams.put("UmxCommonMessageText",commonMessageText);
    }

    // Navigates to UMX_COMMON_MESSAGE with returnParams as the page parameters, keeping the menu
    // context and not retaining the module.
    pageContext.forwardImmediately("UMX_COMMON_MESSAGE",
                                   OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                   null,
                                   returnParams,
                                   false, // Do not retain AM
                                   "N");
  }
//----------------------------------------------------------------------------------------
}
