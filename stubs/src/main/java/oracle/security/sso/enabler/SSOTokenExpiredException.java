// Stand-in for the outside class oracle.security.sso.enabler.SSOTokenExpiredException: only the members this project uses; plain bodies.
package oracle.security.sso.enabler;

public class SSOTokenExpiredException extends RuntimeException {
    public SSOTokenExpiredException() {
    }
}
