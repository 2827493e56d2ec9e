package oracle.apps.fnd.oam.diagnostics.report;

import oracle.apps.fnd.oam.diagnostics.exception.ReportException;

/**
 * Class to represent a UI component and the details provided can be used
 * to persist this information in the XML repository.
 */

public class RawText extends UIComponent {

  public static final String RCS_ID =
       "$Header: RawText.java 120.3 2007/11/22 11:12:30 devuser noship $";

  private String rawText;
  private long UINodeID;

  // Indicates the Type of components to be used in Node structure
  public static final String type = "rawText";

  /**
   * Constructor to initialize the instance variables.
   * @param reportContext
   * @param rawText Raw Html text to be stored for the Component.
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   * In case of any inconsitencies in the data passed to the Component.
   */
  protected RawText(ReportContext reportContext,
                                 String rawText)
                  throws ReportException {
    super(reportContext);

    // Null text is rejected before an ID is drawn, so a failed construction uses no UINodeID. The
    // text is stored as given, without the replaceUnsafeXmlChar step that Section and Row apply.
    if (rawText != null) {
      this.rawText = rawText;
    }
    else {
      throw new ReportException("RPT_COMP_CONTENT_EMPTY",
                                new Object[]{RawText.type});
    }

    // The ID is fixed once per component, so every Node built from it carries the same UINodeID.
    this.UINodeID = UniqueIDGenerator.getID();
  }

  /**
   * Returns a Node instance that represents data of this Component.
   */
  protected Node constructNode() {

    Node node = new Node();
    StringBuffer data = new StringBuffer();

    data.append("<node>");

    // Adding the Raw content to the Node
    data.append("<content><![CDATA[" + rawText
                 + "]]></content>");

    data.append("</node>");

    //Adding various elements to the Node object
    node.setType(RawText.type);
    node.setData(data.toString());
    node.setUINodeID(UINodeID);

    return node;
  }
}
