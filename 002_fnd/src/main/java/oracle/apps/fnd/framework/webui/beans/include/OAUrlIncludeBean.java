package oracle.apps.fnd.framework.webui.beans.include;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrlIncludeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.include.UrlIncludeBean;

// This class represents the URL include UI bean.
/**
 *
 * <strong>For internal use only</strong>.
 *
 * <p>OAUrlIncludeBean extends oracle.cabo.ui.beans.include.UrlIncludeBean and implements
 * the following interfaces:
 * <ul>
 *  <li>OAWebBean
 *  <li>OAWebBeanConstants
 * </ul>
 * <p>
 *
 * @see oracle.apps.fnd.framework.webui.beans.OAWebBean
 * @see oracle.apps.fnd.framework.webui.OAWebBeanConstants
 **/

public  class OAUrlIncludeBean extends  UrlIncludeBean
  implements OAWebBean, OAWebBeanConstants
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
  public OAUrlIncludeBean()
  {
    // All setup goes through the shared helper. The protected constructor skips this call, so a
    // bean built through it is not initialized by the helper here.
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    helper.initialize(this, "URL_INCLUDE_BEAN");

  }


  // --------------------------------------------------------------------
  // --- Protected constructor for use by subclasses
  // --------------------------------------------------------------------

  /**
   *
   * <strong>For internal use only</strong>.
   * Protected constructor for use by subclasses
   **/
  protected OAUrlIncludeBean(boolean initializeIt)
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
    // Returns the one helper shared by every instance of this class, the same object
    // getWebBeanInstanceHelper returns.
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
    // Every delegating method here fetches the helper through this call, so a subclass that
    // overrides it redirects all of them.
    return mWebBeanHelper;
  }


  // --------------------------------------------------------------------
  // Method populatePPRMap method
  // not intended for public use
  // --------------------------------------------------------------------
  public void  populatePPRMap(AttributeKey key, Object value)
  {
    // The map is made on the first put, so getPPRMap returns null until then. A repeated key
    // replaces its earlier value.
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
    // This is null until populatePPRMap has run once. After that the map itself is returned, so
    // changes made by callers show up in this bean.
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
    // Blank or missing means wrapping is on, while the queryable and sortable flags default to
    // off. The match is exact and case-sensitive. "yes", null and "" give true. "Yes", "no" and "
    // yes " give false, because the trimmed copy is used only for the blank test.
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
    // The helper builds the node for nodeType, and only the node it returns is added to this bean.
    UINode uiNode = helper.addIndexedChild(this, nodeType);
    super.addIndexedChild(uiNode);
  }

  public void addIndexedChild(UINode child)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();

    // The helper records the child first, and only then is it appended to the list.
    helper.addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(int index, UINode child)
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();

    // This follows the same order as the single-argument add: the helper first, then the insert at
    // index.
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
    // This bean's own children are ignored. The search runs recursively below parent, not just
    // over its immediate children, and a null parent throws NullPointerException.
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

    // Only a non-null value passes true to getAttributeMap. Setting null passes false.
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
      // The CSS class is the superclass style class under another name, so both pairs of methods
      // read and write the same value.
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

    // Falls back to the bean's style class only when no label class is set. An empty string is
    // returned as it is.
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
    // Only the exact string "yes" counts, so null or any other text gives false.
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
    // Each request-cycle method passes this bean to the one shared helper, which lets that helper
    // tell the beans apart.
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

    // The helper is told first, while index still points at the child about to be removed from the
    // list.
    helper.removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode value)
  {
    // Here the list is updated before the helper is told, unlike add, remove and clear. The helper
    // therefore already finds value at index.
    super.replaceIndexedChild(index, value);

    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    helper.replaceIndexedChild(this, index, value);
  }

  public void clearIndexedChildren()
  {
    OAWebBeanHelper helper = getWebBeanInstanceHelper();
    // The helper is told before the children are dropped, so they are still present when it runs.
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
    // The helper records the named child before the superclass stores it under key.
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
    // False until setDeveloperMode is called, and false again after deserialization because the
    // field is transient.
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // The flag is copied from the page context at call time, and later changes there are not
    // followed.
    mDeveloperMode = pageContext.isDeveloperMode();
  }


    /**
     * Values for the PPR map, keyed by attribute key. It is null until populatePPRMap first runs.
     */
    private HashMap mBeanMap;

  // --------------------------------------------------------------------
  // --- Instance variables
  // --------------------------------------------------------------------
  private transient boolean mDeveloperMode = false;

  // The helper is shared across instances.
  private static OAUrlIncludeHelper mWebBeanHelper =
    new OAUrlIncludeHelper();



  public static final String  RCS_ID =
    "$Header: OAUrlIncludeBean.java 120.3 2005/06/02 21:51:59 opsuser noship $";
  /**
   * Recording runs once, when the class is initialized as part of static field setup.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");
}
