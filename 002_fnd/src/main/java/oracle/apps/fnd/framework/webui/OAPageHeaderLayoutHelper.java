package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageHeaderLayoutBean;

/**
 * Helper class for the OAPageHeaderLayouBean. Handles all the initialization.
 *
*/
public class OAPageHeaderLayoutHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID =
    "$Header: OAPageHeaderLayoutHelper.java 120.1 2005/06/03 06:37:36 relbuild noship $";
  /**
   * This is not a constant expression, so the version is recorded when this class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OAPageHeaderLayoutHelper()
  {
  }

  /** 
   * This method is used to create an OAPageHeaderLayoutBean.
   * @param pageContext Current context.
   * @param viewDef Meta data that contains information about the bean properties.
   * @param idName Id name of this bean.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData viewDef,
                                    String idName)
  {
    OAPageHeaderLayoutBean pageHeaderBean = new OAPageHeaderLayoutBean();
    //
    // Now we set the meta data in all the appropriate places
    //
    if(viewDef != null)
    {
      // The meta data path sets every property from viewDef; without it, only the UI node name is
      // set from idName.
      setMetaDataProperties(pageContext, pageHeaderBean, viewDef, idName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, pageHeaderBean, idName);
    }
    return pageHeaderBean;
  }
  
  //Initialize the Bean using initialize(bean, name) on the super class
  public void initialize(OAWebBean webBean, String name)
  {
    // The cast throws ClassCastException for any bean that is not an OAPageHeaderLayoutBean,
    // before super.initialize runs.
    super.initialize((OAPageHeaderLayoutBean)webBean, name);

    return;
  }
}
