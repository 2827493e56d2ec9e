// Stand-in for the outside class oracle.dss.security.BISecurityException: only the members this project uses; plain bodies.
package oracle.dss.security;

public class BISecurityException extends RuntimeException {
    public BISecurityException() {
    }
}
