/*
 * Creates the tab bar bean. With metadata, setMetaDataProperties configures it; without metadata,
 * only a UI node name is created from nodeName. No other hooks are overridden, so all further
 * processing comes from OAWebBeanHelper.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATabBarBean;

public class OATabBarHelper extends OAWebBeanHelper
{  
  public static final String RCS_ID="$Header: OATabBarHelper.java 120.1 2005/06/03 08:34:26 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  protected OAWebBean createWebBean(OAPageContext   pageContext, 
                                    OAWebBeanMetaData metaData, 
                                    String          nodeName)
  {
    OATabBarBean _webBean=new OATabBarBean();
    //need to create tabbar bean before set metadata properties
    if(metaData != null)
    {
      setMetaDataProperties(pageContext,_webBean,metaData,nodeName);
    } else {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, _webBean, nodeName);
    }
    return _webBean;
  }
}
