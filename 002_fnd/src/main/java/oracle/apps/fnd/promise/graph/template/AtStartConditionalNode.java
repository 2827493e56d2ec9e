package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.ReferenceException;

/**
 <p> A ConditionalNode implementation that responds to the TemplateSubgraph's
     DataIterator in an "at start" manner (has not yet gone beyond the
     possible starting point).
  
 <p> Refer to this Node as a block content "start sentry".
  
 <p> Activated if the DataIterator is at beginning, and thus has not
     yet displayed any data items.
  */
public class AtStartConditionalNode extends ConditionalNode {
  /**
   SCCS revision information / command.
   "@(#)$Header: AtStartConditionalNode.java 120.0 2005/05/07 10:48:58 appldev ship $"
   */
  public static final String RCS_ID =
    "$Header: AtStartConditionalNode.java 120.0 2005/05/07 10:48:58 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.promise.graph.template");

  //---------------------------------------------------------------------------
  // Constructors
  //---------------------------------------------------------------------------

  /**
   Constructs a new AtStartConditionalNode for the specified TemplateSubgraph.
    
   @param tsg      The TemplateSubgraph this Node inhabits
   */
  public AtStartConditionalNode(TemplateSubgraph tsg) {
      super(tsg);
  }


  //---------------------------------------------------------------------------
  // Functional operation turning the wheels.
  //---------------------------------------------------------------------------


  /**
   Activated if the enclosing TemplateSubgraph's
   DataIterator (from the current TemplateWalker) reports
   hasPrevious() to be false.

   @param g            The Walker to manipulate
   */
  public boolean isActivated(TemplateWalker g) throws ReferenceException {
    // The iterator belongs to the walker, so two walkers standing on this same node can take
    // different exits here.
    DataIterator di = getTSG().getDataIterator(g);
    // hasPrevious is tested, not an index: any position with no previous item activates this node
    // and selects the affirmative exit; otherwise the default exit is used.
    if (! di.hasPrevious()) {
      return true;
    }
    return false;
  }
}
