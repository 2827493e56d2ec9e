/*
 * Creates OATryBean containers, configures them from metadata when it is available or otherwise
 * only names them, and then sets each bean's ID to its UI node name.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OATryBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * This is the webbean helper class for the OATryBean
 */
public class OATryHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID = "$Header: OATryHelper.java 120.1 2005/06/03 09:14:35 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String viewDefId)
  {

    OATryBean bean    = null;

    bean  = new OATryBean();

    if (metaData != null)
    {
      this.setMetaDataProperties(pageContext, bean, metaData, viewDefId);
    }
    else
      createAndSetUINodeName(pageContext, bean, viewDefId);

    // Runs after either branch, so the ID matches whatever name the metadata or
    // createAndSetUINodeName assigned.
    bean.setID(bean.getUINodeName());
    return bean;
  }

}
