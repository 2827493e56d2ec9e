// Stand-in for the outside class oracle.jdbc.OracleCallableStatement: only the members this project uses; plain bodies.
package oracle.jdbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;
import oracle.apps.fnd.framework.OAException;
import oracle.sql.ARRAY;
import oracle.sql.BLOB;
import oracle.sql.CLOB;
import oracle.sql.DATE;
import oracle.sql.NUMBER;
import oracle.sql.ORAData;
import oracle.sql.RAW;
import oracle.sql.ROWID;
import oracle.sql.STRUCT;

public class OracleCallableStatement implements PreparedStatement, CallableStatement, Statement {
    public OracleCallableStatement() {
    }

    public void addBatch() throws SQLException {
    }

    public void addBatch(String string) throws SQLException {
    }

    public void cancel() throws SQLException {
    }

    public void clearBatch() throws SQLException {
    }

    public void clearDefines() throws SQLException {
    }

    public void clearParameters() throws SQLException {
    }

    public void clearWarnings() throws SQLException {
    }

    public void close() throws SQLException {
    }

    public void closeOnCompletion() throws SQLException {
    }

    public void defineColumnType(int index, Object object) throws SQLException {
    }

    public void defineColumnType(int index, int index2, int maxRetStrLen) throws SQLException {
    }

    public boolean execute() throws SQLException {
        return false;
    }

    public boolean execute(String string) throws SQLException {
        return false;
    }

    public boolean execute(String string, int index) throws SQLException {
        return false;
    }

    public boolean execute(String string, int[] ints) throws SQLException {
        return false;
    }

    public boolean execute(String string, String[] strings) throws SQLException {
        return false;
    }

    public int[] executeBatch() throws SQLException {
        return null;
    }

    public ResultSet executeQuery() throws SQLException {
        return null;
    }

    public ResultSet executeQuery(String query) {
        return null;
    }

    public int executeUpdate() throws SQLException {
        return 0;
    }

    public int executeUpdate(String string) throws SQLException {
        return 0;
    }

    public int executeUpdate(String string, int index) throws SQLException {
        return 0;
    }

    public int executeUpdate(String string, int[] ints) throws SQLException {
        return 0;
    }

    public int executeUpdate(String string, String[] strings) throws SQLException {
        return 0;
    }

    public ARRAY getARRAY(int m_index) throws SQLException {
        return null;
    }

    public Array getArray(int index) throws SQLException {
        return null;
    }

    public Array getArray(String string) throws SQLException {
        return null;
    }

    public BLOB getBLOB(int index) throws SQLException {
        return null;
    }

    public BigDecimal getBigDecimal(int index) throws SQLException {
        return null;
    }

    public BigDecimal getBigDecimal(String string) throws SQLException {
        return null;
    }

    public BigDecimal getBigDecimal(int index, int index2) throws SQLException {
        return null;
    }

    public Blob getBlob(int index) throws SQLException {
        return null;
    }

    public Blob getBlob(String string) throws SQLException {
        return null;
    }

    public boolean getBoolean(int index) throws SQLException {
        return false;
    }

    public boolean getBoolean(String string) throws SQLException {
        return false;
    }

    public byte getByte(int index) throws SQLException {
        return 0;
    }

    public byte getByte(String string) throws SQLException {
        return 0;
    }

    public byte[] getBytes(int i) {
        return null;
    }

    public byte[] getBytes(String string) throws SQLException {
        return null;
    }

    public CLOB getCLOB(int index) throws SQLException {
        return null;
    }

    public Reader getCharacterStream(int index) throws SQLException {
        return null;
    }

    public Reader getCharacterStream(String string) throws SQLException {
        return null;
    }

    public Clob getClob(int index) {
        return null;
    }

    public Clob getClob(String string) throws SQLException {
        return null;
    }

    public Connection getConnection() throws SQLException {
        return null;
    }

    public Object getCursor(int index) throws SQLException {
        return null;
    }

    public DATE getDATE(int index) throws SQLException {
        return null;
    }

    public Date getDate(int index) throws SQLException {
        return null;
    }

    public Date getDate(String string) throws SQLException {
        return null;
    }

    public Date getDate(int index, Calendar calendar) throws SQLException {
        return null;
    }

    public Date getDate(String string, Calendar calendar) throws SQLException {
        return null;
    }

    public double getDouble(int index) throws SQLException {
        return 0.0;
    }

    public double getDouble(String string) throws SQLException {
        return 0.0;
    }

    public int getFetchDirection() throws SQLException {
        return 0;
    }

    public int getFetchSize() throws SQLException {
        return 0;
    }

    public float getFloat(int index) throws SQLException {
        return 0.0f;
    }

    public float getFloat(String string) throws SQLException {
        return 0.0f;
    }

    public ResultSet getGeneratedKeys() throws SQLException {
        return null;
    }

    public int getInt(int index) throws SQLException {
        return 0;
    }

    public int getInt(String string) throws SQLException {
        return 0;
    }

    public long getLong(int index) throws SQLException {
        return 0L;
    }

    public long getLong(String string) throws SQLException {
        return 0L;
    }

    public int getMaxFieldSize() throws SQLException {
        return 0;
    }

    public int getMaxRows() throws SQLException {
        return 0;
    }

    public ResultSetMetaData getMetaData() throws SQLException {
        return null;
    }

    public boolean getMoreResults() throws SQLException {
        return false;
    }

    public boolean getMoreResults(int index) throws SQLException {
        return false;
    }

    public Reader getNCharacterStream(int index) throws SQLException {
        return null;
    }

    public Reader getNCharacterStream(String string) throws SQLException {
        return null;
    }

    public NClob getNClob(int index) throws SQLException {
        return null;
    }

    public NClob getNClob(String string) throws SQLException {
        return null;
    }

    public String getNString(int index) throws SQLException {
        return null;
    }

    public String getNString(String string) throws SQLException {
        return null;
    }

    public NUMBER getNUMBER(int index) throws SQLException {
        return null;
    }

    public Object getORAData(int index, Object object) throws SQLException {
        return null;
    }

    public Object getObject(int index) {
        return null;
    }

    public Object getObject(String string) throws SQLException {
        return null;
    }

    public Object getObject(int index, Class clazz) throws SQLException {
        return null;
    }

    public Object getObject(int index, Map map) throws SQLException {
        return null;
    }

    public Object getObject(String string, Class clazz) throws SQLException {
        return null;
    }

    public Object getObject(String string, Map map) throws SQLException {
        return null;
    }

    public ParameterMetaData getParameterMetaData() throws SQLException {
        return null;
    }

    public Object getPlsqlIndexTable(int index) throws SQLException {
        return null;
    }

    public int getQueryTimeout() throws SQLException {
        return 0;
    }

    public Object getRAW(int index) {
        return null;
    }

    public ROWID getROWID(int iRowIDBindIdx) throws SQLException {
        return null;
    }

    public Ref getRef(int index) throws SQLException {
        return null;
    }

    public Ref getRef(String string) throws SQLException {
        return null;
    }

    public ResultSet getResultSet() throws SQLException {
        return null;
    }

    public int getResultSetConcurrency() throws SQLException {
        return 0;
    }

    public int getResultSetHoldability() throws SQLException {
        return 0;
    }

    public int getResultSetType() throws SQLException {
        return 0;
    }

    public RowId getRowId(int index) throws SQLException {
        return null;
    }

    public RowId getRowId(String string) throws SQLException {
        return null;
    }

    public SQLXML getSQLXML(int index) throws SQLException {
        return null;
    }

    public SQLXML getSQLXML(String string) throws SQLException {
        return null;
    }

    public STRUCT getSTRUCT(int m_index) {
        return null;
    }

    public short getShort(int index) throws SQLException {
        return 0;
    }

    public short getShort(String string) throws SQLException {
        return 0;
    }

    public String getString(int lPsCnt) throws SQLException {
        return null;
    }

    public String getString(String string) throws SQLException {
        return null;
    }

    public Time getTime(int index) throws SQLException {
        return null;
    }

    public Time getTime(String string) throws SQLException {
        return null;
    }

    public Time getTime(int index, Calendar calendar) throws SQLException {
        return null;
    }

    public Time getTime(String string, Calendar calendar) throws SQLException {
        return null;
    }

    public Timestamp getTimestamp(int index) {
        return null;
    }

    public Timestamp getTimestamp(String string) throws SQLException {
        return null;
    }

    public Timestamp getTimestamp(int index, Calendar calendar) throws SQLException {
        return null;
    }

    public Timestamp getTimestamp(String string, Calendar calendar) throws SQLException {
        return null;
    }

    public URL getURL(int index) throws SQLException {
        return null;
    }

    public URL getURL(String string) throws SQLException {
        return null;
    }

    public int getUpdateCount() throws SQLException {
        return 0;
    }

    public SQLWarning getWarnings() throws SQLException {
        return null;
    }

    public boolean isCloseOnCompletion() throws SQLException {
        return false;
    }

    public boolean isClosed() throws SQLException {
        return false;
    }

    public boolean isPoolable() throws SQLException {
        return false;
    }

    public boolean isWrapperFor(Class clazz) throws SQLException {
        return false;
    }

    public void registerIndexTableOutParameter(int index, int index2, int index3, int index4) throws SQLException {
    }

    public void registerOutParameter(int bindIndex, Object object) throws SQLException {
    }

    public void registerOutParameter(String string, int index) throws SQLException {
    }

    public void registerOutParameter(int index, int index2, int index3) throws SQLException {
    }

    public void registerOutParameter(int index, int index2, String string) throws SQLException {
    }

    public void registerOutParameter(String string, int index, int index2) throws SQLException {
    }

    public void registerOutParameter(String string, int index, String string2) throws SQLException {
    }

    public void registerOutParameter(int iBindIndex, Object m_columnType, int m_scale, int urlLength) throws SQLException {
    }

    public void setARRAY(int index, ARRAY xAttrValue) throws SQLException {
    }

    public void setArray(int index, Array array) throws SQLException {
    }

    public void setAsciiStream(int index, InputStream inputStream) throws SQLException {
    }

    public void setAsciiStream(String string, InputStream inputStream) throws SQLException {
    }

    public void setAsciiStream(int index, InputStream inputStream, int index2) throws SQLException {
    }

    public void setAsciiStream(int index, InputStream inputStream, long value) throws SQLException {
    }

    public void setAsciiStream(String string, InputStream inputStream, int index) throws SQLException {
    }

    public void setAsciiStream(String string, InputStream inputStream, long value) throws SQLException {
    }

    public void setBLOB(int index, BLOB blob) {
    }

    public void setBigDecimal(int index, BigDecimal debugLevel) throws SQLException {
    }

    public void setBigDecimal(String string, BigDecimal bigDecimal) throws SQLException {
    }

    public void setBinaryStream(int index, InputStream inputStream) throws SQLException {
    }

    public void setBinaryStream(String string, InputStream inputStream) throws SQLException {
    }

    public void setBinaryStream(int index, InputStream inputStream, int index2) throws SQLException {
    }

    public void setBinaryStream(int index, InputStream inputStream, long value) throws SQLException {
    }

    public void setBinaryStream(String string, InputStream inputStream, int index) throws SQLException {
    }

    public void setBinaryStream(String string, InputStream inputStream, long value) throws SQLException {
    }

    public void setBlob(int index, InputStream inputStream) throws SQLException {
    }

    public void setBlob(int index, Blob blob) throws SQLException {
    }

    public void setBlob(String string, InputStream inputStream) throws SQLException {
    }

    public void setBlob(String string, Blob blob) throws SQLException {
    }

    public void setBlob(int index, InputStream inputStream, long value) throws SQLException {
    }

    public void setBlob(String string, InputStream inputStream, long value) throws SQLException {
    }

    public void setBoolean(int index, boolean flag) throws SQLException {
    }

    public void setBoolean(String string, boolean flag) throws SQLException {
    }

    public void setByte(int index, byte value) throws SQLException {
    }

    public void setByte(String string, byte value) throws SQLException {
    }

    public void setBytes(int index, byte[] bytes) throws SQLException {
    }

    public void setBytes(String string, byte[] bytes) throws SQLException {
    }

    public void setCLOB(int index, CLOB clob) throws SQLException {
    }

    public void setCharacterStream(int index, Reader reader) throws SQLException {
    }

    public void setCharacterStream(String string, Reader reader) throws SQLException {
    }

    public void setCharacterStream(int index, Reader reader, int index2) throws SQLException {
    }

    public void setCharacterStream(int index, Reader reader, long value) throws SQLException {
    }

    public void setCharacterStream(String string, Reader reader, int index) throws SQLException {
    }

    public void setCharacterStream(String string, Reader reader, long value) throws SQLException {
    }

    public void setClob(int index, Reader reader) throws SQLException {
    }

    public void setClob(int index, Clob clob) throws SQLException {
    }

    public void setClob(String string, Reader reader) throws SQLException {
    }

    public void setClob(String string, Clob clob) throws SQLException {
    }

    public void setClob(int index, Reader reader, long value) throws SQLException {
    }

    public void setClob(String string, Reader reader, long value) throws SQLException {
    }

    public void setCursorName(String string) throws SQLException {
    }

    public void setDATE(int curSeq, OAException ts) throws SQLException {
    }

    public void setDate(int index, Date notAfterDate) throws SQLException {
    }

    public void setDate(String string, Date date) throws SQLException {
    }

    public void setDate(int index, Date date, Calendar calendar) throws SQLException {
    }

    public void setDate(String string, Date date, Calendar calendar) throws SQLException {
    }

    public void setDouble(int index, double value) throws SQLException {
    }

    public void setDouble(String string, double value) throws SQLException {
    }

    public void setEscapeProcessing(boolean flag) {
    }

    public void setExecuteBatch(int index) throws SQLException {
    }

    public void setFetchDirection(int index) throws SQLException {
    }

    public void setFetchSize(int index) throws SQLException {
    }

    public void setFloat(int index, float value) throws SQLException {
    }

    public void setFloat(String string, float value) throws SQLException {
    }

    public void setInt(int index, int index2) throws SQLException {
    }

    public void setInt(int index, Integer subMenuId) throws SQLException {
    }

    public void setInt(String string, int index) throws SQLException {
    }

    public void setLong(int index, long securityGroupID) throws SQLException {
    }

    public void setLong(String string, long value) throws SQLException {
    }

    public void setMaxFieldSize(int index) throws SQLException {
    }

    public void setMaxRows(int index) throws SQLException {
    }

    public void setNCharacterStream(int index, Reader reader) throws SQLException {
    }

    public void setNCharacterStream(String string, Reader reader) throws SQLException {
    }

    public void setNCharacterStream(int index, Reader reader, long value) throws SQLException {
    }

    public void setNCharacterStream(String string, Reader reader, long value) throws SQLException {
    }

    public void setNClob(int index, Reader reader) throws SQLException {
    }

    public void setNClob(int index, NClob nClob) throws SQLException {
    }

    public void setNClob(String string, Reader reader) throws SQLException {
    }

    public void setNClob(String string, NClob nClob) throws SQLException {
    }

    public void setNClob(int index, Reader reader, long value) throws SQLException {
    }

    public void setNClob(String string, Reader reader, long value) throws SQLException {
    }

    public void setNString(int index, String string) throws SQLException {
    }

    public void setNString(String string, String string2) throws SQLException {
    }

    public void setNUMBER(int index, Object p_reg_request_id) throws SQLException {
    }

    public void setNull(int k, Object object) throws SQLException {
    }

    public void setNull(String string, int index) throws SQLException {
    }

    public void setNull(int index, int index2, String string) throws SQLException {
    }

    public void setNull(String string, int index, String string2) throws SQLException {
    }

    public void setORAData(int index, ORAData lWFEvent) throws SQLException {
    }

    public void setObject(int index, Object str) throws SQLException {
    }

    public void setObject(String string, Object object) throws SQLException {
    }

    public void setObject(int index, Object object, int index2) throws SQLException {
    }

    public void setObject(String string, Object object, int index) throws SQLException {
    }

    public void setObject(int index, Object object, int index2, int index3) throws SQLException {
    }

    public void setObject(String string, Object object, int index, int index2) throws SQLException {
    }

    public void setOracleObject(int index, STRUCT struct) {
    }

    public void setPoolable(boolean flag) throws SQLException {
    }

    public void setQueryTimeout(int index) throws SQLException {
    }

    public void setRAW(int index, RAW eventGuid) throws SQLException {
    }

    public void setROWID(int index, ROWID endRowId) throws SQLException {
    }

    public void setRef(int index, Ref ref) throws SQLException {
    }

    public void setRowId(int index, RowId rowId) throws SQLException {
    }

    public void setRowId(String string, RowId rowId) throws SQLException {
    }

    public void setSQLXML(int index, SQLXML sqlxml) throws SQLException {
    }

    public void setSQLXML(String string, SQLXML sqlxml) throws SQLException {
    }

    public void setShort(int index, short value) throws SQLException {
    }

    public void setShort(String string, short value) throws SQLException {
    }

    public void setString(int index, Object userNameValue) throws SQLException {
    }

    public void setString(int index, String string) throws SQLException {
    }

    public void setString(String string, String string2) throws SQLException {
    }

    public void setTime(int index, Time time) throws SQLException {
    }

    public void setTime(String string, Time time) throws SQLException {
    }

    public void setTime(int index, Time time, Calendar calendar) throws SQLException {
    }

    public void setTime(String string, Time time, Calendar calendar) throws SQLException {
    }

    public void setTimestamp(int index, Timestamp timestamp) throws SQLException {
    }

    public void setTimestamp(String string, Timestamp timestamp) throws SQLException {
    }

    public void setTimestamp(int index, Timestamp timestamp, Calendar calendar) throws SQLException {
    }

    public void setTimestamp(String string, Timestamp timestamp, Calendar calendar) throws SQLException {
    }

    public void setURL(int index, URL url) throws SQLException {
    }

    public void setURL(String string, URL url) throws SQLException {
    }

    public void setUnicodeStream(int index, InputStream inputStream, int index2) throws SQLException {
    }

    public Object unwrap(Class clazz) throws SQLException {
        return null;
    }

    public boolean wasNull() throws SQLException {
        return false;
    }
}
