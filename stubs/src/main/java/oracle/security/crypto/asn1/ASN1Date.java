// Stand-in for the outside class oracle.security.crypto.asn1.ASN1Date (crypto toolkit): a time, as UTCTime (1950 to 2049) or GeneralizedTime.
package oracle.security.crypto.asn1;

import java.util.Date;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.cms.Time;

public class ASN1Date extends ASN1Object {
    private final Date date;

    public ASN1Date(Date date) {
        this.date = date;
    }

    public ASN1Encodable toASN1() {
        return new Time(date);
    }
}
