// Stand-in for the outside class oracle.ldap.util.UtilException: only the members this project uses; plain bodies.
package oracle.ldap.util;

public class UtilException extends Exception {
    public UtilException() {
    }

    public int getLDAPErrorCode() {
        return 0;
    }
}
