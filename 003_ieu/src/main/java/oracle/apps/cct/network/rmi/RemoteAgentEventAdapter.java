/*
 * Subclasses only implement receiveMediaEvent. UnicastRemoteObject's constructor exports each
 * instance on creation, which is why this constructor can throw RemoteException.
 */
package oracle.apps.cct.network.rmi;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Base of agent event listeners: exported for RMI when created, so the media server can call
 * back into this JVM.
 */
public abstract class RemoteAgentEventAdapter extends UnicastRemoteObject implements RemoteAgentEventListener {

    public RemoteAgentEventAdapter() throws RemoteException {
        super();
    }
}
