/*
 * A sentry that has no data logic and passes a walker straight on to its single exit. Marking does
 * nothing. The exit node and the presence test both read the one stored default exit, so a node
 * with no exit set leaves the walker on null.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

public
class PassThroughNode
  extends    MaterialTemplateSentryNode
{
/* $Header: PassThroughNode.java 120.0 2005/05/07 10:49:16 appldev noship $ */

  public static final String RCS_ID="$Header: PassThroughNode.java 120.0 2005/05/07 10:49:16 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.promise.graph.template");


  //---------------------------------------------------------------------------
  //                          INSTANCE VARIABLES
  //---------------------------------------------------------------------------


  private TemplateNodePromise defaultExitNode = null;


  //---------------------------------------------------------------------------
  //                                   CONSTRUCTOR
  //---------------------------------------------------------------------------


  public PassThroughNode(TemplateSubgraph graph) {
    super(graph);
  }


  //---------------------------------------------------------------------------
  //                                ACCESSORS
  //---------------------------------------------------------------------------


  public TemplateNodePromise getDefaultExitNode() {
    // Returns the stored node itself. In contrast, moveToNode and moveToExitNode return copies of
    // it.
    return defaultExitNode;
  }


  public void setDefaultExitNode(TemplateNodePromise defaultExitNode) {
    this.defaultExitNode = defaultExitNode;
  }


  //---------------------------------------------------------------------------
  //                             ABSTRACT IMPLEMENTATIONS
  //---------------------------------------------------------------------------


  public void mark(TemplateWalker walker) { }


  public TemplateNodePromise moveToExitNode(TemplateWalker walker)
                             throws ReferenceException {
    // Leaving always goes by edge 0, so the walker continues at a copy of the default exit, or at
    // null if none is set.
    return (TemplateNodePromise)moveToNode(0);
  }


  public boolean isExitNodePresent(TemplateWalker walker)
                 throws ReferenceException {
    // Present only when a default exit has been set; the walker's data iterators are not
    // consulted.
    return isNodePresentOnEdge(0);
  }


  public int getDegree() {
    return 1;
  }


  /**
   * Only edge 0 exists. Every other edge yields null, and each call returns a new copy of the
   * target.
   */
  public NodePromise moveToNode(int edge) {
    return (edge == 0)
               ?  ((defaultExitNode == null) ? null : defaultExitNode.copy())
               :  null;
  }


  public boolean isNodePresentOnEdge(int edge) {
    // Unlike the two-way sentries, this depends on the target being set. Any edge other than 0 is
    // reported absent.
    return (edge == 0) ? (defaultExitNode != null) : false;
  }


}
