/*
 * Supplies OADownloadBean instances to the download helper hierarchy. createWebBean builds the
 * bean from metadata when it is present and otherwise only names it, while initialize leaves all
 * setup to the parent helper.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OADownloadBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 *
 * helper class for download bean
 */

public class OADownloadHelper extends OAWebBeanDownloadHelper
{
  public OADownloadHelper()
  {
  }

  /**
   * Adds nothing of its own and passes the same bean and node name straight to the parent
   * initialize.
   */
  public void initialize(OAWebBean webBean, String uiNodeName)
  {
    super.initialize(webBean,uiNodeName);
  }

 /**
   * Returns a new instance of OADownloadBean created from
   * the specified MetaData.
   *
   */
  protected OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData metaData,
                                    String uiNodeName)
  {
    OADownloadBean webBean = new OADownloadBean();
    // Null metadata takes the else branch, where the static OAWebBeanHelper.createAndSetUINodeName
    // gives the bean its node name and nothing more.
    if (metaData != null)
      setMetaDataProperties(pageContext, webBean, metaData, uiNodeName);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, uiNodeName);
    return webBean;
  }

  // Revision Control ID
  public static final String RCS_ID =
    "$Header: OADownloadHelper.java 120.1 2005/06/03 02:22:36 atgops1 noship $";
  /**
   * Evaluated once at class load, registering the header string with VersionInfo for this package.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
