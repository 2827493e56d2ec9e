/*
 * Creates shuttle beans and, during request processing, adds a shuttle MAC form value before the
 * inherited post-controller processing. createWebBean follows the usual pattern of applying
 * metadata or only setting a node name. processRequestAfterController needs the page context to be
 * an OAPageContextImpl.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAShuttleBean;

public class OAShuttleHelper extends OAWebBeanHelper 
{

  public static final String RCS_ID=
    "$Header: OAShuttleHelper.java 120.1 2005/06/03 07:45:39 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
    
  /**
   * Create a shuttle bean instance
   */
  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                    OAWebBeanMetaData metaData,
                                    String nodeName)
  {
    OAShuttleBean shuttleBean = new OAShuttleBean();

    // Without metadata, nodeName is used only to derive the bean's UI node name.
    if(metaData != null)
    {
      setMetaDataProperties(pageContext, shuttleBean, metaData, nodeName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, shuttleBean, 
        nodeName);
    }

    return shuttleBean;
  }  

  /**
   * Adds the shuttle MAC form value before the default processing.
   */
  protected void processRequestAfterController(OAPageContext pageContext,
                                               OAWebBean webBean)
  {
    // add the MAC form value for the shuttle
    OAPageContextImpl pageCtx = (OAPageContextImpl)pageContext;
    // The cast requires an OAPageContextImpl. The form value is added before the inherited
    // processing runs, and the same context object is then passed on to the parent.
    addFormValueForShuttleMAC (pageCtx);
    
    super.processRequestAfterController(pageCtx, webBean);
  }
}
