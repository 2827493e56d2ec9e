// Stand-in for the outside class oracle.jdbc.OracleStatement: only the members this project uses; plain bodies.
package oracle.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

public class OracleStatement {
    public OracleStatement() {
    }

    public void close() throws SQLException {
    }

    public void execute(String command) throws SQLException {
    }

    public ResultSet executeQuery(String sqlStmt) throws SQLException {
        return null;
    }
}
