/*
 * Makes a link component from a text and a destination URL. Both must be non-null and both are
 * escaped at construction. constructNode places them in content and destination elements of a
 * "link" node whose id was fixed when the link was made.
 */
package oracle.apps.fnd.oam.diagnostics.report;

import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;

/**
 * A link to another page, shown in a section of a report.
 */
public class Link extends UIComponent {

  public static final String RCS_ID = "$Header: Link.java noship $";

  // Indicates the Type of components to be used in Node structure
  public static final String type = "link";

  private long UINodeID;

  private String text;
  private String destination;

  /**
   * @param text text of the link
   * @param destination URL the link opens
   * @throws ReportException when either is null
   */
  public Link(ReportContext reportContext, String text, String destination)
      throws ReportException {
    super(reportContext);
    // Either value being null rejects the whole link; an empty string is accepted.
    if (text == null || destination == null)
      throw new ReportException("RPT_COMP_CONTENT_EMPTY", new Object[]{Link.type});
    this.text = HelperUtils.replaceUnsafeXmlChar(text);
    // The destination is escaped the same way as the text, so the node can concatenate both into
    // XML as they stand.
    this.destination = HelperUtils.replaceUnsafeXmlChar(destination);
    this.UINodeID = UniqueIDGenerator.getID();
  }

  /**
   * Returns a Node instance that represents data of this Component.
   */
  protected Node constructNode() {
    Node node = new Node();
    node.setType(Link.type);
    node.setData("<node><content>" + text + "</content><destination>" + destination
                 + "</destination></node>");
    node.setUINodeID(UINodeID);
    return node;
  }
}
