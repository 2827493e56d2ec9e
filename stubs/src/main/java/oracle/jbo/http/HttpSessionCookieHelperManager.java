// Stand-in for the outside class oracle.jbo.http.HttpSessionCookieHelperManager: only the members this project uses; plain bodies.
package oracle.jbo.http;

public class HttpSessionCookieHelperManager {
    public HttpSessionCookieHelperManager() {
    }

    public static Object getHttpSessionCookieHelper() {
        return null;
    }
}
