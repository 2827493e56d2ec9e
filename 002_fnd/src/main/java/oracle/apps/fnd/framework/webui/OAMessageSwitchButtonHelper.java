/*
 * Builds the message switch-button bean from metadata and, when it is shown as a toggle button,
 * adds the client script that turns it into a toggle view model. createWebBean makes the bean,
 * fills it through setMetaDataProperties (parent switch-button setup first, then the shared
 * message-bean setup), defaults warn-about-changes for JRAD metadata, and uses the UI node name as
 * the ID. processRequestAfterController runs the parent processing and then, for display mode
 * "button", registers checkbox.js for the page. It then queues an init call either inside an
 * enclosing query bean or in the body's onLoad script.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageSwitchButtonBean;

/*******************************************************************************
 *   This is the implementation of the MessageSwitchButton tag
 *   @see oracle.apps.fnd.framework.webui.beans.message.OAMessageSwitchButtonBean
 ******************************************************************************/
public class OAMessageSwitchButtonHelper extends OAWebBeanSwitchButtonHelper
{

  public OAMessageSwitchButtonHelper()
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
    OAMessageSwitchButtonBean webBean = new OAMessageSwitchButtonBean();
    
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, webBean, metaData, uiNodeName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, uiNodeName);
    }

    // Warn-about-changes is set only for JRAD metadata; when that metadata leaves it unset it
    // defaults to TRUE, otherwise the metadata value is copied as is.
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
     // The ID reuses the UI node name, which the branch above sets when metadata is null, so this
     // call has to come after that branch.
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

    // The parent switch-button properties are applied first, then the message-specific ones from
    // OAWebBeanMessageHelper, then the invoke function name.
    super.setMetaDataProperties(pageContext, bean, metaData, uiNodeName);
    
    OAMessageSwitchButtonBean messageSwitchButtonBean = (OAMessageSwitchButtonBean) bean;
    OAWebBeanMessageHelper.setMetaDataProperties(pageContext, messageSwitchButtonBean, metaData);
    messageSwitchButtonBean.setInvokeFunctionName(metaData.getInvokeFunctionName(pageContext));
  }

  
   /**
   * This method returns the text set in a message switch button bean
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
   * Returns the raw WEBBEAN_TRUE_VALUE attribute: null if it was never set, and a
   * ClassCastException if the stored value is not a String; getFalseValue below works the same
   * way.
   */
  public String getTrueValue(OAWebBean webBean)
  {
    return (String)((OAMessageSwitchButtonBean)webBean).
                      getAttributeValue(WEBBEAN_TRUE_VALUE);
  }

  
  public String getFalseValue(OAWebBean webBean)
  {
    return (String)((OAMessageSwitchButtonBean)webBean).
                      getAttributeValue(WEBBEAN_FALSE_VALUE);
  }

  public void setLongTip(OAPageContext context, OAWebBean webBean, String text, int numChars)
  {
      OAWebBeanMessageHelper.setLongTip(context,(OAMessageSwitchButtonBean)webBean, text, numChars);      
  }
  
  protected void processRequestAfterController(
                                     OAPageContext pageContext, 
                                     OAWebBean    webBean)
  {
    // Parent processing always runs first; the toggle wiring that follows applies only when the
    // display mode is exactly "button".
    super.processRequestAfterController(pageContext, webBean);
    if("button".equals(((OAMessageSwitchButtonBean)webBean).getDisplayMode()))
    {    
      // The library key is checked first, so a page with several toggle buttons registers
      // checkbox.js only once.
      if(pageContext.getJavaScriptLibrary("_OA_CHECKBOX_TOGGLE_BUTTON_SET_JS") == null)
        pageContext.putJavaScriptLibrary("_OA_CHECKBOX_TOGGLE_BUTTON_SET_JS", 
                                       "oafjet/viewmodels/webbeans/checkbox.js");

      // The script is bound to the bean's ID; for ID "sw1" the text is
      // createViewModelForToggleButtonCheckBox('sw1');.
      String ID = (String)webBean.getAttributeValue(pageContext.getRenderingContext(), ID_ATTR);
      OAScriptBean toiggleButtonScriptBean =  new OAScriptBean();
      toiggleButtonScriptBean.setText("createViewModelForToggleButtonCheckBox" + "('" + ID + "');");
    
      OAWebBean query = 
      (OAWebBean)OAWebBeanUtils.findParentByType(webBean, "QUERY_BEAN", OAQueryBean.class);
    
      // Inside a query region the script bean becomes a child of the query bean; otherwise the
      // call goes into the body's onLoad script.
      if(query != null)
       query.addIndexedChild(toiggleButtonScriptBean);
      else
      { 
        // The page root is cast to OABodyBean here. The call is appended to any existing onLoad
        // text, so two buttons sw1 and sw2 give ...('sw1');...('sw2'); in that order.
        String onLoadScript = ((OABodyBean)pageContext.getRootWebBean()).getOnLoad();     
        if(onLoadScript == null)
        {
          onLoadScript = "createViewModelForToggleButtonCheckBox" + "('" + ID + "');"; 
        }
        else
        {
          onLoadScript = onLoadScript + "createViewModelForToggleButtonCheckBox" + "('" + ID + "');";
        }
        ((OABodyBean)pageContext.getRootWebBean()).setOnLoad(onLoadScript);
    }

  }
   
  }

  public static final String RCS_ID =
  "$Header: OAMessageSwitchButtonHelper.java 120.0.12020000.2 2019/02/18 14:29:15 devuser noship $";
  public static final boolean RCS_ID_RECORDED;

  static
  {
    // The RCS_ID header is recorded with VersionInfo once, when the class loads.
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  }
}
