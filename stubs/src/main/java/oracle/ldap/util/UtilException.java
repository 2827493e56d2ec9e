// Stand-in for the outside class oracle.ldap.util.UtilException: a directory operation failed; carries the LDAP error code.
package oracle.ldap.util;

public class UtilException extends Exception {
    private final int ldapErrorCode;

    public UtilException() {
        this(null, -1);
    }

    public UtilException(String message, int ldapErrorCode) {
        super(message);
        this.ldapErrorCode = ldapErrorCode;
    }

    public UtilException(javax.naming.NamingException e) {
        super(e.getExplanation());
        initCause(e);
        this.ldapErrorCode = codeOf(e);
    }

    /** The LDAP result code of a JNDI exception, as the provider names it in its message. */
    static int codeOf(javax.naming.NamingException e) {
        String m = e.getMessage();
        if (m != null) {
            int i = m.indexOf("LDAP: error code ");
            if (i >= 0) {
                int j = i + 17, k = j;
                while (k < m.length() && Character.isDigit(m.charAt(k)))
                    k++;
                if (k > j)
                    return Integer.parseInt(m.substring(j, k));
            }
        }
        if (e instanceof javax.naming.NameNotFoundException)
            return 32;
        if (e instanceof javax.naming.NameAlreadyBoundException)
            return 68;
        if (e instanceof javax.naming.directory.AttributeInUseException)
            return 20;
        return -1;
    }

    public int getLDAPErrorCode() {
        return ldapErrorCode;
    }
}
