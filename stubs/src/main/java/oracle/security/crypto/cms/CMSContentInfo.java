// Stand-in for the outside class oracle.security.crypto.cms.CMSContentInfo (crypto toolkit): a CMS content of some type.
package oracle.security.crypto.cms;

import oracle.security.crypto.asn1.ASN1ObjectID;
import org.bouncycastle.cms.CMSTypedData;

public abstract class CMSContentInfo {
    public abstract ASN1ObjectID getContentType();

    /** The content as Bouncy Castle's CMS generators take it. */
    abstract CMSTypedData toTypedData();
}
