/*
 * Remote interface for agent lookup, media item requests and queue lengths; every call may throw
 * RemoteException, and serializable arguments cross by copy.
 */
package oracle.apps.cct.network.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

import oracle.apps.cct.network.common.QueueData;
import oracle.apps.ieu.util.UUID;

/**
 * The media control server, looked up through RMI at the address its server registration
 * gives.
 */
public interface RemoteMCM extends Remote {

    /** The server's agent of that id; created when create is set. */
    RemoteAgent getAgent(String agentID, boolean create) throws RemoteException;

    /** Asks for the next media item of the type from the queue for the agent. */
    void getNextMediaItem(String agentID, UUID mediaTypeAndDirection, String queueIdentifier) throws RemoteException;

    /**
     * Takes the same agent id and media type UUID as getNextMediaItem, plus a work item id.
     */
    void deliverMediaItem(String agentID, UUID mediaTypeAndDirection, String workItemID) throws RemoteException;

    void cancelMediaItemRequest(String agentID) throws RemoteException;

    /**
     * Returns QueueData, which is Serializable and so comes back as a local copy.
     */
    QueueData[] getQueueLengths(String agentID) throws RemoteException;
}
