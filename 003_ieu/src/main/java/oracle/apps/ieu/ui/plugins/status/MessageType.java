package oracle.apps.ieu.ui.plugins.status;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class represents the message type that will be passed to the Status
 * Panel.  It holds the translated value, a token, the name of the event
 * and an index.
 */
public class MessageType
{
  // CVS ID
  public static final String RCS_ID =
     "$Header: MessageType.java 120.0 2005/06/02 16:02:58 appldev noship $";
  /**
   * Evaluated once when the class loads, so the version is recorded without any instance being
   * created.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");
    
  //  the translated text and its token
  private String m_TLValue;
  private String m_token;
  
  // this field describes the event.
  private String m_eventName;
  
  // This keeps track which index, if applicable, is being accessed.
  private long   m_index;
  
  
  /**
   * Arguments arrive as event name, translated text, index, token. The two text arguments are both
   * Strings, so swapping them would not be caught when compiling.
   */
  public MessageType(String eventName, String TLValue, long index, String token)
  {
    m_eventName = eventName;
    m_TLValue = TLValue;
    m_index = index;
    m_token = token;
  }
  
  public String getTranslatedValue()
  {
    return m_TLValue;
  }
  
  public String getToken()
  {
    return m_token;
  }
  
  public String getEventName()
  {
    return m_eventName;
  }
  
  public long getIndex()
  {
    return m_index;
  }

}
