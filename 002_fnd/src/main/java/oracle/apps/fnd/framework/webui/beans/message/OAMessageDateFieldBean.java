package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OADataBoundValueDateField;
import oracle.apps.fnd.framework.webui.OADateFacet;
import oracle.apps.fnd.framework.webui.OAMessageDateFieldHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanDateFieldHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDateField;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageDateFieldBean;

/**
 * Date field bean that hands almost all of its behaviour to one helper, passing itself as the bean
 * so the helper works on this instance's attributes and children.
 */
public class OAMessageDateFieldBean extends MessageDateFieldBean implements OAWebBeanDateField,
                                                                   OAWebBeanMessage,
                                                                   OAWebBeanConstants
{
  /**
   * Recorded once when the class is initialized; RCS_ID_RECORDED holds the result of that call.
   */
  static public final String RCS_ID = "$Header: OAMessageDateFieldBean.java 120.5.12020000.5 2018/12/25 17:01:18 devuser ship $";
  static public final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");

  /**
   *  Default Constructor
   **/
  public OAMessageDateFieldBean()
  {
    // initialize the definition name so the bean can use it to initialize attribute values
    getWebBeanInstanceHelper().initialize(this, "MESSAGE_DATE_FIELD");
  }

  /**
   *  Constructor for subclasses; does not initialize the bean definition.
   *
   *  @param fullConstruction - not used by this class
   **/
  protected OAMessageDateFieldBean(boolean fullConstruction)
  {
  }

  /**
   *   Returns the helper that is associated with this bean.
   **/
  static public OAWebBeanHelper getHelper()
  {
    // Returns the same static helper as getWebBeanInstanceHelper(), so static callers and
    // instances of this class share one object.
    return mWebBeanHelper;
  }

  /**
   *   Returns the helper that is associated with this bean.
   **/
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Every delegating method below goes through this call, so a subclass that overrides it moves
    // all of them to its own helper at once.
    return mWebBeanHelper;
  }

  // get/populate partial page rendering map
  // invoked to register a given attribute as partially rendered.
  public void populatePPRMap(AttributeKey attribute, Object value)
  {
    // The map is created on first registration, so getPPRMap() returns null until populatePPRMap
    // has been called at least once.
    if(mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
    // Registering the same attribute again replaces its earlier value.
    mBeanMap.put(attribute,value);
  }

  /**
   * Returns the bean's own map, not a copy, or null when nothing has been registered.
   */
  public HashMap getPPRMap()
  {
    return mBeanMap;
  }

  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

  public Object getAttributeValue(RenderingContext context, String attrName)
  {
    return super.getAttributeValue(context, attrName);
  }

  /**
   *   Returns the value of the attribute WrapEnabled.
   *   Defaults to true when the attribute is not set.
   */
  public final boolean isWrapEnabled()
  {
    // The cast fails with ClassCastException if WRAP_ENABLED was stored as anything other than a
    // String.
    String value = (String)getAttributeValue(WRAP_ENABLED);
    // Null or whitespace-only counts as unset and defaults to enabled. Trimming applies only to
    // this test, so " yes" or "YES" read as disabled below.
    if((value == null) || (value.trim().equals("")))
    {
      value = "yes";
    }
    return ("yes".equals(value));
  }
  /**
   *   Sets the value for the attribute WrapEnabled.
   *
   */
  public final void setWrapEnabled(boolean value)
  {
    // Always stores "yes" or "no", never null, so once this is called the default in isWrapEnabled
    // no longer applies.
    String strValue = "no";
    if (value == true)
      strValue = "yes";
    setAttributeValue(WRAP_ENABLED, strValue);
  }

  /**
   *   Adds an indexed child created by the helper from the given name.
   **/
  public void addIndexedChild(String child)
  {
    // The helper turns the name into a node first, and that node is what gets added to the list.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, child));
  }

  public void addIndexedChild(UINode child)
  {
    // The helper is called before the child is in the list; replaceIndexedChild runs in the
    // opposite order.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  /**
   *   Adds an indexed child at the given index.
   **/
  public void addIndexedChild(int index, UINode child)
  {
    // Same order as the single-argument form: the helper first, then the insert at the index.
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }

  /**
   *   Helper providing access to default label creation.
   *   <p>
   *
   *   @param parent - the webbean that will be the parent of the newly created one.
   *   @param prompt - the text of the newly created label.
   **/
  public OAWebBean createLabel(OAWebBean parent, String prompt)
  {
    return getWebBeanInstanceHelper().createLabel(parent,prompt);
  }

  /**
   *   Helper providing access to default label creation.
   *   This method assumes this is the parent.
   *   <p>
   *   @param prompt - the text of the newly created label.
   **/
  public OAWebBean createLabel(String prompt)
  {
    return getWebBeanInstanceHelper().createLabel(this, prompt);
  }

  /**
   *   Search for an indexed child starting with the given webbean as the root.
   *   The search proceeds into indexed children and their indexed children.
   *
   *   @param startingNode - what node in the tree to start searching for indexed children.
   *   @param componentId - The component_id of the child to look for in the indexed children
   *   @return the OAWebBean associated with the componentID or null if it wasn't found.
   **/
  public OAWebBean findIndexedChild(OAWebBean startingNode, String componentId)
  {
    // Searches only from startingNode and never looks at this bean; a null startingNode throws
    // NullPointerException.
    return startingNode.findIndexedChildRecursive(componentId);
  }

  /**
   *   Search for an indexed child of the current node.
   *   <p>
   *   @param componentId - The component_id of the child to look for in the indexed children
   *   @return the OAWebBean associated with the componentID or null if it wasn't found.
   **/
  public OAWebBean findIndexedChild(String componentId)
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), componentId);
  }

  /**
   *   Search for a child of the current node, proceeding into its children.
   *
   *   <p>
   *   @param componentId - The component_id of the child to look for
   *   @return the OAWebBean associated with the componentID or null if it wasn't found.
   **/
  public OAWebBean findChildRecursive(String componentId)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, componentId);
  }

  /**
   *   Search for an indexed child of the current node.
   *   Searches the direct indexed children and then proceeds into grandchildren who themselves
   *   have indexed children.
   *   <p>
   *   @param componentId - The component_id of the child to look for in the indexed children
   *   @return the OAWebBean associated with the componentID or null if it wasn't found.
   **/
  public OAWebBean findIndexedChildRecursive(String componentId)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), componentId);
  }

  /**
   *   Returns the value of the attribute ApplicationModuleClass.
   **/
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }
  /**
   *   Sets the value for the attribute ApplicationModuleClass.
   **/
  public final void setApplicationModuleClass(String value)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, value);
  }

  /**
   *   Resolves an attribute value through the bean's helper.
   **/
  public Object getAttributeValueImpl(RenderingContext context, AttributeKey attrKey, boolean renderCall)
  {
    // Passes this bean's attribute map, so the value is resolved against this bean's stored
    // attributes. renderCall is passed through unchanged.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), attrKey, renderCall);
  }


  /**
   *   Set an attribute on the webbean.
   *
   *   @param key - the AttributeKey to set an attribute on.
   *   @param value - value to be set for the attribute indicated by the key.
   **/
  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The map flag is true only for a non-null value, so clearing an attribute with null does not
    // ask for a map to be created.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null), key, value);
  }


  /**
   *   Returns the value of the attribute ControllerClass.
   **/
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }
  /**
   *   Sets the value for the attribute ControllerClass.
   **/
  public final void setControllerClass(String value)
  {
    setAttributeValue(CONTROLLER_CLASS, value);
  }

  /**
   *   Returns the "styleClass" attribute value.
   **/
  public final String getCSSClass()
  {
    return (String)getStyleClass();
  }
  /**
   *   Sets the "styleClass" attribute value.
   **/
  public final void setCSSClass(String value)
  {
    setStyleClass(value);
  }


  /**
   *  Get the DataAttributeName of the row related to this webbean.
   *
   **/
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   *  Get the DataObjectName of the row related to this webbean.
   *
   **/
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }


  /**
   *   Returns the value of the attribute Label.
   **/
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }
  /**
   *   Sets the value for the attribute Label.
   **/
  public final void setLabel(String value)
  {
    setAttributeValue(PROMPT_ATTR, value);
  }

  public final String getLabelCSSClassName()
  {
    // Falls back to the field's own style class only when the label class is null; an empty string
    // is kept as is.
    String value = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    if(value == null)
    {
      value =  getStyleClass();
    }
    return value;
  }
  /**
   *   Sets the value for the attribute LabelCSSClassName.
   *
   */
  public final void setLabelCSSClassName(String value)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, value);
  }


  /**
   *   Returns the value of the attribute Style.
   **/
  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  /**
   *   Returns the value of the attribute TabularFunctionCode.
   **/
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   *   Returns the value of the attribute TabularFunctionCode.
   **/
  public final String getTabularFunctionCode(OAPageContext pageContext)
  {
    // Resolves through the page's rendering context; the overload without a context uses the
    // single-argument lookup instead.
    return (String)getAttributeValue(pageContext.getRenderingContext(), TABULAR_FUNCTION);
  }

  /**
   *   Sets the value for the attribute TabularFunctionCode.
   **/
  public final void setTabularFunctionCode(String value)
  {
    setAttributeValue(TABULAR_FUNCTION, value);
  }

  /**
   *   Returns the value of the attribute TabularFunctionCurrencyCode.
   **/
  public final String getTabularFunctionCurrencyCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  /**
   *   Sets the value for the attribute TabularFunctionCurrencyCode.
   **/
  public final void setTabularFunctionCurrencyCode(String value)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, value);
  }

  /**
   *   Returns the value of the attribute CurrencyCode.
   **/
  public final String getCurrencyCode()
  {
    return (String)getAttributeValue(CURRENCY_CODE);
  }


  /**
   *   Sets the value for the attribute CurrencyCode.
   **/
  public final void setCurrencyCode(String value)
  {
    setAttributeValue(CURRENCY_CODE, value);
  }


  /**
   *   Returns the value of the attribute ExportByViewAttrName.
   **/
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }
  /**
   *   Sets the value for the attribute ExportByViewAttrName.
   **/
  public final void setExportByViewAttrName(String value)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, value);
  }

  /**
   *   Returns the value of the attribute ViewAttributeName.
   **/
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }
  /**
   *   Sets the value for the attribute ViewAttributeName.
   **/
  public final void setViewAttributeName(String value)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
  }

  /**
   *   Returns the value of the attribute ViewUsageName.
   **/
  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }
  /**
   *   Sets the value for the attribute ViewUsageName.
   **/
  public final void setViewUsageName(String value)
  {
    setAttributeValue(VIEW_USAGE_NAME, value);
  }

  /**
   *   Returns the value of the attribute UIName.
   **/
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }
  /**
   *   Sets the value for the attribute UIName.
   **/
  public final void setUINodeName(String value)
  {
    setAttributeValue(NAME, value);
  }


  /**
   *   Returns the value of the attribute Queryable
   **/
  public final boolean isQueryable()
  {
    // Unlike WrapEnabled, unset means false here, and only the exact string "yes" means true.
    String value = (String)getAttributeValue(QUERYABLE);
    return ("yes".equals(value));
  }
  /**
   *   Sets the value for the attribute Queryable
   **/
  public final void setQueryable(boolean value)
  {
    String strValue = "no";
    if (value == true)
      strValue = "yes";
    setAttributeValue(QUERYABLE, strValue);
  }

  /**
   *   Returns the value of the attribute Sortable
   **/
  public final boolean isSortable()
  {
    // Same rule as Queryable: unset or anything other than exactly "yes" means not sortable.
    String value = (String)getAttributeValue(SORTABLE);
    return ("yes".equals(value));
  }
  /**
   *   Sets the value for the attribute Sortable
   **/
  public final void setSortable(boolean value)
  {
    String strValue = "no";
    if (value == true)
      strValue = "yes";
    setAttributeValue(SORTABLE, strValue);
  }


  /**
   *   Returns the value of the attribute SortByAttributeName.
   **/
  public final String getSortByAttributeName()
  {
    return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }
  /**
   *   Sets the value for the attribute SortByAttributeName.
   **/
  public final void setSortByAttributeName(String value)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, value);
  }


  /**
   *   Method called during request processing before the webbean is rendered.
   *
   *   @param pageContext The context for this page request.
   **/
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  /**
   *   Method called during form submission processing to process
   *   the posted form data.
   *
   *   @param pageContext The context for this page request.
   **/
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }


  /**
   *   Method called during form submission processing.
   *
   *   @param pageContext The context for this page request.
   **/
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }


  /**
   *   Method called at the end of request processing.
   *
   *   @param pageContext The context for this page request.
   **/
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  /**
   *   Remove an indexed child from the node with index.
   *
   *   @param index - the index of the child to remove.
   *
   **/
  public UINode removeIndexedChild(int index)
  {
    // The helper runs while the child is still at that index; after super removes it, later
    // children shift down by one.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  /**
   *   Replaces the child at the given index with another.
   *
   *   @param index - the index in the indexedChild list to place the child in.
   *
   *   @param child - the child to set into the list.
   **/
  public void replaceIndexedChild(int index, UINode child)
  {
    super.replaceIndexedChild(index, child);
    // Process any overrides after the change has been made.
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
  }

  /**
   *   Clears the list of indexed children for the OAWebBean.
   **/
  public void clearIndexedChildren()
  {
    // The helper is called while the children are still present, before super empties the list.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  /**
   *   Sets a named child of this bean.
   *
   *   @param childName - the name of the child we are registering.
   *   @param c - the component we are registering.
   **/
  public void setNamedChild(String childName, UINode c)
  {
    // The helper sees the new child before super registers it under childName.
    getWebBeanInstanceHelper().setNamedChild(this, childName, c);
    super.setNamedChild(childName, c);
  }

  /**
   *   Returns whether the page was in developer mode when last set.
   *
   *   @see OAPageContext#isDeveloperMode
   **/
  public final boolean isDeveloperMode()
  {
    // Reflects only the last setDeveloperMode call; the field is transient, so it reads false
    // after deserialization until set again.
    return mDeveloperMode;
  }

  /**
   * Records on the bean whether the page is in developer mode.
   *
   * @param pageContext The context for this page request.
   *
   * @see #isDeveloperMode
   **/
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Takes a snapshot of the page's mode. Later changes on the page are not seen until this is
    // called again, and a null pageContext throws.
    mDeveloperMode = pageContext.isDeveloperMode();
  }


  /**
   *   Helpermethod for setting warnAboutChanges() on this field.
   *   calling setWarnAboutChanges is equivalent to calling
   *       setAttributeValue(WARN_ABOUT_CHANGES, BooleanUtils.getBoolean(boolValue))
   *
   **/
  public final void setWarnAboutChanges(boolean boolValue)
  {
    // Stores a Boolean object, unlike the "yes"/"no" strings used for Wrap, Queryable and
    // Sortable.
    setAttributeValue(WARN_ABOUT_CHANGES, BooleanUtils.getBoolean(boolValue));
  }


  /**
   *   Returns the value of the attribute UserCustomizable
   **/
  public final boolean isUserCustomizable()
  {
    // The cast fails with ClassCastException if USER_CUSTOMIZABLE was stored in a form other than
    // Boolean.
    return resolveBoolean((Boolean) getAttributeValue(USER_CUSTOMIZABLE));
  }

  /**
   *   Sets the value for the attribute UserCustomizable.
   **/
  public final void setUserCustomizable(boolean userCustomizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }

  /**
   *   Returns the value of the attribute CustomizationCode.
   *
   **/
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
   *   Returns the value of the attribute CustomizationApplicationId.
   *
   **/
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   *   Sets the values for the attributes CustomizationCode and CustomizationApplicationId.
   **/
  public final void setCustomization(String customizationCode,
                                     String customizationApplicationId)
  {
    // The two attributes are set separately; a null for either one is passed on to
    // setAttributeValue as given.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
  }


  /**
   *   Returns the value of the attribute "DataType".
   *
   **/
  public final String getDataType()
  {
    return (String)getAttributeValue(DATA_TYPE);
  }



  /**
   *   Returns the value of the field through the data attribute helper.
   **/
  public Object getValue(OAPageContext pageContext)
  {
    // Requires the instance helper to be an OAWebBeanDataAttributeHelper. A subclass that swaps in
    // another helper type gets ClassCastException here and in setValue.
    return ((OAWebBeanDataAttributeHelper) getWebBeanInstanceHelper()).getValue(pageContext, this);
  }

  /**
   *   Sets the value of the field through the data attribute helper.
   **/
   public void setValue(OAPageContext pageContext, Object newValue)
   {
    ((OAWebBeanDataAttributeHelper) getWebBeanInstanceHelper()).setValue(pageContext,this,newValue);
  }

  /**
   *   Returns the value of the attribute SortableState.
   **/
  public String getSortableState()
  {
    return (String)getAttributeValue(OAWebBeanConstants.SORTABLE_STATE);
  }

  public void setSortableState(String sortableState)
  {
    setAttributeValue(OAWebBeanConstants.SORTABLE_STATE, sortableState);
  }


  /**
   *  Get the sort sequence of the element.
   *  If the field is not sorted it defaults to -1.
   *
   **/
  public int getSortSequence()
  {
    // Null means unsorted and returns -1. After setSortSequence(-1) the result is the same, so the
    // two cases cannot be told apart.
    Integer value = (Integer)getAttributeValue(SORT_SEQUENCE);

    if(value == null)
    {
      return -1;
    }
    else
    {
      return value.intValue();
    }
  }

  /**
   *  Sets the sort sequence of the element
   **/
  public void setSortSequence(int order)
  {
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(order));
  }



  /**
   *  Interface method - Get the TimezoneId; -1 if not set
   **/
  public int getTimezoneId()
  {

    // -1 stands for "not set", so a stored id of -1 reads the same as an absent one. A non-Integer
    // value throws ClassCastException.
    Integer value = (Integer)getAttributeValue(OAWebBeanConstants.TIMEZONE_ID);

    if(value == null)
    {
      return -1;
    }
    else
    {
      return value.intValue();
    }
  }

  /**
   *  Interface method - Sets the Timezone id associated with the field
   **/
  public void setTimezoneId(int timezoneID)
  {
    setAttributeValue(OAWebBeanConstants.TIMEZONE_ID, IntegerUtils.getInteger(timezoneID));
  }



  /**
   *   Get the TimezoneCode of the time component.
   **/
   public final String getTimezoneCode()
   {
     return  (String)getAttributeValue(OAWebBeanConstants.TIMEZONE_CODE);
   }



   /**
    *   INTERFACE METHOD
    *   Set the TimezoneCode of the time component.
    *   @param timezoneCode - The attribute representing the Timezone Code
   **/
   public final void setTimezoneCode(String timezoneCode)
   {
     setAttributeValue(OAWebBeanConstants.TIMEZONE_CODE, timezoneCode);
   }

  /**
  *  Sets the data type of this field.
  **/
  public final void setDataType(String newDataType)
  {
    ((OAWebBeanDateFieldHelper) getWebBeanInstanceHelper()).setDataType(this, newDataType);
  }

  /**
   *   Returns the value of the attribute DateValue.
   **/
  public final OADataBoundValueDateField getDateValue()
  {
    return (OADataBoundValueDateField)getAttributeValue(VALUE_ATTR);
  }

  /**
   *   Sets the value for the attribute DateValue.
   **/
  public final void setDateValue(OADataBoundValueDateField value)
  {
    setAttributeValue(VALUE_ATTR, value);
  }

  /**
   *  Gets the string representation of the date and time
   *
   *  @param context - pageContext
   *
   **/
  public String getText(OAPageContext context)
  {
    // Requires the helper to be an OAWebBeanDateFieldHelper, as setDataType does.
    return ((OAWebBeanDateFieldHelper) getWebBeanInstanceHelper()).getText(context, this);
  }

  /**
   *   INTERFACE METHOD
   *   Set the LongTip text for the inputBean
   *
   *   @param pageContext current oapageContext
   *   @param tip the tip text
   *   @param tipMode   Determines the action to take of the tip.
   *
   **/
  public final void setLongTip(OAPageContext pageContext, String tip, int tipMode)
  {
      OAWebBeanMessageHelper.setLongTip(pageContext, this, tip, tipMode);
  }

  /**
   *   INTERFACE METHOD
   *   Set the LongTip text for the inputBean
   *
   *   @param pageContext current oapageContext
   *   @param tip the tip text
   *
   **/
  public void setLongTip(OAPageContext pageContext, String tip)
  {
      OAWebBeanMessageHelper.setLongTip(pageContext, this, tip);
  }

  /**
   *   Helper method to set the longTip on the given bean.
   *
   **/
  final public void setLongTip(OAPageContext pageContext, OAWebBeanMessage bean, String tip, String id)
  {
     OAWebBeanMessageHelper.setLongTip(pageContext, bean, tip, id);
  }

  /**
   *   INTERFACE METHOD
   *   Helper method to set the longTip.
   *
   **/
  final public void setLongTip(OAPageContext pageContext, String tip, String id)
  {
     OAWebBeanMessageHelper.setLongTip(pageContext, this, tip, id);
  }

  /**
   *   Helper method to remove the longTip of the given bean.
   *
   **/
  final public void removeLongTip(OAPageContext pageContext, OAWebBeanMessage bean)
  {
     // Acts on the bean passed in, not on this one.
     OAWebBeanMessageHelper.removeLongTip(pageContext, bean);
  }

  /**
   *   INTERFACE METHOD
   *   Helper method to remove the longTip of this bean.
   *
   **/
  final public void removeLongTip(OAPageContext pageContext)
  {
     OAWebBeanMessageHelper.removeLongTip(pageContext, this);
  }

  /**
   * Sets the date tip on this field.
  */
  public void setDateTip(OAPageContext pageContext) {

      OAWebBeanMessageHelper.setDateTip(pageContext, this);
  }

    /**
     * Method to set whether component will have a calendar facet or not.
     * 
     */
    public void setFacetEnabled(boolean enable) {
        // The boolean is autoboxed, so the attribute holds a Boolean, which isFacetEnabled depends
        // on.
        setAttributeValue(FACET_ENABLED_ATTR, enable);
    }
    
    /**
     * Method to indicate if component has a calendar facet.
     * 
     */    
    public boolean isFacetEnabled() {
        Object enableObj = getAttributeValue(FACET_ENABLED_ATTR);
        // Unset reads as false. Any stored value that is not a Boolean throws ClassCastException.
        return enableObj == null ? false : ((Boolean)enableObj).booleanValue();
    }

    /**
     * Set the facet instance that contains the calendar facet.
     *
     */
    public void setFacet(OADateFacet facet) {
        setAttributeValue(FACET_CONTAINER_ATTR, facet);        
    }

    /**
     * Get the facet instance that contains the calendar facet.
     *
     */
    public OADateFacet getFacet() {
        return (OADateFacet)getAttributeValue(FACET_CONTAINER_ATTR);                
    }
    
    /**
     * Set the selected facet.
     *
     */
    public void setSelectedFacet(String selectedFacet) {
        setAttributeValue(SELECTED_FACET_ATTR, selectedFacet);
    }
    
    /**
     * Get the selected facet.
     * This method will return null if there is no selected facet.
     *
     */
    public String getSelectedFacet() {
        return (String)getAttributeValue(SELECTED_FACET_ATTR);
    }

    /**
     * Created once when the class is initialized and shared by every instance; per-bean state
     * reaches it only through the bean argument.
     */
    private static OAMessageDateFieldHelper mWebBeanHelper = new OAMessageDateFieldHelper();
    /**
     * Transient, so it is not serialized and comes back false.
     */
    private transient boolean mDeveloperMode               = false;
    /**
     * Stays null until populatePPRMap is first called.
     */
    private HashMap                         mBeanMap;
}
