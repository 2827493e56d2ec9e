package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageStyledTextHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPopupMarker;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanStyledTextHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanClientAction;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanStyledText;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageStyledTextBean;

/**
 *<br><code>OAMessageStyledTextBean</code> class represents the web bean for
 *the <code>messageStyledText</code> component. Most of its behaviour is
 *delegated to an <code>OAMessageStyledTextHelper</code>.
 */

public class OAMessageStyledTextBean extends MessageStyledTextBean
  implements OAPopupMarker, OAWebBeanStyledText, OAWebBeanMessage,
             OAWebBeanConstants, OAWebBeanClientAction
{
  /**
   * Source file name and RCS version string.
   */
  public static final String RCS_ID
    = "$Header: OAMessageStyledTextBean.java 120.11.12020000.2 2016/08/01 14:38:08 jdoe ship $";
  /**
   * Runs once per class load and records the version string above under this package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.message");

  /**
   * Default constructor
   */
  public OAMessageStyledTextBean()
  {
    // The helper is static and set up when the class loads, so it already exists here. Subclasses
    // that do their own setup can use the protected constructor, which skips this call.
    getWebBeanInstanceHelper().initialize(this, "MESSAGE_TEXT");
  }

  /**
   * Constructor that skips the helper initialization.
   */
  protected OAMessageStyledTextBean(boolean skipInitialize)
  {
  }

  //
  // Hook to retrieve the static OAWebBean helper instance object.
  //
  static public OAWebBeanHelper getHelper()
  {
    // Returns the same shared instance that getWebBeanInstanceHelper returns, unless a subclass
    // overrides the instance method.
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Records an attribute value in the partial page rendering map of this bean.
   */
  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created only on the first put, so getPPRMap returns null until something has been
    // recorded. Putting the same key again replaces the earlier value.
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }

    mBeanMap.put(key, value);
  }

  public HashMap getPPRMap()
  {
    // Returns the bean's own map, not a copy, and null if nothing has been recorded. Changes made
    // by the caller affect this bean.
    return mBeanMap;
  }


  public Object getAttributeValue(String name)
  {
    return super.getAttributeValue(name);
  }

  /**
   * Overrides inherited method.
   */
  public Object getAttributeValue(RenderingContext context, String name)
  {
    return super.getAttributeValue(context, name);
  }

  public final boolean isWrapEnabled()
  {
    // An unset or blank value means wrapping is on. Any other value is on only if it is exactly
    // "yes". For example, "YES" or " yes " turn wrapping off, because the comparison is
    // case-sensitive and the value is not trimmed.
    String wrapString = (String)getAttributeValue(WRAP_ENABLED);
    boolean retVal = false;

    // Check if the wrapString is null or empty.
    // If it is then use yes
    if ((wrapString == null) || (wrapString.trim().equals("")))
      retVal = true;
    else 
      retVal = ("yes".equals(wrapString));
    return retVal;
  }

  public final void setWrapEnabled(boolean value)
  {
    // Stores the same "yes"/"no" strings that isWrapEnabled compares against.
    setAttributeValue(WRAP_ENABLED, (value) ? "yes" : "no");
  }

  /****************************UIXImpl override helpers***************************/

  /**
   * Overrides inherited method.
   */
  public void addIndexedChild(String name)
  {
    // The helper turns the name into the node that the parent class actually adds.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, name));
  }

  /**
   * Overrides inherited method.
   */
  public void addIndexedChild(UINode oldChild)
  {
    // The helper is told about the child before the parent class adds it.
    getWebBeanInstanceHelper().addIndexedChild(this, oldChild);
    super.addIndexedChild(oldChild);
  }

  /**
   * Overrides inherited method.
   */
  public void addIndexedChild(int index, UINode newChild)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, newChild);
    super.addIndexedChild(index, newChild);
  }

  /**
   * Create a label child bean for this bean. 
   */
  public OAWebBean createLabel(OAWebBean containerBean, String newLabelText)
  {
    return getWebBeanInstanceHelper().createLabel(containerBean, newLabelText);
  }

  /**
   * Create a label child bean for this bean. 
   */
  public OAWebBean createLabel(String newLabelText)
  {
    return getWebBeanInstanceHelper().createLabel(this, newLabelText);
  }

  /**
   * Overrides inherited method.
   */
  public OAWebBean findIndexedChild(OAWebBean retrieveFrom, String id)
  {
    // Searches the given bean recursively and ignores this bean. A null argument throws
    // NullPointerException.
    return retrieveFrom.findIndexedChildRecursive(id);
  }

  /**
   * Overrides inherited method.
   */
  public OAWebBean findIndexedChild(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), id);
  }

  /**
   * Overrides inherited method.
   */
  public OAWebBean findChildRecursive(String uinodeId)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, uinodeId);
  }

  /**
   * Overrides inherited method.
   */
  public OAWebBean findIndexedChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), 
                                                                     id);
  }

  /****************************get/set helpers***************************/

  /**
   * @return  Fully-qualified class name string of the Application Module.  
   */
  @Override
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  @Override
  public final void setApplicationModuleClass(String moduleClassName)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, moduleClassName);
  }

  public Object getAttributeValueImpl(RenderingContext context, 
                                      AttributeKey attrKey, 
                                      boolean traverseToTopMostContext)
  {
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, 
                                                                 getAttributeMap(), 
                                                                 attrKey, 
                                                                 traverseToTopMostContext);
  }

  public void setAttributeValue(AttributeKey attrKey, Object attrValue)
  {
    // The boolean passed to getAttributeMap is true only when the value is non-null.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(attrValue != null),  attrKey, attrValue);
  }


  @Override
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  @Override
  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  /**
   * Returns the style class of this bean.
   */
  @Override
  public final String getCSSClass()
  {
    // The CSS class and the style class are the same value.
    return getStyleClass();
  }

  /**
   * Sets the style class of this bean.
   */
  @Override
  public final void setCSSClass(String cssClass)
  {
    // Overwrites the style class, which is also the fallback that getLabelCSSClassName uses.
    setStyleClass(cssClass);
  }

  /**
   * Overrides inherited method.
   */
  public String getDataAttributeName() 
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Overrides inherited method.
   */
  public String getDataObjectName() 
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * Get the displayed label associated with the displayed object.
   */
  @Override
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Set the displayed label associated with the displayed object.
   */
  @Override
  public final void setLabel(String newLabel)
  {
    setAttributeValue(PROMPT_ATTR, newLabel);
  }

  /**
   * Get the CSS for the label associated with the displayed object.
   * Falls back to the style class when no label style class is set.
   */
  @Override
  public final String getLabelCSSClassName()
  {
    // Only null falls back to the style class. An empty label class string is returned as is.
    String labelStyleClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    if (labelStyleClass == null)
    {
      labelStyleClass = getStyleClass();
    }

    return labelStyleClass;
  }

  /**
   * Set the CSS for the label associated with the displayed object.
   */
  @Override
  public final void setLabelCSSClassName(String labelStyleCssClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelStyleCssClass);
  }

  /**
   * Returns the inline style of this bean.
   */
  @Override
  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  /**
    * Gets String value of tabular function code   
    *
    * @return The tabular function code set for the UINode
    */
  @Override
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  @Override
  public final String getTabularFunctionCode(OAPageContext p)
  {
    // Reads the attribute through the page context's rendering context. A null page context throws
    // NullPointerException.
    return (String)getAttributeValue(p.getRenderingContext(), TABULAR_FUNCTION);
  }

  @Override
  public final void setTabularFunctionCode(String code)
  {
    setAttributeValue(TABULAR_FUNCTION, code);
  }  

  /**
    * Returns the currency code set as an attribute of this bean.
    */

  @Override
  public final String getCurrencyCode()
  {
    return (String)getAttributeValue(CURRENCY_CODE);
  }

  /**
    * Sets the currency code attribute of this bean.
    * @param   code
    * @see #getCurrencyCode
    */

  @Override
  public final void setCurrencyCode(String code)
  {
    setAttributeValue(CURRENCY_CODE, code);
  }


  @Override
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  @Override
  public final void setExportByViewAttrName(String value)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, value);
  }

  @Override
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  @Override
  public final void setViewAttributeName(String value)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
  }


  @Override
  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  @Override
  public final void setViewUsageName(String value)
  {
    setAttributeValue(VIEW_USAGE_NAME, value);
  }

  /**
   * Gets the name associated with the node.
   */
  @Override
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  /**
   * Sets the name associated with the node.
   */
  @Override
  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }

  /**
   * Get the queriable attribute
   */
  @Override
  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts as true. An unset value is false, unlike the wrap
    // attribute, where unset means true.
    return ("yes".equals((String)getAttributeValue(QUERYABLE)));
  }

  /**
   * Set the queriable attribute
   */
  @Override
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, (queryable) ? "yes" : "no");
  }

  /**
   * Determines if you can sort by this column.
   */
  @Override
  public final boolean isSortable()
  {
    // Same rule as isQueryable: only an exact "yes" is true, and unset is false.
    return ("yes".equals((String)getAttributeValue(SORTABLE)));
  }

  /**
   * Sets if you can sort by this column.
   */
  @Override
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, (sortable) ? "yes" : "no");
  }

  @Override
  public final String getSortByAttributeName()
  {
    return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  @Override
  public final void setSortByAttributeName(String value)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, value);
  }

  /**
   * Overrides inherited method.
   */
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  /**
   * Overrides inherited method.
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  /**
   * Overrides inherited method.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  /**
   * Overrides inherited method.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  /**
   * Overrides inherited method.
   */
  public UINode removeIndexedChild(int index)
  {
    // The helper is called while the child at this index is still attached. The parent class then
    // removes it and returns it.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  /**
   * Overrides inherited method.
   */
  public void replaceIndexedChild(int index, UINode newChild)
  {
    // Here the helper runs after the parent replaces the child. In the add, remove, clear and
    // named-child paths, the helper runs first. Keep each order as it is when changing these
    // methods.
    super.replaceIndexedChild(index, newChild);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, newChild);
  }

  /**
   * Overrides inherited method.
   */
  public void clearIndexedChildren()
  {
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  /**
   * Overrides inherited method.
   */
  public void setNamedChild(String slotName, UINode newContent)
  {
    getWebBeanInstanceHelper().setNamedChild(this, slotName, newContent);
    super.setNamedChild(slotName, newContent);
  }

  /**
   * Are we running in developer mode?
   * @return true if we are in developer mode
   */
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  /**
   * Takes the developer mode setting from the page context.
   */
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's setting at call time. Later changes in the page context are not
    // picked up until this is called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  /**
   * Get the customizable attribute
   */
  @Override
  public final boolean isUserCustomizable()
  {
    // A Boolean is stored here, not a "yes"/"no" string. Setting it with a string would make this
    // cast fail.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  @Override
  public final void setUserCustomizable(boolean customizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE, 
                            BooleanUtils.getBoolean(customizable));
  }

  /**
   * Get the customization code.
   */
  @Override
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
   * Get the customization application.
   */
  @Override
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * Sets customization code and application id of the UINode.
   */
  @Override
  public final void setCustomization(String code, String applicationId)
  {
    // Code and application id are always set together. Passing null for one does not keep its old
    // value.
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
  }

  /////////////////OAWebBeanDataAttribute methods/////////////////////

  /**
   * Get the type attribute
   */
  @Override
  public final String getDataType()
  {
    return (String)getAttributeValue(DATA_TYPE);
  }

  /**
   * Get the current value 
   *
   * @return   Current value.
   *
   */
  public Object getValue(OAPageContext pageContext)
  {
    // Both the value and the page context are handled by the shared data attribute helper. This
    // bean stores nothing itself.
    return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(pageContext, this);
  }

  /**
   * Sets the type attribute
   */
  @Override
  public final void setDataType(String pDataType)
  {
    setAttributeValue(DATA_TYPE, pDataType);
  }

  /**
    * Sets the current value through the data attribute helper.
    *
    * @param  value  object to set
    */

  public void setValue(OAPageContext pageContext, Object value)
  {
    ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(pageContext, this, value);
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
    Integer val = (Integer)getAttributeValue(SORT_SEQUENCE);
    // Returns -1 when no sequence is set. A stored -1 cannot be told apart from unset.
    return (val == null) ? -1 : val.intValue(); 
  }

  public void setSortSequence(int sequence)
  {
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sequence));
  }

  public int getTimezoneId()
  {
    Integer val = (Integer)getAttributeValue(TIMEZONE_ID);
    // Returns -1 when no timezone id is set. As with sort sequence, a stored -1 looks the same as
    // unset.
    return (val == null) ? -1 : val.intValue(); 
  }

  public void setTimezoneId(int timezoneId)
  {
    setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
  }  

  public final String getTimezoneCode()
  {
    return (String)getAttributeValue(TIMEZONE_CODE);
  }

  public final void setTimezoneCode(String timezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE, timezoneCode);
  }

   /**
   * Given a pageContext, returns the text for this message styled text bean.
   */
  public String getText(OAPageContext pageContext)
  {
    // Text is read through the styled-text helper with the page context, not from a plain
    // attribute on this bean.
    return ((OAWebBeanStyledTextHelper)getWebBeanInstanceHelper()).getText(pageContext, this);
  }

  public String getUrl()
  {
    // The URL is stored as the bean's destination, so getUrl and getDestination always agree.
    return getDestination();
  }

  public void setText(OAPageContext pageContext, String text)
  {
    ((OAWebBeanStyledTextHelper)getWebBeanInstanceHelper()).setText(pageContext, this, text);
  }

  public void setUrl(String url)
  {
    // Writes the destination, which replaces any destination set directly.
    setDestination(url);
  }
  
  public String getInvokeFunctionName()
  {
    return ((String)getAttributeValue(INVOKE_FUNCTION_NAME_ATTR));
  }

  public void setInvokeFunctionName(String functionName)
  {
    setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, functionName);
  }

  /**
   * Gets the client side functions parameters to be executed on firing the action.
   */
  public String getInvokeFunctionParams()
  {
    return ((String)getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR));
  }

  /**
   * Sets the client side functions parameters to be executed on firing the action.
   */
  public void setInvokeFunctionParams(String functionParams)
  {
    setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, functionParams);
  }
  /*************** Following methods are added from OAWebBeanMessage interface**********************/
  /**
   * Sets the long tip of this bean.
   * @param pageContext OAPageContext
   * @param value long tip value
   * @param index index passed on to the message helper
   */
  public final void setLongTip(OAPageContext pageContext, 
                               String value, int index)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, value, index);
  }  

  /**
   * Sets the long tip of this bean.
   * @param pageContext OAPageContext
   * @param value long tip value
   */
  public void setLongTip(OAPageContext pageContext, String value)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, value);
  }

  /*
   * Sets the long tip of the passed bean.
   */
  public final void setLongTip(OAPageContext pageContext, 
                                     OAWebBeanMessage webBean,
                                     String value, String name)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, webBean, value, name);
  }

  /**
   * Sets the long tip of this bean.
   * @param pageContext OAPageContext
   * @param value long tip value
   * @param text second value passed on to the message helper
   */
  public final void setLongTip(OAPageContext pageContext, 
                               String value, String text)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, value, text);
  }

  /**
     * Removes the long tip of the given bean.
     */
  public final void removeLongTip(OAPageContext pageContext, 
                                        OAWebBeanMessage webBean)
  {
    // Unlike the one-argument overload, this removes the long tip from the given bean, which need
    // not be this one.
    OAWebBeanMessageHelper.removeLongTip(pageContext, webBean);
  }

  /**
   * Removes the long tip of this bean.
   * @param pageContext OAPageContext
   */
  public final void removeLongTip(OAPageContext pageContext)
  {
    OAWebBeanMessageHelper.removeLongTip(pageContext, this);
  }
  
  /**
   * 
   * Allows client code to set the unsaved changes handling attribute
   * on the webbean.
   */  
  public final void setWarnAboutChanges(boolean value)
  {
    setAttributeValue(WARN_ABOUT_CHANGES, 
                            BooleanUtils.getBoolean(value));
  }

  /**
   * Retrieve the unsaved changes handling attribute of the webbean.
   */  
  public final boolean isWarnAboutChangesEnabled()
  {
    // Stored as a Boolean by setWarnAboutChanges and resolved the same way as isUserCustomizable.
    return resolveBoolean((Boolean)getAttributeValue(WARN_ABOUT_CHANGES));
  }

    /**
      * Register a server side event fired for this bean.
      * @param eventName
      * @param keys
      * @param viewObjects
      * @param commit
      */ 

    public void setFireActionForSubmit(String eventName, Hashtable keys, Hashtable viewObjects,boolean commit)
    {
      // Delegates with the exception flag set to true.
      setFireActionForSubmit(eventName,keys,viewObjects,commit,true);
    }

    public void setFireActionForSubmit(String eventName, Hashtable keys, Hashtable viewObjects,boolean commit,boolean exception)
    {
      getWebBeanInstanceHelper().setFireActionForSubmit(this, eventName, 
                                                      keys, viewObjects,commit,exception);
    }

  /**
   * Allows client code to set the status of whether or not
   * the input has been validated on the server.
   */  
  public final void setServerUnvalidated(boolean value)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR, 
                            BooleanUtils.getBoolean(value));
  }

  /**
   * Retrieve the value which denotes whether or not the input is 
   * left unvalidated on the server; false when not set.
   */  
  public final boolean isServerUnvalidated()
  {
    Boolean retVal =(Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR)  ;
    // An unset attribute counts as false.
    return (retVal==null?false:retVal.booleanValue());

  }

  /**
   * Returns true if the popup enabled attribute is set to true.
   */
  public final boolean isPopupEnabled()
  {
    Boolean retVal =(Boolean)getAttributeValue(POPUP_ENABLED)  ;
    // An unset attribute counts as false, so popups are off by default.
    return (retVal==null?false:retVal.booleanValue());
  }

  
  public final void setPopupEnabled(boolean value) 
  {
    setAttributeValue(POPUP_ENABLED, 
                            BooleanUtils.getBoolean(value));
  }

  /**
   * Allows developers to associate this UI component with a popup UI component on the same page. 
   */
  public final void setPopupID(String key)
  {
    setAttributeValue(POPUP_ID, key);
  }

  /**
   * Returns the popup id specified for this component.
   */
   public final String getPopupID()
   {
     return (String)getAttributeValue(POPUP_ID);
   }

  /** 
   * Allows developers to associate render event for popup component for this 
   * UI component on the same page. 
   */
  public final void setPopupRenderEvent(String event)
  {
    setAttributeValue(POPUP_RENDER_EVENT,event);
  }

  // Returns the render event for popup component
  public final String getPopupRenderEvent()
  {
    return (String)getAttributeValue(POPUP_RENDER_EVENT);
  }

    /**
     * Enable/disable the multitab support for this component
     */
    public final void setMultiTabEnabled(boolean enabled)
    {
        setAttributeValue(MULTI_TAB_ENABLED, BooleanUtils.getBoolean(enabled));
    }
    
    /**
     * Determines if multitab support is enabled for this component;
     * false when not set.
     */
    public final boolean isMultiTabEnabled()
    {
        // Resolves with false as the default, so multitab support is off unless it is set.
        return resolveBoolean((Boolean)getAttributeValue(MULTI_TAB_ENABLED), false);
    }

  /**
   * One helper instance is shared by every bean of this class. It is reached through
   * getWebBeanInstanceHelper(), so anything stored in it is seen by all beans. An override of that
   * method must return a helper that is also an OAWebBeanDataAttributeHelper and an
   * OAWebBeanStyledTextHelper, or getValue, setValue, getText and setText throw
   * ClassCastException.
   */
  private static OAMessageStyledTextHelper mWebBeanHelper = new OAMessageStyledTextHelper();

  private HashMap mBeanMap;
  /**
   * This is transient, so it is not serialized. After deserialization it reads false until
   * setDeveloperMode is called again. The PPR map above is not transient.
   */
  private transient boolean mDeveloperMode = false;
}
