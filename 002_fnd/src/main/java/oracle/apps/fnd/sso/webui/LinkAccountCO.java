/*
 * Controller for a page where an SSO user links their identity to an existing local applications
 * account by entering that account's username and password. processRequest prepares the page: it
 * focuses the Username field and hides every global button except logout. When reached from
 * PickUser it sets the title and help text, and it turns an errCode request parameter into an
 * error message, hiding the whole form when the multiple-accounts profile is off.
 * processFormRequest either handles Cancel by redirecting according to fromPage, or links the
 * account; then, depending on fromPage, it switches the session and redirects to requestUrl, or
 * commits default-user and LDAP sync settings and redirects to an account or preferences function.
 * Both methods take the shared apps context from Utils and, in finally, release it only when it
 * did not exist on entry.
 */
package oracle.apps.fnd.sso.webui;

import com.sun.java.util.collections.HashMap;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.NLSLocale;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.RunFunctionUtil;
import oracle.apps.fnd.sso.AppsUser;
import oracle.apps.fnd.sso.AuthenticationException;
import oracle.apps.fnd.sso.LinkAccountException;
import oracle.apps.fnd.sso.SSOAppsUser;
import oracle.apps.fnd.sso.SSOCommon;
import oracle.apps.fnd.sso.SessionHandler;
import oracle.apps.fnd.sso.SessionMgr;
import oracle.apps.fnd.sso.Utils;
import oracle.apps.fnd.util.URLEncoder;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.data.DataObject;
import oracle.apps.fnd.sso.enabler.SSOTokenExpiredException;

// ---------------------------------------------------------------------------
public class LinkAccountCO extends OAControllerImpl {

  //  This will record the RCS version when the class is loaded into memory
  public static final String RCS_ID = "$Header: LinkAccountCO.java 120.12.12020000.3 2013/09/25 15:25:49 devuser ship $";
  /**
   * Evaluated in the static initializer, so the version string above is registered with
   * VersionInfo as soon as the class is loaded; the boolean only keeps the call's result.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso.webui");

  // ---------------------------------------------------------------------------
  public LinkAccountCO() {
	  
	  
  }

// --------------------------------------------------------------------------- 
  public void processRequest(OAPageContext pageContext, 
                             OAWebBean      webBean)
  {
    // The framework controller does its standard setup first, before this page adjusts titles,
    // help text and rendered flags on the bean tree.
    super.processRequest(pageContext, webBean);     
    //Activate Logging
    AppsLog log         = null;
    int     logOrigin   = 0;
    boolean procEnabled = false;
    // The flag is read before Utils.getAppsContext runs, because that call may create a context;
    // finally releases only a context that this method brought into being and leaves one set up by
    // an outer caller in place.
    boolean appInitFlag = false;

    //Remember whether an apps context already exists.
    appInitFlag = Utils.isAppsContextAvailable();

    // The same name is used for every log entry and for asking which log levels are enabled, so
    // the levels can be configured for this method alone.
    String fnName = "oracle.apps.fnd.sso.webui.LinkAccountCO" + ".processRequest";
    try
    {

      // Every later step, including the profile lookup for errCode, reads from this context; it is
      // fetched inside the try so the finally block still runs if setup fails.
      WebAppsContext ctx = Utils.getAppsContext();
      log = Utils.getLog(ctx);
      // Levels are checked once up front, so each log.write below is guarded by a cheap boolean
      // instead of building message strings that would be thrown away.
      boolean excEnabled = log.isEnabled(fnName, AppsLog.EXCEPTION);
      procEnabled = log.isEnabled(fnName, AppsLog.PROCEDURE);
      boolean stmtEnabled = log.isEnabled(fnName, AppsLog.STATEMENT);
      
      if(procEnabled)
        log.write(fnName, "BEGIN", AppsLog.PROCEDURE);     

    // Focus the Username field when the page loads.
	 OAWebBean parent = (OAWebBean) webBean.getAttributeValue("parent");
    // Climbs the bean tree one parent at a time; the type test runs after each step up, and the
    // loop ends with parent null if the chain runs out before an OABodyBean is met.
    boolean found = false;
    while (!found  && parent != null) 
    {
         parent =(OAWebBean) parent.getAttributeValue(PARENT);
         if(parent instanceof OABodyBean) found=true;
    }
    // Only a found body bean gets the onLoad script; with no body bean in the chain the page still
    // loads, just without focus on Username.
    if(found)
        ((OABodyBean)parent).setOnLoad("document.DefaultFormName.Username.focus();");
   
    //Process Global Buttons; hide every global button except logout.
    processGlobalButtons(pageContext);

    // The layout bean is fetched once and shared by the title, help text and field-hiding steps
    // that follow.
    OAPageLayoutBean pageBean = pageContext.getPageLayoutBean();
    String errMsg = null;
    String fromPage = pageContext.getParameter("fromPage");
    
    // Title and help are set only for arrivals from PickUser; for any other fromPage, including
    // none, the layout keeps what it already has. The null test comes first, so a missing
    // parameter never reaches equals.
    if (fromPage != null && fromPage.equals("PickUser")){
	    String pageTitle = pageContext.getMessage("FND", "SSO_LINK_ACCOUNT_PAGE_TITLE", null);
	    if (pageTitle != null)
	    {
	      pageBean.setAttributeValue(UIConstants.TITLE_ATTR, pageTitle);
	    }
	
	    String pageHelp = pageContext.getMessage("FND", "SSO_LINK_ACCOUNT_PAGE_HELP", null);
	    if (pageHelp != null)
	    {
	      // Requires a child named PageHelp in the layout, since the cast and setText run on the
	      // lookup result without a null check.
	      OAStaticStyledTextBean helpText = 
	        (OAStaticStyledTextBean)pageBean.findIndexedChildRecursive("PageHelp");
	      helpText.setText(pageHelp);
	    }
    }

    // get forward URL from parameters
    String fwd = pageContext.getParameter("requestUrl");
    // requestUrl is read here only for logging; processRequest does not otherwise use it.
    if(stmtEnabled)
    {
       String msg = "requestUrl= " + fwd;
       log.write(fnName, msg, AppsLog.STATEMENT);
    }
                                                                                                         
    // The raw servlet request comes from the framework's _SessionParameters data object, because
    // SSOAppsUser is built from it and errCode is read from it directly rather than through
    // pageContext.
    HttpServletRequest servletRequest = 
        (HttpServletRequest)pageContext.getNamedDataObject("_SessionParameters").
                              selectValue(null, 
                                          "HttpServletRequest");
    
    try
    {
      // Building the SSO user comes before any errCode handling, so if it throws, the error
      // message step is skipped and the catches below decide what the page shows.
      SSOAppsUser appsUser = new SSOAppsUser(servletRequest);

      // errCode carries an FND message name from the page that sent the user here; an absent or
      // empty value means no message is shown and the form renders normally.
      errMsg = servletRequest.getParameter("errCode");
	
	    if (errMsg != null && !errMsg.equals(""))
	    {
	      if(stmtEnabled)
	        log.write(fnName, "Linked users exist but all expired", AppsLog.STATEMENT);
	  
		 
	      // The profile picks the variant of the message and whether the form stays usable; a null
	      // profile is treated the same as N.
	      String link_acct = ctx.getProfileStore().getProfile("APPS_SSO_ALLOW_MULTIPLE_ACCOUNTS");
		  
		if(stmtEnabled)
        {
           String msg = "APPS_SSO_ALLOW_MULTIPLE_ACCOUNTS: " + link_acct ;
           log.write(fnName, msg, AppsLog.STATEMENT);
         }
	  
	      // Single-account mode: another link is not allowed, so the error is shown and every
	      // input and button is hidden, leaving only the message.
	      if( link_acct == null || link_acct.equals("N") )
	      {
		      // if single account then set different error message.
		      if(stmtEnabled)
                log.write(fnName, "Mulitple linking disabled", AppsLog.STATEMENT);
                  
		      // Only these two message names get a _NO_MULT variant; for example FND_SSO_ALL_EXP
		      // becomes FND_SSO_ALL_EXP_NO_MULT and FND_SSO_PEND becomes FND_SSO_PEND_NO_MULT,
		      // while any other errCode is shown unchanged.
		      if (errMsg != null && (errMsg.equals("FND_SSO_ALL_EXP") 
                        || errMsg.equals("FND_SSO_PEND")) )
		      {
		        errMsg = errMsg + "_NO_MULT";
		      }
      
	        // The errCode value is used directly as an FND message name, so the sending page must
	        // pass a name that exists in the FND message set.
	        OAException msg = new OAException(
            "FND", errMsg, null, OAException.ERROR, null);
	        pageContext.putDialogMessage(msg);
          
          // Clearing the title removes the page heading so the dialog message stands alone on the
          // page.
          pageBean.setAttributeValue(UIConstants.TITLE_ATTR, null);
          
          // Each named child must exist in the layout, because setRendered is called on every
          // lookup result without a null check.
          pageBean.findChildRecursive("PageHelp").setRendered(false);
          pageBean.findChildRecursive("Username").setRendered(false);
          pageBean.findChildRecursive("Password").setRendered(false);
          pageBean.findChildRecursive("Cancel").setRendered(false);
          pageBean.findChildRecursive("OK").setRendered(false);
          pageBean.findChildRecursive("RequiredTableLayout").setRendered(false);
              
          
                                              
	      }
		  else
		  {
	       // Multiple accounts are allowed: the errCode message is shown as an error, but the form
	       // stays visible so the user can still link another account.
	       if(stmtEnabled)
            log.write(fnName, "Mulitple linking enabled", AppsLog.STATEMENT);
             
           OAException msg = new OAException(
					 "FND", errMsg, null, OAException.ERROR, null);
					pageContext.putDialogMessage(msg);
		  }
	    }
		} 
    catch (SSOTokenExpiredException ste)
    {
      // An expired token is only logged; no message is shown and the page renders as built so far.
      if(excEnabled)
      {
        log.write(fnName,"SSOTokenExpiredException Occured when it should not",
                            AppsLog.EXCEPTION);
        log.write(fnName, ste, AppsLog.EXCEPTION); 
      }
    }
    catch (AuthenticationException ae)
    {
      // An unauthenticated user gets FND_SSO_NOT_AUTHENTICATED and MainRN is hidden, so the link
      // form is not rendered at all.
      if(excEnabled)
      {
       log.write(fnName, "user is NOT authenticated ", AppsLog.EXCEPTION);
       log.write(fnName, ae, AppsLog.EXCEPTION); 
      }
       
      OAException msg = new OAException ("FND","FND_SSO_NOT_AUTHENTICATED", null, OAException.ERROR, null);
      pageContext.putDialogMessage(msg);

      // hide the main region
      webBean.findChildRecursive("MainRN").setRendered(false);     
    }
          
			
    }//end of try
	finally
    {         
      // procEnabled stays false if the context or log could not be obtained, so this guard also
      // keeps log.write from running on a null log.
      if(procEnabled)
       log.write(fnName, "END", AppsLog.PROCEDURE);      
      //If the AppsContext is initialized in the method.
      //Release it.
      if(appInitFlag == false) 
      {
        // Releasing only when no context existed on entry leaves a context created by an outer
        // caller in place for that caller.
        Utils.releaseAppsContext();
      }          
    } 
  
  }

  // ---------------------------------------------------------------------------
  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean      webBean)
  {
    // Runs the framework's form handling before this method chooses between the Cancel path and
    // account linking.
    super.processFormRequest(pageContext, webBean);

    // Activate logging facility.
    //This is the fnName used for logging.
    String fnName = "oracle.apps.fnd.sso.webui.LinkAccountCO.processFormRequest";
    
    //This is the auditing logging facility.
    AppsLog log         = null;
    int     logOrigin   = 0;
    boolean procEnabled = false;
    //Flag to indicate whether an apps context already existed before this method.
    boolean appInitFlag = false;

    //Remember whether an apps context already exists.
    appInitFlag = Utils.isAppsContextAvailable();

    // Same context rule as processRequest: appInitFlag was read before getAppsContext, so finally
    // releases only a context created here.
    try
    {
      //Initialize applications context.
      WebAppsContext ctx = Utils.getAppsContext();
      log = Utils.getLog(ctx);
      boolean excEnabled = log.isEnabled(fnName, AppsLog.EXCEPTION);
      procEnabled = log.isEnabled(fnName, AppsLog.PROCEDURE);
      boolean stmtEnabled = log.isEnabled(fnName, AppsLog.STATEMENT);
      if(procEnabled )
        log.write(fnName, "BEGIN", AppsLog.PROCEDURE);

     // Both request and response are needed: the request builds SSOAppsUser and feeds
     // switchSession, and the response receives the refreshed session cookie in the successUrl
     // path.
     DataObject sessionParams = 
       pageContext.getNamedDataObject("_SessionParameters");
     HttpServletRequest servletRequest = 
       (HttpServletRequest)sessionParams.selectValue(null, 
                                                     "HttpServletRequest");                                  
    
     HttpServletResponse servletResponse = 
       (HttpServletResponse)sessionParams.selectValue(null, 
                                                      "HttpServletResponse");
                                        
    
      // The Cancel parameter is present only when that button submitted the form; any other
      // submit, including OK, falls through to the linking branch.
      String cancelButton = pageContext.getParameter("Cancel");
      if (cancelButton != null)
      {
        //get forward URL from parameters
        String fromPage = pageContext.getParameter("fromPage"); 
        String fwd = pageContext.getParameter("requestUrl");
        if(stmtEnabled)
        {
          String msg = "requestUrl= " + fwd;
          log.write(fnName, msg, AppsLog.STATEMENT);
        }
                                                                     
        // Stays null in the successUrl case, where no redirect is set and the page re-renders
        // showing the message instead.
        String cancelUrl = null;
                                         
        // When the link page was reached from successUrl, cancelling gives no page to return to,
        // so the existing comment's informational text is delivered as an error and no redirect is
        // set.
        if (fromPage != null && fromPage.equals("successUrl"))
		    {
		     //If linking account page is first page, 
		     //must display an informational error message 
		     //stating that the user account is not set up to access Oracle Applications.
		
		      OAException message = 
		        new OAException("FND", "FND_SSO_ACCOUNT_NOT_SETUP", null, OAException.ERROR, null);
		      pageContext.putDialogMessage(message);
                                                      
    	  }
    	  else if (fromPage != null && fromPage.equals("PickUser"))
	      {
          if(stmtEnabled)
            log.write(fnName, "Coming from PickUser ", AppsLog.STATEMENT);
          
          // requestUrl is carried forward to the target page; a non-blank value becomes
          // &requestUrl= followed by the value URL-encoded in SessionMgr's character set, and a
          // blank or missing one adds nothing.
          String queryString = "";
		      if (fwd != null && !fwd.trim().equals("")) {
            queryString = "&requestUrl=" + 
                       URLEncoder.encode(fwd, SessionMgr.getCharSet());
          }
    
          //use function security to get url so that users can use DMS menu
          FunctionSecurity funSecurity = new FunctionSecurity(ctx); 
          // The URL is built by FunctionSecurity from the function name, with security group 0 and
          // the query string appended; the same call shape is used for all three Cancel targets.
          Function function = funSecurity.getFunction("SSOACCOUNTSETTINGS");
  
          cancelUrl = funSecurity.getRunFunctionURL(function,null,
                          funSecurity.getSecurityGroup(0L),queryString);
              
          if(stmtEnabled)
          {
            String msg = "cancel url= " + cancelUrl;
            log.write(fnName, msg, AppsLog.STATEMENT);
          }
               
          // Cancel from PickUser returns to the SSOACCOUNTSETTINGS function, keeping the encoded
          // requestUrl.
          pageContext.setRedirectURL(cancelUrl);
        }
        else if (fromPage != null && fromPage.equals("Preferences"))
        {
          // Preferences is the only Cancel case that returns to ICX_SSWA_USER_PREFERENCES; the
          // query string is built the same way as for PickUser.
          if(stmtEnabled)
            log.write(fnName, "Coming from Preferences ", AppsLog.STATEMENT);
         
          String queryString = "";
          if (fwd != null && !fwd.trim().equals(""))
    	    {
		        queryString = "&requestUrl=" + 
		                   URLEncoder.encode(fwd, SessionMgr.getCharSet());
          }
                                                                        
          FunctionSecurity funSecurity = new FunctionSecurity(ctx);
          Function function = funSecurity.getFunction("ICX_SSWA_USER_PREFERENCES");
                                                                                                                         
          cancelUrl = funSecurity.getRunFunctionURL(function,null,
                                    funSecurity.getSecurityGroup(0L),queryString);
                                
          if(stmtEnabled)
          {
            String msg = "cancel url= " + cancelUrl;
            log.write(fnName, msg, AppsLog.STATEMENT);
          }
             
          pageContext.setRedirectURL(cancelUrl);
      	}
        else
        {         
	        // Any other or missing fromPage is treated like PickUser and goes to
	        // SSOACCOUNTSETTINGS.
	        if(stmtEnabled)
            log.write(fnName, "Coming from other destinations ", AppsLog.STATEMENT);
         
          String queryString = "";
          if (fwd != null && !fwd.trim().equals("")) {
		          queryString = "&requestUrl=" + 
                         URLEncoder.encode(fwd, SessionMgr.getCharSet());
          }
                                                                         
          FunctionSecurity funSecurity = new FunctionSecurity(ctx); 
          Function function = funSecurity.getFunction("SSOACCOUNTSETTINGS");
          cancelUrl = funSecurity.getRunFunctionURL(function,null,
                                      funSecurity.getSecurityGroup(0L),queryString);
                                
          if(stmtEnabled)
          {
            String msg = "cancel url= " + cancelUrl;
            log.write(fnName, msg, AppsLog.STATEMENT);
          }
             
          pageContext.setRedirectURL(cancelUrl);
        }
      }
      else
      {
       try
       {
         // The SSO user is built before the field checks, so an SSO failure is reported by the
         // outer catches even when Username or Password is blank.
         SSOAppsUser appsUser = new SSOAppsUser(servletRequest);
         String username = pageContext.getParameter("Username");
         String password = pageContext.getParameter("Password");
         
         // Only the username is logged; this method never writes the password to the log.
         if(stmtEnabled)
         {
            String msg = "username = : " + username ;
            log.write(fnName, msg, AppsLog.STATEMENT);
         }
         
         // A value made only of spaces counts as empty; trim is used just for this test, and the
         // untrimmed values are what reach linkUser.
         if ((username == null || username.trim().equals("")) || 
              (password == null || password.trim().equals(""))) 
         {
           if(stmtEnabled)
              log.write(fnName, "username or  password is null ", AppsLog.STATEMENT);
            
           OAException msg = 
            new OAException ("FND","FND_SSO_USER_PASSWD_EMPTY", null, OAException.ERROR, null);
           pageContext.putDialogMessage(msg);
         }
         else
         {
          // continuing link user process;
          String fwd = pageContext.getParameter("requestUrl");
          String fromPage = pageContext.getParameter("fromPage");
          HashMap infoMap = new HashMap();

          // checks if coming from success url
          if (fromPage != null && fromPage.equals("successUrl"))
          {
            // successUrl branch: after linking, the current session is switched to the linked
            // user, the session cookie is refreshed and the browser is sent to requestUrl; unlike
            // the other branches, no commit is issued here.
            if(stmtEnabled)
              log.write(fnName, "coming from success URL", AppsLog.STATEMENT);
            try
            {
              /* try to preserve the nls session */
              NLSLocale nlsLocale = ctx.getNLSLocale();
              // NLS values are captured before linkUser and switchSession and reapplied after
              // both, so the language, date, number, sort and territory settings in effect before
              // the switch are put back onto ctx.
              String pNLSLanguage = ctx.getNLSLanguage();
              String pNLSDateFormat = ctx.getNLSDateFormat();
              String pNLSDateLang = ctx.getNLSLanguage();
              String pNLSNumChar = nlsLocale.getNLSNumericCharacters();
              String pNLSSort = nlsLocale.getNLSSort();
              String pNLSTerritory = nlsLocale.getNLSTerritory();

              // If linkUser throws, switchSession, the cookie update and the redirect are all
              // skipped and the matching catch below shows a message instead.
              appsUser.linkUser(username, password);
              if(stmtEnabled)
                log.write(fnName, "Linked account OK", AppsLog.STATEMENT);

              
			  // The cookie is refreshed from ctx only after the switch, so the response carries
			  // the session as it stands once the linked user is in place.
			  SessionHandler.switchSession(ctx, servletRequest, appsUser, username);		  
              WebRequestUtil.updateSessionCookie(servletRequest, servletResponse, ctx);

              if(stmtEnabled)
                log.write(fnName, "Switched account OK", AppsLog.STATEMENT);
                             
              // Restores the captured values onto ctx after the switch has run.
              ctx.setNLSContext(pNLSLanguage, pNLSDateFormat, pNLSDateLang, 
                                pNLSNumChar, pNLSSort, pNLSTerritory);
        
              if(stmtEnabled)
              {
                String msg = "NLSSettings" + "\n" + 
                "     pNLSLanguage=" + pNLSLanguage + "\n" + 
                "     pNLSDateFormat=" + pNLSDateFormat + "\n" + 
                "     pNLSDateLang=" + pNLSDateLang + "\n" + 
                "     pNLSNumChar=" + pNLSNumChar + "\n" + 
                "     pNLSSort=" + pNLSSort + "\n" + 
                "     pNLSTerritory=" + pNLSTerritory + "\n";
                log.write(fnName, msg, AppsLog.STATEMENT);
              }
             
      		  if(stmtEnabled)
              {
                String msg  = "Redirect URL => " + fwd;
                 log.write(fnName, msg, AppsLog.STATEMENT);
              }
      
      		  String newUrl = null;
      		  // requestUrl is run through RunFunctionUtil with the user id now held by ctx, so the
      		  // redirect target is processed for the switched user rather than sent as received.
      		  newUrl = RunFunctionUtil.processRequestURL(fwd, ctx.getUserId(), ctx);
              if (stmtEnabled)
              {
                String msg  = "After func security scan:: " + newUrl;
                 log.write(fnName, msg, AppsLog.STATEMENT);
              }
      			
              pageContext.sendRedirect(newUrl);
          	  
              
            } 
			catch (AuthenticationException ae)
			{
			  // Each failure below shows an error dialog and leaves the user on the link page, so
			  // they can correct the entry and try again.
			  if (excEnabled)
              {
                log.write(fnName, "AuthenticationException (failed to link user exception) thrown", AppsLog.EXCEPTION);
                log.write(fnName, ae, AppsLog.EXCEPTION);
              }
			  OAException msg = 
                  new OAException("FND", "FND_SSO_LINK_USER_FAILED", null, OAException.ERROR, null);
				pageContext.putDialogMessage(msg);
            } 
			catch (LinkAccountException linkex) 
			{
			  if (excEnabled)
			  {
                log.write(fnName, "LinkAccountException thrown: " + linkex.getMessage(), AppsLog.EXCEPTION);
				log.write(fnName, linkex, AppsLog.EXCEPTION);
              }
			  // The exception's message text is used as the FND message name, so a
			  // LinkAccountException here must carry a valid name; the other branches show
			  // FND-9921 for this exception instead.
			  OAException msg = 
				  new OAException("FND", linkex.getMessage(), null, OAException.ERROR, null);
			  pageContext.putDialogMessage(msg);
			} 
			catch (SQLException e)
			{
			  if (excEnabled)
              {
                log.write(fnName, "LinkAccountException failed due SQLException", AppsLog.EXCEPTION);
                 log.write(fnName, e, AppsLog.EXCEPTION);
              }
			  
			  OAException msg = new OAException("FND", "FND_SSO_LINK_USER_FAILED", null, OAException.ERROR, null);
			  pageContext.putDialogMessage(msg);
				  
          } 
		  catch (RuntimeException rre)
		  {
			// Runtime exceptions are logged and rethrown rather than shown as a message; this
			// catch sits before catch Exception, so they are never wrapped as
			// FND_SSO_UPDATE_SESSION_FAILED.
			if (excEnabled)
            {
              log.write(fnName, "LinkAccountException failed due RuntimeException", AppsLog.EXCEPTION);
               log.write(fnName, rre, AppsLog.EXCEPTION);
            }
			throw rre;
          } 
		  catch (Exception e)
		  {
			// Any remaining checked exception is handed to the message as a one-element exception
			// array, alongside FND_SSO_UPDATE_SESSION_FAILED.
			Exception ne[] = new Exception[1];
			ne[0] = e;
			if(excEnabled)
            {
              log.write(fnName, "failed to update session", AppsLog.EXCEPTION);
              log.write(fnName, e, AppsLog.EXCEPTION);
            }
			
			OAException msg = new OAException("FND", "FND_SSO_UPDATE_SESSION_FAILED", null, OAException.ERROR, ne);
			pageContext.putDialogMessage(msg);
         }

         }
         else if(fromPage != null && fromPage.equals("PickUser") )
         {
          
           // PickUser branch: the link is committed right away, then default-user and LDAP sync
           // settings are adjusted by how many accounts are now linked, and the browser goes to
           // SSOACCOUNTSETTINGS; the session itself is not switched.
           if(stmtEnabled)
              log.write(fnName, "Coming from PickUser", AppsLog.STATEMENT);
              
		  // Declared outside the try so the RuntimeException handler can roll back the same
		  // connection.
		  Connection conn = null;

		  try
		  {		   
            conn = Utils.getConnection(ctx);
		    appsUser.linkUser(username, password);
		    // The link is committed on its own before the follow-up updates, so a later rollback
		    // can only reach work done on the connection after this point.
		    conn.commit();

            if(stmtEnabled)
              log.write(fnName, "Linked account OK ", AppsLog.STATEMENT);            
	      
            // The newly linked account always starts with LDAP sync set to N, whatever the account
            // count turns out to be.
            SSOCommon.setUserLevelLDAPSync(username, "N");
			if(stmtEnabled)
            {
			String msg = "newly linked user: " + username + " LDAP sync = " + "N";
              log.write(fnName, msg, AppsLog.STATEMENT);
            }
            // check accounts linked already
            AppsUser[] accounts = appsUser.getAppsUsers();
            // The code treats the returned count as including the account just linked: 1 does
            // nothing more, 2 marks a second link, and more than 2 an additional one.
            String[] users = new String[accounts.length];
            // if linking second account, Set first user default profile option and ldap sync
            if (users.length == 2)
	        {
              // Names are copied only in the two-account case, because setDefaultUser is the only
              // reader of the array; for example accounts A and B give users = {A, B}.
              for (int i = 0; i < accounts.length; i++)
		        {
                  users[i] = accounts[i].getName();
	        
		        }
             
              if(stmtEnabled)
                log.write(fnName, "Linked 2nd account.  Set 1st account default account", AppsLog.STATEMENT);
                
              // conn is reassigned here, so this commit and any later rollback act on the
              // connection returned now.
              conn = Utils.getConnection(ctx);
              // The signed-in user's name from pageContext, not the newly linked username, is made
              // the default among the two names and gets LDAP sync Y.
              SSOCommon.setDefaultUser(pageContext.getUserName(), users);
              SSOCommon.setUserLevelLDAPSync(pageContext.getUserName(), "Y");
	          conn.commit();  		
		    }
	        else if (users.length > 2)
            {
	          if(stmtEnabled)
                log.write(fnName, "Linked additional account setting LDAP Sync off.", AppsLog.STATEMENT);
                  
	          // if linking additional accounts set ldap sync to off
              conn = Utils.getConnection(ctx);
		      // With three or more links the new account's sync is set to N again and committed;
		      // the default chosen at the second link is left as it was.
		      SSOCommon.setUserLevelLDAPSync(username, "N");
	          conn.commit();
            }
                                                                                           
	        // Reached only after every commit above succeeds, so any exception skips the redirect
	        // and the page shows the error instead.
	        String queryString = "";
                if (fwd != null && !fwd.trim().equals("")) 
                {
	            queryString = "&requestUrl=" + 
	          		URLEncoder.encode(fwd, SessionMgr.getCharSet());
                }
                                                    
            FunctionSecurity funSecurity = new FunctionSecurity(ctx);
            Function function = funSecurity.getFunction("SSOACCOUNTSETTINGS");
            String redirect = funSecurity.getRunFunctionURL(function, null,
                                      funSecurity.getSecurityGroup(0L),queryString);
	  
		    pageContext.setRedirectURL(redirect);
		  }
		  catch (AuthenticationException ae)
		  {
            if(excEnabled)
            {
              log.write(fnName, "AuthenticationException thrown. Failed to link user.", AppsLog.EXCEPTION);
              log.write(fnName, ae, AppsLog.EXCEPTION);
		    }
                    
		    // An AuthenticationException from this block shows FND_SSO_LINK_USER_FAILED and keeps
		    // the user on the page.
		    OAException msg = 
			new OAException("FND", "FND_SSO_LINK_USER_FAILED", null, OAException.ERROR, null);
		    pageContext.putDialogMessage(msg);
		  } 
		  catch (LinkAccountException linkex) 
		  {
            if(excEnabled)
            {
              log.write(fnName, "LinkAccountException thrown. Can't link to local user.", AppsLog.EXCEPTION);
              log.write(fnName, linkex, AppsLog.EXCEPTION);
            }
		    // FND-9921 is shown for every LinkAccountException here, whatever message the
		    // exception itself carries.
		    OAException msg = 
			new OAException("FND", "FND-9921", null, OAException.ERROR, null);
            pageContext.putDialogMessage(msg); 
		  }
		  catch (SQLException sqe)
		  {
	        // In this branch a SQLException only shows a message; rollback happens only in the
	        // RuntimeException handler.
	        if(excEnabled)
            {
	          log.write(fnName, "Fail user failed. Sqlexception thrown.", AppsLog.EXCEPTION);
	          log.write(fnName, sqe, AppsLog.EXCEPTION);
            }
			
	        OAException msg = 
		    new OAException("FND", "FND_SSO_LINK_USER_FAILED", null, OAException.ERROR, null); 	
	        pageContext.putDialogMessage(msg);
		
		  }
		  catch (RuntimeException e)
		  {
		    // Rolls back uncommitted work on conn and then rethrows; a failed rollback is only
		    // logged, so the original exception is the one that propagates.
		    try
		    {
              if(stmtEnabled)
                log.write(fnName, "Trying to rollback", AppsLog.STATEMENT);
                
		      conn.rollback();
		    } 
		    catch (SQLException eRollback) 
		    {
		      if(excEnabled)
              {
	            log.write(fnName, "Rollback failed", AppsLog.EXCEPTION);
			    log.write(fnName, eRollback, AppsLog.EXCEPTION);
              }
		    }
		    throw e;
		  }   
	      }
	      else if( fromPage != null && fromPage.equals("Preferences") )
	      {
		  
		    // Preferences branch: same link, commit and account-count steps as PickUser, ending
		    // with a redirect to ICX_SSWA_USER_PREFERENCES instead.
		    if(stmtEnabled)
              log.write(fnName, "coming from preferences.", AppsLog.STATEMENT);
                                                                                
	        Connection conn = null;
		
		    try
		    {
		      conn = Utils.getConnection(ctx);

		      //Link account to sso
		      appsUser.linkUser(username, password);
		      conn.commit();
		
		      if(stmtEnabled)
                log.write(fnName, "Linked user OK .", AppsLog.STATEMENT);
              
		      SSOCommon.setUserLevelLDAPSync(username, "N");
		      if(stmtEnabled)
              {
		        String msg = "newly linked user: " + username + " LDAP sync = " + "N";
                log.write(fnName, msg, AppsLog.STATEMENT); 
              }
		
		      // check accounts linked already
              AppsUser[] accounts = appsUser.getAppsUsers();
              // Same count rule as the PickUser branch: two accounts set the signed-in user as
              // default with sync Y, more than two turn sync off for the new account.
              String[] users = new String[accounts.length];
                                                                            
              // if linking second account, Set first user default profile option and ldap sync
              if (users.length == 2)
	          {
                for (int i = 0; i < accounts.length; i++)
		        {
                  users[i] = accounts[i].getName();
		        }

		        if(stmtEnabled)
                  log.write(fnName, "Linked 2nd account.  Set 1st account default account", AppsLog.STATEMENT);
                   
                conn = Utils.getConnection(ctx);
	            SSOCommon.setDefaultUser(pageContext.getUserName(), users);
                SSOCommon.setUserLevelLDAPSync(pageContext.getUserName(), "Y");
                conn.commit();
              }
              else if (users.length > 2)
              {
                if(stmtEnabled)
                  log.write(fnName, "Linked additional account setting LDAP Sync off.", AppsLog.STATEMENT);
                
	            // if linking additional accounts set ldap sync to off
                conn = Utils.getConnection(ctx);
		        SSOCommon.setUserLevelLDAPSync(username, "N");
	            conn.commit();
              } 
                                                                             
		      String queryString = "";
		      if (fwd != null && !fwd.trim().equals("")) 
		      {
		        queryString = "&requestUrl=" + 
		           URLEncoder.encode(fwd, SessionMgr.getCharSet());
                 
                // Only this branch logs the encoded query string before building the redirect.
                if(stmtEnabled)
                {
                  String msg = "params=" + queryString;
                  log.write(fnName, msg, AppsLog.STATEMENT);
				}
		      }
                                                         
              FunctionSecurity funSecurity = new FunctionSecurity(ctx);
              Function function = funSecurity.getFunction("ICX_SSWA_USER_PREFERENCES");
                                                                  
              if(stmtEnabled)
                log.write(fnName, "going to ICX_SSWA_USER_PREFERENCES", AppsLog.STATEMENT);
                                                                                                            
		      String redirect = funSecurity.getRunFunctionURL(function, null,
		      		funSecurity.getSecurityGroup(0L),queryString);
                                                                               
              if (stmtEnabled)
              {
                String msg = "redirect=" + redirect;
                log.write(fnName, msg, AppsLog.STATEMENT);
              }
                                                                                                    
              pageContext.setRedirectURL(redirect);
                                                                   
            	     }
		    catch (AuthenticationException ae)
		    {
		      if(excEnabled)
              {
        		log.write(fnName, "AuthenticationException throw. failed to link user", AppsLog.EXCEPTION);
                log.write(fnName, ae, AppsLog.EXCEPTION);
                   
			  }
                    
			  OAException msg = new OAException("FND", "FND_SSO_LINK_USER_FAILED", null, OAException.ERROR, null);
			  pageContext.putDialogMessage(msg);
                    
            }
            catch (LinkAccountException linkex) 
            {
              if(excEnabled)
              {
                log.write(fnName, "LinkAccountException thrown. Cant' link to local user", AppsLog.EXCEPTION);
                log.write(fnName, linkex, AppsLog.EXCEPTION);
			  }
                    
			  OAException msg = new OAException("FND", "FND-9921", null, OAException.ERROR, null);
			  pageContext.putDialogMessage(msg);  
			}
		    catch (SQLException sqe)
		    {
              if(excEnabled)
              {
            	log.write(fnName, "cannot link user due to commit error", AppsLog.EXCEPTION);
                log.write(fnName, sqe, AppsLog.EXCEPTION);
              }
                                                                             
        	  OAException msg = new OAException("FND", "FND_SSO_LINK_USER_FAILED", null, OAException.ERROR, null); 
              pageContext.putDialogMessage(msg);
            }                                            
		    catch (RuntimeException e)
		    {
              if (excEnabled)
              {
                log.write(fnName, "runtimeException", AppsLog.EXCEPTION); 
                log.write(fnName, e, AppsLog.EXCEPTION);
              }
                                        
			  // Rolls back and rethrows as in PickUser; here the exception is logged before the
			  // rollback attempt.
			  try
			  {
                if(stmtEnabled)
                  log.write(fnName, "Trying to rollback", AppsLog.STATEMENT);
                  
			    conn.rollback();
			  } catch (SQLException eRollback) 
			    {
                  if(excEnabled)
                  {
                    log.write(fnName, "Rollback failed", AppsLog.EXCEPTION);
				    log.write(fnName, eRollback, AppsLog.EXCEPTION);
                  }
			    }
			  throw e;
            }
          }   
          else{
              // Direct access: the link and follow-up settings run as in the other branches, but
              // no redirect is set, so the same page renders again after a successful link.
              if(stmtEnabled)
                log.write(fnName, "Directly accessed ", AppsLog.STATEMENT);
              
		    Connection conn = null;
		    try 
		    {

              conn = Utils.getConnection(ctx);

              //Link a User and commit the link account
              appsUser.linkUser(username, password);
              conn.commit();

              if(stmtEnabled)
                log.write(fnName, "Link user OK ", AppsLog.STATEMENT);
		      
		// set ldap sync option to off;
              SSOCommon.setUserLevelLDAPSync(username, "N");
              if(stmtEnabled)
              {
                String msg = "newly linked user: " + username + " LDAP sync = " + "N";
                log.write(fnName, msg, AppsLog.STATEMENT);
				
              }

                            // check accounts linked already
                AppsUser[] accounts = appsUser.getAppsUsers();
                String[] users = new String[accounts.length];
                                                                            
                // if linking second account, Set first user default profile option and ldap sync
                if (users.length == 2)
		        {
                      // Fills the name array only when exactly two accounts are linked, as in the
                      // other branches.
                      for (int i = 0; i < accounts.length; i++)
                        users[i] = accounts[i].getName();

		            if(stmtEnabled)
                      log.write(fnName, "Linked 2nd account.  Set 1st account default account", AppsLog.STATEMENT);
                      
		            conn = Utils.getConnection(ctx);  
                    SSOCommon.setDefaultUser(pageContext.getUserName(), users);
                    SSOCommon.setUserLevelLDAPSync(pageContext.getUserName(), "Y");
                    conn.commit();
                }
                else if (users.length > 2)
                {
		            if(stmtEnabled)
                      log.write(fnName, "Linked additional account setting LDAP Sync off.", AppsLog.STATEMENT);
              
		            // if linking additional accounts set ldap sync to off
                    conn = Utils.getConnection(ctx);
		            SSOCommon.setUserLevelLDAPSync(username, "N");
		            conn.commit();
                }
              }
              catch (AuthenticationException ae)
              {
                if(excEnabled)
                {
			      log.write(fnName, "Failed to link  user", AppsLog.EXCEPTION);
				  log.write(fnName, ae, AppsLog.EXCEPTION);
                }
                                    
				OAException msg = 
					new OAException("FND", "FND_SSO_LINK_USER_FAILED", null, OAException.ERROR, null);
				pageContext.putDialogMessage(msg);
              } 
              catch (LinkAccountException linkex) 
              {
                if(excEnabled)
                {
				  log.write(fnName, "LinkAccountException thrown. Cant' link to local user", AppsLog.EXCEPTION);
				  log.write(fnName, linkex, AppsLog.EXCEPTION);
                }
				
				OAException msg = 
					new OAException("FND", "FND-9921", null, OAException.ERROR, null);
				pageContext.putDialogMessage(msg);
              } 
              catch (SQLException se)
              {
                if(excEnabled)
                {  
					log.write(fnName, "SQLException thrown. DB commit failed", AppsLog.EXCEPTION);
					log.write(fnName, se, AppsLog.EXCEPTION);
              	}
                                        
				// In this branch a SQLException also triggers a rollback before
				// FND_SSO_LINK_USER_FAILED is shown, unlike PickUser and Preferences.
				try
				{
                  if(stmtEnabled)
                    log.write(fnName, "Trying to rollback", AppsLog.STATEMENT);
					conn.rollback();
				} catch (SQLException eRollback) 
				{
                  if(excEnabled)
                  {
		    	    log.write(fnName, "Rollback failed", AppsLog.EXCEPTION);
			        log.write(fnName, eRollback, AppsLog.EXCEPTION);
        		}}
                               
				OAException msg = 
					new OAException("FND", "FND_SSO_LINK_USER_FAILED", null, OAException.ERROR, null);
				pageContext.putDialogMessage(msg);
				} 
			catch (RuntimeException e)
			{
              if(excEnabled)
              {
                log.write(fnName, "Runtime Expcetion", AppsLog.EXCEPTION);
				log.write(fnName, e, AppsLog.EXCEPTION);
              }
				try
				{
                  if(stmtEnabled)
                    log.write(fnName, "Trying to rollback", AppsLog.STATEMENT);
					conn.rollback();
				} 
				catch (SQLException eRollback) 
				{
                  if(excEnabled)
                  {
                    log.write(fnName, "Rollback failed", AppsLog.EXCEPTION);
			        log.write(fnName, eRollback, AppsLog.EXCEPTION);
                  }
				}
				// Rethrown after the rollback attempt, so the framework sees the original runtime
				// exception.
				throw e;
			}
          }
           
        }
       }catch (SSOTokenExpiredException ste)
       {
         // These outer handlers see only exceptions not caught inside a branch, such as those from
         // the code before the fromPage branches; an expired token is only logged.
         if(excEnabled)
         {
           log.write(fnName,"SSOTokenExpiredException Occured when it should not",
                   AppsLog.EXCEPTION);
           log.write(fnName, ste, AppsLog.EXCEPTION);
         }
       }catch (AuthenticationException ae)
        {
          // Shows FND_SSO_NOT_AUTHENTICATED; unlike processRequest, MainRN is not hidden here.
          if(excEnabled)
          {
            log.write(fnName, "Failed to authenticate SSO user", AppsLog.EXCEPTION);
            log.write(fnName, ae, AppsLog.EXCEPTION);
          }
            OAException msg = 
                        new OAException ("FND","FND_SSO_NOT_AUTHENTICATED", null, OAException.ERROR, null);
                        pageContext.putDialogMessage(msg);
                  
        }
      }
    }
    finally
    {         
      // END is logged only when setup reached the point where procEnabled was set to true.
      if(procEnabled)
        log.write(fnName, "END", AppsLog.PROCEDURE);
      //If the AppsContext is initialized in the method.
      //Release it.
      if(appInitFlag == false) 
      {
        // Same release rule as processRequest, keeping a context owned by an outer caller intact.
        Utils.releaseAppsContext();
      }
    }            
   
    
  }
   
  /**
   * Hides every global button except ICX_LOGOUT. The menu context is cleared first and the layout
   * prepared for rendering, and only then is the global buttons container read from the layout
   * bean; each button is then looked up by its NAME_ATTR value.
   */
  private void processGlobalButtons(OAPageContext pageContext) 
  {
    OAPageLayoutBean pageBean = pageContext.getPageLayoutBean();

    // The rendering context is needed to read NAME_ATTR from each child in the loop below.
    OARenderingContext rc = pageContext.getRenderingContext();

    //clear global button context
    pageContext.clearMenuContext();
                                
    //prepare the page layout bean so its global buttons are available
    pageBean.prepareForRendering(pageContext);
    OAWebBean globalButtons = (OAWebBean)pageBean.getGlobalButtons();

    // The count is taken once before the loop; an empty container leaves the loop with nothing to
    // do.
    int childrenCount = globalButtons.getIndexedChildCount();
    OAWebBean globalButton = null;

    String name = null;

    for (int i = 0; i< childrenCount; i++) 
    {   
      // toString is called on the name without a null check, so every child must carry a NAME_ATTR
      // value.
      name = globalButtons.getIndexedChild(i).getAttributeValue(rc, NAME_ATTR).toString();
      // The button is found again by name with findChildRecursive, so names must be unique within
      // the container for the right bean to be changed.
      globalButton = globalButtons.findChildRecursive(name);

      // Logout gets an explicit setRendered(true), so it stays visible regardless of the rendered
      // state it had before this call.
      if (!"ICX_LOGOUT".equals(name)) 
        globalButton.setRendered(false);
      else
        globalButton.setRendered(true);                                      
    }
  }

}
