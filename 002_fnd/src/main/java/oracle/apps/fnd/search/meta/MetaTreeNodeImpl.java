/*
 * Keeps a tree of named nodes, where each node holds its children in insertion order and a parent
 * link that addChildNode sets. Path lookup walks down from a node by child names. Selection is
 * recorded on the root, so at most one node per tree counts as selected.
 */
package oracle.apps.fnd.search.meta;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;

import oracle.apps.fnd.search.util.SearchUtil;

public class MetaTreeNodeImpl implements MetaTreeNode
{
  public static final String RCS_ID="$Header: MetaTreeNodeImpl.java 120.4 2011/03/02 06:32:09 vsoolapa ship $";

  Vector children = new Vector();
  TreeNode parent;
  private String name;
  TreeNode selectedNode;

  boolean open = false;

  public MetaTreeNodeImpl(String name) {
    this.name = name;
  }

  /**
   * Only MetaTreeNodeImpl children are accepted, because the cast fails for any other
   * MetaTreeNode. A child added here is not taken out of a previous parent's list.
   */
  public void addChildNode(MetaTreeNode mtn) {
    children.add(mtn);
    ((MetaTreeNodeImpl) mtn).parent=this;
  }

  public boolean isOpen() {
    return this.open;
  }

  /**
   * Returns the first child whose name equals the argument; a null argument throws
   * NullPointerException.
   */
  public MetaTreeNode getChildById(String name) {
    for(Enumeration e = children() ;  e.hasMoreElements() ;) {
      MetaTreeNode mtn = (MetaTreeNode) e.nextElement();
      if(name.equals(mtn.getName())) return mtn;
    }
    return null;
  }

  public void setName(String name) {
    this.name=name;
  }

  public String getName() {return this.name;}

  public void remove(TreeNode node) {
    children.remove(node) ;
  }

  public MetaTreeNode path2Node(String relPNPath) {

    // A leading slash marks an absolute path: the call climbs parent by parent to the root, and
    // the root then matches the whole path itself.
    if(relPNPath.startsWith("/") && getParent() != null) {
      return ((MetaTreeNode) getParent()).path2Node(relPNPath);
    }

    String[] names = SearchUtil.split(relPNPath, "/");
    String name = names[0];
    // The first segment must name this node. For example, on a node named a, "a/b/c" finds child b
    // and then b's child c, while "x/b" returns null.
    if(!name.equals(getName())) return null;

    int i = 1;
    MetaTreeNode mtn = this;

    while(true) {
      if(i >= names.length)
        return mtn;

      mtn = mtn.getChildById(names[i]);

      if(mtn == null)
        return null;

      ++i;
    }
  }

  public TreeNode getRoot() {
    TreeNode n = this;
    while(n.getParent() != null) n = n.getParent();
    return n;
  }

  public TreeNode getParentTill(Class klass) {
    if(klass.isInstance(this)){
      return this;
    } else if(parent instanceof MetaTreeNode) {
     return ((MetaTreeNode) parent).getParentTill(klass);
    }
    return null;
  }

  public void setOpen(boolean b) {
    this.open=b;
  }

  public void select() {
    // Each call flips the open flag, so selecting the same node twice closes it again while the
    // root's selectedNode still points to it.
    open = !open;
    ( (MetaTreeNodeImpl) getRoot()).selectedNode = this;
  }

  public boolean isSelected() {
    return  ( (MetaTreeNodeImpl) getRoot()).selectedNode == this;
  }

  public TreeNode getParent() { return parent;}
  public int getIndex(TreeNode node) { return children.indexOf(node); }
  public TreeNode getChildAt(int index){
    return (TreeNode)children.get(index);
  }
  public Enumeration children() { return children.elements(); }
  public boolean isLeaf(){ return false;}
  public boolean getAllowsChildren() {return false;}
  public int getChildCount() {return children.size();}
  public String getPath() { return name;}

  public void clear() {
    children.clear();
  }
}
