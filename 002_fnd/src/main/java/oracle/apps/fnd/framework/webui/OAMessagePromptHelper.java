package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessagePromptBean;

/**
 * Helper that creates message prompt beans.
 */
public class OAMessagePromptHelper extends OAWebBeanHelper
{
  /**
   * Creates a webBean
   *
   * @param pageContext OAPageContext into which this bean is to be rendered
   * @param desc MetaData for this bean from the XML file
   * @param nodeName name of XML node
   * @return OAWebBean that gets created
   */
  protected OAWebBean createWebBean(
    OAPageContext  pageContext,
    OAWebBeanMetaData   desc,
    String nodeName
    )
  {
    OAMessagePromptBean bean = new OAMessagePromptBean();
    
    // Without metadata the bean only gets a UI node name. This method never sets an ID.
    if (desc != null)
      setMetaDataProperties(pageContext, bean, desc, nodeName);
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, nodeName);
    }

    return bean;
  }

    /**
    * RCS ID String for the class
    */
    public static final String RCS_ID = "$Header: OAMessagePromptHelper.java 120.1 2005/06/03 06:04:07 builduser noship $";
    /**
     * Registers the header string with VersionInfo when the class is initialized.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

}
