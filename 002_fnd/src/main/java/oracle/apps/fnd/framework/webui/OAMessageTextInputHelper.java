package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;

/*******************************************************************************
 *   This is the implementation of the MessageTextInput tag
 *   @see oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean
 ******************************************************************************/
public class OAMessageTextInputHelper extends OAWebBeanTextInputHelper
{

  public OAMessageTextInputHelper()
  {
  }

  /**
   * Create a OAWebBean for the given metadata object.
   */
  protected OAWebBean createWebBean(
    OAPageContext pageContext, 
    OAWebBeanMetaData metaData,
    String          uiNodeName)
  {
    OAMessageTextInputBean webBean = new OAMessageTextInputBean();

    if (metaData != null)
    {
      setMetaDataProperties(pageContext, webBean, metaData, uiNodeName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, uiNodeName);
    }
   
    // For JRAD metadata, warn-about-changes defaults to TRUE when unset. Otherwise the metadata
    // value is copied.
    if (metaData != null && metaData.isJRADMetaData(pageContext))
    {
      if (metaData.getAttribute(pageContext, WARN_ABOUT_CHANGES) == null)
      {
        webBean.setAttributeValue(WARN_ABOUT_CHANGES, Boolean.TRUE);
      }
      else
      {
        webBean.setAttributeValue(WARN_ABOUT_CHANGES, 
                                  metaData.getAttribute(pageContext, WARN_ABOUT_CHANGES));
      }
    }
    
    // The ID copies the UI node name, so it follows the node-name assignment above.
    webBean.setID(webBean.getUINodeName());
    return webBean;
  }


  /**
   * Set properties from the metadata to the bean.
   * Individual OAWebBeans should override this method.
   */
  protected void setMetaDataProperties(
    OAPageContext pageContext, 
    OAWebBean bean, 
    OAWebBeanMetaData metaData,
    String          uiNodeName)
  {

    super.setMetaDataProperties(pageContext, bean, metaData, uiNodeName);

    OAMessageTextInputBean messageTextInputBean = (OAMessageTextInputBean) bean;
    OAWebBeanMessageHelper.setMetaDataProperties(pageContext, messageTextInputBean, metaData);

    // The field is marked secret whenever the metadata attribute is encrypted.
    messageTextInputBean.setSecret(metaData.isEncrypt(pageContext));
    messageTextInputBean.setInvokeFunctionName(metaData.getInvokeFunctionName(pageContext));

    // Metadata defined property: ShowRequired
    Object defaultObj = metaData.getAttribute(pageContext, SHOW_REQUIRED_ATTR);
    // ShowRequired may be an expression. It is resolved to a Boolean and set on the bean even when
    // the result is null.
    Object value = OAExpressionUtils.handleExpression(pageContext, bean, defaultObj, SHOW_REQUIRED_ATTR, Boolean.class);
    bean.setAttributeValue(SHOW_REQUIRED_ATTR, value);

    // In the printable facet the input takes a wrapping pre-text class in place of its normal
    // look.
    if (LafUtils.isPrintableFacet(pageContext)){
       messageTextInputBean.setCSSClass("OraWrapPreText");
    }
  }

  public void initialize(OAWebBean bean, String uiNodeName)
  {
    super.initialize(bean, uiNodeName);
  }

   /**
   * This method returns the text set in a message text input bean
   */
  public String getText(OAPageContext context, OAWebBean webBean)
   {
     return super.getText(context, webBean);
   } 
   
   /**
   * This method should be called to set the text for a webBean  
   */
   public void setText(OAPageContext context, OAWebBean webBean, String text)
   {
     super.setText(context, webBean, text);
   } 

   
   public String getDefaultValue(OAWebBean webBean)
   {
       // Never returns null: an unset default value comes back as the empty string. A non-String
       // value throws ClassCastException.
       String defaultValue = (String)((OAMessageTextInputBean)webBean).
           getAttributeValue(DEFAULT_VALUE);
       
       if (defaultValue == null)
       {
           return "";
       }
       
       return defaultValue;
   }

  
  /**
   * This method sets the longer tip and the real tip with the substring of this longer tip.
   */
  public void setLongTip(OAPageContext context, OAWebBean webBean, String text, int numChars)
  {
     OAWebBeanMessageHelper.setLongTip(context,(OAMessageTextInputBean)webBean, text, numChars);      
  } // end of setLongTip

  
  public static final String RCS_ID =
  "$Header: OAMessageTextInputHelper.java 120.3 2011/03/14 07:10:51 builduser ship $";
  public static final boolean RCS_ID_RECORDED;

  static
  {
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  }
}
