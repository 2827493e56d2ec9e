/*
 * Extends the page button bar so it can work as an OA web bean container. Low-level attribute
 * lookup and storage, child add, remove, replace and lookup, and the four request phases all go
 * through one static helper shared by every instance, reached through getWebBeanInstanceHelper.
 * The typed getters and setters keep their values as attributes. The wrap, queryable and sortable
 * flags are stored as the strings "yes" and "no", while the user-customizable and standalone flags
 * are Boolean objects. Values passed to populatePPRMap collect in a per-instance map.
 * processFormRequest reads a path held in the session to skip this bean on partial page requests
 * that leave it out.
 */
package oracle.apps.fnd.framework.webui.beans.nav;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageButtonBarHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.PageButtonBarBean;

/***************************************************************************
** OAPageButtonBarBean
** A OA framework extension of the mozart PageButtonBarBean for developers to be able to
** control certain aspects of the PageButtonBarBean.
** In order to do this, a OAPageButtonBarBean needs some extra attributes. Those are attributes that
** directly affect the basic rendering of a PageButtonBarBean and so are captured here.
****************************************************************************************************
*/
public class OAPageButtonBarBean extends PageButtonBarBean implements OAWebBeanContainer, OAWebBeanConstants
{

  public static final String RCS_ID = 
    "$Header: OAPageButtonBarBean.java 120.10 2006/06/18 17:42:09 buildusr noship $";
  /**
   * Runs once when the class loads, passing RCS_ID and this package name to
   * VersionInfo.recordClassVersion; the field only keeps the returned flag.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.nav");

  public OAPageButtonBarBean()
  {
    super();
    // Runs after the parent constructor, so the helper initializes a fully built bean and receives
    // the fixed type string for this kind of bean.
    getWebBeanInstanceHelper().initialize(this,"PAGE_BUTTON_BAR_BEAN");
  }

  /**
   * Skips the helper initialize step that the public constructor performs; being protected, it is
   * reachable only from subclasses and package code.
   */
  protected OAPageButtonBarBean(boolean lightWeightConstructor) {}

  /**
   * Static access to the same shared helper object that every instance delegates to.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  /**
   * Every delegating method in this class fetches the helper through this call, so a subclass that
   * overrides it redirects all of them at once.
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

  public void populatePPRMap(AttributeKey key, Object value)
  {
    // The map is created on first use with an initial capacity of 10, so getPPRMap returns null
    // until a value has been stored; a repeated key replaces the earlier value.
    if(mBeanMap == null )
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
  
  /**
   * Wraps by default when the attribute is unset or blank; otherwise only the exact string "yes"
   * enables wrapping, so "no" or "YES" both return false.
   */
  public final boolean isWrapEnabled()
  {
    String wrapEnabled = (String)getAttributeValue(WRAP_ENABLED);
    if (wrapEnabled == null || wrapEnabled.trim().equals(""))
      return true;
    else
      return "yes".equals(wrapEnabled);    
  }
  
  public final void setWrapEnabled(boolean wrapEnabled)
  {
    // Always stores a non-blank string, so after any call the unset default in isWrapEnabled no
    // longer applies.
    String booleanAsString =  (wrapEnabled ? "yes":"no");
    setAttributeValue(WRAP_ENABLED, booleanAsString);
  }  

  public final String getLabelCSSClassName()
  {   
    String labelCSSClass = (String)getAttributeValue(LABEL_STYLE_CSS_CLASS);
    // Falls back to the bean's general style class only when no label class is set; an empty
    // string is returned as it is, not replaced.
    return labelCSSClass == null ? getStyleClass() : labelCSSClass;
  }
  
  public Object getAttributeValue(RenderingContext renderContext, String attrName)
  {
    return super.getAttributeValue(renderContext, attrName);
  }
  
  public void addIndexedChild(String id)
  {
    // The helper builds the node from the id, and only then does the parent add it to its indexed
    // list.
    UINode node = getWebBeanInstanceHelper().addIndexedChild(this, id);
    super.addIndexedChild(node);
  }
  
  public void addIndexedChild(int index, UINode child)
  {
    // The helper is told before the parent list changes, in the same order as the other add
    // overloads.
    getWebBeanInstanceHelper().addIndexedChild(this, index, child);
    super.addIndexedChild(index, child);
  }
  
  public void addIndexedChild(UINode child)
  {
     getWebBeanInstanceHelper().addIndexedChild(this, child);
     super.addIndexedChild(child);
  }
  
  public OAWebBean createLabel(OAWebBean  target, String realName)
  {
     return getWebBeanInstanceHelper().createLabel(target,realName);
  }
  
  public OAWebBean createLabel(String realName)
  {
     return getWebBeanInstanceHelper().createLabel(this, realName);
  }
  
  /**
   * Ignores this bean and calls the given bean's recursive indexed search, so matches below its
   * direct children are found too.
   */
  public OAWebBean findIndexedChild(OAWebBean bean, String childName)
  {  
    return bean.findIndexedChildRecursive(childName);
  }
  
  public OAWebBean findIndexedChild(String childName)
  {
    // Searches this bean's indexed list through the helper's non-recursive lookup, unlike
    // findIndexedChildRecursive, which passes the same list to the recursive search.
    return getWebBeanInstanceHelper().findIndexedChild(getIndexedNodeList(), childName);    
  }
  
  public OAWebBean findChildRecursive(String childName)
  {
    return getWebBeanInstanceHelper().findChildRecursive(this, childName);
  }

  public OAWebBean findIndexedChildRecursive(String childName)
  {
    return getWebBeanInstanceHelper().findIndexedChildRecursive(getIndexedNodeList(), childName);
  }
  
  public final String getApplicationModuleClass()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_CLASS);
  }

  public final void setApplicationModuleClass(String applicationModuleClass)
  {
    setAttributeValue(APPLICATION_MODULE_CLASS, applicationModuleClass);
  }

  public Object getAttributeValueImpl(RenderingContext renderContext,
                                      AttributeKey key, boolean isLocalOnly)
  {
    // Attribute resolution is done by the helper, which gets this bean, its attribute map, the key
    // and the local-only flag.
    return getWebBeanInstanceHelper().
            getAttributeValueImpl(renderContext, this, getAttributeMap(), key, isLocalOnly);
  }

  public void setAttributeValue(AttributeKey key, Object value)
  {
    // The flag passed to getAttributeMap is true only for a non-null value, so storing null asks
    // for the map with false.
    boolean freeze = (value != null);
    getWebBeanInstanceHelper().
            setAttributeValue(this, getAttributeMap(freeze), key, value);
  }

  public final String getControllerClass()
  {
    return (String)getAttributeValue(CONTROLLER_CLASS);
  }
  public final void setControllerClass(String controllerClass)
  {
    setAttributeValue(CONTROLLER_CLASS, controllerClass);
  }

  public final String getCSSClass()
  {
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

  public final String  getLabel()
  {
    return (String)getAttributeValue(PROMPT_ATTR);
  }

  public final void setLabel(String label)
  {
    setAttributeValue(PROMPT_ATTR, label);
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
  public final void setTabularFunctionCode(String tabularFunctionCode)
  {
    setAttributeValue(TABULAR_FUNCTION, tabularFunctionCode);
  }

  public final String getExportByViewAttrName()
  {
    return (String)getAttributeValue(EXPORTBY_VIEW_ATTR_NAME);
  }
  public final void setExportByViewAttrName(String viewAttrName)
  {
    setAttributeValue(EXPORTBY_VIEW_ATTR_NAME, viewAttrName);
  }

  public final String getViewAttributeName()
  {
    return (String)getAttributeValue(VIEW_ATTRIBUTE_NAME);
  }
  public final void setViewAttributeName(String viewAttributeName)
  {
    setAttributeValue(VIEW_ATTRIBUTE_NAME, viewAttributeName);
  }

  public final String getViewUsageName()
  {
    return (String)getAttributeValue(VIEW_USAGE_NAME);
  }
  public final void setViewUsageName(String viewUsageName)
  {
    setAttributeValue(VIEW_USAGE_NAME, viewUsageName);
  }

  public final String getUINodeName()
  {
    return (String)getAttributeValue(NAME);
  }

  public final void setUINodeName(String name)
  {
    setAttributeValue(NAME,name);
  }

  /**
   * Only the exact string "yes" returns true; unlike isWrapEnabled, an unset attribute reads as
   * false.
   */
  public final boolean isQueryable()
  {  
    return "yes".equals((String)getAttributeValue(QUERYABLE));
 
  }

  public final void setQueryable(boolean queryable)
  {
    setAttributeValue(QUERYABLE, (queryable ? "yes":"no") );
  }

  public final boolean  isSortable()
  {
    return "yes".equals((String)getAttributeValue(SORTABLE) );
  }
  public final void setSortable(boolean sortable)
  {
    setAttributeValue(SORTABLE,  (sortable ? "yes":"no") );
  }
  
  
  public void processRequest(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processRequest(pageContext, this);
  }

  public void processFormData(OAPageContext pageContext)
  {
    getWebBeanInstanceHelper().processFormData(pageContext, this);
  }

  /**
   * Requests that are not partial page requests are always passed on to the helper.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    // On a PPR request, skip beans that are not on the recorded PPR path
    if (pageContext.isPPRRequest())
    {  
      // The session value lists node names separated by colons, and each name is matched with a
      // colon on both sides, so "btn" does not match inside ":btnBar:".
      String xpath = (String) pageContext.getSessionValue("PPRPathMap");
      // With a stored path ":region1:btnBar:", a bean named btnBar goes on to the helper while one
      // named other returns here; with no stored path, every bean is processed.
      if (xpath != null && xpath.indexOf(":" + this.getUINodeName() + ":") < 0)
      {  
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
    // The helper is notified while the child is still at index, then the parent removes it and
    // returns it.
    getWebBeanInstanceHelper().removeIndexedChild(this,index);
      return super.removeIndexedChild(index);
  }

  public void replaceIndexedChild(int index, UINode node)
  {
    // This is the opposite order to removal: the parent swaps in the new node first, so the helper
    // runs with the replacement already in place.
    super.replaceIndexedChild(index, node);
    getWebBeanInstanceHelper().replaceIndexedChild(this, index, node);
  }

  public void clearIndexedChildren()
  {
    // The helper runs before the list is emptied, while the children are still attached.
    getWebBeanInstanceHelper().clearIndexedChildren(this);
    super.clearIndexedChildren();
  }

  public void setNamedChild(String id, UINode child)
  {
    getWebBeanInstanceHelper().setNamedChild(this, id, child);
      super.setNamedChild(id, child);
  }

  public final boolean isDeveloperMode()
  {
    return (mDeveloperMode);
  }

  public final void setDeveloperMode(OAPageContext pageContext)
  {
    // Copies the page context's flag at the moment of the call. Until then the field stays false,
    // and because it is transient it is not kept when the bean is serialized.
    mDeveloperMode = pageContext.isDeveloperMode();
  }

  public final boolean isUserCustomizable()
  {
    // This flag is stored as a Boolean object, not a "yes"/"no" string, and reading it back is
    // left to resolveBoolean.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }
  public final void setUserCustomizable(boolean userCustomizable)
  {
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }

  public final String getCustomizationCode()
  {
    return (String) getAttributeValue(CUSTOMIZATION_CODE);
  }

  public final String getCustomizationApplicationId()
  {
    return (String) getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }

  public final void setCustomization(String code, String applicationId)
  {
    // Code and application id are written as two separate attributes, code first.
    setAttributeValue(CUSTOMIZATION_CODE, code);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, applicationId);
  }
  
  public final String getApplicationModuleDefinitionName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_DEFINITION_NAME);

  }
  public final String getApplicationModuleUsageName()
  {
    return (String)getAttributeValue(APPLICATION_MODULE_USAGE_NAME);

  }
  public final void setApplicationModuleDefinitionName(String applicationModuleDefn)
  {
    setAttributeValue(APPLICATION_MODULE_DEFINITION_NAME,applicationModuleDefn);
  }
  public final void setApplicationModuleUsageName(String applicationModuleUsage)
  {
    setAttributeValue(APPLICATION_MODULE_USAGE_NAME,applicationModuleUsage);

  }

  public final boolean  isAddIndexedChildrenEnabled()
  {
    Boolean addIndexedChildrenEnabled = (Boolean)getAttributeValue(ADD_INDEXED_CHILDREN_ENABLED);
    // An unset attribute counts as disabled.
    return (addIndexedChildrenEnabled==null) ? false:addIndexedChildrenEnabled.booleanValue();
  }
  
  public final boolean  isStandalone()
  {
    Boolean standalone = (Boolean)getAttributeValue(STANDALONE);
    // An unset attribute reads as false, the same as isAddIndexedChildrenEnabled.
    return (standalone==null) ? false:standalone.booleanValue();
  }
  
  public final void  setStandalone(boolean standalone)
  {
    setAttributeValue(STANDALONE,BooleanUtils.getBoolean(standalone));
  }  
  
    public final void setText(String text)
    {
        setAttributeValue(TEXT_ATTR, text);
    }
    
    public final String getText()
    {
        return (String) getAttributeValue(TEXT_ATTR);
    }  
  
 //-------------------------- Private members ---------------------------------------------


  private static OAPageButtonBarHelper  mWebBeanHelper = new OAPageButtonBarHelper() ;
  private transient boolean mDeveloperMode = false;

  /**
   * Filled only by populatePPRMap and held per instance, unlike the static helper.
   */
  private HashMap  mBeanMap;

  
}
