package oracle.apps.ieu.network;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.http.SocketWrapper;

/**
 * Class that encapsulates state that is common to both the
 * session sharer (jsp) and session client.
 */
public abstract class HttpSession implements Session
{
    /**
     * Evaluated once, when the class loads.
     */
    public static final String RCS_ID =
      "$Header: HttpSession.java 120.0 2005/06/02 15:47:43 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network" );

  /**
   * The tcp connection created for push only conversations.
   */
  protected SocketWrapper m_pushConnection;

  /**
   * Object that represents the uniquely identifiable features of a Session.
   */
  protected SessionId m_sessionId;

  /**
   * Attributes of this HTTP connection.
   */
  protected ConnectionInfo m_connectionInfo;

  /**
   * References the Server EntryPoint Object.
   */
  protected UwqRemoteRef m_serverEntryPoint = null;


  /**
   * References all remote objects that are linked to this session.
   */
  protected Hashtable m_objectLinks = null;

  /**
   * A queue that stores incoming synchronous response messages for the
   * session, and ping CommControl messages being sent out for keep alive.
   */
  protected SyncResponseQueue m_syncResponseQueue = null;

  /**
   * We need a dispatcher so we can handle incoming callbacks.
   */
  protected Dispatcher m_dispatcher;

  /**
   * The min ID value for the calls sent on a session.
   */
  protected long m_syncCallId = 1;

  /**
   * Time at which this session was closed.
   */
  protected long m_closeTime = 0;

  /**
   * Return a unique, per server.session pair, identifier to send with a
   * synchronous call.
   * Note: This method assumes that a single lock is assigned per session
   * so that no other synchronization on genSyncCallId is required.
   */
  public synchronized long genSyncCallId()
  {
    // Pre-increment, so the first id handed out is 2 and ids only rise. The method lock means two
    // callers never get the same value.
    return ++m_syncCallId;
  }

  /**
   *  Get the close time of the session.
   */
  public long getCloseTime()
  {
      return m_closeTime;
  }

  /**
   * Get the ConnectionInfo object.
   * @return the ConnectionInfo object of the session
   */
  public ConnectionInfo getConnectionInfo()
  {
      return m_connectionInfo;
  }

  /**
   * Get the SessionId object.
   * @return the SessionId object of the session
   */
  public SessionId getSessionId()
  {
      return m_sessionId;
  }

  /**
   * Set the server-side entry point to this Service.
   */
  public void setServerEntryPoint(UwqRemoteRef ro)
  {
    synchronized(this)
    {
      m_serverEntryPoint = ro;
    }
  }

  /**
   * Get the server-side entry point to this Service.
   */
  public UwqRemoteRef  getServerEntryPoint()
  {
      return m_serverEntryPoint;
  }

  /**
   * Get the session's local id.
   */
  public String getLocalId()
  {
      // Needs m_sessionId to be set, as do getURI and cleanup's log line.
      return m_sessionId.m_localId;
  }

  /**
   * Forms  URI to the JSP.
   *
   * @param send boolean indicating whether to push or get messages
   * from the JSP
   */
  public String getURI(boolean send)
  {
      // For a send with local id A and uid 7 this gives "/?action=post&agent-id=A&session-uid=7".
      StringBuffer buf = new StringBuffer();
      buf.append("/");
      buf.append(send ? "?action=post" : "?action=get");
      buf.append("&agent-id=");
      buf.append(m_sessionId.m_localId);
      buf.append("&session-uid=");
      buf.append(m_sessionId.m_uid);

      return buf.toString();
  }

  /**
   * Prepare this session to be cleaned up, by deregistering from any active
   * linked remoteObjects and register as released.
   */
  public synchronized void cleanup()
  {
    if ((SjmLog.s_logLevel & 1) == 1)
      SjmLog.write((short) 1, "HttpSession.cleanup " +
          "Session: " + m_sessionId);

    // close the connections before releasing the linked remote objects.
    closeConnections();

    // A free() that fails is logged and the loop goes on, so one bad object does not stop the rest
    // from being released.
    if (m_objectLinks != null && m_objectLinks.size() > 0)
    {
      // The keys are the UwqRemoteObjects that linkRemoteObject stored, each with one addRef to
      // match the free() here.
      Enumeration robjects = m_objectLinks.keys();
      while ( robjects.hasMoreElements() )
      {
        try
        {
          // release this linked remote object.
          UwqRemoteObject ro = (UwqRemoteObject)robjects.nextElement();
          ro.free();
        }
        catch(Exception exp)
        {
          if ((SjmLog.s_logLevel & 4) == 4)
            SjmLog.write((short) 4, "Exception Caught releasing RemoteObject: " + exp);
        }
      }
    }
    // Unregister itself from the SessionTable
    SessionTable.remove(m_sessionId);

    // stop the dispatcher thread
    if (m_dispatcher != null)
    {
      // closeConnections has already closed the dispatcher. Nulling it makes a second cleanup skip
      // both calls.
      m_dispatcher.shutdown();
      m_dispatcher = null;
    }

    // With the table nulled, a later linkRemoteObject starts a fresh one.
    m_pushConnection = null;
    m_objectLinks = null;
    m_serverEntryPoint = null;
  }

  /**
   * Link a remote object to this session so that we can send
   * Asynchronous Callbacks to it.
   *
   * @param udo origin remote Object
   * @exception AmlStubException Unable to register remote object.
   */
  public RemoteCallbackStub linkRemoteObject(UwqRemoteObject udo)
       throws AmlStubException, InvalidRefException
  {
    RemoteCallbackStub rcs = null;

    // Lookup and insert happen under one lock, so each remote object gets one stub and one addRef
    // per session.
    synchronized(this)
    {
      if (m_objectLinks == null)
        m_objectLinks = new Hashtable();

      rcs = (RemoteCallbackStub)m_objectLinks.get(udo);

      if (rcs == null)
      {
        // Register The remote Object to this session
        rcs = CallConverter.getStubObject(udo);
        rcs.setSession(this);
        rcs.setRemoteRef(udo.getRemoteRef());

        // Add a ref from this object
        udo.addRef();
        m_objectLinks.put(udo, rcs);
      }
    }

    return rcs;
  }

  /**
   * Return Synchronous Response Queue
   */
  public SyncResponseQueue getResponseQueue()
  {
    return m_syncResponseQueue;
  }

  /**
   * Set Synchronous Response Queue
   */
  public void setResponseQueue(SyncResponseQueue queue)
  {
    m_syncResponseQueue = queue;
  }

  /**
   * Pretty printing for the Session
   */
  public String toString()
  {
    // Sessions without an id can still be logged.
    if (m_sessionId != null)
      return m_sessionId.toString();

    return "[Unidentified Session]";
  }

  /**
   * Close all the connections to remote dispatcher.
   */
  protected void closeConnections()
  {
    // close the associated tcp connections
    if (m_pushConnection != null)
    {
      try
      {
        // Failure is ignored so the dispatcher is still closed.
        m_pushConnection.close();
      }
      catch (IOException e)
      {
        // ignore
      }
    }

    // Closed only here; cleanup shuts it down afterwards.
    if (m_dispatcher != null)
    {
      m_dispatcher.close();
    }
  }

  /**
   * Method that is used by both client and server
   * to check that the other side is still there.
   */
  public boolean checkConnection()
  {
    if ((SjmLog.s_logLevel & 1) == 1)
      SjmLog.write((short) 1, "HttpServerSession.checkConnection: "
       + "Checking connection for session: " + m_sessionId);

    // Created on demand so the ping reply has a queue to land in.
    if ( m_syncResponseQueue == null)
      m_syncResponseQueue = new SyncResponseQueue();

    CommControl cc = new CommControl( (byte) 80 );
    // The send time is the ping's marker; the reply is matched by an equal payload.
    cc.setPayload( System.currentTimeMillis() );

    try
    {
      sendCommControl(cc);
    }
    catch (Exception exc)
    {
      if ((SjmLog.s_logLevel & 2) == 2)
      {
        SjmLog.write( (short) 2, "HttpServerSession.checkConnection: " +
              "Session: " + m_sessionId + ", PING was unsuccessful, error: " + exc);
      }
      // A failed send reports the peer as gone without waiting.
      return false;
    }

    try
    {
      // Any AmlException while waiting counts as a lost connection.
      return getPingResponse(cc);
    }
    catch (AmlException ace)
    {
    }
    return false;
  }

  /**
   * Returns true only once a CommControl with this ping's payload is in the queue,
   * and removes that entry. An m_SyncTimeout of 0 means wait with no limit. With 5000 it gives up
   * once 5000 ms have passed.
   */
  private boolean getPingResponse(CommControl cc)
    throws CallTimeoutException, AmlException
  {
    long startTime = System.currentTimeMillis();

    // Wait here, But check the message queue
    while (m_connectionInfo.m_SyncTimeout == 0
           || System.currentTimeMillis() - startTime <= m_connectionInfo.m_SyncTimeout)
    {
      synchronized( m_syncResponseQueue )
      {
        // Every entry is checked; entries with another payload or type stay in place.
        for (int i = 0; i < m_syncResponseQueue.size(); i++)
        {
          Object msg = m_syncResponseQueue.elementAt(i);
          if (msg instanceof CommControl
              && ((CommControl)msg).getPayload() == cc.getPayload())
          {
             m_syncResponseQueue.removeElementAt(i);
             return true;
          }
        }

        // wait() gives up the queue lock until a reply is queued or the timeout ends.
        try
        {
          // let go of the lock so others can queue messages
          m_syncResponseQueue.wait( m_connectionInfo.m_SyncTimeout );
        }
        catch (InterruptedException exp)
        {
          throw new CallTimeoutException("HttpServerSession.getPingResponse: " +
                  "wait interrupted");
        }
      }
    }
    if ((SjmLog.s_logLevel & 4) == 4)
      SjmLog.write((short) 4, "HttpServerSession.getPingResponse: " +
          "Timeout occured while waiting for a Ping Response, " +
                 "Sync Timeout set to: " + m_connectionInfo.m_SyncTimeout);

    return false;
  }
}
