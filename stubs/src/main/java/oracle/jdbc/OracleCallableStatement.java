// Stand-in for the outside interface oracle.jdbc.OracleCallableStatement: java.sql.CallableStatement plus the members this project uses.
package oracle.jdbc;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import oracle.sql.ARRAY;
import oracle.sql.BLOB;
import oracle.sql.CLOB;
import oracle.sql.DATE;
import oracle.sql.NUMBER;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.RAW;
import oracle.sql.ROWID;
import oracle.sql.STRUCT;

public interface OracleCallableStatement extends CallableStatement, OraclePreparedStatement {
    ARRAY getARRAY(int index) throws SQLException;

    BLOB getBLOB(int index) throws SQLException;

    CLOB getCLOB(int index) throws SQLException;

    DATE getDATE(int index) throws SQLException;

    NUMBER getNUMBER(int index) throws SQLException;

    RAW getRAW(int index) throws SQLException;

    ROWID getROWID(int index) throws SQLException;

    STRUCT getSTRUCT(int index) throws SQLException;

    /** A REF CURSOR out parameter as a result set. */
    ResultSet getCursor(int index) throws SQLException;

    Object getORAData(int index, ORADataFactory factory) throws SQLException;

    /** Registers an out parameter of sqlType with a scale and a maximum length. */
    void registerOutParameter(int index, int sqlType, int scale, int maxLength) throws SQLException;

    /** Registers a PL/SQL index-by table out parameter of at most maxLen elements of elemType. */
    void registerIndexTableOutParameter(int index, int maxLen, int elemType, int elemMaxLen) throws SQLException;

    /** A PL/SQL index-by table out parameter as a Java array. */
    Object getPlsqlIndexTable(int index) throws SQLException;
}
