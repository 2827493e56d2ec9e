/*
 * Holds the settings needed to open a server connection: server host and port, optional proxy host
 * and port, protocol name, and several timeout and delay values. Each constructor overwrites only
 * the fields it takes and leaves the rest at their initializers. Some constructors then call
 * validateValues, which clamps the session timeout, heart rate, session close delay and reconnect
 * retry delay into range and logs each change. The constructors that skip it leave those four
 * fields at defaults that are already inside the limits. Only the server host and port have
 * getters, setServerName can change the host later, and toString prints every field.
 */
package oracle.apps.ieu.network;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  This class exists to group together all of the necessary data items
 *  for creating a server connection.
 */



public class ConnectionInfo 
{
  public static final String RCS_ID = "$Header: ConnectionInfo.java 120.0 2005/06/02 15:42:37 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");

  // INSTANCE VARIABLES
  protected String m_ServerHost = null;
  /**
   * Field defaults repeat the DefaultConfigs values as literals, so changing a value there does
   * not change it here.
   */
  protected int    m_ServerPort = 80;
  protected String m_ProxyHost = null;
  protected int    m_ProxyPort = 80;
  protected String m_Protocol = "HTTP";
  /**
   * validateValues keeps this and m_HeartRate between 0 and DefaultConfigs.MAX_MINUTES.
   */
  protected int    m_SessionTimeout = 180;
  protected int    m_HeartRate = 9;
	/**
	 * validateValues keeps this and m_reconnectRetryDelay between 0 and
	 * DefaultConfigs.MAX_SECONDS.
	 */
	protected int    m_SessionCloseDelay = 120; // SECONDS
  protected int    m_reconnectRetryDelay = 5; // SECONDS
	/**
	 * validateValues checks neither this nor m_ResponseTimeout, so any int passed in is kept,
	 * including a negative one.
	 */
	protected int    m_SyncTimeout = 60 * 1000; // MILLISECONDS
	protected int    m_ResponseTimeout = 2 * 1000; // MILLISECONDS

  /** CONSTRUCTORS
   * 
   */

 public  ConnectionInfo (String serverHost,
                         int    serverPort,
                         String proxyHost,
                         int    proxyPort,
                         String protocol,
                         int    sessionTimeout,
                         int    syncTimeout,
                         int    responseTimeout,
                         int    reconnectRetryDelay,
                         int    heartRate
                        )
  {
    // This constructor takes no session close delay, so that field stays at its default of 120
    // while the other values are replaced and then validated.
    m_ServerHost = serverHost;
    m_ServerPort = serverPort;
    m_ProxyHost = proxyHost;
    m_ProxyPort = proxyPort;
    m_Protocol = protocol;
    m_SessionTimeout = sessionTimeout;
		m_SyncTimeout = syncTimeout;
		m_ResponseTimeout = responseTimeout;
    m_reconnectRetryDelay = reconnectRetryDelay;
    m_HeartRate = heartRate;

		// Validation runs only after every field is set, so an out-of-range argument is stored
		// already clamped; for example heartRate -3 ends up as 0.
		validateValues();
  }
  public  ConnectionInfo (String serverHost,
                          int    serverPort,
                          String proxyHost,
                          int    proxyPort
                        )
  {
    // No validateValues call is needed here because only hosts and ports change, and
    // validateValues never looks at those.
    m_ServerHost = serverHost;
    m_ServerPort = serverPort;
    m_ProxyHost = proxyHost;
    m_ProxyPort = proxyPort;
  }
  public  ConnectionInfo (String serverHost,
                          int    serverPort,
                          String protocol
                        )
  {
    m_ServerHost = serverHost;
    m_ServerPort = serverPort;
    m_Protocol = protocol;
  }

  public  ConnectionInfo (String serverHost)
  {
    m_ServerHost = serverHost;
  }
  public  ConnectionInfo (String serverHost,
                          String proxyHost
                        )
  {
    m_ServerHost = serverHost;
    m_ProxyHost = proxyHost;
  }
  public  ConnectionInfo (String serverHost,
                          int    serverPort,
                          String protocol,
                          int    sessionTimeout,
                          int    sessionCloseDelay
                        )
  {
    m_ServerHost = serverHost;
    m_ServerPort = serverPort;
    m_Protocol = protocol;
    m_SessionTimeout = sessionTimeout;
    m_SessionCloseDelay = sessionCloseDelay;

		validateValues();
  }
  /**
   * The int here is the session close delay, not a port, unlike in the (String, int, String) form;
   * a port number passed here by mistake is kept as a delay unless it exceeds MAX_SECONDS.
   */
  public  ConnectionInfo (String serverHost,
                          int    sessionCloseDelay
                        )
  {
    m_ServerHost = serverHost;
    m_SessionCloseDelay = sessionCloseDelay;

		validateValues();
  }
  /**
   * The argument order is close delay first, then session timeout, which is the reverse of the
   * five-argument constructor.
   */
  public  ConnectionInfo (String serverHost,
                          int    sessionCloseDelay,
                          int    sessionTimeout
                        )
  {
    m_ServerHost = serverHost;
    m_SessionCloseDelay = sessionCloseDelay;
    m_SessionTimeout = sessionTimeout;

		validateValues();
  }
  
  /**
   * Changes only the host; port, proxy and timeouts keep their constructed values.
   */
  public void setServerName (String serverHost)
  {
    m_ServerHost = serverHost;
  }

  
  /** ACCESSORS
   * 
   */

 public  String getServerName ()
  {
    return (m_ServerHost);
  }
  
  public int getServerPort ()
  {
  	return (m_ServerPort);
  }
  

	/**
	 * Checks four fields in turn, each with an if/else-if: a value above its limit becomes the
	 * limit, a value below zero becomes 0, and anything in between is kept. For example a session
	 * timeout of 40000 becomes 35790, and -5 becomes 0. The clamp happens whether or not logging
	 * is enabled; only the message depends on the log level.
	 */
	private void validateValues ()
	{
		if (m_SessionTimeout > DefaultConfigs.MAX_MINUTES)
		{
			// Testing the MINOR bit first means the message string is built only when MINOR
			// logging is switched on.
			if ((SjmLog.s_logLevel & EventCategory.MINOR) == EventCategory.MINOR)
			{
				SjmLog.write (
					EventCategory.MINOR, 
					"ConnectionInfo.validateValues: Session Timeout " + m_SessionTimeout +
					" is too large, converting to " + DefaultConfigs.MAX_MINUTES);
			}
			m_SessionTimeout = DefaultConfigs.MAX_MINUTES;
		}
		else if (m_SessionTimeout < 0)
		{
			if ((SjmLog.s_logLevel & EventCategory.MINOR) == EventCategory.MINOR)
			{
				SjmLog.write (
					EventCategory.MINOR, 
					"ConnectionInfo.validateValues: Session Timeout may not be negative " +
					" converting to 0"
					);
			}
			m_SessionTimeout = 0;
		}

		if (m_HeartRate > DefaultConfigs.MAX_MINUTES)
		{
			if ((SjmLog.s_logLevel & EventCategory.MINOR) == EventCategory.MINOR)
			{
				SjmLog.write (
					EventCategory.MINOR, 
					"ConnectionInfo.validateValues: Heart Rate " + m_HeartRate +
					" is too large, converting to " + DefaultConfigs.MAX_MINUTES);
			}
			m_HeartRate = DefaultConfigs.MAX_MINUTES;
		}
		else if (m_HeartRate < 0)
		{
			if ((SjmLog.s_logLevel & EventCategory.MINOR) == EventCategory.MINOR)
			{
				SjmLog.write (
					EventCategory.MINOR, 
					"ConnectionInfo.validateValues: Heart Rate may not be negative " +
					" converting to 0"
					);
			}
			m_HeartRate = 0;
		}

		if (m_SessionCloseDelay > DefaultConfigs.MAX_SECONDS)
		{
			if ((SjmLog.s_logLevel & EventCategory.MINOR) == EventCategory.MINOR)
			{
				SjmLog.write (
					EventCategory.MINOR, 
					"ConnectionInfo.validateValues: Session Close Delay " + m_SessionCloseDelay +
					" is too large, converting to " + DefaultConfigs.MAX_SECONDS);
			}
			m_SessionCloseDelay = DefaultConfigs.MAX_SECONDS;
		}
		else if (m_SessionCloseDelay < 0)
		{
			if ((SjmLog.s_logLevel & EventCategory.MINOR) == EventCategory.MINOR)
			{
				SjmLog.write (
					EventCategory.MINOR, 
					"ConnectionInfo.validateValues: Session Close Delay may not be negative " +
					" converting to 0"
					);
			}
			m_SessionCloseDelay = 0;
		}

		if (m_reconnectRetryDelay > DefaultConfigs.MAX_SECONDS)
		{
			if ((SjmLog.s_logLevel & EventCategory.MINOR) == EventCategory.MINOR)
			{
				SjmLog.write (
					EventCategory.MINOR, 
					"ConnectionInfo.validateValues: Reconnect Retry Delay " + m_reconnectRetryDelay +
					" is too large, converting to " + DefaultConfigs.MAX_SECONDS);
			}
			m_reconnectRetryDelay = DefaultConfigs.MAX_SECONDS;
		}
		else if (m_reconnectRetryDelay < 0)
		{
			if ((SjmLog.s_logLevel & EventCategory.MINOR) == EventCategory.MINOR)
			{
				SjmLog.write (
					EventCategory.MINOR, 
					"ConnectionInfo.validateValues: Reconnect Retry Delay may not be negative " +
					" converting to 0"
					);
			}
			m_reconnectRetryDelay = 0;
		}
	}


  /** toString
   * 
   *  @return String
   */
@Override
public  String toString ()
  {
    // Each field goes on its own tab-indented line; m_ResponseTimeout is labelled
    // AckResponseTimeout.
    String retVal;
    
    retVal =    "[ConnectionInfo:"
            + "\n\tServerHost = "            +  m_ServerHost
            + "\n\tServerPort = "            +  m_ServerPort
            + "\n\tProxyHost = "             +  m_ProxyHost
            + "\n\tProxyPort = "             +  m_ProxyPort
            + "\n\tProtocol = "              +  m_Protocol
            + "\n\tSessionTimeout = "        +  m_SessionTimeout
            + "\n\tHeartRate = "             +  m_HeartRate
            + "\n\tSessionCloseDelay = "     +  m_SessionCloseDelay
						+ "\n\tSyncTimeout = "           +  m_SyncTimeout
						+ "\n\tAckResponseTimeout = "    +  m_ResponseTimeout
            + "\n\tReconnectRetryDelay = "   +  m_reconnectRetryDelay
            + "]";

    return (retVal);
  }


}
