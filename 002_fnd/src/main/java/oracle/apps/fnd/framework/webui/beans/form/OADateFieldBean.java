package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OADataBoundValueDateField;
import oracle.apps.fnd.framework.webui.OADateFieldHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDateField;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.DateFieldBean;

/**
 *  This type of bean is used for date fields.
 *
*/
public class OADateFieldBean extends DateFieldBean implements OAWebBeanDateField, OAWebBeanConstants  
{

    
// ---------------------------------------------------------------------
// ---------------------------Class Variables----------------------------
// ---------------------------------------------------------------------

    public final static String  RCS_ID = "$Header: OADateFieldBean.java 120.4 2005/06/07 14:43:10 atgops1 noship $";
    /**
     * The static initializer runs this call once, when the class loads. The field keeps its
     * result.
     */
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                "oracle.apps.fnd.framework.webui");

    /**
     * One static helper serves every instance of this class. That is why each helper call passes
     * the bean itself rather than relying on state kept in the helper.
     */
    private static OADateFieldHelper mWebBeanHelper = new OADateFieldHelper();
    

// ---------------------------------------------------------------------
// ----------------------------CONSTRUCTOR------------------------------
// ---------------------------------------------------------------------

    /**
     * Default Bean constructor. 
     */    
    public OADateFieldBean()
    {
        // The public constructor passes this class's type name "DATE_FIELD" to the helper. The
        // protected constructor skips this call, so a subclass using it must initialize the helper
        // itself once it is fully built. Because getWebBeanInstanceHelper is overridable, an
        // override runs here before any subclass field initializers, so it must not depend on
        // them.
        getWebBeanInstanceHelper().initialize(this, "DATE_FIELD");
    }
    
    /**
     * Protected Constructor. This is used only by sub classes.
     * The order of the processing maybe different for sub classes
     * as helpers, & metadata load etc needs to happen after the sub class fully
     * constructed 
     */
    protected OADateFieldBean(boolean isSubClass)
    {
    }    

// ---------------------------------------------------------------------
// ----------------------------STATIC METHODS---------------------------
// ---------------------------------------------------------------------

    public static OAWebBeanHelper getHelper()
    {
        // This method is static, so it is hidden rather than overridden.
        // OADateFieldBean.getHelper() always returns this class's helper, even for a subclass
        // whose getWebBeanInstanceHelper returns a different one.
        return mWebBeanHelper;
    }
    
// ---------------------------------------------------------------------
// -------------------------HELPER METHODS------------------------------
// ---------------------------------------------------------------------
    
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        // Every bean method reaches the helper through this hook, so a subclass can swap the
        // helper by overriding it. setDataType and getText cast the result to OADateFieldHelper,
        // and getValue and setValue cast it to OAWebBeanDataAttributeHelper. An override that
        // returns a helper of another type makes those calls throw ClassCastException.
        return mWebBeanHelper;
    }

// ---------------------------------------------------------------------
// ----------------------------BUSINESS METHODS-------------------------
// ---------------------------------------------------------------------

    /**
     * The following API is supposed to be used at the design time by the 
     * developer. The data type of the bean can be any of the following
     * types. 
     *      OAWebBeanDataTypes.DATE and 
     *      OAWebBeanDataTypes.DATETIME 
     * @param The data type of the bean.
     * @return void.     
     */
    final public void setDataType(String pDataType)
    {
        ((OADateFieldHelper)getWebBeanInstanceHelper()).setDataType(this, pDataType);
    }    

  
    // ----------------Partial Page Rendering(PPR)methods-----------------------------

    /**Record the PPR property for this bean keyed by the given attributeKey. 
     *@param key the key for this property
     *@param type the property value
     */ 

    private HashMap mBeanMap;
    
    /**
     * Records one PPR binding. Putting a key that is already present replaces its earlier value.
     */
    public void populatePPRMap(AttributeKey key,Object type)
    {
      // The map is created lazily, so a bean that never records a binding carries no map.
      if (mBeanMap == null)
        mBeanMap = new HashMap(10);
      // The HashMap accepts a null type value.
      mBeanMap.put(key,type);
    }
    
    /**Return the PPR bindings defined for this bean.
     */
    public HashMap getPPRMap()
    {
      // Returns the live map rather than a copy. It is null until populatePPRMap has been called
      // at least once.
      return mBeanMap;
    }
    
    /**
     * Used to get the value attribute 
     * of a UINode.
     * @param name Name of the attribute 
     * @return The value of the attribute as an Object       
     */     
    public Object getAttributeValue(String name)
    {
        return super.getAttributeValue(name);
    }   
 
    /**
     * Used to get the value attribute 
     * of a UINode.
     * @param renderingContext  The rendering context
     * @param name Name of the attribute 
     * @return The value of the attribute as an Object       
     */     
    public Object getAttributeValue(RenderingContext renderingContext, String name)
    {
        return super.getAttributeValue(renderingContext, name);
    }   

    /**
     * Checks if wordwrapping is enabled.
     * For readonly fields this corresponds with the (Non-Breaking -) attribute.
     * For form fields this corresponds with SOFT/HARD attribute. Default is wrapping enabled.
     */
    final public boolean isWrapEnabled()
    {
        // WRAP_ENABLED must hold a String. Any other stored type throws ClassCastException here.
        String val = (String)getAttributeValue(WRAP_ENABLED);
        
        // An unset, empty or whitespace-only value counts as the default, which is true.
        if ((val == null) || (val.trim().equals("")))
        {
            // Default is true.
            return true;
        }
        
        // Only the exact lowercase "yes" enables wrapping. For example, "YES", "true" or "no" all
        // give false.
        return "yes".equals(val);
    }

    /**
     * Sets wrapping on or off.
     * For readonly fields this corresponds with the (Non-Breaking -) attribute.
     * For form fields this corresponds with SOFT/HARD attribute. Default is wrapping enabled.
     * This is an optional attribute.
     */
    final public void setWrapEnabled(boolean wrap)
    {
        // Stores the same "yes"/"no" strings that isWrapEnabled compares against.
        setAttributeValue(WRAP_ENABLED, wrap ? "yes" : "no");
    }
    
    /**
     * This is basically a safe way to call "super.addIndexedChild(i,child)".
     * In the helper class, this bean instance will be casted to an
     * appropriate interface (as per the bean's hierarchy) 
     * and calles the corresponding functionality.
     * If the bean needs to make use of th default functioanlity of adding
     * a child, it should call this method.
     */
    public void addIndexedChild(String childType)
    {
        // The helper builds the child from a type name, and the superclass appends it after the
        // existing indexed children.
        super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, childType));
    }

    /**
     * This is basically a safe way to call "super.addIndexedChild(i,child)".
     * In the helper class, this bean instance will be casted to an
     * appropriate interface (as per the bean's hierarchy) 
     * and calles the corresponding functionality.
     * If the bean needs to make use of th default functioanlity of adding
     * a child, it should call this method.
     */
    public void addIndexedChild(UINode child)
    {
        ((OAWebBeanHelper)getWebBeanInstanceHelper()).addIndexedChild(this, child);
        // The helper sees the child before the superclass appends it. The superclass call always
        // runs, whatever the helper did.
        super.addIndexedChild(child);
    }

    /**
     * This is basically a safe way to call "super.addIndexedChild(i,child)".
     * In the helper class, this bean instance will be casted to an
     * appropriate interface (as per the bean's hierarchy) 
     * and calles the corresponding functionality.
     * If the bean needs to make use of th default functioanlity of adding
     * a child, it should call this method.
     */
    public void addIndexedChild(int index, UINode child)
    {
        ((OAWebBeanHelper)getWebBeanInstanceHelper()).addIndexedChild(this, index, child);
        // The helper receives the same index before the superclass inserts the child at that
        // position.
        super.addIndexedChild(index, child);
    }

    /**
     * Returns an new instnace of a Label bean that can be added to bean self.
     * The specs deifintion for this method is as follows:
     * The returned label must have all the customizaton layers of the parent
     * bean applied. The label must also respect all the properties from the
     * parent and behave the same way. As of this release this is limited to
     * the following criteria:
     *   Label.setCSSClassName is called with the settings of the parent
     *   Label.setDeveloperMode is called
     *   Label.setPage is called
     */
    public OAWebBean createLabel(OAWebBean parent, String labelText)
    {
        return getWebBeanInstanceHelper().createLabel(parent, labelText);
    }

    /**
     * Returns an new instnace of a Label bean that can be added to self.
     * The specs deifintion for this method is as follows:
     * The returned label must have all the customizaton layers of the parent
     * bean applied. The label must also respect all the properties from the
     * parent and behave the same way. As of this release this is limited to
     * the following criteria:
     *   Label.setCSSClassName is called with the settings of the parent
     *   Label.setDeveloperMode is called
     *   Label.setPage is called
     */
    public OAWebBean createLabel(String label)
    {
        return getWebBeanInstanceHelper().createLabel(this, label);
    }

    /**
     * API which takes in an UINode which allows recursion but starting at node
     * i.e. "node/child1/child2"
     */
    public OAWebBean findIndexedChild(OAWebBean bean, String name)
    {
        // Ignores this bean and searches from the given bean. A null bean throws
        // NullPointerException.
        return bean.findIndexedChildRecursive(name);
    }

    /**
     * This is a safe way to call "super.findIndexedChild(String)".
     * In the helper class, this bean instance will be casted to an
     * appropriate interface (as per the bean's hierarchy) 
     * and calles the corresponding functionality in the helper class.
     * If the bean needs to make use of th default functioanlity of finding
     * a child, it should call this method.
     */
    public OAWebBean findIndexedChild(String name)
    {
        // Searches only this bean's indexed node list, not its named children.
        return getWebBeanInstanceHelper().findIndexedChild(this.getIndexedNodeList(), name);
    }
    
    
    /**
     * This is a safe way to call "super.findChildRecursive(String)".
     * In the helper class, this bean instance will be casted to an
     * appropriate interface (as per the bean's hierarchy) 
     * and calles the corresponding functionality in the helper class.
     * If the bean needs to make use of th default functioanlity of finding
     * a child, it should call this method.
     */
    
    public OAWebBean findChildRecursive(String name)
    {
        // Passes the bean itself rather than its indexed list, so this search is not limited to
        // the indexed children.
        return getWebBeanInstanceHelper().findChildRecursive(this, name);
    }

    /**
     * This is a safe way to call "super.findIndexedChildRecursive(String)".
     * In the helper class, this bean instance will be casted to an
     * appropriate interface (as per the bean's hierarchy) 
     * and calles the corresponding functionality in the helper class.
     * If the bean needs to make use of th default functioanlity of finding
     * a child, it should call this method.
     */
    public OAWebBean findIndexedChildRecursive(String name)
    {
        // Recursive search starting from this bean's indexed node list.
        return getWebBeanInstanceHelper().findIndexedChildRecursive(this.getIndexedNodeList(), name);
    }

    /**
     * This method retrieves the application module class name
     * from the bean metadata. 
     * Any of the bean that uses this bean should have the application
     * module passed to this method at metadata level.
     * This is considered as EXTERNAL parameter. 
     * In case that a bean wants to take a different application module,
     * it can do this by passing it through personalization. For
     * this reason, the metadata is queried for the parameter & if found
     * it returns its value. The search sequence of this parameter 
     * will be - CT - PF - RG- SITE - PR - DB. 
     */
    final public String getApplicationModuleClass()
    {
        return (String)getAttributeValue(APPLICATION_MODULE_CLASS); 
    }

    /**
     * * This is an EXTERNAL parameter, passed by beans that
     * use this bean. The information about this parameter is present
     * in the metadata. For BEANs that are passed this parameter, it
     * can seek the parameter using getAttributeValue(APPLICATION_MODULE_CLASS);
     * This call returns the application module class name passed 
     * by the calling-bean.
     * While thsi parameter is an EXTERNAL parameter, it may be
     * be overriden thru personalizaton for a given bean. So this
     * is a low level API.
     * IMP: It is very unlikely that a developer would want to call
     * this method.
     */
    final public void setApplicationModuleClass(String applicationModuleClass)
    {
        setAttributeValue(APPLICATION_MODULE_CLASS,applicationModuleClass);
    }    
    
    /**
     * Overriding the core getAttributeValue to retreive the value for an
     * attribute key 
     */
    public Object getAttributeValueImpl(RenderingContext renderingContext,
            AttributeKey attributeKey,
            boolean warnAboutLost)
    {
        // Attribute reads that reach this method are resolved by the helper against this bean's
        // attribute map. warnAboutLost is passed through unchanged.
        return ((OAWebBeanHelper)getWebBeanInstanceHelper()).
                getAttributeValueImpl(renderingContext,
                                      this,
                                      this.getAttributeMap(),
                                      attributeKey,
                                      warnAboutLost);
    }

    /**
     * Overriding the core setAttributeValue to set the values for an
     * attribute key 
     */
    public void setAttributeValue(AttributeKey attributeKey, Object value)
    {
        ((OAWebBeanHelper)getWebBeanInstanceHelper()).
                setAttributeValue(this,
                                  this.getAttributeMap(value != null),
                                  attributeKey,
                                  value);
    }

    /**
     * This method can be called to find out the controller.
     * It will return the value of its attribute CONTROLLER_CLASS.
     */
    final public String getControllerClass()
    {
        return (String)getAttributeValue(CONTROLLER_CLASS); 
    }

    /**
     * * This is an INTERNAL parameter, passed by the developer
     * or the personalization. The information about this parameter is present
     * in the metadata. This call modifies the controllers class name.
     * IMP: It is very unlikely that a developer would want to call
     * this method.
     */
    final public void setControllerClass(String controllerClass)
    {
        setAttributeValue(CONTROLLER_CLASS,controllerClass);
    }
    
    /**
     *
     * @return string representing the css name.
     */
    final public String getCSSClass()
    {
        // The CSS class and the style class are the same stored value.
        return getStyleClass();
    }

  
    final public void setCSSClass(String cssClass)
    {
        // Writing here changes what getStyleClass, and the label class fallback, return.
        setStyleClass(cssClass);
    }
    
    /**
     * This method can be called to find out the attribute name of the 
     * VO associated with this bean.
     */
    public String getDataAttributeName()
    {
        // the impl class
        return getWebBeanInstanceHelper().getDataAttributeName(this); 
    }    
    
    /**
     * This method can be called to find out the name of the 
     * VO associated with this bean.
     */
    public String getDataObjectName()
    {
        // the impl class
        return getWebBeanInstanceHelper().getDataObjectName(this); 
    }    
    
    /**
     * This method retrieves the label attached to the bean.
     * This value may be the result of CT - PF - RG - SITE 
     * - PR and DB. If the developer wants to throw in a new value
     * form his dev space, he will need to do the following:
     * UINode label;
     * label.setIndexedChildAttribute("PROMPT_ATTR", "NEW LABEL VALUE");
     */
    final public String getLabel()
    {
        return (String)getAttributeValue(PROMPT_ATTR); 
    }

    /**
     * * This is an EXTERNAL parameter, passed by the devloper or a different
     * bean that use this bean. The information about this parameter is present
     * in the metadata. This call modifies the label which is tied to this bean.
     */
    final public void setLabel(String label)
    {
        setAttributeValue(PROMPT_ATTR,label);
    }
    
    /**
     * This method retrieves lable's css-style  
     * attribute from the bean.
     */
    final public String getLabelCSSClassName()
    {
        // LABEL_STYLE_CSS_CLASS must hold a String.
        String cssClassName= (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
        
        // IF the label property is not specified, the field-css will be used.
        if( cssClassName == null )
        {
            // Only null falls back to the field's style class; an empty string is returned as it
            // is. For example, with no label class set and a style class of "x", the result is
            // "x".
            cssClassName= getStyleClass();
        }
        
        return cssClassName;
    }
        
    /**
     * * This is an INTERNAL parameter, passed by the developer. 
     * The information about this parameter is present
     * in the metadata. This call modifies the label's cssstyle attached to this bean.
     */
    final public void setLabelCSSClassName(String labelCSSClassName)
    {
        setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClassName);        
    }    

  
    /**
     * This method returns the value that the user has 
     * set for the style.
     */
    final public String getStyle()
    {
        return (String)getAttributeValue(STYLE); 
    }
    
// ----------------------------------------------------------    
//  FND ONLY ADDENDUM
// ----------------------------------------------------------    


    /**
     * This method returns the TABULAR_FUNCTION
     * set on this bean's NODE or METADATA. This value should
     * be passed to getAttributeValue(pageContext, TABULAR_FUNCTION)
     * to retrieve the value at rendering time.
     */
    final public String getTabularFunctionCode()
    {
        return (String)getAttributeValue(TABULAR_FUNCTION); 
    }
    
    /**
     * This method returns the TABULAR_FUNCTION
     * set on this bean's NODE or METADATA, resolved through the
     * rendering context of the given PageContext.
     */
    public final java.lang.String getTabularFunctionCode(OAPageContext pageContext)
    {
        // Resolves the attribute through the page's rendering context, so the result can differ
        // from getTabularFunctionCode(). A null pageContext throws NullPointerException.
        return (String)getAttributeValue(pageContext.getRenderingContext(), TABULAR_FUNCTION); 
    }
    
    /**
     * This method sets the value for the TABULAR_FUNCTION attribute
     */
    final public void setTabularFunctionCode(String funcCode)
    {
        setAttributeValue(TABULAR_FUNCTION,funcCode);
    }
    
    /**
     * This method returns the TABULAR_FUNCTION_CURRENCY_CODE
     * set on this bean's NODE or METADATA, using the regular
     * (non-rendering context) getAttributeValue.
     */
    final public String getTabularFunctionCurrencyCode()
    {
        return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE); 
    }
    
    /**
     * This method sets the value for the TABULAR_FUNCTION_CURRENCY_CODE attribute
     */
    final public void setTabularFunctionCurrencyCode(String funcCode)
    {
        setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE,funcCode);
    }
    
    /**
     * This method returns the CURRENCY_CODE
     */
    final public String getCurrencyCode()
    {
        return (String)getAttributeValue(CURRENCY_CODE); 
    }
    
    /**
     * This method sets the value for the CURRENCY_CODE attribute
     */
    final public void setCurrencyCode(String currencyCode)
    {
        setAttributeValue(CURRENCY_CODE,currencyCode);
    }

    /**
     * This method returns the value of the EXPORTBY_VIEW_ATTR_NAME attribute
     */
    final public String getExportByViewAttrName()
    {
        return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME); 
    }

    /**
     * This method sets the value for the EXPORTBY_VIEW_ATTR_NAME attribute
     */
    final public void setExportByViewAttrName(String attrName)
    {
        setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, attrName); 
    }

    /**
     * This method returns the VIEW_ATTRIBUTE_NAME
     * set on this bean's NODE or METADATA.
     */
    final public String getViewAttributeName()
    {
        return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME); 
    }

    /**
     * This method sets the value for the VIEW_ATTRIBUTE_NAME
     */
    final public void setViewAttributeName(String attrName)
    {
        setAttributeValue(VIEW_ATTRIBUTE_NAME, attrName); 
    }

    /**
     * This method returns the VIEW_USAGE_NAME
     * set on this bean's NODE or METADATA.
     */
    final public String getViewUsageName()
    {
        return (String)getAttributeValue(VIEW_USAGE_NAME); 
    }
    
    /**
     * This method sets the value for the VIEW_USAGE_NAME
     */
    final public void setViewUsageName(String vutName)
    {
        setAttributeValue(VIEW_USAGE_NAME, vutName); 
    }

    /**
     * This method returns the UI Node Name
     */
    final public String getUINodeName()
    {
        return (String)getAttributeValue(NAME); 
    }

    /**
     * This method sets the value for the NAME
     */
    final public void setUINodeName(String name)
    {
        setAttributeValue(NAME, name); 
    }

    /**
     * This method returns the queryable
     * property set on this bean's NODE or METADATA. 
     */
    final public boolean isQueryable()
    {
        // Only the exact string "yes" counts as queryable. Unlike wrapping, an unset value gives
        // false.
        return "yes".equals((String)getAttributeValue(QUERYABLE));
    }

    /**
     * This method sets the value for the QUERYABLE
     */
    final public void setQueryable(boolean queryable)
    {
        // Writes the "yes"/"no" form that isQueryable reads.
        setAttributeValue(QUERYABLE, queryable ? "yes" : "no"); 
    }

    /**
     * This method returns the sortable
     * property set on this bean's NODE or METADATA. 
     */
    final public boolean isSortable()
    {
        // Only the exact string "yes" counts as sortable. An unset value gives false.
        return "yes".equals((String)getAttributeValue(SORTABLE));
    }

    /**
     * This method sets the value for the SORTABLE
     */
    final public void setSortable(boolean sortable)
    {
        // Writes the "yes"/"no" form that isSortable reads.
        setAttributeValue(SORTABLE, sortable ? "yes" : "no"); 
    }

    /**
     * This method returns the SORTBY_ATTRIBUTE_NAME
     * set on this bean's NODE or METADATA. This value should
     * be passed to getAttributeValue(pageContext, SORTBY_ATTRIBUTE_NAME)
     * to retrieve the value at rendering time.
     */
    final public String getSortByAttributeName()
    {
        return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME); 
    }
    
    /**
     * This method sets the value for the SORTBY_ATTRIBUTE_NAME
     */
    final public void setSortByAttributeName(String sortBy)
    {
        setAttributeValue(SORTBY_ATTRIBUTE_NAME, sortBy); 
    }

    // ----------------------------------------------------------
    // When developer overrides any of these methods, make sure that
    // the super method is called immediately. This is very important
    // because the sub-class initialization occurs after this (super-class)
    // constructor is run, so if the developer is banking that a particular
    // initialization has happened, they must be aware that it has not 
    // happened that early on.
    // ----------------------------------------------------------
    
    
    /**
     * The following API will be called when this bean is located for the first
     * time at the beginning of handling every HTTP request.
     * Any bean which overrides this method must call super class's
     * processRequest
     * Important: Any conditional rendering logic for this bean should be 
     * defined through the getter methods. Conditional logic affecting
     * the bean children can overidden in the method processRequest. 
     * The bean instance for which processRequest is being called for cannot
     * be replaced
     */
    public void processRequest(OAPageContext pageContext)
    {
        // The idea is that the beans will normally not override
        // this. If the bean overrides, it will call super.processRequest()
        // So, we do NOT call super here, but will redirect the call to the
        // helper which will call the super method of the bean.
        getWebBeanInstanceHelper().processRequest(pageContext, this);
    }
    
    /**
     * 
     * For each HTTP request this bean's processFormData method will be 
     * invoked. If OAWebBeanConstants.FORM_SUBMISSION_WARNING is returned by 
     * this method or one of its descendants in the page hierarchy, 
     * processFormRequest will not be called.
     * Important: Any conditional rendering logic for this bean should be 
     * defined through the getter methods. Conditional logic affecting
     * the bean children can overidden in the method processFormData.
     * The bean instance for which processFormData is being called for cannot
     * be replaced
     */
    public void processFormData(OAPageContext pageContext)
    {
        // The idea is that the beans will normally not override
        // this. If the bean overrides, it will call super.processFormData()
        // So, we do NOT call super here, but will redirect the call to the
        // helper which will call the super method of the bean.
        getWebBeanInstanceHelper().processFormData(pageContext, this);
    }
    
    /**
     * The following API will be called when this bean is located during
     * a form submission request. The bean will rely on any form parameters
     * that are already set during processFormData. The developer should be
     * extremely careful when he/she wants to change the behavior of
     * the following thru the controller:
     * First call the method processFormRequest,
     * Change the properties of the children, and
     * Call the method getCallPageLevelControllers on the pagecontext
     * Property setting must be done after the call to processFormRequest,
     * else it may lead to unexpected results 
     * Important: Any conditional rendering logic for this bean should be 
     * defined through the getter methods. Conditional logic affecting
     * the bean children can overidden in the method processForm. 
     * The bean instance for which processForm is being called for cannot
     * be replaced
     */
    public void processFormRequest(OAPageContext pageContext)
    {
        // The idea is that the beans will normally not override
        // this. If the bean overrides, it will call super.processFormRequest()
        // So, we do NOT call super here, but will redirect the call to the
        // helper which will call the super method of the bean.
        getWebBeanInstanceHelper().processFormRequest(pageContext, this);
    }    
   
    /**
     * This method will be always called for each HTTP request which is being 
     * processed. If this bean overrides this method and has some useful code 
     * in there, the bean must take care of calling super.finalizeRequest().
     */
    public void finalizeRequest(OAPageContext pageContext)
    {
        // The idea is that the beans will normally not override
        // this. If the bean overrides, it will call super.finalizeRequest()
        // So, we do NOT call super here, but will redirect the call to the
        // helper which will call the super method of the bean.
        getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
    }    
 
    /**
     * Whenever calling removeIndexedChild, parent must call the 
     * super method, no matter what.
     */
    public UINode removeIndexedChild(int i)
    {
        // The helper is told before the superclass removes the child, so index i still refers to
        // the child being removed when the helper sees it.
        getWebBeanInstanceHelper().removeIndexedChild(this, i);
        // Returns whatever the superclass removed at index i.
        return super.removeIndexedChild(i);
    }

    // Inherits the javadocs from the interface.
    public void replaceIndexedChild(int i, UINode child)
    {
        // The order here is the reverse of removal. The superclass replaces first, so the helper
        // sees the new child already at index i.
        super.replaceIndexedChild(i, child);
        // The helper receives the same index and the replacement child.
        getWebBeanInstanceHelper().replaceIndexedChild(this, i, child); 
    }    

    /**
     * Lets the helper clear its bookkeeping before the indexed children
     * are removed.
     */
    public void clearIndexedChildren()
    {
        // The helper runs before the superclass clears, so it can still see the indexed children
        // that are about to go.
        getWebBeanInstanceHelper().clearIndexedChildren(this);
        // Clearing happens only after the helper has done its own bookkeeping.
        super.clearIndexedChildren();
    }

    /**
     * Lets the helper register the named child before it is set.
     */
    public void setNamedChild(String childName, UINode namedChild)
    {
        // The helper registers the named child before the superclass stores it under childName.
        getWebBeanInstanceHelper().setNamedChild(this, childName, namedChild);
        super.setNamedChild(childName, namedChild);
    }

    /**
     * Returns the developer mode flag
     */
    final public boolean isDeveloperMode()
    {
        // mDeveloperMode is transient, so after deserialization it reads false until
        // setDeveloperMode is called again.
        return mDeveloperMode;
    }
   
    /**
     * Set the developer mode flag
     * @param pageContext page context
     */
    final public void setDeveloperMode(OAPageContext pageContext)
    {
        // The flag is copied from the page context at call time and is not kept in step
        // afterwards. A null pageContext throws NullPointerException.
        mDeveloperMode = pageContext.isDeveloperMode();
    }

    /**
     * Field to indicate if instance is developer mode
     */
    private transient boolean mDeveloperMode = false;


    // -------------------------------------------------------------------
    // -------------------------------------------------------------------
    // URL Customization related Elements
    // -------------------------------------------------------------------
    // -------------------------------------------------------------------
    
    /**
     * This method can be called to find out if the bean supports URL Customization.
     * It will return the value of its attribute USER_CUSTOMIZABLE.
     */
   final public boolean isUserCustomizable()
   {
       // USER_CUSTOMIZABLE is stored as a Boolean, not as "yes"/"no". A String stored under this
       // key throws ClassCastException.
       return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
   }    

    /**
     * This sets true or false for USER_CUSTOMIZABLE
     */
   final public void setUserCustomizable(boolean isUserCustomizable)
   {
       // Stores a Boolean, matching the cast in isUserCustomizable.
       setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(isUserCustomizable));
   }    

    /**
     * This method can be called to find out the customization ID
     * assigned for this bean. Right now, this is the PK for FND
     * DB-MAPPER table.
     */
   final public String getCustomizationCode()
   {
       return (String)getAttributeValue(CUSTOMIZATION_CODE);
   }    

    /**
     * This will return the application ID for this custoimization.
     * This + the Customization ID forms the PK for FND DB-MAPPER table.
     */
   final public String getCustomizationApplicationId()
   {
       return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
   }    

    /**
     * This method will set customization ID and app ID on the bean
     */
   final public void setCustomization(String customizationCode, 
                                      String customizationApplicationId)
   {
       // The two attributes are set one after the other, and together they identify the
       // customization.
       setAttributeValue(CUSTOMIZATION_CODE,customizationCode);
       setAttributeValue(CUSTOMIZATION_APPLICATION_ID,customizationApplicationId);
   }    

    // -------------------------------------------------------------------
    // -------------------------------------------------------------------
    // Methods to get the data type of the bean
    // -------------------------------------------------------------------
    // -------------------------------------------------------------------

     /**
      * This method will return the data type of the given bean
      * @return The data type as a string.
      */
   final public String getDataType()
   {
       return (String)getAttributeValue(DATA_TYPE);
   }

    // -------------------------------------------------------------------
    // -------------------------------------------------------------------
    // Methods related to DataAttribute related functionality
    // -------------------------------------------------------------------
    // -------------------------------------------------------------------

    /**
     * Used to get the value of the peristence attribute of a bean
     * @param pageContext The existing page context.
     * @return The value of the attribute as an Object
     */
    public Object getValue(OAPageContext pageContext)
    {
        // Let the Helper get the value
        return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(pageContext, this);
    }
    
    /**
     * Used to set the value of the peristence attribute of a bean
     * @param pageContext The existing page context.
     * @param value The value that needs to be set. This value should
     * be of the data type of the attribute.
     */
    public void setValue(OAPageContext pageContext, Object value)
    {
        // Let the Helper set the value
        ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(pageContext, this, value);
    }
    
    // -------------------------------------------------------------------
    // -------------------------------------------------------------------
    // Methods for Form and fields related functionality
    // -------------------------------------------------------------------
    // -------------------------------------------------------------------
 
    /**
     * This method returns the sortable state of the bean.
     */
    public String getSortableState()
    {
        return (String)getAttributeValue(SORTABLE_STATE);
    }

    /**
     * This method is called to set the sortable state property on the bean.
     * @param sortableState The sortability of the bean   
     */
    public void setSortableState(String sortableState)
    {
        setAttributeValue(SORTABLE_STATE, sortableState);
    }    

    /**
     * This method will return the position of the sort
     */
    public int getSortSequence()
    {
        Integer sortSeq = (Integer)getAttributeValue(SORT_SEQUENCE);
        // -1 means no sort sequence is stored. An explicit setSortSequence(-1) therefore reads
        // back the same as unset.
        return ((sortSeq == null) ? -1 : sortSeq.intValue());
    }
    
    /**
     * This method will sets the position of the sort for the bean
     * sequence.
     */
    public void setSortSequence(int sortSeq)
    {
        // The int is boxed to an Integer, which matches the cast in getSortSequence.
        setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sortSeq));
    }       

    /**
     * @return the timezoneId for the locations
     */
    public int getTimezoneId()
    {
        Integer timezoneId = (Integer)getAttributeValue(TIMEZONE_ID);
        // -1 means no timezone id is stored, so it cannot be told apart from an explicit
        // setTimezoneId(-1).
        return ((timezoneId == null) ? -1 : timezoneId.intValue());
    }
    
    /**
     * Sets the timezone id the user is familiar with 
     * @param timezoneId A timezone id. 
     */
    public void setTimezoneId(int timezoneId)
    {
        // Stored as an Integer, which matches the cast in getTimezoneId.
        setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
    }
    
    /**
     * @return the timezoneCode for the locations
     */
    final public String getTimezoneCode()
    {

        return (String)getAttributeValue(TIMEZONE_CODE); 

    }

    /**
     * Sets the timezone code the user is familiar with 
     * @param timezoneCode A timezone code. 
     */
    final public void setTimezoneCode(String timezoneCode)
    {
        setAttributeValue(TIMEZONE_CODE,timezoneCode);
    }

    /**
     * Used to get OADataBoundValueDateField attached to this bean's VALUE_ATTR property. 
     */
    final public OADataBoundValueDateField getDateValue()
    {
        // VALUE_ATTR must hold an OADataBoundValueDateField. Any other type throws
        // ClassCastException.
        return (OADataBoundValueDateField)getAttributeValue(VALUE_ATTR);
    }
    
    /**
     * Used to attach the OADataBoundValueDateField to this bean's VALUE_ATTR property.
     * @param date A OADataBoundValueDateField value. 
     */  
    final public void setDateValue(OADataBoundValueDateField date)
    {
        setAttributeValue(VALUE_ATTR,date);
    }

    
    /**
     * Used to get the text for the bean at runtime.  The bean should override
     * this method if there is a way to getting text
     * from passed in VO
     * @return The text Value
     */
    public String getText(OAPageContext pageContext)
    {
        // Get the text for the find text items
        return ((OADateFieldHelper)getWebBeanInstanceHelper()).getText(pageContext, this);

    }
  
}
