package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkUtils;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OALabelBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.collection.AttributeMap;

/**
 *  Helper for the OALabelBean.
 *  The prompt and text attributes of the bean are kept in sync.
 */ 
public class OALabelHelper extends OAWebBeanStyledTextHelper
{
  public static final String RCS_ID = "$Header: OALabelHelper.java 120.2.12020000.2 2015/05/04 16:42:12 asmith ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  
  /**
   * @param context the current context handle
   * @param md If a metadata object is present, properties should be set based
   * on that metadata object
   * @param localID the logical ID to set; can be null if the web bean is
   * not being created declaratively
   */
  protected OAWebBean createWebBean(
    OAPageContext context,
    OAWebBeanMetaData md,
    String           localID)
  {
    // With metadata, all properties come from it. Without metadata, only the UI node name is set
    // from localID.
    OALabelBean bean = new OALabelBean();
    // Call setMetaDataProperties to initialize the bean's properties
    if (md != null)
    {
      setMetaDataProperties(context, bean, md, localID);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(context, bean, localID);
    }
    return bean;
  }
 /**
  * Sets the properties of the label bean from the values contained in a
  * metadata object.
  * @param context The current request context
  * @param bean The label bean to initialize
  * @param md The metadata object containing property values to set
  * @param localID The logical ID of the web bean
  */  
  protected void setMetaDataProperties(
    OAPageContext      context,
    OALabelBean        bean,
    OAWebBeanMetaData md,
    String             localID)
  {
    super.setMetaDataProperties(context, bean, md, localID);     
    
    // Tip message text takes precedence and is set as is. The label is used only when the tip text
    // is null or empty, and it goes through expression handling.
    String textValue = md.getTipMessageText(context);
    if (textValue != null && textValue.length()>0)
        bean.setText(textValue);
    else {
        if ((textValue = md.getLabel(context)) != null &&
             textValue.length() > 0 )
        {
          // The label may contain expressions, handled the same way as for the prompt
          bean.setAttributeValue(TEXT_ATTR, OAExpressionUtils.handleExpression(context, bean, textValue, TEXT_ATTR, String.class));
        }
    }
    
    String value = md.getUrl(context);
    if (value != null && value.length() > 0)
    {
      bean.setDestination(value);
    }
   
    // The label-specific CSS class wins over the general one. If neither is set, the style class
    // is left untouched.
    value = md.getCSSLabelClassName(context);
    if (value != null && value.length() > 0)
    {
      bean.setStyleClass(value);
    }
    else if ((value = md.getCSSClassName(context)) != null &&
             value.length() > 0)
     {
       bean.setStyleClass(value);
     }
     
    //set the invokeFunction name
    bean.setInvokeFunctionName(md.getInvokeFunctionName(context));
    
    // Issue warning when Label uses ViewUsage/ViewAttribute --
    if (context.isDeveloperMode())
    {
      // Label doesn't support data binding through view objects
      String viewUsageID = bean.getViewUsageName();
      String viewAttrName = bean.getViewAttributeName();

      if (((viewUsageID != null) && (viewUsageID.length() > 0)) ||
          ((viewAttrName != null) && (viewAttrName.length() > 0)))
      {
        ((OAPageContextImpl)context).raiseDeveloperException(
          new OAException("FND", "FND_STATIC_TEXT_CANNOT_USE_VO",
           new MessageToken[]
             {
               new MessageToken("ITEM_NAME", bean.getUINodeName()), 
               new MessageToken("VIEW_USAGE", viewUsageID), 
               new MessageToken("VIEW_ATTRIBUTE", viewAttrName)
             })); 
      }      
    }
    
    
    Object inlineStyle = md.getAttribute(context,INLINE_STYLE_ATTR);
    // A non-String inline style attribute would throw ClassCastException here.
    String styleString =(String) inlineStyle;
    
    if(styleString != null && styleString.length()>0)
    {
    
      Object delayedValue = null;
      // Handle the expressions and evaluate them at run time.
      delayedValue = OAExpressionUtils.handleExpression(context, bean, styleString, INLINE_STYLE_ATTR, CSSStyle.class);
      // Query the delayed value attribute based on the attribute key type and 
      // set the inline style to the evaluated expression value
      if(delayedValue instanceof String)
      {
        CSSStyle styleAttr = OAFwkUtils.getInlineCSSStyle(styleString);
        bean.setAttributeValue(INLINE_STYLE_ATTR, styleAttr);
      }
      else
      {
        bean.setAttributeValue(INLINE_STYLE_ATTR, delayedValue);
      }
    }
  }
 
/**
  * Basic keys are kept in sync.
  */
  public void setAttributeValue(
    OAWebBean   webBean,
    AttributeMap properties,
    AttributeKey    key,
    Object      value)
  {
    // The requested key is written first, then its mirror. Both writes go through super, so they
    // do not recurse back into this method, and prompt and text always end up equal.
    super.setAttributeValue(webBean, properties, key, value);

    // If attempting to set prompt, keep text in sync.
    if (key.equals(PROMPT_ATTR))
    {
      super.setAttributeValue(webBean, properties, TEXT_ATTR, value);
    }
    // Conversely, if attempting to change text, change prompt.
    else if (key.equals(TEXT_ATTR))
    {
      super.setAttributeValue(webBean, properties, PROMPT_ATTR, value);
    }
  }

  /**
   * Implementation of styled text getText
   */
  public String getText(OAPageContext pageContext, OAWebBean bean)
  {
    String value = super.getText(pageContext, bean);
    
    // Didn't get a good value? 
    if ((value == null) || (value.length() == 0))
    {
      value = (String) bean.getAttributeValue(TEXT_ATTR);
    }
    
    return value;
  }
  
  /**
   * Implementation of styled text setText
   */
  public void setText(OAPageContext pageContext, OAWebBean bean,
                      String text)
  {
    bean.setAttributeValue(TEXT_ATTR, text);
  }
}
