/*
 * Contract for per-protocol Session factories, which ProtocolMap returns by protocol and
 * SessionFactory delegates to. One method opens a session toward a server wire name. The other
 * builds a server-side session around an accepted client socket, its output stream and a
 * SessionId.
 */
package oracle.apps.ieu.network;

import java.io.OutputStream;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.http.SocketWrapper;

/**
 * Interface implemented by the factories which create Session objects
 * for a protocol.
 */
public interface SessionFactoryInterface
{
    public static final String RCS_ID="$Header: SessionFactoryInterface.java 120.0 2005/06/02 15:44:27 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");


    /**
     * Use this factory to create a session with a server LID specified.
     */
    public Session createSession(ConnectionInfo connInfo, String wireName)
        throws AmlException;

    /**
     * Create a session on the server with the client socket and OutputStream.
     */
    public Session createSession(ConnectionInfo connInfo, SocketWrapper client, OutputStream out, SessionId sessionId) throws AmlException;

  /**
   * Provides the right protocol that this class supports.
   * @return the protocol that this class supports.
   */
  public String  getProtocol();

}
