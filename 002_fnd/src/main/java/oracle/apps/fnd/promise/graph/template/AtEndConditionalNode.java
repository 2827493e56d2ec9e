package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.ReferenceException;

/**
 <p> A ConditionalNode implementation that responds to the TemplateSubgraph's
     DataIterator in an "at end" manner (has already gone within 1 index
     past the possible endpoint).
  
 <p> Refer to this Node as a block content "end sentry".
  
 <p> Activated if the DataIterator currently points to the last data item.
  */
public class AtEndConditionalNode extends ConditionalNode {
  /**
   SCCS revision information / command.
   "@(#)$Header: AtEndConditionalNode.java 120.0 2005/05/07 10:48:57 appldev ship $"
   */
  public static final String RCS_ID =
    "$Header: AtEndConditionalNode.java 120.0 2005/05/07 10:48:57 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.promise.graph.template");


  //---------------------------------------------------------------------------
  // Constructors
  //---------------------------------------------------------------------------

  /**
   Constructs a new AtEndConditionalNode for the specified TemplateSubgraph.
    
   @param tsg      The TemplateSubgraph this Node inhabits
   */
  public AtEndConditionalNode(TemplateSubgraph tsg) {
      super(tsg);
  }


  //---------------------------------------------------------------------------
  // Functional operation turning the wheels.
  //---------------------------------------------------------------------------


  /**
   Activated if the enclosing TemplateSubgraph's
   DataIterator (from the current TemplateWalker) reports hasNext() to
   be false.

   @param g            The Walker to manipulate
   */
  public boolean isActivated(TemplateWalker g) throws ReferenceException {
    // The iterator belongs to the walker, so two walkers standing on this same node can take
    // different exits here.
    DataIterator di = getTSG().getDataIterator(g);
    // hasNext is tested, not an index: any position with no next item activates this node and
    // selects the affirmative exit; otherwise the default exit is used.
    if (! di.hasNext()) {
      return true;
    }
    return false;
  }
}
