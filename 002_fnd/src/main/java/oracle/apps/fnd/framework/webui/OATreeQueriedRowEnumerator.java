/*
 * Walks the rows of a rendered tree level by level. The constructor seeds a queue with the
 * top-level nodes from the tree bean's data list. Each nextElement call removes the front node,
 * appends that node's already-built child nodes to the end of the queue and returns the node's
 * row. Child lists are read without initializing them, so only children created earlier are
 * visited.
 */
package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.LinkedList;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.nav.OADefaultTreeBean;
import oracle.cabo.ui.data.DataObjectList;

public class OATreeQueriedRowEnumerator implements Enumeration, OAWebBeanConstants 
{
  public static final String RCS_ID = "$Header: OATreeQueriedRowEnumerator.java 120.1 2005/06/03 09:09:37 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
                                     
  /**
   * Queue of pending nodes; despite the name it is used first-in first-out.
   */
  private LinkedList mDOStack;                                     

  public OATreeQueriedRowEnumerator(OAPageContext pageContext, 
                                    OADefaultTreeBean treeBean)
  {
     OATreeDataList dataList = 
                (OATreeDataList)treeBean.getAttributeValue(((OAPageContextImpl)pageContext).getRenderingContext(),
                                                      TREE_DATA_ATTR);
     // The queue stays empty when the bean has no tree data, so hasMoreElements is then false at
     // once.
     mDOStack = new LinkedList();    

     if(dataList != null)
     {
       int len = dataList.getLength();
       for(int i = 0; i < len; i++)
       {
         mDOStack.add(dataList.getItem(i));        
       }  
     }                                                                    

  }
  
  public boolean hasMoreElements() 
  {
      return mDOStack == null ? false : !mDOStack.isEmpty();  
  }
  
  public Object nextElement() 
  {
        if( (mDOStack == null) || mDOStack.isEmpty() )
         throw new NoSuchElementException();
  
        // Removing from the front and adding children at the back gives level order: a root A with
        // children B and C returns A, B, C before any grandchildren.
        OATreeNodeData node = (OATreeNodeData)mDOStack.removeFirst();
        if(node != null)
        {   DataObjectList   nodes = node.getChildNodes(null, false);
        
            if(nodes != null)
            {
              for(int i = 0; i < nodes.getLength(); i++)
              {
                // add this to the last
                OAHGridData oaData = (OAHGridData)nodes.getItem(i);

                if(oaData != null)           
                  mDOStack.addLast(oaData);
                  
              }
            }
            
            // return this node's row
            return node.getRow();
        }
        else
        {
          // A null entry returns null without ending the enumeration; the remaining queue is still
          // served by later calls.
          return null;
        }
    }
    
    protected Object allElementsInTree()
    {
      return mDOStack;
    }
}
