package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAOptionHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.OptionBean;

public class OAOptionBean extends OptionBean
    implements  OAWebBean, OAWebBeanConstants
{
  static public final String  RCS_ID =
    "$Header: OAOptionBean.java 120.4 2005/06/07 15:08:16 devuser noship $";
  /**
   * The version is recorded when the class is initialized, as a side effect of initializing this
   * constant.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
                                               (RCS_ID, "oracle.apps.fnd.framework.webui.beans.form");

  public OAOptionBean()
  {
    // The constructor calls the overridable getWebBeanInstanceHelper. A subclass override
    // therefore runs before that subclass's own fields are initialized, so it must not depend on
    // them.
    getWebBeanInstanceHelper().initialize(this, "OPTION_BEAN");
  }

  /**
   * Creates the bean without initializing it through the helper.
   **/
  protected OAOptionBean(boolean delay)
  {
    //do nothing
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
   * Populates the bean map with the attributeKey and attributeValue pair.
   */
  public void populatePPRMap(AttributeKey  attributeKey, Object attributeValue)
  {
    // The map is created lazily on first use, so getPPRMap returns null until something is
    // populated. Putting a key that is already present replaces its earlier value.
    if(mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }
    mBeanMap.put(attributeKey, attributeValue);
  }

  /**
   * Returns the PPR map. This may return null if no values were built up.
   */
  public HashMap getPPRMap()
  {
    return mBeanMap;
  }

  /**
   * Get the attribute value of the custom attribute.
   */
  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

  /**
   * Gets the attribute value for a given rendering context.
   */
  public Object getAttributeValue(RenderingContext context, String attrName)
  {
   return super.getAttributeValue(context, attrName);
  }

  public final boolean isWrapEnabled()
  {
    String strValue = (String)getAttributeValue(WRAP_ENABLED);
    // Only a null or blank value means wrapping is on by default. Otherwise only the exact string
    // "yes" enables it, so "YES" or "true" turns wrapping off.
    if ((strValue == null) || strValue.trim().equals(""))
       return true;
    else
       return "yes".equals(strValue);
  }

  public final void setWrapEnabled(boolean bValue)
  {
    setAttributeValue(WRAP_ENABLED, bValue ?"yes" : "no");
  }

  public void addIndexedChild(String key)
  {
    // The helper turns the key into the node that the superclass then adds as a child.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, key));
  }

  public void addIndexedChild(UINode child)
  {
    // The helper is told about the child before the superclass adds it to the indexed list.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(int index, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }

  /**
   * Creates an OA Label web bean out of the given string.
   * @param parent the parent of the label being created.
   * @param labelString the label string which will serve as the
   * decorator.
   * @return OA label
   */
  public OAWebBean createLabel(OAWebBean parent, String labelString)
  {
    return getWebBeanInstanceHelper().createLabel(parent, labelString);
  }

  /**
   * Creates an OA Label web bean out of the given string.
   * @param labelString the label string which will serve as the
   * decorator.
   * @return OA label
   */
  public OAWebBean createLabel(String labelString)
  {
    return getWebBeanInstanceHelper().createLabel(this, labelString);
  }

  /**
   * Finds a bean with the given name among the indexed children of the
   * given parent, searching recursively.
   * @param parent the parent bean whose children will be searched.
   * @param name the indexed child ID of the bean being searched for.
   * @return null if no bean is found with the given ID.
   */
  public OAWebBean findIndexedChild(OAWebBean parent, String name)
  {
    // This searches the given parent's tree, not this bean's, and a null parent throws
    // NullPointerException.
    return parent.findIndexedChildRecursive(name);
  }

  /**
   * Finds a bean with the given name in the children list of this bean.
   * @param name the indexed child ID of the bean being searched for
   * @return null if no bean is found with this bean's children list
   * that matches the given name
   */
  public OAWebBean findIndexedChild(String name)
  {
    // Only this bean's direct indexed children are searched. findIndexedChildRecursive descends
    // further.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), name);
  }

  public OAWebBean findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }

  /**
   * Finds a bean with the given name in the tree of indexed child beans of this bean.
   * @param name the name of the child bean being searched for.
   * @return null if no bean is found with the given name.
   */
  public OAWebBean findIndexedChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), name);
  }

  /**
   * Get the application module class of this bean html controller.
   * @return the application module class of this bean
   */
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Set the application module class of this bean html controller.
   * @param  value the application module class name of this bean
   */
  public final void setApplicationModuleClass(String value)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, value);
  }

  public Object getAttributeValueImpl
            (RenderingContext context, AttributeKey name, boolean useStoredValue)
  {
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(),
                                                            name, useStoredValue);
  }

  /**
   * Set the given attribute value for the given key.
   * @param attrName the attribute key name
   * @param attrVal the value being set for the given attribute key
   */
  public void setAttributeValue(AttributeKey attrName, Object attrVal)
  {
    // The flag passed to getAttributeMap is true only when attrVal is non-null, so setting a null
    // value does not ask for a map to be created.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap((attrVal != null)),
                                                 attrName, attrVal);
  }

  /**
   * Get the html controller class of this bean.
   * @return the controller class of this bean
   */
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Set the html controller class of this bean.
   * @param  value the controller class of this bean
   */
  public final void setControllerClass(String value)
  {
    setAttributeValue(CONTROLLER_CLASS, value);
  }

  public final String getCSSClass()
  {
    return getStyleClass();
  }

  public final void setCSSClass(String value)
  {
    setStyleClass(value);
  }

  /**
   * Returns the data attribute name to which this bean should be bound.
   */
  public String getDataAttributeName()
  {
    return  getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Returns the data object name to which this bean should be bound.
   */
  public String getDataObjectName()
  {
    return  getWebBeanInstanceHelper().getDataObjectName(this);
  }

  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  public final void setLabel(String value)
  {
    setAttributeValue(PROMPT_ATTR, value);
  }

  public final String getLabelCSSClassName()
  {
    // if no label css class specified, use the style class
    String lStyle = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Only null falls back to the style class. An empty string is returned as it is.
    if (lStyle == null)
      lStyle = getStyleClass();

    return lStyle;
  }

  public final void setLabelCSSClassName(String value)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, value);
  }

  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String value)
  {
    setAttributeValue(REQUIRED_ATTR, value);
  }

  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String value)
  {
    setAttributeValue(TABULAR_FUNCTION, value);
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
    String queryable = (String)getAttributeValue(QUERYABLE);
    // Unlike wrapping, an unset value reads as false here. Only the exact string "yes" makes the
    // bean queryable.
    return "yes".equals(queryable);
  }

  public final void setQueryable(boolean value)
  {
    String queryable = "yes";
    // Passing false stores "no" instead of removing the attribute, so the value is never left
    // unset afterwards.
    if(!value)
      queryable = "no";
    setAttributeValue(QUERYABLE, queryable);
  }

  public final boolean isSortable()
  {
    String sortable = (String)getAttributeValue(SORTABLE);
    // As with queryable, an unset value or anything but the exact string "yes" reads as not
    // sortable.
    return "yes".equals(sortable);
  }

  public final void setSortable(boolean value)
  {
    String sortable = "yes";
    if(!value)
      sortable = "no";
    setAttributeValue(SORTABLE, sortable);
  }

  /**
   * Delegates request processing for this bean to the helper.
   */
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  /**
   * Delegates processing of the submitted form data to the helper.
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  /**
   * Delegates form request processing for this bean to the helper.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  public UINode removeIndexedChild(int idx)
  {
    // When overriding methods, please ensure that the super class
    // method is called after the overriding method has finished
    // execution.
    getWebBeanInstanceHelper().removeIndexedChild(this, idx);
    // The helper runs first, so it still sees the child at idx before the superclass removes it.
    return super.removeIndexedChild(idx);
  }

  public void replaceIndexedChild(int idx, UINode child)
  {
    // Here the superclass swaps the child first and the helper runs afterwards, so the helper sees
    // the new child at idx. This is the reverse of the add and remove methods, which call the
    // helper first.
    super.replaceIndexedChild(idx, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, idx, child);
  }

  public void clearIndexedChildren()
  {
    // When overriding methods, please ensure that the super class
    // method is called after the overriding method has finished
    // execution.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String key, UINode value)
  {
    // When overriding methods, please ensure that the super class
    // method is called after the overriding method has finished
    // execution.
    getWebBeanInstanceHelper().setNamedChild(this, key, value);
    super.setNamedChild(key, value);
  }

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  /**
   * Because the field is transient, it reads false after deserialization until setDeveloperMode is
   * called again.
   */
  private transient boolean    mDeveloperMode = false;
  private HashMap              mBeanMap;

  /**
   * This single static helper is shared by every instance, and every delegating method passes
   * "this" to it. Per-bean state must therefore stay on the bean, not in the helper.
   */
  private static OAOptionHelper mWebBeanHelper = new OAOptionHelper();


};
