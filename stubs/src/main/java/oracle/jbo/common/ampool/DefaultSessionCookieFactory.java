// Stand-in for the outside class oracle.jbo.common.ampool.DefaultSessionCookieFactory: only the members this project uses; plain bodies.
package oracle.jbo.common.ampool;

public class DefaultSessionCookieFactory {
    public DefaultSessionCookieFactory() {
    }
}
