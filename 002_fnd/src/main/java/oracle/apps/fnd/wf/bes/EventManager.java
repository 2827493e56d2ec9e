/*
 * Creates and deletes Business Event System subscription rows through the
 * WF_EVENT_SUBSCRIPTIONS_PKG PL/SQL package, after turning the caller's text fields into database
 * GUIDs and defaults. Both public methods call init first and take one connection from
 * DBConnectionManager. They then validate the request field by field and return a result string
 * instead of throwing: either a success text, or "FAILURE:" plus the reason. The name-to-GUID
 * helpers and the insert, count and delete helpers all share the logger that init sets. Creation
 * accepts only the INVOKE_REST_RG action, picks a phase under a class-wide lock and can add a
 * companion ERROR subscription; deletion passes blank fields to the package's delete function as
 * null.
 */
package oracle.apps.fnd.wf.bes;

import java.sql.Connection;
import java.sql.Types;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.isg.common.ILogger;
import oracle.apps.fnd.isg.common.mgr.DBConnectionManager;
import oracle.apps.fnd.isg.common.mgr.LogManager;
import oracle.jbo.domain.Raw;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.RAW;

/*
 * Business logic class for managing the subscription records. Given Event, Source Type, Source Agent, Priority,
 * Parameters, Owner information and Action Code, this class creates subscriptions that invoke the REST service
 * processing rule. It also deletes existing subscriptions matching the given properties. For error processing,
 * a subscription of source type 'ERROR' is created when requested in the original subscription request.
 * Index:
 * 1. createSubscription - Create a new subscription with given properties
 * 2. deleteSubscription - Delete the subscription given the subscription properties
 *
 */
public class EventManager {
    public static final String RCS_ID = "$Header: EventManager.java 120.1.12020000.8 2020/06/03 14:09:00 devuser noship $";
    /**
     * Initialised when the class loads, so the header string is handed to
     * VersionInfo.recordClassVersion once per class load.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

    /**
     * Fully qualified class name followed by a dot; each method builds its log prefix from it.
     */
    private static final String CLASS_PREFIX = EventManager.class.getName() + ".";
    
    /**
     * Anonymous PL/SQL block whose only bind is an OUT value holding a new sys_guid();
     * insertSubscriptionRow uses it as the new subscription's GUID.
     */
    private final String GET_GUID_SQL = "begin :1 := sys_guid(); end; ";
    
    /**
     * Looks up a named system's GUID; getSystemGuid uses it only when a real system name is given.
     */
    private final String SYSTEM_GUID_SQL = "SELECT GUID FROM WF_SYSTEMS WHERE NAME = :1";
    
    /**
     * Reads the local system GUID from the WF_SYSTEM_GUID resource text in the session language;
     * used when the system name is blank.
     */
    private final String LOCAL_SYSTEM_GUID_SQL = "SELECT TEXT FROM WF_RESOURCES WHERE NAME = 'WF_SYSTEM_GUID' " +
      "AND LANGUAGE = userenv('LANG')";
      
    private final String AGENT_GUID_SQL = "SELECT GUID FROM WF_AGENTS WHERE NAME = :1";
    private final String EVENT_GUID_SQL = "select guid from wf_events where name = :1";
    /**
     * Counts the event's subscriptions with a given source type into OUT bind :1.
     * createSubscription runs it with source type ERROR to decide whether a companion error
     * subscription is still needed.
     */
    private final String ERROR_SUB_INFO_SQL = "begin select count(1) into :1 from wf_event_subscriptions  " +
        "where event_filter_guid = :2 and source_type = :3; end;";
    
    /**
     * Binds :4 and :5 both receive the same source agent GUID. A null agent therefore matches rows
     * whose agent column is null, and a real GUID matches by equality; in SQL an equality test
     * alone never matches null.
     */
    private final String SUB_MAX_PHASE_SQL = "begin select max(phase) into :1 from wf_event_subscriptions " +
      "where event_filter_guid = :2 and source_type = :3 and " +
      "(((source_agent_guid is null) and (:4 is null)) or source_agent_guid = :5) " +
      "and system_guid = :6 and owner_name = :7 and owner_tag = :8; end; ";
    
    /**
     * Twenty-eight positional binds mapped by name onto INSERT_ROW. insertSubscriptionRow must set
     * them in exactly this order, with :1 registered as the OUT row id.
     */
    private static final String CREATE_SUBSCRIPTION = "BEGIN WF_EVENT_SUBSCRIPTIONS_PKG.INSERT_ROW (" +
      " X_ROWID              => :1, " +
      " X_GUID               => :2, " +
      " X_SYSTEM_GUID        => :3, " +
      " X_SOURCE_TYPE        => :4, " +
      " X_SOURCE_AGENT_GUID  => :5, " +
      " X_EVENT_FILTER_GUID  => :6, " +
      " X_PHASE              => :7, " +
      " X_STATUS             => :8, " +
      " X_RULE_DATA          => :9, " +
      " X_OUT_AGENT_GUID     => :10, " +
      " X_TO_AGENT_GUID      => :11, " +
      " X_PRIORITY           => :12, " +
      " X_RULE_FUNCTION      => :13, " +
      " X_WF_PROCESS_TYPE    => :14, " +
      " X_WF_PROCESS_NAME    => :15, " +
      " X_PARAMETERS         => :16, " +
      " X_OWNER_NAME         => :17, " +
      " X_OWNER_TAG          => :18, " +
      " X_CUSTOMIZATION_LEVEL => :19, " +
      " X_LICENSED_FLAG       => :20, " +
      " X_DESCRIPTION        =>  :21, " +
      " X_EXPRESSION         =>  :22, " + 
      " X_ACTION_CODE        =>  :23, " +
      " X_ON_ERROR_CODE      =>  :24, " +
      " X_JAVA_RULE_FUNC     =>  :25, " + 
      " X_MAP_CODE           =>  :26, " +
      " X_STANDARD_CODE      =>  :27, " +
      " X_STANDARD_TYPE      =>  :28 ); " +
    " END;";
    
    /**
     * Function call whose integer result is bound at :1. deleteSubscriptionRow compares that
     * result with zero to choose its response.
     */
    private static final String DELETE_SUBSCRIPTION = "BEGIN :1 := WF_EVENT_SUBSCRIPTIONS_PKG.DELETE_SUBSCRIPTION ( " +
      "X_SYSTEM_GUID        => :2, " +
      " X_SOURCE_TYPE        => :3, " +
      " X_SOURCE_AGENT_GUID  => :4, " +
      " X_EVENT_FILTER_GUID  => :5, " + 
      " X_PHASE              => :6, " + 
      " X_STATUS             => :7, " + 
      " X_RULE_DATA          => :8, " +
      " X_OUT_AGENT_GUID     => :9, " +
      " X_TO_AGENT_GUID      => :10, " +
      " X_PRIORITY           => :11, " +
      " X_RULE_FUNCTION      => :12, " + 
      " X_WF_PROCESS_TYPE    => :13, " +
      " X_WF_PROCESS_NAME    => :14, " +
      " X_PARAMETERS         => :15, " +
      " X_OWNER_NAME         => :16, " + 
      " X_OWNER_TAG          => :17, " + 
      " X_ACTION_CODE        => :18, " +
      " X_ON_ERROR_CODE      => :19, " + 
      " X_JAVA_RULE_FUNC     => :20 ); " +
    " END;";
      
    /**
     * Takes the same nineteen filter binds as DELETE_SUBSCRIPTION, in the same order, but its
     * function only returns a match count. createSubscription uses it as a duplicate check before
     * picking an automatic phase.
     */
    private static final String GET_SUBSCRIPTION_COUNT = "BEGIN :1 := WF_EVENT_SUBSCRIPTIONS_PKG.GET_SUBSCRIPTION_COUNT ( " +
      "X_SYSTEM_GUID        => :2, " +
      " X_SOURCE_TYPE        => :3, " +
      " X_SOURCE_AGENT_GUID  => :4, " +
      " X_EVENT_FILTER_GUID  => :5, " + 
      " X_PHASE              => :6, " + 
      " X_STATUS             => :7, " + 
      " X_RULE_DATA          => :8, " +
      " X_OUT_AGENT_GUID     => :9, " +
      " X_TO_AGENT_GUID      => :10, " +
      " X_PRIORITY           => :11, " +
      " X_RULE_FUNCTION      => :12, " + 
      " X_WF_PROCESS_TYPE    => :13, " +
      " X_WF_PROCESS_NAME    => :14, " +
      " X_PARAMETERS         => :15, " +
      " X_OWNER_NAME         => :16, " + 
      " X_OWNER_TAG          => :17, " + 
      " X_ACTION_CODE        => :18, " +
      " X_ON_ERROR_CODE      => :19, " + 
      " X_JAVA_RULE_FUNC     => :20 ); " +
    " END;";
    
    /**
     * Only these three source types pass validation in both public methods, and the comparison is
     * case-sensitive. A blank source type becomes LOCAL on create and null on delete.
     */
    private static final String SOURCE_TYPE_LOCAL = "LOCAL";
    private static final String SOURCE_TYPE_ERROR = "ERROR";
    private static final String SOURCE_TYPE_EXTERNAL = "EXTERNAL";
    /**
     * Stored priority numbers: HIGH maps to 1, LOW to 100, and any other text, including a blank
     * one, maps to 50 on create.
     */
    private static final int PRIORITY_NORMAL = 50;
    private static final int PRIORITY_HIGH   = 1;
    private static final int PRIORITY_LOW    = 100;
    /**
     * MESSAGE is the default rule data for REST subscriptions; KEY is written on the companion
     * ERROR subscription.
     */
    private static final String SUB_RULE_DATA_MESSAGE = "MESSAGE";
    private static final String SUB_RULE_DATA_KEY     = "KEY";
    private static final String STATUS_ENABLED = "ENABLED";
    private static final String STATUS_DISABLED = "DISABLED";
    /**
     * Owner name and tag used on create when the caller leaves them blank, and always used on the
     * companion ERROR subscription.
     */
    private static final String WF_PRODUCT_OWNER_NAME = "Oracle Workflow";
    private static final String WF_PRODUCT_OWNER_TAG = "FND";
    
    /**
     * Workflow item type and process written on the companion ERROR subscription, which launches
     * this process.
     */
    private static final String WF_ERROR_ITEM_TYPE = "WFERROR";
    private static final String WF_ERROR_PROCESS = "DEFAULT_EVENT_ERROR2";
    
    /**
     * The only action code createSubscription accepts. deleteSubscription treats it specially by
     * clearing the rule-function, process and out/to agent filters.
     */
    private static final String SUB_ACTION_REST = "INVOKE_REST_RG";
    private static final String SUB_ACTION_WEBSERVICE = "INVOKE_WS_RG";
    
    private static final String SUB_ACTION_CUSTOM = "CUSTOM_RG";
    private static final String SUB_ACTION_LAUNCH_WF = "LAUNCH_WF_RG";
    private static final String SUB_ACTION_SEND_TOAGENT = "SEND_AGENT_RG";
    
    /**
     * The accepted on-error codes. Create defaults a blank one to SKIP, and the companion ERROR
     * subscription always uses ABORT.
     */
    private static final String SUB_ERROR_CODE_ABORT = "ABORT";
    private static final String SUB_ERROR_CODE_SKIP = "SKIP";
    
    /**
     * Customization level and licensed flag written unchanged on every row inserted by
     * insertSubscriptionRow.
     */
    private static final String CUSTOM_LEVEL_USER = "U";
    private static final String LICENSE_FLAG = "Y";
    
    /**
     * Java rule function written by default on REST subscriptions when the caller gives none.
     */
    private static final String JAVA_RULE_FUNC_REST = "oracle.apps.fnd.wf.bes.RESTServiceInvokerSubscription";
    private static final String JAVA_RULE_FUNC_WS   = "oracle.apps.fnd.wf.bes.WebServiceInvokerSubscription";
    private static final String PLSQL_RULE_FUNC_DEFAULT = "WF_RULE.DEFAULT_RULE";
    
    private static final String SUB_DESCRIPTION_REST = "A subscription to invoke REST service from Business Event System";
    private static final String SUB_DESCRIPTION_WS = "A subscription to invoke Web service from Business Event System";
    private static final String SUB_DESCRIPTION_DEFAULT = "A subscription to perform the given business logic";
    private static final String SUB_DESCRIPTION_ERROR = "A Subscription that launches the WF ERROR Process";
    
    /**
     * Floor for an automatically chosen phase: a computed phase below 100 is raised to 100. An
     * explicit phase from the caller is not checked against it.
     */
    private static final int SUB_PHASE_DEFAULT = 100;
    
    private static final String SUB_RESPONSE_SUCCESS = "SUCCESS";
    private static final String SUB_RESPONSE_FAILURE = "FAILURE";
    /**
     * Texts returned by createSubscription when the row is inserted or found to exist already;
     * every other outcome starts with "FAILURE:".
     */
    private static final String SUB_RESPONSE_CREATE_SUCCESS = "Subscription created";
    private static final String SUB_RESPONSE_CREATE_ALREADY_EXISTS = "Subscription already exists";
    
    private static final String SUB_RESPONSE_DELETE_SUCCESS = "Subscription deleted";
    private static final String SUB_RESPONSE_DELETE_SUB_NOTMATCHED = "No matching subscription found";
    /**
     * Text searched for in an insert exception. When it is found, the insert reports the
     * subscription as already existing instead of failing.
     */
    private static final String SUB_RESPONSE_ALREADYEXISTS_ERRORMSG = "already has a similar subscription";
    
    // Response messages for validation failures
    private static final String SUB_RESPONSE_EVENT_NOTFOUND = "No Event exists with the given name";
    /**
     * Returned after a "FAILURE:" prefix. Some checks write the same text inline rather than using
     * the constant.
     */
    private static final String SUB_RESPONSE_EVENT_NULL = "Event name MUST be specified in the payload";
    private static final String SUB_RESPONSE_SYSTEM_NOTFOUND = "No System exists with give name";
    private static final String SUB_RESPONSE_SOURCEAGENT_NOTFOUND = "No Source Agent exists with give name";
    private static final String SUB_RESPONSE_SOURCETYPE_NOTVALID = "The source type must be LOCAL, EXTERNAL or ERROR";
    private static final String SUB_RESPONSE_PHASE_NUMERIC = "Subscription phase must be a number";
    private static final String SUB_RESPONSE_ACTION_NULL = "Action Code MUST be passed in the payload";
    private static final String SUB_RESPONSE_ACTION_NOT_SUPPORTED = "Action code other than INVOKE_REST_RG is not supported";
    private static final String SUB_RESPONSE_ERRORCODE_NOTVALID = "The error code must be ABORT or SKIP";
    private static final String SUB_RESPONSE_PARAMETERS_NULL = "The mandatory subscription parameters must be specified.";
    
    /**
     * Set by init at the start of each public call. Every helper logs through it, so no helper may
     * run before init.
     */
    private ILogger logger = null;
    
    /**
     * Static, so one create lock and one delete lock are shared by all instances. Creates
     * serialize with each other and deletes with each other, but a create and a delete can run at
     * the same time.
     */
    private static volatile Object createLock = new Object();
    private static volatile Object deleteLock = new Object();
    
    /*
    * Method to initialize the logger.
    */
    private void init() throws Exception {
         // Reassigned on every public call with whatever LogManager returns at that moment.
         logger = LogManager.getLogger();
    }
        
    private Raw getEventGuid(Connection conn, String eventName) throws Exception{
        // Returns null when no event has the name; both public methods turn that into the "No
        // Event exists" failure.
        final String logPrefix = CLASS_PREFIX + "getEventGuid(Connection, String): ";
        
        logger.log(CLASS_PREFIX + logPrefix + "Retrieving the GUID for the event:" + eventName, 1);
        
        OraclePreparedStatement pstmt = null;
        OracleResultSet rs = null;
        
        Raw eventGuid = null;
        try{
        pstmt = (OraclePreparedStatement) conn.prepareStatement(EVENT_GUID_SQL);
        pstmt.setString(1, eventName);
        rs = (OracleResultSet) pstmt.executeQuery();
        
        // If several rows match, each one overwrites the previous one, so the last row read is
        // kept.
        while (rs != null && rs.next()) {
            eventGuid = new Raw(rs.getRAW(1));
        }
        logger.log(CLASS_PREFIX + logPrefix + "The retrived event GUID ->" + eventGuid,  1);
        }
        catch(Exception e){
            // Wraps any JDBC error with the event name; the original exception survives only as
            // text.
            throw new Exception ("Exception occurred while getting GUID for event: " + eventName + 
                                " ->" + e.toString());
        }
        finally{
            // Errors while closing are swallowed so that they cannot replace the result or the
            // exception already being thrown.
            try{
                if(rs != null)
                    rs.close();
                if(pstmt != null)
                    pstmt.close();
            }
            catch(Exception ignore){
                
            }
        }
        
        return eventGuid;
    }
    
    
    private Raw getSystemGuid(Connection conn, String systemName) throws Exception{
        // Blank text, or the literal word "null" in any case, selects the local system from
        // WF_RESOURCES. Any other name is looked up in WF_SYSTEMS, and a name with no matching row
        // returns null.
        final String logPrefix = CLASS_PREFIX + "getSystemGuid(Connection, String): ";
        
        OraclePreparedStatement pstmt = null;
        OracleResultSet rs = null;
        
        Raw systemGuid = null;
        logger.log(CLASS_PREFIX + logPrefix + "Retrieving the GUID for the system:" + systemName, 1);
        try{
                if((systemName != null) && (!"".equals(systemName.trim())) &&
                   (!"null".equalsIgnoreCase(systemName.trim()))){
                pstmt = (OraclePreparedStatement) conn.prepareStatement(SYSTEM_GUID_SQL);
                pstmt.setString(1, systemName);
                rs = (OracleResultSet) pstmt.executeQuery();
                    
                while (rs != null && rs.next()) {
                    systemGuid = new Raw(rs.getRAW(1));
                }
                }
                else{ // Get the Local system GUID
                    pstmt = (OraclePreparedStatement) conn.prepareStatement(LOCAL_SYSTEM_GUID_SQL);
                    rs = (OracleResultSet) pstmt.executeQuery();
                    
                    while (rs != null && rs.next()) {
                        // The local GUID is stored as resource text, so it is read with getString
                        // and wrapped in Raw rather than read with getRAW.
                        systemGuid = new Raw(rs.getString(1));
                    }
                }
            logger.log(CLASS_PREFIX + logPrefix + "The retrived system GUID ->" + systemGuid,  1);
        }
        catch(Exception e){
            throw new Exception ("Exception occurred while getting GUID for system: " + systemName + 
                                " ->" + e.toString());
        }
        finally{
            try{
                if(rs != null)
                    rs.close();
                if(pstmt != null)
                    pstmt.close();
            }
            catch(Exception ignore){
                
            }
        }
        
        return systemGuid;
    }
        
    private Raw getAgentGuid(Connection conn, String agentName) throws Exception{
        // Returns the agent GUID, or null when no agent has that name. Callers decide whether null
        // is a failure: create rejects it for the source agent, while delete accepts it for out
        // and to agents.
        final String logPrefix = CLASS_PREFIX + "getAgentGuid(Connection, String): ";
        
        OraclePreparedStatement pstmt = null;
        OracleResultSet rs = null;
        
        Raw agentGuid = null;
        logger.log(CLASS_PREFIX + logPrefix + "Retrieving the GUID for the agent:" + agentName, 1);
        try{
        pstmt = (OraclePreparedStatement) conn.prepareStatement(AGENT_GUID_SQL);
        pstmt.setString(1, agentName);
        rs = (OracleResultSet) pstmt.executeQuery();
            
        while (rs != null && rs.next()) {
            agentGuid = new Raw(rs.getRAW(1));
        }
            logger.log(CLASS_PREFIX + logPrefix + "The retrived agent GUID ->" + agentGuid,  1);
        }
        catch(Exception e){
            throw new Exception ("Exception occurred while getting GUID for agent: " + agentName + 
                                " ->" + e.toString());
        }
        finally{
            try{
                if(rs != null)
                    rs.close();
                if(pstmt != null)
                    pstmt.close();
            }
            catch(Exception ignore){
                
            }
        }
        
        return agentGuid;
    }
    
    /**
     * Method to create a new subscription with given properties
     */
    public String createSubscription(String systemName, String sourceType, 
                                   String eventName, String sourceAgentName, String phase, 
                                   String status, String ruleData, String actionCode, 
                                   String onErrorCode, String javaRuleFunc, String ruleFunction, 
                                   String processType, String processName, String outAgentName, 
                                   String toAgentName, String priority, ParameterType paramType, String ownerName,
                                   String ownerTag, String description, String createErrorSubscription){
       
       // Validates in a fixed order and returns at the first failure: event name and existence,
       // action code, source type, source agent, system, parameters, then the REST rules. Only
       // after every check passes does it enter createLock to pick a phase and insert. It returns
       // the insert's response text, "Subscription already exists" from the duplicate check, or
       // "FAILURE:" plus a reason.
       final String logPrefix = CLASS_PREFIX + "createSubscription(String, String, String, String, String, " +
           "String, String, String, String, String, String, String, String, String, String, String, " +
           "ParameterType, String, String, String, String): ";
       
       OracleCallableStatement cs = null;
       
       Connection conn = null;
       
       Raw eventGuid = null;
       Raw agentGuid = null;
       Raw systemGuid = null;
       Raw outAgentGuid = null;
       Raw toAgentGuid = null;
       
       // Placeholders only; both values are replaced before the insert is reached.
       int priorityInt = -1;
       int subPhaseInt = -1;
       
       String response = null;
       int subCount = 0;
       
       Parameter param;
       // Starts empty so that each parameter can be appended as " name=value" and the leading
       // space trimmed afterwards.
       String paramString = "";
       String phase_new = null;
       
       try{
           init();
           logger.log(CLASS_PREFIX + logPrefix + "Begin",  1);
           // The connection is taken before validation, so the early validation returns still
           // close it in the finally block.
           conn = DBConnectionManager.getConnection();
           // The event name is mandatory
           if((eventName == null) || ("".equals(eventName.trim())) ||
              ("null".equalsIgnoreCase(eventName.trim()))){
                  return "FAILURE:Event name MUST be specified in the payload";
              }
           
           // Validate the Event Existence for the given name
           eventGuid = getEventGuid(conn, eventName);
           if(eventGuid == null){
               return "FAILURE:No Event exists with the given name";
           }
           
           // Get the action code from payload
           if((actionCode == null) || ("".equals(actionCode.trim())) ||
              ("null".equalsIgnoreCase(actionCode.trim()))){
                  return "FAILURE:Action Code MUST be passed in the payload";
              }
           
           // Check the source type existence and if missing LOCAL, else it should be one of LOCAL or ERROR or EXTERNAL
           if((sourceType == null) || ("".equals(sourceType.trim())) ||
              ("null".equalsIgnoreCase(sourceType.trim()))){
                  sourceType = SOURCE_TYPE_LOCAL; // Default Source type is LOCAL
              }
           else{
                   // Case-sensitive: "LOCAL" passes, while "local" is rejected.
                   if(!((sourceType.equals(SOURCE_TYPE_LOCAL)) || (sourceType.equals(SOURCE_TYPE_EXTERNAL)) ||  
                        (sourceType.equals(SOURCE_TYPE_ERROR)))){
                       return "FAILURE:" + SUB_RESPONSE_SOURCETYPE_NOTVALID;
                   }
               }
           
            // Get the Source Agent GUID for the given Source Agent Name
            if((sourceAgentName != null) && (!"".equals(sourceAgentName.trim())) &&
               (!"null".equalsIgnoreCase(sourceAgentName.trim()))){
                // A named source agent must exist; only a blank or "null" name skips the lookup.
                agentGuid = getAgentGuid(conn, sourceAgentName);
                if(agentGuid == null){
                    return "FAILURE:" + SUB_RESPONSE_SOURCEAGENT_NOTFOUND; // A Non NULL source agent name MUST exist in our agent list
                }
            }
            else{
               agentGuid =  new Raw("");
            }
            
            // A blank system name resolves to the local system inside getSystemGuid, so null here
            // means a named system that does not exist, or no local system resource row.
            systemGuid = getSystemGuid(conn, systemName);
           if(systemGuid == null){
               return "FAILURE:" + SUB_RESPONSE_SYSTEM_NOTFOUND;
           }
            
           // Get the integer value of priority
           if((priority != null) && (!"".equals(priority.trim())) &&
              (!"null".equalsIgnoreCase(priority.trim()))){
                if(priority.equalsIgnoreCase("HIGH")){
                    priorityInt = PRIORITY_HIGH;
                }
                else if(priority.equalsIgnoreCase("LOW")){
                    priorityInt = PRIORITY_LOW;
                }
                else{
                    priorityInt = PRIORITY_NORMAL;
                }
           }
           else{ // set default 
              priorityInt = PRIORITY_NORMAL; 
           }
    
           if((status == null) || ("".equals(status.trim())) ||
              ("null".equalsIgnoreCase(status.trim()))){ // If absent the default status is Enabled
                // Any other text, such as DISABLED or an unrecognised word, is passed to the
                // insert unchanged.
                status = STATUS_ENABLED;
            }
            
           // Construct the parameter name and value string from the paramType object
           if((paramType == null) || ("".equals(paramType)) ||
              ("null".equals(paramType))){
                return "FAILURE:" + SUB_RESPONSE_PARAMETERS_NULL;
               }
            
           // A null list from getParameter is treated the same as a missing paramType.
           List<Parameter> parameter = paramType.getParameter();
           if((parameter == null) || ("".equals(parameter)) ||
              ("null".equals(parameter))){
                return "FAILURE:" + SUB_RESPONSE_PARAMETERS_NULL;
               }
            
           // Builds a space-separated list. For example, parameters (A,1) and (B,2) produce " A=1
           // B=2", which the trim below turns into "A=1 B=2". A null value is concatenated as the
           // text "null". An empty list leaves "", which the REST check below rejects.
           for (int i = 0; i < parameter.size(); i++){
               param = parameter.get(i);
               paramString = paramString + " " + param.getName() + "=" + param.getValue();
           }
           
           if (paramString != null)
                paramString = paramString.trim();
               
            logger.log(CLASS_PREFIX + logPrefix + "Subscription parameters string:" + paramString,  2);
           
            logger.log(CLASS_PREFIX + logPrefix + "Creating the subscription of action code:" + actionCode,  2);
            /* Only the REST invoker action is supported. Its mandatory parameters are WFBES_REST_RESOURCE_BASE,
             * WFBES_REST_RESOURCE_PATH, WFBES_REST_CONTENT_TYPE and WFBES_REST_HTTP_VERB.
             */
            
            if(actionCode.equals(SUB_ACTION_REST)){
               if((paramString == null) || ("".equals(paramString)) ||
              ("null".equalsIgnoreCase(paramString))){ // For REST, Parameters is Mandatory
                    return "FAILURE:" + SUB_RESPONSE_PARAMETERS_NULL;
               }
                
                // A non-null result is the reason text, returned with the "FAILURE:" prefix; null
                // means the string parsed and all four mandatory REST parameters are present.
                response = validateRestParameters(paramString);
                if(response != null){
                    logger.log(CLASS_PREFIX + logPrefix + "The validate parameters status:" + response,  2);
                    return "FAILURE:" + response;
                }
                
               // Blank or "null" values are replaced with the REST defaults: the REST invoker
               // class, MESSAGE rule data and the REST description.
               if((javaRuleFunc == null) || ("".equals(javaRuleFunc.trim())) ||
                (("null".equalsIgnoreCase(javaRuleFunc.trim())))){
                javaRuleFunc = JAVA_RULE_FUNC_REST; 
               }
               if((ruleData == null) || ("".equals(ruleData.trim())) ||
                (("null".equalsIgnoreCase(ruleData.trim())))){
                ruleData = SUB_RULE_DATA_MESSAGE; 
               }
               if((description == null) || ("".equals(description.trim())) ||
                (("null".equalsIgnoreCase(description.trim())))){
                description = SUB_DESCRIPTION_REST; 
               }
               if((onErrorCode != null) && (!"".equals(onErrorCode.trim())) &&
                  (!"null".equalsIgnoreCase(onErrorCode.trim()))){
                   // Case-sensitive, so "abort" is rejected while "ABORT" passes.
                   if(!((onErrorCode.equals(SUB_ERROR_CODE_ABORT)) || (onErrorCode.equals(SUB_ERROR_CODE_SKIP)))){
                       return "FAILURE:" + SUB_RESPONSE_ERRORCODE_NOTVALID;
                   }
               }
               else{
                   onErrorCode = SUB_ERROR_CODE_SKIP; // Default error code is SKIP
               }
            }
            else{
                return "FAILURE:" + SUB_RESPONSE_ACTION_NOT_SUPPORTED;
            }
            
           // The defaults chosen here also feed the duplicate count and the max-phase lookup, so
           // they decide which existing rows those queries compare against.
           if((ownerName == null) ||
                    ("".equals(ownerName.trim())) ||
                    ("null".equalsIgnoreCase(ownerName.trim()))) {
                ownerName = WF_PRODUCT_OWNER_NAME;
            }
            
            if((ownerTag == null) ||
                    ("".equals(ownerTag.trim())) ||
                    ("null".equalsIgnoreCase(ownerTag.trim()))) {
                ownerTag = WF_PRODUCT_OWNER_TAG;
            }
                // These stay null, so the inserted row carries no PL/SQL rule function and no
                // workflow process; the out and to agent GUIDs are still null as well.
                String rule_function = null;
                
                String process_type = null; //Default NULL
                String process_name = null; 
               
               // Holding the lock across the count, the max-phase read and the insert stops two
               // create calls on this class from both passing the duplicate check or choosing the
               // same automatic phase.
               synchronized (createLock){
               if((phase != null) && (!"".equals(phase.trim())) &&
                  (!"null".equalsIgnoreCase(phase.trim()))){
                        // An explicit phase is used as given, with no duplicate check and no
                        // floor. For example "5" gives phase 5, while "5a" or " 5" fail as
                        // non-numeric, because Integer.parseInt does not trim.
                        try{
                            subPhaseInt = Integer.parseInt(phase);
                        }
                       catch(NumberFormatException ne){
                           return "FAILURE:" + SUB_RESPONSE_PHASE_NUMERIC;
                        }
                    }
                    else{ // No phase given: reject duplicates and use the next phase after the current maximum
                            // phase_new is null here, so the count is requested with a null phase.
                            subCount = getSubscriptionCount(conn, systemGuid, sourceType, agentGuid, eventGuid, 
                                            phase_new, status, ruleData, 
                                            outAgentGuid, toAgentGuid,
                                            priority, rule_function, 
                                           process_type, process_name, paramString, ownerName, 
                                           ownerTag, actionCode, onErrorCode, javaRuleFunc);
                                if(subCount >= 1){ // similar action code subscription already exists
                                    return SUB_RESPONSE_CREATE_ALREADY_EXISTS;
                                }
                            // Worked example: with a current maximum of 120 the new phase is 121;
                            // a maximum of 40 gives 41, which is raised to 100. With no matching
                            // rows the SQL max is null, getInt returns 0, and the phase becomes 1
                            // and then 100.
                            subPhaseInt = getSubscriptionMaxPhase(conn, systemGuid, sourceType, eventGuid,
                                                                  agentGuid, ownerName, ownerTag);
                            subPhaseInt = subPhaseInt + 1;
                               if(subPhaseInt < SUB_PHASE_DEFAULT)
                                    subPhaseInt = SUB_PHASE_DEFAULT; // Should be greater than or equal to phase 100
                            logger.log(CLASS_PREFIX + logPrefix + "The Subscription will be created with phase:" + subPhaseInt,  2);
                    }
                    
                    // insertSubscriptionRow returns "Subscription created" or "Subscription
                    // already exists", and throws on any other error, which the outer catch turns
                    // into a FAILURE result.
                    response = insertSubscriptionRow(conn, systemGuid, sourceType, eventGuid, agentGuid, subPhaseInt,
                                                            status, ruleData, outAgentGuid, toAgentGuid, priorityInt,  
                                                            rule_function, process_type, process_name, paramString, ownerName,
                                                            ownerTag, description, actionCode, 
                                                            onErrorCode, javaRuleFunc);
                                
                                 logger.log(CLASS_PREFIX + logPrefix + "The subscription created with result:" + response,  2);
                    // When requested, create the ERROR subscription for the event if none exists yet
                    if((createErrorSubscription != null) && (createErrorSubscription.equalsIgnoreCase("YES"))){
                           // The check counts every ERROR subscription for the event regardless of
                           // system, agent or owner, so an event that already has one gets no new
                           // one. It runs even when the main insert reported that the subscription
                           // already exists.
                           cs = (OracleCallableStatement) conn.prepareCall(ERROR_SUB_INFO_SQL);
                           cs.setRAW(2, eventGuid);
                           cs.setString(3,SOURCE_TYPE_ERROR);
                           cs.registerOutParameter(1, Types.INTEGER);
                           cs.execute();
                       // The count comes back through OUT bind 1, registered as an integer before
                       // execute.
                       int count = cs.getInt(1);
                       if(count < 1){ // No Error Subscription exists
                            // create a new subscription for error processing
                            String errorResponse = insertSubscriptionRow(conn, systemGuid, SOURCE_TYPE_ERROR, eventGuid, agentGuid, subPhaseInt,
                                                             status, SUB_RULE_DATA_KEY, null, 
                                                             null, priorityInt, null, WF_ERROR_ITEM_TYPE, 
                                                             WF_ERROR_PROCESS, null, WF_PRODUCT_OWNER_NAME,
                                                             WF_PRODUCT_OWNER_TAG, SUB_DESCRIPTION_ERROR, SUB_ACTION_LAUNCH_WF, 
                                                             SUB_ERROR_CODE_ABORT, null);
                            logger.log(CLASS_PREFIX + logPrefix + "The ERROR subscription created with result:" + errorResponse,  2);       
                       }
                           
                      }
                }
       }
       catch(Exception e){
            // Any exception from the lookups or inserts ends up here as "FAILURE:" plus the
            // exception text. The End log line is skipped on this path and on every early return.
            return "FAILURE:" + e.toString();
       }
       finally{
           // Runs on every return path, including the early validation returns, and closes both
           // the error-check statement and the connection.
           try{
               if(cs != null)
                    cs.close();
               if(conn != null)
                    conn.close();
           }
           catch(Exception ignore){
               
           }
       }
       logger.log(CLASS_PREFIX + logPrefix + "End",  1);
       return response;
    }
    
    /**
     * Method to delete the subscriptions matching the given properties
     */
    public String deleteSubscription(String systemName, String sourceType, 
                                   String eventName, String sourceAgentName, String phase, 
                                   String status, String ruleData, String actionCode, 
                                   String onErrorCode, String javaRuleFunc, String ruleFunction, 
                                   String processType, String processName, 
                                   String outAgentName, String toAgentName, String priority, 
                                   ParameterType paramType, String ownerName,
                                   String ownerTag){
       
       // Opens with the same event, action, source type and source agent checks as create.
       // Afterwards, blank filters become null rather than defaults, and nothing is inserted.
       // Returns the text from deleteSubscriptionRow, which reports database errors as FAILURE
       // text instead of throwing.
       final String logPrefix = CLASS_PREFIX + "deleteSubscription(String, String, String, String, String, " +
           "String, String, String, String, String, String, String, String, String, String, String, " +
           "ParameterType, String, String): ";
       
       OracleCallableStatement cs = null;
       
       Connection conn = null;
       
       Raw eventGuid = null;
       Raw agentGuid = null;
       Raw systemGuid = null;
       Raw outAgentGuid = null;
       Raw toAgentGuid = null;
       
       String response = null;
       
       Parameter param;
       String paramString = "";
       
       try{
           init();
           logger.log(CLASS_PREFIX + logPrefix + "Begin",  1);
           conn = DBConnectionManager.getConnection();
           
           // The event name is mandatory
           if((eventName == null) || ("".equals(eventName.trim())) ||
              ("null".equalsIgnoreCase(eventName.trim()))){
                  return "FAILURE:Event name MUST be specified in the payload";
              }
           
           // Validate the Event Existence for the given name
           eventGuid = getEventGuid(conn, eventName);
           if(eventGuid == null){
               return "FAILURE:No Event exists with the given name";
           }
           
           if((actionCode == null) || ("".equals(actionCode.trim())) ||
              ("null".equalsIgnoreCase(actionCode.trim()))){
                  return "FAILURE:Action Code MUST be passed in the payload";
              }
           
           // Check the source type existence and if missing match any, else it should be one of LOCAL or ERROR or EXTERNAL
           if((sourceType == null) || ("".equals(sourceType.trim())) ||
              ("null".equalsIgnoreCase(sourceType.trim()))){
                  sourceType = null; 
              }
           else{
                   if(!((sourceType.equals(SOURCE_TYPE_LOCAL)) || (sourceType.equals(SOURCE_TYPE_EXTERNAL)) ||  
                        (sourceType.equals(SOURCE_TYPE_ERROR)))){
                       return "FAILURE:" + SUB_RESPONSE_SOURCETYPE_NOTVALID;
                   }
               }
           
            if((sourceAgentName == null) || ("".equals(sourceAgentName.trim())) ||
              (("null".equalsIgnoreCase(sourceAgentName.trim())))){
               // A blank source agent is not looked up; an empty Raw is passed as the agent filter
               // instead.
               agentGuid =  new Raw("");
            }
            else{
                // Get the Source Agent GUID for the given Source Agent Name
                agentGuid = getAgentGuid(conn, sourceAgentName);
                if(agentGuid == null){
                    return "FAILURE:" + SUB_RESPONSE_SOURCEAGENT_NOTFOUND;
                }
            }
            
            // Get the System GUID for the given system Name
            if((systemName == null) || ("".equals(systemName.trim())) ||
              ("null".equalsIgnoreCase(systemName.trim()))){
                  // Unlike create, a blank system name does not fall back to the local system; an
                  // empty Raw is passed instead.
                  systemGuid = new Raw("");
              }
            else{
                systemGuid = getSystemGuid(conn, systemName);
               if(systemGuid == null){
                   return "FAILURE:" + SUB_RESPONSE_SYSTEM_NOTFOUND;
               }
            }
            
            
           // Construct the parameter name and value string from the paramType object
           if((paramType == null) || ("".equals(paramType)) ||
              ("null".equals(paramType))){
                // A missing parameter object or list sends a null parameters string to the
                // package.
                paramString = null;
               }
            else{
           List<Parameter> parameter = paramType.getParameter();
           if((parameter == null) || ("".equals(parameter)) ||
              ("null".equals(parameter))){
                paramString = null;
               }
           else{
               // Same " name=value" concatenation as in create. For example, (A,1) and (B,2)
               // become "A=1 B=2" after the trim below, and an empty list leaves "".
               for (int i = 0; i < parameter.size(); i++){
                   param = parameter.get(i);
                   paramString = paramString + " " + param.getName() + "=" + param.getValue();
               }
            }
           }
           if (paramString != null)
                paramString = paramString.trim();
               
           logger.log(CLASS_PREFIX + logPrefix + "Subscription parameters string:" + paramString,  2);
           
                if((phase != null) && (!"".equals(phase.trim())) &&
                  (!"null".equalsIgnoreCase(phase.trim()))){
                        // The phase is only checked for being an integer; the original text, such
                        // as "120", is what reaches the package. " 120" fails, because parseInt
                        // does not trim.
                        try{
                           int phaseInt = Integer.parseInt(phase);
                        }
                       catch(NumberFormatException ne){
                           return "FAILURE:" + SUB_RESPONSE_PHASE_NUMERIC;
                        }
                    }
                    else{
                        phase = null;
                    }
    
           // In this block and the ones that follow, status, rule data, rule function, process,
           // owner, error code and Java rule function values that are blank or the word "null"
           // become null instead of being given create's defaults.
           if((status == null) || ("".equals(status.trim())) ||
              ("null".equalsIgnoreCase(status.trim()))){ // Delete subscription with any status
                status = null;
            }
            
            if((ruleData == null) || ("".equals(ruleData.trim())) ||
              ("null".equalsIgnoreCase(ruleData.trim()))){ // Delete subscription of any rule data type
                ruleData = null;
            }
                
            // A named out or to agent that does not exist leaves its GUID null rather than
            // failing; a blank name gives an empty Raw.
            if((outAgentName != null) && (!"".equals(outAgentName.trim())) &&
                  (!"null".equalsIgnoreCase(outAgentName.trim()))){
                    outAgentGuid = getAgentGuid(conn, outAgentName);
                }
                else{
                     outAgentGuid =  new Raw("");
               }
                
                if((toAgentName != null) && (!"".equals(toAgentName.trim())) &&
                  (!"null".equalsIgnoreCase(toAgentName.trim()))){
                     toAgentGuid = getAgentGuid(conn, toAgentName);
                }
                else{
                        toAgentGuid =  new Raw("");
               }
                
              // Convert the priority name to its number; other values are passed as given
           if((priority != null) && (!"".equals(priority.trim())) &&
              (!"null".equalsIgnoreCase(priority.trim()))){
                // Example: "normal" becomes "50" and "Low" becomes "100", while numeric text such
                // as "20", or any other word, passes through unchanged.
                if(priority.equalsIgnoreCase("NORMAL")){ // convert to number
                    priority = "50";
                }
                else if(priority.equalsIgnoreCase("HIGH")){
                    priority = "1";
                }
                else if(priority.equalsIgnoreCase("LOW")){
                    priority = "100";
                }
           }
           else{ // match any priority
              priority = null; 
           }
     
           if((ruleFunction == null) ||
                ("".equals(ruleFunction.trim())) ||
                ("null".equalsIgnoreCase(ruleFunction.trim()))) {
                ruleFunction = null;
            }
            
           if((processType == null) ||
                ("".equals(processType.trim())) ||
                ("null".equalsIgnoreCase(processType.trim()))) {
                processType = null;
            }
            
            if((processName == null) ||
                ("".equals(processName.trim())) ||
                ("null".equalsIgnoreCase(processName.trim()))) {
                processName = null;
            }
            
           if((ownerName == null) ||
                    ("".equals(ownerName.trim())) ||
                    ("null".equalsIgnoreCase(ownerName.trim()))) {
                ownerName = null;
            }
            
            if((ownerTag == null) ||
                    ("".equals(ownerTag.trim())) ||
                    ("null".equalsIgnoreCase(ownerTag.trim()))) {
                ownerTag = null;
            }
            
            if((onErrorCode != null) && (!"".equals(onErrorCode.trim())) &&
                   (!"null".equalsIgnoreCase(onErrorCode.trim()))){
                    // Case-sensitive, as in create: only "ABORT" or "SKIP" pass.
                    if(!((onErrorCode.equals(SUB_ERROR_CODE_ABORT)) || (onErrorCode.equals(SUB_ERROR_CODE_SKIP)))){
                        return "FAILURE:" + SUB_RESPONSE_ERRORCODE_NOTVALID;
                    }
               }
               else{
                   onErrorCode = null;
               }
                
            if((javaRuleFunc == null) || ("".equals(javaRuleFunc.trim())) ||
                (("null".equalsIgnoreCase(javaRuleFunc.trim())))){
                javaRuleFunc = null; 
               }
               
            // For the REST invoker action the rule function, process and agent fields are not used for matching
            
            if(actionCode.equals(SUB_ACTION_REST)){
                ruleFunction = null; 
                processType = null;
                processName = null;
                outAgentGuid = null;
                toAgentGuid = null;
            }
           
           logger.log(CLASS_PREFIX + logPrefix + "Deleting the subscription of action code:" + actionCode,  2);
           // Deletes serialize with each other across all instances, but not with creates, which
           // hold createLock instead.
           synchronized (deleteLock){
                    response = deleteSubscriptionRow(conn, systemGuid, sourceType, agentGuid, eventGuid, phase,
                                                            status, ruleData, outAgentGuid, toAgentGuid, priority,  
                                                            ruleFunction, processType, processName, paramString, ownerName,
                                                            ownerTag, actionCode, onErrorCode, javaRuleFunc);
                                
                    logger.log(CLASS_PREFIX + logPrefix + "The subscription deleted with result:" + response,  2);
           }
       }// end of try
       catch(Exception e){
            // Exceptions from validation and the GUID lookups end up here as FAILURE text; errors
            // inside the delete call itself are already turned into text by deleteSubscriptionRow.
            return "FAILURE:" + e.toString();
       }
       finally{
           try{
               if(cs != null)
                    cs.close();
               if(conn != null)
                    conn.close();
           }
           catch(Exception ignore){
               
           }
       }
       logger.log(CLASS_PREFIX + logPrefix + "End",  1);
       return response;
    }
    
    /*
     * This method is responsible for validating the parameters specific to the REST Invoker subscription (Ex WFBES_REST_RESOURCE_PATH). 
     * All these parameters are validated for NULL conditions.
     * @Param - the parameters string
     * @Return - validate parameters status, null when valid
     * Validations:
     * 1. All the must parameters are of non null value
    */
    private String validateRestParameters(String parameters_string){
    
       // Splits on spaces, then splits each token on "=" and keeps the first two pieces.
       // "WFBES_REST_HTTP_VERB=POST" gives a name and a value. A token such as "A=", or a value
       // containing a space (its second half has no "="), stops parsing with the format error. In
       // "A=b=c" the value kept is "b".
       String temp = null;
       String paramec_name = null;
       String final_status = null;
       Properties message_properties = new Properties();
       String important_properties_error_message = null;
       
       StringTokenizer parameters_tokens = new StringTokenizer(parameters_string, " ");
       
       while (parameters_tokens.hasMoreTokens()) { 
            temp = null;
            paramec_name = null;
            StringTokenizer name_value_pairs = new StringTokenizer(parameters_tokens.nextToken(), "=");
            if (name_value_pairs.hasMoreTokens()) 
                paramec_name = name_value_pairs.nextToken();
            if (name_value_pairs.hasMoreTokens()) 
                temp = name_value_pairs.nextToken();
            if ((paramec_name != null) && (temp != null)){
                    message_properties.put(paramec_name, temp);
                }
            else{
                final_status = "Improper subscription parameters format";
                break;
                }
        }
        
        // If no errors so far, check important properties not NULL
        if(final_status == null){
         // Each missing mandatory name is appended in this fixed order. For example, a string
         // holding only the base and path gives "The mandatory subscription parameter(s)
         // WFBES_REST_CONTENT_TYPE, WFBES_REST_HTTP_VERB must be specified". Keys are
         // case-sensitive.
         if((!message_properties.containsKey("WFBES_REST_RESOURCE_BASE")) || 
             (message_properties.get("WFBES_REST_RESOURCE_BASE") == null)){
             important_properties_error_message = "WFBES_REST_RESOURCE_BASE";
            }
            if((!message_properties.containsKey("WFBES_REST_RESOURCE_PATH")) || 
                (message_properties.get("WFBES_REST_RESOURCE_PATH") == null))
             important_properties_error_message = 
                 important_properties_error_message == null ? "WFBES_REST_RESOURCE_PATH" : important_properties_error_message + ", " + 
                                                                    "WFBES_REST_RESOURCE_PATH";
             
             if((!message_properties.containsKey("WFBES_REST_CONTENT_TYPE")) || 
                (message_properties.get("WFBES_REST_CONTENT_TYPE") == null))
             important_properties_error_message = 
                 important_properties_error_message == null ? "WFBES_REST_CONTENT_TYPE" : important_properties_error_message + ", " + 
                                                                    "WFBES_REST_CONTENT_TYPE"; 
             
            if((!message_properties.containsKey("WFBES_REST_HTTP_VERB")) || 
                (message_properties.get("WFBES_REST_HTTP_VERB") == null))
             important_properties_error_message = 
                 important_properties_error_message == null ? "WFBES_REST_HTTP_VERB" : important_properties_error_message + ", " + 
                                                                    "WFBES_REST_HTTP_VERB"; 
             
             if(important_properties_error_message != null){
                final_status = "The mandatory subscription parameter(s) " + important_properties_error_message + " must be specified";
             }
          }
       
        return final_status;
    }
    
       /*
     * Inserts a new subscription row with a freshly generated GUID.
     */
    private String insertSubscriptionRow(Connection conn, RAW systemGuid, String sourceType,
                                        Raw eventGuid, Raw agentGuid, int subPhaseInt,
                                        String status, String ruleData, Raw outAgentGuid, Raw toAgentGuid,
                                        int priorityInt, String ruleFunction, String processType, String processName,
                                        String paramString, String ownerName, String ownerTag, String description,
                                        String actionCode, String onErrorCode, String javaRuleFunc) throws Exception{
        
        // Runs two calls in sequence. First sys_guid produces the new row's GUID, which is read
        // back as text and wrapped in Raw. Then INSERT_ROW is bound with that GUID and the
        // caller's values.
        final String logPrefix = CLASS_PREFIX + "insertSubscriptionRow" + "(Connection, Raw, String, Raw, Raw, " + 
           "int, String, String, Raw, Raw, int, String, String, String, String, " +
           "String, String, String, String, String, String): ";
           
        OracleCallableStatement cs = null;
        
           try{
               logger.log(CLASS_PREFIX + logPrefix + "Begin",  1);
               cs = (OracleCallableStatement) conn.prepareCall(GET_GUID_SQL);
               cs.registerOutParameter(1, Types.BINARY);
               cs.execute();
               Raw subscriptionId = new Raw(cs.getString(1));
               
               cs = (OracleCallableStatement) conn.prepareCall(CREATE_SUBSCRIPTION);
               cs.registerOutParameter(1, Types.VARCHAR);
               cs.setRAW(2, subscriptionId); // subscription GUID
               cs.setRAW(3, systemGuid); // System GUID
               cs.setString(4, sourceType); //source type
               cs.setRAW(5, agentGuid); // Source Agent GUID
               cs.setRAW(6, eventGuid); // Event GUID
               cs.setInt(7, subPhaseInt); //  phase
               cs.setString(8, status); // status
               cs.setString(9, ruleData); // rule data
               cs.setRAW(10, outAgentGuid); // out agent GUID
               cs.setRAW(11, toAgentGuid); // To Agent GUID
               cs.setInt(12, priorityInt); // priority
               cs.setString(13, ruleFunction); // rule function
               cs.setString(14, processType); // wf process type
               cs.setString(15, processName); // wf process name
               cs.setString(16, paramString); // parameters string
               cs.setString(17, ownerName); //owner name
               cs.setString(18, ownerTag); // owner tag
               // Customization level U and licensed flag Y are written here whatever the caller
               // sends.
               cs.setString(19, CUSTOM_LEVEL_USER); // customization level as user
               cs.setString(20, LICENSE_FLAG); // licensed flag as "Y"
               cs.setString(21, description); // Description
               cs.setString(22, null); // Expression 
               cs.setString(23, actionCode);
               cs.setString(24, onErrorCode); 
               cs.setString(25, javaRuleFunc); 
               // Map code, standard code and standard type, like the expression above, are always
               // null from this method.
               cs.setString(26, null); 
               cs.setString(27, null); 
               cs.setString(28, null); 
                                           
               cs.executeUpdate();
               
               logger.log(CLASS_PREFIX + logPrefix + "Created the new subscription with GUID:" + subscriptionId,  1);
           }
           catch(Exception e){
               // Only an error whose text contains "already has a similar subscription" becomes a
               // normal result. Every other error is rethrown as a new Exception carrying the
               // original text.
               if(e.toString().contains(SUB_RESPONSE_ALREADYEXISTS_ERRORMSG)) // A similar subscription is already present
                        return SUB_RESPONSE_CREATE_ALREADY_EXISTS;
               throw new Exception("Exception occurred while inserting the subscription row ->" + e.toString());
           }
           finally{
               try{
                   if(cs != null)
                        cs.close();
               }
               catch(Exception ignore){}
           }
      logger.log(CLASS_PREFIX + logPrefix + "End",  1); 
    // Reached only when executeUpdate completed without an exception.
    return SUB_RESPONSE_CREATE_SUCCESS;
    }
    
    /*
     * Returns the highest phase of the existing subscriptions for the given event, source and owner.
     */
    private int getSubscriptionMaxPhase(Connection conn, 
                                         Raw systemGuid, String sourceType,
                                         Raw eventGuid, Raw sourceAgentGuid, String ownerName, 
                                         String ownerTag) throws Exception{
        
        // Runs SUB_MAX_PHASE_SQL with both agent binds set to the same GUID. It returns 0 when no
        // row matches, because getInt maps SQL NULL to 0; createSubscription then raises that to
        // the phase floor.
        final String logPrefix = CLASS_PREFIX + "getSubscriptionMaxPhase(Raw, String, Raw, Raw, String, String): ";
           
        OracleCallableStatement cs = null;
        int subPhase = 0;
        
           try{
               logger.log(CLASS_PREFIX + logPrefix + "Begin",  1);
               cs = (OracleCallableStatement) conn.prepareCall(SUB_MAX_PHASE_SQL);
               cs.setRAW(2, eventGuid); // Event GUID
               cs.setString(3, sourceType); //source type 
               cs.setRAW(4, sourceAgentGuid); // Source Agent GUID
               cs.setRAW(5, sourceAgentGuid); // Source Agent GUID
               cs.setRAW(6, systemGuid); // System GUID
               cs.setString(7, ownerName); //owner name
               cs.setString(8, ownerTag); // owner tag
               cs.registerOutParameter(1, Types.INTEGER);
               cs.execute();
               subPhase = cs.getInt(1);
               logger.log(CLASS_PREFIX + logPrefix + "The max subscription phase is:" + subPhase,  1);
           }
           catch(Exception e){
               throw new Exception("Exception occurred while getting max phase of subscription ->" + e.toString());
           }
           finally{
               try{
                   if(cs != null)
                        cs.close();
               }
               catch(Exception ignore){}
           }
           
      logger.log(CLASS_PREFIX + logPrefix + "End",  1); 
    return subPhase;
    }
    
    /*
     * Deletes the subscriptions matching the given properties.
     * Returns:
     * 1. "Subscription deleted" when at least one subscription was deleted
     * 2. "No matching subscription found" when nothing matched
     * 3. "FAILURE:" followed by the error on any exception
     */
    private String deleteSubscriptionRow(Connection conn, Raw systemGuid, String sourceType,
                                        Raw agentGuid, Raw eventGuid,  String subPhaseInt,
                                        String status, String ruleData, Raw outAgentGuid, Raw toAgentGuid,
                                        String priorityInt, String ruleFunction, String processType, String processName,
                                        String paramString, String ownerName, String ownerTag, 
                                        String actionCode, String onErrorCode, String javaRuleFunc) {
        
        // Database errors are caught here and returned as "FAILURE:" text instead of being thrown,
        // so deleteSubscription passes them through as its own result.
        final String logPrefix = CLASS_PREFIX + "deleteSubscriptionRow" + "(Connection, Raw, String, Raw, Raw, " + 
           "String, String, String, String): ";
           
        OracleCallableStatement cs = null;
        String response = null;
        
           try{
               logger.log(CLASS_PREFIX + logPrefix + "Begin",  1);
               cs = (OracleCallableStatement) conn.prepareCall(DELETE_SUBSCRIPTION);
               // Bind positions must follow the named-argument order in DELETE_SUBSCRIPTION; the
               // OUT count at :1 is registered just before execute.
               cs.setRAW(2, systemGuid); // System GUID
               cs.setString(3, sourceType); //source type
               cs.setRAW(4, agentGuid); // Source Agent GUID
               cs.setRAW(5, eventGuid); // Event GUID
               // Phase and priority are bound as strings, so the package receives the caller's
               // text, such as "120" or "50".
               cs.setString(6, subPhaseInt); //  phase
               cs.setString(7, status); // status
               cs.setString(8, ruleData); // rule data
               cs.setRAW(9, outAgentGuid); // out agent GUID
               cs.setRAW(10, toAgentGuid); // To Agent GUID
               cs.setString(11, priorityInt); // priority
               cs.setString(12, ruleFunction); // rule function
               cs.setString(13, processType); // wf process type
               cs.setString(14, processName); // wf process name
               cs.setString(15, paramString); // parameters string
               cs.setString(16, ownerName); //owner name
               cs.setString(17, ownerTag); // owner tag
               cs.setString(18, actionCode);
               cs.setString(19, onErrorCode); 
               cs.setString(20, javaRuleFunc); 
               cs.registerOutParameter(1, Types.INTEGER);
               cs.execute();
            
               int count = cs.getInt(1);
            
               // Example: a returned count of 3 gives "Subscription deleted", while 0 or a
               // negative value gives the not-matched text.
               if(count > 0){
                   response = SUB_RESPONSE_DELETE_SUCCESS;
               }
               else{ // No subscription matched
                response = SUB_RESPONSE_DELETE_SUB_NOTMATCHED;
               }
           } // end of try
           catch(Exception e){
               response = "FAILURE:" + e.toString();
           }
           finally{
               try{
                   if(cs != null)
                        cs.close();
               }
               catch(Exception ignore){}
           }
           
      logger.log(CLASS_PREFIX + logPrefix + "End",  1); 
    return response;
    }
    
    /*
     * Returns the number of existing subscriptions matching the given properties, 0 on error.
     */
    private int getSubscriptionCount(Connection conn, Raw systemGuid, String sourceType,
                                        Raw agentGuid, Raw eventGuid, String subPhaseInt,
                                        String status, String ruleData, Raw outAgentGuid, Raw toAgentGuid,
                                        String priorityInt, String ruleFunction, String processType, String processName,
                                        String paramString, String ownerName, String ownerTag, 
                                        String actionCode, String onErrorCode, String javaRuleFunc) {
        
        // Binds exactly like deleteSubscriptionRow but calls the counting function. On any error
        // the count stays 0, so createSubscription treats the request as having no duplicate and
        // goes on to compute a phase.
        final String logPrefix = CLASS_PREFIX + "getSubscriptionCount" + "(Connection, Raw, String, Raw, Raw, " + 
           "String, String, String, String): ";
           
        OracleCallableStatement cs = null;
        String response = null;
        
           int subCount = 0;
           try{
               logger.log(CLASS_PREFIX + logPrefix + "Begin",  1);
               cs = (OracleCallableStatement) conn.prepareCall(GET_SUBSCRIPTION_COUNT);
               cs.setRAW(2, systemGuid); // System GUID
               cs.setString(3, sourceType); //source type
               cs.setRAW(4, agentGuid); // Source Agent GUID
               cs.setRAW(5, eventGuid); // Event GUID
               cs.setString(6, subPhaseInt); //  phase
               cs.setString(7, status); // status
               cs.setString(8, ruleData); // rule data
               cs.setRAW(9, outAgentGuid); // out agent GUID
               cs.setRAW(10, toAgentGuid); // To Agent GUID
               cs.setString(11, priorityInt); // priority
               cs.setString(12, ruleFunction); // rule function
               cs.setString(13, processType); // wf process type
               cs.setString(14, processName); // wf process name
               cs.setString(15, paramString); // parameters string
               cs.setString(16, ownerName); //owner name
               cs.setString(17, ownerTag); // owner tag
               cs.setString(18, actionCode);
               cs.setString(19, onErrorCode); 
               cs.setString(20, javaRuleFunc); 
               cs.registerOutParameter(1, Types.INTEGER);
               cs.execute();
            
               subCount = cs.getInt(1);
            
               logger.log(CLASS_PREFIX + logPrefix + "The matched rows are:" + subCount,  1);
               
           } // end of try
           catch(Exception e){
               response = "FAILURE:" + e.toString();
           }
           finally{
               try{
                   if(cs != null)
                        cs.close();
               }
               catch(Exception ignore){}
           }
           
      logger.log(CLASS_PREFIX + logPrefix + "End",  1); 
    return subCount;
    }
    
    /**
     * Empty entry point; running the class directly does nothing.
     */
    public static void main(String[] args) {
    }
}
