/*
 * Creates and configures the rich text editor input bean on top of the text input helper.
 * createWebBean builds the bean, and when metadata is present setMetaDataProperties copies message
 * properties, the encrypt flag and the editor's size and toolbar attributes onto it. initialize
 * sets the toolbar defaults and rendering mode 1. On form submission, processFormRequest reads a
 * per-bean request parameter to switch the bean between rendering modes 1 and 2. The remaining
 * methods pass text, default value and tip handling to the shared helpers.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.message.OARichTextEditorBean;
import oracle.apps.fnd.framework.webui.beans.message.RichTextEditorBeanConstants;
import oracle.bali.share.util.IntegerUtils;

/**
 * Implements the editor and web bean constant interfaces so their attribute keys can be used
 * unqualified.
 */
public class OARichTextEditorHelper extends OAWebBeanTextInputHelper 
                   implements RichTextEditorBeanConstants, OAWebBeanConstants
{
  public  OARichTextEditorHelper()
  {
    super();
  }
 
  protected OAWebBean createWebBean(
    OAPageContext pageContext,
    OAWebBeanMetaData metaData,
    String uiNamespace)
  {
    OAWebBean webBean = new OARichTextEditorBean();
    
    if (metaData != null)
      setMetaDataProperties(pageContext, webBean, metaData, uiNamespace);
    else
    {
      // no metadata: create the node name for the webbean
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, uiNamespace);
    }

    // The ID is copied from the UI node name; processFormRequest builds its request parameter name
    // from this ID.
    webBean.setID(webBean.getUINodeName());
    return webBean;
  }

  protected void setMetaDataProperties(
    OAPageContext pageContext,
    OAWebBean webBean, 
    OAWebBeanMetaData metaData, 
    String uiNamespace)
  {
    super.setMetaDataProperties(pageContext, webBean, metaData, uiNamespace);

    OARichTextEditorBean richTextEditorWebBean = (OARichTextEditorBean) webBean;
    
    OAWebBeanMessageHelper.setMetaDataProperties(pageContext, 
                                                 richTextEditorWebBean, 
                                                 metaData);
    // The secret flag follows the metadata encrypt setting.
    richTextEditorWebBean.setSecret(metaData.isEncrypt(pageContext));
    /*Setting all the attributes provide in xml through mds*/
    webBean.setAttributeValue(RichTextEditorBeanConstants.RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR, 
               metaData.getAttribute(pageContext, RichTextEditorBeanConstants.RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR));
    // Each value is written even when null, so an attribute missing from metadata is stored as
    // null.
    webBean.setAttributeValue(RichTextEditorBeanConstants.RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR, 
                metaData.getAttribute(pageContext, RichTextEditorBeanConstants.RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR));
    // The plain text mode's height and length go to the generic ROWS and COLUMNS attributes rather
    // than to editor-specific keys.
    webBean.setAttributeValue(ROWS_ATTR, 
                metaData.getAttribute(pageContext, RichTextEditorBeanConstants.TEXT_MODE_DISPLAY_HEIGHT_ATTR));
    webBean.setAttributeValue(COLUMNS_ATTR, 
                metaData.getAttribute(pageContext, RichTextEditorBeanConstants.TEXT_MODE_DISPLAY_LENGTH_ATTR));
    webBean.setAttributeValue(RichTextEditorBeanConstants.FONT_BAR_ATTR, 
                metaData.getAttribute(pageContext, RichTextEditorBeanConstants.FONT_BAR_ATTR));
    webBean.setAttributeValue(EDIT_GRP_ATTR, 
                metaData.getAttribute(pageContext, EDIT_GRP_ATTR));
    webBean.setAttributeValue(STYLE_GRP_ATTR, 
                metaData.getAttribute(pageContext, STYLE_GRP_ATTR));
    webBean.setAttributeValue(ALIGNMENT_GRP_ATTR, 
                metaData.getAttribute(pageContext, ALIGNMENT_GRP_ATTR));
    webBean.setAttributeValue(BULLETS_GRP_ATTR, 
                metaData.getAttribute(pageContext, BULLETS_GRP_ATTR));
    webBean.setAttributeValue(INDENTATION_GRP_ATTR, 
                metaData.getAttribute(pageContext, INDENTATION_GRP_ATTR));
    webBean.setAttributeValue(INDENTATION_GRP_ATTR, 
                metaData.getAttribute(pageContext, INDENTATION_GRP_ATTR));
    webBean.setAttributeValue(HYPERLINK_BTN_ATTR, 
                metaData.getAttribute(pageContext, HYPERLINK_BTN_ATTR));
    webBean.setAttributeValue(RichTextEditorBeanConstants.IMAGE_UPLOAD_URI_ATTR, 
                metaData.getAttribute(pageContext, RichTextEditorBeanConstants.IMAGE_UPLOAD_URI_ATTR));
    webBean.setAttributeValue(CLICK_THRU_URL_URI_ATTR, 
                metaData.getAttribute(pageContext, CLICK_THRU_URL_URI_ATTR));

  }

  public void initialize(OAWebBean webBean, 
                          String uiNamespace)
  {
    super.initialize(webBean, uiNamespace);     
    
    // Turns on the hyperlink for switching modes.
    webBean.setAttributeValue(SWITCH_MODE_HYPERLINK, Boolean.TRUE);
    
    /*default toolbar settings*/
    webBean.setAttributeValue(RichTextEditorBeanConstants.FONT_BAR_ATTR, Boolean.FALSE);
    // The edit, style, alignment, bullet and indentation groups are on by default; the font bar
    // and hyperlink button are off.
    webBean.setAttributeValue(EDIT_GRP_ATTR, Boolean.TRUE);
    webBean.setAttributeValue(STYLE_GRP_ATTR, Boolean.TRUE);
    webBean.setAttributeValue(ALIGNMENT_GRP_ATTR, Boolean.TRUE);
    webBean.setAttributeValue(BULLETS_GRP_ATTR, Boolean.TRUE);
    webBean.setAttributeValue(INDENTATION_GRP_ATTR, Boolean.TRUE);
    webBean.setAttributeValue(HYPERLINK_BTN_ATTR, Boolean.FALSE);

    
    // Rendering mode 1 is the starting mode. processFormRequest switches to 2 when the submitted
    // event value is false and back to 1 when it is true.
    webBean.setAttributeValue(RichTextEditorBeanConstants.RENDERING_MODE_ATTR, IntegerUtils.getInteger(1));
  }  

  /**
   * Delegates unchanged to the text input helper, as setText does.
   */
  public String getText(OAPageContext pageContext, 
                        OAWebBean webBean)
  {
    return super.getText(pageContext, webBean);
  }

  public void setText(OAPageContext pageContext, 
                      OAWebBean webBean, 
                      String value)
  {
    super.setText(pageContext, webBean, value);
  }

  /**
   * Returns the DEFAULT_VALUE attribute, or an empty string in place of null, so callers never
   * receive null.
   */
  public String getDefaultValue(OAWebBean webBean)
  {
    String sDef = 
      (String)((OARichTextEditorBean)webBean).getAttributeValue( DEFAULT_VALUE );
    return (sDef != null) ? sDef : "";
  }
  
  /**
   * Sets the long tip message of the rich text editor bean.
   *
   * @param pageContext Current page context
   * @param webBean    the rich text editor bean to set the long tip to
   * @param message    the message to display with this web bean
   * @param messageType the type of the message
   */
  public void setLongTip(OAPageContext pageContext, 
                         OAWebBean webBean,
                         String message,
                         int messageType)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, 
        (OARichTextEditorBean)webBean, message, messageType);
  }

  /**
   * Removes the tip by setting the named child end to null. msgBean must also be an OAWebBean, or
   * the cast fails.
   */
  public static void removeLongTip(OAPageContext pageContext, 
                                   OAWebBeanMessage msgBean)                           
  {
    ((OAWebBean)msgBean).setNamedChild("end", null);
  }

  /**
   * Default Event handling code for RichTextEditorBean.
   */
  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean)
  {
    OARichTextEditorBean rteBean = (OARichTextEditorBean)webBean;
    // Mandatory call to existing super class in framework.
    super.processFormRequest(pageContext, (OARichTextEditorBean)rteBean);
    
    // The switch is driven by a request parameter named after the bean ID; for example, bean ID
    // Notes reads Notes_rteEvent.
    String id = rteBean.getID();    
    String bPostBackRTE = pageContext.getParameter(id +"_"+"rteEvent");

    // The value "false" selects mode 2 and "true" selects mode 1. A missing or any other value
    // leaves the mode unchanged.
    if ((bPostBackRTE != null) && ("false".equals(bPostBackRTE))) {
        rteBean.setRenderingMode(2);
    }
    else if ((bPostBackRTE != null) && ("true".equals(bPostBackRTE))) {
        rteBean.setRenderingMode(1);
    }
  }

  /**
   * Version header string, registered by the next field when the class is initialized.
   */
  public static final String RCS_ID = "$Header: OARichTextEditorHelper.java 120.1 2005/06/03 07:22:38 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
