// Stand-in for the outside class oracle.security.crypto.cms.CMSDataContentInfo (crypto toolkit): CMS content of type data (bytes).
package oracle.security.crypto.cms;

import oracle.security.crypto.asn1.ASN1ObjectID;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSTypedData;

public class CMSDataContentInfo extends CMSContentInfo {
    private final byte[] data;

    public CMSDataContentInfo(byte[] data) {
        this.data = data.clone();
    }

    public ASN1ObjectID getContentType() {
        return new ASN1ObjectID(CMSObjectIdentifiers.data.getId());
    }

    CMSTypedData toTypedData() {
        return new CMSProcessableByteArray(data);
    }
}
