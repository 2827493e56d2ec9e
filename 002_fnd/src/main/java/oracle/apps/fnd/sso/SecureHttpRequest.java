/*
 * Signs the query part of URLs with a trailing s2 parameter, checks incoming requests against that
 * signature, and judges whether a redirect target stays on the applications server. sign() strips
 * any old s2 and signs the rest through HASHSignatureParams, which uses the context's MAC when it
 * yields one and a SHA-256 hex digest otherwise. check() accepts a request whose s2 equals the MAC
 * of its other parameters. Otherwise each known redirect parameter whose value fails isSecure is
 * hidden by wrapping the request in FilteredRequest. isLocal refuses script schemes, treats URLs
 * without a scheme as relative, and compares an absolute URL's host with the agent profile's host
 * or the cookie domain.
 */
package oracle.apps.fnd.sso;

import java.net.MalformedURLException;
import java.net.URL;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.util.URLEncoder;

/**
 * Protects the login and redirect pages: signs the parameters of URLs handed out (parameter
 * "s2"), recognises URLs that stay within the applications server, and checks incoming
 * requests, hiding redirection parameters that point elsewhere (anti-phishing).
 * Signatures are MACs keyed with the session's key; without a session a plain digest is used,
 * which detects changes but is not secret.
 */
public class SecureHttpRequest
{
  /**
   * Always appended last by sign(), and removed from the parameter string before signing or
   * checking, so a signature never covers itself.
   */
  public static final String SIGNATURE_PARAM = "s2";

  /**
   * Request parameters that name a page to go to next.
   */
  private static final String[] REDIRECT_PARAMS = {
    "returnUrl", "requestUrl", "cancelUrl", "homeUrl", "doneUrl", "redirectUrl", "p_done_url"
  };

  /**
   * Compared against the first 16 characters that are neither whitespace nor control characters,
   * lower-cased, so spaced or mixed-case forms such as " Java Script:" are still caught.
   */
  private static final String[] SCRIPT_SCHEMES = { "javascript:", "vbscript:", "data:" };

  private SecureHttpRequest()
  {
  }

  /**
   * The signature of a parameter string: the session MAC of it, or a digest when the context
   * has no session.
   */
  public static String HASHSignatureParams(String paramStr, WebAppsContext wctx)
  {
    // A null context or a null MAC falls through to the SHA-256 hex digest, so the result is never
    // null for a non-null paramStr.
    String mac = (wctx == null) ? null : wctx.computeMAC(paramStr);
    return (mac != null) ? mac : digest(paramStr);
  }

  /**
   * Signs the parameters of the URL with the session of the given session cookie.
   */
  public static String ICX_Sign(String url, String appsCookie, WebAppsContext wctx)
  {
    // Only a cookie equal to the context's own session cookie value gets the MAC; any other
    // cookie, or none, falls back to the unkeyed digest.
    if (appsCookie != null && wctx != null && appsCookie.equals(wctx.getSessionCookieValue()))
      return sign(url, wctx);
    return NOICX_Sign(url, wctx);
  }

  /**
   * Signs the parameters of the URL without a session (digest).
   */
  public static String NOICX_Sign(String url, WebAppsContext wctx)
  {
    // wctx is not passed on, so the signature here is always the digest, even when the context has
    // a session.
    return sign(url, null);
  }

  /**
   * Replaces the signature of the URL by one for its current parameters.
   */
  public static String recalc_Sign(String url, WebAppsContext wctx)
  {
    // Unlike NOICX_Sign this passes the context on, so the MAC is used whenever computeMAC yields
    // one.
    return sign(url, wctx);
  }

  /**
   * Example: "a.jsp?x=1&s2=old&y=2" becomes "a.jsp?x=1&y=2&s2=" followed by the encoded signature
   * of "x=1&y=2". A URL without '?' comes back unchanged, and one whose only parameter was s2
   * loses its '?' altogether.
   */
  private static String sign(String url, WebAppsContext wctx)
  {
    if (url == null)
      return null;
    int q = url.indexOf('?');
    if (q < 0)
      return url;
    String params = removeParameter(url.substring(q + 1), SIGNATURE_PARAM);
    if (params == null || params.length() == 0)
      return url.substring(0, q);
    return url.substring(0, q + 1) + params + "&" + SIGNATURE_PARAM + "=" +
           URLEncoder.encode(HASHSignatureParams(params, wctx));
  }

  /**
   * Removes every "name=value" pair of the given name from a parameter string.
   */
  public static String removeParameter(String paramStr, String name)
  {
    if (paramStr == null || name == null)
      return paramStr;
    StringBuffer out = new StringBuffer(paramStr.length());
    int start = 0;
    int len = paramStr.length();
    // start <= len lets the pair after the last '&' be read; setting end to len then moves start
    // to len + 1 and ends the loop. Empty pairs from "&&" or a trailing '&' are dropped, and a
    // bare name without '=' is matched too. Example: ("s2=x&&a=1&s2", "s2") yields "a=1". Names
    // are compared exactly, case-sensitive and not URL-decoded.
    while (start <= len)
    {
      int end = paramStr.indexOf('&', start);
      if (end < 0)
        end = len;
      String pair = paramStr.substring(start, end);
      int eq = pair.indexOf('=');
      String pname = (eq < 0) ? pair : pair.substring(0, eq);
      if (pair.length() > 0 && !pname.equals(name))
      {
        if (out.length() > 0)
          out.append('&');
        out.append(pair);
      }
      start = end + 1;
    }
    return out.toString();
  }

  /**
   * True for a relative URL, or an absolute one whose host is the applications server's host
   * or lies in its cookie domain.
   */
  public static boolean isLocal(String url, WebAppsContext wctx)
  {
    if (url == null)
      return false;
    String u = url.trim();
    // The script-scheme test runs on the trimmed text before any rewriting, so such a URL is
    // refused whatever follows it.
    if (hasScriptScheme(u))
      return false;
    // Backslashes count as slashes and a leading "//" gets an http scheme, so "\\host/x" and
    // "//host/x" are judged by their host instead of being taken as relative.
    u = u.replace('\\', '/');
    if (u.startsWith("//"))
      u = "http:" + u;
    // Without "://" the URL is local only if it has no scheme at all: "x/y.jsp" is local,
    // "mailto:a" is not.
    if (u.indexOf("://") < 0)
      return !hasScheme(u);
    String host;
    try
    {
      host = new URL(u).getHost().toLowerCase(Locale.US);
    }
    catch (MalformedURLException e)
    {
      return false;
    }
    // Comparing hosts needs the context, so with no context every absolute URL is refused.
    if (wctx == null)
      return false;
    // The host of the APPS_FRAMEWORK_AGENT profile is tried first; a malformed agent URL just
    // leads on to the cookie-domain test.
    String agent = (wctx.getProfileStore() == null) ? null :
      wctx.getProfileStore().getProfile("APPS_FRAMEWORK_AGENT");
    if (agent != null)
    {
      try
      {
        if (host.equals(new URL(agent).getHost().toLowerCase(Locale.US)))
          return true;
      }
      catch (MalformedURLException e)
      {
        // fall through to the domain test
      }
    }
    String domain = wctx.getCookieDomainFromAgent();
    // A suffix match on the lower-cased host; with no cookie domain, an absolute URL that missed
    // the agent host is refused.
    return domain != null && host.endsWith(domain.toLowerCase(Locale.US));
  }

  /**
   * True when the browser may be sent to the URL: it runs no script and stays local.
   */
  public static boolean isSecure(String url, WebAppsContext wctx)
  {
    // A blank or missing value counts as secure, so check() never hides an empty redirect
    // parameter.
    if (url == null || url.trim().length() == 0)
      return true;
    return isLocal(url, wctx);
  }

  /**
   * The URL encoded for use as a parameter value.
   */
  public static String shortUrl(String url, WebAppsContext wctx)
  {
    if (url == null)
      return "";
    // Encoded in the pages' client character set taken from the context, not a fixed one.
    return URLEncoder.encode(url, SessionMgr.getCharSet(wctx));
  }

  /**
   * True when the request carries the session cookie of a valid session.
   */
  public static boolean hasICXSession(HttpServletRequest request, WebAppsContext context)
  {
    // "-1" is the value logoutUser writes into the cookie to mark that there is no session, so it
    // is refused without asking the context.
    String value = getCookie(request, context.getSessionCookieName());
    return value != null && value.length() > 0 && !"-1".equals(value) &&
           context.validateSession(value, false);
  }

  /**
   * Returns the request as it may be trusted: when its parameters are signed with a valid
   * session signature it is returned as it is; otherwise redirection parameters that point outside
   * the applications server are hidden from it.
   */
  public static HttpServletRequest check(HttpServletRequest request, WebAppsContext context)
  {
    if (request == null)
      return null;
    String query = request.getQueryString();
    String signature = request.getParameter(SIGNATURE_PARAM);
    // The MAC is computed over the raw query string minus s2, the same string sign() signs. With
    // no context or no MAC the request goes on to filtering, so a digest signature is never
    // accepted here.
    if (query != null && signature != null)
    {
      String params = removeParameter(query, SIGNATURE_PARAM);
      String mac = (context == null) ? null : context.computeMAC(params);
      if (mac != null && signature.equals(mac))
        return request;
    }
    // Only the keys matter; FilteredRequest tests names with containsKey.
    Map hidden = new HashMap();
    for (int i = 0; i < REDIRECT_PARAMS.length; i++)
    {
      String v = request.getParameter(REDIRECT_PARAMS[i]);
      if (v != null && !isSecure(v, context))
        hidden.put(REDIRECT_PARAMS[i], Boolean.TRUE);
    }
    // When nothing is hidden the original request object is returned, so callers cannot count on
    // receiving a wrapper.
    if (hidden.isEmpty())
      return request;
    return new FilteredRequest(request, hidden);
  }

  /**
   * Same check as check(request, context), for pages that also answer the request.
   */
  public static HttpServletRequest verifySecurity(HttpServletRequest request,
                                                  HttpServletResponse response,
                                                  WebAppsContext context)
  {
    return check(request, context);
  }

  /**
   * Follows the URI scheme syntax up to the first colon: a letter, then letters, digits, '+', '-'
   * or '.'. Examples: "http:x" is true, "1http:x" and "a/b:c" are false, and ":x" is false because
   * the colon is at 0.
   */
  private static boolean hasScheme(String url)
  {
    int colon = url.indexOf(':');
    if (colon <= 0 || !Character.isLetter(url.charAt(0)))
      return false;
    for (int i = 1; i < colon; i++)
    {
      char c = url.charAt(i);
      if (!Character.isLetterOrDigit(c) && c != '+' && c != '-' && c != '.')
        return false;
    }
    return true;
  }

  private static boolean hasScriptScheme(String url)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < url.length() && sb.length() < 16; i++)
    {
      char c = url.charAt(i);
      if (!Character.isWhitespace(c) && !Character.isISOControl(c))
        sb.append(Character.toLowerCase(c));
    }
    String s = sb.toString();
    for (int i = 0; i < SCRIPT_SCHEMES.length; i++)
    {
      if (s.startsWith(SCRIPT_SCHEMES[i]))
        return true;
    }
    return false;
  }

  private static String getCookie(HttpServletRequest request, String name)
  {
    Cookie[] cookies = (request == null) ? null : request.getCookies();
    if (cookies == null || name == null)
      return null;
    for (int i = 0; i < cookies.length; i++)
    {
      if (name.equals(cookies[i].getName()))
        return cookies[i].getValue();
    }
    return null;
  }

  /**
   * Each byte becomes two lower-case hex digits, zero-padded, so the result is always 64
   * characters.
   */
  private static String digest(String text)
  {
    try
    {
      byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < d.length; i++)
      {
        int b = d[i] & 0xFF;
        if (b < 16)
          sb.append('0');
        sb.append(Integer.toHexString(b));
      }
      return sb.toString();
    }
    catch (NoSuchAlgorithmException e)
    {
      // Every Java platform must provide SHA-256 and UTF-8, so these checked exceptions are
      // rethrown unchecked and never declared.
      throw new IllegalStateException(e.toString());
    }
    catch (java.io.UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e.toString());
    }
  }

  /**
   * The request with some parameters hidden.
   */
  private static class FilteredRequest extends HttpServletRequestWrapper
  {
    /**
     * Names of the parameters to hide; the values are not used.
     */
    private final Map mHidden;

    FilteredRequest(HttpServletRequest request, Map hidden)
    {
      super(request);
      mHidden = hidden;
    }

    public String getParameter(String name)
    {
      return mHidden.containsKey(name) ? null : super.getParameter(name);
    }

    public String[] getParameterValues(String name)
    {
      return mHidden.containsKey(name) ? null : super.getParameterValues(name);
    }

    /**
     * The names are copied into a Vector because an Enumeration cannot be filtered in place.
     */
    public Enumeration getParameterNames()
    {
      Vector names = new Vector();
      for (Enumeration e = super.getParameterNames(); e.hasMoreElements(); )
      {
        Object n = e.nextElement();
        if (!mHidden.containsKey(n))
          names.addElement(n);
      }
      return names.elements();
    }

    public Map getParameterMap()
    {
      // The servlet API's parameter map is immutable, so the hidden names are removed from a copy;
      // removing keys from the copy's key set removes their entries.
      Map m = new HashMap(super.getParameterMap());
      m.keySet().removeAll(mHidden.keySet());
      return m;
    }
  }
}
