// Stand-in for the outside class oracle.security.digsig.VerifierSPI: the engine a Verifier hands its work to; providers override the engine methods.
package oracle.security.digsig;

import java.io.ByteArrayOutputStream;
import java.util.Properties;

public class VerifierSPI {
    public VerifierSPI() {
    }

    public void init(KeyStoreWrapper keyStore, CertificateMapper mapper, Properties config) throws DigitalSignatureException {
    }

    public void engineStart() throws DigitalSignatureException {
    }

    public void engineUpdate(byte[] b, int off, int len) throws DigitalSignatureException {
        throw new DigitalSignatureException(getClass().getName() + " takes no data");
    }

    public void engineUpdateSignature(String sig, int off, int len) throws DigitalSignatureException {
        throw new DigitalSignatureException(getClass().getName() + " takes no signature");
    }

    public boolean engineFinish() throws DigitalSignatureException {
        return false;
    }

    public SignatureProperties engineGetSignatureProperties() throws DigitalSignatureException {
        return new SignatureProperties();
    }

    public String engineGetErrorMsg() throws DigitalSignatureException {
        return null;
    }

    public int engineGetSignatureFormat() throws DigitalSignatureException {
        return -1;
    }

    public int engineGetSignatureMode() {
        return 0;
    }

    public boolean engineIsAttached() throws DigitalSignatureException {
        return false;
    }

    public void engineGetDocument(ByteArrayOutputStream out) throws DigitalSignatureException {
        throw new DigitalSignatureException(getClass().getName() + " keeps no document");
    }
}
