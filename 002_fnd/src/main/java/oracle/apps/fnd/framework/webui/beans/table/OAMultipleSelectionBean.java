/*
 * Provides the multiple-selection table bean with the OA web bean contract layered over the cabo
 * MultipleSelectionBean. Most methods forward to one static OAMultipleSelectionHelper, reached
 * through getWebBeanInstanceHelper, and pass this bean along with the call. Attribute reads and
 * writes funnel through getAttributeValueImpl and setAttributeValue, which hand the bean's
 * attribute map to that helper. Child changes notify the helper and the superclass in an order
 * that differs between methods. The only per-instance state is a developer-mode flag and a lazily
 * built PPR map; the request lifecycle methods simply forward to the helper.
 */
package oracle.apps.fnd.framework.webui.beans.table;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMultipleSelectionHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.table.MultipleSelectionBean;

public  class OAMultipleSelectionBean extends      MultipleSelectionBean 
  implements OAWebBean, OAWebBeanDataAttribute, OAWebBeanConstants
{

    public static final String  RCS_ID = "$Header: OAMultipleSelectionBean.java 120.5 2005/06/10 09:59:55 devuser noship $";
    /**
     * Runs once, when the class is loaded, as a static initializer; the field keeps whatever
     * recordClassVersion returns.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.table");
    
    //--------------------------------------------------------------------------------------------
    //            Member Variables
    //--------------------------------------------------------------------------------------------
    private transient boolean       mDeveloperMode   = false;
    /**
     * Stays null until populatePPRMap is first called, so getPPRMap can return null.
     */
    private         HashMap         mBeanMap;
    
    //--------------------------------------------------------------------------------------------
    //            WebBean Helper Variable
    //--------------------------------------------------------------------------------------------
    private  static OAMultipleSelectionHelper  mWebBeanHelper = 
                                    new OAMultipleSelectionHelper();
    
    //--------------------------------------------------------------------------------------------
    //            Constructors
    //--------------------------------------------------------------------------------------------
    public OAMultipleSelectionBean()
    {
        // The public constructor then asks the helper to initialize the bean under the
        // "MULTIPLE_SELECTION_BEAN" type tag.
        super();
        // call initialize once at construction time
        getWebBeanInstanceHelper()
            .initialize(this, "MULTIPLE_SELECTION_BEAN");
    }
    
    /**
     * The boolean is ignored; this constructor exists only to skip the helper initialize call,
     * leaving initialization to the subclass that uses it.
     */
    protected OAMultipleSelectionBean(boolean dummy)
    {
        super();
    }

    //--------------------------------------------------------------------------------------------
    //            Get Helper
    //--------------------------------------------------------------------------------------------
    public static OAWebBeanHelper getHelper()
    {
        // Returns the same static helper that getWebBeanInstanceHelper returns here, but a
        // subclass override of the instance method does not change what this static method gives.
        return mWebBeanHelper;
    }
    
    /**
     * Every delegating method goes through this hook, so an override swaps the helper for the
     * whole bean; the override must still return an OAMultipleSelectionHelper and an
     * OAWebBeanDataAttributeHelper, since other methods cast the result to those types.
     */
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        return mWebBeanHelper;
    }
  
    public final String getTrueValue()
    {   
        // Throws ClassCastException if the stored true value is not a String; use
        // getTrueValueObject for other types.
        return (String)getTrueValueObject();              
    }

    public final String getFalseValue()
    {   
        return (String)getFalseValueObject();               
    }

    //--------------------------------------------------------------------------------------------
    //                          Accessors for Fields
    //--------------------------------------------------------------------------------------------
    
    public final Object getTrueValueObject()
    {
        // The helper resolves the value, while the setter below writes WEBBEAN_TRUE_VALUE through
        // setAttributeValue, which also ends in the helper.
        return ((OAMultipleSelectionHelper) getWebBeanInstanceHelper())
                    .getTrueValueObject(this);
    }

    public final void setTrueValueObject(Object trueValue)
    {
        setAttributeValue(WEBBEAN_TRUE_VALUE, trueValue);
    }

    public final Object getFalseValueObject()
    {
        // Resolved by the helper like the true value; getFalseValue casts this result to String.
        return ((OAMultipleSelectionHelper) getWebBeanInstanceHelper())
                    .getFalseValueObject(this);
    }

    public final void setFalseValueObject(Object falseValue)
    {
        setAttributeValue(WEBBEAN_FALSE_VALUE, falseValue);
    }
  
    //--------------------------------------------------------------------------------------------
    //         PPR map support
    //--------------------------------------------------------------------------------------------
    public void populatePPRMap(AttributeKey key, Object value)
    {
        if (mBeanMap == null)
        {
            // Created on first use with initial capacity 10.
            mBeanMap = new HashMap(10);
        }
        // A later put for an equal key replaces the earlier value.
        mBeanMap.put(key, value);
    }
    
    
    public HashMap getPPRMap()
    {
        // Returns the live map rather than a copy, so a caller's changes show up in the bean; it
        // is null if nothing was ever populated.
        return mBeanMap;
    }
  
    //--------------------------------------------------------------------------------------------
    //            Attribute access
    //--------------------------------------------------------------------------------------------
    public Object getAttributeValue(String attrName)
    {
        // Plain pass-through to the superclass lookup.
        return super.getAttributeValue(attrName);
    }

    /**
     * Retrieves an attribute value in the given rendering context.
     */
    public Object getAttributeValue(RenderingContext context, String attrName)
    {
        return super.getAttributeValue(context, attrName);
    }

    
    // an unset or blank value counts as enabled
    public final boolean isWrapEnabled()
    {
        // The value must be a String or the cast fails.
        String actualValue = (String)getAttributeValue(WRAP_ENABLED);
        if ((actualValue == null) || (actualValue.trim().equals(""))) 
            return true;

        // Matching is exact and case-sensitive: "yes" gives true, while "YES" or "no" give false;
        // only null or whitespace-only text such as " " falls to the true default above.
        return "yes".equals(actualValue);
    }

    public final void setWrapEnabled(boolean wrapValue)
    {
        // Stored as the strings "yes"/"no" rather than a Boolean so that isWrapEnabled's string
        // comparison can read it back.
        setAttributeValue(WRAP_ENABLED, 
            wrapValue ? "yes" : "no");
    }
    
    //--------------------------------------------------------------------------------------------
    //            Bean methods
    //--------------------------------------------------------------------------------------------

    public void addIndexedChild(String attributeValue)
    {
        // The helper turns the string into a node, and the node it returns is what the superclass
        // actually adds.
        super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, attributeValue));
    }


    public void addIndexedChild(UINode attributeValue)
    {

        // The helper sees the node before the superclass adds it.
        getWebBeanInstanceHelper().addIndexedChild(this, attributeValue);
        // call super so that the node is actually added
        super.addIndexedChild(attributeValue);

    }


    public void addIndexedChild(int index, UINode attributeValue)
    {
        // Same order as the single-argument overload: the helper first, then the superclass
        // inserts the node at index.
        getWebBeanInstanceHelper().addIndexedChild(this, index, attributeValue);
        super.addIndexedChild(index, attributeValue);
    }

    public OAWebBean createLabel(OAWebBean bean, String value)
    {
        // Builds the label for the given bean, not for this one; the one-argument overload below
        // passes this.
        return getWebBeanInstanceHelper().createLabel(bean, value);
    }

    public OAWebBean createLabel(String value)
    {
        return getWebBeanInstanceHelper().createLabel(this, value);
    }

    public OAWebBean findIndexedChild(OAWebBean oawebbean, String name)
    {
        // Skips the helper and this bean's children entirely, searching recursively inside the
        // bean passed in.
        return oawebbean.findIndexedChildRecursive(name);
    }

    public OAWebBean findIndexedChild(String name)
    {
        // Searches only the direct indexed children; findIndexedChildRecursive below descends
        // through them.
        return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), name);
    }


    public OAWebBean findChildRecursive(String attributeValue)
    {
        // Unlike the two indexed searches, this starts from the bean itself rather than from its
        // indexed node list.
        return getWebBeanInstanceHelper().findChildRecursive(this, attributeValue);
    }


    public OAWebBean findIndexedChildRecursive(String name)
    {
        return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), name);
    }


    //--------------------------------------------------------------------------------------------
    //            Accessors
    //--------------------------------------------------------------------------------------------


    public final String getApplicationModuleClass()
    {
      return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
    }

    public final void setApplicationModuleClass(String attributeName)
    {
      setAttributeValue(APPLICATION_MODULE_CLASS, attributeName);
    }
    
    public Object getAttributeValueImpl(RenderingContext rc, AttributeKey attrKey,
                                        boolean unBoundedValue)
    {
        // Every attribute read resolves here through the shared helper, with this bean's attribute
        // map; unBoundedValue is passed on unchanged.
        return getWebBeanInstanceHelper().getAttributeValueImpl(rc, this, 
                                        getAttributeMap(), attrKey, unBoundedValue);
    }
   
    public void setAttributeValue(AttributeKey attrKey, Object value)
    {
        // getAttributeMap receives true only for a non-null value, so a write of null and a real
        // write differ only in that flag; the helper performs the store.
        getWebBeanInstanceHelper().setAttributeValue(this, 
                               getAttributeMap(value != null), attrKey, value);
    }
    
    public final String getControllerClass()
    {
        return (String)getAttributeValue(CONTROLLER_CLASS);
    }

    public final void setControllerClass(String controllerClass)
    {
        setAttributeValue(CONTROLLER_CLASS, controllerClass);
    }


    public final String getCSSClass()
    {
        // The CSS class and the style class are the same attribute under two names.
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

    public final void setLabel(String labelString)
    {
        setAttributeValue(PROMPT_ATTR, labelString);
    }

    public final String getLabelCSSClassName()
    {
        String actualValue = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
        // When no label style is set, the label falls back to the bean's own style class.
        return (actualValue == null)?getStyleClass():actualValue;
    }

    public final void setLabelCSSClassName(String labelCSSClass)
    {
      setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClass);
    }

    public final String getRequired()
    {
        // Kept as a String and returned exactly as stored; it is not turned into a boolean.
        return  (String) getAttributeValue(REQUIRED_ATTR);
    }

    public final void setRequired(String requiredValue)
    {
      setAttributeValue(REQUIRED_ATTR, requiredValue);
    }

    public final String getStyle()
    {
        return  (String) getAttributeValue(STYLE);
    }

   public final String getTabularFunctionCode()
   {
      return  (String) getAttributeValue(TABULAR_FUNCTION);
   }

    public final void setTabularFunctionCode(String tabularFunctionCode)
    {
        setAttributeValue(TABULAR_FUNCTION, tabularFunctionCode);
    }

    public final String getExportByViewAttrName()
    {
        return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
    }

    public final void setExportByViewAttrName(String exportViewAttrName)
    {
        setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportViewAttrName);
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

    public final void setUINodeName(String uiNodeName)
    {
        setAttributeValue(NAME, uiNodeName);
    }

    public final boolean isQueryable()
    {
        // Only an exact "yes" counts; an unset value gives false, the opposite of isWrapEnabled's
        // default of true.
        return "yes".equals(
                                (String)getAttributeValue(QUERYABLE));
    }

    public final void setQueryable(boolean queryableValue)
    {
        setAttributeValue(QUERYABLE,
         queryableValue ? "yes" : "no");
    }

    public final boolean isSortable()
    {
        // Same rule as isQueryable: unset or anything other than "yes" gives false.
        return "yes".equals(
                                (String)getAttributeValue(SORTABLE));
    }

    public final void setSortable(boolean sortableValue)
    {
        setAttributeValue(SORTABLE,
         sortableValue ? "yes" : "no");
    }
    


    public void processRequest(OAPageContext oapagecontext)
    {
        // Each lifecycle method forwards to the helper with this bean as the target.
        getWebBeanInstanceHelper().processRequest(oapagecontext, this);
    }


    public void processFormData(OAPageContext oapagecontext)
    {
        getWebBeanInstanceHelper().processFormData(oapagecontext, this);
    }


    public void processFormRequest(OAPageContext oapagecontext)
    {
        // call the helper method with 'this' web bean as the parent
        getWebBeanInstanceHelper().processFormRequest(oapagecontext, this);        
    }


    public void finalizeRequest(OAPageContext oapagecontext)
    {
        getWebBeanInstanceHelper().finalizeRequest(oapagecontext, this);
    }
    
    //--------------------------------------------------------------------------------------------
    //                          UINodeImpl Methods
    //--------------------------------------------------------------------------------------------
    public UINode removeIndexedChild(int index)
    {
        // The helper is told before the superclass removes the child, so it still finds the old
        // child at index.
        getWebBeanInstanceHelper().removeIndexedChild(this, index);
        return super.removeIndexedChild(index);
    }

    public void replaceIndexedChild(int index, UINode c)
    {
        // Here the order is reversed: the superclass replaces first, so the helper sees the new
        // child c already at index.
        super.replaceIndexedChild(index, c);
        getWebBeanInstanceHelper().replaceIndexedChild(this, index, c);
    }

    public void clearIndexedChildren()
    {
        // The helper runs while the children still exist, and only then does the superclass clear
        // them.
        getWebBeanInstanceHelper().clearIndexedChildren(this);
        super.clearIndexedChildren();
    }
    
    public void setNamedChild(String key, UINode child)
    {
        // The helper is notified before the superclass stores the named child.
        getWebBeanInstanceHelper().setNamedChild(this, key, child);
        super.setNamedChild(key,child);
    
    }


    
    //--------------------------------------------------------------------------------------------
    //                          Developer Mode
    //--------------------------------------------------------------------------------------------
    public final boolean isDeveloperMode()
    {
        // Reads false until setDeveloperMode runs; the field is transient, so it also reads false
        // again after deserialization.
        return mDeveloperMode;
    }

    public final void setDeveloperMode(OAPageContext oapagecontext)
    {
        // Copies the page context's flag at call time; a later change in the context is not seen
        // until this is called again.
        mDeveloperMode = oapagecontext.isDeveloperMode();
    }
        
    //--------------------------------------------------------------------------------------------
    //                          Implementation of OAWebBean
    //--------------------------------------------------------------------------------------------
    public final boolean isUserCustomizable()
    {
        // The value is stored as a Boolean by the setter below, so the cast holds for values set
        // through it.
        return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
    }

    public final void setUserCustomizable(boolean userCustomizable)
    {
       setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
    }

    public final String getCustomizationCode()
    {
        return (String)getAttributeValue(CUSTOMIZATION_CODE);
    }

    public final String getCustomizationApplicationId()
    {
       return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
    }

       
    // Sets both code and application Id
    public final void setCustomization(String customizationCode, String customizationApplId)
    {
        // Two separate writes, the code first and then the application id; each goes through
        // setAttributeValue and the helper.
        setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
        setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplId);
    }


    //--------------------------------------------------------------------------------------------
    //                          Implementation of OAWebBeanDataAttribute
    //--------------------------------------------------------------------------------------------

    public final String getDataType()
    {
       return (String)getAttributeValue(DATA_TYPE);
    }

    public Object getValue(OAPageContext pageContext)
    {
        // The helper must also be an OAWebBeanDataAttributeHelper, or this cast throws
        // ClassCastException.
        return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(pageContext, this);
    }

    public final void setDataType(String datatype)
    {
        setAttributeValue(DATA_TYPE, datatype);
    }

    public void setValue(OAPageContext pageContext, Object value)
    {
        ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(pageContext, this, value);
    }

    //--------------------------------------------------------------------------------------------
    //                Sort, Timezone, backed related
    //--------------------------------------------------------------------------------------------
    public String getSortableState()
    {
        return (String)getAttributeValue(SORTABLE_STATE);
    }

    public void setSortableState(String sortableState)
    {
        setAttributeValue(SORTABLE_STATE, sortableState);
    }

    public int getSortSequence()
    {
        Integer value = (Integer)getAttributeValue(SORT_SEQUENCE);
        // An unset sequence reads as -1, so a stored value of -1 cannot be told apart from no
        // value at all.
        return (value == null) ? -1 : value.intValue();
    }

    public void setSortSequence(int sortSequence)
    {
        // The int is boxed into an Integer, which the getter's cast expects.
        setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sortSequence));
    }

    public int getTimezoneId()
    {
        Integer value = (Integer)getAttributeValue(TIMEZONE_ID);
        // Like the sort sequence, -1 stands for unset here.
        return (value == null) ? -1 : value.intValue();
    }

    public void setTimezoneId(int timezoneId)
    {
        // Boxed with IntegerUtils so that getTimezoneId's Integer cast succeeds.
        setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
    }

    public final String getTimezoneCode()
    {
        return (String)getAttributeValue(TIMEZONE_CODE);
    }

    public final void setTimezoneCode(String timezoneCode)
    {
      setAttributeValue(TIMEZONE_CODE, timezoneCode);
    }

    public final String getSortByAttributeName()
    {
      return (String) getAttributeValue(SORTBY_ATTRIBUTE_NAME);
    }

    public final void setSortByAttributeName(String sortByAttributeName)
    {
      setAttributeValue(SORTBY_ATTRIBUTE_NAME, sortByAttributeName);
    }
    
    public final String getCurrencyCode()
    {
      return (String) getAttributeValue(CURRENCY_CODE);
    }

    public final void setCurrencyCode(String currencyCode)
    {
      setAttributeValue(CURRENCY_CODE, currencyCode);
    }

    public final String getTabularFunctionCurrencyCode()
    {
       return (String) getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
    }

    public final void setTabularFunctionCurrencyCode(String tabularFuncCurrencyCode)
    {
      setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, tabularFuncCurrencyCode);
    }


    /**
     * Returns the tabular function code resolved in the page's rendering context.
     */
      public final String getTabularFunctionCode(OAPageContext pageContext)
      {
         // pageContext must be non-null; the no-argument getTabularFunctionCode reads the same
         // attribute without a rendering context.
         return  (String) getAttributeValue(pageContext.getRenderingContext(), 
                                            TABULAR_FUNCTION);
     }
}
