/*
 * Creates bulleted-list beans and applies their metadata. createWebBean builds the bean and, only
 * when metadata exists, calls the overridden setMetaDataProperties; without metadata the bean just
 * receives a generated node name. The override runs the inherited container properties first.
 * Then, unless the page's compatibility mode is 11.5.9, it copies the rows metadata value onto the
 * list.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OABulletedListBean;

/**
 *  Strategy to rendering an BulletedList
 */
public class OABulletedListHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID = 
    "$Header: OABulletedListHelper.java 120.1 2005/06/02 16:37:23 builder1 noship $"; 
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.webui");

  @Override
  protected OAWebBean createWebBean
    (
      OAPageContext pageContext, 
      OAWebBeanMetaData metaData,
      String nameSpace
    )
  {
    OAWebBean webBean = new OABulletedListBean();
    
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, webBean, metaData, nameSpace);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, nameSpace);
    }
    
    return webBean;
  }


  /**
   * Sets any attributes on OABulletedListBean based on its metadata.
   */
  @Override
  protected void setMetaDataProperties
    (
      OAPageContext pageContext, 
      OAWebBean     webBean, 
      OAWebBeanMetaData     metaData,
      String        nameSpace
    )
  {
    // The inherited properties go on first, and the rows setting below is added on top of them.
    super.setMetaDataProperties(pageContext, 
                               webBean, metaData, nameSpace);
    
    // check if it is in 11.5.9 mode; if not, support 11.5.10 rendering
    // of the "rows" attribute
    String compatibilityMode = 
               ((OAPageContextImpl)pageContext).getCompatibilityMode();
    
    // A null compatibility mode does not equal the literal, so it takes the rows branch like any
    // other mode.
    if (!"11.5.9".equals(compatibilityMode))
    {
      OABulletedListBean bulletedList = (OABulletedListBean)webBean;
      
      // set the number of rows displayed
      Integer rowCount = 
           (Integer)metaData.getAttribute(pageContext, ROWS_ATTR);
      
      // A missing rows attribute is skipped, so setRows is never called with null.
      if (rowCount != null)
      {
        bulletedList.setRows(rowCount);
      }
    }
  }
}
