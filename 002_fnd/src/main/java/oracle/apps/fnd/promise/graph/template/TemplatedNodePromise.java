/*
 * Pairs a template node with the walker that returned it and forwards navigation and data reads to
 * that walker. The walker is shared state: every call that reads or moves first runs checkAccess,
 * which passes only while the walker's current position is this exact template node. getGraph,
 * copy, getPrimaryKey and dispose skip that check and act on the walker as it stands.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.StaleReferenceException;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
 * A node returned by a TemplateWalker: the template node the walker stood on
 * and the walker itself. Moving from the node moves the walker, so a node is
 * only usable while its walker still stands on it (checkAccess).
 */
public class TemplatedNodePromise implements NodePromise
{
  public static final String RCS_ID = "$Header: TemplatedNodePromise.java noship $";

  private final TemplateNodePromise m_template;
  private final TemplateWalker m_walker;

  public TemplatedNodePromise(TemplateNodePromise template, TemplateWalker walker)
  {
    m_template = template;
    m_walker = walker;
  }

  /** The walker this node was returned by. */
  public TemplateWalker getTemplateWalker()
  {
    return m_walker;
  }

  /** The template node this node stands for. */
  public TemplateNodePromise getTemplate()
  {
    return m_template;
  }

  /**
   * @throws StaleReferenceException when the walker has moved on from this node
   */
  public void checkAccess() throws ReferenceException
  {
    // Compared by reference, not with equals, so only the very template object the walker stands
    // on counts as current.
    if (m_walker.currentPromise != m_template)
      throw new StaleReferenceException(null, "The walker has moved from this node");
  }

  public int getDegree() throws ReferenceException
  {
    checkAccess();
    return m_walker.getDegree();
  }

  public NodePromise moveToNode(int edge) throws ReferenceException
  {
    checkAccess();
    // The returned node belongs to the same walker, so once the walker has moved, this node fails
    // checkAccess unless the walker comes back to m_template.
    return m_walker.moveToNode(edge);
  }

  public boolean isNodePresentOnEdge(int edge) throws ReferenceException
  {
    checkAccess();
    return m_walker.isNodePresentOnEdge(edge);
  }

  public Graph getGraph()
  {
    return m_walker.getGraph();
  }

  /** A node on a copy of the walker, standing on the same template node. */
  public NodePromise copy()
  {
    return m_walker.copy();
  }

  public Promise copyPromise()
  {
    // Returns the same node as copy(); the wider Promise return type changes nothing.
    return copy();
  }

  public Object getData() throws ReferenceException
  {
    checkAccess();
    // The template is handed the walker, so the data it yields can depend on where the walker
    // stands, not only on the template node.
    return m_template.getTemplatedData(m_walker);
  }

  /** The primary key of the walker's position (for walkers that have one), else null. */
  public PrimaryKey getPrimaryKey()
  {
    // No access check is made here: the key is read from the walker's present position, whichever
    // node that is.
    return m_walker instanceof HashableTemplateWalker
           ? ((HashableTemplateWalker) m_walker).getPrimaryKey() : null;
  }

  public void dispose()
  {
    m_walker.dispose();
  }

  public String toString()
  {
    return "TemplatedNodePromise[" + m_template + "]";
  }
}
