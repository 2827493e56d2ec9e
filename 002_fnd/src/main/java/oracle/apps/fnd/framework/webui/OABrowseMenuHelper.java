/*
 * Builds the browse-menu bean. createWebBean creates an OABrowseMenuBean and either applies its
 * metadata or, when there is none, assigns a generated UI node name. It then copies that node name
 * into the bean's ID.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABrowseMenuBean;

/**
 *  Strategy to rendering an BrowseMenu
 */
public class OABrowseMenuHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID = 
    "$Header: OABrowseMenuHelper.java 120.1 2005/06/02 16:33:01 builder1 noship $"; 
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
    OAWebBean webBean = new OABrowseMenuBean();
    
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, webBean, metaData, nameSpace);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, nameSpace);
    }
    // The ID is set after both branches, so it matches the node name whichever path produced that
    // name.
    webBean.setID(webBean.getUINodeName());
    
    return webBean;
  }

}
