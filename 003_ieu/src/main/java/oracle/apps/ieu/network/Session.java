/*
 * Defines what a Session offers to this package's dispatchers and factories. It sends
 * CallbackMethod calls and CommControl messages, and exposes its SessionId, ConnectionInfo and
 * server entry point. It can have its dispatcher or socket replaced, and it ends through shutdown
 * or cleanup. ServerSideDispatcher relies on it to return results, answer keep-alives and pings,
 * report listener failure and hold the ping response queue.
 */
package oracle.apps.ieu.network;

import java.io.IOException;
import java.io.OutputStream;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.http.HttpRequest;
import oracle.apps.ieu.network.http.SocketWrapper;

/**
 * Provides the interface for all classes implementing a Session. A server
 * instantiates a Session at handshake, where a client instantiates a
 * Session when requesting to create one or retrieving an existing
 * session.
 *
 */
public interface Session
{
    public static final String RCS_ID="$Header: Session.java 120.0 2005/06/02 15:56:30 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");


    /**
     * Performs an cleanup which are required in cases when the Session
     * is not closed properly.
     */
    public void cleanup();

    /**
     * Provides the implementation of the method which invokes a remote object
     * by sending a RemoteMethod to it.
     */
    public Object invokeRemoteMethod(CallbackMethod remoteMethod) throws IOException;

  /**
  * Provides a method which sets the server entrypoint for requesting the
  * services.
  */
  public void setServerEntryPoint(UwqRemoteRef obRef);

  /**
  * Provides the server entrypoint to this service class, for the
  * receiving dispatcher to identify the target of a RemoteMethod object.
  * @return the entrypoint object supported.
  */
  public UwqRemoteRef getServerEntryPoint();

    /**
     * Its m_remoteId and m_uid name the dispatcher thread, and m_remoteId identifies a closing
     * session in the close event.
     */
    public SessionId getSessionId();
    public void reconnect(SocketWrapper client, OutputStream out) throws AmlException;
    public String getLocalId();
    /**
     * Called by ServerSideDispatcher when its read loop ends with an IOException.
     */
    public void notifyListenerFailure(IOException exception);

    /**
     * Returns the 'reverse HTTP' URI represented by this session.
     */
    public String  getURI (boolean isSecure);

    /**
   * Used by the ServerWire to pass the Http request to the connection
   * supporting the Session, which was created by the same driver.
   */
    public void resetDispatcher(SocketWrapper client, HttpRequest httpHttpRequest) throws AmlException;
    /**
     * Called by the dispatcher on CLOSE, and on TIMEOUT when the session timeout is not zero.
     */
    public void shutdown();

    /**
     * Method used by Driver during registration to link in LCA. Returns the
     * RemoteCallback for the corresponding stub.
     */
    public RemoteCallbackStub linkRemoteObject(UwqRemoteObject lcaObject) throws AmlStubException, InvalidRefException ;

    /**
     * The dispatcher reads m_SessionTimeout from it to decide whether a TIMEOUT request is
     * honoured.
     */
    public ConnectionInfo getConnectionInfo();

    /**
     * Used by the dispatcher to answer KEEPALIVE and PING messages; its IOException propagates to
     * the caller.
     */
    public void sendCommControl(CommControl control) throws IOException;

    /**
     * Returns true if the Session has already ended.
     */
    public boolean isClosed();

    public void setResponseQueue(SyncResponseQueue responseQueue);
    public long getCloseTime();
    /**
     * May return null; the dispatcher then creates a SyncResponseQueue and passes it to
     * setResponseQueue before queuing a PING_RESPONSE.
     */
    public SyncResponseQueue getResponseQueue();

  /**
  * Checks that the connection is still alive.
  */
  public boolean checkConnection();

  /**
  * generate a call identifier for a synchronous call
  */
  public long genSyncCallId();

}
