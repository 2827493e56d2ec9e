/*
 * Obtains a launch URL and session cookie from the database for opening the self-service request
 * submission page. Callers run one of the retrieve methods on a connection and then read getUrl
 * and getCookie, which stay null until a retrieval succeeds. retrieveUrlCookieRequest builds a
 * query string of page parameters, submitting a deferred request first when parameters are given,
 * and hands it to retrieveUrlCookieGeneral. That method checks the framework profile option, calls
 * the stored procedure and stores its outputs in the shared fields. The locale given at
 * construction selects the resource bundle for the localized error messages.
 */
package oracle.apps.fnd.oam.bobj.requests.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.Cookie;

import oracle.apps.fnd.oam.sdk.util.CpUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;

public class SelfServiceURL {
  public static final String RCS_ID = "$Header: SelfServiceURL.java 120.4 2008/01/10 15:36:55 devone ship $";

  private String mUrl;
  private Cookie mCookie;
  /**
   * Used only to load the resource bundle that supplies SelfServiceCheckException messages.
   */
  private Locale mLocale;
  private final static String FUNC_NAME = "OAM_FNDCPSRS";
  private final static String CK_PATH = "/";
  /**
   * Cookie lifetime in seconds (one hour), applied each time getCookie is called.
   */
  private final static int CK_AGE = 3600;
  /**
   * A SQLException whose message contains this code is reported as a SelfServiceCheckException
   * rather than a SelfServiceURLException.
   */
  private final static String SSF_PATCH_ERR_CODE = "ORA-06550";

  public SelfServiceURL(Locale locale) {
    mLocale = locale;
  }

  public String getUrl() {
    return mUrl;
  }

  /**
   * Sets path "/" and the one-hour max age on the stored cookie before returning it; returns null
   * if no retrieval has succeeded.
   */
  public Cookie getCookie() {
    if (mCookie != null) {
      mCookie.setPath(CK_PATH);
      mCookie.setMaxAge(CK_AGE);
    }
    return mCookie;
  }

  /**
   * Runs checkSelfService first, so a missing profile option fails before any procedure call.
   * Empty functionName or parameters are bound as SQL NULL. On success mUrl and mCookie are
   * replaced. A SelfServiceCheckException from the check passes straight through, because neither
   * catch clause handles it.
   */
  public void retrieveUrlCookieGeneral(Connection conn, String functionName, String parameters) throws SelfServiceURLException, SelfServiceCheckException {
    OracleCallableStatement cstmt = null;
    try {
      checkSelfService(conn);

      String sql = "begin FND_CONC_CONNECT.srs_url( function_name => :1, c_name => :2, c_domain => :3, c_value => :4, oa_url => :5, parameters => :6); end; ";
      Logger.println("SRS: Function Name: " + functionName, 3);
      Logger.systemOutPrintln("SRS: Function Name: " + functionName);
      Logger.println("SRS: Parameters: " + parameters, 3);
      Logger.systemOutPrintln("SRS: Parameters: " + parameters);

      cstmt = (OracleCallableStatement)conn.prepareCall(sql);

      if (!JavaUtil.isNullOrEmpty(functionName))
        cstmt.setString(1, functionName);
      else
        cstmt.setNull(1, java.sql.Types.VARCHAR);
      // The four outputs are cookie name, domain, value and URL, each bound as VARCHAR with room
      // for up to 31999 characters.
      cstmt.registerOutParameter(2, java.sql.Types.VARCHAR, 0, 31999);
      cstmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 31999);
      cstmt.registerOutParameter(4, java.sql.Types.VARCHAR, 0, 31999);
      cstmt.registerOutParameter(5, java.sql.Types.VARCHAR, 0, 31999);
      if (!JavaUtil.isNullOrEmpty(parameters))
        cstmt.setString(6, parameters);
      else
        cstmt.setNull(6, java.sql.Types.VARCHAR);

      cstmt.execute();

      String cookieName   = cstmt.getString(2);
      String cookieDomain = cstmt.getString(3);
      String cookieValue  = cstmt.getString(4);
      
      mCookie = new Cookie(cookieName, cookieValue);
      // When the procedure returns no domain, the cookie gets no Domain attribute, so under the
      // cookie standard it is sent back only to the issuing host.
      if (cookieDomain != null)
        mCookie.setDomain(cstmt.getString(3));

      mUrl = cstmt.getString(5);

      Logger.println("SRS: Cookie Name: "   + cookieName,   3);
      Logger.println("SRS: Cookie Value: "  + cookieValue,  3);
      Logger.println("SRS: Cookie Domain: " + cookieDomain, 3);
      Logger.println("SRS: SSF URL: " + mUrl, 3);

      // A null URL without a SQL error means the procedure reported failure through the message
      // stack. FND_MESSAGE.get is read on the same connection and its text is put in the
      // exception; if no message is pending, the text reads "null".
      if (mUrl == null) {
        Logger.println("Null URL retrieved for SElf Service Framework", 1);
        cstmt.close();
        cstmt = (OracleCallableStatement)conn.prepareCall("begin :1 := FND_MESSAGE.get; end;");
        cstmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 31999);
        cstmt.execute();
        String errMessage = cstmt.getString(1);
        cstmt.close();
        if (errMessage != null)
          Logger.println("Error Message: " + errMessage, 1);
        throw new SelfServiceURLException("SelfServiceURLException: " + errMessage);
      }
    }
    catch (SQLException sqle) {
      Logger.println(sqle, 1);
      // SQL errors raised inside checkSelfService also arrive here, so they go through the same
      // patch-code test.
      String sqlError = sqle.getMessage();
      if (sqlError.indexOf(SSF_PATCH_ERR_CODE) >= 0) { // self service prerequisite patches not applied
        ResourceBundle mResourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", mLocale);
        String generalError = mResourceBundle.getString("OAM_SSF_PATCH_NOT_AVAILABLE");
        String errorHelpInfo = mResourceBundle.getString("OAM_GENERAL_HELP_INFO");
        throw new SelfServiceCheckException(generalError + errorHelpInfo);
      }
      else
        throw new SelfServiceURLException(sqlError);
    }
    catch (SelfServiceURLException e) {
      Logger.println(e, 1);
      throw e;
    }
    finally {
      JDBC.close(cstmt);
    }
  }

  /**
   * Opens the submission page with no request description, parameters or page title.
   */
  public void retrieveUrlCookieRequest(Connection conn, String appName, String concProg) throws SelfServiceURLException, SelfServiceCheckException {
    retrieveUrlCookieRequest(conn, appName, concProg, null, null, null);
  }

  /**
   * appName and concProg must be both given or both empty. A request is submitted first only when
   * parameters is non-empty. Example: appName APP, concProg PROG, one parameter and request id 42
   * give
   * gButton=Hide&requestURL=javascript:top.close();&programApplName=APP&programName=PROG&requestMode=DEFERRED&requestId=42.
   */
  public void retrieveUrlCookieRequest(Connection conn, String appName, String concProg, String requestDesc, String[] parameters, String pageTitle) throws SelfServiceURLException, SelfServiceCheckException {

    if (JavaUtil.isNullOrEmpty(appName) && !JavaUtil.isNullOrEmpty(concProg)) {
      throw new SelfServiceURLException("Null Program Application Name. Program Name is " + concProg);
    }
    else if (JavaUtil.isNullOrEmpty(concProg) && !JavaUtil.isNullOrEmpty(appName)) {
      throw new SelfServiceURLException("Null Program Name. Application Name is " + appName);
    }

    String progParam = "gButton=Hide&requestURL=javascript:top.close();";
    if (!JavaUtil.isNullOrEmpty(concProg)&&!JavaUtil.isNullOrEmpty(appName)) {
      progParam = progParam + "&programApplName=" + appName + "&programName=" + concProg;
    }
    // pageTitle is appended exactly as given, with no separator added in front of it.
    if (!JavaUtil.isNullOrEmpty(pageTitle))
      progParam += pageTitle;

    if (parameters != null && parameters.length > 0) {
      CpUtil cpu = null;
      int requestId = -1;
      try {        
        cpu = new CpUtil();
        // setDeferred is called on the connection before submitting. The returned id then reaches
        // the page through requestMode=DEFERRED and requestId.
        cpu.setDeferred(conn);

        Logger.systemOutPrintln("Request Description: " + requestDesc);
        requestId = cpu.submitConcurrentRequest(appName, concProg, requestDesc, null, false, parameters, conn);
        Logger.systemOutPrintln("Request ID: " + requestId);
        progParam += "&requestMode=DEFERRED&requestId=" + String.valueOf(requestId);
      }
      catch (SQLException sqle) {
        Logger.print_stack_trace(sqle);
        Logger.println(sqle, 3);
        // A failed submission ends the call here, so no URL or cookie is fetched.
        throw new SelfServiceURLException(sqle.getMessage());
      }
    }

    // Passes a null function name, which retrieveUrlCookieGeneral binds as SQL NULL; the page is
    // described only by progParam.
    retrieveUrlCookieGeneral(conn, null, progParam);
  }

  /**
   * Writes the URL and then the cookie name, value and domain, tab-separated, through
   * Logger.systemOutPrintln.
   */
  public void debugPrint() {
    Logger.systemOutPrintln("Launch URL: " + mUrl);
    if (mCookie != null)
      Logger.systemOutPrintln("Cookie Info: " + mCookie.getName() + "\t" + mCookie.getValue() + "\t" + mCookie.getDomain());
    else
      Logger.systemOutPrintln("No Cookie Info Found");
  }

  /**
   * Succeeds only if fnd_profile_options has a row named APPS_FRAMEWORK_AGENT. Otherwise it throws
   * SelfServiceCheckException with the OAM_SSF_NOT_AVAILABLE and OAM_GENERAL_HELP_INFO texts
   * joined. SQL errors are logged and rethrown, and errors while closing are ignored.
   */
  private void checkSelfService(Connection conn) throws SelfServiceCheckException, SQLException {
    String checkSql = "SELECT 1 FROM fnd_profile_options WHERE profile_option_name='APPS_FRAMEWORK_AGENT'";
    Statement stmt = null;
    ResultSet rs = null;
    try {
      stmt = conn.createStatement();
      rs   = stmt.executeQuery(checkSql);

      if (!rs.next()) { // self service not enabled
        ResourceBundle mResourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", mLocale);
        String generalError = mResourceBundle.getString("OAM_SSF_NOT_AVAILABLE");
        String errorHelpInfo = mResourceBundle.getString("OAM_GENERAL_HELP_INFO");

        throw new SelfServiceCheckException(generalError + errorHelpInfo);
      }
    }
    catch (SQLException sqle) {
      Logger.println(sqle, 1);
      throw sqle;
    }
    finally {
      try {
        if (rs != null)
          rs.close();
        if (stmt != null)
          stmt.close();
      }
      catch (SQLException e) {
        // ignore
      }
    }
  }
}
