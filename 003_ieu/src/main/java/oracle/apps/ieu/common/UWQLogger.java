package oracle.apps.ieu.common;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQInteractionObject;
import oracle.apps.ieu.server.RemoteObjectLocation;
import oracle.apps.ieu.server.UWQServerConfig;
import oracle.apps.ieu.server.mediaExtensionLayer.RemoteServerConnector;
import oracle.apps.ieu.server.mediaExtensionLayer.ServerInstanceInfo;
import oracle.apps.ieu.util.FNDTraceWrapper;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;

/**
* This is a Singleton object which the UWQ Engine
* uses as a common place to log all error information.
* It writes translated messages through the FND logger
* obtained from an FNDTraceWrapper.
*/

public class UWQLogger
{
	public static final String 	RCS_ID =
            "$Header: UWQLogger.java 120.0 2005/06/02 15:59:01 appldev noship $";
	public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.common");

	/**
	 * Every Message below is looked up under this application short name. The field is not final,
	 * so a reassignment changes the application for all later log calls.
	 */
	public static String APP_SHORT_NAME = "IEU";

	/**
	 * These are the input levels for the log methods; getFndLogLevel maps them to AppsLog levels.
	 * FATAL 1 becomes 6, ERROR 2 becomes 5, and WARNING 3 and INFORMATION 4 both become 3. NONE
	 * and ALL both fall to 1, so passing NONE does not suppress a message.
	 */
	public static final short IEO_LOG_LEVEL_NONE = 0;
	public static final short IEO_LOG_LEVEL_FATAL = 1;
	public static final short IEO_LOG_LEVEL_ERROR = 2;
	public static final short IEO_LOG_LEVEL_WARNING = 3;
	public static final short IEO_LOG_LEVEL_INFORMATION = 4;
	public static final short IEO_LOG_LEVEL_ALL = 99;


	/**
	 * Creates the single instance lazily under s_loggerSynch, so concurrent first calls share one
	 * logger. A failed setup in the constructor is not retried: the same instance, without a
	 * logger, is returned from then on.
	 */
	public static UWQLogger getInstance()
	{
		synchronized (s_loggerSynch)
		{
			if ( s_uwqlogger == null)
				s_uwqlogger = new UWQLogger();
		}
		return s_uwqlogger;
	}

	protected UWQLogger()
	{
		// get a new instance of the trace wrapper and its logger
		try {
			// Any exception from trace or logger setup is swallowed. m_logger then stays null, and
			// every log method returns without writing anything.
			m_trace = (FNDTraceWrapper) Trace.getNewInstance(UWQServerConfig.TRACE_FILE_NAME,
			UWQServerConfig.DBC_FILE_PATH, null) ;
			m_logger = (AppsLog) m_trace.getFndLogger();
		}
		catch (Exception e) {
		}
	}

	/**
	* Logs a message that has just one parameter.
	*
	*
	* @ param nLevel
	*				- The log level of the message
	* @ param bReplaceWsSc
	*				- Unused
	* @ param szFuncName
	*				- Unused
				 	
	* @ param szMessageName
	*				- The name of the message to log
	* @ param szParamName
	*				- Name of the one parameter
	* @param szValue
	*				-  String value of the above parameter

	*/

	public void logSingleParam(short nLevel, boolean bReplaceWsSc,
			String szFuncName, String szMessageName,
			String szParamName, String szValue)
	{

		// m_logger is set only after m_trace, so a non-null logger also means m_trace is non-null
		// below.
		if(m_logger == null)
			return;

		int fndLevel = getFndLogLevel(nLevel);

		Message msg = new Message(APP_SHORT_NAME, szMessageName);
		msg.setToken(szParamName, szValue, true);
		// The message text is resolved on every call; the enabled check afterwards only decides
		// whether it is written.
		String outMsg = msg.getMessageText(m_trace.getAppsContext().getResourceStore());
		if(m_logger.isEnabled(fndLevel))
		{
			m_logger.write(this, outMsg, fndLevel);
		}


	}

	/**
	* Logs a message with all the parameters held in the given nodes.
	*
	*
	* @ param nLevel
	*				- The log level of the message
	* @ param bReplaceWsSc
	*				- Unused
	* @ param szFuncName
	*				- Unused
				 	
	* @ param szMessageName
	*				- The name of the message to log
	* @param aNodes
	*				- Array of UWQDataNodes which contain all the parameters
	*				  to be displayed for the event

	*/

	public void logMultipleParams(short nLevel, boolean bReplaceWsSc,
			String szFuncName, String szMessageName,
			UWQDataNode[] aNodes)
	{

		if(m_logger == null)
			return;

		int fndLevel = getFndLogLevel(nLevel);

		Message msg = new Message(APP_SHORT_NAME, szMessageName);
		// Set each node as a token of the message
		for (int i = 0; aNodes != null && i < aNodes.length; i++)
		{
			// A null array and null entries are skipped. A non-null node must hold a non-null
			// m_CValue, since toString is called on it.
			if(aNodes[i]!= null)
				msg.setToken(aNodes[i].m_szName, (aNodes[i].m_CValue).toString(), true);
		}
		String outMsg = msg.getMessageText(m_trace.getAppsContext().getResourceStore());

		if(m_logger.isEnabled(fndLevel))
		{
			m_logger.write(this, outMsg, fndLevel);
		}

	}

	/**
	* Logs messages that are related to an agent work request.
	*
	*
	* @ param nLevel
	*				- The log level of the message
	* @ param ioer
	*				- The Interaction Object of the agent request that that has
	* 				  passed  on to this Function for generating logging message
	* @ param szFuncName
	*				- Unused
				 	
	* @ param szMessageName
	*				- The name of the message to log
	* @param szAgentId
	*				-  String ID of the agent
	* @param szWFID
	*				-  String of Media Item ID
	*/

	public void logWorkItemRequest(short nLevel, UWQInteractionObject ioer,
			String szFuncName, String szMessageName,
			String szAgentId, String szWFID)
    {
		// A null interaction object logs nothing. ioer.getWorkItem() must not return null, because
		// its media type fills IEU_MEDIA_TYPE.
		if(m_logger == null || ioer == null)
			return;

		int fndLevel = getFndLogLevel(nLevel);

		Message msg = new Message(APP_SHORT_NAME, szMessageName);
		msg.setToken("IEU_RESOURCE_ID", szAgentId, true);
		// Set all the work request parameters
       	msg.setToken("IEU_MEDIA_TYPE", MediaTypeUUID.uuidToString(ioer.getWorkItem().m_mediaTypeAndDirection), true);
		msg.setToken("IEU_WORK_ITEM_ID", ioer.getID(), true);

		// Set the Media Item ID if it's passed
		if(szWFID != null)
		{
			msg.setToken("IEU_MEDIA_ITEM_ID", szWFID, true);
		}
		String outMsg = msg.getMessageText(m_trace.getAppsContext().getResourceStore());
		if(m_logger.isEnabled(fndLevel))
		{
			m_logger.write(this, outMsg, fndLevel);
		}

	}

	/**
	* Logs server connection status (disconnect/connect).
	*
	*
	* @ param nLevel
	*				- The log level of the message
	* @ param szFuncName
	*				- Unused
	* @ param szMessageName
	*				- The name of the message to log; replaced by a
	*				  "not found" message when no location is given
	* @param szParam
	*				-  UUID of the server
	* @param szPoolUUID
	*				-  String name of the Pool UUID
	*/
	public void logServerConnectionStatus(short nLevel, boolean bReplaceWsSc,
			String szFuncName, String szMessageName,
			UUID szParam, RemoteObjectLocation rol,
			String szPoolUUID)
	{
		// With no location, the caller's message name is replaced by a not-found name from
		// getMsgName, and szParam must then be non-null.
		if(m_logger == null)
			return;

		// Get the corresponding message name for the error
		if(rol == null)
			szMessageName = getMsgName(szMessageName, szParam, szPoolUUID);

		int fndLevel = getFndLogLevel(nLevel);
		Message msg = new Message(APP_SHORT_NAME, szMessageName);
		msg.setToken("IEU_SERVER_UUID", MediaProviderUUID.uuidToString(szParam), true);
       	if(rol != null)
		{
		    // Set the server location
			msg.setToken("IEU_COMPONENT_NAME", rol.m_szComponentName, true);
			msg.setToken("IEU_SERVER_ADDRESS", rol.getHostAttempted(), true);
			msg.setToken("IEU_SERVER_PORT",
				Integer.valueOf(rol.m_iPort).toString(), true);

		}
		// Check if pool UUID is passed
		if(szPoolUUID != null)
		{
			msg.setToken("IEU_RESOURCE_ID", szPoolUUID, true);
		}
		String outMsg = msg.getMessageText(m_trace.getAppsContext().getResourceStore());
		if(m_logger.isEnabled(fndLevel))
		{
			m_logger.write(this, outMsg, fndLevel);
		}

	}

	/**
	* Logs server connection status (disconnect/connect).
	* Nothing is logged when no server instance info is available.
	*
	*
	* @ param nLevel
	*				- The log level of the message
	* @ param szFuncName
	*				- Unused
	* @ param szMessageName
	*				- The name of the message to log
	* @param szParam
	*				-  UUID of the server
	* @param szPoolUUID
	*				-  String name of the Pool UUID
	*/

	public void logServerConnectionStatus(short nLevel, boolean bReplaceWsSc,
			String szFuncName, String szMessageName,
			UUID szParam,
			RemoteServerConnector rol,
			String szPoolUUID)
	{
		ServerInstanceInfo svrInfo = null;

		if(m_logger == null)
			return;

		// Get the corresponding message name for the error
		if(rol == null)
			szMessageName = getMsgName(szMessageName, szParam, szPoolUUID);

		int fndLevel = getFndLogLevel(nLevel);
		Message msg = new Message(APP_SHORT_NAME, szMessageName);

		// Get the Server INstance info
		if(rol != null)
		{
			svrInfo = rol.getServerInstanceInfo();
		}
		// A null rol also leaves svrInfo null, so this overload writes nothing in that case, and
		// the not-found name chosen above is never logged.
		if(svrInfo == null)
			return;

		msg.setToken("IEU_SERVER_UUID", MediaProviderUUID.uuidToString(szParam), true);
       	if(rol != null)
		{
		    // Set the server location
			msg.setToken("IEU_COMPONENT_NAME", svrInfo.getComponent(), true);
			msg.setToken("IEU_SERVER_ADDRESS", svrInfo.getHostAttempted(), true);
			msg.setToken("IEU_SERVER_PORT",
				Integer.valueOf(svrInfo.getPort()).toString(), true);

		}
		// Check if pool UUID is passed
		if(szPoolUUID != null)
		{
			msg.setToken("IEU_RESOURCE_ID", szPoolUUID, true);
		}
		String outMsg = msg.getMessageText(m_trace.getAppsContext().getResourceStore());
		if(m_logger.isEnabled(fndLevel))
		{
			m_logger.write(this, outMsg, fndLevel);
		}
	}

	/**
	* Logs media server log-in/log-out status.
	*
	*
	* @ param nLevel
	*				- The log level of the message
	* @ param szFuncName
	*				- Unused
	* @ param szMessageName
	*				- The name of the message to log
	* @param szPoolUUID
	*				-  Id denoting the Pool UUID
	* @param szMediaUUID
	*				-  UUID denoting the media type
	*/

	public void logMediaLoginStatus(int nLevel,
			String szFuncName, String szMessageName,
			String szPoolUUID, UUID szMediaUUID)
	{
		// If no pool or media type passed
		if(m_logger == null || szMediaUUID == null || szPoolUUID == null)
			return;

		// logger level mappings
		int fndLevel = getFndLogLevel(nLevel);

		Message msg = new Message(APP_SHORT_NAME, szMessageName);

		msg.setToken("IEU_MEDIA_UUID", MediaTypeUUID.uuidToString(szMediaUUID), true);
		msg.setToken("IEU_RESOURCE_ID", szPoolUUID, true);
		String outMsg = msg.getMessageText(m_trace.getAppsContext().getResourceStore());
		if(m_logger.isEnabled(fndLevel))
		{
			m_logger.write(this, outMsg, fndLevel);
		}

	}

	public void stopLogger()
	{
	}

	/**
	 * The incoming name is always replaced. The WB provider gives IEU_UWQ_IB_NOT_FOUND_MSG without
	 * a pool and IEU_AGENT_IB_NOT_FOUND_ERROR with one. Any other provider gives
	 * IEU_UWQ_PLUGIN_NOT_FOUND_MSG or IEU_AGENT_MP_NOT_FOUND_MSG on the same rule. szParam must
	 * not be null.
	 */
	protected static String getMsgName(String szMessageName, UUID szParam, String szPoolUUID)
	{
		// Get the corresponding message name for the error
		if(szParam.equals(MediaProviderUUID.WB))
			szMessageName = (szPoolUUID == null) ? "IEU_UWQ_IB_NOT_FOUND_MSG" : "IEU_AGENT_IB_NOT_FOUND_ERROR";
		else
			szMessageName = (szPoolUUID == null) ? "IEU_UWQ_PLUGIN_NOT_FOUND_MSG" : "IEU_AGENT_MP_NOT_FOUND_MSG";
		return szMessageName;
	}

	// The singleton instance
	private static UWQLogger s_uwqlogger = null;

	// Logger class for logging the error messages
	private AppsLog m_logger = null;
	/**
	 * This is the lock used by getInstance. It is set during class initialization, before any call
	 * can reach it.
	 */
	private static Object s_loggerSynch = new Object();

	// log count and its lock
	private static long s_logCount = 0;
	private static Object s_countSynch = new Object();

	private FNDTraceWrapper m_trace = null;

	/**
	* Returns the APPS log level corresponding to the input log level.
	* Values 2 to 6 that are not IEO levels are passed through;
	* anything else maps to 1.
	* @ param nLogLevel
	*				- The input Log level for which the corresponding
	*					AppsLog Level is desired
	*/
	private int getFndLogLevel(int nLogLevel)
	{
		// Unmatched levels fall back to 1. The IEO tests run first, so inputs 2, 3 and 4 are taken
		// as IEO levels (2 to 5, 3 to 3, 4 to 3), and the pass-through branch only ever keeps 5
		// and 6.
		int fndLvl = 1;

		if(nLogLevel == IEO_LOG_LEVEL_FATAL)
        {
            fndLvl = 6;
        }
		else if(nLogLevel == IEO_LOG_LEVEL_ERROR)
		{
			fndLvl = 5;
		}
		else if(nLogLevel == IEO_LOG_LEVEL_WARNING)
		{
			fndLvl = 3;
		}
		else if(nLogLevel == IEO_LOG_LEVEL_INFORMATION)
		{
			fndLvl = 3;
		}
		else if (nLogLevel == 6 ||
				nLogLevel == 5 ||
				nLogLevel == 4 ||
				nLogLevel == 3 ||
				nLogLevel == 2)
		{
			fndLvl = nLogLevel;
		}

		return fndLvl;
	}
}
