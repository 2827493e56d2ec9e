/*
 * Builds and configures a message-style spin box bean. createWebBean makes the bean, copies
 * metadata settings onto it when metadata exists (otherwise it only names the bean), and then
 * takes the bean ID from the UI node name. setMetaDataProperties runs the base text-input helper's
 * metadata copy first, then the shared message settings, then the numeric limits and step size,
 * widening Integer and Long to long and keeping Double as double. The text, default-value and
 * long-tip methods delegate to the parent helper or the shared message helper after casting to the
 * spin box bean type, so any other bean type fails with ClassCastException.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageSpinBoxBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;

public class OAMessageSpinBoxHelper extends OAWebBeanTextInputHelper
{
  public static final String RCS_ID = "$Header: OAMessageSpinBoxHelper.java 120.0.12020000.2 2014/03/03 09:41:53 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OAMessageSpinBoxHelper()
  {
    super();
  }

  protected OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData metaData, String nodeName)
  {
    OAMessageSpinBoxBean spinBox = new OAMessageSpinBoxBean();

    if (metaData != null)
      setMetaDataProperties(pageContext, spinBox, metaData, nodeName);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, spinBox, nodeName);

    // WARN_ABOUT_CHANGES is only set for JRAD metadata; non-JRAD metadata and the no-metadata path
    // leave it untouched.
    if (metaData != null && metaData.isJRADMetaData(pageContext))
    {
      if (metaData.getAttribute(pageContext, WARN_ABOUT_CHANGES) == null)
      {
        // to indicate a warning should be sent whenever
        // client-side changes are made to this component
        spinBox.setAttributeValue(WARN_ABOUT_CHANGES, Boolean.TRUE);
      }
      else
      {
        // An explicit metadata value, including FALSE, is copied as-is rather than forced to TRUE.
        spinBox.setAttributeValue(WARN_ABOUT_CHANGES,
                                 metaData.getAttribute(pageContext, 
                                                       WARN_ABOUT_CHANGES)
                                );

      }
    }

    // This needs the UI node name that setMetaDataProperties or createAndSetUINodeName has just
    // set, so it must stay after both branches.
    spinBox.setID(spinBox.getUINodeName());
    return spinBox;
  }

  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean spinBox,
                                       OAWebBeanMetaData metaData,
                                       String   nodeName)
  {
    // The base helper runs first, so later setAttributeValue calls here for the same key, such as
    // PROMPT_ATTR, replace whatever it stored.
    super.setMetaDataProperties(pageContext, spinBox, metaData, nodeName);

    OAMessageSpinBoxBean myBean = (OAMessageSpinBoxBean)spinBox;
    
    OAWebBeanMessageHelper.setMetaDataProperties(pageContext, myBean, metaData);
    myBean.setInvokeFunctionName(metaData.getInvokeFunctionName(pageContext));

    Object showRequired = metaData.getAttribute(pageContext, SHOW_REQUIRED_ATTR);
    // The value may be an expression; handleExpression resolves it as a Boolean before it is
    // stored.
    spinBox.setAttributeValue(SHOW_REQUIRED_ATTR, OAExpressionUtils.handleExpression(pageContext, spinBox, showRequired, SHOW_REQUIRED_ATTR, Boolean.class));
    
    // Printable pages use a wrapping text style
    if (LafUtils.isPrintableFacet(pageContext))
      myBean.setCSSClass("OraWrapPreText");

    Object minValue = metaData.getAttribute(pageContext, MIN_VALUE_ATTR);
    // A value of any other type, null or a String, is ignored and the bean keeps its own minimum;
    // for example, Integer 5 becomes setMinValue(5L).
    if (minValue instanceof Integer)
      myBean.setMinValue(((Integer)minValue).longValue());
    else if (minValue instanceof Double)
      myBean.setMinValue(((Double)minValue).doubleValue());
    else if (minValue instanceof Long)
      myBean.setMinValue(((Long)minValue).longValue());

    Object maxValue = metaData.getAttribute(pageContext, MAX_VALUE_ATTR);
    // Same type handling as the minimum: Integer and Long widen to long, Double stays double, and
    // anything else leaves the maximum unset.
    if (maxValue instanceof Integer)
      myBean.setMaxValue(((Integer)maxValue).longValue());
    else if (maxValue instanceof Double)
      myBean.setMaxValue(((Double)maxValue).doubleValue());
    else if (maxValue instanceof Long)
      myBean.setMaxValue(((Long)maxValue).longValue());

    Object stepSize = metaData.getAttribute(pageContext, STEP_SIZE_ATTR);
    // Only a missing step size gets the default of 1; a non-null value of an unhandled type, such
    // as a String, sets no step size at all.
    if (stepSize != null)
    {
      if (stepSize instanceof Integer)
        myBean.setStepSize(((Integer)stepSize).longValue());
      else if (stepSize instanceof Double)
        myBean.setStepSize(((Double)stepSize).doubleValue());
      else if (stepSize instanceof Long)
        myBean.setStepSize(((Long)stepSize).longValue());
    }
    else
       myBean.setStepSize(1L);   
    
    Object prompt = metaData.getAttribute(pageContext, PROMPT_ATTR);
    // The prompt is resolved as a String expression in the same way as the show-required flag.
    spinBox.setAttributeValue(PROMPT_ATTR, OAExpressionUtils.handleExpression(pageContext, spinBox, prompt, PROMPT_ATTR, String.class)); 
  }

  /**
   * Initialize
   */
  public void initialize(OAWebBean spinBox, String nodeName)
  {
    // No spin-box-specific defaults are added; all initialization comes from the text input
    // helper.
    super.initialize(spinBox, nodeName);
    return;
  }
  
  // ---------------------------------------------------------------------
  //  ---------------------Special Getter/Setter Methods-------------------
  //  ---------------------------------------------------------------------
  /**
   * Return the value for this Form-Element bean.   Does NOT 
   * encode html characters, ie. if the bean stores "a > b", 
   * "a > b" is returned, NOT "a &#62; b".
   */
    public String getText(
      OAPageContext pageContext,
      OAWebBean     webBean
    )
    {
        return super.getText(pageContext, webBean);
    }  // getText()

    /**
     * Sets the value for this Form-Element bean.
     */
    public void setText(
      OAPageContext pageContext,
      OAWebBean     webBean,
      String        text
    )
    {
        super.setText(pageContext, webBean, text);
    }  // setText()
  
  // No validateParameters or getParameterValue for this class.

  /**
   * Gets Default Value for this component.
   */
  public String getDefaultValue(
    OAWebBean spinBox
  )
  {
    // A non-String DEFAULT_VALUE makes this cast throw; a null value is turned into an empty
    // string, so callers never get null.
    String defValue = 
      (String) ((OAMessageSpinBoxBean)spinBox).getAttributeValue(DEFAULT_VALUE);

    // Set the default value to blank if it's null
    if(defValue == null)
       defValue = "";
    
    return defValue;
  }
  
  /**
   * Sets the LongTip based on the key and position.
   */
  public void setLongTip(
    OAPageContext pageContext, 
    OAWebBean formElement, 
    String longTipKey,
    int    position
  )
  {
    OAMessageSpinBoxBean spinBox = (OAMessageSpinBoxBean)formElement;
      
    // The long tip is built by the shared message helper, the same helper used for the other
    // message-style beans.
    OAWebBeanMessageHelper.setLongTip(pageContext, 
                                      spinBox, 
                                      longTipKey, 
                                      position);
  }
}
