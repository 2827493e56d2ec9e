// Stand-in for the outside class oracle.security.crypto.asn1.ASN1ObjectID (crypto toolkit): an ASN.1 object identifier.
package oracle.security.crypto.asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public class ASN1ObjectID extends ASN1Object {
    private final ASN1ObjectIdentifier id;

    /** The identifier in dotted form, e.g. 1.2.840.113549.1.7.1. */
    public ASN1ObjectID(String dotted) {
        id = new ASN1ObjectIdentifier(dotted);
    }

    public ASN1Encodable toASN1() {
        return id;
    }
}
