/*
 * An exit step that jumps a walker to a fixed destination in the data. Leaving it trims the walk
 * back to the default exit, then applies the stored primary key from that exit node upward. It
 * returns the node on edge 0. The destination key is given at construction and can be replaced
 * later.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataNotReferencableException;
import oracle.apps.fnd.promise.PrimaryKey;

public
class PrimaryKeyNode
     extends ExitNode
{
/* $Header: PrimaryKeyNode.java 120.0 2005/05/07 10:49:18 appldev ship $ */

  public static final String RCS_ID="$Header: PrimaryKeyNode.java 120.0 2005/05/07 10:49:18 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.promise.graph.template");


  //---------------------------------------------------------------------------
  //                             INSTANCE VARIABLES
  //---------------------------------------------------------------------------


  private PrimaryKey destinationKey;


  //---------------------------------------------------------------------------
  //                               CONSTRUCTOR
  //---------------------------------------------------------------------------


  public PrimaryKeyNode(TemplateSubgraph graph, PrimaryKey destinationKey) {
    super(graph);
    // The key is kept as given; a null key is stored unchanged and passed on when the node is
    // left.
    this.destinationKey = destinationKey;
  }


  //---------------------------------------------------------------------------
  //                            ABSTRACT IMPLEMENTATIONS
  //---------------------------------------------------------------------------


  public TemplateNodePromise moveToExitNode(TemplateWalker walker)
                             throws DataNotReferencableException
  {
    // The walk is trimmed back first, so the key is applied to the walker state that is left at
    // the default exit.
    removeUpToExitNode(walker, getDefaultExitNode());
    getDefaultExitNode().getGraph();
    // The destination key is applied starting at the default exit and moving upward. A failure
    // surfaces as a DataNotReferencableException from this method.
    setFromNodeUp(walker, getDefaultExitNode(), getDestinationPrimaryKey());
    // The walker continues at whatever edge 0 yields once the key has been set.
    return (TemplateNodePromise)moveToNode(0);
  }


  //---------------------------------------------------------------------------
  //                                ACCESSORS
  //---------------------------------------------------------------------------


  public PrimaryKey getDestinationPrimaryKey() {
    // Returns the stored key without copying, so changes made to it affect later exits.
    return destinationKey;
  }


  public void setDestinationPrimaryKey(PrimaryKey key) {
    destinationKey = key;
  }


}
