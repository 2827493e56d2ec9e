/*
 * Adapts a flexible cell layout into a framework web bean container by forwarding child edits,
 * attribute access, label creation, lookups and the request lifecycle to one static helper that
 * every instance shares. For child edits the helper is called next to the matching superclass
 * method, usually before it but after it for replacement. Typed getters and setters keep their
 * values in the attribute map under framework constant keys, and many flags are stored as
 * "yes"/"no" strings. processFormRequest can skip the helper during a partial page refresh, based
 * on a path string held in the session. A separate map, created on first use, collects values
 * keyed by attribute key for partial page refresh.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.beans.layout.FlexibleCellLayoutBean;
import oracle.apps.fnd.framework.webui.OAFlexibleCellLayoutHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class OAFlexibleCellLayoutBean extends FlexibleCellLayoutBean
  implements OAWebBeanContainer
{
  public static final String  RCS_ID = "$Header: OAFlexibleCellLayoutBean.java 120.7 2010/11/30 12:20:01 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

  public OAFlexibleCellLayoutBean()
  {
    // Registers this bean with the shared helper under the type name "flexibleCellLayout".
    getWebBeanInstanceHelper().initialize(this, "flexibleCellLayout");
  }

  /**
   * Skips helper registration entirely, so a subclass using this constructor does not get the
   * initialize call made by the public constructor.
   */
  protected OAFlexibleCellLayoutBean(boolean isContainer)
  {
    // NO - OP!
  }

  static public OAWebBeanHelper getHelper()
  {
    return (mWebBeanHelper);
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return (mWebBeanHelper);
  }

  /**
   * The map is created with capacity 10 on the first call, and putting an existing key replaces
   * its earlier value.
   */
  public void populatePPRMap( AttributeKey key, Object value )
  {
    if ( mBeanMap == null )
      mBeanMap = new HashMap(10);

    mBeanMap.put(key, value) ;

  }

  /**
   * Returns the same map object that populatePPRMap fills, or null if populatePPRMap has never
   * been called.
   */
  public HashMap getPPRMap()
  {
    return mBeanMap;
  }

  public Object getAttributeValue(String attrName)
  {
    return super.getAttributeValue(attrName);
  }

  public Object getAttributeValue(RenderingContext rc,String attrName)
  {
    return super.getAttributeValue(rc, attrName);
  }


  /**
   * An unset, empty or all-whitespace value gives true. Otherwise only the exact string "yes"
   * gives true, so "no" and "YES" both give false.
   */
  public final boolean isWrapEnabled()
  {
    // If this flag is not specified(the default), return true.
    String attributeValue = (String)getAttributeValue(OAWebBeanConstants.WRAP_ENABLED);
    if( attributeValue != null && !attributeValue.trim().equals(""))
      return "yes".equals(attributeValue);
    else
      return true;

  }

  public final void setWrapEnabled(boolean isWrapEnabled)
  {
    // Stores a string rather than a Boolean so that isWrapEnabled's "yes" comparison reads it
    // back.
    setAttributeValue(OAWebBeanConstants.WRAP_ENABLED,
                      isWrapEnabled ? "yes" : "no");
  }

  // delegate all of these to the helper.
  public void addIndexedChild(String uiNodeName)
  {
    // The helper turns the name into a node, and the superclass adds whatever node the helper
    // returns.
    super.addIndexedChild(
      getWebBeanInstanceHelper().addIndexedChild(this, uiNodeName));
  }

  public void addIndexedChild(UINode node)
  {
    // The helper is told about the node before the superclass inserts it.
    getWebBeanInstanceHelper().addIndexedChild(this, node);
    super.addIndexedChild(node);
  }

  public void addIndexedChild(int index,
                              UINode node)
  {
    getWebBeanInstanceHelper().addIndexedChild(this, index, node);
    super.addIndexedChild(index, node);
  }

  public OAWebBean createLabel(OAWebBean labeledNode, String labelValue)
  {
    return getWebBeanInstanceHelper().createLabel(labeledNode, labelValue);
  }

  public OAWebBean createLabel(String labelValue)
  {
    return getWebBeanInstanceHelper().createLabel(this, labelValue);
  }

  public OAWebBean findIndexedChild(OAWebBean baseBean, String childId)
  {
    // Ignores this bean and searches the given bean's subtree, so a null baseBean throws
    // NullPointerException.
    return baseBean.findIndexedChildRecursive(childId);
  }

  public OAWebBean findIndexedChild(String childId)
  {
    // Searches only this bean's direct indexed children. findIndexedChildRecursive below searches
    // their descendants too.
    return getWebBeanInstanceHelper().
      findIndexedChild(getIndexedNodeList(), childId);
  }

  public OAWebBean findChildRecursive( String childId )
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, childId);
  }

  public OAWebBean findIndexedChildRecursive(String webBeanId)
  {
    return getWebBeanInstanceHelper().
      findIndexedChildRecursive(getIndexedNodeList(), webBeanId);
  }

  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(
      OAWebBeanConstants.APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String amClassName)
  {
    setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_CLASS,
               amClassName);
  }

  public Object getAttributeValueImpl(RenderingContext rc,
                                        AttributeKey attrKey,
                                        boolean requiredForCloning)
  {
    // Attribute reads go through the helper, which receives this bean and its attribute map along
    // with the key and the cloning flag.
    return getWebBeanInstanceHelper().
      getAttributeValueImpl(rc,
                            this,
                            getAttributeMap(),
                            attrKey,
                            requiredForCloning);
  }

  public void setAttributeValue(AttributeKey key,
                                Object value)
  {
    // Passes value != null as the flag to getAttributeMap, so storing null requests the map
    // without that flag.
    getWebBeanInstanceHelper().
      setAttributeValue(this, getAttributeMap(value != null),
                        key, value);
  }

  // end of delegating to the helper
  public final String getControllerClass()
  {
    return (String)getAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS);
  }

  public final void setControllerClass(String controllerClassName)
  {
    setAttributeValue(OAWebBeanConstants.CONTROLLER_CLASS, controllerClassName);
  }

  public final String getCSSClass()
  {
    return (getStyleClass());
  }

  public final void setCSSClass(String styleClass)
  {
    setStyleClass(styleClass);
  }

  public String getDataAttributeName()
  {
    return (getWebBeanInstanceHelper().getDataAttributeName(this));
  }

  public String getDataObjectName()
  {
    return (getWebBeanInstanceHelper().getDataObjectName(this));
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
    String cssClass = (String)getAttributeValue
      (OAWebBeanConstants.LABEL_STYLE_CSS_CLASS);
    // Falls back to the bean's own style class when no label class is set.
    return (cssClass == null) ? getStyleClass() : cssClass;
  }

  public final void setLabelCSSClassName(String cssClassName)
  {
    setAttributeValue(OAWebBeanConstants.LABEL_STYLE_CSS_CLASS, cssClassName);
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
    return (String)getAttributeValue(OAWebBeanConstants.STYLE);
  }

  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(OAWebBeanConstants.TABULAR_FUNCTION);
  }

  public final void setTabularFunctionCode(String tabularFunctionCode)
  {
    setAttributeValue(OAWebBeanConstants.TABULAR_FUNCTION, tabularFunctionCode);
  }

  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(OAWebBeanConstants.EXPORTBY_VIEW_ATTR_NAME);
  }

  public final void setExportByViewAttrName(String attrName)
  {
    setAttributeValue(OAWebBeanConstants.EXPORTBY_VIEW_ATTR_NAME,
                      attrName);
  }

  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(OAWebBeanConstants.VIEW_ATTRIBUTE_NAME);
  }

  public final void setViewAttributeName(String viewAttributeName)
  {
    setAttributeValue(OAWebBeanConstants.VIEW_ATTRIBUTE_NAME,
                      viewAttributeName);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(OAWebBeanConstants.VIEW_USAGE_NAME);
  }

  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(OAWebBeanConstants.VIEW_USAGE_NAME, viewUsageName);
  }

  public final String getUINodeName()
  {
    return (String)getAttributeValue(OAWebBeanConstants.NAME);
  }

  public final void setUINodeName(String name)
  {
    setAttributeValue(OAWebBeanConstants.NAME, name);
  }

  public final boolean isQueryable()
  {
    // Only the exact string "yes" gives true, so an unset value gives false, unlike isWrapEnabled,
    // which defaults to true.
    return "yes".equals((String)getAttributeValue(OAWebBeanConstants.QUERYABLE));
  }

  public final void setQueryable(boolean isQueryable)
  {
    setAttributeValue(OAWebBeanConstants.QUERYABLE, isQueryable ? "yes" : "no");
  }

  public final boolean isSortable()
  {
    return "yes".equals((String)getAttributeValue(OAWebBeanConstants.SORTABLE));
  }

  public final void setSortable(boolean isSortable)
  {
    setAttributeValue(OAWebBeanConstants.SORTABLE, isSortable ? "yes" : "no");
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
    // Outside a partial page refresh the helper always runs.
    if(pageContext.isPPRRequest())
    {
        
        
        // The session value is a string of bean names, each wrapped in colons.
        String allowedPPRPaths = (String)pageContext.getSessionValue("PPRPathMap");
        
        // If the session holds no path string, every bean goes on to the helper.
        if(allowedPPRPaths != null)
        {
            // The bean proceeds only when its name appears as ":name:". For example, ":region1:"
            // inside ":main:region1:" lets a bean named region1 through, while a bean named
            // region2 returns without calling the helper. A null name is searched as ":null:".
            if((allowedPPRPaths.indexOf(":" +getUINodeName()+ ":") >= 0))
              ;
           
            else
              return;
            
        }
        
    }

    getWebBeanInstanceHelper().
      processFormRequest(pageContext, this);
  }

  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext, this);
  }

  public UINode removeIndexedChild(
    int  index)
  {
    // The helper sees the child while it is still at the index, before the superclass removes it.
    getWebBeanInstanceHelper().removeIndexedChild(this, index);
    return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(
    int  index,
    UINode  newChild)
  {
    // Unlike removal and addition, the superclass changes the child list first and the helper is
    // told afterwards.
    super.replaceIndexedChild(index, newChild);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, newChild);
  }

  public void clearIndexedChildren()
  {
    // The helper runs while the children still exist, before the superclass clears them.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(
    String  name,
    UINode  child)
  {
    // The helper is told before the superclass stores the named child.
    getWebBeanInstanceHelper().setNamedChild(this, name, child);
    super.setNamedChild(name, child);
  }

  public final boolean isDeveloperMode()
  {
    // Reports the value captured by the last setDeveloperMode call. It is false before any such
    // call and after deserialization, because the field is transient.
    return mDeveloperMode;
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's developer mode into this bean, so later changes to the page
    // context are not reflected until this is called again.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  public final boolean isUserCustomizable()
  {
    Boolean returnValue =
      (Boolean) getAttributeValue(OAWebBeanConstants.USER_CUSTOMIZABLE);
    return resolveBoolean(returnValue);
  }

  public final void setUserCustomizable(boolean userCustomizable)
  {
    // Stored as a Boolean object, which isUserCustomizable casts back before resolving.
    setAttributeValue(OAWebBeanConstants.USER_CUSTOMIZABLE,
                      BooleanUtils.getBoolean(userCustomizable));
  }

  public final String getCustomizationCode()
  {
    return (String) getAttributeValue(OAWebBeanConstants.CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
    return (String) getAttributeValue(
      OAWebBeanConstants.CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String customizationCode,
                                     String customizationApplicationId)
  {
    // The code and the application id are always written together, and either may be null.
    setAttributeValue(OAWebBeanConstants.CUSTOMIZATION_CODE,
                      customizationCode);
    setAttributeValue(OAWebBeanConstants.CUSTOMIZATION_APPLICATION_ID,
                      customizationApplicationId);
  }

   public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(
      OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME);
  }

  public final String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(
      OAWebBeanConstants.APPLICATION_MODULE_USAGE_NAME);
  }

  public final void setApplicationModuleDefinitionName(String amDefName)
  {
    setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_DEFINITION_NAME,
               amDefName);
  }

  public final void setApplicationModuleUsageName(String amUsageName)
  {
    setAttributeValue(OAWebBeanConstants.APPLICATION_MODULE_USAGE_NAME,
               amUsageName);
  }

  public final boolean isAddIndexedChildrenEnabled()
  {
    Boolean addIndexedChildrenEnabled = (Boolean)
      getAttributeValue(OAWebBeanConstants.ADD_INDEXED_CHILDREN_ENABLED);
    // An unset attribute means disabled.
    return (addIndexedChildrenEnabled == null) ? false :
      addIndexedChildrenEnabled.booleanValue();
  }

  public final boolean isStandalone()
  {
    Boolean isStandalone = (Boolean)
      getAttributeValue(OAWebBeanConstants.STANDALONE);
    // An unset attribute means not standalone.
    return (isStandalone == null) ? false :
      isStandalone.booleanValue();
  }

  public final void setStandalone( boolean isStandalone )
  {
    setAttributeValue(OAWebBeanConstants.STANDALONE,
                      BooleanUtils.getBoolean(isStandalone));
  }


  public final void setText(String text)
  {
    setAttributeValue(TEXT_ATTR, text);
  }

  public final String getText()
  {
    return ((String) getAttributeValue(TEXT_ATTR));
  }

  /**
   * Filled only by populatePPRMap, and null until its first call.
   */
  private HashMap mBeanMap ;

  /**
   * Excluded from serialization, so a deserialized bean reads false until setDeveloperMode is
   * called again.
   */
  private transient boolean mDeveloperMode = false;

  /**
   * Shared by every instance and returned by both the static and instance accessors, so helper
   * state is common to all beans of this class.
   */
  private static OAFlexibleCellLayoutHelper mWebBeanHelper =
                             new  OAFlexibleCellLayoutHelper();
}
