package oracle.apps.ieu.server.mediaExtensions.mcm;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.cct.network.rmi.RemoteMCM;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.MediaProviderUUID;
import oracle.apps.ieu.common.MediaTypeUUID;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQException;
import oracle.apps.ieu.common.UWQLogger;
import oracle.apps.ieu.common.UWQTransactionObject;
import oracle.apps.ieu.server.RemoteObjectLocation;
import oracle.apps.ieu.server.UWQServerConfig;
import oracle.apps.ieu.server.UWQServerImpl;
import oracle.apps.ieu.server.UWQServerLauncher;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaExtensionLoader;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProvider;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProviderAgent;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProviderPluginInfo;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProviderUtil;
import oracle.apps.ieu.server.mediaExtensionLayer.RemoteServerConnector;
import oracle.apps.ieu.server.mediaExtensionLayer.ServerSelectorManager;
import oracle.apps.ieu.server.mediaExtensionLayer.UWQMediaType;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;
import oracle.apps.ieu.util.dbAccess.DBAccess;
import oracle.apps.ieu.util.dbAccess.DBConnection;

/**
 * This class is the Media Extension for the MCM media. It locates a remote
 * MCM instance for an agent and connects to it.
 * 
 * @see MCMMediaProviderAgent
 */
public class MCMMediaProvider extends MediaProvider {
  public static final String RCS_ID = "$Header: MCMMediaProvider.java 120.0 2005/06/02 15:52:26 appldev noship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.server.mediaExtensions.mcm");
  
  /**
   * Constructor
   */
  public MCMMediaProvider() {
	// The trace table must be registered before the first trace call. MCMUtil builds it only once,
	// so later instances reuse the table from the first call.
	trace.addToMessageTable(MCMUtil.getTraceMessages(this));
	
	Vector reqParams = new Vector();
	reqParams.addElement("IEU_UWQ_AGENT_EXTENSION");
	setRequiredLoginParams(reqParams);
    // Field initializers run before this body, so trace and m_teleDependentTypes are already set
    // when the query runs.
    loadTeleDependentTypes();
    // The refresher is only created and named here. login() relies on it being non-null when it
    // retries a failed agent.
    m_refresher = new MCMDataRefresher(UWQServerConfig.REFRESH_WAIT_TIME, this);
    m_refresher.setName("MCMDataRefresher");

	if(trace.doTrace(47))
      trace.write(47, "MCMMediaProvider.<init>: created new instance");
  }

  /**
   * Sets the values of the MediaProviderPluginInfo object to the MCM specific
   * values and registers the RMI connector for it.
   * 
   * @param info
   *          the object which gets updated with the MCM specific values.
   */
  public synchronized void openCommunication(MediaProviderPluginInfo info) {
    info.setWireProtocol(UWQServerConfig.MCM_PROTOCOL);
    info.setCompDefName("RemoteMCM");
    info.setCompDefVersion(UWQServerConfig.MCM_VERSION);
    info.setCompDefImpl(UWQServerConfig.MCM_IMPLEMENTATION);
    info.setCompName(null);

	//add connector to Server Selector Manager map
	ServerSelectorManager ssm = ServerSelectorManager.getInstance();
	// The connector class is given by name, so renaming that class breaks this mapping without a
	// compile error.
	ssm.addConnectorMapping(info, "oracle.apps.ieu.server.mediaExtensionLayer.RMIConnector");
  }

  /**
   * @param loginParameters
   *          The Hashtable of login parameters related to the media operation
   *          to be performed
   * 
   * @return the new MCMMediaProviderAgent
   */
  public MediaProviderAgent createMediaProviderAgent(Hashtable loginParameters) {
    return new MCMMediaProviderAgent(this);
  }

  /**
   * Login the agent onto the MediaProvider. All calls that originate at the
   * Agent, going into the backend system will go through the MPAgent object
   * that has been initialized for this Agent.
   * <p>
   * 
   * A failure to log into MCM does not fail the login; the error is handed to
   * the MPAgent and the data refresher is asked to refresh this agent.
   * 
   * @param loginParameters
   *          The Hashtable of login parameters related to the media operation
   *          to be performed
   * @param mpAgent
   *          The MediaProviderAgent to log in.
   * @throws UWQException
   */
  public void login(Hashtable loginParameters, MediaProviderAgent mpAgent)
      throws UWQException {
	if (loginParameters == null) {
	  throw new IllegalArgumentException(
		  "MCMMediaProvider.login() Agent Attributes cannot be null ");
	}
	if (mpAgent == null) {
	  throw new IllegalArgumentException("MCMMediaProvider.login() MPAgent cannot be null ");
	}
	
	String agentID = mpAgent.getAgentID();
	String prefixString = "MCMMediaProvider.login() [" + agentID + "] ";

	if (trace.doTrace(39))
	  trace.write(39, prefixString + "Entering.. ");

	Vector mediaTypes = (Vector) loginParameters.get("IEU_UWQ_MEDIATYPES");

	// The agent must come from createMediaProviderAgent; any other type fails this cast before the
	// transaction starts.
	MCMMediaProviderAgent mcmMPAgent = (MCMMediaProviderAgent) mpAgent;
	UWQTransactionObject mpTransObj = new UWQTransactionObject();
	mpTransObj.start();
	
	try{
	  mcmMPAgent.login(loginParameters, mpTransObj);
	  
	  if (trace.doTrace(39))
		trace.write(39, prefixString + "logged into MCM");
	}catch(Throwable t){
	  if (trace.doTrace(33))
		trace.write(33, prefixString + "Exception logging agent into MCM");

	  trace.printStackTrace(t);
	  mcmMPAgent.handleLoginErrors(t);
	  //let the refresher retry this agent
	  m_refresher.refreshSingleAgent(mcmMPAgent, null, false);
	}	

	if (trace.doTrace(39))
	  trace.write(39, prefixString + "Leaving ");
  }

  /**
   * Checks that an agent extension is given when a telephony or web callback
   * media type is requested.
   */
  public boolean validateLogin(Hashtable loginParams, Vector missingParams) {
	String prefix = "MCMMediaProvider.validateLogin() ";
	
    if(trace.doTrace(47))
      trace.write(47, prefix + "entering");

	if(missingParams == null)
	  throw new IllegalArgumentException(prefix+"Null Parameter");

	// An empty extension counts as missing, the same as an absent one.
	String mcmAgentExten = (String) loginParams.get("IEU_UWQ_AGENT_EXTENSION");

	Vector mediaTypes = (Vector) loginParams.get("IEU_UWQ_MEDIATYPES");
	boolean agentValidation = true;
	boolean retval = true;
	Vector loginParameters = null;
	// loginParams must hold a Vector under IEU_UWQ_MEDIATYPES. Each telephony or callback type
	// adds its own event, so requesting both without an extension adds two events and returns
	// false.
	for(int index = 0; index < mediaTypes.size(); index++) {
	  agentValidation = true;
	  UUID mediaType = (UUID)mediaTypes.elementAt(index);
	  if(mediaType.equals(MediaTypeUUID.INBOUND_TELE) ||
	  	  mediaType.equals(MediaTypeUUID.WEB_CALLBACK)){
		if((mcmAgentExten == null) || (mcmAgentExten.equals(""))){
		  if(trace.doTrace(33))
			trace.write(33, prefix + "missing agent Extension!!!!!!");

		  // Each event gets a new Vector, so no two events share a list.
		  loginParameters = new Vector();

		  loginParameters.addElement("IEU_UWQ_AGENT_EXTENSION");
		  agentValidation = false;
		  retval = false;
		}
		if(!agentValidation){
		  UWQMediaType mediaTypeString = super.getMediaType(mediaType);
		  missingParams.addElement(MediaProviderUtil.getMissingParamEvent(mediaTypeString, loginParameters));
		}
	  }
	}
	if(retval)
	  if(trace.doTrace(47))
		trace.write(47, prefix + "VALIDATION PASS!!!!!!");

	return retval;
  }

  
  /**
   * @see MediaProvider.setSupportedMediaTypes
   */
  public void setSupportedMediaTypes(Vector supportedMediaTypes) {
    // The acquired email type is added to the caller's Vector in place. A null argument is
    // replaced by a new Vector first.
    if(supportedMediaTypes == null)
      supportedMediaTypes = new Vector(1);

    supportedMediaTypes.addElement(new UWQMediaType(MediaTypeUUID.ACQUIRED_EMAIL, 0L, 0));

	super.setSupportedMediaTypes(supportedMediaTypes);
  }

  /**
   * resets the Call Event object to defaults.
   */
  protected void resetEvent(){
    m_CEvent.reset();
  }

  /**
   * Looks up the MCM reference in the registry and keeps the cache in step
   * with it.
   *
   * @return the reference found in the registry, or null
   */
  protected RemoteMCM getMCMFromCache(RemoteObjectLocation remoteRefLocation){
    RemoteMCM curRefInCache = null;
	RemoteMCM remoteRefInReg = null;
    String prefixString = "MCMMediaProvider.getMCMFromCache() ";

    /*
     * Check the cache of server instances
     */
    if (remoteRefLocation != null){
      // The registry is looked up even on a cache hit, so a rebound server replaces a stale cached
      // reference.
      curRefInCache = (RemoteMCM)m_CMCMTable.get(remoteRefLocation);
	  //do rmi look up even if curRefInCache is null
	  remoteRefInReg = (RemoteMCM)MediaExtensionLoader.rmiLookup(remoteRefLocation);
    }

	if(curRefInCache != null || remoteRefInReg != null){
	  // If the registry returns null, any cached entry is left in place, but null is still
	  // returned.
	  if (curRefInCache != null && remoteRefInReg != null){
		if(!remoteRefInReg.equals(curRefInCache)){
		  if (trace.doTrace(39))
			trace.write(39, prefixString + "Invalid MCM Reference in cache.. refreshsing");
		
		  //update the hashtable 
		  m_CMCMTable.put(remoteRefLocation, remoteRefInReg);
		}else{
		  if (trace.doTrace(39))
			trace.write(39, prefixString + prefixString + "MCM Reference exists in cache.. returning");
		}
	  }else if(curRefInCache == null && remoteRefInReg != null){
		if (trace.doTrace(39))
		  trace.write(39, prefixString + "Putting new Remote Reference in Cache ");
		
		//no cache entry for this location, put the new MCM object in.
		m_CMCMTable.put(remoteRefLocation, remoteRefInReg);
	  }
	}
	// The registry reference is always returned, never the cached one.
	return remoteRefInReg;
  }

  /**
   * Returns the MCM reference of the agent's connector, connecting the agent
   * to the least loaded MCM server when its connector is missing or invalid.
   *
   * @throws UWQException if no MCM server can be found
   */
  public RemoteMCM getRemoteMCM(MCMMediaProviderAgent mpAgent, UWQTransactionObject mpTransObj)
      throws UWQException {
	RemoteMCM mcm = null;
	String agentID = mpAgent.getAgentID();
    String prefixString = "MCMMediaProvider.getRemoteMCM() [" + agentID + "] ";
	
	RemoteServerConnector mcmConnector = mpAgent.getRemoteServerConnector();
	ServerSelectorManager ssm = ServerSelectorManager.getInstance();
	UWQEvent evt = null;

	RemoteMCM remoteMCM = mpAgent.getRemoteMCM();

	// Reconnect when the agent has no connector, or when the existing one no longer accepts the
	// agent's current reference.
	if(mcmConnector == null || !mcmConnector.isValid(remoteMCM)){	  
	  // agentID must parse as a long; anything else throws NumberFormatException.
	  mcmConnector = ssm.getLeastLoadedServer(new Long(agentID).longValue(), getMediaProviderPluginInfo());
	  if(mcmConnector == null){
		if(trace.doTrace(39))
		  trace.write(39, prefixString + "RMIConnector Invalid !!!");
		
		// Throw instead of returning null when no server can be chosen.
		evt = new UWQEvent(23);
		throw new UWQException(evt);
	  }else{
		if (trace.doTrace(39)){
		  trace.write(39, prefixString + "found MCM instance to connecto to");
		  mcmConnector.getServerInstanceInfo().print();
		}

		mcm = (RemoteMCM)mcmConnector.getRemoteRef();
		// Storing the connector sends the next call down the existing-connector path.
		mpAgent.setRemoteServerConnector(mcmConnector);
		
		/*
		 * Log Action
		 */
		UWQLogger uwqLogger = UWQLogger.getInstance();
		if (uwqLogger != null){
		  uwqLogger.logServerConnectionStatus(
			  (short) 4,
			  false,
			  "IEU_UWQ_AGENT_LOG_MSG",
			  "IEU_AGENT_MP_CONNECTED_MSG",
			  MediaProviderUUID.MCM,
			  mcmConnector,
			  mpAgent.getAgentID());
		}
	  }
	}else{
	  if (trace.doTrace(39))
		trace.write(39, prefixString + "connecting to existing  connector");

	  mcm = (RemoteMCM)mcmConnector.getRemoteRef();
	}

	// A null reference is still returned, so callers must check for it.
	if(mcm == null){
	  if(trace.doTrace(35))
		trace.write(35, prefixString + "MCM Reference NULL");
	}

    return mcm;
  }

  /**
   * @param remoteRefLocation
   *
   * @return the cached MCM reference for the location, or null
   */
  public RemoteMCM getMCMEntry(RemoteObjectLocation remoteRefLocation){
    RemoteMCM mcmIntRef = null;
    try{
      // Hashtable.get throws on a null key; the catch turns that into a null return.
      mcmIntRef = (RemoteMCM)m_CMCMTable.get(remoteRefLocation);
    }catch(Exception e){
    }
    return mcmIntRef;
  }

  /**
   * Return the Data Refresher Task.
   */
  MCMDataRefresher getRefresher(){
	return m_refresher;
  }

  /**
   * Loads the telephony dependent types as defined in IEU_UWQ_MEDIA_TYPES_B.
   * TEL_REQD_FLAG.
   */
  private void loadTeleDependentTypes(){
    String prefixString = "MCMMediaProvider.loadTeleDependentTypes()";

    if(trace.doTrace(47))
      trace.write(47, prefixString + " Entering");

    DBAccess dbAccess =  UWQServerImpl.getDBAccess();
    DBConnection dbConn = dbAccess.getDBConnection(10);
    Statement stmt =  null;
    ResultSet tTypeUUIDRS = null;

    try{
      String dbString = s_teleDependentTypesSql;
      stmt = dbAccess.getConnection().createStatement();
      tTypeUUIDRS = stmt.executeQuery(dbString);

      if (tTypeUUIDRS == null){
        if (trace.doTrace(33))
        trace.write(33, prefixString + "NO telephony Dependent media types found! Check IEU_UWQ_MEDIA_TYPES_B.TELEPHONY_REQD_FLAG column");
      }else{
        String uuidString = null;
        UUID uuid = null;

	    while(tTypeUUIDRS.next()){
	      uuidString = tTypeUUIDRS.getString(1);
	      // Column 1 holds the media type UUID string for each row.
	      uuid = new UUID(uuidString);
		
	      if(trace.doTrace(47))
		    trace.write(47, prefixString + "Adding MediaType: " + MediaTypeUUID.uuidToString(uuid));
		
          m_teleDependentTypes.addElement(uuid);
	    }
      }
    }catch(Exception e){
      if (trace.doTrace(33))
        trace.write(33, prefixString + " Error loading telephony dependent media types" + e);
    }finally{
      try{
        stmt.close();
      }catch(Exception e){
      }

      // The connection is released even when the query fails.
      if (dbConn != null)
		dbConn.releaseConnection();
    }
  }
  
  
  protected Trace trace = UWQServerLauncher.getTraceObject();

  protected UWQEvent m_CEvent = new UWQEvent();
  protected Vector m_CEventData = new Vector(20);

  protected Hashtable m_CMCMTable = new Hashtable(10);
  /**
   * Package-private; other classes reach it through getRefresher().
   */
  MCMDataRefresher m_refresher = null;
  
  /**
   * UUIDs of the media types that require telephony to login. Loaded when the
   * provider is constructed.
   */
  protected Vector m_teleDependentTypes = new Vector(3);
  
  /**
   * Selects types that require telephony, leaving out any type mapped in ieu_uwq_svr_mps_mmaps for
   * svr_type_id 10001.
   */
  public static final String s_teleDependentTypesSql = "SELECT media_type_uuid "
	  + "FROM ieu_uwq_media_types_b WHERE TEL_REQD_FLAG = 'Y' "
	  + "AND media_type_id NOT IN (SELECT media_type_id FROM ieu_uwq_svr_mps_mmaps where svr_type_id = "
	  + "10001)";
}
