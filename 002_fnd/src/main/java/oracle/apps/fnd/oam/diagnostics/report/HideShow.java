/*
 * Makes a component whose content the reader can show or hide, with optional link texts for the
 * shown and hidden states. The content is stored unescaped and is later wrapped in a CDATA
 * section. The link texts are escaped when set and are emitted only if they are non-null. The
 * setters may run at any time before constructNode, and the last value set is used.
 */
package oracle.apps.fnd.oam.diagnostics.report;

import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;

/**
 * Content that the reader can show or hide, with the link texts for both states.
 */
public class HideShow extends UIComponent {

  public static final String RCS_ID = "$Header: HideShow.java noship $";

  // Indicates the Type of components to be used in Node structure
  public static final String type = "hideShow";

  private long UINodeID;

  private String content;
  private String disclosedText;
  private String undisclosedText;

  /**
   * @param content the content that is shown or hidden
   * @throws ReportException when the content is null
   */
  public HideShow(ReportContext reportContext, String content) throws ReportException {
    super(reportContext);
    if (content == null)
      throw new ReportException("RPT_COMP_CONTENT_EMPTY", new Object[]{HideShow.type});
    // The content is kept as given, not escaped, because constructNode places it inside CDATA.
    this.content = content;
    this.UINodeID = UniqueIDGenerator.getID();
  }

  /** Text of the link while the content is shown. */
  public void setDisclosedText(String text) {
    // Passing null clears the text, which leaves out the disclosedText element.
    this.disclosedText = text == null ? null : HelperUtils.replaceUnsafeXmlChar(text);
  }

  /** Text of the link while the content is hidden. */
  public void setUndisclosedText(String text) {
    // Passing null clears the text, which leaves out the undisclosedText element.
    this.undisclosedText = text == null ? null : HelperUtils.replaceUnsafeXmlChar(text);
  }

  /**
   * Returns a Node instance that represents data of this Component.
   */
  protected Node constructNode() {
    Node node = new Node();
    StringBuffer data = new StringBuffer();
    data.append("<node>");
    // Content "<b>x</b>" comes out as <content><![CDATA[<b>x</b>]]></content>, keeping its markup
    // as text.
    data.append("<content><![CDATA[" + content + "]]></content>");
    // Each link element appears only when its text was set; with neither set, the node holds only
    // the content.
    if (disclosedText != null)
      data.append("<disclosedText>" + disclosedText + "</disclosedText>");
    if (undisclosedText != null)
      data.append("<undisclosedText>" + undisclosedText + "</undisclosedText>");
    data.append("</node>");
    node.setType(HideShow.type);
    node.setData(data.toString());
    node.setUINodeID(UINodeID);
    return node;
  }
}
