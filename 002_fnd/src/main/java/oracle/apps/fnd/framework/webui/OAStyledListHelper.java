/*
 * Creates OAStyledListBean instances. The class extends the container helper rather than the plain
 * bean helper, and createWebBean is its only override.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStyledListBean;

/**
 * Implements OAWebBeanHelper
 * Helper for the list element.
 */
public class OAStyledListHelper extends OAWebBeanContainerHelper

{

  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String name)
  {
    OAWebBean bean = new OAStyledListBean();

     // When metadata is present, the name reaches the bean only through setMetaDataProperties.
     if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData,name);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, name);
    }

    return bean;
  }


  public static final String RCS_ID=
        "$Header: OAStyledListHelper.java 120.1 2005/06/03 08:14:19 relbuild noship $";
  /**
   * Computed at class load by passing the header and the package name to
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
