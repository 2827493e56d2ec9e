/*
 * A two-way sentry that drives forward iteration over a subgraph's data. When the walker passes
 * through, moveToExitNode reads the walker's iterator for this subgraph and either advances it and
 * enters the start of the next unit (edge 0) or, when data is exhausted or empty, trims the walk
 * back and leaves by the default exit (edge 1). isExitNodePresent answers the same question
 * without moving the iterator. The two targets are plain fields set from outside, and every getter
 * hands out copies of them.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

public
class NextNode
     extends MaterialTemplateSentryNode
{
/* $Header: NextNode.java 120.0 2005/05/07 10:49:14 appldev ship $ */

  public static final String RCS_ID="$Header: NextNode.java 120.0 2005/05/07 10:49:14 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.promise.graph.template");


  //---------------------------------------------------------------------------
  //                             INSTANCE VARIABLES
  //---------------------------------------------------------------------------


  private TemplateNodePromise startOfNext = null;
  /**
   * Target of edge 1, used when there is no further data item to visit.
   */
  private TemplateNodePromise defaultExitNode = null;


  //---------------------------------------------------------------------------
  //                               CONSTRUCTOR
  //---------------------------------------------------------------------------


  public NextNode(TemplateSubgraph graph) {
    super(graph);
  }


  //---------------------------------------------------------------------------
  //                                ACCESSORS
  //---------------------------------------------------------------------------


  public NodePromise getStartOfNextUnit() {
    // Returns a copy made by moveToNode(0), not the stored field. Callers may move it freely, but
    // comparing it by identity with the field fails.
    return moveToNode(0);
  }


  public void setStartOfNextUnit(TemplateNodePromise unit) {
    startOfNext = unit;
  }


  public TemplateNodePromise moveToStartOfNextUnit() {
    return (TemplateNodePromise)moveToNode(0);
  }


  /**
   * Like the other getters, this returns a fresh copy or null. It is the same value that
   * moveToDefaultExitNode returns.
   */
  public TemplateNodePromise getDefaultExitNode() {
    return (TemplateNodePromise)moveToNode(1);
  }


  public TemplateNodePromise moveToDefaultExitNode() {
    return (TemplateNodePromise)moveToNode(1);
  }


  public void setDefaultExitNode(TemplateNodePromise node) {
    defaultExitNode = node;
  }


  //---------------------------------------------------------------------------
  //                             ABSTRACT IMPLEMENTATIONS
  //---------------------------------------------------------------------------


  public void mark(TemplateWalker walker) { }


  public TemplateNodePromise moveToExitNode(TemplateWalker walker)
                             throws ReferenceException
  {
    TemplateNodePromise exitNode;
    DataIterator iterator = walker.getDataIterator(getTSG());
    // A cleared iterator has no current item, so this is the first entry into the loop for this
    // walker.
    if (iterator.isCleared()) {
      // Resetting places the iterator on its first item, if there is one. That item becomes
      // current without a call to next, which is why the non-empty branch below goes straight to
      // the next unit.
      iterator.reset(true);
      if (iterator.isEmpty()) {
        // With no data at all, the walk is trimmed back to the default exit before control moves
        // there. For example, an empty list enters the default exit and never enters the unit.
        removeUpToExitNode(walker, getDefaultExitNode());
        exitNode = moveToDefaultExitNode();
      }
      else {
        exitNode = moveToStartOfNextUnit();
      }
    }
    else if (!iterator.hasNext()) {
      removeUpToExitNode(walker, getDefaultExitNode());
      exitNode = moveToDefaultExitNode();
    }
    else {
      // Steps to the following item before the unit is entered again, so the unit sees that item
      // as current.
      iterator.next();
      exitNode = moveToStartOfNextUnit();
    }
    return exitNode;
  }


  public boolean isExitNodePresent(TemplateWalker walker)
                 throws ReferenceException
  {
    boolean isPresent;
    DataIterator iterator = walker.getDataIterator(getTSG());
    // Follows the same branches as moveToExitNode but never resets or advances the iterator. A
    // cleared iterator is therefore tested for emptiness in its cleared state.
    if (iterator.isCleared()) {
      if (iterator.isEmpty()) {
        isPresent = (getDefaultExitNode() != null);
      }
      else {
        isPresent = (getStartOfNextUnit() != null);
      }
    }
    else if (!iterator.hasNext()) {
      isPresent = (getDefaultExitNode() != null);
    }
    else {
      isPresent = (getStartOfNextUnit() != null);
    }
    return isPresent;
  }


  /**
   * Fixed at two: edge 0 is the next unit and edge 1 is the default exit.
   */
  public int getDegree() {
    return 2;
  }


  /**
   * Edges outside 0 and 1, or an unset target, yield null. Each call returns a new copy of the
   * target.
   */
  public NodePromise moveToNode(int edge) {
    switch (edge) {
      case 0 :
        return (startOfNext == null) ? null : startOfNext.copy();
      case 1 :
        return (defaultExitNode == null) ? null : defaultExitNode.copy();
      default :
        return null;
    }
  }


  /**
   * This checks only that the edge number is 0 or 1, not whether a target was set.
   */
  public boolean isNodePresentOnEdge(int edge) {
    return ((edge >= 0) && (edge < getDegree()));
  }


  //---------------------------------------------------------------------------
  //                                   GET COPY
  //---------------------------------------------------------------------------


  public NodePromise getCopy() {
    // Returns the same instance, so all holders share this node and its two targets.
    return this;
  }


}
