/*
 * Navigates from one link sentry node of a promise graph to its neighbours over four numbered
 * edges: the previous and next sentries in a chain, the parent object and the link object. Each
 * public method first calls checkAccess. It then either follows an edge with moveToNode and casts
 * the result to the interface expected there, or asks isNodePresentOnEdge whether anything is
 * attached to that edge.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.template.HashableTemplateNodePromise;
import oracle.apps.fnd.promise.graph.template.HashableTemplateWalker;
import oracle.apps.fnd.promise.graph.template.HashableTemplatedNodePromise;

public 
class HashableTemplatedLinkSentry
  extends       HashableTemplatedNodePromise
  implements    TimeBrowserLinkSentry
  {
    public static final String RCS_ID = "$Header: HashableTemplatedLinkSentry.java 120.0 2005/05/07 09:34:09 appldev ship $";
    /**
     * recordClassVersion is called once, during class initialization, before the first instance
     * exists.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

    public HashableTemplatedLinkSentry
      (final HashableTemplateNodePromise  promiseRef,
       final HashableTemplateWalker       ancestorWalkerRef)
      {
        super(promiseRef, ancestorWalkerRef);
      }

    /**
     * Node Enumeration.
     */
    private
    static
    class   NODE
      {
        /**
         * These are the edge indices passed to moveToNode and isNodePresentOnEdge; changing a
         * value changes which neighbour each method reaches.
         */
        public final static int PREVIOUS_LINK_SENTRY  = 0;
        public final static int NEXT_LINK_SENTRY    = 1;
        public final static int PARENT_OBJECT_PROMISE   = 2;
        public final static int LINK_OBJECT_PROMISE   = 3;
      }

 
    //###############################################################################
    /**
     * Move to Previous Link.
     */
    @Override
    public
    TimeBrowserLinkSentry
    moveToPreviousLinkSentry()
      throws ReferenceException
      {
        checkAccess();
        // The cast throws ClassCastException if the node on edge 0 is not a TimeBrowserLinkSentry.
        return((TimeBrowserLinkSentry)this.moveToNode(NODE.PREVIOUS_LINK_SENTRY));
      }

    //###############################################################################
    /**
     * Test Previous Link Presence.
     */
    @Override
    public
    boolean
    isPreviousLinkSentryPresent()
      throws ReferenceException
      {
        checkAccess();
        // Callers can test edge 0 here before moveToPreviousLinkSentry follows it; edge 1 has the
        // same pairing below.
        return(this.isNodePresentOnEdge(NODE.PREVIOUS_LINK_SENTRY));
      }

    //###############################################################################
    /**
     * Move to Next Link.
     */
    @Override
    public
    TimeBrowserLinkSentry
    moveToNextLinkSentry()
      throws ReferenceException
      {
        checkAccess();
        return((TimeBrowserLinkSentry)this.moveToNode(NODE.NEXT_LINK_SENTRY));
      }

    //###############################################################################
    /**
     * Test Next Link Presence.
     */
    @Override
    public
    boolean
    isNextLinkSentryPresent()
      throws ReferenceException
      {
        checkAccess();
        return(this.isNodePresentOnEdge(NODE.NEXT_LINK_SENTRY));
      }

    //###############################################################################
    /**
     * Move to Parent Object.
     */
    @Override
    public
    TimeBrowserObject
    moveToParent()
      throws ReferenceException
      {
        checkAccess();
        // Edge 2 leads to the parent object and edge 3 to the link object, and unlike edges 0 and
        // 1, neither has a presence test in this class.
        return((TimeBrowserObject)this.moveToNode(NODE.PARENT_OBJECT_PROMISE));
      }

    //###############################################################################
    /**
     * Move to Link Object.
     */
    @Override
    public
    TimeBrowserLinkObject
    moveToLink()
      throws ReferenceException
      {
        checkAccess();
        return((TimeBrowserLinkObject)this.moveToNode(NODE.LINK_OBJECT_PROMISE));
      }
  }
