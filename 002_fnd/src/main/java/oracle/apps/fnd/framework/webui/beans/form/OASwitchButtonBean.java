/*
 * A switch-button form bean that layers the framework's web-bean behaviour over the base
 * SwitchButtonBean by sending nearly every operation to one shared static helper. Attribute reads
 * and writes pass through getAttributeValueImpl and setAttributeValue, which hand the bean's
 * attribute map to the helper, so the many typed getters and setters are thin wrappers over
 * attribute keys. Child changes notify the helper and then the superclass, except
 * replaceIndexedChild, which runs the other way round. Request-lifecycle calls are delegated
 * whole, and per-instance state is only a developer-mode flag and a lazily built PPR map.
 */
package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OASwitchButtonHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanSwitchButtonHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanSwitchButton;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.SwitchButtonBean;

public class OASwitchButtonBean extends SwitchButtonBean
  implements OAWebBeanSwitchButton,OAWebBeanConstants
{
  // --------------------- Revision Control ---------------------
  static public final String RCS_ID =
    "$Header: OASwitchButtonBean.java 120.0.12020000.2 2019/02/18 15:03:13 jdoe noship $";

  /**
   * Evaluated once when the class initializes, so the header string is handed to
   * VersionInfo.recordClassVersion as soon as the class loads.
   */
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");

  /**
   * Constructor for subclasses; does not initialize the bean through the helper.
   */
  protected OASwitchButtonBean(boolean privateParameter)
  {
    // The flag's value is ignored; only the choice of overload matters. It lets a subclass skip
    // the SWITCHBUTTON initialization below and initialize itself against its own helper.
    super();
  }

  public OASwitchButtonBean()
  {
    super();
    // Runs after super() so the base bean already exists when the helper initializes it with the
    // SWITCHBUTTON type tag.
    getWebBeanInstanceHelper().initialize(this, "SWITCHBUTTON");
  }

  /**
   * OAWebBean interface implementation.
   */
  private static OASwitchButtonHelper mWebBeanHelper = new OASwitchButtonHelper();

  /**
   * Returns the same static instance as getWebBeanInstanceHelper, so every bean of this class
   * shares one helper and each call passes the bean itself as an argument.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Every delegating method in this class calls this hook rather than reading the field, so a
   * subclass that overrides it redirects all of them at once.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created on the first put only, so getPPRMap returns null until populatePPRMap has
    // been called; putting an existing key overwrites its value.
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
    mBeanMap.put(key, value);
  }
  
  public HashMap getPPRMap()
  {
    // Returns the live map, not a copy, or null if nothing was ever populated.
    return mBeanMap;
  }
  
  public Object getAttributeValue(String key)
  {
    return super.getAttributeValue( key);
  }
  
  public Object getAttributeValue(RenderingContext context, String key)
  {
    return super.getAttributeValue( context, key);
  }
  
  public final boolean isWrapEnabled()
  {
    String str = (String)getAttributeValue(WRAP_ENABLED);
    // Blank or absent means enabled: null, "" or "  " give true, "yes" gives true, and "no" or
    // "YES" give false because the comparison is exact and case-sensitive.
    return ((str == null) || "".equals(str.trim())) ? true : "yes".equals(str);
  }
  
  public final void setWrapEnabled(boolean enabled)
  {
    // Stores the strings "yes"/"no", which isWrapEnabled reads back.
    setAttributeValue(WRAP_ENABLED, enabled ? "yes" : "no");
  }
  
  public void addIndexedChild(String nodeName)
  {
    // the helper creates the node, which is then added as an indexed child
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, nodeName));
  }
  
  public void addIndexedChild(UINode node)
  {
    // register with the helper before adding to the bean
    getWebBeanInstanceHelper().addIndexedChild(this, node);
    super.addIndexedChild(node);
  }
  
  public void addIndexedChild(int index, UINode node)
  {
    // Same order as the single-argument overload: the helper is told first, then the node is
    // inserted at index.
    getWebBeanInstanceHelper().addIndexedChild(this, index, node);
    super.addIndexedChild(index, node);
  }
  
  public OAWebBean createLabel(OAWebBean bean, String attrName)
  {
    // Builds the label for the given bean, not for this one; the overload below passes this bean.
    return getWebBeanInstanceHelper().createLabel(bean, attrName);
  }
  
  public OAWebBean createLabel(String attrName)
  {
    return getWebBeanInstanceHelper().createLabel(this, attrName);
  }
  
  /**
   * Finds a (direct/indirect) indexed child of the given bean whose name matches the given name.
   * @param parentBean bean to search in
   * @param name child's name to find 
   * @return the found child. Otherwise, null.
   */
  public OAWebBean findIndexedChild(OAWebBean parentBean, String name)
  {
    // Does not look at this bean's children at all; the search runs entirely on parentBean.
    return parentBean.findIndexedChildRecursive(name);
  }
  
  /**
   * Finds direct child whose name matches the given name.
   * @param name child's name to find.
   * @return the found child.
   */
  public OAWebBean findIndexedChild(String name)
  {
    // Only this bean's indexed node list is searched, so named children are not considered.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), name);
  }
  
  /**
   * Finds child whose name matches the given name.
   * @param name child's name to find 
   * @return the found child.
   */
  public OAWebBean findChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this,
                                                     name);
  }
  
  /**
   * Finds all (direct/indirect) children whose name matches the given name.
   * @param name child's name to find 
   * @return the found child.
   */
  public OAWebBean findIndexedChildRecursive(String name)
  {
    // Starts from this bean's indexed node list and lets the helper descend from there.
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), name);
  }
  
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }
  
  public final void setApplicationModuleClass(String moduleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, moduleClass);
  }

  public Object getAttributeValueImpl(RenderingContext context,
                                      AttributeKey key, boolean localOnly)
  {
    // Every attribute read, including all the typed getters here, ends up here, so the helper
    // decides how a key resolves against this bean's attribute map; localOnly is passed through
    // unchanged.
    return
      getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), key, localOnly);
  }

  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The flag given to getAttributeMap is value != null, so storing null and storing a value make
    // different map requests; the helper performs the write itself.
    getWebBeanInstanceHelper().setAttributeValue(
      this, getAttributeMap(value != null), key, value);
  }
  
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }
  
  public final void setControllerClass(String className)
  {
    setAttributeValue(CONTROLLER_CLASS, className);
  }
  
  public final String getCSSClass()
  {
    // CSS class is an alias for the base bean's style class, not a separate attribute.
    return getStyleClass();
  }

  public final void setCSSClass(String styleClass)
  {
    setStyleClass(styleClass);
  }

  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);  
  }
  
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }
  
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }
  
  public final String getLabelCSSClassName()
  {
    String s = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Falls back to the style class when no label class is set, e.g. style "x" and no label class
    // gives "x".
    return (s == null) ? getStyleClass() : s;
  }
  
  public final void setLabelCSSClassName(String cssName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, cssName);
  }

  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR); 
  }

  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }

  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }
  
  /* Begin Tabular Support methods */
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * Returns the tabular function code, resolved against the page's rendering context.
   */
  public final String getTabularFunctionCode(OAPageContext pageContext)
  {
    // Unlike the no-argument overload, this resolves through the page's rendering context, so
    // context-dependent values come back resolved for that page.
    return (String)getAttributeValue(pageContext.getRenderingContext(), TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String functionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, functionCode);
  }

  public final String getTabularFunctionCurrencyCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }
  
  public final void setTabularFunctionCurrencyCode(String currencyCode)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, currencyCode);
  }

  public final String getCurrencyCode()
  {
    return (String)getAttributeValue(CURRENCY_CODE);
  }
  
  public final void setCurrencyCode(String currencyCode)
  {
    setAttributeValue(CURRENCY_CODE, currencyCode);
  }
  
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }
  
  public final void setExportByViewAttrName(String exportByViewAttrNameValue)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportByViewAttrNameValue);
  }

  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String attrName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, attrName);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String name)
  {
    setAttributeValue(VIEW_USAGE_NAME, name);
  }

  /* End Tabular Support methods */       
  
  /* UINode Methods */
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }
  
  public final boolean isQueryable()
  {
    String s = (String)getAttributeValue(QUERYABLE);
    // Defaults to false: null or anything but exactly "yes" is false, the opposite default of
    // isWrapEnabled.
    return "yes".equals(s);
  }
  
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
  }
  
  public final boolean isSortable()
  {
    String s = (String)getAttributeValue(SORTABLE);
    return "yes".equals(s);
  }
  
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable ? "yes" : "no");
  }
  
  public final String getSortByAttributeName()
  {
    return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  public final void setSortByAttributeName(String attrName)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, attrName);
  }
  
  public void processRequest(OAPageContext pageContext)
  {
    // Each lifecycle stage is passed whole to the helper with this bean; the bean adds no logic of
    // its own.
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }
  
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);  
  }
  
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }
  
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);      
  }
  
  public UINode removeIndexedChild(int index)
  {
    // The helper is told before the superclass removes the node, while the child is still at
    // index.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }
  
  public void replaceIndexedChild(int index, UINode node)
  {
    // Reverse order from removal: the superclass swaps the node in first, so the helper sees the
    // new node already in place.
    super.replaceIndexedChild(index, node);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, node);
  }
  
  public void clearIndexedChildren()
  {
    // The helper runs while the children still exist; the superclass clears them afterwards.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }
  
  public void setNamedChild(String name, UINode node)
  {
    // The helper sees the named child before the superclass stores it.
    getWebBeanInstanceHelper().setNamedChild(this, name, node);
        
    super.setNamedChild(name, node);
  }

  /**
   * The flag is transient, so it is not serialized and is false again after deserialization until
   * setDeveloperMode runs.
   */
  public final boolean isDeveloperMode() { return mDeveloperMode; }

  /**
   * Sets developer mode, according to the current state of the PageContext.
   * Sets to true if we're running in Developer mode.
   */
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's state at call time; later changes to the context are not
    // reflected.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  public final boolean isUserCustomizable()
  { 
    return resolveBoolean(
      (Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  public final void setUserCustomizable(boolean userCustomizable)
  {
    // Stored as a Boolean object, unlike the "yes"/"no" strings used for wrap, queryable and
    // sortable, which is why the getter casts to Boolean.
    setAttributeValue(USER_CUSTOMIZABLE,
                      BooleanUtils.getBoolean(userCustomizable));
  }

  public final String getCustomizationCode()
  { 
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  { 
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }
  
  public final void setCustomization(String customizationCode, 
                                     String applicationId)
  {
    // Code and application id are written as two separate attributes in one call.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
  }

  // --------------------------- Methods ----------------------------------
  public final String getDataType()
  {
    return (String)getAttributeValue(DATA_TYPE);
  }

  public Object getValue(OAPageContext pageContext)
  {
    // The cast requires the helper to implement OAWebBeanDataAttributeHelper; a subclass returning
    // a helper without it gets a ClassCastException here and in setValue.
    return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(pageContext, this);
  }
  
  public final void setDataType(String dataType)
  {
    setAttributeValue(DATA_TYPE, dataType);
  }

  public void setValue(OAPageContext pageContext, Object value)
  {
    ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(pageContext, this, value);
  }

  /**
   * getter for sortable state attribute
   * @see #setSortableState(String)
   */
  public String getSortableState()
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }

  /**
   * setter for sortable state attribute
   * @see #getSortableState()
   */
  public void setSortableState(String sortableState)
  {
    setAttributeValue(SORTABLE_STATE, sortableState);
  }
  
  /**
   * getter for sort sequence attribute; -1 if not set
   * @see #setSortSequence(int)
   */
  public int getSortSequence()
  {
    Integer ival = (Integer)getAttributeValue(SORT_SEQUENCE);
    // -1 stands for unset, so setSortSequence(-1) cannot be told apart from never setting it.
    return (ival == null) ? -1 : ival.intValue();
  }

  /**
   * setter for sort sequence attribute
   * @see #getSortSequence()
   */
  public void setSortSequence(int sequence)
  {
    // IntegerUtils.getInteger boxes the int so the getter can cast the stored value back to
    // Integer.
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sequence));
  }
  
  /**
   * Returns the timezone Id for the item, or -1 if not set
   */
  public int getTimezoneId()
  {
    Integer  tzId = (Integer)getAttributeValue(TIMEZONE_ID);
    // Same -1-when-unset convention as getSortSequence.
    return (tzId == null) ? -1 : tzId.intValue();
  }
  
  /**
   * Sets the timezone Id for the item
   */
  public void setTimezoneId(int timezoneId)
  {
    setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
  }
  
  /**
   * Return the timezone code
   */
  public final String getTimezoneCode()
  {
    return (String)getAttributeValue(TIMEZONE_CODE);
  }
  
  /**
   * Sets the timezone code
   */
  public final void setTimezoneCode(String timezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE, timezoneCode);
  }
  
  
  public final String getOnChange()
  {
    return (String)getAttributeValue(ON_CHANGE_ATTR);
  }

  public final void setOnChange(String onChange)
  {
    setAttributeValue(ON_CHANGE_ATTR, onChange);
  }
  
  public final String getTrueValue()
  {
    // Casts the helper's result to String, so a non-String stored through setTrueValueObject
    // causes a ClassCastException here.
    return (String)getTrueValueObject();
  }
  
  /**
   * Sets the Value corresponding to the 'checked' state
   * @param trueValue
   */
  public final void setTrueValue(String trueValue)
  {
    // Goes through setTrueValueObject, so both setters write the same WEBBEAN_TRUE_VALUE
    // attribute.
    setTrueValueObject(trueValue);
  }

  /**
   * Returns the Value corresponding to the 'unchecked' state
   * @return String
   */
  public final String getFalseValue()
  {
    return (String)getFalseValueObject();
  }

  /**
   * Sets the Value corresponding to the 'unchecked' state
   * @param falseValue
   */
  public final void setFalseValue(String falseValue)
  {
    setFalseValueObject(falseValue);
  }

  public String getText(OAPageContext pageContext)
  {
    // Requires the helper to implement OAWebBeanSwitchButtonHelper, as do the true/false value,
    // inline prompt and prompt align getters.
    return ((OAWebBeanSwitchButtonHelper)getWebBeanInstanceHelper()).getText(pageContext, this);
  }
  
  public void setText(OAPageContext pageContext, String text)
  {
    ((OAWebBeanSwitchButtonHelper)getWebBeanInstanceHelper()).setText(pageContext, this, text);
  }

  public final Object getTrueValueObject()
  {
    // Reads through the helper while the setter writes the attribute directly, so the result is
    // whatever the helper resolves for this bean, not necessarily the raw stored object.
    return ((OAWebBeanSwitchButtonHelper)getWebBeanInstanceHelper()).getTrueValueObject(this);
  }
  
  public final void setTrueValueObject(Object value)
  {
    setAttributeValue(WEBBEAN_TRUE_VALUE, value);
  }
  
  public final Object getFalseValueObject()
  {
    // Mirrors getTrueValueObject: helper-resolved read of the value the setter stores under
    // WEBBEAN_FALSE_VALUE.
    return ((OAWebBeanSwitchButtonHelper)getWebBeanInstanceHelper()).getFalseValueObject(this);
  }
  
  public final void setFalseValueObject(Object value)
  {
    setAttributeValue(WEBBEAN_FALSE_VALUE, value);
  }
  
  // --------------- Member Variables ---------------------------
  private transient boolean mDeveloperMode = false;
    
  private HashMap mBeanMap;  // PPR properties of the bean, created on first use.
  

 public void setEnableInlinePrompt(String renderPrompt) 
 { 
    // Stores the raw string; getEnableInlinePrompt reads it back through the helper rather than
    // the attribute.
    setAttributeValue(ENABLE_INLINE_PROMPT_ATTR, renderPrompt); 
 }  

  public String getEnableInlinePrompt() 
  { 
   return  ((OAWebBeanSwitchButtonHelper)getWebBeanInstanceHelper()).getEnableInlinePrompt(this); 
  }

  public void setPromptAlign(String promptAlign) 
  { 
        // Raw string stored here; getPromptAlign returns the helper's resolution of it.
        setAttributeValue(PROMPT_ALIGN_ATTR, promptAlign); 
  }   

  public String getPromptAlign() 
  { 
        return ((OAWebBeanSwitchButtonHelper)getWebBeanInstanceHelper()).getPromptAlign(this); 
  }

  public String getDefaultValue()
      {
          // Plain attribute read with no default applied, so null when unset.
          return (String)getAttributeValue(DEFAULT_VALUE);
      }
      
      public void setDefaultValue(String defaultValue)
      {
          setAttributeValue(DEFAULT_VALUE,defaultValue);
      }


}
