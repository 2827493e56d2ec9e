package oracle.apps.ieu.client.state;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientDBUtils;
import oracle.apps.ieu.common.LoginEvent;
import oracle.apps.ieu.common.MediaProviderUUID;
import oracle.apps.ieu.common.RemoteServerConnectEvent;
import oracle.apps.ieu.common.ServerEventListenerIF;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;

/**
 *  This class is responsible for keeping track of the connection status and
 *  provider information for the clients on the UWQSession.  It keeps a list of
 *  ConnectEventListener implemntations informed of the connection status
 *  of the differing providers.
 *
 *
 */
public class ConnectionTracker implements ServerEventListenerIF
{

  /**
   *  rcsid identification
   */
  public static final String RCS_ID =
    "$Header: ConnectionTracker.java 120.0 2005/06/02 15:45:26 appldev noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client.state");


  /* constants */
  public static final String CLASS = "ConnectionTracker: ";


  /**
   *  reference to state-controller to get other states
   */
  private ClientStateController m_stateController = null;


  /**
   * Cache the Trace object
   */
  private Trace m_trace = null;


  /**
   *  keep a table to hash mediaIDs to mediatypes
   */
  private Hashtable m_providerMediaTable = new Hashtable();

  /**
   *  keep vector of listeners
   */
  private Vector m_connectListeners = new Vector();


  /**
   *  cache the uwq mediatype
   */
  private MediaType m_uwqMType = null;

  /**
   *  constructor
   */
  public ConnectionTracker(ClientStateController stateController)
  {
      // The trace has to be set before init runs, because init logs through it when registration
      // fails.
      m_trace = UWQClientController.getInstance().getTrace();
      m_trace.write(Trace.LEVEL_TRACE, CLASS + "Initializing!");
      m_stateController = stateController;
      init();
  }

  /**
   *  register for server events
   */
  private void init()
  {
    try
    {
      // A failure here is only logged, so this tracker then receives no login or connect events
      // and its listeners are never told anything.
      UWQClientController.getInstance().getUWQCallback().addUWQServerListener(this);
    }
    catch (Exception ex)
    {
      m_trace.write(Trace.LEVEL_ERROR, CLASS + "Unable to register for server events!");
    }
  }

  /**
   *  dispatch login and connect events
   */
  public void receiveServerEvent(UWQEvent event)
  {
    // Error events take the same path as normal events, so listeners get whatever status the error
    // event carries. Other event types are ignored.
    if (event instanceof LoginEvent)
    {
       handleLoginEvent((LoginEvent)event);
    }
    else if (event instanceof RemoteServerConnectEvent)
    {
      handleConnectEvent((RemoteServerConnectEvent)event);
    }
  }

  /**
   *  dispatch login and connect error events
   */
  public void receiveServerError(UWQEvent event)
  {
    if (event instanceof LoginEvent)
    {
     handleLoginEvent((LoginEvent)event);
    }
    else if (event instanceof RemoteServerConnectEvent)
    {
      handleConnectEvent((RemoteServerConnectEvent)event);
    }
  }

  /**
   *  Handle login events: update the media type info
   */
  private synchronized void handleLoginEvent(LoginEvent event)
  {
    // new types need to be sent to the state listeners
    boolean updateListeners = false;

    /*  1) test types to see if new
        2) create the connectiontype based on the connect event
        3) store in a hashtable
        4) send to listeners
    */

    MediaType mType = null;

    m_trace.write(Trace.LEVEL_TRACE, CLASS + "New loginEvent Details: " + event.detail());

    //get the connection event
    RemoteServerConnectEvent conEvent = event.getConnectEvent();

    /*  get media type data */
    UUID mediaID = event.getMediaType();
    if(mediaID != null)
    {
      // Server details come from the connect event only on the first login for a media type. Later
      // login events update just the login and connection flags, while connect events refresh
      // host, name and port.
      if (!m_providerMediaTable.containsKey(mediaID))
      {
        // create the mediatype object
        mType = ClientDBUtils.getMediaTypeData(mediaID);

        UUID serverUUID = conEvent.getServerUUID();
        m_trace.write(Trace.LEVEL_TRACE, CLASS + "Server for media : "+ conEvent.getServerName() +
                                                  "UUID for server: "+ serverUUID);
        // Connect events find their media types by matching getServerID against the event's server
        // UUID in getMediaTypesForProvider.
        mType.setServerUUID(serverUUID);
        //add the extra server info
        mType.setServerName(conEvent.getServerName());
        mType.setServerPort(String.valueOf(conEvent.getPort()));
        mType.setHostName(conEvent.getHost());

        // add to the mapping
        m_providerMediaTable.put(mediaID, mType);

        // new type, so tell the listeners
        updateListeners = true;

      }
      else
      { // already in the list
        mType = (MediaType)m_providerMediaTable.get(mediaID);

      }

      //now set the loggedin info on the mediaType (ALL EVENTS)
      mType.setLoggedIn(event.getLoggedInStatus());
      mType.setSvrConnected(conEvent.isConnected());

    }
    else
    {
      //check to see if this is a UWQ login event

      m_trace.write(Trace.LEVEL_TRACE,CLASS+"Media Id is NULL !!!! for Event: " + event.getEventName()
          + " and details " + event.detail()+
          "\n Checking to see if " +
          "it is a UWQ Login Event....");

      // The UWQ type is kept outside m_providerMediaTable, so getMediaTypes and
      // getMediaTypesForProvider never return it.
      if(conEvent.getServerUUID().equals(MediaProviderUUID.UWQ))
      {
        //this is for uwq so create a media type object
        if(m_uwqMType == null)
        {
          //create the uwq mediaType now
          String providerName = null;
          //get the translated name(for ui)
          providerName = ClientDBUtils.getTranslatedServerType(
              conEvent.getServerUUID().toString());
          // This is built once, on the first UWQ login. Later UWQ logins reuse it and only change
          // its status.
          m_uwqMType = new MediaType(null,conEvent.getServerUUID(),providerName,null,
              conEvent.getServerName(),String.valueOf(conEvent.getPort()),conEvent.getHost());
          updateListeners=true;
        }

        //now set the login status
        m_uwqMType.setLoggedIn(event.getLoggedInStatus());
        m_uwqMType.setSvrConnected(conEvent.isConnected());

        mType = m_uwqMType;
      }
    }

    // now send the new connection status to any listeners
    m_trace.write(Trace.LEVEL_TRACE, CLASS + "Trying to update listeners and no. of listeners: "+m_connectListeners.size());
    // Every login event reaches the listeners. mType is null for a media-less event that is not
    // from UWQ, and the flag is true only when the type was just created.
    Enumeration listeners = m_connectListeners.elements();
    while (listeners.hasMoreElements())
    {
      ((ConnectEventListener)listeners.nextElement()).receiveLoginEvent(event, mType, updateListeners);
    }
  }


  /**
   *  Handle connect events: update the connection status for the media types
   */
  private synchronized void handleConnectEvent(RemoteServerConnectEvent event)
  {
    /*  1) update the media types of the provider from the connect event
        2) send to listeners
    */

    /* get the media types for the ID */
    UUID[] mediaTypeIDs = getMediaTypesForProvider(event.getServerUUID());

    /* create emppty typearray */
    MediaType[] types = new MediaType[mediaTypeIDs.length];

    m_trace.write(Trace.LEVEL_TRACE, CLASS + "New ConnectEvent Details: " + event.detail());

    // When the provider has no tracked media types this loop does nothing and types stays empty.
    for (int i = 0; i < mediaTypeIDs.length; i++)
    {
      types[i] = (MediaType)m_providerMediaTable.get(mediaTypeIDs[i]);

      /* now set the simple connection info */
      types[i].setSvrConnected(event.isConnected());
       //add the extra server info
       types[i].setHostName(event.getHost());
       types[i].setServerName(event.getServerName());
       types[i].setServerPort(String.valueOf(event.getPort()));
       // A disconnect clears the logged-in flag. A connect leaves it as it was, since login status
       // comes from login events.
       if(!event.isConnected())
       {
         //server is not connected so this implies there's no login.
         types[i].setLoggedIn(false);
         m_trace.write(Trace.LEVEL_TRACE, CLASS + "Media Type: "+types[i].getTitle()
                                               + "Not Logged in!");
       }


      m_trace.write(Trace.LEVEL_TRACE, CLASS + "Media Type name associated: "+types[i].getTitle()+"\n" +
                       " and server name: "+event.getServerName() +"\n" + " and host: "+event.getHost() +"\n"+
                       " and port: "+ event.getPort());

    }

    //check if uwq login
    if ((types.length == 0) && event.getServerUUID().equals(MediaProviderUUID.UWQ))
    {
      //*****must be a uwq login*****

         //there is uwq type passed so now send
         types = new MediaType[1];

         // A UWQ server event with no tracked media types sends listeners the cached UWQ type as a
         // one-element array. That object is created by the UWQ login event.
         m_uwqMType.setSvrConnected(event.isConnected());
         //add the extra server info
         m_uwqMType.setHostName(event.getHost());
         m_uwqMType.setServerName(event.getServerName());
         m_uwqMType.setServerPort(String.valueOf(event.getPort()));
         if (!m_uwqMType.getSvrConnected())
         {
           //server is not connected so this implies there's no login.
           m_uwqMType.setLoggedIn(false);
         }

         types[0] = m_uwqMType;

          m_trace.write(Trace.LEVEL_TRACE, CLASS + "Media Type name associated: "+types[0].getTitle()+"\n" +
                       " and server name: "+event.getServerName() +"\n" + " and host: "+event.getHost() +"\n"+
                       " and port: "+ event.getPort());

    }

    // now send the new connection status to any listeners
     m_trace.write(Trace.LEVEL_TRACE, CLASS + "Trying to update listeners and no. of listeners: "+m_connectListeners.size());
    // Listeners are told before handleWorkState runs, so they have the new status before any
    // failure of the active interaction is reported.
    Enumeration listeners = m_connectListeners.elements();
    while (listeners.hasMoreElements())
    {
      ((ConnectEventListener)listeners.nextElement()).receiveConnectEvent(event, types);
    }

    //see if more work
    handleWorkState(event);
  }

  public void addConnectEventListener(ConnectEventListener listener)
  {
    // Listeners are never removed. A listener added twice is notified twice.
    m_connectListeners.addElement(listener);
  }

  public void setMediaTypes()
  {
  }

  /**
   *  return all known media types
   */
  public UUID[] getMediaTypes()
  {

    // The keys come out in Hashtable enumeration order, not in the order they were added.
    UUID[] types = new UUID[m_providerMediaTable.size()];

    int i = 0;
    for(Enumeration e = m_providerMediaTable.keys(); e.hasMoreElements(); i++)
    {
        types[i] = (UUID)e.nextElement();
    }

    return types;
  }

  /**
   *  return the available media types for a provider
   **/
  public UUID[] getMediaTypesForProvider(UUID providerID)
  {
    // A null provider gives null, not an empty array.
    if (providerID == null)
    {
      return null;
    }

    // source the providers mediatypes
    Vector v = new Vector();
    // loop over the media types, and return the ones from that provider
    Enumeration mediaTypes = m_providerMediaTable.keys();
    while (mediaTypes.hasMoreElements())
    {
        UUID mti = (UUID)mediaTypes.nextElement();
        // Every stored value must be a MediaType with a non-null server ID, or this scan throws.
        if (((MediaType)m_providerMediaTable.get(mti)).getServerID().equals(providerID))
        {
          v.addElement(mti);
        }
    }

    UUID[] types = new UUID[v.size()];
    for(int i = 0; i < v.size(); i++)
    {
      // cast to object and store
      types[i] = (UUID)v.elementAt(i);
    }

    return types;
  }

  /**
   *  Utility to test server for media
   *
   **/
  private void handleWorkState(RemoteServerConnectEvent event)
  {
    try
    {
      /* check if there is an interaction residing on a requester that is
      being taken off-line */
      UUID[] mediaTypeIds = getMediaTypesForProvider(event.getServerUUID());

      // This throws if there is no active interaction or its work node is not a MediaNode. The
      // catch below then logs it and reports nothing.
      UUID nodedInteractionID = ((MediaNode)m_stateController.getActiveInteraction().getWorkNode()).getMediaType();
      // if resident active state look up its mediatype
      if (nodedInteractionID != null)
      {
        // now test is active interaction mediatype is on the disconnected provider
        boolean onTestedKey = false;
        for (int i=0; i<mediaTypeIds.length; i++)
        {
          // The active interaction is failed when its media type belongs to this event's
          // provider and the event is a disconnect.
          if (mediaTypeIds[i].equals(nodedInteractionID))
          {
            onTestedKey = true;
            break;
          }
        }
        if (onTestedKey && !event.isConnected())
        {
          // interaction failed due to server not available
          m_stateController.interactionRequestFailed();
        }
      }
     }
     catch (Exception ex)
     {
         // Any exception ends the check with only a stack trace. Listener delivery has already
         // happened.
         m_trace.printStackTrace(ex);
     }
   }

  /**
   *  shutdown
   */
  public synchronized void dispose()
  {

    // This only logs. Listeners and tables stay in place, and the tracker stays registered for
    // server events.
    m_trace.write(Trace.LEVEL_TRACE, CLASS + "dispose: Entering");
  }

}
