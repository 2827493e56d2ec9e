/*
 * Makes a message component that has a text, a kind and an optional fixing action, and escapes
 * each value when it is stored. constructNode writes the kind as the messageType attribute of the
 * node element. It writes the text as content and adds an action element only when an action was
 * set.
 */
package oracle.apps.fnd.oam.diagnostics.report;

import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;

/**
 * A message (information, warning or error) shown in a section of a report, with the action that fixes it.
 */
public class Message extends UIComponent {

  public static final String RCS_ID = "$Header: Message.java noship $";

  // Indicates the Type of components to be used in Node structure
  public static final String type = "message";

  private long UINodeID;

  private String message;
  private String messageType;
  private String action;

  /**
   * @param message text of the message
   * @param messageType kind of message, such as info, warning or error
   * @throws ReportException when the text is null
   */
  public Message(ReportContext reportContext, String message, String messageType)
      throws ReportException {
    super(reportContext);
    if (message == null)
      throw new ReportException("RPT_COMP_CONTENT_EMPTY", new Object[]{Message.type});
    this.message = HelperUtils.replaceUnsafeXmlChar(message);
    // A null kind defaults to "info", so the attribute is always present; any other string is kept
    // after escaping, and no check limits it to info, warning or error.
    this.messageType = messageType == null ? "info"
                       : HelperUtils.replaceUnsafeXmlChar(messageType);
    this.UINodeID = UniqueIDGenerator.getID();
  }

  /**
   * Sets the action that fixes the problem the message tells of.
   */
  public void setAction(String action) {
    // Passing null removes the action from later nodes.
    this.action = action == null ? null : HelperUtils.replaceUnsafeXmlChar(action);
  }

  /**
   * Returns a Node instance that represents data of this Component.
   */
  protected Node constructNode() {
    Node node = new Node();
    StringBuffer data = new StringBuffer();
    // With the text "Disk full", kind "error" and no action, the data is <node
    // messageType="error"><content>Disk full</content></node>.
    data.append("<node messageType=\"" + messageType + "\">");
    data.append("<content>" + message + "</content>");
    if (action != null)
      data.append("<action>" + action + "</action>");
    data.append("</node>");
    node.setType(Message.type);
    node.setData(data.toString());
    node.setUINodeID(UINodeID);
    return node;
  }
}
