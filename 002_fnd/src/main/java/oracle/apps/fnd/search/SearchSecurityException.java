package oracle.apps.fnd.search;

/**
 * Raised for security failures; SearchSecurityManager.validateUser and every Securable method
 * except isAclEnabled declare it.
 */
public class SearchSecurityException extends SearchException {

    public static final String RCS_ID =
        "$Header: SearchSecurityException.java 120.5 2011/03/02 07:19:25 searchdev ship $";

    /**
     * Creates a SearchSecurityException passing the message.
     * @param msg message
     */
    public SearchSecurityException(String msg) {
        super(msg);
    }

    /**
     * Creates a SearchSecurityException passing the cause for exception
     * @param wrappedException the exception cause
     */
    public SearchSecurityException(Throwable wrappedException) {
        super(wrappedException);
    }
}
