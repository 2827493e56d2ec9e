// Stand-in for the outside class oracle.jdbc.OracleDatabaseMetaData: only the members this project uses; plain bodies.
package oracle.jdbc;

public class OracleDatabaseMetaData {
    public OracleDatabaseMetaData() {
    }

    public OracleDatabaseMetaData(OracleConnection ojdbcConn) {
    }

    public String getDriverVersion() {
        return null;
    }
}
