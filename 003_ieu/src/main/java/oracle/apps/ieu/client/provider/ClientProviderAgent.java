package oracle.apps.ieu.client.provider;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQInteractionObject;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.client.state.BreakState;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQException;
import oracle.apps.ieu.common.UWQMediaCommand;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.common.UWQWorkItemRequest;
import oracle.apps.ieu.util.UUID;

/**
 *  UWQ Client Provider Agent interface defines the delegate interface
 *  specification to be implemented by the media provider.  This delegate is
 *  the main UWQ interface to the media provider.  It is the interface
 *  that is used by the UWQ/UWQI internally to access the media provider
 *  media and state functions.
 *
 */
public interface ClientProviderAgent extends ClientProviderConstants
{
  /** $Header: ClientProviderAgent.java 120.0 2005/06/02 15:46:10 appldev noship $ */
  public final static String RCS_ID =
    "$Header: ClientProviderAgent.java 120.0 2005/06/02 15:46:10 appldev noship $";

  /** static flag for registering class RCS & version ID while loading */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client.provider");

   /**
    * This method will return true if the delegate is currently initializing.
    * The ClientLauncher can now set the UWQClientController initialize
    * callback before delegate initialize() is called.  This method returning
    * true tells the LAUNCHER that delegate has started initialization.
    * This is important to insure the delegate does not get destroyed before
    * it can complete initialization.
    */
   public boolean waitForInit();

   /**
     * Initialize the provider.
     * Implementation of initialize should make any initialization of media
     * provider resources needed.  This method will be called from the
     * Launcher application.
     *
     * The method is member method on the ClientProviderAgent
     *    objects and is called after a call to create agent method.
    */
   public void initialize();

   /**
    * Login to the Provider Server for the UWQ Operator.  The login() method
    * is asynchronous and returning from this method does not guarantee that
    * the login operation has completed successfully or failed.  It means that
    * the login operation has been successfully initiated.  If there is an
    * exception thrown the login operation cannot be initiated for the specified
    * user, most likely because the user is already logged into the media provider.
    * This means login was not initiated.
    * After completing the login operation clients will be notified through
    * the UWQ Server event listener model.  See UWQServerEventListenerIF.
    * The client is also able to get the UWQ Remote Server connection information
    * through UWQServerEventListenerIF.
    *
    * After the login operation has completed successfully the Proxy UWQI
    * will have been initialized for the client.  Calling refresh() will return the
    * current media state of the operator. The current media state will be set
    * for the specific media type or for all media types logged in with the UWQ Operator.
    * The operator is logged in
    * for ALL of the media types for the user at the same time.
    *
    * This method is not explicitly required but is provided in case any
    * pre-login processing is required.
    *
    *         @param arguments User LOGIN data (i.e. roles, skills, extra info)
    *
    */
   public void login( UWQDataNode[] arguments ) throws UWQException;

   /**
    * This method shutdowns the UWQ/UWQI for the operator to the Provider Server.
    * The operations logout() method is asynchronous and and returning from this
    * routine does not guarantee that the logout operation has completed
    * successfully.
    *
    * When this routine is called it will signal UWQ/UWQI to notify the operator
    * media provider delegates that the real logout sequence is initiated.
    * The operator should then handle any shutdown processing.
    * After completing the final logout operation clients will be notified through
    * the UWQ Server event listener model.
    *
    * After the logout operation has completed successfully the operator will be
    * logged out of all media types. (i.e. no media sessions) will exist for the
    * operator.
    *
    * This method is provided in case any pre-logout processing is required.
    *
    */
   public void logout() throws UWQException;

   /**
    * Destroy the client provider connection.
    * Media provider implementation should release any resources that was in
    * use by the operator.  No actions are performed in relation to the
    * operator login state or work items requested or active
    * before calling logout()
    *
    */
   public void dispose();

   /**
     * The Media Provider should implement the setUWQEventListener
     * It should set the reference and store a local copy for firing events
     * to the client.  The UWQ Operator will use this to fire events
     * to the Media Provider client.
     *
     * @param listener UWQServerEventListenerIF delegate
     */
    public void setUWQEventListener( UWQServerEventListenerIF listener );

   /**
     * This method is called directly after a media provider is created and
     * initialize() for the provider() completes.  The method allows
     * UWQ alert and debugging messages to be written to the current service
     * instance that the provider is running in.  The ClientProviderAgent can set the
     * reference and store a local copy for UWQ callbacks and debugging.
     *
     * The ClientProviderAgent should store this reference.  Messages used
     * to write trace comments or alert errors to the client should use the
     * SubProvider UWQClientIF if the Media Provider is implemented as a Provider
     *
     */
    public void setUWQCallback( UWQClientIF callback );

  /**
    * Check to see if a mediatype  is supported by the media provider
    *      @param mediaGuid the media type guid
    *      @return           boolean   True if the mediatype is support other False
    */
   public boolean isRequestSupported ( UUID mediaGuid );

   /**
    * Request the media types support by this Media Provider.
    * The Media Provider Agent will return the media type UUID for this provider.
    *
    * @return  Returns the Media Types for the provider. Null in no media supported.
    */
   public UUID [] getSupportedMediaTypes();

  /**
    * Client requests a media item for a supported media type.
    *
    * This method will be called when the requestState is either
    * REQUESTING_AUTO, IDLE_AUTO, or REQUESTING_MANUAL
    * This method will initiate a media request for the specified media type
    * with optional arguments.
    *
    * This method is asynchronous and can throw a UWQException back to the
    * shell client if this call is unsuccessful.  The newly requested media
    * item is returned to the Proxy UWQI asynchronously through the
    * setMediaCallback() method set up to handle returning the requested work item.
    * See method setMediaCallback() for details.
    *
    * The media provide should release any resources used to handle
    * the request and be ready to receive other media requests.
    *
    * Notification about the item being returned to the Proxy UWQI can be
    * received by the client through an event listener on the UWQ/UWQI.
    * The return notification event is ITEM_DONE_EVT. A WorkItemRequestEvent will
    * be sent to the listeners for the specified media type.
    *
    *          @param config  Media Provider request with media type and user arguments.
    *
    */
   public void requestMediaItem( UWQWorkItemRequest config ) throws UWQException;

  /**
    * Client requests a media item for a supported media type with a timeout value.
    *
    * This method will be called when the requestState is either
    * REQUESTING_AUTO, IDLE_AUTO, or REQUESTING_MANUAL
    * This method will initiate a media request for the specified media type
    * with optional arguments.
    *
    * This method is asynchronous and can throw a UWQException back to the
    * shell client if this call is unsuccessful.  The newly requested media
    * item is returned to the Proxy UWQI asynchronously through the
    * setMediaCallback() method set up to handle returning the requested work item.
    * See method setMediaCallback() for details.
    *
    * The media provide should release any resources used to handle
    * the request and be ready to receive other media requests.
    *
    * Notification about the item being returned to the Proxy UWQI can be
    * received by the client through an event listener on the UWQ/UWQI.
    * The return notification event is ITEM_DONE_EVT. A WorkItemRequestEvent will
    * be sent to the listeners for the specified media type.
    *
    *          @param config  Media Provider request with media type and user arguments.
    *          @param timeout Time to wait for response before aborting.
    */
   public void requestMediaItem( UWQWorkItemRequest config, long timeout) throws UWQException;

   /**
    * Pre-processes a media state command such as ACCEPT, RELEASE, PAUSE or RESUME
    * on item.
    *
    * @param command UWQMediaCommand
    */
   public void preprocessMediaCommand(UWQMediaCommand command) throws UWQException;

   /**
    * Controller method.  This method should be used to interact with the
    * media provider relating to a controller action for a currently active
    * media session.  The UWQMediaCommand is return for the controller
    * to notify the operator client.  This method simulates and asynchonous
    * interaction but is synchronous in reality.
    *
    * If the command is processed properly the operation will trigger the
    * returning of the occassional or fully termianted UWQMediaCommand
    * back to the UWQ operator through the addInteractionEventListener(...)
    * handler.  See the class to register the interaction listener UWQInteractionObject
    *
    *  @param command interaction command
    */
    public void controllerMethod( UWQMediaCommand command ) throws UWQException;

   /**
    * Cancel an active media request.  The cancel operation will send a cancel during
    * the interaction set up or stop the interaction if active.  This is handled by
    * taking the current MEDIA command to cancel a requested interaction or
    * stop current requested interaction.
    *
    * cancelMediaItemRequest(...) Should properly flag an active
    * UWQInteractionObject so any terminate command to the UWQMediaCommand
    * can be ignored by the UWQ/UWQI interface.  If you call cancel use
    * COMMAND.RELEASE to handle cleaning up state.  If you call stop, use
    * COMMAND.CANCEL so any outstanding COMMAND.RELEASE stop calls will
    * not misinterpreted as cancels return to the client.
    *
    * This insures that the cancel will only return exceptions if the
    * returnWorkItem(...) has already been called for a media provider.
    *
    * Implementation of the CancelWorkItemRequest should throw a
    * CancelException if the cancel is not handled properly
    *
    * Can throw UWQCancelException if the request current request / or
    * active workem could not be canceled.
    *
    * In most cases not implementing this function is ok because the
    * UWQInteractionImpl class can handle this operation.
    *
    * However, if cancelWorkItemRequest() has been implemented
    * the system should handle exceptions through the throws mechanism
    * to communicate the cancel has failed and not terminate the
    * request.  The UWQI/UWQ interfaces then handle sending a command
    * back to the Controller to handle recycling the canceled event
    * returned by the applet.
    *
    * See the implementation of UWQInteractionImpl for a proper
    * implementation overview.
    *
    * UWQ/UWQI will send a STOP state command to the provider if cancel can
    * be cancelled.  If the Media Provider can CANCEL a working.
    * Cancel should be handled and return true.  STOP should be used if the
    * interaction is active, however it should not be terminated.
    *
    * If the interaction is being terminated by an active workitem release should
    * be used
    *
    *
    * @return returns 1 if the interaction could be canceled and -1 if not
    */
   public int cancelMediaItemRequest( UWQInteractionObject agent )
    throws UWQException;

    /**
    * Set/specifies the result of a work item request.  After the result has been
    * processed and possibly results returned from the request agents or
    * internal processing the MediaItem should be returned to the UWQ/UWQI.
    *
    * The media provider should notify the UWQ/UWQI that the MediaItem is complete
    * through the UWQMediaEventListenerIF interface.  The Proxy UWQI should
    * be set to receive a UWQMediaEventListenerIF.ITEM_DONE_EVT through
    * the UWQ/UWQI initialization.
    *
    * The Media Provider Agent should use the return request interface
    * UWQWorkItemRequest to return the MediaEvent to the UWQ/UWQI.
    *
    * This method will set the returning this MediaItem to the
    * references UWQWorkItemRequestEvent and call the requests now
    * complete method.
    */
    public void returnMediaItem( UWQInteractionObject interaction, UWQMediaEvent event )
    throws UWQException;

  /**
    * Provide a method to current reset a work item state.
    *
    * WARNING This method will reset all interaction request and item
    * event model to NULL.  It is the MediaProviderAgent responisbility to
    * take care of waiting for existing request to complete processing
    *
    * This method will signal to the Provider Agent that the client has just
    * completed the current interactions.
    * If there are any pending work requests pending they will be canceled.
    * This method will be called if finishInteraction fails.  If requestState
    * is reset to REENTRANT, this method will be called.  This routine is called
    * to make this Provider Agent reentrant and not reuse any resource from a
    * previous session.
    *
    * After this call finishes the Provider Agent will be ready to undergo a
    * new interaction with the client.
    *
    * WE CAN ALSO SEND BY USING A STATE INTERACTION OBJECT
    *
    * This API will be used to notify the UWQ OPERATOR when a session has
    * just been fully refreshed.  This API will return the current media state
    * for current media types.
    */
    public void resetInteractionState() throws UWQException;

    /**
    * Provide a method to reset the UWQ operator media type state to a known
    * variable.
    *
    * This API will reset both application (shell) and interface state
    * to the same target state
    *
    * Refresh operator state is used to notify the UWQ OPERATOR when a session has
    * just been fully refreshed or a media type has just been completed.
    *
    * This API SHOULD return the current media state to the operator for current
    * media types through
    */
    public void refresh( UUID mediatype ) throws UWQException;

   /**
    * Provide a method to reset the UWQ operator media type state to a known
    * variable.
    *
    * This API will reset both application (shell) and interface state
    * to the same target state
    *
    * Refresh operator state is used to notify the UWQ OPERATOR when a session has
    * just been fully refreshed or a media type has just been completed.
    * This was done either in the data layer reaching an ACTIVE state or
    * completing its configuration.
    *
    * This API will reset all media types returning any MEDIA STATE to the operator.
    * This should not need to be implemented if the operator treat the UUID null
    * has all media types. (i.e. Passed in UUID will be null for ALL MEDIA).
    *
    * If there are any pending work requests pending they will be canceled.
    * This method will be called if finishInteraction fails.  If requestState
    * is reset to REENTRANT, this method will be called.  This routine is called
    * to make this Provider Agent reentrant and not reuse any resource from a
    * previous session.
    *
    * After this call finishes the Provider Agent will be ready to undergo a
    * new interaction with the client.
    *
    * WE CAN ALSO SEND BY USING A STATE INTERACTION OBJECT
    */
    public void refresh () throws UWQException;

   /**
    * Provide a method to set the UWQ client to the break state.
    *
    * This API will reset all media types returning any MEDIA STATE to the operator.
    * This should not need to be implemented if the operator treat the UUID null
    * has all media types. (i.e. Passed in UUID will be null for ALL MEDIA).
    *
    * If there are any pending work requests pending they will be canceled.
    * This method will be called if finishInteraction fails.  If requestState
    * is reset to REENTRANT, this method will be called.  This routine is called
    * to make this Provider Agent reentrant and not reuse any resource from a
    * previous session.
    *
    * After this call finishes the Provider Agent will be ready to undergo a
    * new interaction with the client.
    *
    * WE CAN ALSO SEND BY USING A STATE INTERACTION OBJECT
    */
   public void onBreak( BreakState state ) throws UWQException;

   /**
    * Provide a method to reset the UWQ client from the break state to ON.
    *
    * This API will reset the UWQ state to the normal ON BREAK state
    * returning any MEDIA STATE to the operator global to the UWQ Client session.
    *
    * After this call finishes the Provider Agent will be ready to undergo a
    * new interaction with the client.  This method is should reset the media provider
    * from the break state.  Set the client back to the last media call session.
    */
  public void offBreak() throws UWQException;

}
