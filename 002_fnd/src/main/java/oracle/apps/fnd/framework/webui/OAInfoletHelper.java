package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAInfoletBean;

/***************************************************************************
 * This Class represents the helper class for Infolet bean.
 */
public class OAInfoletHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID =
    "$Header: OAInfoletHelper.java 120.0.12020000.2 2016/08/22 07:49:04 devuser noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * This is the Constructor of the class.
   */
  public OAInfoletHelper()
  {
    super();
  }

  /**
   * This creates the OAWebBean.
   * @param pageContext OAPageContext for the request.
   * @param metaData The metaData for the Infolet tag, could be null if its built
   * only from the UINode strucure.
   * @param nodeName The name of the Infolet, could be null if its built from metaData
   * or from the UINode
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData   metaData,
                                    String              nodeName)
  {
    OAInfoletBean infoletBean = new OAInfoletBean();
    // Without metadata only a node name is set, so the content id and title stay unset on the
    // bean.
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, infoletBean, metaData, nodeName);
    }
    else
    {
      createAndSetUINodeName(pageContext, infoletBean, nodeName);
    }

    return infoletBean;
  }

  /**
   * This function sets the properties for the Bean from the metaData.
   * @param pageContext OAPageContext for the request.
   * @param bean The OAWebbean.
   * @param metaData The wrapper that contains the metaData reader/writer
   * for nodes.
   */
  protected void setMetaDataProperties(OAPageContext      pageContext,
                                       OAWebBean          bean,
                                       OAWebBeanMetaData  metaData,
                                       String nodeName)
  {
    super.setMetaDataProperties(pageContext, bean, metaData, nodeName);

    OAInfoletBean infoletBean = (OAInfoletBean)bean;

    String infoletContentString = (String)
           (metaData.getAttribute(pageContext, INFOLET_CONTENT_ATTR));

    // In developer mode a null or empty content id raises a developer exception. Outside developer
    // mode the same value is still passed to the bean below.
    if (pageContext.isDeveloperMode() && ((infoletContentString == null) || infoletContentString.equals("")))
    {
        pageContext.raiseDeveloperException(new OAException("FND",
                                      "FND_TILE_CONTENT_MISSING"));

    }

    infoletBean.setInfoletContentId(infoletContentString);
    String title = (String) (metaData.getAttribute(pageContext, TITLE_ATTR));
    infoletBean.setTitle(title);
  }

  public void initialize(OAWebBean bean, String fullPath)
  {
    super.initialize(bean, fullPath);
    // for selected blob strings we put custom BoundValue that will evaluate each time.
    OABoundValueSelectedInfolet selectedInfoletAttrBoundValue = new OABoundValueSelectedInfolet((OAInfoletBean)bean);
    // This is set after super.initialize, so it is the SELECTED_ATTR value left on the bean
    // whatever the base call set.
    bean.setAttributeValue(SELECTED_ATTR, selectedInfoletAttrBoundValue);
  }
}
