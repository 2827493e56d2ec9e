package oracle.apps.fnd.oam.diagnostics.report;

import oracle.apps.fnd.oam.diagnostics.exception.ReportException;

/**
 * Class to represent a UI component and the details provided can be used
 * to persist this information in the XML repository.
 */

public class ReportMetaData extends Section {

  public static final String RCS_ID =
       "$Header: ReportMetaData.java 120.1 2008/08/01 09:22:52 devuser ship $";

  // Indicates the Type of components to be used in Node structure
  public static final String type = "reportMetaData";

  /**
   * Constructor that just initializes the instance variables of the 
   * super class.
   * @param reportContext
   * @param heading
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   * In case of any inconsitencies in the data passed to the Component.
   */
  protected ReportMetaData(ReportContext reportContext, String heading)
                  throws ReportException {
    // Section's constructor rejects a null heading, escapes it and draws the UINodeID.
    super(reportContext, heading);
  }

  /**
   * Returns a Node instance that represents the data of the Component.
   */
  @Override
  protected Node constructNode() {

    // This is the same heading-only payload as Section, but typed "reportMetaData". Being a
    // Section, it still accepts children, which get its UINodeID as parent.
    Node node = new Node();
    StringBuffer data = new StringBuffer();

    data.append("<node>");

    // Adding the heading to the Node
    data.append("<heading>" + heading + "</heading>");

    data.append("</node>");

    // Adding various elements to the Node object
    node.setType(ReportMetaData.type);
    node.setData(data.toString());
    node.setUINodeID(UINodeID);

    return node;
  }
}
