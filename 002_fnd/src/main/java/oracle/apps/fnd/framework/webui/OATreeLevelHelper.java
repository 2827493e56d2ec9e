package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeLevelBean;

/**
 * This is the webbean factory class for OATreeLevelBean
 * including the processing of JRAD XML files.  All
 * implementation of runtime behaviour of OATreeLevelBean should
 * be implemented here. Webbeans are the UI elements that help
 * generating the final UI.
 *
 */
public class OATreeLevelHelper
  extends OAWebBeanHelper
{
  public static final String RCS_ID = "$Header: OATreeLevelHelper.java 120.1 2005/06/03 09:04:54 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  /**
   * This always builds an OATreeLevelBean. Without metadata, only the UI node name is set from
   * viewDefId.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String viewDefId)
  {

    OAWebBean bean    = null;

    bean  = new OATreeLevelBean();

    if (metaData != null)
    {
      this.setMetaDataProperties(pageContext, bean, metaData, viewDefId);
    }
    else
      createAndSetUINodeName(pageContext, bean, viewDefId);

    return bean;
  }

  /**
   * Initializes the bean.
   */
  public void initialize(OAWebBean bean,
                         String viewDefId)
  {
    super.initialize(bean, viewDefId);

  }


  /**
   * Overriden
   * @param pageContext
   * @param bean
   * @param metaData
   * @param viewDefId
   */
  protected void setMetaDataProperties
          (OAPageContext pageContext, OAWebBean bean, OAWebBeanMetaData metaData, String viewDefId)
  {
     super.setMetaDataProperties(pageContext, bean, metaData, viewDefId);
     // Children are added after the base properties, so the base properties are already on the
     // bean when each child is created.
     this.addAkChildren(pageContext, bean, metaData);
  }

  protected void addAkChildren
           (OAPageContext pageContext, OAWebBean bean, OAWebBeanMetaData metaData)
  {

    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    // The returned style is not used.
    metaData.getStyle(pageContext);

   //Retrieve the children
    OAWebBeanMetaData[] children = metaData.getWebBeanChildrenMetaData(pageContext);

    // count the children
    int numChildren = children==null?0:children.length;

    // attach the children
    for (int i=0;i<numChildren;i++)
    {
      // A null children array counts as zero children. Indexed children keep the metadata order.
      OAWebBeanMetaData child = children[i];
      boolean isDisplayed     = child.isDisplayed(pageContext);

      // A child that is not displayed gets no bean at all, so later indexes shift down.
      if (isDisplayed)
      {
        String id   = child.getUINodeName(pageContext); // ak Id from def

        // The child is created from its UI node name, with this bean as the parent.
        OAWebBean bn =factory.createWebBean (pageContext,(OAWebBean)bean, id);
        bean.addIndexedChild(bn);
      }

    }
  }

}
