/*
 * Creates the global header bean and flags, on each request, whether it renders in simplified UI
 * mode. createWebBean builds an OAGlobalHeaderBean from metadata or just a node name.
 * processRequest runs the parent's request handling first, then sets SIMPLIFIEDUI from the
 * springboard menu setting and two homepage request parameters.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalHeaderBean;

/**
 *
 * This helper class is specific to the OAGlobalHeaderBean.
 */
public class OAGlobalHeaderHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID = 
    "$Header: OAGlobalHeaderHelper.java 120.1.12020000.7 2018/03/06 12:33:58 lmodugul ship $";

  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OAGlobalHeaderHelper()
  {
    super();
  }
  
  protected OAWebBean createWebBean(OAPageContext pageContext, 
                                      OAWebBeanMetaData  metaData, 
                                      String nodeName)
  {
    OAGlobalHeaderBean gh = new OAGlobalHeaderBean();
     
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, gh, metaData, nodeName);
    }
    else
    {    
      // Set the Node Name on the bean.
      createAndSetUINodeName(pageContext, gh, nodeName);
    }
    
    return gh;
  }
  
  public void processRequest(OAPageContext pageContext, OAWebBean globalHeaderBean)
  {    
      super.processRequest(pageContext, globalHeaderBean);

       OAApplicationMenuUtils appUtils = new OAApplicationMenuUtils(pageContext);
    // Any one source is enough: the springboard flag from OAApplicationMenuUtils, or
    // IS_SIMPLE_HOMEPAGE or IS_MASONRY_HOMEPAGE equal to exactly "YES"; "yes" or a missing
    // parameter counts as no.
    if ((appUtils.sSpringboardMenuEnabled) 
        ||("YES".equals(pageContext.getParameter("IS_SIMPLE_HOMEPAGE")))
        || ("YES".equals(pageContext.getParameter("IS_MASONRY_HOMEPAGE"))))
            

    {
      globalHeaderBean.setAttributeValue(SIMPLIFIEDUI, Boolean.TRUE);
    }
    else 
    {
      // FALSE is set explicitly rather than left unset, so after processRequest the attribute
      // holds a value in both branches.
      globalHeaderBean.setAttributeValue(SIMPLIFIEDUI, Boolean.FALSE);
    }
  }
}
