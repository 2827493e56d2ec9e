/*
 * Creates content-container web beans and fills in their label, icon and background from page
 * metadata. Beans created without metadata only get a UI node name. The inherited initialize gives
 * every bean a "medium" background.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentContainerBean;

/**
 * Helper class responsible for creating OAContentContainerBean and setting its
 * properties from values specified in OAWebBeanMetaData object.
 */
public class OAContentContainerHelper extends OAWebBeanContainerHelper
{
  public final static String RCS_ID = "$Header: OAContentContainerHelper.java 120.2 2006/09/14 07:14:13 user02 noship $";

  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                                               "oracle.apps.fnd.framework.webui");  

  @Override  
  protected OAWebBean createWebBean(
    OAPageContext  pageContext, 
    OAWebBeanMetaData metaData, 
    String         instanceName) 
  {
    OAContentContainerBean bean = new OAContentContainerBean();
    
    // Without metadata there is nothing to copy, so the bean is only named after the instance.
    if (metaData != null)
      setMetaDataProperties(pageContext, bean, metaData, instanceName);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, instanceName);

    return bean;
  }

  @Override
  protected void setMetaDataProperties(
    OAPageContext pageContext, 
    OAWebBean     webBean, 
    OAWebBeanMetaData  metaData, 
    String        instanceName)
  {
    // The inherited container properties are applied first, and the container-specific attributes
    // are layered on top.
    super.setMetaDataProperties(pageContext, webBean, metaData, instanceName);
    
    String label = metaData.getLabel(pageContext);
    // Each attribute is set only when its metadata value is non-null, so a missing label, icon or
    // background leaves any existing value in place.
    if (label != null)
    {
      webBean.setAttributeValue(TEXT_ATTR, label);
    }

    String icon = metaData.getImageFileName(pageContext);
    if (icon != null)
    {
      webBean.setAttributeValue(ICON_ATTR, icon);
    }
    
    Object background = metaData.getAttribute(pageContext,  BACKGROUND_ATTR);
    if (background != null)
    {
      webBean.setAttributeValue(BACKGROUND_ATTR, background);
    }
  }

  @Override
  public void initialize(
    OAWebBean   webBean, 
    String     instanceName)
  {
    super.initialize(webBean, instanceName);    
    // Runs after the inherited initialize, so "medium" replaces whatever background that step set.
    webBean.setAttributeValue(BACKGROUND_ATTR, "medium"); // default background
  }
}
