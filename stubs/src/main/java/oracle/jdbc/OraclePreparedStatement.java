// Stand-in for the outside class oracle.jdbc.OraclePreparedStatement: only the members this project uses; plain bodies.
package oracle.jdbc;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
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
import oracle.sql.ARRAY;
import oracle.sql.BLOB;
import oracle.sql.CLOB;
import oracle.sql.DATE;
import oracle.sql.STRUCT;
import oracle.sql.TIMESTAMP;

public class OraclePreparedStatement implements Statement, PreparedStatement {
    public OraclePreparedStatement() {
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

    public void defineColumnType(int index, int index2, int descriptionMaxSize) throws SQLException {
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

    public ResultSet executeQuery(String string) throws SQLException {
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

    public Connection getConnection() throws SQLException {
        return null;
    }

    public int getFetchDirection() throws SQLException {
        return 0;
    }

    public int getFetchSize() throws SQLException {
        return 0;
    }

    public ResultSet getGeneratedKeys() throws SQLException {
        return null;
    }

    public int getMaxFieldSize() throws SQLException {
        return 0;
    }

    public int getMaxRows() throws SQLException {
        return 0;
    }

    public ResultSetMetaData getMetaData() {
        return null;
    }

    public boolean getMoreResults() throws SQLException {
        return false;
    }

    public boolean getMoreResults(int index) throws SQLException {
        return false;
    }

    public ParameterMetaData getParameterMetaData() throws SQLException {
        return null;
    }

    public int getQueryTimeout() throws SQLException {
        return 0;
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

    public void sendBatch() throws SQLException {
    }

    public void setARRAY(int m_index, ARRAY array) {
    }

    public void setArray(int index, Array array) throws SQLException {
    }

    public void setAsciiStream(int index, InputStream inputStream) throws SQLException {
    }

    public void setAsciiStream(int index, InputStream inputStream, int index2) throws SQLException {
    }

    public void setAsciiStream(int index, InputStream inputStream, long value) throws SQLException {
    }

    public void setBLOB(int index, BLOB targetCastBlob) {
    }

    public void setBigDecimal(int index, BigDecimal userId) throws SQLException {
    }

    public void setBinaryStream(int index, InputStream inputStream) throws SQLException {
    }

    public void setBinaryStream(int index, ByteArrayInputStream byteArrayInputStream, int length) {
    }

    public void setBinaryStream(int index, InputStream inputStream, int index2) throws SQLException {
    }

    public void setBinaryStream(int index, InputStream inputStream, long value) throws SQLException {
    }

    public void setBlob(int index, InputStream inputStream) throws SQLException {
    }

    public void setBlob(int index, Blob blob) throws SQLException {
    }

    public void setBlob(int index, InputStream inputStream, long value) throws SQLException {
    }

    public void setBoolean(int index, boolean flag) throws SQLException {
    }

    public void setByte(int index, byte value) throws SQLException {
    }

    public void setBytes(int index, byte[] bytes) throws SQLException {
    }

    public void setCLOB(int index, CLOB clob) {
    }

    public void setCharacterStream(int index, Reader reader) throws SQLException {
    }

    public void setCharacterStream(int index, Reader reader, int index2) throws SQLException {
    }

    public void setCharacterStream(int index, Reader reader, long value) throws SQLException {
    }

    public void setCharacterStream(int index, StringReader stringReader, int index2) {
    }

    public void setClob(int index, Reader reader) throws SQLException {
    }

    public void setClob(int index, Clob clob) throws SQLException {
    }

    public void setClob(int index, CLOB clob1) {
    }

    public void setClob(int index, Reader reader, long value) throws SQLException {
    }

    public void setCursorName(String string) throws SQLException {
    }

    public void setDATE(int lIndex, DATE dateNow) throws SQLException {
    }

    public void setDate(int index, Date creationDate) throws SQLException {
    }

    public void setDate(int index, Date date, Calendar calendar) throws SQLException {
    }

    public void setDouble(int index, double m_entrySequence) throws SQLException {
    }

    public void setEscapeProcessing(boolean flag) throws SQLException {
    }

    public void setExecuteBatch(int nbBodyPieces) throws SQLException {
    }

    public void setFetchDirection(int index) throws SQLException {
    }

    public void setFetchSize(int index) throws SQLException {
    }

    public void setFloat(int index, float value) throws SQLException {
    }

    public void setInt(int index, int index2) throws SQLException {
    }

    public void setInt(int index, Object object) throws SQLException {
    }

    public void setLong(int index, long m_menuID) throws SQLException {
    }

    public void setLongAtName(String string, long value) {
    }

    public void setMaxFieldSize(int index) throws SQLException {
    }

    public void setMaxRows(int index) {
    }

    public void setNCharacterStream(int index, Reader reader) throws SQLException {
    }

    public void setNCharacterStream(int index, Reader reader, long value) throws SQLException {
    }

    public void setNClob(int index, Reader reader) throws SQLException {
    }

    public void setNClob(int index, NClob nClob) throws SQLException {
    }

    public void setNClob(int index, Reader reader, long value) throws SQLException {
    }

    public void setNString(int index, String string) throws SQLException {
    }

    public void setNUMBER(int index, Object applicationId) throws SQLException {
    }

    public void setNull(int iIdx, int index) throws SQLException {
    }

    public void setNull(int index, int sqlType, Object objectName) throws SQLException {
    }

    public void setObject(int i, Object appsMultiOrgArgs) throws SQLException {
    }

    public void setObject(int index, Object object, int index2) throws SQLException {
    }

    public void setObject(int index, Object object, int index2, int index3) throws SQLException {
    }

    public void setPoolable(boolean flag) throws SQLException {
    }

    public void setQueryTimeout(int index) throws SQLException {
    }

    public void setRef(int index, Ref ref) throws SQLException {
    }

    public void setRowId(int index, RowId rowId) throws SQLException {
    }

    public void setSQLXML(int index, SQLXML sqlxml) throws SQLException {
    }

    public void setSTRUCT(int m_index, STRUCT struct) {
    }

    public void setShort(int index, short value) throws SQLException {
    }

    public void setString(int lIndex, String msgId) throws SQLException {
    }

    public void setStringAtName(String string, String profileOptionValue) throws SQLException {
    }

    public void setStringForClob(int index, String strClob) {
    }

    public void setTIMESTAMP(int index, TIMESTAMP last) {
    }

    public void setTime(int index, Time time) throws SQLException {
    }

    public void setTime(int index, Time time, Calendar calendar) throws SQLException {
    }

    public void setTimestamp(int index, Timestamp timestamp) throws SQLException {
    }

    public void setTimestamp(int index, Timestamp timestamp, Calendar calendar) throws SQLException {
    }

    public void setTimestampAtName(String string, Timestamp startDate) {
    }

    public void setURL(int index, URL url) throws SQLException {
    }

    public void setUnicodeStream(int index, InputStream inputStream, int index2) throws SQLException {
    }

    public Object unwrap(Class clazz) throws SQLException {
        return null;
    }
}
