package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARawTextHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.RawTextBean;

/**
 * OARawTextBean extends RawTextBean from the Cabo Bean Framework.
 * It has in addition to the standard properties the following
 * property:<br>
 * <li>WrapEnabled - Whether text is normally wrapped or no</li>
 *
 */
public class OARawTextBean extends RawTextBean
      implements OAWebBeanDataAttribute, OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: OARawTextBean.java 120.2 2005/06/02 19:54:38 builder1 noship $";
  /**
   * The version string is recorded with VersionInfo when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");


  /**
   * Default constructor
   */
  public OARawTextBean()
  {
    // Sets up this bean through the shared helper under the given type name. The protected
    // constructor skips this step, so a subclass using it must initialize itself.
    getWebBeanInstanceHelper().initialize(this, "RAW_TEXT");
  }

  // Constructor you can use to avoid recursing and still get
  // a fully instantiated class.
  protected OARawTextBean(boolean ignoreMe)
  {
  }

  //End constructor


  /**
   * Returns this bean instance helper.
   * @return OAWebBeanHelper. The bean instance helper
   */
  public static OAWebBeanHelper getHelper()
  {
    // Every instance shares one static helper, so helper calls always take the bean as an
    // argument.
    return mWebBeanHelper;
  }


  /**
   * Returns the helper instance used by this bean.
   * @return OAWebBeanHelper. The bean instance helper
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Subclasses may override this to supply a different helper. Every delegating method below
    // goes through this call.
    return mWebBeanHelper;
  }


  /**
   * Returns the text of the OARawTextBean
   * @return String. The text label
   */
  public String getText(OAPageContext pageContext)
  {
    // The page context is ignored; this reads the same text as getText().
    return getText();
  }


  /**
   * Set Text of this OARawTextBean
   * @param pageContext. The OAPageContext
   * @param   text The text to display
   */
  public void setText(OAPageContext pageContext, String text)
  {
    // The page context is ignored; this is the same as setText(text).
    setText(text);
  }

  /**
   * Add the attributeKey --  value pair the PPR Map, so
   * as to refresh the value in the page.
   */
  public void populatePPRMap(AttributeKey attributeKey, Object value)
  {
    // Lazy-Create Map
    if (mBeanMap == null)
      mBeanMap = new HashMap(10);

    // Populate Map
    mBeanMap.put(attributeKey, value);
  }

  // Return the Map of attributeKey, value pairs
  public HashMap getPPRMap()
  {
    // Stays null until populatePPRMap is first called. The caller gets the live map, not a copy.
    return mBeanMap;
  }

  /**
   * Returns  the attribute value.
   */
    public Object getAttributeValue(String attributeName)
    {
      return super.getAttributeValue(attributeName);
    }

    public Object getAttributeValue(RenderingContext context, String attributeName)
    {
      return  super.getAttributeValue(context,attributeName);
    }

    /**
  * Returns whether wordwrap is enabled in the OARawTextBean.
  * @return True if yes. False if no.
  */
  public final boolean isWrapEnabled()
  {
    // Get Attribute Name to be wrapped
    String strEnabled = (String) getAttributeValue(WRAP_ENABLED);

    // Return appropriate value
    // default true

     if( strEnabled == null || strEnabled.trim().equals("")  )
        return true;

    // A null or blank value counts as enabled. Any other value is enabled only if it is exactly
    // "yes", so "YES" or "true" reads as disabled.
    return ("yes".equals(strEnabled));

  }


  /**
     * Sets whether wordwrap is enabled or not for the OARawTextBean.
     * @param wrapEnabled - set to true if you want to enable wordwrap
     *                      set to false if you want to disable it
     */
    public final void setWrapEnabled(boolean wrapEnabled)
    {
      // The value is stored as the string "yes" or "no" because isWrapEnabled compares against
      // "yes".
      setAttributeValue(WRAP_ENABLED, (wrapEnabled)?"yes":"no");

      return;
    }


/**
   * Adds the indexed child the helper creates for the given name.
   * @param name The name of the child
   **/
  public void addIndexedChild(String name)
  {
    // The helper builds the child from the name. That child is then added to the plain indexed
    // list.
    UINode child = getWebBeanInstanceHelper().addIndexedChild(this, name);

    super.addIndexedChild(child);
  }


  /**
   * Adds a child bean while keeping track of the distinction between
   * indexed and named children.
   **/
  public void addIndexedChild(UINode child)
  {
    // The helper is told before the child is added. Both calls must stay so the helper's
    // bookkeeping matches the node list.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }


  /**
   * Adds a child bean while keeping track of the distinction between
   * indexed and named children.
   **/
  public void addIndexedChild(int index, UINode child)
  {
    // The helper sees the insert before the list shifts later children up by one.
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }


  /**
   * Create a new label bean
   * @param parentBean OAWebBean of the parent
   * @param strValue String for Label Text
   * @return OAWebBean for labeltext
   */
  public OAWebBean createLabel(OAWebBean parentBean, String strValue)
  {
    return getWebBeanInstanceHelper().createLabel(parentBean, strValue);
  }


  /**
   * Create a new label bean
   * @param strValue String for label text
   * @return OAWebBean for labeltext
   */
  public OAWebBean createLabel(String strValue)
  {
    return getWebBeanInstanceHelper().createLabel(this, strValue);
  }


  /**
   * Find an indexed child recursively.
   * @param parentBean The parentOAWebBean
   * @param indexedChildName Name of indexedChild with index
   */
  public OAWebBean findIndexedChild(OAWebBean parentBean, String indexedChildName)
  {
    // This searches under parentBean, not this bean.
    return parentBean.findIndexedChildRecursive(indexedChildName);
  }


  /**
   * Return one of this bean's indexedchildren
   * @param indexedChildName String index/keyvalue of child
   * @return OAWebBean for the indexedchild
   */
  public OAWebBean findIndexedChild(String indexedChildName)
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), indexedChildName);
  }


  /**
    * Return one of this bean's children, this bean
    * may be only a parent in the hierarchy
    * @param beanName String index/keyvalue of child
    * @return OAWebBean for the child
    */
  public OAWebBean findChildRecursive(String beanName)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, beanName);
  }


  /**
    * Return one of this bean's indexedchildren, either this
    * bean be an immediate parent, or the parent may be
    * somewhere high up in the hierarchy
    * @param relativeIndexedName String index/keyvalue of child
    * @return OAWebBean for the indexedchild
    */
  public OAWebBean findIndexedChildRecursive(String relativeIndexedName)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), relativeIndexedName);
  }


  //************************************************************
  // Beginning of the methods for the attributes of
  // the OARawTextBean.
  //************************************************************


  /**
     * Returns the value for the Model class name
     * which serves as the application module for the current page.
     * @return String. The application module class name
     */
  public final String getApplicationModuleClass()
  {
    return (String )getAttributeValue(APPLICATION_MODULE_CLASS);
  }


  public final void setApplicationModuleClass(String applicationModuleClassName)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClassName);
  }


  /**
   * Lookups go through the helper against this bean's attribute map, so every getter here uses
   * helper resolution.
   */
  public Object getAttributeValueImpl(RenderingContext rc,
                                      AttributeKey          key,
                                      boolean               resolve)
  {
     // Start with the correct attribute map
     return getWebBeanInstanceHelper().getAttributeValueImpl(rc, this, getAttributeMap(), key, resolve);
  }


  /**
   * Overridden method to support OA WebBeans's behavior.
   */
  public void setAttributeValue( AttributeKey ak,
                                 Object       v )
  {
     // Ensure the correct attribute map is created
     getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(v != null), ak, v);

  }


  /**
   * Returns  the attribute value for the Controller class name
   * which serves as the controller for the current page.
   * @return String. The controller class name
   */
  public final String getControllerClass()
  {
    return (String )getAttributeValue(CONTROLLER_CLASS);
  }


  public final void setControllerClass(String controllerClassName)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClassName);
  }


  /**
   * Returns the CSS style class of this bean.
   */
  public final String getCSSClass()
  {
    return getStyleClass();
  }


  /**
   * Sets the CSS (Cascading Style Sheet) style class of this bean.
   */
  public final void setCSSClass(String value)
  {
    setStyleClass(value);
  }


  /**
   * Returns the attribute portion of the name that identifies this
   * in the data source.
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }


 /**
   * Returns the object portion of the name that identifies this
   * in the data source.
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }


  /**
   * Returns the label (prompt) of this bean.
   */
  public final String getLabel()
  {
    return (String )getAttributeValue(PROMPT_ATTR);
  }


  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }


  /**
   * Returns the CSS class named representing the label style.
   * Falls back to the style class when none is set.
   * @return String. The CSS style class name
   */
  public final String getLabelCSSClassName()
  {

    // Get style class
    String strClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // Only null falls back to the style class. An empty string is returned as it is.
    return  (strClass == null) ? getStyleClass(): strClass;
  }


  /**
   * Sets the CSS class named representing the label style.
   * @param strClass. The value for CSS class
   */
  public final void setLabelCSSClassName(String strClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, strClass);
  }


  /**
   * Returns the value of the required indicator of this bean.
   * @return String. value for the required field
   */
  public final String getRequired()
  {
    return (String )getAttributeValue(REQUIRED_ATTR);
  }


  /**
   * Sets the value of the required indicator of this bean.
   * @param required indication
   */
  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }


  /**
    * Returns the style attribute of this bean.
    * @return String value of the style attribute.
    */
  public final String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }


  /**
   * Returns the function code used when this bean is contained
   * within a tabular region.
   */
  public final String getTabularFunctionCode()
  {
    return (String )getAttributeValue(TABULAR_FUNCTION);
  }


  /**
   * Returns the function code used when this bean is contained
   * within a tabular region, resolved with the page's rendering context.
   */
  public final String getTabularFunctionCode(OAPageContext pageContext)
  {
    // This resolves against the page's rendering context, while the no-argument form resolves
    // without one.
    return (String )getAttributeValue(pageContext.getRenderingContext(), TABULAR_FUNCTION);
  }


  /**
   * Sets the function code used when this bean is contained
   * within a tabular region.
   */
  public final void setTabularFunctionCode(String functionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, functionCode);
  }


  /**
   * Returns the currency code used by the tabular function.
   */
  public final String getTabularFunctionCurrencyCode()
  {
    return (String )getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }


  /**
   * Sets the currency code used by the tabular function.
   */
  public final void setTabularFunctionCurrencyCode(String currencyCode)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, currencyCode);
  }


  /**
   * Returns the currency code of this bean.
   */
  public final String getCurrencyCode()
  {
    return (String )getAttributeValue(CURRENCY_CODE);
  }


  /**
   * Sets the currency code of this bean.
   */
  public final void setCurrencyCode(String value)
  {
    setAttributeValue(CURRENCY_CODE, value);
  }


  /**
   * Returns the name of the view attribute used when exporting
   * this bean's data.
   * @return name of the view attribute used for export
   */
  public final String getExportByViewAttrName()
  {
    return (String )getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }


   /**
   * Sets the name of the view attribute used when exporting
   * this bean's data.
   */
  public final void setExportByViewAttrName(String value)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, value);
  }


  /**
   * Returns the name of the view attribute this bean is bound to.
   * @return name of the view attribute
   */
  public final String getViewAttributeName()
  {
    return (String )getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }


  /**
   * Sets the name of the view attribute this bean is bound to.
   */
  public final void setViewAttributeName(String value)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
  }


  /**
   * Returns the name of the view usage this bean is bound to.
   * @return viewusage name
   */
  public final String getViewUsageName()
  {
    return (String )getAttributeValue(VIEW_USAGE_NAME);
  }


  /**
   * Sets the name of the view usage this bean is bound to.
   */
  public final void setViewUsageName(String value)
  {
    setAttributeValue(VIEW_USAGE_NAME, value);
  }


  /**
   * Returns the UINode Name
   */
  public final String getUINodeName()
  {
    return (String )getAttributeValue(NAME);
  }


  /**
   * Sets the UINode Name
   */
  public final void setUINodeName(String strName)
  {
    setAttributeValue(NAME, strName);
  }


  /**
   * Returns whether table can be queries by this column
   * @return true if querying is enabled
   */
  public final boolean isQueryable()
  {
    // An absent value reads as false, unlike wrapping, which defaults to true.
    return ("yes".equals((String )getAttributeValue(QUERYABLE)));
  }


  /**
   * Pass true if you wish to allow search  against this column
   */
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, (queryable)?"yes":"no");
  }


  /**
   * Returns whether table can be sorted against by this column
   * @return true if sorting is enabled
   */
  public final boolean isSortable()
  {
    // Only the exact string "yes" written by setSortable counts as true.
    return ("yes".equals((String )getAttributeValue(SORTABLE)));
  }


  /**
   * Pass true if you wish to allow sorting  against this column
   */
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, (sortable)?"yes":"no");
  }


  /**
   * Returns the name of the view attribute used for sorting.
   * @return name of the view attribute used for sorting
   */
  public final String getSortByAttributeName()
  {
    return (String )getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }


  /**
   * Sets the name of the view attribute used for sorting.
   */
  public final void setSortByAttributeName(String value)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, value);
  }


  /**
   * Processes the request for this bean through its helper.
   * @param pageContext The OAPageContext for this request
   */
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }


  /**
   * Processes the submitted form data for this bean through its helper.
   * @param pageContext The OAPageContext for this request
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }


  /**
   * Processes the form request for this bean through its helper.
   * @param pageContext The OAPageContext for this request
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }


  /**
   * Finalizes the request for this bean through its helper.
   * @param pageContext The OAPageContext for this request
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }


  /**
   * Removes a child bean from the position index.
   **/
  public UINode removeIndexedChild(int i)
  {
    // The helper is told while the child is still at index i. Removing it first would shift the
    // indices the helper sees.
    getWebBeanInstanceHelper().removeIndexedChild(this, i);
    return super.removeIndexedChild(i);
  }


  /**
   * Replaces one of this bean's indexedchildren at a specified index
   * @param index int index of child
   * @param indexedChild The OAWebBean replacing
   */
  public void replaceIndexedChild(int index, UINode indexedChild)
  {
    // The order is the reverse of add and remove: the list is updated first, so the helper sees
    // the new child in place.
    super.replaceIndexedChild(index, indexedChild);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, indexedChild);
  }


  /**
   * Clears the indexed children, notifying the helper first.
   */
  public void clearIndexedChildren()
  {
    // The helper runs while the children are still attached.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }


  /**
   * Overridden method to set a named child, notifying the helper first.
   * @param name String - name of the named child being set.
   * @param child UINode - the child in question.
   */
  public void setNamedChild(String name, UINode child)
  {
    // The helper is told before the named slot is overwritten.
    getWebBeanInstanceHelper().setNamedChild(this, name, child);
    super.setNamedChild(name, child);
  }



  /**
   * Returns whether developer mode is on
   * @return true if developer mode is happening.
   */
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }


  /**
   * Sets whether the bean is in developer mode
   */
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // This copies the page context's flag at call time. Later changes to the page context are not
    // reflected until this is called again.
    mDeveloperMode = pageContext.isDeveloperMode();

  }


  public final boolean isUserCustomizable()
  {
    Boolean b = (Boolean)getAttributeValue(USER_CUSTOMIZABLE);
    // An unset value reads as false. The value must be a Boolean, or the cast fails.
    return (b != null) ? b.booleanValue() : false;
  }


  public final void setUserCustomizable(boolean isCustomizable)
  {
    // Attributes hold objects, so the primitive is boxed here and cast back to Boolean by the
    // getter.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(isCustomizable));
  }


  public final String getCustomizationCode()
  {
    return (String )getAttributeValue(CUSTOMIZATION_CODE);
  }


  public final String getCustomizationApplicationId()
  {
    return (String )getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }


  public final void setCustomization(String customizationCode, String customizationAppId)
  {
    // Both attributes are written together, so the code and the application id always come from
    // the same call.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationAppId);
  }


  /**
   * Returns the bean data type associated with this data binding
   */
  public final String getDataType()
  {
    return (String )getAttributeValue(DATA_TYPE);
  }


  /**
   * Gets the value of this bean through its helper.
   */
  public Object getValue(OAPageContext pageContext)
  {
    // Call the helper bean with this
    return ((OAWebBeanDataAttributeHelper) getWebBeanInstanceHelper()).getValue(pageContext, this);
  }


  /**
   * Sets the bean data type associated with this data binding
   * @param dataType String data type
   */
  public final void setDataType(String dataType)
  {
    setAttributeValue(DATA_TYPE, dataType);
  }


  /**
   * Sets the value of this bean through its helper.
   */
  public void setValue(OAPageContext pageContext, Object value)
  {
    // Get the helper bean and delegate to it
    ((OAWebBeanDataAttributeHelper) getWebBeanInstanceHelper()).setValue(pageContext,
                                                                         this, value);
  }


  /**
   * @return The state of the column sort.
   */
  public String getSortableState()
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }


  /**
   * @param sortState The state to indicate the column sort state.
   */
  public void setSortableState(String sortState)
  {
    setAttributeValue(SORTABLE_STATE, sortState);
  }


  /**
   * Returns the sort sequence for the purpose of multi-column sort,
   * or -1 when none is set.
   */
  public int getSortSequence()
  {
    Integer  n = (Integer)getAttributeValue(SORT_SEQUENCE);
    // -1 means unset, so storing -1 reads the same as never setting a sequence.
    return (n == null ? -1 : n.intValue());
  }


  /**
   * Sets the sort sequence of a column in the case where multiple columns
   * are sorted against.
   */
  public void setSortSequence(int sequence)
  {
    // This is stored as an Integer, which the getter casts back.
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sequence));
  }


   /**
   * Returns the timezone's primary key, or -1 when none is set.
   */
  public int getTimezoneId()
  {
    Integer n =(Integer)getAttributeValue(TIMEZONE_ID);
    // -1 means no timezone id is set.
    return (n == null ? -1 : n.intValue());
  }


  /**
   * Sets the timezone's primary key, for time zone value-types.
   */
  public void setTimezoneId(int timezoneId)
  {
    // This is stored as an Integer to match the cast in getTimezoneId.
    setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
  }


  /**
   * Returns the timezone code for time zone value-types
   */
  public final String getTimezoneCode()
  {
    return (String)getAttributeValue(TIMEZONE_CODE);
  }


  /**
   *Sets the timezone code for time zone value-types
   */
  public final void setTimezoneCode(String timezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE, timezoneCode);
  }


  /**
   * There is one helper for the whole class, created when the class loads.
   */
  private static OARawTextHelper mWebBeanHelper = new OARawTextHelper();
  /**
   * Transient, so after deserialization this reads false until setDeveloperMode is called again.
   */
  private  transient boolean mDeveloperMode = false;
  /**
   * Created on demand by populatePPRMap with an initial capacity of 10. It is null before that.
   */
  private HashMap mBeanMap;

}
