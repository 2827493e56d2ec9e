// Stand-in for the outside class oracle.security.digsig.DigitalSignatureException: only the members this project uses; plain bodies.
package oracle.security.digsig;

public class DigitalSignatureException extends Exception {
    public DigitalSignatureException() {
    }

    public DigitalSignatureException(String mySignature) {
    }

    public DigitalSignatureException(String msg, Exception e) {
    }

    public String getMessage() {
        return null;
    }
}
