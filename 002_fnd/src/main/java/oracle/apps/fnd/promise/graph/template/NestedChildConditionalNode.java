/*
 * A conditional step that moves a walker's data position down one level of nested data. When the
 * walker's iterator for this node's subgraph has children, mark replaces that iterator with one
 * placed on those children. isActivated is the test that mark reuses, so mark does nothing for an
 * item without children.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.NestedDataIterator;
import oracle.apps.fnd.promise.ReferenceException;

public
class NestedChildConditionalNode
     extends ConditionalNode
{
/* $Header: NestedChildConditionalNode.java 120.0 2005/05/07 10:49:12 appldev noship $ */

  public static final String RCS_ID="$Header: NestedChildConditionalNode.java 120.0 2005/05/07 10:49:12 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.promise.graph.template");


  //---------------------------------------------------------------------------
  //                               CONSTRUCTOR
  //---------------------------------------------------------------------------


  public NestedChildConditionalNode(TemplateSubgraph graph) {
    super(graph);
  }


  //---------------------------------------------------------------------------
  //                            ABSTRACT IMPLEMENTATIONS
  //---------------------------------------------------------------------------


  public void mark(TemplateWalker walker)
              throws ReferenceException {
    // The walker's stored iterator is replaced rather than changed in place. Any later
    // getDataIterator call for the same subgraph sees the child-level iterator.
    if (isActivated(walker)) {
      TemplateSubgraph tsg = (TemplateSubgraph)getGraph();
      // The cast expects the subgraph's createDataIterator to return a NestedDataIterator; any
      // other iterator type fails here with a ClassCastException.
      NestedDataIterator i = (NestedDataIterator)walker.getDataIterator(tsg);
      walker.setDataIterator(tsg, i.moveToChildren());
    }
  } // mark()


  public boolean isActivated(TemplateWalker walker)
                 throws ReferenceException
  {
    TemplateSubgraph tsg = (TemplateSubgraph)getGraph();
    NestedDataIterator i = (NestedDataIterator)walker.getDataIterator(tsg);
    // If the walker holds no iterator for this subgraph yet, asking for one creates it through the
    // subgraph, so even this test can add an entry to the walker.
    return i.hasChildren();
  }


}
