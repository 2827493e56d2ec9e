// Stand-in for the outside class oracle.security.digsig.DigitalSignatureException: a signing or verifying step failed.
package oracle.security.digsig;

public class DigitalSignatureException extends Exception {
    public DigitalSignatureException() {
    }

    public DigitalSignatureException(String message) {
        super(message);
    }

    public DigitalSignatureException(String message, Exception cause) {
        super(message, cause);
    }
}
