package oracle.apps.ieu.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.UUID;

/**
 * Login or logout event. Its data carries an optional media type and an optional nested reason
 * event.
 */
public class LoginEvent extends UWQEvent
{
  public static final String RCS_ID = "$Header: LoginEvent.java 120.0 2005/06/02 15:55:38 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.common");

  // state
  private boolean m_loggedIn = false;

  private RemoteServerConnectEvent m_connectEvent = null;

  private UWQEvent m_nestedEvent = null;

  private UUID m_mediaType;

  /**
   * LoginEvent constructor
   * @param loggedIn true if login complete, false if log out complete
   * @param concreteType the event code of this event
   */
  public LoginEvent(boolean loggedIn, int concreteType)
  {
    m_loggedIn = loggedIn;
    setEventCode(concreteType);
  }

  /**
   * Get the name of this concrete event type
   * @return The name of this concrete event type
   */
  public String getEventName()
  {
    // The name is looked up once by event code. Any failure, such as a code outside the table,
    // returns the unknown name without caching it, so the lookup is retried on the next call.
    if (m_szEventName == null)
    {
      try
      {
        m_szEventName = UWQEventCodes.s_Table[m_iEventCode];
      }
      catch (Exception e)
      {
        return "IEU_UWQ_UNKNOWN_EVENT";
      }
    }
    return m_szEventName;
  }

  public RemoteServerConnectEvent getConnectEvent()
  {
    return m_connectEvent;
  }

  public void setConnectEvent(RemoteServerConnectEvent connEvent)
  {
    m_connectEvent = connEvent;
  }

  public UUID getMediaType()
  {
    return m_mediaType;
  }

  public void setMediaType(UUID mediaType)
  {
    m_mediaType = mediaType;
  }

  public void setNestedEvent(UWQEvent evt)
  {
    m_nestedEvent = evt;
  }

  public UWQEvent getNestedEvent()
  {
    return m_nestedEvent;
  }


 /**
  * Get the boolean flag indicating whether or not the associated media is logged in.
  * @return true if media is logged in, false otherwise
  */
  public boolean getLoggedInStatus()
  {
    return m_loggedIn;
  }

  /**
   * Returns an array of UWQDataNode, one for every parameter associated with
   * this event
   * @return UWQDataNode[]
   */
  public synchronized UWQDataNode[] getEventData()
  {
    if (m_CEventData == null)
    {
	  UWQDataNode mediaTypeNode = null;
	  UWQDataNode errorDataNode = null;
	  int nodeCount=0;

	  // Nodes are placed in a fixed order: media type first, then reason. For example, with only a
	  // nested event the array has length 1 and the reason is at index 0. With neither,
	  // m_CEventData stays null and is rebuilt on every call.
	  if ( m_mediaType != null)
	  {
        mediaTypeNode = new UWQDataNode("IEU_UWQ_MEDIA_TYPE_CODE", m_mediaType);
        nodeCount++;
	  }
	  if ( m_nestedEvent != null )
	  {
        errorDataNode = new UWQDataNode("IEU_UWQ_REASONID", m_nestedEvent);
        nodeCount++;
	  }
	  if (nodeCount > 0)
	  {
        m_CEventData = new UWQDataNode[nodeCount];
        if (mediaTypeNode != null) m_CEventData[0] = mediaTypeNode;
        if (errorDataNode != null) 
		{
		  m_CEventData[mediaTypeNode != null ? 1 : 0] = errorDataNode;
		}
	  }
    }

    return m_CEventData;
  }

  /**
   * Get the UWQDataNodes that describe this event
   * @return An array of UWQDataNodes
   */
  public synchronized UWQDataNode[] getFlatDataFormat()
  {
    // Builds m_CEventData first, so the superclass flattens the current nodes.
    getEventData();
    return super.getFlatDataFormat();
  }

  /**
   * Get a human readable descriptor for this event
   * @return a human readable descriptor in the format:
   *         \n\t EventName = event_name\n
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    String name = getEventName();

    buf.append("\n\t EventName =");
    buf.append(" " + name + "\n");

    return buf.toString();
  }

  /**
   * Get a detailed human readable descriptor for this event
   * which includes the name, login status and media type
   * @return a detailed, human readable descriptor
   */
  public String detail()
  {
    StringBuffer buf = new StringBuffer();
    buf.append(this.toString());
    buf.append("\t Logged In =" + " " + m_loggedIn);
    buf.append("\t MediaType =" + " " + MediaTypeUUID.uuidToString(m_mediaType));

    return buf.toString();
  }
}
