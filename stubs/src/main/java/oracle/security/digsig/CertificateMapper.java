// Stand-in for the outside interface oracle.security.digsig.CertificateMapper: maps a signer's certificate to the application's id for it.
package oracle.security.digsig;

public interface CertificateMapper {
    String getIDByCertificate(String certId, String certB64) throws DigitalSignatureException;
}
