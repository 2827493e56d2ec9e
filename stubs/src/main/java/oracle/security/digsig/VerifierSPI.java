// Stand-in for the outside class oracle.security.digsig.VerifierSPI: only the members this project uses; plain bodies.
package oracle.security.digsig;

public class VerifierSPI {
    public VerifierSPI() {
    }
}
