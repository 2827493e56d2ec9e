package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.beans.FlexibleContentBean;
import oracle.apps.fnd.framework.webui.OAFlexibleContentHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class OAFlexibleContentBean extends FlexibleContentBean
                                   implements OAWebBeanContainer
{
  public static final String  RCS_ID =
      "$Header: OAFlexibleContentBean.java 120.4 2010/11/30 12:17:21 sette ship $";
  /**
   * Evaluated when the class loads, which records RCS_ID under this package.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");


  public OAFlexibleContentBean()
  {
    // Registers this bean with the helper under the "flexibleContent" type.
    getWebBeanInstanceHelper().initialize(this, "flexibleContent");
  }

  /**
   * This constructor skips the helper initialization that the public constructor performs, so a
   * subclass using it must set the bean up itself.
   */
  protected OAFlexibleContentBean(boolean initialize) {}

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /*
   * To make the PPR part of FlexibleContentBean available for modules
   */
  public void populatePPRMap(AttributeKey key, Object attrValue)
  {
    // The map is created on first use, so getPPRMap returns null until this has been called at
    // least once. Putting an existing key replaces its earlier value.
    if (mBeanMap == null)
      mBeanMap = new HashMap(10);

    mBeanMap.put(key, attrValue);
  }

  /*
   * To make the PPR attribute map from FlexibleContentBean available 
   * for OA modules
   */
  public HashMap getPPRMap()
  {
    // Returns the field itself, so changes made by the caller change this bean's PPR map.
    return mBeanMap;
  }
  

  /**
   * Wrap super.getAttributeValue()
   */
  public Object getAttributeValue(String name)
  {
    return super.getAttributeValue(name);
  }

  /**
   * Wrap super.getAttributeValue()
   */
  public Object getAttributeValue(RenderingContext context, String name)
  {
    return super.getAttributeValue(context, name);
  }

  /**
   * Overriding the wrapping flag. Wrapping is enabled unless the
   * attribute is set to something other than "yes".
   */
  public final boolean isWrapEnabled()
  {
    String enableWrap = 
        (String) getAttributeValue(OAWebBeanConstants.WRAP_ENABLED);
    
    // A missing or blank value means wrapping is on. Any other value turns it off unless it is
    // exactly "yes". The test is case-sensitive and uses the untrimmed value, so "YES" and " yes "
    // both disable wrapping.
    if (enableWrap == null || enableWrap.trim().equals(""))
      return true;
    
    return "yes".equals(enableWrap);
  }

  /**
   * Overriding the wrapping flag.
   */
  public final void setWrapEnabled(boolean enabled)
  {
    // Stores "yes" or "no", the only strings isWrapEnabled reads back as a definite true or false.
    setAttributeValue(OAWebBeanConstants.WRAP_ENABLED, (enabled ? "yes" : "no"));
  }

  /**
   * Override this to do the Framework - specific work first.
   */
  public void addIndexedChild(String beanName)
  {
    // The helper turns the bean name into a node, and super then adds that node.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, beanName));

  }

  /**
   * Override this to do the Framework - specific work first.
   */
  public void addIndexedChild(UINode node)
  {
    // The helper records the child before super adds it to the indexed list.
    getWebBeanInstanceHelper().addIndexedChild(this, node);
    super.addIndexedChild(node);
  }

  /**
   * Override this to do the Framework - specific work first.
   */
  public void addIndexedChild(int index, UINode node)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, node);
    super.addIndexedChild(index, node);
  }

  /**
   * Create a label bean for the given owner.
   */
  public OAWebBean createLabel(OAWebBean owner, String id)
  {
    return getWebBeanInstanceHelper().createLabel(owner, id);
  }

  /**
   * Create a label bean for this bean.
   */
  public OAWebBean createLabel(String id)
  {
    return getWebBeanInstanceHelper().createLabel(this, id);
  }

  /**
   * Given a path to an indexed child of the owner webbean, find and return it.
   */
  public OAWebBean findIndexedChild(OAWebBean owner, String path)
  {
    // Searches the given owner's own tree rather than going through the helper with this bean's
    // children.
    return owner.findIndexedChildRecursive(path);
  }

  /**
   * Given a path to an indexed child of this webbean, find and return it.
   */
  public OAWebBean findIndexedChild(String path)
  {
    return getWebBeanInstanceHelper().findIndexedChild(
      getIndexedNodeList(), path);
  }

  /**
   * Recurse through the children headed by this OAWebBean, as well as this
   * OAWebBean itself, returning the one with the given UINodeName.
   */
  public OAWebBean findChildRecursive(String viewUinodeName)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, 
                                                         viewUinodeName);
  }


  /**
   * Search the indexed children of this webbean for the given path.
   */
  public OAWebBean findIndexedChildRecursive(String path)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(
      getIndexedNodeList(), path);
  }


  /**
   * Get the (Application Module Class) attribute.
   */
  public final String getApplicationModuleClass()
  {
    return (String) getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS);
  }


  /**
   * Set the (Application Module Class) attribute.
   */
  public final void setApplicationModuleClass(String applicationModuleClass)
  {
    setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS, 
                      applicationModuleClass);
  }

  /**
   * Returns the AttributeValue that was actually asked for.
   * The only thing this does is pass in the webBean to the
   * getAttributeValueImpl() of the webBeanInstanceHelper.
   */
  public Object getAttributeValueImpl(RenderingContext context, AttributeKey key,
                                      boolean initial)
  {
    // Passes this bean and its attribute map, so the helper resolves the value on behalf of this
    // bean.
    return getWebBeanInstanceHelper().getAttributeValueImpl(
      context,
      this,
      getAttributeMap(),
      key,
      initial);
  }


  public void setAttributeValue(AttributeKey key, Object value)
  {
    // Only a non-null value asks getAttributeMap for a table. Setting null passes false.
    boolean alreadyHasTable = (value != null);

    getWebBeanInstanceHelper().setAttributeValue(this, 
                                                 getAttributeMap(
                                                   alreadyHasTable), key,
                                                 value);
  }

  /**
   * Get the ControllerClass property.
   */
  public final String getControllerClass()
  {
    return (String) getAttributeValue(
      OAWebBeanConstants.CONTROLLER_CLASS);
  }

  /**
   * Set the ControllerClass property.
   */
  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(
      OAWebBeanConstants.CONTROLLER_CLASS, 
      controllerClass);
  }

  /**
   * Get the CSSClass property.
   */
  public final String getCSSClass()
  {
    // The CSS class is the style class, so setCSSClass and setStyleClass write the same value.
    return getStyleClass();
  }

  /**
   * Set the CSSClass property.
   */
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

  /**
   * Set the Label, stored as the prompt attribute.
   */
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  /**
   * Get the LabelCSSClassName property, falling back to the style class.
   */
  public final String getLabelCSSClassName()
  {
    String style = (String) getAttributeValue(OAWebBeanConstants.LABEL_STYLE_CSS_CLASS);
    // Only null falls back to the style class. An empty string set here is returned as it is.
    return (style == null) ? getStyleClass() : style;
  }

  /**
   * Set the LabelCSSClassName property.
   */
  public final void setLabelCSSClassName(String labelCSSClassName)
  {
    setAttributeValue(OAWebBeanConstants.LABEL_STYLE_CSS_CLASS, 
                      labelCSSClassName);
  }

  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }
  /**
   * Get the style property.
   */
  public final String getStyle()
  {
    return (String) getAttributeValue(
      OAWebBeanConstants.STYLE);
  }

  /**
   * Get the TabularFunctionCode property.
   */
  public final String getTabularFunctionCode()
  {
    return (String) getAttributeValue(
      OAWebBeanConstants.TABULAR_FUNCTION);
  }

  /**
   * Set the TabularFunctionCode property.
   */
  public final void setTabularFunctionCode(String tabularFunctionCode)
  {
    setAttributeValue(
      OAWebBeanConstants.TABULAR_FUNCTION, 
      tabularFunctionCode);
  }

  /**
   * Get the exportByViewAttrName attribute.
   */
  public final String getExportByViewAttrName()
  {
    return (String) getAttributeValue(
      OAWebBeanConstants.EXPORTBY_VIEW_ATTR_NAME);
  }

  /**
   * Set the exportByViewAttrName attribute.
   */
  public final void setExportByViewAttrName(String exportByViewAttrName)
  {
    setAttributeValue(
      OAWebBeanConstants.EXPORTBY_VIEW_ATTR_NAME, 
                      exportByViewAttrName);
  }

  /**
   * Get the ViewAttributeName property.
   */
  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(
      OAWebBeanConstants.VIEW_ATTRIBUTE_NAME);
  }

  /**
   * Set the ViewAttributeName property.
   */
  public final void setViewAttributeName(String viewAttributeName)
  {
    setAttributeValue(
      OAWebBeanConstants.VIEW_ATTRIBUTE_NAME, 
      viewAttributeName);
  }

  /**
   * Get the ViewUsageName property.
   */
  public final String getViewUsageName()
  {
    return (String) getAttributeValue(
      OAWebBeanConstants.VIEW_USAGE_NAME);
  }

  /**
   * Set the ViewUsageName property.
   */
  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(
      OAWebBeanConstants.VIEW_USAGE_NAME, 
      viewUsageName);
  }
  
  /**
   * Get the Name property.
   */
  public final String getUINodeName()
  {
    return (String) getAttributeValue(
      OAWebBeanConstants.NAME);
  }

  /**
   * Set the Name property.
   */
  public final void setUINodeName(String UINodeName)
  {
    setAttributeValue(OAWebBeanConstants.NAME, 
                      UINodeName);
  }

  /**
   * Get the Queryable property.
   */
  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts as queryable. A null or any other value gives false,
    // unlike isWrapEnabled, which defaults to true.
    return "yes".equals((String) getAttributeValue(
                                            OAWebBeanConstants.QUERYABLE));
  }

  /**
   * Set the Queryable property.
   */
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(
      OAWebBeanConstants.QUERYABLE, 
      (queryable ? "yes" : "no"));
  }

  /**
   * Get the Sortable property.
   */
  public final boolean isSortable()
  {
    // Same rule as isQueryable: only exact "yes" is true.
    return "yes".equals((String) getAttributeValue(
                                            OAWebBeanConstants.SORTABLE));
  }

  /**
   * Set the Sortable property.
   */
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(
      OAWebBeanConstants.SORTABLE, 
      (sortable ? "yes" : "no"));
  }


  /**
   * Override this to do the Framework - specific work first.
   */
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }


  /**
   * Override this to do the Framework - specific work first.
   */
  public void processFormData(OAPageContext pageContext)
  {

    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  /**
   * Override this to do the Framework - specific work first.
   * On a PPR request whose path map does not include this bean,
   * processing is skipped.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    // On a PPR request, form processing runs only if the session path map names this bean. If no
    // "PPRPathMap" value is stored, processing goes ahead as usual.
    if (pageContext.isPPRRequest())
    {
      String pprTarget = 
          (String) pageContext.getSessionValue("PPRPathMap");
      if (pprTarget != null)
        if (pprTarget.indexOf(this.getUINodeName()) < 0)
          return;

    }
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }


  /**
   * Override this to do the Framework - specific work.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }


  /**
   * Override this to do the Framework - specific work.
   */
  public UINode removeIndexedChild(int index)
  {
    // The helper runs before super removes the child, so the child is still at this index when the
    // helper sees it.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }


  /**
   * Override this to do the Framework - specific work.
   */
  public void replaceIndexedChild(int index, UINode newNode)
  {
    // Here the order is reversed. The new node is already in place when the helper is told about
    // it.
    super.replaceIndexedChild(index, newNode);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, newNode);
  }


  /**
   * Override this to do the Framework - specific work.
   */
  public void clearIndexedChildren()
  {
    // The helper runs while the children are still attached, before super clears them.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  /**
   * Override this to do the Framework-specific work.
   */
  public void setNamedChild(String name, UINode child)
  {
    getWebBeanInstanceHelper().setNamedChild(this, name, child);
    super.setNamedChild(name, child);
  }

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }


  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's flag into the bean. isDeveloperMode reports false until this has
    // been called.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  /**
   * Returns whether or not this element is user customizable. 
   * (i.e. to do User Customization or Personalization)
   *
   * @return true if it is a customized webBean
   */
  public final boolean isUserCustomizable()
  {

    

    // The attribute is cast to Boolean before resolving, so it must hold a Boolean or null.
    return resolveBoolean((Boolean)getAttributeValue(OAWebBeanConstants.USER_CUSTOMIZABLE));
  }


  /**
   * Sets whether this bean is user customizable or not. 
   * (i.e. to do User Customization or Personalization)
   *
   * @param isCustomizable is True if it is a user customizable webBean
   */
  public final void setUserCustomizable(boolean isCustomizable)
  {
    // Stored as a Boolean object because isUserCustomizable casts the attribute to Boolean.
    setAttributeValue(OAWebBeanConstants.USER_CUSTOMIZABLE, BooleanUtils.getBoolean(isCustomizable));
  }


  /**
   * Returns the customization name
   *
   * @return String customization name
   */
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(OAWebBeanConstants.CUSTOMIZATION_CODE);
  }

  /**
   * Returns the customization application id
   *
   * @return String customization application id
   */
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(OAWebBeanConstants.CUSTOMIZATION_APPLICATION_ID);
  }


  /**
   * Sets the customization name and application id
   *
   * @param customizationName is the customization code
   * @param customizationApplicationId is the customization application id
   */
  public final void setCustomization(String customizationName, String customizationApplicationId)
  {
    // The code and application id are set as two separate attributes, so a null argument clears
    // only its own attribute.
    setAttributeValue(OAWebBeanConstants.CUSTOMIZATION_CODE, customizationName);
    setAttributeValue(OAWebBeanConstants.CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
  }

  /**
   * Method to get to the data bound AppModuleDefintion Name of the components
   * @return String class name of the data bound AppModuleDefinition
   */
  public final String getApplicationModuleDefinitionName()
  {
    return (String) getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME);
  }

  /**
   * Method to get to the data bound AppModule Usage Name of the components
   * @return String usage name of the data bound AppModule
   */
  public final String getApplicationModuleUsageName()
  {
    return (String) getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_USAGE_NAME);
  }

  /**
   * To set the Application Module Definition Name
   */
  public final void setApplicationModuleDefinitionName(String moduleName)
  {
    setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME,
                      moduleName);
  }

  /**
   * To set the Application Module Usage Name
   */
  public final void setApplicationModuleUsageName(String moduleName)
  {
    setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_USAGE_NAME,
                      moduleName);
  }


  /**
   * Returns whether it is ok to add indexed children
   */
  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean value =
      (Boolean) getAttributeValue(OAWebBeanConstants.ADD_INDEXED_CHILDREN_ENABLED);
    // An unset attribute means adding indexed children is not enabled.
    return (value != null) ? value.booleanValue() : false;
  }


  /**
   * To check whether the item is in standalone mode.
   */
  public final boolean isStandalone()
  {
    Boolean value = (Boolean) getAttributeValue(OAWebBeanConstants.STANDALONE);
    // An unset attribute means the item is not standalone.
    return (value != null) ? value.booleanValue() : false;
  }

  /**
   * Set the value of the standalone attribute. 
   * @param standalone The standalone to set.
   */

  public final void setStandalone(boolean standalone)
  {
    setAttributeValue(OAWebBeanConstants.STANDALONE,
                      BooleanUtils.getBoolean(standalone));
  }

  /**
   * Set the text attribute
   */
  public final void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }

  /**
   * Return the text attribute
   */
  public final String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }
  
  /**
   * One helper is shared by every instance of this class and is also returned by the static
   * getHelper.
   */
  private static OAFlexibleContentHelper mWebBeanHelper = new OAFlexibleContentHelper();
  /**
   * Transient, so it is not serialized and reads back as false after deserialization until
   * setDeveloperMode is called again.
   */
  private transient boolean mDeveloperMode = false;
  private HashMap mBeanMap;
}
