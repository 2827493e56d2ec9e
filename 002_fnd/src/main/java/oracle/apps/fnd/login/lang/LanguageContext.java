/*
 * Chooses the display language for a request by running an ordered list of language rules against
 * a per-thread map of request and session facts. The class is itself a HashMap whose string keys
 * (the LC_ constants and a few literal keys) cache values found lazily: the servlet request, the
 * session cookie and its id, the WebAppsContext, and the user data copied from a validated
 * session. calculate first runs the static initialize once to load the installed languages, the
 * base language, the server rule text and the cookie name. It copies those into the map, gets the
 * rules from getRules and returns the first rule result that is an installed language, or else the
 * base language. The database helpers call FND_SESSION_MANAGEMENT and profile queries, and each
 * releases the JDBC connection only when it opened that connection itself.
 */
package oracle.apps.fnd.login.lang;

import java.lang.reflect.Field;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Guest;
import oracle.apps.fnd.common.LangInfo;
import oracle.apps.fnd.common.PreferenceStore;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.Version;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.i18n.util.SSOMapper;
import oracle.apps.fnd.sso.Authenticator;
import oracle.apps.fnd.sso.SessionMgr;
import oracle.apps.fnd.sso.Utils;

/**
 * Because the context is a map, containsKey separates "already looked up" from "never looked up".
 * Values written through putValue are never null, since putValue removes the key instead, but
 * direct put calls can store null.
 */
public class LanguageContext extends HashMap<String, Object> {

  public static final String RCS_ID         = "$Header: LanguageContext.java 120.0.12020000.19 2022/11/22 03:31:58 devuser noship $";
  /**
   * Registers the header string with VersionInfo when the class loads; the boolean only keeps the
   * result of that call.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.login.lang");
  public static final String RULE_PROFILE = "FND_LANG_RULE";
  /**
   * Comma-separated rule names used when the database call for rule text fails or the text cannot
   * be parsed. The same string object is also the lock in getServerLanguageRule.
   */
  public static final String DEFAULT_RULE = "DISPLAY,USER_SESSION,LANG_PARAMETER,BROWSER,PROFILE,SESSION,BASE";
  private static final String module ="oracle.apps.fnd.login.lang";

  /**
   * Seeds the request and the context so later lookups need not search for them. Passing null for
   * either leaves that key absent, because putValue removes it on null.
   */
  public LanguageContext(HttpServletRequest httpRequest, WebAppsContext wctx) {
    this();
    putHttpServletRequest(httpRequest);
    putWebAppsContext(wctx);
  }

  public LanguageContext() {
  }

  /**
   * Returns the context stored in a ThreadContext under LC_THREAD, creating and storing an empty
   * one the first time. Later calls that see the same ThreadContext reuse that cache until reset
   * detaches it.
   */
  public static LanguageContext getThreadLangContext() {
    boolean created = false;
    ThreadContext threadContext = new ThreadContext();

    if (threadContext.containsKey(LC_THREAD) == false) {
      threadContext.put(LC_THREAD, new LanguageContext());
      created = true;
    }

    AppsLog log = ((LanguageContext)threadContext.get(LC_THREAD)).getLogger();

    if (log != null && log.isEnabled(module, AppsLog.PROCEDURE)) {
      log.write(
          module,
          "BEGIN/END getThreadLangContext:" + (created ? "Created" : "reused"),
          AppsLog.PROCEDURE);
    }

    return (LanguageContext)threadContext.get(LC_THREAD);
  }

  /**
   * Single write path for the public setters. It logs the key, the value and the value's class,
   * and turns a null value into a removal so that containsKey-based caches treat the key as not
   * yet known.
   */
  private void putValue(String key, Object value) {
    AppsLog log = getLogger();
    if (log != null && log.isEnabled(module, AppsLog.PROCEDURE)) {
      log.write(
          module,
          "BEGIN/END putValue:"
            + key
            + "="
            + value
            + "["
            + (value != null ? value.getClass().getName() : "_null_")
            + "]",
          AppsLog.PROCEDURE);
    }

    if (value == null) {
      remove(key);
      return;
    }

    put(key, value);
  }

  /**
   * reset finds keys by reflection on field names that start with LC_. A new key constant must
   * keep that prefix to be cleared by reset.
   */
  private static final String LC_THREAD             = "LanguageContext.thread";
  private static final String LC_USERNAME           = "LanguageContext.username";
  private static final String LC_XSID               = "LanguageContext.xsid";
  private static final String LC_COOKIE             = "LanguageContext.icx.cookie";
  private static final String LC_REQUEST            = "LanguageContext.http.request";
  private static final String LC_COOKIENAME         = "LanguageContext.icx.cookie.name";
  private static final String LC_WCTX               = "LanguageContext.webAppsContext";
  private static final String LC_WCTX_CREATED       = "LanguageContext.webAppsContext.created";
  private static final String LC_WCTX_POPULATED     = "LanguageContext.webAppsContext.populated";
  private static final String LC_LOGGER             = "LanguageContext.logger";
  private static final String LC_BASELANG           = "LanguageContext.language.base";
  private static final String LC_INSTALLEDLANG      = "LanguageContext.language.list";
  private static final String LC_DISPLAYED          = "LanguageContext.language.displayed";
  private static final String LC_API_LANGCODE       = "LanguageContext.API.langCode";
  private static final String LC_SESSION_LANGCODE   = "LanguageContext.icx.langCode";
  private static final String LC_IS_GUEST           = "LanguageContext.icx.isGuest";
  private static final String LC_SESSION_USERNAME   = "LanguageContext.icx.username";
  private static final String LC_SESSION_USERID     = "LanguageContext.icx.userid";
  private static final String LC_SESSION_ID         = "LanguageContext.icx.sessionid";

  /**
   * Resolution order is the cached value, then, only when lookup is true, the value of the session
   * cookie. A cookie value of null or "-1" is not cached, and the method then returns whatever
   * LC_XSID holds, which is null unless putXSID set it.
   */
  public String getXSID(boolean lookup) {
    if (containsKey(LC_XSID)) {
      return (String)get(LC_XSID);
    }

    if (!lookup) {
      return (String)get(LC_XSID);
    }

    Cookie cookie = getICXCookie(lookup);
    if (cookie != null) {
      String value = cookie.getValue();

      if ((value != null) && (!"-1".equals(value))) {
        put(LC_XSID, cookie.getValue());
        return value;
      }
    }

    return (String)get(LC_XSID);
  }

  public void putXSID(String value) {
    putValue(LC_XSID, value);
  }

  /**
   * Finds the request cookie named by getICXCookieName and caches the Cookie object. With lookup
   * false, with no request or with no cookies, it returns the cached entry, which is null if
   * nothing was cached.
   */
  public Cookie getICXCookie(boolean lookup) {
    if (containsKey(LC_COOKIE)) {
      return (Cookie)get(LC_COOKIE);
    }

    if (!lookup) {
      return (Cookie)get(LC_COOKIE);
    }

    HttpServletRequest request = getHttpServletRequest(lookup);
    if (request == null) {
      return (Cookie)get(LC_COOKIE);
    }

    Cookie[] cookies = request.getCookies();
    if (cookies == null) {
      return (Cookie)get(LC_COOKIE);
    }
    String name = getICXCookieName();

    // The first cookie with the matching name wins, and later cookies with the same name are
    // ignored.
    for (Cookie c : cookies) {
      if (name.equals(c.getName())) {
        put(LC_COOKIE, c);
        return c;
      }
    }

    return (Cookie)get(LC_COOKIE);
  }

  public Cookie getICXCookie() {
    return getICXCookie(true);
  }

  /**
   * Reaches the servlet request of the current WebLogic execute thread
   * through reflection; returns null when that is not possible.
   */
  private static Object __wls_internal_getRequest() {

    Thread thread = Thread.currentThread();
    java.lang.reflect.Field field = null;
    Object work = null;
    Object conn = null;
    Class[] cParams = null;
    Object[] params = null;


    try {
      // getCurrentWork is invoked reflectively with no arguments. If the thread class lacks that
      // method, the call throws and the method returns null.
      work = thread.getClass().getMethod("getCurrentWork", cParams).invoke(thread, params);

      // Declared and public fields are merged so that an inherited public field named
      // connectionHandler is also found. A Field that appears in both lists is stored once in the
      // set.
      final HashSet<Field> combined = new HashSet<Field>(Arrays.asList(work.getClass().getDeclaredFields()));
      combined.addAll(Arrays.asList(work.getClass().getFields()));

      for (Field f : combined) {

        if ("connectionHandler".equals(f.getName())) {
          if (field == null) {
            field = f;
          }
        }
      }

      // Makes a private field readable. If no field matched, field is still null, and the
      // exception this raises is caught below, so the method returns null.
      field.setAccessible(true);
      conn = field.get(work);
      return conn.getClass().getMethod("getServletRequest", cParams).invoke(conn, params);

      
    } catch (Exception e) {
    }

    return null;
  }

  /**
   * Finds the request lazily through __wls_internal_getRequest and caches it. A null result is not
   * cached, so each call with lookup true repeats the reflective search.
   */
  public HttpServletRequest getHttpServletRequest(boolean lookup) {
    if (containsKey(LC_REQUEST)) {
      return (HttpServletRequest)get(LC_REQUEST);
    }

    if (!lookup) {
      return (HttpServletRequest)get(LC_REQUEST);
    }

    Object request = __wls_internal_getRequest();

    if (request != null) {
      putValue(LC_REQUEST, request);
    }

    return (HttpServletRequest)get(LC_REQUEST);
  }

  public HttpServletRequest getHttpServletRequest() {
    return getHttpServletRequest(true);
  }

  public void putHttpServletRequest(HttpServletRequest request) {
    putValue(LC_REQUEST, request);
  }

  String getHttpRequestHeader(boolean lookup, String header) {
    // Each header is cached under its own key. For example, header X-JOC is stored as
    // LanguageContext.http.request.header.X-JOC, and reset does not remove these keys.
    String key = LC_REQUEST + ".header." + header;

    if (containsKey(key) || !lookup) {
      return (String)get(key);
    }

    HttpServletRequest request = getHttpServletRequest(true);

    if (request == null) {
      return (String)get(key);
    }

    String value = request.getHeader(header);
    // A missing or blank header is removed rather than cached, so the next call with lookup true
    // reads the request again.
    if ((value != null) && (value.trim().length() != 0)) {
      put(key, value);
    } else {
      remove(key);
    }

    return (String)get(key);
  }

  public String getHttpRequestHeader(String header) {
    return getHttpRequestHeader(true, header);
  }

  /**
   * Falls back to the cookie name of the thread's current WebAppsContext. calculate overwrites
   * this key with the name read in initialize before any rule runs.
   */
  public String getICXCookieName() {
    if (containsKey(LC_COOKIENAME)) {
      return (String)get(LC_COOKIENAME);
    }
    putICXCookieName(ThreadContext.getCurrent().getWebAppsContext().getSessionCookieName());
    return (String)get(LC_COOKIENAME);
  }

  public void putICXCookieName(String value) {
    putValue(LC_COOKIENAME, value);
  }

  /**
   * Always refreshes the cookie name. It then validates the cookie's session id against the given
   * context, and only if the session is valid does it copy the user name, user id, session id,
   * current language and guest flag and set LC_WCTX_POPULATED. With no valid session the flag
   * stays unset, so getSessionLanguage will try again.
   */
  private void populate(WebAppsContext wctx) {
    put(LC_COOKIENAME, wctx.getSessionCookieName());
    String sid = getXSID(true);

    if (sid != null && wctx.validateSession(sid, true)) {

      put(LC_SESSION_USERNAME, wctx.getUserName());
      putUserId(wctx.getUserId());
      putSessionId(wctx.getSessionId());
      putCurrentSessionLangCode(wctx.getCurrLangCode());
      put(LC_IS_GUEST, Guest.isGuest(wctx.getUserId()));
      put(LC_WCTX_POPULATED, true);
    }
  }

  /**
   * A context taken from ThreadContext here is flagged LC_WCTX_CREATED and is populated from the
   * session at once. A context supplied through putWebAppsContext is returned as it is and is not
   * populated until getSessionLanguage asks.
   */
  protected WebAppsContext getWebAppsContext(boolean lookup) {
    if (containsKey(LC_WCTX)) {
      return (WebAppsContext)get(LC_WCTX);
    }

    if (lookup == false)
      return (WebAppsContext)get(LC_WCTX);

    WebAppsContext webCtx = ThreadContext.getCurrent().getWebAppsContext();
    put(LC_WCTX, webCtx);
    put(LC_WCTX_CREATED, true);
    populate(webCtx);
    return (WebAppsContext)get(LC_WCTX);
  }

  public WebAppsContext getWebAppsContext() {
    return getWebAppsContext(true);
  }

  /**
   * Does not set LC_WCTX_CREATED, so releaseTemporary leaves a supplied context alone.
   */
  public void putWebAppsContext(WebAppsContext webCtx) {
    putValue(LC_WCTX, webCtx);
  }

  /**
   * The key is removed before the context is freed, so the map no longer holds it even if
   * freeWebAppsContext fails. This frees whatever context is stored, whether this object fetched
   * it or a caller supplied it, and leaves the LC_WCTX_CREATED flag unchanged.
   */
  public void releaseWebAppsContext() {
    if (containsKey(LC_WCTX)) {
      WebAppsContext webCtx = (WebAppsContext)get(LC_WCTX);
      remove(LC_WCTX);
      webCtx.freeWebAppsContext();
    }
  }

  /**
   * Stores the name and resolves its user id from the database right away, replacing any id taken
   * from the session.
   */
  public void putUsername(String username) {
    putValue(LC_USERNAME, username);
    putUserId(dbGetUserid(username));
  }

  /**
   * Looks up user_id by the upper-cased user name; both an empty result and a SQLException give 6.
   * The connection is released only if the context did not already hold one, so a connection the
   * caller opened stays open.
   */
  private int dbGetUserid(String username) {
    WebAppsContext webCtx = getWebAppsContext(true);
    boolean hadConnection = webCtx.hasConnectionAlready();
    Connection con = null;
    PreparedStatement s = null;
    String plsql = "select user_id from fnd_user where user_name=upper(:1)";
    ResultSet rs = null;
    int userid = 6;

    try {
      con = webCtx.getJDBCConnection();

      s = con.prepareCall(plsql);
      s.setString(1, username.toUpperCase());
      rs = s.executeQuery();

      if (rs.next()) {
        userid = rs.getInt(1);
      } else {
        userid = 6;
      }

    } catch (SQLException e) {
      userid = 6;
    } finally {
      try {
        rs.close();
      } catch (Throwable e) {
      }

      try {
        s.close();
      } catch (Throwable e) {
      }

      if (!hadConnection) {
        webCtx.releaseJDBCConnection();
      }
    }

    return userid;
  }

  public void putBase(String base) {
    putValue(LC_BASELANG, base);
  }

  public String getBase() {
    return (String)get(LC_BASELANG);
  }

  /**
   * Stores the caller's set object as it is; isInstalled and getInstalledBrowserPreferredLangCode
   * read from it.
   */
  public void putInstalledLang(Set<String> installed) {
    putValue(LC_INSTALLEDLANG, installed);
  }

  public Set<String> getInstalledLang() {
    return (Set<String>)get(LC_INSTALLEDLANG);
  }

  /**
   * Trims and upper-cases the code before the set lookup, so " us " matches an entry "US". A null
   * or blank code, or a missing or empty installed set, gives false.
   */
  public boolean isInstalled(String langCode) {
    if ((langCode == null) || (langCode.trim().length() == 0)) {
      return false;
    }

    Set<String> installed = getInstalledLang();

    if ((installed == null) || (installed.isEmpty())) {
      return false;
    }

    return installed.contains(langCode.trim().toUpperCase());
  }

  /**
   * Logs under the caller's name from AppsLog.getCaller, then stores the code; null removes the
   * key.
   */
  public void putDisplayedLang(String langCode) {
    AppsLog log = AppsLog.getAnonymousLog();
    String method = AppsLog.getCaller();

    if (log.isEnabled(method, AppsLog.PROCEDURE)) {
      log.procedure(method, "BEGIN/END", langCode);
    }

    putValue(LC_DISPLAYED, langCode);
  }

  /**
   * Plain read of the value stored by putDisplayedLang; it is null when the value was never set or
   * was set to null.
   */
  public String getDisplayedLang() {
    AppsLog log = AppsLog.getAnonymousLog();
    String method = AppsLog.getCaller();

    if (log.isEnabled(method, AppsLog.PROCEDURE)) {
      log.procedure(method, "BEGIN/END", (String)get(LC_DISPLAYED));
    }

    return (String)get(LC_DISPLAYED);
  }

  /**
   * Order of preference: the context already in the map, then the one Utils reports as available
   * (not stored, and flagged as not created), then a new one from ThreadContext. That last one is
   * stored and flagged as created so that releaseTemporary frees it.
   */
  private WebAppsContext getAnyWebAppsContext() {
    WebAppsContext context = getWebAppsContext(false);
    if (context != null) {
      return context;
    }

    if (Utils.isAppsContextAvailable()) {
      put(LC_WCTX_CREATED, false);
      return Utils.getAppsContext();
    }

    context = ThreadContext.getCurrent().getWebAppsContext();
    put(LC_WCTX, context);
    put(LC_WCTX_CREATED, true);
    return context;
  }

  /**
   * Frees only a context this object fetched itself, marked by LC_WCTX_CREATED being true. The
   * keys are removed first, and errors from freeing are ignored.
   */
  private void releaseTemporary() {
    if (getFlag(LC_WCTX_CREATED)) {
      WebAppsContext wc = getWebAppsContext(false);
      remove(LC_WCTX_CREATED);
      remove(LC_WCTX);
      try {
        wc.freeWebAppsContext();
      } catch (Throwable e) {
      }
    }
  }

  /**
   * True when a session id can be found. "-1" counts as no session, which also covers a "-1"
   * stored through putXSID.
   */
  public boolean hasSession() {
    String sid = getXSID(true);
    return !((sid == null) || ("-1".equals(sid)));
  }

  /**
   * The guest flag is read only when a session exists. populate sets that flag, so before a
   * successful populate this returns false.
   */
  protected boolean isGuest(boolean force) {
    Boolean isGuest = null;

    if (hasSession()) {
      isGuest = (Boolean)get(LC_IS_GUEST);
    }

    return ((isGuest != null) && (isGuest.booleanValue()));
  }

  public boolean isGuest() {
    return isGuest(true);
  }

  /**
   * An absent key and a value that is not a Boolean both give the default.
   */
  private boolean getFlag(String key, boolean _default) {
    if (containsKey(key) == false) {
      return _default;
    }

    Object v = get(key);
    if (v instanceof Boolean) {
      return ((Boolean)v).booleanValue();
    } else {
      return _default;
    }
  }

  private boolean getFlag(String key) {
    return getFlag(key, false);
  }

  /**
   * Prefers the name set by putUsername over the session's user name. A blank name or a guest name
   * returns null, so callers treat a guest the same as no user.
   */
  public String getUsername() {
    String login = null;

    if (containsKey(LC_USERNAME)) {
      login = (String)get(LC_USERNAME);
    } else {
      login = null;
    }

    if ((login == null) && (containsKey(LC_SESSION_USERNAME))) {
      login = (String)get(LC_SESSION_USERNAME);
    }

    if ((login != null) && (login.trim().length() > 0)
        && (!Guest.isGuest(login))) {
      return login.trim();
    } else {
      return null;
    }
  }

  /**
   * A code stored through putCurrentSessionLangCode is returned exactly as stored. Otherwise the
   * method gets the context (which may populate it), retries populate if it has not yet succeeded,
   * and returns the context's current language trimmed and upper-cased, or null without a valid
   * session.
   */
  public String getSessionLanguage() {
    if (containsKey(LC_SESSION_LANGCODE)) {
      return (String)get(LC_SESSION_LANGCODE);
    }

    WebAppsContext wAppsCtx = getWebAppsContext(true);

    if (getFlag(LC_WCTX_POPULATED, false) == false) {
      populate(wAppsCtx);
    }

    String ln =
      getFlag(LC_WCTX_POPULATED, false) ? wAppsCtx.getCurrLangCode() : null;

    if (ln == null) {
      return null;
    } else {
      return ln.trim().toUpperCase();
    }
  }

  public void putSessionId(String id) {
    putValue(LC_SESSION_ID, id);
  }

  public void putSessionId(int id) {
    putSessionId(Integer.toString(id));
  }

  public void putUserId(int userid) {
    putValue(LC_SESSION_USERID, userid);
  }

  /**
   * The id must parse as an int; a null or non-numeric string throws NumberFormatException.
   */
  public void putUserId(String uid) {
    putUserId(Integer.parseInt(uid));
  }

  /**
   * Converts stored values to text; for example, the Integer 1234 stored by putUserId gives
   * "1234". A key present with a null value gives "_null", and an absent key gives null.
   */
  private String getString(String key) {
    if (containsKey(key)) {
      Object oValue = get(key);

      if (oValue instanceof String) {
        return (String)oValue;
      } else if (oValue instanceof Integer) {
        return ((Integer)oValue).toString();
      } else if (oValue == null) {
        return "_null";
      } else {
        return oValue.toString();
      }
    } else {
      return null;
    }
  }

  /**
   * Resolution order is the cached id, then (with lookup only) the id a newly populated context
   * may store, then the database id for getUsername. With no user name the result is null and the
   * key is removed, so the lookup runs again next time.
   */
  public String getUserId(boolean lookup) {
    if (containsKey(LC_SESSION_USERID)) {
      return getString(LC_SESSION_USERID);
    }

    if (!lookup) {
      return null;
    }

    // Called for its side effect: a freshly fetched context is populated, which can set
    // LC_SESSION_USERID and so satisfy the check just below.
    WebAppsContext wc = getWebAppsContext(true);

    if (containsKey(LC_SESSION_USERID)) {
      return getString(LC_SESSION_USERID);
    }

    String username = getUsername();
    String id = null;

    if (username == null)
      id = null;

    else {
      id = Integer.toString(wc.getUserIdFromName(username));
    }

    putValue(LC_SESSION_USERID, id);

    return id;
  }

  public void putCurrentSessionLangCode(String code) {
    putValue(LC_SESSION_LANGCODE, code);
  }

  public void putAPIParameter(String code) {
    putValue(LC_API_LANGCODE, code);
  }

  /**
   * Removes every key named by an LC_ field, then detaches this object from the current thread
   * only if it is the object stored there. Literal keys such as "server.id" and "legacy.lang", and
   * the per-header keys, are not LC_ constants and stay in the map.
   */
  public void reset() {
    AppsLog log = getLogger();
    String module = "oracle.apps.fnd.login.lang.reset";
    boolean logp = log.isEnabled(module, AppsLog.PROCEDURE);
    boolean logs = log.isEnabled(module, AppsLog.STATEMENT);
    boolean loge = log.isEnabled(module, AppsLog.EXCEPTION);

    if (logp) {
      log.write(module, "BEGIN", AppsLog.PROCEDURE);
    }

    HashSet<Field> set = new HashSet<Field>();
    set.addAll(Arrays.asList(this.getClass().getDeclaredFields()));
    set.addAll(Arrays.asList(this.getClass().getFields()));

    Iterator i = set.iterator();

    while (i.hasNext()) {
      Field f = (Field)i.next();

      if (f.getName().startsWith("LC_")) {
        try {
          // Each LC_ field is static, so get(null) reads its key string; a field whose value is
          // not a String throws, and that exception is only logged.
          String s = (String)f.get(null);

          if (logs) {
            log.write(module, "remove '" + s + "'", AppsLog.STATEMENT);
          }

          if (s instanceof String) {
            remove(s);
          }
        } catch (Exception e) {
          if (loge) {
            log.write(module, e, AppsLog.EXCEPTION);
          }
        }
      }
    }

    ThreadContext context = ThreadContext.getCurrent();

    if (context.containsKey(LC_THREAD) && (this == context.get(LC_THREAD))) {
      context.remove(LC_THREAD);

      if (logs) {
        log.write(module, "Detaching  language context from the Thread",
                  AppsLog.STATEMENT);
      }
    } else {
      if (logs) {
        log.write(module, "There was not language context attached to the Thread",
                  AppsLog.STATEMENT);
      }
    }

    if (logp) {
      log.write(module, "END", AppsLog.PROCEDURE);
    }
  }

  /**
   * Goes through getWebAppsContext(), so it can fetch and populate a context as a side effect.
   */
  public AppsLog getLog() {
    return (AppsLog)getWebAppsContext().getLog();
  }

  /**
   * Process-wide values loaded by initialize and shared by all instances. serverLanguageRule and
   * ruleProfileVal are later refreshed by getServerLanguageRule.
   */
  private static Set<String> installedLangSet = null;
  private static String installedBaseLang = null;
  private static Rule[] serverLanguageRule;
  private static String ruleProfileVal = null;
  private static String icxCookieName;

  /**
   * Completes at most once per class load. The guard is installedLangSet being non-null, and that
   * set is assigned only after every other step has succeeded. If a step throws, the next call
   * runs this method again.
   */
  private static synchronized void initialize() {
    if (installedLangSet != null)
      return;


    WebAppsContext context = null;
    WebAppsContext temp = null;

    Set<String> langs = new HashSet<String>();

    try {
      context = new WebAppsContext();

      AppsLog log = context.getAppsLog();
      String module = "oracle.apps.fnd.login.lang.initialize";

      boolean logp = log.isEnabled(module, AppsLog.PROCEDURE);
      boolean logs = log.isEnabled(module, AppsLog.STATEMENT);
      boolean loge = log.isEnabled(module, AppsLog.EXCEPTION);

      if (logp) {
        log.write(module, "BEGIN", AppsLog.PROCEDURE);
      }

      // The new context is made current while the installed and base languages are read, and the
      // previous one is restored in finally.
      temp = Utils.swapContext(context);

      StringBuffer sb = null;

      if (logs) {
        sb = new StringBuffer("Installed languages:\n");
      }

      for (LangInfo l : (Vector<LangInfo>)SessionMgr.getInstalledLanguages()) {
        if (sb != null) {
          sb.append("\t").append(l.getLangCode()).append('\n');
        }
        langs.add(l.getLangCode());
      }

      if (logs) {
        log.write(module, sb.toString(), AppsLog.STATEMENT);
      }

      installedBaseLang = Utils.getBaseInstalledLangCode();

      if (logs) {
        log.write(module, "BASE langCode=" + installedBaseLang,
                  AppsLog.STATEMENT);
      }

      // Reads the rule text at SERVER level; getLanguageRule returns DEFAULT_RULE when the
      // database call fails.
      ruleProfileVal = getLanguageRule(context, "SERVER", null);

      if (logs) {
        log.write(module, "FND_RULE_LANG='" + ruleProfileVal
            + "'", AppsLog.STATEMENT);
      }

      serverLanguageRule = BasicRule.parseRuleProfile(ruleProfileVal);

      if (logs) {
        log.write(
            module,
            "Profile='"
              + ruleProfileVal
              + "' serverLanguageRule="
              + toString(serverLanguageRule), AppsLog.STATEMENT);
      }

      // Rule text that BasicRule cannot turn into rules falls back to DEFAULT_RULE.
      if (serverLanguageRule == null) {
        if (logs) {
          log.write(module, "Using default " + DEFAULT_RULE,
                    AppsLog.STATEMENT);
        }
        serverLanguageRule = BasicRule.parseRuleProfile(DEFAULT_RULE);
      }

      if (logs) {
        log.write(module, "Rules:" + toString(serverLanguageRule),
                  AppsLog.STATEMENT);
      }

      icxCookieName = context.getSessionCookieName();

      if (logs) {
        log.write(module, "ICX Cookiename=" + icxCookieName,
                  AppsLog.STATEMENT);
      }

      installedLangSet = langs;

      if (logp) {
        log.write(module, "END", AppsLog.PROCEDURE);
      }

    } finally {
      Utils.swapContext(temp);
      context.freeWebAppsContext();
    }
  }

  /**
   * Formats rules as "[r1,r2]"; for example, rules A and B give "[A,B]". A null or empty array
   * gives "[]".
   */
  protected static String toString(Rule[] rules) {
    if ((rules == null) || (rules.length == 0)) {
      return "[]";
    }

    StringBuffer b = new StringBuffer();
    for (Rule r : rules) {
      if (b.length() == 0) {
        b.append("[");
      } else {
        b.append(",");
      }

      b.append(r.toString());
    }

    b.append("]");

    return b.toString();
  }

  /**
   * Uses the user-level rule when the user id is valid (not null, blank or "-1") and the user's
   * rule text is non-blank and differs from the cached server text. Otherwise it returns the
   * shared server rules. The user rule is parsed on every call, and if it parses to null,
   * calculate falls back to the base language.
   */
  public Rule[] getRules() {
    AppsLog log = AppsLog.getAnonymousLog();
    String m = AppsLog.getCaller();

    boolean logp = log.isEnabled(m, AppsLog.PROCEDURE);
    boolean loge = log.isEnabled(m, AppsLog.EXCEPTION);
    boolean logs = log.isEnabled(m, AppsLog.STATEMENT);

    if (logp) {
      log.procedure(m, "BEGIN");
    }

    String uid = getUserId(true);

    if (logs) {
      log.statement(m, "user_id=", uid);
    }

    if ((uid == null) || (uid.trim().length() <= 0) || ("-1".equals(uid))) {
      if (logs) {
        log.statement(m, "Not a valid uid");
      }
    } else {

      String profileValue =
        getLanguageRule(this.getWebAppsContext(true), "USER", getUsername());

      if (logs) {
        log.statement(m, "FND_LANG_RULE[" + uid + "]=" + profileValue);
      }

      if ((profileValue == null) || (profileValue.trim().length() <= 0) || (profileValue.equals(ruleProfileVal))) {
        if (logs) {
          if ((profileValue != null) && profileValue.equals(ruleProfileVal)) {
            log.statement(m, "same as serverLanguage");
          } else {
            log.statement(m, "not a valid profile value", profileValue);
          }
        }
      } else {
        if (logs) {
          log.statement(m, "Parsing ", profileValue);
        }
        Rule[] rules = BasicRule.parseRuleProfile(profileValue);
        if (logp) {
          log.procedure(m, "END", toString(rules));
        }
        return rules;
      }
    }

    if (logp) {
      log.procedure(m, "END: ", toString(getServerLanguageRule()),
                    "{serverLanguageRule}");
    }

    return getServerLanguageRule();
  }

  /**
   * lastTime holds the time in milliseconds of the last read of the server rule.
   */
  private static long lastTime = 0;
  /**
   * 10 * 1000 = 10000 ms, so the server rule text is re-read at most once in each ten-second
   * window.
   */
  private static final long delta = 10 * 1000;
  /**
   * Preference name under which the last session's language is stored and read.
   */
  private static final String lastLang = "LAST_SESSION";
  /**
   * Double-checked refresh: the test outside the lock lets most calls skip locking, and the same
   * test inside the lock ensures only one thread re-reads per window. For example, with lastTime
   * at 50000, a call at 58000 (difference 8000) keeps the cached rules, while a call at 61000
   * (difference 11000) re-reads.
   */
  private Rule[] getServerLanguageRule() {
    WebAppsContext context = getWebAppsContext();

    AppsLog log = context.getAppsLog();
    String m = AppsLog.getCaller();

    boolean logs = log.isEnabled(m, AppsLog.STATEMENT);
    boolean logp = log.isEnabled(m, AppsLog.PROCEDURE);
    boolean loge = log.isEnabled(m, AppsLog.EXCEPTION);

    long now = System.currentTimeMillis();

    if (logp) {
      log.procedure(m, "BEGIN", now);
    }

    if ((serverLanguageRule == null) || ((now - lastTime) > delta)) {
      // the shared default rule constant serves as the refresh lock
      synchronized (DEFAULT_RULE) {
        if ((serverLanguageRule != null) && ((now - lastTime) <= delta)) {
          if (logs) {
            log.statement("Someone else too care");
          }
        } else {
          String conf = getLanguageRule(context, "SERVER", null);

          // The comparison ignores case, so text that differs only in case keeps the existing
          // rules. A null read counts as unchanged only when the cached text is also null.
          boolean same = (ruleProfileVal == null) ? (conf == null) : ruleProfileVal.equalsIgnoreCase(conf);

          if (same) {
            if (logs) {
              log.statement(m, "Nothing changed");
            }
          } else {
            ruleProfileVal = conf;

            if (logp) {
              log.procedure(m, "New rule ", ruleProfileVal);
            }

            Rule[] x = BasicRule.parseRuleProfile(conf);

            if (x == null) {
              x = BasicRule.parseRuleProfile(DEFAULT_RULE);
            }

            serverLanguageRule = x;

            if (logs) {
              log.write(m, "Updated Profile='" + ruleProfileVal
                  + "' serverLanguageRule="
                  + toString(serverLanguageRule), AppsLog.STATEMENT);
            }
          }
          // lastTime advances even when nothing changed, so an identical read still waits a full
          // delta before the next one.
          lastTime = now;
        }
      }
    } else {
      if (logs) {
        log.statement("Too soon, no changes");
      }
    }

    if (logp) {
      log.procedure(m, "END");
    }
    return serverLanguageRule;
  }

  /**
   * With no stored context, the anonymous log is returned and not cached. Once a context is
   * stored, a later call switches to that context's log and caches it.
   */
  protected AppsLog getLogger() {
    if (containsKey(LC_LOGGER)) {
      return (AppsLog)get(LC_LOGGER);
    }

    if (containsKey(LC_WCTX) == false) {
      return AppsLog.getAnonymousLog();
    }

    put(LC_LOGGER, getWebAppsContext(false).getAppsLog());

    return (AppsLog)get(LC_LOGGER);
  }

  public String calculate() {
    initialize();

    AppsLog log = getLogger();
    String method = "oracle.apps.fnd.login.lang.calculate";

    boolean logp = log.isEnabled(method, AppsLog.PROCEDURE);
    boolean logs = log.isEnabled(method, AppsLog.STATEMENT);
    boolean loge = log.isEnabled(method, AppsLog.EXCEPTION);

    if (logp) {
      log.write(method, "BEGIN", AppsLog.PROCEDURE);
    }

    if (logs) {
      log.write(method, "Overwrite BASE with " + installedBaseLang,
                AppsLog.STATEMENT);
    }

    // These per-instance keys are overwritten from the statics on every call, replacing values set
    // earlier through putBase, putInstalledLang or putICXCookieName.
    putBase(installedBaseLang);

    if (logs) {
      log.write(method, "Overwrite Installed list  with "
          + installedLangSet, AppsLog.STATEMENT);
    }

    putInstalledLang(installedLangSet);

    if (logs) {
      log.write(method, "Overwrite Cookie name with " + icxCookieName,
                AppsLog.STATEMENT);
    }

    putICXCookieName(icxCookieName);

    Rule[] rules = getRules();

    if (rules != null) {
      if (logs) {
        log.write(method, "Rules:" + toString(rules), AppsLog.STATEMENT);
      }

      // Rules are tried in order. A result is upper-cased and accepted only if it is in the
      // installed set; for example, a rule returning "us" matches an installed "US". An exception
      // from one rule is logged, and the next rule is tried.
      for (Rule rule : rules) {
        try {

          String c = rule.eval(this);
          String cUC = (c == null) ? null : c.toUpperCase();
          if (logs) {
            log.write(method, "Evaluating " + rule.toString() + "="
                + cUC, AppsLog.STATEMENT);
          }

          if ((cUC != null) && (installedLangSet.contains(cUC))) {
            if (logp) {
              log.write(method, "END:[" + rule.toString() + "]"
                  + cUC, AppsLog.PROCEDURE);
            }
            return cUC;
          }

          if (logs) {
            if (cUC == null) {
              log.write(method, "rule " + rule.toString()
                  + " returned null", AppsLog.STATEMENT);
            }
            if (!installedLangSet.contains(cUC)) {
              log.write(method, "rule " + rule.toString()
                  + "returned '" + cUC + "' but is not installed",
                        AppsLog.STATEMENT);
            }
          }

        } catch (Throwable t) {
          if (loge) {
            log.write(method, "Rule " + rule.toString() + " caused "
                + t.toString(), AppsLog.EXCEPTION);
            log.write(method, t, AppsLog.EXCEPTION);
            log.write(method, "Continue", AppsLog.EXCEPTION);
          }
        }
      }

    } else {
      if (logs) {
        log.write(method, "No rules", AppsLog.STATEMENT);
      }
    }

    if (logp) {
      log.write(method, "END: (default=base) " + installedBaseLang
          + "(base)", AppsLog.PROCEDURE);
    }

    // Reached when no rule yields an installed language or when there are no rules.
    return installedBaseLang;
  }

  /**
   * Reuses the context already attached to the thread. Otherwise it creates one just for this call
   * and resets it in finally, whether calculate returns or throws.
   */
  public static String calculateLanguage() {
    LanguageContext ctx;
    boolean created = false;
    ThreadContext threadContext = new ThreadContext();

    if (threadContext.containsKey(LC_THREAD) == false) {
      created = true;
      ctx = new LanguageContext();
      threadContext.put(LC_THREAD, ctx);
    } else {
      ctx = (LanguageContext)threadContext.get(LC_THREAD);
    }

    try {
      return ctx.calculate();
    } finally {
      if (created) {
        ctx.reset();
      }
    }

  }

  /**
   * Scans every cookie and keeps the last one with the given name, unlike getICXCookie, which
   * keeps the first. Nothing is cached.
   */
  public String getCookie(String cookieName) {
    if (cookieName == null) {
      return null;
    }

    HttpServletRequest req = getHttpServletRequest(true);
    Cookie[] cks = (req == null) ? null : req.getCookies();
    Cookie ck = null;

    for (int i = 0; (cks != null) && (i < cks.length); i++) {
      if (cookieName.equals(cks[i].getName())) {
        ck = cks[i];
      }
    }

    return (ck == null) ? null : ck.getValue();
  }

  public void recordLastSessionLanguage(String userid, String lang) {
    // Skipped when the system property oracle.fnd.language.rule.lastsession is exactly "disable"
    // or the user is a guest; the default "N" leaves the feature on.
    if ("disable".equals(System.getProperty(
            "oracle.fnd.language.rule.lastsession", "N"))
        || Guest.isGuest(userid))
      return;

    AppsLog log = AppsLog.getAnonymousLog();
    String method = AppsLog.getCaller();
    boolean logp = log.isEnabled(method, AppsLog.PROCEDURE);
    boolean loge = log.isEnabled(method, AppsLog.EXCEPTION);
    boolean logs = log.isEnabled(method, AppsLog.STATEMENT);

    if (logp) {
      log.procedure(method, "BEGIN", userid, lang);
    }

    WebAppsContext context = getWebAppsContext(true);
    PreferenceStore ps = context.getPreferenceStore();

    ps.setUser(userid);
    ps.setModule("LANGUAGE_CALC");

    ps.load();

    String value = null;

    // The old value is removed before the new one is set, and save then writes the user's
    // LANGUAGE_CALC preferences.
    if ((value = ps.getPreference(lastLang)) != null) {
      ps.removePreference(lastLang);
    }

    ps.setPreference(lastLang, lang);
    ps.save();

    if (logp) {
      log.procedure(method, "END");
    }
  }

  /**
   * Loads the user's LANGUAGE_CALC preferences and returns the LAST_SESSION entry. It returns null
   * when the feature is disabled, when the user is a guest, or when nothing was recorded.
   */
  public String lastSessionLanguage(String userid) {
    if ("disable".equals(System.getProperty(
            "oracle.fnd.language.rule.lastsession", "N"))
        || Guest.isGuest(userid))
      return null;
    AppsLog log = AppsLog.getAnonymousLog();
    String method = this.getClass().getName() + "." + "getRules";

    boolean logp = log.isEnabled(method, AppsLog.PROCEDURE);
    boolean loge = log.isEnabled(method, AppsLog.EXCEPTION);
    boolean logs = log.isEnabled(method, AppsLog.STATEMENT);

    if (logp) {
      log.procedure(method, userid);
    }

    if (logp) {
      log.procedure(method, "BEGIN", userid);
    }

    WebAppsContext context = getWebAppsContext(true);

    PreferenceStore ps = context.getPreferenceStore();

    ps.setUser(userid);
    ps.setModule("LANGUAGE_CALC");

    ps.load();

    String lang = ps.getPreference(lastLang);

    if (logp) {
      log.procedure(method, "END lang=", lang);
    }

    return lang;
  }

  /**
   * Stored under a literal key, so reset does not clear it.
   */
  public void setLegacyValue(String value) {
    put("legacy.lang", value);
  }

  public String getLegacyValue() {
    return (String)get("legacy.lang");
  }

  public static boolean useProfiles() {
    return false;
  }

  /**
   * Returns true only when the database function returns YES, in any case. On a SQLException it
   * also returns true, so a failed call behaves like a shared rule.
   */
  public static boolean sameRuleForAll(WebAppsContext context) {
    AppsLog log = AppsLog.getAnonymousLog();
    String m = AppsLog.getCaller();

    boolean logp = log.isEnabled(m, AppsLog.PROCEDURE);
    boolean loge = log.isEnabled(m, AppsLog.EXCEPTION);

    boolean logs = log.isEnabled(m, AppsLog.STATEMENT);

    if (logp) {
      log.procedure(m, "BEGIN");
    }

    boolean hadConnection = context.hasConnectionAlready();
    CallableStatement stmt = null;

    try {
      stmt =
          context.getJDBCConnection()
                 .prepareCall("BEGIN :1 := FND_SESSION_MANAGEMENT.sameLanguageRuleForAll; END; ");
      stmt.registerOutParameter(1, Types.VARCHAR);
      stmt.execute();

      if (logp) {
        log.procedure(m, "END", stmt.getString(1));
      }

      return "YES".equalsIgnoreCase(stmt.getString(1));

    } catch (SQLException e) {
      if (loge) {
        log.unexpected(m, e);
      }
    } finally {
      try {
        stmt.close();
      } catch (Throwable e) {
      }

      if (!hadConnection) {
        context.releaseJDBCConnection();
      }
    }

    if (logp) {
      log.procedure(m, "END [default]true");
    }
    return true;
  }

  /**
   * Process-wide cache of the server id, filled once under the class lock.
   */
  private static String _server_id = null;

  /**
   * Uses two cache levels: the instance key "server.id", then the static _server_id, which is
   * filled with a double check under the class lock. When the first query returns "-1", an
   * anonymous session is created on the connection and the query is run again.
   */
  private String getServerId(WebAppsContext context) {
    AppsLog log = AppsLog.getAnonymousLog();
    String m = AppsLog.getCaller();

    boolean logp = log.isEnabled(m, AppsLog.PROCEDURE);
    boolean loge = log.isEnabled(m, AppsLog.EXCEPTION);

    boolean logs = log.isEnabled(m, AppsLog.STATEMENT);

    if (logp) {
      log.procedure(m, "BEGIN");
    }

    if (!containsKey("server.id")) {

      if (_server_id == null) {
        synchronized (LanguageContext.class) {

          if (_server_id == null) {

            boolean hadConnection = context.hasConnectionAlready();
            PreparedStatement stmt = null;
            String query = "select fnd_global.server_id from dual";
            ResultSet rs = null;

            if (logs) {
              log.statement(m, "query:", query);
            }

            try {

              stmt = context.getJDBCConnection().prepareCall(query);
              rs = stmt.executeQuery();

              String id =
                (rs.next()) ? rs.getString(1) : null;

              if ("-1".equals(id)) {

                if (logs) {
                  log.statement(m, "Connection not initialized");
                }

                context.createAnonymousSession();
                rs.close();
                rs =
                    stmt.executeQuery();
                id =
                    (rs.next()) ? rs.getString(1) : null;
              }

              if (logs) {
                log.statement(m, "server_id=", id);
              }

              put("server.id", id);
              if (logp) {
                log.procedure(m, "END: " + id);
              }
              _server_id = id;

            } catch (SQLException e) {
              if (loge) {
                log.unexpected("Failed to execute "
                    + query, e);
              }

            } finally {
              try {
                rs.close();
              } catch (Throwable e) {
              }

              try {
                stmt.close();
              } catch (Throwable e) {
              }

              if (!hadConnection) {
                context.releaseJDBCConnection();
              }
            }
          }
        }
      }

      // Copies the static value into this instance. After a failed query this stores null, and
      // containsKey then reports a cache hit on later calls to this instance.
      put("server.id", _server_id);
    } else if (logs) {
      log.statement(m, "Cache Hit");
    }

    if (logp) {
      log.procedure(m, get("server.id"), "static", _server_id);
    }

    return (String)get("server.id");
  }

  /**
   * Binds profileName and appId as the first two arguments of fnd_profile.value_specific. The
   * session, user and responsibility columns are read only for logging. It returns null when there
   * is no row or on a SQLException.
   */
  public String getUserProfile(WebAppsContext context, String profileName, String appId) {
    AppsLog log = AppsLog.getAnonymousLog();
    String m = AppsLog.getCaller();

    boolean logp = log.isEnabled(m, AppsLog.PROCEDURE);
    boolean loge = log.isEnabled(m, AppsLog.EXCEPTION);

    boolean logs = log.isEnabled(m, AppsLog.STATEMENT);

    if (logp) {
      log.procedure(m, "BEGIN ", profileName, appId);
    }

    WebAppsContext c = getWebAppsContext(true);
    boolean hadConnection = c.hasConnectionAlready();
    PreparedStatement stmt = null;
    String query =
      "select fnd_profile.value_specific(:1,:2,-1,-1,-1,null), fnd_global.session_id,fnd_global.user_id,FND_GLOBAL.RESP_ID,FND_GLOBAL.RESP_APPL_ID from dual";
    ResultSet rs = null;

    if (logs) {
      log.statement(m, "query:", query);
    }

    try {

      stmt = c.getJDBCConnection().prepareCall(query);

      stmt.setString(1, profileName);
      stmt.setString(2, appId);

      rs = stmt.executeQuery();

      String val = (rs.next()) ? rs.getString(1) : null;

      if (logs) {
        log.statement(m, "value=", rs.getString(1),
                      rs.getString("SESSION_ID"), rs.getString("USER_ID"),
                      rs.getString("RESP_ID"), rs.getString("RESP_APPL_ID"));
      }

      if (logp) {
        log.procedure(m, "END: " + val);
      }

      return val;

    } catch (SQLException e) {
      if (loge) {
        log.unexpected("Failed to execute "
            + query + " for " + profileName + "," + appId, e);
      }

    } finally {
      try {
        rs.close();
      } catch (Throwable e) {
      }

      try {
        stmt.close();
      } catch (Throwable e) {
      }

      if (!hadConnection) {
        c.releaseJDBCConnection();
      }
    }

    if (logp) {
      log.procedure(m, "END: null(default)");
    }

    return null;
  }

  /**
   * Null or blank arguments are bound as SQL NULL. The call is committed with commit errors
   * ignored, and SQL errors are logged rather than thrown.
   */
  public static void setLanguageRule(WebAppsContext context, String id, String name, String value) {
    AppsLog log = AppsLog.getAnonymousLog();
    String m = AppsLog.getCaller();

    boolean logp = log.isEnabled(m, AppsLog.PROCEDURE);
    boolean loge = log.isEnabled(m, AppsLog.EXCEPTION);
    boolean logs = log.isEnabled(m, AppsLog.STATEMENT);

    if (logp) {
      log.procedure(m, "BEGIN", id, name, value);
    }

    boolean hadConnection = context.hasConnectionAlready();
    Connection con = null;
    CallableStatement stmt = null;

    try {

      con = context.getJDBCConnection();
      stmt =
          con.prepareCall("BEGIN FND_SESSION_MANAGEMENT.setLanguageRule(:1,:2,:3); END; ");

      if ((id == null) || (id.trim().length() == 0)) {
        stmt.setNull(1, Types.VARCHAR);
      } else {
        stmt.setString(1, id);
      }
      if ((name == null) || (name.trim().length() == 0)) {
        stmt.setNull(2, Types.VARCHAR);
      } else {
        stmt.setString(2, name);
      }
      if ((value == null) || (value.trim().length() == 0)) {
        stmt.setNull(3, Types.VARCHAR);
      } else {
        stmt.setString(3, value);
      }

      stmt.execute();

      try {
        con.commit();
      } catch (Throwable t) {
      }

    } catch (SQLException e) {

      if (loge) {
        log.unexpected(m, e);
      }

    } finally {
      try {
        stmt.close();
      } catch (Throwable e) {
      }

      if (!hadConnection) {
        context.releaseJDBCConnection();
      }
    }

    if (logp) {
      log.procedure(m, "END");
    }
  }

  /**
   * Binds id and name, with blank values as NULL, and returns the function result, which can be
   * null. On a SQLException it returns DEFAULT_RULE. initialize and getServerLanguageRule pass
   * "SERVER" with no name, and getRules passes "USER" with the user name.
   */
  public static String getLanguageRule(WebAppsContext context, String id, String name) {
    AppsLog log = AppsLog.getAnonymousLog();
    String m = AppsLog.getCaller();

    boolean logp = log.isEnabled(m, AppsLog.PROCEDURE);
    boolean loge = log.isEnabled(m, AppsLog.EXCEPTION);
    boolean logs = log.isEnabled(m, AppsLog.STATEMENT);

    if (logp) {
      log.procedure(m, "BEGIN", id, name);
    }

    boolean hadConnection = context.hasConnectionAlready();
    CallableStatement stmt = null;

    try {

      stmt =
          context.getJDBCConnection()
                 .prepareCall("BEGIN :1 := FND_SESSION_MANAGEMENT.getLanguageRule(:2,:3); END; ");
      stmt.registerOutParameter(1, Types.VARCHAR);
      if ((id == null) || (id.trim().length() == 0)) {
        stmt.setNull(2, Types.VARCHAR);
      } else {
        stmt.setString(2, id);
      }
      if ((name == null) || (name.trim().length() == 0)) {
        stmt.setNull(3, Types.VARCHAR);
      } else {
        stmt.setString(3, name);
      }
      stmt.execute();

      if (logp) {
        log.procedure(m, "END", stmt.getString(1));
      }

      return stmt.getString(1);

    } catch (SQLException e) {

      if (loge) {
        log.unexpected(m, e);
      }

    } finally {
      try {
        stmt.close();
      } catch (Throwable e) {
      }

      if (!hadConnection) {
        context.releaseJDBCConnection();
      }
    }

    if (logp) {
      log.procedure(m, "END [default]", DEFAULT_RULE);
    }
    return DEFAULT_RULE;
  }

  /**
   * Copies the request's Accept-Language locales in the order the request returns them. Any
   * exception, including having no request, gives an empty array.
   */
  public Locale[] getBrowserPreferredLanguages() {
    try {
      Enumeration<Locale> e = getHttpServletRequest().getLocales();
      Vector<Locale> locales = new Vector<Locale>();
      while (e.hasMoreElements()) {
        locales.add(e.nextElement());
      }

      return locales.toArray(new Locale[locales.size()]);
    } catch (Exception e) {
      return new Locale[0];
    }
  }

  /**
   * Shared SSOMapper taken from Authenticator when this class is initialized.
   */
  private static SSOMapper lmap = Authenticator.lmap;

  /**
   * Maps each browser locale's language tag, for example en-US, through lmap. The results keep
   * browser order, and each entry is whatever lmap returns.
   */
  public String[] getBrowserPreferredLangCode() {

    Vector<String> l = new Vector<String>();

    for (Locale b : getBrowserPreferredLanguages()) {
      l.add(lmap.getOracleLangFromHttp(b.toLanguageTag()));
    }

    return l.toArray(new String[l.size()]);
  }

  /**
   * Same mapping, but keeps only codes that isInstalled accepts. The installed set exists only
   * after calculate has copied it in or after putInstalledLang, and without it the result is
   * empty.
   */
  public String[] getInstalledBrowserPreferredLangCode() {

    Vector<String> l = new Vector<String>();

    for (Locale b : getBrowserPreferredLanguages()) {
      String value = lmap.getOracleLangFromHttp(b.toLanguageTag());
      if (isInstalled(value)) {
        l.add(value);
      }
    }

    return l.toArray(new String[l.size()]);
  }
  
  /**
   * True only when header X-JOC equals BYPASS exactly; any failure while reading the header gives
   * false.
   */
  private boolean bypassJOC() {
      try {
        return "BYPASS".equals(getHttpRequestHeader("X-JOC"));
      } catch (Exception e) {
        return false;
      }
    }

    /**
     * With the bypass header, it queries fnd_profile.value_specific directly with the name and
     * user id bound. Otherwise it asks the context's profile store, passing "-1" for the last two
     * arguments. A SQLException gives null.
     */
    String getProfile(final String userid, final String pName) {
      try {
        return bypassJOC() ? executeSQL("select fnd_profile.value_specific(:1,userid=> :2) from dual", new BindParamsSetter() {
                                                public void setBindParams(PreparedStatement stmt) throws SQLException {
                                                  stmt.setString(1, pName);
                                                  stmt.setString(2, userid);
                                                }
                                              }) : this.getWebAppsContext().getProfileStore().getSpecificProfile(pName, userid, "-1",
                                                                                                                 "-1");
      } catch (SQLException e) {
        return null;
      }
    }

    /**
     * Same choice as the overload above, but without a user id: the direct query uses
     * fnd_profile.value, and the profile store is given "-1" for all three remaining arguments.
     */
    String getProfile(final String pName) {
      try {
        return bypassJOC() ? executeSQL("select fnd_profile.value(:1) from dual", new BindParamsSetter() {
                                                public void setBindParams(PreparedStatement stmt) throws SQLException {
                                                  stmt.setString(1, pName);
                                                }
                                              }) : this.getWebAppsContext().getProfileStore().getSpecificProfile(pName, "-1", "-1",
                                                                                                                 "-1");
      } catch (SQLException e) {
        return null;
      }
    }

  /**
   * Callback that binds the statement's parameters before executeSQL runs it.
   */
  interface BindParamsSetter {
    public void setBindParams(PreparedStatement stmt) throws SQLException;
  }

  /**
   * Returns the first column of the first row, or null when there are no rows. A SQLException is
   * rethrown after the result set and statement are closed, and the connection is released only
   * when the context did not already hold one.
   */
  public String executeSQL(String statement, BindParamsSetter setter) throws SQLException {
    boolean hadConnection = this.getWebAppsContext().hasConnectionAlready();
    Connection con = this.getWebAppsContext().getJDBCConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      stmt = con.prepareStatement(statement);
      setter.setBindParams(stmt);
      rs = stmt.executeQuery();
      String n = null;
      if (rs.next()) {
        n = rs.getString(1);
      }
      return n;
    } catch (SQLException e) {
      throw e;
    } finally {
      if (rs != null) {
        rs.close();
      }

      if (stmt != null) {
        stmt.close();
      }

      if (!hadConnection) {
        this.getWebAppsContext().releaseJDBCConnection();
      }
    }
  }

    /**
     * True for major version 11, for 12.0 and 12.1, and for 12.2 with a point number up to 5. For
     * example, 12.2.5 counts as legacy, while 12.2.6 and 12.3 do not.
     */
    public static final boolean isLegacy() {
        {
    	    if (Version.major == 11) {
    		    return true;
    	    } else if (Version.major == 12 && Version.minor == 1) {
            	return true;
            } else if (Version.major == 12 && Version.minor == 0) {
        	    return true;
            } else if (Version.major == 12 && Version.minor == 2 
    			&& Version.point <= 5) {
    			return true;
    		}
        }

        return false;
    }

}
