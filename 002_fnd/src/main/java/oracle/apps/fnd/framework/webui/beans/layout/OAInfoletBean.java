package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAInfoletHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.InfoletBean;

public class OAInfoletBean extends InfoletBean implements OAWebBeanContainer, OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: OAInfoletBean.java 120.0.12020000.1 2016/08/01 12:57:02 spunam noship $";
  /**
   * Evaluated once at class load, which records this class's version string under the package
   * name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");
  /**
   * One helper instance is shared by every infolet bean; getHelper and getWebBeanInstanceHelper
   * return the same object, so it must hold no per-bean state.
   */
  private static OAInfoletHelper mWebBeanHelper = new OAInfoletHelper();
  /**
   * Transient, so after deserialization this reads false until setDeveloperMode is called again.
   */
  private transient boolean mDeveloperMode = false;
  //PPR related
  private HashMap mBeanMap;
   boolean isSelected = false;


  // Default Constructor
  public OAInfoletBean()
  {
    super();
    // Initialize the rendering helper
    getWebBeanInstanceHelper().initialize(this, "INFOLET");
  }

  /**
   * Unlike the default constructor, this one never registers the bean with the shared helper under
   * "INFOLET", so any helper setup done in initialize is skipped.
   */
  protected OAInfoletBean(boolean value)
  {
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  //Populating the PPR enabled Bean Attributes and its values
 public void populatePPRMap(AttributeKey property, Object newValue)
  {
    // The map is created on first use, so getPPRMap returns null until a PPR attribute is
    // recorded; a repeated key overwrites the earlier value.
    if (mBeanMap == null )
    {
      mBeanMap = new HashMap(10);
    }
    mBeanMap.put(property, newValue);
  }

 // Getting the PPR map that holds the attributes to properties map
  public HashMap getPPRMap()
  {
    return mBeanMap;
  }

  /**
   * Retrieves the specified attribute value.
   * @param name The attribute name to retrieve the value for.
   */
  public Object getAttributeValue(String name)
  {
    return super.getAttributeValue(name);
  }

  /**
   * Retrieves the specified attribute value.
   * @param context
   * @param name The attribute name to retrieve the value for.
   */
  public Object getAttributeValue(RenderingContext context, String name)
  {
    return super.getAttributeValue(context, name);
  }

  /**
   * If wrapping is enabled in this layout, options are "yes" and "no".
   * If no value is set defaults to "yes".
   */

  public final boolean isWrapEnabled()
  {
    String wrapEnabled = (String)getAttributeValue(WRAP_ENABLED);
    // Unset, empty or whitespace-only values count as enabled; after that only the exact string
    // "yes" enables, so "YES" or " yes " disables.
    if ((wrapEnabled == null) || ("".equals(wrapEnabled.trim())))
    {
      return true;
    }

    return "yes".equals(wrapEnabled);
  }

  /**
   * If wrapping is enabled in this layout, options are "yes" and "no".
   */

  public final void setWrapEnabled(boolean wrapEnabled)
  {
    setAttributeValue(WRAP_ENABLED, wrapEnabled ? "yes" : "no");
  }
  //Record the children in the indexed list in their 'rendered' order. Must be set
  // through a special API (below) that will ID the object, and ONLY before rendering
  public void addIndexedChild(String tempString)
  {
    // The helper builds the child node from the string, and super appends that node.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, tempString));
  }



  /**
   * Method to add child to Indexed Child list
   * Replaces keyword 'this' with object in objectContext()
   */
  public void addIndexedChild(UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    // The helper sees the child before it joins the indexed list; super then appends it, so both
    // agree on its position.
    super.addIndexedChild(child);
  }

  /**
   * Method to add child to Indexed Child list at position 'index'
   * Replaces keyword 'this' with object in contextNode
   */
  public void addIndexedChild(int index, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }

  /**
   * Factory method to construct Labels in jttext objects
   * Replaces keyword 'this' with object in contextNode
   */
  public OAWebBean createLabel(OAWebBean labelparent, String labelstring)
  {
    return getWebBeanInstanceHelper().createLabel(labelparent, labelstring);
  }

  /**
   * Factory method to construct Labels in jttext objects
   * Replaces keyword 'this' with object in contextNode
   */
  public OAWebBean createLabel(String labelstring)
  {
    return getWebBeanInstanceHelper().createLabel(this, labelstring);
  }

  /**
   * Method to find a child at some level by looking at the
   * modifiable IndexedChild list. It will return the child
   * named "indexChildId"
   * Replaces keyword 'this' with object in contextNode
   */
  public OAWebBean findIndexedChild(OAWebBean child, String indexChildId)
  {
    // The search starts from the given child, not from this bean, so this bean's own children are
    // not searched.
    return child.findIndexedChildRecursive(indexChildId);
  }

  /**
   * Method to find a child at some level by looking at the
   * modifiable IndexedChild list. It will return the child
   * named "indexChildId"
   * Replaces keyword 'this' with object in objectContext()
   */
   public OAWebBean findIndexedChild(String indexChildId)
  {
    // This searches the node list from getIndexedNodeList; findIndexedChildRecursive passes the
    // same list to the helper.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), indexChildId);
  }

  /**
   * Method to find a child at some level by looking at the
   * modifiable NamedChild list. It will return the child
   * named "namedChildId"
   * Replaces keyword 'this' with object in objectContext()
   */
  public OAWebBean findChildRecursive(String namedChildId)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, namedChildId);
  }

  /**
   * Method to find a child at some level by looking at the
   * modifiable IndexedChild list. It will return the child
   * named "indexChildId"
   * Replaces keyword 'this' with object in objectContext()
   */
  public OAWebBean findIndexedChildRecursive(String indexChildId)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), indexChildId);
  }

  /**
   * This is the application module class to be used
   */
  public final String getApplicationModuleClass()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  /**
   * This is the application module class to be used
   */

  public final void setApplicationModuleClass(String tempString)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, tempString);
  }

  /**
   * Return the attribute value for the given key.
   *
   * @param renderingContext the rendering context
   *
   * @param key the attribute key
   *
   * @param create passed through to the web bean helper
   */
  public Object getAttributeValueImpl(
    RenderingContext renderingContext,
    AttributeKey key,
    boolean create)
  {
    // Lookup goes through the shared helper, which gets this bean and its attribute map, so values
    // may come from the helper rather than only from the map.
    return getWebBeanInstanceHelper().getAttributeValueImpl(
                 renderingContext, this, getAttributeMap(), key, create);
  }

  /**
   * Set the attribute value for the given key.
   *
   * @param key the attribute key
   *
   * @param value the new attribute value
   */
  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The attribute map is requested with create set only for a non-null value, so clearing a
    // value on a bean with no map does not allocate one.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null),
                                                 key, value);
  }


  /**
   * This is the name of the controller class
   */

  public final String getControllerClass()
  {
    return (String) getAttributeValue(CONTROLLER_CLASS);
  }

  /**
   * This is the name of the controller class
   * @param tempString Controller Class.
   */

  public final void setControllerClass(String tempString)
  {
    setAttributeValue(CONTROLLER_CLASS, tempString);
  }

  /**
   * CSS Class Name
   */
  public final String getCSSClass()
  {
    return getStyleClass();
  }

  /**
   * CSS Class Name
   */
  public final void setCSSClass(String tempString)
  {
    setStyleClass(tempString);
  }
  /**
   * This is the name of the data attribute this bean is bound to
   */
  public String getDataAttributeName()
  {
    // The helper derives the data attribute name from this bean; no attribute on this class stores
    // it.
    return getWebBeanInstanceHelper().getDataAttributeName((OAWebBean)this);
  }
  /**
   * This is the name of the data object this bean is bound to
   */
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName((OAWebBean)this);
  }

  /**
   * This is the text label
   */

  public final String getLabel()
  {
    return (String) getAttributeValue(PROMPT_ATTR);
  }

  /**
   * This is the text label
   * @param tempString Text Label.
   */

  public final void setLabel(String tempString)
  {
    setAttributeValue(PROMPT_ATTR, tempString);
  }

  /**
   * The Style class name for labels. Defaults to the style class if not set.
   * @return java.lang.String
   */

   public final String getLabelCSSClassName()
  {
    String labelStyle = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Only null falls back to the style class; an empty string is returned as it is.
    labelStyle = (labelStyle == null) ? getStyleClass() : labelStyle;
    return labelStyle;
  }

  /**
   * The Style class name for labels. Defaults to the style class if not set.
   * @param tempString The CCSClassName for Labels.
   */

  public final void setLabelCSSClassName(String tempString)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, tempString);
  }

  /**
   * This determines whether the item is required.
   */
  public final String getRequired()
  {
    return (String) getAttributeValue(REQUIRED_ATTR);
  }

  /**
   * This determines whether the item is required.
   * @param tempString The attribute value.
   */
  public final void setRequired(String tempString)
  {
    setAttributeValue(REQUIRED_ATTR, tempString);
  }

  /**
   * Style attributes (similar to HTML style element).
   */
  public final String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }

  /**
   * Returns the tabular function code.
   */

  public final String getTabularFunctionCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION);
  }

  /**
  *
  * @param tempString The tabular function code.
  *
  */

  public final void setTabularFunctionCode(String tempString)
  {
    setAttributeValue(TABULAR_FUNCTION, tempString);
  }

  /**
    *
    * This is the view attribute name used for export
    */
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }


  public final void setExportByViewAttrName(String tempString)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, tempString);
  }


  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }


  public final void setViewAttributeName(String tempString)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, tempString);
  }


  public final String getViewUsageName()
  {
    return  (String) getAttributeValue(VIEW_USAGE_NAME);
  }


  public final void setViewUsageName(String tempString)
  {
    setAttributeValue(VIEW_USAGE_NAME, tempString);
  }



  public final String getUINodeName()
  {
    return (String) getAttributeValue(NAME);
  }


  public final void setUINodeName(String tempString)
  {
   setAttributeValue(NAME, tempString);
  }


  public final boolean isQueryable()
  {
    // Only the exact string "yes" is true; unset or any other value gives false, unlike
    // isWrapEnabled, which defaults to true.
    return "yes".equals((String) getAttributeValue(QUERYABLE));
  }

  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
  }


  public final boolean isSortable()
  {
    // Same rule as isQueryable: unset means not sortable.
    return ("yes".equals((String) getAttributeValue(SORTABLE)));
  }

  /**
   *
   * @param tempBoolean whether the column should be sortable or not.
   */

  public final void setSortable(boolean tempBoolean)
  {
    setAttributeValue(SORTABLE, tempBoolean ? "yes" : "no");
  }

  /**
   * Method used to do the per-request processing for this UINodes
   * children, and itself.
   */
  public void processRequest(OAPageContext pageContext)
  {
    OAWebBeanHelper beanHelper = getWebBeanInstanceHelper();
    // Request processing for this bean and its children is handled by the shared helper.
    beanHelper.processRequest(pageContext, this);
  }

  /**
   * Method used to do the per-form submit processing.
   */
  public void processFormData(OAPageContext pageContext)
  {
    OAWebBeanHelper beanHelper = getWebBeanInstanceHelper();
    beanHelper.processFormData(pageContext, this);

  }

  public void processFormRequest(OAPageContext pageContext)
  {

    OAWebBeanHelper beanHelper = getWebBeanInstanceHelper();
    // Form submit handling is passed to the shared helper with this bean.
    beanHelper.processFormRequest(pageContext, this);
  }


  /**
   * Method used for any last-minute request processing that is
   * necessary for a UINode and its children.
   */
  public void finalizeRequest(OAPageContext pageContext)
  {

    OAWebBeanHelper beanHelper = getWebBeanInstanceHelper();
    // Finalization is passed to the shared helper with this bean.
    beanHelper.finalizeRequest(pageContext, this);
  }

  /**
   * Overloaded method to remove nodes from indexed list
   * Replaces keyword 'this' with object in objectContext()
   * in addition to the normal removeIndexedChild
   */
  public UINode removeIndexedChild(int index)
  {
    // The helper runs first, while the child is still at this index; after super removes it, the
    // index points to the next child or past the end.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  /**
   * Overloaded method to replace nodes in indexed list
   * Replaces keyword 'this' with object in objectContext()
   * in addition to the normal replaceIndexedChild
   */
  public void replaceIndexedChild(int index, UINode child)
  {
    // Here the order is reversed: super stores the new child first, so the helper finds the new
    // child at this index.
    super.replaceIndexedChild(index, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
  }

  /**
   * Overloaded method to remove all children from indexed list.
   * Replaces keyword 'this' with object in objectContext()
   * in addition to normal clearIndexedChildren
   */
  public void  clearIndexedChildren()
  {
    // The helper is told before super empties the list, so the old children are still reachable
    // while it runs.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  /**
   * Overloaded method to catch named children
   * Replaces keyword 'this' with object in objectContext()
   * in addition to normal setNamedChild
   */
  public void setNamedChild(String childName, UINode child)
  {
    // The helper sees the name and child before super stores or replaces the entry under this
    // name.
    getWebBeanInstanceHelper().setNamedChild(this, childName, child);
    super.setNamedChild(childName, child);
  }

  /**
   * If we are in the context of developing the system.
   */
  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  /**
   * If we are in the context of developing the system.
   */
  public final void setDeveloperMode(OAPageContext ctx)
  {
    // The page context must be non-null; this copies its developer-mode flag once and does not
    // follow later changes.
    mDeveloperMode = ctx.isDeveloperMode();
  }

  /**
   * Whether end-user customizations are allowed
   */
  public final boolean isUserCustomizable()
  {
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  /**
   * Whether end-user customizations are allowed
   */
  public final void setUserCustomizable(boolean userCustomizable)
  {
    // The attribute is stored as a Boolean, matching the cast in isUserCustomizable.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }

  /**
   * Location to store customizations for personalized component.
   */
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  /**
   * Application id of the customization for personalized component.
   */
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  /**
   * Sets the customization code and application id for personalized component.
   */
  public final void setCustomization(String folder, String customization)
  {
    // The first argument becomes the customization code and the second the customization
    // application id.
    setAttributeValue(CUSTOMIZATION_CODE, folder);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customization);
  }

  /**
   * The definition name of the AM to be used.
   */
  public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  /**
   * The usage name of the AM to be used.
   */
  public final String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  /**
   * The definition name of the AM to be used.
   */
  public final void setApplicationModuleDefinitionName(String amName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, amName);
  }

  /**
   * The usage name of the AM to be used.
   */
  public final void setApplicationModuleUsageName(String amName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, amName);
  }

  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean addIndexedChildrenEnabled = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // An unset attribute counts as disabled.
    return (addIndexedChildrenEnabled == null) ? false : addIndexedChildrenEnabled.booleanValue();
  }

  public final boolean isStandalone()
  {
    Boolean standalone = (Boolean)getAttributeValue(STANDALONE);
    // An unset attribute counts as not standalone.
    return (standalone == null) ? false : standalone.booleanValue();
  }

  public final void setStandalone(boolean standalone)
  {
    // The attribute is stored as a Boolean object, which isStandalone casts back.
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }


  public final void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }


  public final String getText()
  {
    return (String) getAttributeValue(TEXT_ATTR);
  }

  // Sets the infoletContentId (part of the contentId).
   public final void setInfoletContentId(String contentId)
  {
    setAttributeValue(INFOLET_CONTENT_ID, contentId);
  }

  public final String getInfoletContentId()
  {
    return (String) getAttributeValue(INFOLET_CONTENT_ID);
  }
  
  public final String isSelected()
  {
    // This returns a string, not a boolean, and normalizes to "yes" or "no"; a null or unexpected
    // stored value reads as "no".
    return  "yes".equals((String) getAttributeValue(SELECTED_INDEX))?"yes":"no";
  }

  public final void setSelected(String isSelected)
  {
      // The raw string is stored under SELECTED_INDEX without normalizing, so any value other than
      // "yes" later reads as "no" from isSelected.
      setAttributeValue(SELECTED_INDEX, isSelected);
  }



}
