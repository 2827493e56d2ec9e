// Stand-in for the outside class oracle.jdbc.OracleConnectionWrapper: only the members this project uses; plain bodies.
package oracle.jdbc;

public class OracleConnectionWrapper {
    public OracleConnectionWrapper() {
    }

    public OracleConnectionWrapper(OracleConnection connection) {
    }

    public OracleConnection unwrap() {
        return null;
    }
}
