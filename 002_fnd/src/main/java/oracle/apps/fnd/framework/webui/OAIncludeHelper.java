/*
 * Builds include beans for the web bean factory. createWebBean makes a new OAIncludeBean and
 * configures it through the inherited setMetaDataProperties when metadata is given, or through
 * createAndSetUINodeName when it is null.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.include.OAIncludeBean;

/**
 * Helper that creates include beans.
 */
public class OAIncludeHelper extends OAWebBeanHelper
{
  public static final String RCS_ID = "$Header: OAIncludeHelper.java 120.1 2005/06/03 04:24:43 atgops1 noship $";
  /**
   * Runs once when the class loads and records RCS_ID under this package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                                               "oracle.apps.fnd.framework.webui");

  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                    OAWebBeanMetaData metaData, 
                                    String uiNodeName)
  {
    // create the bean
    OAIncludeBean item = new OAIncludeBean();
    // Null metadata is accepted; the bean is then set up from uiNodeName alone.
    if (metaData != null)
      setMetaDataProperties(pageContext, item, metaData, uiNodeName);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, item, uiNodeName);
    return item;
  }

}
