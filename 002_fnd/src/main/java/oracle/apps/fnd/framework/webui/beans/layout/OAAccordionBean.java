package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAAccordionHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.AccordionBean;

// This class represents the UI bean "Accordion".
/**
 *
 * <strong>For internal use only</strong>.
 *
 * <p>OAAccordionBean extends oracle.cabo.ui.beans.layout.AccordionBean and implements
 * the following interfaces:
 * <ul>
 *  <li>OAWebBeanContainer
 *  <li>OAWebBeanConstants
 * </ul>
 * <p>
 *
 * @see oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer
 * @see oracle.apps.fnd.framework.webui.OAWebBeanConstants
 **/

public  class OAAccordionBean extends  AccordionBean
  implements OAWebBeanContainer, OAWebBeanConstants
{
  // --------------------------------------------------------------------
  // --- Constructor
  // --------------------------------------------------------------------

  /**
   *
   * <strong>For internal use only</strong>.
   *
   * Constructor
   **/
  public OAAccordionBean()
  {
    // The protected constructor skips this helper setup.
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    helper.initialize(this, "ACCORDION");

  }


  // --------------------------------------------------------------------
  // --- Protected constructor for use by subclasses
  // --------------------------------------------------------------------

  /**
   *
   * <strong>For internal use only</strong>.
   * Protected constructor for use by subclasses
   **/
  protected OAAccordionBean(boolean initializeIt)
  {
    // do nothing
  }

  // --------------------------------------------------------------------
  // --- "Static" method to retrieve helper
  // --------------------------------------------------------------------

  /**
   *
   * <strong>For internal use only</strong>.
   * "Static" method to retrieve helper
   **/
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  // --------------------------------------------------------------------
  // --- Protected method to get MDS helper
  // --------------------------------------------------------------------

  /**
   *
   * <strong>For internal use only</strong>.
   * Protected method to get MDS helper
   **/
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Every delegating method gets the helper here, so an override redirects all of them.
    return mWebBeanHelper;
  }


  // --------------------------------------------------------------------
  // Method populatePPRMap method
  // not intended for public use
  // --------------------------------------------------------------------
  public void  populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created on the first put, and a repeated key replaces its earlier value.
    if (mBeanMap == null)
    {
      mBeanMap = new HashMap(10);
    }

    mBeanMap.put(key, value);
  }

  // --------------------------------------------------------------------
  // Method getPPRMap method
  // not intended for public use
  // --------------------------------------------------------------------
  public HashMap getPPRMap()
  {
    // This is null until populatePPRMap has run. After that the map itself is returned, not a
    // copy.
    return mBeanMap;
  }

  /**
   *
   * <strong>For internal use only</strong>.
   * Method to get an attribute value from the superclass.
   * Don't call this - internal to broker
   */
  public Object getAttributeValue(String name)
  {
    return super.getAttributeValue(name);
  }

  /**
   *
   * <strong>For internal use only</strong>.
   * Method to get an attribute value from the superclass - Don't call this - internal to broker
   */
  public Object getAttributeValue(RenderingContext renderingcontext, String attrName)
  {
    return super.getAttributeValue(renderingcontext, attrName);
  }


  // --------------------------------------------------------------------
  // --- Methods for getting and setting attribute values explicitly
  // --------------------------------------------------------------------
  /**
   * determine if the text in this bean is to be wrapped or not
   **/
  public final boolean isWrapEnabled()
  {
    // A missing or blank value means wrapping is on. Only the exact, case-sensitive "yes" gives
    // true, so " yes " with spaces gives false, since the trimmed copy serves only the blank test.
    String enabledStr = (String)(getAttributeValue(WRAP_ENABLED));
    if (enabledStr == null || enabledStr.trim().equals(""))
      enabledStr = "yes";

    if ("yes".equals(enabledStr))
      return true;
    else
      return false;
  }
  public final void setWrapEnabled(boolean wrap)
  {
    setAttributeValue(WRAP_ENABLED,wrap ? "yes" : "no");
  }


  // --------------------------------------------------------------------
  // --- Methods that must intercept in order to manage MDS standard data
  // --------------------------------------------------------------------

  /**
   * Overrides UINode add method.
   **/
  public void addIndexedChild(String nodeType)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    // Only the node the helper builds for nodeType is added to this bean.
    UINode uiNode = helper.addIndexedChild(this, nodeType);
    super.addIndexedChild(uiNode);
  }

  public void addIndexedChild(UINode child)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();

    // The helper records the child before it is appended to the list.
    helper.addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(int index, UINode child)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();

    // The helper is told before the superclass inserts the child at index.
    helper.addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }

  /**
   *
   * <strong>For internal use only</strong>.
   **/
  public OAWebBean createLabel(OAWebBean newParent, String newPrompt)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    return helper.createLabel(newParent,newPrompt);
  }

  /**
   *
   * <strong>For internal use only</strong>.
   **/
  public OAWebBean createLabel(String newName)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    return helper.createLabel(this, newName);
  }

  /**
   *
   * <strong>For internal use only</strong>.
   * @see #findIndexedChildRecursive
   **/
  public OAWebBean findIndexedChild(OAWebBean parent, String name)
  {
    // The search runs recursively below parent and ignores this bean's children. A null parent
    // throws NullPointerException.
    return parent.findIndexedChildRecursive(name);
  }

  /**
   *
   * <strong>For internal use only</strong>.
   * Find immediate child of this UINode with the given name.
   * @return found OAWebBean; null if child with given name not found
   * @see OAWebBean#findChildRecursive
   **/
  public OAWebBean findIndexedChild(String childName)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    return helper.findIndexedChild(getIndexedNodeList(), childName);
  }

  /**
   *
   * <strong>For internal use only</strong>.
   * Does reflective search on all the child of this node and their subnodes for matching
   * name.
   * @return first node that has the specified name; null if node not found with given name
   * @see OAWebBean#findIndexedChild
   **/
  public OAWebBean findChildRecursive(String childName)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    return helper.findChildRecursive(this,childName);
  }

  /**
   *
   * <strong>For internal use only</strong>.
   * Does reflective search on all the child of this node for a name in the child of
   * the indexed child list.
   * @return first node that has the specified name; null if node not found with given name
   * @see OAWebBean#findIndexedChild
   **/
  public OAWebBean findIndexedChildRecursive(String childName)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    return helper.findIndexedChildRecursive(getIndexedNodeList(), childName);
  }


  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }
  public final void setApplicationModuleClass(String moduleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, moduleClass);
  }

  public Object getAttributeValueImpl(
    RenderingContext rc,
      AttributeKey key,
        boolean choice)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    return helper.getAttributeValueImpl(rc, this, getAttributeMap(),
                                        key, choice);
  }

  public void setAttributeValue(AttributeKey key , Object value)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();

    // Only a non-null value passes true to getAttributeMap.
    boolean addKey = (value != null) ? true : false;
    helper.setAttributeValue(this, getAttributeMap(addKey), key, value);
  }
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }
  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS,controllerClass);
  }
  public final String getCSSClass()
  {
      return getStyleClass();
  }
  public final void setCSSClass(String styleClass)
  {
      setStyleClass(styleClass);
  }
  public String getDataAttributeName()
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    return helper.getDataAttributeName(this);
  }
  public String getDataObjectName()
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    return helper.getDataObjectName(this);
  }
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }
  public final void setLabel(String prompt)
  {
    setAttributeValue(PROMPT_ATTR,prompt);
  }

  public final String getLabelCSSClassName()
  {
    String cssClassName = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // The style class stands in only when no label class is set, and an empty string is kept.
    if (cssClassName==null)
    {
      cssClassName = this.getStyleClass();
    }

    return cssClassName;

  }
  public final void setLabelCSSClassName(String labelCssClName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCssClName);
  }
  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }
  public final void setRequired(String requiredType)
  {
    setAttributeValue(REQUIRED_ATTR, requiredType);
  }
  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }
  public final void setTabularFunctionCode(String functionCode)
  {
    setAttributeValue(TABULAR_FUNCTION,functionCode);
  }
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }
  public final void setExportByViewAttrName(String attributeName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, attributeName);
  }
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }
  public final void setViewAttributeName(String attributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, attributeName);
  }
  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }
  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME,viewUsageName);
  }
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME,name);
  }

  public final boolean isQueryable()
  {
    String attrValue = (String)getAttributeValue(QUERYABLE);
    // Only the exact string "yes" counts, so null reads as false.
    if ("yes".equals(attrValue))
      return true;
    else
      return false;
  }
  public final void setQueryable(boolean queryState)
  {
     setAttributeValue(QUERYABLE,queryState ? "yes" : "no");
  }

  public final boolean isSortable()
  {
    String attrValue =(String)getAttributeValue(SORTABLE);
    if ("yes".equals(attrValue))
      return true;
    else
      return false;
  }
  public final void setSortable(boolean sortState)
  {
     setAttributeValue(SORTABLE,sortState ? "yes" : "no");
  }

  /**
   *
   * <strong>For internal use only</strong>.
   * Delegates request processing for this bean to the helper.
   *
   **/
   public void processRequest(OAPageContext pageContext)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    helper.processRequest(pageContext, this);
  }

  /**
   *
   * <strong>For internal use only</strong>.
   * Delegates form data processing for this bean to the helper.
   **/
  public void processFormData(OAPageContext pageContext)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    helper.processFormData(pageContext, this);
  }

  /**
   * Delegates form request processing for this bean to the helper.
   **/
  public void processFormRequest(OAPageContext pageContext)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    helper.processFormRequest(pageContext, this);
  }


    // --------------------------------------------------------------------

  /**
   *
   * <strong>For internal use only</strong>.
   * Delegates request finalization for this bean to the helper.
   *
   *
   **/
  public void finalizeRequest(OAPageContext pageContext)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    helper.finalizeRequest(pageContext, this);
  }

  public UINode removeIndexedChild(int index)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();

    // The helper runs first, while index still names the child that the superclass is about to
    // remove.
    helper.removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode value)
  {
    // The order is reversed here: the list changes first, then the helper finds value already at
    // index.
    super.replaceIndexedChild(index, value);

    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    helper.replaceIndexedChild(this, index, value);
  }

  public void clearIndexedChildren()
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    // The helper sees the children before the superclass drops them.
    helper.clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  /**
   *
   * <strong>For internal use only</strong>.
   *  Method to set child nodes to MDS
   *
   **/
  public void setNamedChild(String key, UINode value)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    // The helper records the named child before the superclass stores it.
    helper.setNamedChild(this, key, value);
    super.setNamedChild(key, value);
  }


  // --------------------------------------------------------------------
  // --- Developer Mode Interface
  // --------------------------------------------------------------------

  /**
   *
   * <strong>For internal use only</strong>.
   * Returns whether this bean is in developer mode.
   **/
  public final boolean isDeveloperMode()
  {
    // False until setDeveloperMode runs, and false again after deserialization because the field
    // is transient.
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // A snapshot of the page context's flag, taken at call time.
    mDeveloperMode = pageContext.isDeveloperMode();
  }


    public final boolean isUserCustomizable()
  {
    // Unlike the yes/no string flags, this flag is kept as a Boolean object. How an unset value is
    // read is left to resolveBoolean.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  public final void setUserCustomizable(boolean customizable)
  {
    // Stored as a Boolean, so the getter's cast holds for any value set here.
    setAttributeValue(USER_CUSTOMIZABLE,
                      BooleanUtils.getBoolean(customizable));
  }

  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
   * The application id is stored and read as a String, not a number, and a value of any other type
   * makes the cast throw.
   */
  public final String 	getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String customizationCode, String customizationAppId)
  {
    // The two attributes are stored one after the other and independently. A null for one does not
    // touch the other.
    setAttributeValue(CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationAppId);

  }
    public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  public final String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  /**
   * The definition name and the usage name are separate attributes, so setting one leaves the
   * other as it was.
   */
  public final void setApplicationModuleDefinitionName(String amDefinition )
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, amDefinition);

  }

  public final void setApplicationModuleUsageName(String amUsage)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, amUsage);
  }

   public final boolean isAddIndexedChildrenEnabled()
   {
       // An unset value reads as false. A value that is not a Boolean makes the cast throw
       // ClassCastException.
       Boolean addIndexedChildrenEnabled = (Boolean) getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
       if (addIndexedChildrenEnabled == null)
       {
           return false;
       }
       return addIndexedChildrenEnabled.booleanValue();
   }

  public final boolean isStandalone()
  {
    // An unset value reads as false, the same default as isAddIndexedChildrenEnabled.
    Boolean  standalone = (Boolean)getAttributeValue(STANDALONE);
    if (standalone == null)
    {
      standalone = Boolean.FALSE;
    }
    return standalone.booleanValue();
  }

/**
 *
 * <strong>For internal use only</strong>.
 * Method to set standalone flag
 *
 **/
  public final void setStandalone(boolean standalone)
  {
    // Stored as a Boolean, so isStandalone reads it back without converting it.
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }

/**
 *
 * <strong>For internal use only</strong>.
 * Method to set text attribute
 *
 **/
  public final void setText(String text)
  {
      // The text is held as a plain attribute, and getText returns null until it is set.
      setAttributeValue(TEXT_ATTR, text);
  }

/**
 *
 * <strong>For internal use only</strong>.
 * Method to get the text attribute.
 *
 **/
  public final String getText()
  {
      return (String) getAttributeValue(TEXT_ATTR);
  }


    private HashMap mBeanMap;

  // --------------------------------------------------------------------
  // --- Instance variables
  // --------------------------------------------------------------------
  private transient boolean mDeveloperMode = false;

  // The helper is shared across instances.
  private static OAAccordionHelper mWebBeanHelper =
    new OAAccordionHelper();



  public static final String  RCS_ID =
    "$Header: OAAccordionBean.java 120.0.12020000.2 2019/01/08 14:05:51 devuser noship $";
  /**
   * Runs once, during the static initialization of the class.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");
}
