package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OATreeDefinitionHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

/**
 * Web bean for a tree definition; common operations are delegated to its helper.
 */
public class OATreeDefinitionBean
  extends MarlinBean
  implements OAWebBeanData,OAWebBeanConstants
{

  /**
   * Builds the node under the "treeDefinition" name, then lets the helper initialize it as
   * "TREE_DEFINITION_BEAN". The helper comes from the overridable getWebBeanInstanceHelper(), so a
   * subclass is initialized by its own helper.
   */
  public OATreeDefinitionBean()
  {
    super("treeDefinition");

    getWebBeanInstanceHelper().initialize(this, "TREE_DEFINITION_BEAN");
  }

  /**
   * Builds the node without any helper initialization. The flag is ignored; only the separate
   * signature matters.
   */
  protected OATreeDefinitionBean(boolean unused)
  {
    super("treeDefinition");
  }

  // Returns the Helper that can be used to apply common operations
  public static OAWebBeanHelper getHelper()
  {
    // Being static, this hides rather than overrides. What instances actually use is decided by
    // getWebBeanInstanceHelper().
    return mWebBeanHelper;
  }

  // Returns the WebBeanHelper that can be used to apply common operations
  // on this webbean
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }


  public final String getDestination()
  {
    return (String)getAttributeValue(DESTINATION_ATTR);
  }

  public final void setDestination(String value)
  {
    setAttributeValue(DESTINATION_ATTR, value);
  }


  public final String getDescription()
  {
    return (String)getAttributeValue(SHORT_DESC_ATTR);

  }
  public final void setDescription(String description)
  {

    setAttributeValue(SHORT_DESC_ATTR, description);

  }

  public  String getChildCountVOAttr()
  {
    return (String)getAttributeValue(TREE_LEVEL_CHILD_COUNT_ATTR);
  }

  public void setChildCountVOAttr(String value)
  {
    setAttributeValue(TREE_LEVEL_CHILD_COUNT_ATTR,value);
  }

  public void populatePPRMap(AttributeKey aAttrKey,
                             Object aObject)
  {
    // The map is created on first use, so getPPRMap() returns null until something has been put. A
    // repeated key replaces the earlier value.
    if (mBeanMap == null)
      mBeanMap = new HashMap(10);
    mBeanMap.put(aAttrKey,aObject);
  }

  public HashMap getPPRMap()
  {
    // May be null (see populatePPRMap). The live map is returned, so a caller's changes show up in
    // this bean.
    return mBeanMap;
  }
  /**
   * Returns whether this Bean should wrap or not
   * @return true if it should wrap (also when unset), false otherwise
   */
  public final boolean isWrapEnabled()
  {
    String value = (String)getAttributeValue(WRAP_ENABLED);

    // Unset or blank (for example "  ") counts as enabled. Otherwise only the exact string "yes"
    // enables, so "YES" or "true" turn wrapping off.
    if (value == null || value.trim().equals(""))
      return true;

    return "yes".equals(value);
  }

  /**
   * This enables or disables wrapping for this widget.
   */
  public final void setWrapEnabled(boolean enabled)
  {
    // Always stores "yes" or "no", which isWrapEnabled() reads back.
    setAttributeValue(WRAP_ENABLED, enabled ? "yes" : "no");
  }

  /**
   *
   * @param childName The name of the child to add, resolved through the helper.
   */
  public void addIndexedChild(String childName)
  {
     // The helper turns the name into a node, which goes straight to the MarlinBean method. This
     // class's UINode overload, and its helper registration, is therefore not run a second time
     // for it.
     super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, childName));

  }
    /**
     * Allows indexed child access of the given UINode by simply setting it on the
     * implementing UINode.
     * @param newChild The newChild to add
     */
    public void addIndexedChild(UINode newChild)
    {
      // The helper registers the child before the node itself is updated.
      getWebBeanInstanceHelper().addIndexedChild(this, newChild);

      super.addIndexedChild(newChild);
    }


    /**
     * The same as <code>addIndexedChild</code> but inserts the child at the supplied index
     *
     * @param childIndex The index where to insert the child
     * @param newChild The newChild to set for the given index
     */
    public void addIndexedChild(int childIndex, UINode newChild)
    {
      // The helper registers the child before the node itself is updated.
      getWebBeanInstanceHelper().addIndexedChild(this, childIndex, newChild);

      super.addIndexedChild(childIndex, newChild);
    }

   /**
    * Create a Label WebBean
    * @param parent
    * @param value
    */
   public OAWebBean createLabel(OAWebBean parent, String value)
   {
     return getWebBeanInstanceHelper().createLabel(parent, value);
   }


   /**
    * The same as createLabel(parent, value) with "this" as the parent
    */
   public OAWebBean createLabel(String value)
   {
     return getWebBeanInstanceHelper().createLabel(this, value);
   }


   /**
    * Find the indexed child of the given parent.
    */
   public OAWebBean findIndexedChild(OAWebBean parent, String indexedChildName)
   {
    // Searches the parent's whole subtree, not only its direct children. parent must not be null.
    return (OAWebBean)( parent.findIndexedChildRecursive(indexedChildName));
   }

   /**
    * Find the indexed child
    * @param indexedChildName The name of the child or grandchild of the current UINode for
    *                         which this will find the specified child if found.
    */
   public OAWebBean findIndexedChild(String indexedChildName)
   {
     return (OAWebBean)getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                                                                indexedChildName);
   }

   /**
    * Find the named child recursively in the entire UINode hierarchy.
    * @param childName The name of the child to find
    */
   public OAWebBean findChildRecursive(String childName)
   {
     return (OAWebBean)getWebBeanInstanceHelper().findChildRecursive(this ,childName);
   }

   /**
    * Find the indexed child recursively in the UINode hierarchy.
    * @param indexedChildName The indexedChild to find.
    */
   public OAWebBean findIndexedChildRecursive(String indexedChildName)
   {
     return (OAWebBean)getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), indexedChildName);
   }

   /**
    * Returns the name of the Class of its root Application Module.
    *
    * @return The name of the root App Module class.
    */
   public final String getApplicationModuleClass()
   {
     return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
   }

   /**
    * Sets the name of the root Application Module class
    */

   public final void setApplicationModuleClass(String aAMClass)
   {
     setAttributeValue(APPLICATION_MODULE_CLASS, aAMClass);

   }


   /**
    * Gets the attribute value through the helper
    *
    * @param key The attribute key name to do the value lookup on
    */

   public Object getAttributeValueImpl(RenderingContext context, AttributeKey key, boolean debug)
   {
      // Every attribute read on this bean passes through the shared helper, including the typed
      // getters below.
      return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), key, debug);
  }

   /**
    * Sets the attribute value much like a JavaBean
    */

   public void setAttributeValue(AttributeKey aKey,
                                 Object aValue)
   {
      // All setters below end up here. The map is requested with creation only when aValue is
      // non-null, so clearing an unset attribute does not allocate one.
      getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(aValue != null), aKey, aValue);

   }

   public final String getControllerClass()
   {
      return (String)getAttributeValue(CONTROLLER_CLASS);

   }

   public final void setControllerClass(String aControllerName)
   {
      setAttributeValue(CONTROLLER_CLASS, aControllerName);
   }

   public final String getCSSClass()
   {
      // The CSS class is the inherited style class; there is no separate attribute for it.
      return getStyleClass();
   }

   public final void setCSSClass(String aClassName)
   {
      setStyleClass(aClassName);
   }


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

   public final void setLabel(String aStr)
   {
      setAttributeValue(PROMPT_ATTR, aStr);
   }


   /**
    * Get the label style class name. If the labelStyleClass is not set, the
    * styleClass value is returned; otherwise the labelStyleClass value.
    */
   public final String getLabelCSSClassName()
   {
     String styleClass = null;

     Object attributeValue = getAttributeValue(LABEL_STYLE_CSS_CLASS);
     if (attributeValue == null)
     {
       styleClass = getStyleClass();

     }
     else
       styleClass = (String)attributeValue;
     return styleClass;
   }


   /**
    * Set the label style class name
    */
   public final void setLabelCSSClassName(String aCSSName)
   {
      setAttributeValue(LABEL_STYLE_CSS_CLASS, aCSSName);
   }


   public final String getRequired()
   {
      return (String)getAttributeValue(REQUIRED_ATTR);
   }

   public final void setRequired(String required)
   {
      setAttributeValue(REQUIRED_ATTR, required);
   }

   public final String getStyle()
   {
      return(String)getAttributeValue(STYLE);
   }


   public final String getTabularFunctionCode()
   {
      return(String)getAttributeValue(TABULAR_FUNCTION);
   }


   public final void setTabularFunctionCode(String aCode)
   {

      setAttributeValue(TABULAR_FUNCTION, aCode);
   }


   /**
    * Get the exportedby view attribute name
    */
   public final String getExportByViewAttrName()
   {

     return(String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
   }


   public final void setExportByViewAttrName(String viewAttrName)
   {
     setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrName);
   }


   /**
    * Returns the ViewObject attribute name this bean is associated with.
    */
   public final String getViewAttributeName()
   {

     return(String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
   }


   public final void setViewAttributeName(String fullName)
   {
     setAttributeValue(VIEW_ATTRIBUTE_NAME, fullName);
   }


   /**
    * Returns the view usage name set on this bean.
    */
   public final String getViewUsageName()
   {
      return (String)getAttributeValue(VIEW_USAGE_NAME);
   }


   public final void setViewUsageName(String viewInstanceName)
   {
     setAttributeValue(VIEW_USAGE_NAME, viewInstanceName);
   }



   public final String getUINodeName()
   {
     return  (String)getAttributeValue(NAME);
   }


   public final void setUINodeName(String name)
   {
     setAttributeValue(NAME, name);
   }


   public final boolean isQueryable()
   {
     String queryable = (String)getAttributeValue(QUERYABLE);
     // Only the exact string "yes" counts. Unlike isWrapEnabled(), an unset attribute reads as
     // false.
     return "yes".equals(queryable);
   }


   public final void setQueryable(boolean queryable)
   {
     setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
   }



   public final boolean isSortable()
   {
     String sortable = (String)getAttributeValue(SORTABLE);
     // Same rule as isQueryable(): unset or anything but "yes" is false.
     return "yes".equals(sortable);
   }


   public final void setSortable(boolean sortable)
   {
     setAttributeValue(SORTABLE, sortable ? "yes" : "no");
   }



   public void processRequest(OAPageContext pageContext )
   {
     // All request processing is left to the helper; the bean adds nothing of its own.
     getWebBeanInstanceHelper().processRequest(pageContext, this);

   }

   /**
    * Handles form data of a client submit through the helper.
    */
   public void processFormData(OAPageContext pageContext )
   {
     getWebBeanInstanceHelper().processFormData(pageContext, this);
   }

   /**
    * Handles a form submit request through the helper.
    *
    * @param pageContext
    */
   public void processFormRequest(OAPageContext pageContext)
   {
     getWebBeanInstanceHelper().processFormRequest(pageContext, this);

   }

   /**
    * Does any final processing on the request through the helper.
    */
   public void finalizeRequest(OAPageContext pageContext )
   {
     getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
   }


    /**
     * Clears out the specified child UINode
     *
     */
    public UINode removeIndexedChild(int removeIndex)
    {
      // The helper is told about the removal before the node itself is updated.
      getWebBeanInstanceHelper().removeIndexedChild(this,removeIndex );
      return super.removeIndexedChild(removeIndex);
    }

    /**
     * Sets the named child UINode
     */
    public void setNamedChild(String childKey, UINode child)
    {
      getWebBeanInstanceHelper().setNamedChild(this, childKey, child);
      // As with the indexed-child methods, the helper sees the new named child before this node
      // stores it.
      super.setNamedChild(childKey, child);
    }


    // Returns the developer mode flag cached by setDeveloperMode()
    public final boolean isDeveloperMode()
    {
      // False until setDeveloperMode() has been called on this instance.
      return mDeveloperMode;
    }

    public final void setDeveloperMode(OAPageContext pageContext)
    {
      // pageContext must not be null. The flag is copied once, so later changes in the context are
      // not seen until this runs again.
      mDeveloperMode = pageContext.isDeveloperMode();
    }


    public final boolean isUserCustomizable()
    {
     // setUserCustomizable stores a Boolean, so a value of another type under this key fails the
     // cast.
     return  resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
    }

    public final void setUserCustomizable(boolean isCust)
    {
      setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(isCust));
    }

    public final String getCustomizationCode()
    {
      return (String)getAttributeValue(CUSTOMIZATION_CODE);
    }

    public final String getCustomizationApplicationId()
    {
      return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
    }


    public final void setCustomization(String aCustomizationId, String aApplicationId)
    {

      // The code and its application id are always written as a pair; there is no setter for just
      // one of them.
      setAttributeValue(CUSTOMIZATION_CODE, aCustomizationId);
      setAttributeValue(CUSTOMIZATION_APPLICATION_ID, aApplicationId);

    }


    private HashMap mBeanMap;

    public static final String RCS_ID ="$Header: OATreeDefinitionBean.java 120.5 2005/06/10 09:40:20 atgops1 noship $";
    /**
     * Evaluated once when the class is initialized, which records RCS_ID as this class's version.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");


    /**
     * One helper serves every instance of this class, and each call hands it the bean. Being
     * static, it is set before any constructor runs, including one reached from a subclass.
     */
    private static OATreeDefinitionHelper mWebBeanHelper = new OATreeDefinitionHelper();

    /**
     * Transient, so it is not serialized. A restored bean reads false until setDeveloperMode()
     * runs again.
     */
    private transient boolean mDeveloperMode = false;

}
