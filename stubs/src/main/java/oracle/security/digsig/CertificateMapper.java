// Stand-in for the outside interface oracle.security.digsig.CertificateMapper: only the members this project uses; plain bodies.
package oracle.security.digsig;

public interface CertificateMapper {
    String getIDByCertificate(String certId, String certB64) throws DigitalSignatureException;
}
