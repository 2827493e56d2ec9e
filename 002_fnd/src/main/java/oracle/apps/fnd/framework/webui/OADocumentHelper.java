/*
 * Builds the bean for a document tag. createWebBean makes a new OADocumentBean, then either
 * applies metadata properties or, when no metadata is given, only assigns the UI node name.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OADocumentBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Helper class for initializing document tag
 **/
public class OADocumentHelper extends OAWebBeanHelper
{
  /**
   * Create an OAWebBean for a document tag.
   **/
   protected OAWebBean createWebBean(OAPageContext pageContext,
                                     OAWebBeanMetaData metaData,
                                     String uiNodeName)
  {
    OADocumentBean webBean = new OADocumentBean();
    // With null metadata only a node name is set, so no metadata-driven attributes reach the bean.
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, webBean, metaData, uiNodeName);
    }
    else
    {
      createAndSetUINodeName(pageContext, webBean, uiNodeName);
    };
    return webBean;
  }


  // Revision Control ID
  public static final String RCS_ID =
    "$Header: OADocumentHelper.java 120.1 2005/06/03 02:20:29 atgops1 noship $";
  /**
   * Evaluated once when the class loads, registering the header string with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

}
