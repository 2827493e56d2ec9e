/*
 * Creates the stack layout bean: each call to createWebBean makes a new OAStackLayoutBean, sets it
 * up from metadata when some is given or from the name alone otherwise, and returns it.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;

/**
 * Implements OAWebBeanHelper
 * Helper for the stack layout element. This element is a vertical
 * stack layout.
 */
public class OAStackLayoutHelper extends OAWebBeanContainerHelper
{

  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String name)
  {
    OAWebBean bean = new OAStackLayoutBean();

     if (metaData != null)
    {
      // The metadata and the name go to the inherited setMetaDataProperties, because this class
      // does not override it.
      setMetaDataProperties(pageContext, bean, metaData,name);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, name);
    }

    return bean;
  }


  public static final String RCS_ID="$Header: OAStackLayoutHelper.java 120.1 2005/06/03 08:06:42 relbuild noship $";
  /**
   * Runs once when the class is initialized and passes the header string and the package name to
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
