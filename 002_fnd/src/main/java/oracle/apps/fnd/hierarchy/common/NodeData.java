/*
 * Node state shared by subclasses: the key, and a child count that stays -1 (unknown) until
 * setNumChildrenKnown makes it 0. After that, childAdded and childRemoved keep the count current.
 */
package oracle.apps.fnd.hierarchy.common;

/**
 * A node of a hierarchy: its key and its number of children (-1 while not
 * known). Subclasses add what is shown and write the string form.
 */
public abstract class NodeData extends TreeData
{
  public static final String RCS_ID = "$Header: NodeData.java noship $";

  protected KeyInfo m_key;
  protected int m_numChildren;

  /** A node whose children are not counted yet. */
  public NodeData(KeyInfo key)
  {
    this(key, -1);
  }

  public NodeData(KeyInfo key, int numChildren)
  {
    m_key = key;
    m_numChildren = numChildren;
  }

  public KeyInfo getKeyInfo()
  {
    return m_key;
  }

  /** The id of the node: its key. */
  public Object getID()
  {
    return m_key;
  }

  public int getNumChildren()
  {
    return m_numChildren;
  }

  /** Marks the number of children known (0, counted up as children are added). */
  public void setNumChildrenKnown()
  {
    // Example: a new node has -1, and childAdded leaves it at -1. setNumChildrenKnown gives 0, two
    // childAdded calls give 2 and childRemoved gives 1. The count never goes below 0.
    if (m_numChildren < 0)
      m_numChildren = 0;
  }

  public void childAdded()
  {
    if (m_numChildren >= 0)
      m_numChildren++;
  }

  public void childRemoved()
  {
    if (m_numChildren > 0)
      m_numChildren--;
  }

  /** True when the key string names this node; subclasses match their own way. */
  public boolean matches(String keyString)
  {
    // Compares against the key's string form, so it matches exactly the text the key's toString
    // writes.
    return keyString != null && m_key != null && keyString.equals(m_key.toString());
  }

  /** Takes over the key and child count of another node. */
  public boolean copy(TreeData source)
  {
    NodeData node = (NodeData) source;
    // The key object is shared, not copied.
    m_key = node.m_key;
    m_numChildren = node.m_numChildren;
    return true;
  }
}
