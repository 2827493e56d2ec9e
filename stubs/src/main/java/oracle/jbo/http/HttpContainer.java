// Stand-in for the outside class oracle.jbo.http.HttpContainer: only the members this project uses; the session cookies of one HTTP session, kept as a session attribute.
package oracle.jbo.http;

import java.util.Hashtable;
import java.util.Properties;
import javax.servlet.http.HttpSession;
import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.common.ampool.PoolMgr;
import oracle.jbo.common.ampool.SessionCookie;

public class HttpContainer implements java.io.Serializable {
    private static final String SESSION_KEY = HttpContainer.class.getName();

    private final Hashtable mCookies = new Hashtable();

    public HttpContainer() {
    }

    public static HttpContainer getInstanceFromSession(HttpSession session) {
        synchronized (session) {
            HttpContainer c = (HttpContainer) session.getAttribute(SESSION_KEY);
            if (c == null) {
                c = new HttpContainer();
                session.setAttribute(SESSION_KEY, c);
            }
            return c;
        }
    }

    /** The session's cookie for the application; made from the named pool when there is none. */
    public static SessionCookie findSessionCookie(HttpSession session, String applicationId, String poolName,
                                                 String poolClassName, String amClassName, Properties poolProps,
                                                 Properties sessionProps) {
        HttpContainer c = getInstanceFromSession(session);
        SessionCookie cookie = c.getSessionCookie(applicationId);
        if (cookie == null) {
            ApplicationPool pool = PoolMgr.getInstance().findPool(poolName, poolClassName, amClassName, null, poolProps);
            cookie = pool.createSessionCookie(applicationId, session.getId(), sessionProps);
            c.setSessionCookie(applicationId, cookie);
        }
        return cookie;
    }

    public SessionCookie getSessionCookie(String applicationId) {
        return (SessionCookie) mCookies.get(applicationId);
    }

    public SessionCookie[] getSessionCookies() {
        return (SessionCookie[]) mCookies.values().toArray(new SessionCookie[mCookies.size()]);
    }

    public void setSessionCookie(String key, SessionCookie cookie) {
        if (cookie == null) {
            mCookies.remove(key);
        } else {
            mCookies.put(key, cookie);
        }
    }
}
