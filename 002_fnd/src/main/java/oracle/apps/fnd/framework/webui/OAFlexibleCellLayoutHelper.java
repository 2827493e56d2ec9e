/*
 * Builds a new OAFlexibleCellLayoutBean on every createWebBean call and configures it from the
 * supplied metadata when there is any. When there is no metadata, the bean only gets a UI node
 * name based on the bean type.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlexibleCellLayoutBean;

public class OAFlexibleCellLayoutHelper extends OAWebBeanHelper
{
  public static final String RCS_ID =
    "$Header: OAFlexibleCellLayoutHelper.java 120.1 2005/06/03 02:36:06 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Creates a Bean from the Bean metaData.
   */
  protected OAWebBean createWebBean(OAPageContext pContext,OAWebBeanMetaData metaData,String beanType)
  {    
    // Create the bean and initialize with the data from the metaData
    OAFlexibleCellLayoutBean webbean =  new OAFlexibleCellLayoutBean();
    // With null metaData no metadata properties are applied, so the returned bean carries only the
    // node name set by createAndSetUINodeName.
    if (metaData != null)
      setMetaDataProperties(pContext,webbean,metaData,beanType);
    else    
      createAndSetUINodeName(pContext,webbean,beanType);
    
    return webbean;
  }
}
