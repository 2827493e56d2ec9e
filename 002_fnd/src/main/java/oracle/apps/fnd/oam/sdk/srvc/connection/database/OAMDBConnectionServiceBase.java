package oracle.apps.fnd.oam.sdk.srvc.connection.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException;
import oracle.apps.fnd.oam.sdk.srvc.connection.OAMConNotifier;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Keeps one connection per CpConnectInfo in a static table shared by all instances. There is no
 * pool: getConnection and getExtraConnection return the same stored connection.
 */
public class OAMDBConnectionServiceBase implements OAMDBConnectionService
{
    // RCS constant
    public static final String    RCS_ID = "$Header: OAMDBConnectionServiceBase.java 120.1 2008/01/10 16:19:37 mwest ship $";

  /**
   * Static debug flag Value of 0 disables debugging.
   */
  public static int DEBUG_LEVEL = 0;

  /**
   * Hashtable containing the connections as CpConnectInfo keys,Connection values.
   */
    protected static Hashtable m_connectionsTable = new Hashtable();

  public final static String clNm = "oracle.apps.fnd.oam.sdk.srvc.connection." +
                                    "database.OAMDBConnectionServiceBase";
  //---------------------------------------------------------------------------
  // Methods
  //---------------------------------------------------------------------------

  /**
   * Returns the <code>Connection</code> stored for the given connection info,
   * with auto-commit turned off.
   * @param owner  User object associated with the connection.
   * @param info  connection info the connection was stored under.
   * @return A <code>Connection</code> value
   * @exception SQLException
   * @exception OAMDBConnectionException.
   */
  public Connection getConnection(Object owner, CpConnectInfo info)
                                 throws SQLException, OAMDBConnectionException{
    // The key is the CpConnectInfo returned by initConnection; with no entry for info the lookup
    // yields null.
    Connection lConn = (Connection)m_connectionsTable.get(info);
    if (lConn == null)
      return null;
    // Auto-commit is turned off on every call in case a caller turned it on, so callers must
    // commit or roll back themselves.
    lConn.setAutoCommit(false);
    return lConn;
  }

  /**
   * Returns the <code>Connection</code> stored for the given connection info,
   * with auto-commit turned off.
   * @param call  User object associated with the connection.
   * @param info  connection info the connection was stored under.
   * @exception SQLException
   * @exception OAMDBConnectionException
   */
  public Connection getExtraConnection(Object call,CpConnectInfo info)
                               throws SQLException, OAMDBConnectionException{
    // This is the same connection getConnection returns, so both share one transaction.
    Connection lConn = (Connection)m_connectionsTable.get(info);
    if (lConn == null)
      return null;
    lConn.setAutoCommit(false);
    return lConn;
  }

  /**
   * Does nothing; connections stay in the table until released.
   * @param pConnection  connection that is to be returned.
   * @param call  User object associated with the connection.
   * @param info  connection info.
   * @exception SQLException
   * @exception OAMDBConnectionException.
   */
  public void returnConnection(Connection pConnection,Object call, CpConnectInfo info)
                                throws SQLException, OAMDBConnectionException{
  }

  /**
   * Closes the given extra connection unless it is the connection stored for info.
   * @param pConnection  connection that is to be closed.
   * @param call  User object associated with the connection.
   * @param info  connection info.
   * @exception SQLException
   * @exception OAMDBConnectionException
   */
  public void releaseExtraConnection(Connection pConnection,Object call, CpConnectInfo info)
                                throws SQLException, OAMDBConnectionException{
    final String methodName = clNm + ".releaseExtraConnection";
    // The stored connection is shared with getConnection, so it stays open until
    // releaseConnection closes it.
    if (pConnection != m_connectionsTable.get(info))
      pConnection.close();
  }

 /**
   * Notifies the listeners of the connection stored for the given connection
   * info, closes it and removes it from the table.
   * @param call  User object associated with the connection.
   * @param info  connection info the connection was stored under.
   * @exception SQLException
   * @exception OAMDBConnectionException
   */
  public void releaseConnection(Object call, CpConnectInfo info)
                 throws SQLException, OAMDBConnectionException{
     final String methodName = clNm + ".releaseConnection";
     Connection lConn = (Connection)m_connectionsTable.get(info);
     if ( lConn !=  null ){
          // Listeners run while the connection is still open. If close throws, the entry stays in
          // the table.
          OAMConNotifier.notifyListnerToReleaseConnection(lConn);
          lConn.close();
          m_connectionsTable.remove(info);
          Logger.println(methodName,"Closed Connection", DEBUG_LEVEL);
     }else{
         Logger.println(methodName,"No Connection found for user ", DEBUG_LEVEL);
     }
  }


  /**
   * Closes/releases all the remaining <code>Connection</code>s in the table.
   * @exception SQLException
   * @exception OAMDBConnectionException.
   */
  public void releaseAllConnections()
         throws SQLException, OAMDBConnectionException{
      // Hashtable enumerations are not fail-fast, so removing entries in releaseConnection during
      // this loop does not throw. A failure is logged and the loop goes on with later connections.
      Enumeration keys = m_connectionsTable.keys();
      if (keys != null){
         while (keys.hasMoreElements()){
              CpConnectInfo lkey = (CpConnectInfo )keys.nextElement();
              // The owner argument is not used by releaseConnection, so null is passed.
              try{
                releaseConnection(null,lkey);
              }catch (Exception e){
                Logger.println(e,3);
              }
         }
      }

  }
  /**
   * Clean up method that must be called when a service is being stopped
   */
  public void cleanup() {
     // Errors are logged and not rethrown, so stopping the service continues.
     try{
       releaseAllConnections();
     }catch (Exception e){
      Logger.println(e,3);
     }
  }

  /**
   * Service initialization.
   *
   * @param config
   */
  public void initialize(ServletConfig config)
                  throws Exception {
  }


  /**
   * Service initialization.
   *
   * @param config
   */
  public void initialize(ServletContext config)
                  throws Exception {
  }
/**
   * Creates a Jdbc connection and stores it under a new CpConnectInfo.
   * format "jdbc:oracle:thin:@<host>:<port>:<sid>"
   *
   * @param pDatabase - the database string
   * @param pUser    - User
   * @param pPassword - password
   * @param conURL - the JDBC URL
   * @return the connection info the new connection is stored under
   */
  public CpConnectInfo initConnection(String pDatabase, String pUser, String pPassword,String conURL)
                  throws ClassNotFoundException, SQLInvalidCredentialsException,
                         SQLException
  {
    Object call       = null;

    // The connection is opened before the key is made; if this throws, nothing is stored.
    Connection conn   = createConnection( pUser, pPassword, conURL  );
    CpConnectInfo lConInfo = createCpConnectInfo(pDatabase, pUser, pPassword,conURL);
      // Each call opens a new connection and stores it under a new key.
      m_connectionsTable.put(lConInfo,conn); // assoc connection the User.
      Logger.println ("**CREATED NEW DATABASE CONNECTION**", DEBUG_LEVEL);

    return lConInfo;
  }

  /**
   * createConnection
   *
   * @param pUser
   * @param pPassword
   * @param dbUrl
   * @return The newly created Connection
   */
  protected Connection createConnection( String pUser, String pPassword,
                                         String dbUrl )
      throws ClassNotFoundException, SQLException, SQLInvalidCredentialsException  {
    // Loads the Oracle driver so DriverManager can find it; throws ClassNotFoundException if it is
    // not on the classpath.
    Class.forName("oracle.jdbc.OracleDriver");
    Connection rConn = null;

    rConn = DriverManager.getConnection ( dbUrl , pUser, pPassword );
    // New connections start with auto-commit off.
    rConn.setAutoCommit( false );

    return rConn;
  }

  /**
   * Create the CpConnectInfo object
   *
   * @param pDatabase
   * @param pUser
   * @param pPassword
   * @param pConUrl
   * @return
   */
  public CpConnectInfo createCpConnectInfo(String pDatabase, String pUser, String pPassword,String pConUrl)
  {
      CpConnectInfo conInfo = new CpConnectInfo(pConUrl,pDatabase,pUser,pPassword,null,
                                                    null,null,null,null,null,null,pConUrl,null);

    return conInfo;
  }


  /**
   * The table is static, so this closes connections stored through any instance.
   */
  protected void finalize(){
    try{
        Logger.println("OAMDBConnectionService.finalize: ", "Closed Connection", DEBUG_LEVEL);
        releaseAllConnections();
     }catch (Exception e){
      Logger.println(e,3);
     }
  }

  /**
   * Build a thin driver JDBC URL for a particular database.
   *
   * @param pDbConnectString
   *
   * @return
   */
  public static String createJDBCThinURL(String pDbConnectString){
    StringBuffer urlBuffer = new StringBuffer();
    // The connect string is appended unchanged, e.g. "dbhost:1521:ORCL" gives
    // "jdbc:oracle:thin:@dbhost:1521:ORCL".
    urlBuffer.append("jdbc:oracle:thin:@").append(
        pDbConnectString
        );
    return urlBuffer.toString();
  }
  /**
   * Set the schema for a connection
   *
   * @param conn
   * @param schema
   *
   * @throws SQLException
   */
  public static void setSchema(Connection conn, String schema)
                 throws SQLException
  {
    // A null schema leaves the session as it is.
    if (schema == null)
      return;

    StringBuffer buf = new StringBuffer("alter session set current_schema = ");
    buf.append(schema);

    PreparedStatement pstmt = null;
    try
    {
      pstmt = conn.prepareStatement(buf.toString());
      pstmt.execute();

      Logger.println("DBCONN: Set the current schema to " + schema, DEBUG_LEVEL);
    }
    catch (SQLException e)
    {
      Logger.println (e, 3);
      throw e;
    }
    finally
    {
      // A failure to close the statement is ignored so it cannot hide an exception from execute.
      try
      {
        if (pstmt != null)
          pstmt.close();
      }
      catch (SQLException se)
      {
      }
    }
  }

  public void removeConnectionUser(Object call,CpConnectInfo info)
                                 throws SQLException, OAMDBConnectionException{
     releaseConnection(call, info);
     m_connectionsTable.remove(info);
  }
}
