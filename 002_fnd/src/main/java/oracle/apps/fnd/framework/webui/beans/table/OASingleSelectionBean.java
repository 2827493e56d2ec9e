package oracle.apps.fnd.framework.webui.beans.table;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OASingleSelectionHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanClientAction;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.table.SingleSelectionBean;

/**
 * OA Framework single selection bean; most of its behaviour is delegated
 * to an OASingleSelectionHelper.
 */

public class OASingleSelectionBean
  extends    SingleSelectionBean
  implements OAWebBean,
             OAWebBeanDataAttribute,
             OAWebBeanConstants,
             OAWebBeanClientAction
{
  public static final String RCS_ID = "$Header: OASingleSelectionBean.java 120.5 2005/06/10 10:02:12 builduser noship $";
  /**
   * The version is recorded once, at class initialization, when this constant is evaluated.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.table");

  public OASingleSelectionBean()
  {
    // This calls the overridable getWebBeanInstanceHelper(). A subclass override therefore runs
    // before that subclass's own field initializers have run. Subclasses that need their own
    // helper set up first should use the protected constructor.
    getWebBeanInstanceHelper().initialize(this, "SINGLE_SELECTION_BEAN");
  }

    /**
    * Constructor for use by subclasses which chose to *not* have
    * initialize() called through their construction.
    */
    protected OASingleSelectionBean(boolean unused)
    {
        // The argument is ignored and serves only to select this constructor. No initialize() call
        // is made here, so the subclass must initialize itself with its helper.
        ; // nothing
    }


  /**
  *  Returns the WebBean helper shared by all SingleSelection components
  *  @return OAWebBeanHelper The helper associated with this component
  */
  public static OAWebBeanHelper getHelper()
  {
    // This is static, so it always returns the shared helper and ignores any subclass override of
    // getWebBeanInstanceHelper(). Instance code should call getWebBeanInstanceHelper() instead.
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Return the true display value of BooleanRadioGroup.
   *
   * @return Object representing the true value
   */
  public final Object getTrueValueObject()
  {
    // The cast requires getWebBeanInstanceHelper() to return an OASingleSelectionHelper. A
    // subclass override returning any other helper type throws ClassCastException here and in
    // getFalseValueObject().
    return ((OASingleSelectionHelper) getWebBeanInstanceHelper()).
                    getTrueValueObject(this);
  }

  /**
   * Set the true display value for BooleanRadioGroup
   */
  public final void setTrueValueObject(Object trueValue)
  {
    // The value is stored raw. getTrueValueObject reads it back through the helper, not directly
    // from the attribute.
    setAttributeValue(WEBBEAN_TRUE_VALUE, trueValue);
  }

  public final  String getTrueValue()
  {
    // The cast throws ClassCastException if setTrueValueObject stored a non-String. A null value
    // stays null.
    return (String)getTrueValueObject();
  }

  public final String getFalseValue()
  {
    // This cast throws ClassCastException if setFalseValueObject stored a non-String.
    return (String)getFalseValueObject();
  }

  /**
   * Return the false display value for BooleanRadioGroup
   *
   * @return Object representing the false value
   */
    public final Object getFalseValueObject()
    {
        return ((OASingleSelectionHelper) getWebBeanInstanceHelper()).
                          getFalseValueObject(this);
    }

  /**
   * Set the false display value for BooleanRadioGroup
   */
    public final void setFalseValueObject(Object falseValue)
    {
        // The value is stored raw and read back through the helper in getFalseValueObject.
        setAttributeValue(WEBBEAN_FALSE_VALUE, falseValue);
    }

  /**
  * Returns the name of the function to be invoked when this bean is
  * selected/deselected
  * @return Function name
  */
  public String getInvokeFunctionName()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
  }

  /**
  * Sets the name of the function to be invoked when this bean is
  * selected/deselected
  * @param javaScriptFunctionName Function name
  */
  public void setInvokeFunctionName(String javaScriptFunctionName)
  {
    // This stores only the name. setFireActionForSubmit and the helper decide how it is used.
    setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, javaScriptFunctionName);
  }

  /**
  * Returns the comma separated string containing the list of Id parameters
  * which are to be passed to the invoked function
  * @return Parameter list
  */
  public String getInvokeFunctionParams()
  {
    // The list is a single comma-separated string of ids and is returned unparsed.
    return (String)getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR);
  }

  /**
  * Sets the comma separated list of Id parameters which are to be passed to
  * the invoked function
  * @param invokeFunctionParams List of parameters
  */
  public void setInvokeFunctionParams(String invokeFunctionParams)
  {
    setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, invokeFunctionParams);
  }


 /**
 * This method will populate the PPR map for each bean
 * @param key
 * @param value
 */
  public void populatePPRMap(AttributeKey key, Object value)
  {
   // The map is created on first use. Until then getPPRMap() returns null. A later put with the
   // same key replaces the earlier value.
   if (mBeanMap == null)
     mBeanMap = new HashMap(10);
  mBeanMap.put(key, value);
  }

 /**
 * This method return the PPR map for each bean
  * @return hashmap
 */
  public HashMap getPPRMap()
  {
    // This returns the live map, so callers' changes affect this bean. It is null if
    // populatePPRMap was never called.
    return mBeanMap;
  }

  public Object getAttributeValue (String partialKeyName)
  {
   return super.getAttributeValue(partialKeyName);
  }

  public Object getAttributeValue (RenderingContext rcontext, String partialKeyName)
  {
    return super.getAttributeValue(rcontext, partialKeyName);
  }

  /**
   * Helper method to evaluate the wrap enabled value
   */
  public final boolean isWrapEnabled()
  {
    //  attribute value is "yes" or "no"; unset means enabled
    String value = (String) getAttributeValue(WRAP_ENABLED);

    // Null, empty or all-whitespace means enabled. Any other value is enabled only if it is
    // exactly "yes", case-sensitive. For example, "Yes", "true" or " yes" all give false.
    if ((value == null)||(value.trim().equals("")))
    {
      return true;
    } else {
      return "yes".equals(value);
    }
  }

  /**
   * Sets wrap enabled flag for this bean
   *
   * @param isWrapEnabled True if this field is wrap enabled
   */
  public final void setWrapEnabled(boolean isWrapEnabled)
  {
    // The flag is stored as "yes"/"no" text because isWrapEnabled compares strings, not Booleans.
    String value = (isWrapEnabled ? "yes" : "no");
    setAttributeValue(WRAP_ENABLED, value);
  }

  /* ***********************Start Indexed Child ********************************** */
  /**
   * Add an indexed WebBean child to the UINode.
   *
   * @param tagName tag name
   */
   public void addIndexedChild(String tagName)
   {
    // The helper creates the UINode for the tag name; add it using the standard api's
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this,tagName));

   }


  /**
   * Add an indexed WebBean child to the UINode.
   *
   * @param nodeChild child UINode
   */
   public void addIndexedChild(UINode nodeChild)
   {
    // Add the created UINode through Helper class
    getWebBeanInstanceHelper().addIndexedChild(this,nodeChild);

   // Add the created UINode using the standard api's
     super.addIndexedChild(nodeChild);

   }


  /**
   * Add an indexed WebBean child at specified index to the UINode.
   *
   * @param index position of the child
   * @param nodeChild child UINode
   */
   public void addIndexedChild(int index, UINode nodeChild)
   {
     // Call the Helper class to process the child data
      getWebBeanInstanceHelper().addIndexedChild(this, index, nodeChild);
       // The helper runs before the child is inserted, so at that point the index still refers to
       // the old list.
       super.addIndexedChild(index, nodeChild);
   }

  /**
   * This method is present in OA Framework Web Bean's only.
   * It is used to add a label that should be located appropriately.
   *
   * @param bean Parent Bean
   * @param labelString String Name for the Label
   */
   public OAWebBean createLabel(OAWebBean bean, String labelString)
   {
       // The label is created by the helper for the given parent bean, not necessarily this one.
       return getWebBeanInstanceHelper().createLabel(bean, labelString);
   }

  /**
   This method is present in OA Framework Web Bean's only.
   It is used to add a label that should be located appropriately.

   @param labelString String Name for the Label
   */
   public OAWebBean createLabel(String labelString)
   {
       return getWebBeanInstanceHelper().createLabel(this, labelString);
   }


  /**
   * Method to find the child OAWebBeans of the given bean
   *
   * @param bean bean to search in
   * @param name String name of the item
   * return OAWebBean
   */
   public OAWebBean findIndexedChild(OAWebBean bean, String name)
   {
     // This ignores this bean and searches the given bean. Despite its name, it searches
     // recursively through that bean's indexed children, not just one level.
     return bean.findIndexedChildRecursive(name);
   }


  /**
   * Method to find the child OAWebBeans which are added using the addIndexedChild
   * of UINode
   *
   * @param name String name of the item
   * return OAWebBean
   */
   public OAWebBean findIndexedChild(String name)
   {
     // Only this bean's indexed node list is handed to the helper. Named children are not part of
     // it.
     return getWebBeanInstanceHelper().findIndexedChild(this.getIndexedNodeList(),name);
   }

    /**
     * Recursively searched for a child of the given scope.
     * @param   scopeName  The scope to look for.
     * @return  The target UINode, or null if one was not found.
     */
    public OAWebBean findChildRecursive(String scopeName)
    {
        // The search is done by the helper, starting from this bean.
        return this.getWebBeanInstanceHelper().findChildRecursive(this, scopeName);
    }

  /**
   * Method to find the child OAWebBeans which are added using the addIndexedChild
   * of UINode
   *
   * @param name String name of the item
   * return OAWebBean
   */
   public OAWebBean findIndexedChildRecursive(String name)
   {
     // The recursive search also starts from this bean's indexed node list.
     return getWebBeanInstanceHelper().findIndexedChildRecursive(this.
                                 getIndexedNodeList(),name);
   }


  /* ********************* End Indexed Child ******************************* */

  /**
   * Get the BC4J ApplicationModule class associated with this object.
   *
   * @return name of the AM class
   */
  public final String getApplicationModuleClass()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Set the BC4J ApplicationModule class associated with this object.
   *
   * @param fullName full name of the AM class to associate with this object
   */
  public final void setApplicationModuleClass(String fullName)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, fullName);
  }


    public Object getAttributeValueImpl (
        final RenderingContext     cctx,
        final AttributeKey  key,
        final boolean     stickyGlobal)
    {
      // Every attribute read for this bean goes through the helper with this bean's attribute map.
      // stickyGlobal is passed on unchanged.
      return getWebBeanInstanceHelper().getAttributeValueImpl(cctx, this, getAttributeMap(),key,stickyGlobal);

    }

    public void setAttributeValue(
        final AttributeKey key,
        final Object      value)
    {
      // Every attribute write goes through the helper. The flag passed to getAttributeMap is true
      // only when a non-null value is being stored.
      getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null), key, value);
    }


  /**
   * Get the controller class name associated with this object.
   *
   * @return full name of the controller class to associate with this object
   */
  public final String getControllerClass()
  {
    return (String) getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Set the controller class name associated with this object.
   *
   * @param fullName full name of the controller class to associate
   * with this object
   */
  public final void setControllerClass(String fullName)
  {
    setAttributeValue(CONTROLLER_CLASS, fullName);
  }

  /**
   * Get the CSS class for this object
   *
   * @return CSS class name
   */
  public final String getCSSClass()
  {
    // The CSS class and the style class are the same attribute. getLabelCSSClassName falls back to
    // this value.
    return getStyleClass();
  }

  /**
   * Set the CSS class for this object
   *
   * @param cssClass CSS class to set
   */
  public final void setCSSClass(String cssClass)
  {
    setStyleClass(cssClass);
  }

  /**
   * Return the data attribute name (DBColumn) for this field.
   */
    public String getDataAttributeName()
    {
      return getWebBeanInstanceHelper().
                 getDataAttributeName(this);
    }

  /**
   * Returns the data object name associated with this attribute
   */
    public String getDataObjectName()
    {
      return getWebBeanInstanceHelper().
                 getDataObjectName(this);
    }

  /**
   * Get the prompt for this object
   *
   * @return localized prompt
   */
  public final String getLabel()
  {
    // This returns null when no prompt has been set.
    return (String) getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Set the prompt for this object
   *
   * @param labelText the prompt for this object
   */
  public final void setLabel(String labelText)
  {
    setAttributeValue(PROMPT_ATTR, labelText);
  }

    /**
     * Get the css class name of the label; falls back to the style class
     *
     * @return full name of the CSS class to associate with this object
     */
    public final String getLabelCSSClassName()
    {
      String cssClass = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
      // The fallback happens only for null. An explicitly set empty string is returned as is.
      if (cssClass == null)
      {
         cssClass = getStyleClass();
      }

      return cssClass;
    }

    /**
     * Set the css class name of the label.
     *
     * @param fullName full name of the css class to associate
     * with label
     */
    public final void setLabelCSSClassName(String fullName)
    {
      setAttributeValue(LABEL_STYLE_CSS_CLASS, fullName);
    }

  /**
   * Get the required flag for this object
   *
   * @return String representing a boolean
   */
  public final String getRequired()
  {
    // The flag is kept as a string and returned as stored, with no conversion to boolean.
    return (String) getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * Set the required flag for this object
   *
   * @param required String representing a boolean
   */
  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }

  /**
   * Returns the Style
   *
   * @return value
   */
  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  /**
   * Return the tabular function code attribute for this object
   *
   * @return the tabular function code
   */
  public final String getTabularFunctionCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * Set the tabular function code for this object
   *
   * @param functionCode the tabular function code to associate with this object
   */
  public final void setTabularFunctionCode(String functionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, functionCode);
  }

  /**
   * Return the exportby view attribute name for this object
   *
   * @return the name
   */
  public final String getExportByViewAttrName()
  {
    return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * Set the exportby view attribute name for this object
   *
   * @param attrName
   */
  public final void setExportByViewAttrName(String attrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, attrName);
  }

  /**
   * Return the view attribute name for this object
   *
   * @return the name
   */
  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Set the view attribute name for this object
   *
   * @param attrName the name
   */
  public final void setViewAttributeName(String attrName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, attrName);
  }

  /**
   * Return the view object usage name of this object
   *
   * @return the name
   */
  public final String getViewUsageName()
  {
    return (String) getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Set the view object usage name for this object
   *
   * @param usageName the usage name
   */
  public final void setViewUsageName(String usageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, usageName);
  }

  /**
   * Get the UINode name associated with the UINode object
   *
   * @return The UINode Name
   */
  public final String getUINodeName()
  {
    return (String) getAttributeValue(NAME);
  }

  /**
   * Set the name for this object
   *
   * @param name name for the object
   */
  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }

  /**
   * Verify if the UINode can be queried or not
   *
   * @return true, if it is queryable
   */
  public final boolean isQueryable()
  {
    // Unlike wrap, an unset value reads as false here. Only the exact string "yes" counts as
    // queryable.
    return ("yes".equals((String) getAttributeValue(QUERYABLE)));
  }

  /**
   * Sets the Queryable flag indicating if this UINode can be queried or not
   *
   * @param queryable true, if Queryable, false otherwise
   */
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, queryable ? "yes": "no");
  }


  /**
   * Verify if the UINode is sortable or not
   *
   * @return true, if it is sortable
   */
  public final boolean isSortable()
  {
    // Unset or any value other than exactly "yes" reads as not sortable.
    return "yes".equals((String) getAttributeValue(SORTABLE));
  }

  /**
   * Sets the Sortable flag for this UINode
   *
   * @param sortable true if UINode is sortable, false otherwise
   */
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable ?"yes": "no");
  }


  /**
   * Delegates processRequest handling for this bean to the helper.
   *
   * @param oaPageContext
   */
  public void processRequest(OAPageContext oaPageContext)
  {
    // Call the helper to process the data for this particular bean.
    getWebBeanInstanceHelper().processRequest(oaPageContext, this);
  }

  /**
   * Delegates processFormData handling for this bean to the helper.
   *
   * @param oaPageContext
   */
  public void processFormData(OAPageContext oaPageContext)
  {
    // Call the helper to process the data for this particular bean.
    getWebBeanInstanceHelper().processFormData(oaPageContext, this);
  }

  /**
   * Delegates processFormRequest handling for this bean to the helper.
   *
   * @param oaPageContext
   */
  public void processFormRequest(OAPageContext oaPageContext)
  {
    // Call the helper to process the data for this particular bean.
    getWebBeanInstanceHelper().processFormRequest(oaPageContext, this);
  }

  /**
   * Delegates finalizeRequest handling for this bean to the helper.
   *
   * @param oaPageContext
   */
  public void finalizeRequest(OAPageContext oaPageContext)
  {
    // Call the helper to process the data for this particular bean.
    getWebBeanInstanceHelper().finalizeRequest(oaPageContext, this);
  }

  public UINode removeIndexedChild(int index)
   {
      getWebBeanInstanceHelper().removeIndexedChild(this, index);
      // The helper is told first, while the child is still at this index. super then removes it
      // and returns the removed node.
      return super.removeIndexedChild(index);
    }

    public void replaceIndexedChild(int index, UINode child)
    {
      // The order is the reverse of remove: super installs the new child first, so the helper sees
      // the replacement already in place.
      super.replaceIndexedChild(index, child);
      getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
    }

    public void clearIndexedChildren()
    {
      // The helper runs while the children still exist. super then clears them.
      getWebBeanInstanceHelper().clearIndexedChildren(this);
     super.clearIndexedChildren();
   }


  /**
   * Sets a named child, letting the helper process it first
   * @param name
   * @param child
   */
  public void setNamedChild(String name, UINode child)
  {
     // The helper processes the named child before super stores it under the name.
     getWebBeanInstanceHelper().setNamedChild(this, name, child);
      super.setNamedChild(name, child);
  }


  /**
   * Return the developer mode associated with this object
   * @return the developer mode to associate with this object
   */
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  /**
   * Takes the developer mode from the page context
   */
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // This keeps a snapshot of the page context's flag at call time. It does not track later
    // changes.
    mDeveloperMode = pageContext.isDeveloperMode();
  }


  /**
   * Return true if this object is user customizable
   */
  public final boolean isUserCustomizable()
  {
    return resolveBoolean((Boolean) getAttributeValue(USER_CUSTOMIZABLE));
  }

  /**
   * Set to true if this object is user customizable
   */
  public final void setUserCustomizable(boolean userCustomizable)
  {
    // The flag is stored as a Boolean object. isUserCustomizable casts it back to Boolean.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }

  /**
    * Returns the Customization code name
    * @return String Customization Code
    */
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
   * Returns the Customization Application id
   * @return String Application Id
   */
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * Sets the customization code and application id
   *
   * @param code customization code
   * @param appId customization application id
   */
  public final void setCustomization(String code, String appId)
  {
      // Code and application id are set by two separate writes, each routed through the helper. A
      // null for either is passed to setAttributeValue as is.
      setAttributeValue(CUSTOMIZATION_CODE, code);
      setAttributeValue(CUSTOMIZATION_APPLICATION_ID, appId);
  }

  // Start of Data Attribute APIs

  /**
   * Return the data type associated with attribute value
   */
  public final String getDataType()
  {
    return (String) getAttributeValue(DATA_TYPE);
  }

  /**
   * Override Super to support data attribute
   *
   * @return the value associated with the field
   */
  public Object getValue(OAPageContext pageContext)
  {

    // The helper must also be an OAWebBeanDataAttributeHelper, or this cast throws
    // ClassCastException. setValue relies on the same cast.
    return ((OAWebBeanDataAttributeHelper)
                   getWebBeanInstanceHelper()).getValue(pageContext,this);
  }

  /**
   * Set the data type associated with attribute value
   */
  public final void setDataType(String dataType)
  {
    setAttributeValue(DATA_TYPE, dataType);
  }

  /**
   * Override Super to support data attribute
   *
   * @param value the attribute value of this field
   */
    public void setValue(OAPageContext pageContext, Object value)
    {
      ((OAWebBeanDataAttributeHelper)
              getWebBeanInstanceHelper()).setValue(pageContext,this,value);
    }

    public String getSortableState()
    {
      return (String)getAttributeValue(SORTABLE_STATE);
    }

    public void setSortableState(String state)
    {
      setAttributeValue(SORTABLE_STATE, state);
    }

    public int getSortSequence()
    {
      Integer retValue = (Integer)getAttributeValue(SORT_SEQUENCE);
      // An unset sequence reads as -1. An explicitly stored -1 cannot be told apart from unset.
      return retValue == null ? -1 : retValue.intValue();
    }

    public void setSortSequence(int sortSequence)
    {
      // The value is stored as an Integer, matching the cast in getSortSequence.
      setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sortSequence));
    }

    public int getTimezoneId()
    {
      Integer retValue =  (Integer)getAttributeValue(TIMEZONE_ID);
      // An unset id reads as -1, the same as an explicitly stored -1.
      return retValue == null ? -1 : retValue.intValue();
    }

    public void setTimezoneId(int timezoneId)
    {
      // The value is stored as an Integer, matching the cast in getTimezoneId.
      setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
    }

    public final String getTimezoneCode()
    {
      return (String) getAttributeValue(TIMEZONE_CODE);
    }

    public final void setTimezoneCode(String timezoneCode)
    {
      setAttributeValue(TIMEZONE_CODE, timezoneCode);
    }

    public final String getSortByAttributeName()
    {
      return (String) getAttributeValue(SORTBY_ATTRIBUTE_NAME);
    }

    public final void setSortByAttributeName(String viewAttrName)
    {
      setAttributeValue(SORTBY_ATTRIBUTE_NAME, viewAttrName);
    }

    public final String getCurrencyCode()
    {
       return (String) getAttributeValue(CURRENCY_CODE);
    }

    public final void setCurrencyCode(String currencyCode)
    {
      setAttributeValue(CURRENCY_CODE, currencyCode);
    }

    public final String getTabularFunctionCurrencyCode()
    {
       return (String) getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
    }

    public final void setTabularFunctionCurrencyCode(String currencyCode)
    {
      setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, currencyCode);
    }


    public final String getTabularFunctionCode (OAPageContext pageContext)
    {
      // Unlike getTabularFunctionCode(), this reads through the page's rendering context, so
      // context-dependent values can resolve differently.
      return (String) getAttributeValue (pageContext.getRenderingContext (),
                                         TABULAR_FUNCTION);
    }


  // End of Data Attribute APIs

    /**
     * Sets the submit action fired by this bean; the last helper flag is
     * passed as true.
     *
     * @param target Post Id
     * @param paramNames
     * @param params
     * @param immediate
     */
    public void setFireActionForSubmit (String target,
                                      Hashtable  paramNames,
                                      Hashtable  params,
                                      boolean immediate)
   {
    // The four-argument form always passes skipValidation as true.
    setFireActionForSubmit(target, paramNames, params, immediate, true) ;
   }

    public void setFireActionForSubmit (String target,
                                        Hashtable  paramNames,
                                        Hashtable  params,
                                        boolean immediate,
                                        boolean skipValidation)
    {
       getWebBeanInstanceHelper().setFireActionForSubmit(this, target, paramNames, params, immediate, skipValidation);
     }

  /**
   * Marks this field as server unvalidated.
   */
    public final void setServerUnvalidated (boolean unvalidated)
    {
        // The flag is stored as a Boolean object, which isServerUnvalidated casts back.
        this.setAttributeValue(SERVER_UNVALIDATED_ATTR, BooleanUtils.
                               getBoolean(unvalidated));
    }


  /**
   * Returns true if this field is server unvalidated; false when unset.
   */
    public final boolean isServerUnvalidated ()
    {
        Boolean tmpBool = (Boolean) this.getAttributeValue(SERVER_UNVALIDATED_ATTR);
        // An unset attribute means the field is validated on the server, so this returns false.
        return (tmpBool == null ? false : tmpBool.booleanValue ());
    }

  /**
   * One helper instance is shared by every OASingleSelectionBean. Each call passes the bean in, so
   * per-bean state lives in the bean's attributes, not in the helper. Static initialization
   * finishes before any constructor can call getWebBeanInstanceHelper(), so the constructor never
   * sees this as null.
   */
  private static OASingleSelectionHelper mWebBeanHelper = new OASingleSelectionHelper ();
  /**
   * Because the field is transient, it is not serialized. After deserialization it reads false
   * until setDeveloperMode is called again.
   */
  private transient boolean mDeveloperMode = false;
  private HashMap mBeanMap;

}
