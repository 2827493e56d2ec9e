package oracle.apps.fnd.oam.sdk.util.appsctx;

import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Data class to store a list of context file classes. Supports
 * utility methods such as add, get, remove etc. Coded as
 * wrapper on a List. This is not synchronized.
 *
 * @see oracle.apps.fnd.oam.sdk.util.appsctx.CtxtFile
 */

public class CtxtFileList
{
  public static final String RCS_ID =
    "$Header: CtxtFileList.java 120.0 2005/05/07 10:35:55 devuser noship $";

  /**
   * Backing list of CtxtFile elements. getList() hands out this same object, so changes made
   * through it change this wrapper.
   */
  private ArrayList mList = null;

  /** Constructor. */
  public CtxtFileList()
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
   * @return The CtxtFile  at index
   */
  public CtxtFile get(int index)
  {
    return (CtxtFile) mList.get(index);
  }

  /**
   * Get sublist starting at index (inclusive).
   *
   * @return The sublist
   */
  public ArrayList getList(int startIndex, int numReq)
  {
    // Copies up to numReq elements starting at startIndex. With 5 elements, startIndex 3 and
    // numReq 4, the result holds elements 3 and 4. An out-of-range startIndex, or a numReq of zero
    // or less, gives an empty list.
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
          // Pushes i past numReq so the loop ends at the first index beyond the end.
          i = numReq + 1;
        }
      }
    }
    
    return subList;
  }

  /**
   * Add ctxtFile to the list.
   *
   * @param ctxtFile The ctxtFile
   */
  public void addToList(CtxtFile ctxtFile)
  {
    mList.add(ctxtFile);
  }

  /**
   * Add ctxtFiles to the list.
   *
   * @param ctxtFileList The ctxtFileList
   */
  public void addToList(CtxtFileList ctxtFileList)
  {
    if (ctxtFileList != null)
    {
      for (int i = 0 ; i < ctxtFileList.size() ; i++)
      {
        addToList(ctxtFileList.get(i));
      }
    }
  }

  /**
   * Remove ctxtFile from list.
   *
   * @param ctxtFile The ctxtFile object to be removed
   */
  public void removeFromList(CtxtFile ctxtFile)
  {
    // Removes only the first element equal to ctxtFile and does nothing if there is none.
    mList.remove(ctxtFile);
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
    for (int i = 0 ; i < size() ; i++)
    {
      Logger.systemOutPrintln(get(i).toString());
    }
  }
}
