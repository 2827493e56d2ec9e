package oracle.apps.fnd.wf.bes.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.apps.fnd.wf.bes.SubscriptionInterface;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheLoader;
import oracle.apps.jtf.cache.CacheManager;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/**
 * Represents a Cache Loader class and provides optional functionality
 * to retrieve an agent instance.
 * From Java Event classes this should be used only via getAgent() call.
 * </P> 
 * @see        SystemLoader
 **/
public class AgentLoader extends CacheLoader implements SubscriptionInterface {

    public static final String RCS_ID =
        "$Header: AgentLoader.java 120.2 2008/12/02 11:09:37 builduser2 noship $";
        
public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");


    private static final String CLASS_PREFIX = AgentLoader.class.getName() + ".";

    // Cache component id and application id
    private static final String WF_COMPONENT_ID      = "FND_BES_AGENT_CACHE";
    private static final String WF_APPLICATION_ID    = "FND";

    // SQL Statements
    
    // Query for the agent GUID, system name, queue name and queue handler
    private static final String SELECT_STMT = 
        "SELECT a.guid, s.name , a.queue_name, " +
        "  DECODE(a.QUEUE_HANDLER, NULL, DECODE(a.JAVA_QUEUE_HANDLER, " +
        "NULL, NULL,    'java://' || a.JAVA_QUEUE_HANDLER), a.QUEUE_HANDLER " + 
        ") FROM wf_agents a, wf_systems s WHERE a.name = :1   AND a.system_guid = s.guid  AND s.name = :2 ";
                               
    // Status of the invalidation event
    private static final String IS_CACHING_ENABLED_STMT =
       "SELECT count(*) FROM wf_event_subscriptions WHERE customization_level = 'L' " +
			"  AND status = 'ENABLED' " +
			"  AND source_type = 'LOCAL' " +
			"  AND system_guid = wf_core.translate('WF_SYSTEM_GUID') " +
			"  AND java_rule_func = 'oracle.apps.fnd.wf.bes.server.AgentLoader' " +
			"  AND event_filter_guid in ( " + 
			"    SELECT guid " + 
			"    FROM wf_events " +  
			"    WHERE name = 'oracle.apps.wf.event.agent.invalidate.group' " +  
			"  )";

    // Events on which invalidate cache
    private static final String VALID_EVENTS = "oracle.apps.wf.event.agent.create,"                                         +
                                               "oracle.apps.wf.event.agent.delete,"                                         +
                                               "oracle.apps.wf.event.agent.update"
                                               ;                                                    

    // Field Separator to parse key to get agent and system name
    private static final String FIELD_SEPARATOR=";";

    // Context handed to load() while a cached lookup is in progress
    private static WorkflowContext WC = null;

    // Flags indicating whether or not to use caching
    private static boolean useCaching = false;

    // Set if the caching parameters have been loaded (see the init(...) method)
    private static boolean isInitialized = false;

    private static AgentLoader instance = null;

    /**
     * Gets an AgentEO instance for the specified name. 
     * This method assumes that the specified system name is the local system name
     * @param ctx the workflow context
     * @param agentName the agent name
     * @return an EO for the specified agent name
     * @exception BusinessEventException 
     **/
    public static AgentEO getAgent(WorkflowContext ctx, String agentName) throws BusinessEventException {
        return getAgent(ctx, agentName, SystemLoader.getLocalSystem(ctx).getSystemName());
    }

    /**
     * Gets an AgentEO instance for the specified name & system.
     * @param ctx the workflow context
     * @param agentName the agent name
     * @param sysName the system name
     * @return an EO for the specified agent name
     * @exception BusinessEventException 
     **/
    public static synchronized AgentEO getAgent(WorkflowContext ctx, String agentName, String sysName) throws BusinessEventException {
        AgentEO agent = null;
        
        init(ctx);
        try {
            if(!useCaching) {
                agent = instance.loadAgent(ctx, agentName, sysName);
            } else{
                try {
                    // The context must be in WC before CacheManager.get, because a cache miss
                    // calls load(), which reads it.
                    WC = ctx;
                    ctx.getLog().write(CLASS_PREFIX+"getAgent", "retrieving agent "+agentName+", for system "+sysName, Log.STATEMENT);
                    String key = agentName+FIELD_SEPARATOR+sysName;
                    agent = (AgentEO)CacheManager.get(WF_COMPONENT_ID, WF_APPLICATION_ID, key);                        
                } catch (FrameworkException jtfe) {
                    ctx.getLog().write(CLASS_PREFIX+"getAgent", "Caching disabled due to JTF exception: "+jtfe.toString(), Log.UNEXPECTED);
                    // Once turned off here, caching stays off for the life of the class. The
                    // recursive call then takes the direct path and cannot recurse again, and the
                    // class lock is reentrant.
                    useCaching = false;
                    return getAgent(ctx, agentName, sysName);
                } 
            }
        } catch (Exception ex) {
            // Every failure, including BusinessEventException from loadAgent, is re-thrown as a
            // new BusinessEventException built from its toString text.
            ctx.getLog().write(CLASS_PREFIX+"getAgent", ex.toString(), Log.EXCEPTION);
            throw new BusinessEventException(ex.toString());
        } finally {
            WC = null;
        }
        return(agent);
    }

    // CacheLoader method 
    /**
     * This method is used in the Cache Framework to load an agent in the context of JTF Cache.
     * Must not be called directly.
     * @param key Cache key in <code>agentName;SystemName</code>
     * @return the <code>AgentEO</code> instance 
     * @exception FrameworkException
     **/
    public Object load(Object key) throws FrameworkException {
        AgentEO agent = null;
        String agentName,
               sysName;
        // A key without the separator gives -1 here, and substring then throws before the try
        // block, so the failure is not turned into a FrameworkException.
        int separatorPosition = ((String)key).indexOf(FIELD_SEPARATOR);
        agentName = ((String)key).substring(0,separatorPosition);
        sysName = ((String)key).substring(separatorPosition+1);
        try {
            agent = loadAgent(WC, agentName,sysName);
        } catch(Exception ex){
            throw new FrameworkException(ex.toString());
        }
        return(agent);
    }

    /**
     * Listens for agent creations, deletions or updates and invalidates
     * the cache.
     * Must not be called directly.
     **/
     public void onBusinessEvent(Subscription sb,BusinessEvent ev,WorkflowContext ctx) throws BusinessEventException {
        // A failed invalidation is only logged, so the event is still treated as handled.
        if(VALID_EVENTS.indexOf(ev.getName()) >= 0) {
             try {
                ctx.getLog().write(CLASS_PREFIX+"onBusinessEvent", "invalidating the cache", Log.EVENT);
                invalidateCache();
            } catch (Exception ex) {
                ctx.getLog().write(CLASS_PREFIX+"onBusinessEvent", ex.toString(), Log.EXCEPTION);
            }
        }
     }

     /**
      * Invalidates the cache for the Agent
      * @exception BusinessEventException
      **/
     static void invalidateCache() throws BusinessEventException {
         try {
             CacheManager.invalidate(WF_COMPONENT_ID, WF_APPLICATION_ID);
         } catch (Exception ex) {
             throw new BusinessEventException(ex.toString());
         }
     }

    /**
     * Loads the agent with the given name on the given system from the database.
     * @param ctx the workflow context
     * @param agentName the name of the agent whose EO is to be created
     * @param sysName the name of the system where this agent is defined
     * @exception BusinessEventException
     **/
    AgentEO loadAgent(WorkflowContext ctx, String agentName, String sysName) 
                                        throws BusinessEventException {
        AgentEO agent = null;
        Connection dbConn = null;

        dbConn = ctx.getJDBCConnection();
        OraclePreparedStatement pstmt = null;
        OracleResultSet rset = null;

        try {
            pstmt = (OraclePreparedStatement)
                     dbConn.prepareStatement(SELECT_STMT);
            // Column types must be declared after clearing old definitions and before
            // executeQuery. Column 2 is fetched, but the EO takes the system name from the
            // argument.
            pstmt.clearDefines();
            pstmt.defineColumnType(1, java.sql.Types.BINARY);
            pstmt.defineColumnType(2, java.sql.Types.VARCHAR, 30);
            pstmt.defineColumnType(3, java.sql.Types.VARCHAR, 80);
            pstmt.defineColumnType(4, java.sql.Types.VARCHAR, 300);

            pstmt.setString(1, agentName);
            pstmt.setString(2, sysName);  
            rset = (OracleResultSet)pstmt.executeQuery();
            // Only the first matching row is used. No row means an exception, so this method never
            // returns null.
            if (rset.next()) {            
                agent=            
                new AgentEO().setAgentName(agentName)
                .setAgentGUID(rset.getRAW(1))
                .setSystemName(sysName)
                .setQueueInfo(rset.getString(3))
                .setQueueHandler(rset.getString(4));
            } else {
                   throw new BusinessEventException("No such agent "+agentName+
                                    " for the system "+sysName);
            }
    } catch (SQLException e) {
                    throw new BusinessEventException(
                    "Failed to retrieve agent for query = "+SELECT_STMT+
                    "Got Exception = "+e.getMessage());
    } finally {
                try {
                    if (pstmt != null) pstmt.close();
                    if (rset != null) rset.close();
                } catch (SQLException e) {
                    throw new BusinessEventException(
                    "Could not close ResultSet and PreparedStatement."+
                    " Got exception = "+e.getMessage());
                }
    }  
        return(agent);
    }

    /**
     * getAgent calls this under the class lock. isInitialized is set before the query runs, so a
     * failed check is not retried and caching stays off.
     */
    static void init(WorkflowContext ctx){
        if(!isInitialized){
            isInitialized = true;
            useCaching = isCachingEnabled(ctx);
            instance = new AgentLoader();
        }
    }

    /**
     * 
     * @param ctx the workflow context
     * @return true if caching is turned on
     */
    static boolean isCachingEnabled(WorkflowContext ctx) {
		// Says if caching should be used
		Connection dbConn = ctx.getJDBCConnection();
		PreparedStatement pstmtIsCachingEnabled = null;
		ResultSet rset1 = null;  
	  	try {
            ctx.getLog().write(CLASS_PREFIX+"isCachingEnabled", "checking status of invalidation", Log.EVENT);
			pstmtIsCachingEnabled = dbConn.prepareStatement(IS_CACHING_ENABLED_STMT);
			rset1 = pstmtIsCachingEnabled.executeQuery();
			// Both an empty result and a count of zero disable caching.
			if(!rset1.next() || rset1.getInt(1)==0){
				ctx.getLog().write(CLASS_PREFIX+"isCachingEnabled", "Invalidation event not enabled; Cache will be bypassed.", Log.EVENT);
				return false;
			}
            ctx.getLog().write(CLASS_PREFIX+"isCachingEnabled", "Invalidation event is enabled; JTF Cache will be used.", Log.EVENT);
			return true;
        } catch (SQLException e) {
            ctx.getLog().write(CLASS_PREFIX+"isCachingEnabled", "unable to determine cache status; cache will not be used", Log.EXCEPTION);
			return false;
        } finally {
			// Close failures are ignored here so that the already chosen result is returned.
			try{
				if (rset1 != null) rset1.close();
                if (pstmtIsCachingEnabled != null) pstmtIsCachingEnabled.close();
            } catch (SQLException e1) {
            }
        }
       
    }
    
}
