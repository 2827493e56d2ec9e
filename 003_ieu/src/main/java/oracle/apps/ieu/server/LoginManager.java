/*
 * Handles agent logins on the server through one shared instance. login first sends the agent a
 * login event that carries this server's connect details. If blending is configured, it then logs
 * the agent into blending. For each registered media provider that supports the requested media
 * types, it validates the login parameters and queues a LoginThread on the server thread pool to
 * create or reuse the provider's agent and log it in. Validation errors from all providers are
 * gathered and sent back to the agent. Static helpers run stored procedures that bind or clear the
 * agent's server rows, and keep ServerSelectorManager's bindings in step with them.
 */
package oracle.apps.ieu.server;

import java.io.IOException;
import java.sql.CallableStatement;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQAgentImpl;
import oracle.apps.ieu.common.LoginEvent;
import oracle.apps.ieu.common.MediaProviderUUID;
import oracle.apps.ieu.common.RemoteServerConnectEvent;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQException;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProvider;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProviderAgent;
import oracle.apps.ieu.server.mediaExtensionLayer.ServerSelectorManager;
import oracle.apps.ieu.util.ThreadPool;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.dbAccess.DBConnection;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleResultSet;

/**
 * This class is responsible for processing the login
 * events of the agents performed at the server. The
 * process involves validating the login paramters and
 * any further local processing to allow the agent details
 * to be available for media providers.
 */
public class LoginManager {

    public static final String RCS_ID = "$Header: LoginManager.java 120.2 2007/12/07 07:28:48 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
                   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server");

    /**
     * Created lazily; being synchronized means concurrent first calls still get a single instance.
     */
    public static synchronized LoginManager getInstance() {
      if(s_instance == null)
        s_instance = new LoginManager();

        return s_instance;
  }

  /**
   * Stores the ServiceManager instance and sets the initialized flag; login itself fetches
   * ServiceManager.getInstance() directly.
   */
  public void initialize() {
     m_serviceManager = ServiceManager.getInstance();
     m_initialized = true;
  }

  protected LoginManager() {
     Trace trace = UWQServerLauncher.trace;
     if(trace.doTrace(Trace.LEVEL_TRACE))
         trace.write(Trace.LEVEL_TRACE, "LoginManager<init>");
  }

  /**
   * The agent login event gets routed to the Login Manager which processes the
   * login. The processing involves sending the login parameters to the individual
   * plugins and let the plugins validate the login and point to the processing "module"
   * of the plugin.
   *
   * @param loginParams <code>Hashtable</code> that contains the login parameters.
   * @param uwqAgent Agent implementation object of the agent logging in.
   */
  public void login(Hashtable loginParams, UWQAgentImpl uwqAgent) throws IOException {
    // The agent gets this event before any provider is checked, so it learns the server connection
    // even if every provider later rejects the login.
    LoginEvent loginEvent = new LoginEvent(true, 2);
    Vector errors         = new Vector();

    String szAgentID      = uwqAgent.getAgentID();
    Trace trace = UWQServerLauncher.trace;
    String threadName = "LoginManager.login() [" + szAgentID + "]";
    if(trace.doTrace(Trace.LEVEL_INFO))
      trace.write(Trace.LEVEL_INFO, threadName + "Entering..");
   try {
      // The list is passed unchanged to each provider's areMediaTypesSupported, so a missing key
      // reaches providers as null.
      Vector mediaTypesVector = (Vector)loginParams.get("IEU_UWQ_MEDIATYPES");

       Vector providers        = ServiceManager.getInstance().getMediaProviders();
       int iValidProviders = 1;
       loginEvent.setEventCode(2);
       RemoteServerConnectEvent rsEvent =
       new RemoteServerConnectEvent( true,
              UWQServerConfig.SERVER_NAME,
              MediaProviderUUID.UWQ,
              UWQServerConfig.SERVER_HOST,
              UWQServerConfig.SERVER_PORT);
       loginEvent.setConnectEvent(rsEvent);
       // A failure to deliver the event to the agent is ignored, so provider logins still go
       // ahead.
       try {
         uwqAgent.receiveServerEvent(loginEvent);
       }  catch(Exception e) {}
       // A blending login failure is only traced; provider processing continues.
       if(UWQServerConfig.USE_INTERACTION_BLENDING) {
         try{
         ServiceManager.getInstance().getBlendingConnector().getAgentManager().loginSingleAgent(uwqAgent);
       }
       catch(Exception e){
         trace.printStackTrace(e);
         }
      }
      ThreadPool thrPool = UWQServerImpl.getThreadPool();
      // Providers are visited in the order ServiceManager holds them; a provider is used only when
      // areMediaTypesSupported returns non-null.
      for (int i = 0; i < providers.size(); i++) {
         MediaProvider provider = (MediaProvider)providers.elementAt(i);
         if(provider.areMediaTypesSupported(mediaTypesVector) != null) {
           String szProviderName = provider.getMediaProviderPluginInfo().getName();
           boolean bValidLogin = false;
           if(trace.doTrace(Trace.LEVEL_TRACE))
            trace.write(Trace.LEVEL_TRACE, threadName + "Validating Agent for " + szProviderName);
           try {
             // The same errors vector is shared by every provider, and each can append to it. An
             // exception here skips only this provider.
             bValidLogin = provider.validateLogin(loginParams, errors);

           }
           catch(Exception e) {
             if(trace.doTrace(Trace.LEVEL_ERROR)) {
               trace.write(Trace.LEVEL_ERROR, threadName + "Exception in validateLogin() for " + szProviderName);
               trace.printStackTrace(e);
             }
             continue;
           }
           if(bValidLogin) {
             if(trace.doTrace(Trace.LEVEL_TRACE))
               trace.write(Trace.LEVEL_TRACE, threadName + "Parameter Validation passed");

             MediaProvider thisProvider = (MediaProvider)providers.elementAt(i);
           // An existing agent from an earlier login is handed to LoginThread for reuse; null
           // makes the thread create a new one.
           MediaProviderAgent previousMediaProviderAgent = thisProvider.getMediaProviderAgent(szAgentID);
       if (previousMediaProviderAgent != null)  {
         if(trace.doTrace(Trace.LEVEL_INFO))
      trace.write(Trace.LEVEL_INFO, threadName + "Reference already present in provider" + szProviderName);

      }
       else
       if(trace.doTrace(Trace.LEVEL_INFO))
      trace.write(Trace.LEVEL_INFO, threadName + "Will create  New MPAgent for " + szProviderName);

             LoginThread ptr = new LoginThread(thisProvider, uwqAgent, loginParams, previousMediaProviderAgent);

             // Queued work runs asynchronously, so login returns before providers finish.
             // LoginThread reports its own UWQException failures to the agent.
             thrPool.addRunnable(ptr, false);

          }
        }
      }
    // Errors are forwarded even when other providers validated successfully, one
    // receiveServerError call per collected event.
    if(errors.size() > 0) {
      if(trace.doTrace(Trace.LEVEL_ERROR))
        trace.write(Trace.LEVEL_ERROR, threadName + "Parameter Validation failed ");

      for(int i = 0; i < errors.size(); i++) {
            UWQEvent error = (UWQEvent)errors.elementAt(i);
            uwqAgent.receiveServerError(error);
      }
    }
   }
   catch(UWQException uwqe) {

     if(trace.doTrace(Trace.LEVEL_ERROR)) {
      trace.write(Trace.LEVEL_ERROR, threadName + "caught UWQException");
      trace.printStackTrace(uwqe);
     }
     // A UWQException is rethrown unchanged; any other exception is replaced by a new UWQException
     // built from UWQEvent(1), and the original cause is kept only in the trace.
     throw uwqe;
   }
   catch(Exception e) {
     if(trace.doTrace(Trace.LEVEL_ERROR)){
        trace.write(Trace.LEVEL_ERROR, threadName + "Unknown Exception ");
        trace.printStackTrace(e);
     }
     throw new UWQException(new UWQEvent(1));
   }
 } // end of login

 /**
  * Adds the agent into the database sceheme
  */
  protected static void insertAgentIntoDB(UWQAgentImpl agent) throws Exception {
    // Each helper takes a connection from getDBConnection(1) and releases it in its finally block.
    DBConnection con = UWQServerImpl.getDBAccess().getDBConnection(1);
    // The agent ID string is parsed as a decimal long.
    long lAgentID    = new Long(agent.getAgentID()).longValue();
    Trace trace = UWQServerLauncher.trace;
    CallableStatement declStmt = null;
    int active_agents = UWQServerImpl.getServerInstance().getAgentList().size();
    int  agent_factor  = 2;
 // Load is active agents times (1 + agent_factor), i.e. three times the count: 10 active agents
 // give 30.
 int  server_load  =  (active_agents) + (active_agents * agent_factor);
    OracleResultSet rs = null;
    try {
      declStmt = con.getConnection().prepareCall(s_agentInsertStr);
      declStmt.setLong(1, lAgentID);
      declStmt.setLong(2, UWQServerConfig.s_lServerID);
      declStmt.setLong(3, (long)server_load);
      declStmt.setLong(4, (long)active_agents);
      // Parameter 5 returns a cursor of rows with SERVER_ID, read after the call runs.
      declStmt.registerOutParameter(5, oracle.jdbc.driver.OracleTypes.CURSOR);
      declStmt.executeUpdate();
      rs = (OracleResultSet)((OracleCallableStatement)declStmt).getCursor(5);
      ServerSelectorManager ssm = ServerSelectorManager.getInstance();
      while(rs.next()) {
        // Each returned server ID is recorded as a binding for this agent, so the selector manager
        // mirrors what the procedure reports.
        ssm.addAgentBinding(lAgentID, rs.getLong("SERVER_ID"));
  }
     }

    catch(Exception e) {
      if(trace.doTrace(Trace.LEVEL_ERROR)) {
        String threadName = "insertAgentIntoDB() [" + lAgentID + "] ";
        trace.write(Trace.LEVEL_ERROR, threadName + "Error inserting agent in DB:" + e);
      }
      // Unlike bindAgent and clearAgentFromDB, this helper rethrows, so callers see insert
      // failures.
      throw e;
  }
    finally {
             try {
        // Close failures are ignored, including when rs or declStmt was never assigned because an
        // earlier step threw.
        rs.close();
      } catch(Exception ex) {}

      try {
        declStmt.close();
      } catch(Exception e) {}

      if(con != null) con.releaseConnection();
    }
}

  /**
  * Binds the agent to the given server instance in the database.
  */
  public static void bindAgent(long agentID, long instanceID) {
    // Errors are only traced, not thrown, so the caller cannot tell whether the binding was
    // stored.
    DBConnection con = UWQServerImpl.getDBAccess().getDBConnection(1);
    Trace trace = UWQServerLauncher.trace;
    CallableStatement declStmt = null;
    try {
      declStmt = con.getConnection().prepareCall(s_agentBindStr);
      declStmt.setLong(1, agentID);
      declStmt.setLong(2,instanceID);
         declStmt.executeUpdate();
      }
    catch(Exception e) {
      if(trace.doTrace(Trace.LEVEL_ERROR)) {
        String threadName = "bindAgent() [" + agentID + "] ";
        trace.write(Trace.LEVEL_ERROR, threadName + "Error inserting agent in DB:" + e);
      }
    }
    finally {
             try {
              declStmt.close();
            } catch(Exception e) {}

            if(con != null) con.releaseConnection();
    }

  }

  /**
   * Clears the agent reference from the single router tables
   */
  public static void clearAgentFromDB(UWQAgentImpl agent) {
    DBConnection con = UWQServerImpl.getDBAccess().getDBConnection(1);
    long lAgentID    = new Long(agent.getAgentID()).longValue();
    Trace trace = UWQServerLauncher.trace;
    int active_agents = UWQServerImpl.getServerInstance().getAgentList().size();
    int  agent_factor  = 2;
 // Uses the same load formula as insertAgentIntoDB, based on the current size of the agent list.
 int  server_load  =  (active_agents) + (active_agents * agent_factor);
    // In-memory bindings are removed before the database call, so they are gone even if the
    // procedure then fails.
    ServerSelectorManager.getInstance().removeAllAgentBindings(lAgentID);
    CallableStatement declStmt = null;
    try {
      declStmt = con.getConnection().prepareCall(s_agentRemoveStr);
      declStmt.setLong(1, lAgentID);
         declStmt.setLong(2,UWQServerConfig.s_lServerID);
      declStmt.setLong(3, (long)server_load);
      declStmt.setLong(4, (long)active_agents);
      declStmt.executeUpdate();
    }
    catch(Exception e) {
      if(trace.doTrace(Trace.LEVEL_ERROR)) {
        String threadName = "clearAgentFromDB() [" + lAgentID + "] ";
        trace.write(Trace.LEVEL_ERROR, threadName + "Error removing agent from DB :" + e);
      }
        }
    finally {
      try {
        declStmt.close();
      } catch(Exception e) {}

      if(con != null) con.releaseConnection();
    }
  }

  /**
   * Has no body; there is nothing for it to release.
   */
  public void flush() {

  }

  protected boolean m_initialized = false;
  protected ServiceManager m_serviceManager = null;

  protected static LoginManager s_instance = null;
  /**
   * Parameters are agent ID, then instance ID.
   */
  protected static final String s_agentBindStr   = "BEGIN IEU_PVT.BIND_AGENT( :1, :2 ); END;";
  /**
   * Parameters are agent ID, server ID, server load, active agent count, then an output cursor.
   */
  protected static final String s_agentInsertStr = "BEGIN IEU_PVT.BIND_AGENT_AND_UPDATE_LOAD( :1, :2, :3, :4, :5 ); END;";
  /**
   * Parameters are agent ID, server ID, server load, then active agent count.
   */
  protected static final String s_agentRemoveStr = "BEGIN IEU_PVT.CLEAR_ALL_AGENT_BINDINGS( :1, :2 , :3, :4 ); END;";
}
