package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.AttributeKey;

/**
 * OAMessageCheckBoxHelper
 * Helper for OAMessageCheckBoxBean
 *------- Extends ---------------------------------*
 * OAWebBeanCheckBoxHelper
 *--------------------------------------------------
 **/
public class OAMessageCheckBoxHelper
  extends OAWebBeanCheckBoxHelper
{
  public static final String RCS_ID = "$Header: OAMessageCheckBoxHelper.java 120.1.12020000.11 2020/04/23 11:36:23 buildacct ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // methods
  //--------
  protected OAWebBean createWebBean(
    OAPageContext pageContext,
    OAWebBeanMetaData webBeanMetaData,
    String namespace)
  {
    // Just like for the Text and TextAcessor beans,
    // this is not the Factory method for this hierarchy.
    // Each bean subclass overrides createWebBean() to
    // return the correct bean - for this one it's a
    // OAMessageCheckBoxBean

    OAMessageCheckBoxBean webBean = new OAMessageCheckBoxBean();

    if (webBeanMetaData != null)
    {
      setMetaDataProperties(pageContext, webBean, webBeanMetaData, namespace);
    }
    else
    {
      createAndSetUINodeName(pageContext, webBean, namespace);
    }

    // For JRAD metadata, warnAboutChanges defaults to TRUE when unset. An explicit value,
    // including false, is copied as it is.
    if ((webBeanMetaData != null) && webBeanMetaData.isJRADMetaData(pageContext))
    {
      // Pick the more restricted value, unless the warnAboutChanges is explicitly set.

      Object warnAboutChangesObj = webBeanMetaData.getAttribute(pageContext, WARN_ABOUT_CHANGES);

      if (warnAboutChangesObj == null)
      {
        webBean.setAttributeValue(WARN_ABOUT_CHANGES, Boolean.TRUE);
      }
      else
      {
        webBean.setAttributeValue(WARN_ABOUT_CHANGES,
                               webBeanMetaData.getAttribute(pageContext, WARN_ABOUT_CHANGES));
      }

    }

    // For JRAD Bean, ID has to ALWAYS be the same as uiNodeName
    // so we explicilty override the ID given in the methods above

    webBean.setID(webBean.getUINodeName());

    return webBean;
  }

  /**
   * The superclass properties are set first, then the message properties, so this method's
   * settings are applied last.
   */
  protected void setMetaDataProperties(
    OAPageContext pageContext,
    OAWebBean bean,
    OAWebBeanMetaData webBeanMetaData,
    String namespace)
  {
    // First let's call the super method
    super.setMetaDataProperties(pageContext, bean, webBeanMetaData, namespace);

    // Now it's this class method turn, .. so let's get our bean
    OAMessageCheckBoxBean mBean = (OAMessageCheckBoxBean) bean;

    // And delegate to the message Helper to set the appropriate MetaData Properties
    OAWebBeanMessageHelper.setMetaDataProperties(pageContext, mBean, webBeanMetaData);

    // For the OAMessage*Beans there is a MetaData property — invokeFunctionName
    mBean.setInvokeFunctionName(webBeanMetaData.getInvokeFunctionName(pageContext));

    // Append the true and false value for the label
    String tValue = (String)webBeanMetaData.getAttribute(pageContext,
                                                         AttributeKey.getAttributeKey("trueValueLabel"));
    String fValue = (String)webBeanMetaData.getAttribute(pageContext,
                                                         AttributeKey.getAttributeKey("falseValueLabel"));

    // Labels are stored only when present, so a missing label leaves any earlier value on the
    // bean.
    if (tValue != null)
    {
      mBean.setAttributeValue(CHECKBOX_TRUE_VALUE_LABEL_JRAD, tValue);
    }
    if (fValue != null)
    {
      mBean.setAttributeValue(CHECKBOX_FALSE_VALUE_LABEL_JRAD, fValue);
    }
  }

  public String getText(OAPageContext pageContext, OAWebBean webBean)
  {
    return super.getText(pageContext, webBean);
  }

  public void setText(OAPageContext pageContext,
                      OAWebBean webBean,
                      String Text)
  {
    super.setText(pageContext, webBean, Text);
  }

  /**
   * The bean must be an OAMessageCheckBoxBean, or the cast throws ClassCastException.
   */
  public String getTrueValue(OAWebBean webBean)
  {
    OAMessageCheckBoxBean mBean = (OAMessageCheckBoxBean) webBean;
    return (String)mBean.getAttributeValue(WEBBEAN_TRUE_VALUE);
  }

  public String getFalseValue(OAWebBean webBean)
  {
    OAMessageCheckBoxBean mBean = (OAMessageCheckBoxBean) webBean;
    return (String)mBean.getAttributeValue(WEBBEAN_FALSE_VALUE);
  }

  /**
   * <b><i>Abstract API:</i></b><br>
   * <p>
   * Sets the longTips for message
   * For detailed use cases see OAWebBeanMessageHelper.setLongTip
   * <p>
   * @param pageContext
   * @param webBean
   * @param longTip — String
   * @param longTipType — the kind of longTip being set
   * @see oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper#setLongTip
   */
  public void setLongTip(OAPageContext pageContext,
                         OAWebBean webBean,
                         String longTip,
                         int longTipType)
  {
    OAMessageCheckBoxBean mBean = (OAMessageCheckBoxBean) webBean;

    // delegate the setLongTip to the Message Helper
    OAWebBeanMessageHelper.setLongTip(pageContext, mBean, longTip, longTipType);

  }

  /**
   * query processRequest AfterController event
   **/
  protected void processRequestAfterController(
    OAPageContext pageContext,
    OAWebBean    webBean)
  {
    // Superclass processing runs before the display mode is adjusted.
    super.processRequestAfterController(pageContext,webBean);

    OAMessageCheckBoxBean mBean = (OAMessageCheckBoxBean) webBean;
    String displayMode = mBean.getDisplayMode();
    OATableBean tableBean =
        (OATableBean) OAWebBeanUtils.findParentByType(webBean,
                                          "TABLE",
                                          OATableBean.class);

    // Inside of a Table the checkbox is always rendered
    // in the default display mode.
    if (tableBean != null)
    {
      // Inside a table, button mode is overridden and none of the button-set script or labels are
      // prepared.
      mBean.setDisplayMode("default");
      return;
    }
    else
    {
      // JS for Checkbox
      if ("button".equalsIgnoreCase(displayMode))
      {
        //Add the JavaScriptLib to the JS Lib collection on the request.
        if(pageContext.getJavaScriptLibrary
             ("_OA_CHECKBOX_TOGGLE_BUTTON_SET_JS") == null)
        {
          // Registered only when no library is found under this key, so several button checkboxes
          // on a page add one entry.
          pageContext.putJavaScriptLibrary
              ("_OA_CHECKBOX_TOGGLE_BUTTON_SET_JS",
               "oafjet/viewmodels/webbeans/checkbox.js");
        }

         // These are the JRAD labels copied in setMetaDataProperties.
         String tValue = (String)webBean.getAttributeValue(pageContext.getRenderingContext(), CHECKBOX_TRUE_VALUE_LABEL_JRAD);
         String fValue = (String)webBean.getAttributeValue(pageContext.getRenderingContext(), CHECKBOX_FALSE_VALUE_LABEL_JRAD);

         // A null or empty label falls back to the FND message dictionary label. The same rule
         // applies to the false label below.
         if ((tValue == null) || "".equals(tValue)) {
              tValue = pageContext.getMessage(
                      "FND",
                      "FND_CHECKBOX_BTN_TRUE_LABEL",
                      null);
         }

         if ((fValue == null) || "".equals(fValue)) {
              fValue = pageContext.getMessage(
                      "FND",
                      "FND_CHECKBOX_BTN_FALSE_LABEL",
                      null);
         }

         //set the true and false value
         webBean.setAttributeValue(CHECKBOX_BUTTONSET_TRUE_VALUE_LABEL,
             tValue);
         webBean.setAttributeValue(CHECKBOX_BUTTONSET_FALSE_VALUE_LABEL,
            fValue);

        String id = (String)webBean.getAttributeValue(
                            pageContext.getRenderingContext(),
                            ID_ATTR);
      }
    }
  }

}
