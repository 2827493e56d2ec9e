/*
 * Makes a form component that has a heading and label/value rows. The heading is escaped, and the
 * rows go to a FormData object made at construction. That object has an id of its own.
 * constructNode emits only the heading, so the rows reach a report only through the separate node
 * that getFormData().constructNode() builds.
 */
package oracle.apps.fnd.oam.diagnostics.report;

import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;

/**
 * A form: a heading with label/value pairs, shown in a section of a report. The pairs are stored as a FormData child.
 */
public class FormView extends UIComponent {

  public static final String RCS_ID = "$Header: FormView.java noship $";

  // Indicates the Type of components to be used in Node structure
  public static final String type = "form";

  private long UINodeID;

  private String heading;
  private FormData formData;

  /**
   * @param heading heading of the form
   * @param values label/value pairs, one pair per row
   * @throws ReportException when the heading or the values are null
   */
  public FormView(ReportContext reportContext, String heading, String[][] values)
      throws ReportException {
    super(reportContext);
    // Only the whole array is checked; null rows and cells inside it are left for FormData to
    // handle.
    if (heading == null || values == null)
      throw new ReportException("RPT_COMP_CONTENT_EMPTY", new Object[]{FormView.type});
    this.heading = HelperUtils.replaceUnsafeXmlChar(heading);
    // The FormData draws its id before this view does, so the two ids always differ.
    this.formData = new FormData(values);
    this.UINodeID = UniqueIDGenerator.getID();
  }

  /** The label/value pairs of the form. */
  public FormData getFormData() {
    return formData;
  }

  /**
   * Returns a Node instance that represents data of this Component.
   */
  protected Node constructNode() {
    Node node = new Node();
    node.setType(FormView.type);
    // The node holds the heading alone and no rows.
    node.setData("<node><heading>" + heading + "</heading></node>");
    node.setUINodeID(UINodeID);
    return node;
  }
}
