// Stand-in for the outside interface oracle.jdbc.OraclePreparedStatement: java.sql.PreparedStatement plus the members this project uses.
package oracle.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import oracle.sql.ARRAY;
import oracle.sql.BLOB;
import oracle.sql.CLOB;
import oracle.sql.DATE;
import oracle.sql.Datum;
import oracle.sql.NUMBER;
import oracle.sql.ORAData;
import oracle.sql.RAW;
import oracle.sql.ROWID;
import oracle.sql.STRUCT;
import oracle.sql.TIMESTAMP;

public interface OraclePreparedStatement extends PreparedStatement, OracleStatement {
    void setARRAY(int index, ARRAY value) throws SQLException;

    void setBLOB(int index, BLOB value) throws SQLException;

    void setCLOB(int index, CLOB value) throws SQLException;

    void setDATE(int index, DATE value) throws SQLException;

    void setNUMBER(int index, NUMBER value) throws SQLException;

    void setRAW(int index, RAW value) throws SQLException;

    void setROWID(int index, ROWID value) throws SQLException;

    void setSTRUCT(int index, STRUCT value) throws SQLException;

    void setTIMESTAMP(int index, TIMESTAMP value) throws SQLException;

    void setORAData(int index, ORAData value) throws SQLException;

    void setOracleObject(int index, Datum value) throws SQLException;

    /** Binds a String of any length to a CLOB parameter. */
    void setStringForClob(int index, String value) throws SQLException;

    void setStringAtName(String name, String value) throws SQLException;

    void setLongAtName(String name, long value) throws SQLException;

    void setTimestampAtName(String name, Timestamp value) throws SQLException;

    /** Number of executions gathered before they are sent together. */
    void setExecuteBatch(int count) throws SQLException;

    /** Sends the gathered executions; gives the rows they changed. */
    int sendBatch() throws SQLException;
}
