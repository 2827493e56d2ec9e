/*
 * Creates OAHTMLWebBean instances. The bean is built with desiredID and filled from metadata when
 * metadata is given; otherwise it gets a generated UI node name. Its ID is then set to that node
 * name.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Responsible for HTML web bean.
 * Refer OAWebBeanHelper for more details.
 */
public  class OAHTMLWebHelper extends OAWebBeanHelper
{
  public static final String RCS_ID = 
    "$Header: OAHTMLWebHelper.java 120.1 2005/06/03 04:06:56 relbuild noship $";
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OAHTMLWebHelper() 
  {
  }

  @Override 
  protected OAWebBean createWebBean(
    OAPageContext     pageContext, 
    OAWebBeanMetaData metaData, 
    String            desiredID) 
  {
    // desiredID goes to the constructor and also to the naming calls below.
    OAHTMLWebBean webBean = new OAHTMLWebBean(desiredID);

    if (metaData != null)
       setMetaDataProperties(pageContext, webBean, metaData, desiredID);
    else 
      OAWebBeanHelper.createAndSetUINodeName(pageContext, 
                                             webBean, 
                                             desiredID);

    // The ID is always set to the UINodeName.
    webBean.setID(webBean.getUINodeName());
      
    // The bean's ID has already been set to its UI node name by this point, whichever branch ran.
    return webBean;
  }
}
