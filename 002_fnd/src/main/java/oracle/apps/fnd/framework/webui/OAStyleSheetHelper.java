package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAStyleSheetBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * OA Framework has custom implementation of a style sheet element, OAStyleSheetBean.
 * This class provides the helper framework for the style sheet element.
 */
public class OAStyleSheetHelper extends OAWebBeanHelper

{

  /**
   * With metadata, its properties are applied to the new style sheet bean. Without it, the bean
   * carries nothing beyond its UI node name.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String name)
  {
    OAWebBean bean = new OAStyleSheetBean();

     if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData,name);
    }
    else
    {
      // Since the bean is being created from scratch, we maintain a variable
      // internally with the name of the bean.
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, name);
    }

    return bean;
  }

  public static final String RCS_ID=
    "$Header: OAStyleSheetHelper.java 120.1 2005/06/03 08:21:48 relbuild noship $";
    
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
