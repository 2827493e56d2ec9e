/*
 * A hidden form value bean that hands almost all of its behaviour to one static OAFormValueHelper,
 * passing itself as the bean argument on each call. Properties live in the inherited attribute map
 * and are read and written through getAttributeValue and setAttributeValue, with the AttributeKey
 * overloads routed through the helper. Child add, remove and replace calls notify the helper as
 * well as the superclass, though the order differs by method. The lifecycle methods
 * processRequest, processFormData, processFormRequest and finalizeRequest all delegate to the
 * helper; the two form methods first register facet selection names as trusted parameters. The
 * only state kept per instance is a transient developer mode flag and a lazily created PPR map.
 */
package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAFormValueHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.FormValueBean;

/**
 * The OAFormValueBean represents a hidden form value.
 * Most of its behaviour is delegated to a shared OAFormValueHelper.
 * @see       oracle.apps.fnd.framework.webui.OAFormValueHelper  for more information on 
 *            the common and base set of functionalities available here.
 */
 
public class OAFormValueBean extends FormValueBean
        implements OAWebBeanFormElement, OAWebBeanConstants
{
    /**
     * The RCS header string is kept exactly as written; it is passed to VersionInfo by the next
     * field.
     */
    static public final String RCS_ID = "$Header: OAFormValueBean.java 120.4.12020000.5 2018/12/25 09:06:45 relbuild ship $";
    /**
     * Runs during class initialization, so the version is recorded with VersionInfo before any
     * instance is built; the returned boolean is simply kept as a constant.
     */
    static public final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");

    /**
     * One helper object serves every instance; each call hands it the calling bean, so it acts on
     * whichever bean invoked it.
     */
    private static OAFormValueHelper mWebBeanHelper = new OAFormValueHelper();

    /**
     * Being transient, this flag is not serialized and reads false after deserialization until
     * setDeveloperMode is called again.
     */
    private transient boolean mDeveloperMode = false;

    /**
     * Created on the first populatePPRMap call; while it is null, getPPRMap reports that nothing
     * needs to be sent to the client.
     */
    private HashMap mBeanMap = null;

    // Constructors/Factory methods

    public OAFormValueBean()
    {
      // The public constructor has the helper initialize the bean with the "HIDDEN" argument; the
      // protected constructor below does not make this call.
      getWebBeanInstanceHelper().initialize(this,"HIDDEN");
    }

    /**
     * Performs no helper initialization of its own, unlike the no-argument constructor.
     */
    protected OAFormValueBean(boolean reuse)
    {
      
    }

    /**
     * Return the singleton helper shared by all instances of this bean.
     * @return The singleton OAWebBeanHelper instance
     */
    public static OAWebBeanHelper getHelper()
    {
      return mWebBeanHelper;
    }

    /**
     * Every delegating method in this class obtains the helper here, so a subclass that overrides
     * this redirects all of them, while the static getHelper still returns the shared instance.
     */
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
      return mWebBeanHelper;    
    }
      
    // Getters/Setters
    /**
     * Get the text of this bean through the helper.
     */
    public String getText(OAPageContext cxt)
    {
        // The cast assumes the instance helper is an OAFormValueHelper; a subclass returning
        // another helper type would get a ClassCastException here and in setText.
        return ((OAFormValueHelper)getWebBeanInstanceHelper()).getText(cxt,this);
    }

    public final boolean isEncrypt()
    {
        return resolveBoolean((Boolean)(getAttributeValue(ENCRYPTED)));
    }

    public final void setEncrypt(boolean encrypt)
    {
      setAttributeValue(ENCRYPTED, BooleanUtils.getBoolean(encrypt));
    }

    /**
     * Set the text of this bean through the helper.
     */
    public void setText(OAPageContext cxt,String text)
    {
      ((OAFormValueHelper)getWebBeanInstanceHelper()).setText(cxt,this,
                                                               text);
    }  
    
    /**
     * Returns whether script may clear this value; false when not set.
     */
    public boolean isScriptClearAllowed()
    {
        Boolean scriptClearAllowed = (Boolean)
            getAttributeValue(SCRIPT_CLEAR_ALLOWED_ATTR);
        // An attribute that was never set yields false, so script clearing must be enabled
        // explicitly.
        return (scriptClearAllowed == null) ? false:scriptClearAllowed.booleanValue();
    }

    public void setScriptClearAllowed(boolean clearAllowed)
    {
      setAttributeValue(SCRIPT_CLEAR_ALLOWED_ATTR,
                        BooleanUtils.getBoolean(clearAllowed));
    } 

    /**
     * Populates the PPR Map with the key value.
     */
    public void populatePPRMap(AttributeKey attrKey,Object value)
    {
      // The map is created with initial capacity 10 on first use; putting an existing key replaces
      // its earlier value.
      if(mBeanMap == null)
        mBeanMap = new HashMap(10);

      mBeanMap.put(attrKey,value);
    }

    /**
     * Returns the PPR Map that the bean needs to render the data on the client.
     * If null is Returned, that means the bean doesnt have any data that needs 
     * to sent to client 
     */
    public HashMap getPPRMap()
    {
      // Returns the bean's own map rather than a copy, so changes a caller makes to it are visible
      // to the bean.
      return mBeanMap;
    }

    /**
     * This method returns if the value is required or not.
     */
    public final String getRequired()
    {
      return (String)getAttributeValue(REQUIRED_ATTR);
    }

    /**
     * This method sets if value is required or not.
     */
    public final void setRequired(String required)
    {
        setAttributeValue(REQUIRED_ATTR,required);
    }
    /**
     * @return the attribute value for the key.
     * @param name - the key.
     */
    public Object getAttributeValue(String name)
    {
      return super.getAttributeValue(name);
    }

    /**
     * @return the attribute value for the key.
     * @param name - the key.
     */
    public Object getAttributeValue(RenderingContext rc,
                                    String name)
    {
      return super.getAttributeValue(rc,name);
    }

    public final boolean isWrapEnabled()
    {
      String wrapEnabledVal = (String)getAttributeValue(WRAP_ENABLED);
      boolean           isWrapEnabled = true;
      // Null or blank values leave wrapping on; any other value enables it only if it is exactly
      // "yes". For example " yes" is non-blank after trim, but "yes".equals(" yes") is false, so
      // wrapping is off; "YES" is also off because the comparison is case-sensitive.
      if((wrapEnabledVal != null) && !(wrapEnabledVal.trim().equals("")))
      {
        isWrapEnabled = "yes".equals(wrapEnabledVal);
      }
      return isWrapEnabled;
    }

    public final void setWrapEnabled(boolean isWrapEnabled)
    {
        // Writes the same "yes"/"no" strings that isWrapEnabled and the other yes/no readers
        // compare against.
        setAttributeValue(WRAP_ENABLED, (isWrapEnabled?"yes":"no"));
    }

    // Methods from OAWebBean
    public void addIndexedChild(String name)
    {
      // The helper turns the name into a node, and the superclass then adds that node to the
      // indexed list.
      super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this,name));
    }

    public void addIndexedChild(UINode node)
    {
      // The helper is told about the node before the superclass inserts it; the indexed overload
      // below keeps the same order.
      getWebBeanInstanceHelper().addIndexedChild(this,node);
      super.addIndexedChild(node);
    }
    public void addIndexedChild(int index, UINode node)
    {
      getWebBeanInstanceHelper().addIndexedChild(this,index,node);
      super.addIndexedChild(index,node);
    }

     public OAWebBean createLabel(OAWebBean childBean,String prompt)
    {
      return getWebBeanInstanceHelper().createLabel(childBean,
                                                   prompt);
    }    

    public OAWebBean createLabel(String prompt)
    {
      return getWebBeanInstanceHelper().createLabel(this,prompt);
    }

    public OAWebBean findIndexedChild(OAWebBean beanHierarchy,String name)
    {
      // Searches the supplied hierarchy, not this bean; the result depends only on beanHierarchy.
      return beanHierarchy.findIndexedChildRecursive(name);
    }

    public OAWebBean findIndexedChild(String name)
    {
      // Looks only at this bean's own indexed children, while findIndexedChildRecursive passes the
      // same list so the helper can also descend into nested children.
      return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                                                         name);
    }

    public OAWebBean findChildRecursive(String name)
    {
      return getWebBeanInstanceHelper().findChildRecursive(this,name);
    }

    public OAWebBean findIndexedChildRecursive(String name)
    {
      return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),
                                                                  name);
    }

    public final String getApplicationModuleClass()
    {
      return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
    }
    public final void setApplicationModuleClass(String value)
    {
      setAttributeValue(APPLICATION_MODULE_CLASS,value);
    }


    /**
     * Resolves attribute values through the helper. 
     */
    public Object getAttributeValueImpl(RenderingContext rc,
                                         AttributeKey attrKey,
                                         boolean setViewingContextAttribute)
    {
      // Attribute reads that reach this method go through the helper, which gets the attribute map
      // and the setViewingContextAttribute flag unchanged.
      return getWebBeanInstanceHelper().getAttributeValueImpl(rc,this,
                                                               getAttributeMap(),
                                                               attrKey,
                                                               setViewingContextAttribute);
    }

    /**
     * All setter eventually call this, thus providing one point where we can manage
     * setting the attributes for a given bean.
     * @see FormValueBean#setAttributeValue.
     */
    public void setAttributeValue(AttributeKey attrKey,
                                  Object value)
    {
      // The flag passed to getAttributeMap is true only for a non-null value; clearing an
      // attribute with null, for example, requests the map with false.
      getWebBeanInstanceHelper().setAttributeValue(this,
                                                   getAttributeMap(
                                                    (value!=null)),
                                                   attrKey,
                                                   value);
    }

    public final String getControllerClass()
    {
      return (String)getAttributeValue(CONTROLLER_CLASS);
    }

    public final void setControllerClass(String value)
    {
      setAttributeValue(CONTROLLER_CLASS,value);
    }

    public final String getCSSClass()
    {
      // The CSS class is an alias for the inherited style class, so both setters write the same
      // value.
      return getStyleClass();
    }

    public final void setCSSClass(String cssClass)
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

    public final String getLabel()
    {
      return (String)getAttributeValue(PROMPT_ATTR);
    }
    public final void setLabel(String label)
    {
      setAttributeValue(PROMPT_ATTR,label);
    }

    public final String getLabelCSSClassName()
    {
        String labelClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
        // When no label class is set, the label uses the bean's own style class.
        return (labelClass == null)?getStyleClass():labelClass;
    }
    public final void setLabelCSSClassName(String labelCSSClass)
    {
        setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClass);
    }

    public final String getStyle()
    {
      return (String)getAttributeValue(STYLE);
    }

    public final String getTabularFunctionCode()
    {
      return (String)getAttributeValue(TABULAR_FUNCTION);
    }

    public final String getTabularFunctionCode(OAPageContext pageContext)
    {
      // Unlike the no-argument overload, this read is made with the page's RenderingContext.
      return (String)getAttributeValue(pageContext.getRenderingContext(),
                                       TABULAR_FUNCTION);
    }
    public final void setTabularFunctionCode(String tabularFunction)
    {
      setAttributeValue(TABULAR_FUNCTION,
                        tabularFunction);
    }

    public final String getTabularFunctionCurrencyCode()
    {
        return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
    }

    public final void setTabularFunctionCurrencyCode(String currencyCode)
    {
      setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE,
                        currencyCode);
    }

    public final String getCurrencyCode()
    {
        return (String)getAttributeValue(CURRENCY_CODE);
    }

    public final void setCurrencyCode(String currencyCode)
    {
      setAttributeValue(CURRENCY_CODE,
                        currencyCode);
    }


    public final String getExportByViewAttrName()
    {
        return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
    }

    public final void setExportByViewAttrName(String attrName)
    {
      setAttributeValue(EXPORTBY_VIEW_ATTR_NAME,
                        attrName);
    }

    public final String getViewAttributeName()
    {
        return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
    }

    public final void setViewAttributeName(String viewAttributeName)
    {
        setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
    }

    public final String getViewUsageName()
    {
        return (String)getAttributeValue(VIEW_USAGE_NAME);
    }

    public final void setViewUsageName(String viewUsageName)
    {
        setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
    }

    public final String getUINodeName()
    {
        return (String)getAttributeValue(NAME);
    }

    public final void setUINodeName(String name)
    {
        setAttributeValue(NAME, name);
    }

    public final boolean isQueryable()
    {
        // Only the exact string "yes" counts, so an unset attribute gives false, unlike
        // isWrapEnabled, which defaults to true.
        return "yes".equals((String)getAttributeValue(QUERYABLE));
    }

    public final void setQueryable(boolean isQueryable)
    {
        setAttributeValue(QUERYABLE, (isQueryable?"yes":"no"));
    }

    public final boolean isSortable()
    {
        return "yes".equals((String)getAttributeValue(SORTABLE));
    }

    public final void setSortable(boolean isSortable)
    {
        setAttributeValue(SORTABLE, (isSortable?"yes":"no"));
    }

    public final String getSortByAttributeName()
    {
        return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
    }

    public final void setSortByAttributeName(String attributeName)
    {
        setAttributeValue(SORTBY_ATTRIBUTE_NAME, attributeName);
    }
 
    // Processing methods
    public void processRequest(OAPageContext pageContext)
    {
      getWebBeanInstanceHelper().processRequest(pageContext,this);
    }

    public void processFormData(OAPageContext ctx)
    {
        // Facet selection values are registered as trusted parameters.
        String uiNodeName = getUINodeName();
        // Names are checked before the helper runs. For example "region1_fvFacetSelected" is
        // registered, while "fvFacetSelected" alone lacks the leading underscore and is not; a
        // null name is skipped.
        if ( (uiNodeName!=null) && uiNodeName.endsWith("_fvFacetSelected") )
          ctx.addTrustedParameter(uiNodeName);      
        
        // Helper form processing runs only after any trusted parameter has been registered.
        getWebBeanInstanceHelper().processFormData(ctx,this);
    }

    
    public void processFormRequest(OAPageContext ctx)
    {
        // Facet selection values are registered as trusted parameters.
        String uiNodeName = getUINodeName();
        // Repeats the check from processFormData, so whichever of the two entry points runs, the
        // facet name is registered before helper processing.
        if ( (uiNodeName!=null) && uiNodeName.endsWith("_fvFacetSelected") )
          ctx.addTrustedParameter(uiNodeName);      
      
        getWebBeanInstanceHelper().processFormRequest(ctx,this);
    }

    public void finalizeRequest(OAPageContext pageContext)
    {
      getWebBeanInstanceHelper().finalizeRequest(pageContext,this);
    }

    public UINode removeIndexedChild(int index)
    {
      // The helper is notified while the child is still at this index; the removed node returned
      // is the one the superclass removes.
      getWebBeanInstanceHelper().removeIndexedChild(this,
                                                    index);
      return super.removeIndexedChild(index);
    }

    public void replaceIndexedChild(int index, UINode node)
    {
      // Here the superclass replaces the node first and the helper is notified afterwards, the
      // reverse of the add and remove order.
      super.replaceIndexedChild(index,node);
      getWebBeanInstanceHelper().replaceIndexedChild(this,index,node);
    }

    public void clearIndexedChildren()
    {
      // The helper sees the children before the superclass clears the list.
      getWebBeanInstanceHelper().clearIndexedChildren(this);
      super.clearIndexedChildren();
    }

    public void setNamedChild(String label,UINode node)
    {
      // The helper is told about the named child before the superclass stores it under the label.
      getWebBeanInstanceHelper().setNamedChild(this,label,node);
      super.setNamedChild(label,node);
    }
   
    /**
     * Return developer mode for webbean.
     */
    public final boolean isDeveloperMode()
    {
      return mDeveloperMode;
    }
   
    /**
     * Copies the developer mode from the page context onto this bean.
     */
    public final void setDeveloperMode(OAPageContext pageContext)
    {
      // The value is copied once; later changes in the page context do not update it until this is
      // called again.
      mDeveloperMode = pageContext.isDeveloperMode();
    }
    
    
    // Customization Methods
    /**
     * Returns true if the bean is user customizable
     */
     
    public final boolean isUserCustomizable()
    {  
      return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
    }      

    /**
     * Sets whether the bean is user customizable.
     */
    public final void setUserCustomizable(boolean userCustomizable)
    {
      setAttributeValue(USER_CUSTOMIZABLE,BooleanUtils.getBoolean(userCustomizable));
    }

    /**
     * Returns the customization code for the bean.
     */
    public final String getCustomizationCode()
    {   
      return (String)getAttributeValue(CUSTOMIZATION_CODE);
    }

    
    /**
     * Returns the customization application ID
     */
    public final String getCustomizationApplicationId()
    { 
      return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
    }
    
    /*
     * Sets the customization code and the application id.
     */
    public final void setCustomization(String code, String applicationid)
    { 
      // Code and application ID are written as two separate attributes, code first.
      setAttributeValue(CUSTOMIZATION_CODE,code);
      setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationid);
    }

    public final String  getDataType()
    {
      return (String)getAttributeValue(DATA_TYPE);
    }

    //  ////////////////////////////////////////////////////////////////////
    // OAWebBeanDataAttributeHelper interface methods...
    ////////////////////////////////////////////////////////////////////

    public Object getValue(OAPageContext pageContext)
    {
      // The cast assumes the instance helper also implements OAWebBeanDataAttributeHelper;
      // setValue makes the same assumption.
      return ((OAWebBeanDataAttributeHelper)
                getWebBeanInstanceHelper()).getValue(pageContext,this);
    }


    public final void setDataType(String dataType)
    {
      setAttributeValue(DATA_TYPE, dataType);
    }

    /**
    * Set the value in model, or the initial value when multiple options are enabled.
    */
    public void setValue(OAPageContext pageContext,Object value)
    {
       // With multiple options enabled, the value is only stored as the initial value attribute
       // and is not passed to the helper's setValue; otherwise the helper's setValue handles it.
       if(isMultipleOptionsEnabled())
       {
	setAttributeValue(MULTISELECT_LOV_INITIAL_VALUE,value);
       }
       else
       {
	 ((OAWebBeanDataAttributeHelper)
	  getWebBeanInstanceHelper()).setValue(pageContext,this,value);
       }
    }

    /**
     * Returns the sortable state attribute.
     */
    public String getSortableState()
    {
      return (String)getAttributeValue(SORTABLE_STATE);
    }
    public void setSortableState(String value)
    {
      setAttributeValue(SORTABLE_STATE,value);
    }
    public int getSortSequence()
    {
      Integer seq = (Integer)getAttributeValue(SORT_SEQUENCE);
      // Returns -1 when no sort sequence has been set.
      return (seq == null)?-1:seq.intValue();
    }

    public void setSortSequence(int sortSequence)
    {
      setAttributeValue(SORT_SEQUENCE,IntegerUtils.getInteger(sortSequence));
    }

    public int getTimezoneId()
    {
        Integer timezoneId =
            (Integer)getAttributeValue(TIMEZONE_ID);
        // Returns -1 when no timezone ID has been set.
        return (timezoneId == null)?-1:timezoneId.intValue();
    }

    public void setTimezoneId(int timezoneId)
    {
        setAttributeValue(TIMEZONE_ID,
                          IntegerUtils.getInteger(timezoneId));
    }

    public final String getTimezoneCode()
    {
      return (String)getAttributeValue(TIMEZONE_CODE);
    }

    public final void setTimezoneCode(String timezoneCode)
    {
      setAttributeValue(TIMEZONE_CODE,timezoneCode);
    }

    public final String getOnBlur()
    {
      return (String)getAttributeValue(ON_BLUR_ATTR);
    }

    public final String getOnFocus()
    {
      return (String)getAttributeValue(ON_FOCUS_ATTR);
    }

    public final void setOnBlur(String onBlur)
    {
        setAttributeValue(ON_BLUR_ATTR,
                          onBlur);
    }
  
    public final void setOnFocus(String onFocus)
    {
        setAttributeValue(ON_FOCUS_ATTR,
                          onFocus);
    }


    public void setMultipleOptionsEnabled(boolean multiSelect)
    {
        // The stored flag is what setValue checks through isMultipleOptionsEnabled to decide where
        // a value goes.
        setAttributeValue(IS_MULTISELECT_LOVBEAN,
                          BooleanUtils.getBoolean(multiSelect));

    }

    public boolean isMultipleOptionsEnabled()
    {
        // The explicit false default means an unset flag sends values through the helper in
        // setValue.
        return resolveBoolean((Boolean)
                              getAttributeValue(IS_MULTISELECT_LOVBEAN),
                              false);
    }

    public void setMultipleOptionsDelimiter(String delimiterString)
    {
        setAttributeValue(MULTISELECT_LOV_VALUE_DELIMITER,
                          delimiterString);

    }

    public String getMultipleOptionsDelimiter()
    {
        // resolveString is given ";" as the default delimiter for when no delimiter has been set.
        return resolveString((String)getAttributeValue(MULTISELECT_LOV_VALUE_DELIMITER),
                             ";");
    }


}
