/*
 * Provides a layout object whose edges are resolved through the template base class rather than
 * kept in fields, using the same edge numbering as MaterialBrowserObject. The navigation methods
 * are final and only read edges through moveToNode and isNodePresentOnEdge; there are no setters.
 * The size and visibility getters return fixed defaults that a subclass can override.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.TemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.TemplateWalker;
import oracle.apps.fnd.promise.graph.template.TemplatedNodePromise;

public class TemplatedLayoutObject extends TemplatedNodePromise
    implements LayoutObject
{

  public static final String RCS_ID = "$Header: TemplatedLayoutObject.java 120.0 2005/05/07 09:34:02 builder ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");

  public TemplatedLayoutObject(TemplateNodePromise template, TemplateWalker walker) {
    super(template, walker);
  }

  // Edges: 0 previous thread node, 1 next thread node, 2 first child, 3 top thread sentry

  public final LayoutObject moveToNextThreadNode() throws ReferenceException {
    // The cast throws ClassCastException if the node found on edge 1 is not a LayoutObject.
    return (LayoutObject) moveToNode(1);
  }

  public final boolean isNextThreadNodePresent() throws ReferenceException {
    return isNodePresentOnEdge(1);
  }

  public final LayoutObject moveToPreviousThreadNode() throws ReferenceException {
    return (LayoutObject) moveToNode(0);
  }

  public final boolean isPreviousThreadNodePresent() throws ReferenceException {
    return isNodePresentOnEdge(0);
  }

  public final LayoutSentry moveToFirstChild() throws ReferenceException {
    return (LayoutSentry) moveToNode(2);
  }

  public final boolean isChildPresent() throws ReferenceException {
    return isNodePresentOnEdge(2);
  }

  public final LayoutSentry moveToTopThreadSentry() throws ReferenceException {
    return (LayoutSentry) moveToNode(3);
  }

  public final boolean isTopThreadSentryPresent() throws ReferenceException {
    return isNodePresentOnEdge(3);
  }

  /**
   * These are fixed defaults: no top separation, visible, and no header or footer height. They are
   * not final, so a subclass can supply real values.
   */
  public double getTopSeparation() throws ReferenceException {
    return 0.0;
  }

  public boolean isVisible() throws ReferenceException {
    return true;
  }

  public double getHeaderHeight() throws ReferenceException {
    return 0.0;
  }

  public double getFooterHeight() throws ReferenceException {
    return 0.0;
  }

  /**
   * Negative infinity, the same starting value that MaterialBrowserObject gives childrenHeight.
   */
  public double getChildrenHeight() throws ReferenceException {
    return Double.NEGATIVE_INFINITY;
  }

}
