/*
 * Holds the server's user address, DNS name, IP address, port, proxy and session timeout, and
 * builds the ConnectionInfo used to connect from the first non-empty of the three addresses. The
 * retry and buffer settings go only into that ConnectionInfo and are not kept here. toString
 * reports the three addresses plus the ConnectionInfo's own text.
 */
package oracle.apps.ieu.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.ConnectionInfo;

/*
 * This holds the name, IP address and port of the server.
 */
public class ConnectionData {
  public static final String RCS_ID =
    "$Header: ConnectionData.java 120.0 2005/06/02 16:00:29 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

  protected String m_userAddress;
  protected String m_dnsName;
  protected String m_ipAddress;
  protected int m_port;
  protected String m_proxy;
  protected int m_proxyPort;
  /**
   * The default of 180 is replaced by the constructor argument, so getSessionTimeout returns what
   * the caller passed.
   */
  protected long m_sessionTimeout = 180;

  protected ConnectionInfo m_connectionInfo;

  /**
   * The constructor does not use this; it passes the caller's wireProtocol instead.
   */
  public static final String WIRE_PROTOCOL  = "HTTP";
  public static final String COMP_DEF_NAME  = "UWQServerImpl";
  public static final long COMP_DEF_VERSION = 11;
  public static final String COMP_DEF_IMPL  = "CUSTOM";
  public static final String COMP_NAME      = "";
  protected static final String YES = "Y";

  public ConnectionData(
    String userAddress,
    String dnsName,
    String ipAddress,
    int port,
    String proxy,
    int proxyPort,
    String wireProtocol,
    int sessionTimeout,
    int amlRetryNum,
    int amlRetryInt,
    int maxRetry,
    int bufferSize) {

    // choose target for connecting to service provider
    String destination = userAddress;
    // An empty string counts as missing. Example: an empty user address and a null DNS name leave
    // the IP address as the target, even if it is empty too.
    if (destination == null || destination.equals(""))
      destination = dnsName;
    if (destination == null || destination.equals(""))
      destination = ipAddress;

    m_connectionInfo = new ConnectionInfo(
      destination,
      port,
      proxy,
      proxyPort,
      wireProtocol,
      sessionTimeout,
      amlRetryNum,
      amlRetryInt,
      maxRetry,
      bufferSize);

    m_userAddress = userAddress;
    m_dnsName     = dnsName;
    m_ipAddress   = ipAddress;
    m_port        = port;

    m_proxy = proxy;
    m_proxyPort = proxyPort;
    m_sessionTimeout = sessionTimeout;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("[User Address: ");
    buf.append(m_userAddress);
    buf.append(" DNS Name: ");
    buf.append(m_dnsName);
    buf.append(" IP Address: ");
    buf.append(m_ipAddress);
    buf.append(" Connection Info:");
    buf.append(m_connectionInfo.toString());
    buf.append("]");
    return buf.toString();
  }

  public long getSessionTimeout() {
    return m_sessionTimeout;
  }

}
