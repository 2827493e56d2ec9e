package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASideNavBean;

/**
 * Helper class for the OASideNav ADF BC-based web beans
 *
 *
 * @see oracle.apps.fnd.framework.webui.beans.nav.OASideNavBean
 */
public class OASideNavHelper extends OAWebBeanHelper
{
  public static final String RCS_ID = "$Header: OASideNavHelper.java 120.1 2005/06/03 07:50:40 buildops noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.fnd.framework.webui");

  // This is called to create OASideNavBeans, when OA framework
  // does not have an ADF BC metadata file available
  protected OAWebBean createWebBean(
    OAPageContext pageContext,
    OAWebBeanMetaData metaData,
    String           nodeName)
  {
    OASideNavBean bean = new OASideNavBean();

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
