package oracle.apps.fnd.framework.webui;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.common.ampool.SessionCookie;
import oracle.jbo.http.HttpSessionCookieFactory;
import oracle.jbo.http.HttpSessionCookieHelperManager;

public class OAHttpSessionCookieFactory extends HttpSessionCookieFactory
{
  public static final String RCS_ID = "$Header: OAHttpSessionCookieFactory.java 120.10 2006/06/18 15:24:45 devuser noship $";
  /**
   * Runs at class load and records this class's version string.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OAHttpSessionCookieFactory ()
  {
  } // End of ctor

  /**
   * Factory method to create HttpSessionCookie.
   * When an HttpServletRequest is available, the session id is generated from
   * it and the passivation id stored in the request's cookie, if any, is
   * stamped onto the new cookie. Nothing is activated into the cookie here.
   */
  public SessionCookie createSessionCookie (String amName,
                                            String configName,
                                            ApplicationPool parentPool,
                                            Properties props)
  {
    HttpServletRequest request = null;
    String uid = null;

    // Null props leave request and uid null, so the else branch is taken.
    if (props != null)
    {
      request = (HttpServletRequest) props.get("jbo.http.httprequest");
      uid = (String) props.get("COOKIE_ID");
    }

    OAHttpSessionCookieImpl cookie = null;

    if (request != null)
    {
      // With a request, the session id from the helper replaces the configName passed in, so the
      // caller's configName reaches the cookie only when there is no request.
      configName = HttpSessionCookieHelperManager.getHttpSessionCookieHelper().
                   generateSessionId(request);
      cookie = new OAHttpSessionCookieImpl(amName, configName, uid, parentPool);
      String sPassivationId = cookie.readValue(request);
      // A missing cookie value leaves the passivation id unset; a value that is not a decimal int
      // makes parseInt throw NumberFormatException.
      if ( sPassivationId != null )
        cookie.setPassivationId(Integer.parseInt(sPassivationId));
    }
    else
    {
      cookie = new OAHttpSessionCookieImpl(amName, configName, uid, parentPool);
    }

    return cookie;
  } // End of createSessionCookie
} // End of class
