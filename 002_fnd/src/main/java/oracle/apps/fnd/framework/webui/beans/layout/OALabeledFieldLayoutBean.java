/*
 * Wraps the UIX labeled field layout so it acts as a framework container. Setup, child management,
 * attribute storage and the request phases are forwarded to one static OALabeledFieldLayoutHelper
 * shared by every instance. Most other members are typed get/set pairs over named attributes.
 * Boolean attributes are stored either as the strings yes and no or as Boolean objects, and each
 * reader picks its own default when the attribute is absent. Form processing on a partial page
 * request is skipped unless the bean's name appears in the colon-delimited path kept in the
 * session.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OALabeledFieldLayoutHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.LabeledFieldLayoutBean;

public class OALabeledFieldLayoutBean extends LabeledFieldLayoutBean
  implements OAWebBeanContainer, OAWebBeanConstants
{
  public static final String RCS_ID =
    "$Header: OALabeledFieldLayoutBean.java 120.5 2005/06/07 16:25:36 relbuild noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  /**
   * Created once when the class loads and shared by all instances; both getHelper and
   * getWebBeanInstanceHelper return it.
   */
  private static OALabeledFieldLayoutHelper mWebBeanHelper = new OALabeledFieldLayoutHelper();

  /**
   * Creates OALabeledFieldLayoutBean
   */
  public OALabeledFieldLayoutBean()
  {
    // Registers the bean with the shared helper under the type key LABELED_FIELD_LAYOUT_BEAN.
    getWebBeanInstanceHelper().initialize(this, "LABELED_FIELD_LAYOUT_BEAN");
  }

  /**
   * Creates OALabeledFieldLayoutBean without initializing it
   */
  protected OALabeledFieldLayoutBean(boolean initialize)
  {
    // Runs only the UIX superclass setup and ignores the argument, so helper initialization is
    // left to the caller.
    super();
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Set only by setDeveloperMode; it is transient, so Java serialization drops it and a
   * deserialized bean reports false until it is set again.
   */
  private transient boolean mDeveloperMode = false;

  /**
   * Null until populatePPRMap first runs, so getPPRMap can return null.
   */
  private HashMap mBeanMap;

  public void populatePPRMap(AttributeKey key, Object value)
  {
    // Starts with capacity 10 on first use; putting an existing key overwrites the earlier value.
    if (mBeanMap == null) 
      mBeanMap = new HashMap(10);

    mBeanMap.put(key, value);
  }
  
  public HashMap getPPRMap()
  {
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

  public final boolean isWrapEnabled()
  {
    // A missing or blank value means wrapping is on; otherwise only the exact lowercase yes
    // counts, so "Yes" or "yes " turn wrapping off.
    String rs = (String)getAttributeValue(WRAP_ENABLED);
    if (rs == null || rs.trim().equals("")) return true;
    else return ("yes".equals(rs));
  }

  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // Writes the same yes and no strings that isWrapEnabled reads, so true reads back true and
    // false reads back false.
    setAttributeValue(WRAP_ENABLED, wrapEnabled ? "yes" : "no");
  }

  public void addIndexedChild(String childBeanName)
  {
    // The helper turns the child name into a node, and that node is what the superclass appends.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this, childBeanName));
  }

  public void addIndexedChild(UINode newBean)
  {
    // The helper is called before the superclass stores the new child.
    getWebBeanInstanceHelper().addIndexedChild(this, newBean);
    super.addIndexedChild(newBean);
  }

  public void addIndexedChild(int index, UINode child)
  {
    // Same order for a positional insert: the helper first, then the superclass inserts at the
    // index.
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }

  public OAWebBean createLabel(OAWebBean bean, String name)
  {
    return getWebBeanInstanceHelper().createLabel(bean, name);
  }

  public OAWebBean createLabel(String name)
  {
    return getWebBeanInstanceHelper().createLabel(this, name);
  }

  public OAWebBean findIndexedChild(OAWebBean bean, String name)
  {
    // Searches the given bean's subtree rather than this bean's, so the result depends only on the
    // arguments.
    return bean.findIndexedChildRecursive(name);
  }

  public OAWebBean findIndexedChild(String id)
  {
    // Only the indexed children list is handed over, not the bean, so named children are outside
    // this search.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),
                                                                  id);
  }

  public OAWebBean findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, id);
  }

  public OAWebBean findIndexedChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),
                                                                           id);

  }

  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String value)
  {
    setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS, value);
  }

  public Object getAttributeValueImpl(
    RenderingContext  context,
    AttributeKey      attrName,
    boolean           bLocalOnly)
  {
    // Attribute lookup goes through the helper with this bean's attribute map, and bLocalOnly is
    // passed through unchanged.
    return getWebBeanInstanceHelper().getAttributeValueImpl(context,
                                                this,
                                                getAttributeMap(),
                                                attrName,
                                                bLocalOnly);
  }

  public void setAttributeValue(AttributeKey  attrName, Object value)
  {
    // The map is requested with value != null as its flag: true when a value is being set, false
    // when null is passed.
    getWebBeanInstanceHelper().setAttributeValue(this,
                                         getAttributeMap(value != null),
                                         attrName,
                                         value);
  }

  public final String getControllerClass()
  {
    return (String)getAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS);
  }

  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS,
                      controllerClass);
  }

  public final String getCSSClass()
  {
    // The CSS class and the UIX style class are the same value; this getter and its setter go
    // straight to the style class.
    return getStyleClass();
  }

  public final void setCSSClass(String styleClass)
  {
    setStyleClass(styleClass);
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

  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
  }

  public final String getLabelCSSClassName()
  {
    // Defaults to the bean's own style class.
    String labelCSSClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // With LABEL_STYLE_CSS_CLASS unset and style class x, the result is x; any label class that is
    // set, even an empty string, is returned instead.
    return ((labelCSSClass == null) ? getStyleClass()
            :labelCSSClass);
  }

  public final void setLabelCSSClassName(String labelStyleClass)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS, labelStyleClass);
  }

  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR, required);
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
    setAttributeValue(TABULAR_FUNCTION, functionCode);
  }
  
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String value)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, value);
  }

  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String value)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, value);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String value)
  {
    setAttributeValue(VIEW_USAGE_NAME, value);
  }

  public final String getUINodeName()
  {
    // The NAME attribute read here is the name that processFormRequest looks for in the partial
    // page path.
    return (String)getAttributeValue(NAME);
  }
  public final void setUINodeName(String value)
  {
    setAttributeValue(NAME, value);
  }

  public final boolean isQueryable()
  {
    // Unlike isWrapEnabled, a missing value means false here: only the exact string yes returns
    // true.
    return "yes".equals((String)getAttributeValue(QUERYABLE));
  }

  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, queryable ? "yes" : "no");
  }

  public final boolean isSortable()
  {
    // A missing value means not sortable; only the exact string yes returns true.
    return "yes".equals((String)getAttributeValue(SORTABLE));
  }

  public final void setSortable(boolean queryable)
  {
    // Stores yes or no under SORTABLE, matching what isSortable tests.
    setAttributeValue(SORTABLE, queryable ? "yes" : "no");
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
    // Outside a partial page request, form processing always reaches the helper.
    if (pageContext.isPPRRequest())
    {
      String pprPath = (String)pageContext.getSessionValue("PPRPathMap");
      
      // The name must sit between colons in the session path. For example, ":hdr:amount:" lets a
      // bean named amount proceed, while one named amt returns. If no path is stored, every bean
      // proceeds.
      if ( (pprPath != null) && (pprPath.indexOf(":" + getUINodeName() + ":") < 0))
      {
         // This bean is not part of the PPR components that we are intrested in. 
         // So, it should not process form request.  
         return;
      }
    }
    getWebBeanInstanceHelper().processFormRequest(pageContext, this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  public UINode removeIndexedChild(int index)
  {
    // The helper is called before the superclass removes the child, so the child is still at that
    // index when the helper runs.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode child)
  {
    // The order is the reverse of removal: the superclass replaces first, so the new child is
    // already in place when the helper runs.
    super.replaceIndexedChild(index, child);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, child);
  }

  public void clearIndexedChildren()
  {
    // The helper runs while the children still exist; the superclass clears them afterward.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String name, UINode child)
  {
    // The helper is called before the superclass stores the named child.
    getWebBeanInstanceHelper().setNamedChild(this, name, child);
    super.setNamedChild(name, child);
  }

  public final boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's flag at the moment of the call; later changes in the context are
    // not picked up.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  public final boolean isUserCustomizable()
  {
    // The setter stores a Boolean object, and resolveBoolean turns the stored value into the
    // returned primitive.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  public final void setUserCustomizable(boolean userCustomizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }

  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String code, String applicationId)
  {
    // The code and the application id are always written together, and either may be null.
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
  }
 
  public final String getApplicationModuleDefinitionName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  public final String getApplicationModuleUsageName()
  {
    return (String) getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  public final void setApplicationModuleDefinitionName(String value)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME, value);
  }

  public final void setApplicationModuleUsageName(String value)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME, value);
  }
  
  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean enabled = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // An absent attribute means adding indexed children is disabled.
    return (enabled == null) ? false:enabled.booleanValue();
  }
  
  public final boolean isStandalone()
  {
     Boolean standalone = (Boolean)getAttributeValue(STANDALONE);
     // An absent attribute means the bean is not standalone; setStandalone stores a Boolean object
     // that this reads back.
     return (standalone == null) ? false:standalone.booleanValue();
  }

  public final void setStandalone(boolean value)
  {
    setAttributeValue(STANDALONE, BooleanUtils.getBoolean(value));
  }

  public final void setText(String text)
  {
    // The text is kept under TEXT_ATTR, separate from the prompt that setLabel writes.
    setAttributeValue(TEXT_ATTR, text);    
  }
  
  public final String getText()
  {
     return (String) getAttributeValue(TEXT_ATTR);    
  }
}
