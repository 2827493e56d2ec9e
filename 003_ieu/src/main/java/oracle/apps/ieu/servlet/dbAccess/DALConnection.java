/*
 * A java.sql.Connection that holds only a URL and builds statement objects bound to it.
 * createStatement, prepareStatement(String) and prepareCall(String) return DALStatementImpl,
 * DALPreparedStatementImpl and DALCallableStatementImpl instances that carry the URL and the SQL.
 * Transaction, metadata, catalog, savepoint, warning and extended statement methods throw
 * DALUnimplementedException, so callers must stick to those three factories. The JDBC 4 factory
 * and client-info methods do nothing and return null or false. In the code here, instances come
 * from DALDriverManager.getConnection.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.net.URL;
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

import oracle.apps.fnd.common.VersionInfo;

public class DALConnection implements Connection
{

  /* -----------------------------------------------------------
   * Constants
   * --------------------------------------------------------*/
  public static final String RCS_ID
  = "$Header: DALConnection.java 120.1 2010/11/14 04:05:19 asmith ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");


  /* -----------------------------------------------------------
   * Protected Members
   * --------------------------------------------------------*/
  protected URL m_url = null;

  /* -----------------------------------------------------------
   * Constructors
   * --------------------------------------------------------*/
  protected DALConnection(URL url) {
    // A null URL is rejected at once, so no statement is ever created without an endpoint.
    if ( url == null )
      throw new IllegalArgumentException("DALConnection<init> illegal argument");
    m_url = url;
  }

  /**
   * Each call builds a new statement bound to m_url; the connection keeps no record of the
   * statements it created.
   */
  public Statement createStatement()  throws SQLException {
    return new DALStatementImpl(m_url);
  }

  /**
   * The SQL text is stored with the URL in the new statement; nothing here parses or validates it.
   */
  public PreparedStatement prepareStatement( String sql )  throws SQLException {
    return new DALPreparedStatementImpl(m_url,sql);
  }

  /**
   * Same pattern for callable statements: the sql string goes to DALCallableStatementImpl
   * unchanged.
   */
  public CallableStatement prepareCall( String sql )  throws SQLException {
    return new DALCallableStatementImpl(m_url,sql);
  }


  /**
   * Throws on every call, so connection-level SQL translation is not available through this class.
   */
  public String nativeSQL( String str )  throws SQLException {
    throw new DALUnimplementedException("DALConnection<nativeSQL( String )>");
  }

  /**
   * Transaction control is not offered: setting or reading auto-commit, commit and rollback all
   * throw.
   */
  public void setAutoCommit( boolean b )  throws SQLException {
    throw new DALUnimplementedException("DALConnection<setAutoCommit( boolean )>");
  }

  public boolean getAutoCommit( )  throws SQLException {
    throw new DALUnimplementedException("DALConnection<getAutoCommit( )>");
  }

  public void commit( )  throws SQLException {
    throw new DALUnimplementedException("DALConnection<commit( )>");
  }

  public void rollback( )  throws SQLException {
    throw new DALUnimplementedException("DALConnection<nativeSQL( String )>");
  }

  /**
   * close throws as well, so code that closes this connection in a finally block or
   * try-with-resources must be ready to catch the exception.
   */
  public void close( )  throws SQLException {
    throw new DALUnimplementedException("DALConnection<rollback( )>");
  }

  public boolean isClosed( )  throws SQLException {
    throw new DALUnimplementedException("DALConnection<isClosed( )>");
  }

  /**
   * No metadata is available; code that inspects the connection through getMetaData gets an
   * exception.
   */
  public DatabaseMetaData getMetaData( )  throws SQLException {
    throw new DALUnimplementedException("DALConnection<getMetaData( )>");
  }

  /**
   * Read-only mode, catalog and transaction isolation can neither be set nor read.
   */
  public void setReadOnly( boolean readOnly )  throws SQLException {
    throw new DALUnimplementedException("DALConnection<setReadOnly( boolean )>");
  }

  public boolean isReadOnly( )  throws SQLException {
    throw new DALUnimplementedException("DALConnection<isReadOnly( )>");
  }

  public void setCatalog( String catalog )  throws SQLException {
    throw new DALUnimplementedException("DALConnection<setCatalog( String )>");
  }

  public String getCatalog( )  throws SQLException {
    throw new DALUnimplementedException("DALConnection<getCatalog( )>");
  }

  public void setTransactionIsolation( int level )  throws SQLException {
    throw new DALUnimplementedException("DALConnection<setTransactionIsolation(int)>");
  }

  public int getTransactionIsolation( )  throws SQLException {
    throw new DALUnimplementedException("DALConnection<getTransactionIsolation( )>");
  }



  /**
   * Warnings cannot be fetched or cleared, so callers cannot poll this connection for SQLWarning
   * chains.
   */
  public SQLWarning getWarnings( )  throws SQLException {
    throw new DALUnimplementedException("DALConnection<getWarnings( )>");
  }

  public void clearWarnings( )  throws SQLException {
    throw new DALUnimplementedException("DALConnection<clearWarnings( )>");
  }

  /**
   * Only the single-argument statement factories work. Every overload taking a result-set type,
   * concurrency, holdability, generated-key flag or column list throws.
   */
  public CallableStatement prepareCall( String sql, int resultSetType, int resultSetConcurrency ) throws SQLException {
    throw new DALUnimplementedException("DALConnection<prepareCall(String, int, int)>");
  }

  public CallableStatement prepareCall( String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability ) throws SQLException {
    throw new DALUnimplementedException("DALConnection<prepareCall(String, int, int, int)>");
  }

  public Statement createStatement( int resultSetType, int resultSetConcurrency ) throws SQLException {
    throw new DALUnimplementedException("DALConnection<createStatement(int, int )>");
  }

  public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    throw new DALUnimplementedException("DALConnection<createStatement(int, int, int)>");
  }

  /**
   * Type maps can neither be read nor replaced.
   */
  public Map getTypeMap( ) throws SQLException {
    throw new DALUnimplementedException("DALConnection<getTypeMap()>");
  }

  public void setTypeMap( Map map ) throws SQLException {
    throw new DALUnimplementedException("DALConnection<setTypeMap(Map)>");
  }

  public int getHoldability( ) throws SQLException {
    throw new DALUnimplementedException("DALConnection<getHoldability()>");
  }

  public void setHoldability( int holdability) throws SQLException {
    throw new DALUnimplementedException("DALConnection<setHoldability()>");
  }

  /**
   * Savepoints are not supported: creating one, rolling back to one or releasing one all throw.
   */
  public Savepoint setSavepoint() throws SQLException {
    throw new DALUnimplementedException("DALConnection<setSavepoint()>");
  }

  public Savepoint setSavepoint( String name ) throws SQLException {
    throw new DALUnimplementedException("DALConnection<setSavepoint(String)>");
  }

  public void rollback( Savepoint savePoint ) throws SQLException {
    throw new DALUnimplementedException("DALConnection<prepareStatement(Savepoint)>");
  }

  public void releaseSavepoint( Savepoint savePoint ) throws SQLException {
    throw new DALUnimplementedException("DALConnection<prepareStatement(Savepoint)>");
  }

  public PreparedStatement prepareStatement( String sql, int resultSetType, int resultSetConcurrency ) throws SQLException {
    throw new DALUnimplementedException("DALConnection<prepareStatement(String, int, int)>");
  }

  public PreparedStatement prepareStatement( String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability ) throws SQLException {
    throw new DALUnimplementedException("DALConnection<prepareStatement(String, int, int, int)>");
  }

  public PreparedStatement prepareStatement( String sql, int autoGeneratedKeys ) throws SQLException {
    throw new DALUnimplementedException("DALConnection<prepareStatement(String, int)>");
  }

  public PreparedStatement prepareStatement( String sql, int[] columnIndexes ) throws SQLException {
    throw new DALUnimplementedException("DALConnection<prepareStatement(String, int[])>");
  }

  public PreparedStatement prepareStatement( String sql, String[] columnNames ) throws SQLException {
    throw new DALUnimplementedException("DALConnection<prepareStatement(String, String[])>");
  }
  
  /**
   * Unlike the older methods, the JDBC 4 factories return null instead of throwing, so callers
   * must check the result.
   */
  public Struct createStruct(String typeName, Object[] attributes)
    throws SQLException {
        return null;
    }
  
  public Array createArrayOf(String typeName, Object[] elements)
    throws SQLException {
        return null;
    }

    public Clob createClob() throws SQLException {
        return null;
    }

    public Blob createBlob() throws SQLException {
        return null;
    }

    public NClob createNClob() throws SQLException {
        return null;
    }

    public SQLXML createSQLXML() throws SQLException {
        return null;
    }

    /**
     * Always reports false, whatever the timeout, so any check based on isValid treats this
     * connection as unusable.
     */
    public boolean isValid(int timeout) throws SQLException {
        return false;
    }

    /**
     * Client info is silently discarded, and the getters below return null.
     */
    public void setClientInfo(String name, String value)
        throws SQLClientInfoException {
    }

    public void setClientInfo(Properties properties) throws SQLClientInfoException {
    }

    public String getClientInfo(String name) throws SQLException {
        return null;
    }

    public Properties getClientInfo() throws SQLException {
        return null;
    }

    /**
     * Reports no wrapped interfaces, and unwrap returns null rather than throwing.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return false;
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        return null;
    }

    /**
     * The schema, abort and network-timeout methods throw, like the older unsupported calls.
     */
    public void setSchema(String schema) throws SQLException { throw new DALUnimplementedException("DALConnection<setSchema(String)>"); }
    public String getSchema() throws SQLException { throw new DALUnimplementedException("DALConnection<getSchema()>"); }
    public void abort(java.util.concurrent.Executor executor) throws SQLException { throw new DALUnimplementedException("DALConnection<abort(Executor)>"); }
    public void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws SQLException { throw new DALUnimplementedException("DALConnection<setNetworkTimeout(Executor, int)>"); }
    public int getNetworkTimeout() throws SQLException { throw new DALUnimplementedException("DALConnection<getNetworkTimeout()>"); }

}
