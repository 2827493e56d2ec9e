package oracle.apps.ieu.server;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQAgentIF;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.network.CallbackMethod;
import oracle.apps.ieu.network.RemoteCallbackStub;
import oracle.apps.ieu.network.SessionId;

/**
 * Utility class for Universal Work Queue Server functionality.
 *
 *
 * Client side stub that forwards UWQServerIF calls over the network.
 */
public class UWQServer_stub extends RemoteCallbackStub implements UWQServerIF
{
    public static final String RCS_ID = "$Header: UWQServer_stub.java 120.0 2005/06/02 15:48:42 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.server");

    // Class identifier information for this generated object type
    static final long serialVersionUID = 2919302147031131932L;
    /**
     * Sent as the class name of every call and must equal UWQServerIF's fully qualified name.
     */
    static final String m_if = "oracle.apps.ieu.server.UWQServerIF";

    /**
     * Obtains the remote Agent that's available on this server.
     * @param agentID  the agent to obtain
     * @param parentID the parent of this agent (the current agent)
     * @param listener the server event listener interface
     */
    public UWQAgentIF getRemoteAgent(String agentID,SessionId parentID,UWQServerEventListenerIF listener) throws IOException
    {
        // Each method packs the interface name, method name and arguments into a CallbackMethod.
        CallbackMethod rco = new CallbackMethod();
        rco.m_className = m_if;
        rco.m_name = "getRemoteAgent";

        // The array order must match the parameter order of getRemoteAgent.
        Object params[] = new Object[3];
        params[0] = agentID;
        params[1] = parentID;
        params[2] = listener;
        rco.m_params = params;

        // Waits for the reply, which must be a UWQAgentIF, otherwise the cast throws
        // ClassCastException.
        return (UWQAgentIF) sendSyncCall(rco);
    }

    public void addServerEventListener(UWQServerEventListenerIF serverEvents) throws IOException
    {
        CallbackMethod rco = new CallbackMethod();
        rco.m_className = m_if;
        rco.m_name = "addServerEventListener";

        Object params[] = new Object[1];
        params[0] = serverEvents;
        rco.m_params = params;

        // Uses sendCall rather than sendSyncCall, so no return value is read.
        sendCall(rco);
    }

    public void removeServerEventListener(UWQServerEventListenerIF serverEvents) throws IOException
    {
        CallbackMethod rco = new CallbackMethod();
        rco.m_className = m_if;
        rco.m_name = "removeServerEventListener";

        Object params[] = new Object[1];
        params[0] = serverEvents;
        rco.m_params = params;

        sendCall(rco);
    }
}
