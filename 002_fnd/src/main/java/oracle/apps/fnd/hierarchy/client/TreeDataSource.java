/*
 * Keeps the ordered child links of one parent node and mirrors each change in three places: the
 * server through DataManager, the local m_links vector and the parent tree item's children. The
 * links are fetched on first need by instantiateChildren; m_links stays null until then, which
 * makes getItemCount return -1. The public add, remove and update methods change the server first
 * and touch the list and tree only when the server's result is non-negative. The ToDTree variants
 * change only the local side. Index i in m_links matches child item i of m_parent.
 */
package oracle.apps.fnd.hierarchy.client;

import java.util.Vector;

import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.ewt.dTree.DTreeItem;

/**
 * The children of one parent node: fetched from the server when first
 * needed, kept in order, changed on the server and in the tree together.
 * getItemCount is -1 until the children are fetched.
 */
public class TreeDataSource
{
  public static final String RCS_ID = "$Header: TreeDataSource.java noship $";

  /** How many links the server sends in one batch. */
  public static final int ARRAYSIZE = 50;

  protected final KeyInfo m_parentKey;
  protected final DataManager m_server;
  protected final TreeControl m_tree;
  /**
   * Null until the first fetch or insert; from then on its size is the child count.
   */
  protected Vector m_links;
  /**
   * Set by the owning item; while it is null, list changes do not reach the tree.
   */
  private TreeParentingItem m_parent;

  public TreeDataSource(KeyInfo parentKey, DataManager server, TreeControl tree)
  {
    m_parentKey = parentKey;
    m_server = server;
    m_tree = tree;
  }

  /** The key of the parent node (null for the roots). */
  public KeyInfo getParentKey()
  {
    return m_parentKey;
  }

  /** The tree item the children belong to. */
  public TreeParentingItem getParent()
  {
    return m_parent;
  }

  void setParent(TreeParentingItem parent)
  {
    m_parent = parent;
  }

  /** The number of children, -1 until they are fetched. */
  public int getItemCount()
  {
    return m_links == null ? -1 : m_links.size();
  }

  /** The link to the child at the index. */
  public Object getData(int index)
  {
    return m_links == null ? null : m_links.elementAt(index);
  }

  /** Fetches the children from the server and makes their tree items. */
  public void instantiateChildren()
  {
    // Fetches only once; later calls return at once.
    if (m_links != null)
      return;
    // fetchChildren can be overridden; e.g. RootDataSource returns its one root link.
    LinkData[] links = fetchChildren();
    m_links = new Vector(links.length);
    // Each link is inserted at its own index, so the tree items appear in the server's order.
    for (int i = 0; i < links.length; i++)
      addChildToDTree(links[i], i);
  }

  protected LinkData[] fetchChildren()
  {
    return m_server.getChildren(m_parentKey);
  }

  /**
   * Adds a child on the server and in the tree.
   *
   * @return the server's result (negative on failure)
   */
  public int addChild(LinkData child, int index)
  {
    // Fetches first; otherwise addChildToDTree would create a list holding only the new child, and
    // the later fetch would be skipped because m_links is no longer null.
    instantiateChildren();
    int result = m_server.addChild(m_parentKey, child, index);
    if (result >= 0)
      addChildToDTree(child, index);
    return result;
  }

  /** Adds a child to this list and its tree item to the parent item only. */
  public void addChildToDTree(LinkData child, int index)
  {
    if (m_links == null)
      m_links = new Vector();
    // An out-of-range index appends; e.g. index -1 or 9 on a list of 3 inserts at 3.
    if (index < 0 || index > m_links.size())
      index = m_links.size();
    m_links.insertElementAt(child, index);
    if (m_parent != null)
      m_parent.insertItem(m_tree.createTreeItem(child), index);
  }

  /**
   * Removes a child on the server and in the tree.
   *
   * @return the server's result (negative on failure)
   */
  public int removeChild(int index)
  {
    // Unlike addChild, this does not fetch first; if the children were never fetched, the local
    // remove does nothing.
    int result = m_server.removeChild(m_parentKey, index);
    if (result >= 0)
      removeChildFromDTree(index);
    return result;
  }

  /** Removes a child from this list and its tree item from the parent item only. */
  public void removeChildFromDTree(int index)
  {
    if (m_links == null || index < 0 || index >= m_links.size())
      return;
    m_links.removeElementAt(index);
    // Checked against the item count, so a parent holding fewer items than links does not fail.
    if (m_parent != null && index < m_parent.getItemCount())
      m_parent.removeItem(m_parent.getItem(index));
  }

  /**
   * Replaces the data of a child (a link, or the child's node) on the server
   * and here.
   *
   * @return the server's result (negative on failure)
   */
  public int updateChild(int index, Object updated)
  {
    // A LinkData argument replaces the whole link. Any other object is taken as node data and
    // copied into a clone of the current link, so the current link stays unchanged unless the
    // server accepts.
    LinkData current = (LinkData) getData(index);
    LinkData link;
    if (updated instanceof LinkData)
      link = (LinkData) updated;
    else
    {
      link = (LinkData) current.clone();
      link.getData().copy((TreeData) updated);
    }
    int result = m_server.updateChild(m_parentKey, link, index);
    if (result >= 0)
    {
      // Copies into the existing link and its node data instead of replacing them, so the list
      // keeps the same link instance.
      current.copy(link);
      current.getData().copy(link.getData());
      if (m_parent != null && index < m_parent.getItemCount())
      {
        DTreeItem item = m_parent.getItem(index);
        // Only the tree item's label is refreshed.
        item.setLabel(current.getLabel());
      }
    }
    return result;
  }

  /** Creates a node on the server (not linked to any parent yet). */
  public int createRow(NodeData node)
  {
    // Changes neither the local list nor the tree.
    return m_server.createRow(node);
  }
}
