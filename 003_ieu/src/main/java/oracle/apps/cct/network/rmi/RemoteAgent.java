/*
 * RMI view of a server-side agent. Every call may fail with RemoteException. Listeners are
 * themselves Remote, so the server calls back through their stubs. Commands travel by copy, since
 * MediaCommand is Serializable.
 */
package oracle.apps.cct.network.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

import oracle.apps.cct.network.common.MediaCommand;

/**
 * An agent as the media server (reached through RMI) keeps it.
 */
public interface RemoteAgent extends Remote {

    void addRemoteAgentEventListener(RemoteAgentEventListener listener) throws RemoteException;

    void removeRemoteAgentEventListener(RemoteAgentEventListener listener) throws RemoteException;

    /** Subscribes the agent to events of the named type. */
    void registerEvent(String eventType) throws RemoteException;

    void execute(MediaCommand command) throws RemoteException;

    /** Releases the agent on the server. */
    void dispose() throws RemoteException;
}
