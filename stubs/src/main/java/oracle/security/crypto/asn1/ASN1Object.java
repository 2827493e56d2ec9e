// Stand-in for the outside class oracle.security.crypto.asn1.ASN1Object (crypto toolkit): an ASN.1 value, encoded by Bouncy Castle.
package oracle.security.crypto.asn1;

import org.bouncycastle.asn1.ASN1Encodable;

public abstract class ASN1Object {
    /** The value in Bouncy Castle's form, which the other crypto stand-ins encode. */
    public abstract ASN1Encodable toASN1();
}
