package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
 <p> The TemplateNodePromise implementation that indicates to the Walker that 
    whatever repeating construct has come to an end.
  */
public class ExitNode extends MaterialTemplateSentryNode {
  /**
   SCCS revision information / command.
   "@(#)$Header: ExitNode.java 120.0 2005/05/07 10:49:03 appldev ship $"
   */
  public static final String RCS_ID =
    "$Header: ExitNode.java 120.0 2005/05/07 10:49:03 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.promise.graph.template");


  //---------------------------------------------------------------------------
  // Member variables
  //---------------------------------------------------------------------------

  private TemplateNodePromise defaultExitNode = null;

  //---------------------------------------------------------------------------
  // Constructors
  //---------------------------------------------------------------------------

  /**
   Constructs a new ExitNode for the specified TemplateSubgraph.
    
   @param tsg      The TemplateSubgraph this Node inhabits
   */
  public ExitNode(TemplateSubgraph tsg) {
      super(tsg);
  }


  //---------------------------------------------------------------------------
  // TemplateSentryNode interface implementation
  //---------------------------------------------------------------------------


  /**
   Returns the TemplateNodePromise that acts as an exit to the
   TemplateSubgraph this Node provides for, in this walker thread.

   @return        The NodePromise that provides the default exit
   */
  public TemplateNodePromise getDefaultExitNode() {
    return defaultExitNode;
  }


  /**
   Sets the TemplateNodePromise that acts as an exit to the
   TemplateSubgraph this Node provides for, in this walker thread.

   @param defaultExitNode    The NodePromise that provides the default exit
   */
  public void setDefaultExitNode(TemplateNodePromise defaultExitNode) {
    this.defaultExitNode = defaultExitNode;
  }


  /**
   Does nothing; the work of leaving the repeating constructs is done in
    moveToExitNode.
    
   @param g            The Walker to mark
   */
  public void mark(TemplateWalker g) {
    // Marking leaves the walker's iterators in place; they are released only in moveToExitNode.
    return;
  }


  /**
   Releases the DataIterators of the TemplateSubgraphs being left on the
    way to the default exit node, and walks out the walker to that exit
    node. Returns a copy of the default exit node.
     
   @param g        The Walker to move to the exit
   @return         A copy of the default exit node, or null
   @see #getDefaultExitNode
   */
  public TemplateNodePromise moveToExitNode(TemplateWalker g)
    throws ReferenceException
    {
      // Release comes before the move: it compares the exit node's enclosing subgraphs with this
      // node's and drops the iterators of every subgraph being left. With no default exit set,
      // nothing is released and null is returned.
      removeUpToExitNode(g, getDefaultExitNode());
      TemplateNodePromise currentExitNode = (TemplateNodePromise)moveToNode(0);
      return currentExitNode;
    }

  /**
   * Reports if there is an exit for this sentry.
   * @param g The walker to check
   * @return <code>true</code> if there is an exit
   */
  public boolean isExitNodePresent(TemplateWalker g) {
    // Reports whether an exit is actually set, which isNodePresentOnEdge does not.
    return getDefaultExitNode() != null;
  }
  //---------------------------------------------------------------------------
  // NodePromise interface implementation
  //---------------------------------------------------------------------------


  /**
   Returns 1, which is the total number of edges this Sentry Node has, in
   addition to the incoming edge.
    
   @return         1
   */
  public int getDegree() {
    return 1;
  }


  /**
   Returns a copy of the default exit node for the only exit index this
   Node responds to.
     
   @param n        Must be 0
   @return         A copy of the default exit node, or null
   @see #getDefaultExitNode
   */
  public NodePromise moveToNode(int n) {
    if (n == 0) {
      return defaultExitNode == null ? null : defaultExitNode.copy();
    }
    return null;
  }


  /**
   Returns true if n is a valid edge index for this Node.
    
   @param n        Must be 0
   @return         <code>true</code> if n is within the degree
   @see #getDegree
   */
  public boolean isNodePresentOnEdge(int n) {
    // Only the index is checked, so edge 0 reports present even while no default exit is set.
    if (n < 0 || n >= getDegree()) {
      return false;
    }
    return true;
  }


  /**
   Returns this object, as this Node has no internal state to copy; rather the
    Walker has and can move around as needed.
    
   @return         this
   */
  public NodePromise getCopy() {
    // The walker carries all moving state, so the node itself is returned.
    return this;
  }

}
