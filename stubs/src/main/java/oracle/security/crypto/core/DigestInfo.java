// Stand-in for the outside class oracle.security.crypto.core.DigestInfo (crypto toolkit): a digest and the algorithm that made it (PKCS #1 DigestInfo).
package oracle.security.crypto.core;

import oracle.security.crypto.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Encodable;

public class DigestInfo extends ASN1Object {
    private final AlgorithmIdentifier algorithm;
    private final byte[] digest;

    public DigestInfo(AlgorithmIdentifier algorithm, byte[] digest) {
        this.algorithm = algorithm;
        this.digest = digest.clone();
    }

    public ASN1Encodable toASN1() {
        return new org.bouncycastle.asn1.x509.DigestInfo(
            org.bouncycastle.asn1.x509.AlgorithmIdentifier.getInstance(algorithm.toASN1()), digest);
    }
}
