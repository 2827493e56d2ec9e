package oracle.apps.fnd.txk.config;

import java.util.ArrayList;

/**
 * Ordered list of TXKNodes without duplicates.
 */
public class TXKNodeList
{
  /**
   * Keeps insertion order. add drops an equal node first, so the list never holds two equal nodes
   * and re-adding a node moves it to the end.
   */
  public final static String RCS_ID = 
"$Header: TXKNodeList.java 120.1 2005/12/20 10:00:01 devuser noship $";

  private ArrayList nodeList = null;
  
  public TXKNodeList()
  {
    nodeList = new ArrayList(31);
  }

  /**
   * Creates a copy of the given list.
   */
  public TXKNodeList(TXKNodeList source)
  {
    // Gives a new list holding the same node objects, so adds and removes on either list do not
    // affect the other.
    nodeList = new ArrayList(source.getNodeList());
  }

  /**
   * This method adds a node to the list.
   */
  public synchronized void add(TXKNode node)
  {
    remove(node);
    getNodeList().add(node);    
  }
  
  /**
   * This method removes the node from the list.
   */
  public synchronized void remove(TXKNode node)
  {
    ArrayList lnodelist = getNodeList();
    int index = lnodelist.indexOf(node);
    if(index != -1)
    {
      lnodelist.remove(index);
    }
  }

  private ArrayList getNodeList()
  {
    return nodeList;
  }

  public int getLength()
  {
    return getNodeList().size();
  }

  public TXKNode getNode(int pno)
  {
    // An out-of-range index returns null instead of throwing.
    if(pno >= 0 && pno < getLength())
    {
       return (TXKNode)getNodeList().get(pno);
    }
    
    return null;
  }

}
