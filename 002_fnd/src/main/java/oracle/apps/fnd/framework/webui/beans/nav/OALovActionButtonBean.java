package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OALovActionButtonHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.ButtonBean;

/**
 * OALovActionButtonBean
 * Button bean whose behaviour is delegated to an OALovActionButtonHelper.
 * <br>
 **/
public class OALovActionButtonBean extends ButtonBean implements OAWebBeanData, OAWebBeanConstants
{
   // ---------------------------------------------------------------------
   // ---------------------Member Variables--------------------------------
   // ---------------------------------------------------------------------

  public static final String RCS_ID="$Header: OALovActionButtonBean.java 120.5 2005/06/10 09:10:04 builduser noship $";
  /**
   * This runs while the class is being loaded, so the version is recorded before any bean is
   * created.
   */
  public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");

    /**
     * Every instance of this bean shares this one helper object. Each delegating method passes the
     * bean itself as an argument, so the helper is told which bean it is working on.
     */
    private static OALovActionButtonHelper mWebBeanHelper = 
                    new OALovActionButtonHelper();

    // -----------------------------------------------------------------
    // ---------------private member variables--------------------------
    // -----------------------------------------------------------------
  private   transient boolean   mDeveloperMode = false;
  
  private   HashMap   mBeanMap;
    // ---------------------------------------------------------------------
    // -------------------------------Constructors--------------------------
    // ---------------------------------------------------------------------

    public OALovActionButtonBean()
    {
        // The type name string is passed to the helper's initialize here. The protected
        // constructor skips this call entirely.
        getWebBeanInstanceHelper().initialize(this, "LOV_ACTION_BUTTON");
    }

    /**
     * Constructor that skips helper initialization.
     * @param flag not used
     */
    protected OALovActionButtonBean(boolean flag)
    {
    }

    /*
     * Return the static helper for this bean.
     * @see oracle.apps.fnd.framework.webui.OAWebBeanHelper
     */
    public static OAWebBeanHelper getHelper()
    {
        // This is the same object that getWebBeanInstanceHelper returns.
        return mWebBeanHelper;
    }

    /*
     * Return the helper for this bean.
     * @see oracle.apps.fnd.framework.webui.OAWebBeanHelper
     */
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        // Every delegating method in this class casts or calls through this return value.
        return mWebBeanHelper;
    }

    /***************** OAWebBeanData implementation *********************/
 
    /**
     * prepareForRendering
     * Delegates rendering preparation to the helper.
     * @see OAWebBeanData
     */  
    public void prepareForRendering(OAPageContext pageContext)
    {
        ((OALovActionButtonHelper)getWebBeanInstanceHelper()).prepareForRendering(pageContext, this);
    }

    /**
     * processRequest
     * Delegates request processing to the helper.
     * @see OAWebBeanData
     */
    public void processRequest(OAPageContext pageContext)
    {
        ((OALovActionButtonHelper)getWebBeanInstanceHelper()).processRequest(pageContext, this);
    }
    /**
     * Sets the EXTERNAL_LIST_OF_VALUES attribute.
     * @param o external list of values name
     */
    public void setExternalListOfValues(String o)
    {
        // This setter has no matching setter for the form name's reader; the value is stored under
        // EXTERNAL_LIST_OF_VALUES.
        setAttributeValue(EXTERNAL_LIST_OF_VALUES, o);
    }

    /**
     * External list of values name.
     * This attribute is stored as a String value.
     * @return external list of values name
     */
    public String getExternalListOfValues()
    {
        // A value stored under this key that is not a String makes this cast throw
        // ClassCastException.
        return (String)getAttributeValue(EXTERNAL_LIST_OF_VALUES);
    }
    
    /**
     * Adds the LOV action mapping between the source and target objects
     * through the helper.
     * @param pageContext
     * @param sourceViewInstanceName the instance name of the LOV beans view object
     * @param sourceAttrName viewAttribute name for the LOV searchField
     */
    public void addLovActionMaps(OAPageContext pageContext, 
                                 String sourceViewInstanceName,
                                 String sourceAttrName)
    {
        ((OALovActionButtonHelper)getWebBeanInstanceHelper()).
            addLovActionMaps(pageContext, this, sourceViewInstanceName, sourceAttrName);
    }

    /**
     * Sets the name of the form for this button.
     * @param formName name of the form
     */
    public void setFormName(String formName)
    {
        // The form name is stored as an attribute under FORM_NAME_ATTR.
        setAttributeValue(FORM_NAME_ATTR, formName);
    }


    /**
     * Returns the FUNCTION_NAME if the Button has been configured.
     * This attribute is stored as a String value.
     * @return String name of the FUNCTION
     */
    public String getInvokeFunctionName()
    {
        return (String)getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
    }

    /**
     * Sets the FunctionName of the FUNCTION to invoke.
     * This attribute is stored as a String value.
     * @param funName FUNCTION_NAME
     */
    public void setInvokeFunctionName(String funName)
    {
        setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, funName);
    }

    /**
     * Returns the FUNCTION_PARAMS set in the OALovActionButtonBean instance if
     * any have been configured.
     * This attribute is stored as a String value.
     * @return String function params set on the function FUNCTION_NAME
     */
    public String getInvokeFunctionParams()
    {
        return (String)getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR);
    }

    /**
     * Sets the FUNCTION_PARAMS in the OALovActionButtonBean.
     * This attribute is stored as a String value.
     * @param funParams Function Params set on the FUNCTION_NAME
     */
    public void setInvokeFunctionParams(String funParams)
    {
        setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, funParams);
    }

    public final boolean isDeveloperMode()
    {
        // This stays false until setDeveloperMode has been called.
        return mDeveloperMode;
    }
    
    
    public final void setDeveloperMode(OAPageContext pageContext)
    {
        // The flag is copied from the page context at the time of the call; later changes to the
        // context are not reflected. Because the field is transient, it is not serialized and
        // reads false after deserialization.
        mDeveloperMode = pageContext.isDeveloperMode();
    }

    /**
     * The method used to populate the PPRMap.
     * @param attributeKey The attribute key.
     * @param value The value.
     */
    public void populatePPRMap(AttributeKey attributeKey, Object value) {

      // If the HashMap has not been initialized yet, do so now.
      if(mBeanMap == null)
	mBeanMap = new HashMap(10);

      // Put the attributekey and value in the map.
      mBeanMap.put(attributeKey, value);
    }


    /**
     * The method used to get the PPRMap.
     * @return The map.
     */
    public HashMap getPPRMap() {

      // This returns null until populatePPRMap has been called at least once, so callers must
      // handle null.
      return mBeanMap;
    }

    
    /**
     * Returns value of an attribute for this bean.
     *
     * @param attrName name of a String name attribute
     * @return the value of the named attribute.
     */
    public Object getAttributeValue(String attrName)
    {
        // This only forwards to the superclass.
        return super.getAttributeValue(attrName);
    }

    /**
     * Returns value of an attribute for this bean.
     *
     * @param attrName name of a String name attribute
     * @param renderingContext a RenderingContext object 
     *   providing information about the rendering context
     * @return the value of the named attribute.
     */
    public Object getAttributeValue(RenderingContext renderingContext, String attrName)
    {
        // This only forwards to the superclass, passing the rendering context along.
        return super.getAttributeValue(renderingContext, attrName);
    }

    // --------------------------Convenience API-------------------------------

    /**
     * Returns the (boolean) value of the "wrapEnabled" attribute.
     *
     * @return true if wrap is enabled.
     */
    public final boolean isWrapEnabled()
    {
        String wrap = (String)getAttributeValue(WRAP_ENABLED);
        // A missing or all-blank wrap value counts as enabled. Any other value must match "yes"
        // exactly, so "YES" or " yes " reads as false. The trim is applied only for the blank
        // check.
        if((wrap == null) || "".equals(wrap.trim()))
            return true;

        // This compares against the same "yes" string that setWrapEnabled writes.
        return "yes".equals(wrap);
    }

    /**
     * Sets the "wrapEnabled" attribute value.
     *
     * @param enabled if true, the wrap attribute is set to "yes", else "no".
     */
    public final void setWrapEnabled(boolean enabled)
    {
        // The values "yes" and "no" are stored as strings, matching the comparison in
        // isWrapEnabled.
        setAttributeValue(WRAP_ENABLED, enabled ? "yes" : "no");
    }

    // --------------------------Indexing the Children-------------------------

    /**
     * Appends an indexed child to the indexedchild collection of this bean.
     *
     * @param label the name of the to-be indexed child.
     */
    public void addIndexedChild(String label)
    {
        // The helper resolves the label first; its result is then added
        // through the superclass.
        super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, label));
    }

    /**
     * Appends an indexed child to the indexedchild collection of this bean.
     *
     * @param child the to-be indexed child.
     */
    public void addIndexedChild(UINode child)
    {
        // The helper is called before the child is appended, so it sees the list as it was before
        // the add.
        getWebBeanInstanceHelper().addIndexedChild(this, child);
        super.addIndexedChild(child);
    }

    /**
     * Appends an indexed child to the indexedchild collection of this bean.
     *
     * @param index the position at which to insert into the indexedChild list.
     * @param child the to-be indexed child.
     */
    public void addIndexedChild(int index, UINode child)
    {
        // The helper runs before the insert, receiving the same index the superclass then uses.
        getWebBeanInstanceHelper().addIndexedChild(this, index, child);
        super.addIndexedChild(index, child);
    }

    /**
     * A convenience method that allows a webbean to programmatically
     * create a label for the to-be-created bean.
     *
     * @param webBean owner (parent) of the label (usually this bean)
     * @param label the name of the to-be created label
     */
    public OAWebBean createLabel(
            OAWebBean webBean,
            String label)
    {
        // The given bean, not necessarily this one, becomes the owner of the label.
        return getWebBeanInstanceHelper().createLabel(webBean, label);
    }

    /**
     * A convenience method that allows a webbean to programmatically
     * create a label for the to-be-created bean.
     *
     * @param label the name of the to-be created label
     */
    public OAWebBean createLabel(String label)
    {
        // This bean is passed to the helper as the owner of the label.
        return getWebBeanInstanceHelper().createLabel(this, label);
    }

    /**
     * Finds an indexed child webbean with the given <code>id</code>
     * by searching recursively from the given root.
     *
     * @param root root of the bean to search.
     * @param id id to find
     * @return webbean if found, null otherwise
     * @see #findIndexedChildRecursive(String)
     */
    public OAWebBean findIndexedChild(
            OAWebBean root,
            String     id)
    {
        // The search starts from the given root rather than from this bean, and root must not be
        // null.
        return root.findIndexedChildRecursive(id);
    }

    /**
     * Finds an indexed child webbean with the given <code>id</code>.
     *
     * @param id id to find
     * @return webbean if found, null otherwise
     * @see #findIndexedChildRecursive(String)
     */
    public OAWebBean findIndexedChild(String id)
    {
        // Only this bean's own indexed children are searched, not the children of those children.
        return getWebBeanInstanceHelper().
                findIndexedChild(getIndexedNodeList(), id);
    }
     
    /**
     * Finds a child webbean with the given <code>id</code>.
     *
     * @param id id to find
     * @return webbean if found, null otherwise
     */
    public OAWebBean findChildRecursive(String id)
    {
        return getWebBeanInstanceHelper().findChildRecursive(this, id);
    }

    /**
     * Finds an indexed child webbean with the given <code>id</code>,
     * searching recursively through the indexed children.
     *
     * @param id id to find
     * @return webbean if found, null otherwise
     */
    public OAWebBean findIndexedChildRecursive(String id)
    {
        // The search starts from this bean's indexed children and goes down through their indexed
        // children.
        return  getWebBeanInstanceHelper().
                findIndexedChildRecursive(getIndexedNodeList(), id);
    }


     // ------------------------Getters/Setters for Well Known Attributes-------
    public final String getApplicationModuleClass()
    {
        return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
    }

    public final void setApplicationModuleClass(String className)
    {
        setAttributeValue(APPLICATION_MODULE_CLASS, className);
    }

    /**
     * Returns the attribute value for this web bean.
     *
     * @param renderingContext the current rendering context
     * @param attrKey the key for the attribute
     * @param localOnly passed on to the helper
     * @return the value of the attribute if found, null otherwise.
     */
    public Object getAttributeValueImpl(
            RenderingContext renderingContext, 
            AttributeKey     attrKey,
            boolean          localOnly)
    {
        // Attribute lookup is routed through the shared helper, using this bean's attribute map.
        // The localOnly flag is passed on unchanged.
        return getWebBeanInstanceHelper().
                getAttributeValueImpl( renderingContext,
                                         this,
                                         getAttributeMap(),
                                         attrKey,
                                         localOnly);
    }

    /**
     * Sets the attribute value for this uinode.
     *
     * @param attrKey the key for the attribute
     * @param value the value of the attribute to set 
     */
    public void setAttributeValue(AttributeKey attrKey, Object value)
    {
        // The flag passed to getAttributeMap is true only for a non-null value. Setting an
        // attribute to null therefore never asks for an attribute map to be created on a bean that
        // has none yet.
        getWebBeanInstanceHelper().
                setAttributeValue(  this, 
                                    getAttributeMap(value != null),
                                    attrKey,
                                    value);
    }    

    /**
     * Obtains the Controller Class for this bean.
     */
    public final String getControllerClass()
    {
        return (String)getAttributeValue(CONTROLLER_CLASS);
    }

    /**
     * Sets the Controller Class for this bean.
     */
    public final void setControllerClass(String className)
    {
        setAttributeValue(CONTROLLER_CLASS, className);
    }

    /**
     * Returns the CSS Class for this bean.
     * @return the style class of this bean.
     */
    public final String getCSSClass()
    {
        // No separate CSS attribute exists; the CSS class is the style class.
        return getStyleClass();
    }

    /**
     * Sets the style class of this bean to the given value.
     */
    public final void setCSSClass(String className)
    {
        // This writes the same value that getStyleClass and getLabelCSSClassName read.
        setStyleClass(className);
    }

    public String getDataAttributeName()
    {
        // Resolving the data attribute name is left entirely to the helper.
        return getWebBeanInstanceHelper().getDataAttributeName(this);
    }

    public String getDataObjectName()
    {
        // Resolving the data object name is left entirely to the helper.
        return getWebBeanInstanceHelper().getDataObjectName(this);
    }

    // -----------------------Getters/Setters for Attributes------------------

    /**
     * Gets the "label".
     */
    public final String getLabel()
    {
        // The label is stored under PROMPT_ATTR, not under a key named for the label.
        return (String)getAttributeValue(PROMPT_ATTR);
    }

    /**
     * Sets the "label".
     */
    public final void setLabel(String label)
    {
        setAttributeValue(PROMPT_ATTR, label);
    }

    /**
     * Gets the "labelStyleClass", falling back to the style class.
     */
    public final String getLabelCSSClassName()
    {
        String labelCSS = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
        // The style class is used only when no label class is set. An empty string counts as set
        // and is returned as is.
        if(labelCSS == null)
            labelCSS = getStyleClass();
        return labelCSS;
    }

    /**
     * Sets the "labelStyleClass".
     */
    public final void setLabelCSSClassName(String labelCSSClassName)
    {
        setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClassName);
    }

    /**
     * Get the "required" setting.
     */
    public final String getRequired()
    {
        return (String)getAttributeValue(REQUIRED_ATTR);
    }

    /**
     * Set the "required" setting.
     */
    public final void setRequired(String required)
    {
        setAttributeValue(REQUIRED_ATTR, required);
    }

    /**
     * Obtains the "style" attribute.
     */
    public final String getStyle()
    {
        return (String)getAttributeValue(STYLE);
    }

    public final String getTabularFunctionCode()
    {
          return (String)getAttributeValue(TABULAR_FUNCTION);
    }
    
    public final void setTabularFunctionCode(String tabularFunction)
    {
        setAttributeValue(TABULAR_FUNCTION, tabularFunction);
    }
    
    public final String getExportByViewAttrName()
    {
        return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
    }
    
   /*
    * Set the View Attribute whose value will be used when 
    * exporting by view
    */
    public final void setExportByViewAttrName(String name)
    {
        setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, name);
    }
    
   /*
    * Method to get view attribute name.
    */
    public final String getViewAttributeName()
    {
        return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
    }
    
    /**
     * Set the view attribute on this item.
     */
    public final void setViewAttributeName(String viewAttrName)
    {
        setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttrName);
    }
    
    public final String getViewUsageName()
    {
        return (String)getAttributeValue(VIEW_USAGE_NAME);
    }
    
    public final void setViewUsageName(String viewUsgName)
    {
        setAttributeValue(VIEW_USAGE_NAME, viewUsgName);
    }
    
    /*
     * Gets the value of item name
     */
    public final String getUINodeName()
    {
        // The item name is stored under the NAME attribute key.
        return (String)getAttributeValue(NAME);
    }
        
    /*
     * Sets item name
     */
    public final void setUINodeName(String name)
    {
        setAttributeValue(NAME, name);
    }
    
     /**
     * Method to find out if the bean is queryable
     * @return true if the queryable attribute is "yes"
     */
    public final boolean isQueryable()
    {
        String queryable = (String)getAttributeValue(QUERYABLE);
        // Unlike wrap, an unset queryable value means false. Only the exact string "yes" gives
        // true.
        return "yes".equals(queryable);
    }

    /**
     * set queryable attrib.
     */
    public final void setQueryable(boolean queryable)
    {
       // The boolean is stored as "yes" or "no", the form isQueryable compares against.
       setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
    }

    public final boolean isSortable()
    {
        String sortable = (String)getAttributeValue(SORTABLE);
        // An unset sortable value means false, as with queryable. Only "yes" as written by
        // setSortable gives true.
        return "yes".equals(sortable);
    }
    
    public final void setSortable(boolean sortable)
    {
        // The boolean is stored as "yes" or "no", the form isSortable compares against.
        setAttributeValue(SORTABLE, sortable ? "yes" : "no");
    }     
    
     // --------------------------------------------------------------------
    // ------------------------Implementation for OAWebBeanData------------    
    // --------------------------------------------------------------------

    public void processFormData(OAPageContext pageContext)
    {
        // Form data handling is delegated to the shared helper, which is passed this bean.
        getWebBeanInstanceHelper().processFormData(pageContext, this);
    }
    
    public void processFormRequest(OAPageContext pageContext)
    {
        // Form request handling is delegated to the shared helper, which is passed this bean.
        getWebBeanInstanceHelper().processFormRequest(pageContext, this);
    }

    public void finalizeRequest(OAPageContext pageContext)
    {
      // End-of-request handling is delegated to the shared helper, which is passed this bean.
      getWebBeanInstanceHelper().finalizeRequest(pageContext,this);
    }
      
    /**
     * Removes an indexed child UINode from the UINode.
     * @param index index of the UINode to be removed.
     * @return UINode removed.
     */
    public UINode removeIndexedChild(int index)
    {
        // The helper is given the index while the child is still in place. The superclass then
        // removes it and returns it.
        getWebBeanInstanceHelper().removeIndexedChild(this, index);
        return super.removeIndexedChild(index);
    }
    
    /**
     * Replaces an indexed child UINode of the UINode.
     * @param index index of the UINode to be replaced.
     * @param child indexed child to be added.
     */
    public void replaceIndexedChild(int index, UINode child)
    {
        // The superclass replaces the child before the helper is called, so the helper sees the
        // list after the change. The add, remove, clear and named-child methods run in the
        // opposite order.
        super.replaceIndexedChild(index, child);
        getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
    }
    
     /**
     * Removes all indexedChildren (children accessed by position) 
     * from the UINode.
     */
    public void clearIndexedChildren()
    {
        // The helper runs while the indexed children are still present; only then are they
        // cleared.
        getWebBeanInstanceHelper().clearIndexedChildren(this);
        super.clearIndexedChildren();
    }
    
    /**
     * Set (or unset) a named child on the bean.
     * @param name Name of the child.
     * @param bean UINode of the child.
     */
    public void setNamedChild(String name, UINode bean)
    {
        // The helper sees the old named child first. A null bean is passed through unchanged to
        // both calls.
        getWebBeanInstanceHelper().setNamedChild(this, name, bean);
        super.setNamedChild(name, bean);
    }
    
    /**
     * Return flag to determine if this component
     * is user "customizable".
     * @return boolean that determines if interface is user customizable.
     */
    public final boolean isUserCustomizable()
    {
      // The setter stores a Boolean, so any other stored type makes this cast throw
      // ClassCastException.
      return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
    }

    /**
     * Set flag to determine if this component is user customizable.
     * @param b make component user customizable.
     */
    public final void setUserCustomizable(boolean b)
    {
      // The value is stored as a Boolean, which is what isUserCustomizable casts it back to.
      setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(b));
    }
    
    /**
     * Return the key used to identify the customization that 
     * belongs to this webbean.
     * @return key to customization
     */
    public final String getCustomizationCode()
    {
      return (String)getAttributeValue(CUSTOMIZATION_CODE);
    }

    /**
     * Return the application id of the customization.  This is used in 
     * conjunction with the customization code to identify a 
     * customization.
     * @return application id of customization.
     */
    public final String getCustomizationApplicationId()
    {
      return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
    }

    /**
     * Set the customization code 
     * @param code customization code to find a customization
     * @param applicationId application id or namespace of the customization.
     */
    public final void setCustomization(String code, String applicationId)
    {
      // The code and the application id together identify a customization, so both are set in one
      // call.
      setAttributeValue(CUSTOMIZATION_CODE, code);
      setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
    }
    

    /**
     * Sets whether change notification is requested for this bean.
     * @param warnAboutChanges true if bean is to be notified of changes.
     */
    public final void setWarnAboutChanges(boolean warnAboutChanges)
    {
      // The value is stored as a Boolean, matching the cast in isWarnAboutChangesEnabled.
      setAttributeValue(WARN_ABOUT_CHANGES, BooleanUtils.getBoolean(warnAboutChanges));
    }

    /**
     * Return true if change notification has been requested.
     * @return true if change notification has been requested.
     */
    public final boolean isWarnAboutChangesEnabled()
    {
      // As with isUserCustomizable, the cast relies on the setter having stored a Boolean.
      return resolveBoolean((Boolean)getAttributeValue(WARN_ABOUT_CHANGES));
    }
}
