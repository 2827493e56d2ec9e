/*
 * Turns an authenticated single sign-on user into an application session, choosing which linked
 * application account to log in as or falling back to a guest session. createSession gets the
 * thread's WebAppsContext and fills the thread language context with the request, account name and
 * language. It then branches on how many valid accounts the SSO user has: one goes through
 * handleSession, several go through the consistent-session check or a default account, and none go
 * through handleUnknownUserSession. When a positive session id results, a PL/SQL block realigns
 * the session's date language with FND_GLOBAL. The switchSession overloads rebind the cookie's
 * session to another valid account of the same user, and disableSSOSessions hands the current
 * session id to a database procedure.
 */
package oracle.apps.fnd.sso;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.login.lang.LanguageContext;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

/**
 * The Session Handler handles the creation of apps sessions after authentication.
 *
 */
public class SessionHandler {

    public static final String RCS_ID = "$Header: SessionHandler.java 120.16.12020000.5 2018/07/20 10:00:55 builder1 ship $";
    /**
     * Evaluated during class initialisation, so the version string is recorded with VersionInfo
     * under the package name the first time the class is loaded.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");

    private static final int PV_USER_ID = 10;
    private static final int PV_SESSION_ID = 23;
    private static final int PV_USER_NAME = 99;

    /**
     * Anonymous PL/SQL block bound with the session id at :1. It reads the session's stored
     * language, language code and date language from ICX_SESSIONS. Only when the stored date
     * language differs from FND_GLOBAL.NLS_DATE_LANGUAGE does it rewrite the session NLS settings,
     * keeping the session's language and code but taking date format, numeric characters, sort and
     * territory from FND_GLOBAL. If no row matches, SELECT INTO raises NO_DATA_FOUND and execute()
     * throws.
     */
    private static final String FIX_NLS_SQL=
        "declare\n"+
        " sid icx_sessions.session_id%type := :1 ;\n"+
        " lang icx_sessions.nls_language%type;\n"+
        " dlang icx_sessions.nls_date_language%type;\n"+
        " lc icx_sessions.language_code%type;\n"+
        " glang icx_sessions.nls_date_language%type := FND_GLOBAL.NLS_DATE_LANGUAGE;\n"+
        "\n"+
        "BEGIN\n"+
        "  select language_code,nls_language,nls_date_language into lc,lang,dlang\n"+
        "    from ICX_SESSIONS\n"+
        "    where session_id=sid;\n"+
        "  if (dlang<>glang) then\n"+
        "    FND_SESSION_MANAGEMENT.set_session_nls(sid,lang,\n"+
        "                   FND_GLOBAL.NLS_DATE_FORMAT,lc,glang,\n"+
        "                   FND_GLOBAL.NLS_NUMERIC_CHARACTERS,\n"+
        "                   FND_GLOBAL.NLS_SORT,FND_GLOBAL.NLS_TERRITORY);\n"+
        "  end if;\n"+
        "end;\n";


    /**
     * Same as passing no preferred account name and no language code, so the account is picked
     * from the user's valid accounts and the language comes from the SSO user.
     */
    public static void createSession(HttpServletRequest request,
                                     HttpServletResponse response,
                                     oracle.apps.fnd.sso.SSOAppsUser user)
        throws Exception {
        createSession(request, response, user, null, null);
    }

    /**
     * appsUserName is a preferred account that is used only if the SSO user has it, otherwise it
     * is ignored; langCode overrides the user's language when non-null. Exceptions from session
     * creation propagate to the caller, but the finally block still releases a context that this
     * call obtained.
     */
    public static void createSession(HttpServletRequest request,
                                     HttpServletResponse response,
                                     oracle.apps.fnd.sso.SSOAppsUser user,
                                     String appsUserName,
                                     String langCode)
        throws Exception {

        final String calleeName =
            "oracle.apps.fnd.sso.SessionHandler.createSession(HttpServletRequest, HttpServletResponse, SSOAppsUser, appsUserName, langCode)";

        WebAppsContext ctx = null;

        // Get the AppsContext; it is released at the end only if it was not already available
        boolean isContextAvailable = Utils.isAppsContextAvailable();
        if (isContextAvailable)
            ctx = Utils.getAppsContext();
        else
            ctx = Utils.getAppsContext();

        // The thread language context is filled only in non-legacy mode, and each value is put
        // only when non-null, so a null argument leaves that entry as it was on the thread.
        if(!LanguageContext.isLegacy()){
           LanguageContext lctx = LanguageContext.getThreadLangContext();
           if(request != null){
            lctx.putHttpServletRequest(request);
           }
           if(appsUserName != null){
            lctx.putUsername(appsUserName);
           }
           if(langCode != null){
            lctx.putAPIParameter(langCode);
           }
        }
        try {

            // Every log call in this class is guarded by a level check, so message strings are
            // built only when that level is enabled.
            if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.PROCEDURE)){
                Utils.writeToLog(calleeName, "Begin", ctx, AppsLog.PROCEDURE);
            }

            // Clears the errors stored on the context's error stack.
            ctx.getErrorStack().clear();

                AppsUser[] apps = null;

                // The named account is tried first. If getAppsUserByName returns null, apps is
                // reset to null so the lookup below falls back to all of the user's valid
                // accounts.
                if (appsUserName != null) {
                    apps = new AppsUser[1];
                    apps[0] = user.getAppsUserByName(appsUserName);

                    if (apps[0] == null)
                        apps = null;
                    if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT)){
                        Utils.writeToLog(calleeName, "using appsUserName: " + appsUserName +
                                         ", found as valid user? " +
                                         (apps == null ? "false" : "true"), ctx, AppsLog.STATEMENT);
                    }
                }

                if (apps == null) {
                    apps = user.getValidAppsUsers();
                }
                
                if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT)){
                    Utils.writeToLog(calleeName,
                                 "No. of valid AppsUsers : " + (apps == null ? 0 : apps.length) +
                                 ", for userName= " + appsUserName, ctx);
                }
                
                // A null or empty account list skips both branches and goes to the guest path in
                // the outer else.
                if (apps != null && apps.length != 0) {
                    
                    // If more than 1 apps user found, try to see if there is an existing consistent
                    // session and if so, get the username for the session and create a new session
                    // with the same user. If there is no consistent session, try to get
                    // a default apps user.
                    if (apps.length > 1) {

                        // Consistent means the account already in the current apps session is
                        // linked to this SSO user. The new session reuses that account name with
                        // the SSO user's GUID, and no password update is made.
                        if(hasConsistentSession(request, ctx, user)) {
                        	if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT)){
                                Utils.writeToLog(calleeName, "hasConsistentSession...", ctx);
                            }
                        	 SessionMgr.createSession(SessionMgr.getUserInAppsSession(request,
                                                                                      ctx), ctx,
                                                     request, response, true, user.getGuid());
                        } else {
                            // no consistent database session. Get user & create.
                           	if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT)){
                                Utils.writeToLog(calleeName, "no consistent session. getting user ", ctx);
                            }
                            AppsUser defaultAppsUser = null;
                            // With no requested name, the SSO user's default account is used. With
                            // a name, this branch is reached only after the first lookup of that
                            // name returned null, so the repeated lookup decides between the guest
                            // path and handleSession.
                            if (appsUserName == null) {
                                 defaultAppsUser = user.getDefaultAppsUser();
                            }
                            else {
                                defaultAppsUser = user.getAppsUserByName(appsUserName);
                            }
                           
                            // If there is no default user, handle as unknown (guest) user
                            if (defaultAppsUser == null) {
                                if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT)){
                                    Utils.writeToLog(calleeName, "default user is null ",  ctx);
                                }
                                handleUnknownUserSession(request, response, ctx, user);

                            } else {   // user could be default_user or the passed username
                                // handleSession gets no account here, so it re-reads the valid
                                // accounts itself and, finding several, logs in as the SSO user's
                                // default account.
                                handleSession(request, response, ctx, user, null, langCode);
                                // A null stored password, or any value other than the literal
                                // EXTERNAL, leads to SessionMgr.setPasswordExternal for the chosen
                                // account with the SSO GUID; this happens after the session has
                                // been created.
                                if (defaultAppsUser.getEncryptedPassword() == null ||
                                    !defaultAppsUser.getEncryptedPassword().equals("EXTERNAL")) {
                                    SessionMgr.setPasswordExternal(defaultAppsUser.getName(),
                                                                   user.getGuid());
                                }

                            }
                        }

                    }
                    // If only 1 apps user exists, create the session for it
                    else if (apps.length == 1) {
                        if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT)){
                            Utils.writeToLog(calleeName, "Exactly 1 apps user for given SSO user", ctx);
                        }
                        // The single account is handed over only when a name was requested.
                        // Otherwise null is passed, and handleSession looks up the valid accounts
                        // itself.
                        handleSession(request, response, ctx, user, appsUserName == null ? null : apps[0], langCode);
                        if (apps[0].getEncryptedPassword() == null ||
                            !apps[0].getEncryptedPassword().equals("EXTERNAL")) {
                            SessionMgr.setPasswordExternal(apps[0].getName(), user.getGuid());
                        }

                    }

                } else { //No valid apps user, handle for guest
                    // A user with no valid account is not rejected; they get a new or reused guest
                    // session.
                    handleUnknownUserSession(request, response, ctx, user);
                }
            
                // The date-language fix runs only when the context holds a positive session id
                // after the branches above; otherwise the whole block is skipped.
                if(ctx.getSessionIdAsInt() > 0){
                    // Align the session's date language with FND_GLOBAL
                    Connection conn = ctx.getJDBCConnection();
                    CallableStatement cstmt = null;
                    try {
                        if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT)){                            
                            Utils.writeToLog(calleeName, "sid = " + ctx.getSessionIdAsInt() + " FIX_NLS_SQL = " +
                                        FIX_NLS_SQL, ctx);
                        }
                        // A failure in prepare or execute propagates out of createSession, but
                        // only after the finally block has closed the statement and released the
                        // connection.
                        cstmt =conn.prepareCall(FIX_NLS_SQL);
                        cstmt.setInt(1, ctx.getSessionIdAsInt());
                        cstmt.execute();
                    } finally {
                        // Close and release sit in separate try blocks, so a failure while closing
                        // the statement still lets the connection be released; exceptions from
                        // both are swallowed.
                        try{
                            cstmt.close();
                        } catch(Exception e){
                            // nothing to do...
                        }
                        try{
                        	ctx.releaseJDBCConnection();
                        } catch(Exception e){
                        // nothing to do...
                        }
                    }

                } //end if for session id positive
            
        } finally {

            if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.PROCEDURE)) {
            	Utils.writeToLog(calleeName, "End", ctx, AppsLog.PROCEDURE);
            }
            // Only a context obtained by this call is released, so a caller that already had a
            // context keeps it after return.
            if (!isContextAvailable)
                Utils.releaseAppsContext();
        }
    }
    
    /**
     * Creates a session for a known account. With appsUser given, that account is used. Otherwise
     * the valid accounts are read: exactly one is used directly, several lead to the default
     * account, and no default leads to a guest session. The language is langCode if given, else
     * the SSO user's language.
     */
    private static void handleSession(HttpServletRequest request,
                                      HttpServletResponse response,
                                      WebAppsContext ctx,
                                      oracle.apps.fnd.sso.SSOAppsUser user, AppsUser appsUser, String langCode)
        throws Exception {

        final String calleeName =
            "oracle.apps.fnd.sso.SessionHandler.handleSession(HttpServletRequest, HttpServletResponse, WebAppsContext, SSOAppsUser, appsUser, langCode)";

        String username = null;
        OracleConnection conn = null;
        conn = (OracleConnection) Utils.getConnection(ctx);
        String lang = null;

        // Use the passed language code if any
        if (langCode != null) {
            lang = langCode;
        } else { // default to the user's language
            lang = user.getLang();
        }

        if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.PROCEDURE)) {
            Utils.writeToLog(calleeName, "Begin", ctx, AppsLog.PROCEDURE);
        }
            
        String ssousername = user.getSSOUserName();
        String guid = user.getGuid();

        if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT)) {
            Utils.writeToLog(calleeName,
                             "ssousername: " + ssousername + " guid: " + guid, ctx);
        }

        // get the best matching AppsUser
        AppsUser[] apps = null;
        if(appsUser == null)
            apps = user.getValidAppsUsers();
        else {
            apps = new AppsUser[1];
            apps[0] = appsUser;
        }
            
        // Unlike createSession, an empty account list here is an error rather than a guest
        // session, reported as an Exception with message FND-9905.
        if (apps == null || apps.length == 0) {

                if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT)) {
                    Utils.writeToLog(calleeName,
                                     "Throwing Exception:" + "no valid users found: ",
                                     ctx, AppsLog.EXCEPTION);
                }
                throw new Exception("FND-9905"); //throw exception.

        } else {
            if (apps.length == 1) {

                username = apps[0].getName();

                // The error stack is cleared just before SessionMgr.createSession, so errors left
                // on the context afterwards come from session creation.
                ctx.getErrorStack().clear();
                    
                SessionMgr.createSession(username, ctx, request, response, true,
                                         guid, lang);
                    
            } else {
                AppsUser defaultAppsUser =
                    user.getDefaultAppsUser();

                if (defaultAppsUser == null) {
                    handleUnknownUserSession(request, response, ctx,
                                             user);
                } else {
                    username = defaultAppsUser.getName();
                    ctx.getErrorStack().clear();

                    SessionMgr.createSession(username, ctx, request, response,
                                             true, guid, lang);
                }
            }
                 
        }

        if (((AppsLog) ctx.getLog()).isEnabled(AppsLog.PROCEDURE)) {
            Utils.writeToLog(calleeName, "End", ctx, AppsLog.PROCEDURE);
        }

    }


    /**
     * Gives the SSO user a guest session. An existing guest session named by the apps cookie is
     * reused when checkSession reports VALID or EXPIRED; otherwise a new guest cookie is created
     * and added to the response. On every path the SSO name and GUID are saved, the context is
     * validated against the cookie, and the language is set from the user's preference. A
     * peer-authenticated user also gets SSO_HINT_SESSION set to FAILURE.
     */
    private static void handleUnknownUserSession(HttpServletRequest request,
                                                 HttpServletResponse response,
                                                 WebAppsContext ctx,
                                                 oracle.apps.fnd.sso.SSOAppsUser user) {


        final String calleeName =
            "oracle.apps.fnd.sso.SessionHandler.handleUnknownUserSession(HttpServletRequest, HttpServletResponse, WebAppsContext, SSOAppsUser)";

        if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.PROCEDURE)) {
            Utils.writeToLog(calleeName, "Begin", ctx, AppsLog.PROCEDURE);
        }

        String ssousername = user.getSSOUserName();
        String guid = user.getGuid();
        if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT)) {
            Utils.writeToLog(calleeName,
                             "sso username: " + ssousername + " guid: " + guid, ctx);
        }

        ctx.getErrorStack().clear();
        // Get DB connection from connection pool.
        Utils.getConnection(ctx);

        // check if an apps session cookie exists
        String cval = SessionMgr.getAppsCookie(request);

        if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT)) {
            Utils.writeToLog(calleeName, "cval: " + cval,  ctx);
        }

        // A cookie value of -1 is handled the same as no cookie at all.
        if (cval != null && !cval.equals("-1")) {
            // an apps session cookie exists

            String check = ctx.checkSession(cval);
            if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT)) {
                Utils.writeToLog(calleeName, "check is : " + check,  ctx);
            }

            String userName[] = new String[1];
            // The one-element array lets getICXSessionInfo hand back the session's user name
            // alongside the returned sequence number.
            BigDecimal seqno = SessionMgr.getICXSessionInfo(cval, userName);

            String guestName = Utils.getGuestUserName();
            // All three conditions must hold for reuse: the session's user equals the guest user
            // name ignoring case, and the check is VALID or EXPIRED. For example, a VALID session
            // owned by a named account falls to the else branch and gets a fresh guest session.
            if (userName[0] != null &&
                userName[0].equalsIgnoreCase(guestName) &&
                check != null && (check.equals("VALID") || check.equals("EXPIRED"))) {

                // reuse the existing guest session
                SessionMgr.updateSessionCounters(seqno);
                // The sequence number serves as the session id here. Setting ICX_SESSION_ID in the
                // environment store points later calls on ctx at the reused session.
                SessionMgr.updateSessionModeCode(ctx, seqno.intValue(), true);
                ctx.getEnvStore().setEnv("ICX_SESSION_ID", String.valueOf(seqno.intValue()));
                SessionMgr.saveSessionUserInfo(ctx, ssousername, guid);

                ctx.validateSession(cval);

                if (user.isPeerAuthenticated())
                    ctx.setSessionAttribute("SSO_HINT_SESSION", "FAILURE");

                // set language based on the user prefs
                SessionMgr.setLang(ssousername, ctx, request, user.getLang());
            } else {
                // no valid session exists, create a guest session

                String mode = Utils.getSSOMode();

                // The session mode value depends on the SSO mode: SSWA_SSO gives 115J, SSO_SDK or
                // PORTAL give 115X, and any other mode gives 115P. It is set before
                // createGuestSession is called.
                if (mode.equals("SSWA_SSO")) {
                    ctx.getEnvStore().setEnv("ICX_PV_SESSION_MODE", "115J");
                } else if (!mode.equals("SSO_SDK") &&
                           !mode.equals("PORTAL")) {
                    ctx.getEnvStore().setEnv("ICX_PV_SESSION_MODE", "115P");
                } else {
                    ctx.getEnvStore().setEnv("ICX_PV_SESSION_MODE", "115X");
                }
                // The new cookie is added to the response, and its value is validated on ctx, so
                // the context is bound to the newly created guest session.
                Cookie cookie = SessionMgr.createGuestSession(request, response);
                   
                response.addCookie(cookie);
                SessionMgr.saveSessionUserInfo(ctx, ssousername, guid);
                ctx.validateSession(cookie.getValue());

                if (user.isPeerAuthenticated())
                    ctx.setSessionAttribute("SSO_HINT_SESSION", "FAILURE");
                SessionMgr.setLang(ssousername, ctx, request, user.getLang());

            }

        } else {

            // Same mode mapping as the branch above, applied when the request carries no apps
            // session cookie.
            String mode = Utils.getSSOMode();
            if (mode.equals("SSWA_SSO")) {
                ctx.getEnvStore().setEnv("ICX_PV_SESSION_MODE", "115J");
            } else if (!mode.equals("SSO_SDK") &&
                       !mode.equals("PORTAL")) {
                ctx.getEnvStore().setEnv("ICX_PV_SESSION_MODE", "115P");
            } else {
                ctx.getEnvStore().setEnv("ICX_PV_SESSION_MODE", "115X");
            }
            // no apps session exists, create a guest session
            Cookie cookie = SessionMgr.createGuestSession(request, response);
               
            if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT)) {
                Utils.writeToLog(calleeName, "No old Session... ICX Session id : " +
                             ctx.getEnvStore().getEnv("ICX_SESSION_ID"), ctx);
            }

            response.addCookie(cookie);
            SessionMgr.saveSessionUserInfo(ctx, ssousername, guid);
            ctx.validateSession(cookie.getValue());

            if (user.isPeerAuthenticated())
                ctx.setSessionAttribute("SSO_HINT_SESSION", "FAILURE");
            SessionMgr.setLang(ssousername, ctx, request, user.getLang());

        }

    }


    // called when user switches apps session and needs to be re-validated
    public static void switchSession(HttpServletRequest request,
                                     oracle.apps.fnd.sso.SSOAppsUser user,
                                     String appsUserName) throws SessionException {

        // Checks run in this order: a missing cookie or -1 gives FND-9908, a null user or name
        // gives FND-9909, and a name that is not among the user's valid accounts gives FND-9909. A
        // cookie for which getICXSessionInfo returns null gives FND-9908. Names match ignoring
        // case, so sysuser matches an account named SYSUSER.
        String cval = SessionMgr.getAppsCookie(request);

        if ((cval == null) || (cval.equals("-1"))) {
            throw new oracle.apps.fnd.sso.SessionException("FND-9908");
        } else if ((user == null) || (appsUserName == null)) {
            throw new oracle.apps.fnd.sso.SessionException("FND-9909");
        } else {
            // Checking if appsUserName is one of the valid apps users for the user
            AppsUser[] validUsers =
                user.getValidAppsUsers();
            if (validUsers == null || validUsers.length == 0) {

                 throw new oracle.apps.fnd.sso.SessionException("FND-9909");

            } else {

                boolean isFound = false;
                for (int i = 0; i < validUsers.length; i++) {
                    if (appsUserName.equalsIgnoreCase(validUsers[i].getName())) {
                        isFound = true;
                        break;
                    }
                }
                if (isFound) {
                    // Now update icx_user_sessions to switch the user
                    String userName[] = new String[1];
                    BigDecimal seqno =
                        SessionMgr.getICXSessionInfo(cval, userName);
                    if (seqno == null) {
                        throw new oracle.apps.fnd.sso.SessionException("FND-9908");
                    } else {
                        // The session is rebound by the numeric user id resolved from the name,
                        // keyed by the session's sequence number; this overload issues no commit
                        // itself.
                        int userId = Utils.getUserId(appsUserName);
                        SessionMgr.updateSession(seqno.intValue(),
                                                 userId, cval);
                    }
                } else

                    throw new oracle.apps.fnd.sso.SessionException("FND-9909");
            }
        }

    }


    // called when user switches apps session and needs to be re-validated
     public static void switchSession(WebAppsContext ctx,
                                      HttpServletRequest request,
                                      oracle.apps.fnd.sso.SSOAppsUser user,
                                      String appsUserName) throws SessionException,
                                                                  java.sql.SQLException {

         // Uses the same checks and error codes as the overload without a context. Here the update
         // runs on the context's connection and is committed, and then the post-logout URL is
         // stored for the new account in a second transaction.
         String cval = SessionMgr.getAppsCookie(request);


         if ((cval == null) || (cval.equals("-1"))) {
             throw new oracle.apps.fnd.sso.SessionException("FND-9908");
         } else if ((user == null) || (appsUserName == null)) {
             throw new oracle.apps.fnd.sso.SessionException("FND-9909");
         } else {
             // Checking if appsUserName is one of the valid apps users for the user
             AppsUser[] validUsers =
                 user.getValidAppsUsers();
             if (validUsers == null || validUsers.length == 0) {

                  throw new oracle.apps.fnd.sso.SessionException("FND-9909");

             } else {

                 boolean isFound = false;
                 for (int i = 0; i < validUsers.length; i++) {
                     if (appsUserName.equalsIgnoreCase(validUsers[i].getName())) {
                         isFound = true;
                         break;
                     }
                 }
                 if (isFound) {
                     // Now update icx_user_sessions to switch the user
                     String userName[] = new String[1];
                     BigDecimal seqno =
                         SessionMgr.getICXSessionInfo(cval, userName);
                     if (seqno == null) {
                         throw new oracle.apps.fnd.sso.SessionException("FND-9908");
                     } else {
                        java.sql.Connection conn = null;
                         try {
                             conn = Utils.getConnection(ctx);
                             int userId = Utils.getUserId(appsUserName);
                             SessionMgr.updateSession(seqno.intValue(),
                                                      userId, cval,ctx);
                             // An SQLException from the update rolls back and is rethrown, so the
                             // post-logout step never runs after a failed switch.
                             conn.commit();
                         } catch (java.sql.SQLException e) {
                            if(conn!=null){conn.rollback();} throw e;}

                         // Storing the post-logout URL is committed separately. An SQLException
                         // here is rolled back and swallowed, so the user switch that was already
                         // committed stays in place.
                         try {
                              conn = Utils.getConnection(ctx);
                              SSOManager.storePostLogoutUrl(ctx,ctx.getSessionCookieValue(),true, null, appsUserName, null);
                              conn.commit();
                          } catch (java.sql.SQLException e) {
                             if(conn!=null){conn.rollback();}}

                     }
                 } else

                     throw new oracle.apps.fnd.sso.SessionException("FND-9909");
             }
         }

     }


    /**
     * True only when the account recorded in the current apps session, read from the request
     * through ctx, is linked to this SSO user.
     */
    private static boolean hasConsistentSession(HttpServletRequest request, WebAppsContext ctx,
                                                SSOAppsUser user) {
        boolean linked = false;

        if (user.isLinked(SessionMgr.getUserInAppsSession(request, ctx))) {
            linked = true;
        }

        return linked;

    }


    /**
     * Passes the context's current session id to fnd_session_management.newSSOSession, which its
     * log message describes as timing out the other SSO sessions. SQLExceptions are logged at
     * STATEMENT level and swallowed, so callers never see a failure.
     */
    protected static void disableSSOSessions(WebAppsContext ctx) {

        final String calleeName = "oracle.apps.fnd.sso.SessionHandler.disableSSOSessions";
        final String sql =
            "begin fnd_session_management.newSSOSession(p_session_id=>:1);"+
                             "end;";
        // Bind position of :1 in the call text; this local hides the class-level constant of the
        // same name.
        final int PV_SESSION_ID = 1;

        int session_id = ctx.getSessionIdAsInt();
        OracleCallableStatement cs = null;
        try {
            OracleConnection conn = (OracleConnection) Utils.getConnection(ctx);

            if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.PROCEDURE)) {
                Utils.writeToLog(calleeName,
                                      "Begin - timeout SSO sessions except " +
                                      session_id, ctx, AppsLog.PROCEDURE);
            }
            
                // create callable statement
                cs = (OracleCallableStatement) conn.prepareCall(sql);

                // set bind data
                cs.setInt(PV_SESSION_ID, session_id);
                cs.execute();
         } catch (java.sql.SQLException e) {
         if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.STATEMENT)) {
            Utils.writeToLog(calleeName,
                              "SQLException occurred: " + e.toString(), ctx, AppsLog.STATEMENT);
         }
         } finally {

             if(((AppsLog) ctx.getLog()).isEnabled(AppsLog.PROCEDURE)){
            Utils.writeToLog(calleeName,
                                  "END", ctx, AppsLog.PROCEDURE);
             }
            // release the statement resources
            try { if (cs != null) cs.close(); } catch (Exception exs) { }
         }
    }

} //class
