package oracle.apps.ieu.server;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQAgentImpl;
import oracle.apps.ieu.common.MediaProviderUUID;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQTransactionObject;
import oracle.apps.ieu.common.wbuwqInterface.WBUWQInterface;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProvider;
import oracle.apps.ieu.server.mediaExtensionLayer.UWQMediaType;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;

/**
 * This class is responsible for managing the systemwide objects
 * such as the plugins, and also keeping track of the media
 * types such as the UWQMediaTypes.
 */
public class ServiceManager {

    public static final String RCS_ID = "$Header: ServiceManager.java 120.0 2005/06/02 15:47:44 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
                            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server");

    public static final String WB_UUID  = MediaProviderUUID.WB.toString();

    /**
     * Get the instance of the ServiceManager which acts a
     * singleton within the UWQ Server process.
     */
  public static synchronized ServiceManager getInstance() {
      if(s_instance == null)
        s_instance = new ServiceManager();

      return s_instance;
  }

  protected ServiceManager() {
    Trace trace = UWQServerLauncher.trace;
    if(trace.doTrace(Trace.LEVEL_TRACE))
        trace.write(Trace.LEVEL_TRACE, "ServiceManager<init>...");
  }
  /**
   * Initialize the Service Manager class when the process
   * enters the start mode.
   * @exception java.lang.IllegalStateException if no media providers could be loaded.
   */
  public void initialize(UWQServerImpl serverInstance)  throws IllegalStateException {
      Trace trace = UWQServerLauncher.trace;
     String threadName = "ServiceManager.initialize() ";
      if(trace.doTrace(Trace.LEVEL_TRACE))
        trace.write(Trace.LEVEL_TRACE, threadName + "Entering..");

    // Load the media providers which the server can cater to
      getRegisteredMediaProviders();
    // m_mediaProviders is filled only through addMediaProvider. If it is still empty after
    // loading, initialization stops here, m_bInitialized stays false and no connector is created.
    if(m_mediaProviders.size() == 0) {
    throw new IllegalStateException("ServiceManager.initialize() could not load Media Extenions.. retrying");
    }
      // Initialize the WB member
      m_wbConnector = new WorkBlendingConnector(this);
      m_bInitialized = true;
 } // end of initialize()

  public boolean isInitialized() {
      return m_bInitialized;
  } // end of isInitialized()

  /**
   * Get the list of Media Providers which the UWQ Server setup
  * has been configured for.
   * @return <code> Vector </code> containing the list of MediaProvider
  * objects that perform the providing of the data.
   */
  protected Vector getMediaProviders() {
      // Returns the live vector rather than a copy, so callers see providers added later.
      return m_mediaProviders;
  }

  /**
   * Get the media providers registed with the media provider
  * The media providers are retrieved into an internally
  * cached data structure and later used by the ServiceManager
  * class in processing of the requests.
   */
  protected void getRegisteredMediaProviders() {
      Trace trace = UWQServerLauncher.trace;
      if(trace.doTrace(Trace.LEVEL_TRACE))
        trace.write(Trace.LEVEL_TRACE, "Loading MediaExtensionPlugins..");

       PluginManager.loadPlugins();
  }

    /**
     * Add a media provider at runtime. This is used when the media
     * provider registers at the UWQ Server process.
     */
  public void addMediaProvider(MediaProvider mediaProvider) {
      m_mediaProviders.addElement(mediaProvider);
  }

  /**
   * Add a media type to keep track of the media types in the UWQ Server process.
   * @param uuid Unique identifier of the media type
   */
    public void addMediaType(UUID uuid, UWQMediaType uWQMediaType) {
    // A null uuid or media type is silently ignored, and a repeated uuid replaces the earlier
    // entry.
    if(uuid != null && uWQMediaType != null) {
          m_mediaTypeList.put(uuid, uWQMediaType);
    }
  }

  /**
   *Get the id associated with the medi type that is in the server.
   * @param uuid Unique identifier of the media type
   * @return <code> long </code> referring to the ID parameter
   * of the uwq media type.
   */
  public long getMediaTypeID(UUID uuid) {
     // 0 is returned for a null or unknown uuid, which cannot be told apart from a type whose ID
     // is 0.
     long ret = 0L;
     if(uuid != null ) {
      UWQMediaType uWQMediaType = (UWQMediaType)m_mediaTypeList.get(uuid);
      if(uWQMediaType != null) {
        ret = uWQMediaType.getTypeID();
      }
    }
    return ret;
  }


  /**
   *Cleanup the caches and the objects used in the ServiceManager class
   */
  public void flush() {
      // The provider list is cleared first, then the connector and plugins are flushed, then media
      // types are cleared.
      m_mediaProviders.removeAllElements();
    m_wbConnector.flush();
    PluginManager.flush();
    m_mediaTypeList.clear();
  }

  /**
  * Send the WB media provider's properties to the WB component.
  */
  public void sendWBProviderData() {
      m_wbConnector.sendWBProviderData();
  }


  /**
   * Wrapper function that will inturn call the WB interface
   * implementation.
   * @param uwqAgent <code>UWQAgentImpl</code> Agent Implementation object of the
   * agent.
   */
  public void loginSingleAgent(UWQAgentImpl uwqAgent) {
    // Does nothing when the connector has no agent manager.
    if(m_wbConnector.getAgentManager() != null)
      m_wbConnector.getAgentManager().loginSingleAgent(uwqAgent);
  }

  /**
   * Wrapper function that will inturn call the WB interface
   * implementation.
   * @param uwqAgent <code>UWQAgentImpl</code> Agent Implementation object of the
   * agent.
   */
  public void sendAgentInfoToWB(UWQAgentImpl uwqAgent) throws Exception {
    if(m_wbConnector.getAgentManager() != null)
       m_wbConnector.getAgentManager().sendAgentInfoToWB(uwqAgent);
  }

  /**
  * Error handler interfaces signature. On Remote connection errors,
  * trap the error and perform necessary actions and log them to help
  * the administrator in working around problems.
   */
  public boolean handleWBRemoteExceptions(Exception remoteException,
                                          UWQTransactionObject transObject,
                                          String methodName,
                                          UWQAgentImpl uwqAgent) {
     if(m_wbConnector.getErrorHandler() == null) return false;
    return m_wbConnector.getErrorHandler().handleExceptions(remoteException, transObject, methodName, uwqAgent);
  }

  /**
   * Return the event ID for nested events
   */
  public int getNestedEventCode(Exception remoteException) {
     if(m_wbConnector.getErrorHandler() != null)
    return m_wbConnector.getErrorHandler().getNestedEventCode(remoteException);
    // Without an error handler the fixed code 34 is returned.
    return 34;
  }

 /**
  * Create nested event based on the event code and the sub code
  */
  public UWQEvent createNestedEvent(int eventCode, int subCode) {
     if(m_wbConnector.getErrorHandler() != null)
    return m_wbConnector.getErrorHandler().createNestedEvent(eventCode, subCode);
    // Without an error handler this returns null, so callers must check.
    return null;
  }

  /**
  * Function to get the reference to the blending object
  */
  public WBUWQInterface getBlendingInterface() {
      return m_wbConnector.getWBReference();
  }

 /**
  * Function to get the reference to the connector object
  */
  public WorkBlendingConnector getBlendingConnector() {
      return m_wbConnector;
  }

  /**
  * reset the connection if comm. fails.
  */
  public void resetBlendingConnection() {
  m_wbConnector.resetBlendingConnection();
     }

  protected boolean m_bInitialized = false;
  protected static ServiceManager s_instance = null;
  private Vector m_mediaProviders = new Vector();
  protected WorkBlendingConnector m_wbConnector = null;
  protected Hashtable m_mediaTypeList = new Hashtable();
}
