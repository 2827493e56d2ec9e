/*
 * Describes one change in a remote server's connection state. The constructor records the server's
 * name, UUID, host and port, and through setConnected picks event code 24 for connected or 23 for
 * disconnected. getEventName turns that code into a name from UWQEventCodes.s_Table. getEventData
 * lazily packs name, host and port into a three-node array, and getFlatDataFormat makes sure that
 * array exists before deferring to the inherited version. A server ID can be attached afterwards,
 * but it is transient and is not carried over by clone.
 */
package oracle.apps.ieu.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.UUID;

public class RemoteServerConnectEvent extends UWQEvent
{
  public static final String RCS_ID = "$Header: RemoteServerConnectEvent.java 120.0 2005/06/02 15:46:10 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.common");

  static final long serialVersionUID = -8092441975896499460L;

  private String m_serverHost = null;
  private String m_serverName = null;
  private int    m_port       = 0;
  private boolean m_connected = false;
  private UUID m_serverUUID   = null;

  // not serialized
  private transient long m_serverID = -1L;

  public RemoteServerConnectEvent(boolean connected,
                                  String serverName,
                                  UUID serverUUID,
                                  String serverHost,
                                  int    serverPort)
  {
    super();
    // Goes through setConnected rather than assigning the field, so the inherited event code
    // matches the initial connection state from the start.
    setConnected(connected);
    m_serverHost = serverHost;
    m_serverName = serverName;
    m_port  = serverPort;
    m_serverUUID = serverUUID;
  }


  /**
   * Sets the connection state and the matching event code:
   * 24 when connected, 23 otherwise.
   *
   * @param bool    Connected or not
   */
  synchronized public void setConnected(boolean bool)
  {
    m_connected = bool;

    if (m_connected == true)
      setEventCode(24);
    else
      setEventCode(23);
  }

  public String getEventName()
  {
    try
    {
      // Any failure, such as an event code outside the table's range, falls back to the
      // unknown-event name.
      return UWQEventCodes.s_Table[m_iEventCode];
    }
    catch (Exception e)
    {
      return "IEU_UWQ_UNKNOWN_EVENT";
    }
  }

  //===========================================================================
  // Server information Section
  //===========================================================================
  public String getHost()
  {
    return m_serverHost;
  }

  public UUID getServerUUID()
  {
    return m_serverUUID;
  }

  public String getServerName()
  {
    return m_serverName;
  }

  public boolean isConnected()
  {
    return m_connected;
  }

  public int getPort()
  {
    return m_port;
  }

  /**
   * Gets the server ID
   *
   * @return  The server ID, -1 if not set
   */
  public long getServerID()
  {
    return m_serverID;
  }

  /**
   * Sets the server ID
   *
   * @param   id    ID to set
   */
  public void setServerID(long id)
  {
    m_serverID = id;
  }

  //===========================================================================
  // Server information Section END
  //===========================================================================
  synchronized public UWQDataNode[] getEventData()
  {
    // Built on the first call only and then reused. The connected state and server ID are not part
    // of the data, and the port is turned into text, so port 1521 becomes the value "1521".
    if (m_CEventData == null)
    {
      m_CEventData = new UWQDataNode[3];
      m_CEventData[0] = new UWQDataNode("IEU_SERVER_NAME", m_serverName);
      m_CEventData[1] = new UWQDataNode("IEU_UWQ_DNS_NAME", m_serverHost);
      m_CEventData[2] = new UWQDataNode("IEU_UWQ_SERVER_PORT",
                                        Integer.toString(m_port));
    }

    return m_CEventData;
  }

  synchronized public UWQDataNode[] getFlatDataFormat()
  {
    // Called first so the array in m_CEventData is filled before the inherited method runs.
    getEventData();
    return super.getFlatDataFormat();
  }

  public Object clone()
  {
    // The copy is rebuilt through the constructor, so its event code follows m_connected, while
    // its server ID starts again at -1.
    return new RemoteServerConnectEvent(m_connected, m_serverName,
                                        m_serverUUID, m_serverHost, m_port);
  }

  public String toString()
  {
    return "\n\t EventName = " + getEventName() + "\n";
  }

  public String detail()
  {
    StringBuffer myStrBuffer = new StringBuffer();
    myStrBuffer.append(toString());

    myStrBuffer.append("\t Server Name = "+ m_serverName);
    myStrBuffer.append("\t Server Type = "+ MediaProviderUUID.uuidToString(m_serverUUID));
    myStrBuffer.append("\n\t Server Host = "+ m_serverHost);
    myStrBuffer.append("\n\t Server Port = "+ m_port);

    return myStrBuffer.toString();
  }

}
