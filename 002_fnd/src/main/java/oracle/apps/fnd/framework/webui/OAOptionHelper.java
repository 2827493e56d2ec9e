/*
 * Builds OAOptionBean instances on top of OAWebBeanHelper. createWebBean makes an empty bean and
 * then either configures it from metadata or, with no metadata, gives it a UI node name;
 * everything else is inherited.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAOptionBean;

/*******************************************************************************
 * This handles the rendering of the oa:option tag
 *******************************************************************************
 */
public class OAOptionHelper extends OAWebBeanHelper
{
    public static final String RCS_ID = "$Header: OAOptionHelper.java 120.1 2005/06/03 06:24:14 svcacct1 noship $";
    /**
     * Calling VersionInfo.recordClassVersion in this initializer ties registration of RCS_ID to
     * class initialization.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /***************************************************************************
    * Create an OAOptionBean.
    ***************************************************************************
    */
    protected OAWebBean createWebBean(OAPageContext pageContext, 
                                      OAWebBeanMetaData metaData, 
                                      String           uiNodeName)
    {
      // When metadata is present, uiNodeName is passed to setMetaDataProperties as the name, and
      // createAndSetUINodeName is not called.
      OAWebBean bean = new OAOptionBean();
      //
      // First, initialize from metadata or UINodeName, if we have them...
      //
      if (metaData != null)
        setMetaDataProperties(pageContext, bean, metaData, uiNodeName);
      else 
        OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, uiNodeName);
  
      return bean;
    }

}
