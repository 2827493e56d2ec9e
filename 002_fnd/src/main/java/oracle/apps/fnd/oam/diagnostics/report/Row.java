package oracle.apps.fnd.oam.diagnostics.report;

import java.util.ArrayList;

import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;

/**
 * Class to represent a UI component and the details provided can be used
 * to persist this information in the XML repository.
 */

public class Row extends UIComponent {

  /**
   * A Row collects column texts until it is added to a parent. After that its content is frozen.
   */
  public static final String RCS_ID =
       "$Header: Row.java 120.2 2007/10/05 12:04:49 devuser noship $";

  private ArrayList columns;
  private long UINodeID;

  // Indicates the Type of components to be used in Node structure
  public static final String type = "row";


  /**
   * Constructor to initializes the ArrayList that stores the column contents
   * and invokes the super class.
   * @param reportContext
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   * In case of any inconsitencies in the data passed to the Component.
   */
  public Row(ReportContext reportContext)
              throws ReportException {
    super(reportContext);
    this.columns = new ArrayList();
    // Each Row draws its own ID. Rebuilding the node reuses it.
    this.UINodeID = UniqueIDGenerator.getID();
  }

  /**
   * Returns a Node instance that represents this Component.
   */
  protected Node constructNode() {

    Node node = new Node();
    StringBuffer data = new StringBuffer();

    data.append("<node>");

    data.append("<row>");

    // Adding the content of various columns to the table
    for(int i=0; i<columns.size(); i++) {
      Object col = columns.get(i);
      // Columns were escaped in addColumn, so no escaping is done here.
      data.append("<col>" + col.toString() + "</col>");
    }

    data.append("</row>");
    data.append("</node>");

    // Adding Type and UINodeID to the Node object
    node.setType(Row.type);
    node.setData(data.toString());
    node.setUINodeID(this.UINodeID);

    return node;
  }

  /**
   * Adds a column to the Row.
   * @param text
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   * In case of any inconsitencies in the data passed.
   */
  public void addColumn(String text) throws ReportException {

    // Once the Row has been added, its node is already built. Later columns would never appear, so
    // they are refused.
    if (!this.addedToParent) {
      if (text != null) {
        // Escaping happens once on entry, so constructNode can append the text as is.
        text = HelperUtils.replaceUnsafeXmlChar(text);
        columns.add(text);
      }
      else {
        // A null column is an error. An empty string is accepted as a blank cell.
        throw new ReportException("RPT_COMP_CONTENT_EMPTY",
                                  new Object[]{Row.type});
      }
    }
    else {
      throw new ReportException("RPT_COMP_ADDED_ERR",
                                new Object[]{Row.type});
    }
  }

  /**
   * Gets the number of Columns in Row.
   * @return
   */
  protected int getNoOfCols() {
    // Counts only columns accepted by addColumn.
    return columns.size();
  }
}
