/*
 * Makes the footer component of a report. Its text defaults to the current time and is escaped
 * once, when the footer is built. constructNode later wraps that text in a content element of a
 * node whose type is "footer". The id is fixed at construction, so every node built from one
 * footer carries the same UINodeID.
 */
package oracle.apps.fnd.oam.diagnostics.report;

import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;

/**
 * The footer of a report; by default it gives the time the report was made.
 */
public class Footer extends UIComponent {

  public static final String RCS_ID = "$Header: Footer.java noship $";

  // Indicates the Type of components to be used in Node structure
  public static final String type = "footer";

  /**
   * Drawn from UniqueIDGenerator once and reused by every constructNode call.
   */
  private long UINodeID;

  private String text;

  /**
   * A footer giving the time the report is made.
   */
  public Footer(ReportContext reportContext) throws ReportException {
    // The default text is Date.toString of the moment the footer is made, not the moment its node
    // is built.
    this(reportContext, new java.util.Date().toString());
  }

  /**
   * @param text text of the footer
   * @throws ReportException when the text is null
   */
  public Footer(ReportContext reportContext, String text) throws ReportException {
    super(reportContext);
    if (text == null)
      throw new ReportException("RPT_COMP_CONTENT_EMPTY", new Object[]{Footer.type});
    // The text is escaped here, so constructNode can concatenate it into XML as it stands.
    this.text = HelperUtils.replaceUnsafeXmlChar(text);
    this.UINodeID = UniqueIDGenerator.getID();
  }

  /**
   * Returns a Node instance that represents data of this Component.
   */
  protected Node constructNode() {
    Node node = new Node();
    node.setType(Footer.type);
    node.setData("<node><content>" + text + "</content></node>");
    node.setUINodeID(UINodeID);
    return node;
  }
}
