package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageColorFieldHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.message.MessageColorFieldBean;

/***************************************************************************
 * This class is the OA-Framework ready sub-class of
 * oracle.cabo.ui.beans.message.MessageColorFieldBean.  Most of its
 * behavior is delegated to the bean instance helper class.
 **************************************************************************/
public class OAMessageColorFieldBean extends MessageColorFieldBean
                              implements OAWebBeanFormElement,
                                         OAWebBeanMessage,
                                         OAWebBeanConstants
{
  public OAMessageColorFieldBean()
  {
    // Registers this bean with the shared helper under its bean type name before any attribute is
    // set.
    getWebBeanInstanceHelper().initialize(this, "MESSAGE_COLOR_FIELD_BEAN");
  }

  /**
   * Skips the helper initialization done by the public constructor, so a subclass using this must
   * initialize itself or the bean is never registered with the helper.
   */
  protected OAMessageColorFieldBean(boolean initialize)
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

  /**
   * One helper instance is shared by every bean of this class, so it must hold no per-bean state.
   * As a static initializer it is set when the class loads, before any constructor calls
   * getWebBeanInstanceHelper().
   */
  private static OAMessageColorFieldHelper mWebBeanHelper = new OAMessageColorFieldHelper();
  
  public String getInvokeFunctionName()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_NAME_ATTR);
  }
  
  public void setInvokeFunctionName(String funcName)
  {
    setAttributeValue(INVOKE_FUNCTION_NAME_ATTR, funcName);
  } 

  public String getInvokeFunctionParams()
  {
    return (String)getAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR);
  }
  
  public void setInvokeFunctionParams(String funcParam)
  {
    setAttributeValue(INVOKE_FUNCTION_PARAMS_ATTR, funcParam);
  } 

  public void populatePPRMap(AttributeKey attrKeyObject, Object attrValObject)
  {
    // The map is created on first use with room for 10 entries. Until then getPPRMap returns null.
    // A repeated key replaces the earlier value.
    if (mBeanMap == null)
      mBeanMap = new HashMap(10);

    mBeanMap.put(attrKeyObject, attrValObject);
  }

  public HashMap getPPRMap()
  {
    return mBeanMap;
  }
  
  
  /**
   * @param name The attribute name
   * @return The attribute value
   */
  public Object getAttributeValue(String name) 
  {
    return super.getAttributeValue(name);
  }
  
  /**
   * @param   name The attribute name
   * @return The attribute value
   */
  public Object getAttributeValue(RenderingContext context, String name)
  {
    return super.getAttributeValue(context, name);
  }
  
  
  /**
   * This property represents whether the text can be wrapped at
   * runtime.
   **/
  public final boolean isWrapEnabled() 
  {    
    // An unset or blank value means wrapping is on. Any other value turns wrapping off unless it
    // is exactly "yes", compared untrimmed, so " yes" or "YES" disables wrapping.
    String wrap = (String)getAttributeValue(WRAP_ENABLED);
    
    if (wrap != null && !wrap.trim().equals(""))
      return "yes".equals(wrap);
    
    return true;
  }
  
  /**
   * This property represents whether the text can be wrapped at
   * runtime.
   **/
  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // Writes the "yes"/"no" strings that isWrapEnabled compares against.
    setAttributeValue(WRAP_ENABLED, (wrapEnabled ? "yes" : "no"));
  }

  public void addIndexedChild(String elementNamespace) 
  {
    // The helper builds the node from the namespace, and only that node is added to the list.
    UINode node = getWebBeanInstanceHelper().addIndexedChild(this, elementNamespace);
    super.addIndexedChild(node);
  }

  public void addIndexedChild(UINode widgetNode)
  {
    // The helper sees the child before it is in the indexed list. Keep this order in all add
    // overloads.
    getWebBeanInstanceHelper().addIndexedChild(this, widgetNode);
    super.addIndexedChild(widgetNode);
  }

  public void addIndexedChild(int index, UINode widgetNode) 
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, widgetNode);
    super.addIndexedChild(index, widgetNode);
  }

  public OAWebBean createLabel(OAWebBean source, String itemId)
  {
    return getWebBeanInstanceHelper().createLabel(source, itemId);
  }
  
  public OAWebBean createLabel(String itemId)
  {
    return getWebBeanInstanceHelper().createLabel(this, itemId);
  }
  
  public OAWebBean findIndexedChild(OAWebBean source, String itemId) 
  {
    // Searches the given source bean recursively and ignores this bean. The one-argument overload
    // searches only this bean's indexed children.
    return source.findIndexedChildRecursive(itemId);
  }

  public OAWebBean findIndexedChild(String itemId) 
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), itemId);
  }
  
  public OAWebBean findChildRecursive(String itemId)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, itemId);
  }
  
  public OAWebBean findIndexedChildRecursive(String itemId)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), itemId);
  }

  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String fullyQualifiedName)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, fullyQualifiedName);
  }

  public Object getAttributeValueImpl(RenderingContext context, AttributeKey key, boolean setInternal)
  {
    // All attribute reads go through the shared helper, which receives this bean and its attribute
    // map.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), key, setInternal);
  }


  public void setAttributeValue(AttributeKey key, Object value)
  {
    boolean setInternal;

    // The attribute map is only created when there is a value to store
    if (value != null)
      setInternal = true;
    else
      setInternal = false;

    // Passing false means clearing an attribute on a bean that has no attribute map does not
    // create one.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(setInternal), key, value);
  }
  
  
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String fullyQualifiedPackageName)
  {
    setAttributeValue(CONTROLLER_CLASS, fullyQualifiedPackageName);
  }
  
  public final String getCSSClass()
  {
    // The CSS class and the style class are one attribute, so setting either changes both getters.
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
  
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }
  
  public final String getLabelCSSClassName()
  {
    //get the label style class, falling back to the bean's style class
    String styleClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    return (styleClass == null ? getStyleClass() : styleClass);
  }

  public final void setLabelCSSClassName(String styleClassName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, styleClassName);
  }
  
  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }
  

  public final String getTabularFunctionCode() 
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * @param context The page context
   * @return The tabular function code
   */
  public final String getTabularFunctionCode(OAPageContext context) 
  {
    // Reads through the page's rendering context, which the no-argument form does not supply.
    return (String)getAttributeValue(context.getRenderingContext(), TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String function) 
  {
    setAttributeValue(TABULAR_FUNCTION, function);
  }

  /**
   * @return The tabular function currency indicator code
   */
  public final String getTabularFunctionCurrencyCode() 
  {
    return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  /**
   * @param abbreviation The tabular function currency indicator code
   */
  public final void setTabularFunctionCurrencyCode(String abbreviation)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, abbreviation);
  }

  /**
   * @return The item currency code
   */
  public final String getCurrencyCode() 
  {
    return (String)getAttributeValue(CURRENCY_CODE);
  }

  /**
   * @param code The item currency code
   */
  public final void setCurrencyCode(String code)
  {
    setAttributeValue(CURRENCY_CODE, code);
  }


  /**
   * @return The associated column name in a ViewObject
   */
  public final String getExportByViewAttrName() 
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * @param name The associated column name in a ViewObject
   */
  public final void setExportByViewAttrName(String name)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, name);
  }

  /**
   * @return The view attribute name
   */
  public final String getViewAttributeName() 
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * @param name The view attribute name
   */
  public final void setViewAttributeName(String name)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, name);
  }

  /**
   * @return The ViewUsageName
   */
  public final String getViewUsageName() 
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * @param viewUsage The ViewUsageName
   */
  public final void setViewUsageName(String viewUsage) 
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsage);
  }

  /**
   * @return The item name given to this item-bean
   */
  public final String getUINodeName() 
  {
    return (String)getAttributeValue(NAME);
  }

  /**
   * @param name The item name given to this item-bean
   */
  public final void setUINodeName(String name) 
  {
    setAttributeValue(NAME, name);
  }

  /**
   * @return Indicates whether this item is queryable
   */
  public final boolean isQueryable() 
  {
    // An unset attribute reads as false, unlike isWrapEnabled, which defaults to true. Only the
    // exact string "yes" counts as true.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  /**
   * @param queryable Set whether this item is queryable
   */
  public final void setQueryable(boolean queryable) 
  {
    // Stored as a string so that isQueryable's "yes" comparison matches.
    setAttributeValue(QUERYABLE, (queryable ? "yes" : "no"));
  }

  /**
   * @return Indicates whether this item is sortable
   */
  public final boolean isSortable() 
  {
    // Same rule as isQueryable: unset or anything but "yes" is false.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  /**
   * @param sortable Set whether this item is sortable
   */
  public final void setSortable(boolean sortable) 
  {
    setAttributeValue(SORTABLE, (sortable ? "yes" : "no"));
  }

  /**
   * @return The UI attribute name for sorting.
   */
  public final String getSortByAttributeName() 
  { 
    return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  /**
   * @param sortByAttribute The UI attribute name for sorting.
   */
  public final void setSortByAttributeName(String sortByAttribute)
  { 
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, sortByAttribute);
  }

  /**
   * @param ctx The framework context
   */
  public void processRequest(OAPageContext ctx)
  {
    getWebBeanInstanceHelper().processRequest(ctx, this);
  }

  /**
   * @param ctx The framework context
   */
  public void processFormData(OAPageContext ctx)
  {
    getWebBeanInstanceHelper().processFormData(ctx, this);
  }

  /**
   * @param ctx The framework context
   */
  public void processFormRequest(OAPageContext ctx)
  {
    getWebBeanInstanceHelper().processFormRequest(ctx, this);
  }

  /**
   * @param ctx The framework context
   */
  public void finalizeRequest(OAPageContext ctx)
  {
    getWebBeanInstanceHelper().finalizeRequest(ctx, this);
  }

  public UINode removeIndexedChild(int index)
  {
    // The helper is told before the node leaves the list, so it can still reach the child at this
    // index.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);    
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode sourceNode)
  {
    // Unlike add and remove, the list is updated first here, so the helper already sees the new
    // node at this index.
    super.replaceIndexedChild(index, sourceNode);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, sourceNode);
  }

  public void clearIndexedChildren()
  {
    // The helper runs while the children are still attached, before the list is emptied.
    getWebBeanInstanceHelper().clearIndexedChildren(this);    
    super.clearIndexedChildren();
  }

  public void setNamedChild(String name, UINode widgetNode)
  {
    getWebBeanInstanceHelper().setNamedChild(this, name, widgetNode);
    super.setNamedChild(name, widgetNode);
  }

  // end subclass overrides


  /**
   * The framework developer mode on the current page and context.
   */
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }
  
  /**
   * @param context The framework context
   */
  public final void setDeveloperMode(OAPageContext context)
  {
    mDeveloperMode = context.isDeveloperMode();
  }
  
  /**
   * @return Is this item customizable by the user?
   */
  public final boolean isUserCustomizable() 
  {
    Boolean customizable = (Boolean)getAttributeValue(USER_CUSTOMIZABLE);
    return resolveBoolean(customizable);
  }
  
  /**
   * @param customizable Whether or not this item can be customized by the user
   */
  public final void setUserCustomizable(boolean customizable) 
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(customizable));
  }

  /**
   * Returns customization code.
   */
  public final String getCustomizationCode() 
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }
  
  /**
   * Returns customization application ID.
   */
  public final String getCustomizationApplicationId() 
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * @param code       The customization code
   * @param appId      The customization application ID
   */ 
  public final void setCustomization(String code, String appId) 
  {
    // Code and application ID are set together, and either may be null.
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, appId);
  }

  // start data attribute support impl
  
  public final String getDataType() 
  {
    return (String)getAttributeValue(DATA_TYPE);
  }
  
  /**
   * @return The value of this item
   */    
  public Object getValue(OAPageContext ctx)
  {
    // Relies on the shared helper also implementing OAWebBeanDataAttributeHelper. The cast fails
    // at runtime if it does not.
    return ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).getValue(ctx, this);
  }
  
  public final void setDataType(String dataType) 
  {
    setAttributeValue(DATA_TYPE, dataType);
  }
  
  /**
   * Sets value
   */
  public void setValue(OAPageContext ctx, Object value)
  {
    ((OAWebBeanDataAttributeHelper)getWebBeanInstanceHelper()).setValue(ctx, this, value);
  }

  
  /**
   * @return The sortable state
   */
  public String getSortableState() 
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }
  
  /**
   * @param sortableState The sortable state
   */
  public void setSortableState(String sortableState) 
  {
    setAttributeValue(SORTABLE_STATE, sortableState);
  }
  
  /**
   * @return The sort sequence number if this item is sorted.
   **/
  public int getSortSequence() 
  {    
    Integer seq = (Integer)getAttributeValue(SORT_SEQUENCE);
    // Returns -1 when unset. A stored -1 reads back the same as no sequence.
    return ((seq == null) ? -1 : seq.intValue());
  }
  
  /**
   * @param sortSequence The sort sequence of this item if sorted.
   **/
  public void setSortSequence(int sortSequence) 
  {
    // Stored as an Integer so that getSortSequence can use null to detect an unset value.
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sortSequence));
  }
  
  /**
   * @return The timezone id
   */
  public int getTimezoneId()
  {
    Integer timezoneId = (Integer)getAttributeValue(TIMEZONE_ID);
    // Returns -1 when unset, so a stored -1 cannot be told apart from no timezone.
    return ((timezoneId == null) ? -1 : timezoneId.intValue());
  }

  /**
   * @param timezoneId The timezone id
   */
  public void setTimezoneId(int timezoneId) 
  {
    // Stored as an Integer so that getTimezoneId can use null to detect an unset value.
    setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
  }

  /**
   * @return The timezone code
   */
  public final String getTimezoneCode() 
  {
    return (String)getAttributeValue(TIMEZONE_CODE);
  }
                                                  
  /**
   * @param timezoneCode The timezone code
   */
  public final void setTimezoneCode(String timezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE, timezoneCode);
  }


  //Long tip support
  
  public final void setLongTip(OAPageContext pageContext, String promptKey, int indirectId)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, promptKey, indirectId);
  }
  
  public void setLongTip(OAPageContext pageContext, String promptKey)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, promptKey);
  }
  
  public final void setLongTip(OAPageContext pageContext, OAWebBeanMessage messageBeanToSetTip, String promptKey, String prompt)
  {    
    OAWebBeanMessageHelper.setLongTip(pageContext, messageBeanToSetTip, promptKey, prompt);
  }
  
  public final void setLongTip(OAPageContext pageContext, String promptKey, String prompt)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext, this, promptKey, prompt);
  }

  public final void removeLongTip(OAPageContext pageContext, OAWebBeanMessage messageBeanToRemoveTip)
  {
    // Removes the tip from the bean passed in, not from this one.
    OAWebBeanMessageHelper.removeLongTip(pageContext, messageBeanToRemoveTip);  
  }
  
  public final void removeLongTip(OAPageContext pageContext)
  {
    OAWebBeanMessageHelper.removeLongTip(pageContext, this);  
  }
  

  public void setFireActionForSubmit(String event, Hashtable parameters, Hashtable fields, boolean validate)
  {
    // Fires with the action enabled. Use the five-argument form to disable it.
    setFireActionForSubmit(event, parameters, fields, validate, true);
  }

  public void setFireActionForSubmit(String event, Hashtable parameters, Hashtable fields, boolean validate, boolean enabled)
  {
    getWebBeanInstanceHelper().setFireActionForSubmit(this, event, parameters, fields, validate, enabled);
  }
  
  public final void setServerUnvalidated(boolean serverUnvalidated) 
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR, BooleanUtils.getBoolean(serverUnvalidated));
  }


  public final boolean isServerUnvalidated() 
  {
    Boolean tempBoolean = (Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR);
    
    // An unset attribute means the field is validated on the server.
    if (tempBoolean == null)
      return false;
    else
      return (tempBoolean.booleanValue());
  }   
  
  
  public void setDateTip(OAPageContext pageContext)
  {
    OAWebBeanMessageHelper.setDateTip(pageContext, this);
  }



  /**
   * Transient, so a deserialized bean reports false until setDeveloperMode is called again. It is
   * kept in a field, not in the attribute map.
   */
  private transient boolean mDeveloperMode = false;
  
  private HashMap mBeanMap;
  
  public static final String RCS_ID = "$Header: OAMessageColorFieldBean.java 120.4.12020000.2 2013/04/05 14:05:29 jdoe ship $";
  /**
   * Evaluated when the class is initialized, so the header is recorded once per class load.
   */
  public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.message" );
}
