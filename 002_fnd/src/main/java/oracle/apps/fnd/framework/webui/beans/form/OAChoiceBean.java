package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAChoiceHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanPickListHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanChoice;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.ViewObject;

/**
 *  Choice (poplist) bean whose behaviour is delegated to a shared
 *  OAChoiceHelper.
 ****/


public class OAChoiceBean extends ChoiceBean
  implements  OAWebBeanChoice  , OAWebBeanConstants
{
  public static final String  RCS_ID="$Header: OAChoiceBean.java 120.4 2005/06/07 14:40:59 builduser noship $";
  /**
   * Records the version string while the class is being initialised.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");

  /**
   * One helper instance is shared by every OAChoiceBean and by the static getHelper(), so it is
   * passed the bean on each call rather than holding a bean of its own.
   */
  private static OAChoiceHelper mWebBeanHelper = new OAChoiceHelper();

   /**
    * Indicates whether we are in "developer mode" ... this value is
    * set whenever the bean is initialized ... we do this because
    * the "developer mode" bit is too expensive to be retrieved
    * repeatedly
    **/
  private transient boolean mDeveloperMode = false;

  /**
   * Created lazily by populatePPRMap, so it stays null until the first put.
   */
  private HashMap mBeanMap;

  /**
   * Constructor
   */
  public OAChoiceBean()
  {
    // Sets the bean up as a POPLIST through the helper. The protected boolean constructor skips
    // this step entirely.
    getWebBeanInstanceHelper().initialize(this, "POPLIST");
  }


  // Skips the poplist initialization, for subclasses that must not be
  // set up as a POPLIST.
  protected  OAChoiceBean(boolean dummy)
  {
  }


  public static OAWebBeanHelper
                       getHelper()   { return mWebBeanHelper; }
  
  /**
   * Every delegating method goes through this call. A subclass that overrides it must return a
   * helper that is also an OAWebBeanPickListHelper and an OAWebBeanDataAttributeHelper, because
   * the value and list methods below cast to those types and would otherwise throw
   * ClassCastException.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public void populatePPRMap(AttributeKey key, Object value)
  {
        // The first call creates the map, and later calls reuse it. A repeated key replaces the
        // earlier value.
        if(mBeanMap == null) {
                mBeanMap = new HashMap(10);
                }
        mBeanMap.put(key,value);
}

  /**
   * Returns null if populatePPRMap has never been called, so callers must check for null. The live
   * map is returned, not a copy.
   */
  public HashMap getPPRMap() {
        return mBeanMap;

  }

  // Declare getAttributeValue() public

  public Object getAttributeValue(String key)
  {
    // Widened to public so callers outside the class hierarchy can read attributes by string key.
    return super.getAttributeValue(key);
  }

  public Object getAttributeValue(RenderingContext rc, String key)
  {
    return super.getAttributeValue(rc, key);
  }



  /**
   * Checks if the UINode wraps text in a cell or not.
   * @return yes if wrapEnabled is not set to any value or if it is set to yes. Otherwise no.
   */
  public final boolean isWrapEnabled()
  {
    // An attribute that is unset, empty or all whitespace counts as wrapping enabled.
    String val = (String) getAttributeValue(WRAP_ENABLED);
    if (val == null || val.trim().equals(""))
    {
      return true;
    }
    else
    {
      // Only the exact lower-case string "yes" enables wrapping, so "YES" or "true" turns it off.
      return "yes".equals(val);
    }
  }

  /**
   * Sets whether the UINode wraps text in a cell or not.
   * @param isWrapEnabled boolean to indicate whether the tablecell wraps text or not
   */
  public final void setWrapEnabled(boolean isWrapEnabled)
  {
    // Stored as the strings "yes" or "no" rather than as a Boolean, which matches what
    // isWrapEnabled compares against.
    setAttributeValue(WRAP_ENABLED, isWrapEnabled ? "yes" : "no");
  }

  public void addIndexedChild(String type)
  {
    // The helper builds a child of the given type, and only then is it added to this bean's
    // indexed list.
    UINode child = getWebBeanInstanceHelper().addIndexedChild(this, type);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(UINode  child)
  {
    // The helper sees the child before it is added to the list.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(int index, UINode  child)
  {
    // The index is the same one later passed to the superclass, so both agree on the position.
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }

  public OAWebBean createLabel(OAWebBean parentBean, String labelText)
  {
    // The label is created for the given parent, not for this bean. The one-argument form below
    // uses this bean instead.
    return (getWebBeanInstanceHelper().createLabel(parentBean, labelText));
  }

  public OAWebBean createLabel(String labelText)
  {
    return (getWebBeanInstanceHelper().createLabel(this, labelText));
  }

  public OAWebBean findIndexedChild(OAWebBean parent, String name)
  {
    // Searches the given parent recursively and does not look at this bean at all.
    return (parent.findIndexedChildRecursive(name));
  }

  public OAWebBean findIndexedChild(String name)
  {
    // Looks only at this bean's direct indexed children. findIndexedChildRecursive descends
    // further.
    return(getWebBeanInstanceHelper().findIndexedChild(
                                   getIndexedNodeList(), name));
  }

  public OAWebBean findChildRecursive(String name)
  {
    return (getWebBeanInstanceHelper().findChildRecursive(this, name));
  }

  public OAWebBean findIndexedChildRecursive(String name)
  {
    return (getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),
                                                                 name) );
  }

  /**
   * Gets the class name of the application module to be instantiated
   * for this view instance.
   * @return A fully qualified java class name.
   */
  public final String getApplicationModuleClass()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Sets the class name of the application module to be instantiated for
   * this view instance.
   * @param appModClass A fully qualified java class name.
   */
   public final void setApplicationModuleClass(String appModClass)
   {
    setAttributeValue(APPLICATION_MODULE_CLASS, appModClass);
  }



  // Need to widen to "public":
  public  Object  getAttributeValueImpl(RenderingContext context,
                                        AttributeKey key,
                                        boolean useDefaultValue)
  {
    // Made public so outside callers can read attributes. Every lookup still goes through the
    // shared helper, using this bean's own attribute map.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this,
                                                            getAttributeMap(),
                                                            key, useDefaultValue);
  }


/**
 * Sets an attribute value on this UINode.
 * @param key UINode's attibute key which needs to be set
 * @param value value for the attibute
 */

  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The flag is true only for a non-null value, so storing null does not ask for an attribute
    // map to be created.
    getWebBeanInstanceHelper().setAttributeValue(this,
                                                    getAttributeMap(value != null),
                                                    key, value
                                             );
  }



  /**
   * Gets the class name of the AK controller to be instantiated
   * for this view instance.
   * @return A fully qualified java class name.
   */
  public final String getControllerClass()
  {
    return (String) getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Sets the class name of the AK controller to be instantiated for
   * this view instance.
   * @param controllerClass A fully qualified java class name.
   */
   public final void setControllerClass(String controllerClass)
   {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  /**
   * Gets the CSS class to be applied to the field
   * @return the CSS class name
   */
  public final String getCSSClass()
  {
    return getStyleClass();
  }

  /**
   * Sets the CSS class to be applied to the field
   * @param cssClassName Name of the CSS class
   */

  public final void setCSSClass(String cssClassName)
  {
    setStyleClass(cssClassName);
  }

  /**
   * Returns the Data field name.
   * @return DataAttribute name
   */

  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Returns the Data object name.
   * @return DataObject name
   */

  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }


  /**
   * Gets the Label
   * @return the Label
   */
  public final String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Sets the Label
   * @param label Label
   */

   public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  /**
   * Gets the CSS class for the Label to be applied ot the field,
   * falling back to the field's style class
   * @return the Label CSS class name
   */
  public final String getLabelCSSClassName()
  {
    String strLabelClass = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
     // Falls back to the field's style class only when the label class is null. An empty string is
     // returned as it is.
     return(strLabelClass == null ? getStyleClass() : strLabelClass);
  }

  /**
   * Sets the CSS class for the Label to be applied ot the field
   * @param cssClassName Name of the Label CSS class
   */

  public final void setLabelCSSClassName(String cssClassName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS,cssClassName);
  }

  public final String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }

  /**
   * Gets the Function Code for Tabular
   * @return String Function code used to identify the Tabular
   */
  public final String getTabularFunctionCode()
  {
       return (String) getAttributeValue(TABULAR_FUNCTION);
  }

  public final String getTabularFunctionCode(OAPageContext pageContext)
  {
       // Unlike the no-argument form, this lookup is given the page's rendering context.
       return (String) getAttributeValue(pageContext.getRenderingContext(),TABULAR_FUNCTION);
  }

  /**
   * Sets the Function code for Tabular
   * @param functioncode Function code used to identify the Tabular
   */

   public final void setTabularFunctionCode(String functioncode)
  {
    setAttributeValue(TABULAR_FUNCTION, functioncode);
  }


  /**
   * Gets the Currency Fucntion Code for Tabular
   * @return String Currency Function code used to identify the Tabular
   */
  public final String getTabularFunctionCurrencyCode()
  {
       return (String) getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  /**
   * Sets the Function code for Tabular
   * @param currencyfunctioncode Currency Fucntion code used to identify the Tabular
   */
   public final void setTabularFunctionCurrencyCode(String currencyfunctioncode)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, currencyfunctioncode);
  }


  /**
   * Gets the ISO Currency Code
   * @return String Currency code used to identify the property
   */
  public final String getCurrencyCode()
  {
       return (String) getAttributeValue(CURRENCY_CODE);
  }

  /**
   * Sets the Currency Code
   * @param currencycode ISO Currency code used to identify the property
   */

   public final void setCurrencyCode(String currencycode)
  {
    setAttributeValue(CURRENCY_CODE, currencycode);
  }

  /**
   * Gets the ExportBy ViewAttribute name
   * @return String ExportBy ViewAttribute name
   */

  public final String getExportByViewAttrName()
  {
       return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * Sets the ExportBy ViewAttribute name
   * @param attName ExportBy ViewAttribute name
   */
  public final void setExportByViewAttrName(String attName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, attName);
  }


  /**
   * Gets the View attribute name
   * @return String View attribute name
   */
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Sets the View attribute name
   * @param viewAttrName  View attribute name
   */
  public final void setViewAttributeName(String viewAttrName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME,viewAttrName);
  }

  /**
   * Gets the View usage name
   * @return String View usage name
   */

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Sets the View usage name
   * @param viewUsageName View usage name
   */
  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
    }


  /**
   * Returns the Name property.Here name refers to the data attribute name
   * getDataAttributeName() and getDataObjectName() methods are to be
   * used to get the full qualifed data attribute name when the createViewObject
   * property is yes.
   * @return name of the uinode
   */

  public final String getUINodeName()
  {
    return (String) getAttributeValue(NAME);
  }

  /**
   * Sets the Name property
   * @param name name of the uinode
   */

  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }



  /**
   * Gets whether the uinode is queryable or not
   * @return true if the uinode is queryable
   */
  public final boolean isQueryable()
  {
    String queryable = (String) getAttributeValue(QUERYABLE);
    // An unset value means not queryable. This is the opposite default to isWrapEnabled.
    return "yes".equals(queryable);
  }

  /**
   * Sets whether the item can be used in query forms when
   * a named query is present
   * @param queryable true if the uinode is queryable
   */

  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
  }

  /**
   * Checks whether the list is sortable or not
   * @return true if the list is sortable
   */

  public final boolean isSortable()
  {
    String sortable = (String) getAttributeValue(SORTABLE);
    // An unset value means not sortable, and only the exact string "yes" counts as sortable.
    return "yes".equals(sortable);
  }

  /**
   * Sets whether the list is sortable or not
   * @param sortable true if the list is sortable
   */

  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, sortable ? "yes" : "no");
  }

  /**
   * Gets the attribute name by which the table is sorted
   * @return attronute name by which the table is sorted
   */

  public final String getSortByAttributeName()
  {
    return (String) getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  /**
   * Sets the attribute name by which the table is sorted
   * @param attrName attribute name by which the table is sorted
   */

  public final void setSortByAttributeName(String attrName)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, attrName );
  }

  /**
   * common INIT phase handler.
   * @param pageContext the page context
   */
  public void processRequest(OAPageContext pageContext)
  {
    // The lifecycle methods below all hand this bean to the shared helper and add no logic of
    // their own.
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  /**
   * common Form Data handler.
   * @param pageContext the page context
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  /**
   * common Form Navigation handler.
   * @param pageContext the page context
   */

  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }


  /**
   * common Prepare Model handler.
   * @param pageContext the page context
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  public UINode  removeIndexedChild(int i)
  {
    // The helper is called before the superclass removes the child, so it still sees the child at
    // index i.
    getWebBeanInstanceHelper().removeIndexedChild(this,i);
    return(super.removeIndexedChild(i));
  }

  public void  replaceIndexedChild(int i, UINode  child)
  {
    // Here the superclass replaces the child first and the helper is told afterwards, which is the
    // reverse of the add and remove methods. Keep this order, since the helper sees the list with
    // the new child already at index i.
    super.replaceIndexedChild(i,child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, i, child);
  }

  public void  clearIndexedChildren()
  {
    // The helper runs while the children are still attached, and the superclass clears them
    // afterwards.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void  setNamedChild(String type, UINode  child)
  {
    // The helper sees the named child before the superclass stores it under the given type.
    getWebBeanInstanceHelper().setNamedChild(this, type, child);
    super.setNamedChild(type, child);
  }

  public final  boolean  isDeveloperMode()
  {
    // Returns the cached flag without consulting the page context.
    return(mDeveloperMode);
  }

  public final  void  setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page's flag at the moment of the call. isDeveloperMode returns false until this
    // has been called.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  public final  boolean  isUserCustomizable()
  {
    // The attribute is read as a Boolean and may be null when it was never set. resolveBoolean
    // decides the result in that case.
    return(resolveBoolean((Boolean) getAttributeValue(USER_CUSTOMIZABLE)));
  }
  public final  void  setUserCustomizable(boolean customizable)
  {
    // Stored as a Boolean, because isUserCustomizable casts the value back to Boolean.
    setAttributeValue(USER_CUSTOMIZABLE,BooleanUtils.getBoolean(customizable));
  }

  public final  String  getCustomizationCode()
  {
    return((String) getAttributeValue(CUSTOMIZATION_CODE));
  }

  public final  String  getCustomizationApplicationId()
  {
    return((String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID));
  }

  /**
   * Both attributes are always written together, so passing null for either one clears it.
   */
  public final  void  setCustomization(String code, String applicationId)
  {
    setAttributeValue(CUSTOMIZATION_CODE,code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID,applicationId);
  }

  /**
   * Get the data type of the field
   * @return DataType data type of the field.
   */
  public final String getDataType()
  {
    return (String) getAttributeValue(DATA_TYPE);
  }

  /**
   * Get the current value of the field
   * @param pageContext the page context.
   * @return current value of the field
   */
  public Object getValue(OAPageContext pageContext)
  {
    // The cast relies on the helper also implementing OAWebBeanDataAttributeHelper.
    OAWebBeanDataAttributeHelper lHelper = (OAWebBeanDataAttributeHelper) getWebBeanInstanceHelper();
    return lHelper.getValue(pageContext, this);
  }

  /**
   * Set the data type of the field
   * @param dataType data type of the field.
   */
  public final void setDataType(String dataType)
  {
    setAttributeValue(DATA_TYPE, dataType);
  }

  /**
   * Set the current value of the field
   * @param pageContext the page context.
   * @param value  current value of the field
   */
  public void setValue(OAPageContext pageContext, Object value)
  {
    // The same cast as in getValue, so the same helper requirement applies.
    OAWebBeanDataAttributeHelper lHelper = (OAWebBeanDataAttributeHelper) getWebBeanInstanceHelper();
    lHelper.setValue(pageContext, this, value);
  }

  /**
   * Returns the sortable state of the field.
   * @return String state of the field.
   * state will be any of ascending, descending, or none
   */
  public String getSortableState()
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }

  /**
   * Set the sortable state of the field.
   * @param sortableState state of the field.
   * state will be any of ascending, descending, or none
   */
  public void setSortableState(String sortableState)
  {
    setAttributeValue(SORTABLE_STATE, sortableState);
  }

  /**
   * Returns the sortable sequence of the field.
   * @return int sequence of the field, or -1 if not set.
   */
  public int getSortSequence()
  {
    Integer i = (Integer)getAttributeValue(SORT_SEQUENCE);
    // Returns -1 when nothing is stored. A stored value of -1 therefore looks the same as an unset
    // one.
    return (i == null ? -1 : i.intValue());
  }

  /**
   * Set the sortable sequence of the field.
   * @param sortSeq sequence of the field.
   */
  public void setSortSequence(int sortSeq)
  {
    // Stored as an Integer, because getSortSequence casts the attribute back to Integer.
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sortSeq));
  }
  
  /**
   * Returns the timezoneid of the field.
   * @return int timezoneid of the field, or -1 if not set.
   */
  public int getTimezoneId()
  {
    Integer i = (Integer)getAttributeValue(TIMEZONE_ID);
    // Returns -1 when unset, the same convention as getSortSequence.
    return (i == null ? -1 : i.intValue());
  }

  /**
   * Set the timezoneid of the field.
   * @param timezoneId timezoneId of the field.
   */
  public void setTimezoneId(int timezoneId)
  {
    // Stored as an Integer so that the cast in getTimezoneId succeeds.
    setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
  }

  /**
 * Returns the timezone code associated with the field.
 * @return String timezone code of the field.
 */
public final String getTimezoneCode()
{
        return (String) getAttributeValue(TIMEZONE_CODE);
}

 /**
  * Set the timezone code of the field.
  * @param timezoneCode timezone code of the field.
  */
public final void setTimezoneCode(String timezoneCode)
{
        setAttributeValue(TIMEZONE_CODE, timezoneCode);
}


  /**
   * Get the value of field thet will be displayed when no value in the field.
   * @return defaultValue
   */
  public String getDefaultValue()
  {
    // The cast relies on the helper also implementing OAWebBeanPickListHelper. The same holds for
    // every picklist method below.
    return (((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).getDefaultValue(this));
  }

  /**
   * Gets the DataObjectList which is used to populate choices.
   * @param rc the rendering context.
   * @return dataObject for populating choices.
   */
  public DataObject getList(RenderingContext rc)
  {
    return(((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).getList(rc, this));
  }

  /**
   * Gets the DataObjectList which is used to populate choices.
   * @param pageContext the page context.
   * @return dataObject for populating choices.
   */
  public DataObject getList(OAPageContext pageContext)
  {
    return(((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).getList(pageContext, this));
  }

  /**
   * Gets the data attribute that is used as the display value in the choice list.
   * @return displayAttribute
   */
  public String getListDisplayAttribute()
  {
    return((String) getAttributeValue(PICKLIST_DISPLAY_ATTRIBUTE));
  }

  /**
   * Gets the data attribute used to populate the value field of the POPLIST.
   * @return valueAttribute
   */
  public String getListValueAttribute()
  {
    return((String) getAttributeValue(PICKLIST_VALUE_ATTRIBUTE));
  }

  /**
   *  returns the View Object based on Model
   * @return  View Definition name
   */

  public String getListViewObject()
  {
    // Reads the same attribute as getPickListViewObjectDefinitionName, so the two getters always
    // return the same value.
    return((String) getAttributeValue(PICKLIST_VIEW_DEFINITION_NAME));
  }

  /**
   * Gets the view definition name of the view instance associated with this
   * view instance.  This is only used if viewObjectUsage property is set.
   * @return A view definition name.
   */
  public String getPickListViewObjectDefinitionName()
  {
    return((String) getAttributeValue(PICKLIST_VIEW_DEFINITION_NAME));
  }

  /**
   * Gets the view usage name of the view instance associated with this
   * view instance.  This is only used if viewObjectUsage property is set.
   * @return A view usage name.
   */
  public final String getPickListViewUsageName()
  {
     return((String) getAttributeValue(PICKLIST_VIEW_USAGE_NAME));
  }

  /**
   *  Gets the value for the POPLIST_SELECTION_FIELD field.
   * @param pageContext the page context.
   * @return Value of the selected item.
   */
  public String getSelectionValue(OAPageContext pageContext)
  {
    // The selection value is the hidden text channel itself, so this returns exactly what getText
    // returns.
    return(getText(pageContext));
  }

  /**
   *  Gets the display value for the text of the selected value in the POPLIST.
   * @param pageContext the page context.
   * @return selectedText
   */
  public String getSelectionText(OAPageContext pageContext)
  {
    return(((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).getSelectionText(pageContext, this));
  }

  /**
   * Sets the default value for the field.
   * @param defaultValue the default value of the field.
   */
  public void setDefaultValue(String defaultValue)
  {
    setAttributeValue(DEFAULT_VALUE, defaultValue);
  }



  /**
   * Sets the data attribute that is used as the display value in the choice list.
   * @param displayAttribute the display attribute value.
   */
  public void setListDisplayAttribute(String displayAttribute)
  {
    setAttributeValue(PICKLIST_DISPLAY_ATTRIBUTE, displayAttribute);
  }

  /**
   * Sets the data attribute used to populate the value field of the POPLIST.
   * @param valueAttribute the value attribute.
   */
  public void setListValueAttribute(String valueAttribute)
  {
    setAttributeValue(PICKLIST_VALUE_ATTRIBUTE, valueAttribute);
  }

  /**
   * Sets the view definition name of the view instance associated with this
   * view instance.  This is only used if viewObjectUsage property is set.
   * @param viewDefinitionName A view definition name.
   */
  public void setListViewObject(String viewDefinitionName)
  {
    // Writes the same attribute as setPickListViewObjectDefinitionName, so whichever of the two is
    // called last wins.
    setAttributeValue(PICKLIST_VIEW_DEFINITION_NAME, viewDefinitionName);
  }


  /**
   * Sets the the Data. Typically this will be a pickList view object.
   * @param   pageContext the page context.
   * @param vo the view object.
   */
  public void setListViewObject(OAPageContext pageContext, ViewObject vo)
  {
    // Binds the given view object as the list data. How the bound rows are used is decided by the
    // helper.
    OAWebBeanPickListHelper lPickListHelper = (OAWebBeanPickListHelper)getWebBeanInstanceHelper();
    lPickListHelper.setListViewObject(pageContext, this, vo);
  }

  public void setListViewObject(OAPageContext pageContext, ViewObject vo, boolean keepSelectedRowInfo)
  {
    OAWebBeanPickListHelper lPickListHelper = (OAWebBeanPickListHelper)getWebBeanInstanceHelper();
    // Passes keepSelectedRowInfo through to the helper unchanged.
    lPickListHelper.setListViewObject(pageContext, this, vo, keepSelectedRowInfo);
  }

  /**
   * Sets the view definition name of the view instance associated with this
   * view instance.  This is only used if viewObjectUsage property is set.
   * @param pickListViewObjectDefinitionName A view definition name.
   */
   public void setPickListViewObjectDefinitionName(String pickListViewObjectDefinitionName)
  {
    // Shares its attribute with setListViewObject(String).
    setAttributeValue(PICKLIST_VIEW_DEFINITION_NAME, pickListViewObjectDefinitionName);
  }

   /**
    * Sets the view usage name of the view instance associated with this
    * view instance.  This is only used if viewObjectUsage property is set.
    * @param pickListViewUsageName A view usage name.
    */
   public final void setPickListViewUsageName(String pickListViewUsageName)
   {
     setAttributeValue(PICKLIST_VIEW_USAGE_NAME, pickListViewUsageName);
   }


  /**
  * Checks whether the PickList cache feature  is enabled or not
  * @return boolean, true if not set
  */
  public final boolean isPickListCacheEnabled()
  {
    Boolean isPickListCacheEnabled = (Boolean) getAttributeValue(PICKLIST_CACHE_ENABLED);
    // An unset value means caching is on. Only a stored Boolean.FALSE turns it off.
    return  (isPickListCacheEnabled == null ? true : isPickListCacheEnabled.booleanValue());
  }

  /**
  * Sets the pickist cache feature.
  * @param cacheEnabled  boolean
  */
  public final void setPickListCacheEnabled(boolean cacheEnabled)
   {
       // Stored as a Boolean to match the cast in isPickListCacheEnabled.
       setAttributeValue(PICKLIST_CACHE_ENABLED, BooleanUtils.getBoolean(cacheEnabled));
   }


  /**
   *  Sets the value for the POPLIST_SELECTION_FIELD field.
   * @param pageContext the page context.
   * @param selectionValue Value of the selected item.
   */
  public void setSelectionValue( OAPageContext pageContext, String selectionValue)
  {
    // Writes through the hidden text channel, so a later getText sees this value.
    setText(pageContext, selectionValue);
  }

  /**
   * Gets hidden text channel for the POPLIST.  This transmits the
   * POPLIST value from the Server to the client and back.
   * @param pageContext the page context.
   * @return hiddenText
   */
  public String getText(OAPageContext pageContext)
  {
    return(((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).getText(pageContext, this));
  }

  /**
   * Sets hidden text channel for the POPLIST.  This transmits the
   * POPLIST value from the Server to the client and back.
   * @param pageContext the page context.
   * @param text the text.
   */
  public void setText(OAPageContext pageContext, String text)
  {
    ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).setText(pageContext, this, text);
  }

  /**
   * Sets whether blank value can be selected or not. If
   * allowBlankValue property is not set then by default blank values are allowed.
   * @param allow boolean
   */
  public void setAllowBlankValue(boolean allow)
  {
      // Stored as a Boolean to match the cast in isAllowBlankValue.
      setAttributeValue(ALLOW_BLANK_VALUE_ATTR, BooleanUtils.getBoolean(allow));
  }


  /**
   * Retrieves whether blank value can be selected or not from a poplist.
   * If allowBlankValue is not set then by default blank values are allowed.
   * @return boolean
   */
  public boolean isAllowBlankValue()
  {
    Boolean allowBlankValue = (Boolean) getAttributeValue(ALLOW_BLANK_VALUE_ATTR);
    // An unset value allows a blank choice. Only setAllowBlankValue(false) forbids it.
    return (allowBlankValue == null ? true: allowBlankValue.booleanValue());
  }


}
