package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.beans.layout.FlexibleLayoutBean;
import oracle.apps.fnd.framework.webui.OAFlexibleLayoutHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * Flexible layout bean that delegates its OA web bean behaviour to
 * <code>OAFlexibleLayoutHelper</code>.
 */
public class OAFlexibleLayoutBean extends FlexibleLayoutBean implements OAWebBeanContainer
{
  public static final String RCS_ID =
      "$Header: OAFlexibleLayoutBean.java 120.6 2010/10/27 09:48:05 jdoe ship $";

  /**
   * Evaluated once when the class loads, so the version is recorded before any bean is created.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  /**
   * One helper instance is shared by every bean of this class. getHelper and
   * getWebBeanInstanceHelper return this same object.
   */
  private static OAFlexibleLayoutHelper mWebBeanHelper = new OAFlexibleLayoutHelper();
  /**
   * Transient, so it is false again after deserialization until setDeveloperMode is called.
   */
  private transient boolean             mDeveloperMode = false;

  private HashMap                       mBeanMap;

  // -------------------------------------------------------------------------
  /**
   * Creates a OAFlexibleLayoutBean and initializes it.
   */
  // -------------------------------------------------------------------------
  public OAFlexibleLayoutBean()
  {
    // This calls an overridable method from the constructor, so a subclass override runs before
    // the subclass's own fields are initialized.
    getWebBeanInstanceHelper().initialize(this, "flexibleLayout");
  }

  // -------------------------------------------------------------------------
  /**
   * Constructor that skips the helper initialization.
   */
  // -------------------------------------------------------------------------
  protected OAFlexibleLayoutBean(boolean initialize)
  {
    // do nothing.
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public void populatePPRMap(AttributeKey key, Object value)
  {
    if (mBeanMap == null)
    {
      // The map is created lazily, so getPPRMap returns null until the first put. Putting a key
      // that is already present replaces its value.
      mBeanMap = new HashMap(10);
    }
    mBeanMap.put(key, value);
  }

  public HashMap getPPRMap()
  {
    // This returns the live map rather than a copy, so changes made by the caller affect this
    // bean.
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


  // -------------------------------------------------------------------------
  /**
   * Determines whether content of a cell should be wrapped by html table tags.
   * Returns true if the "wrapEnabled" attribute is not set or is blank;
   * otherwise returns true only if the value is 'yes'.
   */
  // -------------------------------------------------------------------------
  public final boolean isWrapEnabled()
  {
    // A non-String value here would throw ClassCastException.
    String value = (String) getAttributeValue(OAWebBeanConstants.WRAP_ENABLED);
    // A value that is blank after trimming counts as enabled. Otherwise only the exact,
    // case-sensitive, untrimmed "yes" counts. For example, " yes" or "YES" gives false.
    if ((value == null) || (value.trim().equals("")))
      return true;
    else
      return ("yes".equals(value));
  }

  // -------------------------------------------------------------------------
  /**
   * Sets whether contents of a cell should be wrapped by html table tags.
   */
  // -------------------------------------------------------------------------
  public final void setWrapEnabled(boolean isWrapEnabled)
  {
    // This stores "yes" or "no" so that isWrapEnabled reads it back exactly.
    setAttributeValue(OAWebBeanConstants.WRAP_ENABLED,
                      (isWrapEnabled) ? "yes" : "no");
  }


  public void addIndexedChild(String classname)
  {
    // The helper turns the class name into the node that is then added.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, classname));
  }

  public void addIndexedChild(UINode uinode)
  {
    // The helper registers the node before it is added, and the same order is used for every add
    // and for named children.
    getWebBeanInstanceHelper().addIndexedChild(this, uinode);
    super.addIndexedChild(uinode);
  }

  public void addIndexedChild(int index, UINode uinode)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, uinode);
    super.addIndexedChild(index, uinode);
  }

  public OAWebBean createLabel(OAWebBean curBean, String id)
  {
    return getWebBeanInstanceHelper().createLabel(curBean, id);
  }

  public OAWebBean createLabel(String id)
  {
    return getWebBeanInstanceHelper().createLabel(this, id);
  }

  // Searches the indexed children of the given bean recursively for the given name (id)
  public OAWebBean findIndexedChild(OAWebBean curBean, String id)
  {
    // This searches from curBean rather than this bean and does not go through the helper. A null
    // curBean throws NullPointerException.
    return curBean.findIndexedChildRecursive(id);
  }

  // Returns the indexed child with the given name (id)
  public OAWebBean findIndexedChild(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), id);
  }

  // Finds a child of the current bean with a given name
  public OAWebBean findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }

  // Finds a indexed child of the current bean with a given name
  public OAWebBean findIndexedChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), id);
  }

  /*
    * Returns the "ApplicationModuleClass".
    * @return String, Java class name of Application Module Class.
    */
  public final String getApplicationModuleClass()
  {
    return (String) getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS);
  }

  /*
    * Sets the Java class name of the Application Module Class.
    */
  public final void setApplicationModuleClass(String applicationModuleClass)
  {
    setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS, applicationModuleClass);
  }

  /**
   * Resolves an attribute value through the web bean helper.
   */
  public Object getAttributeValueImpl(RenderingContext context, AttributeKey key,
                                      boolean isDefault)
  {
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), key,
                                                      isDefault);
  }

  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The flag passed to getAttributeMap is true only when a non-null value is being set.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null), key, value);
  }

  /*
    * Returns the "ControllerClass".
    * @return String, Java class name of Controller Class.
    */
  public final String getControllerClass()
  {
    return (String) getAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS);
  }

  /*
    * Sets the Java class name of the Controller Class.
    */
  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS, controllerClass);
  }

  /**
   * @return CSS style class to be used to style content.
   */
  public final String getCSSClass()
  {
    return getStyleClass();
  }

  /**
   * @param cssClass CSS style class to be used to style content.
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

  // ------------------------------------------------------------------------
  /**
   * Gets the label on the bean
   *
   * @return label string
   */
  // ------------------------------------------------------------------------
  public final String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }

  // ------------------------------------------------------------------------
  /**
   * Sets the label on the Bean
   *
   * @param label text string
   */
  // ------------------------------------------------------------------------
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  /**
   * Return a CSS class, if one has been set, for the label. If one has
   * not been set, the default will be the same style class on the
   * containing object, if one is set.
   */
  public final String getLabelCSSClassName()
  {
    String cssClass = ((String)getAttributeValue(OAWebBeanConstants.LABEL_STYLE_CSS_CLASS));
    // The bean's style class is used only when no label class is set. An empty string is kept as
    // is.
    return (cssClass == null) ? getStyleClass() : cssClass;
  }

  /**
   * Set a CSS class for the label
   */
  public final void setLabelCSSClassName(String cssClass)
  {
    setAttributeValue(OAWebBeanConstants.LABEL_STYLE_CSS_CLASS, cssClass);
  }

  // ------------------------------------------------------------------------
  /**
   * Gets the Required attribute value
   *
   * @return the Required attribute value, or null if not set
   */
  // ------------------------------------------------------------------------
  public final String getRequired()
  {
    return (String) getAttributeValue(REQUIRED_ATTR);
  }

  // ------------------------------------------------------------------------
  /**
   * Set the Required on the Bean
   *
   * @param required the Required attribute value
   */
  // ------------------------------------------------------------------------
  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }

  /*
    * Retrieves the non-Styleclass "Style".
    * @return String, style for component
    */
  public final String getStyle()
  {
    return (String) getAttributeValue(OAWebBeanConstants.STYLE);
  }

  // ------------------------------------------------------------------------
  /**
   * Gets the Tabular function code set for region
   *
   * @return tabular function code string
   */
  // ------------------------------------------------------------------------
  public final String getTabularFunctionCode()
  {
    return (String) getAttributeValue(OAWebBeanConstants.TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String function)
  {
    setAttributeValue(OAWebBeanConstants.TABULAR_FUNCTION, function);
  }

  public final String getExportByViewAttrName()
  {
    return (String) getAttributeValue(OAWebBeanConstants.EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String name)
  {
    setAttributeValue(OAWebBeanConstants.EXPORTBY_VIEW_ATTR_NAME, name);
  }

  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(OAWebBeanConstants.VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String attr)
  {
    setAttributeValue(OAWebBeanConstants.VIEW_ATTRIBUTE_NAME, attr);
  }

  public final String getViewUsageName()
  {
    return (String) getAttributeValue(OAWebBeanConstants.VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String attr)
  {
    setAttributeValue(OAWebBeanConstants.VIEW_USAGE_NAME, attr);
  }

  /*
    * @return String, UI Node's Name 
    */

  public final String getUINodeName()
  {
    return (String) getAttributeValue(OAWebBeanConstants.NAME);
  }

  /*
    * String name, Unique name for UI Node.
    */
  public final void setUINodeName(String name)
  {
    setAttributeValue(OAWebBeanConstants.NAME, name);
  }

  /*
    * @return boolean: 'true' if queryable, 'false' otherwise
    */
  public final boolean isQueryable()
  {
    // Only the exact string "yes" counts as true. A null or any other value gives false.
    return "yes".equals((String) getAttributeValue(OAWebBeanConstants.QUERYABLE));
  }

  /*
    * Sets whether queryable
    *
    * @param queryable
    */
  public final void setQueryable(boolean queryable)
  {
    // This stores "yes" or "no" to match isQueryable.
    setAttributeValue(OAWebBeanConstants.QUERYABLE,
                      (queryable == true) ? "yes" : "no");
  }

  /*
    * @return boolean: 'true' if sortable, 'false' otherwise
    */
  public final boolean isSortable()
  {
    // Only the exact string "yes" counts as true. A null or any other value gives false.
    return "yes".equals((String) getAttributeValue(OAWebBeanConstants.SORTABLE));
  }

  /*
    * Sets whether sortable
    *
    * @param sortable
    */
  public final void setSortable(boolean sortable)
  {
    // This stores "yes" or "no" to match isSortable.
    setAttributeValue(OAWebBeanConstants.SORTABLE,
                      (sortable == true) ? "yes" : "no");
  }

  // -------------------------------------------------------------------------
  /**
   * processRequest method associated with a OAFlexibleLayoutBean.
   *
   * @param  pageContext Interface to the containing page environment
   */
  // -------------------------------------------------------------------------
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  // -------------------------------------------------------------------------
  /**
   * processFormData method associated with a OAFlexibleLayoutBean.
   *
   * @param  pageContext Interface to the containing page environment
   */
  // -------------------------------------------------------------------------
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  // -------------------------------------------------------------------------
  /**
   * processFormRequest method associated with OAFlexibleLayoutBean.
   * On a PPR request, processing is skipped when this bean's name is not
   * part of the PPR path map stored in the session.
   *
   * @param  pageContext Interface to the containing page environment
   */
  // -------------------------------------------------------------------------
  public void processFormRequest(OAPageContext pageContext)
  {
    if (pageContext.isPPRRequest())
    {
      String lPathMap = (String)pageContext.getSessionValue("PPRPathMap");
      // The name is wrapped in colons so that it matches only a whole entry of the colon-delimited
      // path map. For example, ":amt:" does not match inside ":amtTotal:". A null name becomes
      // ":null:".
      String lCmpName = ":"+this.getUINodeName()+":";
      // On a PPR request, this bean and its subtree are skipped only when a path map is stored and
      // this name is absent from it. With no stored map, processing always continues.
      if( lPathMap!= null && lPathMap.indexOf(lCmpName)<0)
      {
        return;
      }
     }
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  // -------------------------------------------------------------------------
  /**
   * Remove indexed children. This method removes the bean instance object as
   * well as removing the UI node.
   */
  // -------------------------------------------------------------------------
  public UINode removeIndexedChild(int position)
  {
    // The helper is called while the child is still at this position, before the node is removed.
    getWebBeanInstanceHelper().removeIndexedChild(this, position);
    return super.removeIndexedChild(position);
  }

  // -------------------------------------------------------------------------
  /**
   * Replaces the indexed child in this OAWebBean and lets the helper update
   * the bean instance mapped to this index.
   *
   * @param index The index of the UINode being replaced.
   * @param replacement The UINode to replace the one at the given index.
   * */
  // -------------------------------------------------------------------------
  public void replaceIndexedChild(int index, UINode replacement)
  {
    // The order here is the reverse of removal: the node is replaced first, so the helper sees the
    // replacement already at this index.
    super.replaceIndexedChild(index, replacement);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, replacement);

  }

  // -------------------------------------------------------------------------
  /**
   * Remove indexed children. This method removes all the bean instance objects
   * as well as removing the UI node.
   */
  // -------------------------------------------------------------------------
  public void clearIndexedChildren()
  {
    // The helper clears its bean instances while the children still exist, before the nodes
    // themselves are cleared.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  // -------------------------------------------------------------------------
  /**
   * Sets the named child, registering it with the web bean helper first.
   *
   * @param name Name to be associated with the child
   * @param child The child UI node
   * */
  // -------------------------------------------------------------------------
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
    // This copies the page context's flag once. Later changes on the context are not seen until
    // this is called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  public final boolean isUserCustomizable()
  {
    return resolveBoolean((Boolean) getAttributeValue(OAWebBeanConstants.USER_CUSTOMIZABLE));
  }

  public final void setUserCustomizable(boolean userCustomizable)
  {
    setAttributeValue(OAWebBeanConstants.USER_CUSTOMIZABLE,
                      BooleanUtils.getBoolean(userCustomizable));
  }

  public final String getCustomizationCode()
  {
    return (String) getAttributeValue(OAWebBeanConstants.CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
    return (String) getAttributeValue(OAWebBeanConstants.CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String code, String applID)
  {
    // The code and the application id are always set together, code first.
    setAttributeValue(OAWebBeanConstants.CUSTOMIZATION_CODE, code);
    setAttributeValue(OAWebBeanConstants.CUSTOMIZATION_APPLICATION_ID, applID);
  }

  public final String getApplicationModuleDefinitionName()
  {
    return (String) getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME);
  }

  public final String getApplicationModuleUsageName()
  {
    return (String) getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_USAGE_NAME);
  }

  public final void setApplicationModuleDefinitionName(String moduleDefName)
  {
    setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME, moduleDefName);
  }

  public final void setApplicationModuleUsageName(String moduleUsageName)
  {
    setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_USAGE_NAME, moduleUsageName);
  }

  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean b = (Boolean) getAttributeValue(OAWebBeanConstants.ADD_INDEXED_CHILDREN_ENABLED);
    // An unset attribute counts as false.
    return (b == null) ? false : b.booleanValue();
  }
  
  public final boolean isStandalone()
  {
    Boolean b = (Boolean) getAttributeValue(OAWebBeanConstants.STANDALONE);
    // An unset attribute counts as false.
    return (b==null)? false : b.booleanValue();
  }

  public final void setStandalone(boolean standalone)
  {
    setAttributeValue(OAWebBeanConstants.STANDALONE, BooleanUtils.getBoolean(standalone));
  }
  
  public final void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }
  
  public final String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }
  
}
