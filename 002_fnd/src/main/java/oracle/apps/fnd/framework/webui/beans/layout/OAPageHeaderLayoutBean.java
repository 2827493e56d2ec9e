package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPageHeaderLayoutHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.PageHeaderLayoutBean;

/**
 * OA Framework page header layout bean. Most of its work is delegated to
 * the shared OAPageHeaderLayoutHelper.
 */
public  class OAPageHeaderLayoutBean extends PageHeaderLayoutBean implements OAWebBeanContainer, OAWebBeanConstants
{
    /**
     *  RCS ID.
     */

    public static final String RCS_ID = "$Header: OAPageHeaderLayoutBean.java 120.5 2005/06/07 16:34:21 builduser noship $";
    /**
     * This runs once when the class loads and records the header string for this package.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

    ////////////////////////////////////////////////////////////////////////////////
    // Constants
    ////////////////////////////////////////////////////////////////////////////////

    // Helper shared by all instances of this bean
    private static OAPageHeaderLayoutHelper mWebBeanHelper;
    static {
        // One helper instance serves every bean of this class, so it must keep no per-bean state
        // of its own.
        mWebBeanHelper = new OAPageHeaderLayoutHelper();
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Variables
    ////////////////////////////////////////////////////////////////////////////////

    private transient boolean mDeveloperMode = false;
    private HashMap mBeanMap = null;

    ////////////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * public Constructor.
     */
    public OAPageHeaderLayoutBean()
    {
       super();
       // Only the public constructor registers the bean with the helper under this type string.
       // The protected constructor leaves that step to the subclass.
       getWebBeanInstanceHelper().initialize(this, "PAGE_HEADER_LAYOUT_BEAN");
    }

    /**
     * Protected constructor for sub classes to call. This is done to allow the sub
     * classes to have custom initialization logic. The OAWebBeanHelper for this
     * bean will not get called when this constructor is used.
     */
    protected OAPageHeaderLayoutBean(boolean isSubClass)
    {
        // The helper's initialize is never called here, so a subclass using this constructor must
        // do its own setup.
        super();
    }

    /**
     * Returns the Web Bean Helper.
     */
    public static OAWebBeanHelper getHelper()
    {
        return mWebBeanHelper;
    }

    /**
     * Returns the Web Bean Helper.
     */
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        // Every delegating method goes through this call rather than the static field. A subclass
        // overriding it changes the helper for all of them, while getHelper still returns the
        // shared one.
        return mWebBeanHelper;
    }

    public void populatePPRMap(AttributeKey attrKey, Object oldVal)
    {
        // The map is created lazily, so getPPRMap returns null until the first call. A second put
        // for the same key replaces the earlier old value.
        if (mBeanMap == null)
            mBeanMap = new HashMap(10);
        mBeanMap.put(attrKey, oldVal); 
    }
  
    public HashMap getPPRMap()
    {
        return mBeanMap;
    }

    /**
     * Returns the value of the attribute with the given name.
     *
     * @param attrName the name of the attribute as it appears on the UINode object.
     */
    public Object getAttributeValue(String attrName)
    {
        return super.getAttributeValue(attrName);
    }

    /**
     * Returns the value of the attribute with the given name within the given
     * rendering context.
     *
     * @param attrName the name of the attribute as it appears on the UINode object.
     * @param renderingContext The rendering context within which the attribute should be
     * value bound to.
     */
    public Object getAttributeValue(RenderingContext renderingContext, String attrName)
    {
        return super.getAttributeValue(renderingContext, attrName);
    }

    /**
    * Used to determine if the wrap is enabled.
    * If the value of the WRAP_ENABLED attribute is present and not blank,
    * returns true only for "yes". Otherwise, simply return true.
    */
    public final boolean isWrapEnabled()
    {
        String wrapAttr = (String)getAttributeValue(WRAP_ENABLED);
        // A null or blank value means wrap is on. Any other value enables wrap only when it is
        // exactly "yes". The match is case-sensitive and made on the untrimmed string, so " yes"
        // or "YES" turns wrap off.
        if (wrapAttr != null && !wrapAttr.trim().equals(""))
        {
            return "yes".equals(wrapAttr);
        }
        return true; // By default, return true
    }

    /**
    * Used to enable wrap.
    */
    public final void setWrapEnabled(boolean enableWrap)
    {
        // The value is stored as the strings "yes"/"no", not as a Boolean, because isWrapEnabled
        // compares against "yes".
        setAttributeValue(WRAP_ENABLED, enableWrap ? "yes" : "no");
    }

    /**
     * Add a child the bean. This is used by the OA Framework and should not
     * typically be called by pages
     *
     * @param inputString Identifies the child to be added
     */
    public void addIndexedChild(String inputString)
    {
        UINode child = getWebBeanInstanceHelper().addIndexedChild(this, inputString);
        // The helper resolves the string to the node first, and that returned node is what gets
        // added to the child list.
        super.addIndexedChild(child);
    }

    /**
     * Add a child the bean. This is used by the OA Framework and should not
     * typically be called by pages
     *
     * @param child The child of the bean
     */
    public void addIndexedChild(UINode child)
    {
        // The helper is told about the child before it is in the list, so it sees the list as it
        // was before the add.
        getWebBeanInstanceHelper().addIndexedChild(this, child);
        super.addIndexedChild(child);

    }

    /**
     * Add a child the bean. This is used by the OA Framework and should not
     * typically be called by pages
     *
     * @param index The Index at which the addition needs to take place.
     * @param child The child of the bean
     */
    public void addIndexedChild(int index, UINode child)
    {
        getWebBeanInstanceHelper().addIndexedChild(this, index, child);
        super.addIndexedChild(index, child);
    }

    /**
     * Given the name, creates its label web bean.
     *
     * @param name The name of the web bean
     */
    public OAWebBean createLabel(OAWebBean parent, String name)
    {
        OAWebBean resultChild =
          getWebBeanInstanceHelper().createLabel(parent, name);
        return resultChild;
    }

    /**
     * Given the name, creates its label web bean.
     *
     * @param name The name of the web bean
     */
    public OAWebBean createLabel(String name)
    {
        OAWebBean resultChild =
         getWebBeanInstanceHelper().createLabel(this, name);
        return resultChild;
    }


    /**
     * Finds the named child of the bean.
     *
     * @param name The name of the web bean
     */
    public OAWebBean findIndexedChild(OAWebBean webBean, String name)
    {
        // This searches the given bean's subtree, not this bean's children.
        return webBean.findIndexedChildRecursive(name);
    }

    /**
     * Finds the named child of the bean.
     *
     * @param name The name of the web bean
     */
    public OAWebBean findIndexedChild(String name)
    {
        OAWebBean resultChild =
         getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), name);
        // This searches only this bean's indexed children. findIndexedChildRecursive and
        // findChildRecursive below search deeper.
        return resultChild;
    }

    /**
     * Recursively searches the child for the given name.
     *
     * @param name The name of the web bean that we are looking for
     */
    public OAWebBean findChildRecursive(String name)
    {
        return getWebBeanInstanceHelper().findChildRecursive(this, name);
    }

    /**
     * Recursively searches the named indexed children for the given name.
     *
     * @param name The name of the web bean that we are looking for
     */
    public OAWebBean findIndexedChildRecursive(String name)
    {
        OAWebBean resultChild =
         getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), name);
        return resultChild;
    }

    /**
     * Gets the name of the application module to initialize for the page.
     */
    public final String getApplicationModuleClass()
    {
        return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
    }

    /**
     * Sets the name of the application module to initialize for the page.
     */
    public final void setApplicationModuleClass(String value)
    {
      setAttributeValue(APPLICATION_MODULE_CLASS, value);
    }



   /* Resolves the value of an attribute through the web bean helper.
    */
    public Object getAttributeValueImpl(RenderingContext renderingContext, AttributeKey attrKey, boolean err)
    {
      // Every attribute read, including the typed getters below, is resolved by the helper against
      // this bean's attribute map.
      return getWebBeanInstanceHelper().getAttributeValueImpl(renderingContext, this, getAttributeMap(),
                                                               attrKey, err);
    }

    /**
     * Sets the value of the Attribute attrKey with the value val.
     *
     * @param attrKey	The attribute key.
     * @param val	The value to be set.
     */
    public void setAttributeValue(AttributeKey attrKey, Object val)
    {
        // The argument is true only for a non-null value, so setting null does not ask for the
        // attribute map to be created.
        getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(val!=null), attrKey, val);
    }
  

    /**
     * Gets the name of the controller class specified for the page.
     */
    public final String getControllerClass()
    {
        return (String)getAttributeValue(CONTROLLER_CLASS);
    }

    /**
     * Sets the name of the controller class specified for the page.
     */
    public final void setControllerClass(String value)
    {
      setAttributeValue(CONTROLLER_CLASS, value);
    }

  /**
  * Retrieve the Cascading Style Sheet class for this region if defined.
  */
  public final String getCSSClass()
  {
    // The CSS class here is the same value as the style class, so both setters write the same
    // attribute.
    return getStyleClass();
  }

  /**
  * Set the Cascading Style Sheet class for this region.
  */
  public final void setCSSClass(String value)
  {
    setStyleClass(value);
  }

    /**
     * The form data Name of this control
     */
    public String getDataAttributeName()
    {
        return getWebBeanInstanceHelper().getDataAttributeName(this);
    }

    /**
     * Returns the data object name of this bean.
     */
    public String getDataObjectName()
    {
        return getWebBeanInstanceHelper().getDataObjectName(this);
    }


    
  /**
  * Return the label (prompt) associated with this region.
  */
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
  * Sets the label (prompt) text for this region.
  */
  public final void setLabel(String value)
  {
    setAttributeValue(PROMPT_ATTR, value);
  }

  /**
  * Retrieve the Cascading Style Sheet class to use for the label of this region.
  * Falls back to the style class of the region.
  */
  public final String getLabelCSSClassName()
  {
    String labelClassName = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // The fallback applies only to null. An empty string is returned as is.
    if (labelClassName == null)
      labelClassName = getStyleClass();
    return labelClassName;
  }

  /**
  * Set the Cascading Style Sheet class name to use for the label of this region.
  */
  public final void setLabelCSSClassName(String value)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, value);
  }

  /**
  * Return the "required" property of this region.
  */
  public final String getRequired()
  {
    return (String) getAttributeValue(REQUIRED_ATTR);
  }

  /**
  * Set the "required" property of this region.
  */
  public final void setRequired(String value)
  {
    setAttributeValue(REQUIRED_ATTR, value);
  }

  /**
  * Return the style property of this region.
  */
  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  /**
   * Gets name of the tabular function to use for this object.
   */
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * Sets name of the tabular function to use for this object.
   */
  public final void setTabularFunctionCode(String value)
  {
     setAttributeValue(TABULAR_FUNCTION, value);
  }

  /**
  * The View Attribute name whose value would be used for export
  */
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
  * API to set the view attribute name to be exported
  */
  public final void setExportByViewAttrName(String value)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME,value);
  }

  /**
  * Return the name of the view attribute.
  */
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
  * Set the name of the view attribute.
  */
  public final void setViewAttributeName(String value)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
  }

  /**
  * Return the name of the view usage.
  */
  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
  * Set the name of the view usage.
  */
  public final void setViewUsageName(String value)
  {
    setAttributeValue(VIEW_USAGE_NAME, value);
  }

    /**
     * Returns the name of this node.
     */
    public final String getUINodeName()
    {
        return (String)getAttributeValue(NAME);
    }

    /**
     * Sets the name of this node.
     */
    public final void setUINodeName(String name)
    {
        setAttributeValue(NAME, name);
    }

    /**
     * Used to determine if the bean is queryable
     */
    public final boolean isQueryable()
    {
        // Unlike wrap, a missing value here means false. Only the exact string "yes" counts.
        return ("yes".equals((String)getAttributeValue(QUERYABLE)));
    }

    /**
     * Used to set if the bean is queryable
     */
    public final void setQueryable(boolean queryable)
    {
        setAttributeValue(QUERYABLE, queryable ? "yes":"no");
    }

    /**
     * Used to determine if the bean is sortable
     */
    public final boolean isSortable()
    {
        // A missing value or anything other than the exact "yes" means not sortable.
        return ("yes".equals((String)getAttributeValue(SORTABLE)));
    }

    /**
     * Used to set if the bean is sortable
     */
    public final void setSortable(boolean sortable)
    {
        setAttributeValue(SORTABLE, sortable ? "yes":"no");
    }


    /**
     * Handles the request for this bean through the web bean helper.
     */
    public void processRequest(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().processRequest(pageContext, this);
    }

    /**
     * Processes the form data of this bean through the web bean helper.
     */
    public void processFormData(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().processFormData(pageContext, this);
    }

    /**
     * Processes a form request for this bean through the web bean helper.
     */
    public void processFormRequest(OAPageContext pageContext)
    {
        // In case of PPR Request, if PPRPathMap is not null then
        // PPRPathMap must have ":" + NodeName + ":" entry otherwise we
        // do not process the request.
        if(pageContext.isPPRRequest())
        {
          String value = (String)pageContext.getSessionValue("PPRPathMap");
          // A PPR request is skipped only when a PPRPathMap session value exists and lacks this
          // node's name between colons. For example, a map of ":hdr:region2:" lets a node named
          // "region2" through, but not one named "region". With no map, every node is processed. A
          // node with no name is looked up as ":null:".
          if(value!=null && value.indexOf(":"+getUINodeName()+":") < 0)
          {
            return;
          }
        }
        getWebBeanInstanceHelper().processFormRequest(pageContext, this);
    }

     /**
     * Finalizes the request for this bean through the web bean helper.
     */
    public void finalizeRequest(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
    }
  

    /**
     * Remove a child the bean. This is used by the OA Framework and should not
     * typically be called by pages
     *
     * @param index The Index at which the removal needs to take place
     */
    public UINode removeIndexedChild(int index)
    {
        // The helper is notified while the child is still at this index. The removed node returned
        // is the one super actually took out.
        getWebBeanInstanceHelper().removeIndexedChild(this, index);
        return super.removeIndexedChild(index);
    }

    /**
     * Replace a child of the bean. This is used by the OA Framework and should not
     * typically be called by pages
     *
     * @param index The Index at which the replacement needs to take place
     * @param child The child of the bean
     */
    public void replaceIndexedChild(int index, UINode child)
    {
        // Here the order is reversed: the list already holds the new child when the helper is
        // notified.
        super.replaceIndexedChild(index, child);
        getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);

    }

    /**
     * Clear children of the bean. This is used by the OA Framework and should not
     * typically be called by pages
     */
    public void clearIndexedChildren()
    {
        // The helper runs while the children are still present. The list is emptied only
        // afterwards.
        getWebBeanInstanceHelper().clearIndexedChildren(this);
        super.clearIndexedChildren();
    }

    /**
     * Sets a named child of this bean. This method is used by the
     * OA Framework and should not be used directly by OA Pages
     * @param name - identifies the name of the child
     * @param child - The child of the bean
     */
    public void setNamedChild(String name, UINode child)
    {
        // The helper sees the call before the named child is stored on the bean.
        getWebBeanInstanceHelper().setNamedChild(this, name, child);
        super.setNamedChild(name, child);
    }

    /**
     * Used to determine whether the page is being accessed in developer mode.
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
        // The field is transient, so it is left out of any serialization of this bean and must be
        // set again from the page context.
        mDeveloperMode = pageContext.isDeveloperMode();
    }

    /**
     * Returns true if end-user customizations are allowed for this region.
     */
    public final boolean isUserCustomizable()
    {
        return resolveBoolean((Boolean) getAttributeValue(USER_CUSTOMIZABLE));
    }

    /**
     * If value is true, end-user customizations are allowed for this region.
     */
    public final void setUserCustomizable(boolean value)
    {
        setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(value));
    }

    /**
     * Returns the customization code.
     */
    public final String getCustomizationCode()
    {
        return (String)getAttributeValue(CUSTOMIZATION_CODE);
    }

    /**
     * Returns the customization application id.
     */
    public final String getCustomizationApplicationId()
    {
        return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
    }

    /**
     * Set the page's customization.
     */
    public final void setCustomization(String customizationCode, String customizationApplicationId)
    {
        // The two attributes are set one after the other through the helper. Passing null for
        // either one stores null for that attribute.
        setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
        setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
    }

    /**
     * Gets the name of the application module definition to initialize for the page.
     */
    public final String getApplicationModuleDefinitionName()
    {
        return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
    }

    /**
     * Gets the name of the application module usage to initialize for the page.
     */
    public final String getApplicationModuleUsageName()
    {
        return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
    }
    
    /**
     * Sets the name of the application module definition to initialize for the page.
     */
    public final void setApplicationModuleDefinitionName(String value)
    {
      setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, value);
    }
    
    /**
     * Sets the name of the application module usage to initialize for the page.
     */
    public final void setApplicationModuleUsageName(String value)
    {
      setAttributeValue(APPLICATION_MODULE_USAGE_NAME, value);
    }


    public final boolean isAddIndexedChildrenEnabled()
    {
        Boolean attributeValue = (Boolean) getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
        // An unset attribute counts as disabled.
        if (attributeValue == null)
        {
            return false;
        }
        else
        {
            return attributeValue.booleanValue();
        }

    }
    

    /**
     * Returns the "standalone" property of this region; false if not set.
     */
    public final boolean isStandalone()
    {
        Boolean attributeValue = (Boolean) getAttributeValue(STANDALONE);
        // An unset attribute counts as false.
        return (attributeValue == null) ? false : attributeValue.booleanValue();
    }

    /**
     * Sets the "standalone" property of this region.
     */
    public final void setStandalone(boolean value)
    {
        setAttributeValue(STANDALONE, BooleanUtils.getBoolean(value));
    }
  
  /**
   * Set the text property of this bean.
   */
  public final void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }
 
  /**
   * Gets the text property of this bean.
   */
  public final String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }

}
