// Stand-in for the outside class oracle.jbo.http.HttpSessionCookieImpl: only the members this project uses.
package oracle.jbo.http;

import oracle.jbo.common.ampool.ApplicationPool;

public class HttpSessionCookieImpl extends oracle.jbo.common.ampool.SessionCookieImpl {
    public HttpSessionCookieImpl() {
    }

    public HttpSessionCookieImpl(String applicationId, String sessionId, ApplicationPool pool) {
        super(applicationId, sessionId, pool);
    }

    public int getReservedPassivationId() {
        return getPassivationId();
    }

    /** The text the cookie carries: the session id. */
    public String getValue() {
        return getSessionId();
    }

    /**
     * Does nothing here, so getReservedPassivationId just returns the cookie's current passivation
     * id, whereas ADF reserves a passivation id for the cookie.
     */
    public void reservePassivationId() {
    }

    public void reservePassivationId(Object callCtx) {
    }

    public void setSingleThreaded(boolean singleThreaded) {
    }
}
