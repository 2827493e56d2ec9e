/*
 * A poplist message component that keeps its settings as named attributes and passes nearly all of
 * its behaviour to one helper object shared by every instance. Attribute reads and writes go
 * through the overridden getAttributeValueImpl and setAttributeValue, which send the bean's
 * attribute map to that helper. Child-tree edits call both the helper and the inherited choice
 * bean, in an order that differs per method. Request lifecycle calls, value and text access, and
 * list binding also go to the helper, cast to the pick-list or data-attribute helper type where
 * needed. A separate PPR map is built lazily by populatePPRMap and is read back through getPPRMap.
 */
package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageChoiceHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanPickListHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanChoice;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanClientAction;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageChoiceBean;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.ViewObject;

/*******************************************************************************
 *      This is the base class of PPR compliant message components of type poplist
 *******************************************************************************/
public class OAMessageChoiceBean extends MessageChoiceBean implements OAWebBeanChoice,
                                                                          OAWebBeanMessage,
                                                                          OAWebBeanConstants,
                                                                          OAWebBeanClientAction
{
  public static final String RCS_ID = "$Header: OAMessageChoiceBean.java 120.5.12020000.7 2020/01/14 09:13:33 devuser ship $";
  /**
   * Computed once, when the class initializes, by passing the header string to
   * VersionInfo.recordClassVersion; the boolean result is only kept as a constant.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion("$Header: OAMessageChoiceBean.java 120.5.12020000.7 2020/01/14 09:13:33 devuser ship $",
                                   "oracle.apps.fnd.framework.webui.beans.form");

  public OAMessageChoiceBean()
  {
    super();
      // Registers this bean with the shared helper under the "MESSAGE_POPLIST" kind before any
      // attributes or children are set.
      getWebBeanInstanceHelper().initialize(this, "MESSAGE_POPLIST");
  }

  protected OAMessageChoiceBean(boolean isConstructFinished)
  {
    // Unlike the public constructor, this one does not call initialize on the helper, so whoever
    // uses it must set the bean up some other way.
    super();
  }

  /** get the Helper Instance */
  public static OAWebBeanHelper getHelper()
  {
    // Static, so it returns the same helper that every instance uses, and callers can reach it
    // without a bean.
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Nearly every method goes through this accessor, so a subclass can override it to swap the
    // helper for most calls; getText is the exception because it reads the field directly.
    return mWebBeanHelper;
  }

  // builder utility to add a child to support listVO binding in a table column
  // useful when convivence auto binding methods not applicable
  public void setListVOBoundTableColumn(int depth,
    OAWebBeanTable parentTable, String listVOName)
  {
    // Only forwards to the container version, so table and non-table columns go down the same
    // helper path.
    setListVOBoundContainerColumn(depth, (OAWebBeanContainer)parentTable, listVOName);
  }

  // builder utility to add a child to support listVO binding in a table column
  // useful when convivence auto binding methods not applicable
  public void setListVOBoundContainerColumn(int depth,
    OAWebBeanContainer parentContainer, String listVOName)
  {
    ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).setListVOBoundTableColumn(this, depth,
                                                                                    parentContainer,
                                                                                    listVOName);
  }


//Methods Specific to poplist
  public String getInvokeFunctionName()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
  }

  public void setInvokeFunctionName(String value)
  {
    setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, value);
  }

  public String getInvokeFunctionParams()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR);
  }

  public void setInvokeFunctionParams(String value)
  {
    setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, value);
  }


  //These methods used for PPR
  public void populatePPRMap(AttributeKey attrKeyObj, Object clientInObj)
  {
    // The map is created on the first put, so getPPRMap returns null until something has been
    // stored.
    if(mBeanMap==null)
    {
      // Uses the com.sun collections HashMap rather than java.util; an initial capacity of 10 only
      // sizes the table and does not cap the entries.
      mBeanMap = new HashMap(10); //10 Buckets
    }

    // Putting a key that is already present replaces its earlier value, so each attribute key
    // holds only its latest client value.
    mBeanMap.put(attrKeyObj, clientInObj);
  }

  public HashMap getPPRMap()
  {
    return mBeanMap;
  }

  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

  public Object getAttributeValue(RenderingContext context, String attrName)
  {
    return super.getAttributeValue(context, attrName);
  }

  public final boolean isWrapEnabled()
  {
    String wrap = (String)getAttributeValue(WRAP_ENABLED);

    // An unset or blank value counts as enabled, so wrapping is on by default.
    if ((wrap == null) || wrap.trim().equals(""))
    {
      return true;
    }

    // The match is exact and case-sensitive: "yes" gives true, while "no", "YES" or "y" all give
    // false.
    return "yes".equals(wrap);
  }

  public final void setWrapEnabled(boolean wrap)
  {
    setAttributeValue(WRAP_ENABLED, (wrap ? "yes" : "no"));
  }

  public void addIndexedChild(String text)
  {
    UINode node = getWebBeanInstanceHelper().addIndexedChild(this, text);
   // The node built by the helper goes straight to the inherited add rather than through this
   // class's UINode overload, so the helper is not called a second time for it.
   super.addIndexedChild(node);
  }

 public void addIndexedChild(UINode child)
  {
    // The helper is told about the child before the inherited list holds it.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(int index, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    // As with the single-argument form, the helper runs first, with the index the child is about
    // to take.
    super.addIndexedChild(index, child);
  }

  public OAWebBean createLabel(OAWebBean item, String labelText)
  {
    return getWebBeanInstanceHelper().createLabel(item, labelText);
  }

  public OAWebBean createLabel(String labelText)
  {
    return getWebBeanInstanceHelper().createLabel(this, labelText);
  }

  // does not check for Immediate Indexed Children.
  public OAWebBean findIndexedChild(OAWebBean item, String itemName)
  {
    // Ignores this bean and searches the given item's whole indexed subtree, not only its direct
    // children; a null item throws NullPointerException.
    return item.findIndexedChildRecursive(itemName);
  }

  // Looks for immediate Indexed Childs only.
  public OAWebBean findIndexedChild(String itemName)
  {
    // Searches only the direct indexed children held in this bean's list.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), itemName);
  }

  // Traverses the whole node tree of the Webbean to find the item.
  public OAWebBean findChildRecursive(String itemName)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, itemName);
  }

  // Traverses the Indexed Nodes recusively for the item
  public OAWebBean findIndexedChildRecursive(String itemName)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), itemName);
  }

  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String value)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, value);
  }

  public Object getAttributeValueImpl(RenderingContext context,
                                      AttributeKey attrName, boolean getRawValue)
  {
    // Every attribute read, typed getters included, ends here, so the helper decides how raw and
    // context-bound values are resolved.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(),
                                                            attrName, getRawValue);
  }

  public void setAttributeValue(AttributeKey attrName, Object newValue)
  {
    // The map is requested with a flag that is true only for non-null values, so clearing an
    // attribute does not ask for a map to be created.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(newValue != null), attrName, newValue);
  }

  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String value)
  {
    setAttributeValue(CONTROLLER_CLASS, value);
  }

  public final String getCSSClass()
  {
    // Shares storage with the style class, so setCSSClass and setStyleClass overwrite each other.
    return getStyleClass();
  }

  public final void setCSSClass(String value)
  {
    setStyleClass(value);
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

  public final void setLabel(String value)
  {
    setAttributeValue(PROMPT_ATTR,value);
  }

  public final String getLabelCSSClassName()
  {
    String labelcssClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // With no label-specific class set, the label falls back to the field's own style class.
    if(labelcssClass == null)
      labelcssClass = getStyleClass();
    return labelcssClass;
  }

  public final void setLabelCSSClassName(String value)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS,value);
  }

  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return  (String)getAttributeValue(TABULAR_FUNCTION);
  }

  public final String getTabularFunctionCode(OAPageContext pageContext)
  {
    // Reads with the page's rendering context, so a value bound to data can resolve against the
    // current render; the no-argument form reads without a context.
    return (String)getAttributeValue(pageContext.getRenderingContext(),TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String value)
  {
    setAttributeValue(TABULAR_FUNCTION, value);
  }

  public final String getTabularFunctionCurrencyCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  public final void setTabularFunctionCurrencyCode(String value)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, value);
  }

  public final String getCurrencyCode()
  {
    return (String)getAttributeValue(CURRENCY_CODE);
  }

  public final void setCurrencyCode(String value)
  {
    setAttributeValue(CURRENCY_CODE, value);
  }

  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String value)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, value);
  }

  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String value)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String value)
  {
    setAttributeValue(VIEW_USAGE_NAME, value);
  }

  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String value)
  {
    setAttributeValue(NAME, value);
  }

  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts as queryable; an unset attribute gives false.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  public final void setQueryable(boolean isQueryable)
  {
    setAttributeValue(QUERYABLE, (isQueryable ? "yes" : "no") );
  }

  public final boolean isSortable()
  {
    // Same rule as isQueryable: unset or any other string gives false.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  public final void setSortable(boolean isSortable)
  {
    setAttributeValue(SORTABLE, (isSortable ? "yes" : "no") );
  }

  public final String getSortByAttributeName()
  {
    return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  public final void setSortByAttributeName(String value)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, value);
  }

  public void processRequest(OAPageContext pageContext)
  {
      // The four lifecycle methods below each pass the page context and this bean to the helper,
      // which does the actual request work.
      getWebBeanInstanceHelper().processRequest(pageContext,this);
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
    // The helper runs while the child is still at that index, before the inherited list removes
    // it.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode child)
  {
    // Reverse order from add and remove: the list is updated first, so the helper sees the new
    // child already in place.
    super.replaceIndexedChild(index, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
  }

  public void clearIndexedChildren()
  {
    // The helper runs while the children are still present; the inherited list is emptied
    // afterwards.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String attrName, UINode child)
  {
    getWebBeanInstanceHelper().setNamedChild(this, attrName, child);
    super.setNamedChild(attrName,child);
  }

  public final boolean isDeveloperMode()
  {
      // Reads false until setDeveloperMode has been called on this instance.
      return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
      // Copies the flag from the page context at call time; later changes on the context are not
      // seen until this is called again.
      mDeveloperMode = pageContext.isDeveloperMode();
  }

  public final void setWarnAboutChanges(boolean isWarn)
  {
    setAttributeValue(WARN_ABOUT_CHANGES, BooleanUtils.getBoolean(isWarn) );
  }

  public final boolean isUserCustomizable()
  {
    Boolean userCustomizable = (Boolean)getAttributeValue(USER_CUSTOMIZABLE);

    // The stored value may be null, and resolveBoolean turns it into a plain boolean.
    return resolveBoolean(userCustomizable);
  }

  public final void setUserCustomizable(boolean userCustomizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable) );
  }

  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String customizationCode, String customizationApplicationId )
  {
    // Both attributes are written in turn, so passing null for either clears that one.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode );
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
  }

  public final String getDataType()
  {
    return (String)getAttributeValue(DATA_TYPE);
  }

  public Object getValue(OAPageContext pageContext)
  {
    // Casts the shared helper to the data-attribute helper type, so the instance returned by
    // getWebBeanInstanceHelper must be one or this throws ClassCastException.
    return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).
        getValue(pageContext, this);
  }


  public final void setDataType(String dataType)
  {
    setAttributeValue(DATA_TYPE, dataType);
  }

  public void setValue(OAPageContext pageContext,  Object value)
  {
    ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).
        setValue(pageContext, this, value);
  }
  public String getSortableState()
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }

  public void  setSortableState(String sortableState)
  {
    setAttributeValue(SORTABLE_STATE, sortableState);
  }

  public int getSortSequence()
  {
    Integer sortSequence = (Integer)getAttributeValue(SORT_SEQUENCE);
    // An unset sequence gives -1; a sequence explicitly set to -1 looks the same to callers.
    return (sortSequence == null)
      ? -1
      : sortSequence.intValue();
  }

  public void setSortSequence(int sortSequence)
  {
    setAttributeValue(SORT_SEQUENCE, 
                      IntegerUtils.getInteger(sortSequence));
  }

  public int getTimezoneId()
  {
    Integer originalTimezone = (Integer)getAttributeValue(TIMEZONE_ID);
    // Same convention: -1 means unset, for example when setTimezoneId was never called.
    return (originalTimezone == null)
      ? -1
      : originalTimezone.intValue();
  }

  public void setTimezoneId(int timezone)
  {
    setAttributeValue(TIMEZONE_ID, 
                      IntegerUtils.getInteger(timezone));
  }

  public final String getTimezoneCode()
  {
    return (String)getAttributeValue(TIMEZONE_CODE);
  }

  public final void setTimezoneCode(String timezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE, timezoneCode);
  }

  /***************** START PICK LIST SPECIFIC ***************************/
  /***************** START PICK LIST SPECIFIC ***************************/
  /***************** START PICK LIST SPECIFIC ***************************/
  /***************** START PICK LIST SPECIFIC ***************************/
  public String getDefaultValue()
  {
    // The pick-list methods below cast the helper to OAWebBeanPickListHelper, so the instance
    // returned by getWebBeanInstanceHelper must be one or they throw ClassCastException.
    return ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).
      getDefaultValue(this);
  }

  public DataObject getList(RenderingContext context)
  {
    return ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).
      getList(context, this);
  }

  public DataObject getList(OAPageContext pageContext)
  {
    return ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).
      getList(pageContext, this);
  }

  public String getListDisplayAttribute()
  {
    return (String)getAttributeValue(PICKLIST_DISPLAY_ATTRIBUTE);
  }

  public String getListValueAttribute()
  {
    return (String)getAttributeValue(PICKLIST_VALUE_ATTRIBUTE);
  }

  public String getListViewObject()
  {
    // Reads the same key as getPickListViewObjectDefinitionName, so the two are aliases.
    return (String)getAttributeValue(PICKLIST_VIEW_DEFINITION_NAME);
  }

  public String getPickListViewObjectDefinitionName()
  {
    return (String)getAttributeValue(PICKLIST_VIEW_DEFINITION_NAME);
  }
  public final String getPickListViewUsageName()
  {
    return (String)getAttributeValue(PICKLIST_VIEW_USAGE_NAME);
  }

  public String getSelectionValue(OAPageContext pageContext)
  {
    // Calls the helper's getText, the same value that setSelectionValue and setText write.
    return ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).
      getText(pageContext, this);
  }


  public String getSelectionText(OAPageContext pageContext)
  {
    return ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).
      getSelectionText(pageContext, this);
  }


  public void setDefaultValue(String defaultValue)
  {
    setAttributeValue(DEFAULT_VALUE, defaultValue);
  }

  public void setListDisplayAttribute(String displayAttribute)
  {
    setAttributeValue(PICKLIST_DISPLAY_ATTRIBUTE, displayAttribute);
  }

  public void setListValueAttribute(String valueAttribute)
  {
    setAttributeValue(PICKLIST_VALUE_ATTRIBUTE, valueAttribute);
  }

  public void setListViewObject(String value)
  {
    // Writes the same key as setPickListViewObjectDefinitionName; whichever call comes last wins.
    setAttributeValue(PICKLIST_VIEW_DEFINITION_NAME, value);
  }

  public void setListViewObject
    (OAPageContext pageContext, ViewObject listViewObj)
  {
    ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).
      setListViewObject(pageContext, this, listViewObj);
  }

  public void setListViewObject
    (OAPageContext pageContext, ViewObject listViewObj, boolean validate)
  {
    ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).
      setListViewObject(pageContext, this, listViewObj, validate);
  }

  public void setPickListViewObjectDefinitionName(String value)
  {
    setAttributeValue(PICKLIST_VIEW_DEFINITION_NAME, value);
  }
  public final void setPickListViewUsageName(String value)
  {
    setAttributeValue(PICKLIST_VIEW_USAGE_NAME, value);
  }
  public final boolean isPickListCacheEnabled()
  {
      // The answer comes from the helper, not straight from the flag that setPickListCacheEnabled
      // stores.
      return ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).
        isPickListCacheEnabled(this);
  }
  public final void setPickListCacheEnabled(boolean isCacheEnabled)
  {
    setAttributeValue(PICKLIST_CACHE_ENABLED, BooleanUtils.getBoolean(isCacheEnabled));
  }

  public void setSelectionValue( OAPageContext pageContext, String selectedValue)
  {
    ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).setText(pageContext, this, selectedValue);
  }
  /***************** END PICK LIST SPECIFIC ***************************/
  /***************** END PICK LIST SPECIFIC ***************************/
  /***************** END PICK LIST SPECIFIC ***************************/
  /***************** END PICK LIST SPECIFIC ***************************/
  public String getText(OAPageContext pageContext)
  {
    // Goes through the static field and not getWebBeanInstanceHelper, so an override of that
    // accessor does not change this call.
    return mWebBeanHelper.getText(pageContext, this);
  }

  public void setText(OAPageContext pageContext, String text)
  {
    ((OAWebBeanPickListHelper)getWebBeanInstanceHelper()).setText(pageContext, this, text);
  }

  public void setAllowBlankValue(boolean allowBlankFlag)
  {
    setAttributeValue(ALLOW_BLANK_VALUE_ATTR,  BooleanUtils.getBoolean(allowBlankFlag));
  }

  public boolean isAllowBlankValue()
  {
    Boolean allowBlankFlag = (Boolean)getAttributeValue(ALLOW_BLANK_VALUE_ATTR);

    // An unset flag means a blank entry is allowed; only an explicit false turns it off.
    return (allowBlankFlag == null)
      ? true
      : allowBlankFlag.booleanValue();
  }

  /**
   *  Use this overloaded method when the long text and long tips involves
   *  substitution parameters.
   */
  public final void setLongTip(OAPageContext pageContext, String longTip, int withPrefix)
  {
   OAWebBeanMessageHelper.setLongTip(pageContext, this, longTip, withPrefix);

  }

  /**
   *  Use this API when you wish to append a long tip to a long description
   */
  public void setLongTip(OAPageContext pageContext, String longTip)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, longTip);
  }

  /**
   *  Use this API when you wish to set a long description with a long tip
   */
  public final void setLongTip(OAPageContext pageContext, OAWebBeanMessage bean,
                               String longDescription, String longTip)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, bean, longDescription, longTip);
  }

  public final void setLongTip(OAPageContext pageContext,  String longDescription, String longTip)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, longDescription, longTip);
  }
  /**
   *  Use this API to remove long tip
   */
  public final void removeLongTip(OAPageContext pageContext, OAWebBeanMessage bean)
  {
    OAWebBeanMessageHelper.removeLongTip(pageContext, bean);
  }
  public final void removeLongTip(OAPageContext pageContext)
  {
    OAWebBeanMessageHelper.removeLongTip(pageContext, this);
  }
  public final void setRequiredIcon(String requiredIcon)
  {
   setAttributeValue(REQUIRED_ICON_STATE, requiredIcon);
  }

  public void setFireActionForSubmit(String eventName,
    Hashtable fieldMappings, Hashtable eventParams, boolean doLocalValidation)
  {
    // Defaults fetchComposites to true and leaves the rest to the five-argument form.
    setFireActionForSubmit( eventName, fieldMappings, eventParams, doLocalValidation, true);
  }

  public void setFireActionForSubmit(String eventName,
    Hashtable fieldMappings, Hashtable eventParams, boolean doLocalValidation, boolean fetchComposites)
  {
    getWebBeanInstanceHelper().setFireActionForSubmit(this, eventName, fieldMappings,
                                                      eventParams, doLocalValidation, fetchComposites);
  }

  public final void setServerUnvalidated(boolean isServerUnvalidated)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR, 
                      BooleanUtils.getBoolean(isServerUnvalidated));
  }

  public final boolean isServerUnvalidated()
  {
    Boolean value = (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    // Unlike isAllowBlankValue, an unset flag here gives false.
    return (value == null) ? false : value.booleanValue(); 
      
  }

  public final  void setBindingParams(Object[] bindingParams)
  {
    // The key is taken from OAWebBeanPickList, so the array is stored under the name that
    // pick-list code reads as its view object bind values.
    setAttributeValue(OAWebBeanPickList.PICKLIST_VODEF_BINDING_ATTR, bindingParams);
  }

   /**
   * @return Returns the bind values to the ViewObject, if bindvalues is specified
   */
  public final Object[] getBindingParams()
  {
    return (Object[])getAttributeValue(OAWebBeanPickList.PICKLIST_VODEF_BINDING_ATTR);
  }

  /* Accessors for the maximum number of options when multiple selection is enabled */
  public void setMaximumNumberOfOptions(String maxOptions)
  {
    // Stored as a string; it is parsed only when getMaximumNumberOfOptions reads it.
    setAttributeValue(MULTISELECT_LOV_MAX_OPTIONS_SIZE, maxOptions);
  }
  
  public int getMaximumNumberOfOptions()
  {
    // The limit only applies with multiple selection on, so a stored value is ignored and -1 is
    // returned otherwise.
    if(isMultipleSelectionEnabled() == false)
      return -1;
    String maxOpions = (String)getAttributeValue(MULTISELECT_LOV_MAX_OPTIONS_SIZE);
    if(maxOpions == null)
      return -1;
    // "25" gives 25, but a stored value that is not an integer, such as "ten" or " 25", throws
    // NumberFormatException.
    return Integer.parseInt(maxOpions);
  }

  /**
   * One helper serves every instance; each call passes this bean so the helper knows which bean to
   * act on.
   */
  private static OAMessageChoiceHelper mWebBeanHelper = new OAMessageChoiceHelper();
  /**
   * Transient, so after deserialization it reads false until setDeveloperMode runs again.
   */
  private transient boolean mDeveloperMode = false;
  /**
   * Null until populatePPRMap first runs.
   */
  private HashMap mBeanMap;
}
