/*
 * Builds the OAFrameBorderLayoutBean for a frame border layout node, using the container helper's
 * metadata handling.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFrameBorderLayoutBean;

public class OAFrameBorderLayoutHelper extends OAWebBeanContainerHelper
{
    public static final String RCS_ID =
            "$Header: OAFrameBorderLayoutHelper.java 120.1 2005/06/03 03:14:11 atgops1 noship $";

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    protected OAWebBean createWebBean(OAPageContext pageContext, 
                                      OAWebBeanMetaData beanMetaData,
                                      String nodeName)
    {
      OAWebBean bean = new OAFrameBorderLayoutBean();
      // With metadata, setMetaDataProperties applies the personalized properties and receives the
      // node name as its container name. Without metadata, only a UI node name is created and set.
      // The bean is returned either way.
      if ( beanMetaData != null) // from personalization
      {
        setMetaDataProperties(pageContext, bean, beanMetaData, nodeName);
      }
      else // default
      {
        OAWebBeanHelper.createAndSetUINodeName(pageContext,bean, nodeName);
      }
      return bean;
    }
}
