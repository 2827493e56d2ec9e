/*
 * Pairs a parent key with a child node; the label, child count and key come from the node, giving
 * null or 0 when there is none.
 */
package oracle.apps.fnd.hierarchy.common;

/**
 * A node as the child of a parent: the parent's key (null for a root) and
 * the child's node data. Subclasses add what the link itself carries and
 * write their own string form.
 */
public class LinkData extends TreeData
{
  public static final String RCS_ID = "$Header: LinkData.java noship $";

  protected KeyInfo m_parentKey;
  protected NodeData m_data;

  public LinkData(KeyInfo parentKey, NodeData data)
  {
    m_parentKey = parentKey;
    m_data = data;
  }

  public NodeData getData()
  {
    return m_data;
  }

  public NodeData getNodeData()
  {
    return m_data;
  }

  /** The key of the child node. */
  public KeyInfo getKeyInfo()
  {
    return m_data == null ? null : m_data.getKeyInfo();
  }

  public KeyInfo getParentKeyInfo()
  {
    return m_parentKey;
  }

  /** Moves the link under another parent. */
  public void setNewParent(KeyInfo parentKey)
  {
    m_parentKey = parentKey;
  }

  public String getLabel()
  {
    return m_data == null ? null : m_data.getLabel();
  }

  public int getNumChildren()
  {
    return m_data == null ? 0 : m_data.getNumChildren();
  }

  /** Takes over the parent of another link. */
  public boolean copy(TreeData source)
  {
    // The source must be a LinkData or the cast throws; only the parent key is taken, and the node
    // stays as it is.
    m_parentKey = ((LinkData) source).m_parentKey;
    return true;
  }

  /** A copy with a copy of the node. */
  public Object clone()
  {
    // The node is cloned, but the parent key object is shared with the copy.
    return new LinkData(m_parentKey, m_data == null ? null : (NodeData) m_data.clone());
  }

  public String toString()
  {
    // For a root link the null parent is written as "null", which KeyInfo.getNextToken reads back
    // as null; parent "4,1" and node text N give "4,1|N".
    return m_parentKey + "|" + m_data;
  }

  /** Orders links by their nodes. */
  public int compare(NodeData node)
  {
    return m_data == null ? 0 : m_data.compare(node);
  }
}
