// Stand-in for the outside class oracle.security.crypto.core.AlgorithmIdentifier (crypto toolkit): an algorithm's identifier, with NULL parameters.
package oracle.security.crypto.core;

import oracle.security.crypto.asn1.ASN1Object;
import oracle.security.crypto.asn1.ASN1ObjectID;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;

public class AlgorithmIdentifier extends ASN1Object {
    private final ASN1ObjectID algorithm;

    public AlgorithmIdentifier(ASN1ObjectID algorithm) {
        this.algorithm = algorithm;
    }

    public ASN1Encodable toASN1() {
        return new org.bouncycastle.asn1.x509.AlgorithmIdentifier(
            ASN1ObjectIdentifier.getInstance(algorithm.toASN1()), DERNull.INSTANCE);
    }
}
