/*
 * Holds a message type, a list of message values and up to three optional URLs, and turns them
 * into a cabo DictionaryData through toDataObject for a page to bind to. Each URL that is set adds
 * its value and a render flag of true. Each missing URL adds only a false flag. The type is "info"
 * unless a constructor gets a non-null one.
 */
package oracle.apps.fnd.oam.sdk.common;

import java.util.ArrayList;

import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

/*
 *   Class to wrap the messages from the SDK and add navigation buttons.
 */
public class OAMMessages {

  public static final String RCS_ID = "$Header: OAMMessages.java 120.0 2005/05/07 10:29:35 appldev noship $";

  private String      m_type = "info";
  /**
   * Stored by reference, not copied, so getMessages and setMessages share this list, and later
   * edits to it show up in the next toDataObject call.
   */
  private ArrayList   m_messages;
  /**
   * A null URL means the matching button or link is flagged not to render.
   */
  private String      m_okButtonUrl;
  private String      m_cancelButtonUrl;
  private String      m_moreInfoUrl;

  private static final boolean DEBUG = true;
  public static final String clNm = "oaosc.OAMMessage";

  // properties associated with this object
  public static final String MESSAGE         = "message";
  public static final String MESSAGES        = "messages";
  public static final String MESSAGE_TYPE    = "type";
  public static final String OK_BUTTON_URL   = "okButtonURL";
  public static final String CANCEL_BUTTON_URL = "cancelButtonURL";
  public static final String MORE_INFO_URL     = "moreInfoURL";
  public static final String RENDER_OK_BUTTON  = "renderOkButton";
  public static final String RENDER_CANCEL_BUTTON = "renderCancelButton";
  public static final String RENDER_MORE_INFO     = "renderMoreInfo";
  public static final String INFO = "info", CONFIRM = "confirmation";  // message types

  // basic constructor
  public OAMMessages(String messageType, ArrayList messages, String okUrl,
                     String cancelUrl, String moreInfo) {
    // A null type keeps the default "info" instead of storing null.
    if (messageType != null) {
      m_type = messageType;
    }
    m_messages = messages;
    m_okButtonUrl = okUrl;
    m_cancelButtonUrl = cancelUrl;
    m_moreInfoUrl = moreInfo;
  }

  // no cancel button
  public OAMMessages(String messageType, ArrayList messages, String okUrl,
                     String moreInfo) {
    if (messageType != null) {
      m_type = messageType;
    }
    m_messages = messages;
    m_okButtonUrl = okUrl;
    m_moreInfoUrl = moreInfo;
  }

  // no cancel url or more info
  public OAMMessages(String messageType, ArrayList messages, String okUrl) {
    if (messageType != null) {
      m_type = messageType;
    }
    m_messages = messages;
    m_okButtonUrl = okUrl;
  }

  // only messages, no urls
  public OAMMessages(String messageType, ArrayList messages) {
    if (messageType != null) {
      m_type = messageType;
    }
    m_messages = messages;
  }

  //
  // Getters and Setters
  //
  public String getMessageType() {
    return m_type;
  }

  public ArrayList getMessages() {
    return m_messages;
  }

  public void setMessages(ArrayList messages) {
    m_messages = messages;
  }

  public String getOkButtonUrl() {
    return m_okButtonUrl;
  }

  public String getMoreInfoUrl() {
    return m_moreInfoUrl;
  }

  public DataObject toDataObject() {
    // Stays zero when the list is null, so a null list gives an empty message list rather than a
    // NullPointerException.
    int messagesSize = 0;

    final String CONTENT_TYPE = "message";

    if (m_messages != null) {
      messagesSize = m_messages.size();
    }
    // wrap each message in its own data object
    ListDataObjectList messageList = new ListDataObjectList(messagesSize);
    for (int i=0; i < messagesSize; i++) {
      // Each element becomes a one-entry dictionary keyed "message"; two strings give two such
      // dictionaries.
      messageList.addItem(new DictionaryData(CONTENT_TYPE, m_messages.get(i)));
    }

    DictionaryData oamMessage = new DictionaryData();
    oamMessage.put(MESSAGE_TYPE, m_type);
    oamMessage.put(MESSAGES,messageList);

    // check for links, if there, set flag to render them
    if (m_okButtonUrl != null) {
      // The URL is put only when set, but the render flag is written either way, so the page can
      // test the flag alone.
      oamMessage.put(OK_BUTTON_URL, m_okButtonUrl);
      oamMessage.put(RENDER_OK_BUTTON, new Boolean(true));
    }
    else {
      oamMessage.put(RENDER_OK_BUTTON, new Boolean(false));
    }

    if (m_cancelButtonUrl != null) {
      oamMessage.put(CANCEL_BUTTON_URL, m_cancelButtonUrl);
      oamMessage.put(RENDER_CANCEL_BUTTON, new Boolean(true));
    }
    else {
      oamMessage.put(RENDER_CANCEL_BUTTON, new Boolean(false));
    }

    if (m_moreInfoUrl != null) {
      oamMessage.put(MORE_INFO_URL, m_moreInfoUrl);
      oamMessage.put(RENDER_MORE_INFO, new Boolean(true));
    }
    else {
      oamMessage.put(RENDER_MORE_INFO, new Boolean(false));
    }

    // For example, a null type, two messages and only okUrl give "info", two message entries,
    // okButtonURL, renderOkButton true, and renderCancelButton and renderMoreInfo false.
    return oamMessage;
  }



}
