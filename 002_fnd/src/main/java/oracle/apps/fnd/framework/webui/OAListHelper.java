/*
 * Creates list beans. It fills each bean from metadata, or, without metadata, only names it from
 * the namespace. When the metadata carries a non-empty security mode, it is stored on the bean as
 * a string.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAListBean;

public class OAListHelper extends OAWebBeanHelper
{
  public static final String RCS_ID="$Header: OAListHelper.java 120.1 2005/06/03 05:02:22 relbuild noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  //default constructor
  public OAListHelper()
  {
  }


  /************
   * Methods *
   ***********/


  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String namespace)
  {
    OAListBean listBean = new OAListBean();

    if(metaData != null)
    {
      // On this path the base class sets the common properties, then the security mode is added.
      setMetaDataProperties(pageContext, listBean, metaData, namespace);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, listBean,namespace);
    }

    return (OAWebBean)listBean;
  }

  /**
   * initializes all known bean attrbutes with values from metadata.
   */
  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean webBean,
                                       OAWebBeanMetaData metaData,
                                       String namespace)
  {
    super.setMetaDataProperties(pageContext, webBean, metaData, namespace);

    Object mode = metaData.getAttribute(pageContext, SECURITY_MODE);
    // Null and empty-string modes are ignored, so the bean keeps whatever security mode it already
    // had.
    if (( mode != null ) && (!"".equals(mode)))
    {
      webBean.setAttributeValue(SECURITY_MODE, mode.toString());
    }
  }

}
