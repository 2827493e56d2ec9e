/*
 * Creates OATreeRecursiveBean instances, copying metadata properties when metadata is given and
 * otherwise only assigning a UI node name from the view definition.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeRecursiveBean;

/**
 * This is the webbean helper class for the OATreeRecursiveBean.
 *
 */
public class OATreeRecursiveHelper extends OAWebBeanHelper
{
  public static final String RCS_ID = "$Header: OATreeRecursiveHelper.java 120.1 2005/06/03 09:12:01 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String viewDefId)
  {

    OAWebBean bean    = null;

    bean  = new OATreeRecursiveBean();

    // With null metadata, createAndSetUINodeName names the bean in place of the full metadata
    // setup.
    if (metaData != null)
    {
      this.setMetaDataProperties(pageContext, bean, metaData, viewDefId);
    }
    else
      createAndSetUINodeName(pageContext, bean, viewDefId);

    return bean;
  }

}
