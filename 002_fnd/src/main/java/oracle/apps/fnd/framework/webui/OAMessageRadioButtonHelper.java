package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;

/**
 * Helper for message radio button beans.
 */
public class OAMessageRadioButtonHelper extends OAWebBeanRadioButtonHelper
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
    // A new bean is built on every call; metadata, when present, fills in its properties before
    // the ID is set.
    OAMessageRadioButtonBean bean = new OAMessageRadioButtonBean();
    if (desc != null)
      setMetaDataProperties(pageContext, bean, desc, nodeName);
    // Without metadata the bean only gets a name
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean,
                                             nodeName);
    }

    // JRAD metadata warns about changes unless it says otherwise
    if (desc != null && desc.isJRADMetaData(pageContext) )
    {

      // An explicit metadata value, including FALSE, is copied as it is, and only a missing value
      // defaults to TRUE. Non-JRAD metadata or a null desc leaves the attribute untouched.
      if (desc.getAttribute(pageContext, WARN_ABOUT_CHANGES) == null)
        bean.setAttributeValue(WARN_ABOUT_CHANGES, Boolean.TRUE);
      else
        bean.setAttributeValue(WARN_ABOUT_CHANGES ,
                             desc.getAttribute(pageContext, WARN_ABOUT_CHANGES));
    }


    // The ID is the UI node name in both branches.
    bean.setID(bean.getUINodeName());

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

    OAMessageRadioButtonBean radioItemBean 
      = (OAMessageRadioButtonBean) bean;
    OAWebBeanMessageHelper.setMetaDataProperties(pageContext, radioItemBean,
                                                 desc);
    // The invoke function name is read from metadata after the message properties are set.
    radioItemBean.setInvokeFunctionName( desc.getInvokeFunctionName(pageContext) );

  }

  public String getText(OAPageContext  pageContext,
                          OAWebBean    bean)
  {
    String tmp = super.getText(pageContext, bean);

    return tmp;
  }

  public void setText(OAPageContext  pageContext,
                          OAWebBean    bean,
                          String text)
  {
    super.setText(pageContext, bean, text);
  }
  
  public String getTrueValue(OAWebBean bean)
  {    
    OAMessageRadioButtonBean tmpBean =
      (OAMessageRadioButtonBean) bean;
    
    Object trueValue = tmpBean.getAttributeValue(WEBBEAN_TRUE_VALUE);
    
    // With no true value set, "Y" is returned. A non-String value throws ClassCastException.
    return ((trueValue == null) ? "Y" : (String)trueValue);
  }

  public String getFalseValue(OAWebBean bean)
  {
    OAMessageRadioButtonBean tmpBean =
      (OAMessageRadioButtonBean) bean;
    
    Object falseValue = tmpBean.getAttributeValue(WEBBEAN_FALSE_VALUE);
    
    // With no false value set, "N" is returned. A non-String value throws ClassCastException.
    return ((falseValue == null) ? "N" : (String)falseValue);
  }

  /**
   * Sets LongTip to the Message Helper if the Bean is an instance of OAMessageBean
   *
   * @param pageContext OAPageContext into which this bean is to be rendered
   * @param bean OAWebBean being operated on
   * @param longTip The LongTip value
   * @param messageType Warning, Information, Error
   */
  public void setLongTip(
    OAPageContext  pageContext,
    OAWebBean bean,
    String longTip, int messageType)
  {
    // bean must be an OAMessageRadioButtonBean; the cast throws otherwise.
    OAWebBeanMessageHelper.setLongTip(pageContext, (OAMessageRadioButtonBean) bean,
                                      longTip, messageType);
  }


    /**
    * RCS ID String for the class
    */
    public static final String RCS_ID = "$Header: OAMessageRadioButtonHelper.java 120.1 2005/06/03 06:06:19 builduser noship $";
    /**
     * Registers the header string with VersionInfo when the class is initialized.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

}
