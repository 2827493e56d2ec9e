package oracle.apps.fnd.txk.config;

import java.util.ArrayList;

/**
 * Ordered list of nodes in the order they are traversed.
 */
public class TraversalTree
{

  public final static String RCS_ID =
"$Header: TraversalTree.java 120.1 2005/12/21 10:31:27 devuser noship $";

  private ArrayList nodeTree = null;
  
  /**
   * Copies the elements into a new list, so later changes to the argument do not affect the
   * traversal order. Duplicates in the argument are kept.
   */
  public TraversalTree(ArrayList lnodeTree)
  {
    nodeTree = new ArrayList(lnodeTree.size());
    for(int ndx = 0 ; ndx <lnodeTree.size(); ndx++)
       getTreeList().add(lnodeTree.get(ndx));
  }

  /**
   * This method adds a node to the list.
   */
  public synchronized void add(TXKNode node)
  {
    // Re-adding a node moves it to the end, which changes the order it is processed in.
    remove(node);
    getTreeList().add(node);    
  }
  
  /**
   * This method removes the node from the list.
   */
  public synchronized void remove(TXKNode node)
  {
    ArrayList lnodelist = getTreeList();
    int index = lnodelist.indexOf(node);
    if(index != -1)
    {
      lnodelist.remove(index);
    }
  }

  private ArrayList getTreeList()
  {
    return nodeTree;
  }

  public int getLength()
  {
    return getTreeList().size();
  }

  public TXKNode getNode(int pno)
  {
    // An out-of-range index returns null instead of throwing.
    if(pno >= 0 && pno < getLength())
    {
       return (TXKNode)getTreeList().get(pno);
    }
    
    return null;
  }

  /**
   * DEBUG
   * <p> Invoke for making debugging easier</p>
   */
  @Override
  public String toString()
  {
    StringBuffer buffer = new StringBuffer(255);
 
    buffer.append("TraversalTree\n");
    
    for(int i =0; i < getLength() ; i++)
    {
      buffer.append("Entry "+ i +" : " + getNode(i)+"\n");
    }

    return buffer.toString();
  }

}// class TraversalTree
