package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
 This is a Node that checks the current index of the enclosing
     TemplateSubgraph's DataIterator as part of the isActivated method.
     Nodes derived from this abstract class are used as a predicate to
     iterating through a node branch a predetermined number of times.
  */
public abstract class ConditionalNode extends MaterialTemplateSentryNode {

  /**
   SCCS revision information / command.
   "@(#)$Header: ConditionalNode.java 120.0 2005/05/07 10:49:01 appldev ship $"
   */
  public static final String RCS_ID =
    "$Header: ConditionalNode.java 120.0 2005/05/07 10:49:01 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.promise.graph.template");



  //---------------------------------------------------------------------------
  // Member variables
  //---------------------------------------------------------------------------

  private TemplateNodePromise defaultExitNode = null;
  /**
   * Edge 0 is the default exit and edge 1 the affirmative exit; moveToNode and isNodePresentOnEdge
   * both use this numbering.
   */
  private TemplateNodePromise affirmativeExitNode = null;

  //---------------------------------------------------------------------------
  // Constructors
  //---------------------------------------------------------------------------

  /**
   Constructs a new ConditionalNode for the specified TemplateSubgraph.
    
   @param tsg      The TemplateSubgraph this Node inhabits
   */
  public ConditionalNode(TemplateSubgraph tsg) {
      super(tsg);
  }


  //---------------------------------------------------------------------------
  // TemplateSentryNode interface implementation
  //---------------------------------------------------------------------------


  /**
   Returns the TemplateNodePromise that acts as the exit to the
   TemplateSubgraph this Node provides for, in this walker thread, when
   this Node is not activated.

   @return        The NodePromise that provides the default exit
   */
  public TemplateNodePromise getDefaultExitNode() { return defaultExitNode; }


  /**
   Sets the TemplateNodePromise that acts as the exit to the
   TemplateSubgraph this Node provides for, in this walker thread, when
   this Node is not activated.

   @param defaultExitNode    The NodePromise that provides the default exit
   */
  public void setDefaultExitNode(TemplateNodePromise defaultExitNode) {
    this.defaultExitNode = defaultExitNode;
  }


  /**
   Returns the TemplateNodePromise that acts as the exit to the
   TemplateSubgraph this Node provides for, in this walker thread, when
   this Node is activated.

   @return        The NodePromise that provides the affirmative exit
   */
  public TemplateNodePromise getAffirmativeExitNode() {
    return affirmativeExitNode;
  }


  /**
   Sets the TemplateNodePromise that acts as the exit to the
   TemplateSubgraph this Node provides for, in this walker thread, when
   this Node is activated.

   @param affirmativeExitNode    The NodePromise that provides the affirmative exit
   */
  public void setAffirmativeExitNode(TemplateNodePromise affirmativeExitNode) {
    this.affirmativeExitNode = affirmativeExitNode;
  }


  /**
   A ConditionalNode leaves the Walker unchanged when marking.
    
   @param g        The Walker to mark
   */
  public void mark(TemplateWalker g)
    throws ReferenceException {
    // nothing to do
  }


  /**
   Moves to the affirmative exit node if this Node is activated for the
   specified Walker, otherwise to the default exit node. Returns the
   NodePromise copy that is the exit node, or null if none is set.
    
   @param g        The Walker to move
   @return         The exit node
   @see #mark
   */
  public TemplateNodePromise moveToExitNode(TemplateWalker g)
    throws ReferenceException
    {
      // isActivated is evaluated again on every call, so this and isExitNodePresent pick the same
      // edge only while the walker's iterator is unchanged between the two calls. An unset exit
      // gives null.
      TemplateNodePromise currentExitNode =
        isActivated(g) ? (TemplateNodePromise)moveToNode(1) :
        (TemplateNodePromise)moveToNode(0);
      return currentExitNode;
    }

  /**
   Reports if there is an exit for this sentry: the affirmative exit node
   if this Node is activated for the specified Walker, otherwise the
   default exit node.
    
   @param g        The Walker to move
   @return         <code>true</code> if an exit node is present
   @see #mark
   */
  public boolean isExitNodePresent(TemplateWalker g)
    throws ReferenceException
    {
      // Same edge choice as moveToExitNode: edge 1 when activated, otherwise edge 0.
      boolean presentNode =
        isActivated(g) ? isNodePresentOnEdge(1) : isNodePresentOnEdge(0);
      return presentNode;
    }


  /**
   Returns true if the condition this Node represents, as a sentry, holds
   for the specified Walker.
    
   @param g            The Walker to check
   @return             true if the affirmative exit is to be taken; false for
   the normal exit path
   */
  public abstract boolean isActivated(TemplateWalker g)
    throws ReferenceException;


  //---------------------------------------------------------------------------
  // NodePromise interface implementation
  //---------------------------------------------------------------------------


  /**
   Returns 2, which is the total number of exit edges this Sentry Node has.

   @return         2
   */
  public int getDegree() {
    // Two edges, matching the indices 0 and 1 that moveToNode accepts.
    return 2;
  }


  /**
   Returns a copy of exit node n of this TemplateSentryNode: 0 is the
   default exit node, 1 the affirmative exit node.


   @param n        0 or 1
   @return         A copy of the default or affirmative exit node,
   or null if it is not set or n is not 0 or 1
   @see #getDefaultExitNode
   @see #getAffirmativeExitNode
   */
  public NodePromise moveToNode(int n) {
    if (n == 0) {
      // The stored exit is copied rather than returned; an unset exit yields null.
      return defaultExitNode == null ? null : defaultExitNode.copy();
    }
    if (n == 1) {
      return affirmativeExitNode == null ? null : affirmativeExitNode.copy();
    }
    // Any other index, including negatives, yields null.
    return null;
  }


  /**
   Returns true if node n is present, i.e. its exit node is set.

   @param n        The node to check if it is present
   @return         <code>true</code> if it is present
   @see #moveToNode
   */
  public boolean isNodePresentOnEdge(int n) {
    if (n == 0) {
      return defaultExitNode != null;
    }
    else if (n == 1) {
      return affirmativeExitNode != null;
    }
    // Out-of-range indices report absent rather than throwing.
    return false;
  }


  /**
   Returns this object; a ConditionalNode carries no walker-specific state.
    
   @return         this
   */
  public NodePromise copy() {
    // One instance is shared by all walkers; the state that differs per walker lives in the
    // walker's DataIterators, so returning this loses nothing.
    return this;
  }

}
