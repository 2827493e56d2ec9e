package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADateFieldBean;

/**
 * Bean helper for OADateFieldBean object.
 * Use this to create OADateFieldBean objects.
 */
public class OADateFieldHelper extends OAWebBeanDateFieldHelper
{
  public static final String RCS_ID =
    "$Header: OADateFieldHelper.java 120.1 2005/06/02 19:03:48 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui");

  public OADateFieldHelper()
  {
  }

  /**
   * Factory method that returns a new OADateFieldBean object, initialized with and data that is either obtained
   * from OAWebBeanMetaData object or is used with default values
   */
  protected OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData metaData, String name)
  {
    OADateFieldBean webBean = new OADateFieldBean();
    if ( metaData != null )
      setMetaDataProperties(pageContext, webBean, metaData, name);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, name);
    webBean.setID(webBean.getUINodeName());
    initDisplayProperties(pageContext, webBean);
    return webBean;
  }
} // End of OADateFieldHelper.java
