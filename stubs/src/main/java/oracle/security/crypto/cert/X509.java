// Stand-in for the outside class oracle.security.crypto.cert.X509: an X.509 certificate, read by java.security.cert.
package oracle.security.crypto.cert;

import java.io.ByteArrayInputStream;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class X509 {
    private final X509Certificate cert;

    /** Reads the DER (or PEM) encoded certificate. */
    public X509(byte[] encoded) throws CertificateException {
        cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
    }

    public X509(X509Certificate cert) {
        this.cert = cert;
    }

    public Principal getIssuer() {
        return cert.getIssuerX500Principal();
    }

    public String toString() {
        return cert.toString();
    }
}
