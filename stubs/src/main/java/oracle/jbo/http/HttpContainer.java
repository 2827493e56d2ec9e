// Stand-in for the outside class oracle.jbo.http.HttpContainer: only the members this project uses; plain bodies.
package oracle.jbo.http;

import java.util.Properties;
import javax.servlet.http.HttpSession;
import oracle.jbo.common.ampool.SessionCookie;

public class HttpContainer {
    public HttpContainer() {
    }

    public static Object findSessionCookie(HttpSession session, String applicationId, String poolName, String string, String string2, Properties poolProps, Properties sessionProps) {
        return null;
    }

    public static HttpContainer getInstanceFromSession(HttpSession mSession) {
        return null;
    }

    public SessionCookie getSessionCookie(String applicationId) {
        return null;
    }

    public SessionCookie[] getSessionCookies() {
        return null;
    }

    public void setSessionCookie(String pKey, SessionCookie pCookie) {
    }
}
