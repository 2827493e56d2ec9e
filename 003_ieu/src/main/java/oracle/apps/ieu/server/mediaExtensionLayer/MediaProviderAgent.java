package oracle.apps.ieu.server.mediaExtensionLayer;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQAgentImpl;
import oracle.apps.ieu.agent.UWQInteractionObject;
import oracle.apps.ieu.client.state.BreakState;
import oracle.apps.ieu.client.state.MediaNode;
import oracle.apps.ieu.common.RemoteServerConnectEvent;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQException;
import oracle.apps.ieu.common.UWQMediaCommand;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQWorkItemRequest;
import oracle.apps.ieu.server.UWQServerImpl;
import oracle.apps.ieu.server.UWQServerLauncher;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;

/**
 *  This class is an Agent Interface that the adapter uses to send work (Interactions) to the agent.
 *  This class can be used to provide uniform agent selection when interacting with the server
 */

public abstract class MediaProviderAgent implements ConnectEventListener 
{

  public static final String RCS_ID = "$Header: MediaProviderAgent.java 120.0 2005/06/02 15:46:17 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server.mediaExtensionLayer");


    //BUS Return Codes   
    public static final boolean CALL_SUCCESS = true;
    /**
     * The two boolean codes are the values requestSimpleBlendedMediaItem returns.
     * CALL_UNSUPP_MEDIA_TYPE is an int, so it cannot come back through that boolean return.
     */
    public static final boolean CALL_FAILURE_TIMEOUT = false;
    public static final int CALL_UNSUPP_MEDIA_TYPE = 2;


    protected MediaProvider m_mediaProvider = null;
    /**
     * Package-private. It is replaced by setRemoteServerConnector and by getLeastLoadedProvider,
     * which also replaces m_remoteRef.
     */
    RemoteServerConnector m_remoteServerConnector;
    protected Hashtable m_attributes = null;
    protected UWQAgentImpl m_uwqAgent = null;
    protected String m_agentID = null;
    /**
     * Null means there is no live remote provider. receiveConnectEvent acts on a disconnect only
     * while this is set, and reconnects only while it is null.
     */
    private Object m_remoteRef = null;

    /**
     * Requires setMediaProvider to have been called; with no provider this throws
     * NullPointerException.
     */
    public void removeMediaProviderAgent()
    {
        m_mediaProvider.removeMediaProviderAgent(this);
    }

  /** 
     *  Logs the agent out of the media provider.
     */

    public abstract void logout() throws UWQException;

    /** 
     *  Requests a media item for the agent. The default implementation throws
     *  an unimplemented error.
     *  @param iObject
     */
    public void requestMediaItem(UWQInteractionObject iObject) throws UWQException
    {
        // Always throws a UWQException, so an agent that supports this request must override it.
        // The other defaults here that call throwUnimplementedException behave the same way.
        MediaProviderUtil.throwUnimplementedException();
    }

  
    /** 
     *  If the session is in BLENDED/REQUEST_ONLY mode this message would discontinue the session on the agent side.
     */
    public void onBreak()  throws UWQException    
    {
        MediaProviderUtil.throwUnimplementedException();
    }
          
    /** 
     *  If the session is in BLENDED/REQUEST_ONLY mode this message would discontinue the session on the agent side.
     *  @param aState
     */
    public void onBreak(BreakState aState)  throws UWQException 
    {
        MediaProviderUtil.throwUnimplementedException();
    }
    
    /** 
     *  Takes the agent off break. The default implementation throws an unimplemented error.
     */
    public void offBreak() throws UWQException 
    {
        MediaProviderUtil.throwUnimplementedException();    
    }

   

    /** 
     *  This method requests work from the agent. The request parameter of this call is available for the 
     *  implementation to pass Skill data or some other work information. 
     *  @param aRequest
     *  @param iObject
     */
    public void requestMultipleMediaItems(UWQWorkItemRequest aRequest,   UWQInteractionObject iObject) throws UWQException
    {
        MediaProviderUtil.throwUnimplementedException();
    }

/** 
     *  This is a simple method call to request work when the Media Provider can return with only a list of
     *  UWQMediaItems. If the provider needs to modify the Integration Object then that provider should
     *  implement requestMediaItems method
     *  @param iObject
     *  @return CALL_FAILURE_TIMEOUT (false) if the request times out
     *          CALL_SUCCESS (true) if request is successfull
     */
    public boolean requestSimpleBlendedMediaItem(UWQInteractionObject iObject) throws UWQException
    {
        // The call always throws, so the return below never runs; it is there only so the method
        // compiles.
        MediaProviderUtil.throwUnimplementedException();
        return true;
    }

    /** 
     *  This is a simple method call to request work when the Media Provider can return with only a list of
     *  UWQMediaItems. If the provider needs to modify the Integration Object then that provider should
     *  implement requestMediaItems method
     *  @param iObject
     *  @param aRequestTimeout
     *  @return CALL_FAILURE_TIMEOUT (false) if the request times out
     *          CALL_SUCCESS (true) if request is successfull
     */
    public boolean requestSimpleBlendedMediaItem(UWQInteractionObject iObject, long aRequestTimeout) throws UWQException
    {
        MediaProviderUtil.throwUnimplementedException();
        return true;
    }

   /** 
     *  This method is used to check if work is available before actually requesting work.
     *      If the return Code is NULL it means no work is available for any of the Agent Ids 
     *      if agentArray is null it means all agents
     *  @param agentArray Array of agentIds
     *  @param iObject
     *  @return Array of agents for which work is available in case of voice it will be one value or null
     *
     */
    
    public Integer[] isWorkAvailable(String[] agentArray, UWQInteractionObject iObject) throws UWQException
    {
        // Always throws, so this default never actually returns null.
        MediaProviderUtil.throwUnimplementedException();
        return null;
    }


    /** 
     *  Cancels a pending media item request.
     *  @param iObject
     */
    
    public void cancelMediaItemRequest(UWQInteractionObject iObject) throws UWQException
    {
        MediaProviderUtil.throwUnimplementedException();
    }
        
    /**
     * Unlike cancelMediaItemRequest, the default is a no-op, so it can be called on any agent
     * without an error.
     */
    public void forcedRemovalMediaItemRequest(UWQInteractionObject iObject) throws UWQException
    {
        // Make it do nothing by default.
    }

    public void returnMediaItem(UWQInteractionObject iObject, UWQMediaEvent aInteractionText) throws UWQException
    {
        MediaProviderUtil.throwUnimplementedException();
    }

    public void preprocessMediaCommand(UWQMediaCommand aUWQMediaCommand) throws UWQException
    {
        // By default it will do nothing.
    }

    /** 
     *  This is method is used to exchange messages bwt client and MediaProviderAgent.
     *      UWQMediaCommand has ControlEvents that have a directionality. The direction will be determined
     *      based on the direction of the UWQMediaCommand
     *  @param aMediaCommand
     */
    public void controllerMethod(UWQMediaCommand aMediaCommand) throws UWQException
    {
        MediaProviderUtil.throwUnimplementedException();
    }

    /**
     *  This method is an API to allow the Server to indicate that agent configuration changes have occurred and it is
     *      the responsibility of the MediaProviderAgent to get the new information 
     *      The MediaRefresh is optional and if it is null the agent must retrieve information for all
     *      Media Types. This method is understood to be synchronous, therefore once the method is
     *      completed the calling method is assumed complete.
     *
     * @param aMediaType
     */
    public void refresh(UUID aMediaType) throws UWQException
    {
        //by default throw not implemented error
        if (aMediaType != null)
            MediaProviderUtil.throwUnimplementedException();
    }

    // This will be set when the media provider is registred.
    public final void setMediaProvider(MediaProvider aMediaProvider)
    {
        m_mediaProvider = aMediaProvider;
    }

    public MediaProvider getMediaProvider()
    {
        return m_mediaProvider;
    }    

   /**
     *  This method returns true if MediaType is supported by this agent and the the work accepted by this agent.
     */
    public final boolean isRequestSupported( UUID aMDCB)
    {
        // A null media type is never supported.
        if ( aMDCB ==  null)
            return false;

        // This media type might not be supported by ANY connected server so need to check this first.
        boolean lRetVal = false;
        // Without a media provider the answer is false, and validateMediaType is not consulted.
        if (m_mediaProvider != null)
            lRetVal = m_mediaProvider.isMediaTypeSupported(aMDCB);

        // validateMediaType only sees types that some connected server already supports, so
        // overrides need not repeat that check.
        if (lRetVal)
            lRetVal = validateMediaType(aMDCB);

        return lRetVal;
    }

   /**
     *  This method is separate as it did not make sense to check this information in isRequestSupported method 
     *      A provider can validate the media details from the mediamanager and decided if it support this MDCB. 
     *      A very good example is with Voice Provider, how it can support multiple lines for different skills.
     *  Default implementation returns true.
     *  subclass should override this and return true if a valid match found. 
     *  FALSE if this MDCB was created for this agent but cannot find a match in mediaDetails + cache
     */

    protected boolean validateMediaType(UUID aUUID)
    {
        return true;
    }

    /**
     *  This is a getter method which will be used by the MediaProvider to convert Agent Events to
     *      MedaEvents and vice versa
     */
    public final UWQAgentImpl getUWQAgent()
    {
        return m_uwqAgent;
    }

    public final void setUWQAgent(UWQAgentImpl aUWQAgent)
    {
        // The field is assigned before the registration call, so a null argument leaves m_uwqAgent
        // null and then throws NullPointerException.
        m_uwqAgent = aUWQAgent;
        m_uwqAgent.addMediaProviderAgent(this);
 
        // The ID is copied here; getAgentID returns this copy until setUWQAgent runs again.
        m_agentID = m_uwqAgent.getAgentID();        
    }

    public final String getAgentID()
    {   
        return m_agentID;
    }
   /**
     *  This is a getter method to return attributes set during a login request
     */
    public final Hashtable getAttributes()
    {
        return m_attributes;
    }

    public void setAttributes(Hashtable aAttributes)
    {
        // A null table is ignored and the previous attributes stay, so this setter cannot clear
        // them.
        if (aAttributes != null)
            m_attributes = aAttributes;
    }

    public final Object getRemoteProviderReference()
    {
        return m_remoteRef;
    }
    
    public final void setRemoteProviderReference(Object aReference)
    {
        m_remoteRef = aReference;
    }

    /**
     *  This is a method which is used by a remote provider to send an update on the agent for the wbAgent
     */
    public void sendWBAgentUpdate()
    {
    }

    /**
     * Returns the Remote Server Connector associated with this agent.
     * @return RemoteServerConnector associated with the agent.
     */
    public final RemoteServerConnector getRemoteServerConnector()
    {
        return m_remoteServerConnector;
    }


    /**
     * Sets the RemoteServerConnector for the MPA. Use this method with care.
     *
     */
    public void setRemoteServerConnector (RemoteServerConnector remoteServerConnector)
    {
        Trace trace = UWQServerLauncher.trace;
        // Stays true when the current connector is null or the comparison throws, because the
        // exception is swallowed; the new connector is then installed.
        boolean validSet = true;
        try
        {
            // A connector for the same server instance is not installed again, which keeps this
            // agent from being added as its listener twice.
            if (remoteServerConnector.getServerInstanceInfo().equals(m_remoteServerConnector.getServerInstanceInfo()))
            {
                trace.write(Trace.LEVEL_TRACE, "MediaProviderAgent.setRemoteServerConnector() connector already exists");
                validSet = false;
            }
        }
        catch (Exception ignore) {}
        if (validSet)
        {
            trace.write(Trace.LEVEL_TRACE, "MediaProviderAgent.setRemoteServerConnector() setting new Connector");
            if (m_remoteServerConnector != null)
                m_remoteServerConnector.removeConnectEventListener(this);
            m_remoteServerConnector = remoteServerConnector;
            // A null connector clears the field and registers no listener.
            if (remoteServerConnector != null)
                m_remoteServerConnector.addConnectEventListener(this);
        }
    }


    /**
     * Needs the media provider and the UWQ agent to be set. The connector listener is dropped
     * first, so no connect events arrive while the agent is being detached.
     */
    public void dispose()
    {
        // Remove the event listner from the server connector.
        if (m_remoteServerConnector != null)
            m_remoteServerConnector.removeConnectEventListener(this);
        m_remoteServerConnector = null;
        m_mediaProvider.removeMediaProviderAgent(this);

        m_uwqAgent.removeMediaProviderAgent(this);
    }

    /** 
     *  This will be called when the application is done with the Media Item.
     *
     *  @param mediaType
     *  @param reasonId
     */
    public void mediaItemReleased(UUID mediaType, String reasonId) throws UWQException
    {
    }
    
    /** 
     *  This is a specific method to voice to put an agent on Break. The activity id to be used is available in the
     *  voice Agent and the MediaProviderAgent should look it up and use the right one
     */
    public void makeUnavailable(MediaNode oldState, MediaNode requestedState) throws UWQException    
    {
    }


    /**
     *  This will reset the internal server state
     */
    public void reset() throws UWQException
    {
    }

    /*************************************************
    This would be called by the remote server connect agent when there is 
    a connect error with the administrator
    **************************************************/
    @Override
    public void receiveConnectEvent(RemoteServerConnectEvent aEvent)
    {
        Trace trace = UWQServerLauncher.trace;
        String message = "MediaProviderAgent.receiveConnectEvent() [" + m_agentID + "]";
        // Computed once, so the provider error and the server event below follow the same
        // decision.
        boolean publishConnectEvent = publishConnectEvent(aEvent);
        try
        {
            // Only the first disconnect while a reference is held does the work.
            // initializeRemoteReferences clears m_remoteRef, so repeated disconnects fall through,
            // and a later connect event reconnects.
            if (!aEvent.isConnected() && m_remoteRef != null)
            {
                trace.write(Trace.LEVEL_TRACE,message + " received a disconnected event");
                // initializing
                initializeRemoteReferences();
                if (publishConnectEvent)
                    m_uwqAgent.receiveProviderError(aEvent);

                // Need to inform the agent that work cannot be received.
                UWQInteractionObject lIObjects[] = getActiveInteractions();
                // A null array, which is the default from getActiveInteractions, means no
                // per-interaction errors are sent.
                for (int cnt = 0; (lIObjects != null) && (cnt < lIObjects.length); cnt++)
                {
                    if (publishWorkRequestError(lIObjects[cnt]))
                    {
                        // Each active interaction that publishWorkRequestError accepts gets its
                        // own work request failure event.
                        UWQMediaEvent lEvent = MediaProviderUtil.getWorkRequestFailureEvent(lIObjects[cnt], aEvent);
                        m_uwqAgent.mediaItemError(lEvent);
                    }
                }
            }
            else if (aEvent.isConnected() && m_remoteRef == null )
            {
                // The login is queued on the thread pool, so this returns before the login
                // completes.
                trace.write(Trace.LEVEL_TRACE,message + " received a connected event");
                // establishing the connection again.
                connectToRemoteProvider();
            }
            // Forwarded after either branch, and also for events that matched neither. An
            // exception earlier in the try skips it, since every exception here is swallowed.
            if (publishConnectEvent)
                m_uwqAgent.receiveServerEvent(aEvent);
        }
        catch (Exception ignore){}
    }

  /**
     * This function is called by receiveConnectEvent. If the return value from this function is true,
     * then it will pass on the ConnectEvent to agent. Else it will just eat it up.
     *
   */
    protected boolean publishConnectEvent(RemoteServerConnectEvent aEvent)
    {
        // The default forwards every connect event.
        return true;
    }

  /**
     * This function is called while passing on the work request error to agents when it loses the
     * remote connection. If the return value is true, it will just pass the error to agent or else
     * eat it up.
     *
   */
    protected boolean publishWorkRequestError(UWQInteractionObject aIO)
    {
        // The default reports an error for every active interaction.
        return true;
    }

    /**
     * This function is used internally to connect to the remote provider instance.
     * It is not recommended to use the function directly. Instead use receiveConnectEvent which takes care
     * of the workflow for connect.
   */
    protected final void connectToRemoteProvider()
    {
        // the login runs asynchronously on the server thread pool
        try
        {
            // If queuing fails, the exception is swallowed: no login happens and no error is
            // reported.
            UWQServerImpl.getThreadPool().addRunnable(new MediaProviderLoginThread(), false);
        }
        catch (Exception ignore){}
    }

    /**
     * This function is used to retrieve a handle to the active interactions. This function is used in case the 
     * implementation is interested in requeueing on session lose.
     *
     *
     */
    protected UWQInteractionObject[] getActiveInteractions()
    {
        // The default null means receiveConnectEvent sends no work request failures.
        return null;
    }


  /**
     * Finds the least loaded remote server instance for this agent's media provider, unless the
     * current connector is still valid.
     *
     * @return the newly selected RemoteServerConnector, or null if the existing connector is kept.
     * @exception UWQException if a remote server instance is not available to connect to.
     *
   */
    public RemoteServerConnector getLeastLoadedProvider() throws UWQException
    {
        
        String message = "MediaProviderAgent.getLeastLoadedServer() ";
        Trace trace = UWQServerLauncher.trace; 
        RemoteServerConnector connector = getRemoteServerConnector();
        ServerSelectorManager serverSelector = ServerSelectorManager.getInstance();
        RemoteServerConnector newConnector = null;
        // An existing connector that is still valid for m_remoteRef is kept, and the method then
        // returns null.
        if(connector == null || !connector.isValid(m_remoteRef))
        {
            // Requires m_mediaProvider to be set.
            newConnector = serverSelector.getLeastLoadedServer(m_mediaProvider.getMediaProviderPluginInfo());
            if (newConnector == null)
            {
                // Raised when no server instance is available; the login thread swallows this
                // exception.
                UWQEvent event =  new UWQEvent(23);
                throw new UWQException(event);
            }
            if (trace.doTrace(Trace.LEVEL_INFO))
            {
                trace.write(Trace.LEVEL_INFO, message + "found provider instance to connect to");
                newConnector.getServerInstanceInfo().print();
            }
            // The connector and the remote reference are replaced together. A null reference is
            // only traced, and the connector is still returned.
            if (m_remoteServerConnector != null)
                m_remoteServerConnector.removeConnectEventListener(this);
            m_remoteServerConnector = newConnector;
            m_remoteServerConnector.addConnectEventListener(this);
            m_remoteRef = newConnector.getRemoteRef();
            if(m_remoteRef == null && trace.doTrace(Trace.LEVEL_WARN))
                trace.write(Trace.LEVEL_WARN, message+ "!!!Remote Provider Reference NULL");
        }
        else
        {
            if (trace.doTrace(Trace.LEVEL_INFO))
                trace.write(Trace.LEVEL_INFO, message + "connecting to existing  connector");
        }
        return newConnector;
    }

    public final void initializeRemoteReferences()
    {
        // The reference is cleared before the hook runs, so resetMediaProviderConnection sees the
        // disconnected state.
        m_remoteRef = null;
        resetMediaProviderConnection();
    }

  /**
     * Tells the implementor that the server connection has gone down. Can be used by the
     * media provider agent implementation to cleanup server specific references.
     * This is less intrusive than the receiveProviderError API of UWQAgent.
     *
   */
    public void resetMediaProviderConnection() {}

  /**
     * This method specifies whether for a particular media type, the assignment of work to
     * this agent will be BLENDED or PASSIVE.
     */
    public boolean isPassiveModeBlended(UUID mediaType)
    {
        return true;
    }

    /**
     * True while a MediaProviderLoginThread run is active; a run that starts in the meantime
     * returns at once.
     */
    public boolean m_loginInProgress = false;

    /**
     * One login attempt: pick a server instance, then log in through the media provider.
     */
    class MediaProviderLoginThread implements Runnable {
        @Override
        public void run()
        {
            Trace trace = UWQServerLauncher.trace;
            if (m_loginInProgress)
                return;
            m_loginInProgress = true;
            try
            {
                getLeastLoadedProvider();
                // The login only proceeds when getLeastLoadedProvider left a remote reference in
                // place.
                if (m_remoteRef != null)
                    m_mediaProvider.login(m_attributes, MediaProviderAgent.this);
            }

            catch (UWQException e)
            {
                // some exception thrown by the new connector. Currently just eating it.
            }
            catch (Exception e)
            {
                if (trace.doTrace(Trace.LEVEL_ERROR))
                    trace.write(Trace.LEVEL_ERROR, "MediaProviderLoginThread.run() [" + m_agentID + "] "
                                + " caught exception " + e
                                + " which shouldnt have been thrown!!!!!");
                trace.printStackTrace(e);
            }
            finally
            {
                // Cleared in finally so that a failed attempt does not block later ones.
                m_loginInProgress = false;
            }
        }
    }
}
