package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.LinkedList;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.cabo.ui.data.DataObjectList;

// This class enumerates the rows of an HGrid, walking the hierarchy
// level by level.
public class OAHGridQueriedRowEnumerator implements Enumeration, OAWebBeanConstants
{
  public static final String RCS_ID = 
    "$Header: OAHGridQueriedRowEnumerator.java 120.7 2006/06/18 15:00:38 relbuild noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OAHGridQueriedRowEnumerator(
    OAPageContext pageContext, OAHGridBean rootBean)
  {
    this(pageContext,(OAWebBeanHGrid) rootBean);
  }

  // 
  // This constructor sets up an Enumeration by pushing the root data object onto a queue of DataObjects.
  // The data object is an OAHGridData, which wraps a DataObject coming back from an HGrid.
  // The Enumeration iterates through the queue, pulling nodes off and checking if they have 
  // children.  If they do, they are added to the queue, and the row of the node is returned to the
  // consumer.
  //
  public OAHGridQueriedRowEnumerator(
    OAPageContext pageContext, OAWebBeanHGrid rootBean)
  {
    // Without tree data the queue stays empty, and the enumeration yields no rows.
    OAHGridData tree = (OAHGridData)rootBean.getAttributeValue(
                                        ((OAPageContextImpl)pageContext).getRenderingContext(),
                                        OAWebBeanConstants.TREE_DATA_ATTR);
    // Used as a FIFO queue: removeFirst with addLast gives level-by-level order. For example, root
    // R with children A and B, where A has child C, yields R, A, B, C.
    mDOStack = new LinkedList();
     
    if (tree != null)
      mDOStack.addFirst(tree);
  }
  
  public boolean hasMoreElements()
  {
     // If No data available, mDOStack might be null, check for null         
      return mDOStack == null ? false : !mDOStack.isEmpty();
  }
  
  public Object nextElement()
  {
    if ((mDOStack == null) || (mDOStack.isEmpty()))
      throw new NoSuchElementException();

    OAHGridData dataWrapper = (OAHGridData)mDOStack.removeFirst();
    // A null queue entry yields null instead of throwing, and no children are read for it.
    if (dataWrapper == null) return null;
    
    DataObjectList childList = dataWrapper.getChildNodes(null, false);
    
    // If the data object has children, append them to the queue so that
    // they are returned by later calls.
    if (childList != null)
    {  
      // Children are read until the first null item. The list length is not consulted, so a null
      // item ends the scan early.
      int i = 0;
      OAHGridData child = null;
      do
      {
          child = (OAHGridData)childList.getItem(i);
          if (child != null)
          {
            mDOStack.addLast(child);
          }
          i++;
      } while (child != null);  
    } 

    // The consumer gets the node's row, not its wrapper.
    return dataWrapper.getRow();
  }

  //
  // This method provides for a way to get the contents of the queue.
  //
  protected Object allElementsInTree()
  {
    // Returns the live queue itself, so changing it changes what the enumeration yields.
    return mDOStack;
  }
 
  

  private LinkedList mDOStack;
              
}
