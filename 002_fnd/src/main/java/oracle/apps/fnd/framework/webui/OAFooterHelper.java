/*
 * Builds an OAFooterBean when the web bean factory asks this helper for one. Metadata properties
 * are applied when metadata is present; otherwise only the UI node name is set.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAFooterBean;

public class OAFooterHelper extends OAWebBeanHelper
{
  public static final String RCS_ID =
    "$Header: OAFooterHelper.java 120.1 2005/06/03 03:00:12 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OAFooterHelper()
  {
  }

  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData webBeanData,
                                    String uiNodeName)
  {
    OAFooterBean webBean = new OAFooterBean();

    // Null metadata means there are no declared properties to apply, so the bean is given just its
    // node name.
    if (webBeanData != null)
      setMetaDataProperties(pageContext, webBean, webBeanData, uiNodeName);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, uiNodeName);
    return webBean;
  }
}
