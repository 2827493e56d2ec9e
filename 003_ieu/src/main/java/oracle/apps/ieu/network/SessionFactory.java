/*
 * Entry point for creating client Sessions. createSession(ConnectionInfo, String) checks the info,
 * fills in "HTTP" when no protocol is set, looks up the factory registered for that protocol in
 * ProtocolMap and delegates to it. The single instance is built when the class loads and holds no
 * state, so all callers share it. The server-side createSession variant is not served here and
 * always throws.
 */
package oracle.apps.ieu.network;

import java.io.OutputStream;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.http.SocketWrapper;

/**
 * Singleton factory which hands the creation of a Session over to the
 * factory registered for the requested protocol.
 */
class SessionFactory implements SessionFactoryInterface
{
    public static final String RCS_ID="$Header: SessionFactory.java 120.0 2005/06/02 16:02:15 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");


    /** Singleton instance of the SessionFactory. */
    private static SessionFactory s_instance = new SessionFactory();

    /** Private constructor - no one else can construct a SessionFactory object */
    private SessionFactory()
    {
    }

  /**
   * Returns the singleton instance of the SessionFactory.
   * @return the SessionFactory instance.
   */
  public static SessionFactory getInstance()
  {
    return s_instance;
  }

    /**
     * Returns the actual Session object.
     * @param connInfo ConnectionInfo specifying the Session.
     * @param wireName LID against which this Session is mapped in the wire.
     * @exception ProtocolException if no factory exists for the protocol
     */
    public Session createSession (ConnectionInfo connInfo, String wireName)
            throws AmlException
    {

        // A null info is rejected before any lookup.
        if (connInfo == null)
        {
            throw new AmlException ("Unable to create Session: null ConnectionInfo oject");
        }

        // If the protocol is not specified default it to http
        if (connInfo.m_Protocol == null)
           connInfo.m_Protocol = "HTTP" ;

        SessionFactoryInterface factory = ProtocolMap.getFactory(connInfo.m_Protocol);

        // A protocol with no registered factory, for example "FTP" if none is mapped, ends in
        // ProtocolException.
        if (factory == null)
        {
            throw new ProtocolException("Invalid Protocol specified: " + connInfo.m_Protocol);
        }

        // We have the right Session Factory.
        // Leave it up to it to create the correct type of session
        return factory.createSession(connInfo, wireName);
    }

    /**
     * This interface is not meant to be called on this factory.
     */
    public Session createSession(ConnectionInfo connInfo, SocketWrapper client, OutputStream out, SessionId sessionId) throws AmlException
    {
        // Every call fails, whatever the arguments.
        throw new AmlException("Interface not supported by this Factory class");
    }

  /**
   * Provides the right protocol that this class supports.
   * @return the protocol that this class supports.
   */
  public String  getProtocol()
  {
    return "";
  }

}
