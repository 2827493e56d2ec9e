/*
 * Ends an applications session and sends the browser to the page that should follow logout. doGet
 * reads the session cookie and loads that session's attributes into a hashtable. It overlays
 * selected profile values and picks a return URL by a fixed precedence, and only then destroys the
 * session. If the session has stored LOGOUT_ entries, doGet deletes them and renders a page that
 * loads each one in an iframe and then posts to AppsLogout. Otherwise the request ends in one of
 * three ways: a direct redirect, a status-470 hand-off carrying return-URL headers, or a redirect
 * through the auth agent with an EBSAuthCookie. The apps context taken at the start is released in
 * finally.
 */
package oracle.apps.fnd.sso;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Guest;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.security.HTMLUtil;
import oracle.jdbc.OraclePreparedStatement;

/**
 * This servlet logs the user out and redirects to the page
 * that follows the logout.
 *
 */
public class AppsLogoutRedirect extends HttpServlet
{
    public static final String RCS_ID="$Header: AppsLogoutRedirect.java 120.20.12020000.9 2015/11/17 19:31:30 devuser ship $";
    /**
     * Evaluated during class initialization, so the header string is recorded once when the class
     * loads; the flag just keeps whatever recordClassVersion returns.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");

    private static String LOCAL_LOGOUT =  SSOUtil.getHtmlAlias() + "AppsLocalLogout.jsp";
    /**
     * Keys tried in this order against the request's session table, and the first one present with
     * a value wins. A secure returnUrl request parameter therefore beats the session
     * POST_LOGOUT_URL, which beats HOME_URL, which beats the profile-derived
     * APPS_SSO_POSTLOGOUT_HOME_URL.
     */
    public static final String[] precedence = { "returnUrl", "POST_LOGOUT_URL", "HOME_URL", "APPS_SSO_POSTLOGOUT_HOME_URL"};
    /**
     * Log module for doGet and getAnonymProfiles, so one log level setting governs their output;
     * the other helpers build their own module names.
     */
    public static final String module = "oracle.apps.fnd.sso.AppsLogoutRedirect[$Revision: 120.20.12020000.9 $]";

    public AppsLogoutRedirect()
    {
    }

    /**
     * Both verbs run the same logout, so a logout form and a plain link behave alike.
     */
    public void doPost( HttpServletRequest request,
                        HttpServletResponse response)
                        throws ServletException, IOException
    {
        doGet( request, response);
    }

    /**
     * Builds ICX_SESSION as a local copy of everything the response needs, chooses returnUrl,
     * destroys the session, and then takes the local, status-470 or auth-agent exit. Any failure
     * is logged and rethrown, and the context is released on every path.
     */
    public void doGet( HttpServletRequest request,
                       HttpServletResponse response)throws ServletException, IOException
    {
    // These three headers together stop browsers and proxies from reusing a cached logout
    // response.
    response.setHeader( "Cache-Control","no-cache");
    response.setHeader( "Pragma","no-cache");
    response.setDateHeader( "Expires",0);

    String returnUrl = null;
    String langParamName = null; // by default reading langcode from session
    Hashtable<String,String> ICX_SESSION = null;
    boolean isGuest, localSession;
    String sessionCharset=null, SESSION_ID=null, langCode=null, cVal=null;
    Utils.isAppsContextAvailable();
    WebAppsContext wctx = null;
    AppsLog appsLog = null;

    boolean
      isBEG_END_Log_enabled=false, isDbg_enabled=false, isError_enabled=false;
    boolean hastSession = false;
    // Stays null unless a session row with a MODE_CODE is found.
    Boolean validsession = null;
    try{
        wctx = Utils.getAppsContext();

        appsLog = wctx.getAppsLog();

        isBEG_END_Log_enabled=appsLog.isEnabled(module, AppsLog.PROCEDURE);
        isDbg_enabled=appsLog.isEnabled(module, AppsLog.STATEMENT);
        isError_enabled=appsLog.isEnabled(module, AppsLog.UNEXPECTED);

        cVal = wctx.getSessionCookieName();

        if(isBEG_END_Log_enabled)
            appsLog.write(module, "BEGIN", AppsLog.PROCEDURE);

        Utils.setRequestCharacterEncoding(request);

        sessionCharset =SessionMgr.getCharSet();

        if(isDbg_enabled)
            appsLog.write(module, "Enfonrcing Request security", AppsLog.STATEMENT);
        // From here on, parameter reads go through the request returned by SecureHttpRequest.check
        // rather than the original one.
        request = SecureHttpRequest.check( request, wctx);

        cVal = SessionMgr.getAppsCookie( request);
        // An empty cookie or the value "-1" counts as no cookie, so such a request skips the
        // session lookup and ends up on the anonymous-profile path.
        if ( (cVal!= null) && (cVal.length()==0 || "-1".equals(cVal) ) ) cVal = null;

        if(isDbg_enabled){
            String msg = "ICX Session Cookie cVal=" +cVal;
            appsLog.write(module, msg, AppsLog.STATEMENT);
        }

        String modeCode = null;
        SESSION_ID=null;

	if( cVal != null){
                // Entries whose value is missing or the literal "NULL" are dropped, so every later
                // containsKey test on this table means a real value is present.
                ICX_SESSION = SessionMgr.getICXSessionInfo( SessionMgr.getAppsCookie(request));
                if( ICX_SESSION != null) {
                   Enumeration keys = ICX_SESSION.keys();
                   while(keys.hasMoreElements()){
                     String key =(String) keys.nextElement();
                     String eVal = ICX_SESSION.get(key);
                     if (eVal == null ||  "NULL".equals(eVal))
                     {
                       ICX_SESSION.remove(key);
                     }
                   }
                }

                modeCode = (ICX_SESSION==null) ?null:ICX_SESSION.get("MODE_CODE");
                if( ICX_SESSION != null && modeCode != null) {

                    // Sessions in mode 115X are checked with validatePortalSession; every other
                    // mode uses validateSession without its second option.
                    if( "115X".equals( modeCode)){
                        if(isDbg_enabled)
                            appsLog.write(module, "Uncanny: some non upgraded Portal session is now loging out (not an error)", AppsLog.STATEMENT);
                        validsession=new Boolean( wctx.validatePortalSession( cVal));
                    }else{
                        validsession=new Boolean( wctx.validateSession( cVal, false));
                    }
                    if(isDbg_enabled){
                        String msg = " ValidateSession=" +validsession;
                        appsLog.write(module, msg, AppsLog.STATEMENT);
                    }

                    // Non-empty profile values are put under their own names, replacing any
                    // session entry with the same key.
                    addRelevantProfiles(ICX_SESSION,
                                        wctx.getProfileStore(),
                                        appsLog,
                                        isDbg_enabled);

                    // The user name is read only from a valid session. Both null and a value equal
                    // to the attribute name itself count as unset. When the name is present, a
                    // session with the guest user id is not treated as guest below.
                    String FND$USER$NAME$=
                        ( validsession.booleanValue())?
                           wctx.getSessionAttribute("$FND$USER$NAME$",true):null;
                    if((FND$USER$NAME$!=null)
                        &&!"$FND$USER$NAME$".equals(FND$USER$NAME$))
                    {
                        ICX_SESSION.put("$FND$USER$NAME$",FND$USER$NAME$);
                    }

                // Prelogout plugin (e.g. for SAML), handled before any other redirection
                    String[] proculogout = getPreLogout(wctx);
                    if( proculogout != null) { // iFrame trick

                        // getPreLogout returns null when there are no entries, so any array that
                        // reaches here holds at least one URL. The session is neither destroyed
                        // nor redirected here; the rendered page carries the flow on.
                        if(proculogout.length > 0){
                          preLogout(request,response,wctx,proculogout);
                          return;
                        }
                    }
                  // Uses the same sentinel rule as the user name: the attribute's own name or
                  // "NULL" means unset. A real value is copied into the table so the precedence
                  // loop can find it.
                  String postLogoutUrl =
                       wctx.getSessionAttribute("POST_LOGOUT_URL");

                    if ("POST_LOGOUT_URL".equals(postLogoutUrl)
                        || "NULL".equals(postLogoutUrl)) {
                        postLogoutUrl =null;
                    }
                    if(postLogoutUrl!=null)
                        ICX_SESSION.put("POST_LOGOUT_URL", postLogoutUrl);
                }else if(isError_enabled){ //ICX_SESSION == null
                    String msg = "ICX_TABLE has no information on cVal="+cVal+", ignoring its value and considering it null";
                    appsLog.write(module, msg, AppsLog.UNEXPECTED);
                } // ICX_SESSION == null

            }  // cVal!=null check

            if(ICX_SESSION == null) {  // no session (null or expired, its a guest user)
                 if(isDbg_enabled)
                    appsLog.write(module, "No session: retrieving anonymous significant profiles", AppsLog.STATEMENT);

                // The anonymous table holds only profile keys and never SESSION_ID, so hastSession
                // below is false for this path.
                ICX_SESSION = getAnonymProfiles(wctx, appsLog, isDbg_enabled);
            }

            // True only when session info was found for the cookie.
            hastSession = ICX_SESSION.containsKey( "SESSION_ID");
            // A session counts as guest when its user id is the guest user and no real user name
            // was recovered.
            isGuest = (hastSession && Guest.isGuest( wctx.getUserId()) &&
                       !ICX_SESSION.containsKey("$FND$USER$NAME$"));
            // Only non-guest sessions in mode 115P take the local logout branch below; SSWA
            // sessions reach it through APPS_SSO instead.
            localSession =  (hastSession && (!isGuest) &&  "115P".equals( modeCode));
            SESSION_ID = hastSession?ICX_SESSION.get( "SESSION_ID"):null;
            // A live session supplies its own charset; otherwise the default from SessionMgr is
            // used.
            sessionCharset = (hastSession)?SessionMgr.getCharSet(wctx): SessionMgr.getCharSet();
            if(isDbg_enabled){
                String msg="reqCtx: hastSession="+hastSession+" isGuest="+isGuest+"localSession="+localSession+" charset="+sessionCharset+" SESSION_ID="+SESSION_ID;
                appsLog.write(module, msg, AppsLog.STATEMENT);
            }
            langCode = request.getParameter( langParamName); // param only at login time
            // Falls back to the session LANGUAGE_CODE, and an empty value becomes null so that
            // later code only has to test for null.
            if(langCode == null || langCode.length()==0)
                langCode = (hastSession)?ICX_SESSION.get("LANGUAGE_CODE"):null;
            if(langCode == null || langCode.length()==0) langCode = null;
            if(isDbg_enabled){
                String msg="reqCtx: langCode="+langCode;
                msg += " since langCode(request.parameter)=["+ request.getParameter(langCode)+"]";
                msg += " and  ICX_SESSION.LANGUAGE_CODE=["+ICX_SESSION.get("LANGUAGE_CODE")+"]";
                appsLog.write(module, msg, AppsLog.STATEMENT);
            }
            // -1. Direct returnUrl coming from request
            String requestReturnUrl = request.getParameter( "returnUrl");
            // A URL that fails HTMLUtil.isSecureURL is ignored silently, and the search below goes
            // on as if no parameter had been sent.
            if(requestReturnUrl != null && requestReturnUrl.length() > 0
               && HTMLUtil.isSecureURL(requestReturnUrl)) ICX_SESSION.put("returnUrl", requestReturnUrl);

            // Both the loop condition and the break stop at the first key that yields a value.
            // Example: a table holding HOME_URL and APPS_SSO_POSTLOGOUT_HOME_URL resolves to
            // HOME_URL.
            for (int i=0; i < precedence.length && returnUrl==null; i++){
              if(ICX_SESSION.containsKey(precedence[i])){
                  returnUrl = ICX_SESSION.get(precedence[i]);
                  if(returnUrl!= null){
                      if(isDbg_enabled){
                          String msg = "using " + precedence[i] + " returnUrl=" + returnUrl;
                          appsLog.write(module, msg, AppsLog.STATEMENT);
                      }
                      break;
                  }
              }
	    }
         // 2. Calculate REDIR with logged in user
            if( returnUrl == null  && hastSession && !isGuest
                && ICX_SESSION.containsKey("APPS_PORTAL")
                && "SSO_SDK".equals( ICX_SESSION.get("APPS_SSO"))
                && ("115X".equals( modeCode)||"115".equals( modeCode)))
            {
                // The portal home applies only to a logged-in non-guest session whose APPS_SSO is
                // SSO_SDK, that has an APPS_PORTAL value, and whose mode is 115 or 115X.
                returnUrl = ICX_SESSION.get( "APPS_PORTAL");
                if(isDbg_enabled){
                        String msg = "using Portal home page returnUrl=" + returnUrl;
                        appsLog.write(module, msg, AppsLog.STATEMENT);
                }
            }
            // A logged-in, non-guest session outside mode 115P that still has no URL gets the
            // login page, in langCode when known. The else branch only logs, so guest, anonymous
            // and 115P cases may still be null here.
            if( returnUrl== null && hastSession && !isGuest && !"115P".equals( modeCode)){
                // 3. To default behavior of returning to standard login page about to be displayed
                returnUrl = SSOManager.getLoginUrl( null, null, langCode);
                if(isDbg_enabled){
                        String msg = "Default landing for SSO/OAM returnUrl=" + returnUrl;
                        appsLog.write(module, msg, AppsLog.STATEMENT);
                }
            }else {
                  if(isDbg_enabled)appsLog.write(module, "no returnUrl set, will default to APPSHOMEPAGE later", AppsLog.STATEMENT);
            }
            // Runs only after every value needed later (APPS_SERVLET_AGENT, APPL_SERVER_ID,
            // APPS_AUTH_AGENT) has been copied into ICX_SESSION, so the code below reads the table
            // and not the destroyed session.
            if( hastSession){
                  if(isDbg_enabled)appsLog.write(module, "no returnUrl set, will default to APPSHOMEPAGE later", AppsLog.STATEMENT);
                 SessionMgr.logoutUser( request, response);
            }else{
                if(isDbg_enabled)appsLog.write(module, "there was no session to destroy", AppsLog.STATEMENT);
            }

            // getSession(false) avoids creating a new HTTP session just to end it. The local class
            // captures the final reference, and the response does not wait for invalidation.
            final HttpSession ses = request.getSession(false);
            if(ses!=null){
             // invalidate the HTTP session in the background
             class Cleaner extends Thread{
                   public void run(){ses.invalidate();}
            }
            new Cleaner().start();
	    }

            // The same charset is applied to the response and used to URL-encode langCode in the
            // local redirect.
            final String responseCharset =
                (sessionCharset == null) ?
                  Const.DEFAULT_CHARSET_ENCODING : sessionCharset;
            if(responseCharset!=null){
                response.setCharacterEncoding( responseCharset);
                if(isDbg_enabled){
                    String msg = "response charset=" + responseCharset;
                    appsLog.write(module, msg, AppsLog.STATEMENT);
                }
            }
            String REDIR = null;
            Cookie acookie = null;

            // Local and SSWA logouts redirect straight to a page. Every other case goes through
            // the SSO branch below.
            if(localSession || "SSWA".equals(ICX_SESSION.get("APPS_SSO"))){  // local of sswa logout
            if(returnUrl == null){
                // Example: an APPS_SERVLET_AGENT of <agent> with langCode US gives
                // <agent>/AppsLocalLogin.jsp?langCode=US; with no langCode the query is left off.
                REDIR = ICX_SESSION.get("APPS_SERVLET_AGENT") + "/AppsLocalLogin.jsp"
                        +((langCode==null) ?"":("?langCode=" +URLEncoder.encode( langCode, responseCharset)));

                if(isDbg_enabled){
                        String msg = "last minute calculation for non-SSO redir=" + REDIR;
                        appsLog.write(module, msg, AppsLog.STATEMENT);
                    }
            }else {
                REDIR = returnUrl;
                if(isDbg_enabled){
                    String msg = "non-SSO redir=" + REDIR;
                    appsLog.write(module, msg, AppsLog.STATEMENT);
                 }
            }
            // Any target pointing at the local login page gets the flag, joined by & when a query
            // is already there. For example, ...?langCode=US becomes
            // ...?langCode=US&_logoutRedirect=y, and a bare URL gets ?_logoutRedirect=y.
            if(REDIR != null && REDIR.contains("AppsLocalLogin.jsp")){
                    REDIR += ( REDIR.contains("?")? "&":"?") + "_logoutRedirect=y";
            }
        }else { //  if( ! "115P".equals( MODE_CODE))

                  // Guest, anonymous and non-local sessions that still have no target fall back to
                  // the login page here.
                  if( returnUrl == null){
                      // APPSHOMEPAGE is surely not coming -we are either non-SSO with no valid SESSION or GUEST (non null session)
                      returnUrl =  SSOManager.getLoginUrl(null, null, langCode);
                      if(isDbg_enabled){
                          String msg = "Last minute calculation for SSO returnUrl=" + returnUrl;
                          appsLog.write(module, msg, AppsLog.STATEMENT);
                      }
                  }
                  // Without an auth agent profile, the response is status 470 carrying the return
                  // URL and optional locale headers, and no redirect is sent.
                  if( ! ICX_SESSION.containsKey("APPS_AUTH_AGENT")) {
                      if(langCode != null){
                          // The language code is mapped to an HTTP language tag for the
                          // Osso-Locale header.
                          response.setHeader("Osso-Locale", Authenticator.lmap.getHttpLangFromOracle(langCode));
                          if(isDbg_enabled){
                              String msg =  " SSOLogout langCode=" +langCode + " locale=" +Authenticator.lmap.getHttpLangFromOracle(langCode);
                              appsLog.write(module, msg, AppsLog.STATEMENT);
                          }
                      }
                      response.setHeader("Osso-Return-Url", returnUrl);
                      response.sendError(470, "Oracle SSO"); // Give control to mod_osso
                      if(isBEG_END_Log_enabled){
                          String msg = "END: sendError(470) with returnUrl"+returnUrl;
                          appsLog.write(module, msg, AppsLog.PROCEDURE);
                      }
                      return;
                  }
                  // A returnUrl that already contains langCode= goes through the one-argument
                  // form; otherwise langCode is passed separately.
                  if(returnUrl.contains("langCode=")) REDIR = SSOManager.getAuthAgentLogoutUrl(returnUrl);
                  else REDIR = SSOManager.getAuthAgentLogoutUrl( returnUrl, langCode);
                  // The cookie is attached to the same response as the redirect, so the browser
                  // receives both together.
                  acookie =  authAgentCookie(ICX_SESSION, wctx,request, response);
                  if(acookie != null) {
                      response.addCookie( acookie);
                      if(isDbg_enabled){
                          String msg = " AUTH_AGENT isset, added EbsAuth cookie  "+acookie.getName() + "=" + acookie.getValue();
                          appsLog.write(module, msg, AppsLog.STATEMENT);
                      }
                  }
                  else if(isError_enabled)
                      appsLog.write(module, "Null EbsAuth cookie, check logs", AppsLog.STATEMENT);
        }   //  if( ! "115P".equals( MODE_CODE))

        if(isBEG_END_Log_enabled){
            String msg ="END: returnUrl="+returnUrl;
            appsLog.write(module, msg , AppsLog.PROCEDURE);
        }
        // REDIR has been set by whichever of the two branches reached this point.
        response.sendRedirect( REDIR);

    } catch (Throwable t) { //what to do if we don't have the session now????
        // Logging happens only when the log was obtained before the failure.
        if(appsLog!=null && isError_enabled)appsLog.write(module, t, AppsLog.UNEXPECTED);
        // ServletException and IOException are rethrown with their own type and runtime exceptions
        // unchanged; anything else, such as an Error, is wrapped.
        if( t instanceof ServletException) throw (ServletException) t;
        if( t instanceof IOException) throw (IOException) t;
        if( t instanceof RuntimeException) throw (RuntimeException) t;
        throw new RuntimeException("Error at logout",t);
    }
    finally {
            // The context is released only if it was obtained, whether doGet returns normally,
            // returns early or throws.
            if (wctx!=null) Utils.releaseAppsContext();
    }
    }// end of doGet()

    /**
     * Profile names overlaid onto the request's table. An unset or empty profile leaves any
     * existing session value in place.
     */
    public static final  String[] relevantProfiles = {
        "APPS_SSO","APPL_SERVER_ID",
        "APPS_SERVLET_AGENT",
        "APPS_AUTH_AGENT",
        "APPS_SSO_LOCAL_LOGIN",
        "APPS_SSO_POSTLOGOUT_HOME_URL",
        "APPS_PORTAL",
        "APPS_LOCAL_LOGIN_URL"};

    /**
     * Reads each name from the given store and puts non-empty values into the table, replacing
     * what was there. The buffer is created and appended only when isDbg_enabled is set, so it is
     * never touched when null. Log levels are checked against its own module name, which carries
     * the method suffix.
     */
    private void addRelevantProfiles(Hashtable<String, String> ICX_SESSION,
                                     ProfileStore profiles,
                                     AppsLog log,
                                     boolean isDbg_enabled){
        StringBuffer prof = null;
        String profName=null, profValue=null,   profile=null;
        String module ="oracle.apps.fnd.sso.AppsLogoutRedirect[$Revision: 120.20.12020000.9 $].addRelevantProfiles";
        if(isDbg_enabled){
            profName = module;
            prof= new StringBuffer();
            if(log.isEnabled(profName, AppsLog.PROCEDURE)){
                log.write(profName,"BEGIN", AppsLog.PROCEDURE);
            }
        }
        for(int i=0; i < relevantProfiles.length;i++){
          profile= relevantProfiles[i];
          profValue= profiles.getProfile(profile);
          if( profValue == null || profValue.length() <=0 ) continue;
          if(isDbg_enabled){
            prof.append(profile).append('=').append(profValue).append('\n');
          }
          ICX_SESSION.put(profile,profValue);
        }
        if(isDbg_enabled){
             if(log.isEnabled(profName, AppsLog.STATEMENT)){
               log.write(profName,"RelevantProfiles=\n"+ prof.toString(), AppsLog.STATEMENT);
             }
             if(log.isEnabled(profName, AppsLog.PROCEDURE)){
               log.write(profName,"END", AppsLog.PROCEDURE);
             }
        }
    }
    /**
     * Returns a new table holding only the non-empty relevant profiles, for requests with no
     * usable session.
     */
    private Hashtable<String,String> getAnonymProfiles( WebAppsContext wctx, AppsLog log, boolean isDbg_enabled)
    {
        String profName = null ;
        if(isDbg_enabled){
            profName = module + ".getAnonymProfiles";
            if(log.isEnabled(module, AppsLog.PROCEDURE))
                log.write(profName, "BEGIN", AppsLog.PROCEDURE);
        }
        Hashtable<String,String> profs = new Hashtable<String,String>();

        addRelevantProfiles( profs, wctx.getProfileStore(),log, isDbg_enabled);
        if(isDbg_enabled){
            if(log.isEnabled(module, AppsLog.PROCEDURE))
                log.write(profName, "END", AppsLog.PROCEDURE);
        }
        return profs;
    }
    /**
     * The cookie value is the node id followed by "|||N|-1". For example, node 123 gives
     * "123|||N|-1", and an unknown server id gives "-1|||N|-1". The domain is set unless it is
     * null or "NONE" or the lookup throws, in which case the cookie is host-only.
     */
    private Cookie authAgentCookie(Hashtable<String,String> ICX_SESSION,
				   WebAppsContext wctx, 
				   HttpServletRequest request, 
				   HttpServletResponse response) {

            String name = "EBSAuthCookie";
            Cookie  acookie = null;
            //  calculate cookie  content by hand
            String sId = getNodeId(ICX_SESSION.get("APPL_SERVER_ID"), wctx);
            String cVal = sId + "|||N|-1";
            acookie = new Cookie(name, cVal);
            String domain = null;
            try{
                domain = SessionMgr.getServerDomain(request, response);
                if( domain != null && !"NONE".equals( domain))  acookie.setDomain( domain);
            }catch( Exception e){} // ignore the domain in this case
            return acookie;
    }
    /**
     * The escaped underscore is matched literally, so this selects attribute names that start with
     * LOGOUT_ and not ones like LOGOUTX. Each row's value is a URL to load during pre-logout.
     */
    private static final String LOGOUT_LIST_sql =
        "select value,name from icx_session_attributes where session_id=:1 and " +
        "name like 'LOGOUT\\_%' ESCAPE '\\'";

    /**
     * Deletes exactly the rows that LOGOUT_LIST_sql selects for the session.
     */
    private static final String DEL_LOGOUT_LIST_sql =
        "delete from icx_session_attributes where session_id=:1 and " +
        "name like 'LOGOUT\\_%' ESCAPE '\\'";


    /**
     * Collects the non-empty values for the current session in row order. On a SQLException it
     * logs the error and keeps whatever rows were read before it. Returns null instead of an empty
     * array when nothing was found. Each close sits in its own try, so a null result set or
     * statement left by an early failure is swallowed.
     */
    private static String[] getPreLogout(WebAppsContext wctx)
    {
        Vector urls = new Vector();
        Object connection =null;
        PreparedStatement st = null;
        ResultSet rs = null;

        final  String logSource = "oracle.apps.fnd.sso.AppsLogoutRedirect.getPreLogout";

        AppsLog log = wctx.getAppsLog();
        boolean isBEG_END_Log_enabled = log.isEnabled(logSource, AppsLog.PROCEDURE);
        boolean isDbg_enabled = log.isEnabled(logSource, AppsLog.STATEMENT);
        boolean isError_enabled = log.isEnabled(logSource, AppsLog.UNEXPECTED);

        if(isBEG_END_Log_enabled){
                log.write(logSource,"BEGIN session_id="+wctx.getSessionIdAsInt(), AppsLog.PROCEDURE);
        }
        try{

            connection = wctx.getJDBCConnection();
            st =((Connection)connection).prepareStatement(LOGOUT_LIST_sql);
            st.setInt(1,wctx.getSessionIdAsInt());
            rs = st.executeQuery();

             while(rs.next()){
                String url = rs.getString(1);
                if(url == null || url.length() <=0 ) continue;
                urls.add(url);
                if(isDbg_enabled) log.write(logSource,"url["+(urls.size()-1)+"]="+url, AppsLog.STATEMENT);
            }
        }catch (SQLException e) {
            if(isError_enabled){
                log.write(logSource,"SQLException "+e+" while processing record num " + urls.size(), AppsLog.UNEXPECTED);
                log.write(logSource, e, AppsLog.UNEXPECTED);
            }
        }finally{
            try{rs.close();}catch(Exception ignore){}
            try{st.close();}catch(Exception ignore){}
            try{wctx.releaseJDBCConnection();}catch(Exception ignore){}
        }
        if(urls.size() == 0){
            return null;
        }
        return (String[]) urls.toArray(new String[urls.size()]);
    }

    /**
     * Removes the session's LOGOUT_ rows. SQL errors are logged and swallowed, so the pre-logout
     * page is still rendered.
     */
    private static void cleanPreLogout(WebAppsContext wctx)
    {
        Object connection =null;
        PreparedStatement st = null;
        ResultSet rs =null;

        final  String logSource = "oracle.apps.fnd.sso.AppsLogoutRedirect.getPreLogout";
        AppsLog log = wctx.getAppsLog();

        boolean isBEG_END_Log_enabled = log.isEnabled(logSource, AppsLog.PROCEDURE);
        boolean isDbg_enabled = log.isEnabled(logSource, AppsLog.STATEMENT);
        boolean isError_enabled = log.isEnabled(logSource, AppsLog.UNEXPECTED);

        if(isBEG_END_Log_enabled){
                log.write(logSource,"BEGIN session_id="+wctx.getSessionIdAsInt(), AppsLog.PROCEDURE);
        }
        try{

            connection = wctx.getJDBCConnection();
            st =((Connection)connection).prepareStatement(DEL_LOGOUT_LIST_sql);
            st.setInt(1,wctx.getSessionIdAsInt());
            st.execute();
            rs=st.executeQuery();
        }catch (SQLException e) {
            if(isError_enabled){
                log.write(logSource,"SQLException "+e+" while processing", AppsLog.UNEXPECTED);
                log.write(logSource, e, AppsLog.UNEXPECTED);
            }
        }finally{
            try{rs.close();}catch(Exception ignore){}
            try{st.close();}catch(Exception ignore){}
            try{wctx.releaseJDBCConnection();}catch(Exception ignore){}
        }
    }
    /**
     * A null server id becomes "-1" before the query. When no FND_NODES row matches, "-1" is
     * returned. Any failure is rethrown as a RuntimeException, which doGet passes on unchanged.
     */
    private String getNodeId( String SERVER_ID, WebAppsContext ctx)
    {
        if( SERVER_ID == null) SERVER_ID = "-1"; // invalid
        OraclePreparedStatement st = null;
        ResultSet rs = null;
        String NODE_ID = null;
        try
        {
            st = (OraclePreparedStatement)Utils.getConnection( ctx).prepareStatement(
                           " SELECT SERVER_ID, NODE_ID FROM FND_NODES WHERE SERVER_ID = :1");
            st.setString(1, SERVER_ID);
            rs = st.executeQuery();
            if (rs.next()) NODE_ID = rs.getString(2);
        }catch(Exception e) {
           throw new RuntimeException(e.toString());
        }finally{
            if(rs !=null)
               try{ rs.close();}catch(Exception ignore){}
            if(st !=null)
                try{st.close();}catch(Exception ignore){}
        }
        return  (NODE_ID ==null? "-1":NODE_ID);

    }
  /*
  Renders a page that loads every pre-logout URL in an iframe and then
  posts back to AppsLogout.
  */
    private void preLogout(HttpServletRequest request,
                            HttpServletResponse response,

                            WebAppsContext wctx,
                            String[] ulogouturl) throws IOException {

        // Rows are deleted before the page is written, so a later getPreLogout for the same
        // session returns null and doGet goes on to the normal logout.
        cleanPreLogout(wctx);

        // In milliseconds: the page submits after about five seconds even if some iframes never
        // finish loading.
        long timeout =  5001;
        String postLogoutUrl=null;
        // Example: a query of a=1 gives <context>/AppsLogout? followed by HTMLUtil's encoding of
        // a=1. If the built URL fails isSecureURL, the home page is used instead.
        postLogoutUrl = request.getContextPath() + "/AppsLogout"
              + ((request.getQueryString()==null ||
                 request.getQueryString().length() <=0 )?
                      "": "?"+HTMLUtil.URLEncode(request.getQueryString()));
      if(!HTMLUtil.isSecureURL(postLogoutUrl))
            postLogoutUrl = SSOManager.getHomePageURL( wctx);

        response.setContentType("text/html");
        PrintWriter out = response.getWriter();

        out.println("<html><head><script  type=\"text/javascript\">\n");
        // Always true with the fixed value above; the timer calls completed as a fallback.
        if(timeout > 0)
            out.println("       var tHdl;\n       function timeExceeeded() { completed();}\n       tHdl=setTimeout(\"timeExceeeded()\"," + timeout +");\n");

        // The body onLoad event fires after the iframes have loaded, and it calls completed, as
        // does the timer. completed clears the timer and submits the empty phase2 form as a POST
        // to postLogoutUrl. doneNode swaps a finished cell's content for a check mark.
        out.println("" +
    "function doneNode(id ){\n" +
        "  var n = document.getElementById(id);\n" +
        "  if (n){n.innerHTML=\"&#x2713;\";}\n" +
    "}\n\n" +
    "function completed(){\n" +
    "try{clearTimeout(tHdl);}catch(_ignore){};\n" +
    "   try { document.forms[\"phase2\"].submit();} catch (e) {alert('Logout Completed with errors '+e);}\n" +
    "}\n"+
    "</script>\n" +
    "</head>\n" +
    "<body onLoad='javascript:completed()'>\n" +
    "<form name='phase2' action='" + postLogoutUrl +  "' method=POST >\n" +
        "</form>\n" +
    "<P> Waiting for applications cleanup....</P>" +
        " <table style='width:90%; margin:2%; border: 1px solid blue'>\n");

        // One row per URL. The id node_i lets each iframe's onload mark its own row, and the URL
        // is also shown as text next to it.
        for(int i = 0; ulogouturl != null && i < ulogouturl.length; i++){
                String nodeId = "node_" + i;
                String url = ulogouturl[i];
                out.println("" +
    "              <tr style='border-bottom: 1px' >\n" +
        "               <td id='" + nodeId + "' name='" + nodeId
            + "' style='width: 35px; height: 35px; padding:10px'>\n" +
        "                  <iframe style='border: 0px none; background-image: url(" + request.getContextPath() + "/../OA_MEDIA/clock.gif" +
            "); background-repeat: no-repeat; background-position: center center; width:32px; height:32px'\n" +
        "                    src='" + ulogouturl[i] +
            "' onload='javascript:doneNode(\"" + nodeId + "\")' > Wait </iframe></td>\n" +
        "              <td style='font-style: italic' >" + ulogouturl[i] + "</td>\n" +
                    "              </tr>\n");
            }

        // Closes the table and the document; nothing else is written to the response.
        out.println("</table> </body></html>\n");

    } //preLogout


}
