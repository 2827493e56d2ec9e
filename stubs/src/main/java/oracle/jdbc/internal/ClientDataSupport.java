// Stand-in for the outside class oracle.jdbc.internal.ClientDataSupport: only the members this project uses; plain bodies.
package oracle.jdbc.internal;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;
import oracle.jdbc.OracleConnection;

public class ClientDataSupport extends OracleConnection {
    public ClientDataSupport() {
    }

    public void abort(Executor executor) throws SQLException {
    }

    public void clearWarnings() throws SQLException {
    }

    public Array createArrayOf(String string, Object[] objects) throws SQLException {
        return null;
    }

    public Blob createBlob() throws SQLException {
        return null;
    }

    public Clob createClob() throws SQLException {
        return null;
    }

    public NClob createNClob() throws SQLException {
        return null;
    }

    public SQLXML createSQLXML() throws SQLException {
        return null;
    }

    public Statement createStatement(int index, int index2) throws SQLException {
        return null;
    }

    public Statement createStatement(int index, int index2, int index3) throws SQLException {
        return null;
    }

    public Struct createStruct(String string, Object[] objects) throws SQLException {
        return null;
    }

    public boolean getAutoCommit() throws SQLException {
        return false;
    }

    public String getCatalog() throws SQLException {
        return null;
    }

    public Object getClientData(Object key) {
        return null;
    }

    public Properties getClientInfo() throws SQLException {
        return null;
    }

    public String getClientInfo(String string) throws SQLException {
        return null;
    }

    public int getHoldability() throws SQLException {
        return 0;
    }

    public int getNetworkTimeout() throws SQLException {
        return 0;
    }

    public String getSchema() throws SQLException {
        return null;
    }

    public int getTransactionIsolation() throws SQLException {
        return 0;
    }

    public Map getTypeMap() throws SQLException {
        return null;
    }

    public SQLWarning getWarnings() throws SQLException {
        return null;
    }

    public boolean isReadOnly() throws SQLException {
        return false;
    }

    public boolean isValid(int index) throws SQLException {
        return false;
    }

    public boolean isWrapperFor(Class clazz) throws SQLException {
        return false;
    }

    public String nativeSQL(String string) throws SQLException {
        return null;
    }

    public CallableStatement prepareCall(String string, int index, int index2) throws SQLException {
        return null;
    }

    public CallableStatement prepareCall(String string, int index, int index2, int index3) throws SQLException {
        return null;
    }

    public PreparedStatement prepareStatement(String string, int index) throws SQLException {
        return null;
    }

    public PreparedStatement prepareStatement(String string, int[] ints) throws SQLException {
        return null;
    }

    public PreparedStatement prepareStatement(String string, String[] strings) throws SQLException {
        return null;
    }

    public PreparedStatement prepareStatement(String string, int index, int index2, int index3) throws SQLException {
        return null;
    }

    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
    }

    public void removeClientData(Object key) {
    }

    public void rollback(Savepoint savepoint) throws SQLException {
    }

    public void setCatalog(String string) throws SQLException {
    }

    public void setClientData(Object cachedHandlerKey, Object value) {
    }

    public void setClientInfo(Properties properties) throws SQLClientInfoException {
    }

    public void setClientInfo(String string, String string2) throws SQLClientInfoException {
    }

    public void setHoldability(int index) throws SQLException {
    }

    public void setNetworkTimeout(Executor executor, int index) throws SQLException {
    }

    public void setReadOnly(boolean flag) throws SQLException {
    }

    public Savepoint setSavepoint() throws SQLException {
        return null;
    }

    public Savepoint setSavepoint(String string) throws SQLException {
        return null;
    }

    public void setSchema(String string) throws SQLException {
    }

    public void setTransactionIsolation(int index) throws SQLException {
    }

    public void setTypeMap(Map map) throws SQLException {
    }

    public Object unwrap(Class clazz) throws SQLException {
        return null;
    }
}
