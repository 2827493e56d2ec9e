/*
 * Layout object for a node in a hashable template graph. Each navigation method walks one fixed
 * edge of the node through the inherited moveToNode and isNodePresentOnEdge, and casts the node
 * found there to LayoutObject or LayoutSentry. Thread nodes link to their neighbours along a
 * thread and down to the sentry of their first child thread. The size and visibility answers are
 * constants; a subclass overrides them to give a node real measurements.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.HashableTemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.HashableTemplatedNodePromise;

/**
 * Layout object backed by a hashable templated node promise.
 **/
public class HashableTemplatedLayoutObject extends HashableTemplatedNodePromise implements LayoutObject {
    public static final java.lang.String RCS_ID = "$Header: HashableTemplatedLayoutObject.java 120.0 2005/05/07 09:33:44 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");

    public HashableTemplatedLayoutObject(HashableTemplateNodePromise hp, HashableTemplateWalker walker) {
        super(hp,walker);
    }

    // edges: 0 previous, 1 next, 2 first child, 3 top thread sentry
    public final LayoutObject moveToNextThreadNode() throws ReferenceException { return (LayoutObject) moveToNode(1);}
    public final boolean isNextThreadNodePresent() throws ReferenceException { return isNodePresentOnEdge(1); }
    public final LayoutObject moveToPreviousThreadNode() throws ReferenceException { return (LayoutObject) moveToNode(0); }
    public final boolean isPreviousThreadNodePresent() throws ReferenceException { return isNodePresentOnEdge(0); }
    /**
     * The cast throws ClassCastException if the node on that edge is not a LayoutSentry.
     */
    public final LayoutSentry moveToFirstChild() throws ReferenceException { return (LayoutSentry) moveToNode(2); }
    public final boolean isChildPresent() throws ReferenceException { return isNodePresentOnEdge(2); }
    public final LayoutSentry moveToTopThreadSentry() throws ReferenceException { return (LayoutSentry) moveToNode(3); }
    public final  boolean isTopThreadSentryPresent() throws ReferenceException {
        return isNodePresentOnEdge(3);
    }

    public double getTopSeparation() throws ReferenceException { return 0D; }
    public boolean isVisible() throws  ReferenceException { return true; }
    public double getHeaderHeight() throws ReferenceException { return 0D; }
    public double getFooterHeight() throws ReferenceException { return 0D; }
    /**
     * Returns negative infinity where the other measures return zero, so any sum that includes it
     * is also negative infinity unless a subclass overrides it.
     */
    public double getChildrenHeight() throws ReferenceException { return Double.NEGATIVE_INFINITY; }
}
