// Stand-in for the outside class oracle.security.pki.OraclePKIProvider: only the members this project uses; plain bodies.
package oracle.security.pki;

public class OraclePKIProvider {
    public OraclePKIProvider() {
    }
}
