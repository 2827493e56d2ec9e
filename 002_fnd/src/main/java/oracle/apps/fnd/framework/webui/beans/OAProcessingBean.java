package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAProcessingHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ProcessingBean;

public class OAProcessingBean extends ProcessingBean
        implements OAWebBeanContainer, OAWebBeanConstants, OAWebBeanDataAttribute
{
    // To indicate that this file has been registered with the
    // version information system
    public static final String RCS_ID = "$Header: OAProcessingBean.java 120.2 2005/06/02 19:52:24 builder1 noship $";

    // Debugging: Write my file information into the log
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

   /**
    * One helper instance is shared by every bean of this class, and both getHelper and
    * getWebBeanInstanceHelper return it. Each call passes the bean in explicitly rather than
    * relying on per-instance helper state.
    */
   private static OAProcessingHelper     mWebBeanHelper    =
           new OAProcessingHelper();

    //Default constructor
    public OAProcessingBean()
    {
        getWebBeanInstanceHelper().initialize( this,
                              "PROCESSING_BEAN");
    }

    /**
     * Unlike the default constructor, this one never calls initialize on the helper. A subclass
     * that uses it must do that setup itself. The argument is not read.
     */
    protected OAProcessingBean(boolean reentrant)
    {
    }

    public static OAWebBeanHelper getHelper()
    {
        return mWebBeanHelper;
    }

   protected OAWebBeanHelper getWebBeanInstanceHelper()
   {
        return mWebBeanHelper;
   }

   // Hashmap of partial page flags
   private HashMap mBeanMap;

   /**
    * The map is created on first use with initial capacity 10. Putting an existing key again
    * replaces its value.
    */
   public void populatePPRMap(oracle.cabo.ui.AttributeKey key, Object value)
   {
      if (mBeanMap == null)
        mBeanMap = new HashMap(10);

      mBeanMap.put(key, value);
   }

   /**
    * Returns null until populatePPRMap has been called once. Otherwise it returns the live map, so
    * changes to it affect this bean.
    */
   public HashMap getPPRMap()
   {
       return mBeanMap;
   }

    public Object getAttributeValue(RenderingContext arg0, String arg1)
    {
        return super.getAttributeValue(arg0, arg1);
    }

    public Object getAttributeValue(String arg0)
    {
        return super.getAttributeValue(arg0);
    }

   /**
    * Test if wrapping is enabled.  If wrapping is not enabled,
    * items will be not be allowed to wrap if there is not enough
    * space to display their full contents.
    * @return true if wrapping is enabled
    */
   public final boolean isWrapEnabled()
   {
      String wrapEnabled = (String)getAttributeValue(WRAP_ENABLED);
      // An absent or blank value counts as enabled. Any other value turns wrapping off unless it
      // is exactly "yes", so "YES" or "true" disable it.
      if (wrapEnabled == null || wrapEnabled.trim().equals(""))
      {
        return true;
      }

      return "yes".equals(wrapEnabled);
   }

   /**
    * Set wrapping to be enabled or disabled.
    */
   public final void setWrapEnabled(boolean wrapEnabled)
   {
      // Stores the strings "yes" and "no", which isWrapEnabled compares against.
      setAttributeValue(WRAP_ENABLED, wrapEnabled ? "yes" : "no");
   }

   /**
    * Add a new web bean with the given name as an indexed child of
    * this web bean.
    */
   @Override
   public void addIndexedChild(String child)
   {
     // The helper builds the child bean from the name, and the superclass then adds that bean.
     super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, child));
   }

   @Override
   public void addIndexedChild(UINode node)
   {
      // The helper is told about the node before the superclass stores it, matching the order used
      // by the other add methods.
      getWebBeanInstanceHelper().addIndexedChild(this, node);
      super.addIndexedChild(node);
   }

   @Override
   public void addIndexedChild(int index, UINode child)
   {
      // Use the same copy mechanism as addIndexedChild(child)
      getWebBeanInstanceHelper().addIndexedChild(this, index, child);
      super.addIndexedChild(index, child);
   }

   public OAWebBean createLabel(OAWebBean child, String text)
   {
      return getWebBeanInstanceHelper().createLabel(child, text);
   }

   public OAWebBean createLabel(String text)
   {
      return getWebBeanInstanceHelper().createLabel(this, text);
   }

   /**
    * Looks for an indexed child web bean with the given ID that is a child
    * of a specific web bean.
    */
   public OAWebBean findIndexedChild(OAWebBean bean, String id)
   {
     // The search runs under the given bean, not this one, and a null bean throws
     // NullPointerException.
     return bean.findIndexedChildRecursive(id);
   }

   /**
    * Looks for an indexed child web bean with the given ID that is a direct
    * child of this web bean.
    */
   public OAWebBean findIndexedChild(String id)
   {
     return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), id);
   }

   /**
    * Looks for a named child web bean with the given ID that is a child
    * of this web bean.
    */
   public OAWebBean findChildRecursive(String id)
   {
     return getWebBeanInstanceHelper().findChildRecursive(this, id);
   }

   /**
    * Looks for an indexed child web bean with the given ID that is a child
    * of this web bean.
    */
   public OAWebBean findIndexedChildRecursive(String id)
   {
     return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);
   }

   public final String getApplicationModuleClass()
   {
     return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
   }

   public final void setApplicationModuleClass(String value)
   {
     setAttributeValue(APPLICATION_MODULE_CLASS, value);
   }

   public Object getAttributeValueImpl(RenderingContext context, AttributeKey key, boolean renderTimeOnly)
   {
      return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), key, renderTimeOnly);
   }

   public void setAttributeValue(AttributeKey key, Object value)
   {
      // Only create an attribute map if there isn't one already and the
      // value is not null
      getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null), key, value);
   }


   public final String getControllerClass()
   {
     return (String)getAttributeValue(CONTROLLER_CLASS);
   }

   public final void setControllerClass(String c)
   {
     setAttributeValue(CONTROLLER_CLASS, c);
   }

   public final String getCSSClass()
   {
     // The CSS class and the style class are the same attribute, so setting one changes the other.
     return getStyleClass();
   }

   public final void setCSSClass(String cssClass)
   {
     setStyleClass(cssClass);
   }

   // returns the fully qualified name for ViewObject and ViewAttribute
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
     return (String)getAttributeValue( PROMPT_ATTR);
   }

   public final void setLabel(String text)
   {
     setAttributeValue(PROMPT_ATTR, text);
   }

   public final String getLabelCSSClassName()
   {
        String labelClassName =
            (String)getAttributeValue(OAWebBeanConstants.LABEL_STYLE_CSS_CLASS);
        // Falls back to the bean's own style class when no label class has been set.
        return (labelClassName == null) ? getStyleClass() : labelClassName;
   }

   public final void setLabelCSSClassName( String className )
   {
       setAttributeValue(OAWebBeanConstants.LABEL_STYLE_CSS_CLASS, className);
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
     return (String)getAttributeValue(STYLE);
   }

   public final String getTabularFunctionCode()
   {
     return (String)getAttributeValue(TABULAR_FUNCTION);
   }

   public final String getTabularFunctionCode(OAPageContext pageContext)
   {
     // Reads through the page's rendering context instead of the no-context lookup used by the
     // overload above.
     return (String)getAttributeValue(pageContext.getRenderingContext(), TABULAR_FUNCTION);
   }

   public final void setTabularFunctionCode(String tabFunctionCode)
   {
     setAttributeValue(TABULAR_FUNCTION, tabFunctionCode);
   }

   public final String getExportByViewAttrName()
   {
     return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
   }

   public final void setExportByViewAttrName(String viewAttrName)
   {
     setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrName);
   }

   public final String getViewAttributeName()
   {
     return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
   }

   public final void setViewAttributeName(String viewAttrName)
   {
     setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttrName);
   }

   public final String getViewUsageName()
   {
     return (String)getAttributeValue(VIEW_USAGE_NAME);
   }

   public final void setViewUsageName(String viewUsage)
   {
     setAttributeValue(VIEW_USAGE_NAME, viewUsage);
   }

   public final String getUINodeName()
   {
     return (String)getAttributeValue(NAME);
   }

   public final void setUINodeName(String name)
   {
     setAttributeValue(NAME, name);
   }

   /**
    * Unlike isWrapEnabled, a missing value means false here.
    */
   public final boolean isQueryable()
   {
     return ("yes".equals((String)getAttributeValue(QUERYABLE)));
   }

   public final void setQueryable(boolean queryable)
   {
     setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
   }


   public final boolean isSortable()
   {
     return ("yes".equals((String)getAttributeValue(SORTABLE)));
   }

   public final void setSortable(boolean sortable)
   {
     setAttributeValue(SORTABLE, sortable ? "yes" : "no");
   }

   /**
    * Method used to handle any processing logic associated with this
    * web bean.
    * @param pageContext the current page's OAPageContext
    */
   public void processRequest(OAPageContext pageContext)
   {
      getWebBeanInstanceHelper().processRequest(pageContext, this);
   }


   /**
    * Method used to handle any form data processing logic associated with
    * this web bean.
    * @param pageContext the current page's OAPageContext
    */
   public void processFormData(OAPageContext pageContext)
   {
      getWebBeanInstanceHelper().processFormData(pageContext, this);
   }

   /**
    * This method is used to handle any processing logic associated with
    * this web bean for "POST" request parameters, typically in form submissions
    * @param pageContext the current page's  OAPageContext
    */
   public void processFormRequest(OAPageContext pageContext)
   {
      getWebBeanInstanceHelper().processFormRequest(pageContext, this);
   }

   /**
    * Method used to handle the finalize phase processing for web beans.
    * @param pageContext the current page's OAPageContext
    */
   public void finalizeRequest(OAPageContext pageContext)
   {
      getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
   }

   /**
    * Remove the indexed child at the given index.
    */
   @Override
   public UINode removeIndexedChild(int index)
   {
     // Remove our delegate registration, then instruct our superclass to do their thing.
     getWebBeanInstanceHelper().removeIndexedChild(this, index);
     // The helper drops its record first, while the index still points at the child being removed.
     return super.removeIndexedChild(index);
   }

   /**
    * Replace the indexed child at the given index.
    */
   @Override
   public void replaceIndexedChild(int index, UINode child)
   {
      // Replace the child in the super class
      super.replaceIndexedChild(index, child);
      // Keep track of this guy
      getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
   }

   /**
    * Clear all indexed children of this web bean
    */
   @Override
   public void clearIndexedChildren()
   {
      getWebBeanInstanceHelper().clearIndexedChildren(this);
      // The helper is cleared while the superclass still holds the children.
      super.clearIndexedChildren();
   }

   /**
    * Sets the given named child for this web bean.
    */
   @Override
   public void setNamedChild(String name, UINode c)
   {
      getWebBeanInstanceHelper().setNamedChild(this, name, c);
      // The helper sees the named child before the superclass replaces any existing child of that
      // name.
      super.setNamedChild(name, c);
   }

   // The developer mode is not serialized
   private transient boolean mDeveloperMode = false;

   public final boolean isDeveloperMode()
   {
      return mDeveloperMode;
   }

   public final void setDeveloperMode(OAPageContext parentContext)
   {
      // Copies the flag once at call time, so later changes in the page context are not seen.
      mDeveloperMode = parentContext.isDeveloperMode();
   }

   public final boolean isUserCustomizable()
   {
      Boolean value = (Boolean)getAttributeValue(USER_CUSTOMIZABLE);
      return resolveBoolean(value);
   }

   public final void setUserCustomizable(boolean value)
   {
      setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(value));
   }

   public final String getCustomizationCode()
   {
      return (String)getAttributeValue(CUSTOMIZATION_CODE);
   }

   public final String getCustomizationApplicationId()
   {
      return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
   }

   public final void setCustomization(String code, String applicationId)
   {
      // Both values are always written, so a null for either one stores null for that key.
      setAttributeValue(CUSTOMIZATION_CODE, code);
      setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
   }

   public final String getApplicationModuleDefinitionName()
   {
      return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
   }

   public final String getApplicationModuleUsageName()
   {
      return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
   }

   public final void setApplicationModuleDefinitionName(String value)
   {
      setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, value);
   }

   public final void setApplicationModuleUsageName(String value)
   {
      setAttributeValue(APPLICATION_MODULE_USAGE_NAME, value);
   }

   public final boolean isAddIndexedChildrenEnabled()
   {
      Boolean b = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
      // A missing value means false.
      return b == null ? false : b.booleanValue();
   }

   public final boolean isStandalone()
   {
      Boolean b = (Boolean)getAttributeValue(STANDALONE);
      // A missing value means false.
      return b == null ? false : b.booleanValue();
   }

   public final void setStandalone(boolean b)
   {
      setAttributeValue(STANDALONE, BooleanUtils.getBoolean(b));
   }
   public final void setText(String text)
   {
     setAttributeValue(TEXT_ATTR, text);
   }

   public final String getText()
   {
      return (String) getAttributeValue(TEXT_ATTR);
   }


   public final String getCurrencyCode()
   {
      return (String)getAttributeValue(CURRENCY_CODE);
   }

   public final void setCurrencyCode(String currencyCode)
   {
      setAttributeValue(CURRENCY_CODE, currencyCode);
   }

   public final String getDataType()
   {
      return (String)getAttributeValue(DATA_TYPE);
   }

   public Object getValue(OAPageContext pageContext)
   {
       // This only works while the shared helper is also an OAWebBeanDataAttributeHelper;
       // otherwise the cast throws ClassCastException.
       return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(pageContext, this);
   }

   public final void setDataType(String dataType)
   {
      setAttributeValue(DATA_TYPE, dataType);
   }

   public void setValue(OAPageContext pageContext, Object value )
   {
      ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(pageContext, this, value);
   }

   public final String getSortByAttributeName()
   {
      return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
   }

   public final void setSortByAttributeName(String sortByAttrName)
   {
      setAttributeValue(SORTBY_ATTRIBUTE_NAME, sortByAttrName);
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
      Integer sequenceInteger = (Integer)getAttributeValue(SORT_SEQUENCE);
      // Returns -1 when no sequence is set. After setSortSequence(-1) the result looks the same as
      // unset.
      return (sequenceInteger != null) ? sequenceInteger.intValue() : -1;
   }

   public void setSortSequence(int sequence)
   {
      setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sequence));
   }

   public final String getTabularFunctionCurrencyCode()
   {
      return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
   }

   public final void setTabularFunctionCurrencyCode(String currencyCode)
   {
      setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, currencyCode);
   }

    public int getTimezoneId()
    {
        Integer timezoneIdInteger =
            (Integer)getAttributeValue(TIMEZONE_ID);
        // Returns -1 when no id is set, the same as after setTimezoneId(-1).
        return (timezoneIdInteger != null) ? timezoneIdInteger.intValue() : -1;
    }

    public void setTimezoneId( int timezoneId )
    {
        setAttributeValue( TIMEZONE_ID, IntegerUtils.getInteger( timezoneId ) );
    }

   public final String getTimezoneCode()
   {
      return (String)getAttributeValue(TIMEZONE_CODE);
   }

   public final void setTimezoneCode(String timezoneCode)
   {
      setAttributeValue(TIMEZONE_CODE, timezoneCode);
   }

}
