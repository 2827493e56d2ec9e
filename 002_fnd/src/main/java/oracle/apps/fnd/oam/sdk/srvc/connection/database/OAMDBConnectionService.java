package oracle.apps.fnd.oam.sdk.srvc.connection.database;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.srvc.Service;

/**
 * The OAMDBConnectionService interface defines the API for the Database Connection
 * Service.
 *
 * This is a brief explanation of the use cases of the service.
 *
 * Multiple Sessions(Browser) are serviced by the system.
 * Multiple requests(non-browser) are serviced by the system.
 *
 * Multiple database connection are maintained based on the following cases:
 * 1. Multiple sessions as yet unauthenticated(Login Screen) are serviced with some
 * default connection information.
 * 2. Multiple sessions after authentication are serviced with a connection ,exclusive
 * to the session. This type of connection is cached in the servlet context parameters
 * for the sessionID and released during session timeout/invalidate.
 * 3. Multiple sessions after authentication are serviced with an additional connection,
 * usually needed for performance. This type of connection is associated(put in a
 * blocking queue) to the session.If the session has not yet used up its "extra"
 * connection, it is granted the associated connection, else a new connection is made.
 * 4. Requests from same user as 2. and 3. are serviced by creating a new connection.
 * 5. Request from users as yet unauthenticated are serviced from a dedicated connection
 * based on some generic user information.
 *
 * <p>
 * <B>Exceptions:</B>
 * <br>
 * <li>OAMDBConnectionException- Thrown to indicate that an error occured while
 * processing any operation involving Database Connections.
 */

public interface OAMDBConnectionService extends Service {
  //---------------------------------------------------------------------------
  // Constants
  //---------------------------------------------------------------------------
  public static final String RCS_ID = "$Header: OAMDBConnectionService.java 120.2 2005/06/08 20:36:47 kplain noship $";

  /**
   * The service name
   */
  public static final String SERVICE_NAME = "oracle.apps.fnd.oam.sdk.srvc.connection.OAMDBConnectionService";

  //---------------------------------------------------------------------------
  // Methods
  //---------------------------------------------------------------------------

  /**
   * Returns a <code>Connection</code> representing the session or NULL
   * Based on owner passed, if owner is a sessionID from an authenticated user,
   * this method also removes the session from the sessionID-userID map.
   * The user is served the session from the dedicated pool.
   * If not found any in the pool, he is served any available connection or null.
   * The servlet context parameters are also checked and updated once a connection
   * is set.
   * If NULL is returned it indicates that a connection is presently not available.
   * @param call  User object associated with the connection.
   * @param ConInfo  OAMSessionInfo object having connection info.If null, a generic
   * connection is returned.
   * @return A <code>Connection</code> value
   * @exception SQLException
   * @exception OAMDBConnectionException Thrown to indicate that an error
   * occured while processing any operation involving Database Connections.
   */
  public Connection getConnection(Object owner, CpConnectInfo info) throws SQLException, OAMDBConnectionException;


  /**
   * Returns a <code>Connection</code> for the session
   * The user always gets the extra connection from the session specific dedicated pool.
   * If not found a connection in the dedicated pool, he gets null
   * @param call  User object associated with the connection.
   * @param ConInfo  OAMSessionInfo object having connection info.If null, a generic
   * connection is returned.
   * @exception SQLException
   * @exception OAMDBConnectionException Thrown to indicate that an error
   * occured while processing any operation involving Database Connections.
   */
  public Connection getExtraConnection(Object owner, CpConnectInfo info)
                                       throws SQLException, OAMDBConnectionException;

  /**
   * releases a <code>Connection</code> back for the session and releases a
   * <code>connection</code> to the pool if the connection is associated(by
   * sesionId) as the extra connection to the session.
   * The user always tries to put the extra connection back into the session specific
   * dedicated pool.
   * If not able to, it returns the connection to shared pool.
   * @param pConnection  connection that is to be returned.
   * @param call  User object associated with the connection.
   * @param ConInfo  OAMSessionInfo object having connection info.
   * @exception SQLException
   * @exception OAMDBConnectionException Thrown to indicate that an error
   * occurred while processing any operation involving Database Connections.
   */
  public void returnConnection(Connection pConnection, Object owner, CpConnectInfo info)
                                          throws SQLException, OAMDBConnectionException;

  /**
   * releases a <code>extra Connection</code> from the session.
   * @param call  User object associated with the connection.
   * @param ConInfo  OAMSessionInfo object having connection info.
   * @exception SQLException
   * @exception OAMDBConnectionException Thrown to indicate that an error
   * occurred while processing any operation involving Database Connections.
   */
  public void releaseExtraConnection(Connection pConnection,Object call, CpConnectInfo info)
                                throws SQLException, OAMDBConnectionException;

  /**
   * Closes/releases a <code>Connection</code> or <code>connection</code> from
   * to the pool if the connection is associated(by
   * sesionId) as the extra connection to the session.
   * The user always tries to put the extra connection back into the session specific
   * dedicated pool.
   * If not able to, it tries to release the connection.
   * @param call  User object associated with the connection.
   * @param ConInfo  OAMSessionInfo object having connection info.
   * @exception SQLException
   * @exception OAMDBConnectionException Thrown to indicate that an error
   * occurred while processing any operation involving Database Connections.
   */
  public void releaseConnection(Object call, CpConnectInfo info)
                throws SQLException, OAMDBConnectionException;

  /**
   * Closes/releases all the remaining <code>Connection</code> from
   * to the pool as well as the extra connection to the session.
   * <p> This would be handy for sessions to release their connection when
   * a authentication is suspected as a failure. As well when a session
   * is terminated by the container (servlet). In either case, the session
   * and connection should be deleted, if not all traceable, by the time this
   * is called.
   * @exception SQLException
   * @exception OAMDBConnectionException Thrown to indicate that an error
   * occurred while processing any operation involving Database Connections.
   */
  public void releaseAllConnections() throws SQLException, OAMDBConnectionException;
  
}
