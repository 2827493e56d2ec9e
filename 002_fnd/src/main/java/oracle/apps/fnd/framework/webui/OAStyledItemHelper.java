/*
 * Produces the styled item bean: createWebBean always makes a new OAStyledItemBean, then branches
 * on whether metadata is present before returning the bean.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStyledItemBean;

/**
 * Implements OAWebBeanHelper
 * Helper for the styled item element.
 */
public class OAStyledItemHelper extends OAWebBeanHelper

{

  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String name)
  {
    OAWebBean bean = new OAStyledItemBean();

     // When metadata is null, the name still reaches the bean through createAndSetUINodeName, so
     // the name is passed on in both branches.
     if (metaData != null)
    {
      setMetaDataProperties(
        pageContext,
        bean,
        metaData,
        name);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, name);
    }

    return bean;
  }


  public static final String RCS_ID = 
        "$Header: OAStyledItemHelper.java 120.1 2005/06/03 08:11:46 relbuild noship $";
        
  /**
   * Set once when the class loads, which records this header against the package.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
