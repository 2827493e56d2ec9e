package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.UINode;

//This is not an exported class 
//This is a utility class for this package.
class OADefaultRendererUtils implements OAWebBeanConstants
{
  
  public static final String  RCS_ID = 
    "$Header: OADefaultRendererUtils.java 120.1 2005/06/03 01:49:12 builder1 noship $";

  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID , "oracle.apps.fnd.framework.webui" );

  
  //move the children of the nested form to the parent and remove the nested form
  public static void removeNestedForm(OAPageContext pageContext, OAWebBean webBean)
  {
    // Nothing changes when the bean has no form name.
    String formName = pageContext.getFormName(webBean);
    
    if (formName != null)
    {
      // Only the first indexed child is read; all children are then cleared and replaced by that
      // child's children, so the nested form leaves the tree.
      UINode foundNode = webBean.getIndexedChild(0);
      
      webBean.clearIndexedChildren();
      
      UINode[] childWebBeans = OAFormHelper.getChildWebBeans(pageContext, foundNode);
      if (childWebBeans != null)
      {
        for (int i=0; i < childWebBeans.length; ++i)
        {
          webBean.addIndexedChild(childWebBeans[i]);
        }        
      }
    }

  }
  
}
