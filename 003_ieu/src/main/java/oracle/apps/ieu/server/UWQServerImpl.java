/*
 * Provides the server-side remote object that keeps one agent object per agent id, starts and
 * stops the server's subsystems, and sends server events to registered listeners.
 * getServerInstance hands out one shared instance. startup must run before clients connect: it
 * initializes database access, loads configuration, initializes the login and service managers,
 * then binds the network layer and registers a listener for session events. getRemoteAgent and the
 * nested NetworkEventListener share the agent table m_CAgentList and lock on
 * m_getRemoteAgentSynch, so agent creation and session sweep or destroy handling do not
 * interleave. shutdown notifies listeners, logs out the agents in the table, then flushes
 * managers, pool and utilities before stopping the message layer.
 */
package oracle.apps.ieu.server;

import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQAgentIF;
import oracle.apps.ieu.agent.UWQAgentImpl;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQException;
import oracle.apps.ieu.common.UWQLogger;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.network.AmlEvent;
import oracle.apps.ieu.network.AmlEventListener;
import oracle.apps.ieu.network.AmlException;
import oracle.apps.ieu.network.AsyncMessageLayer;
import oracle.apps.ieu.network.ConnectionInfo;
import oracle.apps.ieu.network.ResourceInfo;
import oracle.apps.ieu.network.SessionEvent;
import oracle.apps.ieu.network.SessionId;
import oracle.apps.ieu.network.UwqRemoteObject;
import oracle.apps.ieu.util.ThreadPool;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.dbAccess.DBAccess;
import oracle.apps.ieu.util.server.ServerUtilHolder;

/*****************************************************************************
 * UWQServerImpl - Main UWQServer implementation class.
 *
 * See Also:
 * <UL>	<LI>UWQAgentImpl
 * 			<LI>UWQService
 * 			<LI>UWQServerConfig
 * </UL>
 *
 ****************************************************************************/
public class UWQServerImpl extends UwqRemoteObject
									implements UWQServerIF,
														Serializable {
	public static final String RCS_ID = "$Header: UWQServerImpl.java 120.0 2005/06/02 15:47:33 devuser noship $";
	/**
	 * Evaluated during class initialization, so the version string is registered with VersionInfo
	 * under the package name as soon as the class loads.
	 */
	public static final boolean RCS_ID_RECORDED =
					VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server");

	/**********************************************************************
	 * getRemoteAgent()
	 **********************************************************************/
	public UWQAgentIF getRemoteAgent(	String agentId,
												SessionId sessionId,
												UWQServerEventListenerIF uwqselif  )
	throws IOException {

		// Returns a new agent for agentId bound to sessionId. It replaces any earlier agent whose
		// session is no longer connected or whose status is 1. A still-connected agent with any
		// other status makes the call fail with event 46. The table is changed under the lock.
		// Logging out the replaced agent, the database insert and listener registration happen
		// after the lock is released.
		Trace trace = UWQServerLauncher.trace;

		final String logPrefix = "getRemoteAgent [" + agentId + "] ";

		//Check input arguments
		if(agentId == null || sessionId == null) {
			if(trace.doTrace(Trace.LEVEL_ERROR)) {
				trace.write(Trace.LEVEL_ERROR, logPrefix + "Illegal Parameter !!");
			}
			UWQEvent onErrorEvent = new UWQEvent(10);
			throw new UWQException (onErrorEvent);
		}

		if(trace.doTrace(Trace.LEVEL_INFO)) {
			trace.write(Trace.LEVEL_INFO, logPrefix + "Entering");
		}

		UWQAgentImpl uwqAgent = null;
		UWQAgentImpl oldUwqAgent = null;

		SessionId oldSessionId = null;

		try {
			// Lookup, duplicate check and replacement must run as one step against other callers
			// and against NetworkEventListener.accept. Otherwise two logins for the same id could
			// both pass the check, or a session destroy could act on a half-replaced entry.
			synchronized(m_getRemoteAgentSynch) {

				// The do-while(false) acts as a block that break can leave; every break ends the
				// lookup and falls through to creating the new agent.
				do {
					try {
						uwqAgent = (UWQAgentImpl)m_CAgentList.get(agentId);
					} catch (Exception e) {
						if(trace.doTrace(Trace.LEVEL_ERROR)) {
							trace.write(Trace.LEVEL_ERROR, logPrefix +
										"Error looking up Agent "					+
										", Exception " + e 							+
										"\n Assuming this agent does not "		+
										"already exist!");
						}
						break;
					}

					if(uwqAgent == null) {
						break;
					}

					// Kept so the old session can be destroyed after the lock is released.
					oldSessionId = uwqAgent.getSessionID();

					if(trace.doTrace(Trace.LEVEL_TRACE)) {
						trace.write(Trace.LEVEL_TRACE, logPrefix + "checking session");
					}
					
					// An existing agent blocks the login only when its session is still connected
					// and its status is not 1. For example, a connected agent with status 0 yields
					// event 46, while a disconnected agent, or one with status 1, is taken over.
					if(	AsyncMessageLayer.checkSessionConnection(oldSessionId)
						&& uwqAgent.getStatus() != 1) {
						if(trace.doTrace(Trace.LEVEL_WARN)) {
							trace.write(Trace.LEVEL_WARN, logPrefix +
										"there is already another Agent "
										+ "using this ID");
						}
						
						// s_logger is assigned only at the end of a successful startup, so before
						// that a duplicate login is traced but not logged.
						if (s_logger != null) {
							
							s_logger.logSingleParam(
									(short) 2,
									false,
									"IEU_UWQ_AGENT_ERROR_MSG",
									"IEU_AGENT_DUPLICATE_MSG",
									"IEU_RESOURCE_ID",
									agentId);
						}
						
						UWQEvent onDuplicateAgent =
							new UWQEvent(46);

						throw new UWQException(onDuplicateAgent);
					}
					else {
						// The old agent leaves the table now but is logged out only after the lock
						// is released, which keeps the locked section short.
						oldUwqAgent = uwqAgent;
						m_CAgentList.remove(agentId);
						uwqAgent = null;
						break;
					}
				} while (false);

				try {
					// An AmlException from the agent constructor becomes a UWQException with event
					// 1, and the table keeps no entry for this id.
					uwqAgent = new UWQAgentImpl();
				} catch (AmlException aE) {
					UWQEvent uweEvent = new UWQEvent(1);
					throw new UWQException(uweEvent);
				}

				uwqAgent.setAgentID(agentId);

				uwqAgent.setSessionID(sessionId);

				// The new agent now holds the new session id, so a later sweep for the old session
				// finds a session mismatch and leaves this agent in place.
				m_CAgentList.put(agentId,uwqAgent);

			} // End synchronized (m_getRemoteAgentSynch) {

			// Does nothing when no agent was replaced, because oldUwqAgent is then null.
			logout(oldUwqAgent, oldSessionId, logPrefix, trace);

			try	{
				// If inserting the agent into the database or notifying the session count change
				// throws, the catch below takes the agent out of the table. The caller then
				// receives null rather than an exception.
				LoginManager.insertAgentIntoDB(uwqAgent);
				UWQServerLauncher.notifySessionCountChange();

				if(trace.doTrace(Trace.LEVEL_TRACE)) {
					trace.write(	Trace.LEVEL_INFO,
									logPrefix + "Adding Listeners ");
				}

				addEventListeners(uwqAgent, uwqselif);
			}
			catch (Exception e) {
				if(trace.doTrace(Trace.LEVEL_ERROR)) {
					trace.write(Trace.LEVEL_ERROR,
					logPrefix + "Error DB entry for agent");
				}

				m_CAgentList.remove(agentId);
				uwqAgent = null;
			}

			if(trace.doTrace(Trace.LEVEL_INFO)) {
				trace.write(Trace.LEVEL_INFO, logPrefix + "Returning Agent");
			}
			return uwqAgent;
		} catch (UWQException uwqE) {
			throw uwqE;
		} catch (Throwable t) {
			if(trace.doTrace(Trace.LEVEL_ERROR)) {
				trace.write(Trace.LEVEL_ERROR,
							logPrefix + " Caught Exception: " + t);
				
				trace.printStackTrace(t);
			}

			UWQEvent uweEvent = new UWQEvent(1);
			throw new UWQException(uweEvent);
		}
	}

	/**********************************************************************
	 * addEventListeners()
	 **********************************************************************/
	private void addEventListeners(UWQAgentImpl uwqAgent,
												UWQServerEventListenerIF uwqselif) {
		// With no agent or no listener, there is nothing to register.
		if(uwqAgent == null || uwqselif == null) {
			return;
		}

		// The same listener is registered on the server for broadcast events and on the agent for
		// its server, media and media provider events. A failure partway is only traced, so
		// registrations made before it stay in place.
		try {
			addServerEventListener(uwqselif);
			uwqAgent.addUWQServerEventListener(uwqselif);
			uwqAgent.addUWQMediaEventListener(uwqselif);
			uwqAgent.addMediaProviderEventListener(uwqselif);
		}
		catch (Exception e) {
			UWQServerLauncher.trace.printStackTrace(e);
		}
	}

	/**
	 * Destroys a replaced agent's old session and disposes its media provider agent; a null agent
	 * is ignored. Errors from destroying the session are swallowed so the disposal still runs. Any
	 * other error is only traced at warning level, so the caller never sees an exception.
	 */
	private void logout(	UWQAgentIF uwqAgent, SessionId sessionId,
								String logPrefix, Trace trace) {
		if(uwqAgent != null) {
			try {

				if(trace.doTrace(Trace.LEVEL_INFO)) {
					trace.write(	Trace.LEVEL_INFO,
									logPrefix + "destroying session");
				}
				try {
					AsyncMessageLayer.destroySession(sessionId);
				} catch (Exception e) {}

				if(trace.doTrace(Trace.LEVEL_INFO)) {
					trace.write(	Trace.LEVEL_INFO,
									logPrefix + "Logging out");
				}

				((UWQAgentImpl)uwqAgent).disposeMediaProviderAgent();

			} catch (Exception e) {
				if(trace.doTrace(Trace.LEVEL_WARN)) {
					trace.write(Trace.LEVEL_WARN, logPrefix
										+ "Logout Error");
					trace.printStackTrace(e);
				}
			}
		}
	}

	/**********************************************************************
	 * <ServerInterfaceMethod>
	 * addServerEventListener()
	 **********************************************************************/
	public  void addServerEventListener(UWQServerEventListenerIF uwqserverif)
	throws IOException {
		// Vector accepts duplicates, so a listener added twice receives each event twice;
		// removeServerEventListener removes only the first occurrence.
		m_CServerEventListeners.addElement(uwqserverif);
	}

	/**********************************************************************
	 * <ServerInterfaceMethod>
	 * removeServerEventListener()
	 **********************************************************************/
	public  void removeServerEventListener(UWQServerEventListenerIF uwqserverif)
	throws IOException {
		m_CServerEventListeners.removeElement(uwqserverif);
	}

	/**********************************************************************
	 * deliverServerEvent()
	 **********************************************************************/
	public void deliverServerEvent(final UWQEvent event)
	{
		Trace trace = UWQServerLauncher.trace;
		final String logPrefix = "deliverServerEvent() ";

		UWQServerEventListenerIF temp = null;

		// Locking the Vector blocks concurrent adds and removes during delivery, because those
		// Vector methods lock the same monitor. Listeners are called in order on the caller's
		// thread. An exception from one listener is traced and does not stop delivery to the rest.
		synchronized(m_CServerEventListeners) {

			for(int index = 0;
				 index<m_CServerEventListeners.size();
				 index++) {
				try	{
					temp = (UWQServerEventListenerIF)m_CServerEventListeners.elementAt(index);
					temp.receiveServerEvent(event);
				}
				catch(Exception e)
				{
					if(trace.doTrace(Trace.LEVEL_ERROR)) {
						UWQServerLauncher.trace.write(Trace.LEVEL_ERROR, "Could not deliver UWQServer Event " + e.toString());
					}
				}
			}
		}
	}

	/**********************************************************************
	 * getServerInstance()
	 **********************************************************************/
	static public synchronized UWQServerImpl getServerInstance() {

		// Lazy creation under the class lock. If the constructor throws, the exception is
		// swallowed and null is returned, and the next call tries again.
		if(s_CServerInstance == null) {
			try	{
				s_CServerInstance = new UWQServerImpl();
			}
			catch (Exception e) {}
		}
		return s_CServerInstance;
	}

	/**********************************************************************
	 * UWQServerImpl()
	 **********************************************************************/
	protected UWQServerImpl() throws AmlException {

		Trace trace = UWQServerLauncher.trace;
		final String logPrefix = "UWQServerImpl<init> ";
	
		if(trace.doTrace(Trace.LEVEL_TRACE)) {
			trace.write(Trace.LEVEL_TRACE, logPrefix + "Entering");
		}

		// The thread pool and DBAccess are stored in static fields even though they are assigned
		// here in the constructor. The login manager, service manager and DBAccess receive their
		// initialize calls only later, in startup.
		s_CPool = ThreadPool.getThreadPool(UWQServerConfig.MIN_NUM_POOL_THREADS,
					                            UWQServerConfig.MAX_NUM_POOL_THREADS);
		m_CServiceManager = ServiceManager.getInstance();
		m_CLoginManager = LoginManager.getInstance();

		s_CDBAccess = ServerUtilHolder.getDBAccess();
	}

	/*************************************************************************
	 * startup()
	 *************************************************************************/
	public void startup() throws Exception	{

		Trace trace = UWQServerLauncher.trace;
		final String logPrefix = "startup() ";

		// Created first so that the failure handler below can update the server status even when
		// the database step fails.
		m_stats = new UWQServerStats();

		if(trace.doTrace(Trace.LEVEL_INFO)) {
			trace.write(	Trace.LEVEL_INFO,
							logPrefix + "Starting [" + UWQServerConfig.SERVER_NAME + "]");
		}

		try {

			// With USE_AOLJ set, the DBC file is opened and closed at once. The only effect is an
			// exception from FileReader if the file cannot be opened.
			if(UWQServerConfig.USE_AOLJ) {
				FileReader dbcFileReader = new FileReader(UWQServerConfig.DBC_FILE_PATH);
				dbcFileReader.close();
			}

			// The high-priority share must be set before initialize.
			s_CDBAccess.setHighPriorityPercentage(UWQServerConfig.POOL_HIGH_PRIORITY_PERCENTAGE);
			s_CDBAccess.initialize();

			if(trace.doTrace(Trace.LEVEL_TRACE)) {
				trace.write(	Trace.LEVEL_TRACE,
								logPrefix + "Initializing Database [OK]");
			}

			m_stats.updateServerStatus();


			try	{
				// An interrupt while loading is ignored and startup continues. An
				// IllegalStateException is traced as the server's entry missing from the database,
				// then rethrown to the failure handler below.
				UWQServerConfig.loadServerConfiguration();
			} catch (InterruptedException iE) {} catch (java.lang.IllegalStateException stateException) {
				if(trace.doTrace(Trace.LEVEL_ERROR)) {
					trace.write(	Trace.LEVEL_ERROR,
									logPrefix + "Entry for [" + UWQServerConfig.SERVER_NAME + "] not found in DB");
				}
				throw stateException;
			}			

			if(trace.doTrace(Trace.LEVEL_INFO)) {
				trace.write(	Trace.LEVEL_INFO,
								logPrefix + "Loading Server Configuration [OK]");
			}

			m_CLoginManager.initialize();
			if(trace.doTrace(Trace.LEVEL_INFO)) {
				trace.write(	Trace.LEVEL_INFO,
								logPrefix + "Initializing Login Manager [OK]");
			}

			// Retries service manager initialization until it stops throwing
			// IllegalStateException, sleeping TIMEOUT_WAIT_TIME between tries. There is no retry
			// limit, so startup waits here until initialization succeeds or a different exception
			// escapes.
			while(true) {
				try {
					m_CServiceManager.initialize(this);
					break;
				} catch (java.lang.IllegalStateException stateException) {
					if(trace.doTrace(Trace.LEVEL_WARN)) {
						trace.write(Trace.LEVEL_WARN, logPrefix +
									stateException.toString());
					}

					Thread.sleep(UWQServerConfig.TIMEOUT_WAIT_TIME);

				}
			}

			if(trace.doTrace(Trace.LEVEL_INFO)) {
				trace.write(	Trace.LEVEL_INFO,
								logPrefix + "Initializing Service Manager [OK]");
			}

			// The network layer is bound only after the database, configuration and both managers
			// have been initialized.
			initializeNetworkLayer();

			if(trace.doTrace(Trace.LEVEL_INFO)) {
				trace.write(	Trace.LEVEL_INFO,
								logPrefix + "Initializing Network Layer [OK]");
			}
		}
		catch (Exception exception) {

			if(trace.doTrace(Trace.LEVEL_ERROR)) {
				trace.write(	Trace.LEVEL_ERROR,
								logPrefix + "[" + UWQServerConfig.SERVER_NAME + "] Could not initialize Server");
			}
			// On any failure the launcher state is set to 1 and the status is written before
			// rethrowing; s_logger and m_bInitialized keep their earlier values.
			UWQServerLauncher.setCurrentState(1);
			m_stats.updateServerStatus();
			throw exception;
		}

		s_logger = UWQLogger.getInstance();
		if (s_logger != null) {
			s_logger.logSingleParam(
				(short) 4, 
				false,
				"IEU_UWQ_SVR_LOG_MSG", 
				"IEU_UWQ_SVR_UP_MSG",
				"IEU_SERVER_NAME",
				UWQServerConfig.SERVER_NAME);			
		}
		
		if(trace.doTrace(Trace.LEVEL_INFO)) {			
			trace.write(Trace.LEVEL_INFO,					
							logPrefix + "[" + UWQServerConfig.SERVER_NAME + "] SERVER UP AND RUNNING");
		}

		m_bInitialized = true;
	}

	/*************************************************************************
	 * shutdown()
	 *************************************************************************/
	public void shutdown(long waitTime, boolean updateStatus)
	{
		Trace trace = UWQServerLauncher.trace;
		final String logPrefix = "shutdown() ";

		if(trace.doTrace(Trace.LEVEL_INFO)) {
			trace.write(	Trace.LEVEL_INFO,
							logPrefix + "Shutting Down UWQ Server [" + UWQServerConfig.SERVER_NAME + "]");
		}

		// m_stats is null until startup has run, so the first status update is skipped in that
		// case.
		if(updateStatus && m_stats != null) {
			m_stats.updateServerStatus();
		}

		// Send a Shutdown Message to these listeners.
		UWQEvent event = new UWQEvent(12);
		// Listeners receive event 12 before any agent is logged out.
		deliverServerEvent(event);

		for(int i = 0; i < m_CAgentList.size(); i++) {

			Enumeration e = m_CAgentList.keys();

			while(e.hasMoreElements()) {

				String key = (String)e.nextElement();

				UWQAgentImpl temp = (UWQAgentImpl)m_CAgentList.get(key);

				try	{
					// Each agent is removed from the table before its logout. Exceptions from
					// logout are ignored so the remaining agents are still processed.
					m_CAgentList.remove(key);
					temp.logout();
				}
				catch (Exception exception) {}
			}
		}

		// Order: the login manager, service manager, thread pool and utilities are flushed in
		// turn, and the message layer is shut down last.
		m_CLoginManager.flush();

		if(trace.doTrace(Trace.LEVEL_INFO)) {
			trace.write(	Trace.LEVEL_INFO,
							logPrefix + "Flushing Login Manager [OK]");
		}

		m_CServiceManager.flush();

		if(trace.doTrace(Trace.LEVEL_INFO)) {
			trace.write(	Trace.LEVEL_INFO,
							logPrefix + "Flushing Service Manager [OK]");
		}

		s_CPool.flush();

		if(trace.doTrace(Trace.LEVEL_INFO)) {
			trace.write(	Trace.LEVEL_INFO,
							logPrefix + "Flushing Thread Pool [OK]");
		}

		if(updateStatus) {
			UWQServerLauncher.setCurrentState(1);
			m_stats.updateServerStatus();

			if(trace.doTrace(Trace.LEVEL_TRACE)) {
				trace.write(	Trace.LEVEL_TRACE,
								logPrefix + "Server Status Update [OK]");
			}
		}

		if (s_logger != null) {
			s_logger.logSingleParam(
				(short) 4, 
				false,
				"IEU_UWQ_SVR_LOG_MSG", 
				"IEU_UWQ_SVR_DOWN_MSG",
				"IEU_SERVER_NAME",
				UWQServerConfig.SERVER_NAME);			
		}
		
		ServerUtilHolder.flush();        
        
		if(trace.doTrace(Trace.LEVEL_INFO)) {
            trace.write(
                Trace.LEVEL_INFO,
                logPrefix + "Flushing Utilities [OK]");
        }

        AsyncMessageLayer.shutdownAml();
	}

	/*************************************************************************
	 * shutdown()
	 *************************************************************************/
	public void shutdown(long waitTime) {
		// Delegates with updateStatus set to true.
		shutdown(waitTime, true);
	}

	/*************************************************************************
	 * initializeNetworkLayer()
	 *************************************************************************/
	public void initializeNetworkLayer() throws Exception	{

		ConnectionInfo cInfo = null;

		Trace trace = UWQServerLauncher.trace;
		final String logPrefix = "initializeNetworkLayer() ";

		// A null or empty address aborts with UnknownHostException before any network state is
		// configured.
		if(UWQServerConfig.s_networkAddress == null || (UWQServerConfig.s_networkAddress).equals("")) {
			throw new UnknownHostException("Cannot find Address to bind UWQ Server " + UWQServerConfig.s_networkAddress);
		}

		if(trace.doTrace(Trace.LEVEL_TRACE)) {
			trace.write(	Trace.LEVEL_TRACE,
							logPrefix + " The Network Address is " + UWQServerConfig.s_networkAddress);
		}

		// java.rmi.server.hostname is the standard RMI property that sets the host name placed in
		// exported remote references; here it gets the same address the server binds to.
		System.getProperties().put("java.rmi.server.hostname", UWQServerConfig.s_networkAddress);

		// The message layer is configured before initServer uses it.
		AsyncMessageLayer.configureAML(	UWQServerConfig.NETWORK_USER_NUMBER,
												UWQServerConfig.NETWORK_OBJECT_NUMBER,
												UWQServerConfig.NETWORK_TRACE_FILE,
												UWQServerConfig.NETWORK_TRACE_LEVEL,
												UWQServerConfig.NETWORK_TRACE		);
		cInfo = new ConnectionInfo(	UWQServerConfig.s_networkAddress, 
											UWQServerConfig.SERVER_PORT,
											UWQServerConfig.NETWORK_PROTOCOL,
											UWQServerConfig.SESSION_TIMEOUT,
											UWQServerConfig.SESSION_CLOSE_DELAY);

		try {
			AsyncMessageLayer.initServer(this, cInfo);
			AsyncMessageLayer.registerListener(new NetworkEventListener());

			// SERVER_PORT is overwritten with the port cInfo reports after initServer, so the
			// protocol map and the printed parameters use that value.
			UWQServerConfig.SERVER_PORT = cInfo.getServerPort();

			UWQServerConfig.initializeProtocolMap();

			UWQServerConfig.printServerParams();

		} catch (IOException ioE) {
			if (s_logger != null) {
				s_logger.logSingleParam(
					(short) 2, 
					false,
					"IEU_UWQ_SVR_ERROR_MSG", 
					"IEU_UWQ_NETWORK_ERROR_MSG",
					"IEU_SERVER_NAME",
					UWQServerConfig.SERVER_NAME);			
			}
			throw ioE;
		}	
	}

	public ServiceManager getServiceManager() {
		return m_CServiceManager;
	}

	public LoginManager getLoginManager() {
		return m_CLoginManager;
	}

	/**
	 * Returns the live table itself, so callers share its contents with getRemoteAgent, shutdown
	 * and the session listener.
	 */
	public Hashtable getAgentList() {
		return m_CAgentList;
	}

	public static DBAccess getDBAccess() {
		return s_CDBAccess;
	}

	public static ThreadPool getThreadPool() {
		return s_CPool;
	}

	/*************************************************************************
	 * members
	 *************************************************************************/
	
	public static UWQLogger s_logger = null;
	protected static DBAccess s_CDBAccess = null;
	static ThreadPool s_CPool = null;
	
	/**
	 * Maps each agent id string to its UWQAgentImpl; Hashtable locks each individual call, but
	 * multi-step checks use m_getRemoteAgentSynch.
	 */
	protected Hashtable m_CAgentList = new Hashtable();

	protected static UWQServerImpl s_CServerInstance = null;

	protected ServiceManager m_CServiceManager = null;
	protected LoginManager m_CLoginManager = null;

	/**
	 * Set to true only at the end of a successful startup.
	 */
	protected boolean m_bInitialized = false;
	protected boolean m_bInitializationTimedOut = false;

	protected Vector m_CServerEventListeners = new Vector(3);

	// This object is used for ensuring a synchronized call to the
	// getRemoteAgent() method and the handling of session destroy events.
	protected Object m_getRemoteAgentSynch = new Object();

	/**
	 * NetworkEventListener
	 *
	 */
	class NetworkEventListener implements AmlEventListener {

		/**
		 * Returned by getEventType to the message layer. The no-argument constructor, used by
		 * initializeNetworkLayer, keeps the default of 15.
		 */
		int m_iTypes = 15;

		public NetworkEventListener(int iEventType) {
			super();
			m_iTypes = iEventType;
		}
		public NetworkEventListener() {
			this(15);
		}

		public void accept(AmlEvent event) {

			Trace trace = UWQServerLauncher.trace;
			final String logPrefix = "accept() ";

			// Only session events whose resource key is 4 or 13 are handled; all other events are
			// ignored.
			if(event instanceof SessionEvent) {

				SessionEvent    sessionEvent = (SessionEvent) event;

				ResourceInfo resInfo = sessionEvent.getResourceInfo();

				if(resInfo.getKey() == 4 ||
					resInfo.getKey() == 13) {

					SessionId   sessId  = sessionEvent.getSessionId();
					// The session's remote id is the same key that getRemoteAgent used for
					// m_CAgentList.
					String    	agentId = sessId.getRemoteId();

					try {

						if(trace.doTrace(Trace.LEVEL_INFO)) {
							trace.write(	Trace.LEVEL_INFO,
											logPrefix + "Received Sweep/Destroy Event for agent: " + agentId);
						}

						// To avoid clashes between the processing of
						// this event and a concurrent call to
						// getRemoteAgent(), we synchronize on the same
						// object (m_getRemoteAgentSynch) that is used
						// during Agent creation.

						UWQAgentImpl uwqAgent = null;
						boolean destroyReq = false;
						synchronized(m_getRemoteAgentSynch) {
							do {
								uwqAgent = (UWQAgentImpl)m_CAgentList.get(agentId);
								if(uwqAgent == null) {
									if(trace.doTrace(Trace.LEVEL_WARN)) {
										trace.write(	Trace.LEVEL_WARN,
														logPrefix + "Could Not Find agent " + agentId);
									}
								}
								// Only destroy the agent if the failed
								// session is the one that is currently
								// used by the agent.
								SessionId ssId = uwqAgent.getSessionID();
								// The agent is disposed only when the event's session matches the
								// agent's current one. An event for a session that getRemoteAgent
								// has since replaced is therefore reported as stale, and the new
								// agent is left alone.
								if(sessId.equals(ssId)) {
									destroyReq = true;
								}
								break;
							} while (false);
						}
						
						// Destroy agent outside the scope of
						// synchronization.
						if(destroyReq) {
							// dispose runs outside the lock, so a slow disposal does not hold up
							// concurrent getRemoteAgent calls.
							uwqAgent.dispose();

							if(trace.doTrace(Trace.LEVEL_INFO)) {
								trace.write(	Trace.LEVEL_INFO,
												logPrefix + "Agent: " + agentId + " destroyed");
							}
						}
						else {
							if(trace.doTrace(Trace.LEVEL_WARN)) {
								trace.write(	Trace.LEVEL_WARN,
												logPrefix + "Agent: " + agentId + " stale reference");
							}
						}
					} catch (Exception getRemoteAgentError) {

						if(trace.doTrace(Trace.LEVEL_WARN)) {
							trace.write(	Trace.LEVEL_WARN,
											logPrefix + "Agent: " + agentId + " already destroyed ");
						}
					}
				}
			}

		}

		public int getEventType() {
			return m_iTypes;
		}

	}

	/**
	 * Server statistics.
	 */
	protected UWQServerStats m_stats = null;

	/**
	 * Returns null until startup has run.
	 */
	public UWQServerStats getServerStats() {
		return m_stats;
	}

	protected void finalize() {
		// Flushes the static shared pool when this instance is finalized.
		s_CPool.flush();
	}
}
