package oracle.apps.ieu.network;

import java.io.OutputStream;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.http.SocketWrapper;

/**
 * Factory object that creates appropriate sessions for HTTP
 */
class HttpSessionFactory implements SessionFactoryInterface
{
    public static final String RCS_ID =
      "$Header: HttpSessionFactory.java 120.0 2005/06/02 15:54:02 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network" );

  /**
   * The instance of this Factory object.
   */
  protected static HttpSessionFactory s_instance;

  /**
   * Built when the class loads, so getInstance never returns null.
   */
  static
  {
    s_instance = new HttpSessionFactory();
  }

  /**
   * Constructor.  No instance allows direct instantiation.
   */
  private HttpSessionFactory()
  {
  }

  /**
   * Returns The instance of the HttpSessionFactory.
   * @return The HttpSessionFactory object
   */
  protected static SessionFactoryInterface getInstance()
  {
    return s_instance;
  }

  /**
   * Create a new client Session for the specified URI.
   *
   * @param connInfo ConnectionInfo pertaining to the current connection.
   * @param uri The URI of the request.
   * @exception AmlException Unable to create Session.
   */
  public Session createSession(ConnectionInfo connInfo, String uri) throws AmlException
  {
    // Each new session is put in SessionTable under its id before it is returned.
    // HttpSession.cleanup removes it again.
    SessionId sessionId = new SessionId(connInfo.m_ServerHost, uri, -1);

    // Create a new client session from the calling session.
    HttpClientSession session = new HttpClientSession(connInfo, sessionId);

    // Cache this Session.
    SessionTable.put(sessionId, session);

    return session;
  }

  /**
   * Creates a connection context.
   */
  public Session createSession(ConnectionInfo connInfo, SocketWrapper connection,
       OutputStream os, SessionId sessionId) throws AmlException
  {
    // Create a new connection context.
    HttpServerSession session = new HttpServerSession(connInfo, connection, os, sessionId);

    // CACHE this Session.
    SessionTable.put(sessionId, session);

    return session;
  }

  /**
   * Return the protocol for this connection
   *
   * @return String Returns the protocol name of this connection.
   */
  public String getProtocol()
  {
    // Fixed protocol name for every session this factory makes.
    return "HTTP";
  }
}
