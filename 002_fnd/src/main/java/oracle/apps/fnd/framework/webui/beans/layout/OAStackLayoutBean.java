package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAAdvancedSearchHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAStackLayoutHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.StackLayoutBean;

/**
 * Creates a component that renders its children one above another, the first child on top of
 * the second and so on. Web bean behaviour is delegated to an OAStackLayoutHelper.
 */
public class OAStackLayoutBean extends StackLayoutBean
    implements OAWebBeanContainer, OAWebBeanConstants
{
    public static final String RCS_ID = "$Header: OAStackLayoutBean.java 120.5.12020000.3 2018/08/14 07:13:43 devuser ship $";
    /**
     * Records the class version once, when the class is loaded.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

    /**
     * Shared helper that this bean delegates to.
     */
    private static OAStackLayoutHelper mWebBeanHelper =  new OAStackLayoutHelper();

    /**
     * OAStackLayoutBean Constructor
     */
    public OAStackLayoutBean()
    {
        // Registers this bean with the shared helper under the "STACK_LAYOUT" type. Subclasses
        // using the protected constructor skip this step.
        getWebBeanInstanceHelper().initialize(this,"STACK_LAYOUT");
    }

    /**
     * OAStackLayoutBean Constructor that skips helper initialization.
     */
    protected OAStackLayoutBean(boolean delegate) {}

    /**
     * Returns the WebBean Helper associated with this OAStackLayoutBean.
     */
    public static OAWebBeanHelper getHelper()
    {
        // One helper instance is shared by every OAStackLayoutBean, so it must hold no per-bean
        // state.
        return mWebBeanHelper;
    }

    /**
     * Returns the WebBean Helper associated with this OAStackLayoutBean.
     */
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        // All delegating methods go through this call, so a subclass can override it to supply its
        // own helper.
        return mWebBeanHelper;
    } // getWebBeanInstanceHelper()

    public void populatePPRMap(AttributeKey attr, Object data)
    {
        if (mBeanMap == null)
        {
            // The map is created on the first put. Until then getPPRMap returns null.
            mBeanMap = new HashMap(10);
        }

        // A second put with the same key replaces the earlier value.
        mBeanMap.put(attr, data);
    }

    public HashMap getPPRMap()
    {
        // Returns null if populatePPRMap has never been called. The live map is returned, so
        // callers can change it.
        return mBeanMap;
    }

    /**
     * Get the value of the specified attribute.
     *
     * @param attrKey
     * @return the attribute value
     */
    public Object getAttributeValue(String attrKey)
    {
        return super.getAttributeValue(attrKey);
    }

    /**
     * Get the value of the specified attribute.
     *
     * @param attrKey
     * @return the attribute value
     */
    public Object getAttributeValue(RenderingContext arc, String attrKey)
    {
        return super.getAttributeValue(arc, attrKey);
    }


    // ======================================================================
    // ============== Attribute Accessors ============
    // ======================================================================
    /**
     * gets the WrapEnabled attribute value. This attribute is a String and defined at designtime
     * through personalization to wrap the content in the DIV.
     *
     * @return boolean true unless the WrapEnabled attribute is set to a value other than "yes"
     */
    final public boolean isWrapEnabled()
    {
        String value = (String) getAttributeValue(WRAP_ENABLED);

        // A null or blank value means enabled. Otherwise only the exact string "yes" enables
        // wrapping, so "no", "YES" or "true" all return false.
        if ((value == null)||(value.trim().equals("")))
          return true;
        else
          return ("yes".equals(value));
    }


    /**
     * sets the WrapEnabled attribute value. This is equivalent to  setting the attribute "WrapEnabled"
     * and defined at design time through personalization.
     */
    final public void setWrapEnabled(boolean value)
    {
        // Stored as "yes" or "no" so that isWrapEnabled reads it back unchanged.
        setAttributeValue(WRAP_ENABLED, value ? "yes" : "no"); 
    }







    // / ============== Overloaded methods ============
    /**
     * Adds the named indexed child UINode of the component by name.<br>
     * @param name - name of the child
     */
    public void addIndexedChild(String name)
    {
        // The helper turns the name into the UINode that super actually adds.
        super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, name));
    }

    /**
     * Adds an indexed chid UINode of the component
     */
    public void addIndexedChild(UINode name)
    {
        // The helper is told before super adds the node, so the node is not yet in the indexed
        // list when the helper runs.
        getWebBeanInstanceHelper().addIndexedChild(this, name);
        super.addIndexedChild(name);
     }

    /**
     * Inserts an indexed child to the UINode of the component at the specified index in the
     * StackLayout bean.
     */
    public void addIndexedChild(int index, UINode name)
    {
        // The helper sees index and name before super inserts; index must be valid for the super
        // insert.
        getWebBeanInstanceHelper().addIndexedChild(this, index, name);
        super.addIndexedChild(index, name);
   }

    /**
     * Creates a label bean for the indexed WebBean of this Layout by name. This call must be made
     * at setup time for Indexed Children.
     */
    public OAWebBean createLabel(OAWebBean webBean, String text)
    {
        return getWebBeanInstanceHelper().createLabel(webBean, text);
    }

    /**
     * Creates the labels for the child that was added explicitly using addIndexedChild API. This
     * call must be made at setup time for Indexed Children.
     */
    public OAWebBean createLabel(String bean)
    {
        return getWebBeanInstanceHelper().createLabel(this, bean);
    }

    /**
     * Finds a child WebBean in the context of the specified container by name.
     */
    public OAWebBean findIndexedChild(OAWebBean webBean, String name)
    {

        // Searches the given webBean's children, not this bean's.
        return webBean.findIndexedChildRecursive(name);
    }

    /**
     * Finds a child WebBean of this Layout bean by name (i.e this WebBean's context is considered
     * when identifying the name of the child).
     */
    public OAWebBean findIndexedChild(String name)
    {
        // Looks only among this bean's direct indexed children. findIndexedChildRecursive searches
        // deeper.
        return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), name);
    }

    /**
     * Finds a named child WebBean, recursively, of this Layout bean.
     */
    public OAWebBean findChildRecursive(String name)
    {
        return getWebBeanInstanceHelper().findChildRecursive(this, name);
    }

    /**
     * Recursively finds a named (indexed) child WebBean from this Layout bean.
     */
    public OAWebBean findIndexedChildRecursive(String name)
    {
        if(this instanceof OAAdvancedSearchBean)
        {
            // The cast assumes an OAAdvancedSearchBean overrides getWebBeanInstanceHelper to
            // return an OAAdvancedSearchHelper. Any other helper type throws ClassCastException
            // here.
            return ((OAAdvancedSearchHelper)getWebBeanInstanceHelper()).findIndexedChildRecursive(getIndexedNodeList(), name, this);
        }
        return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), name);
    }

    /**
     * Returns the Application Module associated with this component.
     */
    final public String getApplicationModuleClass()
    {
        return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
    }

    /**
     * Sets the Application Module associated with this component.
     */
    final public void setApplicationModuleClass(String className)
    {
        setAttributeValue(APPLICATION_MODULE_CLASS, className);
    }

    /**
     * Called by getAttributeValue
     */
    public Object getAttributeValueImpl(RenderingContext arc, AttributeKey attrKey,
            boolean renderRun)
    {
        return getWebBeanInstanceHelper().getAttributeValueImpl(arc, this, 
                                             getAttributeMap(), attrKey, renderRun);
    }

  /**
   * Stores the value of the specified attribute through the web bean helper.
   *
   * @param key - attribute name
   * @param value - attribute value
   */
  public void setAttributeValue(AttributeKey key ,
                                Object value)
  {
      // The flag passed to getAttributeMap is true only for a non-null value. Storing null
      // therefore does not ask for a new attribute map.
      getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null), key, value);
  }

    // ============== Attribute Accessors ============
    /**
     * gets the AMDefName attribute value. This attribute is a String and defined at design time
     * through personalization to specify the runtime application module for this beanTree.
     * 
     * @return String returns the AMDefName attribute value
     */
    final public String getApplicationModuleDefinitionName()
    {
        return (String) getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
    }

    final public String getApplicationModuleUsageName()
    {
        return (String) getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
    }

    /**
     * sets the AMDefName attribute value. This is equivalent to setting the attribute "AMDefName"
     * and defined at design time through personalization to specify the runtime application module
     * for this beanTree.
     */
    final public void setApplicationModuleDefinitionName(String value)
    {
        setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, value); 
    }

    final public void setApplicationModuleUsageName(String value)
    {
        setAttributeValue(APPLICATION_MODULE_USAGE_NAME, value);
    }

    /**
     * gets the AddIndexedChildren attribute value. This attribute is a Boolean and defined at
     * design time through personalization to tell the application author that addIndexedChild()
     * method of this component has to be called at init time.
     * 
     * @return boolean returns the AddIndexedChildren attribute value, false if unset
     */
    final public boolean isAddIndexedChildrenEnabled()
    {
        Boolean value = (Boolean) getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);

        // An unset attribute counts as false.
        return (value == null) ? false : value.booleanValue();
    }

    /**
     * Returns whether this BeanTree would need the client to specify if its a standalone component
     * or not
     */
    final public boolean isStandalone()
    {
        Boolean standalone = (Boolean) getAttributeValue(STANDALONE);

        // An unset attribute counts as false.
        return (standalone == null) ? false : standalone.booleanValue();
    }

    final public void setStandalone(boolean standalone)
    {
        // Stored as a Boolean object, which isStandalone casts back.
        setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
    }

    final public String getControllerClass()
    {
        return (String) getAttributeValue(CONTROLLER_CLASS);
    }

    final public void setControllerClass(String controllerName)
    {
        setAttributeValue(CONTROLLER_CLASS, controllerName);
    }

    final public String getCSSClass()
    {
        return getStyleClass();
    }

    final public void setCSSClass(String CSSClass)
    {
        setStyleClass(CSSClass);
    }

    // ============== Attribute Accessors ============
    /**
     * Gets the data attribute name to which the BaseBean refers
     * 
     * @return String, returns the data attribute name
     */
    public String getDataAttributeName()
    {
        return getWebBeanInstanceHelper().getDataAttributeName(this);
    }

    /**
     * Gets the data Object name to which the BaseBean refers.
     * 
     * @return String, returns the data Object name
     */
    public String getDataObjectName()
    {
        return getWebBeanInstanceHelper().getDataObjectName(this);
    }

    final public String getLabel()
    {
        return (String) getAttributeValue(PROMPT_ATTR);
    }

    final public void setLabel(String label)
    {
        setAttributeValue(PROMPT_ATTR, label);
    }

    final public String getLabelCSSClassName()
    {
        String styleClass = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
        // Without its own label class, the label uses this bean's style class.
        return (styleClass == null) ? getStyleClass() : styleClass;
    }

    final public void setLabelCSSClassName(String styleClass)
    {
        setAttributeValue(LABEL_STYLE_CSS_CLASS, styleClass);
    }

    final public String getRequired()
    {
        return (String) getAttributeValue(REQUIRED_ATTR);
    }

    final public void setRequired(String required)
    {
        setAttributeValue(REQUIRED_ATTR, required);
    }
    // //// ================== RENDER TIME ATTRIBUTE GETTERS ============

    final public String getStyle()
    {
        return (String) getAttributeValue(STYLE);
    }

    final public String getTabularFunctionCode()
    {
        return (String) getAttributeValue(TABULAR_FUNCTION);
    }

    final public void setTabularFunctionCode(String tableRegion)
    {
        setAttributeValue(TABULAR_FUNCTION, tableRegion);
    }

    final public String getExportByViewAttrName()
    {
        return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
    }

    final public void setExportByViewAttrName(String viewExportAttrName)
    {
        setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewExportAttrName);
    }

    final public String getViewAttributeName()
    {
        return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
    }

    final public void setViewAttributeName(String viewAttrName)
    {
        setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttrName);
    }

    final public String getViewUsageName()
    {
        return (String) getAttributeValue(VIEW_USAGE_NAME);
    }

    final public void setViewUsageName(String viewUsageName)
    {
        setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
    }

    final public String getUINodeName()
    {
        return (String) getAttributeValue(NAME);
    }

    final public void setUINodeName(String name)
    {
        setAttributeValue(NAME, name);
    }

    /**
     * gets the Queryable attribute value. This attribute is a "yes"/"no" String and defined at
     * design time through personalization for the query apis called on framework objects.
     * 
     * @return boolean true if the Queryable attribute value is "yes"
     */
    final public boolean isQueryable()
    {
        String queryable = (String) getAttributeValue(QUERYABLE);

        // Only the exact string "yes" returns true. Unlike WrapEnabled, an unset value means
        // false.
        return ("yes".equals(queryable));
    }

    /**
     * sets the Queryable attribute value. This is equivalent to setting the attribute "Queryable"
     * and defined at design time through personalization for the query apis called on framework
     * objects.
     */
    final public void setQueryable(boolean value)
    {
        setAttributeValue(QUERYABLE, value ? "yes" : "no");
    }

    final public boolean isSortable()
    {
        String sortable = (String) getAttributeValue(SORTABLE);

        // Only the exact string "yes" returns true; unset means false.
        return ("yes".equals(sortable));
    }

    /**
     * sets the Sortable attribute value. This is equivalent to setting the attribute "Sortable" and
     * defined at design time through personalization for the query apis called on framework
     * objects.
     */
    final public void setSortable(boolean sortable)
    {
        setAttributeValue(SORTABLE, sortable ? "yes" : "no");
    }

    // //// =============== RUNTIME VISITOR METHODS================
    /**
     * Processes the request for this webBean through the web bean helper.
     * 
     * @param pageContext - the pageContext of this request
     */
    public void processRequest(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().processRequest(pageContext, this);
    }

    /**
     * Processes the form data for this webBean through the web bean helper.
     * 
     * @param pageContext - the pageContext of this request
     */
    public void processFormData(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().processFormData(pageContext, this);
    }

    /**
     * Processes the form request for this webBean through the web bean helper.
     * 
     * @param pageContext - the pageContext of this request
     */
    public void processFormRequest(OAPageContext pageContext)
    {
        // do not process if this is a PPR request and
        //   this component's id is not in the partial Trigger List.
        if (pageContext.isPPRRequest())
        {
            String pprPathMap = (String) pageContext.getSessionValue("PPRPathMap");
            // Skip form processing on a partial page request when the session path map exists but
            // does not list this bean's name. The map is colon delimited, so the name is wrapped
            // in colons to match whole entries only. For example, ":region1:item2:" matches a bean
            // named "item2", but not one named "item". With no map in the session, processing
            // always continues.
            if (pprPathMap != null && 
                (pprPathMap.indexOf(":"+this.getUINodeName()+":")< 0) )
            {
                return;
            }
        }

        // Reached for full requests, and for partial requests that list this bean or carry no path
        // map.
        getWebBeanInstanceHelper().processFormRequest(pageContext, this);
    }

    /**
     * Invoked prior to the page being rendered.
     * @param pageContext - the pageContext of this request
     */
    public void finalizeRequest(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
    }

    // /////// ================ METHOD OVERRIDES ================

    public UINode removeIndexedChild(int index)
    {
        // The helper runs while the child is still at index. super then removes it and returns the
        // removed node.
        getWebBeanInstanceHelper().removeIndexedChild(this, index);
        return super.removeIndexedChild(index);
    }

    public void replaceIndexedChild(int index, UINode uiNode)
    {
        // Unlike add, remove and clear, the list is updated first, so the helper sees uiNode
        // already at index.
        super.replaceIndexedChild(index, uiNode);
        getWebBeanInstanceHelper().replaceIndexedChild(this, index, uiNode);
    }

    public void clearIndexedChildren()
    {
        // The helper is told before the list is emptied, so it can still see the current children.
        getWebBeanInstanceHelper().clearIndexedChildren(this);
        super.clearIndexedChildren();
    }

    public void setNamedChild(String name, UINode child)
    {
        // The helper sees the new child before super stores it under name.
        getWebBeanInstanceHelper().setNamedChild(this, name, child);
        super.setNamedChild(name, child);
    }

    /**
     * Returns the developer mode value stored locally by setDeveloperMode.
     */
    final public boolean isDeveloperMode()
    {
        return mDeveloperMode;
    }

    final public void setDeveloperMode(OAPageContext pageContext)
    {
        // The flag is transient, so it reads false after the bean is deserialized until this is
        // called again.
        mDeveloperMode = pageContext.isDeveloperMode();
    }

    // ----------- Customization Settings -------------
    final public boolean isUserCustomizable()
    {
        return resolveBoolean((Boolean) getAttributeValue(USER_CUSTOMIZABLE));
    }

    final public void setUserCustomizable(boolean userCust)
    {
        // Stored as a Boolean object, which isUserCustomizable casts back.
        setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCust));
    }

    final public String getCustomizationCode()
    {
        return (String) getAttributeValue(CUSTOMIZATION_CODE);
    }

    final public String getCustomizationApplicationId()
    {
        return (String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
    }

    final public void setCustomization(String customizationCode, String appId)
    {
        setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
        // Both attributes are set on every call, so passing null for either one overwrites any
        // earlier value.
        setAttributeValue(CUSTOMIZATION_APPLICATION_ID, appId);
    }

    // ----------- End of Customization Settings -------------
    private transient boolean mDeveloperMode = false;

    // Attribute values collected for partial page rendering.
    private HashMap mBeanMap;
    
    final public void setText(String text)
    {
        setAttributeValue(TEXT_ATTR,text); 
    }
    
    final public String getText()
    {
        return (String)getAttributeValue(TEXT_ATTR); 
    }
}
