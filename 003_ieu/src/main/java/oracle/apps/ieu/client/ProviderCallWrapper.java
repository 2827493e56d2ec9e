/*
 * Routes client work-queue operations to the registered client provider agents first, and then,
 * when needed, to a server connection held by a ServerCallWrapper. For calls tied to a media type,
 * the first agent whose isRequestSupported accepts the type handles the call and the loop stops.
 * Only if no agent claimed the type, server login is required and the server wrapper supports the
 * type is the server wrapper called. Broadcast calls such as breaks, refresh, reset, logout and
 * close go to every agent and then to the server wrapper. determineServerLoginRequired, run from
 * login, sets the m_uwqServerLoginRequired flag that gates the server calls, and wakes a thread
 * waiting in isConnected.
 */
package oracle.apps.ieu.client;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQInteractionObject;
import oracle.apps.ieu.client.provider.ClientProviderAgent;
import oracle.apps.ieu.client.state.BreakState;
import oracle.apps.ieu.client.state.ClientInteraction;
import oracle.apps.ieu.client.state.MediaNode;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQException;
import oracle.apps.ieu.common.UWQMediaCommand;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.common.UWQWorkItemRequest;
import oracle.apps.ieu.common.provider.ProviderUtils;
import oracle.apps.ieu.network.ConnectionInfo;
import oracle.apps.ieu.util.UUID;

/**
 * Interface for communicating to the UWQ Server and media specific provider plugins.
 */
public class ProviderCallWrapper
{
  public static final String RCS_ID =
    "$Header: ProviderCallWrapper.java 120.0 2005/06/02 15:58:15 appldev noship $";


  /**
   * Evaluated when the class is initialized, so the RCS_ID header is recorded with VersionInfo
   * under the package name before any instance exists.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");


  // ERROR Handling
  private UWQClientExHandler m_errorHandler = null;

  /**
   * Delegate for every server-side call. It is built in the constructor with the same owner and
   * callback, and most methods use it only while m_uwqServerLoginRequired is true.
   */
  private ServerCallWrapper m_serverCallWrapper = null;

  // List of plugged-in ClientProviderAgent
  private Vector m_clientProviderAgents = new Vector();

  /**
   * Supplies the error handler, receives login errors through publishServerError, and is waited on
   * in isConnected while provider plugins load.
   */
  private UWQClient m_owner;

  private UWQServerEventListenerIF m_callback = null;

  /**
   * True when at least one configured media type, or the blended work type, is not handled by any
   * agent. Once it is true, determineServerLoginRequired returns early, so a later login never
   * clears it.
   */
  private boolean m_uwqServerLoginRequired = false;

  /**
   * Monitor for m_uwqServerDet, used with wait/notify between determineServerLoginRequired and
   * isConnected.
   */
  private Object m_uwqLoginRequiredSynch = new Object();

  /**
   * Set once the first determination finishes; isConnected waits on the monitor until then.
   */
  private boolean m_uwqServerDet = false;

  /**
   * The owner must be non-null, because its error handler is read here.
   */
  ProviderCallWrapper(UWQClient owner, UWQServerEventListenerIF callback)
  {
    m_owner = owner;
    m_callback = callback;
    m_errorHandler = m_owner.getErrorHandler();
    m_serverCallWrapper = new ServerCallWrapper(owner, callback);
  }

  /**
   * Null is rejected. An agent already present by equals is not added again, so each broadcast
   * calls it once. Registration order decides which agent wins a media type that several agents
   * support.
   */
  void addClientProviderAgent(ClientProviderAgent agent)
  {
    if(agent==null)
    	throw new IllegalArgumentException("ClientProviderAgent cannot be null");
    
    if(! m_clientProviderAgents.contains(agent))
      m_clientProviderAgents.addElement(agent);
  }

  /**
   * Null is ignored. removeElement removes the first equal entry and does nothing if the agent is
   * absent.
   */
  void removeClientProviderAgent(ClientProviderAgent agent)
  {
    if(agent == null) return;
    m_clientProviderAgents.removeElement(agent);
  }

  /*
   * Determines if login to UWQ Server is required. Gets called when login() to plugin provider is
   * invoked.
   */
  void determineServerLoginRequired(UWQDataNode[] settings)
  {
    final String METHODNAME = "ProviderCallWrapper.determineServerLoginRequired() ";

    // Early return once server login is known to be required, so repeated logins skip the agent
    // scan.
    if(m_uwqServerLoginRequired)
      return;

    Vector mediaTypes;
    String agentBlendingConf;

    Vector unsupportedRequests = null;
    boolean multichannelAgent=false;
    ClientProviderAgent agent;
    Hashtable nodeTable = UWQDataNode.getHashtable(settings);
    mediaTypes = (Vector) nodeTable.get("IEU_UWQ_MEDIATYPES");
    agentBlendingConf = (String) nodeTable.get("IEU_UWQ_AGENT_BLENDING_CONF");
    // The blending codes F, O, SO and SF mark the agent as multichannel, which later forces server
    // login by adding WORK_BLENDED.
    if(agentBlendingConf!=null && (agentBlendingConf.equals("F") || agentBlendingConf.equals("O") || agentBlendingConf.equals("SO") || agentBlendingConf.equals("SF")))
		multichannelAgent = true;

    try
    {
      // Starts from a copy of all configured types and removes each type that any agent claims;
      // what remains must go through the server. Example: types [A, B] and one agent supporting
      // only A leave [B]. If the settings have no media type list, clone throws and
      // unsupportedRequests stays null.
      unsupportedRequests = (Vector) mediaTypes.clone();

      for(int i = 0; i < mediaTypes.size(); i++)
      {
        for(int j = 0; j < m_clientProviderAgents.size(); j++)
        {
          agent = (ClientProviderAgent) m_clientProviderAgents.elementAt(j);
          UUID item = (UUID) mediaTypes.elementAt(i);
          if(agent.isRequestSupported(item))
            unsupportedRequests.removeElement(item);
        }
      }
    }
    catch(Exception ex)
    {
      // Any exception, such as a missing list or a non-UUID element, is only logged. The types
      // removed before the failure stay removed.
      Logger.writeWarn(METHODNAME, "Exception while checking UWQ Server connection requirement");
    }

    if(multichannelAgent)
    {
    	if(unsupportedRequests==null)
      	unsupportedRequests = new Vector();
    	// Added even when no media types were read, so a multichannel agent always needs server
    	// login.
    	unsupportedRequests.addElement(MediaTypeUUID.WORK_BLENDED);
    }

    if(unsupportedRequests != null && !unsupportedRequests.isEmpty())
    {
      // The server wrapper is given only the leftover types; its isRequestSupported then answers
      // the fallback checks in the routed methods.
      m_serverCallWrapper.setSupportedMediaTypes(unsupportedRequests);
      m_uwqServerLoginRequired = true;
    }
    else
      m_uwqServerLoginRequired=false;

    // notify threads waiting for the determination
    synchronized(m_uwqLoginRequiredSynch)
    {
      // The flag is set inside the monitor before notify, so a thread in isConnected either sees
      // it already true or is waiting when the notification arrives.
      m_uwqServerDet = true;
      m_uwqLoginRequiredSynch.notify();
    }

    if(m_uwqServerLoginRequired)
    {
      Logger.writeInfo(METHODNAME, "login to UWQ Server required");
    }
  }

  /**
   * With connection data present, waits for the server determination and then, if server login is
   * required, takes the server wrapper's connection state. Without connection data it blocks until
   * the owner's provider plugins load. Any registered agent makes the result true, whatever the
   * server state.
   */
  boolean isConnected()
  {
    boolean connected = false;
    if(m_serverCallWrapper.getConectionData() != null)
    {
      // Synch to wait for determination of UWQServer requirement
      synchronized(m_uwqLoginRequiredSynch)
      {
        if(!m_uwqServerDet)
        {
          try
          {
            // Waits at most 20000 ms. A timeout or interruption is swallowed, and the check goes
            // on with the current flag value.
            m_uwqLoginRequiredSynch.wait(20000);
          }
          catch(Exception ex)
          {
            ;
          }
        }
      }

      if(m_uwqServerLoginRequired)
        connected = m_serverCallWrapper.isConnected();
    }
    else
    {
      Logger.writeLog("ProviderCallWrapper.isConnected()", "Waiting Provider Loading...");
      m_owner.waitProviderPluginsLoaded();
    }

    // if agents connected, there is an established connection
    if(!m_clientProviderAgents.isEmpty())
      connected = true;
      
    return connected;
  }

  boolean isUWQServerConnected()
  {
    return m_serverCallWrapper.isConnected();
  }

  /**
   * Null whenever server login is not required, even if the network was initialized.
   */
  public ConnectionInfo getConnectionInfo()
  {
    if(m_uwqServerLoginRequired)
      return m_serverCallWrapper.getConnectionInfo();
    else
      return null;
  }

  /**
   * Synchronized on this wrapper, as is setConnectionData, so network setup and connection-data
   * updates reach the server wrapper one at a time.
   */
  public synchronized void initNetwork(int connectiontimeOut, int intramediaTimeOut,
      String serverAddr, short portNumber, boolean accept)
  {
    m_serverCallWrapper.initNetwork(connectiontimeOut, intramediaTimeOut, serverAddr, portNumber,
        accept);

  }

  public synchronized void setConnectionData(String loginToken, ConnectionData conData)
      throws ClientException
  {
    m_serverCallWrapper.setConnectionData(loginToken, conData);

  }

  /**
   * Disposes every agent and logs each failure without stopping. It then closes the server
   * connection if required and empties the agent list, so later broadcasts reach no agent.
   */
  public void close()
  {
    for(int i = 0; i < m_clientProviderAgents.size(); i++)
    {
      ClientProviderAgent agent = ((ClientProviderAgent) m_clientProviderAgents.elementAt(i));
      try
      {
        agent.dispose();
      }
      catch(Throwable t)
      {
        Logger.writeInfo("ProviderCallWrapper.close()", " error registering for server events :"
            + t);
      }
    }

    closeUWQServerConnection();
    
    m_clientProviderAgents.removeAllElements();
  }

  public void closeUWQServerConnection()
  {
    if(m_uwqServerLoginRequired)
      m_serverCallWrapper.close();
  }

  /**
   * Does nothing until login has set the server flag.
   */
  void registerForServerEvents() throws ClientException
  {
    if(m_uwqServerLoginRequired)
      m_serverCallWrapper.registerForServerEvents();
  }

  /**
   * The server determination runs before the agent logins, so the flag is known before any server
   * call. When seqContext is false the loop condition skips all agent logins, and only the server
   * login can run. Agent failures are published to the owner and do not stop the other logins.
   */
  void login(UWQDataNode[] settings, boolean seqContext) throws ClientException
  {
    determineServerLoginRequired(settings);

    // Call all ClientProviderAgents
    for(int i = 0; seqContext && i < m_clientProviderAgents.size(); i++)
    {
      ClientProviderAgent agent = ((ClientProviderAgent) m_clientProviderAgents.elementAt(i));
      try
      {
        agent.login(settings);
      }
      catch(UWQException ex)
      {
        m_owner.publishServerError(ex.getEvent());
      }
      catch(Throwable t)
      {
        // Failures other than UWQException are reported as the generic internal-error event.
        UWQEvent ev = getInternalError();
        m_owner.publishServerError(ev);
      }
    }

    if(m_uwqServerLoginRequired)
      m_serverCallWrapper.login(settings);
      
  }

  // Return String requestId
  String requestWorkItem(UWQWorkItemRequest request) throws ClientException
  {
    // Returns the client-generated ID when an agent takes the request, the server wrapper's ID
    // when the server takes it, and null after logging an error when nothing supports the type.
    UUID mediaItemType = request.getMediaItemType();

    Logger.writeLog(
        "requestWorkItem() ",
        "Media Type : " + MediaTypeUUID.uuidToString(mediaItemType));

    String requestId = null;
    boolean requestfound = false;

    for(int i = 0; i < m_clientProviderAgents.size(); i++)
    {
      ClientProviderAgent agent = ((ClientProviderAgent) m_clientProviderAgents.elementAt(i));
      try
      {
        if(agent.isRequestSupported(mediaItemType))
        {
          requestfound = true;
          // The ID is set on the request before the agent call, so the agent sees it. The ID stays
          // set even if the agent then throws.
          requestId = setWorkItemIDInRequest(request);
          agent.requestMediaItem(request);
          break;
        }
      }
      catch(UWQException ex)
      {
        // The agent's event is turned into a work-request failure event for this media type.
        // Throwing here ends the loop, so no later agent and no server fallback is tried.
        UWQEvent eventObj = ProviderUtils.getWorkRequestFailureEvent(mediaItemType, ex.getEvent());
        throw new ClientProviderException(eventObj, ex);
      }
      catch(Throwable t)
      {
        // throwInternalError always throws, so an unexpected agent failure also ends the routing.
        throwInternalError(t);
      }
    }

    // Server fallback needs three things: the server flag set, no agent claiming the type, and the
    // server wrapper supporting the type.
    if(m_uwqServerLoginRequired && !requestfound
        && m_serverCallWrapper.isRequestSupported(mediaItemType))
    {
      requestfound = true;
      requestId = m_serverCallWrapper.requestWorkItem(request);
    }

    printNoProviderFoundMessage(requestfound, "requestWorkItem");

    return requestId;

  }

  // Return String requestId
  String requestMultipleWorkItems(UWQWorkItemRequest request) throws ClientException
  {
    // Routed like requestWorkItem. Agents receive the same single requestMediaItem call; only the
    // server path calls requestMultipleWorkItems.
    UUID mediaItemType = request.getMediaItemType();

    Logger.writeLog(
        "requestMultipleWorkItems() ",
        "Media Type : " + MediaTypeUUID.uuidToString(mediaItemType));

    String requestId = null;
    boolean requestfound = false;

    for(int i = 0; i < m_clientProviderAgents.size(); i++)
    {
      ClientProviderAgent agent = ((ClientProviderAgent) m_clientProviderAgents.elementAt(i));
      try
      {
        if(agent.isRequestSupported(mediaItemType))
        {
          requestfound = true;
          requestId = setWorkItemIDInRequest(request);
          agent.requestMediaItem(request);
          break;
        }
      }
      catch(UWQException ex)
      {
        UWQEvent eventObj = ProviderUtils.getWorkRequestFailureEvent(mediaItemType, ex.getEvent());
        throw new ClientProviderException(eventObj, ex);
      }
      catch(Throwable t)
      {
        throwInternalError(t);
      }
    }

    if(m_uwqServerLoginRequired && !requestfound
        && m_serverCallWrapper.isRequestSupported(mediaItemType))
    {
      requestfound = true;
      requestId = m_serverCallWrapper.requestMultipleWorkItems(request);
    }

    printNoProviderFoundMessage(requestfound, "requestMultipleWorkItems");

    return requestId;

  }

  /**
   * Blended requests go only to the server; the result is null when server login is not required.
   */
  String requestBlendedWorkItem() throws ClientException
  {
    if(m_uwqServerLoginRequired)
      return m_serverCallWrapper.requestBlendedWorkItem();
    else
      return null;
  }

  /**
   * The media type is read only from a ClientInteraction. For any other request, null is passed to
   * each agent's isRequestSupported and to the server check. The server path receives just the
   * event.
   */
  void completeWorkRequest(UWQInteractionObject request, UWQMediaEvent event)
      throws ClientException
  {
    boolean requestfound = false;
    UUID mediaItemType = null;

    if(request instanceof ClientInteraction)
      mediaItemType = ((ClientInteraction) request).getMediaType();

    Logger.writeLog(
        "completeWorkRequest() ",
        "Media Type : " + MediaTypeUUID.uuidToString(mediaItemType));

    for(int i = 0; i < m_clientProviderAgents.size(); i++)
    {
      ClientProviderAgent agent = ((ClientProviderAgent) m_clientProviderAgents.elementAt(i));
      try
      {
        if(agent.isRequestSupported(mediaItemType))
        {
          requestfound = true;
          agent.returnMediaItem(request, event);
          break;
        }
      }
      catch(UWQException ex)
      {
        // The failure event is built from the interaction and the agent's own event.
        UWQMediaEvent eventObj =
            ProviderUtils.getCompleteWorkFailureEvent(request, ex.getEvent());
        throw new ClientProviderException(eventObj, ex);
      }
      catch(Throwable t)
      {
        throwInternalError(t);
      }
    }

    if(m_uwqServerLoginRequired
        && !requestfound
        && m_serverCallWrapper.isRequestSupported(mediaItemType))
    {
      requestfound = true;
      m_serverCallWrapper.completeWorkRequest(event);
    }

    printNoProviderFoundMessage(requestfound, "completeWorkRequest");
  }

  /**
   * Sends the event straight to the server's completeWorkRequest without asking the agents. Any
   * exception is swallowed, and the call does nothing when server login is not required.
   */
  public void deleteWorkItem(UWQMediaEvent event)
  {
    try
    {
      if(m_uwqServerLoginRequired)
        m_serverCallWrapper.completeWorkRequest(event);
    }
    catch(Exception ex)
    {
    }
  }

  /**
   * Returns the handling agent's int result boxed, or the server's response for requestId, or null
   * if nothing handled it. requestId is used only on the server path.
   */
  Integer cancelWorkRequest(UWQInteractionObject request, String requestId) throws ClientException
  {
    UUID mediaItemType = null;
    if(request instanceof ClientInteraction)
      mediaItemType = ((ClientInteraction) request).getMediaType();

    Logger.writeLog(
        "cancelWorkRequest() ",
        "Media Type : " + MediaTypeUUID.uuidToString(mediaItemType));

    boolean requestfound = false;
    Integer serverResp = null;
    for(int i = 0; i < m_clientProviderAgents.size(); i++)
    {
      ClientProviderAgent agent = ((ClientProviderAgent) m_clientProviderAgents.elementAt(i));
      try
      {
        if(agent.isRequestSupported(mediaItemType))
        {
          requestfound = true;
          int pluginResp = agent.cancelMediaItemRequest(request);
          serverResp = new Integer(pluginResp);
          break;
        }
      }
      catch(UWQException ex)
      {
        UWQMediaEvent eventObj = ProviderUtils.getCancelWorkFailureEvent(request, ex.getEvent());
        throw new ClientProviderException(eventObj, ex);
      }
      catch(Throwable t)
      {
        throwInternalError(t);
      }
    }

    if(m_uwqServerLoginRequired && !requestfound
        && m_serverCallWrapper.isRequestSupported(mediaItemType))
    {
      requestfound = true;
      serverResp = m_serverCallWrapper.cancelRequestWork(requestId);
    }

    printNoProviderFoundMessage(requestfound, "cancelWorkRequest");

    return serverResp;
  }

  /**
   * Runs in two passes. Every agent preprocesses the command, with failures ignored, and then only
   * the first supporting agent executes it.
   */
  void mediaControlMethod(UWQMediaCommand cmdParameters) throws ClientException
  {
    UUID mediaItemType = cmdParameters.getCmd().getType();

    Logger.writeLog(
        "mediaControlMethod() ",
        "Media Type : " + MediaTypeUUID.uuidToString(mediaItemType));

    boolean requestfound = false;

    // Pre processing
    for(int i = 0; i < m_clientProviderAgents.size(); i++)
    {
      ClientProviderAgent agent = ((ClientProviderAgent) m_clientProviderAgents.elementAt(i));
      try
      {
        agent.preprocessMediaCommand(cmdParameters);
      }
      catch(Throwable t)
      {
        ; // ignore
      }
    }

    // Processing, can be one of the agents
    for(int i = 0; i < m_clientProviderAgents.size(); i++)
    {
      ClientProviderAgent agent = ((ClientProviderAgent) m_clientProviderAgents.elementAt(i));
      try
      {
        if(agent.isRequestSupported(mediaItemType))
        {
          requestfound = true;
          agent.controllerMethod(cmdParameters);
          break;
        }
      }
      catch(UWQException ex)
      {
        UWQEvent eventObj = ProviderUtils.getMediaCommandFailureEvent(mediaItemType, ex.getEvent());
        throw new ClientProviderException(eventObj, ex);
      }
      catch(Throwable t)
      {
        throwInternalError(t);
      }
    }

    // Unlike the other routed calls, this fallback does not check the server's isRequestSupported,
    // so any unclaimed command goes to the server when login is required.
    if(m_uwqServerLoginRequired && !requestfound)
    {
      requestfound = true;
      m_serverCallWrapper.mediaControlMethod(cmdParameters);
    }

    printNoProviderFoundMessage(requestfound, "mediaControlMethod");
  }

  /**
   * Agents are notified in registration order. The first failure throws, so later agents and the
   * server are not told. agentOffBreak and refresh behave the same way.
   */
  void agentOnBreak(BreakState bs) throws ClientException
  {
    for(int i = 0; i < m_clientProviderAgents.size(); i++)
    {
      ClientProviderAgent agent = ((ClientProviderAgent) m_clientProviderAgents.elementAt(i));
      try
      {
        agent.onBreak(bs);
      }
      catch(UWQException ex)
      {
        throw new ClientProviderException(ex.getEvent(), ex);
      }
      catch(Throwable t)
      {
        throwInternalError(t);
      }
    }

    if(m_uwqServerLoginRequired)
      m_serverCallWrapper.agentOnBreak(bs);

  }

  void agentOffBreak() throws ClientException
  {
    for(int i = 0; i < m_clientProviderAgents.size(); i++)
    {
      ClientProviderAgent agent = ((ClientProviderAgent) m_clientProviderAgents.elementAt(i));
      try
      {
        agent.offBreak();
      }
      catch(UWQException ex)
      {
        throw new ClientProviderException(ex.getEvent(), ex);
      }
      catch(Throwable t)
      {
        throwInternalError(t);
      }
    }

    if(m_uwqServerLoginRequired)
      m_serverCallWrapper.agentOffBreak();

  }

  void refresh() throws ClientException
  {
    for(int i = 0; i < m_clientProviderAgents.size(); i++)
    {
      ClientProviderAgent agent = ((ClientProviderAgent) m_clientProviderAgents.elementAt(i));
      try
      {
        agent.refresh();
      }
      catch(UWQException ex)
      {
        throw new ClientProviderException(ex.getEvent(), ex);
      }
      catch(Throwable t)
      {
        throwInternalError(t);
      }

    }

    if(m_uwqServerLoginRequired)
      m_serverCallWrapper.refresh();

  }

  /**
   * A null mediaType refreshes every agent in full and never sets requestfound, so the server is
   * then also refreshed with null when login is required. Example: if type A is supported only by
   * the second agent, the first agent is skipped, the second refreshes A, the loop stops and the
   * server is skipped.
   */
  void refreshMediaType(UUID mediaType) throws ClientException
  {
    boolean requestfound = false;

    Logger.writeLog("refreshMediaType() ", "Media Type : " + MediaTypeUUID.uuidToString(mediaType));

    for(int i = 0; i < m_clientProviderAgents.size(); i++)
    {
      ClientProviderAgent agent = ((ClientProviderAgent) m_clientProviderAgents.elementAt(i));
      try
      {
        if(mediaType == null)
        {
          agent.refresh();
        }
        else if(agent.isRequestSupported(mediaType))
        {
          requestfound = true;
          agent.refresh(mediaType);
          break;
        }
      }
      catch(UWQException ex)
      {
        throw new ClientProviderException(ex.getEvent(), ex);
      }
      catch(Throwable t)
      {
        throwInternalError(t);
      }
    }

    if(m_uwqServerLoginRequired
        && !requestfound
        && (mediaType == null || m_serverCallWrapper.isRequestSupported(mediaType)))
    {
      requestfound = true;
      m_serverCallWrapper.refreshMediaType(mediaType);
    }

    printNoProviderFoundMessage(requestfound, "requestMultipleWorkItems");
  }

  /**
   * Failures are only logged, so every agent is reset and the server reset is still reached.
   * logout follows the same pattern.
   */
  void resetInteractionState() throws ClientException
  {
    for(int i = 0; i < m_clientProviderAgents.size(); i++)
    {
      ClientProviderAgent agent = ((ClientProviderAgent) m_clientProviderAgents.elementAt(i));
      try
      {
        agent.resetInteractionState();
      }
      catch(Throwable t)
      {
        Logger.writeInfo("ProviderCallWrapper.resetInteractionState()",
                         " error resetting interaction state :"+t);
      }
    }

    if(m_uwqServerLoginRequired)
      m_serverCallWrapper.resetInteractionState();
  }

  public void logout() throws ClientException
  {
    for(int i = 0; i < m_clientProviderAgents.size(); i++)
    {
      ClientProviderAgent agent = ((ClientProviderAgent) m_clientProviderAgents.elementAt(i));
      try
      {
        agent.logout();
      }
      catch(Throwable t)
      {
        Logger.writeInfo("ProviderCallWrapper.logout()", " error logging out client provider agent"+t);
      }
    }

    if(m_uwqServerLoginRequired)
      m_serverCallWrapper.logout();
  }

  /**
   * Media cycles end only on the server side.
   */
  void endMediaCycle(MediaNode node) throws ClientException
  {
    if(m_uwqServerLoginRequired)
      m_serverCallWrapper.endMediaCycle(node);
  }

  private void printNoProviderFoundMessage(boolean requestfound, String method)
  {
    if(!requestfound)
      Logger.writeError(method, "No provider found !!!!!!");
  }

  /**
   * Always throws, wrapping the cause in a ClientException that carries the same fixed event code
   * as getInternalError.
   */
  private void throwInternalError(Throwable internalExcep) throws ClientException
  {
    UWQEvent ev = new UWQEvent(63);
    throw new ClientException(ev, internalExcep);
  }

  private UWQEvent getInternalError()
  {
    return new UWQEvent(63);
  }

  // set the created ID to media item request
  private synchronized String setWorkItemIDInRequest(UWQWorkItemRequest request)
  {
    // The method is synchronized on this wrapper, so ID generation and assignment are serialized.
    // The ID is "C" plus the next unique ID; for example, if getNextUniqueID yields 42, the ID is
    // "C42".
    StringBuffer buff = new StringBuffer();
    buff.append("C");
    buff.append(UWQInteractionObject.getNextUniqueID());
    String requestId = buff.toString();
    request.setWorkItemID(requestId);
    return requestId;
  }

  /**
   * Asks the server wrapper directly, whether or not server login is required.
   */
  boolean isServerSessionTimedout()
  {
    return m_serverCallWrapper.isSessionTimedout();
  }
}
