/*
 * Creates and configures LOV select column beans. createWebBean applies metadata when present, or
 * otherwise assigns just a node name. It then sets the bean's ID to that node name.
 * setMetaDataProperties adds nothing beyond the superclass handling.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OALovSelectColumnBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OALovSelectColumnHelper extends OAWebBeanHelper
{

  public static final String RCS_ID =
                "$Header: OALovSelectColumnHelper.java 120.1 2005/06/03 05:24:33 atgops1 noship $";

  public static final boolean RCS_ID_RECORDED =
                              VersionInfo.recordClassVersion(RCS_ID,
                                                             "oracle.apps.fnd.framework.webui");

  /**
   *  Overriden to create the OALovSelectColumnBean
   **/
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String uiNodeName)
  {
    OALovSelectColumnBean bean = new OALovSelectColumnBean();
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData, uiNodeName);
    }
    else
    {
      createAndSetUINodeName(pageContext, bean, uiNodeName);
    }

    // The ID is set after either branch has assigned the node name, so the ID always matches the
    // name.
    bean.setID(bean.getUINodeName());

    return bean;
  }

  /**
   *  Overriden; processes the OALovSelectColumnBean attributes
   *  from metadata through the superclass
   **/
  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean webBean,
                                       OAWebBeanMetaData metaData,
                                       String uiNodeName)
  {
    super.setMetaDataProperties(pageContext, webBean, metaData, uiNodeName);
  }


}
