// Stand-in for the outside class oracle.jbo.http.HttpSessionCookieFactory: only the members this project uses.
package oracle.jbo.http;

import java.util.Properties;
import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.common.ampool.DefaultSessionCookieFactory;
import oracle.jbo.common.ampool.SessionCookie;

public class HttpSessionCookieFactory extends DefaultSessionCookieFactory {
    public HttpSessionCookieFactory() {
    }

    public SessionCookie createSessionCookie(String applicationId, String sessionId, ApplicationPool pool,
                                             Properties props) {
        return new HttpSessionCookieImpl(applicationId, sessionId, pool);
    }
}
