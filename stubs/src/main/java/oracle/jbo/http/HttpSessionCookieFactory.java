// Stand-in for the outside class oracle.jbo.http.HttpSessionCookieFactory: only the members this project uses; plain bodies.
package oracle.jbo.http;

public class HttpSessionCookieFactory {
    public HttpSessionCookieFactory() {
    }
}
