package oracle.apps.ieu.agent;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.BreakState;
import oracle.apps.ieu.client.state.MediaNode;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQMediaCommand;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.common.UWQWorkItemRequest;
import oracle.apps.ieu.network.UwqRemoteRef;
import oracle.apps.ieu.util.UUID;

/**
 * <dl>
 * <p>UWQAgentIF
 *
 * <p><u>Description</u>:<br>
 * This is the client interface to a UWQAgent.
 *
 * <p>
 */


public interface UWQAgentIF extends UwqRemoteRef
{
    /**
     * Version header for the client interface. RCS_ID_RECORDED only serves to pass it to
     * VersionInfo when the interface is initialized.
     */
    public static final String RCS_ID =
    "$Header: UWQAgentIF.java 120.0 2005/06/02 15:47:55 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.agent");

/******************************************************************
 ** This method MUST be called by the client as the first method
 ** to be invoked on UWQ.
 ** @param contactPoints - the array of contact points used for logging into the agent
 *******************************************************************/
public void login( UWQDataNode[] contactPoints) throws IOException;

/******************************************************************
 ** Logout
 *******************************************************************/
public void logout() throws IOException;

/******************************************************************
 ** remove all objects when an agent is disposed of.
 *******************************************************************/
public void dispose() throws IOException;

/******************************************************************
 ** you can request a work item with the following request.
 ** @return the ticket ID to be used when asking about this request
 *******************************************************************/
public String requestWorkItem( UWQWorkItemRequest request ) throws IOException;

/**
 * Asks for more than one work item in one call. Like requestWorkItem it returns a String, which
 * UWQAgent_stub receives from a synchronous call, so the caller blocks until the reply arrives.
 */
public String requestMultipleWorkItems( UWQWorkItemRequest  request ) throws IOException;

/**
 * Takes no request object, unlike requestWorkItem and requestMultipleWorkItems. It also returns a
 * String and is sent synchronously by UWQAgent_stub.
 */
public String requestBlendedWorkItem() throws IOException;

/******************************************************************
 ** cancel a previous request
 ** @param requestID - the Ticket ID of the request to cancel
 ** @return the cancellation result
 *******************************************************************/
public Integer cancelWorkItemRequest( String requestID ) throws IOException;

/******************************************************************
 ** When an interaction is complete, you MUST call this method in order to have
 ** the business logic related to that particular media complete and the agent
 ** become available for further work.
 **/
public void completeWorkItemRequest( UWQMediaEvent commandEvent ) throws IOException;

/******************************************************************
 ** clears an interaction.  That is something we want to do if something went very
 ** very badly and prevent the agent from getting additional work.
 ** WARNING: use sparingly.
 *******************************************************************/
public void resetInteractionState() throws IOException;

/******************************************************************
 ** notify the CNM that the agent is on a specific break
 ** @param data must be a BreakState object.
 *******************************************************************/
public void agentOnBreak( BreakState data ) throws IOException;

/******************************************************************
 ** notify the CNM that the agent is no longer on a break
 *******************************************************************/
public void agentOffBreak() throws IOException;

/******************************************************************
 ** add a listener for Media events
 *******************************************************************/

public void addMediaProviderEventListener( UWQServerEventListenerIF listener ) throws IOException;

/**
 * This is a separate registration from addMediaProviderEventListener. A listener added here must
 * be removed with removeUWQMediaEventListener, not with removeMediaProviderEventListener.
 */
public void addUWQMediaEventListener( UWQServerEventListenerIF listener ) throws IOException;
/******************************************************************
 ** remove a listener for Media events
 *******************************************************************/
public void removeMediaProviderEventListener( UWQServerEventListenerIF listener ) throws IOException;


/**
 * Counterpart of addUWQMediaEventListener. Like every method in this interface it declares
 * IOException, because implementations such as UWQAgent_stub forward the call remotely and the
 * send can fail.
 */
public void removeUWQMediaEventListener( UWQServerEventListenerIF listener ) throws IOException;

/******************************************************************
 ** add a listener for client request events
 *******************************************************************/
public void addClientRqstWorkItemListener( UWQServerEventListenerIF listener ) throws IOException;

/******************************************************************
 ** remove a listener for client request events
 *******************************************************************/
public void removeClientRqstWorkItemListener( UWQServerEventListenerIF listener ) throws IOException;

/******************************************************************
 ** add a listener for UWQ events
 *******************************************************************/
public void addUWQServerEventListener( UWQServerEventListenerIF listener ) throws IOException;

/******************************************************************
 ** Remove a listener for UWQ events
 *******************************************************************/
public void removeUWQServerEventListener( UWQServerEventListenerIF listener ) throws IOException;


/******************************************************************
 ** This is a public way into the controller functionality.
 *******************************************************************/
public void controllerMethod( UWQMediaCommand mediaCommand ) throws IOException;


/* A generic Admin REFRESH call. */
public void refresh() throws IOException;

/* A Client requested refresh. The flag is a bit-mask. */
public void clientSideRefresh( Integer flags ) throws IOException;

/** This only needs to be called if the client application resets the listeners */
public void refreshMediaType( oracle.apps.ieu.util.UUID mediaTypeUUID ) throws IOException;

/* Used by the applications for initial screen populate. */
public UWQDataNode[] getScreenPopData() throws IOException;

/** Use this to dynamically make the agent unavailable for a particular media. */
public void makeUnavailable( MediaNode node ) throws IOException;

}
