// Stand-in for the outside class oracle.jdbc.OracleResultSet: only the members this project uses; plain bodies.
package oracle.jdbc;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import oracle.sql.ARRAY;
import oracle.sql.BLOB;
import oracle.sql.CLOB;
import oracle.sql.DATE;
import oracle.sql.ORADataFactory;
import oracle.sql.RAW;
import oracle.sql.STRUCT;
import oracle.sql.TIMESTAMP;

public class OracleResultSet {
    public static final int CONCUR_READ_ONLY = 1056;
    public static final Object CONCUR_UPDATABLE = null;
    public static final Object HOLD_CURSORS_OVER_COMMIT = null;
    public static final Object TYPE_SCROLL_INSENSITIVE = null;
    public static final int TYPE_SCROLL_SENSITIVE = 1057;

    public OracleResultSet() {
    }

    public void afterLast() throws SQLException {
    }

    public void beforeFirst() {
    }

    public void close() throws SQLException {
    }

    public ARRAY getARRAY(int m_index) {
        return null;
    }

    public BLOB getBLOB(int index) {
        return null;
    }

    public BigDecimal getBigDecimal(int index) throws SQLException {
        return null;
    }

    public byte[] getBytes(String colname) {
        return null;
    }

    public CLOB getCLOB(Object index) throws SQLException {
        return null;
    }

    public DATE getDATE(Object object) throws SQLException {
        return null;
    }

    public Date getDate(int index) throws SQLException {
        return null;
    }

    public int getInt(Object object) throws SQLException {
        return 0;
    }

    public long getLong(Object object) throws SQLException {
        return 0L;
    }

    public Object getNUMBER(String string) throws SQLException {
        return null;
    }

    public Object getORAData(int index, ORADataFactory oraDataFactory) throws SQLException {
        return null;
    }

    public RAW getRAW(int index) throws SQLException {
        return null;
    }

    public int getRow() throws SQLException {
        return 0;
    }

    public STRUCT getSTRUCT(int m_index) {
        return null;
    }

    public String getString(Object colname) throws SQLException {
        return null;
    }

    public TIMESTAMP getTIMESTAMP(int index) {
        return null;
    }

    public Time getTime(int index) {
        return null;
    }

    public boolean isFirst() throws SQLException {
        return false;
    }

    public boolean last() throws SQLException {
        return false;
    }

    public boolean next() throws SQLException {
        return false;
    }

    public boolean previous() throws SQLException {
        return false;
    }
}
