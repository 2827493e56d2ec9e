package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlexibleRowLayoutBean;

/*****
 * FlexibleRowLayoutHelper is responsible for converting FlexibleRowLayout tags into a FlexibleRowLayoutBean at runtime
*******/
public class OAFlexibleRowLayoutHelper extends OAWebBeanHelper
{
  public static final String RCS_ID = "$Header: OAFlexibleRowLayoutHelper.java 120.1 2005/06/03 02:49:21 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   *
   * @param pageContext
   * @param webBeanData Data associated with the webBean that needs to be created; may be null.
   * @param uiNodeName 
   * @return An instance of the webBean created
   */
  protected OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData webBeanData, String uiNodeName)
  {
    // A new bean is made on every call. With metadata, its properties come from that metadata;
    // with null metadata only the UI node name is set, so every other property keeps the bean
    // default.
    OAFlexibleRowLayoutBean webBean = new OAFlexibleRowLayoutBean();

    if (webBeanData != null)
      setMetaDataProperties(pageContext, webBean, webBeanData, uiNodeName);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, uiNodeName);
    return webBean;
  }
}
