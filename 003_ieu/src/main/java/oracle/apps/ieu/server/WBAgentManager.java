package oracle.apps.ieu.server;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQAgentImpl;
import oracle.apps.ieu.common.RemoteServerConnectEvent;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQTransactionObject;
import oracle.apps.ieu.common.wbuwqInterface.AgentData;
import oracle.apps.ieu.common.wbuwqInterface.WBUWQInterface;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProviderAgent;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;

/**
 * Utility class for the Universal Work Queue Server functionality.
 *
 * Handles agent and media provider management on behalf of
 * the WorkBlendingConnector.
 */
public class WBAgentManager
{
    public static final String RCS_ID = "$Header: WBAgentManager.java 120.0 2005/06/02 16:02:51 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.server");

    /** The parent connector. */
    WorkBlendingConnector m_parent = null;


    /**
     * Creates the manager for the given WorkBlendingConnector.
     */
    WBAgentManager(WorkBlendingConnector parent)
    {
        // init runs before m_parent is set, so it must not use the parent.
        init();
        m_parent = parent;
    }


    /**
     * Initialization: currently does nothing.
     */
    private void init()
    {

    }


    /**
     * Fires a login event to each agent.
     */
    public void loginAllAgents(RemoteServerConnectEvent event)
    {
        Trace trace = UWQServerLauncher.getTraceObject();
        String prefix = "WBAgentManager.loginAllAgents() ";
        if (trace.doTrace(UWQServerLauncher.SERVER_INFO))
            trace.write(UWQServerLauncher.SERVER_INFO, prefix + "Entering");

        UWQServerImpl server = UWQServerImpl.getServerInstance();
        Hashtable agentHash = server.getAgentList();
        Enumeration agentList = agentHash.keys();
        // One login success event is shared by all agents.
        UWQEvent loginEvent = m_parent.getLoginSuccessEvent();

        while(agentList.hasMoreElements())
        {
            try
            {
                // The order per agent is WorkBlending login, then the login event, then the remote
                // connect event. A failure is logged and the loop moves to the next agent.
                UWQAgentImpl agent = (UWQAgentImpl)agentHash.get((String)agentList.nextElement());
                // send the wb stuff first, then receive events.
                loginSingleAgent(agent, loginEvent);
                // Now send the Remote Connect event.
                agent.receiveServerEvent(event);
            }
            catch (Exception e)
            {
                if (trace.doTrace(UWQServerLauncher.SERVER_ERROR))
                {
                    trace.write(UWQServerLauncher.SERVER_ERROR, prefix + " Exception");
                    trace.printStackTrace(e);
                }
            }
        }
    }


    /**
     * When the connector is logged out, the agents need to also
     * be logged out.
     */
    void logoutAllAgents(RemoteServerConnectEvent event)
    {
        Trace trace = UWQServerLauncher.getTraceObject();
        String prefix = "WBAgentManager.logoutAllAgents() ";
        if (trace.doTrace(UWQServerLauncher.SERVER_INFO))
            trace.write(UWQServerLauncher.SERVER_INFO, prefix + "Entering");

        UWQServerImpl server = UWQServerImpl.getServerInstance();
        Hashtable agentHash = server.getAgentList();
        Enumeration agentList = agentHash.keys();
        UWQEvent logoutEvent = m_parent.getLoginFailureEvent();

        while(agentList.hasMoreElements())
        {
            try
            {
                UWQAgentImpl agent = (UWQAgentImpl)agentHash.get((String)agentList.nextElement());
                // Now send the Remote Connection Error event.
                agent.receiveServerEvent(event);
            }
            catch (Exception e)
            {
                if (trace.doTrace(UWQServerLauncher.SERVER_ERROR))
                {
                    trace.write(UWQServerLauncher.SERVER_ERROR, prefix + "Exception");
                    trace.printStackTrace(e);
                }
            }
        }
    }


    /**
     * Fires a login event to an agent with the specified list of
     * media types.
     */
    private void loginSingleAgent(UWQAgentImpl agent, UWQEvent loginEvent) throws Exception
    {
        Vector v = agent.getEligibleMediaTypes();
        // An empty media type list gives an empty array.
        UUID[] supportedTypes = new UUID[v.size()];
        v.copyInto(supportedTypes);

        WBUWQInterface wbref = m_parent.getWBReference();

        // Without a WorkBlending reference, the agent is neither logged in nor sent the event, and
        // no error is raised.
        if(wbref != null)
        {
           wbref.agentLogin(new AgentData(agent.getAgentID(),agent.getSimpleBlendedMode()),supportedTypes,true);
            agent.receiveServerEvent(loginEvent);

            // Media provider updates are sent only after the login succeeded.
            sendAgentInfoToWB(agent);
        }
    }


    /**
     * Logs an agent in, retrying as long as the error handler allows,
     * and reports a failed login to the agent.
     */
    public void loginSingleAgent(UWQAgentImpl agent)
    {
        String methodName = "WBAgentManager.loginSingleAgent() ";
        WBUWQInterface wbref = null;
        WBErrorHandler errorHandler = m_parent.getErrorHandler();
        UWQEvent loginEvent = null;
        Throwable ieNested = null;
        Vector v = agent.getEligibleMediaTypes();
        UUID[] supportedTypes = new UUID[v.size()];
        int eventCode = -1;

        v.copyInto(supportedTypes);
        UWQTransactionObject transObj = new UWQTransactionObject();
        transObj.start();

        // loop back only while the error handler allows a retry and the transaction is not finished.
        while (true)
        {
            // Reset on each pass, so ieNested reflects only the last attempt.
            ieNested = null;
            // The reference and event are fetched again on every retry, so a replaced reference is
            // picked up.
            wbref = m_parent.getWBReference();
            loginEvent = m_parent.getLoginSuccessEvent();

            try
            {
               // A null reference throws here and is handed to the error handler like any other
               // failure.
               wbref.agentLogin(new AgentData(agent.getAgentID(),agent.getSimpleBlendedMode()),supportedTypes,true);
                agent.receiveServerEvent(loginEvent);
            }
            catch(Throwable t)
            {
                ieNested = t;
                // Retries only when the handler returns true and the transaction is unfinished.
                // Otherwise it breaks out with ieNested still set.
                if ((errorHandler.handleExceptions(ieNested,transObj,"loginSingleAgent", agent) == true) &&
                    (transObj.isFinished() == false))
                {
                    continue;
                }
            } // end catch throwable

            break;
        }

        // On success ieNested is null, and no error is sent to the agent.
        if ( ieNested != null)
        {
            // The failure event code comes from the last exception.
            eventCode = errorHandler.getNestedEventCode( ieNested );
            loginEvent = m_parent.getLoginFailureEvent( eventCode );

            try
            {
                agent.receiveServerError(loginEvent);
            }
            catch (Exception ite) {
                  //Just ignore it, server is broken, there is not much we can do.
               }
        }
    }


    /**
     * Notifies WorkBlending about information about a valid agent.
     */
    public void sendAgentInfoToWB(UWQAgentImpl agent) throws Exception
    {
        // A null list means there are no provider updates to send.
        Vector v = agent.getMediaProviderAgentList();
        if(v != null)
        {
            Enumeration agentList = v.elements();

            while(agentList != null)
            {
                try
                {
                    // The first exception stops the remaining updates and is rethrown to the
                    // caller.
                    if(agentList.hasMoreElements() == true)
                    {
                        ((MediaProviderAgent)agentList.nextElement()).sendWBAgentUpdate();
                    }
                    else
                    {
                        break;
                    }
                }
                catch (Exception e)
                {
                    throw e;
                }
            }
        }
    }
}
