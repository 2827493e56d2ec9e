// Stand-in for the outside class oracle.security.crypto.cms.CMS (crypto toolkit): identifiers of CMS (RFC 5652) attributes and algorithms.
package oracle.security.crypto.cms;

import oracle.security.crypto.asn1.ASN1ObjectID;
import oracle.security.crypto.core.AlgorithmIdentifier;
import org.bouncycastle.asn1.cms.CMSAttributes;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

public class CMS {
    public static final ASN1ObjectID id_contentType = new ASN1ObjectID(CMSAttributes.contentType.getId());
    public static final ASN1ObjectID id_messageDigest = new ASN1ObjectID(CMSAttributes.messageDigest.getId());
    public static final ASN1ObjectID id_signingTime = new ASN1ObjectID(CMSAttributes.signingTime.getId());
    public static final AlgorithmIdentifier sha_1 = new AlgorithmIdentifier(new ASN1ObjectID(OIWObjectIdentifiers.idSHA1.getId()));
    public static final AlgorithmIdentifier rsaEncryption = new AlgorithmIdentifier(new ASN1ObjectID(PKCSObjectIdentifiers.rsaEncryption.getId()));
}
