/*
 * Backs a group of table columns by extending ColumnGroupBean and passing nearly every operation
 * to one static OAColumnGroupHelper shared by all instances. Attribute reads and writes go to the
 * helper together with this bean's attribute map, so values are resolved and stored per bean even
 * though the helper is shared. Child additions, removals and named children inform the helper
 * before the superclass list changes; replaceIndexedChild is the single case that updates the list
 * first. Boolean settings are kept either as "yes"/"no" strings or as Boolean objects, and each
 * getter applies its own default when nothing is set.
 */
package oracle.apps.fnd.framework.webui.beans.table;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAColumnGroupHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.table.ColumnGroupBean;

/**
 * OA wrapper for ColumnGroupBean. Most operations are delegated to the shared
 * OAColumnGroupHelper.
 */
public class OAColumnGroupBean 
	extends ColumnGroupBean 
  implements 
    OAWebBean, 
    OAWebBeanConstants, 
    OAWebBeanContainer
{
  public static final  String           RCS_ID = "$Header: OAColumnGroupBean.java 120.5 2005/06/10 09:53:32 devuser noship $";
  /**
   * Evaluated once when the class loads, recording the header string with VersionInfo for this
   * package.
   */
  public static final  boolean          RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.table");
  /**
   * Shared by every column group bean; because of this, each call carries the bean or its node
   * list explicitly.
   */
  private static       OAColumnGroupHelper mWebBeanHelper = new OAColumnGroupHelper();
  /**
   * Transient, so it is not serialized and reads false after deserialization until
   * setDeveloperMode is called.
   */
  private transient    boolean          mDeveloperMode = false;
  /**
   * Null until populatePPRMap first stores a value.
   */
  private              HashMap          mBeanMap;

  /** Creating a new instance of the bean **/
  public OAColumnGroupBean()
  {
    // Initializes through the helper with the "COLUMN_GROUP_BEAN" type; the protected boolean
    // constructor skips this.
    getWebBeanInstanceHelper().initialize(this, "COLUMN_GROUP_BEAN");
  }

 /**
  * Creates an instance without initializing it through the helper.
  **/
  protected OAColumnGroupBean(boolean instantiateNullInstance)
  {
  }

  // Get the helper
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
      // All delegating methods use this accessor instead of the field, so overriding it in a
      // subclass swaps the helper everywhere.
      return mWebBeanHelper;
  }

  // Stores a value in the PPR map, creating the map on first use
  public void populatePPRMap(AttributeKey key, Object value)
  {
    if(mBeanMap == null)
    {
      // Created lazily on first use, with an initial capacity of 10.
      mBeanMap = new HashMap(10);
    }
    // Putting the same key again overwrites the earlier value.
    mBeanMap.put(key, value);
  }

  /**
   * Null when no PPR value has been stored yet.
   */
  public HashMap getPPRMap()
  { return mBeanMap; }

  // Synonym of the superclass method with no RenderingContext
   public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

  // Synonym of the superclass method with RenderingContext
  public Object getAttributeValue(RenderingContext context, String attrName)
  {
    return super.getAttributeValue(context, attrName);
  }
  
    // Wrapping is enabled unless a non-blank value other than "yes" is set
    public final boolean isWrapEnabled()
    {
      String attrValue = (String) getAttributeValue(WRAP_ENABLED);
      // Traced: an unset or blank value gives true, "yes" gives true, while "no", "Yes" or "yes "
      // give false, since the match is exact and untrimmed.
      return ((attrValue != null) && (!attrValue.trim().equals(""))) ? "yes".equals(attrValue) : true;
    }

    public final void setWrapEnabled(boolean wrapEnabled)
    {
      // Written as a "yes"/"no" string so that isWrapEnabled can test for "yes".
      setAttributeValue(WRAP_ENABLED, (wrapEnabled ? "yes" : "no"));
    }

  // Overriding the super class methods.

  public void addIndexedChild(String viewUsage)
  {
    // The helper builds a node from the view usage name, and the superclass appends it.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, viewUsage));
  }
  public void addIndexedChild(UINode child)
  {
    // Helper first, so it sees the child before the superclass appends it.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(int index, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    // Same helper-first order, with the index passed on to both.
    super.addIndexedChild(index, child);
  }

  // Additional methods.
  public OAWebBean createLabel(OAWebBean formItem, String name)
  {
    return getWebBeanInstanceHelper().createLabel(formItem, name);
  }

  public OAWebBean createLabel(String name)
  {
    return getWebBeanInstanceHelper().createLabel(this, name);
  }

  public OAWebBean findIndexedChild(OAWebBean parent, String name)
  {
    // Searches the given parent's subtree; this bean is not involved.
    return parent.findIndexedChildRecursive(name);
  }

  public OAWebBean findIndexedChild(String name)
  {
    // Works on this bean's indexed node list rather than on the bean.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), name);
  }

  public OAWebBean findChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, name);
  }

  public OAWebBean findIndexedChildRecursive(String name)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), name);
  }

  public final String getApplicationModuleClass()
  {
      return  (String) getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String amClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, amClass);
  }

  // Resolves attribute values through the helper
  public Object getAttributeValueImpl(RenderingContext context,
                                      AttributeKey  attrKey,
                                      boolean       needToValidate)
  {
    // Reads are resolved by the helper against this bean's attribute map, not taken straight from
    // the map.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), attrKey, needToValidate);
  }

  public void setAttributeValue(AttributeKey attrKey, Object value)
  {
   // Setting the value through the helper
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null), attrKey, value);
  }

  public final String getControllerClass()
  {
    return  (String) getAttributeValue(CONTROLLER_CLASS);
  }

  public final void setControllerClass(String controllerClass){
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  public final String getCSSClass()
  {
    // Reads the superclass style class, so this and getStyleClass never differ.
    return getStyleClass();
  }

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
    return (String) getAttributeValue(PROMPT_ATTR);
  }

  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  public final String getLabelCSSClassName()
  {
    String labelCSS = (String) getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // With no label CSS class set, returns the style class; setCSSClass("g") alone makes this
    // return "g".
    return (labelCSS == null)? getStyleClass() : labelCSS;
  }

  public final void setLabelCSSClassName(String labelCSS)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelCSS);
  }

  public final String getRequired()
  {
    return (String) getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
  }

  public final String getStyle()
  {
    return (String) getAttributeValue(STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return (String) getAttributeValue(TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String tabularFunction)
  {
    setAttributeValue(TABULAR_FUNCTION, tabularFunction);
  }

  public final String getExportByViewAttrName()
  {
    return (String) getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String exportBy)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, exportBy);
  }

  public final String getViewAttributeName()
  {
    return (String) getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String value)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
  }

  public final String getViewUsageName()
  {
    return (String) getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String value)
  {
    setAttributeValue(VIEW_USAGE_NAME, value);
  }

  public final String getUINodeName()
  {
    return (String) getAttributeValue(NAME);
  }

  public final void setUINodeName(String value)
  {
    setAttributeValue(NAME, value);
  }

  public final boolean isQueryable()
  {
    // True only for exactly "yes"; unset, "no" or "YES" give false.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  public final void setQueryable(boolean value)
  {
    setAttributeValue(QUERYABLE, (value ? "yes" : "no"));
  }
  
  public final boolean isSortable()
  {
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  public final void setSortable(boolean value)
  {
    setAttributeValue(SORTABLE, (value ? "yes" : "no"));
  }
  // Implements processRequest in OAWebBean Interface
  public void processRequest(OAPageContext pageContext)
  {
    // Each lifecycle phase below is passed straight to the helper with this bean.
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  // Implements processFormData in OAWebBean Interface
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  // Implements processFormRequest in OAWebBean Interface
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  // Implements finalizeRequest in OAWebBean Interface
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  public UINode removeIndexedChild(int index)
  {
    // The helper runs before removal, while the child still sits at the index.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode child)
  {
    // The list is updated before the helper runs, so the helper sees the new child in place.
    super.replaceIndexedChild(index, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
  }

  public void clearIndexedChildren()
  {
    // The helper sees the existing children before the superclass clears them.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String key, UINode child)
  {
    // The helper is informed before the superclass stores the child under the key.
    getWebBeanInstanceHelper().setNamedChild(this, key, child);
    super.setNamedChild(key, child);
  }

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Takes a snapshot of the page's developer mode; it is not refreshed unless this is called
    // again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  // Returns the value of userCustomizable attribute
  public final boolean isUserCustomizable()
  {
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  // Sets the value of userCustomizable attribute
  public final void setUserCustomizable(boolean userCustomizable)
  {
    // Kept as a Boolean object from BooleanUtils, not as a "yes"/"no" string.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }

  // Return the code of the customization applied for this bean
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  // Return the application id of the application which registered the customization for this bean
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  // Set the customization code and the application id of the application which registered the customization
  public final void setCustomization(String codeExp, String applIdExp)
  {
    // Each of the two values is written separately through the helper.
    setAttributeValue(CUSTOMIZATION_CODE, codeExp);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applIdExp);
  }

  // Returns the application module definition name
  public final String getApplicationModuleDefinitionName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  // Returns the usage name for the application module
  public final String getApplicationModuleUsageName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  // Sets the application module definition name
  public final void setApplicationModuleDefinitionName(String amDefinitionName)
  {
     setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, amDefinitionName);
  }

  // Sets the application module usage name
  public final void setApplicationModuleUsageName(String amUsageName)
  {
     setAttributeValue(APPLICATION_MODULE_USAGE_NAME, amUsageName);
  }

  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean isAddIndexedEnabled = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // Unset means false.
    return isAddIndexedEnabled == null ? false : isAddIndexedEnabled.booleanValue();
  }

  public final boolean isStandalone()
  {
    Boolean isStandalone = (Boolean)getAttributeValue(STANDALONE);
    // Unset means false; setStandalone stores a Boolean, matching this cast.
    return isStandalone == null ? false : isStandalone.booleanValue(); 
  }

  public final void setStandalone(boolean isStandalone)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(isStandalone)); 
  }

  public final void setText(String text)
  {
      setAttributeValue(TEXT_ATTR, text);
  }

  public final String getText()
  {
      return (String) getAttributeValue(TEXT_ATTR);
  }
}
