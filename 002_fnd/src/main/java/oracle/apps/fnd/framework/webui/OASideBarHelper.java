package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASideBarBean;

/**
 * Helper class for the OASideBar ADF BC-based web beans
 *
 *
 * @see oracle.apps.fnd.framework.webui.beans.nav.OASideBarBean
 */
public class OASideBarHelper extends OAWebBeanHelper
{
  public static final String RCS_ID = "$Header: OASideBarHelper.java 120.1 2005/06/03 07:48:29 buildops noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.fnd.framework.webui");

  // This is called to create OASideBarBeans, when OA framework
  // does not have an ADF BC metadata file available
  protected OAWebBean createWebBean(
    OAPageContext pageContext,
    OAWebBeanMetaData metaData,
    String           nodeName)
  {
    OASideBarBean bean = new OASideBarBean();

    // With metadata the bean takes its properties from it. Without it, only a UI node name is
    // created from nodeName, so every other property keeps the value set by the bean's
    // constructor.
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData, nodeName);
    }
    else
    {
      createAndSetUINodeName(pageContext, bean, nodeName);
    }

    return bean;
  }
}
