/*
 * Sentry node heading a thread in a hashable template graph. It links to sibling thread sentries,
 * to the first and last layout objects of its own thread, and up to the layout object that owns
 * it. Each move is an inherited moveToNode on one fixed edge followed by a cast of the result. It
 * always reports itself visible.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.HashableTemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.HashableTemplatedNodePromise;

/**
 * Layout sentry backed by a hashable templated node promise.
 **/
public class HashableTemplatedLayoutSentry extends HashableTemplatedNodePromise implements LayoutSentry {
    public static final java.lang.String RCS_ID = "$Header: HashableTemplatedLayoutSentry.java 120.0 2005/05/07 09:33:45 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");

    public HashableTemplatedLayoutSentry(HashableTemplateNodePromise hp, HashableTemplateWalker walker) {
        super(hp,walker);
    }

    // edges: 0 previous child, 1 next child, 2 first thread node, 3 last thread node, 4 parent
    public final LayoutSentry moveToNextChildThread() throws ReferenceException { return (LayoutSentry) moveToNode(1); }
    public final boolean isNextChildThreadPresent() throws ReferenceException { return isNodePresentOnEdge(1); }
    public final LayoutSentry moveToPreviousChildThread() throws ReferenceException { return (LayoutSentry) moveToNode(0); }
    public final boolean isPreviousChildThreadPresent() throws ReferenceException { return isNodePresentOnEdge(0); }
    /**
     * Only the sibling edges have presence checks here; on the thread and parent edges the node is
     * cast directly, and the cast throws ClassCastException if that node has another type.
     */
    public final LayoutObject moveToFirstThreadNode() throws ReferenceException { return (LayoutObject) moveToNode(2); }
    public final LayoutObject moveToLastThreadNode() throws ReferenceException { return (LayoutObject) moveToNode(3); }
    public final LayoutObject moveToParent() throws ReferenceException { return (LayoutObject) moveToNode(4); }
    public boolean isVisible() throws ReferenceException { return true; }
}
