/*
 * Keeps a sentry node for the time and tree browsers, holding a name, a visibility flag, a time
 * span and a tree indentation in fields. Its five graph edges link it to the previous and next
 * child thread sentries, to the first and last layout object of its thread and to a parent layout
 * object. setEdge sends each of those five indices through the matching typed setter, so the value
 * is cast before the base class stores it.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserSentry;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowserSentry;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.fnd.promise.graph.NodePromise;

public class MaterialBrowserSentry extends MaterialNode
    implements TimeBrowserSentry, TreeBrowserSentry
{

  public static final String RCS_ID = "$Header: MaterialBrowserSentry.java 120.0 2005/05/07 09:34:01 builder ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");

  private String                   name        = null;

  // TimeBrowserSentry
  private boolean                  visible     = true;
  /**
   * An untouched sentry spans the full long range, Long.MIN_VALUE to Long.MAX_VALUE. The setters
   * store any pair, even one where start comes after end.
   */
  private long                     start       = Long.MIN_VALUE;
  private long                     end         = Long.MAX_VALUE;

  /**
   * Defaults to 20; setIndentation keeps it above zero.
   */
  private int                      indentation = 20;

  /**
   * Creates an unnamed sentry, so toString uses the hash-based form.
   */
  public MaterialBrowserSentry(Graph graph, Object tag) {
    this(null, graph, tag);
  }

  public MaterialBrowserSentry(String name, Graph graph, Object tag) {
    // five edges: previous/next child thread, first/last thread node, parent
    super(5, graph, tag);

    setName(name);
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public String toString() {
    if (getName() == null)
      return "MaterialBrowserSentry@" + Integer.toHexString(super.hashCode());

    else
      return "MaterialBrowserSentry[" + '"' + getName() + '"' + "]";
  }

  /**
   * Unlike MaterialBrowserObject, these accessors declare no ReferenceException.
   */
  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  // TimeBrowserSentry methods

  public long getStartingTime() {
    return start;
  }

  public void setStartingTime(long start) {
    this.start = start;
  }

  public long getEndingTime() {
    return end;
  }

  public void setEndingTime(long end) {
    this.end = end;
  }

  // TreeBrowserSentry methods

  public int getIndentation() {
    return indentation;
  }

  public void setIndentation(int indentation) {
    // Zero or a negative value throws IllegalArgumentException and keeps the old value; for
    // example, 0 is rejected while 1 is stored.
    if (indentation <= 0)
      throw new IllegalArgumentException("Indentation must be > o");

    this.indentation = indentation;
  }

  public LayoutSentry moveToNextChildThread() {
    return (LayoutSentry) getEdge(1);
  }

  public boolean isNextChildThreadPresent() {
    return getEdge(1) != null;
  }

  public void setNextChildThread(LayoutSentry childNode) {
    // Uses the base setEdge so that the override below does not call back into this setter.
    super.setEdge(1, childNode);
  }

  public LayoutSentry moveToPreviousChildThread() {
    return (LayoutSentry) getEdge(0);
  }

  public boolean isPreviousChildThreadPresent() {
    return getEdge(0) != null;
  }

  public void setPreviousChildThread(LayoutSentry childNode) {
    super.setEdge(0, childNode);
  }

  public LayoutObject moveToFirstThreadNode() {
    // Returns null when edge 2 is empty. Only the child thread edges have presence checks; the
    // thread node and parent edges do not.
    return (LayoutObject) getEdge(2);
  }

  public void setFirstThreadNode(LayoutObject threadNode) {
    super.setEdge(2, threadNode);
  }

  public LayoutObject moveToLastThreadNode() {
    return (LayoutObject) getEdge(3);
  }

  public void setLastThreadNode(LayoutObject threadNode) {
    super.setEdge(3, threadNode);
  }

  public LayoutObject moveToParent() {
    return (LayoutObject) getEdge(4);
  }

  public void setParent(LayoutObject parent) {
    super.setEdge(4, parent);
  }

  // node methods

  /**
   * Routes the sentry edges through their typed setters; other edges go to the base class.
   */

  public void setEdge(int edge, NodePromise p) {
    // Values for edges 0 and 1 must be LayoutSentry and values for edges 2 to 4 must be
    // LayoutObject, or the cast throws ClassCastException. Indices from 5 up go to the base class
    // with no cast.
    switch (edge) {
    case 0:
      setPreviousChildThread((LayoutSentry) p);
      break;

    case 1:
      setNextChildThread((LayoutSentry) p);
      break;

    case 2:
      setFirstThreadNode((LayoutObject) p);
      break;

    case 3:
      setLastThreadNode((LayoutObject) p);
      break;

    case 4:
      setParent((LayoutObject) p);
      break;

    default:
      super.setEdge(edge, p);
      break;
    }
  }

}
