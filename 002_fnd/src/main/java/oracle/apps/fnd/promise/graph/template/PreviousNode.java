/*
 * A two-way sentry that drives backward iteration over a subgraph's data, mirroring the forward
 * sentry. On passing through, moveToExitNode reads the walker's iterator for this subgraph and
 * either steps it back and enters the end of the previous unit (edge 0) or, when there is nothing
 * earlier, trims the walk and leaves by the default exit (edge 1). isExitNodePresent answers the
 * same question without moving the iterator. Both targets are fields set from outside.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

public
class PreviousNode
     extends MaterialTemplateSentryNode
{
/* $Header: PreviousNode.java 120.0 2005/05/07 10:49:17 appldev ship $ */

  public static final String RCS_ID="$Header: PreviousNode.java 120.0 2005/05/07 10:49:17 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.promise.graph.template");


  //---------------------------------------------------------------------------
  //                             INSTANCE VARIABLES
  //---------------------------------------------------------------------------


  private TemplateNodePromise endOfPrevious = null;
  /**
   * Target of edge 1, used when there is no earlier data item.
   */
  private TemplateNodePromise defaultExitNode = null;


  //---------------------------------------------------------------------------
  //                               CONSTRUCTOR
  //---------------------------------------------------------------------------


  public PreviousNode(TemplateSubgraph graph) {
    super(graph);
  }


  //---------------------------------------------------------------------------
  //                                ACCESSORS
  //---------------------------------------------------------------------------


  public TemplateNodePromise getEndOfPreviousUnit() {
    // Returns the stored field directly, whereas moveToEndOfPreviousUnit hands back a copy through
    // edge 0.
    return endOfPrevious;
  }


  public void setEndOfPreviousUnit(TemplateNodePromise unit) {
    endOfPrevious = unit;
  }


  public TemplateNodePromise moveToEndOfPreviousUnit() {
    return (TemplateNodePromise)moveToNode(0);
  }


  public TemplateNodePromise getDefaultExitNode() {
    // Returns the stored node itself; moveToDefaultExitNode is the call that yields a copy.
    return defaultExitNode;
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
                             throws ReferenceException {
    TemplateNodePromise exitNode;
    DataIterator iterator = walker.getDataIterator(getTSG());
    // A cleared iterator means the walk is entering the backward loop for the first time for this
    // walker.
    if (iterator.isCleared()) {
      // Resets with false where the forward sentry passes true; the iterator's reset decides where
      // that places it. The item it lands on becomes current without a call to previous.
      iterator.reset(false);
      if (iterator.isEmpty()) {
        // With no data the walk is trimmed back to the default exit before control moves there, so
        // the unit is never entered.
        removeUpToExitNode(walker, getDefaultExitNode());
        exitNode = moveToDefaultExitNode();
      }
      else {
        exitNode = moveToEndOfPreviousUnit();
      }
    }
    else if (!iterator.hasPrevious()) {
      removeUpToExitNode(walker, getDefaultExitNode());
      exitNode = moveToDefaultExitNode();
    }
    else {
      // Steps back one item before the unit is entered again, so the unit sees that item as
      // current.
      iterator.previous();
      exitNode = moveToEndOfPreviousUnit();
    }
    return exitNode;
  }


  public boolean isExitNodePresent(TemplateWalker walker)
                 throws ReferenceException {
    boolean isPresent;
    DataIterator iterator = walker.getDataIterator(getTSG());
    // Follows the same branches as moveToExitNode but never resets or moves the iterator, so a
    // cleared iterator is tested for emptiness as it stands.
    if (iterator.isCleared()) {
      if (iterator.isEmpty()) {
        isPresent = (getDefaultExitNode() != null);
      }
      else {
        isPresent = (getEndOfPreviousUnit() != null);
      }
    }
    else if (!iterator.hasPrevious()) {
      isPresent = (getDefaultExitNode() != null);
    }
    else {
      isPresent = (getEndOfPreviousUnit() != null);
    }
    return isPresent;
  }


  /**
   * Fixed at two: edge 0 is the previous unit's end and edge 1 is the default exit.
   */
  public int getDegree() {
    return 2;
  }


  /**
   * Edges outside 0 and 1, or an unset target, give null. Otherwise each call returns a new copy.
   */
  public NodePromise moveToNode(int edge) {
    switch (edge) {
      case 0 :
        return (endOfPrevious == null) ? null : endOfPrevious.copy();
      case 1 :
        return (defaultExitNode == null) ? null : defaultExitNode.copy();
      default :
        return null;
    }
  }


  /**
   * This accepts edges 0 and 1 whether or not their targets were set.
   */
  public boolean isNodePresentOnEdge(int edge) {
    return ((edge >= 0) && (edge < getDegree()));
  }


  //---------------------------------------------------------------------------
  //                                   GET COPY
  //---------------------------------------------------------------------------


  public NodePromise getCopy() {
    // Returns the same instance, so every holder shares this node and its targets.
    return this;
  }


}
