/*
 * Adapts a Cabo message radio group bean to the framework's bean, message, radio-group and
 * client-action interfaces. Nearly all behaviour is handed to one static helper fetched through
 * getWebBeanInstanceHelper(). Attribute writes go through the overridden setAttributeValue, and
 * reads go through getAttributeValueImpl, into the helper against the bean's own attribute map.
 * Data-value and pick-list calls cast that helper to OAWebBeanDataAttributeHelper or
 * OAWebBeanPickListHelper, so any helper it returns must implement those interfaces. The only
 * per-instance state kept outside the attribute map is a lazily built PPR map and a developer-mode
 * flag.
 */
package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageRadioGroupHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanPickListHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanClientAction;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanRadioGroup;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageRadioGroupBean;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.ViewObject;

/**
 * Framework wrapper bean for the Cabo message radio group bean.
 */
public class OAMessageRadioGroupBean 
  extends MessageRadioGroupBean 
  implements OAWebBeanRadioGroup, 
             OAWebBeanMessage,
             OAWebBeanConstants,
             OAWebBeanClientAction
{
  public static final String RCS_ID = "$Header: OAMessageRadioGroupBean.java 120.5 2005/06/10 08:30:01 builduser noship $";
  /**
   * Evaluated once, when the class is initialized, so the header string is registered with
   * VersionInfo under the given package name before any bean is built.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");

  /**
   * Static, so every instance of this class delegates to the same helper object unless a subclass
   * overrides getWebBeanInstanceHelper().
   */
  private static OAMessageRadioGroupHelper mWebBeanHelper = 
    new OAMessageRadioGroupHelper();

  /**
   * Stays null until the first populatePPRMap call, so getPPRMap() returns null for a bean that
   * never had a PPR entry added.
   */
  private HashMap mBeanMap;

  public OAMessageRadioGroupBean()
  {
    super();
    // Runs after super() so the base bean exists before the helper initializes it with the
    // "MESSAGE_RADIO_GROUP" type string.
    getWebBeanInstanceHelper().initialize(this, "MESSAGE_RADIO_GROUP");
  }

  /** Creates the bean without initializing it through the helper. */
  protected OAMessageRadioGroupBean(boolean skipInit)
  {
  }

  /**
   * Static access to the shared helper, usable without a bean instance; it does not go through the
   * overridable instance method.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Every delegating method in this class calls this rather than reading the field, so a subclass
   * that overrides it redirects all of them at once.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public String getInvokeFunctionName()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
  }

  public void setInvokeFunctionName(String value)
  {
    setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, value);
  }

  public String getInvokeFunctionParams()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR);
  }

  public void setInvokeFunctionParams(String value)
  {
    setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, value);
  }

  /**
   * Builds the map on first use with initial capacity 10; putting an existing key replaces its
   * earlier value, so only the latest value per key is kept.
   */
  public void populatePPRMap(AttributeKey key,
                             Object  value )
  {
    if(mBeanMap==null)
      mBeanMap = new HashMap(10);

    mBeanMap.put(key,value);
  }
  /**
   * Returns the live map itself, not a copy, so changes made by the caller show up in later reads;
   * it is null if nothing was ever added.
   */
  public HashMap getPPRMap()
  {
    return mBeanMap;
  }
  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }
  public Object getAttributeValue(
    RenderingContext context, String attrName)
  {
    return super.getAttributeValue(context, attrName);
  }

  public final boolean isWrapEnabled()
  {
    String style = (String)getAttributeValue(WRAP_ENABLED);

    // If it's not set, assume wrapping is on...
    if ((style == null) || (style.trim().equals("")))
      return true;
    // The match is exact and case-sensitive: a stored "YES" or "true" yields false, and only a
    // missing or blank value defaults to true.
    return "yes".equals(style);
  }

  public final void setWrapEnabled(boolean value)
  {
    // Writes the same "yes"/"no" strings that isWrapEnabled tests, so a set followed by a get
    // returns the same boolean.
    setAttributeValue(WRAP_ENABLED, value ? "yes" : "no");
  }

  public void addIndexedChild(String text)
  {
    // The helper turns the text into a child node; super gets that UINode
    super.addIndexedChild(
      getWebBeanInstanceHelper().addIndexedChild(this, text));
  }

  public void addIndexedChild(UINode value)
  {
    // The helper is told about the child before the superclass adds it, so at that moment the
    // child is not yet in the indexed list.
    getWebBeanInstanceHelper().addIndexedChild(this, value);
    super.addIndexedChild(value);
  }

  public void addIndexedChild(int nIndex, UINode value)
  {
    // Same order as the single-argument form: the helper is called first, then the child is
    // inserted at nIndex.
    getWebBeanInstanceHelper().addIndexedChild(this, nIndex, value);
    super.addIndexedChild(nIndex, value);
  }

  public OAWebBean createLabel(
    OAWebBean parent, String labelText)
  {
    return getWebBeanInstanceHelper().createLabel(parent, labelText);
  }

  public OAWebBean createLabel(
    String labelText)
  {
    return getWebBeanInstanceHelper().createLabel(this, labelText);
  }

  /**
   * Ignores this bean entirely and searches from start's own recursive lookup; a null start throws
   * NullPointerException.
   */
  public OAWebBean findIndexedChild(OAWebBean start, String id)
  {
    return start.findIndexedChildRecursive(id);
  }
  public OAWebBean findIndexedChild(String id)
  {
    // Searches only this bean's direct indexed children; findIndexedChildRecursive below searches
    // the same list but also descends into nested children.
    return getWebBeanInstanceHelper().findIndexedChild(
                                        getIndexedNodeList(), id);
  }
  public OAWebBean findChildRecursive(String id)
  {
    // Unlike the indexed searches, this hands the bean itself to the helper rather than its
    // indexed node list.
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }
  public OAWebBean findIndexedChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().
                                findIndexedChildRecursive(getIndexedNodeList(), id);
  }
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String value)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, value);
  }


  /**
   * Attribute reads are resolved by the helper against this bean's attribute map; resolveExpr is
   * passed through unchanged.
   */
  public Object getAttributeValueImpl(RenderingContext arc,
                                     AttributeKey attrKey, boolean    resolveExpr)
  {
    return getWebBeanInstanceHelper().getAttributeValueImpl(arc,
      this, getAttributeMap(), attrKey, resolveExpr);
  }

  public void setAttributeValue(AttributeKey attrKey, Object value)
  {
    // The flag given to getAttributeMap is value != null: clearing an attribute with null passes
    // false, and any real value passes true.
    getWebBeanInstanceHelper().setAttributeValue(this,
      getAttributeMap(value != null), attrKey, value);
  }

  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String value)
  {
    setAttributeValue(CONTROLLER_CLASS, value);
  }

  public final String getCSSClass()
  {
    // The CSS class and the Cabo style class share storage, so setting either one changes both.
    return getStyleClass();
  }

  public final void setCSSClass(String value)
  {
    setStyleClass(value);
  }


  /**
   * Returns the name of the Attribute of the Item that is bound to this bean.
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Returns the name of the Data Object to which this Data Item belongs to.
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  public final String getLabel()
  {
      // The label is stored under the prompt attribute, so the label and the prompt are one value.
      return (String)getAttributeValue(PROMPT_ATTR);
  }

  public final void setLabel(String textValue)
  {
      setAttributeValue(PROMPT_ATTR, textValue);
  }

  public final String getLabelCSSClassName()
  {
    // An empty string is returned as stored; only a missing label class falls back to the bean's
    // style class.
    String    labelCSSClass =  (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    if (labelCSSClass == null)
    {
      labelCSSClass = getStyleClass();
    }

    return (labelCSSClass);
  }

  public final void setLabelCSSClassName(String value)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, value);
  }

  public final String getStyle()
  {
      return (String)getAttributeValue(STYLE);
  }
  
  public final String getTabularFunctionCode()
  {
      return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  public final String getTabularFunctionCode(OAPageContext pageContext)
  {
      // Reads the attribute with the page's rendering context instead of the context-free overload
      // used by getTabularFunctionCode().
      RenderingContext context = pageContext.getRenderingContext();
      return (String)getAttributeValue(context, TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String textValue)
  {
      setAttributeValue(TABULAR_FUNCTION, textValue);
  }

  public final String getTabularFunctionCurrencyCode()
  {
     return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  public final void setTabularFunctionCurrencyCode(String textValue)
  {
     setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, textValue);
  }

  public final String getCurrencyCode()
  {
     return (String)getAttributeValue(CURRENCY_CODE);
  }

  public final void setCurrencyCode(String textValue)
  {
     setAttributeValue(CURRENCY_CODE, textValue);
  }

  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String value)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, value);
  }

  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String value)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String value)
  {
    setAttributeValue(VIEW_USAGE_NAME, value);
  }

  public final String getUINodeName()
  {
     // The node name is kept under the NAME attribute key.
     return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String value)
  {
     setAttributeValue(NAME, value);
  }

  public final boolean isQueryable()
  {
     // Unlike isWrapEnabled, a missing value here means false; only the exact string "yes" yields
     // true.
     return "yes".equals((String)getAttributeValue(QUERYABLE));
  }
  
  public final void setQueryable(boolean value)
  {
     setAttributeValue(QUERYABLE, value ? "yes" : "no");
  }

  public final boolean isSortable()
  {
     // Same rule as isQueryable: unset or anything other than "yes" reads as not sortable.
     return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  public final void setSortable(boolean value)
  {
     setAttributeValue(SORTABLE, value ? "yes" : "no");
  }

  public final String getSortByAttributeName()
  {
     return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  public final void setSortByAttributeName(String value)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, value);
  }

  /** Delegates request processing to the helper. */
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  /** Delegates form data processing to the helper. */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  /** Delegates form request processing to the helper. */
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  /**
   * Lets the helper clean up after the page has been rendered.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }


  public UINode removeIndexedChild(int nIndex)
  {
    // The helper is called while the child is still in the list; the superclass removes it
    // afterwards and returns the removed node.
    getWebBeanInstanceHelper().removeIndexedChild(this, nIndex);
    return super.removeIndexedChild(nIndex);
  }

  public void replaceIndexedChild(int nIndex, UINode value)
  {
    // Reverse of the add and remove order: the superclass replaces the child first, so the helper
    // sees the list with the new node already at nIndex.
    super.replaceIndexedChild(nIndex, value);
    getWebBeanInstanceHelper().replaceIndexedChild(this, nIndex, value);
  }

  public void clearIndexedChildren()
  {
    // The helper runs while the children are still present; the superclass then empties the list.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String name, UINode value)
  {
    // The helper is notified before the superclass stores the named child.
    getWebBeanInstanceHelper().setNamedChild(this, name, value);
    super.setNamedChild(name, value);
  }

  /**
   * Transient, so the flag is not written if the bean is serialized; it starts false and changes
   * only through setDeveloperMode.
   */
  private transient boolean mDeveloperMode = false;

  /** Method for the developer mode. */
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  /** Sets the developer mode on bean from the page context. */
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's flag at call time; a later change on the page context is not
    // reflected until this is called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  public final void setWarnAboutChanges(boolean isModified)
  {
    // BooleanUtils.getBoolean turns the primitive into a Boolean object before it is stored.
    setAttributeValue(WARN_ABOUT_CHANGES, BooleanUtils.getBoolean(isModified));
  }

    public final boolean isUserCustomizable()
    {
        Boolean isCustomizable = (Boolean)getAttributeValue(USER_CUSTOMIZABLE);
        return resolveBoolean(isCustomizable);
    }

    public final void setUserCustomizable(boolean isCustomizable)
    {
        // Stored as a Boolean object, which isUserCustomizable casts back before resolving it.
        setAttributeValue(USER_CUSTOMIZABLE, 
                          BooleanUtils.getBoolean(isCustomizable));
    }

    public final String getCustomizationCode()
    {
        return (String)getAttributeValue(CUSTOMIZATION_CODE);
    }

    public final String getCustomizationApplicationId()
    {
        return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
    }

    /**
     * Sets both attributes together; either argument may be null, which passes false to
     * getAttributeMap for that key.
     */
    public final void setCustomization(String code, String applicationId)
    {
        setAttributeValue(CUSTOMIZATION_CODE, code);
        setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
    }

  public final String getDataType()
  {
    return (String)getAttributeValue(DATA_TYPE);
  }

  public Object getValue(OAPageContext pageContext)
  {
    // The cast throws ClassCastException if a subclass's helper does not implement
    // OAWebBeanDataAttributeHelper.
    return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).
                getValue(pageContext, this);
  }

  public final void setDataType(String value)
  {
    setAttributeValue(DATA_TYPE, value);
  }

  public void setValue(OAPageContext pageContext, Object value)
  {
    ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).
      setValue(pageContext, this, value);
  }

  public String getSortableState()
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }

  public void setSortableState(String value)
  {
    setAttributeValue(SORTABLE_STATE, value);
  }

  public int getSortSequence()
  {
    // The stored value must be an Integer; setSortSequence stores one through IntegerUtils.
    Integer value = (Integer)getAttributeValue(SORT_SEQUENCE);
    if (value == null)
    {
      // -1 marks "no sort sequence set", so a stored -1 and an unset value cannot be told apart.
      return -1;
    }
    return value.intValue();
  }

  public void setSortSequence(int value)
  {
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(value));
  }

  public int getTimezoneId()
  {
      Integer id = (Integer)getAttributeValue(TIMEZONE_ID);
      // Same -1 convention as getSortSequence: unset reads as -1.
      return (id == null) ? -1 : id.intValue();
  }

  public void setTimezoneId(int id)
  {
      setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(id));
  }

  public final String getTimezoneCode()
  {
      return (String)getAttributeValue(TIMEZONE_CODE);
  }

  public final void setTimezoneCode(String code)
  {
      setAttributeValue(TIMEZONE_CODE, code);
  }

  public String getDefaultValue()
  {
    // The default value is resolved by the pick-list helper, while setDefaultValue writes the
    // DEFAULT_VALUE attribute directly.
    return ((OAWebBeanPickListHelper)
                 getWebBeanInstanceHelper()).getDefaultValue(this);
  }

  public DataObject getList(RenderingContext rtContext)
  {
    return ((OAWebBeanPickListHelper)
      getWebBeanInstanceHelper()).getList(rtContext, this);
  }

  public DataObject getList(OAPageContext pageContext)
  {
    return ((OAWebBeanPickListHelper)
      getWebBeanInstanceHelper()).getList(pageContext, this);
  }

  public String getListDisplayAttribute()
  {
    return (String)getAttributeValue(PICKLIST_DISPLAY_ATTRIBUTE);
  }

  public String getListValueAttribute()
  {
      return (String)getAttributeValue(PICKLIST_VALUE_ATTRIBUTE);
  }

  public String getListViewObject()
  {
    // Reads the same key as getPickListViewObjectDefinitionName; the two getters are
    // interchangeable.
    return (String)
      getAttributeValue(PICKLIST_VIEW_DEFINITION_NAME);
  }

  public String getPickListViewObjectDefinitionName()
  {
      return (String)
        getAttributeValue(PICKLIST_VIEW_DEFINITION_NAME);
  }

  public final String getPickListViewUsageName()
  {
      return (String)getAttributeValue(PICKLIST_VIEW_USAGE_NAME);
  }

  public String getSelectionValue(OAPageContext pageContext)
  {
      // Calls the helper's getText, exactly as getText(pageContext) below does, so the selection
      // value and the text are one value.
      return ((OAWebBeanPickListHelper)
              getWebBeanInstanceHelper()).getText(pageContext, this);
  }

  public String getSelectionText(OAPageContext pageContext)
  {
    // Uses a separate helper method from getSelectionValue, which reads the value through getText.
    return ((OAWebBeanPickListHelper)
           getWebBeanInstanceHelper()).getSelectionText(pageContext,this);
  }

  public void setDefaultValue(String value)
  {
    setAttributeValue(DEFAULT_VALUE, value);
  }

  public void setListDisplayAttribute(String attrName)
  {
    setAttributeValue(PICKLIST_DISPLAY_ATTRIBUTE, attrName);

  }

  public void setListValueAttribute(String attrName)
  {
      setAttributeValue(PICKLIST_VALUE_ATTRIBUTE, attrName);
  }

  public void setListViewObject(String viewObjectName)
  {
    // Writes the same key as setPickListViewObjectDefinitionName.
    setAttributeValue(PICKLIST_VIEW_DEFINITION_NAME, viewObjectName);
  }

  /**
   * Omits changeIndices, so the helper's own three-argument overload decides how indices are
   * handled.
   */
  public void setListViewObject(OAPageContext pageContext, ViewObject vo)
  {
    ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).
                                setListViewObject(pageContext, this, vo);

  }

  public void setListViewObject(OAPageContext pageContext, 
                                ViewObject vo, boolean changeIndices)
  {
    ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).
                                setListViewObject(pageContext, this, vo, 
                                                  changeIndices);

  }

  public void setPickListViewObjectDefinitionName(String viewObjectName)
  {
    setAttributeValue(PICKLIST_VIEW_DEFINITION_NAME, viewObjectName);
  }

  public final void setPickListViewUsageName(String viewusageName)
  {
      setAttributeValue(PICKLIST_VIEW_USAGE_NAME, viewusageName);
  }

  public final boolean isPickListCacheEnabled()
  {
    Boolean value = (Boolean)getAttributeValue(PICKLIST_CACHE_ENABLED);
    // An unset value means caching is on; only an explicit Boolean false turns it off.
    boolean resolvedBoolean = true;
    if (value != null)
    {
      resolvedBoolean = value.booleanValue();
    }
    return resolvedBoolean;
  }

  public final void setPickListCacheEnabled(boolean value)
  {
      setAttributeValue(PICKLIST_CACHE_ENABLED, BooleanUtils.getBoolean(value));
  }

  public void setSelectionValue(OAPageContext pageContext, String value)
  {
      ((OAWebBeanPickListHelper)
                getWebBeanInstanceHelper()).setText(pageContext, this, value);
  }


  public String getText(OAPageContext pageContext)
  {
    return ((OAWebBeanPickListHelper)
                 getWebBeanInstanceHelper()).getText(pageContext, this);
  }

  public void setText(OAPageContext pageContext, String text)
  {
    ((OAWebBeanPickListHelper)
                 getWebBeanInstanceHelper()).setText(pageContext, this, text);
  }

  public final void setLongTip(
    OAPageContext pageContext, String longTipText, int seconds)
  {
    // Passes the number of seconds through unchanged to the message helper.
    OAWebBeanMessageHelper.setLongTip(
            pageContext, this, longTipText, seconds);
  }

  /**
   * Unlike the other setLongTip overloads this one is not final, so subclasses may override it.
   */
  public void setLongTip(
    OAPageContext pageContext, String longTipText)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, longTipText);
  }

  public final void setLongTip(OAPageContext pageContext, OAWebBeanMessage fieldToMark, String fieldName, String sensitiveName)
  {
    // Acts on fieldToMark, not on this bean; this bean is only the object the call is made
    // through.
    OAWebBeanMessageHelper.setLongTip(pageContext, fieldToMark, fieldName, sensitiveName);
  }

  public final void setLongTip(OAPageContext pageContext, String fieldName, String sensitiveName)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, fieldName, sensitiveName);
  }

  public final void removeLongTip(OAPageContext pageContext, OAWebBeanMessage fieldToClear)
  {
    // Clears the long tip of fieldToClear, which need not be this bean.
    OAWebBeanMessageHelper.removeLongTip(pageContext, fieldToClear);
  }

  public final void removeLongTip(OAPageContext pageContext)
  {
    OAWebBeanMessageHelper.removeLongTip(pageContext, this);
  }

  public void setFireActionForSubmit(
    String event, Hashtable params, 
    Hashtable unvalidatedParams, 
    boolean fireActionForSubmit) 
  {
    // The short form always turns PPR on by passing usePPR as true.
    setFireActionForSubmit(event, params, unvalidatedParams, 
                           fireActionForSubmit, true); 
  }
  
  public void setFireActionForSubmit(
    String event, Hashtable params, 
    Hashtable unvalidatedParams, 
    boolean fireActionForSubmit, boolean usePPR) 
  {
       // The event, both parameter tables and both flags are handed on to the helper with this
       // bean as the target.
       getWebBeanInstanceHelper().setFireActionForSubmit(this, event, params,
                                  unvalidatedParams, fireActionForSubmit,
                                  usePPR);
  }

  /** 
   * Sets value of attribute: serverUnvalidated.
   * @param value The new attribute value.
  */
  public final void setServerUnvalidated(boolean value)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR, BooleanUtils.getBoolean(value));
  }

  /**
   * Returns value of attribute: serverUnvalidated.
   *
   * @return The value of attribute with name serverUnvalidated. If not set, then 
   * defaults to false.
   */
  public final boolean isServerUnvalidated()
  {
      Boolean value = (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
      // A missing attribute reads as false, the opposite default to isPickListCacheEnabled.
      return (value == null) ? false : value.booleanValue();
  }


};
