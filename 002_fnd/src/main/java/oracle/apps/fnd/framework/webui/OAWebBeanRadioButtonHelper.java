package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanRadioButton;
import oracle.bali.share.util.IntegerUtils;

/**
 * Helper for radio-button beans. It moves a non-empty label into the inline text and maps the
 * posted value to the true or false value, which default to "Y" and "N". It also numbers each
 * named button within its group through a transaction value keyed by "MESSAGE_RADIO_BUTTON_GROUP_"
 * plus the name.
 */
public abstract class OAWebBeanRadioButtonHelper extends
  OAWebBeanFormElementHelper
{
  // ============================================================
  // Constructor
  // ============================================================

  public OAWebBeanRadioButtonHelper()
  {
    super();
  }

  // ============================================================
  // Methods overriding OAWebBeanFormElement
  // ============================================================

  /**
   * Abstract method for creating the bean.  Allows subclasses
   * to instantiate beans of the appropriate class.  Should be
   * overridden by subclasses to properly create their beans.
   */
  protected abstract OAWebBean createWebBean(OAPageContext pageContext,
                                             OAWebBeanMetaData metaData,
                                             String objectName);

  // ============================================================
  // Methods overriding OAWebBeanFormElement
  // ============================================================

  /**
   * Set metadata-set properties from the OAWebBeanMetaData object
   */
  protected void setMetaDataProperties(
    OAPageContext pageContext, OAWebBean bean,
    OAWebBeanMetaData metaData, String objectName)
  {
    super.setMetaDataProperties(pageContext, bean, metaData, objectName);

    // Also handle some child-specific properties

    OAWebBeanRadioButton radioButton = (OAWebBeanRadioButton) bean;

    // If the radio button label is not null, move it to the text
    // attribute so that it is rendered inline.
    String label = radioButton.getLabel();
    if ((label != null) && (!"".equals(label)))
    {
      // The label is cleared and then copied to TEXT_ATTR, so it is shown once, inline beside the
      // button. A null or empty label is left as it is.
      radioButton.setLabel(null);
      radioButton.setAttributeValue(TEXT_ATTR, label);
    }

    // Initialize the "checked" value for the component
    String checkedValue =
      (String) metaData.getAttribute(pageContext,
                                     WEBBEAN_CHECKED_VALUE_ATTR);
    // Empty values are skipped, so metadata never replaces the true or false value with "".
    if ((checkedValue != null) && (checkedValue.length() > 0))
      radioButton.setTrueValueObject(checkedValue);

    // Initialize the "unchecked" value for the component
    String uncheckedValue =
      (String) metaData.getAttribute(pageContext,
                                     WEBBEAN_UNCHECKED_VALUE_ATTR);
    if ((uncheckedValue != null) && (uncheckedValue.length() > 0))
      radioButton.setFalseValueObject(uncheckedValue);

    // Initialize the default value
    if (metaData.isJRADMetaData(pageContext))
    {
      // The default is stored even when it is null or empty. Only a non-empty default becomes the
      // current value.
      String defaultValue = metaData.getDefaultValue(pageContext);
      radioButton.setDefaultValue(defaultValue);

      // Initialize the checked value also if this metadata has
      // a default value set.
      if (defaultValue != null && defaultValue.length() > 0)
      {
        // A non-empty default takes priority over the checked value. The checked value becomes the
        // value only when no default is set.
        radioButton.setValue(pageContext, defaultValue);
      }
      else
      {
        // If there is no default value set, but we have a 
        // checked value set, use it as the value.
        if (checkedValue != null && checkedValue.length() > 0)
          radioButton.setValue(pageContext, checkedValue);
      }
    }

    // Initialize the name property
    String name = (String) metaData.getAttribute(pageContext,
                                               NAME_ATTR);
    // An empty name leaves the bean's name unchanged. The name decides group membership in
    // getParameterValue and in both process-request methods.
    if ( (name != null) && (!name.equals("")) )
    {
      radioButton.setName(name);
    }
  }

  // ============================================================
  // Methods overriding OAWebBeanFormElement
  // ============================================================

  /** Convenience method for extracting the typed version of trueValue **/
  public String getTrueValue(OAWebBean bean)
  {
    return (String) getTrueValueObject(bean);
  }

  /** Convenience method for extracting the typed version of falseValue **/
  public String getFalseValue(OAWebBean bean)
  {
    return (String) getFalseValueObject(bean);
  }
  
  /**
   * Get the component's label
   */
  public String getText(OAPageContext pageContext, OAWebBean bean)
  {
    return (String) bean.getAttributeValue(TEXT_ATTR);
  }

  /**
   * Set the component's label.
   */
  public void setText(OAPageContext pageContext, OAWebBean bean,
                      String label)
  {
    bean.setAttributeValue(TEXT_ATTR, label);
  }

  /** Stores the value directly on the bean's value attribute **/
  public void setValue(OAPageContext pageContext, OAWebBean bean,
                        Object selected)
  {
    bean.setAttributeValue(VALUE_ATTR, selected);
  }

  /**
   * Returns the "user specified" parameter value for the element.
   * This is the data that was actually posted to the server
   * by the browser, converted to the true or false value of the
   * radio button.
   */
  protected String getParameterValue(
    OAPageContext pageContext, OAWebBean bean)
  {
    OAWebBeanRadioButton webBean = (OAWebBeanRadioButton) bean;

    // Let "BaseFormElement" have its shot at extracting a value.
    String parameterValue0 = super.getParameterValue(pageContext, webBean);

    String parameterValue = parameterValue0;
    Integer groupCount = null;

    // Only buttons with a name belong to a group.
    String name = webBean.getName();
    // Without a name the group count stays null, so an unchecked button always reports its false
    // value.
    if ( (name != null) && (!name.equals("")) )
    {
      String groupName = "MESSAGE_RADIO_BUTTON_GROUP_" + name;
      // Get count of buttons in this group
      groupCount = (Integer)
        webBean.getAttributeValue(TOTAL_RADIO_GROUP_COUNT);
      // The count is cached on the bean and read from the transaction only while the cache is
      // null. processRequestAfterController resets the cache to null. A null read is cached too,
      // so the next call reads the transaction again.
      if (groupCount == null)
      {
        // Not cached yet, so get the group count from pageContext
        groupCount = (Integer)
          pageContext.getTransactionTransientValue(groupName);
        // Cache the group count on this bean
        webBean.setAttributeValue(TOTAL_RADIO_GROUP_COUNT, groupCount);
      }
    }

    // Only convert the value if the bean isn't explicitly unrendered.
    if (!Boolean.FALSE.equals(
                     webBean.getAttributeValue(pageContext.getRenderingContext(),
                     RENDERED_ATTR)))
    {
      // With no VALUE_ATTR the posted value is compared with "on". Browsers post "on" for a
      // checked input that has no value attribute.
      String determinationValue =
        (String) webBean.getAttributeValue(VALUE_ATTR);
      if (determinationValue == null)
      {
        // Default to "on" if not set
        determinationValue = "on";
      }

      // Did they actually check the button?
      if (parameterValue != null && parameterValue.equals(determinationValue))
      {
        // YES, so return the true value
        parameterValue =  webBean.getTrueValue();
        // If the bean gives no true value, "Y" is used. Likewise "N" is used for a missing false
        // value.
        if (parameterValue == null)
          parameterValue = "Y";
      }
      else
      {
        // NO, so return the false value
        parameterValue = webBean.getFalseValue();
        if (parameterValue == null)
          parameterValue =  "N";
       
        // If the button belongs to a group of more than one button, the
        // value comes from the checked button, so return null here.
        if ( (groupCount != null) && (groupCount.intValue() > 1) )
        {
          // In a group of two or more, unchecked buttons return null, so only the checked button
          // supplies the group's value. Example: of three buttons named "Pay" (count 3), the two
          // unchecked ones return null. A group of one returns its false value.
          parameterValue = null;
        }
      }      
    }

    // A bean explicitly set as unrendered returns the posted value unconverted.
    return parameterValue;
  }

  // ============================================================
  // Methods overriding OAWebBeanBase
  // ============================================================

  public void initialize(OAWebBean bean, String objectName)
  {
    super.initialize(bean, objectName);

    OAWebBeanRadioButton radioButton  = (OAWebBeanRadioButton) bean;

    // Set the default "true" and "false" implementation values.
    radioButton.setTrueValueObject("Y");
    // These defaults match the fallbacks in getTrueValueObject and getFalseValueObject.
    radioButton.setFalseValueObject("N");

    // Set the selected value
    OADataBoundValueRadioButton selectedValue  = new OADataBoundValueRadioButton(radioButton);
    // The selected state is held in an OADataBoundValueRadioButton built for this bean, not in a
    // fixed value.
    radioButton.setAttributeValue(SELECTED_ATTR, selectedValue);
  }

  /** Internal method for extracting the typed version of trueValue.
   *  Override this method to change the default behavior which returns
   *  "Y"/"N" as the true/false representions.
   */
  public Object getTrueValueObject(OAWebBean bean)
  {
    OAWebBeanRadioButton webBean = (OAWebBeanRadioButton)bean;
    Object  returnval = webBean.getAttributeValue(WEBBEAN_TRUE_VALUE);
    // Only null falls back to "Y". Any other stored value, including "", is returned unchanged.
    returnval = (returnval == null) ? "Y" : returnval;
    return returnval;
  }

  public Object getFalseValueObject(OAWebBean bean)
  {
    OAWebBeanRadioButton webBean = (OAWebBeanRadioButton)bean;
    Object returnval = webBean.getAttributeValue(WEBBEAN_FALSE_VALUE);
    returnval = (returnval == null) ? "N" : returnval;
    return returnval;
  }

  /**
   * Assigns this radio button its index within its named group and
   * records the current group size in the transaction.
   */
  protected void processRequestAfterController(
    OAPageContext pageContext, OAWebBean bean)
  {
    super.processRequestAfterController(pageContext, bean);

    OAWebBeanRadioButton radioButton  = (OAWebBeanRadioButton)bean;
    Integer groupIndex = null;

    // We only do the following manipulation if we have a
    // group name, meaning it is associated to a group.
    // Get the group name from the bean
    String name = radioButton.getName();
    if ( (name != null) && (!name.equals("")) )
    {
      String groupName = "MESSAGE_RADIO_BUTTON_GROUP_" + name;

      // Get current count for this name from pageContext
      Integer tmpGroupIndex =
        (Integer) pageContext.getTransactionTransientValue(groupName);

      // Create group index and group size
      groupIndex = IntegerUtils.getInteger(1);
      // Indexes start at 1. Each further button with the same name gets the stored value plus 1.
      // Example: three buttons named "Pay" get 1, 2 and 3, and the transaction value ends at 3,
      // the group size read in getParameterValue.
      if (tmpGroupIndex != null)
      {
        groupIndex = IntegerUtils.getInteger(tmpGroupIndex.intValue() + 1);
      }
      // Set group size to null here - it is picked up later
      Integer groupSize = null;
      bean.setAttributeValue(RADIO_GROUP_INDEX, groupIndex);
      // Clearing the cached count makes the next getParameterValue read the group size from the
      // transaction.
      bean.setAttributeValue(TOTAL_RADIO_GROUP_COUNT, groupSize);

      // Now update the current index for this group
      pageContext.putTransactionTransientValue(
        groupName, groupIndex);
    }
  }

  /**
   * Removes the group count from the transaction once the last
   * button of the group has been processed.
   */
  protected void processFormRequestAfterController(
    OAPageContext pageContext, OAWebBean bean)
  {
    super.processFormRequestAfterController(pageContext, bean);
    
     OAWebBeanRadioButton radioButton  = (OAWebBeanRadioButton)bean;
     // We only do the following manipulation if we have a
     // group name, meaning it is associated to a group.
     // Get the group name from the bean
     String name = radioButton.getName();
     if ( (name != null) && (!name.equals("")) )
     {
       // The index is unboxed with no null check. A named button must therefore have passed
       // through processRequestAfterController first, or a NullPointerException is thrown.
       int groupIndex = ((Integer) bean.getAttributeValue(RADIO_GROUP_INDEX)).
        intValue();

       // Get the group name associated with this group
       String groupName = "MESSAGE_RADIO_BUTTON_GROUP_" + name;

       // Get current count for this name from pageContext
       Integer tmpGroupIndex =
         (Integer) pageContext.getTransactionTransientValue(groupName);
       // Only the button whose index equals the stored value, the last one numbered, removes the
       // entry. Example: buttons 1 and 2 leave "Pay" at 3, and button 3 removes it.
       if (tmpGroupIndex != null && tmpGroupIndex.intValue() == groupIndex)
       {
         pageContext.removeTransactionTransientValue(
           groupName);
       }
     }
  }

  /**
   * Returns the DataObject attribute name of the bean.
   * @param bean        The webbean to return the dataattribute from.
   */
  public String getDataAttributeName( OAWebBean bean)
  {
    OAWebBeanRadioButton radioButton  = (OAWebBeanRadioButton)bean;
    String name = radioButton.getName();
    // Default the use of the bean's DataAttributeName on getName(),
    // unless there is no name or a view usage has been specified.
    if ((name != null) && !name.equals(""))
    {
      // A named button uses its name as the data attribute unless a view usage is set. Without a
      // name, or with a view usage, the superclass decides.
      String viewUsageName = radioButton.getViewUsageName();
      if (viewUsageName == null || viewUsageName.equals(""))
        return name;
    }
    return super.getDataAttributeName(bean);
  }

  // ============================================================
  // Constants
  // ============================================================
  static final public String RCS_ID = 
    "$Header: OAWebBeanRadioButtonHelper.java 120.1.12020000.2 2016/10/10 10:04:56 devuser1 ship $";
  /**
   * Evaluated when the class loads, registering RCS_ID with VersionInfo for this package.
   */
  static final public boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui");

  // ============================================================
  // Member variables
  // ============================================================
  
  private static final String RADIO_GROUP_INDEX = "RadioGroupIndex";
  /**
   * Bean attribute keys. RADIO_GROUP_INDEX holds the button's 1-based position in its group. This
   * key caches the group size read in getParameterValue.
   */
  private static final String TOTAL_RADIO_GROUP_COUNT = "RadioGroupCount";
}
