// Stand-in for the outside class oracle.security.digsig.ValidatorProperties: only the members this project uses; plain bodies.
package oracle.security.digsig;

public class ValidatorProperties {
    public ValidatorProperties() {
    }
}
