package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OASeparatorHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.SeparatorBean;

/**
 * Framework implementation of the SeparatorBean.
 */
public class OASeparatorBean extends SeparatorBean
  implements OAWebBean, OAWebBeanConstants
{
  public static final String RCS_ID =
    "$Header: OASeparatorBean.java 120.5.12020000.5 2020/01/14 09:09:27 devuser2 ship $";
  /**
   * Evaluated once at class initialization to record this class's version.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  // Singleton helper that is responsible for initialising the property
  // information on the component maps.
  private static OASeparatorHelper mWebBeanHelper = new OASeparatorHelper();

  /**
   * Not written if the bean is serialized; it reads back as false until setDeveloperMode is called
   * again.
   */
  private transient boolean mDeveloperMode = false;
  // Attribute values recorded for partial page rendering
  private HashMap mBeanMap;


  // *******************************
  // class methods
  // *******************************

  /**
   * Default constructor for OASeparatorBean.
   */
  public OASeparatorBean()
  {
    // We get the bean info and initialize the properties.
    getWebBeanInstanceHelper().initialize(this, "SEPARATOR");
  }

  /**
   *   Constructor that skips the helper initialization.
   *   The "notInited" argument is not used.
  **/
  protected OASeparatorBean(boolean notInited)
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
    // All delegating methods go through this method, so overriding it swaps the helper for them;
    // getHelper still returns the shared instance.
    return mWebBeanHelper;
  }

//
//
// *******************************
// METHODS for Partial Page Rendering
// *******************************

  public void populatePPRMap (AttributeKey key, Object value)
  {
    
    // Created on first use with an initial capacity of 10; repeating a key overwrites its value.
    if(mBeanMap == null)
      mBeanMap = new HashMap(10);

    mBeanMap.put(key, value);
  
  }
  public HashMap getPPRMap ()
  {
    
    // Null until populatePPRMap is first called, and otherwise the map the bean itself holds.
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

    // Unset or blank means true. Otherwise only the exact string "yes" counts, so "Yes" or " yes"
    // give false; the trim matters only for the blank check.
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
    // The strings "yes" and "no" match what isWrapEnabled reads; a non-String value under this key
    // would make it throw ClassCastException.
    setAttributeValue(WRAP_ENABLED, (wrapEnabled ? "yes" : "no"));
  }
  
  /**
   *  Add indexed child
   */
  public void addIndexedChild(String viewAttributeName)
  {
    // The superclass receives the node the helper builds from the name, not the argument.
    UINode filteredName
      = getWebBeanInstanceHelper().addIndexedChild(this, viewAttributeName);
    super.addIndexedChild(filteredName);
  }

  /**
   *  Add indexed child
   */
  public void addIndexedChild(UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  /**
   *  Overloading the addIndexedChild method to add a child at a particular index.
   */
  public void addIndexedChild(int index, UINode child)
  {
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
      // The search runs on compositeElement, not on this bean; null throws NullPointerException.
      return compositeElement.findIndexedChildRecursive(implIndexedChildPath);
  }

  /**
   * Find the indexedChild among the indexed children of this component.
   */
  public OAWebBean findIndexedChild(String viewIndexedChildId)
  {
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
    // true is passed to getAttributeMap only for a non-null value.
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
    // Only null falls back to the style class; an empty string is returned unchanged.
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
    // Unset reads as false here, the opposite of the wrapEnabled default.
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
      // Without a stored path map, a PPR request is processed in full.
      if (pprPathMapStr != null)
      {
          // For a PPR request, the node runs the helper only when ":" + its name + ":" occurs in
          // the session's "PPRPathMap" string. With ":hdr:sep1:", a node named "sep1" is processed
          // and one named "sep" is skipped. A node with no name is looked up as ":null:".
          if (pprPathMapStr.indexOf(":" + getUINodeName()+ ":") < 0)
          {
             // no need to execute anything
             return;
          }
      }
    }

    // Reached on every non-PPR request, and on PPR requests whose map is missing or lists this
    // node.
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
      // The helper sees the child while it is still at this index.
      getWebBeanInstanceHelper().removeIndexedChild(this, index);
      return super.removeIndexedChild(index);
  }

  /**
   *  Override of replaceIndexedChild, notifies the helper after replacing
   */
  public void replaceIndexedChild(int index, UINode value)
  {
      // The helper is notified only after the new value is in place.
      super.replaceIndexedChild(index,value);
      getWebBeanInstanceHelper().replaceIndexedChild(this, index, value);
  }

  /**
   *  Override of clearIndexedChildren, notifies the helper before clearing
   */
  public void clearIndexedChildren()
  {
      // The helper runs while the children still exist.
      getWebBeanInstanceHelper().clearIndexedChildren(this);
      super.clearIndexedChildren();
  }

  /**
   *  Override of setNamedChild, notifies the helper before setting
   */
  public void setNamedChild(String attributeName, UINode value)
  {
      // The helper runs before the superclass stores the new child under this name.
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
    // Takes the context's flag at call time; a null context throws NullPointerException.
    mDeveloperMode = context.isDeveloperMode();
  }


}
