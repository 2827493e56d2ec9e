package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAFormHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.FormBean;

/**
 * The "form" bean. Child management, attribute handling and request
 * processing are delegated to a shared OAFormHelper.
 */

public class OAFormBean extends FormBean implements OAWebBeanContainer, OAWebBeanConstants
{
  /**
   * Constructor method for the OAFormBean  class.
   */
  public OAFormBean()
  {
    // Registers this bean with the shared helper under the node name given. The protected
    // constructor below skips this step.
    getWebBeanInstanceHelper().initialize(this, "HTMLFORM");
  }

  /**
   * Does no helper initialization. The flag is never read and only selects this overload.
   */
  protected OAFormBean(boolean bIgnoreDefaultNodeName)
  {
  }
  
  /**
   * Returns the static helper directly, so it ignores any subclass override of
   * getWebBeanInstanceHelper.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Every delegating method in this class goes through this call, so overriding it in a subclass
   * sends all of them to another helper.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public static final String  RCS_ID = "$Header: OAFormBean.java 120.4 2005/06/07 14:54:16 devuser1 noship $";
  /**
   * Runs once, when the class is loaded, because it is a static final initializer.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");


  /**
   * Stores a key/value pair in the PPR map, creating the map on first use.
   * @param - AttributeKey
   * @param - attribute Value
   */
  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created only on the first call, with initial capacity 10. A repeated key replaces
    // the earlier value.
    if ( mBeanMap == null )
      mBeanMap = new HashMap (10);
    mBeanMap.put(key,value);
 
  }
  
  /**
   * Returns null until populatePPRMap has been called. The field itself is returned, so changes
   * made by the caller show up in this bean.
   */
  public HashMap getPPRMap()
  {
    return mBeanMap;
  }
  
  
  /**
   * Only forwards to the superclass, as does the overload below.
   */
  public Object getAttributeValue(String string)
  {
    return super.getAttributeValue(string);
  }
  
  public Object getAttributeValue(RenderingContext strin,  String pString)
  {
    return super.getAttributeValue(strin, pString);
  }
  
  /**
   * Checks whether wrapperEnabled="yes" or "no". If it is not
   * set, it returns true. By default wrapperEnabled="yes".
   **/
  public final boolean isWrapEnabled()
  {
    // The cast requires a String value. A missing or blank value counts as enabled. Otherwise the
    // match is exact and case sensitive: "YES" or " yes" gives false, since only the blank test
    // trims.
    String wrapponoff = (String)getAttributeValue(WRAP_ENABLED);

    if (wrapponoff == null || wrapponoff.trim().equals(""))
    {
      return true;
    }
    return "yes".equals(wrapponoff);
  }

  /**
   * Sets wrapperEnabled property for the webbean.
   */
  public final void setWrapEnabled(boolean b)
  {
    // Writes the same "yes"/"no" strings that isWrapEnabled compares against.
    setAttributeValue(WRAP_ENABLED, (b)?"yes":"no");
    return;
  }

  /**
   * Register a child using name for directly access
   */
  public void addIndexedChild(String name)
  {
    // The helper turns the name into a node first, and the superclass then adds that node.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, name));
  }

  public void addIndexedChild(UINode node)
  {
    // The helper is called before the superclass adds the node, the same order as in the
    // positional overload.
    getWebBeanInstanceHelper().addIndexedChild(this, node);
    super.addIndexedChild(node);
  }


  public void addIndexedChild(int pos, UINode node)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, pos, node);
    super.addIndexedChild(pos, node);
  }

  public OAWebBean createLabel(OAWebBean bean, String string)
  {
    return getWebBeanInstanceHelper().createLabel(bean, string);
  }

  public OAWebBean createLabel(String string)
  {
    return getWebBeanInstanceHelper().createLabel(this, string);
  }

  /**
   * Overriding superclass method with different signature than
   * in OAWebBeanContainer interface.
   */
  public OAWebBean findIndexedChild(OAWebBean bean, String name)
  {
    // Ignores this bean and searches below the given one. A null bean throws NullPointerException.
    return bean.findIndexedChildRecursive(name);
  }

  public OAWebBean findIndexedChild(String name)
  {
    // Looks only at this bean's own indexed node list.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), name);
  }

  public OAWebBean findChildRecursive(String name)
  {
    // Searches from this bean downward through the helper.
    return getWebBeanInstanceHelper().findChildRecursive(this, name);
  }

  /**
   * Overriding superclass method with different signature than
   * in OAWebBeanContainer interface.
   */
  public OAWebBean findIndexedChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), name);
  }

  /**
   * Returns the application module class name.
   */
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Sets the application module class name.
   */
  public final void setApplicationModuleClass(String applicationModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
  }
  
  
  
  
  
  /**
   * Resolves an attribute value through the web bean helper.
   */
  public Object getAttributeValueImpl(RenderingContext context, AttributeKey key, boolean includeDefault)
  {
    // Lookups resolve through the helper against this bean's own attribute map.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context,this, getAttributeMap(), key, includeDefault);
  }

  /**
   * Sets  key- Value pairs in AttributeMap through the web bean helper.
   */
  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The map flag is true only for a non-null value, so clearing an attribute passes false.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null), key, value);
  }

  /**
   * Get the class name implementing PageController.
   * @return Controller classname
   */
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Set the class name implementing PageController for the webbean
   * @param name controller class name
   */
  public final void setControllerClass(String name)
  {
    setAttributeValue(CONTROLLER_CLASS, name);
  }

  /**
   * Returns the StyleClass attribute value
   */
  public final String getCSSClass()
  {
    return getStyleClass();
  }

  /**
   * Sets the StyleClass attribute value
   */
  public final void setCSSClass(String cssClass)
  {
    setStyleClass(cssClass);
  }

  /**
   * Returns the data attribute name of this bean.
   * @return object name and attribute name
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Returns the data object name of this bean.
   * @return database object name
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  /**
   * Returns the Prompt attribute value
   */
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Sets the Prompt attribute value
   */
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  /**
   * Returns the LabelStyleClass class name attribute value. If Label
   * Style is not set, the StyleClass value is returned instead.
   */
  public final String getLabelCSSClassName()
  {
    String labelClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Only null falls back to the style class. An empty string is returned as it is.
    return (labelClass == null ? getStyleClass() : labelClass);
  }

  /**
   * Sets the LabelStyleClassName attribute value
   */
  public final void setLabelCSSClassName(String labelClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelClass);
  }
  
  /**
   * Returns the Required attribute value
   */
  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * Sets the Required attribute value
   */
  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }
  
  /**
   * Returns the Style attribute value
   */
  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  /**
   * Returns the Name of the Tabular Function.
   */
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  /**
   * Sets the Name of the Tabular Function.
   */
  public final void setTabularFunctionCode(String tabularFunctionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, tabularFunctionCode);
  }

  /**
   * Returns the ExportByViewAttrName  attribute value
   */
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * Sets the ExportByViewAttrName attribute value
   */
  public final void setExportByViewAttrName(String viewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrName);
  }

  /**
   * Returns the ViewAttributeName attribute value
   */
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Sets the ViewAttributeName attribute value
   */
  public final void setViewAttributeName(String viewAttributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
  }

  /**
   * Returns the ViewUsageName attribute value
   */
  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  /**
   * Sets the ViewUsageName attribute value
   */
  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }

  /**
   * Returns the Name attribute value
   */
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  /**
   * Sets the Name attribute value
   */
  public final void setUINodeName(String uiNodeName)
  {
    setAttributeValue(NAME, uiNodeName);
  }

  /**
   * Returns 'queryable' attribute value
   */
  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts. An unset attribute gives false here, while in
    // isWrapEnabled it gives true.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  /**
   * Sets 'queryable' attribute value
   */
  public final void setQueryable(boolean isQueryable)
  {
    setAttributeValue(QUERYABLE, (isQueryable?"yes":"no"));
  }

  /**
   * Returns 'sortable' attribute value
   */
  public final boolean isSortable()
  {
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  /**
   * Sets 'sortable' attribute value
   */
  public final void setSortable(boolean isSortable)
  {
    setAttributeValue(SORTABLE, (isSortable?"yes":"no"));
  }

  /**
   * Process non-form data on a request.
   */
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  /**
   * Process form data on a request.
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  /**
   * Processes a form submit request.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  /**
   * Finalizes request processing.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  /**
   * Removes the UINode at the specified index.
   */
  public UINode removeIndexedChild(int index)
  {
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    // The helper is told first, while the child is still at that index. The superclass then
    // removes the child and returns it.
    return super.removeIndexedChild(index);
  }
                                                                                                       

  
  /**
   * Replaces the UINode at the specified index,
   * where index is 0-based.
   */
  public void replaceIndexedChild(int index, UINode child)
  {
    // Unlike add and remove, the superclass replaces first and the helper is called afterwards
    // with the new child.
    super.replaceIndexedChild(index, child);

    getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
  }

  /**
   * Clears all indexed children.
   */

  public void clearIndexedChildren()
  {
    // Clear the indexed children from the current bean
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    // The superclass clears only after the helper has run, while the children are still attached.
    super.clearIndexedChildren();
  }


  public void setNamedChild(String key, UINode uiNode)
  {
    getWebBeanInstanceHelper().setNamedChild(this, key, uiNode);
    // The helper sees the named child before the superclass stores it.
    super.setNamedChild(key, uiNode);
  }
    
  /**
   *Returns boolean specifying whether current bean instance is user customizable or not.
   **/
  public final boolean isUserCustomizable()
  {
    // The attribute must hold a Boolean, as setUserCustomizable stores. A String value here throws
    // ClassCastException.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  /**
   * Sets the boolean value to specify whether current bean is user customizable or not.
   */
  public final void setUserCustomizable(boolean userCustomizable)
  {
    // Stored as a Boolean, not as the "yes"/"no" strings used by queryable and sortable.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
    return;
  }

  /**
  * Get the Customization code set for this Bean.
  */
  final public String getCustomizationCode()
  {
    return (String) getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
  * Get the Application to which the customization code belongs.
  */
  final public String getCustomizationApplicationId()
  {
    return (String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
  * Set the Customization Code and Application.
  */
  public final void setCustomization(String customizationCode, String applicationId)
  {
    // The code and the application id are two separate attributes, written in this order.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
  }

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Captured once from the page context and not refreshed by this bean.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  /**
   * Transient, so it is not serialized. It reads false after deserialization until
   * setDeveloperMode runs again.
   */
  private transient boolean mDeveloperMode = false;


  /**
   * Accessor for the ApplicationModuleDefinitionName.
   * @return the ApplicationModuleDefinitionName
   */
  final public String getApplicationModuleDefinitionName()
    {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
    }

  /**
   * Accessor for the ApplicationModuleUsageName.
   * @return the ApplicationModuleUsageName
   */
  final public String getApplicationModuleUsageName()
    {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
    }



  /**
   * Mutator for the ApplicationModuleDefinitionName
   */
  final public void setApplicationModuleDefinitionName(String definitionName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, definitionName);
  }
  
  

  /**
   * Mutator for the ApplicationModuleUsageName
   */
  final public void setApplicationModuleUsageName(String usageName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, usageName);
  }
  

  /**
   * Returns whether adding indexed children is enabled.
   */
  public final boolean isAddIndexedChildrenEnabled()
  {
    // Unset means disabled. This class has no matching setter.
    Boolean enabled = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // Defaulting to false
    return ((enabled == null)?false:enabled.booleanValue());
  }

  /**
   * Returns the standalone attribute for current bean.
   */
  public final boolean isStandalone()
  {
    // Unset means not standalone. The attribute holds a Boolean, as setStandalone stores.
    Boolean standalone = (Boolean)getAttributeValue(STANDALONE);
    // Defaulting to false
    return ((standalone == null)?false:standalone.booleanValue());
  }

  /**
   * Sets the standalone attribute for current bean.
   */
  public final void setStandalone(boolean standalone)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
    return;
  }

  
  /**
   * Set the textattribute for current bean.
   */
  public final void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
    return;
  }
  /**
   * Gets the textattribute for current bean.
   */
  public final String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }

  /**
   * One helper instance is shared by every OAFormBean.
   */
  private static OAFormHelper mWebBeanHelper = new OAFormHelper();
  private HashMap mBeanMap;
}
