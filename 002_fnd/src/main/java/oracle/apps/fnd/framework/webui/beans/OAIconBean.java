package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAIconHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.IconBean;

/**
 * Icon bean.
 */
public class OAIconBean extends IconBean implements OAWebBeanConstants
                                                    ,OAWebBeanDataAttribute
{

  /**
   * Constructs an OAIconBean object.
   */
  public OAIconBean()
  {
    // The no-argument constructor is the only one that registers this bean with the helper under
    // the "ICON_BEAN" type. Subclasses that call the protected constructor skip this step and must
    // do their own initialization.
    getWebBeanInstanceHelper().initialize(this, "ICON_BEAN");
  }

  /**
   * EMPTY CONSTRUCTOR For subtype to control initialization
   * 
   * @param initialize ignored
   */
  protected OAIconBean(boolean initialize)
  {
  }

  /**
   * Gets the Bean Helper
   * @return OAWebBeanHelper
   */
  public static OAWebBeanHelper getHelper()
  {
    // Every instance and subclass shares one static helper. Any state kept in it is shared across
    // all icon beans.
    return mWebBeanHelper;
  }

  /**
   * Gets the Web Bean Helper
   * @return OAWebBeanHelper
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {

    return mWebBeanHelper;
  }

  /**
   * The data-attribute interface methods from here on store nothing. Getters always return null or
   * 0, and setters discard their argument.
   */
  public String getDataType()
  {
    return null;
  }

  public Object getValue(OAPageContext pageContext)
  {
    return null;
  }

  public void setValue(OAPageContext pageContext, Object value)
  {
  }

  public void setDataType(String dataType)
  {
  }

  public String getRequired()
  {
    return null;
  }

  public void setRequired(String inputValue)
  {
  }

  public void setTabularFunctionCode(String value)
  {
  }

  public String getTabularFunctionCode()
  {
    return null;
  }

  public void setSortByAttributeName(String sortByAttributeName)
  {
  }

  public String getSortByAttributeName()
  {
    return null;
  }

  public String getSortableState()
  {
    return null;
  }

  public void setSortableState(String sortable)
  {
  }

  public int getSortSequence()
  {
    return 0;
  }

  public void setSortSequence(int sortSequence)
  {
  }

  public int getTimezoneId()
  {
    return 0;
  }

  public void setTimezoneId(int timezoneId)
  {
  }

  public String getTimezoneCode()
  {
    return null;
  }

  public void setTimezoneCode(String timezoneCode)
  {
  }

  public String getTabularFunctionCode(OAPageContext pageContext)
  {
    return null;
  }

  public void setTabularFunctionCurrencyCode(String currencyCode)
  {
  }

  public String getTabularFunctionCurrencyCode()
  {
    return null;
  }

  public void setCurrencyCode(String currencyCode)
  {
  }

  public String getCurrencyCode()
  {
    return null;
  }

  //******************************
  //Attribute methods
  //******************************
  public String getInvokeFunctionName()
  {
    return (String) getAttributeValue(OAWebBeanConstants.INVOKE_FUNCTION_NAME_ATTR);
  }

  public void setInvokeFunctionName(String functionName)
  {
    setAttributeValue(OAWebBeanConstants.INVOKE_FUNCTION_NAME_ATTR, functionName);
  }

  /**
   * Gets the INVOKE_FUNCTION_PARAMS_ATTR.
   */
  public String getInvokeFunctionParams()
  {
    return (String) getAttributeValue(OAWebBeanConstants.INVOKE_FUNCTION_PARAMS_ATTR);
  }

  /**
   * Sets the INVOKE_FUNCTION_PARAMS_ATTR.
   */
  public void setInvokeFunctionParams(String functionParams)
  {
    setAttributeValue(OAWebBeanConstants.INVOKE_FUNCTION_PARAMS_ATTR, functionParams);
  }

  /**
   * @return a flag indicating if this webbean is running in development mode or
   *         not
   */
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // The flag is copied from the page context at the time of the call and does not follow later
    // changes. Because the field is transient, a deserialized bean reads false until this is
    // called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  /**
   * Returns the attribute value as stored by the superclass.
   * 
   * @param attrKey attribute key
   * @return Object the attribute value object
   */
  public Object getAttributeValue(String attrKey)
  {

    return super.getAttributeValue(attrKey);

  }

  /**
   * Returns the attribute value as stored by the superclass.
   * 
   * @param context rendering context
   * @param attrKey attribute key
   * @return Object the attribute value object
   */

  public Object getAttributeValue(RenderingContext context, String attrKey)
  {

    return super.getAttributeValue(context, attrKey);

  }

  public final boolean isWrapEnabled()
  {
    String wrapStr = (String) getAttributeValue(WRAP_ENABLED);
    // A missing, blank or exactly "yes" value means wrapping is on. Any other string turns it off,
    // so "no" gives false and so does "Yes", because the match is case-sensitive.
    if (wrapStr == null || wrapStr.trim().equals("") || "yes".equals(wrapStr))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // Stores the lowercase strings that isWrapEnabled compares against. Any other value written
    // under WRAP_ENABLED reads back as false unless it is blank.
    setAttributeValue(WRAP_ENABLED, (wrapEnabled) ? "yes" : "no");
  }

  public void addIndexedChild(String key)
  {
    // The helper builds the child node from the key, and the superclass receives that node.
    UINode generatedKey = getWebBeanInstanceHelper().addIndexedChild(this, key);
    super.addIndexedChild(generatedKey);
  }

  public void addIndexedChild(UINode uiNode)
  {
    // The helper sees the node before the superclass adds it to the child list.
    getWebBeanInstanceHelper().addIndexedChild(this, uiNode);
    super.addIndexedChild(uiNode);
  }

  public void addIndexedChild(int index, UINode uiNode)
  {
    // The helper runs first, while the child list does not yet contain the node at this index.
    getWebBeanInstanceHelper().addIndexedChild(this, index, uiNode);
    super.addIndexedChild(index, uiNode);
  }

  /**
   * Create a label with default properties
   * 
   * @param webBean
   * @param label
   * @return OAWebBean
   */
  public OAWebBean createLabel(OAWebBean webBean, String label)
  {
    return getWebBeanInstanceHelper().createLabel(webBean, label);
  }

  /**
   * Create a label with default properties
   * 
   * @param label
   * @return OAWebBean
   */
  public OAWebBean createLabel(String label)
  {
    return getWebBeanInstanceHelper().createLabel(this, label);
  }

  /**
   * Find the indexed child of the given bean with the specified key
   * 
   * @param indexedChild
   * @param indexedChildKey
   * @return OAWebBean the found child or null
   */
  public OAWebBean findIndexedChild(OAWebBean indexedChild, String indexedChildKey)
  {
    // Searches below the bean passed in, not below this bean. A null argument throws
    // NullPointerException.
    return indexedChild.findIndexedChildRecursive(indexedChildKey);
  }

  /**
   * Find the top level indexed child with the specified key
   * 
   * @param indexedChildKey - Unique Id that identifies the child
   * @return OAWebBean the found child or null
   */
  public OAWebBean findIndexedChild(String indexedChildKey)
  {
    // Looks only at this bean's direct indexed children. findIndexedChildRecursive searches every
    // depth.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), indexedChildKey);
  }

  /**
   * Looks for the key in this bean's named children or indexed children.
   * Doesn't look for the value in its own attribute map.
   * 
   * @param key
   * @return OAWebBean the found child
   */
  public OAWebBean findChildRecursive(String key)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, key);
  }

  /**
   * Find the indexed child of a given parent, with the specified key It
   * searches down the tree to all unlimited depth children.
   * 
   * @param indexedChildKey - Unique Id that identifies the child
   * @return OAWebBean the found child or null
   */
  public OAWebBean findIndexedChildRecursive(String indexedChildKey)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),
        indexedChildKey);
  }

  public final String getApplicationModuleClass()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String applicationModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
  }

  public Object getAttributeValueImpl(RenderingContext context, AttributeKey aKey,
      boolean inLocalScope)
  {
    // All attribute reads are routed through the shared helper together with this bean's own
    // attribute map.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), aKey,
        inLocalScope);
  }

  public void setAttributeValue(AttributeKey aKey, Object value)
  {
    // The map is requested with true only for a non-null value. Clearing an attribute does not
    // need to create a map.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null), aKey, value);
  }

  public final String getControllerClass()
  {
    return (String) getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  /**
   * Get the Cascading Style Sheet Class for this Web Bean
   * 
   * @return String - CSS Class
   */
  public final String getCSSClass()
  {
    return getStyleClass();
  }

  /**
   * Sets the Cascading Style Sheet Class for this Web Bean
   * 
   * @param css style sheet class as string
   */
  public final void setCSSClass(String css)
  {
    setStyleClass(css);
  }

  /**
   * Gets the Data Attribute Name
   * 
   * @return String
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * Gets the label attribute value.
   * 
   * @return String
   */
  public final String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Sets the label attribute of this component.
   * 
   * @param prompt label text
   */
  public final void setLabel(String prompt)
  {
    setAttributeValue(PROMPT_ATTR, prompt);
  }

  /**
   * Get the Cascading Style Sheet Class for the label of the Web Bean
   * 
   * @return String - CSS Class
   */
  public final String getLabelCSSClassName()
  {
    String s = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // When no label class is set, the label falls back to the bean's own style class.
    return (s == null) ? getStyleClass() : s;
  }

  /**
   * Sets the Cascading Style Sheet Class for the label of the Web Bean
   * 
   * @param labelStyleCSSClass style sheet class as string
   */
  public final void setLabelCSSClassName(String labelStyleCSSClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelStyleCSSClass);
  }

  /**
   * Gets the style to apply to this Web Bean.
   * 
   * @return String style
   */
  public final String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }

  public final String getExportByViewAttrName()
  {
    return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String name)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, name);
  }

  /**
   * @return the View Attr Name to which this webbean is bound (could be null)
   */
  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Sets the view attribute name to which this webbean is bound
   * 
   * @param name the view attribute name
   */
  public final void setViewAttributeName(String name)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, name);
  }

  /**
   * @return the View Usage Name to which this webbean is bound (could be null)
   */
  public final String getViewUsageName()
  {
    return (String) getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Sets the view usage name to which this webbean is bound
   * 
   * @param name The name of the View Object to which this webbean is bound
   */
  public final void setViewUsageName(String name)
  {
    setAttributeValue(VIEW_USAGE_NAME, name);
  }

  /**
   * Accessor for JUINode name
   * 
   * @return Name of this UI Node
   */
  public final String getUINodeName()
  {
    return (String) getAttributeValue(NAME);
  }

  public final void setUINodeName(String newName)
  {
    setAttributeValue(NAME, newName);
  }

  /**
   * @return boolean indicating whether this fields is queryable(YES/NO)
   */
  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts. An unset attribute gives false, unlike the wrap flag,
    // which defaults to true.
    return "yes".equals((String) getAttributeValue(QUERYABLE));
  }

  /**
   * Sets the Queryable Attribute of this fields
   * 
   * @param queryable Flag indicating if this field is queryable
   */
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, (queryable) ? "yes" : "no");
  }

  /**
   * @return boolean indicating whether this fields is sortable
   */
  public final boolean isSortable()
  {
    // Same rule as isQueryable: only the exact string "yes" counts, and an unset value gives
    // false.
    return "yes".equals((String) getAttributeValue(SORTABLE));
  }

  /**
   * Sets the Sortable Attribute of this fields
   * 
   * @param sortable Flag indicating if this field is sortable
   */
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE, (sortable) ? "yes" : "no");
  }

  //******************************
  //Process Request methods
  //******************************
  /**
   * Invokes the process request logic for this bean's children
   * 
   * @param pageContext the current request.
   */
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

  public UINode removeIndexedChild(int i)
  {
    // The helper runs before the superclass removes the child, so the child is still at index i
    // when the helper sees it.
    getWebBeanInstanceHelper().removeIndexedChild(this, i);
    return super.removeIndexedChild(i);
  }

  public void replaceIndexedChild(int i, UINode uiNode)
  {
    // The order here is the reverse of add and remove. The superclass swaps the child first, so
    // the helper sees the new node already in place.
    super.replaceIndexedChild(i, uiNode);
    getWebBeanInstanceHelper().replaceIndexedChild(this, i, uiNode);
  }

  public void clearIndexedChildren()
  {
    // The helper runs while the children are still attached, before the superclass empties the
    // list.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  /**
   * Lets the helper handle the named child before passing it to the
   * superclass.
   */
  public void setNamedChild(String key, UINode child)
  {
    // The helper handles the child before the superclass stores it under the key.
    getWebBeanInstanceHelper().setNamedChild(this, key, child);
    super.setNamedChild(key, child);
  }

  /**
   * populates the PPRMap for conditional lazy instantiation of the map.
   * 
   * @param key attribute key
   * @param value Object the attribute value object
   */
  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created on first use with an initial capacity of 10, so beans that never call
    // this carry no map.
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
    // A later put with the same key replaces the earlier value.
    mBeanMap.put(key, value);
  }

  /**
   * @return PPRMap
   */
  public HashMap getPPRMap()
  {
    return null;
  }

  public final boolean isUserCustomizable()
  {
    return resolveBoolean((Boolean) getAttributeValue(USER_CUSTOMIZABLE));
  }

  public final void setUserCustomizable(boolean isUserCustomizable)
  {
    // Stored as a Boolean object. The getter casts back to Boolean, so a String stored under this
    // key would fail at read time.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(isUserCustomizable));
  }

  /**
   * @return String
   */
  public final String getCustomizationCode()
  {
    return (String) getAttributeValue(CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
    return (String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String code, String applId)
  {
    // Code and application id are always written together, and a null clears the matching
    // attribute.
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applId);
  }

  /**
   * Control whether integrity warning is rendered for this field autoSubmit
   * event.
   * <p>
   * 
   * @param warn controls whether warn when unmodified is active
   */
  public final void setWarnAboutChanges(boolean warn)
  {
    setAttributeValue(WARN_ABOUT_CHANGES, BooleanUtils.getBoolean(warn));
  }

  /**
   * Returns whether integrity warning is rendered for this field autoSubmit
   * event.
   * <p>
   * 
   * @return whether warn when unmodified is active
   */

  public final boolean isWarnAboutChangesEnabled()
  {
    return resolveBoolean((Boolean) getAttributeValue(WARN_ABOUT_CHANGES));
  }

  /**
   * Same as the five-argument form with localChange set to true.
   */
  public void setFireActionForSubmit(String event, Hashtable peFormParameters,
      Hashtable revCheckParameters, boolean ajaxifyForm)
  {
    // Passes localChange as true, so a client-side update is assumed.
    setFireActionForSubmit(event, peFormParameters, revCheckParameters, ajaxifyForm, true);
  }

  /**
   * @param localChange when false, no client side update is assumed
   */
  public void setFireActionForSubmit(String event, Hashtable peFormParameters,
      Hashtable revCheckParameters, boolean ajaxifyForm, boolean localChange)
  {
    getWebBeanInstanceHelper().setFireActionForSubmit(this, event, peFormParameters,
        revCheckParameters, ajaxifyForm, localChange);
  }

  /**
   * Sets whether server side validation is disabled.
   */
  public final void setServerUnvalidated(boolean unvalidated)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR, BooleanUtils.getBoolean(unvalidated));
  }

  public final boolean isServerUnvalidated()
  {
    Boolean b = (Boolean) getAttributeValue(SERVER_UNVALIDATED_ATTR);
    // An unset attribute means server validation stays enabled.
    return (b == null) ? false : b.booleanValue();
  }

  //******************************
  //Private instance variable
  //******************************
  private transient boolean mDeveloperMode = false;

  private HashMap mBeanMap;

  //******************************
  //Static variable
  //******************************
  private static OAIconHelper mWebBeanHelper = new OAIconHelper();

  public static final String RCS_ID = "$Header: OAIconBean.java 120.2 2005/06/02 19:36:50 buildusr noship $";
  /**
   * Runs once when the class is initialized and records RCS_ID under the package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.framework.webui.beans");

}
