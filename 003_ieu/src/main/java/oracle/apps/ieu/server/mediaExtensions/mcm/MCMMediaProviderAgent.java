/*
 * Connects one queue agent to a remote media controller. login obtains the remote controller and
 * agent handles, attaches an AgentEventListener and sends per-channel login commands. Work
 * requests, cancels and agent commands then go through those handles inside retry loops driven by
 * MCMErrorHandler. Login state lives in a two-slot byte array (1 telephony, 2 email, 0 empty), and
 * m_loginInProgress with the m_loginSynch monitor makes request, cancel and command calls wait up
 * to ten seconds until refreshMediaType has counted enough refreshes. A lost connection runs
 * resetMediaProviderConnection, which clears the handles and sets m_connectionReset so that
 * initializeMediaProviderConnection may start exactly one new login.
 */
package oracle.apps.ieu.server.mediaExtensions.mcm;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.cct.network.common.MediaCommand;
import oracle.apps.cct.network.common.MediaEvent;
import oracle.apps.cct.network.rmi.RemoteAgent;
import oracle.apps.cct.network.rmi.RemoteAgentEventAdapter;
import oracle.apps.cct.network.rmi.RemoteMCM;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieb.workBlending.common.exception.WBException;
import oracle.apps.ieu.agent.UWQAgentImpl;
import oracle.apps.ieu.agent.UWQInteractionObject;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.common.RemoteServerConnectEvent;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQException;
import oracle.apps.ieu.common.UWQLogger;
import oracle.apps.ieu.common.UWQMediaCommand;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQTransactionObject;
import oracle.apps.ieu.common.UWQWorkItemRequest;
import oracle.apps.ieu.common.wbuwqInterface.AgentData;
import oracle.apps.ieu.common.wbuwqInterface.UWQBlendedEntity;
import oracle.apps.ieu.common.wbuwqInterface.UWQWorkItem;
import oracle.apps.ieu.common.wbuwqInterface.UWQWorkResult;
import oracle.apps.ieu.common.wbuwqInterface.WBUWQInterface;
import oracle.apps.ieu.server.ServiceManager;
import oracle.apps.ieu.server.UWQServerConfig;
import oracle.apps.ieu.server.UWQServerImpl;
import oracle.apps.ieu.server.UWQServerLauncher;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProviderAgent;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProviderUtil;
import oracle.apps.ieu.server.mediaExtensionLayer.RemoteServerConnector;
import oracle.apps.ieu.util.TimeoutObject;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;
import oracle.apps.ieu.util.server.ServerUtilHolder;

/**
 *
 * This class represents a UWQ Agent's logic, insofar as the MediaProvider is concerned.
 * In essence, it is a one-to-one mapping for the agent and mediaProvider interface. It connects
 * to the remote MCM, which acts as a controller to the underlying Media Domain Service.
 * The remote MCM reference is stored in this class. A remote MediaEvent listener is hooked up to the
 * agent.
 */
public class MCMMediaProviderAgent extends MediaProviderAgent
{
    public static final String RCS_ID =
     "$Header: MCMMediaProviderAgent.java 120.1 2006/06/20 21:25:30 devuser ship $";

    /**
     * Registers the header string with VersionInfo under this package name when the class is
     * loaded; the boolean only holds the registration result.
     */
    public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.mediaExtensions.mcm");

    /**
     * Hands back the live login-slot array itself, not a copy, so a caller that writes into it
     * changes this agent's login state and should lock on the array as login(UUID) and
     * logout(byte) do.
     */
    byte[] getLoggedIntoTypeArray()
    {
        return m_loggedIntoTypeArray;
   }

    /**
    * Creates a new MediaProviderAgent Object that receives events from the MediaProvider.
    *
    * @param provider The mediaProvider that creates this MediaProviderAgent
    */
    public MCMMediaProviderAgent(MCMMediaProvider provider)
    {
        // The trace is fetched here and again in setRemoteServerConnector; every other method
        // assumes it is non-null.
        trace = ServerUtilHolder.getTrace();
        try
        {
            m_mediaProvider = provider;
        }
        catch(ClassCastException e)
        {
            trace.write(33,"MCMMediaProviderAgent<init> Invalid MediaProvider reference passed to constructor");
        }
    }





    /**
     * Null until login has obtained the remote agent, and null again after
     * resetMediaProviderConnection or reset.
     */
    public RemoteAgent getRemoteMCMAgent()
    {
        return m_CMCMAgent;
    }

    /**
     * Replaces the connector only when the new one points at a different server instance, so
     * repeated calls with an equivalent connector keep the existing one and its state.
     */
    public void setRemoteServerConnector(RemoteServerConnector rsc)
    {
         boolean reset = true;
         RemoteServerConnector currentRemoteServerConnector = getRemoteServerConnector();
         trace = ServerUtilHolder.getTrace();
          // set to new instance only if needed.
          try
         {
              // Any exception here, for example when no current connector exists yet, leaves reset
              // true, so the new connector is installed.
              if (rsc.getServerInstanceInfo().equals(currentRemoteServerConnector.getServerInstanceInfo()))
                 {
                   reset = false;
                    trace.write(47,"MCMMediaProviderAgent.setRemoteServerConnector() connector already exists");
                 }

         }
        catch (Exception ex)
        {
        }

       if (reset)
       {
           trace.write(47,"MCMMediaProviderAgent.setRemoteServerConnector() setting new Connector");
           super.setRemoteServerConnector(rsc);
       }
   }


    //--------------------------------------
    // UWQAgent Interface Method(s)
    //--------------------------------------

    public void receiveConnectEvent(RemoteServerConnectEvent rsce)
    {
        // Handles three cases: a disconnect while a remote reference exists, a reconnect while
        // none exists, and everything else, where only the forwarding at the end runs.
        final String METHOD = "MCMMediaProviderAgent.receiveConnectEvent() [" + m_agentID + "] ";
        try
        {
          // Tearing down before notifying means that later calls made by the agent in reaction to
          // the error find m_CMCMRef null instead of a dead reference.
          if((rsce.isConnected() == false) && (m_CMCMRef != null))
          {
            resetMediaProviderConnection();
            UWQEvent uwqEvent = new UWQEvent("CCT_OTS_TELEPHONY_CONN_LOST");

            boolean isLoggedIntoPhone = false;

            // The error payload names the agent, marks the error as a network failure on inbound
            // telephony and carries the message key that is also used as the event name.
            Hashtable t = new Hashtable();
            t.put("occtEventName", "Error");
            t.put("occtAgentID", m_agentID);
            t.put("occtErrorType","ERROR_TYPE_NETWORK");
            t.put("occtMediaType",MediaTypeUUID.INBOUND_TELE);
            t.put("occtErrorMesg","CCT_OTS_TELEPHONY_CONN_LOST");

            UWQDataNode[] eventData = UWQDataNode.getData(t);
            uwqEvent.setEventData(eventData);
            // call the Providers Service Error Method
            m_uwqAgent.receiveProviderError(uwqEvent);

            publishTelephonyConnectionLost();

            // get the agent interaction object
            UWQInteractionObject intobj = getInteraction(m_uwqAgent, "");
            if(intobj != null)
            {
              // State 1 is the requested state tested throughout this class; only such a pending
              // request needs an error so that the agent can ask again.
              if(intobj.getState() == 1)
               {
                   try
                   {
                      UUID mediaType1 = intobj.getWorkItem().m_mediaTypeAndDirection;
                      boolean mediaTypeSupported = m_mediaProvider.isMediaTypeSupported(mediaType1);
                      if(mediaTypeSupported)
                      {
                          if(trace.doTrace(33))
                            {
                              trace.write(33,METHOD + "Agent has requested work.. have to reset state");
                            }

                          // Failures while publishing are swallowed by the catch below, so the
                          // connection-lost handling still reaches the event forwarding.
                          MCMErrorHandler.publishMediaRequestErrorEvent(m_uwqAgent, intobj, rsce);
                      }
                   else
                      {
                       if(trace.doTrace(33))
                       {
                           trace.write(33,METHOD + "Agent has not requested work");
                       }

                      }
                  }
                  catch(Exception e)
                  {
                  }
               }
           }
          }
          else if(rsce.isConnected() &&  (m_CMCMRef == null))
          {
             // Passing false runs the new login on the server thread pool, so this callback
             // returns at once; initializeMediaProviderConnection ignores the call unless a reset
             // came first.
             initializeMediaProviderConnection(false);
          }



        // Agents flagged with no softphone get every connect event as a server error; all others
        // receive it as an ordinary server event.
        if(m_noSoftphoneMode == false)
        {
            m_uwqAgent.receiveServerEvent(rsce);
        }
        else
        {
            m_uwqAgent.receiveServerError(rsce);
        }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Runs the full login: it records the parameters, computes which channel logins are still
     * missing, gets the remote agent, sends one login command per missing channel and registers
     * event names. Retryable remote failures loop until the transaction finishes, and the last
     * failure is rethrown.
     */
    protected void login(Hashtable params, UWQTransactionObject transaction)
        throws Throwable
    {
        final String METHOD = "MCMMediaProviderAgent.login() [" + m_agentID + "] ";

        // Stored parameters are reused later by handleLoginErrors, login(UUID), refreshMediaType,
        // reset and initializeMediaProviderConnection.
        m_attributes = params;

        String respId = (String)m_attributes.get("IEU_UWQ_RESPID");
        String appId = (String)m_attributes.get("IEU_UWQ_APPLICATIONID");

         if(trace.doTrace(39))
         {
            trace.write(39,METHOD + "apps id " + appId + ": resp id " + respId);
         }
         Vector mediaTypes = (Vector)params.get("IEU_UWQ_MEDIATYPES");
        // Sets the number of refreshes refreshMediaType must count before the login is treated as
        // finished.
        setLoginCount(mediaTypes);
        // get teleset Info
        String telesetID = (String)params.get("IEU_UWQ_AGENT_EXTENSION");
        String telesetPassword = (String)params.get("IEU_UWQ_PASSWORD");

        boolean emailLogin = false;
        boolean telephonyLogin = false;

        // Stays true after a successful return; only refreshMediaType or a reset clears it, so
        // other calls keep waiting until the login events have been processed.
        m_loginInProgress = true;
        // Locked so that the login checks see a consistent slot array while login(UUID) or
        // logout(byte) may write it on other threads.
        synchronized(m_loggedIntoTypeArray)
        {
            // we need to check if login to items is needed explicitly
            if(mediaTypes.contains(MediaTypeUUID.INBOUND_EMAIL) &&
               !isLoggedIntoMediaType((byte)2))
            {
                if(trace.doTrace(39))
                {
                    trace.write(39,METHOD + "login required for email");
                }
                emailLogin = true;
            }
            // Callback and collaboration ride on the telephony login, so any of the three media
            // types requires the single telephony command when slot value 1 is absent.
            if( (mediaTypes.contains(MediaTypeUUID.INBOUND_TELE) ||
                 mediaTypes.contains(MediaTypeUUID.WEB_CALLBACK) ||
                 mediaTypes.contains(MediaTypeUUID.WEB_COLLABORATION)) &&
                !isLoggedIntoMediaType((byte)1))
            {
                if(trace.doTrace(39))
                {
                    trace.write(39,METHOD + "login required for telephony");
                }
                telephonyLogin = true;
            }
            if(mediaTypes.contains(MediaTypeUUID.WEB_CALLBACK))
            {
                m_callbackEnabled = true;
            }
            if(mediaTypes.contains(MediaTypeUUID.WEB_COLLABORATION))
            {
                m_collaborationEnabled = true;
            }
        }

        // Slot 0 always holds the agent ID; slot 1 is overwritten with the parameter table of
        // whichever login command is sent next.
        Object [] args = new Object [2];
        args[0] = m_agentID;

        boolean attachAgentListener = false;
        Throwable excep = null;
        // create the RemoteAgentEvent Listener here
      while(true)
      {
        try
        {
            // A non-null remote agent from an earlier login or a retry is reused, so listener
            // attachment and event registration happen only once per remote agent.
            if(m_CMCMAgent == null)
            {
                if(trace.doTrace(39))
                {
                    trace.write(39,METHOD + "Entering ..");
                }
                attachAgentListener = true;
                if(m_CMCMRef == null)
                {

                    // The controller reference survives reset, which keeps it and only drops the
                    // agent, so it is looked up only when absent.
                    m_CMCMRef =((MCMMediaProvider) m_mediaProvider).getRemoteMCM(this, transaction);
                }

                 if(trace.doTrace(47))
                {
                    trace.write(47,METHOD + "making call getAgent()");
                }
                m_CMCMAgent = m_CMCMRef.getAgent(m_agentID, true);
                 if(trace.doTrace(47))
                {
                    trace.write(47,METHOD + "made call getAgent()");
                }
                // PreLogin is registered before the listener is attached so login-related events
                // can reach it; the remaining names are registered after the login commands.
                m_CMCMAgent.registerEvent("PreLogin");
                m_CRemoteAgentEventListener = new AgentEventListener(this);
                m_CMCMAgent.addRemoteAgentEventListener(m_CRemoteAgentEventListener);
            }
            else
            {
                if(trace.doTrace(39))
                {
                    trace.write(39,METHOD + "agent already logged into MCM");
                }
      }

            // Each login flag is cleared right after its command succeeds, so a retry pass
            // re-sends only the logins that did not yet go through.
            if(emailLogin)
            {
                Hashtable hash = new Hashtable(1);
                hash.put("occtEmail", Boolean.TRUE);
                if(appId != null)
                {
                    hash.put("occtAppID", appId);
                }
                if(respId != null)
                {
                    hash.put("occtRespID", respId);
                }
                args [1] = hash;

                MediaCommand mediaCmd = new MediaCommand(MediaTypeUUID.INBOUND_EMAIL,
                                                        "occtLogin",args);
                m_CMCMAgent.execute(mediaCmd);
                emailLogin = false;

                if(trace.doTrace(39))
                {
                    trace.write(39,METHOD + "Logged in Agent to Email");
                }
            }

            if( (telephonyLogin) )
            {
                // Only keys with non-null values are sent; a missing extension or password simply
                // leaves that key out of the command.
                Hashtable hash = new Hashtable(2);
                if(appId != null)
                {
                    hash.put("occtAppID", appId);
                }
                if(respId != null)
                {
                    hash.put("occtRespID", respId);
                }
                if(telesetID != null)
                {
                    hash.put("occtTelesetID", telesetID);
                }
                if(telesetPassword != null)
                {
                    hash.put("occtTelesetPassword", telesetPassword);
                }
                args [1] = hash;
                MediaCommand mediaCmd = new MediaCommand(MediaTypeUUID.INBOUND_TELE,
                                                        "occtLogin",args);
                if(trace.doTrace(39))
                {
                    trace.write(39,METHOD + "Logging in Agent to Telephony");
                }
                m_CMCMAgent.execute(mediaCmd);
                telephonyLogin = false;
                if(trace.doTrace(39))
                {
                    trace.write(39,METHOD + "Logged in Agent to Telephony");
                }
            }

            if(trace.doTrace(47))
            {
                trace.write(47,METHOD + "registering listeners to OTM");
            }
        // attachAgentListener is true only when this call created the remote agent, which prevents
        // duplicate registrations on an existing agent.
        if(attachAgentListener)
        {
                m_CMCMAgent.registerEvent("ExternalWithData");
            m_CMCMAgent.registerEvent("ExternalNoData");
                m_CMCMAgent.registerEvent("InternalWithData");
            m_CMCMAgent.registerEvent("InternalNoData");
                m_CMCMAgent.registerEvent("TransferWithData");
            m_CMCMAgent.registerEvent("TransferNoData");
                m_CMCMAgent.registerEvent("ConferenceWithData");
            m_CMCMAgent.registerEvent("ConferenceNoData");
                m_CMCMAgent.registerEvent("UpdateInteraction");
            m_CMCMAgent.registerEvent("TerminateInteraction");
                m_CMCMAgent.registerEvent("Acquired");
                m_CMCMAgent.registerEvent("Error");
        }
            if(trace.doTrace(47))
        {
                trace.write(47,METHOD + "registered listeners to OTM");
            }
            // A successful pass clears any failure left by an earlier pass, so the method returns
            // normally after a retried success.
            excep = null;
         }
        catch(Throwable e)
        {
            if(trace.doTrace(33))
        {
                trace.write(33,METHOD + "could not login  to OTM");
        }

      RemoteServerConnector remoteServerConnector = getRemoteServerConnector();
      // if we have connection problems
      if(remoteServerConnector!= null)
      {
          // Asks the connector to recheck its remote reference, since the failure may stem from a
          // broken connection.
          remoteServerConnector.setCheckRemoteRefFlag();
      }
            excep = e;
        // Loops again only when the handler classifies the failure as retryable and the
        // transaction is still running; otherwise the loop ends and the failure is rethrown below.
        if(MCMErrorHandler.handleMCMRemoteExceptions(e,transaction,"login"))
            {
                 if(!transaction.isFinished())
                {
                    continue;
                }
          }
        }
        break;
      }
        if(excep != null)
        {
            // Clearing the flag on failure releases nothing by itself; waiters in other methods
            // simply time out after ten seconds or see the flag down.
            m_loginInProgress = false;
            throw excep;
      }

    }

    /**
     * Reports a failed login separately for each requested media type that still lacks its login
     * slot, sending each failure event to the agent as both a server error and a provider error
     * and logging the status.
     */
    protected void handleLoginErrors(Throwable exc)
  {
        UWQEvent errorEvent = MCMErrorHandler.getNestedEvent(this, exc, false);
      Vector mediaTypes = (Vector)m_attributes.get("IEU_UWQ_MEDIATYPES");
      RemoteServerConnectEvent itsEvent = null;
      UWQEvent event = null;
      try
      {
          // A missing connector leaves the connect event null; getLoginFailureEvent then receives
          // null for it.
          itsEvent = getRemoteServerConnector().getConnectEvent();
      }
      catch(Exception e)
      {
      }
      // The first login failure after initializeMediaProviderConnection is swallowed once and the
      // flag cleared, so reconnection attempts do not flood the agent with errors.
      if(m_initConnection == true)
      {
           m_initConnection = false;
          return;
      }
      UWQLogger logger = UWQLogger.getInstance();
        // Telephony, callback and collaboration each get their own failure event, but all three
        // test slot value 1 because they share the telephony login.
        if(mediaTypes.contains(MediaTypeUUID.INBOUND_TELE) &&
         !isLoggedIntoMediaType((byte)1))
      {
             event = MediaProviderUtil.getLoginFailureEvent
            (MediaTypeUUID.INBOUND_TELE, itsEvent, errorEvent);
        if(event != null)
        {
          try
          {
                 // The two deliveries sit in separate try blocks so that a failure in the first
                 // does not suppress the second.
                 m_uwqAgent.receiveServerError(event);
          }
          catch(Exception e)
          {
          }
          try
          {
                 m_uwqAgent.receiveProviderError(event);
          }
          catch(Exception e)
          {
          }
        }
        if (logger != null)
        {
               // The logged status uses the same message keys for every media type; only the media
               // type argument differs.
               logger.logMediaLoginStatus( 2,
               "IEU_UWQ_AGENT_ERROR_MSG",
               "IEU_AGENT_MP_LOGIN_ER_MSG",
               m_agentID, MediaTypeUUID.INBOUND_TELE);
        }
      }
        if(mediaTypes.contains(MediaTypeUUID.INBOUND_EMAIL) &&
         !isLoggedIntoMediaType((byte)2))
      {
             event = MediaProviderUtil.getLoginFailureEvent
            (MediaTypeUUID.INBOUND_EMAIL, itsEvent, errorEvent);
        if(event != null)
        {
          try
          {
                 m_uwqAgent.receiveServerError(event);
          }
          catch(Exception e)
          {
          }
          try
          {
                 m_uwqAgent.receiveProviderError(event);
          }
          catch(Exception e)
          {
          }
        }
        if (logger != null)
        {
               logger.logMediaLoginStatus( 2,
               "IEU_UWQ_AGENT_ERROR_MSG",
               "IEU_AGENT_MP_LOGIN_ER_MSG",
               m_agentID, MediaTypeUUID.INBOUND_EMAIL);
        }
      }

        if(mediaTypes.contains(MediaTypeUUID.WEB_CALLBACK) &&
         !isLoggedIntoMediaType((byte)1))
      {
             event = MediaProviderUtil.getLoginFailureEvent
            (MediaTypeUUID.WEB_CALLBACK, itsEvent, errorEvent);
        if(event != null)
        {
          try
          {
                 m_uwqAgent.receiveServerError(event);
          }
          catch(Exception e)
          {
          }
          try
          {
                 m_uwqAgent.receiveProviderError(event);
          }
          catch(Exception e)
          {
          }
        }
        if (logger != null)
        {
               logger.logMediaLoginStatus( 2,
               "IEU_UWQ_AGENT_ERROR_MSG",
               "IEU_AGENT_MP_LOGIN_ER_MSG",
               m_agentID, MediaTypeUUID.WEB_CALLBACK);
        }
      }

        if(mediaTypes.contains(MediaTypeUUID.WEB_COLLABORATION) &&
         !isLoggedIntoMediaType((byte)1))
      {
          event = MediaProviderUtil.getLoginFailureEvent
      (MediaTypeUUID.WEB_COLLABORATION, itsEvent, errorEvent);
        if(event != null)
        {
          try
          {
                 m_uwqAgent.receiveServerError(event);
          }
          catch(Exception e)
          {
          }
          try
          {
                 m_uwqAgent.receiveProviderError(event);
          }
          catch(Exception e)
          {
          }
        }
        if (logger != null)
        {
               logger.logMediaLoginStatus( 2,
               "IEU_UWQ_AGENT_ERROR_MSG",
               "IEU_AGENT_MP_LOGIN_ER_MSG",
               m_agentID, MediaTypeUUID.WEB_COLLABORATION);
        }

        }
    }

    /**
     * Public logout also tears down the remote connection, so a later login has to start from a
     * fresh controller lookup.
     */
    public void logout()
    {
        logout(true);
    }
/**
 * Sends the logout commands through the remote agent when one exists; isNewLoginRequired decides
 * whether the connection is also reset, and reset passes false because it does its own teardown.
 */
private void logout(boolean isNewLoginRequired)
        {
        final String METHOD = "MCMMediaProviderAgent.logout() [" + m_agentID + "] ";

        Object [] args = null;
      if(m_CMCMAgent != null)
      {
            args = new Object [1];
        args[0] = m_agentID;

        String mediaTypeOut = null;

            if(trace.doTrace(39))
        {
                trace.write(39,METHOD + "logout() Entering ");
        }

            // check if we logged into email
        boolean isLoggedIntoEmail = false;
        try
        {
                // Email logout is only sent when slot value 2 is present, while telephony logout
                // is always attempted.
                for(int i = 0; i < m_loggedIntoTypeArray.length; i++)
                {
                    if(m_loggedIntoTypeArray[i] == 2)
                    {
                        isLoggedIntoEmail = true;
                        break;
                }
            }
        }
        catch(Exception e)
        {
        }

        // logout of telephony
        try
        {
                mediaTypeOut = MediaTypeUUID.uuidToString(MediaTypeUUID.INBOUND_TELE);
            if(trace.doTrace(39))
            {
                    trace.write(39,METHOD + "logging out of media type " + mediaTypeOut);
                }

                MediaCommand mediaCmd = new MediaCommand(MediaTypeUUID.INBOUND_TELE,
                                                        "occtLogout", args);
            // A failure is only traced, so the email logout below and the optional reset still
            // run.
            m_CMCMAgent.execute(mediaCmd);

            if(trace.doTrace(47))
            {
                    trace.write(47,METHOD + "logged out of Telephony");
                }
        }
        catch (Exception e)
        {
            if(trace.doTrace(33))
            {
                trace.write(33,
                      METHOD + "Exception while Logging Agent: "
                      + " out of " + mediaTypeOut + "Exception: " + e);
                }
            }


           if(isLoggedIntoEmail)
          {
            try
            {
                    mediaTypeOut = MediaTypeUUID.uuidToString(MediaTypeUUID.INBOUND_EMAIL);
                    if(trace.doTrace(39))
              {
                        trace.write(39,METHOD + "logging out of EMAIL");
                    }
                    MediaCommand mediaCmd = new MediaCommand(MediaTypeUUID.INBOUND_EMAIL,
                                                            "occtLogout", args);
                m_CMCMAgent.execute(mediaCmd);

                if(trace.doTrace(47))
                {
                        trace.write(47,METHOD + "logged out of EMAIL ");
                }
                    }
                    catch (Exception e)
                    {
                   if(trace.doTrace(33))
          {
                        trace.write(33,
                              METHOD + "Exception while Logging Agent: "
                              + " out of " + mediaTypeOut + "Exception: " + e);
                       }
                      }
                 }

        }
        // Runs even when no remote agent existed, which still clears the login slots and
        // references.
        if(isNewLoginRequired)
        {
             resetMediaProviderConnection();
        }


      if(trace.doTrace(47))
      {
            trace.write(47,METHOD + "leaving");
        }

    }

    /**
     * Called once a channel login is confirmed: records the channel in the next free slot and
     * reports success to the agent, also for callback and collaboration when telephony succeeds.
     */
    public void login(UUID mediatype)
    {
        final String METHOD = "MCMMediaProviderAgent.login(b) [" + m_agentID + "] ";
        RemoteServerConnectEvent itsEvent = null;
        try
          {
              itsEvent = getRemoteServerConnector().getConnectEvent();
          }
          catch(Exception e)
          {
          }

        try
        {
            // Media types other than telephony or email store 0, which marks an empty slot, so
            // they record no login.
            byte loginVal = 0;

            if(mediatype.equals(MediaTypeUUID.INBOUND_TELE))
        {
            loginVal = 1;
            }
            else if(mediatype.equals(MediaTypeUUID.INBOUND_EMAIL))
            {
                loginVal = 2;
        }

        synchronized(m_loggedIntoTypeArray)
            {
                int currentLoggedInCnt = getLoggedIntoMediaCount();

                 if(trace.doTrace(47))
                 {
                    trace.write(47,METHOD + "Entering for " + MediaTypeUUID.uuidToString(mediatype) + ": Already logged in count :" + currentLoggedInCnt );
                 }
                 // The next free slot is found by counting non-zero slots; for example with {1,0}
                 // an email login makes the count 1 and writes 2 into slot 1, giving {1,2}.
                 m_loggedIntoTypeArray[currentLoggedInCnt] = loginVal;
        }

        try
        {
            m_uwqAgent.receiveServerEvent(MediaProviderUtil.getLoginSuccessEvent(mediatype, itsEvent));
        }
        catch (Exception ev)
        {
        }

                // Callback and collaboration have no own login, so a telephony success also
                // reports success for each of them the agent requested.
                Vector mediaTypes = (Vector)m_attributes.get("IEU_UWQ_MEDIATYPES");
                // positive response for callback
                if(mediatype.equals(MediaTypeUUID.INBOUND_TELE) && mediaTypes.contains(MediaTypeUUID.WEB_CALLBACK))
          {
             try
             {
                 m_uwqAgent.receiveServerEvent(MediaProviderUtil.getLoginSuccessEvent(MediaTypeUUID.WEB_CALLBACK, itsEvent));
             }
             catch (Exception ev)
             {
             }
            }
                 // positive response for collaboration
                  if(mediatype.equals(MediaTypeUUID.INBOUND_TELE) && mediaTypes.contains(MediaTypeUUID.WEB_COLLABORATION))
          {
             try
             {
                 m_uwqAgent.receiveServerEvent(MediaProviderUtil.getLoginSuccessEvent(MediaTypeUUID.WEB_COLLABORATION, itsEvent));
             }
             catch (Exception ev)
             {
             }
            }

        }
        catch(Exception e)
         {
        }

   }

    /**
     * logout of a media type
     * @param mediaType mediatype for which a logout is requested: 1 for telephony, 2 for email.
     */
    public void logout(byte mediaType)
    {
        final String METHOD = "MCMMediaProviderAgent.logout(b) [" + m_agentID + "] ";

        // The arguments are prepared but this method sends no remote command; it only clears local
        // state.
        Object [] args = new Object [1];
        args[0] = m_agentID;

        if(trace.doTrace(47))
        {
            trace.write(47,METHOD + "Entering..");
        }
         try
        {
            synchronized(m_loggedIntoTypeArray)
            {
        // Every slot holding the given code is cleared, so duplicates are removed together.
        for(int i = 0; i < m_loggedIntoTypeArray.length; i++)
        {
            if (mediaType == m_loggedIntoTypeArray[i])
            {
                m_loggedIntoTypeArray[i] = 0;
            }
        }
        // Resetting the login count to zero means any later refreshMediaType call finds
        // m_refreshCount >= m_loginCount and releases login waiters at once.
        m_loginCount=0; //Reset
            }
        }
        catch(Exception e)
        {
            if(trace.doTrace(33))
            {
                trace.write(33,
                    METHOD + "error " + e.toString());
            }
        }

    }

    /**
     * This method requests a mediaItem for the agent and waits for the blending timeout.
     * @param workItem Object which represents the work item to be fetched
     * @see UWQInteractionObject
     * @see UWQTransactionObject
     * @return true if the request was made before the timeout
     */
    public boolean requestSimpleBlendedMediaItem(UWQInteractionObject workItem)
    throws UWQException
  {
      try
      {
          // A failed request throws before the wait, so the timeout only applies to requests that
          // reached the controller.
          requestMediaItem(workItem);
          // Waits on the shared timeout object, 10000 ms unless setTimeoutDuration changed it; a
          // timed-out wait cancels the request so the item can be requested again.
          m_blendingTimeout.startWaiting();
          if(m_blendingTimeout.isTimedOut())
          {
              // cant satisfy this request
              // throw an exception, so that this item becomes non
              // requested once more
              cancelMediaItemRequest(workItem);
              // Event code 76 is the bare timeout event; the timed overload wraps the same code in
              // a main error event.
              UWQEvent event = new UWQEvent(76);
              UWQException exc = new UWQException(event);
              throw exc;
      }
          return true;
  }
      catch(UWQException exc)
  {
          throw exc;
  }
  }

    public boolean requestSimpleBlendedMediaItem(UWQInteractionObject workItem, long timeout)
    throws UWQException
    {
      try
      {
          requestMediaItem(workItem);
          // Sets the duration on the shared timeout object before waiting.
          m_blendingTimeout.setTimeoutDuration(timeout);
          m_blendingTimeout.startWaiting();
          if(m_blendingTimeout.isTimedOut())
          {
              // cant satisfy this request
              // throw an exception, so that this item becomes non
              // requested once more

              cancelMediaItemRequest(workItem);
              UWQEvent event = new UWQEvent(76);
              // Wraps the timeout in main error code 47, the same code requestMediaItem uses for
              // failed requests, tagged with the item's media type.
              UWQEvent errorEvent = MCMErrorHandler.getMainErrorEvent(47,
              workItem.getWorkItem().m_mediaTypeAndDirection,
              null, event);
              UWQException exc = new UWQException(errorEvent);
              throw exc;
      }
          return true;
      }
      catch(UWQException exc)
      {
          throw exc;
      }
    }

    /**
     * This method requests a mediaItem for the agent from the remote MCM.
     * @param workItem Object which represents the work item to be fetched
     * @see UWQInteractionObject
     * @see UWQTransactionObject
     * @throws UWQException if the media item request is unsuccessful.
     */
    public void requestMediaItem(UWQInteractionObject workItem)
        throws UWQException
    {
        final String METHOD = "MCMMediaProviderAgent.requestMediaItem() [" + m_agentID + "] ";

        // Throws when another interaction of this agent is already requested, so an agent has at
        // most one pending request.
        validateInteraction(workItem);

        if(trace.doTrace(47))
        {
        trace.write(47,METHOD + "interaction validation success");
        }

        UWQWorkItem item = workItem.getWorkItem();
        UWQTransactionObject transaction = workItem.getTransaction();
        // this method checks the remote reference and tries to reset
        // the connection if it is not valid.

        validateRemoteMCMReference();

        if(trace.doTrace(39))
        {
            trace.write(39,METHOD + "Sending request :\n"
                        + "Media Type ["
                        + MediaTypeUUID.uuidToString(item.m_mediaTypeAndDirection)
                        +"]\n Classification ["
                        + item.m_queueIdentifier
                        +"]\n Media Item ID ["
                        + item.m_workItemID
                        +"]"
                        );
        }

        // Waits once for at most ten seconds if a login is running; refreshMediaType wakes this
        // monitor when the login counts as done, and after the timeout the request proceeds
        // anyway.
        synchronized(m_loginSynch)
        {
            if(m_loginInProgress)
            {
                try
                {
                    m_loginSynch.wait(10000L); //wait till refresh completes
                 }
                 catch(Exception e)
                {
                }
            }
        }
        // Event code 15 is raised when no controller reference exists, for example after a reset
        // with no new login yet.
        if(m_CMCMRef == null)
        {
            UWQEvent error = new UWQEvent(15);
            throw new UWQException(error);
    }


        Throwable excValue = null;
        while(true)
        {
            try
            {
                // An empty or null work item ID asks the controller for the next item of that
                // media type and queue; any other ID asks it to deliver that particular item.
                if((item.m_workItemID == null || item.m_workItemID.equals("")))
            {
                    m_CMCMRef.getNextMediaItem(
                                               m_agentID,
                                               item.m_mediaTypeAndDirection,
                                               item.m_queueIdentifier);
            }
                // a known media item is delivered directly
               else if((item.m_workItemID != null) && !(item.m_workItemID.equals("")))
            {
                m_CMCMRef.deliverMediaItem(
                                           m_agentID,
                                           item.m_mediaTypeAndDirection,
                                           item.m_workItemID);
            }
            if(trace.doTrace(47))
            {
                    trace.write(47,METHOD + "successfully made inbound request");
                }
                excValue = null;
            }
            catch(Throwable t)
            {
                if(trace.doTrace(33))
                {
                    trace.write(33,METHOD + "Error Sending MediaItem request: " + t.getMessage() );
                }
                excValue = t;
                // Retryable failures go round again with the same transaction until it finishes;
                // the rest fall through to the error handling below.
                if(MCMErrorHandler.handleMCMRemoteExceptions(t,transaction, "requestMediaItem"))
                {
                 if(!transaction.isFinished())
                    {
                        continue;
                    }
                }
            }
            if(excValue != null)
            {
                 if(trace.doTrace(33))
                {
                    trace.write(33,METHOD + " Error Detected, Taking appropriate action");
                 }
                // Reports the failure to blending with response code 3 and failure reason 102
                // before throwing, so a blended recommendation is answered even when the request
                // fails.
                notifyInteractionBlending(3, 102,
                transaction, workItem);
                UWQEvent innerEvent = MCMErrorHandler.getNestedEvent(this, excValue, false);
        // The nested event from the failure is wrapped in main error code 47 with the item's media
        // type.
        UWQEvent errorEvent = MCMErrorHandler.getMainErrorEvent(
                                                        47,
                                                        item.m_mediaTypeAndDirection,
                                                        null, innerEvent);
        throw new UWQException(errorEvent);
            }
            break;
        }// end of while(true)
    } //end of method


   /**
    * Method to request an item from a set of work items. Since the attached media provider has translated
    * the set of work items into a string array, we do not need to populate the workitem.
    * @param request request for input of a set of work items, or satisfaction of a particular request
    * @param workItem Interaction Object representing this request
    * @throws UWQException
    * @see UWQInteractionObject
    * @see UWQWorkItemRequest
    */
   public void requestMultipleMediaItems(UWQWorkItemRequest request, UWQInteractionObject workItem)
       throws UWQException
   {
      final String METHOD = "MCMMediaProviderAgent.requestMultipleMediaItems() [" + m_agentID + "] ";

       if(trace.doTrace(47))
      {
          trace.write(47,METHOD + "Entering ");
      }

      // The first element of the request data is the classification; a missing array or element
      // raises an exception that leaves classification null.
      String data[] = request.getData();
      String classification = null;
      try
      {
        classification = data[0];
        if(classification != null)
        {
           classification = classification.trim();
           // A blank classification is treated as none, so the request becomes a plain next-item
           // request.
           if(classification.equals(""))
              classification = null;
        }
         if(trace.doTrace(47))
        {
          trace.write(47,METHOD + " classification :" + classification);
       }
      }
      catch (Exception e)
      {
          if(trace.doTrace(35))
         {
            trace.write(35,METHOD + " No classification provided..defaulting to single request");
         }
      }
      // populate  queue identifier
      UWQWorkItem item = workItem.getWorkItem();
      if(item != null)
      {
         // An acquired email needs a classification, which is sent as an acquire command before
         // the ordinary request.
         if(item.m_mediaTypeAndDirection.equals(MediaTypeUUID.ACQUIRED_EMAIL))
         {
            if(trace.doTrace(47))
           {
               trace.write(47,METHOD + " processing  an acquired email");
         }
         if(classification == null)
         {
              // throw an acquire fail exception
             throw new UWQException(new UWQEvent("IEU_EMAIL_ACQUIRE_FAIL_ERROR"));
      }
            // send the acquire command

            controllerMethod(getAcquiredMediaCommand(classification));

          }
          // The queue identifier is overwritten even when null, so a plain request has no queue
          // restriction.
          item.m_queueIdentifier = classification;
      }
      requestMediaItem(workItem);
    }


    /**
     * returns a Returnable object when one quits current work item
     * @param workItem item to be returned
     */
    public void returnMediaItem(UWQInteractionObject workItem,UWQMediaEvent event)
    {
        // NO mechanism in MCM
    }


    /**
     * Builds an email-typed command whose arguments are the agent ID followed by the
     * classification, in that order, wrapped for controllerMethod.
     */
    private UWQMediaCommand getAcquiredMediaCommand(String classification)
    {
        Object [] args = new Object[2];
        args[0] = m_uwqAgent.getAgentID();
        args[1] = classification;

        oracle.apps.ieu.common.MediaCommand cmd =new oracle.apps.ieu.common.MediaCommand(MediaTypeUUID.INBOUND_EMAIL,
                                           "oiemRequestEmail", args);

        UWQMediaCommand returnedCmd = new UWQMediaCommand(cmd);

        return returnedCmd;
      }



      /**
       * This method cancels a mediaItem request for the agent at the remote MCM.
       * NOTE the Interaction itself is not removed from the InteractionTable
       * @param workItem Object which represents the work item request which has to be cancelled
       * @see UWQInteractionObject
       * @see UWQTransactionObject
       */
    public void cancelMediaItemRequest(UWQInteractionObject workItem)
        throws UWQException
    {
        final String METHOD = "MCMMediaProviderAgent.cancelMediaItemRequest() [" + m_agentID + "] ";

        if(trace.doTrace(39))
        {
        trace.write(47,METHOD + "Entering ..");
        }

        UWQTransactionObject transaction = workItem.getTransaction();
        UWQWorkItem item = workItem.getWorkItem();
        Throwable excValue = null;

        // Same ten-second wait as requestMediaItem, so a cancel sent during login waits for it to
        // settle.
        synchronized(m_loginSynch)
        {
            if(m_loginInProgress)
            {
                try
                {
                    m_loginSynch.wait(10000L); //wait till refresh completes
                }
                catch(Exception e)
                {
                }
            }
        }
        // Without a controller reference there is nothing to cancel remotely, so the call returns
        // without error.
        if(m_CMCMRef == null)
            return;


       while(true)
       {
          // this method checks the remote reference and tries to reset
          // the connection if it is not valid.
          validateRemoteMCMReference();

          try
          {
             if(trace.doTrace(39))
             {
                 trace.write(39,METHOD + "cancelling request [" + workItem.getID() + "]");
             }
                 // The controller cancels by agent ID alone, which matches the rule in
                 // validateInteraction that an agent has at most one requested item.
                 m_CMCMRef.cancelMediaItemRequest(m_agentID);
                 if(trace.doTrace(47))
             {
                    trace.write(47,METHOD + "cancelled request ");
         }
             excValue = null;
          }
          catch (Throwable t)
          {
         // We are being conservative and not resetting the connection
         // as we are silently returning on remote errors
         excValue = t;
         if(MCMErrorHandler.handleMCMRemoteExceptions(t,transaction, "cancelMediaItemRequest"))
         {
               if(!transaction.isFinished())
               {
                continue;
         }
         }

          }
         // Remote exceptions left after retries end are dropped silently; any other failure
         // becomes an error with main code 48.
         if(RemoteException.class.isInstance(excValue) && (excValue != null))
      {
          break;
      }

      if(excValue != null)
      {
          UWQEvent innerEvent = MCMErrorHandler.getNestedEvent(this, excValue, false);
          UWQEvent errorEvent = MCMErrorHandler.getMainErrorEvent(48,
                                                        item.m_mediaTypeAndDirection,
                                                        null, innerEvent);
          throw new UWQException(errorEvent);
     }
      break;
      }
    }

    /**
     * Any resources that need to be garbage collected should be done here
     * In this case, we break the connection from the agent reference,
     * and delete the reference to the Remote Agent Event Listener.
     */
   public void dispose()
   {
     if(trace.doTrace(39))
        {
       trace.write(47,"dispose Entering ..");
        }
      // Logout runs only when no reset happened, because resetMediaProviderConnection already
      // logged out locally and dropped the remote agent.
      super.dispose();
      if (!m_connectionReset)
      {
         logout();
     }
   }

    /**
     * Drops the remote connection and all login state; the m_connectionReset flag set here is what
     * allows initializeMediaProviderConnection to start a new login.
     */
    public void resetMediaProviderConnection()
    {
        final String METHOD = "MCMMediaProviderAgent.resetMediaProviderConnection() ";

       if(trace.doTrace(47))
        {
          trace.write(47,METHOD + "[" + m_agentID + "] Entering");
        }
      m_connectionReset = true;

      try
      {
         // Failures here, including a null remote agent, are ignored so the local state below is
         // always cleared.
         m_CMCMAgent.removeRemoteAgentEventListener(m_CRemoteAgentEventListener);
         m_CMCMAgent.dispose();
      }
      catch (Exception e) { }

       // Clearing both slot codes also zeroes m_loginCount inside logout(byte).
       logout((byte)1);
       logout((byte)2);

       // remove reference to Remote MCM and Agent
       m_refreshCount = 0;
       m_loginInProgress = false;
       m_CMCMRef = null;

      m_CMCMAgent = null;
    }

    /**
     * Starts a new login only after a reset and clears the flag first, so repeated reconnect
     * notices start a single login until the next reset.
     */
    public void initializeMediaProviderConnection(boolean delayConnection)
    {
        final String METHOD = "MCMMediaProviderAgent.initializeMediaProviderConnection() [" + m_agentID + "] ";
        if(m_connectionReset)
        {
            m_connectionReset = false;

            if(trace.doTrace(47))
            {
            trace.write(47,METHOD + "Entering ");
            }

            // Marks the coming login as a reconnection so handleLoginErrors swallows its first
            // failure.
            m_initConnection = true;
        try
        {
            // spawn the login on the server thread pool
         if(delayConnection == false)
         {
             // The pool thread runs the provider login with the stored parameters and only traces
             // failures; with delayConnection true the same login runs on the caller.
             Runnable loginRunnable = new MCMLoginThread(this, m_attributes);
             UWQServerImpl.getThreadPool().addRunnable(loginRunnable,false);
         }
         // otherwise login on the calling thread
         else
         {
             m_mediaProvider.login(m_attributes,this);
         }
        }
        catch(Exception e)
        {
            if(trace.doTrace(33))
            {
                    trace.write(33, METHOD + " Exception :" + e);
            }
                trace.printStackTrace(e);
         }
      }
      else
      {
            trace.write(47,"ignoring login attempt");
      }
   }

   /**
    * Forwards an agent command to the remote agent with its own transaction, retrying retryable
    * remote failures and raising main error code 13 for the rest.
    */
   public void controllerMethod(UWQMediaCommand cmd)
       throws UWQException
   {
        final String METHOD = "MCMMediaProviderAgent.controllerMethod() [" + m_agentID + "] ";

       if(trace.doTrace(47))
      {
            trace.write(47,METHOD + "entering");
       }

        oracle.apps.ieu.common.MediaCommand command = cmd.getCmd();
       UUID mediaType = command.getType();
        Throwable excValue = null;

        // Each command gets a fresh started transaction, which bounds how long the retry loop
        // below may go on.
        UWQTransactionObject transaction = new UWQTransactionObject();
        transaction.start();

        synchronized(m_loginSynch)
        {
            if(m_loginInProgress)
            {
                try
                {
                    m_loginSynch.wait(10000L); //wait till refresh completes
                }
                catch(Exception e)
               {
               }
         }
        }
        // Without both remote references the command is dropped silently instead of raising an
        // error.
        if((m_CMCMRef != null) && (m_CMCMAgent != null) )
        {
            while(true)
            {
                validateRemoteMCMReference();
              try
              {
                  // Copies type, name and arguments into the network command class the remote
                  // agent executes.
                  MediaCommand datapureMediaCmd = new MediaCommand(mediaType,
                                                               command.getCommandName(),
                                                               command.getArguments());
                    if(trace.doTrace(39))
                    {
                        trace.write(39,METHOD + "sending command [" + datapureMediaCmd + "]");
                    }
                    m_CMCMAgent.execute(datapureMediaCmd);
                    if(trace.doTrace(47))
                    {
                        trace.write(47,METHOD + "sent mediaCommand");
              }

                    excValue = null;
            }
            catch(Throwable t)
            {
                    excValue = t;
                    if(MCMErrorHandler.handleMCMRemoteExceptions(t,transaction,"controllerMethod"))
                    {
                       if(!transaction.isFinished())
                    {
                        continue;
                    }
              }
            }
            if(excValue != null)
            {
                UWQEvent innerEvent = MCMErrorHandler.getNestedEvent(this, excValue, false);
                UWQEvent errorEvent = MCMErrorHandler.getMainErrorEvent(
                                                        13,
                                                        mediaType,
                                                        null, innerEvent);
                throw new UWQException(errorEvent);
            }
            break;
         }// end of while(true)
        }
    }



    public void refresh(UUID mediaType)
   {
      final String METHOD = "MCMMediaProviderAgent.refresh() ";

      if(trace.doTrace(47))
      {
         trace.write(47, METHOD + "[" + m_agentID + "] entering "
                     + "for media type " + MediaTypeUUID.uuidToString(mediaType));
      }

      ((MCMMediaProvider)m_mediaProvider).getRefresher().refreshSingleAgent(this,mediaType,false);

   }


    public void forcedRemovalMediaItemRequest(UWQInteractionObject workItem)
    throws UWQException
   {
        try
        {
            // A non-empty telephony table is replaced by a new empty one, dropping all tracked
            // telephony interactions instead of only this item.
            if(m_activeTelephonyInteractions.size() > 0)
            {
                m_activeTelephonyInteractions = new Hashtable(5);
            }
            // Only an item still in the requested state is cancelled remotely; every failure here
            // is swallowed.
            if(workItem.getState() == 1)
          {
               cancelMediaItemRequest(workItem);
          }
        }
        catch(Exception e)
       {
        }
    }


    /**
     * Logs out and drops the remote agent but keeps the controller reference, then logs in again
     * at once with a fresh transaction.
     */
    public void reset() throws UWQException
    {
        final String METHOD = "MCMMediaProviderAgent.reset ";

        if(trace.doTrace(47))
        {
            trace.write(47,METHOD + "entering");
        }
        try
        {
            // Passing false stops logout from resetting the connection, so m_CMCMRef survives for
            // the new login.
            logout(false);
            m_CMCMAgent.removeRemoteAgentEventListener(m_CRemoteAgentEventListener);
              m_CMCMAgent.dispose();
            m_CMCMAgent = null;
            logout((byte)1);
            logout((byte)2);
        }
       //Trace not required since another login follows immediately
       catch(Throwable t)
       {
        }
        try
        {
            // The stored parameters recompute which logins are needed; with both slots cleared,
            // every requested channel logs in again.
            login(m_attributes, new UWQTransactionObject());
        }
        catch(Throwable exc)
        {
            if(trace.doTrace(35))
             {
               trace.write(35,METHOD + "[" + m_agentID + "] exception: " + exc );
            }

          trace.printStackTrace(exc);
        }

    }

    /**
     * Counts login commands, not media types: email adds one and the telephony group adds one; for
     * example telephony, callback and email give 2, and callback alone gives 1.
     */
    private void setLoginCount(Vector mediaTypes)
    {
        m_loginCount = 0;
      if(mediaTypes.contains(MediaTypeUUID.INBOUND_EMAIL))
       {
           m_loginCount++;
       }
       if( (mediaTypes.contains(MediaTypeUUID.INBOUND_TELE)) ||
           (mediaTypes.contains(MediaTypeUUID.WEB_CALLBACK)) ||
           (mediaTypes.contains(MediaTypeUUID.WEB_COLLABORATION)) )
       {
          m_loginCount++;
       }
    }

    /**
     * Counts refreshes during a login; once m_refreshCount reaches m_loginCount the login is
     * treated as finished and all waiters are woken. For example with m_loginCount 2, the first
     * call leaves count 1 and nobody is woken, while the second call releases everyone.
     */
    void refreshMediaType(boolean fromItem)
    {
        Vector mediaTypes = (Vector)m_attributes.get("IEU_UWQ_MEDIATYPES");
        boolean refreshWaitingCount = false;

        // Locking on this keeps increment and comparison atomic against other calls of this
        // method.
        synchronized(this)
        {
            m_refreshCount++;
            if(m_refreshCount >= m_loginCount)
            {
                m_loginInProgress = false;
                synchronized(m_refreshSynch)
                {
                    m_refreshSynch.notifyAll();
                }
                synchronized(m_loginSynch)
                {
                    m_loginSynch.notifyAll();
                }

                if(trace.doTrace(47))
                {
                    trace.write(47, "MCMMediaProviderAgent.refreshMediaType() [" + m_agentID + "] Notifying Refresh Thread");
                }
            }
            // When the refresh came from an item and the count is reached, a full refresh is run
            // after the lock is released, so the refresher is not called while this monitor is
            // held.
            if( (fromItem) && (m_refreshCount >= m_loginCount))
            {
                refreshWaitingCount = true;
            }
        }
        if(refreshWaitingCount)
        {
            refresh(null);
        }
    }

    protected boolean isLoggedIntoMediaType(byte mediaType)
    {
      // Zero marks an empty slot, so asking for it would otherwise match any free slot.
      if(mediaType == 0)
            return false;
        boolean isLoggedIn = false;
        // need some synchronization over here
        for(int i = 0; (m_loggedIntoTypeArray != null) && (i < m_loggedIntoTypeArray.length); i++)
        {
            if(m_loggedIntoTypeArray[i] == mediaType)
      {
                isLoggedIn = true;
                break;
    }
        }
        return isLoggedIn;
    }

    /**
     * Counts non-zero slots; login(UUID) uses the result as the index of the next free slot.
     */
    protected int getLoggedIntoMediaCount()
    {
        int cnt = 0;
        for(int i = 0; i < m_loggedIntoTypeArray.length; i++)
        {
            if(m_loggedIntoTypeArray[i] != 0)
            {
                cnt++;
            }
        }
      return cnt;
    }

    /**
     * We are overshadowing this method here
     * This method validates if the agent can actually log into the requested mediaType
     * Success if media type is not one of the MCM Provider's telephony dependent types
     * @param mediaType UUID representing the media type to be validated
     * @return boolean return value is false if the mediaType is null or not supported, such as outbound
     * phone call
     *
     */
    protected boolean validateMediaType(UUID mediaType)
   {
        boolean retVal = true;
        // Returns false for a null media type or one listed among the provider's
        // telephony-dependent types, and true for everything else.
        if ((mediaType == null) || (((MCMMediaProvider)getMediaProvider()).m_teleDependentTypes.contains(mediaType)))
      {
          final String METHOD = "MCMMediaProviderAgent.validateMediaType() ";
           retVal = false;
         if(trace.doTrace(39))
         {
             trace.write(39, METHOD + "[" + m_agentID + "] "
                         + "MCM doesnt support Outbound Media Types");
         }
      }
        return retVal;
    }

    /**
     * This method validates if this is a valid interaction . Right now an agent cant have 2
     * interactions in the requested state
     * @param workItem interaction object
     * @exception UWQException thrown if validation is a failure
     */
    protected void validateInteraction(UWQInteractionObject workItem)
    throws UWQException
  {
       final String METHOD = "MCMMediaProviderAgent.validateInteraction() [" + m_agentID + "] ";
       if(trace.doTrace(47))
       {
            trace.write(47,METHOD + "Entering for WorkItem: " + workItem.getID());
       }
       // The agent's interaction table is shared with other threads, so it is scanned under its
       // own lock below.
       Hashtable itemlist = m_uwqAgent.getInteractionTable();

    if(trace.doTrace(47))
    {
        trace.write(47,METHOD + "Interaction table size " + itemlist.size());
    }

       // check if there are other interactions
    addBlendingInfoToInteraction(workItem, null);
    UWQWorkItem newItem = workItem.getWorkItem();



    synchronized(itemlist)
    {
        Enumeration currentList = itemlist.keys();

         while(currentList.hasMoreElements())
         {
            // get a workItem from the interactionList
            UWQInteractionObject extItem = (UWQInteractionObject)itemlist.get((String)currentList.nextElement());
         // The item being validated is skipped, so requesting an already requested item again does
         // not fail.
         if(!extItem.equals(workItem))
         {
            if(extItem.isRequestedItem())
            {
                // ERROR
               UWQEvent excEvent = new UWQEvent(49);
               Vector data = new Vector(1);
               data.addElement(new UWQDataNode("IEU_TRANS_WORK_ITEM_ID",
                                              extItem.getID()) );

                  excEvent.setEventData(data);

               UWQException exc = new UWQException(excEvent);
               trace.printStackTrace(exc);
               throw exc;
               }
         }
     }
   }

    boolean agentLoggedInToMediaType = false;
    // The flag becomes true when the item's media type lacks its login slot; callback and
    // collaboration test the telephony slot.
    if( ((newItem.m_mediaTypeAndDirection == MediaTypeUUID.INBOUND_TELE) ||
         (newItem.m_mediaTypeAndDirection == MediaTypeUUID.WEB_CALLBACK) ||
         (newItem.m_mediaTypeAndDirection == MediaTypeUUID.WEB_COLLABORATION))
         && (!isLoggedIntoMediaType((byte)1)) )
      {
          agentLoggedInToMediaType = true;
      }
    else if( (newItem.m_mediaTypeAndDirection == MediaTypeUUID.INBOUND_EMAIL) &&
           ((!isLoggedIntoMediaType((byte)2)) ))
      {
          agentLoggedInToMediaType = true;
      }
    if(agentLoggedInToMediaType)
    {
        // only traced; no exception and no notify to blending here
        if(trace.doTrace(33))
        {
            trace.write(33,"MCMMediaProviderAgent.validateInteraction: " + m_agentID  + " Invalid Request.. not logged into "
                        + MediaTypeUUID.uuidToString(newItem.m_mediaTypeAndDirection));
        }
    }

  }


    /**
     * This method adds the WorkITem UUID to the BlendedEntity. This method
     * checks all pre-requisites before overwriting any data
     */
    protected void addBlendingInfoToInteraction(UWQInteractionObject workItem, String ID)
    {
        // before blending - check if enabled
        if(UWQServerConfig.USE_INTERACTION_BLENDING == false)
        {
            return;
        }

        try
        {
            boolean overwriteBlendingInfo = true;

            UWQWorkItem iqItem = workItem.getWorkItem();
            // A missing blended entity is created first so the ID can be stored on the item
            // itself.
            if(iqItem.m_blendedEntity == null)
            {
                iqItem.m_blendedEntity = new UWQBlendedEntity();
            }
            // An existing non-empty ID is never overwritten, so the first ID assigned to an item
            // stays for its lifetime.
            if((iqItem.m_blendedEntity.m_ID != null) && !iqItem.m_blendedEntity.m_ID.equals(""))
            {
                overwriteBlendingInfo = false;
            }

            if(overwriteBlendingInfo)
            {
                // add Blending info to the Interaction Queue Representation of this item
                if(ID != null)
                {
                    // An explicit ID takes precedence; otherwise the work item ID is used, which
                    // validateInteraction always relies on since it passes null.
                    iqItem.m_blendedEntity.m_ID = ID;
        }
                else
          {
                    iqItem.m_blendedEntity.m_ID = iqItem.m_workItemID;
                }
            }
    }
         catch(Exception e)
    {
            trace.write(33, "MCMMediaProviderAgent.addBlendingInfoToInteraction: "
                        + "Agent: " + m_agentID + ", Exception while updating item for Blending" + e);
    }
  }

    /**
     * gets the Remote Reference to the MCM
     *
     * @return RemoteMCM Remote Reference to the MCM
     */
    RemoteMCM getRemoteMCM()
    {
            return m_CMCMRef;
    }

    /**
     * Resets the connection when there is no connector or the connector rejects the current
     * controller reference; after the reset m_CMCMRef is null and the caller's next remote call
     * fails into its retry handling.
     */
    void validateRemoteMCMReference()
    {
        RemoteServerConnector serverConnector = getRemoteServerConnector();
        final String METHOD = "MCMMediaProviderAgent.validateMCMReference() ";
        if(serverConnector == null)
        {
            if(trace.doTrace(35))
            {
                trace.write(35,METHOD + "[" + m_agentID + "] "
                    + "remoteServerConnector NULL!!!!!!");
            }
        }

       if( (serverConnector == null) || (!serverConnector.isValid(m_CMCMRef)) )
       {
          if(trace.doTrace(35))
          {
            trace.write(35,METHOD + "[" + m_agentID + "] "
                  + "MCMReference Invalid.. resetting ");
          }
          resetMediaProviderConnection();
       }
    }

    /**
     * Reports the outcome of a requested item to blending: a response to the recommendation for
     * blended items, or a non-blended record when a non-blended item succeeded with code 1.
     */
    void notifyInteractionBlending(int iCode, int iFailureReason,
    UWQTransactionObject transaction, UWQInteractionObject workItem)
    {

        final String METHOD = "MCMMediaProviderAgent.notifyInteractionBlending() [" + m_agentID + "] ";
        if(trace.doTrace(47))
        {
            trace.write(47,METHOD + "entering");
        }

        // ONLY IF USE BLENDING IS SET
        if(UWQServerConfig.USE_INTERACTION_BLENDING == false)
        {
            return;
        }

        UWQWorkItem item = null;
        // check the required components of the data
        try
        {
            item = workItem.getWorkItem();
            if(item == null)
            {
                // A null work item goes the same path as a null interaction: traced, and nothing
                // is reported.
                throw new NullPointerException();
     }

        }
        catch(NullPointerException npe)
    {
            if(trace.doTrace(33))
            {
                trace.write(33,METHOD + " required data NULL");
            }
        // dont report to Blending - this dont have any useful details
            return;
    }
    // Only requested items are reported; an item that was never requested through blending has
    // nothing to answer.
    if(workItem.isRequestedItem() != true)
    {
        return;
    }

        // Callers may pass no transaction; a new started one then bounds the retry loop.
        if(transaction == null)
    {
            transaction = new UWQTransactionObject();
            transaction.start();
    }

        ServiceManager SM = ServiceManager.getInstance();
        UWQWorkResult response = new UWQWorkResult();
        Exception excValue = null;

        if(UWQServerConfig.USE_INTERACTION_BLENDING)
        {
            while(true)
            {
                // get a hold of the blender Interface
                WBUWQInterface blender = SM.getBlendingInterface();
                try
                {
                    // signify response
                    if(workItem.isBlended())
                    {
                        // populate the response
                       if(trace.doTrace(39))
                       {
                             trace.write(39,METHOD + "responding to blended recommendation");
                        }

                       response.m_iResponceCode = iCode;
                        // A failure reason is only set for codes other than 1, which is treated as
                        // success.
                        if(iCode != 1)
                        {
                            response.m_iFailureReason = iFailureReason;
                         }
                        blender.agentRespondToRecommendation(new AgentData(m_agentID),item,response);
                    }
                    // record this as a non blended transaction
                    else if(!workItem.isBlended() && (iCode == 1))
                    {
                        if(trace.doTrace(39))
                        {
                              trace.write(39,METHOD + " reporting non blended interaction");
                        }
                        blender.receiveNonWBWorkItem(new AgentData(m_agentID),item);

                    }
                    excValue = null;
                }
                catch(Exception e)
                {
                    excValue = e;
                    // The service manager decides whether the blending error is retryable; the
                    // loop repeats only while the transaction is unfinished.
                    if(SM.handleWBRemoteExceptions(e, transaction, "agentRespondToRecommendation",
                    getUWQAgent()))
                    {
                        if(transaction.isFinished() == false)
                        {
                            continue;
                        }
                    }
                }
                break;
            }
        }

        // exception received, report to the agent
        if(excValue != null)
        {
            int nestedCode = SM.getNestedEventCode(excValue);
            // The blending failure is wrapped as main code 41 around the nested code taken from
            // the exception.
            UWQEvent errorEvent = SM.createNestedEvent(41, nestedCode);
            // we should NOT report errors from Blending if the interaction is not blended
            if(workItem.isBlended())
      {
          try
          {
                   m_uwqAgent.receiveServerError(errorEvent);
          }
          catch(Exception e)
          {
          }
          try
          {
                   m_uwqAgent.receiveProviderError(errorEvent);
          }
          catch(Exception e)
          {
          }
            }
          }

    }



   /**
    * Set by initializeMediaProviderConnection and cleared by the first handleLoginErrors call that
    * sees it.
    */
   boolean m_initConnection = false;
   /**
    * Two slots, one per login channel; values are 1 for telephony, 2 for email and 0 for empty,
    * and the array also serves as the lock for login-state changes.
    */
   byte[] m_loggedIntoTypeArray = new byte [2];


   protected Trace              trace = null;
   protected RemoteMCM m_CMCMRef = null;

   protected RemoteAgent 	m_CMCMAgent = null;
   protected AgentEventListener     m_CRemoteAgentEventListener = null;

   protected long m_lastRefreshTime = 0;

   /**
    * Monitor that request, cancel and command calls wait on while a login runs; refreshMediaType
    * notifies it.
    */
   Object m_loginSynch = new Object();
   /**
    * Notified with the login monitor when refreshMediaType counts the login as complete.
    */
   Object m_refreshSynch = new Object();
   /**
    * Set by login, cleared by refreshMediaType, a failed login or resetMediaProviderConnection.
    */
   boolean m_loginInProgress = false; // set while a login is running

    // is callback enabled for this agent ?
   boolean m_callbackEnabled = false;
    // is collaboration enabled ?
   boolean m_collaborationEnabled = false;

   // blending timeout duration
   TimeoutObject m_blendingTimeout = new TimeoutObject(10000L);

   /**
    * True between resetMediaProviderConnection and the next initializeMediaProviderConnection;
    * dispose also uses it to skip a second logout.
    */
   boolean m_connectionReset = false;

   /**
    * Connection IDs already seen as established, used by addEstablishedEvent to tell duplicates
    * apart.
    */
   Vector m_establishedEvents = new Vector();

   /**
    * Compared by refreshMediaType: login fixes m_loginCount, refresh events raise m_refreshCount.
    */
   int m_refreshCount = 0;
   int m_loginCount = 0;
   int m_loginEventCount = 0;
   /**
    * Lowers the queue count for one resource and media type, bound to :1 and :2, and the
    * QUEUE_COUNT > 0 condition keeps it from going below zero.
    */
   public static final String s_decrementStmt =
   "UPDATE IEU_UWQ_SEL_MRT_DATA SET QUEUE_COUNT = QUEUE_COUNT - 1 " +
   "WHERE RESOURCE_ID=:1 and MEDIA_TYPE_ID=:2 AND QUEUE_COUNT > 0";
   /**
    * Looked up by work item ID in getInteraction before the agent's interaction table is scanned;
    * forcedRemovalMediaItemRequest empties it.
    */
   Hashtable m_activeTelephonyInteractions =
                      new Hashtable(5);

   /**
    * Runs the provider login for this agent off the caller's thread, for
    * initializeMediaProviderConnection.
    */
   class MCMLoginThread implements Runnable
   {
      MCMLoginThread(MCMMediaProviderAgent mcmAgent, Hashtable params)
     {
         m_mcmAgent = mcmAgent;
         m_params = params;
      }
      public void run()
      {
          UWQAgentImpl agent = getUWQAgent();
          getMediaProvider();
          try
          {
             // Login failures from the provider are not rethrown; a UWQException is dropped, and
             // any other exception is traced with its stack.
             getMediaProvider().login(m_params,m_mcmAgent);
          }
          catch(UWQException e)
          {
            UWQEvent event = e.getEvent();
          }
          catch(Exception e)
          {
             if(trace.doTrace(33))
            {
                  trace.write(33,"MCMLoginThread.run() [" + m_mcmAgent.getAgentID() + "] "
                                  + " caught exception " + e + " which shouldnt have been thrown!!!!!");
            }
            trace.printStackTrace(e);
         }
      }
      MCMMediaProviderAgent m_mcmAgent = null;
       Hashtable m_params = null;
    }

    /**
     * Finds the interaction for a work item ID: first in m_activeTelephonyInteractions, then by
     * scanning the agent's interaction table, where an exact ID match wins and stops the scan.
     */
    UWQInteractionObject getInteraction(UWQAgentImpl agent,String WorkItemID)
    {
        Hashtable itemlist = agent.getInteractionTable();
        Enumeration currentList = itemlist.keys();
        UWQInteractionObject workItem = null;
        final String METHOD = "AgentEventListener.getInteraction() [" + m_agentID + "] ";
        try
        {
            // A missing key or a lookup failure, such as a null ID, leaves workItem null and falls
            // through to the scan.
            workItem = (UWQInteractionObject)m_activeTelephonyInteractions.get(WorkItemID);
        }
        catch (Exception eex)
        {
        }

        if(workItem == null)
        {
            synchronized(itemlist)
            {
               while(currentList.hasMoreElements())
               {
                UWQInteractionObject interactionObject = (UWQInteractionObject)itemlist.get((String)currentList.nextElement());
                if(interactionObject == null)
                {
                        continue;
                }
             int state = interactionObject.getState();
             // A requested item in state 1 is remembered but the scan goes on, so a later exact ID
             // match replaces it; without a match the last requested item seen is returned.
             if((interactionObject.isRequestedItem()) &&
                (state == 1))
              {
                    workItem = interactionObject;
              }
              UWQWorkItem item = interactionObject.getWorkItem();
              if( (item != null) && (WorkItemID != null) && (WorkItemID.equals(item.m_workItemID)) )
              {
                workItem = interactionObject;
                break;
              }
             }
          }
        }
        if((workItem != null) && (trace.doTrace(39)))
        {
           trace.write(39,METHOD + " FOUND INTERACTION OBJECT!!!! Work Item ID = "
                        + workItem.getID());
        }
        return workItem;
    }


    //------------------------------------
    // Remote Agent Event Listener Class
   class AgentEventListener extends RemoteAgentEventAdapter
    {
   // correspond to the Agent ID that is logged into OCCT
        MCMMediaProviderAgent m_mcmAgent = null;
        /**
         * Copied at construction so each event can be labelled without calling back into the
         * agent.
         */
        String m_agentID = null;

        AgentEventListener(MCMMediaProviderAgent mcmAgent) throws RemoteException
        {
            m_mcmAgent = mcmAgent;
            // store it for efficiency in transfer
            m_agentID = mcmAgent.getAgentID();
        }

       public void receiveMediaEvent(MediaEvent event) throws RemoteException
      {
            final String METHOD = "AgentEventListener.receiveMediaEvent() [" + m_agentID + "] ";
            // Renames the delivering thread after the agent so trace output shows which agent's
            // events it carries.
            Thread.currentThread().setName("MCMEventReceiver[" + m_agentID + "]");
          if(trace.doTrace(47))
         {
                trace.write(47,METHOD + "Entering");
         }
           try
           {
                Vector m_uwqEventData = new Vector();
                UWQAgentImpl agent = getUWQAgent();
               MCMEventAdapter currentEvent = new MCMEventAdapter(m_mcmAgent,agent,event);
                if(trace.doTrace(39))
                {
                     trace.write(47,"Received OTM Event [" + event.getType() + "]");
            }

                // Locking on the listener makes events for this agent run one at a time, in the
                // order their threads obtain the lock.
                synchronized(this)
                {
                    transposeMCMEvent(event,currentEvent);
             }
           }
           catch (Exception ex)
          {
               //We have caught all exceptions
              if(trace.doTrace(33))
             {
                   trace.write(33, METHOD +
                              "Error while dispatching Event Exception: " + ex.toString());
            }
              trace.printStackTrace(ex);
           }

           if(trace.doTrace(47))
           {
                trace.write(47,METHOD + "Leaving");
         }
      }

       protected void transposeMCMEvent(MediaEvent event, MCMEventAdapter currentEvent)
              throws RemoteException, WBException
      {
           final String METHOD = "AgentEventListener.transposeMCMEvent() [" + m_agentID + "] ";

            UWQAgentImpl agent = getUWQAgent();
            String eventName = event.getType();
            ServiceManager SM = ServiceManager.getInstance();
         Vector eventData = currentEvent.m_uwqEventData;
         String workItemID = currentEvent.m_mediaItemID;
         UUID mediaType = currentEvent.m_mediaType;
         // The adapter's media item ID selects the interaction, which may be null when none
         // matches.
         UWQInteractionObject workItem = MCMMediaProviderAgent.this.getInteraction(agent,workItemID);

            currentEvent.setWorkItemData(workItem);
            UWQWorkItem workItemData = currentEvent.m_workItem;
            String workItemIDToOTM = currentEvent.m_workItemID;
           try
         {
               //*******************************************************
               // Process all the login events
               //*******************************************************
                if(currentEvent.processLoginEvents())
               {
                return;
                }
               //*******************************************************
               // Process all the Media Manager/ACD Events
               //*******************************************************
               if(currentEvent.processMediaEvents())
               {
                   return;
               }
               //*******************************************************
               // Handle All Error Events
               //*******************************************************
               if(currentEvent.processErrorEvents(event))
               {
                   return;
               }
               //*******************************************************
               // Running the Default Processor
               //*******************************************************
               currentEvent.defaultProcessor(event);
         }
         catch(Exception exc)
        {

               if(trace.doTrace(33))
              {
                     trace.write(33,
                               METHOD + "exception");
                  trace.printStackTrace(exc);
                }
         }
       } //transposeMCMEvent
    } //End AgentEventListener

    public boolean isPassiveModeBlended(UUID mediaType)
    {
        // Always false for this provider, whatever the media type.
        return false;
    }

    /**
     * Returns true only the first time a connection ID is added; for example adding the same ID
     * twice gives true then false, until clearEstablishedEvent removes it.
     */
    public boolean addEstablishedEvent(String connID)
    {
        synchronized(m_establishedEvents)
        {
                if(!m_establishedEvents.contains(connID))
            {
                        if(trace.doTrace(47))
                        {
                                trace.write(47,"addEstablishedEvent() " + connID);
			}
                        m_establishedEvents.addElement(connID);
                        return true;
                }
            return false;
        }
    }

    /**
     * Removing an ID that is absent leaves the list unchanged.
     */
    public void clearEstablishedEvent(String connID)
    {
        synchronized(m_establishedEvents)
        {
                if(trace.doTrace(47))
                {
                        trace.write(47,"clearEstablishedEvent() " + connID);
                }
                m_establishedEvents.removeElement(connID);
        }
    }

    public void publishTelephonyConnectionLost()
    {
        // Uses the launcher's trace instead of the instance field, so it works even if this
        // agent's trace was never set.
        Trace ourTrace = UWQServerLauncher.trace;
        String METHOD = "publishTelephonyConnectionLost() ";
        String eventName = "CCT_OTS_TELEPHONY_CONN_LOST";

        ourTrace.write(39,
        METHOD + " telephony services down");

        // Sends a bare event with no data, unlike the data-bearing error of the same name that
        // receiveConnectEvent sends just before calling this.
        UWQEvent serviceError = new UWQEvent(eventName);

        try
        {
            m_uwqAgent.receiveProviderError(serviceError);
        }
        catch(Exception e)
        {
            // The error wont be heard by the client layer
            return;
        }
    }

    /**
     * When true, receiveConnectEvent forwards connect events to the agent as server errors instead
     * of server events.
     */
    boolean m_noSoftphoneMode = false;
}
