/*
 * Turns one incoming MediaEvent into calls on a UWQ agent. The constructor copies the event's
 * type, media item ID, media type and error message into fields, and copies every hashtable entry
 * into a vector of UWQDataNode entries that rides on each event sent later. setWorkItemData may
 * then bind an existing interaction, and each process method checks m_eventType and returns true
 * when it handled that kind of event. Deliveries create or reuse an interaction, and releases and
 * errors tear state down. Along the way the code reads and writes shared MCM agent state: the
 * active telephony cache, the established-event set, the blending timeout and the no-softphone
 * flag.
 */
package oracle.apps.ieu.server.mediaExtensions.mcm;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.cct.network.common.MediaEvent;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQAgentImpl;
import oracle.apps.ieu.agent.UWQInteractionObject;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.common.RemoteServerConnectEvent;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQLogger;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.wbuwqInterface.UWQWorkItem;
import oracle.apps.ieu.server.UWQServerLauncher;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProviderUtil;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;

/**
 * Class to transform MCM mediaevents to UWQ MediaEvents where ever
 * applicable, for some mcmevents multiple uwq media events need to be rendered.
 * Certain MCM media events are sent as provider events to the UWQ agent as they
 * are exclusively internal
 * 
 */
class MCMEventAdapter
{

  /**
   * Initialised before RCS_ID_RECORDED because static fields are set in textual order, so
   * recordClassVersion never sees null here.
   */
  public static final String RCS_ID = "$Header: MCMEventAdapter.java 120.4 2006/06/21 21:24:57 devuser ship $";
  /**
   * Do not modify this field. It is used for recording versions in the class
   * output.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "oracle.apps.ieu.mediaExtensions.mcm");

  /**
   * Constructor that sets up all the required information needed for an event
   */
  MCMEventAdapter(MCMMediaProviderAgent mcmAgent, UWQAgentImpl agent,
      MediaEvent e)
  {
    this.m_agent = agent;
    // Read before setUWQEventData runs, because that method's trace and exception messages include
    // the agent ID.
    this.m_agentID = agent.getAgentID();
    this.m_mcmAgent = mcmAgent;
    // The cast throws ClassCastException if the MCM agent holds any other provider type, so no
    // adapter is built in that case.
    this.m_mcmProvider = (MCMMediaProvider) this.m_mcmAgent.getMediaProvider();
    // Runs last because it writes the no-softphone flag onto m_mcmAgent, which must already be
    // assigned.
    setUWQEventData(e);
  }

  /**
   * This method sets up the data structures required for receiving and
   * processing the MCM Event
   */
  private void setUWQEventData(MediaEvent event)
  {
    Trace tr = UWQServerLauncher.trace;
    String methodName = "MCMEventAdapter.setUWQEventData() ["
                        + this.m_agentID + "] ";

    // A null event makes the constructor throw, so an adapter always has a non-null m_eventType
    // source.
    if (event == null)
    {
      if (tr.doTrace(33))
      {
        tr.write(33, methodName + " received a null Event!");
      }
      throw new IllegalArgumentException("setUWQEventData argument is null!!");
    }
    m_eventType = event.getType();
    // When the hashtable is null, the ID, type and error fields stay null and m_uwqEventData stays
    // empty; only a trace line records it.
    Hashtable mcmEventData = event.getHashtable();

    try
    {
      if (mcmEventData != null)
      {
        // A failed cast here jumps to the outer catch, which leaves the later fields and the data
        // vector unfilled but still lets the adapter be built.
        m_mediaItemID = (String) mcmEventData.get("occtMediaItemID");
        m_mediaType = (UUID) mcmEventData.get("occtMediaType");
        m_occtErrorMsg = (String) mcmEventData.get("occtErrorMesg");
        // Flag for disabling media control and softphones
        String noSoftFlag = (String) mcmEventData.get("DISABLE_SOFTPHONE");

        try
        {
          // parseBoolean ignores case, so "TRUE" turns the mode on and any other text turns it
          // off. An absent key leaves the agent's current mode unchanged.
          if (noSoftFlag != null)
          {
            m_mcmAgent.m_noSoftphoneMode = Boolean.parseBoolean(noSoftFlag);
            tr.write(47,"set no softphone mode " + m_mcmAgent.m_noSoftphoneMode);
          }
        }
        catch (Exception e1)
        {
        }

        // check if the call is a consultation call
        try
        {
          String isConsultationCall = (String) mcmEventData.get("occtConsult");
          if (isConsultationCall != null)
          {
            // Unlike the softphone flag, this match is case-sensitive: "True" is not treated as a
            // consultation call.
            if (isConsultationCall.equals("true"))
            {
              tr.write(47,
                  "Consultation Call. Will not publish established/released events");
              m_consultationCall = true;
            }
          }
        }
        catch (Exception ex)
        {
        }

        // Every key is copied in the Hashtable's own unspecified order. Values cannot be null in a
        // Hashtable, so the toString in the trace is safe.
        Enumeration e = mcmEventData.keys();
        // Only appended to while level-47 tracing is on, so it stays empty otherwise.
        StringBuffer logBuffer = new StringBuffer(1024);

        while (e.hasMoreElements())
        {
          String key = (String) e.nextElement();
          Object value = mcmEventData.get(key);
          UWQDataNode node = new UWQDataNode(key, value);
          m_uwqEventData.addElement(node);
          if (tr.doTrace(47))
          {
            logBuffer.append("[" + key + "] = [" + value.toString() + "] \n\t");
          }

        }
        if (tr.doTrace(47))
        {
          tr
              .write(
                  47,
                  "\n\t===================="
                      + "\n\t"
                      + logBuffer.toString()
                      + "====================");
        }
      }
      else if (tr.doTrace(35))
      {
        tr.write(35, methodName + "Event Data is null");
      }
    }
    catch (Exception ex)
    {
      if (tr.doTrace(33))
      {
        tr.write(33, methodName
                                  + ", Exception converting <MCM>MediaEvent "
                                  + "to <UWQ>MediaEvent: " + ex.getMessage());
      }
      tr.printStackTrace(ex);
    }
  }

  /**
   * This methods sets up the interaction components required for processing the
   * media event
   */
  void setWorkItemData(UWQInteractionObject interaction)
  {
    Trace tr = UWQServerLauncher.trace;
    String methodName = "MCMEventAdapter.setWorkItemData() ["
                        + this.m_agentID + "] ";
    // Passing null also clears any earlier binding, but m_workItem, m_workItemID and
    // m_requestedType keep their old values.
    m_interaction = interaction;
    if (m_interaction != null)
    {
      m_workItem = m_interaction.getWorkItem();
      m_workItemID = m_interaction.getID();
      if (m_workItem != null)
      {
        // Overwrites the bound work item's ID with the event's media item ID, so the item carries
        // the MCM identifier from then on.
        m_workItem.m_workItemID = m_mediaItemID;
        // processMediaEvents reuses the bound interaction only when this type is non-null and
        // supported by the provider.
        m_requestedType = m_workItem.m_mediaTypeAndDirection;
      }
    }
    else
    {
      if (tr.doTrace(35))
      {
        tr.write(35, methodName
                                    + "No Interaction Found matching event");
      }
    }
  }

  /*
   * Method to process all MCM Provider Events This is a noop for all mcm events
   * received
   */

  boolean processProviderEvents()
  {
    // Always returns false, reporting every event as not handled here.
    return false;
  }

  /*
   * Method to process all MCM Login Events. These events are marked as Login
   * events so that they can be processed as provider events later
   */
  boolean processLoginEvents()
  {
    // Both logon and logoff are forwarded as a provider event with the full data vector, but only
    // logon first logs in for the event's media type and refreshes.
    if (m_eventType.equals(MCMEvents.EVENT_LOGOFF)
        || m_eventType.equals(MCMEvents.EVENT_LOGON))
    {
      if (m_eventType.equals(MCMEvents.EVENT_LOGON))
      {
        m_mcmAgent.login(m_mediaType);
        m_mcmAgent.refreshMediaType(false);
      }

      UWQEvent providerEvent = new UWQEvent("IEU_UWQ_MEDIA_PROVIDER_EVENT");
      providerEvent.setEventData(m_uwqEventData);

      try
      {
        // Agent failures are swallowed, so the method still reports the event as handled.
        m_agent.receiveProviderEvent(providerEvent);
      }
      catch (Exception re)
      {
      }
      return true;
    }
    return false;
  }

  /*
   * Method to process all MCM MediaItem specific Events
   */
  boolean processMediaEvents() throws RemoteException
  {

    UWQEvent providerEvent;
    Trace tr = UWQServerLauncher.trace;
    String methodName = "MCMEventAdapter.processMediaEvents() ["
                        + this.m_agentID + " ]";
    String uwqEventName = "IEU_UWQ_MEDIA_ITEM_DELIVERY";
    // Never changes in this method, so the blending notification runs for every external,
    // conference or transfer delivery.
    boolean changeInteractionState = true;

    // These five kinds are first forwarded as a provider event, so the agent receives it even when
    // a null ID or type then raises RemoteException.
    if (m_eventType.equals(MCMEvents.EVENT_EXTERNAL_WITH_DATA)
        || m_eventType.equals(MCMEvents.EVENT_INTERNAL_WITH_DATA)
        || m_eventType.equals(MCMEvents.EVENT_TRANSFER_WITH_DATA)
        || m_eventType.equals(MCMEvents.EVENT_CONFERENCE_WITH_DATA)
        || m_eventType.equals(MCMEvents.EVENT_UPDATE_INTERACTION))
    {

      providerEvent = new UWQEvent("IEU_UWQ_MEDIA_PROVIDER_EVENT");
      providerEvent.setEventData(m_uwqEventData);
      try
      {
        m_agent.receiveProviderEvent(providerEvent);
      }
      catch (Exception re)
      {
      }

      if (m_mediaItemID == null)
      {
        throw new RemoteException("NULL Media Item ID for Media Item Deliveries");
      }

      if (m_mediaType == null)
      {
        throw new RemoteException("NULL Media Type for Media Item Deliveries");
      }
      Hashtable interactionTable = m_agent.getInteractionTable();
      boolean createNewInteraction = true;

      /* Do processing if a MediaItem Has created or got transferred */

      if (m_eventType.equals(MCMEvents.EVENT_EXTERNAL_WITH_DATA)
          || m_eventType.equals(MCMEvents.EVENT_CONFERENCE_WITH_DATA)
          || m_eventType.equals(MCMEvents.EVENT_TRANSFER_WITH_DATA))
      {

        // m_requestedType is only set when setWorkItemData bound an interaction that has a work
        // item, so the reuse path always has an interaction to start. For example, a bound
        // interaction whose requested type is supported is reused; with no binding, a new one is
        // made.
        if (m_requestedType != null && m_mcmProvider.isMediaTypeSupported(m_requestedType))
        {
          createNewInteraction = false;
        }
        if (m_eventType.equals(MCMEvents.EVENT_EXTERNAL_WITH_DATA))
        {
          if (m_interaction != null)
          {
            // Only an external delivery to an already bound interaction ends the blending timeout
            // wait.
            m_mcmAgent.m_blendingTimeout.terminateWait();
          }
        }
        if (createNewInteraction)
        {
          if (tr.doTrace(39))
          {
            tr.write(39, methodName
                                      + "!!!!!CREATING NEW INTERACTION!!!!!!");
          }
          // The new work item also uses the media item ID as its work item ID, matching what
          // setWorkItemData does for bound items.
          m_workItem = new UWQWorkItem();
          // treat work item ID as item ID for mcm
          m_workItem.m_workItemID = m_mediaItemID;

          m_workItem.m_mediaTypeAndDirection = m_mediaType;
          m_interaction = new UWQInteractionObject();
          m_workItemID = m_interaction.getID();
          m_interaction.setRequestedFlag(false);
          m_interaction.setWorkItem(m_workItem);
          // Registered under the interaction's own generated ID, which also becomes m_workItemID
          // on every event sent below.
          interactionTable.put(m_workItemID, m_interaction);
        }
        else
        {
          if (tr.doTrace(39))
          {
            tr
                .write(39, methodName
                                        + "received external events for interaction.. ["
                                        + m_workItemID + "]");
          }
        }
        // Started on both the new and the reused path.
        m_interaction.start();
      }// if EXTERNAL_WITH_DATA || CONFERENCE_WITH_DATA ||
       // TRANSFER_WITH_DATA

      boolean sendDeliveryEvent = true;

      // Check for already existing interaction that has been redirected
      // from a different agent

      uwqEventName = "IEU_UWQ_MEDIA_ITEM_DELIVERY";
      // An update is published only when an interaction was bound earlier, because only then is
      // m_workItemID known. An unbound update, like an internal delivery, sends just the provider
      // event and still returns true.
      if ((m_workItemID != null)
          && m_eventType.equals(MCMEvents.EVENT_UPDATE_INTERACTION))
      {
        uwqEventName = "IEU_UWQ_MEDIA_ITEM_UPDATED";
        UWQMediaEvent uwqEvent = new UWQMediaEvent(uwqEventName, m_mediaItemID,
            m_workItemID);
        uwqEvent.setEventData(m_uwqEventData);
        try
        {
          m_agent.mediaItemEvent(uwqEvent);
        }
        catch (Exception re)
        {
        }
      }

      if (m_eventType.equals(MCMEvents.EVENT_EXTERNAL_WITH_DATA)
          || m_eventType.equals(MCMEvents.EVENT_CONFERENCE_WITH_DATA)
          || m_eventType.equals(MCMEvents.EVENT_TRANSFER_WITH_DATA))
      {

        // Only inbound telephony and web callback interactions are cached by media item ID.
        // defaultProcessor removes them from the cache on release.
        if (m_mediaType.equals(MediaTypeUUID.INBOUND_TELE)
            || m_mediaType.equals(MediaTypeUUID.WEB_CALLBACK))

        {
          if (tr.doTrace(47))
          {
            tr.write(47, methodName + "caching " + m_workItemID);
          }

          m_mcmAgent.m_activeTelephonyInteractions.put(m_mediaItemID,
              m_interaction);
        }
        if (sendDeliveryEvent)
        {
          UWQMediaEvent uwqEvent = new UWQMediaEvent(uwqEventName, m_mediaItemID,
              m_workItemID);
          uwqEvent.setEventData(m_uwqEventData);
          // Store 3rd party blend-able data in Item's reference pointer
          m_mcmAgent.addBlendingInfoToInteraction(m_interaction, m_mediaItemID);
          try
          {
            m_agent.mediaItemEvent(uwqEvent);
          }
          catch (Exception re)
          {
          }

          // log the request
          UWQLogger uwqLogger = UWQLogger.getInstance();

          // Without a logger instance the delivery is still published; only the log entry is
          // skipped.
          if (uwqLogger
              != null)
          {
            uwqLogger.logWorkItemRequest(
                (short) 4,
                m_interaction,
                "IEU_UWQ_AGENT_LOG_MSG",
                "IEU_AGENT_WORK_DEL_MSG",
                m_agentID, m_mediaItemID);
          }
        }
        if (changeInteractionState)
        { /* map the interaction to requested state */
          // Runs after the delivery is published and logged, for the interaction that was just
          // created or reused.
          m_mcmAgent.notifyInteractionBlending(
              1,
              -1,
              null,
              m_interaction);
        }
      }
      // if EXTERNAL_WITH_DATA || CONFERENCE_WITH_DATA ||
      // TRANSFER_WITH_DATA
      return true;
    }
    // Any event kind outside the five above is left to the other processors.
    return false;
  }

  /*
   * Method to process errors and error causing events.
   */
  boolean processErrorEvents(MediaEvent e)
  {
    UWQEvent providerError;
    Trace tr = UWQServerLauncher.trace;
    String methodName = "MCMEventAdapter.processErrorEvents() ["
                        + this.m_agentID + "] ";

    if (m_eventType.equals(MCMEvents.EVENT_ERROR))
    {

      if (tr.doTrace(33))
      {
        tr.write(33,
            "!!!******** Received Error Event ********!!!");
      }

      // Reads the error fields from the passed event's hashtable rather than from the copied data
      // vector.
      Hashtable eventData = e.getHashtable();
      String errorString = (String) eventData.get("occtErrorMesg");
      providerError = new UWQEvent(errorString);
      providerError.setEventData(m_uwqEventData);

      try
      {
        m_agent.receiveProviderError(providerError);
      }
      catch (Exception re)
      {
      }

      // Translate the MCM Error to UWQEvent Analogues
      UWQEvent mappedError = new UWQEvent(errorString);
      // The mapped error is kept separate from the raw provider error sent above; only the mapped
      // one goes through the server-error branches below.
      mappedError.setAppName("CCT");

      String errorTypeInfo = (String) eventData.get("occtErrorType");
      String errorContext = (String) eventData.get("occtUWQDisplay");

      // The first matching branch wins. For example, type "ERROR_TYPE_FATAL" with display flag "Y"
      // takes the network/queueing/fatal branch, not the display branch.
      if (errorTypeInfo != null
          && errorTypeInfo.equals("ERROR_TYPE_TELESET_LOGIN_AGENT"))
      {

        RemoteServerConnectEvent remoteServerConnectEvent = null;
        try
        {
          // If fetching the connect event fails, it stays null and is passed on as null.
          remoteServerConnectEvent = m_mcmAgent.getRemoteServerConnector().getConnectEvent();
        }
        catch (Exception ex)
        {

        }
        if (tr.doTrace(47))
        {
          tr.write(47, methodName
                                     + "AGENT LOGIN FAILED  reason : "
                                     + errorString);
        }
        m_mcmAgent.refreshMediaType(false);

        // This branch always reports the failure for inbound telephony, whereas the error-code
        // branch below uses the event's own media type.
        UWQEvent failureEvent = MediaProviderUtil.getLoginFailureEvent(
            MediaTypeUUID.INBOUND_TELE,
            remoteServerConnectEvent,
            mappedError);
        try
        {
          m_agent.receiveServerError(failureEvent);
        }
        catch (Exception e2)
        {
        }
      }
      else if (errorTypeInfo != null
               && (errorTypeInfo.equals("ERROR_TYPE_NETWORK")
                   || errorTypeInfo.equals("ERROR_TYPE_QUEUEING") || errorTypeInfo.equals("ERROR_TYPE_FATAL")))
      {

        if (errorTypeInfo.equals("ERROR_TYPE_QUEUEING"))
        { // Queueing
          // error
          if (m_interaction != null
              && m_interaction.getState() == 1)
          {
            // this is a direct queueing error
            if (tr.doTrace(33))
            {
              tr.write(33, methodName
                                        + "Agent has requested work.. have to reset state");
            }
            // Map the interaction to idle state
            m_mcmAgent.notifyInteractionBlending(
                3,
                101,
                null,
                m_interaction);
            MCMErrorHandler.publishMediaRequestErrorEvent(
                m_agent, m_interaction, mappedError);
          }
        } // ErrorTypeQueueing

        // Only a network error with display flag "N" tries the connection-lost publish and clears
        // the form flag. The mapped error is then sent for all three types.
        if ("N".equals(errorContext)
            && errorTypeInfo.equals("ERROR_TYPE_NETWORK"))
        {

          publishTelephonyConnectionLost();
          mappedError.setFormFlag(false);

        }

        try
        {
          m_agent.receiveServerError(mappedError);
        }
        catch (Exception e2)
        {
        }
      } // Network error etc.
      else if (errorContext != null && errorContext.equals("Y"))
      {

        try
        {
          m_agent.receiveServerError(mappedError);
        }
        catch (Exception e2)
        {
        }

      } // if errorcontext is Y
      else if (errorString.equals("CCT_OTS_LOGGEDIN_FAILED")
               || errorString.equals("CCT_OTS_INVALID_AGENT")
               || errorString.equals("CCT_OTS_TELESET_ALREADY_IN_USE")
               || errorString.equals("CCT_OTS_NO_TELE_MW_CONFIGURED"))
      {

        RemoteServerConnectEvent remoteServerConnectEvent = null;
        try
        {
          remoteServerConnectEvent = m_mcmAgent.getRemoteServerConnector().getConnectEvent();
        }
        catch (Exception ex)
        {

        }
        if (tr.doTrace(33))
        {
          tr.write(33, methodName + "LOGIN FAILED  reason : "
                                    + errorString);
        }

        m_mcmAgent.refreshMediaType(false);

        // Unlike the teleset branch, the failure event here is built from a numeric code derived
        // from the error string, not from the mapped error.
        int code = MCMErrorHandler.getNestedEventCode(errorString);
        UWQEvent failureEvent = MediaProviderUtil.getLoginFailureEvent(
            m_mediaType,
            remoteServerConnectEvent,
            new UWQEvent(code));

        try
        {
          m_agent.receiveServerError(failureEvent);
        }
        catch (Exception e2)
        {
        }

      } // MED Error
      else if (errorString.equals("CCT_OTS_MEDIAITEM_NOT_FOUND")
               || errorString.equals("CCT_OTS_EMAIL_NOT_FOUND")
               || errorString.equals("CCT_OTS_EMAIL_MOVE_FAILED"))
      {
        // The interaction is reset and removed, and the release-coded event published, only when
        // both an interaction and its work item are bound.
        if (m_interaction != null && m_workItem != null)
        {

          // Map the interaction to idle state
          m_mcmAgent.notifyInteractionBlending(
              3,
              101,
              null,
              m_interaction);
          // remove the interaction
          m_agent.removeInteraction(m_interaction.getID());
          UWQEvent releaseEvent = new UWQEvent(58);
          releaseEvent.setEventData(m_uwqEventData);
          // Call media request error publisher
          MCMErrorHandler.publishMediaRequestErrorEvent(
              m_agent, m_interaction, releaseEvent);

        } // only reset if the interaction is alive
      } // Misc. Errors

      // Any Error event returns true, even when no branch above matched it.
      return true;
    } // If error event

    return false;
  }

  /**
   * Handles any event type and always returns true. Ringing, dialing and established events add
   * media item events, and released or merge-release events close the item.
   */
  boolean defaultProcessor(MediaEvent e)
  {
    Trace tr = UWQServerLauncher.trace;
    String methodName = "MCMEventAdapter.defaultProcessor() ["
                        + this.m_agentID + "] ";
    if (tr.doTrace(47))
    {
      tr.write(47, methodName + "Entering");
    }

    if (m_eventType.equals(MCMEvents.EVENT_RINGING_ON)
        || m_eventType.equals(MCMEvents.EVENT_DIALING_ON)
        || m_eventType.equals(MCMEvents.EVENT_ESTABLISHED))
    {
      if (m_eventType.equals(MCMEvents.EVENT_RINGING_ON))
      {
        tr.write(47, "Notifying waiting Thread");
        // A ringing event ends the blending timeout wait before anything is published.
        m_mcmAgent.m_blendingTimeout.terminateWait();
      }

      if (m_mediaItemID != null)
      {
        // Event 85 is sent only when addEstablishedEvent returns true for this media item. The
        // release path clears that entry again through clearEstablishedEvent.
        if (m_mcmAgent.addEstablishedEvent(m_mediaItemID))
        {
          UWQMediaEvent uwqEvent = new UWQMediaEvent(85, m_mediaItemID,
              m_workItemID);
          uwqEvent.setEventData(m_uwqEventData);
          if (m_consultationCall)
          {
            uwqEvent.setConsultationCall(true);
          }
          try
          {
            m_agent.mediaItemEvent(uwqEvent);
          }
          catch (Exception re)
          {
          }
        }
      }

      if (m_mediaItemID != null
          && m_eventType.equals(MCMEvents.EVENT_ESTABLISHED))
      {
        // Established events also send code 86, without the data vector, after the event sent
        // above.
        UWQMediaEvent establishedEvent = new UWQMediaEvent(86,
            m_mediaItemID, m_workItemID);
        try
        {
          m_agent.mediaItemEvent(establishedEvent);
        }
        catch (Exception re)
        {
        }
      }

      if (m_mediaItemID == null)
      {
        if (tr.doTrace(35))
        {
          tr.write(35, methodName
                                      + "Established event received with no Media ID");
        }
      }

    }

    // Every event reaching this method, ringing or not, is forwarded as a provider event with the
    // full data vector.
    UWQEvent providerEvent = new UWQEvent("IEU_UWQ_MEDIA_PROVIDER_EVENT");
    providerEvent.setEventData(m_uwqEventData);
    try
    {
      m_agent.receiveProviderEvent(providerEvent);
    }
    catch (Exception re)
    {
    }

    // Terminate the interaction on release
    if (m_eventType.equals(MCMEvents.EVENT_RELEASED)
        || m_eventType.equals(MCMEvents.EVENT_MERGE_RELEASE_COMPLETED))
    {

      // m_workItemID comes only from setWorkItemData here, so a release for an unbound interaction
      // is only traced.
      if (m_interaction != null && m_mediaItemID != null
          && m_workItemID != null)
      {
        String deliveryEvent = "IEU_UWQ_MEDIA_ITEM_RELEASED";
        UWQMediaEvent uwqEvent = new UWQMediaEvent(deliveryEvent, m_mediaItemID,
            m_workItemID);
        uwqEvent.setEventData(m_uwqEventData);
        if (m_consultationCall)
        {
          uwqEvent.setConsultationCall(true);
        }

        try
        /* Send the Media Item Release Event to the agent */
        {
          // Runs inside the same try as the publish, so if clearing or cache removal throws, the
          // release event is not sent.
          m_mcmAgent.clearEstablishedEvent(m_mediaItemID);
          m_mcmAgent.m_activeTelephonyInteractions.remove(m_mediaItemID);
          m_agent.mediaItemEvent(uwqEvent);
        }
        catch (Exception re)
        {
        }
      } // if m_interaction != null && m_mediaItemID != null &&
      // m_workItemID != null
      else
      {
        if (tr.doTrace(35))
        {
          tr.write(35, methodName
                                      + "No Interaction or MediaItemID or WorkItemID available "
                                      + "for a released event !!!!!");
        }
      }
    } // If Released
    return true;
  }
  
  public void publishTelephonyConnectionLost()
  {
    Trace tr = UWQServerLauncher.trace;
    String methodName = "publishTelephonyConnectionLost() ";
    String errorMessage = "TELEPHONY_CONN_LOST";
    
    // Nothing is published unless the event's stored error message is exactly that literal; the
    // caller's network branch relies on this check.
    if(m_occtErrorMsg != null && m_occtErrorMsg.equals("CCT_OTS_TELEPHONY_CONN_LOST"))
    {
      tr.write(39, methodName + " telephony services down");

    
      UWQEvent errorEvent = new UWQEvent(errorMessage);
      try
      {
        m_agent.receiveProviderError(errorEvent);
      }
      catch (Exception e)
      {

      }
    }
    
  }
  

  /**
   * Set once from the event; every process method compares it against the MCMEvents names.
   */
  String m_eventType = null;

  /** UniqueID used by the MCM transport Maps to WorkItemID */
  String m_mediaItemID = null;

  /** unique UUID for Media */
  UUID m_mediaType = null;

  /** UUID for Media SOugth by the Agent */
  UUID m_requestedType = null;

  /** Set of fields for an UWQEvent */
  Vector m_uwqEventData = new Vector(25);

  /** UWQWork Item Object associated with the eventType */
  UWQWorkItem m_workItem = null;

  /** Work Item ID String for the WorkItem */
  String m_workItemID = null;

  /** Interaction Object for the event */
  UWQInteractionObject m_interaction = null;

  /** Agent Object */
  UWQAgentImpl m_agent = null;

  /** MCM Agent Wrapper Object */
  MCMMediaProviderAgent m_mcmAgent = null;

  /** MCM Provider Object */
  MCMMediaProvider m_mcmProvider = null;

  /** Agent ID String */
  String m_agentID = null;

  private static long m_eventReceiveTime = 0;

  /**
   * Set only when occtConsult is exactly "true"; it marks the code-85 and release events as
   * consultation calls.
   */
  private boolean m_consultationCall = false;
  
  /**
   * Read only by publishTelephonyConnectionLost.
   */
  private String m_occtErrorMsg = null;
}
