/*
 * Creates message list beans, naming them from metadata or from the given name. For JRAD metadata
 * it also sets the bean's warn-about-changes flag, taking the metadata's value when present.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageListBean;

public class OAMessageListHelper extends OAWebBeanHelper
{

  public static final String RCS_ID =
    "$Header: OAMessageListHelper.java 120.1 2005/06/03 05:55:19 relmgr noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OAMessageListHelper()
  {
    super();
  }


  protected OAWebBean createWebBean(OAPageContext pPageContext,
                                    OAWebBeanMetaData pMetaData,
                                    String pName)
  {
    OAMessageListBean webBean = new OAMessageListBean();

    // With metadata, properties are applied from it. Without metadata, only a UI node name is
    // generated from pName, and the flag below is not set.
    if (pMetaData != null)
      setMetaDataProperties(pPageContext, webBean, pMetaData, pName);
    else
      OAWebBeanHelper.createAndSetUINodeName(pPageContext, webBean, pName);

    // This runs only for JRAD metadata, so other metadata leaves WARN_ABOUT_CHANGES as the bean or
    // setMetaDataProperties left it. The metadata attribute is read twice when it is present.
    if (pMetaData != null && pMetaData.isJRADMetaData(pPageContext))
    {
      // WARN_ABOUT_CHANGES defaults to true for message lists unless the
      // metadata sets it explicitly.
      if (pMetaData.getAttribute(pPageContext, WARN_ABOUT_CHANGES) == null)
        webBean.setAttributeValue(WARN_ABOUT_CHANGES, Boolean.TRUE);
      else
        webBean.setAttributeValue(WARN_ABOUT_CHANGES,
                                  pMetaData.getAttribute(pPageContext, WARN_ABOUT_CHANGES));
    }
    return webBean;
  }

}
