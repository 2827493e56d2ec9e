/*
 * Builds icon beans for pages, setting a new bean's UI node name only when no metadata is given
 * and otherwise relying on the base helper's setup.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAIconBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAIconHelper extends OAWebBeanDataAttributeHelper
{

  public OAIconHelper() {
    super();
  }
  public static final String RCS_ID = "$Header: OAIconHelper.java 120.1 2005/06/03 04:18:06 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  

  /**
   * Overrides the base Helper method createWebBean().
   * Creates a new OAIconBean.
   */
  protected OAWebBean createWebBean
  (
    OAPageContext         pageContext,
    OAWebBeanMetaData  md,
    String                nodeName)
  {
    OAIconBean  iconBean = new OAIconBean();

    // Only a bean built without metadata gets its UI node name from nodeName here; with metadata,
    // this method leaves the name unset.
    if ( md == null )
      OAWebBeanHelper.createAndSetUINodeName(pageContext, iconBean, nodeName);

    return iconBean;
  }

  /**
   * Overrides the base Helper method initialize().
   */
  public void initialize
  (
    OAWebBean bean,
    String       nodeName)
  {
     // Adds no steps of its own to the base initialization.
     super.initialize(bean, nodeName);
  }
  
}
