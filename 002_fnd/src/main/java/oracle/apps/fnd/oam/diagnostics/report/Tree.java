package oracle.apps.fnd.oam.diagnostics.report;

import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;

/**
 *
 * This class encapsulates the UI component tree which
 * can be used to add a tree display into a report.
 *
 *
 */
public class Tree extends UIComponent
{
  public static final String RCS_ID="$Header: Tree.java 120.2 2007/10/05 12:08:01 jdoe noship $";
  private String heading;
  private long UINodeID;
  public static final String type = "tree";

  /**
   * This is the constructor to create a tree
   * with the given heading.
   *
   */
  public Tree(ReportContext reportContext, String heading) throws ReportException
  {
    super(reportContext);
    this.heading = (heading == null)? "" : HelperUtils.replaceUnsafeXmlChar(heading);
    // The ID is fixed at construction, so nodes added later can point to it as their parent.
    UINodeID = UniqueIDGenerator.getID();
  }

  /**
   * For adding a node or a tree
   *
   */
  public void addNode(TreeNode treeNodeObj) throws ReportException
  {
    // Nodes can only be added while this tree is not yet attached to a parent, so the tree must be
    // fully built before it is attached.
    if(addedToParent == false)
    {
      if(treeNodeObj != null)
      {
        if(treeNodeObj.isAddedToParent()==false)
        {
            // The child's node is built and emitted now, so the child can take no more nodes after
            // this point.
            Node node = treeNodeObj.constructNode();
            node.setParentID(UINodeID);
            reportContext.addNode(node);
            treeNodeObj.setAddedToParent(true);
        }
        else
          throw new ReportException("RPT_COMP_ADDED_AGAIN", new Object[]{"treeNode","tree"});
      }
      else
        throw new ReportException("RPT_COMP_CONTENT_EMPTY", new Object[]{"tree"});
    }
    else
        throw new ReportException("RPT_COMP_ADDED_ERR", new Object[]{"tree"});

  }

  protected Node constructNode()
  {
    Node node = new Node();
    StringBuffer data = new StringBuffer();
    data.append("<node>");
    data.append("<heading>");
    // The heading was escaped in the constructor.
    data.append(heading);
    data.append("</heading>");
    data.append("</node>");
    node.setType(type);
    node.setData(data.toString());
    node.setUINodeID(UINodeID);
    return node;
  }

}
