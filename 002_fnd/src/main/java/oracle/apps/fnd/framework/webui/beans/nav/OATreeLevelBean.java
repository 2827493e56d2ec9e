package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OATreeLevelHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

/**
 * Web bean for a tree level; common operations are delegated to its helper.
 */
public class OATreeLevelBean
  extends MarlinBean
  implements OAWebBean,OAWebBeanConstants
{
  /**
   * Builds the node under the "treeLevel" name, then lets the helper initialize it as
   * "TREE_LEVEL_BEAN". Because the helper comes from the overridable getWebBeanInstanceHelper(), a
   * subclass such as OATreeRecursiveBean is initialized by its own helper.
   */
  public OATreeLevelBean()
  {
    super("treeLevel");

    getWebBeanInstanceHelper().initialize(this, "TREE_LEVEL_BEAN");
  }

  /**
   * Builds the node without any helper initialization. The flag is ignored; only the separate
   * signature matters.
   */
  protected OATreeLevelBean(boolean unused)
  {
    super("treeLevel");
  }

  // Returns the Helper that can be used to apply common operations
  public static OAWebBeanHelper getHelper()
  {
    // Static, so it hides rather than overrides. Instances use whatever getWebBeanInstanceHelper()
    // returns.
    return mWebBeanHelper;
  }

  // Returns the WebBeanHelper that can be used to apply common operations
  // on this webbean
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }


  public void populatePPRMap(AttributeKey aAttrKey,
                             Object aObject)
  {
    // Created on first use, so getPPRMap() returns null until something is put. A repeated key
    // replaces the earlier value.
    if (mBeanMap == null)
      mBeanMap = new HashMap(10);
    mBeanMap.put(aAttrKey,aObject);
  }

  public HashMap getPPRMap()
  {
    // May be null. The live map is returned, not a copy made here.
    return mBeanMap;
  }
  /**
   * Returns whether this Bean should wrap or not
   * @return true if it should wrap (also when unset), false otherwise
   */
  public final boolean isWrapEnabled()
  {
    String value = (String)getAttributeValue(WRAP_ENABLED);

    // Unset or blank counts as enabled. Otherwise only the exact "yes" enables, so "YES" disables.
    if (value == null || value.trim().equals(""))
      return true;

    return "yes".equals(value);
  }

  /**
   * This enables or disables wrapping for this widget.
   */
  public final void setWrapEnabled(boolean enabled)
  {
    // Always "yes" or "no", matching what isWrapEnabled() checks.
    setAttributeValue(WRAP_ENABLED, enabled ? "yes" : "no");
  }

  /**
   *
   * @param childName The name of the child to add, resolved through the helper.
   */
  public void addIndexedChild(String childName)
  {
     // The resolved node goes straight to the MarlinBean method, so the UINode overload and its
     // helper registration are not repeated.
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
    // Searches the whole subtree of parent, which must not be null.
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
      // All attribute reads, including the typed getters below, pass through the helper.
      return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), key, debug);
  }

   /**
    * Sets the attribute value much like a JavaBean
    */

   public void setAttributeValue(AttributeKey aKey,
                                 Object aValue)
   {
      // Every setter ends here. The map is requested with creation only for a non-null value, so
      // clearing an unset attribute allocates nothing.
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
      // Maps onto the inherited style class; there is no separate CSS attribute.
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
    * styleClass value is returned; otherwise the labelStyleClass.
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
     // Only the exact "yes" is true; unset reads as false, unlike isWrapEnabled().
     return "yes".equals(queryable);
   }


   public final void setQueryable(boolean queryable)
   {
     setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
   }



   public final boolean isSortable()
   {
     String sortable = (String)getAttributeValue(SORTABLE);
     // Same rule as isQueryable().
     return "yes".equals(sortable);
   }


   public final void setSortable(boolean sortable)
   {
     setAttributeValue(SORTABLE, sortable ? "yes" : "no");
   }



   public void processRequest(OAPageContext pageContext )
   {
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
      // The helper sees the named child before this node stores it, as with the indexed-child
      // methods.
      super.setNamedChild(childKey, child);
    }


    // Returns the developer mode flag cached by setDeveloperMode()
    public final boolean isDeveloperMode()
    {
      // False until setDeveloperMode() is called on this instance.
      return mDeveloperMode;
    }

    public final void setDeveloperMode(OAPageContext pageContext)
    {
      // pageContext must not be null. The flag is copied once and not refreshed.
      mDeveloperMode = pageContext.isDeveloperMode();
    }

    /**
     * Null until the first populatePPRMap() call.
     */
    private HashMap mBeanMap;

    public static final String RCS_ID ="$Header: OATreeLevelBean.java 120.5 2005/06/10 09:42:33 atgops1 noship $";
    /**
     * Evaluated once at class initialization, recording RCS_ID as this class's version.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");


    /**
     * Shared by all instances. Static, so it is set before any constructor asks for it.
     */
    private static OATreeLevelHelper mWebBeanHelper = new OATreeLevelHelper();

    /**
     * Transient: after deserialization this reads false until setDeveloperMode() runs again.
     */
    private transient boolean mDeveloperMode = false;

}
