// Stand-in for the outside class oracle.security.digsig.ValidatorProperties: what a certificate validation found out.
package oracle.security.digsig;

import java.util.Hashtable;

public class ValidatorProperties {
    private final Hashtable properties;

    public ValidatorProperties() {
        this(new Hashtable());
    }

    public ValidatorProperties(Hashtable properties) {
        this.properties = properties;
    }
}
