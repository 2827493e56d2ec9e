package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

/**
 This predicate Node responds to a Walker by looking at the enclosing
    TemplateSubgraph's DataIterator to see if it is empty.
  
 <p> The object is a predicate: returns true if the underlying DataIterator has
     no data, ie the underlying repeating construct is empty. Thus the "affir-
     mative" edge is used always on an empty iterator; the "default" edge when
     an object WOULD be present.
  
 <p> Placing an empty graph conditional outside a repeat block is equivalent
     to writing "if there are any values"...e.g. pseudocode
  
 <pre>
   if num_items_of_info > 0 
   for i=0 to num_items_of_info
   display items     
 </pre>
  
 <p> Refer to this Node as a block content "repeating unit sentry". Read as
     "if there are any repeating values".
  */
public class EmptyGraphConditionalNode extends ConditionalNode {

  /**
   SCCS revision information / command.
   "@(#)$Header: EmptyGraphConditionalNode.java 120.0 2005/05/07 10:49:02 appldev noship $"
   */
  public static final String RCS_ID =
    "$Header: EmptyGraphConditionalNode.java 120.0 2005/05/07 10:49:02 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.promise.graph.template");



  //---------------------------------------------------------------------------
  // Constructors
  //---------------------------------------------------------------------------

  /**
   Constructs a new EmptyGraphConditionalNode for the specified
   TemplateSubgraph. The flag is ignored.
    
   @param tsg      The TemplateSubgraph this Node inhabits
   @param incomingEdge  Unused
   */
  public EmptyGraphConditionalNode(TemplateSubgraph tsg, boolean incomingEdge) {
    // The flag is dropped; both constructors build the same node.
    this(tsg);
  }

  /**
   Constructs a new EmptyGraphConditionalNode for the specified
   TemplateSubgraph.
    
   @param tsg      The TemplateSubgraph this Node inhabits
   */
  public EmptyGraphConditionalNode(TemplateSubgraph tsg) {
    super(tsg);
  }


  //---------------------------------------------------------------------------
  // Functional operation turning the wheels.
  //---------------------------------------------------------------------------


  /**
   Returns true if the enclosing TemplateSubgraph's DataIterator in the
    specified Walker is empty, else false.

    @param g            The Walker to check
    */
  public boolean isActivated(TemplateWalker g)
    throws ReferenceException {
    // True for an empty iterator wherever it stands, so the affirmative edge is taken whenever the
    // repeating unit has no items and the default edge otherwise. A ReferenceException from the
    // lookup reaches the caller of moveToExitNode or isExitNodePresent.
    return getTSG().getDataIterator(g).isEmpty();
  }


}
