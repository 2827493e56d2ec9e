/*
 * A conditional step that moves a walker's data position up one level of nested data. When the
 * walker's iterator for this node's subgraph has a parent, mark replaces that iterator with one
 * placed on the parent. isActivated is the test that mark reuses, so mark does nothing at the top
 * level.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.NestedDataIterator;
import oracle.apps.fnd.promise.ReferenceException;

public
class NestedParentConditionalNode
     extends ConditionalNode
{
/* $Header: NestedParentConditionalNode.java 120.0 2005/05/07 10:49:13 appldev noship $ */

  public static final String RCS_ID="$Header: NestedParentConditionalNode.java 120.0 2005/05/07 10:49:13 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.promise.graph.template");


  //---------------------------------------------------------------------------
  //                               CONSTRUCTOR
  //---------------------------------------------------------------------------


  public NestedParentConditionalNode(TemplateSubgraph graph) {
    super(graph);
  }


  //---------------------------------------------------------------------------
  //                            ABSTRACT IMPLEMENTATIONS
  //---------------------------------------------------------------------------


  public void mark(TemplateWalker walker)
              throws ReferenceException
  {
    // The stored iterator is swapped, not changed in place. Every later lookup for this subgraph
    // on the same walker reads the parent-level iterator.
    if (isActivated(walker)) {
      TemplateSubgraph tsg = (TemplateSubgraph)getGraph();
      // The cast expects the subgraph to supply a NestedDataIterator; any other iterator type
      // fails here with a ClassCastException.
      NestedDataIterator i = (NestedDataIterator)walker.getDataIterator(tsg);
      walker.setDataIterator(tsg, i.moveToParent());
    }
  } // mark()


  public boolean isActivated(TemplateWalker walker)
                 throws ReferenceException {
    TemplateSubgraph tsg = (TemplateSubgraph)getGraph();
    NestedDataIterator i = (NestedDataIterator)walker.getDataIterator(tsg);
    // Fetching the iterator may first create it through the subgraph when the walker has none, so
    // this check is not free of side effects.
    return i.hasParent();
  }


}
