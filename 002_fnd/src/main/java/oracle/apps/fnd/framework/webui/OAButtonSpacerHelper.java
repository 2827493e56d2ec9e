/*
 * Produces the spacer placed between buttons. createWebBean builds an OAButtonSpacerBean and
 * either applies metadata or assigns a generated node name. initialize runs the inherited spacer
 * setup and then fixes the height at "5".
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAButtonSpacerBean;

/**
 * Strategy to rendering a spacing between buttons
 * OAButtonSpacerHelper is helper class for rendering the class
 */
public class OAButtonSpacerHelper extends OASpacerHelper
{
  public static final String RCS_ID = 
    "$Header: OAButtonSpacerHelper.java 120.1 2005/06/02 16:41:51 builder1 noship $"; 
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.webui");
                                   
  @Override
  protected OAWebBean createWebBean
              (
                OAPageContext pageContext, 
                OAWebBeanMetaData      metaData,
                String       namespace
              )
  {
    OAWebBean webBean = new OAButtonSpacerBean();

    if (metaData != null)
    {
      setMetaDataProperties(pageContext, webBean, metaData, namespace);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, namespace);
    }

    return webBean;
  }
  
  @Override
  public void initialize(OAWebBean webBean, String namespace)
  {
    // The inherited setup must run first; the height set on the next line then replaces any height
    // it may have assigned.
    super.initialize(webBean, namespace);
    webBean.setAttributeValue(HEIGHT_ATTR, "5");
  }
}
