package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;

/**
 * Helper for message radio group beans.
 */
public class OAMessageRadioGroupHelper extends OAWebBeanRadioGroupHelper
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
    OAMessageRadioGroupBean bean = new OAMessageRadioGroupBean();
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


    // The ID is set before the bean is registered as a request finalize listener. That
    // registration requires pageContext to be an OAPageContextImpl.
    bean.setID(bean.getUINodeName());

    ((OAPageContextImpl)pageContext).addRequestFinalizeEventListener(bean);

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

    OAMessageRadioGroupBean radioItemBean
      = (OAMessageRadioGroupBean) bean;
    OAWebBeanMessageHelper.setMetaDataProperties (pageContext, radioItemBean,
                                                  desc);
    // The invoke function name is read from metadata after the message properties are set.
    radioItemBean.setInvokeFunctionName( desc.getInvokeFunctionName(pageContext) );

  }
  

   public void initialize (OAWebBean bean, String nodeName)
   {
    super.initialize(bean, nodeName);
    return;
   }

  public String getText(OAPageContext  pageContext,
                        OAWebBean    bean)
  {
    // The superclass result is cast to String, so a non-String value throws ClassCastException.
    String tmp = (String) super.getText(pageContext, bean);

    return tmp;
  }

  public void setText(OAPageContext  pageContext,
                          OAWebBean    bean,
                          String text)
  {
    super.setText(pageContext, bean, text);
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
    
    // bean must be an OAMessageRadioGroupBean; the cast throws otherwise.
    OAWebBeanMessageHelper.setLongTip(pageContext, (OAMessageRadioGroupBean) bean,    
                                      longTip, messageType);
  }

    /**
    * RCS ID String for the class
    */
    public static final String RCS_ID = "$Header: OAMessageRadioGroupHelper.java 120.1 2005/06/03 06:08:30 builduser noship $";
    /**
     * Registers the header string with VersionInfo when the class is initialized.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

}
