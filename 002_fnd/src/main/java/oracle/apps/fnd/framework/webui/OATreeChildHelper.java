/*
 * Builds and configures tree child beans for the web UI. createWebBean makes a new OATreeChildBean
 * and then takes one of two paths: with metadata it applies it through setMetaDataProperties, and
 * with none it only assigns a UI node name. setMetaDataProperties runs the inherited setup first,
 * then copies the view usage name and the accessor attribute name from the metadata onto the bean.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeChildBean;

public class OATreeChildHelper extends OAWebBeanHelper
{
    public static final String RCS_ID = "$Header: OATreeChildHelper.java 120.1 2005/06/03 08:54:48 buildusr noship $";
    /**
     * Evaluated once when the class is initialized, registering RCS_ID under this package.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui");


  // -----------------------------------------------------------------
  // ---- Create a configured instance from a passed in metaData 
  // ---- object; if the metaData is null, create one
  // -----------------------------------------------------------------
  protected OAWebBean createWebBean( OAPageContext pageContext,
                                     OAWebBeanMetaData metaData, 
                                     String uiNodeName)
  {
    OATreeChildBean oaTreeChild = new OATreeChildBean();
    
    // Without metadata, the bean gets only a UI node name and none of the metadata-driven
    // attributes.
    if(metaData != null)
    {
      setMetaDataProperties(pageContext, oaTreeChild, metaData, uiNodeName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, 
                                             oaTreeChild, 
                                             uiNodeName);
    }
    
    return oaTreeChild;
  }

  // -----------------------------------------------------------------
  // ---- Initialize the tree child webBean
  // -----------------------------------------------------------------
  public void initialize(OAWebBean webBean, String uiNodeName)
  {
    super.initialize(webBean, uiNodeName);
  }

  /**
   * Requires non-null metaData because it is dereferenced directly; createWebBean only calls this
   * after checking for null.
   */
  protected void setMetaDataProperties(OAPageContext pageContext,
                                         OAWebBean webBean, 
                                         OAWebBeanMetaData metaData,
                                         String uiNodeName)
  {
    super.setMetaDataProperties(pageContext, webBean, metaData, uiNodeName);
    
    // viewName defined in JRAD will be used as accessor attribute name
    // defined in the real implementation layer
    webBean.setAttributeValue(VIEW_USAGE_NAME, metaData.getViewUsageName(pageContext)); 
    
    // Copied from the metadata under the same attribute key, with no default applied.
    webBean.setAttributeValue(VL_ACCESSOR_NAME_ATTR,
                              metaData.getAttribute(pageContext, VL_ACCESSOR_NAME_ATTR));         
  }
}
