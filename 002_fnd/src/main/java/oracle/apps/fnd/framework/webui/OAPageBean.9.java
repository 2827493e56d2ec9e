package oracle.apps.fnd.framework.webui;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Dictionary;
import java.util.List;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import oracle.adf.mds.adapters.FileConstants;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.share.url.EncoderUtils;
import oracle.jdbc.OraclePreparedStatement;

/**
 * This is the page bean for one request. It holds the servlet request, response and session,
 * decides whether the user must log in or needs a transaction id, and caches the built web bean on
 * the transaction.
 */
public class OAPageBean implements OAWebBeanConstants, FileConstants {

  private String mMimeType = "text/html";
  private HttpSession mSession;
  private HttpServletRequest mRequest;
  private HttpServletResponse mResponse;
  private OAPageContextImpl mPageContext;
  private PageContext mJspPageContext;
  private boolean mPortletError;
  private boolean mPortletShowMode;
  private boolean mPortletEditMode;
  private Exception mSevereException = null;

  /*
   * This method returns the <base> tag.
   */
  private String getBaseHref() {
    String baseHref = null;

    String serverName = mRequest.getServerName();
    int serverPort= mRequest.getServerPort();

    // Outside Apache JServ, use the server name and port of the request
    if (!isRunningOnApacheJServ(mPageContext))
      baseHref = "<base href=\"http://" + serverName + ":" + serverPort + "/\">";
    else {
      String apps_agent_url_string = null;
      apps_agent_url_string = ((OADBTransactionImpl) mPageContext.getRootApplicationModule()
                                                                 .getOADBTransaction())
                              .getProfile("APPS_FRAMEWORK_AGENT");

      if (apps_agent_url_string != null && !apps_agent_url_string.trim().endsWith("/")) {
        apps_agent_url_string = apps_agent_url_string.trim().concat("/");
      }

      baseHref = "<base href=\"" + apps_agent_url_string + "\">";
    }

    return baseHref;
  }

  /**
   * Retrieve the cached OAWebBean after determining if it is a popup or not.
   */
  private OAWebBean getCachedWebBeanInternal(OAPageContext pageContext) {
    OADBTransaction trxn = mPageContext.getRootApplicationModule().getOADBTransaction();

    Object marlinBeanObj = null;

    // If we are rendering a popup
    if ("Y".equals(mPageContext.getParameter("isPopupRegion"))) {
      // Determine its popup level so that we can find the corresponding popup webbean

      int curr_dept = Integer.valueOf((pageContext.getParameter("popupLevel") != null)
                                      ? pageContext.getParameter("popupLevel") : "0");

      // Get the popup webbeans from the session
      List popupWebBeanList =
        (List) mPageContext.getSessionValue("popupWebBeanList");

      // Get the corresponding popup webbean
      if (popupWebBeanList != null)
        marlinBeanObj = popupWebBeanList.get(curr_dept);
    }

    // Otherwise fall back to the bean cached on the transaction
    if (marlinBeanObj == null)
      marlinBeanObj = ((OADBTransactionImpl) trxn).getTransientValue("pageBeanMarlinBean");

    return ((oracle.apps.fnd.framework.webui.beans.OAWebBean) marlinBeanObj);
  }

  private OAWebBean getCachedWebBean(OAPageContext pageContext) {
    OAWebBean retval = getCachedWebBeanInternal(pageContext);

    // The restore below only happens on a cache hit. On a miss the page context is left unchanged.
    if (retval != null) {

      // Restore the runtime data that was saved with the cached bean
      OAPageContextImpl pageContextImpl = (OAPageContextImpl) pageContext;
      Dictionary javaScriptFunctionDictionary =
        (Dictionary) retval.getAttributeValue(JAVASCRIPT_FUNCTION_DICTIONARY);

      if (javaScriptFunctionDictionary != null)
        pageContextImpl.putJavaScriptFunctionDictionary(javaScriptFunctionDictionary);

      Dictionary javaScriptLibraryDictionary =
        (Dictionary) retval.getAttributeValue(JAVASCRIPT_LIBRARY_DICTIONARY);

      if (javaScriptLibraryDictionary != null)
        pageContextImpl.putJavaScriptLibraryDictionary(javaScriptLibraryDictionary);

      Vector requestFinalizeEventListeners =
        (Vector) retval.getAttributeValue(REQUEST_FINALIZE_EVENT_LISTENERS);

      if (requestFinalizeEventListeners != null)
        pageContextImpl.setRequestFinalizeEventListeners(requestFinalizeEventListeners);
    }

    return retval;
  }

  /**
   * This saves the page context's script dictionaries and finalize listeners on the bean under the
   * same attributes that getCachedWebBean reads back.
   */
  private void putCachedWebBean(OAPageContext pageContext, OAWebBean retval) {
    // Save runtime data of the page context on the bean, so that it can be
    // restored when the cached bean is used again.

    OAPageContextImpl pageContextImpl = (OAPageContextImpl) pageContext;
    Dictionary javaScriptFunctionDictionary = pageContextImpl.getJavaScriptFunctionDictionary();

    if (javaScriptFunctionDictionary != null)
      retval.setAttributeValue(JAVASCRIPT_FUNCTION_DICTIONARY.getAttributeName(),
                               javaScriptFunctionDictionary);

    Dictionary javaScriptLibraryDictionary = pageContextImpl.getJavaScriptLibraryDictionary();

    if (javaScriptLibraryDictionary != null)
      retval.setAttributeValue(JAVASCRIPT_LIBRARY_DICTIONARY.getAttributeName(),
                               javaScriptLibraryDictionary);

    Vector requestFinalizeEventListeners = pageContextImpl.getRequestFinalizeEventListeners();

    if (requestFinalizeEventListeners != null)
      retval.setAttributeValue(REQUEST_FINALIZE_EVENT_LISTENERS.getAttributeName(),
                               requestFinalizeEventListeners);

    ((OADBTransactionImpl) mPageContext.getRootApplicationModule().getOADBTransaction())
    .putTransientValue("pageBeanMarlinBean", retval);

    // Only a non-popup page bean is also stored in the HTTP session, so a popup never overwrites
    // the main page's bean there.
    if (!"Y".equals(mPageContext.getParameter("isPopupRegion")))
      mPageContext.getSession().setAttribute("pageBeanMarlinBean", retval);
  }

  /**
   * Get the cached webbean on behalf of PageLayoutTag and OAPageElementOwner.
   */
  static OAWebBean getCachedWebBeanGlobal(HttpSession session, String usageId,
                                          OADBTransaction trxn, int curr_dept) {

    // A negative level reads the transaction cache. Zero or more picks that entry of the session
    // store's popup list, falling back to the transaction cache.
    Object marlinBeanObj = null;

    // A negative level means no popup: use the bean cached on the transaction
    if (curr_dept < 0) {
      marlinBeanObj = ((OADBTransactionImpl) trxn).getTransientValue("pageBeanMarlinBean");
    } else {
      // Get the popup webbeans from the session store
      List popupWebBeanList =
        (List) OAHttpSessionManager.getSessionStore(usageId, session).get("popupWebBeanList");

      // Get the corresponding popup webbean
      if (popupWebBeanList != null)
        marlinBeanObj = popupWebBeanList.get(curr_dept);
    }

    // Otherwise fall back to the bean cached on the transaction
    if (marlinBeanObj == null)
      marlinBeanObj = ((OADBTransactionImpl) trxn).getTransientValue("pageBeanMarlinBean");

    return ((oracle.apps.fnd.framework.webui.beans.OAWebBean) marlinBeanObj);
  }

  private String getMimeType() {
    return mMimeType;
  }

  private void setMimeType(String mimeType) {
    mMimeType = mimeType;
  }

  /**
   * Makes sure the request has a valid ICX session and a transaction id. Returns the page to go
   * to instead, or null if the requested JSP is to be executed.
   */
  protected String validateUser() {
    String jspName = null; // if equal to null, the requested JSP will be executed

    String dbcName = OAJSPHelper.getDbcName();

    // The dbc name may hold several comma-separated parts, and only the first is used: "a,b"
    // becomes "a".
    int index = dbcName.indexOf(',');

    if (index != -1) {
      dbcName = dbcName.substring(0, index);
    }

    mRequest.getServerName();
    mRequest.getServerPort();
    boolean isGuestSession = false;
    boolean isFreshIcxSession = false; // flag used to indicate fresh or stale icx session

    // Determine if an ICX session already exists
    String icxCookie = OAJSPHelper.getIcxCookie(mRequest, false);
    WebAppsContext wctx = null;

    try {
      // A null, blank or "-1" value means no session. The sources are tried in order: the cookie,
      // then the "sessionid" parameter, then "_si", and last a new guest session.
      if ((icxCookie == null) || ("".equals(icxCookie.trim())) || (icxCookie.equals("-1"))) {
        // if no icx session found from cookie then try to retrieve it from the request
        icxCookie = mRequest.getParameter("sessionid");

        if ((icxCookie == null) || ("".equals(icxCookie.trim())) || (icxCookie.equals("-1"))) {
          icxCookie = mRequest.getParameter("_si");
        }

        if ((icxCookie == null) || ("".equals(icxCookie.trim())) || (icxCookie.equals("-1"))) {
          // if none found try to obtain a guest session and set it in the cookie
          wctx = OAServerDelegate.getWebAppsContext(mRequest, dbcName);
          icxCookie = WebRequestUtil.setGuestSession(mRequest, mResponse, wctx);

          OAException ex = OACommonUtils.processAOLJErrorStack(wctx.getErrorStack());

          // AOLJ errors from guest session setup are raised before the returned cookie is used.
          if (ex != null)
            throw ex;

          // If no guest session could be obtained, the request is treated as fresh and goes to
          // login.
          if ((icxCookie == null) || ("".equals(icxCookie.trim())) || (icxCookie.equals("-1")))
            isFreshIcxSession = true;
          else
            isGuestSession = true;
        }

      }

      // Guest sessions skip the user id lookup, because their id was just issued.
      if (!isGuestSession && isSessionUserIdNegative(icxCookie))
        isFreshIcxSession = true;

      if (isFreshIcxSession) //  Either: Fresh icx session
      {
        // if not running on Portlet =>> redirect to the OALogin page
        if (!mPortletShowMode && !mPortletEditMode) {
          // With a usable cookie, the login URL carries the requested function. Without one, it
          // carries ICX_SESSION_FAILED, which sends the login page to PHP without a return URL.
          if (icxCookie != null && !icxCookie.equals("-1")) {
            jspName =
              getOALoginURL(mPageContext, mJspPageContext, mRequest, null, null, mRequest.getParameter("OAFunc"));
          } else {
            jspName = getOALoginURL(mPageContext, mJspPageContext, mRequest, "ICX", "ICX_SESSION_FAILED");
          }
        }

        // Otherwise, show a generic Portlet error page
        else {
          // In portlet mode no login redirect is issued. The error flag and page are set instead.
          mPortletError = true;
          jspName = "PortletError.jsp";
        }
      }

      else //  if valid TransactionID =>> let it pass
      //   if not valid TransactionID =>> create new TransactionID
      {
        // Look for a transaction id
        String transactionId = getTransactionId();

        // A guest session always gets a new transaction id
        if ((transactionId == null) || isGuestSession) {
          // if no transactionId found then create it
          if (wctx == null)
            wctx = OAServerDelegate.getWebAppsContext(mRequest, dbcName);
          // This returns null when the browser has already been redirected, and then no JSP should
          // run.
          jspName = replaceCurrentUrlTxnId(icxCookie, transactionId, null, wctx);
        }
      }
    } catch (Exception exception) {
      // The context is released before rethrowing, so each path releases it exactly once.
      if (wctx != null) {
        OAServerDelegate.releaseWebAppsContext(mRequest, wctx);
      }

      throw OAException.wrapperException(exception);
    }

    if (wctx != null)
      OAServerDelegate.releaseWebAppsContext(mRequest, wctx);

    return jspName;
  }

  /**
   *  @return A boolean value indicating whether the user id stored in an ICX session is negative.
   *          False if the icx session has changed.
   */
  private boolean isSessionUserIdNegative(String strIcxSessionId) {
    // A null or blank session id is reported as not negative without any lookup.
    if ((strIcxSessionId == null) || ("".equals(strIcxSessionId.trim())))
      return false;

    boolean isFreshIcxSession = false;
    // The user id is cached in the HTTP session under "u4s" plus the ICX session id, so that, for
    // example, id "AB12" is stored as "u4sAB12". The database is queried at most once per ICX
    // session id once a row has been found.
    String cacheKeyForIcxCookie = "u4s" + strIcxSessionId;

    Integer integerUserId = (Integer) mSession.getValue(cacheKeyForIcxCookie);

    if (integerUserId != null) {
      // A cached -1 marks an ICX session with no signed-in user, which is what the caller treats
      // as fresh.
      isFreshIcxSession = (integerUserId.intValue() == -1);
    } else {
      // icx session changed, mark it as valid
      if(OAHttpSessionManager.isIcxSessionChanged(mSession, mRequest, strIcxSessionId))
          return false;


      // This is reached only on a cache miss for an ICX session that has not changed. This context
      // is released in the finally block below on every path.
      WebAppsContext wctx =
        OAServerDelegate.getWebAppsContext(mRequest, OAJSPHelper.getDbcName());
      Connection conn = wctx.getJDBCConnection();

      OAException ex = OACommonUtils.processAOLJErrorStack(wctx.getErrorStack());

      if (ex != null)
        throw ex;

      if (conn == null)
        throw new OAException("Failed to establish the database connection.");

      PreparedStatement pstmt = null;
      ResultSet rset = null;
      OAException mbeException = null;

      try {
        // Create PreparedStatement Object
        pstmt = conn.prepareStatement("select user_id from icx_sessions where xsid = :1");

        if (pstmt != null) {
          // Fetch the user id as an integer.
          ((OraclePreparedStatement) pstmt).defineColumnType(1, Types.INTEGER);

          // bind the parameter
          pstmt.setString(1, strIcxSessionId);

          // Execute the statement
          rset = pstmt.executeQuery();

          // If a sessionId exists
          if ((rset != null) && rset.next()) {
            int userId = rset.getInt(1);
            isFreshIcxSession = (userId < 0);

            // The value is cached only when a row exists. If no row is found, the method returns
            // false and the lookup runs again on the next request.
            mSession.putValue(cacheKeyForIcxCookie, IntegerUtils.getInteger(userId));
          }

        }
      } catch (Exception e) {
        // The error is held until cleanup is done, so the statement and context are released
        // before it is thrown. Close failures are ignored so they cannot replace it.
        mbeException = OAException.wrapperException(e);
      } finally {
        // Clean up.
        if (rset != null) {
          try {
            rset.close();
          } catch (SQLException e) {
          }
        }

        if (pstmt != null) {
          try {
            pstmt.close();
          } catch (SQLException e) {
          }
        }

        OAServerDelegate.releaseWebAppsContext(mRequest, wctx);
      }

      if (mbeException != null)
        throw mbeException;
    }

    return isFreshIcxSession;
  }


  private String createTransaction(String icxCookie) {
    return OAServerDelegate.createTransaction(mRequest, icxCookie);
  }

  /*
   * Return the current request url with query string, passed through OAUrl when a page context
   * is given.
   */
  public static String getCurrentRequestUrl(OAPageContext pageContext, PageContext jspPageContext,
                                       HttpServletRequest request) {
    String url = null;
    String requestServletPath = request.getRequestURI();

    String qs = OAJSPHelper.getRealQueryString(request);

    if (qs != null) {
      requestServletPath += '?' + qs;
    }

    /*
     * For JDeveloper embedded IAS. Use machine name and port no in the call.
     */
    if (jspPageContext != null ? isRunningOnJDeveloperIAS(jspPageContext, "JRAD_XML_PATH") : false) {
      // Under the JDeveloper server, scheme, host and port come from the request instead of the
      // agent profile.
      String webAgentJdev = request.getScheme() + "://" + request.getServerName() + ":";
      url = webAgentJdev + request.getServerPort() + requestServletPath;
    }

    else // Use the framework agent
    {
      WebAppsContext wctx =
        OAServerDelegate.getWebAppsContext(request, OAJSPHelper.getDbcName());

      try {
        String appsWebAgent = wctx.getProfileStore().getProfile("APPS_FRAMEWORK_AGENT");
        if (appsWebAgent.endsWith("/") && requestServletPath.startsWith("/")) {
          appsWebAgent =
              appsWebAgent.substring(0, appsWebAgent.lastIndexOf("/"));
        } else if (!appsWebAgent.endsWith("/") &&
                   !requestServletPath.startsWith("/")) {
          appsWebAgent += "/";
        }

        StringBuffer jspWebAgentBuf = new StringBuffer(appsWebAgent + requestServletPath);

        url = jspWebAgentBuf.toString();
      } finally {
        if (wctx != null) {
          OAServerDelegate.releaseWebAppsContext(request, wctx);
        }
      }

    }

    // The URL is passed through OAUrl only when a page context is given. The static login URL
    // overloads pass null and get the raw URL.
    if (pageContext != null) {
      OAUrl oaUrl = new OAUrl(url);
      url = oaUrl.createURL(pageContext);
    }

    return url;
  }

  /*
   * Creates a new transaction and replaces the current one in the request URL string with the one
   * created. If the URL contains the application JSP, returns the URL from there on; otherwise
   * redirects the browser to the new URL and returns null.
   */
  private String replaceCurrentUrlTxnId(String icxCookie, String transactionId,
                                        String newTransactionId, WebAppsContext wctx) {
    if (newTransactionId == null) {
      newTransactionId = OAServerDelegate.createTransaction(mRequest, icxCookie, wctx);
    }

    String requestServletPath = getCurrentRequestUrl(mPageContext, mJspPageContext, mRequest);

    // Both old id parameters are removed before the new one is appended, so the URL carries only
    // one transaction id.
    if (transactionId != null) {
      // remove the transactionId and _ti
      requestServletPath =
          OAUrl.removeParamFromUrlString(requestServletPath,
                                         new String[] { "transactionid", "_ti" });
    }

    // append the new transaction id
    StringBuffer requestSvletPathBuf = new StringBuffer(requestServletPath);
    // The id is always joined with '&', for example "...OA.jsp?page=x" becomes
    // "...OA.jsp?page=x&transactionid=42".
    requestSvletPathBuf.append('&').append("transactionid").append('=').append(newTransactionId);

    requestServletPath = requestSvletPathBuf.toString();

    String applicationJsp = (String) mRequest.getAttribute("APPLICATION_JSP");

    // OA.jsp is used when the request names no application JSP.
    if (applicationJsp == null)
      applicationJsp = "OA.jsp";

    int index = -1;

    if (applicationJsp != null)
      index = requestServletPath.indexOf(applicationJsp);

    String jspName = null;

    if (index != -1) {
      jspName = requestServletPath.substring(index);
    } else {
      try {
        mResponse.sendRedirect(requestServletPath);
      } catch (IOException e) {
        throw OAException.wrapperException(e);
      }
    }

    return jspName;
  }

  /*
   * Returns the URL of the OA login page, carrying the current request URL, the web agent, the
   * function name and, if given, the text of a message.
   */

  public static String getOALoginURL(HttpServletRequest request, String appnShortName,
                                     String msgName) {
    return getOALoginURL(null, null, request, appnShortName, msgName, null);
  }

  public static String getOALoginURL(OAPageContext pageContext, PageContext jspPageContext,
                                     HttpServletRequest request, String appnShortName,
                                     String msgName) {
    return getOALoginURL(pageContext, jspPageContext, request, appnShortName, msgName, null);
  }

  public static String getOALoginURL(OAPageContext pageContext, PageContext jspPageContext,
                                     HttpServletRequest request, String appnShortName,
                                     String msgName, String functionName) {

    String ianaEncoding = null;
    String appWebAgent = getCurrentRequestUrl(pageContext, jspPageContext, request);
    // The return URL is encoded so it travels as a single goToURL parameter value.
    String goToURL = OAUrl.encode(pageContext, appWebAgent);
    String redirectURL = null;
    String encodedMsg = null;
    String encodedFunctionName = null;

    // Get appsweb agent value from the profileStore
    WebAppsContext wctx =
      OAServerDelegate.getWebAppsContext(request, OAJSPHelper.getDbcName());

    String appsWebAgent = "";

    if (wctx != null) {
      try {
        // Get appsweb agent value from the profileStore
        appsWebAgent = wctx.getProfileStore().getProfile("APPS_WEB_AGENT");
        ianaEncoding = wctx.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING");

        OAException ex = OACommonUtils.processAOLJErrorStack(wctx.getErrorStack());

        if (ex != null)
          throw ex;

        if ((appnShortName != null) && (msgName != null)) {
          // get message text
          String message =
            wctx.getResourceStore().getResourceText(appnShortName, msgName);
          ex = OACommonUtils.processAOLJErrorStack(wctx.getErrorStack());

          if (ex != null)
            throw ex;

          // encode it to be able to pass it to the login page
          try {
            encodedMsg = EncoderUtils.encodeString(message, ianaEncoding);
          } catch (UnsupportedEncodingException notUsed) {
            // On an unknown encoding, the text is sent as is and the encoding reported to the
            // login page becomes ISO-8859-1.
            ianaEncoding = "ISO-8859-1";
            encodedMsg = message;
          }
        }

        if (functionName != null) {
          try {
            encodedFunctionName = EncoderUtils.encodeString(functionName, ianaEncoding);
          } catch (UnsupportedEncodingException notUsed) {
            ianaEncoding = "ISO-8859-1";
            encodedFunctionName = functionName;
          }
        }

        if ((appsWebAgent != null) && appsWebAgent.endsWith("/"))
          appsWebAgent = appsWebAgent.substring(0, appsWebAgent.length() - 1);
      } finally {
        // The context is released in all cases, including when an error stack is thrown above.
        OAServerDelegate.releaseWebAppsContext(null, wctx);
      }

    }

    try {
      // This runs even without a context, in which case an empty agent is encoded.
      appsWebAgent = EncoderUtils.encodeString(appsWebAgent, ianaEncoding);
    } catch (UnsupportedEncodingException notUsed) // Fall back to ISO-8859-1
    {
      ianaEncoding = "ISO-8859-1";
    }

    // For example, with this message the result is
    // "OALogin.jsp?appsWebAgent=...&functionName=null&msg=...&goToPHP=Y&IANA_ENCODING=...", with
    // no goToURL.
    boolean icxSessionFailed = "ICX_SESSION_FAILED".equals(msgName);

    // A failed ICX session goes to the PHP login page, without a return URL.
    redirectURL =
        "OALogin.jsp?" + (icxSessionFailed ? "" : "goToURL=" + goToURL + '&') +
        "appsWebAgent=" + appsWebAgent + "&functionName=" + encodedFunctionName +
        ((encodedMsg != null) ? "&msg=" + encodedMsg : "") +
        (icxSessionFailed ? "&goToPHP=Y" : "") + "&IANA_ENCODING=" + ianaEncoding;

    return redirectURL;
  }

  public void registerSevereException(Exception exception) {
    // Only the first severe exception is kept. Later ones are ignored.
    if (mSevereException == null) {
      mSevereException = exception;
    }
 }

}
