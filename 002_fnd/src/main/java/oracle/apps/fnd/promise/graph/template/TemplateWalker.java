/*
 * A movable cursor over a template graph that keeps its own data position per subgraph. It holds
 * the current template node and a table of data iterators keyed by subgraph, which sentries read
 * and replace as the walker passes through them. moveToNode steps along an edge and then runs
 * through any chain of sentries until it reaches an ordinary node. copy makes an independent
 * walker, either from a pool or by duplicating the current node and every iterator, and returns
 * the node that the copy presents.
 */
package oracle.apps.fnd.promise.graph.template;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.util.Pool;

public
class TemplateWalker
      implements NodePromise
{
/* $Header: TemplateWalker.java 120.1 2005/07/07 20:43:10 devuser ship $ */

  public static final String RCS_ID="$Header: TemplateWalker.java 120.1 2005/07/07 20:43:10 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.promise.graph.template");


  //---------------------------------------------------------------------------
  //                                ACCOUNTING
  //---------------------------------------------------------------------------


  protected static boolean ACCOUNTING = false;
  private static int inUse;


  public static
  void setAccounting(boolean isAccounting) {
    ACCOUNTING = isAccounting;
  }


  //---------------------------------------------------------------------------
  //                           INSTANCE VARIABLES
  //---------------------------------------------------------------------------

  protected Pool pool;
  protected TemplateWalkerGraph graph;
  /**
   * Maps each TemplateSubgraph to this walker's DataIterator for it. Entries are created on demand
   * and replaced by sentries.
   */
  protected Hashtable iterators;
  protected TemplateNodePromise currentPromise;

  /**
   * Reused argument array for pool borrowing. copy is synchronized so that two calls do not
   * overwrite it at the same time.
   */
  protected transient Object[] arg = new Object[1];


  //------------------------------------------------------------------------
  //                               CONSTRUCTOR
  //------------------------------------------------------------------------


  public TemplateWalker(TemplateWalkerGraph graph,
                        TemplateNodePromise currentPromise,
                        Pool pool) {
    this.iterators = new Hashtable(5);
    this.graph = graph;
    this.currentPromise = currentPromise;
    this.pool = pool;
    if (ACCOUNTING)
      inUse++;
  }


  //---------------------------------------------------------------------------
  //                              FINALIZE/DISPOSE
  //---------------------------------------------------------------------------


  protected void finalize()
            throws Throwable {
    // dispose is a no-op here but can be overridden. It runs only for a walker that still has a
    // current node, and a deactivated walker has none.
    if (currentPromise != null) dispose();
    if (ACCOUNTING)
      inUse--;
    super.finalize();
  }


  public void dispose() { }


  //---------------------------------------------------------------------------
  //                             OBJECT METHODS
  //---------------------------------------------------------------------------


  public void activate(TemplateWalker copy) {
    // Takes its own copy of the source walker's node, so moving either walker afterwards does not
    // move the other.
    currentPromise = (TemplateNodePromise)copy.currentPromise.copy();
    Enumeration objects;
    for (objects = copy.iterators.keys();
         objects.hasMoreElements() ; ) {
      Object key = objects.nextElement();
      // Each iterator is copied, so the two walkers advance independently. Keys already present
      // here and absent from the source are kept.
      iterators.put(key, ((DataIterator)copy.iterators.get(key)).copy());
    }
  }


  public void deactivate() {
    // Clears the node and disposes every iterator, leaving the walker empty until the next
    // activate.
    currentPromise = null;
    for (Enumeration objects = iterators.elements();
         objects.hasMoreElements() ; ) {
      ((DataIterator)objects.nextElement()).dispose();
    }
    iterators.clear();
  }


  //---------------------------------------------------------------------------
  //                             GET/SET ACCESSORS
  //---------------------------------------------------------------------------


  public synchronized
  DataIterator getDataIterator(TemplateSubgraph tsg) {
    // Lazily creates the iterator for a subgraph on first use, so every read after that returns
    // the same instance until it is replaced.
    if (!iterators.containsKey(tsg)) {
      iterators.put(tsg, tsg.createDataIterator(this));
    }
    return (DataIterator)iterators.get(tsg);
  }


  public synchronized
  void setDataIterator(TemplateSubgraph tsg, DataIterator iterator) {
    // Passing null only removes the entry, so the next getDataIterator creates a fresh iterator
    // from the subgraph.
    iterators.remove(tsg);
    if (iterator != null) {
      iterators.put(tsg, iterator);
    }
  }


  //---------------------------------------------------------------------------
  //                               NODE PROMISE
  //---------------------------------------------------------------------------


  public int getDegree()
             throws ReferenceException {
    return currentPromise.getDegree();
  }


  public synchronized
  NodePromise moveToNode(int edge)
              throws ReferenceException {
    try {
      currentPromise.leaving();
      // leaving is called on the node being left before the move, so that node can finish its own
      // work first.
      currentPromise = (TemplateNodePromise)currentPromise.moveToNode(edge);
      // Sentries are never returned to the caller. For example, edge 0 reaching a NextNode
      // advances the data and continues at the next unit's start, which may itself be a sentry.
      while (currentPromise instanceof TemplateSentryNode) {
        TemplateSentryNode current = (TemplateSentryNode)currentPromise;
        current.mark(this);
        current.leaving();
        currentPromise = current.moveToExitNode(this);
      }
    }
    catch (ReferenceException ex) {
      throw ex;
    }
    // A null after the loop means no node lies that way; otherwise the node is wrapped for this
    // walker.
    return (currentPromise == null)
               ? null : currentPromise.getTemplatedNode(this);
  }


  public synchronized
  boolean isNodePresentOnEdge(int edge)
          throws ReferenceException {
    if (!currentPromise.isNodePresentOnEdge(edge))
      return false;
    // Works on a copy of the current node so this walker's position does not change.
    TemplateNodePromise promise =
      (TemplateNodePromise)((TemplateNodePromise)currentPromise.copy()).
       moveToNode(edge);
    boolean isPresent;
    // An ordinary node counts as present. A sentry is asked whether its exit exists, and only that
    // first node is examined.
    if (!(promise instanceof TemplateSentryNode)) {
      isPresent = true;
    }
    else {
      TemplateSentryNode guard = (TemplateSentryNode)promise;
      isPresent = guard.isExitNodePresent(this);
    }
    // The probed copy is told it is being left, matching what a real move does.
    promise.leaving();
    return isPresent;
  }


  //---------------------------------------------------------------------------
  //                                GET GRAPH
  //---------------------------------------------------------------------------


  public Graph getGraph() {
    return graph;
  }


  //---------------------------------------------------------------------------
  //                                   COPY
  //---------------------------------------------------------------------------


  public synchronized NodePromise copy() {
    TemplateWalker walker;
    // With a pool, the pool supplies the copy and receives this walker through the shared argument
    // array.
    if (pool != null) {
      arg[0] = this;
      walker = (TemplateWalker)pool.borrowFromPool(arg);
    }
    else {
      // The current node is copied here and again inside activate. The second copy replaces the
      // first.
      walker = new TemplateWalker(graph,
                                  (TemplateNodePromise)currentPromise.copy(),
                                  pool);
      walker.activate(this);
    }
    // Returns the current node as presented to the new walker, not the walker itself.
    NodePromise promise = currentPromise.getTemplatedNode(walker);
    return promise;
  }


  /**
   * clone and copyPromise both delegate to copy, so all three give the same kind of result.
   */
  public Object clone() {
    return copy();
  }


  public Promise copyPromise() {
    return copy();
  }


  //---------------------------------------------------------------------------
  //                                 GET DATA
  //---------------------------------------------------------------------------


  public Object getData()
              throws ReferenceException {
    // The node decides what data to return, using this walker's iterators.
    return currentPromise.getTemplatedData(this);
  }


  //-------------------------------------------------------------------------
  //                               TO STRING
  //-------------------------------------------------------------------------


  public String toString() {
    // Uses the identity-based hash from Object for the suffix, so two walkers on the same node
    // still print differently.
    return ("TemplateWalker[current=" +
            currentPromise + "]@" + Integer.toHexString(super.hashCode()));
  }


}
