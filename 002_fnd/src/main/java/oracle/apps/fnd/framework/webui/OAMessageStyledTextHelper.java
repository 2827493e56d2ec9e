package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkUtils;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.cabo.style.CSSStyle;

/*******************************************************************************
 *   This is the implementation of the MessageStyledText tag
 *   @see oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean
 ******************************************************************************/
public class OAMessageStyledTextHelper extends OAWebBeanStyledTextHelper
{

  public OAMessageStyledTextHelper()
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
    // With metadata the bean takes its style, message, popup and inline-style settings from it.
    // Without metadata only the UI node name is set.
    OAMessageStyledTextBean webBean = new OAMessageStyledTextBean();
  
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, webBean, metaData, uiNodeName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, uiNodeName);
    }

    // Only JRAD metadata supplies the warn-about-changes flag. It is copied as is, even when null,
    // unlike the input helpers, which default it to TRUE.
    if (metaData != null && metaData.isJRADMetaData(pageContext))
    {
      webBean.setAttributeValue(WARN_ABOUT_CHANGES, 
                            metaData.getAttribute(pageContext, WARN_ABOUT_CHANGES));
    }

    // The ID copies the UI node name, so it must be set after either branch above has assigned
    // that name.
    webBean.setID(webBean.getUINodeName());
    
    // The new-window target applies only in a portal, portal-redirect or portlet show/edit
    // context, and only when the profile is Y in any case. The casts are reached only when the
    // first two checks are false.
    if ((pageContext.isPortal() || 
         pageContext.getParameter(Const.PORTAL_REDIRECT) != null || 
         ((OAPageContextImpl) pageContext).isPortletRenderModeShow() || 
         ((OAPageContextImpl) pageContext).isPortletRenderModeEdit()
        ) && "Y".equalsIgnoreCase(pageContext.getProfile(
                  "FND_PORTLET_LINK_NEWWINDOW_ENABLED")))
    {
      webBean.setTargetFrame("ebsContentWindow");
    }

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
    //
    // If the style class attribute is not defined and the datatype is number, 
    // getCSSClassName will return the class associated with the webbean in 
    // metadata, otherwise getCSSClassName will return whatever was in the 
    // style class attribute in the metadata 
    //
    String cellClassName = metaData.getCSSClassName(pageContext);

    // A missing or empty style class falls back to the no-wrap number class for NUMBER and
    // BIGDECIMAL data only. Other data types keep the null or empty class.
    if ((cellClassName == null || "".equals(cellClassName)) && (
     "NUMBER".equals(metaData.getDataType(pageContext)) || 
     "BIGDECIMAL".equals(metaData.getDataType(pageContext))))
    {
      cellClassName = "OraOANoWrapNumber";
    }
    
    bean.setStyleClass(cellClassName);
    
    OAMessageStyledTextBean messageStyledTextBean = (OAMessageStyledTextBean) bean;
    OAWebBeanMessageHelper.setMetaDataProperties(pageContext, messageStyledTextBean, metaData);

    Boolean bool = (Boolean)metaData.getAttribute(pageContext, POPUP_ENABLED);
      // Unlike the popup ID and render event below, the enabled flag is copied even when null.
      messageStyledTextBean.setAttributeValue(POPUP_ENABLED, bool);

    String popupID = (String)metaData.getAttribute(pageContext, POPUP_ID);

    if(popupID != null)
    	   messageStyledTextBean.setAttributeValue(POPUP_ID, popupID);

    String popupRenderEvent = (String)metaData.getAttribute(pageContext, POPUP_RENDER_EVENT);

    if(popupRenderEvent != null)
    	   messageStyledTextBean.setAttributeValue(POPUP_RENDER_EVENT, popupRenderEvent);

    String inlineStyle = (String)metaData.getAttribute(pageContext, INLINE_STYLE_ATTR);

    if (inlineStyle != null && inlineStyle.length() > 0)
    {
      // The inline style may be an expression. A String result is parsed into a CSSStyle from the
      // raw attribute text. A CSSStyle or null result is stored as returned.
      Object expValue = OAExpressionUtils.handleExpression(pageContext, bean, inlineStyle, INLINE_STYLE_ATTR, CSSStyle.class);

      if (expValue instanceof String)
      {
        // we got a String of CSS Properties, convert it to CSSStyle
        CSSStyle cssStyle = OAFwkUtils.getInlineCSSStyle(inlineStyle);
        bean.setAttributeValue(INLINE_STYLE_ATTR, cssStyle);
      }
      else
      {
        // we got an Object of type CSSStyle or null
        bean.setAttributeValue(INLINE_STYLE_ATTR, expValue);
      }
    }

    // if multi-tab is enabled
    Boolean isMultiTabEnabled = (Boolean) metaData.getAttribute(pageContext, MULTI_TAB_ENABLED);

    if (isMultiTabEnabled != null)
    {
      // An N profile value, in any case, switches multi-tab off. A missing profile leaves the
      // metadata flag in force. When the metadata flag is null the bean is left untouched.
      messageStyledTextBean.setMultiTabEnabled(isMultiTabEnabled.booleanValue() && !"N".equalsIgnoreCase
              (pageContext.getProfile("FND_MULTI_TAB_ENABLED")));
    }
  }

   /**
   * This method returns the text set in a message styled text bean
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



 /**
  * This method sets the longer tip and the real tip with the substring of this longer tip.
  */
  public void setLongTip(OAPageContext context, OAWebBean webBean, String text, int numChars)
  {
     OAWebBeanMessageHelper.setLongTip(context,(OAMessageStyledTextBean)webBean, text, numChars);      
  } // end of setLongTip


  /**
   * Touch-device adjustments are made first, and the superclass processing always runs last, even
   * for a bean hidden here.
   */
  protected void processRequestAfterController(OAPageContext pageContext,
                                       OAWebBean    webBean)
  {
     // Form links are not rendered on touch devices.
    OAMessageStyledTextBean messageStyledText = (OAMessageStyledTextBean) webBean;
    
    if(AgentUtils.isTouchDevice(pageContext) && OAFwkUtils.isFormLink((String)messageStyledText.getDestination())){
        messageStyledText.setRendered(Boolean.FALSE);
    }

    // On touch devices, hover popups are opened on click instead.
    if(messageStyledText.isPopupEnabled() && "onHover".equals(messageStyledText.getPopupRenderEvent()) && AgentUtils.isTouchDevice(pageContext))
    {      
      Object destination = messageStyledText.getDestination();
      Object primaryAction = messageStyledText.getAttributeValue(PRIMARY_CLIENT_ACTION_ATTR);
      // If there is a non-empty destination or a primary client action, the click is routed
      // through a script handler given the popup ID. With neither, the popup simply opens on
      // click.
      if((null != destination && !"".equals(destination.toString())) || null != primaryAction)
      {
        String popupID = messageStyledText.getPopupID();
        // The popup ID is placed inside a single-quoted JavaScript string. For example, ID pop1
        // gives return onclick_IOS(event,'pop1',this).
        webBean.setOnClick("return onclick_IOS(event,'" + popupID + "',this)");
      }
      else
        messageStyledText.setPopupRenderEvent("onClick");
    }

    super.processRequestAfterController(pageContext, webBean);
  }

  public static final String RCS_ID =
  "$Header: OAMessageStyledTextHelper.java 120.17.12020000.8 2020/03/09 20:27:15 devuser ship $";
  public static final boolean RCS_ID_RECORDED;

  static
  {
    // Registers this class's version string with the framework once, when the class loads.
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  }
 

}
