/*
 * Declares a named Swing TreeNode that adds slash-separated path lookup, child lookup by name,
 * ancestor search by class, and open and selected flags for display.
 */
package oracle.apps.fnd.search.meta;

import javax.swing.tree.TreeNode;

public interface MetaTreeNode extends TreeNode
{
  public static final String RCS_ID="$Header: MetaTreeNode.java 120.4 2011/03/02 06:31:32 vsoolapa ship $";

  public String getName();
  public String getPath();
  public MetaTreeNode path2Node(String path);
  public MetaTreeNode getChildById(String id);
  public void addChildNode(MetaTreeNode mtn);
  public TreeNode getRoot();
  public TreeNode getParentTill(Class klass);

  public boolean isOpen();
  public void select();
  public boolean isSelected();
  public void remove(TreeNode node);
  public void clear();
}
