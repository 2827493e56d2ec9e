/*
 * Pairs the link data for one parent-to-child edge with the child's TreeNode, so a parent can
 * reach both the edge's data and the child's own children. setLinkData swaps the data in place
 * while the child node stays the same, and getNodeData always reads through the current link data.
 */
package oracle.apps.fnd.hierarchy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;

/** A TreeLink object, represents one bean node parent/child link.
  * The server stores one of these per parent/node link.
  */
public class TreeLink {

  public static final String RCS_ID =
    "$Header: TreeLink.java 120.0 2005/05/07 09:44:14 buildacct ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.hierarchy.server");

  private LinkData m_data;

  private TreeNode m_childNode;

  public TreeLink(LinkData linkData,
                  TreeNode childNode)
  {
    m_data = linkData;
    m_childNode = childNode;
  }

  public LinkData getLinkData()
  {
    return m_data;
  }

  public NodeData getNodeData()
  {
    return m_data.getData();
  }

  public TreeNode getTreeNode() {
    return m_childNode;
  }

  public void setLinkData(LinkData newLinkData)
  {
   m_data = newLinkData;
  }
}
