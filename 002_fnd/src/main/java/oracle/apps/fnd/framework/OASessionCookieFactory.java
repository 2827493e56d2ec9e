package oracle.apps.fnd.framework;

import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.common.ampool.DefaultSessionCookieFactory;
import oracle.jbo.common.ampool.SessionCookie;

/**
 *  The OASessionCookieFactory is a factory class that creates SessionCookie
 *  objects that are handed to the AMPool services in the OA Framework.
 */
public class OASessionCookieFactory extends DefaultSessionCookieFactory
{
    public static final String RCS_ID = "$Header: OASessionCookieFactory.java 120.1 2005/06/05 14:43:12 builder noship $";
    public static final boolean RCS_ID_RECORDED =
                      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

    /**
     * Makes the pool create OASessionCookieImpl instances instead of default session cookies.
     */
    public SessionCookie createSessionCookie(String sessionID, String amName,
                                             ApplicationPool appPool, Properties propC)
    {
        String cookieID = null;
        // COOKIE_ID is optional: with no properties or no entry, the cookie gets a null cookie ID.
        // A value of another type makes the String cast throw ClassCastException.
        if (propC != null)
        {
            cookieID = (String)propC.get("COOKIE_ID");
        }
        return new OASessionCookieImpl(sessionID, amName, cookieID, appPool);
    }
}
