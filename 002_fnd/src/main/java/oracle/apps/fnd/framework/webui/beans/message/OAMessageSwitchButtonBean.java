package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageSwitchButtonHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanSwitchButtonHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanClientAction;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanSwitchButton;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageSwitchButtonBean;

/**
 * A message switch button whose attribute access, child bookkeeping and request processing all go
 * through the shared OAMessageSwitchButtonHelper.
 */
public class OAMessageSwitchButtonBean
  extends MessageSwitchButtonBean
  implements OAWebBeanSwitchButton, OAWebBeanMessage,
             OAWebBeanConstants, OAWebBeanClientAction
{
  public static final String RCS_ID 
    = "$Header: OAMessageSwitchButtonBean.java 120.0.12020000.2 2019/02/18 15:04:21 devuser noship $";
  /**
   * Records the version string when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui.beans.form");
  
  /**
   * Registers this bean with the shared helper as type "MESSAGE_SWITCHBUTTON". Any indexed
   * children that the type needs are added here, before the caller can add its own.
   */
  public OAMessageSwitchButtonBean()
  {
    // This will allow the helper to register any indexed child need to be
    // pre-registered as part of setting the webBeanType.
    this.getWebBeanInstanceHelper().initialize(this, 
                  "MESSAGE_SWITCHBUTTON");
  }

  /**
   * Constructor that skips helper initialization.
   **/
  protected OAMessageSwitchButtonBean(boolean radio)
  {
  }

  // setupBeanType not required.. initialized done in  default constructor

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }


  /**
   * Gets the function name that needs to be invoked.
   * @return a string containing the function name.
   */
  public String getInvokeFunctionName()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
  }

  /**
   * Sets the function name that needs to be invoked.
   * @param functionName the function name to be inovked.
   * @return void
   */
  public void setInvokeFunctionName(String functionName)
  {
    setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, functionName);
  }

  /**
   * Gets the parameters needed ot be passed to the function that needs to be invoked.
   * @return String
   */
  public String getInvokeFunctionParams()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR);
  }

  /**
   * Sets the parameters needed ot be passed to the function that needs to be invoked.
   * @param parameters a String containing the declarative paramters required by the
   * function.
   * @return void
   */
  public void setInvokeFunctionParams(String parameters)
  {
    setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, parameters);
  }


  /**
   * This method is used to set the custom values in the Partial
   * Page Rendering (PPR) Map, so that these customValues map gets
   * persisted after the PPR call.
   * @param attribute
   * @param value the Object of WebBeanAttribute
   * @return void
   **/
  public void populatePPRMap(AttributeKey attribute, Object value)
  {
    // The map is created on first use with an initial capacity of 10. Putting the same attribute
    // again replaces the earlier value.
    if (mBeanMap == null)
      mBeanMap = new HashMap(10);
    mBeanMap.put(attribute, value);
  }

  // Inherit Doc
  public HashMap getPPRMap()
  {
    // Returns null until populatePPRMap has been called at least once.
    return mBeanMap;
  }

  // Inherit Doc
  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

  /**
   * gets the attribute value for this webbean
   **/
  public Object getAttributeValue(RenderingContext arc, String attrName)
  {
    return super.getAttributeValue(arc, attrName);
  }

  /**
   * gets the WrapEnabled value
   **/
  final public boolean isWrapEnabled()
  {
    // Unset or blank means wrapping is on. Any other text counts only if it is exactly "yes". For
    // example, "Yes" or " yes " give false, because trim is used only for the blank test.
    String wrapenabled = (String)getAttributeValue(WRAP_ENABLED);
    if (wrapenabled ==null || wrapenabled.trim().equals(""))
       return true;
    return ("yes".equals(wrapenabled));
  }

  /**
   * sets the WrapEnabled value
   **/
  final public void setWrapEnabled(boolean wrapEnabledFlag)
  {
    // Stored as the strings "yes"/"no" that isWrapEnabled compares against.
    setAttributeValue(WRAP_ENABLED, wrapEnabledFlag ? "yes" : "no");
  }


/**
 * WebBeanInstanceHelper methods needed to access and manage the various
 * data-values properly.
 */
  public void addIndexedChild(String indexName)
  {
    // The helper turns indexName into the node that super then appends. The helper decides what
    // node a name stands for.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, indexName));
  }

  /**
   * Override of addIndexedChild method
   */
  public void addIndexedChild(UINode child) 
  {
    // The helper sees the child before super appends it to the indexed node list.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child); // update indexedNodeList
  } 

  /**
   * Override for addIndexedChild (int, UINode)
   * @return void
   * @param index 
   * @param child
   */
  public void addIndexedChild(int index, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }

  public OAWebBean createLabel(OAWebBean defaluator, String key)
  {
    return getWebBeanInstanceHelper().createLabel(defaluator, key);
  }

  public OAWebBean createLabel(String key)
  {
    return getWebBeanInstanceHelper().createLabel(this, key);
  }

  /**
   * Override for findIndexChild(name)
   * This method is overridden to allow search within indexedchildren.
   * We are allowing search within specific children too.
   * @return OAWebBean
   * @param childName name of the child to locate index
   */
  public OAWebBean findIndexedChild(OAWebBean startBean, String childName)
  {
    // Ignores this bean and searches recursively from startBean. A null startBean throws
    // NullPointerException.
    return startBean.findIndexedChildRecursive(childName);
  }

  /**
   * Cover for findIndexChild(name) to optimize.
   */
  public OAWebBean findIndexedChild(String childName)
  {
    // Searches only the direct indexed children. findIndexedChildRecursive below walks the same
    // list recursively.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                                                       childName);
  }

  /**
   * Override for findChildRecursive(name)
   * This method is overriden to allow search within named children too.
   * @return OAWebBean
   * @param childName name of the child
   */
  public OAWebBean findChildRecursive(String childName)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, childName);
  }

  public OAWebBean findIndexedChildRecursive(String childName)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), 
                                                           childName);
  }


  final public String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  final public void setApplicationModuleClass(String className)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, className);
  }

  /**
   * Reads attribute values through the instance helper.
   */
  public Object getAttributeValueImpl(RenderingContext arc, AttributeKey parm2, 
                                         boolean safeCopy)
  {
    return getWebBeanInstanceHelper().getAttributeValueImpl(arc, this, getAttributeMap(), 
                                          parm2, safeCopy);
  }

  public void setAttributeValue(AttributeKey key, Object value)
  {
    // Create an attribute map if needed.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value!=null),
                                                  key, value);
  }

  // Inherit Doc
  final public String getControllerClass()
  {
    Object o = getAttributeValue(CONTROLLER_CLASS);
    return (String) o;
  }

  // Inherit Doc
  final public void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  // Inherit Doc
  final public String getCSSClass()
  {
    return this.getStyleClass();
  }

  // Inherit Doc
  final public void setCSSClass(String cssClass)
  {
    setStyleClass(cssClass);
  }

  /**
   * @return The name of the dataattribute is bound to
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  // inherit doc
  final public String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }

  // inherit doc
  final public void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR,label);
  }

  // Inherit Doc.
  public final String getLabelCSSClassName()
  {
    // Only null falls back to the style class. An empty string is returned as it is.
    String cssClassName = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // default to main LabelCSS Class name
    if(cssClassName == null)
      cssClassName = this.getStyleClass();

    return cssClassName;
  }

  public final void setLabelCSSClassName(String cssClassName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS,cssClassName);
  }

  // Inherit Doc
  final public String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }

  /**
   * @return The code used to fetch Tabular information such as Min, Max etc. from the FND table
   */
  final public String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  final public String getTabularFunctionCode(OAPageContext pageContext)
  {
    // Resolves the value against the page's rendering context, so bound values can be evaluated.
    // The no-argument form reads without a context.
    return (String)getAttributeValue(pageContext.getRenderingContext(), 
                                     TABULAR_FUNCTION);
  }


  final public void setTabularFunctionCode(String tabFunc)
  {
    setAttributeValue(TABULAR_FUNCTION, tabFunc);
  }

  /**
   * @return The Tabular function currency code
   */
  final public String getTabularFunctionCurrencyCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE); //for Tabular function's currency code
  }

  final public void setTabularFunctionCurrencyCode(String tabular_function_currency_code)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, tabular_function_currency_code);
  }

  /**
   * @return The currency code
   */
  final public String getCurrencyCode()
  {
    return (String)getAttributeValue(CURRENCY_CODE);
  }

  final public void setCurrencyCode(String currencyCode)
  {
    setAttributeValue(CURRENCY_CODE, currencyCode);
  }

  final public String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  final public void setExportByViewAttrName(String exportByViewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportByViewAttrName);
  }

  final public String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  final public void setViewAttributeName(String viewAttributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
  }

  final public String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  final public void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }

  final public String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  final public void setUINodeName(String viewUsageName)
  {
    setAttributeValue(NAME, viewUsageName);
  }


  /** 
   * Queryable and sortable flags are stored as "yes"/"no" strings.
   **/
  final public boolean isQueryable()
  {
    // Unlike isWrapEnabled, an unset value here means false. Only the exact string "yes" written
    // by the setter gives true.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  final public void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, queryable ? "yes": "no");
  }

  final public boolean isSortable()
  {
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  final public void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable? "yes" : "no");
  }

  final public String getSortByAttributeName()
  {
    return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  final public void setSortByAttributeName(String attrName)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, attrName);
  }

  /**
   * Process Request method
   * @param parmPageContext The current page context
   */
  public void processRequest(OAPageContext parmPageContext)
  {
    getWebBeanInstanceHelper().processRequest(parmPageContext, this);
  }

  /**
   * Override of processFormData
   * @param context The current page context
   * @return void
   */
  public void processFormData(OAPageContext context)
  {
    getWebBeanInstanceHelper().processFormData(
      context,  this);
  }

  public void processFormRequest(OAPageContext parmPageContext)
  {    
    getWebBeanInstanceHelper().processFormRequest(parmPageContext, this);
  }

  public void finalizeRequest(OAPageContext parmPageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(parmPageContext, this);
  }


  /**
   * Overridden for removeIndexChild()
   * @return the removed child
   */
  public UINode removeIndexedChild(int index)
  {
    
    // The helper is told first, so it still sees the child at index before super removes it.
    getWebBeanInstanceHelper().removeIndexedChild(
      this, index);
    
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode newChild)
  {
    // Here the order is the reverse of removal. The node list already holds newChild when the
    // helper is called.
    super.replaceIndexedChild(index, newChild);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, newChild);
  }

  public void clearIndexedChildren()
  {
    // The helper runs while the old children are still in the list.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  // inherit doc
  public void setNamedChild(String name, UINode child)
  {
    // The helper sees the child before super stores it under name.
    getWebBeanInstanceHelper().setNamedChild(this, name,
                                               child);
    super.setNamedChild(name, child);
  }


  /**
   * Checks to see that the author mode context.
   * @return boolean
   */
  final public boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  /**
   * setter for DeveloperMode.
   * @param pageContext
   */
  final public void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context flag once. Later changes in the context are not seen until this is
    // called again.
    mDeveloperMode  = pageContext.isDeveloperMode();
  }
    
  /**
   * getter for user customizable property.
   */
  final public boolean isUserCustomizable()
  {
    Boolean isCustom = (Boolean)getAttributeValue(USER_CUSTOMIZABLE);
    return resolveBoolean(isCustom);
  }

  final public void setUserCustomizable(boolean isCustom)
  {
    // Stored as a Boolean, which isUserCustomizable casts back.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(isCustom));
  }

  /**
   * Returns the customization code identifying the customization. May be null
   * if not customizable.
   */
  final public String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
   * Returns the application id owning the customization. May be null if not
   * customizable.
   */
  final public String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * Sets this BWC as being customizable. See user customizable flag.
   * @param customizationCode the code identifying the customization.
   * @param customizationApplicationId the application id owning the
   * customization.
   */
  final public void setCustomization(String customizationCode,
                                     String customizationApplicationId)
  {
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
  }

  /**
   * getter for DataType attribute.
   */
  final public String getDataType()
  {
    return (String)getAttributeValue(DATA_TYPE);
  }

  /**
   * The cast requires the shared helper to also be an OAWebBeanDataAttributeHelper. If it is not,
   * this throws ClassCastException, as do the casts to OAWebBeanSwitchButtonHelper further down.
   */
  public Object getValue(OAPageContext pageContext)
    {return
      ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(pageContext, this);
    }

  /**
   * setter for DataType attribute.
   */
  final public void setDataType(String dataType)
  {
    setAttributeValue(DATA_TYPE, dataType);
  }
  
  public void setValue(OAPageContext pageContext, Object value)
  {
    ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(pageContext, this, value);
  }

  /**
   * getter for SortableState attribute.
   */
  public String getSortableState()
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }
  
  /**
   * setter for sortableState attribute.
   */
  public void setSortableState(String sState)
  {
    setAttributeValue(SORTABLE_STATE, sState);
  }
  
  /**
   * getter for Sort Sequence attribute.
   */
  public int getSortSequence()
  {
    Integer sSeq = (Integer)getAttributeValue(SORT_SEQUENCE);
    // -1 stands for "not set". A stored -1 cannot be told apart from no value.
    return (sSeq == null)? -1 : sSeq.intValue();
  }

  /**
   * setter for Sort Sequence attribute.
   */
  public void setSortSequence(int sSeq)
  {
    // Stored as an Integer, because getSortSequence casts the value back to Integer.
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sSeq));

    return;
  }

  /**
   * getter for TimezoneId attribute.
   */
  public int getTimezoneId()
  {
    Integer tmId = (Integer)getAttributeValue(TIMEZONE_ID);
    // As with getSortSequence, -1 means unset.
    return (tmId == null)? -1 : tmId.intValue();
  }
  
  /*
   * setter for TimezoneId attribute.
   */
  public void setTimezoneId(int tmId)
  {
    // Stored as an Integer to match the cast in getTimezoneId.
    setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(tmId));
  }
  
  /*
   * getter for TimeZoneCode attribute.
   */
  final public String getTimezoneCode()
  {
    return (String)getAttributeValue(TIMEZONE_CODE);
  }

  /**
   * setter for TimeZoneCode attribute.
   */
  final public void setTimezoneCode(String timezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE, timezoneCode);
  }

  /*
   * getter for function for OnChange attr.
   */
  final public String getOnChange()
  {
    return (String)getAttributeValue(ON_CHANGE_ATTR);
  }
  
  /*
   * setter for OnChange attr.
   */
  final public void setOnChange(String onChangeFunction)
  {
    setAttributeValue(ON_CHANGE_ATTR, onChangeFunction);
  }

  /*
   * getter for SwitchButten TrueValue attr.
   */
  final public String getTrueValue()
  {
    // Reads through the helper, while setTrueValueObject writes WEBBEAN_TRUE_VALUE directly. The
    // cast throws if a non-String object was stored through setTrueValueObject.
    return (String)getTrueValueObject();
  }
  
  /*
   * setter for SwitchButton TrueValue attr.
   */
  final public void setTrueValue(String trueValue)
  {
    setTrueValueObject(trueValue);
  }
  
  /*
   * getter for SwitchButten FalseValue attr.
   */
  final public String getFalseValue()
  {
    // The cast throws if a non-String object was stored through setFalseValueObject.
    return (String)getFalseValueObject();
  }

  /*
   * setter for SwitchButton FalseValue attr.
   */
  final public void setFalseValue(String falseValue)
  {
    setFalseValueObject(falseValue);
  }

  public String getText(OAPageContext pageContext)
  {
    return ((OAWebBeanSwitchButtonHelper)getWebBeanInstanceHelper()).getText(pageContext, this);
  }

  public void setText(OAPageContext pageContext, String text)
  {
    ((OAWebBeanSwitchButtonHelper)getWebBeanInstanceHelper()).setText(pageContext, this, text);
  }
  

  public String getDefaultValue()
  {
    return (String)getAttributeValue(DEFAULT_VALUE);
  }
  
  public void setDefaultValue(String defaultValue)
  {
    setAttributeValue(DEFAULT_VALUE, defaultValue);
  }
  /**
   * Set the flag to warn about changes to this field if the end-user 
   * navigates to another page.
   *
   */
  final public void setWarnAboutChanges(boolean warnflag)
  {
    setAttributeValue(WARN_ABOUT_CHANGES, BooleanUtils.getBoolean(warnflag));   
  }

  public final void setLongTip(
    OAPageContext pageContext, String shortTip, int maxLongLength)
  {
    OAWebBeanMessageHelper.setLongTip(
      pageContext, this, shortTip, maxLongLength);
  }

  public void setLongTip(OAPageContext pageContext, String shortTip)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, shortTip);
  }

  public final void setLongTip(
    OAPageContext pageContext,
    OAWebBeanMessage bean, String shortTip, String longTip)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, bean, shortTip, longTip);
  }

  public final void setLongTip(
    OAPageContext pageContext, String shortTip, String longTip)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, shortTip, longTip);
  }

  public final void removeLongTip(
    OAPageContext pageContext, OAWebBeanMessage bean)
  {
    // Acts on the bean passed in, which need not be this one.
    OAWebBeanMessageHelper.removeLongTip(pageContext, bean);
  }

  public final void removeLongTip(OAPageContext pageContext)
  {
    OAWebBeanMessageHelper.removeLongTip(pageContext, this);
  }
  
  final public Object getTrueValueObject()
  {
    return
      ((OAWebBeanSwitchButtonHelper)getWebBeanInstanceHelper()).getTrueValueObject(this);
  }
  
  final public void setTrueValueObject(Object trueValue)
  {
    setAttributeValue(WEBBEAN_TRUE_VALUE, trueValue);
  }

  final public Object getFalseValueObject()
  {
    return
      ((OAWebBeanSwitchButtonHelper)getWebBeanInstanceHelper()).getFalseValueObject(this);
  }

  final public void setFalseValueObject(Object falseValue)
  {
    setAttributeValue(WEBBEAN_FALSE_VALUE, falseValue);
  }

  // Inherit Doc
  public void setFireActionForSubmit(String onForm,
                                     Hashtable fireParams,
                                     Hashtable fireFormData,
                                     boolean unvalidated)
  {
    // Defaults INTERFACE_WARNING_supported to true.
    setFireActionForSubmit(onForm, fireParams, fireFormData,
                           unvalidated, true);
  }

  // Inherit Doc
  public void setFireActionForSubmit(String onForm,
                                     Hashtable fireParams,
                                     Hashtable fireFormData,
                                     boolean unvalidated,
                                     boolean INTERFACE_WARNING_supported)
  {
    getWebBeanInstanceHelper().setFireActionForSubmit(this,
                                                        onForm,
                                                        fireParams,
                                                        fireFormData,
                                                        unvalidated,
                                                        INTERFACE_WARNING_supported);
  }

  final public void setServerUnvalidated(boolean serverUnvalidated)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR, 
        BooleanUtils.getBoolean(serverUnvalidated));
  }

  final public boolean isServerUnvalidated()
  {
    Boolean serverValidated = (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    // An unset attribute means the bean is validated on the server.
    if (serverValidated == null)
    {
      return false;
    }
    else
      return serverValidated.booleanValue();
  }
  
  
  public void setEnableInlinePrompt(String value) {}
  
  

  public String getEnableInlinePrompt()
  {
	  return ((OAWebBeanSwitchButtonHelper) this.getWebBeanInstanceHelper()).getEnableInlinePrompt(this);
  }
  
  
  public void setPromptAlign(String value) {}

  
  public String getPromptAlign()
  {
	  return ((OAWebBeanSwitchButtonHelper) this.getWebBeanInstanceHelper()).getPromptAlign(this);
  }

  /**
   * Holds the value copied by setDeveloperMode, not a live lookup. It stays false until that call,
   * and is back to false after deserialization because the field is transient.
   */
  private transient boolean  mDeveloperMode = false;
  /**
   * One helper instance is shared by every bean of this class and is reached through both
   * getHelper and getWebBeanInstanceHelper. Per-bean state must therefore live in the bean's
   * attributes or fields, not in the helper.
   */
  private static OAMessageSwitchButtonHelper mWebBeanHelper = new OAMessageSwitchButtonHelper();

  private HashMap mBeanMap;
}
