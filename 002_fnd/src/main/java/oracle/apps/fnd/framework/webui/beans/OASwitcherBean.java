package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OASwitcherHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.SwitcherBean;

/**
 * Switcher bean that keeps the UIX SwitcherBean rendering and hands framework work to one shared
 * OASwitcherHelper. That work covers children, attributes, the request lifecycle and data binding,
 * and every call passes this bean in.
 */
public class OASwitcherBean extends SwitcherBean
  implements OAWebBeanDataAttribute, OAWebBeanContainer, OAWebBeanConstants
{
  static public final String RCS_ID = "$Header: OASwitcherBean.java 120.2 2005/06/02 20:05:39 buildacct noship $";
  /**
   * Evaluated once at class initialization, so the header string is recorded with VersionInfo as
   * soon as the class loads.
   */
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");
  
  /**
   * One static helper serves every instance, so it must not keep per-bean state; each call passes
   * the bean it acts on.
   */
  private static OASwitcherHelper               mWebBeanHelper  = 
                                                                  new OASwitcherHelper();

  /**
   * Transient: a deserialized bean reads false here until setDeveloperMode is called again.
   */
  private transient boolean                       mDeveloperMode  = false;
  
  // PPR Change.
  // This object stores the bean attributes/values 
  // that need to be rendered via PPR.
  private HashMap mBeanMap;

  public OASwitcherBean()
  {
    super();
    // Only this public constructor runs helper initialization, with the "SWITCHER" type.
    getWebBeanInstanceHelper().initialize(this,"SWITCHER");
  }

  protected OASwitcherBean(boolean isSet)
  {
    // Builds the bean without calling initialize on the helper.
    super();
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return (OAWebBeanHelper)mWebBeanHelper;
  }
  
  /**
    * Sets the bean attributes and values that needs to be rendered via 
    * PPR into the map
    * @param key attributekey
    * @param newValue the new value that needs to be rendered
    */
  public void populatePPRMap(AttributeKey key, Object newValue)
  {
    // Created on the first put with capacity 10, so getPPRMap returns null until a PPR value is
    // recorded. A repeated key replaces its earlier value.
    if(mBeanMap == null)
      mBeanMap = new HashMap(10);
    // set the prop. and its new value to the table 
    mBeanMap.put(key, newValue);
  }

  /**
    * The getter for the PPRRendering MAP  
    */
  public HashMap getPPRMap()
  {
    // Returns the live map, not a copy, or null if populatePPRMap was never called.
    return mBeanMap;
  }
 
  /**
   * Gets an attribute of this UINode.
   * @param attrName The key which specifes the attribute of interest.
   *                           Attribute names are case-sensitive.
   * @return the value of the attribute.
   */
  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }
  
  /**
   * Gets an attribute of this UINode.
   * @param context rendering context
   * @param attrName The key which specifes the attribute of interest.
   * @return the value of the attribute.
   */
  public Object getAttributeValue(RenderingContext context, String attrName)
  {
    return super.getAttributeValue(context, attrName);
  }

  /**
  * Returns the value that indicates if text in this UINode
  * should wrap.
  */
  final public boolean isWrapEnabled()
  {
    String wrap = (String)getAttributeValue(WRAP_ENABLED);
    // Null or blank means wrap is on. Otherwise only an exact "yes" counts, so "YES" or " yes "
    // give false; trim is used only for the blank test.
    if((wrap == null) || (wrap.trim().equals("")))
      return true;
    else
      return "yes".equals(wrap);
  }

  final public void setWrapEnabled(boolean wrap)
  {
    // Stores "yes"/"no" strings rather than a Boolean, matching what isWrapEnabled compares.
    setAttributeValue(WRAP_ENABLED,
        wrap?"yes":"no");
  }

  /**
   * Add a child to this UINode, created from its XML definition.
   * @param uinodexml The XML definition of the child.
   */
  public void addIndexedChild(String uinodexml)
  {
    // The helper turns the XML into a node, and only the superclass call adds it to the child
    // list.
    UINode tempuiNode =  getWebBeanInstanceHelper().addIndexedChild(this,uinodexml);
    super.addIndexedChild(tempuiNode);
  }
  
  /**
   * Add a child to this UINode with index.
   * @param uiNode The child UINode to add.
   */
  public void addIndexedChild(UINode uiNode)
  {
    // The helper is told of the child before it is in the indexed list; the superclass add comes
    // second.
    getWebBeanInstanceHelper().addIndexedChild(this,uiNode);
    super.addIndexedChild(uiNode);
  }

  /**
   * Add a child to this UINode with index.
   * @param i The index of the child UINode to add.
  * @param uinode The child UINode to add.
  */
  public void addIndexedChild(int i, UINode uinode)
  {
    // Same order with an explicit index: helper first, then the insert at i.
    getWebBeanInstanceHelper().addIndexedChild(this,i, uinode);
    super.addIndexedChild(i, uinode);
  }

  public OAWebBean createLabel(OAWebBean child, String message)
  {
    return getWebBeanInstanceHelper().createLabel(child, message);
  }

  public OAWebBean createLabel(String message)
  {
    return getWebBeanInstanceHelper().createLabel(this, message);
  }

  /**
   * Find the specified indexed child recursively.
   * @param child The bean to search under.
   */
  public OAWebBean findIndexedChild(OAWebBean child, String id)
  {
       // Searches under the given bean, not this one; a null child throws NullPointerException.
       return child.findIndexedChildRecursive(id);
  }

  public OAWebBean findIndexedChild(String id)
  {
   // Passes only the indexed child list, whereas findChildRecursive passes the bean itself. The
   // result must be an OAWebBean or the cast throws ClassCastException.
   return (OAWebBean)getWebBeanInstanceHelper().findIndexedChild(
                                                      getIndexedNodeList(), id);
  }

  public OAWebBean findChildRecursive(String id)
  {
    return
      (OAWebBean)getWebBeanInstanceHelper().findChildRecursive((OAWebBean)this, id);
  }

  /**
   * Find the child with specified id.
   * @param id of the child UINode to find.
   */
  public OAWebBean findIndexedChildRecursive(String id)
  {
    return (OAWebBean)getWebBeanInstanceHelper().findIndexedChildRecursive(
                                                    getIndexedNodeList(), id);
  }

  /**
   * @return application module class name
   */
  final public String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }
  /**
   * Sets the application module class name.
   */
  final public void setApplicationModuleClass(String value)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, value);
  }
  
  /**
   * Resolves the attribute value through the web bean helper.
   * @param rContext
   * @param key
   * @param resolve
   */
  public Object getAttributeValueImpl(RenderingContext rContext, 
                                     AttributeKey key, boolean resolve)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    // Resolution is done by the helper against this bean's attribute map rather than by the
    // superclass.
    return helper.getAttributeValueImpl(rContext,(OASwitcherBean)this,getAttributeMap(),
                                                       key, resolve);
  }
  /**
   * Sets the attribute value through the web bean helper.
   * @param key
   * @param newVal
   */
  public void setAttributeValue(AttributeKey key, Object newVal)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    // The flag passed to getAttributeMap is true only for a non-null value, so setting null asks
    // for the map with false.
    helper.setAttributeValue(this,getAttributeMap
                             ((newVal!=null)),key,newVal);
    
  }

  /**
   * @return controller class name.
   */
  final public String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Sets the controller class name.
   */
  final public void setControllerClass(String value)
  {
    setAttributeValue(CONTROLLER_CLASS, value);
  }

  /**
   * @return UI Node's Style Class.
   */
  final public String getCSSClass()
  {
    return getStyleClass();
  }
  
  /**
   * Sets the Style Class for the UI Node.
   */
  final public void setCSSClass(String styleClassName)
  {
    setStyleClass(styleClassName);
  }

  public String getDataAttributeName()
  {
    return
      getWebBeanInstanceHelper().getDataAttributeName((OAWebBean)this);
  }

  public String getDataObjectName()
  {
    return
      getWebBeanInstanceHelper().getDataObjectName((OAWebBean)this);
  }

  /**
   * @return Label Value.
   */
  final public String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Sets the Label Value.
   */
  final public void setLabel(String value)
  {
    setAttributeValue(PROMPT_ATTR, value);
  }

  /**
   * @return Label Style Class Name.
   */
  final public String getLabelCSSClassName()
  {
    String labelCSSClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Falls back to the node's style class only when the label class is null; an empty string is
    // returned unchanged.
    return (labelCSSClass == null) ? getStyleClass() : labelCSSClass;
  }
  
 /**
   * Sets the Label Style Class Name.
   */
  final public void setLabelCSSClassName(String value)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, value);
  }

  /**
   * @return if the UI Node is required.
   */
  final public String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }
  
  /**
   * Sets if the label is required.
   */
  final public void setRequired(String value)
  {
    setAttributeValue(REQUIRED_ATTR, value);
  }

  /**
   * @return UI Node's Style.
   */
  final public String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }
  
  /**
   * @return the Tabular Function of a bound attribute
   */
  final public String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * @return the Tabular Function of a bound attribute
   */
  public final String getTabularFunctionCode(OAPageContext    pageContext)
  {
    RenderingContext context = pageContext.getRenderingContext();
    // Unlike the no-argument getter, this resolves with the page's rendering context; a null
    // pageContext throws NullPointerException.
    return (String)this.getAttributeValue(context, TABULAR_FUNCTION);
  }

  /**
   * Sets the Tabular Function for a bound attribute
   */
  final public void setTabularFunctionCode(String value)
  {
    setAttributeValue(TABULAR_FUNCTION, value);
  }
  
  /**
   * @return Tabular Function currency code.
   */
  final public String getTabularFunctionCurrencyCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  /**
   * Sets the Tabular Function currency code.
   */
  final public void setTabularFunctionCurrencyCode(String value)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, value);
  }
  
  /**
   * @return exportByViewAttrName Attribute Name.
   */
  final public String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * Sets the exportByViewAttrName Attribute Name.
   */
  final public void setExportByViewAttrName(String value)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, value);
  }
  
  /**
   * @return view Attribute Name.
   */
  final public String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

    /**
   * @return the currency code denomination
   */
  final public String getCurrencyCode()
  {
    return (String)getAttributeValue(CURRENCY_CODE);
  }
    /**
   *  Sets the currency code denomination
   */
  final public void setCurrencyCode(String value)
  {
    setAttributeValue(CURRENCY_CODE, value);
  }

  /**
   * Sets the view Attribute Name.
   */
  final public void setViewAttributeName(String value)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
  }
  
 /**
   * @return view usage name.
   */
  final public String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Sets the view usage name.
   */
  final public void setViewUsageName(String value)
  {
    setAttributeValue(VIEW_USAGE_NAME, value);
  }

  /**
   * @return UINode's name.
   */
  final public String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  /**
   * Sets the UINode's name.
   */
  final public void setUINodeName(String value)
  {
    setAttributeValue(NAME, value);
  }

  /**
   * Tells whether the field is queriable.
   */
  final public boolean isQueryable()
  {
    String queryAttr = (String)getAttributeValue(QUERYABLE);
    // Only an exact "yes" is true; unset means false, the opposite of the wrap default.
    return "yes".equals(queryAttr);
  }
  
  /**
   * Sets whether the field is queriable.
   */
  final public void setQueryable(boolean queryAttr)
  {
    setAttributeValue(QUERYABLE,
        queryAttr?"yes":"no");
  }
  
  /**
   * Tells whether the field is sortable.
   */
  final public boolean isSortable()
  {
    String sortAttr = (String)getAttributeValue(SORTABLE);
    // Same rule: only "yes" makes the field sortable.
    return "yes".equals(sortAttr);
  }

  /**
   * Sets whether the field is sortable.
   */
  final public void setSortable(boolean sortAttr)
  {
    setAttributeValue(SORTABLE,
        sortAttr?"yes":"no");
  }

  /**
   * Returns the attribute that needs to be sorted during sort operation.
   */
  final public String getSortByAttributeName()
  {
    return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  /**
   * Sets the attribute that needs to be sorted during sort operation
   */
  final public void setSortByAttributeName(String viewAttr)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, viewAttr);
  }
  
  /**
   * Invoked by the framework while request processing
   * @param pageContext
   */
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext,this);
  }

  /**
   * Invoked by the framework during post request,
   * Child beans should override this to set their data in the model.
   * @param pageContext
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext,this);
  }

  /**
   * Children should implement this method to handle any events raised during post request etc.
   * Invoked by the framework during post request
   * @param pageContext
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext,this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext,this);
  }

  public UINode removeIndexedChild(int i)
  {
       // The helper runs while the child is still at index i; the superclass removes it
       // afterwards.
       getWebBeanInstanceHelper().removeIndexedChild(this,i);
       return super.removeIndexedChild(i);
  }
  public void replaceIndexedChild(int i,UINode child)
  {
    // Reverse order here: the new child is already in place at i when the helper is called.
    super.replaceIndexedChild(i,child);
    getWebBeanInstanceHelper().replaceIndexedChild(this,i,child);
  }
  public void clearIndexedChildren()
  {
    // Helper first, so it still sees every child before the list is emptied.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }
  
  /**
   * Add a named child to this UINode.
   * @param name The name of the child in the relationship
   * @param child The new child to add.
   */
  public void setNamedChild(String name, UINode child)
  {
     // The helper sees the named child before the superclass stores it under name.
     getWebBeanInstanceHelper().setNamedChild(this,name,child); 
     super.setNamedChild(name,child);
  }

  /**
   * returns true if the developer mode is enabled for this bean else false
   */
  final public boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
                      
  /**
   * Sets developer mode for this page
   */
  final public void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page's flag at call time; later changes on the page are not reflected.
    mDeveloperMode = pageContext.isDeveloperMode();
  }


  /** 
   * @return true, if this object is user Customizable
   */
  final public boolean isUserCustomizable()
  {
    // Stored as a Boolean, and unset gives false. A non-Boolean value under this key throws
    // ClassCastException.
    Boolean customizableValue = (Boolean)getAttributeValue(USER_CUSTOMIZABLE);
    if(customizableValue != null)
    {
      return customizableValue.booleanValue();
    }
    return false;
  }
  
  /**
   * Sets whether this object is user Customizable.
   */
  final public void setUserCustomizable(boolean value)
  {
    setAttributeValue(USER_CUSTOMIZABLE,(value?Boolean.TRUE:Boolean.FALSE));
  }

  final public String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  final public String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  final public void setCustomization(String code, String appId)
  {
    // Code and application id are always written together; either may be null.
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, appId);
  }
  
    // Following are bean attributes required by OAWebBeanDataAttribute

  final public String getDataType()
  {
    return (String)getAttributeValue(DATA_TYPE);
  }

  /**
   * Getter value method
   *
   * @param pageContext page context
   *
   * @return java.lang.Object value
   */
  public Object getValue(OAPageContext pageContext)
  {
    // Works only while the shared helper is an OAWebBeanDataAttributeHelper; otherwise the cast
    // throws ClassCastException.
    return
      ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(
        pageContext, this);
  }

  final public void setDataType(String value)
  {
    setAttributeValue(DATA_TYPE, value);
  }

  /**
   * Setter value method
   *
   * @param pageContext page context
   *
   * @param value value
  */
  public void setValue(OAPageContext pageContext, Object value)
  {
    ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(
      pageContext, this, value);
  }

  /** 
   * @return sortableState of this bean
   */
  public String getSortableState()
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }

  /**
   * Sets the sortableState of this bean.
   */
  public void setSortableState(String sortableState)
  {
    setAttributeValue(SORTABLE_STATE, sortableState);
  }

  /** 
   * @return sortSequence of this bean, or -1 if not set
   */
  public int getSortSequence()
  {
    Integer value = (Integer)getAttributeValue(SORT_SEQUENCE);
    // -1 marks an unset sequence, so setSortSequence(-1) cannot be told apart from never setting
    // it.
    return (value == null) ? -1 : value.intValue();
  }

  /**
   * Sets the sortSequence of this bean.
   */
  public void setSortSequence(int sortSequence)
  {
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sortSequence));
  }

  //WebBeans Specific
  public int getTimezoneId()
  {
    Integer value = (Integer)getAttributeValue(TIMEZONE_ID);
    // Same sentinel: unset reads -1, and a stored -1 looks unset.
    return (value == null) ? -1 : value.intValue();
  }

  public void setTimezoneId(int timezoneId)
  {
    setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
  }

  final public String getTimezoneCode()
  {
    return (String)getAttributeValue(TIMEZONE_CODE);
  }
  
  final public void setTimezoneCode(String timezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE, timezoneCode);
  }

  /**
   * @return applicationModuleDefinitionName
   */
  final public String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }
  
  /**
   * @return application module usage name
   */
  final public String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }
  
  /**
   * Sets the application module definition name of this bean.
   *              
   * @param defName
   */
  final public void setApplicationModuleDefinitionName(String defName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, defName);
  }
  
   /**
   * Sets the application module usage name of this bean.
   * @param usageName
   */
  final public void setApplicationModuleUsageName(String usageName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, usageName);
  }
  
  /**
   * @return true if add indexed children is enabled for the node.
   */
  final public boolean isAddIndexedChildrenEnabled()
  {
    Boolean enabled = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // Unset reads false.
    return (enabled == null) ? false : enabled.booleanValue();
  }

  final public boolean isStandalone()
  {
    Boolean standalone = (Boolean)getAttributeValue(STANDALONE);
    return (standalone == null) ? false : standalone.booleanValue();
  }

  /**
   * Sets whether this bean is standalone.
   */
  final public void setStandalone(boolean standalone)
  {
    // Stored as a Boolean, matching the cast in isStandalone.
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }
  
  final public void setText(String value)
  {
    setAttributeValue(TEXT_ATTR, value);
  }

  final public String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }
}
