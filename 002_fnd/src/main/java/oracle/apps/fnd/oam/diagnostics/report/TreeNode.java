/*
 * Represents one text item in a tree. The item can take child TreeNodes, and each child is turned
 * into a node and added to the ReportContext at the moment it is added, with this node's UINodeID
 * as its parent. Because children become separate nodes, a child's own children must be added
 * before the child is attached, since addNode throws once a node is marked as added.
 */
package oracle.apps.fnd.oam.diagnostics.report;

import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;

/**
 *
 * This class encapsulates the content and properties of
 * a tree node.
 *
 *
 */
public class TreeNode extends UIComponent
{
  public static final String RCS_ID="$Header: TreeNode.java 120.2 2007/10/05 12:08:42 jdoe noship $";
  private String content;
  private long UINodeID;
  public static final String type="treeNode";

  /**
   * The constructor for the treeNode.
   *
   */
  public TreeNode(ReportContext reportContext, String content) throws ReportException
  {
    super(reportContext);
    if(content != null)
    {
      // The content is escaped once here and appended unchanged by constructNode.
      this.content = HelperUtils.replaceUnsafeXmlChar(content);
      UINodeID = UniqueIDGenerator.getID();
    }
    else
      throw new ReportException("RPT_COMP_CONTENT_EMPTY",new Object[]{"treeNode"});
  }

  /**
   * This method is used to add a treeNode to
   * this treeNode.
   */
  public void addNode(TreeNode treeNode) throws ReportException
  {
    if(addedToParent == false)
    {
      if(treeNode != null)
      {
        if(treeNode.isAddedToParent() == false)
        {
            // The child's node is built at this point, so only its content goes into that node;
            // its descendants are separate nodes linked through its UINodeID.
            Node node = treeNode.constructNode();
            node.setParentID(UINodeID);
            reportContext.addNode(node);
            // Marking the child as added stops it from being attached a second time and stops it
            // from taking more children.
            treeNode.setAddedToParent(true);
        }
        else
          throw new ReportException("RPT_COMP_ADDED_AGAIN",new Object[]{"treeNode", "treeNode"});
      }
      else
        throw new ReportException("RPT_COMP_CONTENT_EMPTY",new Object[]{"treeNode"});
    }
    else
      throw new ReportException("RPT_COMP_ADDED_ERR",new Object[]{"treeNode"});
  }

  protected Node constructNode()
  {
    Node node = new Node();
    StringBuffer data = new StringBuffer();
    data.append("<node>");
    data.append("<content>");
    data.append(content);
    data.append("</content>");
    data.append("</node>");
    node.setType(type);
    node.setData(data.toString());
    node.setUINodeID(UINodeID);
    return node;
  }
}
