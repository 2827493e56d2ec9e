// Stand-in for the outside class oracle.security.digsig.Validator: only the members this project uses; plain bodies.
package oracle.security.digsig;

public class Validator {
    public Validator() {
    }
}
