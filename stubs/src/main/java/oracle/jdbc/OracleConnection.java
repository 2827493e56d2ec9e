// Stand-in for the outside interface oracle.jdbc.OracleConnection: java.sql.Connection plus the members this project uses.
package oracle.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

public interface OracleConnection extends Connection {
    /** The database user of the session. */
    String getUserName() throws SQLException;

    OracleSavepoint oracleSetSavepoint() throws SQLException;

    OracleSavepoint oracleSetSavepoint(String name) throws SQLException;

    void oracleRollback(OracleSavepoint savepoint) throws SQLException;

    /** The connection that carries this one (itself when it is not a logical connection). */
    OracleConnection physicalConnectionWithin();
}
