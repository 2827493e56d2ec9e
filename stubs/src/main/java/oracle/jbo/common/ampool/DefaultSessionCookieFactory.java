// Stand-in for the outside class oracle.jbo.common.ampool.DefaultSessionCookieFactory: only the members this project uses.
package oracle.jbo.common.ampool;

import java.util.Properties;

public class DefaultSessionCookieFactory {
    public DefaultSessionCookieFactory() {
    }

    public SessionCookie createSessionCookie(String applicationId, String sessionId, ApplicationPool pool,
                                             Properties props) {
        return new SessionCookieImpl(applicationId, sessionId, pool);
    }
}
