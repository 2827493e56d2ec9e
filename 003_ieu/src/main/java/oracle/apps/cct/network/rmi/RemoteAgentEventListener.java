/*
 * Callback interface; the MediaEvent argument is Serializable and reaches the listener as a copy
 * made by RMI.
 */
package oracle.apps.cct.network.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

import oracle.apps.cct.network.common.MediaEvent;

/**
 * Receives, through RMI, the events the media server raises for an agent.
 */
public interface RemoteAgentEventListener extends Remote {

    void receiveMediaEvent(MediaEvent event) throws RemoteException;
}
