/*
 * Extends the ChoiceBean drop-down with framework attributes, child management, request-lifecycle
 * hooks and list-of-values relations. Most behaviour is handed to one static
 * OAMessageLovChoiceHelper that every instance of the class shares: lifecycle calls, child
 * changes, label creation, attribute reads and writes, and LOV relation edits. Child changes call
 * the helper before the superclass, except replaceIndexedChild, which calls it after. Each bean
 * keeps its own per-attribute values in the attribute map, a lazily built PPR map and a transient
 * developer-mode flag. Static counterparts of the message accessors apply the same attribute keys
 * to any MutableUINode.
 */
package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageLovChoiceHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanLovHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanClientAction;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanLov;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.bind.BundleBoundValue;

/**
 * A choice bean that also takes on the LOV, message and client-action contracts; the methods those
 * contracts require mostly forward to the shared helper, and the rest store values under fixed
 * attribute keys.
 */
public class OAMessageLovChoiceBean extends ChoiceBean
  implements OAWebBeanLov, OAWebBeanMessage, OAWebBeanConstants, 
             OAWebBeanClientAction
{

  public OAMessageLovChoiceBean()
  {
    // Registers this bean with the helper under the type "messageLovChoice"; getLocalName reports
    // "messageChoice" instead, so the two names are not interchangeable.
    getWebBeanInstanceHelper().initialize(this, "messageLovChoice");
  }
  /**
   * Unlike the public constructor, this one does not call the helper's initialize, so a subclass
   * that uses it must set up the bean itself.
   */
  protected OAMessageLovChoiceBean(
    boolean isPlain)
  {
  }
  
  public static OAWebBeanHelper getHelper()
  {
    // Returns the same static instance that getWebBeanInstanceHelper returns, so callers and beans
    // share one helper.
    return mWebBeanHelper;
  }
  
  /**
   * Every delegating method goes through here. The casts in getSelectionValue, getValue and the
   * LOV methods need the returned object to be an OAMessageLovChoiceHelper,
   * OAWebBeanDataAttributeHelper and OAWebBeanLovHelper, so a subclass override returning another
   * helper type would throw ClassCastException there.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }
  
  public String getLocalName()
  {
    return "messageChoice";
  }

  public String getListDisplayAttribute()
  {
    // The picklist display and value attribute names are plain strings; each getter returns null
    // until its setter has run.
    return (String)getAttributeValue(PICKLIST_DISPLAY_ATTRIBUTE);
  }

  public void setListDisplayAttribute(String value)
  {
    setAttributeValue(PICKLIST_DISPLAY_ATTRIBUTE, value);
  }
  
  public String getListValueAttribute()
  {
    return (String)getAttributeValue(PICKLIST_VALUE_ATTRIBUTE);
  }

  public void setListValueAttribute(String value)
  {
    setAttributeValue(PICKLIST_VALUE_ATTRIBUTE, value);
  }
  
  public String getDefaultValue()
  {
    return (String)getAttributeValue(DEFAULT_VALUE);
  }

  public void setDefaultValue(String value)
  {
    setAttributeValue(DEFAULT_VALUE, value);
  }

  public String getSelectionValue(OAPageContext pageContext)
  {
    // The selection text is not held on the bean; the helper computes it for this bean from the
    // page context.
    return ((OAMessageLovChoiceHelper)getWebBeanInstanceHelper()).getText(pageContext, 
                                                                     this);
  }

  public void setSelectionValue(OAPageContext pageContext, String value)
  {
    ((OAMessageLovChoiceHelper)getWebBeanInstanceHelper()).setText(pageContext, this, 
                                                              value);
  }

  public String getInvokeFunctionName()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
  }
  
  public void setInvokeFunctionName(String invokeFunctionName)
  {
    setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, invokeFunctionName);
  }
  
  public String getInvokeFunctionParams()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR);
  }
  
  public void setInvokeFunctionParams(String invokeFunctionParams)
  {
    setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, invokeFunctionParams);
  }
  
  public void setAllowBlankValue(boolean allow)
  {
    // Stored as a Boolean object so that "never set" (null) can be told apart from false.
    setAttributeValue(ALLOW_BLANK_VALUE_ATTR, BooleanUtils.getBoolean(allow));
  }
  
  public boolean isAllowBlankValue()
  {
    // Example: a fresh bean returns true here; after setAllowBlankValue(false) it returns false.
    Boolean value = (Boolean)getAttributeValue(ALLOW_BLANK_VALUE_ATTR);
    // default to allow empty value.
    return (value == null)? true: value.booleanValue();
  }

  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is built on first use with an initial capacity of 10, so getPPRMap returns null
    // until this runs once.
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
    
    // A repeated key replaces the earlier value instead of adding a second entry.
    mBeanMap.put(key, value);
  }
  
  public HashMap getPPRMap()
  {
    // Hands out the field itself, so changes the caller makes to the map are seen by this bean.
    return mBeanMap;
  }

  public Object getAttributeValue(String attrName)
  {
    // Passes straight to the superclass; these overloads take the attribute by name rather than by
    // AttributeKey.
    return super.getAttributeValue(attrName);
  }

  public Object getAttributeValue(RenderingContext ctx, String attrName)
  {
    return super.getAttributeValue(ctx, attrName);
  }

  /**
   * Returns true if word wrapping is enabled for this node.
   * Default is true
   */
  public final boolean isWrapEnabled()
  {
    // Any value other than unset or blank counts only if it is exactly "yes"; the trim applies
    // only to the blank check.
    String attr = (String)getAttributeValue(WRAP_ENABLED);
    // Example: null, "" or "  " give true; "yes" gives true; "no", "YES" and " yes" all give
    // false.
    return ((attr == null) || (attr.trim().equals(""))) ?
                    true :
                    "yes".equals(attr);      
  }
  
  /**
   * Sets if word wrapping is to be enabled for this node.
   */
  public final void setWrapEnabled(boolean enable)
  {
    // Saved as the strings "yes" and "no", the form isWrapEnabled compares against.
    setAttributeValue(WRAP_ENABLED, enable? "yes":"no");
  }


  public void addIndexedChild(
    String childType)
  {
    // The helper maps the child type to the node that the superclass then adds.
    UINode localName =
      getWebBeanInstanceHelper().addIndexedChild(this, childType);

    super.addIndexedChild(localName);
  }
  
  public void addIndexedChild(
    UINode child)
  {
    // The helper sees the new child before the superclass adds it to the indexed list.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }
  
  public void addIndexedChild(
    int         index,
    UINode      child)
  {
    // The same index goes to both calls, so the helper is told the position the superclass is
    // about to use.
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }

  public OAWebBean createLabel(
    OAWebBean parent,
    String    elemType)
  {
    // The label is created for the given parent rather than for this bean, unlike the one-argument
    // form.
    return getWebBeanInstanceHelper().createLabel(parent, elemType);
  }
  
  public OAWebBean createLabel(
    String    elemType)
  {
    return getWebBeanInstanceHelper().createLabel(this, elemType);
  }
  
  public OAWebBean findIndexedChild(
    OAWebBean parent,
    String    nodeName)
  {
    // Skips the helper and runs the parent's recursive search; the one-argument form instead gives
    // this bean's indexed node list to the helper's findIndexedChild.
    return parent.findIndexedChildRecursive(nodeName);
  }
  
  public OAWebBean findIndexedChild(
    String    nodeName)
  {
    return getWebBeanInstanceHelper().findIndexedChild(
      this.getIndexedNodeList(), nodeName);
  }
  
  public OAWebBean findChildRecursive(
    String    nodeName)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, nodeName);
  }

  public OAWebBean findIndexedChildRecursive(
    String    nodeName)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(
      this.getIndexedNodeList(), nodeName);
  }

  /**
   * Returns the name of the Application Module class for this page.
   */
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }
  
  /**
   * Sets the name of the Application Module class for this page.
   */
  public final void setApplicationModuleClass(
    String    className)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, className);
  }

  public Object getAttributeValueImpl(
    RenderingContext ctx,
    AttributeKey key,
    boolean indexed)
  {
    // Attribute lookups on this bean resolve through the helper, which receives the rendering
    // context, this bean, its attribute map, the key and the indexed flag.
    return getWebBeanInstanceHelper().getAttributeValueImpl(
      ctx, this, getAttributeMap(), key, indexed);
  }
  
  public void setAttributeValue(
    AttributeKey key,
    Object       value)
  {
    // The map-creation flag equals value != null, so setting a key to null passes false and a
    // non-null value passes true.
    getWebBeanInstanceHelper().setAttributeValue(
        this,
        getAttributeMap(value != null), 
        key, 
        value);
  }
  
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(
    String className)
  {
    setAttributeValue(CONTROLLER_CLASS, className);
  }

  public final String getCSSClass()
  {
    // The CSS class is the superclass's style class under another name; both setters write the
    // same value.
    return getStyleClass();
  }

  public final void setCSSClass(String className)
  {
    setStyleClass(className);
  }
  
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }
  
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }
  
  /**
   * Returns the label, stored as the prompt attribute
   */
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }
  
  /**
   * Sets the label, stored as the prompt attribute
   */
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }
  
  public final String getLabelCSSClassName()
  {
    // Falls back to the bean's style class when no label class is set; e.g. style class "x" with
    // no label class gives "x".
    String className = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    if (className == null)
    {
      className = getStyleClass();
    }
    return className;
  }

  public final void setLabelCSSClassName(String className)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, className);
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
    // Reads the same key as the no-argument form but passes the page's rendering context to the
    // lookup.
    return (String)getAttributeValue(pageContext.getRenderingContext(), TABULAR_FUNCTION);
  }
  
  public final void setTabularFunctionCode(String functionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, functionCode);
  }
  
  public final String getTabularFunctionCurrencyCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }
  
  public final void setTabularFunctionCurrencyCode(String currencyCode)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, currencyCode);
  }

  public final String getCurrencyCode()
  {
    return (String)getAttributeValue(CURRENCY_CODE);
  }

  public final void setCurrencyCode(String currencyCode)
  {
    setAttributeValue(CURRENCY_CODE, currencyCode);
  }
  
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }
  
  public final void setExportByViewAttrName(
    String  viewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrName);
  }
  
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }
  
  public final void setViewAttributeName(
    String  attributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, attributeName);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }
  
  public final void setViewUsageName(
    String usageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, usageName);
  }

  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }
  
  public final void setUINodeName(
    String uiNodeName)
  {
    setAttributeValue(NAME, uiNodeName);
  }

  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts, so an unset value gives false, unlike isWrapEnabled,
    // which defaults to true.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }
  
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, (queryable? "yes":"no"));
  }

  public final boolean isSortable()
  {
    // Same rule as isQueryable: true only for "yes", which setSortable(true) stores.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }
  
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, (sortable? "yes":"no"));
  }

  public final String getSortByAttributeName()
  {
    return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }
  
  public final void setSortByAttributeName(
    String  sortByAttributeName)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, sortByAttributeName);
  }
  

  public void processRequest(OAPageContext pageContext)
  {
    // The four lifecycle methods each pass the page context and this bean to the helper, which
    // decides the per-phase work.
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, 
      this);
  }  
 
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext,
      this);
  }
 
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext,
      this);
  }
  

  public UINode removeIndexedChild(
    int             index)
  {
    // The helper is told first, while the child is still at that index; the superclass then
    // removes it and its result is returned.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);

    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(
    int             index,
    UINode          child)
  {
    // Here the order is reversed: the superclass replaces the child first, and the helper is then
    // called with the index and the new child.
    super.replaceIndexedChild(index, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
  }

  public void clearIndexedChildren()
  {
    // The helper runs while the children are still attached; the superclass empties the list
    // afterwards.
    getWebBeanInstanceHelper().clearIndexedChildren(this);

    super.clearIndexedChildren();
  }

  public void setNamedChild(
    String        propertyName,
    UINode        child)
  {
    // setEnd goes through this method, so the "end" child also passes through the helper before
    // the superclass stores it.
    getWebBeanInstanceHelper().setNamedChild(this, propertyName, child);
    super.setNamedChild(propertyName, child);
  }
  
  public final boolean isDeveloperMode()
  {
    // Returns false until setDeveloperMode copies the flag from a page context; being transient,
    // the field comes back false after deserialization.
    return mDeveloperMode;
  }
  
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Takes a snapshot: later changes to the page context's mode are not seen until this is called
    // again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }
  
  public final boolean isUserCustomizable()
  {
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  public final void setUserCustomizable(boolean isUserCustomizable)
  {
    // Stored as a Boolean and read back through resolveBoolean in isUserCustomizable.
    setAttributeValue(USER_CUSTOMIZABLE, 
                     BooleanUtils.getBoolean(isUserCustomizable));
  }
  
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(
    String customizationCode,
    String customizationApplicationId)
  {
    // The customization code and application id are always written together, so a call with one
    // null clears that half.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);                 
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, 
                      customizationApplicationId);
  }
  
  
  public final String getDataType()
  {
    return (String)getAttributeValue(DATA_TYPE);
  }
  
  public Object getValue(OAPageContext pageContext)
  {
    // The value comes from the helper acting as a data-attribute helper, not from this bean's
    // attribute map.
    return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).
      getValue(pageContext, this);
  }
  
  public final void setDataType(String dataType)
  {
    setAttributeValue(DATA_TYPE, dataType);
  }
  
  public void setValue(
    OAPageContext pageContext,
    Object        value)
  {
    ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).
      setValue(pageContext, this, value);
  }

  public String getSortableState()
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }
  
  public void setSortableState(String sortState)
  {
    setAttributeValue(SORTABLE_STATE, sortState);
  }

  public int getSortSequence()
  {
    Integer sortSeq = (Integer)getAttributeValue(SORT_SEQUENCE);
    // Returns -1 when no sequence is set; e.g. after setSortSequence(2) it returns 2.
    return (sortSeq == null)? -1:sortSeq.intValue();
  }
  
  public void setSortSequence(int number)
  {
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(number));
  }

  public int getTimezoneId()
  {
    Integer id = (Integer)getAttributeValue(TIMEZONE_ID);
    // Uses the same -1 default as getSortSequence when no timezone id has been stored.
    return (id == null)? -1:id.intValue();
  }
  
  public void setTimezoneId(int timezoneId)
  {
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
  
  public final void setWarnAboutChanges(boolean warnAboutChanges)
  {
    // Stored as a Boolean; this bean has no matching getter for the value.
    setAttributeValue(WARN_ABOUT_CHANGES, BooleanUtils.getBoolean(warnAboutChanges));
  }
  
  public void setLovRegion(
    String lovRegionCode,
    int    lovRegionApplicationId)
  {
    // The region code and its application id are set as a pair; the id is boxed so
    // getLovRegionApplicationId can return null when the pair was never set.
    setAttributeValue(LOV_REGION_CODE, lovRegionCode);
    setAttributeValue(LOV_REGION_APPLICATION_ID, IntegerUtils.getInteger(lovRegionApplicationId));    
  }

  public final String getLovRegionCode()
  {
    return (String)getAttributeValue(LOV_REGION_CODE);
  }

  public final Integer getLovRegionApplicationId()
  {
    return (Integer)getAttributeValue(LOV_REGION_APPLICATION_ID);
  }
  
  public void addLovRelations(
    OAPageContext  pageContext,
    String         lovCriteriaItemAttrName,
    String         lovResultItemAttrName,
    String         relationType,
    boolean        runInSecondaryTxn,
    boolean        prefetch)
  { 
    ((OAWebBeanLovHelper)getWebBeanInstanceHelper()).addLovRelations(pageContext, this,
              lovCriteriaItemAttrName, lovResultItemAttrName, relationType, runInSecondaryTxn,
              prefetch);
  }
  
  public void addLovRelations(
    OAPageContext  pageContext,
    String         lovCriteriaItemAttrName,
    String         lovResultItemAttrName,
    String         relationType,
    String         rowAttrName)
  {
    ((OAWebBeanLovHelper)getWebBeanInstanceHelper()).addLovRelations(pageContext, this,
              lovCriteriaItemAttrName, lovResultItemAttrName, relationType, rowAttrName);
  }

  public void addLovRelations(
    OAPageContext  pageContext,
    String         lovCriteriaItemAttrName,
    String         lovResultItemAttrName,
    String         relationType,
    String         rowAttrName,
    String         rowFilterAttrName)
  {
    ((OAWebBeanLovHelper)getWebBeanInstanceHelper()).addLovRelations(pageContext, this,
              lovCriteriaItemAttrName, lovResultItemAttrName, relationType, rowAttrName,
              rowFilterAttrName);
  }
  
  public void removeLovRelations(
    OAPageContext  pageContext,
    String         lovCriteriaItemAttrName,
    String         lovResultItemAttrName,
    String         relationType)
  {
    ((OAWebBeanLovHelper)getWebBeanInstanceHelper()).removeLovRelations(pageContext, this,
                          lovCriteriaItemAttrName, lovResultItemAttrName, relationType);
  }

  public void setLongTip(OAPageContext pageContext, String text)
  {
    // The long-tip overloads pass this bean to the message helper, except the one that takes an
    // explicit message bean.
    OAWebBeanMessageHelper.setLongTip(pageContext, this, text);
  }
  
  public final void setLongTip(OAPageContext pageContext, String text, String iconName)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, text, iconName);
  }
  
  /**
    * Sets the long tip on the given message bean.
    */
  public final void setLongTip(OAPageContext pageContext, OAWebBeanMessage msgBean, String text, String iconName)
  {
    // Sets the tip on msgBean, as removeLongTip below acts on the bean passed in.
    OAWebBeanMessageHelper.setLongTip(pageContext, msgBean, text, iconName);
  }

  /**
    * Sets the long tip with the given text size.
    */
  public final void setLongTip(OAPageContext pageContext, String text, int textSize)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, text, textSize);
  }
  
  public final void removeLongTip(OAPageContext pageContext)
  {
    OAWebBeanMessageHelper.removeLongTip(pageContext, this);
  }  

  public final void removeLongTip(OAPageContext pageContext, OAWebBeanMessage msgBean)
  {
    // Acts on the bean passed in, not on this one; it pairs with the setLongTip overload that also
    // takes a message bean.
    OAWebBeanMessageHelper.removeLongTip(pageContext, msgBean);
  }

  // The "end" property is stored as a named child
  public final UINode getEnd()
  {
    // The named child is fetched with a null rendering context.
    return getNamedChild(null, "end");
  }

  // The "end" property is stored as a named child
  public final void setEnd(UINode v)
  {
    setNamedChild("end", v);
  }
  public final String getPrompt()
  {
    // getLabel and getPrompt read the same PROMPT_ATTR key, so setLabel, setPrompt and
    // setTranslatablePrompt overwrite one another.
    return resolveString(getAttributeValue(PROMPT_ATTR));
  }

  public final void setPrompt(String v)
  {
    setAttributeValue(PROMPT_ATTR, v);
  }
  
  public final void setTranslatablePrompt(String application, String key)
  {
    // Stores a BundleBoundValue built from the application and key in place of literal prompt
    // text.
    setAttributeValue(PROMPT_ATTR, 
      new BundleBoundValue(application, key));
  }
  public final String getLongDescURL()
  {
    return resolveString(getAttributeValue(LONG_DESC_URL_ATTR));
  }

  public final void setLongDescURL(String v)
  {
    setAttributeValue(LONG_DESC_URL_ATTR, v);
  }

  public final void setLongDescURLBinding(BoundValue value)
  {
    // All the long description URL setters write one key, so whichever of the literal, BoundValue
    // or DataBoundValue forms runs last wins.
    setAttributeValue(LONG_DESC_URL_ATTR, value);
  }

  public final void setLongDescURLBinding(Object object)
  {
    setAttributeValue(LONG_DESC_URL_ATTR, 
                      new DataBoundValue(object));
  }

  public final void setLongDescURLBinding(
    String        propertyName, 
    String        elementName, 
    Object        object)
  {
    setAttributeValue(LONG_DESC_URL_ATTR, 
                      new DataBoundValue(propertyName,
                                              elementName, object));
  }
  public final String getTargetFrame()
  {
    return resolveString(getAttributeValue(TARGET_FRAME_ATTR));
  }

  public final void setTargetFrame(String v)
  {
    setAttributeValue(TARGET_FRAME_ATTR, v);
  }
  public final String getVAlign()
  {
    return resolveString(getAttributeValue(UIConstants.V_ALIGN_ATTR));
  }

  public final void setVAlign(String v)
  {
    setAttributeValue(UIConstants.V_ALIGN_ATTR, v);
  }
  public final String getMessageType()
  {
    // With no message type set, "none" is returned instead of null.
    return resolveString(getAttributeValue(MESSAGE_TYPE_ATTR), 
                                 "none");
  }

  public final void setMessageType(String v)
  {
    setAttributeValue(MESSAGE_TYPE_ATTR, v);
  }

  public final void setMessageTypeBinding(BoundValue value)
  {
    setAttributeValue(MESSAGE_TYPE_ATTR, value);
  }

  public final void setMessageTypeBinding(Object object)
  {
    // Wraps the object in a DataBoundValue; the three-argument overload also passes a property
    // name and an element name.
    setAttributeValue(MESSAGE_TYPE_ATTR, new DataBoundValue(object));
  }

  public final void setMessageTypeBinding(
    String        propertyName, 
    String        elementName, 
    Object        object)
  {
    setAttributeValue(MESSAGE_TYPE_ATTR, 
                      new DataBoundValue(propertyName,
                                              elementName, object));
  }
  public final String getTip()
  {
    return resolveString(getAttributeValue(TIP_ATTR));
  }

  public final void setTip(String v)
  {
    setAttributeValue(TIP_ATTR, v);
  }
  
  public final void setTranslatableTip(String application, String key)
  {
    // Like setTranslatablePrompt, this stores a bundle-bound value under TIP_ATTR, replacing any
    // literal tip.
    setAttributeValue(TIP_ATTR, 
      new BundleBoundValue(application, key));
  }
  public final String getMessage()
  {
    return resolveString(getAttributeValue(MESSAGE_ATTR));
  }

  public final void setMessage(String v)
  {
    setAttributeValue(MESSAGE_ATTR, v);
  }
  
  public final void setMessageBinding(BoundValue value)
  {
    setAttributeValue(MESSAGE_ATTR, value);
  }

  public final void setMessageBinding(Object object)
  {
    setAttributeValue(MESSAGE_ATTR, 
                      new DataBoundValue(object));
  }

  public final void setMessageBinding(
    String        propertyName, 
    String        elementName, 
    Object        object)
  {
    setAttributeValue(MESSAGE_ATTR, 
                      new DataBoundValue(propertyName,
                                              elementName, object));
  }
  public final String getAnchor()
  {
    return resolveString(getAttributeValue(ANCHOR_ATTR));
  }

  public final void setAnchor(String v)
  {
    setAttributeValue(ANCHOR_ATTR, v);
  }
  public final String getContentStyleClass()
  {
    return resolveString(getAttributeValue(CONTENT_STYLE_CLASS_ATTR));
  }

  public final void setContentStyleClass(String v)
  {
    setAttributeValue(CONTENT_STYLE_CLASS_ATTR, v);
  }
  public final char getAccessKey()
  {
   // Stored as a Character object and turned back into a char by resolveCharacter.
   return resolveCharacter((Character)getAttributeValue(ACCESS_KEY_ATTR));
  }

  public final void setAccessKey(char v)
  {
    // Boxes the char so it can live in the attribute map.
    setAttributeValue(ACCESS_KEY_ATTR, new Character(v));
  }

  // The "end" property is stored as a named child
  static public UINode getEnd(MutableUINode node)
  {
    // The static accessors apply the same keys to any MutableUINode and read with a null rendering
    // context, so they can set these attributes on nodes of other classes.
    return node.getNamedChild(null, "end");
  }
  
  // The "end" property is stored as a named child
  static public void setEnd(MutableUINode node, UINode v)
  {
    node.setNamedChild("end", v);
  }
  static public String getPrompt(MutableUINode node)
  {
    // Resolves the prompt from the given node only; nothing on this class's own instances is read.
    return resolveString(node.getAttributeValue(null, PROMPT_ATTR));
  }

  static public void setPrompt(MutableUINode node, String v)
  {
    node.setAttributeValue(PROMPT_ATTR, v);
  }
  
  static public void setTranslatablePrompt(
    MutableUINode node, 
    String        application, 
    String        key)
  {
    node.setAttributeValue(PROMPT_ATTR, 
      new BundleBoundValue(application, key));
  }
  static public String getLongDescURL(MutableUINode node)
  {
    return resolveString(node.getAttributeValue(null, LONG_DESC_URL_ATTR));
  }

  static public void setLongDescURL(MutableUINode node, String v)
  {
    node.setAttributeValue(LONG_DESC_URL_ATTR, v);
  }

  static public void setLongDescURLBinding(MutableUINode node, BoundValue value)
  {
    node.setAttributeValue(LONG_DESC_URL_ATTR, value);
  }

  static public void setLongDescURLBinding(MutableUINode node, Object object)
  {
    node.setAttributeValue(LONG_DESC_URL_ATTR, 
                      new DataBoundValue(object));
  }

  static public void setLongDescURLBinding(MutableUINode node, 
    String        propertyName, 
    String        elementName, 
    Object        object)
  {
    node.setAttributeValue(LONG_DESC_URL_ATTR, 
                      new DataBoundValue(propertyName,
                                              elementName, object));
  }
  static public String getTargetFrame(MutableUINode node)
  {
    return resolveString(node.getAttributeValue(null, TARGET_FRAME_ATTR));
  }

  static public void setTargetFrame(MutableUINode node, String v)
  {
    node.setAttributeValue(TARGET_FRAME_ATTR, v);
  }
  static public String getVAlign(MutableUINode node)
  {
    return resolveString(node.getAttributeValue(null, UIConstants.V_ALIGN_ATTR));
  }

  static public void setVAlign(MutableUINode node, String v)
  {
    node.setAttributeValue(UIConstants.V_ALIGN_ATTR, v);
  }
  static public String getMessageType(MutableUINode node)
  {
    // Like the instance form, it returns "none" when the node has no message type.
    return resolveString(node.getAttributeValue(null, MESSAGE_TYPE_ATTR), 
                                 "none");
  }

  static public void setMessageType(MutableUINode node, String v)
  {
    node.setAttributeValue(MESSAGE_TYPE_ATTR, v);
  }

  static public void setMessageTypeBinding(MutableUINode node, BoundValue value)
  {
    node.setAttributeValue(MESSAGE_TYPE_ATTR, value);
  }

  static public void setMessageTypeBinding(MutableUINode node, Object object)
  {
    node.setAttributeValue(MESSAGE_TYPE_ATTR, new DataBoundValue(object));
  }

  static public void setMessageTypeBinding(MutableUINode node, 
    String        propertyName, 
    String        elementName, 
    Object        object)
  {
    node.setAttributeValue(MESSAGE_TYPE_ATTR, 
                      new DataBoundValue(propertyName,
                                              elementName, object));
  }
  static public String getTip(MutableUINode node)
  {
    return resolveString(node.getAttributeValue(null, TIP_ATTR));
  }

  static public void setTip(MutableUINode node, String v)
  {
    node.setAttributeValue(TIP_ATTR, v);
  }
  
  static public void setTranslatableTip(
    MutableUINode node, 
    String        application, 
    String        key)
  {
    node.setAttributeValue(TIP_ATTR, 
      new BundleBoundValue(application, key));
  }
  static public String getMessage(MutableUINode node)
  {
    return resolveString(node.getAttributeValue(null, MESSAGE_ATTR));
  }

  static public void setMessage(MutableUINode node, String v)
  {
    node.setAttributeValue(MESSAGE_ATTR, v);
  }
  
  static public void setMessageBinding(MutableUINode node, BoundValue value)
  {
    node.setAttributeValue(MESSAGE_ATTR, value);
  }

  static public void setMessageBinding(MutableUINode node, Object object)
  {
    node.setAttributeValue(MESSAGE_ATTR, 
                      new DataBoundValue(object));
  }

  static public void setMessageBinding(MutableUINode node, 
    String        propertyName, 
    String        elementName, 
    Object        object)
  {
    node.setAttributeValue(MESSAGE_ATTR, 
                      new DataBoundValue(propertyName,
                                              elementName, object));
  }
  static public String getAnchor(MutableUINode node)
  {
    return resolveString(node.getAttributeValue(null, ANCHOR_ATTR));
  }

  static public void setAnchor(MutableUINode node, String v)
  {
    node.setAttributeValue(ANCHOR_ATTR, v);
  }
  static public String getContentStyleClass(MutableUINode node)
  {
    return resolveString(node.getAttributeValue(null, CONTENT_STYLE_CLASS_ATTR));
  }

  static public void setContentStyleClass(MutableUINode node, String v)
  {
    node.setAttributeValue(CONTENT_STYLE_CLASS_ATTR, v);
  }
  static public char getAccessKey(MutableUINode node)
  {
   // Reads the node's Character value and converts it with resolveCharacter, like the instance
   // getter.
   return resolveCharacter((Character)node.getAttributeValue(null, ACCESS_KEY_ATTR));
  }

  static public void setAccessKey(MutableUINode node, char v)
  {
    node.setAttributeValue(ACCESS_KEY_ATTR, new Character(v));
  }
  
  public void setFireActionForSubmit(
    String          event,
    Hashtable       fireParams,
    Hashtable       addLovParams,
    boolean         submit)
  {
    // The four-argument form passes true for primaryClientAction and otherwise forwards its
    // arguments unchanged.
    setFireActionForSubmit(event, fireParams, addLovParams, submit, true);
  }

  public void setFireActionForSubmit(
    String          event,
    Hashtable       fireParams,
    Hashtable       addLovParams,
    boolean         submit,
    boolean         primaryClientAction)
  {
    // The event name, both parameter tables and the submit and primary flags go to the helper
    // together with this bean.
    getWebBeanInstanceHelper().setFireActionForSubmit(this, event, fireParams,
                                              addLovParams, submit, primaryClientAction); 
  }
  
  public final void setServerUnvalidated(boolean unvalidated)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR, BooleanUtils.getBoolean(unvalidated));
  }
  
  public final boolean isServerUnvalidated()
  {
    Boolean value = (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    // Defaults to false when unset, the opposite of isAllowBlankValue's default.
    return (value == null)? false: value.booleanValue();

  }

  /**
   * Per-bean and transient, so it is not serialized with the bean.
   */
  private transient boolean mDeveloperMode = false;  

  /**
   * Created once when the class loads and shared by every instance, so state kept in it is common
   * to all beans of this class.
   */
  private static OAMessageLovChoiceHelper  mWebBeanHelper = new OAMessageLovChoiceHelper();  

  /**
   * Holds attribute values added through populatePPRMap; stays null until the first call.
   */
  private HashMap mBeanMap;              // for PPR attributes
  
  public static final String  RCS_ID=
    "$Header: OAMessageLovChoiceBean.java 120.5 2005/06/10 08:17:47 devuser noship $";

  /**
   * Evaluated when the class initializes, recording RCS_ID with VersionInfo under this package
   * name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.message");   
}
