/*
 * Receives provider, server and media events for the client, decides whether each one is cached,
 * queued or delivered at once, and fans it out to the listener lists held here. Provider and
 * server events go onto two queues that are drained by runnables started on the owner's thread
 * pool in the constructor, while media item events and errors are delivered on the calling thread.
 * Until the owner reports plugins loaded, provider events are only cached, and server events are
 * both cached and queued. notifyPluginsLoaded must then be called once to replay the caches. Media
 * provider listeners are kept per media type, so provider events that name a media type reach only
 * the listeners for that type.
 */
package oracle.apps.ieu.client;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.ClientInteraction;
import oracle.apps.ieu.client.state.ClientStateController;
import oracle.apps.ieu.client.state.MediaNode;
import oracle.apps.ieu.common.ClientRqstWorkListenerIF;
import oracle.apps.ieu.common.MediaProviderEventListenerIF;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.common.ServerEventListenerIF;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQMediaEventListenerIF;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.common.UWQWorkItemRequest;
import oracle.apps.ieu.common.wbuwqInterface.UWQWorkItem;
import oracle.apps.ieu.network.AmlException;
import oracle.apps.ieu.network.UwqRemoteObject;
import oracle.apps.ieu.ui.controller.UWQClientController;

/**
 *
 * @version $Header: UWQTransportImpl.java 120.0 2005/06/02 15:55:25 appldev noship $
 *
 */
public class UWQTransportImpl
  extends UwqRemoteObject
  implements UWQServerEventListenerIF, UWQMediaEventListenerIF
           , MediaProviderEventListenerIF, ServerEventListenerIF
           , ClientRqstWorkListenerIF
{
    public static final String RCS_ID = "$Header: UWQTransportImpl.java 120.0 2005/06/02 15:55:25 appldev noship $";
    /**
     * Evaluated when the class initialises, so the version string is recorded with VersionInfo as
     * soon as the class loads; the stored boolean is just the call's result.
     */
    public static final boolean RCS_ID_RECORDED =
                            VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.ieu.client");

    /**
     * Owner that supplies the thread pool, the plugin and dispose state, the login waiter, the
     * refresher and the bean wrapper lookups used throughout; it is set once in the constructor.
     */
    UWQClient m_owner = null;

    //map of string/vector of mediaprovider listeners
    private Hashtable m_mediaTypeProviderChannelXref = new Hashtable();
    //vector for all wbuwq media listeners
    private Vector m_uwqMediaChannel = new Vector();
    //vector for all wbuqe listeners
    private Vector m_serverChannel = new Vector();

    //vector for all client rqwk work listeners
    private Vector m_clientRqstChannel = new Vector();

    //vector for all workblock listeners
    private Vector m_workBlockChannel = new Vector();

    //vector caching provider events until plugins are loaded
    private Vector  m_prvEventCache = new Vector();
    /**
     * Provider errors received before plugins load; kept apart from the event cache so that replay
     * can call receiveProviderError rather than receiveProviderEvent.
     */
    private Vector  m_prvErrorCache = new Vector();

    //vector caching server events until plugins are loaded
    private Vector  m_svrEventCache = new Vector();
    /**
     * Server errors received before plugins load; notifyPluginsLoaded replays them after the
     * server event cache.
     */
    private Vector  m_svrErrorCache = new Vector();

    private int  m_myID = -1;

    /**
     * Each broadcaster owns its own queue and wait object, so provider and server traffic are
     * drained by separate runnables and a slow listener on one side does not hold up the other.
     */
    private ProviderEventBroadcaster m_providerEventBroadcaster = new ProviderEventBroadcaster();
    private ServerEventBroadcaster m_serverEventBroadcaster = new ServerEventBroadcaster();

    /**
     * Key looked up in the controller properties by localMediaItemEvent; a value of "false", in
     * any case, turns off the delayed second delivery of released events to the owning bean
     * wrapper.
     */
    public static final String MULTIPLE_RELEASE_EVT_PROP = "multirelease";

    /**
     * Default Constructor
     * @throws AmlException exception
     */
    UWQTransportImpl(int instanceID,UWQClient owner)
      throws AmlException
    {
        // Both fields must be set before the broadcasters start, because their run loops call back
        // into methods that read m_owner.
        m_myID = instanceID;
        m_owner = owner;

        // Starts the two queue-draining loops; they run until flushBroadcasters sets their exit
        // flags, so every transport built here needs a matching flush.
        m_owner.getThreadPool().addRunnable(m_providerEventBroadcaster,false);
        m_owner.getThreadPool().addRunnable(m_serverEventBroadcaster,false);
    }

    /**
     *	Removes all listeners
     */
    void removeListeners() {
        String method = "UWQTransportImpl.removeListeners() ";
        Logger.writeLog(method, " removing all listeners");
        // Only the listener lists are cleared; the pre-plugin caches and any events already on the
        // broadcaster queues are kept and are still delivered to whatever listeners are registered
        // when they are taken.
        m_mediaTypeProviderChannelXref.clear();
        m_uwqMediaChannel.removeAllElements();
        m_serverChannel.removeAllElements();
        m_clientRqstChannel.removeAllElements();
        m_workBlockChannel.removeAllElements();
    }

    /**
     * Flush broadcasters
     */
    void flushBroadcasters() {
        // Each flush sets the exit flag and wakes its loop; events still queued at that moment are
        // not delivered.
        m_providerEventBroadcaster.flush();
        m_serverEventBroadcaster.flush();
    }

    // UWQ Block Listener Methods
    /**
     * Adds the specified Work block listener to receive emitted events.
     * @param uwqblif UWQBlockListenerIF
     */
    public void addWorkBlockListener(UWQBlockListenerIF uwqblif)
    {
        String method = "UWQClient.addWorkBlockListener() ";
        Logger.writeLog(method, "**** ADDING WORK BLOCK LISTENER *******");
        // A null listener is ignored, and no duplicate check is made, so the same listener added
        // twice is held twice and is told of each block change twice.
        if(null != uwqblif)
        {
            m_workBlockChannel.addElement(uwqblif);
            Logger.writeLog(method, "**** WORK BLOCK LISTENER ADDED *******");
        }
    }

    /**
     * Removes the specified Work block listener block so that it no longer
     * receives Work block events.
     * @param uwqblif UWQBlockListenerIF
     */
    public void removeWorkBlockListener(UWQBlockListenerIF uwqblif)
    {
        String method = "UWQClient.addWorkBlockListener() ";
        Logger.writeLog(method, "**** REMOVING WORK BLOCK LISTENER *******");
        if(null != uwqblif)
        {
            m_workBlockChannel.removeElement(uwqblif);
            Logger.writeLog(method, "**** REMOVED WORK BLOCK LISTENER *******");
        }
    }

    /**
     * Adds the specified UWQ Media listener to receive emitted work item events.
     * @param uwqmelif UWQMediaEventListenerIF
     */
    public void addUWQMediaListener(UWQMediaEventListenerIF uwqmelif)
    {
        String method = "UWQTransportImpl.addUWQMediaListener() ";
      	if (null != uwqmelif)
      	{
            // The softphone is matched by its exact class name, so a subclass of it is treated as
            // an ordinary listener and appended at the end.
            if(uwqmelif.getClass().getName().equals("oracle.apps.cct.softphone.SoftphoneWrap"))
            {
                Logger.writeLog(method, "**** SOFTPHONE LISTENER ADDED!!! ******");
                //add softphone listener as the first listener in the list
	            m_uwqMediaChannel.insertElementAt(uwqmelif, 0);
            }
            else
            {
	            m_uwqMediaChannel.addElement(uwqmelif);
                Logger.writeLog(method, "**** MEDIA EVENT LISTENER ADDED!!! ******");
            }
      	}
    }

    /**
     * Sets the workblock mode and broadcasts this mode to all registered workblock listeners
     * @param blockModeON boolean
     */
    public void setWorkBlockMode(boolean blockModeON)
    {
        // No block change is published while the owner is being disposed; an exception from
        // queuing the runnable is only logged, so the caller is never told that the change was not
        // sent.
        if(!m_owner.disposeInProgress())
        {
            try
            {
                // A fresh BlockModeBroadcaster is queued for each call, so listeners are notified
                // on a pool thread and the caller does not wait for them.
                m_owner.getThreadPool().addRunnable(new BlockModeBroadcaster(blockModeON),false);
            }
            catch(Exception e)
            {
                Logger.printStackTrace(e);
            }
        }
    }

    /**
     * Removes the specified UWQ media listener block so that it no longer
     * receives emitted work item events.
     * @param uwqmelif UWQMediaEventListenerIF
     */
    public void removeUWQMediaListener(UWQMediaEventListenerIF uwqmelif)
    {
        String method = "UWQTransportImpl.removeUWQMediaListener() ";
        Logger.writeLog(method, "**** REMOVING MEDIA EVENT LISTENER *******");
        if(null != uwqmelif)
        {
	        // removeElement drops only the first match, so a listener that was added twice stays
	        // registered once.
	        m_uwqMediaChannel.removeElement(uwqmelif);
            Logger.writeLog(method, "**** REMOVED MEDIA EVENT LISTENER *******");
        }
    }

    /**
     * Adds the specified UWQ server listener to receive UWQ Server events.
     * @param selif ServerEventListenerIF
     */
    public void addUWQServerListener(ServerEventListenerIF selif)
    {
        String method = "UWQTransportImpl.addUWQServerListener() ";
        Logger.writeLog(method, "**** ADDING UWQ SERVER LISTENER *******");
	    if (null != selif)
      	{
	        // Duplicates are not checked; the same listener registered twice receives each server
	        // event twice from processServerEvent.
	        m_serverChannel.addElement(selif);
            Logger.writeLog(method, "**** ADDED UWQ SERVER LISTENER *******");
      	}
    }

    /**
     * Removes the specified UWQ server listener so that it no longer
     * receives UWQ Server events.
     * @param selif ServerEventListenerIF
     */
    public void removeUWQServerListener(ServerEventListenerIF selif)
    {
        String method = "UWQTransportImpl.removeUWQServerListener() ";
        Logger.writeLog(method, "**** REMOVING UWQ SERVER LISTENER *******");
        if(null != selif)
        {
            m_serverChannel.removeElement(selif);
            Logger.writeLog(method, "**** REMOVED UWQ SERVER LISTENER *******");
        }
    }

    /**
     * Adds the specified client request work listener.
     * @param crwlif ClientRqstWorkListenerIF
     */
    public void addUWQClientRqstWorkListener(ClientRqstWorkListenerIF crwlif)
    {
        String method = "UWQTransportImpl.addUWQClientRqstWorkListener() ";
        Logger.writeLog(method, "**** ADDING CLIENT RQST LISTENER *******");
	    if (null != crwlif)
      	{
	        m_clientRqstChannel.addElement(crwlif);
            Logger.writeLog(method, "**** ADDED CLIENT RQST LISTENER *******");
      	}
    }

    /**
     * Removes the specified client request work listener.
     * @param crwlif ClientRqstWorkListenerIF
     */
    public void removeUWQClientRqstWorkListener(ClientRqstWorkListenerIF crwlif)
    {
        String method = "UWQTransportImpl.removeUWQClientRqstWorkListener() ";
        Logger.writeLog(method, "**** REMOVING CLIENT RQST LISTENER *******");
        if(null != crwlif)
        {
        	m_clientRqstChannel.removeElement(crwlif);
            Logger.writeLog(method, "**** REMOVED CLIENT RQST LISTENER *******");
        }
    }

    /**
     * Adds the specified MediaProviderListener to receive provider events.
     *
     * @param mpelif MediaProviderEventListenerIF
     */
    public void addMediaProviderListener(MediaProviderEventListenerIF mpelif)
    {
        String method = "UWQTransportImpl.addMediaProviderListener() ";
        Logger.writeLog(method, "**** ADDING MEDIA PROVIDER LISTENER *******");
        processMediaProviderListener(mpelif, true);
        Logger.writeLog(method, "**** ADDED MEDIA PROVIDER LISTENER *******");
    }

    /**
     * Removes the specified MediaProviderEventListener.
     *
     * @param mpelif MediaProviderEventListenerIF
     */
    public void removeMediaProviderListener(MediaProviderEventListenerIF mpelif)
    {
        String method = "UWQTransportImpl.removeMediaProviderListener() ";
        Logger.writeLog(method, "**** REMOVING MEDIA PROVIDER LISTENER ******");
        processMediaProviderListener(mpelif, false);
        Logger.writeLog(method, "**** REMOVED MEDIA PROVIDER LISTENER ******");
    }

    /**
     * Adds or removes the specified MediaProviderEventListener.
     *
     * @param mpelif MediaProviderEventListenerIF
     */
    private void processMediaProviderListener(MediaProviderEventListenerIF mpelif,
        				                      boolean toAdd)
    {
        String method = "UWQTransportImpl.processMediaProviderListener() ";
        String msgRID = "toAdd [" + toAdd + ']';

        Logger.writeLog(method, "entering");

	    // A null listener is ignored; otherwise getSupportedMediaTypes must return a non-null
	    // array, because its length is read below.
	    if (null == mpelif) return;

	    // The listener is registered under each returned type, and removal walks the same list, so
	    // a listener whose supported types change between add and remove can be left behind under
	    // the old types.
	    String[] mediaTypes = mpelif.getSupportedMediaTypes();

        //the softphone also listens for outbound telephony
        try
        {
            // The softphone class is loaded by name; if it is not on the classpath, the exception
            // is caught, an error is logged, and the media types are left as the listener reported
            // them.
            Class softphoneClass = Class.forName("oracle.apps.cct.softphone.SoftphoneWrap");
            if(softphoneClass.isInstance(mpelif))
            {
                // Copies the types into an array one slot longer and appends outbound telephony;
                // for example, a softphone reporting two types ends up registered under three.
                String[] mediaTypesAll = new String[mediaTypes.length+1];
                System.arraycopy(mediaTypes,0,mediaTypesAll,0,mediaTypes.length);
                mediaTypesAll[mediaTypes.length] = MediaTypeUUID.OUTBOUND_TELE.toString();
                mediaTypes = mediaTypesAll;
            }
        }
        catch(Exception e)
        {
            Logger.writeError(method, "Error updating Softphone dependencies");
        }

	    // For each media type the listener is either added to or removed from that type's vector,
	    // so one listener can sit in several vectors at once.
	    for (int i = 0; i < mediaTypes.length; i++)
	    {
	        Vector providerVector = (Vector)m_mediaTypeProviderChannelXref.get(
                					 mediaTypes[i]);

            if (null != providerVector)
            {
	            // Removal only acts when the listener is present, and adding only when it is
	            // absent, so repeated adds or removes leave the map unchanged.
	            if (providerVector.contains(mpelif) && !toAdd)
	            {
	                providerVector.removeElement(mpelif);

	                // A type whose vector becomes empty is dropped from the map, so every stored
	                // vector holds at least one listener and broadcastSelective finds no entry for
	                // that type.
	                if (providerVector.isEmpty())
                    {
                        m_mediaTypeProviderChannelXref.remove(mediaTypes[i]);
	                }
	            }
	            else if (!providerVector.contains(mpelif) && toAdd)
                {
	                providerVector.addElement(mpelif);
	                m_mediaTypeProviderChannelXref.put(mediaTypes[i],
	                					               providerVector);
                }
            }
            else if (toAdd)
            {
                // The first listener for a media type creates that type's vector; on removal a
                // missing vector means nothing to do.
                providerVector = new Vector();
                providerVector.addElement(mpelif);
                m_mediaTypeProviderChannelXref.put(mediaTypes[i], providerVector);
            }
        }
        Logger.writeLog(method, "leaving");
    }

    /**
     * Queues the specified provider event for broadcast, or caches it
     * until plugins are loaded.
     *
     * @param event UWQEvent
     * @throws IOException
     */
    @Override
    public void receiveProviderEvent(UWQEvent event)
        throws IOException
    {
        String method = "UWQTransportImpl.receiveProviderEvent() ";
        Logger.writeLog(method, "entering " + event);

        // Before plugins load, an event is cached for notifyPluginsLoaded unless the owner is
        // being disposed, in which case it is dropped; either way it is not queued now.
        if(!m_owner.pluginsLoaded())
        {
            if(!m_owner.disposeInProgress())
            {
                Logger.writeLog(method,"Caching Prov Event");
                m_prvEventCache.addElement(event);
            }
            else
            {
                Logger.writeWarn(method,"Client being disposed. Ignoring event");
            }
            return;
        }

        // Once plugins are loaded the event is only queued, so this returns before any provider
        // listener has seen it.
        m_providerEventBroadcaster.addEvent(event,true);

        Logger.writeLog(method, "leaving ");
    }

    /**
     * Queues the specified provider error for broadcast, or caches it
     * until plugins are loaded.
     *
     * @param event UWQEvent
     * @throws IOException
     */
    @Override
    public void receiveProviderError(UWQEvent event)
        throws IOException
    {
        String method = "UWQTransportImpl.receiveProviderError() ";

        Logger.writeLog(method, "entering " + event);

        if(!m_owner.pluginsLoaded())
        {
            if(!m_owner.disposeInProgress())
            {
                Logger.writeLog(method,"Caching Prov Error");
                m_prvErrorCache.addElement(event);
            }
            else
            {
                Logger.writeWarn(method,"Client being disposed. Ignoring event");
            }
            return;
        }

        // A telephony connection-lost error is turned into a media item error for the active
        // interaction instead of being sent to provider listeners; other errors, including those
        // with a null name, are queued as errors.
        if(event.getEventName() != null && event.getEventName().equals("TELEPHONY_CONN_LOST"))
        {
            publishMediaRequestError();
        }
        else
        {
            m_providerEventBroadcaster.addEvent(event,false);
        }
        Logger.writeLog(method, "leaving ");
    }

    /**
     * Receives a server event and queues it for the server listeners.
     * While plugins are not loaded the event is also cached.
     *
     * @param event UWQEvent
     * @throws IOException
     */
    @Override
    public void receiveServerEvent(UWQEvent event)
        throws IOException
    {
        String method = "UWQTransportImpl.receiveServerEvent() ";
        Logger.writeInfo(method, "entering " + event);

        // A null event is dropped before the login waiter or the refresher sees it.
        if (null == event) return;

        // Every non-null server event reaches the login waiter first, even ones that the refresher
        // then absorbs or that are cached.
        m_owner.getLoginWaiter().processLoginEvent(event);

        //refresh events without a refresh mode go to the client side refresher only
        ClientSideRefresher refresher = m_owner.getClientSideRefresher();
        // Event code 59 with the refresher enabled is a refresh; when its data has no
        // IEU_REFRESH_MODE entry, or no data at all, only the refresher gets it, and it is neither
        // cached nor queued.
        if(refresher.enabled() && event.getEventCode() == 59)
        {
            Hashtable eventData = UWQDataNode.getHashtable(event.getEventData());
            Logger.writeLog(method, "refresher is enabled");
            if(eventData == null || !eventData.containsKey("IEU_REFRESH_MODE"))
            {
                Logger.writeLog(method, "sending refreshEvent to CSR");
                refresher.receiveServerEvent(event);
                return;
            }
        }

        // Unlike provider events, a server event is not returned here: before plugins load it is
        // cached and also queued, and processServerEvent then hands it only to UWQClientBean
        // listeners, leaving the others to the cache replay.
        if(!m_owner.pluginsLoaded())
        {
            if(!m_owner.disposeInProgress())
            {
                Logger.writeLog(method,"Caching UWQ Server Event");
                m_svrEventCache.addElement(event);
            }
            else
            {
                Logger.writeWarn(method,"Client being disposed. Ignoring event");
            }
        }

        // Queued as an event, so the broadcaster calls receiveServerEvent on the listeners; during
        // disposal the event is still queued, only the caching is skipped.
        m_serverEventBroadcaster.addEvent(event,true);
        Logger.writeLog(method, "leaving");
    }

    /**
     * Receives a server error and queues it for the server listeners.
     * While plugins are not loaded the error is also cached.
     *
     * @param event UWQEvent
     * @throws IOException
     */
    @Override
    public void receiveServerError(UWQEvent event)
        throws IOException
    {
        String method = "UWQTransportImpl.receiveServerError() ";
        Logger.writeInfo(method, "entering " + event);

        // Errors reach the login waiter as well, and, unlike receiveServerEvent, this method has
        // no null check and no refresher branch.
        m_owner.getLoginWaiter().processLoginEvent(event);

        if(!m_owner.pluginsLoaded())
        {
            if(!m_owner.disposeInProgress())
            {
                m_svrErrorCache.addElement(event);
            }
            else
            {
                Logger.writeWarn(method,"Client being disposed. Ignoring event");
            }
        }

        // Queued with the flag false, so the broadcaster calls receiveServerError rather than
        // receiveServerEvent.
        m_serverEventBroadcaster.addEvent(event,false);
        Logger.writeLog(method, "leaving");
    }

    /**
     * Publishes a media item error for the active interaction and sends
     * a released event to the bean handling it.
     */
    public void publishMediaRequestError()
    {
        String method = "publishMediaRequestError() ";
        UWQClientController controller =
          UWQClientController.getInstance();

        // get it from state controller
        ClientInteraction interaction =
          controller.getStateController().getActiveInteraction();
        Logger.writeInfo("publishMediaRequestError()"," entering");
        try
        {
            // With no active interaction in the state controller nothing is published.
            if (interaction != null)
            {
                String mediaItemID = interaction.getMediaItemID();
                String workItemId = interaction.getID();

                // The single data node carries the media item id; the same vector is reused for
                // the released event below, so both events carry the same data.
                Vector eventData = new Vector();
                eventData.addElement(new UWQDataNode("occtMediaItemID", mediaItemID));
                //create a new event with the name IEU_UWQ_MEDIAITEMERROR
                UWQMediaEvent event = new UWQMediaEvent("IEU_UWQ_MEDIAITEMERROR",
                                                      mediaItemID,
                                                      workItemId
                                                     );
                event.setEventData(eventData);

                // Passing false keeps mediaItemError from telling the state controller that the
                // interaction request failed, even though this event's name matches that check.
                mediaItemError(event,false);


                // The released event is routed straight to the wrapper that owns the work item,
                // bypassing the media listeners; if no wrapper is mapped, only a log line records
                // it.
                UWQCBeanWrapper wrapper = m_owner.getBeanWrapperFromWorkXRef(workItemId);
                if(wrapper != null)
                {
                    Logger.writeInfo(method,
                                     "Delivering Event to Bean :"+wrapper.getBeanInstID()
                                     +" Sending released event for :"+workItemId
                                     + " media item id :"+mediaItemID
                                    );
                    // Built with the same media item and work item ids as the error event, so the
                    // bean handles the release as a release of that same item.
                    UWQMediaEvent mEvent =
                      new UWQMediaEvent("IEU_UWQ_MEDIA_ITEM_RELEASED",
                                        mediaItemID,
                                        workItemId
                                       );
                    mEvent.setEventData(eventData);
                    wrapper.addEvent(mEvent);
                }
                else
                {
                    Logger.writeInfo(method, "Could not find bean to route event to");
                }
            }
        }
        catch(Exception e)
        {
            Logger.writeLog("NetworkEventListener.publishMediaError() ", "exception");
            Logger.printStackTrace(e);
        }
    }

    /**
     * Pairs a queued server event with the flag that picks the listener call: true for
     * receiveServerEvent, false for receiveServerError.
     */
    private class ServerEvent
    {
        UWQEvent m_event = null;
        boolean m_isEvent = true;

        ServerEvent(UWQEvent event, boolean isEvent)
        {
            m_event = event;
            m_isEvent = isEvent;
        }
    }

    /**
     * Queues server events and publishes them to the server listeners.
     */
    private class ServerEventBroadcaster
        implements Runnable
    {
        /**
         * m_serverEventVector is a Vector, so addEvent's addElement and the run loop's
         * synchronized take-and-remove use the same lock, the vector itself; m_notifySync is used
         * only for wait and notify.
         */
        boolean m_exitFlag = false;
        Vector m_serverEventVector = new Vector();
        Object m_notifySync = new Object();

        /**
         * Constructor
         *
         */
        ServerEventBroadcaster()
        {
        }

        /**
         * Adds event to broadcast queue
         * @param event UWQEvent
         */
        void addEvent(UWQEvent event, boolean isEvent)
        {
            // Events are appended at the tail and the run loop takes from index 0, so they are
            // published in the order they arrived.
            ServerEvent e = new ServerEvent(event,isEvent);
            m_serverEventVector.addElement(e);
            synchronized(m_notifySync)
            {
                m_notifySync.notify();
            }
        }

        /**
         * Sets flag so the thread exits
         */
        public void flush()
        {
            // The loop sees the flag at its next check, after the wake below or after its current
            // wait times out.
            m_exitFlag = true;
            synchronized(m_notifySync)
            {
                m_notifySync.notify();
            }
        }

        /**
         * Receives events and publishes to listeners
         */
        @Override
        public void run()
        {
            String method = "ServerEventBroadcaster.run() ";
            Logger.writeInfo(method,"Starting ServerEventBroadcaster");
            ServerEvent e = null;
            // One event is taken per pass, and any throwable inside the pass is swallowed, so a
            // failing listener cannot end the loop; only the exit flag stops it.
            while(!m_exitFlag)
            {
                try
                {
                    // The wait is bounded at 10000 ms, so even without a notify the loop checks
                    // the queue and the exit flag again at least every ten seconds.
                    if(m_serverEventVector.isEmpty())
                    {
                        synchronized(m_notifySync)
                        {
                            m_notifySync.wait(10000);
                        }
                    }
                    e = null;
                    try
                    {
                        // After a timeout with an empty queue, elementAt(0) throws; the exception
                        // is ignored and e stays null, so nothing is published that pass.
                        synchronized(m_serverEventVector)
                        {
                            e = (ServerEvent) m_serverEventVector.elementAt(0);
                            m_serverEventVector.removeElementAt(0);
                        }
                    }
                    catch(Exception ignored){}

                    // Publication runs on this broadcaster's thread, so listeners are called one
                    // at a time in queue order.
                    if(e != null)
                    {
                        processServerEvent(e,e.m_isEvent);
                    }
                }
                catch(Throwable t)
                {
                }
            }
        }
    }


    /**
     * Publishes server event
     * @param se ServerEvent
     */
    private void processServerEvent(final ServerEvent se, boolean isEvent)
    {
        String method = "UWQTransportImpl.processServerEvent() ";
        UWQEvent event = se.m_event;
        String evtName = event.getEventName();
        Exception exception = null;

        Enumeration enume = m_serverChannel.elements();
        while(enume.hasMoreElements())
        {
            ServerEventListenerIF listener = (ServerEventListenerIF)enume.nextElement();
            try
            {
                // Equivalent to plugins loaded, or the listener is a UWQClientBean: before plugins
                // load only client beans get queued server events, and the others get them later
                // from emptyServerCache.
                if((!m_owner.pluginsLoaded() && (listener instanceof UWQClientBean)) || m_owner.pluginsLoaded())
                {
                    if (isEvent)
                    {
                        listener.receiveServerEvent(event);
                    }
                    else
                    {
                        listener.receiveServerError(event);
                    }
                }
            }
            catch(Exception e)
            {
                exception = e;
                Logger.printStackTrace(e);
            }
        }
    }

    /**
     * Routes a media item event to the state controller, or processes it
     * locally when the state controller does not handle it.
     *
     * @param event UWQMediaEvent
     * @throws IOException
     */
    @Override
    public void mediaItemEvent(UWQMediaEvent event)
        throws IOException
    {
        String eventName = event.getEventName();
        String method = "UWQTransportImpl.mediaItemEvent() ";
        // The empty synchronized block below only waits until no other thread holds the owner's
        // request lock, so an event arriving while a request is in progress is routed after that
        // request's section ends.
        Logger.writeInfo(method, "entering for event :"+eventName);
        //wait until no request holds the request lock
        synchronized(m_owner.m_requestSync)
        {
        }
        ClientStateController stateController =
          m_owner.getControllerInstance().getStateController();
        // Delivery, answered and released events go to the state controller; every other name goes
        // to localMediaItemEvent. A null event name throws here.
        if(eventName.equals("IEU_UWQ_MEDIA_ITEM_DELIVERY"))
        {
            stateController.mediaDeliveryEvent(event);
        }
        else if(eventName.equals("IEU_UWQ_MEDIA_ITEM_ANSWD"))
        {
            stateController.mediaEstabEvent(event);
        }
        else if(eventName.equals("IEU_UWQ_MEDIA_ITEM_RELEASED"))
        {
            stateController.mediaReleasedEvent(event);
        }
        else
        {
            // Also public, so localMediaItemEvent can be called with delivery, answered or
            // released events without going through the state controller.
            localMediaItemEvent(event);
        }
    }

    /**
     * Processes media item event
     * event.
     *
     * @param event UWQMediaEvent
     */
    public void localMediaItemEvent(UWQMediaEvent event)
    {
        String method = "UWQTransportImpl.localMediaItemEvent() ";
        String mediaItemID = event.getMediaItemID();
        String workItemID = event.getWorkItemID();
        String defaultBeanInstID = UWQClient.getDefaultBeanInstID();

        UWQCBeanWrapper wrapper = null;
        Hashtable eventData = null;
        String eventName = event.getEventName();
        Logger.writeInfo(method, "entering for event :"+event);

        // Answered events end here, before reaching any bean wrapper or media listener.
        if (event.getEventName().equals("IEU_UWQ_MEDIA_ITEM_ANSWD"))
        {
            Logger.writeInfo(method, "ignoring answered event");
            return;
        }

        // Without a work item id, no wrapper is looked up and no mode data is added, but the event
        // is still sent to the media listeners below.
        if(workItemID != null)
        {
            eventData = event.getHashtable();

            boolean shouldSetWorkItem = false;

            //if event is a media item delivered event, don't send to bean(s)
            if(!eventName.equals("IEU_UWQ_MEDIA_ITEM_DELIVERY"))
            {
                // For every event other than a delivery, the owning wrapper is found and given the
                // event now; the wrapper variable is kept for the delayed release step at the end.
                wrapper = m_owner.getBeanWrapperFromWorkXRef(workItemID);
                if(wrapper != null)
                {
                    Logger.writeInfo(method,
                                     "Delivering Event to Bean :"+wrapper.getBeanInstID()
                                     + " work item id:"+workItemID
                                    );
                    wrapper.addEvent(event);
                }
                else
                {
                    Logger.writeError(method,
                                      "BeanWrapper NOT set for workItem: "+workItemID+"\n"+
                                      "MediaItemEvent won't be delivered: "+event);
                }
            }
            else
            {
                 Logger.writeLog(method,"event data :"+eventData);

                 ClientStateController stateController =
                   m_owner.getControllerInstance().getStateController();
                 // Modes are sent as "T" or "F" text, read from the state controller when the
                 // delivery arrives.
                 String continuousMode = "F";
                 if(stateController.isWorkContinuousMode())
                 {
                     continuousMode = "T";
                 }

                 String blockMode = "F";
                 if(stateController.isWorkBlockMode())
                 {
                     blockMode = "T";
                 }

                 UWQDataNode[] nodes = event.getEventData();
                 // Copies the existing nodes into an array two slots longer; for example, three
                 // nodes become five, with the block mode at index 3 and the continuous mode at
                 // index 4.
                 UWQDataNode[] newNodes = new UWQDataNode[nodes.length + 2];
                 System.arraycopy(nodes, 0, newNodes, 0, nodes.length);
                 UWQDataNode uwqBlockModeNode = new UWQDataNode("UWQ_BLOCK_MODE", blockMode);
                 UWQDataNode uwqContinuousModeNode = new UWQDataNode("UWQ_CONTINUOUS_MODE",continuousMode);
                 newNodes[nodes.length] = uwqBlockModeNode;
                 newNodes[nodes.length + 1] = uwqContinuousModeNode;
                 event.setEventData(newNodes);

                 //build the bean wrapper mapping used by the state change events that follow
                 int xrefValue = m_owner.addNewBeanWrapperMapping(event);
                 // The value returned by addNewBeanWrapperMapping picks the history action: 1
                 // starts a new interaction for the work item, 2 restarts the wrapper's existing
                 // one, and any other value records nothing.
                 logSessionHistory(event, workItemID, xrefValue);
            }
        }
        else
        {
            Logger.writeWarn(method, "Work Item ID is not present in event.");
        }

        // Listeners are called in list order, so a softphone inserted at index 0 by
        // addUWQMediaListener hears each event first.
        Logger.writeLog(method, "MEDIA EVENT CHANNEL SIZE ["+m_uwqMediaChannel.size()+"]");
        Exception exception = null;
        Enumeration enume = m_uwqMediaChannel.elements();
        while(enume.hasMoreElements())
        {
            UWQMediaEventListenerIF listener = (UWQMediaEventListenerIF)enume.nextElement();
            try
            {
                // Other listeners receive every event; client beans are passed over only for the
                // two names below.
                if(listener instanceof UWQClientBean)
                {
                    // Released and established events are withheld from client beans; a released
                    // event reaches its bean through the wrapper instead.
                    if(eventName.equals("IEU_UWQ_MEDIA_ITEM_RELEASED") ||
                       eventName.equals("IEU_UWQ_MEDIA_ITEM_ESTAB")
                      )
                    {
                        //these events are not delivered to the client bean.. they are sent to correct
                        //bean wrapper (in case of multiple releases).
                    }
                    else
                    {
                        listener.mediaItemEvent(event);
                    }
                }
                else
                {
                    listener.mediaItemEvent(event);
                }
            }
            catch(Exception e)
            {
                exception = e;
            }
        }

        //send event to beanwrapper ONLY IF RELEASE
        // only do this if release is owned by a particular wrapper
        boolean shouldSendDelayed = true;
        try
        {
            // Any exception while reading the property, such as a missing controller or
            // properties, is ignored and leaves the delayed send switched on.
            String multipleRlsProp = (String)
              m_owner.getControllerInstance().getProperties()
              .get(MULTIPLE_RELEASE_EVT_PROP);
            // Only "false", ignoring case, switches the delayed send off; a null or any other
            // value keeps it on.
            if(multipleRlsProp != null && multipleRlsProp.equalsIgnoreCase("false"))
            {
                shouldSendDelayed = false;
            }
        }
        catch(Exception ignored){}

        // The wrapper is only set for non-delivery events with a work item id, so this fires only
        // for a released event whose owning wrapper was found; with the property unset, that
        // wrapper gets the event twice, once at the top and once here.
        if(wrapper != null && shouldSendDelayed && eventName.equals("IEU_UWQ_MEDIA_ITEM_RELEASED"))
        {
            //sleep a little
            try
            {
                // This pause of 500 ms runs on the calling thread, so the caller of mediaItemEvent
                // is held up by it on each such released event.
                Thread.sleep(500);
            }
            catch(Exception sleepException){}                

            wrapper.addEvent(event);
        }
        Logger.writeLog(method, "Leaving");
    }

    /**
     * Log UWQ Session History
     * @param event UWQMediaEvent
     * @param workItemID String
     * @param historyAction int
     */
    private void logSessionHistory(UWQMediaEvent event,
      String workItemID, int historyAction)
    {
        String method = "UWQTransportImpl.logSessionHistory() ";
        try
        {
            ClientStateController stateController =
              m_owner.getControllerInstance().getStateController();
            ClientInteraction clientInteraction = null;
            UWQCBeanWrapper uwqBW = m_owner.getBeanWrapperFromWorkXRef(workItemID);
            UWQWorkItemRequest uwqWorkItemReq = null;
            // The wrapper must already be mapped for the work item, because both cases dereference
            // it; a null wrapper or request throws and is only logged below.
            switch (historyAction)
            {
                // Starts a new client interaction from the wrapper's work item request, using its
                // media type and classification, stores it on the wrapper, and starts it with the
                // event's media item id.
                case 1:
                    uwqWorkItemReq = uwqBW.getWorkItemRequest();
                    clientInteraction =
                      stateController.startInteraction(workItemID, false
                      , new MediaNode(uwqWorkItemReq.getMediaItemType(),
                        uwqWorkItemReq.getClassification(), null));
                    uwqBW.setClientInteraction(clientInteraction);
                    clientInteraction.start(event.getMediaItemID());
                    break;
                // Reuses the interaction already stored on the wrapper and starts it again with
                // the new media item id.
                case 2:
                    clientInteraction = uwqBW.getClientInteraction();
                    clientInteraction.start(event.getMediaItemID());
                    break;
                default:
            }
        }
        catch (Exception e)
        {
            Logger.writeError(method, "Error Updating Session History: " + e);
        }
    }

    /**
     * Publishes a media item error and notifies the state controller.
     *
     * @param event UWQMediaEvent
     * @throws IOException
     */
    @Override
    public void mediaItemError(UWQMediaEvent event)
        throws IOException
    {
        // The listener interface form always tells the state controller, when the event qualifies,
        // that the interaction request failed.
        mediaItemError(event, true);
    }

    /**
 	 * Delivers the specified media item error to the bean owning the work
 	 * item and to all media listeners.
 	 *
 	 * @param event UWQMediaEvent
 	 * @param notifyClient whether the state controller is told the request failed
 	 * @throws IOException
 	 */
    public void mediaItemError(UWQMediaEvent event,boolean notifyClient)
        throws IOException
    {
        String method = "UWQTransportImpl.mediaItemError() ";
        String mediaItemID = event.getMediaItemID();
        String workItemID = event.getWorkItemID();
        UWQDataNode[] eventData = event.getEventData();

        Logger.writeInfo(method, "entering for event:"+event);
        // Here the wrapper is found by bean id data keyed on the work item id, not through the
        // work item cross reference that localMediaItemEvent uses.
        UWQCBeanWrapper wrapper = m_owner.getBeanWrapperFromBeanIDData(workItemID);

        // The state controller is told only when notifyClient is set and the event has code 47 or
        // is named IEU_UWQ_MEDIAITEMERROR; publishMediaRequestError passes false to skip this.
        if(notifyClient &&  (event.getEventCode() == 47 ||
                             event.getEventName().equals("IEU_UWQ_MEDIAITEMERROR")
                            )
          )
        {
            //let the state controller know the interaction request failed
            ClientStateController stateController =
              m_owner.getControllerInstance().getStateController();
            if(stateController != null)
            {
                stateController.interactionRequestFailed();
            }
        }

     	// The owning bean is told first, and its exception is only logged, so the media listeners
     	// below are still notified.
     	if(wrapper != null)
      	{
            try
            {
                wrapper.getBean().mediaItemError(event);
            }
            catch(Exception e)
            {
                Logger.printStackTrace(e);
            }
      	}

        Exception exception = null;
        // Every media listener gets the error, including client beans, unlike events in
        // localMediaItemEvent, which withhold released and established events from them.
        Enumeration enume = m_uwqMediaChannel.elements();
        while(enume.hasMoreElements())
        {
            UWQMediaEventListenerIF listener = (UWQMediaEventListenerIF)enume.nextElement();
            try
            {
                listener.mediaItemError(event);
            }
            catch(Exception e)
           	{
                exception = e;
                Logger.printStackTrace(e);
           	}
  	  	}

        Logger.writeLog(method, "leaving");
    }

    /**
     * Passes a client work item request on to the client request listeners.
     *
     * @param workItem UWQWorkItem
     * @throws IOException
     */
    @Override
    public void clientRqstWorkItem(UWQWorkItem workItem)
        throws IOException
    {
        String method = "ClientEventListner.clientRqstWorkItem() ";
        Logger.writeLog(method, "entering");
        Exception exception = null;

        // Called on the caller's thread; one listener's exception is logged and the rest are still
        // called.
        Enumeration enume = m_clientRqstChannel.elements();
        while(enume.hasMoreElements())
        {
            ClientRqstWorkListenerIF listener = (ClientRqstWorkListenerIF)enume.nextElement();
            try
            {
                listener.clientRqstWorkItem(workItem);
            }
            catch(Exception e)
            {
                exception = e;
                Logger.printStackTrace(e);
            }
        }
        Logger.writeLog(method, "Leaving");
    }

    /**
     * This object provides no media types.
     *
     * @return an empty array
     */
    @Override
    public String[] getSupportedMediaTypes()
    {
        String method = "UWQTransportImpl.getSupportedMediaTypes() ";
        Logger.writeLog(method, "entering");
        // With no types, this object is filed under no media type if it is passed to
        // addMediaProviderListener.
        String[] mediaTypes = new String[0];
        Logger.writeLog(method, "leaving");
        return mediaTypes;
    }

    /**
     * Pairs a queued provider event with the flag that picks receiveProviderEvent, when true, or
     * receiveProviderError, when false.
     */
    private class ProviderEvent
    {
        UWQEvent m_event = null;
        boolean m_isEvent = true;

        ProviderEvent(UWQEvent event, boolean isEvent)
        {
            m_event = event;
            m_isEvent = isEvent;
        }
    }

    /**
     * Queues provider events and publishes them to the media provider listeners.
     */
    private class ProviderEventBroadcaster
        implements Runnable
    {
        /**
         * Works like ServerEventBroadcaster: Vector locking guards the queue, m_notifySync carries
         * wait and notify, and the exit flag is set by flush.
         */
        boolean m_exitFlag = false;
        Vector m_providerEventVector = new Vector();
        Object m_notifySync = new Object();

        /**
         * Constructor
         *
         */
        ProviderEventBroadcaster()
        {
        }

        /**
         * Adds event to broadcast queue
         * @param event UWQEvent
         */
        void addEvent(UWQEvent event,boolean isEvent)
        {
            // Added at the tail and taken from index 0, so provider events are published in
            // arrival order, including replayed cache entries, which come after anything already
            // queued.
            ProviderEvent e = new ProviderEvent(event,isEvent);
            m_providerEventVector.addElement(e);
            synchronized(m_notifySync)
            {
                m_notifySync.notify();
            }
        }

        /**
         * Sets flag so the thread exits
         */
        public void flush()
        {
            m_exitFlag = true;
            synchronized(m_notifySync)
            {
                m_notifySync.notify();
            }
        }

        /**
         * Receives events and publishes to listeners
         */
        @Override
        public void run()
        {
            String method = "ProviderEventBroadcaster.run() ";
            Logger.writeInfo(method,"Starting ProviderEventBroadcaster");
            ProviderEvent e = null;
            // Any throwable is caught per pass, so one failing provider listener does not stop
            // later events.
            while(!m_exitFlag)
            {
                try
                {
                    if(m_providerEventVector.isEmpty())
                    {
                        synchronized(m_notifySync)
                        {
                            m_notifySync.wait(10000);
                        }
                    }
                    e = null;
                    try
                    {
                        synchronized(m_providerEventVector)
                        {
                            // An empty queue after a timed-out wait makes this throw; the
                            // exception is ignored and e remains null.
                            e = (ProviderEvent) m_providerEventVector.elementAt(0);
                            m_providerEventVector.removeElementAt(0);
                        }
                    }
                    catch(Exception ignored){}

                    if(e != null)
                    {
                        //Broadcast provider event
                        Logger.writeLog(method,
                                        "publishing provider event");
                        // An event without a media type node goes to every registered provider;
                        // one with a type goes only to providers filed under that type.
                        String mediaType = getMediaType(e);
                        if(mediaType == null)
                        {
                            broadcastToAll(e);
                        }
                        else
                        {
                            broadcastSelective(e, mediaType);
                        }
                    }
                }
                catch(Throwable t)
                {
                }
            }
            Logger.writeLog(method, "leaving");
        }

        /**
         * Returns the text of the first occtMediaType node, or null if none exists; the event data
         * array must be non-null, or the throw is swallowed by the run loop and the event is lost.
         */
        private String getMediaType(ProviderEvent event)
        {
            String mediaType = null;

            UWQDataNode[] eventData = event.m_event.getEventData();
            for(int i=0;i<eventData.length;i++)
            {
                if (     eventData[i].m_szName.equals("occtMediaType")
                      || eventData[i].m_szName.equals("occtMediaType")
                   )
                {
                    mediaType = eventData[i].m_CValue.toString();
                    break;
                }
            }

            return mediaType;
        }

        /**
         * Collects listeners from every media type vector into one list, skipping ones already
         * seen, so a provider filed under several types is called once; for example, A under two
         * types and B under one give a list of two.
         */
        private void broadcastToAll(ProviderEvent provEvent)
        {
            Vector allProviders = new Vector();
            //build vector of providers
            Enumeration enume = m_mediaTypeProviderChannelXref.elements();
            while(enume != null && enume.hasMoreElements())
            {
                Vector v = (Vector) enume.nextElement();
                if(v != null)
                {
                    Enumeration enume2 = v.elements();
                    while(enume2!= null && enume2.hasMoreElements())
                    {
                        MediaProviderEventListenerIF listener = (MediaProviderEventListenerIF)enume2.nextElement();
                        // contains uses equals, so two distinct listeners that compare equal would
                        // be merged into a single delivery.
                        if(!allProviders.contains(listener))
                        {
                            allProviders.addElement(listener);
                        }
                    }
                }
            }

            //publish events to providers
            enume = allProviders.elements();
            while(enume != null && enume.hasMoreElements())
            {
                MediaProviderEventListenerIF listener = (MediaProviderEventListenerIF)enume.nextElement();
                try
                {
                    if (provEvent.m_isEvent)
                    {
                        listener.receiveProviderEvent(provEvent.m_event);
                    }
                    else
                    {
                        listener.receiveProviderError(provEvent.m_event);
                    }
                }
                catch (Exception e)
                {
                    Logger.printStackTrace(e);
                }
            }
        }

        /**
         * Delivers only to the vector stored for this type; an unknown type, or one whose last
         * listener was removed, means the event reaches no one.
         */
        private void broadcastSelective(ProviderEvent provEvent, String mediaType)
        {
            Vector providers = (Vector)
                m_mediaTypeProviderChannelXref.get(mediaType);
            // The vector is enumerated without a lock, so a listener removed concurrently may
            // still receive this event.
            if(providers != null)
            {
                Enumeration enume = providers.elements();
                while(enume != null && enume.hasMoreElements())
                {
                    MediaProviderEventListenerIF listener = (MediaProviderEventListenerIF)enume.nextElement();
                    try
                    {
                        if (provEvent.m_isEvent)
                        {
                            listener.receiveProviderEvent(provEvent.m_event);
                        }
                        else
                        {
                            listener.receiveProviderError(provEvent.m_event);
                        }
                    }
                    catch(Exception e)
                    {
                        Logger.printStackTrace(e);
                    }
                }
            }
        }
    }//end ProviderEventBroadcaster

    /**
     * Broadcasts the work block mode to all registered work block listeners.
     */
    private class BlockModeBroadcaster
        implements Runnable
    {
        /**
         * Captured at construction, so each queued runnable publishes the mode that was requested
         * when setWorkBlockMode was called.
         */
        private boolean m_isBlocked;

        BlockModeBroadcaster(boolean blockMode)
        {
            m_isBlocked = blockMode;
        }

        /**
         * Publishes the block mode to listeners
         */
        @Override
        public void run()
        {
            String method = "BlockModeBroadcaster.run() ";
            Logger.writeInfo(method, "entering isBlocked = " + m_isBlocked);
            // Listeners are called in registration order, and each failure is logged; after all of
            // them, the default bean's block mode is set to the same value.
            Enumeration enume = m_workBlockChannel.elements();
            Exception exception = null;
            while(enume != null && enume.hasMoreElements())
            {
                UWQBlockListenerIF listener = (UWQBlockListenerIF)enume.nextElement();
                try
                {
                    if(m_isBlocked)
                    {
                        listener.blockSetToON();
                    }
                    else
                    {
                        listener.blockSetToOFF();
                    }
                }
                catch(Exception e)
                {
                    exception = e;
                    Logger.printStackTrace(e);
                }
            }
            //set container reference block mode
            UWQClient.getDefaultBean().setBlockMode(m_isBlocked);

            Logger.writeLog(method, "leaving");
        }
    }

    /**
     * delivers events in UWQClient cache after plugins are loaded
     */
    void notifyPluginsLoaded()
    {
        // Provider events are replayed before provider errors and server events before server
        // errors, so within each cache arrival order is kept, but an error can be handled before
        // an event that arrived earlier on the other list.
        emptyProviderCache(true,m_prvEventCache);
        emptyProviderCache(false,m_prvErrorCache);
        emptyServerCache(true,m_svrEventCache);
        emptyServerCache(false,m_svrErrorCache);
    }

    /**
     * publishes server event cache to server listeners
     * @param cache Vector
     */
    protected void emptyServerCache(boolean isEvent, Vector cache)
    {
        String method = "UWQTransportImpl.emptyServerEventCache";
        if(cache.size() > 0)
        {
            Logger.writeInfo(method,"Delivering UWQ Event");
            // The size is read on each pass, so events added to the cache while replay is running
            // are delivered too, before the cache is cleared.
            for(int i=0;i<cache.size();i++)
            {
                UWQEvent event = (UWQEvent)cache.elementAt(i);
                Exception exception = null;
                Enumeration enume = m_serverChannel.elements();
                while(enume.hasMoreElements())
                {
                    ServerEventListenerIF listener = (ServerEventListenerIF)enume.nextElement();
                    try
                    {
                        // Client beans are skipped because they already received these events from
                        // the server broadcaster while plugins were unloaded; the replay runs on
                        // the caller's thread.
                        if(!(listener instanceof UWQClientBean))
                        {
                            if (isEvent)
                            {
                                listener.receiveServerEvent(event);
                            }
                            else
                            {
                                listener.receiveServerError(event);
                            }
                        }
                    }
                    catch(Exception e)
                    {
                        exception = e;
                        Logger.printStackTrace(e);
                    }
                }
            }
            // Cleared only after every listener has been called, so each cached event is replayed
            // once.
            cache.removeAllElements();
        }
    }

    /**
     * Publishes cached provider events
     * @param cache
     */
    protected void emptyProviderCache(boolean isEvent, Vector cache)
    {
        String method = "UWQTransportImpl.emptyProviderCache";
        m_owner.getThreadPool();
        if(cache.size() > 0)
        {
            Logger.writeInfo(method,"Delivering Provider Event");
            // Cached provider events are put back on the broadcaster queue rather than delivered
            // here, so they reach listeners asynchronously and behind anything already queued.
            for(int i=0;i<cache.size();i++)
            {
                UWQEvent event = (UWQEvent)cache.elementAt(i);
                m_providerEventBroadcaster.addEvent(event,isEvent);
            }
            // Once cleared, later provider events go straight to the queue, since the owner now
            // reports plugins loaded.
            cache.removeAllElements();
        }
    }
}
