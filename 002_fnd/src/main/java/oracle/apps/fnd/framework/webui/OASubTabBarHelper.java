package oracle.apps.fnd.framework.webui;

import oracle.adf.mds.MElement;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASubTabBarBean;

public class OASubTabBarHelper extends OAWebBeanContainerHelper
{
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String name)
  {
    OAWebBean bean = new OASubTabBarBean();

    if (metaData != null)
    {
      // Set ADD_INDEXED_CHILDREN_ENABLED to TRUE on the shared metadata element
      // of the subtabbar before applying the metadata properties.
      metaData.getJRADMElement(pageContext).setAttributeValue(pageContext.getMDSContext(), ADD_INDEXED_CHILDREN_ENABLED, Boolean.TRUE, MElement.SHARED_SCOPE);
      // The flag is written to the shared metadata element before properties are applied, so it is
      // in place when they are read. Shared scope affects every bean built from that element.
      setMetaDataProperties(pageContext, bean, metaData, name);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, name);
    }

    // Store the component uiNode name as ID.
    bean.setID(bean.getUINodeName());

    return bean;
  }

  /**
  * This callback allows the subtab bar item to initialize itself, after it
  * has been created. In the following method, we create and set a data bound destination value.
  */
  public void initialize(OAWebBean bean, String name)
  {
    super.initialize(bean, name);

    OASubTabBarBean subtabbar = (OASubTabBarBean)bean;

    // The destination is a data-bound URL value resolved against this subtab bar rather than a
    // fixed string.
    OADataBoundValueURL ref = new OADataBoundValueURL(subtabbar);
    subtabbar.setAttributeValue(OAWebBeanConstants.DESTINATION_ATTR, ref);
  }
   
  
  public static final String RCS_ID=
    "$Header: OASubTabBarHelper.java 120.4 2009/08/12 11:22:01 relbuild ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
