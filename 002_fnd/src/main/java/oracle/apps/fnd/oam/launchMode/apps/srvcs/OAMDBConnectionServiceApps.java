/*
 * Hands out, returns and releases database connections cached per CpConnectInfo in the base class
 * table m_connectionsTable. initConnection opens a JDBC connection through createConnection,
 * builds its key with createCpConnectInfo and caches it, while setConnection caches whatever
 * object a caller supplies. Each get, return and release method first looks at the cached entry: a
 * plain Connection sends the call to the base class, and anything else is cast to ICXSessionUtil
 * and served by it. releaseAllConnections empties the table, whether it is called directly or
 * reached through cleanup or finalize.
 */
package oracle.apps.fnd.oam.launchMode.apps.srvcs;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException;
import oracle.apps.fnd.oam.sdk.srvc.connection.database.OAMDBConnectionException;
import oracle.apps.fnd.oam.sdk.srvc.connection.database.OAMDBConnectionServiceBase;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.util.ICXSessionUtil;

/**
 * Database connection service for Apps mode. The cache m_connectionsTable is keyed by
 * CpConnectInfo. Its values are ICXSessionUtil entries from setConnection or plain Connection
 * entries from initConnection; each method hands a plain Connection entry to the base class.
 */
public class OAMDBConnectionServiceApps extends OAMDBConnectionServiceBase {
    public static final String RCS_ID = 
      "$Header: OAMDBConnectionServiceApps.java 120.1 2008/01/10 16:52:57 jdoe ship $";
  
  public static final String clNm =
    "oracle.apps.fnd.oam.sdk.srvc.connection.database.OAMDBConnectionServiceApps";
  /**
   * Log level passed to Logger by initConnection and finalize; it is public and not final, so it
   * can be changed at run time.
   */
  public static int DEBUG_LEVEL = 0;

  public Connection getConnection(Object session, CpConnectInfo connectInfo) throws SQLException,
                                                                                    OAMDBConnectionException 
  {
    try 
    {
      // The catch below wraps every exception, so any failure reaches the caller as
      // OAMDBConnectionException. This includes a SQLException from the base class and a
      // ClassCastException from an entry of another type.
      if (this.m_connectionsTable.get(connectInfo) instanceof Connection)
        return super.getConnection(session, connectInfo);
      // A missing entry gives null here; the NullPointerException is caught below and rethrown
      // as OAMDBConnectionException.
      ICXSessionUtil icxCon = (ICXSessionUtil)this.m_connectionsTable.get(connectInfo);
      return icxCon.getJDBCConFromICXSession();
    }
    catch (Exception e) 
    {
      throw new OAMDBConnectionException("Failed to get connection-",e);
    }
  }


  public Connection getExtraConnection(Object session, CpConnectInfo connectInfo) throws SQLException,
                                                                                         OAMDBConnectionException 
{
  try 
  {
    // Same dispatch as getConnection, but for an additional connection; a missing or unexpected
    // entry also surfaces as OAMDBConnectionException through the catch below.
    if (this.m_connectionsTable.get(connectInfo) instanceof Connection)
      return super.getExtraConnection(session, connectInfo);
    ICXSessionUtil icxCon = (ICXSessionUtil)this.m_connectionsTable.get(connectInfo);
    return icxCon.getExtraJDBCConFromICXSession();
  }
  catch (Exception e) 
  {
    throw new OAMDBConnectionException("Failed to get connection-",e);
  }
}

  public void releaseConnection(Object session, CpConnectInfo connectInfo) throws SQLException,
                                                                                      OAMDBConnectionException 
  {
// Release the main connection and drop it from the cache.
      String methodName = clNm + ".releaseConnection";
    // A null key is ignored without logging, before the table is touched.
    if (connectInfo == null)
    {
    return;
    }
    if (this.m_connectionsTable.get(connectInfo) instanceof Connection)
    {
    // The base class handles a plain Connection entry, so the removal and log line below are
    // skipped on this path.
    super.releaseConnection(session, connectInfo);
    return;
    }
    ICXSessionUtil icxCon = (ICXSessionUtil)this.m_connectionsTable.get(connectInfo);
    if (icxCon != null)
    {
    icxCon.releaseConnection();
    }
    // Runs whether or not an ICXSessionUtil was found, so after this call the key is gone from the
    // table.
    m_connectionsTable.remove(connectInfo);
    Logger.println(methodName,  " Done", 1);
  }

  public void returnConnection(Connection con, Object session, CpConnectInfo connectInfo) throws SQLException,
                                                                                                   OAMDBConnectionException {
    String methodName = clNm + ".returnConnection";

    if (this.m_connectionsTable.get(connectInfo) instanceof Connection)
    {
    super.returnConnection(con, session, connectInfo);
    return;
    }
    // On this path the entry stays cached, unlike in releaseConnection, so a later getConnection
    // with the same key reaches the same ICXSessionUtil.
    ICXSessionUtil icxCon = (ICXSessionUtil)this.m_connectionsTable.get(connectInfo);
    if (icxCon != null)
    {
    icxCon.returnConnection();
    }  
    else
    {
    //should not happen
    m_connectionsTable.remove(connectInfo);
    Logger.println(methodName,  " Unusal case - ICXSessionUtil doesn't exist.", 1);
    } 
  }

  public void releaseExtraConnection(Connection con, Object session, CpConnectInfo connectInfo) throws SQLException,
                  OAMDBConnectionException {
    String methodName = clNm + ".returnConnection";
    if (this.m_connectionsTable.get(connectInfo) instanceof Connection)
    {
    super.releaseExtraConnection(con, session, connectInfo);
    return;
    }
    ICXSessionUtil icxCon = (ICXSessionUtil)this.m_connectionsTable.get(connectInfo);
    // No null check precedes this call, so a key with no cached entry ends in a
    // NullPointerException thrown to the caller rather than an OAMDBConnectionException.
    icxCon.returnExtraConnection();

  }


  public void releaseAllConnections() throws SQLException, OAMDBConnectionException {
    Logger.println(clNm, "releaseAllConnections called", 0);


    // Cached values may be an ICXSessionUtil or a Connection. A release that throws is logged and
    // the loop goes on, so every entry is released and the table is cleared.
    Enumeration enu = m_connectionsTable.elements();
    while (enu.hasMoreElements()) {
      Object entry = enu.nextElement();
      try {
        if (entry instanceof ICXSessionUtil) {
          ((ICXSessionUtil)entry).releaseConnection();
        } else if (entry instanceof Connection) {
          ((Connection)entry).close();
        }
      } catch (Exception e) {
        Logger.println(e, 3);
      }
    }
    // The table is cleared once after the loop, instead of entry by entry while it is being
    // enumerated.
    m_connectionsTable.clear();
  }

  /**
   * Stores con under connectInfo and replaces any earlier entry for that key. The get methods cast
   * any entry that is not a Connection to ICXSessionUtil, so an object of another type makes
   * getConnection fail with OAMDBConnectionException.
   */
  public void setConnection(Object con, CpConnectInfo connectInfo) throws SQLException,
                                                                               OAMDBConnectionException 
{
    Logger.println(clNm, "setConnection called", 0);
    m_connectionsTable.put(connectInfo, con);
  }

  // Cleanup routine - releases all cached connections
  public void cleanup() {
    try {
      releaseAllConnections();
    } catch (Exception e) {
      // Failures are logged at level 3 and never reach the caller.
      Logger.println(e, 3);
    }
  }

  /**
   * Both initialize overloads only pass the servlet config or context on to the base class.
   */
  public void initialize(ServletConfig sc) throws Exception {
    super.initialize(sc);

  }

  public void initialize(ServletContext sc) throws Exception {
    super.initialize(sc);

  }


  /**
   * The connection is opened first, so a missing driver or a failed login propagates before
   * anything is cached. The returned CpConnectInfo is the key callers pass to the get and release
   * methods.
   */
  public CpConnectInfo initConnection(String key, String userName, String password,
                                         String driverUrl)
      throws ClassNotFoundException, SQLInvalidCredentialsException, SQLException
  {

    // Create database connection
    Connection conn = createConnection(userName, password, driverUrl);

    CpConnectInfo cpConInfo =
      createCpConnectInfo(key, userName, password, driverUrl);

    // add connection to table
    m_connectionsTable.put(cpConInfo, conn);
    // Debug message
    Logger.println("**CREATED NEW DATABASE CONNECTION**", DEBUG_LEVEL);
    return cpConInfo;
  }

  protected Connection createConnection(String userName, String password, String driverUrl)
      throws ClassNotFoundException, SQLException, SQLInvalidCredentialsException
  {
    // Loads the Oracle JDBC driver class by name so DriverManager can find it; if the driver is
    // absent, ClassNotFoundException is thrown here.
    Class.forName("oracle.jdbc.OracleDriver");

    Connection conn = DriverManager.getConnection(driverUrl, userName, password);
      // Disable auto commit so that commits/rollbacks must be called explicitly.

      conn.setAutoCommit(false);

      return conn;
  }


  /**
   * driverUrl fills both the sid slot and the JDBC URL slot, key becomes the ctx value, and every
   * other field is null.
   */
  public CpConnectInfo createCpConnectInfo(String key, String userName,
                                                 String password, String driverUrl) {
    return new CpConnectInfo(driverUrl, // sid
                             key, // ctx
                             userName, // un
                             password, // pw
                             null, // tns
                             null, // ta
                             null,  // tnsna
                             null,  // osuNm
                             null,  // osuPw
                             null,  // orauser
                             null,  // orapass
                             driverUrl,  // JDBCdrvr (jdbcurl)
                             null);    // jdbcdrvr (base class)
}

  /**
   * Called by the garbage collector once the service is unreachable. It logs before releasing, so
   * the message appears even when the release fails, and any exception is only logged.
   */
  protected void finalize() {
    try {
      Logger.println("OAMDBConnectionService.finalize: ", "Closed Connection",DEBUG_LEVEL);
      releaseAllConnections();
    } catch (Exception e) {
      Logger.println(e, 3);
    }
  }


}
