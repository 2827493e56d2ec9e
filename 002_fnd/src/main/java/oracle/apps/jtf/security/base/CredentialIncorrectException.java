/*
 * Unchecked exception for a rejected user name and password pair, thrown by Authenticator.check.
 */
package oracle.apps.jtf.security.base;

/**
 * Raised when a user name and password do not match.
 */
public class CredentialIncorrectException extends RuntimeException {

    public CredentialIncorrectException() {
        super();
    }

    public CredentialIncorrectException(String msg) {
        super(msg);
    }
}
