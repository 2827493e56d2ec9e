// Stand-in for the outside class oracle.jdbc.OracleDatabaseMetaData: only the members this project uses.
package oracle.jdbc;

/** Facts about the driver behind a connection. */
public class OracleDatabaseMetaData {
    private final OracleConnection connection;

    public OracleDatabaseMetaData(OracleConnection connection) {
        this.connection = connection;
    }

    public String getDriverVersion() {
        OracleDriver d = new OracleDriver();
        return d.getMajorVersion() + "." + d.getMinorVersion();
    }
}
