/*
 * A checkbox-with-prompt web bean that hands most framework behaviour to one shared static
 * OAMessageCheckBoxHelper. Attribute reads go through getAttributeValueImpl and writes through
 * setAttributeValue, both delegating to that helper. The four request-lifecycle calls
 * (processRequest, processFormData, processFormRequest, finalizeRequest) are forwarded to it.
 * Child additions, removals, replacements and named-child sets notify it next to the superclass
 * update. Most properties live as attributes: booleans as "yes"/"no" strings or Boolean objects,
 * numbers as Integer with -1 meaning unset. Per-instance state is limited to a lazily created PPR
 * map and a transient developer-mode flag.
 */
package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageCheckBoxHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanCheckBoxHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanCheckBox;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanClientAction;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageCheckBoxBean;

public class OAMessageCheckBoxBean extends MessageCheckBoxBean
                                   implements OAWebBeanCheckBox, OAWebBeanMessage, OAWebBeanConstants, OAWebBeanClientAction
{
    public static final String RCS_ID = 
          "$Header: OAMessageCheckBoxBean.java 120.5 2005/06/10 07:57:39 devuser noship $";
    /**
     * Evaluated once when the class is initialized, so the header string is registered with
     * VersionInfo as a side effect of loading this class.
     */
    public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");
    /**
     * Constructs a OAMessageCheckBoxBean object.
     *
     */
    public OAMessageCheckBoxBean()
    {
        // The static helper field is initialized with the class, before any instance exists, so it
        // is non-null here. The helper prepares this bean under the "MESSAGE_CHECKBOX" key.
        getWebBeanInstanceHelper().initialize(this, "MESSAGE_CHECKBOX");
    }

    /**
     * Skips the helper initialization that the public constructor performs; the flag's value is
     * not read.
     */
    protected OAMessageCheckBoxBean(boolean noInit)
    {
    }

    //
    // Method to get the Helper instance associated with
    // the bean.
    //
    public static OAWebBeanHelper getHelper()
    {
        // Returns the same helper instance for every bean of this class, since the field is
        // static.
        return mWebBeanHelper;
    }

    //
    // The Common WebBeanHelper associated with the bean.
    //
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        // Nearly every delegating method below calls this rather than the field, so a subclass
        // override redirects them all. The static getHelper and the long-tip methods, which use
        // OAWebBeanMessageHelper directly, are not affected.
        return mWebBeanHelper;
    }

    public String getInvokeFunctionName()
    {
      // The cast throws ClassCastException if a non-String was stored under this attribute; the
      // same holds for the other String getters below.
      return ((String) getAttributeValue(INVOKE_FUNCTION_NAME_ATTR));
    }

    public void setInvokeFunctionName(String invokeFunctionName)
    {
      setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, invokeFunctionName);
    }

    public String getInvokeFunctionParams()
    {
      return ((String) getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR));
    }

    public void setInvokeFunctionParams(String invokeFunctionParams)
    {
      setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, invokeFunctionParams);
    }
    
    //
    // Populates the Bean map with the Name and the child 
    //
    public void populatePPRMap(AttributeKey name,Object child)
    {
      // The map is created on first use, so getPPRMap returns null until this method has run once.
      // Putting an existing key replaces the earlier child.
      if (mBeanMap == null)
        mBeanMap = new HashMap(10);
      mBeanMap.put(name,child);
    }
    //
    // Returns the Bean map 
    //
    public HashMap getPPRMap()
    {
      return mBeanMap;
    }


    public Object getAttributeValue(String attrName)
    {
      return (super.getAttributeValue(attrName));
    }

    public Object getAttributeValue(RenderingContext renderingContext, String attrName)
    {
      return (super.getAttributeValue(renderingContext, attrName));
    }

    public final boolean isWrapEnabled()
    {
        // Unset or blank means wrapping is on. Otherwise only the exact lowercase "yes" enables
        // it: "no", "YES" or "true" all give false.
        String attrValue = (String)getAttributeValue(WRAP_ENABLED);
        if ((attrValue == null) || (attrValue.trim().equals("")))
            return true;
        else
            return ("yes".equals(attrValue)?true:false);
    }

    public final void setWrapEnabled(boolean oaWrapEnabled)
    {
        // Stored as a "yes"/"no" string rather than a Boolean, matching the string comparison in
        // isWrapEnabled.
        setAttributeValue(WRAP_ENABLED, ((oaWrapEnabled)?"yes":"no"));
    }


    public void addIndexedChild(String prefix)
    {
          // The helper turns the prefix into the node the superclass then appends, so the helper
          // runs before the child exists in the list.
          super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, prefix));
    }

    public void addIndexedChild(UINode child)
    {
          // The helper is told about the child before the superclass appends it.
          getWebBeanInstanceHelper().addIndexedChild(this, child);
          super.addIndexedChild(child);
    }

    public void addIndexedChild(int index, UINode child)
    {
          // As with the single-argument form, the helper sees the index and child before the
          // superclass inserts it.
          getWebBeanInstanceHelper().addIndexedChild(this, index, child);
          super.addIndexedChild(index, child);
    }

    public OAWebBean createLabel(OAWebBean bean, String labelText)
    {
        return getWebBeanInstanceHelper().createLabel(bean, labelText);
    }

    public OAWebBean createLabel(String labelText)
    {
        return getWebBeanInstanceHelper().createLabel(this, labelText);
    }

    public OAWebBean findIndexedChild(OAWebBean bean, String prefix)
    {
        // delegate to bean
        return bean.findIndexedChildRecursive(prefix);
    }

    //
    // Call to see if an indexed child Web Bean exists.
    //
    public OAWebBean findIndexedChild(String prefix)
    {
        // Searches only this bean's own indexed node list.
        return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), prefix);
    }

    //
    // Does complete recursive searching for named child beans.
    //
    public OAWebBean findChildRecursive(String prefix)
    {
        // Starts the search from the bean itself, whereas findIndexedChildRecursive below starts
        // from the indexed node list only.
        return getWebBeanInstanceHelper().findChildRecursive((OAWebBean)this, prefix);
    }


    //
    // Does complete recursive searching for indexed child beans
    //
    public OAWebBean findIndexedChildRecursive(String prefix)
    {
        return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), prefix);
    }


    public final String getApplicationModuleClass()
    {
        return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
    }


    public final void setApplicationModuleClass(String oamClass)
    {
        setAttributeValue(APPLICATION_MODULE_CLASS, oamClass);
    }


    public Object getAttributeValueImpl(RenderingContext context, AttributeKey oaName, boolean frameworkRequest)
    {
        // The helper resolves the key against this bean's attribute map. The frameworkRequest flag
        // is passed through unchanged.
        return getWebBeanInstanceHelper().
          getAttributeValueImpl(context, this, getAttributeMap(), oaName, frameworkRequest);
    }

    // overriding this method so that the helper's set method
    // is called.
    public void setAttributeValue(AttributeKey oaName, Object value)
    {
        // The flag passed to getAttributeMap is true only when the value is non-null, so setting
        // null and setting a value ask for the map differently. The setters in this class that
        // call setAttributeValue reach the helper through here.
        getWebBeanInstanceHelper().
          setAttributeValue(this, getAttributeMap(value != null),  oaName, value);
    }


    public final String getControllerClass()
    {
        return (String) getAttributeValue( CONTROLLER_CLASS);
    }


    public final void setControllerClass(String oamClass)
    {
        setAttributeValue( CONTROLLER_CLASS, oamClass);
    }


    public final String getCSSClass()
    {
        // The CSS class and the style class are one property, so setCSSClass and setStyleClass
        // overwrite each other.
        return getStyleClass();
    }


    public final void setCSSClass(String cssName)
    {
        setStyleClass(cssName);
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
        String cssName = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
        // Falls back to the bean's style class when no label class is set. Example: style class
        // "x" and no label class returns "x".
        return (cssName == null)?getStyleClass():cssName;
    }


    public final void setLabelCSSClassName(String labelCSSClassName)
    {
        setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClassName);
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
        // Uses the two-argument lookup with the page's rendering context, unlike the overload
        // above, which reads without a context.
        return (String) getAttributeValue(pageContext.getRenderingContext(), TABULAR_FUNCTION);
    }

    public final void setTabularFunctionCode(String tcode)
    {
        setAttributeValue(TABULAR_FUNCTION, tcode);
    }


    public final String getTabularFunctionCurrencyCode()
    {
        return (String) getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
    }


    public final void setTabularFunctionCurrencyCode(String code)
    {
        setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, code);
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


    public final void setExportByViewAttrName(String viewAttrName)
    {
        setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrName);
    }


    public final String getViewAttributeName()
    {
        return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
    }


    public final void setViewAttributeName(String viewAttributeName)
    {
        setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
    }


    public final String getViewUsageName()
    {
        return (String) getAttributeValue(VIEW_USAGE_NAME);
    }


    public final void setViewUsageName(String viewUsage)
    {
        setAttributeValue(VIEW_USAGE_NAME, viewUsage);
    }


    public final String getUINodeName()
    {
        return (String) getAttributeValue(NAME);
    }


    public final void setUINodeName(String uiNodeName)
    {
        setAttributeValue(NAME, uiNodeName);
    }


    public final boolean isQueryable()
    {
        // Only the exact string "yes" counts, so unlike isWrapEnabled an unset attribute means
        // false.
        return "yes".equals((String) getAttributeValue(QUERYABLE));
    }


    public final void setQueryable(boolean queryable)
    {
        setAttributeValue(QUERYABLE, ((queryable)?"yes":"no"));
    }


    public final boolean isSortable()
    {
        return "yes".equals((String) getAttributeValue(SORTABLE));
    }


    public final void setSortable(boolean sortable)
    {
        setAttributeValue(SORTABLE, ((sortable)?"yes":"no"));
    }


    public final String getSortByAttributeName()
    {
        return (String) getAttributeValue(SORTBY_ATTRIBUTE_NAME);
    }


    public final void setSortByAttributeName(String attrName)
    {
        setAttributeValue(SORTBY_ATTRIBUTE_NAME, attrName);
    }


    public void processRequest(OAPageContext pageContext)
    {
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


    public UINode removeIndexedChild( int position )
    {
        getWebBeanInstanceHelper().removeIndexedChild(this, position);
        return super.removeIndexedChild(position);
    }


    public void replaceIndexedChild( int position , UINode child )
    {
        super.replaceIndexedChild(position, child);
        getWebBeanInstanceHelper().replaceIndexedChild(this, position, child);
    }

    public void clearIndexedChildren()
    {
        getWebBeanInstanceHelper().clearIndexedChildren(this);
        super.clearIndexedChildren();
    }


    public void setNamedChild( String name, UINode child )
    {
        getWebBeanInstanceHelper().setNamedChild(this, name, child);
        super.setNamedChild(name, child);
    }


    public final boolean isDeveloperMode()
    {
        // False until setDeveloperMode copies the page context's flag. The field is transient, so
        // a deserialized bean reports false again.
        return mDeveloperMode;
    }


    public final void setDeveloperMode(OAPageContext pageContext)
    {
        mDeveloperMode = pageContext.isDeveloperMode();
    }


    public final boolean isUserCustomizable()
    {
        // The attribute is stored as a Boolean object by setUserCustomizable and reduced to a
        // primitive by resolveBoolean.
        return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
    }


    public final void setUserCustomizable(boolean userCustomizable)
    {
        setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
    }


    public final String getCustomizationCode()
    {
        return (String) getAttributeValue(CUSTOMIZATION_CODE);
    }


    public final String getCustomizationApplicationId()
    {
        return (String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
    }


    public final void setCustomization(String customizationCode,
                                       String customizationApplicationId)
    {
        // Both attributes are written on every call, so changing one requires passing the other's
        // current value.
        setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
        setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
    }


    public final String getDataType()
    {
        return (String) getAttributeValue(DATA_TYPE);
    }


    public Object getValue(OAPageContext oapagecontext)
    {
        // The cast assumes the instance helper is also an OAWebBeanDataAttributeHelper. An
        // override of getWebBeanInstanceHelper returning another type makes this throw
        // ClassCastException, as with the check-box helper casts below.
        return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).
          getValue(oapagecontext, this);
    }


    public final void setDataType(String type)
    {
        setAttributeValue(DATA_TYPE, type);
    }


    public void setValue(OAPageContext oapagecontext, Object value)
    {
        ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).
          setValue(oapagecontext, this, value);
    }


    public String getSortableState()
    {
        return (String) getAttributeValue(SORTABLE_STATE);
    }


    public void setSortableState(String state)
    {
        setAttributeValue(SORTABLE_STATE, state);
    }

    public int getSortSequence()
    {
        Integer seq = (Integer) getAttributeValue(SORT_SEQUENCE);
        // Returns -1 when no sequence was ever set. A stored Integer is unboxed as is, so an
        // explicit -1 cannot be told apart from unset.
        return (seq == null)?-1:seq.intValue();
    }


    public void setSortSequence(int sequence)
    {
        setAttributeValue( SORT_SEQUENCE, IntegerUtils.getInteger(sequence) );
    }


    public int getTimezoneId()
    {
        Integer i = (Integer) getAttributeValue(TIMEZONE_ID);
        // As with the sort sequence, -1 stands for an unset time zone id.
        return (i != null)? i.intValue() : -1;
    }


    public void setTimezoneId(int timezoneId)
    {
        setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
    }


    public final String getTimezoneCode()
    {
        return (String) getAttributeValue(TIMEZONE_CODE);
    }


    public final void setTimezoneCode(String timeZoneCode)
    {
        setAttributeValue(TIMEZONE_CODE, timeZoneCode);
    }


    public final String getOnChange()
    {
        return (String) getAttributeValue( ON_CHANGE_ATTR);
    }


    public final void setOnChange(String onChange)
    {
        setAttributeValue( ON_CHANGE_ATTR, onChange);
    }


    public final String getTrueValue()
    {
        // The object comes from the helper, not straight from the attribute. A non-String true
        // value makes this cast throw.
        return (String)getTrueValueObject();
    }


    public final void setTrueValue(String value)
    {
        setTrueValueObject(value);
    }


    public final String getFalseValue()
    {
        return (String)getFalseValueObject();
    }


    public final void setFalseValue(String value)
    {
        setFalseValueObject(value);
    }


    public String getText(OAPageContext context)
    {
        // The check-box text is computed by the helper from this bean and the page context.
        return ((OAWebBeanCheckBoxHelper)getWebBeanInstanceHelper()).getText(context, this);
    }


    public void setText(OAPageContext context, String value)
    {
        ((OAWebBeanCheckBoxHelper)getWebBeanInstanceHelper()).setText(context, this, value);
    }


    public String getDefaultValue()
    {
        return (String) getAttributeValue(DEFAULT_VALUE);
    }


    public void setDefaultValue(String value)
    {
        setAttributeValue(DEFAULT_VALUE, value);
    }


    public final void setWarnAboutChanges(boolean warnAboutChanges)
    {
        setAttributeValue(WARN_ABOUT_CHANGES, BooleanUtils.getBoolean(warnAboutChanges));
    }


    public final void setLongTip(OAPageContext context, String text, int index)
    {
        // Uses the static message helper, so these long-tip calls are unaffected by overriding
        // getWebBeanInstanceHelper.
        OAWebBeanMessageHelper.setLongTip(context, this, text, index);
    }

    public void setLongTip(OAPageContext context, String text)
    {
        OAWebBeanMessageHelper.setLongTip(context, this, text);
    }

    public final void setLongTip(OAPageContext context, OAWebBeanMessage longDescBean, String href, String longDesc)
    {
        // Acts on the bean passed in, not on this one.
        OAWebBeanMessageHelper.setLongTip(context, longDescBean, href, longDesc);
    }


    public final void setLongTip(OAPageContext context,String href, String longDesc)
    {
      OAWebBeanMessageHelper.setLongTip(context, this, href, longDesc);
    }

    public final void removeLongTip(OAPageContext context, OAWebBeanMessage longDescBean)
    {
        // Removes the long tip from the given bean rather than from this one.
        OAWebBeanMessageHelper.removeLongTip(context, longDescBean);
    }


    public final void removeLongTip(OAPageContext context)
    {
        OAWebBeanMessageHelper.removeLongTip(context, this);
    }


    public final Object getTrueValueObject()
    {
        // Reads go through the helper while setTrueValueObject writes the attribute directly. The
        // value returned may therefore depend on the helper as well as on what was set.
        return ((OAWebBeanCheckBoxHelper)getWebBeanInstanceHelper()).getTrueValueObject(this);
    }


    public final void setTrueValueObject(Object value)
    {
        setAttributeValue(WEBBEAN_TRUE_VALUE, value);
    }


    public final Object getFalseValueObject()
    {
        // As with the true value, the read goes through the helper while the write below sets the
        // attribute directly.
        return ((OAWebBeanCheckBoxHelper)getWebBeanInstanceHelper()).getFalseValueObject(this);
    }


    public final void setFalseValueObject(Object value)
    {
        setAttributeValue(WEBBEAN_FALSE_VALUE, value);
    }


    public void setFireActionForSubmit(String eventName,
                                       Hashtable formFields,
                                       Hashtable params,
                                       boolean needAccessKey)
    {
        // Defaults submitForm to true.
        setFireActionForSubmit(eventName, formFields, params, needAccessKey, true);
    }


    public void setFireActionForSubmit(String eventName,
                                       Hashtable formFields,
                                       Hashtable params,
                                       boolean needAccessKey,
                                       boolean submitForm)
    {
        // All arguments, including the form-field and parameter tables, are forwarded unchanged to
        // the helper with this bean as the target.
        getWebBeanInstanceHelper().setFireActionForSubmit(this,
                                                    eventName,
                                                    formFields,
                                                    params,
                                                    needAccessKey,
                                                    submitForm);
    }

    

  public final void setServerUnvalidated(boolean unvalidated)
  {
        setAttributeValue(SERVER_UNVALIDATED_ATTR, 
                          BooleanUtils.getBoolean(unvalidated));
  }

  
  public final boolean isServerUnvalidated()
  {
    Boolean bUnvalidated = (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    // Unset counts as false, so a bean is server-validated unless the flag was explicitly set to
    // true.
    return (bUnvalidated == null)?false:
                                    bUnvalidated.booleanValue();
  }

    /**
     * Null until the first populatePPRMap call; keyed by AttributeKey.
     */
    private HashMap mBeanMap;
    /**
     * One helper shared by all instances of this class, created when the class is initialized.
     */
    private static OAMessageCheckBoxHelper mWebBeanHelper = new OAMessageCheckBoxHelper();

    // whether the bean is in the developer mode
    private transient boolean mDeveloperMode = false;

}
