package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OATextInputHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanTextInputHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTextInput;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.TextInputBean;

/**
 * All framework behavior goes through getWebBeanInstanceHelper(). By default that returns one
 * static helper shared by every instance of this class.
 */
public class OATextInputBean extends TextInputBean implements OAWebBeanTextInput, OAWebBeanConstants
{
    /**
    * This method redirects to TextInputBean's getAttributeValue method.
    */
    public Object getAttributeValue(String strKeyName)
    {
        return super.getAttributeValue(strKeyName);
    }
    
    /**
     * This method redirects to TextInputBean's getAttributeValue method.
     */
    public Object getAttributeValue(RenderingContext cxt, String strAttrName)
    {
        return super.getAttributeValue(cxt, strAttrName);
    }

    public static final String RCS_ID = "$Header: OATextInputBean.java 120.4 2005/06/07 15:23:55 builder1 noship $";
    /**
     * Initializing this constant calls recordClassVersion once, when the class is loaded.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");


    // Stores a value for partial page rendering under the given key
    public void populatePPRMap(AttributeKey attrKey, Object value)
    {
    
        // The map is created lazily, so a bean that never stores a PPR value keeps no map. Storing
        // the same key again overwrites the earlier value.
        if (mBeanMap == null)
        {
          mBeanMap = new HashMap(10);
        }
        
        mBeanMap.put(attrKey, value); 
    }
    
    public HashMap getPPRMap()
    { 
        // This returns null until populatePPRMap has been called, and after that it returns the
        // live map itself.
        return mBeanMap;   
    }
    
 
    // mWebBeanHelper is only initialized ONCE during the life of the JVM
    private static OATextInputHelper mWebBeanHelper = new OATextInputHelper();

    // Default Constructor
    public OATextInputBean()
    {
        // We need to initialize the Helper Object
        getWebBeanInstanceHelper().initialize(this, 
                                              "TEXT_INPUT");
    }
    
    // This constructor skips the helper initialization.
    protected OATextInputBean(boolean initHelper)
    {
        // No helper initialize call is made here, whatever the argument. A subclass using this
        // constructor must do any helper setup itself.
        super();
    }
    // Static API
    // Returns the shared Helper Object
    public static OAWebBeanHelper getHelper()
    {
        // This is the same static instance used by the default constructor and all delegating
        // methods.
        return mWebBeanHelper;
    }
        
    // Returns the helper used by this bean instance.
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        // Subclasses can override this to route every delegating method below to a different
        // helper.
        return mWebBeanHelper;
    }
        
     /* OA Header Methods Begin. The methods below have been added/overridden 
     * for the proper functionality of the OA Bean Framework.
     */

    /**
     * @return true if Wrap Enabled is set to YES
     */
    public final boolean isWrapEnabled()
    {
        // A null or blank value counts as "yes", so wrapping is on by default. Any other value
        // must be exactly "yes". A padded " yes " is not blank, is left untrimmed, and so reads as
        // false.
        String value = (String)getAttributeValue(WRAP_ENABLED);
        if ( (value == null) || (value.trim().equals("")) )
        {
            value = "yes";
        }

        return "yes".equals(value);
    }

    /**
     * set the Wrap Enabled attribute of the text input
     * @param enabled
     */
    public final void setWrapEnabled(boolean enabled)
    {
        // The attribute is stored as the string "yes" or "no", the form isWrapEnabled compares
        // against.
        setAttributeValue(WRAP_ENABLED, (enabled ? "yes":"no"));
    }

    public void addIndexedChild(String child)
    {
        // The string is passed to the helper first, and whatever node the helper returns is what
        // gets added to the parent.
        super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this,
                                                                         child));
    }

    public void addIndexedChild(UINode child)
    {
        // Register the child with the helper FIRST before invoking the parent.
        getWebBeanInstanceHelper().addIndexedChild(this, child);
        super.addIndexedChild(child);
    }

    public void addIndexedChild(int index, UINode child)
    {
        // Register the child with the helper FIRST before invoking the parent.
        getWebBeanInstanceHelper().addIndexedChild(this, index, child);
        super.addIndexedChild(index, child);
    }
    
    public OAWebBean createLabel(OAWebBean webBean, String defaultLabel)
    {
        return getWebBeanInstanceHelper().createLabel(webBean, defaultLabel);
    }

    public OAWebBean createLabel(String defaultLabel)
    {
        return getWebBeanInstanceHelper().createLabel(this, defaultLabel);
    }

    public OAWebBean findIndexedChild(OAWebBean webBean,
                                      String indexedChildName)
    {
        // This searches the given bean's indexed children recursively, not this bean's, and does
        // not use the helper.
        return webBean.findIndexedChildRecursive(indexedChildName);
    }

    public OAWebBean findIndexedChild(String indexedChildName)
    {
        // Only this bean's own indexed node list is searched.
        return getWebBeanInstanceHelper().
            findIndexedChild(this.getIndexedNodeList(), indexedChildName);
        
    }

    public OAWebBean findChildRecursive(String id)
    {
        return getWebBeanInstanceHelper().findChildRecursive(this, id);
    }

    public OAWebBean findIndexedChildRecursive(String id)
    {
        return getWebBeanInstanceHelper().
            findIndexedChildRecursive(this.getIndexedNodeList(), id);
    }

    /*
     * OA Header Methods End 
     */

    /*
     * OA Property Methods APIs Begin
     */

    /**
     * @return Class Name of the Application Module bound to the Bean
     */
    public final String getApplicationModuleClass()
    {
        return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
    }

    /**
     * Sets the value for Application Module Class
     * @param str Class Name of the Application Module bound to the Bean
    */
    public final void setApplicationModuleClass(String str)
    {
        setAttributeValue(APPLICATION_MODULE_CLASS, str);
    }

    public Object getAttributeValueImpl(RenderingContext rc, 
                                        AttributeKey attrKey,
                                        boolean throwExcp)
    {
        // Every typed attribute read in this class ends up here, so the helper decides how each
        // key is resolved.
        return getWebBeanInstanceHelper().getAttributeValueImpl(rc, this, 
                                                        getAttributeMap(),
                                                        attrKey, throwExcp);
    }
    
    public void setAttributeValue(AttributeKey attrKey, Object value) {
        // The flag is true only for a non-null value, so clearing an attribute with null passes
        // false when asking for the map.
        getWebBeanInstanceHelper().setAttributeValue(this, 
                                                getAttributeMap(value != null),
                                                attrKey, value);
    }

    /**
     * @return Class Name of the Controller associated with this particular
     * Bean.
     */
    public final String getControllerClass()
    {
        return (String)getAttributeValue(CONTROLLER_CLASS);
    }

    /**
     * Sets the value for Controller Class
     * @param str Class Name of the Controller associated with this particular
     * Bean.
    */
    public final void setControllerClass(String str)
    {
        setAttributeValue(CONTROLLER_CLASS, str);
    }

    /**
     * @return user specified class for this component
     */
    public final String getCSSClass()
    {
        // The CSS class and the style class are one attribute, so either setter overwrites the
        // other.
        return getStyleClass();
    }

    /**
     * @param str user specified class for this component
     */
    public final void setCSSClass(String str)
    {
       setStyleClass(str);
    }

    /**
     * @return The Data Attribute Name, as resolved by the helper
     */
    public String getDataAttributeName()
    {
      return getWebBeanInstanceHelper().getDataAttributeName(this);
    }

    /**
     * @return The Data Object Name, as resolved by the helper
     */
    public String getDataObjectName()
    {
        return getWebBeanInstanceHelper().getDataObjectName(this);
    }

    /**
     * @return The Prompt for the Bean that will be displayed to the End User
     */
    public final String getLabel()
    {
        return (String)getAttributeValue(PROMPT_ATTR);
    }

    /**
     * Sets the value for Prompt
     * @param str The Prompt for the Bean that will be displayed to the End User
    */
    public final void setLabel(String str)
    {
        setAttributeValue(PROMPT_ATTR, str);
    }

    /**
     * Returns the style-class used to render label 
     * for the component
     * @return label specific css style class name
     */
    public final String getLabelCSSClassName()
    {
      // Only null falls back to the component's style class. An empty string is returned as it is.
      String cssClassName = 
          (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

      if (cssClassName == null)
      {
        cssClassName = getStyleClass();
      }
      
      return cssClassName;
    }

    /**
     * Sets the style class used to render label  
     * for the component
     * @param labelStyleCSSClassName label specific 
     * css style class name
     */
    public final void setLabelCSSClassName(String labelStyleCSSClassName)
    {
        setAttributeValue(LABEL_STYLE_CSS_CLASS, 
                          labelStyleCSSClassName);
    }

    /**
     * @return the style attribute of the component
     */
    public final String getStyle()
    {
        return (String)getAttributeValue(STYLE);
    }

    /**
     * Returns the tabular function code for the component
     * 
     */
    public final String getTabularFunctionCode()
    {
        return (String)getAttributeValue(TABULAR_FUNCTION);
    }

    /**
     * Returns the Function Code as a String. 
     */
    public final String getTabularFunctionCode(OAPageContext pageContext)
    {
        // This passes the page's rendering context, unlike the no-argument getter.
        return 
            (String)getAttributeValue(pageContext.getRenderingContext(), 
                                      TABULAR_FUNCTION);
    }

    /**
     *Sets the tabular function code
     * @param matrixFunctionCode
      */

    public final void setTabularFunctionCode(String matrixFunctionCode)
    {
        setAttributeValue(TABULAR_FUNCTION, matrixFunctionCode);
    }

    /**
     * Returns the tabular function currency code for the component
     * 
     */
    public final String getTabularFunctionCurrencyCode()
    {
        return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
    }

    /**
     *Sets the tabular function currency code
     * @param currencyCode
    */
    public final void setTabularFunctionCurrencyCode(String currencyCode)
    {
        setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, currencyCode);
    }
    /**
     * Fetch the Currency Code for the text Input Bean
     * @return the currency code
     */
    public final String getCurrencyCode()
    {
        return (String)getAttributeValue(CURRENCY_CODE);
    }

    /**
     * Sets the Currency Code.
     * @param currencyCode
    */
    public final void setCurrencyCode(String currencyCode)
    {
        setAttributeValue(CURRENCY_CODE, currencyCode);
    }
    
    /**
     * Returns the exportByViewAttrName property
     */
    public final String getExportByViewAttrName()
    { 
      return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
    }
    
    /**
     * Sets the exportByViewAttrName property
     */
    public final void setExportByViewAttrName(String viewAttrName)
    {
      setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrName);
    }
  
    /**
     * @return The View Attribute Name - Name of the Particular View 
     * Object Attribute that is associated with this bean
     */
    public final String getViewAttributeName()
    {
        return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
    }

    /**
     * Sets the value for View Attribute Name
     * @param str The View Attribute Name - Name of the Particular View Object 
     * Attribute that is associated with this bean
    */
    public final void setViewAttributeName(String str)
    {
        setAttributeValue(VIEW_ATTRIBUTE_NAME, str);
    }

    /**
     * @return The View Usage Name - Name of the View Usage where the 
     * bound View Attribute belongs to.
     */
    public final String getViewUsageName()
    {
        return (String)getAttributeValue(VIEW_USAGE_NAME);
    }

    /**
     * Sets the value for View Usage Name
     * @param str The View Usage Name - Name of the View Usage where the 
     * bound View Attribute belongs to.
    */
    public final void setViewUsageName(String str)
    {
        setAttributeValue(VIEW_USAGE_NAME, str);
    }

    /**
     * Returns the name of the Bean - physical name
     */
    public final String getUINodeName()
    {
        return (String)getAttributeValue(NAME);
    }

    /**
     * Sets the value for UINode Name
     * @param str The Name of the UI Node (Bean)
    */
    public final void setUINodeName(String str)
    {
        setAttributeValue(NAME, str);
    }

    /**
     * @return whether the particular Bean is queryable or not.
     */
    public final boolean isQueryable()
    {
        // Unlike wrap, an unset value means false here. Only the exact string "yes" returns true.
        return "yes".equals( ((String)getAttributeValue(QUERYABLE)));
    }

    /**
     * Sets the value for Query-ability of Bean
     * @param bool Whether the particular Bean is queryable or not.
    */
    public final void setQueryable(boolean bool)
    {
        setAttributeValue(QUERYABLE, (bool ? "yes":"no"));
    }

    /**
     * @return whether the particular Bean is sortable or not.
     */
    public final boolean isSortable()
    {
        // As with queryable, null or any value other than "yes" gives false.
        return "yes".equals( ((String)getAttributeValue(SORTABLE)));
    }

    /**
     * Sets the value for Sortability of Bean
     * @param bool Whether the particular Bean is sortable or not.
    */
    public final void setSortable(boolean bool)
    {
        setAttributeValue(SORTABLE, (bool ? "yes":"no"));
    }

    /**
     * @return The Name of the View Attribute that this Bean will sort the
     * displayed records by.
     */
    public final String getSortByAttributeName()
    {
        return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
    }

    /**
     * Sets the value for Sort By Attribute Name
     * @param str The Name of the View Attribute that this Bean will sort the
     * displayed records by.
    */
    public final void setSortByAttributeName(String str)
    {
        setAttributeValue(SORTBY_ATTRIBUTE_NAME, str);
    }
 
    /* OA Property Methods APIs End */


    /* OA Property-Mapped Methods Start */

    /**
     * Method processRequest for Request-Response Cycle
     * @param pageContext The Oracle Apps Page Context
     */
    public void processRequest(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().processRequest(pageContext, this);
    }

    /** 
     * Method processFormData for Request-Response Cycle
     * @param pageContext The Oracle Apps Page Context
     */
    public void processFormData(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().processFormData(pageContext, this);
    }

    /**
     * Method processFormRequest for Request-Response Cycle
     * @param pageContext The Oracle Apps Page Context
     */
    public void processFormRequest(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().processFormRequest(pageContext, this);
    }

    public void finalizeRequest(OAPageContext pageContext)
    {
        getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
    }

    public UINode removeIndexedChild(int index)
    {
        // The helper is told before the parent removes the node, so the child is still at this
        // index when the helper sees it.
        getWebBeanInstanceHelper().removeIndexedChild(this, index);
        return super.removeIndexedChild(index);
    }

    public void replaceIndexedChild(int index, UINode child)
    {
        // Unlike add and remove, the parent replaces first. The helper then sees the new child
        // already in place at this index.
        super.replaceIndexedChild(index, child);
        getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
    }

    public void clearIndexedChildren()
    {
        // The helper runs while the children are still attached. The parent clears them
        // afterwards.
        getWebBeanInstanceHelper().clearIndexedChildren(this);
        super.clearIndexedChildren();
    }
    public void setNamedChild(String name, UINode node)
    {
        // The helper is told before the parent stores the named child, the same order as the add
        // methods.
        getWebBeanInstanceHelper().setNamedChild(this, name, node);
        super.setNamedChild(name, node);
    }
    
    public final boolean isDeveloperMode()
    {
        return mDeveloperMode;
    }

    public final void setDeveloperMode(OAPageContext pageContext)
    {
        // This copies the page's flag at call time and is not refreshed afterwards.
        mDeveloperMode = pageContext.isDeveloperMode();
    }

    public final boolean isUserCustomizable()
    {
        return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
    }

    public final void setUserCustomizable(boolean bool)
    {
        // This flag is stored as a Boolean object, not as a "yes"/"no" string like the queryable
        // and sortable flags.
        setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(bool));
    }

    public final String getCustomizationCode()
    {
        return (String)getAttributeValue(CUSTOMIZATION_CODE);
    }

    public final String getCustomizationApplicationId()
    {
        return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
    }

    public final void setCustomization(String code, String id)
    {
        // The code and the application id are separate attributes, written together so they stay
        // paired.
        setAttributeValue(CUSTOMIZATION_CODE, code);
        setAttributeValue(CUSTOMIZATION_APPLICATION_ID, id);
    }

    /* OA Property Mapped Methods End */

    /* OA. Data Attribute Methods Begin */

    /**
     * Fetch the Data Type for the text Input Bean
     * @return The Data Type for the text Input Bean
     */
    public final String getDataType()
    {
        return (String)getAttributeValue(DATA_TYPE);
    }

    /**
     * Returns the value of this bean through the data attribute helper.
    */
    public Object getValue(OAPageContext pageContext)
    {
        // The cast requires the instance helper to implement OAWebBeanDataAttributeHelper. A
        // subclass overriding getWebBeanInstanceHelper with a helper that does not will throw
        // ClassCastException here.
        OAWebBeanDataAttributeHelper helper = 
            (OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper();
        return helper.getValue(pageContext, this);
    }

    /**
     * Sets the value for Data Type
     * @param str The Data Type for the text Input Bean
    */
    public final void setDataType(String str)
    {
        setAttributeValue(DATA_TYPE, str);
    }

    /**
     * Sets the value of this bean through the data attribute helper.
    */
    public void setValue(OAPageContext pageContext, Object value)
    {
        OAWebBeanDataAttributeHelper helper = 
            (OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper();
        helper.setValue(pageContext, this, value);
    }

    /* OA. Data Attribute Methods End */

    /* Sorting Methods Start */

    public String getSortableState()
    {
        return (String)getAttributeValue(SORTABLE_STATE);
    }

    public void setSortableState(String val)
    {
        setAttributeValue(SORTABLE_STATE, val);
    }

    public int getSortSequence()
    {
        Integer i = (Integer)getAttributeValue(SORT_SEQUENCE);
        // -1 means no sequence is set. Storing -1 explicitly reads back the same as never setting
        // it.
        return ( (i == null) ? (-1):(i.intValue()) );
    }

    public void setSortSequence(int val)
    {
        setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(val));
    }

    /* Sorting Methods End */

    /* Timezone Methods Start */

    public int getTimezoneId()
    {
        Integer i = (Integer)getAttributeValue(TIMEZONE_ID);
        // -1 means no timezone id is set, the same convention as getSortSequence.
        return ( (i == null) ? (-1):(i.intValue()) );
    }

    public void setTimezoneId(int val)
    {
        setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(val));
    }

    public final String getTimezoneCode()
    {
        return (String)getAttributeValue(TIMEZONE_CODE);
    }
    
    public final void setTimezoneCode(String timezoneCode)
    {
        setAttributeValue(TIMEZONE_CODE, timezoneCode);
    }

    /* Timezone Methods End */

    public String getText(OAPageContext pageContext)
    {
        // The helper must also implement OAWebBeanTextInputHelper, or this cast throws
        // ClassCastException.
        OAWebBeanTextInputHelper helper = (OAWebBeanTextInputHelper)getWebBeanInstanceHelper();
        return helper.getText(pageContext, this);
    }

    public void setText(OAPageContext pageContext, String val)
    {
        OAWebBeanTextInputHelper helper = (OAWebBeanTextInputHelper)getWebBeanInstanceHelper();
        helper.setText(pageContext, this, val);
    }

    /**
     * Returns default value for defaultValue attribute if any
     */
    public String getDefaultValue()
    {
        // Reads go through the helper, not straight from DEFAULT_VALUE as setDefaultValue writes
        // it.
        OAWebBeanTextInputHelper helper = (OAWebBeanTextInputHelper)getWebBeanInstanceHelper();
        return helper.getDefaultValue(this);
    }

    /**
     * sets the default value for textInput
     * @param defaultValue the default value to be set
     */
    public void setDefaultValue(String defaultValue)
    {
        setAttributeValue(DEFAULT_VALUE, defaultValue);
    }

    /**
     * Because it is transient, the flag is lost when the bean is serialized. A restored bean
     * reports false until setDeveloperMode is called again.
     */
    private transient boolean mDeveloperMode = false;
    
    /**
     * This stays null until the first populatePPRMap call.
     */
    private HashMap mBeanMap;
}
