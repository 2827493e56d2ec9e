/*
 * Creates OAHideShowBean instances, applying metadata when it is given and otherwise only a UI
 * node name. initialize runs the base initialization first. It then sets DESTINATION_ATTR to an
 * OADataBoundValueURL built on the same bean, so the destination is bound to that bean rather than
 * set to a fixed URL string.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowBean;

/**
 * Helper Class for the Hide Show Bean.
 */
public class OAHideShowHelper extends OAWebBeanContainerHelper
{
  // --------------------------------------------------------------------
  // Constants
  // --------------------------------------------------------------------
  public static final String RCS_ID = 
       "$Header: OAHideShowHelper.java 120.1 2005/06/03 03:55:59 builder1 noship $";
  public static final boolean RCS_ID_RECORDED = 
                                  VersionInfo.recordClassVersion(RCS_ID,
                                  "oracle.apps.fnd.framework.webui");

  // ---------------------------------------------------------------------
  // Public Methods are overridden. See base class for documentation
  // ---------------------------------------------------------------------
  protected OAWebBean createWebBean(OAPageContext     pageContext,
                                OAWebBeanMetaData     metaData,
                                String              nameSpace)
  {
    OAHideShowBean webBean = new OAHideShowBean();
    if(metaData != null)
      setMetaDataProperties(pageContext, webBean, metaData, nameSpace);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, nameSpace);

    return webBean;
  }

  public void initialize(OAWebBean bean,
                       String nameSpace)
  {
    super.initialize(bean, nameSpace);
    OAHideShowBean showBean = (OAHideShowBean)bean;
    // Each initialized bean gets its own bound value, built from that bean, and it replaces any
    // destination set by the base initialization.
    OADataBoundValueURL destinationValue = new OADataBoundValueURL(showBean);
    showBean.setAttributeValue(DESTINATION_ATTR, destinationValue);
  }
}
