/*
 * Turns a table of label/value rows into the XML data of a "formData" node, with one row element
 * per row and one col element per cell. It carries its own id from UniqueIDGenerator, separate
 * from the FormView that creates it.
 */
package oracle.apps.fnd.oam.diagnostics.report;

import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;

/**
 * The label/value pairs of a FormView, stored as rows of two columns.
 */
public class FormData {

  public static final String RCS_ID = "$Header: FormData.java noship $";

  // Indicates the Type of components to be used in Node structure
  public static final String type = "formData";

  private final String[][] values;
  private final long UINodeID;

  /**
   * The array is stored by reference, so changes made to it before constructNode appear in the
   * node.
   */
  FormData(String[][] values) {
    this.values = values;
    this.UINodeID = UniqueIDGenerator.getID();
  }

  /**
   * Returns a Node instance that represents data of this Component.
   */
  protected Node constructNode() {
    Node node = new Node();
    StringBuffer data = new StringBuffer("<node>");
    for (int i = 0; i < values.length; i++) {
      // A null row is skipped and produces no empty row element.
      if (values[i] == null)
        continue;
      data.append("<row>");
      for (int j = 0; j < values[i].length; j++) {
        String v = values[i][j];
        // A null cell becomes an empty col element, and other cells are escaped; for example,
        // {{"Name","x"}, null} gives <node><row><col>Name</col><col>x</col></row></node>.
        data.append("<col>").append(v == null ? "" : HelperUtils.replaceUnsafeXmlChar(v))
            .append("</col>");
      }
      data.append("</row>");
    }
    data.append("</node>");
    node.setType(FormData.type);
    node.setData(data.toString());
    node.setUINodeID(UINodeID);
    return node;
  }
}
