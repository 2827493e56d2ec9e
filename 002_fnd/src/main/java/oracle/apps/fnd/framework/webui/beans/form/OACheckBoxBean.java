/*
 * Wraps the UIX CheckBoxBean as an OA web bean whose behavior is delegated to one static
 * OACheckBoxHelper shared by every instance. Properties are kept as attributes on the bean: most
 * getters read them with getAttributeValue, and setters write them with setAttributeValue. The
 * AttributeKey form of setAttributeValue hands the write to the helper together with the attribute
 * map, just as getAttributeValueImpl does for reads. Changes to the child tree, child lookups,
 * label creation, value and text access, and the request lifecycle calls are also forwarded to the
 * helper together with this bean. Outside the attribute map, each bean keeps only a lazily built
 * PPR map and a transient developer-mode flag.
 */
package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OACheckBoxHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanCheckBoxHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanCheckBox;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.CheckBoxBean;

public class OACheckBoxBean extends CheckBoxBean implements OAWebBeanCheckBox,
    OAWebBeanConstants
{  
    public final static String RCS_ID=
        "$Header: OACheckBoxBean.java 120.4 2005/06/07 14:38:48 builduser noship $";
    /**
     * Runs VersionInfo.recordClassVersion with the header string and this package name when the
     * class initializes, and the flag keeps the boolean it returns.
     */
    public final static boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, 
                                                         "oracle.apps.fnd.framework.webui.beans.form" );
    /**
     * This field is static, so one helper serves every OACheckBoxBean and anything it keeps is
     * shared across beans. The casts in getValue, setValue, getText, setText and the true and
     * false value getters need it to implement OAWebBeanDataAttributeHelper and
     * OAWebBeanCheckBoxHelper.
     */
    private static OACheckBoxHelper mWebBeanHelper = new OACheckBoxHelper();

    /**
     * Starts false for every new bean, and because it is transient it is not serialized, so it
     * reads false after deserialization until setDeveloperMode runs again.
     */
    private transient boolean mDeveloperMode = false;
    
    /**
     * Built on the first populatePPRMap call and null until then, so callers of getPPRMap must
     * handle null.
     */
    private HashMap mBeanMap;
    
	/**
	 * Registers the bean with the shared helper under the type string "CHECKBOX". The protected
	 * boolean constructor skips this step and leaves initialization to the caller.
	 */
	public OACheckBoxBean()
	{
		getWebBeanInstanceHelper().initialize(this, "CHECKBOX");
	}

	/*
     | Create this OAWebBean without calling it's initialize method
     */
	protected OACheckBoxBean(boolean doNotInitialize)
	{
	}
  
    /**
     * Returns the same static helper as getWebBeanInstanceHelper, so code can reach it without a
     * bean instance.
     */
    public static OAWebBeanHelper getHelper()
    {
        return mWebBeanHelper;
    }
    
    /**
     * Every delegating method below goes through this call, so a subclass that overrides it swaps
     * the helper for all of them at once.
     */
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        return mWebBeanHelper;
    }

    //add this method to populate PPR list across roots.
    public void populatePPRMap(AttributeKey attributeKey, Object object)
    {
      // A capacity of 10 is only the starting size. Putting the same key a second time replaces
      // the earlier value.
      if(mBeanMap == null)        
        mBeanMap = new HashMap(10);        
      
        mBeanMap.put(attributeKey, object);  
    }
    
    /**
     * Returns the live map rather than a copy, so callers can change it; it is null until
     * populatePPRMap has been called.
     */
    public HashMap getPPRMap()
    {
        return mBeanMap;
    }

    
    public Object getAttributeValue(String attrName)
    {
        return super.getAttributeValue(attrName);
    }
    
    public Object getAttributeValue(RenderingContext renderContext,
                                    String attrName)
    {
        return super.getAttributeValue(renderContext, attrName);
    }
    
    public final boolean isWrapEnabled()
    {
        String value = (String)getAttributeValue(WRAP_ENABLED);
        // A null or blank value means wrapping is on. Otherwise only the exact string "yes"
        // counts, so "no", "YES" and " yes " all give false.
        if (value == null || value.trim().equals(""))  
          return true;  // We used as the default
        return "yes".equals(value);
           
   }
   
    public final void setWrapEnabled(boolean wrapping)
    {
        // Stores the strings "yes" or "no" rather than a Boolean, which matches what isWrapEnabled
        // compares against.
        setAttributeValue(WRAP_ENABLED, wrapping ?"yes" :"no");
    }

	public void addIndexedChild(String indexedChildName)
	{
		// The helper maps the name to a UINode, and that node is passed straight to the UIX
		// parent's addIndexedChild.
		super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild
							  (this, indexedChildName));
	}
   
     public void addIndexedChild(UINode child)
    {
       // The helper is told before the UIX child list changes. Removal, clearing and setNamedChild
       // follow the same order, while replaceIndexedChild updates the list first.
       getWebBeanInstanceHelper().addIndexedChild(this, child);
       super.addIndexedChild(child);
    }

    public void addIndexedChild(int index, UINode child)
    {
       getWebBeanInstanceHelper().addIndexedChild(this, index, child);
       super.addIndexedChild(index, child);
    }

    /**
     * Creates the label for the bean passed in, not for this one; the one-argument form uses this
     * bean.
     */
    public oracle.apps.fnd.framework.webui.beans.OAWebBean createLabel(oracle.apps.fnd.framework.webui.beans.OAWebBean bean, String id)
    {
       return getWebBeanInstanceHelper().createLabel(bean, id);
     }
     
     public oracle.apps.fnd.framework.webui.beans.OAWebBean createLabel(String id)
    {
       return getWebBeanInstanceHelper().createLabel(this, id);
     }

     public oracle.apps.fnd.framework.webui.beans.OAWebBean findIndexedChild(oracle.apps.fnd.framework.webui.beans.OAWebBean bean, String id)
    {
       // Searches the given bean's subtree through that bean's own findIndexedChildRecursive,
       // bypassing the helper and ignoring this bean.
       return bean.findIndexedChildRecursive(id);
     }
   
     public oracle.apps.fnd.framework.webui.beans.OAWebBean findIndexedChild(String id)
    {
       // findChildRecursive hands the helper this whole bean, whereas this method and
       // findIndexedChildRecursive hand it only the indexed node list.
       return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
				id);
     }
    
    public oracle.apps.fnd.framework.webui.beans.OAWebBean findChildRecursive(String id)
    {
       return getWebBeanInstanceHelper().findChildRecursive(this, id);
     }

    public oracle.apps.fnd.framework.webui.beans.OAWebBean findIndexedChildRecursive(String id)
    {
       return getWebBeanInstanceHelper().
          findIndexedChildRecursive(getIndexedNodeList(), id);
     }

    public final String getApplicationModuleClass()
    {
       return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
    }
    
    public final void setApplicationModuleClass(String appModuleClassName)
    {
       setAttributeValue(APPLICATION_MODULE_CLASS, appModuleClassName);
    }

    public Object getAttributeValueImpl(RenderingContext ctx, AttributeKey attrKey, boolean parentHasLocalValue)
    {
        // Reads are resolved by the helper using this bean's attribute map, so any lookup that
        // reaches getAttributeValueImpl follows the helper's rules rather than CheckBoxBean's.
        return getWebBeanInstanceHelper().getAttributeValueImpl
            (ctx, this, getAttributeMap(), attrKey, parentHasLocalValue);
    }

     public void setAttributeValue(AttributeKey attrKey, Object attrValue)
    {
        // The flag passed to getAttributeMap is true only when a non-null value is being stored,
        // so a null write does not ask for the map with the flag set.
        getWebBeanInstanceHelper()
           .setAttributeValue(this, getAttributeMap(attrValue != null),
                attrKey, attrValue);
     }

    public final String getControllerClass()
    {
       return  (String) getAttributeValue(CONTROLLER_CLASS);
    }
    
    public final void setControllerClass(String contClassName)
    {
       setAttributeValue(CONTROLLER_CLASS, contClassName);
    }
    
    public final String getCSSClass()
    {
       // Uses the same style class as getStyleClass, so setCSSClass also changes the fallback that
       // getLabelCSSClassName uses.
       return getStyleClass();
    }
    
    public final void setCSSClass(String styleClass)
    {
       setStyleClass(styleClass);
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
       return (String) getAttributeValue(PROMPT_ATTR);
    }
    
    public final void setLabel(String label)
    {
       setAttributeValue(PROMPT_ATTR, label);
    }
    
    public final String getLabelCSSClassName()
    {
       String ltStr = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
       // Without a label class of its own, the label shares the bean's style class. For example,
       // with style class "x" and no LABEL_STYLE_CSS_CLASS set, this returns "x".
       return ltStr == null ? getStyleClass() : ltStr;
    }
    
    public final void setLabelCSSClassName(String labelClassName)
    {
       setAttributeValue(LABEL_STYLE_CSS_CLASS, labelClassName);
    }
    
    public final String getRequired()
    {
       return (String) getAttributeValue(REQUIRED_ATTR);
    }

    public final void setRequired(String requiredOption)
    {
       setAttributeValue(REQUIRED_ATTR, requiredOption);
    }

    public final String getStyle()
    {
       return (String) getAttributeValue(STYLE);
    }
    
    public final String getTabularFunctionCode()
    {
       return (String) getAttributeValue(TABULAR_FUNCTION);
    }
    
    public final String getTabularFunctionCode(OAPageContext pageContext)
    {
       // Resolves the attribute against the page's RenderingContext, unlike the no-argument form,
       // which reads it without one.
       return (String)getAttributeValue(pageContext.getRenderingContext(),TABULAR_FUNCTION);
    }
    
    public final void setTabularFunctionCode(String tabularFuncName)
    {
       setAttributeValue(TABULAR_FUNCTION, tabularFuncName);
    }

   	public final String getTabularFunctionCurrencyCode()
    {
       return (String) getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
    }

    public final void setTabularFunctionCurrencyCode(String tabularFuncCurrency)
    {
       setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, tabularFuncCurrency);
    }

    
    public final String getCurrencyCode()
    {
       return (String) getAttributeValue(CURRENCY_CODE);
    }

    public final void setCurrencyCode(String currencyCode)
    {
       setAttributeValue(CURRENCY_CODE, currencyCode);
    }
    
    public final String getExportByViewAttrName()
    {
       return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
    }

    public final void setExportByViewAttrName(String value)
    {
       setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, value);
    }
    
    public final String getViewAttributeName()
    {
       return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
    }

    public final void setViewAttributeName(String value)
    {
       setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
    }

    public final String getViewUsageName()
    {
       return (String) getAttributeValue(VIEW_USAGE_NAME);
    }
    
    public final void setViewUsageName(String value)
    {
       setAttributeValue(VIEW_USAGE_NAME, value);
    }

   public final String getUINodeName()
    {
       return (String) getAttributeValue(NAME);
    }
    
    public final void setUINodeName(String value)
    {
       setAttributeValue(NAME, value);
    }

    public final boolean isQueryable()
    {
        // Only the exact string "yes" counts, so an unset value gives false, which is the opposite
        // of the default in isWrapEnabled; isSortable works the same way.
        return "yes".equals((String)getAttributeValue(QUERYABLE));
    }

    public final void setQueryable(boolean queryable)
    {
        setAttributeValue(QUERYABLE, (queryable)?"yes":"no");
    }

    public final boolean isSortable()
    {
        return "yes".equals((String)getAttributeValue(SORTABLE));
    }

    public final void setSortable(boolean sortable)
    {
        setAttributeValue(SORTABLE, (sortable)?"yes":"no");
    }
   
    public final String getSortByAttributeName()
    {
        return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
    }
    
    public final void setSortByAttributeName(String sortByAttribute)
    {
        setAttributeValue(SORTBY_ATTRIBUTE_NAME, sortByAttribute);
    }
    
    public void processRequest(OAPageContext pageContext)
    {
        // Each lifecycle call hands this bean and the page context to the shared helper, and the
        // bean adds no behavior of its own.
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

    public UINode removeIndexedChild(int index)
    {
       // The helper is called while the child is still in the list, before super removes it and
       // returns the removed node.
       getWebBeanInstanceHelper().removeIndexedChild(this, index);
       return super.removeIndexedChild(index);
    }
    
    public void replaceIndexedChild(int index, UINode node)
    {
       // Here the UIX list is updated first, so the helper already finds the new node at that
       // index.
       super.replaceIndexedChild(index, node);
       getWebBeanInstanceHelper().replaceIndexedChild(this, index, node);
    }
    
    public void clearIndexedChildren()
    {
       getWebBeanInstanceHelper().clearIndexedChildren(this);
       super.clearIndexedChildren();
    }
    
    public void setNamedChild(String name, UINode child)
    {
       getWebBeanInstanceHelper().setNamedChild(this, name, child);
       super.setNamedChild(name, child);
    }
    
    public final boolean isDeveloperMode()
    {
        return mDeveloperMode;
    }
    
    public final void setDeveloperMode(OAPageContext ctx)
    {
        // Copies the context's flag once; later changes to the context are not reflected until
        // this method is called again.
        mDeveloperMode = ctx.isDeveloperMode();
    }

    public final boolean isUserCustomizable()
    {
        return resolveBoolean((Boolean)getAttributeValue(
            USER_CUSTOMIZABLE));
    }
    
    public final void setUserCustomizable(boolean newValue)
    {
        setAttributeValue(USER_CUSTOMIZABLE, 
            BooleanUtils.getBoolean(newValue));
    }

    public final String getCustomizationCode()
    {
        return (String)getAttributeValue(CUSTOMIZATION_CODE);
    }
    
    public final String getCustomizationApplicationId()
    {
        return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
    }
    
    public final void setCustomization(String customizationCode, 
        String applicationId)
    {
        // Writes both attributes in one call, and the class has no setter for either one alone.
        setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
        setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
    }

        public final String getDataType() 
        {      
          return (String)getAttributeValue(DATA_TYPE); 
        }
             
        public Object getValue(OAPageContext pageContext)
        {
          // The cast needs the shared helper to implement OAWebBeanDataAttributeHelper; if it does
          // not, this throws ClassCastException.
          return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(pageContext, this);
        }
             
        public final void setDataType(String dataType) 
        {
          setAttributeValue(DATA_TYPE, dataType);
        }
             
        public void setValue(OAPageContext pageContext, Object value)
        {
          ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue
            (pageContext, this, value);
        }
        
        
        public String getSortableState()
        {
            return (String)getAttributeValue(SORTABLE_STATE);
        }

        public void setSortableState(String state)
        {
            setAttributeValue(SORTABLE_STATE, state);
        }
        
        public int getSortSequence()
        {
            Integer sequence = (Integer)getAttributeValue(SORT_SEQUENCE);
            // An unset sequence reads as -1. After setSortSequence(2) stores Integer 2, this
            // returns 2.
            return sequence == null? -1 : sequence.intValue();
        }

        public void setSortSequence(int sequence)
        {
            setAttributeValue(SORT_SEQUENCE,  IntegerUtils.getInteger(sequence));
        }
        
        public int getTimezoneId()
        {
            Integer timezoneId = (Integer)getAttributeValue(TIMEZONE_ID);
            // Uses the same -1 default as getSortSequence when no timezone id has been set.
            return timezoneId == null? -1 : timezoneId.intValue();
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
       setAttributeValue(TIMEZONE_CODE, timezoneCode);
    }    

   public final String getOnChange()
    {
        return (String)getAttributeValue(ON_CHANGE_ATTR);
    }
    
    public final void setOnChange(String onChange)
    {
       setAttributeValue(ON_CHANGE_ATTR, onChange);
    }
    
    public final String getTrueValue()
    {
        // Casts the object form to String, so a non-String stored through setTrueValueObject makes
        // this throw ClassCastException; getFalseValue does the same.
        return (String)getTrueValueObject();
    }

    public final void setTrueValue(String trueValue)
    {
       setTrueValueObject(trueValue);
    }
    
    public final String getFalseValue()
    {
        return (String)getFalseValueObject();
    }
    
    public final void setFalseValue(String falseValue)
    {
       setFalseValueObject(falseValue);
    }

    public String getText(OAPageContext pageContext)
    {
      // The text is resolved by the checkbox helper using the page context, not read from a bean
      // attribute.
      return ((OAWebBeanCheckBoxHelper)getWebBeanInstanceHelper()).getText
        (pageContext, this);
    }

    public void setText(OAPageContext pageContext, String text)
    {
      ((OAWebBeanCheckBoxHelper)getWebBeanInstanceHelper()).setText
        (pageContext, this, text);
    }

    public String getDefaultValue()
    {
      return (String)getAttributeValue(DEFAULT_VALUE);
    }
    public void setDefaultValue(String value)
    {
      setAttributeValue(DEFAULT_VALUE, value);
    }

    public final Object getTrueValueObject()
    {
        // Reads go through the helper, while setTrueValueObject writes WEBBEAN_TRUE_VALUE
        // directly, so the value returned is whatever the helper derives for this bean.
        return ((OAWebBeanCheckBoxHelper)getWebBeanInstanceHelper()).getTrueValueObject(this);
    }

    /*
     |  This is the one in OAWebBeanCheckBox
     */
    public final void setTrueValueObject(Object value)
    {
       setAttributeValue(WEBBEAN_TRUE_VALUE, value);
    }

    public final Object getFalseValueObject()
    {
        // Works the same way as the true value: the read goes through the helper, and the setter
        // writes WEBBEAN_FALSE_VALUE directly.
        return ((OAWebBeanCheckBoxHelper)getWebBeanInstanceHelper()).getFalseValueObject(this);
    }

    public final void setFalseValueObject(Object value)
    {
       setAttributeValue(WEBBEAN_FALSE_VALUE, value);
    }
}
