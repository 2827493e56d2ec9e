package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageLovTextInputHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanTextInputHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTextInput;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageTextInputBean;

/**
 * Text input with a message prompt and an LOV. Almost all behaviour is delegated to the shared
 * helper. Boolean-style flags are kept as "yes"/"no" strings, while the customizable flag is kept
 * as a Boolean.
 */
public class OAMessageLovTextInputBean extends MessageTextInputBean
    implements  OAWebBeanTextInput, 
                OAWebBeanMessage, 
                OAWebBeanConstants
{
  public OAMessageLovTextInputBean()
  {
    // Registers this bean with the helper under the "MESSAGE_LOV_TEXT" type before anything else
    // uses it.
    getWebBeanInstanceHelper().initialize(this, "MESSAGE_LOV_TEXT");
  }

  // This is for subclasses who do initialize() themselves
  protected OAMessageLovTextInputBean(boolean doInit)
  {
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * pageCxt is ignored. Only the region code and application id are stored, and no relations are
   * set.
   */
  public void setLovRegion(OAPageContext pageCxt, String lovRegionPath, int lovRegionAppId)
  {
    setLovRegion(lovRegionPath, lovRegionAppId);
  }
  
  public void setLovRegion(String lovRegionPath, int lovRegionAppId)
  {
    this.setLovRegionCode(lovRegionPath);
    // The int id is boxed to an Integer because the attribute holds an object.
    this.setLovRegionApplicationId(IntegerUtils.getInteger(lovRegionAppId));    
  }
    
  /**
   * Unlike the overloads above, this one hands the whole LOV setup, relations included, to the LOV
   * helper.
   */
  public void setLovRegion(OAPageContext pageCxt, String lovRegionPath, int lovRegionAppId, 
                           Dictionary[] relations)
  {
    // The helper returned by getWebBeanInstanceHelper must be an OAMessageLovTextInputHelper, or
    // this cast throws ClassCastException; a subclass that overrides that method must keep this
    // true. The relations array is passed to the helper unchanged.
    OAMessageLovTextInputHelper lovHelper = (OAMessageLovTextInputHelper)
                                                       getWebBeanInstanceHelper();

    lovHelper.setLovRegion(pageCxt, this, lovRegionPath, lovRegionAppId, relations);
  }

  public final void setLovOnClickJavascript(String onclick)
  {
    setAttributeValue(LOV_ONCLICK_JAVASCRIPT, onclick);
  }
  
  // passes in javascript code which gets called when returning from LOV search
  public final void setLovJavascriptFunction(String lovJavascriptFunction)
  {
    setAttributeValue(LOV_JAVASCRIPT_FUNCTION, lovJavascriptFunction);
  }
  
  public final void setLovRegionCode(String lovRegionCode)
  {
    setAttributeValue(LOV_REGION_CODE, lovRegionCode);
  }
  
  public final void setLovRegionApplicationId(Integer applicationId)
  {
    setAttributeValue(LOV_REGION_APPLICATION_ID, applicationId);
  }

  public final String getLovJavascriptFunction()
  {
    return (String)getAttributeValue(LOV_JAVASCRIPT_FUNCTION);
  }

  public final String getLovOnClickJavascript()
  {
    return (String)getAttributeValue(LOV_ONCLICK_JAVASCRIPT);
  }

  public final String getLovRegionCode()
  {
    return (String)getAttributeValue(LOV_REGION_CODE);
  }
  
  public final Integer getLovRegionApplicationId()
  {
    return (Integer)getAttributeValue(LOV_REGION_APPLICATION_ID);
  }

  public final Dictionary[] getLovRelations()
  {
    // Read by the literal name "lovRelations" through the String overload. It returns null when
    // nothing has been stored under that name.
    return ((Dictionary[])getAttributeValue("lovRelations"));
  }

  /***************************************************************************
   * Called when the page is about to be rendered, before the rendering
   * process begins.  Delegates to the LOV helper.
   *
   * @param pageContext the current page context
   */
  public void prepareForRendering(OAPageContext pageContext)
  {
    OAMessageLovTextInputHelper lovHelper = (OAMessageLovTextInputHelper)
                                                      getWebBeanInstanceHelper();

    lovHelper.prepareForRendering(pageContext, this);    
  }

  /**
   * Processes the request for this component.  Delegates to the LOV helper.
   * 
   * @param pageContext the current page context
   */
  public void processRequest(OAPageContext pageContext)
  {
    OAMessageLovTextInputHelper lovHelper = (OAMessageLovTextInputHelper)
                                                      getWebBeanInstanceHelper();

    lovHelper.processRequest(pageContext, this);
  }

  private HashMap mBeanMap;
  // Used to populate data that needs to be stored in the PPR
  // renderable map for this component
  public void populatePPRMap(AttributeKey key, Object val)
  {
    // The map is created only when the first entry is stored, so getPPRMap returns null until
    // then. A second put with the same key replaces the earlier value.
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }

    mBeanMap.put(key, val);
  }

  // Can be used to get the PPR data for this component
  public HashMap getPPRMap()
  {
    // The live map is returned, so callers' changes show up here. It is null if nothing was ever
    // populated.
    return mBeanMap;
  }

  // give access to OAWebBeanHelper to do this
  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

  public Object getAttributeValue(RenderingContext context, String attrName)
  {
    return super.getAttributeValue(context, attrName);
  }

  public final boolean isWrapEnabled()
  {
    String wrapEnabled = (String) getAttributeValue(WRAP_ENABLED);
    // A missing or blank value counts as wrap enabled. Otherwise only the exact string "yes"
    // enables it. For example, "  " gives true, while "Yes" and "no" give false.
    if (  (wrapEnabled == null) || 
          (wrapEnabled.trim().equals(""))  )
      return true;

    if ("yes".equals(wrapEnabled))
      return true;

    return false;
  }

  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // Stored as "yes" or "no", the only forms isWrapEnabled checks for.
    setAttributeValue(WRAP_ENABLED, wrapEnabled ? "yes" : "no");
  }

  public void addIndexedChild(String child)
  {
    // The helper turns the string into the node that super then adds.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, child));
  }
  
  // The child node referenced by an 'IndexedChild' attribute is added to this component through this
  // method to perform some special handling for indexed children 
  public void addIndexedChild(UINode anIndexedChildNode)
  {
    OAWebBeanHelper webBeanHelper = getWebBeanInstanceHelper();
    
    // The helper is called before the child is added to the list, so it sees the list as it was.
    // Keep this order.
    webBeanHelper.addIndexedChild(this, anIndexedChildNode);

    super.addIndexedChild(anIndexedChildNode);
  }

  // The child node referenced by an 'IndexedChild' attribute is added to this component through this
  // method to perform some special handling for indexed children 
  public void addIndexedChild(int position, UINode anIndexedChildNode)
  {
    OAWebBeanHelper webBeanHelper = getWebBeanInstanceHelper();
    webBeanHelper.addIndexedChild(this, position, anIndexedChildNode);
    super.addIndexedChild(position, anIndexedChildNode);
  }
  
  /**
   * Build a LabeledWebBean containing a label with the specified text
   * @return The created LabeledWebBean
   */
  public OAWebBean createLabel(OAWebBean aLabeledNode, String aText)
  {
    return getWebBeanInstanceHelper().createLabel(aLabeledNode, aText);
  }

  /**
   * Build a default LabeledWebBean containing a label with the specified text,
   * this component used to initialize the LabeledWebBean
   * @return The created LabeledWebBean
   */
  public OAWebBean createLabel(String aText)
  {
    return getWebBeanInstanceHelper().createLabel(this, aText);
  }

  /**
   * Searches the indexed children of the specified node using recursion for a component with the specified id.
   */
  public OAWebBean findIndexedChild(OAWebBean aNode, String aId)
  {
    // This searches aNode, not this bean. This bean is not involved.
    return aNode.findIndexedChildRecursive(aId);
  }

  /**
   * Searches the indexed children at no recursion for a component with the specified name attribute
   * @return the requested child component
   */
  public OAWebBean findIndexedChild(String aId)
  {
    // Only this bean's direct indexed children are searched.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), aId);
  }

  /**
   * Searches all child components with recursion for a component with the specified name attribute
   * @return the requested child component
   */
  public OAWebBean findChildRecursive(String aId)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, aId);
  }

  /**
   * Searches all child components (with recursion) for an indexed child component with the specified name attribute
   * @return the requested child component
   */
  public OAWebBean findIndexedChildRecursive(String aId)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), aId);
  }

  /**
   * Return the application module class name associated with this component
   */
  public final String getApplicationModuleClass()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String aApplicationModule)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, aApplicationModule);
  }

  public Object getAttributeValueImpl(
    RenderingContext context, 
    AttributeKey key,
    boolean resolveELs)
  {
    OAWebBeanHelper webBeanHelper = getWebBeanInstanceHelper();
    
    // Every attribute read, including the typed getters in this class, goes through the helper
    // with this bean's attribute map. Whether expressions are resolved follows resolveELs.
    return webBeanHelper.getAttributeValueImpl(context, this, getAttributeMap(), key, resolveELs);
  }

  /**
   * Set the attribute map with the specified value for the specified attribute key
   * This method is for internal use for storing attribute state in the component
   * tree.  If you wish to dynamically modify an attribute value use the appropriate
   * setXXXXAttribute method available on the OAWebBean component instead
   */
  @Override
  public void setAttributeValue(AttributeKey key, Object value)
  {
    OAWebBeanHelper webBeanHelper = getWebBeanInstanceHelper();
    
    // Every attribute write goes through the shared helper. The flag passed to getAttributeMap is
    // true only when the value is non-null, so storing null does not ask for the map to be
    // created.
    webBeanHelper.setAttributeValue(this, getAttributeMap(value != null), key, value);
  }

  public final String getControllerClass()
  {
    return (String) getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String aControllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, aControllerClass);
  }

  public final String getCSSClass()
  {
    return getStyleClass();
  }

  public final void setCSSClass(String aCSSClass)
  {
    setStyleClass(aCSSClass);
  }

  /**
   * Determines the name of the data association on the current page associated with
   * this component.
   */
  public String getDataAttributeName()
  {
    OAWebBeanHelper webBeanHelper = getWebBeanInstanceHelper();
    
    return webBeanHelper.getDataAttributeName(this);
  }

  /**
   * Determines the name of the data object association on the current page associated with
   * this component.
   */
  public String getDataObjectName()
  {
    OAWebBeanHelper webBeanHelper = getWebBeanInstanceHelper();
    
    return webBeanHelper.getDataObjectName(this);
  }

  /**
   * Get the label value for this component
   * @return The value of the label text
   */
  public final String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }

  public final void setLabel(String aText)
  {
    setAttributeValue(PROMPT_ATTR, aText);
  }
  
  public final String getLabelCSSClassName()
  {
    // Attempt to garner this from the label style
    String labelCSSClass = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // If no label style specified, just return the style class used
    // on the component
    if (labelCSSClass == null)
      return getStyleClass();

    return labelCSSClass;
  }

  public final void setLabelCSSClassName(String aCSSClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, aCSSClass);
  }
  
  /**
   * Get the specified style for this component
   * @return The value of the style
   */
  public final String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION);
  }

  public final String getTabularFunctionCode(OAPageContext pageCxt)
  {
    // The attribute is resolved against the page's rendering context. pageCxt must be non-null.
    return (String) getAttributeValue(pageCxt.getRenderingContext(), TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String aFunction)
  {
    setAttributeValue(TABULAR_FUNCTION, aFunction);
  }

  /**
   * Function code used to determine whether to 'implicitly' show a currency
   * code beside a currency field within a tabular region.
   */
  public final String getTabularFunctionCurrencyCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  /**
   * Determine which currency code in a tabular region to use to
   * 'implicitly' display as the currency code symbol.
   */
  public final void setTabularFunctionCurrencyCode(String code)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, code);
  }

  /**
   * The currency code to render beside this field.
   */
  public final String getCurrencyCode()
  {
    return (String) getAttributeValue(CURRENCY_CODE);
  }
  
  public final void setCurrencyCode(String aCurrencyCode)
  {
    setAttributeValue(CURRENCY_CODE, aCurrencyCode);
  }

  /**
   * Name of view attribute for generating the export value
   */
  public final String getExportByViewAttrName()
  {
    return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String name)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, name);
  }
  
  /**
   * View attribute bound to this component
   */
  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String aViewAttributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, aViewAttributeName);
  }

  /**
   * The view usage that this component is bound to.
   */
  public final String getViewUsageName()
  {
    return (String) getAttributeValue(VIEW_USAGE_NAME);
  }
      
  public final void setViewUsageName(String aViewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, aViewUsageName);
  }
      
  /**
   * This method returns the name attribute of the current component.
   */
  public final String getUINodeName()
  {
    return (String) getAttributeValue(NAME);
  }

  public final void setUINodeName(String aName)
  {
    setAttributeValue(NAME, aName);
  }
  
  /**
   * Convenience method used for quickly determining whether this field is
   * queryable
   */
  public final boolean isQueryable()
  {
    // Unlike wrap, an unset value counts as false, and only the exact string "yes" makes the field
    // queryable.
    return "yes".equals((String) getAttributeValue(QUERYABLE));
  }
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
  }

  /**
   * Convenience method used for determining whether this field is sortable
   */
  public final boolean isSortable()
  {
    // An unset value or anything other than "yes" gives false.
    return "yes".equals((String) getAttributeValue(SORTABLE));
  }

  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable ? "yes" : "no");
  }
  
  /**
   * View attribute name to use to sort on when triggering the sort event
   *
   */
  public final String getSortByAttributeName()
  {
    return (String) getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  public final void setSortByAttributeName(String aViewAttributeName)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, aViewAttributeName);
  }

  /**
   * Processes the data that was posted back for this component.
   * Delegates to the web bean helper.
   */
  public void processFormData(OAPageContext pageContext)
  {
    OAWebBeanHelper webBeanHelper = getWebBeanInstanceHelper();    
    webBeanHelper.processFormData(pageContext, this);
  }

  /**
   * Processes the form request for this component.
   * Delegates to the web bean helper.
   * @param pageContext the current page context
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    OAWebBeanHelper webBeanHelper = getWebBeanInstanceHelper();
    webBeanHelper.processFormRequest(pageContext, this);
  }

  /**
   * Called on the finalize stage of the request
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    OAWebBeanHelper webBeanHelper = getWebBeanInstanceHelper();
    webBeanHelper.finalizeRequest(pageContext, this);
  }

  /**
   * Used to remove the indexed child at the specified position
   */
  public UINode removeIndexedChild(int position)
  {
    OAWebBeanHelper webBeanHelper = getWebBeanInstanceHelper();
    
    // The helper is called before super removes the node. The node returned is the one super took
    // out.
    webBeanHelper.removeIndexedChild(this, position);
    
    return super.removeIndexedChild(position);
  }

  /**
   *  Replaces the child at the specified position in this root
   */
  public void replaceIndexedChild(int position, UINode anIndexedChild)
  {
    // Unlike add, remove and clear, the list is changed first here and the helper is called after,
    // so the helper sees the replaced child already in place.
    super.replaceIndexedChild(position, anIndexedChild);
    
    OAWebBeanHelper webBeanHelper = getWebBeanInstanceHelper();
    webBeanHelper.replaceIndexedChild(this, position, anIndexedChild);
  }

  /**
   * Removes all indexed children
   */
  public void clearIndexedChildren()
  {
    OAWebBeanHelper webBeanHelper = getWebBeanInstanceHelper();
    // The helper sees the children before super clears them.
    webBeanHelper.clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  /**
   * This define a named child for the current component
   * @param aName The name attribute for the child 
   * @param aChild The node to use
   */
  public void setNamedChild(String aName, UINode aChild)
  {
    OAWebBeanHelper webBeanHelper = getWebBeanInstanceHelper();
    // The helper is notified before super stores the named child.
    webBeanHelper.setNamedChild(this, aName, aChild);
    
    super.setNamedChild(aName, aChild);
  }

  /**
   * Determines whether the document is being processed under Developer mode or not
   */
  public final boolean isDeveloperMode()
  {
    // The field is transient, so after Java serialization it reads false until setDeveloperMode is
    // called again.
    return mDeveloperMode;
  }

  /**
   * Stores whether the page context is in developer mode or not
   */
  public final void setDeveloperMode(OAPageContext pageCtx)
  {
    // Takes a snapshot of the flag. Later changes to the page context are not seen until this is
    // called again.
    mDeveloperMode = pageCtx.isDeveloperMode();
  }
  
  /**
   *  Return a boolean denoting whether the component is eligible for user customization
   */
  public final boolean isUserCustomizable()
  {
    // The stored value is the Boolean written by setUserCustomizable, or null if it was never set.
    return resolveBoolean((Boolean) getAttributeValue(USER_CUSTOMIZABLE));  
  }
      
  /***
   *  Set whether or not this component is customizable by the user.
   ***/
  public final void setUserCustomizable(boolean userCustomizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }
  
  /**
   *  Returns an internal definition code that is used to identify this component, if "userCustomizable" is true
   */
  public final String getCustomizationCode()
  {
    return (String) getAttributeValue(CUSTOMIZATION_CODE);  
  }
  /**
   *  Returns the internal application code that is used to identify this component, if "userCustomizable" is true
   */
  public final String getCustomizationApplicationId()
  {
    return (String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID);  
  }
  
  /**
   *  Set a pair of tags used to identify this component.
   */
  public final void setCustomization(String anUICustomizationCode, String anUICustomizationApplicationId)
  {
    setAttributeValue(CUSTOMIZATION_CODE, anUICustomizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, anUICustomizationApplicationId);
  }
  
  /**
   * Obtains the data type of the attribute associated with this web bean
   */
  public final String getDataType()
  {
    return (String) getAttributeValue(DATA_TYPE);
  }
  
  /**
   * Retrieves the data for the component through the data attribute helper.
   */
  public Object getValue(OAPageContext pageContext)
  {
    OAWebBeanHelper webBeanHelper = getWebBeanInstanceHelper();
    // The instance helper must be an OAWebBeanDataAttributeHelper here, or the cast throws
    // ClassCastException.
    return ((OAWebBeanDataAttributeHelper)webBeanHelper).getValue(pageContext,this);
  }

  /**
   * Sets the data type of the attribute associated with this web bean
   */
  public final void setDataType(String dataType)
  {
    setAttributeValue(DATA_TYPE, dataType);
  }
  
  /**
   * Sets the value for the component through the data attribute helper.
   */
  public void  setValue(OAPageContext pageContext, Object data)
  {
    OAWebBeanHelper webBeanHelper = getWebBeanInstanceHelper();
    ((OAWebBeanDataAttributeHelper)webBeanHelper).setValue(pageContext,this,data);
  }

  public String getSortableState()
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }
  public void   setSortableState(String newState)
  {
    setAttributeValue(SORTABLE_STATE, newState);
  }
  
  public int getSortSequence()
  {
    Integer seq = (Integer) getAttributeValue(SORT_SEQUENCE);
    // -1 means unset. A stored -1 cannot be told apart from no value.
    if(seq==null)
      return -1;
    
    return seq.intValue();
  }
  
  public void setSortSequence(int newSequence)
  {
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(newSequence));
  }

  /**
   * Timezone used to display the date field; -1 if not set.
   */
  public int getTimezoneId()
  {
    Integer tzid = (Integer) getAttributeValue(TIMEZONE_ID);
    // -1 means unset. Storing -1 reads back the same as never setting it.
    if(tzid==null)
      return -1;
    
    return tzid.intValue();
  }

  public void setTimezoneId(int newTimezoneId)
  {
    setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(newTimezoneId));
  }

  /**
   * Timezone displayable code.
   */
  public final String getTimezoneCode()
  {
    return (String) getAttributeValue(TIMEZONE_CODE);
  }

  public final void setTimezoneCode(String newTimezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE, newTimezoneCode);
  }  

  /**
   * This method retrieves the text of this component.  The helper method
   * is called so that child beans can override this logic.
   */
  public String getText(OAPageContext pageContext)
  {
    // The instance helper must also be an OAWebBeanTextInputHelper, or this cast fails. The same
    // holds for the other text-input casts below.
    OAWebBeanTextInputHelper webBeanHelper = (OAWebBeanTextInputHelper) getWebBeanInstanceHelper();
    
    return webBeanHelper.getText(pageContext, this);
  }

  /**
   * This method sets the text of this text input component through the
   * text input helper.
   */
  public void setText(OAPageContext pageContext, String text)
  {
    OAWebBeanTextInputHelper webBeanHelper = (OAWebBeanTextInputHelper) getWebBeanInstanceHelper();

    webBeanHelper.setText(pageContext, this, text);
  }

  /**
   * Retrieves the default value for this text field, returns a string.
   */
  public String getDefaultValue()
  {
    OAWebBeanTextInputHelper webBeanHelper = (OAWebBeanTextInputHelper) getWebBeanInstanceHelper();

    return webBeanHelper.getDefaultValue(this);
  }

  /**
   * Sets the default value to be used by the bean when no text is specified.
   */
  public void setDefaultValue(String defaultValue)
  {
    // getDefaultValue reads through the helper, so the value returned may not be exactly what was
    // stored here.
    setAttributeValue(DEFAULT_VALUE, defaultValue);
  }

  /** 
   * Sets the longTip for this component.
   * @param context OAPageContext associated with the page
   * @param longTip longTip string to set in the Tip proxy
   * @param index index passed on to the message helper
   */
  public final void setLongTip(OAPageContext context, String longTip, int index)
  {
    OAWebBeanMessageHelper.setLongTip(context, this, longTip, index);    
  }

  /** 
   * Sets the longTip for this component.
   * @param context OAPageContext associated with the page
   * @param longTip longTip string to set in the Tip proxy
   */
  public void setLongTip(OAPageContext context, String longTip)
  {    
    OAWebBeanMessageHelper.setLongTip(context, this, longTip);    
  }

  /** 
   * Sets the longTip for this component with the given key.
   * @param context OAPageContext associated with the page
   * @param longTip longTip string to set in the Tip proxy
   * @param longTipKey the longTipKey
   */
  public final void setLongTip(OAPageContext context, String longTip, String longTipKey)
  {    
    OAWebBeanMessageHelper.setLongTip(context, this, longTip, longTipKey);    
  }

  /** 
   * Sets the longTip for this component with the given key.
   * @param context OAPageContext associated with the page
   * @param component the message bean the tip is set on
   * @param longTip longTip string to set in the Tip proxy
   * @param longTipKey the longTipKey
   */
  public final void setLongTip(OAPageContext context, OAWebBeanMessage component, String longTip, 
                         String longTipKey)
  {    
    OAWebBeanMessageHelper.setLongTip(context, component, longTip, longTipKey);    
  }

  /**
   * Remove the longTip of the given component.
   * @param context OAPageContext associated with the page
   * @param component the associated page component
   */
  public final void removeLongTip(OAPageContext context, OAWebBeanMessage component)
  {
    // Unlike the overload below, this removes the tip from the given component, which may not be
    // this bean.
    OAWebBeanMessageHelper.removeLongTip(context, component);    
  }

  /**
   * Remove the longTip of this component.
   * @param context OAPageContext associated with the page
   */
  public final void removeLongTip(OAPageContext context)
  {
    OAWebBeanMessageHelper.removeLongTip(context, this);    
  }
  
  /**
   * One helper instance is shared by every bean of this class and is held in a static field. It is
   * initialized when the class loads, before any constructor can call getWebBeanInstanceHelper.
   */
  private static OAMessageLovTextInputHelper mWebBeanHelper = new OAMessageLovTextInputHelper();

  public static final String      RCS_ID= "$Header: OAMessageLovTextInputBean.java 120.5 2005/06/10 08:22:41 devuser noship $";
  /**
   * Evaluated once at class initialization, after the helper field above it, and records RCS_ID
   * under this package.
   */
  public static final boolean     RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.message");

  // Set from the page context's developer mode
  private transient boolean mDeveloperMode = false;
}
