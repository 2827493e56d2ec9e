/*
 * Creates message layout beans. On top of the container properties set by the parent helper, it
 * copies the required flag from the bean's JRAD metadata element onto the bean.
 */
package oracle.apps.fnd.framework.webui;

import oracle.adf.mds.MElement;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;

public class OAMessageLayoutHelper extends OAWebBeanContainerHelper
{

  public static final String RCS_ID =
    "$Header: OAMessageLayoutHelper.java 120.4 2009/08/12 11:17:36 relmgr ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OAMessageLayoutHelper()
  {
    super();
  }


  protected OAWebBean createWebBean(OAPageContext pPageContext,
                                    OAWebBeanMetaData pMetaData,
                                    String pName)
  {
    OAMessageLayoutBean webBean = new OAMessageLayoutBean();

    // With metadata, properties come from setMetaDataProperties below. Without it, only a UI node
    // name is generated from pName.
    if (pMetaData != null)
      setMetaDataProperties(pPageContext, webBean, pMetaData, pName);
    else
      OAWebBeanHelper.createAndSetUINodeName(pPageContext, webBean, pName);

    return webBean;
  }

  /**
   * Process metadata and apply property values to the webBean
   *
   * @param pageContext
   * @param webBean
   * @param metaData
   * @param name
   */
  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean webBean,
                                       OAWebBeanMetaData metaData,
                                       String name)
  {
    // The parent's properties are applied first, so the required value read here is set after
    // them.
    super.setMetaDataProperties(pageContext, webBean, metaData, name);

    MElement mElement = metaData.getJRADMElement(pageContext);
    // When the metadata has no JRAD element, req stays null and no lookup is made.
    Object req = (mElement == null) ? null :
      mElement.getAttributeValue(pageContext.getMDSContext(), REQUIRED_ATTR);

    // A missing required attribute leaves the bean's current REQUIRED_ATTR untouched rather than
    // clearing it.
    if (req != null)
      webBean.setAttributeValue(REQUIRED_ATTR, req);
  }
}
