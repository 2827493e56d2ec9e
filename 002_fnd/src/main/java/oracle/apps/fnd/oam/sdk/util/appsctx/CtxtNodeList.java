package oracle.apps.fnd.oam.sdk.util.appsctx;

import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Data class to store a list of n-nodes parsed from context files.
 * The methods are not synchronized. This is a simple wrapper
 * on top of a List.
 *
 * @see oracle.apps.fnd.oam.sdk.util.appsctx.CtxtFile
 */

public class CtxtNodeList
{
  public static final String RCS_ID =
    "$Header: CtxtNodeList.java 120.0 2005/05/07 10:36:01 devuser noship $";

  /**
   * Backing list of CtxtNode elements. getList() hands out this same object, not a copy.
   */
  private ArrayList mList = null;

  /** Constructor. */
  public CtxtNodeList()
  {
    mList = new ArrayList();
  }

  /**
   * Clear List.
   */
  public void clear()
  {
    if (!mList.isEmpty()) mList.clear();
  }
  
  /**
   * Get Contained List.
   *
   * @return The List
   */
  public ArrayList getList()
  {
    return mList;
  }
  
  /**
   * Get element at given index
   *
   * @return The CtxtNode  at index
   */
  public CtxtNode get(int index)
  {
    return (CtxtNode) mList.get(index);
  }

  /**
   * Get sublist starting at index (inclusive).
   *
   * @return The sublist
   */
  public ArrayList getList(int startIndex, int numReq)
  {
    // Same bounds as in CtxtFileList: up to numReq elements from startIndex. With startIndex 0 and
    // numReq 10 on a 3-element list, all 3 are returned. A bad startIndex gives an empty list.
    ArrayList subList = new ArrayList();
    int totalLen = mList.size();    

    if ((startIndex >= 0) && (startIndex < totalLen))
    {
      for (int i = 0 ; i < numReq ; i++)
      {
        if ((i + startIndex) < totalLen) 
        {
          subList.add(mList.get(i + startIndex));
        }  
        else
        {
          // Ends the loop once the end of the list is reached.
          i = numReq + 1;
        }
      }
    }
    
    return subList;
  }

  /**
   * Add node to the list.
   *
   * @param a_ctxtNode The node
   */
  public void addToList(CtxtNode a_ctxtNode)
  {
    mList.add(a_ctxtNode);
  }

  /**
   * Add ctxtNodes to the list.
   *
   * @param a_ctxtNodeList The node list
   */
  public void addToList(CtxtNodeList a_ctxtNodeList)
  {
    if (a_ctxtNodeList != null)
    {
      for (int i = 0 ; i < a_ctxtNodeList.size() ; i++)
      {
        addToList(a_ctxtNodeList.get(i));
      }
    }
  }

  /**
   * Remove ctxtNode from list.
   *
   * @param a_ctxtNode The ctxtnode object to be removed
   */
  public void removeFromList(CtxtNode a_ctxtNode)
  {
    // Removes only the first equal element. A node that is not in the list is ignored.
    mList.remove(a_ctxtNode);
  }

  /**
   * Lenght of List.
   *
   * @return The size of this list
   */
  public int size()
  {
    return mList.size();
  }

  /**
   * Check if list has elements.
   *
   * @return true if size 0
   */
  public boolean isEmpty()
  {
    return mList.isEmpty();
  }

  /**
   * print string representations of all elements.
   *
   */
  public void debugPrint()
  {
    Logger.systemOutPrintln(this.toString());  
  }

  /**
   * @return String representation of all ctxtnodes in the list.
   */
  @Override
  public String toString()
  {
    // Writes one line per node, each ending in a newline. An empty list gives "".
    StringBuffer ret = new StringBuffer();

    for (int i = 0 ; i < size() ; i++)
    {
      ret.append(get(i).toString());
      ret.append('\n');
    }

    return ret.toString();
  }  

}
