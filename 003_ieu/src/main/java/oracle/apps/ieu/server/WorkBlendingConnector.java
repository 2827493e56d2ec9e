/*
 * Links the UWQ server to a Work Blending server through a remote connector chosen by
 * ServerSelectorManager. Construction does anything only when interaction blending is enabled: it
 * registers the plugin info with an RMI connector mapping and a ServerSelector, and creates the
 * error handler and agent manager, which keep a back-reference to this object. The remote WB
 * reference is cached in m_wbRef. It is looked up lazily from the least loaded server, and it is
 * cleared by resetBlendingConnection after failures. The object listens for connect events on its
 * current connector, and these drive logging all agents in or out.
 */
package oracle.apps.ieu.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.LoginEvent;
import oracle.apps.ieu.common.MediaProviderUUID;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.common.RemoteServerConnectEvent;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQLogger;
import oracle.apps.ieu.common.wbuwqInterface.WBUWQInterface;
import oracle.apps.ieu.server.mediaExtensionLayer.ConnectEventListener;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProvider;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProviderPluginInfo;
import oracle.apps.ieu.server.mediaExtensionLayer.RemoteServerConnector;
import oracle.apps.ieu.server.mediaExtensionLayer.ServerSelector;
import oracle.apps.ieu.server.mediaExtensionLayer.ServerSelectorManager;
import oracle.apps.ieu.util.Trace;

public class WorkBlendingConnector 
  implements ConnectEventListener 
{
   
   /***
    *  Creates a WorkBlendingConnector object using the specified parent.
    *  Interaction Blending Integration: uwq server constructor.
   */
  WorkBlendingConnector( ServiceManager parent )
  { 
    Trace trace = UWQServerLauncher.trace;

    if( trace.doTrace( Trace.LEVEL_TRACE ) )
      trace.write( Trace.LEVEL_TRACE, 
        "WorkBlendingConnector<ctor> entering" );

    // When disabled, the constructor returns before init and the parent assignment, so the error
    // handler, agent manager and parent stay null.
    if( UWQServerConfig.ENABLE_INTERACTION_BLENDING == false )
      return;

    UWQServerConfig.USE_INTERACTION_BLENDING = true;
    init();
    m_parent = parent;
  }

   /***
    * Initializes the WorkBlendingConnector object.
    * Invoked by the constructor only.  Internal use only.
   */   
  private void init()
  { 
    Trace trace = UWQServerLauncher.trace;
    m_errorHandler = new WBErrorHandler( this ); 
    m_agentManager = new WBAgentManager( this );

    m_pluginInfo.setWireProtocol( UWQServerConfig.WB_PROTOCOL );
    m_pluginInfo.setCompDefName( UWQServerConfig.WB_COMP_DEF_NAME );
    m_pluginInfo.setCompDefVersion( UWQServerConfig.WB_VERSION );
    m_pluginInfo.setCompDefImpl( UWQServerConfig.WB_IMPLEMENTATION );
      // the instance name is not set here
    m_pluginInfo.setCompName( null );

    // The plugin info is the key for both mappings and later for getLeastLoadedServer, so it must
    // be fully set before registration.
    ServerSelectorManager serverMgr = ServerSelectorManager.getInstance();

    // register the IB mapping.    
    serverMgr.addConnectorMapping( m_pluginInfo, 
      "oracle.apps.ieu.server.mediaExtensionLayer.RMIConnector" );

    ServerSelector ib_server  = new ServerSelector( m_pluginInfo );

    serverMgr.addSelectorMapping( m_pluginInfo, ib_server );
  } 
 
  public WBAgentManager getAgentManager()
  { 
    return m_agentManager;
  } 

  public WBErrorHandler getErrorHandler()
  { 
    return m_errorHandler;
  } 

   /***
    * On disconnect, logs all agents out and resets the WB reference.
    * On connect, fetches the WB reference and logs all agents in.
    * Interaction Blending Integration
   */
  @Override
  public synchronized void receiveConnectEvent( RemoteServerConnectEvent event )
  { 
    // Disconnect is acted on only while a reference is held, and connect only while none is held,
    // so a repeated event of the same kind does nothing. Both paths share this object's monitor
    // with getWBReference and resetBlendingConnection.
    if( event.isConnected() == false && 
      m_wbRef != null )
    { 
   /*  Only m_wbRef is tested here; the WB connector is not fetched
       through pvtGetWBConnector. */
      m_agentManager.logoutAllAgents( event );
      resetBlendingConnection();
    }
    else if( event.isConnected() == true && 
      m_wbRef == null  )
    { 
       // If no server is found, m_wbRef stays null, yet loginAllAgents still runs.
       pvtGetWBConnector();
      m_agentManager.loginAllAgents( event );
      UWQLogger logger = UWQLogger.getInstance();
      if(logger != null)  
      { 
        logger.logServerConnectionStatus((short) 4, 
              false, 
              "IEU_UWQ_SVR_LOG_MSG", "IEU_IB_CONN_EST_LOG_MSG" ,
              MediaProviderUUID.WB,  
              m_connector, null);
      } 
    }
  }

   /***
    * @return A reference to the WB client interface.
    * Interaction Blending Integration 
   */
  public synchronized WBUWQInterface getWBReference()
  {    
    // Revalidates on every call while enabled, so the result can change or be null when no server
    // is available.
    if( UWQServerConfig.ENABLE_INTERACTION_BLENDING )
      pvtGetWBConnector();
    
    return m_wbRef;
  }

   /***
    * @return an Interaction Blending login success event.
   */ 
  protected 
  UWQEvent getLoginSuccessEvent()
  { 
    LoginEvent succes = null;

    // If m_connector is null, the LoginEvent is already built when setConnectEvent fails, so the
    // event is returned without a connect event or media type.
    try
    { 
     succes = new LoginEvent( true, 32 );
     succes.setConnectEvent(m_connector.getConnectEvent());
     succes.setMediaType( MediaTypeUUID.WORK_BLENDED);
    } 
    catch( Exception ex )
    { 
      
    } 

    return succes;
  } 

   /***
    * @return an Interaction Blending login failure event.
   */ 
 
  protected
  UWQEvent getLoginFailureEvent()
  { 
    LoginEvent failure = null;
    try
    { 
      failure = new LoginEvent( true, 30 );
      failure.setConnectEvent(m_connector.getConnectEvent());
      failure.setMediaType( MediaTypeUUID.WORK_BLENDED  );
    } 
    catch( Exception ex )
    { 
      
    } 
     
    return failure;
  } 

   /***
    * @param reasonCode the reason code for the login failure event.
    * @return an Interaction Blending login failure event.
   */
 protected
  UWQEvent getLoginFailureEvent( int reasonCode )
  { 
    LoginEvent failure = null;
    // Unlike the overload above, this one sets no connect event or media type; it attaches the
    // reason as a nested child event instead.
    try
    { 
      failure = new LoginEvent( false, 30 );
      UWQEvent childEvent = new UWQEvent( reasonCode ); 
      UWQDataNode node = new UWQDataNode( "IEU_UWQ_REASONID", 
         childEvent );
      Vector vec = new Vector(1);
      vec.addElement( node );
      failure.setEventData( vec );
    } 
    catch( Exception ex )
    { 
      
    } 
     
    return failure;
  } 

   /***
    * Sends the WB entity update of each media provider.
    * Interaction Blending Integration.
   */  
  public void sendWBProviderData()
  { 
    Trace trace = UWQServerLauncher.trace;
    Vector vec = m_parent.getMediaProviders();
    String prefix = "WorkBlendingConnector.sendWBProviderData() ";
    if( vec != null )
    { 
      int len  = vec.size();
    for( int inc  = 0; inc < len; inc++ )
    { 
        // Each provider gets its own try, so a failed update or a non-MediaProvider element is
        // traced and the loop continues with the next one.
        try
        { 
          MediaProvider provider = (MediaProvider)vec.elementAt( inc );
          provider.sendWBEntityUpdate();
        } 
        catch( Exception ex )
        { 
          if( trace.doTrace( Trace.LEVEL_ERROR ) )
          { 
             trace.write( Trace.LEVEL_ERROR, prefix + 
               "Exception: " + ex );
             trace.printStackTrace(ex);
          } 
        } 
      } 
    } 
  }

  /**
   * Only the reference is cleared; m_connector and its listener registration stay, so the next
   * lookup checks that connector's isValid with a null reference.
   */
  public synchronized void resetBlendingConnection()
  { 
    m_wbRef = null;
  }
   /***
    * Disposes the current WB server connector, if any.
   */

  public void flush()
  {
    // Disposes the connector but leaves m_connector and m_wbRef pointing at it.
    if( m_connector != null )
      m_connector.dispose();
  }

   /***
    * @return the current WB server connector.
   */
  public RemoteServerConnector getWBConnector()
  { 
    return  m_connector ;
  } 
  
  /**
   * Callers shown here are synchronized, so the connector and reference are swapped under this
   * object's monitor.
   */
  private void 
  pvtGetWBConnector()
  { 

    ServerSelectorManager manager = 
         ServerSelectorManager.getInstance();

    RemoteServerConnector pvtConnector =  null;

    // A new server is sought only when there is no connector or the current one rejects the cached
    // reference.
    if( m_connector == null || m_connector.isValid(m_wbRef)!=true )
    { 
      pvtConnector = 
          manager.getLeastLoadedServer(m_pluginInfo);

      // The listener moves to the new connector only when a replacement exists; otherwise the old
      // connector, its listener and m_wbRef are left unchanged.
      if( m_connector != null && pvtConnector != null)
      { 
        m_connector.removeConnectEventListener(this);
      } 

      if( pvtConnector != null)
      { 
        m_connector = pvtConnector ;

        m_connector.addConnectEventListener(this);
        m_wbRef = (WBUWQInterface)pvtConnector.getRemoteRef();
      } 
    } 
    return;
  } 

  private WBUWQInterface m_wbRef = null;
  private boolean        m_errorLogged = false;
  /**
   * Keyed by the WB provider UUID; init fills in protocol, component definition name, version and
   * implementation.
   */
  private MediaProviderPluginInfo   m_pluginInfo = new MediaProviderPluginInfo( MediaProviderUUID.WB ) ;

  private RemoteServerConnector    m_connector = null;
  private WBAgentManager   m_agentManager = null ;

  private WBErrorHandler    m_errorHandler = null;

  private ServiceManager         m_parent = null;

  public static final String RCS_ID =
    "$Header: WorkBlendingConnector.java 120.0 2005/06/02 16:00:11 builder noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.ieu.server"); 

  /**
   * String form of the WB provider UUID, fixed when the class is initialized.
   */
  public static final String WB_UUID =
    MediaProviderUUID.WB.toString();
}
