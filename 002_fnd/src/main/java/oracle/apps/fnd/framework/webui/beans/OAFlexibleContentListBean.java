/*
 * Extends a flexible content list bean so that its attribute storage, child-list edits and request
 * lifecycle calls all pass through one helper object shared by every instance. The public
 * constructor lets the helper initialize the bean under the type name "flexibleContentList"; the
 * protected flag constructor skips that step. Typed getters and setters are thin wrappers over
 * attribute keys, storing flags either as "yes"/"no" strings or as Boolean objects. A lazily
 * created map collects key/value pairs given to populatePPRMap, and a transient flag copies
 * developer mode from the page context.
 */
package oracle.apps.fnd.framework.webui.beans;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.beans.FlexibleContentListBean;
import oracle.apps.fnd.framework.webui.OAFlexibleContentListHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class OAFlexibleContentListBean extends FlexibleContentListBean
  implements OAWebBeanContainer
{
  public static final String RCS_ID = "$Header: OAFlexibleContentListBean.java 120.3 2010/10/27 09:45:28 devuser ship $";
  /**
   * Calls VersionInfo.recordClassVersion during static initialization, so the recording runs once
   * when the class loads rather than per instance.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");
  /**
   * One helper serves all instances, so it holds no reference to a particular bean; each
   * delegating call passes this bean explicitly.
   */
  private static OAFlexibleContentListHelper mWebBeanHelper = new OAFlexibleContentListHelper();
  /**
   * Transient, so a deserialized bean reads false until setDeveloperMode is called again.
   */
  private transient boolean mDeveloperMode = false;
  /**
   * Stays null until the first populatePPRMap call, so getPPRMap can return null.
   */
  private HashMap mBeanMap;

  public OAFlexibleContentListBean()
  {
    // Runs before any attribute can be set, so the helper has prepared the bean before the setters
    // below route through it.
    getWebBeanInstanceHelper().initialize(this, "flexibleContentList");
  }

  // Leaves the bean uninitialized by the helper.
  protected OAFlexibleContentListBean(boolean flag)
  {
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Every instance method reaches the helper through this method rather than the static field, so
   * a subclass that overrides it redirects all delegation at once.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public void populatePPRMap(AttributeKey key, Object value)
  {
    if (this.mBeanMap == null)
    {
      // Created only on first use with initial capacity 10; beans that never receive an entry
      // carry no map.
      this.mBeanMap = new HashMap(10);
    }

    // A repeated key replaces the earlier value rather than adding a second entry.
    this.mBeanMap.put(key, value);
  }

  public HashMap getPPRMap()
  {
    return this.mBeanMap;
  }

  public Object getAttributeValue(String name)
  {
    return super.getAttributeValue(name);
  }

  public Object getAttributeValue(RenderingContext context, String name)
  {
    return super.getAttributeValue(context, name);
  }

  public final boolean isWrapEnabled()
  {
    // An unset or blank value means wrapping is on. For example, null or "  " gives true, "no"
    // gives false, and "YES" gives false because the comparison with "yes" is case-sensitive.
    String value = (String)getAttributeValue(OAWebBeanConstants.WRAP_ENABLED);

    if ((value == null) || (value.trim().equals("")))
    {
      return true;
    }

    return "yes".equals(value);
  }

  public final void setWrapEnabled(boolean enabled)
  {
    setAttributeValue(OAWebBeanConstants.WRAP_ENABLED, enabled ? "yes" : "no");
  }

  public void addIndexedChild(String name)
  {
    // The helper turns the name into a node, and the superclass adds that node to the indexed
    // children.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, name));
  }

  public void addIndexedChild(UINode child)
  {
    // The helper is called before the superclass adds the child, so it sees the list as it was
    // before the insertion.
    getWebBeanInstanceHelper().addIndexedChild(this, child);
    super.addIndexedChild(child);
  }

  public void addIndexedChild(int index, UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }

  public OAWebBean createLabel(OAWebBean bean, String label)
  {
    return getWebBeanInstanceHelper().createLabel(bean, label);
  }

  public OAWebBean createLabel(String label)
  {
    return getWebBeanInstanceHelper().createLabel(this, label);
  }

  public OAWebBean findIndexedChild(OAWebBean bean, String name)
  {
    // Searches the given bean's subtree, not this bean's.
    return bean.findIndexedChildRecursive(name);
  }

  public OAWebBean findIndexedChild(String name)
  {
    // Looks only among this bean's own indexed nodes; findIndexedChildRecursive below passes the
    // same list but searches deeper.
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
    return (String)getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String value)
  {
    setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS, value);
  }

  public Object getAttributeValueImpl(RenderingContext context, AttributeKey key, boolean flag)
  {
    // All attribute reads resolve here; the helper receives this bean's attribute map along with
    // the context, key and flag.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context, this, getAttributeMap(), key, flag);
  }

  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The boolean passed to getAttributeMap is true only for a non-null value, and the helper then
    // stores the value under the key.
    getWebBeanInstanceHelper().setAttributeValue(this, getAttributeMap(value != null), key, value);
  }

  public final String getControllerClass()
  {
    return (String)getAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS);
  }

  public final void setControllerClass(String value)
  {
    setAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS, value);
  }

  public final String getCSSClass()
  {
    return getStyleClass();
  }

  public final void setCSSClass(String value)
  {
    setStyleClass(value);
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

  public final void setLabel(String value)
  {
    setAttributeValue(PROMPT_ATTR, value);
  }

  public final String getLabelCSSClassName()
  {
    String value = (String)getAttributeValue(OAWebBeanConstants.LABEL_STYLE_CSS_CLASS);

    // Falls back to the bean's style class when no label CSS class is set, so an unset label class
    // follows the bean's own styling.
    return value == null ? getStyleClass() : value;
  }

  public final void setLabelCSSClassName(String value)
  {
    setAttributeValue(OAWebBeanConstants.LABEL_STYLE_CSS_CLASS, value);
  }

  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String value)
  {
    setAttributeValue(REQUIRED_ATTR, value);
  }

  public final String getStyle()
  {
    return (String)getAttributeValue(OAWebBeanConstants.STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(OAWebBeanConstants.TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String value)
  {
    setAttributeValue(OAWebBeanConstants.TABULAR_FUNCTION, value);
  }

  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(OAWebBeanConstants.EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String value)
  {
    setAttributeValue(OAWebBeanConstants.EXPORTBY_VIEW_ATTR_NAME, value);
  }

  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(OAWebBeanConstants.VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String value)
  {
    setAttributeValue(OAWebBeanConstants.VIEW_ATTRIBUTE_NAME, value);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(OAWebBeanConstants.VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String value)
  {
    setAttributeValue(OAWebBeanConstants.VIEW_USAGE_NAME, value);
  }

  public final String getUINodeName()
  {
    return (String)getAttributeValue(OAWebBeanConstants.NAME);
  }

  public final void setUINodeName(String value)
  {
    setAttributeValue(OAWebBeanConstants.NAME, value);
  }

  public final boolean isQueryable()
  {
    // Unlike isWrapEnabled, an unset value here means false; only the exact string "yes" gives
    // true.
    return "yes".equals((String)getAttributeValue(OAWebBeanConstants.QUERYABLE));
  }

  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(OAWebBeanConstants.QUERYABLE, queryable ? "yes" : "no");
  }

  public final boolean isSortable()
  {
    return "yes".equals((String)getAttributeValue(OAWebBeanConstants.SORTABLE));
  }

  public final void setSortable(boolean sortable)
  {
    setAttributeValue(OAWebBeanConstants.SORTABLE, sortable ? "yes" : "no");
  }

  public void processRequest(OAPageContext pageContext)
  {
    // The four lifecycle methods each hand the page context and this bean to the helper, which
    // does all the per-request work.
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

  public UINode removeIndexedChild(int index)
  {
    // The helper is called while the child is still at the index, and only then does the
    // superclass remove and return it.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode child)
  {
    // The order is reversed from the other edits: the superclass replaces first, so the helper
    // sees the new child already in place.
    super.replaceIndexedChild(index, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
  }

  public void clearIndexedChildren()
  {
    // The helper is called before the list is emptied, while the children are still present.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String name, UINode child)
  {
    getWebBeanInstanceHelper().setNamedChild(this, name, child);
    super.setNamedChild(name, child);
  }

  public final boolean isDeveloperMode()
  {
    return this.mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's value at call time; the field does not track later changes, so it
    // must be set again for each new context.
    this.mDeveloperMode = pageContext.isDeveloperMode();
  }

  public final boolean isUserCustomizable()
  {
    // The stored Boolean may be null; resolveBoolean turns it into a primitive.
    return resolveBoolean((Boolean)getAttributeValue(OAWebBeanConstants.USER_CUSTOMIZABLE));
  }

  public final void setUserCustomizable(boolean customizable)
  {
    // Stored as a Boolean object rather than a "yes"/"no" string, matching the cast in
    // isUserCustomizable.
    setAttributeValue(OAWebBeanConstants.USER_CUSTOMIZABLE, BooleanUtils.getBoolean(customizable));
  }

  public final String getCustomizationCode()
  {
    return 

      (String)getAttributeValue(OAWebBeanConstants.CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
    return 

      (String)getAttributeValue(OAWebBeanConstants.CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String customizationCode, String applicationId)
  {
    // Code and application id are written together; the two getters above read each one back
    // separately.
    setAttributeValue(OAWebBeanConstants.CUSTOMIZATION_CODE, customizationCode);
    setAttributeValue(OAWebBeanConstants.CUSTOMIZATION_APPLICATION_ID, applicationId);
  }

  public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME);
  }

  public final String getApplicationModuleUsageName() {
    return (String)getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_USAGE_NAME);
  }

  public final void setApplicationModuleDefinitionName(String value) {
    setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME, value);
  }

  public final void setApplicationModuleUsageName(String value)
  {
    setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_USAGE_NAME, value);
  }

  public final boolean isAddIndexedChildrenEnabled() {
    Boolean enabled = (Boolean)getAttributeValue(OAWebBeanConstants.ADD_INDEXED_CHILDREN_ENABLED);

    // A missing attribute counts as disabled.
    return enabled == null ? false : enabled.booleanValue();
  }

  public final boolean isStandalone()
  {
    Boolean standalone = (Boolean)getAttributeValue(OAWebBeanConstants.STANDALONE);

    // A missing attribute counts as not standalone, matching setStandalone, which stores a Boolean
    // object.
    return standalone == null ? false : standalone.booleanValue();
  }

  public final void setStandalone(boolean standalone) {
    setAttributeValue(OAWebBeanConstants.STANDALONE, BooleanUtils.getBoolean(standalone));
  }

  public final void setText(String value) {
    setAttributeValue(TEXT_ATTR, value);
  }

  public final String getText() {
    return (String)getAttributeValue(TEXT_ATTR);
  }
}
