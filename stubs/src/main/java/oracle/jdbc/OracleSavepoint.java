// Stand-in for the outside class oracle.jdbc.OracleSavepoint: only the members this project uses; plain bodies.
package oracle.jdbc;

public class OracleSavepoint {
    public OracleSavepoint() {
    }
}
