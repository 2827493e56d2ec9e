/*
 * Tile header web bean that adds the OA framework's container behaviour on top of the base
 * TileHeaderBean. Most methods forward to one static helper, reached through
 * getWebBeanInstanceHelper, so a subclass can redirect them by overriding that method. Attributes
 * are read and written through the helper together with this bean's attribute map, and flags are
 * stored either as "yes"/"no" strings or as Boolean objects. Child-changing methods notify the
 * helper and call the superclass, each in a fixed order. The only per-instance state is a lazily
 * created PPR map and a developer-mode flag.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OATileHeaderHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.layout.TileHeaderBean;

public class OATileHeaderBean extends TileHeaderBean implements OAWebBeanContainer, OAWebBeanConstants{

  public static final String RCS_ID=
      "$Header: OATileHeaderBean.java 120.0.12020000.4 2015/03/19 08:15:24 devuser noship $";
  /**
   * Evaluated during static initialization, so the version string is recorded as soon as the class
   * is loaded.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui.beans.layout");
  /**
   * One helper instance is shared by every bean of this class and is returned by both getHelper
   * and getWebBeanInstanceHelper.
   */
  private static OATileHeaderHelper mWebBeanHelper=new OATileHeaderHelper();

  /**
   * The call goes through an overridable method, so a subclass override runs before the subclass's
   * own field initializers and must not depend on them.
   */
  public OATileHeaderBean()
  {
    // call the protected initializer to give subclasses
    // a chance to change the bean definition
    getWebBeanInstanceHelper().initialize(this,"TILE_HEADER");
  }

  /**
   * The argument is never read. The helper initialization is skipped, so the bean gets no
   * TILE_HEADER definition unless a subclass sets one up itself.
   */
  protected OATileHeaderBean(boolean initializeAsNull)
  {
  }

  /**
   * Static access to the shared helper, usable without an instance.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Each delegation in this class calls this method rather than reading the field directly, so
   * overriding it changes every one of them.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  @Override
  public void populatePPRMap(AttributeKey attributeKey,Object attributeValue)
  {
    // Created on first use with initial capacity 10. A repeated key overwrites the earlier value.
    if (mBeanMap == null)
      mBeanMap=new HashMap(10);
    mBeanMap.put(attributeKey,attributeValue);
  }

  @Override
  public HashMap getPPRMap()
  {
    // Returns null until populatePPRMap has been called. Otherwise it returns the live map, not a
    // copy.
    return mBeanMap;
  }

  @Override
  public Object getAttributeValue(String name)
  {
    return super.getAttributeValue(name);
  }

  @Override
  public Object getAttributeValue(RenderingContext renderingContext,String name)
  {
    return super.getAttributeValue(renderingContext,name);
  }

  @Override
  public final boolean isWrapEnabled()
  {
    // Resolves the value in this order: null or blank gives true, and anything else is compared
    // exactly with "yes". For example, "no" gives false, "YES" gives false, and " yes" gives false
    // because only the blank test uses trim.
    String wrapEnabled=(String)getAttributeValue(WRAP_ENABLED);
    // Wrapping defaults to enabled when no value has been set.
    if (wrapEnabled!=null)
    {
      if (!wrapEnabled.trim().equals("")) 
        return "yes".equals(wrapEnabled);
    }

    return true;
  }

  @Override
  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // Stores the exact strings that isWrapEnabled compares against.
    setAttributeValue(WRAP_ENABLED,(wrapEnabled)?"yes":"no"); // NOTRANS
  }

  @Override
  public void addIndexedChild(String childName)
  {
    // The helper turns the name into the node that the superclass then appends.
    super.addIndexedChild(getWebBeanInstanceHelper().addIndexedChild(this,childName));
  }

  @Override
  public void addIndexedChild(UINode child)
  {
    // The helper sees the child before the superclass adds it to the list.
    getWebBeanInstanceHelper().addIndexedChild(this,child);
    super.addIndexedChild(child);
  }

  @Override
  public void addIndexedChild(int index,UINode child)
  {
    getWebBeanInstanceHelper().addIndexedChild(this,index,child);
    super.addIndexedChild(index,child);
  }

  @Override
  public OAWebBean createLabel(OAWebBean bean,String name)
  {
    return getWebBeanInstanceHelper().createLabel(bean,name);
  }

  @Override
  public OAWebBean createLabel(String name)
  {
    return getWebBeanInstanceHelper().createLabel(this,name);
  }

  @Override
  public OAWebBean findIndexedChild(OAWebBean child,String id)
  {
    // Ignores this bean and searches below the given child only.
    return child.findIndexedChildRecursive(id);
  }

  @Override
  public OAWebBean findIndexedChild(String id)
  {
    // Hands this bean's indexed node list to the helper instead of walking it here.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(),id);
  }

  @Override
  public OAWebBean findChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this,id);
  }

  @Override
  public OAWebBean findIndexedChildRecursive(String id)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(),id);
  }

  @Override
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  @Override
  public final void setApplicationModuleClass(String amClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS,amClass);
  }

  /**
   * Every attribute read is resolved by the helper against this bean's attribute map. The
   * declarative-children flag is passed through unchanged.
   */
  public Object getAttributeValueImpl(RenderingContext ctx,AttributeKey key,
      boolean renderingDeclarativeChildren)
  {
    return getWebBeanInstanceHelper().getAttributeValueImpl(ctx,this,getAttributeMap(),key,
        renderingDeclarativeChildren);
  }

  @Override
  public void setAttributeValue(AttributeKey key,Object value)
  {
    // The boolean passed to getAttributeMap is true only when a non-null value is being stored.
    getWebBeanInstanceHelper().setAttributeValue(this,getAttributeMap(value!=null),key,value);
  }

  @Override
  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }

  @Override
  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS,controllerClass);
  }

  @Override
  public final String getCSSClass()
  {
    // The CSS class and the style class are one property, so setting either one changes both.
    return getStyleClass();
  }

  @Override
  public final void setCSSClass(String StyleClass)
  {
    setStyleClass(StyleClass);
  }

  @Override
  public String getDataAttributeName()
  {
    return getWebBeanInstanceHelper().getDataAttributeName(this);
  }

  @Override
  public String getDataObjectName()
  {
    return getWebBeanInstanceHelper().getDataObjectName(this);
  }

  @Override
  public final String getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  @Override
  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR,label);
  }

  @Override
  public final String getLabelCSSClassName()
  {
    String labelClassName=(String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Falls back to the style class when no label class is set. For example, with a style class of
    // "x" and no label class, the result is "x".
    return (labelClassName==null)?getStyleClass():labelClassName;
  }

  @Override
  public final void setLabelCSSClassName(String labelCSSClassName)
  {
    setAttributeValue(LABEL_STYLE_CSS_CLASS,labelCSSClassName);
  }

  @Override
  public final String getRequired()
  {
    return (String)getAttributeValue(REQUIRED_ATTR);
  }

  @Override
  public final void setRequired(String required)
  {
    setAttributeValue(REQUIRED_ATTR,required);
  }

  @Override
  public final String getStyle()
  {
    return (String)getAttributeValue(STYLE);
  }

  @Override
  public final String getTabularFunctionCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION);
  }

  @Override
  public final void setTabularFunctionCode(String function)
  {
    setAttributeValue(TABULAR_FUNCTION,function);
  }

  @Override
  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }

  @Override
  public final void setExportByViewAttrName(String exportByViewAttr)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME,exportByViewAttr);
  }

  @Override
  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }

  @Override
  public final void setViewAttributeName(String viewAttribute)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME,viewAttribute);
  }

  @Override
  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }

  @Override
  public final void setViewUsageName(String viewUsage)
  {
    setAttributeValue(VIEW_USAGE_NAME,viewUsage);
  }

  @Override
  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  @Override
  public final void setUINodeName(String UINodeName)
  {
    setAttributeValue(NAME,UINodeName);
  }

  @Override
  public final boolean isQueryable()
  {
    // Only an exact "yes" gives true. Unlike wrap, a missing value gives false.
    return "yes".equals((String)getAttributeValue(QUERYABLE)); // NOTRANS
  }

  @Override
  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE,(queryable)?"yes":"no"); // NOTRANS
  }

  @Override
  public final boolean isSortable()
  {
    return "yes".equals((String)getAttributeValue(SORTABLE)); // NOTRANS
  }

  @Override
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE,(sortable)?"yes":"no");
  }

  @Override
  public void processRequest(OAPageContext pageContext)
  {
    // Each lifecycle phase passes the page context and this bean to the helper.
    getWebBeanInstanceHelper().processRequest(pageContext,this);
  }

  @Override
  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext,this);
  }

  @Override
  public void processFormRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormRequest(pageContext,this);
  }

  @Override
  public void finalizeRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().finalizeRequest(pageContext,this);
  }

  @Override
  public UINode removeIndexedChild(int index)
  {
    // The helper is notified while the child is still at the index, and only then does the
    // superclass remove it.
    getWebBeanInstanceHelper().removeIndexedChild(this,index);
    return super.removeIndexedChild(index);
  }

  @Override
  public void replaceIndexedChild(int index,UINode child)
  {
    // This order is the reverse of removal: the superclass replaces the child first, so the helper
    // sees the new child at the index.
    super.replaceIndexedChild(index,child);
    getWebBeanInstanceHelper().replaceIndexedChild(this,index,child);
  }

  @Override
  public void clearIndexedChildren()
  {
    // The helper runs while the children are still present, and then the superclass empties the
    // list.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  @Override
  public void setNamedChild(String propertyName,UINode child)
  {
    // The helper is notified before the superclass stores the named child.
    getWebBeanInstanceHelper().setNamedChild(this,propertyName,child);
    super.setNamedChild(propertyName,child);
  }

  @Override
  public final boolean isDeveloperMode()
  {
    // Stays false until setDeveloperMode is called. The field is transient, so it is also false
    // after deserialization.
    return mDeveloperMode;
  }

  @Override
  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Takes a snapshot of the page context's value. A later change in the context is not reflected
    // until this is called again.
    mDeveloperMode=pageContext.isDeveloperMode();
  }

  @Override
  public final boolean isUserCustomizable()
  {
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }

  @Override
  public final void setUserCustomizable(boolean userCustomizable)
  {
    // Stores a Boolean object, which isUserCustomizable casts back.
    setAttributeValue(USER_CUSTOMIZABLE,BooleanUtils.getBoolean(userCustomizable));
  }

  @Override
  public final String getCustomizationCode()
  {
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }

  @Override
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  @Override
  public final void setCustomization(String customizationCode,String customizationApplicaitonId)
  {
    // Sets the code and the application id together as a pair.
    setAttributeValue(CUSTOMIZATION_CODE,customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID,customizationApplicaitonId);
  }
  
  @Override
  public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);
  }

  @Override
  public final String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);
  }

  @Override
  public final void setApplicationModuleDefinitionName(String applicationModuleDefinitionName)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME,applicationModuleDefinitionName);
  }

  @Override
  public final void setApplicationModuleUsageName(String applicationModuleUsageName)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME,applicationModuleUsageName);
  }

  @Override
  public final boolean isAddIndexedChildrenEnabled()
  {
        // A missing value means false. This class offers no setter for this flag.
        Boolean currentValue=(Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    return (currentValue == null) ? false : currentValue.booleanValue(); 
  }

  @Override
  public final boolean isStandalone()
  {
        Boolean currentValue=(Boolean)getAttributeValue(STANDALONE);
    // A missing value means false.
    return (currentValue == null) ? false : currentValue.booleanValue();
  }

  @Override
  public final void setStandalone(boolean standalone)
  {
    setAttributeValue(STANDALONE,BooleanUtils.getBoolean(standalone));
  }

  @Override
  public final void setText(String text)
  {
    setAttributeValue(TEXT_ATTR,text);
  }

  @Override
  public final String getText()
  {
    return (String)getAttributeValue(TEXT_ATTR);
  }
  
  public final void setInitialTileId(Object objInitialTileId)
  {
        // Accepts any object, but getInitialTileId reads the value through the rendering-context
        // overload and casts the result to String.
        setAttributeValue(INITIAL_TILE_ID, objInitialTileId);
  }
  
  public final String getInitialTileId(RenderingContext context)
  {
	  return (String) getAttributeValue(context, OAWebBeanConstants.INITIAL_TILE_ID);
  }
  
  public final void setSelectedTileId(Object objSelectedTileId)
  {
        // Accepts any object, but getSelectedTileId reads it back through the rendering-context
        // overload and casts it to String.
        setAttributeValue(SELECTED_TILE_ID_ATTR, objSelectedTileId);
  }
  
  public final String getSelectedTileId(RenderingContext context)
  {
	  return (String) getAttributeValue(context, OAWebBeanConstants.SELECTED_TILE_ID_ATTR);
  }

  /**
   * Backs populatePPRMap and getPPRMap, and stays null until the first entry is added.
   */
  private HashMap mBeanMap;
  private transient boolean  mDeveloperMode = false;

}
