/*
 * Makes the header component of a report from a test name. The name must not be null and is
 * escaped once at construction. constructNode wraps it in a content element of a "header" node
 * that carries an id fixed when the header was made.
 */
package oracle.apps.fnd.oam.diagnostics.report;

import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;

/**
 * The header of a report: the name of the test it reports on.
 */
public class Header extends UIComponent {

  public static final String RCS_ID = "$Header: Header.java noship $";

  // Indicates the Type of components to be used in Node structure
  public static final String type = "header";

  private long UINodeID;

  private String testName;

  /**
   * @param testName name of the test
   * @throws ReportException when the name is null
   */
  public Header(ReportContext reportContext, String testName) throws ReportException {
    super(reportContext);
    if (testName == null)
      throw new ReportException("RPT_COMP_CONTENT_EMPTY", new Object[]{Header.type});
    // The name is escaped here, so constructNode can concatenate it into XML directly.
    this.testName = HelperUtils.replaceUnsafeXmlChar(testName);
    // The id is set once, so repeated constructNode calls give the same UINodeID.
    this.UINodeID = UniqueIDGenerator.getID();
  }

  /**
   * Returns a Node instance that represents data of this Component.
   */
  protected Node constructNode() {
    Node node = new Node();
    node.setType(Header.type);
    node.setData("<node><content>" + testName + "</content></node>");
    node.setUINodeID(UINodeID);
    return node;
  }
}
