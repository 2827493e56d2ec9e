package oracle.apps.fnd.sso.webui;

import com.sun.java.util.collections.HashMap;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.RunFunctionUtil;
import oracle.apps.fnd.sso.AppsUser;
import oracle.apps.fnd.sso.AuthenticationException;
import oracle.apps.fnd.sso.SSOAppsUser;
import oracle.apps.fnd.sso.SSOCommon;
import oracle.apps.fnd.sso.SessionHandler;
import oracle.apps.fnd.sso.SessionMgr;
import oracle.apps.fnd.sso.Utils;
import oracle.apps.fnd.sso.enabler;
import oracle.apps.fnd.util.URLEncoder;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Row;

// Controller class for the SSO Account Setting page
public class AccountSettingPGCO extends OAControllerImpl {
  /**
   * Version header for this class; RCS_ID_RECORDED passes it to VersionInfo.recordClassVersion
   * while the class is being initialized.
   */
  public final static String RCS_ID =
  "$Header: AccountSettingPGCO.java 120.12.12020000.4 2014/01/07 11:21:00 devuser ship $";
  public final static boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.sso.webui");
  
  /////////////////////////////////////////////////////////////////////////////
  //     P U B L I C    M E T H O D S
  /////////////////////////////////////////////////////////////////////////////

  public AccountSettingPGCO() {   
  }
  /**
   * Callback function with all controller needs to override to initialization
   * itself. It'll called prior to processRequest of the PageBean.
   * @param pageContext - currently executed page context
   * @param pageBean - currently executing page's bean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean pageBean) {
     // The framework's default processing runs first, so the beans exist before this controller
     // hides or changes them.
     super.processRequest(pageContext, pageBean);
   
     // variables used for logging
     String METHOD_NAME = "oracle.apps.fnd.sso.webui.AccountSettingPGCO.processRequest";
     WebAppsContext currentCtx = null;

     // The WebAppsContext behind the root application module's transaction supplies the logger and
     // the function security context used in this method.
     currentCtx = (WebAppsContext)(((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction())).getAppsContext();

     // Runs before the proxy and single sign-on checks, so the logout global button is prepared on
     // every branch, including the error branches.
     processGlobalButtons(pageContext);

     // Set table selection text
     OATableBean table = (OATableBean)pageBean.findIndexedChildRecursive("AccountTable");
     // findIndexedChildRecursive returns null if AccountTable is not on the page, so this call
     // requires the table bean to be defined.
     table.setTableSelectionText(pageContext.getMessage("FND", "FND_SSO_ACCOUNT_TABLE_SELECT", null));

     
     SSOAppsUser ssouser = null;
   
     // "Preferences" means the page was opened from the preferences region and "successUrl" means
     // it was reached after login; any other value, or no parameter, leaves every control as
     // defined.
     String fromPage = pageContext.getParameter("from");
     
     // Copied into each row's RequestUrl attribute below, but only when it is non-blank.
     String reqUrl = (String)pageContext.getTransactionValue("requestUrl");
        
     // Account Preferences section should not be accessed in proxy sessions
     if (isProxySession(pageContext)) {
       // A proxy session gets an error message and loses the table and footer; none of the single
       // sign-on processing runs on this branch.
       pageContext.putDialogMessage(new
                      OAException("FND","FND_SSO_NOT_AUTHENTICATED",null, 
                                                    OAException.ERROR, null));
        // hide the account preference section
        pageBean.findChildRecursive("AccountTableSection").setRendered(false);
        // hide the footer section
        pageBean.findChildRecursive("ContentFooter").setRendered(false);          
     } 
     else
     if ( isSSOMode(pageContext)) {                             

         // user has authenticated and has been given a SDK token
         try {          
           // The _SessionParameters data object exposes the servlet request, and SSOAppsUser reads
           // the single sign-on identity from it; the authentication and token-expiry exceptions
           // raised in this try are handled after it.
           DataObject sessionParams =
            pageContext.getNamedDataObject("_SessionParameters");
            // Obtain config params by name
          HttpServletRequest req =
                (HttpServletRequest)sessionParams.selectValue(null, 
                "HttpServletRequest");
          ssouser = new SSOAppsUser(req);
          // Each log call is guarded by isEnabled so the message string is built only when
          // statement-level logging is on.
          if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {
             Utils.writeToLog(METHOD_NAME, "User is authenticated. ", currentCtx, AppsLog.STATEMENT);
          }
          
          // do not show add accounts feature depending on profile values and preferences
          if (! canAddAccount()) {
            if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {
              Utils.writeToLog(METHOD_NAME, "Can't show Addaccount. Hiding it", currentCtx, AppsLog.STATEMENT);
            }
            // With multiple accounts not allowed, the whole add-account row is hidden rather than
            // just the button being disabled.
            pageBean.findChildRecursive("AddButtonRow").setRendered(false);
          } else {

            String retEnc = "";
            // Passed as the parameter string of the link-account function URL, so the destination
            // page receives fromPage=PickUser.
            String retMsg = "&fromPage=PickUser";
            
            // determine the destination URL and set it to the button control
            FunctionSecurity fs = new FunctionSecurity ( currentCtx );
            Function linkAccount = fs.getFunction("SSOLINKACCOUNT");
            // The URL is built at render time and placed on the button as its destination, so
            // pressing it navigates directly instead of posting back to processFormRequest.
            String destUrl = fs.getRunFunctionURL ( linkAccount, null , fs.getSecurityGroup (0L), retMsg );
                        
            OAWebBean b = pageBean.findChildRecursive("AddAccountButton");
            b.setAttributeValue(UIConstants.DESTINATION_ATTR, destUrl);
          }
          
          
          // when user enters Active Accounts from Preferences region, no need to hide controls
          // only when navigating from the login page, we need to show only the list of accounts
          if (!"Preferences".equals(fromPage)) {
            // Reached after login: only the list of accounts stays visible, and the editing
            // controls are hidden.
            if ("successUrl".equals(fromPage)) {
              pageBean.findChildRecursive("AddButtonRow").setRendered(false);
              pageBean.findChildRecursive("Cancel").setRendered(false);
              pageBean.findChildRecursive("Apply").setRendered(false);
              pageBean.findChildRecursive("CurrentAccount").setRendered(false);
              pageBean.findChildRecursive("Synchronizable").setRendered(false);
              pageBean.findChildRecursive("MakeCurrent").setRendered(false);
              
              // Shown together with the list after login, telling the user that no default account
              // is set.
              pageContext.putDialogMessage(new OAException("FND", "FND_SSO_NO_DEFAULT_USER", null, 
                                OAException.CONFIRMATION, null));
            }
          }
          
          //show message indicating that changes are applied
          if ( "Y".equals((String)pageContext.getTransactionValue("Applied") ) ) {
              // Applied is set to Y by the Apply handler before it forwards back to this page.
              OAException m =  new OAException("FND","FND_SSO_APPLIED",null, OAException.CONFIRMATION, null);
              pageContext.putDialogMessage(m);
          } 
          
          //When the default account is changed
          String MadeDefault = (String)pageContext.getTransactionValue("MadeDefault");
          // The MakeDefault handler sets MadeDefault to Y after a successful save with no request
          // URL and to N when no row was selected; any other value shows nothing.
          if ("Y".equals(MadeDefault)) { 
              OAException m = new OAException ("FND","FND_SSO_MADE_DEFAULT",null, OAException.CONFIRMATION, null);
              pageContext.putDialogMessage(m);  
          }
          else if ("N".equals(MadeDefault)) {
              OAException m = new OAException("FND","FND_SSO_SELECT_TO_DEFAULT",null, OAException.WARNING, null);
              pageContext.putDialogMessage(m);  
          }
          
          //When the current user is changed
          
          String MadeCurrent= pageContext.getParameter("MadeCurrent");
          // MadeCurrent and AlreadyCurrent arrive as request parameters, not transaction values,
          // because the MakeCurrent and OkSwitchUser handlers redirect to the SSOACCOUNTSETTINGS
          // function URL with them appended.
          if ("Y".equals(MadeCurrent)) {
              OAException m = new OAException("FND","FND_SSO_MADE_CURRENT",null, OAException.CONFIRMATION, null);
              String userPicked = (String)pageContext.getTransactionValue("userPicked");
              pageContext.putDialogMessage(m);
          }
          else if ("N".equals(MadeCurrent)) {
              OAException m = new OAException("FND","FND_SSO_SELECT_TO_CURRENT",null, OAException.WARNING, null);
              pageContext.putDialogMessage(m);
          }

          String AlreadyCurrent= pageContext.getParameter("AlreadyCurrent");
          // AlreadyCurrent=Y is appended when the selected row is the account the session already
          // runs as.
          if ("Y".equals(AlreadyCurrent)) {
              OAException m = new OAException("FND","FND_SSO_ALREADY_CURRENT",null, OAException.WARNING, null);
              pageContext.putDialogMessage(m);
          }
          //get the user name from the SDK token
          String userName=null;
          
          AppsUser[] appsUsers=null;
                    
          if (ssouser!= null) {
            // The list shown here comes from getValidAppsUsers, while processFormRequest checks
            // picks against getAppsUsers.
            appsUsers = ssouser.getValidAppsUsers();
          }
          if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {
          Utils.writeToLog(METHOD_NAME, "appsUsers.length = " + appsUsers.length, currentCtx, AppsLog.STATEMENT);
          }
                    
          OAViewObject idVO = (OAViewObject) pageContext.getApplicationModule(pageBean).findViewObject("SSOAppsUsersVO");
          // The rows are rebuilt from the identity on every render, so clearing the cache first
          // keeps rows from an earlier render from being shown again.
          idVO.clearCache();// To accomodate SSO time out senario

          Row row = null;
          // With exactly one account there is nothing to choose, so Default and Current are set to
          // Yes without any lookup.
          if (appsUsers.length == 1) { // the case of single user session (proxy/no session/single session)
            
            row = idVO.createRow();
            row.setAttribute("Name", appsUsers[0].getName());
            row.setAttribute("DefaultAccount", "Yes"); //this is a single user 
            row.setAttribute("CurrentAccount", "Yes"); //this is a single user 
            
            // Synchronizable is always set to Y or N, which saveLDAPSyncOptions relies on when it
            // calls toString on that attribute.
            if (SSOCommon.isUserLevelLDAPSyncEnabled(appsUsers[0].getName()))
              row.setAttribute("Synchronizable", "Y"); //this is a single user 
            else
              row.setAttribute("Synchronizable", "N"); //this is a single user 
              
            // A value of only spaces counts as blank, so for example "   " leaves RequestUrl
            // unset.
            if (reqUrl != null && !reqUrl.trim().equals("")) {
              row.setAttribute("RequestUrl", reqUrl);
            }
            idVO.insertRow(row);
          } else { // the case of multi user in a single session (id is 0, 1, ... )
           
            // With several accounts, each row gets its default flag from SSOCommon and its current
            // flag from comparing the account id with the page's user id.
            for (int i=0; i<appsUsers.length; ++i) {
              userName = appsUsers[i].getName();
              // create a row and insert infomation in it
              row = idVO.createRow();
              row.setAttribute("Name", userName);
              boolean ssoDefUser = SSOCommon.isDefaultUser(userName);
              // isCurrentUser compares numerically, so an account id of 1005 matches a session
              // user id of 1005 whatever the BigDecimal scale.
              boolean ssoCurrUser = isCurrentUser (pageContext, (appsUsers[i].getId()));
              boolean ldapSyncEnabled = SSOCommon.isUserLevelLDAPSyncEnabled(userName);
              
              if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {  
                  
                  Utils.writeToLog(METHOD_NAME, "appsUsers["+i+"].name= " + appsUsers[i].getName(), currentCtx, AppsLog.STATEMENT);
                  Utils.writeToLog(METHOD_NAME, "appsUsers["+i+"].isDefaultUser= " + ssoDefUser, currentCtx, AppsLog.STATEMENT);
                  Utils.writeToLog(METHOD_NAME, "appsUsers["+i+"].isCurrentUser= " + ssoCurrUser, currentCtx, AppsLog.STATEMENT);
                  Utils.writeToLog(METHOD_NAME, "appsUsers["+i+"].isLDAPSyncEnabled= " + ldapSyncEnabled, currentCtx, AppsLog.STATEMENT);
                  Utils.writeToLog(METHOD_NAME, "appsUsers["+i+"].getId()= " + appsUsers[i].getId(), currentCtx, AppsLog.STATEMENT);

              }
              
              // Yes and No are the display values of the table columns, while Synchronizable uses
              // Y and N because it is written back as-is by saveLDAPSyncOptions.
              row.setAttribute("DefaultAccount", ssoDefUser ? "Yes" : "No");
              row.setAttribute("CurrentAccount", ssoCurrUser ? "Yes" : "No");
              
              if (ldapSyncEnabled) 
                row.setAttribute("Synchronizable", "Y");
              else
                row.setAttribute("Synchronizable", "N");
                  
              if (reqUrl != null && !reqUrl.trim().equals("")) {
                row.setAttribute("RequestUrl", reqUrl);
              }

              idVO.insertRow(row);
            }
          }
          // Marks the view object as prepared, so the table shows the rows inserted above.
          idVO.setPreparedForExecution(true);
        } // end try
        catch (enabler.SSOTokenExpiredException tee ) {
          // This scenario should not occur because validation is done on Auth processing.
           if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.EXCEPTION) ) {
            // An expired token is only logged, and the page renders with whatever was already set
            // before the exception.
            Utils.writeToLog (METHOD_NAME, 
                   "SSOTokenExpiredException Occured when it should not",
                   currentCtx, AppsLog.EXCEPTION);
          }
        }     
        catch (AuthenticationException ae) {
           if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.EXCEPTION) ) {
             Utils.writeToLog (METHOD_NAME, "user is NOT autheticated ", currentCtx, AppsLog.EXCEPTION);
           }
           // An authentication failure is handled like a proxy session: error message shown, table
           // and footer hidden.
           pageContext.putDialogMessage(new
                          OAException("FND","FND_SSO_NOT_AUTHENTICATED",null, 
                                            OAException.ERROR, null));

              pageBean.findChildRecursive("AccountTableSection").setRendered(false);
              pageBean.findChildRecursive("ContentFooter").setRendered(false);

        } // end authentication exception
        finally {
          // Release global database connection
          Utils.releaseAppsContext();
        }
       
      // end SSO mode  
      } 
    }
    /**
    * Callback function with all controller needs to override to initialization
    * itself. It'll called prior to processFormRquest of the PageBean.
    * @param pageContext - currently executed page context
    * @param pageBean - currently executing page's bean
    */
    public void processFormRequest(OAPageContext pageContext, OAWebBean pageBean) {
      // The framework's default form handling runs before the buttons are examined.
      super.processFormRequest(pageContext, pageBean);

      // variables used for logging
      String METHOD_NAME = "oracle.apps.fnd.sso.webui.AccountSettingPGCO.processFormRequest";
      WebAppsContext currentCtx = null;

      // Each request builds its own context and SSOAppsUser; only the view object rows and
      // transaction values carry over from the render.
      currentCtx = (WebAppsContext)(((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction())).getAppsContext();

      String fromPage = pageContext.getParameter("from");
    
      String reqUrl = (String)pageContext.getTransactionValue("requestUrl");
    
      if ( isSSOMode(pageContext)) {
        
        try {
          
            DataObject sessionParams = 
              pageContext.getNamedDataObject("_SessionParameters");
            HttpServletRequest req = (HttpServletRequest)sessionParams.selectValue(null, "HttpServletRequest");
            // Built again from this request, because no identity object is kept from
            // processRequest.
            SSOAppsUser ssouser = new SSOAppsUser(req);
          
            if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {
              Utils.writeToLog (METHOD_NAME, 
                  "user is autheticated ", currentCtx, AppsLog.STATEMENT);
            }
          
            // nothing is done for these entry pages
            if ("Preferences".equals(fromPage) || "successURL".equals(fromPage)) {
            }

            // userNames is the full list of linked account names; MakeDefault passes it to
            // setDefaultUser, and OkSwitchUser uses it to accept only these names.
            AppsUser[] appsUsers = ssouser.getAppsUsers();
            String[] userNames = new String[appsUsers.length];
            for (int i=0; i<appsUsers.length; ++i) {
              userNames[i]=appsUsers[i].getName();
            }
            // Handle Apply button
            if (pageContext.getParameter("Apply") != null) {
              
               if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {
                Utils.writeToLog (METHOD_NAME, "Apply button pressed.", currentCtx, AppsLog.STATEMENT);
              }
              try {
                // Auto-commit is turned off so all synchronization flags written by
                // saveLDAPSyncOptions are committed together.
                Connection con = currentCtx.getJDBCConnection();
                con.setAutoCommit(false);
                saveLDAPSyncOptions(pageContext);
                con.commit();
              }
              catch (SQLException s) {
                  // error updating db
                  pageContext.putDialogMessage(new OAException("FND","FND_SSO_UPDATE_SESSION_FAILED",null, 
                                                    OAException.ERROR, null));
              }              
                                          
              // set forward URL to current page
              Serializable rootPath[] = {};
              // The page is then forwarded back to itself with Applied=Y; a SQLException only adds
              // an error message before this step.
              pageContext.putTransactionValue("Applied" , "Y");
              // retainAM is true so the application module, its view object rows and the
              // transaction values survive the forward; "N" adds no breadcrumb.
              pageContext.setForwardURLToCurrentPage(new HashMap(), true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
            }
            // Handle cancel button from Preferences
            else if (pageContext.getParameter("Cancel") != null) {
               if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {
                Utils.writeToLog (METHOD_NAME, "Cancel button pressed.", currentCtx, AppsLog.STATEMENT);
              }
              // The parameter string is built up from empty and always ends with the menu,
              // breadcrumb and OAPF flags; without a request URL it is just
              // "&menu=Y&addBreadCrumb=S&OAPF=Y".
              String url = "";

              if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {
                Utils.writeToLog (METHOD_NAME, "from preferences. ", currentCtx, AppsLog.STATEMENT);
              }
              
              if (reqUrl != null && !reqUrl.trim().equals("")) {
                // The request URL is encoded in the session character set so its own & and =
                // characters stay inside the single requestUrl value rather than splitting the
                // query string.
                String reqUrlEnc = URLEncoder.encode(reqUrl, SessionMgr.getCharSet());
                url = url + "&requestUrl=" + reqUrlEnc;
              }
              url = url + "&menu=Y&addBreadCrumb=S&OAPF=Y";
              FunctionSecurity fs = new FunctionSecurity ( currentCtx );
              Function func = fs.getFunction("ICX_SSWA_USER_PREFERENCES");
              String strTarget = fs.getRunFunctionURL ( func, null , fs.getSecurityGroup (0L), url );
             if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {                             
                Utils.writeToLog (METHOD_NAME, "Cancel url = "+strTarget, currentCtx, AppsLog.STATEMENT);
              }
              // Cancel returns to the user preferences function instead of re-rendering this page.
              pageContext.setRedirectURL(strTarget);
            }
            else if (pageContext.getParameter("MakeDefault")!=null) {
              if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {
                Utils.writeToLog (METHOD_NAME, "MakeDefault button pressed. ",
                        currentCtx, AppsLog.STATEMENT);
              }
              
              // Set default user scenario
              String defaultUser=findSelectedUser(pageContext);
              if (defaultUser!=null) {
                if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {
                  Utils.writeToLog (METHOD_NAME, "Setting default account: " + defaultUser, currentCtx, AppsLog.STATEMENT);
                }
                
                try {
                  Connection con = currentCtx.getJDBCConnection();
                  con.setAutoCommit(false);
                  // SSOCommon.setDefaultUser receives both the chosen name and every linked name;
                  // the commit makes the change permanent, and a SQLException shows an error
                  // instead.
                  SSOCommon.setDefaultUser(findSelectedUser(pageContext), userNames);
                  con.commit();
                } catch (SQLException s) {                
                  pageContext.putDialogMessage(new OAException("FND","FND_SSO_UPDATE_SESSION_FAILED",null, 
                                                    OAException.ERROR, null));
                }
              
                // check if request URL provided, if so, redirect to that request page
                String targetURL = pageContext.getParameter("requestUrl");
                if (targetURL!=null && !targetURL.trim().equals("")) {
                  if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {                             
                      Utils.writeToLog (METHOD_NAME, "redirect to request URL", currentCtx, AppsLog.STATEMENT);
                  }
                  try {
                    OAApplicationModule appModule = pageContext.getRootApplicationModule();
                    // The session is validated through the application module before the redirect
                    // target is computed for the current user id.
                    appModule.invokeMethod("appsContextValidateSession");
                    pageContext.sendRedirect(RunFunctionUtil.processRequestURL(targetURL, currentCtx.getUserId(), currentCtx));
                  }
                  catch (IOException ex) {
                    // An IOException from the redirect is rethrown unchecked, since
                    // processFormRequest declares no checked exceptions.
                    throw new RuntimeException("Error when forwarding to requested URL");
                  }
                  
                } else {
                  if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {                             
                      Utils.writeToLog (METHOD_NAME, "refresh current page ", currentCtx, AppsLog.STATEMENT);
                  }
                  Serializable rootPath[] = {};
                  // Without a request URL the page is re-rendered, and MadeDefault=Y makes
                  // processRequest show the confirmation.
                  pageContext.putTransactionValue("MadeDefault" , "Y");
                  pageContext.setForwardURLToCurrentPage(new HashMap(), true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
                }
              } else {
                 if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {                             
                    Utils.writeToLog (METHOD_NAME, "No default user picked from the table ", currentCtx, AppsLog.STATEMENT);
                }
                Serializable rootPath[] = {};
                // No row selected: the page is re-rendered with MadeDefault=N, which
                // processRequest turns into a warning.
                pageContext.putTransactionValue("MadeDefault" , "N");
                pageContext.setForwardURLToCurrentPage(new HashMap(), true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
              }
            }
            else if (pageContext.getParameter("MakeCurrent")!=null) {
              
              Connection con = null;
              try {
                String url="";
                // Three outcomes: a different account opens the confirmation dialog, the same
                // account redirects with AlreadyCurrent=Y, and no selection redirects with
                // MadeCurrent=N.
                String userPicked = findSelectedUser(pageContext);
                // The current name is the first account whose id matches the session user id.
                String currentUser = getCurrentUserName (pageContext, appsUsers);

                if (userPicked != null && !userPicked.equals(currentUser)) {       
                   if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {                             
                       Utils.writeToLog (METHOD_NAME, "MakeCurrent, userPicked = " + userPicked, currentCtx, AppsLog.STATEMENT);
                  }
                  OAException msg1 = new OAException("FND", "FND_SSO_SWITCH_USER_WARNING");
                  OAException msg2 = new OAException("FND", "FND_CANCEL_ALERT");
                  String noUrl = pageContext.getCurrentUrl();
                  // show confirmation message
                  OADialogPage dialog = new OADialogPage(OAException.WARNING, msg1,
                                                         msg2, noUrl ,noUrl);
                  // The OK button is named OkSwitchUser, so its post reaches the OkSwitchUser
                  // branch of this method.
                  dialog.setOkButtonItemName("OkSwitchUser");
                  dialog.setOkButtonToPost(true);
                  dialog.setNoButtonToPost(true);
                  // Both buttons post back to this page, and the chosen name travels as the
                  // userPicked form parameter because this request's row selection is not kept.
                  dialog.setPostToCallingPage(true);
                  Hashtable hashtable = new Hashtable(1);
                  hashtable.put("userPicked", userPicked);
                  // The single entry of this table becomes the userPicked request parameter read
                  // by the OkSwitchUser branch.
                  dialog.setFormParameters(hashtable);
                  // post to same page to process Ok events for dialog page.
                  if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {
                    Utils.writeToLog (METHOD_NAME, "MakeCurrent, noUrl: " + noUrl, currentCtx, AppsLog.STATEMENT);
                  }
                  // Cancelling the dialog leads back to the current URL, as both dialog URLs are
                  // set to it.
                  pageContext.redirectToDialogPage(dialog);
                } else { // the same user is as current user, or no user picked
                  if (userPicked != null && userPicked.equals(currentUser)) { // the same user as current user
                        if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {
                        Utils.writeToLog(METHOD_NAME, "current user is same as the picked user", currentCtx, AppsLog.STATEMENT);
                      }
                       url = "&AlreadyCurrent=Y";
                  } else { // no user picked
                      if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {
                        Utils.writeToLog(METHOD_NAME, "no current user picked from table", currentCtx, AppsLog.STATEMENT);
                      }
                       url = "&MadeCurrent=N";
                  }
                  FunctionSecurity fs = new FunctionSecurity ( currentCtx );
                  Function func = fs.getFunction("SSOACCOUNTSETTINGS");
                  String strTarget = fs.getRunFunctionURL ( func, null , fs.getSecurityGroup (0L), url );         
                  // The redirect carries either AlreadyCurrent=Y or MadeCurrent=N, which
                  // processRequest turns into a warning.
                  pageContext.sendRedirect(strTarget);
                }                
              } catch (RuntimeException ex) {
                try {
                  if (con != null) {
                    con.rollback();
                  }
                } catch (SQLException s) { }
                // Any RuntimeException is rethrown unchanged after the rollback attempt, so the
                // framework still sees it.
                throw ex;
              } catch (IOException ex) {
                // An IOException from sendRedirect is wrapped in an unchecked exception.
                throw new RuntimeException("Error when forwarding to requested URL");
              }
              
            // end MakeCurrent
            } else if (pageContext.getParameter("OkSwitchUser")!=null) {
              Connection con = null;
              try {
                String pickedUserName = pageContext.getParameter("userPicked");
                // userPicked comes from a posted form field, so it is checked against the linked
                // account names; an unlisted name redirects with MadeCurrent=N and returns before
                // any session change.
                if (!isLinkedUser(pickedUserName, userNames)) {
                  if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {
                    Utils.writeToLog (METHOD_NAME, "OkSwitchUser, picked user is not an account of the SSO user",
                        currentCtx, AppsLog.STATEMENT);
                  }
                  FunctionSecurity fs = new FunctionSecurity ( currentCtx );
                  Function func = fs.getFunction("SSOACCOUNTSETTINGS");
                  String strTarget = fs.getRunFunctionURL ( func, null , fs.getSecurityGroup (0L), "&MadeCurrent=N" );
                  pageContext.sendRedirect(strTarget);
                  return;
                }
                // The name is turned into a user id for the new security context.
                int pickedUserID = currentCtx.getUserIdFromName(pickedUserName);
                if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {                             
                    Utils.writeToLog (METHOD_NAME, "action is OkSwitchUser, userPickedID = "+pickedUserID,
                        currentCtx, AppsLog.STATEMENT);
                }
                
                // process the login of the picked user here
                // TODO: actually, after disabling old user's session. should we keep the SDK token?
                
                // disable old session
                String SessID = currentCtx.getSessionCookieValue(); 
                // The old session is disabled before the new security context and session are
                // created, so the two sessions are never active together.
                currentCtx.disableUserSession(SessID);
                // set the new user's security context
                int respID=-1;
                int respAppID=-1;
                int OrgID=-1;
                int SecGrpID=-1;
                int NLSLangID=-1; 
                // Only the user is set; responsibility, responsibility application, org, security
                // group and language are all passed as -1.
                currentCtx.setSecurityContext(respID, pickedUserID, 
                      respAppID, OrgID, SecGrpID, NLSLangID, null);
                
                // Now set new session and associate it with the new user.
                SessionHandler.createSession(req,(HttpServletResponse)sessionParams.selectValue(null, "HttpServletResponse"), 
                    ssouser, pickedUserName, currentCtx.getCurrLangCode());
                // Forward to the new user's HOME page, not the Account Settings page                             
               if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {                             
                    Utils.writeToLog (METHOD_NAME, "OkSwitchUser, go to new user's HOME page ", currentCtx, AppsLog.STATEMENT);
                }
                String retEnc = "";
                FunctionSecurity fs = new FunctionSecurity ( currentCtx );
                Function func = fs.getFunction("OAHOMEPAGE");
                // The home page function URL is built with security group -1 and an empty
                // parameter string, and the user is sent there instead of back to this page.
                String homeURL = fs.getRunFunctionURL ( func, null , fs.getSecurityGroup (-1L), retEnc );
                if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {                             
                    Utils.writeToLog (METHOD_NAME, "homeURL: "+homeURL, currentCtx, AppsLog.STATEMENT);
                }
                pageContext.sendRedirect(homeURL);
              } catch (RuntimeException ex) {
                // DialogPage postback handling
                try {
                  if (con != null) {
                    con.rollback();
                  }
                } catch (SQLException s) { }
                throw ex;
              } catch (IOException ex) {
                // DialogPage postback handling
                throw new RuntimeException("Error when forwarding to requested URL");
              } catch (Exception ex) {
                // DialogPage postback exception handling
               if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {                             
                    Utils.writeToLog (METHOD_NAME, "Exception Occured on processFormRequest (MakeCurrent) ", currentCtx, AppsLog.STATEMENT);
                }
              } 
              finally {
                // Release connection
                if (con != null) {
                  // Releases the connection only when con was set in this branch.
                  Utils.releaseConnection();
                }
              }
            }
          
        } catch (enabler.SSOTokenExpiredException tee ) {
          // This scenario should not occur because validation is done on Auth level listener.
           if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.EXCEPTION) ) {                             
              // As in processRequest, an expired token is only logged.
              Utils.writeToLog (METHOD_NAME, 
               "SSOTokenExpiredException Occured when it should not", currentCtx, AppsLog.EXCEPTION);
            }
        }
        catch (AuthenticationException ae) {
         // Unlike processRequest, an authentication failure here is only logged and no message is
         // shown.
         if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.EXCEPTION) ) {                             
              Utils.writeToLog (METHOD_NAME, "user is NOT authenticated", currentCtx, AppsLog.EXCEPTION);
            }               
        } // end authentication exception
        finally {
          // The apps context is released however the SSO branch ends.
          Utils.releaseAppsContext();
        } // end finally

      // end SSO mode  
      }
  
    }
   
    /** Returns if SSO mode is valid. Postback is not valid if in Nav login mode
     */
    private boolean isSSOMode(OAPageContext pageContext) {
      // Single sign-on mode is true only when the APPS_SSO profile is SSWA_SSO, SSO_SDK or PORTAL;
      // any other value, including null, gives false.
      boolean isSSOMode = false;
      
      
      String METHOD_NAME = "oracle.apps.fnd.sso.webui.AccountSettingPGCO.isSSOMode";
      WebAppsContext currentCtx = (WebAppsContext)(((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction())).getAppsContext();
          
      
      String appsSSOProf = pageContext.getProfile("APPS_SSO");
      
      
      if ("SSWA_SSO".equals(appsSSOProf) || 
          "SSO_SDK".equals(appsSSOProf) || 
          "PORTAL".equals(appsSSOProf)) {
        isSSOMode = true;
      }
     if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {                             
                    // The profile value is logged on every call, whatever the result.
                    Utils.writeToLog (METHOD_NAME, "appsSSOProf = " + appsSSOProf, 
                       currentCtx, AppsLog.STATEMENT);
      } 
      return isSSOMode;
    }
    
    // returns the name of the first row whose Select flag is "Y", or null
    private String findSelectedUser (OAPageContext pageContext) {
      // variables used for logging
      String METHOD_NAME = "oracle.apps.fnd.sso.webui.AccountSettingPGCO.isSSOMode";
      // Reads the same SSOAppsUsersVO that processRequest fills, so the rows and their Select
      // flags come from the posted table.
      OAApplicationModule appModule = pageContext.getRootApplicationModule();
      WebAppsContext currentCtx = (WebAppsContext)(((OADBTransactionImpl)appModule.getOADBTransaction())).getAppsContext();
      
      OAViewObject idVO = (OAViewObject) appModule.findViewObject("SSOAppsUsersVO");
      // reset puts the iterator before the first row, so each next() in the loop returns rows from
      // the first one on.
      idVO.reset ();
      Row row = null;
      String user = null;
      String selectFlag = null;
      for (int i=0; i<idVO.getFetchedRowCount(); ++i) {
        row = idVO.next ();
        
        // A row whose Select is null keeps the previous row's flag, but the loop stops at the
        // first Y, so a carried-over value is never Y.
        if (row.getAttribute("Select")!=null)
          selectFlag = row.getAttribute("Select").toString();
        
        if ("Y".equals(selectFlag)) {
          // Rows after the first Y are not read; with rows A (N), B (Y), C (Y) the result is B.
          user = row.getAttribute("Name").toString();
          if ( ((AppsLog) currentCtx.getLog()).isEnabled(AppsLog.STATEMENT) ) {   
            Utils.writeToLog (METHOD_NAME, "found user " + user + " at row " + i, currentCtx, AppsLog.STATEMENT);
          }
          break;
        }
        
      }
      return user;
    }
    
    private void saveLDAPSyncOptions (OAPageContext pageContext) {
      // Writes the Synchronizable value of every fetched row, selected or not, under that row's
      // account name.
      OAViewObject idVO = (OAViewObject) pageContext.getRootApplicationModule().findViewObject("SSOAppsUsersVO");
      idVO.reset ();
      Row row = null;
      String user = null;
      String selectFlag = null;
      for (int i=0; i<idVO.getFetchedRowCount(); ++i) {
        row = idVO.next ();
        // save the LDAP sync option as shown on the UI
        SSOCommon.setUserLevelLDAPSync(row.getAttribute("Name").toString(), row.getAttribute("Synchronizable").toString());
        
      }      
    }
    
    /**
     * The session user id is converted to BigDecimal through its string form and compared with
     * compareTo, which ignores scale.
     */
    private boolean isCurrentUser (OAPageContext pageContext, BigDecimal userID) {
      int currUserID = pageContext.getUserId();
      
      if ( userID.compareTo(new BigDecimal(String.valueOf(currUserID))) == 0)
        return true;
      else
        return false;
    }
    
    /**
     * True in single sign-on mode, when the login mode is SSO, or when it is BOTH and the request
     * is not in PHP mode.
     */
    private boolean shouldShowSection (OAPageContext pageContext, HttpServletRequest req) {
      return ( isSSOMode (pageContext) || 
               "SSO".equals(SSOCommon.getLoginMode())
               ||
               ("BOTH".equals(SSOCommon.getLoginMode()) && !SessionMgr.isPHPMode(req))
             );
    }
    
    /**
     * The result comes only from SSOCommon.isMultiAccountAllowed; the initial true is always
     * overwritten.
     */
    private boolean canAddAccount() {
      boolean can = true;

      // first check the preference
      can = SSOCommon.isMultiAccountAllowed();

      return can;
    }
    
    /**
       * process global buttons
       */
    private void processGlobalButtons(OAPageContext pageContext) { 

      // The menu context is cleared and the layout prepared for rendering first, so the global
      // buttons exist before the loop reads them.
      OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
      OARenderingContext rc = pageContext.getRenderingContext();
      
      // reset the menu context before preparing the page layout for rendering
      pageContext.clearMenuContext();
      pageLayoutBean.prepareForRendering(pageContext);



      OAWebBean globalButtonsBean = (OAWebBean)pageLayoutBean.getGlobalButtons();
      int globalButtonsChildCount = globalButtonsBean.getIndexedChildCount();
      String name = null;
      OAWebBean button = null;

      // Each global button is looked up by its name attribute; only ICX_LOGOUT is made visible,
      // and every other button keeps its setting.
      for (int nLoop=0; nLoop<globalButtonsChildCount; nLoop++) {

        OAWebBean globalButton = 
           (OAWebBean)globalButtonsBean.getIndexedChild(nLoop);
        // evaluate the name attribute for every button
        name = globalButton.getAttributeValue(rc, NAME_ATTR).toString();
        button = globalButtonsBean.findChildRecursive(name);

        if (name.equals("ICX_LOGOUT"))
          button.setRendered(true);
      }
    }

    /**
     * A proxy session is detected when the context's isProxySession returns any non-null value.
     */
    private boolean isProxySession (OAPageContext pageContext) {
      int isProxySession = 1;
      
      OAApplicationModule appModule = pageContext.getRootApplicationModule();
      WebAppsContext currentCtx = (WebAppsContext)(((OADBTransactionImpl)appModule.getOADBTransaction())).getAppsContext();
      
      return (currentCtx.isProxySession() != null);
    }
    
    // returns true if the name is one of the given account names
    private boolean isLinkedUser (String name, String[] names) {
      // A null name or list gives false; otherwise the match is an exact, case-sensitive equals
      // against each name.
      if (name == null || names == null) {
        return false;
      }
      for (int i=0; i<names.length; ++i) {
        if (name.equals(names[i])) {
          return true;
        }
      }
      return false;
    }
    
    /**
     * Returns the name of the first account whose id matches the session user; if none matches it
     * returns the last name examined, and null for a null or empty array.
     */
    private String getCurrentUserName (OAPageContext pageContext, AppsUser[] aUsers) {

      String user = null;
      
      if (aUsers != null) {
        for (int i=0; i<aUsers.length; ++i) {
          user = aUsers[i].getName();
          if (isCurrentUser(pageContext, aUsers[i].getId())) {
           break;
          }           
        }  
        
        
      }   
        
      return user;
    }
    
    
}
