package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAAccordionLayoutHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.AccordionLayoutBean;

/**
 * Stores the properties of the OAAccordionLayoutBean bean
 */
public class OAAccordionLayoutBean extends AccordionLayoutBean
                           implements OAWebBeanContainer, OAWebBeanConstants
{
  static public final String  RCS_ID = "$Header: OAAccordionLayoutBean.java 120.0.12020000.2 2019/01/08 14:07:45 devuser noship $";
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  /**
   * One helper instance is shared by every bean of this class; both getHelper and
   * getWebBeanInstanceHelper return it, so all delegated calls below reach the same object.
   */
  private static OAAccordionLayoutHelper mWebBeanHelper = 
                               new OAAccordionLayoutHelper();
  /**
   * Transient, so this flag is not kept when the bean is serialized and reads false afterwards
   * until setDeveloperMode runs again. It defaults to false.
   */
  private transient boolean mDeveloperMode = false;

  private HashMap mBeanMap;

  public OAAccordionLayoutBean()
  {
    super();
    // Only the public constructor registers the bean with the helper under "ACCORDION_LAYOUT". The
    // protected constructor skips this call.
    getWebBeanInstanceHelper().initialize(this,"ACCORDION_LAYOUT");
  }

  protected OAAccordionLayoutBean(boolean instantiateChildren)
  {
    // The flag is not consulted here. Unlike the public constructor, no helper initialize call is
    // made.
    super();
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created on the first put, with an initial capacity of 10. Until then getPPRMap
    // returns null. Putting a key that is already present replaces its earlier value.
    if (mBeanMap == null)
    {
         mBeanMap = new HashMap(10);
    }
    mBeanMap.put(key, value);

 }

 public HashMap getPPRMap()
 {
   // Hands back the bean's own map, so changes made by the caller show up in later reads. It is
   // null if populatePPRMap was never called.
   return mBeanMap;
 }

 /**
  * Retrieves a attribute value.
  */
 public Object getAttributeValue(String propertyName)
 {
   return super.getAttributeValue(propertyName);
 }

  /**
   * Retrieves a attribute value.
   */
  public Object getAttributeValue(RenderingContext context, String propertyName)
  {
    return super.getAttributeValue(context, propertyName);
  }

  /**
   * Returns Wrap setting. By default, this is "yes".
   */
  public final boolean isWrapEnabled()
  {
    // Retrieve the wrap attribute
    String wrap = (String)getAttributeValue(WRAP_ENABLED);
    // An unset, empty or blank value means wrapping is on. Apart from that, only the exact string
    // "yes" turns it on. "Yes", "no" or any other text turns it off. setWrapEnabled only ever
    // writes "yes" or "no".
    if (wrap == null || wrap.trim().equals(""))
    {
      // By default, wrapping will be on
      return true;
    }
    else if ("yes".equals(wrap))
    {
      // Wrapping is on
      return true;
    }
    else
    {
      // Wrapping is off
      return false;
    }
  }
  
  /**
   * Sets Wrap setting.
   */
  public final void setWrapEnabled(boolean wrap)
  {
    setAttributeValue(WRAP_ENABLED, wrap ? "yes" : "no");
  }

  /**
   * Appends an indexed child created from the given child type name.
   */
  public void addIndexedChild(String childTypeName)
  {
    // The helper builds the child from the type name and returns it. The superclass then appends
    // that child.
    super.addIndexedChild(getWebBeanInstanceHelper().
                          addIndexedChild(this, childTypeName));
  }

  /**
   * Appends an indexed child.
   */
  public void addIndexedChild(UINode child)
  {
    // The helper is called before the superclass changes the child list, so it sees the list as it
    // was. removeIndexedChild, clearIndexedChildren and setNamedChild keep the same order.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  /**
   * Inserts an indexed child at the specified location.
   */
  public void addIndexedChild(int index, UINode child)
  {
    // As with appending, the helper is told of the insert at index before the superclass performs
    // it.
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }
  
  public OAWebBean createLabel(OAWebBean parent, String prompt)
  {
    return getWebBeanInstanceHelper().createLabel(parent, prompt);
  }

  public OAWebBean createLabel(String prompt)
  {
    return getWebBeanInstanceHelper().createLabel(this, prompt);
  }
  
  /**
   * Finds an indexed child of the specified parameter based on
   * <CODE>name</CODE>, searching its indexed children recursively.
   */
  public OAWebBean findIndexedChild(OAWebBean parent, String name)
  {
    // Delegates to the given parent's own recursive search. This bean's children play no part.
    return parent.findIndexedChildRecursive(name);
  }

  /**
   * Searches only this bean indexed children to find the name
   * specified and returns the bean null if .doesn't exist.
   * @param name - name of the UINode.
   */
  public OAWebBean findIndexedChild(String name)
  {
    // Searches only the direct indexed children of this bean, not their descendants.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                                                       name);
  }
  
  public OAWebBean findChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, name);
  }

  /**
   * Searches only this bean and its contained beans to find the
   * name specified and returns the bean null if it doesn't exist.
   * @param name - name of the UINode.
   */
  public OAWebBean findIndexedChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),
                                                                name);
  }
  
  /**
   * Returns the application module class applicable at this node in the
   * hierarchy.
   * @see #APPLICATION_MODULE_CLASS
   */
  final public String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Sets the application module class to use for this aspect.
   * @param applicationModuleClass Name of the application module class.
   */
  final public void setApplicationModuleClass(String applicationModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
  }

  // Combine the _super, getWebBeanInstanceHelper() and attributeMap logic
  public Object getAttributeValueImpl(RenderingContext context, 
                                      AttributeKey attrKey, 
                                      boolean fPerformELEvaluation)
  {
    // Every attribute read, including the getters below, resolves through the helper against this
    // bean's attribute map, with EL evaluation controlled by the flag.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this,
                                                            getAttributeMap(),
                                                            attrKey,
                                                            fPerformELEvaluation);
  }

  /**
   * Sets a attribute value
   */
  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The attribute map is requested with create set only for a non-null value. Setting null on a
    // bean that has no map yet does not cause one to be created.
    boolean create = value != null;
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(create),
                                                 key, value);
  }
  
  /**
   * Returns the name of the controller class applicable at this node in the
   * hierarchy.
   * @see #CONTROLLER_CLASS
   */
  final public String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Sets the controller class to use for this aspect.
   * @param controllerClass Name of the controller class.
   */
  final public void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  /**
   * Returns the style class to use here.
   * @see #CSS_CLASS
   */
  final public String getCSSClass()
  {
    return getStyleClass();
  }

  /**
   * Sets the style class to use for this component.
   * @param cssClass Name of the CSS class.
   */
  final public void setCSSClass(String cssClass)
  {
    setStyleClass(cssClass);
  }
  
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * Returns the label for this particular component.
   * @see #PROMPT_ATTR
   */
  final public String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Sets the user-visible label to use for this component.
   * @param label Label string.
   */
  final public void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  /**
   * Returns the labelstyle class to use here.
   * @see #LABEL_STYLE_CSS_CLASS
   */
  final public String getLabelCSSClassName()
  {
    String cssClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // When no label class is set, this falls back to the bean's general style class.
    return (cssClass == null) ? getStyleClass() : cssClass;
  }

  /**
   * Sets the style class to use for this component.
   * @param cssClass Name of the CSS class.
   */
  final public void setLabelCSSClassName(String cssClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, cssClass);
  }

  /**
   * Returns whether a value for this bean is required.
   * @see #REQUIRED_ATTR
   */
  final public String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * Sets the Required flag.
   * @param required Required setting.
   */
  final public void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }

  /**
   * Returns inline style information for the tag.
   * @see #STYLE
   */
  final public String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  /**
   * Returns tablular function.
   * @see #TABULAR_FUNCTION
   */
  final public String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

    /**
   * Sets the Tabular function invoked from this component.
   * @param tabularFunction
   */
  final public void setTabularFunctionCode(String tabularFunction)
  {
    setAttributeValue(TABULAR_FUNCTION, tabularFunction);
  }
  
  /**
   * Returns exportByViewAttrName attribute name.
   * @see #EXPORTBY_VIEW_ATTR_NAME
   */
  final public String getExportByViewAttrName() {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }  

  /**
   * Sets the Exportby View Attribute Name to use for this component.
   * @param attributeName View Attribute Name.
   */
  final public void setExportByViewAttrName(String attributeName) {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, attributeName);
  }
  
  /**
   * Returns the attribute to bind to an underlying view.
   * @see #VIEW_ATTRIBUTE_NAME
   */
  final public String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }
  
  /**
   * Sets the View attribute's name to use for this component.
   * @param dataSource Name of the View attribute.
   */
  final public void setViewAttributeName(String dataSource)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, dataSource);
  }
  
  /**
   * Returns view object name associated with this component.
   * @see #VIEW_USAGE_NAME
   */
  final public String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Sets the View Object name to use for this component.
   * @param viewUsageId Name of the view object's instance or definition.
   */
  final public void setViewUsageName(String viewUsageId)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageId);
  }
  
  /**
   * Name of this component in the UINode Hierarchy.
   */
  final public String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  /**
   * Sets the name of this component in the UINode Hierarchy.
   * @param name Name of the component
   */
  final public void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }
  
  /**
   * Returns a boolean that indicates if this is a queryable component or
   * not.
   * @see #QUERYABLE
   */
  final public boolean isQueryable()
  {
    // Only the exact string "yes" counts as queryable. An unset value gives false, unlike
    // wrapping, which defaults to on.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  /**
   * Sets the queryable attribute.
   * @param isQuery <CODE>true</CODE> for making this component queryable.
   *                <CODE>false</CODE> otherwise.
   */
  final public void setQueryable(boolean isQuery)
  {
    setAttributeValue(QUERYABLE, isQuery ? "yes" : "no");
  }

  /**
   * Returns a boolean that indicates if this is a sortable component or not.
   * @see #SORTABLE
   */
  final public boolean isSortable()
  {
    // Same rule as isQueryable: only "yes" is true, and unset is false.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  /**
   * Sets the sortable attribute.
   * @param isSort <CODE>true</CODE> for making this component sortable.
   *                <CODE>false</CODE> otherwise.
   */
  final public void setSortable(boolean isSort)
  {
    setAttributeValue(SORTABLE, isSort ? "yes" : "no");
  }
  
  /**
   * Process the request for this component.
   * @param pageContext OA Page Context representing request and response
   *                    objects.
   */
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  /**
   * Process the data in form post for this component. This method is
   * called  for data submission at this node in hierarchy.
   * @param context OA Page Context representing request and response
   *                objects.
   */
  public void processFormData(OAPageContext context)
  {
    getWebBeanInstanceHelper().processFormData(context, this);
  }

  /**
   * Process the data in form post for this component. This method is
   * called  for data submission at this node in hierarchy.
   * @param context OA Page Context representing request and response
   *                objects.
   */
  public void processFormRequest(OAPageContext context)
  {
    // Outside a PPR request, every bean is processed.
    if(context.isPPRRequest())
    {
        // For a PPR request, a "PPRPathMap" session value restricts processing to beans whose name
        // appears in it between colons. For example, the map ":a:b:" matches the name "b" through
        // ":b:" but does not match "ab". If the value is absent, the bean is processed.
        String pprMap = (String)context.getSessionValue("PPRPathMap");

        //if PPR request then process the bean which are there in PPR Map.
        if(pprMap != null && pprMap.indexOf(":" + getUINodeName()+ ":") < 0)
        {
            // Returning here skips the helper's processFormRequest for this bean entirely. A null
            // name is searched as ":null:".
            return;
        }
    }

    getWebBeanInstanceHelper().processFormRequest(context, this);
  }

  /**
   * Finalizes the request for this component.
   * @param pageContext OA Page Context representing request and response
   *                    objects.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  /**
   * Removes the child at the specified index of this UINode.
   * @param index index of the child
   */
  public UINode removeIndexedChild(int index)
  {
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }
  
  public void replaceIndexedChild(int index, UINode uiNode)
  {
    // The order here is reversed: the superclass replaces the child first, so the helper sees the
    // list with the new node already at index.
    super.replaceIndexedChild(index, uiNode);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, uiNode);
  }
  
  /**
   * Removes all the indexed children of this UINode.
   */
  public void clearIndexedChildren()
  {
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }
 
  /**
   * Adds a named child to the object.
   * @param childName Name of this child.
   * @param child The child node.
   */
  public void setNamedChild(String childName, UINode child)
  {
    getWebBeanInstanceHelper().setNamedChild(this, childName, child);
    super.setNamedChild(childName, child);
  }
  
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
  
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's setting at call time; later changes to the context are not
    // reflected.
    mDeveloperMode = pageContext.isDeveloperMode();
  }
  
  /**
   * Returns boolean attribute specifying that this layout is customizable
   * or not.
   * @see #USER_CUSTOMIZABLE
   */
  public final boolean isUserCustomizable()
  {
    Boolean value = (Boolean)getAttributeValue(USER_CUSTOMIZABLE);
    return resolveBoolean(value);  
  }
  
  /**
   * Sets the boolean value specifying that this layout is customizable
   * or not.
   * @param isUserCustomizable true, for a customizable layout, false otherwise
   */
  public final void setUserCustomizable(boolean isUserCustomizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(isUserCustomizable));
  }
  
  /**
   * @return the customization code of this bean
   * @see getCustomizationApplicationId()
   * @see #CUSTOMIZATION_CODE
   */
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }
  
  /**
   * @return the customizationApplicationId of this bean
   * @see getCustomizationCode()
   * @see #CUSTOMIZATION_APPLICATION_ID
   */
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * @param customizationCode
   * @param customizationApplicationId
   * @see #CUSTOMIZATION_CODE
   * @see #CUSTOMIZATION_APPLICATION_ID
   */
  public final void setCustomization(
    String customizationCode, 
    String customizationApplicationId)
  {
    // Both attributes are always written, so passing null for either one stores null for it.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
  }

  /**
   * Returns the name of the application module definition applicable at
   * this node in the hierarchy.
   * @see #APPLICATION_MODULE_DEFINITION_NAME
   */
  final public String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }
 
  /**
   * Returns the usage name of the application module usage applicable at
   * this node in the hierarchy.
   * @see #APPLICATION_MODULE_USAGE_NAME
   */
  final public String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  /**
   * Sets the application module definition name to use for this aspect.
   * @param applicationModuleClass Name of the application module definition.
   */
  final public void setApplicationModuleDefinitionName(String applicationModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, applicationModuleClass);
  }

  /**
   * Sets the application module usage name to use for this aspect.
   * @param applicationModuleClass Name of the application module usage.
   */
  final public void setApplicationModuleUsageName(String applicationModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, applicationModuleClass);
  }

 /**
   * Returns the addIndexedChildrenEnabled of this UINode, false if not set.
  * @see #ADD_INDEXED_CHILDREN_ENABLED
   */
  public final boolean isAddIndexedChildrenEnabled()
  {
        Boolean value = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
        
        // An unset attribute reads as false.
        if( value == null)
            return false;
        
        return value.booleanValue() ;
  }


    /**
     * Returns the standalone of this UINode, false if not set.
     * @see #STANDALONE
     */
  public final boolean isStandalone()
  {
        Boolean value = (Boolean)getAttributeValue(STANDALONE);
        // An unset attribute reads as false, matching the documented default for setStandalone.
        if( value == null)
            return false;
        
        return value.booleanValue() ;
  }

     /**
      * Sets the boolean value specifying that this component is standalone
      * or not. Default value is false.
      * @param standalone
      */
  public final void setStandalone(boolean standalone)
  {
    setAttributeValue(STANDALONE,
                      BooleanUtils.getBoolean(standalone));
  }
  

  /**
   * Sets the Text value for this component.
   * @param text String text value.
   */
  final public void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }

  /**
   * Returns the Text value for this component.
   * @see #TEXT_ATTR
   */
  final public String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }
}
