/*
 * Wraps the context's JDBC connection so that code written to commit and close its own connection
 * can run inside a larger transaction. Every Connection method forwards to the wrapped connection.
 * Only commit, rollback without a savepoint and close consult the flag fixed at construction and
 * skip the call when it is set. Closing the wrapper never marks it closed, and isClosed always
 * reports the wrapped connection.
 */
package oracle.apps.fnd.framework.svctester;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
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

import oracle.apps.fnd.common.WebAppsContext;

/**
 * The JDBC connection a service bean runs on when its caller asked to suppress commits: it hands
 * every call on to the connection of the given context, except that commit, rollback and close
 * do nothing while suppression is on ("Y"), so the caller keeps control of the transaction and
 * can reuse the connection for later calls.
 */
public class ServiceBeanConnection implements Connection
{
  /**
   * Fetched once in the constructor and never replaced, so every call for the wrapper's lifetime
   * goes to that one connection.
   */
  private final Connection mConnection;
  /**
   * Fixed at construction with no setter, so a wrapper cannot switch between suppressing and
   * passing through.
   */
  private final boolean mSuppressCommit;

  public ServiceBeanConnection(String suppressCommit, WebAppsContext wctx)
  {
    mConnection = wctx.getJDBCConnection();
    // A case-insensitive match on Y: "y" and "Y" turn suppression on, while null, "N" or any other
    // string pass commit, rollback and close through. equalsIgnoreCase is called on the literal,
    // so a null flag raises no exception.
    mSuppressCommit = "Y".equalsIgnoreCase(suppressCommit);
  }

  /**
   * The connection all calls are handed on to.
   */
  public Connection getConnection()
  {
    // Returns the wrapped connection itself, so calls made on it bypass the suppression of commit,
    // rollback and close.
    return mConnection;
  }

  /**
   * With suppression on, the caller's pending changes stay uncommitted until the caller commits
   * the wrapped connection itself, for example through getConnection.
   */
  public void commit() throws SQLException
  {
    if (!mSuppressCommit)
      mConnection.commit();
  }

  /**
   * A full rollback is skipped under suppression too, so an error in the bean does not discard
   * work the caller did earlier in the same transaction. Whether to roll back is left to the
   * caller.
   */
  public void rollback() throws SQLException
  {
    if (!mSuppressCommit)
      mConnection.rollback();
  }

  /**
   * Unlike rollback(), this runs whatever the flag says, and it undoes only the work done after
   * the savepoint.
   */
  public void rollback(Savepoint savepoint) throws SQLException
  {
    // Rolling back to a savepoint stays inside the caller's transaction.
    mConnection.rollback(savepoint);
  }

  /**
   * Skipping close keeps the shared connection open for the caller's later calls. A wrapper built
   * without suppression really closes the context's connection.
   */
  public void close() throws SQLException
  {
    if (!mSuppressCommit)
      mConnection.close();
  }

  /**
   * Statements are created on the wrapped connection, so their getConnection returns that
   * connection rather than this wrapper. A commit made through statement.getConnection() is
   * therefore not suppressed.
   */
  public Statement createStatement() throws SQLException
  {
    return mConnection.createStatement();
  }

  /**
   * Every statement-creating overload below forwards in the same way, and each statement is tied
   * to the wrapped connection.
   */
  public PreparedStatement prepareStatement(String sql) throws SQLException
  {
    return mConnection.prepareStatement(sql);
  }

  public CallableStatement prepareCall(String sql) throws SQLException
  {
    return mConnection.prepareCall(sql);
  }

  public String nativeSQL(String sql) throws SQLException
  {
    return mConnection.nativeSQL(sql);
  }

  /**
   * Passed straight through, so turning autocommit on would commit each statement at once even
   * while commit() is suppressed.
   */
  public void setAutoCommit(boolean autoCommit) throws SQLException
  {
    mConnection.setAutoCommit(autoCommit);
  }

  public boolean getAutoCommit() throws SQLException
  {
    return mConnection.getAutoCommit();
  }

  /**
   * Reports the wrapped connection's state, so after a suppressed close it still returns false.
   */
  public boolean isClosed() throws SQLException
  {
    return mConnection.isClosed();
  }

  public DatabaseMetaData getMetaData() throws SQLException
  {
    return mConnection.getMetaData();
  }

  public void setReadOnly(boolean readOnly) throws SQLException
  {
    mConnection.setReadOnly(readOnly);
  }

  public boolean isReadOnly() throws SQLException
  {
    return mConnection.isReadOnly();
  }

  public void setCatalog(String catalog) throws SQLException
  {
    mConnection.setCatalog(catalog);
  }

  public String getCatalog() throws SQLException
  {
    return mConnection.getCatalog();
  }

  /**
   * Isolation changes apply to the shared connection and stay in force for the caller after the
   * bean finishes.
   */
  public void setTransactionIsolation(int level) throws SQLException
  {
    mConnection.setTransactionIsolation(level);
  }

  public int getTransactionIsolation() throws SQLException
  {
    return mConnection.getTransactionIsolation();
  }

  public SQLWarning getWarnings() throws SQLException
  {
    return mConnection.getWarnings();
  }

  public void clearWarnings() throws SQLException
  {
    mConnection.clearWarnings();
  }

  public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException
  {
    return mConnection.createStatement(resultSetType, resultSetConcurrency);
  }

  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException
  {
    return mConnection.prepareStatement(sql, resultSetType, resultSetConcurrency);
  }

  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException
  {
    return mConnection.prepareCall(sql, resultSetType, resultSetConcurrency);
  }

  public Map<String, Class<?>> getTypeMap() throws SQLException
  {
    return mConnection.getTypeMap();
  }

  public void setTypeMap(Map<String, Class<?>> map) throws SQLException
  {
    mConnection.setTypeMap(map);
  }

  public void setHoldability(int holdability) throws SQLException
  {
    mConnection.setHoldability(holdability);
  }

  public int getHoldability() throws SQLException
  {
    return mConnection.getHoldability();
  }

  /**
   * Savepoints are created on the wrapped connection, which is why rollback(Savepoint) can hand
   * them back unchanged.
   */
  public Savepoint setSavepoint() throws SQLException
  {
    return mConnection.setSavepoint();
  }

  public Savepoint setSavepoint(String name) throws SQLException
  {
    return mConnection.setSavepoint(name);
  }

  public void releaseSavepoint(Savepoint savepoint) throws SQLException
  {
    mConnection.releaseSavepoint(savepoint);
  }

  public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
  {
    return mConnection.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
  }

  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
  {
    return mConnection.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
  }

  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
  {
    return mConnection.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
  }

  public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException
  {
    return mConnection.prepareStatement(sql, autoGeneratedKeys);
  }

  public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException
  {
    return mConnection.prepareStatement(sql, columnIndexes);
  }

  public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException
  {
    return mConnection.prepareStatement(sql, columnNames);
  }

  public Clob createClob() throws SQLException
  {
    return mConnection.createClob();
  }

  public Blob createBlob() throws SQLException
  {
    return mConnection.createBlob();
  }

  public NClob createNClob() throws SQLException
  {
    return mConnection.createNClob();
  }

  public SQLXML createSQLXML() throws SQLException
  {
    return mConnection.createSQLXML();
  }

  public boolean isValid(int timeout) throws SQLException
  {
    return mConnection.isValid(timeout);
  }

  public void setClientInfo(String name, String value) throws SQLClientInfoException
  {
    mConnection.setClientInfo(name, value);
  }

  public void setClientInfo(Properties properties) throws SQLClientInfoException
  {
    mConnection.setClientInfo(properties);
  }

  public String getClientInfo(String name) throws SQLException
  {
    return mConnection.getClientInfo(name);
  }

  public Properties getClientInfo() throws SQLException
  {
    return mConnection.getClientInfo();
  }

  public Array createArrayOf(String typeName, Object[] elements) throws SQLException
  {
    return mConnection.createArrayOf(typeName, elements);
  }

  public Struct createStruct(String typeName, Object[] attributes) throws SQLException
  {
    return mConnection.createStruct(typeName, attributes);
  }

  public void setSchema(String schema) throws SQLException
  {
    mConnection.setSchema(schema);
  }

  public String getSchema() throws SQLException
  {
    return mConnection.getSchema();
  }

  /**
   * abort is forwarded even under suppression, so it ends the shared connection although close
   * would not.
   */
  public void abort(Executor executor) throws SQLException
  {
    mConnection.abort(executor);
  }

  public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException
  {
    mConnection.setNetworkTimeout(executor, milliseconds);
  }

  public int getNetworkTimeout() throws SQLException
  {
    return mConnection.getNetworkTimeout();
  }

  /**
   * Both unwrap and isWrapperFor are answered by the wrapped connection alone, so this wrapper
   * never reports itself. An object obtained through unwrap does not suppress commit or close.
   */
  public <T> T unwrap(Class<T> iface) throws SQLException
  {
    return mConnection.unwrap(iface);
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException
  {
    return mConnection.isWrapperFor(iface);
  }
}
