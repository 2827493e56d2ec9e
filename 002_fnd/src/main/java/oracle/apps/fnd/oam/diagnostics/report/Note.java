/*
 * Makes a note component of plain text. The text must not be null and is escaped once at
 * construction. constructNode wraps it in a content element of a "note" node, which carries an id
 * drawn once from UniqueIDGenerator.
 */
package oracle.apps.fnd.oam.diagnostics.report;

import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;

/**
 * A note (plain text) shown in a section of a report.
 */
public class Note extends UIComponent {

  public static final String RCS_ID = "$Header: Note.java noship $";

  // Indicates the Type of components to be used in Node structure
  public static final String type = "note";

  private long UINodeID;

  private String note;

  /**
   * @param note text of the note
   * @throws ReportException when the text is null
   */
  public Note(ReportContext reportContext, String note) throws ReportException {
    super(reportContext);
    // Only null is rejected; an empty note is accepted and gives an empty content element.
    if (note == null)
      throw new ReportException("RPT_COMP_CONTENT_EMPTY", new Object[]{Note.type});
    // The text is escaped here, so constructNode can concatenate it into XML as it stands.
    this.note = HelperUtils.replaceUnsafeXmlChar(note);
    this.UINodeID = UniqueIDGenerator.getID();
  }

  /**
   * Returns a Node instance that represents data of this Component.
   */
  protected Node constructNode() {
    Node node = new Node();
    node.setType(Note.type);
    node.setData("<node><content>" + note + "</content></node>");
    node.setUINodeID(UINodeID);
    return node;
  }
}
