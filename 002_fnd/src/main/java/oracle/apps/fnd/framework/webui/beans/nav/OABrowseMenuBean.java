package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OABrowseMenuHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.BrowseMenuBean;

/**
 * UIBean that renders a browse menu.
 */
public class OABrowseMenuBean extends BrowseMenuBean
  implements  OAWebBeanConstants, OAWebBeanContainer
{

  /**
   * Passing the version string to VersionInfo.recordClassVersion in this constant's initializer
   * makes the recording run once, when the class is initialized.
   */
  public static final String RCS_ID="$Header: OABrowseMenuBean.java 120.5 2005/06/10 08:47:41 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");

 //
  // Constructor
  //
  protected OABrowseMenuBean(boolean isWebBean)
  {}

  /**
   * Only this constructor registers the bean with the helper under the type "BROWSE_MENU". The
   * protected boolean constructor skips registration and ignores its argument.
   */
  public OABrowseMenuBean()
  {
    getWebBeanInstanceHelper().initialize(this, 
                      "BROWSE_MENU");
  }

  /**
   * Static accessor for the one OABrowseMenuHelper shared by every OABrowseMenuBean.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // All delegated calls in this class go through this method. An override changes the helper for
    // every one of them.
    return mWebBeanHelper;
  }

  /**
   * A static initializer, so the helper exists before any constructor uses it. All instances share
   * it.
   */
  private static OABrowseMenuHelper mWebBeanHelper = 
                                       new OABrowseMenuHelper();
 // ---------------------------------------------------------------------

  /** Developer mode setting indicating whether developer mode is enabled.
      Cached from OAPageContext.
      transient is just to be explicit that this value should not be
      persisted. */
  private transient boolean mDeveloperMode = false;


  //
  // OAWebBean implementation
  // Helper used to redirect and concentrate interface implementation calls
  //

  // Methods that must be implemented
  private HashMap mBeanMap;

  // PPR
  // Used to populate the AttributeKey and Object values of changed 
  // attributes on the request
  public void populatePPRMap(AttributeKey attributeKey, Object value)
  {    
    // The PPR map is created on first use only. getPPRMap returns null until then.
    if (mBeanMap == null)
      mBeanMap = new HashMap(10);

    // A repeated key overwrites the earlier value, so only the latest change per attribute
    // remains.
    mBeanMap.put(attributeKey,value);
  }
  
  // PPR
  // Gets the map of changed attributes for the corresponding bean
  public HashMap getPPRMap()
  {    
    // May be null. Returns the bean's own map, not a copy.
    return mBeanMap;
  }


  // Calls the overriden getAttributeValue on UINode
  public Object getAttributeValue(String name)
  {
    return super.getAttributeValue(name);
  }

  // Calls the overriden getAttributeValue on UINode
  public Object getAttributeValue(RenderingContext context, String name)
  {
    return super.getAttributeValue(context, name);
  }

  /**
   * Property denoting whether a bean's contents wrap or truncate if the
   * contents are too long to be displayed all on one line.
   */
    final public boolean isWrapEnabled()
    {
        // A null, empty or whitespace-only value means wrap is enabled by default.
        String value = (String)getAttributeValue( WRAP_ENABLED );
        if ( (value == null) || (value.trim().equals("")) )
        { return true; }

        // Exact, case-sensitive comparison. "yes" gives true, while "Yes" or " yes " give false.
        return "yes".equals(value);
    }

    /**
     * Stored as a String, matching the String cast in isWrapEnabled.
     */
    final public void setWrapEnabled(boolean wrapEnabled)
    { setAttributeValue(WRAP_ENABLED, (wrapEnabled ? "yes" : "no")); }

  // Delegated methods
  public void addIndexedChild(String id)
  {
    // The superclass receives the node the helper builds from the id, not the id passed
    // in.
    UINode newId = getWebBeanInstanceHelper().addIndexedChild(this, id);
    super.addIndexedChild(newId);
  }

  public void addIndexedChild(UINode un)
  {
    // The helper is told about the child before it is actually added.
    getWebBeanInstanceHelper().addIndexedChild(this, un);
    super.addIndexedChild(un);
  } 

  public void addIndexedChild(int index, UINode un) 
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, un);
    super.addIndexedChild(index, un);
  }

  public OAWebBean createLabel(OAWebBean webBean, String prompt)
  {
    return getWebBeanInstanceHelper().createLabel(webBean, prompt);
  }

  public OAWebBean createLabel(String prompt)
  {
    return getWebBeanInstanceHelper().createLabel(this, prompt);
  }

  public OAWebBean findIndexedChild(OAWebBean pagerBean, String id)
  {
    // Searches pagerBean recursively and does not look at this bean's children.
    return pagerBean.findIndexedChildRecursive(id);
  }

  public OAWebBean findIndexedChild(String id)
  {
    // Looks only at direct indexed children. findIndexedChildRecursive descends further.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), id);
  }

  public OAWebBean findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }
  
  public OAWebBean findIndexedChildRecursive (String id)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);    
  }
  

  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String value)
  {
    setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS, value);
  }


  public Object getAttributeValueImpl(RenderingContext rcontext, AttributeKey key, boolean bool)
  {
    // Reads are routed through the shared helper with this bean's attribute map.
    return getWebBeanInstanceHelper().getAttributeValueImpl(rcontext, this, getAttributeMap(), key, bool);
  }


  public void setAttributeValue(AttributeKey key, Object value)
  {
    // getAttributeMap is passed true only when the value is non-null, so setting a value and
    // clearing one with null ask for the map differently.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value!= null), key, value);
  }

  /**
   * ControllerClass attribute of UIBeans determines what JavaBean controller
   * will handle request and form data on this UI Node.
   * The value is a Java classname in dot format that
   * must be instantiable with a default constructor.
   *
   * @return The name of the controller class
   */
  final public String getControllerClass()
  { 
    return (String)getAttributeValue(CONTROLLER_CLASS); 
  }


  final public void setControllerClass(String controllerClass)
  { 
    setAttributeValue(CONTROLLER_CLASS, controllerClass); 
  }


  /**
   * Helper method that returns the "Inline Style" attribute, named
   * 'cssClass'. Inline Style should be the name of a style defined in
   * an external stylesheet. This becomes the CSS 'class' value for the
   * individual UI Bean.
   */
    final public String getCSSClass()
    { return getStyleClass(); }

    /**
     * Helper method for setting the value of the attribute, named
     * 'cssClass'. Inline Style should be the name of a style defined in
     * an external stylesheet. This becomes the CSS 'class' value for the
     * individual UI Bean.
     */
    final public void setCSSClass(String inlineStyle)
    { setStyleClass(inlineStyle); }


  /**
   * Attribute indicating which "attribute" part of the EO/VO/toplevel
   * the row value is the piece of data this bean is interested in.
   * This method returns the dataAttribute, or null if there isn't one.
   *
   * @return The data attribute name
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Returns the name of the data object this node belongs to (null if 
   *  this is a layout node).
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * Helper method that returns the "Prompt" attribute. Prompt is what
   * is rendered on the display as the label. Use Message Token substitution
   * in the Prompt string is supported.
   */
    final public String getLabel()
    { return (String)getAttributeValue( PROMPT_ATTR ); }

    final public void setLabel(String label)
    { setAttributeValue(PROMPT_ATTR, label); }
    
    /** 
      * Helper method that returns the "LabelCSSClassName" attribute. Label 
      * CSSClassName should be the name of a style defined in an external 
      * stylesheet. This becomes the CSS 'class' value for the label associated with 
      * the individual UI Bean. The style class will be used as default value if not set. 
      */  
    final public String getLabelCSSClassName()
    { 
      String cssClass = (String)getAttributeValue( LABEL_STYLE_CSS_CLASS );
      // Only null falls back to the style class. An empty string is returned as it is.
      if (cssClass == null) 
        return getStyleClass();
      else
        return cssClass;
    }

    final public void setLabelCSSClassName(String labelCSSClassName)
    { setAttributeValue( LABEL_STYLE_CSS_CLASS, labelCSSClassName); }


  /**
   * Helper method for returning the "Required" attribute, named 'required'.
   * Values are "yes", "no", "auto".
   *
   *   yes   - The user must enter data into this UI Bean
   *   no    - The user is not required to enter data into this UI Bean
   *   auto  - The BC layer will determine if the field is required based on
   *           the specific BC REQUIRED setting.
   */
    final public String getRequired()
    { return (String) getAttributeValue( REQUIRED_ATTR ); }

    /**
     * Helper method for setting the value of the attribute, named 'required'.
     *
     *   yes   - The user must enter data into this UI Bean
     *   no    - The user is not required to enter data into this UI Bean
     *   auto  - The BC layer will determine if the field is required based on
     *           the specific BC REQUIRED setting.
     */
    final public void setRequired(String required)
    { setAttributeValue( REQUIRED_ATTR, required ); }

  /**
   * InlineStyle attribute of the UI Bean.
   * This is the CSS style that will be used to format the UI Bean.
   *
   * @return The current inline style
   */
  final public String getStyle() 
  { return (String) getAttributeValue( STYLE ); }
  
/**
  * Returns Tabular Function Code attribute.
  */
  public final String getTabularFunctionCode()
  { return (String)getAttributeValue( TABULAR_FUNCTION ); }

 /**
   * This method sets the Tabular Function Code given.
   *
   * @param functionCode Tabular Function Code
   */
  public final void setTabularFunctionCode(String functionCode)
  { setAttributeValue( TABULAR_FUNCTION, functionCode ); }
  

  /**
    * Returns the ExportBy EO Attribute name.
    */
  public final String getExportByViewAttrName()
  { return (String)getAttributeValue( EXPORTBY_VIEW_ATTR_NAME ); } 

  /**
    * This sets the ExportBy EO Attribute name.
    *
    * @param parentAttrName - The export by VO Attribute
    */
  public final void setExportByViewAttrName(String parentAttrName)
  { setAttributeValue( EXPORTBY_VIEW_ATTR_NAME, parentAttrName ); } 


  /**
   * ViewAttributeName attribute.
   *
   * @return The current view attribute name
   */
    final public String getViewAttributeName()
    { return (String) getAttributeValue( VIEW_ATTRIBUTE_NAME ); }

    final public void setViewAttributeName(String viewAttrName)
    { setAttributeValue( VIEW_ATTRIBUTE_NAME, viewAttrName ); }


  /**
   * ViewUsageName attribute.
   *
   *
   * @return The view usage def. qualified name
   */
    final public String getViewUsageName()
    { return (String) getAttributeValue( VIEW_USAGE_NAME ); }

    final public void setViewUsageName(String viewUsageName)
    { setAttributeValue( VIEW_USAGE_NAME, viewUsageName ); }


  /**
   * Helper method to return the name of this UI Node
   *
   * @return The name
   */
    final public String getUINodeName()
    { return (String) getAttributeValue(NAME); }

    final public void setUINodeName(String name)
    { setAttributeValue(NAME,name); }


    /**
     * Helper method for indication whether the column is queryable
     *
     * @return true if the item can be used in a query simulator, otherwise false
     */
    final public boolean isQueryable()
    {
      String queryable = (String)getAttributeValue( QUERYABLE );

      // Unset or any value other than the exact "yes" gives false, unlike the default of
      // isWrapEnabled.
      return "yes".equals(queryable);
    }

    final public void setQueryable(boolean queryable)
    { setAttributeValue(QUERYABLE, (queryable?"yes":"no")); }


    /**
     * Helper method for indication whether the column is sortable
     *
     * @return true if the item can be used in a sort simulator, otherwise false
     */
    final public boolean isSortable()
    {
      String sortable = (String)getAttributeValue( SORTABLE );

      // Unset or any value other than the exact "yes" gives false.
      return "yes".equals(sortable);
    }

    final public void setSortable(boolean sortable)
    { setAttributeValue(SORTABLE, (sortable?"yes":"no")); }


  // Independent process methods
  public void processRequest(OAPageContext pageContext)
  {
    // Every lifecycle phase is handled by the shared helper, with this bean passed in.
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

  /**
   * Override of removeIndexedChild that notifies the helper before
   * the child is removed.
   *
   * @param index index of the child to remove
   */
  public UINode removeIndexedChild(int index) 
  {    
    // The helper is notified while the child is still at this index. After removal the index would
    // refer to the next child.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
 
    // now do the actual removal
    return super.removeIndexedChild(index);
  }


  /**
   * Override of replaceIndexedChild that notifies the helper after
   * the child is replaced.
   *
   * @param index index of the child to replace
   * @param un replacement node
   */
  public void replaceIndexedChild(int index, UINode un) 
  {    
    // Replacement happens first, so the helper sees the new node at the index.
    super.replaceIndexedChild(index, un);

    getWebBeanInstanceHelper().replaceIndexedChild(this, index, un);
  }

  /**
   * Override of clearIndexedChildren that notifies the helper before
   * the children are cleared.
   */
  public void clearIndexedChildren()
  {
    // The helper is notified while the children are still present.
    getWebBeanInstanceHelper().clearIndexedChildren(this);

    super.clearIndexedChildren();
  }  

  /**
   * Override of setNamedChild that notifies the helper before the
   * named child is set.
   */
  public void setNamedChild(String name, UINode un)
  {

    // The helper sees the call before the superclass stores the child, while any earlier child
    // under that name is still in place.
    getWebBeanInstanceHelper().setNamedChild(this, name, un);
    // Now set the actual child
    super.setNamedChild(name, un);
  }

  // ---------------------------------------------------------------------
  /**
   * @see OAWebBeanContainer#isDeveloperMode
   */
  final public boolean isDeveloperMode()
  {
    // Stays false until setDeveloperMode is called. It is transient, so it is not written if the
    // bean is serialized.
    return mDeveloperMode;
  }

  /**
   * @see OAWebBeanContainer#setDeveloperMode
   */
  final public void setDeveloperMode(OAPageContext pageContext)
  {
    // Initialize developer mode.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  
  // ---------------------------------------------------------------------
  /**
   * @see OAWebBeanContainer#isUserCustomizable
   */
  final public boolean isUserCustomizable()
  {
    // The value is cast to Boolean. Storing a String under USER_CUSTOMIZABLE would make this throw
    // ClassCastException.
    Boolean value = (Boolean)getAttributeValue(USER_CUSTOMIZABLE);
    return resolveBoolean(value);
  }
  
  /**
   * @see OAWebBeanContainer#setUserCustomizable
   */
  final public void setUserCustomizable(boolean userCustomizable)
  {
    // Stored as a Boolean object, which is the type isUserCustomizable casts to.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }

  // ---------------------------------------------------------------------
  /**
   * @see OAWebBeanContainer#getCustomizationCode
   */
  final public String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
   * @see OAWebBeanContainer#getCustomizationApplicationId
   */
  final public String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * @see OAWebBeanContainer#setCustomization
   */
  final public void setCustomization(
    String customizationCode, String customizationApplicationId)
  {
    // Two separate writes, each passed through the helper. The code and application id are not set
    // together as one step.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID,
                      customizationApplicationId);
  }

  // ---------------------------------------------------------------------
  // Application Module Properties
  // ---------------------------------------------------------------------

  /**
   * @see OAWebBeanContainer#getApplicationModuleDefinitionName
   */
  final public String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  /**
   * @see OAWebBeanContainer#getApplicationModuleUsageName
   */
  final public String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  /**
   * @see OAWebBeanContainer#setApplicationModuleDefinitionName(String)
   */
  final public void setApplicationModuleDefinitionName(String value)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME,value);
  }

  /**
   * @see OAWebBeanContainer#setApplicationModuleUsageName(String)
   */
  final public void setApplicationModuleUsageName(String value)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, value);
  }

  // ---------------------------------------------------------------------

  /**
   * @see OAWebBeanContainer#isAddIndexedChildrenEnabled
   */
  final public boolean isAddIndexedChildrenEnabled()
  {
    // This class has no setter for this attribute; its value comes from elsewhere.
    Boolean enabled = (Boolean)getAttributeValue(
      ADD_INDEXED_CHILDREN_ENABLED);
    // Unset means false.
    return (enabled == null) ? false : enabled.booleanValue();
  }

  /**
   * @see OAWebBeanContainer#isStandalone
   */
  final public boolean isStandalone()
  {
    Boolean standalone = (Boolean)getAttributeValue(STANDALONE);
    // Unset means the bean is not standalone.
    return (standalone == null) ? false : standalone.booleanValue();
  }

  /**
   * @see OAWebBeanContainer#setStandalone
   */
  final public void setStandalone(boolean standalone)
  {
    // Stored as a Boolean object, which is the type isStandalone casts to.
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }

  /**
   * @see OAWebBeanContainer#setText
   */
  final public void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }

  /**
   * @see OAWebBeanContainer#getText
   */
  final public String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }
}
