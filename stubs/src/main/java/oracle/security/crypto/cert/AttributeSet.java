// Stand-in for the outside class oracle.security.crypto.cert.AttributeSet (crypto toolkit): a set of attributes (type and value), as CMS signer infos carry them.
package oracle.security.crypto.cert;

import oracle.security.crypto.asn1.ASN1Object;
import oracle.security.crypto.asn1.ASN1ObjectID;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.x509.DigestInfo;

public class AttributeSet {
    private final ASN1EncodableVector attributes = new ASN1EncodableVector();

    /**
     * Adds the attribute. The message-digest attribute's value is the bare digest (RFC 5652): a
     * DigestInfo given for it gives its digest.
     */
    public void addAttribute(ASN1ObjectID type, ASN1Object value) {
        ASN1ObjectIdentifier oid = ASN1ObjectIdentifier.getInstance(type.toASN1());
        ASN1Encodable v = value.toASN1();
        if (CMSAttributes.messageDigest.equals(oid) && v instanceof DigestInfo)
            v = new DEROctetString(((DigestInfo) v).getDigest());
        attributes.add(new Attribute(oid, new DERSet(v)));
    }

    /** The attributes as Bouncy Castle's table, for the CMS stand-ins. */
    public AttributeTable toAttributeTable() {
        return new AttributeTable(attributes);
    }
}
