package oracle.apps.fnd.promise.graph.template;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.DataNotReferencableException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
  This abstract class implements the TemplateSentryNode interface
    for all of the basic cases, so that this default can be
    reused when extending it to new cases.
  
  */
public abstract class MaterialTemplateSentryNode
                        extends MaterialNode
                        implements TemplateSentryNode {

  /**
   SCCS revision information / command.
   "@(#)$Header: MaterialTemplateSentryNode.java 120.0 2005/05/07 10:49:10 appldev ship $"
   */
  public static final String RCS_ID =
    "$Header: MaterialTemplateSentryNode.java 120.0 2005/05/07 10:49:10 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.promise.graph.template");

  /**
   Modifies the Walker g to indicate that the action needed to prepare for
   leaving this Node, and taking whatever is the correct action of this
   sentry node, has been completed.
    
   @param g            The Walker to mark
   @exception ReferenceException - If some underlying data component value is not available.
   */
  public abstract void mark (TemplateWalker g) throws ReferenceException;


  /**
   Returns the correct exit node for this Graph branch, whatever it may be.
    
   @param g        The Walker to move
   @return         The NodePromise that represents the next NodePromise
   glued to after this iteration is done
   @see #mark
   @exception ReferenceException - If some underlying data component value is not available.
   */
  public abstract TemplateNodePromise moveToExitNode(TemplateWalker g)
    throws ReferenceException;
  

  /**
   * Reports if there is an exit from the repeating structure
   * @param g The Walker to walk
   * @return <code>true</code> if there is an exit node
   * @exception ReferenceException - If some underlying data component value is not available.
   */
  public abstract boolean isExitNodePresent(TemplateWalker g) throws ReferenceException;
  

  /**
   Returns the TemplateNodePromise that acts as an exit to the
   TemplateSubgraph this Node provides for, in this walker thread.

   @return        The NodePromise that provides the default exit
   */
  public abstract TemplateNodePromise getDefaultExitNode();


  /**
   Sets the TemplateNodePromise that acts as an exit to the
   TemplateSubgraph this Node provides for, in this walker thread.

   @param defaultExitNode    The NodePromise that provides the default exit
   */
  public abstract void setDefaultExitNode(TemplateNodePromise defaultExitNode);


  /**
   * Releases the DataIterators of the TemplateSubgraphs enclosing this
   * Node, from the innermost outwards, up to the first one that also
   * encloses the exit node. Does nothing if the exit node is in this
   * Node's own TemplateSubgraph or below it.
   * @param g The walker to mark
   * @param n The exit node, or null
   * @exception IllegalStateException if a DataIterator to release is
   * already cleared
   */
  protected void removeUpToExitNode(TemplateWalker g, TemplateNodePromise n)
  {
    // With no exit node there is nothing to leave, so no iterator is released.
    if (n == null)
      return;
    Graph gr = n.getGraph();
    Vector upTree = new Vector();
    // Collects the exit node's enclosing subgraphs, innermost first. If this node's own subgraph
    // is among them, the exit lies in it or beneath it, and nothing is left.
    while (gr instanceof TemplateSubgraph) {
      if (gr == this.getTSG()) {
        return; // within same graph; nothing to do
      }
      upTree.addElement(gr);
      gr = (Graph)((TemplateSubgraph)gr).getGraph();
    }
    // Walks outward from this node's subgraph, releasing each iterator until it reaches a subgraph
    // that also encloses the exit. Example: this node is in C inside B inside A, and the exit is
    // in D inside A; upTree holds D and A, so C and B are released and the walk stops at A.
    gr = getTSG();
    while (gr instanceof TemplateSubgraph) {
      if (upTree.contains(gr)) {
        return; // join point
      }
      TemplateSubgraph tsg = (TemplateSubgraph)gr;
      DataIterator di = (DataIterator)g.getDataIterator(tsg);
      // A cleared iterator met on the way out raises an error instead of being released.
      if (di.isCleared()) {
        throw new IllegalStateException("Exit node crossed from outside of a repeating unit");
      }
      // Null removes this walker's iterator for the subgraph being left.
      g.setDataIterator(tsg, null);
      gr = (Graph)((TemplateSubgraph)gr).getGraph();
    }
  }


  /**
   * Set a repeating block to the primary key passed in.
   * Traverses up a tree, setting the key on the DataIterator of
   * every TemplateSubgraph enclosing the specified node.
   *
   * @param g          The Walker in the Graph
   * @param np         The node whose enclosing TemplateSubgraphs are set
   * @param pk         The PrimaryKey to set
   * @exception DataNotReferencableException when underlying Data not available
   * indicating an error
   */
  protected void setFromNodeUp(TemplateWalker g, NodePromise np, PrimaryKey pk)
    throws DataNotReferencableException {
    Graph gr = np.getGraph();
    // Every enclosing level gets the same key, innermost first; the walk ends at the first Graph
    // that is not a TemplateSubgraph.
    while (gr instanceof TemplateSubgraph) {
      TemplateSubgraph tsg = (TemplateSubgraph)gr;
      DataIterator di = (DataIterator)g.getDataIterator(tsg);
      di.setPrimaryKey(pk);
      gr = (Graph)((TemplateSubgraph)gr).getGraph();
    }
  }


  //---------------------------------------------------------------------------
  // Constructors
  //---------------------------------------------------------------------------

  /**
   Constructs a new MaterialTemplateSentryNode for the specified TemplateSubgraph.
    
   @param tsg      The TemplateSubgraph this Node inhabits
   */
  public MaterialTemplateSentryNode(TemplateSubgraph tsg) {
    // Every sentry carries id 0 and null data; its behaviour comes from the walker's iterators,
    // not from data.
    super(0, tsg, null);
    // Registration happens before subclass field initialisers run, so the subgraph holds the node
    // before any exit is set. tsg must not be null.
    tsg.addSentryNode(this);
  }

  /**
   Returns the enclosing TemplateSubgraph: the Graph of this Node, cast
   to the TemplateSubgraph interface.
   
   @return         The enclosing TemplateSubgraph
   */
  public TemplateSubgraph getTSG() {
    // The constructor only accepts a TemplateSubgraph, so this cast holds for nodes built through
    // it.
    return (TemplateSubgraph)getGraph();
  }


  //---------------------------------------------------------------------------
  // Overridden methods from superclass
  //---------------------------------------------------------------------------


  /**
   Runs the removeSentryNode method on this Node's enclosing TemplateSubgraph.
    
   @exception Throwable Standard exception definition
   @see TemplateSubgraph#removeSentryNode
   */
  protected void finalize()
    throws Throwable
    {
      // Unregisters from the enclosing subgraph before the superclass finalizer runs.
      getTSG().removeSentryNode(this);
      super.finalize();
    }


  //---------------------------------------------------------------------------
  // Accessors
  //---------------------------------------------------------------------------

  /**
   Returns the TemplateNodePromise this Node assumes in the specified
    Walker, which is this object itself.
     
   @param g            The Walker to extract the Node from
   @return             This object
   */
  public NodePromise getTemplatedNode(TemplateWalker g) {
    // A sentry is its own templated node in every walker.
    return this;
  }


  /**
   Returns the data to use. In this base class case the data is the
    current value of the data node. This method exists for this
    routine to be overridden for other possibilities, like
    bind variables.
    
   @param g            The TemplateWalker into the construct
   @return             This object's content
   */
  public Object getTemplatedData(TemplateWalker g) {
    return getData();
  }

  /**
   This object has no data; its only point of interest is to change
     the properties of the DataIterator in the Walker.

   @return             null
   */
  public Object getData() {
    return null;
  }


  /**
   Does nothing.
   */
  public void leaving() {
    return;
  }

  public NodePromise copy() {
    // One instance is shared by all walkers; the state that differs per walker lives in the
    // walker.
    return this;
  }
}
