package oracle.apps.ieu.client.state;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientDBUtils;
import oracle.apps.ieu.client.ClientException;
import oracle.apps.ieu.client.Logger;
import oracle.apps.ieu.client.UWQCBeanWrapper;
import oracle.apps.ieu.client.UWQClient;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.common.UWQWorkItemRequest;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.ui.controller.WorkControllerIF;
import oracle.apps.ieu.util.CommonUtils;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;
import oracle.apps.ieu.util.event.Dispatcher;
import oracle.apps.ieu.util.runnable.DispatchDequeue;

/**
 * Implementation of a finite state machine that takes incoming server events &
 * form events and modifies the state of the system accordingly.
 *
 * In general, this state machine is designed to be client type independent.
 */
public class ClientStateController implements WorkControllerIF
{
  public final static String RCS_ID =
    "$Header: ClientStateController.java 120.3 2006/05/25 19:58:07 devuser ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client.state");


  public final static String CLASS = "ClientStateController: ";

  // config params
  public final static String MEDIA_ENABLED = "IEU_UWQ_MEDIA_ENABLED";

  private static final boolean DEMO_MODE = false;

  private UWQControllerAdapter m_uwqCallback = null;

  // optional GUI work controller (console)
  private WorkControllerIF m_controllerGUI = null;

  private Trace m_trace = null;

  // configuration props; indicate the set of runtime properties enabled
  boolean m_shEnabled = false;
  boolean m_workListEnabled = false;
  boolean m_mediaEnabled = true;

  // MEDIA STATE FIELDS
  // state and mode properties
  private MediaFlowState m_mediaFlowState = MediaFlowState.DISABLED;
  private BreakState m_breakState = BreakState.OFF;

  // active media node
  private MediaNode m_globalMediaNode = null;
  private ClientInteraction m_globalMediaInteraction = null;

  // unsolicited media
  private Vector m_activeMediaItemList = null;

  private String m_workItemID = null;
  private String m_itemStr = null;
  private String m_itemDescStr = null;

  // service object
  private UWQServerEventListenerIF m_javaServerEventListener = null;

  // mode indicators
  private boolean m_onBreak = false;
  /**
   * Static, so this flag and the block counter below are shared by every instance of the class.
   * dispose resets both for all of them.
   */
  private static boolean m_isContinuous = false;
  private static int m_blockCounter = 0;

  // asynchronous feature
  private EventDispatcher m_eventDispatcher = null;
  private DispatchDequeue m_eventQueue = null;
  private Thread m_dispatcherThread = null;
  private boolean m_async = false;

  boolean m_loggingOut = false;

  // session history-related fields
  protected static final String BREAK_ACTIVITY_TYPE_CODE = "BREAK";

  //cache of deliveries if Event Automation mode
  private String m_directCallAnswer = "AN";
  /**
   * Keyed by media item ID. Holds deliveries held back, and established events that arrived before
   * their delivery or were kept in EI mode.
   */
  private Hashtable m_cachedDeliveries = new Hashtable();
  private Hashtable m_cachedEstablishedEvents = new Hashtable();
  /**
   * Established consultation calls, keyed by media item ID, whose release is still to be
   * forwarded.
   */
  private Hashtable m_consultationCalls = new Hashtable();

  /**
   * Construct a client controller for dealing with client state.
   */
  public ClientStateController(UWQControllerAdapter uwqCallback)
  {
    // save app call-back interface
    m_trace = UWQClientController.getInstance().getTrace();
    m_trace.write(Trace.LEVEL_TRACE, CLASS + "Initializing!");
    // Assigned before setProperties, because enabling media there moves the flow to INACTIVE and
    // dispatches through this callback.
    m_uwqCallback = uwqCallback;

    // retrieve system properties
    setProperties();

    // ensure collection of unsolicited media items is initialized
    m_activeMediaItemList = new Vector();

    // initialize event dispatching facility
    m_eventDispatcher = new EventDispatcher();
    m_eventQueue = new DispatchDequeue(m_eventDispatcher);
    m_dispatcherThread = new Thread(m_eventQueue, "STATE_CHANGE");
    m_dispatcherThread.start();
  }

  /**
   * Assigns an implementor of the WorkControllerIF for client-level
   * communication.
   */
  public void setWorkController(WorkControllerIF controllerGUI)
  {
    m_controllerGUI = controllerGUI;
  }

  @Override
  public void setJavaServerEventListener(UWQServerEventListenerIF listener)
  {
    m_javaServerEventListener = listener;
  }

  public void publishServerEvent(UWQEvent ar_event)
  {
    try
    {
      // Without a listener the event is dropped, and listener exceptions are swallowed.
      if (m_javaServerEventListener != null)
      {
        m_javaServerEventListener.receiveServerEvent(ar_event);
      }
    }
    catch (Exception e)
    {
      //nothing right now
    }
  }

  /**
   * Sets the work item space enablement property (applicable to console GUI).
   */
  @Override
  public void setWorkItemsEnabled(boolean enabled)
  {
    if (m_controllerGUI != null)
    {
      m_controllerGUI.setWorkItemsEnabled(enabled);
    }
  }

  /**
   * Determines whether a break dialogue should be opened for the enumerated
   * reason.
   */
  @Override
  public boolean requestBreak(short p_breakType)
  {
    m_trace.write(Trace.LEVEL_TRACE, CLASS + "requestBreak: Entering");
    boolean rc = true;

    // break type 1 is a logout
    if (p_breakType == 1)
    {
      // Set before notifyOffBreak, so the break events it would raise are suppressed during
      // logout.
      m_loggingOut = true;
    }

    // before we can record our new break state we must return to OFF
    notifyOffBreak();

    try
    {
      // Any exception from the GUI, including none being set, is logged and turns into false.
      m_controllerGUI.requestBreak(p_breakType);
    }
    catch (Exception e)
    {
      m_trace.write(Trace.LEVEL_ERROR, CLASS +
                    "Exception launching Break Dialogue!");
      m_trace.printStackTrace(e);
      rc = false;
    }

    return rc;
  }

  /**
   * Take state off-break.
   */
  @Override
  public void notifyOffBreak()
  {
    // process transition from break-pending to off-break, if we can
    if (m_breakState.equals(BreakState.PENDING))
    {
      // Passing true changes the current break object in place, so its type and reason stay with
      // it.
      changeBreakState(BreakState.OFF_PEND, true);

      // if the ClientStateController is currently waiting to return to off
      // break than block until that occurs
      synchronized(this)
      {
        // Only a transition into STOPPED ends this wait. changeMediaState then calls
        // setBreakNotPending, which resolves OFF_PEND through processOffBreak and notifies. While
        // already STOPPED no such transition can come, so the wait is skipped. An interrupt or
        // other exception also ends the wait, and processOffBreak runs below.
        try
        {
          // If the media state is stop then never change the state.
          if (!m_mediaFlowState.equals(MediaFlowState.STOPPED))
          {
            while (m_breakState.equals(BreakState.OFF_PEND))
            {
              m_trace.write(Trace.LEVEL_TRACE, CLASS +
                            "notifyOffBreak: Waiting For BREAK OFF!!!");
              this.wait();
            }
          }
        }
        catch (Exception re)
        {
          // recovery unnecessary: ignore
        }
      }
    }

    // no matter what we were doing, call processOffBreak
    processOffBreak();
  }

  public BreakState getBreakState()
  {
    return m_breakState;
  }


  public MediaFlowState getMediaFlowState()
  {
    return m_mediaFlowState;
  }

  /**
   * Pass-thru for getting the client to finish the break dialogue work flow.
   */
  @Override
  public String waitBreakResult()
  {
    if (m_controllerGUI != null)
    {
      String reason = m_controllerGUI.waitBreakResult();

      // a null result cancels a pending logout
      if (reason == null)
      {
        m_loggingOut = false;
      }
      return reason;
    }

    // Returns an empty string, not null, so a pending logout is kept.
    return "";
  }

  /**
   * New requests are launched by worklist controller and we update the state
   * machine accordingly.
   */
  public synchronized ClientInteraction startInteraction(String itemID,
                                                         boolean solicited,
                                                         WorkNode node)
  {
    m_trace.write(Trace.LEVEL_TRACE, CLASS + "startInteraction: Creating new " +
                  "interaction");

    ClientInteraction interaction =
      new ClientInteraction(itemID, node, this, solicited);

    m_trace.write(Trace.LEVEL_TRACE, CLASS + "startInteraction: Interaction " +
                  "CREATED!!!");

    // A null or non-media node still yields an interaction, but it is tracked neither as global
    // nor in the list.
    boolean isMedia = false;

    if ( (node != null) && (node instanceof MediaNode) )
    {
      isMedia = true;
    }

    if (solicited)
    {
      // solicited items are issued despite flow state
      if (isMedia)
      {
        boolean overWrite = false;
        // warn when overwriting an interaction that is still going
        if ( (m_globalMediaInteraction != null) &&
            (!m_globalMediaInteraction.isReset()))
        {
          // States 3, 4 and 6 are those isMediaEnd counts as interaction end. Replacing an
          // interaction in any other state only logs a warning and is never refused.
          switch(m_globalMediaInteraction.getState())
          {
            case 3:
            case 4:
            case 6:
              overWrite = false;
              break;
            default:
              overWrite = true;
          }
        }

        if (overWrite)
        {
          m_trace.write(Trace.LEVEL_ERROR, CLASS + "startInteraction: Overwriting " +
                        "Active Global Media Interaction!");
        }


        // overwrite our global media interaction
        m_globalMediaInteraction = interaction;
        // Re-evaluated so the new solicited interaction can move the flow, e.g. to WAITING when
        // continuous.
        updateMediaFlowState();
      }
    }
    else
    {
      if (isMedia)
      {
        // interactionStateChange removes it again once it is reset or in state 3, 4 or 6.
        m_trace.write(Trace.LEVEL_INFO, CLASS + "startInteraction: Adding " +
                      "unsolicited interaction to active list");

        // may be active or may represent an active interaction
        m_activeMediaItemList.addElement(interaction);
      }
    }

    return interaction;
  }

  /**
   * Find an active interaction attached to an itemID. In the SERB
   * world they may be more than one interaction with the same item
   * and thefore mediaItemID will further refine the search for
   * the interaction.
   */
  public ClientInteraction getInteraction(String itemID, String mediaItemID)
  {
    ClientInteraction activeInteraction = null;

    // The global interaction wins over the list. Within the list the first match is returned, and
    // null when nothing matches.
    if(m_globalMediaInteraction != null &&
       m_globalMediaInteraction.equals(itemID, mediaItemID))
    {
      activeInteraction = m_globalMediaInteraction;
    }
    else
    {
      int size = m_activeMediaItemList.size();

      for(int i=0; i<size; i++)
      {
        ClientInteraction temp =
          (ClientInteraction)m_activeMediaItemList.elementAt(i);

        if(temp.equals(itemID, mediaItemID))
        {
          activeInteraction = temp;
          break;
        }
      }
    }

    return activeInteraction;
  }

  /**
   * Attempts to reset the interaction state of the UWQ. This insures
   * both the client and server agree that the interaction has ended.
   */
  public void resetInteractionState()
  {
    String methodName = "ClientStateController.resetInteractionState() ";
    Logger.writeLog(methodName, "entering");

    // Any break is ended first, so the reset starts from OFF.
    notifyOffBreak();

    // attempt to get active media node
    if(m_globalMediaInteraction != null)
    {
      String itemID = m_globalMediaInteraction.getID();
      String mediaItemID = m_globalMediaInteraction.getMediaItemID();

      // get the bean to route the event to
      UWQCBeanWrapper beanWrapper =
        ((UWQClient)m_uwqCallback).getBeanWrapperFromWorkXRef(itemID);

      if(beanWrapper != null)
      {
        Logger.writeInfo(methodName, "Delivering Event to Bean :" +
                         beanWrapper.getBeanInstID() +
                         " Sending released event for :" + itemID +
                         " media item id :" + mediaItemID);

        Vector mediaNode = new Vector();
        UWQDataNode dataNode =
          new UWQDataNode("occtMediaItemID", mediaItemID);
        mediaNode.addElement(dataNode);

        UWQMediaEvent released = new UWQMediaEvent(
          "IEU_UWQ_MEDIA_ITEM_RELEASED",
          mediaItemID, itemID);

        released.setEventData(mediaNode);
        beanWrapper.addEvent(released);
      }
      else
      {
        Logger.writeInfo(methodName, "Could not find bean to route event to");
      }

      // stopMedia may cancel the interaction, so its state is read again afterwards. Only state 2
      // is ended locally, with no server call.
      stopMedia();

      // end a delivered interaction
      if ( (m_globalMediaInteraction != null) &&
          (!m_globalMediaInteraction.isReset()))
      {
        switch (m_globalMediaInteraction.getState())
        {
          case 2:
            cancelDeliveredWork(m_globalMediaInteraction);
            break;
          default:
            break;
        }
      }

      // Cleared whether or not a bean was found.
      m_globalMediaInteraction = null;

    }
    else
    {
      Logger.writeInfo(methodName, "Could find active interaction");
    }

    // force block mode off
    m_blockCounter = 1;
    setWorkBlockMode(false);

    // update the server in most generic sense
    try
    {
      // Failures here are only logged. Local state is already reset by this point.
      m_uwqCallback.sendResetSvrStatus();
    }
    catch (Exception e)
    {
      m_trace.write(Trace.LEVEL_WARN, CLASS + "Exception in updating Server status for ResetInteraction");
      m_trace.printStackTrace(e);
    }
  }

  /**
   * Called when an interaction request fails. This call forcefully stops
   * the media flow.
   */
  public void interactionRequestFailed()
  {
    m_trace.write(Trace.LEVEL_WARN, CLASS + "interactionRequestFailed: Forcing Stop Media!");

    // Announcing STOP_PENDING first makes the failure visible even if nothing is outstanding.
    // stopMedia then turns continuous mode off, and the resulting update moves the flow to STOPPED
    // or re-announces STOP_PENDING with a reason.
    changeMediaState( MediaFlowState.STOP_PENDING );
    stopMedia();
  }

  /**
   * Injects a worklist control event for the current work item into the UWQ.
   */
  public void getNextWork() throws ClientException
  {
    // check state

    if (m_uwqCallback != null)
    {
      // before we obey this request, return to our active state
      notifyOffBreak();

      // inject work list control event into the uwq, normal resultant processing
      // will then ensue
      m_uwqCallback.receiveGenericEvent(
        new WorkListControlEvent(m_workItemID));

      m_trace.write(Trace.LEVEL_TRACE, CLASS + "Generated WorkList Event from " +
                    "getWork");
    }
    else
    {
      // fatal error if no connector!
      throw new ClientException(
        new UWQEvent("IEU_UWQ_CLIENT_ERROR"));
    }
  }

  /**
   * Prepare for next media item. If continuous mode is active, the state has
   * ensured availability prior to the lifecycle of an active interaction.
   */
  public void getNextMedia() throws ClientException
  {
    String methodName = "getNextMedia: ";
    m_trace.write(Trace.LEVEL_TRACE, CLASS + methodName + "Entering");

    // do not allow nexttime if we are not in correct state
    if ( (m_uwqCallback == null) || (m_globalMediaNode == null) )
    {
      // fatal error if no connector!
      throw new ClientException(
        new UWQEvent("IEU_UWQ_CLIENT_ERROR"));
    }

    if (!checkStateForNextMedia())
    {
      m_trace.write(Trace.LEVEL_WARN, CLASS + methodName +
                    "Invalid State for request! " + m_breakState +
                    m_mediaFlowState);

      throw new ClientException(
        new UWQEvent("IEU_UWQ_CLIENT_ERROR"));
    }

    // before we obey this request, return to our active state
    notifyOffBreak();

    dispatchMediaStateEvent(new MediaStateEvent(m_globalMediaNode));
    // Continuous mode must be on before requesting. Without it isMediaWait, isMediaActive and
    // isMediaEnd all return false, and the flow cannot leave INACTIVE or STOPPED.
    setWorkContinuousMode(true);

    // immediately request from media node
    requestFromActiveMediaNode();
  }

  /**
   * Not implemented; only logs a warning.
   */
  @Override
  public void notifyMediaStateChange(MediaStateEvent activeInteraction)
  {
    m_trace.write(Trace.LEVEL_ERROR, CLASS + "notifyMediaStateChange: NOT IMPLEMENTED");
  }

  /**
   * Not implemented; only logs a warning.
   */
  @Override
  public void notifyBreakStateChange(BreakStateEvent activeInteraction)
  {
    m_trace.write(Trace.LEVEL_ERROR, CLASS + "notifyBreakStateChange: NOT IMPLEMENTED");
  }

  /**
   * Notify the state controller which media item is currently active.
   */
  @Override
  public void setActiveGlobalMediaNode(UUID typeCode,
                                       String classification)
  {
    Hashtable xlTbl = ClientDBUtils.getUUIDTLValues();
    String mediaTypeName = null;
    try
    {
      // A null translation table or a failed lookup leaves the name null. The node is built
      // regardless, replacing any previous one.
      mediaTypeName = (String) xlTbl.get(typeCode);
    }
    catch (Exception e)
    {
      m_trace.write(Trace.LEVEL_TRACE, CLASS + "setActiveGlobalMedia: " +
                    "Unable to get xlation for media type: " + typeCode);
    }

    // Pass the classification to the mediaNode
    m_globalMediaNode =
      new MediaNode(typeCode, classification, mediaTypeName);
  }

  public MediaNode getGlobalMediaNode()
  {
    return m_globalMediaNode;
  }

  /**
   * This method will cause the currently requested work item to be canceled
   * within the populated interaction object.
   */
  public void stopMedia()
  {
    // Attempt to stop a delivery pending work item
    cancelCurrentRequest();

    // We have to make the work non-continous mode so that it will
    // not start and keep processing any more work.
    setWorkContinuousMode(false);
  }

  /**
   * Cancels the current request. Currently assumes there is only
   * one outstanding request.
   */
  private Integer cancelRequestWork(String p_workItemID)
  {
    String methodName = "cancelRequestWork() ";
    m_trace.write(Trace.LEVEL_TRACE, CLASS + methodName + "entering");

    // attempt to get active media node
    ClientInteraction activeInteraction =
      getInteraction(p_workItemID, null);

    if (activeInteraction == null)
    {
      m_trace.write(Trace.LEVEL_WARN, CLASS + methodName +
                    "interaction NULL returning");
      // 1 is returned when no interaction matches.
      return new Integer(1);
    }

    if (!(p_workItemID.equals( (activeInteraction.getID()) )) )
    {
      m_trace.write(Trace.LEVEL_WARN, CLASS + methodName +
                    "Work Item ID doesnt equal that of" +
                    " the interaction");

    }

    // Reflect current state prior to attempting
    activeInteraction.attemptCancel();

    // invoke service/stub method to have the pending request canceled
    Integer result;
    try
    {
      result = m_uwqCallback.sendCancelSvrStatus(activeInteraction,
        p_workItemID);
    }
    catch (Exception e)
    {
      result = new Integer(1);
    }

    // reflect state only if confirmed
    if (result.intValue() > 0)
    {
      // Only a positive result marks the interaction canceled. A thrown server call is mapped to 1
      // above and counts the same.
      activeInteraction.cancel();
    }

    return result;
  }

  /**
   * Cancels a delivered work item. This call does not attempt anything with
   * the server.
   */
  private void cancelDeliveredWork(ClientInteraction activeInteraction)
  {
    String methodName = "cancelDeliveredWork() ";
    m_trace.write(Trace.LEVEL_TRACE, CLASS + methodName + "entering");

    if (activeInteraction == null)
    {
      m_trace.write(Trace.LEVEL_WARN, CLASS + methodName + "interaction " +
                    "NULL returning");

      return;
    }
    activeInteraction.end();
  }

  /**
   * Based on the current state of the steering controller stops the current
   * flow of work requests.
   */
  public synchronized Integer cancelCurrentRequest()
  {
    // Returns null when there was no request to cancel. STOP_PENDING is assigned below without
    // changeMediaState, so no event is sent from here. The flow update in stopMedia normally sends
    // one.
    Integer result = null;

    m_trace.write(Trace.LEVEL_TRACE, CLASS +
      "Transitioning FROM: " + m_mediaFlowState +
      " TO: " + MediaFlowState.STOP_PENDING);

    // go to stop pending in order to reflect state (outside of methods so
    // always done!)
    m_mediaFlowState = MediaFlowState.STOP_PENDING;

    // try and cancel the current work item being requested
    try
    {
      m_trace.write(Trace.LEVEL_TRACE, CLASS + "Cancelling Requested work item");

      if ( (m_globalMediaInteraction != null) &&
          (!m_globalMediaInteraction.isReset()))
      {
        switch (m_globalMediaInteraction.getState())
        {
          case 1:
          {
            // invoke the actual work request cancellation
            m_globalMediaInteraction.setState(5);

            result = cancelRequestWork(m_globalMediaInteraction.getID());
            break;
          }
          default:
            break;
        }
      }
    }
    catch (Exception e)
    {
      result = new Integer(1);
    }

    return result;
  }

  /**
   * Sets the permanent work continuous mode.
   */
  public synchronized void setWorkContinuousMode(boolean isContinuous)
  {
    m_trace.write(Trace.LEVEL_TRACE, CLASS + "setWorkContinuous: " + isContinuous);

    // Published before the flow is re-evaluated, so the callback learns the new mode before any
    // resulting state event.
    m_isContinuous = isContinuous;

    // Sets the whether the work is to
    // be continuous to true
    m_uwqCallback.publishWorkContinousMode(m_isContinuous);

    // update media flow state
    updateMediaFlowState();

    m_trace.write(Trace.LEVEL_TRACE, CLASS + "setWorkContinuous leaving ");
  }

  /**
   * Returns true if the work is set to continuous,
   * false if it is not.
   */
  public boolean isWorkContinuousMode()
  {
    return m_isContinuous;
  }

  /**
   * Sets the temporary block media mode. This method makes sure that
   * outbound events are only dispatched on state change.
   */
  public void setWorkBlockMode(boolean val)
  {
    m_trace.write(Trace.LEVEL_TRACE, CLASS + "setWorkBlockMode: " + val);

    boolean onStateChange = false;

    // Blocks nest. Two blocks take the counter 0 to 1 to 2, and only the first reports. Two
    // unblocks take it 2 to 1 to 0, and only the last reports. An unbalanced unblock goes 0 to -1,
    // matches neither branch, and is clamped back to 0 with no event.
    synchronized (this)
    {
      if (val)
      {
        // increment count
        m_blockCounter++;
      }
      else
      {
        // decrement count
        m_blockCounter--;
      }

      // only report media block when block counter goes from 0 to 1
      if ( (m_blockCounter == 1) && (val))
      {
        onStateChange = true;
        m_trace.write(Trace.LEVEL_TRACE, CLASS +
                      "Block Mode Activated");
      }

        // only report media de-block when block counter drops to 0
        else if ( (m_blockCounter == 0) && (!val))
      {
        onStateChange = true;
        m_trace.write(Trace.LEVEL_TRACE, CLASS +
                      "Block Mode De-activated");
      }

      if (m_blockCounter < 0)
      {
        // guard against unbalanced unblock calls
        m_blockCounter = 0;
      }
    }

    // When the direct call option is "EI", every call, block or unblock, looks for the first
    // cached delivery whose established event is also cached. If one is found it goes to the form,
    // and the block-mode publish and flow update below are skipped, even when the counter just
    // crossed 0 or 1. At most one cached item is released per call.
    boolean noEventsCached = true;
    String mediaItemID = null;
    UWQMediaEvent savedEstablishEvent = null;

    //shortcut if we are unblocking and we cached it
    if (m_directCallAnswer.equals("EI"))
    {
      synchronized(this)
      {
        Enumeration keys = m_cachedDeliveries.keys();
        while (keys.hasMoreElements())
        {
          mediaItemID = (String)keys.nextElement();

          //continue if it has not been established yet
          if (!m_cachedEstablishedEvents.containsKey(mediaItemID))
          {
            continue;
          }

          savedEstablishEvent = (UWQMediaEvent)m_cachedDeliveries.get(mediaItemID);
          if (savedEstablishEvent != null)
          {
            m_trace.write(Trace.LEVEL_INFO, "setWorkBlockMode found media item "+
                          mediaItemID + ". Will deliver it to form.");
            noEventsCached = false;
            break;
          }
        }
      }
    }

    if (!noEventsCached)
    {
      deliverMediaEventToForm(mediaItemID, savedEstablishEvent);
    }

    if (noEventsCached && onStateChange)
    {
      // Complete Blocking Request
      m_uwqCallback.publishWorkBlockMode(val);

      // update the media state
      updateMediaFlowState();
    }

    m_trace.write(Trace.LEVEL_TRACE, CLASS + "setWorkBlockMode Leaving");
  }

  /**
   * Returns true if the work is set to blocking
   * mode (which means not up for requesting),
   * false if it is not set to blocking mode.
   */
  public boolean isWorkBlockMode()
  {
    return (m_blockCounter > 0);
  }

  /**
   * Returns the active interaction.
   */
  public ClientInteraction getActiveInteraction()
  {
    return m_globalMediaInteraction;
  }

  /**
   * Returns the itemID of the currently active interaction.
   */
  @Override
  public String getActiveInteractionID()
  {
    String itemID = null;

    if (m_globalMediaInteraction != null)
    {
      itemID = m_globalMediaInteraction.getID();
    }

    return itemID;
  }

  /**
   * Execute a set of actions for changing in the on-break state. If the
   * media flow permits it, the break is taken immediately; otherwise media
   * is stopped and the break is taken once the flow has stopped.
   */
  public void notifyOnBreak(String breakReason, String xlatedReason,
                            short breakType)
    throws ClientException
  {
    // Only a break that is already ON is rejected. A second request while PENDING replaces the
    // pending break object.
    synchronized (this)
    {
      // Only one break may be registered at a time
      if (m_breakState.equals(BreakState.ON))
      {
        m_trace.write(Trace.LEVEL_ERROR, CLASS + "notifyOnBreak: Duplicate break " +
                      "processing shouldn't happen!");
        return;
      }
    }

    // admit into break-pending
    changeBreakState(new BreakState(BreakState.PENDING,
                                    breakType,
                                    breakReason,
                                    xlatedReason),
                     false);

    // if ok, immediately take state on-break (break type 1 is a logout)
    if (breakType != 1)
    {
      if (readyForBreak())
      {
        processOnBreak();
      }
      // otherwise hopefully we will be cycled back from...
      else
      {
        // stopMedia drives the flow toward STOPPED. That transition calls setBreakNotPending,
        // which then takes the break.
        stopMedia();
      }
    }
  }

  /**
   * Notifies the state machine that an interaction's state has changed.
   * Removes the interaction from the active list if necessary for
   * unsolicited items.
   */
  protected synchronized void interactionStateChange(ClientInteraction interaction)
  {
    m_trace.write(Trace.LEVEL_TRACE, CLASS + "interactionStateChange: entering");

    // The global interaction only triggers a flow update. The removal below applies only to list
    // entries.
    if (interaction.equals(m_globalMediaInteraction))
    {
      updateMediaFlowState();
    }

    else
    {
      // for non global medias... remove from active list for unsolicited items
      boolean remove = false;

      // interaction has entered a reset state
      if (interaction.isReset())
      {
        remove = true;
      }
      else
      {
        switch(interaction.getState())
        {
          case 3:
          case 4:
          case 6:
            remove = true;
            break;
          default:
            break;
        }
      }

      if(remove)
      {
        m_trace.write(Trace.LEVEL_INFO, CLASS + "interactionStateChange: Removing " +
                      "item from active interaction list: " + interaction);
        m_activeMediaItemList.removeElement(interaction);
      }
    }
  }

  /**
   * Obtain application properties and configure the class: worklist
   * availability, session history logging, media enablement and the
   * direct call handling option.
   */
  private void setProperties()
  {
    Hashtable propTable = UWQClientController.getInstance().getProperties();
    Object propValue = null;

    if (propTable != null)
    {
      // store our own config setings
      try
      {
        // used by Client (worklist availability)
        propValue = (String) propTable.get("IEU_QEN_WORKLIST");
        m_workListEnabled = CommonUtils.getBoolean( (String) propValue);
        m_trace.write(Trace.LEVEL_INFO, CLASS + "Work Button enabled: " +
                      m_workListEnabled);
      }
      catch (Throwable t)
      {
        m_trace.write(Trace.LEVEL_ERROR, CLASS + "Error retrieving prop: IEU_QEN_WORKLIST");
      }

      try
      {
        // session history logging
        m_shEnabled = false;

        // m_shEnabled is cleared just above, so a failed lookup leaves session history off. A
        // failure also skips the media setting, leaving the field true while the flow stays
        // DISABLED.
        propValue = (String) propTable.get("IEU_SH_LOGGING");
        m_shEnabled = CommonUtils.getBoolean( (String) propValue);
        m_trace.write(Trace.LEVEL_INFO, CLASS + "Session History enabled: " +
                      m_shEnabled);

        // configuration for the UWQ as a whole
        propValue = (String) propTable.get(MEDIA_ENABLED);
        m_mediaEnabled = CommonUtils.getBoolean( (String) propValue);
        m_trace.write(Trace.LEVEL_INFO, CLASS + "Media enabled: " +
                      m_mediaEnabled);

        // Otherwise the flow stays DISABLED, and updateMediaFlowState only logs.
        if (m_mediaEnabled)
        {
          changeMediaState(MediaFlowState.INACTIVE);
        }
      }
      catch (Throwable t)
      {
        m_trace.write(Trace.LEVEL_TRACE, CLASS +
                      "Error retrieving prop: Session History Enabled: " +
                      "IEU_SH_LOGGING or Media Enabled: "+MEDIA_ENABLED);
      }

      // attempt to get the direct call answer option; if it has not been
      // set, default to interacting with the caller ("AN")
      try
      {
        m_directCallAnswer =
          (String)propTable.get("IEU_CLI_DIRECT_CALL_HANDLING_OPT");
        if (m_directCallAnswer == null)
        {
          m_directCallAnswer = "AN";
        }
        m_trace.write(Trace.LEVEL_INFO, CLASS + "Direct Call Mode: " +
                      m_directCallAnswer);
      }
      catch(Throwable t)
      {
        m_trace.write(Trace.LEVEL_WARN, CLASS + "Error retrieving " +
                      "prop: " + "IEU_CLI_DIRECT_CALL_HANDLING_OPT");
        m_directCallAnswer = "AN";
      }
    }
    else
    {
      m_trace.write(Trace.LEVEL_ERROR, CLASS + "Fatal Error props not set!");
    }
  }

  /**
   * Request the next work item from the active media node.
   */
  private boolean requestFromActiveMediaNode() throws ClientException
  {
    String methodName = "requestFromActiveMediaNode() ";
    boolean rc = true;

    // select work item, invoke to go to next work item
    UWQWorkItemRequest itemRequest = new UWQWorkItemRequest();

    // configure request for media type
    itemRequest.setMediaItemType(m_globalMediaNode.getMediaType());

    // Fill in the attribute array with the single
    // classification
    String[] attributes = new String[1];
    attributes[0] = m_globalMediaNode.getClassification();
    itemRequest.setData(attributes);

    int numRequest = 1;
    String rcInt = null;

    // Check if we can do a blended request
    if (m_globalMediaNode.isBlended())
    {
      // The blended path sends only the count. The media type and classification set above travel
      // only with the non-blended request.
      rcInt = m_uwqCallback.requestBlendedWorkItem(
        String.valueOf(numRequest));
    }
    else
    {
      // Request one and only one work item
      rcInt = m_uwqCallback.requestMultipleWorkItem(
        String.valueOf(numRequest), itemRequest);
    }

    // A null or empty reply from either request yields false.
    if ( (rcInt == null) ||
        (rcInt.equals("")))
    {
      rc = false;
    }

    return rc;
  }

  /**
   * Brief check of currently active general state.
   */
  private boolean checkStateForNextMedia()
  {
    boolean ok = false;

    // Next media is allowed only while on break, or with flow INACTIVE, STOPPED or BLOCKED.
    // WAITING, ACTIVE, END, STOP_PENDING, ERROR and DISABLED are rejected.
    if (m_breakState.equals(BreakState.ON) ||
        m_mediaFlowState.equals(MediaFlowState.INACTIVE) ||
        m_mediaFlowState.equals(MediaFlowState.STOPPED) ||
        m_mediaFlowState.equals(MediaFlowState.BLOCKED))
    {
      ok = true;
    }

    return ok;
  }

  /**
   * Update the media lifecycle or state.
   */
  private void updateMediaFlowState()
  {
    // evaluate new flow state
    boolean transition = false;

    // getState numbers map to the handlers below. Every handler changes state through
    // changeMediaState or gotoMediaEndState, so each transition is announced.
    switch (m_mediaFlowState.getState())
    {
      case 1:
        transition = handleMediaInactiveState();
        break;
      case 2:
        transition = handleMediaWaitState();
        break;
      case 3:
        transition = handleMediaActiveState();
        break;
      case 4:
        transition = handleMediaEndState();
        break;
      case 5:
        transition = handleMediaStopPendingState();
        break;
      case 6:
        transition = handleMediaStoppedState();
        break;
      case 7:
        transition = handleMediaErrorState();
        break;
      case 8:
        transition = handleMediaBlockedState();
        break;
      case 0:
        transition = handleMediaDisabledState();
        break;
      default:
        m_trace.write(Trace.LEVEL_ERROR, CLASS + "updateMediaFlowState: "+
          "Invalid State: " + m_mediaFlowState.getState());
    }
  }

  //***************************************************
  // MEDIA FLOW STATE METHODS
  //***************************************************
  private boolean handleMediaDisabledState()
  {
    m_trace.write(Trace.LEVEL_ERROR, CLASS + "handleMediaDisabledState: Ineligible " +
                  "for Media");
    return false;
  }

  private boolean handleMediaInactiveState()
  {
    // is switching active or not
    boolean transition = false;

    // Leaving INACTIVE needs a media node. It then goes to WAITING only in continuous mode with a
    // live interaction in state 1.
    if (!isMediaInactive())
    {
      // switch to MEDIA_WAIT
      if (isMediaWait())
      {
        changeMediaState(MediaFlowState.WAITING);
        transition = true;
      }
      // if continous mode is on, this is okay. ignore
      else if (!m_isContinuous)
      {
        m_trace.write(Trace.LEVEL_ERROR, CLASS + "handleMediaInactiveState: " +
          "Invalid media state transition!!!");
      }
    }

    return transition;
  }

  private boolean handleMediaWaitState()
  {
    boolean transition = false;

    if (!isMediaWait())
    {
      // switch to MEDIA_ACTIVE
      if (isMediaActive())
      {
        changeMediaState(MediaFlowState.ACTIVE);
        transition = true;
      }
      // switch to MEDIA_END
      else if (isMediaEnd())
      {
        gotoMediaEndState();
        transition = true;
      }
      // everything else should not happen.
      else
      {
        m_trace.write(Trace.LEVEL_ERROR, CLASS + "handleMediaWaitState: " +
          "Invalid media state transition!!!");
      }
    }

    return transition;
  }

  private boolean handleMediaActiveState()
  {
    boolean transition = false;

    if (!isMediaActive())
    {
      // switch to MEDIA_END
      if (isMediaEnd())
      {
        gotoMediaEndState();
        transition = true;
      }
      // switch to MEDIA_BLOCKED
      else if (isMediaBlocked())
      {
        changeMediaState(MediaFlowState.BLOCKED);
        transition = true;
      }
      // everything else should not happen.
      else
      {
        m_trace.write(Trace.LEVEL_ERROR, CLASS + "handleMediaActiveState: " +
          "Invalid media state transition!!!");
      }
    }

    return transition;
  }

  private boolean handleMediaEndState()
  {
    boolean transition = false;

    if (!isMediaEnd())
    {
      // switch to MEDIA_WAIT
      if (isMediaWait())
      {
        changeMediaState(MediaFlowState.WAITING);
        transition = true;

      }
      // switch to MEDIA_BLOCKED
      else if (isMediaBlocked())
      {
        changeMediaState(MediaFlowState.BLOCKED);
        transition = true;
      }
      // everything else should not happen.
      else
      {
        m_trace.write(Trace.LEVEL_ERROR, CLASS + "handleMediaEndState: " +
          "Invalid media state transition!!!");
      }
    }

    return transition;
  }

  private boolean handleMediaStopPendingState()
  {
    boolean transition = false;

    // While STOP_PENDING, isMediaWait, isMediaActive, isMediaEnd and isMediaBlocked all return
    // false, so only STOPPED can end it. That needs continuous mode off, the counter at 0, and
    // either no interaction or one that is reset or in state 3, 4 or 6.
    if (isMediaStopped())
    {
      changeMediaState(MediaFlowState.STOPPED);
      transition = true;
    }
    // plausibly unchanged
    else if (isMediaStopPending())
    {
      // Re-entering STOP_PENDING dispatches a fresh event, whose reason may differ from the
      // previous one.
      changeMediaState(MediaFlowState.STOP_PENDING);
      transition = true;
    }
    // IMPOSSIBLE
    else
    {
      m_trace.write(Trace.LEVEL_ERROR, CLASS + "handleMediaStopPendingState: " +
        "IMPOSSIBLE state transition!!!");
    }

    return transition;
  }

  private boolean handleMediaStoppedState()
  {
    boolean transition = false;

    if (!isMediaStopped())
    {
      // switch to MEDIA_WAIT
      if (isMediaWait())
      {
        changeMediaState(MediaFlowState.WAITING);
        transition = true;

      }
      // switch to MEDIA_BLOCKED
      else if (isMediaBlocked())
      {
        changeMediaState(MediaFlowState.BLOCKED);
        transition = true;
      }
      // if continous mode is on, this is okay. ignore
      else if (!m_isContinuous)
      {
        m_trace.write(Trace.LEVEL_ERROR, CLASS + "handleMediaStopState: " +
          "Invalid media state transition!!!");
      }
    }

    return transition;
  }

  private boolean handleMediaErrorState()
  {
    boolean transition = false;

    // IDEMPOTENT MODE: switch to MEDIA_STOPPED
    if (isMediaStopped())
    {
      changeMediaState(MediaFlowState.STOPPED);
      transition = true;
    }
    // plausibly unchanged
    else if (isMediaWait())
    {
      transition = true;
    }
    // plausibly unchanged
    else if (isMediaBlocked())
    {
      changeMediaState(MediaFlowState.BLOCKED);
      transition = true;
    }
    // everything else should not happen.
    else
    {
      m_trace.write(Trace.LEVEL_ERROR, CLASS + "handleMediaErrorState: " +
        "Invalid media state transition!!!");
    }

    return transition;
  }

  private boolean handleMediaBlockedState()
  {
    boolean transition = false;

    // switch to MEDIA_END
    if (isMediaEnd())
    {
      gotoMediaEndState();
      transition = true;
    }
    // switch to MEDIA_WAIT
    else if (isMediaWait())
    {
      changeMediaState(MediaFlowState.WAITING);
      transition = true;
    }
    // switch to MEDIA_ACTIVE
    else if (isMediaActive())
    {
      changeMediaState(MediaFlowState.ACTIVE);
      transition = true;
    }
    // switch to MEDIA_STOPPED
    else if (isMediaStopped())
    {
      changeMediaState(MediaFlowState.STOPPED);
      transition = true;
    }
    // staying blocked is fine; everything else should not happen.
    else if (!isMediaBlocked())
    {
      m_trace.write(Trace.LEVEL_ERROR, CLASS + "handleMediaBlockedState: " +
        "Invalid media state transition!!!");
    }

    return transition;
  }

  /**
   * Masks the state transition as well as the event dispatching
   * process.
   */
  private void changeMediaState(MediaFlowState nextState)
  {
    m_trace.write(Trace.LEVEL_TRACE, CLASS +
      "Transitioning FROM: " + m_mediaFlowState +
      " TO: " + nextState);

    m_mediaFlowState = nextState;

    // once media has stopped, resolve any pending break transition and
    // close the media cycle
    if (MediaFlowState.STOPPED.equals(nextState))
    {
      // Break resolution runs before the STOPPED event is built and dispatched. A pending break is
      // taken, or an OFF_PEND break goes OFF and its waiter wakes, ahead of the media event.
      setBreakNotPending();

      endMediaCycle();
    }

    // Dispatch the state changed event, unless logging out.
    MediaStateEvent mediaStateEvent = createMediaStateEvent();
    // While logging out the state still changes, but no media event is sent.
    if (!m_loggingOut)
    {
      dispatchMediaStateEvent(mediaStateEvent);
    }
  }

  /**
   * Notifies the UWQController GUI and the java users of breaks. No events
   * are dispatched while logging out.
   */
  private void changeBreakState(BreakState newBreakState,
                                boolean modifyExisting)
  {
    m_trace.write(Trace.LEVEL_TRACE, CLASS + "Transitioning FROM: " + m_breakState +
      " TO: " + newBreakState);

    // change state in place
    if (modifyExisting)
    {
      m_breakState.setState(newBreakState);
    }
    else
    {
      m_breakState = newBreakState;
    }

    BreakStateEvent breakStateEvent =
      new BreakStateEvent(m_breakState, m_globalMediaInteraction, getMediaStopPendingReason());

    boolean dispatch = true;
    // break type 1 is a logout
    if ( (m_breakState.getBreakType() == 1) || m_loggingOut)
    {
      dispatch = false;
    }
    else if (m_breakState.equals(BreakState.PENDING))
    {
      // PENDING is not announced for flow states 1, 0 and 6, which updateMediaFlowState maps to
      // inactive, disabled and stopped. readyForBreak lets notifyOnBreak go ON at once in those
      // states, so only the ON event is seen.
      switch (m_mediaFlowState.getState())
      {
        case 1:
        case 0:
        case 6:
          dispatch = false;
          break;
      }
    }

    if (dispatch)
    {
      dispatchBreakStateEvent(breakStateEvent);
    }
  }


  /**
   * Sets the state to media end state. Only call this method when we have
   * totally got rid of an interaction.
   */
  private void gotoMediaEndState()
  {
    // END is announced before the next request goes out. The request's result and any exception
    // are ignored here.
    changeMediaState(MediaFlowState.END);

    // immediately request the next item from the media node
    try
    {
      requestFromActiveMediaNode();
    }
    catch (Exception ce)
    {
      // ignored
    }
  }

  /**
   * Queries state for a notion of media inactivity.
   */
  private boolean isMediaInactive()
  {
    boolean rc = false;

    if (m_globalMediaNode == null)
    {
      rc = true;
    }

    return rc;
  }

  /**
   * Queries state for a notion of being waiting for messaging.
   */
  private boolean isMediaWait()
  {
    boolean rc = false;

    // if STOP was requested then we are not waiting
    if (m_mediaFlowState.equals(MediaFlowState.STOP_PENDING))
    {
      return false;
    }

    // with an existing interaction, test for delivery
    if (m_isContinuous &&
        (m_globalMediaInteraction != null) &&
        (!m_globalMediaInteraction.isReset()) )
    {
      switch(m_globalMediaInteraction.getState())
      {
        case 1:
          rc = true;
          break;
      }
    }

    if (!rc)
    {
      m_trace.write(Trace.LEVEL_TRACE, CLASS + "DEBUG: NOT MEDIA WAIT: " +
                    "Contiuous Mode; " + m_isContinuous + "ClientInteraction: " +
                    m_globalMediaInteraction);
    }

    return rc;
  }

  /**
   * Queries state for a notion of an active interaction.
   */
  private boolean isMediaActive()
  {
    boolean rc = false;

    // if STOP was requested then we are not active
    if (m_mediaFlowState.equals(MediaFlowState.STOP_PENDING))
    {
      return false;
    }

    // with an existing interaction, test for active core work
    if (m_isContinuous &&
        (m_globalMediaInteraction != null) &&
        (!m_globalMediaInteraction.isReset()) )
    {
      switch (m_globalMediaInteraction.getState())
      {
        case 2:
          rc = true;
      }
    }

    return rc;
  }

  /**
   * Queries state for a notion of being a blocked media state.
   */
  private boolean isMediaBlocked()
  {
    // if STOP was requested then we are not blocked
    if (m_mediaFlowState.equals(MediaFlowState.STOP_PENDING))
    {
      return false;
    }

    // BLOCK mode holds all other states ...
    return (m_blockCounter > 0);

  }

  /**
   * Queries state for a notion of ending: in continuous, unblocked mode
   * with no interaction or an interaction that has finished.
   */
  private boolean isMediaEnd()
  {
    boolean rc = false;

    // if STOP was requested then we are not in end state
    if (m_mediaFlowState.equals(MediaFlowState.STOP_PENDING))
    {
      return false;
    }

    // evaluation end only for continous and unblocked mode
    if (m_isContinuous && (m_blockCounter == 0))
    {
      // null interaction state or null interaction ref -- either way
      // we are in END state
      if ((m_globalMediaInteraction == null) ||
          (m_globalMediaInteraction.isReset()))
      {
        rc = true;
      }

        // with an existing interaction, test for interaction end
      else
      {
        switch (m_globalMediaInteraction.getState())
        {
          case 3:
          case 4:
          case 6:
            rc = true;
            break;
        }
      }
    }

    return rc;
  }

  /**
   * Queries state for a notion of a stop pending.
   */
   private boolean isMediaStopPending()
  {
    return m_mediaFlowState.equals(MediaFlowState.STOP_PENDING);
  }

  /**
   * Supply a reason for a stop pending, or null if no stop is pending.
   */
  String getMediaStopPendingReason()
  {
    // Precedence is the interaction's state first, then blocking, then continuous mode. The result
    // is null when none applies, e.g. continuous off, unblocked, and no live interaction in state
    // 1, 2 or 5.
    String reason = null;

    if (m_mediaFlowState.equals(MediaFlowState.STOP_PENDING))
    {
      // route the known stop requests to finite reasons (what the UMS will use)
      if ((m_globalMediaInteraction != null) && (!m_globalMediaInteraction.isReset()))
      {
        switch (m_globalMediaInteraction.getState())
        {
          case 1:
            reason = "IEU_STOP_PEND_DELIVER";
            break;
          case 2:
            reason = "IEU_STOP_PEND_COMPLETE";
            break;
          case 5:
            reason = "IEU_STOP_PEND_CANCEL";
            break;

        }
      }

      if (reason == null)
      {
        if (m_blockCounter > 0)
        {
          reason = "IEU_STOP_PEND_BLOCK";
        }
        else if (m_isContinuous)
        {
          reason = "IEU_STOP_PEND_CONTINUE_OFF";
        }
      }
    }

    return reason;
  }

  /**
   * Queries state for a notion of being a stopped media state.
   */
  private boolean isMediaStopped()
  {
    boolean rc = false;

    // stop mode holds all other states ...
    if (!m_isContinuous && (m_blockCounter == 0))
    {
      // null interaction state or null interaction ref -- either way
      // we are in STOPPED state
      if ((m_globalMediaInteraction == null) ||
          (m_globalMediaInteraction.isReset()))
      {
        rc = true;
      }

        // with an existing interaction, test for interaction stop
      else
      {
        switch (m_globalMediaInteraction.getState())
        {
          case 3:
          case 4:
          case 6:
            rc = true;
            break;
        }
      }
    }

    return rc;
  }

  /**
   * Returns a media state change event for the current flow state.
   */
  private MediaStateEvent createMediaStateEvent()
  {
    String reason = null;

    // Determine whether a reason should be supplied based on the STOP_PENDING
    // state being active
    if (isMediaStopPending())
    {
      reason = getMediaStopPendingReason();
    }

    // Create and return an internal media state change event.
    MediaStateEvent event = new MediaStateEvent(m_mediaFlowState,
      reason, m_globalMediaInteraction);

    return event;
  }

  /**
   * Filter event for space and dispatch.
   */
  private void dispatchMediaStateEvent(MediaStateEvent event)
  {
    try
    {
      // Call back entry point for new media state.
      if ("IEU_NEXT_MEDIA_EVT".equals(event.getMediaStateName()))
      {
        beginMediaCycle();
      }

      // Give the internal state change event to the registered
      // client.
      if (m_async)
      {
        m_trace.write(Trace.LEVEL_TRACE, CLASS + "Enqueing Media Event");
        m_eventQueue.enqueue(event);
      }
      else
      {
        m_trace.write(Trace.LEVEL_TRACE, CLASS + "Dispatching Media Event");
        // passes work control events up through UWQClient to the forms as IUWQEvents
        m_uwqCallback.publishMediaStateEvt(event);

        if (m_controllerGUI != null)
        {
          // notify GUI if one present (Console)
          m_controllerGUI.notifyMediaStateChange(event);
        }
      }
    }
    catch (Exception e)
    {
      // Exceptions are logged only, so callers never see them.
      m_trace.write(Trace.LEVEL_ERROR, CLASS +
        "Error dispatching event (Probable cause: UI Timing sync)! " +
        "Publishing Error...");
      m_trace.printStackTrace(e);
    }
  }

  /**
   * Filter event for space and dispatch.
   */
  private void dispatchBreakStateEvent(BreakStateEvent event)
  {
    // Give the internal state change event to the registered
    // client.
    if (m_async)
    {
      m_trace.write(Trace.LEVEL_TRACE, CLASS + "Enqueing Break Event");
      m_eventQueue.enqueue(event);
    }
    else
    {
      // Unlike media events, exceptions from these calls reach the caller.
      m_trace.write(Trace.LEVEL_TRACE, CLASS + "Dispatching Break Event");
      // passes work control events up through UWQClient to the forms as IUWQEvents
      m_uwqCallback.publishBreakEvt(event);

      if (m_controllerGUI != null)
      {
        // notify GUI if one present (Console)
        m_controllerGUI.notifyBreakStateChange(event);
      }
    }
  }

  /**
   * Records a break transition: publishes it to the forms, records it in the
   * database and swaps in the new on-break state.
   */
  public void processBreakTransition(String breakReason,
                                     String xlatedReason,
                                     String qHandleCode,
                                     String qHandleExtra)
  {
    Logger.writeLog("ClientStateController: processBreakTransition: ",
      "Entering with breakReason: " + breakReason + " xlatedReason: " +
      xlatedReason);

    // sync state with the transition
    BreakState swappedIn = new BreakState(BreakState.ON,
        (short) 0,
        breakReason,
        xlatedReason);

    // Published straight to the callback, bypassing the logout and PENDING filters in
    // changeBreakState.
    dispatchBreakTransitionToForms(new BreakStateEvent(swappedIn, m_globalMediaInteraction,
                                                       getMediaStopPendingReason()));

    // createBreakTransition must read the outgoing break's activity ID before the swap below
    // replaces m_breakState.
    long breakID = ClientDBUtils.createBreakTransition(m_breakState.getActivityID(),
      BREAK_ACTIVITY_TYPE_CODE, qHandleCode, breakReason);

    // reflect...
    m_breakState = swappedIn;
    m_breakState.setActivityID(breakID);

    return;
  }

  /**
   * Reflect the break transition to the forms, without actually modifying
   * internal state management.
   */
  public void dispatchBreakTransitionToForms(BreakStateEvent breakStateEvent)
  {
    m_trace.write(Trace.LEVEL_INFO, CLASS +
      "Dispatching Transition Event to forms..");

    m_uwqCallback.publishBreakEvt(breakStateEvent);
  }

  /**
   * Resolves a PENDING or OFF_PEND break state.
   */
  private void setBreakNotPending()
  {
    // trigger processing for the BREAK PENDING state
    if (m_breakState.equals(BreakState.PENDING))
    {
      processOnBreak();
    }
    // trigger processing for the OFF-BREAK-PENDING state
    else if (m_breakState.equals(BreakState.OFF_PEND))
    {
      processOffBreak();

      // notify any waiting threads
      synchronized (this)
      {
        this.notify();
      }
    }
  }

  /**
   * Closes the media cycle (session history and call-back).
   */
  private void endMediaCycle()
  {
    // cannot end when there is no active cycle
    if (m_globalMediaNode == null)
    {
      m_trace.write(Trace.LEVEL_WARN, CLASS + "endMediaCycle: No Active Media Node Present!");
      return;
    }

    // Session history is optional, but the callback's endMediaCycle always runs once a node
    // exists.
    if (m_shEnabled)
    {
      ClientDBUtils.enqueueSHCycleUpdate(
        m_globalMediaNode,
        5);
    }

    m_uwqCallback.endMediaCycle(m_globalMediaNode);
  }

  /**
   * Records the beginning of a media cycle in session history.
   */
  private void beginMediaCycle()
  {

    // Unlike endMediaCycle, nothing happens here without session history.
    if (!m_shEnabled)
    {
      return;
    }

    // cannot begin when there is no active cycle
    if (m_globalMediaNode == null)
    {
      m_trace.write(Trace.LEVEL_WARN, CLASS + "beginMediaCycle: No Active Media Node Present!");
      return;
    }

    ClientDBUtils.enqueueSHCycleUpdate(
      m_globalMediaNode,
      4);
  }

  /**
   * Processes state change to on break. Nothing is done for a logout.
   */
  private void processOnBreak()
  {
    // break type 1 is a logout
    if (1 == m_breakState.getBreakType())
    {
      // A logout leaves the break PENDING, with no ON event, server call or record.
      m_trace.write(Trace.LEVEL_TRACE, "processOnBreak: User is logging out so not updating " +
        "DB and RETURNING");
      return;
    }

    try
    {
      // Changed in place, so the break type and reason set by notifyOnBreak reach sendOnBreak and
      // session history.
      changeBreakState(BreakState.ON, true);

      m_uwqCallback.sendOnBreak(m_breakState);

      if (m_shEnabled)
      {
        long breakID = ClientDBUtils.createInteraction(null,
          BREAK_ACTIVITY_TYPE_CODE,
          m_breakState.getBreakReason());
        m_breakState.setActivityID(breakID);
      }
      else
      {
        m_trace.write(Trace.LEVEL_WARN, CLASS + "processOnBreak: " +
          "Session History disabled, so not updating DB");
      }
    }
    catch (Exception e)
    {
      m_trace.write(Trace.LEVEL_ERROR, CLASS + "processOnBreak: " +
                    "Exception");
      m_trace.printStackTrace(e);
    }
  }

  /**
   * Processes state change to off break (when UWQ is already on-break).
   */
  private void processOffBreak()
  {
    if (m_breakState.equals(BreakState.ON))
    {
      // Captured before changeBreakState swaps in a new OFF object. Without it the ID needed to
      // end the session history record would be lost.
      long activityID = m_breakState.getActivityID();
      changeBreakState(new BreakState(BreakState.OFF,
                                      (short) 0,
                                      null,
                                      null),
                       false);

      try
      {
        m_uwqCallback.sendOffBreak();

        if (!m_shEnabled)
        {
          m_trace.write(Trace.LEVEL_WARN, CLASS + "processOffBreak: " +
            "Session History disabled, so not updating DB");

        }
        else
        {
          ClientDBUtils.endInteraction(activityID,
                                       "",
                                       null,
                                       "");
        }
      }
      catch (Exception e)
      {
        m_trace.write(Trace.LEVEL_ERROR, CLASS + "processOffBreak: " +
                      "Exception");
        m_trace.printStackTrace(e);
      }
    }
    // just reflect OFF state
    else if (m_breakState.equals(BreakState.OFF_PEND))
    {
      changeBreakState(new BreakState(BreakState.OFF, (short) 0, null, null), false);
    }
  }

  /**
   * Determines if the system is in a state to be put on break.
   */
  private boolean readyForBreak()
  {
    boolean rc = false;

    // return true if in an inactive flow state
    if (m_mediaFlowState.equals(MediaFlowState.INACTIVE) ||
        m_mediaFlowState.equals(MediaFlowState.DISABLED) ||
        m_mediaFlowState.equals(MediaFlowState.STOPPED) ||
        m_mediaFlowState.equals(MediaFlowState.ERROR))
    {
      rc = true;
    }

    return rc;
  }

  //***************************************************
  // INNER CLASS -- INTERNAL DELIVERY MECHANISM
  //***************************************************

  /**
   * Inner class that provides support for outbound event dispatching
   * via an asynchronous queue.
   */
  private class EventDispatcher
    implements Dispatcher
  {
    /** Recognized class name. */
    String m_inName = "ClientStateController#EventDispatcher: ";

    /**
     * Dispatch a change in media lifecycle.
     */
    @Override
    public void dispatch(Object o)
    {
      if (o == null)
      {
        return;
      }

      try
      {
        // Process a form-registereed event
        if (o instanceof BreakStateEvent)
        {
          BreakStateEvent breakStateEvent = (BreakStateEvent) o;
          m_trace.write(Trace.LEVEL_TRACE, m_inName +
            "Dispatching Break State Event: " +
            breakStateEvent.getBreakState());

          // The GUI is notified before the callback here, the reverse of the synchronous path.
          if (m_controllerGUI != null)
          {
            // notify GUI if one present (Console)
            m_controllerGUI.notifyBreakStateChange(breakStateEvent);
          }

          // passes work control events up through UWQClient
          m_uwqCallback.publishBreakEvt(breakStateEvent);
        }
        else if (o instanceof MediaStateEvent)
        {
          MediaStateEvent mediaStateEvent = (MediaStateEvent) o;
          m_trace.write(Trace.LEVEL_TRACE, m_inName +
            "Dispatching Media State Event: " +
            mediaStateEvent.getMediaState());

          if (m_controllerGUI != null)
          {
            // notify GUI if one present (Console)
            m_controllerGUI.notifyMediaStateChange(mediaStateEvent);
          }

          // passes work control events up through UWQClient
          // to the forms as UWQ Events
          m_uwqCallback.publishMediaStateEvt(mediaStateEvent);
        }
        else if (o instanceof WorkListControlEvent)
        {
          // Worklist events are only logged here, never dispatched.
          WorkListControlEvent wlce = (WorkListControlEvent) o;
          m_trace.write(Trace.LEVEL_INFO, m_inName +
            "Unable to Dispatch WorklistControlEvents!!!");
        }
      }
      catch (Throwable t)
      {
        // Throwable is caught, so a failing listener does not escape dispatch.
        m_trace.write(Trace.LEVEL_INFO, m_inName +
          "Error Dispatching State change Event!");
        m_trace.printStackTrace(t);
      }
    }
  }

  /**
   * Passes a worklist event with the current work request to the UWQ.
   */
  void setNextItem(WorkListControlEvent nextItemEvent)
  {
    m_uwqCallback.receiveGenericEvent(nextItemEvent);
  }


  /**
   * Return current worklist item (used for bean reference).
   */
  public String getCurrItemID()
  {
    return m_workItemID;
  }

  /**
   * Update the "nexttime" work object set associated with
   * the active media type node.
   */
  @Override
  public void setGlobalWorkListItem(String workItemID, String workItemType,
                                    String workItemDescription)
  {
    m_trace.write(Trace.LEVEL_TRACE, CLASS + "setGlobalWorkListItem: workItemID: " +
                  workItemID + ", type: " + workItemType);

    m_workItemID = workItemID;
    m_itemStr = workItemType;
    m_itemDescStr = workItemDescription;

    if (m_controllerGUI != null)
    {
      // notify GUI if one present (Console)
      m_controllerGUI.setGlobalWorkListItem(workItemID, workItemType, workItemDescription);
    }
  }

  /**
   * Clears the "nexttime" work object.
   */
  @Override
  public void endWork(String endSignal)
  {
    // The ID becomes null while the strings become empty, so getCurrItemID returns null
    // afterwards.
    m_workItemID = null;
    m_itemStr = "";
    m_itemDescStr = "";

    if (m_controllerGUI != null)
    {
      // notify GUI if one present (Console)
      m_controllerGUI.endWork(endSignal);
    }
  }

  /**
   * Set the nexttime window ready/availability.
   */
  @Override
  public void setEnabled(boolean val)
  {
    if (m_controllerGUI != null)
    {
      m_controllerGUI.setEnabled(val);
    }
  }

  // new for event automation
  public void mediaDeliveryEvent(UWQMediaEvent deliveredEvent)
  {

    String mediaItemID = deliveredEvent.getMediaItemID();
    String methodName = "ClientStateController: mediaDeliveryEvent : "+mediaItemID+" ";

    m_trace.write(Trace.LEVEL_TRACE, methodName +"Entering direct call opt : "+m_directCallAnswer);
    boolean passOn = true;
    UWQMediaEvent savedEstablishEvent = null;
    synchronized(this)
    {
      // cache the delivery until it is established
      if ( (isWorkBlockMode() || !isWorkContinuousMode()) &&
          (m_directCallAnswer.equals("AN") ||
           m_directCallAnswer.equals("EI")))
      {
        m_trace.write(Trace.LEVEL_INFO, methodName +
                      "received direct call delivery :"+mediaItemID);

        savedEstablishEvent = (UWQMediaEvent)m_cachedEstablishedEvents.get(mediaItemID);
        if (savedEstablishEvent == null)
        {
          m_trace.write(Trace.LEVEL_INFO, methodName + "caching delivery");
          passOn = false;
          m_cachedDeliveries.put(mediaItemID, deliveredEvent);
        }
        else
        {
          m_trace.write(Trace.LEVEL_WARN, methodName +
                        "this should never happen. Estab before delivery");
        }
      }
    }

    if (passOn)
    {
      deliverMediaEventToForm(mediaItemID, deliveredEvent);
    }

    return;
  }

  // new for event automation
  public void mediaEstabEvent(UWQMediaEvent establishedEvent)
  {
    String mediaItemID = establishedEvent.getMediaItemID();
    String methodName = "ClientStateController: mediaEstabEvent : "+mediaItemID+" ";
    m_trace.write(Trace.LEVEL_INFO, methodName +"Entering");

    UWQMediaEvent savedDeliveryEvent = null;
    synchronized(this)
    {
      savedDeliveryEvent = (UWQMediaEvent)m_cachedDeliveries.get(mediaItemID);
    }

    // dispatch if needed
    try
    {
      boolean consultCall = establishedEvent.isConsultationCall();
      // A consultation call's established event is forwarded only while its delivery is still
      // cached. It is then remembered so the matching release is forwarded too. Other calls are
      // always forwarded.
      if ( (!consultCall) || (consultCall && savedDeliveryEvent != null))
      {
        ((UWQClient)m_uwqCallback).getClientEventListener().localMediaItemEvent(establishedEvent);
        if (consultCall)
        {
          m_trace.write(Trace.LEVEL_INFO, methodName + "Caching Answd. event");
          m_consultationCalls.put(mediaItemID, establishedEvent);
        }
      }
    }
    catch (Exception e)
    {
      m_trace.printStackTrace(e);
    }


    synchronized(this)
    {
      if (mediaItemID != null)
      {
        // An established event arriving before its delivery is cached. mediaDeliveryEvent and
        // setWorkBlockMode check for it.
        if (savedDeliveryEvent == null)
        {
          m_trace.write(Trace.LEVEL_INFO, methodName + "No Delivery yet, Caching event");
          m_cachedEstablishedEvents.put(mediaItemID, establishedEvent);
          return;
        }
        else
        {
          // With EI and block mode on, both events stay cached. setWorkBlockMode delivers the pair
          // on a later call.
          boolean deliverToForm = true;
          if (isWorkBlockMode() &&
              m_directCallAnswer.equals("EI"))
          {
            m_trace.write(Trace.LEVEL_INFO, methodName + "Received a direct call "+
                          "when an application is already up");
            deliverToForm = false;
          }

          if (!deliverToForm)
          {
            m_trace.write(Trace.LEVEL_INFO, methodName + "caching answd event");
            m_cachedEstablishedEvents.put(mediaItemID, establishedEvent);
          }

          else
          {
            m_trace.write(Trace.LEVEL_INFO, methodName + "delivering media");
            // Delivering clears both caches for this item.
            deliverMediaEventToForm(mediaItemID, savedDeliveryEvent);
          }
        }
      }
    }
  }

  public void mediaReleasedEvent(UWQMediaEvent releasedEvent)
  {
    String mediaItemID = releasedEvent.getMediaItemID();
    String methodName = "ClientStateController: mediaReleasedEvent : "+mediaItemID+" ";

    UWQMediaEvent savedDeliveryEvent = null;
    synchronized(this)
    {
      savedDeliveryEvent = (UWQMediaEvent)m_cachedDeliveries.get(mediaItemID);
    }

    // dispatch if needed
    try
    {
      // A consultation release is forwarded only if its established event was forwarded earlier.
      if (!releasedEvent.isConsultationCall() ||
          m_consultationCalls.get(mediaItemID) != null)
      {
        ((UWQClient)m_uwqCallback).getClientEventListener().localMediaItemEvent(releasedEvent);
        m_consultationCalls.remove(mediaItemID);
      }
    }
    catch (Exception e)
    {
      m_trace.printStackTrace(e);
    }

    // a cached delivery released before it was established is deleted
    synchronized(this)
    {
      // Runs whether or not the release was forwarded. A delivery cached but never established is
      // deleted through the provider and dropped from the cache.
      if ( (m_cachedEstablishedEvents.get(mediaItemID)==null) &&
          (savedDeliveryEvent != null))
      {
        m_trace.write(Trace.LEVEL_INFO, methodName + "!!deleting media item");
        ((UWQClient)m_uwqCallback).getProviderWrapper().deleteWorkItem(savedDeliveryEvent);
        m_cachedDeliveries.remove(mediaItemID);
      }
    }
  }

  private void deliverMediaEventToForm(String mediaItemID, UWQMediaEvent savedDeliveryEvent)
  {
    try
    {
      ((UWQClient)m_uwqCallback).getClientEventListener().localMediaItemEvent(savedDeliveryEvent);
      // The caches are cleared only after the listener accepts the event. On an exception both
      // entries stay.
      m_cachedEstablishedEvents.remove(mediaItemID);
      m_cachedDeliveries.remove(mediaItemID);
    }
    catch(Exception e)
    {
      m_trace.printStackTrace(e);
    }
  }

  /**
   * Dispose the state manager (prerequisite to client shutdown).
   */
  public synchronized void dispose()
  {
    m_trace.write(Trace.LEVEL_INFO, CLASS + "dispose: Entering");

    // drop extracted native config
    m_shEnabled = false;
    m_workListEnabled = false;
    m_mediaEnabled = true;

    try
    {
      MediaFlowState.dispose();
    }
    catch (Exception lde)
    {
      // ignored
    }
    // Both the static media flow state table and this controller return to DISABLED.
    m_mediaFlowState = MediaFlowState.DISABLED;
    BreakState breakState =
      new BreakState(BreakState.OFF, (short) 0, null, null);

    // clear unsolicited media list
    m_activeMediaItemList.removeAllElements();
    m_activeMediaItemList = null;

    // dump the event dispatch facility
    m_eventDispatcher = null;
    m_eventQueue.flush();
    m_dispatcherThread = null;

    m_loggingOut = false;

    // dump auxillary state mode flags
    m_isContinuous = false;
    m_blockCounter = 0;

    m_trace.write(Trace.LEVEL_INFO, CLASS + "deliv cache size :" +
                  m_cachedDeliveries.size());

    m_trace.write(Trace.LEVEL_INFO, CLASS + "established cache size :" +
                  m_cachedEstablishedEvents.size());

    m_trace.write(Trace.LEVEL_INFO, CLASS + "dispose: Leaving");
  }
}
