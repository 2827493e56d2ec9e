/*
 * Wraps the base table footer bean so that child changes, attribute reads and writes, label
 * creation and the request lifecycle calls all pass through one static OATableFooterHelper shared
 * by every instance. The public constructor registers each new bean with that helper under the
 * type "TABLE_FOOTER_BEAN", while the protected boolean constructor skips that step. The typed
 * getters and setters store values under attribute keys: some flags are kept as "yes"/"no" strings
 * and others as Boolean objects that read false when absent. PPR values collect in a per-instance
 * map created on first use, and the developer-mode flag is copied from a page context when asked.
 */
package oracle.apps.fnd.framework.webui.beans.table;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OATableFooterHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.table.TableFooterBean;

/**
 * As an OAWebBeanContainer, this footer takes application module definition and usage names along
 * with the usual child operations, and it keeps those names in its attribute map like its other
 * settings.
 */
public class OATableFooterBean extends TableFooterBean
    implements OAWebBeanContainer, OAWebBeanConstants
{
  public OATableFooterBean()
  {
    super();
    // Runs after super() so the helper receives a fully built base bean; footers made through the
    // protected constructor never get this registration.
    getWebBeanInstanceHelper().initialize(this,"TABLE_FOOTER_BEAN");
  }


  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OATableFooterBean(boolean b)
  {
    // Builds only the base bean and does not call the helper's initialize; the boolean argument is
    // not read.
    super();
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Returns the same static helper as getHelper, so every delegating method below reaches one
    // object shared by all footer beans.
    return mWebBeanHelper;
  }

  public void populatePPRMap(AttributeKey pKey, Object pValue)
  {
    // The map is made with capacity 10 on the first put, and a later call with the same key
    // replaces the earlier value.
    if(mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }

    mBeanMap.put(pKey , pValue);
  }
  
  public HashMap getPPRMap()
  {
    // Returns null until populatePPRMap has run at least once.
    return mBeanMap;
  }

  public Object getAttributeValue(String attributeName)
  {
    return super.getAttributeValue(attributeName);
  }
  public Object getAttributeValue(RenderingContext context, String attributeName)
  {
    return super.getAttributeValue(context, attributeName);
  }
  public  final boolean isWrapEnabled()
  {
    String wrapEnabled = (String)getAttributeValue(WRAP_ENABLED);

    // A missing or whitespace-only value counts as enabled; any other text is enabled only when it
    // is exactly "yes", so "YES" or "no" both give false.
    if (wrapEnabled == null || wrapEnabled.trim().equals(""))
      return true;
    else
      return "yes".equals(wrapEnabled)?true:false;
  }

  public  final void setWrapEnabled(boolean wrapEnabled )
  {
    setAttributeValue(WRAP_ENABLED, wrapEnabled ? "yes": "no");
  }

  public void addIndexedChild(String  className)
  {
    // The helper builds the child from the class name, and the base class then appends the result.
    UINode newChild = getWebBeanInstanceHelper().addIndexedChild(this, className);
    
    super.addIndexedChild(newChild);
  }

  public void addIndexedChild(UINode child)
  {
    // The helper is told about the child before the base class appends it; the positioned overload
    // below keeps the same order.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(int i, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, i, child);
    super.addIndexedChild(i, child);
  }


  //-----------------------------------------------------------
  // Creates a label web bean for the given bean
  // through the instance helper.
  //-----------------------------------------------------------
  public OAWebBean createLabel(OAWebBean uiBean, String name)
  {
    return getWebBeanInstanceHelper().createLabel(uiBean, name);
  }

  //-----------------------------------------------------------
  // Creates a label web bean for this bean
  // through the instance helper.
  //-----------------------------------------------------------
  public OAWebBean createLabel(String name)
  {
    return getWebBeanInstanceHelper().createLabel(this, name);
  }

  //------------------------------------------------------------
  // Returns an indexed child web bean of the given bean with a
  // specified name, searching its indexed children recursively.
  //------------------------------------------------------------
  public OAWebBean findIndexedChild(OAWebBean  bean, String name)
  {
    // Does not look at this bean: the given bean runs its own recursive indexed search.
    return bean.findIndexedChildRecursive(name);
  }

  //------------------------------------------------------------
  // Returns an indexed child web bean with a specified name.
  // Is a one-level search and does not
  // recursively search for the UI bean indexed child.
  //------------------------------------------------------------
  public OAWebBean findIndexedChild(String name)
  {
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), name);
  }

  //------------------------------------------------------------
  // Recursively searches for a store node with the specified name in this
  // UIBeantree and returns the corresponding UIBean (the
  // first instance found).
  //------------------------------------------------------------
  public OAWebBean findChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, name);
  }

  //------------------------------------------------------------
  // Recursively searches for a store node with the specified
  // name in this UIBeantree and returns the corresponding
  // UIBean (the first instance found).
  //------------------------------------------------------------
  public OAWebBean findIndexedChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), name);
  }


  public  final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public  final void setApplicationModuleClass(String appModuleClass )
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, appModuleClass );
  }

  public Object getAttributeValueImpl(RenderingContext context, AttributeKey key, boolean isRendering)
  {
    // Every typed getter in this class reaches this method, which passes this footer's attribute
    // map and the rendering flag to the shared helper.
    Object value = getWebBeanInstanceHelper().getAttributeValueImpl(context,
                                                                    this,
                                                                    getAttributeMap(),
                                                                    key,
                                                                    isRendering);
    return value;
  }

  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The flag passed to getAttributeMap is true only for a non-null value; every typed setter in
    // this class ends up here.
    getWebBeanInstanceHelper().setAttributeValue(this,
                                                 getAttributeMap(value != null),
                                                 key,
                                                 value);
  }

  public  final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  public  final void setControllerClass(String controllerClass )
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass );
  }

  public  final String getCSSClass()
  {
    return getStyleClass();
  }

  public  final void setCSSClass(String CSSClass )
  {
    setStyleClass(CSSClass);
  }

  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  public  final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  public  final void setLabel(String label )
  {
    setAttributeValue(PROMPT_ATTR, label );
  }

  public  final String getLabelCSSClassName()
  {
    String labelCSSClassName = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // Falls back to the bean's style class only when no label class is stored, so an empty string
    // is returned as it is.
    return (labelCSSClassName == null) ? getStyleClass() : labelCSSClassName;
  }

  public  final void setLabelCSSClassName(String labelCSSClassName )
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSSClassName );
  }

  public  final String getRequired()
  {
    // Returned as the raw stored string, with no yes/no conversion as the boolean accessors do.
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  public  final void setRequired(String required_attr1 )
  {
    setAttributeValue(REQUIRED_ATTR, required_attr1 );
  }

  public  final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  public  final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  public  final void setTabularFunctionCode(String tabularFunctionCode )
  {
    setAttributeValue(TABULAR_FUNCTION, tabularFunctionCode );
  }

  public  final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public  final void setExportByViewAttrName(String exportByViewAttrName )
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportByViewAttrName );
  }

  public  final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public  final void setViewAttributeName(String viewAttrName )
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttrName );
  }

  public  final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public  final void setViewUsageName(String viewUsageName )
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName );
  }

  public  final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  public  final void setUINodeName(String name )
  {
    setAttributeValue(NAME, name );
  }

  public  final boolean isQueryable()
  {
    // Only the exact string "yes" reads as true, so a missing attribute reads false.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  public  final void setQueryable(boolean queryable )
  {
    setAttributeValue(QUERYABLE, queryable ? "yes": "no");
  }

  public  final boolean isSortable()
  {
    // Unlike the sortable header, only "yes" counts here, so a stored "ascending" or "descending"
    // reads false.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  public  final void setSortable(boolean sortable )
  {
    setAttributeValue(SORTABLE, sortable ? "yes": "no");
  }

  public void processRequest(OAPageContext pageContext)
  {
    // The four lifecycle calls here and below hand this footer and the page context straight to
    // the shared helper.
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
     // The helper is told while the child at index i is still in place; the base class then
     // removes it and returns it.
     getWebBeanInstanceHelper().removeIndexedChild(this, i);
     return super.removeIndexedChild(i);
  }

  public void replaceIndexedChild(int i, UINode child)
  {
    // Unlike the add and remove operations, the base class changes first here, so the helper is
    // called with the new child already at index i.
    super.replaceIndexedChild(i, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, i, child);
  }

  public void clearIndexedChildren()
  {
    // The helper runs while the children still exist, and only then does the base class clear
    // them.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }


  public void setNamedChild(String name, UINode child)
  {
    // The helper is told before the base class stores the named child.
    getWebBeanInstanceHelper().setNamedChild(this, name, child);
    
    super.setNamedChild(name, child);
  }

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public  final void setDeveloperMode(OAPageContext pageContext)
  {
    // Takes the page context's value at call time only and does not follow later changes; because
    // the field is transient, it reads false again after deserialization.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  /**
   * Tells whether or not a bean is user customizable.
   *
   * @return true is the bean is user customizable.
   */
  public final boolean isUserCustomizable()
  {
    Boolean userCustomizable =
      (Boolean)getAttributeValue(USER_CUSTOMIZABLE);

    return resolveBoolean(userCustomizable);
  }

  /**
   * Sets whether or not a bean is user customizable.
   *
   * @param userCustomizable true to make the bean able to be
   *                         user customized.
   */
  public final void setUserCustomizable(boolean userCustomizable)
  {
    // Stored as a Boolean object rather than as a "yes"/"no" string, which is why
    // isUserCustomizable casts the stored value to Boolean.
    setAttributeValue(USER_CUSTOMIZABLE,
                      BooleanUtils.getBoolean(userCustomizable));
  }

  /**
   * Gets this bean's customization code.
   *
   * @return the customization code.
   */
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
   * Gets this bean's customization application id.
   *
   * @return the customization application id.
   */
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * Sets customization application id and code for this bean.
   *
   * @param code the customization code.
   * @param applicationId the customization application id.
   */
  public final void setCustomization(String code, String applicationId)
  {
    // The code and the application id are written as two separate attributes, code first.
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
  }

  public  final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  public  final String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  public  final void setApplicationModuleDefinitionName( String amDefinitionName )
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, amDefinitionName );
  }

  public  final void setApplicationModuleUsageName( String amUsageName )
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, amUsageName );
  }

  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean addIndexedChildrenEnabled =
    (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);

    // An absent attribute reads as false, so adding indexed children counts as disabled unless a
    // Boolean true has been stored.
    return (addIndexedChildrenEnabled == null ) ? false : addIndexedChildrenEnabled.booleanValue();
  }

  public final boolean isStandalone()
  {
    Boolean standalone =
    (Boolean)getAttributeValue(STANDALONE);

    // An absent attribute reads as false; setStandalone below stores a Boolean object, which
    // matches the cast here.
    return (standalone == null) ? false : standalone.booleanValue();
  }

  public final void setStandalone(boolean standalone )
  {
    setAttributeValue(STANDALONE,
                    BooleanUtils.getBoolean(standalone));
  }

  public  final void setText(String text_attr1 )
  {
    // The footer's text is stored under TEXT_ATTR, a key separate from the PROMPT_ATTR that the
    // label accessors use.
    setAttributeValue(TEXT_ATTR, text_attr1 );
  }

  public  final String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }


  //---------------------------------------------------------
  // --- Member Variables ---
  //---------------------------------------------------------
  public static final String  RCS_ID =
    "$Header: OATableFooterBean.java 120.5 2005/06/10 10:08:57 builder2 noship $";
  /**
   * Evaluated when the class loads, so the version string is recorded with VersionInfo before any
   * footer exists.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.table");

  //---------------------------------------------------------
  // --- Private variables ---
  //---------------------------------------------------------

  private HashMap mBeanMap;

  /**
   * Per-instance flag that is left out of serialization and stays false until setDeveloperMode is
   * called.
   */
  transient private boolean mDeveloperMode = false;

  /**
   * Created once at class load and shared by every instance made by either constructor.
   */
  static private OATableFooterHelper  mWebBeanHelper = new OATableFooterHelper();
}
