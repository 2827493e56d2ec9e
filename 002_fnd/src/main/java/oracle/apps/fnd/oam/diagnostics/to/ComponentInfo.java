/*
 * Holds the display attributes of one report component: its type, heading, content, link
 * destination, disclosed and undisclosed texts, message type, UI node id, row count, action and
 * footer. Every setter except those for action and footer turns null into an empty string. All
 * getters still return null before their first set.
 */
package oracle.apps.fnd.oam.diagnostics.to;

public class ComponentInfo
{
  public static final String RCS_ID =
      "$Header: ComponentInfo.java 120.3 2008/08/01 09:27:18 sramados ship $";
  private String type;
  private String heading;
  private String content;
  private String destination;
  private String disclosedText;
  private String undisclosedText;
  private String messageType;
  private String UINodeID;
  /**
   * Kept as text, so a caller that needs a number must parse it.
   */
  private String noOfRows;
  private String action;
  private String footer;

  public ComponentInfo()
  {
  }

  public void setType(String type)
  {
    this.type = (type != null) ? type : "";
  }

  public String getType()
  {
    return this.type;
  }

  public void setHeading(String heading)
  {
    this.heading = (heading != null) ? heading : "";
  }

  public String getHeading()
  {
    return this.heading;
  }

  public void setContent(String content)
  {
    this.content = (content != null) ? content : "";
  }

  public String getContent()
  {
    return this.content;
  }

  public void setDestination(String destination)
  {
    this.destination = (destination != null) ? destination : "";
  }

  public String getDestination()
  {
    return this.destination;
  }

  public void setDisclosedText(String disclosedText)
  {
    this.disclosedText = (disclosedText != null) ? disclosedText : "";
  }

  public String getDisclosedText()
  {
    return this.disclosedText;
  }

  public void setUndisclosedText(String undisclosedText)
  {
    this.undisclosedText = (undisclosedText != null) ? undisclosedText : "";
  }

  public String getUndisclosedText()
  {
    return this.undisclosedText;
  }

  public void setMessageType(String messageType)
  {
    this.messageType = (messageType != null) ? messageType : "";
  }

  public String getMessageType()
  {
    return this.messageType;
  }

  public void setUINodeID(String uiNodeId)
  {
    this.UINodeID = (uiNodeId != null) ? uiNodeId : "";
  }

  public String getUINodeID()
  {
    return this.UINodeID;
  }

  public void setNoOfRows(String noOfRows)
  {
    this.noOfRows = (noOfRows != null) ? noOfRows : "";
  }

  public String getNoOfRows()
  {
    return this.noOfRows;
  }

  public void setAction(String action)
  {
    // Unlike most setters here, null is stored as is and getAction returns it.
    this.action = action;
  }

  public String getAction()
  {
    return this.action;
  }

  public void setFooter(String footer)
  {
    // Also stores null unchanged.
    this.footer = footer;
  }

  public String getFooter()
  {
    return this.footer;
  }

}
