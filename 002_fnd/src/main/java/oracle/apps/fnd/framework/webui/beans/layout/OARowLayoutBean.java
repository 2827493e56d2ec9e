package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARowLayoutHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.RowLayoutBean;

/**
 * Framework implementation of the RowLayoutBean.
 */
public class OARowLayoutBean extends RowLayoutBean
  implements OAWebBeanContainer, OAWebBeanConstants
{
  public static final String RCS_ID =
    "$Header: OARowLayoutBean.java 120.5 2005/06/07 16:41:00 devuser1 noship $";
  /**
   * Evaluated once, when the class is initialized, recording RCS_ID as this class's version.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  // Singleton helper that is responsible for initialising the property
  // information on the component maps.
  private static OARowLayoutHelper mWebBeanHelper = new OARowLayoutHelper();

  /**
   * Transient, so if the bean is serialized this flag is not written and reads back as false until
   * setDeveloperMode is called again.
   */
  private transient boolean mDeveloperMode = false;
  // Attribute values recorded for partial page rendering
  private HashMap mBeanMap;


  // *******************************
  // class methods
  // *******************************

  /**
   * Default constructor for OARowLayoutBean.
   */
  public OARowLayoutBean()
  {
    // We get the bean info and initialize the properties.
    getWebBeanInstanceHelper().initialize(this, "ROW_LAYOUT");
  }

  /**
   *   Constructor that skips the helper initialization.
   *   The "notInited" argument is not used.
  **/
  protected OARowLayoutBean(boolean notInited)
  {
  }
//
//
// *******************************
// methods from OAWebBeanContainer
// *******************************
  /**
   * Returns the singleton helper for this component type.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * This method returns the singleton helper for the component.
   * @return OAWebBeanHelper The component helper for this type of component.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Every delegating method here goes through this method, so a subclass that overrides it
    // changes the helper for all of them, while the static getHelper still returns the shared
    // instance.
    return mWebBeanHelper;
  }

//
//
// *******************************
// METHODS for Partial Page Rendering
// *******************************

  public void populatePPRMap (AttributeKey key, Object value)
  {
    
    // Created on the first call with an initial capacity of 10; a later call with the same key
    // replaces the earlier value.
    if(mBeanMap == null)
      mBeanMap = new HashMap(10);

    mBeanMap.put(key, value);
  
  }
  public HashMap getPPRMap ()
  {
    
    // Null until populatePPRMap has been called at least once. This is the map the bean itself
    // holds, so changes made through it affect this bean.
    return mBeanMap;
  }
  
//
//
// *******************************
// TYPE SAFE ATTRIBUTE METHODS
// *******************************
  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

// *******************************
// TYPE SAFE ATTRIBUTE METHODS
// *******************************
  public Object getAttributeValue(RenderingContext context, String attrName)
  {
    return super.getAttributeValue(context, attrName);
  }
  
  /**
   * Retrieves the value of the wrapEnabled property.
   * @return boolean The current value of the wrapEnabled property, true when unset.
   */

  public final boolean isWrapEnabled()
  {
    String value = (String) getAttributeValue(WRAP_ENABLED);

    // An unset or blank value means wrapping is on. Otherwise only the exact string "yes" is true,
    // so "YES" or " yes " read as false; the trim is used only for the blank test.
    if((value == null) || (value.trim().equals("")))
      return true;

    return ("yes".equals(value));
  }

  /**
   * Set the wrapEnabled property.
   * @param wrapEnabled - wrapEnabled property.
   */

  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // Stored as the strings "yes" and "no", the form isWrapEnabled reads back; any non-String
    // value under this key would make that getter throw ClassCastException.
    setAttributeValue(WRAP_ENABLED, (wrapEnabled ? "yes" : "no"));
  }
  
  /**
   *  Add indexed child
   */
  public void addIndexedChild(String viewAttributeName)
  {
    // The helper builds the child node from the name; only the returned node reaches the
    // superclass.
    UINode filteredName
      = getWebBeanInstanceHelper().addIndexedChild(this, viewAttributeName);
    super.addIndexedChild(filteredName);
  }

  /**
   *  Add indexed child
   */
  public void addIndexedChild(UINode child)
  {
    // The helper is notified before the child is appended.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  /**
   *  Overloading the addIndexedChild method to add a child at a particular index.
   */
  public void addIndexedChild(int index, UINode child)
  {
    // The helper is notified before the child is inserted at the index.
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index,child);
  }

  /**
   * Returns a new label instance that corresponds to the ui bean
   */
  public OAWebBean createLabel(OAWebBean bean, String viewAttributeName)
  {
      return getWebBeanInstanceHelper().createLabel(bean, viewAttributeName);
  }

  /**
   * Returns a new label instance that corresponds to the ui bean
   */
  public OAWebBean createLabel(String viewAttributeName)
  {
      return getWebBeanInstanceHelper().createLabel(this, viewAttributeName);
  }

//
// *******************************
// methods from UINode
// *******************************
  /**
   * Find the indexedChild of a composite components child.
   */
  public OAWebBean findIndexedChild(OAWebBean compositeElement, String implIndexedChildPath)
  {
      // Searches compositeElement, not this bean; a null compositeElement throws
      // NullPointerException.
      return compositeElement.findIndexedChildRecursive(implIndexedChildPath);
  }

  /**
   * Find the indexedChild among the indexed children of this component.
   */
  public OAWebBean findIndexedChild(String viewIndexedChildId)
  {
      // Only the indexed children are handed to the helper; named children are not searched here.
      return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                                                         viewIndexedChildId);
  }

  /**
   * This allows a developer to search through all the components/children
   * of this components.
   * @param attrValue The value searched for.
   */
  public OAWebBean findChildRecursive(String attrValue)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, attrValue);
  }

  /**
   * This allows a developer to search through the indexed children
   * of this components.
   * @param attrValue The value searched for.
   */
  public OAWebBean findIndexedChildRecursive(String attrValue)
  {
    // Starts from the indexed children only, whereas findChildRecursive hands the helper the whole
    // bean.
    return getWebBeanInstanceHelper().findIndexedChildRecursive(
                                            getIndexedNodeList(), attrValue);
  }

//
// *******************************
// methods from OAWebBeanIntrospection
// *******************************
  /**
   * Retrieves the value of the applicationModuleClass property.
   * @return String The current value of the applicationModuleClass property.
   */
  public final String getApplicationModuleClass()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Set the applicationModuleClass property.
   * @param applicationModuleClassName - applicationModuleClass property.
   */
  public final void setApplicationModuleClass(String applicationModuleClassName)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClassName);
  }

  /**
   *  Resolves the attribute value through the helper.
   */
  public Object getAttributeValueImpl
          (RenderingContext context, AttributeKey attrKey, boolean bReturnSourceData)
  {
    return getWebBeanInstanceHelper().getAttributeValueImpl
      (context, this, getAttributeMap(), attrKey, bReturnSourceData);
  }

  /**
   *  Set attribute value
   */
  public void setAttributeValue(AttributeKey attrKey, Object value)
  {
    // Only a non-null value passes true to getAttributeMap; setting null passes false.
    getWebBeanInstanceHelper().setAttributeValue
      (this, getAttributeMap(value != null), attrKey, value);
  }

  /**
   * Retrieves the class name used by the framework for handling
   * events raised by this component.
   * @return String The current controllerClass property.
   */
  public final String getControllerClass()
  {
    return (String) getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Set the controllerClass property.
   * @param controllerClassName - controllerClass property.
   */
  public final void setControllerClass(String controllerClassName)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClassName);
  }

  /**
   * Get the cssClass property.
   * This method maps to the styleClass getter method.
   * @return String The current cssClass property.
   */
  public final String getCSSClass()
  {
    // cssClass and styleClass are the same property, so setting either one changes both getters.
    return getStyleClass();
  }

  /**
   * Set the cssClass property.
   * This method maps to the styleClass setter method.
   * @param cssClass - cssClass property.
   */
  public final void setCSSClass(String cssClass)
  {
    setStyleClass(cssClass);
  }

  /**
   * Retrieves the dataAttributeName from the helper.
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Retrieves the dataObjectName from the helper.
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * Retrieves the label property.
   * @return String The current label property.
   */
  public final String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Set the label property.
   * @param labelTextValue - label property.
   */
  public final void setLabel(String labelTextValue)
  {
    setAttributeValue(PROMPT_ATTR, labelTextValue);
  }

  /**
   * Retrieves the labelCSSClassName property, falling back to the style class.
   */
  public final String getLabelCSSClassName()
  {
    String styleClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Falls back only on null; an empty string is returned as it is.
    return (styleClass == null?getStyleClass():styleClass);
  }

  /**
   * Set the labelCSSClassName property.
   * @param labelCSSClassName - labelCSSClassName property.
   */
  public final void setLabelCSSClassName(String labelCSSClassName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClassName);
  }

  /**
   * Retrieves the required value.
   * @return String The current required property.
   */
  public final String getRequired()
  {
    return (String) getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * Set the required property.
   * @param requiredType - required property.
   */
  public final void setRequired(String requiredType)
  {
    setAttributeValue(REQUIRED_ATTR, requiredType);
  }

  /**
   * Get the cssStyle property.
   * @return String The style property for the cascading style sheet.
   */
  public final String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }

  /**
   *  Gets the tabularFunctionCode attr of this container component hierarchy
   */
  public final String getTabularFunctionCode()
  {
      return (String) getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   *  Set the tabularFunctionCode attr of this container component hierarchy
   */
  public final void setTabularFunctionCode(String tabularFunctionCode)
  {
      setAttributeValue(TABULAR_FUNCTION, tabularFunctionCode);
  }

  /**
   *  Get the view object attribute name which is referenced in the EXPORT process
   */
  public final String getExportByViewAttrName()
  {
      return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   *  Set the view object attribute name which is referenced in the EXPORT process
   */
  public final void setExportByViewAttrName(String exportAttr)
  {
      setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportAttr);
  }

  /**
   *  Get the view object attribute name corresponding  to this component
   */
  public final String getViewAttributeName()
  {
      return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   *  Set the view object attribute name corresponding  to this component
   */
  public final void setViewAttributeName(String viewAttributeName)
  {
      setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
  }

  /**
   *  Get the logical view usage name corresponding  to this component
   */
  public final String getViewUsageName()
  {
      return (String) getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   *  Set the logical view usage name corresponding  to this component
   */
  public final void setViewUsageName(String viewUsageName)
  {
      setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }

  /**
   *  Get UINode name.
   */
  public final String getUINodeName()
  {
      return (String) getAttributeValue(NAME);
  }

  /**
   * Set UINode name.
   */
  public final void setUINodeName(String nodeName)
  {
      setAttributeValue(NAME, nodeName);
  }

  /**
   * Returns true if the queryable attribute is set to "yes".
   */
  public final boolean isQueryable()
  {
    // Unlike wrapEnabled, an unset value reads as false here; only the exact string "yes" is true.
    return "yes".equals((String) getAttributeValue(QUERYABLE)) ;
  }

  /**
   * Sets the queryable attribute.
   */
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, (queryable?"yes":"no"));
  }

  /**
   * Returns true if the sortable attribute is set to "yes".
   */
  public final boolean isSortable()
  {
    return "yes".equals((String) getAttributeValue(SORTABLE)) ;
  }

  /**
   * Sets the sortable attribute.
   */
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, (sortable?"yes":"no"));
  }

  /**
   * Delegates request processing to the helper.
   * @param context The current request context.
   */
  public void processRequest(OAPageContext context)
  {
      getWebBeanInstanceHelper().processRequest(context, this);
  }

  /**
   * Delegates form data processing to the helper.
   */
  public void processFormData(OAPageContext context)
  {
      getWebBeanInstanceHelper().processFormData(context, this);
  }

  /**
   * Delegates form request processing to the helper. On a partial page
   * rendering request, nothing is done when this node is not listed in
   * the PPR path map.
   */
  public void processFormRequest(OAPageContext context)
  {
    if (context.isPPRRequest())
    {
      String pprPathMapStr = (String) context.getSessionValue("PPRPathMap");
      // When the session holds no path map, a PPR request is handled like a full request.
      if (pprPathMapStr != null)
      {
          // On a partial page rendering request, the session value "PPRPathMap" is searched for
          // this node's name wrapped in colons, and the helper is skipped when it is not found.
          // For example, with a map of ":hdr:row2:", a node named "row2" is processed but one
          // named "row" is not, because ":row:" does not occur. A node with no name is searched
          // for as ":null:".
          if (pprPathMapStr.indexOf(":" + getUINodeName()+ ":") < 0)
          {
             // no need to execute anything
             return;
          }
      }
    }

    // Reached on every non-PPR request, and on PPR requests whose path map is missing or contains
    // this node's name.
    getWebBeanInstanceHelper().processFormRequest(context, this);
  }

  /**
   * Delegates request finalization to the helper.
   * @param context The current request context.
   */
  public void finalizeRequest(OAPageContext context)
  {
      getWebBeanInstanceHelper().finalizeRequest(context, this);
  }

  /**
   *  Override of removeIndexedChild, notifies the helper before removing
   */
  public UINode removeIndexedChild(int index)
  {
      // The helper is notified while the child is still at this index; the node returned is the
      // one the superclass removed.
      getWebBeanInstanceHelper().removeIndexedChild(this, index);
      return super.removeIndexedChild(index);
  }

  /**
   *  Override of replaceIndexedChild, notifies the helper after replacing
   */
  public void replaceIndexedChild(int index, UINode value)
  {
      // The helper runs after the replacement, so it sees the new value already at this index.
      super.replaceIndexedChild(index,value);
      getWebBeanInstanceHelper().replaceIndexedChild(this, index, value);
  }

  /**
   *  Override of clearIndexedChildren, notifies the helper before clearing
   */
  public void clearIndexedChildren()
  {
      // The helper runs before the list is emptied, while the children are still reachable.
      getWebBeanInstanceHelper().clearIndexedChildren(this);
      super.clearIndexedChildren();
  }

  /**
   *  Override of setNamedChild, notifies the helper before setting
   */
  public void setNamedChild(String attributeName, UINode value)
  {
      // The helper is called before the superclass stores the child, so any earlier child under
      // this name is still in place at that point.
      getWebBeanInstanceHelper().setNamedChild(this, attributeName, value);
      super.setNamedChild(attributeName, value);
  }


  /**
   * Returns true if we are in developer extensible mode
   */
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
  
  /**
   * Sets the developerMode for this bean.
   */
  public final void setDeveloperMode(OAPageContext context)
  {
    // Copies the context's flag at call time and does not follow later changes; a null context
    // throws NullPointerException.
    mDeveloperMode = context.isDeveloperMode();
  }

//
//
// *******************************
// Methods from OAWebBeanCustomizable
// *******************************
  /**
   * Returns the value of userCustomizable attribute
   */
  public final boolean isUserCustomizable()
  {
    Boolean userCustomizable = (Boolean)this.getAttributeValue(USER_CUSTOMIZABLE);
    return resolveBoolean(userCustomizable);
  }

  /**
   * Sets the value of userCustomizable attribute
   */
  public final void setUserCustomizable(boolean userCustomizable)
  {
    // Stored as a Boolean object rather than "yes"/"no", which is why the getter casts to Boolean.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }
  /**
   * Returns the value of the customizationCode attribute
   */
  public final String getCustomizationCode()
  {
    return (String) getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
   * Returns the customizationApplicationId.
   */
  public final String getCustomizationApplicationId()
  {
    return  (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * Sets the customizationCode and customizationApplicationId attributes
   */
  public final void setCustomization(String customizationCode, String customizationApplicationId)
  {
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    // Both attributes are written on every call, so passing null for one of them sets that one to
    // null.
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
  }


//
//
// *******************************
// Methods from OAWebBeanReplaceable
// *******************************
  /**
   * Returns the application module definition name
   */
  public final String getApplicationModuleDefinitionName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  /**
   * Returns the application module usage name
   */
  public final String getApplicationModuleUsageName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }
  /**
   * Sets the application module definition name
   */
  public final void setApplicationModuleDefinitionName(String aliasApplicationModuleDefinitionName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, aliasApplicationModuleDefinitionName);
  }

  /**
   * Sets the application module usage name
   */
  public final void setApplicationModuleUsageName(String aliasApplicationModuleDefinitionName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, aliasApplicationModuleDefinitionName);
  }
  
  /**
   * Returns whether the addIndexedChildren is enabled 
   * @return boolean The value of addIndexedChildrenEnabled attrName, false when unset.
   */
  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean value = (Boolean) getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // Unset reads as false.
    return (value == null ? false : value.booleanValue());
  }
  
  /**
   * Returns the standalone attribute
   * @return boolean The standalone value, false when unset.
   */
  public final boolean isStandalone()
  {
    Boolean value = (Boolean) getAttributeValue(STANDALONE);
    // Stored as a Boolean by setStandalone; unset reads as false.
    return (value == null ? false : value.booleanValue());
  }

  /**
   * Set Standalone
   */
  public final void setStandalone(boolean standalone)
  {
    setAttributeValue(STANDALONE, (BooleanUtils.getBoolean(standalone)));
  }
  /**
   * Set Text
   */
  public final void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }
  
  /**
   * Return Text
   */
  public final String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }


}
