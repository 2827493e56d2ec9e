package oracle.apps.ieu.server.mediaExtensionLayer;

import java.util.Vector;

import oracle.apps.ieu.common.RemoteServerConnectEvent;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;

/**
 * This is the base class for all RemoteServerConnectors.  A RemoteServerConnector is an object
 * that is continually trying to return a valid reference to a remote server.  The user
 * calls getRemoteRef() to retrieve the reference to the remote server.  The method protectedGetRemoteRef()
 * is overridden in a subclass to obtain a remote reference via non-standard means (i.e. TCP/IP, RMI, etc).
 *
 * @see oracle.apps.ieu.server.mediaExtensionLayer.RMIConnector
 */
public class RemoteServerConnector implements oracle.apps.ieu.util.collections.Comparable
{
  //constants
  public final static String RCS_ID="$Header: RemoteServerConnector.java 120.0 2005/06/02 15:53:18 appldev noship $";
  public final static boolean RCS_ID_RECORDED =
        oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server.mediaExtensionLayer");
  /**
   * Wait before the next reconnect attempt while the connection is invalid.
   */
  public final static long RECONNECT_WAIT_TIME = 30000L; // milliseconds
  /**
   * While valid, the ping interval alternates between this and ALT_SERVER_PING_TIME: 120 s, then
   * 60 s, then 120 s.
   */
  public final static long SERVER_PING_TIME = 120000L;  // milliseconds
  public final static long ALT_SERVER_PING_TIME = 60000L;  // milliseconds
  public final static int EQUAL = 0;
  public final static int LESS_THAN = -1;
  public final static int GREATER_THAN = 1;

  private ServerSelector m_selector = null;
  private boolean m_tryToConnect = true;

  /**
   * Object to construct a thread to run for the given RemoteServerConnector object.
   * This thread will complete all the administration necessary for re-connecting (when isvalid() is false)
   * and pinging (when isValid() is true).
   */
  class ServerConnector extends Thread
  {
    private Object m_waitObj = new Object();
    /**
     * The first pass also waits this long, so the first check comes 120 s after start unless
     * notifyThread() wakes it sooner.
     */
    private long m_waitTime = SERVER_PING_TIME;

    public void run()
    {
      Trace trace = ServerSelectorManager.trace;
      final String PARENT_CLASS_NAME = "ServerConnector";

      try
      {
        // Runs until interrupted by flush() or dispose(). The InterruptedException thrown from
        // wait() ends run().
        for (;;)
        { // infinite loop
          synchronized (m_waitObj)
          {
            // A notify sent while the thread is not waiting here is not remembered. The next wait
            // then runs its full time.
            m_waitObj.wait(m_waitTime);
          } // synchronized m_waitObj

          // if needed, check via the db
          if (m_isValid == false)
          {
            // Replaces this connector's server with the least loaded one known to the selector
            // before trying again.
            loadServerFromDB();
          }

          // try to get a reference to the remote server.
          if ((m_isValid == true) || (m_tryToConnect == true))
              protectedGetRemoteRef();

          // At this point, have a good connection to the server (via the database) (IF set to true)
          // therefore, set my waiting time to the predefined ping time.
          if (m_isValid == true)
          {
            if (trace.doTrace(Trace.LEVEL_TRACE))
              trace.write(Trace.LEVEL_TRACE,PARENT_CLASS_NAME + ".run() "
                  + " Setting SERVER_PING_TIME");
            swapServerPingTime();
          }
          else
          {
            if (trace.doTrace(Trace.LEVEL_TRACE))
              trace.write(Trace.LEVEL_TRACE,PARENT_CLASS_NAME + ".run() "
                + "Setting RECONNECT_WAIT_TIME");
            m_waitTime = RECONNECT_WAIT_TIME;
          }

          //Publish the connect event...
          if (m_connectEvent != null)
          {
            // An event is published only when the connected state has changed since the last
            // event.
            if (m_connectEvent.isConnected() != m_isValid)
            {
              m_connectEvent.setConnected(m_isValid);
              try
              {
                publishConnectEvent(m_connectEvent);
              }
              catch (RuntimeException e)
              {
                if (trace.doTrace(Trace.LEVEL_TRACE))
                  trace.write(Trace.LEVEL_TRACE,PARENT_CLASS_NAME + ".run() "
                    + "Exception publishing connect event: " + e);
              }
            }

          }

        } //end for infinite loop
      } //try
      catch (InterruptedException e)
      {
        // thread is dying here...
      } //catch
    } //run()

    private void swapServerPingTime()
    {
      if (m_waitTime == SERVER_PING_TIME)
         m_waitTime = ALT_SERVER_PING_TIME;
      else
         m_waitTime = SERVER_PING_TIME;
    }

    // Notify the thread that it should immediately wake up as its current connection is not valid.
    public void notifyThread()
    {
      synchronized (m_waitObj)
      {
        m_waitObj.notify();
      }
    } //notifyThread()

  } //ServerConnector

  protected ServerConnector m_serverConnector = new ServerConnector();
  protected long m_lastTimeRemoteRefRefreshed = 0L;
  protected boolean m_checkRemoteRef = false;
  protected RemoteServerConnectEvent m_connectEvent = null;
  protected Vector m_connectEventListeners = new Vector();

  /**
   * Constructor.  Starts the server connector thread.
   */
  protected RemoteServerConnector()
  {
    // Starts the thread from the constructor. It does not touch server state until its first wait
    // ends.
    m_serverConnector.start();
  }

  /**
   * Set the server instance info to be used by the remote object.
   *
   * @param serverInstanceInfo is the reference to the ServerInstanceInfo class.
   */
  public synchronized void setServerInstanceInfo(ServerInstanceInfo serverInstanceInfo)
  {
     m_serverInstanceInfo = serverInstanceInfo;

     UUID uuid = m_serverInstanceInfo.m_pluginInfo.getUUID();
     String instanceName = m_serverInstanceInfo.m_serverName;
     // The first event starts as connected. Later calls keep the previous event's connected flag.
     boolean connectedFlag = true;

     if (m_connectEvent != null)
       connectedFlag = m_connectEvent.isConnected();

     m_connectEvent = new RemoteServerConnectEvent(connectedFlag, instanceName, uuid,
          m_serverInstanceInfo.getHostAttempted(), m_serverInstanceInfo.getPort());
     m_connectEvent.setServerID(m_serverInstanceInfo.getServerID());
  }

  protected void setServerSelector(ServerSelector selector)
  {
    m_selector = selector;
  }

  /**
   * Retrieve the server instance info that this remote object is connected to.
   *
   * @return the ServerInstanceInfo of the remote server.
   */
  public ServerInstanceInfo getServerInstanceInfo()
  {
     return m_serverInstanceInfo;
  }

  /**
   * Retrieve a reference to the remote server object.
   *
   * Synchronizations such that the time remote ref was refreshed, and the alive flag don't change
   * between getting the time and checking the value
   */
   public Object getRemoteRef()
   {
      long tmpTimeRemoteRefRefreshed = System.currentTimeMillis();
      boolean refreshRemoteRef = false;

      synchronized (this)
      {
         if ((m_remoteRef == null) || (m_checkRemoteRef == true))
         {
          m_lastTimeRemoteRefRefreshed = tmpTimeRemoteRefRefreshed;
          refreshRemoteRef = true;
         }
      }

      if (refreshRemoteRef == true)
        protectedGetRemoteRef();

      return m_remoteRef;
   }

  /**
   * Marking invalid drops the reference, so the next getRemoteRef() looks it up again. The thread
   * is woken outside the lock to retry at once.
   */
  public void setValid(boolean valid)
  {
    synchronized (this)
    {
      m_isValid = valid;

      if (m_connectEvent.isConnected() != m_isValid)
      {
        m_connectEvent.setConnected(m_isValid);
        publishConnectEvent(m_connectEvent);
      }
      if (m_isValid == false)
      {
        m_remoteRef = null;
      }
    } //synchronize
    notifyThread();
  }

  /**
   * True only when remoteRef is the current reference and the connection is valid. A null argument
   * throws inside the try and yields false.
   */
  public synchronized boolean isValid(Object remoteRef)
  {
    boolean isEquals = true;
    Trace trace = ServerSelectorManager.trace;

    try
    {
      if ((remoteRef.equals(m_remoteRef) == false) || (m_isValid == false))
        isEquals = false;
    }
    catch (Exception e)
    {
      isEquals = false;
    }

    if (trace.doTrace(Trace.LEVEL_TRACE))
      trace.write(Trace.LEVEL_TRACE,"SERVER ID: "+getServerID()+", is valid = "+isEquals);

    return isEquals;
  }

  public synchronized void setCheckRemoteRefFlag()
  {
     m_checkRemoteRef = true;
  }

  synchronized boolean isValid()
  {
     return m_isValid;
  }

  /**
   * Subclasses override this to look up the reference. This base version always returns null.
   */
  protected Object protectedGetRemoteRef()
  {
    return null;
  }

  /**
   * Notify the thread that it should immediately wake up as its current connection is not valid.
   */
  protected void notifyThread()
  {
     if (m_serverConnector != null)
       m_serverConnector.notifyThread();
  } //notifyThread()

  public long getServerID()
  {
    return m_serverInstanceInfo.m_serverID;
  }

  public RemoteServerConnectEvent getConnectEvent()
  {
    return m_connectEvent;
  }

  public void addConnectEventListener(ConnectEventListener listener)
  {
    synchronized (m_connectEventListeners)
    {
      if ((listener != null) && (!m_connectEventListeners.contains(listener)))
        m_connectEventListeners.addElement(listener);
    }
  }

  public void removeConnectEventListener(ConnectEventListener listener)
  {
    if (listener != null)
      m_connectEventListeners.removeElement(listener);
  }

  /**
   * Listeners are copied under the lock so they can add or remove themselves during the callback.
   * All listeners get the same clone of the event. An exception from one listener skips the rest.
   */
  private void publishConnectEvent(RemoteServerConnectEvent event)
  {
    if (event == null) return;

    ConnectEventListener[] tmpListeners = null;

    synchronized (m_connectEventListeners)
    {
      tmpListeners = new ConnectEventListener[m_connectEventListeners.size()];
      m_connectEventListeners.copyInto(tmpListeners);
    }

    RemoteServerConnectEvent data = (RemoteServerConnectEvent) event.clone();
    for (int i=0; i<tmpListeners.length; i++)
    {
      ConnectEventListener nextListener = tmpListeners[i];
      nextListener.receiveConnectEvent(data);
    } //for
  }

  public void flush()
  {
    m_serverConnector.interrupt();
  }

  /**
   * Orders by m_majorLoadFactor only, lowest first. For example, loads 3 and 5 give LESS_THAN, and
   * equal major loads give EQUAL whatever the minor loads are.
   */
  public int compareTo(oracle.apps.ieu.util.collections.Comparable comp)
      throws NullPointerException, IllegalArgumentException
  {
     if (comp == null)
        throw new NullPointerException("Cannot Pass a Null parameter to compareTo()");

     RemoteServerConnector param = null;

     try
     {
         param = (RemoteServerConnector) comp;
     }
     catch (ClassCastException e)
     {
          throw new IllegalArgumentException("Invalid Parameter passed to compareTo()");
     }

     ServerInstanceInfo paramInfo = param.m_serverInstanceInfo;
     int result = EQUAL;

     if (m_serverInstanceInfo.m_majorLoadFactor > paramInfo.m_majorLoadFactor)
        result = GREATER_THAN;
     else if (m_serverInstanceInfo.m_majorLoadFactor < paramInfo.m_majorLoadFactor)
        result = LESS_THAN;

     return result;
  } //compareTo

  /**
   * Only this connector's monitor is held while the target's fields are written. The new event
   * keeps the target's connected flag, or true if it had none.
   */
  public synchronized void copyInto(RemoteServerConnector target)
  {
    if (target == null)
      return;

    target.m_remoteRef = this.m_remoteRef;
    target.m_serverInstanceInfo = this.m_serverInstanceInfo;
    target.m_isValid = this.m_isValid;
    UUID uuid = m_serverInstanceInfo.m_pluginInfo.getUUID();
    String instanceName = m_serverInstanceInfo.m_serverName;
    boolean connectedFlag = true;

    if ((target.m_connectEvent) != null)
      connectedFlag = target.m_connectEvent.isConnected();

    target.m_connectEvent = new RemoteServerConnectEvent(connectedFlag, instanceName, uuid,
        m_serverInstanceInfo.getHostAttempted(), m_serverInstanceInfo.getPort());
    target.m_connectEvent.setServerID(m_serverInstanceInfo.getServerID());
 }

 public void dispose()
 {
   m_connectEventListeners.removeAllElements();
   try
   {
     m_serverConnector.interrupt();
   }
   catch (Exception e) {}
 }

  /**
   * With no selector, nothing changes. With no server available, or one not active in the
   * database, reconnect attempts are turned off.
   */
  private void loadServerFromDB()
  {
    if (m_selector == null) return;

    RemoteServerConnector leastObj = m_selector.getLeastLoadedServer();
    if (leastObj != null)
    {
      leastObj.copyInto(this);
      if ((m_serverInstanceInfo != null) && (m_serverInstanceInfo.isActiveInDB()))
        m_tryToConnect = true;
      else
        m_tryToConnect = false;
    }

    if (leastObj == null)
      m_tryToConnect = false;
  }

  protected boolean m_isValid = false;
  protected Object m_remoteRef;
  protected ServerInstanceInfo m_serverInstanceInfo;
}
