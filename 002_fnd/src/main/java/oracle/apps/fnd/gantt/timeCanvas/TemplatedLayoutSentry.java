/*
 * Provides a layout sentry whose five edges are resolved through the template base class instead
 * of stored fields, using the same edge numbering as MaterialBrowserSentry. The final navigation
 * methods only read edges and offer no setters. Presence checks exist for the child thread edges 0
 * and 1 only.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.TemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;
import oracle.apps.fnd.promise.graph.template.TemplatedNodePromise;

public class TemplatedLayoutSentry extends TemplatedNodePromise
    implements LayoutSentry
{

  public static final String RCS_ID = "$Header: TemplatedLayoutSentry.java 120.0 2005/05/07 09:34:04 builder ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");

  public TemplatedLayoutSentry(TemplateNodePromise template, TemplateWalker walker) {
    super(template, walker);
  }

  // Edges: 0 previous child thread, 1 next child thread, 2 first thread node, 3 last thread node, 4 parent

  public final LayoutSentry moveToNextChildThread() throws ReferenceException {
    // The cast throws ClassCastException if the node found on edge 1 is not a LayoutSentry.
    return (LayoutSentry) moveToNode(1);
  }

  public final boolean isNextChildThreadPresent() throws ReferenceException {
    return isNodePresentOnEdge(1);
  }

  public final LayoutSentry moveToPreviousChildThread() throws ReferenceException {
    return (LayoutSentry) moveToNode(0);
  }

  public final boolean isPreviousChildThreadPresent() throws ReferenceException {
    return isNodePresentOnEdge(0);
  }

  /**
   * Edges 2 to 4 have no presence check here, so callers get whatever moveToNode returns for them.
   */
  public final LayoutObject moveToFirstThreadNode() throws ReferenceException {
    return (LayoutObject) moveToNode(2);
  }

  public final LayoutObject moveToLastThreadNode() throws ReferenceException {
    return (LayoutObject) moveToNode(3);
  }

  public final LayoutObject moveToParent() throws ReferenceException {
    return (LayoutObject) moveToNode(4);
  }

  /**
   * Always reports visible; the method is not final, so a subclass can hide the sentry.
   */
  public boolean isVisible() throws ReferenceException {
    return true;
  }

}
