package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageSpinBoxHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanTextInputHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanClientAction;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTextInput;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageSpinBoxBean;

/**
 * A wrapper over <ui:messageSpinBox>.
 * <p>It uses <CODE>oracle.apps.fnd.framework.webui.OAMessageSpinBoxHelper</CODE> to manage its
 * attributes and properties for the Renderer.
 */
public class OAMessageSpinBoxBean extends MessageSpinBoxBean
  implements OAWebBeanTextInput, OAWebBeanMessage,
             OAWebBeanConstants, OAWebBeanClientAction
{
  public static final String RCS_ID=
    "$Header: OAMessageSpinBoxBean.java 120.0.12020000.1 2013/12/10 08:23:07 devuser noship $";
  /**
   * Initializing this constant performs the version registration once, when the class is
   * initialized.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
    RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");



  /**
   * getWebBeanInstanceHelper() is overridable, so a subclass's override runs here before that
   * subclass's own instance fields are set. It must return a helper that doesn't rely on them,
   * such as a static one.
   */
  public OAMessageSpinBoxBean()
  {
    // make sure initialize() is called
    getWebBeanInstanceHelper().initialize(this, "MESSAGE_SPIN_BOX_BEAN");
  }

  /**
   * Use this constructor ONLY if you wish to deferr attribute initialization
   */
  protected OAMessageSpinBoxBean(boolean dummy)
  {
  }

  /**
   * Bean helpers must be instantiated once and only once.
   */
  public static OAWebBeanHelper getHelper()
  {
    // This always returns the base helper, even for subclasses that override
    // getWebBeanInstanceHelper().
    return mWebBeanHelper;
  }

  /**
   * Have access to the OAWebBeanHelper for this instance.
   * Sub-class must override by returning their own specialized OAWebBeanHelper object.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  //#######################################################
  //############# PUBLIC UTILITY METHODS ###############
 //#######################################################

  /**
   * Gets the value of "invokeFunctionName" attribute, which specifies the name of
   * the JavaScript function that will be fired on the client.
   */

  public String getInvokeFunctionName()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
  }

  /**
   * Sets the value of "invokeFunctionName" attribute, which specifies the name of
   * the JavaScript function that will be fired on the client.
   */
  public void setInvokeFunctionName(String propValue)
  {
    setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, propValue);
  }

  /**
   * Gets the value of "invokeFunctionParams" attribute, which specifies the parameter to
   * pass to the JavaScript function.
   */
  public String getInvokeFunctionParams()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR);
  }

  /**
   * Sets the value of "invokeFunctionParams" attribute, which specifies the parameter to
   * pass to the JavaScript function.
   */
  public void setInvokeFunctionParams(String propValue)
  {
    setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, propValue);
  }

  public void populatePPRMap(AttributeKey invalidatingEvent,
                                Object refreshList)
  {
    // The map is created on first use with initial capacity 10. A second call with the same event
    // replaces the earlier refresh list.
    if (mBeanMap == null)
      mBeanMap = new HashMap(10);

    mBeanMap.put(invalidatingEvent, refreshList);
  }

  public HashMap getPPRMap()
  {
    // This is null until populatePPRMap has been called. It returns the bean's own map, not a
    // copy.
    return mBeanMap;
  }

  public Object getAttributeValue (String name)
  {
    return super.getAttributeValue (name);
  }

  public Object getAttributeValue (RenderingContext ctx,String name)
  {
    return super.getAttributeValue (ctx,name);
  }

  public final boolean isWrapEnabled()
  {
    // A non-String value stored under WRAP_ENABLED throws ClassCastException here.
    String wrap = (String)getAttributeValue(WRAP_ENABLED);
    // Default to "yes"
    if (wrap == null || wrap.trim().equals(""))
    {
      return true;
    }
    // Unset or blank means true. Otherwise only exactly "yes" is true, so "Yes" or " yes " gives
    // false.
    return ("yes".equals(wrap));   
  }
  
  public final void setWrapEnabled(boolean wrap)
  {
    // This stores the same "yes"/"no" strings that isWrapEnabled compares against.
    setAttributeValue(WRAP_ENABLED,( wrap? "yes": "no") );
  }
  
  public void addIndexedChild(String nodeId)
  {
    // The helper builds the child node from the id, and only that returned node is added to the
    // superclass.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, nodeId));
  }

  /**
   * Adds an indexed child to this bean.
   */
  public void addIndexedChild(UINode node)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, node);
    super.addIndexedChild(node);
  }

  public void addIndexedChild(int index, UINode child)
  {
    // The helper is told before the superclass inserts the child at index.
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }

  public OAWebBean createLabel(OAWebBean currentNode, String labelPrompt)
  {
    return getWebBeanInstanceHelper().createLabel(currentNode, labelPrompt);
  }

  public OAWebBean createLabel(String labelPrompt)
  {
    return getWebBeanInstanceHelper().createLabel(this, labelPrompt);
  }

  public OAWebBean findIndexedChild(OAWebBean currentNode, String id)
  {
    // This searches under currentNode rather than this bean. A null currentNode throws
    // NullPointerException.
    return currentNode.findIndexedChildRecursive(id);
  }

  public OAWebBean findIndexedChild(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), id);
  }

  public OAWebBean findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }

  public OAWebBean findIndexedChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);
  }

  public final String getApplicationModuleClass()
  { return (String)getAttributeValue(APPLICATION_MODULE_CLASS);  }

  public final void setApplicationModuleClass(String className)
  { setAttributeValue(APPLICATION_MODULE_CLASS,  className);  }

  /**
   * Implements search of attribute value in the cache map
   */
  public Object getAttributeValueImpl(RenderingContext context,
                                                AttributeKey attr,
                                                boolean resolve)
  {
    // Every attribute read on this bean goes through the shared helper together with this bean's
    // own attribute map.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), attr, resolve);
  }

  public void setAttributeValue(AttributeKey attr, Object value)
  {
    // The flag passed to getAttributeMap is true only for a non-null value. A null value goes to
    // the helper with whatever getAttributeMap(false) returns.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap((value != null)), attr, value);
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
    return getStyleClass();
  }

  public final void setCSSClass(String value)
  {
    setStyleClass(value);
  }

  // Implements OAWebBeanDataAttribute ...

  /*
   * Returns the data attribute name that the bean is bound to.
   * @return Name of the attribute in the view object ...
   */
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
    String css;
    css = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // Default to the main style class
    if (css == null)
      css = getStyleClass();

    return css;
  }

  public final void setLabelCSSClassName(String label)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, label);
  }

  public final String getStyle()
  { return (String)getAttributeValue(STYLE);  }

  public final String getTabularFunctionCode()
  { return (String)getAttributeValue(TABULAR_FUNCTION);  }

  /**
   * This overload passes the page's rendering context to the attribute lookup, while the
   * no-argument one reads without a context.
   */
  public final String getTabularFunctionCode(OAPageContext ctx)
  { return (String)getAttributeValue( ctx.getRenderingContext(),
                                      TABULAR_FUNCTION );  }

  public final void setTabularFunctionCode(String functionCode)
  { setAttributeValue(TABULAR_FUNCTION, functionCode); }

  public final String getTabularFunctionCurrencyCode()
  { return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);  }

  public final void setTabularFunctionCurrencyCode(String currencyCode)
  { setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, currencyCode); }

  public final String getCurrencyCode()
  { return (String)getAttributeValue(CURRENCY_CODE);  }

  public final void setCurrencyCode(String currencyCode)
  { setAttributeValue(CURRENCY_CODE, currencyCode); }

  public final String getExportByViewAttrName()
  { return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME); }

  public final void setExportByViewAttrName(String attrName)
  { setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, attrName);  }

  public final String getViewAttributeName()
  { return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);  }

  public final void setViewAttributeName(String value)
  { setAttributeValue(VIEW_ATTRIBUTE_NAME, value);  }

  public final String getViewUsageName()
  { return (String)getAttributeValue(VIEW_USAGE_NAME);  }

  public final void setViewUsageName(String value)
  { setAttributeValue(VIEW_USAGE_NAME, value);  }

  public final String getUINodeName()
  { return (String)getAttributeValue(NAME);  }

  public final void setUINodeName(String name)
  { setAttributeValue(NAME,  name);  }

  /**
   * Unlike isWrapEnabled, an unset value gives false, and only exactly "yes" counts as true.
   */
  public final boolean isQueryable()
  { return "yes".equals((String)getAttributeValue(QUERYABLE)); }

  public final void setQueryable(boolean queryable)
  { setAttributeValue(QUERYABLE,  (queryable ? "yes" : "no")); }

  /**
   * Unset gives false, and only exactly "yes" is true.
   */
  public final boolean isSortable()
  { return "yes".equals((String)getAttributeValue(SORTABLE)); }

  public final void setSortable(boolean sortable)
  { setAttributeValue(SORTABLE, (sortable ? "yes" : "no")); }

  public final String getSortByAttributeName()
  { return (String) getAttributeValue(SORTBY_ATTRIBUTE_NAME); }

  public final void setSortByAttributeName(String sortByAttrName)
  { setAttributeValue(SORTBY_ATTRIBUTE_NAME, sortByAttrName); }

  public void processRequest(OAPageContext pageContext)
  {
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

  public UINode removeIndexedChild(int nodeIndex)
  {
    // The helper is told before the superclass removes the child, so it still sees the old child
    // at nodeIndex.
    getWebBeanInstanceHelper().removeIndexedChild(this, nodeIndex);
    return super.removeIndexedChild(nodeIndex);
  }

  public void replaceIndexedChild(int nodeIndex, UINode child)
  {
    // Unlike remove, add and clear, the superclass replaces the child first. The helper therefore
    // already sees the new child at nodeIndex.
    super.replaceIndexedChild(nodeIndex, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, nodeIndex, child);
  }

  public void clearIndexedChildren()
  {
    // The helper runs while the children are still attached, before the superclass clears them.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String name, UINode node)
  {
    // The helper sees the call before the superclass stores the named child.
    getWebBeanInstanceHelper().setNamedChild(this, name, node);
    super.setNamedChild(name, node);
  }

  /**
   * Determines whether we are running in developer mode.
   * This property is instance-specific; it holds the value cached by
   * setDeveloperMode(OAPageContext).
   */
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  /**
   * Caches on this instance whether the page context is running in developer mode.
   */
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // This copies the page context's flag once and does not follow later changes. A null
    // pageContext throws NullPointerException.
    mDeveloperMode = pageContext.isDeveloperMode();
  }
  
  public final boolean isUserCustomizable()
  {
    Boolean value = (Boolean)getAttributeValue(USER_CUSTOMIZABLE);
    return resolveBoolean(value);
  }

  /**
   * Sets if this item is allowed be personalized by the end-user or not.
   * @param isUserCustomizable if true instructs that the end-user is allowed to personalize
   * this item.
   */
  public final void setUserCustomizable(boolean isUserCustomizable)
  {
    // This stores a Boolean object, which isUserCustomizable casts back to Boolean.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(isUserCustomizable));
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
   * @param code indicates the unique code for this item in the application.
   * @param applicationId the application id associated with the customization code.
   */
  public final void setCustomization(String code, String applicationId)
  {
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
  }

  public final String getDataType()
  { return (String)getAttributeValue(DATA_TYPE); }

  /**
   * Returns the value being rendered by this DataObject bean.
   */
  public Object getValue(OAPageContext pageContext)
  {
     // The cast requires the instance helper to be an OAWebBeanDataAttributeHelper. A subclass
     // that overrides getWebBeanInstanceHelper() with another helper type gets a
     // ClassCastException here and in setValue.
     return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(pageContext, this);
  }
  
  public void setDataType(String sDataType)
  {
    setAttributeValue(DATA_TYPE, sDataType);
  }

  public void setValue(OAPageContext pageContext, Object value)
  {
     ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(pageContext, this, value);
  }

  public String getSortableState()
  { return (String) getAttributeValue(SORTABLE_STATE);  } 

  public void setSortableState(String state)
  {
    setAttributeValue(SORTABLE_STATE, state);
  }

  public int getSortSequence()
  {
    Integer sq = (Integer) getAttributeValue(SORT_SEQUENCE);
    // Unset reads as -1, so setSortSequence(-1) can't be told apart from never set.
    return (sq == null) ? -1 : sq.intValue();
  }
  
  public void setSortSequence(int seq)
  {
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(seq));
  }

  public int getTimezoneId()
  {
    Integer sq = (Integer)getAttributeValue(TIMEZONE_ID);
    // Unset reads as -1, the same value setTimezoneId(-1) would store.
    return (sq == null) ? -1 : sq.intValue();
  }    

  public void setTimezoneId(int tzId)
  {
    setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(tzId));
  }

  /**
   * Gets the time zone code, not resolving any inheritance in the container bean.
   * Return null if it is the value has not been set.
   * @return the time zone code. Null if not set.
   */
  public final String getTimezoneCode()
  {
    return (String)getAttributeValue(TIMEZONE_CODE);
  }
  
  /**
   * Sets the time zone code.
   * @param timezoneCode the timezone code (for example, "US/Pacific")
   */
  public final void setTimezoneCode(String timezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE, timezoneCode);
  }

  /**
   * Returns the rendered text for this OAWebBean. 
   */
  public String getText(OAPageContext pageContext)
  {
     // Same rule as getValue: the instance helper must also be an OAWebBeanTextInputHelper, or
     // this cast and the ones in setText and getDefaultValue fail.
     return ((OAWebBeanTextInputHelper)getWebBeanInstanceHelper()).getText(pageContext, this);
  }

  public void setText(OAPageContext pageContext, String value)
  {
     ((OAWebBeanTextInputHelper)getWebBeanInstanceHelper()).setText(pageContext, this, value);
  }

  /**
   * Gets the value accessor of the default input.
   */
  public String getDefaultValue()
  {
     return ((OAWebBeanTextInputHelper)getWebBeanInstanceHelper()).getDefaultValue(this);
  }

  /**
   * Sets the default input.
   */
  public void setDefaultValue(String value)
  {
    setAttributeValue(DEFAULT_VALUE, value);
  }

  // Sets the "warn about changes" attribute for this item
  public final void setWarnAboutChanges(boolean warnAboutChanges)
  {
    setAttributeValue(WARN_ABOUT_CHANGES, BooleanUtils.getBoolean(warnAboutChanges));
  }

  /**
   * Sets a long tip for this bean.
   * @param pageContext the OAPageContext of the application
   * @param tip the inner tip to be used
   * @param index the index passed on to the message helper
   */
  public final void setLongTip(OAPageContext pageContext,String tip,int index)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext,this,tip,index);
  }

  public void setLongTip(OAPageContext pageContext, String tip)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext,this,tip);
  }

  public final void setLongTip(OAPageContext pageContext, OAWebBeanMessage msgBean,String key,String text)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext,msgBean,key,text);
  }
  
  public final void setLongTip(OAPageContext pageContext,String key,String text)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext,this,key,text);
  }

  public final void removeLongTip(OAPageContext pageContext,OAWebBeanMessage msgBean)
  {
    OAWebBeanMessageHelper.removeLongTip(pageContext,msgBean);
  }
  
  public final void removeLongTip(OAPageContext pageContext)
  {
    OAWebBeanMessageHelper.removeLongTip(pageContext,this);
  }      
  
  /**
   * A single helper is shared by every instance and returned by both getHelper() and
   * getWebBeanInstanceHelper(). It must not hold per-bean state.
   */
  private static OAMessageSpinBoxHelper mWebBeanHelper = new OAMessageSpinBoxHelper();

  /**
   * The field is transient, so after serialization it reads false until setDeveloperMode is called
   * again.
   */
  private transient boolean mDeveloperMode = false;

  private HashMap mBeanMap;

  public void setFireActionForSubmit(String event,Hashtable params,
                                Hashtable unvalidatedParams,boolean ignoreMode)
  {
    // This defaults postSSCs to true.
    setFireActionForSubmit(event,params,unvalidatedParams,ignoreMode,true);
  }

  public void setFireActionForSubmit(String event,Hashtable params,
                                Hashtable unvalidatedParams,boolean ignoreMode,
                                boolean postSSCs)
  {
    getWebBeanInstanceHelper().setFireActionForSubmit(this,event,params,
                                unvalidatedParams,ignoreMode,postSSCs);
  }

  /**
   * Sets the flag indicating whether or not the request should go through
   * server side validation or not.
   *
   * @param unvalidated if true, the request does not go through validation
   */
  public final void setServerUnvalidated(boolean unvalidated)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR, BooleanUtils.getBoolean(unvalidated));
  }

  /**
   * Returns the property setting of the server validation.
   */
  public final boolean isServerUnvalidated()
  {
    Boolean unvalidated = (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    // An unset attribute means the request is validated.
    return ((unvalidated == null)  ? false : unvalidated.booleanValue());
  }

}
