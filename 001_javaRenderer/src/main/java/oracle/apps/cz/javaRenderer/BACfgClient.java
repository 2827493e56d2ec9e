/*
 * Lets the host hand this applet a UserAreaSender, then reports engine data back through it.
 * notifyEngineData marks the shutdown as legal and shortens the text inside the message_text
 * element to at most 150 allowed characters. It passes that text to the sender and then sends
 * RESET_MODEL and APPLET_DESTROY, in that order. setSender must be called before notifyEngineData.
 * With no sender, the first use of m_sender throws, the catch discards the exception, and nothing
 * is sent.
 */
package oracle.apps.cz.javaRenderer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.UserAreaReceiver;
import oracle.apps.fnd.formsClient.UserAreaSender;

public class BACfgClient extends CfgClientApplet
  implements UserAreaReceiver
{
  public static final String RCS_ID = "$Header: BACfgClient.java 120.3.12020000.2 2012/12/27 15:27:06 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: BACfgClient.java 120.3.12020000.2 2012/12/27 15:27:06 jdoe ship $", "oracle.apps.cz.javaRenderer");
  boolean isStandalone;
  UserAreaSender m_sender;
  private static boolean[] _lookup;

  public BACfgClient()
  {
    this.isStandalone = false;
  }

  public String getAppletInfo()
  {
    return "Applet Information";
  }

  public String[][] getParameterInfo()
  {
    return null;
  }

  public void notifyEngineData(String text)
  {
    try {
      // This is set before anything can throw, so the shutdown counts as legal even when sending
      // fails below.
      legalShutdown = true;
      logOutput(this, "Type of UserAreaSender: " + this.m_sender.getClass().getName());
      logOutput(this, "Length of OLD Terminate Message: " + text.length());
      logOutput(this, "Notifying Terminate Message to UserArea as:" + text);
      String newText = truncateMessageTxt(text);
      logOutput(this, "New Terminate Message is: " + newText);
      logOutput(this, "Length of NEW Terminate Message: " + newText.length());

      // The shortened message reaches the sender before either event is sent.
      this.m_sender.add(newText);

      logOutput(this, "Notifying Event RESET_MODEL to UserArea");
      this.m_sender.send("RESET_MODEL");
      logOutput(this, "Notifying Event APPLET_DESTROY to UserArea");
      this.m_sender.send("APPLET_DESTROY");
    }
    catch (Exception exception)
    {
    }
  }

  /**
   * Keeps only characters marked true in _lookup, in their original order, and stops once length
   * characters are kept. Dropped characters do not count toward the limit, so "a-b c!" with length
   * 150 gives "ab c".
   */
  private String removeSpecialChar(String inString, int length)
  {
    int pos = 0;
    char[] outString = new char[length];
    char[] chars = inString.toCharArray();
    for (char c : chars) {
      if (_lookup[c])
        outString[(pos++)] = c;
      if (pos == length) {
        break;
      }
    }
    return new String(outString, 0, pos);
  }

  /**
   * Rewrites only the text between the first <message_text> and the first </message_text>. If the
   * start tag is absent, the input is returned unchanged.
   */
  private String truncateMessageTxt(String xml) {
    String startTag = "<message_text>";
    String endTag = "</message_text>";
    int startPos = xml.indexOf(startTag);
    if (startPos > -1) {
      startPos += startTag.length();
      int endPos = xml.indexOf(endTag);
      int newLimit = 150;

      String msgText = xml.substring(startPos, endPos);
      msgText = removeSpecialChar(msgText, newLimit);
      logOutput(this, "Message text element for the XML: " + msgText);
      // The tags and the XML around them are kept; for example "<message_text>Hi,
      // you!</message_text>" becomes "<message_text>Hi you</message_text>".
      xml = xml.substring(0, startPos) + msgText + xml.substring(endPos);
    }
    return xml;
  }

  /**
   * Accepts any property and reports success without storing it.
   */
  public boolean setProperty(Object property)
  {
    return true;
  }

  /**
   * connId is not used; both overloads only store the sender, replacing any earlier one.
   */
  public void setSender(UserAreaSender sender, String connId)
  {
    this.m_sender = sender;
  }

  public void setSender(UserAreaSender sender)
  {
    this.m_sender = sender;
  }

  // Characters allowed to remain in the message text: letters, digits, space, '$', '.' and '_'
  static
  {
    // The table is indexed by char value, and every entry not set below stays false, so that
    // character is dropped.
    _lookup = new boolean[65535];

    for (char c = '0'; c <= '9'; c++) {
      _lookup[c] = true;
    }
    for (char c = 'a'; c <= 'z'; c++) {
      _lookup[c] = true;
    }
    for (char c = 'A'; c <= 'Z'; c++) {
      _lookup[c] = true;
    }

    // These codes are space, '$', '.' and '_'.
    _lookup[32] = true;
    _lookup[36] = true;
    _lookup[46] = true;
    _lookup[95] = true;
  }
}
