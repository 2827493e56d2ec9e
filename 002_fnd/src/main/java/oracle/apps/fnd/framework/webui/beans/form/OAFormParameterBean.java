package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAFormParameterHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.FormParameterBean;

/**
 * The form parameter bean. Child management, attribute handling and
 * request processing are delegated to a shared OAFormParameterHelper.
 */
public class OAFormParameterBean extends FormParameterBean implements OAWebBean, OAWebBeanConstants
{
  /**
   * Default Constructor
   */
  public OAFormParameterBean()
  {
    // Registers this bean with its own helper under the node name given. The protected constructor
    // skips this step.
    getWebBeanInstanceHelper().initialize(this, "FORM_PARAMETER_BEAN");
  }

  /**
   * Does no helper initialization. The flag only selects this overload.
   */
  protected OAFormParameterBean(boolean bIgnoreDefaultNodeName)
  {
  }
  
  /**
   * Returns the static helper and ignores any subclass override of getWebBeanInstanceHelper.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * All delegating methods go through this call, so one override redirects them all.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public static final String RCS_ID = "$Header: OAFormParameterBean.java 120.4 2005/06/07 14:56:31 devuser1 noship $";
  /**
   * Runs once, at class load, as a static final initializer.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");


  public boolean isScriptClearAllowed()
  {
    // Unset means false. setScriptClearAllowed stores a Boolean, which this cast requires.
    Boolean value = (Boolean)getAttributeValue(SCRIPT_CLEAR_ALLOWED_ATTR);
    return ((value == null)?false:value.booleanValue());
  }

  public void setScriptClearAllowed(boolean val)
  {
    setAttributeValue(SCRIPT_CLEAR_ALLOWED_ATTR, BooleanUtils.getBoolean(val));
    return;
  }

  /**
   * Stores a key/value pair in the PPR map, creating the map on first use.
   * @param - AttributeKey
   * @param - attribute Value
   */
  public void populatePPRMap(AttributeKey key, Object value)
  {
    // Created on first use with capacity 10. A repeated key replaces the earlier value.
    if ( mBeanMap == null )
      mBeanMap = new HashMap (10);
    mBeanMap.put(key,value);
  }
  
  /**
   * Null until populatePPRMap is called. The caller gets this bean's own map, not a copy.
   */
  public HashMap getPPRMap()
  {
    return mBeanMap;
  }
  
  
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
    String wrapponoff = (String)getAttributeValue(WRAP_ENABLED);

    // Missing or blank means enabled. Otherwise only the exact string "yes" passes, so "YES" gives
    // false.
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
    setAttributeValue(WRAP_ENABLED, (b)?"yes":"no");
    return;
  }

  /**
   * Register a child using name for directly access
   */
  public void addIndexedChild(String name)
  {
    // The helper resolves the name to a node before the superclass adds it.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, name));
  }

  public void addIndexedChild(UINode node)
  {
    // Helper first, then superclass, as in the positional overload.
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
    // Searches below the given bean, not this one. A null bean throws NullPointerException.
    return bean.findIndexedChildRecursive(name);
  }

  public OAWebBean findIndexedChild(String name)
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), name);
  }

  public OAWebBean findChildRecursive(String name)
  {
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
  
public Object getAttributeValueImpl(RenderingContext context, AttributeKey key, boolean includeDefault)
  {
    // Lookups resolve through this class's helper against the bean's own attribute map.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context,this, getAttributeMap(), key, includeDefault);
  }

  /**
   * Sets  key- Value pairs in AttributeMap through the web bean helper.
   */
  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The map flag is true only for non-null values.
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
    // Only null falls back to the style class. An empty string is returned unchanged.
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
    // Exact "yes" only. An unset attribute gives false.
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
    // Helper first, while the child is still at that index.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }
                                                                                                       

  
  /**
   * Replaces the UINode at the specified index,
   * where index is 0-based.
   */
  public void replaceIndexedChild(int index, UINode child)
  {
    // Here the superclass acts first and the helper follows, the reverse of remove.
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
    // The superclass clears only after the helper has run.
    super.clearIndexedChildren();
  }


  public void setNamedChild(String key, UINode uiNode)
  {
    getWebBeanInstanceHelper().setNamedChild(this, key, uiNode);
    super.setNamedChild(key, uiNode);
  }
    
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Read once from the page context and not refreshed here.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  /**
   * Transient, so it is not serialized. It is false after deserialization until set again.
   */
  private transient boolean mDeveloperMode = false;

  /**
   * A single helper is shared by every OAFormParameterBean instance.
   */
  private static OAFormParameterHelper mWebBeanHelper = new OAFormParameterHelper();
  private HashMap mBeanMap;
}
