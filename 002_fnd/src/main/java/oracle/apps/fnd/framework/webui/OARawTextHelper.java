package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;

/**
 * Internal OA Framework use only.
 * Factory class for the OARawTextBean.
 *
 * @see oracle.apps.fnd.framework.webui.beans.OARawTextBean
 */
public class OARawTextHelper extends OAWebBeanDataAttributeHelper
{
  //
  // RCS FIELDS (standard RCS IDs)
  public static final String RCS_ID =
    "$Header: OARawTextHelper.java 120.1 2005/06/03 07:13:26 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
 
  /**
   * Method to create an RawText Bean.
   *
   * @param pageContext the current OA page context
   * @param retinaWebBean mds XML derived runtime metadata for the Bean
   *
   * @see OARawTextBean
   */
  protected OAWebBean createWebBean(
                  OAPageContext pageContext,
                  OAWebBeanMetaData retinaWebBean,
                  String instanceID)
  {
    OARawTextBean bean = new OARawTextBean();

    // Without metadata the bean only gets a UI node name built from instanceID.
    if (retinaWebBean != null)
    {
      setMetaDataProperties(pageContext, bean, retinaWebBean, instanceID);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, instanceID);
    }

    return bean;
  }


  /* Sets attributes on this OAWebBean.
   *
   *
   * @param retinaWebBean metadata containing the attribute value pairs to set
   */
  protected void setMetaDataProperties(
                    OAPageContext pageContext,
                    OARawTextBean bean,
                    OAWebBeanMetaData retinaWebBean,
                    String instanceID)
  {
    // Base data attribute properties are applied first. The text below is set on top of them.
    super.setMetaDataProperties(pageContext, bean, retinaWebBean, instanceID);
    
    String text = (String) retinaWebBean.getAttribute(
                                                pageContext, 
                                                OAWebBeanConstants.TEXT_ATTR);
    // A null or empty TEXT_ATTR leaves the bean's existing text as it is.
    if ((text != null) && (!"".equals(text)))
    {
      bean.setText(text);
    }

  }

  /**
   * Add default values to the attribute set.
   *
   * @see oracle.apps.fnd.framework.webui.beans.OAWebBean#initialize
   */
  public void initialize(OAWebBean bean, String contextName)
  {
    super.initialize(bean, contextName);
    // bean must be an OAWebBeanDataAttribute, or the cast throws ClassCastException.
    OAWebBeanDataAttribute dataBean = (OAWebBeanDataAttribute) bean;

    // By default the text is a value bound to the bean's data. It is set after super.initialize,
    // so it replaces any TEXT_ATTR set there.
    OADataBoundValue text = new OADataBoundValue(dataBean);
    dataBean.setAttributeValue(TEXT_ATTR, text);
  }
}
