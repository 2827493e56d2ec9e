package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OANavigationBarHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.NavigationBarBean;

/**
 * Navigation bar bean that hands child management, attribute reads and writes, and the request
 * lifecycle to one static helper shared by all instances.
 */
public class OANavigationBarBean extends NavigationBarBean implements
  OAWebBeanContainer, OAWebBeanConstants
{
  // ---------------------------------------------------------------------
  // ---------------------Member Variables--------------------------------
  // ---------------------------------------------------------------------
  public static final String RCS_ID =
      "$Header: OANavigationBarBean.java 120.5 2005/06/10 09:12:35 builduser noship $";
  /**
   * This is evaluated once, when the class is initialized, and records RCS_ID under this package
   * name.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");

  // ---------------------------------------------------------------------
  // ---------------------Member Variables--------------------------------
  // ---------------------------------------------------------------------

  private static OANavigationBarHelper mWebBeanHelper =
      new OANavigationBarHelper();

  // developer mode kept at the web bean level
  private transient boolean mDeveloperMode = false;

  // holds the entries registered for Partial Page Rendering
   private HashMap mBeanMap;
  // ---------------------------------------------------------------------
  // ---------------------Constructor(s)----------------------------------
  // ---------------------------------------------------------------------
  public OANavigationBarBean()
  {
    // The public constructor registers the bean with the helper as "NAVIGATION_BAR". The protected
    // stateless constructor below skips that step.
    getWebBeanInstanceHelper().initialize(this, "NAVIGATION_BAR");
  }


  protected OANavigationBarBean(boolean stateless)
  {
  }


  // ---------------------------------------------------------------------
  // ---------------------Member Methods----------------------------------
  // ---------------------------------------------------------------------

  /**
   * Returns the WebBeanHelper.
   **/
  public static OAWebBeanHelper getHelper()
  {
    // This is the same object that getWebBeanInstanceHelper returns, so static and per-instance
    // callers use one shared helper.
    return mWebBeanHelper;
  }

  /**
   * Returns the helper used by this instance.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }
  
  //============================================================================
   // Partial Page Rendering support. This method populates the Map with the
   // entries which might be used in PPR.
   //============================================================================
    public void populatePPRMap(AttributeKey key, Object value)
    {
     
       // The map is created lazily, so getPPRMap returns null until the first entry is added. A
       // repeated key replaces the earlier value.
       if(mBeanMap == null)
       {
         mBeanMap = new HashMap(10);
       }
      mBeanMap.put(key,value);
    }
    /**
     * This may return null when populatePPRMap has never been called.
     */
    public HashMap getPPRMap()
    {
       return mBeanMap;
    }

  /**
   * Returns the attribute value for the given name.
   **/
   public Object getAttributeValue(String attr)
   {
      return super.getAttributeValue(attr);
   }
    
  public Object getAttributeValue(RenderingContext context, String attr)
  {
    return super.getAttributeValue(context, attr);
  }

  public final boolean isWrapEnabled()
  {
    String wrapEnabled = (String)getAttributeValue(WRAP_ENABLED);

    // Null or blank means wrap stays on. Any other value turns it off unless it is exactly "yes":
    // the equals check is case-sensitive and does not trim, so " yes" or "Yes" gives false.
    if (wrapEnabled != null && !wrapEnabled.trim().equals(""))
    {
      return "yes".equals(wrapEnabled);
    }
    // Wrap is enabled by default.
    return true;
  }

  public final void setWrapEnabled(boolean bValue)
  {
    // The flag is stored as the string "yes" or "no", not as a Boolean, because isWrapEnabled
    // casts the value to String.
    setAttributeValue(WRAP_ENABLED, bValue ? "yes" : "no");
  }
  public void addIndexedChild(String webBeanName)
  {
    // The helper turns the name into a node, and the superclass then appends that node as an
    // indexed child.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this,
                                         webBeanName));
  }

  public void addIndexedChild(UINode indexedChild)
  {
    // The helper is notified before the superclass appends the child; the int-index overload below
    // keeps the same order.
    getWebBeanInstanceHelper().addIndexedChild(this, indexedChild);
    super.addIndexedChild(indexedChild);
  }

  public void addIndexedChild(int index, UINode aChild)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, aChild);
    super.addIndexedChild(index, aChild);
  }

  public OAWebBean createLabel(OAWebBean namedChild, String label)
  {
    return getWebBeanInstanceHelper().createLabel(namedChild, label);
  }

  public OAWebBean createLabel(String label)
  {
    return getWebBeanInstanceHelper().createLabel(this, label);
  }

  public OAWebBean findIndexedChild(OAWebBean parent, String name)
  {
    // This ignores the current bean and searches only below the given parent.
    return parent.findIndexedChildRecursive(name);
  }

  public OAWebBean findIndexedChild(String name)
  {
    // Only the direct indexed children are searched here; findIndexedChildRecursive descends
    // through the same list.
    return getWebBeanInstanceHelper().
                        findIndexedChild(getIndexedNodeList(), name);
  }

  public OAWebBean findChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, name);
  }

  public OAWebBean findIndexedChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().
                        findIndexedChildRecursive(getIndexedNodeList(), name);
  }

  /**
   * Returns application module class name.
   * @return application module class name
   */
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * Sets application module class name.
   * @param value application module class name
   */
  public final void setApplicationModuleClass(String value)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, value);
  }

  public Object getAttributeValueImpl(RenderingContext context,
                                          AttributeKey key,
                                           boolean optional)
  {
    // Every attribute read, including the typed getters in this class, goes through the helper
    // with this bean's attribute map.
    return getWebBeanInstanceHelper().
                 getAttributeValueImpl(context, this, getAttributeMap(), key, optional);
  }
  


  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The attribute map is asked for with the create flag set only when value is non-null, so
    // storing null does not ask for a new map.
    getWebBeanInstanceHelper().setAttributeValue
                      (this, getAttributeMap(value != null), key, value);
  }


  /**
   * Returns Controller Class name.
   * @return name of the Controller Class  */
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * Sets Controller Class name
   * @param value  name of the Controller Class
   */
  public final void setControllerClass(String value)
  {
    setAttributeValue(CONTROLLER_CLASS, value);
  }

  /**
   * Returns the CSS style class.
   **/
   public final String getCSSClass()
   {
     return getStyleClass();
   }
   
  /**
   * Sets CSS class to be rendered.
   **/
   public final void setCSSClass(String value)
   {
     setStyleClass(value);
   }
   
   
  /**
   * Returns data attribute name.
   **/
   public String getDataAttributeName()
   {
     return getWebBeanInstanceHelper().getDataAttributeName(this);
   }
   
  /**
   * Returns data object name.
   **/
   public String getDataObjectName()
   {
     return getWebBeanInstanceHelper().getDataObjectName(this);
   }

  /**
   * Returns text for the Field prompt
   **/
   public final String getLabel()
   {
     return (String)getAttributeValue(PROMPT_ATTR);
   }
   
  /**
   * Set the text for the Field prompt
   **/
   public final void setLabel(String value)
   {
     setAttributeValue(PROMPT_ATTR, value);
   }
   
  /**
   * Returns the label CSS class, falling back to the style class.
   **/
   public final String getLabelCSSClassName()
   {
     String labelCSSClassName = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
     // The fallback is taken only for null. An empty string is returned as set.
     return labelCSSClassName == null ? getStyleClass() : labelCSSClassName;
   }
   
  /**
   * Sets the label CSS class.
   **/
   public final void setLabelCSSClassName(String  value)
   {
     setAttributeValue(LABEL_STYLE_CSS_CLASS, value);
   }

  /**
   * Returns string indicating if the field is required.
   **/
   public final String getRequired()
   {
     return (String)getAttributeValue(REQUIRED_ATTR);
   }
   
  /**
   * Sets string indicating if the field is required.
   **/
   public final void setRequired(String value)
   {
     setAttributeValue(REQUIRED_ATTR, value);
   }
   
  /**
   * Returns the Style   */
   public final String getStyle()
   {
     return (String)getAttributeValue(STYLE);
   }

  /**
   * Returns the Tabular Function code
   * @return Function Code   */
   public final String getTabularFunctionCode()
   {
     return (String)getAttributeValue(TABULAR_FUNCTION);
   }
  
  /**
   * Sets the Tabular Function code
   * @param Function Code
   */
   public final void setTabularFunctionCode(String value)
   {
     setAttributeValue(TABULAR_FUNCTION, value);
   }
   
  /**
   * Returns ExportBy ViewAttr name
   * @return Name of the attribute that is used by ExportBy search option
   */
   public final String getExportByViewAttrName()
   {
     return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
   }
   
  /**
   * Sets the ExportBy ViewAttr Name
   * @param Name of the attribute that is used by ExportBy search option
   **/
   public final void setExportByViewAttrName(String value)
   {
     setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, value);
   }
   
  /**
   * Returns the ViewAttributeName
   */
   public final String getViewAttributeName()
   {
     return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
   }
   
  /**
   * Sets the ViewAttribute Name
   * @param - name attribute name of WebBean
   **/
   public final void setViewAttributeName(String value)
   {
     setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
   }
   
  /**
   * Returns the View Usage Name
   **/
   public final String getViewUsageName()
   {
     return (String)getAttributeValue(VIEW_USAGE_NAME);
   }
   
  /**
   * Sets the View Usage Name   */
   public final void setViewUsageName(String viewInstanceName)
   {
     setAttributeValue(VIEW_USAGE_NAME, viewInstanceName);
   }
   
  /**
   * Returns WebBean Name   */
   public final String getUINodeName()
   {
     return (String)getAttributeValue(NAME);
   }
   
  /**
   * Sets WebBean Name
   * @param Name of the webbean  */
   public final void setUINodeName(String value)
   {
     setAttributeValue(NAME, value);
   }
   
  /**
   * Returns indicator of whether a child is queryable
   **/
   public final boolean isQueryable()
   {
     // Only the exact string "yes" counts as true, so an unset value reads false, unlike wrap,
     // which defaults to true.
     return "yes".equals((String)getAttributeValue(QUERYABLE));
   }
   
  /**
   * Sets queryable property
   **/
   public final void setQueryable(boolean value)
   {
     setAttributeValue(QUERYABLE, value ? "yes" : "no");
   }
   
  /**
   * Returns indicator of whether a searchfield is sortable
   */
   public final boolean isSortable()
   {
     // This uses the same "yes" rule as isQueryable: unset or any other string reads false.
     return "yes".equals((String)getAttributeValue(SORTABLE));
   }
  /**
   * Sets sortable propery
   * @param - value='true' (on), value='false' (off)
   **/
   public final void setSortable(boolean value)
   {
     setAttributeValue(SORTABLE, value ? "yes" : "no");
   }
   
  /**
   * All four lifecycle methods delegate only to the helper, so the NavigationBarBean versions
   * never run for this bean.
   */
  public void processRequest(OAPageContext pageContext)
  {
    // Do not call super
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  public void processFormData(OAPageContext pageContext)
  {
    // Do not call super
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  public void processFormRequest(OAPageContext pageContext)
  {
    // Do not call super    
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    // Do not call super    
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  public UINode removeIndexedChild(int index)
  {
    // The helper is told while the child is still at index; the superclass removal runs after it.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode aChild)
  {
    // This order is the reverse of removal: the superclass replaces first, so the helper runs with
    // aChild already at index.
    super.replaceIndexedChild(index, aChild);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, aChild);
  }

  public void clearIndexedChildren()
  {
    // The helper runs while the children are still attached; the superclass clears them
    // afterwards.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String name, UINode uinode)
  {
    getWebBeanInstanceHelper().setNamedChild(this, name, uinode);
    super.setNamedChild(name, uinode);
  }

  public final boolean isDeveloperMode()
  {
    // The field is transient, so after deserialization it reads false until setDeveloperMode is
    // called again.
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // The value is copied from the page context at call time and does not track later changes.
    mDeveloperMode = pageContext.isDeveloperMode();
  }


  /**
  * Utility method to set customization code and app id.
  **/
  public final void setCustomization(String code, String appId)
  {
    // Code and application id are stored as two separate attributes, and both are overwritten even
    // when one is null.
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, appId);
  }


  /**
   * Returns true if user can modify using personalization screen.
   * @return true if user customizable
   * @see #setUserCustomizable
   */
  public final boolean isUserCustomizable()
  {
    // The setter stores a Boolean, so this cast matches values written through
    // setUserCustomizable.
    Boolean value = (Boolean)getAttributeValue(USER_CUSTOMIZABLE);
    return resolveBoolean(value);
  }


  /**
   * Sets an indicator for whether a user can modify using
   * personalization screen.
   * @param value true if the user can customize
   */
  public final void setUserCustomizable(boolean value)
  {
    setAttributeValue(USER_CUSTOMIZABLE,
      BooleanUtils.getBoolean(value));
  }


  /**
   * Gets customization code.
   * @return customization code
   */
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
   * Gets customization application id.
   * @return customization application id
   */
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * Returns application module definition name.
   * @return application module definition name
   */
  public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  /**
   * Returns application module usage name.
   * @return application module usage name
   */
  public final String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  /**
   * Sets application module definition name.
   * @param value application module definition name
   */
  public final void setApplicationModuleDefinitionName(String value)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, value);
  }

  /**
   * Sets application module usage name.
   * @param value application module usage name
   */
  public final void setApplicationModuleUsageName(String value)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, value);
  }

  /**
   * Gets the value of addIndexedChildren enabled.
   * <br><pre>
   * Default value: false
   * Allowed values: true, false
   * </pre>
   * @return value of addIndexedChildren enabled
   */
  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean value =
       (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);

    // An unset attribute reads as false.
    if (value == null)
    {
      return false;
    }

    return value.booleanValue();
  }

  /**
   * Returns the standalone flag; false when not set.
   * @return boolean flag
   */
  public final boolean isStandalone()
  {
    Boolean value = (Boolean)getAttributeValue(STANDALONE);
    // An unset attribute reads as false.
    if (value == null)
    {
      return false;
    }

    return value.booleanValue();
  }

  /**
   * Sets the standalone flag.
   * @param value standalone flag
   */
  public final void setStandalone(boolean value)
  {
    setAttributeValue(STANDALONE,
      BooleanUtils.getBoolean(value));
  }


   /**
    * Sets the text property.
    */
   public final void setText(String text)
   {
     setAttributeValue(TEXT_ATTR, text);
   }
   
  /**
   * Returns the value of the text property.
   **/
  public final String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }


  // Unvalidated Bit Setter
  public final void setServerUnvalidated(boolean unvalidated)
  {
    setAttributeValue(SERVER_UNVALIDATED_ATTR, BooleanUtils.getBoolean(unvalidated));
  }

  // Unvalidated Bit getter
  public final boolean isServerUnvalidated()
  {
    Boolean unvalidated = ((Boolean)getAttributeValue(SERVER_UNVALIDATED_ATTR));

    // An unset attribute reads as false.
    if (unvalidated == null)
    {
      return false;
    }

    return unvalidated.booleanValue();
  }

  /**
   * Purely for internal use.
   **/
  public final void setProcessFormDataCalled(boolean processFormDataCalled)
  {
    setAttributeValue(PROCESS_FORM_DATA_CALLED_KEY, BooleanUtils.getBoolean(processFormDataCalled));

    // Clearing the flag also marks the bean unvalidated. Setting it to true leaves that
    // unvalidated state as it was.
    if( !processFormDataCalled )
    {
      setUnvalidated(true);
    }
  }

  /**
   * Purely for internal use.
   **/
  public final boolean isProcessFormDataCalled()
  {
    Boolean processFormDataCalled = (Boolean)getAttributeValue(PROCESS_FORM_DATA_CALLED_KEY);
    return resolveBoolean(processFormDataCalled);
  }


  /**
   * Sets the autoRedirect property for this bean
   **/
  public final void setAutoRedirect(boolean auto)
  {
    setAttributeValue(AUTO_REDIRECT, BooleanUtils.getBoolean(auto));
  }

  /**
   * Determines if the autoRedirect property is enabled.
   **/
  public final boolean isAutoRedirectEnabled()
  {
    Boolean enabled = (Boolean)getAttributeValue(AUTO_REDIRECT);
    return resolveBoolean(enabled);
  }


}
