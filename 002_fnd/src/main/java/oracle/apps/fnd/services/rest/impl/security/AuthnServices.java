package oracle.apps.fnd.services.rest.impl.security;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.RunFunction;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.login.lang.LanguageContext;
import oracle.apps.fnd.security.Base64;
import oracle.apps.fnd.security.SessionManager;
import oracle.apps.fnd.security.UserPwd;
import oracle.apps.fnd.services.rest.Data;
import oracle.apps.fnd.services.rest.GET;
import oracle.apps.fnd.services.rest.Json;
import oracle.apps.fnd.services.rest.NameValuePair;
import oracle.apps.fnd.services.rest.POST;
import oracle.apps.fnd.services.rest.Response;
import oracle.apps.fnd.services.rest.RestContext;
import oracle.apps.fnd.services.rest.RestServiceException;
import oracle.apps.fnd.services.rest.Utils;
import oracle.apps.fnd.sso.Authenticator;
import oracle.apps.fnd.sso.SessionMgr;
import oracle.jdbc.OracleCallableStatement;

/**
  * This class provides authentication related user services: login to create an ICX session,
  * logout to disable it, and initialize to read or set the session context.
  * BASIC auth headers serve as a means to initiate/challenge a rest login to these services.
  * Calling login w/o basic headers, an SSO ticket or an ICX cookie answers with a basic
  * authentication challenge, following which the users are expected to re-post their service
  * call with appropriate credentials. This translates to the HTTP 401 Unauthorized status code. 
  */
public class AuthnServices {
  public static final String RCS_ID="$Header: AuthnServices.java 120.0.12020000.37 2022/11/17 14:39:29 devuser ship $";
  /**
   * Evaluated once, when the class is initialized, so the version is recorded with VersionInfo as
   * soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.impl.security" );

  /**
   * Matches on the upper-cased name column only, so callers must upper-case the key themselves;
   * getOrgId receives keys that parsePayload has already trimmed and upper-cased.
   */
  private static final String ORG_SQL_BY_KEY = 
    " SELECT organization_id FROM hr_operating_units " +
    " WHERE UPPER(name) = :1 "; 

  /**
   * Reverse lookup from operating unit id to name, used by getOrgKey for both the GET reply and
   * the POST summary message.
   */
  private static final String ORG_SQL_BY_ID = 
    " SELECT name FROM hr_operating_units " +
    " WHERE organization_id = :1 "; 

  /**
   * Binds 1 to 6 feed updateSessionContext, bind 7 repeats the session id for the org query, and
   * bind 8 is an out bind holding the session's org_id as it stands after the update. Because the
   * select uses INTO, a session id with no icx_sessions row raises NO_DATA_FOUND in the block and
   * surfaces in Java as an SQLException.
   */
  private static final String UPDATE_SESSION_SQL = 
    "declare " +
    "l_orgid number;" +
    "begin " +
    "fnd_session_management.updateSessionContext(" +
    "p_function_id=>:1," +
    "p_application_id=>:2," +
    "p_responsibility_id=>:3," +
    "p_security_group_id=>:4," +
    "p_session_id=>:5," +
    "p_transaction_id=>:6" +
    ");\n" +
    "select org_id into l_orgid from icx_sessions where session_id = :7 ;\n" +
    ":8 := l_orgid; " +
    "end;";

  /**
   * Runs as an autonomous transaction, so its commit affects only this update and not the caller's
   * pending work. It resets the connect times and counter and assigns a fresh XSID returned
   * through bind 2. Errors are rolled back inside the block instead of being raised, so a failed
   * reset reaches the caller as a null out value rather than an exception.
   */
  private static final String RESET_SESSION_SQL = "declare " +
    "PRAGMA AUTONOMOUS_TRANSACTION;" +
    "l_XSID varchar2(32);" +
    "begin " +
    "l_XSID := fnd_session_management.NewXSID;" +
    "UPDATE icx_sessions SET first_connect = SYSDATE, last_connect = SYSDATE, "+
    "counter = 1, xsid = l_XSID " +
    "WHERE session_id = :1; " +
    ":2 := l_XSID;"+
    "commit;" +
    "exception when others then rollback;" +
    "end;";

  /**
   * This is a GET request to this service, attempts to return session 
   * information back to the caller.
   * @return Json with the following info:
   *  responsibility info, org info, ICX session cookie value
   */
  @GET
  public Data initialize() throws RestServiceException {
    // The context already reflects the caller's validated session, so every value below describes
    // the current session rather than anything in the request.
    WebAppsContext ctx = RestContext.getWebAppsContext();
    Utils.log(ctx, this, Log.STATEMENT, "*** initialize() BEGIN ********");
    FunctionSecurity fs = new FunctionSecurity(ctx);
    Json rootJson = new Json();
    // resp is null when the context ids match no responsibility; the key and application short
    // name are then sent as JSON nulls while the numeric ids still appear.
    Resp resp = fs.getResp(ctx.getRespId(), ctx.getRespApplId());
    Json respJson = new Json();
    Json secGrpJson = new Json();
    Json orgJson = new Json();
    // populate resp data
    rootJson.add("resp", respJson);
    rootJson.add("securityGroup", secGrpJson);
    rootJson.add("org", orgJson);
    respJson.add("id", new Data.Flat(ctx.getRespId()));
    respJson.add("key", new Data.Flat(resp != null && resp.getRespKey() != null? resp.getRespKey(): null));
    respJson.add("applId", new Data.Flat(ctx.getRespApplId()));
    respJson.add("applKey", new Data.Flat(resp != null && resp.getApplShortName() != null? resp.getApplShortName(): null));
    // populate security group data
    SecurityGroup secGrp = fs.getSecurityGroup(ctx.getSecurityGroupID());
    secGrpJson.add("id", new Data.Flat(ctx.getSecurityGroupID()));
    secGrpJson.add("key", new Data.Flat(secGrp != null && secGrp.getSecurityGroupKey() != null? secGrp.getSecurityGroupKey(): null));
    // -1 stands for no org. It stays -1 when ORG_ID in the environment is absent, blank or not a
    // number, e.g. " 204 " parses to 204 while "abc" leaves -1.
    long orgId = -1;
    String orgIdStr = ctx.getEnvironmentStore().getEnv(Const.ORG_ID);
    if (orgIdStr != null && !"".equals(orgIdStr.trim())) {
      try {
        orgId = Long.parseLong(orgIdStr.trim());
      } catch (NumberFormatException e) {
        orgId = -1;
      }
    }
    orgJson.add("id", new Data.Flat(orgId));
    // With orgId -1 the lookup normally finds no row and yields a null key; a database error also
    // yields a null key instead of failing the whole request.
    try {
      orgJson.add("key", new Data.Flat(getOrgKey(orgId)));
    } catch (SQLException sqle) {
      orgJson.add("key", new Data.Flat(null));
    }
    // populate user data and ICX cookie value
    rootJson.add("userId", ctx.getUserId());
    rootJson.add("userName", ctx.getUserName());
    // DO NOT send out the cookie when token security is enabled.
    if (!isPayloadSecurityEnabled(ctx)) {
      // The raw ICX cookie value is handed back as accessToken only when the token scope profile
      // is not HEADER_ONLY.
      rootJson.add("accessToken", ctx.getSessionCookieValue());
      rootJson.add("accessTokenName", ctx.getSessionCookieName());
    }
    // populate session language for the response
    rootJson.add("language", NLSMapper.getLanguage(13, 11, 
                   ctx.getEnvironmentStore().getEnv(Const.LANG_CODE)));
    return rootJson;
  }

  /**
   * Returns {respId, applId, securityGroupId, orgId}. A slot is null when neither its id nor its
   * key was sent, and -2 when a value was sent but is not a number or its key matched nothing. A
   * numeric id always wins over the matching key. Only the org-by-key lookup touches the database,
   * so it is the only source of the SQLException.
   */
  private Long[] parsePayload(FunctionSecurity fs, Data payLoad)  throws SQLException {
    Long[] values = new Long[]{null, null, null, null};
    Data respIdData = null;
    // Any exception from a path lookup is swallowed, so a missing or malformed path is treated
    // exactly like an absent value.
    try { respIdData = payLoad.get("data/resp/id"); } catch (Exception iae) {}
    Data applIdData = null;
    try { applIdData = payLoad.get("data/resp/applId"); } catch (Exception iae) {}
    Data secGrpData = null;
    try { secGrpData = payLoad.get("data/securityGroup/id"); } catch (Exception iae) {}
    Data orgData = null;
    try { orgData = payLoad.get("data/org/id"); } catch (Exception iae) {}
    // handle resp id data:
    boolean secondTry = false;
    if (respIdData != null && respIdData.getValue() != null) {
      Object temp = respIdData.getValue();
      try {
        values[0] = Long.parseLong(temp.toString().trim());
      } catch (NumberFormatException nfe) {
        // -2 sits below the -1 fallback marker on purpose: initialize rejects anything under -1
        // instead of replacing it with the context value.
        values[0] = -2L;
      }
    } else {
      // The key lookup runs only when both resp key and application key are present; with only one
      // of them, slots 0 and 1 stay null and initialize later falls back to the context ids.
      secondTry = true;
      try { respIdData = payLoad.get("data/resp/key"); } catch (Exception iae) {}
      try { applIdData = payLoad.get("data/resp/applKey"); } catch (Exception iae) {}
      if (respIdData != null && respIdData.getValue() != null && applIdData != null && 
          applIdData.getValue() != null) {
        Object respKey = respIdData.getValue();
        Object applKey = applIdData.getValue();
        // Keys are trimmed and upper-cased before lookup, e.g. " my_resp " becomes "MY_RESP".
        Long[] ids = getRespIds(fs, respKey.toString().trim().toUpperCase(), applKey.toString().trim().toUpperCase());
        values[0] = ids[0];
        values[1] = ids[1];
      }
    }
    // handle appl id if it wasn't already covered in resp key lookup
    if (!secondTry) {
      if (applIdData != null && applIdData.getValue() != null) {
        Object temp = applIdData.getValue();
        try {
          values[1] = Long.parseLong(temp.toString().trim());
        } catch (NumberFormatException nfe) {
          values[1] = -2L;
        }
      }
    }
    // handle sec group data:
    if (secGrpData != null && secGrpData.getValue() != null) {
      Object temp = secGrpData.getValue();
      try {
        values[2] = Long.parseLong(temp.toString().trim());
      } catch (NumberFormatException nfe) {
        values[2] = -2L;
      }
    } else {
      // handle sec group key
      try { secGrpData = payLoad.get("data/securityGroup/key"); } catch (Exception iae) {}
      if (secGrpData != null && secGrpData.getValue() != null) {
        // getSecGrpId yields -2 for an unknown key, which initialize then rejects.
        values[2] = getSecGrpId(fs, secGrpData.getValue().toString().trim().toUpperCase());
      }
    }
    // handle org data
    if (orgData != null && orgData.getValue() != null) {
      Object temp = orgData.getValue();
      try {
        values[3] = Long.parseLong(temp.toString().trim());
      } catch (NumberFormatException nfe) {
        values[3] = -2L;
      }
    } else {
      // handle org key
      try { orgData = payLoad.get("data/org/key"); } catch (Exception iae) {}
      if (orgData != null && orgData.getValue() != null) {
        // getOrgId yields -2 when no operating unit has that upper-cased name; its SQLException
        // propagates out of this method.
        values[3] = getOrgId(orgData.getValue().toString().trim().toUpperCase());
      }
    }
    return values;
  }

  /**
   * Resolves a responsibility by its key and application short name; both ids come back as -2 when
   * no responsibility matches, and a match returns the pair from the same Resp object.
   */
  private Long[] getRespIds(FunctionSecurity fs, String key, String applKey) {
    Long id = -2L;
    Long applId = -2L;
    Resp resp = fs.getResp(key, applKey);
    if (resp != null) {
      applId = resp.getRespApplID();
      id = resp.getRespID();
      return new Long[]{id, applId};
    }
    return new Long[]{-2L, -2L};
  }

  /**
   * -2 marks a security group key that FunctionSecurity cannot resolve.
   */
  private Long getSecGrpId(FunctionSecurity fs, String secGrpKey) {
    Long result = -2L;
    SecurityGroup secGrp = fs.getSecurityGroup(secGrpKey);
    if (secGrp != null) {
      result = secGrp.getSecurityGroupID();
    }
    return result;
  }

  /**
   * Returns the id from the first matching row only. The connection belongs to the WebAppsContext
   * and is left open; only the statement and result set are closed here.
   */
  private Long getOrgId(String orgKey) throws SQLException {
    PreparedStatement st = null;
    ResultSet rs = null;
    try {
      st = RestContext.getWebAppsContext().getJDBCConnection().prepareStatement(ORG_SQL_BY_KEY);
      st.setString(1, orgKey);
      rs = st.executeQuery();
      if (rs.next()) {
        return rs.getLong(1);
      }
    } finally {
      if (rs != null) {
        try {rs.close();} catch (Exception e) {}
      }
      if (st != null) {
        try {st.close();} catch (Exception e) {}
      }
    }
    // Reached only when the query returned no row; an SQLException skips this and propagates
    // instead.
    return -2L;
  }

  /**
   * Returns the operating unit name for an id, or null when no row matches; SQL errors propagate,
   * and each caller decides whether to swallow them.
   */
  private String getOrgKey(long orgId) throws SQLException {
    PreparedStatement st = null;
    ResultSet rs = null;
    try {
      st = RestContext.getWebAppsContext().getJDBCConnection().prepareStatement(ORG_SQL_BY_ID);
      st.setLong(1, orgId);
      rs = st.executeQuery();
      if (rs.next()) {
        return rs.getString(1);
      }
      // no matching operating unit
      return null;
    } finally {
      if (rs != null) {
        try {rs.close();} catch (Exception e) {}
      }
      if (st != null) {
        try {st.close();} catch (Exception e) {}
      }
    }
  }

  /**
   * This is a POST request to this service, attempts to set an application session
   * (a.k.a function session) under the underlying ICX session.
   * @param payload <i>minimal</i> input via req payload including
   * <ul> 
   * <li><code>data</code> i.e. resp id/application id/security group/org</li>
   * </ul>
   * @return mini success message with some data.
   */
  @POST
  public String initialize(Data payload) throws RestServiceException {
    //auth service, called only for post-authentication; ***no basicauth validation***
    WebAppsContext ctx = RestContext.getWebAppsContext();
    // Runs after the caller is authenticated and changes the context of the existing ICX session
    // only; it never creates a session.
    Utils.log(ctx, this, Log.STATEMENT, "*** initialize(Data) BEGIN ********" + payload);
    // The RunFunction from RestContext is the one used below to check that the resolved ids form a
    // permitted combination.
    RunFunction rf = RestContext.getRunFunction();
    // parse resp id, appl id, security group id, org id from the payload
    Long[] values;
    FunctionSecurity fs = new FunctionSecurity(ctx);
    try {
      // Only the org-by-key lookup can throw here; the caller sees a generic 500 and the cause
      // goes to the log.
      values = parsePayload(fs, payload);
    } catch (SQLException sqle) {
      Utils.log(ctx, this, sqle);
      throw Utils.newException(500, "An internal error has occurred", "aborted", null);
    }
    Utils.log(ctx, this, Log.STATEMENT, String.format("***respID=%s, respApplID=%s," +
        "securityGroupID=%s, orgId=%s", String.valueOf(values[0]), String.valueOf(values[1]), 
        String.valueOf(values[2]), String.valueOf(values[3])));
    // Only null (not sent) and -1 fall back to the context; a -2 from a failed parse or lookup is
    // kept so validation rejects it. The org slot has no fallback: null means no org.
    if (values[0] == null || values[0] == -1) {
      Utils.log(ctx, this, Log.STATEMENT, " resp id missing; assigning the old value from the context ");
      values[0] = new Long(ctx.getRespId());
    }
    if (values[1] == null || values[1] == -1) {
      Utils.log(ctx, this, Log.STATEMENT, " respAppl id missing; assigning the old value from the context ");
      values[1] = new Long(ctx.getRespApplId());
    }
    if (values[2] == null || values[2] == -1) {
      Utils.log(ctx, this, Log.STATEMENT, " sec id missing; assigning the old value from the context ");
      values[2] = new Long(ctx.getSecurityGroupID());
    }
    Utils.log(ctx, this, Log.STATEMENT, String.format("***validating respID=%s, respApplID=%s," +
        "securityGroupID=%s, orgId=%s", String.valueOf(values[0]), String.valueOf(values[1]), 
        String.valueOf(values[2]), String.valueOf(values[3])));
    Hashtable ht = new Hashtable();
    boolean valid = true;
    StringBuilder extraInfo = new StringBuilder("completed with values ");
    // The -2 checks come first, and short-circuiting means rf.validate never runs for a value that
    // failed to parse or resolve. validate receives ht, and the security group id used later is
    // read from it.
    if (values[0] >= -1 && values[1] >= -1 && values[2] >= -1 && 
        (values[3] == null || values[3] >= -1) && 
        rf.validate(fs, values[0], values[1], values[2], values[3] == null ? -1 : values[3], ht)) {
      //good to proceed
    } else {
      Utils.log(ctx, this, Log.STATEMENT, " rf validation has failed for data ->" + payload.toString());
      valid = false;
      extraInfo = new StringBuilder("aborted with invalid combination of values ");
    }
    // The responsibility is looked up even on failure so the 400 message can name the key and
    // application short name of the rejected values.
    Resp resp = fs.getResp(values[0], values[1]);
    if (resp == null) {
      extraInfo.append("resp_id=").append(values[0]);
      extraInfo.append(", appl_id=").append(values[1]);
    } else {
      extraInfo.append("resp_id=").append(values[0]);
      extraInfo.append(", resp_key=").append(resp.getRespKey() == null? "":resp.getRespKey());
      extraInfo.append(", appl_id=").append(values[1]);
      extraInfo.append(", appl_key=").append(resp.getApplShortName() == null? "":resp.getApplShortName());
    }
    // Prefers the security group id that validation placed in ht; when ht has none, as after a
    // failed or skipped validation, the resolved payload or context value is reported instead.
    Long secId = (Long)ht.get(Const.SECURITY_GROUP_ID);
    if (secId != null) {
      SecurityGroup secGrp = fs.getSecurityGroup(secId);
      extraInfo.append(", sec_group_id=").append(secId.longValue());
      extraInfo.append(", sec_group_key=").append(secGrp != null && secGrp.getSecurityGroupKey() != null? secGrp.getSecurityGroupKey(): "");
    } else {
      extraInfo.append(", sec_group_id=").append(values[2]);
    }
    // A null org becomes -1, which skips the name lookup; a lookup error just leaves the key empty
    // in the message.
    long orgId = values[3] == null ? -1 : values[3];
    String orgKey = null;
    if (orgId != -1) {
      try {orgKey = getOrgKey(orgId);} catch (SQLException sqle) {}
    }
    if (!valid) {
      extraInfo.append(", org_id=").append(orgId);
      extraInfo.append(", org_key=").append(orgKey == null? "":orgKey);
      // The rejection message lists every value that was checked, e.g. "aborted with invalid
      // combination of values resp_id=-2, appl_id=-2, sec_group_id=...".
      throw Utils.newException(400, "Data validation has failed", extraInfo.toString(), null);
    }
    // Normalized to -1 because updateSession takes a primitive long.
    if (values[3] == null) {
      values[3] = -1L;
    }
    try {
      //success data validation!
      updateSession(ctx, values[0], values[1], secId, values[3], ctx.getSessionIdAsInt(), ht);
    } catch (SQLException sqle) {
      Utils.log(ctx, this, sqle);
      throw Utils.newException(500, "An internal error has occurred", "aborted", null);
    }
    // ORG_ID in ht is the org the session holds after the database update, which may differ from
    // the requested one; that value is what the success message reports.
    long orgIdFromHt = ((Long)ht.get(Const.ORG_ID)).longValue();
    extraInfo.append(", org_id=").append(orgIdFromHt);
    // A second name lookup runs only when the earlier one was skipped, failed or found nothing.
    if (orgIdFromHt != -1 && orgKey == null) {
      try {orgKey = getOrgKey(orgIdFromHt);} catch (SQLException sqle) {}
    }
    extraInfo.append(", org_key=").append(orgKey == null? "":orgKey);
    return extraInfo.toString();
  }

  /**
   * Fills the UPDATE_SESSION_SQL binds and stores the session's resulting org id in ht under
   * Const.ORG_ID. The function id and transaction id binds are always NULL.
   */
  private void updateSession(WebAppsContext ctx, long respId, long applId, long secId,
                             long orgId, long sessionId, Hashtable ht) throws SQLException {
    String callProc = UPDATE_SESSION_SQL;
    OracleCallableStatement st = null;
    Connection conn = ctx.getJDBCConnection();
    try {
      st = (OracleCallableStatement)conn.prepareCall(callProc);
      st.setNull(1, Types.NUMERIC);
      st.setLong(2, applId);
      st.setLong(3, respId);
      // A negative security group id such as -1 is sent as NULL rather than as a number.
      if (secId >= 0) {
        st.setLong(4, secId);
      } else {
        st.setNull(4, Types.NUMERIC);
      }
      st.setLong(5, sessionId);
      st.setNull(6, Types.NUMERIC);
      //org id query
      st.setLong(7, sessionId);
      st.registerOutParameter(8, Types.INTEGER);
      st.execute();
      // Under JDBC, getLong returns 0 when the out value is SQL NULL, so a session without an org
      // puts 0 into ht.
      Long value = st.getLong(8);
      ht.put(Const.ORG_ID, value);
    } catch (SQLException sqle) {
      throw sqle;
    } finally {
      // Only the statement is closed; the connection stays with the context for the rest of the
      // request.
      try {
        if (st != null)
          st.close();
      } catch (Exception e) {
        //do nothing
      }
    }
  }

  /**
   * This is a GET/POST request to this service, attempts to log out the
   * user from the corresponding ICX session.
   */
  @POST
  @GET
  public void logout() {
    // Works only from the ICX cookie; no credentials are checked before the session is disabled.
    WebAppsContext ctx = RestContext.getWebAppsContext();
    Utils.log(ctx, this, Log.STATEMENT, "*** logout() BEGIN ********");
    HttpServletRequest req = RestContext.getRequest();
    HttpServletResponse resp = RestContext.getResponse();
    // see if there's a session cookie
    String sessionId = RestContext.getICXCookiValue();
    if (sessionId == null) {
      Utils.log(ctx, this, Log.STATEMENT, "Invalid ICX session, simply returning ");
      // Without a cookie the reply is 400 with no BASIC challenge, and nothing else is touched.
      writeErrorResponse(req, resp, sessionId, HttpServletResponse.SC_BAD_REQUEST, "This is a bad request", false);
      return;
    }
    //disable the db session using session-cookie's session id
    try {
      // When disabling fails or throws, the reply is 500 and the servlet session and cookie are
      // left as they were.
      boolean disabled = disconnect(ctx, sessionId);
      if (!disabled) {
        Utils.log(ctx, this, Log.STATEMENT, "failed to disable ICX session, returning ");
        writeErrorResponse(req, resp, sessionId, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "An internal error has occurred", false);
        return;
      }
    } catch (SQLException sqle) {
      Utils.log(ctx, this, sqle);
      writeErrorResponse(req, resp, sessionId, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "An internal error has occurred", false);
      return;
    }
    //invalidate back-end session w/ invalidate() call
    invalidateSession(req);
    //reset session cookie to an invalid value, max-age 0 etc.
    Cookie cookie = RestContext.getCookie(RestContext.getICXCookieName());
    // The expiring cookie must carry the same domain as the one login set, or the browser would
    // keep the original.
    String domain = RestContext.getCookieDomainName();
    if (domain != null)
      cookie.setDomain(domain);
    // A value of -1 with max-age 0 tells the browser to delete the cookie at once.
    cookie.setValue("-1");
    cookie.setMaxAge(0);
    resp.addCookie(cookie);
    //write response back to the caller
    AuthenticationBean uBean = null;
    // With HEADER_ONLY token scope the body carries no token; otherwise it reports "-1" as the
    // now-dead token.
    if (isPayloadSecurityEnabled(ctx)) {
      uBean = new AuthenticationBean(null, null, null);
    } else {
      uBean = new AuthenticationBean("-1", RestContext.getICXCookieName(), null);
    }
    Utils.log(ctx, this, Log.STATEMENT, "successfully disabled both ICX and J session, returning ");
    Response response = new Response(null, uBean);
    try {
      Utils.writeResult(req, resp, response, new NameValuePair("Cache-Control", "no-cache"),
                        new NameValuePair("Pragma", "no-cache"));
    } catch (IOException ie) {
      Utils.log(RestContext.getWebAppsContext(), "#process()-- Error while writing" +
          " success text to response ", ie);
    }
  }

  /**
   * Reuses an expired session for the same user: it runs RESET_SESSION_SQL and returns the new
   * XSID, or null when the block produced none. On success the XSID becomes the context's cookie
   * value and the context is revalidated so later calls see the reset session.
   */
  private String resetICXSession(WebAppsContext ctx, int sessionId)
  throws SQLException {
    String xsid = null;
    OracleCallableStatement st = null;
    try {
      Connection conn = ctx.getJDBCConnection();

      st = (OracleCallableStatement) conn.prepareCall(RESET_SESSION_SQL);
      st.setBigDecimal(1, new BigDecimal(sessionId));
      // Sized to 32 characters to match l_XSID in the PL/SQL block.
      st.registerOutParameter(2, Types.VARCHAR, 0, 32);
      st.execute();
      String temp = st.getString(2);
      if (temp != null) {
        xsid = temp;
        ctx.getEnvStore().setEnv("ICX_SESSION_COOKIE_VALUE", xsid);
        ctx.validateSession();
      }
    } finally {
      if (st != null) {
        try {
          st.close();
        } catch (Exception ignore) {
        }
      }
    }
    return xsid;
  }

  /**
   * Bind 1 receives the function result, the user GUID that getUserFromGuid then resolves; bind 2
   * is the mssot ticket and bind 3 is the fixed literal FND_MSSO.
   */
  private static final String SSO_TICKET_CVT_SQL = "BEGIN :1 := FND_GFM.one_time_use_retrieve(:2, :3); END;";

  /**
   * SQL errors are rethrown as RuntimeException; login does not catch that, so such an error
   * leaves login without writing its own error reply.
   */
  private String convertGuidTicket(String mssot) {
    OracleCallableStatement st = null;
    try {
      WebAppsContext ctx = RestContext.getWebAppsContext();
      Connection conn = ctx.getJDBCConnection();
      st = (OracleCallableStatement) conn.prepareCall(SSO_TICKET_CVT_SQL);
      st.setString(2, mssot);
      st.setString(3, "FND_MSSO");
      st.registerOutParameter(1, Types.VARCHAR);
      st.execute();
      return st.getString(1);
    } catch (SQLException sqle) {
      throw new RuntimeException(sqle);
    } finally {
      if (st != null) {
        try {st.close();} catch (Exception ignore) {}
      }
    }
  }


  /**
   * The GUID is bound as a hex string and turned into RAW by hextoraw; only users whose start date
   * has passed and whose end date is empty or still in the future match.
   */
  private static final String GET_SSO_USER_SQL =
    "SELECT user_name FROM fnd_user " +
    "where user_guid=hextoraw(:1) " + 
    "AND start_date <= sysdate " + 
    "AND nvl(end_date, sysdate + 1) > sysdate";

  /**
   * Returns the user name linked to an SSO user GUID, or null when no active user has it; the
   * statement is closed and SQL errors are wrapped in RuntimeException.
   */
  private String getUserFromGuid(String userguid) {
    PreparedStatement st = null;
    ResultSet rs = null;
    String ssoUser;
    ssoUser=null; rs=null; st=null;
    try {
      WebAppsContext ctx = RestContext.getWebAppsContext();
      Connection conn = ctx.getJDBCConnection();
      st = conn.prepareStatement(GET_SSO_USER_SQL);
      st.setString(1, userguid);
      rs = st.executeQuery();
      // Every row is read and the last one wins, so with several matches the result depends on row
      // order.
      while (rs.next()) {
        ssoUser = rs.getString(1);
      }
      // null when no active user is linked to the guid
      return ssoUser;
    } catch (SQLException sqle) {
      throw new RuntimeException(sqle);
    } finally {
      if (st != null) {
        try {st.close();} catch (Exception ignore) {}
      }
    }

  }


  /**
   * This is a GET/POST request to this service, attempts to log in the
   * user and create a new ICX session.
   * Writes a success response with the ICX cookie.
   */
  @GET
  @POST
  public void login() {
    //auth service, called only for post-authentication; ***basicauth validation***
    WebAppsContext ctx = RestContext.getWebAppsContext();
    Utils.log(ctx, this, Log.STATEMENT, "*** login() BEGIN ********");
    HttpServletRequest req = RestContext.getRequest();
    HttpServletResponse resp = RestContext.getResponse();

    // The raw cookie value is later returned as the token, echoed in errors and disabled on a bad
    // login.
    String icxCookie = RestContext.getICXCookiValue();
    
    Utils.log(ctx, this, Log.STATEMENT, "*** login()# icxCookie present=" + !Utils.isNullOrEmpty(icxCookie));
    String sessionUser = null;
    String[] creds = null;
    String valContext;
    boolean isSSOAuthenticated = false;
    try {
      //from WebRequestUtil.validateContext;
      Function f = (Function)req.getAttribute("_fnd_function");
      // The returned status is compared below with Const.VALID, EXPIRED and EXPIRED_PUBLIC to
      // decide between reusing, resetting or replacing the session.
      valContext = WebRequestUtil.validateContext(req, resp, ctx, f);
      Utils.log(ctx, this, Log.STATEMENT, "*** login()# Function context status =" + valContext);
    } catch (IOException ioe) {
      Utils.log(ctx, this, ioe);
      writeErrorResponse(req, resp, icxCookie, HttpServletResponse.SC_UNAUTHORIZED, "An internal error has occurred", true);
      return;
    }
    //from WebAppsContext;
    sessionUser = ctx.getUserName();
    Utils.log(ctx, this, Log.STATEMENT, "*** login()#sessionUser =" + sessionUser);
    String authHeader = req.getHeader("Authorization");
    //Web SSO !! Check for an SSO Ticket Now !
    String mssot;
    mssot = null;
    // A ticket parameter takes precedence: when present, any Authorization header is never read
    // for credentials.
    mssot = req.getParameter("mssot");
    if (mssot != null) {
      String userguid = convertGuidTicket(mssot); 
      String user = getUserFromGuid(userguid); 
      if (userguid == null || user == null || "".equals(user.trim())) {
        if (user == null || "".equals(user.trim())) {
          Utils.log(ctx, this, Log.STATEMENT, "User assertion failed, no valid user fetched. Possibly inactive, invalid or unlinked local user");
        } else {
          Utils.log(ctx, this, Log.STATEMENT, "User assertion failed, no userguid fetched for the ticket. Possibly invalid ticket.");
        }
        // SSO failures answer 401 without a BASIC challenge, unlike the credential failures below.
        writeErrorResponse(req, resp, null, HttpServletResponse.SC_UNAUTHORIZED, "Invalid username/password", false);
        return;
      } else {
        Utils.log(ctx, this, Log.STATEMENT, "User assertion successful");
        // Only the user name is filled; the SSO path never checks a password, and the authority
        // recorded later is SSO.
        creds = new String[2];
        creds[0] = user;
        isSSOAuthenticated = true;
        Utils.log(ctx, this, Log.STATEMENT, "SSO authentication completed OK.");
      }
    } else if (Utils.isNullOrEmpty(authHeader) || 
               !authHeader.toUpperCase().startsWith("BASIC ")) {
      //not a basic auth submit
      if (Utils.isNullOrEmpty(icxCookie)) {
        Utils.log(ctx, this, Log.STATEMENT, "Not a BASIC, ICX Cookie or SSO authorization submit, returning with BASIC challenge for now");
        writeErrorResponse(req, resp, null, HttpServletResponse.SC_UNAUTHORIZED, "Invalid username/password", true);
        return;
      }
    } else {
      Utils.log(ctx, this, Log.STATEMENT, "*** login()# BASIC Authorization header detected ");
      // Skips the six characters of "Basic " to reach the Base64 payload.
      String auth = authHeader.substring(6);
      String decoded = null;
      try {
        decoded = Base64.decode(auth);
      } catch (Exception e) {
        Utils.log(ctx, this, e);
        writeErrorResponse(req, resp, icxCookie, HttpServletResponse.SC_UNAUTHORIZED, "This is a bad request", true);
        return;
      }
      // A password containing ":" splits into more than two parts and fails the length check, e.g.
      // "user:pa:ss" gives three parts and is rejected.
      creds = decoded.split(":");
      Utils.log(ctx, this, Log.STATEMENT, "*** login()# Credentials# username =" + 
          creds[0] + " pswd empty =" + (creds.length < 2 || Utils.isNullOrEmpty(creds[1])));
      SessionManager.AuthStatusCode authStatus = null;
      // Short-circuiting means validateLogin runs only when both parts are non-empty; otherwise
      // authStatus stays null and the message is the generic one.
      if (creds == null || creds.length != 2 || Utils.isNullOrEmpty(creds[0]) ||
          Utils.isNullOrEmpty(creds[1]) || 
          !(SessionManager.AuthStatusCode.VALID.equals(authStatus = validateLogin(ctx, creds[0], creds[1])))) {
        Utils.log(ctx, this, Log.STATEMENT, "Invalid credential, returning ");
        // A bad login that arrives with a cookie also disables the session that cookie names and
        // drops the servlet session.
        if (!Utils.isNullOrEmpty(icxCookie)) {
          //need to disable any existing session w/ bad credentials;
          try {
            Utils.log(ctx, this, Log.STATEMENT, "*** login()#invalid credentials passed " + 
                "with ICX cookie, disabling session if present.");
            disconnect(ctx, icxCookie);
          } catch (SQLException sqle) {
            Utils.log(ctx, this, sqle);
          }
          invalidateSession(req);
        }
        writeErrorResponse(req, resp, null, HttpServletResponse.SC_UNAUTHORIZED,
                           SessionManager.AuthStatusCode.EXPIRED.equals(authStatus) ? "Password has expired" : "Invalid username/password", true);
        return;
      }
    }
    String sessId = null;
    // 1 means a brand new session must be created below; 0 means the expired session was reset in
    // place and its new XSID is reused.
    int opt = 1;
    // Unless SSO already asserted a user, a cookie-only call on a valid, non-guest session is
    // turned into credentials for the session user, so the block below treats it like a login by
    // that user. This check compares with the literal "GUEST", while the checks below use
    // getGuestUserName().
    if (!isSSOAuthenticated && Utils.isNullOrEmpty(authHeader) && Const.VALID.equalsIgnoreCase(valContext) && 
        !sessionUser.equalsIgnoreCase("GUEST")) {
      // The password slot stays null; from here on only creds[0] is read.
      creds = new String[2];
      creds[0] = sessionUser;
      Utils.log(ctx, this, Log.STATEMENT, "No BASIC auth, only ICX cookie sent, " + 
                "and session VALID for user=" + sessionUser);
    }
    // creds is still null when only a cookie was sent and the session is not VALID or belongs to
    // the literal GUEST user; that reaches the final 401 reply.
    if (creds != null && creds.length > 0) {
      if (Const.VALID.equalsIgnoreCase(valContext)) {
        //good old icx cookie
        sessId = RestContext.getICXCookiValue();
        // A valid guest session is upgraded rather than reused: opt stays 1 and a new session is
        // created for the named user.
        if (RestContext.getGuestUserName().equalsIgnoreCase(sessionUser)) {
          // an unprotected session is here before being upgraded to a named user's!
          opt = 1;
          Utils.log(ctx, this, Log.STATEMENT, "login()# valid guest session; continue towards session upgrade to name fnd user ");
        } else if (creds[0].equalsIgnoreCase(ctx.getUserName())) {
          //let's write a success response and return
          Utils.log(ctx, this, Log.STATEMENT, "login()# the request already has an icx session; " +
              "writing a Success response, returning ");
          // Same user with a valid session: the existing cookie is returned unchanged and no new
          // session is made.
          AuthenticationBean uBean = null;
          if (isPayloadSecurityEnabled(ctx)) {
            uBean = new AuthenticationBean(null, null, RestContext.getReleaseName());
          } else {
            uBean = new AuthenticationBean(icxCookie, RestContext.getICXCookieName(), RestContext.getReleaseName());
          }
          uBean.setUserName(sessionUser);
          writeSuccess(uBean, req, resp);
          return;
        } else {
          //icx cookie is present for a different user?
          Utils.log(ctx, this, Log.STATEMENT, "login()# the request already has an icx session; " +
              "but for a different user ");
          // A valid session owned by someone else is disabled before a new one is created for the
          // caller, since opt is still 1.
          try {
            disconnect(ctx, sessId);
          } catch (SQLException sqle) {
            Utils.log(ctx, this, sqle);
          }
          invalidateSession(req);
        }
      } else if ((Const.EXPIRED_PUBLIC.equalsIgnoreCase(valContext) ||
          Const.EXPIRED.equalsIgnoreCase(valContext)) &&  
          !RestContext.getGuestUserName().equalsIgnoreCase(sessionUser)) { 

        // An expired session of a named user is either reset or replaced. Any other status with
        // credentials, such as an invalid session, matches neither branch and goes straight to
        // creating a new session.
        Utils.log(ctx, this, Log.STATEMENT, "*** login()# fnd named user session expired ");
        //let us see if there's a non-guest user id attached with current session
        sessId = RestContext.getICXCookiValue();
        // Same user: the reset issues a new XSID on the same session row, so no new session is
        // created.
        if (creds[0].equalsIgnoreCase(sessionUser)) {
          opt = 0;
          //no reconnection, simply do reset session.
          try {
            Utils.log(ctx, this, Log.STATEMENT, "*** login()#reseting the expired session with id=" + 
                ctx.getSessionIdAsInt());
            sessId = resetICXSession(ctx, ctx.getSessionIdAsInt());
            Utils.log(ctx, this, Log.STATEMENT, "*** login()# For expired session, new cookie issued=" + (sessId != null));
          } catch (SQLException sqle) {
            Utils.log(ctx, this, sqle);
            writeErrorResponse(req, resp, icxCookie, HttpServletResponse.SC_UNAUTHORIZED, "Couldn't create an icx session for this user", true);
            return;
          }
        } else {
          //new user at the session mgmt, disable the earlier session 
          //and also trigger a new session creation process.
          try {
            // A different user: the expired session is disabled and opt stays 1, so a new session
            // follows.
            Utils.log(ctx, this, Log.STATEMENT, "*** login()#disabling the expired session for user =" + 
                ctx.getUserName());
            disconnect(ctx, sessId);
          } catch (SQLException sqle) {
            Utils.log(ctx, this, sqle);
          }
          invalidateSession(req);
        }
      }
      if (opt != 0) {
        // need to connect with this new session
        // check for user's preferred language
        String lang = "";
        // Language comes from LanguageContext unless legacy mode is on, in which case
        // getSessionLangcode uses the request parameter and browser headers instead.
        if (!LanguageContext.isLegacy()) {
          LanguageContext lc = LanguageContext.getThreadLangContext();
          lc.putHttpServletRequest(req);
          lc.putWebAppsContext(ctx);
          lc.putUsername(creds[0]);
          lang = lc.calculate();
        } else {
          lang = getSessionLangcode(ctx, req, creds[0]);
        }   
        Utils.log(ctx, this, Log.STATEMENT, "*** login()# trying to create a brand new session with " + 
            "lang=" + lang + " for user=" + creds[0]);
        Hashtable ht = new Hashtable();
        String authoritative;
        // Records whether the user was asserted by SSO or validated locally; connect copies this
        // value into the environment before the session is created.
        if (isSSOAuthenticated) {
          authoritative = Const.SSO_AUTHORITY;
        } else {
          authoritative = Const.LOCAL_AUTHORITY;
        }
        
        ht.put(Const.CREATOR_AUTHORITY, authoritative);
        sessId = connect(ctx, creds[0], lang, ht);
        Utils.log(ctx, this, Log.STATEMENT, "created a brand new session, success=" + (sessId != null));
      }
      // Null here means session creation failed or the reset returned no XSID; the caller gets 401
      // with a BASIC challenge.
      if (sessId == null) {
        Utils.log(ctx, this, Log.STATEMENT, "*** login()# Couldn't create icx session, returning ");
        writeErrorResponse(req, resp, icxCookie, HttpServletResponse.SC_UNAUTHORIZED, "Couldn't create an icx session for this user", true);
        return;
      }
      //create session cookie w/ appropriate domain and path;
      Cookie cookie = null;
      try {
        // The cookie carries the new session id or reset XSID, not the incoming cookie value.
        cookie = createICXCookie(sessId, req);
        resp.addCookie(cookie);
      } catch (ServletException se) {
        Utils.log(ctx, this, se);
        writeErrorResponse(req, resp, icxCookie, HttpServletResponse.SC_UNAUTHORIZED, "This is a bad request", true);
        return;
      }
      //write back success response to caller
      AuthenticationBean uBean = null;
      if (isPayloadSecurityEnabled(ctx)) {
        uBean = new AuthenticationBean(null, null, RestContext.getReleaseName());
      } else {
        uBean = new AuthenticationBean(sessId, RestContext.getICXCookieName(), RestContext.getReleaseName());
      }
      uBean.setUserName(ctx.getUserName());
      Utils.log(ctx, this, Log.STATEMENT, "*** login()# writing a Success response, returning ");
      writeSuccess(uBean, req, resp);
    } else {
      // Reached only when no path produced credentials, e.g. a cookie alone on an expired guest
      // session.
      writeErrorResponse(req, resp, icxCookie, HttpServletResponse.SC_UNAUTHORIZED, "This is a bad request", true);
    }
  }

  /**
   * True only when the site-level token scope profile equals HEADER_ONLY, ignoring case; a missing
   * profile store or any other value returns false. It is read and logged on every reply that
   * checks it.
   */
  private boolean isPayloadSecurityEnabled(WebAppsContext ctx) {
    ProfileStore pStore = ctx.getProfileStore();
    String tokenScope = (pStore != null) ? pStore.getProfile("FND_AUTHN_SRVC_TOKEN_SCOPE") : null;
    Utils.log(ctx, this, Log.STATEMENT, "FND_AUTHN_SRVC_TOKEN_SCOPE site level value =" + tokenScope);
    return "HEADER_ONLY".equalsIgnoreCase(tokenScope);
  }

  private void writeSuccess(AuthenticationBean uBean, HttpServletRequest req, HttpServletResponse resp) {
    // Ensures a servlet session exists before the success body is written.
    req.getSession(true);
    Response response = new Response(null, uBean);
    try {
      Utils.writeResult(req, resp, response, new NameValuePair("Cache-Control", "no-cache"),
                        new NameValuePair("Pragma", "no-cache"));
    } catch (IOException ie) {
      Utils.log(RestContext.getWebAppsContext(), "#process()-- Error while writing" +
          " success text to response ", ie);
    }
  }

  /**
   * With addBasicAuth set, the status is forced to 401 whatever errorCode says and a
   * WWW-Authenticate header is added, e.g. errorCode 400 with addBasicAuth true still replies 401.
   */
  protected void writeErrorResponse(HttpServletRequest req, 
                                    HttpServletResponse resp,
                                    String cookie, 
                                    int errorCode, 
                                    String msg,
                                    boolean addBasicAuth) {
    resp.setStatus(addBasicAuth ? HttpServletResponse.SC_UNAUTHORIZED : errorCode);
    // A missing cookie is reported as "-1", the same value logout uses for a dead token.
    if (cookie == null) cookie = "-1";
    WebAppsContext ctx = RestContext.getWebAppsContext();
    AuthenticationBean uBean = null;
    if (isPayloadSecurityEnabled(ctx)) {
      uBean = new AuthenticationBean(null, null, null);
    } else {
      uBean = new AuthenticationBean(cookie, "", null);
    }
    Response response = new Response(new Response.Status(addBasicAuth ? HttpServletResponse.SC_UNAUTHORIZED : errorCode,
                                                         msg), uBean);
    try {
      List<NameValuePair> lnvp = new ArrayList<NameValuePair>();
      lnvp.add(new NameValuePair("Cache-Control", "no-cache"));
      lnvp.add(new NameValuePair("Pragma", "no-cache"));
      if (addBasicAuth) {
        lnvp.add(new NameValuePair("WWW-Authenticate", "BASIC realm=\"_fndrealm_\""));
      }
      Utils.addHeaders(resp,lnvp.toArray(new NameValuePair[lnvp.size()]));
      // The body format follows the request and defaults to XML.
      Utils.ContentType type = Utils.ContentType.from(req, Utils.ContentType.XML);
      String text = Utils.toTypedString(response, type);
      resp.setContentType(type.getMimeType());
      if (!Utils.isNullOrEmpty(text)) {
        resp.getWriter().write(text.trim());
        resp.getWriter().flush();
      }
    } catch (IOException ie) {
      // If writing the body fails, the challenge header is set directly again so the client still
      // sees the 401 challenge.
      if (addBasicAuth) {
        resp.setHeader("WWW-Authenticate", "BASIC realm=\"_fndrealm_\"");
      }
      Utils.log(RestContext.getWebAppsContext(), 
                "writeErrorResponse()#Error while writing error text to response ", ie);
    }
  }


  /**
   * Returns the raw status so login can tell an expired password from other failures; the context
   * error stack is logged for any status other than VALID.
   */
  private SessionManager.AuthStatusCode validateLogin(WebAppsContext ctx, String user,
                                       String pwd) {
    UserPwd up = new UserPwd(user, pwd);
    SessionManager.AuthStatusCode val = ctx.getSessionManager().validateLogin(up);
    if (!SessionManager.AuthStatusCode.VALID.equals(val)) {
      Utils.log(ctx, this, Log.STATEMENT, ctx.getErrorStack().getAllMessages());
    }
    return val;
  }

  /**
   * Reads the profile at user level, with application and responsibility left null, and falls back
   * to the site value when the user value is null or empty.
   */
  private String getUserProfile(String userId, String profileName,
                                WebAppsContext ctx) {
    ProfileStore pStore = ctx.getProfileStore();
    //get user level profile;
    String app_id = null;
    String resp_id = null;
    String profileValue = pStore.getSpecificProfile(profileName, userId,
                                                    app_id, resp_id);
    if (profileValue == null || "".equals(profileValue)) {
      //check for a profile at site level;
      profileValue = pStore.getProfile(profileName);
      Utils.log(ctx, this, Log.STATEMENT, " site profile+=" + profileValue);
    } else {
      Utils.log(ctx, this, Log.STATEMENT, profileName + "=" + profileValue +
          "[" + userId + "]");
    }
    return profileValue;
  }

  /**
   * Picks the session language in order: the language request parameter mapped to an installed
   * language and upper-cased, then the browser's preferred installed language from
   * Accept-Language, then the base installed language.
   */
  private String getSessionLangcode(WebAppsContext ctx,
                                    HttpServletRequest request,
                                    String username) {
    String lang = request.getParameter("language");
    Utils.log(ctx, this, Log.STATEMENT, "getSessionLangcode()# lang= " + lang);
    if (lang == null || "".equals(lang.trim())) {
    } else {
      String oLang = Authenticator.lmap.getOracleLangFromHttp(lang.trim());
      Utils.log(ctx, this, Log.STATEMENT, "getSessionLangcode()# " + " converted oracle lang= " + oLang);
      // The mapped code is upper-cased before the installed check and in the returned value.
      if (oLang != null && SessionMgr.isInstalledLanguage(oLang.toUpperCase())) {
        Utils.log(ctx, this, Log.STATEMENT, "lang= " + oLang + " is installed "); return oLang.toUpperCase();
      }
    }
    int intUserId = ctx.getUserIdFromName(username);
    String userId = Integer.toString(intUserId);
    Utils.log(ctx, this, Log.STATEMENT, "username=" + username + " userid=" + userId);
    String initialZloginAgent = "DISABLED";
    if ("DISABLED".equals(initialZloginAgent)) {
      Utils.log(ctx, this, Log.STATEMENT, "trying to get browser's Language");
      String bLang = request.getHeader("Accept-Language");
      Utils.log(ctx, this, Log.STATEMENT, "Browser Language:" + bLang);
      String agentInstalledLang = oracle.apps.fnd.sso.Utils.getPreferedLang(bLang, ctx);
      if (agentInstalledLang != null && SessionMgr.isInstalledLanguage(agentInstalledLang)) {
        Utils.log(ctx, this, Log.STATEMENT, "browser language = " + agentInstalledLang + " installed and returning it");
        return agentInstalledLang;
      }
      String bi_lang = oracle.apps.fnd.sso.Utils.getBaseInstalledLangCode();
      Utils.log(ctx, this, Log.STATEMENT,  "browser language = " + bi_lang + " not installed; returning base language =" + bi_lang);
      return bi_lang;
    } else {
      String icxLang = getUserProfile(userId, "ICX_LANGUAGE", ctx);
      Utils.log(ctx, this, Log.STATEMENT, "profile ICX_LANGUAGE=" + icxLang);
      if (icxLang != null && !"".equals(icxLang)) {
        //convert icxLang to oracle lang code;
        String oraLangCode = ctx.getLangCode(icxLang);
        Utils.log(ctx, this, Log.STATEMENT, "ICX_LANGUAGE langCode=" + oraLangCode);
        if (oraLangCode != null && SessionMgr.isInstalledLanguage(oraLangCode)) {
          return oraLangCode;
        } else {
          String bi_lang = oracle.apps.fnd.sso.Utils.getBaseInstalledLangCode();
          return bi_lang;
        }
      } else {
        String bi_lang = oracle.apps.fnd.sso.Utils.getBaseInstalledLangCode();
        return bi_lang;
      }
    }
  }

  /**
   * Stores the creator authority in the environment before createSession, then returns the new
   * cookie value. Null means creation failed or the cookie came back blank or "-1".
   */
  private String connect(WebAppsContext ctx, String username, String locale,
                         Hashtable<String, String> ht) {
    ctx.getEnvStore().setEnv("ICX_PV_SESSION_MODE", ht.get(Const.CREATOR_AUTHORITY));
    boolean success = ctx.createSession(username, locale, ht);
    if (!success) {
      Utils.log(ctx, this, Log.STATEMENT, ctx.getErrorStack().getAllMessages());
      return null;
    } else {
      String value = ctx.getSessionCookieValue();
      if (value == null || value.trim().equals("") || "-1".equals(value))
        return null;
      return value;
    }
  }

  /**
   * Path "/" makes the cookie go with every request to the host. The domain is set only when one
   * is configured, and the Secure flag only when the protocol string contains "https". With no
   * max-age set, the servlet default keeps it as a browser-session cookie.
   */
  private Cookie createICXCookie(String sessionId,
                                 HttpServletRequest request) throws ServletException {
    Cookie icxCookie = new Cookie(RestContext.getICXCookieName(), sessionId);
    String domain = RestContext.getCookieDomainName();
    if (domain != null) {
      icxCookie.setDomain(domain);
    }
    icxCookie.setPath("/");
    //mark the cookie secure when the request came over https.
    String prot = RestContext.getProtocol();
    if (prot != null && prot.contains("https"))
      icxCookie.setSecure(true);
    return icxCookie;
  }

  private void invalidateSession(HttpServletRequest req) {
    // Under the servlet API, getSession() creates a session when none exists, so a session is
    // always available here to invalidate; errors from invalidating, such as an already
    // invalidated session, are ignored.
    HttpSession session = req.getSession();
    if (session != null) {
      try {
        session.invalidate();
      } catch (Exception e) {
        //do nothing
      }
    }
  }

  /**
   * Disables the ICX session named by the cookie value; false means the context refused and its
   * error stack has been logged, while database errors propagate as SQLException.
   */
  private boolean disconnect(WebAppsContext ctx, String sessionId) throws SQLException {
    boolean disabled = ctx.disableUserSession(sessionId);
    if (!disabled) {
      Utils.log(ctx, this, Log.STATEMENT, ctx.getErrorStack().getAllMessages());
    }
    return disabled;
  }
}
