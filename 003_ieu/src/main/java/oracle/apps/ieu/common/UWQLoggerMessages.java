package oracle.apps.ieu.common;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>Title: UWQLoggerMessages.java</p>
 * <p>Description: Class that contains Logger message Tokens to used by other UWQ classes for logging</p>
 */

public interface UWQLoggerMessages {
	/**
	 * The string values, not the constant names, are the message keys that get logged, so changing
	 * a value changes which message is looked up. Names and values do not follow one pattern.
	 * MP_PLUGIN_LOADED_LOG_MSG maps to a key without "UWQ", and AGENT_IB_NOT_FOUND_ERROR_MSG maps
	 * to a key ending in "_ERROR". AGENT_MP_LOGIN_ER_MSG and AGENT_MP_LOGIN_ERROR are two separate
	 * keys with different values. Always go by the value. RCS_ID is a compile-time constant, so
	 * callers get a copy of it built into their own class.
	 */
	public static final String RCS_ID = "$Header: UWQLoggerMessages.java 120.0 2005/06/02 15:55:09 appldev noship $";
	/**
	 * This field is initialised by a method call, so it is not a compile-time constant.
	 * recordClassVersion therefore runs only when the interface is initialised, for example when
	 * this field is read. Reading one of the String message constants below is inlined by the
	 * compiler and does not trigger that initialisation. Keep this field declared after RCS_ID.
	 * Interface fields are initialised in textual order, and RCS_ID must already hold its value
	 * when it is passed here.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                 "oracle.apps.ieu.common");
	
	/**
	 * Information log about UWQ message.
	 */
	public static final String IEU_SVR_LOG_MSG = "IEU_UWQ_SVR_LOG_MSG";
	/**
	 * Warning log about UWQ message.
	 */
	public static final String IEU_SVR_WARN_MSG = "IEU_UWQ_SVR_WARN_MSG";
	/**
	 * Error log about UWQ message.
	 */
	public static final String IEU_SVR_ERROR_MSG = "IEU_UWQ_SVR_ERROR_MSG";
	/**
	 * Agent Information log about UWQ message.
	 */
	public static final String IEU_AGENT_LOG_MSG = "IEU_UWQ_AGENT_LOG_MSG";
	/**
	 * Agent Warning log about UWQ message.
	 */
	public static final String IEU_AGENT_WARN_MSG = "IEU_UWQ_AGENT_WARN_MSG";
	/**
	 * Agent Error log about UWQ message.
	 */
	public static final String IEU_AGENT_ERROR_MSG = "IEU_UWQ_AGENT_ERROR_MSG";
    /**
     * Remote Server Information log about UWQ message.
     */
    public static final String IEU_REMOTE_SVR_LOG_MSG = "IEU_UWQ_REMOTE_SVR_LOG_MSG";
    /**
     * Remote Server Warning log about UWQ message.
     */
    public static final String IEU_REMOTE_SVR_WARN_MSG = "IEU_UWQ_REMOTE_SVR_WARN_MSG";
    /**
     * Remote Server Error log about UWQ message.
     */
    public static final String IEU_REMOTE_SVR_ERROR_MSG = "IEU_UWQ_REMOTE_SVR_ERROR_MSG";
	/**
	 * Information log message to indicate that the UWQ Server is up and running.
	 */
	public static final String SERVER_UP_LOG_MSG = "IEU_UWQ_SVR_UP_MSG";
	/**
	 * Warning log message to indicate that the UWQ Server is shutting down
	 */
	public static final String SERVER_DOWN_LOG_MSG = "IEU_UWQ_SVR_DOWN_MSG";
	/**
	 * Information message to indicate that a database connection is established.
	 */
	public static final String DB_CONNECTION_ESTABLISHED_LOG_MSG = "IEU_UWQ_DB_CONN_EST_MSG";
	/**
	 * Information message to indicate that the multiplexer has been loaded.
	 */
	public static final String MP_PLUGIN_LOADED_LOG_MSG = "IEU_PLUGIN_LOADED_LOG_MSG";
	/**
	 * Information message indicating that a communication connection is established with an MP.
	 */
	public static final String MP_CONN_EST_LOG_MSG = "IEU_PLUGIN_CONN_EST_LOG_MSG";
	/**
	 * Information message indicating that a communication connection is established with an IB.
	 */
	public static final String IB_CONN_EST_LOG_MSG = "IEU_IB_CONN_EST_LOG_MSG";
	/**
	 * Severe message that is logged to indicate that the Server did not able to
	 * start because of a problem with the database connectivity.
	 */
	public static final String SERVER_DOWN_DB_CONNECTION_FAILURE_ERROR_MSG = "IEU_UWQ_SVR_DOWN_DB_FAIL_MSG";
	/**
	 * Severe message that is logged to indicate that the Server is down
	 * because it could not be found.
	 */
	public static final String SERVER_DOWN_NOT_FOUND_ERROR_MSG = "IEU_UWQ_SVR_NOT_FOUND_MSG";
	/**
	 * Severe message that is logged to indicate that the Server is down
	 * because of a network error.
	 */
	public static final String SERVER_DOWN_NETWORK_ERROR_MSG = "IEU_UWQ_NETWORK_ERROR_MSG";
	/**
	 * Severe message that is logged to indicate that the Server did not able to
	 * start because of the duplicated running server.
	 */
	public static final String SERVER_DOWN_DUPLICATE_INSTANCE_ERROR_MSG = "IEU_UWQ_DUPLICATE_INSTANCE_MSG";
	/**
	 * Error message logged indicating database connection failure to the server.
	 */
	public static final String DB_CONNECTION_FAILURE_ERROR_MSG = "IEU_UWQ_DB_CONN_FAILURE_MSG";
	/**
	 * Error message indicating that an MP has failed to load.
	 */
	public static final String MP_PLUGIN_LOAD_FAILED_ERROR_MSG = "IEU_UWQ_PLUGIN_LOAD_FAIL_MSG";
	/**
     * Error message indicating that an MP has not been found.
     */
    public static final String SERVER_MP_NOT_FOUND_ERROR_MSG = "IEU_UWQ_PLUGIN_NOT_FOUND_MSG";
	/**
	 * Information message indicating that an MP has disconnected its communication
	 * channel.
	 */
	public static final String MP_SVR_CONN_DOWN_LOG_MSG = "IEU_UWQ_PLUGIN_DOWN_MSG";
    /**
     * Error message indicating that an IB has not been found.
     */
    public static final String IB_NOT_FOUND_ERROR_MSG = "IEU_UWQ_IB_NOT_FOUND_MSG";
    /**
	 * Information message indicating that an IB connection has failed.
	 */
	public static final String IB_CONN_DOWN_LOG_MSG = "IEU_UWQ_IB_CONN_FAILURE_MSG";
	
	/**
	 * Information message indicating that a new Agent has successfully logged into the UWQ Server.
	 */
	public static final String AGENT_LOGIN_LOG_MSG = "IEU_UWQ_AGENT_LOGIN_MSG";
	/**
	 * Information message indicating that a new Agent has successfully logged into the multiplexer.
	 */
	public static final String AGENT_MP_LOGIN_LOG_MSG = "IEU_AGENT_MP_LOGIN_MSG";
	/**
	 * Information message indicating that an agent has logged out.
	 */
	public static final String AGENT_LOGOUT_LOG_MSG = "IEU_UWQ_AGENT_LOGOUT_MSG";
	/**
	 * Information message indicating that an agent is connected to an MP.
	 */
	public static final String AGENT_MP_CONN_EST_LOG_MSG = "IEU_AGENT_MP_CONNECTED_MSG";
	/**
	 * Information message indicating that an agent is has requested work for a specific channel.
	 */
	public static final String AGENT_GET_WORK_LOG_MSG = "IEU_AGENT_WORK_REQ_MSG";
	/**
	 * Information message indicating that an agent is has cancelled as work for a specific channel.
	 */
	public static final String AGENT_CANCEL_WORK_LOG_MSG = "IEU_AGENT_WORK_CANCEL_MSG";
	/**
	 * Information message indicating that an agent is has delivered a media item.
	 */
	public static final String AGENT_MEDIA_DELIVERY_LOG_MSG = "IEU_AGENT_WORK_DEL_MSG";
	/**
	 * Information message indicating that an agent is has completed a media item.
	 */
	public static final String AGENT_COMPLETE_WORK_LOG_MSG = "IEU_AGENT_WORK_COMP_MSG";

	/**
	 * Error message indicating that an agent cannot be identified as unique by the 
	 * Unified Work Queue Server.
	 */
	public static final String AGENT_DUPLICATE_ERROR_MSG = "IEU_AGENT_DUPLICATE_MSG";
	
	/**
	 * Error message indicating that an agent login to the MP failed.
	 */
	public static final String AGENT_MP_LOGIN_ER_MSG = "IEU_AGENT_MP_LOGIN_ER_MSG";
    /**
     * Information message indicating that an agent's MP connection is down.
     */
    public static final String AGENT_MP_CONN_DOWN_LOG_MSG = "IEU_AGENT_MP_CONN_DOWN_MSG";
    /**
     * Error message indicating that an agent's request for work failed.
     */
    public static final String AGENT_GET_WORK_ERROR_MSG = "IEU_AGENT_WORK_REQ_ER_MSG";
	/**
	 * Error message indicating that the MP for an agent has not been found.
	 */
	public static final String AGENT_MP_NOT_FOUND_ERROR_MSG = "IEU_AGENT_MP_NOT_FOUND_MSG";
    /**
     * Error message indicating that the IB for an agent has not been found.
     */
    public static final String AGENT_IB_NOT_FOUND_ERROR_MSG = "IEU_AGENT_IB_NOT_FOUND_ERROR";
	
	/**
	 * Error message indicating that an agent cannot login to the MP.
	 */
	public static final String AGENT_MP_LOGIN_ERROR = "IEU_AGENT_MP_ER_MSG";
	
	/** 
	 * Error message indicating a media item could not be delivered to an agent.
	 */
	public static final String AGENT_MEDIA_DELIVERY_FAILURE_LOG_MESSAGE = "IEU_AGENT_WORK_ER_MSG";


}
