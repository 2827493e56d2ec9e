// Stand-in for the outside class oracle.security.digsig.ValidatorSPI: only the members this project uses; plain bodies.
package oracle.security.digsig;

public class ValidatorSPI {
    public ValidatorSPI() {
    }
}
