/*
 * Holds one piece of a report as a plain bean: the XML data and type of a component, and its own
 * UINodeID, parent id and execution id. The report components shown fill in only the type, data
 * and UINodeID. The parent and execution ids stay 0 until something else sets them.
 */
package oracle.apps.fnd.oam.diagnostics.report;

/**
 * One stored piece of a report: the XML data of a component, its type, its
 * own id and the id of its parent, within one execution.
 */
public class Node {

  public static final String RCS_ID = "$Header: Node.java noship $";

  /**
   * The XML fragment a component built in constructNode.
   */
  private String data;
  private String type;
  /**
   * A primitive, so it is 0, not null, until set.
   */
  private long execID;
  private long UINodeID;
  /**
   * Also 0 until set, since no component shown sets it.
   */
  private long parentID;

  public Node() {
  }

  public String getData() { return data; }
  public void setData(String data) { this.data = data; }

  public String getType() { return type; }
  public void setType(String type) { this.type = type; }

  public long getExecID() { return execID; }
  public void setExecID(long execID) { this.execID = execID; }

  public long getUINodeID() { return UINodeID; }
  public void setUINodeID(long value) { this.UINodeID = value; }

  public long getParentID() { return parentID; }
  public void setParentID(long value) { this.parentID = value; }
}
