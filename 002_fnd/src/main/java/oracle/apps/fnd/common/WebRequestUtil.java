/*
 * Static helpers that tie a servlet request to a WebAppsContext. They find the DBC file, build the
 * context with the client's address, read the session cookie and check it against the context, and
 * write that cookie back with its Path, Domain, HttpOnly and SameSite attributes. Portal and
 * one-time ICX tickets in the request are swapped for a session cookie, and the portal path then
 * redirects to the URL without the ticket. The usual order is createWebAppsContext, then
 * validateContext or checkContext, then verifyTransaction on the bound context. Login redirects
 * and a small escaped HTML page cover the failure paths, and no state is kept apart from
 * constants.
 */
package oracle.apps.fnd.common;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.sso.AuthenticationException;
import oracle.apps.fnd.sso.LinkAccountException;

/**
 * Helpers of the web tier: the web context of a request, its session cookie, the login page,
 * session tickets and transactions.
 */
public class WebRequestUtil
{
  public static final String RCS_ID = "$Header: WebRequestUtil.java 120.0 2005/05/07 09:30:00 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /** The type one-time ICX tickets are kept under. */
  static final String ICX_TICKET_TYPE = "ICX_TICKET";
  /** Request parameter of the transaction id. */
  static final String TRANSACTION_PARAMETER = "transactionid";
  /** Request attribute the session cookie made from a ticket is left in. */
  static final String REQUEST_COOKIE = "myReqCookie";

  /**
   * All members are static, so no instance is ever made.
   */
  private WebRequestUtil()
  {
  }

  /**
   * The DBC file of the application: the servlet context parameter JTFDBCFILE (or DBCFILE),
   * else the system properties (see DBC).
   */
  public static String getDBC(HttpServletRequest request, HttpServletResponse response)
  {
    String dbc = null;
    // getSession(false) keeps a DBC lookup from creating a session. Without a session the servlet
    // context parameters are not read, and only DBC.getFileName() can supply the path.
    HttpSession s = request == null ? null : request.getSession(false);
    if (s != null)
    {
      // When both parameters are set, JTFDBCFILE wins over DBCFILE.
      dbc = s.getServletContext().getInitParameter(Const.JTFDBCFILE);
      if (dbc == null)
        dbc = s.getServletContext().getInitParameter(Const.DBCFILE);
    }
    return dbc != null ? dbc : DBC.getFileName();
  }

  /** A web context for the request, with the settings of the application's DBC file. */
  public static WebAppsContext createWebAppsContext(HttpServletRequest request,
                                                    HttpServletResponse response)
    throws IOException
  {
    String dbc = getDBC(request, response);
    // A null path means neither the servlet context nor DBC named a file, so no context is built.
    if (dbc == null)
      throw new IOException("No DBC file is configured");
    WebAppsContext ctx = new WebAppsContext(dbc);
    ctx.setClientAddress(request.getRemoteAddr());
    return ctx;
  }

  /** The value of the named cookie of the request, or null. */
  public static String getSessionCookie(HttpServletRequest request, String cookieName)
    throws IOException
  {
    if (request == null || cookieName == null)
      return null;
    Cookie[] cookies = request.getCookies();
    if (cookies == null)
      return null;
    // This is a linear scan, and the first cookie with a matching name wins when the browser sends
    // duplicates.
    for (int i = 0; i < cookies.length; i++)
      if (cookieName.equals(cookies[i].getName()))
        return cookies[i].getValue();
    return null;
  }

  /** The value of the context's session cookie in the request, or null. */
  public static String getSessionCookie(HttpServletRequest request, HttpServletResponse response,
                                        WebAppsContext ctx)
    throws IOException
  {
    return getSessionCookie(request, ctx.getSessionCookieName());
  }

  /** Sets the session cookie of the context to the given value on the response. */
  static void setSessionCookie(HttpServletResponse response, WebAppsContext ctx, String value)
  {
    // For example, name S, value v1, domain d, HttpOnly on and SameSite Lax give "S=v1; Path=/;
    // Domain=d; HttpOnly; SameSite=Lax". With no Expires or Max-Age, the browser keeps it only for
    // its own session.
    StringBuffer sb = new StringBuffer(ctx.getSessionCookieName()).append('=').append(value)
      .append("; Path=/");
    String domain = ctx.getSessionCookieDomain();
    // Domain is left out when it is empty or equals NONE in any case, so the cookie stays tied to
    // the sending host.
    if (domain != null && domain.length() > 0 && !"NONE".equalsIgnoreCase(domain))
      sb.append("; Domain=").append(domain);
    if (ctx.getSessionCookieHttpOnlyFlag())
      sb.append("; HttpOnly");
    String sameSite = ctx.getSameSiteCookieValue();
    if (sameSite != null && sameSite.length() > 0)
      sb.append("; SameSite=").append(sameSite);
    // addHeader keeps any other Set-Cookie headers already on the response, where setHeader would
    // replace them.
    response.addHeader("Set-Cookie", sb.toString());
  }

  /** The web context of the request's valid session, or null. */
  public static WebAppsContext validateContext(HttpServletRequest request,
                                               HttpServletResponse response)
  {
    try
    {
      WebAppsContext ctx = createWebAppsContext(request, response);
      return validateContext(request, response, ctx);
    }
    catch (IOException e)
    {
      // A missing DBC file and a failed lookup both end up as null, the same as having no session.
      return null;
    }
  }

  /**
   * The web context of the request's valid session; when there is none, null, after sending
   * the status 401 if sendError is set.
   */
  public static WebAppsContext validateContext(HttpServletRequest request,
                                               HttpServletResponse response, boolean sendError)
    throws IOException
  {
    // Unlike the two-argument form, the IOException from createWebAppsContext for a missing DBC
    // reaches the caller here.
    WebAppsContext ctx = validateContext(request, response, createWebAppsContext(request, response));
    // After sendError the response is committed, so the caller must not write to it.
    if (ctx == null && sendError)
      response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
    return ctx;
  }

  /** The context, bound to the request's session when that is valid; else null. */
  public static WebAppsContext validateContext(HttpServletRequest request,
                                               HttpServletResponse response, WebAppsContext ctx)
    throws IOException
  {
    if (ctx == null)
      return null;
    String cookie = getSessionCookie(request, response, ctx);
    // A missing cookie short-circuits the check, so validateSession is never called with null.
    return cookie != null && ctx.validateSession(cookie) ? ctx : null;
  }

  /**
   * The state of the request's session for the function: VALID (the context is then bound
   * to it), EXPIRED or INVALID.
   */
  public static String validateContext(HttpServletRequest request, HttpServletResponse response,
                                       WebAppsContext ctx, Function function)
    throws IOException
  {
    return checkContext(request, response, ctx, getSessionCookie(request, response, ctx), function);
  }

  /** As validateContext(request, response, ctx, function), for the given cookie value. */
  public static String checkContext(HttpServletRequest request, HttpServletResponse response,
                                    WebAppsContext ctx, String cookie, Function function)
    throws IOException
  {
    // A request with no cookie counts as INVALID, never as EXPIRED.
    if (cookie == null)
      return Const.INVALID;
    String status = ctx.checkSession(cookie);
    // Only a VALID status is confirmed through validateSession, and a failure there turns it into
    // INVALID. EXPIRED and any other status is returned as checkSession gave it.
    if (Const.VALID.equals(status) && !ctx.validateSession(cookie))
      return Const.INVALID;
    return status;
  }

  /** Web contexts with a valid session only: the request's context, or null. */
  public static WebAppsContext validateSecurity(HttpServletRequest request,
                                                HttpServletResponse response)
  {
    return validateContext(request, response);
  }

  /**
   * Turns a portal ticket of the request (parameter oardm) into the session cookie, and sends
   * the browser back to the same page without it.
   * @return true when the browser was redirected
   */
  public static boolean convertTicketToCookie(HttpServletRequest request,
                                              HttpServletResponse response, WebAppsContext ctx)
  {
    String ticket = request.getParameter(Const.PORTAL_REDIRECT);
    if (ticket == null)
      return false;
    // Only info[0], the session cookie value, is used. A null result means the ticket gave no
    // session, so nothing is set and there is no redirect.
    Object[] info = ctx.getSessionFromPortalTicket(ticket);
    if (info == null)
      return false;
    setSessionCookie(response, ctx, (String) info[0]);
    String query = request.getQueryString();
    // getRequestURL holds no query string, so the filtered query is added back by hand.
    StringBuffer url = request.getRequestURL();
    if (query != null)
    {
      StringBuffer q = new StringBuffer();
      // For example, "a=1&oardm=T&b=2" becomes "a=1&b=2". A query of only "oardm=T" leaves the URL
      // with no '?'. Only parameters named exactly PORTAL_REDIRECT and followed by '=' are
      // dropped.
      String[] parts = query.split("&");
      for (int i = 0; i < parts.length; i++)
        if (!parts[i].startsWith(Const.PORTAL_REDIRECT + "="))
          q.append(q.length() == 0 ? "" : "&").append(parts[i]);
      if (q.length() > 0)
        url.append('?').append(q);
    }
    try
    {
      response.sendRedirect(url.toString());
      return true;
    }
    catch (IOException e)
    {
      // The Set-Cookie header has already been added when a failed redirect returns false.
      return false;
    }
  }

  /**
   * Turns the one-time ICX ticket of the request (parameter oait) into the session cookie,
   * set on the response and left in the request attribute myReqCookie.
   */
  public static void convertIcxTicketToCookie(HttpServletRequest request,
                                              HttpServletResponse response, WebAppsContext ctx)
  {
    String ticket = request.getParameter(Const.ICX_TICKET);
    if (ticket == null)
      return;
    String xsid = ctx.getGenericFileManager().oneTimeUseRetrieve(ticket, ICX_TICKET_TYPE);
    // An unknown ticket gives null and leaves the response as it was.
    if (xsid == null)
      return;
    setSessionCookie(response, ctx, xsid);
    // The new cookie only reaches the browser on the response, so it is also put in a request
    // attribute for code later in the same request.
    request.setAttribute(REQUEST_COOKIE, new Cookie(ctx.getSessionCookieName(), xsid));
  }

  /** Creates a guest session, sets its cookie, and returns the cookie value (null on failure). */
  public static String setGuestSession(HttpServletRequest request, HttpServletResponse response,
                                       WebAppsContext ctx)
  {
    // The cookie is written only after the anonymous session has been created.
    if (!ctx.createAnonymousSession())
      return null;
    String xsid = ctx.getSessionCookieValue();
    setSessionCookie(response, ctx, xsid);
    return xsid;
  }

  /** Sets the session cookie to the context's current session. */
  public static void updateSessionCookie(HttpServletRequest request, HttpServletResponse response,
                                         WebAppsContext ctx)
    throws AuthenticationException, LinkAccountException, SQLException
  {
    String xsid = ctx.getSessionCookieValue();
    // When the context has no cookie value, the response is left unchanged.
    if (xsid != null)
      setSessionCookie(response, ctx, xsid);
  }

  /** Sets the character set of the response to the client encoding of the context. */
  public static void setClientEncoding(HttpServletResponse response, WebAppsContext ctx)
  {
    // This replaces the whole content type, so every caller's response becomes text/html.
    response.setContentType("text/html; charset=" + ctx.getClientEncoding());
  }

  /** "https" or "http", as the page agent of the context starts. */
  public static String getProtocol(WebAppsContext ctx)
  {
    String agent = ctx.getURLUtils().jspAgent();
    return agent != null && agent.toLowerCase().startsWith("https") ? "https" : "http";
  }

  /** Sends the browser to the login page (AppsLocalLogin.jsp under the page agent). */
  public static void displayLogin(HttpServletRequest request, HttpServletResponse response,
                                  WebAppsContext ctx, String message, boolean unused)
    throws IOException
  {
    String agent = ctx == null ? null : ctx.getURLUtils().jspAgent();
    // The agent is used as is, with no separator added. Without an agent, a context path "/app"
    // gives "/app/AppsLocalLogin.jsp".
    String login = (agent != null ? agent : request.getContextPath() + "/") + "AppsLocalLogin.jsp";
    if (message != null)
      login += "?msg=" + java.net.URLEncoder.encode(message, "UTF-8");
    // encodeRedirectURL may add the servlet session id for clients that refuse cookies.
    response.sendRedirect(response.encodeRedirectURL(login));
  }

  /**
   * Delegates to the five-argument displayLogin, which builds the URL from the context and the
   * message alone.
   */
  public static void displayLogin(HttpServletRequest request, HttpServletResponse response,
                                  WebAppsContext ctx, int reason, String message, String unused)
    throws IOException
  {
    displayLogin(request, response, ctx, message, false);
  }

  /** Writes a message page. */
  public static void printMessage(HttpServletRequest request, HttpServletResponse response,
                                  WebAppsContext ctx, String message)
  {
    try
    {
      // Without a context, the content type the container chose stays in place.
      if (ctx != null)
        setClientEncoding(response, ctx);
      PrintWriter out = response.getWriter();
      // The message is escaped, so markup in it is shown as text, and a null message gives an
      // empty paragraph.
      out.println("<html><body><p>" + escape(message) + "</p></body></html>");
      out.flush();
    }
    catch (IOException e)
    {
      // the client has gone
    }
  }

  /**
   * Replaces <, >, & and " with entities, so a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
   */
  private static String escape(String s)
  {
    if (s == null)
      return "";
    // The buffer starts at the input length and grows as entities lengthen the text.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * The transaction of the request (parameter transactionid), else a new one of the context's
   * session; -1 without a session.
   */
  public static long verifyTransaction(HttpServletRequest request, HttpServletResponse response,
                                       WebAppsContext ctx)
    throws IOException
  {
    int sid = ctx.getSessionIdAsInt();
    // A negative id means the context has no session, so -1 is returned before the parameter is
    // read.
    if (sid < 0)
      return -1;
    String t = request.getParameter(TRANSACTION_PARAMETER);
    if (t != null)
    {
      try
      {
        // The parameter is trimmed, so " 42 " gives 42, and a parsable id is returned as it
        // stands.
        return Long.parseLong(t.trim());
      }
      catch (NumberFormatException e)
      {
        // not a transaction id: start a new one
      }
    }
    // This is reached with no parameter or an unparsable one such as "abc", and opens a new
    // transaction for the session.
    return ctx.createTransaction(sid);
  }
}
