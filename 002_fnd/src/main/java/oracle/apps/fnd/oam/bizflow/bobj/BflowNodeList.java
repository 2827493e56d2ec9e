package oracle.apps.fnd.oam.bizflow.bobj;

import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class handles the details of storing nodes in a list.   It handles
 * insertion at an index, deletion, verification, and conversion to an XML format.
 *<p>
 * This class implements sparsity.   That is, an element may be added to the list at index 4 and the
 * list does not need to be "filled up" to this element.   The list WILL contain "nulls" in any empty
 * spots.
 *<pre>
 * NOTE THAT THIS LIST IS NOT THREAD SAFE.
 *</pre>
 */
public class BflowNodeList
{
  public static final String RCS_ID="$Header: BflowNodeList.java 120.2 2008/01/10 16:45:59 jsmith ship $";

  /** internal list of the nodes */
  private ArrayList mList = null;

  public static final int D_MAX = 4;

  /** debug logging */
  private static boolean DEBUG = false;

  /**
   * Constructor.
   */
  public BflowNodeList()
  {
    mList       = new ArrayList();
    return; // [void constructor]
  }

  /**
   * This method clears the internal list
   */
  public void clear()
  {

    // If the list exists
    if (!mList.isEmpty())
      mList.clear();

    return; // [void]
  }

  /**
   * Direct access to Sparse List values.  This list should not be tampered with.
   */
  public ArrayList getList()
  { return mList; }

  /**
   * Direct access to elements of the list
   @return BflowNode
  **/
  public BflowNode get(int pIndex)
  {return (BflowNode)mList.get(pIndex);}

  /**
   * Provides access to a list of child_elements of the object
   @param  pIndex - the point in the generic list to get data
   @param  pCount - the number of elements to grab
   @return an ArrayList with specified number of values
  **/
   public ArrayList getList(int pIndex, int pCount)
   {
     ArrayList list = new ArrayList();
     int length = mList.size();

     // Special case: index is out of range - no elements
     if ((pIndex<0)||(pIndex>=length))
     {
       return list;
     }

     // Return an array consisting of elements from the index to index+count
     for(int i = 0;i<pCount;i++)
     {
       if ((i+pIndex)<length)
         list.add(mList.get(i+pIndex));
       else
         i = pCount+1;
     }

     // Return only the specified number
     return list;
  }


  /**
   * Adds an element to the end of the list.
   */
  public void addToList(BflowNode pElem)
  {
    mList.add(pElem);
    return; // [void]
  }


  /**
   * Inserts an element at the given index of the SPARSE list.   If the slot at the index holds
   * a null, the null is replaced; otherwise the element is inserted and later elements shift.
   * If the index is past the end, the gap is filled with nulls before the element is appended.
   * A negative index appends the element.
   */
  public void addToList(int pLoc, BflowNode pElem)
  {
    int mySize = size();
    if ((pLoc>=0)&&(pLoc<mySize)) // the loc exists in the array
    {
      // A null slot is removed before the add, so the element takes the place of the null and the
      // size stays the same. A non-null slot is kept, and it and later elements move up by one.
      if (mList.get(pLoc) == null)
      {
        mList.remove(pLoc);
        dbg("\tmList.remove("+pLoc+")");
      }
      mList.add(pLoc, pElem);
      dbg("\tmList.add( " + pLoc+", pElem)");
    }
    else if ((pLoc>=0) && (pLoc>=mySize))
    {
      // Nulls pad the gap so the element lands exactly at pLoc. With size 3 and pLoc 5, slots 3
      // and 4 get null and the element goes to slot 5.
      int delta = pLoc-mySize;

      for (int i=0; i<delta;i++)
      {
        mList.add(null);
        dbg("\t mList.add(null)");
      }

      mList.add( pElem); //(Object)
      dbg("\t mList.add(pElem)");
    }
    else
    {
      // Only a negative pLoc reaches this branch, and it appends.
      mList.add(pElem);
      dbg("\t mList.add(pElem) - "+pLoc);
    }
  }

  public void removeFromList(BflowNode pElem)
  {
    // Removes only the first equal element, and later elements move down one place. A null
    // argument removes the first null gap.
    mList.remove(pElem);
  }

  /**
   * Gets the total size of the Array, including the nulls
  **/
  public int size()
  {return mList.size();}

  /**
   * Boolean check for the array
  **/
  public boolean isEmpty()
  {return mList.isEmpty();}

  public boolean exists(BflowNode pNode)
  {
    boolean bExists = false;
    if (pNode != null)
    {
      // Matching uses equals, not identity.
      int index = mList.indexOf(pNode);
      if (index >= 0)
      {
        bExists = true;
      }
    }

    return bExists;
  }

  /**
   * Creates an XML tag-based list of the contents
   */
  protected void toXML(StringBuffer pXML, Bflow pBflow)
  {
    // Null gaps hold no node and are skipped.
    for (int i=0; i<size(); i++)
    {
      if (get(i) != null)
        get(i).toXML(pXML, pBflow);
    }

  }

  /**
   * Logs the elements in the List
   */
  public void debugPrint()
  {
    for (int i=0; i < size(); i++)
    {
      if (get(i) != null)
      {
        Logger.println("BFLOWNODELIST."+i+":"+get(i).toString(), 0);
      }
      else
      {
        Logger.println("BFLOWNODELIST."+i+": NULL", 0);
      }
    } // loop
  }

  /**
   * debug logging hook; does nothing
   */
  private void dbg(String pMessage)
  {
  }


  /**
   * Basic test cases
   */
  public static void main(String[] pArgs)
  {
    BflowNodeList list = new BflowNodeList();

    // construct
    for (int i = 0;i<10;i++)
      list.addToList(new Bflow("element " + i));

    list.debugPrint();

    // insert - "out of order - out ordering"
    int myOrder[] = {0,1,2,3,4,5,6,9,7,8};

    // Each pass reads from the current list, which earlier passes have already reordered. Pass 7
    // is the first to change the order, moving element 9 to slot 7, and it is printed before and
    // after the move.
    for (int j=0;j<myOrder.length;j++)
    {
      BflowNode elem = list.get(myOrder[j]);
      list.removeFromList(elem);
      if (j==7) list.debugPrint();
      list.addToList(j, elem);
      if (j==7) list.debugPrint();
    }

    list.debugPrint();
    return;
  }
}
