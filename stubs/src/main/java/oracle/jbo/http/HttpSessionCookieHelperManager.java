// Stand-in for the outside class oracle.jbo.http.HttpSessionCookieHelperManager: only the members this project uses; the session id is the servlet session's id.
package oracle.jbo.http;

import javax.servlet.http.HttpServletRequest;

public class HttpSessionCookieHelperManager {
    private static final HttpSessionCookieHelper HELPER = new HttpSessionCookieHelper() {
        public String generateSessionId(HttpServletRequest request) {
            return request.getSession(true).getId();
        }
    };

    public HttpSessionCookieHelperManager() {
    }

    public static HttpSessionCookieHelper getHttpSessionCookieHelper() {
        return HELPER;
    }
}
