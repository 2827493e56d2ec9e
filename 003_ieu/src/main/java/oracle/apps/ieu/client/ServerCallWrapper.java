/*
 * Forwards a queue client's remote calls to its agent object on the server, and reconnects and
 * logs in first. Each request method fetches the UWQAgentIF proxy from a ClientRemoteConnection on
 * every attempt and retries up to the connection's m_connectRetryCount. It keeps the last failure
 * and turns it into a ClientException through the connection. Calls must come in this order:
 * initNetwork (optional), setConnectionData, login, then requests, then logout or close. A shared
 * monitor makes isConnected wait for a login in progress, and the inner ServerAccessTimer stamps
 * each call so that idle time can be checked against the session timeout.
 */
package oracle.apps.ieu.client;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQAgentIF;
import oracle.apps.ieu.client.state.BreakState;
import oracle.apps.ieu.client.state.MediaNode;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQMediaCommand;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.common.UWQWorkItemRequest;
import oracle.apps.ieu.network.AmlException;
import oracle.apps.ieu.network.CallTimeoutException;
import oracle.apps.ieu.network.ConnectionInfo;
import oracle.apps.ieu.util.UUID;

public class ServerCallWrapper
{
  public static final String RCS_ID = "$Header: ServerCallWrapper.java 120.0 2005/06/02 15:41:47 devuser noship $";
  /**
   * Evaluated once at class load, so the header string is registered with VersionInfo as soon as
   * the class is first used.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

  /**
   * Set only by setConnectionData; while it is non-null and login has not finished, isConnected
   * blocks on m_loginSynch.
   */
  private ConnectionData              m_data                 = null;
  /**
   * Holds the session timeout taken from the connection data and the time of the most recent
   * server call; isSessionTimedout reads it.
   */
  private ServerAccessTimer           m_serverAccessTimer    = new ServerAccessTimer();
  /**
   * Created by initNetwork, or with defaults by pvtDoConnect when still null; close sets it back
   * to null.
   */
  private ClientRemoteConnection      m_connection           = null;
  private UWQClientExHandler          m_errorHandler         = null;
  private UWQClient                   m_owner;
  private UWQServerEventListenerIF    m_callback             = null;
  private String                      m_agentID              = null;
  /**
   * Filled by setSupportedMediaTypes; while it is null, isRequestSupported returns false for every
   * type.
   */
  private Vector                      m_supportedMediaTypes  = null;
  /**
   * Monitor shared by setConnectionData, login and isConnected, so that readers of m_loginComplete
   * can wait on it and login can wake them.
   */
  Object                              m_loginSynch           = new Object();
  /**
   * Set to true in login's finally block whether or not the connect succeeded; the shown code
   * never sets it back to false.
   */
  boolean                             m_loginComplete        = false;

  // ------------------------------------------------
  // Constructor
  // ------------------------------------------------
  ServerCallWrapper(
    UWQClient client,
    UWQServerEventListenerIF callback)
  {
    m_owner    = client;
    m_callback = callback;
    // The error handler is taken from the owner once, so the owner must already have one when this
    // wrapper is built.
    m_errorHandler = m_owner.getErrorHandler();
  }

  ConnectionData getConectionData()
  {
    return m_data;
  }

  /**
   * Answers from the connection's own validity check, but first gives a pending login a chance to
   * finish.
   */
  boolean isConnected()
  {
    synchronized(m_loginSynch)
    {
      // The wait happens only after connection data has been set and before login has reached its
      // finally block. In any other state the check runs at once.
      if ((m_data != null) && (!m_loginComplete))
      {
        try
        {
          // 40 * 2000 gives a wait of at most 80,000 ms. It ends early on login's notifyAll or a
          // spurious wakeup, and any exception from wait is ignored.
          m_loginSynch.wait((long)(40 * 2000));
        }
        catch (Exception exp)
        {
        }
      }
    }

    boolean conn = false;
    if (m_connection != null)
    {
      // With no connection created yet, the result stays false.
      conn = m_connection.isValid();
    }
    return conn;
  }

  void setSupportedMediaTypes(Vector v)
  {
    m_supportedMediaTypes = v;
  }

  boolean isRequestSupported(UUID typeID)
  {
    boolean result = false;
    // Membership uses Vector.contains, so it depends on UUID's equals; a null typeID
    // short-circuits to false.
    if (typeID                != null &&
        m_supportedMediaTypes != null &&
        m_supportedMediaTypes.contains(typeID))
    {
      result = true;
    }
    return result;
  }

  ConnectionInfo getConnectionInfo()
  {
    if (m_connection != null) return m_connection.getConnectionInfo();
    else return null;
  }

  /**
   * Synchronized with setConnectionData on this object; it replaces any earlier connection object
   * without closing it.
   */
  public synchronized void initNetwork(
    int     primaryPort,
    int     backupPort,
    String  objectName,
    short   protocol,
    boolean listenForDynamicRebind
    )
  {
    Logger.writeLog("ServerCallWrapper.initNetwork() ", "entering");

    m_connection = new ClientRemoteConnection(primaryPort,
                                              backupPort,
                                              objectName,
                                              protocol,
                                              listenForDynamicRebind,
                                              m_owner);
  }

  // ---------------------------------------------
  // Set the Agent ID and connection data
  // ---------------------------------------------
  public synchronized void setConnectionData(
      String agentID,
      ConnectionData data
      )   throws ClientException
  {
    // Both fields are written under the login monitor, so isConnected sees them together with
    // m_loginComplete.
    synchronized(m_loginSynch)
    {
      m_agentID = agentID;
      m_data    = data;
      // m_data must be non-null here; a null argument fails on this call. The timeout value is
      // treated as minutes by ServerAccessTimer.
      m_serverAccessTimer.setSessionTimeout(m_data.getSessionTimeout());
    }
  }

  // ---------------------------------------------
  // Create a new connection to the remote object
  // ---------------------------------------------
  private void pvtDoConnect()
    throws ClientException
  {
    String methodName = "ServerCallWrapper.pvtDoConnect() ";

    Logger.writeInfo(methodName, "entering");

    // With no initNetwork call, a connection is built from fixed default arguments instead of
    // failing.
    if (m_connection == null)
    {
      Logger.writeLog(
          methodName ,
          "Connection not initialized, using defaults");

      m_connection = new ClientRemoteConnection(
                              2,
                              2,
                              null,
                              (short) 12,
                              false,
                              m_owner);
    }

    // Reconnects with the stored agent ID and data; any exception propagates to login, which
    // swallows it.
    m_connection.reconnect(
        m_agentID,
        m_data);

    // Retrive the server object reference
    m_connection.getRemoteAgent(m_agentID);

    Logger.writeInfo(methodName, "leaving");
  }

  // -------------
  // Some cleanup
  // -------------
  public void close()
  {
    try
    {
      m_connection.close();
    }
    catch (Exception exp)
    {
      //Ignore
    }

    m_connection   = null;
    m_errorHandler = null;
    m_callback     = null;
  }

  // -------------------------------------
  // Register for server callback events.
  // -------------------------------------
  void registerForServerEvents()
    throws ClientException
  {
      Object stub = null;
      String methodName = "ServerCallWrapper.registerForServerEvents() ";

      Logger.writeLog(methodName, "entering");
      // Is the connection null?
      if (m_connection == null)
      {
          ClientException exp = m_errorHandler.buildConnectionLostException
              (new IllegalStateException(methodName +
                          "Can't register for Events, Connection not set."));
          Logger.writeError(methodName, "Throwing: " + exp);
          throw exp;
      }

      if (m_connection.getRemoteServer() == null)
      {
          ClientException exp = m_errorHandler.buildConnectionLostException
              (new IllegalStateException(methodName +
                  "Can't register for Events, Server ref not set."));
          Logger.writeError(methodName, "Throwing: " + exp);
          throw exp;
      }

      // Retrive the server object reference
      m_connection.getRemoteAgent(m_agentID);
      if (m_callback == null)
      {
        Logger.writeWarn(
          methodName ,
          "Callback object NULL.. cannot receive events from UWQ Server !!!!");
      }
  }// end method registerForServerEvents()

  // -------------------------------------
  // Send the login request to UWQ Server
  // -------------------------------------
  void login(
    UWQDataNode[] data
    ) throws ClientException
  {
    String methodName = "ServerCallWrapper.login()";

    Logger.writeLog(methodName, "entering");
    try
    {
      // Any connect failure is dropped here. If it leaves the connection invalid, the loop below
      // does not run, failure stays null, and the method returns without throwing.
      pvtDoConnect();
    }
    catch (Throwable exp)
    {
      // A connect failure is not reported here; the connection state
      // is checked before each login attempt below.
    }
    finally
    {
      // The finally block makes sure isConnected waiters are woken even when connecting throws.
      synchronized(m_loginSynch)
      {
        m_loginComplete = true;
        m_loginSynch.notifyAll();
      }
    }

    AmlException   failure      = null;
    // As in the other calls, timeouts are retried, a non-recoverable error stops the loop, and
    // the last recorded failure is thrown.
    for(int i = 0;
        m_connection.isValid() && i < m_connection.m_connectRetryCount;
        i++)
    {
      try
      {

        Object loginResult     = null;
        UWQAgentIF agentProxy  = m_connection.getRemoteAgent(m_agentID);

        // Send the login request to the server
        Logger.uwqTrace(methodName , "before");
        // The login call itself goes to the proxy fetched in this same attempt, so a rebound
        // connection is picked up between retries.
        agentProxy.login(data);
        Logger.uwqTrace(methodName , "after");

        // User is logged in.. no errors
        failure = null;
        break;
      }
      catch(CallTimeoutException exp)
      {
        failure = exp;
        Logger.writeError(methodName ,
                          "Reattempting timed out call!");
      }
      catch(Throwable exp)
      {
        // The error handler maps any other throwable to a ClientException and decides whether the
        // error can be recovered from.
        ClientException excep =
            m_errorHandler.genericCatchBlock(exp);

        failure = excep;
        // Did the error result in a connection failure?
        if (!excep.isRecoverable())
        {
          break;
        }
      }
    }// for(;;) loop

    if (failure != null)
    {
      Logger.writeError(methodName ,
                        "Error logging in !");

      // The stored failure, either a timeout or a mapped ClientException, is wrapped by the
      // connection before it is thrown.
      throw m_connection.buildException(failure);
    }

  }// end method login()

  // ---------------------------------------------
  // Request work from UWQ server.
  // ---------------------------------------------
  String requestWorkItem(UWQWorkItemRequest data)
    throws ClientException
  {
    String   methodName  = "ServerCallWrapper.requestWorkItem()";

    String   result      = null;
    AmlException   failure = null;

    // Stamped once per call, before any attempt, so time spent retrying does not count as idle
    // time.
    m_serverAccessTimer.setLastServerAccessTime();

    for(int i = 0;
        m_connection.isValid() && i < m_connection.m_connectRetryCount;
        i++)
    {
      try
      {

        UWQAgentIF agentProxy  = m_connection.getRemoteAgent(m_agentID);

        Logger.uwqTrace(methodName , "before");
        result = agentProxy.requestWorkItem(data);
        Logger.uwqTrace(methodName , "after");

        failure = null;
        break;
      }
      catch(CallTimeoutException exp)
      {
        failure = exp;
        Logger.writeError(methodName ,
                          "Reattempting timed out call!");
      }
      catch(Throwable exp)
      {
        ClientException excep =
            m_errorHandler.genericCatchBlock(exp);

        failure = excep;
        // Did the error result in a connection failure?
        if (!excep.isRecoverable())
        {
          break;
        }

      }
    }

    if (failure != null)
    {
      Logger.writeError(methodName ,
                        "Error requesting work !");

      throw m_connection.buildException(failure);
    }

    return result;
  }// end method requestWorkItem

  // ---------------------------------------------
  // Request multiple work items from UWQ server.
  // ---------------------------------------------
  String requestMultipleWorkItems(UWQWorkItemRequest data)
    throws ClientException
  {
    String   methodName  = "ServerCallWrapper.requestMultipleWorkItem()";

    String   result      = null;
    // Typed as ClientException because the only catch block stores mapped exceptions.
    ClientException   failure = null;
    m_serverAccessTimer.setLastServerAccessTime();

    for(int i = 0;
        m_connection.isValid() && i < m_connection.m_connectRetryCount;
        i++)
    {
      try
      {
        UWQAgentIF agentProxy  = m_connection.getRemoteAgent(m_agentID);

        Logger.uwqTrace(methodName , "before");
        result = agentProxy.requestMultipleWorkItems(data);
        Logger.uwqTrace(methodName , "after");
        failure = null;
        break;
      }
      catch(Throwable exp)
      {
        ClientException excep =
            m_errorHandler.genericCatchBlock(exp);

        failure = excep;
        // Did the error result in a connection failure?
        if (!excep.isRecoverable())
        {
          break;
        }

      }
    }

    if (failure != null)
    {
      Logger.writeError(methodName ,
                        "Error requesting work !");

      throw m_connection.buildException(failure);
    }

    return result;
  }// end method requestMultipleWorkItem

  // ---------------------------------------------
  // Request blended work item from UWQ server.
  // ---------------------------------------------
  String requestBlendedWorkItem()
    throws ClientException
  {
    String   methodName  = "ServerCallWrapper.requestBlendedWorkItem()";

    String   result      = null;
    AmlException   failure = null;

    m_serverAccessTimer.setLastServerAccessTime();

    for(int i = 0;
        m_connection.isValid() && i < m_connection.m_connectRetryCount;
        i++)
    {
      try
      {

        UWQAgentIF agentProxy  = m_connection.getRemoteAgent(m_agentID);

        Logger.uwqTrace(methodName , "before");
        result = agentProxy.requestBlendedWorkItem();
        Logger.uwqTrace(methodName , "after");

        failure = null;
        break;
      }
      catch(CallTimeoutException exp)
      {
        failure = exp;
        Logger.writeError(methodName ,
                          "Reattempting timed out call!");
      }
      catch(Throwable exp)
      {
        ClientException excep =
            m_errorHandler.genericCatchBlock(exp);

        failure = excep;
        // Did the error result in a connection failure?
        if (!excep.isRecoverable())
        {
          break;
        }

      }
    }

    if (failure != null)
    {
      Logger.writeError(methodName ,
                        "Error requesting work !");

      throw m_connection.buildException(failure);
    }

    return result;
  }// end method requestBlendedWorkItem

  // ----------------------------------------------
  // Notification from client that work is complete
  // ----------------------------------------------
  void completeWorkRequest(UWQMediaEvent evt)
    throws ClientException
  {
    String        methodName  = "ServerCallWrapper.completeWorkRequest()";
    AmlException  failure     = null;

    m_serverAccessTimer.setLastServerAccessTime();

    for(int i = 0;
        m_connection.isValid() && i < m_connection.m_connectRetryCount;
        i++)
    {
      try
      {
        UWQAgentIF agentProxy  = m_connection.getRemoteAgent(m_agentID);

        Logger.uwqTrace(methodName , "before");
        agentProxy.completeWorkItemRequest(evt);
        Logger.uwqTrace(methodName , "after");

        failure = null;
        break;
      }
      catch(CallTimeoutException exp)
      {
        failure = exp;
        Logger.writeError(methodName ,
                          "Reattempting timed out call!");
      }
      catch(Throwable exp)
      {
        ClientException excep =
            m_errorHandler.genericCatchBlock(exp);

        failure = excep;
        // Did the error result in a connection failure?
        if (!excep.isRecoverable())
        {
          break;
        }

      }
    }

    if (failure != null)
    {
      Logger.writeError(methodName ,
                        "Error completing work !");

      throw m_connection.buildException(failure);
    }

  }// end method completeWorkRequest

  // ----------------------------------------------
  // To cancel request for work from UWQ Server
  // ----------------------------------------------
  Integer cancelRequestWork(String sessionID)
    throws ClientException
  {
    String methodName     = "ServerCallWrapper.cancelRequestWork()";
    Integer    result     = null;
    ClientException   failure  = null;

    m_serverAccessTimer.setLastServerAccessTime();

    for(int i = 0;
        m_connection.isValid() && i < m_connection.m_connectRetryCount;
        i++)
    {
      try
      {
        UWQAgentIF agentProxy  = m_connection.getRemoteAgent(m_agentID);

        Logger.uwqTrace(methodName , "before");

        result     = agentProxy.cancelWorkItemRequest(sessionID);

        Logger.uwqTrace(methodName , "after");

        failure = null;
        break;
      }
      catch(Throwable exp)
      {
        ClientException excep =
            m_errorHandler.genericCatchBlock(exp);

        failure = excep;
        // Did the error result in a connection failure?
        if (!excep.isRecoverable())
        {
          break;
        }

      }
    }

    if (failure != null)
    {
      Logger.writeError(methodName ,
                        "Error cancelling work !");

      throw m_connection.buildException(failure);
    }

    return result;
  }// end method cancelRequestWork

  // ----------------------------------------------
  // Media Controller Stuff
  // ----------------------------------------------
  void mediaControlMethod(UWQMediaCommand cmd)
    throws ClientException
  {
    String        methodName   = "ServerCallWrapper.mediaControlMethod()";
    AmlException  failure      = null;

    m_serverAccessTimer.setLastServerAccessTime();

    for(int i = 0;
        m_connection.isValid() && i < m_connection.m_connectRetryCount;
        i++)
    {
      try
      {

        UWQAgentIF agentProxy  = m_connection.getRemoteAgent(m_agentID);

        Logger.uwqTrace(methodName , "before");
        agentProxy.controllerMethod(cmd);
        Logger.uwqTrace(methodName , "after");

        failure = null;
        break;
      }
      catch(CallTimeoutException exp)
      {
        failure = exp;
        Logger.writeError(methodName ,
                          "Reattempting timed out call!");
      }
      catch(Throwable exp)
      {
        ClientException excep =
            m_errorHandler.genericCatchBlock(exp);

        failure = excep;
        // Did the error result in a connection failure?
        if (!excep.isRecoverable())
        {
          break;
        }

      }
    }

    if (failure != null)
    {
      Logger.writeError(methodName ,
                        "Error sending media command !");

      throw m_connection.buildException(failure);
    }
  }//end method mediaControlMethod()

  // ----------------------------------------------
  // Notify UWQ server that agent is now on break
  // ----------------------------------------------
  void agentOnBreak(BreakState node)
    throws ClientException
  {
    String        methodName  = "ServerCallWrapper.agentOnBreak()";
    AmlException  failure     = null;

    m_serverAccessTimer.setLastServerAccessTime();

    for(int i = 0;
        m_connection.isValid() && i < m_connection.m_connectRetryCount;
        i++)
    {
      try
      {
        UWQAgentIF agentProxy  = m_connection.getRemoteAgent(m_agentID);

        Logger.uwqTrace(methodName , "before");
        agentProxy.agentOnBreak(node);
        Logger.uwqTrace(methodName , "after");

        failure = null;
        break;
      }
      catch(CallTimeoutException exp)
      {
        failure = exp;
        Logger.writeError(methodName ,
                          "Reattempting timed out call!");
      }
      catch(Throwable exp)
      {
        ClientException excep =
            m_errorHandler.genericCatchBlock(exp);

        failure = excep;
        // Did the error result in a connection failure?
        if (!excep.isRecoverable())
        {
          break;
        }
      }
    }

    if (failure != null)
    {
      Logger.writeError(methodName ,
                        "Error setting agent on break!");

      throw m_connection.buildException(failure);
    }
  }// end method AgentOnBreak()

  // ----------------------------------------------
  // Notify UWQ server that agent is now off a break
  // ----------------------------------------------
  void agentOffBreak()
    throws ClientException
  {
    String        methodName   = "ServerCallWrapper.agentOffBreak()";
    AmlException  failure      = null;

    m_serverAccessTimer.setLastServerAccessTime();

    for(int i = 0;
        m_connection.isValid() && i < m_connection.m_connectRetryCount;
        i++)
    {
      try
      {

        UWQAgentIF agentProxy  = m_connection.getRemoteAgent(m_agentID);

        Logger.uwqTrace(methodName , "before");
        agentProxy.agentOffBreak();
        Logger.uwqTrace(methodName , "after");
        failure = null;
        break;
      }
      catch(CallTimeoutException exp)
      {
        failure = exp;
        Logger.writeError(methodName ,
                          "Reattempting timed out call!");
      }
      catch(Throwable exp)
      {
        ClientException excep =
            m_errorHandler.genericCatchBlock(exp);

        failure = excep;
        // Did the error result in a connection failure?
        if (!excep.isRecoverable())
        {
          break;
        }
      }
    }

    if (failure != null)
    {
      Logger.writeError(methodName ,
                        "Error setting agent off break!");

      throw m_connection.buildException(failure);
    }
  }// end agentOffBreak()


  // -----------------------------------------
  // Refresh all the agent's media type queues
  // -----------------------------------------
  void refresh()
    throws ClientException
  {
    String        methodName   = "ServerCallWrapper.refresh()";
    AmlException  failure      = null;

    m_serverAccessTimer.setLastServerAccessTime();

    for(int i = 0;
        m_connection.isValid() && i < m_connection.m_connectRetryCount;
        i++)
    {
      try
      {

        UWQAgentIF agentProxy  = m_connection.getRemoteAgent(m_agentID);

        Logger.uwqTrace(methodName , "before");
        agentProxy.refresh();
        Logger.uwqTrace(methodName , "after");


        failure = null;
        break;
      }
      catch(CallTimeoutException exp)
      {
        failure = exp;
        Logger.writeError(methodName ,
                          "Reattempting timed out call!");
      }
      catch(Throwable exp)
      {
        ClientException excep =
            m_errorHandler.genericCatchBlock(exp);

        failure = excep;
        // Did the error result in a connection failure?
        if (!excep.isRecoverable())
        {
          break;
        }
      }
    }

    if (failure != null)
    {
      Logger.writeError(methodName ,
                        "Error refreshing agent queues!");

      throw m_connection.buildException(failure);
    }
  }// end method refresh()

  // -----------------------------------------
  // Refresh an agent's media type queue
  // -----------------------------------------
  void refreshMediaType(UUID typeID)
    throws ClientException
  {
    // The media type ID is added to the method name, so log lines show which queue was refreshed.
    String        methodName   = "ServerCallWrapper.refreshMediaType() [" +
                                 MediaTypeUUID.uuidToString(typeID) +
                                 "]";
    AmlException  failure      = null;

    m_serverAccessTimer.setLastServerAccessTime();

    for(int i = 0;
        m_connection.isValid() && i < m_connection.m_connectRetryCount;
        i++)
    {
      try
      {

        UWQAgentIF agentProxy  = m_connection.getRemoteAgent(m_agentID);

        Logger.uwqTrace(methodName , "before");
        agentProxy.refreshMediaType(typeID);
        Logger.uwqTrace(methodName , "after");


        failure = null;
        break;
      }
      catch(CallTimeoutException exp)
      {
        failure = exp;
        Logger.writeError(methodName ,
                          "Reattempting timed out call!");
      }
      catch(Throwable exp)
      {
        ClientException excep =
            m_errorHandler.genericCatchBlock(exp);

        failure = excep;
        // Did the error result in a connection failure?
        if (!excep.isRecoverable())
        {
          break;
        }
      }
    }

    if (failure != null)
    {
      Logger.writeError(methodName ,
                        "Error refreshing agent queues!");

      throw m_connection.buildException(failure);
    }
  }// end method refreshMediaType()

  // -------------------------------------------------
  // Reset the interaction state without ending session
  // -------------------------------------------------
  void resetInteractionState()
    throws ClientException
  {
    String        methodName   = "ServerCallWrapper.resetInteractionState()";
    AmlException  failure      = null;

    m_serverAccessTimer.setLastServerAccessTime();
    // This loop alone checks for a null connection, so it runs zero attempts, and returns without
    // error, after close.
    for(int i = 0;
        m_connection != null &&
        m_connection.isValid() &&
          i
        <
          m_connection.m_connectRetryCount;
          i++)
    {
      try
      {
        UWQAgentIF agentProxy  = m_connection.getRemoteAgent(m_agentID);

        Logger.uwqTrace(methodName , "before");
        agentProxy.resetInteractionState();
        Logger.uwqTrace(methodName , "after");

        failure = null;
        break;
      }
      catch(CallTimeoutException exp)
      {
        failure = exp;
        Logger.writeError(methodName ,
                          "Reattempting timed out call!");
      }
      catch(Throwable exp)
      {
        ClientException excep =
            m_errorHandler.genericCatchBlock(exp);

        failure = excep;
        // Did the error result in a connection failure?
        if (!excep.isRecoverable())
        {
          break;
        }
      }
    }

    if (failure != null)
    {
      Logger.writeError(methodName ,
                        "Error resetting interaction state!");

      throw m_connection.buildException(failure);
    }
  }// end resetInteractionState()

  // -----------------------------------------
  // Ask the UWQ server to make the media node unavailable.
  // -----------------------------------------
  void endMediaCycle(MediaNode node)
    throws ClientException
  {
    String methodName = "ServerCallWrapper.endMediaCycle()";

    AmlException failure = null;
    m_serverAccessTimer.setLastServerAccessTime();

    for(int i = 0 ;
        m_connection.isValid() && i < m_connection.m_connectRetryCount;
        i++)
    {
      try
      {
        UWQAgentIF agentProxy  = m_connection.getRemoteAgent(m_agentID);

        Logger.uwqTrace(methodName , "before");
        agentProxy.makeUnavailable(node);
        Logger.uwqTrace(methodName , "after");
        failure = null;
        break;
      }
      catch (CallTimeoutException exp)
      {
        failure = exp;
        Logger.writeError(
          methodName,
          "Reattempting timed out call!");
      }
      catch (Throwable exp)
      {
        ClientException excep = m_errorHandler.genericCatchBlock(exp);

        failure = excep;

        // Did the error result in a connection failure?
        if (!excep.isRecoverable())
        {
          break;
        }
      }
    }

    if (failure != null)
    {
      Logger.writeError(methodName, "Remote call Failure: " + failure);
      throw m_connection.buildException(failure);
    }
  }// end endMediaCycle()

  // ----------------------------------------------
  // Logs the agent off the UWQ server.
  // ----------------------------------------------
  public void logout() throws ClientException
  {
    Object stub = null;
    UWQAgentIF agentProxy = null;

    String methodName = "ServerCallWrapper.logout() ";

    m_serverAccessTimer.setLastServerAccessTime();

    // Check if the server connection is still valid and
    // logout the agent.
    if (isConnected())
    {
     // Fetched outside the try, so an exception from getRemoteAgent is not swallowed by the catch
     // below.
     agentProxy = m_connection.getRemoteAgent(m_agentID);

     try
     {
      Logger.uwqTrace(methodName , "before");
      // Logout comes before dispose; an exception from logout skips dispose, and either one's
      // exception is ignored.
      agentProxy.logout();
      agentProxy.dispose();
      Logger.uwqTrace(methodName , "after");
     }
     // Just ingore any exception during logout.
     catch (Exception e)
    {
     }
    }

    if (m_connection != null)
    {
      // The connection is closed even when the agent logout was skipped, but the field keeps its
      // reference.
      m_connection.close() ;
    }
  }// end method logout()

  public boolean isSessionTimedout()
  {
      return m_serverAccessTimer.isSessionTimedout();
  }

  // An internal class to keep track of the last server activity time
  class ServerAccessTimer
  {
    /**
     * Minutes, not milliseconds: the default 180 becomes 180 * 60 * 1000 = 10,800,000 ms in
     * isSessionTimedout.
     */
    private long m_sessionTimeout      = 180L;
    /**
     * Zero means no server call has been stamped yet; getIdleTime treats it as now.
     */
    private long m_lastServerAccessTime= 0L;

    /**
     * Not synchronized, unlike the other methods; the value is taken as minutes.
     */
    public void setSessionTimeout(long timeout)
    {
      m_sessionTimeout = timeout;
      Logger.writeLog("setSessionTimeout() ",
          "session timeout(min) = " + m_sessionTimeout);
    }

    /**
     *  set current time as Last access time
     */
    public synchronized void setLastServerAccessTime()
    {
      Logger.writeLog(
          "setLastServerAccessTime() ",
          "====setting====");
      // Wall-clock time, so a clock change can shift the measured idle time.
      m_lastServerAccessTime = System.currentTimeMillis();
    }

    /**
     *  @return time since the last server access. In Milliseconds.
     */
    public synchronized long getIdleTime()
    {
      long currentTime = System.currentTimeMillis();

      // Initial value is 0, m_lastServerAccessTime is set to current time.
      if (m_lastServerAccessTime == 0L)
      {
         // The first idle check starts the clock instead of counting from the epoch, so it returns
         // 0 and does not report a huge idle time.
         m_lastServerAccessTime = currentTime;
      }

      // A clock that has moved backwards gives 0 idle time instead of a negative value.
      if (currentTime > m_lastServerAccessTime)
      {
        return (currentTime - m_lastServerAccessTime);
      }
      return 0L;
    }
  /**
   * @return true if the idle time exceeds the session timeout (in minutes).
   */
    public synchronized boolean isSessionTimedout()
    {
      boolean timedout = false;

      // For example, a 30-minute timeout gives a limit of 1,800,000 ms, and 1,800,001 ms of idle
      // time reports a timeout; exactly the limit does not.
      if ( getIdleTime() > (m_sessionTimeout * 60 * 1000) )
      {
        timedout = true;
      }

      return timedout;
    }
  } // End: Inner class






}
