// Stand-in for the outside class oracle.security.digsig.SignatureProperties: what a verification found out about a signature.
package oracle.security.digsig;

import java.util.Hashtable;

public class SignatureProperties {
    private final Hashtable properties;

    public SignatureProperties() {
        this(new Hashtable());
    }

    public SignatureProperties(Hashtable properties) {
        this.properties = properties != null ? properties : new Hashtable();
    }

    /** The id of the signer's certificate (property SignerCertificateID); -1 when unknown. */
    public int getSignerCertificateID() {
        Object v = properties.get("SignerCertificateID");
        if (v instanceof Number)
            return ((Number) v).intValue();
        if (v != null)
            try {
                return Integer.parseInt(v.toString().trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        return -1;
    }
}
