package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
 <p> An implementation of a TemplateSentryNode that marks that the repeating
     formalism it is encountered in, in this walker branch, will never ask that
     iteration continue, though underlying data may exist, through a DataIterator
     that has been cleared. Used when a repeating formalism itself becomes
     empty.
  */
public class ClearNode extends MaterialTemplateSentryNode {

  /**
   SCCS revision information / command.
   "@(#)$Header: ClearNode.java 120.0 2005/05/07 10:49:00 appldev noship $"
   */
  public static final String RCS_ID =
    "$Header: ClearNode.java 120.0 2005/05/07 10:49:00 appldev noship $";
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
   Constructs a new ClearNode for the specified TemplateSubgraph.

   @param tsg      The TemplateSubgraph this Node inhabits
   */
  public ClearNode(TemplateSubgraph tsg) {
    // The superclass constructor registers this node with tsg as a sentry before the
    // defaultExitNode field initialiser runs.
    super(tsg);
  }


  //---------------------------------------------------------------------------
  // TemplateSentryNode interface implementation
  //---------------------------------------------------------------------------


  /**
   Returns the TemplateNodePromise that acts as the exit to the
   TemplateSubgraph this Node provides for, in this walker thread, after the
   iteration offered here has cleared.

   @return        The NodePromise that provides the default exit
   */
  public TemplateNodePromise getDefaultExitNode() {
    return defaultExitNode;
  }


  /**
   Sets the TemplateNodePromise that acts as the exit to the
   TemplateSubgraph this Node provides for, in this walker thread, after the
   iteration offered here has cleared.

   @param defaultExitNode    The NodePromise that provides the default exit
   */
  public void setDefaultExitNode(TemplateNodePromise defaultExitNode) {
    this.defaultExitNode = defaultExitNode;
  }


  /**
   Clears the enclosing TemplateSubgraph's DataIterator in the specified
   Walker.
    
   @param g            The Walker to mark
   */
  public void mark(TemplateWalker g) {
    // Only this walker's iterator is cleared; other walkers over the same subgraph keep their own
    // iterators.
    DataIterator di = getTSG().getDataIterator(g);
    // Once cleared, the walker's hashCode and equals treat this subgraph as if it had no iterator,
    // since both skip cleared iterators.
    di.clear();
  }


  /**
   The only way to move to the exit node is to continue through to the
     default exit node itself. This method does this. Returns the
     TemplateNodePromise copy that is the exit node for the TemplateSubgraph
     the marked TemplateNodePromise branch is describing.
    
   @param g        The Walker to move
   @return         The exit node
   @see #mark
   */
  public TemplateNodePromise moveToExitNode(TemplateWalker g)
    throws ReferenceException
    {
      // The walker is not consulted: a ClearNode always leaves by edge 0, and gives null when no
      // default exit has been set.
      TemplateNodePromise currentExitNode = (TemplateNodePromise)moveToNode(0);
      return currentExitNode;
    }


  /**
   Reports if there is an exit for this sentry, i.e. if a default exit
   node is set.
    
   @param g        The Walker to check the exit node for
   @return         <code>true</code> if there is an exit node
   @see #mark
   */
  public boolean isExitNodePresent(TemplateWalker g)
    throws ReferenceException
    {
      // Agrees with moveToExitNode: true exactly when that method would return a non-null exit.
      boolean presentNode = isNodePresentOnEdge(0);
      return presentNode;
    }


  //---------------------------------------------------------------------------
  // NodePromise interface implementation
  //---------------------------------------------------------------------------


  /**
   Returns 1, which is the total number of edges this Sentry Node has.
    
   @return         1
   */
  public int getDegree() {
    return 1;
  }


  /**
   Returns a copy of the exit node in response to the only exit index this
   Node responds to.
    
   @param n        Must be 0
   @return         A copy of the default exit node, or null
   @see #getDefaultExitNode
   */
  public NodePromise moveToNode(int n) {
    if (n == 0) {
      // The stored exit is copied rather than returned; a missing exit yields null instead of
      // failing.
      return defaultExitNode == null ? null : defaultExitNode.copy();
    }
    // Every index other than 0, including negatives, has no edge.
    return null;
  }


  /**
   Returns true only if there is a default exit node.
    
   @param n        Must be 0
   */
  public boolean isNodePresentOnEdge(int n) {
    if (n == 0) {
      return defaultExitNode != null;
    }
    // Indices other than 0 report no node rather than throwing.
    return false;
  }

}
