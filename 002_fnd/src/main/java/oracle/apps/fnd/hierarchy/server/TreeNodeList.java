package oracle.apps.fnd.hierarchy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;

/** The treeNodeList is a list of all the nodes to support this tree.
  * It encapsulates these nodes, providing convenience methods to 
  * access individual nodes or links, and to add/remove links.
  */
public class TreeNodeList {

  public static final String RCS_ID =
    "$Header: TreeNodeList.java 120.1 2005/10/21 12:57:58 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.hierarchy.server");

  /**
   * Position sentinels for addLink. Any other value is used as an explicit insertion index.
   */
  public static final int LAST_CHILD = -1;
  public static final int SORTED_CHILD = -2;

  /**
   * Starting length of m_nodes. When full the array doubles, for example 5000 to 10000 slots.
   */
  protected static final int INIT_LIST_SIZE = 5000;
  private int m_numRows = 0;
  /**
   * Rows 0..m_numRows-1 are filled. m_hashNodes maps each key to its row index in this array.
   */
  private TreeNode[] m_nodes;

  protected NodeLookup m_hashNodes;

  /** Construct a new TreeNodeList
    * @param hashNodes - hash of nodes by KeyInfo
    */
  public TreeNodeList(NodeLookup hashNodes)
  {
    m_nodes = new TreeNode[INIT_LIST_SIZE];
    m_hashNodes = hashNodes;
  }

  public int getNumRows() {
    return m_numRows;
  }

  public NodeData getData(int index) {
    return m_nodes[index].getNodeData();
  }

  /** Find a node, using the KeyInfo as lookup key.
    * @param klm - the KeyInfo used to find the node
    * @return NodeData - the matching node, or null if not found.
    */
  public NodeData lookupData(KeyInfo klm)
  {
   // A null index means the key is not in this list.
   Integer index = m_hashNodes.get(klm);
   if(index == null) return null;
   return (NodeData) m_nodes[index.intValue()].getNodeData();
  }

  /** Get a link to a child of the specified parent.
    * @param parentKey - the KeyInfo for the parent
    * @param index - the child #, by sequence
    * @return LinkData - the requested child link
    */
  public LinkData getChildLink(KeyInfo parentKey, int index)
  {
    // Null only for an unknown parent. An out-of-range index still throws from the node's Vector.
    Integer parentIndex = m_hashNodes.get(parentKey);
    return (parentIndex == null)?
        null
        :
        ((TreeNode) m_nodes[parentIndex.intValue()]).getChildData(index);
  }

  /** Get a child node of the specified parent.
    * @param parentKey - the KeyInfo for the parent
    * @param index - the child #, by sequence
    * @return NodeData - the requested child node
    */
  public NodeData getChildData(KeyInfo parentKey, int index)
  {
    LinkData link = getChildLink(parentKey, index);
    if(link == null) return null;
    return link.getData();
  }

  /** Add a new node to the bottom of the tree.
    * @param newData - the new NodeData to add to the bottom of the tree
    */
  public void addNode(NodeData newData)
  {
    KeyInfo key = newData.getKeyInfo();
    NodeData old = lookupData(key);
    // Adding a key that is already present does nothing; the stored NodeData is kept, not
    // replaced.
    if(old != null) return;
    TreeNode newNode = new TreeNode(newData);
    if(m_numRows >= m_nodes.length)
    {
      // Doubling keeps appends cheap. Existing rows are copied to the same indices, so the hash
      // entries stay valid.
      TreeNode[] newList = new TreeNode[m_numRows * 2];
      System.arraycopy(m_nodes, 0, newList, 0, m_numRows);
      m_nodes = newList;
    }
    m_nodes[m_numRows] = newNode;
    m_hashNodes.put(key, new Integer(m_numRows));
    m_numRows++;
  }

  /** Remove a node from the tree
    * @param key - the KeyInfo for the node to remove
    */
  public void removeNode(KeyInfo key)
  {
    // An unknown key is ignored. Otherwise each later row moves up one place.
    Integer index = m_hashNodes.get(key);
    if(index == null) return;
    m_hashNodes.remove(key);
    for(int i = index.intValue(); i < m_numRows - 1; i++)
    {
      m_nodes[i] = m_nodes[i+1];
      m_hashNodes.put(m_nodes[i].getNodeData().getKeyInfo(), new Integer(i));
    }
    m_nodes[m_numRows - 1] = null;
    m_numRows--;
  }

  /** Add a new link to the tree.
    * @param parentKey - the KeyInfo of the parent
    * @param newLink - the LinkData to add
    */
  public void addLink(KeyInfo parentKey, LinkData newLink, int position)
  {
      KeyInfo childKey = newLink.getKeyInfo();
      // The child node is registered first so the lookup below finds it. If the key already
      // exists, that stored node becomes the link target while newLink keeps its own data.
      addNode(newLink.getData());
      Integer parentIndex = m_hashNodes.get(parentKey);
      Integer childIndex = m_hashNodes.get(childKey);
      // If the parent is unknown, the child node stays added but is left unlinked.
      if(parentIndex == null || childIndex == null) return;
      TreeNode parent = (TreeNode) m_nodes[parentIndex.intValue()];
      TreeNode child = (TreeNode) m_nodes[childIndex.intValue()];
      TreeLink childLink = new TreeLink(newLink, child);
      // add child sorted, insert at position, or append to bottom
      if(position == LAST_CHILD) parent.addChild(childLink);
      else if(position == SORTED_CHILD) parent.addSortedChild(childLink);
      else parent.addChildAt(childLink, position);
  }

  /** Add a new link to the tree, creating a new LinkData object for the
    * existing child node.
    * @param parentKey - the KeyInfo of the parent
    * @param childKey - the KeyInfo of the new child
    */
  public void addLink(KeyInfo parentKey, KeyInfo childKey, int position)
  {
      Integer parentIndex = m_hashNodes.get(parentKey);
      Integer childIndex = m_hashNodes.get(childKey);
      if(parentIndex == null || childIndex == null) return;
      TreeNode parent = (TreeNode) m_nodes[parentIndex.intValue()];
      TreeNode child = (TreeNode) m_nodes[childIndex.intValue()];
      // New link data is built from the parent key and the child's stored NodeData. Both keys must
      // already be present, or nothing changes.
      LinkData newLink = new LinkData(parentKey, child.getNodeData());
      TreeLink childLink = new TreeLink(newLink, child);
      // add child sorted, insert at position, or append to bottom
      if(position == LAST_CHILD) parent.addChild(childLink);
      else if(position == SORTED_CHILD) parent.addSortedChild(childLink);
      else parent.addChildAt(childLink, position);
  }

  // Convenience methods below

  public void addLink(KeyInfo parentKey, LinkData newLink) {
      // Appends after the existing children.
      addLink(parentKey, newLink, LAST_CHILD);
  }

  public void addLink(KeyInfo parentKey, KeyInfo newChild) {
      addLink(parentKey, newChild, LAST_CHILD);
  }

  /** Remove a link from the tree.  This takes as an argument
    * the parentKey and the child position.
    * @param parentKey - the KeyInfo of the parent
    * @param position - the position of the child
    */
  public void removeLink(KeyInfo parentKey, int position)
  {
    Integer parentIndex = m_hashNodes.get(parentKey);
    // An unknown parent is ignored. An out-of-range position throws from the node.
    if(parentIndex == null) return;
    ((TreeNode) m_nodes[parentIndex.intValue()]).removeChildAt(position);
  }

  /** Remove a link from the tree.  This takes as an argument
    * the parentKey and the child's KeyInfo.
    * @param parentKey - the KeyInfo of the parent
    * @param childKey - the KeyInfo of the child
    */
  public void removeLink(KeyInfo parentKey, KeyInfo childKey)
  {
    Integer parentIndex = m_hashNodes.get(parentKey);
    if(parentIndex == null) return;
    ((TreeNode) m_nodes[parentIndex.intValue()]).removeChild(childKey);
  }


  /** Update a link, by replacing a LinkData object at the specified
    * position, with a new LinkData.
    * (note: updating a link swaps out old with new,  this is different from a
    * delete and add, which would add the second new link after the old link has
    * moved down one position)
    * @param parentKey
    * @param newLink
    * @param position
    */
  public void updateLink(KeyInfo parentKey, LinkData newLink, int position) {
      // Only the link data at that position is replaced, so the child keeps its place and the
      // parent's child count is unchanged. Both keys must already be present, or nothing changes.
      KeyInfo childKey = newLink.getKeyInfo();
      Integer parentIndex = m_hashNodes.get(parentKey);
      Integer childIndex = m_hashNodes.get(childKey);
      if(parentIndex == null || childIndex == null)
          return;
      TreeNode parent = (TreeNode) m_nodes[parentIndex.intValue()];
      TreeNode child = (TreeNode) m_nodes[childIndex.intValue()];
      TreeLink oldChildLink = parent.getChildLink(position);
      oldChildLink.setLinkData(newLink);
  }
}
