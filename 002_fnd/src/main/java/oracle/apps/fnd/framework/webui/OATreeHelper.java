package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeBean;

/**
 * This is the webbean factory class for OATreeBean
 * including the processing of JRAD XML files.  All
 * implementation of runtime behaviour of OATreeBean should
 * be implemented here. Webbeans are the UI elements that help
 * generating the final UI.
 *
 */
public class OATreeHelper
  extends OAWebBeanHelper
{
  public static final String RCS_ID = "$Header: OATreeHelper.java 120.1 2005/06/03 09:02:21 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  /**
   * This always builds an OATreeBean. Without metadata, only the UI node name is set from
   * viewDefId.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String viewDefId)
  {

    OAWebBean bean    = null;

    bean  = new OATreeBean();

    if (metaData != null)
    {
      this.setMetaDataProperties(pageContext, bean, metaData, viewDefId);
    }
    else
      createAndSetUINodeName(pageContext, bean, viewDefId);

    return bean;
  }

  /**
   * Initializes the bean and sets the tree proxy if none is set.
   */
  public void initialize(OAWebBean bean,
                         String viewDefId)
  {
    super.initialize(bean, viewDefId);
    // Instantiate proxy, if it hasn't been instantiated already
    if (bean.getAttributeValue(PROXY_ATTR)==null)
    {
      bean.setAttributeValue(PROXY_ATTR,OABaseTreeProxy.getOABaseTreeProxy());
    }
  }




}
