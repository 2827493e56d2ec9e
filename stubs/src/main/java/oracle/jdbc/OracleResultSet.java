// Stand-in for the outside interface oracle.jdbc.OracleResultSet: java.sql.ResultSet plus the members this project uses.
package oracle.jdbc;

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
import oracle.sql.STRUCT;
import oracle.sql.TIMESTAMP;

public interface OracleResultSet extends ResultSet {
    ARRAY getARRAY(int column) throws SQLException;

    BLOB getBLOB(int column) throws SQLException;

    CLOB getCLOB(int column) throws SQLException;

    CLOB getCLOB(String column) throws SQLException;

    DATE getDATE(int column) throws SQLException;

    DATE getDATE(String column) throws SQLException;

    NUMBER getNUMBER(String column) throws SQLException;

    RAW getRAW(int column) throws SQLException;

    STRUCT getSTRUCT(int column) throws SQLException;

    TIMESTAMP getTIMESTAMP(int column) throws SQLException;

    ORAData getORAData(int column, ORADataFactory factory) throws SQLException;
}
