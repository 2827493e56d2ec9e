/*
 * Holds one node's data with an ordered Vector of TreeLinks to its children and a Vector of its
 * parents. Each add and remove of a child updates the child list, the child count kept in the
 * NodeData through childAdded or childRemoved, and the child's parent list together.
 * getNumChildren therefore reads the NodeData count, not the Vector size, so the count stays right
 * only if children change through these methods.
 */
package oracle.apps.fnd.hierarchy.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;

/** A TreeNode object, represents one bean node and all links to its children.
  */
public class TreeNode {

  public static final String RCS_ID =
    "$Header: TreeNode.java 120.0 2005/05/07 09:44:15 buildacct ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.hierarchy.server");

  private static final int INIT_CHILD_CAPACITY = 50;

  private Vector m_parents;

  private Vector m_children;

  private NodeData m_data;

  public TreeNode(NodeData data)
  {
    m_data = data;
    // The parent Vector starts at capacity 1 and grows by 1 at a time.
    m_parents = new Vector(1,1);
    m_children = new Vector(INIT_CHILD_CAPACITY);
  }

  public NodeData getNodeData()
  {
    return m_data;
  }

  public int getNumChildren()
  {
    return m_data.getNumChildren();
  }

  public void addChild(TreeLink childLink) {
    m_children.addElement(childLink);
    TreeNode child = childLink.getTreeNode();
    child.m_parents.addElement(this);
    m_data.childAdded();
  }


  /**
   * Binary search over children kept in NodeData.compare order; only -1 and 1 steer the search,
   * and any other value counts as equal. With children A, C, E and new D: ptr 1 (C) gives 1, so
   * min is 2; ptr 2 (E) gives -1, so max is 1; the loop ends and D goes in at 2. A new child equal
   * to an existing one is inserted before it.
   */
  public void addSortedChild(TreeLink newChildLink)
  {
    // do a binary search of current children to locate new child position
    NodeData insertionNodeData = null;
    int min = 0;
    int max = m_children.size() - 1;
    int ptr = -1;
    while(max >= min) {
      ptr = (max + min)/2;
      TreeLink insertionPointLink = (TreeLink) m_children.elementAt(ptr);
      insertionNodeData  = insertionPointLink.getNodeData();
      int comparison = newChildLink.getNodeData().compare(insertionNodeData);
      // new child sorts before insertionPointLink
      if(comparison == -1) max = ptr-1;
      // new child sorts after insertionPointLink
      else if(comparison == 1) min = ptr+1;
      // newChildLink is identical to insertionPointLink
      else { min = ptr; break; }
    }
    addChildAt(newChildLink, min);
  }


  public void addChildAt(TreeLink newChild, int position) {
    // insertElementAt accepts positions 0 through size; a larger one throws
    // ArrayIndexOutOfBoundsException before the count changes.
    m_children.insertElementAt(newChild, position);
    m_data.childAdded();
    TreeNode childNode = newChild.getTreeNode();
    childNode.m_parents.addElement(newChild);
  }

  public void removeChild(TreeLink oldChildLink)
  {
    // The count and parent list change only if the link was in the children; an absent link
    // changes nothing.
    if(m_children.removeElement(oldChildLink))
    {
     m_data.childRemoved();
     TreeNode oldChild = oldChildLink.getTreeNode();
     oldChild.m_parents.removeElement(oldChildLink);

    }
  }

  public void removeChild(KeyInfo childKey)
  {
    // Linear scan by key equality; only the first matching link is removed, and an unmatched key
    // changes nothing.
    for(int i=0; i < m_children.size(); i++)
    {
      TreeLink child = (TreeLink) m_children.elementAt(i);
      KeyInfo childChildKey = child.getNodeData().getKeyInfo();
      if(childKey.equals(childChildKey))
      {
        m_children.removeElementAt(i);
        m_data.childRemoved();
        TreeNode oldChild = child.getTreeNode();
        oldChild.m_parents.removeElement(child);
        return;
      }
    }
    return;
  }

  public void removeChildAt(int position)
  {
    // An out-of-range position throws ArrayIndexOutOfBoundsException from the Vector before
    // anything is changed.
    TreeLink oldChild = (TreeLink) m_children.elementAt(position);
    m_children.removeElementAt(position);
    m_data.childRemoved();
    TreeNode oldChildNode = oldChild.getTreeNode();
    oldChildNode.m_parents.removeElement(oldChild);
    return;
  }

  public TreeNode getChildNode(int index)
  {
    // The index is a position in the current child order, which shifts after any insert or removal
    // before it.
    TreeLink childLink = (TreeLink) m_children.elementAt(index);
    return childLink.getTreeNode();
  }

  public TreeLink getChildLink(int index)
  {
    return (TreeLink) m_children.elementAt(index);
  }

  public LinkData getChildData(int index)
  {
    TreeLink childLink = (TreeLink) m_children.elementAt(index);
    return childLink.getLinkData();
  }
}
