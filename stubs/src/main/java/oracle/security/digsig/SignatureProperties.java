// Stand-in for the outside class oracle.security.digsig.SignatureProperties: only the members this project uses; plain bodies.
package oracle.security.digsig;

import java.util.Hashtable;

public class SignatureProperties {
    public SignatureProperties() {
    }

    public SignatureProperties(Hashtable mySigProperties) {
    }
}
