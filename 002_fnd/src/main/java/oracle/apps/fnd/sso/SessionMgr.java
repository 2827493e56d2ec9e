/*
 * Manages applications sessions for the sign-on servlets. It reads the session cookie, looks up
 * the session row in ICX_SESSIONS, creates, switches and ends sessions through WebAppsContext, and
 * writes the matching cookie. Methods that take the thread's context first record whether one
 * already existed and release it in finally only when they created it, so a caller's context is
 * never released underneath it. Most SQL failures go through sqlFailed onto the context's error
 * stack, and the caller sees null or no change. The creating methods set the session's mode code
 * once the session exists and, except createPortalSession, return or add the cookie built by
 * sessionCookie.
 */
package oracle.apps.fnd.sso;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.LangInfo;
import oracle.apps.fnd.common.Languages;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.security.HTMLUtil;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.security.UserPwd;
import oracle.apps.fnd.util.JDBC;
import oracle.cabo.ui.data.DataObject;

/**
 * The applications (ICX) sessions of the login, logout and single sign-on servlets: creating,
 * switching and ending them through WebAppsContext and the session manager, their cookie, and
 * what the session list (ICX_SESSIONS) holds about them. Methods without a context argument use
 * the context of the current thread (Utils.getAppsContext()) and release it when they made it.
 */
public class SessionMgr
{
  /** Read by SSOAccessEnabler for the release line of these classes. */
  public static final String RCS_ID = "$Header: SessionMgr.java 120.0 $";

  /**
   * The outer join on fnd_user keeps a session whose user_id matches no user; USER_NAME is then
   * null and shows as "NULL" in getICXSessionInfo's table.
   */
  private static final String SQL_SESSION_INFO =
    "select s.*, u.user_name from icx_sessions s, fnd_user u"
    + " where s.xsid = ? and u.user_id(+) = s.user_id";
  /**
   * Column order matters: the String[] form of getICXSessionInfo reads session_id at position 1
   * and user_name at position 2.
   */
  private static final String SQL_SESSION_USER =
    "select s.session_id, u.user_name from icx_sessions s, fnd_user u"
    + " where s.xsid = ? and u.user_id(+) = s.user_id";
  private static final String SQL_RESET_COUNTERS =
    "update icx_sessions set last_connect = sysdate, counter = 0 where session_id = ?";
  /**
   * Bind order matches executeUpdate, which binds the optional value first and the session id
   * last.
   */
  private static final String SQL_MODE_CODE =
    "update icx_sessions set mode_code = ? where session_id = ?";
  /**
   * The xsid condition ties the switch to the caller's cookie value, so a session id alone does
   * not match. updateSession treats zero updated rows as an error.
   */
  private static final String SQL_SWITCH_USER =
    "update icx_sessions set user_id = ? where session_id = ? and xsid = ?";
  private static final String SQL_SESSION_ATTRIBUTE =
    "select value from icx_session_attributes where session_id = ? and name = ?";
  /**
   * An anonymous PL/SQL block: :1 is the guid and :2 the upper-cased user name, bound by position
   * in setPasswordExternal. The password becomes fnd_web_sec.EXTERNAL_PWD.
   */
  private static final String SQL_PASSWORD_EXTERNAL =
    "declare l_user_guid fnd_user.user_guid%type := :1; begin"
    + " fnd_user_pkg.UpdateUser(x_user_name => :2, x_owner => null,"
    + " x_unencrypted_password => fnd_web_sec.EXTERNAL_PWD, x_user_guid => l_user_guid); end;";

  /** Session mode codes: local login, and single sign-on. */
  private static final String MODE_LOCAL = "115P";
  /**
   * Used for single sign-on sessions when ICX_PV_SESSION_MODE is unset. isPHPMode treats any mode
   * other than MODE_LOCAL or none as not local.
   */
  private static final String MODE_SSO = "115X";

  public SessionMgr()
  {
  }

  // ---- the cookie -------------------------------------------------------------

  /** The value of the session cookie of the request, or null. */
  public static String getAppsCookie(HttpServletRequest request)
  {
    Cookie[] cookies = request == null ? null : request.getCookies();
    if (cookies == null)
      return null;
    boolean avail = Utils.isAppsContextAvailable();
    try
    {
      // The null test on the name sits inside the loop, so a context without a cookie name just
      // yields null after the scan.
      String name = Utils.getAppsContext().getSessionCookieName();
      for (int i = 0; i < cookies.length; i++)
        if (name != null && name.equals(cookies[i].getName()))
          return cookies[i].getValue();
      return null;
    }
    finally
    {
      if (!avail)
        Utils.releaseAppsContext();
    }
  }

  /**
   * The domain of the session cookie: the one the session settings hold (ICX_PARAMETERS, "NONE"
   * for none), else the domain part of the web agent or of the requested host; null when there
   * is none.
   */
  public static String getServerDomain(HttpServletRequest request, HttpServletResponse response)
  {
    boolean avail = Utils.isAppsContextAvailable();
    try
    {
      WebAppsContext ctx = Utils.getAppsContext();
      // Order of choice: the configured session cookie domain, then the agent's cookie domain,
      // then one derived from the request's host.
      String domain = ctx.getSessionCookieDomain();
      if (domain == null || domain.trim().length() == 0)
        domain = ctx.getCookieDomainFromAgent();
      if ((domain == null || domain.length() == 0) && request != null)
      {
        String host = request.getServerName();
        int dot = host == null ? -1 : host.indexOf('.');
        if (dot > 0 && !Character.isDigit(host.charAt(host.length() - 1)))
          domain = host.substring(dot);
      }
      // The result may be "NONE", which callers test for so they can leave the cookie without a
      // domain; an empty result becomes null.
      return domain == null || domain.length() == 0 ? null : domain.trim();
    }
    finally
    {
      if (!avail)
        Utils.releaseAppsContext();
    }
  }

  /** Whether the request came over SSL. */
  public static boolean isSSLMode(HttpServletRequest request)
  {
    return request.isSecure() || "https".equalsIgnoreCase(request.getScheme());
  }

  /** The session cookie of the context's current session. */
  private static Cookie sessionCookie(WebAppsContext ctx, HttpServletRequest request,
                                      HttpServletResponse response)
  {
    Cookie c = new Cookie(ctx.getSessionCookieName(), ctx.getSessionCookieValue());
    String domain = getServerDomain(request, response);
    if (domain != null && !"NONE".equals(domain))
      c.setDomain(domain);
    // Max age -1 makes it a browser-session cookie, dropped when the browser closes. Path "/"
    // shares it with every application on the host.
    c.setMaxAge(-1);
    c.setPath("/");
    // Marked secure only when this request came over SSL, so a sign-on over plain HTTP yields a
    // cookie that is also sent over HTTP.
    if (request != null && isSSLMode(request))
      c.setSecure(true);
    return c;
  }

  // ---- session information ----------------------------------------------------

  /** The row of the session of the cookie value (see getICXSessionInfo(String, WebAppsContext)). */
  public static Hashtable getICXSessionInfo(String cval)
  {
    boolean avail = Utils.isAppsContextAvailable();
    try
    {
      return getICXSessionInfo(cval, Utils.getAppsContext());
    }
    finally
    {
      if (!avail)
        Utils.releaseAppsContext();
    }
  }

  /**
   * The row of the session list for the session of the cookie value, by upper-case column name
   * (SESSION_ID, USER_ID, MODE_CODE, LANGUAGE_CODE ..., and USER_NAME), null values as "NULL";
   * null when there is no such session.
   */
  public static Hashtable getICXSessionInfo(String cval, WebAppsContext wctx)
  {
    // "-1" is the value logoutUser writes to mark no session, so it is never looked up.
    if (cval == null || "-1".equals(cval) || wctx == null)
      return null;
    Connection conn = wctx.getJDBCConnection();
    if (conn == null)
      return null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = conn.prepareStatement(SQL_SESSION_INFO);
      ps.setString(1, cval);
      rs = ps.executeQuery();
      if (!rs.next())
        return null;
      ResultSetMetaData md = rs.getMetaData();
      Hashtable info = new Hashtable();
      // Column names come from the metadata and are upper-cased, so lookups such as "USER_NAME"
      // work whatever case the driver reports. Every value is read as a string.
      for (int i = 1; i <= md.getColumnCount(); i++)
      {
        String v = rs.getString(i);
        // "NULL" stands for SQL NULL because a Hashtable refuses null values; callers must test
        // for this string, as getUserInAppsSession and isPHPMode do.
        info.put(md.getColumnName(i).toUpperCase(), v == null ? "NULL" : v);
      }
      return info;
    }
    catch (SQLException e)
    {
      sqlFailed(wctx, e, "SessionMgr.getICXSessionInfo");
      return null;
    }
    finally
    {
      // Only the statement and result set are closed; the connection belongs to the context.
      JDBC.close(ps, rs);
    }
  }

  /**
   * The id of the session of the cookie value, or null; userName[0] receives the name of its
   * user.
   */
  public static BigDecimal getICXSessionInfo(String cval, String[] userName)
  {
    if (cval == null || "-1".equals(cval))
      return null;
    boolean avail = Utils.isAppsContextAvailable();
    WebAppsContext ctx = Utils.getAppsContext();
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      Connection conn = ctx.getJDBCConnection();
      if (conn == null)
        return null;
      ps = conn.prepareStatement(SQL_SESSION_USER);
      ps.setString(1, cval);
      rs = ps.executeQuery();
      if (!rs.next())
        return null;
      // userName is an out parameter, skipped when null or empty. The name it receives may be null
      // because of the outer join.
      if (userName != null && userName.length > 0)
        userName[0] = rs.getString(2);
      return rs.getBigDecimal(1);
    }
    catch (SQLException e)
    {
      sqlFailed(ctx, e, "SessionMgr.getICXSessionInfo");
      return null;
    }
    finally
    {
      JDBC.close(ps, rs);
      if (!avail)
        Utils.releaseAppsContext();
    }
  }

  /** The name of the user of the session of the request's cookie, or null. */
  public static String getUserInAppsSession(HttpServletRequest request, WebAppsContext ctx)
  {
    String cval = getAppsCookie(request);
    if (cval == null || "-1".equals(cval))
      return null;
    Hashtable info = getICXSessionInfo(cval, ctx);
    String name = info == null ? null : (String) info.get("USER_NAME");
    return "NULL".equals(name) ? null : name;
  }

  /**
   * The context of the current thread holding the valid session of the request's cookie, or null
   * when the request has none.
   */
  public static WebAppsContext getValidAppsContext(HttpServletRequest request)
  {
    String cval = getAppsCookie(request);
    if (cval == null || "-1".equals(cval))
      return null;
    WebAppsContext ctx = Utils.getAppsContext();
    // The thread's context is returned without being released, so after this call the caller holds
    // it and the session validated into it.
    return ctx.validateSession(cval) ? ctx : null;
  }

  /** A session attribute of the context's session, read through the given connection. */
  public static String getSessionAttribute(Connection sqlConn, WebAppsContext appsCtx, String name)
  {
    // With no connection, the context's own attribute lookup is used instead of the query.
    if (sqlConn == null)
      return appsCtx.getSessionAttribute(name);
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      ps = sqlConn.prepareStatement(SQL_SESSION_ATTRIBUTE);
      ps.setInt(1, appsCtx.getSessionIdAsInt());
      ps.setString(2, name);
      rs = ps.executeQuery();
      return rs.next() ? rs.getString(1) : null;
    }
    catch (SQLException e)
    {
      sqlFailed(appsCtx, e, "SessionMgr.getSessionAttribute");
      return null;
    }
    finally
    {
      JDBC.close(ps, rs);
    }
  }

  /**
   * Whether the request belongs to a local (not single sign-on) login: its session has no mode
   * or the local mode; without a session, whether single sign-on is off.
   */
  public static boolean isPHPMode(HttpServletRequest req)
  {
    Hashtable info = getICXSessionInfo(getAppsCookie(req));
    if (info == null)
      return !Utils.isSSOMode();
    String mode = (String) info.get("MODE_CODE");
    return mode == null || "NULL".equals(mode) || MODE_LOCAL.equals(mode);
  }

  // ---- creating and switching sessions ---------------------------------------

  /**
   * Signs the user on: on a valid password a session for the user is created, its cookie set on
   * the response, and the page asked for (requestUrl, when safe) or the start page returned; on
   * an expired password a guest session remembers the user and the password change page is
   * returned; otherwise the local login page with the error code.
   */
  public static String createAppsSession(UserPwd up, HttpServletRequest request,
                                         HttpServletResponse response)
  {
    boolean avail = Utils.isAppsContextAvailable();
    WebAppsContext ctx = Utils.getAppsContext();
    try
    {
      // A langCode from the request takes precedence over the context's current language.
      String langCode = request.getParameter("langCode");
      if (langCode == null || langCode.length() == 0)
        langCode = ctx.getCurrLangCode();
      SessionManager.AuthStatusCode st = ctx.validateLogin(up);
      if (st == SessionManager.AuthStatusCode.VALID)
      {
        // A valid password whose session cannot be created returns to the login page with the same
        // error code as a wrong password.
        if (!ctx.createSession(up.getUsername(), langCode, null))
          return SSOUtil.getLocalLoginUrl("&errCode=FND_APPL_LOGIN_FAILED");
        // The mode is set to local before the cookie is added; the cookie only carries the session
        // value.
        updateSessionModeCode(ctx, ctx.getSessionIdAsInt(), false);
        response.addCookie(sessionCookie(ctx, request, response));
        String requestUrl = request.getParameter("requestUrl");
        // "APPSHOMEPAGE" asks for the start page rather than naming a URL. Any target HTMLUtil
        // refuses also falls back to the start page.
        if (requestUrl != null && requestUrl.length() > 0 && !"APPSHOMEPAGE".equals(requestUrl)
            && HTMLUtil.isSecureURL(requestUrl))
          return requestUrl;
        return SSOUtil.getStartPageUrl(ctx, URLHelper.isPDARequest(request));
      }
      if (st == SessionManager.AuthStatusCode.EXPIRED)
      {
        // The attribute is set after createGuestSession so that it lands on the new guest session,
        // where the password change page can later read the remembered user name.
        response.addCookie(createGuestSession(request, response, langCode));
        ctx.setSessionAttribute("$FND$USER$NAME$", up.getUsername());
        return SSOUtil.getLocalPwdChangeUrl();
      }
      String params = "&errCode=FND_APPL_LOGIN_FAILED";
      // Only letters and hyphens are echoed back, so the request value cannot add other parameters
      // or markup to the login URL.
      if (langCode != null && langCode.matches("[A-Za-z-]+"))
        params += "&langCode=" + langCode;
      return SSOUtil.getLocalLoginUrl(params);
    }
    finally
    {
      if (!avail)
        Utils.releaseAppsContext();
    }
  }

  /** A new guest session in the current language (see the three-argument form). */
  public static Cookie createGuestSession(HttpServletRequest request, HttpServletResponse response)
  {
    return createGuestSession(request, response, null);
  }

  /**
   * Creates a session for the guest user in the given language (the current one when null) and
   * returns its cookie, for the caller to set on the response. The mode of the session is the
   * one the context holds (ICX_PV_SESSION_MODE), if any.
   * @throws RuntimeException when the session cannot be created
   */
  public static Cookie createGuestSession(HttpServletRequest request, HttpServletResponse response,
                                          String langCode)
  {
    // This form never releases the thread context; the new guest session stays loaded in it for
    // the caller.
    WebAppsContext ctx = Utils.getAppsContext();
    if (langCode != null && langCode.length() > 0)
      ctx.setCurrLang(langCode.toUpperCase());
    if (!ctx.createAnonymousSession())
    {
      ErrorStack es = ctx.getErrorStack();
      // Failure is thrown rather than returned, so the expired-password path of createAppsSession
      // ends in this exception when no guest session can be made.
      throw new RuntimeException("Can't create guest session"
        + (es.getMessageCount() > 0 ? ": " + es.getAllMessages() : ""));
    }
    String mode = ctx.getEnvStore().getEnv("ICX_PV_SESSION_MODE");
    // Without ICX_PV_SESSION_MODE the guest session's mode code is left untouched.
    if (mode != null)
      setModeCode(ctx, ctx.getSessionIdAsInt(), mode);
    return sessionCookie(ctx, request, response);
  }

  /** As the seven-argument form, in the current language. */
  public static void createSession(String username, WebAppsContext ctx, HttpServletRequest request,
                                   HttpServletResponse response, boolean flag, String guid)
  {
    createSession(username, ctx, request, response, flag, guid, null);
  }

  /**
   * Creates a session for the applications user and sets its cookie on the response; on failure
   * the context keeps no session and the reason is on its error stack.
   * @param flag whether the user signed on through single sign-on (the session's mode)
   * @param guid the single sign-on identity of the user, kept with the session when given
   * @param lang the language of the session; the current one when null
   */
  public static void createSession(String username, WebAppsContext ctx, HttpServletRequest request,
                                   HttpServletResponse response, boolean flag, String guid,
                                   String lang)
  {
    // A null name returns without touching the context or the response.
    if (username == null)
      return;
    // The user name and an explicitly given language are upper-cased; the context's current
    // language code is used as it is.
    if (!ctx.createSession(username.toUpperCase(),
                           lang == null ? ctx.getCurrLangCode() : lang.toUpperCase(), null))
      return;
    updateSessionModeCode(ctx, ctx.getSessionIdAsInt(), flag);
    if (guid != null)
      ctx.setSessionAttribute("authUserGuid", guid);
    response.addCookie(sessionCookie(ctx, request, response));
  }

  /**
   * Creates a session for the portal user (the applications user of that name); returns its id,
   * or null when it cannot be created.
   */
  public static String createPortalSession(String ssoUser, WebAppsContext wctx)
  {
    // Uses the createSession form that takes no language. The mode is set as single sign-on, and
    // the portal name is kept as authUser in its original case.
    if (ssoUser == null || !wctx.createSession(ssoUser.toUpperCase()))
      return null;
    updateSessionModeCode(wctx, wctx.getSessionIdAsInt(), true);
    wctx.setSessionAttribute("authUser", ssoUser);
    return String.valueOf(wctx.getSessionIdAsInt());
  }

  /**
   * Sends the browser of the page to the start page of the context's session, setting the
   * session's cookie on the way.
   */
  public static void forwardToHomePage(OAPageContext pageContext, WebAppsContext webAppsContext)
  {
    // The servlet request and response come from the page's _SessionParameters data object.
    // Without a response no cookie is set, and without a request the start page is the one for
    // non-PDA devices.
    DataObject sessionDO = pageContext.getNamedDataObject("_SessionParameters");
    HttpServletRequest request = (HttpServletRequest) sessionDO.selectValue(null, "HttpServletRequest");
    HttpServletResponse response = (HttpServletResponse) sessionDO.selectValue(null, "HttpServletResponse");
    if (response != null)
      response.addCookie(sessionCookie(webAppsContext, request, response));
    try
    {
      pageContext.sendRedirect(SSOUtil.getStartPageUrl(webAppsContext,
        request != null && URLHelper.isPDARequest(request)));
    }
    catch (IOException e)
    {
      // sendRedirect's IOException is wrapped into the framework's unchecked OAException.
      throw OAException.wrapperException(e);
    }
  }

  /** Makes the session of the given id that of the given user (switching accounts). */
  public static void updateSession(int index, int userId, String cval)
    throws SessionException
  {
    boolean avail = Utils.isAppsContextAvailable();
    WebAppsContext ctx = Utils.getAppsContext();
    try
    {
      updateSession(index, userId, cval, ctx);
      Connection conn = ctx.getJDBCConnection();
      // Commits only when auto-commit is off; with auto-commit on, the update already stands.
      if (conn != null && !conn.getAutoCommit())
        conn.commit();
    }
    catch (SQLException e)
    {
      sqlFailed(ctx, e, "SessionMgr.updateSession");
      // The SQL detail stays on the error stack; the thrown exception carries only the message
      // code FND-9908.
      throw new SessionException("FND-9908");
    }
    finally
    {
      if (!avail)
        Utils.releaseAppsContext();
    }
  }

  /**
   * Makes the session of the given id and cookie value that of the given user, and loads it into
   * the context; the caller commits.
   */
  public static void updateSession(int index, int userId, String cval, WebAppsContext ctx)
    throws SQLException
  {
    Connection conn = ctx.getJDBCConnection();
    if (conn == null)
      throw new SQLException("No connection to the database");
    PreparedStatement ps = null;
    try
    {
      ps = conn.prepareStatement(SQL_SWITCH_USER);
      ps.setInt(1, userId);
      ps.setInt(2, index);
      ps.setString(3, cval);
      // Zero rows means no session with this id carries this cookie value. Throwing then skips
      // loading the session into the context.
      if (ps.executeUpdate() == 0)
        throw new SQLException("No session " + index + " for the cookie");
    }
    finally
    {
      JDBC.close(ps);
    }
    // Loads the session into the context after the update so that the context reads the switched
    // user. The change is still uncommitted at this point.
    ctx.validateSession(cval, false);
  }

  /** Starts the counters of a session anew (its last use now, no hits), so that it is reused. */
  public static void updateSessionCounters(BigDecimal seqno)
  {
    if (seqno == null)
      return;
    boolean avail = Utils.isAppsContextAvailable();
    WebAppsContext ctx = Utils.getAppsContext();
    try
    {
      // The value is null, so only the session id is bound, to the one placeholder of
      // SQL_RESET_COUNTERS. The id must fit in an int because intValue() is used.
      executeUpdate(ctx, SQL_RESET_COUNTERS, null, seqno.intValue(), "SessionMgr.updateSessionCounters");
    }
    finally
    {
      if (!avail)
        Utils.releaseAppsContext();
    }
  }

  /**
   * Sets the mode of a session: for single sign-on (flag true) the mode the context holds
   * (ICX_PV_SESSION_MODE, else 115X), else the local one (115P).
   */
  public static void updateSessionModeCode(WebAppsContext ctx, int index, boolean flag)
  {
    String mode = MODE_LOCAL;
    if (flag)
    {
      // Example: flag true with ICX_PV_SESSION_MODE unset or empty gives "115X"; flag false always
      // gives "115P", whatever the environment holds.
      mode = ctx.getEnvStore().getEnv("ICX_PV_SESSION_MODE");
      if (mode == null || mode.length() == 0)
        mode = MODE_SSO;
    }
    setModeCode(ctx, index, mode);
  }

  private static void setModeCode(WebAppsContext ctx, int index, String mode)
  {
    // A negative id means there is no session, so the update is skipped.
    if (index >= 0)
      executeUpdate(ctx, SQL_MODE_CODE, mode, index, "SessionMgr.updateSessionModeCode");
  }

  /** Keeps the single sign-on name and identity of the user with the context's session. */
  public static void saveSessionUserInfo(WebAppsContext ctx, String ssousername, String guid)
  {
    if (ssousername != null)
      ctx.setSessionAttribute("authUser", ssousername);
    if (guid != null)
      ctx.setSessionAttribute("authUserGuid", guid);
  }

  /**
   * Sets the language of the context's session from the user's single sign-on preference (a
   * browser language such as en-US, or a language code), else from the browser's languages,
   * when it is installed.
   */
  public static void setLang(String ssousername, WebAppsContext ctx, HttpServletRequest request,
                             String lang)
  {
    String code = null;
    if (lang != null && lang.trim().length() > 0)
    {
      // Example: "en-US" is first mapped through Authenticator.lmap. If that yields nothing, the
      // value itself, upper-cased, is tried as a language code. An uninstalled result falls back
      // to the browser's Accept-Language header.
      code = Authenticator.lmap.getOracleLangFromHttp(lang.trim());
      if (code == null)
        code = lang.trim();
      code = code.toUpperCase();
      if (!isInstalledLanguage(code, ctx))
        code = null;
    }
    if (code == null && request != null)
      code = Utils.getPreferedLang(request.getHeader("Accept-Language"), ctx);
    if (code == null)
      return;
    LangInfo li = ctx.getLangInfo(code, null, null);
    // When getLangInfo finds nothing for the code, the NLS context is left as it was.
    if (li != null)
      ctx.setNLSContext(li.getLangCode(), li.getNLSLanguage(), null, null, null, null,
                        li.getNLSTerritory());
  }

  // ---- passwords and logout ---------------------------------------------------

  /**
   * Changes the user's password from the fields of the change password page (password,
   * newPassword, newPassword2). When the user was only remembered by a guest session, a
   * session for the user replaces it.
   * @return whether the password was changed
   */
  public static boolean changePassword(WebAppsContext ctx, String userName,
                                       HttpServletRequest request, HttpServletResponse response)
    throws IOException
  {
    if (userName == null)
      return false;
    if (!ctx.changePassword(userName, request.getParameter("password"),
                            request.getParameter("newPassword"),
                            request.getParameter("newPassword2")))
      return false;
    // The session belongs to the guest user when the user came through the expired-password path
    // of createAppsSession. That guest session is disabled, and a local-mode session for the user
    // replaces it, with its cookie set on the response.
    if (ctx.getUserId() == ctx.getUserIdFromName(Utils.getGuestUserName()))
    {
      ctx.disableUserSession();
      createSession(userName, ctx, request, response, false, null);
    }
    return true;
  }

  /**
   * Marks the password of the user as kept outside (by single sign-on), recording its identity.
   */
  public static void setPasswordExternal(String userName, String guid)
  {
    if (userName == null)
      return;
    boolean avail = Utils.isAppsContextAvailable();
    WebAppsContext ctx = Utils.getAppsContext();
    CallableStatement cs = null;
    try
    {
      Connection conn = ctx.getJDBCConnection();
      // Without a connection the call returns silently, with nothing on the error stack.
      if (conn == null)
        return;
      cs = conn.prepareCall(SQL_PASSWORD_EXTERNAL);
      cs.setString(1, guid);
      cs.setString(2, userName.toUpperCase());
      cs.execute();
      if (!conn.getAutoCommit())
        conn.commit();
    }
    catch (SQLException e)
    {
      sqlFailed(ctx, e, "SessionMgr.setPasswordExternal");
    }
    finally
    {
      JDBC.close(cs);
      if (!avail)
        Utils.releaseAppsContext();
    }
  }

  /**
   * Ends the session of the request's cookie and replaces the cookie on the browser with "-1"
   * (no session).
   */
  public static void logoutUser(HttpServletRequest request, HttpServletResponse response)
  {
    boolean avail = Utils.isAppsContextAvailable();
    WebAppsContext ctx = Utils.getAppsContext();
    try
    {
      String cval = getAppsCookie(request);
      // The (String[]) cast selects the overload that returns the session id; a bare null would be
      // ambiguous with the WebAppsContext form.
      BigDecimal sid = getICXSessionInfo(cval, (String[]) null);
      if (sid != null)
      {
        // The context's own session is ended through logOut; any other session found for the
        // cookie is only disabled by its id.
        if (sid.intValue() == ctx.getSessionIdAsInt())
          ctx.logOut();
        else
          ctx.disableUserSession(sid.toString());
        Connection conn = ctx.getJDBCConnection();
        try
        {
          if (conn != null && !conn.getAutoCommit())
            conn.commit();
        }
        catch (SQLException e)
        {
          sqlFailed(ctx, e, "SessionMgr.logoutUser");
        }
      }
      // Written even when no session was found. It uses the same name, domain and path as
      // sessionCookie, so the browser overwrites the old cookie rather than keeping both.
      Cookie c = new Cookie(ctx.getSessionCookieName(), "-1");
      String domain = getServerDomain(request, response);
      if (domain != null && !"NONE".equals(domain))
        c.setDomain(domain);
      c.setMaxAge(-1);
      c.setPath("/");
      response.addCookie(c);
    }
    finally
    {
      if (!avail)
        Utils.releaseAppsContext();
    }
  }

  // ---- languages and character set --------------------------------------------

  /** The installed languages (LangInfo). */
  public static Vector getInstalledLanguages()
  {
    boolean avail = Utils.isAppsContextAvailable();
    try
    {
      LangInfo[] langs = new Languages(Utils.getAppsContext()).getLanguages();
      Vector v = new Vector(langs.length);
      for (int i = 0; i < langs.length; i++)
        v.addElement(langs[i]);
      return v;
    }
    finally
    {
      if (!avail)
        Utils.releaseAppsContext();
    }
  }

  /** Whether the language code is that of an installed language. */
  public static boolean isInstalledLanguage(String langCode)
  {
    boolean avail = Utils.isAppsContextAvailable();
    try
    {
      return isInstalledLanguage(langCode, Utils.getAppsContext());
    }
    finally
    {
      if (!avail)
        Utils.releaseAppsContext();
    }
  }

  public static boolean isInstalledLanguage(String langCode, WebAppsContext appsContext)
  {
    // A negative index from Languages.getIndex means the code is not installed; a null code is
    // never looked up.
    return langCode != null && new Languages(appsContext).getIndex(langCode) >= 0;
  }

  /** Whether the language is written right to left (Arabic, Hebrew). */
  public static boolean isRtl(String langCode)
  {
    // Compared case-insensitively, so "ar" and "Iw" count too; every other code is left to right.
    return "AR".equalsIgnoreCase(langCode) || "IW".equalsIgnoreCase(langCode);
  }

  /** The character set of the pages (see WebAppsContext.getClientEncoding()). */
  public static String getCharSet()
  {
    boolean avail = Utils.isAppsContextAvailable();
    try
    {
      return getCharSet(Utils.getAppsContext());
    }
    finally
    {
      if (!avail)
        Utils.releaseAppsContext();
    }
  }

  public static String getCharSet(WebAppsContext wctx)
  {
    return wctx.getClientEncoding();
  }

  // ---- helpers ----------------------------------------------------------------

  /** Runs an update of one session (its id bound last) and commits it. */
  private static void executeUpdate(WebAppsContext ctx, String sql, String value, int sessionId,
                                    String routine)
  {
    Connection conn = ctx.getJDBCConnection();
    if (conn == null)
      return;
    PreparedStatement ps = null;
    try
    {
      ps = conn.prepareStatement(sql);
      int i = 1;
      // The optional string is bound first and the session id always last, so a statement with a
      // value must place that value's placeholder before the id's. A null value binds only the id.
      if (value != null)
        ps.setString(i++, value);
      ps.setInt(i, sessionId);
      ps.executeUpdate();
      if (!conn.getAutoCommit())
        conn.commit();
    }
    catch (SQLException e)
    {
      // Failures are recorded, not thrown; a caller can tell that the update did not happen only
      // from the error stack.
      sqlFailed(ctx, e, routine);
    }
    finally
    {
      JDBC.close(ps);
    }
  }

  private static void sqlFailed(WebAppsContext ctx, SQLException e, String routine)
  {
    ErrorStack es = ctx.getErrorStack();
    // Message SQL_PLSQL_ERROR of application FND, with tokens for the database error code, its
    // message and the calling routine's name, followed by the stack trace.
    es.addMessage("FND", "SQL_PLSQL_ERROR");
    es.addToken("ERRNO", String.valueOf(e.getErrorCode()));
    es.addToken("REASON", e.getMessage());
    es.addToken("ROUTINE", routine);
    es.addStackTrace(e);
  }
}
