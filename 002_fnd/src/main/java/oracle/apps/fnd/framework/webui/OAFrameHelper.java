/*
 * Builds the OAFrameBean for a frame node, relying on the container helper for everything beyond
 * construction.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFrameBean;


public class OAFrameHelper extends OAWebBeanContainerHelper
{
    public static final String RCS_ID =
            "$Header: OAFrameHelper.java 120.1 2005/06/03 03:16:20 atgops1 noship $";

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    protected OAWebBean createWebBean(OAPageContext pageContext, 
                                      OAWebBeanMetaData beanMetaData,
                                      String nodeName)
    {
      OAWebBean bean = new OAFrameBean();
      // A non-null beanMetaData sends its properties through the inherited setMetaDataProperties.
      // A null one gives a bare bean that only receives a generated UI node name.
      if ( beanMetaData != null) // from personalization
      {
        setMetaDataProperties(pageContext, bean, beanMetaData, nodeName);
      }
      else // default
      {
        OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, nodeName);
      }
      return bean;
    }

}
