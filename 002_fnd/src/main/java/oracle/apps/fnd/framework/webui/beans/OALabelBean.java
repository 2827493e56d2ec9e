/*
 * Defines a label web bean that extends the styled text bean and passes most of its behaviour to
 * one helper object held in a static field and shared by every instance. The typed getters and
 * setters read and write entries in the bean's attribute map through getAttributeValue and
 * setAttributeValue, so each property is simply a keyed value. Child additions, removals and the
 * request lifecycle calls (processRequest, processFormData, processFormRequest, finalizeRequest)
 * are also passed to the helper, so it can follow the tree alongside the inherited node lists.
 * Per-instance state is limited to a lazily built map filled by populatePPRMap and a
 * developer-mode flag copied from a page context.
 */
package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OALabelHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanStyledTextHelper;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;

/**
 * Boolean-like properties are not stored one way: wrap, queryable and sortable hold the strings
 * "yes" and "no", while user-customizable and server-unvalidated hold Boolean objects, so each
 * getter casts to the type its own setter writes.
 */
public class OALabelBean extends StyledTextBean
  implements OAWebBeanStyledText, OAWebBeanConstants
{
  public OALabelBean()
  {
    // Runs the helper's initialize with this bean and the type string "LABEL" before any attribute
    // has been set.
    this.getWebBeanInstanceHelper().initialize(this, "LABEL");
  }

  /**
   * Protected constructor for subclasses; skips helper initialization.
   */
  protected OALabelBean(boolean bRemoveStyle)
  {
  }

  /**
   * Returns the static helper shared by every instance; unlike getWebBeanInstanceHelper it is
   * static and cannot be overridden.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Every delegating method here reaches the helper through this call, so a subclass that
   * overrides it redirects all of them; the casts in getValue, setValue, getText and setText need
   * the returned object to also be an OAWebBeanDataAttributeHelper and an
   * OAWebBeanStyledTextHelper, or a ClassCastException is thrown.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created on first use with initial capacity 10; a later put with the same key
    // replaces the earlier value.
    if(mBeanMap == null)    
      mBeanMap = new HashMap(10);

    mBeanMap.put(key,value);
  }
  
  public HashMap getPPRMap()
  {
    // Returns null until populatePPRMap has run at least once, and returns the field itself, so a
    // caller's changes alter this bean's map.
    return mBeanMap;
  }

  public Object getAttributeValue(RenderingContext context,
                                  String         key)
  {
    return super.getAttributeValue(context, key);
  }


  public Object getAttributeValue(String key)
  {
    return super.getAttributeValue(key);
  }

  final public boolean isWrapEnabled()
  {
    boolean result;
    String s = ( String ) getAttributeValue(WRAP_ENABLED);

    // A missing or blank value counts as enabled, so wrapping is on by default; otherwise only the
    // exact, case-sensitive "yes" enables it, e.g. "YES" or "no" both give false.
    if ((s == null) || (s.trim().equals("")))
      result = true;
    else
      result = "yes".equals(s);

    return result;
  }

  final public void setWrapEnabled(boolean enabled)
  {
    // Writes "yes" or "no", the strings isWrapEnabled checks for.
    setAttributeValue(WRAP_ENABLED,
                      enabled ? "yes" : "no");
  }

  public void addIndexedChild(String nodeType)
  {
    // The helper builds a child node from the type string and returns it, and that node is then
    // appended to the inherited indexed list.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, nodeType));
  }

  public void addIndexedChild(UINode child)
  {
    // The helper is told about the child before the inherited list changes, so it sees the list as
    // it was before the add.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }
       
  public void addIndexedChild(int index, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }

  public OAWebBean createLabel(OAWebBean labelBase, String labelText)
  {
    return getWebBeanInstanceHelper().createLabel(labelBase, labelText);
  }

  public OAWebBean createLabel(String labelText)
  {
    return getWebBeanInstanceHelper().createLabel(this, labelText);
  }

  public OAWebBean findIndexedChild(OAWebBean parent, String pathSting)
  {
    // Ignores this bean and runs the given parent's own recursive search; a null parent throws
    // NullPointerException.
    return parent.findIndexedChildRecursive(pathSting);
  }

  public OAWebBean findIndexedChild(String pathString)
  {
    // Passes this bean's indexed node list to the helper's lookup, the same list
    // findIndexedChildRecursive passes to the recursive form.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                                                       pathString);
  }

  public OAWebBean findChildRecursive(String pathSting )
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, pathSting);
  }

  public OAWebBean findIndexedChildRecursive(
                                           String pathSting)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(
                                                getIndexedNodeList(),
                                                pathSting);
  }

  final public java.lang.String getApplicationModuleClass()
  {
    return ( String ) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  final public void setApplicationModuleClass(java.lang.String applicationModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
  }

  public Object getAttributeValueImpl(RenderingContext   context,
                                      AttributeKey key, boolean isSetAttribute)
  {
    // Attribute reads are resolved by the helper from this bean's attribute map, with
    // isSetAttribute passed through unchanged.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this,
                                                            getAttributeMap(),
                                                            key,
                                                            isSetAttribute);
  }


  public void setAttributeValue(AttributeKey key,
                                Object     newAttributeValue)
  {
    // The flag given to getAttributeMap is true only for a non-null value, so storing null does
    // not ask for a map to be made.
    getWebBeanInstanceHelper().setAttributeValue( this, getAttributeMap(newAttributeValue!= null), 
                                                  key, newAttributeValue);
    return;
  }


  final public java.lang.String getControllerClass()
  {
    return ( String ) getAttributeValue(CONTROLLER_CLASS);
  }

  final public void setControllerClass(java.lang.String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  final public java.lang.String getCSSClass()
  {
    // The CSS class and the inherited style class are one value, so setting either changes what
    // both getters return.
    return getStyleClass();
  }

  final public void setCSSClass(java.lang.String cSSClass)
  {
    setStyleClass(cSSClass);
  }

  public java.lang.String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  public java.lang.String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  final public java.lang.String getLabel()
  {
    return ( String ) getAttributeValue(PROMPT_ATTR);
  }

  final public void setLabel(java.lang.String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  final public java.lang.String getLabelCSSClassName()
  {
    String result;

    result = ( String ) getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // Falls back to the style class only when the label class is null; an empty string is returned
    // as it is.
    if (result == null)
      result = getStyleClass();

    return result;
  }

  final public void setLabelCSSClassName(java.lang.String cssClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, cssClass);
  }

  final public java.lang.String getRequired()
  {
    return ( String ) getAttributeValue(REQUIRED_ATTR);
  }

  final public void setRequired(java.lang.String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }

  final public java.lang.String getStyle()
  {
    return ( String ) getAttributeValue(STYLE);
  }

  final public java.lang.String getTabularFunctionCode()
  {
    return ( String ) getAttributeValue(TABULAR_FUNCTION);
  }

  final public java.lang.String getTabularFunctionCode(OAPageContext pageContext)
  {
    // Reads the attribute through the page's rendering context instead of the context-free form
    // the no-argument overload uses.
    return ( String ) getAttributeValue(pageContext.getRenderingContext(), TABULAR_FUNCTION);
  }

  final public void setTabularFunctionCode(java.lang.String tabularFunctionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, tabularFunctionCode);
  }

  final public java.lang.String getTabularFunctionCurrencyCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  final public void setTabularFunctionCurrencyCode(java.lang.String currencyCode)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, currencyCode);
  }

  final public java.lang.String getCurrencyCode()
  {
    return (String) getAttributeValue(CURRENCY_CODE);
  }

  final public void setCurrencyCode(java.lang.String currencyCode)
  {
    setAttributeValue(CURRENCY_CODE, currencyCode);
  }

  final public java.lang.String getExportByViewAttrName()
  {
    return ( String ) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  final public void setExportByViewAttrName(java.lang.String viewAttributeName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttributeName);
  }

  final public java.lang.String getViewAttributeName()
  {
    return ( String ) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  final public void setViewAttributeName(java.lang.String viewAttributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
  }

  final public java.lang.String getViewUsageName()
  {
    return ( String ) getAttributeValue(VIEW_USAGE_NAME);
  }

  final public void setViewUsageName(java.lang.String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }

  final public java.lang.String getUINodeName()
  {
    return ( String ) getAttributeValue(NAME);
  }

  final public void setUINodeName(java.lang.String uINodeName)
  {
    setAttributeValue(NAME, uINodeName);
  }

  final public boolean isQueryable()
  {
    // An unset value reads as false here, unlike isWrapEnabled, where unset means true.
    return "yes".equals(( String ) this.getAttributeValue(QUERYABLE));
  }

  final public void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE,
                      queryable ? "yes" : "no");
  }

  final public boolean isSortable()
  {
    return "yes".equals(( String ) this.getAttributeValue(SORTABLE));
  }

  final public void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE,
                      sortable ? "yes" : "no");
  }

  final public java.lang.String getSortByAttributeName()
  {
    return ( String ) getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  final public void setSortByAttributeName(java.lang.String sortByAttrName)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, sortByAttrName);
  }

  public void processRequest(OAPageContext pageContext)
  {
    // The lifecycle methods hand the whole bean to the helper and do no work of their own.
    getWebBeanInstanceHelper().processRequest(pageContext, this);
    return;
  }

  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
    return;
  }


  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
    return;
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
    return;
  }

  public UINode removeIndexedChild(int index)
  {
    // The helper is notified with the index first, while the node being removed is still at that
    // position.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode child)
  {
    // Here the order is reversed: the inherited list is updated first, so the helper sees the new
    // child already in place.
    super.replaceIndexedChild(index, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
  }

  public void clearIndexedChildren()
  {
    // The helper runs while the children are still present, before the inherited list is emptied.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String attrName, UINode child)
  {
    getWebBeanInstanceHelper().setNamedChild(this, attrName, child);
    super.setNamedChild(attrName, child);
  }

  final public boolean isDeveloperMode()
  {
    // Reflects the page context only after setDeveloperMode has been called; before that it
    // returns false.
    return mDeveloperMode;
  }

  final public void    setDeveloperMode(OAPageContext pageContext)
  {
    mDeveloperMode  = pageContext.isDeveloperMode();
  }

  final public boolean isUserCustomizable()
  {
    // The stored value is cast to Boolean, matching the object setUserCustomizable writes.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  final public void setUserCustomizable(boolean    userCustomizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }

  final public java.lang.String getCustomizationCode()
  {
    return ( String ) getAttributeValue(CUSTOMIZATION_CODE);
  }

  final public java.lang.String getCustomizationApplicationId()
  {
    return ( String ) getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  final public void setCustomization(java.lang.String customizationCode,
    java.lang.String customizationApplId)
  {
    // Sets code and application id in one call; no setter here writes either one alone.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplId);
  }


  final public java.lang.String getDataType()
  {
    return ( String ) getAttributeValue(DATA_TYPE);
  }


  public Object getValue(OAPageContext pageContext)
  {
    // The value comes from the helper rather than from an attribute key on this bean.
    return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(pageContext, this);
  }

  final public void setDataType(java.lang.String dataType)
  {
    setAttributeValue(DATA_TYPE, dataType);
  }
  
  public void setValue(OAPageContext pageContext, Object newValue)
  {
    ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(pageContext, this, newValue);
  }

  public java.lang.String getSortableState()
  {
    return ( String ) getAttributeValue(SORTABLE_STATE);
  }

  public void setSortableState(java.lang.String sortableState)
  {
    setAttributeValue(SORTABLE_STATE, sortableState);
  }


  public int getSortSequence()
  {
    Integer intSequence = (Integer) getAttributeValue(SORT_SEQUENCE);
    // Returns -1 when no sequence is stored, so -1 also means unset and an explicitly stored -1
    // cannot be told apart from it.
    if (intSequence == null)
      return -1;
    else
      return intSequence.intValue();
  }


  public void setSortSequence(int sortSequence)
  {
    // Stores a boxed Integer, which the getter casts back; e.g. setSortSequence(2) makes
    // getSortSequence return 2.
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sortSequence));
  }

  public int getTimezoneId()
  {
    Integer intSequence = (Integer) getAttributeValue(TIMEZONE_ID);
    // Same convention as the sort sequence: an unset timezone id reads as -1.
    if (intSequence == null)
      return -1;
    else
      return intSequence.intValue();
  }


  public void setTimezoneId(int timezoneId)
  {
    setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
  }


  final public java.lang.String getTimezoneCode()
  {
    return ( String ) getAttributeValue(TIMEZONE_CODE);
  }

  final public void setTimezoneCode(java.lang.String timezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE, timezoneCode);
  }
    
  public String getText(OAPageContext pageContext)
  {
    // Text is read through the styled-text helper, not from an attribute on this bean.
    return ((OAWebBeanStyledTextHelper)getWebBeanInstanceHelper()).getText(pageContext, this);
  }

  public java.lang.String getUrl()
  {
    // The URL and the inherited destination are one value.
    return getDestination();
  }

  public void setText(OAPageContext pageContext, String newLabel)
  {
    ((OAWebBeanStyledTextHelper)getWebBeanInstanceHelper()).setText(pageContext, this, newLabel);
  }

  public void setUrl(java.lang.String url)
  {
    setDestination(url);
  }

  public java.lang.String getInvokeFunctionName()
  {
    return ( String ) getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
  }

  public void setInvokeFunctionName(java.lang.String invokeFunctionName)
  {
    setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, invokeFunctionName);
  }

  
  public java.lang.String getInvokeFunctionParams()
  {
    return ( String ) getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR);
  }

  public void setInvokeFunctionParams(java.lang.String invokeFuncParams)
  {
    setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, invokeFuncParams);
  }

  /**
   * Same as the five-argument form, with the last flag set to true.
   */
  public void setFireActionForSubmit(String onEvents, 
                                     Hashtable submitParams, 
                                     Hashtable postParams,
                                     boolean ignoreModified)
  {
    setFireActionForSubmit(onEvents, submitParams, postParams, ignoreModified, true);
  }


  public void setFireActionForSubmit(String onEvents, 
                                     Hashtable submitParams, 
                                     Hashtable postParams,
                                     boolean ignoreModified,
                                     boolean asPopup)
  {
    // All five arguments are forwarded unchanged; this bean stores nothing itself.
    getWebBeanInstanceHelper().setFireActionForSubmit(this, onEvents, submitParams, postParams,ignoreModified,asPopup);
  }




  final public void setServerUnvalidated(boolean value)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR, BooleanUtils.getBoolean(value));
  }


  final public boolean  isServerUnvalidated()
  {
    Boolean  result = (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    // An unset attribute reads as false.
    return (result == null) ? false : result.booleanValue();
  }

  public static final String RCS_ID = "$Header: OALabelBean.java 120.2 2005/06/02 19:45:45 devuser1 noship $";
  /**
   * Evaluated once when the class loads, registering the version string with VersionInfo as a side
   * effect.
   */
  public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");
  /**
   * Being transient, the flag is not serialized and comes back false after deserialization until
   * setDeveloperMode runs again.
   */
  private transient boolean mDeveloperMode = false;
  private HashMap mBeanMap;

  /**
   * Created once at class load and used by all instances and by getHelper.
   */
  private static OALabelHelper mWebBeanHelper = new OALabelHelper();
}
