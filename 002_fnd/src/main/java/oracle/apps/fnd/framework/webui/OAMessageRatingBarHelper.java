package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRatingBarBean;

/**
 * Helper for rating bar beans, built on the pick list helper.
 */
public class OAMessageRatingBarHelper extends OAWebBeanPickListHelper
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
    // Without metadata the bean only gets a UI node name, and no ID is set.
    OAMessageRatingBarBean bean = new OAMessageRatingBarBean();
    if (desc != null)
      setMetaDataProperties(pageContext, bean, desc, nodeName);
    // Without metadata the bean only gets a name
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean,
                                             nodeName);
    }

    return bean;
  }

  /**
     * Sets the Attributes from the XML to the bean
     *
     * @param desc MetaData from the XML file
     * @param pageContext OAPageContext into which this bean is to be rendered
     * @param nodeName name of XML node
     * @param bean OAWebBean for which to set attribytes
   */
  protected void setMetaDataProperties(
    OAPageContext  pageContext,
    OAWebBean bean,
    OAWebBeanMetaData   desc,
    String nodeName
    )
  {
    super.setMetaDataProperties(pageContext, bean, desc, nodeName);
    // The bean must implement OAWebBeanMessage; the cast throws otherwise.
    OAWebBeanMessageHelper.setMetaDataProperties(pageContext, (OAWebBeanMessage)bean,
                                                 desc);

    // The value is always copied, so when metadata has no value, the attribute is set to null.
    bean.setAttributeValue(ALLOW_BLANK_VALUE_ATTR, 
                           desc.getAttribute(pageContext, ALLOW_BLANK_VALUE_ATTR));

  }


  /**
     * Initializes the bean and binds its selected text and value.
     *
     * @param bean OAWebBean to be initialized
     * @param nodeName UINode Name of this bean
   */
  public void initialize (OAWebBean bean, String nodeName)
  {
    super.initialize(bean, nodeName);

    // Both attributes are replaced with bound values built over this bean as a pick list. This
    // runs after super.initialize, and the bean must implement OAWebBeanPickList.
    bean.setAttributeValue(SELECTED_TEXT_ATTR,
                           new OADataBoundValuePickListSelectionText((OAWebBeanPickList) bean));

    bean.setAttributeValue(SELECTED_VALUE_ATTR,
                           new OADataBoundValuePickListSelectionValue((OAWebBeanPickList) bean));

  }


    /**
    * RCS ID String for the class
    */
    public static final String RCS_ID = "$Header: OAMessageRatingBarHelper.java 120.0.12020000.2 2013/08/08 08:47:49 patchuser noship $";
    /**
     * Registers the header string with VersionInfo when the class is initialized.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

}
