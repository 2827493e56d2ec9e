package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OACellFormatHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.CellFormatBean;

/**
 * Generic Cell Format Class
 */
public class OACellFormatBean extends CellFormatBean
                              implements OAWebBeanContainer, 
                                         OAWebBeanConstants
{
   public static final String RCS_ID =
      "$Header: OACellFormatBean.java 120.5 2005/06/07 15:39:15 atgops1 noship $";
   /**
    * Evaluated once when the class loads, and records RCS_ID as the class version as a side effect
    * of that evaluation.
    */
   public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout" );

  /**
   * Constructor
   */
  public OACellFormatBean()
  {
     // Initialize the webBeanInstanceHelper with this cellFormatBean instance
     getWebBeanInstanceHelper().initialize(this, "CELL_FORMAT");
  }

  /**
   * This constructor never calls the helper's initialize, so a subclass that uses it takes over
   * that step. The public constructor always runs initialize with "CELL_FORMAT".
   */
  protected OACellFormatBean(boolean nothing)
  {
     // Does nothing; skips the helper initialization
  }

  /**
   * The helper is one static instance, created when the class loads and so before any constructor
   * runs. Every OACellFormatBean shares it, and this method and getWebBeanInstanceHelper return
   * the same object, so any state it keeps is shared by all these beans.
   */
  public static OAWebBeanHelper getHelper()
  {
     return mWebBeanHelper;
  }

  /**
   * Every delegating method in this class goes through this accessor rather than the field, so a
   * subclass can supply a different helper by overriding it.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
     return mWebBeanHelper;
  }

  /**
   * Method to populate the HashMap
   *
   * @param key      - key into the Map
   * @param value    - value to be stored in the map
   */
  public void populatePPRMap(AttributeKey key,Object value)
  {
     // The map is created on first use, so getPPRMap returns null until populatePPRMap has been
     // called at least once.
     if(mBeanMap == null)
          mBeanMap = new HashMap(10);

     // Storing the same key again replaces the earlier value.
     mBeanMap.put(key,value);
  }

  /**
   * Method to get the HashMap
   *
   */
  public HashMap getPPRMap()
  {
     // Returns the field itself, not a copy, so changes made by a caller are seen by this bean.
     return mBeanMap;
  }

  /**
   * Gets the value of the attribute with the string name.
   * Overloaded for OA; delegates to the superclass.
   *
   * @param name - The name of the attribute to get.
   */
  public Object getAttributeValue(String name)
  {
    return super.getAttributeValue(name);
  }

  /**
   * Gets the value of the attribute with the string name in the given
   * rendering context.
   * Overloaded for OA; delegates to the superclass.
   *
   * @param name - The name of the attribute to get.
   */
  public Object getAttributeValue(RenderingContext rc, String name)
  {
    return super.getAttributeValue(rc, name);
  }

  /**
   * Returns if autowrap is enabled or not. It is a final method
   * @return true if enabled, false otherwise.
   */
  public final boolean isWrapEnabled()
  {
    // The cast requires WRAP_ENABLED to hold a String; any other type fails with a
    // ClassCastException.
    String val = (String) getAttributeValue(WRAP_ENABLED);
    // A null, empty or whitespace-only value means wrapping is on by default.
    if ((val == null)
        || (val.trim().equals("")))
    {
      return true;
    }

    // Otherwise only the exact string "yes" enables wrapping. "YES" or " yes " give false, because
    // the value is trimmed only for the blank test.
    return "yes".equals(val);
  }

  /**
   * Sets the autowrap property. It is a final method
   */
  public final void setWrapEnabled(boolean autoWrap)
  {
    // Stored as the strings "yes" and "no", not as a Boolean, because isWrapEnabled compares
    // against "yes".
    setAttributeValue(WRAP_ENABLED, (autoWrap ? 
                                     "yes" : 
                                     "no"));
  }

  /**
   * Adds an indexedChild to a WebBeanContainer
   * Overloaded for the OA style component development.
   * @param cellContents  - The contents of the child to be added
   */
  public void addIndexedChild(String cellContents)
  {
    // Delegate the call
    UINode cellFormat = getWebBeanInstanceHelper().addIndexedChild(this, cellContents);
    // The node the helper builds from the text goes to the superclass add directly, not through
    // this class's UINode overload above.
    super.addIndexedChild(cellFormat);
  }

  /**
   * Adds an indexedChild to a WebBeanContainer
   * Overloaded for the OA style component development.
   * @param child  - The child to be added
   */
  public void addIndexedChild(UINode child)
  {
    // First, delegate the call
    getWebBeanInstanceHelper().addIndexedChild(this, child);

    // Now, let oracle.cabo.ui add the child as well.
    super.addIndexedChild(child);
  }

  /**
   * Adds an indexedChild to a WebBeanContainer
   * Overloaded for the OA style component development.
   * @param child  - The child to be added
   */
  public void addIndexedChild(int index, UINode child)
  {
     // First, delegate the call to the OAWebBeanHelper
     getWebBeanInstanceHelper().addIndexedChild(this, index, child);

    // Now, let oracle.cabo.ui add the child as well.
     super.addIndexedChild(index, child);
  }

  /**
   * Creates a label to be used for a given webBean.
   * @param bean - The bean whose label to create
   * @return The newly created label
   */
  public OAWebBean createLabel(OAWebBean bean, String labelName)
  {
     return getWebBeanInstanceHelper().createLabel(bean,labelName);
  }

  /**
   * Creates a label to be used for this class.
   * @param labelName - The name of the label.
   * @return The label that was created
   */
  public OAWebBean createLabel(String labelName)
  {
     // Delegate the call to the helper
     return getWebBeanInstanceHelper().createLabel(this, labelName);
  }

  /**
   * Recursively searches the indexed children of 'bean' for the named
   * child.
   * @param bean  - The bean whose children are searched.
   * @param child - The child to search for.
   * @return The object that is being searched for
   */
  public OAWebBean findIndexedChild(OAWebBean bean, String child)
  {
    // Searches the indexed children of the given bean, not of this one, and does so recursively
    // despite the method name. A null bean throws NullPointerException.
    return bean.findIndexedChildRecursive(child);
  }

  /**
   * Finds an object of type OAWebBean amongst the indexedChildren of this
   * class.
   *
   * @param child   - The child to be searched for
   *
   * @return The object that is being searched
   */
  public OAWebBean findIndexedChild(String child)
  {
    // Looks only in this bean's own indexed node list; findIndexedChildRecursive below also
    // descends into the children.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), child);
  }

  /**
   * Performs a recurive find of the named child object in the component
   * hierarchy.
   * @param child - The child to be searched for
   * @return The webBean that represents the child being searched for.
   */
   public OAWebBean findChildRecursive(String child)
   {
      return getWebBeanInstanceHelper().findChildRecursive(this,child);
   }

  /**
   * Recursively looks in the indexed children for the object that is being
   * searched.
   *
   * @param child      - The object that is being searched for.
   *
   */
  public OAWebBean findIndexedChildRecursive(String child)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), child);
  }

  /**
   * Retrieves the name of the ApplicationModule class.
   * @return The name of the ApplicationModule class
   */
   public final String getApplicationModuleClass()
   {
      return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
   }


   /**
    * Sets the name of the ApplicationModule class.
    * @param applicationModuleClass - The name of the ApplicationModule class
    */
  public final void setApplicationModuleClass(String applicationModuleClass)
  {
     setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
  }

  /**
   * Gets the runtime value of an attribute through the helper.
   * @param key          - The attribute whose runtime value we want to
   *                       retrieve.
   * @param lazyFind     - Whether a thorough lazy find needs to be done
   * @return the runtime value of the attribute.
   */
   public Object getAttributeValueImpl(RenderingContext rc,
                                       AttributeKey key, boolean lazyFind)
   {
       // Delegate the call to the helper
       return getWebBeanInstanceHelper().getAttributeValueImpl(rc, this, getAttributeMap(),
                                                               key, lazyFind);

   }

  /**
  * Generic method to set the value of the attribute
  */
  public void setAttributeValue(AttributeKey key,
                                Object value)
  {
     // Delegate the call to the helper
     getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null), key, value);
  }

  /**
   * Returns the class, which is the controller of this component.
   * @return The class that is the controller of this component.
   */
  public final String getControllerClass()
  {
     return (String) getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Sets the name of the controller class.
   * @param controllerClassName - The name of the controller class
   */
  public final void setControllerClass(String controllerClassName)
  {
     setAttributeValue(CONTROLLER_CLASS, controllerClassName);
  }

  /**
   * Get the style class set for the bean
   */
  public final String getCSSClass()
  {
    // An alias for the style class. getStyle reads the separate STYLE attribute instead.
    return getStyleClass();
  }

  /**
   * Set the style class set for the bean
   */
  public final void setCSSClass(String style)
  {
    setStyleClass(style);
  }

   /**
    * Retrieves the name of the data attribute this component is bound to.
    * @return The name of the data attribute
    */
   public String getDataAttributeName()
   {
      return getWebBeanInstanceHelper().getDataAttributeName(this);
   }

   /**
    * Retrieves the name of the data object this component is bound to.
    * @return The name of the data object
    */
   public String getDataObjectName()
   {
      return getWebBeanInstanceHelper().getDataObjectName(this);
   }

  /**
   * @return The text label to associate with this component
   */
  public final String getLabel()
  {
     return (String) getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Sets the text label to associate with this component
   * @param label - The label to associate with this component.
   */
  public final void setLabel(String label)
  {
     setAttributeValue(PROMPT_ATTR, label);
  }

  /**
   * @return The CSS class of the label, or the style class if none is set
   */
  public final String getLabelCSSClassName()
  {
     String val = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
     // Falls back to the bean's style class only when no label class is set; an empty string is
     // returned as it is.
     return (val == null ? getStyleClass() : val);
  }

  /**
   * Sets the CSS class of the label
   * @param cssclassname - The CSS class name of the label.
   */
  public final void setLabelCSSClassName(String cssclassname)
  {
     setAttributeValue(LABEL_STYLE_CSS_CLASS, cssclassname);
  }

  /**
   * @return Whether the component is required
   */
   public final String getRequired()
   {
      // Returned as the raw string and not parsed into a boolean.
      return (String) getAttributeValue(REQUIRED_ATTR);
   }

  /**
   * Sets whether this component is required.
   * @param required  - whether this component is required
   */
   public final void setRequired(String required)
   {
      setAttributeValue(REQUIRED_ATTR, required);
   }

  /**
   * Gets the style that was set for this object.
   */
  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  /**
   * Gets the tabular function code name for this object.
   */
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * Sets the tabular function code for this object.
   */
  public final void setTabularFunctionCode(String val)
  {
    setAttributeValue(TABULAR_FUNCTION, val);
  }


  /**
   * Gets the export-by view attribute name.
   */
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * Sets the export-by view attribute name.
   */
  public final void setExportByViewAttrName(String exportByViewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportByViewAttrName);
  }


  /**
   * @return The name of the view attribute for this component
   */
  public final String getViewAttributeName()
  {
     return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Sets the name of the view attribute for this component.
   * @param viewAttrName The view attribute for this component.
   */
  public final void setViewAttributeName(String viewAttrName)
  {
     setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttrName);
  }

  /**
   * @return The viewusage name for this component
   */
  public final String getViewUsageName()
  {
     return (String) getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Sets the viewusage name for this component.
   * @param viewUsageName - The name of the viewusage for this component.
   */
  public final void setViewUsageName(String viewUsageName)
  {
     setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }


   /**
    * @return the unique component name
    */
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

   /**
    * Set this UINode's unique name
    */
  public final void setUINodeName(String val)
  {
    setAttributeValue(NAME, val);
  }


  /**
    *  Returns if this column should be queryable.
    */
  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts; null, "no" or any other value means the field is not
    // queryable.
    return ("yes".equals((String)getAttributeValue(QUERYABLE)));
  }

   /**
    * Sets whether this field should be queried against.
    * @param query - signifying whether this is a queryable field
    */
   public final void setQueryable(boolean query)
   {
      setAttributeValue(QUERYABLE, (query ? 
                                    "yes" : 
                                    "no"));
   }


  /**
   * Follows the same rule as isQueryable: an unset value means not sortable.
   */
  public final boolean isSortable()
  {
     // Sortable default value is NO.
     return ("yes".equals((String)getAttributeValue(SORTABLE)));
  }

  /**
   * Sets whether this field should be sorted against.
   * @param sort - signifying whether this is a sortable field
   */
  public final void setSortable(boolean sort)
  {
    setAttributeValue(SORTABLE, (sort ? 
                                 "yes" : 
                                 "no"));
  }

  /**
   * Processes the request through the helper.
   */
  public void processRequest(OAPageContext pageContext)
  {
     //Delegate this to the helper
     getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  /**
   * Processes the form data through the helper.
   */
  public void processFormData(OAPageContext pageContext)
  {
    //Delegate this to the helper
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  /**
   * Processes the form request through the helper.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
      // On a PPR request, skip beans that are not on the PPR path
      if (pageContext.isPPRRequest())
      {
        // When no "PPRPathMap" session value exists, the filter is off and every bean reaches the
        // helper on a PPR request. Non-PPR requests never read this value.
        String PPRMap = (String)pageContext.getSessionValue(
                                    "PPRPathMap");
        // The session value is read as a colon-delimited list of bean names. The bean goes on only
        // when ":" + its name + ":" occurs in it. With the map ":header:cell2:", a bean named
        // cell2 goes on, but one named cell is skipped, because the delimiters stop partial
        // matches. A name at either end of the list needs its own outer colon. A bean with no name
        // searches for ":null:".
        if(PPRMap != null && 
           PPRMap.indexOf(":" + getUINodeName() + ":") < 0)
        {
            // Returning here skips the helper's form-request processing for this bean entirely.
            return;
        }
     }

     //Call the helper
     getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  /**
   * Finalizes the request through the helper.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    //Delegate the call
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  /**
   * Overloaded for OA Framework. Removes an indexedChild from the list
   * of indexedChildren.
   * @param index The index of the child to remove
   * @return The UINode that was removed
   */
  public UINode removeIndexedChild(int index)
  {
    // Delegate the call
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    // The helper is called first, while the superclass list still holds the child at this index.
    // The node returned comes from the superclass removal.
    return super.removeIndexedChild(index);
  }

  /**
  * Overloaded for OA Framework. Replaces the indexedChild object at the
  * specified index with the passed in UINode.
  * @param index The index to replace the object at
  * @param newChild The new UINode to be placed at the location
  */
  public void replaceIndexedChild(int index, UINode newChild)
  {
     // Delegate the call
     super.replaceIndexedChild(index, newChild);
     // Unlike the add, remove and clear paths, the superclass acts first here, so the helper runs
     // with newChild already in place at the index.
     getWebBeanInstanceHelper().replaceIndexedChild(this, index, newChild);
  }

  /**
  * Clears the indexedChildren of this object.
  */
  public void clearIndexedChildren()
  {
     getWebBeanInstanceHelper().clearIndexedChildren(this);
     // The helper clears its side before the superclass empties the list, so the old children are
     // still present when the helper runs.
     super.clearIndexedChildren();
  }

  /**
   * Sets a named node as the child of this node.
   * @param nodeName The name of the node. Can be any string that uniquely
   *                 identifies the node within its parent.
   * @param child The child to be added.
   */
  public void setNamedChild(String nodeName, UINode child)
  {
    getWebBeanInstanceHelper().setNamedChild(this, nodeName, child);
    // Helper first, then the superclass, the same order used when adding children.
    super.setNamedChild(nodeName, child);
  }

  /**
   * Gets the developer mode property
   * @return true if the page context is in developermode
   */
  public final boolean isDeveloperMode()
  {
     // False until setDeveloperMode has been called on this instance.
     return mDeveloperMode;
  }

  /**
   * Sets the developer mode property
   */
  public final void setDeveloperMode(OAPageContext pageCtx)
  {
    // Copies the flag once, so later changes in the page context are not reflected. The field is
    // transient, so it reads false again after the bean is deserialized.
    mDeveloperMode = pageCtx.isDeveloperMode();
  }

  /**
   * Gets the userCustomizable property
   * @return true if the uinode is userCustomizable
   */
  public final boolean isUserCustomizable()
  {
     return (resolveBoolean((Boolean) getAttributeValue(USER_CUSTOMIZABLE)));
  }

  /**
   * Sets the userCustomizable property
   */
  public final void setUserCustomizable(boolean userCustomizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }


  /**
   * Retrieves the customization Code.
   */
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
   * Retrieves the customization Application Id.
   */
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }


  /**
   * Sets both customization Code and Application Id.
   */
  public final void setCustomization(String customizationCode, 
                                     String customizationApplicationId)
  {
    // Two separate sets, so each argument, including a null one, is handed to setAttributeValue on
    // its own.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
  }


  /**
   * Retrieves the applicationModuleDefinitionName.
   */
  public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }


  /**
   * Retrieves the applicationModuleUsageName.
   */
  public final String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }


  /**
   * Sets the applicationModuleDefinitionName.
   */
  public final void setApplicationModuleDefinitionName(String applicationModuleDefinitionName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, applicationModuleDefinitionName);
  }

  /**
   * Sets the applicationModuleUsageName.
   */
  public final void setApplicationModuleUsageName(String applicationModuleUsageName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, applicationModuleUsageName);
  }

  /**
   *  This is used for determining if this bean can allow child beans to be added
   * or not.
   */
  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean val = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // An unset value means child additions are not enabled.
    return((val == null) ? false : val.booleanValue());
  }


  /**
   * @return The value of the standalone property, false if unset.
   */
  public final boolean isStandalone()
  {
    Boolean val = (Boolean)getAttributeValue(STANDALONE);
    // An unset value counts as not standalone.
    return (val == null ? false : val.booleanValue());
  }

  /**
   * Sets the standalone property for this region.
   */
  public final void setStandalone(boolean val)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(val));
  }


  /**
  * CellFormat extensions
  */
  public final void setText(String val)
  {
    setAttributeValue(TEXT_ATTR, val);
  }


  /**
   * Gets the text that was set for this object.
   */
  public final String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }

  /**
   * A HashMap holding the values stored by populatePPRMap
   */
  private HashMap mBeanMap;

  // An Internal helper class
  private static OACellFormatHelper mWebBeanHelper = new OACellFormatHelper();

  // Whether the declarative page has developer mode on for it
  private transient boolean mDeveloperMode = false;
}
