package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMasonryTileHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.MasonryTileBean;

public class OAMasonryTileBean extends MasonryTileBean
                             implements OAWebBeanContainer, OAWebBeanConstants
{

  /**
   * Constructor -- calls MasonryTileBean constructor, then calls
   * initialize() to do further Oracle Apps specific initialization.
   */
  public OAMasonryTileBean()
  {
    super();
    // Only the public constructor registers the bean with the helper under "MASONRY_TILE". The
    // protected constructor skips this step.
    getWebBeanInstanceHelper().initialize(this, "MASONRY_TILE");
  }

  // Protected constructor for subclasses
  protected OAMasonryTileBean(boolean simple)
  {
    // Subclasses using this constructor are not initialized through the helper here.
    super();
  }

  public static OAWebBeanHelper getHelper()
  {
    // Returns the same shared instance that all tile beans delegate to.
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }


  public final String getText(OAPageContext pageContext)
  {
    return getText();
  }

  public final void setText(OAPageContext pageContext, String text)
  {
    setText(text);
  }

  /**
   * OA Framework extension for PPR support in Tables.
   */
  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created lazily, so getPPRMap returns null until the first put.
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }

    // A repeated key overwrites the earlier value.
    mBeanMap.put(key, value);
  }

  /**
   * OA Framework extension for PPR support in Tables.
   */
  public HashMap getPPRMap()
  {
    return mBeanMap;
  }

  /**
   * Return the value of specified attribute. This method returns actual
   * value NOT wrapped in a AttributeObject. If attribute value is not set,
   * return null;
   */
  public Object getAttributeValue(String key)
  {
    return super.getAttributeValue(key);
  }

  public Object getAttributeValue(RenderingContext context, String key)
  {
    return super.getAttributeValue(context, key);
  }

  /**
   * Returns if wrap should be enabled; defaults to true when not set.
   */
  final public boolean isWrapEnabled()
  {
    String wrap = (String)getAttributeValue(WRAP_ENABLED);
    // A null or blank value means the wrap default, which is true. This differs from queryable and
    // sortable, whose default is false.
    if ((wrap == null) || (wrap.trim().equals("")))
    {
      return true;
    }
    else
    {
      // Only the exact string "yes" enables wrapping. Values like "YES" or " yes " give false,
      // since the trim applies only to the blank check.
      return ("yes".equals(wrap));
    }
  }

  /**
   * Sets whether wrap should be enabled
   */
  final public void setWrapEnabled(boolean wrap)
  {
    // Stored as "yes"/"no" strings, the form isWrapEnabled compares against.
    setAttributeValue(WRAP_ENABLED, wrap ? "yes" : "no");
  }


  //
  // Helper methods to allow us to type addIndexedChild/
  // findIndexedChild/createLabel without prefixing with getHelper().
  // These call through to methods in OAWebBeanHelper, passing
  // "this" as the first argument.
  //
  public void addIndexedChild(String typeName)
  {
    // Helper does some processing on instances, so we have to call
    // super with the results
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, typeName));
  }

  public void addIndexedChild(UINode nodeInstance)
  {
    // The helper sees the node before it is added to the indexed children. Keep this order in line
    // with the indexed add above.
    getWebBeanInstanceHelper().addIndexedChild(this, nodeInstance);
    super.addIndexedChild(nodeInstance);
  }

  public void addIndexedChild(int index, UINode nodeInstance)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, nodeInstance);
    super.addIndexedChild(index, nodeInstance);
  }

  public OAWebBean createLabel(OAWebBean componentBean, String name)
  {
    return getWebBeanInstanceHelper().createLabel(componentBean, name);
  }

  public OAWebBean createLabel(String name)
  {
    return getWebBeanInstanceHelper().createLabel(this, name);
  }

  public OAWebBean findIndexedChild(OAWebBean bean, String name)
  {
    // Searches the given bean's subtree, not this bean's. A null bean throws NullPointerException.
    return bean.findIndexedChildRecursive(name);
  }

  public OAWebBean findIndexedChild(String name)
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                                                       name);
  }

  public OAWebBean findChildRecursive(String childname)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, childname);
  }

  public OAWebBean findIndexedChildRecursive(String childname)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), childname);
  }


  /**
   * Retrieves name of the application module class object that
   * should be used for this component.
   *
   *@return java.lang.String
   */
  final public String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Sets name of the application module class object that should be used
   * for this component.
   */
  final public void setApplicationModuleClass(String applicationModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
  }


  /**
   * Helper method.  Looks up the value of attribute 'key' and returns it.
   * Input parameter 'wrapValue' indicates whether to wrap the returned value in
   * an AttributeObject before returning.  If wrapValue is true, then the
   * returned value is guaranteed to be an AttributeObject, otherwise, it is a
   * raw value.  If the values are not set, then null is returned.
   */
  public Object getAttributeValueImpl(RenderingContext context,
                                      AttributeKey key,
                                      boolean wrapValue)
  {
    // All attribute reads route through the shared helper with this bean's attribute map, rather
    // than reading the map directly.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context,
                    this, getAttributeMap(), key, wrapValue);
  }

  /**
   * Sets the value of a given attribute.
   */
  public void setAttributeValue(AttributeKey key, Object value)
  {
    // Create the attribute map if we can.
    getWebBeanInstanceHelper().setAttributeValue(this,
                   getAttributeMap(value != null), key, value);
  }

  final public String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  final public void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  final public String getCSSClass()
  {
    return getStyleClass();
  }

  final public void setCSSClass(String cssClass)
  {
    setStyleClass(cssClass);
  }

  /**
   * Retrieves name of the dataobject Attribute that should be used for this
   * component.
   *
   *@return java.lang.String
   */
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  /**
   * Retrieves name of the dataobject object that should be used for this
   * component.
   *
   *@return java.lang.String
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  final public String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  /**
   * Set label (prompt value).
   */
  final public void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  /**
   * Style precedence for label is:
   * labelStyleCSSClass > styleClass
   *
   */
  final public String getLabelCSSClassName()
  {
    String labelStyleCSSClass = (String)getAttributeValue(
                                                 LABEL_STYLE_CSS_CLASS);

    // The fallback applies only when the attribute is null. An empty string is returned as is.
    if (labelStyleCSSClass == null)
    {
      labelStyleCSSClass = getStyleClass();
    }

    return labelStyleCSSClass;

  }

  final public void setLabelCSSClassName(String labelCSSClassName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClassName);
  }

  final public String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }


  /**
   * Sets the required attribute value.
   */
  final public void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }

  @Override
  final public String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }


  final public String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  final public void setTabularFunctionCode(String functionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, functionCode);
  }


  final public String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  final public void setExportByViewAttrName(String vAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, vAttrName);
  }


  final public String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  final public void setViewAttributeName(String viewAttributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
  }


  final public String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }


  final public void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }


  // Get UINode name -- returns value of the "name" attribute
  final public String getUINodeName()
  {
    // The PPR path check in processFormRequest matches against this value.
    return (String)getAttributeValue(NAME);
  }

  // Set "name" attribute
  final public void setUINodeName(String name)
  {
    setAttributeValue(NAME, name);
  }

  final public boolean isQueryable()
  {
    String queryable = (String)getAttributeValue(QUERYABLE);
    return "yes".equals(queryable);
  }

  final public void setQueryable(boolean queryable)
  {
    // Unset reads as false in isQueryable, so setQueryable(false) and never setting it read the
    // same.
    setAttributeValue(QUERYABLE,
                      queryable ? "yes" : "no");
  }

  final public boolean isSortable()
  {
    String sortable = (String)getAttributeValue(SORTABLE);
    return "yes".equals(sortable);
  }

  final public void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE,
                      sortable ? "yes" : "no");
  }



  /**
   * OA Framework Only!!!
   * Delegates request processing to the helper.
   */
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  /**
   * OA Framework Only!!!
   * User has submitted values from client. Set any values that
   * need to be "saved" at this point.
   */
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }


  /**
   * OA Framework Only!!!
   * User has submitted values from client. On a PPR request, the request
   * is skipped when this bean is not on the PPR path; otherwise it is
   * passed on to the helper.
   */
  @Override
  public void processFormRequest(OAPageContext pageContext)
  {
    // On a PPR request the bean is skipped when the session "PPRPathMap" does not list its name
    // between colons. With no path map stored, the request always reaches the helper.
    boolean pprAction = pageContext.isPPRRequest();

    if(pprAction)
    {
      String pprPathMap = (String)pageContext.getSessionValue(
                            "PPRPathMap");

      if (pprPathMap != null)
      {
        // Colons on both sides keep a name like "a" from matching inside ":ab:". If the name is
        // unset, this searches for ":null:".
        if (pprPathMap.indexOf(":"+getUINodeName()+
                               ":") < 0)
        {
          return;
        }
      }
    }

    getWebBeanInstanceHelper().processFormRequest(pageContext, this);

  }


  /**
   * Delegates finalizeRequest to the helper.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }


  //
  // Methods which should be called to update indexed children and
  // named children (otherwise, the web bean children won't be
  // updated/cleared when the UINode children are!)
  //
  public UINode removeIndexedChild(int index)
  {
    // The helper runs before the removal, so at that point the index still refers to the child
    // being removed.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode nodeInstance)
  {
    // Unlike add and remove, the node is replaced first and the helper is called afterwards, so it
    // sees the new node already in place.
    super.replaceIndexedChild(index, nodeInstance);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, nodeInstance);
  }

  public void clearIndexedChildren()
  {
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String type, UINode node)
  {
    getWebBeanInstanceHelper().setNamedChild(this, type, node);
    super.setNamedChild(type, node);
  }

  /**
   * Indicates that we are running in developer mode.
   */
  final public boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  /**
   * Sets developer mode based on OAPageContext
   */
  final public void setDeveloperMode(OAPageContext pageContext)
  {
    // The flag is copied once, so it reflects the page context at the time of the call.
    mDeveloperMode = pageContext.isDeveloperMode();
  }


  /**
   * Returns a boolean representing whether or not the user can customize this
   * item.
   */
  final public boolean isUserCustomizable()
  {
    // The attribute is stored as a Boolean, which matches what setUserCustomizable writes.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  final public void setUserCustomizable(boolean value)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(value));
  }

  final public String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  final public String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  final public void setCustomization(String code, String appId)
  {
    // Code and application id are always written together. Passing null clears either one.
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, appId);
  }

  final public String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  final public String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }


  final public void setApplicationModuleDefinitionName(String value)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, value);
  }


  final public void setApplicationModuleUsageName(String value)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, value);
  }

  final public boolean isAddIndexedChildrenEnabled()
  {
    Boolean enableAddIndexedChildren = (Boolean)getAttributeValue(
                                         ADD_INDEXED_CHILDREN_ENABLED);
    // An unset attribute counts as disabled.
    return enableAddIndexedChildren == null ? false
                                            : enableAddIndexedChildren.booleanValue();

  }

  final public boolean isStandalone()
  {
    Boolean standalone = (Boolean)getAttributeValue(STANDALONE);
    // An unset attribute means the bean is not standalone.
    return standalone == null ? false : standalone.booleanValue();
  }

  final public void setStandalone(boolean standalone)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }

  // record history attribute
  public final void setRecordHistoryEnabled(boolean recordHistory)
  {
    setAttributeValue(RECORD_HISTORY_ENABLED,
                      BooleanUtils.getBoolean(recordHistory));
  }

  public final boolean isRecordHistoryEnabled()
  {
    Boolean recordHistory = (Boolean)getAttributeValue(RECORD_HISTORY_ENABLED);
    // An unset attribute means history recording is off.
    return (recordHistory == null) ? false : recordHistory.booleanValue();
  }


  public String getText()
  {
    // This bean keeps no text, so this always returns null. The page-context variant therefore
    // returns null too.
    return null;
  }

  /**
   * Text is discarded. This makes setText(pageContext, text) a no-op as well.
   */
  public void setText(String text)
  {

  }


  //
  // Register RCS lineage
  //

  public static final String RCS_ID =
    "$Header: OAMasonryTileBean.java 120.0.12020000.1 2017/12/12 06:59:44 devuser noship $";

  /**
   * Evaluated once when the class is initialized, recording RCS_ID with the package name.
   */
  public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID,
                                    "oracle.apps.fnd.framework.webui.beans.layout");


  // Static Oracle Apps helper bean used to findChild
  private static OAMasonryTileHelper mWebBeanHelper =
                                    new OAMasonryTileHelper();

  /**
   * Because the field is transient, it reads false after deserialization until setDeveloperMode is
   * called again.
   */
  private transient boolean  mDeveloperMode = false;

  /////////////////////////////////////////////////////////////////////////
  ///////////////  START PPR support for tables ///////////////////////////  
  /////////////////////////////////////////////////////////////////////////
  
  /**
  * OA Framework extension for PPR support in Tables.
  * This HashMap stores values for attribute keys, filled through
  * populatePPRMap.
  */
  private HashMap mBeanMap;

  /////////////////////////////////////////////////////////////////////////
  ///////////////  END PPR support for tables /////////////////////////////
  ///////////////////////////////////////////////////////////////////////// 
  
}
