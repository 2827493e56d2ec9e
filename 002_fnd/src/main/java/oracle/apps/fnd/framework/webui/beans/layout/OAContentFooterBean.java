/*
 * Implements a content footer web bean that keeps the cabo ContentFooterBean rendering while
 * routing OA lifecycle, child and attribute operations through one static OAContentFooterHelper
 * shared by every instance. Typed properties are stored as attributes through the overridden
 * setAttributeValue, so the helper sees each write; flags are kept as "yes"/"no" strings or
 * Boolean objects, and getters supply defaults when unset. Child add, remove, replace and clear
 * calls are reported to the helper and applied to the superclass list. processFormRequest skips
 * helper processing on a partial page request whose session PPR path omits this node's name.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAContentFooterHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.ContentFooterBean;

/*
 * OA web bean wrapper around the cabo ContentFooterBean. Most of the
 * work is delegated to the shared OAContentFooterHelper.
 */

public class OAContentFooterBean extends ContentFooterBean implements OAWebBeanContainer, OAWebBeanConstants
{
  static public final String RCS_ID = "$Header: OAContentFooterBean.java 120.5 2005/06/07 15:43:38 atgops1 noship $";
  /**
   * Evaluated once during class initialization, registering the header string with VersionInfo
   * under this package name.
   */
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  // NOTE: the cache of Webbeans associated with this object
  private HashMap mBeanMap;

  // ---------------------------------------------------------------------
  public OAContentFooterBean()
  {
    // getWebBeanInstanceHelper is a virtual call, so the helper returned by the runtime class
    // performs initialization with this region type name.
    getWebBeanInstanceHelper().initialize(this, "CONTENT_FOOTER_BEAN");
  }

  // PROTECTED constructor called by subclasses.
  // this constructor is not intended for public use.
  protected OAContentFooterBean(boolean safeConstructor)
  {
    // Unlike the public constructor this does not call initialize; the boolean argument is
    // ignored.
    super();
  }

  // ------------------------------------------------------------------
  // ------------------------------------------------------------------
  public static OAWebBeanHelper getHelper()
  {
    // Returns the same static helper instance used by every bean of this class.
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /** To provide a custom method for populating the AttributeKeys
   * and their corresponding CABO beans, that are needed in obtaining
   * information for PartialPage Rendering, into a map
   * @param attributeKey   - an attribute key
   * @param namedDataObject   - a bean associated with the attributeKey
   */
  public void populatePPRMap(AttributeKey attributeKey, Object namedDataObject)
  {
    // The map is created lazily, so getPPRMap returns null until the first call here; a repeated
    // key replaces its earlier bean.
    if (mBeanMap == null)
      mBeanMap = new HashMap(10);

    mBeanMap.put(attributeKey, namedDataObject);
  }

  /** Get the PPR map
   * @return  a map containing the AttributeKey and the cabo bean
   */
  public HashMap getPPRMap()
  {
    // Returns the live map rather than a copy, so callers' changes affect later PPR lookups.
    return mBeanMap;
  }

  public Object getAttributeValue(String propertyName)
  {
    return super.getAttributeValue(propertyName);
  }

  public Object getAttributeValue(RenderingContext context, String propertyName)
  {

    return super.getAttributeValue(context, propertyName);
  }

  public final boolean isWrapEnabled()
  {
    // A non-String value stored under WRAP_ENABLED would raise a ClassCastException here.
    String wrapEnabled = (String)getAttributeValue(WRAP_ENABLED);

    if ((wrapEnabled == null) || wrapEnabled.trim().equals(""))
    {
      // wrap is enabled by default
      return true;
    }
    else
    {
      // Any non-blank value other than exactly "yes" disables wrapping; for example "YES" or "no"
      // both return false.
      return "yes".equals(wrapEnabled);
    }
   }
   public final void setWrapEnabled(boolean wrapEnabled)
  {
      // Stores strings rather than a Boolean so isWrapEnabled can compare against "yes".
      setAttributeValue(WRAP_ENABLED, wrapEnabled?"yes":"no");
   }

  public void addIndexedChild(String string)
  {
    // The helper converts the string into a node, and that returned node is what gets added to the
    // superclass child list.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, string));
  }

  public void addIndexedChild(UINode uINode)
  {
    // The helper is told before the node is added, so it sees the child list as it was before this
    // insertion.
    getWebBeanInstanceHelper().addIndexedChild(this, uINode);
    super.addIndexedChild(uINode);
  }

  public void addIndexedChild(int i, UINode uINode)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, i, uINode);
    super.addIndexedChild(i, uINode);
  }

  public OAWebBean createLabel(OAWebBean entry, String labelName)
  {
    return (getWebBeanInstanceHelper().createLabel(entry, labelName));
  }

  public OAWebBean createLabel(String labelName)
  {
    return (getWebBeanInstanceHelper().createLabel(this, labelName));
  }

  public OAWebBean findIndexedChild(OAWebBean reference, String strId)
  {
    // Searches the given reference bean's subtree, not this bean's children.
    return (reference.findIndexedChildRecursive(strId));
  }

  public OAWebBean findIndexedChild(String strId)
  {
    // Looks only at this bean's own indexed children; findIndexedChildRecursive at 153 descends
    // into their descendants.
    return (getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), strId));
  }

  public OAWebBean findChildRecursive(String strId)
  {
    return (getWebBeanInstanceHelper().findChildRecursive(this, strId));
  }

  public OAWebBean findIndexedChildRecursive(String strId)
  {
    return (getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), strId));
  }

  final public String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  final public void setApplicationModuleClass(String propertyName)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, propertyName);
  }

  public Object getAttributeValueImpl(RenderingContext context, AttributeKey key, boolean valueOnly)
  {
    // Every attribute read, including all typed getters here, passes through the helper with this
    // bean's attribute map.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(),
                                                            key, valueOnly);
  }

  public void setAttributeValue(AttributeKey key, Object val)
  {
    // Asks for the attribute map to be created only when the value is non-null, so setting null on
    // a bean with no attributes does not allocate a map.
    getWebBeanInstanceHelper().setAttributeValue(this,
                                                 getAttributeMap(null != val),
                                                 key, val);
  }

  final public String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  final public void setControllerClass(String propertyName)
  {
    setAttributeValue(CONTROLLER_CLASS, propertyName);
  }

  final public String getCSSClass()
  {
    // CSS class is an alias for the cabo style class, not a separate attribute.
    return getStyleClass();
  }

  final public void setCSSClass(String propertyName)
  {
    setStyleClass(propertyName);
  }

  public String getDataAttributeName()
  {
    return (getWebBeanInstanceHelper().getDataAttributeName(this));
  }

  public String getDataObjectName()
  {
    return (getWebBeanInstanceHelper().getDataObjectName(this));
  }

  final public String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  final public void setLabel(String propertyName)
  {
    setAttributeValue(PROMPT_ATTR, propertyName);
  }

  final public String getLabelCSSClassName()
  {
    // When no label class is set the label falls back to the bean's own style class, so both
    // render alike by default.
    String className =
      (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);

    // Fall back to the bean's own style class
    return (null == className) ? getStyleClass(): className;
  }

  final public void setLabelCSSClassName(String propertyName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, propertyName);
  }

  final public String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  final public void setRequired(String propertyName)
  {
    setAttributeValue(REQUIRED_ATTR, propertyName);
  }

  final public String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  final public String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  final public void setTabularFunctionCode(String propertyName)
  {
    setAttributeValue(TABULAR_FUNCTION, propertyName);
  }

  final public String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  final public void setExportByViewAttrName(String propertyName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, propertyName);
  }

  final public String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  final public void setViewAttributeName(String propertyName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, propertyName);
  }

  final public String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  final public void setViewUsageName(String propertyName)
  {
    setAttributeValue(VIEW_USAGE_NAME, propertyName);
  }

  final public String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  final public void setUINodeName(String propertyName)
  {
    setAttributeValue(NAME, propertyName);
  }

  final public boolean isQueryable()
  {
    String val = (String)getAttributeValue(QUERYABLE);
    // Unlike wrap, an unset value means false; only the exact string "yes" makes the bean
    // queryable.
    return "yes".equals(val);
  }

  final public void setQueryable(boolean val)
  {
    setAttributeValue(QUERYABLE,
                      val? "yes": "no");
  }

  final public boolean isSortable()
  {
    String val = (String)getAttributeValue(SORTABLE);
    // Same rule as isQueryable: null, blank or any other text gives false.
    return "yes".equals(val);
  }

  final public void setSortable(boolean val)
  {
    setAttributeValue(SORTABLE,
                      val? "yes": "no");
  }

  final public boolean isAddIndexedChildrenEnabled()
  {
      Boolean isEnabled =
          (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);

      // A missing attribute defaults to false, so indexed children are disabled until the
      // attribute is explicitly set to true.
      return (null == isEnabled)? false: isEnabled.booleanValue();
  }

  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  public void processFormRequest(OAPageContext pageContext)
  {
    // Non-PPR requests, and PPR requests without a session path map, always fall through to full
    // helper processing.
    if ( pageContext.isPPRRequest())
    {
      String nodeName;
      // The session value is expected to be a String of node names each wrapped in colons.
      String pprPathMap = (String) pageContext.getSessionValue("PPRPathMap");
      if ( pprPathMap != null)
      {
        // Wrapping the name in colons avoids partial matches; for name "footer", the path
        // ":region1:footer:" matches while ":footer2:" does not.
        nodeName = ":" + getUINodeName() + ":";
        boolean b = pprPathMap.indexOf(nodeName) >= 0 ;
        if (!b)
        {
          // This node is not in PPR path, so do not process this node
          nodeName = null;
          // Returning here skips helper form-request processing for this bean when it lies outside
          // the PPR path.
          return;
        }
      }
    }
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  public UINode removeIndexedChild(int i)
  {
    // The helper is called first, so it still sees the child at index i before the superclass
    // removes it.
    getWebBeanInstanceHelper().removeIndexedChild(this, i);
    return (super.removeIndexedChild(i));
  }

  public void replaceIndexedChild(int i, UINode uINode)
  {
    // Here the superclass replaces first, so the helper sees the new node already at index i.
    super.replaceIndexedChild(i, uINode);
    getWebBeanInstanceHelper().replaceIndexedChild(this, i, uINode);
  }

  public void clearIndexedChildren()
  {
    // The helper runs before the children are cleared, while they are still reachable from this
    // bean.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String key, UINode val)
  {
    // The helper is notified before the superclass stores the named child.
    getWebBeanInstanceHelper().setNamedChild(this, key, val);
    super.setNamedChild(key, val);
  }

  // ---------------------------------------------------------------------
  // ----------------------INSTANCE VARIABLES-----------------------------
  // warning: this is transient and does not survive serialization.
  // ---------------------------------------------------------------------
  transient private boolean mDeveloperMode = false;
  final public boolean isDeveloperMode()
  {
    // Reflects only the last setDeveloperMode call; because the field is transient it reads false
    // after deserialization.
    return (mDeveloperMode);
  }

  final public void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's flag at call time; later changes to the context are not tracked.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  // --------------------------------------------------------------------
  // CUSTOMIZATION
  // --------------------------------------------------------------------
  final public boolean isUserCustomizable()
  {
    // The attribute holds a Boolean, set through setUserCustomizable, and resolveBoolean turns it
    // into a primitive.
    return (resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE)));
  }

  final public void setUserCustomizable(boolean userCustomizable)
  {
    // Stored as a Boolean object, so it must be read back as Boolean, not as a "yes"/"no" string.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }

  final public String getCustomizationCode()
  {
    return ((String)getAttributeValue(CUSTOMIZATION_CODE));
  }

  final public String getCustomizationApplicationId()
  {
    return ((String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID));
  }

  final public void setCustomization(String code, String applicationCode)
  {
    // Code and application id are always written together, so the pair stays consistent; passing
    // null for either stores null for that attribute.
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationCode);
  }

  // the application module definition name is kept separately
  // from the ApplicationModuleClass name.
  final public String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  final public String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  final public void setApplicationModuleDefinitionName(String definitionName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, definitionName);
  }

  final public void setApplicationModuleUsageName(String usageName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, usageName);
  }

  final public boolean isStandalone()
  {
      Boolean bStandalone = (Boolean)getAttributeValue(STANDALONE);
      // A missing STANDALONE attribute means the bean is not standalone.
      return (bStandalone == null ? false : bStandalone.booleanValue());
  }

  final public void setStandalone(boolean standalone)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(standalone));
  }

  final public void setText(String text)
  {
      // The text is kept as an attribute, so reads go through getAttributeValueImpl and the helper
      // like other properties.
      setAttributeValue(TEXT_ATTR, text);
  }

  final public String getText()
  {
      return (String) getAttributeValue(TEXT_ATTR);
  }

  // beanHelper
  // NOTE: beanHelper is declared at the bottom; it is static and shared
  // across all instances.
  private static OAContentFooterHelper mWebBeanHelper =
    new OAContentFooterHelper();
}
