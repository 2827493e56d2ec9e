package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAListOfValuesHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.templates.ListOfValuesBean;

public class OAListOfValuesBean extends ListOfValuesBean implements OAWebBeanContainer, OAWebBeanConstants
{
  public static final String RCS_ID="$Header: OAListOfValuesBean.java 120.10 2006/06/18 17:21:05 relmgr noship $";
  /**
   * Evaluated once when the class loads, so the version string is recorded before any instance is
   * created.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  // hold on to the Helper.
  private static OAListOfValuesHelper mWebBeanHelper = new OAListOfValuesHelper();

  /**
   * Transient, so this flag is not serialized and reads false after deserialization until
   * setDeveloperMode is called again.
   */
  private transient boolean mDeveloperMode = false;

  /**
   * Created lazily by populatePPRMap and stays null until the first entry is stored.
   */
  private HashMap mBeanMap;

  private static final AttributeKey LOV_IS_CASE_SENSITIVE =
    AttributeKey.getAttributeKey("lovIsCaseSensitive");

  /**
   * Runtime instances are initialized through the shared static helper under the "LIST_OF_VALUES"
   * type.
   */
  public OAListOfValuesBean()
  {
    // this default constructor is used when creating
    // an instance at runtime.
    getWebBeanInstanceHelper().initialize(this, "LIST_OF_VALUES");
  }

  /**
   * Skips helper initialization entirely, so a subclass using this constructor must initialize
   * itself.
   */
  protected OAListOfValuesBean(boolean pRuntimeInstance)
  {
    // this constructor does not initialize the bean
    // through the helper.
  }

  static public OAWebBeanHelper getHelper()
  {
    // Every instance shares this one static helper object.
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // The casts to OAListOfValuesHelper in this class depend on this returning that type; an
    // override returning another helper type would make them throw ClassCastException.
    return mWebBeanHelper;
  }

 /**
  * Sets the header text that is displayed on the dialog box of the List of Values Search
  * that appears on a blank search of the List of Values.
  * @param pageContext current Page Context
  * @param text header text that is displayed on the dialog box of the List of Values Search that may be
  * displayed in addition to the List of Values results set.
  */
  public final void setSearchHeader(
    OAPageContext pageContext,
    String text)
  {
    ((OAListOfValuesHelper) getWebBeanInstanceHelper()).setSearchHeader(this,
                                                pageContext,  text);
  }

  /**
    * Method returns the header text that is displayed on the dialog box of the List of Values Search
    * that may appear on a blank search of the List of Values.
    * @return Search Header header text that is displayed on the dialog box of the List of Values Search
    * that may be displayed in addition to the List of Values results set.
  */
  public final String getSearchHeader()
  {
    return  ((OAListOfValuesHelper) getWebBeanInstanceHelper()).getSearchHeader(this);
  }

  /**
    * Sets the search area mode of the List of Values.
    * @param advSearchAllowed true if the advanced search mode is allowed
    */
  public final void setAdvancedSearchMode(boolean advSearchAllowed)
  {
    // Stores the flag as its string form rather than as a Boolean, unlike the case-sensitivity
    // attribute.
    setAttributeValue("lovSearchAreaMode",
                      BooleanUtils.getBoolean(advSearchAllowed).toString());
  }


  /**
   * Gets the case sensitivity behavior of the lov.
   * @return true, do case sensitive search; false, do non-case sensitive search
   */
  public final boolean isCaseSensitive()
  {
    // A non-Boolean value stored under this key would make the cast throw ClassCastException.
    Boolean isCaseSensitive =
      (Boolean)getAttributeValue(LOV_IS_CASE_SENSITIVE);

    // An unset attribute (null) means case-insensitive; the null check must come first because the
    // second test unboxes.
    if (isCaseSensitive != null && isCaseSensitive)
      return true;
    else
      return false;
  }


  /**
   * Sets the case sensitivity behavior of the lov.
   * @param caseSensitive true, do case sensitive search; false, do non-case sensitive search
   */
  public final void setCaseSensitive(
    boolean caseSensitive)
  {
    Boolean isCaseSensitive =
      BooleanUtils.getBoolean(caseSensitive);

    setAttributeValue(LOV_IS_CASE_SENSITIVE,isCaseSensitive);
  }

  /**
   * Used to create the PPR tunnel: called from the PPR InnerListener
   * @param pKey  OA Attribute key
   * @param pValue Whatever needs to be stored in the tunnel
   */
  public void populatePPRMap(AttributeKey pKey, Object pValue)
  {
    // The map is allocated only on first use, with initial capacity 10.
    if(mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
    // Storing the same key again replaces the earlier value.
    mBeanMap.put(pKey,pValue);
  }

  /**
   * Used to retrieve the PPR HashMap
   */
  public HashMap getPPRMap()
  {
    // Returns null if populatePPRMap was never called, so callers must check. The map itself is
    // returned, so changes made through it affect this bean.
    return mBeanMap;
  }

  /**
   * Overide methods.
   */

  public Object getAttributeValue(String attrName )
  {
    return super.getAttributeValue(attrName );
  }

  public Object getAttributeValue(RenderingContext context, String attrName )
  {
    return super.getAttributeValue(context, attrName );
  }

  /**
   * The helper builds the node from the class name, and that node is what gets added here.
   */
  public void addIndexedChild(String className)
  {
    UINode node = getWebBeanInstanceHelper().addIndexedChild(this, className);
    super.addIndexedChild(node);
  }

  /**
   * The helper is notified before the node is added, for each add, remove and named-child
   * operation in this class.
   */
  public void addIndexedChild(UINode node)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, node);
    super.addIndexedChild(node);
  }

  /**
   * Same order as the other add methods: helper first, then the superclass insert at the given
   * index.
   */
  public void addIndexedChild(int index, UINode node)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, node);
    super.addIndexedChild(index, node);
  }

  public OAWebBean createLabel(
    OAWebBean webBean,
    String text)
  {
    return(getWebBeanInstanceHelper().createLabel(webBean, text));
  }

  public OAWebBean createLabel(
    String text)
  {
    return(getWebBeanInstanceHelper().createLabel(this, text));
  }

  /**
   * Ignores this bean and searches the given bean instead; a null webBean throws
   * NullPointerException.
   */
  public OAWebBean findIndexedChild(OAWebBean webBean, String nodeId )
  {
    return(webBean.findIndexedChildRecursive(nodeId));
  }

  public OAWebBean findIndexedChild(String nodeId)
  {
    return(getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                                                       nodeId));
  }

  public OAWebBean findChildRecursive(String name)
  {
    return(getWebBeanInstanceHelper().findChildRecursive(this, name));
  }

  public OAWebBean findIndexedChildRecursive(String nodeId)
  {
    return(getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),
                                                                nodeId));
  }

  /**
   * description : This property holds the Application Module Class.
   * additional info: Developer attribute.
   * @param String appModuleClass <the attribute value>
   */
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String appModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, appModuleClass);
  }

  public Object getAttributeValueImpl(
      RenderingContext context, AttributeKey key, boolean ignoreStub)
  {
    // All attribute reads go through the helper, so the getters in this class see whatever the
    // helper resolves, not just the raw map entry.
    return (getWebBeanInstanceHelper().getAttributeValueImpl(context,
                                                             this,
                                                             getAttributeMap(),
                                                             key,
                                                             ignoreStub));
  }

  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The map-request flag is true only when a non-null value is being set and false when clearing
    // with null.
    getWebBeanInstanceHelper().setAttributeValue(this,
                                                 getAttributeMap((value != null)),
                                                 key,
                                                 value);
  }

  /**
   * Property to indicate the controller for this bean.
   * The value represents the java class name.
   * @param controllerClassName <the attribute value>
   **/
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  /**
   * description : This property holds the style class of the component.
   * additional info: Developer attribute.
   * @param String styleClass <the attribute value>
   */
  public final String getCSSClass()
  {
     // CSS class is an alias for the style class; both names read and write the same value.
     return getStyleClass();
  }

  public final void setCSSClass(String cssClass)
  {
     setStyleClass(cssClass);
  }

  /**
   * description : datAttributeName holds the attribute name to which the the List of Values
   * bean is mapped.
   * @param String <the attribute value>
   */
  public String getDataAttributeName()
  {
     return getWebBeanInstanceHelper().getDataAttributeName(this);
   }

  /**
   * description : dataObjectName holds the model data object name to which the List of Values
   * bean is mapped.
   * @param String <the attribute value>
   */
  public String getDataObjectName()
  {
     return getWebBeanInstanceHelper().getDataObjectName(this);
   }

  /**
   * description : This property holds the prompt of the component.
   * additional info: Developer attribute.
   * @param String label <the attribute value>
   */
  public final String getLabel()
  {
     return (String)getAttributeValue(PROMPT_ATTR);
  }

  public final void setLabel(String label)
  {
     setAttributeValue(PROMPT_ATTR, label);
  }

  /**
   * description : LabelCSSClassName allow to define the CSS for the Label.
   * Falls back to the style class of the component when not set.
   * @param String styleClassName <the attribute value>
   */
  public final String getLabelCSSClassName()
  {
    // An unset label class falls back to the component's style class. An empty string counts as
    // set and is returned as is.
    String styleClassName = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    if (styleClassName == null)
      styleClassName = getStyleClass();

    return styleClassName;
  }

   public final void setLabelCSSClassName(String labelCSSClassName)
   {
     setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClassName);
   }

  /**
   * description : This property specifies whether the component is required.
   * @param String required <the attribute value>
   */
  public final String getRequired()
  {
     return (String)getAttributeValue(REQUIRED_ATTR);
  }

   public final void setRequired(String required)
   {
     setAttributeValue(REQUIRED_ATTR, required);
   }

  /**
   * description : This property defines the style that this component will use.
   * @param String sytle <the attribute value>
   */
  public final String getStyle()
  {
     return (String)getAttributeValue(STYLE);
  }

  /**
   * Returns the tabular function code of this bean.
   * @param String tabularFunctionCode <the attribute value>
   **/
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String tabularFunctionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, tabularFunctionCode);
  }

  /**
   * description : This property holds the view attribute name of the component.
   * additional info: Developer attribute.
   * @param String viewAttributeName <the attribute value>
   */
  public final String getViewAttributeName()
  {
     return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String viewAttributeName)
  {
     setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
  }

  /**
   * description : This property specifies the view instance (query) used to populate the
   * list of values
   * @param String viewUsageName <the attribute value>
   */
  public final String getViewUsageName()
  {
     return (String)getAttributeValue(VIEW_USAGE_NAME);
  }


  public final void setViewUsageName(String viewUsageName)
  {
     setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }

  /**
  * description : This property holds the UI node name of the component.
  * additional info: Developer attribute.
  * @param String uiNodeName <the attribute value>
  */
  public final String getUINodeName()
  {
      return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String uiNodeName)
  {
      setAttributeValue(NAME, uiNodeName);
  }

  /**
    * description : This property indicates whether this component is queryable or not.
    * additional info: deafult = false.
    * @param boolean queryable <the attribute value>
    */
  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts as true. Null, "no" or any other value, "Yes" included,
    // gives false.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  public final void setQueryable(boolean queryable)
  {
    // Written as "yes"/"no" strings so the reader above can compare against "yes".
    setAttributeValue(QUERYABLE, (queryable ? "yes" : "no"));
  }

  /**
    * description : This property indicates whether this component is sortable or not.
    * @param boolean sortable <the attribute value>
    */
  public final boolean isSortable()
  {
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, (sortable ? "yes" : "no"));
  }

  // call back for request processing.
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  // call back for request processing if there is a form submit.
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  // call back when request processing completed.
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  public UINode removeIndexedChild(int index)
  {
    // The helper is notified while the child is still at that index, before the superclass removes
    // it.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode node)
  {
    // Reverse order from add and remove: the superclass replaces first, then the helper sees the
    // new node already in place.
    super.replaceIndexedChild(index, node);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, node);
  }

  public void setNamedChild(String name, UINode node)
  {
    getWebBeanInstanceHelper().setNamedChild(this, name, node);
    super.setNamedChild(name, node);
  }

  /**
    * description : This property retrieves the developerMode. Developer mode is a Boolean value
    * that correspond to the pageContext developerMode value.
    * additional info: Developer attribute.
    * @param boolean developerMode <the attribute value>
    */
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's value at this moment. Later changes to the context are not picked
    // up, and a null pageContext throws NullPointerException.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  /**
    * description : This component is never user customizable; always returns false.
    * @param boolean userCustomizable <the attribute value>
    */
  public final boolean isUserCustomizable()
  {
    // Always false, whatever setUserCustomizable stored.
    return false;
  }

  public final void setUserCustomizable(boolean userCustomizable)
  {
    // The attribute is still stored even though isUserCustomizable ignores it.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }

  /**
    * description : Returns the customization code of this component.
    * @param String customizationCode <the attribute value>
    */
  public final String getCustomizationCode()
  {
    return (String) getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
    * description : Returns the customization application id of this component.
    * @param String customizationApplicationId <the attribute value>
    */
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String customizationCode, String customizationApplicationId)
  {
    // Code and application id are always written together, so a null for either clears that one.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
  }

  /**
    * description : - Name of the application module Definition that holds this view usage.
    * @param String applicationModuleDefinitionName <the attribute value>
    */
  public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  public final String getApplicationModuleUsageName()
  {
      return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  public final void setApplicationModuleDefinitionName(String applicationModuleDefinitionName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME,applicationModuleDefinitionName);
  }

  public final void setApplicationModuleUsageName(String applicationModuleUsageName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME,applicationModuleUsageName);
  }

  /**
    * description : If true, add indexed children nodes will be allowed.
    * additional info: optional and valid value set are true and false. Default value is FALSE.
    * @param boolean value <the attribute value>
    */
  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean value = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // An unset attribute means disabled.
    return (value == null ? false : value.booleanValue());
  }

  /**
    * description : Determines whether the bean is standalone.
    * the valid value set are true and false. Default value is FALSE.
    * @param true|false <the attribute value>
    */
  public final boolean isStandalone()
  {
    Boolean value = (Boolean)getAttributeValue(STANDALONE);
    // An unset attribute means not standalone.
    return (value == null ? false : value.booleanValue());
  }

  public final void setStandalone(boolean value)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(value));
  }

 /**
  * Sets the Text.
  * @param text the text to set.
  */
  public final void setText(String text)
  {
     setAttributeValue(TEXT_ATTR, text);
  }


  /**
  * Retrieves the Text.
  * @return String Text
  */
  public final String getText()
  {
      return (String)getAttributeValue(TEXT_ATTR);
  }

 /**
  * description       : The ListViewObjectDefinitionName holds the Definition Name of the
  *                     Object to use for the Listview.
  */
  public String getListViewObjectDefinitionName()
  {
    return (String)getAttributeValue(PICKLIST_VIEW_DEFINITION_NAME);
  }

  public void setListViewObjectDefinitionName(String value)
  {
    setAttributeValue(PICKLIST_VIEW_DEFINITION_NAME, value);
  }

 /**
  * description       : The ListViewUsageName holds the name of the view instance
                        that will provide the rows for the ListView data.
  */
  public String getListViewUsageName()
  {
    return (String)getAttributeValue(PICKLIST_VIEW_USAGE_NAME);
  }

  public void setListViewUsageName(String value)
  {
    setAttributeValue(PICKLIST_VIEW_USAGE_NAME, value);
  }

 /**
  * description       : The ListDisplayAttribute holds the name of the view attribute that
                        is displayed in the list.
  */
  public String getListDisplayAttribute()
  {
    return (String)getAttributeValue(PICKLIST_DISPLAY_ATTRIBUTE);
  }

  public void setListDisplayAttribute(String value)
  {
    setAttributeValue(PICKLIST_DISPLAY_ATTRIBUTE, value);
  }

    /**
  * ExportByViewAttrName holds the export-by view attribute name.
  */
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String value)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, value);
  }

  /**
  * Indicates whether this bean is wrapped. Default is true.
  */
  public final boolean isWrapEnabled()
  {
    // Unset or blank means wrap is enabled. Any other value enables wrap only if it is exactly
    // "yes".
    String strVal = (String)getAttributeValue(WRAP_ENABLED);
    boolean boolVal = true;
    if ( strVal == null || strVal.trim().equals("")) {
        boolVal = true;
    } else {
        boolVal = "yes".equals(strVal);
    }
    return boolVal;

  }

  public final void setWrapEnabled( boolean wrap)
  {
    setAttributeValue(WRAP_ENABLED, wrap?"yes":"no");

  }

  /**
   * This method will return number of rows in the search Results,
   * This must be an integer value.
   * @return number of rows displayed by the search results table.
   */
  public final int getNumberOfRowsDisplayed()
  {
      // The count is kept by the helper, not read directly from an attribute here.
      return ((OAListOfValuesHelper) getWebBeanInstanceHelper()).getNumberOfRowsDisplayed(this);
  }


  /**
   * This method will set number of rows in the search Results,
   * This must be an integer value.
   * @param numberOfRows  number of rows displayed by the search results table.
   */
  public final void setNumberOfRowsDisplayed(int numberOfRows)
  {
    ((OAListOfValuesHelper) getWebBeanInstanceHelper()).setNumberOfRowsDisplayed(this, numberOfRows);
  }

    /**
     * This method sets the Selection mode for LOV Child Beans.
     * Selector Type is used to define the selection behavior of an LOV.
     * @param selectorType Holds the Text that will identify selector type.
     */
   public final void setSelectorType(String selectorType)
   {
     setAttributeValue(LOV_SELECTOR_TYPE_ATTR, selectorType);
   }

   /**
   * This method returns the Selection mode for LOV Child Beans.
   * Selection mode is used to define the selection behavior of an LOV.
   * @return Selector Type is used to define the selection behavior of an LOV.
   */
   public final String getSelectorType()
   {
     return (String) getAttributeValue(LOV_SELECTOR_TYPE_ATTR);
   }

}
