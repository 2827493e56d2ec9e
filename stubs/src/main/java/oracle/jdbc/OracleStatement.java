// Stand-in for the outside interface oracle.jdbc.OracleStatement: java.sql.Statement plus the members this project uses.
package oracle.jdbc;

import java.sql.SQLException;
import java.sql.Statement;

public interface OracleStatement extends Statement {
    /** Tells the driver the type a result column will be fetched as. */
    void defineColumnType(int column, int type) throws SQLException;

    void defineColumnType(int column, int type, int maxSize) throws SQLException;

    void clearDefines() throws SQLException;
}
