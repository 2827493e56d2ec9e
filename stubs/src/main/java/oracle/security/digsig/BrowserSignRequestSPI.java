// Stand-in for the outside class oracle.security.digsig.BrowserSignRequestSPI: the engine a BrowserSignRequest hands its work to; providers override the engine methods.
package oracle.security.digsig;

import java.util.Properties;

public class BrowserSignRequestSPI {
    public BrowserSignRequestSPI() {
    }

    public void init(CertificateMapper mapper, Properties config) throws DigitalSignatureException {
    }

    public boolean engineIsSupported(int format) {
        return false;
    }

    public void engineStart(String user, String returnURL) throws DigitalSignatureException {
    }

    public void engineUpdate(byte[] b, int off, int len) throws DigitalSignatureException {
        throw new DigitalSignatureException(getClass().getName() + " takes no data");
    }

    public void engineFinish() throws DigitalSignatureException {
    }

    public int engineSetBrowserSignResponse(String signature, String response, Properties attributes) throws DigitalSignatureException {
        throw new DigitalSignatureException(getClass().getName() + " takes no response");
    }

    public String engineGetBrowserSignRequestHTML(Properties attributes, Properties info, Properties userAttributes) throws DigitalSignatureException {
        throw new DigitalSignatureException("HTML requests not supported by " + getClass().getName());
    }

    public Object engineGetBrowserSignRequestOAF(Properties attributes, Properties info, Properties userAttributes, Object pageContext) throws DigitalSignatureException {
        throw new DigitalSignatureException("page requests not supported by " + getClass().getName());
    }

    public int engineGetSignatureFormat() {
        return -1;
    }

    public String engineGetSignature() throws DigitalSignatureException {
        return null;
    }

    public void engineAddRecipientID(String recipientID) throws DigitalSignatureException {
    }
}
